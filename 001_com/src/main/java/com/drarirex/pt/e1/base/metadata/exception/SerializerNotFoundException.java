/*
 * Checked exception, with an optional message, for when no serializer is found.
 */
package com.drarirex.pt.e1.base.metadata.exception;

public class SerializerNotFoundException extends Exception {
	public SerializerNotFoundException(){
		super();
	}
	
	public SerializerNotFoundException(String message){
		super(message);
	}
}
