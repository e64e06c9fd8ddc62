/*
 * Receives published messages from the network, decodes them into PublishedMessage and queues them
 * on the subscriber's OWVirtual as VTXAPIEvent objects. process reads the header type and remote
 * PID and unpacks the packets for the two known types. processPublishedMessage then looks the
 * subscriber up by that PID and checks it is still usable. Whatever the outcome, process reuses
 * the incoming message as the reply, sending "Pass" or "Fail" back on the same socket.
 */
package com.brivoza.runtime.virtual.xapi;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.Constants;
import com.brivoza.base.util.JDEStringTokenizer;
import com.brivoza.runtime.base.VTXAPIEvent;
import com.brivoza.runtime.interfac.IApplicationStackObject;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.system.net.JdeMsg;
import com.brivoza.system.net.JdeUnicodePacket;
import com.brivoza.system.net.ListenerContext;
import com.brivoza.system.net.ProcessKernel;

import java.util.HashMap;

/**
 * Processes the published messages that are meant to be displayed to the user at
 * any client device. It uses virtual thread of the user that is acting upon the
 * respective form.
 *
 */
public class PublishedMessageProcessor extends ProcessKernel 
{

    private static E1Logger	sE1Logger = JdeLog.getE1Logger(PublishedMessageProcessor.class);
    
	public void initialize(ListenerContext lctx) 
    {
    }

    /**
     * Returns 0 when an event was queued and a negative code otherwise: -3 for a subscriber ID of
     * zero or less, -1 when no cached subscriber exists or its form is not the top object, -2 when
     * the subscriber has no client instance, -5 for any other type.
     */
    private int processPublishedMessage(PublishedMessage msg)
    {
		OWVirtual instance = null;
		IApplicationStackObject top;
		XAPISubscriber subscriber;
    	
    	int subID = msg.getSubID();
    	//if subID specified
    	if(subID > 0)
    	{
    		subscriber = XAPISubscriber.getXAPISubscriberFromCache(new Integer(subID));
    		
    		//if a valid subscriber found
    		if(subscriber != null)
    		{
    			instance = (OWVirtual)subscriber.getOWClientInstance();
        		
    			// if the user is still logged In and is running the Form
				if((instance != null))
				{
					if(msg.isFormEvent()){
						top = instance.getTopObject();
	    				// The event is queued only if the user's current top form is the
	    				// subscribed one, and the form metadata is stored under XmlHandle before
	    				// the event is queued.
	    				if(top.getName().equals(subscriber.getFormName())){
	    					HashMap vtParams = new HashMap();
	    					// XAPIEventProcessor reads the message back under this same key.
	    					vtParams.put("PublishedMessage", msg);
	    					IForm form = (IForm)top;
	    					form.setSLValue(Constants.XmlHandle,msg.getFormMeta());
	    					instance.addPublishedMsgEvent(new VTXAPIEvent(vtParams));
	    					return 0;
						} else {
							sE1Logger.severe(JdeLogComponent.RUNTIME,"XAPI PublishedMessageProcessor" +
									"    -Form Not Open: " +
	    							subscriber.getFormName(), null, null, null);
							return -1;
						}
					} else if(msg.isFormIntercon()){
						// Intercon messages skip the form check, because they open a form instead
						// of updating the one on top.
						HashMap vtParams = new HashMap();
    					vtParams.put("PublishedMessage", msg);
						instance.addPublishedMsgEvent(new VTXAPIEvent(vtParams));
        				return 0;					
					} else {
					    return -5;					
					}	
				} else {
					sE1Logger.severe(JdeLogComponent.RUNTIME,"XAPI PublishedMessageProcessor" +
						    "    -User Logged Out.", null, null, null);
					return -2;
				}
			} else {
				sE1Logger.severe(JdeLogComponent.RUNTIME,"XAPI" +
						" PublishedMessageProcessor" +
	    						"    -Form closed.", null, null, null);
				return -1;
			}
    	} else {
    		sE1Logger.severe(JdeLogComponent.RUNTIME,"XAPI PublishedMessageProcessor" +
    							"    -Invalid Subscriber ID: " +
    							subID, null, null, null);
    		return -3;
    	}
    }
    
    public void process(JdeMsg msg)	
    {
    	int res = 0;
    	PublishedMessage message;
    	int msgType = msg.getMsgHdr().getMsgType();
    	String tempStr;
    	JDEStringTokenizer token;
    	
		message = new PublishedMessage();
 		int numpkts = msg.getNumPackets();
 		// The remote PID becomes the subscriber ID that processPublishedMessage looks up.
 		message.setSubID(msg.getMsgHdr().getRemotePid());
 		message.setMsgType(msgType);
 		
 		if(msgType == PublishedMessage.CLIENT_MSG_EVENT_NOTIFY){
 			
 			if(numpkts >=1){
				message.setFormMeta(((JdeUnicodePacket)msg.getPacket(0)).getString()); 
 			}
 				
 		}else if(msgType == PublishedMessage.CLIENT_MSG_FORM_INTERCON){
 			// first packet holds form, application and version separated by NUL
 			tempStr = ((JdeUnicodePacket)msg.getPacket(0)).getString();
 			// Example: packet 0 holding "FormA\0AppA\0Ver1" gives form FormA, application AppA and
 			// version Ver1.
 			token = new JDEStringTokenizer(tempStr, "\0");
 			message.setFormName(token.nextToken());
 			message.setAppName(token.nextToken());
 			message.setVersion(token.nextToken());
 			
 			// Packets 1 to 4 are optional and positional; with three packets only the form
 			// metadata and form DS values are set, and the PO fields stay null.
 			if(numpkts > 1){
 				message.setFormMeta(((JdeUnicodePacket)msg.getPacket(1)).getString());
 			}
 			
 			if(numpkts > 2){
 				message.setFormDSValues(((JdeUnicodePacket)msg.getPacket(2)).getString());
 			}
 			
 			if(numpkts > 3){
 				message.setPOMeta(((JdeUnicodePacket)msg.getPacket(3)).getString());
 			}
 			
 			if(numpkts > 4){
 				message.setPOValues(((JdeUnicodePacket)msg.getPacket(4)).getString());
 			}
 		} else{
 			sE1Logger.severe(JdeLogComponent.RUNTIME,"XAPI PublishedMessageProcessor" +
 					"    -Invalid Message Type: " +msgType, null, null, null);
 			// A non-zero res skips processPublishedMessage, so an unknown type gets "Fail" without
 			// a subscriber lookup.
 			res = -4;
 		}
 		
    	if(res == 0)
    	{
    		res = processPublishedMessage(message);
		}
    	
 		try{
 			//Provide status as the reply message
 			msg.clearPackets();
 			if(res == 0){
 				msg.addUnicodeData("Pass");
 			} else {
 				msg.addUnicodeData("Fail");
 			}
 			msg.setResNet(msg.getJdeSocket().getUniqueID());
 			msg.setResponseFlag();
 			msg.send(msg.getJdeSocket());	
 		}catch(Exception e){
 				sE1Logger.severe(JdeLogComponent.RUNTIME,"XAPI PublishedMessageProcessor" +
		    			"    -Exception: " +e.getMessage(), null, null, null);
 		}
    }
    public void shutdown() { }

}
