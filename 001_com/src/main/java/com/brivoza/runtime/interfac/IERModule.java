package com.brivoza.runtime.interfac;

import com.brivoza.runtime.base.ERException;

/**
 * The event rules of one form or named event rule module, keyed by control and event.
 * er.ERModule implements it.
 */
public interface IERModule {

	/**
	 * Runs the event rules of the control and event against state. Does nothing when there are
	 * none.
	 */
	void executeEventRules(IERState state, Object controlID, int eventID, int row) throws ERException;

	/**
	 * Lets a caller find out whether any rules exist before it runs executeEventRules.
	 */
	boolean hasEventRules(Object controlID, int eventID);

	boolean isIncludedInTransaction(Object controlID, int eventID);

	/**
	 * The event rule module of a subform of this form, or null.
	 */
	Object getSubFormER(String subFormID);
}
