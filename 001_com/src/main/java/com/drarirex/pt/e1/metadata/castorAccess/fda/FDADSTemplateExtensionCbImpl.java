/*
 * Wraps a generated FDADSTemplateExtension object and exposes its fields as typed values (NID,
 * UnsignedInt, UnsignedShort), with marshalling to and from XML through MarshallingUtility. Every
 * constructor ends with the Castor object assigned and createCollection run: the default one wraps
 * an empty object, the Reader one goes through unmarshal, and the third wraps a caller's object.
 * createCollection wraps each underlying DSItem in a DSItemCbImpl inside an AggregateCollection
 * that getDSItems returns. Setters for optional numbers store the value and then delete the field
 * when it equals its default (0, or 272 for the event id). getKeyInfo returns a key that reads
 * these same getters.
 */
package com.drarirex.pt.e1.metadata.castorAccess.fda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.fda.IFDADSTemplateExtension;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecordKey;
import com.drarirex.pt.e1.base.metadata.types.DataTypeUtilities;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;
import com.drarirex.pt.e1.metadata.castorAccess.AggregateCollection;
import com.drarirex.pt.e1.metadata.castorAccess.DSItemCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.IMarshaler;
import com.drarirex.pt.e1.metadata.castorAccess.MarshallingUtility;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSItem;
import com.drarirex.pt.e1.metadata.castorAccess.generated.FDADSTemplateExtension;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.exolab.castor.xml.Marshaller;

public class FDADSTemplateExtensionCbImpl implements IFDADSTemplateExtension, IMarshaler, ICastorWrapper {
	
	private static final E1Logger sE1Logger = JdeLog.getE1Logger(FDADSTemplateExtensionCbImpl.class.getName());
	private static final UnsignedShort defaultEventId = new UnsignedShort (272); //Default EventId value "272"; it is not stored when set to this value.
	
	private FDADSTemplateExtension theDSTemplateExtension;
	/**
	 * Stays null unless createCollection finds a non-null DSItem list, in which case getDSItems
	 * returns null.
	 */
	private AggregateCollection aggregateDSItem = null;
	
	/**
	 *  Default constructor, creates a new empty object to be marshaled.
	 */
	public FDADSTemplateExtensionCbImpl() {
		// Delegating to the wrapping constructor means createCollection also runs for the new
		// empty Castor object.
		this(new FDADSTemplateExtension());
		if(sE1Logger.isDebug())
        {
            sE1Logger.debug(JdeLogComponent.METADATA, "FDADSTemplateExtensionCbImpl called", null, null, null);
        }
	}

	/**
	 * Construct from a spec, unmarshaling
	 * 
	 * @param aReader  spec source in an XML format.
	 * @throws SerializationException
	 */
	public FDADSTemplateExtensionCbImpl(Reader aReader) throws SerializationException {
		if(sE1Logger.isDebug()){
            sE1Logger.debug(JdeLogComponent.METADATA, "FDADSTemplateExtensionCbImpl(Reader) called", null, null, null);
        }
		// Does not go through the wrapping constructor, so unmarshal itself must assign
		// theDSTemplateExtension and call createCollection.
		unmarshal(aReader);
	}

	/**
	 * Construct from the FDA level DSTemplateExtension.
	 * 
	 * @param aDSTemplateExtension holds the object to wrap
	 */
	public FDADSTemplateExtensionCbImpl(FDADSTemplateExtension aDSTemplateExtension)
    {
		if(sE1Logger.isDebug()){
            sE1Logger.debug(JdeLogComponent.METADATA, "new FDADSTemplateExtensionCbImpl(FDADSTemplateExtension)", null, null, null);
        }
		theDSTemplateExtension = aDSTemplateExtension;
		createCollection();
	}
	/**
	 * This methods creates the collection of the xml Wrapper class objects, from the DSItem 
	 */
	private void createCollection(){
		// With no DSItem list, no aggregate is built and aggregateDSItem keeps whatever value it
		// had.
		if(null != theDSTemplateExtension.getDSItem()){
			initAggregateCollection();
			if(sE1Logger.isDebug()){
			    sE1Logger.debug(JdeLogComponent.METADATA, "Populating DSItem in wrapper classes", null, null, null);
			}
			// Walks the live reference list from the Castor object and wraps each DSItem before
			// adding it through getDSItems, which is the aggregate created just above.
			Iterator iter = theDSTemplateExtension.getDSItemAsReference().iterator();
			while (iter.hasNext()) {
			    DSItemCbImpl dsItem = new DSItemCbImpl((DSItem) iter.next());
			    getDSItems().add(dsItem);
			}
		}
	}
	
	/**
	 * Standard implementation of the IMarshaler marshal method.
	 * 
	 * @param aWriter  spec will be written out in an XML format
	 * @throws SerializationException
	 */
	public void marshal(Writer aWriter) throws SerializationException {
		if(sE1Logger.isDebug()){
        	sE1Logger.debug(JdeLogComponent.METADATA, "Begin marshal", null,null, null);
        }
		Marshaller m = MarshallingUtility.getMarshaller(aWriter);
        // Castor then writes a full XML document with its declaration, not a bare fragment.
        m.setMarshalAsDocument(true);
        MarshallingUtility.marshalObject(theDSTemplateExtension, m);
        if(sE1Logger.isDebug()){
        	sE1Logger.debug(JdeLogComponent.METADATA, "End marshal", null,null, null);
        }
	}

