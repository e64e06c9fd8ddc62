/*
 * Talks to a remote collaboration server over HTTP with XML bodies to list, create, describe and
 * delete team workspaces for the user held in a BHContext. Each request is built by
 * createURLConnection, which adds Basic credentials and, once known, the JSESSIONID cookie. Most
 * public calls first go through getToken, which fetches an anti-CSRF token once, stores it and the
 * session ID on the BHContext, and reuses them on later calls. Responses are parsed into DOM
 * documents and read with XPath through getStringValueByXPath. getUserWorkspaceList returns
 * entries holding only IDs, and populateWorkspaceDetail later fills in name, description and
 * creator for entries still lacking a name.
 */
package com.brivoza.runtime.relinfo.beehive;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.StringUtils;
import com.brivoza.runtime.relinfo.E1.E1Context;
import com.brivoza.runtime.relinfo.InspectFrame;
import com.brivoza.runtime.relinfo.RIException;
import com.brivoza.runtime.relinfo.RILink;
import com.brivoza.runtime.relinfo.RIObjInfo;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;


/**
 * Holds no instance state: every member is static, and per-user state such as token, session ID
 * and parent ID lives on the BHContext passed in.
 */
public class BHMetaDataManager
{
    private static E1Logger e1Logger = JdeLog.getE1Logger(BHMetaDataManager.class.getName());

    /**
     * A new factory and builder are made on each call, so no parser instance is shared between
     * calls or threads.
     */
    private static DocumentBuilder getXMLParser() throws Exception 
    {
        DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
        return builderFactory.newDocumentBuilder();
    }	

    /**
     * Uses the standard Base64 alphabet with padding; for example the bytes of "a:b" encode to
     * "YTpi".
     */
    private static String base64Encode(byte[] arg) 
    {
    	return java.util.Base64.getEncoder().encodeToString(arg);        
    }

