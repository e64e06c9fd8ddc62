package com.brivoza.runtime.model;

import com.brivoza.base.util.Statics;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.event.ComponentChangeListener;
import com.brivoza.runtime.event.GUIChangeEvent;
import com.brivoza.runtime.generator.jniinclude.ControlSpec;
import com.brivoza.runtime.interfac.ISubForm;
import com.brivoza.runtime.interfac.IWizardPage;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Vector;

public class WizardControlModel implements Serializable {
	
	private Object mIdObject = null;

	private Vector mWizardPages;

	/**
	 * set in the constructor based on ctlOption specified in the page layout
	 */
	private int mControlOption = 0;
		
	private short mTabIndex = -1;
	
	private boolean mShowTaskList = false;
	private boolean mSupportReentry = false;
	private boolean mShowProgressIndicator = false;
	private int mProgressIndicatorType = -1;

	/**
	 * the index of the current "visible" wizard page - IWizardPage object
	 * starts from 0 
	 */
	transient private int mCurrentIndex = -1;
	
	protected transient ComponentChangeListener componentChangeListener = null;	

	public WizardControlModel() {
		super();
	}
	
	public WizardControlModel(ControlSpec nativeControlSpec) {
		
		mIdObject = new Long(Util.int2long(nativeControlSpec.idObject));
		mControlOption = nativeControlSpec.dwFlags;
		mTabIndex = nativeControlSpec.idControl;

		if(Util.BitTest(mControlOption, 1)) {
			mSupportReentry = true;
		}
		
		if(Util.BitTest(mControlOption, 2)) {
			mShowTaskList = true;
		}
		
		// Flag 4 is tested first, so it wins when both progress flags are set. The type then holds
		// the matching flag value.
		if(Util.BitTest(mControlOption, 4)) {
			mShowProgressIndicator = true;
			mProgressIndicatorType = 4;
		} else if(Util.BitTest(mControlOption, 8)) {
			mShowProgressIndicator = true;
			mProgressIndicatorType = 8;
		}
						
		mWizardPages = new Vector();
	}	
	
	/**
	 * add the page to the wizard control
	 * @param page - a page to add to the wizard
	 * @return void 
	 */
	public void addPage(IWizardPage page) {
		if(page == null) {
			throw new NullPointerException("can not add null page to a wizard control");
		}
		
   		mWizardPages.add(page);
   	}
	
	
	/**
	 * @return the mWizardPages
	 */
	public Vector getWizardPages() {
		return mWizardPages;
	}
	
	/**
	 * get the object ID associated with this object filed.
	 * @return the object ID associated with this control
	 */
	public Object getIDObject() {
		return mIdObject;
	}

	/**
	 * get the controlOption specified on ctlOption field in the layout
	 * @return the control option
	 */
	public int getControlOption() {
		return mControlOption;
	}
	
	/**
	 * get the tab index associated with this wizard control
	 * @return the index of the control tab
	 */
	public short getTabIndex() {
		return mTabIndex;
	}

	/**
	 * get the current visible page for this wizard control
	 * @return the current visible page or null if none.
	 */
	public IWizardPage getCurrentPage() {
		IWizardPage currentPage = null;
		
		if ((mCurrentIndex >= 0) && (mCurrentIndex < mWizardPages.size())) {
			currentPage = (IWizardPage) mWizardPages.get(mCurrentIndex);
		}
		
		return currentPage;
	}
	
	/**
	 * set the current index for this wizard control
	 * @param newIndex - the new index
	 * @return void 
	 */
	public void setCurrentIndex(int newIndex) {
		if ((newIndex >= 0) && (newIndex < mWizardPages.size())) {
			// Only a real change notifies the listener; setting the same index again sends
			// nothing.
			if (mCurrentIndex != newIndex)	{
				
				mCurrentIndex = newIndex;
				
				/* 
				 * let the UI knows about this change
				 */
				componentGUIChanged(GUIChangeEvent.REFRESH, 
						null, 
						-2, 
						-100);
			}
		} else {
			throw new IndexOutOfBoundsException("WizardControlModel.setCurrentIndex: index is out of bound. CurrentIndex=" + newIndex);
		}		
	}
	
	/**
	 * @return the current index associated with this wizard control
	 */
	public int getCurrentIndex() {
		return mCurrentIndex;
	}
	
	public boolean supportReentry() {
		return mSupportReentry;
	}
	
	/**
	 * Check if there is any visible enabled wizard page before the current page (mCurrentIndex)
	 * @return true if there is no back reentry, false otherwise
	 */
	public boolean isOnFirstPage() {		
		boolean noPreviousPage = true;
		IWizardPage page = null;
		int pageIndex;
		
		pageIndex = 0;
		 
		// With mCurrentIndex at -1 or 0 the loop does not run and the result is true.
		while( pageIndex < mCurrentIndex) {							
			page = (IWizardPage) mWizardPages.get(pageIndex);
			
			if (page.visible() && page.enabled()) {
				noPreviousPage = false;
				break;
			}
						
			pageIndex++;
		}				
		return noPreviousPage;
	}	
	
