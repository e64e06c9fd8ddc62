/*
 * Maps each spec type to the class that provides its database access, and creates an instance of
 * that class on request. A static table, filled once when the class loads, holds the mapping.
 * loadDatabaseService looks up the type there and logs the choice at debug level. It then
 * instantiates the class through createSpecDatabaseService, which subclasses can override. An
 * unmapped type and a failed instantiation both surface as JDESpecException, under different error
 * codes.
 */
package com.drarirex.pt.e1.metadata.dataAccess;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecErrorCode;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecException;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.metadata.dataAccess.bsfn.BSFNDatabaseService;
import com.drarirex.pt.e1.metadata.dataAccess.bsvw.BSVWDatabaseService;
import com.drarirex.pt.e1.metadata.dataAccess.dataStructures.DSTMPLDatabaseService;
import com.drarirex.pt.e1.metadata.dataAccess.dataStructures.POTEXTDatabaseService;
import com.drarirex.pt.e1.metadata.dataAccess.dataStructures.SMRTTMPLDatabaseService;
import com.drarirex.pt.e1.metadata.dataAccess.er.GBRLINKDatabaseService;
import com.drarirex.pt.e1.metadata.dataAccess.er.GBRSPECDatabaseService;
import com.drarirex.pt.e1.metadata.dataAccess.form.FDASPECDatabaseService;
import com.drarirex.pt.e1.metadata.dataAccess.form.FDATEXTDatabaseService;
import com.drarirex.pt.e1.metadata.dataAccess.form.SVRDTLDatabaseService;
import com.drarirex.pt.e1.metadata.dataAccess.form.SVRHDRDatabaseService;
import com.drarirex.pt.e1.metadata.dataAccess.manifest.SpecManifestDatabaseService;
import com.drarirex.pt.e1.metadata.dataAccess.report.RDASPECDatabaseService;
import com.drarirex.pt.e1.metadata.dataAccess.report.RDATEXTDatabaseService;
import com.drarirex.pt.e1.metadata.dataAccess.tble.DDCLMNDatabaseService;
import com.drarirex.pt.e1.metadata.dataAccess.tble.DDKEYDDatabaseService;
import com.drarirex.pt.e1.metadata.dataAccess.tble.DDKEYHDatabaseService;
import com.drarirex.pt.e1.metadata.dataAccess.tble.DDTABLDatabaseService;
import com.drarirex.pt.e1.metadata.dataAccess.workflow.WorkflowDatabaseService;

import java.util.HashMap;

/**
 * SpecDatabaseServiceLoader
 * Loads Spec Database Service specific implementations
 */

public class SpecDatabaseServiceLoader
{
    /**
     * Written only by the static initializer below and afterwards only read by
     * loadDatabaseService, so the mapping is fixed once the class has loaded.
     */
    private static HashMap specMap;
    private static final E1Logger sE1Logger =
        JdeLog.getE1Logger(SpecDatabaseServiceLoader.class.getName());