    /**
     * Returns an unopened connection; callers set doOutput and doInput, write any body and then
     * connect or read the response.
     */
    private static HttpURLConnection createURLConnection(String sessionID,
                                                         String sURL, 
                                                         String method,    
    		                                             String userName,
                                                         String password) 
                                                         	throws Exception
    {
    	// The credentials are turned into bytes with the platform default charset; user "a" with
    	// password "b" gives the header value "Basic YTpi".
    	String userPassword = base64Encode((userName + ":" + password).getBytes());
    	
        if (e1Logger.isDebug()) e1Logger.debug(JdeLogComponent.RI, 
        	BHMetaDataManager.class.getName() + ":createURLConnection:" + method + ":" + sURL, null, null);
        
        URL url = new URL(sURL);      
        System.out.println(method + ":" + sURL);
        HttpURLConnection con = (HttpURLConnection)url.openConnection();
        con.setRequestMethod(method);    
        con.addRequestProperty("Content-Type","application/xml");
        con.addRequestProperty("Accept","application/xml");
        con.addRequestProperty("Authorization","Basic " + userPassword);
        // The cookie is added only after getToken has stored a session ID, so the first token
        // request carries just the Basic credentials.
        if(sessionID != null ) {
            con.setRequestProperty("Cookie", "JSESSIONID=" + sessionID);	        	
        }
        // Both timeouts are in milliseconds, giving 100 seconds to connect and 100 seconds to wait
        // for data.
        con.setConnectTimeout(100000);
        con.setReadTimeout(100000);
        return con;
    }	
    /**
     * Returns one RIObjInfo per workspace holding only its ID; name, description and creator are
     * filled in separately by populateWorkspaceDetail.
     */
    public static RIObjInfo[] getUserWorkspaceList(E1Context context, BHContext bhContext) {

        if (e1Logger.isDebug()) e1Logger.debug(JdeLogComponent.RI, 
            BHMetaDataManager.class.getName() + ":getUserWorkspaceList:begin", null, null);	    	
    	try {
            String token = getToken(context, bhContext);
	    	HttpURLConnection con = createURLConnection(bhContext.getSessionID(), bhContext.getWSUrl() + "/comb/v1/d/wstm/list?anticsrf=" + token, 
	    			                                    "GET", bhContext.getUser(), bhContext.getPassword());
	    	con.setDoOutput(true);
	    	con.setDoInput(true);
	    	OutputStreamWriter wr = new OutputStreamWriter(con.getOutputStream());
	    	StringBuffer sb = new StringBuffer();
	    	
	    	// The empty predicate-and-sort element is sent as the request body, asking for the
	    	// list with no filter or sort order.
	    	sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
	        sb.append("<ns2:predicateAndSortListParameters xmlns:ns2=\"http://www.oracle.com/beehive\"></ns2:predicateAndSortListParameters>");
	    	wr.write(sb.toString());
	        wr.flush();
	    	con.connect();
	    	// A 401 becomes a connection-failure RIException here; other error codes surface as
	    	// IOException from getInputStream and are mapped by the generic catch below.
	    	if (con.getResponseCode() == 401) {
                e1Logger.severe(JdeLogComponent.RI, 
                    BHMetaDataManager.class.getName() + ":getWorkspaceList:" + con.getResponseCode(), null, null);
	    		throw new RIException("RI_EXCP_CONNECTION_FAILURE", 
                    new String[] {bhContext.getProdDisplayName()});
	    	} else if (e1Logger.isDebug()) {
                e1Logger.debug(JdeLogComponent.RI, 
                    BHMetaDataManager.class.getName() + ":getWorkspaceList:response=" + con.getResponseCode() + " message=" + con.getResponseMessage(),
                    null, null);
            }
	    	InputStream in = con.getInputStream();
	    	
	    	Document doc = getXMLParser().parse(in);
            Element root = doc.getDocumentElement();

        	NodeList workspaceList = root.getChildNodes();
        	// The array size is the root's child count minus one, so the last child node is not
        	// read; four children give three entries, and a root with no children gives a size of
        	// -1, whose NegativeArraySizeException reaches the generic catch.
        	int nWorkspace = workspaceList.getLength() - 1;
        	RIObjInfo[] riObjInfos = new RIObjInfo[nWorkspace];
	    	for(int i = 0; i < nWorkspace; i++) {
	    		Node workspace = workspaceList.item(i);
	    		// The path is relative to each child node, so a child without collabId/id yields a
	    		// null ID in its entry.
	    		String objId = getStringValueByXPath(workspace, "collabId/id");
	            if (e1Logger.isDebug()) e1Logger.debug(JdeLogComponent.RI, 
                    BHMetaDataManager.class.getName() + ":getWorkspaceList:workspace[" + i 
                        + "]=" + objId, null, null);
	            riObjInfos[i] = new RIObjInfo(objId);	            
	    	}
            if (e1Logger.isDebug()) e1Logger.debug(JdeLogComponent.RI, 
                BHMetaDataManager.class.getName() + ":getUserWorkspaceList:end", null, null);
            return riObjInfos;
    	} catch (RIException rie) {
    		throw rie;
    	} catch (Exception e) {
    		// an empty response body means there are no workspaces
    		if("Start of root element expected.".equals(e.getMessage()) || 
    		   "Premature end of file.".equals(e.getMessage())) {
    			return new RIObjInfo[0];
    		}
            e1Logger.severe(JdeLogComponent.RI, 
                BHMetaDataManager.class.getName() + ":getWorkspaceList:" + e.getMessage(), null, e);
    		throw new RIException("RI_EXCP_CONNECTION_FAILURE", 
                new String[] {bhContext.getProdDisplayName()});
    	}
    }

