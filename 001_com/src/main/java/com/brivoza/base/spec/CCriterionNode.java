/*
 * Holds one comparison of a data selection: a subject object, a predicate object, a comparison
 * code and two offsets that link to the next criterion. A node is built either from the full
 * constructor or from a parsed "criterionnode" XML element. writeXML emits the same element names
 * that the XML constructor and readGenericObject read back, so the two must change together.
 * convertToNetPacket flattens the node into newline-separated text followed by each object's own
 * packet, while convertToMetaDataCriterialNode hands the same data to a metadata builder. Both
 * conversions and writeXML dereference subject and predicate, so both must be set first.
 */
package com.brivoza.base.spec;

import com.drarirex.pt.e1.base.metadata.ICriteriaNode;
import com.drarirex.pt.e1.base.metadata.factory.ICriteriaNodeBuilder;
import com.drarirex.pt.e1.base.metadata.factory.dsobj.DSOBuilder;
import com.drarirex.pt.e1.base.metadata.types.JdeEVDT;

import java.io.Serializable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CCriterionNode implements Serializable
{
    /**
     * Right-hand object of the comparison; it is read from and written under the
     * predicategenericobject element.
     */
    private CGenericDSObject predicate = null;
    /**
     * Transient, so Java serialization drops it and it is null after deserialization; only its
     * accessors touch it.
     */
    private transient CGenericDSObject oldPredicate = null;
    private CGenericDSObject subject = null;
    /**
     * Holds one of the CRE_ codes below as a plain int; values read from XML or setters are stored
     * without any range check.
     */
    private int compType;
    private int nextOrOffset;
    private int nextAndOffset;
    private boolean isProtected = false;
    /**
     * Transient and not written to XML, the packet or toString, so it exists only in memory.
     */
    private transient boolean isSecured = false;
    
    // Comparison types
    public static final int CRE_EQUAL 						= 0;
    public static final int CRE_NOT_EQUAL 					= 1;
    public static final int CRE_LESS_THAN 					= 2;
    public static final int CRE_GREATER_THAN 				= 3;
    public static final int CRE_LESS_THAN_OR_EQUAL 			= 4;
    public static final int CRE_GREATER_THAN_OR_EQUAL 		= 5;
    public static final int CRE_VALUE_IN_LIST 				= 6;
    public static final int CRE_NOT_VALUE_IN_LIST 			= 7;
    
    public static final int CRE_WITHIN_A_RANGE 				= 8;
    public static final int CRE_NOT_WITHIN_A_RANGE 			= 9;
    public static final int CRE_EQUAL_OR_EMPTY			 	= 10;


    // Constructors 
    // Complete constructor
    public CCriterionNode(CGenericDSObject subject, CGenericDSObject predicate,
            int compType, int nextAndOffset, int nextOrOffset, boolean isProtected)
    {
        // Stores the given subject and predicate references as they are, without copying them.
        this.subject = subject;
        this.predicate = predicate;
        this.compType = compType;
        this.nextAndOffset = nextAndOffset;
        this.nextOrOffset = nextOrOffset;
        this.isProtected = isProtected;
    }

    // Constructor for XML reading
    public CCriterionNode(Node node)
    {
        // Reads the direct children by name, case-insensitively; a null node or one without
        // children leaves every field at its default (offsets and compType 0, subject and
        // predicate null).
        NodeList cdl = null;
        if(node != null)
            cdl = node.getChildNodes();

        if(cdl != null)
            for(int i=0; i < cdl.getLength(); i++)
            {
                Node n;
                String data;
                String nodeName;
                String nodeVal;
                n = cdl.item(i);
                data = "";
                if(n != null)
                {
                    nodeName = n.getNodeName();
                    nodeVal = n.getNodeValue();
                    Node firstChild = n.getFirstChild();
                    // Elements without a first child, such as an empty comptypeid, are skipped, so
                    // the matching field keeps its default.
                    if(firstChild != null)
                    {
                        data = firstChild.getNodeValue();

                        // new Integer(data) throws NumberFormatException on non-numeric text, and
                        // nothing here catches it, so the constructor fails.
                        if("nextandoffsetid".equalsIgnoreCase(nodeName))
                            nextAndOffset = (new Integer(data)).intValue();

                        if("nextoroffsetid".equalsIgnoreCase(nodeName))
                            nextOrOffset = (new Integer(data)).intValue();

                        if("comptypeid".equalsIgnoreCase(nodeName))
                            compType = (new Integer(data)).intValue();

                        // Flag 1 makes readGenericObject fill subject; any other value fills
                        // predicate.
                        if("subjectgenericobject".equalsIgnoreCase(nodeName))
                            readGenericObject(n,1);

                        if("predicategenericobject".equalsIgnoreCase(nodeName))
                            readGenericObject(n,0);
                    }
                }
            }

    }
    
    /**
     * Writes three lines, nextAndOffset, nextOrOffset and compType, then the subject's and the
     * predicate's packets; e.g. offsets 2 and 0 with compType 1 begin the packet with "2\n0\n1\n".
     * Reordering these appends changes the packet layout.
     */
    public String convertToNetPacket() {
        StringBuffer sb = new StringBuffer(1024);
        sb.append(nextAndOffset + "\n");
        sb.append(nextOrOffset + "\n");
        sb.append(compType + "\n");
        sb.append(subject.convertToNetPacket());	        
        sb.append(predicate.convertToNetPacket());
        return sb.toString();
    }


    /**
     * Gets a fresh node from the builder, then sets its comparison type, its data type and its
     * logical operator from this node's fields. Predicate and subject are each converted with
     * their own DSOBuilder and handed to icNodeBuilder.
     */
    public ICriteriaNode convertToMetaDataCriterialNode(ICriteriaNodeBuilder icNodeBuilder) throws Exception {
        ICriteriaNode criteriaNode = icNodeBuilder.buildCriteriaNode();
        criteriaNode.setCompType(ICriteriaNode.CRECOMPREL.getEnumFromNum((short)compType));
        // The data type is taken from the subject's idEVDT, not from the predicate's.
        criteriaNode.setDataType(JdeEVDT.getEnumFromNum(subject.getIdEVDT()));
        
        // OR is chosen only when nextOrOffset is exactly 1; values such as 0 or 3 give AND, and
        // nextAndOffset plays no part here.
        if (1 == nextOrOffset) {
            criteriaNode.setNextOpearator(ICriteriaNode.LOGICAL_OP.OR);
        } else {
            criteriaNode.setNextOpearator(ICriteriaNode.LOGICAL_OP.AND);
        }
        
        criteriaNode.setProtectedFlag(isProtected);
        DSOBuilder dsobuilder = icNodeBuilder.createPredicateDSOBuilder();
        icNodeBuilder.setPredicate(predicate.convertToMetadataDataStructObject(dsobuilder));
        // A second builder is requested for the subject instead of passing the one already used
        // for the predicate.
        dsobuilder = icNodeBuilder.createPredicateDSOBuilder();
        icNodeBuilder.setSubject(subject.convertToMetadataDataStructObject(dsobuilder));
        
        return criteriaNode;
    }
    
    /**
     * Appends a "criterionnode" child to docElement holding three numeric elements and two wrapper
     * elements, one for the subject and one for the predicate.
     */
    public void writeXML(Document doc, Element docElement)
    {
        Element criterionNodeElement = doc.createElement("criterionnode");
        docElement.appendChild(criterionNodeElement);
        
        Element nextAndOffsetIdElement = doc.createElement("nextandoffsetid");
        nextAndOffsetIdElement.appendChild(doc.createTextNode(
            Integer.toString(nextAndOffset)));
        criterionNodeElement.appendChild(nextAndOffsetIdElement);

        Element nextOrOffsetIdElement = doc.createElement("nextoroffsetid");
        nextOrOffsetIdElement.appendChild(doc.createTextNode(
			Integer.toString(nextOrOffset)));
        criterionNodeElement.appendChild(nextOrOffsetIdElement);

        Element compTypeIdElement = doc.createElement("comptypeid");
        compTypeIdElement.appendChild(doc.createTextNode(
			Integer.toString(compType)));
        criterionNodeElement.appendChild(compTypeIdElement);

        Element subjectGenericObjectElement = doc.createElement("subjectgenericobject");
        criterionNodeElement.appendChild(subjectGenericObjectElement);
        // readGenericObject uses the idEVDT and type values seen so far when it reaches the object
        // element, so these two elements must come before the output of writeXMLCDANode.
        Element idEVDTElement = doc.createElement("idEVDT");
        idEVDTElement.appendChild(doc.createTextNode(
            Integer.toString(subject.getIdEVDT())));
        subjectGenericObjectElement.appendChild(idEVDTElement);
        Element typeElement = doc.createElement("type");
        typeElement.appendChild(doc.createTextNode(
            Integer.toString(subject.getType())));
        subjectGenericObjectElement.appendChild(typeElement);
        subject.writeXMLCDANode(doc, subjectGenericObjectElement);

        Element predGenericObjectElement = doc.createElement("predicategenericobject");
        criterionNodeElement.appendChild(predGenericObjectElement);
        Element idEVDTElement2 = doc.createElement("idEVDT");
        idEVDTElement2.appendChild(doc.createTextNode(
            Integer.toString(predicate.getIdEVDT())));
        predGenericObjectElement.appendChild(idEVDTElement2);
        Element typeElement2 = doc.createElement("type");
        typeElement2.appendChild(doc.createTextNode(
            Integer.toString(predicate.getType())));
        predGenericObjectElement.appendChild(typeElement2);
        predicate.writeXMLCDANode(doc, predGenericObjectElement);
    }


    /**
     * Walks the wrapper's children, gathering idEVDT and type into locals. On reaching one of the
     * six object element names, it builds the object from the type seen so far and then applies
     * the idEVDT. E.g. children idEVDT=2, type=12, literalobj produce an object of type 12 with
     * idEVDT 2.
     */
    private void readGenericObject(Node node, int isSubject)
    {
        NodeList cdl = null;
        if(node != null)
            cdl = node.getChildNodes();

        if(cdl != null)
        {
            // Both stay 0 when their element is absent or empty.
            int idEVDT = 0, type = 0;
            for(int i=0; i < cdl.getLength(); i++)
            {
                Node n;
                String data;
                String nodeName;
                String nodeVal;
                n = cdl.item(i);
                data = "";
                if(n != null)
                {
                    nodeName = n.getNodeName();
                    nodeVal = n.getNodeValue();
                    Node firstChild = n.getFirstChild();
                    if(firstChild != null)
                    {
                        data = firstChild.getNodeValue();

                        if("idEVDT".equalsIgnoreCase(nodeName))
                            idEVDT = (new Integer(data)).intValue();

                        if("type".equalsIgnoreCase(nodeName))
                            type = (new Integer(data)).intValue();

                        // The matched name only decides whether an object is built; which class is
                        // built comes from the type value, not from the name.
                        if("bcobj".equalsIgnoreCase(nodeName) ||
                        		"literalobj".equalsIgnoreCase(nodeName) ||
                                "dsmemberobj".equalsIgnoreCase(nodeName)||
                                "reportvarobj".equalsIgnoreCase(nodeName) || 
                                "specialvarobj".equalsIgnoreCase(nodeName) ||
                                "systemvalobj".equalsIgnoreCase(nodeName))
                        {
                            // 1 means the subject; the XML constructor passes 0 for the predicate.
                            if(isSubject == 1)
                            {
                                subject = CGenericDSObject.readXMLCDANode(n, type);
                                subject.setIdEVDT(idEVDT);
                            }
                            else
                            {
                                predicate = CGenericDSObject.readXMLCDANode(n, type);
                                predicate.setIdEVDT(idEVDT);
                            }
                        }
                    }
                }
            }
        }
    }
    

    public CGenericDSObject getSubject()
    {
        return subject;
    }
    
    public CGenericDSObject getPredicate()
    {
        return predicate;
    }

    public void setPredicate(CGenericDSObject predicate)
    {
        this.predicate = predicate;
    }
    
    public CGenericDSObject getOldPredicate()
    {
        return oldPredicate;
    }

    public void setOldPredicate(CGenericDSObject oldPredicate)
    {
        this.oldPredicate = oldPredicate;
    }

    public int getCompType()
    {
        return compType;
    }

    public void setCompType(int compType)
    {
        this.compType = compType;
    }
    
    public int getNextOrOffset()
    {
        return nextOrOffset;
    }

    public void setNextOrOffset(int nextOrOffset)
    {
        this.nextOrOffset = nextOrOffset;
    }

    public int getNextAndOffset()
    {
        return nextAndOffset;
    }

    public void setNextAndOffset(int nextAndOffset)
    {
        this.nextAndOffset = nextAndOffset;
    }

    public boolean getIsProtected()
    {
        return isProtected;
    }

    public void setIsProtected(boolean isProtected)
    {
        this.isProtected = isProtected;
    }


    public boolean getIsSecured()
    {
        return isSecured;
    }

    public void setIsSecured(boolean isSecured)
    {
        this.isSecured = isSecured;
    }
    
    
    /**
     * Joins compType, nextOrOffset, nextAndOffset, isProtected, subject and predicate with " | ";
     * String.valueOf prints "null" for a missing object. The offsets appear in the opposite order
     * to the packet.
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer(100);
        sb.append(compType);
        sb.append(" | ");
        sb.append(nextOrOffset);
        sb.append(" | ");
        sb.append(nextAndOffset);
        sb.append(" | ");
        sb.append(isProtected);
        sb.append(" | ");
        sb.append("SUBJ: ");
        sb.append(String.valueOf(subject));
        sb.append(" | ");
        sb.append("PRED: ");
        sb.append(String.valueOf(predicate));
        return sb.toString();
    }
}
