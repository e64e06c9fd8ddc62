/*
 * Runs one messaging operation from event rule code (send, extended send, delete, forward, update
 * or template substitution), chosen by the type code given at construction. execute() dispatches
 * on that code. Most operations evaluate their parameter expressions against the shared ER state
 * and row, build an XML system_function request through WorkflowXMLUtil, and send it with
 * WorkflowUtil's remote procedure call. Send and forward parse the XML reply and write any
 * returned serk back into one of the caller's parameters. Each run records a function name, the
 * evaluated parameters and an error flag, which callers read through the getters after execute()
 * returns.
 */
package com.brivoza.runtime.er;

import com.brivoza.base.ErrorItem;
import com.brivoza.base.datatypes.DataTypes;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.Statics;
import com.brivoza.jas.net.JASResponse;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.jas.net.NetManager;
import com.brivoza.runtime.base.ERException;
import com.brivoza.runtime.base.ExpressionException;
import com.brivoza.runtime.er.erobjects.ERObject;
import com.brivoza.runtime.er.erobjects.LIERObject;
import com.brivoza.runtime.er.erobjects.StructERObject;
import com.brivoza.runtime.interfac.IERState;
import com.brivoza.runtime.interfac.IExpression;
import com.brivoza.system.lib.JdeProperty;
import com.brivoza.system.net.JdeMsg;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * Executes the messaging system functions (send, delete, update, forward messages and template substitution).
 */
public class MessagingSystemFunction implements WorkflowXMLConstants {
    /**
     * Logger
     */
    public static E1Logger sE1Logger = JdeLog.getE1Logger(MessagingSystemFunction.class);
    
    /** The type of message system function to execute */
    private short mType = 0x0;

    /** The collection of parameters required for this function */
    private Vector mParams = null;

    /** The current ER state */
    private IERState mState = null;

    /** The row the message system call occured */
    private int mRow = 0;

    /** The name of the messaging function */
    private String msysFuncName = null;

    /** The error status of the functions execution */
    private boolean merrorOccured = false;
    
    /** The list of parameters processed to perform the message function */
    private ArrayList msysParams = new ArrayList();

    /**
     * Creates a messaging system function.
     * 
     * @param pType
     * @param pParams
     * @param pState
     * @param pRow
     */
    public MessagingSystemFunction(short pType, Vector pParams, IERState pState, int pRow) {
        // Construction only stores its arguments; nothing is evaluated until execute(), so the
        // parameter expressions are read against the state and row as they stand at that call.
        mType = pType;
        mParams = pParams;
        mState = pState;
        mRow = pRow;
    }

    /**
     * Execute the appropriate function
     * 
     * @throws ERException
     * @throws ExpressionException
     */
    public void execute() throws ERException, ExpressionException {
        // A type code not listed here matches no case, so execute() returns without work and the
        // name, parameter list and error flag keep their initial values.
        switch (mType) {
        case 0x40:
            sendMessage();
            break;
        case 0x67:
            templateSubstitution();
            break;
        case 0x5e:
            deleteMessage();
            break;
        case 0x7f:
            forwardMessage();
            break;
        case 0x61:
            updateMessage();
            break;
        case 0x109:
            sendMessageExt();
            break;
        }
        return;
    }

    /**
     * Send Message
     */
    private void sendMessage() throws ERException, ExpressionException {

        msysFuncName = "send Message";

        // The parser turns the parameter vector into the request string, and its own parameter
        // list and error flag then replace this object's.
        SendMessageSpecParser spec = new SendMessageSpecParser(mParams, mState, mRow);
        String lReq = spec.toString();

        // get the set of known parameters
        msysParams = spec.getsParams();
        // This is an assignment, not an OR: the flag takes the parser's result, and the reply
        // handling below can only change it to true.
        merrorOccured = spec.iserrOccured();

        WorkflowUtil lUtil = new WorkflowUtil(mParams, mState, mRow);
        // The reply message is kept so a serk returned by the server can be written back into the
        // caller's parameters.
        JdeMsg lReply = lUtil.jdeNetXMLRemoteProcedureCall(lReq);

        assignSendMessageOutputs(lUtil, lReply, spec);

        return;
    }

