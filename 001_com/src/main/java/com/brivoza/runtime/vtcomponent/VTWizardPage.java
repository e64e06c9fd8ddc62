package com.brivoza.runtime.vtcomponent;

import com.brivoza.base.util.Constants;
import com.brivoza.jas.transaction.Transaction;
import com.brivoza.runtime.event.ComponentChangeListener;
import com.brivoza.runtime.event.GUIChangeEvent;
import com.brivoza.runtime.generator.jniinclude.TabPageSpec;
import com.brivoza.runtime.interfac.ISubForm;
import com.brivoza.runtime.interfac.IWizardPage;
import com.brivoza.runtime.interfac.IWizardPageChangeListener;
import com.brivoza.runtime.vtcomponent.form.VTSubForm;
import com.brivoza.runtime.vtcomponent.grid.VTSectionManager;
import com.brivoza.services.login.LoginEnvironment;
import com.drarirex.e1.container.MafletRequest;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;

/**
 * VTWizardPage - a wizard page, wrapped around a subform.
 */
public class VTWizardPage implements IWizardPage, ComponentChangeListener,
        Serializable {

    //True if this page has been visited by the user
    private transient boolean mVisited = false;

    /**
     * Both fields are transient, so a deserialized page starts unvisited and with no listener
     * until setWizardPageChangeListener is called again.
     */
    private transient IWizardPageChangeListener mPageChangeListener = null;

    //The subform wrapped by this wizard page.
    private VTSubForm mSubform;
    //The id object for this wizard page
    private Object mIdObject;
    //The id object of the contained subform
    private Object mSubformIdObj;

    public VTWizardPage(TabPageSpec page) {
        // The spec's idObject is wrapped in a Long, so toString prints that number.
        mIdObject = new Long(page.idObject);
    }

    /**
     * Constructor - with the id object of the page
     */
    public VTWizardPage(Long idObject) {
        mIdObject = idObject;
    }

    /**
     * Constructor - without an id object
     */
    public VTWizardPage() {
    }

    /**
     * set the id object for the contained subform
     */
    public void setSubformId(Object idObject) {
        mSubformIdObj = idObject;
    }

    /**
     * return the id object for the contained subform
     */
    public Object getSubformId() {
        return (mSubformIdObj);
    }

    public Object getObjectid() {
        return mIdObject;
    }

    /**
     * assign the contained subform
     */
    public void setSubform(VTSubForm subform) {
        // Every delegating method below dereferences mSubform, so setSubform must run before any
        // of them. A page built without a subform throws NullPointerException on first use.
        if (subform == null)
            throw new NullPointerException(
                    "can not assign null subform to a wizard page.");
        mSubform = subform;
        // Each assigned subform is flagged as a wizard page and made non-collapsible, even when it
        // replaces an earlier one.
        mSubform.setIsWizardPage(true);
        mSubform.setCollapsible(false);
    }

    /**
     * return the contained subform
     */
    public ISubForm getSubForm() {
        return (mSubform);
    }

    /**
     * return the contained subform
     */
    public VTSubForm getVTSubForm() {
        return (mSubform);
    }

    /**
     * return wheither the page has been visited by the user
     */
    public boolean visited() {
        return mVisited;
    }

    /**
     * set if the page has been visited by the user
     */
    public void setVisited(boolean visited) {
        // Only a real change notifies the listener. Setting the same value again fires nothing.
        if (mVisited != visited) {
            mVisited = visited;
            if (mPageChangeListener != null)
                mPageChangeListener.pageChanged(this, 508);
        }
    }

    /**
     * return wheither the page has a completion status of "complete"
     */
    public boolean complete() {
        // Only status 1 counts as complete. Any other status value reads as not complete.
        return mSubform.getWizardPageStatus() == 1;
    }

    /**
     * return the page completion status
     */
    public int getStatus() {
        return mSubform.getWizardPageStatus();
    }

    /**
     * render the contained subform
     */
    public void renderHTML4(MafletRequest request, LoginEnvironment user,
            StringBuffer sb) {
        // The subform renders to a PrintWriter, so its output is collected in a StringWriter and
        // then appended to sb in one piece.
        StringWriter wr = new StringWriter();
        PrintWriter pw = new PrintWriter(wr);
        mSubform.renderHTML4(request, user, pw);
        sb.append(wr.toString());
    }

    /** delegates to the contained subform's isVisible */
    public boolean visible() {
        return (mSubform.isVisible());
    }

    /** 
     * if the subform is currently enabled.
     */
    public boolean enabled() {
        return (mSubform.isEnabled());
    }

    /**
     * return the subform's title (as displayed by the progress list).
     */
    public String getTitle() {
        return (mSubform.getTitle());
    }

    /**
     * run initialization logic for the contained subform
     */
    public void initialize() {
        mSubform.initializeWizardPage();
    }

    /**
     * runs the preformance and event validation logic for the contained
     * subform
     */
    public boolean validate(boolean performanceValidate,
            boolean eventValidate) {
        return mSubform.validate(performanceValidate, eventValidate);
    }

    /**
     * determines if the contained subform contains errors or first
     * time warnings.
     */
    public boolean hasErrorOrFirstTimeWarnings() {
        return mSubform.hasErrorOrFirstTimeWarnings();
    }

    /**
     * determines if the contained subform contains errors
     */
    public boolean hasErrors() {
        return mSubform.getErrorCount() > 0;
    }

    /**
     * determines if the contained subform contains warnings
     */
    public boolean hasWarnings() {
        return mSubform.getWarningCount() > 0;
    }

    /**
     * runs any exit logic of the contained subform.
     */
    public void exit() {
        mSubform.doEvent(Constants.LONG_ZERO, 
                1616, 
                -2);
    }

    /**
     * wrapper to the subform's "save to business view" method;
     * runs the post-save events when the save succeeded.
     */
    public boolean saveOnFinish() {
        boolean saved = mSubform.saveToBusinessView();
        // Post-save events run only when the save reports success. A failed save returns false
        // without running them.
        if (saved)
            mSubform.executePostSaveEvents();
        return (saved);
    }

    /**
     * the wizard page listens to the subform for gui changes.
     */
    public void listenToSubform() {
        mSubform.addComponentChangeListener(this);
    }

    /**
     * forwards selected subform gui changes to the page change listener.
     */
    public GUIChangeEvent componentGUIChanged(int eventType, Object source,
            int index1, int index2) {
        // Only event types 2, 108 and 110 are forwarded, and only when a listener is set. All
        // others are dropped, and the method always returns null.
        if (eventType == GUIChangeEvent.ERROR_IMAGE
                || eventType == GUIChangeEvent.CTRL_VISIBLE
                || eventType == GUIChangeEvent.CTRL_ENABLE_DISABLE) {
            if (mPageChangeListener != null)
                mPageChangeListener.pageChanged(this, eventType);
        }
        return (null);
    }

    /**
     * not implemented (this listener hears events fired by its
     * contained subform).
     */
    public GUIChangeEvent componentGUIChanged(int eventType, Object source,
            int index1, int index2, String optionalData) {
        // This overload ignores every event it receives.
        return (null);
    }

    /**
    * all wizard pages always listen to their contained
    * subform for component changes (which are really just
    * subform gui changes).  This method indicates that
    * the wizard page does in fact listen to it's contained
    * subform.
    */
    public boolean isListening() {
        return (true);
    }

    /**
    * not implmented.  wizard pages do not fire component change
    * events - their subforms do instead.
    */
    public void prepareGUIChangeEventDataForDTA(MafletRequest request,
            GUIChangeEvent event) {
        // This always throws, whatever the event.
        throw new UnsupportedOperationException(
                "VTWizardPage.prepareGUIChangeEventDataForDTA: event type="
                        + event.getEventType());
    }

    /**
    * Assign the IWizardPageChangeListener to inform when
    * the page status changes
    */
    public void setWizardPageChangeListener(
            IWizardPageChangeListener listener) {
        mPageChangeListener = listener;
    }

    /**
     * delegates to its contained subform.
     */
    public boolean suppressWizardProcessing() {
        return (mSubform.suppressWizardProcessing());
    }

    /**
     * delegates to its contained subform.
     */
    public void setFormMode(int mode) {
        mSubform.setFormMode(mode);
    }

    /**
    * delegates to contained subform.
    */
    public void clearFirstTimeWarnings() {
        mSubform.clearFirstTimeWarnings();
    }

    /**
     * returns the id object as a string
     */
    public String toString() {
        // String.valueOf turns a null id into "null" instead of throwing.
        return String.valueOf(mIdObject);
    }

    /**
     * wizard pages have no section manager.
     */
    public VTSectionManager getSectionManager() {
        return (null);
    }

    public void setSubformManualTrxn(Transaction t) {
        mSubform.setSubformManualTrxn(t);
    }
}
