/*
 * An abstract base for components that hold child controls. It turns off the single create/attach
 * node operation, reports no border style, border class or children by default, and gives
 * subclasses two helpers. One finds the first tab-focusable descendant. The other inserts a
 * control into a list kept ordered top to bottom, then left to right.
 */
package com.brivoza.runtime.vtcomponent;

import com.brivoza.runtime.generator.jniinclude.ControlSpec;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public abstract class VTContainer extends VTComponent {

	public VTContainer() {
		super();
		//no independent create/attach node op
		setSingleCreateAttachNodeOp(false);

	}
	
	public VTContainer(ControlSpec cs) {
		super(cs);
		//no independent create/attach node op
		setSingleCreateAttachNodeOp(false);
	}	

	public String getControlType() {
		return "VTContainer";
	}	
	protected String getJSClassName(){
		return "JSContainer";
	}	
	
	///////////////////////////////////////////////////////////////////////////
	//
	// BORDER/ TITLE OUTLINE
	//
	///////////////////////////////////////////////////////////////////////////

	public int getBorderStyle() { 
		return -1;
	}	

	public String getBorderCSSClassID() {
		return null;
	}
	
	/**
	 * Only non-container children are checked in the first pass; containers are set aside and
	 * searched recursively afterwards in the same order. A focusable leaf later in the list
	 * therefore wins over one nested in an earlier container. An invisible container yields null.
	 */
	protected VTComponent getFirstFocusableDescendentForTabSwitch() {
		
		if(!isVisible()) return null;
		
		VTComponent candidate = null;
		
		Collection children = getChildControlsForRendering();
		ArrayList<VTContainer> containerList = new ArrayList<VTContainer>();
		
		if(children != null && !children.isEmpty()) {
			for (Iterator i = children.iterator(); i.hasNext();) {
				VTComponent nextChild = (VTComponent) i.next();
				if(nextChild instanceof VTContainer) {
					containerList.add((VTContainer) nextChild);
					continue;					
				} else if(nextChild.isFocusableInTabSwitch()) {
					candidate = nextChild;
					break;
				}
			}
		}
		
		// no direct focusable child: search the child containers
		if(candidate == null) {
			for(int i = 0; i < containerList.size(); i ++) {
				VTContainer nextChild = containerList.get(i);
				VTComponent cand = nextChild.getFirstFocusableDescendentForTabSwitch();
				if(cand != null)
					return cand;
			}
		}
		return candidate;
	}

	/**
	 * Subclasses supply their children here; the null default means the search finds nothing.
	 */
	protected Collection getChildControlsForRendering() {
		return null;
	}
	
	/**
	 * Keeps the list sorted by bounds y, then x, and a control at the same position as an existing
	 * one goes before it. For example, with controls at y 10 and y 30, a new control at y 20 goes
	 * in at index 1. A control below all others is appended.
	 */
	public void addControlInOrder(ArrayList alToAddInto, VTComponent jComp) {
		for(int i = 0; i < alToAddInto.size(); i ++) {
			VTComponent nextControl = (VTComponent)alToAddInto.get(i);
			
			if(nextControl.getBounds().y < jComp.getBounds().y) continue;				
			if(nextControl.getBounds().y > jComp.getBounds().y) {
				//insert here
				alToAddInto.add(i, jComp);
				return;
			}
			//same row...check x position
			if(nextControl.getBounds().x < jComp.getBounds().x) continue;				
			if(nextControl.getBounds().x > jComp.getBounds().x) {
				alToAddInto.add(i, jComp);
				return;
			}
			alToAddInto.add(i, jComp);
			return;
		}
		alToAddInto.add(jComp);
	}	
	
	
}