    /**
     * This method will parse the reply to the send message call and possibly assign a serk to a name
     * spaced parameter. This is only true for b9 and XE clients.
     * 
     * @param pUtil
     * @param pReply
     * @param pSpec
     */
    private void assignSendMessageOutputs(WorkflowUtil pUtil, JdeMsg pReply, SendMessageSpecParser pSpec) {
        // The reply text is extracted and parsed; on IOException or SAXException the document
        // stays null, the error flag is set and no parameter is changed.
        String lXMLReply = pUtil.getXMLReply(pReply);
        Document msgXmlReply = null;
        try {
            msgXmlReply = WorkflowXMLUtil.parseXMLString(lXMLReply);
        } catch (IOException e) {
            merrorOccured = true;
            if (sE1Logger.isApp()) {
                sE1Logger.app(JdeLogComponent.RUNTIME,"Error parsing the XML reply document, IOException Occured.",null  ,null, e);
            }
        } catch (SAXException se) {
            merrorOccured = true;
            if (sE1Logger.isApp()) {
                sE1Logger.app(JdeLogComponent.RUNTIME,"Error parsing the XML reply document, SAXException is occured.","Please Check the XML file." ,null,se);
            }
        }

        if (msgXmlReply != null) {
            // A missing serk node leaves every parameter untouched. The target position depends on
            // the layout the parser detected: 7 for B9 format, 6 for XE format; for any other
            // layout the index stays -1 and nothing is assigned.
            String lSERK = WorkflowXMLUtil.getTextValueForNode(msgXmlReply, "serk");
            if (lSERK != null) {
                int lPassThroughIndex = -1;
                if (pSpec.isB9Format()) {
                    lPassThroughIndex = 7;
                } else if (pSpec.isXEFormat()) {
                    lPassThroughIndex = 6;
                }
                // if found value for the serk pass through, then set the serk value
                if (lPassThroughIndex != -1) {
                    ERObject lPassThrough = (ERObject) mParams.elementAt(lPassThroughIndex);

                    try {
                        // The serk text is converted to an Integer before it is stored, so the
                        // parameter receives a number rather than the reply string; a failed
                        // assignment only sets the error flag.
                        lPassThrough.setValue(mState, mRow, new Integer(lSERK));
                    } catch (ExpressionException e) {
                        merrorOccured = true;
                        if (sE1Logger.isApp()) {
                            sE1Logger.app(JdeLogComponent.RUNTIME,"Error assigning SERK in send message reply, ExpressionException occured.",null  ,null, e);
                        }
                    }
                }
            }
        }

    }

    /**
     * This method transforms the delimited string parameter into a template substitution.
     * 
     * @param pObject
     * @return
     * @throws ExpressionException
     */
    private String getSubText(Object pObject) throws ExpressionException {

        String lDelimitedText = null;

        // Only a StructERObject is handled; for any other argument the method returns null, which
        // forwardMessage records and passes on as the subtext.
        if (pObject instanceof StructERObject) {
            IExpression lPointer = (IExpression) pObject;
            IExpression[] lArray = (IExpression[]) lPointer.getValue(mState, mRow);
            // Element 0 of the array supplies the template key and the elements from index 1 to
            // the end are joined into the delimited string; both go to the error item lookup in
            // templateSubstitution.
            String lDelSubText = DelimetedStringBuilder.buildDelimitedString(mState, mRow, lArray, 1, lArray.length,
                    false, (short) 2);

            // The substituted text is stored in a temporary LIERObject typed as a string and read
            // back. No step here removes the <_? marker that templateSubstitution inserts, unlike
            // getTemplateSubstitutionString.
            LIERObject lTemp = new LIERObject(null);
            // template substitute the array
            String lText = templateSubstitution((String) lArray[0].getValue(mState, mRow), lDelSubText);
            lTemp.setValue(mState, mRow, lText);
            lTemp.setDataType(DataTypes.EVDT_STRING);
            lDelimitedText = (String) lTemp.getValue(mState, mRow);
        }

        return lDelimitedText;
    }

