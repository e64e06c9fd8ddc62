/*
 * Holds a deployment descriptor supplied as a finished XML string and writes its bytes out on
 * request, along with a free-text description; setMafletDeployment must run before getXml.
 */
package com.drarirex.portlet.deployment;

import com.drarirex.e1.container.deployment.MafletDeployment;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Deployment descriptor for e1js portal applications.
 * 
 */
public class GeneratorMafletDeployment extends MafletDeployment
{
    private String mGeneratedMafletDeployment = null;
    private String mDescription = null;

    public GeneratorMafletDeployment()
    {
    }

    public void getXml(OutputStream out) throws IOException
    {
        // Bytes use the platform default charset; with no descriptor set the field is still null
        // and this throws NullPointerException.
        out.write(mGeneratedMafletDeployment.getBytes());
    }

     public void setMafletDeployment(String mafletDeployment) throws NullPointerException
    {
        // Stored as given, with no parsing or check.
        mGeneratedMafletDeployment = mafletDeployment;
    }
        
    /**
     * 
     * Returns the description of the deployment
     * 
     */
    
    public String getDescription()
    {
        return mDescription;
    }
    
    /**
     * 
     * sets the description of the deployment
     * 
     */
    
    public void setDescription(String description) 
    {
        mDescription = description;
    }
   
}
