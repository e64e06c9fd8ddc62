package com.brivoza.runtime.er;
import com.brivoza.base.datatypes.LogFont;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.Statics;
import com.brivoza.runtime.base.ERException;
import com.brivoza.runtime.base.ExpressionException;
import com.brivoza.runtime.base.OWClient;
import com.brivoza.runtime.base.StopProcessingException;
import com.brivoza.runtime.base.UserRTSecurity;
import com.brivoza.runtime.er.erobjects.FCERObject;
import com.brivoza.runtime.er.erobjects.LIERObject;
import com.brivoza.runtime.er.erobjects.StructERObject;
import com.brivoza.runtime.interfac.IControl;
import com.brivoza.runtime.interfac.IERState;
import com.brivoza.runtime.interfac.IExpression;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.interfac.IGrid;
import com.brivoza.runtime.interfac.IMediaObject;
import com.brivoza.runtime.interfac.ITextBlock;
import com.brivoza.runtime.model.MOCharCache;
import com.brivoza.runtime.vtcomponent.VTMediaObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Vector;

public class SysFunctionStatement extends ERStatement implements Serializable
{
	
	private static E1Logger	sE1Logger		= JdeLog.getE1Logger (SysFunctionStatement.class);

	private short		mType			= -1;
	private Vector		mParams;

	//The System function name.
	private String		msysFuncName	= null;
	//Name of the control the system function acts on.
	private String		mControlName	= null;
	//Set when an error occurred during the processing of a system function.
	private boolean		merrorOccured	= false;

	private final static Integer INTEGER_ZERO = new Integer(0);
	private final static Integer INTEGER_ONE = new Integer(1);

