/*
 * Unchecked exception for a record type that is not supported; the no-argument form supplies a
 * fixed default message.
 */
package com.drarirex.pt.e1.base.metadata.exception;

public class RecordTypeNotSupportedException extends RuntimeException {
    public RecordTypeNotSupportedException(){
        super ("Record type is not supported");
    }
    
    public RecordTypeNotSupportedException(String message){
        super(message);
    }
}
