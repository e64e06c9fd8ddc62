/*
 * Supplies one shared factory that builds fresh D0000399 records backed by D0000399Impl.
 */
package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.dataobject.CanonicalDataObject;
import com.drarirex.e1.appsdk.dataobject.DataObjectFactory;
import com.drarirex.e1.datastructures.internal.base.D0000399Impl;

import java.io.ObjectStreamException;

public final class D0000399Factory
  implements DataObjectFactory
{
  private static final D0000399Factory INSTANCE = new D0000399Factory();
  
  private D0000399Factory() {}
  
  public static D0000399Factory getInstance()
  {
    return INSTANCE;
  }
  
  /**
   * Returning INSTANCE on deserialization keeps a single factory per JVM.
   */
  private Object readResolve()
    throws ObjectStreamException
  {
    return INSTANCE;
  }
  
  public CanonicalDataObject createDataObject()
  {
    return new D0000399Impl();
  }
  
  /**
   * The cast holds only while createDataObject returns an object that implements D0000399.
   */
  public static D0000399 createD0000399()
  {
    return (D0000399)INSTANCE.createDataObject();
  }
}
