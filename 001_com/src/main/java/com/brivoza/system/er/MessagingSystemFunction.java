package com.brivoza.system.er;

import com.brivoza.base.datatypes.DataTypes;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.system.er.base.ERException;
import com.brivoza.system.er.base.ExpressionException;
import com.brivoza.system.er.erobjects.ERObject;
import com.brivoza.system.er.erobjects.LIERObject;
import com.brivoza.system.er.erobjects.StructERObject;
import com.brivoza.system.er.interfaces.IERStateBase;
import com.brivoza.system.er.interfaces.IExpression;
import com.brivoza.system.net.JdeMsg;

import java.io.IOException;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * Runs one messaging system function. The params are positional expressions evaluated against
 * state and row.
 */
public class MessagingSystemFunction implements WorkflowXMLConstants
{
	private static E1Logger sE1Logger = JdeLog.getE1Logger(MessagingSystemFunction.class.getName());
	private short type = 0;
	private Vector params = null;
	private IERStateBase state = null;
	private int row = 0;

	public MessagingSystemFunction(short type, Vector params, IERStateBase state, int row)
	{
		this.type = type;
		this.params = params;
		this.state = state;
		this.row = row;
	}

	public void execute() throws ERException, ExpressionException
	{
		// Types not listed here do nothing and raise no error.
		switch (type)
		{
			case SysFunctionStatement.SLBF_SENDMESSAGE : // send message
				sendMessage();
				break;
			case SysFunctionStatement.SLBF_SENDMESSAGE_EXT : // send message extended
				sendMessageExt();
				break;
			case SysFunctionStatement.SLBF_TEMPLATESUBSTITUTION : // template substitution
				templateSubstitution();
				break;
			case SysFunctionStatement.SLBF_FORWARDMESSAGE : // forward message
				forwardMessage();
				break;
			case SysFunctionStatement.SLBF_UPDATEMESSAGE : // update message
				updateMessage();
				break;
			case SysFunctionStatement.SLBF_DELETEMESSAGE : // delete message
				deleteMessage();
				break;
		}
	}

	/**
	 * sendMessage - description: send message ER workflow spec
	 * 
	 *
	 */
	private void sendMessage() throws ERException, ExpressionException
	{
		SendMessageSpecParser spec = new SendMessageSpecParser(params, state, row);
		String xml = spec.toString();
		WorkflowUtil util = new WorkflowUtil(params, state, row);
		JdeMsg reply = util.jdeNetXMLRemoteProcedureCall(xml);
		assignSendMessageOutputs(util, reply, spec);
	}

	/**
	 * assignSendMessageOutputs - description: this method will parse the XML reply document and fetch the serial key.  If a serial
	 * key is found in the reply, it will be assigned, with type conversion, to SendMessage() workflow er parameter position 6 or 7
	 * 
	 * NOTE: serial key should always return as a String.  We must perform type conversion when writing the value.
	 * @param workflowUtil
	 * @param reply
	 * @param spec
	 */
	private void assignSendMessageOutputs(WorkflowUtil workflowUtil, JdeMsg reply, SendMessageSpecParser spec)
	{
		// Parse failures are only logged, and then nothing is assigned.
		String xml = workflowUtil.getXMLReply(reply);

		Document replyDoc = null;
		try
		{
			replyDoc = WorkflowXMLUtil.parseXMLString(xml);
		}
		catch (IOException ex)
		{
			sE1Logger.severe(JdeLogComponent.RUNTIME, "Error parsing the XML reply document", null, null, ex);			
		}
		catch (SAXException ex)
		{
			sE1Logger.severe(JdeLogComponent.RUNTIME, "Error parsing the XML reply document", null, null, ex);
		}

		if (replyDoc != null)
		{
			String serk = WorkflowXMLUtil.getTextValueForNode(replyDoc, "serk");
			if (serk != null)
			{
				// The output position depends on the parser's format. With neither format, the
				// serial key is dropped.
				int index = -1;
				if (spec.isB9Format())
				{
					index = 7;
				}
				else if (spec.isXEFormat())
				{
					index = 6;
				}

				if (index != -1)
				{
					ERObject serkObj = (ERObject) params.elementAt(index);
					try
					{
						// A serk that is not a decimal integer makes new Integer throw
						// NumberFormatException, which this catch does not handle.
						serkObj.setValue(state, row, new Integer(serk));
					}
					catch (ExpressionException ex)
					{
						sE1Logger.severe(JdeLogComponent.RUNTIME, "Error assigning SERK in send message reply", null, null, ex);
					}
				}
			}
		}
	}

