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
import javax.swing.text.html.HTMLEditorKit;

import oracle.proofreader.service.SpellCheckParser;

/** A class for parsing HTML text.
 * 
 * The HTMLWordParser class implements the SpellCheckParser interface by
 * delegating to a StyledDocument wrapper that holds the parsed HTML.
 */
public class HTMLWordParser implements SpellCheckParser {
	private static E1Logger sE1Logger = JdeLog.getE1Logger(HTMLWordParser.class.getName() );
	
	private static boolean printDebugStatements = false;
	private CustomDocumentWrapper	mHTMLDocument = null;

	static{
		
		// Any value of the property, even an empty one, turns debug output on.
		printDebugStatements = (System.getProperty("HTMLWordParser.Debug") != null);
	}
	
	/** Initializes a HTMLWordParser instance. */
	public HTMLWordParser()
	{
		mHTMLDocument = new CustomDocumentWrapper();
	}
	
	/** Initializes a HTMLWordParser instance with the given (you guessed it)
	 * string.
	 * @param s the string to process 
	 */
	public HTMLWordParser( String s )
	{
		this();
				
		/* Read the string into a document. */
		
		ByteArrayInputStream bais = new ByteArrayInputStream(s.getBytes() );
				
		// A read failure is logged and the parser keeps an empty or partly filled document instead
		// of throwing.
		try{
			mHTMLDocument.readInputStream(bais);
		}
		catch(RtfWordParserException rwpe ){
		    
		    sE1Logger.severe(JdeLogComponent.RUNTIME, "Error in Spell Check","See error on this log entry", null, rwpe);

		}
	}

	/** Initializes a HTMLWordParser instance with the given input stream.
	 * @param is the input stream to process 
	 */
	public HTMLWordParser( InputStream is ){
	
		
		this();
				
		/* Read the input stream into a document. */
		
		try{
			mHTMLDocument.readInputStream(is);
		}
		catch(RtfWordParserException rwpe ){
            sE1Logger.severe(JdeLogComponent.LIB, "Error in Spell Check","See erron on this log entry", null, rwpe);
		}
	}

	/*=====================================================================*/
	/*= Main method for stand-alone execution.                            =*/
	/*=====================================================================*/
	public static void main( String[] argv ) {

		/* Verify the correct number of arguments were passed in. */

		if( argv.length < 1 ) {
			System.out.println("Usage: " +
				HTMLWordParser.class.getName() +
				" inputfile [outputfile]");
			
			return;
		}

		/* Load the HTML stream into a parser. */

		try {
			OutputStream os = argv.length > 1 ? new FileOutputStream( argv[1] ) : (OutputStream) System.out;

			new HTMLWordParser().extractText(
				new FileInputStream(argv[0]),
				os);
			
			os.flush();
			os.close();
		}
		catch( FileNotFoundException fnfe ) {
			
			System.out.flush();
			
			System.out.println("File not found: " + argv[0]);
		}
		
		catch( Exception e ) {
			
			System.err.flush();
			
			System.err.println("Unexpected error encountered: " + e.getMessage());
			e.printStackTrace(System.err);
		}
		
		// The exit status is 0 on every path, including the error paths.
		System.exit(0);
	}

	/*-----------------------------------------------------------------*/
	/*- HTMLWordParser Methods --------------------------------------- */

	/** Extracts the words from the document associated with this parser.
	 * @return a vector of RtfWordParserWords.
	 */
	public Vector extractWords()
		throws RtfWordParserException
	{
		return mHTMLDocument.extractWords();
	}

	/** Reads the HTML from the given input stream into the document and
	 * writes the document as HTML to the given output stream.
	 * @param is the input stream to read from
	 * @param os the output stream to write the results to
	 */
	public void extractText(InputStream is, OutputStream os )
		throws RtfWordParserException
	{
			
		mHTMLDocument.extractText(is, os);
		
	}

	
	/** Writes the document as HTML to the given output stream.
	 * @param os the output stream to write the results to
	 */
	public void extractText( OutputStream os )
		throws RtfWordParserException
	{
			
		mHTMLDocument.extractText(os);
		
	}
	
	public void printFormattedDocument( PrintWriter pw ){
		mHTMLDocument.printFormattedDocument(pw);
		
	}

	public int deleteWord(StringBuffer	sb){
		return mHTMLDocument.deleteWord(sb);
	}
	
