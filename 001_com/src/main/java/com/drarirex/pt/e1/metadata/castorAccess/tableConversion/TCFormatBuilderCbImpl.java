/*
 * Builds one TCFormatCbImpl at a time against the data column list it was given, so each format
 * resolves column references by position in that list. addProperty, createHeaderBuilder and
 * fetchResult act on the format made by the latest buildTCFormat, and need it to have been called.
 */
package com.drarirex.pt.e1.metadata.castorAccess.tableConversion;

import com.drarirex.pt.e1.base.metadata.factory.ICriteriaHeaderBuilder;
import com.drarirex.pt.e1.base.metadata.factory.tableConversion.ITCFormatBuilder;
import com.drarirex.pt.e1.base.metadata.factory.tableConversion.ITCPropertyBuilder;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCFormat;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCProperty;
import com.drarirex.pt.e1.metadata.castorAccess.CriteriaHeaderBuilderCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.CriteriaHeaderCbImpl;

import java.util.List;

class TCFormatBuilderCbImpl
        implements ITCFormatBuilder
{
    private TCFormatCbImpl formatImpl;
    private List tcHeaderCols;
    private TCPropertyBuilderCbImpl propBuilder = new TCPropertyBuilderCbImpl();
    
    TCFormatBuilderCbImpl(List headerCols) {
        tcHeaderCols = headerCols;
    }
    
    public ITCFormat buildTCFormat() {
        formatImpl = new TCFormatCbImpl(tcHeaderCols);
        return formatImpl;
    }
    
    public ITCPropertyBuilder getPropertyBuilder() {
        return propBuilder;
    }

    public void addProperty( ITCProperty prop ) {
        formatImpl.getProperties( ).add( prop );
    }

    public ICriteriaHeaderBuilder createHeaderBuilder() {
        // getCriteriaHeader returns null until createCriteriaHeader has been called on the format,
        // or a loaded format had one, and that null is what the new builder then receives.
        return new CriteriaHeaderBuilderCbImpl((CriteriaHeaderCbImpl)formatImpl.getCriteriaHeader( ));
    }

    public ITCFormat fetchResult() {
        return formatImpl;
    }
}
