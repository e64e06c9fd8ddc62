/*
 * Finds the combo box model held in one grid cell and runs a combo box operation on it through
 * ComboBoxEngine. The column comes from the ID of argument 0 and the row from the ER row or,
 * failing that, the grid's selected row, and the cell must be an ECB cell type. Inputs and results
 * are appended to params as they are read, and getters store their result into the ER variable in
 * argument 1 or 2. A ComboBoxException goes to the statement's own handler and does not count as
 * an error, while an ExpressionException does.
 */
package com.brivoza.runtime.er.sysfunctions;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.runtime.base.ComboBoxException;
import com.brivoza.runtime.base.ERException;
import com.brivoza.runtime.base.ExpressionException;
import com.brivoza.runtime.engine.ComboBoxEngine;
import com.brivoza.runtime.er.SysFunctionStatement;
import com.brivoza.runtime.interfac.IERState;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.model.JDEComboBoxModel;
import com.brivoza.runtime.model.grid.JDEGridRow;
import com.brivoza.runtime.vtcomponent.grid.VTGrid;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Singleton that runs the combo box system functions on an editable combo box cell of the grid:
 * the column is named by argument 0, the cell is in the event rule row (the selected row when the
 * rules run outside a row). The functions and their arguments are those of the form combo box
 * (ComboBoxSysFunctionHandler), in the same order: 361 select item, 362 get description, 363
 * add item, 364 remove by key, 365 remove by index, 366 item count, 367 item at index, 368 index
 * of key, 369 key at index, 370 load from a table.
 */
public class ECBComboBoxSysFunctionHandler implements Serializable {

    public static E1Logger sE1Logger = JdeLog.getE1Logger(ECBComboBoxSysFunctionHandler.class);

    /**
     * The class has no instance fields, so every caller shares this one instance.
     */
    private static ECBComboBoxSysFunctionHandler sInstance = new ECBComboBoxSysFunctionHandler();

    public static final short SLBF_ECB_SELECTITEM = 361;
    public static final short SLBF_ECB_GETDESCRIPTION = 362;
    public static final short SLBF_ECB_ADDITEM = 363;
    public static final short SLBF_ECB_RMVITEMBYKEY = 364;
    public static final short SLBF_ECB_RMVITEMBYINDEX = 365;
    public static final short SLBF_ECB_GETITEMCOUNT = 366;
    public static final short SLBF_ECB_GETITEMATINDEX = 367;
    public static final short SLBF_ECB_GETINDEXOFKEY = 368;
    public static final short SLBF_ECB_GETKEYATINDEX = 369;
    public static final short SLBF_ECB_LOADFROMCACHE = 370;

    protected ECBComboBoxSysFunctionHandler() {
    }

    public static ECBComboBoxSysFunctionHandler getInstance() {
        return sInstance;
    }

