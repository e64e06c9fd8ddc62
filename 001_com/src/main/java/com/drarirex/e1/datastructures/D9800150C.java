/*
 * Typed access to two String properties, szUDCValue and szLeftJustifyFormat, each with a getter
 * and a setter.
 */
package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.bsfn.DataStructure;
import com.drarirex.e1.appsdk.dataobject.DataObject;

public interface D9800150C extends DataObject, DataStructure {

    public String getSzUDCValue ();
    public String getSzLeftJustifyFormat ();

    public void setSzUDCValue (String value);
    public void setSzLeftJustifyFormat (String value);

}
