package com.brivoza.base.util;

import java.security.SecureRandom;

/**
 * Uses SecureRandom to generate a random number.
 */

public final class RandomNumber
{
    private static SecureRandom prng = new SecureRandom();
    
    public static String CreateRandomNumber()
    {
    		// Hex of a random 64-bit value, without leading zeros, so 1 to 16 characters.
    		return Long.toHexString(prng.nextLong());
    }

}
