/*
 * Wraps a generated DSTemplateDetail object behind IDSTemplateDetail, converting between the
 * interface's types (UnsignedInt, NID, COPYWORD, IOType, FieldName) and the raw longs, strings and
 * generated enums it stores. Defaults are read once from a fresh generated instance in the static
 * block. Several setters compare against those defaults or zero and delete or null the field
 * instead of writing it, and the matching getters fall back to the default or
 * UnsignedInt.ZERO_VALUE when the field is absent.
 */
package com.drarirex.pt.e1.metadata.castorAccess.dstemplate;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.dstemplate.IDSTemplateDetail;
import com.drarirex.pt.e1.base.metadata.types.COPYWORD;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSTemplateDetail;
import com.drarirex.pt.e1.metadata.castorAccess.generated.types.CopyWord;
import com.drarirex.pt.e1.metadata.castorAccess.generated.types.DSTemplateDetailIOTypeType;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

public class DSTemplateDetailCbImpl implements IDSTemplateDetail, ICastorWrapper {

	private static final E1Logger sE1Logger =
		JdeLog.getE1Logger(DSTemplateDetailCbImpl.class.getName());

	private static final short default_PageNumber;
	private static final COPYWORD default_CopyWord;
	private static final boolean default_Required;
	private static final IOType default_IOType;

	// Static block to initialize default values using Castor-generated class
	static {
		// A throwaway instance is built only to read the generated class's initial values, so
		// these defaults follow the generated code rather than constants kept here.
		DSTemplateDetail tempObj = new DSTemplateDetail();

		default_PageNumber = tempObj.getPageNumber();

		// The generated enum and COPYWORD are matched through their string labels, the same
		// conversion getCopyWord uses at run time.
		default_CopyWord =
			COPYWORD.getEnumFromLabel(tempObj.getCopyWord().toString());

		default_Required = tempObj.getRequired();

		default_IOType = IDSTemplateDetail.IOType
			.getEnumFromLabel(tempObj.getIOType().toString());

	}

	/**
	 * Every accessor reads and writes through this object, and getCastorObject hands out this same
	 * reference.
	 */
	private DSTemplateDetail theDSTemplateDetail;

	/**
	 * Wraps the given object as is, so later setters change it in place.
	 */
	public DSTemplateDetailCbImpl(DSTemplateDetail theDSTemplateDetail) {
		if (sE1Logger.isDebug()) {
			sE1Logger.debug(JdeLogComponent.METADATA,
				"DSTemplateDetailCbImpl(DSTemplateDetail) called",
				null,
				null,
				null);
		}

		this.theDSTemplateDetail = theDSTemplateDetail;
	}

	public DSTemplateDetailCbImpl() {
		if (sE1Logger.isDebug()) {
			sE1Logger.debug(JdeLogComponent.METADATA,
				"DSTemplateDetailCbImpl called",
				null,
				null,
				null);
		}

		this.theDSTemplateDetail = new DSTemplateDetail();
	}

	public UnsignedInt getItemID() {
		return new UnsignedInt(theDSTemplateDetail.getItemID());
	}

	/**
	 * Null is rejected with IllegalArgumentException rather than clearing the field.
	 */
	public void setItemID(UnsignedInt itemID) {
		if (null != itemID) {
			theDSTemplateDetail.setItemID(itemID.toLong());
		} else {
			throw new IllegalArgumentException("item ID should not be null");
		}
	}

	public short getPageNumber() {
		return theDSTemplateDetail.getPageNumber();
	}

	public void setPageNumber(short pageNumber) {
		// A page number equal to the cached default deletes the stored value rather than writing
		// it.
		if (pageNumber != default_PageNumber) {
			theDSTemplateDetail.setPageNumber(pageNumber);
		} else {
			theDSTemplateDetail.deletePageNumber();
		}
	}

	public short getDisplaySequence() {
		return theDSTemplateDetail.getDisplaySequence();
	}

	public void setDisplaySequence(short seq) {
		// Written directly, with no default or zero handling.
		theDSTemplateDetail.setDisplaySequence(seq);
	}

	public COPYWORD getCopyWord() {
		// An absent copy word is reported as the cached default rather than null.
		if (null == theDSTemplateDetail.getCopyWord()) {
			return this.default_CopyWord;
		}

		return COPYWORD
			.getEnumFromLabel(theDSTemplateDetail.getCopyWord().toString());
	}

