/*
 * Holds a search display value, case-sensitivity and similar-word options, and a keyword for SES.
 */
package com.brivoza.runtime.interfac;

public interface ITextSearch {
  public Object getDisplayValue();

  public void setDisplayValue(Object value);

	boolean isCaseSensitive();

	boolean includeSimilarWords();

	void setCaseSensitive(boolean b);

	void setIncludeSimilarWords(boolean b);

	void setKeyWordForSES(String keyWord);

    public String getKeyWordForSES();
}
