/*
 * Gives ER access to a value keyed by mId on an ISubForm state through getCLValue and setCLValue;
 * any other state reads as null and ignores writes, and toString renders the id as CL[id].
 */
package com.brivoza.runtime.er.erobjects;

import com.brivoza.runtime.interfac.IERState;
import com.brivoza.runtime.interfac.ISubForm;

public class CLERObject extends ERObject {

  public CLERObject(Object anId) {
    super(anId);
  }

  public Object getValue(IERState anIState, int her) {
    if(anIState instanceof ISubForm) {
      return ((ISubForm) anIState).getCLValue(mId);
    }
    return null;
  }

  public void setValue(IERState anIState, int her, Object aValue) {
    if(anIState instanceof ISubForm) {
      ((ISubForm) anIState).setCLValue(mId, aValue);
    }
  }

  public String toString() {
    StringBuffer aBuffer = new StringBuffer("CL[");
    aBuffer.append(mId);
    aBuffer.append("]");
    return aBuffer.toString();
  }

}