	public void deleteText(int length){
		mHTMLDocument.deleteText(length);
	}
	
	
	@Override
	public int getCursor(){
		return mHTMLDocument.getCursor();
	}
	
	@Override
	public String getWord(){
		return mHTMLDocument.getWord();
	}

	public boolean hasMoreElements(){
	    return mHTMLDocument.hasMoreElements();
	}

	public void insertText(int position, String s){
		mHTMLDocument.insertText(position, s);
	}

	public boolean isDoubledWord( boolean caseSensitive ){
		return mHTMLDocument.isDoubledWord(caseSensitive);
	}

	@Override
	public String nextWord(){
		return mHTMLDocument.nextWord();
	}

	@Override
	public void replaceWord( String replacement ){
		mHTMLDocument.replaceWord(replacement);
	}

	public void setCursor(int x ){
		mHTMLDocument.setCursor(x);
	}

	public Object getNativeParser(){
		return mHTMLDocument;
	}
	
	@Override
	public String toString(){
		return mHTMLDocument.toString();
	}
	
	/**
	 * Returns the document text with the active word wrapped
	 * in the given start and end markup.
	 */

	public String getHighlightedHtml(String fontColorStart, String fontColorEnd){
		
		return mHTMLDocument.getHighlightedHtml(fontColorStart, fontColorEnd);
		
	}
	
	
	/**
	 * Every StyledDocument method is forwarded to the wrapped document.
	 */
	public static class StyledDocumentWrapper extends DocumentWrapper implements StyledDocument
	{
		@Override public void removeStyle(String nm){mDocument.removeStyle(nm);}
		@Override public Style addStyle(String nm, Style parent){return mDocument.addStyle( nm, parent );}
		@Override public Style getStyle(String nm){return mDocument.getStyle(nm);}		
		@Override public void setCharacterAttributes(int offset, int length, AttributeSet s,boolean replace){mDocument.setCharacterAttributes(offset, length, s, replace);}		
		@Override public void setParagraphAttributes(int offset, int length, AttributeSet s, boolean replace){mDocument.setParagraphAttributes(offset, length, s, replace);}
		@Override public void setLogicalStyle(int pos, Style style){mDocument.setLogicalStyle(pos, style);}
		@Override public Style getLogicalStyle(int pos){return mDocument.getLogicalStyle(pos);}
		@Override public Element getParagraphElement(int pos){return mDocument.getParagraphElement(pos);}
		@Override public Element getCharacterElement(int pos){return mDocument.getCharacterElement(pos);}
		@Override public Color getForeground(AttributeSet attr){return mDocument.getForeground(attr);}
		@Override public Color getBackground(AttributeSet attr){return mDocument.getBackground(attr);}
		@Override public Font getFont(AttributeSet attr){return mDocument.getFont(attr);}
	}
	
	public static class DocumentWrapper implements Document{
		protected HTMLEditorKit		mHTMLEditorKit = null;
		protected StyledDocument	mDocument = null;
		
		public DocumentWrapper()
		{
			mHTMLEditorKit = new HTMLEditorKit();
			
			// The cast holds because HTMLEditorKit's default document is an HTMLDocument, which is
			// a StyledDocument.
			mDocument = (StyledDocument)(mHTMLEditorKit.createDefaultDocument());			
		}

		@Override public int getLength(){return mDocument.getLength();}
		@Override public void addDocumentListener(DocumentListener listener){mDocument.addDocumentListener(listener);}
		@Override public void removeDocumentListener(DocumentListener listener){mDocument.removeDocumentListener( listener );}
		@Override public void addUndoableEditListener(UndoableEditListener listener){mDocument.addUndoableEditListener( listener );}
		@Override public void removeUndoableEditListener(UndoableEditListener listener){mDocument.removeUndoableEditListener( listener );}
		@Override public Object getProperty(Object key){return mDocument.getProperty( key );}
		@Override public void putProperty(Object key, Object value){mDocument.putProperty(key, value);}
		@Override public void remove(int offs, int len) throws BadLocationException{mDocument.remove( offs, len );}
		@Override public void insertString(int offs, String str, AttributeSet a) throws BadLocationException{mDocument.insertString( offs, str, a );}
		@Override public String getText(int offset, int length) throws BadLocationException{return mDocument.getText( offset, length );}
		@Override public void getText(int offset, int length, Segment txt) throws BadLocationException{mDocument.getText(offset, length, txt);}
		@Override public Position getStartPosition(){return mDocument.getStartPosition();}
		@Override public Position getEndPosition(){return mDocument.getEndPosition();}
		@Override public Position createPosition(int offs) throws BadLocationException{return mDocument.createPosition( offs );}
		@Override public Element[] getRootElements(){return mDocument.getRootElements();}
		@Override public Element getDefaultRootElement(){return mDocument.getDefaultRootElement();}
		@Override public void render(Runnable r){mDocument.render(r);}

	}
	
