/*
 * Applies a queued published message to the user's OWVirtual. An event notice fires a form event
 * on the open form, but only if that form is the subscribed one. A form intercon builds an
 * AppObjKey from application, form and version, records the message type on the virtual and starts
 * that form, passing any form and PO values as maps keyed by numeric IDs. Failures are logged, and
 * the method returns without reporting them.
 */
package com.brivoza.runtime.virtual.xapi;

import com.brivoza.base.AppObjKey;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.Constants;
import com.brivoza.base.util.JDEStringTokenizer;
import com.brivoza.runtime.base.VTXAPIEvent;
import com.brivoza.runtime.interfac.IApplicationStackObject;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.virtual.OWVirtual;

import java.util.HashMap;

/**
 * Processes the published events on the form that is currently open
 * in the user's virtual client.
 *
 */
public class XAPIEventProcessor
{	
	private static E1Logger	sE1Logger = JdeLog.getE1Logger(XAPIEventProcessor.class);
	
	/**
	 * It validates the VTXAPIEvent and fires the event at the Application 
	 * to update the form with the Published Event data.
	 */
	public static void processVTXAPIEvent(VTXAPIEvent event, OWVirtual virtual)
	{
		PublishedMessage message;
		XAPISubscriber subscriber;
		
		if((event == null) || (virtual == null)){
			return;
		}
		
		if (!(event instanceof VTXAPIEvent)) 
		{
			sE1Logger.severe(JdeLogComponent.RUNTIME,"XAPIEventProcessor.processVirtualEvent(): " +
				"Can't process passed in event.", null, null, null);
			return;
		}
		// This is the message PublishedMessageProcessor stored under this key when it queued the
		// event.
		message = (PublishedMessage)event.getParams().get("PublishedMessage");
		int subID = message.getSubID();
		if(message.isFormEvent()){
			//Event notifications carry only form metadata
    		subscriber = XAPISubscriber.getXAPISubscriberFromCache(new Integer(subID));
    		
    		if(subscriber != null)
    		{
    			IApplicationStackObject top = virtual.getTopObject();
    			// Only the open top form is touched; if another form is on top, the notice is
    			// logged and dropped.
    			if(top.getName().equals(subscriber.getFormName()))
    			{	
    				IForm form = (IForm)top;
    				form.doEvent(Constants.LONG_ZERO, 1592, -2);
    				// An intercon already recorded on the virtual is not overwritten by a later
    				// event notice, so the form-opening type wins.
    				if(virtual.hasPublishedEvent() != PublishedMessage.CLIENT_MSG_FORM_INTERCON){
    					virtual.setPublishedEvent(message.getMsgType());
    				}
    			} else {
    				sE1Logger.severe(JdeLogComponent.RUNTIME,"XAPIEventProcessor" +
	    			"    -Form Is Not Opened Currently.Message not processed", null, null, null);
    			}
    		} else {
    			sE1Logger.severe(JdeLogComponent.RUNTIME,"XAPIEventProcessor" +
    			"    -User Logged Out.Message not processed", null, null, null);
    		}			
		}
		else if(message.isFormIntercon())
		{
			String form = message.getFormName();
			String app = message.getAppName();
			String ver = message.getVersion();
			//value set is actually a concatenation of 
			//tokens delimited by tab character
			String formMeta = message.getFormMeta();
			String formDSValue = message.getFormDSValue();
			//value set is actually a concatenation of 
			//tokens delimited by tab character
			String poMeta = message.getPOMeta();
			String poValue = message.getPOValue();
			
			AppObjKey appObjKey = new AppObjKey(app, form, ver);
    		// The type is recorded before startForm, so it stays set even when opening the form
    		// fails.
    		virtual.setPublishedEvent(message.getMsgType());
			
    		// Form values are passed only when both the form metadata and DS values are non-empty;
    		// otherwise the form starts with both maps null.
    		if(formDSValue != null && formDSValue.length()>0
					&& formMeta!=null && formMeta.length() >0)
			{
    			JDEStringTokenizer metaTokens = new JDEStringTokenizer(formMeta,"\t");
    			JDEStringTokenizer valueTokens = new JDEStringTokenizer(formDSValue,"\t");
				HashMap params = new HashMap();
				// Tokens pair by position and the loop stops at the shorter list: meta
				// "12\t15\t20" with values "a\tb" gives {12=a, 15=b}. Each meta token must parse
				// as a long, or new Long throws NumberFormatException.
				while(metaTokens.hasMoreTokens() && valueTokens.hasMoreTokens())
				{
					params.put( new Long(metaTokens.nextToken()), valueTokens.nextToken());
				}
				try
				{
					// The PO map is built only if both PO strings are non-empty; otherwise
					// startForm gets a null PO map but still receives the form values.
					if(poValue!=null && poValue.length()>0
							&& poMeta!=null && poMeta.length() >0)
					{
		    			JDEStringTokenizer poMetaTokens = new JDEStringTokenizer(poMeta,"\t");
		    			JDEStringTokenizer poValueTokens = new JDEStringTokenizer(poValue,"\t");
						HashMap poParams = new HashMap();
						while(poMetaTokens.hasMoreTokens() && poValueTokens.hasMoreTokens())
						{
							poParams.put( new Long(poMetaTokens.nextToken()), poValueTokens.nextToken());
						}
						virtual.startForm(appObjKey, poParams, params, false, null, null);
					}
					else
					{
						virtual.startForm(appObjKey, null, params, false, null, null);
					}
				}
			    catch (Exception ex)
		        {
			    	sE1Logger.severe(JdeLogComponent.RUNTIME,"XAPIEventProcessor -Unable to open form:"+appObjKey, null, null, null);
			    	sE1Logger.severe(JdeLogComponent.RUNTIME,"XAPIEventProcessor -Exception caught:", null, null, ex);
			    	ex.printStackTrace();
			    	return;
		        } 				
			}
			else
			{
				try
				{
					virtual.startForm(appObjKey, null, null, false, null, null);
				}
			    catch (Exception ex)
		        {
			    	sE1Logger.severe(JdeLogComponent.RUNTIME,"XAPIEventProcessor -Unable to open form:"+appObjKey, null, null, null);
			    	sE1Logger.severe(JdeLogComponent.RUNTIME,"XAPIEventProcessor -Exception caught:", null, null, ex);
			    	ex.printStackTrace();
			    	return;
		        }
			}
		}
	}
}
