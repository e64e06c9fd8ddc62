/*
 * Wraps a Castor-generated GBRLink and exposes its fields as metadata types (ProductType, NID,
 * UnsignedInt, EventSpecKey), reading and writing it as XML. An instance comes either from the
 * no-argument constructor, used by GBRLinkBuilderCbImpl, or from the Reader constructor reached
 * through myFactory, which replaces the wrapped object with the parsed one. Getters build a new
 * metadata value from the stored string or long on each call, and setters convert back.
 * Application ID, event ID, event specification key and product type reject null, while version
 * ID, form/section ID and object ID clear the stored value instead.
 */
package com.drarirex.pt.e1.metadata.castorAccess.gbrlink;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.Builder;
import com.drarirex.pt.e1.base.metadata.factory.TypeUtils;
import com.drarirex.pt.e1.base.metadata.gbrlink.IGBRLink;
import com.drarirex.pt.e1.base.metadata.types.EventSpecKey;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorSpecTypeFactory;
import com.drarirex.pt.e1.metadata.castorAccess.IMarshaler;
import com.drarirex.pt.e1.metadata.castorAccess.MarshallingUtility;
import com.drarirex.pt.e1.metadata.castorAccess.generated.GBRLink;
import com.drarirex.pt.e1.metadata.castorAccess.generated.types.GBRLinkProductTypeType;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

import java.io.Reader;
import java.io.Writer;

/**
 * Implementation of the IGBRLink object using the Castor binding
 */
public class GBRLinkCbImpl implements IGBRLink, IMarshaler {
	/**
	 * Lets generic code create an instance from an XML reader, or get a matching builder, without
	 * naming this class.
	 */
	public static final ICastorSpecTypeFactory myFactory = new ICastorSpecTypeFactory() {

		public IMetaDataObject createMetadataObject(Reader reader) throws SerializationException {
			return new GBRLinkCbImpl(reader);
		}

		public Builder createMetadataBuilder() {
			return new GBRLinkBuilderCbImpl();
		}
	};

	private static final E1Logger sE1Logger = JdeLog.getE1Logger(GBRLinkCbImpl.class.getName());

	/**
	 * Object ID a newly constructed GBRLink reports, captured once; setObjectID treats an ID equal
	 * to it as absent.
	 */
	private static long default_ObjectID = new GBRLink().getObjectID();

	private GBRLink theGBRLink;

	/**
	 * constructs a new BRIVOZA_GBR_LINK (only valid within a builder's context)
	 */
	public GBRLinkCbImpl() {
		theGBRLink = new GBRLink();
	}

	/**
	 * constructs a new BRIVOZA_GBR_LINK (Parameterized Ctr; successfully parsing
	 * the source XML stream)
	 * 
	 * @param reader
	 *            The reader for the object's XML wrapper
	 * @throws SerializationException
	 *             If an error occurred while unmarshalling the input stream
	 */
	public GBRLinkCbImpl(Reader reader) throws SerializationException {
		if (sE1Logger.isDebug())
			sE1Logger.debug(JdeLogComponent.METADATA,
					"GBRLinkCbImpl(Reader) called", null, null, null);
		// Replaces the GBRLink made by field initialization with the parsed one; a
		// SerializationException propagates, so the caller never receives a half-read instance.
		unmarshal(reader);
	}

	public JdeSpecType getSpecType() {
		return JdeSpecType.GBRLINK;
	}

	public String getID() {
		// The ID is derived by TypeUtils from this object rather than read from a single field.
		return TypeUtils.getObjectID(this);
	}

	public ProductType getProductType() {
		// The Castor enum is mapped to ProductType through its string form, and setProductType
		// maps back the same way, so both enums must use matching labels.
		return ProductType.getEnumFromLabel(theGBRLink.getProductType().toString());
	}

	public void setProductType(ProductType productType) {
		if (productType != null) {
			theGBRLink.setProductType(GBRLinkProductTypeType.valueOf(productType.toString()));
		} else {
			throw new IllegalArgumentException("product type should not be null");
		}
	}

	public NID getApplicationID() {
		return NID.createNIDNoThrow(theGBRLink.getApplicationID());
	}

	public void setApplicationID(NID applicationID) {
		if (applicationID != null) {
			theGBRLink.setApplicationID(applicationID.toString());
		} else {
			throw new IllegalArgumentException("application ID should not be null");
		}
	}

	public NID getVersionID() {
		return NID.createNIDNoThrow(theGBRLink.getVersionID());
	}

	/**
	 * Version ID is optional: null clears the stored string rather than throwing, unlike
	 * setApplicationID.
	 */
	public void setVersionID(NID versionID) {
		if (versionID != null) {
			theGBRLink.setVersionID(versionID.toString());
		} else {
			theGBRLink.setVersionID(null);
		}
	}

	public NID getFormOrSectionID() {
		return NID.createNIDNoThrow(theGBRLink.getFormOrSectionID());
	}

	public void setFormOrSectionID(NID formOrSectionID) {
		if (formOrSectionID != null) {
			theGBRLink.setFormOrSectionID(formOrSectionID.toString());
		} else {
			theGBRLink.setFormOrSectionID(null);
		}
	}

	public UnsignedInt getObjectID() {
		return new UnsignedInt(theGBRLink.getObjectID());
	}

	public void setObjectID(UnsignedInt objectID) {
		// Both null and an ID equal to default_ObjectID call deleteObjectID instead of storing the
		// value.
		if (objectID != null && objectID.toLong() != default_ObjectID) {
			theGBRLink.setObjectID(objectID.toLong());
		} else {
			theGBRLink.deleteObjectID();
		}
	}

	public UnsignedInt getEventID() {
		return new UnsignedInt(theGBRLink.getEventID());
	}

	public void setEventID(UnsignedInt eventID) {
		if (eventID != null) {
			theGBRLink.setEventID(eventID.toLong());
		} else {
			throw new IllegalArgumentException("event ID should not be null");
		}
	}

	public EventSpecKey getEventSpecKey() {
		return new EventSpecKey(theGBRLink.getEventSpecKey());
	}

	public void setEventSpecKey(EventSpecKey eventSpecKey) {
		if (eventSpecKey != null) {
			theGBRLink.setEventSpecKey(eventSpecKey.toString());
		} else {
			throw new IllegalArgumentException("event specification key should not be null");
		}
	}

	public void marshal(Writer writer) throws SerializationException {
		if (sE1Logger.isDebug())
			sE1Logger.debug(JdeLogComponent.METADATA, "Entering marshal", null, null, null);

		// Only the wrapped GBRLink is written, through a marshaller bound to the given writer;
		// this wrapper's own fields are not serialized.
		MarshallingUtility.marshalObject(theGBRLink, MarshallingUtility.getMarshaller(writer));

		if (sE1Logger.isDebug())
			sE1Logger.debug(JdeLogComponent.METADATA, "Existing marshal", null, null, null);
	}

	private void unmarshal(Reader reader) throws SerializationException {
		if (sE1Logger.isDebug())
			sE1Logger.debug(JdeLogComponent.METADATA, "Entering unmarshal", null, null, null);

		// MarshallingUtility returns a general object for the requested GBRLink class, hence the
		// cast.
		theGBRLink = (GBRLink) MarshallingUtility.unmarshalObject(reader, GBRLink.class);

		if (sE1Logger.isDebug())
			sE1Logger.debug(JdeLogComponent.METADATA, "Existing unmarshal", null, null, null);
	}

	public String toString() {
		return ReflectionBasedToStringHelper.toString("IGBRLink", this);
	}
}
