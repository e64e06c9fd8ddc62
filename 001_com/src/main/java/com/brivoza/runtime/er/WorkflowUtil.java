/*
 * Sends an XML system-function request over JDENET to the workflow kernel, whose host and port
 * come from the IERState's net manager, and reads the reply. jdeNetXMLRemoteProcedureCall adds the
 * header strings and the XML, checks out a pooled socket, executes the message and returns it.
 * getXMLReply then takes the reply string from packet 1 of that returned message.
 */
package com.brivoza.runtime.er;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.runtime.interfac.IERState;
import com.brivoza.system.lib.HAP;
import com.brivoza.system.lib.JdeUtil;
import com.brivoza.system.net.JdeConnectionManager;
import com.brivoza.system.net.JdeIntArrayPacket;
import com.brivoza.system.net.JdeMsg;
import com.brivoza.system.net.JdePacket;
import com.brivoza.system.net.JdeSocket;
import com.brivoza.system.net.JdeUnicodePacket;
import com.brivoza.system.security.SecurityToken;
import com.brivoza.workflow.util.WFJDENET;

import java.util.Vector;

public class WorkflowUtil
{

	public static E1Logger sE1Logger = JdeLog.getE1Logger(WorkflowUtil.class);
	
	private Vector mParams = null;
	private IERState mState = null;
	private int mRow = 0;
	
	public WorkflowUtil(Vector params, IERState state, int row) {
		mParams = params;
		mState = state;
		mRow = row;
	}
	
	public JdeMsg jdeNetXMLRemoteProcedureCall(String xml)
	{
			//JDENET Net xml system function.
			JdeMsg msg = new JdeMsg(4008, 2, 0);
			// Header strings go in before the XML, in the order token, environment, role.
			addHeaderData(msg);
            msg.addData(xml);
            HAP wfKernelHostAndPort = WFJDENET.getWfKernelHostAndPort(mState.getNetManager());
			String host = wfKernelHostAndPort.getHost();
			int port = wfKernelHostAndPort.getPort();
			long timeout = JdeUtil.getDefaultTimeout();
			JdeConnectionManager jcm = JdeConnectionManager.getManager();
			JdeSocket js = null;
			// A checkout failure returns null without executing, so callers must treat null as no
			// result.
			try {
	             //Check out a socket from the JdeConnectionManager.
			     js = jcm.checkout(host,port,timeout);	
			     js.setTimeout(timeout);
			}
			catch (Exception ie) {
					sE1Logger.severe(JdeLogComponent.RUNTIME, "Exception occured in the WorkflowUtil.jdeNetXMLRemoteProcedureCall():Unable to CheckOut a socket.Host :"+host+
					                    "Port :"+port, null, null, ie);
					return null;
			}
			// On success the socket is checked back in and js is cleared. On any execution failure
			// it is returned through checkinBad instead, and null is returned.
			try {
			    msg.execute(js);
	     		jcm.checkin(js);
			    js = null;
			}
			catch (Exception e) {
				jcm.checkinBad(js);
				sE1Logger.severe(JdeLogComponent.RUNTIME, "Exception occured in the WorkflowUtil.jdeNetXMLRemoteProcedureCall():Unable to execute system function", null, null, e);
  				return null;
			}
			
			int flag=0; //Success is 0(zero) other values denotes error(s).
			try {
				// After execute, packet 0 is read as an int array whose first element is the
				// status. A missing or differently typed packet is only logged and leaves flag at
				// 0, so the message is still returned.
				JdeIntArrayPacket jdeAP = (JdeIntArrayPacket) msg.getPacket(0);
				flag = jdeAP.getIntArray()[0];
			}
			catch (Exception e) {
					sE1Logger.severe(JdeLogComponent.RUNTIME, "Exception occured in the WorkflowUtil.jdeNetXMLRemoteProcedureCall():No response from the server", null, null, e);
			}

			// A nonzero status is logged only when app logging is on; the message is returned
			// either way.
			if(flag != 0 && sE1Logger.isApp()) {
			    sE1Logger.app(JdeLogComponent.RUNTIME, "Error during system function execution, JDENet returned an error."+
                             "XML System Function: \n " + xml,null,null,null);
			}
			return msg;
	}
	
    public void addHeaderData(JdeMsg msg) {
        msg.addUnicodeData(getToken());
        msg.addUnicodeData(getEnvironment());
        msg.addUnicodeData(getRole());
    }

    private String getToken() {
        SecurityToken securityToken = mState.getNetManager().getNetConnection().getToken();
        // With no token, null is passed on as the first header value.
        if (securityToken == null) {
		   return null;
		}
		return securityToken.toString();
    }
	
    private String getEnvironment() {
        return mState.getNetManager().getNetConnection().getEnvironment();
    }
	
    private String getRole() {
        return mState.getNetManager().getNetConnection().getRole();
    }

	public String getXMLReply(JdeMsg msg){
		    String xmlReply = null;
			// Returns null when msg is null, has fewer than two packets, or packet 1 is not type
			// 3.
			if(msg!=null && msg.getNumPackets() > 1){
				JdePacket msgPacket = msg.getPacket(1);
				
			    // Type 3 is a unicode packet
			    if ( msgPacket.getType() == 3) {	        		    			       
					JdeUnicodePacket replyPacket = (JdeUnicodePacket) msgPacket;			
					xmlReply = replyPacket.getString();			        	
				}
			}
			return xmlReply;
	}
}
