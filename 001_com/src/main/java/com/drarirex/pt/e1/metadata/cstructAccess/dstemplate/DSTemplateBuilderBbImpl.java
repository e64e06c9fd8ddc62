package com.drarirex.pt.e1.metadata.cstructAccess.dstemplate;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.dstemplate.IDSComment;
import com.drarirex.pt.e1.base.metadata.dstemplate.IDSPageTitle;
import com.drarirex.pt.e1.base.metadata.dstemplate.IDSTemplate;
import com.drarirex.pt.e1.base.metadata.dstemplate.IDSTemplateDetail;
import com.drarirex.pt.e1.base.metadata.factory.dstemplate.DSTemplateBuilder;
import com.drarirex.pt.e1.metadata.serializer.ByteBufferAccess;

import java.util.Collection;
import java.util.Iterator;

/**
 * The ByteBuffer implementation of the DSTemplateBuilder abstract class.
 * 
 * @see com.drarirex.pt.e1.base.metadata.factory.dstemplate.DSTemplateBuilder
 */
public class DSTemplateBuilderBbImpl extends DSTemplateBuilder
{
  
  //Names for the iterator index for the different collections
  private static final int DETAIL_ITR = 0;
  /**
   * These indexes select slots in the three-element iterators array, one per collection type.
   */
  private static final int COMMENT_ITR = 1;
  private static final int PAGETITLE_ITR = 2;
  
  // Static logger that is common for all instances of object
  private static final E1Logger sE1Logger =
      JdeLog.getE1Logger(DSTemplateBuilderBbImpl.class.getName());

  
  /** Reference to the ByteBuffer being used to marshal between C and Java memory layout. */
  private DSTemplateBbImpl dstmplSpecObj;
  
  /** Reference to the ByteBuffer access (not wrapped). */
  private ByteBufferAccess bufferAccess;
  
  /** Keeps track of the current element in the collections. */
  private Iterator iterators[] = new Iterator[3];
  
  
  /**
   * Create the metadata object builder with the needed ByteBufferAccess.<br>
   * 
   * The ByteBufferAccess is needed as supplied by the JNI layer.
   * 
   * @param bufferAccess an reference to the ByteBuffer (not wrapped) implementation
   */
  public DSTemplateBuilderBbImpl(ByteBufferAccess bufferAccess)
  {
    // No template object exists until buildHeader is called. The build methods for details,
    // comments and page titles depend on it.
    this.bufferAccess = bufferAccess;
  }
  
  
  /* (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.factory.dstemplate.DSTemplateBuilder#buildHeader(com.drarirex.pt.e1.base.metadata.dstemplate.IDSTemplate)
   */
  public IDSTemplate buildHeader(IDSTemplate dsTmplObj)
  {
    // Only the three collection sizes are taken from dsTmplObj here. Sizes above 32767 wrap to a
    // negative short when cast, and the array creation then fails.
    this.logBuildHeader(dsTmplObj);
    
    //create ByteBuffer impl with the known size of collections
    this.dstmplSpecObj = new DSTemplateBbImpl(this.bufferAccess, 
        ((short)(dsTmplObj.getDSTemplateDetails().size())),
        ((short)(dsTmplObj.getDSComments().size())),
        ((short)(dsTmplObj.getDSPageTitles().size())));
    
    // The returned object starts with a zeroed buffer except for the counts and defaults set in
    // its constructor. Callers fill the remaining fields.
    return this.dstmplSpecObj;
  }
  
  
  /**
   * Create/return next DSTemplateDetail wrapper.<br><br>
   * 
   * @see DSTemplateDetailBbImpl
   * 
   * @return the next IDSTemplateDetail, or null if at the end
   */
  public IDSTemplateDetail buildDSTemplateDetail()
  {
    if (DSTemplateBuilderBbImpl.sE1Logger.isDebug())
    {
      DSTemplateBuilderBbImpl.sE1Logger.debug(
          JdeLogComponent.METADATA,
          "buildDSTemplateDetail() called.",
          null, //class name where the exception is thrown
          null, //method name where the exception is thrown
          null); //the input parameter of the method
    }
    
    // Each call hands out the next preallocated detail wrapper in array order. Once all have been
    // returned it gives null.
    return (IDSTemplateDetail) getNextInCollection(
        this.dstmplSpecObj.getDSTemplateDetails(), DETAIL_ITR);
  }
  

