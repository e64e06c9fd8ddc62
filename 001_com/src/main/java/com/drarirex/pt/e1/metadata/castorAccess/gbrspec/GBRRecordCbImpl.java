package com.drarirex.pt.e1.metadata.castorAccess.gbrspec;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.generated.GBRBF;
import com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecord;
import com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecordBase;

/**
 * Abstract base implementation for instances of IGBRRecord.
 */
public abstract class GBRRecordCbImpl 
    implements IGBRRecord, ICastorWrapper
{
    /**
     * Declared but not used in the methods below; subclasses declare their own loggers.
     */
    private static final E1Logger sE1Logger = JdeLog.getE1Logger(GBRRecordCbImpl.class.getName());

    /**
     * This is the whole castor record. Subclasses keep a separate reference to their own child
     * element and expose it through getRecordBase().
     */
    private GBRRecord castorObject;
    
    /**
     * Default value for the Disabled field of a GBRBF element. Used to remove the
     * field when it is set to its default value (thus avoiding the 
     * superfluous generation of the disabled attribute).
     */
    private static final boolean default_Disabled;

    /**
     * The default is read from a freshly constructed GBRBF rather than written as a literal, so it
     * always matches whatever the generated castor class initialises Disabled to.
     */
    static
    {
        GBRBF zBFStatic  = new GBRBF();
        default_Disabled = zBFStatic.getDisabled();
    }
    
    /**
     * protected constructor. Wraps a newly created GBRRecord castor object.
     */
    protected GBRRecordCbImpl()
    {
        // The subclass no-arg constructors attach their own child element to this new record
        // through getRecord().
        castorObject = new GBRRecord();
    }
    
    /**
     * protected constructor.
     * @param pCastorObject existing castor object representing a GBR spec record.
     */
    protected GBRRecordCbImpl(GBRRecord pCastorObject)
    {
        // The record is kept by reference, not copied, so changes made through this wrapper show
        // up in the caller's castor tree.
        castorObject = pCastorObject;
    }

    /**
     * @return the castor element of the concrete record type, holding the fields
     *  common to all records.
     */
    protected abstract GBRRecordBase getRecordBase();
    
    /**
     * @return the GBRRecord wrapped by this instance.
     */
    public GBRRecord getRecord()
    {
        return castorObject;
    }

    /**
     * @see com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord#isDisabled()
     */
    public boolean isDisabled()
    {
        return getRecordBase().getDisabled();
    }

    /**
     * @see com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord#setDisabled(boolean)
     */
    public void setDisabled(boolean bDisabled)
    {
        // The value is stored first, then removed again if it equals the castor default. For
        // example, if the default is false, setDisabled(false) leaves no disabled attribute in the
        // output and isDisabled() still returns false.
        getRecordBase().setDisabled(bDisabled);
        if ( default_Disabled == bDisabled )
            getRecordBase().deleteDisabled();
    }

    /**
     * @see com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper#getCastorObject()
     */
    public Object getCastorObject()
    {
        return this.castorObject;
    }
    
}