	/**
	 * Keeps a word list over the leaf elements of the wrapped HTML document plus an active-word
	 * index. Every edit made through this class rebuilds the list.
	 */
	public static class CustomDocumentWrapper extends StyledDocumentWrapper implements DocumentListener, WordParser {
	
		private Vector	mWordListVector = null;
		/**
		 * Document offset of the active word, or the start of a pending deletion; -1 when there
		 * are no words.
		 */
		private int		mCursor = -1;
		/**
		 * Counts replaceWord() calls only.
		 */
		private int		mNumberReplacements = 0;
		/**
		 * Index of the active word in mWordListVector; -1 for none, and equal to the list size
		 * once nextWord() has passed the end.
		 */
		private int		mActiveWordElementNum = -1;
		private RtfWordParserWord mActiveWord = null;
	
		public CustomDocumentWrapper()
		{
			super();
			// The wrapper listens to its own document; the listener methods only print when
			// debugging is on.
			addDocumentListener(this);
		}

		/**
		 * Gets a vector of special Word objects containing 
		 * the leaf elements for this parser.
		 * 
		 * @return Vector
		 * @throws BadLocationException
		 */
		private Vector getLeafElements() throws BadLocationException
		{
			// Each call replaces mWordListVector with a new list, so extractWords() also resets
			// the list the cursor methods use.
			mWordListVector = new Vector();
			
			getLeafElements(getDefaultRootElement(), mWordListVector );
			return mWordListVector;
		}
	
		/**
		 * Crawls the element tree until it reaches a leaf element, then
		 * it fetches the words that make up that element.
		 * 
		 * This method is recursive.
		 */
		private void getLeafElements(Element parentElement, Vector targetVector) throws BadLocationException
		{
			
			// Depth-first over the element tree, so words are collected in document order.
			int childElements = parentElement.getElementCount();
			
			for(int i=0; i<childElements; i++)
			{
				Element currentElement = parentElement.getElement(i);
				
				if(currentElement.isLeaf()){
					parseElementWords( currentElement, targetVector, -1 );							//put words in array of appropriate item
				}
				else{
					getLeafElements( currentElement, targetVector );
				}
			}
		}

		/**
		 * Will parse all of the words from an element and add
		 * them into the targetWordListVector.  If given a startingIndex,
		 * the method will call add at index and increment the index,
		 * otherwise it will add to the end of the array.
		 * 
		 * @param element Element containing text to parse
		 * @param targetWordListVector Vector of Word objects
		 */
		protected void parseElementWords(Element element, Vector targetWordListVector, int insertIndex) throws BadLocationException
		{
			// insertIndex of -1 means append; any other value is the list position for the first
			// word of this element.
			int index = insertIndex;
			
			int startOffset = element.getStartOffset();								//beginning character offset
			int textLength =  element.getEndOffset() - startOffset;					//get the length of the text
					
			String whole = element.getDocument().getText(startOffset, textLength);
			
			// Elements holding only a line break are skipped before parsing.
			if(whole.equals("\n") || whole.equals("\r\n") || whole.equals("\n\n") )						//elements holding only a line break have no words
				return;
			
			StringWordParser wordParser = new StringWordParser(whole, true);

			String iWord = null;
			
			try{
				iWord = wordParser.getWord();											//load in the first word
			}
			catch( NoSuchElementException nse ){
				//normal course of events...there are no words in this string.
				return;
			}
			
			while( wordParser.hasMoreElements() ){
				
				// The cursor is read before nextWord() and stored as the word's offset within the
				// element. deleteWord(), nextWord() and replaceWord() add it to the element's
				// start offset.
				int wordIndex = wordParser.getCursor();
				
				iWord = wordParser.nextWord();											//next word
			
				// A line-break word ends parsing of this element, so no words after it in the same
				// element are added.
				if(iWord.equals("\n") || iWord.equals("\r\n"))
					return;

				RtfWordParserWordImpl nextWord = new RtfWordParserWordImpl(iWord, element, wordIndex);
				
				// With -1 the words are appended. Otherwise they go in consecutively from
				// insertIndex, keeping their order.
				if(insertIndex == -1)
					targetWordListVector.add(nextWord);
				else{
					targetWordListVector.add(index, nextWord);
					index++;
				}
			}
		}
	
