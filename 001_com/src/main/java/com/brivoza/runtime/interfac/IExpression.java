package com.brivoza.runtime.interfac;

import com.brivoza.runtime.base.ExpressionException;

/**
 * One item of the event rules (an ER object, a criterion or an expression) with its value, data
 * type and ID. The value may live in the state, so every access passes the state along.
 */
public interface IExpression {

	/**
	 * row is the grid row the value is read for. The handlers pass a negative row, for example -1,
	 * when the rules run outside a row.
	 */
	Object getValue(IERState state, int row) throws ExpressionException;

	/**
	 * formatResults asks for the value as it is displayed (with leading masks applied).
	 */
	Object getValue(IERState state, int row, boolean formatResults) throws ExpressionException;

	/**
	 * Throws ExpressionException when the value cannot be stored. The handlers then log it or
	 * rethrow it as an ERException.
	 */
	void setValue(IERState state, int row, Object value) throws ExpressionException;

	int getDataType();

	Object getID();
}
