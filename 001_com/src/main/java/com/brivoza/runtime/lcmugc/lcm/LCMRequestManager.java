package com.brivoza.runtime.lcmugc.lcm;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.jas.net.DBResponse;
import com.brivoza.jas.net.JASResultSet;
import com.brivoza.jas.net.NetManager;
import com.brivoza.jas.net.STemplate;
import com.brivoza.runtime.base.OWClient;
import com.brivoza.runtime.interfac.IERState;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.lcmugc.install.UGCInstallManager;
import com.brivoza.runtime.lcmugc.objproc.IProcessObjectInterface;
import com.brivoza.runtime.lcmugc.pkg.UGCPackageManager;
import com.brivoza.runtime.lcmugc.tables.F0092_LCM;
import com.brivoza.runtime.lcmugc.tables.F0101_LCM;
import com.brivoza.runtime.lcmugc.tables.F98211_LCM;
import com.brivoza.runtime.lcmugc.tables.F982400;
import com.brivoza.runtime.lcmugc.tables.F982402_LCM;
import com.brivoza.runtime.lcmugc.tables.F982403_LCM;
import com.brivoza.runtime.lcmugc.tables.ObjectTableFactory;
import com.brivoza.runtime.lcmugc.util.LCMConstants;
import com.brivoza.runtime.model.enduserreport.EURLogger;
import com.brivoza.runtime.vtcomponent.VTProgressBar;

import java.io.File;
import java.util.ArrayList;

public class LCMRequestManager {

	private static E1Logger sE1Logger = JdeLog.getE1Logger(LCMRequestManager.class);
	private static EURLogger logger = new EURLogger(LCMRequestManager.class.getName());
	private static LCMRequestManager sInstance = null;

	/**
	 * Synchronized lazy creation gives one shared instance.
	 */
	public static synchronized LCMRequestManager getInstance() {

		if( null == sInstance)	{
			sInstance = new LCMRequestManager();
		}
		return sInstance;
	}  // getInstance

	public synchronized void setRooDir( String inRootDir)
	{	
		// The root directory is set once. Later calls with another directory are ignored.
		if( LCMConstants.PATH_ROOTDIR == null)
			LCMConstants.PATH_ROOTDIR = inRootDir;
	}
	
	/**
	 * Looks up a user from the address book (F0101) or by role.
	 *
	 * This request will determine whether to look up the user by the
	 * address book number or by the role.  It will then store the
	 * system code, the user description and an error code in the
	 * FIDS list (entries 2 to 4).
	 */
	public void reqGetUserInfo(NetManager inNetManager, ArrayList inFIDS) {

		//	DECLARE MISCELLANEOUS INTERNAL VARIABLES
		String
		errorCode = " ", 
		addressBookNumber = (String)inFIDS.get(1),  
		user = (String)inFIDS.get(0), 
		userSysCode = " ", 
		userNumber = " ";  

		// get the user Role or address book number

		if ((user != null) && (user.trim().length() > 0))	{

			// attempt to get the address book number for the user
			addressBookNumber = F0092_LCM.getAddressBookNumber(inNetManager, user);
			// No address book number was found for the user. Slots 2 to 4 are filled before
			// returning so the caller never reads stale values.
			if( addressBookNumber == null  || addressBookNumber.trim().length() < 1){
				//	Error
				errorCode = "139R";
				inFIDS.set( 2, userSysCode);
				inFIDS.set(3,userNumber);
				inFIDS.set(4, errorCode);
				return ;
			}

			// Slot 1 is overwritten before the role check, so role users also get the looked-up
			// number back.
			inFIDS.set(1, addressBookNumber);

			//	Figure out if user Number or user role
			if(F0092_LCM.isRoleID()){		

				//	This is a role type user, so get the description
				String roleDescription = F0092_LCM.getRoleDescription(inNetManager, user);
				// A missing role description still writes "R" and a null description, with the
				// error code in slot 4.
				if( roleDescription == null )				
					//	Error
					errorCode = "187M";

				userSysCode = "R";
				userNumber = roleDescription;
				inFIDS.set( 2, userSysCode);
				inFIDS.set(3,userNumber);
				inFIDS.set(4, errorCode);
					
				return;
			}

		}

		// At this point we have the address book number
		JASResultSet jrs = F0101_LCM.getUserName(inNetManager, null, addressBookNumber);


		// When slot 0 is blank, slot 1 is used as the address book number exactly as passed in.
		if(jrs == null || jrs.getRows() < 1) 
		{
			//	Invalid address book - send warning
			errorCode = "175C";
			inFIDS.set( 2, " ");
			inFIDS.set(3," ");
			inFIDS.set(4, errorCode);
			return;
		}
		else {
			// The system code comes from AT1 and the description from ALPH of the first row only.
			userSysCode = (String) jrs.getValue(0,"AT1");
			userNumber = (String) jrs.getValue(0,"ALPH");
		}
		
	
		// Store the found data.
		inFIDS.set( 2, userSysCode);
		inFIDS.set(3,userNumber);
		inFIDS.set(4, errorCode);								

		return;
	}// reqGetUserInfo

