/*
 * Resolves one business function name to a BSFNBLCSpec. It fetches the relocated name, dictionary
 * item and table through JNI4Gen and turns a lookup failure into a METADATA_NOT_FOUND
 * JavaGenException that names the function.
 */
package com.brivoza.runtime.generator.engine.JNI;

import com.brivoza.base.spec.BSFNBLCSpec;
import com.brivoza.runtime.generator.JavaGenErrorCode;
import com.brivoza.runtime.generator.JavaGenException;
import com.brivoza.runtime.generator.Logger;
import com.brivoza.runtime.generator.engine.BSFNGenEngine;
import com.brivoza.runtime.generator.jniinclude.JNI4Gen;
import com.brivoza.runtime.generator.jniinclude.JNIException;

public class BSFNGenEngineJNI extends BSFNGenEngine 
{
    /**
     * getOneBF
     * 
     * @see BSFNGenEngine#getOneBF(java.lang.String)
     */
    protected BSFNBLCSpec getOneBF( String strBSFNName ) throws JavaGenException
    {
       BSFNBLCSpec bsfnBLCSpec = null;
       String[] out_szRelocatedName = new String[1];
       String[] out_szDictItem = new String[1];
       String[] out_szTable = new String[1];
        
        // fetch BSFN Name                  
        try
        {
            JNI4Gen.FetchBSFNDSName2( strBSFNName, out_szRelocatedName, out_szDictItem, out_szTable );
            
            // The constructor takes dictionary item, table, then relocated name, which is not the
            // order of the fetch call's output arguments.
            bsfnBLCSpec = new BSFNBLCSpec( out_szDictItem[0], out_szTable[0], out_szRelocatedName[0] );
        }
        catch( JNIException jnie )
        {
            String[] params = new String[2];
            params[0] = "BSFN";
            params[1] = strBSFNName;

            Logger.writeErrorLog( jnie.getMessage() );
            // The JNI message is only logged. The thrown exception carries "BSFN" and the
            // requested name as its parameters.
            throw new JavaGenException( JavaGenErrorCode.METADATA_NOT_FOUND, params );
        }

        return bsfnBLCSpec;
    }
}
