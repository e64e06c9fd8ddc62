/*
 * Holds one saved query as a list of SavedQueryExpression objects, plus its identity and
 * bookkeeping flags. It round-trips through XML. The stream constructor parses a stored document
 * and wraps each Expression element in a SavedQueryExpression, and buildOutputStream rebuilds the
 * same shape by asking each expression for its element. addExpression and setTitle mark the query
 * changed. The flags are cleared only through setChanged, setTitleChanged and setPersisted.
 */
package com.brivoza.runtime.model.savedquery;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.rmi.server.UID;
import java.util.ArrayList;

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
 * A saved query of a form: the expressions of its filter fields and grid columns. It is stored
 * as an XML document (the BINDTA column of the saved query table) whose root carries the
 * application, form and unique id of the query and holds one Expression element per
 * expression. The title, sequence number and version are columns of the table.
 */
public class SavedQueryModel implements Serializable
{
  /**
   * Static, so it is not part of the serialized state.
   */
  private static E1Logger sE1Logger = JdeLog.getE1Logger(SavedQueryModel.class);

  private static final String ROOT = "SavedQuery";
  private static final String APP = "application";
  private static final String FORM = "form";
  private static final String GUID = "guid";

  private String mAppName;
  private String mFormName;
  private String mVersion;
  private Long mSeqNumber;
  private String mGUID;
  private String mTitle = null;
  /**
   * The list order is the order of Expression elements in the document, both when read and when
   * written.
   */
  private ArrayList mExpressions = new ArrayList();
  private boolean mEditable = true;
  private boolean mPersisted = false;
  /**
   * True for a new query from the first constructor. False for one read from storage, until
   * addExpression, setTitle or setChanged sets it.
   */
  private boolean mChanged = false;
  /**
   * Set only by setTitle and setTitleChanged; setChanged(false) does not clear it.
   */
  private boolean mTitleChanged = false;

  /**
   * A new query, not yet stored.
   */
  public SavedQueryModel(String appName, String formName, String version, Long seqNumber)
  {
    mAppName = appName;
    mFormName = formName;
    mVersion = version;
    mSeqNumber = seqNumber;
    // java.rmi.server.UID gives an id unique on the generating host; buildOutputStream writes it
    // as the guid attribute.
    mGUID = new UID().toString();
    mChanged = true;
  }

  /**
   * A stored query read from its XML document.
   */
  public SavedQueryModel(InputStream xml, String title, Long seqNumber, String version, boolean editable)
  {
    mTitle = title;
    mSeqNumber = seqNumber;
    mVersion = version;
    mEditable = editable;
    // Set before parsing, so a document that fails to parse still counts as stored.
    mPersisted = true;
    try
    {
      Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(xml);
      Element root = doc.getDocumentElement();
      mAppName = root.getAttribute(APP);
      mFormName = root.getAttribute(FORM);
      mGUID = root.getAttribute(GUID);
      // getElementsByTagName finds Expression elements at any depth, in document order, not only
      // direct children.
      NodeList nodes = root.getElementsByTagName(SavedQueryExpression.EXPRESSION);
      for (int i = 0; i < nodes.getLength(); i++)
      {
        mExpressions.add(new SavedQueryExpression(nodes.item(i)));
      }
    }
    catch (Exception e)
    {
      // Parse errors are logged, not thrown. The object survives with whatever fields and
      // expressions were set before the failure.
      sE1Logger.warn(JdeLogComponent.RUNTIME, "SavedQueryModel: the stored query \"" + title + "\" could not be read", null, null, e);
    }
  }

  /**
   * Writes the query as its XML document.
   */
  public ByteArrayOutputStream buildOutputStream()
  {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try
    {
      Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
      Element root = doc.createElement(ROOT);
      root.setAttribute(APP, mAppName);
      root.setAttribute(FORM, mFormName);
      root.setAttribute(GUID, mGUID);
      doc.appendChild(root);
      for (int i = 0; i < mExpressions.size(); i++)
      {
        root.appendChild(((SavedQueryExpression) mExpressions.get(i)).buildElement(doc));
      }
      Transformer transformer = TransformerFactory.newInstance().newTransformer();
      // Forces UTF-8 both in the written bytes and in the XML declaration the transformer emits.
      transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
      transformer.transform(new DOMSource(doc), new StreamResult(out));
    }
    catch (Exception e)
    {
      // A failure is logged and the stream is returned anyway, possibly empty or partial, so
      // callers get no exception.
      sE1Logger.warn(JdeLogComponent.RUNTIME, "SavedQueryModel.buildOutputStream(): the query \"" + mTitle + "\" could not be written", null, null, e);
    }
    return out;
  }

  public void addExpression(SavedQueryExpression expression)
  {
    mExpressions.add(expression);
    mChanged = true;
  }

  public ArrayList getExpressions()
  {
    // Returns the held list itself; adding through it bypasses addExpression and leaves mChanged
    // unset.
    return mExpressions;
  }

  public String getFormName()
  {
    return mFormName;
  }

  public String getVersion()
  {
    return mVersion;
  }

  public Long getSeqNumber()
  {
    return mSeqNumber;
  }

  public String getGUID()
  {
    return mGUID;
  }

  public String getTitle()
  {
    return mTitle;
  }

  public void setTitle(String title)
  {
    // Null-safe compare: setting the same title, or null when it is already null, leaves both
    // flags untouched.
    if (title == null ? mTitle != null : !title.equals(mTitle))
    {
      mTitle = title;
      mTitleChanged = true;
      mChanged = true;
    }
  }

  public void setTitleChanged(boolean flag)
  {
    mTitleChanged = flag;
  }

  public boolean isEditable()
  {
    return mEditable;
  }

  public boolean isPersisted()
  {
    return mPersisted;
  }

  public void setPersisted(boolean flag)
  {
    mPersisted = flag;
  }

  public boolean isChanged()
  {
    return mChanged;
  }

  public void setChanged(boolean flag)
  {
    mChanged = flag;
  }
}
