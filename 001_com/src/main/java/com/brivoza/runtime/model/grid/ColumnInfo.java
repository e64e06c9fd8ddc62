package com.brivoza.runtime.model.grid;

import com.brivoza.base.Color;
import com.brivoza.base.datatypes.DataTypes;
import com.brivoza.base.datatypes.LogFont;
import com.brivoza.base.datatypes.tagMathNumeric;
import com.brivoza.base.spec.DBRef;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.base.util.Statics;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.generator.jniinclude.ControlSpec;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.model.HoverViewerFeature;
import com.brivoza.runtime.vtcomponent.form.VTForm;

import java.io.Serializable;

/**
 * Describes one column of a grid: its data item, title, type (2 check box, 4 UDC combo box),
 * options and display state. Changes that the screen must show are passed to the column change
 * listener (the grid model).
 */
public class ColumnInfo implements Serializable
{
  private DDInfo mDdInfo = null;
  private String mSzDict = null;
  private DBRef mDbRef = null;
  private Object mIdObject = null;
  private Object mIdAssocDesc = null;
  private String mColumnTitle = null;
  private String mSearchFormName = null;
  private int mColumnOption = 0;
  private int mFlags = 0;
  private byte mType = 0;
  private byte mVaType = 0;
  private int mWidth = 0;
  private int mColumnMaxLength = 0;
  private int mJustification = 1;
  private String mOnValue = null;
  private String mOffValue = null;
  private boolean mVisible = true;
  private boolean mEditable = true;
  private boolean mEnabled = true;
  private boolean mQBEEditable = true;
  private boolean mRequiredEntry = false;
  private boolean mIsFDAText = false;
  private boolean mSecurityHide = false;
  private boolean mSecurityDisable = false;
  private boolean mPostOnColumn = false;
  private boolean mPopupAssociated = false;
  private boolean mAllowedInSavedQuery = true;
  private boolean mSpecified = true;
  private Color mBackgroundColor = null;
  private LogFont mFont = null;
  /**
   * These transient fields are not restored by deserialization and come back as null, 0 or false.
   * Because field initializers do not run then, mCurrencyDecimals comes back as 0, not -1.
   */
  private transient String mCurrencyCode = null;
  private transient int mCurrencyDecimals = -1;
  private transient boolean mMultipleCurrencies = false;
  private transient ColumnChangeListener mColumnChangeListener = null;
  private transient HoverViewerFeature mHoverViewerFeature = null;
  private transient VTForm mPopupForm = null;

  public ColumnInfo() { }

  public ColumnInfo(ControlSpec aControlSpec, DDInfo aDDInfo, String columnTitle, String searchFormName)
  {
    mDdInfo = aDDInfo;
    mSzDict = aControlSpec.szDict;
    mColumnTitle = columnTitle;
    mSearchFormName = searchFormName;
    mColumnOption = aControlSpec.dwCGStyle;
    mFlags = aControlSpec.dwFlags;
    mType = (byte) aControlSpec.nControlType;
    // The object id is boxed as a Long. getIDObject returns this object, and setColumnTitle passes
    // it with its change event.
    mIdObject = new Long(Util.int2long(aControlSpec.idObject));
    // An associated text id of zero or less means none, and getIDObjectAssocDesc then returns
    // null.
    if (0 < aControlSpec.idAssocText)
    {
      mIdAssocDesc = new Long(aControlSpec.idAssocText);
    }
    // A null or blank szDict leaves mDbRef null. That makes isDBColumn false and shuts the column
    // out of saved queries.
    if (!Statics.isNullOrBlank(aControlSpec.szDict))
    {
      mDbRef = new DBRef(aControlSpec.szDict, aControlSpec.szTable);
    }
    // This first value comes from the search form name passed in. setDDInfo later replaces it with
    // the one from the data item's own search form name.
    mVaType = Util.convertVAFormName2VAType(searchFormName);
    mWidth = aControlSpec.width;
    mColumnMaxLength = aControlSpec.nLength;
    // A column with object id 0 is always visible, whatever bVisible holds.
    mVisible = aControlSpec.bVisible != 0 || aControlSpec.idObject == 0;
    mEnabled = aControlSpec.bDisabled == 0;
    mEditable = aControlSpec.bReadOnly == 0;
    // A null szDict never makes a column required. A blank but non-null szDict does, when blanks
    // are not allowed.
    mRequiredEntry = aControlSpec.bAllowBlank == 0 && aControlSpec.szDict != null;
    // Columns without a table or flagged in the top bit of dwFlags cannot be used in saved queries.
    if (mDbRef == null || Statics.isNullOrBlank((String) mDbRef.getTable())
        || Util.BitTest(aControlSpec.dwFlags, Integer.MIN_VALUE))
    {
      mAllowedInSavedQuery = false;
    }
  }

