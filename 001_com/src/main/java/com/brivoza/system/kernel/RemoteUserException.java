/*
 * Exception type for RemoteUser that adds nothing to CallObjectException.
 */
package com.brivoza.system.kernel;

public class RemoteUserException extends CallObjectException
{
}
