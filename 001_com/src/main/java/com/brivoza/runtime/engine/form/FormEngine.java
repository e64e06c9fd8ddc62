package com.brivoza.runtime.engine.form;

import com.brivoza.base.ErrorItem;
import com.brivoza.base.datatypes.DataTypes;
import com.brivoza.base.datatypes.JDECalendar;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.spec.DBRef;
import com.brivoza.base.util.Constants;
import com.brivoza.jas.net.JASResultSet;
import com.brivoza.jas.transaction.JASTransactionException;
import com.brivoza.jas.transaction.Transaction;
import com.brivoza.runtime.base.BCItem;
import com.brivoza.runtime.base.CommitStatement;
import com.brivoza.runtime.base.ERException;
import com.brivoza.runtime.base.ErrorEventKey;
import com.brivoza.runtime.base.OWClient;
import com.brivoza.runtime.base.RTErrorItem;
import com.brivoza.runtime.engine.SecurityEngine;
import com.brivoza.runtime.interfac.IControl;
import com.brivoza.runtime.interfac.IControlsInitializedAfterPD;
import com.brivoza.runtime.interfac.IBusinessView;
import com.brivoza.runtime.interfac.IDebuggable;
import com.brivoza.runtime.interfac.IERModule;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.interfac.IFormGrid;
import com.brivoza.runtime.interfac.IMediaObject;
import com.brivoza.runtime.interfac.ISubForm;
import com.brivoza.runtime.interfac.ITextField;
import com.brivoza.runtime.model.BusinessView;
import com.brivoza.runtime.model.FavoritesModel;
import com.brivoza.runtime.model.form.AsyncFormState;
import com.brivoza.runtime.model.form.FormModel;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.vtcomponent.VTComponent;
import com.brivoza.runtime.vtcomponent.form.VTForm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Stack;
import java.util.TimeZone;

/**
 * The base of the form engines: what every form type does when it is initialized, when an event
 * fires (its event rules run), when a standard button is pressed, when it fetches, commits and
 * closes. A form type's engine (find/browse, header detail, ...) overrides the steps that differ.
 * The engines are singletons and keep no state: the state lives in the FormModel.
 */
public class FormEngine
{
	private static E1Logger sE1Logger = JdeLog.getE1Logger(FormEngine.class.getName());

	/** Event fired when a button is pressed, before its action. */
	protected static final int EVENT_BUTTON_CLICKED = 0;
	/** Event fired after the action of a button. */
	protected static final int EVENT_POST_BUTTON_CLICKED = 1563;
	/** Event fired when the form's controls and data structure are loaded. */
	protected static final int EVENT_DIALOG_INITIALIZED = 272;
	/** Performance monitor transaction of the OK button. */
	protected static final int PERFMON_OK_TRANSACTION = 303;

	/**
	 * Protected, so instances come only from subclasses or this package.
	 */
	protected FormEngine()
	{
	}

	// events

