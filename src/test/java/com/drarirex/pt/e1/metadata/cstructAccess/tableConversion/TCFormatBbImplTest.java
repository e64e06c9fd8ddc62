/*
 * Makes a format template of two columns, sequences 1 and 2, both listed as buffer columns, and
 * writes it into a buffer sized by calcNeededBufferSize. It then adds the second column to the
 * written format and reads the format back from the same bytes.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.tableConversion;

import static org.junit.Assert.assertEquals;

import com.drarirex.pt.e1.base.metadata.tableConversion.ITCColumn;
import com.drarirex.pt.e1.metadata.castorAccess.tableConversion.TCColumnCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.tableConversion.TCFormatCbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.ByteBuffUtilities;

import java.nio.ByteBuffer;
import java.util.Arrays;

import org.junit.Test;

/**
 * A table conversion format is written to a buffer and read back with its buffer columns.
 */
public class TCFormatBbImplTest
{
	@Test
	public void storedFormatWithAFreeBufferColumnSlotLoads() throws Exception
	{
		TCColumnCbImpl first = new TCColumnCbImpl();
		first.setSequence(1);
		TCColumnCbImpl second = new TCColumnCbImpl();
		second.setSequence(2);
		TCFormatCbImpl template = new TCFormatCbImpl(Arrays.asList(first, second));
		template.addBufferColumnRef(first);
		template.addBufferColumnRef(second);

		ByteBuffer columnData = bufferOf(8192);
		// Both column wrappers share one buffer, and the same array goes to the writing and the
		// reading constructor.
		TCColumnBbImpl[] columns = { new TCColumnBbImpl(columnData, first), new TCColumnBbImpl(columnData, second) };
		ByteBuffer data = bufferOf(TCFormatBbImpl.calcNeededBufferSize(template, 0));
		new TCFormatBbImpl(data, template, columns).addBufferColumnRef(columns[1]);

		data.rewind();
		ITCColumn[] loaded = new TCFormatBbImpl(data, columns).getBufferColumns();
		// Only one buffer column is expected back, the one of sequence 2.
		assertEquals(1, loaded.length);
		assertEquals(2, loaded[0].getSequence());
	}

	private static ByteBuffer bufferOf(int capacity)
	{
		return ByteBuffUtilities.setByteOrder(ByteBuffer.allocate(capacity));
	}
}
