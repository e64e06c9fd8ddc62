/*
 * Builds one TCInputTableCbImpl step by step: setTableReference must come first, because the input
 * table constructor rejects a null table. buildTCInputTable must precede buildSequenceInfo and
 * createHeaderBuilder, which both act on the table it stored.
 */
package com.drarirex.pt.e1.metadata.castorAccess.tableConversion;

import com.drarirex.pt.e1.base.metadata.ISequenceInfo;
import com.drarirex.pt.e1.base.metadata.factory.ICriteriaHeaderBuilder;
import com.drarirex.pt.e1.base.metadata.factory.tableConversion.ITCInputTableBuilder;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCInputTable;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCTable;
import com.drarirex.pt.e1.metadata.castorAccess.CriteriaHeaderBuilderCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.CriteriaHeaderCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.SequenceInfoCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.generated.ColumnSequence;

/**
 * Class       <code>TCInputTableBuilderCbImpl</code>, a Castor-based
 *             implementation of the <code>ITCInputTableBuilder</code>
 *             interface.
 */
class TCInputTableBuilderCbImpl
    implements ITCInputTableBuilder
{
    private TCTableCbImpl       tableRef;
    private int                 tableIndex;
    private TCInputTableCbImpl  inputTable;


    //***** ITCInputTableBuilder *****
    public void setTableReference(ITCTable refTable, int refIndex)
    {
        // The cast requires a TCTableCbImpl; any other ITCTable implementation throws
        // ClassCastException here.
        this.tableRef = (TCTableCbImpl) refTable;
        this.tableIndex = refIndex;
    }

    public ITCInputTable buildTCInputTable()
    {
        inputTable = new TCInputTableCbImpl(tableRef, tableIndex);
        return inputTable;
    }

    public ISequenceInfo buildSequenceInfo()
    {
        // Each call wraps a new empty ColumnSequence and appends it to the input table's
        // sequencing aggregate, so repeated calls add entries in call order.
        SequenceInfoCbImpl col = new SequenceInfoCbImpl(new ColumnSequence());
        inputTable.getSequencing().add(col);
        return col;
    }

    public ICriteriaHeaderBuilder createHeaderBuilder()
    {
        // getCriteriaHeader is null until createCriteriaHeader has run on the input table, so that
        // call must come first for the builder to receive a header.
        CriteriaHeaderCbImpl headerAccess =
                (CriteriaHeaderCbImpl) inputTable.getCriteriaHeader();

        return new CriteriaHeaderBuilderCbImpl(headerAccess);
    }

    public ITCInputTable fetchResult()
    {
        return inputTable;
    }

}
