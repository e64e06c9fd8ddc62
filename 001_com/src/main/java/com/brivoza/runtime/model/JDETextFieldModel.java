/*
 * Holds the data and settings behind one text entry field, built either from a ControlSpec and
 * DDInfo or from explicit values. Display text comes in through setDisplayValue, which keeps the
 * previous value for change checks and tells an optional ComponentChangeListener about real
 * changes unless the field is marked private. The query filter can be fixed or, when it is "rt",
 * chosen at run time. getComparisonTypes lists the choices offered, getDbFilter turns the stored
 * filter and the current internal value into the operator to apply, and adjustFilter adds
 * wildcards. Runtime values are transient and are reset in readObject, while configuration is
 * serialized.
 */
package com.brivoza.runtime.model;

import com.brivoza.base.datatypes.DataTypes;
import com.brivoza.base.spec.DBRef;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.base.util.Statics;
import com.brivoza.runtime.base.KeyDescription;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.event.ComponentChangeListener;
import com.brivoza.runtime.event.GUIChangeEvent;
import com.brivoza.runtime.generator.jniinclude.ControlSpec;
import com.brivoza.system.lib.dataformat.OWFormatValidator;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

public class JDETextFieldModel implements Serializable {

  private DDInfo      mDdInfo                = null;
  private String      mSzDict                = null;
  private int         mControlOption         = 0;
  private Object      mIdObject              = null;
  /**
   * Stored filter operator; the special value "rt" means the operator is picked at run time and
   * kept in mActiveDBFilter, and null makes getDbFilter return null.
   */
  private String      mDbFilter              = null;
  /**
   * Operator chosen at run time; only setDbFilter writes it, and only while mDbFilter is "rt".
   */
  private String      mActiveDBFilter        = null;
  private DBRef       mDbRef                 = null;
  private byte        mVaType                = 0;
  /**
   * Transient like the other runtime values below, so it is null after deserialization;
   * getDbFilter reads it when it is a String to spot leading or trailing wildcards.
   */
  private transient Object mInternalValue    = null;
  /**
   * Display value before the latest setDisplayValue call, compared with mDisplayValue by
   * isValueChanged.
   */
  private transient String mPrevDisplayValue = null;
  private transient String mDisplayValue     = null;
  private transient boolean   mValidated     = false;
  private transient String mAssociateDesc    = null;
  private short mTabIndex                    = -1;
  /**
   * -1 means not yet computed; getTextLength fills it lazily, and setDDInfo and setSzDict set it
   * back to -1.
   */
  private int mTextLength                    = -1;
  private boolean mPopupAssociated           = false;
  private Object  mIdAssocDesc               = null;
  private Object  mIdStaticText              = null;
  // Defaults to 0 when the control spec does not set a style.
  private long mDwStyle                      = 0;
  
  // When set, value changes do not fire the change event.
  private transient boolean  mIsDataPrivate                      = false;
  // Separate data change flag, read and cleared by getAndResetDataChangedFlagForSLBF().
  private transient boolean  mDataChangedFlagForSLBF               = false;

  /**
   * False on creation and after deserialization; setInitialized sets it and turns a null display
   * value into an empty string.
   */
  private transient boolean  mIsInitialized = false;
  
  // Reset to true in readObject().
  private transient boolean  mFirstTimeExit = true;
  
  // Validator reused by getAndResetOWFormatValidator().
  transient private OWFormatValidator mFormatValidator=null;
  
  /**
   * Indicates whether this field may be used in a saved query. It is cleared
   * in the ControlSpec constructor when the field has no table, no filter or is
   * flagged as not usable in queries.
   */   
  private boolean mAllowedInSavedQuery    = true; //initialize to true.
  
  /**
   * Optional receiver of change events; it is transient, so after deserialization no events are
   * sent until a listener is set again.
   */
  transient private ComponentChangeListener mComponentChangeListener = null;
  // Cached value formatted with the leading data mask. This will not be serialized.
  transient private String mMaskedValue = null;
  // Set once the data is detected to carry a leading mask.
  private boolean mIsDataMasked = false;
  
