package com.brivoza.runtime.engine;

import com.brivoza.base.ErrorItem;
import com.brivoza.base.exception.RuntimeGridException;
import com.brivoza.base.util.HTMLEncoder;
import com.brivoza.base.util.HTMLFilter;
import com.brivoza.base.util.Statics;
import com.brivoza.runtime.base.ErrorEventKey;
import com.brivoza.runtime.base.RTErrorItem;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.interfac.IControl;
import com.brivoza.runtime.interfac.IErrorQueue;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.interfac.IGrid;
import com.brivoza.runtime.interfac.ITextSearch;
import com.brivoza.runtime.model.savedquery.SavedQueryExpression;
import com.brivoza.runtime.model.savedquery.SavedQueryModel;
import com.brivoza.runtime.vtcomponent.VTSavedQueryComboBox;
import com.brivoza.runtime.vtcomponent.form.VTForm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * This class contains the business logic for saved queries.
 */
public class SavedQueryEngine
{
    /**
     * This method creates a new model with all fields there in the form, and with their values set 
     * to the current values in the form (the models standard value).
     * @param form
     * @return
     */
    public static SavedQueryModel createSavedQuery(IForm form, Long seqNumber)
    {
        // The model is keyed by application, form, version and the given sequence number. Only
        // fields with a current filter value or QBE text are added.
        SavedQueryModel model = new SavedQueryModel( form.getAppObjKey().getAppID(),
                form.getAppObjKey().getFormID(),
                form.getAppObjKey().getVersion(),
                seqNumber);
        Collection filters = form.getFilterFields();
        // Text search controls are included even when getFilterForQuery returns null or they are
        // not allowed in saved queries, but never when hidden for security.
        for ( IControl control : (Collection<IControl>)filters )
        {
            // Display the text search object when the form has a text search object (even if
	        // there are no search words).
	        // TextSearch is a special case.  If text search is present then allow it to be added to
	        // the SQ.
            if ( (control.isAllowedInSavedQuery() && control.getFilterForQuery(new StringBuffer()) != null) || control instanceof ITextSearch )
                if ( !control.isHiddenForSecurity() )
                    model.addExpression(new SavedQueryExpression(form, control));
        }
        
        // The grid is optional; forms without one contribute only control expressions.
        if ( form.getFormGrid() != null )
        {
	        IGrid grid = form.getFormGrid().getGrid(); 
	        for ( int ind = 0; ind < grid.getModelColumnCount(); ind++ )
	        {
                // A column needs all three: allowed in saved queries, non-empty QBE text, and not
                // hidden for security.
                if ( grid.isAllowedInSavedQuery(ind) )
	                // Don't want to display the column if there is no QBE text in it.
	    	        if ( grid.getQBEDisplayValue(ind) != null && !"".equals(grid.getQBEDisplayValue(ind)))
	    		        if ( !grid.isHiddenForSecurity(ind) )
	    		        model.addExpression(new SavedQueryExpression(form, grid, ind));
	        }
        }

        return model;
    }
    /**
     * This function brings the Saved Query model up to synch with the current form.  Each field in the form is 
     * checked to see if one exist in the model.  If not then one is added.  This is done to ensure that all fields
     * are represented in the Saved Query, and that any new fields are also added.
     * @param form
     * @param model
     * @param onlyNecessary
     */
    public static void addEmptyExpressions(IForm form, SavedQueryModel model, boolean onlyNecessary)
    {
        // Matching is by ID object, with controlEquals for controls and columnEquals for columns,
        // so a field that already has an expression is not added again. Each lookup scans the
        // whole expression list.
        ArrayList expressions = model.getExpressions();
        SavedQueryExpression expression = null;
        boolean found = false;
        Collection filters = form.getFilterFields();
         for ( IControl control : (Collection<IControl>)filters )
        {
         	// Reset per control, otherwise a match for an earlier control would stop this one from
         	// being added.
         	found = false;
	        if ( control.isAllowedInSavedQuery() )
	        {
		        for ( int ind = 0; ind < expressions.size(); ind++ )
		        {
		            // This compare is between ID Objects, which almost certainly need further reworking at a later date (i.e.
		        	// ID Objects should implement a comparison method like equals).
		            if ( ((SavedQueryExpression) expressions.get(ind)).controlEquals(control.getIDObject() ) )
		            {
		                found = true;
		                break;
		            }
		        }
		        if ( !found )
		        {
		            // Fields hidden for security are never added, not even as empty expressions.
		            if ( !control.isHiddenForSecurity() )
		            {
		                // With onlyNecessary false the new expression takes the field's standard
		                // value; otherwise it keeps what the constructor set.
		                expression = new SavedQueryExpression(form, control);
		                // When we save a search we need to substitute the current values for the submitted view because
		                // these value are what a user would expect to see rather than the unprocessed form values.  So when
		                // adding is done to saving field by field we shouldn't call ths, but when doing it to a whole form we
		                // can.
		                if (!onlyNecessary)
		                    expression.setValue(form, null, "standardValue");
		                model.addExpression(expression);
		            }
		        }
	        }
	    }
         
        if ( form.getFormGrid() != null )
        {
	        IGrid grid = form.getFormGrid().getGrid(); 
	        for ( int ind = 0; ind < grid.getModelColumnCount(); ind++ )
	        {
                // Reset per column, for the same reason as for controls.
                found = false;
                if ( grid.isAllowedInSavedQuery(ind) )
	            {
	                for ( int indInner = 0; indInner < expressions.size(); indInner++ )
			        {
	                    if ( ((SavedQueryExpression) expressions.get(indInner)).columnEquals(grid.getIDObjectByColumnIndex(ind) ) )
			            {
			                found = true;
			                break;
			            }
			        }
		            if ( !found )
		            {
		                if ( !grid.isHiddenForSecurity(ind) )
		                {
		                    expression = new SavedQueryExpression( form, grid, ind );
			                // When we save a search we need to substitute the current values for the submitted view because
			                // these value are what a user would expect to see rather than the unprocessed form values.  So when
			                // adding is done to saving field by field we shouldn't call ths, but when doing it to a whole form we
			                // can.					                
		                    if ( !onlyNecessary )
		                        expression.setValue(form, null, "standardValue");
                       	    model.addExpression(expression);
		                }
		            }
	            }
	        }
        }
    }
    /**
     * Removes any expressions that do not have a value.
     * @param form
     * @param model
     */
    public static void removeEmptyExpressions(IForm form, SavedQueryModel model)
    {
        ArrayList expressions = model.getExpressions(); 
        // Removes in place from the list getExpressions returns. Stepping ind back after a removal
        // re-checks the element that shifted into that slot, so adjacent blanks are all removed.
        for ( int ind = 0; ind < expressions.size(); ind++ )
        {
            if ( Statics.isNullOrBlank(((SavedQueryExpression) expressions.get(ind)).getXmlValue()) )
            {
                expressions.remove(ind);
                ind--;
            }
        }
    }
    /**
     * This method takes in a form and returns an array list of strings for display in a label.  
     * These strings will have a friendly name of the expression, followed by its comparator, followed by
     * its value.  i.e. "LastName equal to Smith".  It will also substitute special values before 
     * creating this string.  Each string is built by getExpressionString.
     * @param form
     * @return
     */
    public static ArrayList getExpressionStrings(IForm form, SavedQueryModel model)
    {
	    ArrayList expressions = model.getExpressions();
	    
	    //At this point this could be just an empty SQ (perhaps the first one ever)
	    //in such a case we return an empty array
	    if(expressions.size() == 0)
	    {
	    	// Returns an empty list, never null, so callers can iterate without a check.
	    	return new ArrayList();
	    }

        ArrayList expressionStrings = new ArrayList(expressions.size());
        for ( int ind = 0; ind < expressions.size(); ind++ )
            expressionStrings.add(getExpressionString(form, (SavedQueryExpression) expressions.get(ind)));
        return expressionStrings;
    }
    /*
     * This method returns what is essentially the left operand of any SQ expression.  i.e. "LastName" in "LastName equal to Smith".
     * @param form
     * @param idObject
     * @return
     */
    public static String getLeftOperandString(IForm form, String aType, Object idObject)
    {
        //idObject is used to represent the object whether its an IColumn or an IControl.
        // Create a friendly expression that represents this expression.  This is simply the friendly
        // name followed by a substituted value for the special values.
        ResourceBundle bundle = form.getOwClient().getBundle();
        // Types CONTROL and TEXTSEARCH look up a control, and any other type is treated as a grid
        // column. A missing control or column, or one hidden for security, gets a bundle text
        // instead of its name.
        String friendlyName = "";
        if ( SavedQueryExpression.CONTROL.equals( aType ) )
	    {
	        IControl control = form.getControl( idObject );
	        if ( control != null )
	        {
	            if ( !control.isHiddenForSecurity() )
	                friendlyName = control.getTitle();
	            else
	                friendlyName = Util.getBundleString(bundle, "JH_SECURED", "--Hidden due to Security--");
	        }
	        else
	            friendlyName = Util.getBundleString(bundle, "JH_MISCONTROL", "Missing Control");
	    }
        else if (SavedQueryExpression.TEXTSEARCH.equals(aType))
        {
            IControl control = form.getControl(idObject);
            if ( control != null )
            {
                if ( !control.isHiddenForSecurity())
                    friendlyName = Util.getBundleString(bundle, "JH_KEYWORDS", "Keywords");

                else
                    friendlyName = Util.getBundleString(bundle, "JH_SECURED","--Hidden due to Security--");
            }
            else
                friendlyName =  Util.getBundleString(bundle, "JH_MISCONTROL","Missing Control");
        }
        else 
	    {
	        try
	    	{
	            IGrid grid = form.getFormGrid().getGrid(); 
	            int friendlyIndex = grid.getColumnIndexByIDObject(idObject);
	            // Newlines in the column heading become spaces and " (QBE)" is appended, e.g.
	            // "Order\nNumber" gives "Order Number (QBE)".
	            if ( !grid.isHiddenForSecurity(friendlyIndex) )
	                friendlyName = Statics.replace(form.getFormGrid().getGrid().getColumnName(friendlyIndex), "\n", " ") +" (QBE)";	                    
	            else
	                friendlyName = Util.getBundleString(bundle, "JH_SECURED", "--Hidden due to Security--");
	    	}
	        catch ( RuntimeGridException rge )
	        {
	            friendlyName = Util.getBundleString(bundle, "JH_MISCOLUMN", "Missing Column");
	        }
	    }
        return friendlyName;
    }
    
