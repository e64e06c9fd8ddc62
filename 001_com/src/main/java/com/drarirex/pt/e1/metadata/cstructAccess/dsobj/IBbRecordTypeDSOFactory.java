/*
 * Base for factories tied to one record type, which each subclass supplies to the constructor and
 * later reads back through getDSOType.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.dsobj;

import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;

abstract class IBbRecordTypeDSOFactory extends IByteBufferDSOFactory
{
   private DataStructObject.DataStructObjectRecordType myDsoType;
   
   IBbRecordTypeDSOFactory( DataStructObject.DataStructObjectRecordType dsoType )
   {
      this.myDsoType = dsoType;
   }
   
   protected DataStructObject.DataStructObjectRecordType getDSOType()
   {
      return myDsoType;
   }

}
