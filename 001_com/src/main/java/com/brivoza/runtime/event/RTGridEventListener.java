package com.brivoza.runtime.event;

/** 
 * This is the public interface implemented by component that register to listen
 * model change events
 *
 */
public interface RTGridEventListener {
		/**
		 * Receives the grid event that carries the change.
		 */
		public void gridChanged(RTGridEvent e) ;
}