  public void setColumnChangeListener(ColumnChangeListener listener)
  {
    mColumnChangeListener = listener;
  }

  /**
   * Tells the listener of a change of this column, when it listens.
   */
  public void columnChanged(int property, Object value)
  {
    // Changes are dropped, not queued, while no listener is set or it is not listening.
    if (mColumnChangeListener != null && mColumnChangeListener.isListening())
    {
      mColumnChangeListener.columnChanged(property, value);
    }
  }

  public DDInfo getDDInfo()
  {
    return mDdInfo;
  }

  public void setDDInfo(DDInfo ddInfo)
  {
    mDdInfo = ddInfo;
    // A null data item keeps the previous VA type.
    if (ddInfo != null)
    {
      mVaType = Util.convertVAFormName2VAType(ddInfo.getSearchFormName());
    }
  }

  public String getSzDict()
  {
    return mSzDict;
  }

  public DBRef getDBRef()
  {
    return mDbRef;
  }

  public Object getIDObject()
  {
    return mIdObject;
  }

  public Object getIDObjectAssocDesc()
  {
    return mIdAssocDesc;
  }

  public String getColumnTitle()
  {
    return mColumnTitle;
  }

  public void setColumnTitle(String title)
  {
    mColumnTitle = title;
    // The title is the only setter here that notifies the listener, with property 207 and the
    // object id as the value.
    columnChanged(207, mIdObject);
  }

  public String getSearchFormName()
  {
    return mSearchFormName;
  }

  public int getColumnOption()
  {
    return mColumnOption;
  }

  public void setColumnOption(int option)
  {
    mColumnOption = option;
  }

  public byte getType()
  {
    return mType;
  }

  public byte getVAType()
  {
    return mVaType;
  }

  public int getWidth()
  {
    return mWidth;
  }

  public int getColumnMaxLength()
  {
    return mColumnMaxLength;
  }

  public int getJustification()
  {
    return mJustification;
  }

  public void setJustification(int justification)
  {
    mJustification = justification;
  }

  public String getOnValue()
  {
    return mOnValue;
  }

  public void setOnValue(String value)
  {
    mOnValue = value;
  }

  public String getOffValue()
  {
    return mOffValue;
  }

  public void setOffValue(String value)
  {
    mOffValue = value;
  }

  public boolean isVisible()
  {
    // Security hiding wins over setVisible. Nothing in this class clears mSecurityHide once it is
    // set.
    return mVisible && !mSecurityHide;
  }

  public void setVisible(boolean visible)
  {
    mVisible = visible;
  }

  public boolean isEditable()
  {
    return mEditable;
  }

  public void setEditable(boolean editable)
  {
    mEditable = editable;
  }

  public boolean isEnabled()
  {
    // Security disabling wins over setEnabled until resetSecurityDisableColumn is called.
    return mEnabled && !mSecurityDisable;
  }

  public void setEnabled(boolean enabled)
  {
    mEnabled = enabled;
  }

  public boolean isQBEEditable()
  {
    return mQBEEditable;
  }

  public void setQBEEditable(boolean editable)
  {
    mQBEEditable = editable;
  }

  public boolean isRequiredEntry()
  {
    return mRequiredEntry;
  }

  public boolean isFDAText()
  {
    return mIsFDAText;
  }

  public void setIsFDAText(boolean isFDAText)
  {
    mIsFDAText = isFDAText;
  }

  /**
   * A column bound to a table column of the database (not a work field).
   */
  public boolean isDBColumn()
  {
    // This is the same test the constructor uses to refuse saved queries, but here without the
    // dwFlags bit.
    return mDbRef != null && !Statics.isNullOrBlank((String) mDbRef.getTable());
  }

  public boolean isAllowedInSavedQuery()
  {
    return mAllowedInSavedQuery;
  }

  /**
   * A static icon column (type 5) or a localized static icon column (type 6).
   */
  public boolean isIconColumn()
  {
    return mType == 5 || mType == 6;
  }

  public boolean isHyperlink()
  {
    return mType == 3;
  }

  // Design options of the column: sorting allowed (0x1000), text wrapped (0x2000).
  public boolean isSortable()
  {
    return Util.BitTest(mColumnOption, 0x1000);
  }

  public boolean wrapText()
  {
    return Util.BitTest(mColumnOption, 0x2000);
  }

