package com.drarirex.e1.container;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.PageContext;

/**
 * The hidden implementation of the factory for creating {@link MafletRenderable} instances.
 */
class MafletRenderFactory implements MafletRenderableFactory {
    /**
     * Request attribute under which a portlet container exposes its render request to a servlet it
     * dispatches to. When it is present, the portlet path is taken instead of building
     * servlet-based objects.
     */
    static final String PORTLET_REQUEST = "javax.portlet.request";



    /**
     * Instantiated reflectively by MafletRenderableFactoryHome, which is in the same package, so
     * this constructor must stay accessible there.
     */
    protected MafletRenderFactory() {
    }


    /**
     * Returns a new MafletRenderable instance, given the request and response objects provided.
     * <p/>
     * <p/>
     * The returned {@link MafletRenderable} instance will contain Maflet API-compliant instances of 
     * MafletRenderRequest and MafletRenderResponse.
     *
     * @param req  The request object of a maflet render request - must be either 
     * javax.portlet.RenderRequest or javax.servlet.http.HttpServletRequest.
     * @param resp The response object of a maflet render request - must be either 
     * javax.portlet.RenderResponse or javax.servlet.http.HttpServletResponse.
     */
    @Override
    public MafletRenderable newInstance(Object req, Object resp) {
        // Passes null parameters, so no maflet2 method parameters are added to the request.
        return newInstance(req, resp, null);
    }


    /**
     * Returns a new MafletRenderable instance, given the request and response objects provided.
     * <p/>
     * <p/>
     * The returned {@link MafletRenderable} instance will contain Maflet API-compliant instances of 
     * MafletRenderRequest and MafletRenderResponse.
     *
     * @param req  The request object of a maflet render request - must be either 
     * javax.portlet.RenderRequest or javax.servlet.http.HttpServletRequest.
     * @param resp The response object of a maflet render request - must be either 
     * javax.portlet.RenderResponse or javax.servlet.http.HttpServletResponse.
     */
    @Override
    public MafletRenderable newInstance(Object req, Object resp, Hashtable params) {
        MafletRenderable rtn = null;
        // The order of checks matters: a request dispatched from a portlet or portal container is
        // also an HttpServletRequest, so those attributes are tested before falling back to the
        // plain servlet path.
        if (req instanceof HttpServletRequest) {
            HttpServletRequest httpReq = (HttpServletRequest)req;
            Object portletReq = httpReq.getAttribute(PORTLET_REQUEST);
            if (portletReq != null) {
                // The response is read from the request attribute, and the resp argument is not
                // used on this branch.
                rtn = PortletMafletRenderFactory.newInstance(portletReq, httpReq.getAttribute(
                                                             "javax.portlet.response"));
            } else {
                if (httpReq.getAttribute("oracle.portal.PortletRenderRequest") != null) {
                    // resp must be an HttpServletResponse here, or the cast throws
                    // ClassCastException.
                    rtn = JpdkMafletRenderFactory.newInstance((HttpServletRequest)req, (HttpServletResponse)resp,
                                                              params);
                } else {
                    rtn = newInstance((HttpServletRequest)req, (HttpServletResponse)resp, params);
                }
            }
        } else {
            try {
                // Anything that is not a servlet request is treated as a portlet render request
                // and response. A ClassCastException is rethrown with a message naming both
                // argument types.
                rtn = PortletMafletRenderFactory.newInstance(req, resp);
            } catch (ClassCastException e) {
                // The capacity is only a size hint; the buffer grows if the message is longer.
                StringBuffer msg = new StringBuffer(286);
                msg.append("This factory method must invoked as either newInstance(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)");
                msg.append(" or newInstance(javax.portlet.RenderRequest, javax.portlet.RenderResponse).");
                msg.append("  The method was invoked as newInstance(");
                msg.append(req.getClass().getName());
                msg.append(", ");
                msg.append(resp.getClass().getName());
                msg.append(");");
                throw new ClassCastException(msg.toString());
            }
        }
        return rtn;
    }


    /**
     * Keeps one maflet request and response pair per servlet request by caching them as request
     * attributes. Later calls within the same servlet request, such as includes, reuse the pair
     * instead of creating a new one.
     */
    private MafletRenderable newInstance(HttpServletRequest req, HttpServletResponse resp, Hashtable maflet2params) {
        PortletMafletRenderFactory.RenderableImpl rtn;

        MafletRenderRequest mafletReq = (MafletRenderRequest)req.getAttribute(MafletRenderRequest.ATTRIBUTE_STRING);

        // The actionable attribute marks a maflet2 method call, and only then are maflet2params
        // applied.
        MafletActionable mafletActionable =
            (MafletActionable)req.getAttribute("com.drarirex.e1.maf2.actionable");

        // If MafletRequest is null, creates new MafletRequest and MafletResponse
        if (mafletReq == null) {

            boolean isWSRP = WSRPUtil.isWSRP(req);

            HttpMafletRenderRequest creq;
            if (mafletActionable != null) {
                if (isWSRP) {
                    creq = new WSRPMafletRenderRequest(req, maflet2params);
                } else {
                    creq = new HttpMafletRenderRequest(req, maflet2params);
                }
            } else {
                if (isWSRP) {
                    creq = new WSRPMafletRenderRequest(req);
                } else {
                    creq = new HttpMafletRenderRequest(req);
                }
            }

            HttpMafletRenderResponse cresp;

            if (isWSRP) {
                cresp = new WSRPMafletRenderResponse(resp, creq);
            } else {
                cresp = new HttpMafletRenderResponse(resp, creq);
            }

            // The response is linked to the request before either is published as an attribute.
            creq.setMafletRenderResponse(cresp);
            rtn = new PortletMafletRenderFactory.RenderableImpl(creq, cresp);
            // Storing both attributes makes the next call on this servlet request take the reuse
            // branch.
            req.setAttribute(MafletRenderRequest.ATTRIBUTE_STRING, creq);
            req.setAttribute(MafletRenderResponse.ATTRIBUTE_STRING, cresp);

        } else { //reuse the MafletRequest & MafletResponse in the HttpServletRequest

            // This assumes the response attribute was stored together with the request attribute.
            // If it is missing, the renderable holds a null response.
            MafletRenderResponse cresp = 
                       (MafletRenderResponse)req.getAttribute(MafletRenderResponse.ATTRIBUTE_STRING);
            // Adding parameters to a reused request requires it to be a ParameterMapMafletRequest,
            // or the cast throws ClassCastException.
            rtn = new PortletMafletRenderFactory.RenderableImpl(mafletReq, cresp);

            // add the method params to the reused maflet request.
            if (mafletActionable != null && maflet2params != null) {
                ((ParameterMapMafletRequest)mafletReq).addParameters(maflet2params);
            }
        }
        return rtn;
    }


    /**
     * Returns a new MafletRenderable instance, given the PageContext object provided.
     * <p/>
     * <p/>
     * The returned {@link MafletRenderable} instance will contain Maflet API-compliant instances of 
     * MafletRenderRequest and MafletRenderResponse.
     *
     * @param pc The PageContext object of a maflet render request.
     */
    @Override
    public MafletRenderable newInstance(PageContext pc) {
        // Goes through the Object overload, so the portlet and portal attribute checks still apply
        // to JSP callers.
        return newInstance((HttpServletRequest)pc.getRequest(), (HttpServletResponse)pc.getResponse());
    }


}
