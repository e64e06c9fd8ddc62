/*
 * Converts between binary data and Base64 text using the 64-character alphabet below, with '='
 * padding. encodeBytes turns each group of three input bytes into four 6-bit alphabet indexes, and
 * decodeToBytes reverses this, four characters giving three bytes. The String and char[] overloads
 * only wrap these two, converting through the platform default charset. No state is kept between
 * calls, so the methods can be called in any order.
 */
package com.drarirex.pt.base64coding;

import java.util.Vector;

/**
 * Base64 encoding/decoding routines for String object type as well as the 
 * byte array type.
 */
public class Base64Coder 
{
    /**
     * A character's position in this string is its 6-bit value: 'A' is 0, 'a' is 26, '0' is 52 and
     * '/' is 63.
     */
    private static final String BASE_64_MAPPING =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

    /**
     * The data passes through a String twice, so the bytes returned are the decoded bytes after
     * decoding and re-encoding with the default charset, not the raw result of decodeToBytes.
     */
    public static byte[] decode(char[] stringToDecode)
    {
        return (new String(decode(new String(stringToDecode)))).getBytes();
    }

    public static String decode(String stringToDecode)
    {
        byte[] bitsToDecode = decodeToBytes(stringToDecode);
        stringToDecode = null;
        return new String(bitsToDecode);
    }

    public static char[] encode(byte[] bitsToEncode)
    {
        return (encodeBytes(bitsToEncode)).toCharArray();
    }
    
    public static String encode(String stringToEncode)
    {
        return encodeBytes(stringToEncode.getBytes());
    }

    public static String encodeBytes(byte[] bitsToEncode)
    {
        StringBuffer result = new StringBuffer();
        int previousValue = 0;
        byte bitsFromByte = 0;
        int n = 0;

        for (byte bitFromByte : bitsToEncode)
        {
            // Masking with 0xFF turns a negative Java byte into 0..255, so the right shifts below
            // bring in zeros.
            int b = (bitFromByte & 0xFF);
            switch (n)
            {
                case 0:
                    bitsFromByte = (byte)(((b >> 2) & 0x3F));
                    result.append(BASE_64_MAPPING.charAt(bitsFromByte));
                    previousValue = ((b << 4) & 0x30); 
                    break;
                case 1:
                    bitsFromByte = (byte)(previousValue | ((b >> 4) & 0x0F));
                    result.append(BASE_64_MAPPING.charAt(bitsFromByte));
                    previousValue = ((b << 2) & 0x3C);
                    break;
                case 2:
                    bitsFromByte = (byte)(previousValue | ((b >> 6) & 0x03));
                    result.append(BASE_64_MAPPING.charAt(bitsFromByte));
                    bitsFromByte = (byte)(b & 0x3F);
                    result.append(BASE_64_MAPPING.charAt(bitsFromByte));
                    previousValue = 0;
                    break;
            }
            // n is the position inside the current three-byte group and says which bits
            // previousValue is still holding.
            n = (n + 1) % 3;
        }

        // Flushes the leftover bits. For "Ma" (77, 97) the loop writes 'T' (19) and 'W' (16|6=22),
        // then ends with n=2 and previousValue 4, so 'E' and one '=' follow, giving "TWE=". One
        // leftover byte gives two '=' instead.
        switch (n)
        {
            case 0:
                break;
            case 1:
                result.append(BASE_64_MAPPING.charAt(previousValue));
                result.append('=');
                result.append('=');
                break;
            case 2:
                result.append(BASE_64_MAPPING.charAt(previousValue));
                result.append('=');
                break;        
        }

        return result.toString();
    }

    public static byte[] decodeToBytes(String stringToDecode)
    {
        // This check runs before any decoding, so a string whose length is not a multiple of four
        // is rejected. An empty string passes and returns an empty array.
        if (0 != (stringToDecode.length() % 4))
        {
            throw new IllegalArgumentException("The given stringToDecode length is not a multiple of four");
        }
        
        int bytesToDecode = 0;
        int previousValue = 0;
        byte resultAsByte = 0;
        int n = 0;
        Vector temp = new java.util.Vector();
        for (int i = 0; i < stringToDecode.length(); ++i)
        {
            char ch = stringToDecode.charAt(i);
            int index = BASE_64_MAPPING.indexOf(ch);
            if (-1 == index)
            {
                 if (ch != '=')
                {
                    throw new IllegalArgumentException("The stringToDecode contains an invalid character");
                }
                // '=' is decoded as value 0 wherever it appears. Only the '=' characters at the
                // end are taken off the count afterwards.
                index = 0;
            }
            switch (n)
            {
                case 0:
                    previousValue = ((index << 2) & 0xFC);
                    break;
                case 1:
                    resultAsByte = (byte)(previousValue | ((index >> 4) & 0x03));
                    temp.addElement(new Integer(resultAsByte));
                    previousValue = ((index << 4) & 0xF0);
                    break;
                case 2:
                    resultAsByte = (byte)(previousValue | ((index >> 2) & 0x0F));
                    temp.addElement(new Integer(resultAsByte));
                    previousValue = ((index << 6) & 0xC0);
                    break;
                case 3:
                    resultAsByte = (byte)(previousValue | ((index & 0x3F)));
                    temp.addElement(new Integer(resultAsByte));
                    break;
            }
            n = (n + 1) % 4;
        }
        int numberOfEquals = 0;
        for (int i = stringToDecode.length() - 1; (i >= 0) && (stringToDecode.charAt(i) == '='); --i)
        {
            numberOfEquals++;
        }
        // Each trailing '=' drops one decoded byte. "TWE=" decodes to 77, 97, 0, and its single
        // '=' leaves 2 bytes, "Ma".
        bytesToDecode = temp.size() - numberOfEquals;
        // Needed when '=' characters outnumber the decoded bytes. "====" decodes to 3 zero bytes
        // but has 4 trailing '=', which would give -1.
        if (bytesToDecode < 0) bytesToDecode = 0;
        byte[] dest = new byte[bytesToDecode];
        for (int i = 0; i < bytesToDecode; ++i)
        {
            Integer aObj = (Integer)temp.elementAt(i);
            // byteValue gives back the signed byte stored earlier, so source values 128..255 come
            // out unchanged.
            dest[i] = aObj.byteValue();
        }

        return dest;
    }
    
}
