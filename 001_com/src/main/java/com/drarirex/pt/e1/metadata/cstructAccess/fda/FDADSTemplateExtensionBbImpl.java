/*
 * Gives field access to a DS template extension record held in a ByteBuffer. Construction first
 * maps the fixed fields over the spec data in turn, ending with the item count, and then fills the
 * DS item array. Wrapping reads itemCount items from the buffer. Creating from a template builds
 * one new item per template item and writes the count back. The static factory ties wrapping,
 * creation, size calculation and builder creation together, and the record key is formed from form
 * name, control id, event id and child subform proxy id.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.fda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.fda.FDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.fda.IFDADSTemplateExtension;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecordKey;
import com.drarirex.pt.e1.base.metadata.gbrspec.IDSItem;
import com.drarirex.pt.e1.base.metadata.types.DataTypeUtilities;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;
import com.drarirex.pt.e1.metadata.cstructAccess.ByteBuffUtilities;
import com.drarirex.pt.e1.metadata.cstructAccess.DSItemBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldNID;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldShort;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUShort;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public class FDADSTemplateExtensionBbImpl extends MDObjBbImpl implements IFDADSTemplateExtension 
{
	private static final E1Logger sE1Logger = JdeLog.getE1Logger(FDADSTemplateExtensionBbImpl.class.getName());

	static final FDARecordTypes MY_TYPE = FDARecordTypes.DR_DS;

	/**
	 * calcNeededBufferSizeForFDARecord gives the byte count for the header, the item array and
	 * every item body, which a buffer passed to createFDARecordBbImpl for the same record has to
	 * hold.
	 */
	static final IFDABbImplFactory myFactory = new IFDABbImplFactory()
	{
		public IFDARecord wrapFDARecordBbImpl(ByteBuffer bb) throws SerializationException
		{
			return new FDADSTemplateExtensionBbImpl(bb);
		}

		public IFDARecord createFDARecordBbImpl(ByteBuffer bb, IFDARecord FDARecord) 
			throws SerializationException
		{
			return new FDADSTemplateExtensionBbImpl(bb, FDARecord);
		}

		public int calcNeededBufferSizeForFDARecord(IFDARecord FDARecord, int startPos)
		{
			return calcNeededBufferSize((IFDADSTemplateExtension) FDARecord, startPos);
		}

		public FDARecordBuilder createMetadataBuilder(IFDARecord record)
		{
			return (FDARecordBuilder) new FDADSTemplateExtensionBuilderBbImpl((IFDADSTemplateExtension) record);
		}
	};

	private SpecFieldNID formName = null;
	private SpecFieldUInt controlId = null;
	private SpecFieldUShort eventId = null;
	private SpecFieldUInt childSubformProxyId = null;
	/**
	 * the following are fields that are used when this object is part of a
	 * style class format. We don't use them at this point.
	 */
	private SpecFieldNID formTo = null;
	private SpecFieldNID applicationTo = null;
	private SpecFieldUInt styleFrom = null;
	private SpecFieldUInt styleTo = null;

	private SpecFieldShort itemCount = null;
	// These fields are part of the TRANSFER structure, but are allWays set to
	// Zero, so we don't use them in this code.
	private SpecFieldUInt hyperTextId = null;
	private SpecFieldUShort hyperSeq = null;
	private DSItemBbImpl[] dsItems = null;

	/**
	 * Creates a new record from a template; FDARecord must be a non-null IFDADSTemplateExtension,
	 * because setupEmptyCollections reads its DS items right after the header fields are mapped.
	 */
	private FDADSTemplateExtensionBbImpl(ByteBuffer bb, IFDARecord FDARecord) throws SerializationException
	{
		super(bb);
		setupStructureAttributes(FDARecord);
		setupEmptyCollections((IFDADSTemplateExtension) FDARecord);
	}

	/**
	 * Wraps existing bytes: the header is mapped first so that itemCount is known before the items
	 * are read.
	 */
	private FDADSTemplateExtensionBbImpl(ByteBuffer bb) throws SerializationException
	{
		super(bb);
		setupStructureAttributes(null);
		setupPopulatedCollections();
	}

	@Override
	protected Object getFieldValue(Field f) throws IllegalAccessException
	{
		return f.get(this);
	}

	/**
	 * Both constructors call the overload that takes a record, so this no-argument form is blocked
	 * with an Error.
	 */
	@Override
	protected void setupStructureAttributes()
	{
		throw new Error(
				"Do not call setupStructureAttributes() in this class.  see overload of this method.");
	}

	/**
	 * Each SpecField is constructed in turn on the same spec buffer, so this sequence must follow
	 * the stored layout and moving a line shifts every later field; itemCount is mapped here,
	 * before either collection setup runs.
	 */
	protected void setupStructureAttributes(IFDARecord FDARecord)
	{
		ByteBuffer specBuff = getSpecData();
		formName = new SpecFieldNID(specBuff);
		controlId = new SpecFieldUInt(specBuff);
		eventId = new SpecFieldUShort(specBuff);
		childSubformProxyId = new SpecFieldUInt(specBuff);
		/**
		 * the following are fields that are used when this object is part of a
		 * style class format. We don't use them at this point.
		 */
		formTo = new SpecFieldNID(specBuff);
		applicationTo = new SpecFieldNID(specBuff);
		styleFrom = new SpecFieldUInt(specBuff);
		styleTo = new SpecFieldUInt(specBuff);

		itemCount = new SpecFieldShort(specBuff);
		// These fields are part of the TRANSFER structure, but are allWays set
		// to Zero, so we don't use them in this code.
		hyperTextId = new SpecFieldUInt(specBuff);
		hyperSeq = new SpecFieldUShort(specBuff);

		dumpFieldValues();
	}

	private void setupPopulatedCollections() throws SerializationException
	{
		ByteBuffer specBuff = getSpecData();
		// The array length is itemCount, so a count of zero gives an empty array and reads no
		// items; each DSItemBbImpl is constructed in turn on the same spec buffer.
		dsItems = new DSItemBbImpl[itemCount.getValue()];
		for (int i = 0; i < itemCount.getValue(); ++i)
		{
			dsItems[i] = new DSItemBbImpl(specBuff);
		}
	}

	private void setupEmptyCollections(IFDADSTemplateExtension FDARecord) 
		throws SerializationException
	{
		// The array takes the template's item count, and each new DSItemBbImpl below is built from
		// the matching template item.
		dsItems = new DSItemBbImpl[FDARecord.getDSItems().size()];

		// Template objects will create underlying DSItemBbImpl objects anew
		Iterator<IDSItem> items = FDARecord.getDSItems().iterator();
		ByteBuffer specBB = this.getSpecData();
		// insertPoint is a separate duplicate whose position is moved past the room
		// getNeededBufferSizeForArray reserves for dsItems.length items, and each new item
		// receives both the spec buffer and this insert point; for example, a spec position of 100
		// with an array size of 24 puts the insert point at 124.
		ByteBuffer insertPoint = ByteBuffUtilities.DuplicateBuffer(specBB);
		insertPoint.position(specBB.position()
				+ getNeededBufferSizeForArray(dsItems.length,
						DSItemBbImpl.class, specBB.position()));

		int count = 0;
		while (items.hasNext())
		{
			dsItems[count++] = new DSItemBbImpl(specBB, items.next(), 
				insertPoint);
		}

		// The stored count is taken from the array length so it matches the items just created;
		// three template items store 3.
		itemCount.setValue((short) dsItems.length);
	}

	public static int[] getComplexTypeFieldAndAlignmentSize(Field f)
	{
		return null;
	}

	/**
	 * The header is sized at startPos and the body at the position right after it, because both
	 * sizes take their starting position; for example, startPos 0 with a 40-byte header sizes the
	 * body from 40.
	 */
	public static int calcNeededBufferSize(IFDADSTemplateExtension FDARecord, int startPos)
	{
		int result = calcNeededBufferSizeForHeader(startPos);
		result += calcNeededBufferSizeForBody(FDARecord, startPos + result);
		return result;
	}

	public static int calcNeededBufferSizeForHeader(int startPos)
	{
		return getNeededBufferSize(FDADSTemplateExtensionBbImpl.class, startPos);
	}
	
	/**
	 * @param DSTEObject
	 * @param startPos
	 * @return The number of bytes required for the internal data. 
	 */
	public static int calcNeededBufferSizeForBody(IFDADSTemplateExtension DSTEObject, int startPos)
	{
		// The body is the array region for all items followed by each item's body, each sized at
		// the running offset; with two items and an array region of a bytes, the second item is
		// sized from startPos plus a plus the first item's body.
		int result = MDObjBbImpl.getNeededBufferSizeForArray(DSTEObject.getDSItems()
				.size(), DSItemBbImpl.class, startPos);
		for (IDSItem item : (Collection<IDSItem>) DSTEObject.getDSItems())
		{
			result += DSItemBbImpl.calcNeededBufferSizeForBody(item, startPos + result);
		}
		return result;
	}

	public FDARecordTypes getRecordType()
	{
		return MY_TYPE;
	}

	/**
	 * The anonymous key calls the getters each time an element is requested, so it reflects later
	 * setter calls rather than a snapshot.
	 */
	public IFDARecordKey getKeyInfo()
	{
		IFDARecordKey result = new IFDARecordKey()
		{
			public NID getKeyElement1()
			{
				return getFormName();
			}

			public UnsignedInt getKeyElement2()
			{
				return getControlId();
			}

			public UnsignedShort getKeyElement3()
			{
				return getEventId();
			}

			public UnsignedInt getKeyElement4()
			{
				return getChildSubformProxyId();
			}

		};

		return result;
	}

	public NID getFormName()
	{
		return formName.getNID();
	}

	public void setFormName(NID nid)
	{
		if (null == nid)
			throw new IllegalArgumentException("Form name should not be null");
		formName.setNID(nid);
	}

	public UnsignedInt getControlId()
	{
		return new UnsignedInt(controlId.getValue());
	}

	public void setControlId(UnsignedInt uiControlID)
	{
		controlId.setValue(DataTypeUtilities.unsignedIntToLong(uiControlID));
	}

	public UnsignedShort getEventId()
	{
		return new UnsignedShort(eventId.getValue());
	}

	/**
	 * A null event id stores 272; any other value is converted to an int and stored.
	 */
	public void setEventId(UnsignedShort eid)
	{
		if (null == eid)
			eventId.setValue(272);
		else
			eventId.setValue(DataTypeUtilities.unsignedShortToInt(eid));
	}

	public UnsignedInt getChildSubformProxyId()
	{
		return new UnsignedInt(childSubformProxyId.getValue());
	}

	public void setChildSubformProxyId(UnsignedInt childSubform)
	{
		childSubformProxyId.setValue(DataTypeUtilities.unsignedIntToLong(childSubform));
	}

	/**
	 * Arrays.asList gives a fixed-size list view over dsItems, so set on the list writes into the
	 * array, while add or remove throws UnsupportedOperationException.
	 */
	public Collection getDSItems()
	{
		return Arrays.asList(dsItems);
	}
}
