package com.brivoza.jdbc.jdb.operation;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.database.base.JDBBusinessView;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBDatabaseObject;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.impl.condensed.JDBParameters;
import com.brivoza.database.impl.condensed.JDBSelectParameters;
import com.brivoza.database.services.tablelookup.TableLookup;
import com.brivoza.jdbc.base.JDBCErrorCode;
import com.brivoza.jdbc.base.JDBCException;
import com.brivoza.jdbc.base.JDBCUserSession;
import com.brivoza.jdbc.jdb.parser.GeneratedSQLParser;
import com.brivoza.jdbc.jdb.parser.SQLEscapeProcessor;

import java.io.StringReader;

/**
 *A JDBOperation factory.
 */
public class JDBOperationFactory
{
	//-------------------------------------------------------------------
	private static final E1Logger sE1Logger = 
		JdeLog.getE1Logger(JDBOperationFactory.class.getName());

	//-------------------------------------------------------------------
	/**
	 *Prepare a JDB operation. Same as <code>prepare(access, statement,
	 *escape, tl, null)</code>.
	 *
	 *@param access    access to database
	 *@param statement the statement to prepare
	 *@param escape    true if JDBC SQL escape syntax is to be processed
	 *@param tl        table lookup service, called for each table
	 *
	 *@return the JDBOperation instance for a query that involves
	 *        EnterpriseOne data, otherwise <code>null</code> is returned
	 *
	 *@exception SQLException thrown if parsing error occurs or the JDB
	 *           operation is unsupported
	 */
	public static JDBOperation prepare(JDBDatabaseAccess access,
									   String statement,
									   boolean escape,
									   TableLookup tl)
		throws java.sql.SQLException
	{
	  return prepare(access, statement, escape, tl, null);
	}

	//-------------------------------------------------------------------
	/**
	 *Prepare a JDB operation.
	 *
	 *@param access    access to database
	 *@param statement the statement to prepare
	 *@param escape    true if JDBC SQL escape syntax is to be processed
	 *@param tl        table lookup service, called for each table
	 *@param userSession the jdbc user session
	 *
	 *@return the JDBOperation instance for a query that involves
	 *        EnterpriseOne data, otherwise <code>null</code> is returned
	 *
	 *@exception SQLException thrown if parsing error occurs or the JDB
	 *           operation is unsupported
	 */
	public static JDBOperation prepare(JDBDatabaseAccess access,
									   String statement,
									   boolean escape,
									   TableLookup tl,
										 JDBCUserSession userSession)
		throws java.sql.SQLException
	{
		JDBOperation operation = null;
		// A null statement is parsed as empty text. The trimmed text is also what the parse error
		// and the log show.
		String sqlText = statement != null ? statement.trim() : "";
		Object object = null;

		// Parse the statement and build the JDBJ query parameters object.
		try {
			// Escape processing runs before the 1 = 1 removal and before parsing, so the parser
			// only sees the rewritten text.
			if (escape) {
				// Conditionally apply JDBC SQL escape preprocessor.
				sqlText = SQLEscapeProcessor.process(sqlText);
			}
			if (userSession != null && userSession.removeOneEqOne()) { 
			  // The session asks for trivial conditions such as
			  // 1 = 1 to be edited out of the statement.
			  sqlText = SQLEscapeProcessor.removeNumEqNum(sqlText);
			}
			GeneratedSQLParser parser = new GeneratedSQLParser(
				new StringReader(sqlText));
			object = parser.overallStatement();
		}
		catch (Throwable t) {
			// Any failure while rewriting or parsing, including runtime errors, is reported as a
			// parse error carrying the rewritten text.
			throw new JDBCException(JDBCErrorCode.PARSE_ERROR, t, sqlText);
		}

		// Convert a query on ERP data to a JDBJ operation. Other
		// statements that reference no ERP data return null.
		try {
			// Only a select can become an operation, and only when it touches EnterpriseOne data;
			// a select on other objects is rejected.
			if (object instanceof JDBParameters) {
				if (object instanceof JDBSelectParameters) {
					JDBSelectParameters selectParms = (JDBSelectParameters) object;
					if (isERPDataInvolved(selectParms.getDatabaseObjects(), sqlText, tl)) {
						operation = new JDBSelectOperation(access, tl, selectParms);
					}
					else {
						throw new JDBCException(JDBCErrorCode.OPERATION_NOT_SUPPORTED, selectParms.getOperationName() + " on NON-ERP table/view");
					}
				}
				else {
					// Other statements use the inverse rule. On EnterpriseOne data they are
					// rejected. Elsewhere null is returned, so the caller runs them some other
					// way.
					JDBParameters parms = (JDBParameters) object;
					if (isERPDataInvolved(new JDBDatabaseObject [] {parms.getDatabaseObject()}, sqlText, tl)) {
						throw new JDBCException(JDBCErrorCode.OPERATION_NOT_SUPPORTED, parms.getOperationName() + " on ERP data source");
					}
					else {
						operation = null;
					}
				}
			}
			else if (object instanceof JDBUnsupportedOperation) {
				JDBUnsupportedOperation op = (JDBUnsupportedOperation) object;
				throw new JDBCException(JDBCErrorCode.OPERATION_NOT_SUPPORTED, op.getOperationName() + " on ERP data source");
			}
			else {
				throw new RuntimeException("Parser returned an unknown "
										   + "object:" + object.getClass().getName());
			}
		}
		catch (com.brivoza.database.base.JDBException je) {
			throw new JDBCException(JDBCErrorCode.BASE_JDBJ_ERROR, je);
		}
		return operation;
	}			

	//-------------------------------------------------------------------
	private static boolean isERPDataInvolved(JDBDatabaseObject [] objects,
											 String sql,
											 TableLookup tl)
		throws JDBException
	{
		boolean erpInvolved = false;
		
		// The loop stops at the first EnterpriseOne object. Qualified table entries are replaced
		// in the passed array, but only up to that point.
		for (int i=0; i < objects.length && ! erpInvolved; i++) {
			if (objects[i] instanceof JDBTable) {
		      // Drop any qualifier from the table name and look up
		      // the database object on the remainder.
				String name = objects[i].getName();
				// Example: "SCHEMA.T1" gives lastDot 6, so the name looked up is "T1".
				int lastDot = name.lastIndexOf(".");
				if (lastDot != -1) {
					name = name.substring(lastDot + 1);
					objects[i] = new JDBTable(name);
				}
				JDBDatabaseObject object = tl.getDatabaseObject(name);
				erpInvolved = object != null;
			}
			else if (objects[i] instanceof JDBBusinessView) {
				// All Business Views are assumed to be ERP data.
				erpInvolved = true;
			}
		}
		// The message is built only when the app log level is enabled.
		if (sE1Logger.isApp()) {
			StringBuffer buf = new StringBuffer(286);
			buf.append("SQL statement [");
			buf.append(sql);
			buf.append("] ");
			buf.append(erpInvolved ? "involves" : "does not involve");
			buf.append(" EnterpriseOne data.");
			sE1Logger.app(JdeLogComponent.JDBC, buf.toString(), null, null, null);
		}
		return erpInvolved;
	}
}
