/*
 * Compresses a short XML string as raw deflate data, with no zlib header or checksum, and reads it
 * back one byte at a time through GZIPInflaterInputStream with a headerless Inflater, expecting
 * the same text.
 */
package com.drarirex.pt.e1.metadata.common.utilities;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;

import org.junit.Test;

/**
 * Spec blobs are stored as raw deflate data (no zlib header) and read back through this stream.
 */
public class GZIPInflaterInputStreamTest
{
	@Test
	public void readsRawDeflateDataToTheEnd() throws Exception
	{
		String xml = "<spec><name>F0101</name></spec>";
		ByteArrayOutputStream compressed = new ByteArrayOutputStream();
		// Passing nowrap as true drops the zlib header and checksum, so the Inflater below must
		// also use nowrap true.
		DeflaterOutputStream out = new DeflaterOutputStream(compressed, new Deflater(Deflater.DEFAULT_COMPRESSION, true));
		out.write(xml.getBytes("UTF-8"));
		// Closing writes the final deflate block.
		out.close();

		Inflater inflater = new Inflater(true);
		InputStream in = new GZIPInflaterInputStream(new ByteArrayInputStream(compressed.toByteArray()), inflater);
		ByteArrayOutputStream result = new ByteArrayOutputStream();
		for (int b = in.read(); b != -1; b = in.read())
		{
			result.write(b);
		}
		inflater.end();
		assertEquals(xml, result.toString("UTF-8"));
	}
}
