/*
 * Holds a decimal value as a BigDecimal together with the edit code, flags, currency code,
 * currency decimals and precision read from a JdeInputStream, and writes any MathNumeric back out
 * in the same fixed layout through the static write method. Reading takes a 33-byte NUL-terminated
 * digit field, a sign byte, an edit code byte, shorts for decimal offset, size and flags, a 4-byte
 * currency code, then shorts for currency decimals and precision, and rebuilds a decimal string
 * from the digits and offset. write draws on toString, isNegative and the currency getters,
 * reduces the text to bare digits and records how many follow the point.
 */
package com.brivoza.system.lib;

import com.brivoza.base.datatypes.tagMathNumeric;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;

import java.io.IOException;
import java.math.BigDecimal;

/** MathNumeric backed by a BigDecimal.  Reads and writes the value in the
 * MathNumeric stream layout. */
public class MathNumericImpl implements MathNumeric {


    public static final BigDecimal BIG_DEC_ZERO = new BigDecimal(0);
    /**
     * Shared zero instance; toString recognises it by identity and returns "0" without formatting
     * it.
     */
    public static final MathNumericImpl MATH_NUM_ZERO = new MathNumericImpl(BIG_DEC_ZERO);
    /**
     * Instance whose value is null, so toString gives an empty string, isNegative gives false, and
     * write sends an all-zero digit field with decimal position and size 0.
     */
    public static final MathNumericImpl MATH_NUM_NULL = new MathNumericImpl((BigDecimal)null);

    private static E1Logger sE1Logger = JdeLog.getE1Logger(MathNumericImpl.class.getName());


    /**
     * Null only when built that way through the BigDecimal constructor; the stream readers fall
     * back to zero when the digits do not parse.
     */
    private BigDecimal value;
    private byte editCode;
    private short flags;
    private String currencyCode;
    private int currencyDecimals;
    private int precision;


    /**
     * Leaves the stream-read fields at their defaults: zero edit code, flags and decimals, and a
     * null currency code, which write sends as four zero bytes.
     */
    public  MathNumericImpl(BigDecimal bigDecimal) { value = bigDecimal; }

    public MathNumericImpl(com.brivoza.system.lib.JdeInputStream in) throws java.io.IOException {
        readMathNumeric(in);
    }

    public MathNumericImpl(com.brivoza.system.lib.JdeInputStream in, String javaEncoding) throws java.io.IOException {
        readMathNumeric(in, javaEncoding);
    }

    private void readMathNumeric(com.brivoza.system.lib.JdeInputStream in) throws java.io.IOException {
        // Reads all 33 bytes of the digit field but decodes only the first 32 with the platform
        // default charset; the digits end at the first NUL character.
        byte[] b = new byte[33];
        in.read(b, 0, 33);

        String sRes = new String(b, 0, 32);
        int npos = sRes.indexOf(0);
        if (npos >= 0)
            sRes = sRes.substring(0, npos);

        // obtain sign, only if it is an ASCII char.  Otherwise we call it non-negative
        int nSignByte = in.readByte();

        editCode = in.readByte();

        short nDecimalOffset = in.readShort();
        // The stored size is read only to keep the stream position in step and is then discarded;
        // the length comes from the digits themselves.
        in.readShort();  // size
        flags = in.readShort();

        b = new byte[4];
        in.read(b, 0, 4);
        // The currency code is a fixed 4-byte field cut at its first NUL, so "USD" followed by a
        // zero byte becomes "USD".
        currencyCode = new String(b);
        npos = currencyCode.indexOf(0);
        if (npos >= 0)
            currencyCode = currencyCode.substring(0, npos);

        currencyDecimals = in.readShort();
        precision = in.readShort();

        StringBuffer valueBuf = new StringBuffer(32);

        if (nSignByte == '-')   // anything else is positive.

        	valueBuf.append('-');

        // Left-pads with zeros so there are at least as many digits as the decimal offset; digits
        // "45" with offset 7 get five zeros, giving "0000045".
        for (int index = 0; index < ((int)nDecimalOffset - sRes.length()); index++) {
            valueBuf.append('0');   // pad with zeros in front
        }

        valueBuf.append(sRes);

        // index is the count of characters before the point; continuing the example, 7 - 7 = 0 so
        // "0." is prefixed, giving 0.0000045, while digits "12345" with offset 2 give index 3 and
        // "123.45".
        int index = valueBuf.length() - nDecimalOffset;
        if (index <= 0) {    // add leading zero before decimal
            valueBuf.insert(0, "0.");
            for (int x = 0; x < -index; x++)
                valueBuf.insert(2, '0');   // add x number of zeros after the decimal
        } else if (index > 0) {
            valueBuf.insert(index, '.');
        }
        // A digit field that does not parse as a number is logged and replaced by zero rather than
        // failing the read.
        try {
            value = new BigDecimal(valueBuf.toString());
        }catch (NumberFormatException nfe) {
            String sErrMsg = "Error: Invalid number inside MathNumeric [" + valueBuf.toString() + "]";
            sE1Logger.severe(JdeLogComponent.LIB, sErrMsg, null, null, null);
            System.err.println(sErrMsg);
            sE1Logger.severe(JdeLogComponent.LIB, "trying new java.math.BigDecimal(buf.toString())", null, null, nfe);
            value = new BigDecimal(0);
        }
    }