	/**
	 * Runs the system function selected by mType and returns the row count given, unless the code
	 * falls through to execute6, whose result is returned instead. Errors are caught, flagged in
	 * merrorOccured and logged. They are rethrown only when OWClient.showERExceptions() is on;
	 * otherwise rowCount is returned as if the call had succeeded.
	 */
	private int execute5 (IERState state, Object context, int instrCount, int rowCount, ArrayList logData) throws ERException, StopProcessingException
	{
		int ret = rowCount;
		try
		{
			switch (mType)
			{
			case 31:
				{
					msysFuncName = "Set Grid Text Indicator";
					mControlName = "Media Object Control";
	
					IGrid grd = ((IForm) state).getFormGrid().getGrid();
					logData.add(grd.getFullyQualifiedId());
					int position = getModelRow(state, rowCount, 1);
					logData.add(String.valueOf(position));
					// A model row of -1 is mapped to the grid's model row count, so with 5 rows
					// the icon goes on position 5. Any other negative position skips the update.
					if (position == -1) {
						position = grd.getModelRowCount();
					}
					if (position >= 0) {
						int flag = getDouble2IntOf(state, rowCount, 2);
						// Only a flag value of exactly 1 sets the icon; every other value clears
						// it.
						if (flag == 1)
							grd.setMOIconOnRowHeader(position);
						else
							grd.clearMOIconOnRowHeader(position);
					}
	
					break;
				}

			case 117 :
			{
				msysFuncName = "Start Web Browser";
				mControlName = "Media Object Control";
				Object expressionID = getExprID(0);
				logData.add(expressionID);
				int moParamStart = 0;
				// With three parameters, the first names the media object control and the two
				// strings shift to parameters 1 and 2. With two parameters they are parameters 0
				// and 1 and the default media object is used.
				if (mParams.size() == 3) {
					moParamStart = 1;
				}
				
				IMediaObject mo = null;
				// A specific media object is looked up only when the extra leading parameter
				// exists and is a control reference; in every other case the form's default media
				// object is used.
				if ((1 == moParamStart) && (getExpr(0) instanceof FCERObject)) {
					mo = ((IForm) state).getMO(expressionID);
				} else {
					mo = ((IForm) state).getDefaultMO();
				}

				String str1 = getExprString(state, rowCount, moParamStart);
				logData.add(str1);
				moParamStart++;
				String str2 = getExprString(state, rowCount, moParamStart);
				logData.add(str2);
				if (mo != null) {
					mo.sysMOStartWebBrowser(str1, str2);
				}
				break;
			}
			case 118 :
			{
				msysFuncName = "Lock Splitter Bar";
				mControlName = "Media Object Control";
				Object expressionID = getExprID(0);
				logData.add(expressionID);
				int moParamStart = 0;
				if (mParams.size() == 2) {
					moParamStart = 1;
				}

				IMediaObject mo = null;
				if ((1 == moParamStart) && (getExpr(0) instanceof FCERObject)) {
					mo = ((IForm) state).getMO(expressionID);
				} else {
					mo = ((IForm) state).getDefaultMO();
				}

				if (mo != null) {
					String lockSplitterStr =getExprString(state, rowCount, moParamStart);
					// Only the exact string "1" locks the bar; "0", "" or " 1" all unlock it.
					if (lockSplitterStr.equals("1")) {
						mo.sysMOLockSplitterBar(true);
						logData.add(String.valueOf(true));
					} else {
						mo.sysMOLockSplitterBar(false);
						logData.add(String.valueOf(false));
					}
				}
				
				break;
			}
			case 119 :
			{
				msysFuncName = "Hide ICon Panel";
				mControlName = "Media Object Control";
				IMediaObject mo = null;
				int moParamStart = 0;
				if (mParams.size() == 2) {
					moParamStart = 1;
				}
				
				Object expressionID = getExprID(0);
				logData.add(expressionID);

				if ((1 == moParamStart) && (getExpr(0) instanceof FCERObject)) {
					mo = ((IForm) state).getMO(expressionID);
				} else {
					mo = ((IForm) state).getDefaultMO();
				}

				if (mo != null) {
					String hideIconPanelStr =getExprString(state, rowCount, moParamStart);
					if (hideIconPanelStr.equals("1")) {
						mo.sysMOHideIconPanel(true);
						logData.add(String.valueOf(true));
					} else {
						mo.sysMOHideIconPanel(false);
						logData.add(String.valueOf(false));
					}
				}
				
				break;
			}
			case 165 :
			{
				UserRTSecurity userRTSecurity = ((IForm)state).getUserRTSecurity();
				// When view rights are missing, the call is only logged at app level. No error
				// flag is set and no exception is raised.
				if (userRTSecurity.canViewMO()) {
					int moParamStart = 0;
					msysFuncName = "Activate Item";
					mControlName = "Media Object Control";
					Object expressionID = getExprID(0);
					logData.add(expressionID);
					if (mParams.size() == 2) {
						moParamStart = 1;
					}
					IMediaObject mo = null;
					if ((1 == moParamStart) && (getExpr(0) instanceof FCERObject)) {
						mo = ((IForm) state).getMO(expressionID);
					} else {
						mo = ((IForm) state).getDefaultMO();
					}

					if (mo != null) {
						int activeItemCount = getMOItemNumber(getExpr(moParamStart),state,rowCount);
						logData.add(String.valueOf(activeItemCount));
						mo.sysMOActivateItem(activeItemCount);
					}
				} else {
					if (sE1Logger.isApp()) {
						sE1Logger.app(5, "SLBF_ACTIVATEITEM: MediaObject VIEW is secured for " + getMOContextInfo(state), null, null, null);
					}
				}

				break;
			}

			case 210 :
			{
				UserRTSecurity userRTSecurity = ((IForm)state).getUserRTSecurity();
				if (userRTSecurity.canAddMO()) {
					msysFuncName = "INSERT OLE ITEM";
					mControlName = "Media Object Control";
					Object expressionID = getExprID(0);
					logData.add(expressionID);
					IMediaObject mo = null;
					// Unlike the two-parameter functions above, parameter 0 is always the control
					// slot here. A value that is not a control reference selects the default media
					// object.
					if (getExpr(0) instanceof FCERObject) {
						mo = ((IForm) state).getMO(expressionID);
					} else {
						mo = ((IForm) state).getDefaultMO();
					}
					String mostr = getExprString(state, rowCount, 1);
					logData.add(mostr);
					IExpression referArgValue = getExpr(2);
					logData.add(referArgValue);
					// The item number returned by the insert is written back into parameter 2.
					// When no media object is found, parameter 2 keeps its old value.
					if (mo != null) {
						referArgValue.setValue(state, rowCount, new Integer(mo.sysMOInsertOLEItem(mostr)));
					}
				} else {
					if (sE1Logger.isApp()) {
						sE1Logger.app(5, "SLBF_INSERTOLEITEM: MediaObject ADD is secured for " + getMOContextInfo(state), null, null, null);
					}
				}

				break;
			}
			case 213 :
			{
				UserRTSecurity userRTSecurity = ((IForm)state).getUserRTSecurity();
				if (userRTSecurity.canDeleteMO()) {
					msysFuncName = "Delete Item";
					mControlName = "Media Object Control";
					IMediaObject mo = null;
					Object expressionID = getExprID(0);
					logData.add(expressionID);
					if (getExpr(0) instanceof FCERObject) {
						mo = ((IForm) state).getMO(expressionID);
					} else {
						mo = ((IForm) state).getDefaultMO();
					}
					if (mo != null) {
						int moItemNumber = getMOItemNumber(getExpr(1),state,rowCount);
						logData.add(String.valueOf(moItemNumber));						
						mo.sysMODeleteItem(moItemNumber);
	
					}
				} else {
					if (sE1Logger.isApp()) {
						sE1Logger.app(5, "SLBF_DELETEITEM: MediaObject DELETE is secured for " + getMOContextInfo(state), null, null, null);
					}
				}

				break;
			}

			case 233 :
			{
				UserRTSecurity userRTSecurity = ((IForm)state).getUserRTSecurity();
				msysFuncName = "Insert Text";
				mControlName = "Media Object Control";
				IMediaObject mo = null;
				Object expressionID = getExprID(0);
				logData.add(expressionID);
				if (getExpr(0) instanceof FCERObject) {
					mo = ((IForm)state).getMO(expressionID);
				} else {
					mo = ((IForm)state).getDefaultMO();
				}

				if (mo != null) {
					boolean isAdd = false;

					// Inserting counts as an add only when the media object holds no text yet, so
					// it needs add rights. When text exists it counts as an update and needs
					// update rights.
					if (((VTMediaObject) mo).getModel().getMOInfo() != null && ((VTMediaObject) mo).getModel().getMOInfo().textExists()) {
							isAdd = false;
					} else {
						isAdd = true;
					}

					if (((isAdd == true) && userRTSecurity.canAddMO()) || ((isAdd == false) && userRTSecurity.canUpdateMO())) {
						 mo.sysMOInsertText(getMOTextItemNumber(getExpr(1), state, rowCount), getExprString(state, rowCount, 2));
					} else {
						if (isAdd == true) {
							if (sE1Logger.isApp()) {
								sE1Logger.app(5, "SLBF_INSERTTEXT: MediaObject ADD is secured for " + getMOContextInfo(state), null, null, null);
							}
						} else {
							if (sE1Logger.isApp()) {
								sE1Logger.app(5, "SLBF_INSERTTEXT: MediaObject UPDATE is secured for " + getMOContextInfo(state), null, null, null);
							}
						}
					}
				}
				break;
			}
			
			case 214 :
			{
				UserRTSecurity userRTSecurity = ((IForm)state).getUserRTSecurity();
				msysFuncName = "Access Media Object";
				mControlName = "Media Object";
				Object expressionID = getExprID(0);
				logData.add(expressionID);
				if (userRTSecurity.canViewMO()) {
					IMediaObject mo = null;
					if (getExpr(0) instanceof FCERObject) {
						mo = ((IForm) state).getMO(expressionID);
					} else {
						mo = ((IForm) state).getDefaultMO();
					}

					if (null != mo) {
						String table = getExprString(state, rowCount, 1);
						logData.add(table);
						String columnName = getExprString(state, rowCount, 2);
						logData.add(columnName);
						// Spaces are stripped from the column name, so "ITEM NUMBER" becomes
						// "ITEMNUMBER". Only the first character of parameter 3 is used as the
						// type.
						columnName = Statics.replace(columnName, " ", "");
						char type = getExprString(state, rowCount, 3).charAt(0);
						logData.add(String.valueOf(type));
						IExpression referArgValue = getExpr(5);
						logData.add(referArgValue);
						// The item id is read from parameter 5; parameter 4 is not read by this
						// function.
						int id = getMOItemNumber(referArgValue, state, rowCount);
						logData.add(String.valueOf(id));
						mo.sysMOAccess(table, columnName, type, id);
					}
				} else {
					if (sE1Logger.isApp()) {
						sE1Logger.app(5, "SLBF_ACCESSMEDIAOBJECT: MediaObject VIEW is secured for " + getMOContextInfo(state), null, null, null);
					}
				}

				break;
			}

			case 215 :
			{
				msysFuncName = "Set Characterization Cache";
				mControlName = "Media Object Control";
				
				MOCharCache moCharacterization = null;
				Object expressionID = getExprID(0);
				logData.add(expressionID);
				IMediaObject mo = null;						

				if (getExpr(1) instanceof LIERObject) {
					// The switch name is taken from the literal's value without evaluating it
					// against the form state.
					String switchName = ((LIERObject)getExpr(1)).getValue(null, -100).toString();
					logData.add(switchName);
					if (getExpr(2) instanceof StructERObject) {
						StructERObject seObj = (StructERObject)getExpr(2);
						logData.add(seObj);
						moCharacterization = MOCharCache.getInstance(seObj,(IForm)state,switchName);
						// The cache is attached to a single media object only when parameter 0 is
						// a control and a cache was built. Otherwise it is set on the form, even
						// when the cache is null.
						if((getExpr(0) instanceof FCERObject) && (moCharacterization != null)) {
							mo = ((IForm) state).getMO(expressionID);
							if (mo != null) {
								mo.setMOCharCache(moCharacterization);
							}
						}
						else {
							((IForm)state).setMOCharCache(moCharacterization);
						}
					}
				}
				break;
			}
			
			case 216 :
			{							
				IMediaObject mo = null;
				msysFuncName = "Clear Characterization Cache";
				mControlName = "Media Object Control";
				
				Object expressionID = getExprID(0);
				logData.add(expressionID);						

				if (getExpr(1) instanceof LIERObject) {
					String switchName = ((LIERObject)getExpr(1)).getValue(null, -100).toString();
					logData.add(switchName);
					// A control in parameter 0 clears only that media object's cache for the
					// switch; otherwise the form-level cache is cleared.
					if((getExpr(0) instanceof FCERObject)) {						
						mo = ((IForm) state).getMO(expressionID);
						if (mo != null) {
							mo.clearMOCharCache(switchName);							
						}						
					}
					else {
						((IForm)state).clearMOCharCache(switchName);
					}
				}
				break;
			}
			
			case 231:
				// Set Text Color is accepted but does nothing beyond this warning.
				sE1Logger.warn(5, "System function Set Text Color is not supported.", null, null, null);
				break;
				
			
/********************************************************************************************************************************************************************
 * Textblock System Functions are located below :-
 ********************************************************************************************************************************************************************/
			case 224: {
				msysFuncName = "Add Segment";
				Object controlExprID = getExprID(0);
				logData.add(controlExprID);
				IControl control = ((IForm) state).getControl(controlExprID);
				// The control name is built before the type check, so it is also logged for
				// controls that are not text blocks.
				mControlName = control.getTitle() + "-"  + control.getFullyQualifiedId();
				if (control instanceof  ITextBlock){
					String segString = getExprString(state, rowCount, 1);
					logData.add(segString);
					// A null segment text is stored as an empty segment.
					if (null == segString) {
						segString = "";
					}
					LogFont font = getExprFont(state, rowCount, 2);
					logData.add(font);
					int segClickable = getDouble2IntOf(state, rowCount, 3);
					boolean isClickable = false;
					// Only a value of exactly 1 makes the segment clickable, and the flag is
					// logged only in that case.
					if (segClickable == 1)
					{
						isClickable = true;
						logData.add(String.valueOf(isClickable));
					}
					Long segId = ((ITextBlock) control).addSegment(segString, font, isClickable);
					logData.add(getExpr(4));
					// The id of the new segment is returned to the caller through parameter 4.
					getExpr(4).setValue(state, rowCount, segId);
				}
				break;
			}
			
			case 225:
			{
				msysFuncName = "Remove Segment";	
				Object controlExprID = getExprID(0);
				logData.add(controlExprID);
				IControl control = ((IForm) state).getControl(controlExprID);
				mControlName = control.getTitle() + "-"  + control.getFullyQualifiedId();
				if (control instanceof  ITextBlock){
					String segmentId = getExprString(state, rowCount, 1);
					logData.add(segmentId);
					// A null or blank id removes nothing; any other value must parse as a long.
					if (segmentId != null && !"".equals(segmentId.trim()))
						((ITextBlock) control).removeSegment(new Long(segmentId));
				}
				break;
			}
			case 226:
			{
				msysFuncName = "Update Segment";
				Object controlExprID = getExprID(0);
				logData.add(controlExprID);
				IControl control = ((IForm) state).getControl(controlExprID);
				mControlName = control.getTitle() + "-"  + control.getFullyQualifiedId();
				if (control instanceof  ITextBlock){
						String segmentId = getExprString(state, rowCount, 4);
						// The segment id comes from parameter 4, after the text, font and
						// clickable parameters; a null id skips the update.
						if (segmentId != null)
						{
							String newSegmentText = getExprString(state, rowCount, 1);
							logData.add(newSegmentText);						
							LogFont font = getExprFont(state, rowCount, 2);
							logData.add(font);
							int segCrickable = getDouble2IntOf(state, rowCount, 3);
							boolean isClickable = false;
							if (segCrickable == 1)
							{
								isClickable = true;
								logData.add(String.valueOf(isClickable));
							}
							logData.add(segmentId);
							((ITextBlock) control).updateSegment(new Long(segmentId), newSegmentText, font, isClickable);
						}
				}
				break;
			}
			case 227: 
			{
				msysFuncName = "Get Last Clicked Segment";
				Object controlExprID = getExprID(0);
				logData.add(controlExprID);
				IControl control = (IControl) ((IForm) state).getControl(controlExprID);
				mControlName = control.getTitle() + "-"  + control.getFullyQualifiedId();
				if (control instanceof  ITextBlock){
						Long segId = ((ITextBlock) control).getLastClickedSegmentId();
						logData.add(String.valueOf(segId));
						getExpr(1).setValue(state, rowCount, segId);		
				}
				break;
			}
			
			case 228:
			{
				msysFuncName = "Get Segment Information";
				Object controlExprID = getExprID(0);
				logData.add(controlExprID);
				IControl control = ((IForm) state).getControl(controlExprID);
				mControlName = control.getTitle() + "-"  + control.getFullyQualifiedId();
				if (control instanceof  ITextBlock){
						Long segmentId = new Long(getExprString(state, rowCount, 3));
						if (segmentId != null)
						{
							if(((ITextBlock) control).isSegmentClickable(segmentId)) {
								// Clickability is returned in parameter 2 as the integer 1 or 0,
								// and the segment text in parameter 1.
								getExpr(2).setValue(state, rowCount, INTEGER_ONE);
							}
							else {
								getExpr(2).setValue(state, rowCount, INTEGER_ZERO);
							}
							String text = ((ITextBlock) control).getSegmentText(segmentId);
							logData.add(text);
							logData.add(getExpr(2));
							logData.add(segmentId);
							getExpr(1).setValue(state, rowCount, text);
						}
				}
				break;
			}

			case 474:
			{
				msysFuncName = "Encode Textblock control";
				Object controlExprID = getExprID(0);
				logData.add(controlExprID);
				IControl control = ((IForm) state).getControl(controlExprID);
				mControlName = control.getTitle() + "-"  + control.getFullyQualifiedId();
				String textToEncode = getExprString(state, rowCount, 1);
				logData.add(textToEncode);
				if (control instanceof  ITextBlock){
						String encodedText = ((ITextBlock) control).encodeTextBlockControl(textToEncode);
						getExpr(2).setValue(state, rowCount, encodedText);
				}
				break;
			}
/********************************************************************************************************************************************************************
 * Textblock System Functions are located above :-
 ********************************************************************************************************************************************************************/

			case 229:
			{
					msysFuncName = "Disable Characterization";
					mControlName = "Media Object Control";
					IMediaObject mo = null;
					Object expressionID = getExprID(0);
					logData.add(expressionID);
					if (getExpr(0) instanceof FCERObject) {
						mo = ((IForm) state).getMO(expressionID);
					} else {
						mo = ((IForm) state).getDefaultMO();
					}
					if (mo != null) {
						mo.sysMODisableChar();
					} 					
					break;	
			}
			
			
			case 232: 
			{
				msysFuncName = "Set Cursor Position";
				mControlName = "Media Object Control";
				Object expressionID = getExprID(0);
				logData.add(expressionID);
				IMediaObject mo = null;
				if (getExpr(0) instanceof FCERObject) {
					mo = ((IForm) state).getMO(expressionID);
				} else {
					mo = ((IForm) state).getDefaultMO();
				}
				if (mo != null) {
					int position = getMOTextItemNumber(getExpr(1),state,rowCount);
					logData.add(String.valueOf(position));	
					mo.sysMOSetCursorHome(position);					
				}
				break;	
			}
			
			case 30000:
			{
				msysFuncName = "Generic Text";
				mControlName = "Media Object Control";
				// The new text is trimmed before use, so leading and trailing blanks are never
				// stored.
				String newTextStr = getExprString(state, rowCount, 1).trim();
				logData.add(newTextStr);
				
				String sqlConditionStr = null;
				int operation = 90;		//Defaulted to 90
				Object moId = null;
				
				// The insert-before-load flag and the key parameters start at position 4 in the
				// short layout and at 6 in the long layout.
				int insertBeforeLoadFlagPosition = 4;
				
				IExpression referArgValue = getExpr(2);
				logData.add(referArgValue);
				if (referArgValue instanceof LIERObject) { //This expression for sure encloses a literal value
					sqlConditionStr = referArgValue.getValue(state, rowCount).toString();
					logData.add(sqlConditionStr);
				} else if(referArgValue instanceof FCERObject) { //This expression encloses an ID to identify the control.
					moId = referArgValue.getID();
				}

				char insertBeforeLoadFlagChar;
				IExpression valueExpn;
				//A one-character literal in the 3rd parameter is the flag itself and the value follows it;
				//otherwise the flag is the 4th parameter and the value the 6th.
				if (!(referArgValue instanceof FCERObject) && sqlConditionStr.length() <= 1) {
					// A literal in parameter 2 that is empty cannot be read as either layout and
					// is rejected.
					if (sqlConditionStr.length() != 1) {
						throw new ExpressionException("Not able to determine state of parameters in SLBF_GENERICTEXT system function.  SLBF State: " + this);
					}
					insertBeforeLoadFlagChar = sqlConditionStr.charAt(0);
					valueExpn = getExpr(3);
				} else {
					insertBeforeLoadFlagChar = getExprString(state, rowCount, 3).charAt(0);
					logData.add(String.valueOf(insertBeforeLoadFlagChar));
					valueExpn = getExpr(5);
					logData.add(valueExpn);
					insertBeforeLoadFlagPosition = 6;
				}

				// The control key is built from the parameters that start at the flag position
				// chosen above.
				String controlKey = buildGTKey(state, rowCount, insertBeforeLoadFlagPosition);

				logData.add(controlKey);

				// The media object item to activate also depends on the flag character and the
				// same parameter position.
				int instanceId = getMOItemToActivate(state, rowCount, insertBeforeLoadFlagChar, insertBeforeLoadFlagPosition);
				logData.add(String.valueOf(instanceId));
				
				genericText(state, rowCount, newTextStr, controlKey, insertBeforeLoadFlagChar, moId, valueExpn, instanceId);
				
				break;
			}	
			
			default:
				{
					ret = execute6 (state, context,  instrCount, rowCount, logData);
					break;
				}
			}
		}
		catch (ExpressionException e)
		{
			// Expression errors are wrapped with the ER line number before they are rethrown.
			merrorOccured = true;
			if (sE1Logger.isApp()) {
				sE1Logger.app (5, "ExpressionException occured in the SysFunctionStatement.execute5():An Error occured while executing the sys function." + msysFuncName, null, null, e);
			}
			if (OWClient.showERExceptions ()) {
				throw new ERException (mErLineNumber, e);
			}
		}
		catch (ERException e)
		{
			// ER errors are rethrown as they are, keeping their own line number.
			merrorOccured = true;
			if (sE1Logger.isApp()) {
				sE1Logger.app (5, "ERException occured in the SysFunctionStatement.execute5():An Error occured while executing the sys function." + msysFuncName, null, null, e);
			}
			if (OWClient.showERExceptions ()) {
				throw e;
			}
		}
		return ret;
	}

}
