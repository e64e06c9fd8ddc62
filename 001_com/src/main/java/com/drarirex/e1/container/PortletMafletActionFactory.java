package com.drarirex.e1.container;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;

/**
 * Provides the portlet api equivalent to MafletActionFactory
 * 
 */
public class PortletMafletActionFactory
{
	public static MafletActionable newInstance(
			Object req,
			Object resp)
	{
		// Arguments that are not portlet action objects fail here with ClassCastException.
		return newInstance(
				(ActionRequest) req,
				(ActionResponse) resp);
	}

	private static MafletActionable newInstance(
			ActionRequest req,
			ActionResponse resp)
	{
		MafletActionable actionable = (MafletActionable)req.getAttribute(
			"com.drarirex.e1.maf2.actionable") ;
		if(actionable == null) {
			// The response is built first because the request wrapper takes it as an argument.
			MafletActionResponse actionResponse =
				new PortletMafletActionResponse(resp);
			MafletActionRequest actionRequest =
				new PortletMafletActionRequest(req, actionResponse);
			// Keep the actionable as a request attribute so later calls
			// within the same request reuse it.
			actionable =
				new MafletActionFactory.ActionableImpl(actionRequest, actionResponse);
			req.setAttribute(
					"com.drarirex.e1.maf2.actionable",
					actionable);
		}
		return actionable;
	}

}
