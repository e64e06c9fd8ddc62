/*
 * Every ten minutes a daemon timer walks the pending kernel recycle entries and, for each, scans
 * the cached "UserManager" sessions for remote environments on that kernel, matched by host, port
 * and kernel PID. Once an entry's forced exit time has passed, the matching sessions are logged
 * out and the entry is dropped. Otherwise, once its recycling start time has passed, the matching
 * sessions are flagged as recycle pending. The entry is kept while sessions match and dropped when
 * none do.
 */
package com.brivoza.jas;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.system.kernel.KernelRecycleInfo;
import com.brivoza.system.kernel.KernelRecycleManager;
import com.brivoza.system.kernel.RemoteEnv;
import com.brivoza.system.lib.cache.CacheGroup;
import com.brivoza.system.lib.cache.CacheManager;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Timer;
import java.util.TimerTask;

public class KernelRecyclingTimer
{
	private static E1Logger sE1Logger = JdeLog.getE1Logger(KernelRecycleManager.class.getName());
	Timer timer;
	private final long timerInterval = 600000; // 10 minutes (initial)

	public KernelRecyclingTimer()
	{
		// A daemon timer thread does not keep the JVM alive at shutdown.
		timer = new Timer(true);
		timer.scheduleAtFixedRate(new CheckRecyclingTask(), timerInterval, timerInterval);
	}

	class CheckRecyclingTask extends TimerTask
	{
		public void run()
		{
			sE1Logger.debug(JdeLogComponent.JAS, "Kernel Recycling - check for affected user sessions now.", null, null, null);
			if (KernelRecycleManager.getKernelRecycleInfos().size() == 0)
			{
				return;
			}
			// Working on a copy keeps the loop's indices stable while entries are removed from the
			// manager.
			ArrayList userSessionList = new ArrayList(KernelRecycleManager.getKernelRecycleInfos());
			long now = System.currentTimeMillis();
			CacheGroup cacheGroup = CacheManager.getInstance().getCacheGroup("UserManager");
			for (int i = userSessionList.size() - 1; i >= 0; i--)
			{
				long nextForcedExitInterval = 0, nextTerminateInterval = 1; // 1: no forced termination unless a forced exit interval is set
				boolean removeKernelInfo = false;
				KernelRecycleInfo kernelInfo = (KernelRecycleInfo) userSessionList.get(i);
				String host = kernelInfo.getHost();
				int port = kernelInfo.getPort();
				long kernelPID = kernelInfo.getPID();
				long intervalToWarning = kernelInfo.getRecyclingStartTime() - now;
				if (kernelInfo.getForcedExitInterval() != 0)
				{
					nextTerminateInterval = kernelInfo.getForcedExitTime() - now;
				}
				// The forced-exit case is tested before the warning case, so an expired entry is
				// never merely flagged.
				if (nextTerminateInterval <= 0)
				{
					removeKernelInfo = true;
					for (Enumeration e = cacheGroup.keys(); e.hasMoreElements();)
					{
						UserSession session = (UserSession) cacheGroup.getNoUpdate(e.nextElement());
						RemoteEnv[] rEnvs = session.getUserEnv().getRemoteEnvs();
						for (int j = rEnvs.length - 1; j >= 0; j--)
						{
							// Only sessions with a remote environment on this host, port and PID
							// are affected.
							if (host.equals(rEnvs[j].getHost()) && (port == rEnvs[j].getPort()) && (kernelPID == rEnvs[j].getMsg().getKernelPID()))
							{
								try
								{
									session.setRecylePending(false);
									StringBuffer sb = new StringBuffer(255);
									sb.append("Force logout of user: ");
									sb.append(session.getUserName());
									sb.append(" due to Kernel Recycling. ");
									sb.append(kernelInfo.toHAPPString());
									sE1Logger.warn(JdeLogComponent.JAS, sb.toString(), null, null, null);
									session.forceLogout();
								}
								catch (Exception exception)
								{
									sE1Logger.severe(JdeLogComponent.JAS, "Unable to terminate the session. The session will not be terminated.", null, null, exception);
								}
							}
						}
					}
				}
				else if (intervalToWarning <= 0)
				{
					removeKernelInfo = true;
					for (Enumeration e = cacheGroup.keys(); e.hasMoreElements();)
					{
						UserSession session = (UserSession) cacheGroup.getNoUpdate(e.nextElement());
						RemoteEnv[] rEnvs = session.getUserEnv().getRemoteEnvs();
						for (int j = rEnvs.length - 1; j >= 0; j--)
						{
							if (host.equals(rEnvs[j].getHost()) && (port == rEnvs[j].getPort()) && (kernelPID == rEnvs[j].getMsg().getKernelPID()))
							{
								// A matching session keeps the entry alive, so a later run can
								// still force the logout.
								removeKernelInfo = false;
								if (kernelInfo.getForcedExitInterval() != 0)
								{
									// Pads the remaining time up to a multiple of the ten-minute
									// tick, e.g. 250000 ms left gives 600000 - 250000 = 350000 ms
									// of padding, and 600000 ms left gives 0.
									nextForcedExitInterval = 600000L - ((nextTerminateInterval - 1) % 600000L + 1);
									session.setTimeWhenForcedExit(kernelInfo.getForcedExitTime() + nextForcedExitInterval - 30000L);
								}
								session.setRecylePending(true);
							}
						}
					}
				}
				// Entries are removed only after a forced logout pass or a warning pass that
				// matched no session.
				if (removeKernelInfo)
				{
					KernelRecycleManager.removeKernelRecycleInfo(kernelInfo);
				}
			}
		}
	}
}
