/*
 * Static helpers that test, set or clear the bits of a flags value with a mask, overloaded for
 * short, int and long operands.
 */
package com.brivoza.base.util;

/**
 * A wrapper class for performing common bitflag operations.
 */

public class BitFlags {

	public static boolean test(short flags, short mask) {
		return (flags & mask) != 0;
	}

	public static boolean test(int flags, int mask) {
		return (flags & mask) != 0;
	}

	public static boolean test(long flags, int mask) {
		return (flags & (long) mask) != 0;
	}

	/**
	 * The long mask is cast to int first, so only its low 32 bits take part in the test.
	 */
	public static boolean test(int flags, long mask) {
		return (flags & (int) mask) != 0;
	}

	public static boolean test(long flags, long mask) {
		return (flags & mask) != 0;
	}

	public static short set(short flags, short mask) {
		return (short) (flags | mask);
	}

	public static int set(int flags, int mask) {
		return flags | mask;
	}

	/**
	 * The int mask widens to long with sign extension, so a negative mask such as -1 sets all 64
	 * bits.
	 */
	public static long set(long flags, int mask) {
		return flags | mask;
	}

	public static short remove(short flags, short mask) {
		return (short) (flags & ~mask);
	}

	public static int remove(int flags, int mask) {
		return flags & ~mask;
	}

	public static long remove(long flags, int mask) {
		return flags & ~mask;
	}
}
