/*
 * Runs a small command-line exercise against a REST service over HTTP: main calls testGetUser and
 * then testGetList, and both of these first call getToken. getToken fetches an anti-CSRF token
 * with basic authentication, stores the session cookie in sSessionId and caches the URL-encoded
 * token in sToken. createURLConnection builds every request and adds the session cookie once
 * sSessionId is set, so getToken must run before the other requests for them to share the same
 * server session. Each response is parsed by a parser from getXMLParser and printed as an indented
 * node tree by listNodes.
 */
package com.brivoza.runtime.relinfo.beehive;

import org.apache.xpath.XPathAPI;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;


public class BHTest
{
    
    /**
     * Session id taken from the Set-Cookie header of the token response; null until getToken
     * succeeds, and read by createURLConnection for every later request.
     */
    private static String sSessionId = null;
    private static String sUser = "testuser";
    private static String sPassword = "PASSWORD_PLACEHOLDER";
    /**
     * Cached URL-encoded token; it stays null after a failed fetch, so the next getToken call
     * tries again.
     */
    private static String sToken = null;
    
    public static void main(String[] args)
    {
      testGetUser(System.out);  
       testGetList(System.out);
    }

    private static String getToken(PrintStream ps)
    {
        ps.println("---- getToken ----");

        // The header line above prints on every call, but the request is made only while no token
        // is cached.
        if(sToken!=null)
            return sToken;

        InputStream is = null;
        try
        {
            HttpURLConnection conn =
                createURLConnection("http://beehive.example:7777/comb/v1/d/session/anticsrf",
                                    "GET", sUser, sPassword, ps,
                                    true);
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.connect();
            ps.println("getResponseCode" + conn.getResponseCode());
            is = conn.getInputStream();
            // Captured from this first response so that every later connection reuses the same
            // server session.
            sSessionId = getJSessionID(conn);
            DocumentBuilder parser = getXMLParser();
            Document doc = parser.parse(is);
            Element e = doc.getDocumentElement();
            listNodes(e, " ", ps);

            // The XPath is relative to the root element, so it selects a child element named token
            // and returns its text.
            String token = getStringValueByXPath(e, "token");
            ps.println("original token=" + token);
            String encodedToken = "";
            String ENCODER = "UTF-8";
            // Encoded once here because testGetList appends the token straight into a query
            // string, where reserved characters must be percent-encoded.
            encodedToken = URLEncoder.encode(token, ENCODER);
            ps.println("encoded token=" + encodedToken);
            sToken = encodedToken;
            return sToken;
        }
        catch (Exception e)
        {
            // Any failure in connecting, reading or parsing yields null and leaves sToken unset.
            e.printStackTrace();
            return null;
        }
    }


    public static void testGetUser(PrintStream ps)
    {
        try
        {
            // Called for its side effect: it sets sSessionId, which createURLConnection turns into
            // the Cookie header of the request below.
            getToken(ps);
            ps.println("---- testGetUser ----");
            HttpURLConnection conn =
                createURLConnection("http://beehive.example:7777/comb/v1/d/my/user",
                                    "GET", sUser, sPassword, ps, true);
            conn.setDoOutput(false);
            conn.setDoInput(true);
            conn.connect();
            ps.println("getResponseCode:" + conn.getResponseCode());
            InputStream is = conn.getInputStream();

            DocumentBuilder parser = getXMLParser();
            Document doc = parser.parse(is);
            Element e = doc.getDocumentElement();
            listNodes(e, " ", ps);
        }
        catch (Exception e)
        {
            e.printStackTrace(ps);
        }
    }

