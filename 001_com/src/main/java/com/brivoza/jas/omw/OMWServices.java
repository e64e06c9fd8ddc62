/*
 * Puts a report version's data-selection criteria into the table-conversion (TC) record of its RDA
 * spec and returns that spec. insertCriteriaIntoTC reads the TCSPEC record through JDESpecAccess,
 * or builds a new RDA spec with an empty TC header when none is found. It then finds two
 * properties in the header's property list. setTCDataSelectionOverrideFlag makes sure the override
 * flag exists and sets it to 1, and setTCOverrideDataSelection fills the selection-criteria
 * property from the criterion record or drops it when there are no criteria nodes. The builder
 * helpers turn SerializationException into JDESpecException.
 */
package com.brivoza.jas.omw;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.ICriteriaHeader;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecAccess;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecData;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecErrorCode;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecException;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecKeyFactory;
import com.drarirex.pt.e1.base.metadata.dataAccess.report.RDASPECPrimarySpecKey;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.CriteriaHeaderDirector;
import com.drarirex.pt.e1.base.metadata.factory.MetadataFactory;
import com.drarirex.pt.e1.base.metadata.factory.rda.RDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.factory.rda.RDASpecBuilder;
import com.drarirex.pt.e1.base.metadata.factory.tableConversion.ITCBuilder;
import com.drarirex.pt.e1.base.metadata.factory.tableConversion.ITCPropertyBuilder;
import com.drarirex.pt.e1.base.metadata.rda.IRDA;
import com.drarirex.pt.e1.base.metadata.rda.IRDACriterion;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCHeader;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCProperty;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.base.metadata.types.NID;

import java.util.Iterator;

/**
 * The <code>OMWServices</code> contains OMW Utilities implementations.
 * These implementations provide generic services utilized by various use cases.
 */
public class OMWServices {
	/**
	 * One logger shared by all instances; every debug message below is built only inside an
	 * isDebug check, so no StringBuffer work is done when debug logging is off.
	 */
	private static E1Logger sE1Logger = JdeLog.getE1Logger(OMWServices.class);
	
