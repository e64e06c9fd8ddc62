/*
 * Holds the attributes of one data dictionary item as plain fields with getters and setters: name,
 * type and sizes, search form, next-number settings, default value, and edit and display rules.
 * DBRef.getMyDict unwraps a DDInfo to its getDDict value. The copy constructor duplicates every
 * field and gives the rule item arrays their own storage. cloneDDInfoWithOverrides builds on that
 * copy: it lays the accepted values of a DDOverrideSpec over it, then applies the clearing and
 * style bits of the spec's flag word. toString renders every field joined by ' | '.
 */
package com.brivoza.base.spec;

import com.brivoza.base.util.Statics;

import java.io.Serializable;

/***************************************************************************************
 * 
 * DDInfo.java
 *
 * Data dictionary item information, usable as the dictionary key of a DBRef.
 ***************************************************************************************/
public class DDInfo implements Serializable
{

    static final long serialVersionUID = 901833678241L;

    private String ddict=null;
    private String alias=null;
    private String longName=null;
    private String systemCode=null;
    private int type=0;
    private int length=0;
    private int decimals=0;
    private int dispDecimals=0;

    private String searchFormName=null;
    private String searchAppName=null;
    
    private int nextNumberIndex=0;
    private String nextNumberSystem=null;

    private int style=0;
    private String defaultValue=null;

    private String as400EditRule=null;
    private String as400EditParm1=null;
    private String as400EditParm2=null;
    private String editRuleBFName=null;
    /**
     * Item numbers for the edit rule. The copy constructor gives each copy its own array, while
     * cloneDDInfoWithOverrides and the setter store the array they are given, so that storage is
     * shared.
     */
    private int[] editRuleBFItems=null;
    private String editRuleBFDSTR=null;

    private String as400DisplayRule=null;
    private String as400DisplayParm=null;
    private String dispRuleBFName=null;
    /**
     * The same sharing rules as for editRuleBFItems apply to the display rule items.
     */
    private int[] dispRuleBFItems=null;
    private String dispRuleBFDSTR=null;

    private int currency=0;

    /**
     * editBhvr and dispBhvr have no accessors in this class; they start at 0, are copied by the
     * copy constructor and are printed by toString.
     */
    private int editBhvr=0;
    private int dispBhvr=0;
    private String desc=null;

    /**
     * Leaves every String field null, every number 0 and both arrays null.
     */
    public DDInfo () {
    }


    //Copy Constructor
    public DDInfo (DDInfo ddInfo) {
      // A null source yields an item with all default values instead of throwing.
      if(ddInfo == null) return;
      this.alias = ddInfo.alias;
      this.as400DisplayParm = ddInfo.as400DisplayParm;
      this.as400DisplayRule = ddInfo.as400DisplayRule;
      this.as400EditParm1 = ddInfo.as400EditParm1;
      this.as400EditParm2 = ddInfo.as400EditParm2;
      this.as400EditRule = ddInfo.as400EditRule;
      this.currency = ddInfo.currency;
      this.ddict = ddInfo.ddict;
      this.decimals = ddInfo.decimals;
      this.defaultValue = ddInfo.defaultValue;
      this.desc = ddInfo.desc;
      this.dispBhvr = ddInfo.dispBhvr;
      this.dispDecimals = ddInfo.dispDecimals;
      this.dispRuleBFDSTR = ddInfo.dispRuleBFDSTR;
      // The array is copied element by element so edits through one object do not reach the other;
      // a null or empty source array leaves this field null, so an empty array is not preserved.
      if(ddInfo.dispRuleBFItems != null && ddInfo.dispRuleBFItems.length > 0) {
        this.dispRuleBFItems = new int[ddInfo.dispRuleBFItems.length];
        for(int i=0;i<ddInfo.dispRuleBFItems.length;i++) {
          this.dispRuleBFItems[i] = ddInfo.dispRuleBFItems[i];
        }
      }
      this.dispRuleBFName = ddInfo.dispRuleBFName;
      this.editBhvr = ddInfo.editBhvr;
      this.editRuleBFDSTR = ddInfo.editRuleBFDSTR;
      if(ddInfo.editRuleBFItems != null && ddInfo.editRuleBFItems.length > 0) {
        this.editRuleBFItems = new int[ddInfo.editRuleBFItems.length];
        for(int i=0;i<ddInfo.editRuleBFItems.length;i++) {
          this.editRuleBFItems[i] = ddInfo.editRuleBFItems[i];
        }
      }
      this.editRuleBFName = ddInfo.editRuleBFName;
      this.length = ddInfo.length;
      this.longName = ddInfo.longName;
      this.nextNumberIndex = ddInfo.nextNumberIndex;
      this.nextNumberSystem = ddInfo.nextNumberSystem;
      this.searchAppName = ddInfo.searchAppName;
      this.searchFormName = ddInfo.searchFormName;
      this.style = ddInfo.style;
      this.systemCode = ddInfo.systemCode;
      this.type = ddInfo.type;
    }

