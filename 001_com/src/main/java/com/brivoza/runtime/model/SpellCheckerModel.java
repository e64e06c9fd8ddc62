package com.brivoza.runtime.model;

import java.util.List;

/**
 * One spell check problem for display: the word, its suggestions, and the surrounding text marked
 * up as HTML.
 */
public class SpellCheckerModel {

	public final static String HIGHLIGHT_WORD_START = "#HLWORDSTART#";
	public final static String HIGHLIGHT_WORD_END = "#HLWORDEND#";
	
	private final static String PREFONTTAG = "<font color=\"red\"><B>";
	private final static String POSTFONTTAG = "</B></font>";
	
	private String mProblem; 			// the spell checking problem	
	private String mMisspelledWord; 	// the word with problem
	private String mHighlightedText; 	// the text around the word with problem
	private List mSuggestions; 			// the suggested correct word list
	private boolean mDoubleWord = false;// whether this is a double word problem

	private SpellCheckOptions mSpellCheckOptions;	
	
	public String getMisspelledWord() {
		return mMisspelledWord;
	}

	public void setMisspelledWord(String misspelledWord) {
		mMisspelledWord = misspelledWord;
	}

	public String getProblem() {
		return mProblem;
	}

	public void setProblem(String problem) {
		mProblem = problem;
	}

	public List getSuggestions() {
		return mSuggestions;
	}

	public void setSuggestions(List suggestions) {
		mSuggestions = suggestions;
	}
	public boolean isDoubleWord() {
		return mDoubleWord;
	}
	public void setDoubleWord(boolean doubleWord) {
		mDoubleWord = doubleWord;
	}
	public String getHighlightedText() {
		return mHighlightedText;
	}
	public void setHighlightedText(String hightlightedText) {
		// Escaping runs before the markers are replaced, so the inserted font tags stay live HTML.
		// The markers have no angle brackets and survive escaping. Only the first marker pair is
		// converted, and a null argument fails on replaceFirst.
		mHighlightedText = escapeHtmlTags(hightlightedText);
		mHighlightedText = mHighlightedText.replaceFirst(HIGHLIGHT_WORD_START, PREFONTTAG);
		mHighlightedText = mHighlightedText.replaceFirst(HIGHLIGHT_WORD_END, POSTFONTTAG);
	}
	public SpellCheckOptions getSpellCheckOptions() {
		return mSpellCheckOptions;
	}
	public void setSpellCheckOptions(SpellCheckOptions spellCheckOptions) {
		mSpellCheckOptions = spellCheckOptions;
	}

	/**
	 * replace "<" with &lt; and ">" with &gt; special HTML char
	 * @param text the origin text
	 * @return the output after conversion if any
	 */
	private static String escapeHtmlTags(String text) {		
		if ((text == null) || (text.length() == 0)) {				
			return text;
		} else {
			// Each angle bracket grows to four characters; the extra 20 covers a few of them. Only
			// < and > are escaped, while & and quotes pass through.
			StringBuffer buffer = new StringBuffer(text.length() + 20); 				
			char nextChar;
			int length = text.length();

			for (int i = 0; i < length; i++) {					
				nextChar = text.charAt(i);

				switch(nextChar) {
					case '<':
						buffer.append("&lt;");
						break;
					case '>':
						buffer.append("&gt;");
						break;
					default:
						buffer.append(nextChar);
						break;
				}
			}		
			return buffer.toString();
		}
	}
}
