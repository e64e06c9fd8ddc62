/*
 * Callback that BaseSimpleMappedData calls when a map is added or replayed, when maps are cleared,
 * or when a value is stored.
 */
package com.brivoza.util.mappeddata;

public interface MappedDataListener
{
	public void onAddMap(String fieldName, MappedData mappedData) throws MappedDataException;
	public void onClearMaps(MappedData mappedData) throws MappedDataException;
	public void onSet(String fieldName, Object value, MappedData mappedData) throws MappedDataException;
}
