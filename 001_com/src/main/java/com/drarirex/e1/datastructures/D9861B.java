/*
 * Typed access to one String property, cClientIsWTS, through a getter and a setter.
 */
package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.bsfn.DataStructure;
import com.drarirex.e1.appsdk.dataobject.DataObject;

public interface D9861B extends DataObject, DataStructure {

    public String getCClientIsWTS ();

    public void setCClientIsWTS (String value);

}
