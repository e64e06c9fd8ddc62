package com.brivoza.runtime.engine;

import com.brivoza.base.util.Constants;
import com.brivoza.base.util.Statics;
import com.brivoza.jas.transaction.Transaction;
import com.brivoza.runtime.base.OWClient;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.interfac.ISubForm;
import com.brivoza.runtime.interfac.IWizardControl;
import com.brivoza.runtime.interfac.IWizardPage;
import com.brivoza.runtime.model.WizardControlModel;

import java.util.Vector;

/**
 * This class contains the operations that are performed by each Wizard in the system.
 */
public class WizardControlEngine {

    private static WizardControlEngine sInstance = new WizardControlEngine();

    /**
     * Cannot create instance of this class.
     */
    protected WizardControlEngine() {
    }

    /**
     * Get the singleton instance of this class.
     *
     * @return instance of this class.
     */
    public static WizardControlEngine getWizardControlEngine() {
        return sInstance;
    }

    /**
     * Initialize wizard pages.
     *
     * @param wcc the Wizard control being manipulated.
     * @param wcm the Wizard control model.
     */
    public static void initializePages(IWizardControl wcc, WizardControlModel wcm) {
        Vector wizPages = wcm.getWizardPages();
        for (int i = 0; i < wizPages.size(); i++) {
            ((IWizardPage) wizPages.get(i)).initialize();
        }
    }

    /**
     * Enter a wizard page.
     *
     * @param wcc the Wizard control being manipulated.
     * @param wcm the Wizard control model.
     * @param wpi a wizard page index.
     */
    public static void enterPage(IWizardControl wcc, WizardControlModel wcm, int wpi) {
        // The index is set and the page is marked visited before any subform event, so those
        // events run with this page current.
        wcm.setCurrentIndex(wpi);
        IWizardPage wpc = wcm.getPage(wpi);
        wpc.setVisited(true);

        ISubForm sf = wpc.getSubForm();
        sf.setWizardPageStatus(2);
        // This order is fixed: parent mapping links, event 1613, auto-find on entry, event 1614,
        // then control initialization. Moving auto-find changes which of the two events sees its
        // results.
        sf.loadMappingLinksFromParent();
        sf.doEvent(Constants.LONG_ZERO, 1613, -2);
        sf.processAutoFindOnEntry();
        sf.doEvent(Constants.LONG_ZERO, 1614, -2);
        sf.initializeControlsAfterPostDialog();
    }

    /**
     * Cancel the wizard (and the form).
     *
     * @param wcc the Wizard control being manipulated.
     * @param wcm the Wizard control model.
     */
    public void processCancel(IWizardControl wcc, WizardControlModel wcm) {
        // The action is recorded first so every page and form event below can read which action is
        // running.
        wcc.getFormOwner().setSVValue(Constants.KEY_SV_CURRENT_WIZARD_ACTION, Constants.WIZARD_ACTION_CANCEL);
        //
        // Call processCancel on all the wizard pages.
        //

        Vector wizPages = wcm.getWizardPages();
        // With no page list the page events are skipped, but the form event and cancelWindow still
        // run.
        if (wizPages != null) {
            for (int i = 0; i < wizPages.size(); i++) {
                ((IWizardPage) wizPages.get(i)).getSubForm().doEvent(Constants.LONG_ZERO, 1616, -2);
            }
        }

        //
        // Call FW  processCancel on the wizard form.
        //

        wcc.getFormOwner().doEvent(wcm.getIDObject(), 1624, -1);

        //
        // Cancel the wizard.
        //

        wcc.getFormOwner().cancelWindow();
    }

