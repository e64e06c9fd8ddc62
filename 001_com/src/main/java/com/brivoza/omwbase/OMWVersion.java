package com.brivoza.omwbase;

import com.brivoza.base.AppObjKey;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.spec.CDataSelectionInfo;
import com.brivoza.base.spec.CSequenceSpec;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.services.bootstrap.JDBBootstrapCaches;
import com.brivoza.database.services.pathcode.PathcodeLookupService;
import com.brivoza.jas.UserSession;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.jas.net.NetManager;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecAccess;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecErrorCode;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecException;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecKeyFactory;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecManager;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecRepository;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecResultSet;
import com.drarirex.pt.e1.base.metadata.dataAccess.SpecAccessWrite;
import com.drarirex.pt.e1.base.metadata.dataAccess.report.RDASPECPrimarySpecKey;
import com.drarirex.pt.e1.base.metadata.dataAccess.report.RDATEXTPrimarySpecKey;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.rda.IRDA;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;
import com.drarirex.pt.e1.base.metadata.rda.IRDAText;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

/*
 * OMWVersion - Keeps the specs of regular batch versions: the RDASPEC and RDATEXT records of a
 * report version. Versions are added, copied, changed and deleted in the user's local specs and
 * checked in to the central objects of the user's path code.
 */
public class OMWVersion {
	private static E1Logger sE1Logger = JdeLog.getE1Logger(OMWVersion.class.getName());

	/**
	 * Creates the specs of a new version from the report's template version. The version's
	 * F983051 row, with its exclusive flag, is written by POEngine before this is called.
	 */
	public void addVersion(NetManager nm, AppObjKey reportKey, char excl) throws JDESpecException {
		// The new version's specs start as a copy of the template version's specs, within the
		// local repository only.
		JDESpecRepository local = JDESpecManager.getSingleton().connectToLocal(nm.getUserSession().getJDBSession());
		try {
			copySpecs(local, local, reportKey.getAppID(), IRDA.TEMPLATE_VERSION.toString(), reportKey.getVersion());
		} finally {
			local.close();
		}
	}

	/**
	 * Copies the specs of the given version of the report to the version of the report key.
	 */
	public void copyVersion(UserSession userSession, AppObjKey reportKey, String version) throws JDESpecException {
		JDESpecRepository local = JDESpecManager.getSingleton().connectToLocal(userSession.getJDBSession());
		try {
			copySpecs(local, local, reportKey.getAppID(), version, reportKey.getVersion());
		} finally {
			local.close();
		}
	}

	/**
	 * Deletes the specs of the version from the local specs and from the central objects of the
	 * user's path code.
	 */
	public void deleteVersion(UserSession userSession, AppObjKey reportKey) throws JDESpecException {
		JDESpecRepository local = JDESpecManager.getSingleton().connectToLocal(userSession.getJDBSession());
		try {
			deleteSpecs(local, reportKey.getAppID(), reportKey.getVersion());
		} finally {
			local.close();
		}
		// The central delete runs only after the local delete has succeeded and the local
		// repository is closed; a local failure leaves central untouched.
		JDESpecRepository central = connectToUserPathCode(userSession);
		try {
			deleteSpecs(central, reportKey.getAppID(), reportKey.getVersion());
		} finally {
			central.close();
		}
	}

