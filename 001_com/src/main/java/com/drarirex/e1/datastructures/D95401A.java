/*
 * Typed access to three properties, two String and one MathNumeric; each getter and setter pair
 * matches a name listed in D95401AMetadata.
 */
package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.bsfn.DataStructure;
import com.drarirex.e1.appsdk.dataobject.DataObject;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;

public interface D95401A extends DataObject, DataStructure {

    public String getSzAppFailCreator ();
    public String getSzAppFailLabel ();
    public MathNumeric getMnSequenceNumber ();

    public void setSzAppFailCreator (String value);
    public void setSzAppFailLabel (String value);
    public void setMnSequenceNumber (MathNumeric value);

}
