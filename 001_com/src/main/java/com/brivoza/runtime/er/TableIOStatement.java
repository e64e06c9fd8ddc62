package com.brivoza.runtime.er;

import com.brivoza.base.datatypes.DataTypes;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.spec.DBRef;
import com.brivoza.base.util.Constants;
import com.brivoza.base.util.LongPool;
import com.brivoza.jas.net.BadResponseDataException;
import com.brivoza.jas.net.DBResponse;
import com.brivoza.jas.net.JASResultSet;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.jas.net.NetManager;
import com.brivoza.jas.net.STemplate;
import com.brivoza.runtime.base.ERException;
import com.brivoza.runtime.base.ExpressionException;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.interfac.IERState;
import com.brivoza.runtime.interfac.IExpression;
import com.brivoza.runtime.interfac.ITableIOInfo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

/**
 * An event rule table I/O statement (open, close, select, fetch next, insert, update, delete,
 * fetch single, open handle) on a table or business view. The web client runs it through the net
 * manager's table I/O service: the operation codes are those of the service, a select leaves a
 * server cursor whose ID the table I/O info keeps for fetch next. The outcome is reported in the
 * File_IO_Status system value (0 done, 2 failed or no row, 3 not open, 4 already open).
 */
public class TableIOStatement extends ERStatement implements Serializable
{
	private static E1Logger sE1Logger = JdeLog.getE1Logger(TableIOStatement.class.getName());

	public static final short OPENTABLE = 1;
	public static final short CLOSETABLE = 2;
	public static final short TABLESELECT = 3;
	public static final short FETCHNEXT = 4;
	public static final short INSERTTABLE = 5;
	public static final short UPDATETABLE = 6;
	public static final short DELETETABLE = 7;
	public static final short FETCHSINGLE = 8;
	public static final short TABLESELECTALL = 9;
	public static final short OPENHANDLE = 10;

	/** Type of a table I/O info opened as a handle. */
	private static final short HANDLE = 2;

	private String tableid;
	private short operation;
	private short type;
	private boolean inTransaction = false;
	/** Index that orders a select; -1 for none. */
	private int keyIndex;
	/** Input values by column (DBRef or dictionary name). */
	private HashMap inparams;
	/** Targets of the fetched values by column. */
	private HashMap outparams;
	/** Comparison operator of each filtering input column. */
	private HashMap filters;
	/** When set, the table I/O is addressed through this handle (a Long). */
	private IExpression handle;
	private IExpression envName;

	public TableIOStatement(int er_line_num_in, String tableid_in, short operation_in, short type_in)
	{
		tableid = tableid_in;
		mErLineNumber = er_line_num_in;
		operation = operation_in;
		type = type_in;
	}

	public void setParams(HashMap inparams_in, HashMap outparams_in)
	{
		inparams = inparams_in;
		outparams = outparams_in;
	}

	public void setKeyIndex(int keyIndex_in)
	{
		keyIndex = keyIndex_in;
	}

	public void setFilters(HashMap filters_in)
	{
		filters = filters_in;
	}

	public void setHandle(IExpression handle_in)
	{
		handle = handle_in;
	}

	public void setEnvName(IExpression envName_in)
	{
		envName = envName_in;
	}

	public void setInTransaction(boolean it)
	{
		inTransaction = it;
	}

	public int execute(IERState state, Object parent, int parentID, int cID) throws ERException
	{
		// Reset first, so File_IO_Status reflects only this statement's outcome. Service failures
		// only set a status, and expression errors become an ERException on this line.
		state.setSVValue(Constants.File_IO_Status, new Integer(0));
		try
		{
			switch (operation)
			{
				case OPENTABLE:
					// Handle 0 is the plain table or view. Opening it again reports 4 and keeps
					// the info that is already open.
					if (state.getTableIOInfo(tableid, type, 0) != null)
					{
						setStatus(state, 4);
					}
					else
					{
						open(state, null);
					}
					break;
				case OPENHANDLE:
					openHandle(state, cID);
					break;
				case CLOSETABLE:
					// Without a handle expression this closes the plain table under handle 0.
					long h = handleValue(state, cID);
					if (state.getTableIOInfo(tableid, type, h) != null)
					{
						state.removeTableIOInfo(tableid, type, h);
					}
					else
					{
						setStatus(state, 3);
					}
					break;
				case TABLESELECT:
				case TABLESELECTALL:
					select(state, cID);
					break;
				case FETCHNEXT:
					fetchNext(state, cID);
					break;
				case INSERTTABLE:
				case UPDATETABLE:
				case DELETETABLE:
					change(state, cID);
					break;
				case FETCHSINGLE:
					fetchSingle(state, cID);
					break;
				default:
					break;
			}
		}
		catch (ExpressionException ee)
		{
			throw new ERException(mErLineNumber, ee);
		}
		return cID;
	}

