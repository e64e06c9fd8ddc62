/*
 * Typed access to one String property, szDatabasepath, with a matching getter and setter.
 */
package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.bsfn.DataStructure;
import com.drarirex.e1.appsdk.dataobject.DataObject;

public interface D9861101 extends DataObject, DataStructure {

    public String getSzDatabasepath ();

    public void setSzDatabasepath (String value);

}