    public static void testGetList(PrintStream ps)
    {
        try
        {
            // The token is already URL-encoded by getToken, so it is appended to the query as is.
            String token = getToken(ps);
            ps.println("---- testGetList ----");
            HttpURLConnection conn =
                createURLConnection("http://beehive.example:7777/comb/v1/d/wstm/list?anticsrf=" +
                                    token, "GET", sUser, sPassword, ps, true);
            conn.setDoOutput(true);
            conn.setDoInput(true);
            // getOutputStream opens the connection, so the body is written before the later
            // connect() call, which then has no further effect.
            OutputStreamWriter writer = new OutputStreamWriter(conn.getOutputStream());
            StringBuffer sb =new StringBuffer();
            // The root element has no children, so the request carries no predicate or sort
            // entries.
            sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?><ns2:predicateAndSortListParameters xmlns:ns2=\"http://www.oracle.com/beehive\"></ns2:predicateAndSortListParameters>");
            
         writer.write(sb.toString());
            writer.flush();

            conn.connect();
            ps.println("getResponseCode:" + conn.getResponseCode());
         
             InputStream is = conn.getInputStream();
              DocumentBuilder parser = getXMLParser();
              Document doc = parser.parse(is);
              Element e = doc.getDocumentElement();
              listNodes(e, " ", ps);
        }
        catch (Exception e)
        {
                e.printStackTrace(ps);
        }
    }

    /**
     * Copies the stream to standard output in 128 KiB chunks until read returns -1; the stream is
     * left open for the caller to close.
     */
    private static void dump(InputStream is) throws IOException
    {
        byte[] buf = new byte[128 * 1024];
        int c = 0;
        while ((c = is.read(buf)) != -1)
        {
            System.out.write(buf, 0, c);
        }
    }

    private static HttpURLConnection createURLConnection(String url, String Method, String user,
                                                         String password, PrintStream ps,
                                                         boolean addpassword) throws Exception
    {
        String b64Password = "";
        // User and password are joined as user:password, turned into bytes with the platform
        // default charset and Base64-encoded, as HTTP Basic authentication expects.
        String auth = user + ":" + password;
        b64Password = base64Encode(auth.getBytes());
        URL url1 = new URL(url);
        ps.println(Method + ":" + url);
        HttpURLConnection conn = (HttpURLConnection)url1.openConnection();
        conn.setRequestMethod(Method);
        conn.addRequestProperty("Content-Type", "application/xml");
        conn.addRequestProperty("Accept", "application/xml, text/xml, */*");
        // setRequestProperty replaces any earlier Cookie value, so only the session cookie is
        // sent.
        if (sSessionId != null)
            conn.setRequestProperty("Cookie", "JSESSIONID=" + sSessionId);
        if (addpassword)
            conn.addRequestProperty("Authorization", "Basic " + b64Password);
        // Both timeouts are in milliseconds, here 100 seconds each.
        conn.setConnectTimeout(100000);
        conn.setReadTimeout(100000);
        return conn;
    }

    private static DocumentBuilder getXMLParser() throws Exception
    {
        DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
        // do not resolve external entities or DTDs from the response
        dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        dbFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        // A feature the parser factory does not support throws ParserConfigurationException, which
        // reaches the caller's catch block.
        return dbFactory.newDocumentBuilder();
    }

    private static String base64Encode(byte[] b)
    {
        return java.util.Base64.getEncoder().encodeToString(b);
    }

    private static String getStringValueByXPath(Node node, String p)
    {
        Node n = null;
        String str = null;
        Text t = null;
        try
        {
            // An invalid expression is printed and turned into null, the same result as an
            // expression that matches nothing.
            n = XPathAPI.selectSingleNode(node, p);
        }
        catch (TransformerException e)
        {
            e.printStackTrace();
            return null;
        }
        if (n == null)
            return null;

        if (n.getNodeType() == Node.TEXT_NODE)
        {
            t = (Text)n;
            str = t.getData();
        }
        else
        {
            // For an element such as <token>abc</token> the first child is the text node abc; the
            // cast expects that first child to be text.
            t = (Text)n.getFirstChild();
            str = t.getData();
        }
        return str;
    }

    static void listNodes(Node root, String prefix, PrintStream ps)
    {
        if (root == null)
            return;
        String nodeName = root.getNodeName();
        ps.print(prefix + nodeName);
        short nodeType = root.getNodeType();
        ps.print("(" + nodeType(nodeType) + ")");
        if (nodeType == Node.TEXT_NODE)
        {
            Text t = (Text)root;
            String data = t.getData();
            ps.println("=" + data);
        }
        else
            ps.println("");
        // Attributes are not child nodes in DOM, so they are never printed; each level adds two
        // spaces, e.g. the root at one space and its children at three.
        NodeList childList = root.getChildNodes();
        if (childList.getLength() > 0)
            for (int i = 0; i < childList.getLength(); i++)
                listNodes(childList.item(i), prefix + "  ", ps);
    }

    static String nodeType(short t)
    {
        // Only the listed DOM node types get a label; others such as DOCUMENT_NODE fall through to
        // Unidentified.
        switch (t)
        {
        case Node.ELEMENT_NODE:
            return "Element";
        case Node.ATTRIBUTE_NODE:
            return "Attribute";
        case Node.TEXT_NODE:
            return "Text";
        case Node.CDATA_SECTION_NODE:
            return "CDATA Section";
        case Node.ENTITY_REFERENCE_NODE:
            return "Entity reference";
        case Node.ENTITY_NODE:
            return "Entity";
        case Node.PROCESSING_INSTRUCTION_NODE:
            return "Attribute";
        case Node.COMMENT_NODE:
            return "Comment";
        case Node.DOCUMENT_TYPE_NODE:
            return "Document type";
        case Node.NOTATION_NODE:
            return "Notation";
        }
        return "Unidentified";
    }

    static String getJSessionID(HttpURLConnection conn)
    {
        // When Set-Cookie is repeated, getHeaderField returns only its last value.
        String cookie = conn.getHeaderField("Set-Cookie");
        if (cookie != null && cookie.indexOf(';') >= 0)
        {
            // Drops the cookie attributes, e.g. JSESSIONID=ab12; Path=/ becomes JSESSIONID=ab12.
            cookie = cookie.substring(0, cookie.indexOf(';'));
        }
        System.out.println("cookie: " + cookie);
        if (cookie == null)
            return null;
        // cookie has the form JSESSIONID=<id>
        String sessionID = cookie.substring("JSESSIONID=".length());
        // Removing the 11-character JSESSIONID= prefix leaves ab12 for the example above.
        System.out.println("sessionId: " + sessionID);
        return sessionID;
    }
}