	private void setStatus(IERState state, int status)
	{
		state.setSVValue(Constants.File_IO_Status, new Integer(status));
	}

	private long handleValue(IERState state, int cID) throws ExpressionException
	{
		// The handle expression must hold a Long. With no handle expression the key is 0.
		return handle == null ? 0 : ((Long) handle.getValue(state, cID)).longValue();
	}

	/**
	 * Opens the table on the net manager of the environment (null: the session's own).
	 */
	private TableIOInfo open(IERState state, String environment)
	{
		TableIOInfo ti = new TableIOInfo(tableid, type);
		if (!ti.setNetManager(state, environment))
		{
			setStatus(state, 2);
			return null;
		}
		// The transaction ID is taken once, at open time.
		ti.setTransactionId(inTransaction ? state.getManualTrxnID() : null);
		state.putTableIOInfo(type, ti);
		return ti;
	}

	/**
	 * A handle on the named environment; the session's own environment shares its connection.
	 */
	private void openHandle(IERState state, int cID) throws ExpressionException
	{
		String env = (String) envName.getValue(state, cID);
		if (env == null)
		{
			setStatus(state, 2);
			return;
		}
		// The names are compared after trimming. A match passes a null environment, so the handle
		// reuses the session's connection.
		boolean ownEnvironment = env.trim().equals(state.getNetManager().getNetConnection().getEnvironment());
		TableIOInfo ti = new TableIOInfo(tableid, HANDLE);
		if (!ti.setNetManager(state, ownEnvironment ? null : env.trim()))
		{
			setStatus(state, 2);
			return;
		}
		long h = state.putTableIOInfo(HANDLE, ti);
		// 0 means the handle was not registered. The handle variable keeps its old value and the
		// status is 2.
		if (h == 0)
		{
			setStatus(state, 2);
		}
		else
		{
			// Written back so later statements on this handle find this table I/O.
			handle.setValue(state, cID, LongPool.getLong(h));
		}
	}

	/**
	 * The open table I/O of this statement; a table or view not opened yet is opened on the
	 * session's connection, a handle never is.
	 */
	private ITableIOInfo getTableIOInfo(IERState state, int cID) throws ExpressionException
	{
		long h = handleValue(state, cID);
		ITableIOInfo ti = state.getTableIOInfo(tableid, type, h);
		// A handle is never opened implicitly, so an unknown or closed handle gives status 2.
		if (ti == null && type != HANDLE)
		{
			ti = open(state, null);
		}
		if (ti == null)
		{
			setStatus(state, 2);
		}
		return ti;
	}

	private void select(IERState state, int cID) throws ERException, ExpressionException
	{
		ITableIOInfo ti = getTableIOInfo(state, cID);
		if (ti == null)
		{
			return;
		}
		// A select filters on the inputs. A select all sends no where clause but keeps the order
		// index. Both reach the service as TABLESELECT.
		STemplate template = createTemplate(state, cID, operation == TABLESELECT, false);
		// Page -1 asks for a new cursor.
		JASResultSet rs = call(state, ti, TABLESELECT, -1L, template);
		// On failure the page is set to -1, so a later fetch next fails with 2 instead of reading
		// an older cursor. Only TableIOInfo keeps the page.
		if (ti instanceof TableIOInfo)
		{
			((TableIOInfo) ti).setNextPageId(rs == null ? -1L : rs.getNextPageID());
		}
		if (rs == null)
		{
			setStatus(state, 2);
		}
	}

