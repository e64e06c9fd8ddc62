/*
 * Hands out one shared MappingService, created at class load as the always-local implementation,
 * so every getInstance call returns that same object.
 */
package com.drarirex.pt.e1.bizcontainer.client.internal.mapping;

public final class MappingServiceFactory
  {
    // Holds service singleton
    private static MappingService sService = new AlwaysLocalMappinglService();


    /*
     * Constructors
     */
    private MappingServiceFactory()
      {
        super();
      }


    /*
     * Methods
     */
    public static MappingService getInstance()
      {
        return sService;
      }

  }
