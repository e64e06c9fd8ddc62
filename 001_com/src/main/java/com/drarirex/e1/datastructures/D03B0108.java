/*
 * Typed getter and setter pairs for the two "D03B0108" properties: szDescription02 as a String and
 * mnAddressNumber as a MathNumeric.
 */
package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.bsfn.DataStructure;
import com.drarirex.e1.appsdk.dataobject.DataObject;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;

public interface D03B0108 extends DataObject, DataStructure {

    public String getSzDescription02();

    public void setSzDescription02(String s);

    public MathNumeric getMnAddressNumber();

    public void setMnAddressNumber(MathNumeric s);

}
