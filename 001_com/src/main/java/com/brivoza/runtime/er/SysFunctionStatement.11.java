package com.brivoza.runtime.er;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.runtime.base.ERException;
import com.brivoza.runtime.base.ExpressionException;
import com.brivoza.runtime.engine.MailMergeFOEngine;
import com.brivoza.runtime.engine.MailMergeRTFEngine;
import com.brivoza.runtime.engine.UploadDownloadEngine;
import com.brivoza.runtime.interfac.IBIControl;
import com.brivoza.runtime.interfac.IChart;
import com.brivoza.runtime.interfac.IControl;
import com.brivoza.runtime.interfac.IERState;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.vtcomponent.form.VTForm;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Runs the mail merge, document generation, chart and BI control system functions, plus the
 * notify-system actions, choosing the branch by mType. Each executed case records a readable
 * function name in msysFuncName and, for control functions, a control name in mControlName.
 */
public class SysFunctionStatement extends ERStatement implements Serializable {
    private static E1Logger sE1Logger =
        JdeLog.getE1Logger(SysFunctionStatement.class);
    /**
     * Starts at -1, which no case in any switch matches, so until a type is set the mail merge and
     * chart methods do nothing. The BI method still audits and redraws.
     */
    private short mType = -1;
    /**
     * Written as a side effect of whichever case ran last. It is not reset between runs.
     */
    private String msysFuncName = null;
    private String mControlName = null;
    
