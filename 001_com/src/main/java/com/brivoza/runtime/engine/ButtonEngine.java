/*
 * Sends a button click on a form control to the form that owns it, picking the form action from
 * the control's action command string. Hyper menu exits first clear hyper-item errors. Row-level
 * commands check the grid selection before they act. Any command not matched falls through to the
 * same pair of doEvent calls that Row_Exit uses.
 */
package com.brivoza.runtime.engine;

import com.brivoza.base.ErrorItem;
import com.brivoza.runtime.base.ErrorEventKey;
import com.brivoza.runtime.base.RTErrorItem;
import com.brivoza.runtime.interfac.IApplicationStackObject;
import com.brivoza.runtime.interfac.IControl;
import com.brivoza.runtime.interfac.IErrorQueue;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.interfac.IHyperMenuExit;

/** ButtonEngine processes actions that occur
 *  when there is an onClick();
 */
public class ButtonEngine {
	static public void onClick(IControl taskControl, int debugInfo) {
		// Hyper-item errors are cleared only for hyper menu exits on a form that already has
		// errors, and this happens before any action runs.
		if (taskControl instanceof IHyperMenuExit){
			IForm form = taskControl.getFormOwner();
			int errorCount = form.getErrorCount();
			if (errorCount > 0){
				form.getErrorQueue().clearErrorsForHyperItems();
			}
		}

		// The match is case-sensitive because equals is used, so "ok" would reach the final else
		// branch.
		if (("OK".equals(taskControl.getActionCommand()))
			|| ("Select".equals(taskControl.getActionCommand()))) {
			taskControl.getFormOwner().processOK(taskControl.getIDObject(), debugInfo);
		} else if ("Delete".equals(taskControl.getActionCommand())) {
			taskControl.getFormOwner().processDelete(taskControl.getIDObject(), debugInfo);
		} else if ("Find".equals(taskControl.getActionCommand())) {
			taskControl.getFormOwner().processFind(taskControl.getIDObject(), debugInfo);
		} else if ("Add".equals(taskControl.getActionCommand())) {
			taskControl.getFormOwner().processAdd(taskControl.getIDObject(), debugInfo);
		} else if ("Cancel".equals(taskControl.getActionCommand())
			|| "Close".equals(taskControl.getActionCommand())) {
			taskControl.getFormOwner().processCancel(taskControl.getIDObject(), debugInfo);
		} else if ("Copy".equals(taskControl.getActionCommand())) {
			taskControl.getFormOwner().processCopy(taskControl.getIDObject(), debugInfo);
		} else if ("Clear".equals(taskControl.getActionCommand())) {
			taskControl.getFormOwner().processClear(taskControl.getIDObject(), debugInfo);
		} else if ("Save".equals(taskControl.getActionCommand())) {
			taskControl.getFormOwner().processSave(taskControl.getIDObject(), debugInfo);
		} else if ("Next".equals(taskControl.getActionCommand())) {
			taskControl.getFormOwner().processNext();
		} else if ("Previous".equals(taskControl.getActionCommand())) {
			taskControl.getFormOwner().processPrevious();
		} else if ("Row_Exit".equals(taskControl.getActionCommand())) {
			IForm owner = taskControl.getFormOwner();
			IErrorQueue queue = owner.getErrorQueue();
			// Clearing any earlier error on this control first means a retry with a row selected
			// leaves no stale error behind.
			ErrorEventKey errorKey = new ErrorEventKey(0, taskControl);
			queue.clearErrorOnControl(errorKey);
			// A selected row of -1 means no grid row is chosen. The error is set on the control
			// and the method returns without firing any event.
			if (owner.getFormGrid().getGrid().getSelectedRow() == -1) {
				ErrorItem errItem =
					RTErrorItem.createErrorItem(
						"001H",
						owner.getNetManager());
				queue.setErrorOnControl(new RTErrorItem(errItem, errorKey, owner));
				return;
			} else {
				// Event 0 fires before event 1563, the same order as in the final else branch.
				taskControl.getFormOwner().doEvent(taskControl.getIDObject(), 0, debugInfo);
				taskControl.getFormOwner().doEvent(taskControl.getIDObject(), 1563, debugInfo);
			}
		} else if ("Automatic_MO_Form".equals(taskControl.getActionCommand())) {
			taskControl.getFormOwner().processAutomaticMOExit(taskControl.getIDObject(), debugInfo, false);
		} else if ("Automatic_MO_Row".equals(taskControl.getActionCommand())) {
			IForm owner = taskControl.getFormOwner();
			// With no row selected, this command does nothing, while Row_Exit raises an error.
			if (owner.getFormGrid().getGrid().getSelectedRow() != -1) {
				owner.processAutomaticMOExit(taskControl.getIDObject(), debugInfo, true);
			}
		} else if ("Edit".equals(taskControl.getActionCommand())) {
			// The cast needs the owning form to also implement IApplicationStackObject; otherwise
			// a ClassCastException is thrown.
			IApplicationStackObject stackObject =
				(IApplicationStackObject) taskControl.getFormOwner();
			stackObject.processJSR168Edit(taskControl.getFormOwner().getOwClient());
		} else {
			taskControl.getFormOwner().doEvent(taskControl.getIDObject(), 0, debugInfo);
			taskControl.getFormOwner().doEvent(taskControl.getIDObject(), 1563, debugInfo);
		}
	}
}
