/*
 * Loads RTF through Swing's RTFEditorKit into a styled document and walks its text word by word
 * for a spell checker. RtfWordParser's instance methods each forward to one CustomDocumentWrapper,
 * which sits on two delegating layers that pass the Document and StyledDocument interfaces through
 * to the kit's document. The wrapper builds a word list lazily by splitting the text of each leaf
 * element, and tracks an active word index and an absolute cursor. Replacing, inserting or
 * deleting text edits the document and then rebuilds the list while keeping the index. Callers
 * build the list with getWord or hasMoreElements before stepping with nextWord, and read results
 * back as RTF through toString or extractText.
 */
package oracle.e1.spellcheck;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.wintertree.ssce.StringWordParser;
import com.wintertree.ssce.WordParser;
import com.wintertree.util.UniCharacter;

import java.awt.Color;
import java.awt.Font;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.NoSuchElementException;
import java.util.Vector;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.Position;
import javax.swing.text.Segment;
import javax.swing.text.Style;
import javax.swing.text.StyledDocument;
import javax.swing.text.rtf.RTFEditorKit;

import oracle.proofreader.service.SpellCheckParser;

/**
 * Parse RTF text and return words to be spell checked.
 */
public class RtfWordParser implements SpellCheckParser {

	private static E1Logger sE1Logger = JdeLog.getE1Logger(RtfWordParser.class.getName());
	/**
	 * Debug output is on when the system property RtfWordParser.Debug is set to any value; the
	 * property is read once, when the class loads.
	 */
	private static boolean printDebugStatements = false;
	static {
		printDebugStatements = (System.getProperty("RtfWordParser.Debug") != null);
	}
	
	/**
	 * The single document wrapper that holds the parsed RTF and all state for walking its words;
	 * the instance methods below forward to it.
	 */
	private CustomDocumentWrapper mRtfDocument = null;

	public RtfWordParser() {
		this.mRtfDocument = new CustomDocumentWrapper();
	}

	/**
	 * Converts the text to bytes with the platform default charset before RTF parsing; a parse
	 * failure is logged, not thrown, so the parser is still constructed.
	 */
	public RtfWordParser(String text) {
		this();

		InputStream is = new ByteArrayInputStream(text.getBytes());
		try {
			this.mRtfDocument.readInputStream(is);
		} catch (RtfWordParserException ex) {
			sE1Logger.severe(JdeLogComponent.RUNTIME, "Error in Spell Check", "See error on this log entry", null, ex);
		}
	}

	/**
	 * Same as the String constructor, but reads from the caller's stream; a parse failure is
	 * likewise only logged.
	 */
	public RtfWordParser(InputStream in) {
		this();
		try {
			this.mRtfDocument.readInputStream(in);
		} catch (RtfWordParserException ex) {
			sE1Logger.severe(JdeLogComponent.LIB, "Error in Spell Check", "See erron on this log entry", null, ex);
		}
	}

	/**
	 * Command-line use: reads an RTF file and writes it back as RTF to the file named by the
	 * second argument, or to standard output; the process exits with status 0 even after an error
	 * is reported.
	 */
	public static void main(String args[]) {

		if (args.length < 1) {

			System.out.println("Usage: " + RtfWordParser.class.getName() + " inputfile [outputfile]");

		} else {

			try {

				// The cast lets both branches share the OutputStream type; closing it below also
				// closes System.out when no output file is given.
				OutputStream os = args.length > 1 ? new FileOutputStream(args[1]) : (OutputStream) System.out;

				RtfWordParser rtfWordParser = new RtfWordParser();

				InputStream is = new FileInputStream(args[0]);

				rtfWordParser.extractText(is, os);

				os.flush();
				os.close();
			} // try
			catch (FileNotFoundException fnfe) {

				System.out.flush();

				System.out.println("File not found: " + args[0]);
			} // catch
			catch (Exception ex) {

				System.err.flush();

				System.err.println("Unexpected " + "error encountered: "
						+ ex.getMessage());

				ex.printStackTrace(System.err);
			} // catch

		} // else

		System.exit(0);
	} // main

	/**
	 * Rebuilds the word list from the current document and replaces the wrapper's stored list with
	 * it.
	 */
	public Vector extractWords() throws RtfWordParserException {
		return this.mRtfDocument.extractWords();
	}

	public void extractText(InputStream in, OutputStream out) throws RtfWordParserException {
		this.mRtfDocument.extractText(in, out);
	}

	public void extractText(OutputStream out) throws RtfWordParserException {
		this.mRtfDocument.extractText(out);
	}

	public void printFormattedDocument(PrintWriter writer) {
		mRtfDocument.printFormattedDocument(writer);
	}

