/*
 * Copies a report cell record field by field into a new cell from the builder. This covers ids,
 * display format, justification, point size, colour, underline settings and type, and finally the
 * logical font through DirectorUtilities.
 */
package com.drarirex.pt.e1.base.metadata.factory.rda;

import com.drarirex.pt.e1.base.metadata.factory.DirectorUtilities;
import com.drarirex.pt.e1.base.metadata.rda.IRDACell;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;

public class RDACellDirector implements RDARecordDirector {

    public RDACellDirector() {
    }

    /**
     * The record must be an IRDACell and buildRDARecord must return one, or the casts throw
     * ClassCastException.
     */
    public void construct(RDARecordBuilder builder, IRDARecord record) {
        IRDACell cellIn = (IRDACell) record;
        IRDACell cellOut = (IRDACell) builder.buildRDARecord();
        cellOut.setCellTextID( cellIn.getCellTextID() );
        cellOut.setColObjectID( cellIn.getColObjectID() );
        cellOut.setColumnID( cellIn.getColumnID() );
        cellOut.setDispDecimals( cellIn.getDispDecimals() );
        cellOut.setDispLength( cellIn.getDispLength() );
        cellOut.setDisplayStyle( cellIn.getDisplayStyle() );
        cellOut.setEditCode( cellIn.getEditCode() );
        cellOut.setJustify( cellIn.getJustify() );
        cellOut.setPointSize( cellIn.getPointSize() );
        cellOut.setPropertyFlags( cellIn.getPropertyFlags() );
        cellOut.setRGBColorRef( cellIn.getRGBColorRef() );
        cellOut.setRowID( cellIn.getRowID() );
        cellOut.setSectionID( cellIn.getSectionID() );
        cellOut.setTextID( cellIn.getTextID() );
        cellOut.setType( cellIn.getType() );
        cellOut.setUlineMargin( cellIn.getUlineMargin() );
        cellOut.setUlineThickness( cellIn.getUlineThickness() );
        // The target font comes first and the source second, the reverse of reading the calls as
        // set-from-get; the new cell's own font object is filled in place.
        DirectorUtilities.copyLogFont( cellOut.getLogFont(), cellIn.getLogFont() );
    }
}
