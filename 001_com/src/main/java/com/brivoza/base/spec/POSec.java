/*
 * Bundles four boolean permission flags that only same-package code can construct and other code
 * reads through getters. The true initializers never survive, since the sole constructor assigns
 * all four.
 */
package com.brivoza.base.spec;

import java.io.Serializable;

public class POSec implements Serializable
{
  static final long serialVersionUID = 991833678250L;

  boolean change   = true;
  boolean version  = true;
  boolean value    = true;
  boolean dataSel  = true;

  /* package */
  POSec(boolean ch, boolean ver, boolean val, boolean data)
  {
    change  = ch;
    version = ver;
    value   = val;
    dataSel = data;
  }

  public boolean getChange() {return(change);}
  public boolean getVersion() {return(version);}
  public boolean getValue() {return(value);}
  public boolean getDataSel() {return(dataSel);}
 }
