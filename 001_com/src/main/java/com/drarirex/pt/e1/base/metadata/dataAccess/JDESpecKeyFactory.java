package com.drarirex.pt.e1.base.metadata.dataAccess;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements a Factory design pattern for JDESpecKey implementations.
 * 
 */

public class JDESpecKeyFactory
{
    /**
     * Lookup table from a key of the form "<specType.toString()>_<index>" to the fully qualified
     * name of the class to instantiate. It is filled once by the static block below and only read
     * afterwards, by create. A raw map is used, so values come back as Object and create casts
     * them to String.
     */
    private static Map sSpecKeyMap   = new HashMap();

    /**
     * One logger shared by all calls. It records both the severe message for an unknown type and
     * index pair and the optional debug message naming the class about to be loaded.
     */
    private static final E1Logger sE1Logger = JdeLog.getE1Logger(JDESpecKeyFactory.class.getName());

    /**
     * Runs once when the class is initialized, so every entry is in place before create can first
     * be called. Adding support for a new spec type or key index means adding a put here. Keys
     * must be built with toString() so they match the text create appends.
     */
    static 
    {
        sSpecKeyMap.put(JdeSpecType.BUSFUNC.toString() + "_0", 
            "com.drarirex.pt.e1.metadata.dataAccess.bsfn.BSFNPrimarySpecKeyImpl");
        // For every type registered here, index 1 resolves to the same class as index 0. So
        // create(type, 0) and create(type, 1) both return a new instance of the primary key class.
        sSpecKeyMap.put(JdeSpecType.BUSFUNC.toString() + "_1", 
            "com.drarirex.pt.e1.metadata.dataAccess.bsfn.BSFNPrimarySpecKeyImpl");
        // Index 2 selects a separate key class, and only some types register one. For example,
        // BUSVIEW has no "_2" entry, so create(BUSVIEW, 2) fails the lookup.
        sSpecKeyMap.put(JdeSpecType.BUSFUNC.toString() + "_2", 
            "com.drarirex.pt.e1.metadata.dataAccess.bsfn.BSFNSpecKey2Impl");
    
        sSpecKeyMap.put(JdeSpecType.BUSVIEW.toString() + "_0", 
            "com.drarirex.pt.e1.metadata.dataAccess.bsvw.BSVWPrimarySpecKeyImpl");
            sSpecKeyMap.put(JdeSpecType.BUSVIEW.toString() + "_1", 
            "com.drarirex.pt.e1.metadata.dataAccess.bsvw.BSVWPrimarySpecKeyImpl");
    
        sSpecKeyMap.put(JdeSpecType.DDTABL.toString() + "_0", 
            "com.drarirex.pt.e1.metadata.dataAccess.tble.DDTABLPrimarySpecKeyImpl");
        sSpecKeyMap.put(JdeSpecType.DDTABL.toString() + "_1", 
            "com.drarirex.pt.e1.metadata.dataAccess.tble.DDTABLPrimarySpecKeyImpl");

        sSpecKeyMap.put(JdeSpecType.DDCLMN.toString() + "_0", 
            "com.drarirex.pt.e1.metadata.dataAccess.tble.DDCLMNPrimarySpecKeyImpl");
        sSpecKeyMap.put(JdeSpecType.DDCLMN.toString() + "_1", 
            "com.drarirex.pt.e1.metadata.dataAccess.tble.DDCLMNPrimarySpecKeyImpl");
        sSpecKeyMap.put(JdeSpecType.DDCLMN.toString() + "_2", 
            "com.drarirex.pt.e1.metadata.dataAccess.tble.DDCLMNSpecKey2Impl");
        // DDCLMN is the only type with an index 3 entry, so index 3 for any other type is rejected
        // in create.
        sSpecKeyMap.put(JdeSpecType.DDCLMN.toString() + "_3", 
            "com.drarirex.pt.e1.metadata.dataAccess.tble.DDCLMNSpecKey3Impl");
    
        sSpecKeyMap.put(JdeSpecType.DDKEYD.toString() + "_0", 
            "com.drarirex.pt.e1.metadata.dataAccess.tble.DDKEYDPrimarySpecKeyImpl");
        // The "_2" entry comes before "_1" here, but a HashMap keeps no order, so lookups are
        // unaffected.
        sSpecKeyMap.put(JdeSpecType.DDKEYD.toString() + "_2", 
            "com.drarirex.pt.e1.metadata.dataAccess.tble.DDKEYDSpecKey2Impl");
        sSpecKeyMap.put(JdeSpecType.DDKEYD.toString() + "_1", 
            "com.drarirex.pt.e1.metadata.dataAccess.tble.DDKEYDPrimarySpecKeyImpl");

        sSpecKeyMap.put(JdeSpecType.DDKEYH.toString() + "_0", 
            "com.drarirex.pt.e1.metadata.dataAccess.tble.DDKEYHPrimarySpecKeyImpl");
        sSpecKeyMap.put(JdeSpecType.DDKEYH.toString() + "_1", 
            "com.drarirex.pt.e1.metadata.dataAccess.tble.DDKEYHPrimarySpecKeyImpl");

        sSpecKeyMap.put(JdeSpecType.DSTMPL.toString() + "_0", 
            "com.drarirex.pt.e1.metadata.dataAccess.dataStructures.DSTMPLPrimarySpecKeyImpl");
        sSpecKeyMap.put(JdeSpecType.DSTMPL.toString() + "_1", 
            "com.drarirex.pt.e1.metadata.dataAccess.dataStructures.DSTMPLPrimarySpecKeyImpl");

        sSpecKeyMap.put(JdeSpecType.FDASPEC.toString() + "_0", 
            "com.drarirex.pt.e1.metadata.dataAccess.form.FDASPECPrimarySpecKeyImpl");
        sSpecKeyMap.put(JdeSpecType.FDASPEC.toString() + "_1", 
            "com.drarirex.pt.e1.metadata.dataAccess.form.FDASPECPrimarySpecKeyImpl");
        sSpecKeyMap.put(JdeSpecType.FDASPEC.toString() + "_2", 
            "com.drarirex.pt.e1.metadata.dataAccess.form.FDASpecKey2Impl");
    
        sSpecKeyMap.put(JdeSpecType.FDATEXT.toString() + "_0", 
            "com.drarirex.pt.e1.metadata.dataAccess.form.FDATEXTPrimarySpecKeyImpl");
        sSpecKeyMap.put(JdeSpecType.FDATEXT.toString() + "_1", 
            "com.drarirex.pt.e1.metadata.dataAccess.form.FDATEXTPrimarySpecKeyImpl");
    
        sSpecKeyMap.put(JdeSpecType.GBRLINK.toString() + "_0", 
            "com.drarirex.pt.e1.metadata.dataAccess.er.GBRLINKPrimarySpecKeyImpl");
        sSpecKeyMap.put(JdeSpecType.GBRLINK.toString() + "_1", 
            "com.drarirex.pt.e1.metadata.dataAccess.er.GBRLINKPrimarySpecKeyImpl");

        sSpecKeyMap.put(JdeSpecType.GBRSPEC.toString() + "_0", 
            "com.drarirex.pt.e1.metadata.dataAccess.er.GBRSpecPrimarySpecKeyImpl");
        sSpecKeyMap.put(JdeSpecType.GBRSPEC.toString() + "_1", 
            "com.drarirex.pt.e1.metadata.dataAccess.er.GBRSpecPrimarySpecKeyImpl");
    
        sSpecKeyMap.put(JdeSpecType.POTEXT.toString() + "_0", 
            "com.drarirex.pt.e1.metadata.dataAccess.dataStructures.POTEXTPrimarySpecKeyImpl");
        sSpecKeyMap.put(JdeSpecType.POTEXT.toString() + "_1", 
            "com.drarirex.pt.e1.metadata.dataAccess.dataStructures.POTEXTPrimarySpecKeyImpl");
    
        sSpecKeyMap.put(JdeSpecType.RDASPEC.toString() + "_0", 
            "com.drarirex.pt.e1.metadata.dataAccess.report.RDASPECPrimarySpecKeyImpl");
        sSpecKeyMap.put(JdeSpecType.RDASPEC.toString() + "_1", 
            "com.drarirex.pt.e1.metadata.dataAccess.report.RDASPECPrimarySpecKeyImpl");
        sSpecKeyMap.put(JdeSpecType.RDASPEC.toString() + "_2", 
            "com.drarirex.pt.e1.metadata.dataAccess.report.RDASpecKey2Impl");
    
        sSpecKeyMap.put(JdeSpecType.RDATEXT.toString() + "_0", 
            "com.drarirex.pt.e1.metadata.dataAccess.report.RDATEXTPrimarySpecKeyImpl");
        sSpecKeyMap.put(JdeSpecType.RDATEXT.toString() + "_1", 
            "com.drarirex.pt.e1.metadata.dataAccess.report.RDATEXTPrimarySpecKeyImpl");
    
        sSpecKeyMap.put(JdeSpecType.SMRTTMPL.toString() + "_0", 
            "com.drarirex.pt.e1.metadata.dataAccess.dataStructures.SMRTTMPLPrimarySpecKeyImpl");
        sSpecKeyMap.put(JdeSpecType.SMRTTMPL.toString() + "_1", 
            "com.drarirex.pt.e1.metadata.dataAccess.dataStructures.SMRTTMPLPrimarySpecKeyImpl");
    
        sSpecKeyMap.put(JdeSpecType.SVRDTL.toString() + "_0", 
            "com.drarirex.pt.e1.metadata.dataAccess.form.SVRDTLPrimarySpecKeyImpl");
        sSpecKeyMap.put(JdeSpecType.SVRDTL.toString() + "_1", 
            "com.drarirex.pt.e1.metadata.dataAccess.form.SVRDTLPrimarySpecKeyImpl");
        sSpecKeyMap.put(JdeSpecType.SVRDTL.toString() + "_2", 
            "com.drarirex.pt.e1.metadata.dataAccess.form.SVRDTLSpecKey2Impl");
    
        sSpecKeyMap.put(JdeSpecType.SVRHDR.toString() + "_0", 
            "com.drarirex.pt.e1.metadata.dataAccess.form.SVRHDRPrimarySpecKeyImpl");
        sSpecKeyMap.put(JdeSpecType.SVRHDR.toString() + "_1", 
            "com.drarirex.pt.e1.metadata.dataAccess.form.SVRHDRPrimarySpecKeyImpl");
    
        sSpecKeyMap.put(JdeSpecType.WORKFLOW.toString() + "_0", 
            "com.drarirex.pt.e1.metadata.dataAccess.workflow.WorkflowPrimarySpecKeyImpl");
        sSpecKeyMap.put(JdeSpecType.WORKFLOW.toString() + "_1", 
            "com.drarirex.pt.e1.metadata.dataAccess.workflow.WorkflowPrimarySpecKeyImpl");
        sSpecKeyMap.put(JdeSpecType.WORKFLOW.toString() + "_2", 
            "com.drarirex.pt.e1.metadata.dataAccess.workflow.WorkflowSpecKey2Impl");

        // GLBLTBL maps to the same DDTABL key classes. create(GLBLTBL, n) and create(DDTABL, n)
        // therefore yield objects of the same class for n of 0 or 1.
        sSpecKeyMap.put(JdeSpecType.GLBLTBL.toString() + "_0", 
            "com.drarirex.pt.e1.metadata.dataAccess.tble.DDTABLPrimarySpecKeyImpl");
        sSpecKeyMap.put(JdeSpecType.GLBLTBL.toString() + "_1", 
            "com.drarirex.pt.e1.metadata.dataAccess.tble.DDTABLPrimarySpecKeyImpl");

        //add manifest keys
        sSpecKeyMap.put(JdeSpecType.MANIFEST.toString() + "_0", 
        	"com.drarirex.pt.e1.metadata.dataAccess.manifest.SpecManifestPrimarySpecKeyImpl");
        sSpecKeyMap.put(JdeSpecType.MANIFEST.toString() + "_1", 
        	"com.drarirex.pt.e1.metadata.dataAccess.manifest.SpecManifestPrimarySpecKeyImpl");              
    }

