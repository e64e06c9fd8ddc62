package com.drarirex.pt.e1.metadata.castorAccess.bsvw;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.UserLoginInfo;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.bsvw.IBSVW;
import com.drarirex.pt.e1.base.metadata.bsvw.IBSVWOLInfo;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.Builder;
import com.drarirex.pt.e1.base.metadata.factory.TypeUtils;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.metadata.castorAccess.AggregateCollection;
import com.drarirex.pt.e1.metadata.castorAccess.DbAccessFactory;
import com.drarirex.pt.e1.metadata.castorAccess.DbrefCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorSpecTypeFactory;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.IMarshaler;
import com.drarirex.pt.e1.metadata.castorAccess.MarshallingUtility;
import com.drarirex.pt.e1.metadata.castorAccess.generated.BSVW;
import com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_Column;
import com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_ColumnCollection;
import com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_Join;
import com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_JoinCollection;
import com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_Table;
import com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_TableCollection;
import com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DbrefCollection;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.exolab.castor.xml.Marshaller;

public class BSVWCbImpl implements IBSVW, ICastorWrapper, IMarshaler
{
  /**
   * Both paths yield an IBSVW. The reader path parses existing XML, and the builder path starts
   * from the empty view that buildHeader creates.
   */
  public static final ICastorSpecTypeFactory myFactory = new ICastorSpecTypeFactory()
  {
    // creates an <code>IMetaDataObject</code>
    public IMetaDataObject createMetadataObject(Reader reader) throws SerializationException
    {
      return new BSVWCbImpl(reader);
    }
  
    // creates a <code>Builder</code>
    public Builder createMetadataBuilder()
    {
      return new BSVWBuilderCbImpl();
    }
  
  };
  
  // Map of IBSVWOLInfo objects for look-up -- keyed by object name
  private static Map olInfoMap = 
    Collections.synchronizedMap(new HashMap());
  
  /**
   * The <code>Logger</code> for our class
   */
  private static final E1Logger sE1Logger = JdeLog.getE1Logger(BSVWCbImpl.class.getName());

  //  default values for various properties of the underlying castor object
  private static final int default_idStyle;
  private static final short default_Type;
  /**
   * Defaults are read from a newly constructed castor BSVW. The setters use them to spot a value
   * equal to the default and unset it instead, which keeps it out of the marshalled XML.
   */
  static
  {
    // strictly load the defaults off the bob from true defaults
    BSVW tmp = new BSVW();
    default_idStyle = tmp.getIdStyle();
    default_Type = tmp.getNType();
  }


  /**
   * The <code>BSVW</code> we are wrapping.
   */
  private BSVW theView;

  /**
   * Cache of joins
   */
  private AggregateCollection aggregateJoins; 

  /**
   * These aggregates stay null until the matching getter first runs, and marshal sets them back to
   * null when they are empty.
   */
  private AggregateCollection aggregateColumns;

  private AggregateCollection aggregateTables;

  private AggregateCollection aggregateDbrefs;


  /**
   * public constructor which constructs a BSVWCbImpl object
   * populated with an empty <code>castor.generated.BSVW</code>.
   */
  public BSVWCbImpl()
  {
    if(sE1Logger.isDebug())
    {
      sE1Logger.debug(JdeLogComponent.METADATA, "new BSVWCbImpl", null, null, null);
    }

    // The aggregates are left null here; each getter builds its collection on first use.
    theView = new BSVW();
  }

  /**
   * public constructor which constructs a BSVWCbImpl object
   * populated via a <code>java.io.Reader</code> connected to an xml stream.
   * @param reader
   */
  public BSVWCbImpl(Reader reader)throws SerializationException
  {
    if(sE1Logger.isDebug())
    {
      sE1Logger.debug(JdeLogComponent.METADATA, "new BSVWCbImpl( Reader )", null, null, null);
    }

    unmarshal(reader);
  }

