/*
 * Wraps a generated DSOBJExpressionHeader, keeping the expression text and name in it and pairing
 * it with an OperationHeaderCbImpl for its nested operation header. The castor-object constructor
 * creates an empty operation header when none is present. The default constructor leaves the
 * operation wrapper unset until setOperation is called. A name equal to the default name of a new
 * generated header is stored as null and read back as that default.
 */
package com.drarirex.pt.e1.metadata.castorAccess.dsobj;

import com.drarirex.pt.e1.base.metadata.dsobj.ExpressionHeader;
import com.drarirex.pt.e1.base.metadata.dsobj.OperationHeader;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJExpressionHeader;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJOperationHeader;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

/**
 * Castor-backed wrapper for an expression header.
 */
public class ExpressionHeaderCbImpl implements ExpressionHeader, ICastorWrapper
{

    /**
     * name of a new castor expression header; a name equal to it is stored as null
     */
    private static final String DEFAULT_NAME = new DSOBJExpressionHeader().getName();

    /**
     * Wrapper for the nested operation header; it stays null after the default constructor until
     * setOperation assigns it.
     */
    private OperationHeaderCbImpl mOpHeader;
    private DSOBJExpressionHeader mCastorObject;

    /**
     * default constructor
     */
    public ExpressionHeaderCbImpl()
    {
        this.mCastorObject = new DSOBJExpressionHeader();
    }

    public ExpressionHeaderCbImpl(DSOBJExpressionHeader aCastorObject)
    {
        // A null argument is rejected before any field is assigned.
        if (aCastorObject == null)
        {
            throw new IllegalArgumentException ("DSOBJExpressionHeader is null");
        }
        this.mCastorObject = aCastorObject;

        // Creates an empty operation header when one is missing, so on this path mOpHeader always
        // wraps a real object.
        if (mCastorObject.getDSOBJOperationHeader() == null)
        {
            mCastorObject.setDSOBJOperationHeader(new DSOBJOperationHeader());
        }

        this.mOpHeader = new OperationHeaderCbImpl(mCastorObject.getDSOBJOperationHeader());
    }

    /**
     * Set the operation header, also in the castor object.
     * 
     * @param opHeader
     */
    public void setOperation(OperationHeaderCbImpl opHeader)
    {
        // The castor child is replaced first, then the wrapper field, which keeps getOperation and
        // the stored header in step; a null opHeader throws NullPointerException here before
        // either changes.
        this.mCastorObject.setDSOBJOperationHeader((DSOBJOperationHeader) opHeader.getCastorObject());
        this.mOpHeader = opHeader;
    }

    /**
     * Get the operation header.
     * 
     * @return OperationHeader
     */
    public OperationHeader getOperation()
    {
        return this.mOpHeader;
    }

    /**
     * @see com.drarirex.pt.e1.base.metadata.dsobj.ExpressionHeader#getExpressionText()
     */
    public String getExpressionText()
    {
        return mCastorObject.getText();
    }

    /**
     * @see com.drarirex.pt.e1.base.metadata.dsobj.ExpressionHeader#setExpressionText(java.lang.String)
     */
    public void setExpressionText(String exprText)
    {
        // Null text is refused with IllegalArgumentException; empty text is stored as is.
        if (exprText == null)
        {
            throw new IllegalArgumentException ("exprText cannot be null.");
        }
        this.mCastorObject.setText(exprText);
    }

    /**
     * @see com.drarirex.pt.e1.base.metadata.dsobj.ExpressionHeader#getExpressionName()
     */
    public String getExpressionName()
    {
        String result = mCastorObject.getName();

        // A stored null name reads back as DEFAULT_NAME, the counterpart of setExpressionName
        // storing that name as null.
        if (result == null)
        {
            result = ExpressionHeaderCbImpl.DEFAULT_NAME;
        }

        return result;
    }

    /**
     * @see com.drarirex.pt.e1.base.metadata.dsobj.ExpressionHeader#setExpressionName(java.lang.String)
     */
    public void setExpressionName(String name)
    {
        // Setting DEFAULT_NAME stores null, so a later getExpressionName returns DEFAULT_NAME
        // again; any other name is stored unchanged.
        if (!ExpressionHeaderCbImpl.DEFAULT_NAME.equals(name))
        {
            this.mCastorObject.setName(name);
        }
        else
        {
            this.mCastorObject.setName(null);
        }
    }

    /**
     * @see com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper#getCastorObject()
     */
    public Object getCastorObject()
    {
        // Returns the backing object itself, so edits made to it are seen by the getters here.
        return this.mCastorObject;
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        // Builds the text by reflection through ReflectionBasedToStringHelper under the label
        // ExpressionHeader.
        return ReflectionBasedToStringHelper.toString ("ExpressionHeader", ExpressionHeaderCbImpl.this);
    }
}