	/**
	 * One row of the cursor left by the last select; at its end the cursor is dropped.
	 */
	private void fetchNext(IERState state, int cID) throws ERException, ExpressionException
	{
		ITableIOInfo ti = getTableIOInfo(state, cID);
		if (ti == null)
		{
			return;
		}
		// Negative means no select ran, or its cursor has already ended.
		if (ti.getNextPageId() < 0)
		{
			setStatus(state, 2);
			return;
		}
		JASResultSet rs = call(state, ti, FETCHNEXT, ti.getNextPageId(), null);
		if (rs == null || rs.getRows() == 0)
		{
			// The cursor is dropped, so further fetches fail at once without calling the service.
			if (ti instanceof TableIOInfo)
			{
				((TableIOInfo) ti).setNextPageId(-1L);
			}
			setStatus(state, 2);
			return;
		}
		processData(state, cID, rs);
	}

	private void fetchSingle(IERState state, int cID) throws ERException, ExpressionException
	{
		ITableIOInfo ti = getTableIOInfo(state, cID);
		if (ti == null)
		{
			return;
		}
		JASResultSet rs = call(state, ti, FETCHSINGLE, 0L, createTemplate(state, cID, true, false));
		if (rs == null || rs.getRows() == 0)
		{
			setStatus(state, 2);
			return;
		}
		processData(state, cID, rs);
	}

	/**
	 * Insert writes every input value; update writes them where the filtering inputs match;
	 * delete removes the rows the inputs match.
	 */
	private void change(IERState state, int cID) throws ERException, ExpressionException
	{
		ITableIOInfo ti = getTableIOInfo(state, cID);
		if (ti == null)
		{
			return;
		}
		// Insert: where false, values true. Update: both true. Delete: where true, values false.
		STemplate template = createTemplate(state, cID, operation != INSERTTABLE, operation != DELETETABLE);
		try
		{
			Object response = ti.getNetManager().callTableIO(tableid, operation, -1L, 1, template, null, NetManager.SYNC, null,
				inTransaction ? state.getManualTrxnID() : null);
			// A response that is not a DBResponse, or that carries an error, counts as a failure.
			if (!(response instanceof DBResponse) || ((DBResponse) response).hasError())
			{
				setStatus(state, 2);
			}
		}
		catch (JASServiceException e)
		{
			sE1Logger.warn(JdeLogComponent.RUNTIME, "TableIOStatement: " + operation + " on " + tableid + " failed at ER line " + mErLineNumber, null, null, e);
			setStatus(state, 2);
		}
	}

	/**
	 * Null on any failure: a service exception, bad response data, a response that is not a
	 * DBResponse, or an error flag. Callers turn null into status 2.
	 */
	private JASResultSet call(IERState state, ITableIOInfo ti, int op, long page, STemplate template)
	{
		try
		{
			Object response = ti.getNetManager().callTableIO(tableid, op, page, 1, template, null, NetManager.SYNC, null,
				inTransaction ? state.getManualTrxnID() : null);
			if (response instanceof DBResponse && !((DBResponse) response).hasError())
			{
				return ((DBResponse) response).getJASResultSet();
			}
		}
		catch (JASServiceException e)
		{
			sE1Logger.warn(JdeLogComponent.RUNTIME, "TableIOStatement: " + op + " on " + tableid + " failed at ER line " + mErLineNumber, null, null, e);
		}
		catch (BadResponseDataException e)
		{
			sE1Logger.warn(JdeLogComponent.RUNTIME, "TableIOStatement: bad response for " + op + " on " + tableid, null, null, e);
		}
		return null;
	}

