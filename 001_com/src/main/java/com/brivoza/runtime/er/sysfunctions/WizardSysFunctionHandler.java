/*
 * Carries out a wizard system function statement, chosen by its numeric type, and reports what
 * ran. Each branch reads its arguments from the statement's expressions and applies them to the ER
 * context, which it casts to IParentSubForm or IForm. As each argument is evaluated, its value is
 * appended to the caller's list, so the list shows how far evaluation got. The result names the
 * branch and says whether an ExpressionException was caught. An unmatched type gives a null name
 * and no error.
 */
package com.brivoza.runtime.er.sysfunctions;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.runtime.base.ERException;
import com.brivoza.runtime.base.ExpressionException;
import com.brivoza.runtime.base.StopProcessingException;
import com.brivoza.runtime.er.SysFunctionStatement;
import com.brivoza.runtime.interfac.IControl;
import com.brivoza.runtime.interfac.IERState;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.interfac.IParentSubForm;
import com.brivoza.runtime.interfac.ISubForm;
import com.brivoza.runtime.interfac.IWizardControl;

import java.util.ArrayList;

public class WizardSysFunctionHandler {
    private static E1Logger sE1Logger = JdeLog.getE1Logger(WizardSysFunctionHandler.class);
    /**
     * The instance is created eagerly and has no fields, so every caller shares it without any
     * per-call state.
     */
    private static WizardSysFunctionHandler sInstance = new WizardSysFunctionHandler();

    protected WizardSysFunctionHandler() {
    }

    public static WizardSysFunctionHandler getInstance() {
        return sInstance;
    }