	/**
	 * Runs the event rules of the control and event on the form. Returns false when the form has
	 * no event rules for it. A failing rule is logged (and shown when ER exceptions are shown);
	 * the event still counts as run.
	 */
	public boolean doEvent(IForm form, FormModel model, Object controlID, int eventID, int row)
	{
		IERModule erModule = model.getERModule();
		// With no module, no control or no rules for the event, nothing runs and the debug hooks
		// do not fire.
		if (erModule == null || controlID == null || !erModule.hasEventRules(controlID, eventID))
		{
			return false;
		}
		OWClient owClient = model.getOwClient();
		// Debug hooks run only for a debuggable form on a virtual client. The finally pairs every
		// start with an end, even when the rules throw.
		boolean debug = form instanceof IDebuggable && owClient instanceof OWVirtual;
		if (debug)
		{
			((OWVirtual) owClient).onEventStarted((IDebuggable) form);
		}
		try
		{
			erModule.executeEventRules(form, controlID, eventID, row);
		}
		catch (ERException e)
		{
			StringBuffer msg = new StringBuffer(286);
			msg.append("FormEngine.doEvent(): event ").append(eventID).append(" of control ").append(controlID);
			msg.append(" failed at ER line ").append(e.getLineNumber());
			msg.append(" | Form Name : ").append(model.getAppObjKey().getAppFormOID());
			sE1Logger.severe(JdeLogComponent.RUNTIME, msg.toString(), null, null, e);
			if (OWClient.showERExceptions())
			{
				// The one message fills every text of the item. The key ties the error to this
				// event and form.
				ErrorItem item = new ErrorItem(ErrorItem.ERROR_LEVEL_ERROR, 0, e.getMessage(), "", e.getMessage(), e.getMessage());
				RTErrorItem error = new RTErrorItem(item, new ErrorEventKey(eventID, form), form);
				error.setErLineNumber(e.getLineNumber());
				form.getErrorQueue().setErrorOnControl(error);
			}
		}
		finally
		{
			if (debug)
			{
				((OWVirtual) owClient).onEventEnded((IDebuggable) form);
			}
		}
		return true;
	}

	// initialization

	/**
	 * Initializes the controls, loads the form data structure into them and fires the dialog
	 * initialized event. The form stays marked as initializing: the form type's engine clears
	 * the mark when its own initialization (fetch, clear) is done.
	 */
	public void initializeForm(IForm form, FormModel model)
	{
		model.setInitializingForm(true);
		initializeAllControls(form, model);
		// The values passed in go into the controls only after every control has been initialized.
		if (model.getFormDataStructure() != null)
		{
			model.getFormDataStructure().loadFormFromDS(form, model);
		}
		addAutomaticMOExit(form, model);
		// This fires last, so the dialog initialized rules see the controls already filled from
		// the data structure and the media object registered.
		doEvent(form, model, Constants.LONG_ZERO, EVENT_DIALOG_INITIALIZED, -2);
	}

	public void initializeAllControls(IForm form, FormModel model)
	{
		initializeFormControls(form, model);
	}

	/**
	 * Applies the user's security to every control (subforms get it to apply to their own) and
	 * starts each control's runtime.
	 */
	protected void initializeFormControls(IForm form, FormModel model)
	{
		for (Iterator i = model.getControls().iterator(); i.hasNext();)
		{
			Object control = i.next();
			// Subforms are not secured here; they get the security to apply themselves.
			// initRunTime still runs on every control, after its security.
			if (control instanceof ISubForm)
			{
				((ISubForm) control).setUserRTSecurity(model.getUserRTSecurity());
			}
			else
			{
				// Every control that is not a subform must be an IControl.
				SecurityEngine.applySecurity(model.getUserRTSecurity(), form, (IControl) control);
			}
			((IControl) control).initRunTime();
		}
	}

	/**
	 * Lets the controls registered for it initialize after the post dialog event.
	 */
	public void initializeControlsAfterPostDialog(FormModel model)
	{
		Collection controls = model.getAllControltoInitializeAfterPostDialog(); // null when none registered
		for (Iterator i = (controls == null) ? Collections.EMPTY_LIST.iterator() : controls.iterator(); i.hasNext();)
		{
			((IControlsInitializedAfterPD) i.next()).initializeControlsAfterPostDialog();
		}
	}

	public void initializeOpenModelessForm(IForm form, FormModel model)
	{
	}

	/**
	 * Adds the media object exit of the form: the default media object of the form is
	 * registered so that it is saved and cancelled with the form.
	 */
	protected void addAutomaticMOExit(IForm form, FormModel model)
	{
		IMediaObject mo = form.getDefaultMO();
		// The media object is registered only once, because processAutomaticMOExitWithAction makes
		// the same check.
		if (mo instanceof IControl && !model.getFormMOs().contains(mo))
		{
			model.addMO((IControl) mo);
		}
	}

