/*
 * Holds four indexed slots of a CanonicalDataStructure: an Integer error id, a message of up to 51
 * characters, a short description of up to 31 and a business-unit string of up to 13. Getters cast
 * each slot back to its declared type. String setters throw IllegalArgumentException before
 * setPropertyValue is called when a value is too long.
 */
package com.drarirex.e1.datastructures.internal.base;

import com.drarirex.e1.appsdk.bsfn.CanonicalDataStructure;
import com.drarirex.e1.datastructures.DXX00009;
import com.drarirex.e1.datastructures.DXX00009Factory;
import com.drarirex.e1.datastructures.DXX00009Metadata;

public class DXX00009Impl extends CanonicalDataStructure implements
		DXX00009 {

	/**
	 * Constructor. Instantiates DXX00009 with the corresponding metadata
	 */
	public DXX00009Impl() {
		super(DXX00009Metadata.getInstance(), DXX00009Factory.getInstance());
	}

	//Gets Global Error ID
	public Integer getIdBhvrErrorId() {
		return (Integer)getPropertyValue(0);
	}

	//Sets Global Error ID
	public void setIdBhvrErrorId(Integer idBhvrErrorId) {
		// There is no check on the id, so null and negative values are passed on as given.
		setPropertyValue(0, idBhvrErrorId);
	}

	//Gets Message to display
	public String getSzBehaviorEditString() {
		return (String)getPropertyValue(1);
	}

	//Sets Message to display
	public void setSzBehaviorEditString(String szBehaviorEditString) {
		// A 51-character message is the longest accepted; at 52 the setter throws. Null passes
		// unchecked.
		if (szBehaviorEditString != null && szBehaviorEditString.length() > 51) {
			throw new IllegalArgumentException("szBehaviorEditString property value cannot exceed 51 characters.");
		}
		setPropertyValue(1, szBehaviorEditString);
	}

	//Gets Short Description
	public String getSzDescription001() {
		return (String)getPropertyValue(2);
	}

	//Sets Short Description
	public void setSzDescription001(String szDescription001) {
		if (szDescription001 != null && szDescription001.length() > 31) {
			throw new IllegalArgumentException("szDescription001 property value cannot exceed 31 characters.");
		}
		setPropertyValue(2, szDescription001);
	}

	//Gets Business Unit
	public String getSzCostcenter() {
		return (String)getPropertyValue(3);
	}

	//Sets Business Unit
	public void setSzCostcenter(String szCostcenter) {
		// Thirteen characters pass and fourteen throw.
		if (szCostcenter != null && szCostcenter.length() > 13) {
			throw new IllegalArgumentException("szCostcenter property value cannot exceed 13 characters.");
		}
		setPropertyValue(3, szCostcenter);
	}

}