	public void reqAddObjectToLCMProject(NetManager inNetManager, String inProjName,ArrayList fidsOutput)
	{	  

		F982400 table = new F982400();
		table.insertLCMRecord(inNetManager, inProjName, fidsOutput, null);
	}

	
	public void removeObjectFromLCMProject(NetManager inNetManager, String jobName,String objName, ArrayList fidsOutput)
	{	  
		String path = (String) fidsOutput.get(1);
		String type = (String) fidsOutput.get(2);
		if( path != null && path.trim().length() >= 1)
		{
			if( type == null || type.trim().length() < 1)
			{
				String errorCode = "E90";
			}
			return;
		}
	
	}

	/**
	 * Validate the contents of the zip file for the content type.
	 * 
	 * @return 0 if the contents are valid, otherwise 1
	 */
	public int reqValidateZipFileContent (NetManager inNetManager, String inProjectName, String jobName, 
			ArrayList fidsOutput,String inFilePath, IERState inState)
	{
		String contentType = (String) fidsOutput.get(1);	

		IProcessObjectInterface procType = ObjectTableFactory.getObjectProc( inNetManager, contentType);
		boolean status = procType.validateZipFileContents( inFilePath);
		return status ? 0 : 1;
	}

	/**
	 * 
	 * @param inProjectName
	 * @param jobName
	 * @param fidsOutput
	 * @param inFilePath
	 * @param inState
	 * @return
	 */

	public int reqUploadFileToTable(	NetManager inNetManager,String inProjectName, String jobName, 
			ArrayList fidsOutput,String inFilePath,IERState inState)
	{
		// Upload the file contents into the proper location.

		int retVal = 0;
		String obj_jobName = (String)fidsOutput.get( 0) ;
		String type =(String)fidsOutput.get( 1) ;
		String path = (String)fidsOutput.get( 2) ;	

		// type must be non-null. "INSTALL" is matched without regard to case and routed to the
		// install manager.
		if( type.equalsIgnoreCase("INSTALL" ) == false)
		{
			IProcessObjectInterface procType = ObjectTableFactory.getObjectProc( inNetManager, type);
			retVal = procType.uploadContents(inProjectName, obj_jobName, path, inFilePath);
		}
		else	// call UGC Installation Manager to upload the PAR FILE.
		{			

			UGCInstallManager instManager = new UGCInstallManager(inNetManager, inState);

			retVal = instManager.uploadInstalledParFile( inProjectName, jobName, fidsOutput, inFilePath);

			// Remove the uploaded file.
			File file = new File(inFilePath);
			String name = file.getName().toUpperCase();
			// The upper-cased file name is inserted at index 4 only on success, which shifts any
			// later entries. The uploaded file is deleted whatever the result.
			if( retVal == 0)	// insert the file name
				fidsOutput.add(4, name);
			file.delete();

		}
		return retVal;
	}

	/**
	 * 
	 * @param inProjectName
	 * @param fidsOutput
	 * @return
	 */
	public int  reqUpdateURLLinks(NetManager inNetManager, String inProjectName, ArrayList fidsOutput)
	{
		String type = (String) fidsOutput.get(1);

		// Process the URL address information
		IProcessObjectInterface procType = ObjectTableFactory.getObjectProc( inNetManager, type);
		return procType.updateURLAddress( inProjectName, fidsOutput);
	}

	/** 
	 * 
	 * @param fidsOutput
	 * @return
	 */

	public String  reqGetURLLinks(NetManager inNetManager, ArrayList fidsOutput)
	{
		// Return the URL link informations passed back.

		String type = (String) fidsOutput.get(1);

		IProcessObjectInterface procType = ObjectTableFactory.getObjectProc( inNetManager, type);
		return procType.getURLAddress(fidsOutput);

	}