	/**
	 * Favorites (form and row exits) are collected in the model's favorites model.
	 */
	public void loadFavoritesData(IForm form, FormModel model)
	{
		// An existing favorites model is kept, so a second call loses nothing already collected.
		if (model.getFavoritesModel() == null)
		{
			model.setFavoritesModel(new FavoritesModel());
		}
	}

	/**
	 * Starts the form without a pending prevent-find warning.
	 */
	public void loadPreventOpenFind(IForm form, FormModel model)
	{
		if (form instanceof VTForm)
		{
			((VTForm) form).setProcessWarn(false);
		}
	}

	/**
	 * A find without any filter value ("open find") is prevented on forms that ask for it: with
	 * a hard error always, with a soft error until the user presses find again. Returns true when
	 * the find must not run.
	 */
	protected boolean preventOpenFind(IForm form, FormModel model, Object control)
	{
		if (!model.isPreventFind())
		{
			return false;
		}
		StringBuffer operation = new StringBuffer();
		for (Iterator i = model.getControls().iterator(); i.hasNext();)
		{
			IControl ctrl = (IControl) i.next();
			// One filter with a value is enough to allow the find. The operation text is not used
			// here.
			if (ctrl.isDBFilter() && ctrl.getFilterForQuery(operation) != null)
			{
				return false;
			}
		}
		boolean soft = !model.isHardError();
		// With a soft error, the second press, after the warning set the flag, is let through.
		// loadPreventOpenFind clears the flag.
		if (soft && form instanceof VTForm && ((VTForm) form).isProcessWarn())
		{
			return false;
		}
		String message = soft ? model.getSoftErrorMessage() : model.getHardErrorMessage();
		ErrorItem item = new ErrorItem(soft ? ErrorItem.ERROR_LEVEL_WARNING : ErrorItem.ERROR_LEVEL_ERROR, 0, message, "",
				message, message);
		// The error goes on the control that started the find.
		Object errorControl = form.getControl(control);
		form.getErrorQueue().setErrorOnControl(new RTErrorItem(item, new ErrorEventKey(0, errorControl), errorControl));
		// A hard error never sets the flag, so it blocks every press.
		if (soft && form instanceof VTForm)
		{
			((VTForm) form).setProcessWarn(true);
		}
		return true;
	}

	// controls

	public IControl getDefaultFocusedControl(IForm form, FormModel model)
	{
		for (Iterator i = model.getControls().iterator(); i.hasNext();)
		{
			IControl control = (IControl) i.next();
			// Returns the first control in model order that is visible, enabled and not a subform;
			// null when there is none.
			if (control.isVisible() && control.isEnabled() && !(control instanceof ISubForm))
			{
				return control;
			}
		}
		return null;
	}

	/**
	 * Validates each text field not yet validated, as leaving it would (without visual assist).
	 */
	public void validateAllFormControls(FormModel model)
	{
		for (Iterator i = model.getControls().iterator(); i.hasNext();)
		{
			Object control = i.next();
			if (control instanceof ITextField && !((ITextField) control).isValidated())
			{
				((ITextField) control).onExit(true);
			}
		}
	}

	public void clearAllControls(FormModel model)
	{
		for (Iterator i = model.getControls().iterator(); i.hasNext();)
		{
			((IControl) i.next()).clearControl();
		}
	}

	/**
	 * Clears the controls, the business view and the grid; the clear event rules run after.
	 */
	public void clearForm(IForm form, FormModel model)
	{
		// The clearing flag is on only while the controls, view and grid clear. processClear runs
		// the button events around it.
		model.setClearingForm(true);
		clearAllControls(model);
		if (model.getBusinessView() != null)
		{
			model.getBusinessView().clearValues();
		}
		if (form.getFormGrid() != null)
		{
			form.getFormGrid().clear();
		}
		model.setClearingForm(false);
	}

