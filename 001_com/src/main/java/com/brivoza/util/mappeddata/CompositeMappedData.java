/*
 * Declares a MappedData that holds a SimpleMappedData per business object, with lookup and
 * replacement by object, factories for new simple and composite instances, and a Set of mapped
 * data.
 */
package com.brivoza.util.mappeddata;

import java.util.Set;

public interface CompositeMappedData extends MappedData
{
	public SimpleMappedData getMappedData(Object businessObject) throws MappedDataException;
	public void setMappedData(Object businessObject, SimpleMappedData mappedData) throws MappedDataException;
	public SimpleMappedData createSimpleMappedData(Object businessObject) throws MappedDataException;
	public SimpleMappedData createSimpleMappedData() throws MappedDataException;
	public Set mappedDataSet();
	public CompositeMappedData createCompositeMappedData() throws MappedDataException;
}
