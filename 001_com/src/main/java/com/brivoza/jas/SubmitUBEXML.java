/*
 * Gathers the specs a batch report needs into a temporary ZIP spec repository, then submits the
 * job with that ZIP's path. packageSpecsAndSubmit reads request data and job settings from the
 * SubmitUBE base class and opens a local spec repository and a temporary ZIP repository. It then
 * calls the private helpers in order: override specs first, then the report's stored RDA records,
 * RDA text, and linked GBR specs. Each helper reads from the local repository and inserts into a
 * ZIP writer, and both repositories are closed before LaunchUBE.execute runs. The remaining
 * methods write debug log lines and set the template value.
 */
package com.brivoza.jas;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.spec.CSelectionSpec;
import com.brivoza.base.spec.CSequenceSpec;
import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBCompositeSelection;
import com.brivoza.database.base.JDBConjunctionOp;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBFieldComparison;
import com.brivoza.jas.net.JASResponse;
import com.brivoza.jas.omw.OMWServices;
import com.brivoza.system.kernel.LaunchUBE;
import com.brivoza.system.kernel.LaunchUBEException;
import com.brivoza.system.kernel.PrtInfo;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecAccess;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecAccessFile;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecData;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecException;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecKeyFactory;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecManager;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecRepository;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecResultSet;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecUtility;
import com.drarirex.pt.e1.base.metadata.dataAccess.SpecAccessJDBjMethods;
import com.drarirex.pt.e1.base.metadata.dataAccess.SpecAccessWrite;
import com.drarirex.pt.e1.base.metadata.dataAccess.er.GBRLINKPrimarySpecKey;
import com.drarirex.pt.e1.base.metadata.dataAccess.report.RDASPECPrimarySpecKey;
import com.drarirex.pt.e1.base.metadata.dataAccess.report.RDATEXTPrimarySpecKey;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.gbrlink.IGBRLink;
import com.drarirex.pt.e1.base.metadata.rda.IRDA;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;
import com.drarirex.pt.e1.base.metadata.rda.IRDASelect;
import com.drarirex.pt.e1.base.metadata.rda.IRDASort;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.base.metadata.types.NID;

import java.io.IOException;

class SubmitUBEXML extends SubmitUBE
{
    /**
     * Every debug write in this class checks isDebug first, so log text is built only when debug
     * logging is on.
     */
    private static E1Logger sE1Logger = JdeLog.getE1Logger(SubmitUBEXML.class);

    SubmitUBEXML(JDEOWDirect c)
    {
        super(c);
    }

