package com.brivoza.runtime.er;

import com.brivoza.base.AppObjKey;
import com.brivoza.base.datatypes.tagMathNumeric;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.Statics;
import com.brivoza.runtime.base.ExpressionException;
import com.brivoza.runtime.base.OWClient;
import com.brivoza.runtime.base.UserRTSecurity;
import com.brivoza.runtime.engine.MediaObjectEngine;
import com.brivoza.runtime.engine.version.VersionEngine;
import com.brivoza.runtime.er.erobjects.FCERObject;
import com.brivoza.runtime.er.erobjects.GCERObject;
import com.brivoza.runtime.interfac.IERState;
import com.brivoza.runtime.interfac.IExpression;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.interfac.IFormGrid;
import com.brivoza.runtime.interfac.IGrid;
import com.brivoza.runtime.interfac.IMediaObject;
import com.brivoza.runtime.interfac.ITextField;
import com.brivoza.runtime.vtcomponent.VTMediaObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Vector;

public class SysFunctionStatement extends ERStatement implements Serializable {
	private static E1Logger sE1Logger = JdeLog.getE1Logger(SysFunctionStatement.class);
	private Vector mParams;
	private String mEvent;
	private String msysFuncName = null;

	/**
	 * Shared status values written to result expressions: 1 for success or found, 0 otherwise.
	 */
	private final static Integer INTEGER_ZERO = new Integer(0);
	private final static Integer INTEGER_ONE  = new Integer(1);	

	/**
	 * This method is used to build the Grid TABLE Key from the paramList
	 * starting at indx.
	 * 
	 * It returns the resolved value of all the parameters as a string, separated with "|"
	 * The first parameter starts at indx.
	 */
	private String buildGTKey(IERState exeState, int nRow, int indx) throws ExpressionException {
		// This is only a starting capacity; longer keys simply grow the buffer.
		StringBuffer result = new StringBuffer(286);

		for (int i = indx; i < mParams.size(); i++) {
			IExpression ex = getExpr(i);
			// A bar goes before every value but the first, so N parameters always give N-1 bars. A
			// null value still keeps its slot: three parameters with a null middle give "A||C".
			if (i > indx) {
				result.append("|");
			}

			if(ex.getValue(exeState, nRow) == null) {
				result.append("");
			}
			else if(ex.getDataType() == 11 && ex.getValue(exeState, nRow) instanceof java.sql.Date) {
				// Drop the '-' separators of the date
				String tempDate = ex.getValue(exeState, nRow).toString().trim();
				int start = 0;
				int end2 = 0;
				int start2 = 0;
				String key = "";
				// This relies on the yyyy-mm-dd form of java.sql.Date.toString. Each of the two
				// passes copies the part before the next '-'. The remainder is then appended,
				// giving yyyymmdd.
				for(int dateCount = 0; dateCount < 2; dateCount++) {
					end2 = tempDate.indexOf('-',start);
					key += tempDate.substring(start,end2);
					start = end2+1;
				}
				result.append( key
						+ tempDate.substring(start, tempDate.length()));
			}
			else if(ex.getDataType() == 9 && ex.getValue(exeState, nRow) instanceof tagMathNumeric) {
				tagMathNumeric tempNumeric = (tagMathNumeric) ex.getValue(exeState, nRow);
				result.append(tempNumeric.toDefaultFormatString());
			}
			else if(ex instanceof FCERObject) {
				// Form controls contribute their displayed text, so the key matches what the user
				// sees in the control.
				result.append(((ITextField)((IForm)exeState).getControl(ex.getID())).getDisplayValue().toString().trim());
			}
			else if(ex instanceof GCERObject) {
				String value = "";
				IGrid firstClassGrid = ((IForm)exeState).getFormGrid().getGrid();
				Object modelAtCell;
				//only GT has nRow >= 0
				if(nRow >= 0) {
					modelAtCell = firstClassGrid.getModelDisplayValueAt(nRow, firstClassGrid.getColumnIndexByIDObject(ex.getID()));
				}
				else{
					modelAtCell = ex.getValue(exeState, nRow);
				}
				value = modelAtCell.toString().trim(); 

				result.append(value);
			}
			else {
				result.append(this.getExprString(exeState, nRow, i).trim());
			}
		}

		// Spaces are stripped from the whole joined key, inside values too, so "AB C|D" becomes
		// "ABC|D". Any code that compares against this key has to build its side the same way.
		final String GTKey = Statics.replace(result.toString(), " ", "");
		return GTKey;
	}

