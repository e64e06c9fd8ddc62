/*
 * Wraps the GBRSLBF child of a GBRRecord, exposing summary text, function type and a collection of
 * DataStructObject parameters. The private constructor, reached via myFactory.wrapGBRRecordCbImpl,
 * reads an existing record and wraps each DSOBJ in its parameter collection. The no-arg
 * constructor attaches a new GBRSLBF for records built from scratch. Parameters live in an
 * AggregateCollection that getParameters creates lazily, installing a new DSOBJCollection on the
 * castor element at that moment.
 */
package com.drarirex.pt.e1.metadata.castorAccess.gbrspec;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordBuilder;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRSystemLevelBSFN;
import com.drarirex.pt.e1.metadata.castorAccess.AggregateCollection;
import com.drarirex.pt.e1.metadata.castorAccess.dsobj.DataStructObjectCbFactory;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJCollection;
import com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecord;
import com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecordBase;
import com.drarirex.pt.e1.metadata.castorAccess.generated.GBRSLBF;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Concrete implementation of IGBRSystemLevelBSFN
 */
public class GBRSystemLevelBSFNCbImpl extends GBRRecordCbImpl implements IGBRSystemLevelBSFN 
{
    private static final E1Logger sE1Logger = JdeLog.getE1Logger(GBRSpecCbImpl.class.getName());

    /*
     * Unwraping constructor
     */
    private GBRSystemLevelBSFNCbImpl(GBRRecord castor_GBRRecord)
    {
        super(castor_GBRRecord);
        // GBRRecordCbFactory only sends records whose GBRSLBF is non-null, and the check below
        // also tolerates a null here.
        mCastorObject = castor_GBRRecord.getGBRSLBF();
        
        // A record without a DSOBJCollection gets no parameters now; one is created only when
        // getParameters is first called.
        if( null != mCastorObject 
            && null != mCastorObject.getDSOBJCollection() )
        {
            if ( sE1Logger.isDebug() )
                sE1Logger.debug(JdeLogComponent.METADATA, 
                                "populating DataStructObject parameters in wrapper classes", null, null, null);

            // Taken before the first getParameters call, so this still points at the list read
            // from the document.
            ArrayList dsoParams 
                = mCastorObject
                    .getDSOBJCollection()
                        .getDSOBJAsReference();
            
            DSOBJ castor_dso;
            DataStructObject dso;
            
            for (Iterator it = dsoParams.iterator(); it.hasNext(); )
            {
                castor_dso = (DSOBJ) it.next();
                dso = DataStructObjectCbFactory.wrapDataStructObjectCBImpl(castor_dso);
                // The first call here replaces the castor DSOBJCollection with a new empty one.
                // Iteration continues over the earlier list held in dsoParams, and each wrapper is
                // added to the aggregate built on the new collection.
                getParameters().add( dso );
            }   
        }       
    }
    

    /**
     * Factory for GBRSystemLevelBSFNCbImpl records
     */
    public static final ICastorGBRRecordFactory myFactory =  new ICastorGBRRecordFactory()
      {
        /**
         * @see com.drarirex.pt.e1.metadata.castorAccess.gbrspec.ICastorGBRRecordFactory#createMetadataBuilder()
         */
        public GBRRecordBuilder createMetadataBuilder()
        {
            return new GBRSystemLevelBSFNBuilderCbImpl();
        }
        
        /**
         * @see com.drarirex.pt.e1.metadata.castorAccess.gbrspec.ICastorGBRRecordFactory#createGBRRecordCbImpl()
         */
        public GBRRecordCbImpl createGBRRecordCbImpl()
        {
            // Used by GBRSystemLevelBSFNBuilderCbImpl.buildGBRRecord to start a record from
            // scratch.
            return new GBRSystemLevelBSFNCbImpl();
        }
        
        /**
         * @see com.drarirex.pt.e1.metadata.castorAccess.gbrspec.ICastorGBRRecordFactory#wrapGBRRecordCbImpl(GBRRecord)
         */
        public GBRRecordCbImpl wrapGBRRecordCbImpl(GBRRecord castor_GBRRecord)
        {
            return new GBRSystemLevelBSFNCbImpl(castor_GBRRecord);
        }
    };

    
    
    /**
     * protected no-arg constructor.
     */
    protected GBRSystemLevelBSFNCbImpl()
    {
        mCastorObject = new GBRSLBF();
        // Attaching the new GBRSLBF to the base record puts it in the castor tree; no
        // DSOBJCollection exists until getParameters is called.
        getRecord().setGBRSLBF(mCastorObject);
    }
        
    /*
     * @see com.drarirex.pt.e1.base.metadata.gbrspec.IGBRSystemLevelBSFN#getParameters()
     */
    public Collection getParameters()
    {
        // Null on the first call only; later calls return the same aggregate, so the castor
        // collection is replaced at most once per instance.
        if ( null == mAggregatedDataStructObjects )
        {
            ArrayList gbrResults = new ArrayList();
            //create the collection for the params
            DSOBJCollection paramCollection = new DSOBJCollection();
            
            // Overwrites any DSOBJCollection the element already had.
            mCastorObject.setDSOBJCollection(paramCollection);
            
            // create our aggregate
            mAggregatedDataStructObjects = 
                new AggregateCollection(
                    DataStructObject.class, 
                    gbrResults,
                    paramCollection.getDSOBJAsReference());
        }
        return mAggregatedDataStructObjects;
    }

    /**
     * @see com.drarirex.pt.e1.base.metadata.gbrspec.IGBRSystemLevelBSFN#getSummaryText()
     */
    public String getSummaryText()
    {
        // Returns the castor value as stored, including null.
        return mCastorObject.getSummary_text();
    }

    /**
     * @see com.drarirex.pt.e1.base.metadata.gbrspec.IGBRSystemLevelBSFN#setSummaryText(String)
     */
    public void setSummaryText(String summaryText)
    {
        mCastorObject.setSummary_text(summaryText);
    }
    
    /**
     * @see com.drarirex.pt.e1.base.metadata.gbrspec.IGBRSystemLevelBSFN#getFunctionType()
     */
    public short getFunctionType()
    {
        return mCastorObject.getEFuncType();
    }

    /**
     * @see com.drarirex.pt.e1.base.metadata.gbrspec.IGBRSystemLevelBSFN#setFunctionType(short)
     */
    public void setFunctionType(short functionType)
    {
        mCastorObject.setEFuncType(functionType);
    }
    
    /**
     * @see com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord#getRecordType()
     */
    public GBRRecordType getRecordType()
    {
        return GBRRecordType.SystemLevelBSFN;
    }

    /**
     * Castor object representation of a GBR system level business function call.
     */
    private GBRSLBF  mCastorObject;
    
    /**
     * Null until getParameters runs; the wrapping constructor reaches it only when a
     * DSOBJCollection was present.
     */
    private AggregateCollection mAggregatedDataStructObjects;

    /**
     * @return the wrapped GBRSLBF castor element.
     */
    protected GBRRecordBase getRecordBase()
    {
        // Gives the inherited isDisabled and setDisabled this GBRSLBF to act on.
        return mCastorObject;
    }
}
