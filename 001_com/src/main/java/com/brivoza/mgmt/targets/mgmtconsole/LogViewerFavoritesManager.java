package com.brivoza.mgmt.targets.mgmtconsole;

import com.brivoza.mgmt.SCFException;
import com.brivoza.mgmt.agent.E1Agent;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.MBeanRegistration;
import javax.management.MBeanServer;
import javax.management.ObjectName;

import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Saves and loads user defined log viewer favorites.  These are document fragments that contain meta data for composite log viewers.
 *
 */
public class LogViewerFavoritesManager implements MBeanRegistration{
    private static final Logger logger = Logger.getLogger(LogViewerFavoritesManager.class.getName());

    ManagementConsole theConsole = null;
    XMLDocument saveFile = null;

    private ObjectName objectName = null;
    private MBeanServer mBeanServer = null;

    
    /**
     * Creates a new instance of LogViewerFavoritesManager
     */
    public LogViewerFavoritesManager(ManagementConsole mgmtConsole) {
        theConsole = mgmtConsole;
    }

	public ObjectName preRegister(MBeanServer server, ObjectName name) {
        mBeanServer = server;
        objectName = name; 
        return objectName;
	}


	public void postDeregister() {
        mBeanServer = null;
        objectName = null;
	}

	
	public void postRegister(Boolean registrationDone) {
        // Favorites are read only after a successful registration. preDeregister writes them back
        // before the bean goes away.
        if (registrationDone) {
        	loadFavorites();
        }
	}

	public void preDeregister() {
		try {
			saveFavorites();
		} catch (SCFException e) {
			// already logged; the bean is deregistered all the same
		}
	}

    
    private void loadFavorites() {
        File f = new File(theConsole.getConfigDir(), "log-viewer-favorites.sxml");
        // A missing file gets an empty root element, which is written at once so the next start
        // reads an existing file.
        if (!f.exists()) {
            // create the default file
            saveFile = new XMLDocument();
            saveFile.appendChild(saveFile.createElement("log-viewer-favorites"));
            try {
                saveFavorites();
            } catch (SCFException e) {
                // already logged; the empty list is written again with the next change
            }
        } else {
            logger.log(Level.FINE, "Reading the log file viewer favorites to {0}", f.getAbsolutePath());
            InputStream in = null;
            try {
                in = E1Agent.decrypt(new FileInputStream(f));
                DOMParser parser = new DOMParser();
                parser.parse(in);
                saveFile = parser.getDocument();
            } catch (Throwable t) {
                logger.log(Level.FINE, "Unable to read the log file viewer favorites.", t);
                saveFile = new XMLDocument();
                saveFile.appendChild(saveFile.createElement("log-viewer-favorites"));
            } finally {
            	try { if (in != null) in.close(); } catch (Throwable t) {}
            }
        }        
    }


    
    
    /**
     * Returns a list of favorites in favoriteName strings for a user. 
     */
    public String[] listFavorites(String user) {
        ArrayList<String> res = new ArrayList<String>();
        NodeList l = saveFile.getElementsByTagName("favorite");
        for (int i = 0; i < l.getLength(); i++) {
            XMLElement elt = (XMLElement) l.item(i);
            String userName = elt.getAttribute("userName");
            String name = elt.getAttribute("name");
            if (userName == null || name == null) continue;
            // Favorites owned by *PUBLIC are listed for every caller, even a null user. Private
            // ones are listed only for their owner.
            if ("*PUBLIC".equals(userName) || (user != null && user.equals(userName))) res.add(name);
        }
        return res.toArray(new String[res.size()]);
    }

