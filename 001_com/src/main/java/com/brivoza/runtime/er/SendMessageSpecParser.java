/*
 * Turns the evaluated parameters of a send-message system function into an XML document rooted at
 * system_function, in either a plain send_message form or a send_message_ext form. The caller
 * supplies the raw parameter Vector, the event-rule state and a row. Each getter picks a parameter
 * by position, and that position depends on the layout: eight parameters, seven parameters, or the
 * extended layout chosen through setSendMessageExtended. The getter then evaluates the parameter
 * against the state and row. While a document is built, each top-level value is also appended to a
 * side list that getsParams returns. Evaluation failures are logged and recorded in an error flag
 * instead of being thrown, and the affected value becomes null or its partly built node is
 * removed.
 */
package com.brivoza.runtime.er;

import com.brivoza.base.datatypes.DataTypes;
import com.brivoza.runtime.base.ExpressionException;
import com.brivoza.runtime.er.erobjects.ERObject;
import com.brivoza.runtime.er.erobjects.LIERObject;
import com.brivoza.runtime.er.erobjects.StructERObject;
import com.brivoza.runtime.interfac.IERState;
import com.brivoza.runtime.interfac.IExpression;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import com.brivoza.base.logging.JdeLogComponent;

/**
 * Holds one parse of one parameter set. The extended flag must be set before any getter or
 * document builder runs, because every position lookup reads it.
 */
class SendMessageSpecParser implements WorkflowXMLConstants {
    /**
     * Raw parameters by position. Most are ERObject values, and the shortcut slot is used as a
     * Vector only when it actually is one.
     */
    private Vector mParams;
    private IERState mState;
    private int mRow;
    private boolean mSendMessageExtended;
    /**
     * Values gathered in the order a document builder reads them. The list is never cleared, so
     * building a document twice appends a second set.
     */
    private ArrayList mSParams;
    /**
     * Set by any failed evaluation and never reset by this class.
     */
    private boolean merrOccured;

    /**
     * Constructor
     */
    public SendMessageSpecParser(Vector params, IERState state, int row) {
        // Fields are reset to defaults and then overwritten with the arguments. The extended flag
        // stays false until setSendMessageExtended is called.
        mParams = null;
        mState = null;
        mRow = 0;
        mSendMessageExtended = false;
        mSParams = new ArrayList();
        merrOccured = false;
        mParams = params;
        mState = state;
        mRow = row;
    }

    public ArrayList getsParams() {
        return mSParams;
    }

    public boolean iserrOccured() {
        return merrOccured;
    }

    public boolean isSendMessageExtended() {
        return mSendMessageExtended;
    }

    public void setSendMessageExtended(boolean sendMessageExtended) {
        mSendMessageExtended = sendMessageExtended;
    }

    /**
     * The non-extended layouts differ only in count. With eight parameters a structure type sits
     * at position 1; with seven it is absent, so every later position is one lower.
     */
    public boolean isB9Format() {
        return mParams.size() == 8;
    }

    public boolean isXEFormat() {
        return mParams.size() == 7;
    }

    /**
     * Position 0 is read in every layout. A null parameter yields null, and an evaluation failure
     * sets the error flag and also yields null.
     */
    public String getOldRecipient() {
        ERObject erobject = (ERObject) mParams.get(0);
        String s = null;
        try {
            s = erobject != null ? erobject.getValue(mState, mRow).toString() : null;
        } catch (Exception e1) {
            merrOccured = true;
            if (MessagingSystemFunction.sE1Logger.isApp()) {
                MessagingSystemFunction.sE1Logger.app(JdeLogComponent.RUNTIME, "Error evaluating expression for structureType in sendMessage.", null, null, e1);
            }
        }
        return s;
    }