    /**
     * formID, controlID and event are not read, and funCount is only passed on to
     * processComboBoxException. The call reports an error when the state is not a form with a
     * grid, when the cell holds no combo box model, or when an argument cannot be evaluated.
     */
    public SysFunctionLoggingInfo executeECBComboBoxSystemFunction(IERState state, Object formID, int funCount, int row,
            short type, SysFunctionStatement expression, int erLineNumber, Object controlID, String event,
            ArrayList params) throws ERException {
        String name = functionName(type);
        String controlType = "Grid Combo Box Cell";
        if (!(state instanceof IForm) || ((IForm) state).getFormGrid() == null) {
            return new SysFunctionLoggingInfo(name, controlType, true);
        }
        IForm form = (IForm) state;
        VTGrid grid = form.getFormGrid().getGrid();
        boolean error = false;
        try {
            Object columnID = expression.getExprID(0);
            params.add(columnID);
            int col = grid.getColumnIndexByIDObject(columnID);
            // A negative ER row means the rules are not running on a row, so the selected row is
            // used. If that is negative too, no model is found and the call is reported as an
            // error.
            int gridRow = row >= 0 ? row : grid.getSelectedRow();
            JDEGridRow gridRowModel = gridRow < 0 ? null : grid.getModel().getRow(gridRow);
            // A missing row, a negative column index or a cell that is not an ECB cell each leave
            // model null.
            JDEComboBoxModel model = gridRowModel == null || col < 0 || !gridRowModel.isECBCellType(col) ? null
                    : gridRowModel.getECBModel(col);
            if (model == null) {
                return new SysFunctionLoggingInfo(name, controlType, true);
            }
            // ComboBoxException from the engine, from the add-item check or rethrown by
            // remove-by-key lands here and is passed to processComboBoxException with funCount;
            // error stays false.
            try {
                switch (type) {
                    case SLBF_ECB_SELECTITEM: {
                        // Arguments are evaluated with the ER row as given, even when gridRow was
                        // taken from the selection.
                        Object key = expression.getExpr(1).getValue(state, row);
                        params.add(key);
                        ComboBoxEngine.selectItemByKey(form, model, key);
                        break;
                    }
                    case SLBF_ECB_GETDESCRIPTION: {
                        String description = ComboBoxEngine.getSelectedDescription(model);
                        params.add(description);
                        expression.getExpr(1).setValue(state, row, description);
                        break;
                    }
                    case SLBF_ECB_ADDITEM: {
                        Object key = expression.getExpr(1).getValue(state, row);
                        Object description = expression.getExpr(2).getValue(state, row);
                        Object location = expression.getExpr(3).getValue(state, row);
                        // A null or blank location, or "0" after trimming, selects 10031;
                        // otherwise argument 3 is read again as an int. Example: " 0 " gives 10031
                        // and "2" gives 2. params records the final location as a string.
                        int loc = location == null || location.toString().trim().length() == 0
                                || "0".equals(location.toString().trim()) ? 10031 : expression.getIntValueEx(state, row, 3);
                        params.add(key);
                        params.add(description);
                        params.add(String.valueOf(loc));
                        // The values are recorded before this check, so the logged call still
                        // shows the null key or description.
                        if (key == null || description == null) {
                            throw new ComboBoxException("ECB add item with a null key or description", String.valueOf(columnID));
                        }
                        ComboBoxEngine.sysAddItem(form, model, key, description, loc);
                        break;
                    }
                    case SLBF_ECB_RMVITEMBYKEY: {
                        Object key = expression.getExpr(1).getValue(state, row);
                        int ignoreError = expression.getIntValueEx(state, row, 2);
                        params.add(key);
                        // The flag also goes to the engine. If the engine throws anyway, the
                        // exception is dropped only when the flag is exactly 1; any other value
                        // sends it to the outer handler.
                        try {
                            ComboBoxEngine.sysRemoveItemByKey(form, model, key, ignoreError);
                        } catch (ComboBoxException e) {
                            if (ignoreError != 1) {
                                throw e;
                            }
                        }
                        break;
                    }
                    case SLBF_ECB_RMVITEMBYINDEX: {
                        int index = expression.getIntValueEx(state, row, 1);
                        params.add(String.valueOf(index));
                        // The same index is passed as both of the engine's index arguments.
                        ComboBoxEngine.sysRemoveItemByIndex(form, model, index, index);
                        break;
                    }
                    case SLBF_ECB_GETITEMCOUNT: {
                        int count = ComboBoxEngine.sysGetItemCount(model);
                        params.add(String.valueOf(count));
                        // The getters write into the ER variable named by the next argument; the
                        // count is stored as an Integer.
                        expression.getExpr(1).setValue(state, row, new Integer(count));
                        break;
                    }
                    case SLBF_ECB_GETITEMATINDEX: {
                        int index = expression.getIntValueEx(state, row, 1);
                        String item = ComboBoxEngine.sysGetItemAtIndex(model, index);
                        params.add(String.valueOf(index));
                        params.add(item);
                        expression.getExpr(2).setValue(state, row, item);
                        break;
                    }
                    case SLBF_ECB_GETINDEXOFKEY: {
                        Object key = expression.getExpr(1).getValue(state, row);
                        int index = ComboBoxEngine.sysGetIndexOfKey(model, key);
                        params.add(key);
                        params.add(String.valueOf(index));
                        expression.getExpr(2).setValue(state, row, new Integer(index));
                        break;
                    }
                    case SLBF_ECB_GETKEYATINDEX: {
                        int index = expression.getIntValueEx(state, row, 1);
                        Object key = ComboBoxEngine.sysGetKeyAtIndex(model, index);
                        params.add(String.valueOf(index));
                        params.add(key);
                        expression.getExpr(2).setValue(state, row, key);
                        break;
                    }
                    case SLBF_ECB_LOADFROMCACHE: {
                        String table = expression.getExprString(state, row, 1);
                        String dataSource = expression.getExprString(state, row, 2);
                        params.add(table);
                        params.add(dataSource);
                        // The data source and table are passed in the reverse of their argument
                        // order, followed by fixed values.
                        ComboBoxEngine.sysCBLoadFromCache(model, form, dataSource, table, 0, 0, 1, 0, null);
                        break;
                    }
                    default:
                        break;
                }
            } catch (ComboBoxException e) {
                expression.processComboBoxException(state, funCount, e);
            }
        } catch (ExpressionException e) {
            // The error flag is set first, so when the failure is only logged the call returns an
            // error result.
            error = true;
            if (state.showExceptions()) {
                throw new ERException(erLineNumber, e);
            }
            sE1Logger.warn(JdeLogComponent.RUNTIME, "ECBComboBoxSysFunctionHandler: bad argument at ER line " + erLineNumber, null, null, e);
        }
        return new SysFunctionLoggingInfo(name, controlType, error);
    }

    private static String functionName(short type) {
        switch (type) {
            case SLBF_ECB_SELECTITEM: return "Select Item";
            case SLBF_ECB_GETDESCRIPTION: return "Get Description";
            case SLBF_ECB_ADDITEM: return "Add Item";
            case SLBF_ECB_RMVITEMBYKEY: return "Remove Item by Key";
            case SLBF_ECB_RMVITEMBYINDEX: return "Remove Item by Index";
            case SLBF_ECB_GETITEMCOUNT: return "Get Item Count";
            case SLBF_ECB_GETITEMATINDEX: return "Get Item at Index";
            case SLBF_ECB_GETINDEXOFKEY: return "Get Index of Key";
            case SLBF_ECB_GETKEYATINDEX: return "Get Key at Index";
            case SLBF_ECB_LOADFROMCACHE: return "Load From Cache";
            default: return null;
        }
    }
}
