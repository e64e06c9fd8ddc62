/*
 * Wraps the GBRRI child of a GBRRecord and exposes its report name, template name, target section,
 * version description, version object, flag word and parameter list through
 * IGBRReportInterConnect. There are two construction paths. The private constructor, reached
 * through myFactory.wrapGBRRecordCbImpl, reads an existing record and builds wrappers for its
 * version object and its ERPARAM entries. The no-arg constructor, reached through
 * createGBRRecordCbImpl, attaches a fresh GBRRI to a new GBRRecord. The plain fields are read and
 * written directly on the GBRRI, while the version object and parameters are also held as wrapper
 * objects beside the castor data.
 */
package com.drarirex.pt.e1.metadata.castorAccess.gbrspec;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordBuilder;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRReportInterConnect;
import com.drarirex.pt.e1.base.metadata.gbrspec.types.VersionDesc;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.castorAccess.AggregateCollection;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.dsobj.DataStructObjectCbFactory;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ;
import com.drarirex.pt.e1.metadata.castorAccess.generated.ERPARAM;
import com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRI;
import com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecord;
import com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecordBase;
import com.drarirex.pt.e1.metadata.castorAccess.generated.VersionObj;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Implementation of IGBRReportInterConnect
 */
public class GBRReportInterConnectCbImpl extends GBRRecordCbImpl implements IGBRReportInterConnect 
{
    private static final E1Logger sE1Logger = JdeLog.getE1Logger(GBRReportInterConnectCbImpl.class.getName());

    /**
     * private constructor for wrapping.
     * @param pCastorObject - castor document representation of a GBRRI record
     */
    private GBRReportInterConnectCbImpl(GBRRecord pCastorObject)
    {
        // The base class keeps the whole GBRRecord for getRecord and getCastorObject, while
        // thisGBRRI holds the child that every accessor in this class uses.
        super(pCastorObject);
        
        if ( sE1Logger.isDebug() )
            sE1Logger.debug(JdeLogComponent.METADATA, "new GBRFormInterConnectCbImpl(GBRRI)", null, null, null );

        thisGBRRI = pCastorObject.getGBRRI();
        
        // The wrapped GBRRI must carry a VersionObj with a DSOBJ, since both are dereferenced
        // without a null check. The resulting wrapper is what getVersionObject returns.
        this.versionObject 
            = DataStructObjectCbFactory.wrapDataStructObjectCBImpl( 
                thisGBRRI.getVersionObj().getDSOBJ() );

        
        java.util.List
            listERParams = new ArrayList();
        // The field has no initializer, so it is still null here. The aggregate is built once,
        // pairing an empty wrapper list with the castor ERPARAM list held by reference.
        if ( null == aggregateERParams )
        {
            aggregateERParams = 
                new AggregateCollection( ERParamCbImpl.class, 
                                         listERParams, 
                                         thisGBRRI.getERPARAMAsReference() );
        }
        
        //unwrap the params:
        ArrayList erParams = thisGBRRI.getERPARAMAsReference();
        if (erParams != null)
        {
            if ( sE1Logger.isDebug() )
                sE1Logger.debug(JdeLogComponent.METADATA, "populating erparams in wrapper classes", null, null, null );
            // Each castor ERPARAM is wrapped in its own ERParamCbImpl and added to the aggregate
            // that getParams returns.
            for ( Iterator it = erParams.iterator(); it.hasNext(); )
            {
                ERPARAM erParam = (ERPARAM) it.next();
                ERParamCbImpl pERParamCbImpl = new ERParamCbImpl(erParam);
                this.getParams().add(pERParamCbImpl);
            }   
        }
    }
    
    
    /**
     * Factory for GBRReportInterConnectCbImpl records
     */
    public static final ICastorGBRRecordFactory myFactory =  new ICastorGBRRecordFactory()
      {
        /**
         * @see com.drarirex.pt.e1.metadata.castorAccess.gbrspec.ICastorGBRRecordFactory#createMetadataBuilder()
         */
        public GBRRecordBuilder createMetadataBuilder()
        {
            return new GBRRIBuilderCbImpl();
        }
        
        /**
         * @see com.drarirex.pt.e1.metadata.castorAccess.gbrspec.ICastorGBRRecordFactory#createGBRRecordCbImpl()
         */
        public GBRRecordCbImpl createGBRRecordCbImpl()
        {
            // Used for new records; the no-arg constructor leaves versionObject null until
            // setVersionObject is called.
            return new GBRReportInterConnectCbImpl();
        }
        
        /**
         * @see com.drarirex.pt.e1.metadata.castorAccess.gbrspec.ICastorGBRRecordFactory#wrapGBRRecordCbImpl(GBRRecord)
         */
        public GBRRecordCbImpl wrapGBRRecordCbImpl(GBRRecord castor_GBRRecord)
        {
            return new GBRReportInterConnectCbImpl(castor_GBRRecord);
        }
    };
    
    
    /**
     * protected no-arg constructor.
     */
    protected GBRReportInterConnectCbImpl()
    {
        this.thisGBRRI = new GBRRI();
        // Registering the new GBRRI on the base record places it in the castor tree that getRecord
        // and getCastorObject hand out.
        getRecord().setGBRRI(this.thisGBRRI);
        
        java.util.List listERParams = new ArrayList();
        if ( null == aggregateERParams )
        {
            aggregateERParams = 
                new AggregateCollection( ERParamCbImpl.class, 
                                         listERParams, 
                                         this.thisGBRRI.getERPARAMAsReference() );
        }        
        
    }

