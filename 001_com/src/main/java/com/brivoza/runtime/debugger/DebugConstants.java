/*
 * Groups the integer codes for debugging as public static final ints, so callers compare them by
 * value. Error results are split by sign: zero means none, positive values mark engine or id
 * failures, and negative values mark request-level problems. Event scopes run from 0 for the
 * widest (engine) to 3 for the narrowest (stack frame).
 */
package com.brivoza.runtime.debugger;

/**
* This class defines constants related to debugging
*/
public class DebugConstants {
	
	public static final int ERROR_NONE = 0;
	public static final int ERROR_ENGINE_FAILURE = 1;
	public static final int ERROR_INVALID_DEBUGID = 2;
	
	/**
	 * The negative codes run from -1 to -8 with no gaps, so they stay distinct from the
	 * non-negative codes above.
	 */
	public static final int ERROR_DUPLICATE = -1;
	public static final int ERROR_NOT_FOUND = -2;
	public static final int ERROR_PROCESS_NOT_PAUSED = -3;
	public static final int ERROR_BAD_VARIABLE = -4;
	public static final int ERROR_BAD_SCOPE = -5;
	public static final int ERROR_MULTIPLE_DEBUGGERS = -6;
	public static final int ERROR_BAD_VALUE = -7;
	public static final int ERROR_BAD_PARAM = -8;
	
	public static final int EVTSCOPE_ENGINE = 0;
	public static final int EVTSCOPE_PROCESS = 1;
	public static final int EVTSCOPE_THREAD = 2;
	public static final int EVTSCOPE_STACK_FRAME = 3;

	/**
	 * SYNCH and ASYNCH start at 1, so a value of 0 matches neither mode.
	 */
	public static final int SYNCH = 1;
	public static final int ASYNCH = 2;
	
}
