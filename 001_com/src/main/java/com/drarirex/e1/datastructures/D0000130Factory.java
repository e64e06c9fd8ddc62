/*
 * Singleton factory that builds new D0000130Impl objects; createD0000130 goes through the shared
 * INSTANCE and casts the result to the D0000130 interface.
 */
package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.dataobject.CanonicalDataObject;
import com.drarirex.e1.appsdk.dataobject.DataObjectFactory;
import com.drarirex.e1.datastructures.internal.base.D0000130Impl;

import java.io.ObjectStreamException;

public final class D0000130Factory
    implements DataObjectFactory
{
  private static final D0000130Factory INSTANCE = new D0000130Factory();

  private D0000130Factory()
  {
  }

  public static D0000130Factory getInstance()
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
    return new D0000130Impl();
  }

  public static D0000130 createD0000130()
  {
    // The cast throws ClassCastException if createDataObject returns anything that is not a
    // D0000130.
    return (D0000130) INSTANCE.createDataObject();
  }
}
