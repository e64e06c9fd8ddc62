/*
 * Singleton factory that builds new D0000063Impl objects; createD0000063 goes through the shared
 * INSTANCE and casts the result to the D0000063 interface.
 */
package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.dataobject.CanonicalDataObject;
import com.drarirex.e1.appsdk.dataobject.DataObjectFactory;
import com.drarirex.e1.datastructures.internal.base.D0000063Impl;

import java.io.ObjectStreamException;

public final class D0000063Factory
    implements DataObjectFactory
{
  private static final D0000063Factory INSTANCE = new D0000063Factory();

  private D0000063Factory()
  {
  }

  public static D0000063Factory getInstance()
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
    return new D0000063Impl();
  }

  public static D0000063 createD0000063()
  {
    // The cast throws ClassCastException if createDataObject returns anything that is not a
    // D0000063.
    return (D0000063) INSTANCE.createDataObject();
  }
}
