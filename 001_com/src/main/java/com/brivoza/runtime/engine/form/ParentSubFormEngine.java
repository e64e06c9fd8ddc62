package com.brivoza.runtime.engine.form;

import com.brivoza.base.util.Constants;
import com.brivoza.runtime.interfac.IControl;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.interfac.ISubForm;
import com.brivoza.runtime.model.form.FormModel;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

/**
 * ParentSubFormEngine is used to store form engine logic that is common to all
 * Parent Subform forms.
 */
public class ParentSubFormEngine {
   
	/**
	 * Hides every resolved child control and returns true if at least one was hidden, false when
	 * the parameter resolves to nothing.
	 */
	public static boolean sysHideSubform(Long fqId, IForm form, FormModel model)
	{
		boolean processed = false;
		// The helper never returns null, but its entries can be null, so each element is checked.
		Vector hideControlVector = getChildFormsFromParameter(fqId, form, model);
		if (hideControlVector != null)
		{
			for (int p = 0; p < hideControlVector.size(); p++)
			{
				IControl ctl = (IControl)hideControlVector.get(p);
				if (ctl != null)
				{
					ctl.setVisible(false);
					processed = true;
				}
			}
		}
		return processed;
	}

	/**
	 * Mirror of sysHideSubform that makes the resolved child controls visible.
	 */
	public static boolean sysShowSubform(Long fqId, IForm form, FormModel model)
	{
		boolean processed = false;
		Vector showControlVector = getChildFormsFromParameter(fqId, form, model);
		if (showControlVector != null)
		{
			for (int p = 0; p < showControlVector.size(); p++)
			{
				IControl ctl = (IControl)showControlVector.get(p);
				if (ctl != null)
				{
					ctl.setVisible(true);
					processed = true;
				}
			}
		}
		return processed;
	}

	public static boolean sysEnableSubform(Long fqId, IForm form, FormModel model)
	{
		boolean processed = false;
		Vector enableControlVector = getChildFormsFromParameter(fqId, form, model);
		if (enableControlVector != null)
		{
			for (int p = 0; p < enableControlVector.size(); p++)
			{
				IControl ctl = (IControl)enableControlVector.get(p);
				if (ctl != null)
				{
					ctl.setEnabled(true);
					processed = true;
				}
			}
		}
		return processed;
	}

	public static boolean sysDisableSubform(Long fqId, IForm form, FormModel model)
	{
		boolean processed = false;
		Vector disableControlVector = getChildFormsFromParameter(fqId, form, model);
		if (disableControlVector != null)
		{
			for (int p = 0; p < disableControlVector.size(); p++)
			{
				IControl ctl = (IControl)disableControlVector.get(p);
				if (ctl != null)
				{
					ctl.setEnabled(false);
					processed = true;
				}
			}
		}
		return processed;
	}

	/**
	 * Only subforms that are currently collapsed are changed and counted, so the result is false
	 * when all were already expanded.
	 */
	public static boolean sysExpandSubform(Long fqId, IForm form, FormModel model)
	{
		boolean processed = false;
		Vector expandSubformVector = getChildFormsFromParameter(fqId, form, model);

		if (expandSubformVector != null)
		{
			for (int p = 0; p < expandSubformVector.size(); p++)
			{
				ISubForm subForm = (ISubForm)expandSubformVector.get(p);
				if (subForm != null && subForm.isCollapsed())
				{
					// Called Expand API on a child subform
					subForm.setIsCollapsed(false, true);
					processed = true;
				}
			}
		}

		return processed;
	}

	/**
	 * Only subforms that are currently expanded are changed and counted.
	 */
	public static boolean sysCollapseSubform(Long fqId, IForm form, FormModel model)
	{
		boolean processed = false;
		Vector collapseControlVector = getChildFormsFromParameter(fqId, form, model);
		
		if (collapseControlVector != null)
		{
			for (int p = 0; p < collapseControlVector.size(); p++)
			{
				ISubForm subForm = (ISubForm)collapseControlVector.get(p);
				if (subForm != null && !subForm.isCollapsed())
				{ 
					// Called Collapse API on a child subform
					subForm.setIsCollapsed(true, true);
					processed = true;
				}
			}
		}
		return processed;
	}

