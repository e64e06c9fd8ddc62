/*
 * Singleton factory that builds new D0000128Impl objects; createD0000128 goes through the shared
 * INSTANCE and casts the result to the D0000128 interface.
 */
package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.dataobject.CanonicalDataObject;
import com.drarirex.e1.appsdk.dataobject.DataObjectFactory;
import com.drarirex.e1.datastructures.internal.base.D0000128Impl;

import java.io.ObjectStreamException;

public final class D0000128Factory
    implements DataObjectFactory
{
  private static final D0000128Factory INSTANCE = new D0000128Factory();

  private D0000128Factory()
  {
  }

  public static D0000128Factory getInstance()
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
    return new D0000128Impl();
  }

  public static D0000128 createD0000128()
  {
    // The cast throws ClassCastException if createDataObject returns anything that is not a
    // D0000128.
    return (D0000128) INSTANCE.createDataObject();
  }
}
