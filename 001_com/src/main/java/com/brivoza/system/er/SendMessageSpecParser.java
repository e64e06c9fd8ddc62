package com.brivoza.system.er;

import com.brivoza.base.datatypes.DataTypes;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.system.er.base.ExpressionException;
import com.brivoza.system.er.erobjects.ERObject;
import com.brivoza.system.er.erobjects.LIERObject;
import com.brivoza.system.er.erobjects.StructERObject;
import com.brivoza.system.er.interfaces.IERStateBase;
import com.brivoza.system.er.interfaces.IExpression;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * This class takes the params to a sendMessage statement and populates the
 * corresponding xml doc for the workflow message.
 * 
 */
class SendMessageSpecParser implements WorkflowXMLConstants
{    
    /**
     * The logger of this class.
     */
    private static E1Logger sE1Logger = JdeLog.getE1Logger(SendMessageSpecParser.class.getName());
    
    private Vector params = null;
    private IERStateBase state = null;
    private int row = 0;
    private boolean sendMessageExtended = false;
    
    /**
     * params holds the statement's arguments in call order, and row is the buffer row passed to
     * every getValue. The list's shape (extended flag, then 8 or 7 entries) decides which index
     * each getter reads.
     */
    public SendMessageSpecParser(Vector params, IERStateBase state, int row)
    {
        this.params = params;
        this.state = state;
        this.row = row;
    }

    public boolean isSendMessageExtended()
    {
    	return this.sendMessageExtended;
    }
    
    public void setSendMessageExtended(boolean sendMessageExtended)
    {
    	this.sendMessageExtended = sendMessageExtended;
    }
    
    /**
     * Tells whether the send message uses the format with eight parameters.
     * 
     * @return boolean indicating the B9 Format.
     */
    public boolean isB9Format()
    {
    	// Only the count is checked. With 8 entries, index 1 holds the structure type, so mailbox,
    	// subject, text, shortcut and template each sit one slot later than in the 7-entry form.
    	return params.size() == 8;
    }
    
    /**
     * Tells whether the send message uses the format with seven parameters.
     * 
     * @return boolean indicating the XE Format.
     */
    public boolean isXEFormat()
    {
    	return params.size() == 7;
    }

    /**
     * The first parameter for send message.  For the old format, it is called the recipient.  
     * @return recipient
     */
    public String getOldRecipient()
    {
        ERObject oldRecipientParam = (ERObject)params.get(0);
        String oldRecipient = null;
        try
        {
        	// A null parameter yields null. A failed evaluation is logged and also yields null
        	// instead of propagating.
        	oldRecipient = oldRecipientParam == null ? null :oldRecipientParam.getValue(state,row).toString();
        }
        catch(Exception e)
        {
        	sE1Logger.severe(JdeLogComponent.RUNTIME, 
					"Error evaluating expression for structureType in sendMessage.",
					null, null, e);            
        }
        return oldRecipient;
    }
    
    /**
     * For the B9 format, the second parameter represents the structure type. 
     * @return structur type.
     */
    public String getStructureType()
    {
    	String structureType = null;
        if(isB9Format())
        {
        	// The structure type is only read from a literal of data type 37.
        	IExpression structureTypeExpression = (IExpression)params.get(1);
        	// Any other data type or expression kind leaves structureType null, as does the
        	// 7-entry form.
        	if (structureTypeExpression.getDataType() == 37 && structureTypeExpression instanceof LIERObject) {
        		String structDict = ((LIERObject)structureTypeExpression).getDict();
        		//Create a blank dictionary if no value is provided by the user
        		String DEFAULT_DICT = "   ";
				// An empty dictionary is replaced by three blanks before evaluation, so the value
				// becomes "   " rather than "". A null dictionary leaves the literal's value
				// untouched.
				if(structDict != null){
					if(structDict.length() == 0) {
						((LIERObject)structureTypeExpression).setValue(state, row, DEFAULT_DICT);
					}
					else{
						((LIERObject)structureTypeExpression).setValue(state, row, structDict);
					}
				}
                try
                {
                    structureType = 
                    	structureTypeExpression == null ? null 
                    		: structureTypeExpression.getValue(state,row).toString();
                    
                    // 10022 is treated as no structure type.
                    if ("10022".equals(structureType))
                        structureType = null;
                }
                catch (Exception e)
                {
                	sE1Logger.severe(JdeLogComponent.RUNTIME, 
							"Error evaluating expression for structureType in sendMessage.",
							null, null, e);            
                }
        	}
        }
        return structureType;
    }