  transient private String mDisplayValueUTC = null;

  public JDETextFieldModel() { }


  public JDETextFieldModel(ControlSpec aControlSpec, DDInfo aDDInfo, String classId)
  {
    // Do not replace an existing DDInfo with null.
    if(aDDInfo != null)
    {
        mDdInfo = aDDInfo;
    }
    mSzDict         = aControlSpec.szDict;
    mControlOption  = aControlSpec.dwCGStyle;
    mIdObject       = new Long(Util.int2long(aControlSpec.idObject));
    mDbFilter       = aControlSpec.getDBFilter();
    // A DBRef is only built when szDict has text; otherwise mDbRef stays null and the check below
    // marks the field as not allowed in saved queries.
    if (!Statics.isNullOrBlank(aControlSpec.szDict)) {
      mDbRef = new DBRef(aControlSpec.szDict, aControlSpec.szTable);
    }
    // The VA type comes from the class id here, whereas the other constructor derives it from the
    // DD item's search form name.
    mVaType = Util.convertVAFormName2VAType(classId);
    mTabIndex = aControlSpec.idControl;
    // Only positive ids are kept, wrapped in a Long; zero or negative ids leave the association
    // null, and the same rule applies to the static text id below.
    if(0 < aControlSpec.idAssocText) {
        mIdAssocDesc = new Long(aControlSpec.idAssocText);
    }
    else {
        mIdAssocDesc = null;
    }
    mDwStyle = aControlSpec.dwStyle;
    if(0 < aControlSpec.idStaticText) {
        mIdStaticText = new Long(aControlSpec.idStaticText);
    }
    else {
        mIdStaticText = null;
    }
    if (mDbRef == null                                     ||
        Statics.isNullOrBlank(mDbRef.getTable())           ||
        mDbFilter == null                                  ||
        Util.BitTest(aControlSpec.dwFlags, Integer.MIN_VALUE)) {
        // Fields flagged in the top bit of dwFlags cannot be used in saved queries.
        mAllowedInSavedQuery = false;        
    }
  }


  /**
   * Builds the model from explicit values; tab index, style, static text id and text length keep
   * their field defaults, so getTabIndex returns -1 and mAllowedInSavedQuery stays true.
   */
  public JDETextFieldModel(String      szDict,
                           DDInfo      ddInfo,
                           int         iControlOption,
                           Object      idObject,
                           String      dbFilter,
                           DBRef       dbRef,
                           Object      idAssocDesc)
  {
    mSzDict                 = szDict;
    mDdInfo                 = ddInfo;
    mControlOption          = iControlOption;
    mIdObject               = idObject;
    mDbFilter               = dbFilter;
    mDbRef                  = dbRef;
    mIdAssocDesc      = idAssocDesc;
    mIsInitialized          = false;

    if (null != ddInfo) {
      // Without a DD item the VA type stays 0.
      mVaType = Util.convertVAFormName2VAType(ddInfo.getSearchFormName());
    }

  }  
  
  // Returns the format validator for this field. The validator is reused and
  // reset on every call.
  public OWFormatValidator getAndResetOWFormatValidator(){ 
	  // The first call creates the validator; later calls reuse the same instance after reset(),
	  // so callers should not hold on to state from an earlier call.
	  if(null==mFormatValidator){
		  mFormatValidator=new OWFormatValidator();
	  }
	  else
	  {
		  mFormatValidator.reset();			  
	  }

	  // A display option is set only for EVDT_JDEUTIME fields whose control option lacks bit
	  // 524288: bit 262144 gives option 1, otherwise bit 131072 gives option 2, and with neither
	  // bit nothing is set. For example, a control option of 393216 has both bits and yields
	  // option 1.
	  if(getDDType()==DataTypes.EVDT_JDEUTIME && 
			  !Util.BitTest(mControlOption,524288)){
		  if (Util.BitTest(mControlOption, 262144)) {
			  mFormatValidator.setDispOptionUT(1);
		  } else if (Util.BitTest(mControlOption, 131072)) {
			  mFormatValidator.setDispOptionUT(2);          
		  } 
	  } 
	  return mFormatValidator;
  }