	/**
	 * getSubText - description: get pipe paramater for ER special function spec
	 * 
	 *
	 */
	private String getSubText(Object structObj) throws ExpressionException
	{
		String pipeDelimitedParams = null;

		//Get "Subtext Parameter List" structure and convert
		if (structObj instanceof StructERObject)
		{
			IExpression[] subTextVars = (IExpression[]) ((IExpression) structObj).getValue(state, row);
			String subText = DelimetedStringBuilder.buildDelimitedString(state, row, subTextVars, 1, subTextVars.length, false, (short) 2);
			LIERObject pipeParamObj = new LIERObject(null);
			pipeParamObj.setValue(state, row, subText);
			pipeParamObj.setDataType(DataTypes.EVDT_STRING);
			pipeDelimitedParams = (String) pipeParamObj.getValue(state, row);
		}
		return pipeDelimitedParams;
	}

	/**
	 * templateSubstitution - description: template substitution ER workflow spec
	 * 
	 *
	 */
	private void templateSubstitution() throws ExpressionException
	{
		StringBuffer txtSubXML = new StringBuffer();

		// Xml Template Source String parameter
		IExpression[] tmpPtr = (IExpression[]) ((IExpression) params.elementAt(0)).getValue(state, row);

		// Parameter 0 must evaluate to an IExpression array, or the cast above throws
		// ClassCastException.
		txtSubXML.append(DelimetedStringBuilder.buildDelimitedString(state, row, tmpPtr, 1, tmpPtr.length, false, (short) 2));

		((IExpression) params.elementAt(1)).setValue(state, row, txtSubXML.toString());
	}

	/**
	 * Parameter 0 is the message id and the optional parameter 1 is the address number. The reply
	 * is not read.
	 */
	private void deleteMessage()
	{
		// An empty parameter list throws ArrayIndexOutOfBoundsException here, before any XML is
		// built.
		ERObject messageIdField = (ERObject) params.get(0);

		IExpression addressNumberField = null;
		// Only exactly two parameters supply an address number. With more, it is ignored.
		if ((params.size() == 2))
		{
			addressNumberField = (IExpression) params.get(1);
			if (addressNumberField.getDataType() == 37) // Empty parameter STRUC{} datatype will be this value
			{
				addressNumberField = null;
			}
		}

		//create an XML document with into a remote procedure call node
		Document xmlRequest = WorkflowXMLUtil.startXML("system_function");
		Node deleteMessageNode = WorkflowXMLUtil.addNewChildNode(xmlRequest, xmlRequest.getFirstChild(), "delete_message", null);

		try
		{
			// Fetch the parameter values
			Object messageIdValue = messageIdField == null ? null : messageIdField.getValue(state, row);
			// Null values are still added, so both elements are always present in the request.
			Object addrNumberValue = addressNumberField == null ? null : addressNumberField.getValue(state, row);

			// Add the parameter values to the XML document
			WorkflowXMLUtil.addNewChildNode(xmlRequest, deleteMessageNode, "message_id", messageIdValue);
			WorkflowXMLUtil.addNewChildNode(xmlRequest, deleteMessageNode, "address_number", addrNumberValue);

			String xml = WorkflowXMLUtil.createXMLString(xmlRequest);

			//call Kernal with the XML request
			WorkflowUtil util = new WorkflowUtil(params, state, row);
			util.jdeNetXMLRemoteProcedureCall(xml);
		}
		catch (ExpressionException ex)
		{
			// An evaluation error stops before the remote call, so nothing is sent.
			sE1Logger.severe(JdeLogComponent.RUNTIME, "Unable to delete message, invalid message id or address number.", null, null, ex);
		}
	}

