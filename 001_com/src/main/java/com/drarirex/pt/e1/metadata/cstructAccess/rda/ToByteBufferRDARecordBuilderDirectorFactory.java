package com.drarirex.pt.e1.metadata.cstructAccess.rda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.exception.RecordTypeNotSupportedException;
import com.drarirex.pt.e1.base.metadata.factory.rda.RDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.factory.rda.RDARecordBuilderDirectorFactory;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;

/**
 * A <code>RDARecordBuilderDirectorFactory</code> implementation that creates <code>RDARecordBuilder</code> objects that
 * construct their records in the {@link IRDARecord IRDARecord} target object that is the compositor for the records
 * being built.
 */
public class ToByteBufferRDARecordBuilderDirectorFactory extends RDARecordBuilderDirectorFactory
{
	/** Logger for this class */
	private static final E1Logger sE1Logger = JdeLog.getE1Logger(ToByteBufferRDARecordBuilderDirectorFactory.class.getName());
	
	/** The <code>IRDARecord</code> object containing the <code>ByteBuffer</code> used during construction */
	private IRDARecord mTarget;
	
	/**
	 * Runs once, when the class loads, and logs which record types the byte buffer factories
	 * support.
	 */
	static
	{
		// Log the record types supported by the byte buffer factories
		logSupportedRDARecordTypes(RDARecordBbFactory.getFactories(), sE1Logger);
	}

	/**
	 * Creates a new instance.
	 */
	public ToByteBufferRDARecordBuilderDirectorFactory()
	{
		super();
	}

	/**
	 * {@inheritDoc}
	 * 
	 */
	public RDARecordBuilder createRDARecordBuilder(IRDARecord.RDARecordType RDARecordType)
	{
		try
		{
			// Builders receive mTarget as it is; it stays null until setTargetRDARecord has been
			// called.
			return RDARecordBbFactory.getFactory(RDARecordType)
					.createMetadataBuilder(mTarget);
		}
		catch(RecordTypeNotSupportedException rtnse)
		{
			// The checked exception is logged and turned into an unchecked
			// IllegalArgumentException, so callers of this interface method need not declare it.
			String msg = "The RDA record type, " + RDARecordType + ", has no supported factory.";
			sE1Logger.severe(JdeLogComponent.METADATA, msg, null, null, rtnse);
			// Nothing left but to report that expectations have been exceeded
			throw new IllegalArgumentException(msg);
		}
	}

	/**
	 * Sets the target <code>IRDARecord</code> in which the builders created by this factory construct additional
	 * <code>IRDARecord</code> objects.
	 * 
	 * @param tgt
	 *            the <code>IRDARecord</code> from which to reference a ByteBuffer to use in construction
	 */
	public void setTargetRDARecord(IRDARecord tgt)
	{
		// Null is rejected, so every builder created after this call gets a target record.
		if (null == tgt)
		{
			throw new NullPointerException("tgt");
		}
		mTarget = tgt;
	}
}