	/**
	 * 
	 * @param inProjectName
	 * @param type
	 * @param path
	 * @return
	 */
	public String reqRemoteFileDownload(NetManager inNetManager,String inProjectName, String type, String path)	{

		IProcessObjectInterface procType = ObjectTableFactory.getObjectProc( inNetManager, type);
		return procType.downloadContents( inProjectName, path);
	}

	/**
	 * @param type
	 * @param fileType
	 * @param fileName
	 * @return
	 */

	public String reqDeserializeObjectFile(NetManager inNetManager,String inProjectName, String type, String fileType,  String fileName,
			IERState inState)	{

		String oV = null;
		// A fileType starting with 'I' is viewed through the install manager, and the type
		// argument is then unused.
		if( fileType != null &&
				fileType.trim().length() > 0 &&
				fileType.charAt(0) =='I') 
			// Installer objects
		{
			UGCInstallManager instlMgr = new UGCInstallManager( inNetManager,inState);

			oV = instlMgr.viewContents( inProjectName, fileType, fileName);
		}
		else  
		{
			IProcessObjectInterface procType = ObjectTableFactory.getObjectProc( inNetManager, type);
			oV = procType.viewContents(inProjectName, fileType, LCMConstants.DOWNLOAD_VIEW, fileName);

		}


		return oV;
	}
	/**
	 * 
	 * @param projectName
	 * @param fidsOutput
	 * @return
	 */
	
	public int reqPreparationForTestView( NetManager inMgr, String projectName, ArrayList fidsOutput)
	{
		String type = (String)fidsOutput.get( 0);	

		IProcessObjectInterface procObj = ObjectTableFactory.getObjectProc(inMgr, type);
		return procObj.preparationForTestView( projectName, fidsOutput);
	}
	/**
	 * 
	 * @param type
	 * @param ioFids
	 * @param inMode
	 * @return
	 */
	public ArrayList reqRegisteringObject(NetManager inmgr, String type, ArrayList ioFids, int inMode)	{
		IProcessObjectInterface procObj = ObjectTableFactory.getObjectProc(inmgr, type);

		if( procObj == null)
			return null;

		String value = procObj.getAppID( inMode);
		String vid = procObj.getFormID( inMode);
		String vname = procObj.getVersionID( inMode);	

		String jobName = null;
		// The job name from slot 0 is passed only in mode 1002; other modes pass null.
		if( inMode == 1002)
			jobName = (String)ioFids.get(0);		

		String fidsString = procObj.getFIDSString(jobName , type, ioFids, inMode);

		// Order of the result: application ID, form ID, version ID, FIDS string. Null means the
		// type has no processor.
		ArrayList returnFids = new ArrayList(4);
		returnFids.add( value);
		returnFids.add( vid);
		returnFids.add( vname);
		returnFids.add( fidsString);

		return returnFids;
	}
	/**
	 * 
	 * @param inProjectName
	 * @param InFIDS
	 * @return
	 */
	public String reqStatusChange(NetManager inMgr, String inProjectName, ArrayList InFIDS)	{

		IProcessObjectInterface procType = ObjectTableFactory.getObjectProc( inMgr, (String) InFIDS.get(1) );

		return procType.processStatusChange( inProjectName, InFIDS);
	}

	/**
	 * Transfer object from one project to the next based on the filter provide
	 * 
	 * @param inProjectName
	 * @param inFIDS
	 * @param inState
	 */

