/*
 * Pairs a selection spec with a list of available objects and moves them to and from a UTF-8 XML
 * document rooted at "dataselectioninfo". The byte-stream constructor parses into xDoc, then
 * parseXML sends each root child onward: "dataselection" goes to CSelectionSpec, and
 * "availableobjects" goes to readAvailableObjects, which appends to availableObjs. toXML rebuilds
 * xDoc from the current fields on every call and writes it out, adding either the selection or the
 * object list according to its type argument. xDoc is transient scratch state shared between these
 * steps.
 */
package com.brivoza.base.spec;

import com.brivoza.base.util.Statics;
import com.brivoza.base.util.XmlDocument;

import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

import javax.xml.transform.TransformerException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * To contains all the data selection info
 *
 */
public class CDataSelectionInfo implements Serializable
{

    // <editor-fold defaultstate="collapsed" desc="Properties">
    // the data selection spec
    private CSelectionSpec selectionSpec = null;
    /**
     * Elements must be CGenericDSObject instances, because createNewXMLDoc casts each one to that
     * type.
     */
    private Vector availableObjs = null;
    /**
     * Transient and set only through its accessors.
     */
    private transient Vector availableObjsLang = null;
    /**
     * Set by the byte-stream constructor and replaced on every toXML call.
     */
    private transient Document xDoc = null;
    // </editor-fold>
    
    /**
     * default Constructor
     */
    public CDataSelectionInfo()
    {
        
    }
    
    /**
     * To construct data selection info spec, including the data selection spec
     * and available objects list
     * @param selectionSpec
     * @param availableObjs
     */
    public CDataSelectionInfo(CSelectionSpec selectionSpec, Vector availableObjs)
    {
        // Keeps the given references; the caller's vector becomes this object's list.
        this.selectionSpec = selectionSpec;
        this.availableObjs = availableObjs;
    }

    public CDataSelectionInfo(ByteArrayInputStream byteStream)
    {
        // The list is created before parsing, so it is empty rather than null when parsing fails
        // and the constructor returns early.
        availableObjs = new Vector();
        InputSource inputSource = null;

        if (byteStream != null)
        {
            inputSource = new InputSource(byteStream);
            inputSource.setEncoding("UTF-8");
        }
        try
        {
            xDoc = XmlDocument.createXmlDocument(inputSource, false);
        } catch (IOException ioe)
        {
            // Parse failures are swallowed: the object is left with an empty list and a null
            // selectionSpec, and the caller gets no error.
            return;
        } catch (SAXException se)
        {
            return;
        }
        parseXML();
    }
    
    /**
     * Type 0 adds the dataselection element and type 2 the availableobjects element; any other
     * value, including 1, writes only sectionid. Every type reads selectionSpec's section ID
     * first, so selectionSpec must be set.
     */
    private void createNewXMLDoc(int type) {
        xDoc = XmlDocument.createXmlDocument();
        xDoc.appendChild(xDoc.createElement("dataselectioninfo"));

        Element dse_element = xDoc.getDocumentElement();

        Element sectionID = xDoc.createElement("sectionid");
        String temp = Integer.toString(selectionSpec.getSectionID());
        sectionID.appendChild(xDoc.createTextNode(temp));
        dse_element.appendChild(sectionID);
        
        Element sel = null, avb = null;
        if (type == 0)
        {
            sel = xDoc.createElement("dataselection");
            selectionSpec.writeXML(xDoc, sel);
            dse_element.appendChild(sel);
        }

        if (type == 2)
        {
            avb = xDoc.createElement("availableobjects");
            Integer numAvbObjs = new Integer(availableObjs.size());
            String tempNum = numAvbObjs.toString();

            // The count element comes before the objects inside availableobjects.
            Element navb = xDoc.createElement("numavailableobjs");
            navb.appendChild(xDoc.createTextNode(tempNum));
            avb.appendChild(navb);

            // Each object writes its own element, such as dsmemberobj, directly under
            // availableobjects, which is where readAvailableObjects looks for those names.
            for (int i = 0; i < availableObjs.size(); i++)
            {
                ((CGenericDSObject)availableObjs.elementAt(i)).writeXMLCDANode(xDoc, avb);
            }
            dse_element.appendChild(avb);
        }
    }
    
