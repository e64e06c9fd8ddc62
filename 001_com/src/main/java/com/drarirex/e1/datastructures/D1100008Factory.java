/*
 * Provides one shared factory that builds a new D1100008Impl on every call, through either the
 * generic DataObjectFactory method or a static shortcut typed as D1100008.
 */
package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.dataobject.CanonicalDataObject;
import com.drarirex.e1.appsdk.dataobject.DataObjectFactory;
import com.drarirex.e1.datastructures.internal.base.D1100008Impl;

import java.io.ObjectStreamException;

public final class D1100008Factory
implements DataObjectFactory
{
  private static final D1100008Factory INSTANCE = new D1100008Factory();
  
  private D1100008Factory() {}
  
  public static D1100008Factory getInstance()
  {
    return INSTANCE;
  }
  
  private Object readResolve()
    throws ObjectStreamException
  {
    return INSTANCE;
  }
  
  @Override
  public CanonicalDataObject createDataObject()
  {
    return new D1100008Impl();
  }
  
  /**
   * The cast holds because createDataObject here always returns a freshly built D1100008Impl.
   */
  public static D1100008 createD1100008()
  {
    return (D1100008)INSTANCE.createDataObject();
  }
}
