package com.brivoza.runtime.event;

/** 
 * This is the public interface implemented by components that register to listen
 * to tree model change events
 *
 */
public interface RTTreeEventListener {
		/**
		 * Receives the tree event that carries the change.
		 */
		public void treeChanged(RTTreeEvent e) ;
}