  /**
   * Returns null for a null base and an unchanged copy for a null override. Otherwise it returns a
   * copy whose fields are replaced in two passes: first each override value that passes its test,
   * then the clears and style bit changes selected by dwOverrideFlag. The second pass runs last,
   * so a clearing bit beats any value set in the first pass. The base DDInfo itself is never
   * written to.
   */
  public static DDInfo cloneDDInfoWithOverrides(final DDInfo ddSpec, final DDOverrideSpec ddOSpec) {
    if(ddSpec == null) return null;
    DDInfo myDDI = new DDInfo(ddSpec);
    if(ddOSpec == null) return myDDI; //return Unmodified!!

     //basic stuff
    if (ddOSpec.nDispDecimals > 0)
      myDDI.dispDecimals = ddOSpec.nDispDecimals;
    // The search application is taken together with the form name, even when the override's
    // application name is null or blank; the form name alone decides.
    if (!Statics.isNullOrBlank(ddOSpec.szSearchFormName)) {
      myDDI.searchFormName = ddOSpec.szSearchFormName;
      myDDI.searchAppName = ddOSpec.szSearchAppName;
    }
    if(!Statics.isNullOrBlank(ddOSpec.szDfltValue))
      myDDI.defaultValue = ddOSpec.szDfltValue;
    // Any non-zero index, negative included, replaces the base value; a 0 in the override means no
    // change.
    if(ddOSpec.nNextNumberIndex != 0) {
      myDDI.nextNumberIndex = ddOSpec.nNextNumberIndex;
    }
    if(!Statics.isNullOrBlank(ddOSpec.szNextNumberSystem))
      myDDI.nextNumberSystem = ddOSpec.szNextNumberSystem;
    //complicated ones!!
    int dwFlag = ddOSpec.dwOverrideFlag;
    // flag 0x1 suppresses the edit rule overrides
   if( (dwFlag & 1) == 0 ) {
      // Runs only when bit 0x1 of the flag is clear. Name, DSTR string and item array move as one
      // group, chosen by the name alone, and the array is stored by reference rather than copied.
      if(!Statics.isNullOrBlank(ddOSpec.szEditRuleBFName)) {
        myDDI.editRuleBFName = ddOSpec.szEditRuleBFName;
        myDDI.editRuleBFDSTR = ddOSpec.editRuleBFDSTR;
        myDDI.editRuleBFItems = ddOSpec.editRuleBFItems;
      }
      // The edit rule and its two parameters are tested one by one, so an override can replace
      // just one of them.
      if(!Statics.isNullOrBlank(ddOSpec.szAS400EditRule)) {
        myDDI.as400EditRule = ddOSpec.szAS400EditRule;
      }
      if(!Statics.isNullOrBlank(ddOSpec.szAS400EditParm1)) {
        myDDI.as400EditParm1 = ddOSpec.szAS400EditParm1;
      }
      if(!Statics.isNullOrBlank(ddOSpec.szAS400EditParm2)) {
        myDDI.as400EditParm2 = ddOSpec.szAS400EditParm2;
      }
    }
    // Display rule overrides are applied whatever the flag says; only bit 0x10 later blanks them.
    // As with the edit rule, the item array is shared with the override.
    if(!Statics.isNullOrBlank(ddOSpec.szDispRuleBFName)) {
      myDDI.dispRuleBFName = ddOSpec.szDispRuleBFName;
      myDDI.dispRuleBFDSTR = ddOSpec.dispRuleBFDSTR;
      myDDI.dispRuleBFItems = ddOSpec.dispRuleBFItems;
    }
    if(!Statics.isNullOrBlank(ddOSpec.szAS400DispRule)) {
      myDDI.as400DisplayRule =  ddOSpec.szAS400DispRule;
    }
    if(!Statics.isNullOrBlank(ddOSpec.szAS400DispParm)) {
      myDDI.as400DisplayParm = ddOSpec.szAS400DispParm;
    }
    // Only a positive style id replaces the base style; the flag bits below then adjust whichever
    // style is in place.
    if(ddOSpec.idStyle > 0) {
      myDDI.style = ddOSpec.idStyle;
    }
    // clear display rule
    if((dwFlag & 0x10) > 0) {
      // Bit 0x10 sets the display rule, its parameter and dispRuleBFName to empty strings, but
      // leaves dispRuleBFDSTR and dispRuleBFItems as they were.
      myDDI.as400DisplayParm = "";
      myDDI.as400DisplayRule = "";
      myDDI.dispRuleBFName = "";
    }
    // clear next number
    if((dwFlag & 4) > 0) {
      // Bit 0x4 resets the next-number index to 0 and the system to an empty string, undoing any
      // override applied above.
      myDDI.nextNumberIndex = 0;
      myDDI.nextNumberSystem = "";
    }
    // clear default value
    if((dwFlag & 2) > 0) {
      // Bit 0x2 sets the default value to an empty string, not null.
      myDDI.setDfltValue("");
    }
    // clear search form
    if((dwFlag & 0x20) > 0) {
      // Bit 0x20 blanks both search names, even if an override set them above.
      myDDI.searchAppName = "";
      myDDI.searchFormName = "";
    }

    if((dwFlag & 8) > 0) {
      // Bit 0x8 clears the lowest style bit; for example, style 3 becomes 2 and style 2 stays 2.
      myDDI.style &= ~1;
    }

    if((dwFlag & 1) > 0) {
      // Bit 0x1, which also skipped the edit rule overrides, sets style bit 4. With dwFlag 0x9 and
      // an override idStyle of 3, style goes 3, then 2, then 6.
      myDDI.style |= 4;
    }

    return myDDI;
    
  }

//**************** ACCESSOR METHODS ******************************
    public String getDDict() {
        return ddict;
    }

