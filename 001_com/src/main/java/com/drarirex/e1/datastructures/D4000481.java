/*
 * Declares typed get and set access to szGenericString, mnNumericValue and cErrorCode, in the
 * order listed by D4000481Metadata; cErrorCode is a String.
 */
package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.bsfn.DataStructure;
import com.drarirex.e1.appsdk.dataobject.DataObject;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;

public interface D4000481 extends DataObject, DataStructure
{
   public String getSzGenericString();

   public void setSzGenericString(String szGenericString);

   public MathNumeric getMnNumericValue();

   public void setMnNumericValue(MathNumeric mnNumericValue);

   public String getCErrorCode();

   public void setCErrorCode(String cErrorCode);
}
