/*
 * Implements Serializer in two directions. Reading goes through a MetadataFactory created once per
 * instance by MetadataFactory.createToCastorFactory(). Writing has the metadata object, which must
 * implement IMarshaler, marshal itself into the Writer. The factory is the only state an instance
 * keeps.
 */
package com.drarirex.pt.e1.metadata.castorAccess;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.MetadataFactory;
import com.drarirex.pt.e1.base.metadata.factory.Serializer;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;

import java.io.Reader;
import java.io.Writer;

/**
 * The CastorSerializer obtains an XML stream from Metadata object types,
 * or Metadata object types from an XML stream.
 */
public class CastorSerializer implements Serializer {
	
    private static final E1Logger sE1Logger = JdeLog.getE1Logger(
    															CastorSerializer.class.getName());
    
    /**
     * Set in the constructor and exposed only through getFactory.
     */
    private MetadataFactory castorFactory;

    
    public CastorSerializer() {
        castorFactory = MetadataFactory.createToCastorFactory();
    }
    
	/**
	 * Instantiates and returns an instance of the requested Metadata class 
	 * using the XML obtained from the Reader. 
	 * 
	 */
	public IMetaDataObject getInstanceFromXML(
				final Reader metaDataObjectAsXML, final JdeSpecType metaDataObjectType) 
																throws SerializationException {
		if ( sE1Logger.isDebug() ) {

			StringBuffer sb = new StringBuffer(286);

			sb.append("Entering getInstanceFromXML() for type, ");
			sb.append(metaDataObjectType);
			sb.append(", with the reader, ");
			sb.append(metaDataObjectAsXML);
			sE1Logger.debug(JdeLogComponent.METADATA, sb.toString(), null, null, null);
		}
		
		// Calls getFactory rather than reading the field, so a subclass that overrides getFactory
		// supplies the factory used here.
		MetadataFactory factory = getFactory();

		return factory.createMetaDataObj(metaDataObjectAsXML, metaDataObjectType);
	}
	
    /**
     *
     * @return Returns the factory.
     */
    protected MetadataFactory getFactory() {
        return castorFactory;
    }

	/**
	 * Extracts the XML from a local instance of the given Metadata object type.
	 */
	public void getXMLFromInstance(Writer xmlOut, 
    		final IMetaDataObject metadataObject) 
                                                        throws SerializationException {
	    
		// metadataObject is dereferenced here only when debug is on; otherwise a null argument
		// casts without error and fails at marshal with NullPointerException.
		if (sE1Logger.isDebug()) sE1Logger.debug(JdeLogComponent.METADATA, "Entering getXMLFromInstance() for type, " + metadataObject.getSpecType(), null, null, null);
		Object castorObject = null;
		IMarshaler marshaler;
		try {
		    // A metadata object that does not implement IMarshaler is reported as
		    // IllegalArgumentException, not ClassCastException.
		    marshaler = (IMarshaler)metadataObject;
		} catch (ClassCastException cce) {
		    throw new IllegalArgumentException("metadataObject does not implement IMarshaler.");
		}
		marshaler.marshal(xmlOut);

		if ( sE1Logger.isDebug() ) {

			if ( sE1Logger.isDebug() ) {

				StringBuffer sb2 = new StringBuffer(286);

				sb2.append("XML for object = ");
				// Logs the Writer's toString(), which shows the written XML only for a Writer such
				// as StringWriter.
				sb2.append(xmlOut);
				sE1Logger.debug(JdeLogComponent.METADATA, sb2.toString(), null, null, null);
			}
			sE1Logger.debug(JdeLogComponent.METADATA, "Exiting getXMLFromInstance().", null, null, null);

		}
	}
}