    /**
     * This method will return the mail box parameter.
     * 
     * @return mail box.
     */
    public String getMailbox()
    {
    	String mailbox = null;
        ERObject mailboxParam = getMailboxParam();
        
        try
        {
        	mailbox = mailboxParam == null ? null : mailboxParam.getValue(state,row).toString();
        }
        catch(Exception e)
        {
        	sE1Logger.severe(JdeLogComponent.RUNTIME, 
					"Error evaluating expression for mailbox in sendMessage.",
					null, null, e);            
        }
        return mailbox;
    }

	private ERObject getMailboxParam()
	{
    	// Offsets are the same for every positional getter: extended index = B9 index + 1 =
    	// 7-entry index + 2. Extended is tested first, so the flag wins over the parameter count.
    	ERObject mailboxParam = null;
        // mailbox is param 3 for send message extended, 2 for the B9 format
        // and 1 otherwise (index starts at 0).
        if(isSendMessageExtended())
        {
            mailboxParam = (ERObject)params.get(3);
        }
    	else if(isB9Format())
    	{
    		mailboxParam = (ERObject)params.get(2);
    	}
        else
        {
        	mailboxParam = (ERObject)params.get(1);
        }
    	return mailboxParam;
	}

	private Vector getShortcutVector()
	{
		Vector shortcutVector = null;
		Object shortcutParamObject = null;
        // shortcut is param 6 for send message extended, 5 for the B9 format 
		// and 4 otherwise (index starts at 0).
    	if(isSendMessageExtended())
    	{
    		shortcutParamObject = params.get(6);
    	}
    	else if(isB9Format())
        {
        	shortcutParamObject = params.get(5);
        }
        else
        {
        	shortcutParamObject = params.get(4);
        }
    	
    	// Only a Vector counts as a shortcut. Any other object or null there means no shortcut,
    	// and addShortcut writes nothing.
    	if (shortcutParamObject instanceof Vector)
    	{
    		shortcutVector = (Vector)shortcutParamObject;
    	}
		return shortcutVector;
	}
	
	/**
	 * Vector layout is 0 version, 1 application, 2 form, 3 data structure template, 4 map of id
	 * item to expression. Returns null when there is no vector. An index past the vector's end
	 * throws.
	 */
	private Object getShortcutParam(int paramIndex)
	{
		Vector shortcutVector = getShortcutVector();
		Object shortcutParam = null;
		
		if(null != shortcutVector)
		{
			shortcutParam = shortcutVector.get(paramIndex);
		}
		
		return shortcutParam;
	}

    /**
     * This method returns the subject parameter.
     * @return the subject. 
     */
    public String getSubject()
    {
    	String subject = null;
        ERObject subjectParam = getSubjectParam();
        
        try
        {
        	subject = subjectParam == null ? null : subjectParam.getValue(state,row).toString();
        }
        catch(Exception e)
        {
        	sE1Logger.severe(JdeLogComponent.RUNTIME, 
					"Error evaluating expression for subject in sendMessage.",
					null, null, e);            
        }
        return subject;
    }

	private ERObject getSubjectParam()
	{
		ERObject subjectParam;
		// subject is param 4 for send message extended, 3 for the B9 format 
		// and 2 otherwise (index starts at 0).
		if(isSendMessageExtended())
		{
			subjectParam = (ERObject)params.get(4);
		}
		else if(isB9Format())
		{
			subjectParam = (ERObject)params.get(3);
		}
		else
		{
			subjectParam = (ERObject)params.get(2);
		}
		return subjectParam;
	}
	
