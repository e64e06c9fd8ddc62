/*
 * Declares a second FDA spec key on the RCRDTP record type alone; SPEC_INDEX 2 separates it from
 * the six-column primary key in this package.
 */
package com.drarirex.pt.e1.base.metadata.dataAccess.form;

import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecKey;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;

public interface FDASpecKey2 extends JDESpecKey
{
  public static final String ALIAS_1 = "RCRDTP";
  public static final String ALIASES[] =
  {
    "RCRDTP"
  };

  public static final int SPEC_INDEX = 2;

  /** Record Type
    */
  public IFDARecord.FDARecordTypes getRecordType();

  public void setRecordType(IFDARecord.FDARecordTypes value);
}
