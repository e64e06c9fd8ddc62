package com.brivoza.system.er;

import com.brivoza.base.datatypes.DataTypes;
import com.brivoza.base.datatypes.tagMathNumeric;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.Constants;
import com.brivoza.base.util.LongPool;
import com.brivoza.system.er.base.ExpressionException;
import com.brivoza.system.er.erobjects.ERObject;
import com.brivoza.system.er.interfaces.IERStateBase;
import com.brivoza.system.er.interfaces.IExpression;
import com.brivoza.system.lib.dataformat.OWFormatValidator;
import com.brivoza.system.net.JdeMsg;

import java.io.IOException;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/** This class is used to handle the workflow system functions.  
*/
public class WorkflowSystemFunction implements WorkflowXMLConstants
{

	//Static Member Variables
	private static E1Logger sE1Logger = JdeLog.getE1Logger(WorkflowSystemFunction.class.getName());

	/* Holds the type of  Workflow System Function to be performed. */
	private short type = 0;

	/* Holds the  parameters for this function */
	private Vector params = null;

	/* Holds the state of the business function. */
	private IERStateBase state = null; 

	/* Holds the current row for this method invocation. */
	private int row = 0;



	/**  Constructor for the WorkflowSystemFunction.
	* @param inType short - the type of Server System Function
	* @param inParams Vector - the parameters for the function
	* @param inState IERStateBase - state information for the function
	* @param inRow int - the row of the business function which is calling the system function
	*/
	public WorkflowSystemFunction(short inType, Vector inParams, IERStateBase inState, int inRow)
	{
		this.type = inType;
		this.params = inParams;
		this.state =  inState;
		this.row = inRow;
		
	}

	/* Constant for passing to the server for workflow system functions. */
	private final String WFSPCLVAL_ALL = "00";
	
	/** Execute a workflow system function.
	*/
	public void execute()
	{
		switch (this.type)
		{
			case SysFunctionStatement.SLBF_STARTPROCESS:
				startProcess();
				break;
				
			case SysFunctionStatement.SLBF_STARTCOMPOSERPROCESS:
				startComposerProcess();
				break;
				
			case SysFunctionStatement.SLBF_COMPLETEACTIVITY:
				completeActivity();
				break;
				
			case SysFunctionStatement.SLBF_HIGHERLEVELOVERRIDE:
				higherLevelOverride();
				break;
				
			case SysFunctionStatement.SLBF_GETPROCESSINSTANCEFORKEY:
				getProcessInstanceForKey();
				break;
				
			case SysFunctionStatement.SLBF_RESUMEPROCESS:
				resumeProcess();
				break;
				
			case SysFunctionStatement.SLBF_TERMINATEPROCESS:
				terminateProcess();
				break;
				
			case SysFunctionStatement.SLBF_SUSPENDPROCESS:
				suspendProcess();
				break;
				
			case SysFunctionStatement.SLBF_GETACTIVITYINSTANCEFORKEY:
				getActivityInstanceForKey();
				break;
				
			case SysFunctionStatement.SLBF_GETPROCESSINSTANCEATTR:
				getProcessInstanceAttribute();
				break;
				
			case SysFunctionStatement.SLBF_UPDATEPROCESSINSTANCEATTR:
				updateProcessInstanceAttributes();
				break;
				
			case SysFunctionStatement.SLBF_UPDATEPROCINSTATTRSINGLE:
				updateProcessInstanceAttribute();
				break;
				
			case SysFunctionStatement.SLBF_HIGHLEVELOVR:
				highLevelOverride();
				break;
				
			case SysFunctionStatement.SLBF_COMPLETETASK:
				completeTask();
				break;
				
			case SysFunctionStatement.SLBF_UPDATEPROCATTR:
				updateProcessAttribute();
				break;
				
			case SysFunctionStatement.SLBF_GETTASKSTATUS:
				getTaskStatus();
				break;
	
			case SysFunctionStatement.SLBF_STARTPROCESSINLINE:
				startProcessInline();
				break;
				
			case SysFunctionStatement.SLBF_COMPLETEACTIVITYINLINE:
				completeActivityInline();
				break;						
		}				
	}

	/** Start a Process.
	*/
	private void startProcessInline()
	{
		startProcess();
	}

	/** Complete an Activity.
	*/
	private void completeActivityInline()
	{
		completeActivity();
	}

	/** Resume a Process.
	*/
	private void resumeProcess()
	{
		doAdminOperation("resume_process");
		
	}

	/** Terminate a Process.
	*/
	private void terminateProcess()
	{
		doAdminOperation("terminate_process");
		
	}

	/** Suspend a Process.
	*/
	private void suspendProcess()
	{
		doAdminOperation("suspend_process");		
	}

