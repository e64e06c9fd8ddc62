/*
 * Typed view of a four-String data structure, with getters and setters named like the properties
 * in D0000128Metadata, including the two c-prefixed ones.
 */
package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.bsfn.DataStructure;
import com.drarirex.e1.appsdk.dataobject.DataObject;

public interface D0000128 extends DataObject, DataStructure {
    String getSzCompany();

    void setSzCompany(String company);


    String getSzCurrencyCode();

    void setSzCurrencyCode(String currencyCode);


    String getCDetailedCurrencyRestatement();

    void setCDetailedCurrencyRestatement(String detailedCurrencyRestatement);


    String getCPostByCurrency();

    void setCPostByCurrency(String postByCurrency);

}
