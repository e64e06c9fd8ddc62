package com.brivoza.jas.net;

import com.brivoza.base.ErrorItem;
import com.brivoza.base.PropertyItem;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

abstract public class JASResponse implements Serializable, NetConstants {

	/**
	 * Serialized across the wire, so this value must stay in step with the peer.
	 */
	static final long serialVersionUID = 901834179427L;

	protected static final byte 
		BSFN = 0, 
		GLOSSARY = 1, 
		DD = 2, 
		UBE = 3, 
		MO = 4, 
		UDC = 5, 
		JASRESULTSET = 6;

	protected byte 
		dataType;

	protected Object 
		data = null;

	protected PropertyItem[] 
		propertyItems;
                              
	protected ErrorItem[] 
		errors;
                         
	/**
	* system errors from JAS 
	*/

	private Vector 
		jasError;                 

	/**
	* error code
	*/
	private int 
		errorCode;



	/**
	 * Set Error
	 */
	public JASResponse setErrors(ErrorItem[] items) {
		this.errors = items; return this;
	}
    
	/**
	 * Set Error
	 */
	public JASResponse setErrors(Vector itemsvector) {
		// A null vector leaves the existing errors unchanged. Every element must be an ErrorItem,
		// or copyInto throws ArrayStoreException.
		if(itemsvector != null) {
			this.errors = new ErrorItem[itemsvector.size()];
			itemsvector.copyInto(this.errors);
		}
		return this;
	}
			                            
	/**
	 * Return Error
	 */    
	public ErrorItem[] getErrors() { return errors; }

    /**
	* Set Error for JAS component
	*/

	public JASResponse setSystemErrors(Vector errs) {
		this.jasError = errs; 
		return this;
	}

    /**
	* Add Error for JAS component
	* @param obj Object that contains the system error information
	*/

	public JASResponse addSystemError(ErrorItem obj) { 
		// A null item still creates the empty vector. An empty vector does not make
		// checkSystemError() throw.
		if (jasError == null)
			jasError = new java.util.Vector(3); 
		if (obj != null) 	    jasError.addElement(obj); 
		return this;
	}

	/**
	 * Set Data
	 */
	public JASResponse setData(Object data) {
		this.data = data; return this;
	}                        
       
	/**
	 * return Data
	 */
	public Object getData() { return data; }

	/**
	 * Has error occurred
	 */
	public boolean hasError() { 
		// These are ordinary errors. Only system errors make checkSystemError() throw.
		return (errors != null && errors.length != 0);
	}

    /**
	* Check if system errors occurred
	* @throws JASServiceException if the errors occur
	*/
    public void checkSystemError() throws JASServiceException {
        if (jasError != null && jasError.size() != 0) {
            JASServiceException e = new JASServiceException("Errors on JAS: ");
            // The vector is handed to the exception itself, so later additions to it show up there
            // too.
            e.setErrors(jasError);
			e.setErrorCode(errorCode);
            throw e;
        }
    }

	public void setErrorCode(int code) { errorCode = code; }
	public int getErrorCode() { return errorCode;}


	//actions associated with the response
	private List actions;

	/** 
	* Method setActions.
	* @param actions
	* @return JASResponse
	*/
	public JASResponse setActions(List actions) {
		// Null keeps the previous actions. The wrapper is a read-only view, so changes to the
		// caller's list still show through.
		if (actions != null) {
			this.actions = Collections.unmodifiableList(actions);
		}
		return this;
	}

	/** 
	* Method getActions.
	* @return List
	*/
	public List getActions() {
		return actions;
	}
    


	/**
	 * Set property items
	 */
	public JASResponse setPropertyItems(PropertyItem[] items) {
		this.propertyItems = items; return this;
	}

	/**
	 * Return property items
	 */    
	public PropertyItem[] getPropertyItems() { return propertyItems; }





	//set and get the MO error type 

	private int moErrorType = 0;

	/** 
	* MO error description, null if it has not been set
	*/
	private StringBuffer moErrorDesc = null;

	
	public static final int MO_ERROR_WIN = 1;
	public static final int MO_ERROR_FTP = 2;	

	/** 
	* Method isMOError.
	* @return boolean, true if error has been set
	*/
	public boolean isMOError() {
		// Any positive type counts as an error, not only MO_ERROR_WIN and MO_ERROR_FTP.
		return moErrorType > 0;
	}

	/** 
	* Method setMOError.
	* @param type
	*/
	public void setMOError(int type) {
		moErrorType = type;
	}

	/** 
	* Method isMOErrorWin.
	* @return boolean
	*/
	public boolean isMOErrorWin() {
		return moErrorType == MO_ERROR_WIN;
	}

	/** 
	* Method isMOErrorFTP.
	* @return boolean
	*/
	public boolean isMOErrorFTP() {
		return moErrorType == MO_ERROR_FTP;
	}

	/** 
	* Method setMOErrorDescription.
	* @param d
	*/
	public void setMOErrorDescription(String d) {
		// Each call replaces the previous description; 4606 is only the initial capacity.
		moErrorDesc = new StringBuffer(4606);
		moErrorDesc.append(d);
	}

	/** 
	* Method getMOErrorDescription.
	* @return String with backslashes replaced by slashes, or null if not set
	*/
	public String getMOErrorDescription() {
		if (moErrorDesc != null) {
			// Backslashes come back as forward slashes, for example a\b becomes a/b.
			return moErrorDesc.toString().replace('\\', '/');
		}
		else {
			return null;
		}
	}


}