    /**
     * This method takes in a form and a Saved Query expression and returns a string for display in a label.  
     * This string will have a friendly name of the expression, followed by its comparator, followed by
     * its value.  i.e. "LastName equal to Smith".  It will also substitute special values before 
     * creating this string.
     * @param form
     * @param expression
     * @return
     */
    public static String getExpressionString(IForm form, SavedQueryExpression expression)
    {
        ResourceBundle bundle = form.getOwClient().getBundle();
        
        // The result is "<left operand> <comparator text> <value>", e.g. "LastName equal to
        // Smith". Special values use their bundle text instead of the form value.
        String expressionString = getLeftOperandString(form,expression.getType(), expression.getIdObject());
        
        StringBuffer buff = new StringBuffer(286);
        buff.append( expressionString ).append(" ");
        buff.append( expression.getComparisonTypeText(bundle)).append(" ");
        if ( expression.isSpecialValue() )
            buff.append(expression.getSpecialValueText(bundle));
        else
        {
        	String value = expression.getValue(form);

        	// Masked data shows the masked value, never the form value.
        	if (expression.isDataMasked(form))
        	{
        		value = expression.getMaskedValue();
        	}
        	
            // Only non-empty values for which processInput does not return -1 are HTML-encoded
            // before going into the label.
            if ( value != null && value.length() > 0 && HTMLFilter.processInput(value) != -1)
            {
           	 	value = HTMLEncoder.encode(value) ;
            }
            
            buff.append(value);    
        }
        return buff.toString();
    }
    /**
     * This method will validate each expression to make sure that the underlying grid or control is still there, and that 
     * all values are still valid.
     */
    public static boolean validateAllExpressions(IForm form, SavedQueryModel model)
    {
        ArrayList expressions = model.getExpressions();
        SavedQueryExpression expression;
        for ( int ind = 0; ind < expressions.size(); ind++ )
        {
            expression = (SavedQueryExpression) expressions.get(ind);
            // Stops at the first invalid expression; an empty model counts as valid.
            if ( !expression.isValid(form) )
                return false;
        }
        return true;
    }
 