		/**
		 * Deletes the active word from the document and returns
		 * the number of characters that were deleted.
		 */
		
		public int deleteWord() throws NoSuchElementException
		{
			// The deleted text is collected into a buffer that is then discarded.
			return deleteWord(new StringBuffer());
		}
		
		public int getCursor()
		{
			return mCursor;
		}

		public int getNumReplacements()
		{
			return mNumberReplacements;
		}
		
		public int getNumWords()
		{
			// Needs the word list to be built first by getWord(), hasMoreElements() or an edit.
			return mWordListVector.size();
		}
		
		public void highlightWord(){}
	
		public boolean isFirstWord()
		{
			// True only when the active word is the first entry in the word list.
			if(mActiveWordElementNum == 0)
				return true;
			
			return false;
		}
		
		public void setWordLength(int wordLength){
			//not needed here
		}

	
		/**
		 * Returns the active word without advancing; nextWord() is what moves forward.
		 */
		public Object nextElement()
		{
			if(hasMoreElements())
				return getWord();
			
			return null;
		}


		
		/**
		 * Returns the document text with the active word wrapped in the
		 * given start and end formatting.
		 * 
		 * @param fontColorStart the starting formatting of the highlighted word
 		 * @param fontColorEnd the ending formatting of the highlighted word
		 * @return a string with the highlighted word formatting
		 */
		public String getHighlightedHtml(String fontColorStart, String fontColorEnd){
			
			// Builds the plain text of all leaves in document order, then wraps the word whose
			// count equals mActiveWordElementNum. If the index is -1 or past the last word, the
			// text is returned unchanged.
			Element parent = getDefaultRootElement();
			
			StringBuffer returnValue = new StringBuffer();
			
			try{
				getHighlightedHtmlLeafElements(parent, returnValue);
			}
			catch( BadLocationException ble ){
			    sE1Logger.debug(JdeLogComponent.RUNTIME, "Spell Checker Error", "See Call Stack", null, ble);				
			}

			//need to wrap the active word in the highlight formatting
			
			StringWordParser swp = new StringWordParser(returnValue.toString(), true);
			
			String tmpWord = null;
			
			try{
				tmpWord = swp.getWord();											//load in the first word
			}
			catch( NoSuchElementException nse ){
				//normal course of events...there are no words in this string.
				return returnValue.toString();
			}

			int		wordCount = 0;
			
			while( swp.hasMoreElements() )
			{
				swp.getCursor();
				
				tmpWord = swp.getWord();
			
				// Words are counted over the joined text of all leaves, so the count has to follow
				// the same word order as the word list for the right word to be wrapped.
				if(wordCount == mActiveWordElementNum)
				{
					StringBuffer sb = new StringBuffer();
					sb.append(fontColorStart);
					sb.append(tmpWord);
					sb.append(fontColorEnd);
					
					swp.replaceWord(sb.toString());
					
					// Returns at once after the first wrap, so at most one word is highlighted.
					return swp.toString();
				}
				else swp.nextWord();			
				
				wordCount++;
			}
			
			return returnValue.toString();
		}

		private void getHighlightedHtmlLeafElements(Element parentElement, StringBuffer sb) throws BadLocationException {
			int childElements = parentElement.getElementCount();
			
			for(int i=0; i<childElements; i++){
				Element currentElement = parentElement.getElement(i);
				
				if(currentElement.isLeaf()){
					getHighlightedHtmlElementWords(currentElement, sb);
				}
				else{
					getHighlightedHtmlLeafElements(currentElement, sb);
				}
			}
		}
		
