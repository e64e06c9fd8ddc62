/*
 * Maps one output-table record of a table conversion onto a ByteBuffer, made up of a table
 * reference followed by a short clear-table flag. One constructor reads existing data and resolves
 * the stored index against an array of loaded tables. The other builds new data and records the
 * owning table's index. Because the record has no variable-length parts, its buffer size depends
 * only on where it starts.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.tableConversion;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCOutputTable;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCTable;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldShort;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

/**
 * Implementation of the ITCOutputTable interface that stores data using
 * a ByteBuffer.
 */
@SuppressWarnings("synthetic-access")
public class TCOutputTableBbImpl
	extends MDObjBbImpl
	implements ITCOutputTable
{
	private static final E1Logger sE1Logger = JdeLog.getE1Logger(TCOutputTableBbImpl.class.getName());

	private TCRefBbImpl zTableRef;
	/**
	 * Stored as a short: 1 means clear and 0 means keep.
	 */
	private SpecFieldShort bClearTable;

	private TCTableBbImpl refTable;

	/**
	 * Constructor used when data is available
	 * @param bsrBuffer
	 * @param tableArray
	 */
	TCOutputTableBbImpl( ByteBuffer bsrBuffer, TCTableBbImpl[] tableArray )
		throws SerializationException
	{
		super( bsrBuffer );

		// Creates the field views first, so zTableRef can be read in the lookup below.
		setupStructureAttributes();

		try
		{
			// A stored index outside the array, including a negative one, is logged and rethrown
			// as UNKNOWN_TC_REF.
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
	 */
	TCOutputTableBbImpl( ByteBuffer bsrBuffer, TCTableBbImpl outTable, int tRef )
	{
		super( bsrBuffer );

		setupStructureAttributes();

		this.refTable = outTable;
		// Runs after setupStructureAttributes because zTableRef does not exist before it.
		zTableRef.setReference( tRef );
	}

	protected Object getFieldValue( Field attribute )
		throws IllegalAccessException
	{
		return attribute.get( this );
	}

	/**
	 * Initializes all buffer-based attributes.
	 */
	protected void setupStructureAttributes()
	{
		// The fields are created from the buffer in layout order: the reference, then the flag.
		ByteBuffer bsrBuffer = getSpecData();
		zTableRef = new TCRefBbImpl( bsrBuffer );
		bClearTable = new SpecFieldShort( bsrBuffer );
	}

	public ITCTable getTable()
	{
		return refTable;
	}

	public boolean clearTable()
	{
		// Only positive stored values read as true, so 0 and negative values both give false.
		return bClearTable.getValue() > 0;
	}

	public void setClearTable( boolean clearTable )
	{
		bClearTable.setValue( (short)(clearTable ? 1 : 0) );
	}

	/**
	 * Calculate size needed for the byte buffer.
	 */
	public static int calcNeededBufferSize( ITCOutputTable output, int i )
	{
		// The output argument is not read, because the size comes only from the class layout at
		// position i.
		return MDObjBbImpl.getNeededBufferSize( TCOutputTableBbImpl.class, i );
	}

	/**
	 * Only zTableRef is a nested structure here; every other field gives null.
	 */
	public static int[] getComplexTypeFieldAndAlignmentSize( Field field )
	{
		try
		{
			if (field.equals( TCOutputTableBbImpl.class.getDeclaredField("zTableRef") ))
			{
				return MDObjBbImpl.getStructureSizes( TCRefBbImpl.class );
			}
		}
		catch (NoSuchFieldException nsfe)
		{
			throw new AssertionError( "Could not find known attribute name!  Name of attribute could have changed." );
		}

		return null;
	}
}
