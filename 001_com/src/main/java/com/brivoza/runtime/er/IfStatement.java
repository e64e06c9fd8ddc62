/*
 * Runs an ER if/else statement. nextStatement, called with START, evaluates the condition and
 * returns 0 to run the if branch, 1 to run the else branch, or STOP when the chosen branch is
 * absent or evaluation failed without being thrown. execute dispatches on that code and writes
 * app-level audit lines for each outcome. print renders the statement with nested indentation, and
 * isIncludedInTransaction reports whether either branch is included in the transaction.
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

import java.io.Serializable;

public class IfStatement extends ERStatement implements Serializable
  {

	private static E1Logger sE1Logger = JdeLog.getE1Logger(IfStatement.class);	
    IExpression mCondition;
    ERStatement  mIfStatement;
    ERStatement mElseStatement;
    /**
     * Sentinels for nextStatement: START asks for a branch decision, and STOP means no branch
     * runs.
     */
    private static final int START = -1;
    private static final int STOP = -2;
     
    public IfStatement(int ln, IExpression condition, ERStatement ifStatement,  ERStatement elseStatement)
    {
        mErLineNumber = ln;
        mCondition = condition;
        mIfStatement = ifStatement;
        mElseStatement = elseStatement;
    }
     
    public int execute(IERState state, Object clsServer, int funcLevel, int returnFlag) throws ERException, StopProcessingException
    {
	    	// Holds the branch code from nextStatement: 0 for the if branch, 1 for else, STOP for
	    	// neither.
	    	int resetAfterExecution = nextStatement(START, state, returnFlag); 
            if (resetAfterExecution == 0){
	            //E1 Functional Auditing
	            if(sE1Logger.isApp()) {
	            	StringBuffer buffer = new StringBuffer(286);
	            	buffer.append(state.getAppObjKey().getOID());
	            	buffer.append(", at ER Line = ");
	            	buffer.append(mErLineNumber);
	            	buffer.append(" If statement: evaluates TRUE.");
	                sE1Logger.app(JdeLogComponent.RUNTIME,buffer.toString(), null, null, null);
	            }     
            	return(mIfStatement.execute(state, clsServer, funcLevel, returnFlag));
            	
            }	
            if (resetAfterExecution == 1){
	            //E1 Functional Auditing
	            if(sE1Logger.isApp()) {
	            	 StringBuffer buffer = new StringBuffer(286);
					 buffer.append(state.getAppObjKey().getOID());
					 buffer.append(", at ER Line = ");
					 buffer.append(mErLineNumber);
					 buffer.append(" If statement: evaluates FALSE.");
		             sE1Logger.app(JdeLogComponent.RUNTIME, buffer.toString(), null, null, null);
	            }     	
              	return(mElseStatement.execute(state, clsServer, funcLevel, returnFlag));
            }	
          // With STOP, no branch runs and returnFlag is returned unchanged.
          return(returnFlag);
    }
    
    public int nextStatement(int prevValue, IERState state, int returnFlag) throws ERException
    {
       // Any previous value other than START gives STOP, so a branch is chosen only once per call
       // sequence.
       if (prevValue != START) 
            return(STOP);
     	try
       	{
      		Object result = mCondition.getValue(state, returnFlag);
        	// The condition counts as true only for a Boolean true or the exact string "true";
        	// "TRUE", 1 or null all follow the false path.
        	if ((result instanceof Boolean && ((Boolean)result).booleanValue()) || "true".equals(result))
            {
				if (mIfStatement==null) {					
					if(sE1Logger.isApp()) {
						 //E1 Functional Auditing
						 StringBuffer buffer = new StringBuffer(286);
						 buffer.append(state.getAppObjKey().getOID());
						 buffer.append(", at ER Line = ");
						 buffer.append(mErLineNumber);
						 buffer.append(" If statement: evaluates TRUE");
						 buffer.append(" (No IF Block)");
						 sE1Logger.app(JdeLogComponent.RUNTIME, buffer.toString(), null, null, null);
					    }
					}				
                return(mIfStatement==null?STOP:0);
            }
            if (mElseStatement==null)
            {
            	if (sE1Logger.isApp()) {
					 //E1 Functional Auditing
					 StringBuffer buffer = new StringBuffer(286);
					 buffer.append(state.getAppObjKey().getOID());
					 buffer.append(", at ER Line = ");
					 buffer.append(mErLineNumber);
					 buffer.append(" If statement: evaluates FALSE.");
					 buffer.append(" (No ELSE Block)");
					 sE1Logger.app(JdeLogComponent.RUNTIME, buffer.toString(), null, null, null);
            	}
            }
       	}
       	catch (ExpressionException exception)
       	{
        	// A failing condition is thrown as ERException when the state shows exceptions;
        	// otherwise it is logged and STOP is returned, so neither branch runs.
        	if(state.showExceptions()) 
			{
				throw new ERException(mErLineNumber, exception);
			}
       		else if(sE1Logger.isApp()){
       			StringBuffer buffer = new StringBuffer(286);
				buffer.append("ExpressionException occured in the IfStatement.nextStatement():");
				buffer.append(state.getAppObjKey().getOID());
				buffer.append(",at ER Line = ");
				buffer.append(mErLineNumber);
       			sE1Logger.app(JdeLogComponent.RUNTIME, buffer.toString() , null, null, exception);
       		}
       		
          	return(STOP);
       	}
          return(mElseStatement==null?STOP:1);
    }
    
    public String toString()
    {
    	return(print(0));
    }
    
    public String print(int indent)
    {
    	StringBuffer startPad = new StringBuffer(Util.createPad('\t', indent));
        StringBuffer results = new StringBuffer(50);
        results.append(startPad).append("If (").append(mCondition.toString()).append(")\n");
        if(mIfStatement == null) 
        {
			results.append(startPad).append("{\n").append(startPad).append("}");
        }
        else 
        {
			// A StatementBlock is printed at the same indent, wrapped in braces; a single
			// statement is printed one level deeper, without braces.
			if(mIfStatement instanceof StatementBlock)
			{
				results
					.append(startPad).append("{\n")
					.append(mIfStatement.print(indent))
					.append(startPad).append("}");
			} 
			else 
			{
				results.append(mIfStatement.print(indent + 1));
			}
        }            
        // An else block whose printed text is empty is left out entirely.
        if(mElseStatement instanceof StatementBlock) 
        {
        	String elsePart = mElseStatement.print(indent);
			if(elsePart.length() > 0)
			{
	        	results
	        		.append("\n")
	        		.append(startPad).append("else\n")
					.append(startPad).append("{\n")
					.append(elsePart)
					.append(startPad).append("}");
			}
        } 
        else 
        {
        	if(mElseStatement != null) 
        	{
	        	String elsePart = mElseStatement.print(indent + 1);
				if(elsePart.length() > 0) {
					results
						.append(startPad).append("else\n")
						.append(elsePart);
				}
        	}
        }
        return(results.toString());
    }
    public ERStatement getIfStatement() {
    	return mIfStatement;
    }
    public ERStatement getElseStatement() {
    	return mElseStatement;
    }

	/**
	 * True when either branch, checked recursively through its own isIncludedInTransaction, is
	 * included in the transaction.
	 */
	public boolean isIncludedInTransaction() {
		if(
			(  mIfStatement != null && mIfStatement.isIncludedInTransaction() )
		||  (mElseStatement != null && mElseStatement.isIncludedInTransaction() )
		)
		{
		    return true;
		}
		else
		{
		    return false;
		}
	}
    
    
}
