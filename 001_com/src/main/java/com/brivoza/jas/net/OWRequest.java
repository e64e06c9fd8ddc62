/*
 * Carries one call across the net as a Serializable object holding the call type and operation
 * codes from NetConstants, the session id, an optional object id and spec name, and a Hashtable of
 * arguments. Three argument-based constructors delegate step by step into the ten-argument one,
 * while a separate constructor fills only the cache tree fields. After construction, setters
 * attach transaction ids, subscriber, scope, security and performance data. The is-methods
 * classify a request by comparing type or operation with ==, and implementing NetConstants lets
 * them name the codes unqualified.
 */
package com.brivoza.jas.net;

import com.brivoza.base.audit.AuditInfo;
import com.brivoza.base.behaviorcom.BehaviorCom;
import com.brivoza.jas.transaction.TransactionID;
import com.drarirex.pt.e1.ppm.api.IPSPerf;

import java.io.Serializable;
import java.util.Hashtable;

/**
  	Serializable request object sent over the net, holding the type,
  	operation, session id and request data of a call.
*/

public class OWRequest implements Serializable, NetConstants
{
//-------------------------------------------------
// Static data members.
//-------------------------------------------------
static final long serialVersionUID = 901834787503L;

//-------------------------------------------------
// Instance data members.
//-------------------------------------------------

    int type = -1;
    /**
     * Like type, starts at -1, which equals no code in NetConstants, so every is-method that tests
     * this field returns false until a constructor assigns a code.
     */
    int operation = -1;
    long sessionid = -1;
    int curRequest = -1;
    Object oid = null;
    /**
     * Stays null for requests built by the cache constructor; the argument-based constructors
     * always store a non-null table.
     */
    Hashtable args = null;
    String dstr = null;
    /**
     * This field and the node fields below are set only by the cache constructor and keep null or
     * 0 for every other request.
     */
    String cacheName = null;
    String DSName = null;
    int parentValue = 0;
    int nodeValue = 0;
    int NodeDescription;

    // The error and warning levels set by the client are kept with the request object.
    private int errorCount = 0;
    private int warnCount = 0;  

    /**
     * Null unless passed to the ten-argument constructor or set later through setBehaviorCom.
     */
    protected BehaviorCom aBehaviorCom;

    // user security at user sign on level
    private boolean hasExAppSecurity = false;

	// subscriber ID of the request
	private int subscriberID = 0;
		  	
	// user inited transaction 
	protected TransactionID transactionID = null;
	
	// auto commit transaction id: 
	protected TransactionID autotransactionID = null;	
	
	// audit info
	private AuditInfo auditInfo;
    
	/**
	 * Stays 0 until setScopeID is called.
	 */
	private int scopeID = 0;
	
	// Performance monitor support
	private IPSPerf ipsPerf = null;
	
	/**
	 * Replaces a null args with an empty Hashtable before storing it, so getRequestData never
	 * returns null for a request built here or through the constructors that delegate here.
	 */
	public OWRequest(Object oid, String dstr, int type, int operation, long sessionid,
		  	Hashtable args, int errorCount, int warnCount, BehaviorCom aBehaviorCom, AuditInfo auditInfo)
   {          
	 super();
	 
	 if (args == null)
	 {
	 	args = new Hashtable();
	 }
    
    // Common to all requests.
    this.oid = oid;
    this.dstr = dstr;
    this.type = type;
    this.operation = operation;
    this.sessionid = sessionid;
    this.args = args;
    this.errorCount = errorCount;
    this.warnCount = warnCount;
    this.aBehaviorCom = aBehaviorCom;
    this.auditInfo = auditInfo;

   } // End of valued constructor. 
   
	public OWRequest(Object oid, String dstr, int type, int operation, long sessionid,
						Hashtable args, int errorCount, int warnCount)   
{
	    // Leaves the BehaviorCom and the audit info null.
	    this(oid, dstr, type, operation, sessionid, args, errorCount, warnCount, 
             null, null);
} // constructor.

