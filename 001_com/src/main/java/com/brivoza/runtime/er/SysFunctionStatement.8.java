package com.brivoza.runtime.er;
import com.brivoza.base.Color;
import com.brivoza.base.datatypes.JDECalendar;
import com.brivoza.base.datatypes.JDECalendarException;
import com.brivoza.base.datatypes.LogFont;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.JDECalendarUtil;
import com.brivoza.runtime.base.ERException;
import com.brivoza.runtime.base.ExpressionException;
import com.brivoza.runtime.base.OWClient;
import com.brivoza.runtime.base.StopProcessingException;
import com.brivoza.runtime.er.erobjects.GCERObject;
import com.brivoza.runtime.er.erobjects.LIERObject;
import com.brivoza.runtime.er.sysfunctions.CalendarSysFunctionStatementHandler;
import com.brivoza.runtime.er.sysfunctions.FunctionalInterfaceSysFunctionHandler;
import com.brivoza.runtime.er.sysfunctions.SysFunctionLoggingInfo;
import com.brivoza.runtime.er.sysfunctions.WizardSysFunctionHandler;
import com.brivoza.runtime.interfac.IControl;
import com.brivoza.runtime.interfac.IERState;
import com.brivoza.runtime.interfac.IExpression;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.interfac.IGroupBox;
import com.brivoza.runtime.interfac.IParentSubForm;
import com.brivoza.runtime.interfac.ISubForm;
import com.brivoza.runtime.interfac.ITabPane;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Vector;

/**
 * Executes one system-function statement, dispatching on mType, and records the function name,
 * control name and error flag that describe the last run.
 */
