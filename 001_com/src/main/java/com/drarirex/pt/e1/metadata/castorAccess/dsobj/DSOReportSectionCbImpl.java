package com.drarirex.pt.e1.metadata.castorAccess.dsobj;

import com.drarirex.pt.e1.base.metadata.dsobj.DSOReportSection;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJReportSection;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

/**
 * This is the Castor wrapper for the report sections.
 *
 * This only gives the id of the section.
 */
public class DSOReportSectionCbImpl implements DSOReportSection, ICastorWrapper
{
  // The wrapped Castor object
  private DSOBJ mCastorObject;

  /**
   * Basic constructor
   */
  public DSOReportSectionCbImpl()
  {
    mCastorObject = new DSOBJ();
    mCastorObject.setDSOBJReportSection(new DSOBJReportSection());
  }

  /**
   * Basic constructor
   * @param dsobj The wrapped Castor object
   */
  public DSOReportSectionCbImpl(DSOBJ dsobj)
  {
    // The given DSOBJ is shared, not copied. getCastorObject returns the same instance, and
    // setSectionID writes into it.
    if(dsobj == null || dsobj.getDSOBJReportSection() == null)
      throw new IllegalArgumentException("DSOBJ must contain DSOBJReportSection");

    mCastorObject = dsobj;
  }


  /**
   * Gets the section id
   * @return The section id
   */
  public UnsignedInt getSectionID()
  {
    // The id is stored as a long, and a new UnsignedInt is built from it on every call.
    return new UnsignedInt(mCastorObject.getDSOBJReportSection().getIdSection());
  }

  /**
   * Set the section id
   * @param idSection The new section id
   */
  public void setSectionID(UnsignedInt idSection)
  {
    // idSection must not be null. Its long value is written directly.
    mCastorObject.getDSOBJReportSection().setIdSection(idSection.toLong());
  }


  public DataStructObject.DataStructObjectRecordType getDSOType()
  {
    return DataStructObject.DataStructObjectRecordType.REPORTSECTION;
  }

  public Object getCastorObject()
  {
    return mCastorObject;
  }

  public String toString()
  {
    return ReflectionBasedToStringHelper.toString("DSOReportSection", this);
  }

}