	/**
	 * Checks the version in: its local specs replace those in the central objects of the user's
	 * path code.
	 */
	public void checkinVersionToUserPathCode(UserSession userSession, AppObjKey reportKey) throws JDESpecException {
		JDESpecRepository local = JDESpecManager.getSingleton().connectToLocal(userSession.getJDBSession());
		// Null until connected, so the finally closes only a repository that was opened; local is
		// closed even when connecting to central fails.
		JDESpecRepository central = null;
		try {
			central = connectToUserPathCode(userSession);
			// Deleting first makes the central version hold exactly the local records, so records
			// removed locally do not survive in central. If the copy then fails, central keeps
			// none of this version's records.
			deleteSpecs(central, reportKey.getAppID(), reportKey.getVersion());
			copySpecs(local, central, reportKey.getAppID(), reportKey.getVersion(), reportKey.getVersion());
		} finally {
			local.close();
			if ( central != null ) {
				central.close();
			}
		}
		if ( sE1Logger.isDebug() ) {
			sE1Logger.debug(JdeLogComponent.RUNTIME, "OMWVersion.checkinVersionToUserPathCode(): checked in " + reportKey.getAppID()
					+ "_" + reportKey.getVersion(), null, null, null);
		}
	}

	/**
	 * Replaces the select record of the selection's section in the version's specs and checks the
	 * version in. A batch change is kept for the submission only and leaves the version as it is.
	 * @return true when the version itself was updated.
	 */
	public boolean saveDataSelInfoForRegularVersion(AppObjKey appObjKey, CDataSelectionInfo dsInfo, NetManager pNM,
			boolean batch) throws JASServiceException, JDESpecException {
		// A batch change, or a missing selection, writes nothing and returns false.
		if ( batch || dsInfo == null || dsInfo.getSelectionSpec() == null ) {
			return false;
		}
		IMetaDataObject select;
		try {
			select = dsInfo.getSelectionSpec().convertToMetadataObject();
		} catch (SerializationException e) {
			// Serialization failures are turned into spec exceptions so callers handle one
			// exception type.
			throw new JDESpecException(JDESpecErrorCode.SPEC_DATA_CREATE_FAILURE, e);
		}
		replaceSection(pNM.getUserSession(), appObjKey, IRDARecord.RDARecordType.RDASELECT,
				dsInfo.getSelectionSpec().getSectionID(), new IMetaDataObject[] { select });
		return true;
	}

	/**
	 * Replaces the sort records of the sequence's section in the version's specs and checks the
	 * version in.
	 * @return true when the version itself was updated.
	 */
	public boolean saveDataSeqInfoForRegularVersion(AppObjKey appObjKey, CSequenceSpec sequencingSpec, NetManager pNM)
			throws JASServiceException, JDESpecException {
		// Without a sequence nothing is written and false is returned.
		if ( sequencingSpec == null ) {
			return false;
		}
		IMetaDataObject[] sorts;
		try {
			sorts = sequencingSpec.convertToMetadataObject();
		} catch (SerializationException e) {
			throw new JDESpecException(JDESpecErrorCode.SPEC_DATA_CREATE_FAILURE, e);
		}
		replaceSection(pNM.getUserSession(), appObjKey, IRDARecord.RDARecordType.RDASORT,
				sequencingSpec.getSectionID(), sorts);
		return true;
	}

	private void replaceSection(UserSession userSession, AppObjKey key, IRDARecord.RDARecordType recordType,
			int sectionID, IMetaDataObject[] records) throws JDESpecException {
		JDESpecRepository local = JDESpecManager.getSingleton().connectToLocal(userSession.getJDBSession());
		try {
			// The key names report, version, record type and section, so the delete below removes
			// only this section's records of this type before the new ones go in.
			RDASPECPrimarySpecKey specKey = rdaKey(key.getAppID(), key.getVersion());
			specKey.setRecordType(recordType);
			specKey.setSectionID(new UnsignedInt(sectionID));
			SpecAccessWrite writer = (SpecAccessWrite)local.getSpecAccess(JdeSpecType.RDASPEC);
			writer.delete(specKey, 4);
			// An empty array leaves the section with no records of this type.
			for ( int i = 0; i < records.length; i++ ) {
				writer.insert(records[i]);
			}
		} finally {
			local.close();
		}
		// The check-in opens its own connections, after the local repository is closed, so it
		// reads the records just written.
		checkinVersionToUserPathCode(userSession, key);
	}

