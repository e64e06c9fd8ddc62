package com.brivoza.system.er;

import com.brivoza.base.ErrorItem;

/**
 ** TERError is an object to carry information about an error from where it was found to 
 ** where it needs to be reported to the user, either the eiUser or whatever is running 
 ** the Client.
 **/
public class TERError {
	private String errorString;
	private Object objectID;
	private ErrorItem errorItem;

public TERError(String error, Object oID)
{
	super();
	errorString = error;
	objectID = oID;
	errorItem = null;
}

/**
 * Errors built from an ErrorItem always carry objectID "table" and a null error string, so callers
 * must read getErrorItem.
 */
public TERError( ErrorItem errorItem )
{
	super();
	errorString = null;
	objectID = "table";
	this.errorItem = errorItem;
}

public String getErrorString() {
	return errorString;
}
public Object getObjectID()
{
	return objectID;
}
	
public ErrorItem getErrorItem() 
{
	return errorItem;
}

}