    /**
     * This method will perform the template substitution for delimited string parameters
     * 
     * @throws ExpressionException
     */
    private void templateSubstitution() throws ExpressionException {
        // Parameter 0 holds the array to substitute and parameter 1 receives the result;
        // msysParams ends up with the result text followed by the target expression object itself.
        msysFuncName = "Template Substitution";
        String lReturnString = getTemplateSubstitutionString(0);

        msysParams.add(lReturnString);      

        // store the substitution in the parameter that was passed in
        IExpression lParam = (IExpression) mParams.elementAt(1);
        msysParams.add(lParam);
        
        // If the lookup failed, lReturnString is null and null is written into the target
        // parameter.
        lParam.setValue(mState, mRow, lReturnString);
        
        return;
    }

    /**
     * This method will perform the template subsititution logic.
     * 
     * @return
     * @throws ExpressionException
     */
    public String getTemplateSubstitutionString(int pIndx) throws ExpressionException {

        // lIndx is fixed at 0, so the template key is always element 0 of the array and the
        // substitution values are elements 1 through the end.
        int lIndx = 0;
        IExpression lPointer = (IExpression) mParams.elementAt(pIndx);
        IExpression[] lArray = (IExpression[]) lPointer.getValue(mState, mRow);
        String lDelString = DelimetedStringBuilder.buildDelimitedString(mState, mRow, lArray, lIndx + 1, lArray.length,
                false, (short) 2);

        String lSubVal = (String) lArray[lIndx].getValue(mState, mRow);

        // Null means the error item lookup failed; templateSubstitution has already set the error
        // flag.
        String lReturnString = templateSubstitution(lSubVal, lDelString);
        if (lReturnString == null) {
            return null;
        }

        // now create the tokenized string
        StringBuffer lNewSubtext = new StringBuffer(lReturnString.length());
        // The marker is always present in a non-null result because templateSubstitution appends
        // <_? between the alpha text and the glossary text. Example: "Order held<_?Check credit"
        // becomes "Order held Check credit" when the property is on and "Order heldCheck credit"
        // when it is off.
        int lTokenIndx = lReturnString.indexOf("<_?");
        lNewSubtext.append(lReturnString.substring(0, lTokenIndx));
        // TEMPLATESUBSTITUTIONFUNCTION
        if (JdeProperty.getProperty("OWWEB", "DelimitedTemplateSubstitution", true)){
            lNewSubtext.append(" ");
        }
        lNewSubtext.append(lReturnString.substring(lTokenIndx + 3));
        lReturnString = lNewSubtext.toString();
        return lReturnString;
    }

