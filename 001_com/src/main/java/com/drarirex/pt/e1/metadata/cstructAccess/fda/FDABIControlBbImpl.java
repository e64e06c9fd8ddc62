package com.drarirex.pt.e1.metadata.cstructAccess.fda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.factory.fda.FDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.fda.IFDABIControl;
import com.drarirex.pt.e1.base.metadata.fda.IFDAControl;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;
import com.drarirex.pt.e1.base.metadata.types.DataTypeUtilities;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

import java.nio.ByteBuffer;

/**
 *  Handles access to the FDABIControl record.
 *  
 */
public class FDABIControlBbImpl extends FDAControlBbImpl implements IFDABIControl
{
	private static final E1Logger sE1Logger = JdeLog
	.getE1Logger(FDABitmapControlBbImpl.class.getName());

    /** Static final short	for ALL True flags on page */
    private final static short ALL_CHECKED_FLAGS = 15;
    /** Static final short for ALL False flags on page */
    private final static short ALL_UNCHECKED_FLAGS = (short)0xf0;
	/**
	 *  Used by the wrapper to figure out what type of data record
	 *  it has.	 */
    static final IFDABbImplFactory myFactory = new FDAInternalControlFactory()
    {
     	public IFDARecord wrapFDARecordBbImpl(final ByteBuffer data)
        {
            return new FDABIControlBbImpl(data);
        }

       	public IFDARecord createFDARecordBbImpl(final ByteBuffer data, final IFDARecord aRecord)
        {
            return new FDABIControlBbImpl(data, (IFDABIControl)aRecord);
        }

		public FDARecordBuilder createMetadataBuilder( final IFDARecord aRecord )
		{
		    return new FDABIControlBuilderBbImpl( (IFDABIControl) aRecord);
		}

    };

    /**
     * CG override data for this control.
     */
    private FDACGOverrideBbImpl cgOverride;
    	
    /**
     *  Wraps the ByteBuffer.	 */
    private FDABIControlBbImpl(final ByteBuffer data)
    {
        super(data);
    }
	/**
	 * Initialize a new instance with data from another control.
	 * @param data
	 * @param aRecord
	 */
	
	private FDABIControlBbImpl(final ByteBuffer data, final IFDABIControl aRecord)
	{
		super(data, (IFDAControl) aRecord);
	}
    /**
     *  Gets the main wrapper class.
     *
     *  @return  Class    class of main object
     */
    public Class getMainWrapperClass()
    {
		// Returns the common control class, not this subclass.
		return FDAControlBbImpl.class;
    }

    /**
     *  This allows an FDAConotrol Object to set up the cg-override object.
     */
    protected void setUpCGOverrride()
    {
        ByteBuffer data = getSpecData();
        // This control uses the edit form of the CG override, built on the same spec buffer.
        cgOverride = new FDACGOverrideBbImpl(data, FDACGOverrideBbImpl.CGOVerrideEditBbImpl.class );
        setCGOverrride( cgOverride);
        
        
    }

    /**
     *  Gets the path text id.
     *
     */
	public UnsignedInt getPathTextID()
	{
		// The path text id is kept in the control value field inherited from FDAControlBbImpl;
		// getter and setter must use the same field.
		return new UnsignedInt(getControlValueField().getValue());
    }
    /**
     *  Sets the text id for the path
     *
     */
	public void setPathTextID(final UnsignedInt ui )
	{
	    getControlValueField().setValue(DataTypeUtilities.unsignedIntToLong(ui));
	}
	/**
	 * Sets the text id of the display title.
	 * @param uiTextID the display title text id
	 */
    public void setDispTitleTextID( UnsignedInt uiTextID)
    {
        // The display title text id reuses the alternate grid format text id field, which
        // getDispTitleTextID also reads.
        getAltGridFormatTextIDField().setValue(DataTypeUtilities.unsignedIntToLong(uiTextID));
    }
    /**
     * Gets the text id of the display title.
     * @return the display title text id
     */
    public UnsignedInt getDispTitleTextID()
    {
        return new UnsignedInt(getAltGridFormatTextIDField().getValue());
    }

}
