package com.drarirex.pt.e1.metadata.castorAccess.dsobj;

import com.drarirex.pt.e1.base.metadata.dsobj.DSOReportConstant;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJReportConstant;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

/**
 * This is the Castor wrapper for the report constants.
 */
public class DSOReportConstantCbImpl implements DSOReportConstant, ICastorWrapper
{
  // The wrapped Castor object
  private DSOBJ mCastorObject;

  /**
   * Basic constructor
   */
  public DSOReportConstantCbImpl()
  {
    mCastorObject = new DSOBJ();
    mCastorObject.setDSOBJReportConstant(new DSOBJReportConstant());
  }

  /**
   * Basic constructor
   * @param dsobj The wrapped Castor object
   */
  public DSOReportConstantCbImpl(DSOBJ dsobj)
  {
    // The given DSOBJ is shared, not copied. Setters write through to it, and getCastorObject
    // returns the same instance.
    if(dsobj == null || dsobj.getDSOBJReportConstant() == null)
      throw new IllegalArgumentException("DSOBJ must contain DSOBJReportConstant");

    mCastorObject = dsobj;
  }


  /**
   * Gets the section id
   * @return The section id
   */
  public UnsignedInt getSectionID()
  {
    // The id is stored as a long, and a new UnsignedInt is built from it on every call.
    return new UnsignedInt(mCastorObject.getDSOBJReportConstant().getIdSection());
  }

  /**
   * Set the section id
   * @param idSection The new section id
   */
  public void setSectionID(UnsignedInt idSection)
  {
    // idSection must not be null. Its long value is written straight into the Castor record.
    mCastorObject.getDSOBJReportConstant().setIdSection(idSection.toLong());
  }


  /**
   * Gets the constant id
   * @return The constant id
   */
  public UnsignedInt getConstantID()
  {
    // A new UnsignedInt is built from the stored long on every call.
    return new UnsignedInt(mCastorObject.getDSOBJReportConstant().getIdConstant());
  }

  /**
   * Set the constant id
   * @param idConstant The new constant id
   */
  public void setConstantID(UnsignedInt idConstant)
  {
    // idConstant must not be null.
    mCastorObject.getDSOBJReportConstant().setIdConstant(idConstant.toLong());
  }


  public DataStructObject.DataStructObjectRecordType getDSOType()
  {
    return DataStructObject.DataStructObjectRecordType.REPORTCONST;
  }

  public Object getCastorObject()
  {
    return mCastorObject;
  }

  public String toString()
  {
    return ReflectionBasedToStringHelper.toString("DSOReportConstant", this);
  }

}