	/**
	 * Copies the RDASPEC and RDATEXT records of report/fromVersion in one repository to
	 * report/toVersion in another (or the same) repository.
	 */
	private void copySpecs(JDESpecRepository from, JDESpecRepository to, String report, String fromVersion,
			String toVersion) throws JDESpecException {
		// Every copied record is stamped with the target version; when both repositories are the
		// same, the copies are inserted next to the source records.
		NID newVersion = new NID(toVersion);
		JDESpecAccess reader = (JDESpecAccess)from.getSpecAccess(JdeSpecType.RDASPEC);
		SpecAccessWrite writer = (SpecAccessWrite)to.getSpecAccess(JdeSpecType.RDASPEC);
		JDESpecResultSet rs = reader.select(rdaKey(report, fromVersion), 2);
		try {
			while ( rs.hasNext() ) {
				IRDA irda = (IRDA)rs.fetchNext().getMetaDataObject();
				irda.setVersionName(newVersion);
				writer.insert(irda);
			}
		} finally {
			// Closed even when an insert fails, so no result set is left open.
			rs.close();
		}

		// Texts are copied only after all RDASPEC records; a failure there leaves the texts
		// uncopied.
		reader = (JDESpecAccess)from.getSpecAccess(JdeSpecType.RDATEXT);
		writer = (SpecAccessWrite)to.getSpecAccess(JdeSpecType.RDATEXT);
		rs = reader.select(textKey(report, fromVersion), 2);
		try {
			while ( rs.hasNext() ) {
				IRDAText text = (IRDAText)rs.fetchNext().getMetaDataObject();
				text.setVersiontName(newVersion);
				writer.insert(text);
			}
		} finally {
			rs.close();
		}
	}

	/**
	 * Both the RDASPEC and the RDATEXT records of the version are removed.
	 */
	private void deleteSpecs(JDESpecRepository repository, String report, String version) throws JDESpecException {
		((SpecAccessWrite)repository.getSpecAccess(JdeSpecType.RDASPEC)).delete(rdaKey(report, version), 2);
		((SpecAccessWrite)repository.getSpecAccess(JdeSpecType.RDATEXT)).delete(textKey(report, version), 2);
	}

	private static RDASPECPrimarySpecKey rdaKey(String report, String version) throws JDESpecException {
		RDASPECPrimarySpecKey key = (RDASPECPrimarySpecKey)JDESpecKeyFactory.create(JdeSpecType.RDASPEC, 1);
		key.setReportName(NID.createNIDNoThrow(report));
		key.setVersionName(NID.createNIDNoThrow(version));
		return key;
	}

	private static RDATEXTPrimarySpecKey textKey(String report, String version) throws JDESpecException {
		RDATEXTPrimarySpecKey key = (RDATEXTPrimarySpecKey)JDESpecKeyFactory.create(JdeSpecType.RDATEXT, 1);
		key.setReportName(NID.createNIDNoThrow(report));
		key.setVersionName(NID.createNIDNoThrow(version));
		return key;
	}

	/**
	 * Connects to the central objects of the path code of the user's environment.
	 */
	private static JDESpecRepository connectToUserPathCode(UserSession userSession) throws JDESpecException {
		String pathCode;
		try {
			PathcodeLookupService lookupService = new PathcodeLookupService(userSession.getDatabaseAccess(),
					JDBBootstrapCaches.getBootstrapServiceCache());
			// The path code follows the user's environment, so check-ins and central deletes go to
			// that environment's central objects.
			pathCode = lookupService.getPathcodeInformation(userSession.getUserEnvironment()).getPathcode();
		} catch (JDBException e) {
			// Lookup failures surface as a data source resolution failure.
			throw new JDESpecException(JDESpecErrorCode.SPEC_DATASOURCE_RESOLUTION_FAILED, e);
		}
		return JDESpecManager.getSingleton().connectToCentral(userSession.getJDBSession(), pathCode);
	}
}
