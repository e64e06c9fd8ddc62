/*
 * Wraps a generated ASVRDetail under IASVRDetail and IMarshaler, reading and writing it as an XML
 * document through MarshallingUtility. An instance comes either empty from the no-argument
 * constructor, as ASVRDetailBuilderCbImpl creates it, or from the Reader constructor that
 * myFactory calls, which fills the wrapped object by unmarshalling. Accessors convert between NID
 * and the stored strings, and getSpecType always reports SVRDTL.
 */
package com.drarirex.pt.e1.metadata.castorAccess.fda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.Builder;
import com.drarirex.pt.e1.base.metadata.factory.TypeUtils;
import com.drarirex.pt.e1.base.metadata.fda.IASVRDetail;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorSpecTypeFactory;
import com.drarirex.pt.e1.metadata.castorAccess.IMarshaler;
import com.drarirex.pt.e1.metadata.castorAccess.MarshallingUtility;
import com.drarirex.pt.e1.metadata.castorAccess.generated.ASVRDetail;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

import java.io.Reader;
import java.io.Writer;

import org.exolab.castor.xml.Marshaller;

public class ASVRDetailCbImpl implements IASVRDetail, IMarshaler {

	/**
	 * Gives callers both ways of making this spec type: parsing from a Reader, or a builder for a
	 * new empty object.
	 */
	public static final ICastorSpecTypeFactory myFactory =
		new ICastorSpecTypeFactory() {

			public IMetaDataObject createMetadataObject(Reader reader)
				throws SerializationException {
				return new ASVRDetailCbImpl(reader);
			}

			public Builder createMetadataBuilder() {
				return new ASVRDetailBuilderCbImpl();
			}

		};

	private static final E1Logger sE1Logger =
		JdeLog.getE1Logger(ASVRDetailCbImpl.class.getName());

	/**
	 * setIsEntryPoint compares against this value and deletes the field when it matches.
	 */
	private static final boolean defaultIsEntryPoint = false;

	private ASVRDetail theASVRDetail;

	public ASVRDetailCbImpl() {
		if (sE1Logger.isDebug()) {
			sE1Logger.debug(JdeLogComponent.METADATA,
				"ASVRDetailCbImpl called",
				null,
				null,
				null);
		}

		this.theASVRDetail = new ASVRDetail();
	}

	/**
	 * The wrapped object is assigned only inside unmarshal, so if unmarshalling throws, the
	 * constructor fails and no partly built wrapper is returned.
	 */
	public ASVRDetailCbImpl(Reader reader) throws SerializationException {
		if (sE1Logger.isDebug()) {
			sE1Logger.debug(JdeLogComponent.METADATA,
				"ASVRDetailCbImpl(Reader) called",
				null,
				null,
				null);
		}

		unmarshal(reader);
	}

	public void marshal(Writer writer) throws SerializationException {
		if (sE1Logger.isDebug()) {
			sE1Logger.debug(JdeLogComponent.METADATA,
				"Begin marshal",
				null,
				null,
				null);
		}

		Marshaller marshaller = MarshallingUtility.getMarshaller(writer);

		// Makes Castor write the XML declaration, so the output is a whole document rather than a
		// fragment.
		marshaller.setMarshalAsDocument(true);
		MarshallingUtility.marshalObject(theASVRDetail, marshaller);

		if (sE1Logger.isDebug()) {
			sE1Logger.debug(JdeLogComponent.METADATA,
				"End marshal",
				null,
				null,
				null);
		}
	}

	private void unmarshal(Reader reader) throws SerializationException {
		if (sE1Logger.isDebug()) {
			sE1Logger.debug(JdeLogComponent.METADATA,
				"Begin unmarshal",
				null,
				null,
				null);
		}

		// unmarshalObject returns Object; the class argument tells it what to build, and the cast
		// matches it.
		theASVRDetail =
			(ASVRDetail) MarshallingUtility
				.unmarshalObject(reader, ASVRDetail.class);

		if (sE1Logger.isDebug()) {
			sE1Logger.debug(JdeLogComponent.METADATA,
				"Existing unmarshal",
				null,
				null,
				null);
		}
	}

	public String toString() {
		return ReflectionBasedToStringHelper.toString("IASVRDetail", this);
	}

	public JdeSpecType getSpecType() {
		return JdeSpecType.SVRDTL;
	}

	public String getID() {
		return TypeUtils.getObjectID(this);
	}

	public NID getApplicationName() {
		return NID.createNIDNoThrow(theASVRDetail.getApplicationName());
	}

	/**
	 * A null application name is rejected rather than cleared.
	 */
	public void setApplicationName(NID newApplicationName) {
		if (null != newApplicationName) {
			theASVRDetail.setApplicationName(newApplicationName.toString());
		} else {
			throw new IllegalArgumentException(
				"Application name should not be null");
		}
	}

	public NID getFormName() {
		return NID.createNIDNoThrow(theASVRDetail.getFormName());
	}

	public void setFormName(NID newFormName) {
		if (null != newFormName) {
			theASVRDetail.setFormName(newFormName.toString());
		} else {
			throw new IllegalArgumentException("Form name should not be null");
		}
	}

	public boolean getIsEntryPoint() {
		return theASVRDetail.getIsEntryPoint();
	}

	public void setIsEntryPoint(boolean isEntryPoint) {
		// The value is set first, then deleted when it equals the default, so false leaves the
		// field absent and only true is stored.
		theASVRDetail.setIsEntryPoint(isEntryPoint);
		if (defaultIsEntryPoint == isEntryPoint) {
			theASVRDetail.deleteIsEntryPoint();
		}
	}

	public NID getFormInterconnectTemplateName() {
		return NID.createNIDNoThrow(theASVRDetail
			.getFormInterconnectTemplateName());
	}

	public void setFormInterconnectTemplateName(NID nid) {
		// Unlike application and form names, a null template name is accepted and clears the
		// field.
		if (null != nid) {
			theASVRDetail.setFormInterconnectTemplateName(nid.toString());
		} else {
			theASVRDetail.setFormInterconnectTemplateName(null);
		}
	}
}
