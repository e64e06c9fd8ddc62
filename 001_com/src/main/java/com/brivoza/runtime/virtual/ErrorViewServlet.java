package com.brivoza.runtime.virtual;

import com.brivoza.base.ErrorItem;
import com.brivoza.runtime.base.RTErrorItem;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.vtcomponent.form.VTForm;
import com.brivoza.services.login.LoginEnvironment;
import com.brivoza.system.lib.JdeProperty;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.ResourceBundle;

/**
 * Writes the "in your face" error view of a form: its errors and warnings, each with its text,
 * shown in the form itself rather than only as marks on the controls. Whether all applications
 * show it is set by [OWWEB] InYourFaceError.
 */
public class ErrorViewServlet
{
	public static boolean isInYourFaceEnabledForAllApps()
	{
		// False when the setting is missing.
		return JdeProperty.getProperty("OWWEB", "InYourFaceError", false);
	}

	/**
	 * Writes the form's error view. inline writes only the list (inside the form's page);
	 * otherwise it is wrapped in its own division, whose ID carries the namespace.
	 */
	public static void service(LoginEnvironment loginEnv, PrintWriter out, VTForm form, boolean inline, String namespace)
	{
		ResourceBundle bundle = form.getOwClient().getBundle();
		ArrayList errors = form.getErrorQueue().getErrorList();
		if (!inline)
		{
			// With a null namespace the ID is plain "jdeErrorView".
			out.print("<div id=\"jdeErrorView" + (namespace == null ? "" : namespace) + "\">");
		}
		// Errors are always written before warnings, whatever their order in the queue. A list
		// with no items of its level writes nothing at all.
		writeList(out, errors, ErrorItem.ERROR_LEVEL_ERROR, "InYourFaceError", Util.getBundleString(bundle, "JH_ERROR", "Error"));
		writeList(out, errors, ErrorItem.ERROR_LEVEL_WARNING, "InYourFaceWarning", Util.getBundleString(bundle, "JH_WARNING", "Warning"));
		if (!inline)
		{
			out.print("</div>");
		}
	}

	private static void writeList(PrintWriter out, ArrayList errors, int level, String styleClass, String heading)
	{
		boolean started = false;
		for (int i = 0; errors != null && i < errors.size(); i++)
		{
			Object entry = errors.get(i);
			// Queue entries may wrap their item in an RTErrorItem. Entries of any other kind are
			// skipped.
			ErrorItem item = entry instanceof RTErrorItem ? ((RTErrorItem) entry).getErrorItem() : entry instanceof ErrorItem ? (ErrorItem) entry : null;
			if (item == null || item.getErrorLevel() != level)
			{
				continue;
			}
			if (!started)
			{
				out.print("<div class=" + styleClass + " style=padding:10px><strong>" + escape(heading) + "</strong><ul>");
				started = true;
			}
			out.print("<li>" + escape(item.getAlphaDescription()));
			String glossary = item.getGlossaryText();
			// The glossary text is shown only when it is not blank.
			if (glossary != null && glossary.trim().length() > 0)
			{
				out.print("<br>" + escape(glossary));
			}
			out.print("</li>");
		}
		if (started)
		{
			out.print("</ul></div>");
		}
	}

	private static String escape(String s)
	{
		if (s == null)
		{
			return "";
		}
		// "&" must be replaced first, or the "&" of each "&lt;" would be escaped again and "<"
		// would show as "&amp;lt;".
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
