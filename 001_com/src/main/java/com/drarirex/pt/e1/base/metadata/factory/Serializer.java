package com.drarirex.pt.e1.base.metadata.factory;

import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;

import java.io.Reader;
import java.io.Writer;

/**
 * Converts metadata objects to and from XML. Reading needs the spec type passed in, while writing
 * can take it from the object's getSpecType.
 */
public interface Serializer {

	/**
	 * Generates a {@link IMetaDataObject} from an XML {@link Reader}.
	 * 
	 * @param xmlMetaDataStreamReader 	the XML document used as a source for generating a 
	 * 						{@link IMetaDataObject}
	 * @param theSpecType		the {@link JdeSpecType} of the target object
	 * @return				the transformed {@link IMetaDataObject}
	 * @throws SerializationException	if there is a failure transforming the XML document into a Java object.
	 */
	public IMetaDataObject getInstanceFromXML( Reader xmlMetaDataStreamReader , JdeSpecType theSpecType ) throws SerializationException;
	
	
	/**
	 * Writes the XML representation of a {@link IMetaDataObject} to a {@link Writer}.
	 * 
	 * @param xmlMetaDataStreamWriter 	the {@link Writer} that receives the XML representation
	 * @param objSrc 	the Java object to transform into a target XML representation 
	 * 					in the {@link Writer}
	 * @throws SerializationException	if there is a failure transforming the Java POJO into an XML document.
	 */
	public void getXMLFromInstance( Writer xmlMetaDataStreamWriter , IMetaDataObject objSrc ) throws SerializationException;
	
}//END Interface Serializer
