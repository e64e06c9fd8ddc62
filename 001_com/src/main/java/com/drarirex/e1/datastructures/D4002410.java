/*
 * Declares get and set access to the three properties of D4002410; nPosition is an Integer, while
 * szString and cCharacter are Strings.
 */
package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.bsfn.DataStructure;
import com.drarirex.e1.appsdk.dataobject.DataObject;

public interface D4002410 extends DataObject, DataStructure
{
   public String getSzString();

   public void setSzString(String szString);

   public Integer getNPosition();

   public void setNPosition(Integer nPosition);

   public String getCCharacter();

   public void setCCharacter(String cCharacter);
}
