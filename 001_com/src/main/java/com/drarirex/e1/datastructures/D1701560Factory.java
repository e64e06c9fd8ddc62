/*
 * Creates D1701560 objects by constructing D1701560Impl through one shared factory held in
 * INSTANCE. createD1701560 goes through that instance and casts the generic CanonicalDataObject
 * back to D1701560. readResolve makes a deserialized factory resolve to INSTANCE.
 */
package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.dataobject.CanonicalDataObject;
import com.drarirex.e1.appsdk.dataobject.DataObjectFactory;
import com.drarirex.e1.datastructures.internal.base.D1701560Impl;

import java.io.ObjectStreamException;

public final class D1701560Factory implements DataObjectFactory
{
   private static final D1701560Factory INSTANCE = new D1701560Factory();

   private D1701560Factory()
   {
   }

   public static D1701560Factory getInstance()
   {
      return INSTANCE;
   }

   private Object readResolve() throws ObjectStreamException
   {
      return INSTANCE;
   }

   public CanonicalDataObject createDataObject()
   {
      return new D1701560Impl();
   }

   public static D1701560 createD1701560()
   {
      return (D1701560) INSTANCE.createDataObject();
   }
}
