/*
 * Declares the six-column primary key for FDA spec records: application, record type, form,
 * control ID, event ID and generic ID. Names are set from NID and read as String, and IDs are set
 * from UnsignedInt and read as long. The record type uses IFDARecord.FDARecordTypes in both
 * directions.
 */
package com.drarirex.pt.e1.base.metadata.dataAccess.form;

import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecKey;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

public interface FDASPECPrimarySpecKey extends JDESpecKey
{
  public static final String ALIAS_1 = "OBNM";
  public static final String ALIAS_2 = "RCRDTP";
  public static final String ALIAS_3 = "FMNM";
  public static final String ALIAS_4 = "GNCID2";
  public static final String ALIAS_5 = "WEVENT";
  public static final String ALIAS_6 = "GNCID3";

  /**
   * Matched by position to the accessors, GNCID2 falls on the control ID and GNCID3 on the generic
   * ID, with WEVENT between them.
   */
  public static final String ALIASES[] =
  {
    "OBNM", "RCRDTP", "FMNM", "GNCID2", "WEVENT", "GNCID3"
  };

  public static final int SPEC_INDEX = 1;

  /** Application Name
    */
  public String getApplicationName();

  public void setApplicationName(NID value);

  /** Record Type
    */
  public IFDARecord.FDARecordTypes getRecordType();

  public void setRecordType(IFDARecord.FDARecordTypes value);

  /** Form Name
    */
  public String getFormName();

  public void setFormName(NID value);

  /** Control ID
    */
  public long getControlID();

  public void setControlID(UnsignedInt value);

  /** Event ID
    */
  public long getEventID();

  public void setEventID(UnsignedInt value);

  /** Generic ID
    */
  public long getGenericID();

  public void setGenericID(UnsignedInt value);
}