    /**
     * @see com.drarirex.pt.e1.base.metadata.gbrspec.IGBRReportInterConnect#getReportName()
     */
    public NID getReportName()
    {
        // Converted with NID.createNIDNoThrow on each call; no NID is cached.
        return NID.createNIDNoThrow( this.thisGBRRI.getReportName() );
    }

    /**
     * @see com.drarirex.pt.e1.base.metadata.gbrspec.IGBRReportInterConnect#setReportName(NID)
     */
    public void setReportName(NID calledReportName)
    {
        // calledReportName must be non-null, since toString is called on it; setTmplName, by
        // contrast, accepts null.
        this.thisGBRRI.setReportName(calledReportName.toString());
    }

    /**
     * @see com.drarirex.pt.e1.base.metadata.gbrspec.IGBRReportInterConnect#getTmplName()
     */
    public NID getTmplName()
    {
        return NID.createNIDNoThrow( this.thisGBRRI.getTmplName() );
    }

    /**
     * @see com.drarirex.pt.e1.base.metadata.gbrspec.IGBRReportInterConnect#setTmplName(NID)
     */
    public void setTmplName(NID frameDesignName)
    {
        // A null name clears the template name in the castor element instead of failing.
        if ( null != frameDesignName )
        {
            this.thisGBRRI.setTmplName(frameDesignName.toString());
        }
        else 
        {
            this.thisGBRRI.setTmplName(null);
        }
    }

    /**
     * @see com.drarirex.pt.e1.base.metadata.gbrspec.IGBRReportInterConnect#getToSectionID()
     */
    public UnsignedInt getToSectionID()
    {
        // Each call builds a new UnsignedInt from the stored long section ID.
        return new UnsignedInt( this.thisGBRRI.getToSectionID() );
    }

    /**
     * @see com.drarirex.pt.e1.base.metadata.gbrspec.IGBRReportInterConnect#setToSectionID(UnsignedInt)
     */
    public void setToSectionID(UnsignedInt sectionId)
    {
        // sectionId must be non-null; its long value goes straight into the castor field.
        this.thisGBRRI.setToSectionID(sectionId.toLong());
    }


    /**
     * @see com.drarirex.pt.e1.base.metadata.gbrspec.IGBRReportInterConnect#getVersionDesc()
     */
    public VersionDesc getVersionDesc()
    {

        return new VersionDesc(this.thisGBRRI.getVersionDesc());
    }

