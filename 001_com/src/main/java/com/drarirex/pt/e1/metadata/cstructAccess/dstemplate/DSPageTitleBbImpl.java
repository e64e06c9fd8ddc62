/*
 * Wraps a data-structure page-title record stored in a ByteBuffer. The constructor lays the spec
 * buffer out as a signed short page number, two unsigned int text IDs (short title, then page
 * title) and an alignment member, then dumps the field values. Getters and setters read and write
 * straight through those spec fields. The two text IDs are exchanged as UnsignedInt objects that
 * go to and from the fields as longs. Both ID setters reject null.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.dstemplate;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.dstemplate.IDSPageTitle;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.JdeNativeAlignmentMember;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldShort;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

/** 
 * ByteBuffer implementation of data structure template information.
 *
 */
public class DSPageTitleBbImpl extends MDObjBbImpl implements IDSPageTitle {

    private static final E1Logger sE1Logger =
        JdeLog.getE1Logger(DSPageTitleBbImpl.class.getName());

    private SpecFieldShort nPage = null;
    private SpecFieldUInt idShortTitle = null;
    private SpecFieldUInt idPageTitle = null;
    
    private JdeNativeAlignmentMember nativeAlignMember;

    /**
     * Constructor for a Data Structure Page Title.
     *
     * @param bb The ByteBuffer of this Object - typically sent in from the
     *    factory
     */
    public DSPageTitleBbImpl(ByteBuffer bb) {
        super(bb);
        setupStructureAttributes();
    }

    /**
     * The short-title ID is created before the page-title ID; swapping these lines would swap
     * which part of the buffer each ID covers.
     */
    protected void setupStructureAttributes() {
        ByteBuffer sb = getSpecData();
        nPage = new SpecFieldShort(sb);
        idShortTitle = new SpecFieldUInt(sb);
        idPageTitle = new SpecFieldUInt(sb);
        nativeAlignMember = new JdeNativeAlignmentMember(sb);
        
        // Runs after every field is assigned, since the dump reads them through getFieldValue.
        dumpFieldValues();
    }

    /**
     * Reflective access from this class, so the private spec fields above can be read.
     */
    protected Object getFieldValue(Field field) throws IllegalAccessException {
        return field.get(this);
    }

    public short getPageNumber() {
        return nPage.getValue();
    }

    public void setPageNumber(short pageNumber){
        nPage.setValue(pageNumber);
    }
    
    public UnsignedInt getShortTitleTextID() {
        // Each call builds a new UnsignedInt; changing it does not write back to the buffer.
        return new UnsignedInt(idShortTitle.getValue());
    }
    
    public void setShortTitleTextID(UnsignedInt shortTitleTextID) {
        // A null ID is rejected before anything is written, so the stored short-title ID stays as
        // it was.
        if (null == shortTitleTextID)
            throw new IllegalArgumentException("shortTitleTextID cannot be null.");
        idShortTitle.setValue(shortTitleTextID.toLong());
    }
    
    public UnsignedInt getPageTitleTextID() {
        // Each call builds a new UnsignedInt; changing it does not write back to the buffer.
        return new UnsignedInt(idPageTitle.getValue());
    }
    
    public void setPageTitleTextID(UnsignedInt pageTitleTextID) {
        // A null ID is rejected before anything is written, so the stored page-title ID stays as
        // it was.
        if (null == pageTitleTextID)
            throw new IllegalArgumentException("pageTitleTextID cannot be null.");
        idPageTitle.setValue(pageTitleTextID.toLong());
    }
}