    /**
     * Returns null unless the layout has eight parameters and position 1 is an LIERObject whose
     * data type code is 37. A value is evaluated only in that case.
     */
    public String getStructureType() {
        String returnString = null;
        if (isB9Format()) {
            IExpression expression = (IExpression) mParams.get(1);
            if (expression.getDataType() == 37 && (expression instanceof LIERObject)) {
                String value = ((LIERObject) expression).getDict();
                // Before evaluation, the dictionary value is written into the expression for the
                // current row, with an empty string replaced by three blanks. A null dictionary
                // value leaves the expression untouched.
                String BLANKString = "   ";
                if (value != null) {
                    if (value.length() == 0)
                        ((LIERObject) expression).setValue(mState, mRow, BLANKString);
                    else
                        ((LIERObject) expression).setValue(mState, mRow, value);
                }
                try {
                    returnString = expression != null ? expression.getValue(mState, mRow).toString() : null;
                    // A result equal to this exact code string is reported as null, so callers see
                    // no structure type.
                    if ("10022".equals(returnString))
                        returnString = null;
                } catch (Exception e1) {
                    merrOccured = true;
                    if (MessagingSystemFunction.sE1Logger.isApp()) {
                        MessagingSystemFunction.sE1Logger.app(JdeLogComponent.RUNTIME, "Error evaluating expression for structureType in sendMessage.", null, null, e1);
                    }
                    returnString = null;
                }
            }
        }
        return returnString;
    }

    /**
     * Evaluates the slot chosen by getMailboxParam. A null slot gives null, and a failure gives
     * null and also sets the error flag.
     */
    public String getMailbox() {
        ERObject erobject = null;
        String s = null;
        erobject = getMailboxParam();
        try {
            s = erobject != null ? erobject.getValue(mState, mRow).toString() : null;
        } catch (Exception e1) {
            merrOccured = true;
            if (MessagingSystemFunction.sE1Logger.isApp()) {
                MessagingSystemFunction.sE1Logger.app(JdeLogComponent.RUNTIME, "Error evaluating expression for mailbox in sendMessage.", null, null, e1);
            }
        }
        return s;
    }

    private ERObject getMailboxParam() {
        ERObject erobject = null;
        // The extended check must come first. Mailbox sits at position 3 in the extended layout, 2
        // with eight parameters and 1 with seven.
        if (isSendMessageExtended())
            erobject = (ERObject) mParams.get(3);
        else if (isB9Format())
            erobject = (ERObject) mParams.get(2);
        else
            erobject = (ERObject) mParams.get(1);
        return erobject;
    }

    /**
     * Returns the shortcut slot only when it holds a Vector. Anything else, including null, means
     * no shortcut, and then addShortcut adds nothing.
     */
    private Vector getShortcutVector() {
        Vector vector = null;
        Object obj = null;
        if (isSendMessageExtended())
            obj = mParams.get(6);
        else if (isB9Format())
            obj = mParams.get(5);
        else
            obj = mParams.get(4);
        if (obj instanceof Vector)
            vector = (Vector) obj;
        return vector;
    }

    /**
     * Shortcut elements are read by fixed index: 0 version, 1 application, 2 form, 3 data
     * structure template, 4 the mapping table. With no shortcut Vector, every index yields null.
     * An index beyond the Vector's size throws from Vector.get.
     */
    private Object getShortcutParam(int idx) {
        Vector vector = getShortcutVector();
        Object obj = null;
        if (null != vector)
            obj = vector.get(idx);
        return obj;
    }

    /**
     * Same null and error rules as getMailbox, applied to the subject slot.
     */
    public String getSubject() {
        ERObject ex = null;
        String s = null;
        ex = getSubjectParam();
        try {
            s = ex != null ? ex.getValue(mState, mRow).toString() : null;
        } catch (Exception e1) {
            merrOccured = true;
            if (MessagingSystemFunction.sE1Logger.isApp()) {
                MessagingSystemFunction.sE1Logger.app(JdeLogComponent.RUNTIME, "Error evaluating expression for subject in sendMessage..", null, null, e1);
            }
        }
        return s;
    }

    /**
     * Subject sits one position after mailbox in each layout: 4 extended, 3 with eight parameters,
     * 2 with seven.
     */
    private ERObject getSubjectParam() {
        ERObject erobject = null;
        if (isSendMessageExtended())
            erobject = (ERObject) mParams.get(4);
        else if (isB9Format())
            erobject = (ERObject) mParams.get(3);
        else
            erobject = (ERObject) mParams.get(2);
        return erobject;
    }

    public String getMessageText() {
        ERObject erobject = null;
        String s = null;
        erobject = getMessageParam();
        try {
            s = erobject != null ? erobject.getValue(mState, mRow).toString() : null;
        } catch (Exception e1) {
            merrOccured = true;
            if (MessagingSystemFunction.sE1Logger.isApp()) {
                MessagingSystemFunction.sE1Logger.app(JdeLogComponent.RUNTIME, "Error evaluating expression for messageText in sendMessage.", null, null, e1);
            }
        }
        return s;
    }

