package com.brivoza.runtime.interfac;

import com.brivoza.base.Color;
import com.brivoza.base.datatypes.JDECalendar;
import com.brivoza.base.datatypes.LogFont;

/**
 * Calendar activities are identified by appObjID when they are added, modified or deleted.
 */
public interface ICalendar extends IControl {

	public void sysAddCalendarActivity(String appObjID, JDECalendar start,
			JDECalendar finish, boolean dynamic, boolean editable,
			String subject, boolean visible, int minutes, Object calendarID,
			Object department, LogFont font, Object id, Color color,
			Object opid, Object area, String notes);

	/**
	 * Unlike sysAddCalendarActivity, every field here is passed as an Object rather than a typed
	 * value. Callers must pass values the implementation can convert.
	 */
	public void sysModifyCalendarActivity(String appObjID, Object start,
			Object finish, Object dynamic, Object editable, Object subject,
			Object visible, Object minutes, Object calendarID,
			Object department, Object font, Object id, Object color,
			Object opid, Object area, Object notes);

	/**
	 * Activity ids are passed as one Object, not as a typed list.
	 */
	public void sysDeleteCalendarActivities(Object appObjIDs);

	/*
	 * All the days between the start date and end date should be set to
	 * specified dayType string. This function affects the display on the
	 * calendar.
	 */
	public void sysSetDayType(JDECalendar start, JDECalendar finish,
			String dayType, boolean applications);

	/*
	 * Specify which calendar view should be visible. The daily, weekly and
	 * monthly view correspond to each tabs in the calendar view.
	 */
	public void sysSetView(int view);

	/*
	 * Turn on/off the daily, weekly or monthly view
	 */
	public void sysViewVisible(int view, boolean visible);

	/*
	 * Set working hours for the current work day. Activities that can be moved
	 * around can only lie within the work hours.
	 */
	public void sysSetWorkDayHours(int jdDayOrder, int jdMinuteOfHour,
			int jdHourOfDay, int jdSecondOfMinute);

	/*
	 * Set the work week
	 */
	public void sysSetWorkWeek(int dayOfWeek1, int dayofWeek2);

	/*
	 * Set the text of add button
	 */
	public void sysSetAddButtonText(String text);

	/**
	 * Set visiblity of the add button
	 */
	public void sysSetAddButonVisible(boolean visible);

	/**
	 * Fire Calendar Event to refresh the calendar
	 */
	public void fireCalendarRefreshEvent();

	/**
	 * Load activities when the calendar is first initialized
	 */
	public void initLoadActivities();

}
