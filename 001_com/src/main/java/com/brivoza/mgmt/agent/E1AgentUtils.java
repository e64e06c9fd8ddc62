package com.brivoza.mgmt.agent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;

import javax.management.ObjectName;

import com.brivoza.mgmt.SCFException;

import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.NSResolver;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNodeList;

import org.apache.commons.modeler.FeatureInfo;
import org.apache.commons.modeler.FieldInfo;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * File, jar, process and XML helpers shared by the management agent and its targets.
 */
public final class E1AgentUtils {

	private static Logger logger = Logger.getLogger(E1AgentUtils.class.getName());

	private E1AgentUtils() {
	}

	/*---------------------------------------------------------------- files */

	/**
	 * Deletes a file or a directory with everything below it.
	 * @return true when nothing is left at the path.
	 */
	public static boolean recursiveDelete(File path) {
		// Nothing at the path counts as deleted, so a missing path gives true.
		if (path == null || !path.exists()) {
			return true;
		}
		// A symbolic link to a directory is deleted as a link; the contents of its target are left
		// alone.
		File[] children = path.isDirectory() && !Files.isSymbolicLink(path.toPath()) ? path.listFiles() : null;
		for (int i = 0; children != null && i < children.length; i++) {
			// Child results are not checked here. A directory with children left can't be deleted,
			// so the final exists() reports any failure below it.
			recursiveDelete(children[i]);
		}
		if (!path.delete()) {
			// Logged at FINE only; the caller learns of failure from the return value.
			logger.log(Level.FINE, "Unable to delete ''{0}''.", path.getAbsolutePath());
		}
		return !path.exists();
	}

