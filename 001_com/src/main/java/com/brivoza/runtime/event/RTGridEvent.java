package com.brivoza.runtime.event;

import java.util.EventObject;

/**
 * A change of a grid model, of the given type.
 */
public class RTGridEvent extends EventObject {

	private int mType;

	/**
	 * type is kept as given; this class defines no values for it.
	 */
	public RTGridEvent(Object source, int type) {
		super(source);
		mType = type;
	}

	public int getType() {
		return mType;
	}
}
