/*
 * Wraps a Castor-generated column record so business view code can read and write it through typed
 * values such as NID and the unsigned wrappers. The setters for id, required and flags clear the
 * field instead of storing it when the value equals the record's default. Required and flags are
 * tied: while required is nonzero, both reading and writing flags force the required bit on. Data
 * dictionary details are fetched on demand through the database access factory, keyed by the
 * column's dictionary NID.
 */
package com.drarirex.pt.e1.metadata.castorAccess.bsvw;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.UserLoginInfo;
import com.drarirex.pt.e1.base.metadata.bsvw.IBSVWColumn;
import com.drarirex.pt.e1.base.metadata.bsvw.IBSVWColumnDDInfo;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;
import com.drarirex.pt.e1.metadata.castorAccess.DbAccessFactory;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_Column;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

public class BSVWColumnCbImpl implements IBSVWColumn, ICastorWrapper
{
  /**
   * The <code>Logger</code> for our class
   */
  private static final E1Logger sE1Logger =
    JdeLog.getE1Logger(BSVWColumnCbImpl.class.getName());

  //  default values for various properties of the underlying castor object
  private static final long default_idInstance;
  private static final int default_bRequired;
  private static final int default_iFlags;

  /**
   * Defaults are read from a freshly built Bob_Column, so the setters compare against whatever the
   * generated class holds when a field is unset.
   */
  static
  {
    // strictly load the defaults off the bob from true defaults
    Bob_Column tmp = new Bob_Column();
    default_idInstance = tmp.getIdInstance();
    default_bRequired = tmp.getBRequired();
    default_iFlags = tmp.getIFlags();
  }


  /**
   * The <code>Bob_Column</code> we are wrapping.
   */
  private Bob_Column theColumn;

  public BSVWColumnCbImpl()
  {
    if(sE1Logger.isDebug())
    {
      sE1Logger.debug(JdeLogComponent.METADATA, "new BSVWColumnCbImpl", null, null, null);
    }

    theColumn = new Bob_Column();
  }

  /**
   * Keeps the given record itself, so changes made through this wrapper show in that record and in
   * any collection that holds it.
   */
  public BSVWColumnCbImpl(Bob_Column aColumn)
  {
    if(sE1Logger.isDebug())
    {
      sE1Logger.debug(JdeLogComponent.METADATA, "new BSVWColumnCbImpl( Bob_Column)", null, null, null);
    }

    theColumn = aColumn;
  }

  /** 
   * Returns the <code>String</code> representation of the object
   * str = IBSVWColumn : List of attributes and values
   * @return
   */
  public String toString()
  {
    return ReflectionBasedToStringHelper.toString("IBSVWColumn", this);
  }

  //----------------------------------
  // ICastorWrapper's abstraction
  //----------------------------------
  /** 
   * returns the underlying Castor Object.
   */
  public Object getCastorObject()
  {
    return theColumn;
  }

  //----------------------------------
  // IBSVWColumn's abstraction
  //----------------------------------
  /**
   * Column descriptor id.
   */
  public long getIdInstance()
  {
    return theColumn.getIdInstance();
  }

  public void setIdInstance(UnsignedInt id)
  {
    // A value equal to the default clears the field rather than storing it; any other value is
    // stored as a long.
    if( default_idInstance != id.toLong() )
    {
      theColumn.setIdInstance(id.toLong());
    }
    else
    {
      theColumn.deleteIdInstance();
    }
  }
  public int getBRequired()
  {
    return theColumn.getBRequired();
  }

  public void setBRequired(int required)
  {
    if( default_bRequired != required )
    {
      theColumn.setBRequired(required);
    }
    else
    {
      theColumn.deleteBRequired();
    }
    // a required column also carries the required bit in its flags
    if ( 0 != required )
    {
      // This runs after the required value is stored, so setIFlags also sees it as nonzero and ORs
      // the bit in again.
      setIFlags( getIFlags() | COL_ISREQUIRED );
    } 
  }

  public int getIFlags()
  {
    int retval = theColumn.getIFlags();
    // For example, with stored flags of 0 and required set to 1, this returns COL_ISREQUIRED even
    // though the record's own flags field lacks it.
    if ( 0 != getBRequired() )
    {
      retval |= COL_ISREQUIRED;
    }
    return retval;
  }

  public void setIFlags(int newVal)
  {
    if ( 0 != getBRequired() )
    {
      // The bit is added before the default comparison, so a required column's flags are compared
      // and stored with the bit already included.
      newVal |= COL_ISREQUIRED;
    } 
    if( default_iFlags != newVal )
    {
      theColumn.setIFlags(newVal );
    }
    else
    {
      theColumn.deleteIFlags();
    }
  }

  public int getNSeq()
  {
    return theColumn.getNSeq();
  }
  public void setNSeq(UnsignedShort nSeq)
  {
    theColumn.setNSeq(nSeq.toInt());
  }

  public void setSzTable(NID aNid)
  {
    theColumn.setSzTable(aNid.toString());
  }

  public NID getSzTable()
  {
    return NID.createNIDNoThrow(theColumn.getSzTable());
  }

  public NID getSzDict()
  {
    return NID.createNIDNoThrow(theColumn.getSzDict());
  }  
  
  public void setSzDict(NID aNid)
  {
    theColumn.setSzDict(aNid.toString());
  }

  public IBSVWColumnDDInfo getDDInfo(UserLoginInfo aUserLoginInfo)
  {
    // Each call asks the factory anew, and nothing is cached in this wrapper; the lookup key is
    // the dictionary NID as a string.
    return DbAccessFactory.createBSVWColumnDDInfo(
      this.getSzDict().toString(),
      aUserLoginInfo);
  }

}
