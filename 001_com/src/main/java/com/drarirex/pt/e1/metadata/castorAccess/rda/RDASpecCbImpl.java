/*
 * Holds one RDA spec as a generated Castor RDASPEC object carrying a report name, a version name
 * and a single RDA record, and converts it to and from XML. The Reader constructor unmarshals the
 * XML, then picks the record wrapper that matches whichever record field is filled in.
 * setRDARecord goes the other way, placing a wrapper's generated object into a new RDARecord. The
 * wrapper kept in recordCbImpl and the generated record share the same underlying object, so edits
 * made through getRDARecord appear in marshal output. myFactory lets callers get a spec either
 * from XML or through RDASpecBuilderCbImpl.
 */
package com.drarirex.pt.e1.metadata.castorAccess.rda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.Builder;
import com.drarirex.pt.e1.base.metadata.factory.TypeUtils;
import com.drarirex.pt.e1.base.metadata.rda.IRDA;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorSpecTypeFactory;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.IMarshaler;
import com.drarirex.pt.e1.metadata.castorAccess.MarshallingUtility;
import com.drarirex.pt.e1.metadata.castorAccess.generated.RDACalc;
import com.drarirex.pt.e1.metadata.castorAccess.generated.RDACell;
import com.drarirex.pt.e1.metadata.castorAccess.generated.RDACellCriterion;
import com.drarirex.pt.e1.metadata.castorAccess.generated.RDAColumnCriterion;
import com.drarirex.pt.e1.metadata.castorAccess.generated.RDADest;
import com.drarirex.pt.e1.metadata.castorAccess.generated.RDAEROverride;
import com.drarirex.pt.e1.metadata.castorAccess.generated.RDAJoin;
import com.drarirex.pt.e1.metadata.castorAccess.generated.RDAMap;
import com.drarirex.pt.e1.metadata.castorAccess.generated.RDAMapOverride;
import com.drarirex.pt.e1.metadata.castorAccess.generated.RDAObject;
import com.drarirex.pt.e1.metadata.castorAccess.generated.RDARecord;
import com.drarirex.pt.e1.metadata.castorAccess.generated.RDAReport;
import com.drarirex.pt.e1.metadata.castorAccess.generated.RDARow;
import com.drarirex.pt.e1.metadata.castorAccess.generated.RDARowCriterion;
import com.drarirex.pt.e1.metadata.castorAccess.generated.RDASPEC;
import com.drarirex.pt.e1.metadata.castorAccess.generated.RDASection;
import com.drarirex.pt.e1.metadata.castorAccess.generated.RDASectionOverride;
import com.drarirex.pt.e1.metadata.castorAccess.generated.RDASelect;
import com.drarirex.pt.e1.metadata.castorAccess.generated.RDASort;
import com.drarirex.pt.e1.metadata.castorAccess.generated.TCHeader;
import com.drarirex.pt.e1.metadata.castorAccess.tableConversion.TCHeaderCbImpl;

public class RDASpecCbImpl implements IRDA, IMarshaler {
    /**
     * Factory to create this particular metadata spec type.
     */
    public static final ICastorSpecTypeFactory myFactory = new ICastorSpecTypeFactory() {
        public IMetaDataObject createMetadataObject(java.io.Reader theInput) throws SerializationException {
            return new RDASpecCbImpl(theInput);
        }

        public Builder createMetadataBuilder() {
            return new RDASpecBuilderCbImpl();
        }
    };

    private static final E1Logger sE1Logger = JdeLog.getE1Logger(RDASpecCbImpl.class.getName());
    private RDASPEC castorObject;
    private IRDARecord recordCbImpl;

    /**
     * Starts with an empty RDASPEC and no record, so getRDARecord returns null until setRDARecord
     * is called.
     */
    public RDASpecCbImpl() {
        castorObject = new RDASPEC();
    }

    /**
     * Unmarshalling must finish first, because the record wrapper is chosen from the parsed
     * RDARecord.
     */
    public RDASpecCbImpl(java.io.Reader theInput) throws SerializationException {
        unmarshal(theInput);
        recordCbImpl = wrapRDARecordCbImpl(castorObject.getRDARecord());
    }

