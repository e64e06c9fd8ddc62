package com.drarirex.pt.e1.metadata.cstructAccess.fda;

import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.factory.fda.ASVRHeaderBuilder;
import com.drarirex.pt.e1.base.metadata.fda.IASVRHeader;
import com.drarirex.pt.e1.metadata.serializer.ByteBufferAccess;

/**
 * Implementation of the ASVRHeaderBuilder to help build a new
 * IMetaDataObject.
 * 
 */
public class ASVRHeaderBuilderBbImpl implements ASVRHeaderBuilder
{  
   /**
	*  This objects stores the IMetaDataObject
	* 
	*/
    private ASVRHeaderBbImpl asvrHeaderObj;
    
    private ByteBufferAccess bufferAccess;

    /**
     * Package-private, so builders come from classes in this package, such as the factory in
     * ASVRHeaderBbImpl.
     */
    ASVRHeaderBuilderBbImpl(ByteBufferAccess bufferAccess)
    {
    	this.bufferAccess = bufferAccess;
    }

    /**
      * Creates a new ASVRHeaderBbImpl on a buffer obtained from the
      * buffer access object.
	  * 
      */
    public IASVRHeader buildASVRHeader()
    {
    
    	// Each call takes a new buffer and replaces the stored object; fetchResult returns null
    	// until this has run.
    	asvrHeaderObj = new ASVRHeaderBbImpl(bufferAccess);
    	
    	return asvrHeaderObj;
    }
    
    /**
     *  Gives access to object created. 
     *  
     * @return IMetaDataObject, the new object
     */
	public IMetaDataObject fetchResult()
	{
		return asvrHeaderObj;
	}
		
}