    /**
     * Returns the UTF-8 bytes of the rebuilt document. On IOException or TransformerException the
     * error is printed to stderr and the stream is returned as it stands, possibly empty.
     */
    public ByteArrayOutputStream toXML(int type)
    {
        ByteArrayOutputStream response = null;
        response = new ByteArrayOutputStream();

        createNewXMLDoc(type);
        
        if (xDoc != null)
        {
            try
            {
                BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(response, "UTF-8"));
                XmlDocument.write(xDoc, bw);
            } catch (IOException ioe)
            {
                System.err.println(ioe);
            } catch (TransformerException e)
            {
                System.err.println(e);
            }
        }
        return response;
    }
        
    /**
     * Maps each child's element name to a type code; names not listed leave type 0 and are skipped
     * by the type > 0 test. E.g. children numavailableobjs=2, literalobj and bcobj add two
     * objects, with types 12 and 5.
     */
    private void readAvailableObjects(Node node)
    {
        NodeList cdl = null;
        if (node != null)
        {
            cdl = node.getChildNodes();
        }

        if (cdl != null)
        {
            int numAvailableObj = 0;
            for (int i = 0; i < cdl.getLength(); i++)
            {
                int type = 0;
                Node n;
                String data;
                String nodeName;
                String nodeVal;
                n = cdl.item(i);
                data = "";
                if (n != null)
                {
                    nodeName = n.getNodeName();
                    nodeVal = n.getNodeValue();
                    Node firstChild = n.getFirstChild();
                    // An object element with no child nodes is skipped entirely, even when its
                    // name matches.
                    if (firstChild != null)
                    {
                        data = firstChild.getNodeValue();

                        if ("numavailableobjs".equalsIgnoreCase(nodeName))
                        {
                            numAvailableObj = (new Integer(data)).intValue();
                        }


                        if ("bcobj".equalsIgnoreCase(nodeName))
                        {
                            type = CGenericDSObject.DSOBJTYPE_BSTABLECOLUMN;
                        }
                        if ("literalobj".equalsIgnoreCase(nodeName))
                        {
                            type = CGenericDSObject.DSOBJTYPE_LITERAL;
                        }
                        if ("dsmemberobj".equalsIgnoreCase(nodeName))
                        {
                            type = CGenericDSObject.DSOBJTYPE_DSMEMBER;
                        }
                        if ("reportvarobj".equalsIgnoreCase(nodeName))
                        {
                            type = CGenericDSObject.DSOBJTYPE_REPORTVAR;
                        }
                        if ("specialvarobj".equalsIgnoreCase(nodeName))
                        {
                            type = CGenericDSObject.DSOBJTYPE_SPCLVAL;
                        }
                        if ("systemvalobj".equalsIgnoreCase(nodeName))
                        {
                            type = CGenericDSObject.DSOBJTYPE_SYSTEMVAL;
                        }

                        if (type > 0)
                        {
                            availableObjs.addElement(CGenericDSObject.readXMLCDANode(n, type));
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Only elements that have a first child are sent on; an empty dataselection element leaves
     * selectionSpec null.
     */
    private void readDataMembersfromXMLDoc(Node n)
    {
        String data;
        String nodeName;
        String nodeVal;
        nodeName = n.getNodeName();
        nodeVal = n.getNodeValue();
        data = "";
        Node firstChild = n.getFirstChild();
        if (firstChild != null)
        {
            data = firstChild.getNodeValue();

            if ("dataselection".equalsIgnoreCase(nodeName))
            {
                selectionSpec = new CSelectionSpec(n);
            }

            if ("availableobjects".equalsIgnoreCase(nodeName))
            {
                readAvailableObjects(n);
            }
        }
    }

    /**
     * A document without a root element returns quietly, leaving the fields as the constructor set
     * them.
     */
    private void parseXML()
    {
        Node child;
        Element root = xDoc.getDocumentElement();
        if (root == null)
        {
            return;
        }
        NodeList allChildren = root.getChildNodes();
        if (allChildren != null)
        {
            for (int i = 0; i < allChildren.getLength(); i++)
            {
                String data;
                child = allChildren.item(i);
                data = "";
                if (child != null)
                {
                    readDataMembersfromXMLDoc(child);
                }
            }
        }
    }
    
    
    
    // <editor-fold defaultstate="collapsed" desc="Accessors">

    public CSelectionSpec getSelectionSpec()
    {
        return selectionSpec;
    }

    public void setSelectionSpec(CSelectionSpec selectionSpec)
    {
        this.selectionSpec = selectionSpec;
    }

    /**
     * Returns the field itself, so changes made by the caller alter this object's list.
     */
    public Vector getAvailableObjs()
    {
        return availableObjs;
    }

    public void setAvailableObjs(Vector availableObjs)
    {
        this.availableObjs = availableObjs;
    }

    public Vector getAvailableObjsLang()
    {
        return availableObjsLang;
    }

    public void setAvailableObjsLang(Vector availableObjsLang)
    {
        this.availableObjsLang = availableObjsLang;
    }
    // </editor-fold>
    
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append(String.valueOf(selectionSpec));
        sb.append(" | ");
        
        // A null or empty list prints "0" with no object lines.
        if (null == availableObjs || availableObjs.size() < 1) {
            sb.append("0");
        } else {
            // The TreeSet removes duplicate strings and sorts them, so the printed count is the
            // number of distinct strings; e.g. three objects, two of which print alike, give 2.
            Set avaibleSet = new TreeSet<String>();
            for (Object obj : availableObjs) {
                avaibleSet.add(String.valueOf(obj));
            }
            
            Vector temp = new Vector();
            for (Object obj : avaibleSet) {
                temp.add(obj);
            }
            
            sb.append(temp.size());
            sb.append(Statics.gotoNewLine);
            sb.append(Statics.toLineSplitString(temp));
        }
        
        return sb.toString();
    }
}
