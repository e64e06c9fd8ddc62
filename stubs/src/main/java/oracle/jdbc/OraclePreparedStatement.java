/*
 * Stand-in for the Oracle driver's OraclePreparedStatement (oracle.jdbc): driver-specific
 * binds. The driver hands it in; no Oracle driver is used here.
 */
package oracle.jdbc;

import java.sql.PreparedStatement;
import java.sql.SQLException;

import oracle.sql.BLOB;
import oracle.sql.CLOB;

public interface OraclePreparedStatement extends PreparedStatement {

	void setFixedCHAR(int index, String value) throws SQLException;

	void setFormOfUse(int index, short form);

	void setBLOB(int index, BLOB value) throws SQLException;

	void setCLOB(int index, CLOB value) throws SQLException;
}