    /**
     * Creates a workspace named from the inspect frame under the user's parent ID and returns the
     * new workspace ID. populateUserInfo runs first so the parent ID is set before it is written
     * into the body. Every exception is logged and swallowed, so any failure, network or
     * otherwise, reaches the caller as the duplicated-name RIException below.
     */
    public static String createWorkspace(E1Context context, BHContext bhContext, InspectFrame inspectFrame) {
        String wsId = null;
    	try {
            populateUserInfo(context, bhContext);
            String token = getToken(context, bhContext);
    		HttpURLConnection con = createURLConnection(bhContext.getSessionID(), bhContext.getWSUrl() + "/comb/v1/d/wstm?anticsrf=" + token, 
                                                        "POST", bhContext.getUser(), bhContext.getPassword());
	    	con.setDoOutput(true);
    	    con.setDoInput(true);
    	    OutputStreamWriter wr = new OutputStreamWriter(con.getOutputStream());
    	    StringBuffer sb = new StringBuffer();
    	    sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
    	    sb.append("<ns2:teamWorkspaceCreator xmlns:ns2=\"http://www.oracle.com/beehive\"><name>");
    	    // Name and description are user text and are XML-escaped; the parent ID is appended as
    	    // stored.
    	    sb.append(StringUtils.escapeXml(inspectFrame.getNewName()));
    	    sb.append("</name><parent><id>");
    	    sb.append(bhContext.getParentId());
    	    sb.append("</id><resourceType>enpr</resourceType></parent><updater><description>");
    	    sb.append(StringUtils.escapeXml(inspectFrame.getNewDescription()));
    	    sb.append("</description><directoryListed>false</directoryListed></updater></ns2:teamWorkspaceCreator>"); 
            if (e1Logger.isDebug()) e1Logger.debug(JdeLogComponent.RI, 
                BHMetaDataManager.class.getName() + ":createWorkspace:xml for create workspace =" + sb.toString(), null, null);
    	    wr.write(sb.toString());
	    	wr.flush();
    		con.connect();
    	    InputStream in = con.getInputStream();
    	    Document doc = getXMLParser().parse(in);
            Element root = doc.getDocumentElement();
            // The leading "//" searches the whole response and takes the first collabId/id in
            // document order.
            wsId = getStringValueByXPath(root, "//collabId/id");
            if (e1Logger.isDebug()) e1Logger.debug(JdeLogComponent.RI, 
                BHMetaDataManager.class.getName() + ":createWorkspace:create workspace:" + wsId, null, null);
    	} catch (Exception e) {
            e1Logger.severe(JdeLogComponent.RI, 
                BHMetaDataManager.class.getName() + ":createWorkspace:", null, e);
    	}
    	if(wsId == null || wsId.length() == 0) {
    	    throw new RIException("RI_EXCP_DUPLICATED_NAME", 
                new String[] {bhContext.getProdObjectName(), bhContext.getProdObjectName()});	            			
    	}
    	return wsId;
    }
    
    /**
     * Fetches the current user's record only while the context has no collab ID, storing the user
     * ID and the ID of the user's parent for later create requests. Errors propagate to the
     * caller, where createWorkspace swallows them.
     */
    private static void populateUserInfo(E1Context context, BHContext bhContext) 
    throws Exception {
    	// populate user related information
    	if(bhContext.getCollabId() == null ) {
            String token = getToken(context, bhContext);
    		HttpURLConnection con = createURLConnection(
    			bhContext.getSessionID(), 
                bhContext.getWSUrl() + "/comb/v1/d/my/user?anticsrf=" + token, 
                "GET", 
                bhContext.getUser(),  
                bhContext.getPassword());
    		// getInputStream opens the connection itself, so no explicit connect call is needed
    		// here.
    		InputStream in = con.getInputStream();
            if (e1Logger.isDebug()) e1Logger.debug(JdeLogComponent.RI, 
                BHMetaDataManager.class.getName() + ":populateUserInfo:response=" + con.getResponseCode() + "message=" + con.getResponseMessage(),
                null, null);
    		Document doc = getXMLParser().parse(in);
            Element root = doc.getDocumentElement();
    		// Parent and user IDs are read from paths relative to the root element; a missing
    		// element yields null.
    		String parentId = getStringValueByXPath(root, "parent/collabId/id");
    		String callabId = getStringValueByXPath(root, "collabId/id");
    		if (e1Logger.isDebug()) e1Logger.debug(JdeLogComponent.RI, 
                BHMetaDataManager.class.getName() + ":populateUserInfo:user id =" + callabId + " parent id =" + parentId, null, null);
        	bhContext.setCallabId(callabId);
    		bhContext.setParentId(parentId);
	    }	
    }

    private static void testGetWorkspaceList() throws Exception {
    }
    
    private static void testCreateWorkspace() throws Exception {
    }