    /**
     * Message text follows subject: 5 extended, 4 with eight parameters, 3 with seven.
     */
    private ERObject getMessageParam() {
        ERObject erobject = null;
        if (isSendMessageExtended())
            erobject = (ERObject) mParams.get(5);
        else if (isB9Format())
            erobject = (ERObject) mParams.get(4);
        else
            erobject = (ERObject) mParams.get(3);
        return erobject;
    }

    /**
     * A shortcut element that is not an ERObject gives null. Only ExpressionException is caught
     * here, so other runtime exceptions from evaluation reach the caller.
     */
    private String getApplication() {
        Object obj = null;
        String s = null;
        try {
            obj = getShortcutParam(1);
            if (obj instanceof ERObject)
                s = ((ERObject) (obj)).getValue(mState, mRow).toString();
        } catch (ExpressionException e1) {
            merrOccured = true;
            if (MessagingSystemFunction.sE1Logger.isApp()) {
                MessagingSystemFunction.sE1Logger.app(JdeLogComponent.RUNTIME, "Error evaluating expression for application in sendMessage.", null, null, e1);
            }
        }
        return s;
    }

    private String getForm() {
        Object obj = null;
        String s = null;
        try {
            obj = getShortcutParam(2);
            if (obj instanceof ERObject)
                s = ((ERObject) (obj)).getValue(mState, mRow).toString();
        } catch (ExpressionException e1) {
            merrOccured = true;
            if (MessagingSystemFunction.sE1Logger.isApp()) {
                MessagingSystemFunction.sE1Logger.app(JdeLogComponent.RUNTIME, "Error evaluating expression for form in sendMessage.", null, null, e1);
            }
        }
        return s;
    }

    private String getDSTRTemplate() {
        Object obj = null;
        String s = null;
        try {
            obj = getShortcutParam(3);
            if (obj instanceof ERObject)
                s = ((ERObject) (obj)).getValue(mState, mRow).toString();
        } catch (ExpressionException e1) {
            merrOccured = true;
            if (MessagingSystemFunction.sE1Logger.isApp()) {
                MessagingSystemFunction.sE1Logger.app(JdeLogComponent.RUNTIME, "Error evaluating expression for template in sendMessage.", null, null, e1);
            }
        }
        return s;
    }

    /**
     * Reads shortcut element 0 under the same null and error rules as getApplication.
     */
    private String getVersion() {
        Object obj = null;
        String s = null;
        try {
            obj = getShortcutParam(0);
            if (obj instanceof ERObject)
                s = ((ERObject) (obj)).getValue(mState, mRow).toString();
        } catch (ExpressionException e1) {
            merrOccured = true;
            if (MessagingSystemFunction.sE1Logger.isApp()) {
                MessagingSystemFunction.sE1Logger.app(JdeLogComponent.RUNTIME, "Error evaluating expression for version in sendMessage.", null, null, e1);
            }
        }
        return s;
    }

    /**
     * Builds a template node only when the template slot is a StructERObject. Its value is an
     * array of expressions: element 0 supplies the dictionary item, and each later element becomes
     * a parameter node.
     */
    private void addTemplate(Document xmlDoc, Node parentNode) {
        Object templateData = null;
        Node node = null;
        Object obj = getTemplateParam();
        if (obj instanceof StructERObject)
            try {
                IExpression statememtctx[] = (IExpression[])
                    ((IExpression) obj).getValue(mState, mRow);
                node = WorkflowXMLUtil.addNewChildNode(xmlDoc, parentNode, "template", null);
                WorkflowXMLUtil.addNewChildNode(xmlDoc, node, "dictionary_item", (String) statememtctx[0].getValue(mState, mRow));
                // Parameter indexes restart at zero. For an array of three expressions, element 0
                // gives the dictionary item, and elements 1 and 2 are written with index 0 and 1.
                for (int i = 1; i < statememtctx.length; i++) {
                    IExpression expression = statememtctx[i];
                    int datatype = expression.getDataType();
                    Object val = expression.getValue(mState, mRow, true);
                    Object temp = expression.getID();
                    String id = temp == null ? null : temp.toString();
                    String v = val == null ? null : val.toString();
                    Node parameterNode = WorkflowXMLUtil.addNewChildNode(xmlDoc, node, "parameter", null);
                    WorkflowXMLUtil.addNewChildNode(xmlDoc, parameterNode, "index", "" + (i - 1));
                    WorkflowXMLUtil.addNewChildNode(xmlDoc, parameterNode, "data_type", "" + datatype);
                    WorkflowXMLUtil.addNewChildNode(xmlDoc, parameterNode, "id", id);
                    WorkflowXMLUtil.addNewChildNode(xmlDoc, parameterNode, "value", v);
                }
            } catch (ExpressionException e1) {
                merrOccured = true;
                if (MessagingSystemFunction.sE1Logger.isApp())
                    MessagingSystemFunction.sE1Logger.app(JdeLogComponent.RUNTIME, "Error evaluating expression for template in sendMessage.", null, null, e1);
                // Removing the partly built template keeps a half-filled node out of the document.
                // If evaluating the array itself failed, no node exists yet and nothing is
                // removed.
                if (node != null)
                    parentNode.removeChild(node);
            }
    }

