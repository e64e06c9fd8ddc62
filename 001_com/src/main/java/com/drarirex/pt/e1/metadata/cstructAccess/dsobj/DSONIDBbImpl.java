/*
 * Wraps a NID data structure object, a single name field, held in a spec ByteBuffer. The
 * constructor binds the field to the spec data and turns on illegal-XML-character scrubbing for
 * it. getName never returns null, and calcNeededBufferSize sizes the record through the base-class
 * helper.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.dsobj;

import com.drarirex.pt.e1.base.metadata.dsobj.DSONID;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldNID;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

/**
 * <code>DSONIDBbImpl</code> controls access to a
 * NID data structure object held in a ByteBuffer.
 * 
 */
public class DSONIDBbImpl extends MDObjBbImpl implements DSONID
{

	public static final IByteBufferDSOFactory myFactory = new IByteBufferDSOFactory()
	{
		public DataStructObject wrapDataStructObjectBbImpl(ByteBuffer data)
		{
			return new DSONIDBbImpl(data);
		}
	};

	public DSONIDBbImpl(ByteBuffer data)
	{
		super(data);
		setupStructureAttributes();
	}

	public NID getName()
	{
		NID nid = szName.getNID();
		// A null NID from the buffer is replaced by a one-space NID, so callers always get an
		// object.
		if (nid == null)
		{
			nid = new NID(" ");
		}
		return nid;
	}

	public void setName(final NID name)
	{
		szName.setNID(name);
	}

	protected void setupStructureAttributes()
	{
		ByteBuffer extData = getSpecData();
		szName = new SpecFieldNID(extData);
	    // Scrubbing is enabled as soon as the field is bound, before any read or write.
	    szName.enableIllegalXMLCharacterScrubber();
	}

    /**
     * Lets base-class code read the private field through reflection.
     */
    protected Object getFieldValue(Field field) throws IllegalAccessException {
        return field.get(this);
    }
    
	@Override
	public DataStructObjectRecordType getDSOType()
	{
		return DataStructObjectRecordType.NID;
	}

	public static int calcNeededBufferSize(int curOffset)
	{
		return getNeededBufferSize(DSONIDBbImpl.class, curOffset);
	}

    private SpecFieldNID szName;

}