	/**
	 * Used to determine which interactive media object item is to be activated.
	 * 
	 * @param exeState
	 * @param nRow
	 * @param kind
	 * @param sub
	 * @return the item number, or -3 if none
	 * @throws ExpressionException
	 */
	private int getMOItemToActivate(IERState exeState, int nRow, int kind, int sub)
	throws ExpressionException {
		// The result stays -3 for any other kind, and for kinds 49 and 51 when sub is not 6.
		// Parameter 4 holds the requested item.
		int result = -3;
		if(  49 == kind
				||51 == kind) {

			if(sub == 6) {
				result = getMOItemNumber(getExpr(4), exeState, nRow);
			}
		}
		
		else if(65 == kind) {
			result = getMOTextItemNumber(getExpr(4), exeState, nRow);
		}
		else if(52 == kind) {
			result = getMOTextItemNumber(getExpr(4), exeState, nRow);
		}

		return result;
	}

	private int getMOItemNumber(IExpression ex, IERState exeState, int nRow)
	throws ExpressionException {
		int result = -3;
		try {			
			int value = Integer.parseInt(ex.getValue(exeState, nRow).toString());
			// The sign is flipped for every data type but 15, so the text "2" yields -2.
			// Non-numeric text falls back to item 1.
			if(15 != ex.getDataType()) {
				// The value passed by a DROPDOWN is absolute, not relative
				value *= -1;
			}

			result = value;
		} catch (NumberFormatException e) {
			// Assume activate the first element
			result = 1;
		}
		return result;
	}

	private int getMOTextItemNumber(IExpression ex, IERState exeState, int nRow)
	throws ExpressionException {
		int result = -3;
		try {
			// Non-numeric text and the value -1 both map to item 0.
			result = Integer.parseInt(ex.getValue(exeState, nRow).toString());
		} catch (NumberFormatException e) {
			result = 0;
		}
		if (-1 == result) {
			// If value just happens to be -1, we should activate the first one
			result = 0;
		}
		return result;
	}

