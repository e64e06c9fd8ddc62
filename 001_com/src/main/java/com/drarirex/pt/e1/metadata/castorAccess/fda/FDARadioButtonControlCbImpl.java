package com.drarirex.pt.e1.metadata.castorAccess.fda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.fda.FDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.fda.CompareStyle;
import com.drarirex.pt.e1.base.metadata.fda.IFDAControl;
import com.drarirex.pt.e1.base.metadata.fda.IFDARadioButtonControl;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.generated.FDARadioButtonControl;
import com.drarirex.pt.e1.metadata.castorAccess.generated.types.CompareStyleType;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

import java.io.Reader;

/**
 * This class provides a Java wrapper for the Castor-generated object
 * FDARadioButtonControl.  The wrapper implements the business interfaces which
 * provide access to the specification information.
 */
public class FDARadioButtonControlCbImpl extends FDAControlCbImpl implements IFDARadioButtonControl,
        ICastorWrapper
{
    /**
     * Returns a fresh builder on every call; recordToBuild is not consulted.
     */
    public static final ICastorFDARecordFactory myFactory =
        new ICastorFDARecordFactory()
        {

            public FDARecordBuilder createMetadataBuilder(
                    IFDARecord recordToBuild)
            {
                return (new FDARadioButtonControlBuilderCbImpl());
            }

        };
    private static final E1Logger sE1Logger = 
        JdeLog.getE1Logger(FDARadioButtonControlCbImpl.class.getName());

    private static final IFDAControl.FDAControlTypes defaultControlType =
        IFDAControl.FDAControlTypes.RADIOBUTTON;

    /**
     * Constructs an FDARadioButtonControl object.
     */
    public FDARadioButtonControlCbImpl()
    {
        // Wraps a new, empty Castor object through the wrapping constructor.
        this(new FDARadioButtonControl());
        // ControlType
        getRadioButtonControl().setControlType(null);

        if (sE1Logger.isDebug())
        {
            sE1Logger.debug(JdeLogComponent.METADATA, "FDARadioButtonControlCbImpl called", null, null, null);
        }
    }

    /**
     * Constructs an FDARadioButtonControl object from a reader containing XML.
     * 
     * @param reader the Reader object which contains the XML.
     */
    public FDARadioButtonControlCbImpl(Reader reader) throws SerializationException
    {
        if (sE1Logger.isDebug())
        {
            sE1Logger.debug(JdeLogComponent.METADATA, "FDARadioButtonControlCbImpl(Reader) called", null, null, null);
        }

        unmarshal(reader);
    }

    /**
     * Constructs an FDARadioButtonControl object wrapping an existing Castor
     * object.
     * 
     * @param theRadioButtonControl the Castor FDARadioButtonControl object
     *        being wrapped by this object.
     */
    public FDARadioButtonControlCbImpl(FDARadioButtonControl theRadioButtonControl)
    {
        super(theRadioButtonControl);
        if (sE1Logger.isDebug())
        {
            sE1Logger.debug(JdeLogComponent.METADATA, "new GridControlCbImpl(FDARadioButtonControl)", null, null, null);
        }
    }

    /**
     * Retrieves the FDARadioButtonControl field. The cast will succeed because 
     * getCastorObject() is implemented to return the type corresponding to this class.
     * 
     * @return FDARadioButtonControl field
     */
    private FDARadioButtonControl getRadioButtonControl()
    {
        // Every read and write of radio-button fields passes through this cast.
        return (FDARadioButtonControl) getCastorObject();
    }

    public String toString()
    {
        return ReflectionBasedToStringHelper.toString("IFDARadioButtonControl", this);
    }

    //
    // IFDARadioButtonControl Methods
    //

    /**
     * This class defined the Java type to use for unmarshalling.
     */
    protected Class getClassToUnmarshall()
    {
        // The type returned here must match the cast in getRadioButtonControl, or objects read
        // from XML would fail that cast.
        return FDARadioButtonControl.class;
    }
    /**
     * @see com.drarirex.pt.e1.base.metadata.fda.IFDAControl#getControlType()
     */
    public FDAControlTypes getControlType()
    {
        // The stored control type is never consulted, so this value holds for objects read from
        // XML too.
        return FDAControlTypes.RADIOBUTTON ;
    }
    /**
     * @see com.drarirex.pt.e1.base.metadata.fda.IFDAControl#setControlType()
     * 
     * Since the control type is fixed for this class, only log a debug message if this method is invoked
     * and attempts to change it.
     */
    public void setControlType(FDAControlTypes theControlType)
    {
        // This setter never writes to the Castor object. A different type is only reported at
        // debug level, and the same type is accepted silently.
        if(theControlType != getControlType())
        {
            if(sE1Logger.isDebug())
            {
                StringBuffer message = new StringBuffer(286); // Set length to reduce chance of needing to grow array.
                message.append("Control type not changed to ");
                message.append(theControlType);
                message.append(".  This object has the fixed control type: ");
                message.append(getControlType());
                sE1Logger.debug(JdeLogComponent.METADATA, message.toString(), null, null, null);
            }
        }
    }
    

    /**
     * @see com.drarirex.pt.e1.base.metadata.fda.IFDARadioButtonControl#getControlValue()
     */
    public UnsignedInt getControlValue()
    {
        return new UnsignedInt(getRadioButtonControl().getControlValue()); 
    }
    /**
     * @see com.drarirex.pt.e1.base.metadata.fda.IFDARadioButtonControl#setControlValue()
     */
    public void setControlValue(UnsignedInt value)
    {
        // Set first and then deleted when zero, so 0 is left out of the XML while, for example, 3
        // is stored.
        getRadioButtonControl().setControlValue(value.toLong());

        // only persist this value if it differs from the default value of 0
        if (value.toLong() == 0)
        {
            getRadioButtonControl().deleteControlValue();
        }
        
    }
    /**
     * @see com.drarirex.pt.e1.base.metadata.fda.IFDARadioButtonControl#getCompareStyle()
     */
    public CompareStyle getCompareStyle()
    {
        CompareStyle compareStyleObj = null;

        // An absent compare style yields null, not a default style.
        if (null != getRadioButtonControl().getCompareStyle())
        {
            // Converts through the string form. The Castor enum's toString must match a
            // CompareStyle label, and setCompareStyle relies on the reverse mapping through
            // valueOf, so both enums must keep matching names for a value to survive a round trip.
            compareStyleObj =
                CompareStyle.getEnumFromLabel(getRadioButtonControl().getCompareStyle().
                    toString());
        }

        return (compareStyleObj);
    }
    
    /**
     * @see com.drarirex.pt.e1.base.metadata.fda.IFDARadioButtonControl#setCompareStyle()
     */
    public void setCompareStyle(CompareStyle compareStyle)
    {
        // don't persist this if not specified
        if (null != compareStyle)
        {
            getRadioButtonControl().setCompareStyle(CompareStyleType.valueOf(compareStyle.toString()));
        }
        else
        {
            // Null clears a previously set style, so it is not written.
            getRadioButtonControl().setCompareStyle(null);
        }

    }

}