	/**
	 * With six parameters the layout is recipient 0, mailbox 1, subject 2, text 3, subtext 4,
	 * message id 5. With seven, a structure type sits at 1 and the rest shift up by one. Any other
	 * size uses the six-parameter layout.
	 */
	private void forwardMessage()
	{
		int messageIdIndex = 5;
		int messageTextIndex = 3;
		int subjectIndex = 2;
		int pipeParamIndex = 4;


		//create an XML document with into a remote procedure call node
		Document xmlRequest = WorkflowXMLUtil.startXML("system_function");
		Node forwardMessageNode = WorkflowXMLUtil.addNewChildNode(xmlRequest, xmlRequest.getFirstChild(), "forward_message", null);


		try
		{
			// if the struc parameter length read 7 add the structure type to the XML document
			// Notes:  since the other inputs are position sensative, unlike the send
			// message parser these indexes will be changed based on the spec parameter count
			int recipientIndex = 0;
			int mailboxIndex = 1;
			if (params.size() == 7)
			{
				mailboxIndex = 2;
				subjectIndex = 3;
				messageTextIndex = 4;
				pipeParamIndex = 5;
				messageIdIndex = 6;

				//check the structure item for a blank string and if so replace it with "   "
				IExpression structObj = (IExpression) params.get(1);

				if (structObj.getDataType() == 37 && structObj instanceof LIERObject)
				{
					String tempValue = ((LIERObject) structObj).getDict();
					if (tempValue != null)
					{
						if (tempValue.length() == 0)
						{
							((LIERObject) structObj).setValue(state, row, "   ");
						}
						else
						{
							((LIERObject) structObj).setValue(state, row, tempValue);
						}

						Object structTypeValueObj = structObj.getValue(state, row);
						String structTypeValue = WorkflowXMLUtil.getAsString(structTypeValueObj);
						// A value of "10022" is sent as an empty structure_type element.
						if ("10022".equals(structTypeValue))
							structTypeValueObj = null;
						WorkflowXMLUtil.addNewChildNode(xmlRequest, forwardMessageNode, "structure_type", structTypeValueObj);
					}
					else
					{
						
						// Without dict text the object is left unchanged and an empty element is
						// sent.
						WorkflowXMLUtil.addNewChildNode(xmlRequest, forwardMessageNode, "structure_type", null);
					}

				}
				else
				{
					WorkflowXMLUtil.addNewChildNode(xmlRequest, forwardMessageNode, "structure_type", structObj.getValue(state, row));
				}
			}

			WorkflowXMLUtil.addNewChildNode(xmlRequest, forwardMessageNode, "recipient", ((ERObject) params.get(recipientIndex)).getValue(state, row));

			// add mail drop to the XML document
			WorkflowXMLUtil.addNewChildNode(xmlRequest, forwardMessageNode, "mailbox", ((ERObject) params.get(mailboxIndex)).getValue(state, row));

			// add message subject to the XML document
			WorkflowXMLUtil.addNewChildNode(xmlRequest, forwardMessageNode, "subject", ((ERObject) params.get(subjectIndex)).getValue(state, row));

			// add message text to the XML document
			WorkflowXMLUtil.addNewChildNode(xmlRequest, forwardMessageNode, "message_text", ((ERObject) params.get(messageTextIndex)).getValue(state, row));

			// add the substitution text to the XML document
			Object subTextParam = params.get(pipeParamIndex);
			// The get above still throws when the list has fewer than pipeParamIndex + 1 entries.
			WorkflowXMLUtil.addNewChildNode(xmlRequest, forwardMessageNode, "pipe_delimited_subtext", getSubText(subTextParam));

			// add message id to the XML document
			WorkflowXMLUtil.addNewChildNode(xmlRequest, forwardMessageNode, "message_id", ((ERObject) params.get(messageIdIndex)).getValue(state, row));

		}
		catch (ExpressionException ex)
		{
			// Nothing is sent and no output is assigned.
			sE1Logger.severe(JdeLogComponent.RUNTIME, "Error evaluating message values in forward message.", null, null, ex);
			return;
		}


		//get the xml representation of the remote procedure call document
		String xml = WorkflowXMLUtil.createXMLString(xmlRequest);

		//call Kernal with the XML request
		WorkflowUtil workflowUtil = new WorkflowUtil(params, state, row);
		JdeMsg reply = workflowUtil.jdeNetXMLRemoteProcedureCall(xml);
		// The serial key is written back into the message id parameter, at position 5 or 6.
		assignForwardMessageOutputs(workflowUtil, reply, messageIdIndex);

	}