	public void setCopyWord(COPYWORD newCopyWord) {
		// Null and the default, compared by int code, both clear the field, so only a non-default
		// copy word is kept on the object.
		if ((newCopyWord == null)
			|| (newCopyWord.toInt() == this.default_CopyWord.toInt())) {
			theDSTemplateDetail.setCopyWord(null);
		} else {
			// Relies on COPYWORD.toString() giving a label that CopyWord.valueOf accepts.
			theDSTemplateDetail
				.setCopyWord(CopyWord.valueOf(newCopyWord.toString()));
		}
	}

	public UnsignedInt getDsPromptID() {
		// An absent prompt ID reads as ZERO_VALUE; setDsPromptID treats zero as absent, so zero
		// round-trips as a deleted field.
		if (theDSTemplateDetail.hasDsPromptID()) {
			return new UnsignedInt(theDSTemplateDetail.getDsPromptID());
		} else {
			return UnsignedInt.ZERO_VALUE;
		}
	}

	public void setDsPromptID(UnsignedInt dsPromptID) {
		// Null and zero both delete, for example setDsPromptID(ZERO_VALUE) followed by
		// getDsPromptID() gives ZERO_VALUE with no field stored.
		if ((null == dsPromptID) || (dsPromptID.toLong() == 0)) {
			theDSTemplateDetail.deleteDsPromptID();
		} else {
			theDSTemplateDetail.setDsPromptID(dsPromptID.toLong());
		}
	}

	public NID getDDAlias() {
		return NID.createNIDNoThrow(theDSTemplateDetail.getDDAlias());
	}

	public void setDDAlias(NID newDDAlias) {
		if (null != newDDAlias) {
			theDSTemplateDetail.setDDAlias(newDDAlias.toString());
		} else {
			throw new IllegalArgumentException(
				"dictionary alias should not be null");
		}
	}

	public boolean getRequired() {
		return theDSTemplateDetail.getRequired();
	}

	public void setRequired(boolean required) {
		// Setting the default value deletes the field instead of storing it.
		if (required != default_Required) {
			theDSTemplateDetail.setRequired(required);
		} else {
			theDSTemplateDetail.deleteRequired();
		}
	}

	public IOType getIOType() {
		if (null == theDSTemplateDetail.getIOType()) {
			return this.default_IOType;
		}

		return IOType.getEnumFromLabel(
			theDSTemplateDetail.getIOType().toString());
	}

	public void setIOType(IOType newIOType) {
		// Same rule as setCopyWord: null or the default IOType clears the field.
		if ((newIOType == null)
			|| (newIOType.toInt() == this.default_IOType.toInt())) {
			theDSTemplateDetail.setIOType(null);
		} else {
			theDSTemplateDetail
				.setIOType(DSTemplateDetailIOTypeType
					.valueOf(newIOType.toString()));
		}
	}

	public FieldName getFieldName() {
		return new FieldName(theDSTemplateDetail.getFieldName());
	}

	public void setFieldName(FieldName newName) {
		if (null != newName) {
			theDSTemplateDetail.setFieldName(newName.toString());
		} else {
			throw new IllegalArgumentException("field name should not be null");
		}
	}

	public UnsignedInt getDsStyle() {
		if (theDSTemplateDetail.hasDsStyle()) {
			return new UnsignedInt(theDSTemplateDetail.getDsStyle());
		} else {
			return UnsignedInt.ZERO_VALUE;
		}
	}

	/**
	 * Null or zero deletes the style, matching the ZERO_VALUE fallback in getDsStyle.
	 */
	public void setDsStyle(UnsignedInt newDsStyle) {
		if ((null == newDsStyle) || (newDsStyle.toLong() == 0)) {
			theDSTemplateDetail.deleteDsStyle();
		} else {
			theDSTemplateDetail.setDsStyle(newDsStyle.toLong());
		}
	}

	public UnsignedInt getLengthInVersData() {
		return new UnsignedInt(theDSTemplateDetail.getLengthInVersData());
	}

	/**
	 * Unlike prompt ID and style, the length has no zero handling and null is rejected.
	 */
	public void setLengthInVersData(UnsignedInt newLength) {
		if (null != newLength) {
			theDSTemplateDetail.setLengthInVersData(newLength.toLong());
		} else {
			throw new IllegalArgumentException("length should not be null");
		}
	}

	/**
	 * Returns the live wrapped object, so changes made through it show up in this wrapper.
	 */
	public Object getCastorObject() {
		return theDSTemplateDetail;
	}

	public String toString() {
		return ReflectionBasedToStringHelper
			.toString("IDSTemplateDetail", this);
	}

}
