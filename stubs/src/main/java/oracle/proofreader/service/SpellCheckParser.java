/*
 * Stand-in for the proofreading service's SpellCheckParser (oracle.proofreader.service): the
 * words of a document as the spelling checker walks and edits them.
 */
package oracle.proofreader.service;

public interface SpellCheckParser {

	int getCursor();

	void setCursor(int offset);

	String getWord();

	String nextWord();

	boolean hasMoreElements();

	boolean isDoubledWord(boolean caseSensitive);

	void replaceWord(String replacement);

	int deleteWord(StringBuffer deleted);

	void deleteText(int length);

	void insertText(int position, String text);
}