  /* (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.factory.dstemplate.DSTemplateBuilder#buildDSComment()
   */
  public IDSComment buildDSComment()
  {   
    if (DSTemplateBuilderBbImpl.sE1Logger.isDebug())
    {
      DSTemplateBuilderBbImpl.sE1Logger.debug(
          JdeLogComponent.METADATA,
          "buildDSComment() called.",
          null, //class name where the exception is thrown
          null, //method name where the exception is thrown
          null); //the input parameter of the method
    }
    
    // Comments use their own iterator slot, so calls interleaved with details and page titles do
    // not disturb each other.
    return (IDSComment) getNextInCollection(
        this.dstmplSpecObj.getDSComments(), COMMENT_ITR);
  }
  

  /* (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.factory.dstemplate.DSTemplateBuilder#buildDSPageTitle()
   */
  public IDSPageTitle buildDSPageTitle()
  {   
    if (DSTemplateBuilderBbImpl.sE1Logger.isDebug())
    {
      DSTemplateBuilderBbImpl.sE1Logger.debug(
          JdeLogComponent.METADATA,
          "buildDSPageTitle() called.",
          null, //class name where the exception is thrown
          null, //method name where the exception is thrown
          null); //the input parameter of the method
    }
    
    // Page titles use the third iterator slot.
    return (IDSPageTitle) getNextInCollection(
        this.dstmplSpecObj.getDSPageTitles(), PAGETITLE_ITR);
  }
  

  /* (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.factory.dstemplate.DSTemplateBuilder#getDSTemplateObject()
   */
  protected IDSTemplate getDSTemplateObject()
  {
    return this.dstmplSpecObj;
  }

  
  protected E1Logger getLogger()
  {
    return DSTemplateBuilderBbImpl.sE1Logger;
  }
  
  
  /**
   * This method lazy loads iterators and returns the next element
   * in a collection.
   * 
   * The iterator index allows for different iterators per element type.
   * 
   * @param coll the collection that has the elements
   * @param iteratorIndex the iterator to use
   * @return the next available element in the iterator, or null if there are no more elements
   */
  private Object getNextInCollection(Collection coll, int iteratorIndex)
  {
    // Each iterator is created on first use and never reset. It keeps walking the collection it
    // was first given.
    if (null == this.iterators[iteratorIndex])
    {
      if (DSTemplateBuilderBbImpl.sE1Logger.isDebug())
      {
        String msg = "iterator is null.  Will now set it.  Collection size = " +
          coll.size();
        
        DSTemplateBuilderBbImpl.sE1Logger.debug(
            JdeLogComponent.METADATA,
            msg,
            null, //class name where the exception is thrown
            null, //method name where the exception is thrown
            null);
      }
      
      this.iterators[iteratorIndex] = coll.iterator();
    }
    
    if (DSTemplateBuilderBbImpl.sE1Logger.isDebug())
    {
      DSTemplateBuilderBbImpl.sE1Logger.debug(
          JdeLogComponent.METADATA,
          "Returning next in collection.",
          null, //class name where the exception is thrown
          null, //method name where the exception is thrown
          null);
    }
    
    // Calling more times than the count passed to buildHeader is logged as severe and returns null
    // rather than throwing.
    if (this.iterators[iteratorIndex].hasNext())
    {
      return this.iterators[iteratorIndex].next();
    }
    else
    {
      DSTemplateBuilderBbImpl.sE1Logger.severe(
          JdeLogComponent.METADATA,
          "Iteration at end.  Returning null.",
          null, //class name where the exception is thrown
          null, //method name where the exception is thrown
          null); //the input parameter of the method
    }
    
    return null;
  }
  
}
