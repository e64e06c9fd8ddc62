package com.brivoza.runtime.event;

import com.brivoza.runtime.vtcomponent.grid.VTSectionManager;
import com.drarirex.e1.container.MafletRequest;

/**
 * This is the public interface implemented by components that listen
 * to ui changes events. These events indicate that the state of various
 * ui components has changed, and in general result in a command being sent
 * to the browser indicating UI state change needs to be resolved on the
 * browser. 
 *
 */
public interface ComponentChangeListener 
{
	/**
	 * Tells whether the UI is listening. Callers should check this first and
	 * skip creating or processing GUI changes when nothing is listening.
	 */
	public boolean isListening();
	
	/**
	 * The second overload also passes a string value.
	 */
	public GUIChangeEvent componentGUIChanged(int type, Object idSource, int op, int enable);
	
	public GUIChangeEvent componentGUIChanged(int type, Object idSource, int op, int enable, String value);
	
	/**
	 *  This method allows to add extra fields onto GUIChangeEvent which gets serialized
	 *  to DTAs
	 */
	public void prepareGUIChangeEventDataForDTA(MafletRequest request, GUIChangeEvent evt);
	
	public VTSectionManager getSectionManager();
}