    /**
     * Runs once at class load, before any instance can call loadDatabaseService.
     */
    static
    {
        specMap = new HashMap();

        // Values are Class objects, not instances, so a fresh service can be built per request. A
        // type with no entry here makes loadDatabaseService throw SPEC_DATABASE_SERVICE_NOT_FOUND.
        // A second put for the same type would replace the first.
        specMap.put(JdeSpecType.BUSFUNC , BSFNDatabaseService.class);
        specMap.put(JdeSpecType.BUSVIEW , BSVWDatabaseService.class);
        specMap.put(JdeSpecType.DDCLMN  , DDCLMNDatabaseService.class);
        specMap.put(JdeSpecType.DDKEYD  , DDKEYDDatabaseService.class);
        specMap.put(JdeSpecType.DDKEYH  , DDKEYHDatabaseService.class);
        specMap.put(JdeSpecType.DDTABL  , DDTABLDatabaseService.class);
        specMap.put(JdeSpecType.DSTMPL  , DSTMPLDatabaseService.class);
        specMap.put(JdeSpecType.FDASPEC , FDASPECDatabaseService.class);
        specMap.put(JdeSpecType.FDATEXT , FDATEXTDatabaseService.class);
        specMap.put(JdeSpecType.GBRLINK , GBRLINKDatabaseService.class);
        specMap.put(JdeSpecType.GBRSPEC , GBRSPECDatabaseService.class);
        specMap.put(JdeSpecType.POTEXT  , POTEXTDatabaseService.class);
        specMap.put(JdeSpecType.RDASPEC , RDASPECDatabaseService.class);
        specMap.put(JdeSpecType.RDATEXT , RDATEXTDatabaseService.class);
        specMap.put(JdeSpecType.SMRTTMPL, SMRTTMPLDatabaseService.class);
        specMap.put(JdeSpecType.SVRDTL  , SVRDTLDatabaseService.class);
        specMap.put(JdeSpecType.SVRHDR  , SVRHDRDatabaseService.class);
        specMap.put(JdeSpecType.WORKFLOW, WorkflowDatabaseService.class);
        specMap.put(JdeSpecType.MANIFEST, SpecManifestDatabaseService.class);
    }

    /**
     * Returns the Spec database service
     */

    public SpecDatabaseService loadDatabaseService(JdeSpecType type)
        throws JDESpecException
    {
        // Yields null both for a type with no entry and for a null type, since no null key is
        // stored; both cases take the not-found branch.
        Class serviceClass = (Class)specMap.get(type);

        if (serviceClass == null)
        {
            throw new JDESpecException(JDESpecErrorCode.SPEC_DATABASE_SERVICE_NOT_FOUND,
                                       type);
        }

        // The message is only assembled when debug logging is on. For BUSFUNC it reads roughly "
        // Loading Spec database service = class ...BSFNDatabaseService for spec type = " followed
        // by the type's string form.
        if (sE1Logger.isDebug())
        {
            StringBuffer message = new StringBuffer(286);

            message.append(' ');
            message.append("Loading Spec database service");
            message.append(" = ");
            message.append(serviceClass);
            message.append(" for spec type");
            message.append(" = ");
            message.append(type);

            sE1Logger.debug(JdeLogComponent.METADATA,
                            message.toString(),
                            null,
                            null,
                            null);

        }


        // Every reflective failure below is rethrown under the same
        // SPEC_DATABASE_SERVICE_LOAD_FAILED code, keeping the cause and passing the class and type
        // as message arguments.
        try
        {
            return createSpecDatabaseService(serviceClass);
        }
        catch (ClassNotFoundException e)
        {
            throw new JDESpecException(JDESpecErrorCode.SPEC_DATABASE_SERVICE_LOAD_FAILED,
                                       e,
                                       new Object[]{serviceClass, type});
        }
        catch (IllegalAccessException e)
        {
            throw new JDESpecException(JDESpecErrorCode.SPEC_DATABASE_SERVICE_LOAD_FAILED,
                                       e,
                                       new Object[]{serviceClass, type});
        }
        catch (InstantiationException e)
        {
            throw new JDESpecException(JDESpecErrorCode.SPEC_DATABASE_SERVICE_LOAD_FAILED,
                                       e,
                                       new Object[]{serviceClass, type});
        }
    }

    /**
     * Subclasses may override this to construct the service another way. Whatever it returns is
     * handed straight back to the caller of loadDatabaseService.
     */
    protected SpecDatabaseService createSpecDatabaseService(Class serviceClass)
        throws ClassNotFoundException, IllegalAccessException, InstantiationException
    {
        // Class.newInstance calls the public no-argument constructor. It throws
        // InstantiationException for an abstract class or one without such a constructor, and
        // IllegalAccessException when the constructor is not accessible. A class that does not
        // implement SpecDatabaseService fails the cast with an unchecked ClassCastException, which
        // the caller does not catch.
        return (SpecDatabaseService)serviceClass.newInstance();
    }
}
