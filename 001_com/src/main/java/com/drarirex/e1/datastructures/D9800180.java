/*
 * Typed access to a single String property, szMachineKey, through one getter and setter pair.
 */
package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.bsfn.DataStructure;
import com.drarirex.e1.appsdk.dataobject.DataObject;

public interface D9800180 extends DataObject, DataStructure {

    public String getSzMachineKey ();

    public void setSzMachineKey (String value);

}
