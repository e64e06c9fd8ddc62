/*
 * Stand-in for the Oracle driver's OracleConnection (oracle.jdbc): the statement cache
 * settings of a driver connection. The driver hands it in; no Oracle driver is used here.
 */
package oracle.jdbc;

import java.sql.Connection;
import java.sql.SQLException;

public interface OracleConnection extends Connection {

	void setStatementCacheSize(int size) throws SQLException;

	void setImplicitCachingEnabled(boolean enabled) throws SQLException;
}
