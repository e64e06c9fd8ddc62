/*
 * Runs combo box system functions from event rules against a combo box control on the current
 * form. A singleton handler gets a function code and a SysFunctionStatement. It evaluates that
 * statement's argument expressions against the ER state, calls the matching sys* method on the
 * control, and writes any result back into an output argument. Each branch appends its evaluated
 * arguments and results to the caller's list for logging. Each call returns a
 * SysFunctionLoggingInfo naming the function and control type. ComboBoxExceptions raised inside a
 * branch go to the statement's own handler, while an ExpressionException ends the whole call.
 */
package com.brivoza.runtime.er.sysfunctions;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.runtime.base.ComboBoxException;
import com.brivoza.runtime.base.ERException;
import com.brivoza.runtime.base.ExpressionException;
import com.brivoza.runtime.base.OWClient;
import com.brivoza.runtime.er.SysFunctionStatement;
import com.brivoza.runtime.interfac.IComboBox;
import com.brivoza.runtime.interfac.IControl;
import com.brivoza.runtime.interfac.IERState;
import com.brivoza.runtime.interfac.IForm;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Stateless apart from the shared instance, so one object can serve every statement; all per-call
 * data travels through the method's parameters.
 */
public class ComboBoxSysFunctionHandler implements Serializable {

    /**
     * Null until the first getInstance call creates it; later calls return the same object.
     */
    private static ComboBoxSysFunctionHandler sInstance = null;

    /**
     * Function codes matched against the short argument s, each selecting one switch branch. Any
     * other code matches no case, so nothing runs and the returned logging info carries null names
     * with the exception flag false.
     */
    public static final short SLBF_COMBOBOX_ADDITEM = 352;
    public static final short SLBF_COMBOBOX_RMVITEMBYKEY = 353;
    public static final short SLBF_COMBOBOX_RMVITEMBYINDEX = 354;
    public static final short SLBF_COMBOBOX_GETITEMCOUNT = 355;
    public static final short SLBF_COMBOBOX_GETITEMATINDEX = 356;
    public static final short SLBF_COMBOBOX_GETINDEXOFKEY = 358;
    public static final short SLBF_COMBOBOX_GETKEYATINDEX = 359;
    public static final short SLBF_COMBOBOX_SELECTITEM = 220;
    public static final short SLBF_COMBOBOX_GETDESCRIPTION = 221;
    public static final short SLBF_COMBOBOX_LOADFROMCACHE = 360;

    /**
     * Used only to record the null-argument errors built below before they are thrown as
     * ComboBoxException.
     */
    public static E1Logger sE1Logger = JdeLog.getE1Logger(ComboBoxSysFunctionHandler.class);

    public static ComboBoxSysFunctionHandler getInstance() {
        if (null == sInstance) {
            sInstance = new ComboBoxSysFunctionHandler();
        }
        return sInstance;
    }