	/**
	 * arg[0] is an accumulator and is never reset here, so the caller must zero it. For example,
	 * subforms with 3 and 2 warnings turn 0 into 5. arg needs at least one element.
	 */
	public static boolean sysGetSubformWarningCount(Long fqId, int[] arg, IForm form, FormModel model)
	{
		boolean processed = false;
		Vector warningVector = getChildFormsFromParameter(fqId, form, model);

		if (warningVector != null)
		{
			for (int p = 0; p < warningVector.size(); p++)
			{
				ISubForm subForm = (ISubForm)warningVector.get(p);
				if (subForm != null)
				{
					arg[0] += subForm.getWarningCount();
					processed = true;
				}
			}
		}
		return processed;
	}

	/**
	 * Adds error counts into arg[0] the same way sysGetSubformWarningCount adds warnings.
	 */
	public static boolean sysGetSubformErrorCount(Long fqId, int[] arg, IForm form, FormModel model)
	{
		boolean processed = false;
		Vector errorVector = getChildFormsFromParameter(fqId, form, model);

		if (errorVector != null)
		{
			for (int p = 0; p < errorVector.size(); p++)
			{
				ISubForm subForm = (ISubForm)errorVector.get(p);
				if (subForm != null)
				{
					arg[0] += subForm.getErrorCount();
					processed = true;
				}
			}
		}
		return processed;
	}

	/**
	 * Translates the status constant and sets it as the wizard page status of each child subform.
	 */    
	public static boolean sysSetWizardPageStatus(Long fqId, int arg, IForm form, FormModel model)
	{
		// 10073 becomes 1 and 10074 becomes 2. Any other value is passed to the subforms
		// unchanged.
		int translatedConstant = arg;
		if (arg == 10073)
		{
			translatedConstant = 1;
		}
		else if (arg == 10074)
		{
			translatedConstant = 2;
		}

		Vector wizardVector = getChildFormsFromParameter(fqId, form, model);
		if (wizardVector != null)
		{
			for (int p = 0; p < wizardVector.size(); p++)
			{
				ISubForm subForm = (ISubForm)wizardVector.get(p);
				if (subForm != null)
				{
					subForm.setWizardPageStatus(translatedConstant);
				}
			}
		}
		// Returns true even when no subform was resolved.
		return true;
	}


	public static boolean sysSuppressWizardProcessing(Long fqid, boolean selected, IForm form, FormModel model)
	{
		Vector suppressWizardVector = getChildFormsFromParameter(fqid, form, model);
		if (suppressWizardVector != null)
		{
			for (int p = 0; p < suppressWizardVector.size(); p++)
			{
				ISubForm subForm = (ISubForm)suppressWizardVector.get(p);
				if (subForm != null)
				{
					subForm.setSuppressWizardProcessing(selected);
				}
			}
		}
		// Returns true even when no subform was resolved.
		return true;
	}
	/*
	 * Fires the functional interface event on each child subform.
	 */
	public static boolean sysCallFunctionalInterface(Long fqId, Object arg, IForm form, FormModel model)
	{
		boolean processed = false;
		Vector callFIVector = getChildFormsFromParameter(fqId, form, model);

		if (callFIVector != null)
		{
			for (int p = 0; p < callFIVector.size(); p++)
			{
				ISubForm subForm = (ISubForm)callFIVector.get(p);
				if (subForm != null)
				{
					subForm.doEvent(arg, 1607, -1);
					processed = true;
				}
			}
		}

		return processed;
	}


