/*
 * Checked exception wrapping failures from reading, writing or splitting the RTF document.
 */
package oracle.e1.spellcheck;

public class RtfWordParserException extends Exception {
	RtfWordParserException(Throwable cause) {
		super(cause);
	}
	RtfWordParserException(String message, Throwable cause) {
		super(cause);
	}
}; // Exception
