/*
 * Supplies the table conversion builder interface from a TCHeaderBbImpl that already holds every
 * column, table, format, input table, output table and property. Nothing is assembled: each
 * get*Builder call returns one reused sub-builder whose iterator is reset to the header's matching
 * collection, and callers then pull items in order. The add* methods do nothing.
 * buildTCOutputTable hands out the header's output tables one per call, using an iterator created
 * once in the constructor.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.tableConversion;

import com.drarirex.pt.e1.base.metadata.factory.rda.RDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.factory.tableConversion.ITCBuilder;
import com.drarirex.pt.e1.base.metadata.factory.tableConversion.ITCColumnBuilder;
import com.drarirex.pt.e1.base.metadata.factory.tableConversion.ITCFormatBuilder;
import com.drarirex.pt.e1.base.metadata.factory.tableConversion.ITCInputTableBuilder;
import com.drarirex.pt.e1.base.metadata.factory.tableConversion.ITCPropertyBuilder;
import com.drarirex.pt.e1.base.metadata.factory.tableConversion.ITCTableBuilder;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCColumn;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCFormat;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCInputTable;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCOutputTable;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCProperty;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCTable;

import java.util.Iterator;

public class TCBuilderBbImpl extends RDARecordBuilder implements ITCBuilder {
	/**
	 * Sub-builders are created once and reused; each getter only swaps in a new iterator, so two
	 * callers sharing a sub-builder disturb each other's position.
	 */
	private TCColumnBuilderBbImpl colBuilder = new TCColumnBuilderBbImpl();
	private TCFormatBuilderBbImpl formatBuilder = new TCFormatBuilderBbImpl();
	private TCTableBuilderBbImpl tableBuilder = new TCTableBuilderBbImpl();
	private TCInputTableBuilderBbImpl inputTableBuilder =
		new TCInputTableBuilderBbImpl();
	private TCPropertyBuilderBbImpl propertyBuilder =
		new TCPropertyBuilderBbImpl();
	/**
	 * Unlike the sub-builder iterators, this one is never reset, so output tables are handed out
	 * only once per builder instance.
	 */
	private Iterator outputTableItr;

	/**
	 * Create a new <code>TCBuilderBbImpl</code> instance.
	 * @param pTCHeading
	 */
	public TCBuilderBbImpl(TCHeaderBbImpl pTCHeading) {
		super();
		// The header must be registered first, because getTCHeader reads it back through
		// fetchResult on the next line.
		setRDARecord(pTCHeading);
		outputTableItr = getTCHeader().getOutputTables().iterator();
	}

	public IRDARecord buildRDARecord() {
		return fetchResult();
	}

	private TCHeaderBbImpl getTCHeader() {
		// The record set in the constructor is always a TCHeaderBbImpl, so this cast holds.
		return (TCHeaderBbImpl) fetchResult();
	}

	public ITCColumnBuilder getColumnBuilder() {
		// Each call restarts iteration from the first data column.
		colBuilder.setIterator(getTCHeader().getDataColumns().iterator());
		return colBuilder;
	}

	public void addColumn(ITCColumn pColumn) {
	}

	public ITCTableBuilder getTableBuilder() {
		tableBuilder.setIterator(getTCHeader().getTables().iterator());
		return tableBuilder;
	}

	public void addTable(ITCTable pTable) {
	}

	public ITCFormatBuilder getFormatBuilder() {
		formatBuilder.setIterator(getTCHeader().getTableFormats().iterator());
		return formatBuilder;
	}

	public void addFormat(ITCFormat pFormat) {
	}

	public ITCInputTableBuilder getInputTableBuilder() {
		inputTableBuilder.setIterator(getTCHeader().getInputTables().iterator());
		return inputTableBuilder;
	}

	public void addInputTable(ITCInputTable pTable) {
	}

	public ITCOutputTable buildTCOutputTable(ITCTable pTable, int pFormatIndex) {
		// Both arguments are ignored; the next stored output table is returned, and a call after
		// the last one throws NoSuchElementException.
		return (ITCOutputTable) outputTableItr.next();
	}

	public ITCPropertyBuilder getPropertyBuilder() {
		propertyBuilder.setIterator(getTCHeader().getProperties().iterator());
		return propertyBuilder;
	}

	public void addProperty(ITCProperty pProperty) {
	}

}
