/*
 * Assembles a table conversion header. buildRDARecord installs a new TCHeaderCbImpl as the record
 * and binds the format and table builders to that header's data column and table format lists. The
 * add methods then append finished parts to the header's own collections. The column, input table
 * and property builders are created once per instance and reused for every record, while the
 * format and table builders are replaced on each buildRDARecord. buildRDARecord must run before
 * any add method, getFormatBuilder or getTableBuilder, since the adds go through getTCHeader and
 * those two builders are null until then.
 */
package com.drarirex.pt.e1.metadata.castorAccess.tableConversion;

import com.drarirex.pt.e1.base.metadata.factory.rda.RDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.factory.tableConversion.ITCBuilder;
import com.drarirex.pt.e1.base.metadata.factory.tableConversion.ITCColumnBuilder;
import com.drarirex.pt.e1.base.metadata.factory.tableConversion.ITCFormatBuilder;
import com.drarirex.pt.e1.base.metadata.factory.tableConversion.ITCInputTableBuilder;
import com.drarirex.pt.e1.base.metadata.factory.tableConversion.ITCPropertyBuilder;
import com.drarirex.pt.e1.base.metadata.factory.tableConversion.ITCTableBuilder;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCColumn;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCFormat;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCHeader;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCInputTable;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCOutputTable;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCProperty;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCTable;

import java.util.List;

public class TCBuilderCbImpl
        extends RDARecordBuilder
        implements ITCBuilder
{
    private TCColumnBuilderCbImpl colBuilder = new TCColumnBuilderCbImpl();
    private TCFormatBuilderCbImpl formatBuilder;
    private TCTableBuilderCbImpl tableBuilder;
    private TCInputTableBuilderCbImpl inputTableBuilder = new TCInputTableBuilderCbImpl();
    private TCPropertyBuilderCbImpl propertyBuilder = new TCPropertyBuilderCbImpl();

    public IRDARecord buildRDARecord() {
        setRDARecord(new TCHeaderCbImpl());
        // The format builder gets the header's data column list, so formats it builds can store
        // column references as positions in that list; columns added later through addColumn go
        // into the same list.
        formatBuilder = new TCFormatBuilderCbImpl((List)getTCHeader().getDataColumns());
        tableBuilder = new TCTableBuilderCbImpl((List)getTCHeader().getTableFormats());
        return fetchResult();
    }
    
    /**
     * Casts whatever the inherited fetchResult returns, so it only works after buildRDARecord has
     * set a TCHeaderCbImpl.
     */
    private ITCHeader getTCHeader() {
        return (ITCHeader)fetchResult();
    }
    
    public ITCColumnBuilder getColumnBuilder() {
        return colBuilder;
    }

    public void addColumn( ITCColumn col ) {
        getTCHeader().getDataColumns().add( col );
    }
    
    public ITCTableBuilder getTableBuilder() {
        return tableBuilder;
    }

    public void addTable( ITCTable table ) {
        getTCHeader().getTables().add( table );
    }

    public ITCFormatBuilder getFormatBuilder() {
        return formatBuilder;
    }

    public void addFormat( ITCFormat format ) {
        getTCHeader().getTableFormats().add( format );
    }
    
    public ITCInputTableBuilder getInputTableBuilder() {
        return inputTableBuilder;
    }

    public void addInputTable( ITCInputTable inTab ) {
        getTCHeader().getInputTables().add( inTab );
    }

    public ITCOutputTable buildTCOutputTable( ITCTable table, int sequence ) {
        // table must be a TCTableCbImpl or the cast throws ClassCastException; the new output
        // table is both registered in the header and returned.
        ITCOutputTable impl = new TCOutputTableCbImpl((TCTableCbImpl)table, sequence);
        getTCHeader().getOutputTables().add( impl );
        return impl;
    }

    public ITCPropertyBuilder getPropertyBuilder() {
        return propertyBuilder;
    }

    public void addProperty( ITCProperty prop ) {
        getTCHeader().getProperties().add( prop );
    }
}
