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

import java.util.HashMap;

/**
 * The performance monitor agent of one web client: it times the client's transactions (an OK
 * button, a fetch, the asynchronous business function queue ...) through the performance monitor
 * API. It is active only when the monitor's pool was initialized; else every call does nothing.
 * A transaction is identified by its type, with at most one instance of a type open at a time.
 */
public class PerfMonAgent
{
	private static E1Logger sE1Logger = JdeLog.getE1Logger(PerfMonAgent.class.getName());

	private IPSPerf mIPSPerf = null;
	private OWClient mOwClient;
	private HashMap mOpenTransactions = new HashMap();

	public PerfMonAgent(OWClient owClient)
	{
		mOwClient = owClient;
		try
		{
			// The agent is active only when the pool exists and hands out an IPSPerf.
			IPSPerfPool pool = IPSPerfPool.get();
			if (pool != null)
			{
				mIPSPerf = pool.getIPSPerf();
			}
		}
		catch (IllegalStateException notInitialized)
		{
			// A pool that is not initialized leaves the agent inactive instead of failing the
			// client.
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
	 * Starts the transaction of type transType. startTime 0 means now. The contexts (up to three)
	 * and numeric metrics (up to seven) describe it; correlator relates it to others.
	 */
	public void startTransaction(int transType, long startTime, String[] contexts, int[] metrics, String correlator)
	{
		if (!isActive())
		{
			return;
		}
		try
		{
			IPSPerfTrans trans = mIPSPerf.newTransaction(IPSPerfTrans.FILTER_STANDARD, IPSPerfTrans.ALLOW_SAMPLING, 0);
			IPSPerfParams params = fillParams(trans.newParams(), metrics, null);
			IPSPerfContexts ctx = fillContexts(trans.newContexts(), transType, contexts);
			// A start time of 0 or less starts the transaction now.
			IPSPerfTransInst inst = startTime > 0
				? trans.start(startTime, IPSPerfTransInst.ACTION_START, params, ctx, correlator)
				: trans.start(params, ctx, correlator);
			// The map is locked so a start and a stop of the same type do not interleave.
			synchronized (mOpenTransactions)
			{
				// Keyed by type: a second start of a type replaces the first, which is then never
				// stopped.
				mOpenTransactions.put(new Integer(transType), new Object[] { trans, inst });
			}
		}
		catch (RuntimeException e)
		{
			// Monitor failures are logged and dropped so the timed work goes on; nothing is marked
			// open.
			sE1Logger.warn(JdeLogComponent.RUNTIME, "PerfMonAgent.startTransaction(): transaction " + transType + " not started", null, null, e);
		}
	}

	public void stopTransaction(int transType)
	{
		stopTransaction(transType, null, null, null);
	}

	/**
	 * Stops the open transaction of type transType with the given contexts, metrics and string
	 * metrics. Nothing happens when none is open.
	 */
	public void stopTransaction(int transType, String[] contexts, int[] metrics, String[] stringMetrics)
	{
		Object[] open;
		synchronized (mOpenTransactions)
		{
			// Removed before stopping, so even when stop fails the type is no longer open and a
			// later stop does nothing.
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
			// Always reported as good, with the correlator given at start.
			inst.stop(IPSPerfTransInst.STATUS_GOOD, fillParams(trans.newParams(), metrics, stringMetrics),
				fillContexts(trans.newContexts(), transType, contexts), inst.getCorrelator());
		}
		catch (RuntimeException e)
		{
			sE1Logger.warn(JdeLogComponent.RUNTIME, "PerfMonAgent.stopTransaction(): transaction " + transType + " not stopped", null, null, e);
		}
	}

	private IPSPerfParams fillParams(IPSPerfParams params, int[] metrics, String[] stringMetrics)
	{
		int next = 0;
		// Numeric and string metrics share the NMETRICS slots, numerics first: 5 numerics leave
		// NMETRICS - 5 slots for strings, and further ones are dropped without notice.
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
	 * The first context is the client's user, the others the given ones; each carries the
	 * transaction type as its ID.
	 */
	private IPSPerfContexts fillContexts(IPSPerfContexts ctx, int transType, String[] contexts)
	{
		int next = 0;
		// When the user is known it takes slot 0, so one fewer given context fits.
		if (mOwClient != null && mOwClient.getUserPreference() != null)
		{
			ctx.set(next++, transType, mOwClient.getUserPreference().getUser());
		}
		for (int i = 0; contexts != null && i < contexts.length && next < IPSPerfContexts.NCONTEXTS; i++)
		{
			ctx.set(next++, transType, contexts[i]);
		}
		return ctx;
	}
}