		private void getHighlightedHtmlElementWords(Element element, StringBuffer sb) throws BadLocationException
		{

			int startOffset = element.getStartOffset();
			int textLength =  element.getEndOffset() - startOffset;
			
			sb.append(element.getDocument().getText(startOffset, textLength));
		}



		public void printFormattedDocument( PrintWriter pw ){
			Element e = getDefaultRootElement();
			
			try{
				printLeafElements(e, 0, pw );
			}
			catch( BadLocationException ble ){
				
				sE1Logger.debug(JdeLogComponent.RUNTIME, "Spell Checker Error", "See Call Stack", null, ble);
			}
			
			
			
		}

		private void printLeafElements(Element parentElement, int level, PrintWriter pw) throws BadLocationException{
			int childElements = parentElement.getElementCount();
			
			for(int i=0; i<childElements; i++){
				Element currentElement = parentElement.getElement(i);
				
				if(currentElement.isLeaf()){
					printElementWords(currentElement, level, pw);
				}
				else{
					printLeafElements(currentElement, level + 1, pw);
				}
			}
			
		
			
		}
	
		private void printElementWords(Element element, int level, PrintWriter pw) throws BadLocationException{

			pw.print("|");
			for( int i=0;i<=level;i++)
				pw.print("-");
			
			int startOffset = element.getStartOffset();
			int textLength =  element.getEndOffset() - startOffset;
			
			pw.println(element.getDocument().getText(startOffset, textLength));
			
			pw.flush();
			
		}


	
		/**
		 * Searches the leaves in document order with both ends inclusive, so an offset on a
		 * boundary between two leaves matches the earlier leaf. Returns null when no leaf covers
		 * the offset.
		 */
		private AttributeSet getAttributeSetAtLocation(Element parentElement, int targetOffset) throws BadLocationException
		{
			AttributeSet as = null;
			int childElements = parentElement.getElementCount();
			
			for(int i=0; i<childElements; i++){
				Element currentElement = parentElement.getElement(i);
				
				if(currentElement.isLeaf()){
					
					if(targetOffset >= currentElement.getStartOffset() && targetOffset <= currentElement.getEndOffset())
					{
						return currentElement.getAttributes();		
					}
				}
				else{
					as = getAttributeSetAtLocation(currentElement, targetOffset);
					
					if(as != null)
						return as;
				}
			}
	
			return null;
		}

		@Override public void insertString(int offs, String str, AttributeSet a) throws BadLocationException{super.insertString( offs, str, a );}
		@Override public void setCharacterAttributes(int offset, int length, AttributeSet s, boolean replace){super.setCharacterAttributes(offset, length, s, replace );}
		@Override public void setParagraphAttributes(int offset, int length, AttributeSet s, boolean replace ){super.setParagraphAttributes(offset, length, s, replace);}
		@Override public void setLogicalStyle(int pos, Style style){super.setLogicalStyle(pos, style);}
		@Override public void addDocumentListener(DocumentListener listener){super.addDocumentListener(listener);}

		@Override
		public Position createPosition(int offs) throws BadLocationException
		{
			return super.createPosition( offs );
		}


		/*=============================================================*/
		/*= DocumentListener Methods                                  =*/
		/*=============================================================*/

		/** This method is called whenever some text is inserted into
		 * the document.
		 * @param e the affected range
		 */
		@Override
		public void insertUpdate( DocumentEvent e ){
			if(printDebugStatements)
				System.err.println("insertUpdate");
		}

		/** This method is called whenever some text is removed from the
		 * document.
		 * @param e the affected range
		 */
		@Override
		public void removeUpdate( DocumentEvent e ){
			if(printDebugStatements)System.err.println("removeUpdate");
		}

		/** This method is called whenever some other document change
		 * occurs that is not related to a modification of the content.
		 * @param e the affected range
		 */
		@Override
		public void changedUpdate( DocumentEvent e ){
			if(printDebugStatements)System.err.println("changedUpdate");
		}


		/**
		 * Removes length characters starting at mCursor, so callers must set mCursor first.
		 * Location and parse errors are logged, not thrown, and the word list is rebuilt even if
		 * the removal failed.
		 */
		public void deleteText(int length) throws NoSuchElementException
		{
			
			try{
				remove(mCursor, length);
			}
			catch( BadLocationException ble ){
			    sE1Logger.debug(JdeLogComponent.RUNTIME, "Error in Spell Checker", "See Call Stack", null, ble);				
			}
			
			try{
				initializeWordList( true );
			}
			catch(RtfWordParserException rpwe){
			    sE1Logger.debug(JdeLogComponent.RUNTIME, "Error in Spell Checker", "See Call Stack", null, rpwe);
			}
		}
		