    /**
     * 
     * @param pTemplate
     * @param pDelString
     * @return
     */
    private String templateSubstitution(String pTemplate, String pDelString) {

        ErrorItem lErrorItem = null;
        JASResponse jasResponse = null;
        int lReplyType = 0;
        StringBuffer lNewTemplate = new StringBuffer(100);

        // The language preference of the current connection's user is passed with the lookup, so
        // the error item texts are requested in that language; the call is synchronous.
        NetManager netManager = mState.getNetManager();

        String lLanguage = netManager.getNetConnection().getUserPreference().getLanguagePreference();

        try {
            jasResponse = (JASResponse) netManager.getErrorItem(null, lLanguage, pTemplate, pDelString, NetManager.SYNC,
                    null, null, null);
            lErrorItem = (ErrorItem) jasResponse.getData();
            // cut off the header of the alphatext template
            String lAlphaTemplate = lErrorItem.getAlphaDescriptionTemplate().trim();
            // Everything up to and including the first ": " of the trimmed alpha template is
            // dropped; for example "Hold: Order held" becomes "Order held".
            lAlphaTemplate = lAlphaTemplate.substring(lAlphaTemplate.indexOf(": ") + 2);

            lNewTemplate.append(lAlphaTemplate);
            // The <_? marker separates alpha text from glossary text so
            // getTemplateSubstitutionString can find the join point and replace it; carriage
            // returns are removed from the combined text.
            lNewTemplate.append("<_?");
            lNewTemplate.append(lErrorItem.getGlossaryTextTemplate());
            String lSubtext = lNewTemplate.toString();

            return Statics.stripAllCarriageReturns(lSubtext);
        } catch (JASServiceException e) {
            // A service failure sets the error flag and falls through to return null, which
            // callers store or pass on as the substituted text.
            merrorOccured = true;
            if (sE1Logger.isApp()) {
                sE1Logger.app(JdeLogComponent.RUNTIME,"While performing template substitution, JasServiceException occured.",null  ,null, e);
            }
        }
        return null;
    }

    /**
     * Delete Message
     */
    private void deleteMessage() {

        // Parameter 0 is the message id; msysParams receives it as the expression object, while
        // the address number is added later as its evaluated value.
        msysFuncName = "Delete Message";
        ERObject lMessageIDParam = (ERObject) mParams.get(0);
        msysParams.add(lMessageIDParam);
        
        IExpression lAddressNumber = null;
        // An address number is used only when exactly two parameters are given and the second does
        // not have data type code 37; otherwise null is sent as the address.
        if (mParams.size() == 2) {
            IExpression lDeleteAddress = (IExpression) mParams.get(1);
            if (lDeleteAddress.getDataType() != 37) {
                lAddressNumber = lDeleteAddress;
            }
        }

        Document xmlRequest = WorkflowXMLUtil.startXML("system_function");
        Node root = xmlRequest.getFirstChild();
        // add delete message node
        Node deleteMessage = WorkflowXMLUtil.addNewChildNode(xmlRequest, root, "delete_message", null);

        try {
            // Both values are evaluated inside the try, so an ExpressionException logs, sets the
            // error flag and sends no request.
            Object messageID = lMessageIDParam == null ? null : lMessageIDParam.getValue(mState, mRow);
            Object addressNumber = lAddressNumber == null ? null : lAddressNumber.getValue(mState, mRow);
            msysParams.add(addressNumber);
            WorkflowXMLUtil.addNewChildNode(xmlRequest, deleteMessage, "message_id", messageID);
            WorkflowXMLUtil.addNewChildNode(xmlRequest, deleteMessage, "address_number", addressNumber);
            String lReq = WorkflowXMLUtil.createXMLString(xmlRequest);

            WorkflowUtil lUtil = new WorkflowUtil(mParams, mState, mRow);
            // The reply is not examined, so a failure reported by the server does not set the
            // error flag.
            lUtil.jdeNetXMLRemoteProcedureCall(lReq);

        } catch (ExpressionException e) {
            merrorOccured = true;
            if (sE1Logger.isApp()) {
                sE1Logger.app(JdeLogComponent.RUNTIME,"Unable to delete message, invalid message id or address number.",null  ,null, e);
            }
        }
    }