	/**
	 * Performs a textual media object function on the media object for the given key
	 * (the default media object when the key is null).
	 *
	 * @param exeState the form state
	 * @param nRow the grid row
	 * @param objectName the media object name
	 * @param dataItem the media object key
	 * @param textType the action code
	 * @param key the media object key, or null for the default media object
	 * @param ex the expression that receives the result
	 * @param intType the text type passed on to the media object
	 */
	private void genericText(IERState exeState, int nRow, String objectName, String dataItem, char textType, Object key, IExpression ex, int intType) throws ExpressionException {
        
		IMediaObject theMO = null;

		OWClient owClient = exeState.getOwClient();

		// A null key selects the form's default media object. Actions '1', '3' and 'A' create one
		// when none is found.
		if (key == null) {
			theMO = ((IForm)exeState).getDefaultMO();
		} else {
			theMO = ((IForm)exeState).getMO(key);
		}

		// Each action code picks one operation. Unknown codes are logged and otherwise ignored.
		switch (textType) {
			case '0':
			{
				IFormGrid theFormGrid = ((IForm)exeState).getFormGrid();
				IGrid g = null;
				if(theFormGrid != null){
					g = theFormGrid.getGrid();
				}
				boolean isPlaceHolder = true;
				if (g != null && (mEvent.indexOf("1575") > 0 || mEvent.indexOf("1537") > 0 || mEvent.indexOf("1540") > 0 || mEvent.indexOf("1567") > 0)) {
					isPlaceHolder = true;
				} 
				// The result expression is set to 1 when the media object exists and to 0 when it
				// does not.
				if(MediaObjectEngine.sysMOExist(exeState.getNetManager(), g, objectName, dataItem, nRow, isPlaceHolder)) {
					ex.setValue(exeState, nRow, SysFunctionStatement.INTEGER_ONE);					
				} else {				  
					ex.setValue(exeState, nRow, SysFunctionStatement.INTEGER_ZERO);
				}
				break;
			}
			case 'G':
			{
				if(theMO != null) 
				{
					UserRTSecurity userRTSecurity = ((IForm)exeState).getUserRTSecurity();
					// The key is changed only when adding is allowed. Otherwise the attempt is
					// only logged, and only when app logging is on.
					if(userRTSecurity.canAddMO()) {
						theMO.sysMOChangeKey(objectName, dataItem);
					}else {
						if (sE1Logger.isApp()) {
							sE1Logger.app(5, "MO_PROCESSING_CHANGEKEY: MediaObject ADD is secured for " + getMOContextInfo(exeState), null, null, null);
						}
					}		
				}
				break;
			}
			case '1':
			case '3':
			{
				if (theMO == null) {
					theMO = VTMediaObject.createMediaObject();
					// A new object gets a copy of the form's cached characteristics for this
					// object name, when one exists.
					if (((IForm)exeState).getMOCharCache(objectName) != null) {
						theMO.setMOCharCache(((IForm)exeState).getMOCharCache(objectName).getCopy());						
					}
				}
				UserRTSecurity userRTSecurity = ((IForm)exeState).getUserRTSecurity();
				// Initialize the MO before going into view/edit
				theMO.init((IForm)exeState, objectName, dataItem);
				theMO.setMediaObjectSecurity(userRTSecurity);
				// When viewing is refused, an error is shown and the switch is left without
				// setting the result expression.
				if(!userRTSecurity.canViewMO()) {
					
					theMO.getOWClient().showError(theMO.getOWClient().getBundle().getString("JH_VIEWSECUREDMO_TITLE"), theMO.getOWClient().getBundle().getString("JH_VIEWSECUREDMO"));
					theMO.getOWClient().setRefreshContainer(true);
					break;		
				}	
				
				boolean newMO = false;				
				// '1' opens the object for edit and '3' for display. Either way the result
				// expression is set to 1 or 0 from the returned flag.
				if (textType == '1') {
					newMO = theMO.sysMOEdit(objectName, dataItem, intType, nRow);
				} else {
					newMO = theMO.sysMODisplay(objectName, dataItem, intType, nRow);  
				}			
				if (newMO) {
					ex.setValue(exeState, nRow, SysFunctionStatement.INTEGER_ONE);
				} else {
					ex.setValue(exeState, nRow, SysFunctionStatement.INTEGER_ZERO);           
				}
				break;
			}
				
			case '4':
			{
				if (((IForm)exeState).getUserRTSecurity().canViewMO()) {			
					// The text is only written to a result expression of data type 2, and only
					// when text was found. Otherwise the expression keeps its old value.
					if (ex.getDataType() == 2) {
						String moText =	MediaObjectEngine.sysMOGetText(
								owClient.getNetManager(), 
								objectName, 
								dataItem, 
								intType);
						if (moText != null) {
							ex.setValue(exeState, nRow, moText);
						}
					}
				} else {
					if (sE1Logger.isApp()) {
						sE1Logger.app(5, "MO_PROCESSING_GETTEXT: MediaObject VIEW is secured for " + getMOContextInfo(exeState), null, null, null);
					}
				}
				break;	
			}
			
			case 'A':
			{
				UserRTSecurity userRTSecurity = ((IForm)exeState).getUserRTSecurity();
					String MediaObjectValue = "";
					
					// The text to store is taken from the result expression itself. A null value
					// stores an empty string.
					if (ex.getValue(exeState, nRow) == null)
						MediaObjectValue = "";
					else
						MediaObjectValue = ex.getValue(exeState, nRow).toString();
	
					// Clients without RTF support get HTML line breaks instead of raw newlines.
					if (!owClient.isRTFSupported()) {											
						MediaObjectValue = MediaObjectValue.replaceAll("\n", "<br>");
					}
	
					boolean newMO = false;
					if (theMO == null) {
						theMO = VTMediaObject.createMediaObject();
						theMO.setMOCharCache(((IForm)exeState).getMOCharCache(objectName));
					}
					// The MO is new when it has no text yet
					newMO = (((VTMediaObject)theMO).getModel().getMOInfo() == null 
								|| !((VTMediaObject)theMO).getModel().getMOInfo().textExists());
	
					if((newMO && userRTSecurity.canAddMO())|| (!newMO && userRTSecurity.canUpdateMO())) {
						theMO.init((IForm)exeState, objectName, dataItem);		
						theMO.sysMOSetText(objectName, dataItem, MediaObjectValue, intType);
					}else {
						if(newMO) {
							if (sE1Logger.isApp()) {
								sE1Logger.app(5, "MO_PROCESSING_SETTEXT: MediaObject ADD is secured for " + getMOContextInfo(exeState), null, null, null);
							}
						} else {
							if (sE1Logger.isApp()) {
								sE1Logger.app(5, "MO_PROCESSING_SETTEXT: MediaObject UPDATE is secured for " + getMOContextInfo(exeState), null, null, null);
							}
						}		
					}	
				break;
			}

			case '2':
			{
				// Deletion needs delete permission. When it is missing, the attempt is only
				// logged, and nothing is reported back to the caller.
				if (((IForm)exeState).getUserRTSecurity().canDeleteMO()) {
					MediaObjectEngine.sysMODelete(owClient.getNetManager(), objectName, dataItem);
				} else {
					if (sE1Logger.isApp()) {
						sE1Logger.app(5, "MO_PROCESSING_DELETE: MediaObject DELETE is secured for " + getMOContextInfo(exeState), null, null, null);
					}
				}
				break;
			}
			case 'F':
			{
				// Save is skipped when no media object is registered for the key.
				if(theMO != null) {
					theMO.sysMOSave(objectName, dataItem);
				}
				break;
			}
						
			default:
				if (sE1Logger.isApp()) {
					sE1Logger.app(5, "SysFunctionStatement.genericText(): The Action Code" + textType + ",is not supported", null, null, null);
				}
		}
	}	
	
