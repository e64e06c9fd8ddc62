package com.brivoza.jas;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.system.kernel.KernelRecycleManager;
import com.brivoza.system.lib.JdeProperty;
import com.brivoza.system.lib.cache.CacheGroup;
import com.brivoza.system.lib.cache.CacheManager;

import java.util.Enumeration;
import java.util.Timer;
import java.util.TimerTask;

/**
 * This class is resposible for periodically refreshing the recent reports data
 * for each usersession in the UserManager group.
 */
public class RecentReportsTrackingTimer
{
    private static E1Logger sE1Logger = JdeLog.getE1Logger(KernelRecycleManager.class.getName());

    private Timer timer;

    // defaults to 5 seconds, which is also the minimum
    private static final String REFRESH_RECENT_REPORTS_TIME_INTERVAL_DEFAULT_STR = "5000";
    private static final long REFRESH_RECENT_REPORTS_TIME_INTERVAL_DEFAULT = 5000;
    private static final long REFRESH_RECENT_REPORTS_TIME_INTERVAL_MIN = 5000;

    /** user manager cache group */
    private CacheGroup userManager = CacheManager.getInstance().getCacheGroup("UserManager");

    /** configured interval between the UserManager iterations.*/
    private long timerInterval;

    private static int count = 0;

    /**
     * Runs on the timer's background thread once per interval. Each run walks every key currently
     * in the UserManager cache group and asks that session to refresh its recent reports data.
     */
    class CheckRecentReportsTask extends TimerTask
    {
        @Override
        public void run()
        {
            Enumeration elements = userManager.keys();

            while (elements.hasMoreElements()) {
                try {
                    UserSession userSession = (UserSession)userManager.getNoUpdate(elements.nextElement());
                    if (userSession != null) {
                        userSession.getRecentReportsInfo().makeDataCurrent(false);
                    }
                }
                catch (RuntimeException e) {
                    if (sE1Logger.isDebug()) {
                        sE1Logger.debug(JdeLogComponent.JAS, "RecentReportsTrackingTimer: refresh failed: " + e, null, null, null);
                    }
                }
            }
        }
    }

    /** A timer that will periodically refresh the recent reports data of every user session. */
    public RecentReportsTrackingTimer()
    {
        try {
            timerInterval = Long.parseLong(JdeProperty.getProperty("OWWEB", "refreshRecentReportsTimeInterval", REFRESH_RECENT_REPORTS_TIME_INTERVAL_DEFAULT_STR));
            // Values below 5000 ms are raised to the minimum, so a configured 1000 still gives a
            // 5-second interval. A non-numeric value falls through to the default below.
            if (timerInterval < REFRESH_RECENT_REPORTS_TIME_INTERVAL_MIN)
                timerInterval = REFRESH_RECENT_REPORTS_TIME_INTERVAL_MIN;
        }
        catch(java.lang.NumberFormatException nfe){
            timerInterval = REFRESH_RECENT_REPORTS_TIME_INTERVAL_DEFAULT;
        }
        if (sE1Logger.isDebug()){
            sE1Logger.debug(JdeLogComponent.JAS, "RecentReportsTrackingTimer: timerInterval = "+timerInterval, null, null, null);
        }

        // A daemon timer, so this thread never keeps the JVM running once other threads finish.
        // Runs are fixed-rate, so a late run is followed by closely spaced catch-up runs.
        timer = new Timer(true);

        // first execution will be one timerInterval from now.
        timer.scheduleAtFixedRate(new CheckRecentReportsTask(), timerInterval, timerInterval);
    }
}
