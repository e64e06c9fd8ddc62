package com.drarirex.pt.e1.metadata.castorAccess.dsobj;

import com.drarirex.pt.e1.base.metadata.dsobj.CalcArgument;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.dsobj.OperationHeader;
import com.drarirex.pt.e1.base.metadata.factory.dsobj.DSOBuilder;
import com.drarirex.pt.e1.base.metadata.factory.dsobj.OperationHeaderBuilder;

/**
 * Builds a castor-backed operation header and its calc arguments.
 */
public class OperationHeaderBuilderCbImpl implements OperationHeaderBuilder
{

    /**
     * Stateful builder: createOpHeader must run before createCalcArgumentForOperation. The add
     * methods apply to the most recently created argument.
     */
    private OperationHeaderCbImpl opHeader;
    private CalcArgumentCbImpl currentArg;
    private DSOBuilderCbImpl dsoBuilder = new DSOBuilderCbImpl();

    /**
     * Create an instance of an operation header
     * 
     * @return new operation header
     */
    public OperationHeader createOpHeader()
    {
        // Each call replaces the header being built. An earlier header stays with whoever holds
        // it.
        this.opHeader = new OperationHeaderCbImpl();
        return this.opHeader;
    }

    /**
     * Add data structure object to argument
     * 
     * @param built
     *            DataStructureObject data structure to add to operation header or argument
     */
    public void addDSOBJToArgument(DataStructObject built)
    {
        this.currentArg.setDSOBJ(built);
    }

    /**
     * Add operation to argument
     * 
     * @param built
     *            OperationHeader operation header to add to argument
     */
    public void addOperationToArgument(OperationHeader built)
    {
        // built must be an OperationHeaderCbImpl, or the cast fails.
        this.currentArg.setOperation((OperationHeaderCbImpl) built);
    }

    /**
     * Creates a calc argument on the operation header.
     * 
     * @return arg CalcArgument
     */
    public CalcArgument createCalcArgumentForOperation()
    {
        // stick the new calcArgument on our operation
        this.currentArg = new CalcArgumentCbImpl();
        // The argument is added through the header's argument collection, so it belongs to the
        // current header.
        this.opHeader.getArguments().add(currentArg);

        // return the newly created argument
        return this.currentArg;

    }

    public DSOBuilder createDSOBuilderForOpHdrArgument()
    {
        // The same DSOBuilder instance is returned on every call and shared by all arguments.
        return dsoBuilder;
    }

    /**
     * Create an operation header builder for the argument on the operation header.
     * 
     * @return OperationHeaderBuilder
     */
    public OperationHeaderBuilder createOpHeaderBuilderForOpHdrArgument()
    {
        // The nested builder is independent. Its result reaches the argument only through
        // addOperationToArgument.
        return new OperationHeaderBuilderCbImpl();
    }

    /**
     * Get the built operation header
     * 
     * @return OperationHeader
     */
    public OperationHeader fetchResult()
    {
        return this.opHeader;
    }

}
