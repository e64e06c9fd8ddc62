package com.brivoza.runtime.model;

import com.brivoza.base.spec.DDInfo;
import com.brivoza.runtime.base.KeyDescription;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.generator.jniinclude.ControlSpec;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

/**
 *  Model class for a JDETextSearch component
 */
public class JDETextSearchModel implements Serializable 
{

  protected int          controlOption = 0;
  protected Object       idObject = null;
  protected short        tabIndex;
  protected int          mDwStyle;
  protected boolean      mTabStop = false;
  /**
   * These IDs are the same for every instance.
   */
  private   int          mLabelID = 88000; // IDs# for each controls
  private   int          mTextID  = 88001;
  private   int          mCaseID  = 88002;
  private   int          mWordID  = 88003;
  
  private DDInfo mDdInfo = null;
  private String mSzDict = null;
  
  public static final int WIDTH = 483;      // width for JDETextSearch
  public static final int HEIGHT = 45;      // height for JDETextSearch
  public static final int TEXT_ADJUST= 97;  // text field adjust
  public static final int TEXT_HEIGHT = 25; // text field and label height
  public static final int LABEL_WIDTH = 83; // width for label
  public static final int CHECKBOX1_START= 93; // checkboxes start
  public static final int CHECKBOX_WIDTH= 190; // checkbox width
  public static final int CHECKBOX_HEIGHT= 20; // checkbox HEIGHT
  public static final int CHECKBOX_HEIGHT_ADJUST= 25;// adjust the height
  public        int TEXT_WIDTH;             // text field width
  public        int CHECKBOX2_START;        // start of the second checkbox
  public static final String KEYWORDS = "Keywords";
  public static final String CASESENSITIVE = "Case Sensitive";
  public static final String SIMILARWORD = "Include Similar Words";

  public static final String TEXTDD ="TXTSR";
  public static final String CHECKBOXDD ="INT01";
  public static final String CHECKBOX_ONVALUE ="1";
  public static final String CHECKBOX_OFFVALUE ="0";

  public JDETextSearchModel(ControlSpec aControlSpec) {
    idObject = new Long(Util.int2long(aControlSpec.idObject));
    tabIndex = aControlSpec.idControl;
    // Set the FDA tabstop style if FDA set to tab stop
    if ((aControlSpec.dwStyle & 0x10000) != 0){
      mTabStop = true;
      // Otherwise mDwStyle stays 0, so getTabStopStyle() returns 0 when the tab stop bit 0x10000
      // is clear.
      mDwStyle = aControlSpec.dwStyle;
    }
    mSzDict = aControlSpec.szDict;
    // The second checkbox starts 42.3% of the way into the space after the first one. For a width
    // of 483 this is 93 + ceil(390 × 0.423) = 93 + 165 = 258, and TEXT_WIDTH is 483 − 97 = 386.
    CHECKBOX2_START = CHECKBOX1_START + (int)Math.ceil((aControlSpec.width - CHECKBOX1_START ) * 0.423);
    TEXT_WIDTH = aControlSpec.width - TEXT_ADJUST;    
  }

  public short getTabIndex() {
    return tabIndex;
  }

  public boolean getTabStopFlagFromFDA(){
    return mTabStop;
  }
    
  public int getTabStopStyle() {
    return mDwStyle;
  }

  public Object getLabelIDObject(){
    // Each call returns a new Long, so compare IDs with equals(), not ==.
    return new Long(mLabelID);
  }

  public Object getTextIDObject(){
    return new Long(mTextID);
  }

  public Object getCaseIDObject(){
    return new Long(mCaseID);
  }

  public Object getWordIDObject(){
    return new Long(mWordID);
  }

  public void setIDObject(Object aObj) {
    this.idObject = aObj;
  }
  
  public Object getIDObject() {
    return idObject;
  }

  public DDInfo getDDInfo()
  {
    return mDdInfo;
  }
  public void setDDInfo(DDInfo ddI) {
    mDdInfo=ddI;
  }

  public String getSzDict()
  {
    // This always returns TEXTDD; the dictionary from the control spec is only used by toString().
    return TEXTDD;
  }

  public List getComparisonTypes(ResourceBundle rb, boolean isSimpleMode) {
    // Even though only one filter type is allowed on a textsearch field, a list 
    // is returned so that it can be used like the lists of all other controls.  
    List typeList = new ArrayList();
    typeList.add(new KeyDescription("=", "="));
    return typeList;
  }

  public boolean isAllowedInSavedQuery() {
    // Text search fields are always allowed in saved queries.
    return true;
  }

  public String toString() {
    StringBuffer sb = new StringBuffer(30);
    sb.append(String.valueOf(idObject)).append(" | ");
    sb.append(mSzDict);
    return sb.toString();
  }

}