  public void setInternalValue(Object obj)
  {
    mInternalValue = obj;
  }

  public Object getInternalValue()
  {
    return mInternalValue;
  }

  public String getDisplayValue()
  {
    return mDisplayValue;
  }
  
  public String getMaskedValue() {
    return mMaskedValue;
  }

  public void setMaskedValue(String maskedValue) {
    mMaskedValue = maskedValue;
  }
  
  public boolean isDataMasked() {
    // The check runs on each call and can only set the flag, never clear it, so once a string
    // field with an LMASK display rule is seen, the field stays masked even if the DD item is
    // later replaced.
    if (mDdInfo != null) {
      if (mDdInfo.getType() == DataTypes.EVDT_STRING &&
        mDdInfo.getAS400DisplayRule().startsWith("LMASK")) {
        mIsDataMasked = true;
      }  
    }  
    return mIsDataMasked;
  }

  // Single point where display value changes are applied; masked values are
  // handled separately.
  public void setDisplayValue(String s)
  {
    // The previous value is overwritten even when the new value is equal, so setting the same text
    // twice makes isValueChanged return false.
    mPrevDisplayValue = mDisplayValue;

    // Cannot test for s.equals() here, because s may be null. Cannot test for
    // mDisplayValue.equals(s), because mDisplayValue may be null.
    boolean valueChanged = false;
    if (this.isDataMasked()) {
      // For masked data, compare against the cached masked value.
      if (((s == null) && (mMaskedValue != null)) ||
          ((s != null) && (mMaskedValue == null)) ||
          ((s != null) && (mMaskedValue != null) && !s.equals(mMaskedValue))) {
        valueChanged = true;
        // Cache the value formatted with its leading mask.
        mMaskedValue = OWFormatValidator.formatLeadingMask(s, this.getDDInfo());
        mDisplayValue = s;
      } 
    } else {
      if (((s == null) && (mDisplayValue != null)) ||
          ((s != null) && (mDisplayValue == null)) ||
          ((s != null) && (mDisplayValue != null) && !s.equals(mDisplayValue))) {
        valueChanged = true;
        mDisplayValue = s;
      }
    }
    
    // Listeners hear only real changes, and nothing at all while the field is marked private; the
    // display value and mask cache are updated in both cases.
    if (valueChanged) {
      if( !isDataPrivate() )
      {  
          componentGUIChanged(GUIChangeEvent.CTRL_DISPLAY_VALUE, null, -2, -100);    
      }
    }    
  }
  
  public String getPrevDisplayValue()
  {
    return mPrevDisplayValue;
  }

  // Preview update does not touch the previous value
  public void setPreviewValue(String s)
  {
    // No change event is sent, so listeners are not told about preview text.
    mDisplayValue = s;
  }

  /**
   * Required entry is bit 4 of the control option; all other bits are ignored.
   */
  public boolean isRequiredEntry()
  {
    // We just AND the control option against the required-entry bit.
    if ((mControlOption & 4) != 0) {
      return true;
    }
    return false;
  }

  public DDInfo getDDInfo()
  {
    return mDdInfo;
  }

  public void setDDInfo(DDInfo ddInfo) {
    mDdInfo = ddInfo;
    mTextLength = -1; // Reset this size here
  }

  public String getSzDict()
  {
    return mSzDict;
  }
  
  public void setSzDict(String aSzDict) {
  	mSzDict = aSzDict;
  	mTextLength = -1;
  }

  public void setControlOption(int option)
  {
    mControlOption = option;
  }

  public int getControlOption()
  {
    return mControlOption;
  }

  public void setIdObject(Object iObj)
  {
    mIdObject = iObj;
  }

  public Object getIdObject()
  {
    return mIdObject;
  }

