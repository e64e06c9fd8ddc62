/*
 * Maps an RDA section record onto a ByteBuffer of spec data and exposes its values through typed
 * getters and setters. The constructor passes the buffer to the base class and then builds one
 * spec-field wrapper per struct member from that shared buffer. Every accessor then reads or
 * writes through its wrapper. A static factory lets generic RDA code do four things without naming
 * this class: wrap an existing buffer, create a record on a blank one, size the buffer and get a
 * builder. Key info carries only the section ID, with the other three key elements fixed at zero.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.rda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.IJdeLogFont;
import com.drarirex.pt.e1.base.metadata.factory.rda.RDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecordKey;
import com.drarirex.pt.e1.base.metadata.rda.IRDASection;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedByte;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;
import com.drarirex.pt.e1.metadata.cstructAccess.JdeLogFontBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldNID;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldShort;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUByte;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUShort;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

public class RDASectionBbImpl extends MDObjBbImpl implements IRDASection {

	/**
	 * Record type handled by this class; getRecordType returns the same constant.
	 */
	static final IRDARecord.RDARecordType MY_TYPE = IRDARecord.RDARecordType.RDASECTION;

	/**
	 * Entry points generic RDA code uses for section records. Both wrap and create build a new
	 * instance over the given buffer, and create does not read the passed record. Sizing and
	 * builder creation cast the record to IRDASection, so passing another record type throws
	 * ClassCastException.
	 */
	static final IRDABbImplFactory myFactory = new IRDABbImplFactory() {
		@Override
		public IRDARecord wrapRDARecordBbImpl(ByteBuffer unwrappedDataBB) {
			return new RDASectionBbImpl(unwrappedDataBB);
		}

		@Override
		public IRDARecord createRDARecordBbImpl(ByteBuffer blankInitializedBB,
				IRDARecord rdaRecord) {
			return new RDASectionBbImpl(blankInitializedBB);
		}

		@Override
		public int calcNeededBufferSizeForRDARecord(IRDARecord rdaRecord, int partOfStruct) {
			return RDASectionBbImpl.calcNeededBufferSize((IRDASection)rdaRecord, partOfStruct);
		}

		@Override
		public RDARecordBuilder createMetadataBuilder(IRDARecord rdaRecord) {
			return new RDASectionBuilderBbImpl((IRDASection)rdaRecord);
		}
	};

	private static final E1Logger sE1Logger = JdeLog.getE1Logger(RDASectionBbImpl.class.getName());

	/**
	 * Wrappers over the struct members, declared in the same order in which
	 * setupStructureAttributes builds them. All start null until setup runs. idObject, wEvent and
	 * idSeqNo are built with the rest but have no accessor in this class.
	 */
	private SpecFieldUInt idSection = null;
	private SpecFieldUInt idObject = null;
	private SpecFieldUShort wEvent = null;
	private SpecFieldUInt idSeqNo = null;
	private SpecFieldNID szView = null;
	private SpecFieldUInt dwSectionProperties = null;
	private SpecFieldUInt dwTabularProperties = null;
	private SpecFieldShort nSectionType = null;
	private SpecFieldInt lSectionStyle = null;
	/**
	 * nTop is an unsigned 32-bit wrapper, while nLeft, nWidth and nHeight are unsigned 16-bit
	 * ones, so the top coordinate accepts a wider range than the other geometry values.
	 */
	private SpecFieldUInt nTop = null;
	private SpecFieldUShort nLeft = null;
	private SpecFieldUShort nWidth = null;
	private SpecFieldUShort nHeight = null;
	private SpecFieldUInt idText = null;
	private SpecFieldUInt idSectionBhvr = null;
	private SpecFieldUInt idNextObjectBhvr = null;
	/**
	 * A nested font struct rather than a scalar. getComplexTypeFieldAndAlignmentSize looks it up
	 * by this exact field name, so renaming it breaks sizing.
	 */
	private JdeLogFontBbImpl zLogFont = null;
	private SpecFieldUShort nPointSize = null;
	private SpecFieldUInt rgbColorRef = null;
	private SpecFieldInt nScaleFactor = null;
	private SpecFieldUInt idParentSection = null;
	private SpecFieldUInt idTriggerSection = null;
	private SpecFieldUInt idTriggerObject = null;
	private SpecFieldShort nMaxColHdgLines = null;
	private SpecFieldShort nNbrRowItems = null;
	private SpecFieldUInt idRowDescCol = null;	
	private SpecFieldUByte cSpaceStyle = null;
	private SpecFieldUShort iLevOfDet = null;
	private SpecFieldUByte ucRevSign = null;
	private SpecFieldUByte ucPrintZeroRows = null;
	private SpecFieldUInt idWizardTemplateName = null;

	/**
	 * Setup runs straight after the base constructor, since it reads the buffer through
	 * getSpecData. Every field is therefore usable once this constructor returns.
	 */
	public RDASectionBbImpl(ByteBuffer unwrappedDataBB) {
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
		this.szView = new SpecFieldNID(bb);
		this.dwSectionProperties = new SpecFieldUInt(bb);
		this.dwTabularProperties = new SpecFieldUInt(bb);
		this.nSectionType = new SpecFieldShort(bb);
		this.lSectionStyle = new SpecFieldInt(bb);
		this.nTop = new SpecFieldUInt(bb);
		this.nLeft = new SpecFieldUShort(bb);
		this.nWidth = new SpecFieldUShort(bb);
		this.nHeight = new SpecFieldUShort(bb);
		this.idText = new SpecFieldUInt(bb);
		this.idSectionBhvr = new SpecFieldUInt(bb);
		this.idNextObjectBhvr = new SpecFieldUInt(bb);
		this.zLogFont = new JdeLogFontBbImpl(bb);
		this.nPointSize = new SpecFieldUShort(bb);
		this.rgbColorRef = new SpecFieldUInt(bb);
		this.nScaleFactor = new SpecFieldInt(bb);
		this.idParentSection = new SpecFieldUInt(bb);
		this.idTriggerSection = new SpecFieldUInt(bb);
		this.idTriggerObject = new SpecFieldUInt(bb);
		this.nMaxColHdgLines = new SpecFieldShort(bb);
		this.nNbrRowItems = new SpecFieldShort(bb);
		this.idRowDescCol = new SpecFieldUInt(bb);		
		this.cSpaceStyle = new SpecFieldUByte(bb);
		this.iLevOfDet = new SpecFieldUShort(bb);
		this.ucRevSign = new SpecFieldUByte(bb);
		this.ucPrintZeroRows = new SpecFieldUByte(bb);
		this.idWizardTemplateName = new SpecFieldUInt(bb);

		// Runs last, so every field has already been assigned.
		dumpFieldValues();
	}

	@SuppressWarnings("unused")
	public static int calcNeededBufferSize(IRDARecord inst, int partOfStruct) {
		return getNeededBufferSizeForPartOfStruct(RDASectionBbImpl.class, partOfStruct, SpecFieldUInt.BYTE_ALIGNMENT_SIZE);
	}

	@Override
	public IRDARecord.RDARecordType getRecordType() {
		return IRDARecord.RDARecordType.RDASECTION;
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
				return UnsignedShort.ZERO_VALUE;
			}

			@Override
			public UnsignedInt getKeyElement4() {
				return UnsignedInt.ZERO_VALUE;
			}
		};
	}

	@Override
	public String toString() {
		return ReflectionBasedToStringHelper.toString("IRDASection", this);
	}

	/**
	 * Lets sizing code treat zLogFont as a nested struct. For that field it returns the sizes
	 * MDObjBbImpl computes for JdeLogFontBbImpl, and for any other field it returns null. If
	 * zLogFont is renamed, getDeclaredField fails and an AssertionError is thrown.
	 */
	public static int[] getComplexTypeFieldAndAlignmentSize(Field field) {
		try {
			if (field.equals(RDASectionBbImpl.class.getDeclaredField("zLogFont")))
				// Tell base class the sizes for this field so it can dive into it.
				return MDObjBbImpl.getStructureSizes(JdeLogFontBbImpl.class);
		} catch (NoSuchFieldException e) {
			throw new AssertionError("Could not find known attribute name!  Name of attribute could have changed.");
		}

		return null;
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
	public NID getViewName() {
		return NID.createNIDNoThrow(this.szView.toString());
	}

	@Override
	public void setViewName(NID szViewName) {
		this.szView.setNID(szViewName);
	}

	@Override
	public UnsignedInt getSectionPropertyFlags() {
		return new UnsignedInt(this.dwSectionProperties.getValue());
	}

	@Override
	public void setSectionPropertyFlags(UnsignedInt bitFlags) {
		this.dwSectionProperties.setValue(bitFlags.toLong());
	}

	@Override
	public UnsignedInt getTabularPropertyFlags() {
		return new UnsignedInt(this.dwTabularProperties.getValue());
	}

	@Override
	public void setTabularPropertyFlags(UnsignedInt bitFlags) {
		this.dwTabularProperties.setValue(bitFlags.toLong());
	}

	@Override
	public RDASectionType getSectionType() {
		// The stored short is turned into an RDASectionType by getEnumFromNum; setSectionType
		// writes the constant's toShort value back.
		return RDASectionType.getEnumFromNum(this.nSectionType.getValue());
	}

	@Override
	public void setSectionType(RDASectionType sectionType) {
		this.nSectionType.setValue(sectionType.toShort());
	}

	@Override
	public int getSectionStyleFlags() {
		// Signed int passed through unchanged, unlike the unsigned ID fields.
		return this.lSectionStyle.getValue();
	}

	@Override
	public void setSectionStyleFlags(int styleFlags) {
		this.lSectionStyle.setValue(styleFlags);
	}

	@Override
	public UnsignedShort getLeftCoordinate() {
		return new UnsignedShort(this.nLeft.getValue());
	}

	@Override
	public void setLeftCoordinate(UnsignedShort leftCoord) {
		this.nLeft.setValue(leftCoord.toInt());
	}

	@Override
	public UnsignedInt getTopCoordinate() {
		return new UnsignedInt(this.nTop.getValue());
	}

	@Override
	public void setTopCoordinate(UnsignedInt topCoord) {
		this.nTop.setValue(topCoord.toLong());
	}

	@Override
	public UnsignedShort getSectionWidth() {
		return new UnsignedShort(this.nWidth.getValue());
	}

	@Override
	public void setSectionWidth(UnsignedShort sectionWidth) {
		this.nWidth.setValue(sectionWidth.toInt());
	}

	@Override
	public UnsignedShort getSectionHeight() {
		return new UnsignedShort(this.nHeight.getValue());
	}

	@Override
	public void setSectionHeight(UnsignedShort sectionHeight) {
		this.nHeight.setValue(sectionHeight.toInt());
	}

	@Override
	public UnsignedInt getTextID() {
		return new UnsignedInt(this.idText.getValue());
	}

	@Override
	public void setTextID(UnsignedInt nTextID) {
		this.idText.setValue(nTextID.toLong());
	}

	@Override
	public UnsignedInt getSectionObjectID() {
		return new UnsignedInt(this.idSectionBhvr.getValue());
	}

	@Override
	public void setSectionObjectID(UnsignedInt nSectionBhvrId) {
		this.idSectionBhvr.setValue(nSectionBhvrId.toLong());
	}

	@Override
	public UnsignedInt getNextObjectID() {
		return new UnsignedInt(this.idNextObjectBhvr.getValue());
	}

	@Override
	public void setNextObjectID(UnsignedInt nNextObjectBhvrId) {
		this.idNextObjectBhvr.setValue(nNextObjectBhvrId.toLong());
	}

	@Override
	public IJdeLogFont getLogFont() {
		// Returns the font wrapper itself, not a copy, so callers share the same object as this
		// record.
		return this.zLogFont;
	}

	@Override
	public UnsignedShort getPointSize() {
		return new UnsignedShort(this.nPointSize.getValue());
	}

	@Override
	public void setPointSize(UnsignedShort nPtSize) {
		this.nPointSize.setValue(nPtSize.toInt());
	}

	@Override
	public UnsignedInt getRGBColorRef() {
		return new UnsignedInt(this.rgbColorRef.getValue());
	}

	@Override
	public void setRGBColorRef(UnsignedInt nRGBColorRef) {
		this.rgbColorRef.setValue(nRGBColorRef.toLong());
	}

	@Override
	public int getScaleFactor() {
		// Signed 32-bit value, returned and stored without conversion.
		return this.nScaleFactor.getValue();
	}

	@Override
	public void setScaleFactor(int sectionScaleFactor) {
		this.nScaleFactor.setValue(sectionScaleFactor);
	}

	@Override
	public UnsignedInt getParentSectionID() {
		return new UnsignedInt(this.idParentSection.getValue());
	}

	@Override
	public void setParentSectionID(UnsignedInt nParentSectionId) {
		this.idParentSection.setValue(nParentSectionId.toLong());
	}

	@Override
	public UnsignedInt getTriggerSectionID() {
		return new UnsignedInt(this.idTriggerSection.getValue());
	}

	@Override
	public void setTriggerSectionID(UnsignedInt nTriggerSectionId) {
		this.idTriggerSection.setValue(nTriggerSectionId.toLong());
	}

	@Override
	public UnsignedInt getTriggerObjectID() {
		return new UnsignedInt(this.idTriggerObject.getValue());
	}

	@Override
	public void setTriggerObjectID(UnsignedInt nTriggerObjectId) {
		this.idTriggerObject.setValue(nTriggerObjectId.toLong());
	}

	@Override
	public short getMaxColumnHeaderLines() {
		// Signed 16-bit values are passed through as plain shorts, here and for the row item
		// count.
		return this.nMaxColHdgLines.getValue();
	}

	@Override
	public void setMaxColumnHeaderLines(short nMaxColHdgLines) {
		this.nMaxColHdgLines.setValue(nMaxColHdgLines);
	}

	@Override
	public short getNumOfRowItems() {
		return this.nNbrRowItems.getValue();
	}

	@Override
	public void setNumOfRowItems(short sNumRowItems) {
		this.nNbrRowItems.setValue(sNumRowItems);
	}

	@Override
	public UnsignedInt getRowDescColObjectID() {
		return new UnsignedInt(this.idRowDescCol.getValue());
	}

	@Override
	public void setRowDescColObjectID(UnsignedInt nRowDescColObjId) {
		this.idRowDescCol.setValue(nRowDescColObjId.toLong());
	}

	@Override
	public UnsignedByte getSpaceStyleFlag() {
		// The one-byte value is wrapped in a new UnsignedByte; the setter stores it back through
		// toShort.
		return new UnsignedByte(this.cSpaceStyle.getValue());
	}

	@Override
	public void setSpaceStyleFlag(UnsignedByte cSpaceStyle) {
		this.cSpaceStyle.setValue(cSpaceStyle.toShort());
	}

	@Override
	public UnsignedShort getLevelOfDetail() {
		return new UnsignedShort(this.iLevOfDet.getValue());
	}

	@Override
	public void setLevelOfdetail(UnsignedShort iLevelOfDetId) {
		this.iLevOfDet.setValue(iLevelOfDetId.toInt());
	}

	@Override
	public RDARevSign getRevSign() {
		// The stored byte value is mapped to an RDARevSign by getEnumFromNum; the setter writes
		// the constant's toShort value.
		return RDARevSign.getEnumFromNum(this.ucRevSign.getValue());
	}

	@Override
	public void setRevSign(RDARevSign ucRevSign) {
		this.ucRevSign.setValue(ucRevSign.toShort());
	}

	@Override
	public RDAPrintZeroRows getPrintZeroRows() {
		// Same byte-to-enum mapping as the reversed sign, here for RDAPrintZeroRows.
		return RDAPrintZeroRows.getEnumFromNum(this.ucPrintZeroRows.getValue());
	}

	@Override
	public void setPrintZeroRows(RDAPrintZeroRows ucPrintZeroRows) {
		this.ucPrintZeroRows.setValue(ucPrintZeroRows.toShort());
	}

	@Override
	public UnsignedInt getWizardTemplateID() {
		// Stored as an unsigned 32-bit number like the other IDs.
		return new UnsignedInt(this.idWizardTemplateName.getValue());
	}

	@Override
	public void setWizardTemplateID(UnsignedInt idWizardTemplateName) {
		this.idWizardTemplateName.setValue(idWizardTemplateName.toLong());
	}

}
