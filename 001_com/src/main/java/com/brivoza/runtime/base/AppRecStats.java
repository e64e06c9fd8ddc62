/*
 * Counts and lists the application recovery headers in F95400 whose flag AFFLG is 'F', read
 * through the NetManager's table I/O. Every public method goes through fetchFailures, which builds
 * one select over the nine COLUMNS, can add a filter on one column, and returns null when the call
 * fails or the answer is not a DBResponse. countBy then tallies the rows by the trimmed value of
 * USER or OBNM. toRows turns each row into a map keyed by column name. A failed fetch gives a zero
 * total, an empty map or an empty list, never an exception.
 */
package com.brivoza.runtime.base;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.jas.net.BadResponseDataException;
import com.brivoza.jas.net.DBResponse;
import com.brivoza.jas.net.JASResultSet;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.jas.net.NetManager;
import com.brivoza.jas.net.STemplate;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Statistics of the application recovery headers (F95400) saved because an application failed
 * (flag AFFLG 'F'): counts in total, per user and per application, and the failures of one user
 * or application, each as a map of its header columns.
 */
public class AppRecStats
{
	private static E1Logger sE1Logger = JdeLog.getE1Logger(AppRecStats.class.getName());

	private static final String TABLE = "F95400";
	private static final String[] COLUMNS = { "AFCRT", "AFLBL", "DL010", "OBNM", "USER", "AFSVR", "AFSDT", "AFSTT", "AFFLG" };

	public static HashMap getTotalNumFailures(NetManager netManager)
	{
		HashMap result = new HashMap();
		JASResultSet rs = fetchFailures(netManager, null, null);
		result.put("TOTAL", new Integer(rs == null ? 0 : rs.getRows()));
		return result;
	}

	public static HashMap getNumFailuresByUser(NetManager netManager)
	{
		return countBy(fetchFailures(netManager, null, null), "USER");
	}

	public static HashMap getNumFailuresByApp(NetManager netManager)
	{
		return countBy(fetchFailures(netManager, null, null), "OBNM");
	}

	public static ArrayList getFailuresForUser(NetManager netManager, String user)
	{
		return toRows(fetchFailures(netManager, "USER", user));
	}

	public static ArrayList getFailuresForApp(NetManager netManager, String appID)
	{
		return toRows(fetchFailures(netManager, "OBNM", appID));
	}

	private static HashMap countBy(JASResultSet rs, String column)
	{
		HashMap counts = new HashMap();
		for (int row = 0; rs != null && row < rs.getRows(); row++)
		{
			Object value = rs.getValue(row, column);
			// A null cell counts under the empty key, and trimming merges padded values, so "ABC "
			// and "ABC" both add to the count of "ABC".
			String key = value == null ? "" : value.toString().trim();
			Integer count = (Integer) counts.get(key);
			counts.put(key, new Integer(count == null ? 1 : count.intValue() + 1));
		}
		return counts;
	}

	private static ArrayList toRows(JASResultSet rs)
	{
		ArrayList rows = new ArrayList();
		for (int row = 0; rs != null && row < rs.getRows(); row++)
		{
			HashMap values = new HashMap();
			for (int col = 0; col < COLUMNS.length; col++)
			{
				// Every row map holds all nine column names; a null cell is kept as a null value.
				values.put(COLUMNS[col], rs.getValue(row, COLUMNS[col]));
			}
			rows.add(values);
		}
		return rows;
	}

	/**
	 * The failure headers, optionally only those whose column equals value; null when the fetch
	 * fails.
	 */
	private static JASResultSet fetchFailures(NetManager netManager, String column, String value)
	{
		STemplate template = new STemplate(TABLE, 8);
		for (int col = 0; col < COLUMNS.length; col++)
		{
			template.addSelectColumn(COLUMNS[col]);
		}
		// This filter is added on every fetch, so only failed headers are read; the optional
		// column filter is added after it.
		template.addWhereColumn("AFFLG", new Character('F'), "=");
		if (column != null)
		{
			template.addWhereColumn(column, value, "=");
		}
		try
		{
			Object response = netManager.callTableIO(TABLE, 8, 0L, template, null, -1, null);
			// Any answer other than a DBResponse falls through to the null return, the same as a
			// failed call.
			if (response instanceof DBResponse)
			{
				return ((DBResponse) response).getJASResultSet();
			}
		}
		catch (JASServiceException e)
		{
			sE1Logger.warn(JdeLogComponent.RUNTIME, "AppRecStats: unable to fetch the application recovery failures", null, null, e);
		}
		catch (BadResponseDataException e)
		{
			sE1Logger.warn(JdeLogComponent.RUNTIME, "AppRecStats: bad response fetching the application recovery failures", null, null, e);
		}
		return null;
	}
}
