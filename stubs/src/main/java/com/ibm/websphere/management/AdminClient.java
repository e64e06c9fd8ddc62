/*
 * Stand-in for the application server's admin client (com.ibm.websphere.management): a JMX
 * connection to a WebSphere deployment manager. The admin server is a host program that does
 * not run here; a client is handed in by whoever connects to one.
 */
package com.ibm.websphere.management;

import java.util.Set;

import javax.management.ObjectName;
import javax.management.QueryExp;

/**
 * Only two of the real AdminClient's many methods are declared here.
 */
public interface AdminClient {

	Set queryNames(ObjectName name, QueryExp query) throws Exception;

	Object invoke(ObjectName name, String operation, Object[] params, String[] signature) throws Exception;
}