	/**
	 * Parse errors are only logged. A non-numeric serk throws NumberFormatException, which is not
	 * caught here.
	 */
	private void assignForwardMessageOutputs(WorkflowUtil workflowUtil, JdeMsg reply, int index)
	{
		String xml = workflowUtil.getXMLReply(reply);

		Document replyDoc = null;
		try
		{
			replyDoc = WorkflowXMLUtil.parseXMLString(xml);
		}
		catch (IOException ex)
		{
			sE1Logger.severe(JdeLogComponent.RUNTIME, "Error parsing the XML reply document", null, null, ex);
		}
		catch (SAXException ex)
		{
			sE1Logger.severe(JdeLogComponent.RUNTIME, "Error parsing the XML reply document", null, null, ex);
		}

		if (replyDoc != null)
		{
			String serk = WorkflowXMLUtil.getTextValueForNode(replyDoc, "serk");
			if (serk != null)
			{
				ERObject serkObj = (ERObject) params.elementAt(index);
				try
				{
					serkObj.setValue(state, row, new Integer(serk));
				}
				catch (ExpressionException ex)
				{
					sE1Logger.severe(JdeLogComponent.RUNTIME, "Error assigning SERK in forward message reply", null, null, ex);
				}
			}
		}
	}

	/**
	 * Parameters 0 to 4 are fixed. A structure type is added only when there are exactly six
	 * parameters. An empty structure with null dict text adds no structure_type element at all,
	 * and "10022" gets no special handling.
	 */
	private void updateMessage()
	{
		try
		{
			//create an XML document with into a remote procedure call node
			Document xmlRequest = WorkflowXMLUtil.startXML("system_function");
			Node updateMessageNode = WorkflowXMLUtil.addNewChildNode(xmlRequest, xmlRequest.getFirstChild(), "update_message", null);

			//add message id to the XML document
			WorkflowXMLUtil.addNewChildNode(xmlRequest, updateMessageNode, "message_id", ((ERObject) params.get(0)).getValue(state, row));

			//add update original recipient to the XML document
			WorkflowXMLUtil.addNewChildNode(xmlRequest, updateMessageNode, "original_recipient", ((ERObject) params.get(1)).getValue(state, row));

			//add mail drop to the XML document
			WorkflowXMLUtil.addNewChildNode(xmlRequest, updateMessageNode, "mailbox", ((ERObject) params.get(2)).getValue(state, row));

			//add update message status to the XML document
			WorkflowXMLUtil.addNewChildNode(xmlRequest, updateMessageNode, "status", ((ERObject) params.get(3)).getValue(state, row));

			//add update new recipient eto the XML document
			WorkflowXMLUtil.addNewChildNode(xmlRequest, updateMessageNode, "recipient", ((ERObject) params.get(4)).getValue(state, row));


			// if a sixth parameter is given add the structure type to the XML document
			if (params.size() == 6)
			{
				//check the structure item for a blank string and if so replace it with "   "
				IExpression structObj = (IExpression) params.get(5);
				if (structObj.getDataType() == 37 && structObj instanceof LIERObject)
				{
					String tempValue = ((LIERObject) structObj).getDict();
					if (tempValue != null)
					{
						if (tempValue.length() == 0)
						{
							((LIERObject) structObj).setValue(state, row, "   ");
						}
						else
						{
							((LIERObject) structObj).setValue(state, row, tempValue);
						}
						WorkflowXMLUtil.addNewChildNode(xmlRequest, updateMessageNode, "structure_type", structObj.getValue(state, row));
					}
				}
				else
				{
					WorkflowXMLUtil.addNewChildNode(xmlRequest, updateMessageNode, "structure_type", structObj.getValue(state, row));
				}
			}

			//get the xml representation of the remote procedure call document
			String xml = WorkflowXMLUtil.createXMLString(xmlRequest);

			//call Kernal with the XML request
			WorkflowUtil util = new WorkflowUtil(params, state, row);
			// The reply is not read, so no outputs are assigned.
			util.jdeNetXMLRemoteProcedureCall(xml);
		}
		catch (ExpressionException ex)
		{
			sE1Logger.severe(JdeLogComponent.RUNTIME, "Error evaluating message values in update message.", null, null, ex);
		}
	}

	/**
	 * sendMessageExt - description: send message extended ER workflow spec
	 * 
	 *
	 */
	private void sendMessageExt()
	{
		// The extended flag must be set before toString builds the XML. The reply is ignored, so
		// unlike sendMessage no serial key is assigned.
		SendMessageSpecParser spec = new SendMessageSpecParser(params, state, row);

		// set boolean to true if it is a sendMessageExtended call
		spec.setSendMessageExtended(true);

		String xml = spec.toString();
		WorkflowUtil util = new WorkflowUtil(params, state, row);
		util.jdeNetXMLRemoteProcedureCall(xml);
	}
}
