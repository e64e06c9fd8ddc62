/*
 * Adapts a generated GBRBF data object to the IGBRBF interface, reading and writing its function
 * name, template name and flags directly on that object. A new instance either creates an empty
 * GBRBF and attaches it to the parent's GBRRecord, or takes the GBRBF already held by a wrapped
 * GBRRecord. Either way, initialize then builds a parameter collection over the object's ERPARAM
 * list and wraps each existing entry in an ERParamCbImpl. The static factory is how other code
 * creates, wraps or builds records of this type.
 */
package com.drarirex.pt.e1.metadata.castorAccess.gbrspec;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordBuilder;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRBF;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;
import com.drarirex.pt.e1.base.metadata.types.FunctionName;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.castorAccess.AggregateCollection;
import com.drarirex.pt.e1.metadata.castorAccess.generated.ERPARAM;
import com.drarirex.pt.e1.metadata.castorAccess.generated.GBRBF;
import com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecord;
import com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecordBase;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Implements IGBRBF metadata interface using Castor data objects.
 */
public class GBRBFCbImpl extends GBRRecordCbImpl implements IGBRBF {

    /**
     * Creates a new empty record, wraps an existing GBRRecord that holds a GBRBF, or returns a
     * fresh builder; each call yields a new object.
     */
    public static final ICastorGBRRecordFactory myFactory = new ICastorGBRRecordFactory() {
        public GBRRecordCbImpl createGBRRecordCbImpl() {
            return new GBRBFCbImpl();
        }
        public GBRRecordCbImpl wrapGBRRecordCbImpl(GBRRecord wrapped) {
            return new GBRBFCbImpl(wrapped);
        }
        public GBRRecordBuilder createMetadataBuilder() {
            return new GBRBFBuilderCbImpl();
        }
    };
    
    private static final E1Logger sE1Logger = JdeLog.getE1Logger(GBRBFCbImpl.class.getName());
    /**
     * Castor default for the flags, taken from a freshly built GBRBF; setFlags compares against
     * it.
     */
    private static final long default_flags = new GBRBF().getDwFlags();

    
    /** The underlying data object. */
    private GBRBF thisGBRBF;
    /** The cached collection of business function parameters. */
    private AggregateCollection aggregateERParams;
    
    
    /**
     * Constructs a wrapper around a new, empty data object.
     */
    protected GBRBFCbImpl() {
        super();
        // The data object must be set before initialize, which reads its ERPARAM list, and must be
        // attached to the parent record so both refer to the same GBRBF.
        thisGBRBF = new GBRBF();
        getRecord().setGBRBF(thisGBRBF);
        initialize();
    }
    
    
    /** 
     * Wraps an existing data object.
     * @param wrapped Data object wrapped by this instance.
     */
    private GBRBFCbImpl(GBRRecord wrapped) {
        super(wrapped);
        if (sE1Logger.isDebug()) {
            sE1Logger.debug(JdeLogComponent.METADATA,
                    "new GBRBFCbImpl(GBRBF)", null, null, null);
        }
        // Takes the GBRBF already held by the wrapped record; initialize then wraps whatever
        // parameters it already has.
        thisGBRBF = wrapped.getGBRBF();
        initialize();
    }
    
// Helper methods ***************************************************************************
    
    /** Initialization performed by constructors. */
    private void initialize() {
        
        ArrayList bindingParams = new ArrayList();
        
        // Builds the collection only if none exists yet, passing an empty binding list and the
        // data object's ERPARAM list.
        if (null == aggregateERParams) {
            aggregateERParams = new AggregateCollection(
                    ERParamCbImpl.class, bindingParams,
                    thisGBRBF.getERPARAMAsReference());
        }
        
        ArrayList params = thisGBRBF.getERPARAMAsReference();
        // A null ERPARAM list leaves the collection empty; otherwise each ERPARAM gets one
        // ERParamCbImpl wrapper added through getParams.
        if (null != params) {
            if (sE1Logger.isDebug()) {
                sE1Logger.debug(JdeLogComponent.METADATA, "populating erparams in wrapper classes", null, null, null);
            }
            Iterator itrParams = params.iterator();
            while (itrParams.hasNext()) {
                ERParamCbImpl erp = new ERParamCbImpl((ERPARAM) itrParams.next());
                getParams().add(erp);
            }
        }
    }
    


    public FunctionName getFunctionName() {
        return new FunctionName(thisGBRBF.getSzFuncName());
    }
    
    public void setFunctionName(FunctionName functionName) {
        // A null argument throws NullPointerException from toString.
        thisGBRBF.setSzFuncName(functionName.toString());
    }

    public NID getTmplName() {
        // An unset template name comes back as null rather than as an NID.
        if (null == thisGBRBF.getSzTmplName())
            return null;
        return NID.createNIDNoThrow(thisGBRBF.getSzTmplName());
    }
    
    /**
     * @throws IllegalArgumentException If <code>null</code> is passed in.
     */
    public void setTmplName(NID bsfnTemplateId) {
        if (null == bsfnTemplateId)
            throw new IllegalArgumentException("Business function data structure " +
                    "template ID must be set with a non-null value.");
        thisGBRBF.setSzTmplName(bsfnTemplateId.toString());
    }
    
    public UnsignedInt getFlags() {
        return new UnsignedInt(thisGBRBF.getDwFlags());
    }
    
    public void setFlags(UnsignedInt flags) {
        thisGBRBF.setDwFlags(flags.toLong());
        // A value equal to the default is cleared with deleteDwFlags, so default and unset flags
        // are stored alike; for example, passing the value a new GBRBF reports leaves the field
        // deleted.
        if (GBRBFCbImpl.default_flags == flags.toLong())
            thisGBRBF.deleteDwFlags();
    }

    public Collection getParams() {
        // Returns the collection built in initialize itself, not a copy, so additions go straight
        // into it.
        return aggregateERParams;
    }
    
    public IGBRRecord.GBRRecordType getRecordType() {
        return IGBRRecord.GBRRecordType.GBRBF;
    }
    
    public String toString() {
        return ReflectionBasedToStringHelper.toString("IGBRBF", this);
    }
    
    /** 
     * See parent GBRRecordCbImpl implementation for description.
     */
    protected GBRRecordBase getRecordBase() {
        // Gives the parent class the typed data object for this record.
        return thisGBRBF;
    }

}
