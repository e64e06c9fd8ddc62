/*
 * Marker subtype of MafletUrl for URLs that address maflet services.
 */
package com.drarirex.e1.container;

public interface MafletServiceUrl
  extends MafletUrl
{
}
