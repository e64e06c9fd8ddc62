/*
 * Turns an upload or download request into an event queued on the user's OWVirtual. processInput
 * reads the "cmd" parameter and hands Load, Cancel or Close to a private handler. Each handler
 * takes the name of the current top object, pairs it with an event code and a parameter map in a
 * VTUploadDownloadEvent, and adds that event with addHTMLEvent, so nothing beyond the queuing
 * happens here.
 */
package com.brivoza.runtime.virtual.input;

import com.brivoza.base.util.MafletRequestUtils;
import com.brivoza.runtime.base.VTUploadDownloadEvent;
import com.brivoza.runtime.interfac.IApplicationStackObject;
import com.brivoza.runtime.virtual.InputProcessor;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.virtual.OWVirtualGroup;
import com.brivoza.services.login.LoginEnvironment;
import com.drarirex.e1.container.MafletRequest;

import java.util.HashMap;

public class UploadDownloadInputProcessor extends InputProcessor
{
	/**
	 * Request parameter whose value picks the handler in processInput.
	 */
	public static final String VTREQ_COMMAND = "cmd";
	
	/**
	 * Returns 1 when a known command queued an event and 0 otherwise; the match is case-sensitive,
	 * so "load" or a missing cmd queues nothing and yields 0.
	 */
	public int processInput(MafletRequest request, LoginEnvironment env)
	{
		int status = 0;
		env.getNetManager().getNetConnection();
		OWVirtual owVirtual = OWVirtualGroup.getOWVirtual(env, request);		

		String command = MafletRequestUtils.getParameter(request, VTREQ_COMMAND);

		if ("Cancel".equals(command))
		{
		    status = processCancel(owVirtual, request, env); 
		    return (status);
		}
		else if ("Load".equals(command))
		{
		    status = processLoad(owVirtual, request, env);
		    return (status);
		}
		else if ("Close".equals(command))
		{
			status = processClose(owVirtual, request, env);
		    return (status);
		}
		return (status);
	}
	
	/**
	 * Only Load forwards request data: the four upload parameters are copied under the same keys
	 * they were read from, so the event carries FileName, FullPath, UploadStatus and ErrorCode as
	 * the client sent them.
	 */
	private int processLoad(OWVirtual owVirtual, MafletRequest request, LoginEnvironment env)
	{
		int status = 1;
		IApplicationStackObject		topObject = owVirtual.getTopObject();
        HashMap params = new HashMap();
        
        String fileName = MafletRequestUtils.getParameter(request, "FileName");
        String fullPath = MafletRequestUtils.getParameter(request, "FullPath");
        String uploadStatus = MafletRequestUtils.getParameter(request, "UploadStatus");
        String errCode = MafletRequestUtils.getParameter(request, "ErrorCode");
        
        params.put("FileName", fileName);
        params.put("FullPath", fullPath);
        params.put("UploadStatus", uploadStatus);
        params.put("ErrorCode", errCode);
        
        // 970: upload load request
        VTUploadDownloadEvent evt = new VTUploadDownloadEvent(
        		970, topObject.getName(), params);
        
        owVirtual.addHTMLEvent(evt);
		
		return (status);
	}
	
	/**
	 * Cancel carries no data; the event is identified only by its code and the top object's name.
	 */
	private int processCancel(OWVirtual owVirtual, MafletRequest request, LoginEnvironment env)
	{
		int status = 1;
		IApplicationStackObject		topObject = owVirtual.getTopObject();
        HashMap params = new HashMap();
        // 971: upload cancel request
        VTUploadDownloadEvent evt = new VTUploadDownloadEvent(
        		971, topObject.getName(), params);
        
        owVirtual.addHTMLEvent(evt);
		
		return (status);
	}
	
	/**
	 * Same shape as processCancel, with an empty map and its own event code.
	 */
	private int processClose(OWVirtual owVirtual, MafletRequest request, LoginEnvironment env)
	{
		int status = 1;
		IApplicationStackObject		topObject = owVirtual.getTopObject();
        HashMap params = new HashMap();
        // 975: download close request
        VTUploadDownloadEvent evt = new VTUploadDownloadEvent(
        		975, topObject.getName(), params);
        
        owVirtual.addHTMLEvent(evt);
		
		return (status);
	}
}
