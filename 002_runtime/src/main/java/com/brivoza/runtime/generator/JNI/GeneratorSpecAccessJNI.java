package com.brivoza.runtime.generator.JNI;

import com.brivoza.runtime.generator.GeneratorSpecAccess;
import com.brivoza.runtime.generator.jniinclude.JNI4Gen;
import com.brivoza.runtime.generator.jniinclude.JNIException;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecAccess;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecException;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;

/**
 * This class represents a access point for reading System Code spec (C side)
 * data when the generator runs in a JNI environment.
 */
public class GeneratorSpecAccessJNI implements GeneratorSpecAccess{
    
    /**
     * Kept only for reference; the native side receives this path when the files are opened.
     */
    private String mSpecPath;
    
    /**
     *
     * Package constructor; opens the spec files with an empty path.
     */
    GeneratorSpecAccessJNI() throws JNIException{
      // An empty path means the native layer picks its default spec location; this is used by
      // connectToData.
      this("");
    }
    
    /**
     * Package constructor; opens the spec files at the given path.
     * @param specPath The path of the spec files.
     */
    GeneratorSpecAccessJNI(String specPath) throws JNIException{
        mSpecPath = specPath;
        // Opening happens in the constructor, so an instance exists only if the native open
        // succeeded.
        JNI4Gen.OpenSpecFiles(mSpecPath);
        
    }
    
    /**
     * GetJAVA specs is not allowed in a JNI environment;
     * always throws UnsupportedOperationException.
     * @param specType A JdeSpecType defining the TYPE of spec
     */
    public JDESpecAccess getJavaSpecAccess(JdeSpecType specType)
    throws JDESpecException {
        // Under JNI, specs come only from the native side.
        throw new UnsupportedOperationException("getJavaSpecAccess is not supported " +
                "in a JNI configuration.");     
    }
    
    /**
     *
     * Closes the JNI spec files.
     */
    void closeConnection(){
      // Has package access, so only GeneratorEnvironmentJNI closes the files, inside
      // closeConnections.
      JNI4Gen.CloseSpecFiles();     
    }
    
}
