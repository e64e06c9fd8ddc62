/*
 * Holds a GBRSPEC castor document and presents its records as IGBRRecord wrappers. The document
 * comes either from a new empty GBRSPEC or from unmarshalling a Reader. In both cases, initialize
 * then pairs a wrapper collection with the castor record list and wraps each existing GBRRecord
 * through GBRRecordCbFactory. myFactory lets callers create an instance from XML or get a
 * GBRSpecBuilderCbImpl, and marshal writes the castor document back out.
 */
package com.drarirex.pt.e1.metadata.castorAccess.gbrspec;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.Builder;
import com.drarirex.pt.e1.base.metadata.factory.TypeUtils;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBR;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;
import com.drarirex.pt.e1.base.metadata.types.EventSpecKey;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.metadata.castorAccess.AggregateCollection;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorSpecTypeFactory;
import com.drarirex.pt.e1.metadata.castorAccess.IMarshaler;
import com.drarirex.pt.e1.metadata.castorAccess.MarshallingUtility;
import com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecord;
import com.drarirex.pt.e1.metadata.castorAccess.generated.GBRSPEC;

import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.exolab.castor.xml.Marshaller;

/**
 * Implementation of IGBR
 */
public class GBRSpecCbImpl implements IGBR, IMarshaler
{
    private static final E1Logger sE1Logger = JdeLog.getE1Logger(GBRSpecCbImpl.class.getName());

    
    public GBRSpecCbImpl()
    {
        castorObject = new GBRSPEC();
        // castorObject has to be assigned before initialize, which reads its record list.
        initialize();
    }

    public GBRSpecCbImpl(Reader r) throws SerializationException
    {
        castorObject = unmarshal(r);
        // If unmarshal throws SerializationException, no instance is produced and initialize never
        // runs.
        initialize();
    }
    
    private void initialize()
    {
        // Instantiation of the records collection and population of the
        // aggregated collection with the subordinate castor objects
        if ( null == this.aggregateGBRRecords )
        {
            java.util.List listGBRRecord = new ArrayList();

            // The castor list is passed by reference, linking the wrappers held here to the
            // records in the document.
            this.aggregateGBRRecords = 
                new AggregateCollection( GBRRecordCbImpl.class,
                                         listGBRRecord, 
                                         this.castorObject.getGBRRecordAsReference() );

        }

        // Convert the castor GBR objects to native implementations 
        ArrayList gbrRecords = this.castorObject.getGBRRecordAsReference();
        // A new empty GBRSPEC skips the loop, leaving an empty collection.
        if ( null != gbrRecords && gbrRecords.size() > 0 )
        {
            if ( sE1Logger.isDebug() )
                sE1Logger.debug(JdeLogComponent.METADATA, "populating GBRRecords in wrapper classes", null, null, null );
            for (Iterator it = gbrRecords.iterator(); it.hasNext();)
            {
                GBRRecord record = (GBRRecord) it.next();
                // The wrapper type is chosen by whichever child element is populated. A record
                // with none makes the factory throw an Error, which aborts construction.
                GBRRecordCbImpl pGBRRecordWrapper = GBRRecordCbFactory.wrapGBRRecordCbImpl(record);
                this.getGBRRecords().add(pGBRRecordWrapper);
            }   
        }
    }

    /**
     * Entry point for the spec-type machinery: XML input yields a fully wrapped instance, and the
     * builder path starts from an empty one.
     */
    public static final ICastorSpecTypeFactory myFactory
        = new ICastorSpecTypeFactory()
          {
                public IMetaDataObject createMetadataObject( Reader theXmlReader ) 
                    throws SerializationException
                {
                    return new GBRSpecCbImpl( theXmlReader );
                }


                public Builder createMetadataBuilder()
                {
                    return new GBRSpecBuilderCbImpl();
                }
          };
    
    /**
     * @see com.drarirex.pt.e1.base.metadata.gbrspec.IGBR#getGBRRecords()
     */
    public Collection getGBRRecords()
    {
        return this.aggregateGBRRecords;
    }
    
    /**
     * @see com.drarirex.pt.e1.base.metadata.gbrspec.IGBR#getGBRRecordsAsArray()
     */
    public IGBRRecord[] getGBRRecordsAsArray()
    {
        // Copies the current contents into a new IGBRRecord array on each call; replacing array
        // elements does not change the collection.
        return (IGBRRecord[]) this.aggregateGBRRecords.toArray(new IGBRRecord[0]);
    }

    /**
     * @see com.drarirex.pt.e1.base.metadata.gbrspec.IGBR#getEventSpecKey()
     */
    public EventSpecKey getEventSpecKey()
    {
        // Each call wraps the stored string in a new EventSpecKey.
        return new EventSpecKey( this.castorObject.getSzEventSpecKey() );
    }

    /**
     * @see com.drarirex.pt.e1.base.metadata.gbrspec.IGBR#setEventSpecKey(EventSpecKey)
     */
    public void setEventSpecKey(EventSpecKey key)
    {
        // key must be non-null; its string form is what gets stored.
        this.castorObject.setSzEventSpecKey( key.toString() );
    }

    /**
     * @see com.drarirex.pt.e1.base.metadata.IConcreteMetadataObject#getSpecType()
     */
    public JdeSpecType getSpecType()
    {
        return JdeSpecType.GBRSPEC;
    }

    /**
     * @see com.drarirex.pt.e1.base.metadata.IConcreteMetadataObject#getID()
     */
    public String getID()
    {
        // Derived by TypeUtils.getObjectID from this instance rather than stored on it.
        return TypeUtils.getObjectID( this );
    }


    protected GBRSPEC unmarshal(Reader r) throws SerializationException
    {

        if ( sE1Logger.isDebug() )
            sE1Logger.debug(JdeLogComponent.METADATA, "Entering GBRSpecCbImpl unmarshal", null, null, null );

        // Parses the whole Reader into a GBRSPEC through MarshallingUtility; failures surface as
        // the declared SerializationException.
        GBRSPEC gbrSpec = (GBRSPEC) MarshallingUtility.unmarshalObject(r, GBRSPEC.class);

        if ( sE1Logger.isDebug() )
            sE1Logger.debug(JdeLogComponent.METADATA, "Existing GBRSpecCbImpl unmarshal", null, null, null );

        return gbrSpec;
    }

    public void marshal(Writer w) throws SerializationException
    {
        if ( sE1Logger.isDebug() )
            sE1Logger.debug(JdeLogComponent.METADATA, "begin GBRSpecCbImpl marshal", null, null, null );
        
        Marshaller m = MarshallingUtility.getMarshaller(w);
        // Written as a complete document, with the et prefix bound to the erptypes namespace so
        // that elements of that namespace carry it.
        m.setMarshalAsDocument(true);
        m.setNamespaceMapping("et", "http://drarirex.com/e1/metadata/v1.0/erptypes");
        
        MarshallingUtility.marshalObject(this.castorObject, m);

        if ( sE1Logger.isDebug() )
            sE1Logger.debug(JdeLogComponent.METADATA, "end GBRSpecCbImpl marshal", null, null, null );
    }
    

    /**
     * castor generated document object enclosed by a class implementing
     * the metadata interfaces.
     */
    private GBRSPEC castorObject;

    /**
     * Built once in initialize; getGBRRecords returns it directly.
     */
    private AggregateCollection aggregateGBRRecords;

}