	private void addVersion(IERState exeState, int nRow, ArrayList paramList) throws ExpressionException {
		msysFuncName = "BV Add Version";
		boolean     b;
		OWClient owClient = exeState.getOwClient();
		String appID;
		String JDEVersion;
		String imgValue;
		char menuValue;
		char ctrlMode;
		IExpression statusExpr;

		appID = getExpr(0).getValue(exeState, nRow).toString();
		if (appID != null)
			appID = appID.toUpperCase();
		paramList.add(appID);

		JDEVersion = getExpr(1).getValue(exeState, nRow).toString();
		if (JDEVersion != null)
			JDEVersion = JDEVersion.toUpperCase();
		paramList.add(JDEVersion);

		imgValue = getExpr(2).getValue(exeState, nRow).toString();
		paramList.add(imgValue);

		String paramStr = getExpr(3).getValue(exeState, nRow).toString();
		// The menu and control mode flags use only the first character. An empty string throws
		// StringIndexOutOfBoundsException.
		menuValue = paramStr.charAt(0);
		paramList.add(String.valueOf(menuValue));

		paramStr = getExpr(4).getValue(exeState, nRow).toString();
		ctrlMode = paramStr.charAt(0);
		paramList.add(String.valueOf(ctrlMode));
		
		statusExpr = getExpr(5);
		// The status parameter is read before the call and passed in as the return code. A null
		// value counts as 0, and any value that is not an Integer throws ClassCastException.
		Object value = statusExpr.getValue(exeState, nRow);
		int retCode = 0;
		if(value != null) {
			retCode = ((Integer)value).intValue();
		}
		// The expression itself is recorded, not its value, because the result is written into it
		// after the call.
		paramList.add(statusExpr);

		AppObjKey key = new AppObjKey(appID, null, JDEVersion);
		key.setType((byte) 7);

		try {
			b = VersionEngine.addVersion(owClient, key, imgValue, ctrlMode, menuValue, retCode);
		} catch (Throwable e) {
			StringBuffer msg = new StringBuffer(286);
			msg.append("SysFunctionStatement.execute(AddVersion): caught Throwable: ");
			msg.append(" Report : ").append(key.getAppID()).append("_").append(key.getVersion());
			sE1Logger.severe(5, msg.toString(),null,null,e);
			
			// Remove the partly added version
			try {
				VersionEngine.deleteVersion(owClient, key);
			} catch (Throwable ex) {
				msg.setLength(0);
				msg.append("SysFunctionStatement.execute(AddVersion): caught Throwable while cleaning up bad version: ");
				msg.append(" Report : ").append(key.getAppID()).append("_").append(key.getVersion());
				sE1Logger.severe(5, msg.toString(),null,null,ex);			
			}									
			
			throw new ExpressionException("Exception during version add." + "\n" + 
										  "Exception : " + e.getMessage() + "\n" + 
										  "Exception class : " + e.getClass().getName());		
	
		}
		
		if (b == true)
		  statusExpr.setValue(exeState, nRow, SysFunctionStatement.INTEGER_ONE);
	    else
		  statusExpr.setValue(exeState, nRow, SysFunctionStatement.INTEGER_ZERO);								  									  				
	}   

