/*
 * Wraps a data-structure comment record stored in a ByteBuffer. The constructor lays the spec
 * buffer out as a signed short page number, a signed short display sequence, an unsigned int
 * comment-text ID and an alignment member, then dumps the field values. Getters and setters read
 * and write straight through those spec fields, so changes go into the buffer rather than into
 * copies. The comment-text ID travels as an UnsignedInt built from, and stored as, a long.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.dstemplate;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.dstemplate.IDSComment;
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
public class DSCommentBbImpl extends MDObjBbImpl implements IDSComment {

    private static final E1Logger sE1Logger = JdeLog.getE1Logger(DSCommentBbImpl.class.getName());

    private SpecFieldShort nPage = null;

    private SpecFieldShort nDisplaySeq = null;

    private SpecFieldUInt idCommentName = null;

    private JdeNativeAlignmentMember nativeAlignMember;

    /**
     * Constructor for a Data Structure Comment.
     * 
     * @param bb
     *            The ByteBuffer of this Object - typically sent in from the
     *            factory
     */
    public DSCommentBbImpl(ByteBuffer bb) {
        super(bb);
        setupStructureAttributes();
    }

    /**
     * Fields are created from sb in this order; moving one changes which part of the buffer each
     * of them covers.
     */
    protected void setupStructureAttributes() {
        ByteBuffer sb = getSpecData();
        nPage = new SpecFieldShort(sb);
        nDisplaySeq = new SpecFieldShort(sb);
        idCommentName = new SpecFieldUInt(sb);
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

    public void setPageNumber(short pageNumber) {
        nPage.setValue(pageNumber);
    }

    public short getDisplaySequence() {
        return nDisplaySeq.getValue();
    }

    public void setDisplaySequence(short displaySequence) {
        nDisplaySeq.setValue(displaySequence);
    }

    public UnsignedInt getCommentTextID() {
        // Each call builds a new UnsignedInt from the stored value; changing the returned object
        // does not change the buffer.
        return new UnsignedInt(idCommentName.getValue());
    }

    public void setCommentTextID(UnsignedInt commentTextID) {
        // A null ID is rejected with IllegalArgumentException before the buffer is touched, so the
        // stored value stays as it was.
        if (null != commentTextID)
            idCommentName.setValue(commentTextID.toLong());
        else
            throw new IllegalArgumentException("commentTextID must not be null");
    }

}