	/** Suspend, Resume or Terminate a Process.
	* @param adminOpType String - The type of the operation to be performed.
	*/
	private void doAdminOperation(String adminOpType)
	{		

		try 
		{
			Document doc = WorkflowXMLUtil.startXML("system_function");
			Node rootnode = doc.getFirstChild();	 
			Node opNode = WorkflowXMLUtil.addNewChildNode(doc, rootnode, adminOpType, null); 

			WorkflowXMLUtil.addNewChildNode(doc, opNode, "process_name",  ((ERObject)this.params.get(0)).getValue(this.state, this.row)); 
			WorkflowXMLUtil.addNewChildNode(doc, opNode, "process_version",  ((ERObject)this.params.get(1)).getValue(this.state, this.row));
			WorkflowXMLUtil.addNewChildNode(doc, opNode, "process_instance",  ((ERObject)this.params.get(2)).getValue(this.state, this.row)); 
	
			String xml = WorkflowXMLUtil.createXMLString(doc);					
			WorkflowUtil workflowUtil =  new WorkflowUtil(this.params,this.state,this.row);
	
			JdeMsg replyMsg = workflowUtil.jdeNetXMLRemoteProcedureCall(xml);

		} 
		catch (ExpressionException ee)
		{
			sE1Logger.severe(JdeLogComponent.RUNTIME,"Unable to process workflow system function.", null, null, ee);
		}
		
	}
	
	/** Start a Composer Process.
	*/
	private void startComposerProcess()
	{
		sE1Logger.severe(JdeLogComponent.RUNTIME,"ERROR: startComposerProcess SystemFunction is no longer supported.", null, null, null);
	}	

	/** Complete an Activity.
	*/
	private void completeActivity()
	{
		
		try 
		{
			Document doc = WorkflowXMLUtil.startXML("system_function");
			Node rootnode = doc.getFirstChild();	 
			Node opNode = WorkflowXMLUtil.addNewChildNode(doc, rootnode, "complete_activity", null); 

			WorkflowXMLUtil.addNewChildNode(doc, opNode, "process_name",  ((ERObject)this.params.get(0)).getValue(this.state, this.row)); 
			WorkflowXMLUtil.addNewChildNode(doc, opNode, "process_version",  ((ERObject)this.params.get(1)).getValue(this.state, this.row));
			WorkflowXMLUtil.addNewChildNode(doc, opNode, "process_instance",  ((ERObject)this.params.get(2)).getValue(this.state, this.row));  
			WorkflowXMLUtil.addNewChildNode(doc, opNode, "activity_name",  ((ERObject)this.params.get(3)).getValue(this.state, this.row));
			WorkflowXMLUtil.addNewChildNode(doc, opNode, "activity_instance",  ((ERObject)this.params.get(4)).getValue(this.state, this.row)); 
			WorkflowXMLUtil.addNewChildNode(doc, opNode, "group_number",  ((ERObject)this.params.get(5)).getValue(this.state, this.row));
			WorkflowXMLUtil.addNewChildNode(doc, opNode, "sequence_number",  ((ERObject)this.params.get(6)).getValue(this.state, this.row)); 
			WorkflowXMLUtil.addNewChildNode(doc, opNode, "action",  ((ERObject)this.params.get(7)).getValue(this.state, this.row)); 

			String xml = WorkflowXMLUtil.createXMLString(doc);					
			WorkflowUtil workflowUtil =  new WorkflowUtil(this.params,this.state,this.row);
			JdeMsg replyMsg = workflowUtil.jdeNetXMLRemoteProcedureCall(xml);

		} 
		catch (ExpressionException ee)
		{
			sE1Logger.severe(JdeLogComponent.RUNTIME,"Unable to process workflow system function.", null, null, ee);
		}
				
	}

	/** High Level Override
	*/
	private void higherLevelOverride()
	{
		try 
		{
			Document doc = WorkflowXMLUtil.startXML("system_function");
			Node rootnode = doc.getFirstChild();	 
			Node opNode = WorkflowXMLUtil.addNewChildNode(doc, rootnode, "high_level_override", null); 
			
			WorkflowXMLUtil.addNewChildNode(doc, opNode, "process_name",  ((ERObject)this.params.get(0)).getValue(this.state, this.row)); 
			WorkflowXMLUtil.addNewChildNode(doc, opNode, "process_version",  ((ERObject)this.params.get(1)).getValue(this.state, this.row));
			WorkflowXMLUtil.addNewChildNode(doc, opNode, "process_instance",  ((ERObject)this.params.get(2)).getValue(this.state, this.row));  
			WorkflowXMLUtil.addNewChildNode(doc, opNode, "activity_name",  ((ERObject)this.params.get(3)).getValue(this.state, this.row));
			WorkflowXMLUtil.addNewChildNode(doc, opNode, "activity_instance",  ((ERObject)this.params.get(4)).getValue(this.state, this.row)); 
			WorkflowXMLUtil.addNewChildNode(doc, opNode, "group_number",  ((ERObject)this.params.get(5)).getValue(this.state, this.row));
			WorkflowXMLUtil.addNewChildNode(doc, opNode, "sequence_number",  ((ERObject)this.params.get(6)).getValue(this.state, this.row)); 
			WorkflowXMLUtil.addNewChildNode(doc, opNode, "action",  ((ERObject)this.params.get(7)).getValue(this.state, this.row)); 
			WorkflowXMLUtil.addNewChildNode(doc, opNode, "override_addressbook",  ((ERObject)this.params.get(8)).getValue(this.state, this.row));

			String xml = WorkflowXMLUtil.createXMLString(doc);					
			WorkflowUtil workflowUtil =  new WorkflowUtil(this.params,this.state,this.row);
			JdeMsg replyMsg = workflowUtil.jdeNetXMLRemoteProcedureCall(xml);

		} 
		catch (ExpressionException ee)
		{
			sE1Logger.severe(JdeLogComponent.RUNTIME,"Unable to process workflow system function.", null, null, ee);
		}		
		
	}