  public String getDbFilter()
  {
    // Resolves the operator to apply: null stays null, "rt" uses the run-time choice, a DC
    // dictionary forces LIKE, and otherwise a string internal value may switch the result to LIKE.
    if (mDbFilter == null) {
        return null;
    }
    String filter = mDbFilter;
    if ("rt".equals(mDbFilter)) {
      // Runtime-selected filter: use the active filter, defaulting to "=".
      if (mActiveDBFilter == null) {
        // With no run-time choice yet, equality is the default; getActiveDBFilter returns null in
        // the same state.
        filter = "=";
      } else {
        filter = mActiveDBFilter;
      }
    } else if ((mDbRef != null) && "DC".equals(mDbRef.getDict())) {
      filter = "LIKE";
    } else if (mInternalValue instanceof String) {
      // Determine filter here based on presence of wildcard chars
      // in the internal value
      String sInternalValue = (String)mInternalValue;
      // Wildcards only count when the value is non-empty, the filter is not "<>" and bit 0x80 of
      // the control option is set. For example, with filter "=", that bit set and internal value
      // "*ABC", the first character is '*' and the result is "LIKE"; with "ABC" the filter stays
      // "=".
      if ((sInternalValue.length() > 0) && (!filter.equals("<>")) &&
          (mControlOption & 0x80) > 0) {
        if (sInternalValue.charAt(0) == '*' || sInternalValue.charAt(sInternalValue.length()-1) == '*') {
          filter = "LIKE";
        }
      }
    }
    return filter;  
  }

  public void setDbFilter(String dbFilter)
  { 
		// Fire the change event only if the value has changed.
    if("rt".equals(mDbFilter)){
    	// Ignored unless the filter is runtime-selected; null or the same operator again leaves
    	// state unchanged and sends no event.
    	if(null!= dbFilter && !dbFilter.equals(mActiveDBFilter)){
	        mActiveDBFilter = dbFilter;
	        componentGUIChanged(GUIChangeEvent.RT_FILTER_CHANGE, null, -2, -100);
    	}
    }
  }

  public String adjustFilter(String filter, String selectedKey) {
    // Wildcards are only added when the filter is not selected at runtime.
    if (!"rt".equals(mDbFilter)) {
      // Example: filter "ABC" with key "contains" becomes "*ABC*". Keys other than the three
      // listed, or a runtime-selected filter, return the filter unchanged.
      if ("starts with".equals(selectedKey)) {
        filter = filter + "*";
      } else if ("ends with".equals(selectedKey)) {
        filter = "*" + filter;
      } else if ("contains".equals(selectedKey)) {
        filter = "*" + filter + "*";
      }
    }  
    return filter;
  }

  public DBRef getDbRef()
  {
    return mDbRef;
  }
  public void setDbRef(DBRef dbRef)
  {
    mDbRef = dbRef;
  }
  
  public void setVaType(byte vaType)
  {
    mVaType = vaType;
    
    // The event is sent on every call, even when the type is unchanged.
    componentGUIChanged(GUIChangeEvent.CTRL_VA_TYPE, null, -2, -100);
  }

  public byte getVaType()
  {
    return mVaType;
  }

  public void setIdAssocDesc(Object myObj)
  {
    mIdAssocDesc = myObj;
  }

  public Object getIdAssocDesc()
  {
    return mIdAssocDesc;
  }

  public boolean getAndResetDataChangedFlagForSLBF() {
    // Read-and-clear: a second call without setDataChangedFlagForSLBF in between returns false.
    boolean dataChangedFlagForSLBF = mDataChangedFlagForSLBF;
    mDataChangedFlagForSLBF = false;
    return dataChangedFlagForSLBF;
  }

  public void setDataChangedFlagForSLBF() {
    mDataChangedFlagForSLBF = true;
  }

  public boolean isValidated() {
    return mValidated;
  }

  public void setValidated(boolean validated) {
    mValidated = validated;
  }
  
  public String getAssociateDesc()
  {
    return mAssociateDesc;
  }

  // Display length is computed from the DD item once and cached.
  public int getTextLength()
  {
    // If there is no DD item, the length stays -1 and is retried on the next call; setTextLength
    // can override the cached value until setDDInfo or setSzDict resets it.
    if (mTextLength == -1) {
      DDInfo info = getDDInfo();
      if (info != null) {
        mTextLength = OWFormatValidator.CalculateDisplayLength(info, false);
      }  
    }
    return mTextLength;
  }

  
  public void setTextLength(int textLength) {
    mTextLength = textLength;
  }

