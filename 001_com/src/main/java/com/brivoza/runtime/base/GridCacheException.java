/*
 * An unchecked exception offering the usual message and cause constructor forms.
 */
package com.brivoza.runtime.base;

public class GridCacheException extends RuntimeException
{
	public GridCacheException(){
		super();
	}

	public GridCacheException(String s){
		super(s);
	}

	public GridCacheException(String s, Throwable cause){
		super(s, cause);
	}

	public GridCacheException(Throwable cause){
		super(cause);
	}

}
