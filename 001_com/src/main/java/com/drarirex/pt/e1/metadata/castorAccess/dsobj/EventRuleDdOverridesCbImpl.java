/*
 * Adapts a generated ERDDOverrides object to the EventRuleDDOverrides interface. The constructor
 * makes sure a nested DdOverrides child exists and wraps it once. Getters build fresh value
 * objects from the stored raw values. Setters turn default inputs, such as zero flags or empty
 * text, into cleared or null fields. Package code reaches the backing object through
 * getCastorDdOverrides.
 */
package com.drarirex.pt.e1.metadata.castorAccess.dsobj;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.IDdOverrides;
import com.drarirex.pt.e1.base.metadata.dsobj.EventRuleDDOverrides;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.castorAccess.DdOverridesCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DdOverrides;
import com.drarirex.pt.e1.metadata.castorAccess.generated.ERDDOverrides;

public class EventRuleDdOverridesCbImpl implements EventRuleDDOverrides
{

    private static final E1Logger sE1Logger = JdeLog.getE1Logger (EventRuleDdOverridesCbImpl.class.getName());
    /**
     * Backing object that every getter and setter in this class reads or writes directly.
     */
    private ERDDOverrides castorObj;
    /**
     * Built once in the constructor around the nested DdOverrides child, so getDDOverrides returns
     * the same wrapper on every call.
     */
    private DdOverridesCbImpl ddOvrWrapper;

    public EventRuleDdOverridesCbImpl()
    {
        // Delegates to the package constructor with an empty generated object, which then gets its
        // nested child added.
        this(new ERDDOverrides());

    }

    EventRuleDdOverridesCbImpl(ERDDOverrides privateDdOvr)
    {

        // A null backing object is rejected with IllegalArgumentException before any field is
        // assigned.
        if (privateDdOvr == null)
        {
            throw new IllegalArgumentException ("ddOverrides can not be null");
        }
        this.castorObj = privateDdOvr;

        // Adds an empty nested child when it is absent, so the wrapper below never wraps null and
        // getDDOverrides always has an object to return.
        if (this.castorObj.getDdOverrides() == null)
        {

            this.castorObj.setDdOverrides(new DdOverrides());
        }

        ddOvrWrapper = new DdOverridesCbImpl(this.castorObj.getDdOverrides());

    }

    /**
     * Get handle to the DDOverrides.
     * 
     * @return The handle to the DDOverrides.
     */
    public IDdOverrides getDDOverrides()
    {
        // always return something
        return ddOvrWrapper;
    }

    /**
     * Get the presentation text override flags.
     * 
     * @return UnsignedInt - flags
     */
    public UnsignedInt getFlags()
    {
        // A new UnsignedInt is built from the stored long on each call.
        return (new UnsignedInt(this.castorObj.getFlags()));
    }

    /**
     * Set the flags to override presentation items.
     * 
     * @param ui
     *            flags
     */
    public void setFlags(UnsignedInt ui)
    {

        // The value is stored first; a null argument throws NullPointerException here before
        // anything is stored.
        castorObj.setFlags(ui.toLong());

        // Zero is the default: setFlags with a value of 0 stores 0 and then calls deleteFlags to
        // clear the field.
        if (ui.toLong() == 0)
        {

            if (sE1Logger.isDebug())
            {
                sE1Logger.debug (JdeLogComponent.METADATA, "Setting flags to default (zero)", null, null, null);
            }
            castorObj.setFlags(0);
            castorObj.deleteFlags();

        }

    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.drarirex.pt.e1.base.metadata.dsobj.EventRuleDDOverrides#getRowColumnOneDesc()
     */
    public OverrideText getRowColumnOneDesc()
    {
        return (new OverrideText(this.castorObj.getRowColumnOneDesc()));
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.drarirex.pt.e1.base.metadata.dsobj.EventRuleDDOverrides#setRowColumnOneDesc(OverrideText)
     */
    public void setRowColumnOneDesc(OverrideText desc)
    {
        // An empty description is stored as null, so "" leaves the field null while "Total" is
        // stored as given; a null argument throws NullPointerException.
        if (desc.toString().length() == 0)
        {
            if (sE1Logger.isDebug())
            {
                sE1Logger.debug (JdeLogComponent.METADATA, "Setting RowColumnOneDesc to default (null)", null, null,
                        null);
            }
            castorObj.setRowColumnOneDesc(null);
        }
        else
        {
            castorObj.setRowColumnOneDesc(desc.toString());
        }

    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.drarirex.pt.e1.base.metadata.dsobj.EventRuleDDOverrides#getColumnTwoDesc()
     */
    public OverrideText getColumnTwoDesc()
    {
        return (new OverrideText(this.castorObj.getColumnTwoDesc()));
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.drarirex.pt.e1.base.metadata.dsobj.EventRuleDDOverrides#setColumnTwoDesc(OverrideText)
     */
    public void setColumnTwoDesc(OverrideText desc)
    {
        // Same rule as setRowColumnOneDesc: empty text becomes null and any other text is stored
        // unchanged.
        if (desc.toString().length() == 0)
        {
            if (sE1Logger.isDebug())
            {
                sE1Logger.debug (JdeLogComponent.METADATA, "Setting ColumnTwoDesc to default (null)", null, null, null);
            }
            castorObj.setColumnTwoDesc(null);
        }
        else
        {
            castorObj.setColumnTwoDesc(desc.toString());
        }

    }

    // /////////////////////////
    // Package protected routines
    // ////////////////////////
    ERDDOverrides getCastorDdOverrides()
    {
        // Gives package code the backing object itself, so changes made through it show up in this
        // wrapper's getters.
        return (this.castorObj);
    }
}
