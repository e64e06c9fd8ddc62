package com.brivoza.runtime.engine.form;

import com.brivoza.runtime.interfac.IControl;
import com.brivoza.runtime.interfac.IControlsInitializedAfterPD;
import com.brivoza.runtime.interfac.IErrorQueue;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.interfac.ISubForm;
import com.brivoza.runtime.model.ErrorSummary;
import com.brivoza.runtime.model.form.FormModel;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

public class PowerFormEngine
{
    /**
      * gets the business view names of all subforms, recursively
      */
	public static void getPowerFormBSVWs(Iterator i, Vector formBSVWs)
	{
		// Depth-first walk that appends to formBSVWs. Names are added untrimmed, duplicates are
		// kept, and null or blank names are skipped. Every element must be an IControl.
		while(i.hasNext())
		{
			IControl control = (IControl)i.next();
			if (control instanceof ISubForm)
			{
				// get the list of business views for this subform control
				if ( (((ISubForm)control).getBsvwName() != null) && 
					 (((ISubForm)control).getBsvwName().trim().length()!=0) )
				{
					formBSVWs.add(((ISubForm)control).getBsvwName());
				}
														   
				// Only non-leaf subforms are descended into.
				if (!((ISubForm)control).isLeaf())
				{
					getPowerFormBSVWs (
								((ISubForm)control).getSubFormControls(),
							   formBSVWs);
				}
			}
		}
	}
	
    public static void initializeControlsAfterPostDialog(FormModel model)
    {
			/* Call the PostDialog Init for all controls that implement IControlsInitializedAfterPD */
			Collection controltList = model.getAllControltoInitializeAfterPostDialog();
			// Registered controls are initialized first, then the model's top-level subforms. Each
			// registered entry must implement IControlsInitializedAfterPD.
			if (controltList != null)
			{
				for (Iterator iter = controltList.iterator(); iter.hasNext();)
				{
					IControlsInitializedAfterPD  control = (IControlsInitializedAfterPD)iter.next();
					control.initializeControlsAfterPostDialog();
				}
			}
	
			/* forward the PostDialog initialization to all the subforms within a Form */
			Collection controls = model.getControls();
			if (controls != null)
			{
				for (Iterator iter = controls.iterator(); iter.hasNext();)
				{
					IControl thisControl = (IControl) iter.next();
					if(thisControl instanceof ISubForm )
					{
						((ISubForm)thisControl).initializeControlsAfterPostDialog( );
					}
				}
			}
    }
    
	/**
	 * Builds the ErrorSummary report for the form and its subforms.
	 * @param queue input errors
	 * @param controls collection of controls
	 * @return ErrorSummary object loaded with messages, if any
	 */
	public static ErrorSummary getErrorSummary(IErrorQueue queue, Collection controls)
	{
	  ErrorSummary errorSummary = new ErrorSummary(queue);
	  
	  // With null controls the summary holds only the queue passed in.
	  if (controls != null)
	  {
		  Iterator controlIterator = controls.iterator();
		  while (controlIterator.hasNext())
		  {
			  Object thisControl = controlIterator.next();
			  
			  if (thisControl instanceof IForm)
			  {
				  IForm subForm = (IForm)thisControl;
				  // Subforms with no errors and no warnings add no section.
				  if (subForm.getErrorCount() > 0 || subForm.getWarningCount() > 0)
				  {
					  String title = subForm.getTitle();
					  String formID = subForm.getAppObjKey().getFormID();
					  // For example, the title "Detail" and form ID "W01" give "Detail (W01)".
					  String titlePlusFormID = title + " (" + formID + ")";
					  errorSummary.addSubFormErrors(titlePlusFormID, subForm.getErrorQueue());
				  }
			  }
		  }
	  }
	  
	  return errorSummary;
	}
}
