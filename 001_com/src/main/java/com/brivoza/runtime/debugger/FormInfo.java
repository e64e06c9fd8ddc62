package com.brivoza.runtime.debugger;

import com.brivoza.runtime.interfac.IDebuggable;

/**
 * A Thread can call multiple tasks and the user
 * may breakpoint multiple tasks in the same thread (Forms)
 * we need to know what form row selections etc. for a 
 * particular thread-form combination as well as the 
 * current IDebuggable Object.  there is one of these info
 * objects per thread per form in which breakpoints are
 * set and a current IDebuggable Object;
 * 
 * @see ThreadInfo
 */

class FormInfo {
	private IDebuggable mDbgObj = null;
	/**
	 * Stays 0 until setRow is called. ThreadInfo.getRow also returns 0 for an unknown form, so
	 * "unselected" and "not found" look the same.
	 */
	private int mCurrentRow = 0;
	
	FormInfo(IDebuggable theDbg) {
		mDbgObj = theDbg;
	}

	void setRow(int row)	{ mCurrentRow = row;     }
	int getRow()			{ return mCurrentRow;    }	

	void setDebuggableObject(IDebuggable theDbg) { mDbgObj = theDbg; }
	IDebuggable getDebuggableObject() { return mDbgObj; }
}