    /**
     * Returns the value of ube.execute. Spec, database, serialization and I/O failures while the
     * ZIP is built are rethrown as LaunchUBEException, as is a refused spec-only request, and no
     * job is launched in those cases.
     */
    protected int packageSpecsAndSubmit(LaunchUBE ube, PrtInfo pi) throws LaunchUBEException
    {
        CSelectionSpec sSpec = (CSelectionSpec)querydata.get("DATA_SELECTION");
        CSequenceSpec seqSpec = (CSequenceSpec)querydata.get("DATA_SEQUENCE");
        // Section whose selection or sequence is overridden. The selection spec wins when both are
        // present, and the value stays 0 when neither is. getLocalRDASpecForUBE uses it to drop
        // that section's stored select and sort records, and execute receives it too.
        int sectionID = 0;

        String zipFileName = null;

        JDESpecRepository clientZIPRepository = null;
        JDESpecRepository localRepository = null;

        if(null != sSpec)               sectionID = sSpec.getSectionID();
        else if(null != seqSpec)        sectionID = seqSpec.getSectionID();

        try
        {
            /**
             * Obtain a temporary file repository for creating the ZIP file
             */
            clientZIPRepository = JDESpecManager.getSingleton().connectToRemoteTempFile("UBESpecs",".zip");
            // The path is read here because the repository is closed in the finally block before
            // execute receives zipFileName.
            zipFileName = ((JDESpecAccessFile)clientZIPRepository).getPath();

            /**
             * Local repository the specs are read from
             */
            localRepository = JDESpecManager.getSingleton().connectToLocal(userSession.getJDBSession());

            /*
             * Get override spec
             */
            IMetaDataObject overrideMDO = null;
            // Only the selection spec is converted here, because both the table-conversion path
            // and the regular path use it. The sequence spec is converted only on the regular
            // path.
            if(null != sSpec)
                overrideMDO = sSpec.convertToMetadataObject();

            /*
             * Table conversion or regular report
             */
            if((ubeVar.getReportFlags() & 1) > 0)
            {
                // Reached when the lowest bit of the report flags is set: flags 3 gives 3 & 1 = 1,
                // while flags 2 gives 0 and takes the else branch. OMWServices merges the override
                // selection into an RDA object, then the RDAREPORT record is copied. No sequence
                // spec is sent on this path.
                getOverrideSpecForTC((JDESpecAccess)localRepository.getSpecAccess(JdeSpecType.RDASPEC),
                                     (SpecAccessWrite)clientZIPRepository.getSpecAccess(JdeSpecType.RDASPEC),
                                     ubeVar.getReport(),
                                     ubeVar.getVersion(),
                                     overrideMDO);
                getLocalRDASpecForTC((JDESpecAccess)localRepository.getSpecAccess(JdeSpecType.RDASPEC),
                                     (SpecAccessWrite)clientZIPRepository.getSpecAccess(JdeSpecType.RDASPEC),
                                     ubeVar.getReport(),
                                     ubeVar.getVersion());
            }
            else
            {
                // Stays null when the request has no sequence spec, and getOverrideSpecForUBE then
                // inserts no sequence records.
                IMetaDataObject [] seqMDO = null;

                /**
                 * Create override spec in ZIP file
                 */

                if(null != seqSpec)
                    seqMDO = seqSpec.convertToMetadataObject();

                // Override records are written first. The copy that follows leaves out stored
                // select and sort records for sectionID, so for that section the ZIP carries the
                // request's records rather than the stored ones.
                getOverrideSpecForUBE((SpecAccessWrite)clientZIPRepository.getSpecAccess(JdeSpecType.RDASPEC),
                                      overrideMDO,
                                      seqMDO);

                /**
                 * Copy the other relevant RDA specs from local repository to ZIP file
                 */
                getLocalRDASpecForUBE((JDESpecAccess)localRepository.getSpecAccess(JdeSpecType.RDASPEC),
                                      (SpecAccessWrite)clientZIPRepository.getSpecAccess(JdeSpecType.RDASPEC),
                                      ubeVar.getReport(),
                                      ubeVar.getVersion(),
                                      sectionID);
            }

            /**
             * Get relevant RDA Text specs
             */
            getLocalRDAText((JDESpecAccess)localRepository.getSpecAccess(JdeSpecType.RDATEXT),
                            (SpecAccessWrite)clientZIPRepository.getSpecAccess(JdeSpecType.RDATEXT),
                            ubeVar.getReport(),
                            ubeVar.getVersion());

            /*
             * Get GBR link and ER specs, if any
             */
            getLocalERSpec((JDESpecAccess)localRepository.getSpecAccess(JdeSpecType.GBRLINK),
                            (SpecAccessJDBjMethods)localRepository.getSpecAccess(JdeSpecType.GBRSPEC),
                            (SpecAccessWrite)clientZIPRepository.getSpecAccess(JdeSpecType.GBRLINK),
                            (SpecAccessWrite)clientZIPRepository.getSpecAccess(JdeSpecType.GBRSPEC),
                            ubeVar.getReport(),
                            ubeVar.getVersion());
        }
        catch (JDESpecException spece) { throw new LaunchUBEException(spece); }
        catch (JDBException jdbe)      { throw new LaunchUBEException(jdbe);}
        catch (SerializationException se) { throw new LaunchUBEException(se); }
        catch (IOException e)          { throw new LaunchUBEException(e); }
        finally
        {
            // Runs on success and on failure. The null checks cover a failure in
            // connectToRemoteTempFile or connectToLocal before the variable was assigned.
            if(null != localRepository)         localRepository.close();
            if(null != clientZIPRepository)     clientZIPRepository.close();
        }
        /**
         * Spec-only submission flag
         */

        Boolean blnSpecOnly = (Boolean)querydata.get("SPEC_ONLY");
        // A missing SPEC_ONLY entry counts as false.
        boolean isSpecOnly = (blnSpecOnly == null) ? false : blnSpecOnly.booleanValue();

        // We can't submit specs to systems using Shared Object Packages
        try {
            // This check runs after the ZIP has been written. It aborts only when spec-only was
            // requested and canSubmitSpecs returns false for this environment and host.
            JDESpecUtility _utility = JDESpecManager.getSingleton().getSpecUtility();
            if (isSpecOnly && !_utility.canSubmitSpecs(userSession.getUserEnvironment(), host))
            {
                throw new LaunchUBEException("Cannot submit specs to " + host + " because it is using a Shared Object Package.");
            }
        } catch (JDESpecException spece) {
            throw new LaunchUBEException(spece);
        }


        // zipFileName is the closed temporary ZIP's path. The session token is sent as a string,
        // and sectionID is the value computed above.
        return ube.execute( host,
                            ubeVar,
                            pi,
                            poValue,
                            poFormat,
                            zipFileName,
                            isSpecOnly,
                            owRequest.getAuditInfo(),
                            userSession.getToken().toString(),
                            sectionID,
                            repDefSubmitUid);
    }

    
    /**
     * Either argument may be null, and an empty sequence array inserts nothing. The override
     * record goes in before the sequence records.
     */
    private void getOverrideSpecForUBE(SpecAccessWrite specAccess, IMetaDataObject overrideSpec, IMetaDataObject [] seqMDO)
        throws JDESpecException
    {
        // Place override and sequence specs in zip
                
        if(null != overrideSpec)
            specAccess.insert(overrideSpec);

        if(null != seqMDO && seqMDO.length > 0)
            for(int i=0;i<seqMDO.length;i++)
              specAccess.insert(seqMDO[i]);
    }

