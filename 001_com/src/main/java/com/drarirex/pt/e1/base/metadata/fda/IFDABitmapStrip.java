/*
 * Record contract for a bitmap strip: an id, a file name held as a fixed-length string, and the
 * number of images it contains.
 */
package com.drarirex.pt.e1.base.metadata.fda;

import com.drarirex.pt.e1.base.metadata.types.FixedLengthString;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;

public interface IFDABitmapStrip extends IFDARecord
{

    /**
     * Fixed-length string type for the strip's file name, so values are bounded by the
     * 30-character limit below.
     */
    final static class BMPName extends FixedLengthString
    {
        public static final int MAX_LENGTH = 30; // maxlength is 30 chars
        /**
         * Shared empty name instance, usable wherever a strip has no file name.
         */
        public static final BMPName EMPTY_STRING = new BMPName("");
        public BMPName(String value) { super(MAX_LENGTH,value); }
    }
    
    /**
     * Interface constants, so every implementation sees the same fixed per-image size of 16 by 15
     * pixels.
     */
    final static int ImageWidth = 16; // images are 16 pixels wide in the bitmap
    final static int ImageHeight = 15;// images are 15 pixels high
	
	UnsignedShort getBitmapStripId();
	void setBitmapStripId(UnsignedShort value);
	
	BMPName getBitmapStripFileName();
	void setBitmapStripFileName(BMPName value);
	
	short getImageCount();
	void setImageCount(short value);
	
}