    /**
     * Forward Message
     */
    private void forwardMessage() {

        Object lStructureType = null;

        // These are the positions for a six-parameter call: recipient 0, mailbox 1, subject 2,
        // message text 3, subtext 4, message id 5.
        int lRecipientIndx = 0;
        int lMailboxIndx = 1;
        int lSubjectIndx = 2;
        int lMessageTextIndx = 3;
        int lSubtextIndx = 4;
        int lMessageIDIndx = 5;

        // create the request
        Document xmlRequest = WorkflowXMLUtil.startXML("system_function");
        Node root = xmlRequest.getFirstChild();
        // add forward message node
        Node forwardMessage = WorkflowXMLUtil.addNewChildNode(xmlRequest, root, "forward_message", null);

        try {
            msysFuncName = "Forward Message";

            // the structure type follows the recipient, shifting the remaining parameters
            if (mParams.size() == 7) {
                // With seven parameters the structure type sits at position 1 and every later
                // position shifts by one: mailbox 2, subject 3, message text 4, subtext 5, message
                // id 6.
                lMailboxIndx++;
                lSubjectIndx++;
                lMessageTextIndx++;
                lSubtextIndx++;
                lMessageIDIndx++;

                // get structure type
                IExpression strucType = (IExpression) mParams.get(1);
                String dictString = null;
                // A data type code 37 LIERObject first takes its dictionary string as its value,
                // or three spaces when that string is empty, and is then read. If getDict()
                // returns null, the node is added with no value and lStructureType stays null.
                if (strucType.getDataType() == 37 && strucType instanceof LIERObject) {
                    dictString = (((LIERObject) strucType).getDict());
                    if (dictString != null) {
                        if (dictString.length() == 0) {
                            ((LIERObject) strucType).setValue(mState, mRow, "   ");
                        } else {
                            ((LIERObject) strucType).setValue(mState, mRow, dictString);
                        }
                        lStructureType = strucType.getValue(mState, mRow);

                        // A structure type whose string form is "10022" is sent and recorded as
                        // null.
                        if ("10022".equals(WorkflowXMLUtil.getAsString(lStructureType))) {
                            lStructureType = null;
                        }
                        WorkflowXMLUtil.addNewChildNode(xmlRequest, forwardMessage, "structure_type", lStructureType);
                    } else {
                        WorkflowXMLUtil.addNewChildNode(xmlRequest, forwardMessage, "structure_type", null);
                    }
                } else {
                    // Any other expression is simply evaluated and sent as it is.
                    lStructureType = strucType.getValue(mState, mRow);
                    WorkflowXMLUtil.addNewChildNode(xmlRequest, forwardMessage, "structure_type", lStructureType);
                }
            }

            // msysParams order is recipient, structure type (null for six parameters), mailbox,
            // subject, message text, subtext, message id. When present, the structure_type node
            // comes before recipient in the request.
            Object lRecipient = ((ERObject) mParams.get(lRecipientIndx)).getValue(mState, mRow);
            msysParams.add(lRecipient);
            msysParams.add(lStructureType);
            
            Object lMailbox = ((ERObject) mParams.get(lMailboxIndx)).getValue(mState, mRow);
            msysParams.add(lMailbox);
            
            Object lSubject = ((ERObject) mParams.get(lSubjectIndx)).getValue(mState, mRow);
            msysParams.add(lSubject);
            
            Object lMessageText = ((ERObject) mParams.get(lMessageTextIndx)).getValue(mState, mRow);
            msysParams.add(lMessageText);
            
            WorkflowXMLUtil.addNewChildNode(xmlRequest, forwardMessage, "recipient", lRecipient);

            WorkflowXMLUtil.addNewChildNode(xmlRequest, forwardMessage, "mailbox", lMailbox);
            WorkflowXMLUtil.addNewChildNode(xmlRequest, forwardMessage, "subject", lSubject);
            WorkflowXMLUtil.addNewChildNode(xmlRequest, forwardMessage, "message_text", lMessageText);

            // set the template subsitution
            String lTmplSub = getSubText(mParams.get(lSubtextIndx));
            // getSubText returns null unless the subtext parameter is a StructERObject.
            msysParams.add(lTmplSub);
            WorkflowXMLUtil.addNewChildNode(xmlRequest, forwardMessage, "pipe_delimited_subtext", lTmplSub);

            Object lMessageid = ((ERObject) mParams.get(lMessageIDIndx)).getValue(mState, mRow);
            msysParams.add(lMessageid);
            WorkflowXMLUtil.addNewChildNode(xmlRequest, forwardMessage, "message_id", lMessageid);
            
        } catch (ExpressionException e) {
            merrorOccured = true;
            if (sE1Logger.isApp()) {
                sE1Logger.app(JdeLogComponent.RUNTIME,"Error evaluating message values in forward message.",null  ,null, e);
            }
            // Returning here means no request is sent when any value fails to evaluate; values
            // already gathered stay in msysParams.
            return;
        }

        String lRequest = WorkflowXMLUtil.createXMLString(xmlRequest);

        // now perform the JDENET call.
        WorkflowUtil lUtil = new WorkflowUtil(mParams, mState, mRow);
        JdeMsg msg = lUtil.jdeNetXMLRemoteProcedureCall(lRequest);
        // lMessageIDIndx is passed so the reply's serk is written into the message id parameter,
        // at position 5 or 6 depending on the parameter count.
        assignForwardMessageOutputs(lUtil, msg, lMessageIDIndx);
    }

