/*
 * Holds override values for a data dictionary item as public fields, with no methods or checks.
 * DDInfo.cloneDDInfoWithOverrides reads them and lays the accepted ones over a copy of a base
 * DDInfo. There, the dwOverrideFlag bits decide whether edit rule overrides are skipped and which
 * values are cleared. The two item arrays are stored into the clone by reference.
 */
package com.brivoza.base.spec;

import java.io.Serializable;

public class DDOverrideSpec implements Serializable{

  public int dwOverrideFlag;

  //data dictionary info
  public String szDict;
  public String szAlias;
  public String szLongName;
  public String szSystemCode;
  public int idEVDT;
  public int nLength;
  public short nDecimals;
  public short nDispDecimals;

  public String szSearchFormName;
  public String szSearchAppName;

  public short nNextNumberIndex;
  public String szNextNumberSystem;
  public int idStyle;
  public String szDfltValue;

  public String szAS400EditRule;
  public String szAS400EditParm1;
  public String szAS400EditParm2;
  public String szEditRuleBFName;
  public int   idEditBhvr;

  public String szAS400DispRule;
  public String szAS400DispParm;
  public String szDispRuleBFName;
  public int   idDispBhvr;

  public int   nCurrency;
  public String szDesc;
  //data dictionary info end

  public int[] editRuleBFItems;
  public int[] dispRuleBFItems;

  public String editRuleBFDSTR;
  public String dispRuleBFDSTR;

}