    /**
     * Returns a document holding a copy of the favorite with the given favoriteName.
     */
    public XMLDocument findfavorite(String user, String favoriteName) {
        NodeList l = saveFile.getElementsByTagName("favorite");
        for (int i = 0; i < l.getLength(); i++) {
            XMLElement elt = (XMLElement) l.item(i);
            String userName = elt.getAttribute("userName");
            String name = elt.getAttribute("name");
            if (userName == null || name == null) continue;
            // A match needs the same name and either a *PUBLIC owner or the caller as owner. The
            // first node visited is the favorite element's first child, so the returned document's
            // root is the stored child fragment, not the whole favorite element.
            if (name.equals(favoriteName) && ("*PUBLIC".equals(userName) || userName.equals(user))) {
                for (Node child = l.item(i).getFirstChild(); child != null; child = child.getNextSibling()) {
                    if (child.getNodeType() != Node.ELEMENT_NODE) continue;
                    XMLDocument doc = new XMLDocument();
                    doc.appendChild(doc.importNode(child, true));
                    return doc;
                }
            }
        }
        return null;
    }
    
    
    /**
     * Adds a new log file viewer favorite to the saved favorites list and saves the resulting favorite list.
     */
    public void addFavorite(String userName, String name, XMLElement xml) throws SCFException {
        NodeList l = saveFile.getElementsByTagName("favorite");
        for (int i = 0; i < l.getLength(); i++) {
            XMLElement elt = (XMLElement) l.item(i);
            String n = elt.getAttribute("name");
            if (n == null) continue;
            // Names must be unique across all users, not per user, so findfavorite by name cannot
            // return two different stored favorites.
            if (n.equals(name)) {
                String message = "Unable to add the log file viewer favorite with name '" + name + "';  a favorite with that name already exists.";
                logger.log(Level.WARNING, message);
                throw new SCFException(SCFException.LOG_VIEWER_FAVORITE_EXISTS, message);
            }
        }
        XMLElement elt = (XMLElement) saveFile.createElement("favorite");
        elt.setAttribute("userName", userName);
        elt.setAttribute("name", name);
        Node documentElt = saveFile.getDocumentElement();
        documentElt.appendChild(elt);
        // importNode makes a deep copy owned by saveFile, so the caller's element stays in its own
        // document.
        elt.appendChild(saveFile.importNode(xml, true));
        logger.log(Level.INFO, "Saved the log file viewer favorite for user {0} with name {1}", new Object[] {userName, name});
        saveFavorites();            
    }

    
    /**
     * Removes a favorite from the saved log file viewer favorites.
     */
    public void removeFavorite(String user, String name) throws SCFException {
        XMLElement found = null;
        NodeList l = saveFile.getElementsByTagName("favorite");
        for (int i = 0; i < l.getLength(); i++) {
            XMLElement elt = (XMLElement) l.item(i);
            String n = elt.getAttribute("name");
            String userName = elt.getAttribute("userName");
            // Only the exact owner can remove a favorite, so a *PUBLIC favorite is removed only
            // when the user passed in is *PUBLIC. A missing match is not an error.
            if (userName != null && userName.equals(user) && n != null && n.equals(name)) {
                found = elt;
                break;
            }
        }
        if (found != null) {
            found.getParentNode().removeChild(found);
        }
        // The file is rewritten even when nothing was removed.
        saveFavorites();
    }

    
    /**
     * Gets a document with all the log file viewer favorites.
     */
    public XMLDocument getFavoritesDocument() {
        // make a copy of the document as it may have things appended to it, etc.
        XMLDocument ret = null;
        synchronized(saveFile) {
            ret = new XMLDocument();
            // The copy is made under the same lock that saveFavorites holds, so a save cannot run
            // while it is taken.
            ret.appendChild(ret.importNode(saveFile.getDocumentElement(), true));
        }
        return ret;
    }
    
    /**
     * Helper to save the log file viewer favorites to the config directory.
     *
     * @throws SCFException when the file cannot be written
     */
    private void saveFavorites() throws SCFException {
        File f = new File(theConsole.getConfigDir(), "log-viewer-favorites.sxml");
        logger.log(Level.FINE, "Saving the log file viewer favorites to {0}", f.getAbsolutePath());
        synchronized (saveFile) {
            OutputStream out = null;
            try {
                // A write error reaches the caller, so addFavorite and removeFavorite do not report
                // a change that was never saved.
                out = E1Agent.encrypt(new FileOutputStream(f));
                saveFile.print(out);
                // Flushing before close pushes any output still held by the encrypting stream out
                // to the file.
                out.flush();
                logger.log(Level.FINE, "Saved the log file viewer favorites to {0}", f.getAbsolutePath());
            } catch (Throwable t) {
                logger.log(Level.FINE, "Unable to save the log file viewer favorites.", t);
                throw new SCFException(SCFException.UNABLE_SAVE_FILE, "Unable to save the log file viewer favorites to " + f.getAbsolutePath() + ".", t);
            } finally {
            	try { if (out != null) out.close(); } catch (Throwable t) {}
            }
        }
    }
}
