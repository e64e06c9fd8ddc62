/*
 * Wraps a castor DSOBJ record carrying a DSOBJStruct, exposing its struct type, its member objects
 * and an optional nested data struct object. The constructor uses the struct type to pick which
 * castor list backs the members and which wrapper class they get. It then builds an
 * AggregateCollection over that list and adds a wrapper, through getObjects, for each castor entry
 * already present. Any struct type other than the four handled ones makes construction fail with
 * an Error.
 */
package com.drarirex.pt.e1.metadata.castorAccess.dsobj;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOStruct;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.metadata.castorAccess.AggregateCollection;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.gbrspec.ERParamCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.gbrspec.GBRParamCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJStruct;
import com.drarirex.pt.e1.metadata.castorAccess.generated.ERPARAM;
import com.drarirex.pt.e1.metadata.castorAccess.generated.GBRParam;
import com.drarirex.pt.e1.metadata.castorAccess.generated.StructObjectCollection;
import com.drarirex.pt.e1.metadata.castorAccess.generated.types.DSOBJStructStructTypeType;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class DSOStructCbImpl implements DSOStruct, ICastorWrapper
{
  private static final E1Logger sE1Logger = JdeLog.getE1Logger(DSOStructCbImpl.class.getName());
  /**
   * This is the type a fresh DSOBJStruct carries. getStructType maps a null struct type back to
   * it.
   */
  private static final StructType DEFAULT_STRUCT_TYPE = StructType.getEnumFromLabel(new DSOBJStruct().getStructType().toString());
  
  // The wrapped castor class
  private DSOBJ mCastorObject;
  /**
   * Member wrappers, backed by whichever castor list the struct type selects.
   */
  private AggregateCollection mAggregatedObjects;
  /**
   * Wrapper for the nested DSOBJ; it is null when the record has none and setDSObject has not been
   * called.
   */
  private DataStructObject mDsobj;

  /**
   * Constructor
   * 
   * @param structType Describes the type of Struct this will represent
   *
   */
  public DSOStructCbImpl(StructType structType)
  {
    // A fresh record goes through the same validation and collection setup as a loaded one,
    // starting with an empty member list.
    this(createNewDSOBJStruct(structType));
  }

  @SuppressWarnings("unchecked")
  public DSOStructCbImpl(DSOBJ dsobj)
  {
    // A null struct type is rejected here because both switches below need a concrete type.
    if(dsobj == null || dsobj.getDSOBJStruct() == null || dsobj.getDSOBJStruct().getStructType() == null)
      throw new IllegalArgumentException("DSOBJ must contain DSOBJStruct and the DSOBJStruct must have a non-null struct type.");

    mCastorObject = dsobj;
    // A missing collection is created so the getXAsReference calls below have a list to read.
    if (mCastorObject.getDSOBJStruct().getStructObjectCollection() == null)
    {
      dsobj.getDSOBJStruct().setStructObjectCollection(new StructObjectCollection());
    }
    StructType structType = getStructType();
    Class wrapperClassType;
    final ArrayList castorObjectCollectionReferenceList;
    // Pick the castor list and the wrapper class by the numeric struct type
    switch(structType.toShort())
    {
      case StructType.TXTSUBST_VALUE:
      case StructType.STRUCT_RECIPIENT_VALUE:
       // Text substitution and recipient structs both hold nested DSOBJ records wrapped as
       // DataStructObject; mapping structs hold GBRParam entries and characterization structs hold
       // ERPARAM entries.
       castorObjectCollectionReferenceList = mCastorObject.getDSOBJStruct().getStructObjectCollection().getDSOBJAsReference();
       wrapperClassType = DataStructObject.class;
       break;
      case StructType.DSMAPPING_VALUE:
        castorObjectCollectionReferenceList = mCastorObject.getDSOBJStruct().getStructObjectCollection().getGBRParamAsReference();
        wrapperClassType = GBRParamCbImpl.class;
        break;
      case StructType.GTCHARACTERIZATION_VALUE:
        castorObjectCollectionReferenceList = mCastorObject.getDSOBJStruct().getStructObjectCollection().getERPARAMAsReference();
        wrapperClassType = ERParamCbImpl.class;
        break;
     default:
        throw new Error("Unsupported struct type : " + structType.toString());
    }
    mAggregatedObjects = new AggregateCollection(wrapperClassType, new ArrayList(), castorObjectCollectionReferenceList);
    if (sE1Logger.isDebug())
    {
      sE1Logger.debug(JdeLogComponent.METADATA, "populating Struct objects collection in DSOStructCbImpl wrapper classes", null, null, null);
    }
    // This second switch repeats the type choice to wrap each existing castor entry; its default
    // cannot be reached, because the first switch has already thrown for any other type.
    switch(structType.toShort())
    {
      case StructType.TXTSUBST_VALUE:
      case StructType.STRUCT_RECIPIENT_VALUE:
        for (Iterator it = mCastorObject.getDSOBJStruct().getStructObjectCollection().getDSOBJAsReference().iterator(); it.hasNext();)
        {
          // Nested DSOBJ entries go through DataStructObjectCbFactory, while GBRParam and ERPARAM
          // entries get their wrapper constructed directly.
          getObjects().add(DataStructObjectCbFactory.wrapDataStructObjectCBImpl((DSOBJ)it.next()));
        }
       break;
      case StructType.DSMAPPING_VALUE:
        for (Iterator it = mCastorObject.getDSOBJStruct().getStructObjectCollection().getGBRParamAsReference().iterator(); it.hasNext();)
        {
          getObjects().add(new GBRParamCbImpl((GBRParam)it.next()));
        }
        break;
      case StructType.GTCHARACTERIZATION_VALUE:
        for (Iterator it = mCastorObject.getDSOBJStruct().getStructObjectCollection().getERPARAMAsReference().iterator(); it.hasNext();)
        {
          getObjects().add(new ERParamCbImpl((ERPARAM)it.next()));
        }
        break;
     default:
        throw new Error("Unsupported struct type : " + structType.toString());
    }
    if (mCastorObject.getDSOBJStruct().getDSOBJ() != null)
    {
      mDsobj = DataStructObjectCbFactory.wrapDataStructObjectCBImpl(mCastorObject.getDSOBJStruct().getDSOBJ());
    }
  }

  /**
   * This is static because it runs inside this(...) before the instance exists; the new
   * DSOBJStruct gets the castor enum whose label matches structType's text.
   */
  private static DSOBJ createNewDSOBJStruct(StructType structType)
  {
    DSOBJ dsobj = new DSOBJ();
    dsobj.setDSOBJStruct(new DSOBJStruct());
    dsobj.getDSOBJStruct().setStructType(DSOBJStructStructTypeType.valueOf(structType.toString()));
    return dsobj;
  }

  public Collection getObjects()
  {
    return mAggregatedObjects;
  }

  public StructType getStructType()
  {
    // Falls back to the default when the castor type is null; otherwise the castor enum's text is
    // looked up as a StructType label.
    StructType retVal = DEFAULT_STRUCT_TYPE;
    if(mCastorObject.getDSOBJStruct().getStructType() != null)
    {
      retVal = StructType.getEnumFromLabel(mCastorObject.getDSOBJStruct().getStructType().toString());
    }
    return retVal;
  }

  public void setStructType(StructType structType)
  {
    // The default is written explicitly as well, so the record passes the constructor's non-null
    // check.
    mCastorObject.getDSOBJStruct().setStructType(DSOBJStructStructTypeType.valueOf(structType.toString()));
  }

  public DataStructObject getDSObject()
  {
    return mDsobj;
  }

  /**
   * dsobj must be a non-null ICastorWrapper whose castor object is a DSOBJ; the wrapper and the
   * record's nested DSOBJ are updated together so that getDSObject and the stored record agree.
   */
  public void setDSObject(DataStructObject dsobj)
  {
    mDsobj = dsobj;
    mCastorObject.getDSOBJStruct().setDSOBJ((DSOBJ)((ICastorWrapper)dsobj).getCastorObject());
  }

  public DataStructObject.DataStructObjectRecordType getDSOType()
  {
    return DataStructObject.DataStructObjectRecordType.STRUCT;
  }

  public Object getCastorObject()
  {
    return mCastorObject;
  }

  public String toString()
  {
    return ReflectionBasedToStringHelper.toString("DSOStruct", this);
  }

}