		/**
		* Reads the HTML from the given input stream into the document.
		* If an error occurs, a RtfWordParserException object
		* containing a reference to the original exception will
		* be thrown.
		* @param is an InputStream object used to load the HTML document.
		*/

		protected void readInputStream(InputStream is)throws RtfWordParserException
		{
			try{
				// Reads into the existing document at offset 0. Any failure is wrapped so callers
				// see only RtfWordParserException.
				mHTMLEditorKit.read( is, mDocument, 0 );
			}
			catch(Exception ble){
				
				throw new RtfWordParserException(ble);
			}
		}

		/** Reads the HTML from the given input stream into the document and
		 * writes the document as HTML to the given output stream.
		 * @param is the input stream to read from
		 * @param os the output stream to write the results to
		 */
		public void extractText( InputStream is, OutputStream os )
			throws RtfWordParserException
		{
			try{
				
				// The read inserts at offset 0 of the current document, and the write then covers
				// the whole document, including anything it held before.
				mHTMLEditorKit.read( is, mDocument, 0 );
				
				mHTMLEditorKit.write( os, mDocument, 0, mDocument.getLength() );
				os.flush();
			}
			catch(Exception ble){
				
				throw new RtfWordParserException(ble);
			}
		}

		/** Writes the document as HTML to the given output stream.
		 * @param os the output stream to write the results to
		 */
		public void extractText(OutputStream os) throws RtfWordParserException
		{
			try{
				mHTMLEditorKit.write( os, mDocument, 0, mDocument.getLength());
				os.flush();
			}
			catch(Exception ble){
				throw new RtfWordParserException(ble);
			}
		}

		/**
		 * Deletes the active word and the whitespace before it from the
		 * document, stores the deleted text in the given buffer and returns
		 * the number of characters deleted.
		 */
		
		public int deleteWord(StringBuffer deletedWord)
		{
			String tmpWord = mActiveWord.getWord();
			

			//set this to start of element + offset w/in element
			int deleteOffset = mActiveWord.getParentElement().getStartOffset() + mActiveWord.getStartOffset();

			String elementText = null;
			
			try{
				// The length covers the element's text from its start through the end of the
				// active word, so the active word is always the tail of elementText.
				elementText = mActiveWord.getDocument().getText(
					mActiveWord.getParentElement().getStartOffset(), 
					mActiveWord.getStartOffset() + mActiveWord.getWord().length()
					);

			}
			catch(BadLocationException ble){
			 sE1Logger.severe(JdeLogComponent.RUNTIME, "Error in Spell Check","See error on this log entry", null, ble);
			 return 0;
			}
			
			mCursor = deleteOffset;

			//count the whitespace characters directly before the active word
			
			int spaceCount = 0;
			int iElementTextStart = elementText.length() - mActiveWord.getWord().length(); 

			// The i > 0 bound keeps the whitespace count inside this element's text.
			for(int i = iElementTextStart; i > 0 && UniCharacter.isWhitespace( elementText.charAt( i-1 ) ); i-- ){
				
				spaceCount++;
			}
			
			//include the preceding whitespace in the deletion
			mCursor -= spaceCount;
			
			int deleteLength = spaceCount + tmpWord.length();
			
			deletedWord.setLength(0);
			deletedWord.append( elementText.substring(iElementTextStart - spaceCount) );

			// deleteText() removes from mCursor, which must already point at the first whitespace
			// character. It also rebuilds the word list.
			deleteText(deleteLength);
			
			return deleteLength;
		}
		
