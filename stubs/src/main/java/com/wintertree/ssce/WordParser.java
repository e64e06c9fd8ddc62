/*
 * Stand-in for the spell-check library's WordParser (com.wintertree.ssce): walks the words of a
 * text, one current word at a time, and edits the text at that word.
 */
package com.wintertree.ssce;

public interface WordParser {

	/** Offset of the current word in the text. */
	int getCursor();

	void setCursor(int offset);

	/** The current word. */
	String getWord();

	/** Moves past the current word. */
	String nextWord();

	boolean hasMoreElements();

	boolean isDoubledWord(boolean caseSensitive);

	void replaceWord(String replacement);

	/** Deletes the current word and the white space before it; returns the count removed. */
	int deleteWord(StringBuffer deleted);
}
