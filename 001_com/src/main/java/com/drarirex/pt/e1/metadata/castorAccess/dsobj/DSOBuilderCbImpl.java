/*
 * Builds castor-backed data structure objects for a caller that drives the DSOBuilder interface.
 * Each buildDSO call replaces the single current object held in dsoObject, and the add and set
 * methods then fill in that current object. A build call must therefore come first and must have
 * produced the matching kind: a struct for the struct adders, an expression for addOpHeader and an
 * ER reference for setRecordInERRef; any other kind ends in an Error. Nested parts come from the
 * fresh builders returned by the createNewBuilder methods and are passed back in, and fetchResult
 * returns the most recently built object.
 */
package com.drarirex.pt.e1.metadata.castorAccess.dsobj;

import com.drarirex.pt.e1.base.metadata.dsobj.DSOLiteral;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOLiteralItem;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOStruct;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.dsobj.EventRuleDDOverrides;
import com.drarirex.pt.e1.base.metadata.dsobj.EventRuleLogFont;
import com.drarirex.pt.e1.base.metadata.dsobj.IllegalCallException;
import com.drarirex.pt.e1.base.metadata.dsobj.OperationHeader;
import com.drarirex.pt.e1.base.metadata.factory.dsobj.DSOBuilder;
import com.drarirex.pt.e1.base.metadata.factory.dsobj.OperationHeaderBuilder;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordBuilderDirectorFactory;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.IERParamBuilder;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.IGBRParamBuilder;
import com.drarirex.pt.e1.base.metadata.gbrspec.IERParam;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRParam;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;
import com.drarirex.pt.e1.base.metadata.types.JdeEVDT;
import com.drarirex.pt.e1.metadata.castorAccess.gbrspec.ERParamBuilderCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.gbrspec.GBRParamBuilderCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.gbrspec.GBRRecordCbImpl;

/**
 * DSOBuilderCbImpl implements the DSOBuilder interface
 * 
 */
public class DSOBuilderCbImpl implements DSOBuilder
{

    // Private field.
    private DataStructObject dsoObject;