    /**
     * Every branch replaces the incoming pFormId with the control ID from argument 0 and casts
     * pERState to IForm to look that control up, so the state object must also be a form. iELCount
     * is passed to every argument read and write, pFunCount to the combo box exception handler,
     * and iExprCount to the ERException raised at the end.
     */
    public SysFunctionLoggingInfo executeComboBoxSystemFunction(IERState pERState, Object pFormId, int pFunCount, int iELCount, short s, SysFunctionStatement expression, int iExprCount, Object formID, String sFunKey, ArrayList lstParams) throws ERException {
        // Both names stay null unless a case matches; they are returned for logging whatever
        // happens.
        String sBatchFnCode = null;
        String sControlType = null;
        // Set only when an ExpressionException escapes a branch, not when a ComboBoxException is
        // handled inside one.
        boolean bExceptionOccurred = false;

        try {
            switch (s) {
                case SLBF_COMBOBOX_ADDITEM:
                    sBatchFnCode = "Add Item";
                    sControlType = "ComboBox Control";
                    pFormId = expression.getExprID(0);
                    lstParams.add(pFormId);

                    IControl thisIComboBoxControl = ((IForm) pERState).getControl(pFormId);

                    // If the ID resolves to no control or to a non-combo control, the branch only
                    // logs the ID and does nothing else.
                    if (thisIComboBoxControl instanceof IComboBox) {
                        Object objKey = null;
                        Object objDescription = null;
                        int iLocation = 0;

                        //First get the key
                        objKey = expression.getExpr(1).getValue(pERState, iELCount);
                        lstParams.add(objKey);

                        //Second get the description
                        objDescription = expression.getExpr(2).getValue(pERState, iELCount);
                        lstParams.add(objDescription);

                        // a missing, blank or zero location falls back to the default location code 10031
                        Object objLocation = expression.getExpr(3).getValue(pERState, iELCount);
                        // Examples: null gives 10031, a String of spaces gives 10031, Integer 0
                        // gives 10031, and Integer 5 falls to the else branch, where getIntValueEx
                        // evaluates argument 3 a second time and yields 5.
                        if (objLocation == null) {
                            iLocation = 10031;
                        } else if (objLocation instanceof String && objLocation.toString().trim().equals("")) {
                            iLocation = 10031;
                        } else if (objLocation instanceof Integer && (((Integer) objLocation).intValue() == 0)) {
                            iLocation = 10031;
                        } else {
                            iLocation = expression.getIntValueEx(pERState, iELCount, 3);
                        }

                        // Logs the resolved location, so a blank argument appears as 10031 in the
                        // parameter list.
                        lstParams.add(String.valueOf(iLocation));

                        try {
                            // Only a full key/description pair reaches the control. Otherwise a
                            // ComboBoxException is thrown inside this try, so the catch below
                            // handles this error the same way as one raised by sysAddItem.
                            if (objKey != null && objDescription != null) {
                                ((IComboBox) thisIComboBoxControl).sysAddItem(objKey,
                                        objDescription, iLocation);
                            } else {
                                StringBuilder sbError = new StringBuilder();
                                sbError = sbError.append("SysFunctionStatement: ");
                                sbError = sbError.append("SLBF_COMBOBOX_ADDITEM");
                                sbError = sbError.append(".  ");
                                sbError = sbError.append("Attempt to add new combobox item having key = null AND/OR description = null. Processing was stopped and new item was NOT added. A valid key/description pair must be specified. ControlID = ");
                                sbError = sbError.append(thisIComboBoxControl.getIDObject());
                                String sErrorText = new String(sbError.toString());
                                if (sE1Logger.isApp())
                                    sE1Logger.app(JdeLogComponent.RUNTIME, sErrorText, null, null, null);
                                throw new ComboBoxException(sErrorText,
                                        thisIComboBoxControl.getIDObject().toString());
                            }
                        } catch (ComboBoxException ex) {
                            // The statement decides how the failure is reported; execution then
                            // leaves the branch normally and bExceptionOccurred stays false.
                            expression.processComboBoxException(pERState, pFunCount, ex);
                        }
                    }
                    break;
                case SLBF_COMBOBOX_RMVITEMBYKEY:
                    sBatchFnCode = "Remove Item by Key";
                    sControlType = "ComboBox Control";
                    pFormId = expression.getExprID(0);
                    lstParams.add(pFormId);

                    IControl thisIControlForComboBoxRmvByKey = ((IForm) pERState).getControl(pFormId);
                    if (thisIControlForComboBoxRmvByKey instanceof IComboBox) {
                        Object objKey = expression.getExpr(1).getValue(pERState, iELCount);
                        lstParams.add(objKey);
                        // A null argument 2 falls back to 10031. Otherwise it must evaluate to an
                        // Integer for this cast to succeed.
                        Object objIgnoreError = expression.getExpr(2).getValue(pERState, iELCount);
                        // Example: an unset argument gives 10031, and an Integer 10059 gives
                        // 10059, which is the value that lets a null key through the check below.
                        int iIgnoreError = (objIgnoreError == null) ? 10031 : ((Integer) objIgnoreError).intValue();
                        // Logs the resolved ignore-error code, not the raw argument value.
                        lstParams.add(String.valueOf(iIgnoreError));

                        try {
                            // a null key is only accepted with the ignore-error code 10059
                            if (objKey == null && iIgnoreError != 10059) {
                                StringBuilder sbError = new StringBuilder();
                                sbError = sbError.append("SysFunctionStatement: ");
                                sbError = sbError.append("SLBF_COMBOBOX_RMVITEMBYKEY");
                                sbError = sbError.append(".  ");
                                sbError = sbError.append("Attempt to remove combobox item having key = null Processing was stopped and no item was removed. ControlID = ");
                                sbError = sbError.append(thisIControlForComboBoxRmvByKey.getIDObject());
                                String sErrorText = new String(sbError.toString());
                                if (sE1Logger.isApp())
                                    sE1Logger.app(JdeLogComponent.RUNTIME, sErrorText, null, null, null);

                                throw new ComboBoxException(sErrorText,
                                        thisIControlForComboBoxRmvByKey.getIDObject().toString());
                            } else {
                                ((IComboBox) thisIControlForComboBoxRmvByKey).sysRemoveItemByKey(
                                        objKey, iIgnoreError);
                            }
                        } catch (ComboBoxException ex) {
                            expression.processComboBoxException(pERState, pFunCount, ex);
                        }
                    }
                    break;

                case SLBF_COMBOBOX_RMVITEMBYINDEX:
                    sBatchFnCode = "Remove Item By Index";
                    sControlType = "ComboBox Control";
                    // Unlike the other branches, the control ID is not added to lstParams, so the
                    // logged list for this function starts with the index.
                    pFormId = expression.getExprID(0);

                    IControl thisIControlForComboBoxRmvByIndex = ((IForm) pERState).getControl(pFormId);
                    if (thisIControlForComboBoxRmvByIndex instanceof IComboBox) {
                        int iIdxOfItemToDel = 0;
                        int iIgnoreError = 0;
                        iIdxOfItemToDel = expression.getIntValueEx(pERState, iELCount, 1);
                        lstParams.add(String.valueOf(iIdxOfItemToDel));
                        Object objIgnoreError = expression.getExpr(2).getValue(pERState, iELCount);
                        // Logs the raw argument object, so an unset argument shows as null even
                        // though 10031 is used below.
                        lstParams.add(objIgnoreError);
                        if (objIgnoreError == null) {
                            iIgnoreError = 10031;
                        } else {
                            // A non-null argument is evaluated again through getIntValueEx to get
                            // an int, rather than cast like the key-removal branch does.
                            iIgnoreError = expression.getIntValueEx(pERState, iELCount, 2);
                        }

                        try {
                            ((IComboBox) thisIControlForComboBoxRmvByIndex).sysRemoveItemByIndex(
                                    iIdxOfItemToDel, iIgnoreError);
                        } catch (ComboBoxException ex) {
                            expression.processComboBoxException(pERState, pFunCount, ex);
                        }
                    }
                    break;

                case SLBF_COMBOBOX_GETITEMCOUNT:
                    sBatchFnCode = "Get Item Count";
                    sControlType = "ComboBox Control";
                    pFormId = expression.getExprID(0);
                    lstParams.add(pFormId);

                    IControl comboBoxIControlForComboBoxGetItemCount = ((IForm) pERState).getControl(pFormId);
                    if (comboBoxIControlForComboBoxGetItemCount instanceof IComboBox) {
                        // No ComboBoxException handling here; the count is boxed as an Integer and
                        // written to output argument 1.
                        int iItemCount = ((IComboBox) comboBoxIControlForComboBoxGetItemCount).sysGetItemCount();
                        lstParams.add(String.valueOf(iItemCount));
                        expression.getExpr(1).setValue(pERState, iELCount,
                                new Integer(iItemCount));
                    }
                    break;

                case SLBF_COMBOBOX_GETITEMATINDEX:
                    sBatchFnCode = "Get Item At Index";
                    sControlType = "ComboBox Control";
                    pFormId = expression.getExprID(0);
                    lstParams.add(pFormId);

                    IControl comboBoxIControlForComboBoxGetItemAtIndex = ((IForm) pERState).getControl(pFormId);
                    if (comboBoxIControlForComboBoxGetItemAtIndex instanceof IComboBox) {
                        int iIndex = expression.getIntValueEx(pERState, iELCount, 1);
                        lstParams.add(String.valueOf(iIndex));

                        try {
                            // If the control throws, the catch runs before either statement below,
                            // so output argument 2 keeps its previous value and nothing further is
                            // logged.
                            String sTheItemAtIndex = ((IComboBox) comboBoxIControlForComboBoxGetItemAtIndex).sysGetItemAtIndex(iIndex);
                            lstParams.add(sTheItemAtIndex);
                            expression.getExpr(2).setValue(pERState, iELCount,
                                    sTheItemAtIndex);
                        } catch (ComboBoxException ex) {
                            expression.processComboBoxException(pERState, pFunCount, ex);
                        }
                    }
                    break;

                case SLBF_COMBOBOX_GETKEYATINDEX:
                    sBatchFnCode = "Get Key At Index";
                    sControlType = "ComboBox Control";
                    pFormId = expression.getExprID(0);
                    lstParams.add(pFormId);

                    IControl comboBoxIControlForComboBoxGetKeyAtIndex = ((IForm) pERState).getControl(pFormId);
                    if (comboBoxIControlForComboBoxGetKeyAtIndex instanceof IComboBox) {
                        int iPickListIndex = expression.getIntValueEx(pERState, iELCount, 1);
                        lstParams.add(String.valueOf(iPickListIndex));

                        try {
                            // As with the item lookup, a thrown ComboBoxException leaves output
                            // argument 2 untouched.
                            Object oKeyAtIndex = ((IComboBox) comboBoxIControlForComboBoxGetKeyAtIndex).sysGetKeyAtIndex(iPickListIndex);
                            lstParams.add(oKeyAtIndex);
                            expression.getExpr(2).setValue(pERState, iELCount,
                                    oKeyAtIndex);
                        } catch (ComboBoxException ex) {
                            expression.processComboBoxException(pERState, pFunCount, ex);
                        }
                    }
                    break;

                case SLBF_COMBOBOX_GETINDEXOFKEY:
                    sBatchFnCode = "Get Index of Key";
                    sControlType = "ComboBox Control";
                    pFormId = expression.getExprID(0);
                    lstParams.add(pFormId);

                    IControl comboBoxIControlForComboBoxGetIndexOfKey = ((IForm) pERState).getControl(pFormId);
                    if (comboBoxIControlForComboBoxGetIndexOfKey instanceof IComboBox) {
                        Object oCBKey = expression.getExpr(1).getValue(pERState, iELCount);
                        lstParams.add(oCBKey);

                        try {
                            // The index is boxed as an Integer for output argument 2; on a
                            // ComboBoxException the output is not written.
                            int iPickListIndex = ((IComboBox) comboBoxIControlForComboBoxGetIndexOfKey).sysGetIndexOfKey(oCBKey);
                            lstParams.add(String.valueOf(iPickListIndex));
                            expression.getExpr(2).setValue(pERState, iELCount,
                                    new Integer(iPickListIndex));
                        } catch (ComboBoxException ex) {
                            expression.processComboBoxException(pERState, pFunCount, ex);
                        }
                    }
                    break;

                case SLBF_COMBOBOX_SELECTITEM:
                    sBatchFnCode = "Select Item";
                    sControlType = "ComboBox Control";
                    pFormId = expression.getExprID(0);
                    lstParams.add(pFormId);

                    IControl thisIControlForComboBoxGetSelectItem = ((IForm) pERState).getControl(pFormId);
                    // Argument 1 is evaluated and logged before the control type is checked, so a
                    // failing key expression ends the call even when the control is not a combo
                    // box.
                    Object objItem = expression.getExpr(1).getValue(pERState, iELCount);
                    lstParams.add(objItem);
                    if (thisIControlForComboBoxGetSelectItem instanceof IComboBox) {
                        try {
                            ((IComboBox) thisIControlForComboBoxGetSelectItem).sysSelectItemByKey(objItem);
                        } catch (ComboBoxException ex) {
                            expression.processComboBoxException(pERState, pFunCount, ex);
                        }
                    }
                    break;

                case SLBF_COMBOBOX_GETDESCRIPTION:
                    sBatchFnCode = "Get Description";
                    sControlType = "ComboBox Control";
                    pFormId = expression.getExprID(0);
                    lstParams.add(pFormId);

                    IControl comboBoxIControlForComboBoxGetDes = ((IForm) pERState).getControl(pFormId);
                    if (comboBoxIControlForComboBoxGetDes instanceof IComboBox) {
                        // Reads the description of the current selection; the branch has no
                        // ComboBoxException handling and writes the string to output argument 1.
                        String sSelectedItem = ((IComboBox) comboBoxIControlForComboBoxGetDes).sysGetSelectedDescription();
                        lstParams.add(sSelectedItem);

                        expression.getExpr(1).setValue(pERState, iELCount,
                                sSelectedItem);
                    }
                    break;
                case SLBF_COMBOBOX_LOADFROMCACHE:
                    sBatchFnCode = "Load from Cache";
                    sControlType = "ComboBox Control";
                    pFormId = expression.getExprID(0);
                    lstParams.add(pFormId);

                    IControl comboBoxIControlForComboBoxLoadFromCache = ((IForm) pERState).getControl(pFormId);
                    if (comboBoxIControlForComboBoxLoadFromCache instanceof IComboBox) {
                        //Get Arguments
                        String controlID = expression.getExpr(1).getValue(pERState, iELCount).toString();
                        lstParams.add(controlID);

                        String bindingString = expression.getExpr(2).getValue(pERState, iELCount).toString();
                        lstParams.add(bindingString);

                        // The three numeric arguments are read as strings and parsed with the
                        // Integer constructor. For example, "3" becomes 3, while a non-numeric
                        // string throws NumberFormatException instead of an ExpressionException.
                        int descriptionLoc = new Integer(expression.getExprString(pERState, iELCount, 3)).intValue();
                        lstParams.add(String.valueOf(descriptionLoc));

                        int bindingCol = new Integer(expression.getExprString(pERState, iELCount, 4)).intValue();
                        lstParams.add(String.valueOf(bindingCol));

                        int comboFlag = new Integer(expression.getExprString(pERState, iELCount, 5)).intValue();
                        lstParams.add(String.valueOf(comboFlag));

                        // the code 10031 means no default value
                        Object oDefaultValue = expression.getExpr(6).getValue(pERState, iELCount);
                        // The raw value is logged before the sentinel check, so a default of 10031
                        // still appears as 10031 in the parameter list.
                        lstParams.add(oDefaultValue);
                        if (oDefaultValue != null
                                && oDefaultValue instanceof Integer
                                && (((Integer) oDefaultValue).intValue() == 10031)) {
                            oDefaultValue = null;
                        }
                        // The declared data type of argument 6 is passed alongside the default,
                        // and it is read even when the default has been cleared to null.
                        int dataType = expression.getExpr(6).getDataType();


                        //load the combo box items from the cache
                        try {
                            ((IComboBox) comboBoxIControlForComboBoxLoadFromCache).sysCBLoadFromCache((IForm) pERState,
                                    controlID,
                                    bindingString,
                                    descriptionLoc,
                                    bindingCol,
                                    comboFlag,
                                    dataType,
                                    oDefaultValue);
                        } catch (ComboBoxException ex) {
                            expression.processComboBoxException(pERState, pFunCount, ex);
                        }
                    }
                    break;

            }

        } catch (ExpressionException ex) {
            bExceptionOccurred = true;
            // When the client is not set to show ER exceptions, the exception is swallowed and the
            // caller learns of it only through the flag in the returned logging info.
            if (OWClient.showERExceptions()) {
                throw new ERException(iExprCount, ex);
            }
        }

        // Reached after every handled case, after an unmatched code, and after a swallowed
        // ExpressionException.
        return new SysFunctionLoggingInfo(sBatchFnCode, sControlType, bExceptionOccurred);
    }
}
