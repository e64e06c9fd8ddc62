/*
 * Produces D4000481 objects by constructing D4000481Impl through one shared factory held in
 * INSTANCE. The static createD4000481 casts the generic CanonicalDataObject result to D4000481.
 * readResolve makes a deserialized factory resolve to INSTANCE.
 */
package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.dataobject.CanonicalDataObject;
import com.drarirex.e1.appsdk.dataobject.DataObjectFactory;
import com.drarirex.e1.datastructures.internal.base.D4000481Impl;

import java.io.ObjectStreamException;

public final class D4000481Factory implements DataObjectFactory
{
   private static final D4000481Factory INSTANCE = new D4000481Factory();

   private D4000481Factory()
   {
   }

   public static D4000481Factory getInstance()
   {
      return INSTANCE;
   }

   private Object readResolve() throws ObjectStreamException
   {
      return INSTANCE;
   }

   public CanonicalDataObject createDataObject()
   {
      return new D4000481Impl();
   }

   public static D4000481 createD4000481()
   {
      return (D4000481) INSTANCE.createDataObject();
   }
}
