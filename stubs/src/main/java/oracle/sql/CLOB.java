/*
 * Stand-in for the Oracle driver's CLOB (oracle.sql), used on the Oracle vendor path only: a
 * temporary LOB made through the connection's createClob(), or createNClob() for the
 * national character form (2).
 */
package oracle.sql;

import java.sql.Clob;
import java.sql.Connection;
import java.sql.SQLException;

public class CLOB {

	private final Clob clob;

	private CLOB(Clob clob) {
		this.clob = clob;
	}

	/**
	 * Unlike the driver, ignores cache and duration.
	 */
	public static CLOB createTemporary(Connection conn, boolean cache, int duration) throws SQLException {
		return new CLOB(conn.createClob());
	}

	public static CLOB createTemporary(Connection conn, boolean cache, int duration, short form) throws SQLException {
		return new CLOB(form == 2 ? conn.createNClob() : conn.createClob());
	}

	public int putString(long pos, String s) throws SQLException {
		return clob.setString(pos, s);
	}

	public static void freeTemporary(CLOB lob) throws SQLException {
		lob.clob.free();
	}
}
