package com.drarirex.pt.e1.metadata.castorAccess;

import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.factory.DSItemBuilder;
import com.drarirex.pt.e1.base.metadata.factory.dsobj.DSOBuilder;
import com.drarirex.pt.e1.base.metadata.gbrspec.IDSItem;
import com.drarirex.pt.e1.metadata.castorAccess.dsobj.DSOBuilderCbImpl;

/**
 * Builder for creating impl objects used to build up a DS_ITEM like data structure.<br/>
 * <br/>
 */
public class DSItemBuilderCbImpl implements DSItemBuilder
{
    /**
     * Holds the item from the last buildDSItem call. The setters write into it, so buildDSItem
     * must come first, otherwise they throw NullPointerException.
     */
    private DSItemCbImpl dsItemObj;

    /**
     * Build a DSItemCbImpl - Impl of a IDSItem interface.
     * @return The built object.
     */
    public IDSItem buildDSItem()
    {
        dsItemObj = new DSItemCbImpl();
        return dsItemObj;
    }


    /**
     * Create a new {@link DSOBuilder} for the {@link DataStructObject} representing
     * the from DSOBJ.
     * @return The DSOBuilder object.
     */
    public DSOBuilder createNewBuilderForFromDSOBJ()
    {
        // A new builder on every call, unlike CriteriaNodeBuilderCbImpl, so the from and to DSOBJs
        // are built independently.
        return new DSOBuilderCbImpl();
    }


    /**
     * Set the DataStructObject that represents the from DSOBJ.
     * @param aDsObjFrom The DataStructObject.
     */
    public void setFromDSOBJ(DataStructObject aDsObjFrom)
    {
        // A null argument is rejected by DSItemCbImpl.setDsObjFrom with IllegalArgumentException.
        dsItemObj.setDsObjFrom(aDsObjFrom);
    }


    /**
     * Create a new DSOBuilder for the {@link DataStructObject} that represents the to DSOBJ;
     * @return The DSOBuilder object.
     */
    public DSOBuilder createNewBuilderForToDSOBJ()
    {
        return new DSOBuilderCbImpl();
    }


    /**
     * Set the DataStructObject that represents the to DSOBJ.
     * @param aDsObjTo The DataStructObject.
     */
    public void setToDSOBJ(DataStructObject aDsObjTo)
    {
        dsItemObj.setDsObjTo(aDsObjTo);
    }

    /**
     * Fetches the result of the build operation.
     * @return The object that was built
     */
    public IDSItem fetchResult()
    {
        return dsItemObj;
    }

}