    /**
     * Debug helper that writes the node tree as XML to standard output using an identity
     * transformer.
     */
    private static void dumpNode(Node root) throws TransformerConfigurationException, TransformerException {
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        DOMSource source = new DOMSource(root);
    	System.out.println(root.getNodeName() + "XML=");
        StreamResult result = new StreamResult(System.out);
        transformer.transform(source, result);    	
    }

    /**
     * Returns the text of the first node matching the path: a text node's data directly, otherwise
     * the data of the element's first child, which is cast to Text. Gives "" for an element with
     * no children and null when nothing matches or the XPath fails. For <name>Sales</name> and
     * path "name" the result is "Sales".
     */
    private static String getStringValueByXPath(Node ctxNode, String xPath) {
        Node node = null;
        try {
            node = org.apache.xpath.XPathAPI.selectSingleNode(ctxNode, xPath);
        } catch (TransformerException te) {
        	te.printStackTrace();
        	return null;
        }
        if(node == null) return null;
        else if(node.getNodeType() == Node.TEXT_NODE) {
        	Text t = (Text)node;
        	return t.getData();
        }
        else {		
        	if(node.getFirstChild() == null) return "";
        	Text t = (Text)node.getFirstChild();
        	return t.getData();
        }
    }
    
    /**
     * Copies the stream to standard output in 128 KB chunks until read returns -1.
     */
    private static void dump(InputStream in) throws IOException {
    	byte[] buf = new byte[131072];
    	int len;
    	while((len = in.read(buf)) != -1) {
    		System.out.write(buf, 0, len);
    	}
    }
    /**
     * Sends a DELETE for one workspace ID, prints the status code and message, then disconnects.
     */
    private static void deleteWorkspace(BHContext bpEntry, String workspaceId) throws Exception {
	    	System.out.println("deleteWorkspace:" + workspaceId);
	  		String sURL =  bpEntry.getWSUrl() + 
  			"/comb/v1/d/wstm/" + workspaceId;
	  		HttpURLConnection con = createURLConnection(bpEntry.getSessionID(), 
                sURL, "DELETE", bpEntry.getUser(), bpEntry.getPassword());  		
			con.setDoInput(true);
			con.setDoOutput(false);
	    	con.connect();
		    System.out.println("response=" + con.getResponseCode() + "message=" + con.getResponseMessage());
    	    con.disconnect();
    }
    
    private static void testDeleteWorkspace() throws Exception {
    }
    private static void testDeleteAllWorkspace() throws Exception {
    }

    /**
     * Each character of the first argument is a menu choice run in order, so "13" runs the list
     * step and then the single delete; any other character, including '0', is echoed and ignored.
     * Running with no arguments throws ArrayIndexOutOfBoundsException.
     */
    public static void main(String[] args) throws Exception {
    	System.out.println("[0]exit\n[1]list\n[2]create workspace\n[3]delete one workspace\n[4]delete all workspace\n");    
    	String choice = args[0];
    	for(int i = 0; i < choice.length(); i++) {
    		char cmd = choice.charAt(i);
    		System.out.println(cmd);
    		switch(cmd) {
    			case '1':
    				testGetWorkspaceList();
    				break;
    			case '2':
    				testCreateWorkspace();
    				break;
    			case '3':
    				testDeleteWorkspace();
    				break;
    			case '4':
    				testDeleteAllWorkspace();
    				break;
    		}	
    	}
    }
    /**
     * Prints the tree depth-first, indenting two spaces per level, with each node's type label
     * and, for text nodes, the text itself.
     */
    static void listNodes(Node node, String indent)
    {
        if(node == null)
        {
            return;
        }

        String name = node.getNodeName();
        System.out.print(indent + name);
        short type = node.getNodeType();
        System.out.print("(" + nodeType(type)+")");
        if(type == Node.TEXT_NODE) {
        	System.out.println("=" + ((Text) node).getData());
        }
        else System.out.println("");

        NodeList children = node.getChildNodes();
        if(children.getLength() > 0)
        {
            for(int i=0; i < children.getLength(); i++)
            {
                listNodes(children.item(i), indent + "  ");
            }
        }
    }
    /**
     * Maps DOM node type codes to labels; codes not listed, such as document and document fragment
     * nodes, get "Unidentified".
     */
    static String nodeType(short type) {
    	switch(type) {
    	 case Node.ELEMENT_NODE: return "Element";
    	 case Node.ATTRIBUTE_NODE: return "Attribute";
    	 case Node.TEXT_NODE: return "Text";
    	 case Node.CDATA_SECTION_NODE: return "CDATA Section";
    	 case Node.ENTITY_REFERENCE_NODE: return "Entity reference";
    	 case Node.ENTITY_NODE: return "Entity";
    	 case Node.PROCESSING_INSTRUCTION_NODE: return "Attribute";
    	 case Node.COMMENT_NODE: return "Comment";
    	 case Node.DOCUMENT_TYPE_NODE: return "Document type";
    	 case Node.NOTATION_NODE: return "Notation";
    	 default: return "Unidentified";
    	}
    }

