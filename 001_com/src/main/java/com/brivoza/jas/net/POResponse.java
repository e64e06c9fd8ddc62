package com.brivoza.jas.net;

import com.brivoza.base.spec.UserOWSecurity;

public final class POResponse extends JASResponse{

	//if you make any changes to this class be sure to update
	//the serialVersionUID.  If you do not change/add methods, simply
	//increment the serial version.  If you add any fields or member
	//variables, be sure to generate a new long value. Each Release should
	//have a unique number
	static final long serialVersionUID = 901834230574L;

	int requestType;
    int objType;
    Object oid;
    private UserOWSecurity owSecurity = null;

    /**
     * Leaves data null and requestType 0; owSecurity stays null until setUserOWSecurity is called.
     */
    public POResponse() {
	}

    /**
     * Does not set objType or oid, which keep their defaults.
     */
    public POResponse(int requestType, Object data) {
		this.data = data;
		this.requestType = requestType;
	}
	public void setUserOWSecurity(UserOWSecurity owSecurity)
 	{
		this.owSecurity = owSecurity;
 	}

	public UserOWSecurity getUserOWSecurity()
	{
		return this.owSecurity;
	}

}
