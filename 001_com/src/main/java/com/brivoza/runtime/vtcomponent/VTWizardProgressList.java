/*
 * Builds the HTML and the inline script for a wizard's progress list, all from one
 * VTWizardControl. renderProgressList emits a hidden expand icon and a two-row table: a header
 * holding the title and a minimize button, and a body holding one linked row per wizard page.
 * renderScriptInitialization emits a script that creates a client-side WizardTaskList and sets
 * each row's visible, enabled, done, error and warning state from the pages. Both outputs build
 * element ids and the script object name from the control's fully qualified id, so the click
 * handlers in the markup only reach their script object when both are rendered for the same
 * control. Row i in the markup and index i in the script refer to the same entry of the model's
 * page vector.
 */
package com.brivoza.runtime.vtcomponent;

import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.interfac.IWizardPage;
import com.brivoza.runtime.virtual.OWVirtual;
import com.drarirex.e1.container.MafletResourceUrlBuilder;

import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Holds only static render methods; the private constructor below stops anyone from creating an
 * instance.
 */
public final class VTWizardProgressList {
    private VTWizardProgressList() {
    }

    /**
     * Prefix of all the wizard object ids
     */
    public static final String INSTANCE_ID_PREFIX = "taskList_";

    /**
     * renders the progress list: the expand icon, shown while the list is
     * minimized, and the task list with its minimize button.
     */
    public static StringBuffer renderProgressList(VTWizardControl ctrl,
            ResourceBundle bundle, String factoryInst, boolean renderOnClick) {
        // The capacity of 1000 only sets the starting size; the buffer grows as needed.
        StringBuffer sb = new StringBuffer((1000));
        //the div isn't for the border. it's so the javascript can hit the table
        sb.append("<div>");
        //render the expand icon
        renderExpandableIcon(sb, ctrl, bundle);
        // The title is looked up under the key JH_PROGRESS_LIST, with "Progress List" passed as
        // the fallback text.
        renderTaskList(sb, ctrl, Util.getBundleString(bundle,
                "JH_PROGRESS_LIST", "Progress List"), factoryInst,
                renderOnClick, bundle);
        sb.append("</div>");
        return sb;
    }

    private static void renderExpandableIcon(StringBuffer sb,
            VTWizardControl ctrl, ResourceBundle bundle) {
        // This id goes into both the element id and the script object name, so it must match what
        // renderScriptInitialization uses. For example, id "W1" gives the div id
        // "W1_taskListMinimize", and a click calls taskList_W1.maximize().
        String taskListInstanceId = ctrl.getFullyQualifiedId();
        MafletResourceUrlBuilder builder = ctrl
                .mFormOwner.getOwClient().getResourceUrlBuilder();
        //the div here will display a little icon that lets
        //the user "expand" the progress list, so it will display again
        sb.append("<div style=\"display:none\" id=\"").append(
                taskListInstanceId);
        // The div starts hidden with display:none, so only client script can show it. Its
        // "_taskListMinimize" suffix pairs with the "_taskListMaximize" id on the table that
        // renderTaskList writes.
        sb.append("_taskListMinimize").append("\" >");
        // The image swaps to the mouse-over version on hover and back on mouse-out. onClick first
        // resets the src to the normal image, then calls maximize() on the script object named
        // INSTANCE_ID_PREFIX plus the control id.
        sb.append("<img " + "style=\"cursor:pointer;cursor:hand;\"" + " src=\"")
                .append(
                        builder.createUrl(
                                "/share/images/tiny-maximize.gif")
                                .toString()).append("\" alt=\"").append(
                        Util.getBundleString(bundle, "JH_MAXIMIZE",
                                "Maximize")).append("\" ").append(
                        "onMouseOver=\"this.src='").append(
                        builder.createUrl(
                                "/share/images/tiny-maximize-mo.gif")
                                .toString()).append("'\"").append(
                        " onMouseOut=\"this.src='").append(
                        builder.createUrl(
                                "/share/images/tiny-maximize.gif")
                                .toString()).append("'\"").append(
                        " onClick=\"this.src='").append(
                        builder.createUrl(
                                "/share/images/tiny-maximize.gif")
                                .toString()).append("';").append(INSTANCE_ID_PREFIX).append(
                        taskListInstanceId).append(".maximize();").append(
                        "\">");
        sb.append("</img>");
        sb.append("</div>");
    }