	/**
	 * Returns the number of characters removed; the removed text, leading whitespace included, is
	 * placed in originalWord.
	 */
	public int deleteWord(StringBuffer originalWord) {
		return this.mRtfDocument.deleteWord(originalWord);
	}

	/**
	 * Deletes number characters starting at the current cursor position.
	 */
	public void deleteText(int number) {
		this.mRtfDocument.deleteText(number);
	}
	
	public int getCursor() {
		return this.mRtfDocument.getCursor();
	}

	public String getWord() {
		return this.mRtfDocument.getWord();
	}

	public boolean hasMoreElements() {
		return this.mRtfDocument.hasMoreElements();
	}
	
	public void insertText(int location, String text) {
		this.mRtfDocument.insertText(location, text);
	}
	
	public boolean isDoubledWord(boolean caseSensitive) {
		return this.mRtfDocument.isDoubledWord(caseSensitive);
	}
	
	public String nextWord() {
		return this.mRtfDocument.nextWord();
	}
	
	public void replaceWord(String replacement) {
		this.mRtfDocument.replaceWord(replacement);
	}

	public void setCursor(int location) {
		this.mRtfDocument.setCursor(location);
	}

	/**
	 * Exposes the CustomDocumentWrapper itself, which is both a Swing StyledDocument and a word
	 * parser.
	 */
	public Object getNativeParser() {
		return this.mRtfDocument;
	}
	
	/* (non-Javadoc)
	 * @see oracle.proofreader.service.SpellCheckParser#toString()
	 */
	public String toString() {
		return this.mRtfDocument.toString();
	}
	
	public String getHighlightedHtml(String orighighlightTextStart, String highlightTextEnd) {
		return this.mRtfDocument.getHighlightedHtml(orighighlightTextStart, highlightTextEnd);
	}
	
	/** 
	 * Nested class within the RtfWordParser class that delegates the StyledDocument
	 * methods to the wrapped document.
	 */
	public static class StyledDocumentWrapper extends DocumentWrapper implements StyledDocument {
		/* (non-Javadoc)
		 * @see javax.swing.text.StyledDocument#removeStyle(java.lang.String)
		 */
		public void removeStyle(String nm) {
			this.mDocument.removeStyle(nm);
		}

		/* (non-Javadoc)
		 * @see javax.swing.text.StyledDocument#addStyle(java.lang.String, javax.swing.text.Style)
		 */
		public Style addStyle(String nm, Style parent) {
			return this.mDocument.addStyle(nm, parent);
		}

		/* (non-Javadoc)
		 * @see javax.swing.text.StyledDocument#getStyle(java.lang.String)
		 */
		public Style getStyle(String nm) {
			return this.mDocument.getStyle(nm);
		}
		
		/* (non-Javadoc)
		 * @see javax.swing.text.StyledDocument#setCharacterAttributes(int, int, javax.swing.text.AttributeSet, boolean)
		 */
		public void setCharacterAttributes(int offset, int length, AttributeSet s, boolean replace) {
			this.mDocument.setCharacterAttributes(offset, length, s, replace);
		}

		/* (non-Javadoc)
		 * @see javax.swing.text.StyledDocument#setParagraphAttributes(int, int, javax.swing.text.AttributeSet, boolean)
		 */
		public void setParagraphAttributes(int offset, int length, AttributeSet s, boolean replace) {
			this.mDocument.setParagraphAttributes(offset, length, s, replace);
		}

		/* (non-Javadoc)
		 * @see javax.swing.text.StyledDocument#setLogicalStyle(int, javax.swing.text.Style)
		 */
		public void setLogicalStyle(int pos, Style s) {
			this.mDocument.setLogicalStyle(pos, s);
		}

		/* (non-Javadoc)
		 * @see javax.swing.text.StyledDocument#getLogicalStyle(int)
		 */
		public Style getLogicalStyle(int p) {
			return this.mDocument.getLogicalStyle(p);
		}

		/* (non-Javadoc)
		 * @see javax.swing.text.StyledDocument#getParagraphElement(int)
		 */
		public Element getParagraphElement(int pos) {
			return this.mDocument.getParagraphElement(pos);
		}

		/* (non-Javadoc)
		 * @see javax.swing.text.StyledDocument#getCharacterElement(int)
		 */
		public Element getCharacterElement(int pos) {
			return this.mDocument.getCharacterElement(pos);
		}

		/* (non-Javadoc)
		 * @see javax.swing.text.StyledDocument#getForeground(javax.swing.text.AttributeSet)
		 */
		public Color getForeground(AttributeSet attr) {
			return this.mDocument.getForeground(attr);
		}

		/* (non-Javadoc)
		 * @see javax.swing.text.StyledDocument#getBackground(javax.swing.text.AttributeSet)
		 */
		public Color getBackground(AttributeSet attr) {
			return this.mDocument.getBackground(attr);
		}