		public int deleteWordold(StringBuffer sb)
		{
			sb.append(mActiveWord.getWord());

		
			int textLength = mActiveWord.getWord().length();
			
			if(mActiveWordElementNum >= mWordListVector.size())
			{
			    //we're done
			}
			else
			{
				//reset the next elements on the same element as the one we're deleting
				Element	currentElement = mActiveWord.getParentElement();
				
				for(int i=mActiveWordElementNum + 1; i<mWordListVector.size(); i++)
				{
					RtfWordParserWord wordItem = (RtfWordParserWord) mWordListVector.elementAt(i);
					
					if(wordItem.getParentElement() == currentElement)
						wordItem.setStartOffset(textLength);
					else break;
				}
			}
			
			mCursor = mActiveWord.getParentElement().getStartOffset() + mActiveWord.getStartOffset();

			try{
				mActiveWord.getDocument().remove(mCursor, textLength);
			}
			catch( BadLocationException ble ){

			 sE1Logger.severe(JdeLogComponent.RUNTIME, "Error In Spell Checker","See call stack.", null, ble);
			}
			
			mWordListVector.remove(mActiveWordElementNum);						//remove the word from the list
			
			if(mActiveWordElementNum +1 < mWordListVector.size())
				mActiveWord = (RtfWordParserWord)mWordListVector.elementAt(mActiveWordElementNum);
			else
				mActiveWord = null;
		
			return mCursor;
		}
		
	
		
		public String getWord() 
		{
		
			try{
				// Returns null when the document has no words or the list cannot be built.
				if(initializeWordList(false) <= 0)
					return null;
	
				return mActiveWord.getWord();
			}
			catch( Exception rwpe ){
				rwpe.printStackTrace();
				return null;			
			}
		}	
		
		public boolean hasMoreElements(){
		
			try{
				// Builds the word list on the first call, so it can be used before any getWord()
				// or nextWord() call.
				if(initializeWordList(false) <= 0)
					return false;
			}
			catch( Exception rwpe ){
				rwpe.printStackTrace();
				return false;			
			}
			
			if(printDebugStatements){
				StringBuffer debugSB = new StringBuffer("hasMoreElements: active=");
				debugSB.append(mActiveWordElementNum);
				debugSB.append(" size=");
				debugSB.append(mWordListVector.size());
				debugSB.append(" ");
				
				for(int i=mActiveWordElementNum;i<mWordListVector.size(); i++){
					debugSB.append(mWordListVector.elementAt(i));
					debugSB.append(",");
				}
						
				System.out.println( debugSB );
			}
			
			// True while the active index is still inside the list.
			if( mWordListVector.size() > mActiveWordElementNum )
			       return true;
			       
			return false;
		}
	
		/**
		 * Builds the word list on first use, or rebuilds it when forceReset is true, and returns
		 * its size, or 0 when it is empty. A forced rebuild keeps mActiveWordElementNum as an
		 * index into the new list, so after an edit the active word is whichever word now sits at
		 * that position. It is cleared when the index is -1 or past the end, and an index past the
		 * end is set to the list size. A first build starts
		 * at word 0 with mCursor 0, or sets everything to -1 when there are no words.
		 */
		private int initializeWordList( boolean forceReset ) throws RtfWordParserException
		{
			
			if(forceReset)
			{
				
				mWordListVector = extractWords();
	
				if(mActiveWordElementNum == -1 || mActiveWordElementNum >= mWordListVector.size())
				{
					//if the cursor is at the end, we're done
					if(mActiveWordElementNum != -1)
						mActiveWordElementNum = mWordListVector.size();
					mActiveWord = null;
				}
				else
				{
					mActiveWord = (RtfWordParserWord)mWordListVector.elementAt(mActiveWordElementNum);						
				}
			}
			else if( mWordListVector == null )
			{
				
				mWordListVector = extractWords();
	
				if(mWordListVector != null && mWordListVector.size() > 0)
				{
					mCursor = 0;
					mActiveWordElementNum = 0;
					mActiveWord = (RtfWordParserWord)mWordListVector.elementAt(0);
				}
				else{
					mActiveWordElementNum = -1;
					mActiveWord = null;
					mCursor = -1;
				}
			}	 
			
			if( mWordListVector != null && mWordListVector.size() > 0)
				return mWordListVector.size();
			
		    return 0;			
		}
		
		/**
		 * The word list is rebuilt after a successful insert so word offsets match the new text.
		 */
		protected void insertText(int position, String s, AttributeSet set)
		{
			try{
				insertString( position, s, set);
				try{
					//need to do this now that the word list has changed
					initializeWordList(true);					
				}
				catch(RtfWordParserException rwpe ){
					
				    sE1Logger.debug(JdeLogComponent.RUNTIME, "Spell Checker Error", "See Call Stack", null, rwpe);
				}
			}
			catch( BadLocationException ble )
			{
			 sE1Logger.debug(JdeLogComponent.RUNTIME, "Spell Checker Error", "See Call Stack", null, ble);
			}
		}
		
