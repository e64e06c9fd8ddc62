/*
 * Typed getter and setter pairs for the four "D0200098" properties, whose names match those listed
 * in D0200098Metadata. The address number is a MathNumeric, while the others, including
 * cSuppressErrorMessage, are strings.
 */
package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.bsfn.DataStructure;
import com.drarirex.e1.appsdk.dataobject.DataObject;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;

public interface D0200098 extends DataObject, DataStructure {

    public String getSzUserId();

    public void setSzUserId(String s);

    public MathNumeric getMnAddressNumber();

    public void setMnAddressNumber(MathNumeric s);

    public String getSzErrorMessageId();

    public void setSzErrorMessageId(String s);

    public String getCSuppressErrorMessage();

    public void setCSuppressErrorMessage(String s);

}