		/* (non-Javadoc)
		 * @see javax.swing.text.StyledDocument#getFont(javax.swing.text.AttributeSet)
		 */
		public Font getFont(AttributeSet attr) {
			return this.mDocument.getFont(attr);
		}
	}

	/** 
	 * Nested class within the RtfWordParser class to wrap the default styled document
	 * created by an RTFEditorKit.
	 */
	public static class DocumentWrapper implements Document {
		/**
		 * Kit used for reading and writing RTF; the document is the kit's default document, cast
		 * to StyledDocument so the subclass can forward styled calls.
		 */
		protected RTFEditorKit mRTFEditorKit = null;
		protected StyledDocument mDocument = null;

		public DocumentWrapper() {
			this.mRTFEditorKit = new RTFEditorKit();
			this.mDocument = (StyledDocument)this.mRTFEditorKit.createDefaultDocument();
		}

		/* (non-Javadoc)
		 * @see javax.swing.text.Document#getLength()
		 */
		public int getLength() {
			return this.mDocument.getLength();
		}

		/* (non-Javadoc)
		 * @see javax.swing.text.Document#addDocumentListener(javax.swing.event.DocumentListener)
		 */
		public void addDocumentListener(DocumentListener listener) {
			this.mDocument.addDocumentListener(listener);
		}

		/* (non-Javadoc)
		 * @see javax.swing.text.Document#removeDocumentListener(javax.swing.event.DocumentListener)
		 */
		public void removeDocumentListener(DocumentListener listener) {
			this.mDocument.removeDocumentListener(listener);
		}

		/* (non-Javadoc)
		 * @see javax.swing.text.Document#addUndoableEditListener(javax.swing.event.UndoableEditListener)
		 */
		public void addUndoableEditListener(UndoableEditListener listener) {
			this.mDocument.addUndoableEditListener(listener);
		}

		/* (non-Javadoc)
		 * @see javax.swing.text.Document#removeUndoableEditListener(javax.swing.event.UndoableEditListener)
		 */
		public void removeUndoableEditListener(UndoableEditListener listener) {
			this.mDocument.removeUndoableEditListener(listener);
		}

		/* (non-Javadoc)
		 * @see javax.swing.text.Document#getProperty(java.lang.Object)
		 */
		public Object getProperty(Object key) {
			return this.mDocument.getProperty(key);
		}

		/* (non-Javadoc)
		 * @see javax.swing.text.Document#putProperty(java.lang.Object, java.lang.Object)
		 */
		public void putProperty(Object key, Object value) {
			this.mDocument.putProperty(key, value);
		}

		/* (non-Javadoc)
		 * @see javax.swing.text.Document#remove(int, int)
		 */
		public void remove(int offs, int len) throws BadLocationException {
			this.mDocument.remove(offs, len);
		}

		/* (non-Javadoc)
		 * @see javax.swing.text.Document#insertString(int, java.lang.String, javax.swing.text.AttributeSet)
		 */
		public void insertString(int offs, String str, AttributeSet a)
		throws BadLocationException {
			this.mDocument.insertString(offs, str, a);
		}

		/* (non-Javadoc)
		 * @see javax.swing.text.Document#getText(int, int)
		 */
		public String getText(int offset, int length)
		throws BadLocationException {
			return this.mDocument.getText(offset, length);
		}

		/* (non-Javadoc)
		 * @see javax.swing.text.Document#getText(int, int, javax.swing.text.Segment)
		 */
		public void getText(int offset, int length, Segment txt)
		throws BadLocationException {
			this.mDocument.getText(offset, length, txt);
		}

		/* (non-Javadoc)
		 * @see javax.swing.text.Document#getStartPosition()
		 */
		public Position getStartPosition() {
			return this.mDocument.getStartPosition();
		}

		/* (non-Javadoc)
		 * @see javax.swing.text.Document#getEndPosition()
		 */
		public Position getEndPosition() {
			return this.mDocument.getEndPosition();
		}

		/* (non-Javadoc)
		 * @see javax.swing.text.Document#createPosition(int)
		 */
		public Position createPosition(int offs) throws BadLocationException {
			return this.mDocument.createPosition(offs);
		}

		/* (non-Javadoc)
		 * @see javax.swing.text.Document#getRootElements()
		 */
		public Element[] getRootElements() {
			return this.mDocument.getRootElements();
		}

		/* (non-Javadoc)
		 * @see javax.swing.text.Document#getDefaultRootElement()
		 */
		public Element getDefaultRootElement() {
			return this.mDocument.getDefaultRootElement();
		}

		/* (non-Javadoc)
		 * @see javax.swing.text.Document#render(java.lang.Runnable)
		 */
		public void render(Runnable r) {
			this.mDocument.render(r);
		}
	}