	/**
	 * Utility function to insert ICriteria spec in the TC of that version.
	 * If TC exists in metadata, it will be used and saved as part of the submission.
	 * If TC does not exists, then, new TC object will be constructed and saved with the data.
	 * @param specAccess JDESpecAccess
	 * @param reportName Object Name
	 * @param versionName Version Name
	 * @param objCrit ICriteria Metadata
	 * @return IRDA saved data if any
	 */
	//-----------------------------------------------------------------------------------------------------------------
    public IRDA insertCriteriaIntoTC(JDESpecAccess specAccess, String reportName, String versionName,
    		IMetaDataObject objCrit) 
    		throws JDESpecException
    {
        // The key picks out the TCSPEC record of this report and version; the spec type and record
        // type together select the TC record rather than other RDA records of the version.
        RDASPECPrimarySpecKey key = (RDASPECPrimarySpecKey)JDESpecKeyFactory.create(JdeSpecType.RDASPEC, 1);
        key.setReportName(NID.createNIDNoThrow(reportName));
        key.setVersionName(NID.createNIDNoThrow(versionName));
        key.setRecordType(IRDARecord.RDARecordType.TCSPEC);
        // A null result means the version has no stored TC record and sends the method into the
        // build branch below; specAccess must not be null.
        JDESpecData specDataTC = specAccess.selectSingle(key, 3);

        IRDA tcSpec = null;
        ITCHeader tcHeader = null;
        // When found, the stored RDA spec is reused as the result, and its record is cast to
        // ITCHeader so its properties can be edited in place.
        if(specDataTC != null)
        {
            if(sE1Logger.isDebug())
            {
                StringBuffer msgBuff= new StringBuffer(286);
                msgBuff.append("OMWServices.insertCriteriaIntoTC(): ");
                msgBuff.append("TC object for the version has been found.");
                msgBuff.append(" This data will be part of submission.");
                msgBuff.append(" | Version Name : ").append(reportName).append("-").append(versionName);
                sE1Logger.debug(JdeLogComponent.JAS,
                                msgBuff.toString(), null, null, null);
            }
        	
            tcSpec = (IRDA)specDataTC.getMetaDataObject();
            tcHeader = (ITCHeader)tcSpec.getRDARecord();
        }
        ITCBuilder tcBuilder = null;
        
        if(sE1Logger.isDebug())
        {
            StringBuffer msgBuff= new StringBuffer(286);
            msgBuff.append("OMWServices.insertCriteriaIntoTC(): ");
            msgBuff.append("Attempting to insert data select overrides in ZIP file for the TC, ");
            msgBuff.append(" | Version Name : ").append(reportName).append("-").append(versionName);
            sE1Logger.debug(JdeLogComponent.JAS,
                            msgBuff.toString(), null, null, null);
        }

        // tcHeader is still null only when no TC record was read, so a fresh spec is named after
        // the report and version and given a new TC header.
        if(tcHeader == null)
        {
            if(sE1Logger.isDebug())
            {
                StringBuffer msgBuff= new StringBuffer(286);
                msgBuff.append("OMWServices.insertCriteriaIntoTC(): ");
                msgBuff.append("No TC object in local metadata for the TC version. Creating one now.");
                msgBuff.append(" | Version Name : ").append(reportName).append("-").append(versionName);
                sE1Logger.debug(JdeLogComponent.JAS,
                                msgBuff.toString(), null, null, null);
            }

            RDASpecBuilder rdaBuilder = createRDASpecBuilder();
            tcSpec = rdaBuilder.buildRDASpec(null);
            tcSpec.setReportName(new NID(reportName));
            tcSpec.setVersionName(new NID(versionName));
            tcBuilder = this.createTCBuilder(rdaBuilder);
            // The header comes from the TC builder, and keeping tcBuilder set here lets the check
            // further down skip making a second builder.
            tcHeader = (ITCHeader)((RDARecordBuilder)tcBuilder).buildRDARecord();
            // A new header starts its sequence counter at 0.
            tcHeader.setNextSequence(0);
            // Attaches the new header to the builder that produced tcSpec, so the returned spec
            // carries it.
            rdaBuilder.setRDARecord(tcHeader);
        }

        // now find-put the property
        ITCProperty propEnabled = null;
        ITCProperty propCriteria = null;
        
        // Scans until both properties are found or the list ends, comparing trimmed names; if a
        // name repeats before both are found, the later match is kept.
        for(Iterator iter = tcHeader.getProperties().iterator(); iter.hasNext() 
            	&& (propCriteria == null || propEnabled == null); )
        {
        	ITCProperty prop = (ITCProperty)iter.next();
        	
    		if(ITCProperty.PROP_VERSIONCRITOVR.equals(prop.getName().toString().trim()))
    			propEnabled = prop;
    		
            if(ITCProperty.PROP_INPUTSELCRIT.equals(prop.getName().toString().trim()))
            	propCriteria = prop;
        }
        
        // On the existing-TC path no builder exists yet, so one is made from a new RDASpecBuilder
        // only to reach a property builder.
        if(tcBuilder == null)
        	tcBuilder = this.createTCBuilder(this.createRDASpecBuilder());
        ITCPropertyBuilder propertyBuilder = tcBuilder.getPropertyBuilder();

    	// The override flag is set before the criteria are handled, and it is set even when the
    	// criteria turn out empty.
    	setTCDataSelectionOverrideFlag(tcHeader, propEnabled, propertyBuilder);

        if(sE1Logger.isDebug())
        {
            StringBuffer msgBuff= new StringBuffer(286);
            msgBuff.append("OMWServices.insertCriteriaIntoTC(): ");
            msgBuff.append("Attempting to insert Criteria object into the TC  object of the version.");
            msgBuff.append(" | Version Name : ").append(reportName).append("-").append(versionName);
            sE1Logger.debug(JdeLogComponent.JAS,
                            msgBuff.toString(), null, null, null);
        }

        // This may add the criteria property to the header or remove it.
        setTCOverrideDataSelection(objCrit, tcHeader, propCriteria, propertyBuilder);

        // The spec is only returned here; nothing in this method writes it back through
        // specAccess.
        return tcSpec;
    }

