/*
 * Binds an ER reference keyed by mId to DS values: reads and writes pass through getDSValue and
 * setDSValue only when the state is an NERModel, otherwise reading gives null and writing does
 * nothing, and the her argument is ignored.
 */
package com.brivoza.runtime.er.erobjects;

import com.brivoza.runtime.er.NERModel;
import com.brivoza.runtime.interfac.IERState;

import java.io.Serializable;

public class DSERObject extends ERObject
implements Serializable {

  public DSERObject(Object anId) {
    super(anId);
  }

  public Object getValue(IERState anIState, int her) {
    if(anIState instanceof NERModel) {
      return ((NERModel) anIState).getDSValue(mId);
    }
    return null;
  }

  public void setValue(IERState anIState, int her, Object aValue) {
    if(anIState instanceof NERModel) {
      ((NERModel) anIState).setDSValue(mId, aValue);
    }
  }

  public String toString() {
    StringBuffer aBuffer = new StringBuffer("DS[");
    aBuffer.append(mId);
    aBuffer.append("]");
    return aBuffer.toString();
  }
}