    // decodes the strings with the given encoding, or the platform default when null
    private void readMathNumeric(com.brivoza.system.lib.JdeInputStream in, String javaEncoding) throws java.io.IOException {
        // Same layout as the reader above, but each string field, including the single sign byte,
        // is decoded with javaEncoding when one is given.
        byte[] b = new byte[33];
        in.read(b, 0, 33);

        String sRes;
        if (javaEncoding == null) {
            sRes = new String(b, 0, 32);
        } else {
            sRes = new String(b, 0, 32, javaEncoding);
        }
        int npos = sRes.indexOf(0);
        if (npos >= 0)
            sRes = sRes.substring(0, npos);

        // obtain sign, only if it is an ASCII char.  Otherwise we call it non-negative
        b = new byte[1];
        in.read(b, 0, 1);

        String sSignByte;
        if (javaEncoding == null) {
            sSignByte = new String(b);
        } else {
            sSignByte = new String(b, javaEncoding);
        }

        // The sign is matched after decoding, so the byte must decode to exactly "-" in the chosen
        // charset.
        boolean bNegative = sSignByte.equals("-");

        editCode = in.readByte();

        short nDecimalOffset = in.readShort();
        in.readShort();  // size
        flags = in.readShort();

        b = new byte[4];
        in.read(b, 0, 4);
        if (javaEncoding == null) {
            currencyCode = new String(b);
        } else {
            currencyCode = new String(b, javaEncoding);
        }
        npos = currencyCode.indexOf(0);
        if (npos >= 0)
            currencyCode = currencyCode.substring(0, npos);

        currencyDecimals = in.readShort();
        precision = in.readShort();

        StringBuffer buf = new StringBuffer(32);

        // Without zero padding, digits "45" with offset 7 give index -5, so "0." is prefixed and
        // five zeros are inserted after it, giving "0.0000045".
        buf.append(sRes);

        int index = buf.length() - nDecimalOffset;
        if (index <= 0) {    // add leading zero before decimal
            buf.insert(0, "0.");
            for (int x = 0; x < -index; x++)
                buf.insert(2, '0');   // add x number of zeros after the decimal
        } else if (index > 0) {
        	buf.insert(index, '.');
        }
        // The minus is added after the point is placed so it does not shift the computed index.
        if (bNegative)
        	buf.insert(0, '-');
        try {
            value = new BigDecimal(buf.toString());
        }catch (NumberFormatException nfe) {
            String sErrMsg = "Error: Invalid number inside MathNumeric [" + buf.toString() + "]";
            sE1Logger.severe(JdeLogComponent.LIB, sErrMsg, null, null, nfe);
            System.err.println(sErrMsg);
            sE1Logger.severe(JdeLogComponent.LIB, "trying new java.math.BigDecimal(buf.toString())", null, null, nfe);
            value = new BigDecimal(0);
        }
    }

    /** Returns the Datatype as a BigDecimal */
    public BigDecimal asBigDecimal() { return value; }

    /** Converts the Datatype to a String */
    public String toString() {
        // A null value prints as the empty string, which write encodes as an empty digit field.
        if (value == null) {
            return "";
        } else if (this == MATH_NUM_ZERO) {
            return "0";
        }else {
            return tagMathNumeric.bigDecimalToString(value);
        }
    }

	/**
	 * Returns the currencyDecimals.
	 * @return int
	 */
	public int getCurrencyDecimals() {
		return currencyDecimals;
	}

	/**
	 * Sets the currencyDecimals.
	 * @param currencyDecimals The currencyDecimals to set
	 */
	public void setCurrencyDecimals(int currencyDecimals) {
		this.currencyDecimals = currencyDecimals;
	}

	/**
	 * Returns the currencyCode.
	 * @return String
	 */
	public String getCurrencyCode() {
		return currencyCode;
	}

	/**
	 * Sets the currencyCode.
	 * @param currencyCode The currencyCode to set
	 */
	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	public int getDecimalPosition() {
		// Reports the BigDecimal scale, so 123.45 gives 2; this needs a non-null value, unlike
		// isNegative, which treats null as non-negative.
		return value.scale();
	}

