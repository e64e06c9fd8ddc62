package com.brivoza.runtime.interfac;

import com.brivoza.runtime.base.ErrorEventKey;
import com.brivoza.runtime.base.RTErrorItem;
import com.brivoza.runtime.model.grid.JDEGridRow;

import java.util.ArrayList;

/**
 * The errors and warnings a form shows on its controls, keyed by the event and control that set
 * them. model.ErrorQueue implements it.
 */
public interface IErrorQueue {

	/**
	 * The set of events whose errors the runtime itself sets on controls (event 0): cleared when
	 * a standard action starts again.
	 */
	int[] CLEARSET_RTCTRL = { 0 };

	/**
	 * The item carries its own event and control key, which clearErrorOnControl later takes.
	 */
	void setErrorOnControl(RTErrorItem errorItem);

	/**
	 * Clears only the error stored under this key; errors set by other events on the same control
	 * stay.
	 */
	void clearErrorOnControl(ErrorEventKey key);

	/**
	 * control is a control, a grid or a grid location.
	 */
	void clearErrorsOnControl(Object control);

	/**
	 * Clears the errors set by any event of clearSet on source (a control, a grid or the form).
	 */
	void clearErrorsForEvents(int[] clearSet, Object source);

	void clearErrorsForHyperItems();

	void removeErrorForGridRow(JDEGridRow row);

	ArrayList getErrorList();

	/**
	 * Counts the errors and warnings currently held in the queue.
	 */
	int getErrorCount();

	int getWarningCount();
}
