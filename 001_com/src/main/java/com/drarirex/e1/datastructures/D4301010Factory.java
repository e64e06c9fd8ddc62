/*
 * Produces D4301010 objects by constructing D4301010Impl through one shared factory held in
 * INSTANCE. The static createD4301010 casts the generic CanonicalDataObject result to D4301010.
 * readResolve makes a deserialized factory resolve to INSTANCE.
 */
package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.dataobject.CanonicalDataObject;
import com.drarirex.e1.appsdk.dataobject.DataObjectFactory;
import com.drarirex.e1.datastructures.internal.base.D4301010Impl;

import java.io.ObjectStreamException;

public final class D4301010Factory implements DataObjectFactory
{
   private static final D4301010Factory INSTANCE = new D4301010Factory();

   private D4301010Factory()
   {
   }

   public static D4301010Factory getInstance()
   {
      return INSTANCE;
   }

   private Object readResolve() throws ObjectStreamException
   {
      return INSTANCE;
   }

   public CanonicalDataObject createDataObject()
   {
      return new D4301010Impl();
   }

   public static D4301010 createD4301010()
   {
      return (D4301010) INSTANCE.createDataObject();
   }
}
