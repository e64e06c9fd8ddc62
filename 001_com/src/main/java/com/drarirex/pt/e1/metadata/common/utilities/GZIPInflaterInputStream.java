package com.drarirex.pt.e1.metadata.common.utilities;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

/**
 * An InflaterInputStream for raw deflate data, read through an Inflater created with nowrap
 * true. Such an Inflater needs one extra "dummy" byte after the compressed data before it
 * reports the end of the stream, as GZIPInputStream supplies; this stream hands it that byte
 * when the underlying input is exhausted, instead of failing with an EOFException. The Inflater
 * belongs to the caller, which ends it.
 */
public class GZIPInflaterInputStream extends InflaterInputStream
{
	private boolean dummyByteSupplied = false;

	public GZIPInflaterInputStream(InputStream in, Inflater inflater)
	{
		super(in, inflater);
	}

	protected void fill() throws IOException
	{
		// len is the number of bytes read into the inherited buf, or -1 once the input is
		// exhausted.
		len = in.read(buf, 0, buf.length);
		if (len == -1)
		{
			// Only one dummy byte is ever given; a second exhausted read means the compressed data
			// really ended early.
			if (dummyByteSupplied)
			{
				throw new java.io.EOFException("Unexpected end of compressed spec input stream");
			}
			dummyByteSupplied = true;
			// A single zero byte is enough for the Inflater to finish.
			buf[0] = 0;
			len = 1;
		}
		inf.setInput(buf, 0, len);
	}
}