    /**
     * Fetches details for all still-unnamed entries in one batched request. Null entries and
     * entries that already have a name are skipped. riHash maps each requested ID to its entry so
     * response items are matched by ID, not by position. Failures are only logged, so affected
     * entries keep no name.
     */
    public static void populateWorkspaceDetail(E1Context context, BHContext bhContext, 
                                               RIObjInfo[] riObjInfos) {
    	if(riObjInfos.length == 0) return;
    	HashMap riHash = new HashMap();
    	StringBuffer sb = new StringBuffer();
    	sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
    	sb.append("<obh:beeIdList xmlns:obh=\"http://www.oracle.com/beehive\">");
    	boolean found = false;
    	for(int i = 0; i < riObjInfos.length; i++) {
    		RIObjInfo riObjInfo = riObjInfos[i];
    		if(riObjInfo == null || riObjInfo.getName() != null) continue;
    		String workspaceID = riObjInfo.getId();
    		found = true;
    	    sb.append("<beeId><id>");
    	    // IDs are appended without escaping.
    	    sb.append(workspaceID);
    	    sb.append("</id><resourceType>wstm</resourceType></beeId>"); 
    	    riHash.put(workspaceID, riObjInfo);
    	}
    	// When every entry is null or already named, no request is sent and the array is
    	// unchanged.
    	if(!found) return;
    	sb.append("</obh:beeIdList>"); 
        if (e1Logger.isDebug()) e1Logger.debug(JdeLogComponent.RI, 
            BHMetaDataManager.class.getName() + ":populateWorkspaceDetail:xml for get detail workspaces =" + sb.toString(), null, null);
    	try {
            String token = getToken(context, bhContext);
    		HttpURLConnection con = createURLConnection(bhContext.getSessionID(), bhContext.getWSUrl() + "/comb/v1/d/wstm/read?projection=DIRECTORY&anticsrf=" + token, "GET", bhContext.getUser(), bhContext.getPassword());
	    	con.setDoOutput(true);
    	    con.setDoInput(true);
    	    OutputStreamWriter wr = new OutputStreamWriter(con.getOutputStream());
    	    wr.write(sb.toString());
	    	wr.flush();
    		con.connect();
    	    InputStream in = con.getInputStream();
        	if (e1Logger.isDebug()) e1Logger.debug(JdeLogComponent.RI, 
                BHMetaDataManager.class.getName() + ":populateWorkspaceDetail:response=" + con.getResponseCode() + "message=" + con.getResponseMessage(),
                null, null);
    	    
	    	Document doc = getXMLParser().parse(in);
            Element root = doc.getDocumentElement();
        	NodeList workspaces = root.getChildNodes();
        	for(int i = 0; i < workspaces.getLength(); i++) {
        		Node n = workspaces.item(i);
        		String workspaceId = getStringValueByXPath(n, "collabId/id");
        		String creatorId = getStringValueByXPath(n, "workspaceOwner/collabId/id");
        		String name = getStringValueByXPath(n, "name");
        		String desc = getStringValueByXPath(n, "description");
        		// A child whose ID is not a key in riHash yields null here; the
        		// NullPointerException that follows ends the loop through the catch below, so
        		// later workspaces stay unfilled.
        		RIObjInfo riObjInfo = (RIObjInfo)riHash.get(workspaceId);
        		riObjInfo.setName(name);
        		riObjInfo.setDescription(desc);
        		riObjInfo.setCreatorId(creatorId);
        	}
    	} catch (Exception e) {
            e1Logger.severe(JdeLogComponent.RI, BHMetaDataManager.class.getName() + ":populateWorkspaceDetail:", 
                null, e);
    	}
    }
    