    /**
     * This function will parse the reply to the forward message function.
     * 
     * @param pUtil
     * @param pMsg
     * @param pIndx
     */
    private void assignForwardMessageOutputs(WorkflowUtil pUtil, JdeMsg pMsg, int pIndx) {

        String lXMLResponse = pUtil.getXMLReply(pMsg);
        Document msgXmlReply = null;
        try {
            // Parse failures set the error flag and leave the document null, so no serk is
            // assigned.
            msgXmlReply = WorkflowXMLUtil.parseXMLString(lXMLResponse);
        } catch (IOException e) {
            merrorOccured = true;
            if (sE1Logger.isApp()) {
                sE1Logger.app(JdeLogComponent.RUNTIME,"while parsing the XML reply document, IOException Occured",null  ,null, e);
            }
        } catch (SAXException se) {
            merrorOccured = true;
            if (sE1Logger.isApp()) {
                sE1Logger.app(JdeLogComponent.RUNTIME,"While Parsing the XML reply document,SAXException Occured","Please Check the xml File.",null, se);
            }

        }
        if (msgXmlReply != null) {
            String lSERK = WorkflowXMLUtil.getTextValueForNode(msgXmlReply, "serk");
            if (lSERK != null) {
                // No format check is made here, unlike send message: the target is always the
                // message id position passed in.
                ERObject lPassThrough = (ERObject) mParams.elementAt(pIndx);

                try {
                    lPassThrough.setValue(mState, mRow, new Integer(lSERK));
                } catch (ExpressionException e) {
                    merrorOccured = true;
                    if (sE1Logger.isApp()) {
                        sE1Logger.app(JdeLogComponent.RUNTIME,"Error assigning SERK in forward message reply.",null  ,null, e);
                    }
                }
            }
        }

    }