    /**
     * Private constructor so the class is used only through its static create method.
     */
    private JDESpecKeyFactory()
    {
    }

    /**
     * Creates and returns JDESpecKey instance for the given input specType
     * value.
     * 
     * @param specType
     *            JdeSpecType.
     * @param index
     *            int.
     * @return JDESpecKey.
     * @throws JDESpecException  
     */

	public static JDESpecKey create(JdeSpecType specType, int index) throws JDESpecException {
        // Builds the lookup key in the same format as the static block.
        // StringBuffer.append(Object) uses String.valueOf, which calls toString. For example,
        // specType BUSFUNC with index 2 gives BUSFUNC.toString() + "_2". A null specType appends
        // "null", which matches no key. A negative index likewise matches nothing.
        StringBuffer buffer = new StringBuffer();
        buffer.append(specType);
        buffer.append("_");
        buffer.append(index);

        //This list should contain the expected KeyImpl for the specType and Index
        String implClassName = (String) sSpecKeyMap.get(buffer.toString());
        // A missing entry means the type has no key class at this index. This path throws
        // IllegalArgumentException, which is unchecked and not a JDESpecException. Callers that
        // catch only JDESpecException will not see it.
        if (implClassName == null)
        {
            StringBuffer errorBuffer = new StringBuffer(286);
            errorBuffer.append(" Spec Key create failed. Invalid combination of SpecType : ");
            errorBuffer.append(specType);
            errorBuffer.append(" and Index : ");
            errorBuffer.append(index);
            errorBuffer.append(" provided.");

            // The message is logged at severe level before the exception is thrown, so the failure
            // is recorded even if a caller swallows the exception.
            sE1Logger.severe(JdeLogComponent.METADATA, errorBuffer.toString(), null, null, null);            
            throw new IllegalArgumentException(errorBuffer.toString());
        }

        // Guarding on isDebug skips building the concatenated message when debug logging is off.
        if (sE1Logger.isDebug()) 
        {
            sE1Logger.debug(JdeLogComponent.METADATA, "Loading JDESpecKey implementation class = " + implClassName, null, null, null);
        }
        
        try {
			// A fresh instance is created on every call through the class's no-argument
			// constructor; nothing is cached. Class.forName(String) resolves the name with the
			// class loader that loaded this factory. A mapped class that does not implement
			// JDESpecKey would surface as an unwrapped ClassCastException.
			return (JDESpecKey) Class.forName(implClassName).newInstance();
		} catch (ClassNotFoundException e) {
			// Thrown when the mapped class name cannot be found on the class path. It is wrapped
			// with the generic create-failure code, the spec type and the boxed index, and the
			// original exception is kept as the cause.
			JDESpecException e1 = new JDESpecException(JDESpecErrorCode.SPEC_KEY_CREATE_FAILURE, e, new Object[] {specType, new Integer(index)});
			throw e1;
		} catch (IllegalAccessException e) {
			// Thrown when the no-argument constructor or the class is not accessible from here. It
			// is wrapped the same way as the other two failures, so callers get one error code for
			// all reflective failures.
			JDESpecException e1 = new JDESpecException(JDESpecErrorCode.SPEC_KEY_CREATE_FAILURE, e, new Object[] {specType, new Integer(index)});
			throw e1;
		} catch (InstantiationException e) {
			// Thrown when the mapped class cannot be instantiated, for example when it is
			// abstract, is an interface or has no no-argument constructor.
			JDESpecException e1 = new JDESpecException(JDESpecErrorCode.SPEC_KEY_CREATE_FAILURE, e, new Object[] {specType, new Integer(index)});
			throw e1;
		}
	}

}
