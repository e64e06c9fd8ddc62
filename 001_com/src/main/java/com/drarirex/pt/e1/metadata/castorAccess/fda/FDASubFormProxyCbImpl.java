package com.drarirex.pt.e1.metadata.castorAccess.fda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.fda.FDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.fda.IFDAControl;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;
import com.drarirex.pt.e1.base.metadata.fda.IFDASubFormProxy;
import com.drarirex.pt.e1.base.metadata.types.DataTypeUtilities;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.generated.FDASubFormProxy;
import com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDASubFormProxyControlTypeType;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

import java.io.Reader;

/***
 * The FDASubFormProxy Castor wrapper.  The IFDASubFormProxy interface describes a more SW like interface
 * to the Castor generated classes.
 * @see com.drarirex.pt.e1.base.metadata.fda.IFDASubFormProxy
 * @see com.drarirex.pt.e1.base.metadata.fda.IFDAControl
 */

public class FDASubFormProxyCbImpl extends FDAControlCbImpl implements IFDASubFormProxy, ICastorWrapper
{
/**
 *     
 *    FactoryInterface for FDASubFormProxyCbImpl,
 *    an implementation of ICastorFDARecordFactory.
 *    
 * @see com.drarirex.pt.e1.metadata.castorAccess.fda.ICastorFDARecordFactory
 */
    public static final ICastorFDARecordFactory myFactory = new ICastorFDARecordFactory()
    {      
        // Each call returns a new builder. The record argument is not read, so every record gets
        // the same kind of builder.
        public FDARecordBuilder createMetadataBuilder(final IFDARecord thisRecord)
        {
            return new FDASubFormProxyBuilderCbImpl();
        } 
    };
/**
 * Get a logger for this class in the FDA module.
 */
    private static final E1Logger sE1Logger = JdeLog.getE1Logger(FDASubFormProxyCbImpl.class.getName());

    /**
     * The subform type reported when this control is not set up with a subform type.
     */
    private static final IFDAControl.FDAControlTypes DEFAULT_SUBFORM_TYPE = IFDAControl.FDAControlTypes.SUBFORMPROXYEMBEDDED;

    /**
     * Constructor for the FDASubFormProxyCbImpl class
     */
    public FDASubFormProxyCbImpl()
    {
        // Delegates to the Castor-object constructor, so a wrapper made this way always starts
        // with an empty FDASubFormProxy behind it.
        this(new FDASubFormProxy());
        if (sE1Logger.isDebug()) sE1Logger.debug(JdeLogComponent.METADATA, "FDASubFormProxyCbImpl called", null, null, null);
    }

    /**
     * Constructor for the FDASubFormProxyCbImpl class
     */
    public FDASubFormProxyCbImpl(final Reader readThisStream) throws SerializationException
    {
        if (sE1Logger.isDebug()) sE1Logger.debug(JdeLogComponent.METADATA, "FDASubFormProxyCbImpl(Reader) called", null, null, null);
        unmarshal(readThisStream);
    }


    /**
     * Constructor for the FDASubFormProxyCbImpl class
     *
     * @param castorFDASubFormProxy       The Castor subform proxy that this wrapper represents.
     */
    public FDASubFormProxyCbImpl(final FDASubFormProxy castorFDASubFormProxy)
    {
        super(castorFDASubFormProxy);
        if (sE1Logger.isDebug()) sE1Logger.debug(JdeLogComponent.METADATA, "new GridControlCbImpl(FDASubFormProxy)", null, null, null);
    }


    /**
     * Pull the Castor object from the superclass.  Do some casting and return a typesafe FDASubFormProxy.
     * 
     * @return The Castor FDASubFormProxy object.
     */
    private FDASubFormProxy getSubFormProxy()
    {
        // The superclass holds the Castor object under a general type. This cast relies on it
        // having been built as an FDASubFormProxy, which the no-argument and Castor-object
        // constructors ensure.
        return (FDASubFormProxy)getCastorObject();
    }

    
   /**
    * Dump the attributes of this subform proxy.
    * @return The attributes of this subform proxy.
    */
    public String toString()
    {
        return ReflectionBasedToStringHelper.toString("IFDASubFormProxy",this);
    }
    
