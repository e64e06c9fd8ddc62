package com.drarirex.pt.e1.metadata.castorAccess.dsobj;

import com.drarirex.pt.e1.base.metadata.IDBREF;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOBusViewTableColumn;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.factory.DirectorUtilities;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.metadata.castorAccess.DbrefCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJBSTableColumn;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJBSTableColumnType;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJPrevBSTableColumn;
import com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

/**
 * Castor-backed implementation of DSOBusViewTableColumn. It reads and writes
 * its data through the underlying castor-generated DSOBJ.
 * 
 * The wrapped object is either a DSOBJBSTableColumn or a
 * DSOBJPrevBSTableColumn; both are handled through their common type
 * DSOBJBSTableColumnType.
 * 
 */
public class DSOBusViewTableColumnCbImpl implements DSOBusViewTableColumn,
        ICastorWrapper {

    /**
     * mCastorBSVW points at whichever column child mCastorObject holds. mDbrefCbImpl wraps that
     * child's Dbref, so all edits land directly in the castor tree.
     */
    private DSOBJ mCastorObject;
    private DSOBJBSTableColumnType mCastorBSVW;
    private DataStructObjectRecordType mType;
    private DbrefCbImpl mDbrefCbImpl;

    /**
     * Constructor which accepts a DSOType value and creates a new DSOBJ
     * holding the matching table column object.
     * @param pDSOType - the type for the data structure object.
     */
    public DSOBusViewTableColumnCbImpl
      (final DataStructObject.DataStructObjectRecordType pDSOType)
    {
        mType = pDSOType;
        mCastorObject = new DSOBJ();

        // Only the two table column record types are accepted. Any other type throws
        // IllegalArgumentException before any child is attached.
        if (mType == DataStructObjectRecordType.BUSVIEWTABLECOLUMN)
        {
            mCastorObject.setDSOBJBSTableColumn(new DSOBJBSTableColumn());
            mCastorBSVW = mCastorObject.getDSOBJBSTableColumn();
        }
        else if (mType == DataStructObjectRecordType.PREVBSTABLECOLUMN)
        {
            mCastorObject.setDSOBJPrevBSTableColumn(new DSOBJPrevBSTableColumn());
            mCastorBSVW = mCastorObject.getDSOBJPrevBSTableColumn();
        }
        else
        {
            throw new IllegalArgumentException("DSOBusViewTableColumnCbImpl does not support the type, " + mType );
        }
        // The same Dbref instance is handed to both the wrapper and the castor child, so writes
        // through getDbref() reach the serialized data.
        Dbref lDbref = new Dbref();
        mDbrefCbImpl = new DbrefCbImpl(lDbref);
        mCastorBSVW.setDbref(lDbref);
    }

    /**
     * This constructor will handle the case where the DSOBJBSTableColumn or
     * DSOBJPrevBSTableColumn are embedded in a DSOBJ Castor Object
     * @param pCastorParam
     */
    public DSOBusViewTableColumnCbImpl(final DSOBJ pCastorParam)
    {
        if(pCastorParam == null)
        {
            throw new IllegalArgumentException("DSOBJ must contain DSOBJBSTableColumn");
        }

        mCastorObject = pCastorParam;

        // The current table column is checked first, so it wins if both children are present.
        if (mCastorObject.getDSOBJBSTableColumn() != null)
        {
            mType = DataStructObjectRecordType.BUSVIEWTABLECOLUMN;
            mCastorBSVW = mCastorObject.getDSOBJBSTableColumn();
        }
        else if (mCastorObject.getDSOBJPrevBSTableColumn() != null)
        {
            mType = DataStructObjectRecordType.PREVBSTABLECOLUMN;
            mCastorBSVW = mCastorObject.getDSOBJPrevBSTableColumn();
        }
        else
        {
            throw new IllegalArgumentException
            	("Unknown castor object passed to this method.");
        }
        // This wraps the Dbref already in the castor data instead of creating a new one.
        mDbrefCbImpl = new DbrefCbImpl(mCastorBSVW.getDbref());
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.drarirex.pt.e1.base.metadata.dsobj.DSOBusViewTableColumn
     * #getView()
     */
    public NID getView()
    {
        // Both a null and an empty view string read as no view.
        if (mCastorBSVW.getSzView() == null
                || mCastorBSVW.getSzView().length() == 0)
        {
            return null;
        }
        else
        {
            return NID.createNIDNoThrow(mCastorBSVW.getSzView());
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.drarirex.pt.e1.base.metadata.dsobj.DSOBusViewTableColumn
     * #setView(com.drarirex.pt.e1.base.metadata.types.NID)
     */
    public void setView(final NID view)
    {
        // view must not be null, because its toString() is stored.
        mCastorBSVW.setSzView(view.toString());
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.drarirex.pt.e1.base.metadata.dsobj.DSOBusViewTableColumn
     * #getDbref()
     */
    public IDBREF getDbref()
    {
        return mDbrefCbImpl;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.drarirex.pt.e1.base.metadata.dsobj.DSOBusViewTableColumn
     * #setDbref(com.drarirex.pt.e1.base.metadata.IDBREF)
     */
    public void setDbref(final IDBREF pDbref)
    {
        // The fields are copied into the existing wrapper rather than swapping in pDbref, which
        // keeps the castor Dbref the same object.
        DirectorUtilities.copyDBREFs(getDbref(), pDbref);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.drarirex.pt.e1.base.metadata.dsobj.DSOBusViewTableColumn
     * #getDSOType()
     */
    public DataStructObjectRecordType getDSOType()
    {
        return mType;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper#
     * getCastorObject()
     */
    public Object getCastorObject()
    {
        return mCastorObject;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        return ReflectionBasedToStringHelper.toString
        ("DSOBusViewTableColumn of type " + mType, this);
    }
}