  /**
   * Whether a hover viewer is configured for the column's data item on this form; the feature
   * found is kept for the hover event.
   */
  public boolean isHoverEnabled(IForm form)
  {
    // On an early return the feature found by an earlier call is kept, not cleared.
    if (mDdInfo == null || form == null || form.getOwClient() == null
        || form.getOwClient().getHoverViewerCache() == null)
    {
      return false;
    }
    // A null result clears any feature kept before.
    mHoverViewerFeature = form.getOwClient().getHoverViewerCache().getFeatureForDD(form, mDdInfo.getDDict());
    return mHoverViewerFeature != null;
  }

  /**
   * A string data item whose display rule is a leading mask.
   */
  public boolean isDataMasked()
  {
    // Only string data items can count as masked; the display rule must start with "LMASK".
    return mDdInfo != null && mDdInfo.getType() == DataTypes.EVDT_STRING
        && mDdInfo.getAS400DisplayRule() != null && mDdInfo.getAS400DisplayRule().startsWith("LMASK");
  }

  public boolean isSpecified()
  {
    return mSpecified;
  }

  public boolean isSecurityHideColumn()
  {
    return mSecurityHide;
  }

  public void setSecurityHideColumn()
  {
    mSecurityHide = true;
  }

  public boolean isSecurityDisableColumn()
  {
    return mSecurityDisable;
  }

  public void setSecurityDisableColumn()
  {
    mSecurityDisable = true;
  }

  public void resetSecurityDisableColumn()
  {
    mSecurityDisable = false;
  }

  public boolean getPostOnColumnFlag()
  {
    return mPostOnColumn;
  }

  public void setPostOnColumnFlag()
  {
    mPostOnColumn = true;
  }

  public void setPopupAssociated(boolean flag)
  {
    mPopupAssociated = flag;
  }

  public boolean isPopupAssociated()
  {
    return mPopupAssociated;
  }

  public Color getBackgroundColor()
  {
    return mBackgroundColor;
  }

  public void setBackgroundColor(Color color)
  {
    mBackgroundColor = color;
  }

  public LogFont getFont()
  {
    return mFont;
  }

  public void setFont(LogFont font)
  {
    mFont = font;
  }

  public String getCurrencyCode()
  {
    return mCurrencyCode;
  }

  public void setCurrencyCode(String code)
  {
    mCurrencyCode = code;
  }

  public int getCurrencyDecimals()
  {
    return mCurrencyDecimals;
  }

  public void setCurrencyDecimals(int decimals)
  {
    mCurrencyDecimals = decimals;
  }

  /**
   * True once the column has held values of more than one currency.
   */
  public boolean supportsMultipleCurrencies()
  {
    return mMultipleCurrencies;
  }

  /**
   * Takes the currency of a math numeric value as the column's currency.
   */
  public void updateColumnCurrencyInfo(Object value)
  {
    if (value instanceof tagMathNumeric)
    {
      tagMathNumeric num = (tagMathNumeric) value;
      // A later value whose code differs sets the flag, and a null code counts as different. The
      // flag is never cleared. Example: USD then EUR sets the flag and leaves the code at EUR.
      if (mCurrencyCode != null && !mCurrencyCode.equals(num.getCurrencyCode()))
      {
        mMultipleCurrencies = true;
      }
      mCurrencyCode = num.getCurrencyCode();
      mCurrencyDecimals = num.getCurrencyDecimals();
    }
  }

  /**
   * Notes a value read from the column: a value in another currency than the column's marks
   * the column as holding several currencies; a value without currency takes the column's.
   */
  public void adjustCurrencyInfoForInternalValue(Object value)
  {
    // Nothing happens until the column has a currency code.
    if (value instanceof tagMathNumeric && mCurrencyCode != null)
    {
      tagMathNumeric num = (tagMathNumeric) value;
      if (Statics.isNullOrBlank(num.getCurrencyCode()))
      {
        // This fills in the code and decimals on the caller's value object itself, which changes
        // it.
        num.setCurrencyCode(mCurrencyCode);
        num.setCurrencyDecimals(mCurrencyDecimals);
      }
      else if (!mCurrencyCode.equals(num.getCurrencyCode()))
      {
        mMultipleCurrencies = true;
      }
    }
  }

  public HoverViewerFeature getHoverViewerFeature()
  {
    return mHoverViewerFeature;
  }

  public VTForm getPopupForm()
  {
    return mPopupForm;
  }

  /**
   * Keeps the popup form configured for the column's data item, to be shown for the value of
   * the hovered cell.
   */
  public void sysSetDDConfiguredPopup(VTForm popupForm, Object value, String fullyQualifiedId, int row, int col)
  {
    // value, fullyQualifiedId, row and col are not kept. A null form clears the popup association.
    mPopupForm = popupForm;
    mPopupAssociated = popupForm != null;
  }
}