	public OWRequest(Object oid, int type, int operation, long sessionid,
						Hashtable args)   
{
	    // Passes a null spec name and zero error and warning counts.
	    this(oid, null, type, operation, sessionid, args, 0, 0);
} // constructor.

public OWRequest(int type, int operation, long sessionid,
					Hashtable args)   
{
	 this((Object) null, null, type, operation, sessionid, args, 0, 0);
	 // Runs after the delegated constructor has swapped a null args for an empty table, so there
	 // is always a table to read; a missing AUDIT_INFO entry leaves auditInfo null.
	 this.auditInfo = (AuditInfo)this.args.get(AUDIT_INFO);
} // constructor.
   
/**
 * Builds a cache tree request: only the cache, node, type, operation and session fields are set,
 * so oid, dstr, args, audit info and BehaviorCom stay null and both counts stay 0.
 */
public OWRequest(String cacheName, String DSName,
                 int parentValue, int nodeValue, int nodeDescription, int type, 
                 int operation, long sessionid)
{
	this.cacheName = cacheName;
	this.DSName = DSName;
   this.parentValue = parentValue;
   this.nodeValue = nodeValue;
   this.NodeDescription = nodeDescription;
   this.type = type;
   this.operation = operation;
   this.sessionid = sessionid;

} // End of constructor.

// Methods.


public int getType()
{
	return type;
}
public int getOperation()
{
	return operation;
}
public void setSessionid(long sessionid)
{
	this.sessionid = sessionid;
} // End of setSessionid()

public long getSessionid()
{
	return (sessionid);
} // End of getSessionid()

public Object getOid()
{
	return oid;
}

public String getCacheName()
{
	return cacheName;
}


public String getDSName()
{
	return DSName;
}


public int getParentValue()
{
	return parentValue;
}


public int getNodeValue()
{
	return nodeValue;
}


public int getNodeDescription()
{
	return NodeDescription;
}

public String getDSTRName()
{
	return dstr;
}

public Hashtable getRequestData()
{
	return args;
}

public boolean isAssociateText()
{
	// ASSOCIATETEXT is compared with the operation field, not the type.
	return (operation == ASSOCIATETEXT);
}

public boolean isDDValidation()
{
	return (operation == VALIDATION);
}

public boolean isBusinessFunction()
{
	return (type == BSFN);
}

public boolean isLaunchUBE()
{
	return (type == LAUNCHUBE);
}

public boolean isLaunchUBEWEB()
{
	return (type == LAUNCHUBEWEB);
}

public boolean isXmlpExecuteReport()
{
	return (type == XMLPEXEC);
}

public boolean isXmlpRepublishXmlOutput()
{
	return (type == XMLPREPUB);
}

public boolean isXmlpRetrieveObject()
{
	return (type == XMLPRETRIEVEOBJ);
}

public boolean isCacheFetch()
{
	return (type == CACHEFETCH);
}

public boolean isMediaObject()
{
	return (type == MEDIAOBJECT);
}

public boolean isMediaObjectQueue()
{
	return (operation == MEDIAOBJECTQUEUE);
}

public boolean isMediaObjectFile()
{
	return (operation == MEDIAOBJECTFILE);
}

/**
 * Both fields are needed because UPDATE is also a plain database operation; only with a
 * MEDIAOBJECT type does it mean a media object update.
 */
public boolean isMediaObjectUpdate()
{
	return (operation == UPDATE && type == MEDIAOBJECT);
}

public boolean isMediaObjectPath()
{
	return (operation == MEDIAOBJECTPATH);
}

public boolean isMOImage()
{
	return (operation == IMAGE);
}

public boolean isMOSaveFile()
{
	return (operation == SAVEFILE);
}

public boolean isMODeleteFile()
{
	return (operation == DELETEFILE);
}

public boolean isMOGetFileData()
{
	return (operation == GETFILEDATA);
}

public boolean isMOSaveFileData()
{
	return (operation == SAVEFILEDATA);
}

public boolean isMOCopySTGFile()
{
	return (operation == COPYSTGFILE);
}

public boolean isDeleteF00166()
{
	return (operation == DELETEF00166);
}

public boolean isGlossaryText()
{
	return (type == ERRORITEM || operation == ERRORITEM);
}

public boolean isGridPreference()
{
	return (type == GRIDPREFERENCE);
}

public boolean isProcessOption()
{
	return (type == PROCESSOPTION);
}

public boolean isErrorItem()
{
	// Matches when ERRORITEM is either the type or the operation, so a request typed ERRORITEM
	// with any operation matches, as does any type with ERRORITEM as its operation.
	return (type == ERRORITEM || operation == ERRORITEM);
}

public boolean isItemHelp()
{
	return (type == ITEMHELP || operation == ITEMHELP);
}

/**
 * @param transactionID The transactionID to set.
 */
public void setTransactionID(TransactionID transactionID)
{
    // A transaction started by the user, kept apart from the automatic commit id set through
    // setAutoTransactionID.
    this.transactionID = transactionID;
}

/**
 * @return Returns the transactionID.
 */
public TransactionID getTransactionID()
{
    return transactionID;
}

/**
 * @param aTransactionID The autotransactionID to set.
 */
public void setAutoTransactionID(TransactionID aTransactionID) {
    this.autotransactionID = aTransactionID;
}
/**
 * @return Returns the autotransactionID.
 */
public TransactionID getAutoTransactionID() {
    return autotransactionID;
}

/**
 * @param hasExAppSecurity The hasExAppSecurity to set.
 */
public void setHasExAppSecurity(boolean hasExAppSecurity)
{
    this.hasExAppSecurity = hasExAppSecurity;
}

/**
 * @return Returns the hasExAppSecurity.
 */
public boolean getHasExAppSecurity()
{
    return hasExAppSecurity;
}



public void setSubscriberID(int subscriberID)
{
    // Defaults to 0 until this setter is called.
    this.subscriberID = subscriberID;
}


public int getSubscriberID()
{
    return subscriberID;
}


public int getErrorCount()
{
    return errorCount;
}


public int getWarnCount()
{
    return warnCount;
}

public void setBehaviorCom(BehaviorCom aBehaviorCom) 
{
    this.aBehaviorCom = aBehaviorCom;
}


public BehaviorCom getBehaviorCom()
{
    return aBehaviorCom;
}

/**
 * @return Returns the auditInfo.
 */
public AuditInfo getAuditInfo() {

    return this.auditInfo;
}


public void setScopeID(int scopeID)
{
    this.scopeID = scopeID;
}


public int getScopeID()
{
    return scopeID;
}

/**
 * Sets the performance monitoring wrapper.
 * @param aPSPerf The performance monitoring wrapper.
 */
public void setIPSPerf(IPSPerf aPSPerf) {
    // Null until this setter is called, so getIPSPerf returns null for requests without
    // performance monitoring.
    this.ipsPerf = aPSPerf;
}

/**
 * @return Returns the performance monitoring wrapper.
 */
public IPSPerf getIPSPerf() {
    return this.ipsPerf;
}

}
