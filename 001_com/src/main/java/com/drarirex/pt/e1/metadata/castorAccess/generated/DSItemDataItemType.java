/*
 * Empty serializable class with no fields and only a no-argument constructor.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

public class DSItemDataItemType implements java.io.Serializable {
   public DSItemDataItemType() {
      super();
   }
}
