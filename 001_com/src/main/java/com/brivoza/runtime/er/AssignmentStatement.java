package com.brivoza.runtime.er;

import com.brivoza.base.datatypes.DataTypes;
import com.brivoza.base.datatypes.JDECalendar;
import com.brivoza.base.datatypes.SqlDate;
import com.brivoza.base.datatypes.tagMathNumeric;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.IntegerPool;
import com.brivoza.runtime.base.ERException;
import com.brivoza.runtime.base.ExpressionException;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.er.erobjects.ERObject;
import com.brivoza.runtime.interfac.IERState;
import com.brivoza.runtime.interfac.IExpression;
import com.brivoza.system.lib.dataformat.OWFormatValidator;

import java.io.Serializable;

public class AssignmentStatement extends ERStatement implements Serializable
{

	private static E1Logger sE1Logger = JdeLog.getE1Logger(AssignmentStatement.class.getName());

	private IExpression target;
	private IExpression source;

	
	public AssignmentStatement(int pLine, IExpression pTarget, IExpression pSource)
	{
		super();
		this.mErLineNumber = pLine;
		target = pTarget;
		source = pSource;
	}



	/* 
	 * Sets the target (IExpression) to value obtained by source (IExpression)
	 * 
	 * 1 - get value from from source
	 * 2 - set value in target
	 */
	@Override
	public int execute(IERState pInterface, Object pConsole, int pLine, int pScope) throws ERException
	{
		try 
		{
			if ( target == null )
			{
                                
				throw new ERException(this.mErLineNumber, pInterface.getExceptionText("JH_NULLTARGET"), "JH_NULLTARGET");
			} 
			if ( source == null) 
			{
				if (sE1Logger.isApp()) 
				{
					sE1Logger.app(JdeLogComponent.RUNTIME, "Assignment: target = null : Line = "+ mErLineNumber, null, null, null);
				}
				target.setValue(pInterface, pScope, null);
				return pScope;
			}
                        
			assignValue(target, source, pInterface, pScope, mErLineNumber, false);
		}
		catch (ExpressionException e)
		{
			if ( pInterface.showExceptions()) 
			{
                                
				throw new ERException(this.mErLineNumber, e);
			} 
			else 
			{
				e.printStackTrace();
			}
		}
                
		return pScope;
	}
        
