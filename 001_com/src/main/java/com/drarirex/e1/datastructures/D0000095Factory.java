/*
 * Singleton factory that builds new D0000095Impl objects; createD0000095 goes through the shared
 * INSTANCE and casts the result to the D0000095 interface.
 */
package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.dataobject.CanonicalDataObject;
import com.drarirex.e1.appsdk.dataobject.DataObjectFactory;
import com.drarirex.e1.datastructures.internal.base.D0000095Impl;

import java.io.ObjectStreamException;

public final class D0000095Factory
    implements DataObjectFactory
{
  private static final D0000095Factory INSTANCE = new D0000095Factory();

  private D0000095Factory()
  {
  }

  public static D0000095Factory getInstance()
  {
    return INSTANCE;
  }

  /**
   * Under Java serialization, returning INSTANCE replaces any deserialized copy with the shared
   * singleton.
   */
  private Object readResolve()
    throws ObjectStreamException
  {
    return INSTANCE;
  }

  public CanonicalDataObject createDataObject()
  {
    return new D0000095Impl();
  }

  public static D0000095 createD0000095()
  {
    // The cast throws ClassCastException if createDataObject returns anything that is not a
    // D0000095.
    return (D0000095) INSTANCE.createDataObject();
  }
}
