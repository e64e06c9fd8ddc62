package com.drarirex.pt.e1.metadata.cstructAccess.fda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.factory.fda.FDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.fda.CompareStyle;
import com.drarirex.pt.e1.base.metadata.fda.IFDAEditControl;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;
import com.drarirex.pt.e1.base.metadata.types.UnsignedByte;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

import java.nio.ByteBuffer;

/**
 * Title:  E1 Developer Toolkit 
 * Description:   This class implements the IFDAEditControl interface for the C structure based BinaryBufferImpl form of MDOs.
 */
public class FDAEditControlBbImpl extends FDAControlBbImpl implements IFDAEditControl
{
	// E1Logger
    private static final E1Logger sE1Logger = JdeLog.getE1Logger(FDAEditControlBbImpl.class.getName());

	/** Builds this object (this is used by wrap and create).
	*/
	static final IFDABbImplFactory myFactory = new FDAInternalControlFactory()
	{
		public IFDARecord wrapFDARecordBbImpl(final ByteBuffer aBB)
		{
			return new FDAEditControlBbImpl(aBB);
		}


		public IFDARecord createFDARecordBbImpl(final ByteBuffer aBB, IFDARecord aFDARecord)
		{
           	// The cast throws ClassCastException if the record passed in is not an
           	// IFDAEditControl.
           	return new FDAEditControlBbImpl(aBB,(IFDAEditControl)aFDARecord);
		}

        /** Creates an FDARecordBuilder for this object type (this is used by createFDARecord)
        * @return the created builder
        *
        */
        public FDARecordBuilder createMetadataBuilder(IFDARecord aFDARecord)
        {
            return (new FDAEditControlBuilderBbImpl((IFDAEditControl)aFDARecord));
        }
	};

    ///// END building this object  ////////



	/** This constructor is used to create a wrapped version of this object.
	* @param aBB the containing buffer the data.  This ByteBuffer should be at position
	* 0 aligned to the start of the MDO.
	*/
   	private FDAEditControlBbImpl(final ByteBuffer aBB)
   	{
   		super(aBB);
   	}


	private FDAEditControlBbImpl(final ByteBuffer aBB, IFDAEditControl anEditControl)
	{
		super(aBB, anEditControl);
	}

	/**
	 * Assigned only in setUpCGOverrride. Every accessor below dereferences it, so they assume that
	 * setup has already run.
	 */
	private FDACGOverrideBbImpl cgOverride;

	/**
	 * Returns the shared control base class rather than this subclass, as the grid and hyper
	 * button controls also do.
	 */
	public Class getMainWrapperClass()
	{
		return FDAControlBbImpl.class;
	}

	protected void setUpCGOverrride()
	{
		ByteBuffer bb = getSpecData();

        // Picks the edit-specific override layout, which getEditCGOverrides in the accessors below
        // reads through.
        cgOverride = new FDACGOverrideBbImpl(bb, FDACGOverrideBbImpl.CGOVerrideEditBbImpl.class);
		setCGOverrride(cgOverride);

	}

	public UnsignedInt getAssocDescId()
	{
			return cgOverride.getEditCGOverrides().getObjectAssocDescId();
	}

	public void setAssocDescId(UnsignedInt anUnsignedInt)
	{
			cgOverride.getEditCGOverrides().setObjectAssocDescId(anUnsignedInt);
	}
	public CompareStyle getCompareStyle()
	{
		// The compare style is stored as a number and mapped back to the enum on each read.
		return CompareStyle.getEnumFromNum(cgOverride.getEditCGOverrides().getCompareStyle());
	}
	public void setCompareStyle(CompareStyle aCS)
	{
		UnsignedByte compareStyle;
		// A null style is stored as zero rather than rejected.
		if (aCS != null)
		{
			compareStyle = new UnsignedByte(aCS.toShort());
		}
		else
		{
			compareStyle = UnsignedByte.ZERO_VALUE;
		}
		cgOverride.getEditCGOverrides().setCompareStyle(compareStyle);
	}




}
