/*
 * Copies a struct object in three steps. The builder first creates the destination, a child
 * builder then copies the one nested object, and each member is then copied with a director chosen
 * by the struct type code. Text-substitution and recipient structs hold data-structure objects,
 * mapping structs hold parameters copied by GBRParamDirector, and characterization structs hold
 * event rule parameters copied by ERParamDirector. Each copied item is handed back to the parent
 * builder through the matching add call.
 */
package com.drarirex.pt.e1.base.metadata.factory.dsobj;

import com.drarirex.pt.e1.base.metadata.dsobj.DSOStruct;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.ERParamDirector;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRParamDirector;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.IERParamBuilder;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.IGBRParamBuilder;
import com.drarirex.pt.e1.base.metadata.gbrspec.IERParam;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRParam;

import java.util.Iterator;

/**
 * Director that copies a DSOStruct DSO object, including its members, using the Builder interface supplied.
 */
class DSOStructDirector implements IDSODirector {

   /**
    * Constructs a new DSOStruct DSO object using the Builder interface supplied.
    * 
    * @throws SerializationException
    *            Thrown if unable to serialize field.
    * @see IDSODirector#construct(DataStructObject, DSOBuilder)
    * @see DSOBuilder#buildDSO(DataStructObject)
    */
   public void construct(DataStructObject source, DSOBuilder builder) throws SerializationException {
      // The returned object is not kept, because the add calls below attach every part to the
      // struct this builder is holding.
      builder.buildDSO(source);
      DSOStruct dso_src = (DSOStruct)source;

      {
         // The nested object is built by a separate builder, and only its result is attached to
         // the parent.
         DSOBuilder dsoBuilder = builder.createNewBuilderForDSOStruct();
         DSODirector.constructDSOBJ(dso_src.getDSObject(), dsoBuilder);
         builder.addDSOBJToStruct(dsoBuilder.fetchResult());
      }

      Iterator iter = dso_src.getObjects().iterator();
      DSOStruct.StructType structType = dso_src.getStructType();
      // the struct type code decides which kind of members the struct holds
      switch (structType.toShort()) {
         case DSOStruct.StructType.TXTSUBST_VALUE:
         case DSOStruct.StructType.STRUCT_RECIPIENT_VALUE: {
            // One builder serves every member, so fetchResult must return the item built by the
            // call just before it.
            DSOBuilder dsoBuilderItr = builder.createNewBuilderForStructTxtSubArgs();
            while (iter.hasNext()) {
               DSODirector.constructDSOBJ((DataStructObject)iter.next(), dsoBuilderItr);
               builder.addDSOToDSOStruct(dsoBuilderItr.fetchResult());
            }
            break;
         }
         case DSOStruct.StructType.DSMAPPING_VALUE: {
            IGBRParamBuilder paramBuilder = builder.createNewBuilderForGBRParams();
            while (iter.hasNext()) {
               // Each member must be an IGBRParam here, or the cast fails with ClassCastException.
               GBRParamDirector.construct((IGBRParam)iter.next(), paramBuilder);
               builder.addGBRParamToDSOStruct(paramBuilder.fetchResult());
            }
            break;
         }
         case DSOStruct.StructType.GTCHARACTERIZATION_VALUE: {
            IERParamBuilder paramBuilder = builder.createNewBuilderForERParams();
            while (iter.hasNext()) {
               ERParamDirector.constructErparam((IERParam)iter.next(), paramBuilder);
               builder.addERParamToDSOStruct(paramBuilder.fetchResult());
            }
            break;
         }
         default: {
            throw new Error("Unsupported struct type : " + structType.toString());
         }
      }
   }
}
