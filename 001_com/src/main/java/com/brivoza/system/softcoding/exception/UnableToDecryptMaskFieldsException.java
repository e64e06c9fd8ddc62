/*
 * Exception carrying a message, a cause, or both; every constructor delegates directly to
 * BaseChainedException and adds no state, so message and cause handling come entirely from the
 * superclass.
 */
package com.brivoza.system.softcoding.exception;

import com.brivoza.base.util.BaseChainedException;

import java.io.Serializable;

public class UnableToDecryptMaskFieldsException extends BaseChainedException implements Serializable {

    public UnableToDecryptMaskFieldsException(String message) {
        super(message);

    }

    public UnableToDecryptMaskFieldsException(String message, Throwable cause) {
        super(message, cause);

    }

    public UnableToDecryptMaskFieldsException(Throwable cause) {
        super(cause);

    }

}
