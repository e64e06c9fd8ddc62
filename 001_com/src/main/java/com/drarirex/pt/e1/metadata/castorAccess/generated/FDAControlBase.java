package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class FDAControlBase.
 */
public class FDAControlBase implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _ddOverrides.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.DdOverrides _ddOverrides;

    /**
     * Field _dbref.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref _dbref;

    /**
     * Field _formName.
     */
    private java.lang.String _formName;

    /**
     * Field _tabOrderIndex.
     */
    private long _tabOrderIndex;

    /**
     * keeps track of state for field: _tabOrderIndex
     */
    private boolean _has_tabOrderIndex;

    /**
     * Field _pushButtonAutoBehavior.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAControlBasePushButtonAutoBehaviorType _pushButtonAutoBehavior;

    /**
     * Field _isValueRequired.
     */
    private boolean _isValueRequired;

    /**
     * keeps track of state for field: _isValueRequired
     */
    private boolean _has_isValueRequired;

    /**
     * Field _leftCoordinate.
     */
    private long _leftCoordinate;

    /**
     * keeps track of state for field: _leftCoordinate
     */
    private boolean _has_leftCoordinate;

    /**
     * Field _topCoordinate.
     */
    private long _topCoordinate;

    /**
     * keeps track of state for field: _topCoordinate
     */
    private boolean _has_topCoordinate;

    /**
     * Field _width.
     */
    private long _width;

    /**
     * keeps track of state for field: _width
     */
    private boolean _has_width;

    /**
     * Field _height.
     */
    private long _height;

    /**
     * keeps track of state for field: _height
     */
    private boolean _has_height;

    /**
     * Field _winStyleFlag.
     */
    private long _winStyleFlag;

    /**
     * keeps track of state for field: _winStyleFlag
     */
    private boolean _has_winStyleFlag;

    /**
     * Field _overrideTextFlag.
     */
    private boolean _overrideTextFlag;

    /**
     * keeps track of state for field: _overrideTextFlag
     */
    private boolean _has_overrideTextFlag;

    /**
     * Field _textId.
     */
    private long _textId;

    /**
     * keeps track of state for field: _textId
     */
    private boolean _has_textId;

    /**
     * Field _toolTipTextId.
     */
    private long _toolTipTextId;

    /**
     * keeps track of state for field: _toolTipTextId
     */
    private boolean _has_toolTipTextId;

    /**
     * Field _objectId.
     */
    private long _objectId;

    /**
     * keeps track of state for field: _objectId
     */
    private boolean _has_objectId;

    /**
     * Field _windowItemId.
     */
    private long _windowItemId;

    /**
     * keeps track of state for field: _windowItemId
     */
    private boolean _has_windowItemId;

    /**
     * Field _CGStyle.
     */
    private long _CGStyle;

    /**
     * keeps track of state for field: _CGStyle
     */
    private boolean _has_CGStyle;

    /**
     * Field _standardFlags.
     */
    private long _standardFlags;

    /**
     * keeps track of state for field: _standardFlags
     */
    private boolean _has_standardFlags;

    /**
     * Field _exWindowsStyleFlag.
     */
    private long _exWindowsStyleFlag;

    /**
     * keeps track of state for field: _exWindowsStyleFlag
     */
    private boolean _has_exWindowsStyleFlag;

    /**
     * Field _DBGroupID.
     */
    private short _DBGroupID;

    /**
     * keeps track of state for field: _DBGroupID
     */
    private boolean _has_DBGroupID;


      //----------------/
     //- Constructors -/
    //----------------/

    public FDAControlBase() 
     {
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.FDAControlBase()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method deleteCGStyle
     */
    public void deleteCGStyle()
    {
        // Clears only the presence flag; _CGStyle keeps its last value, so getCGStyle still
        // returns it afterwards. Check hasCGStyle before trusting the getter. Every delete method
        // below follows this rule for its own field.
        this._has_CGStyle= false;
    } //-- void deleteCGStyle() 

    /**
     * Method deleteDBGroupID
     */
    public void deleteDBGroupID()
    {
        // Clears the flag only; getDBGroupID still returns the old short afterwards.
        this._has_DBGroupID= false;
    } //-- void deleteDBGroupID() 

    /**
     * Method deleteExWindowsStyleFlag
     */
    public void deleteExWindowsStyleFlag()
    {
        this._has_exWindowsStyleFlag= false;
    } //-- void deleteExWindowsStyleFlag() 

    /**
     * Method deleteHeight
     */
    public void deleteHeight()
    {
        // The flag goes false but _height is left as it was, so a later setHeight is needed to
        // make the value count again.
        this._has_height= false;
    } //-- void deleteHeight() 

    /**
     * Method deleteIsValueRequired
     */
    public void deleteIsValueRequired()
    {
        this._has_isValueRequired= false;
    } //-- void deleteIsValueRequired() 

    /**
     * Method deleteLeftCoordinate
     */
    public void deleteLeftCoordinate()
    {
        this._has_leftCoordinate= false;
    } //-- void deleteLeftCoordinate() 

    /**
     * Method deleteObjectId
     */
    public void deleteObjectId()
    {
        this._has_objectId= false;
    } //-- void deleteObjectId() 

    /**
     * Method deleteOverrideTextFlag
     */
    public void deleteOverrideTextFlag()
    {
        this._has_overrideTextFlag= false;
    } //-- void deleteOverrideTextFlag() 

    /**
     * Method deleteStandardFlags
     */
    public void deleteStandardFlags()
    {
        this._has_standardFlags= false;
    } //-- void deleteStandardFlags() 

    /**
     * Method deleteTabOrderIndex
     */
    public void deleteTabOrderIndex()
    {
        // Only the flag is reset; getTabOrderIndex keeps returning the old index until it is set
        // again.
        this._has_tabOrderIndex= false;
    } //-- void deleteTabOrderIndex() 

    /**
     * Method deleteTextId
     */
    public void deleteTextId()
    {
        this._has_textId= false;
    } //-- void deleteTextId() 

    /**
     * Method deleteToolTipTextId
     */
    public void deleteToolTipTextId()
    {
        this._has_toolTipTextId= false;
    } //-- void deleteToolTipTextId() 

    /**
     * Method deleteTopCoordinate
     */
    public void deleteTopCoordinate()
    {
        this._has_topCoordinate= false;
    } //-- void deleteTopCoordinate() 

    /**
     * Method deleteWidth
     */
    public void deleteWidth()
    {
        this._has_width= false;
    } //-- void deleteWidth() 

    /**
     * Method deleteWindowItemId
     */
    public void deleteWindowItemId()
    {
        this._has_windowItemId= false;
    } //-- void deleteWindowItemId() 

    /**
     * Method deleteWinStyleFlag
     */
    public void deleteWinStyleFlag()
    {
        this._has_winStyleFlag= false;
    } //-- void deleteWinStyleFlag() 

    /**
     * Returns the value of field 'CGStyle'.
     * 
     * @return the value of field 'CGStyle'.
     */
    public long getCGStyle()
    {
        // Returns 0 on a fresh instance and the stale value after deleteCGStyle. A 0 result alone
        // never means the field is absent; hasCGStyle is the only signal. The same holds for every
        // primitive getter in this class.
        return this._CGStyle;
    } //-- long getCGStyle() 

    /**
     * Returns the value of field 'DBGroupID'.
     * 
     * @return the value of field 'DBGroupID'.
     */
    public short getDBGroupID()
    {
        // The range is a short, -32768 to 32767. Callers holding a wider value narrow it before
        // calling setDBGroupID; nothing here checks it.
        return this._DBGroupID;
    } //-- short getDBGroupID() 

    /**
     * Returns the value of field 'dbref'.
     * 
     * @return the value of field 'dbref'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref getDbref()
    {
        // Null means no dbref. Object-typed fields carry no has flag, so null is their only unset
        // state.
        return this._dbref;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref getDbref() 

    /**
     * Returns the value of field 'ddOverrides'.
     * 
     * @return the value of field 'ddOverrides'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.DdOverrides getDdOverrides()
    {
        // Null when never set or set to null; there is no deleteDdOverrides, and
        // setDdOverrides(null) takes its place.
        return this._ddOverrides;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DdOverrides getDdOverrides() 

    /**
     * Returns the value of field 'exWindowsStyleFlag'.
     * 
     * @return the value of field 'exWindowsStyleFlag'.
     */
    public long getExWindowsStyleFlag()
    {
        return this._exWindowsStyleFlag;
    } //-- long getExWindowsStyleFlag() 

    /**
     * Returns the value of field 'formName'.
     * 
     * @return the value of field 'formName'.
     */
    public java.lang.String getFormName()
    {
        // May be null; an empty string and null are kept as different values here.
        return this._formName;
    } //-- java.lang.String getFormName() 

    /**
     * Returns the value of field 'height'.
     * 
     * @return the value of field 'height'.
     */
    public long getHeight()
    {
        return this._height;
    } //-- long getHeight() 

    /**
     * Returns the value of field 'isValueRequired'.
     * 
     * @return the value of field 'isValueRequired'.
     */
    public boolean getIsValueRequired()
    {
        // Returns false both when set to false and when never set. Use hasIsValueRequired to tell
        // the two apart.
        return this._isValueRequired;
    } //-- boolean getIsValueRequired() 

    /**
     * Returns the value of field 'leftCoordinate'.
     * 
     * @return the value of field 'leftCoordinate'.
     */
    public long getLeftCoordinate()
    {
        return this._leftCoordinate;
    } //-- long getLeftCoordinate() 

    /**
     * Returns the value of field 'objectId'.
     * 
     * @return the value of field 'objectId'.
     */
    public long getObjectId()
    {
        return this._objectId;
    } //-- long getObjectId() 

    /**
     * Returns the value of field 'overrideTextFlag'.
     * 
     * @return the value of field 'overrideTextFlag'.
     */
    public boolean getOverrideTextFlag()
    {
        // Same ambiguity as getIsValueRequired: false here says nothing about presence without
        // hasOverrideTextFlag.
        return this._overrideTextFlag;
    } //-- boolean getOverrideTextFlag() 

    /**
     * Returns the value of field 'pushButtonAutoBehavior'.
     * 
     * @return the value of field 'pushButtonAutoBehavior'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAControlBasePushButtonAutoBehaviorType getPushButtonAutoBehavior()
    {
        // Null when unset; this enumerated field has no presence flag or delete method.
        return this._pushButtonAutoBehavior;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAControlBasePushButtonAutoBehaviorType getPushButtonAutoBehavior() 

    /**
     * Returns the value of field 'standardFlags'.
     * 
     * @return the value of field 'standardFlags'.
     */
    public long getStandardFlags()
    {
        return this._standardFlags;
    } //-- long getStandardFlags() 

    /**
     * Returns the value of field 'tabOrderIndex'.
     * 
     * @return the value of field 'tabOrderIndex'.
     */
    public long getTabOrderIndex()
    {
        return this._tabOrderIndex;
    } //-- long getTabOrderIndex() 

    /**
     * Returns the value of field 'textId'.
     * 
     * @return the value of field 'textId'.
     */
    public long getTextId()
    {
        return this._textId;
    } //-- long getTextId() 

    /**
     * Returns the value of field 'toolTipTextId'.
     * 
     * @return the value of field 'toolTipTextId'.
     */
    public long getToolTipTextId()
    {
        return this._toolTipTextId;
    } //-- long getToolTipTextId() 

    /**
     * Returns the value of field 'topCoordinate'.
     * 
     * @return the value of field 'topCoordinate'.
     */
    public long getTopCoordinate()
    {
        return this._topCoordinate;
    } //-- long getTopCoordinate() 

    /**
     * Returns the value of field 'width'.
     * 
     * @return the value of field 'width'.
     */
    public long getWidth()
    {
        return this._width;
    } //-- long getWidth() 

    /**
     * Returns the value of field 'windowItemId'.
     * 
     * @return the value of field 'windowItemId'.
     */
    public long getWindowItemId()
    {
        return this._windowItemId;
    } //-- long getWindowItemId() 

    /**
     * Returns the value of field 'winStyleFlag'.
     * 
     * @return the value of field 'winStyleFlag'.
     */
    public long getWinStyleFlag()
    {
        return this._winStyleFlag;
    } //-- long getWinStyleFlag() 

    /**
     * Method hasCGStyle
     */
    public boolean hasCGStyle()
    {
        // True only after setCGStyle and until the next deleteCGStyle. A new instance reports
        // false from every has method.
        return this._has_CGStyle;
    } //-- boolean hasCGStyle() 

    /**
     * Method hasDBGroupID
     */
    public boolean hasDBGroupID()
    {
        return this._has_DBGroupID;
    } //-- boolean hasDBGroupID() 

    /**
     * Method hasExWindowsStyleFlag
     */
    public boolean hasExWindowsStyleFlag()
    {
        return this._has_exWindowsStyleFlag;
    } //-- boolean hasExWindowsStyleFlag() 

    /**
     * Method hasHeight
     */
    public boolean hasHeight()
    {
        return this._has_height;
    } //-- boolean hasHeight() 

    /**
     * Method hasIsValueRequired
     */
    public boolean hasIsValueRequired()
    {
        return this._has_isValueRequired;
    } //-- boolean hasIsValueRequired() 

    /**
     * Method hasLeftCoordinate
     */
    public boolean hasLeftCoordinate()
    {
        return this._has_leftCoordinate;
    } //-- boolean hasLeftCoordinate() 

    /**
     * Method hasObjectId
     */
    public boolean hasObjectId()
    {
        return this._has_objectId;
    } //-- boolean hasObjectId() 

    /**
     * Method hasOverrideTextFlag
     */
    public boolean hasOverrideTextFlag()
    {
        return this._has_overrideTextFlag;
    } //-- boolean hasOverrideTextFlag() 

    /**
     * Method hasStandardFlags
     */
    public boolean hasStandardFlags()
    {
        return this._has_standardFlags;
    } //-- boolean hasStandardFlags() 

    /**
     * Method hasTabOrderIndex
     */
    public boolean hasTabOrderIndex()
    {
        return this._has_tabOrderIndex;
    } //-- boolean hasTabOrderIndex() 

    /**
     * Method hasTextId
     */
    public boolean hasTextId()
    {
        return this._has_textId;
    } //-- boolean hasTextId() 

    /**
     * Method hasToolTipTextId
     */
    public boolean hasToolTipTextId()
    {
        return this._has_toolTipTextId;
    } //-- boolean hasToolTipTextId() 

    /**
     * Method hasTopCoordinate
     */
    public boolean hasTopCoordinate()
    {
        return this._has_topCoordinate;
    } //-- boolean hasTopCoordinate() 

    /**
     * Method hasWidth
     */
    public boolean hasWidth()
    {
        return this._has_width;
    } //-- boolean hasWidth() 

    /**
     * Method hasWindowItemId
     */
    public boolean hasWindowItemId()
    {
        return this._has_windowItemId;
    } //-- boolean hasWindowItemId() 

    /**
     * Method hasWinStyleFlag
     */
    public boolean hasWinStyleFlag()
    {
        return this._has_winStyleFlag;
    } //-- boolean hasWinStyleFlag() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        try {
            validate();
        }
        catch (org.exolab.castor.xml.ValidationException vex) {
            // Only ValidationException turns into false. A runtime exception from validate is not
            // caught and reaches the caller.
            return false;
        }
        return true;
    } //-- boolean isValid() 

    /**
     * Method marshal
     * 
     * @param out
     */
    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        
        // Marshaller is handed the object itself, so an FDAControl passed here is written with its
        // own extra field as well.
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    } //-- void marshal(java.io.Writer) 

    /**
     * Method marshal
     * 
     * @param handler
     */
    public void marshal(org.xml.sax.ContentHandler handler)
        throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    } //-- void marshal(org.xml.sax.ContentHandler) 

    /**
     * Sets the value of field 'CGStyle'.
     * 
     * @param CGStyle the value of field 'CGStyle'.
     */
    public void setCGStyle(long CGStyle)
    {
        // The value is stored before the flag is raised; both writes are needed, or hasCGStyle and
        // the stored value disagree.
        this._CGStyle = CGStyle;
        // Setting 0 still marks the field present, which is how an explicit zero differs from an
        // absent one.
        this._has_CGStyle = true;
    } //-- void setCGStyle(long) 

    /**
     * Sets the value of field 'DBGroupID'.
     * 
     * @param DBGroupID the value of field 'DBGroupID'.
     */
    public void setDBGroupID(short DBGroupID)
    {
        // Any short is stored as given, with no range or sign check.
        this._DBGroupID = DBGroupID;
        this._has_DBGroupID = true;
    } //-- void setDBGroupID(short) 

    /**
     * Sets the value of field 'dbref'.
     * 
     * @param dbref the value of field 'dbref'.
     */
    public void setDbref(com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref dbref)
    {
        // Passing null clears the reference; no flag changes, since dbref has none.
        this._dbref = dbref;
    } //-- void setDbref(com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref) 

    /**
     * Sets the value of field 'ddOverrides'.
     * 
     * @param ddOverrides the value of field 'ddOverrides'.
     */
    public void setDdOverrides(com.drarirex.pt.e1.metadata.castorAccess.generated.DdOverrides ddOverrides)
    {
        this._ddOverrides = ddOverrides;
    } //-- void setDdOverrides(com.drarirex.pt.e1.metadata.castorAccess.generated.DdOverrides) 

    /**
     * Sets the value of field 'exWindowsStyleFlag'.
     * 
     * @param exWindowsStyleFlag the value of field 'exWindowsStyleFlag'.
     */
    public void setExWindowsStyleFlag(long exWindowsStyleFlag)
    {
        this._exWindowsStyleFlag = exWindowsStyleFlag;
        this._has_exWindowsStyleFlag = true;
    } //-- void setExWindowsStyleFlag(long) 

    /**
     * Sets the value of field 'formName'.
     * 
     * @param formName the value of field 'formName'.
     */
    public void setFormName(java.lang.String formName)
    {
        this._formName = formName;
    } //-- void setFormName(java.lang.String) 

    /**
     * Sets the value of field 'height'.
     * 
     * @param height the value of field 'height'.
     */
    public void setHeight(long height)
    {
        // No sign or size check: a negative or zero height is stored and flagged present like any
        // other value.
        this._height = height;
        this._has_height = true;
    } //-- void setHeight(long) 

    /**
     * Sets the value of field 'isValueRequired'.
     * 
     * @param isValueRequired the value of field 'isValueRequired'.
     */
    public void setIsValueRequired(boolean isValueRequired)
    {
        // Storing false still sets the presence flag, so hasIsValueRequired becomes true even
        // though the value matches the default.
        this._isValueRequired = isValueRequired;
        this._has_isValueRequired = true;
    } //-- void setIsValueRequired(boolean) 

    /**
     * Sets the value of field 'leftCoordinate'.
     * 
     * @param leftCoordinate the value of field 'leftCoordinate'.
     */
    public void setLeftCoordinate(long leftCoordinate)
    {
        this._leftCoordinate = leftCoordinate;
        this._has_leftCoordinate = true;
    } //-- void setLeftCoordinate(long) 

    /**
     * Sets the value of field 'objectId'.
     * 
     * @param objectId the value of field 'objectId'.
     */
    public void setObjectId(long objectId)
    {
        this._objectId = objectId;
        this._has_objectId = true;
    } //-- void setObjectId(long) 

    /**
     * Sets the value of field 'overrideTextFlag'.
     * 
     * @param overrideTextFlag the value of field 'overrideTextFlag'.
     */
    public void setOverrideTextFlag(boolean overrideTextFlag)
    {
        this._overrideTextFlag = overrideTextFlag;
        this._has_overrideTextFlag = true;
    } //-- void setOverrideTextFlag(boolean) 

    /**
     * Sets the value of field 'pushButtonAutoBehavior'.
     * 
     * @param pushButtonAutoBehavior the value of field 'pushButtonAutoBehavior'.
     */
    public void setPushButtonAutoBehavior(com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAControlBasePushButtonAutoBehaviorType pushButtonAutoBehavior)
    {
        this._pushButtonAutoBehavior = pushButtonAutoBehavior;
    } //-- void setPushButtonAutoBehavior(com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAControlBasePushButtonAutoBehaviorType) 

    /**
     * Sets the value of field 'standardFlags'.
     * 
     * @param standardFlags the value of field 'standardFlags'.
     */
    public void setStandardFlags(long standardFlags)
    {
        this._standardFlags = standardFlags;
        this._has_standardFlags = true;
    } //-- void setStandardFlags(long) 

    /**
     * Sets the value of field 'tabOrderIndex'.
     * 
     * @param tabOrderIndex the value of field 'tabOrderIndex'.
     */
    public void setTabOrderIndex(long tabOrderIndex)
    {
        // Any long is accepted, including negatives. Duplicate indexes across controls are not
        // detected in this class.
        this._tabOrderIndex = tabOrderIndex;
        this._has_tabOrderIndex = true;
    } //-- void setTabOrderIndex(long) 

    /**
     * Sets the value of field 'textId'.
     * 
     * @param textId the value of field 'textId'.
     */
    public void setTextId(long textId)
    {
        this._textId = textId;
        this._has_textId = true;
    } //-- void setTextId(long) 

    /**
     * Sets the value of field 'toolTipTextId'.
     * 
     * @param toolTipTextId the value of field 'toolTipTextId'.
     */
    public void setToolTipTextId(long toolTipTextId)
    {
        this._toolTipTextId = toolTipTextId;
        this._has_toolTipTextId = true;
    } //-- void setToolTipTextId(long) 

    /**
     * Sets the value of field 'topCoordinate'.
     * 
     * @param topCoordinate the value of field 'topCoordinate'.
     */
    public void setTopCoordinate(long topCoordinate)
    {
        this._topCoordinate = topCoordinate;
        this._has_topCoordinate = true;
    } //-- void setTopCoordinate(long) 

    /**
     * Sets the value of field 'width'.
     * 
     * @param width the value of field 'width'.
     */
    public void setWidth(long width)
    {
        // Like setHeight, no check is made on the width value before it is flagged present.
        this._width = width;
        this._has_width = true;
    } //-- void setWidth(long) 

    /**
     * Sets the value of field 'windowItemId'.
     * 
     * @param windowItemId the value of field 'windowItemId'.
     */
    public void setWindowItemId(long windowItemId)
    {
        this._windowItemId = windowItemId;
        this._has_windowItemId = true;
    } //-- void setWindowItemId(long) 

    /**
     * Sets the value of field 'winStyleFlag'.
     * 
     * @param winStyleFlag the value of field 'winStyleFlag'.
     */
    public void setWinStyleFlag(long winStyleFlag)
    {
        this._winStyleFlag = winStyleFlag;
        this._has_winStyleFlag = true;
    } //-- void setWinStyleFlag(long) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The result is cast to FDAControlBase. The return type is still Object, so callers must
        // cast again to use it.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.FDAControlBase) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.FDAControlBase.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        // A broken rule surfaces as ValidationException from here. isValid wraps this call and
        // reports it as false.
        validator.validate(this);
    } //-- void validate() 

}
