package com.drarirex.pt.e1.metadata.castorAccess.dsobj;

import com.drarirex.pt.e1.base.metadata.dsobj.DSOReportVariable;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJPrevReportVariable;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJReportVariable;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJReportVariableType;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

/**
 * This is the Castor wrapper for the report variables.
 *
 * This includes the Report Variable and Previous Report Variable
 * records.  Both record types have a Section ID and a Variable ID.
 */
public class DSOReportVariableCbImpl implements DSOReportVariable, ICastorWrapper
{
  // The wrapped Castor object
  private DSOBJ mCastorObject;

  // The castor report variable wrapper
  private DSOBJReportVariableType mCastorRepVar;

  // The type of report variable (base dsobj)
  private DataStructObject.DataStructObjectRecordType mType;

  /**
   * Constructor that creates a new empty Castor wrapper.
   */
  public DSOReportVariableCbImpl(DataStructObject.DataStructObjectRecordType type)
  {
    // Only REPORTVAR and PREVREPORTVAR are accepted. mCastorRepVar points at whichever child was
    // created, so the id accessors behave the same for both record kinds.
    mType = type;
    mCastorObject = new DSOBJ();
    if (type == DataStructObject.DataStructObjectRecordType.REPORTVAR)
    {
      mCastorObject.setDSOBJReportVariable(new DSOBJReportVariable());
      mCastorRepVar = mCastorObject.getDSOBJReportVariable();
    }
    else if (type == DataStructObject.DataStructObjectRecordType.PREVREPORTVAR)
    {
      mCastorObject.setDSOBJPrevReportVariable(new DSOBJPrevReportVariable());
      mCastorRepVar = mCastorObject.getDSOBJPrevReportVariable();
    }
    else
      throw new IllegalArgumentException("DSOReportVariableCbImpl does not support the type, " + type);
    
  }

  /**
   * Basic constructor
   * @param dsobj The wrapped Castor object
   */
  public DSOReportVariableCbImpl(DSOBJ dsobj)
  {
    if(dsobj == null)
      throw new IllegalArgumentException("DSOBJ must contain DSOBJReportVariable");

    mCastorObject = dsobj;
    // The type is inferred from which child is present. If both children are set, REPORTVAR wins
    // and the previous-variable child is ignored.
    if(mCastorObject.getDSOBJReportVariable() != null)
    {
      mType = DataStructObject.DataStructObjectRecordType.REPORTVAR;
      mCastorRepVar = mCastorObject.getDSOBJReportVariable();
    }
    else if (mCastorObject.getDSOBJPrevReportVariable() != null)
    {
      mType = DataStructObject.DataStructObjectRecordType.PREVREPORTVAR;
      mCastorRepVar = mCastorObject.getDSOBJPrevReportVariable();
    }
    else
    {
      // A DSOBJ with neither report-variable child is rejected, so mCastorRepVar is never null
      // after construction.
      throw new IllegalArgumentException("Unknown castor object passed to this method.");
    }
  }


  /**
   * Gets the section id
   * @return The section id
   */
  public UnsignedInt getSectionID()
  {
    // Reads through the shared DSOBJReportVariableType, whichever of the two record kinds is
    // wrapped.
    return new UnsignedInt(mCastorRepVar.getIdSection());
  }

  /**
   * Set the section id
   * @param idSection The new section id
   */
  public void setSectionID(UnsignedInt idSection)
  {
    // idSection must not be null.
    mCastorRepVar.setIdSection(idSection.toLong());
  }


  /**
   * Gets the variable id
   * @return The variable id
   */
  public UnsignedInt getVariableID()
  {
    return new UnsignedInt(mCastorRepVar.getIdVariable());
  }

  /**
   * Set the variable id
   * @param idVariable The new variable id
   */
  public void setVariableID(UnsignedInt idVariable)
  {
    // idVariable must not be null. The value goes to the same child that getVariableID reads.
    mCastorRepVar.setIdVariable(idVariable.toLong());
  }


  public DataStructObject.DataStructObjectRecordType getDSOType()
  {
    return mType;
  }

  public Object getCastorObject()
  {
    return mCastorObject;
  }

  public String toString()
  {
    // The type is part of the label, so the two record kinds can be told apart in the output.
    return ReflectionBasedToStringHelper.toString("DSOReportVariable of type " + mType, this);
  }

}
