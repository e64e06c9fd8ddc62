/*
 * Renders popup forms in two ways: one writes just the form content into a caller's writer, with
 * in-your-face errors off, and the other returns the full inherited HTML4 rendering as a string.
 */
package com.brivoza.runtime.vtcomponent.form;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.runtime.virtual.OWVirtual;
import com.drarirex.e1.container.MafletRequest;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Virtual Form Render Adaptee - Popup Form
 *
 */
public class VTPopupFormRenderAdaptee extends VTFormRenderAdaptee
{	
	private static E1Logger sE1Logger = JdeLog.getE1Logger(VTPopupFormRenderAdaptee.class.getName());
	
	/**
	 * Render the Popup form as HTML code
	 */
	public void renderPopupForm(PrintWriter pw, MafletRequest maflet, VTForm form)
	{
		// Set for renderPageContent, and not cleared afterwards in this method.
		mOwVirtual = (OWVirtual) form.getOwClient();

		String namespace = mOwVirtual.getNamespace();
		
		try
		{
			boolean inYouFaceErrorEnabled = false;
			renderPageContent(pw, maflet, form, namespace, inYouFaceErrorEnabled);
		}
		catch (Exception e)
		{
			// Failures are logged and swallowed, leaving any partial output in pw.
			sE1Logger.severe(JdeLogComponent.RUNTIME, "VTMessageFormRenderAdaptee: renderHTML4: failed to render: ", null, null, e);
			e.printStackTrace();
		}
	}
	
	/**
	 * Render the Popup form as HTML code
	 */
	public String renderPopupForm(MafletRequest maflet, VTForm form)
	{
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		// A null form yields an empty string.
		if(form != null)
		{
			renderFormHTML4(pw, maflet, form);
		}
		return sw.toString();
	}
}