  public void setTabIndex(short tabIndex) {
    mTabIndex = tabIndex;
  }

  public short getTabIndex() {
    return mTabIndex;
  }


  /**
   * @return DDType of the associated DD item, else 0.  
   */
  public int getDDType() {
    // Returns 0 when no DD item is set.
    int ddType = 0;
    if (mSzDict != null && mDdInfo == null) {
      getDDInfo();
    }
    
    if (mDdInfo != null) {
      ddType = mDdInfo.getType();
    }  
    return ddType;
  }

  public boolean isValueChanged() {
    // Null-safe comparison of the previous and the current display value.
    if (mPrevDisplayValue == null && mDisplayValue == null) {
      return false;
    } else if (mPrevDisplayValue == null && mDisplayValue != null) {
      return true;
    } else if (mPrevDisplayValue != null && mDisplayValue == null) {
      return true;
    } else {
      return !mPrevDisplayValue.equals(mDisplayValue);
    }
  }

  public boolean isInitialized() {
    return mIsInitialized;
  }

  public void setInitialized() {
    mIsInitialized = true;
    // Null is normalized here so later reads see an empty string; if the previous value is still
    // null, isValueChanged then reports a change.
    if (mDisplayValue == null) {
      // We treat null as ""
        mDisplayValue = "";
    }  
  }

  public void setIdStaticText(Object myObj)
    {
	    mIdStaticText = myObj;
    }
  public Object getIdStaticText()
    {
	    return mIdStaticText;
    }
	  
  public long getControlStyle()
    {
	    return mDwStyle;
    }

  private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException
  {
    // Deserialization does not run this class's field initializers, so transient fields would come
    // back as defaults. This resets them explicitly and, in particular, puts mFirstTimeExit back
    // to true, which the default would leave false. The validator, listener, masked value and UTC
    // value are left null.
    s.defaultReadObject();
    // Transient state starts over after deserialization.
    mInternalValue = null;
    mPrevDisplayValue = null;
    mDisplayValue = null;
    mValidated = false;
    mAssociateDesc = null;
    mDataChangedFlagForSLBF = false;
    mIsInitialized = false;    
    mFirstTimeExit = true;
    
  }
  
  //set the mFirstTimeExit variable. 
  public void setFirstTimeExit(boolean firstTime){
  	mFirstTimeExit = firstTime;
  }
  //get the value of mFirstTimeExit
    public boolean  isFirstTimeExit(){
    	return mFirstTimeExit;
    }
    //This resets the value change flag.
    public void resetValueChangeFlag(){
       //set the flag to false
	   mFirstTimeExit=false;
	   //populate the mPrevDisplayValue with the current value.
	   mPrevDisplayValue = mDisplayValue;
    }
        
  /**
   * Checks if this should be the default focused field based on the control code passed.
   * @param  controlCode
   * @return boolean whether this is the default focus or not,
   */
  public boolean isDefaultFocusedControl( int controlCode) {
    // Control code 2 matches bit 8 of the control option and code 6 matches bit 0x10; any other
    // code is never the default focus.
    if( controlCode == 2 && (mControlOption & 8) > 0 ) {
    	return true;
    }
    else if( controlCode == 6 && (mControlOption & 0x10) > 0 ) {
	    return true;
    }
    return false;
  }
  
   public void setPrevDisplayValue(String pVal)
   {
      mPrevDisplayValue=pVal;
   }
   //sets the reference of the ComponentChangeListener
    public void setComponentChangeListener(ComponentChangeListener newVal)
   {
    	// A null listener is ignored, so this cannot be used to detach a listener.
    	if(newVal!=null)
    	mComponentChangeListener  = newVal;
   }
   