	/**
	 * Copies a file; when the destination is a directory the file keeps its name inside it.
	 * @return true when the copy was made.
	 */
	public static boolean copyFile(File source, File destination) throws IOException {
		File target = destination.isDirectory() ? new File(destination, source.getName()) : destination;
		if (target.getParentFile() != null) {
			// The result of mkdirs is not checked; a failure shows up as the FileOutputStream's
			// exception.
			target.getParentFile().mkdirs();
		}
		// The nested finally blocks close both streams even when copy throws, the output first.
		InputStream in = new FileInputStream(source);
		try {
			OutputStream out = new FileOutputStream(target);
			try {
				copy(in, out);
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
		// Keeps the source's modification time; failure to set it is ignored.
		target.setLastModified(source.lastModified());
		// Always true: failures are thrown as IOException, never returned.
		return true;
	}

	/**
	 * Copies a directory tree (or a single file) to the destination path.
	 * @return true when everything was copied.
	 */
	public static boolean copyDirectory(File source, File destination) throws IOException {
		if (!source.isDirectory()) {
			// A file source is copied with copyFile; a missing source gives false.
			return source.exists() && copyFile(source, destination);
		}
		// Gives false only when the destination directory can't be created.
		if (!destination.isDirectory() && !destination.mkdirs()) {
			return false;
		}
		boolean result = true;
		File[] children = source.listFiles();
		for (int i = 0; children != null && i < children.length; i++) {
			// &= keeps copying after a failed child, so as much as possible is copied while the
			// result still reports the failure.
			result &= copyDirectory(children[i], new File(destination, children[i].getName()));
		}
		return result;
	}

	/**
	 * Copies a stream to another until the end of the input; neither stream is closed.
	 * @return the number of bytes copied.
	 */
	public static int copy(InputStream in, OutputStream out) throws IOException {
		// Copies 8 KB at a time.
		byte[] buffer = new byte[8192];
		int total = 0;
		int read;
		// read gives -1 only at end of stream; a read of 0 bytes just loops.
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
			// The count is an int, so it is exact only up to 2147483647 bytes.
			total += read;
		}
		// Flushes but leaves both streams open for the caller.
		out.flush();
		return total;
	}

	/**
	 * Writes the input file to the output file with every occurrence of a text replaced.
	 */
	public static void replaceFileText(File input, File output, String text, String replacement) throws IOException {
		// The whole file is read into memory and decoded with the platform's default charset; the
		// output is encoded the same way.
		String content = new String(Files.readAllBytes(input.toPath()), Charset.defaultCharset());
		// Replaces literal text, not a regex. Input and output may be the same file because the
		// content is fully read first. An empty text inserts the replacement between every
		// character.
		Files.write(output.toPath(), content.replace(text, replacement).getBytes(Charset.defaultCharset()));
	}

	/**
	 * The owner of a file as the file system reports it, or null when it can't be read.
	 */
	public static String getFileOwner(File file) {
		String owner;
		try {
			// Any I/O failure, such as a missing file, gives null.
			owner = Files.getOwner(file.toPath()).getName();
		} catch (IOException e) {
			return null;
		}
		// Windows reports DOMAIN\\user; the caller compares with the bare user name.
		int slash = owner.lastIndexOf('\\');
		// e.g. "BUILTIN\Administrators" gives "Administrators"; a name without '\' is returned as
		// it is.
		return slash >= 0 ? owner.substring(slash + 1) : owner;
	}

	/**
	 * The java executable of the running JVM.
	 */
	public static String getJavaExe() {
		// A '\' separator means Windows, where the executable carries the .exe suffix.
		String exe = File.separatorChar == '\\' ? "java.exe" : "java";
		// e.g. a java.home of /opt/jre gives /opt/jre/bin/java.
		return System.getProperty("java.home") + File.separator + "bin" + File.separator + exe;
	}

	/**
	 * Removes one entry from a path list separated by the platform's path separator.
	 */
	public static String removePathEntry(String path, String entry) {
		if (path == null || entry == null) {
			return path;
		}
		StringBuffer result = new StringBuffer();
		// split takes a regex, but ':' and ';' have no special meaning in one.
		String[] entries = path.split(File.pathSeparator);
		for (int i = 0; i < entries.length; i++) {
			// Every matching entry is dropped, whether written the same or resolving to the same
			// absolute path, and empty entries are dropped as well. For example, "a:b::a" without
			// "a" gives "b".
			if (entries[i].length() == 0 || entries[i].equals(entry)
					|| new File(entries[i]).getAbsolutePath().equals(new File(entry).getAbsolutePath())) {
				continue;
			}
			// Separators go only between kept entries, so there is no leading or trailing one.
			if (result.length() > 0) {
				result.append(File.pathSeparator);
			}
			result.append(entries[i]);
		}
		// A path holding only the entry gives an empty string, not null.
		return result.toString();
	}

	/**
	 * Whether the DB2 native client library that the legacy type-2 DB2 JDBC driver needs can be
	 * loaded (it is installed and on the library path).
	 */
	public static boolean isDB2InstalledConfigured() {
		try {
			// The name is mapped to the platform's file name (libdb2jdbc.so, db2jdbc.dll) and
			// searched on java.library.path.
			System.loadLibrary("db2jdbc");
			return true;
		} catch (Throwable t) {
			logger.log(Level.WARNING, "Unable to load the DB2 native client library db2jdbc.", t);
			return false;
		}
	}

	/*----------------------------------------------------------------- jars */

	/**
	 * Extracts every entry of a jar (ear, war, zip) into a directory.
	 */
	public static void extractJarFile(String jarPath, String directory, boolean overwrite) throws IOException {
		extract(new File(jarPath), directory, null, null, overwrite);
	}

	/**
	 * Extracts the entries whose names start with the given prefix, keeping their paths.
	 */
	public static void extractJarFileEntry(String jarPath, String directory, String entryPrefix, boolean overwrite)
			throws IOException {
		extract(new File(jarPath), directory, entryPrefix, null, overwrite);
	}

	/**
	 * Extracts the entries whose names end with the given suffix, keeping their paths.
	 */
	public static void extractFilesFromJarFile(File jar, String directory, String suffix, boolean overwrite)
			throws IOException {
		extract(jar, directory, null, suffix, overwrite);
	}

	/**
	 * prefix and suffix are each optional; an entry must match every one that is given.
	 */
	private static void extract(File jar, String directory, String prefix, String suffix, boolean overwrite)
			throws IOException {
		JarFile jarFile = new JarFile(jar);
		try {
			for (Enumeration e = jarFile.entries(); e.hasMoreElements();) {
				JarEntry entry = (JarEntry) e.nextElement();
				String name = entry.getName();
				if ((prefix != null && !name.startsWith(prefix)) || (suffix != null && !name.endsWith(suffix))) {
					continue;
				}
				File target = new File(directory, name);
				// Canonical paths resolve ".." and links, so an entry such as ../x is refused
				// rather than written outside the directory. Path.startsWith compares whole name
				// elements, so /tmp/outx does not count as inside /tmp/out.
				if (!target.getCanonicalFile().toPath().startsWith(new File(directory).getCanonicalFile().toPath())) {
					throw new IOException("The entry '" + name + "' lies outside '" + directory + "'.");
				}
				if (entry.isDirectory()) {
					// Directory entries only create directories; overwrite does not apply to them.
					target.mkdirs();
					continue;
				}
				// An existing file is kept unless overwrite is set.
				if (target.exists() && !overwrite) {
					continue;
				}
				// Parents are made here because a jar need not hold directory entries before its
				// files.
				target.getParentFile().mkdirs();
				InputStream in = jarFile.getInputStream(entry);
				try {
					OutputStream out = new FileOutputStream(target);
					try {
						copy(in, out);
					} finally {
						out.close();
					}
				} finally {
					in.close();
				}
				// getTime gives -1 when the entry has no time; the file's time is then left as
				// written.
				if (entry.getTime() > 0) {
					target.setLastModified(entry.getTime());
				}
			}
		} finally {
			// Closes the jar even when an entry fails; the entry streams are already closed by
			// then.
			jarFile.close();
		}
	}

	/**
	 * Builds a jar from the contents of a directory (the directory itself is not an entry).
	 */
	public static void createJarFile(String jarPath, String directory, boolean overwrite) throws IOException {
		File jar = new File(jarPath);
		if (jar.exists()) {
			if (!overwrite) {
				throw new IOException("The file '" + jarPath + "' already exists.");
			}
			// The result of delete is not checked; opening the stream below truncates the file
			// anyway.
			jar.delete();
		}
		// Without a Manifest argument no manifest is written; a META-INF/MANIFEST.MF in the
		// directory goes in as an ordinary entry.
		JarOutputStream out = new JarOutputStream(new FileOutputStream(jar));
		try {
			addToJar(out, new File(directory), "");
		} finally {
			out.close();
		}
	}

	private static void addToJar(JarOutputStream out, File dir, String prefix) throws IOException {
		// listFiles order is not defined, so entry order may differ between runs; null (unreadable
		// or not a directory) adds nothing.
		File[] children = dir.listFiles();
		for (int i = 0; children != null && i < children.length; i++) {
			String name = prefix + children[i].getName();
			if (children[i].isDirectory()) {
				// The trailing '/' marks a directory entry in the zip format; its children get the
				// same name plus '/' as prefix.
				ZipEntry entry = new ZipEntry(name + "/");
				entry.setTime(children[i].lastModified());
				out.putNextEntry(entry);
				out.closeEntry();
				addToJar(out, children[i], name + "/");
			} else {
				ZipEntry entry = new ZipEntry(name);
				entry.setTime(children[i].lastModified());
				out.putNextEntry(entry);
				InputStream in = new FileInputStream(children[i]);
				try {
					copy(in, out);
				} finally {
					in.close();
				}
				out.closeEntry();
			}
		}
	}

	/**
	 * Reads META-INF/application.xml of an ear and returns the text of the first element with
	 * the given name (context-root, web-uri, ...), or null.
	 */
	public static String getApplXmlElementValue(String earPath, String elementName) throws Exception {
		JarFile ear = new JarFile(earPath);
		try {
			// A jar without this descriptor gives null rather than an exception.
			ZipEntry entry = ear.getEntry("META-INF/application.xml");
			if (entry == null) {
				return null;
			}
			DOMParser parser = new DOMParser();
			parser.setValidationMode(0);
			parser.setAttribute("oracle.xml.parser.XMLParser.Standalone", Boolean.TRUE);
			InputStream in = ear.getInputStream(entry);
			try {
				parser.parse(in);
			} finally {
				in.close();
			}
			NodeList nodes = parser.getDocument().getElementsByTagName(elementName);
			// Searches the whole document, so the first element of that name at any depth is used.
			return nodes.getLength() == 0 ? null : getNodeContent((Element) nodes.item(0));
		} finally {
			ear.close();
		}
	}

	/*------------------------------------------------------------------ xml */

	private static XMLDocument parse(String file) throws Exception {
		DOMParser parser = new DOMParser();
		parser.setValidationMode(0);
		parser.setAttribute("oracle.xml.parser.XMLParser.Standalone", Boolean.TRUE);
		parser.parse(new File(file).toURI().toURL());
		return parser.getDocument();
	}

	/**
	 * Evaluates an XPath expression in a file and converts the text of the node found to the
	 * given class (see castToObject).
	 * @return the value, or null when no node matches or the file can't be read.
	 */
	public static Object extractXMLValue(String file, String xpath, String className, NSResolver resolver) {
		try {
			XMLDocument doc = parse(file);
			// Without a resolver, the expression can't use namespace prefixes.
			Node node = resolver == null ? doc.selectSingleNode(xpath) : doc.selectSingleNode(xpath, resolver);
			if (node == null) {
				return null;
			}
			// An element gives the trimmed text of all its descendants; an attribute or text node
			// gives its raw value, untrimmed.
			String text = node.getNodeType() == Node.ELEMENT_NODE ? getNodeContent((Element) node) : node.getNodeValue();
			// A failed conversion is caught below, so it also gives null.
			return castToObject(text, className);
		} catch (Exception e) {
			// Logged only at FINE; the caller gets null, just as for a missing node.
			logger.log(Level.FINE, "Unable to read '" + xpath + "' from '" + file + "'.", e);
			return null;
		}
	}

	/**
	 * The nodes of a file that an XPath expression selects, or null when the file can't be read.
	 */
	public static XMLNodeList extractMultipleXMLNodes(String file, String xpath, NSResolver resolver) {
		try {
			XMLDocument doc = parse(file);
			return (XMLNodeList) (resolver == null ? doc.selectNodes(xpath) : doc.selectNodes(xpath, resolver));
		} catch (Exception e) {
			logger.log(Level.FINE, "Unable to read the nodes '" + xpath + "' of '" + file + "'.", e);
			return null;
		}
	}

	/**
	 * The first element of a file with the given tag name, or null (also when the file can't be
	 * read).
	 */
	public static XMLElement getSingleElementNode(String tagName, String file) {
		try {
			NodeList nodes = parse(file).getElementsByTagName(tagName);
			// The first in document order, at any depth.
			return nodes.getLength() == 0 ? null : (XMLElement) nodes.item(0);
		} catch (Exception e) {
			logger.log(Level.FINE, "Unable to read the element '" + tagName + "' of '" + file + "'.", e);
			return null;
		}
	}

	/**
	 * The values of one attribute of the child elements with the given tag name.
	 */
	public static ArrayList getElementValues(XMLElement element, String tagName, String attribute) {
		if (element == null) {
			return null;
		}
		ArrayList values = new ArrayList();
		// getElementsByTagName finds descendants at any depth, not only direct children.
		NodeList nodes = element.getElementsByTagName(tagName);
		for (int i = 0; i < nodes.getLength(); i++) {
			// A missing attribute adds "" (DOM getAttribute), not null.
			values.add(((Element) nodes.item(i)).getAttribute(attribute));
		}
		return values;
	}

	/**
	 * Copies the child elements of an element into the first parentTag element of a file, after
	 * the last existing element named afterTag (at the end when there is none), and saves it.
	 * @return true when the file was updated.
	 */
	public static boolean addNodeSubElements(XMLElement source, String file, String parentTag, String afterTag) {
		try {
			XMLDocument doc = parse(file);
			NodeList parents = doc.getElementsByTagName(parentTag);
			if (parents.getLength() == 0) {
				return false;
			}
			Element parent = (Element) parents.item(0);
			Node before = null;
			NodeList existing = parent.getElementsByTagName(afterTag);
			if (existing.getLength() > 0) {
				// Inserting before the next sibling of the last afterTag element puts the new
				// elements right after it. With no such element, before is null and insertBefore
				// appends at the end.
				before = existing.item(existing.getLength() - 1).getNextSibling();
			}
			// Only element children are copied; text and comments between them are not.
			for (Node n = source.getFirstChild(); n != null; n = n.getNextSibling()) {
				if (n.getNodeType() == Node.ELEMENT_NODE) {
					// importNode makes a deep copy in this document; the source document is left
					// unchanged.
					parent.insertBefore(doc.importNode(n, true), before);
				}
			}
			// The file is rewritten in place, and only after all inserts have succeeded.
			OutputStream out = new FileOutputStream(file);
			try {
				doc.print(out);
			} finally {
				out.close();
			}
			return true;
		} catch (Exception e) {
			logger.log(Level.WARNING, "Unable to add the '" + afterTag + "' elements to '" + file + "'.", e);
			return false;
		}
	}

	/**
	 * The text of the first child element with the given name, or null.
	 */
	public static String getChildElementValue(Node parent, String childName) {
		Node child = xmlFindFirstChild(parent, childName);
		return child == null ? null : getNodeContent((Element) child);
	}

	/**
	 * The first child element with the given name, or null.
	 */
	public static Node xmlFindFirstChild(Node parent, String childName) {
		// Looks at direct children only and compares the node name including any prefix; a null
		// parent gives null.
		for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE && childName.equals(n.getNodeName())) {
				return n;
			}
		}
		return null;
	}

	/**
	 * The trimmed text of an element, or null for no element.
	 */
	public static String getNodeContent(Element element) {
		// getTextContent joins the text of all descendants, e.g. <a> x <b>y</b> </a> gives "x y"
		// after the trim.
		return element == null ? null : element.getTextContent().trim();
	}

	/**
	 * Adds an exception element (class, message and stack trace) to a history element.
	 */
	public static void recordException(XMLElement node, Throwable t) {
		if (node == null || t == null) {
			return;
		}
		// Created in the node's own document, which appendChild requires.
		Element e = node.getOwnerDocument().createElement("exception");
		e.setAttribute("class", t.getClass().getName());
		// String.valueOf writes "null" for an exception without a message, so the attribute is
		// always set.
		e.setAttribute("message", String.valueOf(t.getMessage()));
		StringWriter trace = new StringWriter();
		t.printStackTrace(new PrintWriter(trace));
		// Stack traces hold text such as <init>, which a CDATA section keeps as written.
		e.appendChild(node.getOwnerDocument().createCDATASection(trace.toString()));
		node.appendChild(e);
	}

	/**
	 * Points the endpoint URIs of a web services binding file (ibm-webservices-bnd.xmi) at a new
	 * scheme, host and port, keeping their paths.
	 */
	public static void dftUriUpdateXmi_bnd(String xmiPath, String newEndpoint) throws IOException, SCFException {
		XMLDocument doc;
		try {
			doc = parse(xmiPath);
		} catch (IOException e) {
			// I/O failures pass through unchanged; any other parse failure is wrapped in
			// SCFException.
			throw e;
		} catch (Exception e) {
			throw new SCFException(SCFException.JAR_EXTRACTION_FAILED, "The binding file '" + xmiPath
					+ "' can not be read: " + e.getMessage(), e);
		}
		// "*" selects every element of the document.
		NodeList all = doc.getElementsByTagName("*");
		String base = newEndpoint.endsWith("/") ? newEndpoint.substring(0, newEndpoint.length() - 1) : newEndpoint;
		for (int i = 0; i < all.getLength(); i++) {
			NamedNodeMap attrs = all.item(i).getAttributes();
			for (int j = 0; attrs != null && j < attrs.getLength(); j++) {
				Attr a = (Attr) attrs.item(j);
				// Matches any attribute whose name contains "uri" in any case, such as
				// endpointURI.
				if (a.getName().toLowerCase().indexOf("uri") >= 0) {
					a.setValue(a.getValue().replaceFirst("^https?://[^/]*", base));
				}
			}
		}
		// The binding file is rewritten in place.
		OutputStream out = new FileOutputStream(xmiPath);
		try {
			doc.print(out);
		} finally {
			out.close();
		}
	}

	/*-------------------------------------------------------------- strings */

	/**
	 * Whether the targetType key of an MBean name starts with the given type (was, owl_, ...).
	 */
	public static boolean compareTargetType(String objectName, String targetType) {
		if (objectName == null || targetType == null) {
			return false;
		}
		try {
			// ObjectName parses the key list, so key order and other keys don't matter, e.g.
			// "d:name=x,targetType=was_server" matches "was". A malformed name gives false.
			String type = new ObjectName(objectName).getKeyProperty("targetType");
			return type != null && type.startsWith(targetType);
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * The value of a descriptor field in a commons modeler field list, or null.
	 */
	public static String getField(List fields, String name) {
		// A null list gives null; the first field with the name wins.
		for (Iterator it = fields == null ? null : fields.iterator(); it != null && it.hasNext();) {
			FieldInfo field = (FieldInfo) it.next();
			if (name.equals(field.getName())) {
				return field.getValue() == null ? null : field.getValue().toString();
			}
		}
		return null;
	}

	public static String getField(FeatureInfo info, String name) {
		return info == null ? null : getField(info.getFields(), name);
	}

	/**
	 * Converts text to an object of the named class (primitive names, wrappers and any class with
	 * a String constructor).
	 */
	public static Object castToObject(String value, String className) {
		// Strings, a null value and a null class name come back unchanged.
		if (value == null || className == null || "java.lang.String".equals(className)) {
			return value;
		}
		Class c = getPrimitiveClass(className);
		if (c == Boolean.TYPE) {
			// true only for "true" in any case; any other text gives false, never an error.
			return Boolean.valueOf(value.trim());
		}
		if (c == Character.TYPE) {
			// Only the first character is used; an empty value throws
			// StringIndexOutOfBoundsException.
			return Character.valueOf(value.charAt(0));
		}
		try {
			if (c != null) {
				// Maps the primitive name to its wrapper: int gives Integer, the others are
				// capitalised, e.g. long gives Long.
				String wrapper = c == Integer.TYPE ? "Integer" : Character.toUpperCase(c.getName().charAt(0))
						+ c.getName().substring(1);
				c = Class.forName("java.lang." + wrapper);
				// Primitive values are trimmed first; other classes below get the value untrimmed.
				return c.getConstructor(new Class[] {String.class}).newInstance(new Object[] {value.trim()});
			}
			return Class.forName(className).getConstructor(new Class[] {String.class}).newInstance(new Object[] {value});
		} catch (java.lang.reflect.InvocationTargetException e) {
			// Reports the constructor's own error as the cause, e.g. the NumberFormatException of
			// Integer("abc").
			throw new IllegalArgumentException("'" + value + "' is not a " + className, e.getTargetException());
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("Unable to convert '" + value + "' to " + className, e);
		}
	}

	/**
	 * The class of a primitive type name, or null when the name is not a primitive type.
	 */
	public static Class getPrimitiveClass(String name) {
		// void is not listed; "int" gives Integer.TYPE, while "Integer" gives null.
		Class[] types = {Boolean.TYPE, Byte.TYPE, Character.TYPE, Short.TYPE, Integer.TYPE, Long.TYPE, Float.TYPE,
				Double.TYPE};
		for (int i = 0; i < types.length; i++) {
			if (types[i].getName().equals(name)) {
				return types[i];
			}
		}
		return null;
	}

	/**
	 * Escapes backslashes and quotes for a quoted script string.
	 */
	public static String escapeSpecialChars(String s) {
		if (s == null) {
			return null;
		}
		// Backslashes are doubled first, so those added before quotes are not doubled again, e.g.
		// a'b\c becomes a\'b\\c.
		return s.replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"");
	}

	/**
	 * Quotes an MBean name key value when it holds characters a name may not carry bare.
	 */
	public static String quote(String value) {
		if (value == null) {
			return null;
		}
		for (int i = 0; i < value.length(); i++) {
			// Any one of these characters quotes the whole value, e.g. a,b becomes "a,b"; other
			// values stay bare.
			if (",=:\"*?\n".indexOf(value.charAt(i)) >= 0) {
				return ObjectName.quote(value);
			}
		}
		return value;
	}

	public static String joinStringArray(String[] values, String separator) {
		StringBuffer result = new StringBuffer();
		// A null array gives ""; null elements appear as "null".
		for (int i = 0; values != null && i < values.length; i++) {
			if (i > 0) {
				result.append(separator);
			}
			result.append(values[i]);
		}
		return result.toString();
	}

	/**
	 * A new identifier, unique in space and time.
	 */
	public static String createUniqueId() {
		return UUID.randomUUID().toString();
	}

	/*------------------------------------------------------------ processes */

	/**
	 * Runs a command to its end (or until a time limit) and keeps its exit code, standard
	 * output and standard error.
	 */
	public static final class CommandLineReader {

		private final int exitCode;

		private final String stdout;

		private final String stderr;

		/**
		 * Runs the command to its end in the constructor, so construction blocks until then.
		 */
		private CommandLineReader(String[] command, Map env, String directory, long timeout) {
			logger.log(Level.FINER, "Running the command {0}", java.util.Arrays.asList(command));
			// Stays -1 when the command can't start, is interrupted or is stopped at the time
			// limit.
			int code = -1;
			String out = "";
			String err = "";
			try {
				ProcessBuilder builder = new ProcessBuilder(command);
				if (env != null) {
					for (Iterator it = env.entrySet().iterator(); it.hasNext();) {
						Map.Entry e = (Map.Entry) it.next();
						// Added to the inherited environment, replacing entries of the same name.
						builder.environment().put(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
					}
				}
				if (directory != null) {
					builder.directory(new File(directory));
				}
				Process process = builder.start();
				// With standard input closed, a command that reads input sees its end instead of
				// waiting.
				process.getOutputStream().close();
				// Both outputs are drained on their own threads, so a process that fills one pipe
				// does not block while waiting ends.
				StreamReader outReader = new StreamReader(process.getInputStream());
				StreamReader errReader = new StreamReader(process.getErrorStream());
				outReader.start();
				errReader.start();
				// A timeout of 0 or less waits without limit.
				if (timeout > 0 && !process.waitFor(timeout, TimeUnit.MILLISECONDS)) {
					// After a forced stop, the exit code stays -1.
					process.destroyForcibly();
					logger.log(Level.WARNING, "The command {0} did not end within {1} ms and was stopped.",
							new Object[] {java.util.Arrays.asList(command), Long.valueOf(timeout)});
				} else {
					code = process.waitFor();
				}
				// Joined so that all output read so far is kept; each reader ends when its pipe
				// closes.
				outReader.join();
				errReader.join();
				out = outReader.text();
				err = errReader.text();
			} catch (IOException e) {
				logger.log(Level.WARNING, "Unable to run the command " + java.util.Arrays.asList(command), e);
				// stderr then holds the exception text instead of the command's output.
				err = e.toString();
			} catch (InterruptedException e) {
				// Restores the interrupt flag for the caller.
				Thread.currentThread().interrupt();
				err = e.toString();
			}
			exitCode = code;
			stdout = out;
			stderr = err;
		}

		/**
		 * Runs a command; a command that can't be started gives exit code -1 and the reason on
		 * standard error.
		 */
		public static CommandLineReader getInstance(String[] command) {
			// No extra environment, this process's working directory and no time limit.
			return new CommandLineReader(command, null, null, 0);
		}

		/**
		 * Runs a scripting command with extra environment entries in a working directory.
		 */
		public static CommandLineReader getWlstInstance(String[] command, Map env, String directory) {
			// No time limit.
			return new CommandLineReader(command, env, directory, 0);
		}

		public static CommandLineReader getWlstInstance(String[] command, Map env, String directory, long timeout) {
			return new CommandLineReader(command, env, directory, timeout);
		}

		public int getExitCode() {
			return exitCode;
		}

		public String getStdout() {
			return stdout;
		}

		public String getStderr() {
			return stderr;
		}

		public String[] getStdoutAsArray() {
			return lines(stdout);
		}

		public String[] getStderrAsArray() {
			return lines(stderr);
		}

		private static String[] lines(String text) {
			// Splits on \n or \r\n; split drops trailing empty lines, and empty text gives no
			// lines rather than one empty line.
			return text.length() == 0 ? new String[0] : text.split("\r?\n");
		}

		/** Drains one output stream of the process. */
		private static final class StreamReader extends Thread {

			private final InputStream in;

			private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

			StreamReader(InputStream in) {
				this.in = in;
				// Daemon, so a reader still blocked on a pipe does not keep the JVM alive.
				setDaemon(true);
			}

			public void run() {
				try {
					copy(in, bytes);
				} catch (IOException e) {
					logger.log(Level.FINE, "Stopped reading a command's output.", e);
				}
			}

			String text() {
				// Decoded with the default charset once the thread has ended.
				return new String(bytes.toByteArray(), Charset.defaultCharset());
			}
		}
	}
}