	//-----------------------------------------------------------------------------------------------------------------
	private void setTCOverrideDataSelection
		(IMetaDataObject objCriteria, ITCHeader tcHeader, ITCProperty propSelCrit, ITCPropertyBuilder propertyBuilder)
		throws JDESpecException
	{
		// A missing criteria property is built, named and appended so the copy below has a target.
		if(propSelCrit == null)
    	{
            propSelCrit = propertyBuilder.buildProperty();
            propSelCrit.setName(ITCProperty.PROP_INPUTSELCRIT);
            tcHeader.getProperties().add(propSelCrit);
        }

		// Runs for both existing and newly built properties, before any criteria are copied into
		// the property's criteria header value.
		propSelCrit.createCriteriaHeaderAsPropertyValue();
        ICriteriaHeader selectCrit = null;
        // objCriteria must be an IRDA whose record is an IRDACriterion; a null objCriteria leaves
        // selectCrit null and leads to removal below.
        if(objCriteria != null)
        	selectCrit = ((IRDACriterion)((IRDA)objCriteria).getRDARecord()).getCriteriaSpec();
		
        // Example: criteria with 0 nodes take the else branch, so the property is removed even if
        // it was found in the header before this call.
        if(selectCrit != null && selectCrit.getNodes().size() > 0)
        {
        	// Header fields are copied into the property's criteria header first, then the nodes
        	// are copied through a header builder from the property builder.
        	CriteriaHeaderDirector.copyCREHeader
        		(selectCrit, propSelCrit.getCriteriaHeaderPropertyValue());
        
            try {
				CriteriaHeaderDirector.copyCRENodesCollection
					(selectCrit, propertyBuilder.createHeaderBuilder());
			} catch (SerializationException e) {
				// Wrapped as a spec-create failure; by this point the header fields are already
				// copied into the property.
				throw new JDESpecException(JDESpecErrorCode.SPEC_DATA_CREATE_FAILURE, e);
			}
        }
        else
        	tcHeader.getProperties().remove(propSelCrit);
	}

	//-----------------------------------------------------------------------------------------------------------------
	private void setTCDataSelectionOverrideFlag(ITCHeader tcHeader, ITCProperty propEnabled, ITCPropertyBuilder propertyBuilder) {
		// Same find-or-create pattern as the criteria property: build, name and append when the
		// scan found none.
		if(propEnabled == null)
    	{
            propEnabled = propertyBuilder.buildProperty();
            propEnabled.setName(ITCProperty.PROP_VERSIONCRITOVR);
            tcHeader.getProperties().add(propEnabled);
        }
		// Value 1 turns the version's criteria override on; it is written whether or not the
		// property already existed.
		propEnabled.setPropertyValue(1);
	}

	//-----------------------------------------------------------------------------------------------------------------
	private ITCBuilder createTCBuilder(RDASpecBuilder rdaBuilder) {
		// The record-builder factory of the given RDA builder creates a TCSPEC record builder,
		// which is cast to ITCBuilder.
		return(ITCBuilder)rdaBuilder.getRDARecordBuilderDirectorFactory().
            createRDARecordBuilder(IRDARecord.RDARecordType.TCSPEC);
	}

	//-----------------------------------------------------------------------------------------------------------------
	private RDASpecBuilder createRDASpecBuilder()
		throws JDESpecException
	{
		// Each call makes a new factory and builder; createBuilder's SerializationException is
		// rethrown as a spec-create failure.
		MetadataFactory metadataFactory = MetadataFactory.createToCastorFactory();
        try {
			return(RDASpecBuilder)metadataFactory.createBuilder(JdeSpecType.RDASPEC);
		} catch (SerializationException e) {
			throw new JDESpecException(JDESpecErrorCode.SPEC_DATA_CREATE_FAILURE, e);
		}
	}
	//-----------------------------------------------------------------------------------------------------------------

}
