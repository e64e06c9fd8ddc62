/*
 * Stand-in for the spell-check library's StringWordParser (com.wintertree.ssce): splits a string
 * into words. A word is a run of letters and digits; an apostrophe, hyphen, period or @ joins
 * two such runs (so "don't", "e-mail" and "www.example.com" are single words). getWord() and
 * nextWord() both give the current word; nextWord() then moves past it.
 */
package com.wintertree.ssce;

import java.util.NoSuchElementException;

public class StringWordParser implements WordParser {

	protected final StringBuilder text;

	private final boolean joinPunctuation;

	private int start = -1;

	private int end = -1;

	/**
	 * @param text the text to parse
	 * @param joinPunctuation whether apostrophes, hyphens, periods and @ inside a word keep it whole
	 */
	public StringWordParser(String text, boolean joinPunctuation) {
		this.text = new StringBuilder(text == null ? "" : text);
		this.joinPunctuation = joinPunctuation;
		find(0);
	}

	private boolean isWordChar(int i) {
		return i >= 0 && i < text.length() && Character.isLetterOrDigit(text.charAt(i));
	}

	private boolean isJoin(int i) {
		return joinPunctuation && i < text.length() && "'-.@\u2019".indexOf(text.charAt(i)) >= 0
				&& isWordChar(i - 1) && isWordChar(i + 1);
	}

	/** Finds the first word at or after from. */
	private void find(int from) {
		int i = from;
		while (i < text.length() && !isWordChar(i)) {
			i++;
		}
		if (i >= text.length()) {
			start = end = -1;
			return;
		}
		start = i;
		while (i < text.length() && (isWordChar(i) || isJoin(i))) {
			i++;
		}
		end = i;
	}

	public int getCursor() {
		return start;
	}

	public void setCursor(int offset) {
		find(Math.max(0, offset));
	}

	public String getWord() {
		if (start < 0) {
			throw new NoSuchElementException("no more words");
		}
		return text.substring(start, end);
	}

	public String nextWord() {
		String word = getWord();
		find(end);
		return word;
	}

	public boolean hasMoreElements() {
		return start >= 0;
	}

	/** Whether the word before the current one is the same word. */
	public boolean isDoubledWord(boolean caseSensitive) {
		if (start < 0) {
			return false;
		}
		int i = start - 1;
		while (i >= 0 && !isWordChar(i)) {
			if (!Character.isWhitespace(text.charAt(i))) {
				return false;
			}
			i--;
		}
		int prevEnd = i + 1;
		while (i >= 0 && (isWordChar(i) || isJoin(i))) {
			i--;
		}
		if (prevEnd == i + 1) {
			return false;
		}
		String prev = text.substring(i + 1, prevEnd);
		return caseSensitive ? prev.equals(getWord()) : prev.equalsIgnoreCase(getWord());
	}

	public void replaceWord(String replacement) {
		if (start < 0) {
			throw new NoSuchElementException("no current word");
		}
		text.replace(start, end, replacement);
		end = start + replacement.length();
	}

	public int deleteWord(StringBuffer deleted) {
		if (start < 0) {
			throw new NoSuchElementException("no current word");
		}
		int from = start;
		while (from > 0 && Character.isWhitespace(text.charAt(from - 1))) {
			from--;
		}
		deleted.setLength(0);
		deleted.append(text, from, end);
		text.delete(from, end);
		find(from);
		return deleted.length();
	}

	public String toString() {
		return text.toString();
	}
}
