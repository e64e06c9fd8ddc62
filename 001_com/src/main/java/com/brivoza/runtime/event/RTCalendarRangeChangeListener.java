package com.brivoza.runtime.event;

/** 
 * This is the public interface implemented by component that register to listen
 * a caldendar range change event.
 *
 */
public interface RTCalendarRangeChangeListener {
		/**
		 * Receives the calendar event for the range change.
		 */
		public void fireCalendarER(RTCalendarEvent e) ;
}
