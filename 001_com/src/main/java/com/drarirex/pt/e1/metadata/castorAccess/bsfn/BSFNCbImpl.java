package com.drarirex.pt.e1.metadata.castorAccess.bsfn;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.UserLoginInfo;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.bsfn.IBSFN;
import com.drarirex.pt.e1.base.metadata.bsfn.IBSFNOLInfo;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.Builder;
import com.drarirex.pt.e1.base.metadata.factory.TypeUtils;
import com.drarirex.pt.e1.base.metadata.types.FunctionName;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.SourceFileName;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;
import com.drarirex.pt.e1.metadata.castorAccess.DbAccessFactory;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorSpecTypeFactory;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.IMarshaler;
import com.drarirex.pt.e1.metadata.castorAccess.MarshallingUtility;
import com.drarirex.pt.e1.metadata.castorAccess.generated.BSFN;
import com.drarirex.pt.e1.metadata.castorAccess.generated.types.BSFNCSibflocnType;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

import java.io.Reader;
import java.io.Writer;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Castor based implementation of IBSFN.
 *
 */
public class BSFNCbImpl implements IBSFN, ICastorWrapper, IMarshaler {
    /**
     * Castor factory for creating BSFN objects.
     */
    public static final ICastorSpecTypeFactory myFactory = new ICastorSpecTypeFactory() {
        /**
         * Create a metadata object.
         */
        public IMetaDataObject createMetadataObject(Reader reader) throws SerializationException {
            return new BSFNCbImpl(reader);
        }

        /**
         * Create a metadata builder.
         */
        public Builder createMetadataBuilder() {
            return new BSFNBuilderCbImpl();
        }
        
    };
    

    /**
     * Librarian info cache keyed by module name and shared by all instances. Null results are
     * stored as well, so an incomplete lookup is never retried for that module. The map is
     * synchronized per call only, so two threads can both miss and both query, and the later put
     * wins.
     */
    private static Map olInfoMap = Collections.synchronizedMap(new HashMap());

    private final static E1Logger sE1Logger = JdeLog.getE1Logger(BSFNCbImpl.class.getName());

    /**
     * Static but reassigned by every constructor from a freshly created BSFN. It holds the
     * location a new spec reports, which serves as the fallback and the "unset" value.
     */
    private static BSFNCSibflocnType default_CSiblocn;
    private BSFN thisBSFN = null;
    
    /**
     * BSFN constructor.
     */    
    public BSFNCbImpl() {
        // Refreshes the shared default before any getter or setter compares against it.
        default_CSiblocn = new BSFN().getCSibflocn();
        thisBSFN = new BSFN();
    }
    
    /**
     * BSFN constructor.
     * 
     * @param reader for reading the a BSFN spec.
     * @throws SerializationException
     */
    public BSFNCbImpl(Reader reader) throws SerializationException {
        default_CSiblocn = new BSFN().getCSibflocn();
        if(sE1Logger.isDebug())
            sE1Logger.debug(JdeLogComponent.METADATA,"BSFNCbImpl(Reader) called",null,null,null);
        // thisBSFN is assigned only here. If unmarshalling throws, construction fails and no
        // half-built object is returned.
        unmarshal(reader);
    }

    //***
    //** IMarshaler Implementation
    //***
    /**
     * Marshal the BSFN spec to the specified Writer target.
     * 
     * @param writer to receive the generated XML
     * @throws SerializationException
     */
    public void marshal(Writer writer) throws SerializationException {
        if(sE1Logger.isDebug())
            sE1Logger.debug(JdeLogComponent.METADATA, "BSFN Entering marshal", null, null, null);

        MarshallingUtility.marshalObject(thisBSFN, MarshallingUtility.getMarshaller(writer));

        if(sE1Logger.isDebug())
            sE1Logger.debug(JdeLogComponent.METADATA, "BSFN Exiting marshal", null, null, null);        
    }
    
    /**
     * Unmarshal a BSFN XML document to this object.
     * 
     * @param reader to read the XML
     * @throws SerializationException
     */
    private void unmarshal(Reader reader) throws SerializationException {
        if(sE1Logger.isDebug())
            sE1Logger.debug(JdeLogComponent.METADATA, "BSFN Entering unmarshal", null, null, null);

        // Replaces the wrapped spec entirely with the parsed document.
        thisBSFN = (BSFN)MarshallingUtility.unmarshalObject(reader, BSFN.class);
             
        if (sE1Logger.isDebug())
                sE1Logger.debug(JdeLogComponent.METADATA, "BSFN Existing unmarshal", null, null, null);
    }        
    
    /**
     * Gets the function name of spec.
     * 
     * @return FunctionName
     */
    public FunctionName getFunctionName() {
        // Stored names may carry trailing padding, so getters trim them. The setter stores the
        // name as given.
        return new FunctionName(thisBSFN.getSzFcnName().trim());
    }

    /**
     * Sets the function name of the spec.
     * 
     * @param name
     */
    public void setFunctionName(FunctionName name) {
        thisBSFN.setSzFcnName(name.toString());
    }

