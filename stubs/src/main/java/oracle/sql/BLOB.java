/*
 * Stand-in for the Oracle driver's BLOB (oracle.sql), used on the Oracle vendor path only: a
 * temporary LOB made through the connection's own createBlob().
 */
package oracle.sql;

import java.sql.Blob;
import java.sql.Connection;
import java.sql.SQLException;

public class BLOB {

	public static final int DURATION_SESSION = 10;

	private final Blob blob;

	private BLOB(Blob blob) {
		this.blob = blob;
	}

	/**
	 * Unlike the driver, ignores cache and duration.
	 */
	public static BLOB createTemporary(Connection conn, boolean cache, int duration) throws SQLException {
		return new BLOB(conn.createBlob());
	}

	public int putBytes(long pos, byte[] bytes) throws SQLException {
		return blob.setBytes(pos, bytes);
	}

	public static void freeTemporary(BLOB lob) throws SQLException {
		lob.blob.free();
	}
}