	/**
	 * Check if there is any visible enabled wizard page after the current page (mCurrentIndex)
	 * @return true if there is no more forward reentry, false otherwise
	 */
	public boolean isOnLastPage() {		
		boolean noForwardPage = true;
		IWizardPage page = null;
		int pageIndex;
		
		// With mCurrentIndex at -1 this scans every page.
		pageIndex = mCurrentIndex + 1;
		
		while(pageIndex < mWizardPages.size()) {							
			page = (IWizardPage) mWizardPages.get(pageIndex);
			
			if (page.visible() && page.enabled()) {
				noForwardPage = false;
				break;
			}						
			pageIndex++;
		}		
		return noForwardPage;
	}

	/**
	 * @return the first visible enabled wizard page (0 based) from current index. 
	 * 
	 * If none, then return -1.
	 */	
	public int getStartPage() {
		// Unlike getNextVisibleEnabledPage, this search includes the current page. A negative
		// index starts at page 0.
		int startIndex = mCurrentIndex < 0? 0:mCurrentIndex;
		
		return getNextVisibleEnabledPageInternal(startIndex);
	}
		
	/**
	 * Get the number of next visible enabled wizard page (0 based) from current index.
	 * @return that number index or -1 if none
	 */
	public int getNextVisibleEnabledPage() {			
		return getNextVisibleEnabledPageInternal(mCurrentIndex + 1);
	}

	/**
	 * Helper method to search for next visible enabled wizard page  
	 * @param startIndex - for searching 
	 * @return the number index or -1 if none
	 */
	private int getNextVisibleEnabledPageInternal(int startIndex) {
		int nextPageIndex = -1;
		
		if ((mWizardPages == null) || (mWizardPages.size() == 0)) {
			return nextPageIndex;
		}
		
		boolean foundNextPage = false;
		IWizardPage page = null;
		int pageIndex = startIndex; 
		
		while(pageIndex < mWizardPages.size()) {							
			page = (IWizardPage) mWizardPages.get(pageIndex);
			
			if (page.visible() && page.enabled()) {
				foundNextPage = true;
				break;
			}						
			pageIndex++;
		}				
		
		if (foundNextPage) {
			nextPageIndex = pageIndex;
		}
		return nextPageIndex;
	}

	/**
	 * Get the number of the previous visible enabled wizard page (0 based) from current index.
	 * @return that number index or -1 if none
	 */	
	public int getPreviousVisibleEnabledPage() {			
		int prevPageIndex = -1;
		
		if ((mWizardPages == null) || (mWizardPages.size() == 0) || (mCurrentIndex == 0)) {
			return prevPageIndex;
		}
		
		boolean foundPrevPage = false;
		IWizardPage page = null;
		//we know this is not the first page, so no need to check
		int pageIndex = mCurrentIndex - 1; 
		
		// With mCurrentIndex at -1 the search starts at -2, so the loop is skipped and -1 is
		// returned.
		while(pageIndex >= 0) {						
			page = (IWizardPage) mWizardPages.get(pageIndex);
			
			if (page.visible() && page.enabled()) {
				foundPrevPage = true;
				break;
			}						
			pageIndex--;
		}				
		
		if (foundPrevPage) {
			prevPageIndex = pageIndex;
		}
		return prevPageIndex;
	}

	/**
	 * Get the wizard page at the specified index.
	 * @param index - of the page (0 based)
	 * @return the page at that index or null if index is >= the number of pages 
	 */	
	public IWizardPage getPage(int index) {
		IWizardPage page = null;
		
		if((index >= 0) && (index < mWizardPages.size())) {
			page = (IWizardPage) mWizardPages.get(index);
		}
			
		return page;
	}
	
	/**
	 * Get the subform associated with the page at the specified index.
	 * @param index - of the page (0 based)
	 * @return the subform associated with that index or null if index is >= the number of pages 
	 */		
	public ISubForm getSubForm(int index) {
		ISubForm subForm = null;
		IWizardPage page = getPage(index);
		
		if(page != null) {
			subForm = page.getSubForm();
		}
			
		return subForm;
	}
	
	/**
	 * Get the index (0 based) of the page associated with the specified subform.
	 * @param subForm - the subform to search
	 * @return the index of that page or -1 if not found 
	 */	
	public int getSubFormIndex(ISubForm subForm) {
		int subFormIndex = -1;
		IWizardPage page;
		
		for (int i = 0; i < mWizardPages.size(); i++) {
			page = (IWizardPage) mWizardPages.get(i);
			
			// Matches by identity, not equals, and takes the first page holding that subform.
			if (subForm == page.getSubForm()) {
				subFormIndex = i;
				break;
			}
		}
		
		return subFormIndex;
	}

	/**
	 * Get the index (0 based) for the specified page.
	 * @param page - the page to search
	 * @return the number of the page or -1 if page is not found
	 */		
	public int getPageIndex(IWizardPage page) {
		// indexOf compares with equals, unlike the subform lookups, which compare by identity.
		return mWizardPages.indexOf(page);
	}
			
