/*
 * Builds one TCColumnCbImpl at a time: buildTCColumn replaces the current column, and addProperty
 * and fetchResult then act on that latest column.
 */
package com.drarirex.pt.e1.metadata.castorAccess.tableConversion;

import com.drarirex.pt.e1.base.metadata.factory.tableConversion.ITCColumnBuilder;
import com.drarirex.pt.e1.base.metadata.factory.tableConversion.ITCPropertyBuilder;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCColumn;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCProperty;

class TCColumnBuilderCbImpl
        implements ITCColumnBuilder
{
    private TCColumnCbImpl columnImpl;
    private TCPropertyBuilderCbImpl propBuilder = new TCPropertyBuilderCbImpl();

    public ITCColumn buildTCColumn() {
        columnImpl = new TCColumnCbImpl();
        return columnImpl;
    }
    
    public ITCPropertyBuilder getPropertyBuilder() {
        return propBuilder;
    }

    /**
     * buildTCColumn must run first; until then columnImpl is null and this throws
     * NullPointerException.
     */
    public void addProperty( ITCProperty prop ) {
        columnImpl.getProperties().add( prop );
    }

    public ITCColumn fetchResult() {
        return columnImpl;
    }
}
