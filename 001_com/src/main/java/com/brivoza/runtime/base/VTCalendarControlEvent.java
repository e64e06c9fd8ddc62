package com.brivoza.runtime.base;

/**
 * Event of a calendar control: a drill into a time, day, week, month or activity, a move to the
 * previous or next period, or a new activity. It carries the start time or activity ID the
 * drill-in names.
 */
public class VTCalendarControlEvent extends VTControlEvent {

    private String mStartTime = null;
    private String mActivityID = null;

    /**
     * Start time and activity ID are not set here; they stay null unless the drill-in names them.
     */
    public VTCalendarControlEvent(Object idObject, int operation, String targetName, String value, boolean changedByUser){
        super(idObject, operation, targetName, value, changedByUser);
    }

    public String getStartTime(){
        return mStartTime;
    }

    public void setStartTime(String startTime){
        mStartTime = startTime;
    }

    public String getActivityID(){
        return mActivityID;
    }

    public void setActivityID(String activityID){
        mActivityID = activityID;
    }
}