   private void componentGUIChanged(int functionType,Object functionValue,int focusValue, int keyCode) 
   {
       // No-op when no listener is set.
       if(null!=mComponentChangeListener)  {
       	mComponentChangeListener.componentGUIChanged(functionType, functionValue,focusValue,keyCode);
       }
   }
   
  public boolean isAllowedInSavedQuery() { 	
  	return mAllowedInSavedQuery;
  }
  
  /**
   * Only method for generating the list of comparison types for this field.
   */
  public List getComparisonTypes(ResourceBundle rb, boolean isSimpleMode) {
    // Returns KeyDescription entries pairing an operator key with display text. A fixed filter
    // yields a single entry, shown as "!=" when it is "<>".
    List typeList = new ArrayList();
    // Empty list for fields without a DD item.
    if (mDdInfo == null) {
      return typeList;
    } else {
      String displayString = null;
      switch (mDdInfo.getType()) {
        case DataTypes.EVDT_CHAR:
          // For a runtime-selected CHAR filter, simple mode offers "=" and "<>", while full mode
          // adds the four range operators between them, six entries in all.
          if ("rt".equals(mDbFilter)) {
            typeList.add(new KeyDescription("=", "="));
            if (!isSimpleMode) {
              typeList.add(new KeyDescription(">", ">"));
              typeList.add(new KeyDescription("<", "<"));
              typeList.add(new KeyDescription(">=", ">="));
              typeList.add(new KeyDescription("<=", "<="));
            }
            typeList.add(new KeyDescription("<>", "!="));
          } else if ("<>".equals(mDbFilter)) {
            typeList.add(new KeyDescription(mDbFilter, "!="));
          } else {
            typeList.add(new KeyDescription(mDbFilter, mDbFilter));
          }
          break;
        case DataTypes.EVDT_STRING:
		 // Strings with a *RAB or UDC display rule get only equality and contains, plus not-equal
		 // at run time, and never starts with or ends with; this branch leaves the case early.
		 if ((mDdInfo.getAS400DisplayRule().startsWith("*RAB")) || (mDdInfo.getAS400DisplayRule().startsWith("UDC"))) {
		  if ("rt".equals(mDbFilter) || "=".equals(mDbFilter)) {
              typeList.add(new KeyDescription("=", "="));
              // Display text comes from the bundle, with the English label as fallback.
              displayString = Util.getBundleString(rb, "JH_CONTAINS", "contains");
              typeList.add(new KeyDescription("contains", displayString));
              if ("rt".equals(mDbFilter)) {
               // Runtime-selected filters also offer "not equal"
               typeList.add(new KeyDescription("<>", "!="));
              }
            } else if ("<>".equals(mDbFilter)) {
              typeList.add(new KeyDescription(mDbFilter, "!="));
            } else {
              typeList.add(new KeyDescription(mDbFilter, mDbFilter));
            }
  			break;
          }
          // Other strings get "=", then starts with and ends with in full mode only, then
          // contains, and "<>" for runtime-selected filters; a fixed "=" filter also gets the text
          // options.
          if ("rt".equals(mDbFilter) || "=".equals(mDbFilter)) {
            typeList.add(new KeyDescription("=", "="));
            if (!isSimpleMode) {
              displayString = Util.getBundleString(rb, "JH_STARTS", "starts with");
              typeList.add(new KeyDescription("starts with", displayString));
              displayString = Util.getBundleString(rb, "JH_ENDS", "ends with");
              typeList.add(new KeyDescription("ends with", displayString));
            }
            displayString = Util.getBundleString(rb, "JH_CONTAINS", "contains");
            typeList.add(new KeyDescription("contains", displayString));
            if ("rt".equals(mDbFilter)) {
              // Runtime-selected filters also offer "not equal"
              typeList.add(new KeyDescription("<>", "!="));
            }
          } else if ("<>".equals(mDbFilter)) {
            typeList.add(new KeyDescription(mDbFilter, "!="));
          } else {
            typeList.add(new KeyDescription(mDbFilter, mDbFilter));
          }
          break;
        case DataTypes.EVDT_MATH_NUMERIC:
        case DataTypes.EVDT_JDEDATE:
        case DataTypes.EVDT_JDEUTIME:
          // Numbers, dates and UTIME values offer all six comparison operators when
          // runtime-selected, regardless of simple mode.
          if ("rt".equals(mDbFilter)) {
            typeList.add(new KeyDescription("=", "="));
            typeList.add(new KeyDescription(">", ">"));
            typeList.add(new KeyDescription("<", "<"));
            typeList.add(new KeyDescription(">=", ">="));
            typeList.add(new KeyDescription("<=", "<="));
            typeList.add(new KeyDescription("<>", "!="));
          } else if ("<>".equals(mDbFilter)) {
            typeList.add(new KeyDescription(mDbFilter, "!="));
          } else {  
            typeList.add(new KeyDescription(mDbFilter, mDbFilter));
          }  
          break;
        case DataTypes.EVDT_VARSTRING:
          // A runtime-selected VARSTRING offers only "=" in full mode; contains and "<>" are added
          // only in simple mode.
          if ("rt".equals(mDbFilter)) {
            typeList.add(new KeyDescription("=", "="));
            if (isSimpleMode) {
              displayString = Util.getBundleString(rb, "JH_CONTAINS", "contains");
              typeList.add(new KeyDescription("contains", displayString));
              typeList.add(new KeyDescription("<>", "!="));
            }
          } else if ("<>".equals(mDbFilter)) {
            typeList.add(new KeyDescription(mDbFilter, "!="));
          } else {
            typeList.add(new KeyDescription(mDbFilter, mDbFilter));
          }
          break;
        default:
          // Other types offer only equality when runtime-selected.
          if ("rt".equals(mDbFilter)) {
            typeList.add(new KeyDescription("=", "="));
          } else if ("<>".equals(mDbFilter)) {
            typeList.add(new KeyDescription(mDbFilter, "!="));
          } else {  
            typeList.add(new KeyDescription(mDbFilter, mDbFilter));
          }  
          break;
      }  
    }
    return typeList;
  }
  
