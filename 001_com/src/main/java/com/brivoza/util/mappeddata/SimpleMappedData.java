/*
 * Adds to MappedData the mapping of field names to business object attributes, the business object
 * itself, a change listener, and the set of known field names.
 */
package com.brivoza.util.mappeddata;

import java.util.Set;

public interface SimpleMappedData extends MappedData
{
	public void addMap(String fieldName, String attributeName) throws MappedDataException;

	public Set fieldSet();

	public void setBusinessObject(Object object) throws MappedDataException;
	public Object getBusinessObject();
	public void setMappedDataListener(MappedDataListener mappedDataListener) throws MappedDataException;
}
