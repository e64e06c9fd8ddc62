package com.drarirex.pt.e1.metadata.cstructAccess.smarttemplate;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.factory.smarttemplate.ISmartTemplateBuilder;
import com.drarirex.pt.e1.base.metadata.smarttemplate.ISmartTemplateDetail;
import com.drarirex.pt.e1.base.metadata.smarttemplate.ISmartTemplateHeader;
import com.drarirex.pt.e1.metadata.serializer.ByteBufferAccess;

import java.util.Iterator;

/**
 * The SmartTemplateBuilderBbImpl is an implementation of {@link ISmartTemplateBuilder} to build byte buffer based
 * smart template metadata.
 * 
 */
public class SmartTemplateBuilderBbImpl implements ISmartTemplateBuilder
{
	/**
	 * The actual instance of <code>SmartTemplateHeaderBbImpl</code> being constructed.
	 */
	private SmartTemplateHeaderBbImpl smrttmplSpecObj;
	
	/**
	 * The logger used for messaging by this class.
	 */
	private static final E1Logger sE1Logger = JdeLog.getE1Logger(SmartTemplateBuilderBbImpl.class.getName());

	/**
	 * The {@link ByteBufferAccess} to use in construction of the smart template object header.
	 */
	private ByteBufferAccess bufferAccess;

	/**
	 * <code>Iterator</code> over the {@link ISmartTemplateDetail} objects of the header being built.
	 */
	private Iterator iterator;

	/**
	 * Creates a part of byte buffer based implementation of the <code>SmartTemplateBuilder</code> interface.
	 * 
	 * @param dataAceess
	 *            The {@link ByteBufferAccess} to be used when constructing the <code>SmartTemplateBuilderBb</code>
	 *            object.
	 */
	public SmartTemplateBuilderBbImpl(ByteBufferAccess dataAceess)
	{
		this.bufferAccess = dataAceess;
	}

	/**
	 * {@inheritDoc}
	 */
	public ISmartTemplateHeader buildHeader(ISmartTemplateHeader source)
	{
		if (sE1Logger.isDebug())
			sE1Logger.debug(JdeLogComponent.METADATA, "buildHeader() called.", null, null, null);
		// The detail count is narrowed to short, so counts above 32767 wrap. The new header
		// already holds that many details, ready to be filled.
		smrttmplSpecObj = new SmartTemplateHeaderBbImpl(bufferAccess, (short) (source.getSmartTemplateDetail().size()));
		// buildDetail hands out the header's details in order. buildHeader must run first, or the
		// iterator is null.
		iterator = smrttmplSpecObj.getSmartTemplateDetail().iterator();
		return smrttmplSpecObj;
	}

	/**
	 * {@inheritDoc}
	 */
	public ISmartTemplateDetail buildDetail()
	{
		if (sE1Logger.isDebug())
			sE1Logger.debug(JdeLogComponent.METADATA, "buildDetail() called.", null, null, null);
		// Each call returns the next detail. Once all have been handed out, it logs at severe
		// level and returns null instead of throwing.
		if (iterator.hasNext())
		{
			return (ISmartTemplateDetail) iterator.next();
		}
		else
		{
			sE1Logger.severe(JdeLogComponent.METADATA, "Iteration at end.  Returning null.", null, null, null);
			return null;
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public IMetaDataObject fetchResult()
	{
		if (sE1Logger.isDebug())
			sE1Logger.debug(JdeLogComponent.METADATA, "fetchResult() called.", null, null, null);
		// Null until buildHeader has been called.
		return smrttmplSpecObj;
	}
}
