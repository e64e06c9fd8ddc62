/*
 * Applies the two grid icon system functions to the grid of the form the rules run in. It checks
 * for a form with a grid, resolves the column from argument 0's ID, picks the row, requires an
 * icon column, then writes the other arguments into the grid model. Each argument read is appended
 * to msgList for logging. Every exit returns a SysFunctionLoggingInfo whose last flag is false
 * only once the switch has been reached.
 */
package com.brivoza.runtime.er.sysfunctions;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.runtime.base.ERException;
import com.brivoza.runtime.base.ExpressionException;
import com.brivoza.runtime.er.SysFunctionStatement;
import com.brivoza.runtime.interfac.IERState;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.model.grid.JDEGridModel;
import com.brivoza.runtime.vtcomponent.grid.VTGrid;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Singleton that runs the grid cell icon system functions on the icon column named by argument
 * 0, in the event rule row (the selected row when the rules run outside a row): 452 sets the
 * cell's icon (argument 1) and tooltip (argument 2), 453 sets how many of its icons are visible
 * (argument 1, 0 hides them).
 */
public class GridCellIconSysFunctionHandler {

    private static E1Logger sE1Logger = JdeLog.getE1Logger(GridCellIconSysFunctionHandler.class);

    private static GridCellIconSysFunctionHandler sInstance = new GridCellIconSysFunctionHandler();

    public static final short SET_GRID_CELL_ICON = 452;
    public static final short SET_GRID_CELL_ICON_VISIBILITY = 453;

    protected GridCellIconSysFunctionHandler() {
    }

    public static GridCellIconSysFunctionHandler getInstance() {
        return sInstance;
    }

    public SysFunctionLoggingInfo executeGridCellIconSystemFunction(IERState state, Object target, int exprSeqNumber, int row,
            short type, SysFunctionStatement stmt, int erLineNumber, Object controlID, String event, Vector params,
            ArrayList msgList) throws ERException {
        // Any type other than 452 is logged under the visibility name, even though the switch
        // below ignores it.
        String name = type == SET_GRID_CELL_ICON ? "Set Grid Cell Icon" : "Set Grid Cell Icon Visibility";
        if (!(state instanceof IForm) || ((IForm) state).getFormGrid() == null) {
            return new SysFunctionLoggingInfo(name, null, true);
        }
        VTGrid grid = ((IForm) state).getFormGrid().getGrid();
        JDEGridModel model = grid.getModel();
        try {
            Object columnID = stmt.getExprID(0);
            // Added before validation so the column still appears in the log when the call stops
            // early.
            msgList.add(columnID);
            int col = grid.getColumnIndexByIDObject(columnID);
            // A negative row means the rules run outside a grid row, so the selected row is used
            // instead; a negative result there also stops the call below. Example: row -1 with row
            // 3 selected writes to row 3.
            int gridRow = row >= 0 ? row : grid.getSelectedRow();
            if (col < 0 || gridRow < 0 || !model.isIconColumn(col)) {
                return new SysFunctionLoggingInfo(name, grid.getFullyQualifiedId(), true);
            }
            switch (type) {
                case SET_GRID_CELL_ICON:
                    // Arguments are evaluated with the caller's row, not gridRow, so outside a
                    // grid row they are read with the negative row while the model is written at
                    // the selected row.
                    String icon = stmt.getExprString(state, row, 1);
                    String tooltip = stmt.getExprString(state, row, 2);
                    msgList.add(icon);
                    msgList.add(tooltip);
                    model.setIconValue(icon, gridRow, col);
                    model.setIconTooltip(tooltip, gridRow, col);
                    break;
                case SET_GRID_CELL_ICON_VISIBILITY:
                    int visible = stmt.getIntValueEx(state, row, 1);
                    msgList.add(String.valueOf(visible));
                    model.setIconVisibility(visible, gridRow, col);
                    break;
                default:
                    break;
            }
            return new SysFunctionLoggingInfo(name, grid.getFullyQualifiedId(), false);
        } catch (ExpressionException e) {
            sE1Logger.warn(JdeLogComponent.RUNTIME, "GridCellIconSysFunctionHandler: bad argument at ER line " + erLineNumber, null, null, e);
            // Expression errors reach the caller only when the state shows exceptions; otherwise
            // they are just logged and flagged.
            if (state.showExceptions()) {
                throw new ERException(erLineNumber, e);
            }
            return new SysFunctionLoggingInfo(name, grid.getFullyQualifiedId(), true);
        }
    }
}
