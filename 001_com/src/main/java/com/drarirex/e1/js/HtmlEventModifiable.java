package com.drarirex.e1.js;

/**
 * Says which handler on which parent object a script takes over, and how.
 */
public interface HtmlEventModifiable
{
	/**
	 * 
	 * @return Returns the event to be overridden.
	 */
	String getEvent();

	boolean isPrepend();

	boolean isReplace();

	String getEventParent();

}
