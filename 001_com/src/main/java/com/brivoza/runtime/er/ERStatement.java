package com.brivoza.runtime.er;

import com.brivoza.runtime.base.ERException;
import com.brivoza.runtime.base.StopProcessingException;
import com.brivoza.runtime.interfac.IERState;

import java.io.Serializable;

/**
 * ER statements represent a line statement or a block statement. This class is the base class of all event rule statement classes. Statement must be able to execute. Some statement(s) simply alter the value of a data structure item. Others hold other statements (such as block) and make a decision to determine which statement to execute.
 */

public abstract class ERStatement implements Serializable
{

	/*
	 * The line number of the ER statement.
	 */
	public int mErLineNumber;

	/**
	 * Stays 0 until a subclass sets it. It is the line number reported with errors from this
	 * statement.
	 */
	public ERStatement()
	{
		this.mErLineNumber = 0;
	}

	/**
	 * Evaluate the current statement, accessing some or all of the state information exposed by the interface for this application.
	 */
	public abstract int execute(IERState state, Object controlID, int eventID, int i)
		throws ERException, StopProcessingException;

	/**
	 * Returns a printable form of the ER statement, indented by tabCount tabs.
	 */
	public abstract String print(int tabCount);

	/**
	 * Whether the statement takes part in a transaction.
	 */
	public boolean isIncludedInTransaction()
	{
		// Subclasses that take part in a transaction override this.
		return false;
	}

}
