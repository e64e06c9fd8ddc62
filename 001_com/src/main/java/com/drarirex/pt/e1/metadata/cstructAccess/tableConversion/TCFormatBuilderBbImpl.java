/*
 * Hands out table-conversion formats that are already laid out in a buffer, one per buildTCFormat
 * call, taken in order from the iterator given to setIterator. The format handed out last is the
 * current one, and getPropertyBuilder, createHeaderBuilder and fetchResult all work on it. So
 * setIterator and then buildTCFormat must be called before any of them.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.tableConversion;

import com.drarirex.pt.e1.base.metadata.factory.ICriteriaHeaderBuilder;
import com.drarirex.pt.e1.base.metadata.factory.tableConversion.ITCFormatBuilder;
import com.drarirex.pt.e1.base.metadata.factory.tableConversion.ITCPropertyBuilder;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCFormat;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCProperty;
import com.drarirex.pt.e1.metadata.cstructAccess.CriteriaHeaderBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.CriteriaHeaderBuilderBbImpl;

import java.util.Iterator;

/**
 * Hands out format objects that already exist, taken from an iterator, instead of constructing
 * them.
 */
class TCFormatBuilderBbImpl implements ITCFormatBuilder
{
	private TCFormatBbImpl formatImpl;

	private Iterator myItr;

	private TCPropertyBuilderBbImpl propBuilder = new TCPropertyBuilderBbImpl();

	public void setIterator(Iterator aFormatItr)
	{
		myItr = aFormatItr;
	}

	public ITCFormat buildTCFormat()
	{
		// Each call advances the shared iterator, so formats come out in iteration order. The cast
		// needs every element to be a TCFormatBbImpl.
		formatImpl = (TCFormatBbImpl) myItr.next();
		return formatImpl;
	}

	public ITCPropertyBuilder getPropertyBuilder()
	{
		// The single property builder is reused and restarted on the current format's properties
		// on each call, so calling this again begins again at the first property.
		propBuilder.setIterator(formatImpl.getProperties().iterator());
		return propBuilder;
	}

	/**
	 * Takes no action: the properties the caller fills are the format's own, handed out by
	 * getPropertyBuilder.
	 */
	public void addProperty(ITCProperty aProp)
	{
	}

	/**
	 * Wraps the format's existing criteria header.
	 */
	public ICriteriaHeaderBuilder createHeaderBuilder()
	{
		return new CriteriaHeaderBuilderBbImpl((CriteriaHeaderBbImpl) formatImpl.getCriteriaHeader());
	}

	public ITCFormat fetchResult()
	{
		return formatImpl;
	}
}
