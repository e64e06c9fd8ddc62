/*
 * Typed access to five properties: three Strings, a java.util.Date and a MathNumeric time. Each
 * getter and setter name, without its prefix, matches a name in D9800100Metadata, including the
 * underscore in szWorkstation_UserId.
 */
package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.bsfn.DataStructure;
import com.drarirex.e1.appsdk.dataobject.DataObject;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;

public interface D9800100 extends DataObject, DataStructure {

    public String getSzUserName ();
    public java.util.Date getJdDate ();
    public MathNumeric getMnTime ();
    public String getSzWorkstation_UserId ();
    public String getSzMachineKey ();

    public void setSzUserName (String value);
    public void setJdDate (java.util.Date value);
    public void setMnTime (MathNumeric value);
    public void setSzWorkstation_UserId (String value);
    public void setSzMachineKey (String value);

}
