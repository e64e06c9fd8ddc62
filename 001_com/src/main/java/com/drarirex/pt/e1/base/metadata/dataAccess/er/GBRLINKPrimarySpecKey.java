/*
 * Declares the six-column primary key for GBR link records, running from product type through
 * application, version, form or section, control or section ID and event ID. Name fields are set
 * from NID and read as String, and the numeric IDs are set from UnsignedInt and read as long.
 */
package com.drarirex.pt.e1.base.metadata.dataAccess.er;

import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecKey;
import com.drarirex.pt.e1.base.metadata.gbrlink.IGBRLink;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

public interface GBRLINKPrimarySpecKey extends JDESpecKey
{
  public static final String ALIAS_1 = "PRDTYP";
  public static final String ALIAS_2 = "OBNM";
  public static final String ALIAS_3 = "VERS";
  public static final String ALIAS_4 = "FMNM";
  public static final String ALIAS_5 = "CTRLID";
  public static final String ALIAS_6 = "WEVENT";
  /**
   * Keeps the aliases in ALIAS_1 to ALIAS_6 order, repeated as literals, so edits to either list
   * must match.
   */
  public static final String ALIASES[] =
  {
    "PRDTYP", "OBNM", "VERS", "FMNM", "CTRLID", "WEVENT"
  };

  public static final int SPEC_INDEX = 1;

  /** Product Type
    */
  public IGBRLink.ProductType getProductType();

  public void setProductType(IGBRLink.ProductType value);

  /** Application Name
    */
  public String getApplicationName();

  public void setApplicationName(NID value);

  /** Version Name
    */
  public String getVersionName();

  public void setVersionName(NID value);

  /** Form or Section Name
    */
  public String getFormOrSectionName();

  public void setFormOrSectionName(NID value);

  /** Control or Section ID
    */
  public long getFormControlOrSectionObjectID();

  public void setFormControlOrSectionObjectID(UnsignedInt value);

  /** Event ID
    */
  public long getEventID();

  public void setEventID(UnsignedInt value);
}
