package com.drarirex.pt.e1.metadata.castorAccess.fda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.fda.FDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.fda.IFDAControl;
import com.drarirex.pt.e1.base.metadata.fda.IFDAHyperButtonControl;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.generated.FDAHyperButtonControl;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

import java.io.Reader;

/**
 * Implementation of the Castor specific IFDAHyperButtonControl.
 */
public class FDAHyperButtonControlCbImpl extends FDAControlCbImpl implements IFDAHyperButtonControl, ICastorWrapper
{
	/**
	 * This factory creates the builder for hyper button control records.
	 */
	public static final ICastorFDARecordFactory myFactory = new ICastorFDARecordFactory()
	{
		public FDARecordBuilder createMetadataBuilder(IFDARecord theControl)
		{
			// The record argument is not used; every call returns a new hyper button builder.
			return new FDAHyperButtonControlBuilderCbImpl();		
		}
	};

	private static final E1Logger sE1Logger = JdeLog.getE1Logger(FDAHyperButtonControlCbImpl.class.getName());

	/**
	 * Constructs a default {@link IFDAHyperButtonControl} record.
	 */
	public FDAHyperButtonControlCbImpl()
	{
		//The control type is fixed for this class, so it is not stored
		this(new FDAHyperButtonControl());
		// The stored type is cleared after the wrapping constructor runs. XML written from a new
		// record therefore has no control type attribute.
		getHyperButtonControl().setControlType(null);

		if (sE1Logger.isDebug())
			sE1Logger.debug(JdeLogComponent.METADATA, "FDAHyperButtonControlCbImpl called", null, null, null);
	}

	/**
	 * Creates an {@link IFDAHyperButtonControl} record from the provided reader object.
	 * 
	 * @param reader
	 *                   a reader containing the record XML definition
	 * 
	 * @throws SerializationException
	 */
	public FDAHyperButtonControlCbImpl(Reader reader)
	throws SerializationException
	{
		// This is logged before unmarshalling, so the message appears even when unmarshal throws.
		if (sE1Logger.isDebug())
			sE1Logger.debug(JdeLogComponent.METADATA, "FDAHyperButtonControlCbImpl(Reader) called", null, null, null);

		unmarshal(reader);
	}

	/**
	 * Creates an {@link IFDAHyperButtonControl} record from the provided FDAHyperButtonControl object.
	 * 
	 * @param theHyperButtonControl
	 *                                  a HyperButtonControl object to be encapsulated
	 */
	public FDAHyperButtonControlCbImpl(FDAHyperButtonControl theHyperButtonControl)
	{
		super(theHyperButtonControl);

		if (sE1Logger.isDebug())
			sE1Logger.debug(JdeLogComponent.METADATA, "new FDAHyperControlCbImpl(FDAHyperButtonControl)", null, null, null);
	}

	/**
	 * Returns the internal FDAHyperButtonControl
	 */
	private FDAHyperButtonControl getHyperButtonControl()
	{
		return (FDAHyperButtonControl) getCastorObject();
	}

	public String toString()
	{
		return ReflectionBasedToStringHelper.toString("IFDAHyperButtonControl", this);
	}


	protected Class getClassToUnmarshall()
	{
		return FDAHyperButtonControl.class;
	}

	public IFDAControl.FDAControlTypes getControlType()
	{
		// The result is always HYPERBUTTON, whatever control type the wrapped XML object holds.
		return IFDAControl.FDAControlTypes.HYPERBUTTON; 
	}

	/**
	 * The setControlType method is not supported on this control type.  The 
	 * control type is fixed to HYPERBUTTON.
	 */
	public void setControlType(IFDAControl.FDAControlTypes def)
	{
		// Any other type is silently ignored, with no exception. It is only noted when debug
		// logging is on, so callers cannot detect the refusal.
		if(def != getControlType() && sE1Logger.isDebug())
		{
			StringBuffer msg = new StringBuffer(286);
			msg.append("Control type not changed to ");
			msg.append(def);
			msg.append(".  This object has the fixed control type: ");
			msg.append(getControlType());

			sE1Logger.debug(JdeLogComponent.METADATA, msg.toString(), null, null, null);
		}
	}

	public UnsignedShort getNextEvent()
	{
		return new UnsignedShort(getHyperButtonControl().getNextEvent());
	}

	/**
	 * UnsignedShort parameters must be converted to the corresponding primitive data type
	 * when storing in the HyperButtonControl.  If nextEvent is set to
	 * null, an IllegalArgumentException is thrown.
	 */
	public void setNextEvent(UnsignedShort nextEvent)
	{
		// Unlike the zero-deleting setters of other controls, null is rejected here. A zero is
		// stored as given.
		if(null != nextEvent)
			getHyperButtonControl().setNextEvent(nextEvent.toInt());
		else
			throw new IllegalArgumentException("Next event id should not be null");
	}

}