    /**
     * After each time new column and controls are added, removed or otherwise messed with in a form, the saved query will
     * need to be verified.  After this method is called the saved query is guaranteed to work on this form (fields that aren't there
     * have been removed).
     * @param form
     * @param model
     */
    public static void removeInvalidExpressions(IForm form, SavedQueryModel model)
    {
        ArrayList expressions = model.getExpressions();
        SavedQueryExpression expression = null;
        for ( int ind = 0; ind < expressions.size(); ind++ )
        {
            expression = (SavedQueryExpression) expressions.get(ind);
            // remove(ind--) removes at ind and then steps back, so the next pass checks the
            // element that shifted into that slot.
            if ( !expression.isValid(form) )
                expressions.remove(ind--);
        }
    }
    /**
     * This method applies saved query database filters to the form, returning true if successful.
     * 
     * It first checks to make sure that every value in the form is still valid, showing an error if any isn't.
     * 
     * it then clears out filters on the form allowed in the SQ.
     * 
     * it then repopulates the form with values from the SQ.
     * 
     * @param form
     */
    public static boolean applySavedQuery(IForm form, IControl control, SavedQueryModel model)
    {
        boolean valid = true;

        // Errors left by an earlier apply are cleared first, so only this apply's warnings remain.
        form.getErrorQueue().clearErrorsForEvents(IErrorQueue.CLEARSET_RTCTRL, form);
        //Verify all controls to make sure that are are still in the form.  If a change has been made to any of the forms
        // controls or columns and then they are re-saved out to the server, then it is possible that a saved
        // query will no longer be valid.
        if ( !validateAllExpressions(form, model) )
        {
            ResourceBundle bundle = form.getOwClient().getBundle();
            String title = Util.getBundleString(bundle, "JH_SQ_ERROR", "Saved Query Error");
            String message = Util.getBundleString(bundle, "JH_SQ_COMPATIBLE", "This Saved Query is no longer compatible with this form.  Edit the Saved Query to repair the inconsistencies.");
            form.getOwClient().showError(title, message);
            // Nothing on the form is cleared or set when any expression is invalid: the query is
            // applied fully or not at all.
            valid = false;
        }
        else
        {
            //If all are still valid then first clear out whatever values were in the filters.
            form.clearSQFilters();
            
            //Now populate all filters with existing values if they have any.
            ArrayList expressions = model.getExpressions();
            // Because clearSQFilters ran first, filters not named in the query end up empty.
            for ( int ind = 0; ind < expressions.size(); ind++ )
                populateForm(form, (SavedQueryExpression) expressions.get(ind));
        }

        return valid;
    }
    