    private void unmarshal(java.io.Reader theInput) throws SerializationException {
        if (sE1Logger.isDebug()) {
            sE1Logger.debug(JdeLogComponent.METADATA, "Entering RDASpecCbImpl unmarshal", null, null, null);
        }
        // MarshallingUtility turns the XML into an RDASPEC, and its declared
        // SerializationException propagates out through the constructor.
        this.castorObject = (RDASPEC) MarshallingUtility.unmarshalObject(theInput, RDASPEC.class);
        if (sE1Logger.isDebug()) {
            sE1Logger.debug(JdeLogComponent.METADATA, "Existing RDASpecCbImpl unmarshal", null, null, null);
        }
    }

    public void marshal(java.io.Writer theOutput) throws SerializationException {
        if (sE1Logger.isDebug()) {
            sE1Logger.debug(JdeLogComponent.METADATA, "begin RDASpecCbImpl marshal", null, null, null);
        }
        org.exolab.castor.xml.Marshaller wrapperMarshaller = MarshallingUtility.getMarshaller(theOutput);
        // Output is written as a full XML document, with the et prefix mapped to the metadata
        // erptypes namespace.
        wrapperMarshaller.setMarshalAsDocument(true);
        wrapperMarshaller.setNamespaceMapping("et", "http://drarirex.com/e1/metadata/v1.0/erptypes");
        MarshallingUtility.marshalObject(this.castorObject, wrapperMarshaller);
        if (sE1Logger.isDebug()) {
            sE1Logger.debug(JdeLogComponent.METADATA, "end RDASpecCbImpl marshal", null, null, null);
        }

    }

    public void setRDARecord(IRDARecord matchingRdaRecord) {
        this.recordCbImpl = matchingRdaRecord;
        // The wrapper is stored as given and its generated object is placed in a fresh RDARecord,
        // replacing any record the spec held before.
        RDARecord recordCastor = createRDARecord(matchingRdaRecord);
        castorObject.setRDARecord(recordCastor);
    }

    public NID getReportName() {
        // Report and version names are kept as strings in the generated object and rebuilt as NID
        // values on each read; the setters store each NID's toString form.
        return NID.createNIDNoThrow(this.castorObject.getReport());
    }

    public void setReportName(NID reportName) {
        this.castorObject.setReport(reportName.toString());
    }

    public NID getVersionName() {
        return NID.createNIDNoThrow(this.castorObject.getVersion());
    }

    public void setVersionName(NID versionName) {
        this.castorObject.setVersion(versionName.toString());
    }

    public IRDARecord getRDARecord() {
        return this.recordCbImpl;
    }

    public JdeSpecType getSpecType() {
        return JdeSpecType.RDASPEC;
    }

    public String getID() {
        // Deriving the ID is delegated to TypeUtils, which is passed this spec.
        return TypeUtils.getObjectID(this);
    }
    
    private IRDARecord wrapRDARecordCbImpl(RDARecord castorRecord) throws SerializationException {
        // The first non-null record field, checked in this fixed order, decides the wrapper; a
        // record with only its RDASort set yields an RDASortCbImpl. A record with none of these
        // fields set ends in an Error rather than a SerializationException.
        Object objCast;
        if (castorRecord.getRDACalc() != null) {
            objCast = new RDACalculationCbImpl(castorRecord.getRDACalc());
        } else if (castorRecord.getRDACell() != null) {
            objCast = new RDACellCbImpl(castorRecord.getRDACell());
        } else if (castorRecord.getRDACellCriterion() != null) {
            objCast = new RDACellCriterionCbImpl(castorRecord.getRDACellCriterion());
        } else if (castorRecord.getRDAColumnCriterion() != null) {
            objCast = new RDAColumnCriterionCbImpl(castorRecord.getRDAColumnCriterion());
        } else if (castorRecord.getRDADest() != null) {
            objCast = new RDADestinationCbImpl(castorRecord.getRDADest());
        } else if (castorRecord.getRDAEROverride() != null) {
            objCast = new RDAEROverrideCbImpl(castorRecord.getRDAEROverride());
        } else if (castorRecord.getRDAJoin() != null) {
            objCast = new RDAJoinCbImpl(castorRecord.getRDAJoin());
        } else if (castorRecord.getRDAMap() != null) {
            objCast = new RDAMapCbImpl(castorRecord.getRDAMap());
        } else if (castorRecord.getRDAMapOverride() != null) {
            objCast = new RDAMapOverrideCbImpl(castorRecord.getRDAMapOverride());
        } else if (castorRecord.getRDAObject() != null) {
            objCast = new RDAObjectCbImpl(castorRecord.getRDAObject());
        } else if (castorRecord.getRDAReport() != null) {
            objCast = new RDAReportCbImpl(castorRecord.getRDAReport());
        } else if (castorRecord.getRDARow() != null) {
            objCast = new RDARowCbImpl(castorRecord.getRDARow());
        } else if (castorRecord.getRDARowCriterion() != null) {
            objCast = new RDARowCriterionCbImpl(castorRecord.getRDARowCriterion());
        } else if (castorRecord.getRDASection() != null) {
            objCast = new RDASectionCbImpl(castorRecord.getRDASection());
        } else if (castorRecord.getRDASectionOverride() != null) {
            objCast = new RDASectionOverrideCbImpl(castorRecord.getRDASectionOverride());
        } else if (castorRecord.getRDASelect() != null) {
            objCast = new RDASelectCbImpl(castorRecord.getRDASelect());
        } else if (castorRecord.getRDASort() != null) {
            objCast = new RDASortCbImpl(castorRecord.getRDASort());
        } else if (castorRecord.getTCHeader() != null) {
            objCast = new TCHeaderCbImpl(castorRecord.getTCHeader());
        } else {
            throw new Error("The RDA Record, " + castorRecord + " does not have a defined castor object."
                    + "  Possible unsupported record type.");
        }
        return (IRDARecord) objCast;
    }
    
