/*
 * Typed view of a two-property data structure, a MathNumeric and a String, each with a getter and
 * setter named like the properties in D0000045Metadata.
 */
package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.bsfn.DataStructure;
import com.drarirex.e1.appsdk.dataobject.DataObject;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;

public interface D0000045 extends DataObject, DataStructure {
    MathNumeric getMnMathNumeric01();

    void setMnMathNumeric01(MathNumeric mathNumeric);


    String getSzVideoConstant30A();

    void setSzVideoConstant30A(String string);

}
