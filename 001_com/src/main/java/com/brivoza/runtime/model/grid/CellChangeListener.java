package com.brivoza.runtime.model.grid;

import com.brivoza.runtime.event.GUIChangeEvent;

/**
 * Notified when a grid cell changes, returning a GUI event or an ER-event result, and holds a flag
 * that suppresses component change events.
 */
public interface CellChangeListener
{
    public GUIChangeEvent cellChanged(int componentID, JDEGridCell cell);

    public boolean cellChangedEREvent(int componentID, JDEGridCell cell);
    public void setSuppressComponentChangeEvent(boolean suppress);
    public boolean getSuppressComponentChangeEvent();
}
