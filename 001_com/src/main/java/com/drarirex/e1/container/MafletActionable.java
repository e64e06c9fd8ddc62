package com.drarirex.e1.container;

/**
 * <p>
 * <code>MafletActionable</code> should be implemented by the maflet class if
 * the maflet wishes to provide different processing mechanisms on the 
 * MafletRequest and MafletResponse objects when a <code>processAction</code>
 * call is received.  This class returns these alternate objects.
 *
 */
public interface MafletActionable {
	
	/**
	 * Returns the {@link MafletActionRequest} object associated with the action
	 * call.
	 * 
	 * @return the MafletActionRequest object.
	 */
   public MafletActionRequest getActionRequest();

	/**
	 * Returns the {@link MafletActionResponse} object associated with the action
	 * call.
	 * 
	 * @return the MafletActionResponse object.
	 */
   public MafletActionResponse getActionResponse();

} //end interface MafletActionable