    /**
     * Applies a saved query to the form.
     * Pulls the expression value from the form and populated the control with it.
     * @param form the form to populate.
     * @param expression the saved query expression containing both the value and information about the control to populate.
     */
    private static void populateForm(IForm form, SavedQueryExpression expression)
    {
        String value = expression.getValue(form);
        Object idObject = expression.getIdObject();
        boolean hidden = false;
        boolean visible = true;
        if ( SavedQueryExpression.CONTROL.equals( expression.getType() ) )
        {
		    // Called only from applySavedQuery after validateAllExpressions passed, and the
		    // control is used without a null check.
		    IControl control = form.getControl(expression.getIdObject());
		    // A disabled control keeps its value, but the hidden and invisible warnings below
		    // still apply.
		    if ( control.isEnabled() )
                control.setFilterValue(value, expression.getComparisonType());
            if ( control.isHiddenForSecurity() )
                hidden = true;
            else if ( !control.isVisible() )
                visible = false;
        }
        else if (SavedQueryExpression.TEXTSEARCH.equals(expression.getType()))
        {
            // A TEXTSEARCH expression must refer to an ITextSearch control, otherwise the casts
            // below throw ClassCastException.
            IControl control = form.getControl(expression.getIdObject());
            ((ITextSearch) control).setDisplayValue(value);
            ((ITextSearch) control).setCaseSensitive(expression.getCaseSensitive());
            ((ITextSearch) control).setIncludeSimilarWords(expression.getIncludeSimilarWords());
            if(control.isHiddenForSecurity())
                hidden = true;
            else if(!control.isVisible())
                visible = false;
        }
        else
        {
            IGrid grid = form.getFormGrid().getGrid(); 
            int friendlyIndex = grid.getColumnIndexByIDObject(idObject);

            // A column disabled for security gets no QBE value but is still checked below for
            // hidden and visible.
            if (!grid.isColumnDisableForSecurity(friendlyIndex))
                grid.setQBEFilterValue(friendlyIndex, value, expression.getComparisonType());

            if ( grid.isHiddenForSecurity(friendlyIndex) )
                hidden = true;
            else if ( !grid.isColVisible(friendlyIndex) )
                visible = false;
        }
        // Hidden for security takes precedence, and at most one warning is queued per expression.
        if (hidden)
        {
            ErrorEventKey eventKey = new ErrorEventKey(9998, form);
            ErrorItem action = RTErrorItem.createErrorItem("001HB", form.getNetManager());
            form.getErrorQueue().setErrorOnControl(new RTErrorItem(action, eventKey, form));
        }
        else if (!visible)
        {
            ErrorEventKey eventKey = new ErrorEventKey(9998, form);
            ErrorItem action = RTErrorItem.createErrorItem("001HA", form.getNetManager());
            form.getErrorQueue().setErrorOnControl(new RTErrorItem(action, eventKey, form));
        }
    }
 
