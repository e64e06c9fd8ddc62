/*
 * Adapts a generated GBRFI element to IGBRFormInterConnect. A new instance attaches a fresh GBRFI
 * to its record. A wrapped one takes the GBRFI from an existing GBRRecord, wraps each ERPARAM in
 * an ERParamCbImpl, and wraps any stored VersionObj's DSOBJ as a DataStructObject. Parameters live
 * in an aggregate collection returned by getParams. The version object is cached in a field that
 * setVersionObject keeps in step with the element.
 */
package com.drarirex.pt.e1.metadata.castorAccess.gbrspec;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordBuilder;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRFormInterConnect;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;
import com.drarirex.pt.e1.base.metadata.gbrspec.types.VersionDesc;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.castorAccess.AggregateCollection;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.dsobj.DataStructObjectCbFactory;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ;
import com.drarirex.pt.e1.metadata.castorAccess.generated.ERPARAM;
import com.drarirex.pt.e1.metadata.castorAccess.generated.GBRFI;
import com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecord;
import com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecordBase;
import com.drarirex.pt.e1.metadata.castorAccess.generated.VersionObj;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class GBRFormInterConnectCbImpl
      extends GBRRecordCbImpl
      implements IGBRFormInterConnect
{
   public static final ICastorGBRRecordFactory myFactory = new ICastorGBRRecordFactory()
   {
      public GBRRecordCbImpl createGBRRecordCbImpl()
      {
         return new GBRFormInterConnectCbImpl();
      }

      public GBRRecordCbImpl wrapGBRRecordCbImpl(GBRRecord theCastorGBRRecordBase)
      {
         return new GBRFormInterConnectCbImpl(theCastorGBRRecordBase);
      }

      @Override
      public GBRRecordBuilder createMetadataBuilder() {
         return new GBRFIBuilderCbImpl();
      }
   };
   private final static E1Logger sE1Logger =
      JdeLog.getE1Logger(GBRFormInterConnectCbImpl.class.getName());

   private GBRFI thisGBRFI;
   private AggregateCollection aggregateERParams;
   /**
    * Cached wrapper of the element's VersionObj; null means none, and getVersionObject then hands
    * out an UNDEFINED placeholder.
    */
   private DataStructObject versionObject;

   protected GBRFormInterConnectCbImpl()
   {
      //public-constructed
      thisGBRFI = new GBRFI();
      getRecord().setGBRFI(thisGBRFI);
      // Pairs an empty wrapper list with the element's ERPARAM list; unlike the wrapping
      // constructor, no populating loop runs here.
      aggregateERParams =
         new AggregateCollection(ERParamCbImpl.class,
                                   new ArrayList(),
                                   thisGBRFI.getERPARAMAsReference());
   }

   private GBRFormInterConnectCbImpl(GBRRecord theCastorGBRRecordBase)
   {
      super(theCastorGBRRecordBase);
      if (sE1Logger.isDebug())
      {
         sE1Logger.debug(JdeLogComponent.METADATA,
                         "new GBRFormInterConnectCbImpl(GBRFI)", null, null, null);
      }
      thisGBRFI = theCastorGBRRecordBase.getGBRFI();
      //create collection, castor ArrayList
      aggregateERParams =
         new AggregateCollection(ERParamCbImpl.class,
                                   new ArrayList(),
                                   thisGBRFI.
                                   getERPARAMAsReference());
      //populate collection, castor ArrayList
      ArrayList params = thisGBRFI.getERPARAMAsReference();
      // The null check lets an element without an ERPARAM list still be wrapped; each entry gets
      // one ERParamCbImpl added through getParams.
      if (null != params)
      {
         if (sE1Logger.isDebug())
         {
            sE1Logger.debug(JdeLogComponent.METADATA,
                            "populating erparams in wrapper classes", null, null, null);
         }

         for (Iterator iter = params.iterator(); iter.hasNext(); )
         {
            ERPARAM robj = (ERPARAM)iter.next();
            ERParamCbImpl erparam = new ERParamCbImpl(robj);
            this.getParams().add(erparam);
         }
      }

      // Only a present VersionObj is wrapped; otherwise versionObject stays null.
      if (thisGBRFI.getVersionObj() != null)
      {
         versionObject =
            DataStructObjectCbFactory.wrapDataStructObjectCBImpl(thisGBRFI.
            getVersionObj().getDSOBJ());
      }
   }

   public NID getApplicationName()
   {
      return NID.createNIDNoThrow(thisGBRFI.getApplicationName());
   }

   public void setApplicationName(NID appName)
   {
      // Unlike setTmplName, this setter calls toString on its argument, so it needs a non-null
      // NID; setFormName has the same precondition.
      thisGBRFI.setApplicationName(appName.toString());
   }

   public NID getTmplName()
   {
      return NID.createNIDNoThrow(thisGBRFI.getTmplName());
   }

   public void setTmplName(NID appName)
   {
      // A null template name clears the stored value instead of failing.
      if (appName != null)
      {
         thisGBRFI.setTmplName(appName.toString());
      }
      else
      {
         thisGBRFI.setTmplName(null);
      }
   }

   public NID getFormName()
   {
      return NID.createNIDNoThrow(thisGBRFI.getFormName());
   }

   public void setFormName(NID formName)
   {
      thisGBRFI.setFormName(formName.toString());
   }

   public VersionDesc getVersionDesc()
   {
      return new VersionDesc(thisGBRFI.getVersionDesc());
   }

   public void setVersionObject(DataStructObject versionObject)
   {
      // A null object, or one of type UNDEFINED, counts as no version: both the element's
      // VersionObj and the cached field are cleared.
      if (versionObject != null
          && versionObject.getDSOType() != DataStructObject.
          DataStructObjectRecordType.UNDEFINED)
      {
         VersionObj castorVersionObject = new VersionObj();
         // The object must also implement ICastorWrapper and hold a DSOBJ, or this cast throws
         // ClassCastException; that DSOBJ goes into a new VersionObj.
         DSOBJ castorDSOBJ =
            (DSOBJ) (((ICastorWrapper)versionObject).getCastorObject());
         castorVersionObject.setDSOBJ(castorDSOBJ);
         thisGBRFI.setVersionObj(castorVersionObject);
         this.versionObject = versionObject;
      }
      else
      {
         thisGBRFI.setVersionObj(null); // Should delete the VersionObj
         this.versionObject = null;
      }

   }

   /*
        * (non-Javadoc)
        * @see com.drarirex.pt.e1.base.metadata.gbrspec.IGBRFormInterConnect#setVersionDesc(com.drarirex.pt.e1.base.metadata.gbrspec.types.VersionDesc)
        */
   public void setVersionDesc(VersionDesc versionDesc)
   {
      // Null and empty descriptions both leave no VersionDesc; for example, an empty VersionDesc
      // stores null rather than an empty string.
      if (versionDesc == null || versionDesc.toString().length() <= 0)
      {
         thisGBRFI.setVersionDesc(null);
      }
      else
      {
         thisGBRFI.setVersionDesc(versionDesc.toString());
      }
   }

   /*
        * (non-Javadoc)
        * @see com.drarirex.pt.e1.base.metadata.gbrspec.IGBRFormInterConnect#getVersionObject()
        */
   public DataStructObject getVersionObject()
   {
      // With no stored version, each call builds a new UNDEFINED object that is neither cached nor
      // attached to the element; passing it to setVersionObject clears the version.
      if (this.versionObject == null)
      {
         return DataStructObjectCbFactory.createDataStructObjectCBImpl(DataStructObject.
            DataStructObjectRecordType.UNDEFINED);
      }
      return this.versionObject;
   }


   public UnsignedInt getFlagWord()
   {
      long flags = thisGBRFI.getFlags();
      UnsignedInt ui = UnsignedInt.ZERO_VALUE;

      // Only positive flags are wrapped: stored flags of 5 give UnsignedInt 5, while 0 or any
      // negative value gives UnsignedInt.ZERO_VALUE.
      if (flags > 0)
      {
         ui = new UnsignedInt(flags);
      }

      return ui;
   }


   public void setFlagWord(UnsignedInt ui)
   {
      // Zero is not stored: setFlagWord with 0 sets the flags and then deletes them, so the
      // element carries no flags entry.
      thisGBRFI.setFlags(ui.toLong());
      if (thisGBRFI.getFlags() == 0)
      {
         thisGBRFI.deleteFlags();
      }
   }

   public Collection getParams()
   {
      return aggregateERParams;
   }

   public IGBRRecord.GBRRecordType getRecordType()
   {
      return IGBRRecord.GBRRecordType.GBRFI;
   }

   public String toString()
   {
      return ReflectionBasedToStringHelper.toString(("IGBRFormInterConnect"), this);
   }

   /**
    * Exposes the GBRFI element, not the enclosing GBRRecord, to the base class.
    */
   protected GBRRecordBase getRecordBase()
   {
      return this.thisGBRFI;
   }
}
