/*
 * Stand-in for the XML parser's NSResolver (oracle.xml.parser.v2): maps a namespace prefix
 * used in an XPath expression to its namespace URI.
 */
package oracle.xml.parser.v2;

public interface NSResolver {

	String resolveNamespacePrefix(String prefix);
}
