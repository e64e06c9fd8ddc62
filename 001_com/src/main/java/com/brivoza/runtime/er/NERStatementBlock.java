package com.brivoza.runtime.er;

import com.brivoza.runtime.base.ERException;
import com.brivoza.runtime.base.StopProcessingException;
import com.brivoza.runtime.interfac.IDebuggable;
import com.brivoza.runtime.interfac.IERState;

import java.io.Serializable;

/**
 * The statement block of a named event rule (NER). The ER editor shows the comment lines before
 * the first statement, which the generator leaves out: their count is the offset added to each
 * statement's line number when it is reported to the debugger.
 */
public class NERStatementBlock extends StatementBlock implements Serializable
{
	/**
	 * Added to each statement's ER line number before it is reported to the debugger; 0 reports
	 * the lines unchanged.
	 */
	private int mEREditorLineNumberOffset = 0;

	public void setEREditorLineNumberOffset(int offset)
	{
		mEREditorLineNumberOffset = offset;
	}

	public int getEREditorLineNumberOffset()
	{
		return mEREditorLineNumberOffset;
	}

	/**
	 * Runs the statements in order like StatementBlock, reporting each line, shifted by the
	 * offset, to a debuggable state.
	 */
	public int execute(IERState state, Object context, int blockLevel, int exitCode) throws ERException, StopProcessingException
	{
		int rc = exitCode;
		ERStatement erStatement = getStatement(0);
		// The loop ends when nextStatement returns null, that is, once the index runs past the
		// last statement.
		for (int i = 0; erStatement != null; erStatement = nextStatement(++i))
		{
			// A nested statement block is not reported as a line of its own.
			if (state instanceof IDebuggable && !(erStatement instanceof StatementBlock))
			{
				((IDebuggable) state).onLineWillExecute(context, blockLevel, erStatement.mErLineNumber + mEREditorLineNumberOffset, rc);
			}
			// Each statement receives the return code of the one before it, and the last one's
			// code is the block's result.
			rc = erStatement.execute(state, context, blockLevel, rc);
		}
		return rc;
	}

	/**
	 * Null past the last statement, so the index error becomes the loop's end condition.
	 */
	private ERStatement nextStatement(int i)
	{
		try
		{
			return getStatement(i);
		}
		catch (IndexOutOfBoundsException e)
		{
			return null;
		}
	}
}
