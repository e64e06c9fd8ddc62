/*
 * Controls a tab pane whose pages are addressed by an ID object, with setters for text,
 * visibility, enablement and security. getIDObjectByIndex maps a page number to that ID.
 */
package com.brivoza.runtime.interfac;

import com.brivoza.runtime.event.GUIChangeEvent;

public interface ITabPane extends IControl {

	void setPageText(Object pageID, String text);

	void setCurrentTabPageId(Object pageID);

	void setPageVisible(Object pageID, boolean visible);

	void setPageEnabled(Object pageID, boolean enabled);

	void initCurrentTabPage();

	int getPageNumber();

    Object getIDObjectByIndex(int pageNumber);

	void setPageHiddenForSecurity(Object pageID);

	void setPageDisabledForSecurity(Object pageID);

	GUIChangeEvent createTabPageErrorEvent();

	boolean sysCallFunctionalInterface(Object pageID, Object arg);
}
