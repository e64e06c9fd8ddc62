/*
 * Holds four indexed slots of a CanonicalDataStructure: an Integer error id, a message of up to 51
 * characters, a short description of up to 31 and a company code of up to 6. Each getter casts its
 * slot back to Integer or String. Each string setter throws IllegalArgumentException before
 * writing when the value is too long, so a rejected set changes nothing.
 */
package com.drarirex.e1.datastructures.internal.base;

import com.drarirex.e1.appsdk.bsfn.CanonicalDataStructure;
import com.drarirex.e1.datastructures.DXX00008;
import com.drarirex.e1.datastructures.DXX00008Factory;
import com.drarirex.e1.datastructures.DXX00008Metadata;

public class DXX00008Impl extends CanonicalDataStructure implements
		DXX00008 {

	/**
	 * Constructor. Instantiates DXX00008 with the corresponding metadata
	 */
	public DXX00008Impl() {
		super(DXX00008Metadata.getInstance(), DXX00008Factory.getInstance());
	}

	//Gets Global Error ID
	public Integer getIdBhvrErrorId() {
		return (Integer)getPropertyValue(0);
	}

	//Sets Global Error ID
	public void setIdBhvrErrorId(Integer idBhvrErrorId) {
		// The id is written without any check, so null or any integer value is accepted.
		setPropertyValue(0, idBhvrErrorId);
	}

	//Gets Message to display
	public String getSzBehaviorEditString() {
		return (String)getPropertyValue(1);
	}

	//Sets Message to display
	public void setSzBehaviorEditString(String szBehaviorEditString) {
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

	//Gets Company
	public String getSzCompany() {
		return (String)getPropertyValue(3);
	}

	//Sets Company
	public void setSzCompany(String szCompany) {
		// A six-character company value passes; seven characters throw.
		if (szCompany != null && szCompany.length() > 6) {
			throw new IllegalArgumentException("szCompany property value cannot exceed 6 characters.");
		}
		setPropertyValue(3, szCompany);
	}

}
