/*
 * Receives a VTEvent and returns a boolean result from processing it.
 */
package com.brivoza.runtime.interfac;

import com.brivoza.runtime.base.VTEvent;

public interface IVTEventListener {

	boolean processVirtualEvent(VTEvent vtEvent);
}
