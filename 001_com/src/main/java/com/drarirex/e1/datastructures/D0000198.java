/*
 * Typed view of a four-property data structure: a MathNumeric, an Integer and two Strings, with
 * getters and setters named like the properties in D0000198Metadata.
 */
package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.bsfn.DataStructure;
import com.drarirex.e1.appsdk.dataobject.DataObject;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;

public interface D0000198 extends DataObject, DataStructure {
    MathNumeric getMnAmount();

    void setMnAmount(MathNumeric amount);


    String getSzCurrencyCode();

    void setSzCurrencyCode(String currencyCode);


    Integer getNNumberOfDecimals();

    void setNNumberOfDecimals(Integer numberOfDecimals);


    String getSzDataDictionaryItem();

    void setSzDataDictionaryItem(String dataDictionaryItem);

}