	public void reqPathCodesTransfer( NetManager inNetManager, String inProjectName, 
			ArrayList inFIDS, IERState inState)
	{
		F982402_LCM tableF982402 = new F982402_LCM();
		boolean singleTransfer = false;


		// Expected inFIDS layout: 0 row key or '0', 1 job name, 2 target path code, 3 options, 4
		// status type. All five entries must exist.
		String rowType = ( String)inFIDS.get( 0);
		String jobName = ( String)inFIDS.get( 1);
		String pathCode = ( String)inFIDS.get( 2);
		String options = ( String)inFIDS.get( 3);
		String type = (String) inFIDS.get(4);

		// Only a type starting with '0' clears the flag
		boolean status = true;
		// The flag stays true for a null or blank type. Only a leading '0' turns it off.
		if( type != null && type.trim().length() > 0 &&
				type.charAt(0) == '0')
			status = false;


		if ( sE1Logger.isDebug())
		{	
			StringBuffer sb = new StringBuffer(286);
			sb.append( "transferObjects(): Transfering to path code (");
			sb.append( pathCode);
			sb.append( ")  for Job Name (");
			sb.append( jobName);
			sb.append( ")");
			if ( sE1Logger.isDebug())
				sE1Logger.debug(JdeLogComponent.RUNTIME , sb.toString(), null, null, null);		
		}

		JASResultSet htCompleteHeader = null;
		// A non-blank row key not starting with '0' selects exactly one header record, and an
		// unknown key returns silently. Otherwise every header for the job name is read page by
		// page.
		if( rowType != null && rowType.trim().length() > 0 &&
				rowType.charAt(0) !='0')
		{
			htCompleteHeader = (tableF982402).fetchSingleF98402Record(inNetManager, null, rowType);
			if ( htCompleteHeader == null || htCompleteHeader.getRows() < 1)
				return;
			singleTransfer = true;
		}
		else
		{
			// Get all the records for the jobName

			htCompleteHeader = ( tableF982402).getTransferObjectsHeader( inNetManager, 
					jobName);	
		}

		if ( htCompleteHeader == null || htCompleteHeader.getRows() < 1) {

			if ( sE1Logger.isDebug())
			{	
				StringBuffer sb = new StringBuffer(286);
				sb.append( "transferObjects(): JobName (");
				sb.append( jobName);
				sb.append( ")  not found.");
				if ( sE1Logger.isDebug())
					sE1Logger.debug(JdeLogComponent.RUNTIME , sb.toString(), null, null, null);		
			}
			return;
		}
		
		F98211_LCM tabF98211 = new F98211_LCM();
		StringBuffer sbTableE8940 = new StringBuffer(286);
		// For each object type, based on options

		if( options == null || options.trim().length() < 1)
		{
			if ( sE1Logger.isDebug())
			{	
				StringBuffer sb = new StringBuffer(286);
				sb.append( "transferObjects(): Transfer failed for pathCode (");
				sb.append( pathCode);
				sb.append( ")");
				sE1Logger.debug(JdeLogComponent.RUNTIME , sb.toString(), null, null, null);		
			}

			// Record the failed transfer
			F982403_LCM tableF982403 = new F982403_LCM();
			tableF982403.updateDataColumns(null, htCompleteHeader, null, pathCode, status, "98");
			if( tableF982403.insertF98403Record(inNetManager, null, inProjectName, null) == 0)
			{
				String uniqueKeyID = tableF982403.getUniqueKeyID();
				String objectID = (String) htCompleteHeader.getValue(0, "OID");
				String objectType = (String) htCompleteHeader.getValue(0, "UGCOBTYP");
				String objectName = (String) htCompleteHeader.getValue(0, "OBNM");
				sbTableE8940.append(objectType);
				sbTableE8940.append("|");
				sbTableE8940.append(objectName);
				tabF98211.insertF98211Reocord(inNetManager, objectID, inProjectName, "10028", sbTableE8940.toString());
				tabF98211.insertF98211Reocord(inNetManager, objectID, inProjectName, "OV026", objectName);
				tabF98211.insertF98211Reocord(inNetManager, uniqueKeyID, inProjectName, "10028", sbTableE8940.toString());
				tabF98211.insertF98211Reocord(inNetManager, uniqueKeyID, inProjectName, "OV026", objectName);
			}
			return;
		}

		// The state must be set on the factory before any processor is fetched inside the loop.
		ObjectTableFactory.setState(inState);
		IForm form = (IForm)inState;
		OWClient owClient = inState.getOwClient();
		int currentRowCount = 0 ;
		int mProgressSize = 3 ;
		VTProgressBar mProgressBar = null;
		// A separate count query used only to decide on and scale the progress bar. A failed query
		// gives 0, so no bar appears.
		int mTotalRecordsTotransfer = this.getTotalRecords(inNetManager,jobName);
		while(htCompleteHeader != null && htCompleteHeader.getRows() > 0)
		{
			String objectType = (String)htCompleteHeader.getValue( 0,  "UGCOBTYP");
			// The bar starts at most once, on the first ONEVIEW record, and only when at least 3
			// records are to be transferred.
			if( ( mTotalRecordsTotransfer >= mProgressSize )&& (mProgressBar == null) && objectType != null && objectType.equals("ONEVIEW"))
			{	
				mProgressBar = startProgressBar(form,owClient ,mProgressSize ,mTotalRecordsTotransfer);
			}
			IProcessObjectInterface processType = ObjectTableFactory.getObjectProc( inNetManager, objectType);
			processType.transferObjects( inProjectName, htCompleteHeader, pathCode, options, status);

			// A single-record transfer stops after the first processor call, so no next page is
			// fetched.
			if( singleTransfer == true)
				break;

			// get next record
			htCompleteHeader = ( tableF982402).getNextTransferObjHeader( inNetManager, 
					jobName,  htCompleteHeader.getNextPageID());

			//	Update the progress bar			
			if( ( mTotalRecordsTotransfer >= mProgressSize ) && (mProgressBar != null))
			{
				currentRowCount++;
				// The float division avoids integer truncation to 0. For example, 2 of 8 gives 25,
				// and 1 of 3 gives 33 after the int cast.
				int percent = (int)((currentRowCount/ (float) mTotalRecordsTotransfer) * 100);
				mProgressBar.setPercent(percent);
				logger.app("reqPathCodesTransfer:percent", "" +percent + 
						"% total:" +mTotalRecordsTotransfer +" row:" +(currentRowCount +1));
			}
			sbTableE8940.delete( 0, sbTableE8940.length());
		}
		if( ( mTotalRecordsTotransfer >= mProgressSize )&& (mProgressBar != null))
		{
			try {
				// Holds the finished bar for three seconds before closing it. An interruption only
				// shortens the wait.
				Thread.sleep(3000);
			} catch (Exception e) {
			
			}
			mProgressBar.cancelWindow();
			owClient.closeWindow(mProgressBar);
		}
	}

