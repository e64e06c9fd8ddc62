/*
 * Adapts a Castor-generated FDAComObject to IFDAComObject, and writes it to or reads it from XML
 * through MarshallingUtility. It keeps no child wrappers, so each constructor only stores or
 * unmarshals the Castor object. The setters handle null in different ways. The form name, ActiveX
 * control id and COM class id reject null. The automation sequence number turns null into 0, while
 * the IID, COM object type and byte arrays store null as given. setFlags is the only setter that
 * marks a zero value unset. getKeyInfo returns a key view built from the current form, control id
 * and automation sequence number.
 */
package com.drarirex.pt.e1.metadata.castorAccess.fda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.fda.IFDAComObject;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecordKey;
import com.drarirex.pt.e1.base.metadata.gbrspec.types.JdeGuidString;
import com.drarirex.pt.e1.base.metadata.types.DataTypeUtilities;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.IMarshaler;
import com.drarirex.pt.e1.metadata.castorAccess.MarshallingUtility;
import com.drarirex.pt.e1.metadata.castorAccess.generated.FDAComObject;
import com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAComObjectComObjectTypeType;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

import java.io.Reader;
import java.io.Writer;

/**
 * The FDAComObject Castor wrapper: implements IFDAComObject on the generated FDAComObject.
 */
public class FDAComObjectCbImpl implements IFDAComObject, IMarshaler, ICastorWrapper
{
    /**
     * One logger shared by all instances; debug messages are built only when debug is enabled.
     */
    private static final E1Logger sE1Logger = JdeLog.getE1Logger(FDAComObjectCbImpl.class.getName());

    /**
     * The wrapped Castor object, returned by getCastorObject and written by marshal.
     */
    private FDAComObject theComObject;

    public FDAComObjectCbImpl() {
        this(new FDAComObject());
        if (sE1Logger.isDebug()) sE1Logger.debug(JdeLogComponent.METADATA, "FDAComObjectCbImpl called", null, null, null);
    }

    public FDAComObjectCbImpl(final Reader readThisStream) throws SerializationException {
        if (sE1Logger.isDebug()) sE1Logger.debug(JdeLogComponent.METADATA, "FDAComObjectCbImpl(Reader) called", null, null, null);
        // A null reader is logged as severe and then rejected, before any unmarshalling is tried.
        if (readThisStream == null) {
            sE1Logger.severe(JdeLogComponent.METADATA, "Input reader for unmarshal is null", null, null, null);
            throw new IllegalArgumentException("Input reader should not be null");
        }
        // The cast assumes the XML describes an FDAComObject.
        theComObject = (FDAComObject) MarshallingUtility.unmarshalObject(readThisStream, FDAComObject.class);
    }

    public FDAComObjectCbImpl(final FDAComObject castorComObject) {
        if (sE1Logger.isDebug()) sE1Logger.debug(JdeLogComponent.METADATA, "new FDAComObjectCbImpl(FDAComObject)", null, null, null);
        // The object is stored as given, with no copy and no null check.
        theComObject = castorComObject;
    }

    public void marshal(final Writer writeToThis) throws SerializationException {
        if (sE1Logger.isDebug()) sE1Logger.debug(JdeLogComponent.METADATA, "Begin marshal", null, null, null);
        MarshallingUtility.marshalObject(theComObject, MarshallingUtility.getMarshaller(writeToThis));
        if (sE1Logger.isDebug()) sE1Logger.debug(JdeLogComponent.METADATA, "End marshal", null, null, null);
    }

    public String toString() {
        return ReflectionBasedToStringHelper.toString("IFDAComObject", this);
    }

    public Object getCastorObject() {
        return theComObject;
    }

    public JdeSpecType getSpecType() {
        return JdeSpecType.FDASPEC;
    }

    public IFDARecord.FDARecordTypes getRecordType() {
        return IFDARecord.FDARecordTypes.DR_COMOBJECT;
    }

    /**
     * The key is the form, the ActiveX control and the automation object's sequence number.
     */
    public IFDARecordKey getKeyInfo() {
        // The key elements are the form name, then the control id as element 2, then the
        // UnsignedShort sequence number as element 3. Each is read anew on every call.
        return new IFDARecordKey() {
            public NID getKeyElement1() {
                return getFormName();
            }
            public UnsignedInt getKeyElement2() {
                return getActiveXControlObjectId();
            }
            public UnsignedShort getKeyElement3() {
                return getAutomationObjectSequenceNumber();
            }
            public UnsignedInt getKeyElement4() {
                // The fourth key slot is unused for COM objects, so zero fills it.
                return UnsignedInt.ZERO_VALUE;
            }
        };
    }

