package oracle.e1.spellcheck;

import javax.swing.text.Document;
import javax.swing.text.Element;

/**
 * A word found by the word parsers: its text, the leaf element of the document holding it, and
 * its offset from the start of that element.
 */
public interface RtfWordParserWord {

	public String getWord();

	/**
	 * The leaf element of the document that holds the word.
	 */
	public Element getParentElement();

	/**
	 * The document of the parent element.
	 */
	public Document getDocument();

	/**
	 * The offset of the word from the start of its parent element.
	 */
	public int getStartOffset();

	/**
	 * Unlike the word and its element, the offset can change after the word is made.
	 */
	public void setStartOffset(int startOffset);
}