	/** High Level Override
	*/
	private void highLevelOverride()
	{
		try
		{
			Document doc = WorkflowXMLUtil.startXML("system_function");
			Node rootnode = doc.getFirstChild();
			Node opNode = WorkflowXMLUtil.addNewChildNode(doc, rootnode, "high_level_override", null);

			//Add nodes
			WorkflowXMLUtil.addNewChildNode(doc, opNode, "task_instance_uid",  ((ERObject)this.params.get(0)).getValue(this.state, this.row)); 
			WorkflowXMLUtil.addNewChildNode(doc, opNode, "address_number",  ((ERObject)this.params.get(1)).getValue(this.state, this.row));
			WorkflowXMLUtil.addNewChildNode(doc, opNode, "contact_number",  ((ERObject)this.params.get(2)).getValue(this.state, this.row));
			
			String xml = WorkflowXMLUtil.createXMLString(doc);
			WorkflowUtil workflowUtil =  new WorkflowUtil(this.params,this.state,this.row);
			JdeMsg replyMsg = workflowUtil.jdeNetXMLRemoteProcedureCall(xml);

		} catch (ExpressionException e)
		{
			sE1Logger.severe(JdeLogComponent.RUNTIME,"Unable to process workflow system function.", null, null, e);
		}
	}


	/** Update Process Instance Attributes
	*/
	private void updateProcessInstanceAttributes()
	{
		try 
		{
			Document doc = WorkflowXMLUtil.startXML("system_function");
			Node rootnode = doc.getFirstChild();	 
			Node opNode = WorkflowXMLUtil.addNewChildNode(doc, rootnode, "update_process_instance_attributes", null); 

			WorkflowXMLUtil.addNewChildNode(doc, opNode, "process_name",  ((ERObject)this.params.get(0)).getValue(this.state, this.row)); 
			WorkflowXMLUtil.addNewChildNode(doc, opNode, "process_version",  ((ERObject)this.params.get(1)).getValue(this.state, this.row));
			WorkflowXMLUtil.addNewChildNode(doc, opNode, "process_instance",  ((ERObject)this.params.get(2)).getValue(this.state, this.row));  

			//ProcessAttributes
			IExpression[] attribs = (IExpression[]) ((IExpression)this.params.elementAt(3)).getValue(this.state, this.row);
			String attribString = DelimetedStringBuilder.buildDelimitedString(this.state,this.row,attribs,0,attribs.length, true,(short) 0);
			
			WorkflowXMLUtil.addNewChildNode(doc, opNode, "process_attributes", attribString); 
		
			String xml = WorkflowXMLUtil.createXMLString(doc);					
			WorkflowUtil workflowUtil =  new WorkflowUtil(this.params,this.state,this.row);
			JdeMsg replyMsg = workflowUtil.jdeNetXMLRemoteProcedureCall(xml);

		} 
		catch (ExpressionException ee)
		{
			sE1Logger.severe(JdeLogComponent.RUNTIME,"Unable to process workflow system function.", null, null, ee);
		}

	}

	/** Update Process Instance Attribute
	*/
	private void updateProcessInstanceAttribute()
	{
		try
		{
		
			Document doc = WorkflowXMLUtil.startXML("system_function");
			Node rootnode = doc.getFirstChild();	 
			Node opNode = WorkflowXMLUtil.addNewChildNode(doc, rootnode, "update_process_instance_attribute", null); 

			WorkflowXMLUtil.addNewChildNode(doc, opNode, "process_name",  ((ERObject)this.params.get(0)).getValue(this.state, this.row)); 
			WorkflowXMLUtil.addNewChildNode(doc, opNode, "process_version",  ((ERObject)this.params.get(1)).getValue(this.state, this.row));
			WorkflowXMLUtil.addNewChildNode(doc, opNode, "process_instance",  ((ERObject)this.params.get(2)).getValue(this.state, this.row)); 
			WorkflowXMLUtil.addNewChildNode(doc, opNode, "data_item_name",  ((ERObject)this.params.get(3)).getValue(this.state, this.row)); 
			WorkflowXMLUtil.addNewChildNode(doc, opNode, "data_item_value",  ((ERObject)this.params.get(4)).getValue(this.state, this.row)); 

			String xml = WorkflowXMLUtil.createXMLString(doc);					
			WorkflowUtil workflowUtil =  new WorkflowUtil(this.params,this.state,this.row);
			JdeMsg replyMsg = workflowUtil.jdeNetXMLRemoteProcedureCall(xml);

		
		} catch (ExpressionException ee)
		{
			sE1Logger.severe(JdeLogComponent.RUNTIME,"Unable to process workflow system function.", null, null, ee);		
		}
		

	}
	