		/**
		 * The inserted text takes the attributes of the leaf covering the position, or none if no
		 * leaf covers it or the lookup fails.
		 */
		public void insertText(int position, String s)
		{
			AttributeSet as = null;
			
			try{
				as = getAttributeSetAtLocation( getRootElements()[0], position );
			}
			catch(BadLocationException ble){
			    sE1Logger.debug(JdeLogComponent.RUNTIME, "", "", null, ble);
			}
			
			insertText(position, s, as);
		}
	
		/**
		* Extracts the words from the HTML document.
		* @return A Vector containing RtfWordParserWord objects
		* @throws RtfWordParserException
		*/
	
		public Vector extractWords()throws RtfWordParserException
		{
			try{
				return getLeafElements();
			}
			catch(BadLocationException ble ){
				throw new RtfWordParserException( ble );
			}
		}
	
		/**
		* Checks whether the active word repeats the word before it.
		* @param caseSensitive if <code>true</code> the comparison is case-sensitive.
		* @return <code>true</code> if the previous word equals the active word
		*/
	
		public boolean isDoubledWord(boolean caseSensitive )
		{
			// Needs the word list to be built already. Adjacent entries count as doubled even when
			// they come from different elements.
			if( mActiveWordElementNum >= mWordListVector.size() )
				return false;
		
			// The first word has no previous word to repeat.
			if(mActiveWordElementNum == 0)
				return false;
			
			RtfWordParserWord previousWord = (RtfWordParserWord)mWordListVector.elementAt(mActiveWordElementNum-1);
			
			if(caseSensitive)
				return previousWord.getWord().equals(mActiveWord.getWord());
			
			// The case-insensitive comparison lowercases both words with the default locale.
			return previousWord.getWord().toLowerCase().equals(mActiveWord.getWord().toLowerCase());
		}
	
		/**
		 * Moves the cursor to the next word and returns that word
		 */
		
		public String nextWord()
		{
			
			// The index moves forward before the bounds check, so after the last word it stays
			// equal to the list size. hasMoreElements() then returns false while mActiveWord still
			// holds the last word.
			mActiveWordElementNum++;
			if( mActiveWordElementNum >= mWordListVector.size() )
			    return null;
	
			mActiveWord = (RtfWordParserWord)mWordListVector.elementAt(mActiveWordElementNum);
	
			// The document offset is the element's start plus the word's offset inside that
			// element.
			mCursor = mActiveWord.getParentElement().getStartOffset() + mActiveWord.getStartOffset();
	
			return mActiveWord.getWord();
		}
		
		/**
		 * replaces the word with the replacement word
		 */
		
		public void replaceWord( String replacement )
		{
			int wordLength = mActiveWord.getWord().length();
			
			//set this to start of element + offset w/in element
			mCursor = mActiveWord.getParentElement().getStartOffset() + mActiveWord.getStartOffset();
	
			AttributeSet as = null;
			
			try{
				as = getAttributeSetAtLocation(getDefaultRootElement(), mCursor+1 );
			}
			catch(BadLocationException ble){
	            sE1Logger.debug(JdeLogComponent.RUNTIME, "Spell Checker Error", "See Call Stack", null, ble);
			}
	
			try{
				mActiveWord.getDocument().remove(mCursor, wordLength);
			}
			catch( BadLocationException ble )
			{
	            sE1Logger.debug(JdeLogComponent.RUNTIME, "Spell Checker Error", "See Call Stack", null, ble);
	            
			}
			
			// insertText() rebuilds the word list, so indexes and offsets held from before this
			// call are stale.
			insertText(mCursor, replacement, as);
			mNumberReplacements++;
	
		}
		
		public void setCursor(int x)
		{
			// Only the offset changes; the active word and its index stay the same.
			mCursor = x;
		}
		
		@Override
		public String toString()
		{
			// The bytes are decoded with the platform default charset.
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			
			try{
				extractText(baos);
			}
			catch(RtfWordParserException rwpe){
				sE1Logger.severe(JdeLogComponent.RUNTIME, "Error in Spell Check","See error on this log entry", null, rwpe);
			}
			
			return baos.toString();
		}

	}

}