    /**
     * Clears out all SQFilters as well as any data in the form that had previously been set by saved querys.
     * @param form
     */
    public static void clearDBFilters(IForm form)
    {
        // Same clearing order as applySavedQuery: errors first, then filters.
        form.getErrorQueue().clearErrorsForEvents(IErrorQueue.CLEARSET_RTCTRL, form);
        form.clearSQFilters();
    }
 
    /**
     * Returns the next available sequence number: the lowest number, starting at 1, that is
     * not already used by one of the given models.
     * @param models
     * @return
     */
    public static Long getNextSequenceNumber( Vector models )
    {
        // Whenever the candidate is taken, increment it and rescan from the start.
        long seqNumber = 1;
        
        for ( int ind = 0; ind < models.size(); ind++ )
        {
            if ( ((SavedQueryModel)models.get(ind)).getSeqNumber().longValue() == seqNumber )
            {
                seqNumber++;
                // The loop's ind++ turns -1 into 0, so the scan restarts with the next candidate.
                // E.g. for numbers 2, 1, 4, candidates 1 and 2 are taken, so the result is 3. An
                // empty vector gives 1.
                ind = -1;
            }
        }
        return new Long(seqNumber);
    }

    /**
     * Check to see if the Saved Query Expression is corresponds to a secured item on the form.
     * 
     * @param form the form to search for secured items.
     * @param expression the Saved Query Expression to look for in the list of secured items.
     * 
     * @return <code>true</code> if the Saved Query Expression corresponds to a secured item on the form;
     * otherwise <code>false</code>.
     */
    public static boolean isSecuredItem(IForm form, SavedQueryExpression expression)
    {
        // Only controls and columns hidden for security match; a visible field with the same ID
        // object leaves the result false.
        Collection filters = form.getFilterFields();
        for (IControl control : (Collection<IControl>)filters )
        {
        	// Checks to see if the control is in the list of hidden for security items.
            if (control.isHiddenForSecurity() && expression.controlEquals(control.getIDObject()))
    		    return true;
        }
        if (form.getFormGrid() != null)
        {
            IGrid grid = form.getFormGrid().getGrid(); 
            for (int ind = 0; ind < grid.getModelColumnCount(); ind++)
            {
                // Checks to see if the column is in the list of hidden for security items.
    	        if (grid.isHiddenForSecurity(ind) && expression.columnEquals(grid.getIDObjectByColumnIndex(ind)))
    		        return true;
            }
        }
        return false;
    }

	/**
	 * @param form
	 * @param cbRecentDataFilters
	 * @param model
	 */
	public static void applyAQFilters(VTForm form,
			VTSavedQueryComboBox cbRecentDataFilters,
			SavedQueryModel model) 
	{
	}

	/*
	 * @param form
	 */
	public static void clearAQFilters(VTForm form) 
	{
	}
   /*
	* @param form
	*/
	public static void saveAQFilters(VTForm form) 
	{
	}

	/*
	 * @param form
	 */
	public static void saveAsAQFilters(VTForm form) 
	{
	}
	
	/*
	 * @param form
	 */
	public static void deleteAQFilters(VTForm form) 
	{
	}

}
