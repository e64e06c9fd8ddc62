/*
 * Sends an XML request to the workflow kernel over JdeNet and reads the reply.
 * jdeNetXMLRemoteProcedureCall builds a JdeMsg and adds the token, environment and role of the
 * user environment held in state through addHeaderData, then the XML text. It looks up the kernel
 * host and port for that environment, checks out a socket from the shared JdeConnectionManager and
 * executes the message. The socket goes back to the manager as good or bad. getXMLReply then
 * extracts the reply string from the returned message. The interface constants are implicitly
 * public static final.
 */
package com.brivoza.system.er;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.system.er.interfaces.IERStateBase;
import com.brivoza.system.lib.HAP;
import com.brivoza.system.lib.JdeUtil;
import com.brivoza.system.net.JdeConnectionManager;
import com.brivoza.system.net.JdeIntArrayPacket;
import com.brivoza.system.net.JdeMsg;
import com.brivoza.system.net.JdePacket;
import com.brivoza.system.net.JdeSocket;
import com.brivoza.system.net.JdeUnicodePacket;
import com.brivoza.system.security.SecurityToken;

import java.util.Vector;

public class WorkflowUtil
{
	private static E1Logger sE1Logger = JdeLog.getE1Logger(WorkflowUtil.class.getName());

	//fields
	private Vector params = null;
	/**
	 * Supplies the user environment read by every header getter and by the kernel host lookup; it
	 * must be non-null before any call.
	 */
	private IERStateBase state = null;
	private int row = 0;
	// constructor
	public WorkflowUtil(Vector params, IERStateBase state, int row)
	{
		this.params = params;
		this.state = state;
		this.row = row;
	}

	/** 
	 * @param xmlRaw
	 */
	public JdeMsg jdeNetXMLRemoteProcedureCall(String xmlRaw)
	{
		sE1Logger.severe(JdeLogComponent.RUNTIME, xmlRaw, null, null, null);
	
		JdeMsg jdeMsg = new JdeMsg(4008, 2, 0);
	
		/* Add userAppInfo. */
		addHeaderData(jdeMsg);
	
		/* Add xml as string. */
		jdeMsg.addData(xmlRaw);
	
		// Get the XML kernel port.
		HAP hapWFKrnl = WFJDENET.getWfKernelHostAndPort(this.state.getUserEnv());

		String host = hapWFKrnl.getHost();
		int port = hapWFKrnl.getPort();
		long timeout = JdeUtil.getDefaultTimeout();

		JdeConnectionManager jcmgr = JdeConnectionManager.getManager();

		JdeSocket socket = null;
	
		// Checkout a connection.
		try
		{
			// If checkout fails, nothing is sent and the method returns null.
			socket = jcmgr.checkout(host, port, timeout);
			socket.setTimeout(timeout);
		}
		catch(Exception ex)
		{
			sE1Logger.severe(JdeLogComponent.RUNTIME, "Unable to checkout a socket.", null, null, ex);
			return null;
		}
	
		try
		{
			jdeMsg.execute(socket);

			jcmgr.checkin(socket);
			// Clearing socket after a good checkin leaves no reference to a connection the manager
			// owns again.
			socket = null;
		}
		catch(Exception ex)
		{
			// The socket is bad.  Hand it back to the manager as bad.
			jcmgr.checkinBad(socket);
			// The socket was already returned as bad by checkinBad, so the failed connection is
			// not checked in as good.
			sE1Logger.severe(JdeLogComponent.RUNTIME, "Unable to execute system function.", null, null, ex);
			return null;
		}
	
		// Make sure this was successful.
		JdeIntArrayPacket intAryPacket;
		// The first packet of the reply is read as an int array whose first value is a status
		// code.
		intAryPacket = (JdeIntArrayPacket)jdeMsg.getPacket(0);
		// A nonzero status is only logged; the message is still returned, so callers must inspect
		// the reply themselves.
		if (intAryPacket.getIntArray()[0] != 0)
		{
			sE1Logger.severe(JdeLogComponent.RUNTIME, "Error during system function execution, JDENet returned an error.  XML System Function: \n" + xmlRaw, null, null, null);
		}
	
		return jdeMsg;
	}
	/*
	 * @param jdeMsg required
	 */
	public void addHeaderData(JdeMsg jdeMsg)
	{
		// The three header strings are added in the fixed order token, environment, role. Token is
		// null when the user environment has no security token.
		jdeMsg.addUnicodeData(getToken());
		jdeMsg.addUnicodeData(getEnvironment());
		jdeMsg.addUnicodeData(getRole());
	}
	/*
	 * @return token
	 */
	private String getToken()
	{
		String token = null;
	
		SecurityToken secToken = state.getUserEnv().getToken();
	
		if (secToken != null)
		{	
			token = secToken.toString();
		}
	
		return token;
	}
	/*
	 * @return environment
	 */
	private String getEnvironment()
	{
		return state.getUserEnv().getEnvironmentName();
	}
	/*
	 * @return role
	 */
	private String getRole()
	{
		return state.getUserEnv().getUserRole();
	}
	/**
	 * Returns null when the reply has fewer than two packets or when packet 1 is not a unicode
	 * packet. Otherwise it returns that packet's string, since packet 0 carries the status.
	 */
	public String getXMLReply(JdeMsg wfreply)
	{
		String retval = null;

		if (wfreply.getNumPackets() > 1)
		{
			JdePacket p = wfreply.getPacket(1);
			// packet type 3 is a unicode packet
			if (p.getType() == 3)
			{
				JdeUnicodePacket pk = (JdeUnicodePacket)p;
				retval = pk.getString();
			}							
		}
		
		return retval;
	}
}
