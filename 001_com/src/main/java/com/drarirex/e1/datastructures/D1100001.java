/*
 * Accessors for the four "D1100001" properties: idBhvrErrorId is typed as a boxed Integer, and
 * szBehaviorEditString, szDescription and szCurrencyCode as strings.
 */
package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.bsfn.DataStructure;
import com.drarirex.e1.appsdk.dataobject.DataObject;

public interface D1100001 extends DataObject, DataStructure {

    public Integer getIdBhvrErrorId();

    public void setIdBhvrErrorId(Integer idBhvrErrorId);

    public String getSzBehaviorEditString();

    public void setSzBehaviorEditString(String szBehaviorEditString);

    public String getSzDescription();

    public void setSzDescription(String szDescription);

    public String getSzCurrencyCode();

    public void setSzCurrencyCode(String szCurrencyCode);

}
