/*
 * Builds event-rule modules: buildNamedEventRule and buildFormEventRules delegate to the subclass
 * hooks buildNER and buildFDA. The base engine's buildGenSet and generate entry points are not
 * supported here. addBlockToModule is the shared step for attaching a statement block to a module.
 * It skips null or empty blocks, adjusts the block's repeat setting, sets post flags on the form's
 * controls or grids, then stores the block under a key derived from the control and event ids.
 */
package com.brivoza.runtime.generator.engine;

import com.brivoza.runtime.er.ERModule;
import com.brivoza.runtime.er.StatementBlock;
import com.brivoza.runtime.generator.Generator;
import com.brivoza.runtime.generator.JavaGenException;
import com.brivoza.runtime.generator.model.GeneratorModel;
import com.brivoza.runtime.model.form.FormModel;
import com.brivoza.runtime.vtcomponent.VTCheckBox;
import com.brivoza.runtime.vtcomponent.VTComboBox;
import com.brivoza.runtime.vtcomponent.VTComponent;
import com.brivoza.runtime.vtcomponent.VTRadioButton;
import com.brivoza.runtime.vtcomponent.form.VTForm;
import com.brivoza.runtime.vtcomponent.grid.VTFormGrid;
import com.brivoza.runtime.vtcomponent.grid.VTGrid;
import com.brivoza.runtime.vtcomponent.grid.VTPCFormGrid;
import com.brivoza.runtime.vtcomponent.grid.VTPCGrid;

public abstract class ERGenEngine extends BaseGenEngine {

   	protected abstract ERModule buildNER(Generator caller, GeneratorModel model, String appName, String eventName) 	throws JavaGenException;    
   	protected abstract ERModule buildFDA(Generator caller, GeneratorModel model, VTForm form, FormModel fModel, DataCache cache) throws JavaGenException; 

   	
	//====== Methods needed for impl of super class 
	
	public void buildGenSet(Generator caller, GeneratorModel model) {
        // This engine is driven only through its build methods; the generic entry points throw.
        throw new UnsupportedOperationException();
	}
	
	public void generate(Generator caller, GeneratorModel model) {
        throw new UnsupportedOperationException();
	}
	
	
	//====== Methods used by external callers.
	
    public ERModule buildNamedEventRule(Generator caller, GeneratorModel model, String appName, String eventName) throws JavaGenException {
    	return buildNER(caller, model, appName, eventName);
    }

    public ERModule buildFormEventRules( Generator caller, GeneratorModel model, VTForm form, FormModel fModel, DataCache cache) throws JavaGenException {
    	return buildFDA(caller, model, form, fModel, cache);
    }

    ///////////////////////////////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////
    
    protected void addBlockToModule (ERModule mod, StatementBlock sb, VTForm form, int ctlID, int evtID)
    {
    	int newArrayColIdx = -1;
    	
    	// A null or empty block leaves both the module and the form unchanged.
    	if (null == sb || sb.isEmpty())
    		return;
    	
    	// The block and the form flags are adjusted before the block is stored.
    	clearRepeatForDelete(sb, form, ctlID);
    	updatePostFlags(sb, form, ctlID, evtID);
    	
        // menu events are stored under fixed negative keys instead of the control id
        if (1574 == evtID)				newArrayColIdx = -1;
        else if (1575 == evtID)			newArrayColIdx = -2;
        else 							newArrayColIdx = ctlID;

        // The key is a Long, e.g. control 12 with event 1574 is stored under -1, and control 12
        // with event 0 under 12.
        mod.setEventRules(new Long(newArrayColIdx), evtID, sb);
    }
    
	/**
	 * Turns off repeat-for-selected only when the control's action command is exactly "Delete". A
	 * missing control or a null command leaves the block as is.
	 */
	private void clearRepeatForDelete(StatementBlock sb, VTForm form, int ctlID)
	{
	    VTComponent ctrl = (VTComponent)form.getControl(new Long(ctlID));
	    if( (null != ctrl) && (null != ctrl.getActionCommand()) && (ctrl.getActionCommand().equals("Delete")) )
	        sb.setRepeatForSelected(false);
	}

	private void updatePostFlags(StatementBlock sb, VTForm form, int ctlID, int evtID)
	{
	    // HTML Post "onControl" - make sure we do this on each control where a block is specified
	    if(sb.getTriggerHTMLPost())
	    {
	    	setHTMLPostOnControl(form, ctlID, evtID);
	    }

	    // For event id 0, radio buttons, check boxes and combo boxes get the post-on-control flag
	    // whether or not the block triggers an HTML post. Other control types, or a missing
	    // control, are left unchanged.
	    if(0 == evtID) {
	    	// get the control
	        Object obj = form.getControl(new Long(ctlID));
	        if( (obj instanceof VTRadioButton) || (obj instanceof VTCheckBox) || (obj instanceof VTComboBox) )
	        {
	            // set the post on control flag
	            VTComponent c = (VTComponent)obj;
	            c.setPostOnControlFlag();
	        }
	    }
	    
	}

	/**
	 * Picks what receives the flag by event id: the control itself, the form grid's column keyed
	 * by the control id, or the grid inside a VTPCFormGrid control. Any id not listed does
	 * nothing.
	 */
	private static void setHTMLPostOnControl(VTForm form, int ctlID, int evtID)
	{
	    Long ctlIDLong = new Long(ctlID);

	    if( (1570 == evtID) ||
	        (512 == evtID) ||
	        (1571 == evtID) )
	    {
	        VTComponent ctl = (VTComponent)form.getControl(ctlIDLong);
	        ctl.setPostOnControlFlag();
	    }
	    else if( (9869 == evtID) ||
	        	 (9896 == evtID) ||
	        	 (9871 == evtID) ||
	        	 (9860 == evtID) )
	    {
	        // form grid events post on the grid column
	        VTGrid grid = ((VTFormGrid)form.getFormGrid()).getGrid();
	        grid.setPostOnColumnFlag(ctlIDLong);
	    }
	    else if( 9699 == evtID )
	    {
	        VTComponent ctl = (VTComponent)form.getControl(ctlIDLong);
	        ctl.setPostOnControlFlag();
	    }
	    else if( 9798 == evtID )
	    {
	        // The control id must name a VTPCFormGrid for these casts to succeed; otherwise a
	        // ClassCastException is thrown.
	        VTPCGrid pcGrid = (VTPCGrid)((VTPCFormGrid)form.getControl(ctlIDLong)).getGrid();
	        pcGrid.setPostOnControlFlag();
	    }
	    else if( 9787 == evtID )
	    {
	        VTPCGrid pcGrid = (VTPCGrid)((VTPCFormGrid)form.getControl(ctlIDLong)).getGrid();
	        pcGrid.setHTMLPostOnLevelChangeFlag();
	    }

	}

	
}
