/*
 * Pairs an expression's settable text and name with an OperationHeader that has no setter here.
 */
package com.drarirex.pt.e1.base.metadata.dsobj;

public interface ExpressionHeader
{
	public OperationHeader getOperation();
	
	public String getExpressionText();
	public void setExpressionText(String text);
	
	public String getExpressionName();
	public void setExpressionName(String name);
}