	private void copyVersion(IERState exeState, int nRow, ArrayList paramList) throws ExpressionException {
		msysFuncName = "BV Copy version";
	
		boolean b;
		OWClient owClient = exeState.getOwClient();
		char buildFlag;
		IExpression statusExpr;
		String objectName;
		String oldDataItem;
		String newDataItem;
		String description;

		objectName = getExpr(0).getValue(exeState, nRow).toString();
		if (objectName != null)
			objectName = objectName.toUpperCase();
		paramList.add(objectName);

		oldDataItem = getExpr(1).getValue(exeState, nRow).toString();
		if (oldDataItem != null)
			oldDataItem = oldDataItem.toUpperCase();
		paramList.add(oldDataItem);

		newDataItem = getExpr(2).getValue(exeState, nRow).toString();
		if (newDataItem != null)
			newDataItem = newDataItem.toUpperCase();
		paramList.add(newDataItem);

		description = getExpr(3).getValue(exeState, nRow).toString();
		paramList.add(description);

		String paramStr = getExpr(4).getValue(exeState, nRow).toString();
		// Only the first character of the build flag is used. An empty string throws
		// StringIndexOutOfBoundsException.
		buildFlag = paramStr.charAt(0);
		paramList.add(String.valueOf(buildFlag));
		
		statusExpr = getExpr(5);
		paramList.add(statusExpr);
			
		// The key names the new version, so the cleanup after a failure deletes the target, never
		// the source version named by oldDataItem.
		AppObjKey key = new AppObjKey(objectName, null, newDataItem);
		key.setType((byte) 7);

		try {
			b = VersionEngine.copyVersion(owClient, key, oldDataItem, description, buildFlag);
		} catch (Throwable e) {
			StringBuffer msg = new StringBuffer(286);
			msg.append("SysFunctionStatement.execute(CopyVersion): caught Throwable: ");
			msg.append(" Report : ").append(key.getAppID()).append("_").append(key.getVersion());
			sE1Logger.severe(5, msg.toString(),null,null,e);

			// Remove the partly copied version
			try {
				VersionEngine.deleteVersion(owClient, key);
			} catch (Throwable ex) {
				msg.setLength(0);
				msg.append("SysFunctionStatement.execute(CopyVersion): caught Throwable while cleaning up bad version: ");
				msg.append(" Report : ").append(key.getAppID()).append("_").append(key.getVersion());
				sE1Logger.severe(5, msg.toString(),null,null,ex);
			}

			throw new ExpressionException("Exception during version copy." + "\n" + 
										  "Exception : " + e.getMessage() + "\n" + 
										  "Exception class : " + e.getClass().getName());
		}
		
		if (b == true)
			statusExpr.setValue(exeState, nRow, SysFunctionStatement.INTEGER_ONE);
		else
			statusExpr.setValue(exeState, nRow, SysFunctionStatement.INTEGER_ZERO);
	
	}

