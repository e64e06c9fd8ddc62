/*
 * Wraps a byte buffer holding one native smart template header record, mapping its header fields
 * and a trailing array of detail records onto that buffer. One constructor reads an existing
 * buffer and takes the detail count from the header's count field. The other obtains a correctly
 * sized, cleared buffer from a ByteBufferAccess and writes length, format, description and count
 * itself. The static factory lets generic code create either the wrapper or its builder, and the
 * static size hooks report byte sizes for fields whose size cannot be derived directly.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.smarttemplate;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.factory.Builder;
import com.drarirex.pt.e1.base.metadata.factory.TypeUtils;
import com.drarirex.pt.e1.base.metadata.smarttemplate.ISmartTemplateHeader;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.metadata.cstructAccess.IByteBufferSpecTypeFactory;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.JdeNativeAlignmentMember;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldLVARLEN;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldNID;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldShort;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldString;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;
import com.drarirex.pt.e1.metadata.serializer.ByteBufferAccess;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collection;

public class SmartTemplateHeaderBbImpl extends MDObjBbImpl implements ISmartTemplateHeader {
	/**
	 * Factory handed to generic buffer code: a raw buffer becomes a reading wrapper, while a
	 * ByteBufferAccess becomes a SmartTemplateBuilderBbImpl.
	 */
	public static final IByteBufferSpecTypeFactory myFactory =
		new IByteBufferSpecTypeFactory() {
			public IMetaDataObject createMetadataObject(ByteBuffer buffer) {
				return new SmartTemplateHeaderBbImpl(buffer);
			}

			public Builder createMetadataBuilder(ByteBufferAccess dataAccess) {
				return new SmartTemplateBuilderBbImpl(dataAccess);
			}
		};
	/**
	 * Character capacity of the description field; also drives its byte size in
	 * getUnknownFieldSize.
	 */
	private static final int SMRTTMPL_USE_LENGTH = 60;
	private static final E1Logger sE1Logger =
		JdeLog.getE1Logger(SmartTemplateHeaderBbImpl.class.getName());

	/**
	 * Fields are created in this declaration order in setupStructureAttributes, and the buffer
	 * size is computed from this class, so both must stay in step with the native layout.
	 */
	private SpecFieldLVARLEN lVarLen = null;
	private SpecFieldUInt iFormatNum = null;
	private SpecFieldNID szDsTmplName = null;
	private SpecFieldNID szNMName = null;
	private SpecFieldString szDescription = null;
	private SpecFieldShort uDtlCount = null;
	private SpecFieldInt bDefaultNM = null;
	private JdeNativeAlignmentMember nativeAlignMember;

	/**
	 * One wrapper per detail record; they are created on the same spec buffer after the header
	 * fields.
	 */
	private SmartTemplateDetailBbImpl[] detailWrappers = null;

	public SmartTemplateHeaderBbImpl(ByteBuffer buffer) {
		super(buffer);
		setupStructureAttributes();
		// Must run after setupStructureAttributes, because the detail count is read from the
		// uDtlCount field that it creates.
		setupCollections(uDtlCount.getValue());

		if (sE1Logger.isDebug()) {
			sE1Logger.debug(
				JdeLogComponent.METADATA,
				"new SmartTemplateHeaderBbImpl(ByteBuffer data) is called",
				null,
				null,
				null);
		}
	}

	public SmartTemplateHeaderBbImpl(ByteBufferAccess dataAccess, short pNumDetails) {
		// The buffer is sized for the header plus pNumDetails detail records before any field is
		// mapped.
		super(dataAccess.getByteBuffer(calcNeededBufferSize(pNumDetails)));
		clearBuffer();
		setupStructureAttributes();
		setupCollections(pNumDetails);
		// The length field records the whole buffer size, so it covers the header and all details.
		lVarLen.setValue(getSpecData().limit());
		iFormatNum.setValue(0l);
		// The cleared buffer is overwritten here with an empty string in the description field.
		szDescription.setString(""); //set garbage to ""
		// Stores the count so a later reading constructor recreates the same number of detail
		// wrappers.
		uDtlCount.setValue(pNumDetails);

		if (sE1Logger.isDebug()) {
			sE1Logger.debug(
				JdeLogComponent.METADATA,
				"new BSFNBbImpl(ByteBufferAccess dataAccess, int numDetails) is called. Details = "
					+ pNumDetails,
				null,
				null,
				null);
		}
	}

	private void setupCollections(short pNumDetails) {
		ByteBuffer buff = getSpecData();

		detailWrappers = new SmartTemplateDetailBbImpl[pNumDetails];
		// A count of zero gives an empty array, and no detail wrappers are created.
		for (int i = 0; i < pNumDetails; i++) {
			detailWrappers[i] = new SmartTemplateDetailBbImpl(buff);
		}
	}

	/**
	 * Adds the header size to the size of the detail array; the header size is passed as the
	 * starting offset so the array's placement and alignment are computed from where it begins.
	 */
	private static int calcNeededBufferSize(short pNumDetails) {
		int size =
			MDObjBbImpl.getNeededBufferSize(SmartTemplateHeaderBbImpl.class);

		size +=
			MDObjBbImpl.getNeededBufferSizeForArray(
				pNumDetails,
				SmartTemplateDetailBbImpl.class,
				size);

		return size;
	}

	/**
	 * Each spec field is bound to the shared buffer in structure order; moving a line would map a
	 * field to another member's bytes.
	 */
	protected void setupStructureAttributes() {
		ByteBuffer buff = getSpecData();

		lVarLen = new SpecFieldLVARLEN(buff);
		iFormatNum = new SpecFieldUInt(buff);
		szDsTmplName = new SpecFieldNID(buff);
		szNMName = new SpecFieldNID(buff);
		szDescription = new SpecFieldString(SMRTTMPL_USE_LENGTH, buff);
		uDtlCount = new SpecFieldShort(buff);
		bDefaultNM = new SpecFieldInt(buff);
		nativeAlignMember = new JdeNativeAlignmentMember(buff);

		dumpFieldValues();
	}

	protected Object getFieldValue(Field field) throws IllegalAccessException {
		return field.get(this);
	}

	public JdeSpecType getSpecType() {
		return JdeSpecType.SMRTTMPL;
	}

	public String getID() {
		return TypeUtils.getObjectID(this);
	}

	public NID getDataStructureTemplateName() {
		return szDsTmplName.getNID();
	}

	public void setDataStructureTemplateName(NID pDataStructureTemplateName) {
		if (null == pDataStructureTemplateName)
			throw new IllegalArgumentException(
				"DataStructureTemplateName must not be null");

		szDsTmplName.setNID(pDataStructureTemplateName);
	}

	public void setNamedMappingName(NID pNamedMappingName) {
		if (null == pNamedMappingName)
			throw new IllegalArgumentException("NamedMappingName must not be null");

		szNMName.setNID(pNamedMappingName);
	}

	public NID getNamedMappingName() {
		return szNMName.getNID();
	}

	/**
	 * Stores the boolean as 1 or 0 in the integer field.
	 */
	public void setDefaultNamedMappingFlag(boolean pDefaultNamedMappingFlag) {
		if (true == pDefaultNamedMappingFlag)
			bDefaultNM.setValue(1);
		else
			bDefaultNM.setValue(0);
	}

	public boolean getDefaultNamedMappingFlag() {
		// Any stored value of 1 or more reads as true; 0 or a negative value reads as false.
		if (bDefaultNM.getValue() >= 1)
			return true;
		else
			return false;
	}

	public Collection getSmartTemplateDetail() {
		// The list is a fixed-size view over the wrapper array, so adding or removing elements
		// throws UnsupportedOperationException.
		return Arrays.asList(detailWrappers);
	}
	/**
	 * szDescription is the only supported field; any other field raises AssertionError. If
	 * szDescription is renamed, the reflective lookup fails, and the error is logged as severe and
	 * then thrown.
	 */
	public static int getUnknownFieldSize(Field pField) {
		try {
			if (false
				== pField.equals(
					SmartTemplateHeaderBbImpl.class.getDeclaredField(
						"szDescription"))) {

				throw new AssertionError(
					pField.getName()
						+ " attribute needs to be supported by "
						+ "getUnknownFieldSize().");
			}

		} catch (NoSuchFieldException e) {
			AssertionError error =
				new AssertionError(
					"Could not find known attribute name!  "
						+ "Name of attribute could have changed.");

			sE1Logger.severe(JdeLogComponent.METADATA, null, null, null, error);
			throw error;
		}
		// For 60 characters this gives 60 * 2 + 2 = 122 bytes.
		return SMRTTMPL_USE_LENGTH*2+2;
	}
	public static int[] getComplexTypeFieldAndAlignmentSize(Field pField) {
		// No field of this class is reported as a complex type.
		return null;
	}
}