    /**
     * Validate a wizard page.  If there are any errors or first-time warnings on the page,
     * it will not be completed, and processCurrentPageOnNext will return false.  It is up to
     * the caller to redraw the page in this case so the user can deal with the errors or
     * warnings.  In addition, the current page index will be unchanged.
     *
     * <p>Even if the page is completed successfully, the current page index will not be
     * incremented.  This must be done by the caller.
     *
     * @param wcc the Wizard control being manipulated.
     * @param wcm the Wizard control model.
     * @param pannableContext whether to exit the page after validation.
     * @return whether it is ok to continue to process the form.
     */
    private static boolean processCurrentPageOnNext(IWizardControl wcc, WizardControlModel wcm, boolean pannableContext) {
        IWizardPage wpc = wcm.getCurrentPage();

        //
        // Process if we are not suppressing wizard processing.
        //

        if (!wpc.suppressWizardProcessing()) {

            //
            // Validate page and return false if errors or first-time warnings.
            //

            if (!wpc.validate(true, false)) {
                // This returns before clearFirstTimeWarnings, so the warnings raised here stay
                // recorded on the page and neither exit nor event 1623 runs.
                return false;
            } else {

                //
                // Process the form level exit sysfix.
                //

                wcc.getFormOwner().doEvent(wcm.getIDObject(), 1622, -1);
                // The form-level event can add errors to the page, so the page is checked again
                // after it.
                if (wpc.hasErrorOrFirstTimeWarnings()) {
                    return false;
                }
            }
        }

        //
        // Call exit on the page. This is done regardless of whether we may be suppressing wizard
        // processing.
        //

        if (pannableContext) {
            // processFinish passes false, so the last page is not exited here. Its subform is
            // closed later through event 1616.
            wpc.exit();
            wcc.getFormOwner().doEvent(wcm.getIDObject(), 1623, -1);
        }

        //
        // Clear the historical first time warnings upon exit of the page.
        //

        wpc.clearFirstTimeWarnings();

        // A true result never moves the current index; the caller does that.
        return true;
    }

    /**
     * Process a wizard NEXT.
     *
     * @param wcc the Wizard control being manipulated.
     * @param wcm the Wizard control model.
     */
    public void processNext(IWizardControl wcc, WizardControlModel wcm) {
        wcc.getFormOwner().setSVValue(Constants.KEY_SV_CURRENT_WIZARD_ACTION, Constants.WIZARD_ACTION_NEXT);

        //
        // Validate current page.
        //

        if (processCurrentPageOnNext(wcc, wcm, true)) {

            //
            // Enter next page.
            //

            int nextPageIndex = wcm.getNextVisibleEnabledPage();
            if (nextPageIndex > 0) {
                enterPage(wcc, wcm, nextPageIndex);
            }
        }
    }

    /**
     * Exit a wizard page.  If there are any errors on the page, it will not be completed.  Unlike
     * <code>processCurrentPageOnNext</code>, the current page index will be changed to the previous
     * page (in <code>processPrevious</code>).
     *
     * <p>This is basically a read-only version of processCurrentPageOnNext.
     *
     * @param wcc the Wizard control being manipulated.
     * @param wcm the Wizard control model.
     */
    private static void processCurrentPageOnPrevious(IWizardControl wcc, WizardControlModel wcm) {
        // Leaving backward cannot be blocked. The validate result is ignored, and exit and event
        // 1623 always run.
        IWizardPage wpc = wcm.getCurrentPage();

        //
        // Process if we are not suppressing wizard processing.
        //

        if (!wpc.suppressWizardProcessing()) {

            //
            // Ignore validation errors since we must be able to exit this page.
            //

            wpc.validate(false, false);

            //
            // Process the form level exit sysfix.
            //

            wcc.getFormOwner().doEvent(wcm.getIDObject(), 1622, -1);
        }

        //
        // Call exit on the page. This is done regardless of whether we may be suppressing wizard
        // processing.
        //

        wpc.exit();
        wcc.getFormOwner().doEvent(wcm.getIDObject(), 1623, -1);

        //
        // Clear the historical first time warnings upon exit of the page.
        //

        wpc.clearFirstTimeWarnings();
    }

    /**
     * Process a wizard PREVIOUS.
     *
     * @param wcc the Wizard control being manipulated.
     * @param wcm the Wizard control model.
     */
    public void processPrevious(IWizardControl wcc, WizardControlModel wcm) {
        wcc.getFormOwner().setSVValue(Constants.KEY_SV_CURRENT_WIZARD_ACTION, Constants.WIZARD_ACTION_PREV);

        //
        // Exit current page.
        //

        processCurrentPageOnPrevious(wcc, wcm);

        //
        // Make previous page current.
        //

        int previousPageIndex = wcm.getPreviousVisibleEnabledPage();
        // A negative index leaves the current index unchanged, although the page has already been
        // exited.
        if (previousPageIndex >= 0) {
            wcm.setCurrentIndex(previousPageIndex);
        }
    }