	/**
	 * Shows the business view's values on the form controls linked to its columns.
	 */
	protected void copyDataToControl(FormModel model)
	{
		BusinessView view = model.getBusinessView();
		if (view == null)
		{
			return;
		}
		HashMap values = view.getValues();
		for (Iterator i = values.keySet().iterator(); i.hasNext();)
		{
			Object dbRef = i.next();
			BCItem bcItem = view.getBCItem(dbRef);
			IControl control = bcItem == null ? null : bcItem.getFCControl();
			// Filter controls keep their values, and DBRefs without a linked control are skipped.
			if (control != null && !control.isDBFilter())
			{
				control.setValue(values.get(dbRef));
			}
		}
	}

	public void disableControlsUntilClose(FormModel model)
	{
		for (Iterator i = model.getControls().iterator(); i.hasNext();)
		{
			((IControl) i.next()).setEnabled(false);
		}
	}

	public void namespaceEncode(IForm form, FormModel model, String namespace, short tabIndexOffset)
	{
		for (Iterator i = model.getControls().iterator(); i.hasNext();)
		{
			Object control = i.next();
			if (control instanceof VTComponent)
			{
				((VTComponent) control).namespaceEncode(namespace, tabIndexOffset);
			}
		}
	}

	/**
	 * Gives a modeless form (and its subforms) the ID under which it is shared.
	 */
	public void transformID(IForm form, FormModel model, String modelessID, boolean sharedObject)
	{
		if (sharedObject)
		{
			// Only a shared form takes the ID as its instance. The namespace is always encoded,
			// with no tab index offset.
			model.setInstance(modelessID);
		}
		namespaceEncode(form, model, modelessID, (short) 0);
	}

	// standard buttons

	public void processOK(IForm form, FormModel model, Object targetControl, int row)
	{
		doEvent(form, model, targetControl, EVENT_BUTTON_CLICKED, row);
		doEvent(form, model, targetControl, EVENT_POST_BUTTON_CLICKED, row);
		// The form closes even when the button rules failed, since doEvent logs and swallows
		// ERException.
		closingForm(form, model);
	}

	public void processCancel(IForm form, FormModel model, Object targetControl, int row, boolean cancelByUser)
	{
		doEvent(form, model, targetControl, EVENT_BUTTON_CLICKED, row);
		doEvent(form, model, targetControl, EVENT_POST_BUTTON_CLICKED, row);
		// Set after the button rules and before closing, so closingForm sees a cancel.
		model.setClosingByCancel(true);
		closingForm(form, model);
	}

	public void processDelete(IForm form, FormModel model, Object targetControl, int row)
	{
		processButton(form, model, targetControl, row);
	}

	public void processFind(IForm form, FormModel model, Object targetControl, int row)
	{
		// A prevented find runs no button event.
		if (preventOpenFind(form, model, targetControl))
		{
			return;
		}
		processButton(form, model, targetControl, row);
	}

	public void processAdd(IForm form, FormModel model, Object targetControl, int row)
	{
		processButton(form, model, targetControl, row);
	}

	public void processCopy(IForm form, FormModel model, Object targetControl, int row)
	{
		processButton(form, model, targetControl, row);
	}

	public void processSave(IForm form, FormModel model, Object targetControl, int row)
	{
		processButton(form, model, targetControl, row);
	}

	public void processClear(IForm form, FormModel model, Object targetControl, int row)
	{
		doEvent(form, model, targetControl, EVENT_BUTTON_CLICKED, row);
		// Placed between the events so the post button clicked rules see the cleared form.
		clearForm(form, model);
		doEvent(form, model, targetControl, EVENT_POST_BUTTON_CLICKED, row);
	}

	public void processNext(IForm form, FormModel model)
	{
	}

	public void processPrevious(IForm form, FormModel model)
	{
	}

	/**
	 * A button with no form-level action: its event rules run before and after.
	 */
	private void processButton(IForm form, FormModel model, Object targetControl, int row)
	{
		doEvent(form, model, targetControl, EVENT_BUTTON_CLICKED, row);
		doEvent(form, model, targetControl, EVENT_POST_BUTTON_CLICKED, row);
	}