  /**
   * Marshals to a <code>Writer</code> the <code>BSVWCbImpl</code> object.
   * Empty collections are removed from the underlying castor object first.
   * @param writer
   */
  public void marshal(Writer writer) throws SerializationException
  {
    if( sE1Logger.isDebug() )
    {
      sE1Logger.debug(JdeLogComponent.METADATA, "begin marshal", null, null, null);
    }

    //
    // remove the collections objects if they are empty, as they are optional...
    //
    if( null != aggregateColumns && 0 == aggregateColumns.size() )
    {
      if( sE1Logger.isDebug() )
      {
        sE1Logger.debug(JdeLogComponent.METADATA, "columns collection is empty, deleting for marshal", null, null, null);
      }
      // Every getter attaches a collection to theView even when nothing is added, so an untouched
      // list would otherwise be written as an empty element. Nulling the aggregate as well makes
      // the next getter attach a fresh collection.
      theView.setBob_ColumnCollection(null);
      aggregateColumns = null;
    }

    if( null != aggregateJoins && 0 == aggregateJoins.size() )
    {
      if( sE1Logger.isDebug() )
      {
        sE1Logger.debug(JdeLogComponent.METADATA, "joins collection is empty, deleting for marshal", null, null, null);
      }
      theView.setBob_JoinCollection(null);
      aggregateJoins = null;
    }

    if( null != aggregateDbrefs && 0 == aggregateDbrefs.size() )
    {
      if( sE1Logger.isDebug() )
      {
        sE1Logger.debug(JdeLogComponent.METADATA, "Dbrefs collection is empty, deleting for marshal", null, null, null);
      }
      theView.setDbrefCollection(null);
      aggregateDbrefs = null;
    }

    if( null != aggregateTables && 0 == aggregateTables.size() )
    {
      if( sE1Logger.isDebug() )
      {
        sE1Logger.debug(JdeLogComponent.METADATA, "tables collection is empty, deleting for marshal", null, null, null);
      }
      theView.setBob_TableCollection(null);
      aggregateTables = null;
    }

    Marshaller marshaller = MarshallingUtility.getMarshaller(writer);
    // The view is written as a complete document, with the et prefix bound to the erptypes
    // namespace.
    marshaller.setMarshalAsDocument( true );
    marshaller.setNamespaceMapping("et", "http://drarirex.com/e1/metadata/v1.0/erptypes");
    MarshallingUtility.marshalObject(theView, marshaller);
    if( sE1Logger.isDebug() )
    {
      sE1Logger.debug(JdeLogComponent.METADATA, "end marshal", null, null, null);
    }
  }

  /*
   * Internal worker method which unmarshals a <code>Reader</code> 
   * object into a new BSVW object and wraps its joins, columns,
   * tables and dbrefs in wrapper classes.
   * @param reader
   */
  private void unmarshal(Reader reader) throws SerializationException
  {
    if(sE1Logger.isDebug())
    {
      sE1Logger.debug(JdeLogComponent.METADATA, "begin unmarshal", null, null, null);
    }

    theView = (BSVW)MarshallingUtility.unmarshalObject(reader, BSVW.class);

    if(null != theView.getBob_JoinCollection())
    {
      if(sE1Logger.isDebug())
      {
        sE1Logger.debug(JdeLogComponent.METADATA, "populating Joins in wrapper classes", null, null, null);
      }

      // The iterator comes from the unmarshaled collection before getJoins() runs. That first call
      // puts a new empty collection on theView, and the loop refills it through the aggregate
      // backed by the new list. Columns, tables and dbrefs below follow the same pattern.
      for (Iterator iter = theView.getBob_JoinCollection().getBob_JoinAsReference().iterator(); iter.hasNext();) 
      {
        BSVWJoinCbImpl join = new BSVWJoinCbImpl((Bob_Join) iter.next());
        getJoins().add(join);
      }
    }

    if(null != theView.getBob_ColumnCollection())
    {
      if(sE1Logger.isDebug())
      {
        sE1Logger.debug(JdeLogComponent.METADATA, "populating Columns in wrapper classes", null, null, null);
      }

      for (Iterator iter = theView.getBob_ColumnCollection().getBob_ColumnAsReference().iterator(); iter.hasNext();) 
      {
        BSVWColumnCbImpl column = new BSVWColumnCbImpl((Bob_Column) iter.next());
        getColumns().add(column);
      }
    }

    if(null != theView.getBob_TableCollection())
    {
      if(sE1Logger.isDebug())
      {
        sE1Logger.debug(JdeLogComponent.METADATA, "populating Tables in wrapper classes", null, null, null);
      }

      for (Iterator iter = theView.getBob_TableCollection().getBob_TableAsReference().iterator(); iter.hasNext();) 
      {
        BSVWTableCbImpl table = new BSVWTableCbImpl((Bob_Table) iter.next());
        getTables().add(table);
      }
    }

    if(null != theView.getDbrefCollection())
    {
      if(sE1Logger.isDebug())
      {
        sE1Logger.debug(JdeLogComponent.METADATA, "populating Dbrefs in wrapper classes", null, null, null);
      }

      for (Iterator iter = theView.getDbrefCollection().getDbrefAsReference().iterator(); iter.hasNext();) 
      {
        DbrefCbImpl dbref = new DbrefCbImpl((Dbref) iter.next());
        getKeys().add(dbref);
      }
    }

    if( sE1Logger.isDebug() )
    {
      sE1Logger.debug(JdeLogComponent.METADATA, "end unmarshal", null, null, null);
    }
  }