    /**
     * renders the task list table with a header row and a body row
     */
    private static void renderTaskList(StringBuffer sb, VTWizardControl ctrl,
            String title, String factoryInst, boolean renderOnClick,
            ResourceBundle bundle) {
        String taskListInstanceId = ctrl.getFullyQualifiedId();

        // The table carries the "_taskListMaximize" id and is the counterpart of the expand-icon
        // div.
        sb.append("<table cellPadding=\"0\" cellSpacing=\"0\"").append(
                " id=\"").append(taskListInstanceId)
                .append("_taskListMaximize\"").append(
                        " class=\"wizardTaskList\">");

        {//header row
            sb.append("<tr>");
            //header text and minimize button
            sb.append("<td>");
            // The header is a nested table inside this single cell.
            renderHeader(sb, ctrl, title, bundle);
            sb.append("</td>");
            sb.append("</tr>");
        }

        {//body row
            sb.append("<tr>");
            //task list body
            sb.append("<td class=\"wizardTaskListBodyContainer\">");
            // The page rows are a separate nested table inside the body cell.
            renderBody(sb, ctrl, factoryInst, renderOnClick, bundle);
            sb.append("</td>");
            sb.append("</tr>");
        }

        sb.append("</table>");
    }

    /**
    * render the header (decorator)
    */
    private static void renderHeader(StringBuffer sb, VTWizardControl ctrl,
            String title, ResourceBundle bundle) {
        MafletResourceUrlBuilder builder = ctrl.mFormOwner
                .getOwClient().getResourceUrlBuilder();

        String taskListInstanceId = ctrl.getFullyQualifiedId();

        sb.append("<table cellPadding=\"0\" cellSpacing=\"0\""
                + " style=\"border-collapse:collapse;width:100%\""
                + " class=\"wizardTaskListHeader\">");

        sb.append("<tr>");
        sb.append("<td class=\"wizardTaskListHeaderTitle\">");
        sb.append(title);
        //decorator image with the minimize button
        sb.append("</td>");

        // This mirrors the expand icon: it uses the minimize images and calls minimize() on the
        // same taskList_<id> script object.
        sb.append("<td><img ").append(
                "style=\"cursor:pointer;cursor:hand;\"" + " src=\"").append(
                builder.createUrl(
                        "/share/images/tiny-minimize.gif").toString())
                .append("\" alt=\"").append(
                        Util.getBundleString(bundle, "JH_MINIMIZE",
                                "Minimize")).append("\" ").append(
                        "onMouseOver=\"this.src='").append(
                        builder.createUrl(
                                "/share/images/tiny-minimize-mo.gif")
                                .toString()).append("'\"").append(
                        " onMouseOut=\"this.src='").append(
                        builder.createUrl(
                                "/share/images/tiny-minimize.gif")
                                .toString()).append("'\"").append(
                        " onClick=\"this.src='").append(
                        builder.createUrl(
                                "/share/images/tiny-minimize.gif")
                                .toString()).append("';").append(INSTANCE_ID_PREFIX).append(
                        taskListInstanceId).append(".minimize();").append(
                        "\">");
        sb.append("</img></td>");
        sb.append("</tr>");

        sb.append("</table>");
    }

    /**
    * render the body of the progress list
    */
    private static void renderBody(StringBuffer sb, VTWizardControl ctrl,
            String factoryInst, boolean renderOnClick, ResourceBundle bundle) {
        // tasklist name
        String taskListInstanceId = ctrl.getFullyQualifiedId();
        // Accessibility
        OWVirtual machine = (OWVirtual)ctrl.getFormOwner().getOwClient();
        // The accessibility preference is read once, before the loop. The cast throws
        // ClassCastException if the owning client is not an OWVirtual.
        boolean fAccessibilityMode = machine.getUserPreference().isAccessibilityMode();

        sb.append("<table cellPadding=\"0\" cellSpacing=\"0\"").append(
                " style=\"width:100%\">");
        // The order of the vector fixes the row index i, which the initialization script uses
        // again for the same pages. An empty vector gives an empty table.
        Vector pages = ctrl.getModel().getWizardPages();
        int size = pages.size();
        IWizardPage page;
        for (int i = 0; i < size; i++) {
            page = (IWizardPage) pages.get(i);

            sb.append("<tr>");
            {//first column is the image
                // The cell ids follow "<id>_taskList_<i>_<column>". For example, control W1 and
                // page 2 give W1_taskList_2_0 for the bullet cell and W1_taskList_2_1 for the
                // title cell.
                sb.append("<td id=\"").append(taskListInstanceId).append(
                        "_taskList_").append(i).append("_0\" class=\"wizardTaskIcon\">");
                sb.append("<img src=\"").append(
                        ctrl.mFormOwner.getOwClient().getResourceUrlBuilder().createUrl(
                        "/share/images/treebulletsquare.gif")).append(
                        "\" alt=\"").append(
                        Util.getBundleString(bundle,
                                "SQUARE_TREE_BULLET_ALT_DESC",
                                "Square Tree Bullet")).append("\">");
                sb.append("</img>");
                sb.append("</td>");
            }

            {//second column is the title text
                sb.append("<td class=\"wizardTask\" id=\"").append(
                        taskListInstanceId).append("_taskList_").append(i)
                        .append("_1\">");

                // There are two link forms, and both carry the same action string, "SelectTask" +
                // control id + "." + subform id. For example, control W1 and subform S3 give
                // "SelectTaskW1.S3". Without renderOnClick, the string is posted through the
                // JDEDTAFactory instance named by factoryInst; with it, the string is passed to
                // oc() and factoryInst is not used.
                if (!renderOnClick) {
                    sb.append("<a href=\"javascript:JDEDTAFactory.getInstance('").append(factoryInst).append(
                                    "').post('").append("SelectTask").append(
                                    ctrl.getFullyQualifiedId()).append(".")
                            .append(page.getSubForm().getFullyQualifiedId())
                            .append("')\"");
                    
                    // Add title attribute for accessibility
                    if ( fAccessibilityMode )
                    {
                    	// The title attribute is added only in accessibility mode, and only on the
                    	// post form of the link.
                    	sb.append(" title=\"").append(
                            page.getTitle()).append("\"");
                    
                    }
                    sb.append(" class=\"wizardTaskLink\">");
                } else {
                    sb.append(
                            "<a href=\"javascript:onClick=oc('SelectTask").
                        append(ctrl.getFullyQualifiedId()).append(".").
                        append(page.getSubForm().getFullyQualifiedId()).
                        append("')\"").
                        append(" class=\"wizardTaskLink\">");
                }

                sb.append(page.getTitle());
                sb.append("</a>");
                sb.append("</td>");
            }
            
            sb.append("</tr>");
        } //for
        sb.append("</table>");
    }

