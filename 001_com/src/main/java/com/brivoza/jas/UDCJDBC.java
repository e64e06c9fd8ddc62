package com.brivoza.jas;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.database.services.bootstrap.JDBBootstrapCaches;
import com.brivoza.database.services.udc.UDCInformation;
import com.brivoza.database.services.udc.UDCLookup;
import com.brivoza.jas.exception.JASDBException;
import com.brivoza.jas.net.DBRequest;
import com.brivoza.jas.net.DBResponse;
import com.brivoza.services.objectlookup.ObjectLookupService;
import com.brivoza.system.security.UserOCMContextSession;

import java.util.Hashtable;
import java.util.Vector;

/**
 *
 * UDCJDBC.java is used to retrieve UDC descriptions. It is a runtime component 
 * used by E1 servlet's ServletProxy.
 * 
 */
public class UDCJDBC implements ServerComponent {
	//Jde Log
	private static E1Logger sE1Logger = JdeLog.getE1Logger(UDCJDBC.class);
	//register the JMI methods
	private Hashtable mJmiMethods = new Hashtable();
	/**
	 * Created lazily by getInstance and shared by all of its callers.
	 */
	private static UDCJDBC sUdcJDBC = null;
	/**
	 * Register JMI methods
	 */
	public boolean serverInit(BaseServletProxy aDeployer) {
		// Exposes processServerRequest by name so that getJMIMethod can resolve it for the servlet
		// proxy.
		JMIMethod.registerMethods(mJmiMethods, getClass().getMethods(), new JMIMethod[]{    
				new JMIMethod("processServerRequest" , (byte) 3 , (byte) 0)
		});
		return true;
	}
	//singleton instance for UDCJDBC
	public static UDCJDBC getInstance(){
		if(sUdcJDBC == null) {
			synchronized(UDCJDBC.class) {
				sUdcJDBC = new UDCJDBC();
			}
		}
		return sUdcJDBC;
	}

	/**
	 * Called to get access to the JMI methods exposed by the runtime target
	 * component
	 * @return JMIMethod The JMI method if available through this component
	 */
	public JMIMethod getJMIMethod(String aMethod) {
		return (JMIMethod)mJmiMethods.get(aMethod);
	}

	/**
	 * Called to notify the runtime target component of impending server shutdown.
	 */
	public void notifyShutdown() { 
		// no implementation on shutdown
	}

	/**
	 * This method is called by the UserSession to retrieve a UDC description.
	 * @param aUserInfo User Session object
	 * @param aRequest DBRequest object containing the request parameters
	 * @return DBResponse the response to the request submitted
	 */
	public Object processServerRequest(UserSession aUserInfo, Object aRequest) {

		DBResponse response = new DBResponse();
		try {
			// A request that is not a DBRequest throws ClassCastException here and is reported as
			// error 500. A null request casts fine and is reported as error 401.
			DBRequest mRequest = (DBRequest)aRequest;

			if (mRequest == null) {
				response.addSystemError(JASOneWorldError.getErrorItem("401" , aUserInfo.getResourceBundle()));
			} else {
				String udcDescription = fetchData(aUserInfo, mRequest);
				// The description is null when neither lookup in fetchData finds an entry.
				response.setUDCDescription(udcDescription);
			}
		} catch(Exception e){
			StringBuffer logBuffer = new StringBuffer(286);
			logBuffer.append("UDCJDBC.processServerRequest(): ");
			logBuffer.append("An error occurred trying to handle a server request");
			logBuffer.append(" | UserName : ");
			logBuffer.append(aUserInfo.getUserName());
			logBuffer.append(", Environment : ");
			logBuffer.append(aUserInfo.getUserEnvironment());
			logBuffer.append(", User Role : ");
			logBuffer.append(aUserInfo.getUserRole());
			// Failures never reach the caller. The response always comes back, carrying a system
			// error instead.
			sE1Logger.severe(JdeLogComponent.JAS, logBuffer.toString() , null, null, e);
			response.addSystemError(JASOneWorldError.getErrorItem("500" , aUserInfo.getResourceBundle()));
		}
		return response;
	}

