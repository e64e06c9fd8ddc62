/*
 * Produces D4002410 objects by constructing D4002410Impl through one shared factory held in
 * INSTANCE. The static createD4002410 casts the generic CanonicalDataObject result to D4002410.
 * readResolve makes a deserialized factory resolve to INSTANCE.
 */
package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.dataobject.CanonicalDataObject;
import com.drarirex.e1.appsdk.dataobject.DataObjectFactory;
import com.drarirex.e1.datastructures.internal.base.D4002410Impl;

import java.io.ObjectStreamException;

public final class D4002410Factory implements DataObjectFactory
{
   private static final D4002410Factory INSTANCE = new D4002410Factory();

   private D4002410Factory()
   {
   }

   public static D4002410Factory getInstance()
   {
      return INSTANCE;
   }

   private Object readResolve() throws ObjectStreamException
   {
      return INSTANCE;
   }

   public CanonicalDataObject createDataObject()
   {
      return new D4002410Impl();
   }

   public static D4002410 createD4002410()
   {
      return (D4002410) INSTANCE.createDataObject();
   }
}
