/*
 * Package-private request type that can build a service URL by name.
 */
package com.drarirex.e1.container;

interface MafletServiceUrlCreator
  extends MafletRequest
{
  public abstract MafletServiceUrl createServiceUrl(String name);
}
