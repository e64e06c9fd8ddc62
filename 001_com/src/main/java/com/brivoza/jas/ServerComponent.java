package com.brivoza.jas;

/**
 * This is the interface that must be implemented by all server components.
 *
 * @see com.brivoza.jas.BaseServletProxy
 *
 */
public interface ServerComponent
{
    /**
     * Initialization routine for each server component.
     *
     * @param servletProxy The servletproxy instance that manages this component.
     * @return true if all went well.
     */
    public boolean serverInit(BaseServletProxy servletProxy);

    /**
     * Looks up the JMIMethod registered under the given name.
     *
     * @param methodName name of the method to look up
     * @return JMIMethod
     */
    public JMIMethod getJMIMethod(String methodName);

    /**
     * This gets called when the server is shutdown.  The component may do any
     * cleanup processing in this method.
     *
     */
    public void notifyShutdown();

}
