/*
 * Contract that every control type extends: visibility and enabled state, value, display and
 * masked value, and data dictionary and database references. It also covers error items, focus,
 * security flags, query filters, tab order, namespaces and bounds. Sub-interfaces such as buttons,
 * combo boxes and charts add their own commands on top.
 */
package com.brivoza.runtime.interfac;

import com.brivoza.base.Rectangle;
import com.brivoza.base.spec.DBRef;
import com.brivoza.base.spec.DDInfo;

import java.util.List;

public interface IControl {
  public void setVisible(boolean visible);
  public boolean isVisible();
  public void setEnabled(boolean value);
  public boolean isEnabled();
  public boolean isSpecified();
  public boolean isRecoverable();
  public void setValue(Object value);
  /**
   * The second overload carries a table string for forcing an update; the single-argument form
   * takes the value alone.
   */
  public void setValue( Object value, String forceUpdateTable);
  public Object getValue();
  public void setTitle(String title);
  public String getEncodedTitle();
  public String getActionCommand();
  public void setDisplayValue(Object value);
  public Object getDisplayValue();
  public void setMaskedValue(Object value);
  public String getERName();
  public void setDDInfo(DDInfo ddInfo);
  public DDInfo getDDInfo();
  public void setSzDict(String value);
  public String getSzDict();
  public boolean isDBFilter();
  public String getDBFilter();
  public void setDBRef(DBRef dbRef);
  public DBRef getDBRef();
  public void setIDObject(Object id);
  public Object getIDObject();
  public int getControlOption();
  public void setControlOption(int optionInt);
  /**
   * Error items are added and cleared by number; getErrorLevel reports the resulting level.
   */
  public void addErrorItem(int itemNum);
  public void clearErrorItem(int itemNum);
  public int getErrorLevel();
  public void setFocused();
  public void setFocused(boolean focused);
  public void onClick();
  public void clearControl();
  public void initRunTime();
  public void destroyRunTime();
  /**
   * Reads and resets the data-changed flag in one call, so a second call returns the reset value
   * until setDataChangedFlagForSLBF sets it again.
   */
  public boolean getAndResetDataChangedFlagForSLBF();
  public void setDataChangedFlagForSLBF();
  public IForm getFormOwner();
  /**
   * Disabled-for-security can be set and reset, but hidden-for-security has a setter only, with no
   * reset.
   */
  public void setDisabledForSecurity();
  public void resetDisabledForSecurity();
  public boolean isDisabledForSecurity();
  public void setHiddenForSecurity();
  public boolean isHiddenForSecurity();
  /**
   * Takes a StringBuffer and returns the filter object; getFilterInternalValue reads the filter
   * value alone.
   */
  public Object getFilterForQuery(StringBuffer buffer);
  public Object getFilterInternalValue();  
  public void sysSetControlText(String text);
  public void sysSetDataDictionaryItem(DDInfo ddInfo);
  public short getTabIndex();
  public void setTabIndex(short newTabIndex);
  public String getTitle();
  public void sysSetFocus();
  public boolean isSecured();
  public boolean isFDAText();
  public void setJargonAndLanguageTextOnControl(IControl cell);
  public boolean isAllowedInSavedQuery();
  // Sets the filter value and operator
  public void setFilterValue(String operator, String filterValue);
  // Resets the filter value and operator
  public void clearFilterValue();  
  /**
   * Comparison types differ for grid use, selected by the isGrid flag.
   */
  public List getComparisonTypes(boolean isGrid);
  public String getFullyQualifiedId();
  public void setFullyQualifiedId(String value);
  public String getControlType();
  
  /**
   * Applies a namespace string with flags; getFullyQualifiedId and its setter hold the resulting
   * identifier.
   */
  public void namespaceEncode(String ns, short flags);
  public Rectangle getBounds();

  public void setDataPrivacy(boolean value);

  public boolean isDataPrivate();
  /**
   * Ties a popup form to this control.
   */
  public void sysAssociatePopup(IForm popup);
}
