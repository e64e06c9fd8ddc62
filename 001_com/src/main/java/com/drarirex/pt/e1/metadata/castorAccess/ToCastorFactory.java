/*
 * Selects a per-spec-type Castor factory and delegates object creation to it. A static array,
 * indexed by each JdeSpecType's array index, is filled once at class load and only read
 * afterwards. Both creation methods look up the slot for the requested type and reject
 * unregistered types with IllegalArgumentException. createBuilder returns an empty builder for a
 * type, while createMetaDataObj parses an existing spec from a Reader.
 */
package com.drarirex.pt.e1.metadata.castorAccess;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.Builder;
import com.drarirex.pt.e1.base.metadata.factory.MetadataFactory;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.metadata.castorAccess.bsfn.BSFNCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.bsvw.BSVWCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.dstemplate.DSTemplateCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.fda.ASVRDetailCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.fda.ASVRHeaderCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.fda.FDACbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.fda.FDATextCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.gbrlink.GBRLinkCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.gbrspec.GBRSpecCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.manifest.SpecManifestCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.rda.RDASpecCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.rda.RDATextCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.smarttemplate.SmartTemplateHeaderCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.tble.TableCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.workflow.WorkflowGBRCbImpl;
import com.drarirex.pt.e1.metadata.dataAccess.dataStructures.POTEXTImpl;
import com.drarirex.pt.e1.metadata.dataAccess.tble.DDCLMNImpl;
import com.drarirex.pt.e1.metadata.dataAccess.tble.DDKEYDImpl;
import com.drarirex.pt.e1.metadata.dataAccess.tble.DDKEYHImpl;
import com.drarirex.pt.e1.metadata.dataAccess.tble.DDTABLImpl;

import java.io.Reader;

/**
 * A Castor based factory for accessing E1 Metadata.
 */
public class ToCastorFactory extends MetadataFactory {
    private final static E1Logger sE1Logger = JdeLog.getE1Logger(ToCastorFactory.class.getName());
    
    /**
     * Sized to the number of spec types, so every type's index has a slot; slots not assigned
     * below stay null and mean the type is unsupported.
     */
    private final static ICastorSpecTypeFactory factories[] = new ICastorSpecTypeFactory[JdeSpecType.getNumOfSpecTypes()];
    static {
        // The table is keyed by getArrayIndex(), not by enum order, so each registration must use
        // the same index that the lookups use.
        factories[JdeSpecType.SVRHDR.getArrayIndex()] = ASVRHeaderCbImpl.myFactory;
        factories[JdeSpecType.SVRDTL.getArrayIndex()] = ASVRDetailCbImpl.myFactory;
        factories[JdeSpecType.BUSVIEW.getArrayIndex()] = BSVWCbImpl.myFactory;
        factories[JdeSpecType.BUSFUNC.getArrayIndex()] = BSFNCbImpl.myFactory;
        factories[JdeSpecType.GBRSPEC.getArrayIndex()] = GBRSpecCbImpl.myFactory;
        factories[JdeSpecType.WORKFLOW.getArrayIndex()] = WorkflowGBRCbImpl.myFactory;
        factories[JdeSpecType.GBRLINK.getArrayIndex()] = GBRLinkCbImpl.myFactory;
        factories[JdeSpecType.SMRTTMPL.getArrayIndex()] = SmartTemplateHeaderCbImpl.myFactory;
        factories[JdeSpecType.DSTMPL.getArrayIndex()] = DSTemplateCbImpl.myFactory;
        factories[JdeSpecType.FDASPEC.getArrayIndex()] = FDACbImpl.myFactory;
        factories[JdeSpecType.FDATEXT.getArrayIndex()] = FDATextCbImpl.myFactory;
        factories[JdeSpecType.RDASPEC.getArrayIndex()] = RDASpecCbImpl.myFactory; 
        factories[JdeSpecType.RDATEXT.getArrayIndex()] = RDATextCbImpl.myFactory;
        factories[JdeSpecType.GLBLTBL.getArrayIndex()] = TableCbImpl.myFactory;
        factories[JdeSpecType.MANIFEST.getArrayIndex()] = SpecManifestCbImpl.MY_FACTORY;  
        factories[JdeSpecType.DDCLMN.getArrayIndex()] = DDCLMNImpl.FACTORY;
        factories[JdeSpecType.DDKEYD.getArrayIndex()] = DDKEYDImpl.FACTORY;
        factories[JdeSpecType.DDKEYH.getArrayIndex()] = DDKEYHImpl.FACTORY;
        factories[JdeSpecType.DDTABL.getArrayIndex()] = DDTABLImpl.FACTORY;
        factories[JdeSpecType.POTEXT.getArrayIndex()] = POTEXTImpl.FACTORY;
        // Runs after all twenty assignments, so it receives the completed table, including its
        // null slots.
        logSupportedSpecTypes(factories, sE1Logger);
    }
    
    /**
     * Create a Builder based construction for the specified specType
     * 
     * @param specType of the object to be created
     * @return the Builder object
     * @exception SerializationException
     */
    public Builder createBuilder(JdeSpecType specType) throws SerializationException {
        // A null specType fails on this call with a NullPointerException before the supported-type
        // check is reached.
        ICastorSpecTypeFactory factory = factories[specType.getArrayIndex()];
        // For example, a spec type outside the twenty registered above finds a null slot and is
        // rejected here, before any builder is made.
        if(factory == null) {
            throw new IllegalArgumentException("The spec type, " + specType + 
                ", has no supported factory.");
        }

        // Each call yields a fresh builder from the factory; for BUSFUNC that is a new
        // BSFNBuilderCbImpl, whose result stays null until buildBSFN is called.
        return factory.createMetadataBuilder();
    }
        
    /**
     * Create a Castor based instance specific to the spec type.
     * 
     * @param src the Reader to read the spec from
     * @param specType
     * @return the IMetadataObject
     * @exception SerializationException
     */
    public IMetaDataObject createMetaDataObj(Object src, JdeSpecType specType) throws SerializationException {
        ICastorSpecTypeFactory factory = factories[specType.getArrayIndex()];
        if(factory == null) {
            throw new IllegalArgumentException("The spec type, " + specType + 
                ", has no supported factory.");
        }

        // The factory check runs first, so an unsupported type is reported even when src is also
        // of the wrong type.
        Reader reader = null;
        
        try {
            // A null src passes this cast and reaches the factory as a null reader; any non-Reader
            // object fails the cast instead.
            reader = (Reader)src;
        }
        catch(ClassCastException cce) {
            // The ClassCastException is turned into an IllegalArgumentException that names the
            // actual class passed in.
            throw new IllegalArgumentException("src must be of type java.io.Reader.  It cannot be of type, " +
                src.getClass().getName());
        }
        
        // Parsing happens inside the factory; for BUSFUNC the BSFNCbImpl constructor unmarshals at
        // once, so malformed XML surfaces from this call as a SerializationException.
        return factory.createMetadataObject(reader);
    }
}
