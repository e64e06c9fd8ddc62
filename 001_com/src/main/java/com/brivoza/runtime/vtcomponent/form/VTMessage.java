package com.brivoza.runtime.vtcomponent.form;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.runtime.engine.form.MessageEngine;
import com.brivoza.runtime.model.form.FormModel;
import com.brivoza.runtime.virtual.OWVirtual;
import com.drarirex.e1.container.MafletRequest;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.PrintWriter;
import java.io.Serializable;

/**
 * Message Dataitem.
 */
public class VTMessage extends VTForm implements Serializable
{

	private static E1Logger sE1Logger = JdeLog.getE1Logger(VTMessage.class.getName());

	public VTMessage()
	{
		super();
		mEngine 	= MessageEngine.getMessageEngine();
		// The renderer is set here and again in readObject; renderHTML4 depends on it.
		mRenderer   = new VTMessageFormRenderAdaptee();
	}

	/**
	 * Message Dataitem. This dataitem has no special functionality 
	 * other than to hold grids.
	 * @param aModel
	 */
	public VTMessage(FormModel aModel)
	{
		super();
		mEngine 	= MessageEngine.getMessageEngine();
		mModel 		= aModel;
		mRenderer	= new VTMessageFormRenderAdaptee();
	}
	/**
	 * Called when this form has been read in from an object output stream. We need to
	 * set transient members.
	 * @exception 			IOException
	 * @exception 			ClassNotFoundException
	 */
	private void readObject(ObjectInputStream ois) throws
		IOException, ClassNotFoundException
	{

		ois.defaultReadObject();
 		mEngine 	= MessageEngine.getMessageEngine();
		// The renderer is recreated along with the engine after deserialization. Without it,
		// renderHTML4 would have no renderer.
		mRenderer 	= new VTMessageFormRenderAdaptee();
	}
	
	/**
	 * Called by the user to have this form render HTML to the 
	 * supplied PrintWriter using the supplied MafletRequest.
	 */
	public void renderHTML4(MafletRequest aRq, PrintWriter aOut)
	{
		// In execution mode 1, or when launched through the JDE_WORKFLOW_SHORTCUTS launcher, a
		// popup form is refused. A warning is logged, a plain text error is written and the form
		// is not rendered.
		if(((OWVirtual) getOwClient()).getExecutionMode() == 1 ||
			"JDE_WORKFLOW_SHORTCUTS".equals(aRq.getParameter("jdemafjasLauncher"))){	

			if(mModel.isPopupForm()){
				sE1Logger.warn(JdeLogComponent.RUNTIME, "Popup Form Error: Popup form can't be launched from Parameterized URL/ Shortcut Launcher", null, null, null);
				aOut.println("Popup Form Error, Popup form can't be launched from Parameterized URL/ Shortcut Launcher");
				return;
			}
		}

        mRenderer.renderFormHTML4(aOut, aRq, this);
	}
    
    public String getControlType()
    {
        // The control type is always this fixed string.
        return "VTMessage"; 
    }
}
