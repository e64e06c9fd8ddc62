/*
 * Stand-in for the XML parser's XSLException (oracle.xml.parser.v2): an XPath expression
 * could not be evaluated.
 */
package oracle.xml.parser.v2;

/**
 * Unchecked here; Oracle's XSLException is a checked exception.
 */
public class XSLException extends RuntimeException {

	public XSLException(String message, Throwable cause) {
		super(message, cause);
	}
}
