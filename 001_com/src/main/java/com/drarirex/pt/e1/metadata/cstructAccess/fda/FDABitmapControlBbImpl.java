/*
 * Gives typed access to a bitmap control record held in a ByteBuffer, on top of the common control
 * layout of FDAControlBbImpl. The static myFactory is the entry point: it wraps an existing
 * buffer, attaches a new buffer set up from another IFDABitmapControl, or makes a builder for one.
 * The CG override section is read with the edit union layout, and the bitmap file name ID lives in
 * the generic control value field.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.fda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.factory.fda.FDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.fda.IFDABitmapControl;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;
import com.drarirex.pt.e1.base.metadata.types.DataTypeUtilities;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

import java.nio.ByteBuffer;

public class FDABitmapControlBbImpl extends FDAControlBbImpl implements IFDABitmapControl 
{
    private static final E1Logger sE1Logger = JdeLog.getE1Logger(FDABitmapControlBbImpl.class.getName());

    private static final short ALL_CHECKED_FLAGS = 0x00F;   // covers low nibble
    private static final short ALL_UNCHECKED_FLAGS = 0x0F0; // covers high nibble
    
    /**
     * Each factory method casts rec to IFDABitmapControl, so passing another record type throws
     * ClassCastException.
     */
    static final IFDABbImplFactory myFactory = new FDAInternalControlFactory() {
        public IFDARecord wrapFDARecordBbImpl(ByteBuffer bb)
        {
            return new FDABitmapControlBbImpl(bb);
        }

        public IFDARecord createFDARecordBbImpl(ByteBuffer bb, IFDARecord rec)
        {
            return new FDABitmapControlBbImpl(bb, (IFDABitmapControl)rec);
        }
        
        public FDARecordBuilder createMetadataBuilder(IFDARecord rec)
        {
            return new FDABitmapControlBuilderBbImpl((IFDABitmapControl)rec);
        }

    };

 // Base FDAControl attributes 

    private FDACGOverrideBbImpl cgOverride;

    private FDABitmapControlBbImpl(ByteBuffer org)
    {
        super(org); 
    }
    
    private FDABitmapControlBbImpl(ByteBuffer toAttach, IFDABitmapControl org)
    {
        super(toAttach, org);
        return;
    }
    
    @Override
    public Class getMainWrapperClass() {
        return FDAControlBbImpl.class;
    }

    
    
    /**
     * Builds the CG override over the spec data at its current position, choosing the edit member
     * of the override union, and registers it with the superclass through setCGOverrride.
     */
    @Override
    protected void setUpCGOverrride() 
    {
        ByteBuffer specBuffer = getSpecData();
        // CG Overrides
        cgOverride = new FDACGOverrideBbImpl(specBuffer, FDACGOverrideBbImpl.CGOVerrideEditBbImpl.class);
        setCGOverrride(cgOverride);
        return;
    }
    
 // Bitmap Control specific control value
    
    public UnsignedInt getBitmapFileNameID() { return new UnsignedInt( getControlValueField().getValue() ); }
    
    /**
     * Widens the unsigned value to a long for the control value field; getBitmapFileNameID reads
     * the same field back.
     */
    public void setBitmapFileNameID(UnsignedInt ui) { getControlValueField().setValue( DataTypeUtilities.unsignedIntToLong(ui)); }

}