    public NID getFormName() {
        return NID.createNIDNoThrow(theComObject.getFormName());
    }

    public void setFormName(final NID formName) {
        if (formName != null) {
            theComObject.setFormName(formName.toString());
        } else {
            // Null is rejected because the form name is the first key element.
            throw new IllegalArgumentException("Form name should not be null");
        }
    }

    public UnsignedShort getAutomationObjectSequenceNumber() {
        return new UnsignedShort(theComObject.getAutomationObjectSequenceNumber());
    }

    public void setAutomationObjectSequenceNumber(final UnsignedShort value) {
        // Null is stored as 0. Unlike the flags, zero is not marked unset here.
        theComObject.setAutomationObjectSequenceNumber(value == null ? 0 : value.toInt());
    }

    public UnsignedInt getActiveXControlObjectId() {
        return new UnsignedInt(theComObject.getActiveXControlObjectID());
    }

    public void setActiveXControlObjectId(final UnsignedInt value) {
        // Null is rejected, unlike the sequence number, which accepts null as 0.
        if (null == value) throw new IllegalArgumentException("activeXControlObjectId must not be null");
        theComObject.setActiveXControlObjectID(value.toLong());
    }

    public ComObjectType getComObjectType() {
        // An unset type reads back as ACTIVEX_CONTROL.
        if (null == theComObject.getComObjectType()) {
            return ComObjectType.ACTIVEX_CONTROL;
        }
        return ComObjectType.getEnumFromLabel(theComObject.getComObjectType().toString());
    }

    public void setComObjectType(final ComObjectType value) {
        if (null == value) {
            // Clearing the Castor value makes getComObjectType report ACTIVEX_CONTROL afterwards.
            theComObject.setComObjectType(null);
        } else {
            // The ComObjectType's string form must equal the name of an
            // FDAComObjectComObjectTypeType value.
            theComObject.setComObjectType(FDAComObjectComObjectTypeType.valueOf(value.toString()));
        }
    }

    public JdeGuidString getCOMClassId() {
        return JdeGuidString.createGuidNoThrow(theComObject.getCOMClassId());
    }

    public void setCOMClassId(final JdeGuidString value) {
        // The COM class id is required: null is rejected rather than cleared.
        if (null == value) throw new IllegalArgumentException("COM Class Id should not be null");
        theComObject.setCOMClassId(value.toString());
    }

    public JdeGuidString getIIDCP() {
        return JdeGuidString.createGuidNoThrow(theComObject.getIIDCP());
    }

    public void setIIDCP(final JdeGuidString value) {
        // The IID is optional: null clears the stored text.
        theComObject.setIIDCP(null == value ? null : value.toString());
    }

    public short getMajorLibVersionNumber() {
        return theComObject.getMajorLibVersionNumber();
    }

    public void setMajorLibVersionNumber(final short value) {
        theComObject.setMajorLibVersionNumber(value);
    }

    public short getMinorLibVersionNumber() {
        return theComObject.getMinorLibVersionNumber();
    }

    public void setMinorLibVersionNumber(final short value) {
        theComObject.setMinorLibVersionNumber(value);
    }

    public UnsignedInt getFlags() {
        return new UnsignedInt(theComObject.getFlags());
    }

    public void setFlags(final UnsignedInt value) {
        theComObject.setFlags(DataTypeUtilities.unsignedIntToLong(value));
        // Zero flags are marked unset in the Castor object.
        if (theComObject.getFlags() == 0L) {
            theComObject.deleteFlags();
        }
    }

    public byte[] getPropertiesByteArray() {
        // The array is passed straight through, with no copy made here; the license key accessors
        // below do the same.
        return theComObject.getPropertiesByteArray();
    }

    public void setPropertiesByteArray(final byte[] value) {
        theComObject.setPropertiesByteArray(value);
    }

    public byte[] getLicenseKeyByteArray() {
        return theComObject.getLicenseKeyByteArray();
    }

    public void setLicenseKeyByteArray(final byte[] value) {
        theComObject.setLicenseKeyByteArray(value);
    }
}
