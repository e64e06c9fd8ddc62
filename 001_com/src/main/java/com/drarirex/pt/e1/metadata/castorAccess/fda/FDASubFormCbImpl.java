package com.drarirex.pt.e1.metadata.castorAccess.fda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecordKey;
import com.drarirex.pt.e1.base.metadata.fda.IFDASubForm;
import com.drarirex.pt.e1.base.metadata.types.DataTypeUtilities;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.IMarshaler;
import com.drarirex.pt.e1.metadata.castorAccess.MarshallingUtility;
import com.drarirex.pt.e1.metadata.castorAccess.generated.FDASubForm;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

import java.io.Reader;
import java.io.Writer;

/**
 * This class provides a Java wrapper for the Castor-generated object
 * FDASubForm.  The wrapper implements the business interfaces which
 * provide access to the specification information.
 */
public class FDASubFormCbImpl implements IFDASubForm, IMarshaler, ICastorWrapper
{
    private static final E1Logger sE1Logger = 
        JdeLog.getE1Logger(FDASubFormCbImpl.class.getName());

    /**
     * Unlike FDAPCKeyCbImpl, no nested objects are created here; fields missing from the XML stay
     * missing.
     */
    private FDASubForm theSubForm;

    /**
     * Constructs an FDASubForm object.
     */
    public FDASubFormCbImpl()
    {
        // Wraps a new, empty FDASubForm through the wrapping constructor.
        this(new FDASubForm());

        if (sE1Logger.isDebug())
        {
            sE1Logger.debug(JdeLogComponent.METADATA, "FDASubFormCbImpl called", null, null, null);
        }
    }

    /**
     * Constructs an FDASubForm object from a reader containing XML.
     * 
     * @param reader the Reader object which contains the XML.
     */
    public FDASubFormCbImpl(Reader reader) throws SerializationException
    {
        if (sE1Logger.isDebug())
        {
            sE1Logger.debug(JdeLogComponent.METADATA, "FDASubFormCbImpl(Reader) called", null, null, null);
        }

        unmarshal(reader);
    }

    /**
     * Constructs an FDASubForm object wrapping an existing Castor object.
     * 
     * @param theSubFormCastorObject the Castor FDASubForm object being wrapped by this
     *        object.
     */
    public FDASubFormCbImpl(FDASubForm theSubFormCastorObject)
    {
        if (sE1Logger.isDebug())
        {
            sE1Logger.debug(JdeLogComponent.METADATA, "new FDASubFormCbImpl(FDASubForm)", null, null, null);
        }

        // set the value for the SubForm field
        theSubForm = theSubFormCastorObject;
    }

    public void marshal(Writer writer) throws SerializationException
    {
        if (sE1Logger.isDebug())
        {
            sE1Logger.debug(JdeLogComponent.METADATA, "Begin marshal", null, null, null);
        }

        MarshallingUtility.marshalObject(theSubForm, MarshallingUtility.getMarshaller(writer));

        if (sE1Logger.isDebug())
        {
            sE1Logger.debug(JdeLogComponent.METADATA, "End marshal", null, null, null);
        }
    }

    /**
     * Unmarshals the contents of the SubForm object from the given Reader.
     * 
     * @param reader the Reader containg the XML used to populate the
     *        FDASubForm object.
     * @throws SerializationException if there is a problem unmarshalling the
     *         specification stored in the reader
     */
    private void unmarshal(Reader reader) throws SerializationException
    {
        if (sE1Logger.isDebug())
        {
            sE1Logger.debug(JdeLogComponent.METADATA, "Begin unmarshal", null, null, null);
        }

        if (reader == null)
        {
            sE1Logger.severe(JdeLogComponent.METADATA, "Input reader for unmarshal is null", null, null, null);
            throw new IllegalArgumentException("Input reader should not be null");
        }

        // The unmarshalled object replaces theSubForm; a null reader is rejected above before this
        // assignment.
        theSubForm = (FDASubForm) MarshallingUtility.unmarshalObject(reader, FDASubForm.class);

        if (sE1Logger.isDebug())
        {
            sE1Logger.debug(JdeLogComponent.METADATA, "Existing unmarshal", null, null, null);
        }
    }

    public String toString()
    {
        return ReflectionBasedToStringHelper.toString("IFDASubForm", this);
    }

    /**
     * Retrieves the Castor object referenced by this wrapper class.
     * 
     * @return Object The Castor object wrapped by this object.
     */
    public Object getCastorObject()
    {
        return theSubForm;
    }

    //
    // IFDARecord methods
    //