    //method to execute mailmerge, docgen related system functions
    private int executeMMDGSysFunction(IERState state, int rec,
                                       ArrayList auditMessages)
                    throws ERException, ExpressionException {
        String param = "";
        String paramVal = "";
        switch (mType) {
        case 400: {
            msysFuncName = "Upload Template";
            param = this.getExprString(state, rec, 0);
            auditMessages.add(param); //Runtime Audit
            // A template name containing "|" or ".", or one that is only whitespace, is refused
            // before the engine is called. Only expression 1 receives "FAILED"; expression 2 keeps
            // whatever value it already held.
            if (param.indexOf("|") != -1 || param.indexOf(".") != -1 ||
                param.trim().length() == 0) {
                sE1Logger.warn(5,
                               "sys function Upload Template: Template is not in correct format, stop running ",
                               null, null, null);
                this.getExpr(1).setValue(state, rec, "FAILED");
                break;
            }
            //run upload Template, sets the upload code and file name in the mail merge model
            UploadDownloadEngine.sysRunUploadTemplate(state, param, 1);

            //copy the upload code and file name from the mail merge model into the expressions
            this.getExpr(1).setValue(state, rec,
                                     state.getOwClient().getMailMergeModel().getUploadCode());
            this.getExpr(2).setValue(state, rec,
                                     state.getOwClient().getMailMergeModel().getUploadFileName());
            // Audit order for this function is the template name, then the upload code, then the
            // file name.
            auditMessages.add(state.getOwClient().getMailMergeModel().getUploadCode());//Runtime Audit
            auditMessages.add(state.getOwClient().getMailMergeModel().getUploadFileName());//Runtime Audit
        }
            break;
        case 401: {
            msysFuncName = "Download Template";
            param = this.getExprString(state, rec, 0);
            // Only a template ID that isRTF accepts is passed on to the download. Otherwise
            // expression 1 gets "Download Failed", and the break leaves the switch with nothing
            // further written.
            if (!UploadDownloadEngine.isRTF(param)) {
                this.getExpr(1).setValue(state, rec, "Download Failed");
                sE1Logger.warn(5,
                               "sys Function Download Template: Input template ID is not in RTF format,stop running ",
                               null, null, null);
                break;
            }
            //run download Template, sets the download code in the mail merge model
            UploadDownloadEngine.sysRunDownloadTemplate(state, param);
            this.getExpr(1).setValue(state, rec,
                                     state.getOwClient().getMailMergeModel().getDownloadCode());
            auditMessages.add(state.getOwClient().getMailMergeModel().getDownloadCode());
        }
            break;
        case 402: {
            msysFuncName = "Get XML Data Model";
            int dgXML; //xml type for data model
            param = this.getExprString(state, rec, 0);
            auditMessages.add(param); //Runtime Audit
            paramVal = this.getExprString(state, rec, 1);
            auditMessages.add(paramVal); //Runtime Audit
            String optionVal = this.getExprString(state, rec, 2);
            // Only the exact string "10071" selects XML type 1. Any other value, including an
            // empty string, selects type 2.
            if (optionVal.equals("10071"))
                dgXML = 1;
            else
                dgXML = 2;
            // The audit records the derived type, 1 or 2, not the raw option string.
            auditMessages.add(String.valueOf(dgXML)); //Runtime Audit
            paramVal =
                    MailMergeRTFEngine.sysGetXMLModel(state.getOwClient(), param,
                                                      paramVal, dgXML);
            auditMessages.add(paramVal); //Runtime Audit
            this.getExpr(3).setValue(state, rec, paramVal);
        }
            break;
        case 403: {
            msysFuncName = "Run Multiple Mail Merge";
            param = this.getExprString(state, rec, 0);
            auditMessages.add(param); //Runtime Audit
            paramVal = this.getExprString(state, rec, 1);
            auditMessages.add(paramVal); //Runtime Audit
            // Expression 2 is passed as the document ID. This function writes no result back to an
            // expression.
            String docId = this.getExprString(state, rec, 2);
            auditMessages.add(docId); //Runtime Audit
            MailMergeFOEngine.sysRunMultipleMailMerge(state.getOwClient(), param,
                                                      paramVal, docId);
        }
            break;
        case 404: {
            msysFuncName = "Run Mail Merge and Display";
            param = this.getExprString(state, rec, 0);
            auditMessages.add(param); //Runtime Audit
            paramVal = this.getExprString(state, rec, 1);
            auditMessages.add(paramVal); //Runtime Audit
            String boolval = this.getExprString(state, rec, 2);
            boolean isModal = false;
            // Only the exact string "7" makes the display modal. Any other value, including an
            // empty string, leaves it non-modal.
            if (boolval.equals("7"))
                isModal = true;
            // The audit records the derived true/false, not the raw option string.
            auditMessages.add(String.valueOf(isModal)); //Runtime Audit                                  
            // boolval is reused here for the fourth argument, which is passed through as a string
            // and is not interpreted as a flag.
            boolval = this.getExprString(state, rec, 3);
            auditMessages.add(boolval); //Runtime Audit
            // The second argument, 1, selects mail merge. Case 405 calls the same engine method
            // with 2 for document generation.
            this.getExpr(4).setValue(state, rec,
                                     MailMergeFOEngine.sysRunMailMergeOrDocGen(state.getOwClient(),
                                                                               1,
                                                                               param,
                                                                               paramVal,
                                                                               boolval,
                                                                               isModal));
        }
            break;
        case 405: {
            msysFuncName = "Run Doc Gen and Display";
            param = this.getExprString(state, rec, 0);
            auditMessages.add(param); //Runtime Audit
            paramVal = this.getExprString(state, rec, 1);
            auditMessages.add(paramVal); //Runtime Audit
            String boolval = this.getExprString(state, rec, 2);
            boolean isModal = false;
            if (boolval.equals("7"))
                isModal = true;
            auditMessages.add(String.valueOf(isModal)); //Runtime Audit
            boolval = this.getExprString(state, rec, 3);
            auditMessages.add(boolval); //Runtime Audit

            String docGenRet =
                MailMergeFOEngine.sysRunMailMergeOrDocGen(state.getOwClient(),
                                                          2,
                                                          param, paramVal,
                                                          boolval, isModal);
            this.getExpr(4).setValue(state, rec, docGenRet);
        }
            break;
        case 406: {
            msysFuncName = "Display Document";
            param = this.getExprString(state, rec, 0);
            auditMessages.add(param); //Runtime Audit
            String msysResult =
                MailMergeFOEngine.sysDisplayDocument(state.getOwClient(), param);
            auditMessages.add(msysResult); //Runtime Audit
            this.getExpr(1).setValue(state, rec, msysResult);
        }
            break;
        case 407: {
            msysFuncName = "Delete Document";
            param = this.getExprString(state, rec, 0);
            auditMessages.add(param); //Runtime Audit
            String msysResult =
                MailMergeFOEngine.sysDeleteDocument(state.getOwClient(), param);
            auditMessages.add(msysResult); //Runtime Audit
            this.getExpr(1).setValue(state, rec, msysResult);
        }
            break;
        case 408: {
            msysFuncName = "Upload Template For Doc Gen";
            param = this.getExprString(state, rec, 0);
            auditMessages.add(param); //Runtime Audit
            // The extra string comes from expression 3 here. In the download variant (409) it
            // comes from expression 2.
            String lpStr = this.getExprString(state, rec, 3);
            auditMessages.add(lpStr); //Runtime Audit
            // Unlike case 400, a blank or whitespace-only name is not refused here. Only "|" or
            // "." stops the upload.
            if (param.indexOf("|") != -1 || param.indexOf(".") != -1) {
                sE1Logger.warn(5,
                               "sys function Upload Template For Doc Gen: Template is not in correct format, stop running ",
                               null, null, null);
                this.getExpr(1).setValue(state, rec, "FAILED");
                break;
            }
            //run upload Template, sets the upload code and file name in the mail merge model
            UploadDownloadEngine.sysRunUploadTemplateForDocGen(state, param,
                                                               1,
                                                               lpStr);

            //copy the upload code and file name from the mail merge model into the expressions
            String uploadCode = state.getOwClient().getMailMergeModel().getUploadCode();
            // Both values are read only after the engine call, which is what writes them into the
            // model.
            String uploadFileName = state.getOwClient().getMailMergeModel().getUploadFileName();
            auditMessages.add(uploadCode);//Runtime Audit
            auditMessages.add(uploadFileName);//Runtime Audit
            this.getExpr(1).setValue(state, rec, uploadCode);
            this.getExpr(2).setValue(state, rec, uploadFileName);
        }
            break;
        case 409: {
            msysFuncName = "Download Template For Doc Gen";
            param = this.getExprString(state, rec, 0);
            auditMessages.add(param); //Runtime Audit
            String lpStr = this.getExprString(state, rec, 2);
            auditMessages.add(lpStr); //Runtime Audit
            if (!UploadDownloadEngine.isRTF(param)) {
                this.getExpr(1).setValue(state, rec, "Download Failed");
                sE1Logger.warn(5,
                               "sys Function Download Template for Doc Gen: Input template ID is not in RTF format",
                               null, null, null);
                break;
            }
            //run download Template, sets the download code in the mail merge model
            UploadDownloadEngine.sysRunDownloadTemplateForDocGen(state, param,
                                                                 lpStr);
            String downloadCode = state.getOwClient().getMailMergeModel().getDownloadCode();
            auditMessages.add(downloadCode);
            this.getExpr(1).setValue(state, rec, downloadCode);
        }
            break;
        }
        // rec is returned unchanged whichever case ran, and also when none matched.
        return rec;
    }