	public static void assignValue(IExpression target, IExpression source, IERState pInterface, 
	                               int pScope, int mErLineNumber, boolean isLiteralAssignment)
	    throws ExpressionException
	{
		if ( target.getDataType() == DataTypes.EVDT_CHAR ) 
		{
			Character ch = null;
			String strTemp;
			
			Object sourceObj = source.getValue(pInterface, pScope);
			if ( sourceObj != null) 
			{
				strTemp = sourceObj.toString();
				if ( strTemp != null && strTemp.length() >0 ) 
				{
					ch = new Character(strTemp.charAt(0));
				}
				else
				{
					ch = new Character('\u0000');
				}
			}
			// ch is the source assign to target
                        
			if (sE1Logger.isApp()) 
			{
				StringBuffer buffer = new StringBuffer(286);
				buffer.append("Assignment: target = '");
				buffer.append(ch);
				buffer.append("' : Line = ");
				buffer.append(mErLineNumber);
                                
				sE1Logger.app(JdeLogComponent.RUNTIME, buffer.toString(), null, null, null);
			}
                        
			target.setValue(pInterface, pScope, ch);
		} 
		else if ( target.getDataType() == DataTypes.EVDT_STRING ||
		          target.getDataType() == DataTypes.EVDT_VARCHAR ||
		          target.getDataType() == DataTypes.EVDT_VARSTRING)  
		{
			assignToString(target, source, pInterface, pScope, mErLineNumber, isLiteralAssignment);
		}
		else if ( target.getDataType() == DataTypes.EVDT_JDEDATE )
		{
			Object sourceObj = source.getValue(pInterface, pScope);
			// DateTime string format 
			if (sourceObj instanceof String)
				sourceObj = OWFormatValidator.string2Date((String)sourceObj, 
				                                              pInterface.getUserPreference(), 
				                                              pInterface.getOwClient().getCenturyCutOff());

			if (sE1Logger.isApp()) 
			{
				StringBuffer buffer = new StringBuffer(286);
				buffer.append("Assignment: target = '");
				buffer.append(sourceObj);
				buffer.append("' : Line = ");
				buffer.append(mErLineNumber);
                                
				sE1Logger.app(JdeLogComponent.RUNTIME, buffer.toString(), null, null, null);
			}
			target.setValue(pInterface, pScope, sourceObj);
		}
		else
		{
			Object sourceIntObj = source.getValue(pInterface, pScope);
			Object targetIntObj = target.getValue(pInterface, pScope);
			if (sourceIntObj instanceof tagMathNumeric && targetIntObj instanceof Integer ) 
			{
				int j = ((tagMathNumeric)sourceIntObj).getIntValue();
				sourceIntObj = IntegerPool.getInteger(j);
			}
			//Going to convert numerics to java Integer when 1) target is an ERObject, and 2) the target is of
			//type integer, and and the source type is TN.  This is used for message passing where in standard
			//OW, they used narrow nums rather than integer, but java doesn't support narrow numbers.
			else if (sourceIntObj instanceof tagMathNumeric && targetIntObj == null && 
			         target instanceof ERObject && 
			         ((ERObject)target).getDataType() == DataTypes.EVDT_INT) 
			{
				int j = ((tagMathNumeric)sourceIntObj).getIntValue();
				sourceIntObj = com.brivoza.base.util.IntegerPool.getInteger(j);
			}

			if (sE1Logger.isApp()) 
			{
				StringBuffer buffer = new StringBuffer(286);
                                
				buffer.append("Assignment: target = '");
				buffer.append(sourceIntObj);
				buffer.append("' : Line = ");
				buffer.append(mErLineNumber);
                                
				sE1Logger.app(JdeLogComponent.RUNTIME, buffer.toString(), null, null, null);
			}
                        
			target.setValue(pInterface, pScope, sourceIntObj);
		}
                
	}
    
	@Override
	public String toString() 
	{
		return this.print(0);
	}
	
	@Override
	public String print(int tabLevel) 
	{
		StringBuffer assignBuf = new StringBuffer(Util.createPad('\t',tabLevel));

		// Print target
		if ( target != null ) 
		{
			assignBuf.append(target.toString());
		}
		else 
		{
			assignBuf.append("null");
		}

		// Print operator
		assignBuf.append(" = ");

		// Print source
		if ( source != null ) 
		{
			assignBuf.append(source.toString());
		}
		else
		{
			assignBuf.append("null");
		}

		return assignBuf.toString();
	}


	private static void assignToString(IExpression target, IExpression source, IERState pInterface, 
	                                   int pScope, int mErLineNumber, boolean isLiteralAssignment)
	    throws ExpressionException
	{
		Object newValue = source.getValue(pInterface, pScope);
		if (newValue == null) 
		{
			if (sE1Logger.isApp()) 
			{
				sE1Logger.app(JdeLogComponent.RUNTIME, "Assignment: target = null : Line = "+mErLineNumber, 
				              null, null, null);
			}
			target.setValue(pInterface, pScope, null);
			return;
		}
		else 
		{
			String newString = null;
			if (newValue instanceof String)
			{
				newString = (String)newValue;
			}
			else if (newValue instanceof tagMathNumeric)
			{
				newString = newValue.toString();
			}
			else if (newValue instanceof SqlDate)
			{
				newString = OWFormatValidator.formatDate((SqlDate)newValue, 
				                                             pInterface.getUserPreference(), 
				                                             true);
			}
			else if (newValue instanceof JDECalendar)
			{
				newString = OWFormatValidator.formatUTime((JDECalendar) newValue,
				                                              pInterface.getUserPreference());
			}
			else 
			{
				newString = newValue.toString();
			}


			if (sE1Logger.isApp()) 
			{
				StringBuffer buffer = new StringBuffer(286);
				buffer.append("Assignment: target = '");
				buffer.append(newString);
				buffer.append("' : Line = ");
				buffer.append(mErLineNumber);
                                
				sE1Logger.app(JdeLogComponent.RUNTIME, buffer.toString(), null, null, null);
			}
                        
			target.setValue(pInterface, pScope, newString);
		}
	}
}
