/*
 * Carries five indexed fields in a CanonicalDataStructure: a user name, a java.util.Date, a
 * MathNumeric time, a workstation user id and a machine key. Getters cast the stored object back
 * to its declared type, so if a slot holds an object of another type, that getter throws
 * ClassCastException. The three string setters check length before writing. When the limit is
 * exceeded they throw IllegalArgumentException without calling setPropertyValue.
 */
package com.drarirex.e1.datastructures.internal.base;

import com.drarirex.e1.appsdk.bsfn.CanonicalDataStructure;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;
import com.drarirex.e1.datastructures.D9800100;
import com.drarirex.e1.datastructures.D9800100Factory;
import com.drarirex.e1.datastructures.D9800100Metadata;

import java.util.Date;

public class D9800100Impl extends CanonicalDataStructure implements
		D9800100 {

	/**
	 * Constructor. Instantiates D9800100 with the corresponding metadata
	 */
	public D9800100Impl() {
		super(D9800100Metadata.getInstance(), D9800100Factory.getInstance());
	}

	//Gets Login User Name
	public String getSzUserName() {
		return (String)getPropertyValue(0);
	}

	//Sets Login User Name
	public void setSzUserName(String szUserName) {
		// Eleven characters is the most accepted; a twelve-character name throws.
		if (szUserName != null && szUserName.length() > 11) {
			throw new IllegalArgumentException("szUserName property value cannot exceed 11 characters.");
		}
		setPropertyValue(0, szUserName);
	}

	//Gets Julian Date
	public Date getJdDate() {
		return (Date)getPropertyValue(1);
	}

	//Sets Julian Date
	public void setJdDate(Date jdDate) {
		// Nothing is checked here, so null or any Date is passed on.
		setPropertyValue(1, jdDate);
	}

	//Gets Time
	public MathNumeric getMnTime() {
		return (MathNumeric)getPropertyValue(2);
	}

	//Sets Time
	public void setMnTime(MathNumeric mnTime) {
		setPropertyValue(2, mnTime);
	}

	//Gets Workstation User Id
	public String getSzWorkstation_UserId() {
		return (String)getPropertyValue(3);
	}

	//Sets Workstation User Id
	public void setSzWorkstation_UserId(String szWorkstation_UserId) {
		if (szWorkstation_UserId != null && szWorkstation_UserId.length() > 11) {
			throw new IllegalArgumentException("szWorkstation_UserId property value cannot exceed 11 characters.");
		}
		setPropertyValue(3, szWorkstation_UserId);
	}

	//Gets Machine Key
	public String getSzMachineKey() {
		return (String)getPropertyValue(4);
	}

	//Sets Machine Key
	public void setSzMachineKey(String szMachineKey) {
		// The limit here is 16, wider than the 11 allowed for the two user fields.
		if (szMachineKey != null && szMachineKey.length() > 16) {
			throw new IllegalArgumentException("szMachineKey property value cannot exceed 16 characters.");
		}
		setPropertyValue(4, szMachineKey);
	}

}
