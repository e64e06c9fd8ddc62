package com.brivoza.system.er;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.system.er.base.ERException;
import com.brivoza.system.er.base.ExpressionException;
import com.brivoza.system.er.base.StopProcessingException;
import com.brivoza.system.er.base.Util;
import com.brivoza.system.er.interfaces.IERStateBase;
import com.brivoza.system.er.interfaces.IExpression;

import java.io.Serializable;

/**
 * This if statement holds an if statement and an optional else statement. Depending on the value of the if expression, one of these statements is executed.
 */
public class IfStatement extends ERStatement implements Serializable
{
	private static E1Logger sE1Logger = JdeLog.getE1Logger(IfStatement.class.getName());

	private IExpression condition;

	private ERStatement ifStatement;
	private ERStatement elseStatement;

	/**
	 * START asks nextStatement to evaluate the condition. STOP means no branch runs. Otherwise 0
	 * selects the if branch and 1 the else branch.
	 */
	private static final int START = -1;
	private static final int STOP = -2;

	/**
	 * Construct an IfStatement object whose behavior is described in the class documentation.
	 */
	public IfStatement(int lineNum, IExpression condition, ERStatement ifStatement, ERStatement elseStatement)
	{
		this.erLineNumber = lineNum;
		this.condition = condition;
		this.ifStatement = ifStatement;
		this.elseStatement = elseStatement;
	}

	/**
	 * Evaluate the condition, so accessing some or all of the state information exposed by the interface for this application, then execute the if or the else statements depending on the result of that expression.
	 */
	public int execute(IERStateBase state, Object controlID, int eventID, int i)
		throws ERException, StopProcessingException
	{
		int newStatement = this.nextStatement(START, state, i);

		if (newStatement == 0)
		{
			if (sE1Logger.isApp())
			{
				sE1Logger.app(JdeLogComponent.RUNTIME, "If statement: evaluates TRUE : Line = " + this.erLineNumber, null, null, null);
			}
			return ifStatement.execute(state, controlID, eventID, i);
		}
		else if (newStatement == 1)
		{
			if (sE1Logger.isApp())
			{
				sE1Logger.app(JdeLogComponent.RUNTIME, "If statement: evaluates FALSE : Line = " + this.erLineNumber, null, null, null);
			}
			return elseStatement.execute(state, controlID, eventID, i);
		}

		// Reached when no branch runs: the selected branch is null, or the condition failed under
		// lenient evaluation.
		return i;
	}

	/**
	 * Only START evaluates the condition; any other index yields STOP. The condition is true for
	 * Boolean.TRUE or the exact string "true". Anything else, such as "TRUE", selects the else
	 * branch.
	 */
	public int nextStatement(int myIndex, IERStateBase state, int i) throws ERException
	{
		if (myIndex == START)
		{
			try
			{
				Object obj = condition.getValue(state, i);
				if (((obj instanceof Boolean) && ((Boolean) obj).booleanValue()) || ("true".equals(obj)))
				{
					return this.ifStatement == null ? STOP : 0;
				}
				else
				{
					return this.elseStatement == null ? STOP : 1;
				}
			}
			catch (com.brivoza.system.er.base.ExpressionException ee)
			{
				// With showExceptions the error carries this line number. Otherwise it is logged
				// and treated as STOP, so neither branch runs.
				if (state.showExceptions())  
				{
					throw new ERException(this.erLineNumber, ee);
				}
				else   // support lenient ER evaluation
				{
					ee.printStackTrace();
					sE1Logger.severe(JdeLogComponent.RUNTIME, "IfStatement.nextStatement caught an exception at ERLine:" + this.erLineNumber,
						null,null,ee);
				}
			}
		}
		return STOP;
	}

	public String toString()
	{
		return print(0);
	}

	/**
	 * Block branches are wrapped in braces at this indent, and single statements get one extra
	 * tab. A null if branch prints empty braces. An else that prints empty is left out.
	 */
	public String print(int tabCount)
	{

		StringBuffer pad = new StringBuffer(Util.createPad('\t', tabCount));
		StringBuffer buffer = new StringBuffer(50);
		buffer.append(pad).append("If (").append(condition.toString()).append(")\n");
		if (ifStatement == null)
		{
			buffer.append(pad).append("{\n");
			buffer.append(pad).append("}");
		}
		else
		{
			if (ifStatement instanceof StatementBlock)
			{
				buffer.append(pad).append("{\n");
				buffer.append(ifStatement.print(tabCount));
				buffer.append(pad).append("}");
			}
			else
			{
				buffer.append(ifStatement.print(tabCount + 1));
			}
		}
		if (elseStatement instanceof StatementBlock)
		{
			String elseValue = elseStatement.print(tabCount);
			// only grab else statements if they have content,
			// don't show any empty blocks
			if (elseValue.length() > 0)
			{
				buffer.append("\n").append(pad).append("else\n");
				buffer.append(pad).append("{\n");
				buffer.append(elseValue);
				buffer.append(pad).append("}");
			}
		}
		else if (elseStatement != null)
		{
			String alternateElseValue = elseStatement.print(tabCount + 1);
			if (alternateElseValue.length() > 0)
			{
				buffer.append(pad).append("else\n").append(alternateElseValue);
			}
		}
		return buffer.toString();
	}

	public ERStatement getIfStatement()
	{
		return this.ifStatement;
	}

	public ERStatement getElseStatement()
	{
		return this.elseStatement;
	}

}
