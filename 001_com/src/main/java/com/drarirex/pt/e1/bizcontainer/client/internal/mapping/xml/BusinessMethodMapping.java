/*
 * Holds one entry of the server mapping file, naming the container context a business method goes
 * to in one environment. The unmarshaller fills it through the setters and ServerMappings reads
 * it.
 */
package com.drarirex.pt.e1.bizcontainer.client.internal.mapping.xml;

public class BusinessMethodMapping
  {
    // Holds business mappings 
    private String mBusinessMethodName;
    private String mContainerContextName;
    /**
     * Either the method name or this value may be the literal *ALL, which ServerMappings lets
     * match any value.
     */
    private String mEnvironment;


    /*
     * Public
     */
    public String getBusinessMethodName()
      {
        return mBusinessMethodName;
      }

    public String getContainerContextName()
      {
        return mContainerContextName;
      }

    public String getEnvironment()
      {
        return mEnvironment;
      }

    public void setBusinessMethodName(String businessMethodName)
      {
        mBusinessMethodName = businessMethodName;
      }

    public void setContainerContextName(String containerContextName)
      {
        mContainerContextName = containerContextName;
      }

    public void setEnvironment(String environment)
      {
        mEnvironment = environment;
      }

  }