    /**
     * Process a wizard SAVE in mid-flow or "re-entry".
     *
     * @param wcc the Wizard control being manipulated.
     * @param wcm the Wizard control model.
     */
    public void processSave(IWizardControl wcc, WizardControlModel wcm) {
        wcc.getFormOwner().setSVValue(Constants.KEY_SV_CURRENT_WIZARD_ACTION, Constants.WIZARD_ACTION_REENTRY_SAVE);

        //
        // Call processReentrySave on all the wizard pages (if not suppressed).
        //

        Vector wizPages = wcm.getWizardPages();
        if (wizPages != null) {
            for (int i = 0; i < wizPages.size(); i++) {
                IWizardPage wsp = (IWizardPage) wizPages.get(i);
                // The re-entry save event goes only to pages that don't suppress wizard
                // processing. Event 1616 below goes to every page so each one releases its
                // resources.
                if (!wsp.suppressWizardProcessing()) {
                    wsp.getSubForm().doEvent(Constants.LONG_ZERO, 1619, -2);
                }

                //
                // Perform cancel processing to cause each wizard page to release
                // it's resources.
                //

                wsp.getSubForm().doEvent(Constants.LONG_ZERO, 1616, -2);
            }
        }

        //
        // Call FW  processCancel on the wizard form.
        //

        wcc.getFormOwner().doEvent(wcm.getIDObject(), 1624, -1);

        //
        // Cancel the wizard.
        //

        wcc.getFormOwner().cancelWindow();
    }

