/*
 * Wraps a generated ASVRHeader under IASVRHeader and IMarshaler, with the same empty or
 * Reader-based construction and XML marshalling as the detail wrapper. getOLInfo also looks up
 * per-application information through DbAccessFactory and caches it in a class-wide map keyed by
 * the application name string. That map is shared by every instance, and this class only adds
 * entries to it, so a stored result stays for the life of the class.
 */
package com.drarirex.pt.e1.metadata.castorAccess.fda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.UserLoginInfo;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.Builder;
import com.drarirex.pt.e1.base.metadata.factory.TypeUtils;
import com.drarirex.pt.e1.base.metadata.fda.IASVRHeader;
import com.drarirex.pt.e1.base.metadata.fda.IASVRHeaderOLInfo;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.metadata.castorAccess.DbAccessFactory;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorSpecTypeFactory;
import com.drarirex.pt.e1.metadata.castorAccess.IMarshaler;
import com.drarirex.pt.e1.metadata.castorAccess.MarshallingUtility;
import com.drarirex.pt.e1.metadata.castorAccess.generated.ASVRHeader;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

import java.io.Reader;
import java.io.Writer;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.exolab.castor.xml.Marshaller;

public class ASVRHeaderCbImpl implements IASVRHeader, IMarshaler {

	public static final ICastorSpecTypeFactory myFactory =
		new ICastorSpecTypeFactory() {

			public IMetaDataObject createMetadataObject(Reader reader)
				throws SerializationException {
				return new ASVRHeaderCbImpl(reader);
			}

			public Builder createMetadataBuilder() {
				return new ASVRHeaderBuilderCbImpl();
			}

		};

	/**
	 * Synchronized so single get and put calls from different threads do not corrupt the map;
	 * values may be null to record an application that was not available.
	 */
	private static Map olInfoMap = Collections.synchronizedMap(new HashMap());

	private static final E1Logger sE1Logger =
		JdeLog.getE1Logger(ASVRHeaderCbImpl.class.getName());

	private ASVRHeader theASVRHeader;

	public ASVRHeaderCbImpl() {
		if (sE1Logger.isDebug()) {
			sE1Logger.debug(JdeLogComponent.METADATA,
				"ASVRHeaderCbImpl called",
				null,
				null,
				null);
		}

		this.theASVRHeader = new ASVRHeader();
	}

	/**
	 * Builds the wrapper by unmarshalling from the reader, which myFactory uses.
	 */
	public ASVRHeaderCbImpl(Reader reader) throws SerializationException {
		if (sE1Logger.isDebug()) {
			sE1Logger.debug(JdeLogComponent.METADATA,
				"ASVRHeaderCbImpl(Reader) called",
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

		// Writes the XML declaration so the output is a complete document.
		marshaller.setMarshalAsDocument(true);
		MarshallingUtility.marshalObject(theASVRHeader, marshaller);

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

		theASVRHeader =
			(ASVRHeader) MarshallingUtility
				.unmarshalObject(reader, ASVRHeader.class);

		if (sE1Logger.isDebug()) {
			sE1Logger.debug(JdeLogComponent.METADATA,
				"Existing unmarshal",
				null,
				null,
				null);
		}
	}

	public String toString() {
		return ReflectionBasedToStringHelper.toString("IASVRHeader", this);
	}

	public JdeSpecType getSpecType() {
		return JdeSpecType.SVRHDR;
	}

	public String getID() {
		return TypeUtils.getObjectID(this);
	}

	public NID getApplicationName() {
		return NID.createNIDNoThrow(theASVRHeader.getApplicationName());
	}

	public void setApplicationName(NID newApplicationName) {
		if (null != newApplicationName) {
			theASVRHeader.setApplicationName(newApplicationName.toString());
		} else {
			throw new IllegalArgumentException(
				"Application name should not be null");
		}
	}

	/**
	 * The cache key is only the application name, so user and environment from the first lookup
	 * decide the result later callers get for the same name.
	 */
	public IASVRHeaderOLInfo getOLInfo(
		UserLoginInfo userLoginInfo,
		String	environment) {
		// Results are cached per application name, including missing ones.
		// If the description or the system code is not found, then the application is not available.
		if (olInfoMap.containsKey(getApplicationName().toString())) {
			return (IASVRHeaderOLInfo) olInfoMap.get(getApplicationName()
				.toString());
		} else {
			IASVRHeaderOLInfo olIho = null;
			olIho =
				DbAccessFactory.createASVRHeaderOLInfo(getApplicationName()
					.toString(), userLoginInfo, environment);

			// A partial result is treated as missing; for example, a description with a null
			// system code becomes null here and is cached as null.
			if ((null == olIho)
				|| (null == olIho.getApplicationDescription())
				|| (null == olIho.getSystemCode())) {
				olIho = null;
			}

			olInfoMap.put(getApplicationName().toString(), olIho);
			return olIho;
		}
	}

	public NID getProcessingOptionTemplateName() {
		return NID.createNIDNoThrow(theASVRHeader.getProcessingOptionTemplateName());
	}

	public void setProcessingOptionTemplateName(NID nid) {
		// Null is accepted and clears the stored template name.
		if (null != nid) {
			theASVRHeader.setProcessingOptionTemplateName(nid.toString());
		} else {
			theASVRHeader.setProcessingOptionTemplateName(null);
		}
	}
}