    /**
     * Template follows the shortcut slot: 7 extended, 6 with eight parameters, 5 with seven.
     */
    private Object getTemplateParam() {
        ERObject erobject = null;
        if (isSendMessageExtended())
            erobject = (ERObject) mParams.get(7);
        else if (isB9Format())
            erobject = (ERObject) mParams.get(6);
        else
            erobject = (ERObject) mParams.get(5);
        return erobject;
    }

    /**
     * The shortcut node is added before its values are known, then removed if application or form
     * is null or blank. Version and template may be null and are still written.
     */
    private void addShortcut(Document xmlDoc, Node parentNode) {
        if (null != getShortcutVector()) {
            Node shortcut = WorkflowXMLUtil.addNewChildNode(xmlDoc, parentNode, "shortcut", null);
            String application = getApplication();
            String form = getForm();
            String version = getVersion();
            String dsTemplate = getDSTRTemplate();
            if (!isNullOrBlank(application) && !isNullOrBlank(form)) {
                WorkflowXMLUtil.addNewChildNode(xmlDoc, shortcut, "application", application);
                WorkflowXMLUtil.addNewChildNode(xmlDoc, shortcut, "form", form);
                WorkflowXMLUtil.addNewChildNode(xmlDoc, shortcut, "version", version);
                Node formInterconnect = WorkflowXMLUtil.addNewChildNode(xmlDoc, shortcut, "form_interconnect", null);
                WorkflowXMLUtil.addNewChildNode(xmlDoc, formInterconnect, "data_structure_template", dsTemplate);
                addFormInterconnectMapping(xmlDoc, formInterconnect);
            } else {
                parentNode.removeChild(shortcut);
            }
        }
    }

    /**
     * Always adds a subtext node under form_interconnect, even when element 4 is not a HashMap or
     * has no entries. Each key whose value, converted to a string by DelimetedStringBuilder, is
     * non-blank becomes a data_structure_mapping with the key as id_item. Keys arrive in HashMap
     * iteration order, not in any fixed order.
     */
    private void addFormInterconnectMapping(Document xmlDoc, Node parentNode) {
        Node subtext = WorkflowXMLUtil.addNewChildNode(xmlDoc, parentNode, "subtext", null);
        try {
            Object obj = getShortcutParam(4);
            if (obj instanceof HashMap) {
                HashMap map = (HashMap) obj;
                Iterator iterator = map.keySet().iterator();
                do {
                    if (!iterator.hasNext())
                        break;
                    Object key = iterator.next();
                    IExpression expression = (IExpression) map.get(key);
                    String value = DelimetedStringBuilder.getValue(mState, mRow, expression, (short) 0);
                    if (!isNullOrBlank(value)) {
                        Node dsMapping = WorkflowXMLUtil.addNewChildNode(xmlDoc, subtext, "data_structure_mapping", null);
                        WorkflowXMLUtil.addNewChildNode(xmlDoc, dsMapping, "id_item", key.toString());
                        WorkflowXMLUtil.addNewChildNode(xmlDoc, dsMapping, "value", value);
                    }
                } while (true);
            }
        } catch (Exception e1) {
            // On failure, mappings already added stay in the document; only the error flag and the
            // log record it.
            merrOccured = true;
            if (MessagingSystemFunction.sE1Logger.isApp())
                MessagingSystemFunction.sE1Logger.app(JdeLogComponent.RUNTIME, "Error evaluating expression for iditems in sendMessage.", null, null, e1);
        }
    }

