/*
 * Maps the TCRef structure onto a ByteBuffer: an int index followed by a pointer slot. Input and
 * output tables keep their table reference in this structure and resolve the index against an
 * array of loaded tables.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.tableConversion;

import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldLPVOID;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

/**
 * Implementation of the TCRef structure in the Table Conversion internal metadata data structure.
 * 
 */
public class TCRefBbImpl
	extends MDObjBbImpl
{
	private SpecFieldInt nIdx;	// index of the referenced table
	private SpecFieldLPVOID pData;

	public TCRefBbImpl( ByteBuffer bsrBuffer )
	{
		super( bsrBuffer );
		setupStructureAttributes();
	}

	protected Object getFieldValue( Field attribute )
		throws IllegalAccessException
	{
		return attribute.get( this );
	}

	protected void setupStructureAttributes()
	{
		ByteBuffer bsrBuffer = getSpecData();
		nIdx = new SpecFieldInt( bsrBuffer );
		pData = new SpecFieldLPVOID( bsrBuffer );
	}

	/**
	 * Package-private, so only the table-conversion classes in this package read and write the
	 * index.
	 */
	int getReference()
	{
		return nIdx.getValue();
	}

	void setReference( int id )
	{
		nIdx.setValue( id );
	}
}