	/**
	 * Opens the media object attached to the control (or the form's default one).
	 */
	public void processAutomaticMOExit(IForm form, FormModel model, Object controlID, int eventType, boolean isNew)
	{
		processAutomaticMOExitWithAction(form, model, controlID, eventType, isNew, ' ');
	}

	public void processAutomaticMOExitWithAction(IForm form, FormModel model, Object controlID, int eventType, boolean isNew,
			char action)
	{
		// The control's own media object is tried first, then the form's default. With neither, no
		// event runs.
		IMediaObject mo = controlID == null ? null : form.getMO(controlID);
		if (mo == null)
		{
			mo = form.getDefaultMO();
		}
		if (mo == null)
		{
			return;
		}
		// The event runs with row -1, before the object is registered.
		doEvent(form, model, controlID, eventType, -1);
		if (mo instanceof IControl && !model.getFormMOs().contains(mo))
		{
			model.addMO((IControl) mo);
		}
	}

	/**
	 * Closing: the form values go back to the data structure, the form's own transaction ends
	 * and the window closes.
	 */
	public void closingForm(IForm form, FormModel model)
	{
		if (model.getFormDataStructure() != null)
		{
			// Values go back to the data structure on cancel too, before the transaction is
			// released and the window closes.
			model.getFormDataStructure().loadDSFromForm(form, model);
		}
		model.releaseAutoTrxn();
		form.closeWindow();
	}

	// fetching

	/**
	 * Fetches the form's data when it opens; forms that show data override it.
	 */
	protected void fetchData(IForm form, FormModel model)
	{
	}

	/**
	 * The key values of the form's business view, by DBRef.
	 */
	protected HashMap getKeyValueHash(FormModel model)
	{
		// The business view must be set before this is called.
		return model.getBusinessView().getKeyValueHash();
	}

	/**
	 * Copies the business view values to the grid columns of the same DBRef.
	 */
	protected void copyBCToGC(FormModel model, IFormGrid grid)
	{
		model.getBusinessView().copyToGCs(grid);
	}

	public void fetchDetailData(IForm form, FormModel model)
	{
	}

	public void fetchDetailData(IForm form, FormModel model, DBRef key, char relation)
	{
	}

	public void nextPage(IForm form, FormModel model, boolean forward)
	{
	}

	public void buildFormWhereClause(IForm form, FormModel model)
	{
		addFilterFieldsToWhereClause(form, model);
	}

	/**
	 * Adds each filter field that has a value to the where clause of the form's business view.
	 */
	public void addFilterFieldsToWhereClause(IForm form, FormModel model)
	{
		addFilterFieldsToWhereClause(form, model, null);
	}

	/**
	 * As above; the DBRefs of the filter fields added are collected in filterFields when given.
	 */
	public void addFilterFieldsToWhereClause(IForm form, FormModel model, Set filterFields)
	{
		IBusinessView view = model.getBusinessView();
		StringBuffer operation = new StringBuffer();
		for (Iterator i = model.getControls().iterator(); i.hasNext();)
		{
			IControl ctrl = (IControl) i.next();
			if (!ctrl.isDBFilter())
			{
				continue;
			}
			// Cleared for each control, since getFilterForQuery appends the operator.
			operation.setLength(0);
			Object value = ctrl.getFilterForQuery(operation);
			// No value, or a '\0' character for a character item, adds no clause.
			if (value == null || (ctrl.getDDInfo() != null && ctrl.getDDInfo().getType() == DataTypes.EVDT_CHAR && value.equals(new Character('\0'))))
			{
				continue;
			}
			// With a grid, the filter's DBRef is turned into the grid's. A null result or no
			// business view adds nothing and collects nothing.
			DBRef dbRef = form.getFormGrid() != null ? form.getFormGrid().convertFCFilterDBRefToGridDBRef(ctrl.getDBRef()) : ctrl.getDBRef();
			if (dbRef != null && view != null)
			{
				view.addWhereClause(dbRef, value, operation.toString());
				if (filterFields != null)
				{
					filterFields.add(dbRef);
				}
			}
		}
	}

