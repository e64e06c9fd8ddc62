package com.brivoza.runtime.base;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.jas.net.NetManager;
import com.brivoza.runtime.interfac.ITableIOInfo;

import java.util.HashMap;
import java.util.Iterator;

/**
 * The open table I/O handles of a form, shared with the asynchronous states that run its event
 * rules later. Each handle gets a new ID when it is put; it is found again by table, I/O type and
 * ID. The holders count their references: when the last one lets go (decRef), the handles still
 * open on the server are closed.
 */
public class TableIO
{
	private static E1Logger sE1Logger = JdeLog.getE1Logger(TableIO.class.getName());

	/** Table I/O operation that closes a table. */
	private static final int CLOSE_TABLE = 2;

	private HashMap mInfos = new HashMap();
	/**
	 * IDs start at 1 and only grow, so a removed handle's ID never finds a newer handle.
	 */
	private long mNextID = 1;
	/**
	 * The creator holds the first reference; each further holder calls incRef and later decRef.
	 */
	private int mRefCount = 1;

	private static String key(String table, short ioType, long id)
	{
		// Example: table "T1", I/O type 3 and ID 7 give "T1|3|7".
		return table + "|" + ioType + "|" + id;
	}

	public synchronized long putTableIOInfo(short ioType, ITableIOInfo info)
	{
		long id = mNextID++;
		// The key takes the table from the info itself, so lookups must pass the same table ID.
		mInfos.put(key(info.getTableId(), ioType, id), info);
		return id;
	}

	public synchronized ITableIOInfo getTableIOInfo(String table, short ioType, long id)
	{
		return (ITableIOInfo) mInfos.get(key(table, ioType, id));
	}

	/**
	 * Removes the handle and closes it on the server.
	 */
	public void removeTableIOInfo(String table, short ioType, long id, NetManager netManager)
	{
		ITableIOInfo info;
		// Removed under the lock but closed outside it, so a slow server call does not block the
		// other holders.
		synchronized (this)
		{
			info = (ITableIOInfo) mInfos.remove(key(table, ioType, id));
		}
		if (info != null)
		{
			close(info, netManager);
		}
	}

	public synchronized void incRef()
	{
		mRefCount++;
	}

	/**
	 * Lets go of one reference; the last one closes every handle still open.
	 */
	public void decRef(NetManager netManager)
	{
		HashMap open = null;
		synchronized (this)
		{
			// Once the count reaches zero, each further decRef closes whatever was put since.
			if (--mRefCount <= 0)
			{
				open = mInfos;
				// The map is swapped out so the handles can be closed outside the lock.
				mInfos = new HashMap();
			}
		}
		if (open != null)
		{
			for (Iterator i = open.values().iterator(); i.hasNext();)
			{
				close((ITableIOInfo) i.next(), netManager);
			}
		}
	}

	private void close(ITableIOInfo info, NetManager netManager)
	{
		// The handle's own net manager comes first; the given one is only a fallback.
		NetManager manager = info.getNetManager() != null ? info.getNetManager() : netManager;
		// A negative next page ID, or no manager, sends no close call.
		if (manager == null || info.getNextPageId() < 0)
		{
			return;
		}
		try
		{
			manager.callTableIO(info.getTableId(), CLOSE_TABLE, info.getNextPageId(), null, null, NetManager.SYNC, null);
		}
		catch (JASServiceException e)
		{
			// A failed close is logged, not thrown, so the remaining handles are still closed.
			sE1Logger.warn(JdeLogComponent.RUNTIME, "TableIO.close(): unable to close table " + info.getTableId(), null, null, e);
		}
	}
}
