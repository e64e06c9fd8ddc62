package com.drarirex.pt.e1.metadata.castorAccess.dstemplate;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.UserLoginInfo;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.dstemplate.IDSTemplate;
import com.drarirex.pt.e1.base.metadata.dstemplate.IDSTemplateOLInfo;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.Builder;
import com.drarirex.pt.e1.base.metadata.factory.TypeUtils;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.castorAccess.AggregateCollection;
import com.drarirex.pt.e1.metadata.castorAccess.DbAccessFactory;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorSpecTypeFactory;
import com.drarirex.pt.e1.metadata.castorAccess.IMarshaler;
import com.drarirex.pt.e1.metadata.castorAccess.MarshallingUtility;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSComment;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSComments;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSPageTitle;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSPageTitles;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSTemplate;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSTemplateDetail;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSTemplateDetails;
import com.drarirex.pt.e1.metadata.castorAccess.generated.types.DSTemplateTemplateTypeType;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.exolab.castor.xml.Marshaller;

/**
 * Castor backed data structure template specification.
 */
public class DSTemplateCbImpl implements IDSTemplate, IMarshaler
{
  /** Interface to build a castor version of this specification */
  public static final ICastorSpecTypeFactory myFactory = new ICastorSpecTypeFactory()
  {
    public IMetaDataObject createMetadataObject(Reader reader) throws SerializationException
    {
      return new DSTemplateCbImpl(reader);
    }
    
    public Builder createMetadataBuilder()
    {
      return new DSTemplateBuilderCbImpl();
    }
  };
  
  /** Holds the olinfo map */
  private static Map olInfoMap = Collections.synchronizedMap(new HashMap());
  
  /**
   * static logger
   */
  private static final E1Logger sE1Logger = JdeLog
      .getE1Logger(DSTemplateCbImpl.class.getName());
  
  /**
   * Holds the castor object
   */
  private DSTemplate theDSTemplate;
  
  /**
   * Holds a collection of child DSTemplateDetail objects as wrapped Castor objects
   */
  private AggregateCollection aggregateDSTemplateDetails;
  
  /**
   * Holds a collection of child DSComment objects as Castor objects
   */
  private AggregateCollection aggregateDSComments;

  /**
   * Holds a collection of child DSPageTitle objects as Castor objects
   */
  private AggregateCollection aggregateDSPageTitles;

  
  /**
   * Constructor
   * 
   */
  public DSTemplateCbImpl()
  {
    if (sE1Logger.isDebug())
    {
      sE1Logger.debug(JdeLogComponent.METADATA, "DSTemplateCbImpl called", null, null, null);
    }
    theDSTemplate = new DSTemplate();

    // Order matters: the aggregate initialisers read the Castor containers created here, so
    // running them first would throw NullPointerException.
    initCastorCollectionMembers();
    initAggregateCollections();

  }

