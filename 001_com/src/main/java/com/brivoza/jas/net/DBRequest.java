/*
 * Serializable carrier for one database request. It holds integer type and operation codes, a
 * session id, paging values, an optional override data source name, an optional transaction id and
 * a loosely typed args payload. Static factories fill that payload with a template, a template
 * vector or a page id. The is-methods classify a request by comparing or masking its codes. Custom
 * serialization writes and reads the fields in one fixed order.
 */
package com.brivoza.jas.net;

import com.brivoza.jas.transaction.TransactionID;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Vector;

/**
 * DBRequest holds the information necessary for processing the database request.
 */
public class DBRequest
	implements Serializable, NetConstants {
	/**
	 * Changing this value makes previously serialized instances fail to deserialize with
	 * InvalidClassException.
	 */
	static final long serialVersionUID = 901833866049L;

	int type = -1; // View/Table/Custom/Clean
	int operation = -1; // Insert/Update/Delete/Select/Fetch
	long sessionid = -1;
	int pagesize = 0;
	long nextpagekey = -1;
	/**
	 * Holds an STemplate, a Vector of templates or a Long page id; each getter tests or casts its
	 * type.
	 */
	Object args = null; // iff args = list -> batch requests

	//to hold override datasource name
	String overrideDataSourceName = null;

	//transaction ID of the objects in the request (if any)
	protected TransactionID transactionID = null;

	//constructor with default paging
	public DBRequest(
		int type,
		int operation,
		long sessionid,
		Object args) {
		// Defaults: nextpagekey -1 and page size 10.
		this(type, operation, -1, 10, sessionid, args);
	}

	//convenience constructor
	public DBRequest(
		int type,
		int operation,
		long nextpagekey,
		int pagesize,
		long sessionid,
		Object args) {

		// Passes a null override data source name.
		this(type, operation, nextpagekey, pagesize, sessionid, args, null);
	}

	//convenience constructor
	public DBRequest(
		int type,
		int operation,
		long nextpagekey,
		int pagesize,
		long sessionid,
		Object args,
		String overrideDataSourceName) {

		this.type = type;
		this.operation = operation;
		// A zero or negative page size is ignored and the field keeps its initial 0, so pagesize
		// -5 leaves getPageSize() at 0.
		if (pagesize > 0)
			this.pagesize = pagesize;
		this.sessionid = sessionid;
		this.nextpagekey = nextpagekey;
		this.args = args;
		this.overrideDataSourceName = overrideDataSourceName;
	}

	/**
	 * Uses default paging (key -1, size 10) with the template as args.
	 */
	public static DBRequest createQueryRequest(
		int type,
		int operation,
		long sessionid,
		STemplate sTemplate) {

		return new DBRequest(type, operation, sessionid, sTemplate);
	}

	public static DBRequest createUpdateRequest(
		int type,
		int operation,
		long sessionid,
		STemplate sTemplate) {

		return new DBRequest(type, operation, sessionid, sTemplate);
	}

	public static DBRequest createTransactRequest(
		long sessionid,
		Vector sTemplates) {

		// Both codes are 134217728 (0x8000000), the single bit that isTransaction masks, so
		// isTransaction() is true for this request.
		return new DBRequest(
			134217728,
			134217728,
			sessionid,
			sTemplates);
	}

	public static DBRequest createNextpageRequest(
		int type,
		long sessionid,
		Long nextpageid) {

		// Operation 1048576 is the code debugInfo labels Next Page; the page id goes into args,
		// where getNextpagekey and getNextpageid look for it.
		return new DBRequest(
			type,
			1048576,
			sessionid,
			nextpageid);
	}

	public int getType() {
		return type;
	}
	public int getOperation() {
		return operation;
	}
	public void setSessionid(long id) {
		sessionid = id;
	}
	public long getSessionid() {
		return sessionid;
	}

	/** 
	* Returns pageid if args is an instance of Long
	* Otw returns null
	*/
	public Long getNextpageid() {
		// Prints to standard output and returns null whenever args is not a Long, including for
		// template requests.
		if (args instanceof Long) {
			return (Long) args;
		}
		else {
			System.out.println(
				"DBRequest >>>invalid nextpage key id -> " + args);
			return null;
		}
	}

	public long getNextpagekey() {
		// A Long payload overrides the field, so createNextpageRequest(2, s, 42L) yields 42 even
		// though nextpagekey is -1.
		if (args instanceof Long) {
			return ((Long) args).longValue();
		}
		else {
			return nextpagekey;
		}
	}
	public Object getArgs() {
		return args;
	}
	public int getPageSize() {
		return pagesize;
	}
	/**
	 * Returns STemplate if args is an instance of STemplate,
	 * otherwise null.
	 */
	public STemplate getSTemplate() {
		if (args instanceof STemplate) {
			return (STemplate) args;
		}
		else {
			return null;
		}
	}

	/** Returns vector arg object */
	public Vector getSTemplates() {
		// Unchecked cast: a non-Vector payload throws ClassCastException, while a null payload
		// returns null.
		return (Vector) args;
	}

	/** 
	* Method getOverrideDataSourceName.
	* @return the overrideDataSourceName, or null if not set
	*/
	public String getOverrideDataSourceName() {
		return overrideDataSourceName;
	}

	public boolean isQuery() {
		// True only if operation has no bits outside 0xf00000: 4194304 (0x400000) gives true,
		// 16777216 (0x1000000) gives false, and 0 also gives true.
		return operation == (0xf00000 & operation);
	}

	public boolean isUpdate() {
		// Same mask test with 0x7000000: 33554432 (0x2000000) passes, while -1 fails because -1 &
		// 0x7000000 differs from -1.
		return operation == (0x7000000 & operation);
	}

	public boolean isView() {
		return type == 2;
	}

	public boolean isTable() {
		return type == 4;
	}

	public boolean isCustom() {
		return type == 2048;
	}

	public boolean isClean() {
		return type == 2304;
	}

	public boolean isClose() {
		// Exact match rather than a mask; 301989888 is 0x12000000, which has bits outside every
		// mask used here, so isQuery, isUpdate and isTransaction are all false for it.
		return operation == 301989888;
	}

	public boolean isViewNextPage() {
		return type == 2 && operation == 1048576;
	}

	public boolean isTableFetchNext() {
		return type == 4 && operation == 4194304;
	}

	public boolean isViewFetchNext() {
		return type == 2 && operation == 4194304;
	}

	public boolean isTableSelect() {
		return type == 4 && operation == 8388608;
	}

	public boolean isTableFetchSingle() {
		return type == 4 && operation == 2097152;
	}

	public boolean isViewFetchSingle() {
		return type == 2 && operation == 2097152;
	}
	public boolean isFetchSingle() {
		// Ignores type, unlike the table and view variants above.
		return operation == 2097152;
	}

	public boolean isTransaction() {
		// Single-bit mask 0x8000000: true for 134217728 and, like the other mask tests, also for
		// 0.
		return operation == (0x8000000 & operation);
	}

	/****** Serialization Methods ****** */
	private void readObject(ObjectInputStream s)
		throws IOException, ClassNotFoundException {
		// Restores the non-transient fields first; the explicit reads that follow must match
		// writeObject's writes in type and order, or the stream is misread.
		s.defaultReadObject();

		// read the primitives
		//
		type = s.readInt();
		operation = s.readInt();
		sessionid = s.readLong();
		pagesize = s.readInt();
		nextpagekey = s.readLong();

		// Throws ClassCastException if the stream holds another type at this position.
		transactionID = (TransactionID) s.readObject();

		// read objects
		args = s.readObject();
	}

	private void writeObject(ObjectOutputStream s) throws IOException {
		// Every write here must stay in step, by type and order, with readObject.
		s.defaultWriteObject();

		// write the primitives
		//
		s.writeInt(type);
		s.writeInt(operation);
		s.writeLong(sessionid);
		s.writeInt(pagesize);
		s.writeLong(nextpagekey);

		//write id
		s.writeObject(transactionID);

		// write objects
		s.writeObject(args);
	}

	public String debugInfo() {
		// 90 is only the initial capacity; the buffer grows as appends need.
		StringBuffer sb = new StringBuffer(90);
		sb.append("DBRequest: ");
		sb.append(" NextPageID=").append(nextpagekey);
		sb.append(" Operation = ");
		// Only the seven listed codes get a label; others, such as the transaction and close
		// codes, print as Unknown with their number.
		switch (operation) {

			case 8388608 :
				sb.append("Select (all) ");
				break;

			case 4194304 :
				sb.append("Fetch Next ");
				break;

			case 2097152 :
				sb.append("Fetch Single ");
				break;

			case 1048576 :
				sb.append("Next Page ");
				break;

			case 16777216 :
				sb.append("Insert ");
				break;

			case 33554432 :
				sb.append("Update ");
				break;

			case 67108864 :
				sb.append("Delete ");
				break;

			default :
				sb.append("Unknown: " + operation);
				break;
		}
		sb.append(" Type: ");
		switch (type) {
			case 2 :
				sb.append("View ");
				break;
			case 4 :
				sb.append("Table ");
				break;
			case 2048 :
				sb.append("Custom ");
				break;
			case 2304 :
				sb.append("Clean ");
				break;
			default :
				sb.append("Unknown: " + type);
				break;
		}
		// The table identifier is appended only for a single-template payload.
		if (args instanceof STemplate) {
			STemplate a = (STemplate) args;
			sb.append(" Table: ");
			sb.append(a.getOid());
		}
		return sb.toString();
	}

	/**
	 * @param txnID The txnID to set.
	 */
	public void setTransactionID(TransactionID txnID) {
		this.transactionID = txnID;
	}

	/**
	 * @return TransactionID The id associated with the objects in the request
	 */
	public TransactionID getTransactionID() {
		return transactionID;
	}
}