    /**
     * Get the message text parameter.
     * 
     * @return message text. 
     */
    public String getMessageText()
    {
    	String messageText = null;
        ERObject messageTextParam = getMessageParam();

        try
        {
        	messageText = messageTextParam == null ? null : messageTextParam.getValue(state,row).toString();
        }
        catch(Exception e)
        {
        	sE1Logger.severe(JdeLogComponent.RUNTIME, 
					"Error evaluating expression for messageText in sendMessage.",
					null, null, e);            
        }
        return messageText;
    }

	private ERObject getMessageParam()
	{
		ERObject messageTextParam;
		// message text is param 5 for send message extended, 4 for the B9 format
		// and 3 otherwise (index starts at 0).
		if(isSendMessageExtended())
		{
			messageTextParam = (ERObject)params.get(5);
		}
		else if(isB9Format())
		{
			messageTextParam = (ERObject)params.get(4);
		}
		else
		{
			messageTextParam = (ERObject)params.get(3);
		}
		return messageTextParam;
	}
	
    private String getApplication()
    {
    	String appName = null;
        try
        {
            // A slot that is not an ERObject, or fails to evaluate, yields null.
            Object appNameParam = getShortcutParam(1);
            if (appNameParam instanceof ERObject)
                appName = ((ERObject)appNameParam).getValue(state,row).toString();
        }
        catch (ExpressionException ee)
        {
        	
            sE1Logger.severe(JdeLogComponent.RUNTIME, 
					"Error evaluating expression for application in sendMessage.",
					null, null, ee);            
            appName = null;
        }
        return appName;
    }
    
    private String getForm()
    {
    	String form = null;
        try
        {
            Object formParam = getShortcutParam(2);
            if (formParam instanceof ERObject)
                form = ((ERObject)formParam).getValue(state,row).toString();
        }
        catch (ExpressionException ee)
        {
        	
            sE1Logger.severe(JdeLogComponent.RUNTIME, 
            		"Error evaluating expression for form in sendMessage.",
            		null, null, ee);
            form = null;
        }
        return form;
    }
    
    private String getDSTRTemplate()
    {
    	String dstrTemplate = null;
        try
        {
            Object dstrTemplateParam = getShortcutParam(3);
            if (dstrTemplateParam instanceof ERObject)
            	dstrTemplate = ((ERObject)dstrTemplateParam).getValue(state,row).toString();
        }
        catch (ExpressionException ee)
        {
        	
            sE1Logger.severe(JdeLogComponent.RUNTIME, 
            		"Error evaluating expression for template in sendMessage.",
            		null, null, ee);            
            dstrTemplate = null;
        }
        return dstrTemplate;
    }
    
    private String getVersion()
    {
    	String version = null;
        try
        {
            Object versionParam = getShortcutParam(0);
            if (versionParam instanceof ERObject)
                version = ((ERObject)versionParam).getValue(state,row).toString();
        }
        catch (ExpressionException ee)
        {
        	
            sE1Logger.severe(JdeLogComponent.RUNTIME, 
            		"Error evaluating expression for version in sendMessage.",
            		null, null, ee);            

            version = null;
        }
        return version;
    }

