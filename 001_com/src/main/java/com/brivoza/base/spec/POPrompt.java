/*
 * Keeps a prompt's tab pages in a Vector in the order they were added. getTabPage scans that list
 * and returns the first page whose page number matches, or null when none does.
 */
package com.brivoza.base.spec;

import com.brivoza.base.util.Statics;

import java.io.Serializable;
import java.util.Vector;

public class POPrompt implements Serializable {

	Vector tabPages = new Vector();
    
	public POPrompt() {
        
    }
	public Vector getTabPages() {
		return tabPages;
	}
    
	public POTabPage getTabPage(int idPage) {
		for (int i = 0; i < tabPages.size(); i++) {
			POTabPage pTab = (POTabPage) tabPages.elementAt(i);
			if (pTab.getPageNumber() == idPage) {
				return pTab;
			}
		}
		return null;
	}
	
	/**
	 * Appends without sorting, so list order is call order.
	 */
	public void addTabPageInOrder(POTabPage pTabPage) {
		tabPages.addElement(pTabPage);
	}
    
	public String toString() {
		return Statics.toLineSplitString(tabPages);
	}
}