	/**
	 * Standard implementation of the internal unmarshal method.
	 * 
	 * @param aReader  spec source in an XML format.
	 * @throws SerializationException
	 */
	private void unmarshal(Reader aReader) throws SerializationException {
		if(sE1Logger.isDebug()){
            sE1Logger.debug(JdeLogComponent.METADATA, "Begin unmarshal", null,null, null);
        }
		// Replaces any previous Castor object, and createCollection must follow so the wrappers
		// match the newly read DSItems.
		theDSTemplateExtension = (FDADSTemplateExtension) MarshallingUtility.unmarshalObject(aReader, FDADSTemplateExtension.class);
		createCollection();
		if(sE1Logger.isDebug()){
        	sE1Logger.debug(JdeLogComponent.METADATA, "Existing unmarshal", null,null, null);
        }
	}
	
	public String toString(){
		return ReflectionBasedToStringHelper.toString("IFDADSTemplateExtension", this);
	}
	private void initAggregateCollection() {
        // The guard keeps an existing aggregate, so a second call does not discard wrappers added
        // earlier.
        if(null == aggregateDSItem){
        	List baseCollection =  new ArrayList();
        	// The aggregate pairs a fresh base list of DSItemCbImpl wrappers with the Castor
        	// object's own DSItem list.
        	aggregateDSItem = new AggregateCollection(DSItemCbImpl.class, baseCollection,theDSTemplateExtension.getDSItemAsReference()); 
        }
        if(sE1Logger.isDebug()){
        	StringBuffer msg = new StringBuffer(286);
            msg.append("returning");
            msg.append(aggregateDSItem.size());
            msg.append("DSItem in getDSItem collection");
            sE1Logger.debug(JdeLogComponent.METADATA, msg.toString(), null, null, null);
        }
    }

    public Object getCastorObject()
	{
		return theDSTemplateExtension;
	}
	
    public JdeSpecType getSpecType()
    {
		return JdeSpecType.FDASPEC;
	}

    public IFDARecord.FDARecordTypes getRecordType(){
		return IFDARecord.FDARecordTypes.DR_DS;
	}
    
    public IFDARecordKey getKeyInfo() {
        // The anonymous key calls back into this wrapper on every access, so later setter calls
        // are reflected in the key values.
        return new IFDARecordKey() {
            public NID getKeyElement1() {
                return FDADSTemplateExtensionCbImpl.this.getFormName();
            }
            public UnsignedInt getKeyElement2() {
                return FDADSTemplateExtensionCbImpl.this.getControlId();
            }
            public UnsignedShort getKeyElement3() {
            	return FDADSTemplateExtensionCbImpl.this.getEventId();
            }
            public UnsignedInt getKeyElement4() {
                return FDADSTemplateExtensionCbImpl.this.getChildSubformProxyId();
            }
        };
    }

    public NID getFormName()
    {
		// The form name is stored as a plain string and converted to a NID on each read.
		return NID.createNIDNoThrow(theDSTemplateExtension.getFormName());
	}
    
    public void setFormName(NID aFormName)
    {
    	// The form name is required, so null is rejected with IllegalArgumentException and nothing
    	// is stored.
    	if(null != aFormName)
    	{
    		theDSTemplateExtension.setFormName(aFormName.toString());
    	}else{
    		throw new IllegalArgumentException("Form name should not be null");
    	}
    }

    public UnsignedInt getControlId()
    {
		return new UnsignedInt(theDSTemplateExtension.getControlId());
	}
    
    public void setControlId(UnsignedInt controlIdValue)
    {
    	// The value is stored first. If it is 0, the field is then deleted so it is left out of
    	// the marshalled XML. For example, setControlId(0) leaves no controlId, while
    	// setControlId(5) keeps 5.
    	theDSTemplateExtension.setControlId(DataTypeUtilities.unsignedIntToLong(controlIdValue));
    	if(0 == theDSTemplateExtension.getControlId()){
    		theDSTemplateExtension.deleteControlId();
    	}
	}

    public UnsignedShort getEventId()
    {
		return new UnsignedShort(theDSTemplateExtension.getEventId());
	}
    
    public void setEventId(UnsignedShort anEventId)
    {
    	// Requires a non-null argument because toInt is called on it before the default check.
    	theDSTemplateExtension.setEventId(anEventId.toInt());
    	// setEventId(272) stores 272 and then deletes the field, while 273 stays stored.
    	if(defaultEventId.equals(anEventId)){
    		theDSTemplateExtension.deleteEventId();
    	}
	}
    public UnsignedInt getChildSubformProxyId()
    {
		return new UnsignedInt(theDSTemplateExtension.getChildSubformProxyId());
	}
    
    public void setChildSubformProxyId(UnsignedInt childSubformProxyIdValue)
    {
    	// Same pattern as the control id: a value of 0 is stored and then deleted so the optional
    	// field is omitted.
    	theDSTemplateExtension.setChildSubformProxyId(DataTypeUtilities.unsignedIntToLong(childSubformProxyIdValue));
    	if(0 == theDSTemplateExtension.getChildSubformProxyId()){
    		theDSTemplateExtension.deleteChildSubformProxyId();
    	}
	}

    /**
     * Returns the DSItemCbImpl aggregate, or null when the wrapped object had no DSItem list.
     */
    public Collection getDSItems(){
    	return aggregateDSItem;
    }
}