    /**
     * Adapts a list of RILink to the array overload. An invalid link leaves a null slot at its
     * index, which the array overload skips; elements that are not RILink throw
     * ClassCastException.
     */
    public static void populateWorkspaceDetail(E1Context context, BHContext bhContext,
                                               ArrayList a) {
        int nRILink = a.size();
    	if(nRILink == 0) return;
    	RIObjInfo[] riObjInfos = new RIObjInfo[a.size()];
    	for(int i = 0; i < nRILink; i++) {
    		RILink riLink = (RILink)a.get(i);
        	if(!riLink.isValid()) continue;
    		riObjInfos[i] = riLink.getRIObjInfo();
    	}
    	populateWorkspaceDetail(context, bhContext, riObjInfos);
    }

    /**
     * Returns the cached anti-CSRF token when the context already has one, so only the first call
     * per context goes to the server. That first call also records the session ID for the cookie
     * on all later requests.
     */
    private static String getToken(E1Context context, BHContext bhContext) throws RIException {   
    	String bhToken = bhContext.getToken();
    	if(bhToken != null) return bhToken; // TOKEN already exist
    	try {
    		HttpURLConnection con = createURLConnection(bhContext.getSessionID(), bhContext.getWSUrl() + "/comb/v1/d/session/anticsrf",
                "GET", bhContext.getUser(), bhContext.getPassword());
            con.setDoOutput(true);
            con.setDoInput(true);
    		con.connect();
	    	if (con.getResponseCode() == 401) {
                e1Logger.severe(JdeLogComponent.RI, 
                    BHMetaDataManager.class.getName() + ":getWorkspaceList:" + con.getResponseCode(), null, null);
	    		throw new RIException("RI_EXCP_CONNECTION_FAILURE", 
                    new String[] {bhContext.getProdDisplayName()});
    	    }
    		InputStream in = con.getInputStream();
    		
    		// The session ID is taken from the response headers before the body is parsed; it is
    		// null when no JSESSIONID cookie was set, and later requests then carry no cookie.
    		String sessionId = getJSessionID(con);
    	    bhContext.setSessionID(sessionId);
    		
    		Document doc = getXMLParser().parse(in);
            Element root = doc.getDocumentElement();
            String token = getStringValueByXPath(root, "token");
    		// The token is URL-encoded once before being stored because callers append it directly
    		// to query strings; for example "a+b/c" becomes "a%2Bb%2Fc".
    		token = URLEncoder.encode(token, "UTF-8");
    		bhContext.setToken(token);
            if (e1Logger.isDebug()) e1Logger.debug(JdeLogComponent.RI, 
                BHMetaDataManager.class.getName() + ":getToken:token and sessionID obtained", null, null);
            return token;
    	} catch (Exception e) {
            e1Logger.severe(JdeLogComponent.RI, 
                BHMetaDataManager.class.getName() + ":getToken:", null, e);
    		throw new RIException("RI_EXCP_CONNECTION_FAILURE", 
                new String[] {bhContext.getProdDisplayName()});
    	}
    }
    
    
    /**
     * Returns the value of the first Set-Cookie header starting with "JSESSIONID=", or null when
     * there is none. Everything after the 11-character prefix is kept, so "JSESSIONID=abc; Path=/"
     * yields "abc; Path=/".
     */
    static String getJSessionID(HttpURLConnection con) {
        List<String> cookies = con.getHeaderFields().get( "Set-Cookie"); 
        if (cookies == null) return null;
        for ( String cookie : cookies) {
          if(cookie.startsWith("JSESSIONID=")) {
              return cookie.substring(11);
          }
        }
        return null;
    }
}