	/** Get Activity Instance for Key.
	*/
	private void getActivityInstanceForKey()
	{
		// call the server to obtain the activity data.
		try 
		{
			Document doc = WorkflowXMLUtil.startXML("system_function");
			Node rootnode = doc.getFirstChild();	 
			Node opNode = WorkflowXMLUtil.addNewChildNode(doc, rootnode, "get_activity_instance_for_key", null); 

			WorkflowXMLUtil.addNewChildNode(doc, opNode, "process_name",  ((ERObject)this.params.get(0)).getValue(this.state, this.row)); 

			//ProcessKey
			IExpression[] keys = (IExpression[]) ((IExpression)this.params.elementAt(1)).getValue(this.state, this.row);
			String pkString = DelimetedStringBuilder.buildDelimitedString(this.state,this.row,keys,0,keys.length,true,(short) 0);
			WorkflowXMLUtil.addNewChildNode(doc, opNode, "process_key", pkString); 

			WorkflowXMLUtil.addNewChildNode(doc, opNode, "activity_name",  ((ERObject)this.params.get(2)).getValue(this.state, this.row)); 
			WorkflowXMLUtil.addNewChildNode(doc, opNode, "resource",  ((ERObject)this.params.get(3)).getValue(this.state, this.row)); 

			String xml = WorkflowXMLUtil.createXMLString(doc);					
			WorkflowUtil workflowUtil =  new WorkflowUtil(this.params,this.state,this.row);
			JdeMsg replyMsg = workflowUtil.jdeNetXMLRemoteProcedureCall(xml);

			//Use the reply message to assign the output parameters
			assignActivityInstanceForKeyOutputs(workflowUtil, replyMsg);
			

		} 
		catch (ExpressionException ee)
		{
			sE1Logger.severe(JdeLogComponent.RUNTIME,"Unable to process workflow system function.", null, null, ee);
		}
	}

	/** Assign outputs for GetActivityInstanceForKey.
	*/
	private void assignActivityInstanceForKeyOutputs(WorkflowUtil workflowUtil, JdeMsg replyMsg) throws ExpressionException
	{
		// get the XML string from the returned message
		String xmlResults  =  workflowUtil.getXMLReply(replyMsg);

		Document xmlDoc = null;
		try
		{
			xmlDoc = WorkflowXMLUtil.parseXMLString(xmlResults);
		}
		catch (IOException e)
		{
			sE1Logger.severe(JdeLogComponent.RUNTIME, "Error parsing the XML reply document", null, null, e);
		}
		catch (SAXException e)
		{
			sE1Logger.severe(JdeLogComponent.RUNTIME, "Error parsing the XML reply document", null, null, e);
		}
		if (xmlDoc != null) 
		{
			//Assign the outputs
			String temp = WorkflowXMLUtil.getTextValueForNode(xmlDoc, "process_version");			
			//Assign it to the reply version parameter
			if (temp != null)
			{
			 ((ERObject)this.params.get(4)).setValue(this.state, this.row, temp);
			}

			temp = WorkflowXMLUtil.getTextValueForNode(xmlDoc, "process_instance");			
			//Assign it to the reply instance parameter
			if (temp != null)
			{
			 ((ERObject)this.params.get(5)).setValue(this.state, this.row, temp);
			}
			
			temp = WorkflowXMLUtil.getTextValueForNode(xmlDoc, "activity_instance");			
			//Assign it to the reply activity parameter
			if (temp != null)
			{
			 ((ERObject)this.params.get(6)).setValue(this.state, this.row, temp);
			}

			temp = WorkflowXMLUtil.getTextValueForNode(xmlDoc, "group_number");			
			//Assign it to the reply group parameter
			if (temp != null)
			{
			 ((ERObject)this.params.get(7)).setValue(this.state, this.row, temp);
			}

			temp = WorkflowXMLUtil.getTextValueForNode(xmlDoc, "sequence_number");			
			//Assign it to the reply sequence parameter
			if (temp != null)
			{
			 ((ERObject)this.params.get(8)).setValue(this.state, this.row, temp);
			}
			
			
		}//End of if xmlDoc != null 

	}

		 
	/** Get Process Instance for Key.
	*/
	private void getProcessInstanceForKey()
	{

		// call the server to obtain the process data.
	
		try
		{
			Document doc = WorkflowXMLUtil.startXML("system_function");
			Node rootnode = doc.getFirstChild();	 
			Node opNode = WorkflowXMLUtil.addNewChildNode(doc, rootnode, "get_process_instance_for_key", null); 

			WorkflowXMLUtil.addNewChildNode(doc, opNode, "process_name",  ((ERObject)this.params.get(0)).getValue(this.state, this.row)); 

			IExpression[] keys = (IExpression[]) ((IExpression)this.params.elementAt(1)).getValue(this.state, this.row);

			String pkString = DelimetedStringBuilder.buildDelimitedString(this.state,this.row,keys,0,keys.length,true,(short) 0);
			WorkflowXMLUtil.addNewChildNode(doc, opNode, "process_key", pkString); 

			ERObject statusParam = (ERObject) this.params.get(2);
			Object statusVal = statusParam.getValue(this.state, this.row);
			String statusValString = statusVal.toString();
			
			int statusValInt;

			/*
				** An integer status of 11 is the special value for any status;
				** it is sent to the server as the special value for all.
			*/
			if (statusParam.getDataType() == 37)
			{
				//STATUS VALUE IS AN INTEGER
				try
				{
					statusValInt = Integer.parseInt(statusValString);
					if (statusValInt == 11)
					{
						statusValString = WFSPCLVAL_ALL;
					}
				}
				catch (NumberFormatException nfe)						
				{
					sE1Logger.severe(JdeLogComponent.RUNTIME,"getProcessInstanceForKey() - could not parse statusVal integer: " + statusValString, null, null, nfe);
				}
			}
			
			
			WorkflowXMLUtil.addNewChildNode(doc, opNode, "status", statusValString);

			//SetError
			WorkflowXMLUtil.addNewChildNode(doc, opNode, "set_error",  ((ERObject)this.params.get(3)).getValue(this.state, this.row)); 
			

			//Create xml string
			String  xml = WorkflowXMLUtil.createXMLString(doc);
			
			
			WorkflowUtil workflowUtil =  new WorkflowUtil(this.params,this.state,this.row);
			workflowUtil.jdeNetXMLRemoteProcedureCall(xml);
			JdeMsg replyMsg = workflowUtil.jdeNetXMLRemoteProcedureCall(xml);

			//Use the reply message to assign the output parameters
			assignProcessInstanceForKeyOutputs(workflowUtil,replyMsg);
			

		} 
		catch (ExpressionException ee)
		{
			sE1Logger.severe(JdeLogComponent.RUNTIME,"Unable to process workflow system function.", null, null, ee);
		}
	}