	/** 
	 * Nested class within the RtfWordParser class that splits the leaf elements of the
	 * RTF document into words and walks them as a word parser.
	 */
	public static class CustomDocumentWrapper extends StyledDocumentWrapper
	implements DocumentListener, WordParser {

		/**
		 * Words in document order, rebuilt after every edit; null until first built.
		 */
		private Vector mWordListVector = null;
		/**
		 * Absolute document offset of the active word, or of the start of the deleted span after
		 * deleteWord; -1 when there are no words.
		 */
		private int mCursor = -1;
		/**
		 * Count of replaceWord calls, reported by getNumReplacements.
		 */
		private int mNumberReplacements = 0;
		/**
		 * Index of the active word in mWordListVector; it can reach or pass the list size once the
		 * walk has gone beyond the last word.
		 */
		private int mActiveWordElementNum = -1;
		/**
		 * Word at mActiveWordElementNum, or null past the end or when the list is empty.
		 */
		private RtfWordParserWord mActiveWord = null;

		public CustomDocumentWrapper() {
			super();
			// Registers itself for document events; the callbacks below only print debug text.
			addDocumentListener(this);
		}
		/**
		 * Also stores the fresh list in mWordListVector, so any call to extractWords replaces the
		 * list the walk is using.
		 */
		private Vector getLeafElements() 
		throws BadLocationException {
			this.mWordListVector = new Vector();
			getLeafElements(getDefaultRootElement(), this.mWordListVector);
			return this.mWordListVector;
		}

		/**
		 * Depth-first over the element tree, so words are collected from each leaf in document
		 * order.
		 */
		private void getLeafElements(Element ele, Vector wordList) 
		throws BadLocationException {
			int count = ele.getElementCount();
			for (int ii = 0; ii < count; ii++) {
				Element child = ele.getElement(ii);
				if (child.isLeaf()) {
					parseElementWords(child, wordList, -1);
				}
				else {
					getLeafElements(child, wordList);
				}
			}
		}    

		/**
		 * Splits one leaf's text into RtfWordParserWord objects that keep the leaf and the word's
		 * offset within the leaf's text. With addLoc -1 the words are appended; otherwise they are
		 * inserted in order starting at addLoc, so addLoc 3 with two words places them at 3 and 4.
		 */
		protected void parseElementWords(Element ele, Vector wordList, int addLoc) 
		throws BadLocationException {
			int addLocTmp = addLoc;
			int start = ele.getStartOffset();
			int end = ele.getEndOffset();
			int length = end - start;
			String eleString = ele.getDocument().getText(start, length);

			// exclude end of paragraph marks
			if (eleString.equals("\n") || eleString.equals("\r\n") || eleString.equals("\n\n")) {
				return;
			}

			StringWordParser parser = new StringWordParser(eleString, true);
			String word = null;

			try {
				// Probes for a first word: a NoSuchElementException from the library parser is
				// taken to mean the leaf holds no word.
				word = parser.getWord();
			} catch (NoSuchElementException nsee) {
				return;
			}

			while (parser.hasMoreElements()) {
				// Offset of this word inside eleString, read before nextWord moves the parser on.
				int cursor = parser.getCursor();
				word = parser.getWord();
				parser.nextWord();

				// exclude end of paragraph marks
				if (word.equals("\n") || word.equals("\r\n")) {
					// Returning here stops the whole leaf, so no word after the mark in the same
					// leaf is added.
					return;
				}
				RtfWordParserWord rtfWord = new RtfWordParserWordImpl(word, ele, cursor);

				if (addLoc == -1) {
					wordList.add(rtfWord);
				} else {
					wordList.add(addLocTmp, rtfWord);
					addLocTmp++;
				}
			}
		}

		/**
		 * Deletes the active word and its leading whitespace, discarding the removed text.
		 */
		public int deleteWord()
		throws NoSuchElementException {
			return this.deleteWord(new StringBuffer());
		}
		public int getCursor() {
			return mCursor;
		}
		public int getNumReplacements() {
			return mNumberReplacements;
		}
		public int getNumWords() {
			return this.mWordListVector.size();
		}
		public void highlightWord() {

		} // highlightWord
		public boolean isFirstWord() {			
			if (this.mActiveWordElementNum == 0) { 
				return true;
			}
			return false;
		}
		public void setWordLength(int wordLength) {}

		/**
		 * Enumeration view: returns the active word without advancing; null once the walk is past
		 * the end.
		 */
		public Object nextElement() {
			if (this.hasMoreElements() == true) {
				return this.getWord();
			}
			return null;
		}
		
		/**
		 * Concatenates the text of every leaf, then walks it with a fresh word parser and wraps
		 * the word whose position equals the active index in the given start and end markers. If
		 * no word matches, or the text has no words, the plain text is returned unchanged.
		 */
		public String getHighlightedHtml(String orighighlightTextStart, String highlightTextEnd) {
			Element ele = getDefaultRootElement();
			StringBuffer buffer = new StringBuffer();
			try {
				getHighlightedHtmlLeafElements(ele, buffer);
			} 
			catch (BadLocationException e) {
				sE1Logger.debug(JdeLogComponent.RUNTIME, "Spell Checker Error", "See Call Stack", null, e);
			}
			StringWordParser parser = new StringWordParser(buffer.toString(), true);
			String word = null;

			int wordCtr = 0;
			
			try {
				word = parser.getWord();
			} catch (NoSuchElementException nsee) {
				return buffer.toString();
			}
			while (parser.hasMoreElements()) {
				parser.getCursor();
				word = parser.getWord();
				if(wordCtr == this.mActiveWordElementNum) {
					StringBuffer sb = new StringBuffer();
					sb.append(orighighlightTextStart);
					sb.append(word);
					sb.append(highlightTextEnd);
					parser.replaceWord(sb.toString());
					// Returns at once, so only one word is wrapped.
					return parser.toString();
				}
				parser.nextWord();
				wordCtr++;
			}
			return buffer.toString();
		}
		
		/**
		 * Same depth-first order as getLeafElements, so leaf text is appended in document order.
		 */
		private void getHighlightedHtmlLeafElements(Element ele, StringBuffer buffer) 
		throws BadLocationException {
			int count = ele.getElementCount();
			for (int ii = 0; ii < count; ii++) {
				Element child = ele.getElement(ii);
				if (child.isLeaf()) {
					getHighlightedHtmlElementWords(child, buffer);
				}
				else {
					getHighlightedHtmlLeafElements(child, buffer);
				}
			}
		}

		private void getHighlightedHtmlElementWords(Element ele, StringBuffer buffer) 
		throws BadLocationException {
			int start = ele.getStartOffset();
			int end = ele.getEndOffset();
			int length = end - start;
			String eleString = ele.getDocument().getText(start, length);
			buffer.append(eleString);
		}
		
		/**
		 * Debug dump with one line per leaf, indented by depth; a location failure is only logged
		 * at debug level.
		 */
		public void printFormattedDocument(PrintWriter writer) {
			Element ele = getDefaultRootElement();
			try {
				printLeafElements(ele, 0, writer);
			} 
			catch (BadLocationException e) {
				sE1Logger.debug(JdeLogComponent.RUNTIME, "Spell Checker Error", "See Call Stack", null, e);
			}
		}

		private void printLeafElements(Element ele, int level, PrintWriter writer) 
		throws BadLocationException {
			int count = ele.getElementCount();
			for (int ii = 0; ii < count; ii++) {
				Element child = ele.getElement(ii);
				if (child.isLeaf()) {
					printElementWords(child, level, writer);
				}
				else {
					printLeafElements(child, level + 1, writer);
				}
			}
		}    

		/**
		 * The prefix is a bar and level+1 dashes: a leaf under a paragraph under the root has
		 * level 1 and prints "|--" before its text.
		 */
		private void printElementWords(Element ele, int level, PrintWriter writer) 
		throws BadLocationException {
				writer.print("|");
				for (int ii = 0; ii <= level; ii++) {
					writer.print("-");
				}
			int start = ele.getStartOffset();
			int end = ele.getEndOffset();
			int length = end - start;
			String eleString = ele.getDocument().getText(start, length);
			
			writer.println(eleString);
			writer.flush();
		}
		
		/**
		 * Depth-first search for the first leaf whose range contains location, counting the end
		 * offset as inside. A boundary offset therefore matches the earlier leaf: with leaves
		 * [0,10) and [10,20), location 10 returns the first leaf's attributes. Returns null when
		 * no leaf matches.
		 */
		private AttributeSet getAttributeSetAtLocation(Element ele, int location) 
		throws BadLocationException {
			int count = ele.getElementCount();
			for (int ii = 0; ii < count; ii++) {
				Element child = ele.getElement(ii);
				if (child.isLeaf()) {
					if (location >= child.getStartOffset() && location <= child.getEndOffset()) {
						return child.getAttributes();
					}
				}
				else {
					AttributeSet attrSet = getAttributeSetAtLocation(child, location);
					if (attrSet != null) {
						return attrSet;
					}
				}
			}
			return null;
		}    

		public void insertString(int offs, String str, AttributeSet a)
		throws BadLocationException {
			super.insertString(offs, str, a);
		}

		public void setCharacterAttributes(int offset, int length, AttributeSet s, boolean replace) {
			super.setCharacterAttributes(offset, length, s, replace);
		}

		public void setParagraphAttributes(int offset, int length, AttributeSet s, boolean replace) {
			super.setParagraphAttributes(offset, length, s, replace);
		}

		public void setLogicalStyle(int pos, Style s) {
			super.setLogicalStyle(pos, s);
		}

		public void addDocumentListener(DocumentListener listener) {
			super.addDocumentListener(listener);
		}
		
		/* (non-Javadoc)
		 * @see javax.swing.text.Document#createPosition(int)
		 */
		public Position createPosition(int offs) throws BadLocationException {
			return this.mDocument.createPosition(offs);
		}
		
		public void insertUpdate(DocumentEvent e) {
			if(printDebugStatements)
				System.err.println("insertUpdate");
		}
		
		public void removeUpdate(DocumentEvent e) {
			if(printDebugStatements)
				System.err.println("removeUpdate");
		}
		
		public void changedUpdate(DocumentEvent e) {
			if(printDebugStatements)
				System.err.println("changedUpdate");
		}
		
		/**
		 * Removes length characters starting at mCursor, so the cursor must already point at the
		 * text to delete. The list is then rebuilt with the active index kept, and that index now
		 * points at whatever word follows. Failures are logged at debug level and not thrown.
		 */
		public void deleteText(int length) 
		throws NoSuchElementException {
			try {
				this.remove(this.mCursor, length);
			} 
			catch (BadLocationException e) {
				sE1Logger.debug(JdeLogComponent.RUNTIME, "Error in Spell Checker", "See Call Stack", null, e);
			}
			try {
				this.initializeWordList(true);
			} catch (RtfWordParserException e) {
				sE1Logger.debug(JdeLogComponent.RUNTIME, "Error in Spell Checker", "See Call Stack", null, e);
			}
		}


		/**
		 * Parses RTF from the stream into the wrapped document at offset 0; any failure, including
		 * I/O, is wrapped in RtfWordParserException.
		 */
		protected void readInputStream(InputStream is) 
		throws RtfWordParserException {
			try {
				this.mRTFEditorKit.read(is, this.mDocument, 0);
			}
			catch (Exception ex) {
				throw new RtfWordParserException(ex);
			}
		}

		/**
		 * Parses the stream into this document, then writes the document back out as RTF and
		 * flushes the output.
		 */
		public void extractText(InputStream in, OutputStream out) 
		throws RtfWordParserException {
			try {
				this.mRTFEditorKit.read(in, this.mDocument, 0);
				this.mRTFEditorKit.write(out, this.mDocument, 0, 0);
				out.flush();
			}
			catch (Exception ex) {
				throw new RtfWordParserException(ex);
			}
		}

		/**
		 * Writes the current, possibly edited, document as RTF without reading anything first.
		 */
		public void extractText(OutputStream out) 
		throws RtfWordParserException {
			try {
				this.mRTFEditorKit.write(out, this, 0, 0);
				out.flush();
			}
			catch (Exception ex) {
				throw new RtfWordParserException(ex);
			}
		}

		/**
		 * Deletes the active word together with the whitespace directly before it, and returns the
		 * number of characters removed. prevChars is the leaf's text from its start up to the end
		 * of the word, and the loop counts whitespace backwards from the word's start. Example: a
		 * leaf at offset 10 holds "the  cat" and the active word "cat" is at 5; two spaces are
		 * counted, mCursor becomes 15 - 2 = 13, numToDel is 5, and originalWord receives "  cat".
		 */
		public int deleteWord(StringBuffer originalWord) {
			String word =  this.mActiveWord.getWord();
			int absolutePosition = this.mActiveWord.getParentElement().getStartOffset() +
			this.mActiveWord.getStartOffset();
			String prevChars = null;
			BadLocationException badLocationException = null;
			try {
				prevChars = this.mActiveWord.getDocument().getText(this.mActiveWord.getParentElement().getStartOffset(), 
						this.mActiveWord.getStartOffset() + this.mActiveWord.getWord().length());
			} catch (BadLocationException ble) {
				badLocationException = ble;
			}

			if(badLocationException != null) {
				sE1Logger.severe(JdeLogComponent.RUNTIME, "Error in Spell Check", "See error on this log entry", null, badLocationException);
				// Nothing is deleted when the text cannot be read, and 0 reports that.
				return 0;
			}

			this.mCursor = absolutePosition;
			boolean finished = false;
			int extraWS = 0;

			// also delete the whitespace in front of the word
			int ws = prevChars.length() - this.mActiveWord.getWord().length();
			while(!finished && (ws > 0)) {
				if(UniCharacter.isWhitespace(prevChars.charAt(ws - 1))) {
					ws--;
					extraWS++;
				}
				else
					finished = true;
			}
			this.mCursor -= extraWS;
			int numToDel = word.length() + extraWS;

			// The buffer is cleared first, so on return it holds only the removed text.
			originalWord.setLength(0);
			originalWord.append(prevChars.substring(prevChars.length() - this.mActiveWord.getWord().length() - extraWS));

			// deleteText starts at mCursor, which is why the cursor was moved back over the
			// whitespace first.
			this.deleteText(numToDel);

			return numToDel;
		}

		public int deleteWordold(StringBuffer originalWord) {

			originalWord.append(this.mActiveWord.getWord());

			int wordLength = this.mActiveWord.getWord().length();

			// reset offsets for remaining unprocessed words
			Element parentElement = null;
			if (this.mActiveWordElementNum < this.mWordListVector.size()) {
				parentElement = this.mActiveWord.getParentElement();
				for (int ii = (this.mActiveWordElementNum + 1) ; ii < this.mWordListVector.size(); ii++) {
					RtfWordParserWord word = (RtfWordParserWord)this.mWordListVector.elementAt(ii);
					if (word.getParentElement() == parentElement) {
						word.setStartOffset(wordLength);
					}
					else {
						break;
					}
				}
			}

			this.mCursor = this.mActiveWord.getParentElement().getStartOffset()
			+ this.mActiveWord.getStartOffset();

			try {
				this.mActiveWord.getDocument().remove(this.mCursor, wordLength);
			} 
			catch (BadLocationException e) {
				sE1Logger.severe(JdeLogComponent.RUNTIME, "Error In Spell Checker", "See call stack.", null, e);
			}

			// remove the word from the list
			this.mWordListVector.remove(this.mActiveWordElementNum);

			// set the next active word
			if ((this.mActiveWordElementNum + 1) < this.mWordListVector.size()) {
				this.mActiveWord = (RtfWordParserWord) this.mWordListVector.elementAt(this.mActiveWordElementNum);
			}
			else {
				this.mActiveWord = null;
			}

			return this.mCursor;
		}

		/**
		 * @return Returns the word.
		 */
		public String getWord() {
			// Builds the list on first use; afterwards returns the active word, or null when the
			// document has no words or building fails.
			try {
				int wordCtr = this.initializeWordList(false);
				if (wordCtr <= 0) {
					return null;
				} else {
					return this.mActiveWord.getWord();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				return null;
			}
		}

		/**
		 * True while the active index is below the list size. It also triggers the lazy first
		 * build, so calling it before nextWord sets both the index and the cursor to 0.
		 */
		public boolean hasMoreElements() {
			int wordCtr = 0;
			try {
				wordCtr = this.initializeWordList(false);
			} catch (Exception ex) {
				ex.printStackTrace();
				return false;
			}
			if (wordCtr <= 0) {
				return false;
			}
			if(printDebugStatements) {
				StringBuffer buffer = new StringBuffer();
				buffer.append("hasMoreElements: active=");
				buffer.append(this.mActiveWordElementNum);
				buffer.append(" size=");
				buffer.append(this.mWordListVector.size());
				buffer.append(" ");
				for(int ii = this.mActiveWordElementNum; ii < this.mWordListVector.size(); ii++) {
					Object word = this.mWordListVector.elementAt(ii);
					buffer.append(word);
					buffer.append(",");
				}
				System.out.println(buffer);
			}
			if (this.mWordListVector.size() > this.mActiveWordElementNum) {
				return true;
			}
			return false;
		}

		/**
		 * With reset, rebuilds the list after an edit and keeps the active index, clamped to the
		 * list size: index 7 with 5 words becomes 5 and the active word null, while -1 stays -1
		 * because min(-1, size) is -1. Without reset, builds the list only when none exists and
		 * starts the walk at word 0, or marks it empty with index and cursor -1. Returns the word
		 * count, or 0 for none.
		 */
		private int initializeWordList(boolean reset) 
		throws RtfWordParserException {
			if (reset == true) {
				this.mWordListVector = this.extractWords();
				if (this.mActiveWordElementNum == -1 || this.mActiveWordElementNum >= this.mWordListVector.size()) {
					this.mActiveWordElementNum = Math.min(this.mActiveWordElementNum, this.mWordListVector.size());
					this.mActiveWord = null;
				} else {
					this.mActiveWord = (RtfWordParserWord)(this.mWordListVector.elementAt(this.mActiveWordElementNum));
				}
			} else if (this.mWordListVector == null) {
				this.mWordListVector = this.extractWords();
				if (this.mWordListVector == null || this.mWordListVector.size() <= 0) {
					this.mActiveWordElementNum = -1;
					this.mActiveWord = null;
					this.mCursor = -1;
				} else {
					this.mCursor = 0;
					this.mActiveWordElementNum = 0;
					this.mActiveWord = (RtfWordParserWord)(this.mWordListVector.elementAt(0));
				}
			}
			if (this.mWordListVector == null || this.mWordListVector.size() <= 0) {
				return 0;
			}
			return this.mWordListVector.size();
		}

		/**
		 * Inserts the text with the given attributes and then rebuilds the word list; both kinds
		 * of failure are only logged at debug level.
		 */
		protected void insertText(int location, String str, AttributeSet a) {
			try {
				// rebuild the word list so the word offsets match the changed document
				this.insertString(location, str, a);
				try {
					this.initializeWordList(true);
				} catch (RtfWordParserException rwe) {
					sE1Logger.debug(JdeLogComponent.RUNTIME, "Spell Checker Error", "See Call Stack", null, rwe);
				}
			} catch (BadLocationException ble) {
				sE1Logger.debug(JdeLogComponent.RUNTIME, "Spell Checker Error", "See Call Stack", null, ble);
			}
		}
		
		/**
		 * Takes attributes from the leaf found at location in the first root element, so inserted
		 * text is styled like its surroundings; when no leaf is found, null attributes are passed.
		 */
		public void insertText(int location, String text) {
			AttributeSet attrSet = null;
			try {
				attrSet = this.getAttributeSetAtLocation(getRootElements()[0], location);
			} catch (BadLocationException e) {
				sE1Logger.debug(JdeLogComponent.RUNTIME, "", "", null, e);
			}
			this.insertText(location, text, attrSet);
		}

		public Vector extractWords() 
		throws RtfWordParserException {
			try {
				return this.getLeafElements();
			}
			catch (BadLocationException ex) {
				throw new RtfWordParserException(ex);
			}
		}

		/**
		 * Compares the active word with the list entry before it, ignoring case unless
		 * caseSensitive is set; returns false for the first word and once the walk is past the
		 * end.
		 */
		public boolean isDoubledWord(boolean caseSensitive) {
			if (this.mActiveWordElementNum >= this.mWordListVector.size()) {
				return false;
			}
			if (this.mActiveWordElementNum == 0) {
				return false;
			}
			RtfWordParserWord prevWord = (RtfWordParserWord) this.mWordListVector.elementAt(this.mActiveWordElementNum - 1);
			if (caseSensitive) {
				return (prevWord.getWord().equals(this.mActiveWord.getWord()));
			}
			return (prevWord.getWord().toLowerCase().equals(this.mActiveWord.getWord().toLowerCase()));
		}

		/**
		 * Advances first, then reads, so the list must already be built by getWord or
		 * hasMoreElements. It returns null once the index reaches the list size. Otherwise it
		 * moves mCursor to the new word's absolute offset: a word at offset 4 in a leaf starting
		 * at 10 gives cursor 14.
		 */
		public String nextWord() {
			this.mActiveWordElementNum++;
			if (this.mActiveWordElementNum >= this.mWordListVector.size()) {
				return null;
			}
			this.mActiveWord = (RtfWordParserWord) this.mWordListVector.elementAt(this.mActiveWordElementNum);
			this.mCursor = this.mActiveWord.getParentElement().getStartOffset()
			+ this.mActiveWord.getStartOffset();
			return this.mActiveWord.getWord();
		}

		/**
		 * Removes the active word and inserts the replacement at the same absolute offset, then
		 * rebuilds the list through insertText. Attributes are read at cursor + 1 so that a word
		 * starting at a leaf boundary takes its own leaf's style: with leaves [0,10) and [10,20)
		 * and a word at 10, offset 11 selects the second leaf.
		 */
		public void replaceWord (String replacement) {
			int wordLength = this.mActiveWord.getWord().length();
			this.mCursor = this.mActiveWord.getParentElement().getStartOffset()
			+ this.mActiveWord.getStartOffset();
			AttributeSet attrSet = null;
			try {
				attrSet = getAttributeSetAtLocation(getDefaultRootElement(), this.mCursor + 1);
			} catch (BadLocationException e) {
				sE1Logger.debug(JdeLogComponent.RUNTIME, "Spell Checker Error", "See Call Stack", null, e);
			}

			try {
				this.mActiveWord.getDocument().remove(this.mCursor, wordLength);
			} catch (BadLocationException ble) {
				sE1Logger.debug(JdeLogComponent.RUNTIME, "Spell Checker Error", "See Call Stack", null, ble);
			}

			insertText(this.mCursor, replacement, attrSet);

			this.mNumberReplacements++;
		}

		/**
		 * Sets the offset used by deleteText without changing the active word.
		 */
		public void setCursor(int cursor) {
			this.mCursor = cursor;
		}

		/* (non-Javadoc)
		 * @see oracle.proofreader.service.SpellCheckParser#toString()
		 */
		public String toString(){
			// Renders the current document as RTF and turns the bytes into a String with the
			// platform default charset; on failure, whatever was written before the error is
			// returned.
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try {
				this.extractText(out);
			} catch (RtfWordParserException ex) {
				sE1Logger.severe(JdeLogComponent.RUNTIME, "Error in Spell Check", "See error on this log entry", null, ex);
			}
			return out.toString();
		}
	}
}
