/*
 * Gives typed get and set access to a subform FDA record held in a ByteBuffer. The private
 * constructor wraps the buffer and binds one field view per structure member. The nested factory
 * is how FDARecordBbFactory reaches this class to wrap, create or size a DR_SUBFORM record.
 * Getters read through these views at call time, and setters write through them.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.fda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.factory.fda.FDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecordKey;
import com.drarirex.pt.e1.base.metadata.fda.IFDASubForm;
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
 * Implementation for FDA SubForm.
 * 
 * 
 */
public class FDASubFormBbImpl extends MDObjBbImpl implements IFDASubForm {

	/** Class Logger. */
	private static final E1Logger sE1Logger = JdeLog
			.getE1Logger(FDASubFormBbImpl.class.getName());

	static final IFDARecord.FDARecordTypes MY_TYPE = IFDARecord.FDARecordTypes.DR_SUBFORM;

	static final IFDABbImplFactory myFactory = new IFDABbImplFactory() {

		public IFDARecord wrapFDARecordBbImpl(ByteBuffer data) {
			return new FDASubFormBbImpl(data);
		}

		public IFDARecord createFDARecordBbImpl(ByteBuffer data,
				IFDARecord source) {
			return new FDASubFormBbImpl(data);
		}

		// The size depends only on this class's layout and the alignment offset, not on the source
		// record's contents, so all subforms at one offset need the same number of bytes.
		public int calcNeededBufferSizeForFDARecord(IFDARecord source,
				int alignmentOffset) {
			return MDObjBbImpl.getNeededBufferSize(FDASubFormBbImpl.class,
					alignmentOffset);
		}

		public FDARecordBuilder createMetadataBuilder(IFDARecord record) {
			// The cast requires an IFDASubForm; any other record type throws ClassCastException.
			return new FDASubFormBuilderBbImpl((IFDASubForm) record);
		}
	};

	private SpecFieldNID formName = null;

	private SpecFieldUInt objectPersistentId = null;

	/**
	 * This view has no accessor here, but it must still be created so the fields after it land at
	 * their own positions.
	 */
	private SpecFieldUShort unusedWord = null;

	private SpecFieldUInt unusedId = null;

	private SpecFieldNID businessViewName = null;

	private SpecFieldUInt textId = null;

	private SpecFieldUInt width = null;

	private SpecFieldUInt height = null;

	private SpecFieldUInt nextPersistentObjectId = null;

	private SpecFieldUShort stateFlags = null;

	private SpecFieldNID dsTemplateName = null;

	private SpecFieldUInt count = null;

	/**
	 * Constructor wrapping the supplied buffer.
	 * 
	 * @param data
	 */
	private FDASubFormBbImpl(ByteBuffer data) {
		super(data);
		// Must run after super(data), because it reads the spec data held by the base class.
		setupStructureAttributes();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @seecom.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl#getFieldValue(
	 * java.lang.reflect.Field)
	 */
	protected Object getFieldValue(Field f) throws IllegalAccessException {
		return f.get(this);
	}

	/*
	 * Maps the FDASUBFORM structure fields, in order, onto the spec data.
	 */
	protected void setupStructureAttributes() {

		ByteBuffer bb = getSpecData();

		// Views are bound one after another from the same buffer, so this call order is the
		// layout; inserting or moving a line shifts every field after it.
		formName = new SpecFieldNID(bb);
		objectPersistentId = new SpecFieldUInt(bb);
		unusedWord = new SpecFieldUShort(bb);
		unusedId = new SpecFieldUInt(bb);
		businessViewName = new SpecFieldNID(bb);
		textId = new SpecFieldUInt(bb);
		width = new SpecFieldUInt(bb);
		height = new SpecFieldUInt(bb);
		nextPersistentObjectId = new SpecFieldUInt(bb);
		stateFlags = new SpecFieldUShort(bb);
		dsTemplateName = new SpecFieldNID(bb);
		count = new SpecFieldUInt(bb);
	}

	public FDARecordTypes getRecordType() {
		return MY_TYPE;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.drarirex.pt.e1.base.metadata.fda.IFDARecord#getKeyInfo()
	 */
	public IFDARecordKey getKeyInfo() {
		// Builds a new key object on each call. Element 1 calls getFormName() only when asked, so
		// it reflects later setFormName calls; elements 2 to 4 are always zero.
		IFDARecordKey keyInfo = new IFDARecordKey() {

			public NID getKeyElement1() {
				return getFormName();
			}

			public UnsignedInt getKeyElement2() {
				return UnsignedInt.ZERO_VALUE;
			}

			public UnsignedShort getKeyElement3() {
				return UnsignedShort.ZERO_VALUE;
			}

			public UnsignedInt getKeyElement4() {
				return UnsignedInt.ZERO_VALUE;
			}
		};
		return keyInfo;
	}

	public NID getFormName() {
		return this.formName.getNID();
	}

	public void setFormName(NID nid) {
		if (nid == null) {
			throw new IllegalArgumentException("formName cannot be null.");
		}
		this.formName.setNID(nid);
	}

	public UnsignedInt getCaptionTextID() {
		// Each call wraps the current raw value in a fresh UnsignedInt, so changing the returned
		// object does not change the buffer.
		return new UnsignedInt(this.textId.getValue());
	}

	public void setCaptionTextID(UnsignedInt textId) {
		// A null argument fails with NullPointerException from toLong, whereas setWidth and
		// setHeight reject null with IllegalArgumentException.
		this.textId.setValue(textId.toLong());

	}

	public NID getBusinessViewName() {
		return this.businessViewName.getNID();
	}

	public void setBusinessViewName(NID busViewName) {
		this.businessViewName.setNID(busViewName);
	}

	public UnsignedInt getWidth() {
		return new UnsignedInt(this.width.getValue());
	}

	public void setWidth(UnsignedInt width) {
		// Null is rejected before anything is written, so a failed call leaves the stored width
		// unchanged.
		if ( null == width ) {
			throw new IllegalArgumentException( "Width should not be null" );
		} else {
			this.width.setValue(width.toLong());
		}
	}

	public UnsignedInt getHeight() {
		return new UnsignedInt(this.height.getValue());
	}

	public void setHeight(UnsignedInt height) {
		if ( null == height ) {
			throw new IllegalArgumentException( "Height should not be null" );
		} else {
			this.height.setValue(height.toLong());
		}
	}

	public UnsignedInt getNextPersistentObjectId() {
		return new UnsignedInt(this.nextPersistentObjectId.getValue());
	}

	public void setNextPersistentObjectId(UnsignedInt id) {
		if ( null == id ) {
			throw new IllegalArgumentException( "Next Persistent Object Id should not be null" );
		} else {
			this.nextPersistentObjectId.setValue(id.toLong());
		}
	}

	public UnsignedShort getStateFlags() {
		return new UnsignedShort(this.stateFlags.getValue());
	}

	public void setStateFlags(UnsignedShort flags) {
		this.stateFlags.setValue(DataTypeUtilities.unsignedShortToInt(flags));
	}

	public NID getDSTemplateName() {
		return this.dsTemplateName.getNID();
	}

	public void setDSTemplateName(NID name) {
		this.dsTemplateName.setNID(name);
	}

}
