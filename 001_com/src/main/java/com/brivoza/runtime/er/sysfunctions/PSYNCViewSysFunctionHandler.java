/*
 * Forwards two PSYNC system functions to the form's grid component when that component implements
 * IPSYNC, and otherwise returns without doing anything. Arguments come from the statement's
 * expressions at the given row. Statement types other than the two codes fall through the switch
 * untouched.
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
import com.brivoza.runtime.interfac.IPSYNC;

/**
 * Singleton that runs the view system functions of the form's PSYNC grid: 419 sets the table
 * whose view the grid shows (argument 1), 420 saves the dimension path with the save action of
 * argument 1 and writes the result to argument 2.
 */
public class PSYNCViewSysFunctionHandler {

    private static E1Logger sE1Logger = JdeLog.getE1Logger(PSYNCViewSysFunctionHandler.class);

    private static PSYNCViewSysFunctionHandler sInstance = new PSYNCViewSysFunctionHandler();

    public static final short PS_SET_VIEW_TABLE = 419;
    public static final short PS_SAVE_DIM_PATH = 420;

    protected PSYNCViewSysFunctionHandler() {
    }

    public static PSYNCViewSysFunctionHandler getInstance() {
        return sInstance;
    }

    public void executeSysFunction(IERState state, Object erObject, int index, int row, SysFunctionStatement stmt)
            throws ERException {
        if (!(state instanceof IForm) || ((IForm) state).getFormGrid() == null
                || !(((IForm) state).getFormGrid().getGrid() instanceof IPSYNC)) {
            return;
        }
        IPSYNC psync = (IPSYNC) ((IForm) state).getFormGrid().getGrid();
        try {
            switch (stmt.getType()) {
                case PS_SET_VIEW_TABLE:
                    psync.sysSetPSYNCViewTable(stmt.getExprString(state, row, 1));
                    break;
                case PS_SAVE_DIM_PATH:
                    int result = psync.sysSaveDimPath(stmt.getExprString(state, row, 1));
                    // The save result is boxed and written back through argument 2, so that
                    // argument must be an assignable expression; a failed write takes the same
                    // ExpressionException path as a failed read.
                    stmt.getExpr(2).setValue(state, row, new Integer(result));
                    break;
                default:
                    break;
            }
        } catch (ExpressionException e) {
            sE1Logger.warn(JdeLogComponent.RUNTIME, "PSYNCViewSysFunctionHandler: bad argument at ER line " + stmt.getErLineNumber(), null, null, e);
            // Unlike the grid icon handler, this rethrows every expression error regardless of
            // showExceptions, so the caller always receives an ERException carrying the ER line
            // number.
            throw new ERException(stmt.getErLineNumber(), e);
        }
    }
}