	/** Assign the outputs for ProcessInstanceForKey.
	* @param workflowUtil WorkflowUtil - the utility used for the call
	* @param replyMsg JdeMsg - the reply message containing the results from the call
	*/
	private void assignProcessInstanceForKeyOutputs(WorkflowUtil workflowUtil, JdeMsg replyMsg) throws ExpressionException
	{
		// get the XML string from the returned message
		String xmlResults  =  workflowUtil.getXMLReply(replyMsg);

		Document xmlDoc = null;
		try
		{
			xmlDoc = WorkflowXMLUtil.parseXMLString(xmlResults);
		}
		catch (IOException e)
		{
			sE1Logger.severe(JdeLogComponent.RUNTIME, "Error parsing the XML reply document", null, null, e);
		}
		catch (SAXException e)
		{
			sE1Logger.severe(JdeLogComponent.RUNTIME, "Error parsing the XML reply document", null, null, e);
		}
		if (xmlDoc != null) 
		{
			//Assign the outputs
			String temp = WorkflowXMLUtil.getTextValueForNode(xmlDoc, "process_version");			
			//Assign it to the reply version parameter
			if (temp != null)
			{
			 ((ERObject)this.params.get(4)).setValue(this.state, this.row, temp);
			}

			temp = WorkflowXMLUtil.getTextValueForNode(xmlDoc, "process_instance");			
			//Assign it to the reply instance parameter
			if (temp != null)
			{
			 ((ERObject)this.params.get(5)).setValue(this.state, this.row, temp);
			}
			
		}//End of if xmlDoc != null 		
		
	}


	/** Get Process Instance Attribute.
	*/
	private void getProcessInstanceAttribute()
	{
		// call the server to obtain the process data.
		try
		{
			Document doc = WorkflowXMLUtil.startXML("system_function");
			Node rootnode = doc.getFirstChild();	 
			Node opNode = WorkflowXMLUtil.addNewChildNode(doc, rootnode, "get_process_instance_attribute", null); 

			WorkflowXMLUtil.addNewChildNode(doc, opNode, "process_name",  ((ERObject)this.params.get(0)).getValue(this.state, this.row)); 
			WorkflowXMLUtil.addNewChildNode(doc, opNode, "process_version",  ((ERObject)this.params.get(1)).getValue(this.state, this.row));
			WorkflowXMLUtil.addNewChildNode(doc, opNode, "process_instance",  ((ERObject)this.params.get(2)).getValue(this.state, this.row)); 

			String  xml = WorkflowXMLUtil.createXMLString(doc);
						
			WorkflowUtil workflowUtil =  new WorkflowUtil(this.params,this.state,this.row);
			JdeMsg replyMsg = workflowUtil.jdeNetXMLRemoteProcedureCall(xml);

			//Use the reply message to assign the output parameters
			assignProcessInstanceAttributeOutputs(workflowUtil,replyMsg);
			
		} 
		catch (ExpressionException ee)
		{
			sE1Logger.severe(JdeLogComponent.RUNTIME,"Unable to process workflow system function.", null, null, ee);
		}
	}
	