    public boolean isNegative() {
        if (value != null) {
            return value.signum() < 0;
        } else {
            return false;
        }
    }

    /**
     * Keeps only ASCII digits, so "-1,234" becomes "1234"; when every character is already a digit
     * the same string is returned without copying.
     */
    private static String stripNonNumeric(String s) {

        int nLength = s.length();
        int nFirstNonDigit = 0;

        //
        // Scan left to right for the first non-digit character.
        //

        while (nFirstNonDigit < nLength) {
            char c = s.charAt(nFirstNonDigit);
            if (c < '0' || c > '9') {
                break;
            }
            nFirstNonDigit++;
        }

        // Compacts the digits inside a char copy; nCur never passes i, so each slot it overwrites
        // has already been read.
        if (nFirstNonDigit < nLength) {
            char[] c = new char[nLength];
            s.getChars(0, nLength, c, 0);

            int nCur = 0;
            for (int i = 0; i < nLength; i++) {
                if (c[i] >= '0' && c[i] <= '9') {
                    c[nCur++] = c[i];
                }
            }

            return new String(c, 0, nCur);
        } else {
            return s;
        }
    }

	/**
	 * writes out a MathNumeric that is appropriate for sending to the server.
	 */
	public static void write(JdeOutputStream jdeOut, MathNumeric jdeType) throws IOException {
		// The sign comes from isNegative and is written as its own byte, since stripNonNumeric
		// drops any minus sign from the text.
		boolean bNegative = jdeType.isNegative();

		String s = jdeType.toString();
		String sSuffix = null;
        int nSuffixLength = 0;

        String sFiltered;

        if (s.length() == 0) {
            sFiltered = s;
        } else {

            int nReal = s.indexOf('.');

            String sLeft;
            if (nReal != -1) {
                sLeft = stripNonNumeric(s.substring(0, nReal));
                // A lone "0" before the point is dropped so fractions carry no leading zero: "0.5"
                // becomes digits "5" with decimal position 1.
                if (sLeft != null && sLeft.equals("0"))  
                	sLeft = "";
                int nLeftSize = sLeft.length();

                sSuffix = s.substring(nReal + 1, s.length());

                // The fraction is cut so integer and fraction digits together fit in 32; with 30
                // integer digits at most 2 fraction digits remain.
                if (sSuffix.length() > 32 - nLeftSize) {
                    sSuffix = sSuffix.substring(0, 32 - nLeftSize);
                }
                
            } else {
            	
                sLeft = stripNonNumeric(s);
            }
            if (sSuffix == null) {
            	
                sFiltered = sLeft;
            } else {
            	
                // For "123.45" this gives sLeft "123", sSuffix "45", digits "12345" and decimal
                // position 2, which the readers turn back into 123.45.
                nSuffixLength = sSuffix.length();
                sFiltered = sLeft + sSuffix;
            }
        }

        if (sFiltered.length() > 32) {
        	
        	System.err.println("MathNumeric string too long dump start");
        	System.err.println("MathNumeric value: "+jdeType.toString());
        	Thread.dumpStack();
        	System.err.println("MathNumeric string too long dump end");
        	
            throw new NumberFormatException("MathNumeric string value too long. Value:["+sFiltered+ "]");                    
        }

        // Digits are encoded with the platform default charset and padded with zero bytes to 33,
        // the field width the readers consume; "12345" gets 28 zero bytes.
        byte[] bytes = sFiltered.getBytes();
        int len = bytes.length;
        jdeOut.write(bytes, 0, len);
        for (int i = 33 - len; i > 0; i--) {
        	
            jdeOut.writeByte((byte)0);
        }

        // The header follows the readers' order: sign, edit code, decimal position, size, flags,
        // currency, currency decimals and precision, with edit code, flags and precision always
        // sent as zero.
        jdeOut.writeByte(bNegative ? (byte) '-' : 0);
        jdeOut.writeByte((byte) 0);	// edit code

        jdeOut.writeShort(nSuffixLength); // decimal position
        jdeOut.writeShort(sFiltered.length());
        jdeOut.writeShort(0);   // flags


        String sCurrency = jdeType.getCurrencyCode();
        if (sCurrency == null) {
            sCurrency = "";
        }
        bytes = sCurrency.getBytes();
        len = bytes.length;

        jdeOut.write(bytes, 0, len);

        // Pads the currency code to its fixed 4 bytes, so "USD" gets one zero byte.
        for (int i = 4 - len; --i >= 0;) {
            jdeOut.writeByte((byte)0);
        }
        // currency decimals
        jdeOut.writeShort(jdeType.getCurrencyDecimals());
        jdeOut.writeShort(0); // precision
    }

}