	public String fetchData(UserSession aUserInfo, DBRequest aRequest) throws JASDBException {

		try {
			// Retrieve data sent from client using DBRequest.
			UDCInfo mUDCInfo = getUDCInfo(aRequest);
			String mSystemCode = mUDCInfo.getSY();
			String mUDC = mUDCInfo.getRT();
			String mUDCValue = mUDCInfo.getKY();
			UserOCMContextSession aOCMSession = new UserOCMContextSession(aUserInfo);
			ObjectLookupService aObjectLookupService = aUserInfo.getObjectLookupService();
			UDCInformation mUDCInformation = null;
			UDCLookup aUDCLookup = null;
			String mPreference = aUserInfo.getUserPreference().getLanguagePreference();
			// A non-blank language preference is tried first. A null or blank preference goes
			// straight to the lookup without a language.
			if(mPreference !=null && mPreference.trim().length()>0){
				aUDCLookup = new UDCLookup(aUserInfo.getLogicalConnection(), aObjectLookupService, JDBBootstrapCaches.getBootstrapServiceCache(), mPreference, aUserInfo.getUserName(), aUserInfo.getUserPassword(), aUserInfo.getToken(), aUserInfo.getUserEnvironment(), aUserInfo.getUserRole());
				mUDCInformation = aUDCLookup.getOverallUDCInformation(mSystemCode, mUDC, mUDCValue);
				// Falls back to the lookup without a language when the language-specific lookup
				// finds nothing.
				if(mUDCInformation == null) {
					aUDCLookup = new UDCLookup(aUserInfo.getLogicalConnection(), aObjectLookupService, JDBBootstrapCaches.getBootstrapServiceCache(), aUserInfo.getUserName(), aUserInfo.getUserPassword(), aUserInfo.getToken(), aUserInfo.getUserEnvironment(), aUserInfo.getUserRole());
					mUDCInformation = aUDCLookup.getOverallUDCInformation(mSystemCode, mUDC, mUDCValue);
				}
			}else{
				aUDCLookup = new UDCLookup(aUserInfo.getLogicalConnection(), aObjectLookupService, JDBBootstrapCaches.getBootstrapServiceCache(), aUserInfo.getUserName(), aUserInfo.getUserPassword(), aUserInfo.getToken(), aUserInfo.getUserEnvironment(), aUserInfo.getUserRole());
				mUDCInformation = aUDCLookup.getOverallUDCInformation(mSystemCode, mUDC, mUDCValue);
			}
			return (mUDCInformation != null) ? mUDCInformation.getDescription() : null;

		} catch (Exception e) {
			StringBuffer logBuffer = new StringBuffer(286);
			logBuffer.append("UDCJDBC.fetchData(): ");
			logBuffer.append("An error occurred trying to fetch UDC data from UDC table");
			logBuffer.append(" | UserName : ");
			logBuffer.append(aUserInfo.getUserName());
			logBuffer.append(", Environment : ");
			logBuffer.append(aUserInfo.getUserEnvironment());
			logBuffer.append(", User Role : ");
			logBuffer.append(aUserInfo.getUserRole());
			sE1Logger.severe(JdeLogComponent.JAS, logBuffer.toString() , null, null, e);
			// Any failure, including a malformed where-column list from getUDCInfo, becomes
			// JASDBException 346. The underlying cause appears only in the log.
			throw new JASDBException("346" , 1);
		}
	}

	/**
	 * Return the where value of the property.There are only three 
	 * propertyTypes we are interested in, System,UDCValue,and UDC.
	 * @param aRequest
	 * @return
	 */
	private UDCInfo getUDCInfo(DBRequest aRequest) {

		// Requires the request to carry a statement template. A missing one throws
		// NullPointerException, which fetchData reports as error 346.
		Vector mWhereColumns = aRequest.getSTemplate().getWhereColumns();

		if(mWhereColumns == null){
			throw new NullPointerException("where columns can not be NULL");
		}

		UDCInfo mUDCInfo = new UDCInfo();

		for (int i=0; i<mWhereColumns.size();i++){
			Object mTemp = mWhereColumns.elementAt(i);
			// Each where column must be an Object[] of at least two elements: the column name at
			// [0] and its value at [1].
			if(mTemp instanceof Object[]){
				Object[] aArray = (Object[])mTemp;
				Object aArrayType = aArray[0];
				Object aArrayValue = aArray[1];
				// Only the first two characters of the column name are compared, so "RT" and
				// "RTxx" both set RT. A name shorter than two characters throws
				// StringIndexOutOfBoundsException. Other names are ignored. When a name repeats,
				// the last value wins, and a key that never appears is left unset.
				String aTypeName = aArrayType.toString().substring(0,2);
				if(aTypeName.equals("RT"))
					mUDCInfo.setRT(aArrayValue.toString());
				else if(aTypeName.equals("SY"))
					mUDCInfo.setSY(aArrayValue.toString());
				else if(aTypeName.equals("KY"))
					mUDCInfo.setKY(aArrayValue.toString());
			}else{
				throw new ClassCastException("where columns should contain be two deminsion Object array");
			}
		}
		return mUDCInfo;
	}
}
