/*
 * Wraps an output column data structure object held in a spec ByteBuffer: a table sequence, a data
 * item sequence and an embedded DBREF, bound in that order. The two sequences are read and written
 * as ints through their spec fields. The DBREF is a wrapper over the same buffer, so setDBREF
 * copies values into it rather than replacing it. Because the DBREF is a composite field,
 * getComplexTypeFieldAndAlignmentSize supplies its sizes when the base-class helper in
 * calcNeededBufferSize works out the record size.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.dsobj;

import com.drarirex.pt.e1.base.metadata.IDBREF;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOOutputColumn;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.factory.DirectorUtilities;
import com.drarirex.pt.e1.metadata.cstructAccess.DBREFBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldInt;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

/**
 * <code>DSOOutputColumnBbImpl</code> controls access to an
 * output column data structure object held in a ByteBuffer.
 * 
 */
public class DSOOutputColumnBbImpl extends MDObjBbImpl implements DSOOutputColumn
{
	public static final IByteBufferDSOFactory myFactory = new IByteBufferDSOFactory()
	{
		public DataStructObject wrapDataStructObjectBbImpl(ByteBuffer data)
		{
			return new DSOOutputColumnBbImpl(data);
		}
	};

	public DSOOutputColumnBbImpl(ByteBuffer data)
	{
		super(data);
		setupStructureAttributes();
	}

	public int getDataItemSequence()
	{
		return nDataItemSeq.getValue();
	}

	public void setDataItemSequence(int seq)
	{
		nDataItemSeq.setValue(seq);
	}

	public DataStructObjectRecordType getDSOType()
	{
		return DataStructObjectRecordType.OUTPUTCOLUMN;
	}

	public int getTableSequence()
	{
		return nTableSeq.getValue();
	}

	public void setTableSequence(int tableSequence)
	{
		nTableSeq.setValue(tableSequence);
	}

	public IDBREF getDBREF()
	{
		// Returns the live wrapper, so changes made through it go straight to the buffer.
		return zDbRef;
	}

	public void setDBREF(IDBREF dbRef)
	{
		// A null or invalid reference is ignored without error; otherwise its values are copied
		// into the existing wrapped DBREF.
		if((dbRef!=null) && (dbRef.isValid()))
		    DirectorUtilities.copyDBREFs(getDBREF(), dbRef);
	}

	protected void setupStructureAttributes()
	{
		ByteBuffer extData = getSpecData();
		nTableSeq = new SpecFieldInt(extData);
		nDataItemSeq = new SpecFieldInt(extData);
		// The DBREF wrapper is bound after the two ints, at the buffer position they leave.
		zDbRef = new DBREFBbImpl(extData);
	}

    protected Object getFieldValue(Field field) throws IllegalAccessException {
        return field.get(this);
    }
    
    public static int calcNeededBufferSize(int curOffset) 
    {
        return getNeededBufferSize(DSOOutputColumnBbImpl.class, curOffset);
    }

    /**
     * Returns the DBREF structure sizes for the zDbRef field and null for any other field.
     */
    public static int[] getComplexTypeFieldAndAlignmentSize(Field field)
    {
        try
        {
            // The field is looked up by name, so renaming zDbRef makes this throw an
            // AssertionError.
            Field dbRefField = DSOOutputColumnBbImpl.class.getDeclaredField("zDbRef");
            if(field.equals(dbRefField))  return getStructureSizes(DBREFBbImpl.class);
        }
        catch(NoSuchFieldException e)
        {
            throw new AssertionError("Could not find known attribute name!  Name of attribute could have changed.");
        }
        return null;
    }
	private SpecFieldInt nTableSeq;
	private SpecFieldInt nDataItemSeq;
	private DBREFBbImpl zDbRef;
}
