package com.drarirex.pt.e1.base.metadata.fda;

import com.drarirex.pt.e1.base.metadata.types.NID;

/**
 * Represents a Subform Proxy Control.
 */
public interface IFDASubFormProxy extends IFDAControl
{

  /**
   * Get the Proxy Name.
   * @return Subform proxy name.
   */
  NID getSubformProxyName();

  /**
   * Set the Proxy Name.
   * @param name The subform proxy name.
   */
  void setSubformProxyName(NID name);

  /**
   * Get the Subform Proxy Application Name.
   * @return Subform proxy application name.
   */
  NID getSubformProxyApplicationName();

  /**
   * Set the Proxy application name.
   * @param name The subform proxy application name.
   */
  void setSubformProxyApplicationName(NID name);




}