  /** 
   * Returns the <code>String</code> representation of the object
   * str = IBSVW : List of attributes and values
   * @return
   */
  public String toString()
  {
    return ReflectionBasedToStringHelper.toString("IBSVW", this);
  }

  //----------------------------------
  // ICastorWrapper's abstraction
  //----------------------------------
  /** 
   * returns the underlying Castor Object.
   */
  public Object getCastorObject()
  {
    return theView;
  }

  /**
   * returns the NID of the view...
   */
  public NID getSzView()
  {
    return NID.createNIDNoThrow(theView.getSzView());
  }


  //----------------------------------
  // IBSVW abstraction
  //----------------------------------

  public void setSzView( NID szView )
  {
    // A null szView throws a NullPointerException.
    theView.setSzView(szView.toString());
  }

  /**
   * A set of flags indicating comparison behavior of master business views.
   * @return
   */
  public int getIdStyle()
  {
    return theView.getIdStyle();
  }
  
  public BitSet getIdStyleBitSet()
  {
   // not implemented: always an empty bit set
   return new BitSet(32);
  }

  /**
   * See above description. Note: deleteIdStyle() if == default.
   * @param newIdStyle
   */
  public void setIdStyle(int newIdStyle)
  {
    // A value equal to the castor default is unset rather than stored, so it is left out of the
    // marshalled XML.
    if( default_idStyle != newIdStyle )
    {
      theView.setIdStyle(newIdStyle);
    }
    else
    {
      theView.deleteIdStyle();
    }
  }
  
  // not implemented
  public void setIdStyle(BitSet newIdStyle)
  {
  }

  public Types getNType()
  {
    return IBSVW.Types.getEnumFromNum(theView.getNType());
  }

  public void setNType(Types newType)
  {
    // This follows the same default rule as setIdStyle. A null newType throws a
    // NullPointerException.
    if( default_Type != newType.toShort() )
    {
      theView.setNType(newType.toShort());
    }
    else
    {
      theView.deleteNType();
    }
  }

  public NID getSzTable()
  {
    // An unset table name gives null, not a NID.
    if ( null != theView.getSzTable() )
    {
      return NID.createNIDNoThrow(theView.getSzTable());
    }
    else
    {
      return null;
    }

  }

  public void setSzTable(NID newVal)
  {
    if ( null != newVal )
    {
      theView.setSzTable(newVal.toString());
    }
    else
    {
      theView.setSzTable(null);
    }

  }

  /**
   * Collection of Tables owned by this view.
   * N.B. this is a live-collection:
   * collection is non-null and will be added to by future Tables set
   * @return
   */
  public Collection getTables()
  {
    // The first call attaches a new empty table collection to theView and replaces any it already
    // holds. Later calls return the same live aggregate, so additions go straight into the castor
    // view.
    if (null == aggregateTables)
    {
      Bob_TableCollection tmpcollection = new Bob_TableCollection();
      theView.setBob_TableCollection(tmpcollection);
      aggregateTables = new AggregateCollection(
        BSVWTableCbImpl.class,
        new ArrayList(),
        tmpcollection.getBob_TableAsReference());
    }
    if(sE1Logger.isDebug())
    {
      StringBuffer tmp = new StringBuffer(286);
      tmp.append("returning");
      tmp.append(aggregateTables.size());
      tmp.append("Tables in getTables collection");
      sE1Logger.debug(JdeLogComponent.METADATA, tmp.toString(), null, null, null);
    }

    return aggregateTables;
  }

  /**
   * Collection of columns contained within this
   * view. Maintained internally to view controller,
   * but provided out mainly for visualization.
   * N.B. this is a live-collection:
   * collection is non-null and will be added to by future Columns set
   * @return
   */
  public Collection getColumns()
  {
    if(sE1Logger.isDebug())
    {
      sE1Logger.debug(JdeLogComponent.METADATA, "entering getColumns", null, null, null);
    }

    // Columns are created lazily in the same way as getTables.
    if (null == aggregateColumns)
    {
      Bob_ColumnCollection tmpcollection = new Bob_ColumnCollection();
      theView.setBob_ColumnCollection(tmpcollection);
      aggregateColumns = new AggregateCollection(
        BSVWColumnCbImpl.class,
        new ArrayList(),
        tmpcollection.getBob_ColumnAsReference());
    }
    if(sE1Logger.isDebug())
    {
      StringBuffer tmp = new StringBuffer(286);
      tmp.append("returning");
      tmp.append(aggregateColumns.size());
      tmp.append("Columns in getColumns collection");
      sE1Logger.debug(JdeLogComponent.METADATA, tmp.toString(), null, null, null);
    }
    return aggregateColumns;
  }


