package com.drarirex.pt.e1.metadata.cstructAccess.fda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.factory.fda.FDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.fda.IFDAHyperButtonControl;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;

import java.nio.ByteBuffer;

/**
 * Title:  E1 Developer Toolkit 
 * Description:   This class implements the IFDAHyperButtonControl interface for the C structure based BinaryBufferImpl form of MDOs.
 */
public class FDAHyperButtonControlBbImpl extends FDAControlBbImpl implements IFDAHyperButtonControl
{
	// E1Logger
    private static final E1Logger sE1Logger = JdeLog.getE1Logger(FDAHyperButtonControlBbImpl.class.getName());

	/** Builds this object (this is used by wrap and create).
	*/
	static final IFDABbImplFactory myFactory = new FDAInternalControlFactory()
	{
		public IFDARecord wrapFDARecordBbImpl(final ByteBuffer aBB)
		{
			return new FDAHyperButtonControlBbImpl(aBB);
		}


		public IFDARecord createFDARecordBbImpl(final ByteBuffer aBB, IFDARecord aFDARecord)
		{
           	// The cast throws ClassCastException if the record passed in is not an
           	// IFDAHyperButtonControl.
           	return new FDAHyperButtonControlBbImpl(aBB,(IFDAHyperButtonControl)aFDARecord);
		}

        /** Creates an FDARecordBuilder for this object type (this is used by createFDARecord)
        * @return the created builder
        *
        */
        public FDARecordBuilder createMetadataBuilder(IFDARecord aFDARecord)
        {
            return (new FDAHyperButtonControlBuilderBbImpl((IFDAHyperButtonControl)aFDARecord));
        }

	};

    ///// END building this object  ////////


	/** This constructor is used to create a wrapped version of this object.
	* @param aBB the containing buffer the data.  This ByteBuffer should be at position
	* 0 aligned to the start of the MDO.
	*/
   	private FDAHyperButtonControlBbImpl(final ByteBuffer aBB)
   	{
   		super(aBB);
   	}


	private FDAHyperButtonControlBbImpl(final ByteBuffer aBB, IFDAHyperButtonControl aHyperButtonControl)
	{
		super(aBB,aHyperButtonControl);
	}     

	/**
	 * Assigned only in setUpUUnion. Both accessors dereference it, so they assume that setup has
	 * already run.
	 */
	private UUnionMember_HyperButton hyperButtonData;

	/**
	 * Returns the shared control base class rather than this subclass.
	 */
	public Class getMainWrapperClass()
	{
		return FDAControlBbImpl.class;
	}


    /**
     * Only the union is set up here. Unlike the edit and grid controls, this class does not
     * override setUpCGOverrride.
     */
    protected void setUpUUnion()
    {
	    ByteBuffer bb = getSpecData();

		hyperButtonData = new UUnionMember_HyperButton(bb);
		// The member is registered as the active union member only after it has been created over
		// the spec data.
		this.setActiveUUnionMember(hyperButtonData);

    }

	public UnsignedShort getNextEvent()
	{
		// The next event is held in the union member, not in a field of this class.
		return hyperButtonData.getNextEvent();
	}


	public void setNextEvent(UnsignedShort aNextEvent)
	{
		hyperButtonData.setNextEvent(aNextEvent);
	}


}
