package com.brivoza.runtime.virtual;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.MafletRequestUtils;
import com.brivoza.runtime.base.VTSystemEvent;
import com.brivoza.services.login.LoginEnvironment;
import com.drarirex.e1.container.MafletRequest;

/**
 * Turns a request of the web client into virtual events on the event loop of its OWVirtual. The
 * base class handles system requests: a request that names an application (FormOID, or AppID with
 * FormID) - the launch of an application - becomes the VTSystemEvent that opens the form (or,
 * with parameter sysEvent, the system event of that number). The subclass of the object on top of
 * the application stack turns the rest of the request into that object's events (processInput).
 */
public class InputProcessor
{
	private static E1Logger sE1Logger = JdeLog.getE1Logger(InputProcessor.class);

	/** Parameter carrying the number of the system event to raise. */
	public static final String VTREQ_SYSTEM_EVENT = "sysEvent";
	/** Short name of the form OID parameter used in application links. */
	public static final String VTREQ_OID = "OID";

	/** The VTSystemEvent parameters copied from the request. */
	private static final String[] SYSTEM_PARAMS = {
		VTSystemEvent.APPTYPE, VTSystemEvent.APPNAME, VTSystemEvent.FORMNAME, VTSystemEvent.VERSION,
		VTSystemEvent.MODE, VTSystemEvent.FORMDSDATA, VTSystemEvent.FORMDSTMPL, VTSystemEvent.PROMPTPO,
		VTSystemEvent.FASTPATH, VTSystemEvent.MENUBRANCHKEY, VTSystemEvent.MENUDOMAIN, VTSystemEvent.FORMOID,
		VTSystemEvent.SCDATAFORMAT, VTSystemEvent.SCDATA, VTSystemEvent.TASKNAME, VTSystemEvent.PREVIEWLANGUAGE,
		VTSystemEvent.POTEMPLATEID, VTSystemEvent.MENUSYSTEMCODE, VTSystemEvent.INSTANCE, VTSystemEvent.QUERYID,
		VTSystemEvent.MAXPAGESIZE, VTSystemEvent.EUREPORTID, VTSystemEvent.APPLICATION, VTSystemEvent.FORM,
		VTSystemEvent.DATAFORMAT, VTSystemEvent.DATA, "shortcutVal" };

	/** System event that opens a form. */
	private static final int OPEN_FORM = 506;

	/** Parameter naming the launch of the launcher pages (PPCServlet). */
	public static final String VTREQ_LAUNCH_ACTION = "launchAction";
	/** The launch actions and the system events they raise: open the form, prompt for values,
	 * for versions, for data selection. */
	private static final String[] LAUNCH_ACTIONS = { "launchForm", "promptForValue", "promptForVersion", "promptForDS" };
	/**
	 * Matched to LAUNCH_ACTIONS by index, so the two arrays must keep the same length and order.
	 */
	private static final int[] LAUNCH_EVENTS = { OPEN_FORM, 507, 508, 509 };
	/** The launcher pages' parameters and the VTSystemEvent parameters they stand for. */
	private static final String[][] LAUNCH_PARAMS = { { "appID", VTSystemEvent.APPNAME }, { "formID", VTSystemEvent.FORMNAME },
		{ "version", VTSystemEvent.VERSION }, { "mode", VTSystemEvent.MODE }, { "appType", VTSystemEvent.APPTYPE },
		{ "promptPO", VTSystemEvent.PROMPTPO } };

	public InputProcessor()
	{
	}

	/**
	 * Queues the events of the whole request and returns how many were queued.
	 */
	public int processAllInput(MafletRequest req, LoginEnvironment loginEnv)
	{
		OWVirtual owVirtual = OWVirtualGroup.getOWVirtual(loginEnv, req);
		if (owVirtual == null)
		{
			// With no OWVirtual for the request there is no event loop, so nothing is queued.
			return 0;
		}
		// The top object sees the request only when no system event was queued. A request that
		// raises one does not also deliver form input.
		int events = processSystemInput(req, owVirtual);
		if (owVirtual.getTopObject() != null && events == 0)
		{
			events += processInput(req, loginEnv);
		}
		return events;
	}

	/**
	 * Queues the events of the request for the object on top of the stack. The base class has no
	 * such object: it queues nothing.
	 */
	public int processInput(MafletRequest req, LoginEnvironment loginEnv)
	{
		return 0;
	}

	/**
	 * A launch (a request naming an application while the stack is empty, or a launchAction of
	 * the launcher pages) or an explicit system event becomes one VTSystemEvent carrying the
	 * request's system parameters.
	 */
	protected int processSystemInput(MafletRequest req, OWVirtual owVirtual)
	{
		String operation = MafletRequestUtils.getParameter(req, VTREQ_SYSTEM_EVENT);
		String action = MafletRequestUtils.getParameter(req, VTREQ_LAUNCH_ACTION);
		// An explicit sysEvent wins over launchAction. An unknown action is ignored and leaves the
		// operation null.
		for (int i = 0; operation == null && action != null && i < LAUNCH_ACTIONS.length; i++)
		{
			if (LAUNCH_ACTIONS[i].equals(action))
			{
				operation = String.valueOf(LAUNCH_EVENTS[i]);
			}
		}
		// FormOID wins over the short OID when both are given.
		String formOID = MafletRequestUtils.getParameter(req, VTSystemEvent.FORMOID);
		if (formOID == null)
		{
			formOID = MafletRequestUtils.getParameter(req, VTREQ_OID);
		}
		// Naming an application launches only on an empty stack. With an object on top, FormOID or
		// AppID alone raises nothing.
		boolean launch = owVirtual.getTopObject() == null
			&& (formOID != null || MafletRequestUtils.getParameter(req, VTSystemEvent.APPNAME) != null);
		if (operation == null && !launch)
		{
			return 0;
		}
		// A launch without an explicit event opens the form.
		int op = OPEN_FORM;
		if (operation != null)
		{
			try
			{
				op = Integer.parseInt(operation.trim());
			}
			catch (NumberFormatException e)
			{
				sE1Logger.severe(JdeLogComponent.RUNTIME, "InputProcessor.processSystemInput(): bad system event " + operation, null, null, e);
				// A non-numeric event queues nothing. Since 0 is returned, processAllInput then
				// passes the request to the top object, if there is one.
				return 0;
			}
		}
		VTSystemEvent event = new VTSystemEvent(op);
		for (int i = 0; i < SYSTEM_PARAMS.length; i++)
		{
			// Every parameter present is copied, empty values included, unlike the launcher
			// parameters below.
			String value = MafletRequestUtils.getParameter(req, SYSTEM_PARAMS[i]);
			if (value != null)
			{
				event.setParam(SYSTEM_PARAMS[i], value);
			}
		}
		for (int i = 0; i < LAUNCH_PARAMS.length; i++)
		{
			// the launcher page's form posts its fields left empty as well: those name nothing
			String value = MafletRequestUtils.getParameter(req, LAUNCH_PARAMS[i][0]);
			// A launcher alias only fills a parameter the request did not already carry by its own
			// name: appID is ignored when the request also names the application directly.
			if (value != null && value.length() > 0 && event.getParam(LAUNCH_PARAMS[i][1]) == null)
			{
				event.setParam(LAUNCH_PARAMS[i][1], value);
			}
		}
		if (formOID != null)
		{
			// Set again so that a form given as the short OID is also carried under FormOID.
			event.setParam(VTSystemEvent.FORMOID, formOID);
		}
		owVirtual.addHTMLEvent(event);
		// A system request always queues exactly one event.
		return 1;
	}
}