    /**
     * Whitespace-only values count as blank, so an application or form of only spaces makes
     * addShortcut drop the shortcut.
     */
    private boolean isNullOrBlank(Object obj) {
        return obj == null || (obj.toString()).trim().length() == 0;
    }

    /**
     * Builds the plain form. The side list receives recipient, structure type, mailbox, subject
     * and message text in that order, five entries in all.
     */
    public Document getSendMessageXMLDocument() {
        Document document = WorkflowXMLUtil.startXML("system_function");
        Node node = WorkflowXMLUtil.addNewChildNode(document, document.getFirstChild(), "send_message", null);
        String recipient = getOldRecipient();
        mSParams.add(recipient);
        String structureType = getStructureType();
        mSParams.add(structureType);
        WorkflowXMLUtil.addNewChildNode(document, node, "recipient", recipient);
        // The node value comes from a fresh call, so the dictionary write-back and evaluation in
        // getStructureType run a second time.
        WorkflowXMLUtil.addNewChildNode(document, node, "structure_type", getStructureType());
        String mailbox = getMailbox();
        mSParams.add(mailbox);
        String subject = getSubject();
        mSParams.add(subject);
        String messageText = getMessageText();
        mSParams.add(messageText);
        WorkflowXMLUtil.addNewChildNode(document, node, "mailbox", mailbox);
        WorkflowXMLUtil.addNewChildNode(document, node, "subject", subject);
        WorkflowXMLUtil.addNewChildNode(document, node, "message_text", getMessageText());
        // The shortcut is added before the template, so the shortcut element comes first in the
        // output.
        addShortcut(document, node);
        addTemplate(document, node);
        return document;
    }

    /**
     * Builds the extended form. It reads to, cc and bcc from positions 0 to 2 and the media object
     * name and key from positions 8 and 9, so the Vector needs at least ten elements. The side
     * list gets the three recipient objects themselves rather than strings, then mailbox, subject,
     * message text, media name and media key, eight entries in all.
     */
    public Document getSendMessageExtXMLDocument() {
        Document document = WorkflowXMLUtil.startXML("system_function");
        Node node = WorkflowXMLUtil.addNewChildNode(document, document.getFirstChild(), "send_message_ext", null);
        ERObject toRecipient = (ERObject) mParams.get(0);
        mSParams.add(toRecipient);
        // The to, cc and bcc wrappers are always added. addRecipient fills a wrapper only when its
        // parameter is a StructERObject; otherwise the wrapper stays empty.
        addRecipient(document, WorkflowXMLUtil.addNewChildNode(document, node, "to", null), toRecipient);
        ERObject ccRecipient = (ERObject) mParams.get(1);
        mSParams.add(ccRecipient);
        addRecipient(document, WorkflowXMLUtil.addNewChildNode(document, node, "cc", null), ccRecipient);
        ERObject bccRecipient = (ERObject) mParams.get(2);
        mSParams.add(bccRecipient);
        addRecipient(document, WorkflowXMLUtil.addNewChildNode(document, node, "bcc", null), bccRecipient);
        String mailbox = getMailbox();
        mSParams.add(mailbox);
        String subject = getSubject();
        mSParams.add(subject);
        String messageText = getMessageText();
        mSParams.add(messageText);
        WorkflowXMLUtil.addNewChildNode(document, node, "mailbox", mailbox);
        WorkflowXMLUtil.addNewChildNode(document, node, "subject", subject);
        WorkflowXMLUtil.addNewChildNode(document, node, "message_text", messageText);
        addShortcut(document, node);
        addTemplate(document, node);
        String mediaObjectName = getMediaObjectName();
        mSParams.add(mediaObjectName);
        // Media object elements are written only when non-null and non-empty, whereas mailbox and
        // subject are written even when null.
        if (mediaObjectName != null && mediaObjectName.length() > 0)
            WorkflowXMLUtil.addNewChildNode(document, node, "media_object_name", mediaObjectName);
        String mediaObjectKey = getMediaObjectKey();
        mSParams.add(mediaObjectKey);
        if (mediaObjectKey != null && mediaObjectKey.length() > 0)
            WorkflowXMLUtil.addNewChildNode(document, node, "media_object_key", mediaObjectKey);
        return document;
    }

