/*
 * Runs workflow system functions from event rules. execute picks one helper by its numeric type
 * code. Each helper evaluates the event-rule parameters at fixed positions for the current state
 * and row, and writes them as child elements under an operation-named element of a
 * "system_function" XML document. It then sends the serialized XML through WorkflowUtil's remote
 * procedure call. Lookup helpers parse the XML reply and write values back into output parameters,
 * either directly or by splitting pipe-delimited strings and converting each piece to its target's
 * data type. Each helper appends the inputs it evaluates to msysParams and keeps a name and an
 * error flag that callers read after execute returns.
 */
package com.brivoza.runtime.er;

import com.brivoza.base.datatypes.DataTypes;
import com.brivoza.base.datatypes.tagMathNumeric;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.Constants;
import com.brivoza.runtime.base.ExpressionException;
import com.brivoza.runtime.er.erobjects.ERObject;
import com.brivoza.runtime.interfac.IERState;
import com.brivoza.runtime.interfac.IExpression;
import com.brivoza.system.lib.dataformat.OWFormatValidator;
import com.brivoza.system.net.JdeMsg;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class WorkflowSystemFunction implements WorkflowXMLConstants
{

    /**
     * The E1Logger object used by this class
     */
    public static E1Logger sE1Logger = JdeLog.getE1Logger(WorkflowSystemFunction.class);

    /**
     * Numeric code that execute switches on; a code with no case makes execute do nothing, leaving
     * the name null and the error flag false.
     */
    private short mType = 0;
    /**
     * Event-rule parameters in the fixed positional order each helper expects; the same vector
     * holds inputs and outputs and is handed unchanged to WorkflowUtil. Helpers index it directly,
     * so a shorter vector raises an index exception that the helpers do not catch.
     */
    private Vector mParams = null;
    /**
     * State passed to every getValue and setValue, so parameters are read and written against the
     * same runtime context; startProcess also stores its reply status in it as a system value.
     */
    private IERState mState = null;

    /**
     * Row index passed along with the state to every parameter read and write.
     */
    private int mRow = 0;

    /**
     * Status text sent in place of the value 11 when the status parameter has data type 37; see
     * getProcessInstanceForKey.
     */
    private final String WFSPCLVAL_ALL = "00";
     /** holds workflow system function name to be logged*/
    private String msysFuncName=null;
    /**holds error Status to be updated in the log*/
    private boolean merrorOccured=false;

    /** ArrayList to store the input and output parameters of the workflow system function */
    private ArrayList msysParams = new ArrayList();

    /**
     * WorkflowSystemFunction constructor
     * @param type The type code of the workflow system function.
     * @param p Array of parameters for the workflow system function
     * @param state Current event rule state(used to get system value when generating the XML).
     * @param row Current row being processed.
     */
    public WorkflowSystemFunction(short type, Vector p, IERState state, int row)
    {
        // Only the references are stored; nothing is evaluated until execute runs, so parameter
        // values are read at execution time, not at construction time.
        mType = type;
        mParams = p;
        mState = state;

        mRow = row;
    }

    /**
     * Routes the execution to the system function helper method that should be called based on the type.
     */
    public void execute()
    {
        // Codes 204 and 205 send the same XML as 106 and 113, while 189 and 437 build different
        // override requests. msysParams and merrorOccured are never reset, so calling execute
        // twice on one instance appends to the first call's parameter list and keeps any earlier
        // error flag.
        switch(mType)
        {
          case 106: startProcess();break;
          case 107: suspendProcess();break;
          case 108: resumeProcess();break;
          case 109: terminateProcess();break;
          case 110: getProcessInstanceForKey();break;
          case 111: getProcessInstanceAttribute();break;
          case 112: updateProcessInstanceAttributes();break;
          case 113: completeActivity();break;
          case 115: getActivityInstanceForKey();break;
          case 120: updateProcessInstanceAttribute();break;
          case 123: startComposerProcess();break;
          case 189: higherLevelOverride();break;
          case 204: startProcessInline();break;
          case 205: completeActivityInline();break;
          case 266: completeTask();break;
          case 267: updateProcessAttribute();break;
          case 436: getTaskStatus();break;
          case 437: highLevelOverride();break;
        }
    }

    private void startProcessInline()
    {
    	// Sends the same start_process request as code 106; nothing here distinguishes the inline
    	// variant.
    	startProcess();
    }

    private void completeActivityInline()
    {
    	completeActivity();
    }

    private void resumeProcess()
    {
    	// The string is both the XML element name and the key that doAdminOperation maps to a log
    	// name.
    	doAdminOperation("resume_process");
    }

    private void terminateProcess()
    {
    	doAdminOperation("terminate_process");
    }

    private void suspendProcess()
    {
    	doAdminOperation("suspend_process");
    }

    /**
     * Shared body of suspend, resume and terminate. The argument becomes the operation element's
     * tag, and all three send the same three fields, process name, version and instance, taken
     * from parameters 0 to 2. No reply is read, so nothing is reported back to the event rule.
     */
    private void doAdminOperation(String suspend)
    {
   	    // ----------------------------------------------------------
    	// Build the XML string
   	    // ----------------------------------------------------------
        try
        {
        	// Only these three literals set a log name; any other string would still be sent as
        	// the element tag but would leave msysFuncName unchanged.
        	if (suspend.equals("suspend_process")) msysFuncName="Suspend Process";
        	if (suspend.equals("terminate_process")) msysFuncName="Terminate Process";
        	if (suspend.equals("resume_process")) msysFuncName="Resume Process";

           	// Each request nests one operation element under the document's first child, with the
           	// fields added as its children in parameter order.
           	Document doc = WorkflowXMLUtil.startXML("system_function");
    		Node resume = WorkflowXMLUtil.addNewChildNode(doc,doc.getFirstChild(),suspend,null);

    		// Each value is evaluated against the current state and row, recorded in msysParams,
    		// then written as a child element, so the list order mirrors the element order.
    		Object param = ((ERObject)mParams.get(0)).getValue(mState,mRow);
    		msysParams.add(param);
    		WorkflowXMLUtil.addNewChildNode(doc,resume,"process_name",param);

    		param = ((ERObject)mParams.get(1)).getValue(mState,mRow);
    		msysParams.add(param);
    		WorkflowXMLUtil.addNewChildNode(doc,resume,"process_version",param);

    		param = ((ERObject)mParams.get(2)).getValue(mState,mRow);
    		msysParams.add(param);
    		WorkflowXMLUtil.addNewChildNode(doc,resume,"process_instance",param);

            // Serialization happens only after all fields are added, so an exception while
            // evaluating any parameter means nothing is sent.
            String xmlStr = WorkflowXMLUtil.createXMLString(doc);

            // WorkflowUtil also receives the full parameter vector; the reply message returned
            // here is discarded because these operations have no outputs.
            WorkflowUtil util = new WorkflowUtil(mParams,mState,mRow);
            util.jdeNetXMLRemoteProcedureCall(xmlStr);
        }
        catch(ExpressionException ex)
        {
        	// Only ExpressionException is caught, and it is not rethrown, so the flag is the
        	// callers' only signal. Any values recorded before the failure stay in msysParams.
        	merrorOccured=true;
        	if ( sE1Logger.isApp() )
			{
				sE1Logger.app(JdeLogComponent.RUNTIME, "Unable to process workflow system function.", null, null, ex);
			}
        }


    }

    /**
     * No longer supported; only logs a warning.
     */
    private void startComposerProcess()
    {
    	// Code 123 sends nothing and leaves msysFuncName null and the error flag false, so callers
    	// see it as a no-op.
    	if ( sE1Logger.isApp() )
		{
			sE1Logger.warn(JdeLogComponent.RUNTIME, "ERROR: startComposerProcess SystemFunction is no longer supported", null, null, null);
		}

    }

    /**
     * Sends a complete_activity request with eight fields from parameters 0 to 7: process name,
     * version and instance, activity name and instance, group and sequence numbers, and an action
     * value. The reply is not read.
     */
    private void completeActivity()
    {
        try
        {
        	msysFuncName="Complete Activity";
            Document doc = WorkflowXMLUtil.startXML("system_function");
            Node ca = WorkflowXMLUtil.addNewChildNode(doc,doc.getFirstChild(),"complete_activity",null);

            // Parameters are read in strict order; if parameter k fails to evaluate, the k values
            // before it remain in msysParams and no request is sent.
            Object param = ((ERObject)mParams.get(0)).getValue(mState,mRow);
            msysParams.add(param);
            WorkflowXMLUtil.addNewChildNode(doc,ca,"process_name",param);

            param = ((ERObject)mParams.get(1)).getValue(mState,mRow);
            msysParams.add(param);
            WorkflowXMLUtil.addNewChildNode(doc,ca,"process_version",param);

            param = ((ERObject)mParams.get(2)).getValue(mState,mRow);
            msysParams.add(param);
            WorkflowXMLUtil.addNewChildNode(doc,ca,"process_instance",param);

            param = ((ERObject)mParams.get(3)).getValue(mState,mRow);
            msysParams.add(param);
            WorkflowXMLUtil.addNewChildNode(doc,ca,"activity_name",param);

            param = ((ERObject)mParams.get(4)).getValue(mState,mRow);
            msysParams.add(param);
            WorkflowXMLUtil.addNewChildNode(doc,ca,"activity_instance",param);

            param = ((ERObject)mParams.get(5)).getValue(mState,mRow);
            msysParams.add(param);
            WorkflowXMLUtil.addNewChildNode(doc,ca,"group_number",param);

            param = ((ERObject)mParams.get(6)).getValue(mState,mRow);
            msysParams.add(param);
            WorkflowXMLUtil.addNewChildNode(doc,ca,"sequence_number",param);

            param = ((ERObject)mParams.get(7)).getValue(mState,mRow);
            msysParams.add(param);
            WorkflowXMLUtil.addNewChildNode(doc,ca,"action",param);

            String xmlStr = WorkflowXMLUtil.createXMLString(doc);

            WorkflowUtil util = new WorkflowUtil(mParams,mState,mRow);
            util.jdeNetXMLRemoteProcedureCall(xmlStr);
        }
        catch(ExpressionException ex)
        {
        	merrorOccured=true;
            if ( sE1Logger.isApp() )
			{
				sE1Logger.app(JdeLogComponent.RUNTIME, "Unable to process workflow system function.", null, null, ex);
			}
        }
    }

    /**
     * Sends the same eight fields as completeActivity in the same order, plus override_addressbook
     * from parameter 8, under a higher_level_override element. A vector with only eight entries
     * fails at parameter 8 after the first eight values are already recorded.
     */
    private void higherLevelOverride()
    {
        try
        {
            msysFuncName="Higher Level Override";
            Document doc = WorkflowXMLUtil.startXML("system_function");
            Node hlo = WorkflowXMLUtil.addNewChildNode(doc,doc.getFirstChild(),"higher_level_override",null);

            Object param = ((ERObject)mParams.get(0)).getValue(mState,mRow);
            msysParams.add(param);
            WorkflowXMLUtil.addNewChildNode(doc,hlo,"process_name",param);

            param = ((ERObject)mParams.get(1)).getValue(mState,mRow);
            msysParams.add(param);
            WorkflowXMLUtil.addNewChildNode(doc,hlo,"process_version",param);

            param = ((ERObject)mParams.get(2)).getValue(mState,mRow);
            msysParams.add(param);
            WorkflowXMLUtil.addNewChildNode(doc,hlo,"process_instance",param);

            param = ((ERObject)mParams.get(3)).getValue(mState,mRow);
            msysParams.add(param);
            WorkflowXMLUtil.addNewChildNode(doc,hlo,"activity_name",param);

            param = ((ERObject)mParams.get(4)).getValue(mState,mRow);
            msysParams.add(param);
            WorkflowXMLUtil.addNewChildNode(doc,hlo,"activity_instance",param);

            param = ((ERObject)mParams.get(5)).getValue(mState,mRow);
            msysParams.add(param);
            WorkflowXMLUtil.addNewChildNode(doc,hlo,"group_number",param);

            param = ((ERObject)mParams.get(6)).getValue(mState,mRow);
            msysParams.add(param);
            WorkflowXMLUtil.addNewChildNode(doc,hlo,"sequence_number",param);

            param = ((ERObject)mParams.get(7)).getValue(mState,mRow);
            msysParams.add(param);
            WorkflowXMLUtil.addNewChildNode(doc,hlo,"action",param);
            param = ((ERObject)mParams.get(8)).getValue(mState,mRow);
            msysParams.add(param);
            WorkflowXMLUtil.addNewChildNode(doc,hlo,"override_addressbook",param);

            String xmlStr = WorkflowXMLUtil.createXMLString(doc);

            WorkflowUtil util = new WorkflowUtil(mParams,mState,mRow);
            util.jdeNetXMLRemoteProcedureCall(xmlStr);
        }
        catch(ExpressionException ex)
        {
        	merrorOccured=true;
        	 if ( sE1Logger.isApp() )
			{
				sE1Logger.app(JdeLogComponent.RUNTIME, "Unable to process workflow system function.", null, null, ex);
			}
        }



    }


    /**
     * Unlike code 189, code 437 sends no process or activity names: only a task_instance_uid plus
     * address and contact numbers from parameters 0 to 2. No reply is read.
     */
    private void highLevelOverride()
    {
        try
        {
            msysFuncName="High Level Override";
            Document doc = WorkflowXMLUtil.startXML("system_function");
            Node hlo = WorkflowXMLUtil.addNewChildNode(doc,doc.getFirstChild(),"high_level_override",null);

            Object param = ((ERObject)mParams.get(0)).getValue(mState,mRow);
            msysParams.add(param);
            WorkflowXMLUtil.addNewChildNode(doc,hlo,"task_instance_uid",param);

            param = ((ERObject)mParams.get(1)).getValue(mState,mRow);
            msysParams.add(param);
            WorkflowXMLUtil.addNewChildNode(doc,hlo,"address_number",param);

            param = ((ERObject)mParams.get(2)).getValue(mState,mRow);
            msysParams.add(param);
            WorkflowXMLUtil.addNewChildNode(doc,hlo,"contact_number",param);

            String xmlStr = WorkflowXMLUtil.createXMLString(doc);

            WorkflowUtil util = new WorkflowUtil(mParams,mState,mRow);
            util.jdeNetXMLRemoteProcedureCall(xmlStr);
        }
        catch(ExpressionException ex)
        {
        	merrorOccured=true;
        	 if ( sE1Logger.isApp() )
			{
				sE1Logger.app(JdeLogComponent.RUNTIME, "Unable to process workflow system function.", null, null, ex);
			}
        }

    }

    /**
     * Parameter 3 is not a single value but an expression whose value is an IExpression array. All
     * of its elements are flattened into one delimited string, which is sent as
     * process_attributes.
     */
    private void updateProcessInstanceAttributes()
    {
        try
        {
            msysFuncName="Update Process Instance Attributes";
            Document doc = WorkflowXMLUtil.startXML("system_function");
            Node upia = WorkflowXMLUtil.addNewChildNode(doc,doc.getFirstChild(),"update_process_instance_attributes",null);

            Object param = ((ERObject)mParams.get(0)).getValue(mState,mRow);
            msysParams.add(param);
            WorkflowXMLUtil.addNewChildNode(doc,upia,"process_name",param);

            param = ((ERObject)mParams.get(1)).getValue(mState,mRow);
            msysParams.add(param);
            WorkflowXMLUtil.addNewChildNode(doc,upia,"process_version",param);

            param = ((ERObject)mParams.get(2)).getValue(mState,mRow);
            msysParams.add(param);
            WorkflowXMLUtil.addNewChildNode(doc,upia,"process_instance",param);

            // The cast assumes parameter 3 evaluates to an IExpression array; any other value
            // raises ClassCastException, which is not caught here.
            IExpression[] params = (IExpression[])
                (((IExpression)mParams.elementAt(3)).getValue(mState,mRow));

            // The range 0 to params.length covers every element. The last two arguments are the
            // same at every call site in this class, so attribute and key strings share one
            // format.
            String paramStr =
                    DelimetedStringBuilder.buildDelimitedString(mState,mRow,params,0,params.length,
                                                                            true,(short)0);

            WorkflowXMLUtil.addNewChildNode(doc,upia,"process_attributes",paramStr);
            // The string is recorded after its element is added but still after the three scalar
            // inputs, so the list order matches the XML.
            msysParams.add(paramStr);

            String xmlStr = WorkflowXMLUtil.createXMLString(doc);

            WorkflowUtil util = new WorkflowUtil(mParams,mState,mRow);
            util.jdeNetXMLRemoteProcedureCall(xmlStr);
        }
        catch(ExpressionException ex)
        {
        	merrorOccured=true;
        	if ( sE1Logger.isApp() )
			{
				sE1Logger.app(JdeLogComponent.RUNTIME, "Unable to process workflow system function.", null, null, ex);
			}
        }
    }

    /**
     * Singular form: sends one data item name and value, from parameters 3 and 4, for the instance
     * named by parameters 0 to 2, instead of the delimited attribute list of code 112.
     */
    private void updateProcessInstanceAttribute()
    {
        try
        {
            msysFuncName="Update Process Instance Attribute";
            Document doc = WorkflowXMLUtil.startXML("system_function");
            Node upia = WorkflowXMLUtil.addNewChildNode(doc,doc.getFirstChild(),"update_process_instance_attribute",null);

            Object param = ((ERObject)mParams.get(0)).getValue(mState,mRow);
            msysParams.add(param);
            WorkflowXMLUtil.addNewChildNode(doc,upia,"process_name",param);

            param = ((ERObject)mParams.get(1)).getValue(mState,mRow);
            msysParams.add(param);
            WorkflowXMLUtil.addNewChildNode(doc,upia,"process_version",param);

            param = ((ERObject)mParams.get(2)).getValue(mState,mRow);
            msysParams.add(param);
            WorkflowXMLUtil.addNewChildNode(doc,upia,"process_instance",param);

            param = ((ERObject)mParams.get(3)).getValue(mState,mRow);
            msysParams.add(param);
            WorkflowXMLUtil.addNewChildNode(doc,upia,"data_item_name",param);

            param = ((ERObject)mParams.get(4)).getValue(mState,mRow);
            msysParams.add(param);
            WorkflowXMLUtil.addNewChildNode(doc,upia,"data_item_value",param);

            String xmlStr = WorkflowXMLUtil.createXMLString(doc);

            WorkflowUtil util = new WorkflowUtil(mParams,mState,mRow);
            util.jdeNetXMLRemoteProcedureCall(xmlStr);
        }
        catch(ExpressionException ex)
        {
        	merrorOccured=true;
            if ( sE1Logger.isApp() )
			{
				sE1Logger.app(JdeLogComponent.RUNTIME, "Unable to process workflow system function.", null, null, ex);
			}
        }
    }

    /**
     * Looks up an activity by process name, delimited process key, activity name and resource. It
     * then copies the reply's version, instance, activity instance, group and sequence numbers
     * into parameters 4 to 8, which are never sent.
     */
    private void getActivityInstanceForKey()
    {
        try
        {
            msysFuncName="Get Activity Instance For Key";
            Document doc = WorkflowXMLUtil.startXML("system_function");
            Node ki = WorkflowXMLUtil.addNewChildNode(doc,doc.getFirstChild(),"get_activity_instance_for_key",null);

            Object param = ((ERObject)mParams.get(0)).getValue(mState,mRow);
            msysParams.add(param);
            WorkflowXMLUtil.addNewChildNode(doc,ki,"process_name",param);

            param = null;
            // Parameter 1 evaluates to an IExpression array of key values, flattened the same way
            // as attribute lists so the server receives a single process_key string.
            IExpression[] keyVals = (IExpression[])
                    (((IExpression)mParams.elementAt(1)).getValue(mState,mRow));

            String keyValsString =
                    DelimetedStringBuilder.buildDelimitedString(mState,mRow,keyVals,0,keyVals.length,true,(short)0);
            msysParams.add(keyValsString);
            WorkflowXMLUtil.addNewChildNode(doc,ki,"process_key",keyValsString);

            param = ((ERObject)mParams.get(2)).getValue(mState,mRow);
            msysParams.add(param);
            WorkflowXMLUtil.addNewChildNode(doc,ki,"activity_name",param);

            param = ((ERObject)mParams.get(3)).getValue(mState,mRow);
            msysParams.add(param);
            WorkflowXMLUtil.addNewChildNode(doc,ki,"resource",param);

            String xmlStr = WorkflowXMLUtil.createXMLString(doc);

            WorkflowUtil util = new WorkflowUtil(mParams,mState,mRow);
            // The reply message is kept only for the outputs step; an ExpressionException thrown
            // while setting outputs lands in the catch below.
            JdeMsg jdemsg =util.jdeNetXMLRemoteProcedureCall(xmlStr);
            assignActivityInstanceForKeyOutputs(util,jdemsg);
        }
        catch(ExpressionException ex)
        {
        	merrorOccured=true;
        	 if ( sE1Logger.isApp() )
			{
				sE1Logger.app(JdeLogComponent.RUNTIME, "ExpressionException occured in the WorkflowSystemFunction.getActivityInstanceForKey():Unable to process workflow system function..", null, null, ex);
			}
        }
    }

    /**
     * Assign the outgoing parameters from the XML file to their associated variables.
     *
     * @param util WorkflowUtil object used to get the XML reply.
     * @param jdemsg JdeMsg object returned from invoking the server for a RPC.
     *
     * @exception ExpressionException is thrown if there is a problem setting the outgoing parameters.
     */
    private void assignActivityInstanceForKeyOutputs(WorkflowUtil util, JdeMsg jdemsg) throws ExpressionException
    {
        // Stays null when parsing fails, which skips every assignment below, so the output
        // parameters keep their previous values.
        Document reply = null;

        // This call is outside the try, so only parse failures are handled in this method;
        // anything thrown by getXMLReply leaves it.
        String replyStr = util.getXMLReply(jdemsg);

        try
        {
            // IO and SAX failures are logged and flagged rather than propagated, so the caller's
            // request still counts as sent.
            reply = WorkflowXMLUtil.parseXMLString(replyStr);
        }
        catch(IOException io )
        {
        	merrorOccured=true;
        	if ( sE1Logger.isApp() )
			{
				sE1Logger.app(JdeLogComponent.RUNTIME, "While Reading the XML reply document, IOException occured.", null, null, io);
			}
        }
        catch( SAXException sax)
        {
        	merrorOccured=true;
            if ( sE1Logger.isApp() )
			{
				sE1Logger.app(JdeLogComponent.RUNTIME, "While parsing the XML reply document, SAXException occured.", null, null, sax);
			}
        }

        // Each node is looked up by tag name, and a null result leaves that output untouched, so a
        // partial reply fills only the fields it contains. Unlike the process-instance lookup,
        // these reply values are not added to msysParams.
        if ( reply != null )
        {
            String param = WorkflowXMLUtil.getTextValueForNode(reply,"process_version");
            if ( param != null )
                ((ERObject)mParams.get(4)).setValue(mState,mRow,param);

            param = WorkflowXMLUtil.getTextValueForNode(reply,"process_instance");
            if ( param != null )
                ((ERObject)mParams.get(5)).setValue(mState,mRow,param);

            param = WorkflowXMLUtil.getTextValueForNode(reply,"activity_instance");
            if ( param != null )
                ((ERObject)mParams.get(6)).setValue(mState,mRow,param);

            param = WorkflowXMLUtil.getTextValueForNode(reply,"group_number");
            if ( param != null )
                ((ERObject)mParams.get(7)).setValue(mState,mRow,param);

            param = WorkflowXMLUtil.getTextValueForNode(reply,"sequence_number");
            if ( param != null )
                ((ERObject)mParams.get(8)).setValue(mState,mRow,param);
        }

    }

    /**
     * Sends process name, delimited key, a status filter and parameter 3 as set_error, then copies
     * the returned process version and instance into parameters 4 and 5.
     */
    private void getProcessInstanceForKey()
    {
        try
        {
        	msysFuncName="Get Process Instance For Key";
            Document doc = WorkflowXMLUtil.startXML("system_function");

            Node pi = WorkflowXMLUtil.addNewChildNode(doc,doc.getFirstChild(),"get_process_instance_for_key",null);

            Object param = ((ERObject)mParams.get(0)).getValue(mState,mRow);
            msysParams.add(param);
            WorkflowXMLUtil.addNewChildNode(doc,pi,"process_name",param);

            param = null;
            IExpression[] keyVals = (IExpression[])
                    (((IExpression)mParams.elementAt(1)).getValue(mState,mRow));

            String keyValsString =
                    DelimetedStringBuilder.buildDelimitedString(mState,mRow,keyVals,0,keyVals.length,true,(short)0);
            msysParams.add(keyValsString);
            WorkflowXMLUtil.addNewChildNode(doc,pi,"process_key",keyValsString);

            // The status is converted to text before the type check so that the special-value
            // substitution can replace it as a string.
            ERObject statusObj = (ERObject)mParams.get(2);
            String statusVal = statusObj.getValue(mState,mRow).toString();
            // For data type 37 the value 11 stands for ALL and is sent as "00".
            if ( statusObj.getDataType() == 37 )
            {
                int intVal = 0;
                // If the text does not parse, statusVal is left unchanged and still sent; the
                // function is flagged as failed, but the request continues.
                try
                {
                    intVal = (new Integer(statusVal)).intValue();
                    // convert 11 to "00"
                    if ( intVal == 11 )
                        statusVal = WFSPCLVAL_ALL;
                }
                catch(NumberFormatException ex)
                {
                	merrorOccured=true;
                	if ( sE1Logger.isApp() )
        			{
        				sE1Logger.app(JdeLogComponent.RUNTIME,"getProcessInstanceForKey() - could not parse statusVal integer:"+statusVal, null, null, ex); }
                }
            }
            // The list records the possibly substituted text, not the raw value, e.g. "00" rather
            // than 11.
            msysParams.add(statusVal);
            WorkflowXMLUtil.addNewChildNode(doc,pi,"status",statusVal);

            // Parameter 3 is only read and sent; the reply fills parameters 4 and 5.
            param = ((ERObject)mParams.get(3)).getValue(mState,mRow);
            msysParams.add(param);
            WorkflowXMLUtil.addNewChildNode(doc,pi,"set_error",param);

            String xmlStr = WorkflowXMLUtil.createXMLString(doc);

            WorkflowUtil util = new WorkflowUtil(mParams,mState,mRow);
            util.jdeNetXMLRemoteProcedureCall(xmlStr);
            JdeMsg jdemsg = util.jdeNetXMLRemoteProcedureCall(xmlStr);
            // Outputs come from jdemsg; any ExpressionException while setting them is caught
            // below.
            assignProcessInstanceForKeyOutputs(util,jdemsg);
        }
        catch(ExpressionException ex)
        {
        	merrorOccured=true;
        	if ( sE1Logger.isApp() )
			{
				sE1Logger.app(JdeLogComponent.RUNTIME, "Unable to process workflow system function.", null, null, ex);
			}
        }
    }

    /**
     * Assign the outgoing parameters from the XML file to their associated variables.
     *
     * @param util WorkflowUtil object used to get the XML reply.
     * @param jdemsg JdeMsg object returned from invoking the server for a RPC.
     *
     * @exception ExpressionException is thrown if there is a problem setting the outgoing parameters.
     */
    private void assignProcessInstanceForKeyOutputs(WorkflowUtil util, JdeMsg jdemsg) throws ExpressionException
    {
        Document reply = null;

        String replyStr = util.getXMLReply(jdemsg);

            try
            {
                reply = WorkflowXMLUtil.parseXMLString(replyStr);
            }
            catch(IOException io )
            {
            	merrorOccured=true;
            	if ( sE1Logger.isApp() )
				{
					sE1Logger.app(JdeLogComponent.RUNTIME, "While reading the XML reply document, IOException occured", null, null, io);
				}
            }
            catch(SAXException sax )
            {
            	merrorOccured=true;
            	if ( sE1Logger.isApp() )
				{
					sE1Logger.app(JdeLogComponent.RUNTIME, "While parsing the XML reply document, SAXException occured", "Please Check the XML file", null, sax);
				}
            }




        // Both reply values are appended to msysParams even when null, after the four inputs, so
        // the list always gains two entries when a reply parses. Only non-null values overwrite
        // parameters 4 and 5.
        if ( reply != null )
        {
            String param = WorkflowXMLUtil.getTextValueForNode(reply,"process_version");
            msysParams.add(param);
            if ( param != null )
                ((ERObject)mParams.get(4)).setValue(mState,mRow,param);

            param = WorkflowXMLUtil.getTextValueForNode(reply,"process_instance");
            msysParams.add(param);
            if ( param != null )
                ((ERObject)mParams.get(5)).setValue(mState,mRow,param);

        }
    }

    /**
     * Sends process name, version and instance, then spreads two pipe-delimited reply strings over
     * the expression arrays held by parameters 3 and 4.
     */
    private void getProcessInstanceAttribute()
    {
        try
        {
        	msysFuncName="Get Process Instance Attribute";
            Document doc = WorkflowXMLUtil.startXML("system_function");
            
            Node gpia = WorkflowXMLUtil.addNewChildNode(doc,doc.getFirstChild(),"get_process_instance_attribute",null);

            Object param = ((ERObject)mParams.get(0)).getValue(mState,mRow);
            msysParams.add(param);
            WorkflowXMLUtil.addNewChildNode(doc,gpia,"process_name",param);

            param = ((ERObject)mParams.get(1)).getValue(mState,mRow);
            msysParams.add(param);
            WorkflowXMLUtil.addNewChildNode(doc,gpia,"process_version",param);

            param = ((ERObject)mParams.get(2)).getValue(mState,mRow);
            msysParams.add(param);
            WorkflowXMLUtil.addNewChildNode(doc,gpia,"process_instance",param);

            String xmlStr = WorkflowXMLUtil.createXMLString(doc);

            WorkflowUtil util = new WorkflowUtil(mParams,mState,mRow);
            JdeMsg jdemsg = util.jdeNetXMLRemoteProcedureCall(xmlStr);
            assignProcessInstanceAttributeOutputs(util,jdemsg);
        }
        catch(ExpressionException ex)
        {
        	 merrorOccured=true;
             if ( sE1Logger.isApp() )
			{
				sE1Logger.app(JdeLogComponent.RUNTIME, "Unable to process workflow system function.", null, null, ex);
			}
        }
    }

    /**
     * Assign the outgoing parameters from the XML file to their associated variables.
     *
     * @param util WorkflowUtil object used to get the XML reply.
     * @param jdemsg JdeMsg object returned from invoking the server for a RPC.
     *
     * @exception ExpressionException is thrown if there is a problem setting the outgoing parameters.
     */
    private void assignProcessInstanceAttributeOutputs(WorkflowUtil util, JdeMsg jdemsg) throws ExpressionException
    {
        Document reply = null;

        String replyStr = util.getXMLReply(jdemsg);

            try
            {
                reply = WorkflowXMLUtil.parseXMLString(replyStr);
            }
            catch(IOException io )
            {
            	merrorOccured=true;
            	if ( sE1Logger.isApp() )
    			{
    				sE1Logger.app(JdeLogComponent.RUNTIME, "While reading the XML reply document, IOException occured", null, null, io);
    			}
            }
            catch(SAXException sax )
            {
            	merrorOccured=true;
            	if ( sE1Logger.isApp() )
    			{
    				sE1Logger.app(JdeLogComponent.RUNTIME, "While parsing the XML reply document, SAXException occured.", "Please Check the XML file", null, sax);
    			}
            }




        if ( reply != null )
        {
            // Key and data strings are recorded even when null. Mapping happens only when both
            // exist, so a reply carrying just one of them assigns nothing.
            String procKey =
                    WorkflowXMLUtil.getTextValueForNode(reply,"pipe_delimited_proc_key");
                    msysParams.add(procKey);
            String procData =
                    WorkflowXMLUtil.getTextValueForNode(reply,"pipe_delimited_proc_data");
                    msysParams.add(procData);
            if ( (procKey != null) && (procData != null) )
            {
                // Parameter 3 is evaluated again here to get its array of target expressions.
                // parseAttributeString must yield exactly one string per target, or
                // mapAttributeStrings logs and assigns nothing.
                mapAttributeStrings(mState,mRow,(Object[])
                                (((IExpression)mParams.get(3)).getValue(mState,mRow)),
                     parseAttributeString(procKey));

                mapAttributeStrings(mState,mRow,(Object[])
                                (((IExpression)mParams.get(4)).getValue(mState,mRow)),
                     parseAttributeString(procData));

            }
        }
    }

    /**
     * Sends process name, a delimited key from parameter 1 and a delimited attribute list from
     * parameter 2, then stores the reply's start status as the StartProcStatus system value.
     */
    private void startProcess()
    {
        try
        {
        	msysFuncName="Start Process";
            Document doc = WorkflowXMLUtil.startXML("system_function");
            Node sp = WorkflowXMLUtil.addNewChildNode(doc,doc.getFirstChild(),"start_process",null);

            Object param = ((ERObject)mParams.get(0)).getValue(mState,mRow);
            msysParams.add(param);
            WorkflowXMLUtil.addNewChildNode(doc,sp,"process_name",param);

            IExpression[] keyVals = (IExpression[])
                    (((IExpression)mParams.elementAt(1)).getValue(mState,mRow));

            String keyValsString =
                    DelimetedStringBuilder.buildDelimitedString(mState,mRow,keyVals,0,keyVals.length,true,(short)0);
            msysParams.add(keyValsString);
            WorkflowXMLUtil.addNewChildNode(doc,sp,"process_key",keyValsString);

            IExpression[] attributes = (IExpression[])
                    (((IExpression)mParams.elementAt(2)).getValue(mState,mRow));

            String attribStr  =
                    DelimetedStringBuilder.buildDelimitedString(mState,mRow,attributes,0,attributes.length,true,(short)0);
            WorkflowXMLUtil.addNewChildNode(doc,sp,"process_attributes",attribStr);
            msysParams.add(attribStr);
            String xmlStr = WorkflowXMLUtil.createXMLString(doc);

            WorkflowUtil util = new WorkflowUtil(mParams,mState,mRow);

            JdeMsg jdemsg = util.jdeNetXMLRemoteProcedureCall(xmlStr);
            // The reply text is extracted here rather than in the outputs method, which therefore
            // takes a string instead of the util and message.
            assignStartProcessOutputs(util.getXMLReply(jdemsg));
        }
        catch(ExpressionException ex)
        {
        	merrorOccured=true;
        	if ( sE1Logger.isApp() )
			{
				sE1Logger.app(JdeLogComponent.RUNTIME, "Unable to process workflow system function.", null, null, ex);
			}
        }
    }

    /**
     * Assign the outgoing parameters from the XML file to their associated variables.
     *
     * @param replyStr XML reply document which contains the output parameters.
     */
    private void assignStartProcessOutputs(String replyStr)
    {
        Document reply = null;

            try
            {
                reply = WorkflowXMLUtil.parseXMLString(replyStr);
            }
            catch(IOException io )
            {
            	merrorOccured=true;
            	if ( sE1Logger.isApp() )
    			{
    				sE1Logger.app(JdeLogComponent.RUNTIME, "While reading the XML reply document, IOException Occured.", null, null, io);
    			}
	    	
            }
            catch(SAXException sax )
            {
            	merrorOccured=true;
            	if ( sE1Logger.isApp() )
    			{
    				sE1Logger.app(JdeLogComponent.RUNTIME, "While parsing the XML reply document, SAXException Occured.", "Please Check the XML file", null, sax);
    			}
            }






        // If parsing failed, reply is null and the system value keeps whatever it held before.
        if ( reply != null )
        {
            String param =
                    WorkflowXMLUtil.getTextValueForNode(reply,"start_proc_status");
            // The status text is parsed with new Integer, so the reply must carry decimal integer
            // text. The value goes into the state's system values, not into a parameter.
            if ( param != null )
                mState.setSVValue(Constants.StartProcStatus,new Integer(param)) ;
        }
    }

    /**
     * Parses an attribute string that is returned from a workflow server call.  It creates an array of strings
     * where each element in the array represents one row in the pipe delimited string.
     *
     * @param tokens Pipe('|') delimited String to treat as an MME table of strings.
     *
     * @return Array of strings that represents the MME table built from the input.
     */
    private String[] parseAttributeString(String tokens)
    {
        // The expected format is a leading delimiter followed by elements that each end in a
        // delimiter, e.g. "|A|B|". Searches start at index 1, so the first character is always
        // skipped as the leading delimiter.
        final char DELIM_SYMBOL = '|';
        int numElems = 0;
        int startIn = 0;
        int startOut = startIn;
        int offset = 1;     // offset to skip the delimeter

        // Get count of delimeters
        for( int i = tokens.indexOf(DELIM_SYMBOL,( startIn + offset )); i > 0;
                 i = tokens.indexOf(DELIM_SYMBOL,( i + offset )) )
        {
            // Counts delimiters after index 0: for "|A|B|" it finds indexes 2 and 4, giving 2
            // elements. Because the search never starts below 1, a result of -1 is the only way
            // the test i > 0 fails.
            ++numElems;
        }

        // A string with no delimiter after its first character, including an empty one, gives zero
        // elements and an empty array. A null argument would throw; the only caller checks both
        // strings first.
        String[] elements = new String[numElems];

        startIn = startOut + offset;

        for( int i = 0; i < numElems; i++ )
        {
            startOut = tokens.indexOf(DELIM_SYMBOL,startIn);

            // Tracing "|A|B|": startIn 1 and the delimiter at 2 give "A", then startIn 3 and the
            // delimiter at 4 give "B". Adjacent delimiters give an empty string. Text without the
            // leading delimiter loses its first character: "A|B" yields one empty element.
            elements[i] = tokens.substring(startIn,startOut);

            startIn = startOut + offset;
        }

        return elements;
    }

    /**
     * Maps the return values from an attribute string into the the parameters for the pending workflow
     * system function, converting each string according to the data type of its parameter.
     *
     * @param state Current event rule state.
     * @param row Current row being processed.
     * @param values Parameters that receive the return values.
     * @param strings Return values to be mapped into the parameters.
     *
     * @exception runtime.base.ExpressionException is thrown if there is an error setting a return value.
     */
    private void mapAttributeStrings(IERState state, int row, Object[] values, String[] strings)
                throws ExpressionException
    {

        // Mapping is all-or-nothing: it runs only if there is at least one target and exactly one
        // string per target. For example, three targets with the two strings from "|A|B|" assign
        // nothing and only log. This mismatch does not set merrorOccured.
        if ( values.length > 0 && strings.length == ( values.length - 0 ) )
        {

            for( int i = 0; i < values.length; i++ )
            {
                // Each string is converted to the Java type that matches its target's data type
                // before setValue; targets are filled in array order.
                switch( ((IExpression)values[i]).getDataType() )
                {

                    case DataTypes.EVDT_SHORT:
                    case DataTypes.EVDT_USHORT:

                    case DataTypes.EVDT_BYTE:
                    case DataTypes.EVDT_INT:

                        try
                        {
                            // Null, empty and unparsable text all store 0, so a missing number and
                            // a real zero look the same to the event rule. Text beyond int range,
                            // e.g. "3000000000", also throws NumberFormatException and stores 0.
                            // Short, unsigned short and byte targets receive an Integer too.
                            if ( strings[i - 0] == null || strings[i - 0].length() == 0 )
                            {
                                ((IExpression)values[i]).setValue(state,row,new Integer(0));
                            }
                            else
                            {
                                ((IExpression)values[i]).setValue(state,row,new Integer(strings[i - 0]));
                            }
                        }
                        catch( NumberFormatException e )
                        {
                            ((IExpression)values[i]).setValue(state,row,new Integer(0));
                        }

                        break;
                    case DataTypes.EVDT_LONG:
                    case DataTypes.EVDT_ULONG:
                    case DataTypes.EVDT_ID:
                    case DataTypes.EVDT_ID2:

                        try
                        {
                            // Same fallback as the integer group but with Long, so text up to the
                            // long range parses; the id types use this group too.
                            if ( strings[i - 0] == null || strings[i - 0].length() == 0 )
                            {
                                ((IExpression)values[i]).setValue(state,row,new Long(0));
                            }
                            else
                            {
                                ((IExpression)values[i]).setValue(state,row,new Long(strings[i - 0]));
                            }
                        }
                        catch( NumberFormatException e )
                        {
                            ((IExpression)values[i]).setValue(state,row,new Long(0));
                        }

                        break;
                    case DataTypes.EVDT_MATH_NUMERIC:
                        try
                        {
                            // Empty text, or text the tagMathNumeric constructor rejects with
                            // NumberFormatException, stores null rather than zero.
                            if ( strings[i - 0] == null || strings[i - 0].length() == 0 )
                            {
                                ((IExpression)values[i]).setValue(state,row,null);
                            }
                            else
                            {
                                ((IExpression)values[i]).setValue(state,row,new tagMathNumeric(strings[i - 0],1));
                            }
                        }
                        catch( NumberFormatException e )
                        {
                            ((IExpression)values[i]).setValue(state,row,null);
                        }
                        break;
                    case DataTypes.EVDT_CHAR:
                        try
                        {
                            // Only the first character is kept, so "AB" stores 'A'; null or empty
                            // text stores '\0'.
                            if ( strings[i - 0] == null || strings[i - 0].length() == 0 )
                            {
                                ((IExpression)values[i]).setValue(state,row,new Character('\0'));
                            }
                            else
                            {
                                ((IExpression)values[i]).setValue(state,row,
                                    new Character(strings[i - 0].charAt(0)));
                            }
                        }
                        catch( NumberFormatException e )
                        {
                            ((IExpression)values[i]).setValue(state,row,new Character('\0'));
                        }

                        break;
                    case DataTypes.EVDT_JDEDATE:
                    // Date text is parsed according to the user preference and century cutoff
                    // taken from the state's client; null or empty text stores null.
                    if ( strings[i - 0] == null || strings[i - 0].length() == 0 )
                            {
                                ((IExpression)values[i]).setValue(state,row,null);
                            }
                    else
                    ((IExpression)values[i]).setValue(state, row, OWFormatValidator.string2Date(strings[i-0], state.getOwClient().getUserPreference(),state.getOwClient().getCenturyCutOff()));
                        break;
                    case DataTypes.EVDT_BOOL:
                        ((IExpression)values[i]).setValue(state,row,new Boolean(strings[i - 0]));
                        break;
                    default:
                        ((IExpression)values[i]).setValue(state,row,strings[i - 0]);
                        break;
                }

            }
        }
        else
        {
          if ( sE1Logger.isApp() )
	        {
				sE1Logger.app(JdeLogComponent.RUNTIME, "Unable to map return values from workflow system function.", null, null, null);
	        }

          }
    }

    /**
     * Task-based counterpart of completeActivity: only a task instance id and an action from
     * parameters 0 and 1 are sent, and no reply is read.
     */
    private void completeTask()
    {
        try
        {
            msysFuncName="Complete Task";
            Document doc = WorkflowXMLUtil.startXML("system_function");
            Node ct = WorkflowXMLUtil.addNewChildNode(doc,doc.getFirstChild(),"complete_task",null);

            Object param = ((ERObject)mParams.get(0)).getValue(mState,mRow);
            msysParams.add(param);
            WorkflowXMLUtil.addNewChildNode(doc,ct,"task_instance_uid",param);

            param = ((ERObject)mParams.get(1)).getValue(mState,mRow);
            msysParams.add(param);
            WorkflowXMLUtil.addNewChildNode(doc,ct,"action",param);

            String xmlStr = WorkflowXMLUtil.createXMLString(doc);

            WorkflowUtil util = new WorkflowUtil(mParams,mState,mRow);
            util.jdeNetXMLRemoteProcedureCall(xmlStr);
        }
        catch(ExpressionException ex)
        {
        	merrorOccured=true;
            if ( sE1Logger.isApp() )
			{
				sE1Logger.app(JdeLogComponent.RUNTIME, "Unable to process workflow system function.", null, null, ex);
			}
        }
    }

    /**
     * Task-based form of updateProcessInstanceAttribute: the task instance id takes the place of
     * process name, version and instance.
     */
    private void updateProcessAttribute()
    {
        try
        {
        	msysFuncName="Update Process Attribute";
            Document doc = WorkflowXMLUtil.startXML("system_function");
            Node upa = WorkflowXMLUtil.addNewChildNode(doc,doc.getFirstChild(),"update_process_attribute",null);

            Object param = ((ERObject)mParams.get(0)).getValue(mState,mRow);
            msysParams.add(param);
            WorkflowXMLUtil.addNewChildNode(doc,upa,"task_instance_uid",param);

            param = ((ERObject)mParams.get(1)).getValue(mState,mRow);
            msysParams.add(param);
            WorkflowXMLUtil.addNewChildNode(doc,upa,"data_item_name",param);

            param = ((ERObject)mParams.get(2)).getValue(mState,mRow);
            msysParams.add(param);
            WorkflowXMLUtil.addNewChildNode(doc,upa,"data_item_value",param);

            String xmlStr = WorkflowXMLUtil.createXMLString(doc);

            WorkflowUtil util = new WorkflowUtil(mParams,mState,mRow);
            util.jdeNetXMLRemoteProcedureCall(xmlStr);
        }
        catch(ExpressionException ex)
        {
        	merrorOccured=true;
            if ( sE1Logger.isApp() )
			{
				sE1Logger.app(JdeLogComponent.RUNTIME, "Unable to process workflow system function.", null, null, ex);
			}
        }
    }

    /**
     * Sends only the task instance id; the status from the reply is written back into parameter 1,
     * which is therefore an output here.
     */
    private void getTaskStatus()
    {
        try
        {
        	msysFuncName="Get Task Status";
            Document doc = WorkflowXMLUtil.startXML("system_function");
            Node gt = WorkflowXMLUtil.addNewChildNode(doc,doc.getFirstChild(),"get_task_status",null);

            Object param = ((ERObject)mParams.get(0)).getValue(mState,mRow);
            msysParams.add(param);
            WorkflowXMLUtil.addNewChildNode(doc,gt,"task_instance_uid",param);

           String xmlStr = WorkflowXMLUtil.createXMLString(doc);

            WorkflowUtil util = new WorkflowUtil(mParams,mState,mRow);
            util.jdeNetXMLRemoteProcedureCall(xmlStr);
            JdeMsg jdemsg = util.jdeNetXMLRemoteProcedureCall(xmlStr);
            // The reply text is extracted before the outputs method runs, as in startProcess.
            assignGetTaskStatusOutputs(util.getXMLReply(jdemsg));
         
        }
        catch(ExpressionException ex)
        {
        	merrorOccured=true;
            if ( sE1Logger.isApp() )
			{
				sE1Logger.app(JdeLogComponent.RUNTIME, "Unable to process workflow system function.", null, null, ex);
			}
        }
    }

    /**
     * Assigns the task status from the XML reply to its associated variable.
     */
    private void assignGetTaskStatusOutputs(String replyStr) throws ExpressionException
    {
        Document reply = null;

           try
            {
                reply = WorkflowXMLUtil.parseXMLString(replyStr);
            }
            catch(IOException io )
            {
            	merrorOccured=true;
            	if ( sE1Logger.isApp() )
    			{
    				sE1Logger.app(JdeLogComponent.RUNTIME, "While reading the XML reply document, IOException Occured.", null, null, io);
    			}
            }
            catch(SAXException sax )
            {
            	merrorOccured=true;
            	if ( sE1Logger.isApp() )
    			{
    				sE1Logger.app(JdeLogComponent.RUNTIME, "While parsing the XML reply document, SAXException Occured.", null, null, sax);
    			}
            }




        // The status text is recorded in msysParams even when null, after the single input; only a
        // non-null value overwrites parameter 1. Parse failures leave reply null, so parameter 1
        // keeps its prior value.
        if ( reply != null )
        {
            String taskStatus =
                WorkflowXMLUtil.getTextValueForNode(reply,"task_status");
                msysParams.add(taskStatus);
                if ( taskStatus != null )
                    ((ERObject)mParams.get(1)).setValue(mState,mRow,taskStatus);
                
        }
    }
    
        /**
     * Accessor method for the system function name to be used for logging
     * @return String holds name of the workflow system function
     */
    public String getWorkflowSysFuncName()
    {
    	// Null for unknown codes and code 123, or if execute has not run; otherwise it holds the
    	// name set by the helper that ran.
    	return msysFuncName;
    }
    
    /**
     * Accessor method for the ArrayList holding workflow parameters.
     * @return ArrayList ArrayList holding input and output
     * parameters of the System function
     */
    public ArrayList getWorkflowSysParams()
    {
    	// Returns the field itself, not a copy, so a caller's changes show in later reads. It
    	// holds inputs in parameter order, followed by any reply values the helper recorded.
    	return msysParams;
    }
    
    /**
     * Accessor method to check whether error occured during processing
     * @return boolean true if an error has occured else false.
     */
    public boolean iserrorOccured()
    {
    	// True after any caught expression, reply-parsing or status-number failure; a failed
    	// attribute mapping leaves it false.
    	return merrorOccured;
    }
}
