/*
 * Wraps a generated FDAApplication object so it can be used as an IFDAApplication record, read
 * from and written to XML through MarshallingUtility. Each constructor sets theApplication: the
 * empty one creates a new generated object, the Reader one unmarshals it, and the third wraps the
 * object it is given. Getters turn the generated object's raw long and string fields into
 * UnsignedInt and NID values, and setters turn them back. The text id is dropped when it equals
 * the default so that it can be left out of the XML. The record key is made of fixed values that
 * do not depend on the wrapped data.
 */
package com.drarirex.pt.e1.metadata.castorAccess.fda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.fda.IFDAApplication;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecordKey;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.IMarshaler;
import com.drarirex.pt.e1.metadata.castorAccess.MarshallingUtility;
import com.drarirex.pt.e1.metadata.castorAccess.generated.FDAApplication;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

import java.io.Reader;
import java.io.Writer;

public class FDAApplicationCbImpl implements IFDAApplication, IMarshaler, ICastorWrapper {

	private static final E1Logger sE1Logger = JdeLog.getE1Logger(FDAApplicationCbImpl.class.getName());

	/**
	 * Text id treated as the default: setTextId removes the field from the generated object when
	 * given this value, 2000.
	 */
	private static final UnsignedInt defaultTextId = new UnsignedInt(2000L);

	/**
	 * All accessors read and write this generated object, and getCastorObject hands out this same
	 * instance, so changes made through it are seen here.
	 */
	private FDAApplication theApplication;

	/**
	 * empty constructor
	 */
	public FDAApplicationCbImpl() {
		// Delegating lets the wrapping constructor assign theApplication, so each of the two
		// constructors logs its own debug line.
		this(new FDAApplication());
		if (sE1Logger.isDebug())
			sE1Logger.debug(JdeLogComponent.METADATA, "FDAApplicationCbImpl called", null, null, null);
	}

	/**
	 * Constructor that takes a Reader for the object XML
	 * @param r	the reader
	 * @throws SerializationException
	 */
	public FDAApplicationCbImpl(Reader r) throws SerializationException {
		// This constructor does not chain to another one, so theApplication stays null until
		// unmarshal assigns it.
		if (sE1Logger.isDebug())
			sE1Logger.debug(JdeLogComponent.METADATA, "FDAApplicationCbImpl(Reader) called", null, null, null);
		unmarshal(r);
	}

	/**
	 * Constructor that takes a Castor FDAApplication object
	 * @param c the Castor FDAApplication object
	 */
	public FDAApplicationCbImpl(FDAApplication c) {
		if (sE1Logger.isDebug()) {
			sE1Logger.debug(JdeLogComponent.METADATA, "new FDAApplicationCbImpl(FDAApplication)", null, null, null);
		}
		theApplication = c;
	}

	public void marshal(Writer w) throws SerializationException {
		if (sE1Logger.isDebug()) {
			sE1Logger.debug(JdeLogComponent.METADATA, "Begin marshal", null, null, null);
		}
		MarshallingUtility.marshalObject(theApplication, MarshallingUtility.getMarshaller(w));
		if (sE1Logger.isDebug()) {
			sE1Logger.debug(JdeLogComponent.METADATA, "End marshal", null, null, null);
		}

	}

	private void unmarshal(Reader r) throws SerializationException {
		if (sE1Logger.isDebug()) {
			sE1Logger.debug(JdeLogComponent.METADATA, "Begin unmarshal", null, null, null);
		}
		// Null is checked here so that the failure is logged as severe and reported as
		// IllegalArgumentException before the marshalling utility is called.
		if (r == null) {
			sE1Logger.severe(JdeLogComponent.METADATA, "Input reader for unmarshal is null", null, null, null);
			throw new IllegalArgumentException("Input reader should not be null");
		}
		// The class argument tells the utility which type to build, and the untyped result is cast
		// back to FDAApplication.
		theApplication = (FDAApplication) MarshallingUtility.unmarshalObject(r, FDAApplication.class);
		if (sE1Logger.isDebug()) {
			sE1Logger.debug(JdeLogComponent.METADATA, "Existing unmarshal", null, null, null);
		}

	}

	@Override
	public String toString() {
		return ReflectionBasedToStringHelper.toString("IFDAApplication", this);
	}

	/**
	 * @return the Castor object for this object
	 */
	public Object getCastorObject() {
		return theApplication;
	}

	public JdeSpecType getSpecType() {
		return JdeSpecType.FDASPEC;
	}

	public FDARecordTypes getRecordType() {
		return FDARecordTypes.DR_APPLICATION;
	}

	public IFDARecordKey getKeyInfo() {
		// A new anonymous key is created on each call, and all four elements are constants (a null
		// NID and zeros), so every application record gives the same key.
		return new IFDARecordKey() {

			public NID getKeyElement1() {
				return null;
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
	}

	public UnsignedInt getTextId() {
		// Wraps the stored long in a new UnsignedInt on each call.
		return new UnsignedInt(theApplication.getTextId());
	}

	public void setTextId(UnsignedInt ui) {
		// The value is stored first and then removed when it equals the default; for example,
		// setTextId(2000) leaves no text id field, while setTextId(2001) keeps 2001. A null
		// argument fails with NullPointerException at toLong.
		theApplication.setTextId(ui.toLong());
		// default textID can be shortened in the XML
		if (ui.toLong() == defaultTextId.toLong())
			theApplication.deleteTextId();
	}

	public UnsignedInt getNextTextId() {
		return new UnsignedInt(theApplication.getNextTextId());
	}

	public void setNextTextId(UnsignedInt ui) {
		// Unlike setProcessingOptionTemplate, this method rejects a null next text id instead of
		// clearing it.
		if (null != ui) {
			theApplication.setNextTextId(ui.toLong());
		} else {
			throw new IllegalArgumentException("NextTextId should not be null");
		}
	}

	public NID getProcessingOptionTemplate() {
		// Rebuilds an NID from the stored string, which is the toString form written by
		// setProcessingOptionTemplate.
		return NID.createNIDNoThrow(theApplication.getProcessingOptionTemplate());
	}

	public void setProcessingOptionTemplate(NID na) {
		// Null clears the stored template string instead of failing.
		if (null != na) {
			theApplication.setProcessingOptionTemplate(na.toString());
		} else {
			theApplication.setProcessingOptionTemplate(null);
		}
	}

}