    /**
    * render the script that creates and initializes the client side task list
    */
    public static StringBuffer renderScriptInitialization(
            VTWizardControl ctrl, ResourceBundle bundle) {
        String taskListInstanceId = ctrl.getFullyQualifiedId();
        String taskListName = INSTANCE_ID_PREFIX + taskListInstanceId;
        // This is always true and is passed as the third constructor argument.
        boolean stepByStep = true;

        // The masks hold the placeholders %1 and %2 and are handed to the client object in double
        // quotes. Their defaults apply when the bundle keys are missing.
        String percentageOfCompletionMask = Util.getBundleString(bundle,
                "JH_PROGRESS_LIST_PERCENTAGE_MASK", "%1% Completed");
        String stepByStepMask = Util.getBundleString(bundle,
                "JH_PROGRESS_LIST_STEP_BY_STEP_MASK", "Step %1 of %2");

        Vector v = ctrl.getModel().getWizardPages();
        int size = v.size();
        IWizardPage page;
        StringBuffer sb = new StringBuffer(500);
        sb.append("<script defer>");
        // With defaults, control W1 and 3 pages, this emits: taskList_W1 = new
        // WizardTaskList("W1",3,true,"%1% Completed","Step %1 of %2");
        sb.append(taskListName).append(" = new WizardTaskList(").append("\"")
                .append(taskListInstanceId).append("\"").append(",").append(
                        size).append(",").append(stepByStep).append(",")
                .append("\"").append(percentageOfCompletionMask).append("\"")
                .append(",").append("\"").append(stepByStepMask).append("\"")
                .append(");");

        // Each page's calls come in a fixed order: visibility, enable state, done, error, warning.
        // The done, error and warning checks are independent of one another, so one row can get
        // several of these calls.
        for (int i = 0; i < size; i++) {
            page = (IWizardPage) v.get(i);
            
            if (!page.visible()) {
                sb.append(taskListName).append(".setVisible(").append(i)
                        .append(",false);");
            }
            
            // A disabled page only gets setDisableText, and its visited flag is ignored. An
            // enabled page gets setEnabled(i, visited), so a page the user has not visited yet
            // stays unselectable.
            if (!page.enabled()) {
                sb.append(taskListName).append(".setDisableText(").append(i)
                    .append(");");
            } else {
                if (!page.visited()) {
                    sb.append(taskListName).append(".setEnabled(").append(i)
                            .append(",").append(false).append(");");
                } else {
                    sb.append(taskListName).append(".setEnabled(").append(i)
                            .append(",").append(true).append(");");
                }
            }
            
            if (page.complete()) {
                sb.append(taskListName).append(".setDone(").append(i).append(
                        ", true);");
            }
            
            if ((page.hasErrors())) {
                sb.append(taskListName).append(".setError(").append(i).append(
                        ");");
            }
            
            if ((page.hasWarnings())) {
                sb.append(taskListName).append(".setWarning(").append(i).append(
                        ");");
            }
        }
        
        // The current row is selected only after every row has been set up.
        sb.append(taskListName).append(
                ".selectRow(" + ctrl.getModel().getCurrentIndex() + ");");

        //hide the parent menu when the progress list is loaded.
        sb.append("\n try {\n");
        // Inside the try, parent.teMenuHide is called only when the parent frame defines it, and
        // then the window width is stored in the global origWidth. The catch swallows any script
        // error, so a failure here does not stop the rest of the script.
        sb.append("if (null != parent.teMenuHide && undefined !=parent.teMenuHide) \n");
        sb.append("{ parent.teMenuHide(); \n");
        sb.append("  origWidth = getWindowWidth();\n");
        sb.append("}\n");
        sb.append("} catch(e) {}\n");

        sb.append("</script>");
        return sb;
    }
}
