/*
 * Represents a loop statement in the ER runtime. execute evaluates the condition against the state
 * and current column, runs the body while the result counts as true, and passes the column
 * returned by each body run into the next condition check and on to the caller. An
 * ExpressionException from the condition or body is either rethrown as an ERException carrying
 * erLineNumber or only printed, depending on state.showExceptions(). print renders the loop as
 * tab-indented text.
 */
package com.brivoza.system.er;

import com.brivoza.system.er.base.ERException;
import com.brivoza.system.er.base.ExpressionException;
import com.brivoza.system.er.base.StopProcessingException;
import com.brivoza.system.er.base.Util;
import com.brivoza.system.er.interfaces.IERStateBase;
import com.brivoza.system.er.interfaces.IExpression;

import java.io.Serializable;

/**
 *  This class models a while statement.
 *
 */
public class WhileStatement extends ERStatement implements Serializable
{
	//fields
	private IExpression condition;
	private ERStatement statement;


	public WhileStatement(int lineNumber, IExpression condition, ERStatement statement)
	{
		super();
		// erLineNumber is inherited from ERStatement and is the line reported when an expression
		// failure is rethrown.
		this.erLineNumber = lineNumber;
		this.condition = condition;
		this.statement = statement;
	}

	/**
	 * This method executes a while statement.
	 */
	public int execute(IERStateBase state, Object row, int lineIndex, int col) throws ERException, StopProcessingException
	{
		Object value = null;
		//execute the statement as long as the condition holds.
		if (statement != null)
		{
			try
			{
				// With a null body the condition is never evaluated and col comes back unchanged.
				value = condition.getValue(state, col);
				
				// Only Boolean true or the exact string "true" continue the loop; null, "TRUE" or
				// any other value ends it, so a condition that never yields one of these runs the
				// body zero times.
				while (value instanceof Boolean && ((Boolean) value).booleanValue() || "true".equals(value))
				{
					// col is reassigned so the next condition check and the final return see the
					// column the body left behind.
					col = statement.execute(state, row, lineIndex, col);
					
					value = condition.getValue(state, col);
				}
		
			}
			catch (ExpressionException expEx)
			{
				if (state.showExceptions())
					throw new ERException(erLineNumber, expEx);
				else
					expEx.printStackTrace();
			}
		}

		return col;
	}
	/**
	 * This is the toString for a while statement.
	 *
	 * @return java.lang.String
	 */
    public String toString()
    {
		return print(0);
	}
	/**
	 * This method is used to print the ERCode
	 *
	 */
	public String print(int indentCount)
	{
		StringBuffer buff = new StringBuffer(100);

		String indent = Util.createPad('\t', indentCount);

		if (condition != null)
			buff.append(indent).append("While (").append(condition.toString()).append(")\n");

		if (statement instanceof StatementBlock)
		{
			buff.append(indent);
			buff.append("{\n");
			// A block body is printed at the loop's own indent between the braces, while a single
			// statement is indented one level deeper.
			buff.append(statement.print(indentCount));
			buff.append(indent);
			buff.append("}");				
		}
		else if (statement != null) 
		{
			buff.append(statement.print(indentCount + 1));
		}
		else
		{
			// With no body, the loop prints as an empty statement.
			buff.append(indent).append(";");
		}
		
		return buff.toString();
	}

	/**
	 * get while statement
	 * 
	 * @return
	 */
	public ERStatement getWhileERStatement()
	{
		return statement;
	}
}
