package com.brivoza.jdbc.jdb.parser;

/**
 * This exception is thrown when parse errors are encountered.
 * You can explicitly create objects of this exception type by
 * calling the method generateParseException in the generated
 * parser.
 *
 * You can modify this class to customize your error reporting
 * mechanisms so long as you retain the public fields.
 */
public class ParseException extends Exception
{
  /**
   * This variable determines which constructor
   * was used to create this object and hence which of the
   * two variants of the getMessage method to use.
   */
	protected boolean specialConstructor;

  /**
   * This is the last token that has been consumed
   * successfully. If this object has been created
   * due to a parse error, the token following
   * this token will (therefore) be the first error token.
   */
	public Token currentToken;

	/**
	 * Each entry in this array is an array of integers.  Each array
	 * of integers represents a sequence of tokens (by their
	 * ordinal values) that is expected at this point of the parse.
	 */
	public int [][] expectedTokenSequences;

  /**
   * This is a reference to the "tokenImage" array of the generated
   * parser within which the parse error occurred. This array is
   * defined in the generated ...Constants interface.
   */
	public String [] tokenImage;

	/**
	 * The end of line string for this machine.
	 */
	protected String eol = System.getProperty("line.separator", "\n");

  /**
   * Construct this object with no detail message.
   */
	public ParseException()
	{
		specialConstructor = false;
	}

	/**
	 * Construct this object with the specified detail message.
	 */
	public ParseException(String message)
	{
		super(message);
		specialConstructor = false;
	}

	/**
	 * This constructor is used by the method "generateParseException"
	 * in the generated parser.  Calling this constructor generates
	 * a new object of this type with the fields "currentToken",
	 * "expectedTokenSequences", and "tokenImage" set.
	 * The boolean flag "specialConstructor" is also set to true to
	 * indicate that this constructor was used to create this object.
	 * This constructor calls its super class with the empty string
	 * to force the "getMessage" method of the parent class to
	 * return the detail message of this object.
	 */
	public ParseException(Token currentToken, int [][] expectedTokenSequences,
						  String [] tokenImage)
	{
		// The empty detail message is never shown; getMessage builds the text from the token data
		// instead.
		super("");
		specialConstructor = true;
		this.currentToken = currentToken;
		this.expectedTokenSequences = expectedTokenSequences;
		this.tokenImage = tokenImage;
	}

	/**
	 * This method has the standard behavior when this object has been
	 * created using the standard constructors.  Otherwise, it uses
	 * "currentToken" and "expectedTokenSequences" to generate a parse
	 * error message and returns it.  If this object has been created
	 * with a "detail" message, it uses the "detail" message directly.
	 */
	public String getMessage()
	{
		// Instances built without token data keep the plain detail message.
		if (!specialConstructor) {
			return super.getMessage();
		}
		StringBuffer expected = new StringBuffer();
		int maxSize = 0;
		// Each expected sequence goes on its own line. maxSize, the longest sequence, bounds how
		// many input tokens are echoed.
		for (int i = 0; i < expectedTokenSequences.length; i++) {
			if (maxSize < expectedTokenSequences[i].length) {
				maxSize = expectedTokenSequences[i].length;
			}
			for (int j = 0; j < expectedTokenSequences[i].length; j++) {
				expected.append(tokenImage[expectedTokenSequences[i][j]])
					.append(" ");
			}
			// A sequence that does not end in EOF (kind 0) gets "..." because more input may
			// follow it.
			if (expectedTokenSequences[i][expectedTokenSequences[i].length-1] != 0) {
				expected.append("...");
			}
			expected.append(eol).append("    ");
		}
		String retval = "Encountered \"";
		// currentToken is the last token consumed, so its successor is the first offending token
		// and supplies the reported line and column.
		Token tok = currentToken.next;
		for (int i = 0; i < maxSize; i++) {
			if (i != 0) {
				retval = retval + " ";
			}
			// Echoing stops at end of input and prints "<EOF>" instead of an image.
			if (tok.kind == 0) {
				retval = retval + tokenImage[0];
				break;
			}
			retval = retval + add_escapes(tok.image);
			tok = tok.next; 
		}
		retval += "\"";
		retval += " at line " + currentToken.next.beginLine + ", column " + currentToken.next.beginColumn;
		retval += "." + eol;
		if (expectedTokenSequences.length == 1) {
			retval += "Was expecting:" + eol + "    ";
		}
		else {
			retval += "Was expecting one of:" + eol + "    ";
		}
		retval += expected.toString();
		return retval;
	}
	
	/**
	 * Escapes characters of the given string that cannot be shown literally.
	 */
	protected String add_escapes(String str)
	{
		StringBuffer retval = new StringBuffer();
		char ch;
		for (int i = 0; i < str.length(); i++) {
			switch (str.charAt(i))
			{
				// NUL characters are dropped entirely.
				case 0:
					continue;
				case '\b':
					retval.append("\\b");
					continue;
				case '\t':
					retval.append("\\t");
					continue;
				case '\n':
					retval.append("\\n");
					continue;
				case '\f':
					retval.append("\\f");
					continue;
				case '\r':
					retval.append("\\r");
					continue;
				case '\"':
					retval.append("\\\"");
					continue;
				case '\'':
					retval.append("\\\'");
					continue;
				case '\\':
					retval.append("\\\\");
					continue;
				default:
					if ((ch = str.charAt(i)) < 0x20 || ch > 0x7e) {
						String s = "0000" + Integer.toString(ch, 16);
						retval.append("\\u" + s.substring(s.length() - 4, s.length()));
					} else {
						retval.append(ch);
					}
					continue;
			}
		}
		return retval.toString();
	}
}
