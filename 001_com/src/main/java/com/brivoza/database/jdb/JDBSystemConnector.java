/*
 * Declares the operations that JDBSystem forwards its static calls to. There are two connect
 * variants and getters for physical, logical and spec connections, each returning a
 * JDBDatabaseAccess or throwing JDBException.
 */
package com.brivoza.database.jdb;

import com.brivoza.base.spec.SpecMap;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBException;
import com.brivoza.services.objectlookup.ObjectLookupService;
import com.brivoza.system.security.Session;

/**
 * Root interface for a system connector used by the JDB system class.
 */
public interface JDBSystemConnector {

	public JDBDatabaseAccess connect(Session session,
                ObjectLookupService objectLookup)
                throws JDBException;

	/**
	 * Same as the two-argument connect, except that the caller supplies the spec map.
	 */
	public JDBDatabaseAccess connect(Session session,
                ObjectLookupService objectLookup, SpecMap specMap)
                throws JDBException;

	/**
	 * Unlike the others, this takes only a session and no object lookup service.
	 */
	public JDBDatabaseAccess getPhysicalConnection(Session session)
                throws JDBException;

	public JDBDatabaseAccess getLogicalConnection(Session session,
                ObjectLookupService objectLookup)
                throws JDBException;

	public JDBDatabaseAccess getSpecConnection(Session session,
                ObjectLookupService objectLookup)
                throws JDBException;
}
