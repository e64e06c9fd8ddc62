package com.drarirex.pt.e1.metadata.cstructAccess.dsobj;

import com.drarirex.pt.e1.base.metadata.IDBREF;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOInputColumn;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.factory.DirectorUtilities;
import com.drarirex.pt.e1.metadata.cstructAccess.DBREFBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldInt;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

/**
 * <B>Description:</B>Represents an instance of columns in a "select", "insert" or "delete" DSO.
 * For example:<BR>
 * &nbsp;select<BR>
 * &nbsp;Columns: @<BR>
 * &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;  DATA ITEM ('IMLITM') @<BR>
 * &nbsp;From: @<BR>
 * &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;  RECORD ('F4101')<BR>
 *
 *
 */

public class DSOInputColumnBbImpl extends MDObjBbImpl implements DSOInputColumn
{
  //  ////////////////////////////////////////////////////////////////////////////
  /**
   * My byte buffer factory.
   */

  public static final IByteBufferDSOFactory myFactory
                                       = new IByteBufferDSOFactory()
                                         {
                                           /**
                                            * Factory implementation method.
                                            */
                                           public DataStructObject wrapDataStructObjectBbImpl(ByteBuffer buffer)
                                           {
                                             return new DSOInputColumnBbImpl(buffer);
                                           }
                                         };

  /////////////////////////////////////////////////////////////////////////////
  /*
    This is the structure.  We will save these values off for look up by name later on.
    * 
    * 
    * 	size_t	mlzStructSize;
	    DATA_SEQUENCE			nTableSeq;
	    DATA_SEQUENCE			nDataItemSeq;	// Data item sequence in the table
	    DATA_SEQUENCE     nMySeq;
	    IDT				      idEVDT;				// key value to eventparms
	    long				      lSysID;				// Tool Lib ID number of build tool lib 0 for hand built
	    DBREF				      zDbRef;
	    SYSTEMOBJ			    zSysObj;			// use this to get the systemobject info 
	    long            lSourceID;  // used by new import/export to remember what original SrcGuid is for update
	    String_PV       STRPV_WEBDETAILS;
	    long            eDataStructObjectRecordType;
	               
  */
  private SpecFieldInt nTableSeq;
  private SpecFieldInt nDataItemSeq;
  
  private DBREFBbImpl  zDbRef;

// TODO: Do we need to fill in the rest?

                                          

  /**
   * Constructs a new input column item.
   * @param aFormatBuff the buffer.
   */
  public DSOInputColumnBbImpl(ByteBuffer aFormatBuff)
  {
    // The buffer has to be stored by the superclass before setupStructureAttributes runs, because
    // that method reads it back through getSpecData().
    super(aFormatBuff);
    setupStructureAttributes();
  }
  
  /**
   * Returns identifier of the table sequence of the column for this
   * column instance.
   * @return Returns the table identifier of the column.
   */
  public int getTableSequence()
  {
    return nTableSeq.getValue();
  }

  /**
   * This method sets the table sequence value for this column instance.
   * @param aTableSequence The table sequence to set for this column.
   */
  public void setTableSequence( int aTableSequence )
  {
    nTableSeq.setValue( aTableSequence );
  }
  /**
   * Returns the data sequence in the table.
   * @return Returns the data sequence in the table.
   */
  public int getDataItemSequence()
  {
    return nDataItemSeq.getValue();
  }

  /**
   * This method sets the data sequence in the table.
   * @param aDataItemSequence The data sequence in the table.
   */
  public void setDataItemSequence( int aDataItemSequence )
  {
    nDataItemSeq.setValue( aDataItemSequence );
  }
  /**
   * Returns reference to the column in the table.
   * @return Returns reference to the column in the table.
   */
  public IDBREF getDBREF()
  {
    // This returns the wrapper this column holds, not a copy, so changes made through it land in
    // this column's spec data.
    return zDbRef;
  }

  /**
   * This method sets reference to the column in the table.
   * @param aDBREF a referene of the column in the table.
   */
  public void setDBREF( IDBREF aDBREF )
  {
    // Carry out a deep copy of the DBREF instance values.
    if (null!= aDBREF && aDBREF.isValid())
    {
        // The values are copied into the existing zDbRef and aDBREF itself is not kept, so later
        // changes to aDBREF do not reach this column.
        DirectorUtilities.copyDBREFs( getDBREF(),aDBREF );
        // A null or invalid reference clears the structure instead of storing null, so getDBREF()
        // keeps returning the same non-null wrapper.
        return;
    }
    
    // Otherwise, fall through to "null" equivalents values.
    zDbRef.clearStructure();
 
  }

  /**
   * This method identifies this DataStructObject as an DSOInputColumn.
   *
   * @return The enumerated value for the type of this DataStructObject.
   */
  public DataStructObjectRecordType getDSOType()
  {
    return (DataStructObjectRecordType.INPUTCOLUMN);
  }

  /**
   * Method to setup the structures for name based attribute lookup.
   */

  protected void setupStructureAttributes()
  {
    ByteBuffer aBB = getSpecData();

    // Each wrapper is built from the same buffer in turn, so this order must follow the field
    // order of the structure described above.
    this.nTableSeq       = new SpecFieldInt( aBB );
    this.nDataItemSeq    = new SpecFieldInt( aBB );
    this.zDbRef			     = new DBREFBbImpl( aBB );
  
    // Enable the default XML character scrubber.
    this.zDbRef.enableIllegalXMLCharacterScrubber();
  }


  /**
   * This method is needed to provides a way to use the
   * MDObjBbImpl as a standard Java bean.  Because the fields
   * for this class use a wrapper, the fields do not
   * return the actual values of the fields, but rather
   * return the field object (SpecInt or SpecBool).
   * @param aField Field to obtain actual field value for.
   * @return Returns the field value for the supplied field.
   */
  protected Object getFieldValue( Field aField ) throws IllegalAccessException
  {
    // This is declared in each class rather than inherited because reflective reads of private
    // fields pass the access check only when called from the declaring class.
    return aField.get( this );
  }

  /**
   * This method can be used by the caller to calculate the
   * needed buffer size to hold the structure.
   * @param aNumOfElements The number of occurrences of the structure.
   * @return Returns the needed buffer size.
   */
  public static int calcNeededBufferSize( int aNumOfElements )
  {
    return( getNeededBufferSize( DSOInputColumnBbImpl.class, aNumOfElements ) );
  }

  /**
   * Returns the structure sizes of the DBREF for the zDbRef field;
   * for any other field null is returned.
   * @param aField Complex type field for which to determine
   *               alignment size.
   * @return Returns the structure sizes of the DBREF for the zDbRef
   * field, otherwise null.
   */
  public static int[] getComplexTypeFieldAndAlignmentSize( Field aField )
  {
    // The field is matched by its name string, so renaming zDbRef makes every call end in the
    // AssertionError below.
    try
    {
      // Check the zDBREF Object
      if( aField.equals( DSOInputColumnBbImpl.class.getDeclaredField("zDbRef") ) )
      {
        return( getStructureSizes( DBREFBbImpl.class ) );
      }

    }
    catch( NoSuchFieldException nsfe )
    {
      // Error condition
      throw new AssertionError("Could not find known attribute name!  Name of attribute could have changed.");
    }
    // Every other field, including the int wrappers, gets null, meaning it has no complex-type
    // size.
    return null;
  }
}