    /**
     * ctxt must implement whatever interface the chosen branch casts it to, or a
     * ClassCastException follows. SysFuncArgsList is mutated in place, and col is read only by the
     * form-mode branch.
     */
    public SysFunctionLoggingInfo executeSysFunction(IERState ctxt, Object activeERObject, int col, int rowIndex, SysFunctionStatement stmt,
            ArrayList SysFuncArgsList) throws ERException, StopProcessingException, ExpressionException {

        String sysFuncName = null;
        boolean errorOccured = false;

        switch (stmt.getType()) {
        case 434: {
            // Only this branch and the page-status branch catch ExpressionException; in the other
            // branches it propagates to the caller.
            try {

                sysFuncName = "Supress Wizard Processing";
                Long subformId = stmt.getSubFormId(stmt.getExpr(0));
                SysFuncArgsList.add(String.valueOf(subformId));
                boolean supressIndexCheck = false;
                // Only the value 1 enables the flag. Any other value, for example 0 or 2, leaves
                // it false.
                int supressCheck = stmt.getDouble2IntOf(ctxt, rowIndex, 1);

                if (supressCheck == 1) {
                    supressIndexCheck = true;
                }

                SysFuncArgsList.add(String.valueOf(supressIndexCheck));
                ((IParentSubForm) ctxt).sysSuppressWizardProcessing(subformId, supressIndexCheck);

            } catch (ExpressionException ee) {
                // If argument 1 fails to evaluate, the list holds only the subform id and the
                // subform call is skipped.
                errorOccured = true;
                if (sE1Logger.isApp()) {
                    sE1Logger.app(JdeLogComponent.RUNTIME, "Error in Set Wizard Page Status system function: page status parameter is Incorrect.",
                            null, null, ee);
                }
            }
            break;
        }
        case 438: {
            sysFuncName = "Set Wizard Form Mode";
            int requestedFormMode = stmt.getDouble2IntOf(ctxt, rowIndex, 0);
            // The value -1 stays when no case matches, for example a request of 5. In that case
            // nothing is appended and the form mode is left as it is.
            int convertedFormMode = -1;
            // Map the requested mode (1/2/3 or 10075/10076/10077) to the runtime form mode
            switch (requestedFormMode) {
            case 1:
            case 10075:
                convertedFormMode = 6;
                break;
            case 2:
            case 10076:
                convertedFormMode = 2;
                break;
            case 3:
            case 10077:
                convertedFormMode = 9;
                break;

            }

            // The condition holds only after a mapping matched. For example, 10076 maps to 2, so
            // "2" is appended.
            if ((convertedFormMode == 6) || (convertedFormMode == 2) || (convertedFormMode == 9)) {
                SysFuncArgsList.add(String.valueOf(convertedFormMode));
                // The converted mode is logged in the list whatever col is, but it is applied only
                // when col equals 1620.
                if (col == 1620) {
                    ((IForm) ctxt).setFormMode(convertedFormMode);
                }
            }

            break;
        }

        case 429: {
            try {
                sysFuncName = "Set Wizard Page Status";
                Long subformID = stmt.getSubFormId(stmt.getExpr(0));
                // Appends the Long itself, not its String form as the suppress branch does.
                SysFuncArgsList.add(subformID);
                int pageStatus = stmt.getDouble2IntOf(ctxt, rowIndex, 1);
                SysFuncArgsList.add(String.valueOf(pageStatus));
                ((IParentSubForm) ctxt).sysSetWizardPageStatus(subformID, pageStatus);
            } catch (ExpressionException ee) {
                errorOccured = true;
                if (sE1Logger.isApp()) {
                    sE1Logger.app(JdeLogComponent.RUNTIME, "Error in Set Wizard Page Status system function: page status parameter is incorrect.", null,
                            null, ee);
                }
            }
            break;
        }
        case 430: {
            sysFuncName = "Get Current Wizard Page ID";
            Object mainWizardID = stmt.getExprID(0);
            SysFuncArgsList.add(mainWizardID);
            // The control found under argument 0's id must be a wizard control, or the cast fails.
            IWizardControl targetWizard = (IWizardControl) (((IForm) ctxt).getControl(mainWizardID));
            Object currentPageID = targetWizard.getCurrentWizardPageIDObject();
            SysFuncArgsList.add(currentPageID);
            // Expression 1 acts as an output argument and receives the current page id at
            // rowIndex.
            stmt.getExpr(1).setValue(ctxt, rowIndex, currentPageID);
            break;
        }
        case 433: {
            sysFuncName = "Set Selected Wizard Page";
            Object wizardID = stmt.getExprID(0);
            SysFuncArgsList.add(wizardID);
            IControl wizardCtrl = ((IForm) ctxt).getControl(wizardID);
            Object pageID = stmt.getExprID(1);
            SysFuncArgsList.add(pageID);
            // The page is looked up as a control on the same form and must be an ISubForm.
            ISubForm wizardPage = (ISubForm) ((IForm) ctxt).getControl(pageID);
            IWizardControl wizard = (IWizardControl) wizardCtrl;
            wizard.sysSetCurrentPage(wizardPage);
            break;
        }
        case 431: {
            sysFuncName = "Set Wizard Page Index";
            Object wizardID = stmt.getExprID(0);
            SysFuncArgsList.add(wizardID);
            IControl wizardCtrl = ((IForm) ctxt).getControl(wizardID);
            Object pageID = stmt.getExprID(1);
            SysFuncArgsList.add(pageID);
            ISubForm wizardPage = (ISubForm) ((IForm) ctxt).getControl(pageID);
            // The index is passed unchanged to setWizardPageOneBasedIndex; no range check is made
            // here.
            int pageIndex = stmt.getDouble2IntOf(ctxt, rowIndex, 2);
            SysFuncArgsList.add(String.valueOf(pageIndex));
            IWizardControl wizard = (IWizardControl) wizardCtrl;
            wizard.setWizardPageOneBasedIndex(wizardPage, pageIndex);
            break;
        }
        case 432: {
            sysFuncName = "Get Wizard Page Index";
            Object wizardID = stmt.getExprID(0);
            SysFuncArgsList.add(wizardID);
            IControl wizardCtrl = ((IForm) ctxt).getControl(wizardID);
            Object pageID = stmt.getExprID(1);
            SysFuncArgsList.add(pageID);
            ISubForm wizardPage = (ISubForm) ((IForm) ctxt).getControl(pageID);
            IWizardControl wizard = (IWizardControl) wizardCtrl;
            int index = wizard.getWizardPageOneBasedIndex(wizardPage);
            SysFuncArgsList.add(String.valueOf(index));
            // Expression 2 acts as an output argument and receives the index boxed as an Integer.
            stmt.getExpr(2).setValue(ctxt, rowIndex, new Integer(index));
            break;
        }
        }
        // The control name is always null for these functions.
        return new SysFunctionLoggingInfo(sysFuncName, null, errorOccured);
    }
}