	private void deleteVersion(IERState exeState, int nRow, ArrayList paramList) throws ExpressionException {
		msysFuncName = "Delete Version";
	
		boolean b;
		OWClient owClient = exeState.getOwClient();
		String appID;
		String JDEVersion;
		IExpression statusExpr;

		appID = getExpr(0).getValue(exeState, nRow).toString();
		if (appID != null)
			appID = appID.toUpperCase();
		paramList.add(appID);

		JDEVersion = getExpr(1).getValue(exeState, nRow).toString();
		if (JDEVersion != null)
			JDEVersion = JDEVersion.toUpperCase();
		paramList.add(JDEVersion);
		
		AppObjKey key = new AppObjKey(appID, null, JDEVersion);
		key.setType((byte) 7);
		
		statusExpr = getExpr(2);
		paramList.add(statusExpr);

		try {
			b = VersionEngine.deleteVersion(owClient, key);
		} catch (Throwable e) {
			StringBuffer msg = new StringBuffer(286);
			msg.append("SysFunctionStatement.execute(DeleteVersion): caught Throwable: ");
			msg.append(" Report : ").append(key.getAppID()).append("_").append(key.getVersion());
			sE1Logger.severe(5, msg.toString(),null,null,e);			
			
			throw new ExpressionException("Exception during version delete." + "\n" + 
										  "Exception : " + e.getMessage() + "\n" + 
										  "Exception class : " + e.getClass().getName());		
	
		}
	
		// 1 means the engine reported success. Unlike add and copy, nothing is cleaned up on
		// failure.
		if (b == true)
			statusExpr.setValue(exeState, nRow, SysFunctionStatement.INTEGER_ONE);
		else
			statusExpr.setValue(exeState, nRow, SysFunctionStatement.INTEGER_ZERO);
	}

	private void setDataSelectionPrompt(IERState exeState, int nRow, ArrayList paramList) throws ExpressionException {
		msysFuncName = "Data Selection Prompt";

		boolean showProcOptsPrompt = true;
		boolean values[] = new boolean[3];
		OWClient owClient = exeState.getOwClient();
		String appID;
		String JDEVersion;
		IExpression statusExpr;

		appID = getExpr(0).getValue(exeState, nRow).toString();
		if (appID != null)
			appID = appID.toUpperCase();
		paramList.add(appID);

		JDEVersion = getExpr(1).getValue(exeState, nRow).toString();
		if (JDEVersion != null)
			JDEVersion = JDEVersion.toUpperCase();

		// Parameter 2 is read here as a flag and later reused as the status output. The text "1"
		// turns off the processing options prompt; a null or Integer zero leaves it on.
		if (!isNullParam(2, exeState, nRow)) {
			String paramStr = getExpr(2).getValue(exeState, nRow).toString();
			if (paramStr != null) {
				if (paramStr.equals("1")) {
					showProcOptsPrompt = false;
				}
			}
		}

		// The version is added after the flag check, so the list order stays application, version,
		// status expression.
		paramList.add(JDEVersion);
		values[0] = false;
		statusExpr = getExpr(2);
		paramList.add(statusExpr);
		values[1] = showProcOptsPrompt;
		values[2] = false;

		AppObjKey key = new AppObjKey(appID, null, JDEVersion);
		key.setType((byte) 7);

		try {
			owClient.promptForDataSelection(key, true, values, null);
		} catch (Throwable e) {
			StringBuffer msg = new StringBuffer(286);
			msg.append("SysFunctionStatement.execute(DataSelPrompt): caught Throwable: ");
			msg.append(" Report : ").append(key.getAppID()).append("_").append(key.getVersion());
			sE1Logger.severe(5, msg.toString(),null,null,e);						
			
			throw new ExpressionException("Exception during version DataSelPrompt." + "\n" + 
										  "Exception : " + e.getMessage() + "\n" + 
										  "Exception class : " + e.getClass().getName());		
		}

		// Results are read back from the array after the prompt. Status is 2 when entries 0 and 2
		// are set, 1 when only entry 0 is set, and 0 otherwise.
		if (values[0]) {
			if (values[2]) {
				statusExpr.setValue(exeState, nRow, new Integer(2));
			} else {
				statusExpr.setValue(exeState, nRow, SysFunctionStatement.INTEGER_ONE);
			}				
		} else {
			statusExpr.setValue(exeState, nRow, SysFunctionStatement.INTEGER_ZERO);
		}	
	}