public class SysFunctionStatement extends ERStatement implements
        Serializable {
    private static E1Logger sE1Logger = JdeLog.getE1Logger(SysFunctionStatement.class);

    /**
     * With the default of -1, execute7 takes the default branch, which does nothing outside the
     * range 492 to 514.
     */
    private short mType = -1;

    /**
     * Parameter expressions in call order. getExpr reads them by position, so each case depends on
     * the order stored here.
     */
    private Vector mParams;

    private String mEvent;

    private Object mControlIdObject = null;

    private String msysFuncName = null;

    private String mControlName = null;

    /**
     * Boolean flag which is true if any error occured during execution of any system function
     */

    private boolean merrorOccured = false;

    /**
     * Shared boxed values written as the 0/1 result of hasDataChanged.
     */
    private static final Integer INTEGER_ZERO = new Integer(0);

    private static final Integer INTEGER_ONE = new Integer(1);

    /**
     * Execute systemfunction
     *
     * @param ierstate state the system function runs against
     * @param ob       caller
     * @param i        data record index, sometimes used
     * @param j        Current location to set state to
     * @param args     collects the parameters used, for logging
     * @return int   Current location of state
     * @throws ERException
     *          Thrown for ER errors
     * @throws StopProcessingException
     */
    public int execute7(IERState ierstate, Object ob, int i, int j, ArrayList args)
            throws ERException, StopProcessingException {
        // Only the MMDG branch replaces the caller's location. Every other case returns j
        // unchanged.
        int result = j;

        try {
            switch (mType) {
                default:

                    // Types with no case label run the LCM handler only when they fall in the
                    // range 492 to 514 inclusive. Any other value is a silent no-op.
                    if (mType >= 492 && mType <= 514) {
                        executeLCMSysFunctions(ierstate, j, args);
                    }
                    break;
                case 293:

                    // The handler both runs the function and reports its display name, so the name
                    // is only known after the call returns.
                    msysFuncName = FunctionalInterfaceSysFunctionHandler.getInstance().callFunctionalInterface(ierstate, this, args).getSysFuncName();

                    break;
                case 237: // 'Launch PO Dialog

                    launchPODlg(ierstate, j, args);
                    break;

                case 238:
                    msysFuncName = "Launch Batch Application";
                    launchBatchApp(ierstate, j, args);
                    break;

                case 253: // 'Add Version

                    addVersion(ierstate, j, args);
                    break;

                case 254: // 'Copy Version

                    copyVersion(ierstate, j, args);
                    break;

                case 255: // 'Delete Version

                    deleteVersion(ierstate, j, args);
                    break;

                case 256: // 'DATA SELECTION'

                    setDataSelectionPrompt(ierstate, j, args);
                    break;

                case 257: // 'DATA SEQUENCING'

                    setDataSequencePrompt(ierstate, j, args);
                    break;

                case 258:
                case 481:
                case 483:
                case 484:
                case 485: // nothing to do for these

                    break;

                case 280: // Enable SubForm

                    msysFuncName = "Enable subform";
                    mControlName = "SubForm";
                    // Every subform case adds values to args in parameter order, so the logged
                    // arguments line up with the statement's parameters.
                    Long exprEnableSFID = getSubFormId(getExpr(0));
                    args.add(exprEnableSFID);

                    ((IParentSubForm) ierstate).sysEnableSubform(exprEnableSFID);
                    break;

                case 281: // Disable SubForm

                    msysFuncName = "Disable subform";
                    mControlName = "SubForm";
                    Long exprDisableSFID = getSubFormId(getExpr(0));
                    args.add(exprDisableSFID);

                    ((IParentSubForm) ierstate).sysDisableSubform(exprDisableSFID);
                    break;

                case 282: // Hide SubForm

                    msysFuncName = "Hide subform";
                    mControlName = "SubForm";
                    Long exprHideSFID = getSubFormId(getExpr(0));
                    args.add(exprHideSFID);
                    ((IParentSubForm) ierstate).sysHideSubform(exprHideSFID);
                    break;

                case 283: // Show SubForm

                    msysFuncName = "Show subform";
                    mControlName = "SubForm";
                    Long exprShowSFID = getSubFormId(getExpr(0));
                    args.add(exprShowSFID);
                    ((IParentSubForm) ierstate).sysShowSubform(exprShowSFID);
                    break;

                case 286: // 'Subform ErrorCount'

                    msysFuncName = "Subform ErrorCount";
                    mControlName = "SubForm";
                    Long exprSFErrorID = getSubFormId(getExpr(0));
                    args.add(exprSFErrorID);
                    IExpression iexpression = getExpr(1);
                    args.add(iexpression);
                    int[] counterE = new int[]{0};
                    // The target is written only when the lookup returns true. On false the
                    // variable keeps its previous value rather than becoming 0.
                    if (((IParentSubForm) ierstate).sysGetSubformErrorCount(exprSFErrorID, counterE)) {
                        iexpression.setValue(ierstate, j, new Integer(counterE[0]));
                    }

                    break;

                case 287: // 'Subform WarningCount'

                    msysFuncName = "Subform WarningCount";
                    mControlName = "SubForm";
                    Long exprSFWarningID = getSubFormId(getExpr(0));
                    args.add(exprSFWarningID);

                    IExpression iexpression1 = getExpr(1);
                    args.add(iexpression1);
                    int[] counterW = new int[]{0};
                    if (((IParentSubForm) ierstate).sysGetSubformWarningCount(exprSFWarningID, counterW)) {
                        iexpression1.setValue(ierstate, j, new Integer(counterW[0]));
                    }

                    break;

                case 288: // 'Get Subform ID'

                    msysFuncName = "Get Subform ID";
                    mControlName = "SubForm";
                    // Reads the ID of the running subform itself, so the state must be an ISubForm
                    // here, not the parent.
                    Object objectID = ((ISubForm) ierstate).getIDObject();
                    args.add(objectID);
                    getExpr(0).setValue(ierstate, j, objectID);
                    break;

                case 289: // 'Subform Notify Child'

                    msysFuncName = "Subform Notify Child";
                    mControlName = "SubForm";
                    Long exprSFNotifyChildID = getSubFormId(getExpr(0));
                    args.add(exprSFNotifyChildID);
                    ((IParentSubForm) ierstate).sysNotifyChild(exprSFNotifyChildID, j);
                    break;

                case 290: // 'Trigger Default Subform Action'

                    msysFuncName = "Trigger Default Child Action";
                    mControlName = "SubForm";
                    Long exprSFTriggerChildID = getSubFormId(getExpr(0));
                    args.add(exprSFTriggerChildID);
                    // Parameter 1 must hold plain integer text. A NumberFormatException is not
                    // among the exceptions caught below, so it leaves this method.
                    int gridRow = Integer.parseInt(getExprString(ierstate, j, 1));
                    args.add(String.valueOf(gridRow));
                    ((IParentSubForm) ierstate).sysTriggerDefaultChildAction(exprSFTriggerChildID, gridRow, j);
                    break;

                case 284: // 'SubForm UpdateParent'

                    msysFuncName = "Subform UpdateParent";
                    mControlName = "SubForm";
                    if (sE1Logger.isApp()) {
                        String subFormTitle = "SubFormTitle:" + ((ISubForm) ierstate).getFormTitle();
                        sE1Logger.app(5, subFormTitle, null, null, null);
                    }

                    ((ISubForm) ierstate).sysUpdateParent();
                    break;

                case 285: // 'SubForm Notify Parent'

                    msysFuncName = "SubForm Notify Parent";
                    mControlName = "SubForm";
                    if (sE1Logger.isApp()) {
                        String subFormTitle = "SubFormTitle:" + ((ISubForm) ierstate).getFormTitle();
                        sE1Logger.app(5, subFormTitle, null, null, null);
                    }

                    ((ISubForm) ierstate).sysNotifyParent();
                    break;

                case 291: // 'Expand Subform'

                    msysFuncName = "Expand Subform";
                    mControlName = "SubForm";
                    Long exprSFExpandID = getSubFormId(getExpr(0));
                    args.add(exprSFExpandID);
                    ((IParentSubForm) ierstate).sysExpandSubform(exprSFExpandID);
                    break;

                case 292: // 'Collapse Subform'

                    msysFuncName = "Collapse Subform";
                    mControlName = "SubForm";
                    Long exprSFCollapseID = getSubFormId(getExpr(0));
                    args.add(exprSFCollapseID);
                    ((IParentSubForm) ierstate).sysCollapseSubform(exprSFCollapseID);
                    break;

                case 239: // 'Get Web CDA'

                    msysFuncName = "Get Web CDA";
                    IExpression gwcda = getExpr(0);
                    args.add(gwcda);
                    gwcda.setValue(ierstate, j, new Integer(1));
                    break;

                case 249: // 'UTime'

                    try {
                        msysFuncName = "UTime";
                        mControlName = "Calendar Control";
                        Object objFromDate = getExpr(0).getValue(ierstate, j);
                        args.add(objFromDate);
                        Object objToDate = getExpr(1).getValue(ierstate, j);
                        args.add(objToDate);
                        JDECalendar fromDate = getJDECal(ierstate, objFromDate);
                        JDECalendar toDate = getJDECal(ierstate, objToDate);
                        // Days, hours and minutes are a broken-down remainder, while secDiff is
                        // the total difference in seconds. The sign follows the result of
                        // minuteBetween.
                        double minutesdiff = JDECalendarUtil.minuteBetween(toDate.getTimeMillis(),
                                fromDate.getTimeMillis());
                        double secDiff = JDECalendarUtil.secBetween(toDate.getTimeMillis(),
                                fromDate.getTimeMillis());
                        double days = 0;
                        double hours = 0;
                        double minutes = minutesdiff;
                        // For a zero difference, all three parts stay 0.
                        if (minutes != 0) {
                            double daysTemp = minutesdiff / 1440.0;
                            double hoursTemp = (minutesdiff / 60.0) % 24.0;
                            // Positive differences round down. For 1565 minutes this gives days 1,
                            // hours floor(26.08 % 24) = 2 and minutes floor(1565 % 1440) % 60 = 5.
                            if (minutesdiff > 0) {
                                days = Math.floor(daysTemp);
                                hours = Math.floor(hoursTemp);
                                minutes = Math.floor(minutesdiff % 1440.0);
                                minutes = minutes % 60.0;
                            } else {
                                // Negative differences round toward zero so every part keeps the
                                // same sign. For -1565 minutes this gives days -1, hours -2 and
                                // minutes -5.
                                days = Math.ceil(daysTemp);
                                hours = Math.ceil(hoursTemp);
                                minutes = Math.ceil(minutesdiff % 1440.0);
                                minutes = minutes % 60.0;
                            }
                        }
                        IExpression daysExpr = getExpr(2);
                        args.add(daysExpr);
                        IExpression hrsExpr = getExpr(3);
                        args.add(hrsExpr);
                        IExpression minExpr = getExpr(4);
                        args.add(minExpr);
                        IExpression secsExpr = getExpr(5);
                        args.add(secsExpr);
                        daysExpr.setValue(ierstate, j, new Double(days));
                        hrsExpr.setValue(ierstate, j, new Double(hours));
                        minExpr.setValue(ierstate, j, new Double(minutes));
                        secsExpr.setValue(ierstate, j, new Double(secDiff));
                    } catch (JDECalendarException JDECalEx) {
                        if (sE1Logger.isApp()) {
                            sE1Logger.app(5,
                                    " JDECalenderException occurred in the SysfunctionStatement.execute7():",
                                    null,
                                    null,
                                    JDECalEx);
                        }
                    }
                    break;

                case 527: // 'ExpandGroupbox

                    msysFuncName = "Expand Groupbox";
                    Object exprExpandGibID = getExprID(0);
                    args.add(exprExpandGibID);
                    IControl iContExpand = ((IForm) ierstate).getControl(exprExpandGibID);
                    // A real group box ID expands that box only. An ID of "0" expands every box
                    // listed by getColGroupBoxIDs, but only when the first entry is not null. Any
                    // other ID matching no group box does nothing.
                    if (iContExpand instanceof IGroupBox) {
                        ((IGroupBox) iContExpand).sysExpandGroupBox(iContExpand.getFullyQualifiedId());
                    } else if (!exprExpandGibID.toString().equalsIgnoreCase("0") || ((IForm) ierstate).getColGroupBoxIDs()[0] == null) {
                    } else {
                        // The first two characters of the stored ID are dropped to get a control
                        // ID that getControl accepts. The all-boxes call is then made through that
                        // first box.
                        String controlId = ((IForm) ierstate).getColGroupBoxIDs()[0].substring(2);
                        IGroupBox igb = (IGroupBox) ((IForm) ierstate).getControl(controlId);
                        igb.sysExpandAllGroupBox(((IForm) ierstate).getColGroupBoxIDs());
                    }
                    break;

                case 528: // 'CollapseGroupbox'

                    msysFuncName = "Collapse Groupbox";
                    Object exprCollapseGibID = getExprID(0);
                    args.add(exprCollapseGibID);
                    // The same ID rules as the expand case apply: a specific box, "0" for all
                    // listed boxes, or otherwise nothing.
                    IControl iContCollapse = ((IForm) ierstate).getControl(exprCollapseGibID);
                    if (iContCollapse instanceof IGroupBox) {
                        ((IGroupBox) iContCollapse).sysCollapseGroupBox(iContCollapse.getFullyQualifiedId());
                    } else if (!exprCollapseGibID.toString().equalsIgnoreCase("0") || ((IForm) ierstate).getColGroupBoxIDs()[0] == null) {
                    } else {
                        String controlId = ((IForm) ierstate).getColGroupBoxIDs()[0].substring(2);
                        IGroupBox igb = (IGroupBox) ((IForm) ierstate).getControl(controlId);
                        igb.sysCollapseAllGroupBox(((IForm) ierstate).getColGroupBoxIDs());
                    }
                    break;

                case 460:
                case 462:
                case 463:
                case 464:
                case 468:
                case 472:
                case 471:
                case 461:
                case 459:
                case 465:
                case 466:
                case 467:
                case 473:
                case 469:
                case 470:

                    executeChartSysFunctions(ierstate, ob, j, args);

                    break;

                case 475:
                    msysFuncName = "Launch Batch Application With Report Def";
                    launchBatchApp(ierstate, j, args);
                    break;

                case 450:
                    if (sE1Logger.isApp()) {
                        sE1Logger.warn(5,
                                "This system function SETTIMEZONE is obsolete from 8.97",
                                null,
                                null,
                                null);
                    }
                    break;

                case 311:
                case 312:
                case 313:
                case 314:
                case 315:
                case 316:
                case 317:
                case 318:
                case 330:
                case 331:
                    // The calendar handler overwrites the name, control name and error flag from
                    // its returned info. An error it reports therefore does not pass through the
                    // catch blocks below.
                    SysFunctionLoggingInfo loggingInfotmp = CalendarSysFunctionStatementHandler.getInstance()
                            .executeCalendarSystemFunction(ierstate, ob, i, j, mType, this, mErLineNumber,
                                    mControlIdObject, mEvent, args);
                    msysFuncName = loggingInfotmp.getSysFuncName();
                    mControlName = loggingInfotmp.getControlName();
                    merrorOccured = loggingInfotmp.isErrorOccured();
                    break;

                case 429:
                case 430:
                case 431:
                case 432:
                case 433:
                case 434:
                case 438:
                    // The control name is not taken from the wizard handler, so it keeps whatever
                    // value a previous run left.
                    SysFunctionLoggingInfo loggingInfo = WizardSysFunctionHandler.getInstance().executeSysFunction(ierstate, ob, i, j, this, args);
                    msysFuncName = loggingInfo.getSysFuncName();
                    merrorOccured = loggingInfo.isErrorOccured();
                    break;

                case 401:
                case 402:
                case 403:
                case 404:
                case 405:
                case 406:
                case 407:
                case 408: // If there are more mmdg system functions add their types here
                case 400:
                case 409:
                    // This is the only branch whose return value becomes the new state location.
                    result = executeMMDGSysFunction(ierstate, j, args);
                    break;
                case 456:
                case 457:
                case 458:
                case 476:
                case 477:
                case 478:
                case 479:
                    executeXmlpSysFunction(ierstate, j, args);
                    break;

                case 515:
                    // Parameter 0 is read and logged but not otherwise used. A null or empty value
                    // logs as -9999.
                    int dummyRetVal = getIntValueEx(ierstate, j, 0);
                    args.add(Integer.valueOf(dummyRetVal));
                    String exprStrSubject = getExprStringA(ierstate, j, 1);
                    args.add(exprStrSubject);
                    String exprStrBody = getExprStringA(ierstate, j, 2);
                    args.add(exprStrBody);
                    String orgKey = getExprStringA(ierstate, j, 3);
                    args.add(orgKey);
                    String uniqueID = executeNotifySystem(ierstate, args);
                    // The result goes to the last parameter, so it is found by the list size
                    // rather than a fixed index.
                    IExpression expr = getExpr(mParams.size() - 1);
                    expr.setValue(ierstate, j, uniqueID);
                    break;
            }
        }
        catch (ExpressionException expX) {
            // When OWClient.showERExceptions() is false, expression errors are logged and
            // swallowed, and the method returns normally with merrorOccured set.
            merrorOccured = true;
            if (sE1Logger.isApp()) {
                sE1Logger.app(5,
                        "ExpressionException occured in the SysFunctionStatement.execute7():"
                                + "An Error occured while executing the sys function." + msysFuncName,
                        null,
                        null,
                        expX);
            }

            if (OWClient.showERExceptions()) {
                // Wrapping adds the ER line number so the caller can report where in the event
                // rule the failure happened.
                throw new ERException(mErLineNumber, expX);
            }
        } catch (ERException eRX) {
            // The same policy applies to ER errors: they are rethrown as-is only when
            // showERExceptions is on.
            merrorOccured = true;
            if (sE1Logger.isApp()) {
                sE1Logger.app(5,
                        "ERException occured in the SysFunctionStatement.execute7():"
                                + "An Error occured while executing the sys function." + msysFuncName,
                        null,
                        null,
                        eRX);
            }

            if (OWClient.showERExceptions()) {
                throw eRX;
            }
        }

        return result;
    }

    /**
     * Returns the Expression based on the index passed as Argument
     *
     * @param i index of the parameter
     * @return IExpression
     */

    public IExpression getExpr(int i) {
        return (IExpression) mParams.elementAt(i);
    }

    public Object getExprID(int i) {
        // Returns the ID of the expression itself, not its evaluated value.
        return getExpr(i).getID();
    }

    /**
     * Here i is the state location and j is the parameter index, the reverse of the names in
     * execute7. Returns null when the value is null.
     */
    public String getExprString(IERState ierstate, int i, int j)
            throws ExpressionException {
        Object classObject = getExpr(j).getValue(ierstate, i);
        if (classObject != null) {
            return classObject.toString();
        } else {
            return null;
        }
    }


    /**
     * This method will give the string value of the argument passed as index
     * This method will return null when the Argument value is an Integer.
     *
     * @return String
     * @throws ExpressionException
     */

    private String getExprStringA(IERState ierstate, int i, int j)
            throws ExpressionException {

        String strValue = null;
        Object classObject = getExpr(j).getValue(ierstate, i);

        if (null != classObject) {
            // Integer values are treated as "no string" and give null, the same as a null value.
            if (classObject instanceof Integer) {
                strValue = null;
            } else {
                strValue = classObject.toString();
            }
        }

        return strValue;
    }


    /**
     * Returns the character code of the first character, so "5" gives 53. Null or a leading '0'
     * gives 0. The string must be null or non-empty, because charAt(0) throws on "".
     */
    public int getIntValue(String s) {
        char c = 'c';
        if (s != null) {
            c = s.toString().charAt(0);
        }

        if (s == null || c == '0') {
            c = '\0';
        }
        return c;
    }

    public int getIntValueEx(IERState ierstate, int i, int j)
            throws ExpressionException {
        int retVal = 0;
        String exprValueStr = getExprString(ierstate, i, j);
        // -9999 marks an absent value, so callers can tell it apart from a real 0.
        if (exprValueStr == null || exprValueStr.equals("")) {
            retVal = -9999;
        } else {
            try {
                // The value is parsed as a double and truncated, so "3.7" gives 3. Unparseable
                // text is logged and returns 0.
                retVal = Double.valueOf(exprValueStr).intValue();
            } catch (NumberFormatException nfe) {

                if (sE1Logger.isApp()) {
                    StringBuffer strBuf = new StringBuffer(286);
                    strBuf.append("NumberFormatException occured in the sysfunctionStatement.getIntValueEx():");
                    strBuf.append("Bad spec for system function parameter : system Function");
                    strBuf.append(mType);
                    strBuf.append("Parameter No :");
                    strBuf.append(j);
                    sE1Logger.app(5, strBuf.toString(), null, null, nfe);
                }
            }
        }
        return retVal;
    }

    /**
     * This method is used to convert int value to Color object.
     *
     * @param j color index
     * @return Color
     */

    public static Color getColor(int j) {
        // Index 0 and anything outside 1 to 16 give null, which callers receive as "no colour".
        switch (j) {
            case 0:
                return null;

            case 1:
                return Color.white;

            case 2:
                return Color.blue;

            case 3:
                return Color.red;

            case 4:
                return Color.magenta;

            case 5:
                return Color.lime;

            case 6:
                return Color.cyan;

            case 7:
                return Color.yellow;

            case 8:
                return Color.black;

            case 9:
                return Color.gray;

            case 10:
                return Color.navy;

            case 11:
                return Color.maroon;

            case 12:
                return Color.purple;

            case 13:
                return Color.green;

            case 14:
                return Color.teal;

            case 15:
                return Color.olive;

            case 16:
                return Color.silver;
        }
        return null;
    }

    public Color getExprColor(IERState ierstate, int i, int j)
            throws ExpressionException {
        // The parameter must evaluate to a Long. A null value or any other type fails here.
        Long longobj = (Long) getExpr(j).getValue(ierstate, i);
        int k = longobj.intValue();
        return getColor(k);
    }

    /**
     * Returns the logFont object for the Argument passed
     *
     * @return LogFont
     */

    public LogFont getExprFont(IERState ierstate, int i, int j)
            throws ExpressionException {
        LogFont lf = null;
        IExpression iexpression = getExpr(j);
        if (iexpression != null) {
            lf = (LogFont) iexpression.getValue(ierstate, i);
            // A font flagged for reset is returned as null, which tells callers to use the default
            // font.
            if (lf.isResetFont()) {
                lf = null;
            }
        }
        return lf;
    }

    public int getDouble2IntOf(IERState ierstate, int i, int j)
            throws ExpressionException {
        // -10000 is returned when the value is null or unparseable. Otherwise the value is
        // truncated, so "2.9" gives 2.
        int modelrow = -10000;
        String exprVal = getExprString(ierstate, i, j);

        if (exprVal != null) {
            try {
                modelrow = Double.valueOf(getExprString(ierstate, i, j)).intValue();
            } catch (NumberFormatException nfe) {

                if (sE1Logger.isApp()) {
                    StringBuffer strBuf = new StringBuffer(286);
                    strBuf.append("NumberFormatException occured in the SysFunctionstatement.getDouble2IntOf():");
                    strBuf.append("Bad spec for system function parameter : system Function");
                    strBuf.append(mType);
                    strBuf.append("Parameter No :");
                    strBuf.append(j);
                    sE1Logger.app(5, strBuf.toString(), null, null, nfe);
                }
            }
        }
        return modelrow;
    }

    /**
     * This method returns corresponding row number which need to be passed
     * to grid system functions.
     *
     * @return int
     * @throws ExpressionException
     */
    public int getModelRow(IERState ierstate, int i, int j)
            throws ExpressionException {
        // ER rows are 1-based. -3 means the current record i, and -2 is passed through unchanged.
        int modelrow = getDouble2IntOf(ierstate, i, j);

        if (modelrow == -3) {
            modelrow = i;
        } else if (modelrow != -2) {
            // This converts to a 0-based model row, so 5 becomes 4. The -10000 failure value
            // becomes -10001.
            --modelrow;
        }
        return modelrow;
    }

    /**
     * This method returns model column number which need to be passed
     * to grid system functions.
     *
     * @return int
     * @throws ExpressionException
     */
    public int getModelColumn(IERState ierstate, int i, int j)
            throws ExpressionException {
        IExpression iexpression = getExpr(j);
        int k = -1;
        // A literal is a 1-based grid column that is mapped to a model column. Values of 0 or
        // below are kept as they are. An expression that is neither a literal nor a grid column
        // gives -1.
        if (iexpression instanceof LIERObject) {
            k = Double.valueOf(iexpression.getValue(ierstate, i).toString()).intValue();
            if (k > 0) {
                k = ((IForm) ierstate).getFormGrid().getGrid().convertGridColumnToModelColumn(--k);
            }
        } else if (iexpression instanceof GCERObject) {
            // A grid-column reference is resolved by its ID instead of by position.
            k = ((IForm) ierstate).getFormGrid().getGrid().getColumnIndexByIDObject(iexpression.getID());
        }
        return k;
    }

    /**
     * This method returns the bitmap name which is to be passed
     * to some of the sys functions.
     *
     * @param bitmapID bitmap identifier
     * @return String bitmap name
     */
    public static String getBitmapName(int bitmapID) {
        // IDs outside 1 to 15 give null.
        switch (bitmapID) {
            case 1:
                return "checkmark.gif";

            case 2:
                return "ecks.gif";

            case 3:
                return "actmsg.gif";

            case 4:
                return "multlev2.gif";

            case 5:
                return "rhplus.gif";

            case 6:
                return "rhminus.gif";

            case 7:
                return "blank.gif";

            case 8:
                return "sigma.gif";

            case 9:
                return "delta.gif";

            case 10:
                return "nodrop.gif";

            case 11:
                return "Trash2.gif";

            case 12:
                return "info_bit.gif";

            case 13:
                return "multlev3.gif";

            case 14:
                return "multlev4.gif";

            case 15:
                return "padlock.gif";

        }
        return null;
    }

    /**
     * Writes 1 or 0 into iexpression1. The flags read are reset by the call, so a second check
     * reports 0 until data changes again.
     */
    private void hasDataChanged(IERState ierstate, int i, IExpression iexpression, IExpression iexpression1)
            throws ExpressionException {

        // -20 is kept when the first parameter is not a literal or is null, which sends the check
        // to the control branch.
        int errorType = -20;

        if (iexpression instanceof LIERObject) {
            Object objError = iexpression.getValue(ierstate, i);
            if (objError != null) {
                errorType = Double.valueOf(objError.toString()).intValue();
            }
        }

        // A literal 1 checks the form-level flag. Any other value checks the control whose ID the
        // first parameter holds.
        if (errorType == 1)
        {
            if (((IForm) ierstate).getAndResetDataChangedFlagForSLBF()) {
                iexpression1.setValue(ierstate, i, INTEGER_ONE);
            } else {
                iexpression1.setValue(ierstate, i, INTEGER_ZERO);
            }
        }

        else {
            boolean flag = ((IForm) ierstate).getControl(iexpression.getID()).getAndResetDataChangedFlagForSLBF();
            if (flag == true) {
                iexpression1.setValue(ierstate, i, INTEGER_ONE);
            } else {
                iexpression1.setValue(ierstate, i, INTEGER_ZERO);
            }
        }
    }

    /**
     * Applies tab-page enable, disable, hide or select to page obj1 of tab control obj. Codes
     * other than 144, 145, 146 and 135 do nothing.
     */
    private void tabPageFunctions(IERState ierstate, int i, Object obj, Object obj1, short word0) {

        ITabPane itp = (ITabPane) ((IForm) ierstate).getControl(obj);

        switch (word0) {
            case 144:
                itp.setPageEnabled(obj1, true);
                break;

            case 145:
                itp.setPageEnabled(obj1, false);
                break;

            case 146:
                itp.setPageVisible(obj1, false);
                break;

            case 135:
                itp.setCurrentTabPageId(obj1);
                break;
        }

    }
}