    /**
     * The caller passes the report in versionName and the version in versionPrefix. When
     * insertCriteriaIntoTC returns null, nothing is written and nothing is logged.
     */
    private void getOverrideSpecForTC(JDESpecAccess rdaAccess, SpecAccessWrite clientZipWriter,
                                             String versionName, String versionPrefix, IMetaDataObject overrideSpec)
        throws JDESpecException
    {
        OMWServices os = new OMWServices();
        IRDA rdaObject = os.insertCriteriaIntoTC(rdaAccess, versionName, versionPrefix, overrideSpec);      
        if (rdaObject != null)
        {
            clientZipWriter.insert(rdaObject);
            if(sE1Logger.isDebug() == true )
            {
                StringBuffer logMessage = new StringBuffer(286);
                logMessage.append("SubmitUBEXML.getOverrideSpecForTC(): ");
                logMessage.append("Finished inserting TC object in ZIP file  for the TC.");
                logMessage.append(" | Version Name : ");
                logMessage.append(versionName);
                logMessage.append("-");
                logMessage.append(versionPrefix);
                sE1Logger.debug(JdeLogComponent.JAS, logMessage.toString(), null, null, null);
            }
        }
    }

    /**
     * Fetches only the RDAREPORT record through selectSingle, using versionName as the report name
     * and versionPrefix as the version. When no record is found, the ZIP gets nothing and no error
     * is raised.
     */
    private void getLocalRDASpecForTC(JDESpecAccess localAccess, SpecAccessWrite clientZipWriter,
                                             String versionName, String versionPrefix)
        throws JDESpecException
    {
        RDASPECPrimarySpecKey keyRDASPEC = (RDASPECPrimarySpecKey)JDESpecKeyFactory.create(JdeSpecType.RDASPEC, 1);
        keyRDASPEC.setReportName(NID.createNIDNoThrow(versionName));
        keyRDASPEC.setVersionName(NID.createNIDNoThrow(versionPrefix));
        keyRDASPEC.setRecordType(IRDARecord.RDARecordType.RDAREPORT);

        JDESpecData dataRDASPEC = localAccess.selectSingle(keyRDASPEC, 3);

        if(dataRDASPEC != null)
        {
            clientZipWriter.insert(dataRDASPEC.getMetaDataObject());
        }
    }