    /**
     * @see com.drarirex.pt.e1.base.metadata.gbrspec.IGBRReportInterConnect#setVersionDesc(VersionDesc)
     */
    public void setVersionDesc(VersionDesc desc)
    {
        // an empty description is stored as absent
        if ((desc != null) && (desc.toString().length() > 0) )
        {
            this.thisGBRRI.setVersionDesc(desc.toString());
        }
        else
        {
            // Reached for a null desc as well as for an empty one.
            this.thisGBRRI.setVersionDesc(null);
        }
    }
    
    /**
     * @see com.drarirex.pt.e1.base.metadata.gbrspec.IGBRReportInterConnect#getVersionObject()
     */
    public DataStructObject getVersionObject()
    {
        return this.versionObject;
    }
    
    /**
     * Sets version 
     * @param verObj Cannot be <code>null</code>
     */
    public void setVersionObject(DataStructObject verObj)
    {
        if(verObj == null)
        {
            throw new IllegalArgumentException("verObj cannot be null");
        }
            
        VersionObj gbrVerObj = new VersionObj();
        
        // verObj must be an ICastorWrapper whose castor object is a DSOBJ; otherwise this cast
        // throws ClassCastException before any state changes.
        gbrVerObj.setDSOBJ((DSOBJ) ( ( ICastorWrapper) verObj).getCastorObject());
        
        // A fresh VersionObj replaces any previous one. The cached wrapper is updated only after
        // the castor side, so getVersionObject and the castor tree refer to the same DSOBJ.
        this.thisGBRRI.setVersionObj(gbrVerObj);
        
        this.versionObject = verObj;
    }

    /**
     * @see com.drarirex.pt.e1.base.metadata.gbrspec.IGBRReportInterConnect#getFlagWord()
     */
    public UnsignedInt getFlagWord()
    {
        long flagVal = this.thisGBRRI.getFlags();
        UnsignedInt flagWord = UnsignedInt.ZERO_VALUE;
        // Any non-positive stored value maps to the shared UnsignedInt.ZERO_VALUE. For example, a
        // stored 0 returns that constant, while a stored 5 returns new UnsignedInt(5).
        if ( flagVal > 0 )
            flagWord = new UnsignedInt(flagVal);
        return flagWord;
    }

    /**
     * @see com.drarirex.pt.e1.base.metadata.gbrspec.IGBRReportInterConnect#setFlagWord(UnsignedInt)
     */
    public void setFlagWord(UnsignedInt flagWord)
    {
        this.thisGBRRI.setFlags(flagWord.toLong());
        // When the stored value is zero, the flags value is deleted from the castor element, in
        // the same way the base class deletes a Disabled value equal to its default. flagWord
        // itself must be non-null.
        if (this.thisGBRRI.getFlags() == 0)
            this.thisGBRRI.deleteFlags();
    }

    /**
     * @return collection of ERParams
     */
    public Collection getParams()
    {
        // Returns the aggregate built in the constructor itself, not a copy.
        return this.aggregateERParams;
    }    
    
    /**
     * @see com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord#getRecordType()
     */
    public GBRRecordType getRecordType()
    {
        return GBRRecordType.GBRRI;
    }

    
    /**
     * @return text output dump of all public fields in the format: <br>
     *  "IGBRReportInterConnect -- field1 -- field2 -- field3.."
     */
    
    public String toString()
    {
        return ReflectionBasedToStringHelper.toString(
            "IGBRReportInterConnect", this);
    }

    
    /**
     * Set in both constructors before any accessor runs. getRecordBase returns it, so the
     * inherited isDisabled and setDisabled act on this GBRRI.
     */
    private GBRRI thisGBRRI;


    /**
     * @return the wrapped GBRRI castor element.
     */
    protected GBRRecordBase getRecordBase()
    {
        return this.thisGBRRI;
    }
    
    
    private AggregateCollection aggregateERParams;    
    
    private DataStructObject versionObject;
    
}