    /**
     * Add the template table.
     * 
     * @param doc document
     * @param parentNode parent node.
     */
    private void addTemplate(Document doc, Node parentNode)
    {
    	Node templateNode = null;
        Object templateParam = getTemplateParam();
        // Only a StructERObject produces a template node; anything else adds nothing.
        if (templateParam instanceof StructERObject)
        {
            try
            {
                // Element 0 of the struct is the dictionary item and the rest become parameters
                // renumbered from 0. For example, 4 elements give a dictionary item plus
                // parameters with index 0, 1 and 2.
                IExpression[] structParams = (IExpression[])((IExpression)templateParam).getValue(state,row);
                
                // create the template node
                templateNode = WorkflowXMLUtil.addNewChildNode(doc, parentNode, "template", null);
                
                // add the dictionary item
                WorkflowXMLUtil.addNewChildNode(doc, templateNode, "dictionary_item", 
                        									(String)structParams[0].getValue(state,row) 
                        );
                
                // populate the rest of the parameters.
                for (int i = 1; i < structParams.length; i++)
                {
                    int dataType = structParams[i].getDataType();
                    Object value = structParams[i].getValue(state,row);
                    Object id = structParams[i].getID();
                    String idString = id == null ? null : id.toString();
                    // Put the value in as a string.
                    String valueString = value == null ? null : value.toString();
                    
                    Node parameterNode = WorkflowXMLUtil.addNewChildNode(doc, templateNode, "parameter", null);
                    WorkflowXMLUtil.addNewChildNode(doc, parameterNode, "index", "" + (i - 1));
                    WorkflowXMLUtil.addNewChildNode(doc, parameterNode, "data_type", "" + dataType);
                    WorkflowXMLUtil.addNewChildNode(doc, parameterNode, "id", idString);
                    WorkflowXMLUtil.addNewChildNode(doc, parameterNode, "value", valueString);
                }
            }
            catch (ExpressionException e)
            {
            	// On a failure partway through the loop, the partly filled template node is taken
            	// out again, so the document never carries half a template.
            	sE1Logger.severe(JdeLogComponent.RUNTIME, 
						"Error evaluating expression for template in sendMessage.",
						null, null, e);            
                
                // if the template is not valid remove it.
                if (templateNode != null && templateNode.getParentNode() != null)
                    templateNode.getParentNode().removeChild(templateNode);                    
            }
        }
    }
    
	private Object getTemplateParam()
	{
		ERObject templateParam;
		// Template is param 7 for send message extended, 6 for the B9 format
		// and 5 otherwise (index starts at 0).
		if(isSendMessageExtended())
		{
			templateParam = (ERObject)params.get(7);
		}
		else if(isB9Format())
		{
			templateParam = (ERObject)params.get(6);
		}
		else
		{
			templateParam = (ERObject)params.get(5);
		}
		return templateParam;
	}

    /**
     * Add the shortcut context.
     * 
     * @param doc document
     * @param parentNode parent node.
     */
    private void addShortcut(Document doc, Node parentNode)
    {
    	// If there is no shortcut paramter return.
    	if (null == getShortcutVector()) 
    	{
    		return;
    	}
    	
    	// The node is added before the parameters are evaluated and removed again if application
    	// or form is null or "". Version and template may still be null.
    	Node shortcutNode = WorkflowXMLUtil.addNewChildNode(doc, parentNode, "shortcut", null);
    	
    	// Retrieve the shortcut parameters.
    	String application = getApplication();
    	String form = getForm();
    	String version = getVersion();
    	String template = getDSTRTemplate();
    	
    	// If either application or form are null or blank, remove the shortcut node.
    	if (isNullOrBlank(application) || isNullOrBlank(form))
    	{
    		if (shortcutNode != null && shortcutNode.getParentNode() != null)
    			shortcutNode.getParentNode().removeChild(shortcutNode);
    		return;
    	}
    	// Otherwise, populate the shortcut.
    	else
    	{
	        WorkflowXMLUtil.addNewChildNode(doc, shortcutNode, "application", application);
	        WorkflowXMLUtil.addNewChildNode(doc, shortcutNode, "form", form);
	        WorkflowXMLUtil.addNewChildNode(doc, shortcutNode, "version", version);
	        
	        Node interconnectNode = WorkflowXMLUtil.addNewChildNode(doc, shortcutNode, "form_interconnect", null);
	        WorkflowXMLUtil.addNewChildNode(doc, interconnectNode, "data_structure_template", template);
	        addFormInterconnectMapping(doc, interconnectNode);
    	}
    }
    
