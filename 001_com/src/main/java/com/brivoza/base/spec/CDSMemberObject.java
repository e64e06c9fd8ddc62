/*
 * Refers to a data-structure member by item ID and template name, on top of the fields shared
 * through CGenericDSObject. An instance is built directly or from a "dsmemberobj" XML element, and
 * can be turned into a packet, back into XML, or into a metadata DSOMember. writeXMLCDANode writes
 * the element names that the Node constructor reads, including the base fields through the
 * superclass.
 */
package com.brivoza.base.spec;

import com.drarirex.pt.e1.base.metadata.dsobj.DSOMember;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.factory.dsobj.DSOBuilder;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CDSMemberObject extends CGenericDSObject {

    // <editor-fold defaultstate="collapsed" desc="Properties">
    /**
     * The item ID.
     */
    private int itemID;

    /**
     * The template name.
     */
    private String templateName;
    // </editor-fold>
    
    public CDSMemberObject() {
    	// itemID stays 0 and templateName stays null here.
    	setType(DSOBJTYPE_DSMEMBER);
    }
    
    public CDSMemberObject(int itemID, String templateName) {
    	this.itemID = itemID;
    	this.templateName = templateName;
        setType(DSOBJTYPE_DSMEMBER);
    }



    /**
     * Four lines: the DSMEMBER code 6 regardless of getType(), then idEVDT, itemID and
     * templateName; e.g. idEVDT 3, item 15, name "T" give "6\n3\n15\nT\n". A null templateName is
     * written as the text "null" by string concatenation.
     */
    @Override
    public String convertToNetPacket() {
        StringBuffer sb = new StringBuffer(256);
        sb.append(DSOBJTYPE_DSMEMBER + "\n"); 
        sb.append(getIdEVDT() + "\n");
        sb.append( itemID + "\n");
        sb.append(templateName + "\n");
        return sb.toString();
    }
    
    /**
     * Does not call setType, so type stays 0 unless an nTypeSuper child sets it; readXMLCDANode
     * overrides it afterwards anyway.
     */
    public CDSMemberObject(Node node) {
        NodeList cdl = null;
        if (node != null) {
            cdl = node.getChildNodes();
        }
        if (cdl != null) {
            for (int i = 0; i < cdl.getLength(); i++) {
                Node n;
                String data;
                String nodeName;
                String nodeVal;
                n = cdl.item(i);
                data = "";
                if (n != null) {
                    nodeName = n.getNodeName();
                    nodeVal = n.getNodeValue();
                    Node firstChild = n.getFirstChild();
                    if (firstChild != null) {
                        data = firstChild.getNodeValue();
                        // new Integer throws NumberFormatException on non-numeric iditem text, and
                        // it is not caught here.
                        if ("iditem".equalsIgnoreCase(nodeName)) {
                            itemID = (new Integer(data)).intValue();
                        }

                        if ("tmplname".equalsIgnoreCase(nodeName)) {
                            templateName = data;
                        }


                        // Parse base members
                        readBaseMembers(nodeName,data);
                    }
                }
            }
        }


    }

    @Override
    public void writeXMLCDANode(Document doc, Element docElement) {
        Element dsmemberobjElement = doc.createElement("dsmemberobj");
        docElement.appendChild(dsmemberobjElement);
        Element iditemElement = doc.createElement("iditem");
        iditemElement.appendChild(doc.createTextNode(itemID+""));
        dsmemberobjElement.appendChild(iditemElement);
        Element tmplnameElement = doc.createElement("tmplname");
        // A null templateName is written as an empty tmplname element, so the element is always
        // present.
        if (templateName != null)
            tmplnameElement.appendChild(doc.createTextNode(templateName));
        else
            tmplnameElement.appendChild(doc.createTextNode(""));
        dsmemberobjElement.appendChild(tmplnameElement);
        // The base fields are written inside dsmemberobj after iditem and tmplname, where the Node
        // constructor finds them.
        super.writeXMLCDANode(doc, dsmemberobjElement);
    }

    // <editor-fold defaultstate="collapsed" desc="Accessors">
    public int getItemID() {
        return itemID;
    }

    public String getTemplateName() {
        return templateName;
    }
    // </editor-fold>

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer(50);
        sb.append("DSMem: " + super.toString());
        sb.append(" | ");
        sb.append(templateName);
        sb.append(" | ");
        sb.append(itemID);
        return sb.toString();
    }

    /**
     * Builds a DATASTRUCTMEMBER object and casts it to DSOMember, wrapping itemID as UnsignedInt
     * and the name through createNIDNoThrow. The base fields idEVDT and displayString are not
     * passed on.
     */
    @Override
    public DataStructObject convertToMetadataDataStructObject(DSOBuilder builder) throws Exception {
        DSOMember dsoMember = (DSOMember)builder.buildDSO(DataStructObject.DataStructObjectRecordType.DATASTRUCTMEMBER);
        dsoMember.setItemID(new UnsignedInt(itemID));
        dsoMember.setTemplateName(NID.createNIDNoThrow(templateName));
        return dsoMember;
    }
    
    
}