	/**
	 * Set the 1 based index for the wizard page associated with the given subform
	 * @param subForm - the subform to find the its associated wizard page
	 * @param pageOneBasedIndex - the number index  
	 * @return true if successful, false otherwise
	 */
	public boolean setWizardPageOneBasedIndex(ISubForm subForm, int pageOneBasedIndex) {
		boolean success = false;
		IWizardPage pageFound = null;
		IWizardPage page = null;
		
		for (int i = 0; i < mWizardPages.size(); i++) {
			page = (IWizardPage) mWizardPages.get(i);
			
			if (subForm == page.getSubForm()) {
				pageFound = page;
				break;
			}
		} 
		
		if (pageFound != null) {
			// The page is removed before reinsertion, so the index counts positions in the final
			// order. With pages A, B, C, D, moving D to index 1 gives D, A, B, C. Valid indexes
			// run from 1 to the page count.
			mWizardPages.remove(pageFound);			
			mWizardPages.add((pageOneBasedIndex - 1), pageFound);
			
			success = true;
		}
		
		return success;
	}
	
	/**
	 * Get the 1 based wizard page index (index starts from 1) for the specified subForm.
	 * @param subForm - that is associated with the page to find
	 * @return the number of the page, or -1 if subForm is not found
	 */			
	public int getWizardPageOneBasedIndex(ISubForm subForm) {
		int pageOneBasedIndex = -1;
		
		pageOneBasedIndex = getSubFormIndex(subForm);
		
		if (pageOneBasedIndex >= 0) {
			pageOneBasedIndex = pageOneBasedIndex + 1;
		}
		
		return pageOneBasedIndex;
	}
	
	public boolean supportReentrySave() {
		return mSupportReentry;
	}
	
	public boolean showTaskList() {
		return mShowTaskList;
	}
	
	public boolean showProgressIndicator() {
		return mShowProgressIndicator;
	}
	
	public int getProgressIndicatorType() {
		return mProgressIndicatorType;
	}
	
	public int calculateCompletedPercentage() {
		int percentage = 0;

		// Both sides count visible pages only. Example: 3 of 8 visible pages done gives
		// floor(37.5) = 37. With no visible pages this is 0/0, which is NaN, and the cast yields
		// 0.
		percentage = (int)Math.floor(100 * ((double)calculateCompletedPages()/getTotalVisiblePages()));
		
		return percentage;
	}
		
	/**
	 * calculate number of pages that have been completed. If the page is completed or 
	 * not enabled and is visible then it has been processed
	 * @return the number of pages that have been completed. 
	 */
	public int calculateCompletedPages() {
		int completedPages = 0;
		IWizardPage wizardPage = null;		

		for (int i = 0; i < mWizardPages.size(); i++) {
			wizardPage = (IWizardPage)mWizardPages.get(i);

			// A disabled visible page counts as done. Hidden pages never count, matching the
			// denominator from getTotalVisiblePages.
			if ((wizardPage.complete() || !wizardPage.enabled()) && wizardPage.visible()) {
				completedPages++;
			}
		}
		
		return completedPages;		
	}
	
	/**
	 * @return the current visible page index, or -1 if no page is visible 
	 */
	public int getCurrentVisibleIndex() {
		int currentVisibleIndex = -1;
		IWizardPage wizardPage = null;		
		int i = 0;

		// Counts visible pages up to and including the current one, less one. For pages visible,
		// hidden, visible with current index 2, the result is 1. If the current page is hidden,
		// this gives the position of the last visible page before it.
		while (i <= mCurrentIndex) { 
			wizardPage = (IWizardPage)mWizardPages.get(i++);
			if(wizardPage.visible()){
				currentVisibleIndex++;
			}
		}
		return currentVisibleIndex;		
	}

	/**
	 * @return get the total number of visible pages 
	 */
	public int getTotalVisiblePages() {
		int totalVisiblePages = 0;
		IWizardPage wizardPage = null;		
		int i = 0;

		while (i < mWizardPages.size()) { 
			wizardPage = (IWizardPage)mWizardPages.get(i++);
			if(wizardPage.visible()){
				totalVisiblePages++;
			}
		}
		return totalVisiblePages;		
	}

	public void setComponentChangeListener(ComponentChangeListener listener) {
		// A null listener is ignored, so the current one cannot be cleared here.
		if(listener != null){
			componentChangeListener = listener;
		}	
	}

	/**
	 * 	 let the UI knows about this property changing via the ComponentChangeListener
	 * @param changeType - the type of the change
	 * @param oldPage - the old wizard page
	 * @param propID - the property ID of the change
	 * @param propDesc - the description of the change
	 */
	
	private void componentGUIChanged(int changeType, Object oldPage, int propID, int propDesc) {
		// Without a listener, change notices are dropped.
		if(componentChangeListener != null) {
			componentChangeListener.componentGUIChanged(changeType, oldPage, propID, propDesc);
		}
 	}
		
	/**
	 * mCurrentIndex is transient, so it is reset to -1 here. A deserialized wizard has no current
	 * page, and its listener stays null until set again.
	 */
	private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException {		
		 in.defaultReadObject();
		 mCurrentIndex = -1;
	}  
	
	public String toString() {					
		return Statics.toBarredString(mWizardPages);
	}		
}