    /**
     * Update Message
     */
    private void updateMessage() {

        // The five fixed parameters are evaluated in order; an ExpressionException at any of them
        // stops before the request is sent, leaving the values gathered so far in msysParams.
        try {
            msysFuncName = "Update Message";

            // create the request
            Document xmlRequest = WorkflowXMLUtil.startXML("system_function");
            Node root = xmlRequest.getFirstChild();
            // add update message node
            Node updateMessage = WorkflowXMLUtil.addNewChildNode(xmlRequest, root, "update_message", null);

            Object lMessageId = ((ERObject) mParams.get(0)).getValue(mState, mRow);
            msysParams.add(lMessageId);
            WorkflowXMLUtil.addNewChildNode(xmlRequest, updateMessage, "message_id", lMessageId);

            Object lOrigRecipient = ((ERObject) mParams.get(1)).getValue(mState, mRow);
            msysParams.add(lOrigRecipient);
            WorkflowXMLUtil.addNewChildNode(xmlRequest, updateMessage, "original_recipient", lOrigRecipient);

            Object lMailbox = ((ERObject) mParams.get(2)).getValue(mState, mRow);
            msysParams.add(lMailbox);
            WorkflowXMLUtil.addNewChildNode(xmlRequest, updateMessage, "mailbox", lMailbox);

            Object lMsgStatus = ((ERObject) mParams.get(3)).getValue(mState, mRow);
            msysParams.add(lMsgStatus);
            
            WorkflowXMLUtil.addNewChildNode(xmlRequest, updateMessage, "status", lMsgStatus);
 
            Object lNewRecipient = ((ERObject) mParams.get(4)).getValue(mState, mRow);
            msysParams.add(lNewRecipient);
            
            WorkflowXMLUtil.addNewChildNode(xmlRequest, updateMessage, "recipient", lNewRecipient);
            
            Object lStrucType = null;
            // The optional sixth parameter is a structure type handled as in forwardMessage,
            // except that "10022" is not turned into null and a null dictionary string adds no
            // structure_type node at all.
            if (mParams.size() == 6) {
                // get structure type
                IExpression strucType = (IExpression) mParams.get(5);
                String dictString = null;
                if (strucType.getDataType() == 37 && strucType instanceof LIERObject) {
                    dictString = (((LIERObject) strucType).getDict());
                    if (dictString != null) {
                        if (dictString.length() == 0) {
                            ((LIERObject) strucType).setValue(mState, mRow, "   ");
                        } else {
                            ((LIERObject) strucType).setValue(mState, mRow, dictString);
                        }

                        lStrucType = strucType.getValue(mState, mRow);
                        WorkflowXMLUtil.addNewChildNode(xmlRequest, updateMessage, "structure_type", lStrucType);

                    }
                } else {
                    lStrucType = strucType.getValue(mState, mRow);
                    WorkflowXMLUtil.addNewChildNode(xmlRequest, updateMessage, "structure_type", lStrucType);
                }
            }
            
            // This value is added even when absent, so a run that evaluates every value records
            // six entries with the structure type last.
            msysParams.add(lStrucType);
            
            String lRequest = WorkflowXMLUtil.createXMLString(xmlRequest);

            // now perform the JDENET call.
            WorkflowUtil lUtil = new WorkflowUtil(mParams, mState, mRow);
            // The reply is not examined, so only evaluation failures set the error flag.
            lUtil.jdeNetXMLRemoteProcedureCall(lRequest);
            
        } catch (ExpressionException e) {
            merrorOccured = true;
            if (sE1Logger.isApp()) {
                sE1Logger.app(JdeLogComponent.RUNTIME,"Error evaluating message values in update message.",null  ,null, e);
            }

        }
    }

    /**
     * Send Message Extended
     */
    private void sendMessageExt() {

        // The same parser is used with the extended flag set. No function name, parameter list or
        // error flag is recorded and the reply is not read, so the getters keep their initial
        // values.
        SendMessageSpecParser spec = new SendMessageSpecParser(mParams, mState, mRow);
        spec.setSendMessageExtended(true);
        String lReq = spec.toString();
        WorkflowUtil lUtil = new WorkflowUtil(mParams, mState, mRow);
        lUtil.jdeNetXMLRemoteProcedureCall(lReq);

    }

    /**
     * @return msysFuncName
     */
    public String getMsgSysFuncName() {
        // Null when execute() matched no case or ran the extended send.
        return msysFuncName;
    }


    /**
     * @return msysParams
     */
    public ArrayList getMsgSysParams() {
        // The live list is returned, not a copy; after send message it is the parser's list.
        return msysParams;
    }

    /**
     * @return merrorOccured
     */
    public boolean iserrorOccured() {
        // True when a parse, evaluation, assignment or service step reported a failure; for send
        // message it starts from the parser's flag.
        return merrorOccured;
    }
}
