/*
 * Wraps a data structure member record held in a spec ByteBuffer: an unsigned item ID followed by
 * a template name NID. The constructor wraps the buffer and then binds both fields to it in that
 * order. The getters and setters read and write through those fields. calcNeededBufferSize passes
 * this class to the base-class sizing helper, and getFieldValue gives the base class reflective
 * access to the private fields.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.dsobj;

import com.drarirex.pt.e1.base.metadata.dsobj.DSOMember;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldNID;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

public class DSOMemberBbImpl extends MDObjBbImpl implements DSOMember
{
		public static final IByteBufferDSOFactory myFactory = new IByteBufferDSOFactory()
		{
			public DataStructObject wrapDataStructObjectBbImpl(ByteBuffer data)
			{
				return new DSOMemberBbImpl(data);
			}
		};

		public DSOMemberBbImpl(ByteBuffer data)
		{
			super(data);
			// Runs after super so that getSpecData returns the buffer; the fields are bound in the
			// order they are stored.
			setupStructureAttributes();
		}

		public UnsignedInt getItemID()
		{
			// Builds a new UnsignedInt from the stored value on every call, so changing it does
			// not write back; setItemID is the way to write.
			return new UnsignedInt(idItem.getValue());
		}

		public void setItemID(final UnsignedInt id)
		{
			idItem.setValue(id.toLong());
		}

		public NID getTemplateName()
		{
			return szTmplName.getNID();
		}

		public void setTemplateName(final NID name)
		{
			szTmplName.setNID(name);
		}

		public DataStructObjectRecordType getDSOType()
		{
			return DataStructObjectRecordType.DATASTRUCTMEMBER;
		}

	    protected void setupStructureAttributes()
	    {
	        ByteBuffer extData=getSpecData();
	        idItem = new SpecFieldUInt(extData);
	        szTmplName = new SpecFieldNID(extData);
	    }

	    /**
	     * Lets base-class code read this class's private fields through reflection.
	     */
	    protected Object getFieldValue(Field field) throws IllegalAccessException {
	        return field.get(this);
	    }
	    
	    public static int calcNeededBufferSize(int curOffset) 
	    {
	        return getNeededBufferSize(DSOMemberBbImpl.class, curOffset);
	    }	

	    private SpecFieldUInt idItem;
	    private SpecFieldNID szTmplName;
}
