package com.brivoza.runtime.base;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.ppm.api.IPSPerf;
import com.drarirex.pt.e1.ppm.api.IPSPerfContexts;
import com.drarirex.pt.e1.ppm.api.IPSPerfParams;
import com.drarirex.pt.e1.ppm.api.IPSPerfPool;
import com.drarirex.pt.e1.ppm.api.IPSPerfTrans;
import com.drarirex.pt.e1.ppm.api.IPSPerfTransInst;
import com.drarirex.pt.e1.ppm.api.ToolsTrans;

import java.util.HashMap;

/**
 * The performance monitor agent of one web client: it times the client's transactions (an OK
 * button, a fetch, the asynchronous business function queue ...) through the performance monitor
 * API. It is active only when the monitor's pool was initialized; else every call does nothing.
 * A transaction is identified by its type, the transaction id of ToolsTrans in its set E1SETID,
 * with at most one instance of a type open at a time.
 */
public class PerfMonAgent
{
	private static E1Logger sE1Logger = JdeLog.getE1Logger(PerfMonAgent.class.getName());

	private IPSPerf mIPSPerf = null;
	private HashMap mOpenTransactions = new HashMap();

	public PerfMonAgent(OWClient owClient)
	{
		try
		{
			IPSPerfPool pool = IPSPerfPool.get();
			if (pool != null)
			{
				mIPSPerf = pool.getIPSPerf();
			}
		}
		catch (IllegalStateException notInitialized)
		{
			mIPSPerf = null;
		}
	}

	public boolean isActive()
	{
		return mIPSPerf != null;
	}

	public IPSPerf getIPSPerf()
	{
		return mIPSPerf;
	}

	/**
	 * Starts the transaction of type transType. startTime 0 means now. The contexts (up to three,
	 * in the order of the type's C_ slots in ToolsTrans) and numeric metrics (up to seven) describe
	 * it; correlator is its detail.
	 */
	public void startTransaction(int transType, long startTime, String[] contexts, int[] metrics, String correlator)
	{
		if (!isActive())
		{
			return;
		}
		try
		{
			IPSPerfTrans trans = mIPSPerf.newTransaction(ToolsTrans.E1SETID, transType, layout(transType)[0]);
			IPSPerfParams params = fillParams(trans.newParams(), metrics, null);
			IPSPerfContexts ctx = fillContexts(trans.newContexts(), transType, contexts);
			IPSPerfTransInst inst = startTime > 0
				? trans.start(startTime, IPSPerfTransInst.ACTION_START, params, ctx, correlator)
				: trans.start(params, ctx, correlator);
			synchronized (mOpenTransactions)
			{
				mOpenTransactions.put(new Integer(transType), new Object[] { trans, inst });
			}
		}
		catch (RuntimeException e)
		{
			sE1Logger.warn(JdeLogComponent.RUNTIME, "PerfMonAgent.startTransaction(): transaction " + transType + " not started", null, null, e);
		}
	}

	public void stopTransaction(int transType)
	{
		stopTransaction(transType, null, null, null);
	}

	/**
	 * Stops the open transaction of type transType with the given contexts, metrics and string
	 * metrics (none given: those of its start); its detail stays that of its start. Nothing
	 * happens when none is open.
	 */
	public void stopTransaction(int transType, String[] contexts, int[] metrics, String[] stringMetrics)
	{
		Object[] open;
		synchronized (mOpenTransactions)
		{
			open = (Object[]) mOpenTransactions.remove(new Integer(transType));
		}
		if (open == null)
		{
			return;
		}
		IPSPerfTrans trans = (IPSPerfTrans) open[0];
		IPSPerfTransInst inst = (IPSPerfTransInst) open[1];
		try
		{
			inst.stop(IPSPerfTransInst.STATUS_GOOD, fillParams(trans.newParams(), metrics, stringMetrics),
				fillContexts(trans.newContexts(), transType, contexts), null);
		}
		catch (RuntimeException e)
		{
			sE1Logger.warn(JdeLogComponent.RUNTIME, "PerfMonAgent.stopTransaction(): transaction " + transType + " not stopped", null, null, e);
		}
	}

	private IPSPerfParams fillParams(IPSPerfParams params, int[] metrics, String[] stringMetrics)
	{
		// none given: the transaction keeps those it has
		if (metrics == null && stringMetrics == null)
		{
			return null;
		}
		int next = 0;
		for (int i = 0; metrics != null && i < metrics.length && next < IPSPerfParams.NMETRICS; i++)
		{
			params.setNumeric(next++, metrics[i]);
		}
		for (int i = 0; stringMetrics != null && i < stringMetrics.length && next < IPSPerfParams.NMETRICS; i++)
		{
			params.setString(next++, stringMetrics[i]);
		}
		return params;
	}

	/**
	 * The given contexts in their slots, each with its context ID of ToolsTrans.Contexts; none
	 * given: the transaction keeps those it has.
	 */
	private IPSPerfContexts fillContexts(IPSPerfContexts ctx, int transType, String[] contexts)
	{
		if (contexts == null)
		{
			return null;
		}
		int[] layout = layout(transType);
		for (int i = 0; i < contexts.length && i + 1 < layout.length; i++)
		{
			ctx.set(i, layout[i + 1], contexts[i]);
		}
		return ctx;
	}

	/**
	 * The filter level of the transaction type, then the context ID of each of its C_ slots.
	 */
	private static int[] layout(int transType)
	{
		switch (transType)
		{
			case ToolsTrans.EXECUTE_FORM:
				return new int[] { ToolsTrans.ExecuteForm.FILTERLEVEL, ToolsTrans.Contexts.USER_ENV_ROLE,
					ToolsTrans.Contexts.APP_NAME, ToolsTrans.Contexts.FORM_NAME };
			case ToolsTrans.EVENT_RULES:
				return new int[] { ToolsTrans.EventRules.FILTERLEVEL, ToolsTrans.Contexts.EVENT_NAME, ToolsTrans.Contexts.OBJECT_ID };
			case ToolsTrans.FETCH_PROCESS:
				return new int[] { ToolsTrans.FetchProcess.FILTERLEVEL, ToolsTrans.Contexts.BSVW };
			case ToolsTrans.OK_PROCESS:
				return new int[] { ToolsTrans.OKProcess.FILTERLEVEL, ToolsTrans.Contexts.TPUSAGE };
			case ToolsTrans.ASYNC_OK_PROCESS:
				return new int[] { ToolsTrans.AsyncOKProcess.FILTERLEVEL, ToolsTrans.Contexts.USER_ENV_ROLE };
			default:
				return new int[] { IPSPerfTrans.FILTER_STANDARD };
		}
	}
}