    public void setDDict(final String ddict) {
        this.ddict = ddict;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(final String alias) {
        this.alias = alias;
    }

    public String getLongName() {
        return longName;
    }

    public void setLongName(final String longName) {
        this.longName = longName;
    }

    public String getSystemCode() {
        return systemCode;
    }

    public void setSystemCode(final String systemCode) {
        this.systemCode = systemCode;
    }

    public int getType() {
        return type;
    }

    public void setType(final int type) {
        this.type = type;
    }

    public int getLength() {
        return length;
    }

    public void setLength(final int length) {
        this.length = length;
    }

    public int getDecimals() {
        return decimals;
    }

    public void setDecimals(final int decimals) {
        this.decimals = decimals;
    }

    public int getDispDecimals() {
        return dispDecimals;
    }

    public void setDispDecimals(final int dispDecimals) {
        this.dispDecimals = dispDecimals;
    }

    public String getSearchFormName() {
        return searchFormName;
    }

    public void setSearchFormName(final String searchFormName) {
        this.searchFormName = searchFormName;
    }

    public String getSearchAppName() {
        return this.searchAppName;
    }

    public void setSearchAppName(final String searchAppName) {
        this.searchAppName = searchAppName;
    }


    public int getNextNumberIndex() {
        return nextNumberIndex;
    }

    public void setNextNumberIndex(final int nextNumberIndex) {
        this.nextNumberIndex = nextNumberIndex;
    }

    public String getNextNumberSystem() {
        return nextNumberSystem;
    }

    public void setNextNumberSystem(final String nextNumberSystem) {
        this.nextNumberSystem = nextNumberSystem;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(final int style) {
        this.style = style;
    }

    public String getDfltValue() {
        return defaultValue;
    }

    public void setDfltValue(final String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public String getAS400EditRule() {
        return as400EditRule;
    }

    public void setAS400EditRule(final String as400EditRule) {
        this.as400EditRule = as400EditRule;
    }

    public String getAS400EditParm1() {
        return as400EditParm1;
    }

    public void setAS400EditParm1(final String as400EditParm1) {
            this.as400EditParm1 = as400EditParm1;
    }

    public String getAS400EditParm2() {
        return as400EditParm2;
    }

    public void setAS400EditParm2(final String as400EditParm2) {
        this.as400EditParm2 = as400EditParm2;
    }

    public String getEditRuleBFName() {
        return editRuleBFName;
    }


    public void setEditRuleBFName(final String editRuleBFName) {
        this.editRuleBFName = editRuleBFName;
    }

    /**
     * Returns the stored array itself, so changing its elements changes this item.
     */
    public int[] getEditRuleBFItems() {
        return editRuleBFItems;
    }

    /**
     * Stores the given array without copying, so later changes by the caller show up here.
     */
    public void setEditRuleBFItems(final int[] editRuleBFItems) {
        this.editRuleBFItems = editRuleBFItems;
    }

    public String getEditRuleBFDSTR() {
        return editRuleBFDSTR;
    }

    public void setEditRuleBFDSTR(final String editRuleBFDSTR) {
        this.editRuleBFDSTR = editRuleBFDSTR;
    }

    public String getAS400DisplayRule() {
        return as400DisplayRule;
    }

    public void setAS400DisplayRule(final String as400DisplayRule) {
        this.as400DisplayRule = as400DisplayRule;
    }

    public String getAS400DisplayParm() {
        return as400DisplayParm;
    }

    public void setAS400DisplayParm(final String as400DisplayParm) {
        this.as400DisplayParm = as400DisplayParm;
    }


    public String getDispRuleBFName() {
        return dispRuleBFName;
    }

    public void setDispRuleBFName(final String dispRuleBFName) {
         this.dispRuleBFName = dispRuleBFName;
    }

    /**
     * Like getEditRuleBFItems, this returns the stored display array directly.
     */
    public int[] getDispRuleBFItems() {
        return dispRuleBFItems;
    }

    public void setDispRuleBFItems(final int[] dispRuleBFItems) {
        this.dispRuleBFItems = dispRuleBFItems;
    }

    public String getDispRuleBFDSTR() {
        return dispRuleBFDSTR;
    }

    public void setDispRuleBFDSTR(final String dispRuleBFDSTR) {
        this.dispRuleBFDSTR = dispRuleBFDSTR;
    }

    public int getCurrency() {
        return currency;
    }

    public void setCurrency(final int currency) {
        this.currency = currency;
    }

    public String getDesc() {
        return desc;
    }
    
    public void setDesc(final String desc) {
        this.desc = desc;
    }

    /**
     * Builds a ' | '-separated dump of every field. Null Strings appear as the text null, since
     * StringBuffer.append writes that for a null String.
     */
    public String toString()
    {
       // This is only the buffer's starting capacity; longer output simply grows the buffer.
       final int MAXLEN = 286;   
       StringBuffer sb = new StringBuffer( MAXLEN);
       sb.append( ddict);
       sb.append( " | ");
       sb.append( alias);
       sb.append( " | ");
       sb.append( longName);
       sb.append( " | ");
       sb.append( systemCode);
       sb.append( " | ");
       sb.append( type);
       sb.append( " | ");
       sb.append( length);
       sb.append( " | ");
       sb.append( decimals);
       sb.append( " | ");
       sb.append( dispDecimals);
       sb.append( " | ");
       sb.append( searchFormName);
       sb.append( " | ");
       sb.append( searchAppName);
       sb.append( " | ");
       sb.append( nextNumberIndex);
       sb.append( " | ");
       sb.append( nextNumberSystem);
       sb.append( " | ");
       sb.append( style);
       sb.append( " | ");
       sb.append( defaultValue);
       sb.append( " | ");
       sb.append( as400EditRule);
       sb.append( " | ");
       sb.append( as400EditParm1);
       sb.append( " | ");
       sb.append( as400EditParm2);
       sb.append( " | ");
       sb.append( editRuleBFName);
       sb.append( " | ");
       // A non-empty array prints its length followed by each element, so {4, 7} gives 2 | 4 | 7.
       // A null or empty array prints a single 0, the same as a count of zero.
       if (null != editRuleBFItems && editRuleBFItems.length >= 1) {
          sb.append( editRuleBFItems.length);
          for(int i = 0; i < editRuleBFItems.length; i++) {
             sb.append( " | ");
             sb.append( editRuleBFItems[i] );
          }
       } else {
          sb.append( "0" );
       }
       sb.append( " | ");
       sb.append( editRuleBFDSTR);
       sb.append( " | ");
       // Only the display rule is trimmed before printing; a null rule still prints as null.
       sb.append( as400DisplayRule == null ? null : as400DisplayRule.trim());
       sb.append( " | ");
       sb.append( as400DisplayParm);
       sb.append( " | ");
       sb.append( dispRuleBFName);
       sb.append( " | ");
       // Display rule items use the same count-then-elements format as the edit items.
       if (null != dispRuleBFItems && dispRuleBFItems.length >= 1) {
          sb.append( dispRuleBFItems.length);
          for(int i = 0; i < dispRuleBFItems.length; i++) {
             sb.append( " | ");
             sb.append( dispRuleBFItems[i] );
          }
       } else {
          sb.append( "0" );
       }
       sb.append( " | ");
       sb.append( dispRuleBFDSTR);
       sb.append( " | ");
       sb.append( currency);
       sb.append( " | ");
       sb.append( editBhvr);
       sb.append( " | ");
       sb.append( dispBhvr);
       sb.append( " | ");
       sb.append( desc);
       return sb.toString();
    }


}
