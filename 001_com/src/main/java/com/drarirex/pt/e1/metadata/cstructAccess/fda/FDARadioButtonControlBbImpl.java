/*
 * Gives typed access to a radio button control record, layered on the shared control mapping in
 * FDAControlBbImpl. The factory builds instances over a byte buffer, either by wrapping it or from
 * an existing control. setUpCGOverrride maps the edit form of the CG override onto the spec data
 * and hands it to the base class. The value and compare-style accessors then read and write
 * through those mappings. The compare-style methods dereference cgOverride, which only
 * setUpCGOverrride assigns here, so that method must have run before them.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.fda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.factory.fda.FDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.fda.CompareStyle;
import com.drarirex.pt.e1.base.metadata.fda.IFDARadioButtonControl;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;
import com.drarirex.pt.e1.base.metadata.types.DataTypeUtilities;
import com.drarirex.pt.e1.base.metadata.types.UnsignedByte;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

import java.nio.ByteBuffer;

/**
* An access class for the RadioButton control in an FDA record.
* Instances of this class maintain the underlying FDA record file representation.
*
* @see com.drarirex.pt.e1.base.metadata.fda.IFDARadioButtonControl
*/
public class FDARadioButtonControlBbImpl extends FDAControlBbImpl 
	implements IFDARadioButtonControl 
{
    
    private static final E1Logger sE1Logger = JdeLog.getE1Logger( FDARadioButtonControlBbImpl.class.getName());

    
    /**
     * Only the wrap, create and builder hooks are overridden, so the buffer size calculation comes
     * from FDAInternalControlFactory.
     */
    static final IFDABbImplFactory myFactory = new FDAControlBbImpl.FDAInternalControlFactory()
    {
        public IFDARecord wrapFDARecordBbImpl(ByteBuffer bb)
        {
			return new FDARadioButtonControlBbImpl(bb);
        }
        public IFDARecord createFDARecordBbImpl(ByteBuffer bb, IFDARecord record)
        {
			// The record must be a radio button control, or the cast throws ClassCastException.
			return new FDARadioButtonControlBbImpl(bb, (IFDARadioButtonControl)record);
        }

        public FDARecordBuilder createMetadataBuilder(IFDARecord record)
        {
            return new FDARadioButtonControlBuilderBbImpl((IFDARadioButtonControl)record);
        }
    };
	private FDACGOverrideBbImpl cgOverride;

//~--- constructors ---------------------------------------------------------
	private FDARadioButtonControlBbImpl(ByteBuffer spec)
	{
		super(spec);
	}
	private FDARadioButtonControlBbImpl(ByteBuffer spec, IFDARadioButtonControl control)
	{
		super(spec, control);
	}

	//--------------------------------------------------------------------------
	// Cstruct specific methods
	//--------------------------------------------------------------------------

	public Class getMainWrapperClass()
	{
		return( FDAControlBbImpl.class );
	}

	/**
	 * Maps the edit CG override structure onto the spec data.
	 */
	protected void setUpCGOverrride()
	{
		final ByteBuffer sbb = getSpecData();
		// The edit layout is chosen because the compare style is read and written through
		// getEditCGOverrides().
		cgOverride = new FDACGOverrideBbImpl( sbb, FDACGOverrideBbImpl.CGOVerrideEditBbImpl.class );
		// Registers the same instance with the base class, so both see one mapping of the spec
		// data.
		setCGOverrride(cgOverride);
	}

	public UnsignedInt getControlValue() {
		// Reads the control value field mapped by the base class and wraps it in a new UnsignedInt
		// each call.
		return ( new UnsignedInt(getControlValueField().getValue()));
	}
	public void setControlValue(UnsignedInt cv)
	{
		getControlValueField().setValue(DataTypeUtilities.unsignedIntToLong(cv));
	}

	public CompareStyle getCompareStyle(){
		// Converts the stored number back to a CompareStyle through getEnumFromNum.
		return (CompareStyle.getEnumFromNum(cgOverride.getEditCGOverrides().getCompareStyle()) );
	 }

	 public void setCompareStyle(CompareStyle c){
		 // A null style is stored as UnsignedByte.ZERO_VALUE, so setCompareStyle(null) writes 0.
		 UnsignedByte s = ( c != null ? new UnsignedByte(c.toShort()) : UnsignedByte.ZERO_VALUE);
			cgOverride.getEditCGOverrides().setCompareStyle(s);
	 }
}
