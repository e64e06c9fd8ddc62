/*
 * Base type for the objects used as criterion subjects, predicates and available objects, holding
 * an EVDT ID, a display string and a type code. Subclasses write their own XML element and call
 * writeXMLCDANode to add the three "...Super" elements, and pass each child they read to
 * readBaseMembers to recover them. readXMLCDANode is the factory that picks a subclass from a type
 * code and stamps that code onto the result.
 */
package com.brivoza.base.spec;

import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.factory.dsobj.DSOBuilder;

import java.io.Serializable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public abstract class CGenericDSObject implements Serializable, Cloneable {

    // <editor-fold defaultstate="collapsed" desc="Constant values">
    // Object type codes
    public static final int DSOBJTYPE_BSTABLECOLUMN = 5;
    public static final int DSOBJTYPE_DSMEMBER = 6;
    /**
     * In readXMLCDANode, PROCOPT and REPORTINTCONN are built as CDSMemberObject, and INPCOL has no
     * case, so it yields null.
     */
    public static final int DSOBJTYPE_PROCOPT = 9;
    public static final int DSOBJTYPE_LITERAL = 12;
    public static final int DSOBJTYPE_REPORTVAR = 16;
    public static final int DSOBJTYPE_SYSTEMVAL = 21;
    public static final int DSOBJTYPE_REPORTINTCONN = 26;
    public static final int DSOBJTYPE_INPCOL = 34;
    public static final int DSOBJTYPE_SPCLVAL = 37;
    // </editor-fold>
    
    // <editor-fold defaultstate="collapsed" desc="Properties">
    /**
     * The EVDT ID.
     */
    private int idEVDT;
    
    /**
     * The display string.
     */
    private String displayString;
    
    /**
     * The type.
     */
    private int type;
    // </editor-fold>

    abstract public String convertToNetPacket();

    /**
     * Each subclass maps itself onto a DataStructObject obtained from the given builder.
     */
    abstract public DataStructObject convertToMetadataDataStructObject(DSOBuilder builder) throws Exception;

    /**
     * Appends idEVDTSuper, displaystringSuper and nTypeSuper as siblings under docElement, the
     * element the subclass created for itself.
     */
    public void writeXMLCDANode(Document doc, Element docElement) {
        Element idEVDTSuperElement = doc.createElement("idEVDTSuper");

        idEVDTSuperElement.appendChild(doc.createTextNode(""+idEVDT));
        docElement.appendChild(idEVDTSuperElement);

        Element displaystringSuperElement = doc.createElement("displaystringSuper");
        // A null displayString is written as empty text so the element is always present.
        if (displayString != null)
            displaystringSuperElement.appendChild(doc.createTextNode(displayString));
        else
            displaystringSuperElement.appendChild(doc.createTextNode(""));
        docElement.appendChild(displaystringSuperElement);
        
        String temp = "" + type;

        Element nTypeSuperElement = doc.createElement("nTypeSuper");
        nTypeSuperElement.appendChild(doc.createTextNode(temp));
        docElement.appendChild(nTypeSuperElement);
    }
    
    /**
     * Called once for each child a subclass reads; names that don't match are ignored.
     * Integer.parseInt throws NumberFormatException on non-numeric text.
     */
    public void readBaseMembers(String nodeName, String data) {
        if("idEVDTSuper".equalsIgnoreCase(nodeName))
            idEVDT = Integer.parseInt(data);

        if("displaystringSuper".equalsIgnoreCase(nodeName))
            displayString = data;

        if("nTypeSuper".equalsIgnoreCase(nodeName))
            type = Integer.parseInt(data);
    }
    
    /**
     * Unknown codes return null. For the others, e.g. type 9, a CDSMemberObject is built and its
     * type is then set to 9.
     */
    public static CGenericDSObject readXMLCDANode(Node child, int type) {
        CGenericDSObject owner = null;
        switch(type){
            case CGenericDSObject.DSOBJTYPE_LITERAL:
                owner = new CLiteralObject(child);
                break;
            case CGenericDSObject.DSOBJTYPE_BSTABLECOLUMN:
                owner = new CBCObject(child);
                break;
            case CGenericDSObject.DSOBJTYPE_DSMEMBER:
            case CGenericDSObject.DSOBJTYPE_PROCOPT:
            case CGenericDSObject.DSOBJTYPE_REPORTINTCONN:
                owner = new CDSMemberObject(child);
                break;
            case CGenericDSObject.DSOBJTYPE_REPORTVAR:
                owner = new CReportVarObject(child);
                break;
            case CGenericDSObject.DSOBJTYPE_SPCLVAL:
                owner = new CSpecialValueObject(child);
                break;
            case CGenericDSObject.DSOBJTYPE_SYSTEMVAL:
                owner = new CSystemValueObject(child);
                break;
            default:
                return null;
        }
        // Set after construction, so the type argument replaces any value read from an nTypeSuper
        // element.
        owner.setType(type);
        return owner;
    }
    
    // <editor-fold defaultstate="collapsed" desc="Accessors">
    public int getIdEVDT() {
        return idEVDT;
    }

    public void setIdEVDT(int idEVDT) {
        this.idEVDT = idEVDT;
    }

    public String getDisplayString() {
        return displayString;
    }

    public int getType() {
        return type;
    }

    public void setType(int type){
        this.type = type;
    }
    
    public void setDisplayString(String displayStr){
        this.displayString = displayStr;
    }
     // </editor-fold>
    @Override
    public Object clone()
    {
        // Object.clone gives a shallow copy; the catch block never runs because the class
        // implements Cloneable.
        Object o = null;
        try {
            o = super.clone();
    }
    catch(CloneNotSupportedException e) {
   }
        return o;

    }
    
    @Override
    public String toString() {
        // Prints displayString, idEVDT and type separated by " | ", with "null" for a missing
        // display string.
        StringBuffer sb = new StringBuffer(50);
        sb.append(displayString);
        sb.append(" | ");
        sb.append(idEVDT);
        sb.append(" | ");
        sb.append(type);
        return sb.toString();
    }

}
