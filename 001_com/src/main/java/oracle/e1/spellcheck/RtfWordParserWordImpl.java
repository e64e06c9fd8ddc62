package oracle.e1.spellcheck;

import javax.swing.text.Document;
import javax.swing.text.Element;

/**
 * The word of a parsed document element; see RtfWordParserWord.
 */
public class RtfWordParserWordImpl implements RtfWordParserWord {

	private final String mWord;
	private final Element mParentElement;
	/**
	 * Only the offset changes after construction. The word and the element are fixed.
	 */
	private int mStartOffset;

	/**
	 * @param word the text of the word
	 * @param parentElement the leaf element holding the word
	 * @param startOffset the offset of the word from the start of the element
	 */
	public RtfWordParserWordImpl(String word, Element parentElement, int startOffset) {
		mWord = word;
		mParentElement = parentElement;
		mStartOffset = startOffset;
	}

	public String getWord() {
		return mWord;
	}

	public Element getParentElement() {
		return mParentElement;
	}

	public Document getDocument() {
		// The document is taken from the element on every call rather than stored, so a null
		// element fails here.
		return mParentElement.getDocument();
	}

	public int getStartOffset() {
		return mStartOffset;
	}

	public void setStartOffset(int startOffset) {
		mStartOffset = startOffset;
	}
}
