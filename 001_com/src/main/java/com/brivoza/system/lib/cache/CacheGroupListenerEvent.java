/*
 * Carries a removed cache entry's key and data, plus a type code, to CacheGroupListener callbacks;
 * CacheGroup.fireCacheCleaned passes the group as source and TIMEOUT as type.
 */
package com.brivoza.system.lib.cache;

import java.util.EventObject;

/**
*  This is the event for cache group listeners.
 *  
 */
public class CacheGroupListenerEvent extends EventObject
{
	private Object id = null;
	private Object data = null;
	private int type = -1;
    
	/**
	 * Written as octal literals, which here still give TIMEOUT 0 and LOGOFF 1.
	 */
	public static final int TIMEOUT = 00;
	public static final int LOGOFF = 01;
	
	public CacheGroupListenerEvent(Object source, Object id, int type, Object data){
		super(source);
		this.type = type;
		this.data = data;
		this.id = id;
	}
	
	/**
	 * Holds the Cache wrapper itself when the entry was put in as an external wrapper, otherwise
	 * the unwrapped object.
	 */
	public Object getData(){
		return data;
	}
	
	public int getType(){
		return type;
	}
	
	public Object getID(){
		return id;
	}
}
