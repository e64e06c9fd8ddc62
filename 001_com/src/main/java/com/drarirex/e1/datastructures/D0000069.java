/*
 * Typed view of a three-String data structure, with getters and setters named like the properties
 * in D0000069Metadata.
 */
package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.bsfn.DataStructure;
import com.drarirex.e1.appsdk.dataobject.DataObject;

public interface D0000069 extends DataObject, DataStructure {
    String getSzLedgerType();

    void setSzLedgerType(String ledgerType);


    String getSzCompany();

    void setSzCompany(String company);


    String getSzCurrencyCodeFrom();

    void setSzCurrencyCodeFrom(String currencyCodeFrom);

}