    /**
     * Process the FINISH button.
     *
     * @param wcc the Wizard control being manipulated.
     * @param wcm the Wizard control model.
     */
    public void processFinish(IWizardControl wcc, WizardControlModel wcm) {
        wcc.getFormOwner().setSVValue(Constants.KEY_SV_CURRENT_WIZARD_ACTION, Constants.WIZARD_ACTION_FINISH);

        //
        // Validate current page.
        //

        if (!processCurrentPageOnNext(wcc, wcm, false))
            return;

        Vector wizPages = wcm.getWizardPages();

        //
        // Validate all wizard pages.
        //
        int errorIndex = -1;
        IWizardPage errorPage = null;
        boolean useSyncFinishTransactionLogic = false;
        try {
            // The perf transaction starts inside the try so the finally stops it on every path,
            // including the error return. A failure of the current page returns earlier and starts
            // no perf transaction.
            if (wcc.getFormOwner().getOwClient().getPerfMonAgent().isActive()) {
                wcc.getFormOwner().getOwClient().getPerfMonAgent().startTransaction(303, 0L, null, null, null);
            }

            String errorMessage = "";

            OWClient owClient = wcc.getFormOwner().getOwClient();

            // This stops at the first page that has errors, has first-time warnings or is
            // incomplete. Suppressed pages are skipped, and pages after the first failure are not
            // validated.
            for (int currentIndex = 0; currentIndex < wizPages.size(); currentIndex++) {
                IWizardPage wpc = (IWizardPage) wizPages.get(currentIndex);
                if (!wpc.suppressWizardProcessing()) {
                    wpc.validate(true, true);
                    if (wpc.hasErrorOrFirstTimeWarnings()) {
                        errorIndex = currentIndex;
                        errorPage = wpc;

                        if (!wpc.visible()) {
                            // The wording depends on whether the user can reach the page. Only a
                            // visible, enabled page is made current below, which matches the
                            // "redirected" text.
                            errorMessage = Statics.replace(Util.getBundleString(owClient.getBundle(), "JH_ERROR_PAGE_HIDDEN", "Hidden page %1 contains error. Form can not be saved."), "%1", wpc.getTitle());
                        } else if (!wpc.enabled()) {
                            errorMessage = Statics.replace(Util.getBundleString(owClient.getBundle(), "JH_ERROR_PAGE_DISABLED", "Disabled page %1 contains error. Form can not be saved."), "%1", wpc.getTitle());
                        } else {
                            errorMessage = Statics.replace(Util.getBundleString(owClient.getBundle(), "JH_ERROR_PAGE", "Page %1 contains error. You are redirected to the page."), "%1", wpc.getTitle());
                        }

                        break;
                    } else if (!wpc.complete()) {
                        errorIndex = currentIndex;
                        errorPage = wpc;

                        if (!wpc.visible()) {
                            errorMessage = Statics.replace(Util.getBundleString(owClient.getBundle(), "JH_INCOMPLETE_PAGE_HIDDEN", "Hidden page %1 is incomplete. Form can not be saved."), "%1", wpc.getTitle());
                        } else if (!wpc.enabled()) {
                            errorMessage = Statics.replace(Util.getBundleString(owClient.getBundle(), "JH_INCOMPLETE_PAGE_DISABLED", "Disabled page %1 is incomplete. Form can not be saved."), "%1", wpc.getTitle());
                        } else {
                            errorMessage = Statics.replace(Util.getBundleString(owClient.getBundle(), "JH_INCOMPLETE_PAGE", "Page %1 is incomplete. You are redirected to the page."), "%1", wpc.getTitle());
                        }

                        break;
                    }
                }
            }

            //
            // Handle possible errors.
            //

            if (errorIndex < 0 || errorIndex >= wizPages.size()) {

                //
                // Call processFinish on the wizard form.
                //

                wcc.getFormOwner().doEvent(wcc.getIDObject(), 1625, -1);

                //
                // Call the form manual power save logic, if so configured, using
                // the manual transaction delegate for the wizard form.
                //

                boolean success = true;
                // This must precede getManualTrxn so the manual transaction exists before any page
                // saves. If it is null, each page saves on its own and a failed save doesn't stop
                // the loop.
                wcc.getFormOwner().initializeTransaction();

                Transaction manualTrxn = wcc.getFormOwner().getManualTrxn();

                for (int currentIndex = 0; currentIndex < wizPages.size(); currentIndex++) {
                    IWizardPage wpc = (IWizardPage) wizPages.get(currentIndex);
                    if (!wpc.suppressWizardProcessing()) {

                        //
                        // Process all Wizard Page saves as if they are part of a single saveManual event, if a manual
                        // transaction is present.  If success is returned as false, we will call cancel transaction
                        // to roll back any other pages or the parent.
                        //

                        if (manualTrxn != null) {
                            wpc.setSubformManualTrxn(manualTrxn);
                        }

                        // success is overwritten by each page, and it is only consulted when a
                        // manual transaction exists.
                        success = wpc.saveOnFinish();


                        if (!success && manualTrxn != null) {
                            break;
                        }
                    }
                }

                if (!success && manualTrxn != null) {
                    wcc.getFormOwner().cancelTransaction();
                }

                //
                // Call the form manual power save logic if so configured.
                //

                wcc.getFormOwner().doEvent(wcc.getIDObject(), 1626, -1);

                //
                // Remember whether TP is in use synchronously for the performance monitor.
                //

                useSyncFinishTransactionLogic = wcc.getFormOwner().getOwClient().getTPInUseOnSyncThread();

                //
                // Commit all the (previously begun) transactions.
                //

                wcc.getFormOwner().commitTransaction();
            } else {

                //
                // Log error.
                //

                String title = Util.getBundleString(owClient.getBundle(), "JH_ERROR", "Error");
                wcc.getFormOwner().getOwClient().showError(title, errorMessage);

                //
                // If page is visible and enabled, set current index to
                // the error page index.
                //

                if (errorPage.visible() && errorPage.enabled()) {
                    // For a hidden or disabled page only the message is shown, and the current
                    // page stays where it was.
                    wcm.setCurrentIndex(errorIndex);
                }
                // The return skips the subform close and cancelWindow below, so the wizard stays
                // open for the user to fix the page.
                return;
            }
        } finally {
            if (wcc.getFormOwner().getOwClient().getPerfMonAgent().isActive()) {
                String[] syncFinishState = new String[1];
                // This stays false, and the report says TP was not in use, when validation failed
                // or an exception occurred before the flag was read.
                if (useSyncFinishTransactionLogic) {
                    syncFinishState[0] = "TP in use synchronously";
                } else {
                    syncFinishState[0] = "TP not in use synchronously";
                }
                wcc.getFormOwner().getOwClient().getPerfMonAgent().stopTransaction(303, syncFinishState, null, null);
            }
        }

        //
        // Close all the wizard page subforms.
        //

        for (int currentIndex = 0; currentIndex < wizPages.size(); currentIndex++) {
            // Every page is closed, including pages that suppress wizard processing.
            IWizardPage wpc = (IWizardPage) wizPages.get(currentIndex);
            wpc.getSubForm().doEvent(Constants.LONG_ZERO, 1616, -2);
        }

        //
        // Call FW processCancel on the wizard form.
        //

        wcc.getFormOwner().doEvent(wcm.getIDObject(), 1624, -1);

        //
        // Cancel the wizard.
        //

        wcc.getFormOwner().cancelWindow();
    }