	/**
	 * The where clause of the filtering inputs (every input for a select, fetch or delete; those
	 * with an operator for an update) and, for inserts and updates, the values to write. Empty
	 * character and string values are padded to a blank, except for F4801Z1.
	 */
	private STemplate createTemplate(IERState state, int cID, boolean where, boolean values) throws ERException
	{
		STemplate template = new STemplate(tableid, 0);
		// A negative index leaves the template unordered.
		if (keyIndex >= 0)
		{
			template.setOrderIndex(keyIndex);
		}
		if (inparams == null)
		{
			return template;
		}
		boolean pad = !"F4801Z1".equals(tableid);
		for (Iterator keys = inparams.keySet().iterator(); keys.hasNext();)
		{
			Object key = keys.next();
			Object param = inparams.get(key);
			// An input that is not an expression throws only when exceptions are shown. Otherwise
			// it is left out silently.
			if (!(param instanceof IExpression))
			{
				if (state.showExceptions())
				{
					throw new ERException(mErLineNumber, state.getExceptionText("JH_INVALIDTIOPARAM"), "JH_INVALIDTIOPARAM");
				}
				continue;
			}
			IExpression ie = (IExpression) param;
			Object value = null;
			try
			{
				value = ie.getValue(state, cID);
			}
			catch (ExpressionException e)
			{
				if (state.showExceptions())
				{
					throw new ERException(mErLineNumber, e);
				}
			}
			// A null value, or one whose evaluation failed while exceptions are hidden, is sent as
			// an empty string.
			if (value == null)
			{
				value = "";
			}
			if (pad && "".equals(value) && (ie.getDataType() == DataTypes.EVDT_CHAR || ie.getDataType() == DataTypes.EVDT_STRING))
			{
				value = " ";
			}
			String op = filters == null ? null : (String) filters.get(key);
			// An update filters only on inputs that have an operator. Every other operation
			// filters on all inputs, with "=" when none is given.
			boolean filtering = operation != UPDATETABLE || op != null;
			if (where && filtering)
			{
				template.addWhereColumn(key, value, op == null ? "=" : op);
			}
			if (values)
			{
				template.addUpdateColumn(key, value);
			}
		}
		return template;
	}

	/**
	 * Copies the columns of the fetched row into their out-params.
	 */
	private void processData(IERState state, int cID, JASResultSet rs) throws ERException
	{
		// A row was read but has nowhere to go, so the status is still 2.
		if (outparams == null)
		{
			setStatus(state, 2);
			return;
		}
		for (Iterator keys = outparams.keySet().iterator(); keys.hasNext();)
		{
			Object key = keys.next();
			// A column matches on the DBRef's dictionary name, on the key itself, or on both
			// trimmed as text. The first match wins.
			Object dict = key instanceof DBRef ? ((DBRef) key).getDict() : key;
			int col = -1;
			for (int i = 0; i < rs.getColumns() && col < 0; i++)
			{
				Object column = rs.getDict(i);
				if (column != null && (column.equals(dict) || column.equals(key) || column.toString().trim().equals(String.valueOf(dict).trim())))
				{
					col = i;
				}
			}
			// A column that is missing from the result leaves its out-param unchanged.
			if (col < 0)
			{
				continue;
			}
			// Only row 0 is copied.
			try
			{
				((IExpression) outparams.get(key)).setValue(state, cID, rs.getValue(0, col));
			}
			catch (ExpressionException e)
			{
				if (state.showExceptions())
				{
					throw new ERException(mErLineNumber, e);
				}
			}
		}
	}

	public String toString()
	{
		return print(0);
	}

	public String print(int depth)
	{
		StringBuffer buffer = new StringBuffer(Util.createPad('\t', depth));
		buffer.append(tableid).append('.');
		switch (operation)
		{
			case OPENTABLE: buffer.append("Open"); break;
			case CLOSETABLE: buffer.append("Close"); break;
			case TABLESELECT: buffer.append("Select"); break;
			case FETCHNEXT: buffer.append("FetchNext"); break;
			case INSERTTABLE: buffer.append("Insert"); break;
			case UPDATETABLE: buffer.append("Update"); break;
			case DELETETABLE: buffer.append("Delete"); break;
			case FETCHSINGLE: buffer.append("FetchSingle"); break;
			case TABLESELECTALL: buffer.append("SelectAll"); break;
			case OPENHANDLE: buffer.append("OpenHandle"); break;
			default: buffer.append(operation);
		}
		if (inparams != null && !inparams.isEmpty())
		{
			buffer.append(" in ").append(inparams.keySet());
		}
		if (outparams != null && !outparams.isEmpty())
		{
			buffer.append(" out ").append(outparams.keySet());
		}
		return buffer.toString();
	}

	public boolean isIncludedInTransaction()
	{
		return inTransaction;
	}
}
