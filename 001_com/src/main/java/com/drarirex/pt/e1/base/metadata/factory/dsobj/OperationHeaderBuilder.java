package com.drarirex.pt.e1.base.metadata.factory.dsobj;

import com.drarirex.pt.e1.base.metadata.dsobj.CalcArgument;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.dsobj.OperationHeader;

/**
 * Contains methods required to build the object model of an Operation Header.
 * 
 * 
 * @see DSOBuilder
 * @see com.drarirex.pt.e1.base.metadata.dsobj.OperationHeader
 */
public interface OperationHeaderBuilder {

   public OperationHeader createOpHeader();

   public void addDSOBJToArgument(DataStructObject dsoArgument);

   public void addOperationToArgument(OperationHeader opHeader);

   public CalcArgument createCalcArgumentForOperation();

   /**
    * DSO arguments and nested headers each get their own child builder from these two methods.
    * Their results come back through the matching add methods.
    */
   public DSOBuilder createDSOBuilderForOpHdrArgument();

   public OperationHeaderBuilder createOpHeaderBuilderForOpHdrArgument();

   public OperationHeader fetchResult();
}
