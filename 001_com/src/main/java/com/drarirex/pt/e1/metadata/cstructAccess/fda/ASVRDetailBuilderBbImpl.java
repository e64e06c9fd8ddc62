package com.drarirex.pt.e1.metadata.cstructAccess.fda;

import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.factory.fda.ASVRDetailBuilder;
import com.drarirex.pt.e1.base.metadata.fda.IASVRDetail;
import com.drarirex.pt.e1.metadata.serializer.ByteBufferAccess;

/**
 * Implementation of the ASVRDetailBuilder to help build a new
 * IMetaDataObject.
 * 
 */
public class ASVRDetailBuilderBbImpl implements ASVRDetailBuilder
{  
   /**
	*  This objects stores the IMetaDataObject
	* 
	*/
    private ASVRDetailBbImpl asvrDetailObj;
    
    private ByteBufferAccess bufferAccess;

    /**
     * Package-private, so builders come from classes in this package, such as the factory in
     * ASVRDetailBbImpl.
     */
    ASVRDetailBuilderBbImpl(ByteBufferAccess bufferAccess)
    {
    	this.bufferAccess = bufferAccess;
    }

    /**
      * Creates a new ASVRDetailBbImpl on a buffer obtained from the
      * buffer access object.
	  * 
      */
    public IASVRDetail buildASVRDetail()
    {
    	// Each call takes a new buffer and replaces the stored object; fetchResult returns null
    	// until this has run.
    	asvrDetailObj = new ASVRDetailBbImpl(bufferAccess);
    	return asvrDetailObj;
    }
    
    /**
     *  Gives access to object created. 
     *  
     * @return IMetaDataObject, the new object
     */
	public IMetaDataObject fetchResult()
	{
		return asvrDetailObj;
	}
}
