package com.drarirex.pt.e1.metadata.cstructAccess.fda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.factory.fda.FDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.fda.IFDAGridControl;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;
import com.drarirex.pt.e1.base.metadata.types.DataTypeUtilities;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;

import java.nio.ByteBuffer;

/**
 *  This class implements the IFDAGridControl interface for the C structure based BinaryBufferImpl form of MDOs.
 */
public class FDAGridControlBbImpl extends FDAControlBbImpl implements IFDAGridControl
{
	// E1Logger
    private static final E1Logger sE1Logger = JdeLog.getE1Logger(FDAGridControlBbImpl.class.getName());

	/** Builds this object (this is used by wrap and create).
	*/
	static final IFDABbImplFactory myFactory = new FDAInternalControlFactory()
	{
		public IFDARecord wrapFDARecordBbImpl(final ByteBuffer aBB)
		{
			return new FDAGridControlBbImpl(aBB);
		}


		public IFDARecord createFDARecordBbImpl(final ByteBuffer aBB, IFDARecord aFDARecord)
		{
           	// The cast throws ClassCastException if the record passed in is not an
           	// IFDAGridControl.
           	return new FDAGridControlBbImpl(aBB,(IFDAGridControl)aFDARecord);
		}

        /** Creates an FDARecordBuilder for this object type (this is used by createFDARecord)
        * @return the created builder
        *
        */
        public FDARecordBuilder createMetadataBuilder(IFDARecord aFDARecord)
        {
            return (new FDAGridControlBuilderBbImpl((IFDAGridControl)aFDARecord));
        }

	};

    ///// END building this object  ////////


	/** This constructor is used to create a wrapped version of this object.
	* @param aBB the containing buffer the data.  This ByteBuffer should be at position
	* 0 aligned to the start of the MDO.
	*/
   	private FDAGridControlBbImpl(final ByteBuffer aBB)
   	{
   		super(aBB);
   	}

	
	private FDAGridControlBbImpl(final ByteBuffer aBB, IFDAGridControl aGridControl)
	{
		super(aBB, aGridControl);
	}

	private FDACGOverrideBbImpl cgOverride;
	/**
	 * Both fields are assigned only by the setUp methods below, and the accessors assume those
	 * have already run.
	 */
	private FDAControlBbImpl.UUnionMember_GridControl gridControlData;

	public Class getMainWrapperClass()
	{
		return FDAControlBbImpl.class;
	}


    /**
     * The grid data is read from the union, so the member is created first and then registered as
     * the active union member.
     */
    protected void setUpUUnion()
    {
	    ByteBuffer bb = getSpecData();

		gridControlData = new UUnionMember_GridControl(bb);
		this.setActiveUUnionMember(gridControlData);

    }

	protected void setUpCGOverrride()
	{
		ByteBuffer bb = getSpecData();

        // Picks the grid-specific override layout, which getGridCGOverrides in the accessors reads
        // through.
        cgOverride = new FDACGOverrideBbImpl(bb, FDACGOverrideBbImpl.CGOVerrideGridBbImpl.class);
		setCGOverrride(cgOverride);

	}

    
	public short getNumberJoinColumns()
	{
			// The join column count lives in the override block, not in the union data.
			return cgOverride.getGridCGOverrides().getNumberOfJoinColumns();
	}

	public void setNumberJoinColumns(short aValue)
	{
		cgOverride.getGridCGOverrides().setNumberOfJoinColumns(aValue);
	}

	public NID getBusinessViewName()
	{
		// The business view name is read from the union member, not from a field of this class.
		return gridControlData.getBusinessViewName();
	}

	public void setBusinessViewName(NID aBusinessViewName)
	{
		gridControlData.setBusinessViewName(aBusinessViewName);
	}

	public UnsignedShort getHTMLGridRowCount()
	{
		// The row count field comes from the base class and is wrapped in a new UnsignedShort on
		// each read.
		return new UnsignedShort(getRowCountField().getValue());
	}


  	public void setHTMLGridRowCount(UnsignedShort aRowCount)
   {
	  	// Passes the value through DataTypeUtilities without a null check.
	  	getRowCountField().setValue(DataTypeUtilities.unsignedShortToInt(aRowCount));
   }


   public UnsignedInt getAlternateGridFormatTextId() 
   {
	   return new UnsignedInt(getAltGridFormatTextIDField().getValue());
   }


	public void setAlternateGridFormatTextId(UnsignedInt anID)
   {
	  	getAltGridFormatTextIDField().setValue(DataTypeUtilities.unsignedIntToLong(anID));
   }


}
