/*
 * Holds an HC id only for display as HC[id]; reads always return null and writes are discarded,
 * whatever the state or row.
 */
package com.brivoza.runtime.er.erobjects;

import com.brivoza.runtime.interfac.IERState;

import java.io.Serializable;

public class HCERObject extends ERObject
implements Serializable {

  public HCERObject(Object anId) {
    super(anId);
  }

  public Object getValue(IERState anIState, int her) {
    return null;
  }

  public void setValue(IERState anIState, int her, Object aValue) {
  }

  public String toString() {
    StringBuffer aBuffer = new StringBuffer("HC[");
    aBuffer.append(mId);
    aBuffer.append("]");
    return aBuffer.toString();
  }

}
