package com.drarirex.pt.e1.metadata.cstructAccess.rda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.ICriteriaHeader;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.rda.RDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.rda.IRDAColumnCriterion;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecordKey;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;
import com.drarirex.pt.e1.metadata.cstructAccess.CriteriaHeaderBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUShort;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

public class RDAColumnCriterionBbImpl extends MDObjBbImpl implements
		IRDAColumnCriterion {

	// the record type handled by this class
	static final IRDARecord.RDARecordType MY_TYPE = IRDARecord.RDARecordType.RDACOLUMNCRIT;

	// factory for wrapping, creating and sizing records of this type
	static final IRDABbImplFactory myFactory = new IRDABbImplFactory() {

		public IRDARecord wrapRDARecordBbImpl(ByteBuffer buffer)
				throws SerializationException {
			return new RDAColumnCriterionBbImpl(buffer);
		}

		public IRDARecord createRDARecordBbImpl(ByteBuffer buffer,
				IRDARecord rdaCriterion) throws SerializationException {
			return new RDAColumnCriterionBbImpl(buffer,
					(IRDAColumnCriterion) rdaCriterion);
		}

		public int calcNeededBufferSizeForRDARecord(IRDARecord rdaCriterion,
				int initialOffset) {
			return RDAColumnCriterionBbImpl.calcNeededBufferSize(
					(IRDAColumnCriterion) rdaCriterion, initialOffset);
		}

		public RDARecordBuilder createMetadataBuilder(IRDARecord rdaCriterion) {
			return new RDAColumnCriterionBuilderBbImpl(
					(IRDAColumnCriterion) rdaCriterion);
		}
	};

	private static final E1Logger sE1Logger = JdeLog
			.getE1Logger(RDAColumnCriterionBbImpl.class.getName());

	private SpecFieldUInt idSection = null;
	private SpecFieldUInt idColumn = null;
	private SpecFieldUShort wEvent = null;
	private SpecFieldUInt idSeqNo = null;
	private CriteriaHeaderBbImpl zCriteriaSpec = null;

	/**
	 * Constructor for use when this Data is being read. Once the last element
	 * of this structure is guaranteed to be last, then this is a short-cut to
	 * read only relevant portions of the structure.
	 * 
	 * @param buffer
	 *            ByteBuffer to use to parse the data.
	 * 
	 * @throws SerializationException
	 */
	public RDAColumnCriterionBbImpl(ByteBuffer buffer)
			throws SerializationException {
		// A null criterion selects read mode: every field, including the criteria header, is
		// parsed from the buffer rather than written.
		this(buffer, null);
	}

	/**
	 * Constructor for use when creating or writing data. This will write the
	 * current state of the data provided. The buffer provided must be able to
	 * hold at least the needed size.
	 * 
	 * @param buffer
	 *            ByteBuffer to use to parse the data.
	 * @param rdaColumnCriterion
	 *            IRDAColumnCriterion with values to write into this buffer.
	 * 
	 * @throws SerializationException
	 * 
	 */
	public RDAColumnCriterionBbImpl(ByteBuffer buffer,
			IRDAColumnCriterion rdaColumnCriterion)
			throws SerializationException {
		super(buffer);
		setupStructureAttributes(rdaColumnCriterion);
	}

	@Override
	protected void alignByteBuffer() {
		// Aligned to the unsigned int boundary because the record starts with the section id, an
		// unsigned int.
		alignBufferPosition(getSpecData(), SpecFieldUInt.BYTE_ALIGNMENT_SIZE);
	}

	@Override
	protected void setupStructureAttributes() {
		// Setup needs the criterion to choose between reading and writing, so the parameterless
		// form is blocked with an Error.
		throw new Error(
				"Do not call this method.  See overloaded version of this method.");
	}

	/**
	 * Common setup activity for this structure. Shared by the constructors.
	 * 
	 * @param rdaColumnCriterion
	 *            IRDAColumnCriterion to be used. This is only used for
	 *            construction and not used for reading. Can be null if no
	 *            construction needed (via constructor).
	 * 
	 * @throws SerializationException
	 */
	protected void setupStructureAttributes(
			IRDAColumnCriterion rdaColumnCriterion)
			throws SerializationException {
		ByteBuffer bb = getSpecData();
		// The fields are created one after another on the same buffer, so this order is the record
		// layout. Keep it in step with the field declarations, because the header size is computed
		// from this class.
		this.idSection = new SpecFieldUInt(bb);
		this.idColumn = new SpecFieldUInt(bb);
		this.wEvent = new SpecFieldUShort(bb);
		this.idSeqNo = new SpecFieldUInt(bb);

		// Null means reading, so the criteria header is parsed as found. Otherwise the header is
		// built from the given criterion's spec.
		if (null == rdaColumnCriterion) {
			this.zCriteriaSpec = new CriteriaHeaderBbImpl(bb);
		} else {
			this.zCriteriaSpec = new CriteriaHeaderBbImpl(bb,
					rdaColumnCriterion.getCriteriaSpec());
		}

		// Runs last so that every field already exists.
		dumpFieldValues();
	}

	/**
	 * Calculate the memory needed for an instance of this class represented in
	 * this object by this object's state. This includes the memory needed for
	 * variable length structures in this object.
	 * 
	 * @param rdaCriterion
	 *            An IRDAColumnCriterion that will be the basis (or starting
	 *            point) for when the new object is created.
	 * @param initialOffset
	 *            Initial offset to be used for calculation.
	 * @return int The size in bytes needed by this instance for this object's
	 *         state.
	 */
	public static int calcNeededBufferSize(IRDARecord rdaCriterion,
			int initialOffset) {
		// The body is sized from the offset where the header ends, so its alignment is worked out
		// at its real position. For example, a 20-byte header starting at offset 8 means the body
		// is sized from offset 28.
		int hdr = calcNeededBufferSizeForHeader(initialOffset);
		// A record that is not an IRDAColumnCriterion fails the cast, and a null record fails when
		// its criteria spec is read.
		return hdr
				+ calcNeededBufferSizeForBody(
						((IRDAColumnCriterion) rdaCriterion), initialOffset
								+ hdr);
	}

	/**
	 * Calculate the buffer size needed for the header portion of this record.
	 * 
	 * @param offset
	 *            Byte offset into a buffer to begin the calculation.
	 * @return Number of bytes needed for the header.
	 */
	public static int calcNeededBufferSizeForHeader(int offset) {
		// Covers the fixed fields of this class, aligned to the unsigned int boundary.
		return getNeededBufferSizeForPartOfStruct(
				RDAColumnCriterionBbImpl.class, offset,
				SpecFieldUInt.BYTE_ALIGNMENT_SIZE);
	}

	/**
	 * Calculate the buffer size for the specified body (i.e. non-header)
	 * portion of this record.
	 * 
	 * @param rdaCriterion
	 *            The IRDAColumnCriterion instance being examined in order to
	 *            perform the calculation.
	 * @param initialOffset
	 *            Byte offset into the buffer to begin the calculation.
	 * @return Number of bytes needed for the specific body portion of the
	 *         object.
	 */
	public static int calcNeededBufferSizeForBody(
			IRDAColumnCriterion rdaCriterion, int initialOffset) {
		return CriteriaHeaderBbImpl.calcNeededBufferSizeForBody(
				rdaCriterion.getCriteriaSpec(), initialOffset);
	}

	public IRDARecord.RDARecordType getRecordType() {
		return IRDARecord.RDARecordType.RDACOLUMNCRIT;
	}

	/**
	 * The key is section, column, zero, zero. Event and sequence number are not part of it, so
	 * criteria that differ only in those get equal keys.
	 */
	public IRDARecordKey getKeyInfo() {
		return new IRDARecordKey() {
			public UnsignedInt getKeyElement1() {
				return getSectionID();
			}

			public UnsignedInt getKeyElement2() {
				return getColumnID();
			}

			public UnsignedShort getKeyElement3() {
				return UnsignedShort.ZERO_VALUE;
			}

			public UnsignedInt getKeyElement4() {
				return UnsignedInt.ZERO_VALUE;
			}
		};
	}

	@Override
	public String toString() {
		return ReflectionBasedToStringHelper.toString(
				"IRDAColumnCriterion", this);
	}

	/**
	 * Only zCriteriaSpec has a size that depends on content. It reports the criteria header's
	 * structure sizes, and every other field gets null.
	 */
	public static int[] getComplexTypeFieldAndAlignmentSize(Field attributeDef) {
		// this structure must record the field size for some fields based on
		// the content
		// of previous fields. These attribute sizes must be returned here.

		try {
			if (attributeDef
					.equals(RDAColumnCriterionBbImpl.class
							.getDeclaredField("zCriteriaSpec"))) {
				return getStructureSizes(CriteriaHeaderBbImpl.class);
			}
		} catch (NoSuchFieldException nsfe) {
			// Renaming zCriteriaSpec without updating the string above ends up here.
			throw new AssertionError(
					"Could not find known attribute name!  Name of attribute could have changed.");
		}

		return null;
	}

	/**
	 * Gets the value of the idSection field.
	 * 
	 * @return UnsignedInt
	 */
	public UnsignedInt getSectionID() {
		// Each call returns a new UnsignedInt, so changing the result does not touch the buffer;
		// use the setter.
		return new UnsignedInt(this.idSection.getValue());
	}

	/**
	 * Sets the value of the idSection field.
	 * 
	 * @param value
	 *            UnsignedInt
	 */
	public void setSectionID(UnsignedInt value) {
		// A null value throws NullPointerException at toLong.
		this.idSection.setValue(value.toLong());
	}

	/**
	 * Gets the value of the idColumn field.
	 * 
	 * @return UnsignedInt
	 */
	public UnsignedInt getColumnID() {
		return new UnsignedInt(this.idColumn.getValue());
	}

	/**
	 * Sets the value of the idColumn field.
	 * 
	 * @param value
	 *            UnsignedInt
	 */
	public void setColumnID(UnsignedInt value) {
		this.idColumn.setValue(value.toLong());
	}

	/**
	 * Gets the value of the zCriteriaSpec field.
	 * 
	 * @return ICriteriaHeader
	 */
	public ICriteriaHeader getCriteriaSpec() {
		// This is the live header object, not a copy. The builder casts it to CriteriaHeaderBbImpl
		// and edits it in place.
		return this.zCriteriaSpec;
	}

	/*
	 * Get the value of a field of this object.
	 */
	@Override
	protected Object getFieldValue(Field attributeDef)
			throws IllegalAccessException {
		// Done here because Field.get checks access against the calling class, and these fields
		// are private to this class.
		return attributeDef.get(this);
	}
}
