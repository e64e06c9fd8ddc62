/*
 * Sets the contract shared by simple and composite mapped data. Fields are named by string keys
 * and read or written through typed getters and setters, each of which may throw
 * MappedDataException. Inquiry methods report which fields exist, and output registration marks
 * which fields a caller wants back. Two cleaners reset values or mappings. In
 * BaseSimpleMappedData, output registration decides whether a value written to a mapped field is
 * also kept and reported.
 */
package com.brivoza.util.mappeddata;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

/**
 * Typed access to named data fields.
 **/
public interface MappedData
{
	// The following are inquiry methods
	public boolean isFieldSet(String key);
	/**
	 * In BaseSimpleMappedData the list may name a field twice, once as mapped and once as holding
	 * a stored value.
	 */
	public ArrayList getFieldList();

	// The following are getter methods
	public BigDecimal getBigDecimal(String key) throws MappedDataException;
	public boolean getBoolean(String key) throws MappedDataException;
	public byte[] getBytes(String key) throws MappedDataException;
	public Date getDate(String key) throws MappedDataException;
	public double getDouble(String key) throws MappedDataException;
	public int getInt(String key) throws MappedDataException;
	public long getLong(String key) throws MappedDataException;
	public Object getObject(String key) throws MappedDataException;
	public String getString(String key) throws MappedDataException;

	// The following are setter methods
	public void setBigDecimal(String key, BigDecimal value) throws MappedDataException;
	public void setBoolean(String key, boolean value) throws MappedDataException;
	public void setBytes(String key, byte[] value) throws MappedDataException;
	public void setDate(String key, Date value) throws MappedDataException;
	public void setDouble(String key, double value) throws MappedDataException;
	public void setInt(String key, int value) throws MappedDataException;
	public void setLong(String key, long value) throws MappedDataException;
	public void setObject(String key, Object value) throws MappedDataException;
	public void setString(String key, String value) throws MappedDataException;
	public boolean isNull(String key)  throws MappedDataException;

	// Methods for registering which outputs are requested
	public void registerOutputField(String key) throws MappedDataException;
	public void registerAllOutputFields() throws MappedDataException;
	/**
	 * In BaseSimpleMappedData, a true result makes setObject store a value for a mapped field and
	 * notify the listener.
	 */
	public boolean isOutputFieldRegistered(String key);

	// The following are cleaner methods
	public void clearValues() throws MappedDataException;
	/**
	 * In BaseSimpleMappedData this also clears values and registrations before notifying the
	 * listener.
	 */
	public void clearMaps() throws MappedDataException;
}
