/*
 * Looks up the target named by argument 0 on the form and forwards argument 1 to it. A tab pane
 * control handles the call itself; otherwise a form that is an IParentSubForm handles a Long
 * target ID. The boolean that comes back is inverted into the error flag of the logging info. A
 * target of neither kind, a false return or a bad argument therefore all report an error.
 */
package com.brivoza.runtime.er.sysfunctions;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.runtime.base.ERException;
import com.brivoza.runtime.base.ExpressionException;
import com.brivoza.runtime.er.SysFunctionStatement;
import com.brivoza.runtime.interfac.IControl;
import com.brivoza.runtime.interfac.IERState;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.interfac.IParentSubForm;
import com.brivoza.runtime.interfac.ITabPane;

import java.util.ArrayList;

/**
 * Singleton that runs Call Functional Interface (293): the functional interface event of the
 * target named by argument 0 runs with argument 1. The target is a tab control (its current page)
 * or a subform of the calling parent form.
 */
public class FunctionalInterfaceSysFunctionHandler {

    private static E1Logger sE1Logger = JdeLog.getE1Logger(FunctionalInterfaceSysFunctionHandler.class);

    private static FunctionalInterfaceSysFunctionHandler sInstance = new FunctionalInterfaceSysFunctionHandler();

    private static final String NAME = "Call Functional Interface";

    protected FunctionalInterfaceSysFunctionHandler() {
    }

    public static FunctionalInterfaceSysFunctionHandler getInstance() {
        return sInstance;
    }

    public SysFunctionLoggingInfo callFunctionalInterface(IERState state, SysFunctionStatement stmt, ArrayList args)
            throws ERException {
        if (!(state instanceof IForm)) {
            return new SysFunctionLoggingInfo(NAME, null, true);
        }
        IForm form = (IForm) state;
        boolean processed = false;
        try {
            Object targetID = stmt.getExprID(0);
            // Evaluated with row -1, outside any grid row. Both arguments are read before either
            // is recorded, so a failed evaluation leaves args unchanged.
            Object argument = stmt.getExpr(1).getValue(state, -1);
            args.add(targetID);
            args.add(argument);
            IControl target = form.getControl(targetID);
            // The tab pane case is tested first, so an ID naming a tab pane never reaches the
            // parent subform path.
            if (target instanceof ITabPane) {
                processed = ((ITabPane) target).sysCallFunctionalInterface(targetID, argument);
            } else if (form instanceof IParentSubForm && targetID instanceof Long) {
                processed = ((IParentSubForm) form).sysCallFunctionalInterface((Long) targetID, argument);
            }
        } catch (ExpressionException e) {
            // With exceptions shown, the failure stops the rules as an ERException; otherwise it
            // is logged, processed stays false, and an error is reported.
            if (state.showExceptions()) {
                throw new ERException(stmt.getErLineNumber(), e);
            }
            sE1Logger.warn(JdeLogComponent.RUNTIME, "FunctionalInterfaceSysFunctionHandler: bad argument at ER line " + stmt.getErLineNumber(), null, null, e);
        }
        return new SysFunctionLoggingInfo(NAME, null, !processed);
    }
}
