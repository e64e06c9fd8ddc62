/*
 * Models one table-or-view column reference (view, data dictionary item, table, instance) on top
 * of CGenericDSObject, and converts it between several forms: a newline-separated net packet, an
 * XML bcobj element, a constructor that reads such an element back, and a metadata
 * DSOBusViewTableColumn built through a DSOBuilder. The instance number is set only through
 * setInstance and is written only by toString and the metadata conversion, so a packet or XML
 * round trip leaves it at 0.
 */
package com.brivoza.base.spec;

import com.drarirex.pt.e1.base.metadata.IDBREF;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOBusViewTableColumn;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.factory.dsobj.DSOBuilder;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * <p>
 * Object to encapsulate a Table or View. A Table or View contains a number of
 * data dictionary items or columns. A CBCObject would reflect either a primary
 * table type, or a view type.
 */
public class CBCObject extends CGenericDSObject {

	private String view;

	private String dictItem;

	private String table;

	/**
	 * Copied into the IDBREF instance by convertToMetadataDataStructObject.
	 */
	private int instance = 0;

	/** Zero arg constructor. */
	public CBCObject() {
	}

	public CBCObject(String view, String dictItem, String table) {
		this.view = view;
		this.dictItem = dictItem;
		this.table = table;
	}

	/**
	 * Null fields are written as the text null, unlike the XML form, which writes empty text.
	 */
	public String convertToNetPacket() {
		// record type 5, id, view, data dictionary item, table; one per line
		StringBuffer returnbuff = new StringBuffer(256);
		returnbuff.append("5\n");
		returnbuff.append(getIdEVDT() + "\n");
		returnbuff.append(this.view + "\n");
		returnbuff.append(this.dictItem + "\n");
		returnbuff.append(this.table + "\n");
		return returnbuff.toString();
	}

	/**
	 * Format object to Xml and add to parent node.
	 */
	public void writeXMLCDANode(Document inDoc, Element inParent) {
		// Null members become empty text nodes, so the view, datadict and table elements are
		// always present, followed by the base members the superclass appends into the same
		// element.
		Element elem = inDoc.createElement("bcobj");
		inParent.appendChild(elem);

		Element node;
		node = inDoc.createElement("view");
		if (this.view != null) {
			node.appendChild(inDoc.createTextNode(this.view));
		} else {
			node.appendChild(inDoc.createTextNode(""));
		}
		elem.appendChild(node);

		node = inDoc.createElement("datadict");
		if (this.dictItem != null) {
			node.appendChild(inDoc.createTextNode(this.dictItem));
		} else {
			node.appendChild(inDoc.createTextNode(""));
		}
		elem.appendChild(node);

		node = inDoc.createElement("table");
		if (this.table != null) {
			node.appendChild(inDoc.createTextNode(this.table));
		} else {
			node.appendChild(inDoc.createTextNode(""));
		}
		elem.appendChild(node);

		// Add base members
		super.writeXMLCDANode(inDoc, elem);
	}

	/**
	 * Constructs object from Xml node.
	 */
	public CBCObject(Node node) {
		// Reads each child element's first child value, matching names case-insensitively; a child
		// with no content is skipped, so its field stays null.
		NodeList cNodes = null;
		if (node != null) {
			cNodes = node.getChildNodes();
		}

		if (cNodes != null) {
			for (int i = 0; i < cNodes.getLength(); i++) {
				Node cNode = cNodes.item(i);
				String sTmp = "";
				if (cNode != null) {
					String sName = cNode.getNodeName();
					String sNodeVal = cNode.getNodeValue();
					Node cdatacNode = cNode.getFirstChild();
					if (cdatacNode != null) {
						sNodeVal = cdatacNode.getNodeValue();

						if ("view".equalsIgnoreCase(sName)) {
							this.view = sNodeVal;
						}

						if ("datadict".equalsIgnoreCase(sName)) {
							this.dictItem = sNodeVal;
						}

						if ("table".equalsIgnoreCase(sName)) {
							this.table = sNodeVal;
						}

						// Called for every child with content, including view, datadict and table,
						// so base-class fields are restored from the same element.
						readBaseMembers(sName, sNodeVal);
					}
				}
			}
		}
	}

	public String getView() {
		return this.view;
	}

	public String getDictItem() {
		return this.dictItem;
	}

	public String getTable() {
		return this.table;
	}

	public int getInstance() {
		return this.instance;
	}

	public void setInstance(int instance) {
		this.instance = instance;
	}

	public String toString() {
		StringBuffer rBuff = new StringBuffer(80);
		rBuff.append("BC: " + super.toString());

		rBuff.append(" | ");
		rBuff.append(this.view);

		rBuff.append(" | ");
		rBuff.append(this.table);

		rBuff.append(" | ");
		rBuff.append(this.dictItem);

		rBuff.append(" | ");
		rBuff.append(this.instance);

		return rBuff.toString();
	}

	/**
	 * Builds a BUSVIEWTABLECOLUMN record, sets its view, and fills its DBREF with instance,
	 * dictionary item and table; the cast relies on the builder returning a DSOBusViewTableColumn
	 * for that record type.
	 */
	public DataStructObject convertToMetadataDataStructObject(DSOBuilder builder) {
		DSOBusViewTableColumn obj = (DSOBusViewTableColumn) builder
				.buildDSO(DataStructObject.DataStructObjectRecordType.BUSVIEWTABLECOLUMN);

		obj.setView(NID.createNIDNoThrow(this.view));

		IDBREF dbRef = obj.getDbref();
		dbRef.setIdInstance(new UnsignedInt(this.instance));
		dbRef.setSzDict(NID.createNIDNoThrow(this.dictItem));
		dbRef.setSzTable(NID.createNIDNoThrow(this.table));

		return obj;
	}
}
