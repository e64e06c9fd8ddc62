package com.drarirex.pt.e1.bizcontainer.client.internal.mapping;

/**
 * Names a container and how to reach it. The context factory and provider URL start empty rather
 * than null, but the name starts null.
 */
public class ContainerContext
  {
    /**
     * Name of the in-process container. Both mapping services hand out a context with this name.
     */
    public static final String LOCAL_CONTAINER = "LOCAL";

    // Holds unique identifier for container context
    private String mName;
    private String mContextFactory = "";
    private String mProviderUrl = "";


    /*
     * Public
     */

    /**
     * Returns the name of the {@link javax.naming.InitialContext} factory class if applicable.
     */
    public String getContextFactory()
      {
        return mContextFactory;
      }

    /**
     * Returns the unique name of the container context.
     */
    public String getName()
      {
        return mName;
      }

    public String getProviderUrl()
      {
        return mProviderUrl;
      }

    public void setContextFactory(String contextFactory)
      {
        mContextFactory = contextFactory;
      }

    public void setName(String name)
      {
        mName = name;
      }

    public void setProviderUrl(String providerUrl)
      {
        mProviderUrl = providerUrl;
      }

  }