	/** Assign the outputs for ProcessInstanceAttribute.
	*/
	private void assignProcessInstanceAttributeOutputs(WorkflowUtil workflowUtil, JdeMsg replyMsg) throws ExpressionException
	{
		// get the XML string from the returned message
		String xmlResults  =  workflowUtil.getXMLReply(replyMsg);
		Document xmlDoc = null;
		try
		{
			xmlDoc = WorkflowXMLUtil.parseXMLString(xmlResults);
		}
		catch (IOException e)
		{
			sE1Logger.severe(JdeLogComponent.RUNTIME, "Error parsing the XML reply document", null, null, e);
		}
		catch (SAXException e)
		{
			sE1Logger.severe(JdeLogComponent.RUNTIME, "Error parsing the XML reply document", null, null, e);
		}
		if (xmlDoc != null) 
		{
			
			//Assign the outputs
			String procKeyString = WorkflowXMLUtil.getTextValueForNode(xmlDoc, "pipe_delimited_proc_key");			
			String procDataString = WorkflowXMLUtil.getTextValueForNode(xmlDoc, "pipe_delimited_proc_data");	

			if ((procKeyString != null) && (procDataString != null))
			{
				String[] tempKeys = parseAttributeString(procKeyString);
				String[] tempData = parseAttributeString(procDataString);								
				mapAttributeStrings(this.state, this.row, (Object[]) ((IExpression)this.params.get(3)).getValue(this.state, this.row),tempKeys);								
				mapAttributeStrings(this.state, this.row, (Object[]) ((IExpression)this.params.get(4)).getValue(this.state, this.row),tempData);								
								
			}										 
			
		}//End of if xmlDoc != null 		
		
	}



	/** Start a Process.
	*/
	private void startProcess()
	{

		// call the server to start the process.
		try 
		{
			Document doc = WorkflowXMLUtil.startXML("system_function");
			Node rootnode = doc.getFirstChild();	 
			Node opNode = WorkflowXMLUtil.addNewChildNode(doc, rootnode, "start_process", null); 

			WorkflowXMLUtil.addNewChildNode(doc, opNode, "process_name",  ((ERObject)this.params.get(0)).getValue(this.state, this.row)); 

			//ProcessKeys
			IExpression[] keys = (IExpression[]) ((IExpression)this.params.elementAt(1)).getValue(this.state, this.row);
			String pkString = DelimetedStringBuilder.buildDelimitedString(this.state,this.row,keys,0,keys.length,true,(short) 0);
			WorkflowXMLUtil.addNewChildNode(doc, opNode, "process_key", pkString); 

			//ProcessAttributes
			IExpression[] attribs = (IExpression[]) ((IExpression)this.params.elementAt(2)).getValue(this.state, this.row);
			String attribString = DelimetedStringBuilder.buildDelimitedString(this.state,this.row,attribs,0,attribs.length, true,(short) 0);
			
			WorkflowXMLUtil.addNewChildNode(doc, opNode, "process_attributes", attribString); 
			
			String xml = WorkflowXMLUtil.createXMLString(doc);			
			WorkflowUtil workflowUtil =  new WorkflowUtil(this.params,this.state,this.row);
			JdeMsg replyMsg = workflowUtil.jdeNetXMLRemoteProcedureCall(xml);
			String xmlResults  =  workflowUtil.getXMLReply(replyMsg);

			// Use the returned xml string to assign the outputs.
			assignStartProcessOutputs(xmlResults);
			
		} 
		catch (ExpressionException te)
		{
			sE1Logger.severe(JdeLogComponent.RUNTIME,"Unable to process workflow system function.", null, null, te);
		}
		
	}

	/** Assign the Outputs for StartProcess.
	* @param xmlResults String - the XML string containing the results from the call
	*/
	private void assignStartProcessOutputs(String xmlResults)
	{
		Document xmlDoc = null;
		try
		{
			xmlDoc = WorkflowXMLUtil.parseXMLString(xmlResults);
		}
		catch (IOException e)
		{
			sE1Logger.severe(JdeLogComponent.RUNTIME, "Error parsing the XML reply document", null, null, e);
		}
		catch (SAXException e)
		{
			sE1Logger.severe(JdeLogComponent.RUNTIME, "Error parsing the XML reply document", null, null, e);
		}
		if (xmlDoc != null) 
		{
			//Assign the outputs
			String temp = WorkflowXMLUtil.getTextValueForNode(xmlDoc, "start_proc_status");			
			//Assign it to the reply status parameter
			if (temp != null)
			{
				state.setSVValue(Constants.StartProcStatus, new Integer(temp));
			}
		}//End of if xmlDoc != null 		
		
	}

