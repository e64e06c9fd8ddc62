/*
 * Maps an RDA section override record onto a ByteBuffer of spec data, with typed accessors for the
 * row and column report, version and section it refers to. The constructor passes the buffer to
 * the base class, then builds one spec-field wrapper per struct member from that shared buffer. A
 * static factory wraps or creates instances, sizes the buffer and returns a builder. The record
 * key combines the section ID with the event ID.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.rda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.factory.rda.RDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecordKey;
import com.drarirex.pt.e1.base.metadata.rda.IRDASectionOverride;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldNID;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUShort;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

public class RDASectionOverrideBbImpl extends MDObjBbImpl implements IRDASectionOverride {

	static final IRDARecord.RDARecordType MY_TYPE = IRDARecord.RDARecordType.RDASECTIONOVERRIDE;

	/**
	 * Works like the section factory. create ignores the given record and only wraps the blank
	 * buffer. Sizing and builder creation cast to IRDASectionOverride, so other record types throw
	 * ClassCastException.
	 */
	static final IRDABbImplFactory myFactory = new IRDABbImplFactory() {
		@Override
		public IRDARecord wrapRDARecordBbImpl(ByteBuffer unwrappedDataBB) {
			return new RDASectionOverrideBbImpl(unwrappedDataBB);
		}

		@Override
		public IRDARecord createRDARecordBbImpl(ByteBuffer blankInitializedBB,
				IRDARecord rdaRecord) {
			return new RDASectionOverrideBbImpl(blankInitializedBB);
		}

		@Override
		public int calcNeededBufferSizeForRDARecord(IRDARecord rdaRecord, int partOfStruct) {
			return RDASectionOverrideBbImpl.calcNeededBufferSize((IRDASectionOverride)rdaRecord, partOfStruct);
		}

		@Override
		public RDARecordBuilder createMetadataBuilder(IRDARecord rdaRecord) {
			return new RDASectionOverrideBuilderBbImpl((IRDASectionOverride)rdaRecord);
		}
	};

	private static final E1Logger sE1Logger = JdeLog.getE1Logger(RDASectionOverrideBbImpl.class.getName());

	/**
	 * Declared in the order setupStructureAttributes builds them. idObject and idSeqNo have no
	 * accessor in this class. The row and column targets each take a report name, a version name
	 * and a section ID.
	 */
	private SpecFieldUInt idSection = null;
	private SpecFieldUInt idObject = null;
	private SpecFieldUShort wEvent = null;
	private SpecFieldUInt idSeqNo = null;
	private SpecFieldNID szRowReport = null;
	private SpecFieldNID szRowVersion = null;
	private SpecFieldUInt idRowSection = null;
	private SpecFieldNID szColReport = null;
	private SpecFieldNID szColVersion = null;
	private SpecFieldUInt idColSection = null;

	public RDASectionOverrideBbImpl(ByteBuffer unwrappedDataBB) {
		super(unwrappedDataBB);

		setupStructureAttributes();
	}

	@Override
	protected void alignByteBuffer() {
		alignBufferPosition(getSpecData(), SpecFieldUInt.BYTE_ALIGNMENT_SIZE);
	}

	@Override
	protected void setupStructureAttributes() {
		ByteBuffer bb = getSpecData();

		this.idSection = new SpecFieldUInt(bb);
		this.idObject = new SpecFieldUInt(bb);
		this.wEvent = new SpecFieldUShort(bb);
		this.idSeqNo = new SpecFieldUInt(bb);
		this.szRowReport = new SpecFieldNID(bb);
		this.szRowVersion = new SpecFieldNID(bb);
		this.idRowSection = new SpecFieldUInt(bb);
		this.szColReport = new SpecFieldNID(bb);
		this.szColVersion = new SpecFieldNID(bb);
		this.idColSection = new SpecFieldUInt(bb);

		dumpFieldValues();
	}

	@SuppressWarnings("unused")
	public static int calcNeededBufferSize(IRDARecord inst, int partOfStruct) {
		return getNeededBufferSizeForPartOfStruct(RDASectionOverrideBbImpl.class, partOfStruct, SpecFieldUInt.BYTE_ALIGNMENT_SIZE);
	}

	@Override
	public IRDARecord.RDARecordType getRecordType() {
		return MY_TYPE;
	}

	@Override
	public IRDARecordKey getKeyInfo() {
		return new IRDARecordKey() {
			@Override
			public UnsignedInt getKeyElement1() {
				return getSectionID();
			}

			@Override
			public UnsignedInt getKeyElement2() {
				return UnsignedInt.ZERO_VALUE;
			}

			@Override
			public UnsignedShort getKeyElement3() {
				return getEventID();
			}

			@Override
			public UnsignedInt getKeyElement4() {
				return UnsignedInt.ZERO_VALUE;
			}
		};
	}

	@Override
	public String toString() {
		return ReflectionBasedToStringHelper.toString("IRDASectionOverride", this);
	}

	@Override
	protected Object getFieldValue(Field fieldToWrap) throws IllegalAccessException {
		return fieldToWrap.get(this);
	}

	@Override
	public UnsignedInt getSectionID() {
		return new UnsignedInt(this.idSection.getValue());
	}

	@Override
	public void setSectionID(UnsignedInt nSectionId) {
		this.idSection.setValue(nSectionId.toLong());
	}

	@Override
	public UnsignedShort getEventID() {
		return new UnsignedShort(this.wEvent.getValue());
	}

	@Override
	public void setEventID(UnsignedShort nEventId) {
		this.wEvent.setValue(nEventId.toInt());
	}

	@Override
	public NID getRowReportName() {
		return NID.createNIDNoThrow(this.szRowReport.toString());
	}

	@Override
	public void setRowReportName(NID szReportName) {
		this.szRowReport.setNID(szReportName);
	}

	@Override
	public NID getRowVersionName() {
		return NID.createNIDNoThrow(this.szRowVersion.toString());
	}

	@Override
	public void setRowVersionName(NID szVersionName) {
		this.szRowVersion.setNID(szVersionName);
	}

	@Override
	public UnsignedInt getRowSectionID() {
		return new UnsignedInt(this.idRowSection.getValue());
	}

	@Override
	public void setRowSectionID(UnsignedInt nRowSectionId) {
		this.idRowSection.setValue(nRowSectionId.toLong());
	}

	@Override
	public NID getColReportName() {
		return NID.createNIDNoThrow(this.szColReport.toString());
	}

	@Override
	public void setColReportName(NID szReportName) {
		this.szColReport.setNID(szReportName);
	}

	@Override
	public NID getColVersionName() {
		return NID.createNIDNoThrow(this.szColVersion.toString());
	}

	@Override
	public void setColVersionName(NID szVersionName) {
		this.szColVersion.setNID(szVersionName);
	}

	@Override
	public UnsignedInt getColSectionID() {
		return new UnsignedInt(this.idColSection.getValue());
	}

	@Override
	public void setColSectionID(UnsignedInt nColSectionId) {
		this.idColSection.setValue(nColSectionId.toLong());
	}
}