	/**
	 * A date-only query on a date-time column: the day of jdec in the user's time zone, from its
	 * first to its last millisecond ("=" on the day) or from/to that day for the other operators.
	 */
	public static void addDateOnlyQueryToWhereClause(TimeZone timeZone, DBRef dbRef, JDECalendar jdec, String operator,
			IBusinessView view)
	{
		// For example, jdec at 14:30 gives start 00:00:00.000 and end 23:59:59.999 of the same
		// day, both in timeZone.
		Calendar start = Calendar.getInstance(timeZone);
		start.setTime(jdec.getTime());
		start.set(Calendar.HOUR_OF_DAY, 0);
		start.set(Calendar.MINUTE, 0);
		start.set(Calendar.SECOND, 0);
		start.set(Calendar.MILLISECOND, 0);
		Calendar end = (Calendar) start.clone();
		// Adding a calendar day rather than 24 hours keeps end on the same day when the day has 23
		// or 25 hours.
		end.add(Calendar.DAY_OF_MONTH, 1);
		end.add(Calendar.MILLISECOND, -1);
		// A null operator means "=".
		String op = operator == null ? "=" : operator.trim();
		if ("=".equals(op))
		{
			view.addWhereClause(dbRef, toJDECalendar(start), ">=");
			view.addWhereClause(dbRef, toJDECalendar(end), "<=");
		}
		else if ("!=".equals(op) || "<>".equals(op))
		{
			// Not equal means before the first or after the last millisecond, with both conditions
			// given in one call.
			view.addWhereClause(new Object[][] { { dbRef, toJDECalendar(start), "<" },
					{ dbRef, toJDECalendar(end), ">" } });
		}
		else if (">".equals(op) || "<=".equals(op))
		{
			view.addWhereClause(dbRef, toJDECalendar(end), op);
		}
		else
		{
			view.addWhereClause(dbRef, toJDECalendar(start), op);
		}
	}

	private static JDECalendar toJDECalendar(Calendar calendar)
	{
		JDECalendar jdeCalendar = new JDECalendar();
		jdeCalendar.setTimeInMillis(calendar.getTimeInMillis());
		return jdeCalendar;
	}

	/**
	 * The filter fields of the form: its controls that filter the database query.
	 */
	public Collection getFilterFields(IForm form, FormModel model)
	{
		ArrayList filters = new ArrayList();
		for (Iterator i = model.getControls().iterator(); i.hasNext();)
		{
			IControl ctrl = (IControl) i.next();
			if (ctrl.isDBFilter())
			{
				filters.add(ctrl);
			}
		}
		return filters;
	}

	/**
	 * Clears the filter fields a saved query filled in.
	 */
	public void clearSQFilters(IForm form, FormModel model)
	{
		for (Iterator i = getFilterFields(form, model).iterator(); i.hasNext();)
		{
			((IControl) i.next()).clearControl();
		}
	}

	public boolean validateBeforeExecuteAdvanceQuery(IForm form, FormModel model)
	{
		// Any error on the form stops the advanced query.
		return form.getErrorCount() == 0;
	}

	/**
	 * Shows the rows of the result set in the form's grid as fetched rows, through the business
	 * view's columns.
	 */
	public void populateGridFromResultSet(IForm form, FormModel model, JASResultSet resultSet, IBusinessView view)
	{
		IFormGrid grid = form.getFormGrid();
		if (grid == null || resultSet == null || !(view instanceof BusinessView))
		{
			return;
		}
		BusinessView businessView = (BusinessView) view;
		// For each row, the row goes into the business columns and the grid columns are cleared so
		// no value of the previous row stays. The row is then added with its keys.
		for (int row = 0; row < resultSet.getRows(); row++)
		{
			businessView.copyResultSetRowToBCs(resultSet, row);
			grid.clearGCs();
			businessView.copyToGCs(grid);
			grid.addDataFromGC((byte) 2, businessView.getKeyValueHash());
		}
	}

