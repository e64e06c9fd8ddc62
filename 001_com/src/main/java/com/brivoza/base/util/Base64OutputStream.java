/*
 * Encodes each byte written through it as Base64 text on the wrapped stream, emitting characters
 * as soon as a byte's bits allow. flush() pads a partial 3-byte group with '=' and starts a new
 * group, so the last characters appear only after flush.
 */
package com.brivoza.base.util;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Base64OutputStream extends FilterOutputStream
{
	static int[] BaseTable = 
	{
		'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H',
		'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P',
		'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X',
		'Y', 'Z', 'a', 'b', 'c', 'd', 'e', 'f',
		'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n',
		'o', 'p', 'q', 'r', 's', 't', 'u', 'v',
		'w', 'x', 'y', 'z', '0', '1', '2', '3',
		'4', '5', '6', '7', '8', '9', '+', '/'
	};
	
	
	/**
	 * The position, 0 to 2, of the next byte in its 3-byte group. groupBytes holds that group's bytes.
	 */
	int cycle = 0;
	int[] groupBytes = new int[4];
	
	public Base64OutputStream(OutputStream out)
	{
		super(out);
	}

	public void flush()	throws IOException
	{
		switch(cycle)
		{
			case 0:
				break;
			// One leftover byte, e.g. 'M' (77): write already emitted 'T' from 77>>2 = 19, and
			// here 77<<4&0x30 = 16 gives 'Q', so the output is TQ==.
			case 1:
				super.write(BaseTable[groupBytes[0]<<4&0x30]);
				super.write('=');
				super.write('=');
				break;
			case 2:
				super.write(BaseTable[groupBytes[1]<<2&0x3c]);
				super.write('=');
				break;
			
		}
		super.flush();
		cycle = 0;
	}

	public void write(byte[] b)	throws IOException
	{
		for(int c=0; c<b.length; c++)
			write(b[c]);
	}
	
	public void write(byte[] b, int off, int len) throws IOException
	{
		for(int c=off; c<off+len; c++)
			write(b[c]);
	}
	
	public void write(int a) throws IOException
	{
		// Negative byte values such as -1 become 0..255 (here 255), so the shifts below see only
		// the byte's 8 bits.
		if(a<0)
			a+=256;
		
		groupBytes[cycle] = a;
		
		switch(cycle)
		{
			case 0:
				super.write(BaseTable[groupBytes[0]>>2&0x3f]);
				break;
			case 1:
				super.write(BaseTable[groupBytes[0]<<4&0x30 | groupBytes[1]>>4&0xf]);
				break;
			case 2:
				super.write(BaseTable[groupBytes[1]<<2&0x3c | groupBytes[2]>>6&0x03]);
				super.write(BaseTable[groupBytes[2]&0x3f]);
				break;
		}
		if(cycle==2)
			cycle=0;
		else
			cycle++;
	}
}
