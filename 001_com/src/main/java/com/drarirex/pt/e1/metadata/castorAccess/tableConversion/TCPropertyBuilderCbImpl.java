/*
 * Builds one TCPropertyCbImpl: buildProperty creates it, and the table and criteria-header
 * builders wrap whichever value object the property holds at the time they are asked for.
 */
package com.drarirex.pt.e1.metadata.castorAccess.tableConversion;

import com.drarirex.pt.e1.base.metadata.factory.ICriteriaHeaderBuilder;
import com.drarirex.pt.e1.base.metadata.factory.tableConversion.ITCPropertyBuilder;
import com.drarirex.pt.e1.base.metadata.factory.tble.ITableBuilder;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCProperty;
import com.drarirex.pt.e1.metadata.castorAccess.CriteriaHeaderBuilderCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.CriteriaHeaderCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.tble.TableBuilderCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.tble.TableCbImpl;

/**
 * Class       <code>TCPropertyBuilderCbImpl</code>, a Castor-based
 *             implementation of the <code>ITCPropertyBuilder</code>
 *             interface.
 */
class TCPropertyBuilderCbImpl
    implements ITCPropertyBuilder
{
    private TCPropertyCbImpl   propImpl;


    //***** ITCPropertyBuilder *****
    public ITCProperty buildProperty()
    {
        propImpl = new TCPropertyCbImpl();
        return propImpl;
    }

    public ITableBuilder createTableBuilder()
    {
        // getTablePropertyValue is null until createTableAsPropertyValue has run on the property,
        // so otherwise the builder receives null; buildProperty must also have run, or propImpl is
        // null.
        TableCbImpl tbleIImpl =
            (TableCbImpl) propImpl.getTablePropertyValue();
        return new TableBuilderCbImpl(tbleIImpl);
    }

    public ICriteriaHeaderBuilder createHeaderBuilder()
    {
        // As with createTableBuilder, createCriteriaHeaderAsPropertyValue must run first, and
        // because each create call clears the other kind, only one of these two builders can get a
        // non-null value.
        CriteriaHeaderCbImpl creHdrIImpl =
            (CriteriaHeaderCbImpl) propImpl.getCriteriaHeaderPropertyValue();
        return new CriteriaHeaderBuilderCbImpl(creHdrIImpl);
    }

    public ITCProperty fetchResult()
    {
        return propImpl;
    }

}