    /**
     * Every case except 473 looks up the control by the ID in expression 0. The state is cast to
     * IForm, so calling this with any other state throws ClassCastException. The control's title
     * is read before the IChart check, so the lookup must not return null. A control that is not a
     * chart still sets mControlName and is then silently skipped.
     */
    private void executeChartSysFunctions(IERState state, Object formObjId,
                                          int rec,
                                          ArrayList auditMessages)
                    throws ERException, ExpressionException {
        String param = "";
        Object exprID = null;
        switch (mType) {
        case 459: {
            msysFuncName = "Draw Chart";
            exprID = this.getExprID(0);
            // The control ID is audited before the lookup, so it is recorded even if the control
            // turns out not to be a chart.
            auditMessages.add(exprID);

            IForm form = (IForm)state;
            IControl control = form.getControl(exprID);
            mControlName = control.getTitle() + "-" + control.getFullyQualifiedId();

            // Check if it is a chart control
            if (control instanceof IChart) {
                IChart chart = (IChart)control;
                chart.renderChart();
            }
        }
            break;
        case 460: {
            msysFuncName = "Set Data XML";

            exprID = this.getExprID(0);
            auditMessages.add(exprID);

            IForm form = (IForm)state;
            IControl control = form.getControl(exprID);
            mControlName = control.getTitle() + "-" + control.getFullyQualifiedId();

            // Check if it is a chart control
            if (control instanceof IChart) {
                IChart chart = (IChart)control;
                // The argument is read and audited only when the control is a chart. For other
                // controls, expression 1 is never evaluated.
                param = this.getExprString(state, rec, 1);
                auditMessages.add(param);
                chart.setData(param);
            }

        }
            break;
        case 461: {
            msysFuncName = "Set Graph XML";
            exprID = this.getExprID(0);
            auditMessages.add(exprID);

            IForm form = (IForm)state;
            IControl control = form.getControl(exprID);
            mControlName = control.getTitle() + "-" + control.getFullyQualifiedId();

            // Check if it is a chart control
            if (control instanceof IChart) {
                IChart chart = (IChart)control;
                param = this.getExprString(state, rec, 1);
                auditMessages.add(param);
                chart.setGraphXML(param);

            }


        }
            break;
        case 462: {
            msysFuncName = "Set Graph Template";
            exprID = this.getExprID(0);
            auditMessages.add(exprID);

            IForm form = (IForm)state;
            IControl control = form.getControl(exprID);
            mControlName = control.getTitle() + "-" + control.getFullyQualifiedId();

            // Check if it is a chart control
            if (control instanceof IChart) {
                IChart chart = (IChart)control;
                param = this.getExprString(state, rec, 1);
                auditMessages.add(param);
                chart.setGraphTemplate(param);

            }

        }
            break;
        case 463: {
            msysFuncName = "Set Title";
            exprID = this.getExprID(0);
            auditMessages.add(exprID);
            IForm form = (IForm)state;
            IControl control = form.getControl(exprID);
            mControlName = control.getTitle() + "-" + control.getFullyQualifiedId();

            // Check if it is a chart control
            if (control instanceof IChart) {
                IChart chart = (IChart)control;
                param = this.getExprString(state, rec, 1);
                auditMessages.add(param);
                chart.setTitle(param);
            }
        }
            break;
        case 464: {
            msysFuncName = "Set Title Visible";
            exprID = this.getExprID(0);
            auditMessages.add(exprID);

            IForm form = (IForm)state;
            IControl control = form.getControl(exprID);
            mControlName = control.getTitle() + "-" + control.getFullyQualifiedId();

            // Check if it is a chart control
            boolean charVisibleBool = false;
            if (control instanceof IChart) {
                IChart chart = (IChart)control;
                // Only the value 7 turns the title on. Every other integer, including 0, turns it
                // off.
                int charVisible = getIntValueEx(state, rec, 1);
                auditMessages.add(String.valueOf(charVisible));
                if (7 == charVisible)
                    charVisibleBool = true;
                chart.setTitleVisible(charVisibleBool);
            }
        }
            break;
        case 465: {
            msysFuncName = "Set Footnote";
            exprID = this.getExprID(0);
            auditMessages.add(exprID);

            IForm form = (IForm)state;
            IControl control = form.getControl(exprID);
            mControlName = control.getTitle() + "-" + control.getFullyQualifiedId();

            // Check if it is a chart control
            if (control instanceof IChart) {
                IChart chart = (IChart)control;
                param = this.getExprString(state, rec, 1);
                auditMessages.add(param);
                chart.setFootnote(param);
            }
        }
            break;
        case 466: {
            msysFuncName = "Set Footnote Visible";
            exprID = this.getExprID(0);
            auditMessages.add(exprID);

            IForm form = (IForm)state;
            IControl control = form.getControl(exprID);
            mControlName = control.getTitle() + "-" + control.getFullyQualifiedId();

            // Check if it is a chart control
            boolean footerVisibleBool = false;
            if (control instanceof IChart) {
                IChart chart = (IChart)control;
                int footVisible = getIntValueEx(state, rec, 1);
                auditMessages.add(String.valueOf(footVisible));
                // Same rule as the title: 7 shows the footnote, and any other value hides it.
                if (7 == footVisible)
                    footerVisibleBool = true;
                chart.setFootnoteVisible(footerVisibleBool);
            }
        }
            break;
        case 467: {
            msysFuncName = "Set Legend Orientation";
            exprID = this.getExprID(0);
            auditMessages.add(exprID);

            IForm form = (IForm)state;
            IControl control = form.getControl(exprID);
            mControlName = control.getTitle() + "-" + control.getFullyQualifiedId();

            // Check if it is a chart control
            if (control instanceof IChart) {
                IChart chart = (IChart)control;
                int legendOrient = getIntValueEx(state, rec, 1);
                auditMessages.add(String.valueOf(legendOrient));

                // The integer is passed to the chart as is, with no range check here.
                chart.setLegendOrientation(legendOrient);
            }
        }
            break;
        case 468: {
            msysFuncName = "Set Legend Position";
            exprID = this.getExprID(0);
            auditMessages.add(exprID);

            IForm form = (IForm)state;
            IControl control = form.getControl(exprID);
            mControlName = control.getTitle() + "-" + control.getFullyQualifiedId();

            // Check if it is a chart control
            if (control instanceof IChart) {
                IChart chart = (IChart)control;
                int legendPos = getIntValueEx(state, rec, 1);
                auditMessages.add(String.valueOf(legendPos));

                chart.setLegendPosition(legendPos);
            }
        }
            break;
        case 469: {
            msysFuncName = "Set Legend Visible";
            exprID = this.getExprID(0);
            auditMessages.add(exprID);

            IForm form = (IForm)state;
            IControl control = form.getControl(exprID);
            mControlName = control.getTitle() + "-" + control.getFullyQualifiedId();

            // Check if it is a chart control
            boolean legendVisible = false;
            if (control instanceof IChart) {
                IChart chart = (IChart)control;
                int legendVisible1 = getIntValueEx(state, rec, 1);
                auditMessages.add(String.valueOf(legendVisible1));
                // Same rule again: only 7 makes the legend visible.
                if (7 == legendVisible1)
                    legendVisible = true;
                chart.setLegendVisible(legendVisible);
            }
        }
            break;
        case 470: {
            msysFuncName = "Reset Chart";
            exprID = this.getExprID(0);
            auditMessages.add(exprID);

            IForm form = (IForm)state;
            IControl control = form.getControl(exprID);
            mControlName = control.getTitle() + "-" + control.getFullyQualifiedId();

            // Check if it is a chart control
            if (control instanceof IChart) {
                IChart chart = (IChart)control;
                chart.resetProperties();
            }
        }
            break;
        case 471: {
            msysFuncName = "Turn off chart click";
            exprID = this.getExprID(0);
            auditMessages.add(exprID);

            IForm form = (IForm)state;
            IControl control = form.getControl(exprID);
            mControlName = control.getTitle() + "-" + control.getFullyQualifiedId();

            // Check if it is a chart control
            if (control instanceof IChart) {
                IChart chart = (IChart)control;
                chart.turnOffChartClickedEvent();
            }
        }
            break;
        case 472: {
            msysFuncName = "Turn on chart click";
            exprID = this.getExprID(0);
            auditMessages.add(exprID);

            IForm form = (IForm)state;
            IControl control = form.getControl(exprID);
            mControlName = control.getTitle() + "-" + control.getFullyQualifiedId();

            // Check if it is a chart control
            if (control instanceof IChart) {
                IChart chart = (IChart)control;
                chart.turnOnChartClickedEvent();
            }
        }
            break;
        case 473: {
            // This case takes the control from formObjId rather than from expression 0. It audits
            // no control ID and writes its results to expressions 0 and 1.
            msysFuncName = "Get Last Chart Click";

            IForm form = (IForm)state;
            IControl control = form.getControl(formObjId);
            mControlName = control.getTitle() + "-" + control.getFullyQualifiedId();

            // Check if it is a chart control
            if (control instanceof IChart) {
                IChart chart = (IChart)control;

                // The row index goes to expression 0 and the column index to expression 1. Both
                // are audited in that order.
                Integer rIndex = new Integer(chart.getRowIndex());

                auditMessages.add(String.valueOf(rIndex));
                this.getExpr(0).setValue(state, rec, rIndex);
                Integer cIndex = new Integer(chart.getColIndex());
                auditMessages.add(String.valueOf(cIndex));
                this.getExpr(1).setValue(state, rec, cIndex);

            }
        }
            break;

        }

    }

