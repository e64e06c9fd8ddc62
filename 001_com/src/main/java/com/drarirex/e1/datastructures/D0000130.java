/*
 * Typed view of a three-String data structure, with getters and setters named like the properties
 * in D0000130Metadata.
 */
package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.bsfn.DataStructure;
import com.drarirex.e1.appsdk.dataobject.DataObject;

public interface D0000130 extends DataObject, DataStructure {
    String getSzCostCenter();

    void setSzCostCenter(String costCenter);


    String getSzCompany();

    void setSzCompany(String company);


    String getSzCostCenterDescription();
    void setSzCostCenterDescription(String costCenterDescription);

}
