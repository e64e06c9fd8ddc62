/*
 * Looks up business function metadata and turns it into a BSFNBLCSpec holding library, module and
 * data-structure template names. The constructor creates one reusable BUSFUNC spec key. initialize
 * must then supply the spec access object before getOneBF is called. Each lookup writes the
 * requested function name into the shared key and selects a single record.
 */
package com.brivoza.runtime.generator.engine.MD;

import com.brivoza.base.spec.BSFNBLCSpec;
import com.brivoza.runtime.generator.GeneratorSpecAccess;
import com.brivoza.runtime.generator.JavaGenErrorCode;
import com.brivoza.runtime.generator.JavaGenException;
import com.brivoza.runtime.generator.Logger;
import com.brivoza.runtime.generator.engine.BSFNGenEngine;
import com.drarirex.pt.e1.base.metadata.bsfn.IBSFN;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecAccess;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecData;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecException;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecKeyFactory;
import com.drarirex.pt.e1.base.metadata.dataAccess.bsfn.BSFNPrimarySpecKey;
import com.drarirex.pt.e1.base.metadata.types.FunctionName;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;

/**
 * Code to take information from E1 metatdata to fill object model.
 */
public class BSFNGenEngineMD extends BSFNGenEngine
{
    /** MetaData access to Business Functions */
    private JDESpecAccess mBsfnSpecAccess = null;
    
    /** MetaData access key to Business Functions */
    private BSFNPrimarySpecKey mKeyBSFN = null;
    
    /** 
     * Constructor for MetaData BSFN access 
     */
    public BSFNGenEngineMD() 
    {
        super();
        try
        {
            // If key creation fails, the error is only logged and mKeyBSFN stays null, so later
            // lookups cannot run.
            mKeyBSFN = 
                (BSFNPrimarySpecKey)JDESpecKeyFactory.create(JdeSpecType.BUSFUNC, 1);
        }
        catch (JDESpecException jdee)
        {
            Logger.writeErrorLog(jdee.getMessage());
            Logger.writeErrorLog("Failed to create BSFNPrimarySpecKey!");
        }
    }
    
    /**
     * Fetch all info about source BSFN.
     * 
     * @param  functionName     name of the business function
     * @return Business Function object -- fully populated
     * @throws JavaGenException
     */
    protected BSFNBLCSpec getOneBF(String functionName)
        throws JavaGenException
    {
        BSFNBLCSpec bfSpec = null;
        try 
        {
            // The same key object is reused and overwritten on every call.
            mKeyBSFN.setFunctionName(new FunctionName(functionName));
            JDESpecData jdeSpecData =
                mBsfnSpecAccess.selectSingle(mKeyBSFN);
            // A missing record is reported as METADATA_NOT_FOUND with the parameters "BSFN" and
            // the function name. This exception is not caught by the handler below.
            if (null == jdeSpecData)
            {
                String params[] = { "BSFN", functionName };
                throw new JavaGenException(
                    JavaGenErrorCode.METADATA_NOT_FOUND,params);
            }
            IBSFN theBSFN = (IBSFN)jdeSpecData.getMetaDataObject();
            // The names are trimmed because the metadata values may carry padding.
            String libName = theBSFN.getLibraryName().toString().trim();
            String moduleName = theBSFN.getModuleName().toString().trim();
            String dsName = theBSFN.getDsTemplateName().toString().trim();
            bfSpec = new BSFNBLCSpec(libName,moduleName,dsName);
        }
        catch (JDESpecException jdee) 
        {
            // Spec access failures are wrapped as SPEC_ACCESS_ERROR, keeping the original
            // exception and naming the function.
            String message = "Failure generating BSFN: " + functionName + "!\n" +
            jdee.getMessage();
            throw new JavaGenException(JavaGenErrorCode.SPEC_ACCESS_ERROR,jdee,
                    message);
        }
        return bfSpec;
    }

    /**
     * Initialize BSFN datastructure access.
     *
     */
    public void initialize(GeneratorSpecAccess specAccess)
    {
        try 
        {
            mBsfnSpecAccess = specAccess.getJavaSpecAccess(JdeSpecType.BUSFUNC);
        }
        catch (JDESpecException jdee)
        {
            // Failure is only logged, which leaves mBsfnSpecAccess null for later getOneBF calls.
            Logger.writeErrorLog(jdee);
            Logger.writeErrorLog("Failed to access metadata for " +
                    "business functions!");
        }
    }
}
