/*
 * Stand-in for the spell-check library's UniCharacter (com.wintertree.util): character classes.
 */
package com.wintertree.util;

public class UniCharacter {

	public static boolean isWhitespace(char c) {
		return Character.isWhitespace(c) || Character.isSpaceChar(c);
	}
}
