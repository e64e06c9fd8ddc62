package com.brivoza.runtime.event;

import java.util.EventObject;

/**
 * A change of the date range a calendar control shows, of the given type.
 */
public class RTCalendarEvent extends EventObject {

	private int mType;

	/**
	 * type is kept as given; this class defines no values for it.
	 */
	public RTCalendarEvent(Object source, int type) {
		super(source);
		mType = type;
	}

	public int getType() {
		return mType;
	}
}
