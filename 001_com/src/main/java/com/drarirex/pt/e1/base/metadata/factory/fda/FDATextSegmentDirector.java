/*
 * Copies a text segment record onto a new record from an FDA record builder: seven scalar fields
 * through setters, then the logical font through a shared utility.
 */
package com.drarirex.pt.e1.base.metadata.factory.fda;

import com.drarirex.pt.e1.base.metadata.factory.DirectorUtilities;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;
import com.drarirex.pt.e1.base.metadata.fda.IFDATextSegment;

public class FDATextSegmentDirector implements FDARecordDirector {

    static final IFDARecord.FDARecordTypes MY_TYPE = IFDARecord.FDARecordTypes.DR_TEXTSEGMENT;

    public void construct(FDARecordBuilder theBuilder, IFDARecord theObjectToBuild) {

        IFDATextSegment aSource = (IFDATextSegment) theObjectToBuild;
        // The builder must produce an IFDATextSegment, otherwise this cast fails with
        // ClassCastException before anything is copied.
        IFDATextSegment aBuiltRecord = (IFDATextSegment) theBuilder.buildFDARecord();

        aBuiltRecord.setClickable(aSource.getClickable());
        aBuiltRecord.setFDATextId(aSource.getFDATextId());
        aBuiltRecord.setFontPointSize(aSource.getFontPointSize());
        aBuiltRecord.setFormName(aSource.getFormName());
        aBuiltRecord.setSegmentColor(aSource.getSegmentColor());
        aBuiltRecord.setSegmentId(aSource.getSegmentId());
        aBuiltRecord.setTextBlockControlObjectId(aSource.getTextBlockControlObjectId());
        
        // Copy the Logical Font
        DirectorUtilities.copyLogFont(aBuiltRecord.getJdeLogicalFont(), aSource.getJdeLogicalFont());
    }
}