    /**
     * Names the generated Castor class that belongs to this wrapper, FDASubFormProxy, for the
     * superclass to use.
     */
    protected Class getClassToUnmarshall()
    {
        return FDASubFormProxy.class;
    }

    /*==============================================================*/
    /*      The following methods provide implementation of         */
    /*      the FDASubFormProxy Castor Object                       */
    /*==============================================================*/

    /**
     * Getter for the FDASubform name. 
     * 
     * @return The subform name.
     * @see com.drarirex.pt.e1.base.metadata.fda.IFDASubFormProxy#getSubformProxyName()
     */
    public NID getSubformProxyName()
    {
        // The stored string is wrapped with the no-throw NID factory. Only the setter rejects
        // null.
        return NID.createNIDNoThrow(getSubFormProxy().getSubFormProxyName());
    }

    /**
     * Setter for the subform name.
     * 
     * @see com.drarirex.pt.e1.base.metadata.fda.IFDASubFormProxy#setSubformProxyName(NID)
     */
    public void setSubformProxyName(final NID subformName)
    {
        // Null is refused instead of stored, so this setter only ever writes a name taken from a
        // non-null NID.
        if (null != subformName)
        {
            getSubFormProxy().setSubFormProxyName(subformName.toString());
        } 
        else 
        {
            throw new IllegalArgumentException("Subform Proxy name should not be null");
        }
    }
    /**
     * Getter for the subform application name. 
     * 
     * @return The subform application name.
     * @see com.drarirex.pt.e1.base.metadata.fda.IFDASubFormProxy#getSubformProxyApplicationName()
     */
    public NID getSubformProxyApplicationName()
    {
        return NID.createNIDNoThrow(getSubFormProxy().getSubFormProxyApp());
    }
    
    /**
     * Setter for the subform proxy application name.
     */
    public void setSubformProxyApplicationName(final NID subformApplicationName)
    {
        // A null NID is handed to DataTypeUtilities.NIDToString rather than refused as in
        // setSubformProxyName.
        getSubFormProxy().setSubFormProxyApp(DataTypeUtilities.NIDToString(subformApplicationName));
    }


    /**
     * Getter for the control type. 
     */
    public IFDAControl.FDAControlTypes getControlType()
    {
        // An unset Castor control type reads back as DEFAULT_SUBFORM_TYPE. This matches
        // setControlType, which stores the default as no type.
        if (null == getSubFormProxy().getControlType())
        {
            return DEFAULT_SUBFORM_TYPE;
        }
        else
        {
            // Maps the Castor value back by its label. Both enums must share labels for a
            // set-then-get round trip to return the same type.
            return IFDAControl.FDAControlTypes.getEnumFromLabel(getSubFormProxy().getControlType().toString());
        }
    }
    /**
     * Setter for the control type; the default type is stored as no type.
     * @param theControlType The control type.
     */
    public void setControlType(final IFDAControl.FDAControlTypes theControlType)
    {
        // Null, UNDEFINED and the default type all clear the stored value. So setting UNDEFINED or
        // null reads back as SUBFORMPROXYEMBEDDED, not as what was passed.
        if ( (null == theControlType) || (IFDAControl.FDAControlTypes.UNDEFINED == theControlType) || (theControlType == DEFAULT_SUBFORM_TYPE))
        {
            getSubFormProxy().setControlType(null);
        }
        else
        {
            // The Castor value is looked up by the enum's toString, so those names must match the
            // FDASubFormProxyControlTypeType values.
            getSubFormProxy().setControlType(FDASubFormProxyControlTypeType.valueOf(theControlType.toString()));
        }
    }

}
