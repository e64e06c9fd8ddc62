/*
 * Maps one input-table record of a table conversion onto a ByteBuffer: a table reference, a sort
 * array whose item count sets how many sequence-info records follow, a criteria pointer slot, a
 * selection array, and an optional criteria header. One constructor reads existing data and
 * resolves the stored table index against an array of loaded tables. The other builds new data
 * from an ITCInputTable and records the owning table's index. setupStructureAttributes creates
 * each field from the shared buffer in layout order, and calcNeededBufferSize adds up the same
 * pieces in the same order so the buffer can be sized before building.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.tableConversion;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.ICriteriaHeader;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCInputTable;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCTable;
import com.drarirex.pt.e1.metadata.cstructAccess.CriteriaHeaderBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.SequenceInfoBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldLPVOID;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collection;

@SuppressWarnings("synthetic-access")
public class TCInputTableBbImpl
	extends MDObjBbImpl
	implements ITCInputTable
{
	private static final E1Logger sE1Logger = JdeLog.getE1Logger(TCInputTableBbImpl.class.getName());

	/**
	 * Holds the index of the referenced table; the data constructor uses it to pick refTable out
	 * of the table array.
	 */
	private TCRefBbImpl zTableRef;
	/**
	 * Only its item count is used here, as the number of SequenceInfoBbImpl records created after
	 * the header fields.
	 */
	private TCArrayBbImpl aSort;
	/**
	 * A value above zero marks that a criteria header follows the sequence records; the build path
	 * writes 1 as that marker.
	 */
	private SpecFieldLPVOID zSelect_pCritObj;
	private TCArrayBbImpl zSelect_aSelect;
	private CriteriaHeaderBbImpl criteria;
	private SequenceInfoBbImpl[] seqInfo;

	/**
	 * The table object behind zTableRef, either looked up by index or handed in by the owning
	 * table.
	 */
	private TCTableBbImpl refTable;

	/**
	 * Constructor used when data is available
	 * @param bsrBuffer
	 * @param tableArray
	 */
	TCInputTableBbImpl( ByteBuffer bsrBuffer, TCTableBbImpl[] tableArray )
		throws SerializationException
	{
		super( bsrBuffer );

		setupStructureAttributes( null );

		try
		{
			// Any stored index outside the array, for example 3 when only three tables were loaded
			// (indexes 0 to 2), lands in the catch below. It is logged and rethrown as
			// UNKNOWN_TC_REF.
			refTable = tableArray[ zTableRef.getReference() ];
		}
		catch (ArrayIndexOutOfBoundsException aioobe)
		{
			StringBuffer msg = new StringBuffer(286);
			msg.append( "Could not find the table with sequence ID, " );
			msg.append( zTableRef.getReference() );
			msg.append( ".  Cannot load Table Conversion." );
			sE1Logger.severe(JdeLogComponent.METADATA, msg.toString(), null, null, aioobe);

			throw new SerializationException( SerializationException.ErrorCode.UNKNOWN_TC_REF, aioobe );
		}
	}

	/**
	 * Constructor used when building new table
	 * @param bsrBuffer ByteBuffer to store data in.
	 * @param outTable Owning table 
	 * @param tRef Internal reference of the owning table
	 * @param input Input table to build
	 */
	TCInputTableBbImpl( ByteBuffer bsrBuffer, TCTableBbImpl outTable, int tRef, ITCInputTable input )
		throws SerializationException
	{
		super( bsrBuffer );

		// Must run before zTableRef is used, because zTableRef is only created inside this call.
		setupStructureAttributes( input );
		this.refTable = outTable;
		zTableRef.setReference( tRef );
	}

	/**
	 * Returns the given field of this object by reflection.
	 */
	protected Object getFieldValue( Field attribute )
		throws IllegalAccessException
	{
		return attribute.get( this );
	}

	/**
	 * This is a filler method so we can implement the abstract method.
	 * You should call <code>setupStructureAttributes(ITCInputTable)</code> instead!
	 */
	protected void setupStructureAttributes()
	{
		// Always throws, since this class needs the input-table argument to set up its fields.
		throw new Error("Do not call this method.  Call the overloaded version instead.");
	}

	/**
	 * Initializes all buffer-based attributes.  
	 */
	protected void setupStructureAttributes( ITCInputTable input )
		throws SerializationException
	{
		ByteBuffer bsrBuffer = getSpecData();
		zTableRef = new TCRefBbImpl( bsrBuffer );
		aSort = new TCArrayBbImpl( bsrBuffer );
		zSelect_pCritObj = new SpecFieldLPVOID( bsrBuffer );
		zSelect_aSelect = new TCArrayBbImpl( bsrBuffer );
		int numSeq;

		// When building, the sequence count comes from the input and is written into the buffer.
		// When reading, it comes back from the buffer.
		if (input != null)
		{
			numSeq = input.getSequencing().size();
			aSort.setNumOfItems( numSeq );
		}
		else
		{
			numSeq = aSort.getNumOfItems();
		}

		seqInfo = new SequenceInfoBbImpl[ numSeq ];

		// The sequence records are created right after the four header fields, one for each sort
		// item; with zero items none are created.
		for (int i=0; i<numSeq; i++)
		{
			seqInfo[i] = new SequenceInfoBbImpl( bsrBuffer );
		}

		// Build path: a criteria header is written only when the input has one. Otherwise the
		// marker is left as it is.
		if (input != null)	// should we instantiate object?
		{
			ICriteriaHeader criteria = input.getCriteriaHeader();

			if (criteria != null)
			{
				this.criteria = new CriteriaHeaderBbImpl( bsrBuffer, criteria );
				zSelect_pCritObj.setValue( 1L );
			}
		}
		else	// if input is null then we need to figure out what to do
		{
			// Read path: the header is parsed only when the marker is positive, so zero or a
			// negative value leaves criteria null.
			if (zSelect_pCritObj.getValue() > 0L)
			{
				this.criteria = new CriteriaHeaderBbImpl( bsrBuffer );
			}
		}
	}

	/**
	 * Calculate size needed for the byte buffer.
	 */
	public static int calcNeededBufferSize( ITCInputTable input, int offset )
	{
		// get the size for the table
		int tableSize = MDObjBbImpl.getNeededBufferSize( TCInputTableBbImpl.class, offset );

		// account for sequence info
		tableSize += 	MDObjBbImpl.getNeededBufferSizeForArray(
								input.getSequencing().size(),
								SequenceInfoBbImpl.class,
								offset + tableSize );

		// Each part is sized at its absolute position (offset plus the size so far), so alignment
		// padding between parts is counted.
		ICriteriaHeader criteria = input.getCriteriaHeader();
		if (criteria != null)
		{
			tableSize += CriteriaHeaderBbImpl.calcNeededBufferSize( criteria, offset + tableSize );
		}

		return tableSize;
	}

	/**
	 * Returns the size and alignment of the fields that hold nested structures, and null for every
	 * other field. If a listed field name is not declared, it throws AssertionError.
	 */
	public static int[] getComplexTypeFieldAndAlignmentSize( Field field )
	{
		try
		{
			if (field.equals( TCInputTableBbImpl.class.getDeclaredField("zTableRef" ) ) )
			{
				return MDObjBbImpl.getStructureSizes( TCRefBbImpl.class );
			}
			else if (field.equals( TCInputTableBbImpl.class.getDeclaredField( "aSort" ) ) || 
					 field.equals( TCInputTableBbImpl.class.getDeclaredField( "zSelect_aSelect" )))
			{
				return MDObjBbImpl.getStructureSizes( TCArrayBbImpl.class );
			}
		}
		catch (NoSuchFieldException nsfe)
		{
			throw new AssertionError( "Could not find known attribute name!  Name of attribute could have changed." );
		}

		return null;
	}

	public ITCTable getTableRef()
	{
		return refTable;
	}

	public void createCriteriaHeader()
	{
		
	}

	public void removeCriteriaHeader()
	{
		
	}

	public ICriteriaHeader getCriteriaHeader()
	{
		return criteria;
	}

	/**
	 * Arrays.asList gives a fixed-size list backed by seqInfo.
	 */
	public Collection getSequencing()
	{
		return Arrays.asList( seqInfo );
	}
}
