/*
 * Typed access to two String properties; in D7600580BMetadata their names are these getter names
 * without "get" and with a lowercase first letter.
 */
package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.bsfn.DataStructure;
import com.drarirex.e1.appsdk.dataobject.DataObject;

public interface D7600580B extends DataObject, DataStructure {

    public String getSzString ();

    public void setSzString (String value);

    public String getCStringIsNumericYN ();

    public void setCStringIsNumericYN (String value);

}
