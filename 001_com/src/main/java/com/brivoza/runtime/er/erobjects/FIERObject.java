/*
 * Connects an ER reference keyed by mId to FI values on an IForm state via getFIValue and
 * setFIValue; for other states reads return null and writes are dropped, and toString renders
 * FI[id].
 */
package com.brivoza.runtime.er.erobjects;

import com.brivoza.runtime.interfac.IERState;
import com.brivoza.runtime.interfac.IForm;

import java.io.Serializable;

public class FIERObject extends ERObject
  implements Serializable {

  public FIERObject(Object anId) {
    super(anId);
  }

  public Object getValue(IERState anIState, int her) {
    if(anIState instanceof IForm) {
      return ((IForm) anIState).getFIValue(mId);
    }
    return null;
  }

  public void setValue(IERState anIState, int her, Object aValue) {
    if(anIState instanceof IForm) {
      ((IForm) anIState).setFIValue(mId, aValue);
    }
  }

  public String toString() {
    StringBuffer aBuffer = new StringBuffer("FI[");
    aBuffer.append(mId);
    aBuffer.append("]");
    return aBuffer.toString();
  }
}