	/* 
	 * Helper method used for ALL OPERATIONS THAT USE SUBFORM FQIDS SPECIFYING ALL/CURR SUBFORMS  
	 */
	private static Vector getChildFormsFromParameter(Long fqId, IForm form, FormModel model) {
		// Always a new, non-null vector. fqId must be non-null, because equals is called on it.
		Vector childFormVector = new Vector();
		
		if (fqId.equals(Constants.ALL_SUBFORMS_SYSFM_CONSTANT)) {
			// Only the model's direct controls that implement ISubForm are collected.
			Collection controls = model.getControls();
			ISubForm subForm = null;
			for (Iterator k = controls.iterator(); k.hasNext();)
			{
				Object control = k.next();
				if (control instanceof ISubForm)
				{
					childFormVector.add((ISubForm)control);
				}
			}
		} 
		else if (fqId.equals(Constants.CURRENT_SUBFORM_SYSFM_CONSTANT)) {
			// The form itself is added, so callers cast it to IControl or ISubForm and it must
			// implement the one they use.
			childFormVector.add(form);
		}
		else {
			// Whatever getSubForm returns is added, including null, so callers skip null entries.
			childFormVector.add(form.getSubForm(fqId));
		}
		return childFormVector;
	}
	
	/** 	 
	 * Notify a ChildMapping link inside a ParentChild subform or all 
	 * the links inside all ParentChild subforms on the form of a 
	 * change in any of the concerned fields.
	 * 
	 * For non-grid links, the row is the current row (-1).
	 * For grid links, the selected rows (-2) are used.
	 */
	public static boolean sysNotifyChild(Long fqId, IForm form, FormModel model, int row) {
		
		boolean processed = false;
		Vector childFormVector = getChildFormsFromParameter(fqId, form, model);

		if (childFormVector != null)
		{
			// The row is set on the form only while child events run and is reset to -1
			// afterwards, so later events do not see it.
			form.setERRowForChildMappingLink(row);
			for (int p = 0; p < childFormVector.size(); p++)
			{
				ISubForm subForm = (ISubForm)childFormVector.get(p);
				if (subForm != null)
				{
					// perform notification of processable rows inside this
					// subform...fire event to subform

					int formRow = -1;
					// These two checks are exhaustive: a subform with a grid uses -2 and one
					// without uses -1.
					if (subForm.getFormGrid() == null)
					{
						// current row
						formRow = -1;
					}
					if (subForm.getFormGrid() != null)
					{
						// selected rows
						formRow = -2;
					}
					subForm.doEvent(Constants.LONG_ZERO, 1597, formRow);
					processed = true;
				}
			}
			form.setERRowForChildMappingLink(-1);
		}
		return processed;
	}


	/** 
	 * This method will fire 'Event Rules' on the parent-child links of the child subforms whose FQID is passed in 
	 * Not intended for Processing or Inquiry subforms.
	 */
	public static boolean sysTriggerDefaultChildAction(Long fqId, int row, int grid, IForm form, FormModel model) {

		boolean processed = false;
		Vector childFormVector = getChildFormsFromParameter(fqId, form, model);

		if (childFormVector != null)
		{
			// The grid argument goes to the form as the ER row, while row is passed on to
			// sysProcessDefaultAction.
			form.setERRowForChildMappingLink(grid);
			for (int p = 0; p < childFormVector.size(); p++)
			{
				ISubForm subForm = (ISubForm)childFormVector.get(p);
				if (subForm != null)
				{
					// perform notification of processable rows inside this
					// subform...fire event to subform

					int formRow = -1;
					if (subForm.getFormGrid() == null)
					{
						// current row
						formRow = -1;
					}
					if (subForm.getFormGrid() != null)
					{
						// selected rows
						formRow = -2;
					}

					subForm.sysProcessDefaultAction(row, formRow);
					processed = true;
				}
			}
			form.setERRowForChildMappingLink(-1);
		}
		return processed;
	}
}
