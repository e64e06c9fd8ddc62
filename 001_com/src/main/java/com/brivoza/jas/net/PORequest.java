package com.brivoza.jas.net;

import java.io.Serializable;

/**
 * ServerFramework (Javacom) request objctes for a NetManager2 to handle the
 * PO/BO requests. These objects are used to encapsulate the data and
 * requests so that the NetManager can handle them.
 *
 * @see NetManager2
 *
 */


public final class PORequest implements Serializable, NetConstants{

	//if you make any changes to this class be sure to update
	//the serialVersionUID.  If you do not change/add methods, simply
	//increment the serial version.  If you add any fields or member
	//variables, be sure to generate a new long value. Each Release should
	//have a unique number
	static final long serialVersionUID = 901834233188L;

	int type;
	int operation;
	long sessionid = -1;
	Object args = null;
	Object uid = null;
	Object oid = null;
	Object lng = null;
	int mode = -1;
	boolean loadSec = false;
	boolean po = false;
	Object bobid = null;
	Object bobDetail = null;
	/**
	 * These stay true and false for requests made with the seven-argument constructor; only the
	 * eight-argument one sets them.
	 */
	private boolean deleteBeforeInsert = true;
	private boolean storeInServiceCache = false;

    /**
     * No constructor sets this, so it reads -1 unless changed from within the package.
     */
    int objType = -1;

    /**
     *
     * Construct the PORequest object with mode 1.
     *
     * @param uid object id of the Business Object this request is for
     * @param oid object id of the service definition for this request
     * @param lng language to render the item
     * @param args data of this request
     * @param operation operation requested for this PO
     * @param sessionid id of the user session
	 * @param deleteBeforeInsert Whether to delete object before inserting it into cahe
	 * @param storeInServiceCache Whether to store this object in the service cache
     */

    public PORequest(Object uid, Object oid, Object lng, Object args, int operation, long sessionid, boolean deleteBeforeInsert, boolean storeInServiceCache) {
		// Mode is fixed at 1, so isRawObject is false for these requests; the two flags are set
		// after delegating.
		this(uid,oid,lng,args,operation,1, sessionid);
		this.deleteBeforeInsert = deleteBeforeInsert;
		this.storeInServiceCache = storeInServiceCache;
	}

    /**
     *
     * Construct the PORequest object.
     *
     * @param uid object id of the Business Object this request is for
     * @param oid object id of the service definition for this request
     * @param lng language to render the item
     * @param args data of this request
     * @param operation operation requested for this PO
     * @param mode request mode
     * @param sessionid id of the user session
     */

	public PORequest(Object uid, Object oid, Object lng, Object args, int operation, int mode, long sessionid)  {
		this.uid = uid;
		this.oid = oid;
		this.lng = lng;
		this.args = args;
		this.operation = operation;
		this.sessionid = sessionid;
		// Always ELEMENT_NODE from org.w3c.dom, whatever the arguments.
		this.type = org.w3c.dom.Node.ELEMENT_NODE;
		this.mode = mode;
	}

    /**
     * return the internal type of the request. Should be ELEMENT_NODE for PORequest
     *
     * @see com.brivoza.jas.net.NetConstants
     */

	public int getType(){
		return type;
	}

    /**
     * return the type of operation that should be performed when this PO requests
     * is processed by a server
     */

	public int getOperation(){
		return operation;
	}

    /**
     * set the sessionid that uniquely identifies a user session
     */

	public void setSessionid(long sessid){
		sessionid = sessid;
	}

    /**
     * return the sessionid that uniquely identifies a user session
     */

	public long getSessionid(){
		return sessionid;
	}

    /**
     * return the userid of this user session
     */

	public Object getUid(){
		return uid;
	}

    /**
     * A null uid gives null rather than the string "null".
     */
    public String getUidStr() {

        if ( uid == null ) {

            return null;
        }

        else {

            return uid.toString();
        }
    }

    /**
     * return the oid of the service definition
     */

	public Object getOid(){
		return oid;
	}

    public String getOidStr() {

        if ( oid == null ) {

            return null;
        }

        else {

            return oid.toString();
        }
    }

    /**
     * return the language that should be used to render and display the request
     */

	public Object getLanguage(){
		return lng;
	}

    public String getLangStr() {

        if ( lng == null ) {

            return null;
        }

        else {

            return lng.toString();
        }
    }

    /**
     * return the data for this PORequest object
     */

	public Object getData(){
		return args;
	}

    public int getObjType() {

        return objType;
    }

    /**
     * return a boolean denoting if this PORequest is a get-object operation
     */

    public boolean isGetObject() {

        // Exact equality, so an operation holding this value together with anything else is not
        // matched. isRawObject below likewise compares the whole mode.
        return (operation == 8388608 ? true : false);
    }

	//PORequest specific methods
	public boolean isRawObject(){
		// raw object mode flag
		return mode == 268435456;
	}


	/**
	 * loadSec has no setter in this class and is false unless set from within the package.
	 */
	public boolean loadSecurity(){
		return loadSec;
	}

	public void setPO(boolean po){
		this.po = po;
	}

	public boolean getPO(){
		return po;
	}

	/**
	 * Like the other string getters, returns null for an unset id instead of calling toString.
	 */
	public String getBobid()
	{
		if(bobid == null)
			return null;
		else
			return bobid.toString();
	}
	public String getBobDetail()
	{
		if(bobDetail == null)
			return null;
		else
			return bobDetail.toString();
	}
	public boolean deleteBeforeInsert()
	{
		return deleteBeforeInsert;
	}
	public boolean getStoreInServiceCache()
	{
		return storeInServiceCache;
	}
}