    private RDARecord createRDARecord(IRDARecord matchingRdaRecord) {
        RDARecord recordCastor = new RDARecord();
        // The record must also be an ICastorWrapper, because only its generated object can go into
        // the RDARecord. The instanceof chain below then fills the one matching field.
        Object castorObject = ((ICastorWrapper) matchingRdaRecord).getCastorObject();
        // A wrapper with no generated object cannot be stored, so this case throws an Error naming
        // the record type.
        if (castorObject == null) {
            throw new Error("The passed in record of type, " + matchingRdaRecord.getRecordType() + ", has a null Castor Object."); 
        }
        if (castorObject instanceof RDACalc) {
            recordCastor.setRDACalc((RDACalc) castorObject);
        } else if (castorObject instanceof RDACell) {
            recordCastor.setRDACell((RDACell) castorObject);
        } else if (castorObject instanceof RDACellCriterion) {
            recordCastor.setRDACellCriterion((RDACellCriterion) castorObject);
        } else if (castorObject instanceof RDAColumnCriterion) {
            recordCastor.setRDAColumnCriterion((RDAColumnCriterion) castorObject);
        } else if (castorObject instanceof RDADest) {
            recordCastor.setRDADest((RDADest) castorObject);
        } else if (castorObject instanceof RDAEROverride) {
            recordCastor.setRDAEROverride((RDAEROverride) castorObject);
        } else if (castorObject instanceof RDAJoin) {
            recordCastor.setRDAJoin((RDAJoin) castorObject);
        } else if (castorObject instanceof RDAMap) {
            recordCastor.setRDAMap((RDAMap) castorObject);
        } else if (castorObject instanceof RDAMapOverride) {
            recordCastor.setRDAMapOverride((RDAMapOverride) castorObject);
        } else if (castorObject instanceof RDAObject) {
            recordCastor.setRDAObject((RDAObject) castorObject);
        } else if (castorObject instanceof RDAReport) {
            recordCastor.setRDAReport((RDAReport) castorObject);
        } else if (castorObject instanceof RDARow) {
            recordCastor.setRDARow((RDARow) castorObject);
        } else if (castorObject instanceof RDARowCriterion) {
            recordCastor.setRDARowCriterion((RDARowCriterion) castorObject);
        } else if (castorObject instanceof RDASection) {
            recordCastor.setRDASection((RDASection) castorObject);
        } else if (castorObject instanceof RDASectionOverride) {
            recordCastor.setRDASectionOverride((RDASectionOverride) castorObject);
        } else if (castorObject instanceof RDASelect) {
            recordCastor.setRDASelect((RDASelect) castorObject);
        } else if (castorObject instanceof RDASort) {
            recordCastor.setRDASort((RDASort) castorObject);
        } else if (castorObject instanceof TCHeader) {
            recordCastor.setTCHeader((TCHeader) castorObject);
        } else {
            // Reached when the generated object belongs to none of the listed classes; the Error
            // names the record type that has no matching field.
            throw new Error("Need to support record, " + matchingRdaRecord.getRecordType());
        }
        return recordCastor;
    }
}
