package com.drarirex.pt.e1.metadata.dataAccess;

import com.brivoza.system.lib.JdeProperty;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecUtility;
import com.drarirex.pt.e1.packagebuild.IsPackageOnEntServerSO;

/**
 * This class contains the implementation of the methods defined in
 * JDESpecUtility interface.
 */
public class SpecUtilityImpl implements JDESpecUtility
{
    /*
     * (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecUtility#canSubmitSpecs(java.lang.String, java.lang.String)
     */
    public boolean canSubmitSpecs(String aPackage, String aPathcodeName)
    {
        boolean result = false;
        
        // When the setting is absent the default of 1 applies, so submission is allowed unless
        // METADATA/AllowInstallSpecJobInSO holds another value.
        int option = JdeProperty.getProperty("METADATA", //section
                "AllowInstallSpecJobInSO", // key
                1 ); //default - allow 
        
        //Allow the submission when the setting permits it
        if (1 == option)
        {
            result = true;
        }
        
        else // If the setting does not allow, check if the package has any sharable specs in SO
        {
            // For any value other than 1, submission is allowed only when the package has no
            // shared specs for this path code.
            if (!IsPackageOnEntServerSO.checkIfPackagehasSharedSpecs(aPackage, aPathcodeName))
            {
                result = true;
            }
        }
        return result;
    }

};
