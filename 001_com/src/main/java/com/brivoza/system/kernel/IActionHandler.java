package com.brivoza.system.kernel;

/**
 * Carries out the actions a business function returns to its caller (see CallObject.getActions).
 */
public interface IActionHandler
{
    /**
     * @param context what the actions apply to, such as the event and function that returned them
     */
    public void setContext(Object context);

    /**
     * @return the action's result, if any
     */
    public Object execute(Action action) throws Exception;
}