    public JdeSpecType getSpecType()
    {
        // specifies that this is a FDA Spec
        return JdeSpecType.FDASPEC;
    }

    public FDARecordTypes getRecordType()
    {
        return FDARecordTypes.DR_SUBFORM;
    }

    public IFDARecordKey getKeyInfo()
    {
        // Only the form name varies in this key; the other three elements are always zero. The
        // form name is read at call time, not captured.
        return new IFDARecordKey(){

            public NID getKeyElement1(){ return FDASubFormCbImpl.this.getFormName();}

            public UnsignedInt getKeyElement2(){ return UnsignedInt.ZERO_VALUE;}

            public UnsignedShort getKeyElement3(){ return UnsignedShort.ZERO_VALUE;}

            public UnsignedInt getKeyElement4(){ return UnsignedInt.ZERO_VALUE;}   
        };
    }

    public NID getFormName()
    {
        return NID.createNIDNoThrow(theSubForm.getFormName());
    }

    public void setFormName(NID formName)
    {
        if (formName == null)
        {
            throw new IllegalArgumentException("formName cannot be null.");
        }
        else
        {
            theSubForm.setFormName(formName.toString());
        }
    }

    public UnsignedInt getCaptionTextID()
    {
        return new UnsignedInt(theSubForm.getTextId());
    }

    public void setCaptionTextID(UnsignedInt captionTextID)
    {
        // Zero means no caption text, so it is deleted and left out of the XML.
        theSubForm.setTextId(DataTypeUtilities.unsignedIntToLong(captionTextID));

        // omit this value if it is empty
        if (0 == theSubForm.getTextId())
        {
            theSubForm.deleteTextId();
        }

    }

    public NID getBusinessViewName()
    {
        return NID.createNIDNoThrow(theSubForm.getBusinessViewName());
    }

    public void setBusinessViewName(NID businessViewName)
    {
        // Optional field: null clears it instead of throwing, unlike the required width, height
        // and object id.
        if (null != businessViewName)
        {
            theSubForm.setBusinessViewName(businessViewName.toString());
        }
        else
        {
            // omit this value if it is not specified
            theSubForm.setBusinessViewName(null);
        }
    }

    public UnsignedInt getWidth()
    {
        return new UnsignedInt(theSubForm.getWidth());
    }

    public void setWidth(UnsignedInt width)
    {
        // Required field: null is rejected rather than cleared, so an earlier value is never lost
        // to a null argument.
        if (null != width)
        {
            theSubForm.setWidth(width.toLong());
        }
        else
        {
            // this value is required
            throw new IllegalArgumentException("Width should not be null");
        }
    }

    public UnsignedInt getHeight()
    {
        return new UnsignedInt(theSubForm.getHeight());
    }

    public void setHeight(UnsignedInt height)
    {
        if (null != height)
        {
            theSubForm.setHeight(height.toLong());
        }
        else
        {
            // this value is required
            throw new IllegalArgumentException("Height should not be null");
        }
    }

    public UnsignedInt getNextPersistentObjectId()
    {
        return new UnsignedInt(theSubForm.getNextPersistentObjectID());
    }

    public void setNextPersistentObjectId(UnsignedInt nextPersistentObjectId)
    {
        if (null != nextPersistentObjectId)
        {
            // Required as well; a null argument leaves the stored id unchanged.
            theSubForm.setNextPersistentObjectID(nextPersistentObjectId.toLong());
        }
        else
        {
            // this value is required
            throw new IllegalArgumentException("Object Id should not be null");
        }
    }

    public UnsignedShort getStateFlags()
    {
        return new UnsignedShort(theSubForm.getStateFlags());
    }

    public void setStateFlags(UnsignedShort stateFlags)
    {
        // The unsigned short is stored as an int. Zero means no flags are set and is deleted, so
        // it is left out of the XML.
        theSubForm.setStateFlags(DataTypeUtilities.unsignedShortToInt(stateFlags));

        // omit this value if it is empty
        if (0 == theSubForm.getStateFlags())
        {
            theSubForm.deleteStateFlags();
        }
    }

    public NID getDSTemplateName()
    {
        return NID.createNIDNoThrow(theSubForm.getDSTemplateName());
    }

    public void setDSTemplateName(NID dsTemplateName)
    {
        if (null != dsTemplateName)
        {
            // Optional like the business view name; passing null removes a previously set template
            // name.
            theSubForm.setDSTemplateName(dsTemplateName.toString());
        }
        else
        {
            // omit this value if it is not specified
            theSubForm.setDSTemplateName(null);
        }
    }
}
