/*
 * Loads one user's UI state from an XML file named after the user in a uistate folder under the
 * JAS default path, or under the working directory when there is no proxy or no path. The state is
 * kept as a DOM document in memory, and the whole document is written back to the file after each
 * value is set. Values are attributes of one section element per UI type under the root: section
 * finds the first element with that tag and, only for writes, appends one when there is none. If
 * the file cannot be read, the document stays null, reads return null and sets do nothing.
 */
package com.brivoza.jas.homepage;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.jas.BaseServletProxy;
import com.brivoza.jas.ServletProxyInstance;
import com.brivoza.jas.UserSession;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The UI state of one user (E1Page sequence and active page, carousel settings), kept as an XML
 * document <code>&lt;uistate&gt;&lt;e1pages name="value"/&gt;&lt;carousel .../&gt;&lt;/uistate&gt;</code>
 * in the file uistate/&lt;user&gt;.xml under the JAS default path, so the settings survive the
 * next login. Each set writes the file.
 */
public class UserUiStateStoreImpl
{
    private static E1Logger sE1Logger = JdeLog.getE1Logger(UserUiStateStoreImpl.class);

    private File mFile;
    private Document mDoc;

    public UserUiStateStoreImpl(UserSession userSession, String user)
    {
        BaseServletProxy proxy = ServletProxyInstance.getInstance();
        String base = proxy == null ? null : proxy.getJASDefaultPath();
        // For example, base /jas and user JDE give /jas/uistate/JDE.xml, while a missing proxy or
        // path gives uistate/JDE.xml relative to the working directory.
        mFile = new File(new File(base == null ? "." : base, "uistate"), user + ".xml");
        try
        {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // An existing file is parsed as it is. Otherwise a document with an empty uistate root
            // is started, and no file exists until the first set.
            if (mFile.isFile())
                mDoc = factory.newDocumentBuilder().parse(mFile);
            else
            {
                mDoc = factory.newDocumentBuilder().newDocument();
                mDoc.appendChild(mDoc.createElement("uistate"));
            }
        }
        catch (Exception e)
        {
            sE1Logger.warn(JdeLogComponent.RUNTIME, "UI state of " + user + " could not be read from " + mFile, null, null, e);
            // With a null document every later get returns null and every set returns before
            // writing, so an unreadable file is not overwritten.
            mDoc = null;
        }
    }

    /**
     * Returns the live document, not a copy, so changes a caller makes are written out with the
     * next set.
     */
    public Document getUIStateDoc()
    {
        return mDoc;
    }

    private Element section(String uiType, boolean create)
    {
        if (mDoc == null)
            return null;
        // getElementsByTagName searches every descendant of the root, and only the first match is
        // read or changed.
        NodeList list = mDoc.getDocumentElement().getElementsByTagName(uiType);
        if (list.getLength() > 0)
            return (Element) list.item(0);
        // A read never creates a section, so looking up a value does not alter the document.
        if (!create)
            return null;
        Element element = mDoc.createElement(uiType);
        mDoc.getDocumentElement().appendChild(element);
        return element;
    }

    /**
     * @return the stored value, or null when there is none
     */
    public synchronized String getUIStateElementValue(String uiType, String uiName)
    {
        Element element = section(uiType, false);
        return element == null || !element.hasAttribute(uiName) ? null : element.getAttribute(uiName);
    }

    private synchronized void setValue(String uiType, String uiName, String value)
    {
        Element element = section(uiType, true);
        if (element == null)
            return;
        // A null value is stored as an empty attribute, so a later get returns an empty string
        // rather than null.
        element.setAttribute(uiName, value == null ? "" : value);
        try
        {
            // mkdirs creates the uistate folder on the first write. The transform then rewrites
            // the entire document, not just the changed attribute.
            mFile.getParentFile().mkdirs();
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.transform(new DOMSource(mDoc), new StreamResult(mFile));
        }
        catch (Exception e)
        {
            // A failed write is only logged; the change stays in memory and reaches the file with
            // the next successful set.
            sE1Logger.warn(JdeLogComponent.RUNTIME, "UI state could not be written to " + mFile, null, null, e);
        }
    }

    public void setUIStateE1PagesValue(String uiName, String value)
    {
        setValue("e1pages", uiName, value);
    }

    public void setUIStateCarouselValue(String uiName, String value)
    {
        setValue("carousel", uiName, value);
    }

    public synchronized void cleanUp()
    {
        // After cleanUp the instance behaves like one whose file could not be read.
        mDoc = null;
    }
}
