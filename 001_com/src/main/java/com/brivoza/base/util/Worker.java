package com.brivoza.base.util;

/**
 * The Worker interface is used to apply work to other objects. It's
 * pretty general-purpose and is really intended to represent stuff
 * that's executed in-line.
 */

public interface Worker
{
 /**
  * Run the worker on the receiver. What it actually does
  * is unspecified, and is up to the implementor.
  *
  * @param obj The object to run on.
  */

  public void run(Object obj);
}