	/**
	 * 
	 * @param inProjectName
	 * @param inFIDS
	 */

	public void processRemoveObjectFromProject( NetManager inNetManager, String inProjectName, ArrayList inFIDS)
	{

		String type = (String) inFIDS.get(1);

		IProcessObjectInterface procType = ObjectTableFactory.getObjectProc( inNetManager, type);
		procType.removeObjectFromProject(inProjectName,inFIDS);
	}

	/**
	 * 
	 * @param inRequestedProject
	 * @param inFIDS
	 */
	public void processReserveObjectForEdit( NetManager inNetManager, String inRequestedProject, ArrayList inFIDS)
	{
		// REserve the object for editing
		String objectName = (String) inFIDS.get( 0);
		String type = (String) inFIDS.get(1);
		String path = (String) inFIDS.get(2);

		// Returns the reservation string.
		IProcessObjectInterface procType = ObjectTableFactory.getObjectProc( inNetManager,type);
		String status = procType.reserveObjectForEdit( inRequestedProject, objectName, path);

		inFIDS.add( 3, status);

	}
	
	/**
	 * Upload file extension validation, this is to
	 * cross-check against the type code passed to this object.
	 *
	 * @param type
	 * @param filePath
	 * @return
	 */
	public boolean isUploadFileExtensionValid( String type, String filePath)
	{

		boolean status = false;
		if( type.equalsIgnoreCase("INSTALL") == false)
		{	
			IProcessObjectInterface objType = ObjectTableFactory.getObjectProc( null, type);
			status = objType.isUploadFileExtensionValid( filePath);
		}
		else
		{
			UGCInstallManager installMgr = new UGCInstallManager();

			status = installMgr.isInstallParFileExtensionValid( filePath);
		}

		return status;
	}
	/**
	 * Process the UGC Packaging of the folder pointed to.
	 * 
	 * @param inProjName
	 * @param inSubFolder
	 * @param InFIDS
	 * @param inState
	 * @return
	 */

	public String processUGCPackaging (NetManager inNetManager, String inProjName, 
			String inSubFolder, ArrayList InFIDS, IERState inState)
	{
		String jobName = (String) InFIDS.get( 0);
		String type = (String) InFIDS.get( 1);
		String country = (String) InFIDS.get( 2);
		// A blank country, or one starting with '0', 'N' or 'n', builds a package and returns its
		// path. Any other value builds the PAR file for the type and returns null.
		char test = '0';
		if( country != null && country.trim().length() >= 1)
			test = country.charAt(0);

		UGCPackageManager sourcePkgMgr = new UGCPackageManager(inNetManager, inState);

		String parFileName = null;

			// Target packaging
			if( test == '0' || test == 'N' || test =='n')
				parFileName = sourcePkgMgr.createPackage( jobName, type, inProjName, inSubFolder);
			else	// For ALL PAR file
				sourcePkgMgr.createParFile( type);
	  

		// return the file path.
		return parFileName;
	}

