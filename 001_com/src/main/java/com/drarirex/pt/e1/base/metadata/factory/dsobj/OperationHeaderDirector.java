package com.drarirex.pt.e1.base.metadata.factory.dsobj;

import com.drarirex.pt.e1.base.metadata.dsobj.CalcArgument;
import com.drarirex.pt.e1.base.metadata.dsobj.OperationHeader;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;

import java.util.Collection;
import java.util.Iterator;

/**
 * Provides static methods for building recursive-structure-object-models, specifically Event Rule Arguments, using OperationHeaderBuilders.
 * 
 * 
 * @see com.drarirex.pt.e1.base.metadata.dsobj.CalcArgument
 * @see com.drarirex.pt.e1.base.metadata.dsobj.OperationHeader
 * @see OperationHeaderBuilder
 */
public class OperationHeaderDirector {

   /**
    * Explicitly disables the default constructor. The OperationHeaderDirector contains only static methods for constructing an Operation Header.
    */
   private OperationHeaderDirector() {
   }

   /**
    * This is a hierarchical structured tree. If an argument is an operation header, the method is invoked recursively with a new builder obtained from the given builder, whose result is added to the given builder.
    * 
    * @param source
    *           The operation header to construct.
    * @param builder
    *           The builder that will be the recipient of the operation header.
    * @exception SerializationException
    *               if unable to serialize a child object.
    */
   public static void constructOperationHeader(OperationHeader source, OperationHeaderBuilder builder) throws SerializationException {

      // The destination header is created before any argument is copied. Its operation and return
      // types are set only after all arguments are done.
      OperationHeader dso_dest = builder.createOpHeader();

      Collection arguments = source.getArguments();
      Iterator iter = arguments.iterator();

      CalcArgument argument_dest = null, argument_src = null;
      OperationHeader opHeader_dest = null, opHeader_src = null;
      DSOBuilder dsoArgBuilder = null;
      OperationHeaderBuilder opHdrArgBuilder = null;

      // Arguments are copied in iteration order. An empty collection goes straight to copying the
      // header's own data.
      while (iter.hasNext()) {

         // Create structures to copy data to.
         argument_src = (CalcArgument)iter.next();
         argument_dest = builder.createCalcArgumentForOperation();

         // A DSO argument takes precedence, and the operation is checked only when there is no
         // DSO. An argument with neither throws an Error.
         if (argument_src.getDSOBJ() != null) {
            dsoArgBuilder = builder.createDSOBuilderForOpHdrArgument();
            DSODirector.constructDSOBJ(argument_src.getDSOBJ(), dsoArgBuilder);
            builder.addDSOBJToArgument(dsoArgBuilder.fetchResult());
         }
         else if (argument_src.getOperation() != null) {
            // Nested headers recurse with a fresh child builder, so nesting depth is bounded only
            // by the call stack.
            opHdrArgBuilder = builder.createOpHeaderBuilderForOpHdrArgument();
            constructOperationHeader(argument_src.getOperation(), opHdrArgBuilder);
            builder.addOperationToArgument(opHdrArgBuilder.fetchResult());
         }
         else
            throw new Error("calc argument must be of type DataStructObject or OperationHeader!");

         // The data type ID goes onto the argument created for this iteration.
         argument_dest.setSerializedEverestDataTypeID(argument_src.getSerializedEverestDataTypeID());
      }

      opHeader_src = source;
      opHeader_dest = dso_dest;

      // Add Data Info
      opHeader_dest.setOperationType(opHeader_src.getOperationType());
      opHeader_dest.setReturnDataType(opHeader_src.getReturnDataType());
   }
}