  /**
   * Constructor
   * 
   * @throws SerializationException
   */
  public DSTemplateCbImpl(Reader reader) throws SerializationException
  {
    if (sE1Logger.isDebug())
    {
      sE1Logger.debug(JdeLogComponent.METADATA, "DSTemplateCbImpl(Reader) called", null, null, null);
    }
    // On this path unmarshal is the only place the Castor object and the aggregate collections get
    // set.
    unmarshal(reader);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.drarirex.pt.e1.base.metadata.IMetaDataObject#getSpecType()
   */
  public JdeSpecType getSpecType()
  {
    return JdeSpecType.DSTMPL;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.drarirex.pt.e1.base.metadata.IMetaDataObject#getID()
   */
  public String getID()
  {
    return TypeUtils.getObjectID(this);
  }

  /**
   * @return Returns the DST_CODE
   */
  public NID getDsTemplateName()
  {
    return NID.createNIDNoThrow(theDSTemplate.getDsTemplateName());
  }

  /**
   * @param nid representing DST_CODE
   */
  public void setDsTemplateName(NID nid)
  {
    if (null != nid) 
    {
      theDSTemplate.setDsTemplateName(nid.toString());
    }
    else
    {
      throw new IllegalArgumentException("ds template name should not be null");
    }
  }

  /**
   * @return Returns the DST_TYPE
   */
  public TemplateType getTemplateType()
  {
    // This reverses the setter: the Castor type's label is mapped back to the TemplateType enum.
    return TemplateType.getEnumFromLabel(theDSTemplate.getTemplateType().toString());
  }

  /**
   * @param type representing DST_TYPE
   */
  public void setTemplateType(TemplateType type)
  {
    if (null != type)
    {
      // TemplateType's toString label must also be a DSTemplateTemplateTypeType value, or valueOf
      // fails here.
      theDSTemplate.setTemplateType(DSTemplateTemplateTypeType.valueOf(type.toString()));
    }
    else
    {
      throw new IllegalArgumentException("template type should not be null");
    }
  }

  /**
   * @return short template name representing DST_SHRT_CODE
   */
  public ShortTemplateName getShortTemplateName()
  {
    // Null when no short name is stored; an empty string is never stored, because the setter turns
    // it into null.
    if (null != theDSTemplate.getShortTemplateName())
    {
      return new ShortTemplateName(theDSTemplate.getShortTemplateName());
    }
    else
    {
      return null;
    }
  }

  /**
   * @param name representing DST_SHRT_CODE
   */
  public void setShortTemplateName(ShortTemplateName name)
  {
    // A null or empty name is stored as null, so the getter returns null instead of an empty name.
    if ((null != name) && (name.toString().length() > 0))
    {
      theDSTemplate.setShortTemplateName(name.toString());
    }
    else
    {
      // an empty or missing name is stored as null
      theDSTemplate.setShortTemplateName(null);
    }
  }

  /**
   * @return NID object representing the OID
   */
  public NID getOwner()
  {
    return NID.createNIDNoThrow(theDSTemplate.getOwner());
  }

  /**
   * @param nid representing the OID
   */
  public void setOwner(NID nid)
  {
    if (null != nid) 
    {
      theDSTemplate.setOwner(nid.toString());
    }
    else
    {
      // Unlike the name and ID setters, a null owner is accepted and clears the field.
      theDSTemplate.setOwner(null);
    }
  }

  /**
   * @return UnsignedInt representing the next item ID
   */
  public UnsignedInt getNextItemID()
  {
    return new UnsignedInt(theDSTemplate.getNextItemID());
  }

  /**
   * @param ui representing the next item ID
   */
  public void setNextItemID(UnsignedInt ui)
  {
    // A null ID is refused with IllegalArgumentException, and the stored value stays unchanged.
    if (null != ui) 
    {
      theDSTemplate.setNextItemID(ui.toLong());
    }
    else
    {
      throw new IllegalArgumentException("ID of the next item should not be null");
    }
  }

  // couple of getters/setters for sub-types of this spec

  /**
   * @return the aggregateDSTemplateDetails
   */
  public Collection getDSTemplateDetails()
  {
    // This returns the live collection, not a copy, and after marshal has emptied it the result is
    // null.
    return aggregateDSTemplateDetails;
  }

  /**
   * @return the aggregateDSComments
   */
  public Collection getDSComments()
  {
    return aggregateDSComments;
  }

  /**
   * @return the aggregateDSPageTitles
   */
  public Collection getDSPageTitles()
  {
    return aggregateDSPageTitles;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.drarirex.pt.e1.metadata.castorAccess.IMarshaler#marshal(java.io.Writer)
   */
  public void marshal(Writer writer) throws SerializationException
  {
    if (sE1Logger.isDebug())
    {
      sE1Logger.debug(JdeLogComponent.METADATA, "DSTemplate begin marshal", null, null, null);
    }
    // if the aggregate collections are empty , we want to make it null
    if ((null != aggregateDSTemplateDetails) && (aggregateDSTemplateDetails.size() == 0))
    {
      if (sE1Logger.isDebug())
      {
        sE1Logger.debug(JdeLogComponent.METADATA, "DSTemplateDetail collection is empty, deleting for marshal", null, null, null);
      }
      // Nulling the Castor container drops the empty element from the output. Afterwards the
      // matching getter returns null, so adding children after marshal throws
      // NullPointerException. A second marshal skips this step because of the null check.
      theDSTemplate.setDSTemplateDetails(null);
      // let us make aggregateCollections null too
      aggregateDSTemplateDetails = null;
    } 
    // Same rule for comments: an empty collection is removed from both the Castor object and this
    // wrapper.
    if ((null != aggregateDSComments) && (aggregateDSComments.size() == 0))
    {
      if (sE1Logger.isDebug())
      {
        sE1Logger.debug(JdeLogComponent.METADATA, "DSComment collection is empty, deleting for marshal", null, null, null);
      }
      theDSTemplate.setDSComments(null);
      // let us make aggregateCollections null too
      aggregateDSComments = null;
    } 
    // Same rule for page titles.
    if ((null != aggregateDSPageTitles) && (aggregateDSPageTitles.size() == 0))
    {
      if (sE1Logger.isDebug())
      {
        sE1Logger.debug(JdeLogComponent.METADATA, "DSPageTitle collection is empty, deleting for marshal", null, null, null);
      }
      theDSTemplate.setDSPageTitles(null);
      // let us make aggregateCollections null too
      aggregateDSPageTitles = null;
    } 
    Marshaller m = MarshallingUtility.getMarshaller(writer);
    // must have this to create the top value object
    m.setMarshalAsDocument(true);

    MarshallingUtility.marshalObject(theDSTemplate, m);
    if (sE1Logger.isDebug())
    {
      sE1Logger.debug(JdeLogComponent.METADATA, "DSTemplate end marshal", null, null, null);
    }
  }

  /**
   * initialize Castor collection members of theDSTemplate object
   */
  private void initCastorCollectionMembers()
  {
    // Containers must exist before initAggregateCollections, which reads the child lists from
    // them.
    theDSTemplate.setDSTemplateDetails(new DSTemplateDetails());
    theDSTemplate.setDSComments(new DSComments());
    theDSTemplate.setDSPageTitles(new DSPageTitles());
  }

  /**
   * initialize the aggregate collections to empty array lists
   */
  private void initAggregateCollections()
  {
    initDetailAggregateCollection();
    initCommentAggregateCollection();
    initPageTitleAggregateCollection();
  }
  
  /**
   * initialize the page title aggregate collection to empty array list
   */
  private void initPageTitleAggregateCollection()
  {
    if (null == aggregateDSPageTitles)
    {
      java.util.List aggregateCollection = new ArrayList();
      // The null check makes this a no-op once the collection exists, so its current items are
      // kept.
      aggregateDSPageTitles = new AggregateCollection(DSPageTitleCbImpl.class, aggregateCollection,
          theDSTemplate.getDSPageTitles().getDSPageTitleAsReference());
    }
  }

  /**
   * initialize the comment aggregate collection to empty array list
   */
  private void initCommentAggregateCollection()
  {
    if (null == aggregateDSComments)
    {
      java.util.List aggregateCollection = new ArrayList();
      aggregateDSComments = new AggregateCollection(DSCommentCbImpl.class, aggregateCollection,
          theDSTemplate.getDSComments().getDSCommentAsReference());
    }
  }

  /**
   * initialize the DSTemplateDetail aggregate collection to empty array list
   */
  private void initDetailAggregateCollection()
  {
    if (null == aggregateDSTemplateDetails)
    {
      java.util.List aggregateCollection = new ArrayList();
      aggregateDSTemplateDetails = new AggregateCollection(
          DSTemplateDetailCbImpl.class, aggregateCollection,
          theDSTemplate.getDSTemplateDetails().getDSTemplateDetailAsReference());
    }
  }

  /**
   * Unmarshal from a reader
   * 
   * @param reader
   * @throws SerializationException
   */
  private void unmarshal(Reader reader) throws SerializationException
  {
    if (sE1Logger.isDebug())
    {
      sE1Logger.debug(JdeLogComponent.METADATA, "begin unmarshal", null, null, null);
    }
    // This runs only from the Reader constructor, so the aggregates are still null and each init
    // call below builds a new one around the unmarshalled list.
    theDSTemplate = (DSTemplate) MarshallingUtility.unmarshalObject(reader,
        DSTemplate.class);
    
    // populate DSTEmplateDetails
    if (null != theDSTemplate.getDSTemplateDetails())
    {
      if (sE1Logger.isDebug())
      {
        sE1Logger.debug(JdeLogComponent.METADATA, "populate DSTemplateDetails in wrapper classes", null , null , null );
      }
      // The aggregate must exist before the loop, because getDSTemplateDetails() returns it.
      initDetailAggregateCollection();
      Iterator dstIterator = theDSTemplate.getDSTemplateDetails().getDSTemplateDetailAsReference().iterator();
      while (dstIterator.hasNext())
      {
        // Each Castor child is wrapped by reference, so wrapper setters edit the unmarshalled tree
        // that marshal writes out.
        DSTemplateDetailCbImpl detail = new DSTemplateDetailCbImpl((DSTemplateDetail) dstIterator
            .next());
        getDSTemplateDetails().add(detail);
      }
    }
    else
    {
      // while marshal, we want to know the collections. so we will create them
      theDSTemplate.setDSTemplateDetails(new DSTemplateDetails());
      initDetailAggregateCollection();
    }
    
    // populate DSComments
    if (null != theDSTemplate.getDSComments())
    {
      if (sE1Logger.isDebug())
      {
        sE1Logger.debug(JdeLogComponent.METADATA, "populate DSComments in wrapper classes", null , null , null );
      }
      initCommentAggregateCollection();
      Iterator dstIterator = theDSTemplate.getDSComments().getDSCommentAsReference().iterator();
      while (dstIterator.hasNext())
      {
        DSCommentCbImpl comment = new DSCommentCbImpl((DSComment) dstIterator
            .next());
        getDSComments().add(comment);
      }
    }
    else
    {
      // while marshal, we want to know the collections. so we will create them
      theDSTemplate.setDSComments(new DSComments());
      initCommentAggregateCollection();
    }
    
    // populate DSPageTitles
    if (null != theDSTemplate.getDSPageTitles())
    {
      if (sE1Logger.isDebug())
      {
        sE1Logger.debug(JdeLogComponent.METADATA, "populate DSPageTitles in wrapper classes", null , null , null );
      }
      initPageTitleAggregateCollection();
      Iterator dstIterator = theDSTemplate.getDSPageTitles().getDSPageTitleAsReference().iterator();
      while (dstIterator.hasNext())
      {
        DSPageTitleCbImpl comment = new DSPageTitleCbImpl((DSPageTitle) dstIterator
            .next());
        getDSPageTitles().add(comment);
      }
    }
    else
    {
      // while marshal, we want to know the collections. so we will create them
      theDSTemplate.setDSPageTitles(new DSPageTitles());
      initPageTitleAggregateCollection();
    }
    
    if (sE1Logger.isDebug())
    {
      sE1Logger.debug(JdeLogComponent.METADATA, "Existing unmarshal", null , null , null );
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#toString()
   */
  public String toString()
  {
    return ReflectionBasedToStringHelper.toString("IDSTemplate", this);
  }

  /**
   * This utility method is used to get IDSTemplateOLInfo object from the map, map has the
   * key->value as dstemplatename->IDSTemplateOLInfo
   * 
   * @param info UserLoginInfo
   * @param system database name
   * @return IDSTemplateOLInfo object
   */
  public IDSTemplateOLInfo getOLInfo(UserLoginInfo info, String system)
  {
    IDSTemplateOLInfo olInfo = null;
    // Results are cached per template name in a static map shared by all instances. containsKey
    // also finds a cached null, so a name whose lookup failed is not queried again. info and
    // system only matter on the first lookup for a name.
    if (olInfoMap.containsKey(getDsTemplateName().toString()))
    {
      olInfo = (IDSTemplateOLInfo) olInfoMap.get(getDsTemplateName().toString());
    }
    else
    {
      olInfo = DbAccessFactory.createDSTemplateOLInfo(getDsTemplateName().toString(),info, system);
      // if system code or code description also null, is not a valid object to return.
      if(olInfo != null && (olInfo.getSystemCode() == null || 
          olInfo.getTemplateDescription() == null))
      {
        // An incomplete result is cached as null as well, so later calls for this name also get
        // null.
        olInfo = null;
      }
      // The check and this put are not atomic, so two threads can both query the database; the
      // later put wins.
      olInfoMap.put(getDsTemplateName().toString(), olInfo);
    }
    return olInfo;
  }


}