	/**
	 * Install and package objects for UGC.
	 * 
	 * @param inProjName
	 * @param inFIDS
	 * @return
	 */

	public String processUGCPackageInstall (NetManager inNetManager, String inProjName, 
			String parFullFileName, ArrayList inFIDS, IERState inState)
	{

		UGCInstallManager installMgr = new UGCInstallManager(inNetManager, inState);
		installMgr.intallingUGCPackage( inProjName, inFIDS);
		// Always returns null, whatever the install outcome.
		return null;
	}

	/**
	 * Remove Par files and UGC package zip files.
	 * 
	 * @param inTSName
	 * @param inState
	 */

	public void processRemovePacagedFiles( NetManager inNetManager, String inTSName,  IERState inState)
	{
		F982402_LCM tableF982402 = new F982402_LCM();
		JASResultSet jasRS = tableF982402.fetchSingleF98402Record( inNetManager, null, inTSName);

		if( jasRS == null || jasRS.getRows() < 1)
			return;
		// Get the object Type
	
		String type = (String) jasRS.getValue(0, "UGCPRCTP");
		if((type == null) || (type.trim().length() < 1))
			return;
		type = type.trim();
		// Only the package and install process types remove files, and any other type does
		// nothing. JOBNAME, OBNM and OMRUID must be non-null here.
		if ( type.equalsIgnoreCase (LCMConstants.PROC_TYPE_PACKAGE))
		{
			//  See if the par files can be found and delete if found
			UGCPackageManager sourcePkgMgr = new UGCPackageManager(inNetManager, inState);

			String jobName = ((String) jasRS.getValue(0, "JOBNAME")).trim();
			sourcePkgMgr.removePackageFiles(jobName);
		}
		else if ( type.equalsIgnoreCase(LCMConstants.PROC_TYPE_INSTALL))
		{

			// For install get all file names and remove those files from the ZIP folder

			//get the file name - OMRUID
			UGCInstallManager sourcePkgMgr = new UGCInstallManager(inNetManager, inState);

			String filNameList = ((String) jasRS.getValue(0, "OMRUID")).trim();
			sourcePkgMgr.removeInstallFiles(((String) jasRS.getValue(0, "JOBNAME")).trim(), 
					((String) jasRS.getValue(0, "OBNM")).trim(),
					filNameList);
		}
		return;
	}	

	/**
	 * Get the total records to transfer
	 * 
	 * @param inJobName
	 * @return
	 */
	private int getTotalRecords( NetManager inNetManager, String inJobName)	{

		STemplate template = new STemplate( "F982402",
				0);

		template.setOperation( 3);

		//	 Add criteria
		if(inJobName != null && inJobName.trim().length() >0 )		
		{
			template.addWhereColumn("UGCPRCTP", "TR","=");   
			template.addWhereColumn("JOBNAME", inJobName,"=");   
		}

		int recordSize = 0;
		try {
		DBResponse dbresponse = 
			(DBResponse) (inNetManager.callTableIO( "F982402",
					3,1L,32768, 
					template, NetManager.SYNC, null, null));

		 
			if( dbresponse != null)
				recordSize = dbresponse.getJASResultSet().getRows();
		} catch (Exception e) {
			sE1Logger.debug(JdeLogComponent.JAS, "F982402.TABLESELECT", null , null, e);
		}
		
		return recordSize;
	}
	
	private VTProgressBar startProgressBar(final IForm frm,final OWClient owClient,
									final int totalRecordToTransfer, final int pTotalRecordsTotransfer)
	{
		// The bar is created in all cases but shown only when the total reaches the threshold. The
		// caller passes the threshold third and the total fourth.
		VTProgressBar mProgressBar =  new VTProgressBar( frm, 3);
		
		if( pTotalRecordsTotransfer >= totalRecordToTransfer)
		{
			try
			{
				// Show the progress window on its own thread
				Runnable showWindow = new Runnable() {
				    public void run()  {
				    	try {
				    		owClient.showWindow( mProgressBar, true);
				    	} catch (Exception e) {
				    		sE1Logger.debug(JdeLogComponent.JAS, "owClient.showWindow(mProgressBar,true)" , null , null, e);
				    }}};
					new Thread(showWindow).start();
			}catch(Exception e)
			{
				sE1Logger.debug(JdeLogComponent.JAS, "new VTProgressBar()" , null , null, e);			
			}

		}
		
		return mProgressBar;
	}
	
}
