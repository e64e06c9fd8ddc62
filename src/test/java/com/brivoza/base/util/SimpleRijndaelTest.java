package com.brivoza.base.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * SimpleRijndael encrypts text block by block into comma-separated byte values and decrypts it back.
 */
public class SimpleRijndaelTest
{
    @Test
    public void accentedTextAcrossABlockBoundaryDecryptsToItself()
    {
        String text = "Environnement Défaut";
        assertEquals(text, SimpleRijndael.jdeDecrypt("key", SimpleRijndael.jdeEncrypt("key", text)));
    }
}
