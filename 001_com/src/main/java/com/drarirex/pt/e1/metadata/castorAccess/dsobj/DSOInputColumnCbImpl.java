package com.drarirex.pt.e1.metadata.castorAccess.dsobj;

import com.drarirex.pt.e1.base.metadata.IDBREF;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOInputColumn;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.factory.DirectorUtilities;
import com.drarirex.pt.e1.metadata.castorAccess.DbrefCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJInputColumn;
import com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

/**
 * Implementation of {@link DSOInputColumn}.
 */
public class DSOInputColumnCbImpl
    implements DSOInputColumn, ICastorWrapper
{
    private DSOBJ mCastorObject;

    private DbrefCbImpl mDbrefCbImpl;

    /**
     * Create a new instance from scratch.
     */
    public DSOInputColumnCbImpl()
    {
        // Create the parent object.
        this.mCastorObject = new DSOBJ();
        // Set the DSOBJInputColumn where the values are actually stored.
        this.mCastorObject.setDSOBJInputColumn(new DSOBJInputColumn());
        // Create an initial Dbref.
        Dbref dbref = new Dbref();
        // The new Dbref is wrapped but not attached to the DSOBJInputColumn. It is attached only
        // when setDBREF receives a valid value, so getDBREF never returns null.
        this.mDbrefCbImpl = new DbrefCbImpl(dbref);
    }

    /**
     * Accepts the data structure in the parameter and uses it as the underlying data structure. Subsequent calls to
     * this object will modify the data structure passed into this object.
     * 
     * Use this form carefully.
     * 
     * @param dsobj the data structure object to be used internally.
     */
    public DSOInputColumnCbImpl(DSOBJ dsobj)
    {
        // The given object is kept and shared, not copied. Every setter below writes through to
        // the caller's DSOBJ.
        if (dsobj == null || dsobj.getDSOBJInputColumn() == null)
            throw new IllegalArgumentException("DSOBJ must NOT be null and must contain DSOBJInputColumn");

        // Set the parent object.
        this.mCastorObject = dsobj;

        // Now if there was a DBRef in input column, wrap it.
        if (this.mCastorObject.getDSOBJInputColumn().getDbref() != null)
        {
            this.mDbrefCbImpl = new DbrefCbImpl(this.mCastorObject.getDSOBJInputColumn().getDbref());
        }
        else
        {
            // With no Dbref stored, a detached empty one is wrapped so that getDBREF still has a
            // value to return.
            this.mDbrefCbImpl = new DbrefCbImpl(new Dbref());
        }
    }

    /* Implementation of DSOInputColumn */

    public int getTableSequence()
    {
        return this.mCastorObject.getDSOBJInputColumn().getNTableSeq();
    }

    public void setTableSequence(int sequence)
    {
        this.mCastorObject.getDSOBJInputColumn().setNTableSeq(sequence);
    }

    public int getDataItemSequence()
    {
        return this.mCastorObject.getDSOBJInputColumn().getNDataItemSeq();
    }

    public void setDataItemSequence(int sequence)
    {
        this.mCastorObject.getDSOBJInputColumn().setNDataItemSeq(sequence);
    }

    public IDBREF getDBREF()
    {
        return this.mDbrefCbImpl;
    }

    public void setDBREF(IDBREF dbref)
    {
        if (dbref == null || !dbref.isValid())
        {
            // Only the castor field is cleared. The cached wrapper keeps its values and stays the
            // object that getDBREF returns.
            this.mCastorObject.getDSOBJInputColumn().setDbref(null);
        }
        else
        {
            // Values go into the cached wrapper instead of replacing it, so references already
            // handed out by getDBREF stay current.
            DirectorUtilities.copyDBREFs(this.getDBREF(), dbref); // copy to cached value
            // Attaching the wrapper's own Dbref makes the castor object and getDBREF share one
            // Dbref.
            this.mCastorObject.getDSOBJInputColumn().setDbref((Dbref) this.mDbrefCbImpl.getCastorObject());
        }
        return;
    }

    /* Implementation of DataStructObject */

    public DataStructObject.DataStructObjectRecordType getDSOType()
    {
        return DataStructObject.DataStructObjectRecordType.INPUTCOLUMN;
    }

    /* Implementation of ICastorWrapper */

    /**
     * Get the underlying Castor object. Use this method sparingly. This object is mutable, and modifying it
     * 'under the radar' will cause inconsistent state.
     * 
     * @return the Castor object held internally to this object.
     */
    public Object getCastorObject()
    {
        // This returns the live object. Changes made to it bypass this wrapper.
        return this.mCastorObject;
    }

    /* Other methods inherited from superclass */

    public String toString()
    {
        return ReflectionBasedToStringHelper.toString("DSOInputColumn", this);
    }
}