    /*
     * (non-Javadoc)
     * 
     * @see com.drarirex.pt.e1.base.metadata.factory.dsobj.DSOBuilder#fetchResult()
     */
    public DataStructObject fetchResult()
    {
        // Returns the object from the most recent buildDSO call, or null if none has been made
        // yet.
        return dsoObject;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.drarirex.pt.e1.base.metadata.factory.dsobj.DSOBuilder#buildDSO(com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject)
     */
    public DataStructObject buildDSO(DataStructObject dsoVal)
    {
        // Only type information is taken from dsoVal: the new object gets its record type plus,
        // for literals and structs, its literal or struct subtype, but none of its contents.
        if (dsoVal instanceof DSOLiteral)
        {
            buildDSOLiteral(dsoVal);
        }
        else if (dsoVal instanceof DSOStruct)
        {
            // The struct subtype is passed on so the factory builds the matching struct variant;
            // the literal slot is null because this is not a literal.
            dsoObject = DataStructObjectCbFactory.createDataStructObjectCBImpl(dsoVal.getDSOType(), null,
                ((DSOStruct) dsoVal).getStructType());
        }
        else 
        {
            // Any other record kind needs neither a literal nor a struct subtype.
            dsoObject = DataStructObjectCbFactory.createDataStructObjectCBImpl(dsoVal.getDSOType(), null, null);
        }

        return dsoObject;
    }

    /*
     * (non-Javadoc)
     * 
     * @seecom.drarirex.pt.e1.base.metadata.factory.dsobj.DSOBuilder#
     * buildDSO
     * (com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject.
     * DataStructObjectRecordType)
     */
    public DataStructObject buildDSO(DataStructObject.DataStructObjectRecordType recordType)
    {
        // Replaces any previously built object; the builder keeps only the latest one.
        dsoObject = DataStructObjectCbFactory.createDataStructObjectCBImpl(recordType);
        return dsoObject;
    }

    /*
     * (non-Javadoc)
     * 
     * @seecom.drarirex.pt.e1.base.metadata.factory.dsobj.DSOBuilder#
     * buildDSO
     * (com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject.
     * DataStructObjectRecordType,
     * com.drarirex.pt.e1.base.metadata.dsobj.DSOLiteral.LiteralType,
     * com.drarirex.pt.e1.base.metadata.dsobj.DSOStruct.StructType)
     */
    public DataStructObject buildDSO(DataStructObject.DataStructObjectRecordType recordType,
        DSOLiteral.LiteralType literalType, DSOStruct.StructType structType)
    {
        // Lets the caller name the record type and both subtypes directly instead of supplying an
        // example object to copy from.
        dsoObject = DataStructObjectCbFactory.createDataStructObjectCBImpl(recordType,
            literalType, structType);
        return dsoObject;
    }

    /**
     * Creates the literal implementation matching the given literal. For item literals the data type is copied
     * and, for struct types, an empty struct literal of the matching kind is set.
     * 
     * @param dsoVal literal to build from
     */
    private void buildDSOLiteral(DataStructObject dsoVal)
    {
        // The literal type read from the source decides which literal implementation the factory
        // returns.
        DSOLiteral.LiteralType typeOfLiteral = DSOLiteral.LiteralType.getTypeOfLiteral((DSOLiteral) dsoVal);
        this.dsoObject = DataStructObjectCbFactory.createDataStructObjectCBImpl(dsoVal.getDSOType(), typeOfLiteral,
            null);
        // Only item literals carry a data type; other literal kinds stay as the factory created
        // them.
        if (typeOfLiteral == DSOLiteral.LiteralType.LITERALTYPE_ITEM)
        {
            DSOLiteralItem item = (DSOLiteralItem) dsoVal;
            // This cast relies on the factory returning a DSOLiteralItemCbImpl for
            // LITERALTYPE_ITEM.
            DSOLiteralItemCbImpl literalItem = (DSOLiteralItemCbImpl) this.dsoObject;
            JdeEVDT dataType = item.getDataType();
            literalItem.setDataType(dataType);
            // A struct-typed item gets an empty struct literal of the same kind as the source's,
            // without copying the source struct's fields.
            if (dataType == JdeEVDT.StructType)
            {
                try
                {
                    Object structLiteral = item.getStructLiteral();
                    // Only EventRuleDDOverrides and EventRuleLogFont are recognised; anything
                    // else, including a null struct literal, fails both instanceof tests and ends
                    // in an Error.
                    if (structLiteral instanceof EventRuleDDOverrides)
                    {
                        literalItem.setStructLiteral(new EventRuleDdOverridesCbImpl());
                    }
                    else
                    {
                        if (!(structLiteral instanceof EventRuleLogFont))
                        {
                            throw new Error("Unsupported structure type - " + structLiteral);
                        }
                        literalItem.setStructLiteral(new EventRuleLogFontCbImpl());
                    }
                }
                catch (IllegalCallException e)
                {
                    // The checked exception is printed and turned into an Error, because a literal
                    // whose data type was just set to StructType is expected to accept a struct.
                    e.printStackTrace();
                    throw new Error("litObj was set to accept struct types but it did not allow setting of a struct.");
                }
            }
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.drarirex.pt.e1.base.metadata.factory.dsobj.DSOBuilder#createNewBuilderForDSOStruct()
     */
    public DSOBuilder createNewBuilderForDSOStruct()
    {
        // A fresh builder has its own current object, so building a struct's members does not
        // overwrite the struct held here.
        return new DSOBuilderCbImpl();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.drarirex.pt.e1.base.metadata.factory.dsobj.DSOBuilder#addDSOBJToStruct(com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject)
     */
    public void addDSOBJToStruct(DataStructObject objectToAdd)
    {
        // Sets the struct's single DSObject, unlike addDSOToDSOStruct, which appends to its object
        // collection.
        getDSOStruct().setDSObject(objectToAdd);

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.drarirex.pt.e1.base.metadata.factory.dsobj.DSOBuilder#createNewBuilderForOpHdrs()
     */
    public OperationHeaderBuilder createNewBuilderForOpHdrs()
    {
        // Operation headers are built by their own builder, and the result is handed back through
        // addOpHeader.
        return new OperationHeaderBuilderCbImpl();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.drarirex.pt.e1.base.metadata.factory.dsobj.DSOBuilder#addOpHeader(com.drarirex.pt.e1.base.metadata.dsobj.OperationHeader)
     */
    public void addOpHeader(OperationHeader opHeader)
    {
        ((ExpressionHeaderCbImpl) getDSOExpression().getData()).setOperation((OperationHeaderCbImpl) opHeader);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.drarirex.pt.e1.base.metadata.factory.dsobj.DSOBuilder#createNewBuilderForERParams()
     */
    public IERParamBuilder createNewBuilderForERParams()
    {
        // ER parameters are built separately and then added with addERParamToDSOStruct.
        return new ERParamBuilderCbImpl();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.drarirex.pt.e1.base.metadata.factory.dsobj.DSOBuilder#createNewBuilderForStructTxtSubArgs()
     * 
     * For Castor, this is the same as createNewBuilderForDSOStruct.
     */
    public DSOBuilder createNewBuilderForStructTxtSubArgs()
    {
        // Returns an independent builder, exactly as createNewBuilderForDSOStruct does.
        return new DSOBuilderCbImpl();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.drarirex.pt.e1.base.metadata.factory.dsobj.DSOBuilder#createNewBuilderForGBRParams()
     */
    public IGBRParamBuilder createNewBuilderForGBRParams()
    {
        // GBR parameters are built separately and then added with addGBRParamToDSOStruct.
        return new GBRParamBuilderCbImpl();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.drarirex.pt.e1.base.metadata.factory.dsobj.DSOBuilder#addDSOToDSOStruct(com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject)
     */
    public void addDSOToDSOStruct(DataStructObject dataStructObject)
    {
        // Appends to the struct's object collection; nothing here checks for duplicates.
        getDSOStruct().getObjects().add(dataStructObject);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.drarirex.pt.e1.base.metadata.factory.dsobj.DSOBuilder#addERParamToDSOStruct(com.drarirex.pt.e1.base.metadata.gbrspec.IERParam)
     */
    public void addERParamToDSOStruct(IERParam erParam)
    {
        // ER parameters go into the same collection as data structure objects and GBR parameters.
        getDSOStruct().getObjects().add(erParam);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.drarirex.pt.e1.base.metadata.factory.dsobj.DSOBuilder#addGBRParamToDSOStruct(com.drarirex.pt.e1.base.metadata.gbrspec.IGBRParam)
     */
    public void addGBRParamToDSOStruct(IGBRParam gbrParam)
    {
        getDSOStruct().getObjects().add(gbrParam);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.drarirex.pt.e1.base.metadata.factory.dsobj.DSOBuilder#getGBRRecordFactory()
     */
    public GBRRecordBuilderDirectorFactory getGBRRecordFactory()
    {
        // The factory is requested on each call; this builder does not cache it.
        return GBRRecordBuilderDirectorFactory.createToCastorFactory();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.drarirex.pt.e1.base.metadata.factory.dsobj.DSOBuilder#setRecordInERRef(com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord)
     */
    public void setRecordInERRef(IGBRRecord record)
    {
        // Both the record and the current object must be castor implementations, a GBRRecordCbImpl
        // and a DSOERRefCbImpl, or a cast fails.
        getDSOERRef().setData((GBRRecordCbImpl) record);

    }
 
    /**
     * This method will return the current dsoObject as a DSOStructCbImpl. This will help us avoid continual downcasting.
     * 
     * @return current dso object typed as a DSOStructCbImpl
     */
    private DSOStructCbImpl getDSOStruct()
    {
        
        try
        {
            // The cast is inside the try so that a wrong current type becomes an Error naming the
            // actual class instead of a bare ClassCastException.
            return (DSOStructCbImpl)dsoObject;
        }
        catch (ClassCastException e)
        {
            String classname = (dsoObject == null ? "this.dsoStruct is null!" : dsoObject.getClass().getName());
            throw new Error("Current DataStructObject must be of type DSOStructCbImpl!. Not : " + classname);
        }
        
    }

    /**
     * This method will return the current dsoObject as a DSOExpressionCbImpl. This will help us avoid continual downcasting.
     * 
     * @return current dso object typed as a DSOExpressionCbImpl
     */
    private DSOExpressionCbImpl getDSOExpression()
    {
        try
        {
            // Same pattern as getDSOStruct, for the expression object that addOpHeader needs.
            return (DSOExpressionCbImpl)dsoObject;
        }
        catch (ClassCastException e)
        {
            String classname = (dsoObject == null ? "this.dsoStruct is null!" : dsoObject.getClass().getName());
            throw new Error("Current DataStructObject must be of type DSOExpressionCbImpl!. Not : " + classname);
        }
    }

    /**
     * This method will return the current dsoObject as a DSOERRefCbImpl. This will help us avoid continual downcasting.
     * 
     * @return current dso object typed as a DSOERRefCbImpl
     */
    private DSOERRefCbImpl getDSOERRef()
    {
        
        try
        {
            // Same pattern, for the ER reference object that setRecordInERRef needs.
            return (DSOERRefCbImpl)dsoObject;
        }
        catch (ClassCastException e)
        {
            String classname = (dsoObject == null ? "this.dsoStruct is null!" : dsoObject.getClass().getName());
            throw new Error("Current DataStructObject must be of type DSOERRefCbImpl!. Not : " + classname);
        }
        
    }
     
 }