    /**
     * Gets the Source File Name of the spec, often called
     * the libraryName.
     * 
     * @return SourceFileName
     */
    public SourceFileName getLibraryName() {
        return new SourceFileName(thisBSFN.getSzSourceFileName());
    }

    /**
     * Sets the Source File Name of the spec, often called
     * the librayName.
     * 
     * @param name
     */
    public void setLibraryName(SourceFileName name) {
        thisBSFN.setSzSourceFileName(name.toString());
    }

    /**
     * Gets the module name of the spec.
     * 
     * @return NID
     */
    public NID getModuleName() {
        // The module name is kept in the spec's author field.
        return NID.createNIDNoThrow(thisBSFN.getSzAuthor().trim());
    }

    /**
     * Sets the module name of the spec.
     * 
     * @param name
     */
    public void setModuleName(NID name) {
        thisBSFN.setSzAuthor(name.toString());
    }

    /**
     * Gets the ds template name of the spec.
     * 
     * @return NID
     */
    public NID getDsTemplateName() {
        return NID.createNIDNoThrow(thisBSFN.getSzDsTmplName().trim());
    }

    /**
     * Sets the ds template name of the spec.
     * 
     * @param name
     */
    public void setDsTemplateName(NID name) {
        thisBSFN.setSzDsTmplName(name.toString());
    }

    /**
     * Gets the function type of the spec.
     * 
     * @return IBSFN.Types
     */
    public IBSFN.Types getBSFNLocation() {
        //
        // Fall back to the default location when none is set.
        //
        BSFNCSibflocnType cSiblocn = thisBSFN.getCSibflocn();
        // Null means "default location", the form setBSFNLocation writes for the default value.
        if (null == cSiblocn) {
            cSiblocn = default_CSiblocn;
        }

        // The location is stored as a string form of its short code. That text must parse as a
        // short, for example "1" giving 1.
        return IBSFN.Types.getEnumFromNum(Short.parseShort(cSiblocn.toString()));
    }

    /**
     * Sets the function type on the spec.
     * 
     * @param location
     */
    public void setBSFNLocation(IBSFN.Types location) {
        //
        // Check if we're trying to set the value to the default. If so, set to null.
        //
        BSFNCSibflocnType cSiblocn = BSFNCSibflocnType.valueOf(location.toShort() + "");
        // The default is stored as null, and getBSFNLocation maps null back to it, so reading
        // returns the location that was set either way.
        if (default_CSiblocn == cSiblocn) {
            cSiblocn = null;
        }
        thisBSFN.setCSibflocn(cSiblocn);
    }

    /**
     * Gets the sequencing order number.
     * 
     * @return UnsignedShort
     */
    public UnsignedShort getWOrdinal() {
        return new UnsignedShort(thisBSFN.getWOrdinal());
    }

    /**
     * Sets the sequencing order number.
     * 
     * @param us
     */
    public void setWOrdinal(UnsignedShort us) {
        // The unsigned 16-bit ordinal is held as an int in the spec.
        thisBSFN.setWOrdinal(us.toInt());
    }
    
    /**
     * Gets the OneWorld Object Librarian metadata.
     * 
     * @param li
     * @param mnModuleToAccess
     * @return IBSFNOLInfo.
     */
    public IBSFNOLInfo getOLInfo(UserLoginInfo li, String mnModuleToAccess) {
        // A hit may return a cached null, meaning an earlier lookup for this module found no
        // complete record.
        if (olInfoMap.containsKey(getModuleName().toString())) {
            return (IBSFNOLInfo)olInfoMap.get(getModuleName().toString());
        }

        IBSFNOLInfo bsfnOLInfo = DbAccessFactory.createBSFNOLInfo(getModuleName().toString(), getFunctionName().toString(), li, mnModuleToAccess);
        // A record missing any of the four required fields counts as absent and is turned into
        // null.
        if (bsfnOLInfo != null && (bsfnOLInfo.getCategoryEvent() == null
                || bsfnOLInfo.getCategoryObject() == null
                || bsfnOLInfo.getFunctionBriefDesc() == null
                || bsfnOLInfo.getSystemCode() == null)) {
            bsfnOLInfo = null;
        }

        // Null is cached too, so later calls for this module skip the database query and return
        // null.
        olInfoMap.put(getModuleName().toString(), bsfnOLInfo);
        return bsfnOLInfo;
    }    
    
    /**
     * Gets the JdeSpecType of the object being wrapped. This needs to be
     * a unique number for the available spec types.
     * 
     * @return JdeSpecType
     */
    public JdeSpecType getSpecType() {
        return JdeSpecType.BUSFUNC;
    }

    /**
     * Gets the object's ID (if there is one).
     * 
     * @return object's ID
     */
    public String getID() {
        // The ID is derived by TypeUtils from this wrapper rather than stored in the spec.
        return TypeUtils.getObjectID(this);
    }

    /**
     * Return the Metadata object.
     * 
     * @return Object
     */
    public Object getCastorObject() {
        return thisBSFN;
    }

    
    /**
     * Creates a String representation of the object.
     */
    public String toString() {
        return ReflectionBasedToStringHelper.toString("IBSFN", this);
    }

}