	public void updateFormFromChangedObject(IForm form, FormModel model, HashMap changes, IForm childForm)
	{
	}

	// transactions

	/**
	 * A form that is a transaction boundary starts its manual transaction; its commit statement
	 * commits it when the form saves.
	 */
	public void initializeTrxn(IForm form, FormModel model)
	{
		if (!model.isTransactionBoundary())
		{
			return;
		}
		try
		{
			// On failure there is only a warning: no manual transaction is set, so
			// commitManualTrxn later does nothing.
			Transaction trxn = new Transaction(model.getAppObjKey().getAppID(), true, model.getNetManager());
			model.setManualTrxn(trxn);
			model.setCommitStatement(new CommitStatement(trxn, true, model.getOwClient()));
		}
		catch (JASTransactionException e)
		{
			sE1Logger.warn(JdeLogComponent.RUNTIME, "FormEngine.initializeTrxn(): Creation of manual transaction failed | Form Name : "
					+ model.getAppObjKey().getAppFormOID(), null, null, e);
		}
	}

	/**
	 * Commits the manual transaction: through the asynchronous queue when asynchronous business
	 * functions are on (after the business functions queued before), else at once. saveBehavior
	 * is the save behavior of the form when it saved.
	 */
	public void commitManualTrxn(IForm form, FormModel model, int saveBehavior)
	{
		Transaction trxn = model.getManualTrxn();
		if (trxn == null)
		{
			return;
		}
		OWClient owClient = model.getOwClient();
		CommitStatement commit = model.getCommitStatement();
		if (commit == null)
		{
			// Without a commit statement, one is made for the transaction.
			commit = new CommitStatement(trxn, true, owClient);
		}
		commit.setCommitStatus(true);
		if (owClient.isAsynchBSFNEnabled())
		{
			commit.addToAsyncQueue(owClient);
		}
		else
		{
			commit.executeAsync();
		}
		if (sE1Logger.isDebug())
		{
			sE1Logger.debug(JdeLogComponent.RUNTIME, "FormEngine.commitManualTrxn(): save behavior " + saveBehavior + " | Form Name : "
					+ model.getAppObjKey().getAppFormOID(), null, null, null);
		}
		// Cleared once handed over, so a second call does nothing until initializeTrxn starts a
		// new one.
		model.setManualTrxn(null);
		model.setCommitStatement(null);
	}

	/**
	 * Gives the asynchronous form state a copy of the application stack for recovery. A form
	 * that closes (keepForm false) is left off the copy.
	 */
	protected void saveCurrentApplicationStack(IForm form, AsyncFormState state, boolean keepForm)
	{
		if (!(form.getOwClient() instanceof OWVirtual))
		{
			return;
		}
		OWVirtual owVirtual = (OWVirtual) form.getOwClient();
		// A recovery setting of 0 copies nothing.
		if (owVirtual.getAppRecoverySetting() == 0)
		{
			return;
		}
		Stack stack = owVirtual.copyApplicationStack();
		// The form is left off only when it is on top of the copy; otherwise the copy is kept
		// whole.
		if (!keepForm && stack != null && !stack.isEmpty() && stack.peek() == form)
		{
			stack.pop();
		}
		state.setCopiedApplicationStack(stack);
	}

	/**
	 * Ends the OK button's performance monitor transaction.
	 */
	protected void stopPerfMonOKTrans(IForm form)
	{
		// There is nothing to stop when the agent is not active.
		if (form.getOwClient().getPerfMonAgent().isActive())
		{
			form.getOwClient().getPerfMonAgent().stopTransaction(PERFMON_OK_TRANSACTION, null, null, null);
		}
	}
}
