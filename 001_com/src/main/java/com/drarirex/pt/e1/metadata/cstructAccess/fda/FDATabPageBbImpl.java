package com.drarirex.pt.e1.metadata.cstructAccess.fda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.factory.fda.FDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecordKey;
import com.drarirex.pt.e1.base.metadata.fda.IFDATabPage;
import com.drarirex.pt.e1.base.metadata.types.DataTypeUtilities;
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
 * FDA JDF Tab Page structure being implemented as a view over a ByteBuffer.
 * 
 */
public class FDATabPageBbImpl extends MDObjBbImpl implements IFDATabPage {
	private static final E1Logger sE1Logger = JdeLog.getE1Logger(FDATabPageBbImpl.class.getName());
	/**
	 * FDA record type represented by this class.
	 */
	static final IFDARecord.FDARecordTypes MY_TYPE = IFDARecord.FDARecordTypes.DR_TABPAGE;
	/**
	 * Factory instance for creating objects of this type based on an avaiable
	 * buffer but with much less information initially available than the full
	 * constructor.
	 */
	static final IFDABbImplFactory myFactory = new IFDABbImplFactory() {

		// The cast is unchecked, so a record that is not an IFDATabPage fails here with a
		// ClassCastException.
		public FDARecordBuilder createMetadataBuilder(IFDARecord record) {
			return new FDATabPageBuilderBbImpl((IFDATabPage) record);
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
			return MDObjBbImpl.getNeededBufferSize(FDATabPageBbImpl.class, additionalSize);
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
			return new FDATabPageBbImpl(metadataBuffer);
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * com.drarirex.pt.e1.metadata.cstructAccess.fda.IFDABbImplFactory
		 * #wrapFDARecordBbImpl(java.nio.ByteBuffer)
		 */
		public IFDARecord wrapFDARecordBbImpl(ByteBuffer metadataBuffer) {
			return new FDATabPageBbImpl(metadataBuffer);
		}
	};

	private SpecFieldNID formName = null;
	private SpecFieldUInt tabControlObjectId = null; // ID of Tab Control on
														// parent
	private SpecFieldUShort pageNumber = null; // Page number within Tab Control
												// in parent
	private SpecFieldUInt sequenceNumber = null; // New position # within array
													// for page
	private SpecFieldUInt tabPageTitleId = null;
	private SpecFieldUInt objectId = null; // this TabPage's ID
	private FDACGOverrideBbImpl cgOverride = null;
	private SpecFieldUInt flags = null;

	/**
	 * Constructor for this object that takes a byte buffer.
	 * 
	 * @param dataBuf
	 *            The ByteBuffer
	 */
	private FDATabPageBbImpl(ByteBuffer dataBuf) {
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
		tabPageTitleId = new SpecFieldUInt(bb);
		objectId = new SpecFieldUInt(bb);
		// cgOverride is the only nested structure. Its size and alignment come from
		// getComplexTypeFieldAndAlignmentSize rather than from a SpecField type.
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
			if (field.equals(FDATabPageBbImpl.class.getDeclaredField("cgOverride"))) {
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
		// The key calls the getters each time it is read, so it reflects later setter changes
		// instead of holding a snapshot. For a tab page, element 4 is always zero.
		return new IFDARecordKey() {
			public UnsignedInt getKeyElement2() {
				return getTabControlObjectId();
			}

			public UnsignedInt getKeyElement4() {
				return UnsignedInt.ZERO_VALUE;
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
		// The value is read from the buffer on every call, and a new UnsignedInt is returned each
		// time.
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

	public UnsignedInt getTabPageTitleId() {
		return new UnsignedInt(tabPageTitleId.getValue());
	}

	public void setTabPageTitleId(UnsignedInt newTabPageTitleId) {
		if (null == newTabPageTitleId)
			throw new IllegalArgumentException("Tab Page Title Id should not be null");
		tabPageTitleId.setValue(newTabPageTitleId.toLong());
	}

	public UnsignedInt getObjectId() {
		return new UnsignedInt(objectId.getValue());
	}

	public void setObjectId(UnsignedInt newObjectId) {
		// Unlike the setters above, this one has no null check. Null is passed straight to
		// DataTypeUtilities.unsignedIntToLong.
		objectId.setValue(DataTypeUtilities.unsignedIntToLong(newObjectId));
	}

	public UnsignedInt getFlags() {
		return new UnsignedInt(flags.getValue());
	}

	public void setFlags(UnsignedInt newFlags) {
		flags.setValue(DataTypeUtilities.unsignedIntToLong(newFlags));
	}
}
