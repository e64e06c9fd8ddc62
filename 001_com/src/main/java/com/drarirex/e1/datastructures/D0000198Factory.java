/*
 * Singleton factory that builds new D0000198Impl objects; createD0000198 goes through the shared
 * INSTANCE and casts the result to the D0000198 interface.
 */
package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.dataobject.CanonicalDataObject;
import com.drarirex.e1.appsdk.dataobject.DataObjectFactory;
import com.drarirex.e1.datastructures.internal.base.D0000198Impl;

import java.io.ObjectStreamException;

public final class D0000198Factory
    implements DataObjectFactory
{
  private static final D0000198Factory INSTANCE = new D0000198Factory();

  private D0000198Factory()
  {
  }

  public static D0000198Factory getInstance()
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
    return new D0000198Impl();
  }

  public static D0000198 createD0000198()
  {
    // The cast throws ClassCastException if createDataObject returns anything that is not a
    // D0000198.
    return (D0000198) INSTANCE.createDataObject();
  }
}
