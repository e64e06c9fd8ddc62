/*
 * Synchronizes selection and visibility; each call takes a loop-guard flag.
 */
package com.brivoza.runtime.interfac;

public interface IPCNodeRowSynchronizer {
    
    public void synchSelection(boolean preventInfinitLoop);
    
    public void synchVisibility(boolean preventInfinitLoop);

}
