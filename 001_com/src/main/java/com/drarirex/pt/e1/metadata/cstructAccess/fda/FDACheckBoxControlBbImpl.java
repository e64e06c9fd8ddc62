/*
 * Gives typed access to a checkbox control record in a ByteBuffer on top of the common control
 * layout. Its CG override uses the edit union member, whose single compare-style byte packs two
 * codes: the low nibble for the checked state and the high nibble for the unchecked state. Each
 * getter isolates one nibble and maps it through CompareStyle.getEnumFromNum; each setter clears
 * its nibble and writes the new code, leaving the other nibble alone. setUpCGOverrride must have
 * run before those methods, since they dereference cgOverride.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.fda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.BitFlags;
import com.drarirex.pt.e1.base.metadata.factory.fda.FDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.fda.CompareStyle;
import com.drarirex.pt.e1.base.metadata.fda.IFDACheckBoxControl;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;
import com.drarirex.pt.e1.base.metadata.types.DataTypeUtilities;
import com.drarirex.pt.e1.base.metadata.types.UnsignedByte;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

import java.nio.ByteBuffer;

public class FDACheckBoxControlBbImpl extends FDAControlBbImpl implements IFDACheckBoxControl 
{
    private static final E1Logger sE1Logger = JdeLog.getE1Logger(FDACheckBoxControlBbImpl.class.getName());

    /**
     * Masks over the compare-style byte: 0x0F selects the checked nibble, 0xF0 the unchecked one.
     */
    private static final short ALL_CHECKED_FLAGS = 0x00F;   // covers low nibble
    private static final short ALL_UNCHECKED_FLAGS = 0x0F0; // covers high nibble
    
    static final IFDABbImplFactory myFactory = new FDAInternalControlFactory() {
        public IFDARecord wrapFDARecordBbImpl(ByteBuffer bb)
        {
            return new FDACheckBoxControlBbImpl(bb);
        }

        public IFDARecord createFDARecordBbImpl(ByteBuffer bb, IFDARecord rec)
        {
            return new FDACheckBoxControlBbImpl(bb, (IFDACheckBoxControl)rec);
        }
        
        public FDARecordBuilder createMetadataBuilder(IFDARecord rec)
        {
            return new FDACheckBoxControlBuilderBbImpl((IFDACheckBoxControl)rec);
        }

    };

 // Base FDAControl attributes 

    private FDACGOverrideBbImpl cgOverride;

    private FDACheckBoxControlBbImpl(ByteBuffer org)
    {
        super(org); 
    }
    
    private FDACheckBoxControlBbImpl(ByteBuffer toAttach, IFDACheckBoxControl org)
    {
        super(toAttach, org);
        return;
    }
    
    @Override
    public Class getMainWrapperClass() {
        return FDAControlBbImpl.class;
    }

    
    
    @Override
    protected void setUpCGOverrride() 
    {
        ByteBuffer specBuffer = getSpecData();
        // CG Overrides
        cgOverride = new FDACGOverrideBbImpl(specBuffer, FDACGOverrideBbImpl.CGOVerrideEditBbImpl.class);
        setCGOverrride(cgOverride);
        return;
    }
    
 // Checkbox Control specific control value
    
    @Override
    public UnsignedInt getControlValue() { return new UnsignedInt( getControlValueField().getValue() ); }
    
    public void setControlValue(UnsignedInt ui) { getControlValueField().setValue( DataTypeUtilities.unsignedIntToLong(ui)); }
    
    /**
     * Removing the high-nibble bits leaves the checked code, e.g. a stored byte of 0x52 gives 2.
     */
    public CompareStyle getCheckedCompareStyle()
    {
        short nonClearedCompareStyle = BitFlags.remove(cgOverride.getEditCGOverrides().getCompareStyle().toShort(),ALL_UNCHECKED_FLAGS );
        return CompareStyle.getEnumFromNum(nonClearedCompareStyle);
    }
    
    public void setCheckedCompareStyle(CompareStyle checkedFlag)
    {
        
        // A null style writes 0, which leaves the checked nibble cleared.
        short checkedCode = (null != checkedFlag) ? checkedFlag.toShort() : 0;

        // clear old low nibble and insert new data
        short newByteCompare = BitFlags.remove(cgOverride.getEditCGOverrides().getCompareStyle().toShort(), ALL_CHECKED_FLAGS);
        newByteCompare = BitFlags.set(newByteCompare, checkedCode);

        cgOverride.getEditCGOverrides().setCompareStyle( new UnsignedByte( newByteCompare ) );

    }
    
    public CompareStyle getUncheckedCompareStyle()
    {
        // Shifting the unsigned byte right by four keeps only the unchecked code, e.g. 0x52 gives
        // 5.
        short nonClearedCompareStyle = (short) ( cgOverride.getEditCGOverrides().getCompareStyle().toShort() >>> 4 );
        return CompareStyle.getEnumFromNum(nonClearedCompareStyle);
    }
    
    public void setUncheckedCompareStyle(CompareStyle unCheckedFlag)
    {        
        short unCheckedCode = (null != unCheckedFlag) ? unCheckedFlag.toShort() : 0;
        
        // clear old high nibble and insert new data
        short newByteCompare = BitFlags.remove(cgOverride.getEditCGOverrides().getCompareStyle().toShort(), ALL_UNCHECKED_FLAGS);
        // The code is shifted into the high nibble, e.g. code 3 on a stored 0x52: clearing gives
        // 0x02, and setting 0x30 gives 0x32.
        newByteCompare = BitFlags.set(newByteCompare, (short)( unCheckedCode << 4 ) );

        cgOverride.getEditCGOverrides().setCompareStyle( new UnsignedByte( newByteCompare ) );
    }

}
