/*
 * Accumulates per-function call statistics and reports each failed call as a JMX notification.
 * Each update counts the call and, unless it timed out, folds its elapsed time into the timing
 * fields. The very first timed sample is kept apart in firstTime and left out of min, max and the
 * cumulative sum. A nonzero code is then sorted into application, timeout or system errors. The
 * getters combine these fields with the call and timeout counts, and the registration callback
 * supplies the name used as the notification source.
 */
package com.brivoza.system.kernel;

import javax.management.MBeanRegistration;
import javax.management.MBeanServer;
import javax.management.Notification;
import javax.management.NotificationBroadcasterSupport;
import javax.management.ObjectName;

public class CallObjectStats extends NotificationBroadcasterSupport
    implements MBeanRegistration {

    String bsfnName;
    long maxTime;
    long minTime;
    int  calls;
    long cumTime;
    long firstTime;
    int sysErrors;
    int appErrors;
    int timeoutErrors;

    private ObjectName objectName = null;

    CallObjectStats(String bsfnName) {
        this.bsfnName = bsfnName;
        reset();
    }

    /**
        Reset stats to zero
    */
    public void reset() {
        // -1 marks max, min and first as not yet set; the getters report unset values as 0.
        maxTime = -1;
        minTime = -1;
        firstTime = -1;
        calls = 0;
        cumTime = 0;
        sysErrors=0;
        appErrors=0;
        timeoutErrors=0;
    }


    /**
     * Example with times 50, 10 and 30 and no errors: firstTime becomes 50, cumTime 40, minTime 10
     * and maxTime 30. A timed-out call only raises calls and timeoutErrors.
     */
    synchronized void update(long firstTime, int code) {
        calls++;

        // Timeouts carry no meaningful duration, so they skip the timing stats. A negative first
        // sample is stored as 0, which still marks firstTime as taken.
        if (code != com.brivoza.system.kernel.CallObjectSystemException.TIMEOUT) {
            // update timing stats
            if (this.firstTime < 0) {
               // Called here so that we dont include
                // first value in calculations
                if(firstTime < 0)
                    this.firstTime = 0;
                else
                    this.firstTime = firstTime;
            } else {
                cumTime+=firstTime;

                if (firstTime > maxTime)
                    maxTime = firstTime;

                if (minTime == -1 || firstTime < minTime)
                    minTime = firstTime;
            }
        }

        if (code == com.brivoza.system.kernel.CallObjectSystemException.NOERROR)
            return; // no error
        
        // error

        Notification notification = null;

        // codes 1..9 are application errors
        if (code > com.brivoza.system.kernel.CallObjectSystemException.NOERROR &&
            code < 10) {
            // Codes 1 to 9, such as SKIPRECORD (3), count as application errors. Every other code
            // that is neither 0 nor TIMEOUT falls to the system branch, including UNKNOWN (-1), 97
            // to 99, and 1001 and up.
            appErrors ++;

            notification =
                new Notification("jas.callobject.apperror", objectName,
                                 System.currentTimeMillis(),
                                 toString() );

            // The user data is the running count for this error kind as a string, and the message
            // is a toString snapshot taken at that moment.
            notification.setUserData(Integer.toString(appErrors));
        } else if( code == com.brivoza.system.kernel.CallObjectSystemException.TIMEOUT) {
            timeoutErrors ++;

            notification =
                new Notification("jas.callobject.timeouterror", objectName,
                                 System.currentTimeMillis(),
                                 toString() );

            notification.setUserData(Integer.toString(timeoutErrors));

        } else {
            sysErrors ++;

            notification =
                new Notification("jas.callobject.syserror", objectName,
                                 System.currentTimeMillis(),
                                 toString() );

            notification.setUserData(Integer.toString(sysErrors));
        }

        sendNotification(notification);

    }

    public String getName() {
        return bsfnName;
    }

    public long getFirstTime() {
        return (firstTime > 0) ? firstTime : 0;
    }

    /**
     * When exactly one non-timeout call has happened, its time sits only in firstTime, so that
     * value is returned as both max and min.
     */
    public long getMaxTime() {

        // timeout errors do not leave a valid max value, so handle them
        if(calls - timeoutErrors == 1)
            return firstTime;

        return (maxTime > 0) ? maxTime : 0;
    }

    public long getMinTime() {

        // timeout errors do not leave a valid min value, so handle them
        if(calls - timeoutErrors == 1)
            return firstTime;

        return (minTime > 0) ? minTime : 0;
    }

    /**
     * Averages cumTime over the non-timeout calls after the first. With 3 such calls and cumTime
     * 40, the divisor is 2 and the result 20. With one such call, firstTime is returned; with
     * none, the result is 0.
     */
    public long getAvgTime() {
        long divisor= calls - timeoutErrors - 1;

        // minimum useful call across which we can calc avg time is 2
        if(divisor == 0)
            return firstTime;

        if(divisor < 0)
            return 0;

        return (cumTime / divisor);
    }

    public int getCalls() {
        return calls;
    }

    public long getCumTime() {
        return cumTime;
    }

    public int getSysErrors() {
        return sysErrors;
    }

    public int getAppErrors() {
        return appErrors;
    }

    public int getTimeoutErrors() {
        return timeoutErrors;
    }

    /**
     * Prints the raw fields, so unset values show as -1. Avg here divides cumTime by the whole
     * non-timeout call count.
     */
    public synchronized String toString() {
        StringBuffer buffer = new StringBuffer(100);
        buffer.append(bsfnName);
        buffer.append(" First:");
        buffer.append(firstTime);

        buffer.append(" Max:");
        buffer.append(maxTime);

        buffer.append(" Min:");
        buffer.append(minTime);

        buffer.append(" Avg:");
        if (calls - timeoutErrors != 0) {
            buffer.append(cumTime / ( calls - timeoutErrors) );
        } else {
            buffer.append("0");
        }

        buffer.append(" Calls:");
        buffer.append(calls);

        buffer.append(" SysErr:");
        buffer.append(sysErrors);

        buffer.append(" AppErr:");
        buffer.append(appErrors);

        buffer.append(" Timeout:");
        buffer.append(timeoutErrors);

        return buffer.toString();
    }

    /**
     * Records the registered name as the notification source and accepts that name unchanged.
     */
    public ObjectName preRegister(MBeanServer server, ObjectName objName) {
        objectName = objName;
        return objectName;
    }

    public void postRegister(Boolean registrationDone) {
    }

    public void preDeregister() {
    }

    public void postDeregister() {
    }

}
