package com.brivoza.runtime.vtcomponent;

import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.generator.jniinclude.ControlSpec;
import com.brivoza.services.login.LoginEnvironment;
import com.drarirex.e1.container.MafletRequest;

import java.io.PrintWriter;

/**
 * A functional interface control: a form's entry point for other applications. It takes part
 * in the event rules by its id but has no appearance, so nothing is rendered for it.
 */
public class VTFunctionalInterface extends VTComponent
{
  private Object mIdObject = null;

  public VTFunctionalInterface()
  {
    super();
  }

  public VTFunctionalInterface(ControlSpec controlSpec)
  {
    super(controlSpec);
    // The spec's idObject is kept as a Long. A component made with the no-argument constructor
    // keeps a null id.
    mIdObject = new Long(Util.int2long(controlSpec.idObject));
  }

  public Object getIDObject()
  {
    return mIdObject;
  }

  public String getControlType()
  {
    return "VTFunctionalInterface";
  }

  /**
   * This writes nothing, as do renderHTML32 and renderXML. The control still needs its id from
   * getIDObject for the event rules.
   */
  public void renderHTML4(MafletRequest request, LoginEnvironment env, PrintWriter out)
  {
  }

  public void renderHTML32(MafletRequest request, LoginEnvironment env, PrintWriter out)
  {
  }

  public void renderXML(LoginEnvironment env, PrintWriter out)
  {
  }
}
