/*
 * Encrypts text with Rijndael under a 16-byte key built from a text key, and decrypts it again.
 * Encryption pads the text's bytes with spaces to a whole number of blocks, encrypts each block
 * and writes the resulting bytes as comma-separated signed decimals. Decryption parses that list
 * back into bytes, decrypts block by block, rebuilds the text and trims it. Both directions share
 * the key, block and string helpers, with a boolean choosing the direction. Any exception is
 * printed and turned into an empty result.
 */
package com.brivoza.base.util;

import Rijndael.Rijndael_Algorithm;

import java.security.InvalidKeyException;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * Rijndael helpers for encrypting and decrypting strings with a text key.
 */
public class SimpleRijndael
{
    public static String jdeEncrypt(String aKey, String aInput)
    {
        try
        {
            Object key = Rijndael_Algorithm.makeKey(convertToKey(aKey));

            byte[] input = convertToBlocks(aInput, false);
            String output = "";
            for (int i = 0; i < input.length; i += Rijndael_Algorithm.blockSize())
            {
                byte[] crypted = Rijndael_Algorithm.blockEncrypt(input, i, key);
                // Each block is appended as "b0,b1,...," with a trailing comma, which the
                // tokenizer in convertToBlocks skips on decryption.
                output += convertToString(crypted, true);
            }
            return output;
        }
        catch (InvalidKeyException ike)
        {
            ike.printStackTrace();
            return "";
        }
        catch (Exception ioe)
        {
            ioe.printStackTrace();
            return "";
        }
    }

    public static String jdeDecrypt(String aKey, String aInput)
    {
        try
        {
            Object key = Rijndael_Algorithm.makeKey(convertToKey(aKey));

            byte[] input = convertToBlocks(aInput, true);
            byte[] output = new byte[input.length];
            for (int i = 0; i < input.length; i += Rijndael_Algorithm.blockSize())
            {
                byte[] crypted = Rijndael_Algorithm.blockDecrypt(input, i, key);
                // Copying to offset i keeps the decrypted blocks in their original order.
                System.arraycopy(crypted, 0, output, i, crypted.length);
            }
            // The trim removes the space padding added before encryption, but it also strips any
            // leading or trailing whitespace the original text had.
            return convertToString(output, false).trim();
        }
        catch (InvalidKeyException ike)
        {
            ike.printStackTrace();
            return "";
        }
        catch (Exception ioe)
        {
            ioe.printStackTrace();
            return "";
        }
    }

    // JDE-specific modifications to handling a given String as a key.
    private static byte[] convertToKey(String aKey)
    {
        byte[] input = aKey.getBytes();
        int size = 16;
        byte[] output = new byte[size];
        int i;
        // Key bytes past the 16th are dropped, and short keys are filled with each slot's own
        // index: for "abc" the key is 97,98,99 followed by 3,4,...,15.
        for(i = 0; i < input.length && i < size; i++)
        {
            output[i] = input[i];
        }
        for(; i < size; i++)
        {
            output[i] = (byte)i;
        }
        return output;
    }

    private static byte[] convertToBlocks(String aInput, boolean aFromCrypt)
    {
        byte[] input = null;
        byte[] whitespace = (new String(" ")).getBytes();
        int outLen;
        if(aFromCrypt)
        {
            // Handle from comma-separated byte values
            StringTokenizer sto = new StringTokenizer(aInput, ",", false);
            outLen = sto.countTokens();
            input = new byte[outLen];
            try
            {
                for(int i = 0; i < outLen; i++)
                {
                    // Byte.valueOf accepts the signed range -128..127 that convertToString writes.
                    input[i] = Byte.valueOf(sto.nextToken()).byteValue();
                }
            }
            catch (NoSuchElementException ignore)
            { 
                System.out.println(ignore);
            }
        }
        else
        {
            // Handle from String - no whitespace
            input = aInput.getBytes();
            int blockSize = Rijndael_Algorithm.blockSize();
            // This rounds up to whole blocks; with 20 bytes and a block size of 16, ceil(1.25)*16
            // gives 32.
            outLen = (int)Math.ceil((double)input.length / blockSize) * blockSize;
        }

        // Resize if necessary and add space padding to fill blocks
        byte[] output = new byte[outLen];
        int i;
        for(i = 0; i < input.length && i < outLen; i++)
        {
            output[i] = input[i];
        }
        // On the decrypt path outLen equals the parsed byte count, so this loop adds padding only
        // when encrypting.
        for(; i < outLen; i++)
        {
            output[i] = whitespace[0];
        }
        return output;
    }

    // Custom conversion to/from communication format
    private static String convertToString(byte[] aInput, boolean aToAscii)
    {
        if(aToAscii)
        {
            // Format as comma-separated byte values
            String result = "";
            for (int i = 0; i < aInput.length; i++)
            {
                // Concatenating a byte writes it as a signed decimal, so 0xF0 becomes "-16".
                result += aInput[i] + ",";
            }
            return result;
        }
        else 
        {
            // Convert bytes back to text
            return new String(aInput);
        }
    }
}