  public String getActiveDBFilter() {
    String filter;
    // Unlike getDbFilter, this returns the raw choice: it is null for a runtime-selected filter
    // with nothing chosen, and no wildcard or DC rules apply.
    if ("rt".equals(mDbFilter)) {
      filter = mActiveDBFilter;
    } else {
      filter = mDbFilter;
    }
    return filter;
  }
  
  public boolean isRuntimeSelectFilter() {
    return "rt".equals(mDbFilter);
  }
  
  public void setDataPrivacy(boolean aIsDataPrivate)
  {
    mIsDataPrivate = aIsDataPrivate;
  }
  
  public boolean isDataPrivate()
  {
    return mIsDataPrivate;
  }
  
  public String getDisplayValueUTC() {
	return mDisplayValueUTC;
  }

  public void setDisplayValueUTC(String displayValueUTC) {
	mDisplayValueUTC = displayValueUTC;
  }
  
  public String toString() {
    StringBuffer sb = new StringBuffer(286);
    sb.append(String.valueOf(mIdObject)).append(" | ");
    sb.append(mControlOption).append(" | ");
    sb.append(mDbFilter).append(" | ");
    sb.append(mActiveDBFilter).append(" | ");
    sb.append(String.valueOf(mDbRef)).append(" | ");
    sb.append(mVaType).append(" | ");
    sb.append(mTabIndex).append(" | ");
    sb.append(mTextLength).append(" | ");
    sb.append(String.valueOf(mIdAssocDesc)).append(" | ");
    sb.append(String.valueOf(mIdStaticText)).append(" | ");
    sb.append(mDwStyle).append(" | ");
    sb.append(mAllowedInSavedQuery);
    // The DD item is appended only when present, so without one the string has one field fewer.
    if (null != mDdInfo) {
      sb.append(" | ");
      sb.append(String.valueOf(mDdInfo));
    }  
    return sb.toString();
  }
  
  public void setPopupAssociated( boolean popupAssociated )
  {
    	mPopupAssociated = popupAssociated;
  }
  
  public boolean isPopupAssociated()
  {
    	return mPopupAssociated;
  }
}
