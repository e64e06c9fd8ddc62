/*
 * Adapts a generated Castor RDASelect object to the IRDASelect record interface. Every value is
 * read from and written to the wrapped object, so marshalling that object reflects all changes.
 * The constructor makes sure a criteria header exists and keeps a CriteriaHeaderCbImpl wrapper
 * over that same header. The record is keyed by its section ID alone, and getCastorObject hands
 * the wrapped object to RDASpecCbImpl when a spec is assembled.
 */
package com.drarirex.pt.e1.metadata.castorAccess.rda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.ICriteriaHeader;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecordKey;
import com.drarirex.pt.e1.base.metadata.rda.IRDASelect;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;
import com.drarirex.pt.e1.metadata.castorAccess.CriteriaHeaderCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

public class RDASelectCbImpl implements IRDASelect, ICastorWrapper {
    private static final E1Logger sE1Logger = JdeLog.getE1Logger(RDASelectCbImpl.class.getName());

    /**
     * Read once from a freshly built generated object, so setSelectionFlag can tell when a new
     * value equals the generated default.
     */
    private static final boolean default_flag = new com.drarirex.pt.e1.metadata.castorAccess.generated.RDASelect().getSelectionFlag();

    private com.drarirex.pt.e1.metadata.castorAccess.generated.RDASelect thisRDASelect;
    private ICriteriaHeader creHeaderObj;

    public RDASelectCbImpl()
    {
        this(new com.drarirex.pt.e1.metadata.castorAccess.generated.RDASelect());
    }

    /**
     * A missing criteria header is created before wrapping, so getCriteriaSpec never returns a
     * wrapper over a null header for objects built here.
     */
    public RDASelectCbImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.RDASelect theObjectToWrap)
    {
        if ( sE1Logger.isDebug() )
            sE1Logger.debug(JdeLogComponent.METADATA, "new RDASelectCbImpl(RDASelect)", null, null, null);

        this.thisRDASelect = theObjectToWrap;
        if ( null == theObjectToWrap.getCRE_HEADER() )
        {
            theObjectToWrap.setCRE_HEADER( new com.drarirex.pt.e1.metadata.castorAccess.generated.CRE_HEADER() );
        }
        this.creHeaderObj = new CriteriaHeaderCbImpl( theObjectToWrap.getCRE_HEADER() );
    }

    public UnsignedInt getSectionID()
    {
        // The stored long becomes a new UnsignedInt on each call, and setSectionID converts back
        // with toLong.
        return new UnsignedInt(thisRDASelect.getSectionID());
    }

    public void setSectionID(UnsignedInt section_id)
    {
        thisRDASelect.setSectionID( section_id.toLong() );
    }

    public ICriteriaHeader getCriteriaSpec()
    {
        return creHeaderObj;
    }

    public void setCriteriaSpec(CriteriaHeaderCbImpl cre_object)
    {
        if ( null == cre_object )
            throw new IllegalArgumentException("CriteriaHeader Object cannot be null");

        // The generated header and its wrapper are replaced together, so edits made through
        // getCriteriaSpec reach the object that gets marshalled.
        thisRDASelect.setCRE_HEADER( (com.drarirex.pt.e1.metadata.castorAccess.generated.CRE_HEADER) cre_object.getCastorObject() );
        creHeaderObj = cre_object;
    }

    public boolean getSelectionFlag() {
        return thisRDASelect.getSelectionFlag();
    }

    public void setSelectionFlag(boolean selection_flag)
    {
        thisRDASelect.setSelectionFlag(selection_flag);

        // A value equal to the default is stored and then deleted, which leaves the flag marked as
        // unset in the generated object.
        if ( default_flag == selection_flag )
        {
            thisRDASelect.deleteSelectionFlag();
        }
    }

    public RDARecordType getRecordType() {
        return RDARecordType.RDASELECT;
    }

    public IRDARecordKey getKeyInfo() {
        // The key is the section ID followed by zeros, so section 7 gives (7, 0, 0, 0). Each call
        // reads the current section ID, so later setSectionID changes show up.
        return new IRDARecordKey() {
            public UnsignedInt getKeyElement1() {
                return getSectionID();
            }

            public UnsignedInt getKeyElement2() {
                return UnsignedInt.ZERO_VALUE;
            }

            public UnsignedShort getKeyElement3() {
                return UnsignedShort.ZERO_VALUE;
            }

            public UnsignedInt getKeyElement4() {
                return UnsignedInt.ZERO_VALUE;
            }
        };
    }

    public Object getCastorObject()
    {
        return thisRDASelect;
    }

    public String toString() {
        return ReflectionBasedToStringHelper.toString("IRDASelect", this);
    }
}
