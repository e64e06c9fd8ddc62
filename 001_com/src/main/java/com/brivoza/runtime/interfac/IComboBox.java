/*
 * Contract for a combo box control: items are keyed objects with descriptions, addressed by key or
 * by index, and can be loaded from a cached table. Every item operation except the count and the
 * selected description may throw ComboBoxException.
 */
package com.brivoza.runtime.interfac;

import com.brivoza.runtime.base.ComboBoxException;

/** 
 * The IComboBox interface represents a combo box in the E1 user interface.
 */
public interface IComboBox extends IControl
{	
	// Combo box commands
	public void sysSelectItemByKey(Object itemKey) throws ComboBoxException;
	/**
	 * With sysGetItemCount, one of the two lookups declared without ComboBoxException.
	 */
	public String sysGetSelectedDescription();
	public void removeAllValues() throws ComboBoxException;
	public void updateComboBoxUDC() throws ComboBoxException;
	public int sysGetItemCount();
	public String sysGetItemAtIndex(int index) throws ComboBoxException;
	public Object sysGetKeyAtIndex(int index) throws ComboBoxException;
	/**
	 * Adds an item at the given index with its key and description.
	 */
	public void sysAddItem(Object itemKey, Object description, int index) throws ComboBoxException;
	/**
	 * Removal by key or by index takes a flags value alongside the target.
	 */
	public void sysRemoveItemByKey(Object itemKey, int flags) throws ComboBoxException;
	public void sysRemoveItemByIndex(int index, int flags) throws ComboBoxException;
	public int sysGetIndexOfKey(Object itemKey) throws ComboBoxException;
	/**
	 * Loads items from cache for the parent form; the four int arguments are passed through
	 * unnamed.
	 */
	public void sysCBLoadFromCache(IForm parent, String szDb, String szDict, int i, int j, int k, int l, Object obj) throws ComboBoxException;
}
