/*
 * Runs a loop statement of ER code. execute evaluates mCondition against the current row and runs
 * the body while the result is Boolean true or the string "true". The row number each body run
 * returns is fed into the next condition check and the next body run. When the pass count reaches
 * mLongLoopWarnIterationNum, a severe warning is logged once, but looping goes on. An
 * ExpressionException from the condition or the body ends the loop and is logged as a warning; it
 * is rethrown as ERException only when the state's show-exceptions option is on.
 */
package com.brivoza.runtime.er;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.runtime.base.ERException;
import com.brivoza.runtime.base.ExpressionException;
import com.brivoza.runtime.base.StopProcessingException;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.interfac.IERState;
import com.brivoza.runtime.interfac.IExpression;
import com.brivoza.system.lib.JdeProperty;

import java.io.Serializable;

public class WhileStatement extends ERStatement implements Serializable
{

	private static E1Logger sE1Logger = JdeLog.getE1Logger(WhileStatement.class);
    private IExpression mCondition;
    private ERStatement mStatement;
    /**
     * Read once when the class loads, from the OWWEB property group, with a default of 100000. The
     * loop compares its pass count to it with ==, so a value of zero or less never triggers the
     * warning.
     */
    private static int mLongLoopWarnIterationNum = JdeProperty.getProperty("OWWEB", "LongLoopWarnIterationNum", 100000);

    public WhileStatement(int lineno, IExpression condition, ERStatement statement)
    {
        mErLineNumber = lineno;
        mCondition = condition;
        mStatement = statement;
    }

    public int execute(IERState es, Object control_id, int event, int rownum)
        throws ERException, StopProcessingException
    {
		// errorOccurred and exprErrorEx carry a caught ExpressionException into the finally block,
		// so the warning is logged even when the exception is rethrown as ERException.
		boolean errorOccurred = false;
		ExpressionException exprErrorEx = null;
		// outRow starts as the caller's row and is replaced by each body run's return value. It is
		// also what the method returns, so with a null body rownum comes back unchanged.
		int outRow = rownum;
		
        // With no body statement nothing is evaluated, not even the condition.
        if (mStatement != null) {
			if (sE1Logger.isApp()) {
				StringBuffer str = new StringBuffer(286);
				str.append(es.getAppObjKey().getOID());
				str.append("at ER Line = ");
				str.append(mErLineNumber);
				str.append(" Begin Executing while statement");
				sE1Logger.app(JdeLogComponent.RUNTIME, str.toString(), null, null, null);
			}
            try {

				// Counts body runs starting at 1. With the default threshold, the warning fires
				// right after the 100000th run, and the increment then moves past it, so it never
				// fires again.
				int noOfExecution = 1;
				
				/* The condition returns an Object; a Boolean true or the string "true" continues the loop. */
				Object cond = mCondition.getValue(es, outRow); 
				// Any other result ends the loop, including null, Boolean false, or any string
				// other than exactly lowercase "true". The condition is tested before the first
				// run, so a false start runs the body zero times.
				while( cond instanceof Boolean && ((Boolean)cond).booleanValue() ||
					   (("true".equals(cond)))
				) {
					if (sE1Logger.isApp()) {
						sE1Logger.app(JdeLogComponent.RUNTIME, "Number of execution : "+noOfExecution, null, null, null);
					}
                    // Run the Statement
                    outRow = mStatement.execute(es, control_id, event, outRow);
					// Re-evaluated with the row the body returned, so a body that moves to another
					// row changes which row the condition reads.
					cond = mCondition.getValue(es, outRow);	

					// Log a possible endless loop
					if (noOfExecution==mLongLoopWarnIterationNum) {
						// Lists the form, event text, ER line, condition text and control id. The
						// loop is not stopped here.
						StringBuffer str = new StringBuffer(286);
						str.append("*** INFINITE LOOP DETECTION WITHIN APPLICATION ER:****\n\r");
						str.append(" Form Name :");
						str.append(es.getAppObjKey().getOID());
						str.append("\n\r");
						str.append("On Event: " + Util.getEventText(event));
						str.append(", at ER Line = ");
						str.append(mErLineNumber);
						str.append("\n\r");
						str.append(" While Statement: " + mCondition);
						str.append("\n\r");
						str.append(" On Control-ID: " + control_id);
						str.append("\n\r");
						str.append("***********\n");
						sE1Logger.severe(JdeLogComponent.RUNTIME, str.toString(), null, null, null);
					}
					++	noOfExecution;
                }
			} catch (ExpressionException e) {
				// When show-exceptions is off, the exception is swallowed and execute returns the
				// last outRow, so the caller carries on as if the loop had ended normally.
				errorOccurred = true;
				exprErrorEx = e;
                // Honor the Show Exceptions option
                if (es.showExceptions()) {
                    throw new ERException(mErLineNumber, e);
                }
            }
			finally {
				// Runs on both the swallowed and the rethrown path, so the warning is logged
				// before an ERException leaves. ERException or StopProcessingException thrown by
				// the body do not set the flag and produce no warning.
				if (errorOccurred) {
					StringBuffer str = new StringBuffer(286);
					str.append(" Form Name :");
					str.append(es.getAppObjKey().getOID());
					str.append(", at ER Line = ");
					str.append(mErLineNumber);
					str.append(", Error occured while executing the WhileStatement.");
					sE1Logger.warn(JdeLogComponent.RUNTIME, str.toString(), null, null, exprErrorEx);
				}
				
				if (sE1Logger.isApp()) {
					StringBuffer str = new StringBuffer(286);
					str.append(es.getAppObjKey().getOID());
					str.append(", at ER Line = ");
					str.append(mErLineNumber);
					str.append(" End Executing while statement");
					sE1Logger.app(JdeLogComponent.RUNTIME, str.toString(), null, null, null);
				}
			}
			

        }
        return outRow;
    }

    public String toString()
    {
        return print(0);
    }

    public String print(int inLevel)
    {
        StringBuffer strERStmt = new StringBuffer(100);
        String strTab = Util.createPad('\t', inLevel);

        // A null condition prints no While line, only the body.
        if (mCondition != null) {
            strERStmt.append(strTab).append("While (").append(mCondition.toString()).append(")\n");
        }


        // A StatementBlock is wrapped in braces at this level and printed at the same level. A
        // single statement is indented one level deeper, and a missing body prints a lone
        // semicolon.
        if (mStatement instanceof StatementBlock) {

            strERStmt.append(strTab);
            strERStmt.append("{\n");
			strERStmt.append(mStatement.print(inLevel));
            strERStmt.append(strTab);
            strERStmt.append("}");
        } else
            if (mStatement != null) {
                strERStmt.append(mStatement.print(inLevel+1));
            } else {
                strERStmt.append(strTab).append(";");
            }

        return strERStmt.toString();
    }

    public ERStatement getWhileERStatement()
    {
        return mStatement;
    }

    public boolean isIncludedInTransaction()
    {
        // A loop without a body reports false; otherwise the body decides.
        return (mStatement != null) ? mStatement.isIncludedInTransaction() : false;
    }
}