    private void addRecipient(Document xmlDoc, Node parentNode, ERObject erobject) {
        Node node = null;
        if (erobject instanceof StructERObject)
            try {
                IExpression statememtctx[] = (IExpression[]) erobject.getValue(mState, mRow);
                // The recipient array needs at least five expressions, read in fixed order:
                // recipient type, address number, contact number, structure type, email address.
                // Any extra elements are ignored. A shorter array is only logged and does not set
                // the error flag.
                if (statememtctx.length >= 5) {
                    node = WorkflowXMLUtil.addNewChildNode(xmlDoc, parentNode, "recipient", null);
                    addParameterAsChild(statememtctx[0], xmlDoc, node, "recipient_type");
                    addParameterAsChild(statememtctx[1], xmlDoc, node, "address_number");
                    addParameterAsChild(statememtctx[2], xmlDoc, node, "contact_number");
                    addParameterAsChild(statememtctx[3], xmlDoc, node, "structure_type");
                    addParameterAsChild(statememtctx[4], xmlDoc, node, "email_address");
                } else if (MessagingSystemFunction.sE1Logger.isApp()) {
                    MessagingSystemFunction.sE1Logger.app(JdeLogComponent.RUNTIME, "Error evaluating expression for recipient in Send Message Extended System Function", null, null);
                }
            } catch (ExpressionException e1) {
                merrOccured = true;
                if (MessagingSystemFunction.sE1Logger.isApp())
                    MessagingSystemFunction.sE1Logger.app(JdeLogComponent.RUNTIME, "Error evaluating expression for recipient in Send Message Extended System Function", null, null, e1);
                // Removes a half-built recipient node after a failure, so the to, cc or bcc
                // wrapper stays empty rather than partial.
                if (node != null)
                    parentNode.removeChild(node);
            }
    }

    /**
     * Evaluation errors propagate to addRecipient, whose catch removes the recipient node.
     */
    private void addParameterAsChild(IExpression expression, Document xmlDoc, Node parentNode, String s) throws ExpressionException {
        Object val = expression.getValue(mState, mRow);
        WorkflowXMLUtil.addNewChildNode(xmlDoc, parentNode, s, val == null ? null : val.toString());
    }

    /**
     * Evaluated only when the slot is non-null and its data type is not DataTypes.EVDT_INT.
     * Otherwise the result is null, and no media_object_name element is written.
     */
    private String getMediaObjectName() {
        ERObject exobject = null;
        String s = null;
        exobject = (ERObject) mParams.get(8);
        try {
            if (exobject != null && exobject.getDataType() != DataTypes.EVDT_INT)
                s = exobject.getValue(mState, mRow).toString();
        } catch (Exception e1) {
            merrOccured = true;
            if (MessagingSystemFunction.sE1Logger.isApp())
                MessagingSystemFunction.sE1Logger.app(JdeLogComponent.RUNTIME, "Error evaluating expression for media object name in send message extended.", null, null, e1);
        }
        return s;
    }

    /**
     * Same rules as getMediaObjectName, applied to position 9 and the media_object_key element.
     */
    private String getMediaObjectKey() {
        ERObject exobject = null;
        String s = null;
        exobject = (ERObject) mParams.get(9);
        try {
            if (exobject != null && exobject.getDataType() != DataTypes.EVDT_INT)
                s = exobject.getValue(mState, mRow).toString();
        } catch (Exception e1) {
            merrOccured = true;
            if (MessagingSystemFunction.sE1Logger.isApp())
                MessagingSystemFunction.sE1Logger.app(JdeLogComponent.RUNTIME, "Error evaluating expression for media object key in send message extended.", null, null, e1);
        }
        return s;
    }

    /**
     * Serializes a newly built document, so the extended flag must already be set. Each call also
     * appends another set of values to the side list.
     */
    @Override
    public String toString() {
        Object obj = null;
        if (isSendMessageExtended())
            obj = getSendMessageExtXMLDocument();
        else
            obj = getSendMessageXMLDocument();
        return WorkflowXMLUtil.createXMLString((Document) obj);
    }
}