    private void addFormInterconnectMapping(Document doc, Node formInterconnectNode)
    {
    	// The subtext node is always added, even when no mapping survives or evaluation fails.
    	Node subtextNode = WorkflowXMLUtil.addNewChildNode(doc, formInterconnectNode, "subtext", null);
        try
        {
            Object idsParam = getShortcutParam(4);
            if (idsParam instanceof HashMap)
            {
            	// Iterate over the hashmap of id items.
                HashMap hm = (HashMap)idsParam;
                Iterator i = hm.keySet().iterator();
                while(i.hasNext())
                {
                	// Get the id item and expression mapping.
                    Object id = i.next();
                    IExpression value = (IExpression)hm.get(id);
                    
                    // Skip empty mappings.
                    if (isNullOrBlank(DelimetedStringBuilder.getValue(state,row, value, (short) 0)))
                    	continue;

                    // Create the node for the mapping and populate the vailues.
                    Node mappingNode = WorkflowXMLUtil.addNewChildNode(doc, subtextNode, "data_structure_mapping", null);
                    WorkflowXMLUtil.addNewChildNode(doc, mappingNode, "id_item", id.toString());
                    WorkflowXMLUtil.addNewChildNode(doc, mappingNode, "value", DelimetedStringBuilder.getValue(state,row, value, (short) 2));
                }
            }
        }
        catch (Exception e)
        {
        	sE1Logger.severe(JdeLogComponent.RUNTIME, 
					"Error evaluating expression for iditems in sendMessage.",
					null, null, e);            
        }
    }
    
    private boolean isNullOrBlank(Object o)
    {
    	// Only null or "" counts as blank; "   " does not.
    	return o == null || "".equals(o.toString());
    }
    
    /**
     * This method will create the xml to execute an old format send message.
     * 
     * @return xml of the system function with a send_message
     */
    public Document getSendMessageXMLDocument()
    {
        // Children appear in this fixed order: recipient, structure_type, mailbox, subject,
        // message_text, then shortcut and template. Null values are passed straight to
        // addNewChildNode.
        Document doc = WorkflowXMLUtil.startXML("system_function");
        Node node = doc.getFirstChild();
        node = WorkflowXMLUtil.addNewChildNode(doc, node, "send_message", null);
        WorkflowXMLUtil.addNewChildNode(doc, node, "recipient", getOldRecipient());
        WorkflowXMLUtil.addNewChildNode(doc, node, "structure_type", getStructureType());
        WorkflowXMLUtil.addNewChildNode(doc, node, "mailbox", getMailbox());
        WorkflowXMLUtil.addNewChildNode(doc, node, "subject", getSubject());
        WorkflowXMLUtil.addNewChildNode(doc, node, "message_text", getMessageText());
        
        addShortcut(doc, node);
        addTemplate(doc, node);

        return doc;        
    }
    
    /**
     * This method will create the xml document for a send message extended.
     * 
     * @return send message extended doc.
     */
    public Document getSendMessageExtXMLDocument()
    {
    	
    	Document doc = WorkflowXMLUtil.startXML("system_function");
        Node node = doc.getFirstChild();
        node = WorkflowXMLUtil.addNewChildNode(doc, node, "send_message_ext", null);
        
        // Add the to recipients
        ERObject toRecipients = (ERObject)params.get(0);
        Node toNode = WorkflowXMLUtil.addNewChildNode(doc, node, "to", null);
        addRecipient(doc, toNode, toRecipients);
        // Add the cc recipients
        ERObject ccRecipients = (ERObject)params.get(1);
        Node ccNode = WorkflowXMLUtil.addNewChildNode(doc, node, "cc", null);
        addRecipient(doc, ccNode, ccRecipients);
        // Add the bcc recipients
        ERObject bccRecipients = (ERObject)params.get(2);
        Node bccNode = WorkflowXMLUtil.addNewChildNode(doc, node, "bcc", null);
        addRecipient(doc, bccNode, bccRecipients);
        
        WorkflowXMLUtil.addNewChildNode(doc, node, "mailbox", getMailbox());
        WorkflowXMLUtil.addNewChildNode(doc, node, "subject", getSubject());
        WorkflowXMLUtil.addNewChildNode(doc, node, "message_text", getMessageText());
        
        addShortcut(doc, node);
        addTemplate(doc, node);
        
        String mediaObjectName = getMediaObjectName();
        // Name and key are written only when longer than one character, so "" or a single
        // character is left out.
        if (mediaObjectName != null && mediaObjectName.length() > 1)
        	WorkflowXMLUtil.addNewChildNode(doc, node, "media_object_name", mediaObjectName);
        
        String mediaObjectKey = getMediaObjectKey();
        if (mediaObjectKey != null && mediaObjectKey.length() > 1)
        	WorkflowXMLUtil.addNewChildNode(doc, node, "media_object_key", mediaObjectKey);
        
        return doc;
    }

