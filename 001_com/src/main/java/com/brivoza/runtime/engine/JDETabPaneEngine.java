package com.brivoza.runtime.engine;

import com.brivoza.runtime.model.JDETabPageModel;
import com.brivoza.runtime.model.JDETabPaneModel;
import com.brivoza.runtime.vtcomponent.VTTabPane;

/**
 * Help process tab control logic: the current page is always a visible and enabled page, if the
 * control has one.
 */
public class JDETabPaneEngine {

    /**
     * Selects the first usable page the first time, or when the current page is not usable.
     */
    public static void initTabControl(VTTabPane tabPane, JDETabPaneModel model) {
        // This also runs on an initialized model whose current page became unusable. With no
        // usable page the selection is kept, but the model is still marked initialized.
        if (!model.isInitialized() || !isUsable(model, model.getSelectedIndex())) {
            // Passing -1 starts the search at the first page.
            selectNextUsable(model, -1);
            model.setInitialized();
        }
    }

    public static void setPageText(VTTabPane tabPane, JDETabPaneModel model, Object pageID, String text) {
        JDETabPageModel page = model.getPageByIdObject(pageID);
        if (page != null) {
            page.setTitle(text);
        }
    }

    /**
     * Moves to the page, when it is visible and enabled.
     */
    public static void setCurrentTabPageId(VTTabPane tabPane, JDETabPaneModel model, Object pageID) {
        // An unknown ID gives a negative index, which is never usable, so nothing changes.
        int index = model.getIndexByIdObject(pageID);
        if (isUsable(model, index)) {
            model.setSelectedIndex(index);
        }
    }

    /**
     * Hiding the current page moves to the next usable page.
     */
    public static void setPageVisible(VTTabPane tabPane, JDETabPaneModel model, Object pageID, boolean visible) {
        JDETabPageModel page = model.getPageByIdObject(pageID);
        // A page hidden for security can be neither shown nor hidden here.
        if (page == null || page.isHiddenForSecurity()) {
            return;
        }
        page.setVisible(visible);
        leaveIfUnusable(model, pageID);
    }

    /**
     * Disabling the current page moves to the next usable page.
     */
    public static void setPageEnabled(VTTabPane tabPane, JDETabPaneModel model, Object pageID, boolean enabled) {
        JDETabPageModel page = model.getPageByIdObject(pageID);
        // A page disabled for security can still be disabled, but never enabled.
        if (page == null || (enabled && page.isDisabledForSecurity())) {
            return;
        }
        page.setEnabled(enabled);
        leaveIfUnusable(model, pageID);
    }

    private static void leaveIfUnusable(JDETabPaneModel model, Object pageID) {
        int index = model.getIndexByIdObject(pageID);
        if (index >= 0 && index == model.getSelectedIndex() && !isUsable(model, index)) {
            selectNextUsable(model, index);
        }
    }

    private static void selectNextUsable(JDETabPaneModel model, int after) {
        int next = model.getNextEnabledIndex(after);
        // The search wraps around when no page after the current one is usable. A search from -1
        // has already covered every page.
        if (next < 0 && after >= 0) {
            next = model.getNextEnabledIndex(-1);
        }
        // When no page is usable, the current selection stays, even on an unusable page.
        if (next >= 0) {
            model.setSelectedIndex(next);
        }
    }

    private static boolean isUsable(JDETabPaneModel model, int index) {
        if (index < 0 || index >= model.getNoOfPages()) {
            return false;
        }
        JDETabPageModel page = model.getPageByIndex(index);
        return page.isVisible() && page.isEnabled();
    }
}
