package com.drarirex.e1.datastructures.internal.base;

import com.drarirex.e1.appsdk.bsfn.CanonicalDataStructure;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;
import com.drarirex.e1.datastructures.D95401A;
import com.drarirex.e1.datastructures.D95401AFactory;
import com.drarirex.e1.datastructures.D95401AMetadata;

/**
 * Three slots: 0 is the creator label, 1 is the failure label, 2 is a MathNumeric sequence number.
 */
public class D95401AImpl extends CanonicalDataStructure implements
		D95401A {

	/**
	 * Constructor. Instantiates D95401A with the corresponding metadata
	 */
	public D95401AImpl() {
		super(D95401AMetadata.getInstance(), D95401AFactory.getInstance());
	}

	//Gets App/Fail Creator Label
	public String getSzAppFailCreator() {
		return (String)getPropertyValue(0);
	}

	//Gets Application Failure Label
	public String getSzAppFailLabel() {
		return (String)getPropertyValue(1);
	}

	//Gets Sequence Number 
	public MathNumeric getMnSequenceNumber() {
		// Getters come before setters here. Slot numbers, not method order, tie each pair
		// together.
		return (MathNumeric)getPropertyValue(2);
	}

	//Sets App/Fail Creator Label
	public void setSzAppFailCreator(String szAppFailCreator) {
		// These setters check no length, so strings of any length, and null, go straight into the
		// slot.
		setPropertyValue(0, szAppFailCreator);
	}

	//Sets Application Failure Label
	public void setSzAppFailLabel(String szAppFailLabel) {
		setPropertyValue(1, szAppFailLabel);
	}

	//Sets Sequence Number 
	public void setMnSequenceNumber(MathNumeric mnSequenceNumber) {
		setPropertyValue(2, mnSequenceNumber);
	}

}
