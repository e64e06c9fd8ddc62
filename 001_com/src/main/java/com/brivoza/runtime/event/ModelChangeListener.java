package com.brivoza.runtime.event;

/**
 * This will be implemented by component that recives the model change events
 * from other components. This can be used incase the component are to be 
 * synchronized before adding a listener to each of the component.
 */

public interface ModelChangeListener
{	public void modelChanged(ModelChangeEvent event);	
}
