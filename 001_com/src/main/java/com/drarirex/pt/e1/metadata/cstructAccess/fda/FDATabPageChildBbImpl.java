package com.drarirex.pt.e1.metadata.cstructAccess.fda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.factory.fda.FDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecordKey;
import com.drarirex.pt.e1.base.metadata.fda.IFDATabPageChild;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldNID;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUShort;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

/**
 * FDA Tab Page Child structure being implemented as a view over a ByteBuffer.
 * 
 */
public class FDATabPageChildBbImpl extends MDObjBbImpl implements IFDATabPageChild {
	private static final E1Logger sE1Logger = JdeLog.getE1Logger(FDATabPageChildBbImpl.class.getName());

	/**
	 * FDA record type represented by this class.
	 */
	static final IFDARecord.FDARecordTypes MY_TYPE = IFDARecord.FDARecordTypes.DR_TABPAGECHILD;
	/**
	 * Factory instance for creating objects of this type based on an avaiable
	 * buffer but with much less information initially available than the full
	 * constructor.
	 */
	static final IFDABbImplFactory myFactory = new IFDABbImplFactory() {

		// The cast is unchecked, so a record that is not an IFDATabPageChild fails here with a
		// ClassCastException.
		public FDARecordBuilder createMetadataBuilder(IFDARecord record) {
			return new FDATabPageChildBuilderBbImpl((IFDATabPageChild) record);
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * com.drarirex.pt.e1.metadata.cstructAccess.fda.IFDABbImplFactory#
		 * calcNeededBufferSizeForFDARecord
		 * (com.drarirex.pt.e1.base.metadata.fda.IFDARecord , int)
		 */
		public int calcNeededBufferSizeForFDARecord(IFDARecord record, int additionalSize) {
			// The size comes only from this class's field layout plus additionalSize. The record
			// argument is not consulted.
			return MDObjBbImpl.getNeededBufferSize(FDATabPageChildBbImpl.class, additionalSize);
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * com.drarirex.pt.e1.metadata.cstructAccess.fda.IFDABbImplFactory#
		 * createFDARecordBbImpl(java.nio.ByteBuffer,
		 * com.drarirex.pt.e1.base.metadata.fda.IFDARecord)
		 */
		public IFDARecord createFDARecordBbImpl(ByteBuffer metadataBuffer, IFDARecord configRecord) {
			// configRecord is ignored, so create and wrap behave the same. The buffer is mapped as
			// it is, and this class clears or sets nothing in it.
			return new FDATabPageChildBbImpl(metadataBuffer);
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * com.drarirex.pt.e1.metadata.cstructAccess.fda.IFDABbImplFactory
		 * #wrapFDARecordBbImpl(java.nio.ByteBuffer)
		 */
		public IFDARecord wrapFDARecordBbImpl(ByteBuffer metadataBuffer) {
			return new FDATabPageChildBbImpl(metadataBuffer);
		}
	};

	private SpecFieldNID formName = null;
	private SpecFieldUInt tabControlObjectId = null; // ID of Tab Control on
														// parent
	private SpecFieldUShort pageNumber = null; // Page number within Tab Control
												// in parent
	private SpecFieldUInt sequenceNumber = null; // New position # within array
													// for page
	private SpecFieldUInt childObjectId = null; // objectID of child
	private SpecFieldUInt objectId = null; // this TabPageChild's ID
	private FDACGOverrideBbImpl cgOverride = null;
	private SpecFieldUInt flags = null;

	/**
	 * Constructor for this object that takes a byte buffer.
	 * 
	 * @param dataBuf
	 *            The ByteBuffer
	 */
	private FDATabPageChildBbImpl(ByteBuffer dataBuf) {
		super(dataBuf);
		// This call sits here, after super() returns, because the "= null" field initializers run
		// only after the superclass constructor finishes. Any field set from inside that
		// constructor would be reset to null.
		setupStructureAttributes();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl#getFieldValue
	 * (java.lang.reflect.Field)
	 */
	@Override
	protected Object getFieldValue(Field field) throws IllegalAccessException {
		// This is overridden per class because Field.get checks access against the calling class.
		// Only code declared here can read these private fields without setAccessible.
		return field.get(this);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl#setupStructureAttributes
	 * ()
	 */
	@Override
	protected void setupStructureAttributes() {
		// Fields are mapped in the order they are created here, and that order must match the
		// record layout. Inserting, moving or removing a line shifts every field after it.
		ByteBuffer bb = getSpecData();
		formName = new SpecFieldNID(bb);
		tabControlObjectId = new SpecFieldUInt(bb);
		pageNumber = new SpecFieldUShort(bb);
		sequenceNumber = new SpecFieldUInt(bb);
		childObjectId = new SpecFieldUInt(bb);
		objectId = new SpecFieldUInt(bb);
		cgOverride = new FDACGOverrideBbImpl(bb, FDACGOverrideBbImpl.CGOVerrideReservedBbImpl.class);
		flags = new SpecFieldUInt(bb);
	}

	/**
	 * Returns an integer array containing the size and alignment information
	 * about the complex (more specifically, byte-buffer mapped) type whose
	 * Field representation is passed in.
	 * 
	 * @param field
	 *            Field object representing complex field in this class for
	 *            which size and alignment information is sought.
	 * @return int[] with two entries, where the first entry is the size of the
	 *         complex type, and the second entry is the alignment size of the
	 *         complex type. Null will be returned if the field object does not
	 *         represent a recognizable complex type.
	 */
	public static int[] getComplexTypeFieldAndAlignmentSize(Field field) {
		// TODO: This is not very adaptable
		try {
			// The field is matched by its declared name, so renaming cgOverride makes every call
			// end in the AssertionError below. All other fields yield null.
			if (field.equals(FDATabPageChildBbImpl.class.getDeclaredField("cgOverride"))) {
				return MDObjBbImpl.getStructureSizes(FDACGOverrideBbImpl.class);
			}
		} catch (NoSuchFieldException e) {
			throw new AssertionError("Could not find known attribute name!  Name of attribute could have changed.");
		}
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.drarirex.pt.e1.base.metadata.fda.IFDARecord#getRecordType
	 * ()
	 */
	public FDARecordTypes getRecordType() {
		return MY_TYPE;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.drarirex.pt.e1.base.metadata.fda.IFDARecord#getKeyInfo()
	 */
	public IFDARecordKey getKeyInfo() {
		// Unlike a tab page, which uses zero, a child uses its sequence number as key element 4.
		// Children under the same form, tab control and page are therefore told apart by sequence.
		// The getters are called on each read.
		return new IFDARecordKey() {
			public UnsignedInt getKeyElement2() {
				return getTabControlObjectId();
			}

			public UnsignedInt getKeyElement4() {
				return getSequenceNumber();
			}

			public NID getKeyElement1() {
				return getFormName();
			}

			public UnsignedShort getKeyElement3() {
				return getPageNumber();
			}
		};
	}

	public NID getFormName() {
		return formName.getNID();
	}

	public void setFormName(NID newFormName) {
		// Null is rejected before the buffer is touched, so the stored value stays unchanged.
		if (null == newFormName)
			throw new IllegalArgumentException("Form Name should not be null");
		formName.setNID(newFormName);
	}

	public UnsignedInt getTabControlObjectId() {
		return new UnsignedInt(tabControlObjectId.getValue());
	}

	public void setTabControlObjectId(UnsignedInt newTabControlObjectId) {
		if (null == newTabControlObjectId)
			throw new IllegalArgumentException("Tab Control Object Id should not be null");
		tabControlObjectId.setValue(newTabControlObjectId.toLong());
	}

	public UnsignedShort getPageNumber() {
		return new UnsignedShort(pageNumber.getValue());
	}

	public void setPageNumber(UnsignedShort newPageNumber) {
		if (null == newPageNumber)
			throw new IllegalArgumentException("Page Number should not be null");
		pageNumber.setValue(newPageNumber.toInt());
	}

	public UnsignedInt getSequenceNumber() {
		return new UnsignedInt(sequenceNumber.getValue());
	}

	public void setSequenceNumber(UnsignedInt newSequenceNumber) {
		if (null == newSequenceNumber)
			throw new IllegalArgumentException("Sequence Number should not be null");
		sequenceNumber.setValue(newSequenceNumber.toLong());
	}

	public UnsignedInt getChildObjectId() {
		return new UnsignedInt(childObjectId.getValue());
	}

	public void setChildObjectId(UnsignedInt newChildObjectId) {
		if (null == newChildObjectId)
			throw new IllegalArgumentException("Child Object Id should not be null");
		childObjectId.setValue(newChildObjectId.toLong());
	}
}