    /**
     * The control is looked up once, before the switch, from the ID in expression 0, and is cast
     * to IBIControl. Calling this for a control of any other type throws ClassCastException. Its
     * title is read in every case, so the lookup must not return null.
     */
    private void executeBIControlSysFunctions(IERState state,
                                              Object formObjId, int rec,
                                              ArrayList auditMessages)
                    throws ERException, ExpressionException {
        String param = "";
        Object exprID = null;

        // retrieve the id
        exprID = this.getExprID(0);
        // The control ID is audited before the switch runs, even for an mType that matches no
        // case.
        auditMessages.add(exprID);
        IForm form = (IForm)state;
        IBIControl control = (IBIControl)form.getControl(exprID);

        // An unmatched mType skips every case, but the redraw after the switch still runs.
        switch (mType) {
        case 481: {
            msysFuncName = "Set Path for BI Control";
            mControlName = control.getTitle() + "-" + control.getFullyQualifiedId();
            param = this.getExprString(state, rec, 1);
            auditMessages.add(param);
            control.sysSetPath(param);
            break;
        }

        case 483: {
            msysFuncName = "Add Filter to BI Control";
            mControlName = control.getTitle() + "-" + control.getFullyQualifiedId();
            // Arguments are read and audited in the order dimension, operator, value, and are
            // passed to sysAddFilter in that same order.
            String dim = this.getExprString(state, rec, 1);
            auditMessages.add(dim);
            String op = this.getExprString(state, rec, 2);
            auditMessages.add(op);
            String value = this.getExprString(state, rec, 3);
            auditMessages.add(value);
            control.sysAddFilter(dim, op, value);
            break;
        }

        case 484: {
            msysFuncName = "Remove filters BI Control";
            mControlName = control.getTitle() + "-" + control.getFullyQualifiedId();
            control.sysRemoveFilters();
            break;
        }

        case 485: {
            msysFuncName = "Set Title for BI Control";
            mControlName = control.getTitle() + "-" + control.getFullyQualifiedId();
            param = this.getExprString(state, rec, 1);
            auditMessages.add(param);
            control.sysSetDisplayedTitle(param);
            break;
        }

        }

        // Redraw the control after every function
        control.sysDraw();

    }

    /**
     * param1 must hold an Integer at index 0. A null there throws NullPointerException when it is
     * unboxed. For types 1 to 3, a String key must be at index 1. Any other type returns an empty
     * string without touching the context.
     */
    private String executeNotifySystem(IERState state, ArrayList param1) {
        String response = "";
        int funcType = (Integer)param1.get(0);

        // The state must be a VTForm, since the actions go through its end-user-request context.
        VTForm currentForm = (VTForm)state;

        switch (funcType) {
        case 1:
            String eurKeyApprove = (String)param1.get(1);
            // Appending "" turns whatever the context call returns into its string form, so a null
            // result comes back as "null".
            response +=
                    currentForm.getEURContext().processApprovePromoteEUR(eurKeyApprove) +
                    "";
            break;
        case 2:
            String eurKeyReject = (String)param1.get(1);
            response +=
                    currentForm.getEURContext().processRejectPromoteEUR(eurKeyReject) +
                    "";
            break;
        case 3:
            String eurKeyDiscard = (String)param1.get(1);
            response +=
                    currentForm.getEURContext().processDiscardEUR(eurKeyDiscard) +
                    "";
            break;
        }

        return response;
    }

}