    private void getLocalRDASpecForUBE(JDESpecAccess localAccess, SpecAccessWrite clientZipWriter,
                                              String versionName, String versionPrefix, int sectionID)
        throws JDESpecException
    {
        // Unlike getLocalRDASpecForTC, this key sets no record type. The loop below filters
        // RDASELECT and RDASORT records by section and copies records of any other type directly.
        RDASPECPrimarySpecKey keyRDASPEC = (RDASPECPrimarySpecKey)JDESpecKeyFactory.create(JdeSpecType.RDASPEC, 1);
        keyRDASPEC.setReportName(NID.createNIDNoThrow(versionName));
        keyRDASPEC.setVersionName(NID.createNIDNoThrow(versionPrefix));

        JDESpecResultSet rsRDASPEC = localAccess.select(keyRDASPEC, 2);

        IRDA irda = null;
        IRDARecord recordType = null;

        try
        {
            while(rsRDASPEC.hasNext())
            {
                irda = (IRDA)rsRDASPEC.fetchNext().getMetaDataObject();
                recordType = irda.getRDARecord();

                // Selection and sort records of the overridden section are skipped
                if(IRDARecord.RDARecordType.RDASELECT == recordType.getRecordType())
                {
                    // A select record is copied only when its section differs from sectionID. With
                    // sectionID 5, a select for section 5 is dropped and one for section 3 is
                    // copied. The section ID is narrowed from long to int before the comparison.
                    if ((int)((IRDASelect)irda.getRDARecord()).getSectionID().toLong() != sectionID)
                        clientZipWriter.insert(irda);

                    irda = null;
                }
                else if(IRDARecord.RDARecordType.RDASORT == recordType.getRecordType())
                {
                    // Sort records follow the same section rule as select records.
                    if ((int)((IRDASort)irda.getRDARecord()).getSectionID().toLong() != sectionID)
                        clientZipWriter.insert(irda);

                    irda = null;
                }
                else
                    clientZipWriter.insert(irda);
            }
        }
        finally
        {
            // The result set is closed even when a fetch or insert throws.
            rsRDASPEC.close();
            rsRDASPEC = null;
            irda = null;
            recordType = null;
            keyRDASPEC = null;
        }
    }

    private void getLocalRDAText(JDESpecAccess localAccess, SpecAccessWrite clientZipWriter,
                                        String versionName, String versionPrefix)
        throws JDESpecException
    {
        // Copies every RDA text record the select returns for the report and version, using the
        // same name mapping as the RDA spec helpers.
        RDATEXTPrimarySpecKey keyRDATEXT = (RDATEXTPrimarySpecKey)JDESpecKeyFactory.create(JdeSpecType.RDATEXT, 1);
        keyRDATEXT.setReportName(NID.createNIDNoThrow(versionName));
        keyRDATEXT.setVersionName(NID.createNIDNoThrow(versionPrefix));

        JDESpecResultSet rsRDATEXT = localAccess.select(keyRDATEXT, 2);

        try
        {
            while(rsRDATEXT.hasNext())
              clientZipWriter.insert(rsRDATEXT.fetchNext().getMetaDataObject());
        }
        finally
        {
            rsRDATEXT.close();
            rsRDATEXT = null;
            keyRDATEXT = null;
        }
    }

