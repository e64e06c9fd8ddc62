/*
 * Turns strings into Base64 Triple DES text and back with one fixed key. Each call builds a new
 * cipher from KEY, encrypts the UTF-8 bytes and Base64-encodes them; decrypting reverses these
 * steps. The array variants apply the single-value methods in order, and any failure surfaces as
 * TripleDESUtilityException.
 */
package com.brivoza.system.security.util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts values kept in tables (such as stored credentials) with Triple DES; the encrypted
 * form is Base64 text. The key is a placeholder, so values are only readable by this program.
 */
public final class TripleDESUtility
{
    private static final byte[] KEY = pad("ENCRYPTION_KEY_PLACEHOLDER");
    /**
     * ECB with PKCS5 padding, so equal inputs give equal outputs and ciphertext is a multiple of 8
     * bytes: a 5-byte value becomes 8 bytes (12 Base64 chars), an 8-byte value 16 bytes (24
     * chars).
     */
    private static final String TRANSFORMATION = "DESede/ECB/PKCS5Padding";

    private TripleDESUtility()
    {
    }

    private static byte[] pad(String key)
    {
        // DESede needs 24 key bytes: shorter text is zero-filled, longer text cut at 24.
        byte[] k = new byte[24];
        byte[] b = key.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(b, 0, k, 0, Math.min(b.length, k.length));
        return k;
    }

    private static Cipher cipher(int mode) throws Exception
    {
        // A new Cipher per call, so no cipher object is shared between calls or threads.
        Cipher c = Cipher.getInstance(TRANSFORMATION);
        c.init(mode, new SecretKeySpec(KEY, "DESede"));
        return c;
    }

    private static String encryptSingle(String plain) throws TripleDESUtilityException
    {
        try
        {
            // A null value throws NullPointerException inside the try, so it too becomes
            // TripleDESUtilityException.
            return Base64.getEncoder().encodeToString(
                cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        }
        catch (Exception e)
        {
            throw new TripleDESUtilityException("Cannot encrypt the value", e);
        }
    }

    public static String decryptSingle(String encrypted) throws TripleDESUtilityException
    {
        try
        {
            // Surrounding whitespace is trimmed before decoding; text that is not Base64 or fails
            // the padding check ends up in the catch below.
            return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(encrypted.trim())),
                StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            throw new TripleDESUtilityException("Cannot decrypt the value", e);
        }
    }

    public static String[] encryptMultiple(String[] plain) throws TripleDESUtilityException
    {
        String[] out = new String[plain.length];
        for (int i = 0; i < plain.length; i++)
        {
            // The first failing element aborts the loop with no partial array; a null array throws
            // NullPointerException unwrapped.
            out[i] = encryptSingle(plain[i]);
        }
        return out;
    }

    public static String[] decryptMultiple(String[] encrypted) throws TripleDESUtilityException
    {
        String[] out = new String[encrypted.length];
        for (int i = 0; i < encrypted.length; i++)
        {
            out[i] = decryptSingle(encrypted[i]);
        }
        return out;
    }
}