	private void setDataSequencePrompt(IERState exeState, int nRow, ArrayList paramList) throws ExpressionException {
		msysFuncName = "Set Data Sequence Prompt";

		boolean values[] = new boolean[2];
		OWClient owClient = exeState.getOwClient();
		String appID;
		String JDEVersion;
		IExpression statusExpr;

		appID = getExpr(0).getValue(exeState, nRow).toString();
		if (appID != null)
			appID = appID.toUpperCase();
		paramList.add(appID);

		JDEVersion = getExpr(1).getValue(exeState, nRow).toString();
		if (JDEVersion != null)
			JDEVersion = JDEVersion.toUpperCase();
		paramList.add(JDEVersion);
		
		values[0] = false;
		statusExpr = getExpr(2);
		paramList.add(statusExpr);
		values[1] = false;

		AppObjKey key = new AppObjKey(appID, null, JDEVersion);
		key.setType((byte) 7);

		try {
			owClient.promptForDataSequencing(key, true, values, null);
		} catch (Throwable e) {
			StringBuffer msg = new StringBuffer(286);
			msg.append("SysFunctionStatement.execute(DataSeqPrompt): caught Throwable: ");
			msg.append(" Report : ").append(key.getAppID()).append("_").append(key.getVersion());
			sE1Logger.severe(5, msg.toString(),null,null,e);									
			
			throw new ExpressionException("Exception during version DataSeqPrompt." + "\n" + 
										  "Exception : " + e.getMessage() + "\n" + 
										  "Exception class : " + e.getClass().getName());		
		}
		
		// Same status mapping as the data selection prompt, but the second flag sits at index 1
		// here: status is 2 when both entries are set, 1 when only entry 0 is set, and 0
		// otherwise.
		if (values[0]) {
			if (values[1]) {
				statusExpr.setValue(exeState, nRow, new Integer(2));
			} else {
				statusExpr.setValue(exeState, nRow, SysFunctionStatement.INTEGER_ONE);
			}				
		} else {
			statusExpr.setValue(exeState, nRow, SysFunctionStatement.INTEGER_ZERO);
		}	
	}

	private void launchPODlg(IERState exeState, int nRow, ArrayList paramList) throws ExpressionException {
		msysFuncName = "Launch PO Dialog";

		OWClient owClient = exeState.getOwClient();
		String appID;
		String JDEVersion;

		appID = getExpr(0).getValue(exeState, nRow).toString();
		if (appID != null)
			appID = appID.toUpperCase();
		paramList.add(appID);

		JDEVersion = getExpr(1).getValue(exeState, nRow).toString();
		if (JDEVersion != null)
			JDEVersion = JDEVersion.toUpperCase();
		paramList.add(JDEVersion);

		AppObjKey key = new AppObjKey(appID, null, JDEVersion);
		// The key type follows the object type found for the program ID, compared ignoring case.
		// Anything other than UBE or APPL only logs, and no prompt is shown.
		String objType = owClient.getF9860ObjType(appID);
		if("UBE".equalsIgnoreCase(objType)) {
			key.setType((byte) 7);
			owClient.promptForValues(key, true, false, null, null);
		}
		else if("APPL".equalsIgnoreCase(objType)) {
			key.setType((byte) 2);
			owClient.promptForValues(key, true, false, null, null);
		}
		else { 
			if (sE1Logger.isApp()) {
				sE1Logger.app(5, "SysFunctionStatement.launchPODlg(): Cannot launch PO. Invalid Program ID -" + appID, null, null, null);
			}
		}
	}
	
	/**
	 * Treats a missing parameter, a null value or an Integer zero as a null parameter.
	 */
	private boolean isNullParam(int index, IERState exeState, int nRow) throws ExpressionException {
		IExpression expr = getExpr(index);
		
		if (null == expr)
			return true;
		
		Object exprObj = expr.getValue(exeState, nRow);
		if (null == exprObj) {
			return true;
		}
		// Only an Integer zero counts as null here. A zero held in another numeric type is treated
		// as a real value.
		if ((exprObj instanceof Integer) && (0 == ((Integer)exprObj).intValue())) {
			return true;
		} 
		
		return false;		
	}	

}