  /**
   * Collection of joins in this view.
   * Maintained internally to view controller,
   * but provided out mainly for visualization.
   * N.B. this is a live-collection:
   * collection is non-null and will be added to by future Joins set
   * @return
   */
  public Collection getJoins()
  {
    if(sE1Logger.isDebug())
    {
      sE1Logger.debug(JdeLogComponent.METADATA, "entering getJoins", null, null, null);
    }

    // if the collection doesn't exist yet, make it.
    if (null == aggregateJoins)
    {
      Bob_JoinCollection tmpcollection = new Bob_JoinCollection();
      theView.setBob_JoinCollection(tmpcollection);
      aggregateJoins = new AggregateCollection(
        BSVWJoinCbImpl.class,
        new ArrayList(),
        tmpcollection.getBob_JoinAsReference());      
    }
    if(sE1Logger.isDebug())
    {
      StringBuffer tmp = new StringBuffer(286);
      tmp.append("returning");
      tmp.append(aggregateJoins.size());
      tmp.append("Joins in getJoins collection");
      sE1Logger.debug(JdeLogComponent.METADATA, tmp.toString(), null, null, null);
    }
    return aggregateJoins;
  }

  /**
   * Collection of foreign keys (dbrefs) in this view.
   * N.B. this is a live-collection:
   * collection is non-null and will be added to by future Keys set
   * @return
   */
  public Collection getKeys()
  {
    if(sE1Logger.isDebug())
    {
      sE1Logger.debug(JdeLogComponent.METADATA, "entering getKeys", null, null, null);
    }
    // if the collection doesn't exist yet, make it.
    if (null == aggregateDbrefs)
    {
      DbrefCollection tmpcollection = new DbrefCollection();
      theView.setDbrefCollection(tmpcollection);
      aggregateDbrefs = new AggregateCollection(
        DbrefCbImpl.class,
        new ArrayList(),
        tmpcollection.getDbrefAsReference());      
    }
    if(sE1Logger.isDebug())
    {
      StringBuffer tmp = new StringBuffer(286);
      tmp.append("returning");
      tmp.append(aggregateDbrefs.size());
      tmp.append("Dbrefs in getKeys collection");
      sE1Logger.debug(JdeLogComponent.METADATA, tmp.toString(), null, null, null);
    }
    return aggregateDbrefs;

  }


  /**
   * Gets the base table data structures required for this business view
   * @return base table data structures required for this business view
   */
  public String[] getGTDataStructures()
  {
    return theView.getGT();
  }

  /** 
   * Adds the GenericTable [dbh] structure to our list...
   * @param dataStructure
   */

  public void addGTDataStructure(NID dataStructure)
  {
    // A null structure is rejected with IllegalArgumentException, not stored.
    if( null != dataStructure )
    {
      theView.addGT(dataStructure.toString());
    }
    else
    {
      throw new IllegalArgumentException("getDataStructure is null");
    }
  }

  /**
   * Removes the specified GenericTable [dbh] structure from the view
   * @param dataStructure
   */
  public void removeGTDataStructure( NID dataStructure )
  {
    if( null != dataStructure )
    {
      theView.removeGT(dataStructure.toString());
    }
    else
    {
      throw new IllegalArgumentException("getDataStructure is null");
    }
  }

  /**
   * returns busview for spec type
   */
  public JdeSpecType getSpecType()
  {
    return JdeSpecType.BUSVIEW;
  }


  /** 
   * Returns full spec id for this spec obj
   */
  public String getID()
  {
    return TypeUtils.getObjectID(this);
  }

  /**
   * @see com.drarirex.pt.e1.base.metadata.bsvw.IBSVW#getOLInfo(UserLoginInfo, String)
   */
  public IBSVWOLInfo getOLInfo(UserLoginInfo userLoginInfo, String dataSourceName)
  {
    // see if OLInfo exists in our map
    if (olInfoMap.containsKey(getSzView().toString()))
    {
      // The cache is static and keyed only by view name, so the first caller's login info and data
      // source decide the result for every instance. A null result is cached too, so an incomplete
      // entry is never looked up again. The lookup and the insert are separate calls on the
      // synchronized map, so two threads may both create the info, and the later put wins.
      return (IBSVWOLInfo)olInfoMap.get(getSzView().toString());
    }

    // if not create it
    IBSVWOLInfo returnVal =
      DbAccessFactory.createBSVWOLInfo(
        getSzView().toString(),
        userLoginInfo,
        dataSourceName);
    
    // set it to null if incomplete
    if (returnVal != null)
    {
      // An entry missing its business view use, description or system code is treated as absent
      // and cached as null.
      if (returnVal.getSzBusinessViewUse() == null || 
          returnVal.getSzDescription() == null ||
          returnVal.getSzSystemCode() == null)
      {
        returnVal = null;
      }
    }
    // return it
    olInfoMap.put(getSzView().toString(), returnVal);
    return returnVal;
  }
}