	/** Parse an attribute string as returned from GetProcessInstanceAttribute.
	* @param attributeString String - the attribute string
	* @return String[] - the parsed string
	*/
	private String[] parseAttributeString(String attributeString)
	{
		
		int delimiterCount = 0; 
		int currentIndex = 0;
		int previousIndex=1;
		
		/*
					 * First Count the delimiters
		*/
		
	   currentIndex = attributeString.indexOf('|', previousIndex);
		
		while (currentIndex > 0)
		{
			++delimiterCount;
			previousIndex = currentIndex + 1;
			
			currentIndex = attributeString.indexOf('|', previousIndex);			
		}

		/*
				  *   Now we should know how many array entries are needed
		*/

		String[] newString = new String[delimiterCount];
		
		//Set the index to the first |
		previousIndex = 1;
		
		for (int i = 0; i < delimiterCount; ++i)
		{

			/*
						 * Set the currentIndex to the next | symbol
			*/
			
			currentIndex = attributeString.indexOf('|', previousIndex);
				
			newString[i] = attributeString.substring(previousIndex, currentIndex);

			/*
						 * Set previousIndex to the current Index + 1
			*/
			previousIndex = currentIndex + 1;			
		}				

		return newString;		
	}

	/** Map the Attribute data obtained from GetProcessInstanceAttribute to the business function parameters.
	* @param state IERStateBase - the state object
	* @param row int - the row of the namespace
	* @param objectArray Object[] - the parameters for the business function
	* @param strings String[] - the parsed string results from the server call
	*/
	private void mapAttributeStrings(IERStateBase state, int row, Object[] objectArray, String[] strings) throws ExpressionException
	{
			/*
			* processKeyIndex is the offset between the parameters (objectArray)
			* and the returned data (strings).
			*/
		int processKeyIndex = 0;

			if ((objectArray.length > 0) && (strings.length == (objectArray.length - processKeyIndex)))
			{

				for (int i = 0; i < objectArray.length; ++i)
				{							
					switch (((IExpression)objectArray[i]).getDataType())
					{
						case DataTypes.EVDT_CHAR:
							try
							{
								if ((strings[i - processKeyIndex] == null) || (strings[i - processKeyIndex].length() == 0))
								{
									((IExpression)objectArray[i]).setValue(state, row, new Character('\u0000'));
									break;
								}
								((IExpression)objectArray[i]).setValue(state, row, new Character(strings[i - processKeyIndex].charAt(0)));
							}
							catch (NumberFormatException nfe)
							{
								((IExpression)objectArray[i]).setValue(state, row, new Character('\u0000'));
							}
							break;

						case DataTypes.EVDT_SHORT:
						case DataTypes.EVDT_USHORT:
						case DataTypes.EVDT_BYTE:
						case DataTypes.EVDT_INT:
							//Integer
							try
							{
								if ((strings[i - processKeyIndex] == null) || (strings[i - processKeyIndex].length() == 0))
								{
									((IExpression)objectArray[i]).setValue(state, row, new Integer(0));
									break;
								}
								((IExpression)objectArray[i]).setValue(state, row, new Integer(strings[i - processKeyIndex]));
							}
							catch (NumberFormatException nfe)
							{
								((IExpression)objectArray[i]).setValue(state, row, new Integer(0));
							}
							break;

						case DataTypes.EVDT_JDEDATE:
							//Date
							if ((strings[i - processKeyIndex]) == null || (strings[i - processKeyIndex].length() == 0))
							{
								((IExpression)objectArray[i]).setValue(state, row, null);
								break;
							}
							else
							{
								((IExpression)objectArray[i]).setValue(state, row,
									OWFormatValidator.string2Date(strings[i - processKeyIndex], state.getUserPreference(), state.getCenturyCutOff()));
							}
							break;

						case DataTypes.EVDT_MATH_NUMERIC:
							//Numeric
							try
							{
								if ((strings[i - processKeyIndex] == null) || (strings[i - processKeyIndex].length() == 0))
								{
									((IExpression)objectArray[i]).setValue(state, row, null);
									break;
								}
								((IExpression)objectArray[i]).setValue(state, row, 
									new tagMathNumeric(strings[i - processKeyIndex], 1));
							}
							catch (NumberFormatException nfe)
							{
								((IExpression)objectArray[i]).setValue(state, row, null);
							}
							break;

						case DataTypes.EVDT_LONG:
						case DataTypes.EVDT_ULONG:
						case DataTypes.EVDT_ID:
						case DataTypes.EVDT_ID2:
							//Long
							try
							{
								if ((strings[i - processKeyIndex] == null) || (strings[i - processKeyIndex].length() == 0))
								{
									((IExpression)objectArray[i]).setValue(state, row, LongPool.getLong(0L));
									break;
								}
								((IExpression)objectArray[i]).setValue(state, row, new Long(strings[i - processKeyIndex]));
							}
							catch (NumberFormatException nfe)
							{
								((IExpression)objectArray[i]).setValue(state, row, LongPool.getLong(0L));
							}
							break;

						case DataTypes.EVDT_BOOL:
							//Boolean
							((IExpression)objectArray[i]).setValue(state, row, new Boolean(strings[i - processKeyIndex]));
							break;

						default :								
							((IExpression)objectArray[i]).setValue(state, row, strings[i - processKeyIndex]);
							break;								 																		
							 
					}
					
				}
				
			}
			else //No parameters, or the number of elements obtained doesn't match what is expected.
			{
				sE1Logger.severe(JdeLogComponent.RUNTIME,"Unable to map return values from workflow system function", null, null, null);						
			}
			
	}

