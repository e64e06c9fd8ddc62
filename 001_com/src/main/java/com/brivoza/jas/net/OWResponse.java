/*
 * Holds one result payload in the inherited data field, tagged with a byte kind code. Each setter
 * stores its payload with its kind and returns this, so calls can be chained. Each getter returns
 * the payload only when the tag matches, and otherwise throws BadResponseDataException naming the
 * payload's class. A later setter overwrites an earlier one, so a response carries one kind at a
 * time. The return code and the node data type array live in separate fields and are untouched by
 * the tag.
 */
package com.brivoza.jas.net;

import com.brivoza.base.ErrorItem;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Server Framework (Javacom) response objects assoicated with the
 * OWRequest object.  These objects are used to return the
 * results of handling requests encapsulated by the OWRequest
 * object.
 *
 * @see OWRequest
 * @see NetManager2
 */
public final class OWResponse extends JASResponse {
	static final long serialVersionUID = 901834240248L;
    /**
     * Kind tags compared by the getters; only their being distinct matters, and a new kind needs a
     * new unused value plus a matching setter and getter pair.
     */
    private static final byte
        BSFN = 0,
        GLOSSARY = 1,
        DD = 2,
        UBE = 3,
        MO = 4,
        UDC = 5,
        CF = 6, // Capabilities Framework
        XMLP = 7;
    /**
     * Starts at 0, which equals BSFN, so before any setter runs getBSFNResponse passes its check
     * and returns whatever data holds.
     */
    private byte dataType;
	private int bsfnRetCode;
	/**
	 * The default three-element array is replaced by reference in setNodeDataTypeArr and handed
	 * out as is by the getter, so the caller and this response share one array.
	 */
	int[] NodeDataType = new int[3];

    public OWResponse setBSFNResponse(Hashtable data) {
        this.dataType = BSFN;
        this.data = data;
        return this;
    }

    public Hashtable getBSFNResponse()
    throws BadResponseDataException {
        // The tag, not the runtime class of data, decides the outcome; for example,
        // setUDCDescription followed by getDDAssociateText throws, although both payloads are
        // Strings.
        if (dataType == BSFN)
            return (Hashtable)data;
        else
            throw new BadResponseDataException("Not containing BSFN data. <" +
                                                data.getClass().getName() + ">");
    }

    public OWResponse setCFResponse(Vector data) {
        this.dataType = CF;
        this.data = data;
        return this;
    }

    public Vector getCFResponse()
    throws BadResponseDataException {
        if (dataType == CF)
            return (Vector)data;
        else
            throw new BadResponseDataException("Not containing CF data. <" +
                                                data.getClass().getName() + ">");
    }

    public OWResponse setUBEResponse(Hashtable data) {
        this.dataType = UBE;
        this.data = data;
        return this;
    }

    public OWResponse setXmlpResponse(Hashtable data) {
        this.dataType = XMLP;
        this.data = data;
        return this;
    }

    public Hashtable getUBEResponse()
    throws BadResponseDataException {
        if (dataType == UBE)
            return (Hashtable)data;
        else
            throw new BadResponseDataException("Not containing UBE data. <" +
                                                data.getClass().getName() + ">");
    }

    public Hashtable getXmlpResponse()
    throws BadResponseDataException {
        if (dataType == XMLP)
            return (Hashtable)data;
        else
            throw new BadResponseDataException("Not containing XMLP data. <" +
                                                data.getClass().getName() + ">");
    }

    /**
     * Accepts any Object, so getMOResponse cannot cast and returns a plain Object.
     */
    public OWResponse setMOResponse(Object data) {
        this.dataType = MO;
        this.data = data;
        return this;
    }

    public Object getMOResponse()
    throws BadResponseDataException {
        if (dataType == MO)
            return data;
        else
            throw new BadResponseDataException("Not containing MO data. <" +
                                                data.getClass().getName() + ">");
    }

    public OWResponse setDDAssociateText(String data) {
        this.dataType = DD;
        this.data = data;
        return this;
    }

    public String getDDAssociateText()
    throws BadResponseDataException {
        if (dataType == DD)
            return (String)data;
        else
            throw new BadResponseDataException("Not containing DD data. <" +
                                                data.getClass().getName() + ">");
    }

    public OWResponse setGlossaryTextErrorItem(ErrorItem data) {
        this.dataType = GLOSSARY;
        this.data = data;
        return this;
    }

    public ErrorItem getGlossaryTextErrorItem()
    throws BadResponseDataException {
        if (dataType == GLOSSARY)
            return (ErrorItem)data;
        else
            throw new BadResponseDataException("Not containing glossary data. <" +
                                                data.getClass().getName() + ">");
    }

    public OWResponse setUDCDescription(String data) {
        this.dataType = UDC;
        this.data = data;
        return this;
    }

    public String getUDCDescription()
    throws BadResponseDataException {
        if (dataType == UDC)
            return (String)data;
        else
            throw new BadResponseDataException("Not containing UDC data. <" +
                                                data.getClass().getName() + ">");
    }

	/**
	 * Stored apart from dataType, so setting it neither changes nor depends on which payload kind
	 * is held.
	 */
	public OWResponse setBSFNReturnCode(int bsfnRetCode){
		this.bsfnRetCode = bsfnRetCode;
		return this;
	}

	public int getBSFNReturnCode(){
		return bsfnRetCode;
	}

	public void setNodeDataTypeArr(int[] DT){
		NodeDataType = DT;
	}

	public int[] getNodeDataTypeArr(){

		return NodeDataType;
	}

    /**
     * Unlike getMOResponse, returns data without checking the tag, whatever kind was last set.
     */
    public Object getMOInfo(){
        return data;
    }

}
