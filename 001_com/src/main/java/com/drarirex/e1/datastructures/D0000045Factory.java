/*
 * Singleton factory that builds new D0000045Impl objects; createD0000045 goes through the shared
 * INSTANCE and casts the result to the D0000045 interface.
 */
package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.dataobject.CanonicalDataObject;
import com.drarirex.e1.appsdk.dataobject.DataObjectFactory;
import com.drarirex.e1.datastructures.internal.base.D0000045Impl;

import java.io.ObjectStreamException;

public final class D0000045Factory
    implements DataObjectFactory
{
  private static final D0000045Factory INSTANCE = new D0000045Factory();

  private D0000045Factory()
  {
  }

  public static D0000045Factory getInstance()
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
    return new D0000045Impl();
  }

  public static D0000045 createD0000045()
  {
    // The cast throws ClassCastException if createDataObject returns anything that is not a
    // D0000045.
    return (D0000045) INSTANCE.createDataObject();
  }
}
