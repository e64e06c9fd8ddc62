/*
 * Typed view of a four-property data structure: an Integer and three Strings, with getters and
 * setters named like the properties in D0000095Metadata.
 */
package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.bsfn.DataStructure;
import com.drarirex.e1.appsdk.dataobject.DataObject;

public interface D0000095 extends DataObject, DataStructure {

    Integer getIdBhvrErrorId();

    void setIdBhvrErrorId(Integer bhvrErrorId);


    String getSzBehaviorEditString();

    void setSzBehaviorEditString(String editString);


    String getSzDescription001();

    void setSzDescription001(String description);


    String getSzCompany();

    void setSzCompany(String company);

}