    private void addRecipient(Document doc, Node node, ERObject o)
    {
    	Node recipientNode = null;
    	// Retrieve the structure array into an IExpression array 
    	if (o instanceof StructERObject)
    	{
    		try
    		{
    			IExpression[] params = (IExpression[])o.getValue(state,row);
    			// If there are at least 5 items 
    			if (params.length >= 5)
    			{
    				// create the recipient node
    				recipientNode = WorkflowXMLUtil.addNewChildNode(doc, node, "recipient", null);
    				// Add each field as a child.
    				addParameterAsChild(params[0], doc, recipientNode, "recipient_type");
    				addParameterAsChild(params[1], doc, recipientNode, "address_number");
    				addParameterAsChild(params[2], doc, recipientNode, "contact_number");
    				addParameterAsChild(params[3], doc, recipientNode, "structure_type");
    				addParameterAsChild(params[4], doc, recipientNode, "email_address");
    			}
    			else
    			{
    				sE1Logger.severe(JdeLogComponent.RUNTIME, 
							"Error evaluating expression for recipient in " +
							"Send Message Extended System Function.",
							null, null, null);
    			}
    		}
    		catch (ExpressionException ee)
    		{
    			sE1Logger.severe(JdeLogComponent.RUNTIME, 
						"Error evaluating expression for recipient in " +
						"Send Message Extended System Function.",
						null, null, ee);
                // Removes a recipient whose fields failed partway, so no partial recipient
                // remains.
                if (recipientNode != null && recipientNode.getParentNode() != null)
                    recipientNode.getParentNode().removeChild(recipientNode);
    		}
        }
    }
    
    private void addParameterAsChild(IExpression structParam, Document doc, Node node, String childName)
    throws ExpressionException
    {
        Object value = structParam.getValue(state,row);
    	WorkflowXMLUtil.addNewChildNode(doc, node, childName, value == null ? null : value.toString());
    }

    private String getMediaObjectName()
    {
    	String mediaObjectName = null;
    	// Index 8, and index 9 for the key, exist only in the extended list, and these getters are
    	// called only from getSendMessageExtXMLDocument.
    	ERObject mediaObjectNameExp = (ERObject)params.get(8);
    	try
        {
    		if (mediaObjectNameExp != null && mediaObjectNameExp.getDataType() != DataTypes.EVDT_INT)
    			mediaObjectName = mediaObjectNameExp.getValue(state,row).toString();
        }
        catch(Exception e)
        {
        	sE1Logger.severe(JdeLogComponent.RUNTIME, 
					"Error evaluating expression for media object name in send message extended.",
					null, null, e);            
            mediaObjectName = null;
        }
    	return mediaObjectName;
    }
    
    private String getMediaObjectKey()
    {
    	String mediaObjectKey = null;
    	ERObject mediaObjectKeyExp = (ERObject)params.get(9);
    	try
        {
    		if (mediaObjectKeyExp != null && mediaObjectKeyExp.getDataType() != DataTypes.EVDT_INT)
    			mediaObjectKey = mediaObjectKeyExp.getValue(state,row).toString();
        }
        catch(Exception e)
        {
        	sE1Logger.severe(JdeLogComponent.RUNTIME, 
					"Error evaluating expression for media object key in send message extended.",
					null, null, e);            
            mediaObjectKey = null;
        }
    	return mediaObjectKey;
    }

    /**
     * This method will return a string of the xml document of the send message.
     */
    public String toString()
    {
    	Document doc = null;
    	String sendMessageString = null;
    	
    	// The layout is chosen by the extended flag, not by the parameter count, so the flag must
    	// be set before this is called.
    	if(isSendMessageExtended())
    	{
    		doc = getSendMessageExtXMLDocument();
    	}
    	else
    	{
    		doc = getSendMessageXMLDocument();
    	}
    	
		sendMessageString = WorkflowXMLUtil.createXMLString(doc);

    	return sendMessageString;
    }
    
}