    /**
     * The caller passes the local repository's GBRLINK and GBRSPEC access as the two readers, and
     * the ZIP's access as the two writers.
     */
    private void getLocalERSpec(JDESpecAccess clientGBRLINKReader, SpecAccessJDBjMethods localGBRReader,
                                       SpecAccessWrite clientGBRLINKWriter, SpecAccessWrite clientGBRWriter, 
                                       String appName, String versionName)
        throws JDESpecException, JDBException
    {
        GBRLINKPrimarySpecKey keyGBRLINK = (GBRLINKPrimarySpecKey)JDESpecKeyFactory.create(JdeSpecType.GBRLINK, 1);
        keyGBRLINK.setApplicationName(NID.createNIDNoThrow(appName));
        keyGBRLINK.setVersionName(NID.createNIDNoThrow(versionName));
        // Only links of the RDA product type for this report and version are selected.
        keyGBRLINK.setProductType(IGBRLink.ProductType.RDA);

        JDESpecResultSet rsGBRLINK = clientGBRLINKReader.select(keyGBRLINK, 3);

        JDBCompositeSelection jdbc = null;
        IGBRLink mdo = null;
        try
        {
            // Collect the event spec keys of all links into one OR selection
            if(rsGBRLINK.hasNext())
            {
                IGBRLink gbrlinkmdo = (IGBRLink)rsGBRLINK.fetchNext().getMetaDataObject();
                clientGBRLINKWriter.insert(gbrlinkmdo);
                // The first link starts the composite selection. When there are no links, jdbc
                // stays null and the GBRSPEC step below is skipped.
                jdbc = new JDBCompositeSelection(new JDBFieldComparison("EVSK", JDBComparisonOp.EQ, gbrlinkmdo.getEventSpecKey()));
            }
            while(rsGBRLINK.hasNext())
            {
                mdo = (IGBRLink)rsGBRLINK.fetchNext().getMetaDataObject();
                clientGBRLINKWriter.insert(mdo);
                // Each further link is ORed in, so links with event spec keys k1, k2 and k3 give
                // EVSK = k1 OR EVSK = k2 OR EVSK = k3. The loop can only run after the if above
                // has created jdbc.
                jdbc.addSelection(JDBConjunctionOp.OR, new JDBFieldComparison("EVSK", JDBComparisonOp.EQ, mdo.getEventSpecKey()));
            }
        }
        finally
        {
            // The link result set is closed before the GBRSPEC query is opened.
            rsGBRLINK.close();

            rsGBRLINK = null;
            keyGBRLINK = null;
            mdo = null;
        }

        if(null != jdbc)
        {
        	// A single query fetches the spec records for all collected event spec keys, and each
        	// record is copied to the ZIP.
        	JDESpecResultSet rsGBR = localGBRReader.select(jdbc);
            
        	try
        	{
        	    while(rsGBR.hasNext())
        	      clientGBRWriter.insert(rsGBR.fetchNext().getMetaDataObject());
        	}
        	finally
        	{
        	    rsGBR.close();
        	    rsGBR = null;
        	}
        	
        	rsGBR = null;
        }
    }

    /**
     * Writes only at debug level.
     */
    protected void enteringLog()
    {
        if(sE1Logger.isDebug() == true )
        {
                sE1Logger.debug(JdeLogComponent.JAS, "Entering launchUBEWEB for XML", null, null, null);
        }
    }

    /**
     * Writes only at debug level.
     */
    protected void exitingLog()
    {
        if(sE1Logger.isDebug() == true )
        {
            sE1Logger.debug(JdeLogComponent.JAS, "Exiting launchUBEWEB for XML", null, null, null);
        }
    }

    protected JASResponse setDistinctAdditionalData()
    {
	   // Passes the template name, job settings and output option value to setTmplValue, and
	   // always returns null.
	   setTmplValue(poTmplName, ubeVar, poValue);
	   return null;
    }
}
