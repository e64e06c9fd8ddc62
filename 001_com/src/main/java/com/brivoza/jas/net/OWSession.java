/*
 * Exposes read-only login fields and a net manager, plus a per-session Hashtable of named values
 * where setVar replaces any earlier value and null names or values throw NullPointerException.
 */
package com.brivoza.jas.net;

import java.util.Hashtable;

public class OWSession {

    private String userId;
    private String password;
    private String environment;
    private String roleUser;
    private NetManager netmanager;
	private Hashtable vars = new Hashtable();

    public String getUserId(){
		return userId;
	}

    public String getPassword(){
		return password;
	}

    public String getEnvironment(){
		return environment;
	}

	public NetManager getNetManager() {
		return netmanager;
	}

	public Object getVar(String s) {
		return vars.get(s);
	}

	public void setVar(String s,Object o) {
		vars.put(s,o);
	}

}
