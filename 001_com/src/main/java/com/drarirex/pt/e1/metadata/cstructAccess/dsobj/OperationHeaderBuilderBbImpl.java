/*
 * Drives the build of an OperationHeaderBbImpl that already exists, handing out its arguments in
 * order instead of creating new ones. createOpHeader must come first, because it starts the
 * argument iterator. Each createCalcArgumentForOperation then moves to the next argument, and the
 * nested-builder methods work on that current argument. Calling them out of order fails with a
 * NullPointerException; asking for more arguments than the header holds throws
 * NoSuchElementException.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.dsobj;

import com.drarirex.pt.e1.base.metadata.dsobj.CalcArgument;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.dsobj.OperationHeader;
import com.drarirex.pt.e1.base.metadata.factory.dsobj.DSOBuilder;
import com.drarirex.pt.e1.base.metadata.factory.dsobj.OperationHeaderBuilder;

import java.util.Iterator;

public class OperationHeaderBuilderBbImpl implements OperationHeaderBuilder {

    /*-------------------------------- INSTANCE ATTRIBUTES ------------------------*/
    private OperationHeaderBbImpl operationHeader;

    /**
     * Argument last returned by createCalcArgumentForOperation; the two nested-builder methods
     * read it.
     */
    private CalcArgumentBbImpl currentArg;

    private Iterator argItr;

    /** Creates a builder over the given operation header. */
    public OperationHeaderBuilderBbImpl(OperationHeaderBbImpl opHeader) {
        this.operationHeader = opHeader;
    }

    /*-------------------------------- OVERRIDDEN METHODS -----------------------------*/
    public OperationHeader createOpHeader() {

        // Restarts iteration over the header's arguments, so calling it again begins at the first
        // argument.
        argItr = operationHeader.getArguments().iterator();

        return operationHeader;
    }

    public void addDSOBJToArgument(DataStructObject dsobj) {
        // Intentionally left empty
    }

    public void addOperationToArgument(OperationHeader opHdr) {
        // Intentionally left empty
    }

    public CalcArgument createCalcArgumentForOperation() {
        currentArg = ( CalcArgumentBbImpl ) argItr.next();
        return currentArg;
    }

    public DSOBuilder createDSOBuilderForOpHdrArgument() {
        // Wraps the current argument's data structure object; fails if no argument has been taken
        // yet.
        return new DSOBuilderBbImpl(currentArg.getDSOBJ());
    }

    public OperationHeaderBuilder createOpHeaderBuilderForOpHdrArgument() {
        // The cast assumes the current argument's operation is an OperationHeaderBbImpl; any other
        // implementation throws ClassCastException.
        return new OperationHeaderBuilderBbImpl(
                ( OperationHeaderBbImpl ) currentArg.getOperation());
    }

    public OperationHeader fetchResult() {
        return operationHeader;
    }

}
