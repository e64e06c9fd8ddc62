/*
 * Singleton factory that builds new D0000069Impl objects; createD0000069 goes through the shared
 * INSTANCE and casts the result to the D0000069 interface.
 */
package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.dataobject.CanonicalDataObject;
import com.drarirex.e1.appsdk.dataobject.DataObjectFactory;
import com.drarirex.e1.datastructures.internal.base.D0000069Impl;

import java.io.ObjectStreamException;

public final class D0000069Factory
    implements DataObjectFactory
{
  private static final D0000069Factory INSTANCE = new D0000069Factory();

  private D0000069Factory()
  {
  }

  public static D0000069Factory getInstance()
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
    return new D0000069Impl();
  }

  public static D0000069 createD0000069()
  {
    // The cast throws ClassCastException if createDataObject returns anything that is not a
    // D0000069.
    return (D0000069) INSTANCE.createDataObject();
  }
}