	/** Complete a Task.
	*/
	private void completeTask()
	{
		try 
		{
			Document doc = WorkflowXMLUtil.startXML("system_function");
			Node rootnode = doc.getFirstChild();	 
			Node opNode = WorkflowXMLUtil.addNewChildNode(doc, rootnode, "complete_task", null); 

			WorkflowXMLUtil.addNewChildNode(doc, opNode, "task_instance_uid",  ((ERObject)this.params.get(0)).getValue(this.state, this.row)); 
			WorkflowXMLUtil.addNewChildNode(doc, opNode, "action",  ((ERObject)this.params.get(1)).getValue(this.state, this.row));

			String xml = WorkflowXMLUtil.createXMLString(doc);					
			WorkflowUtil workflowUtil =  new WorkflowUtil(this.params,this.state,this.row);
			JdeMsg replyMsg = workflowUtil.jdeNetXMLRemoteProcedureCall(xml);

		} 
		catch (ExpressionException ee)
		{
			sE1Logger.severe(JdeLogComponent.RUNTIME,"Unable to process workflow system function.", null, null, ee);
		}
		
	}

	/** Update a Process Attribute
	*/
	private void updateProcessAttribute()
	{
		try
		{
			Document doc = WorkflowXMLUtil.startXML("system_function");
			Node rootnode = doc.getFirstChild();	 
			Node opNode = WorkflowXMLUtil.addNewChildNode(doc, rootnode, "update_process_attribute", null); 

			WorkflowXMLUtil.addNewChildNode(doc, opNode, "task_instance_uid",  ((ERObject)this.params.get(0)).getValue(this.state, this.row)); 
			WorkflowXMLUtil.addNewChildNode(doc, opNode, "data_item_name",  ((ERObject)this.params.get(1)).getValue(this.state, this.row)); 
			WorkflowXMLUtil.addNewChildNode(doc, opNode, "data_item_value",  ((ERObject)this.params.get(2)).getValue(this.state, this.row)); 

			String xml = WorkflowXMLUtil.createXMLString(doc);					
			WorkflowUtil workflowUtil =  new WorkflowUtil(this.params,this.state,this.row);
			JdeMsg replyMsg = workflowUtil.jdeNetXMLRemoteProcedureCall(xml);

		} 
		catch (ExpressionException ee)
		{
			sE1Logger.severe(JdeLogComponent.RUNTIME,"Unable to process workflow system function.", null, null, ee);
		}
		
	}


	/** Get the status of a Task.
	*/
	private void getTaskStatus()
	{
		try
		{
		 Document doc = WorkflowXMLUtil.startXML("system_function");
		 Node rootnode = doc.getFirstChild();
		 Node opNode = WorkflowXMLUtil.addNewChildNode(doc, rootnode, "get_task_status", null);
	
		// add nodes
		
		 WorkflowXMLUtil.addNewChildNode(doc, opNode, "task_instance_uid",  ((ERObject)this.params.get(0)).getValue(this.state, this.row)); 
		 String xml = WorkflowXMLUtil.createXMLString(doc);
		 WorkflowUtil workflowUtil =  new WorkflowUtil(this.params,this.state,this.row);
	
		 workflowUtil.jdeNetXMLRemoteProcedureCall(xml);
		 JdeMsg replyMsg = workflowUtil.jdeNetXMLRemoteProcedureCall(xml);
		 String xmlResults  =  workflowUtil.getXMLReply(replyMsg);
	
		 // Use the returned xml string to assign the outputs.
		 assignGetTaskStatusOutputs(xmlResults);
	
		} catch (ExpressionException ee)
		{
			sE1Logger.severe(JdeLogComponent.RUNTIME,"Unable to process workflow system function.", null, null, ee);
		}
	}
	
	/** Assign the outputs for GetTaskStatus.
	* @param xmlResults String - the XML string containing the results from the call
	*/
	private void assignGetTaskStatusOutputs(String xmlResults) throws ExpressionException
	{
		Document xmlDoc = null;
		try
		{
			xmlDoc = WorkflowXMLUtil.parseXMLString(xmlResults);
		}
		catch (IOException e)
		{
			sE1Logger.severe(JdeLogComponent.RUNTIME, "Error parsing the XML reply document", null, null, e);
		}
		catch (SAXException e)
		{
			sE1Logger.severe(JdeLogComponent.RUNTIME, "Error parsing the XML reply document", null, null, e);
		}
		if (xmlDoc != null)
		{
			//Assign the outputs
			String temp = WorkflowXMLUtil.getTextValueForNode(xmlDoc, "task_status");
			//Assign it to the reply
			if (temp != null)
			{
				((ERObject)params.get(1)).setValue(state, row, temp);
			}
		}
	}
}