    /**
     * Process a wizard jump directly to a specified page.
     *
     * @param wcc the Wizard control being manipulated.
     * @param wcm the Wizard control model.
     * @param wsc a wizard subform.
     * @return whether to continue processing the wizard.
     */
    public static boolean processJumpToPage(IWizardControl wcc, WizardControlModel wcm, ISubForm wsc) {
        wcc.getFormOwner().setSVValue(Constants.KEY_SV_CURRENT_WIZARD_ACTION, Constants.WIZARD_ACTION_DIRECT_JUMP);

        //
        // Determine what type of jump is required, up, down or none.
        //

        int currentPageIndex = wcm.getCurrentIndex();
        int newPageIndex = wcm.getSubFormIndex(wsc);

        if (newPageIndex != -1) {
            // An index equal to the current one is treated as an upstream jump, so the current
            // page is exited and set again.
            if (newPageIndex > currentPageIndex) {
                return processDownStreamJump(wcc, wcm, newPageIndex);
            } else {
                return processUpStreamJump(wcc, wcm, newPageIndex);
            }
        } else {
            return false;
        }
    }

    /**
     * Process a wizard jump backward to a specified page.
     *
     * @param wcc the Wizard control being manipulated.
     * @param wcm the Wizard control model.
     * @param wpi a wizard page index.
     * @return whether the jump was performed successfully.
     */
    public static boolean processUpStreamJump(IWizardControl wcc, WizardControlModel wcm, int wpi) {
        boolean returnStatus = false;

        //
        // Exit current page.
        //

        processCurrentPageOnPrevious(wcc, wcm);

        //
        // Determine if the page can be accessed from this jump.
        //

        IWizardPage newPage = wcm.getPage(wpi);
        // The current page has already been exited. For a hidden or disabled target the index
        // stays unchanged and false is returned.
        if (newPage.visible() && newPage.enabled()) {
            wcm.setCurrentIndex(wpi);
            returnStatus = true;
        }

        return returnStatus;
    }

    /**
     * Process a wizard jump forward to a specified page.
     *
     * @param wcc the Wizard control being manipulated.
     * @param wcm the Wizard control model.
     * @param wpi a wizard page index.
     * @return whether the jump was performed successfully.
     */
    public static boolean processDownStreamJump(IWizardControl wcc, WizardControlModel wcm, int wpi) {
        boolean returnStatus = true;
        // An out-of-range target is rejected before any page is validated or exited.
        if (wpi < 0 || wpi >= wcm.getWizardPages().size()) {
            return false;
        }

        //
        // Loop and validate pages until finding the target page or a hard error.
        //

        int currentPageIndex = wcm.getCurrentIndex();
        int nextVisibleEnabledPage;
        // Each step validates and exits the current page, then enters the next visible enabled
        // page. The loop ends on the first failure, with that page still current, or once the
        // index reaches or passes wpi or drops below zero.
        while ((currentPageIndex < wpi) && (currentPageIndex >= 0)) {
            if (!processCurrentPageOnNext(wcc, wcm, true)) {
                returnStatus = false;
                break;
            } else {
                nextVisibleEnabledPage = wcm.getNextVisibleEnabledPage();
                if (nextVisibleEnabledPage >= 0) {
                    enterPage(wcc, wcm, nextVisibleEnabledPage);
                }
                currentPageIndex = nextVisibleEnabledPage;
            }
        }

        return returnStatus;
    }

    /**
     * Handle AC interactions with the wizard.
     *
     * @param wcc the Wizard control being manipulated.
     * @param wcm the Wizard control model.
     * @param wsc a wizard subform.
     * @return whether to continue processing the wizard or not.
     */
    public static boolean sysSetCurrentPage(IWizardControl wcc, WizardControlModel wcm, ISubForm wsc) {
        int newPageIndex = wcm.getSubFormIndex(wsc);
        if (newPageIndex == -1) {
            return false;
        }

        boolean returnStatus = false;
        // -1 means no page is current yet. The target is then set directly, with no validation and
        // no entry events.
        if (wcm.getCurrentIndex() == -1) {
            IWizardPage wizPage = wcm.getPage(newPageIndex);
            if (wizPage.visible() && wizPage.enabled()) {
                wcm.setCurrentIndex(newPageIndex);
                int i = 0;
                // Earlier pages are only flagged as visited. For example, target 3 marks pages 0,
                // 1 and 2, and page 3 itself is not marked.
                while (i < newPageIndex) {
                    wcm.getPage(i).setVisited(true);
                    i++;
                }

                returnStatus = true;
            }
        } else {
            returnStatus = processJumpToPage(wcc, wcm, wsc);
        }

        return returnStatus;
    }
}
