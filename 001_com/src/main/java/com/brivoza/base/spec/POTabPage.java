/*
 * A POControl that also owns a list of child controls, kept sorted by control id as they are
 * added. Both constructors create the list and nothing replaces it, so getControls never returns
 * null.
 */
package com.brivoza.base.spec;

import com.brivoza.base.util.Statics;

import java.io.Serializable;
import java.util.Vector;

/**
 * A tabPage represents the tabs and NormalPrompt groups(boxes) 
 * 
 */
public class POTabPage extends POControl implements Serializable {
    
	private Vector controls;
   
	public POTabPage() {
        	controls = new Vector();
    }
    
	public POTabPage(int type, short idControl, int pageNumber, String title, Long idObject, DDInfo ddInfo) {
     	super(type, idControl, pageNumber, title, idObject, ddInfo, null);
   		controls = new Vector();
    }
    
	public Vector getControls() {
		return controls;
	}
    
	/**
	 * Inserts before the first control with a larger id, so equal ids keep arrival order: with ids
	 * 2 and 5 present, adding 3 gives 2, 3, 5 and adding 5 gives 2, 5, 5 with the new control
	 * last.
	 */
	public void addControlInOrder(POControl ctrl) {
		for (int i=0; i < controls.size(); i++) {
			POControl poc = (POControl)controls.elementAt(i);
			if (poc.getIdControl() > ctrl.getIdControl()) {
				controls.insertElementAt(ctrl, i);
				return;
			}
		}
		controls.addElement(ctrl);
	}
   
	public String toString() {
		StringBuffer sb = new StringBuffer(50);
    		sb.append(super.toString());
		sb.append(" | ");
    		sb.append(Statics.toBarredString(controls));
		return sb.toString();
	}
   
    
}
