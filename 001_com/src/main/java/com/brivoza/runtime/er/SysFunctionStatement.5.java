package com.brivoza.runtime.er;

import com.brivoza.base.AppObjKey;
import com.brivoza.base.datatypes.tagMathNumeric;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.spec.MOInfo;
import com.brivoza.base.spec.MOObjData;
import com.brivoza.base.util.Statics;
import com.brivoza.runtime.base.ERException;
import com.brivoza.runtime.base.ExpressionException;
import com.brivoza.runtime.base.MafletContainerUtils;
import com.brivoza.runtime.base.OWClient;
import com.brivoza.runtime.base.StopProcessingException;
import com.brivoza.runtime.base.UserRTSecurity;
import com.brivoza.runtime.engine.DFIEngine;
import com.brivoza.runtime.engine.MediaObjectEngine;
import com.brivoza.runtime.er.erobjects.GCERObject;
import com.brivoza.runtime.er.sysfunctions.ComboBoxSysFunctionHandler;
import com.brivoza.runtime.er.sysfunctions.ECBComboBoxSysFunctionHandler;
import com.brivoza.runtime.er.sysfunctions.GridCellIconSysFunctionHandler;
import com.brivoza.runtime.er.sysfunctions.SysFunctionLoggingInfo;
import com.brivoza.runtime.interfac.IBitmap;
import com.brivoza.runtime.interfac.IButton;
import com.brivoza.runtime.interfac.IControl;
import com.brivoza.runtime.interfac.IERState;
import com.brivoza.runtime.interfac.IExpression;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.interfac.IFormGrid;
import com.brivoza.runtime.interfac.IGrid;
import com.brivoza.runtime.interfac.ILabel;
import com.brivoza.runtime.interfac.ITextBlock;
import com.brivoza.runtime.interfac.ITextSearch;
import com.brivoza.runtime.model.JDEMOItemInfo;
import com.brivoza.runtime.model.JDEMediaObjectModel;
import com.brivoza.runtime.model.VCardData;
import com.brivoza.runtime.vtcomponent.VTBitmap;
import com.brivoza.runtime.vtcomponent.VTLabel;
import com.brivoza.runtime.vtcomponent.VTMediaObject;
import com.brivoza.runtime.vtcomponent.VTTextBlock;
import com.brivoza.runtime.vtcomponent.form.VTForm;
import com.brivoza.system.lib.JdeProperty;
import com.drarirex.e1.container.MafletResourceUrl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**************************************************************************
 *
 * Implementation of statements that access built-in routines.
 *
 **************************************************************************/

public class SysFunctionStatement extends ERStatement
	implements Serializable {
	
	private static E1Logger sE1Logger = JdeLog.getE1Logger(SysFunctionStatement.class);
	/**
	 * Starts at -1, which matches no case below, so an unset type falls through to execute5.
	 */
	private short mType = -1;
	private Vector mParams;
	private String mEvent;
	private Object mControlIdObject = null;
	private String msysFuncName = null;
	private String mControlName = null;
	/**
	 * Set by the catch blocks below and copied from delegated handlers, so it reflects the last
	 * failure seen by this statement.
	 */
	private boolean merrorOccured = false;
	private static final Integer INTEGER_ZERO = new Integer(0);
	private static final Integer INTEGER_ONE = new Integer(1);


	/**
	 * Runs the system function selected by mType and returns the row to continue with. This is
	 * always the incoming row unless the default branch hands the call to execute5.
	 * ExpressionException and ERException are logged and set merrorOccured, but they are rethrown
	 * only when OWClient.showERExceptions() is on; otherwise the call returns normally.
	 * StopProcessingException is not caught here and always reaches the caller.
	 */
	private int execute4 (IERState state 
    						, Object target 
    						, int exprSeqNumber 
    						, int row 
    						, ArrayList msgList)
    throws ERException, StopProcessingException {
			
		int retVal = row;
		try {
			switch (mType) {
				case 100: {

					msysFuncName="Cancel User Transaction";
					if (state.getManualTrxn()!=null)
					{
						state.getManualTrxn().cancel();
					}
					break;
				}

				case 248: {

					msysFuncName="Get Transaction ID";
					String id = state.getManualTrxnID() != null ? state.getManualTrxnID().getID() : null;
					// The ID is logged even when it is null, but the target expression is written
					// only when a transaction ID exists; otherwise it keeps its previous value.
					msgList.add(id);
					if (state.getManualTrxnID() != null) {
						getExpr(0).setValue(state, row, id);
					}
					break;
				}

				case 488: {
					msysFuncName = "Get Hovered Row";					
					IForm form = (IForm)state;
					IFormGrid formGrid = form.getFormGrid();					
					IGrid grid = formGrid.getGrid();										
					msgList.add(grid.getFullyQualifiedId());
					mControlName = "Grid-"+grid.getFullyQualifiedId();										
					IExpression expr = getExpr(1);
					msgList.add(expr);
					
					// the hovered row is returned one based, like the rows in the designer
					int mouseHoveredRow = grid.getMouseHoveredRow() + 1;
					expr.setValue(state, row, new Integer( mouseHoveredRow));					
					break;
				}

				case 5: {

					msysFuncName="Suppress Delete";
					IFormGrid formGrid = ((IForm)state).getFormGrid();					
					if( formGrid != null )
					{
						formGrid.getGrid().setSuppressDelete( true );
					}
					// A null grid is still added to the log list; suppression only happens when
					// the form has a grid.
					msgList.add( formGrid );										
					break;
				}
				case 36: {

				     msysFuncName="Suppress Update";				     
				     
				     
				     ((IForm)state).setSuppressRecUpdate(true);
				     
				     
				     break;
				}
				case 37: {

				     msysFuncName="Suppress ADD";
				     
				     ((IForm)state).setSuppressRecAdd(true);
				     
				     break;
				}
				case 38: {

				     msysFuncName="Suppress Find";
				     
				     ((IForm)state).setSuppressFind(true);
				     
				     break;
				}	
				case 130: {

					msysFuncName="Suppress Default Visual Assist Form";
					((IForm)state).setSuppressVisualAssist(true);
					break;
				}
				case 18: {

					msysFuncName="Press Button";
					mControlName = "Push Button Control";
					Object controlIdObject = getExprID (0);
					msgList.add (controlIdObject);

					IControl control = ((IForm)state).getControl(controlIdObject);						

					if (control instanceof IButton) 
					{				
						((IButton)control).sysPressButton(row);	
					} 
					else 
					{				
						// Any other control receives a click event.
						control.onClick();
					}
					
					break;
				}
				
				case 20: {

					msysFuncName="Stop Processing";					
					// Neither catch block handles this exception, so it leaves execute4 and ends
					// event processing in the caller.
					throw(new StopProcessingException());
				}
				
				case 198: {

					msysFuncName="Continue Custom Data Fetch";
					((IForm)state).setContinueCustomFetch(true);
					break;
				}
				case 19: {
						
					msysFuncName="Set Focus";
					Object controlIdObject = getExprID (0);
					msgList.add (controlIdObject);

					// find out the control that will get focus
					IControl control = ((IForm)state).getControl(controlIdObject);						
					// set control name for logging reference
					mControlName = control.getTitle ();
						
					control.sysSetFocus();
					break;
				}
				case 92: {

					msysFuncName="Header Fetched";
					// The result is 1 when the header record was fetched and 0 otherwise, and the
					// same value is logged.
					if( ((IForm)state).getBusinessView().headerRecordFetched() ) {
						getExpr(0).setValue(state,row,INTEGER_ONE);
						msgList.add( INTEGER_ONE );
					} else {
						getExpr(0).setValue(state,row,INTEGER_ZERO);
						msgList.add( INTEGER_ZERO );
					}
					break;
				}
				case 138: {

					msysFuncName="Set Form Title";
					mControlName = "Form Control";
					String formTitle = getExprString(state, row, 0);
					msgList.add( formTitle );
					// A null title leaves the current form title unchanged.
					if (formTitle != null) {
						((IForm)state).setFormTitle(formTitle);
					}
					break;
				}
				case 489: {
					 
					msysFuncName="Show Popup";
					
					HashMap fields = null;
					HashMap constKeys=null;
					// Runs only when the first parameter is a Vector of popup parameters; any
					// other shape does nothing. Index 4 holds the constant-key map and mParams
					// index 1 holds the field map, and both feed pushData before the form is
					// loaded.
					if (mParams.get(0) instanceof Vector)
					{
						Vector popupParms = (Vector)mParams.get(0);
						msgList.add( getPopupParam(state,row,popupParms,0) );		
						String systemCode = getPopupParam(state,row,popupParms,1);
						msgList.add( systemCode );
					    String formName = getPopupParam(state,row,popupParms,2);
				    	msgList.add( formName );                                         
				    	Object controlIdObject = getPopupParam(state,row,popupParms,3);                                                           
				    	msgList.add(controlIdObject);            

					    Object disableIndexFlag = popupParms.get(4);      
					    constKeys = (HashMap)disableIndexFlag;
					    fields = (HashMap)mParams.get(1);

					    HashMap params = new HashMap ();               
					    FormInterconnectStatement.pushData (state,row,fields,constKeys,params);		
				
						AppObjKey key = new AppObjKey(systemCode, formName);       
						// The target control comes from mControlIdObject; the ID read at popup
						// index 3 is only logged.
						IControl iControl = ((IForm)state).getControl(mControlIdObject);
						VTForm form = VTForm.loadForm(state.getOwClient(),key,null,params,null,null);  
						// A form that is not marked as a popup only causes a warning, yet
						// windowDidShow below still runs for it.
						if(!form.isPopupForm()){                        
							String warnMsg1 ="Form type is not supported in Show Popup system function.";
							String warnMsg2 ="Please use popup marked Message form.";
							sE1Logger.warn(5,warnMsg1,warnMsg2,null,null);

						}else{
							if(iControl!=null){
								if (iControl instanceof IFormGrid) {                          
									((IForm)state).getFormGrid().sysAssociatePopup( form, row, null );                              
								}else{                          
									iControl.sysAssociatePopup( form );                        
								}
								form.setVCardOnPopup(iControl.getFullyQualifiedId());
							}else{
								// With no control, the popup is attached to the grid only when the
								// event string contains "1629" after its first character; a match
								// at index 0 does not count.
								if(mEvent.indexOf("1629")>0) 
									((IForm)state).getFormGrid().sysAssociatePopup( form, row, mControlIdObject );			           
							}
						}				
						  form.windowDidShow();
						}
					
					break;
				}

				case 268: {

					msysFuncName="Dynamic Form InterConnect";
					String applicationName = getExprString(state, row, 0);
					msgList.add( applicationName );
					String versionName = getExprString(state, row, 1);
					msgList.add( versionName );
					String formId = getExprString(state, row, 2);
					msgList.add( formId );
					String controlId = getExprString(state, row, 3);
					msgList.add( controlId );
					DFIEngine.sysDFI(state,mErLineNumber,applicationName,
					                 versionName,formId,controlId);
					break;
				}
				
				case 451:
				{
					msysFuncName = "Set Save Behavior";
					int v = getDouble2IntOf(state,row,0);
					msgList.add( String.valueOf(v));				
					state.setSaveBehavior(v);
					break;
					
				}			
				
				case 487:
				{
					msysFuncName = "Set Text Search Keyword";
					
					ITextSearch ts = ((IForm)state).getTextSearch();
					if( ts != null )
					{
						// Get the search text.
						String sKeyWord = getExprString(state,row,0);
						// The untrimmed keyword is logged. The keyword then loses its trailing
						// blanks and is cut to at most 2000 characters before it is passed on.
						if (sKeyWord != null)
						{
							msgList.add(sKeyWord);
							sKeyWord = Statics.stripAllTrailingBlanks(sKeyWord);
							if (sKeyWord.length() > 2000)
								sKeyWord = sKeyWord.substring(0,2000);
							ts.setKeyWordForSES(sKeyWord);						
						}
					}					
					break;
					
				}
				
				case 490:
				{
					msysFuncName = "Set Default MO Image";
					
					Object controlIdObject = getExprID( 0 );										
					String corporation = getExpr(1).getValue( state, row ).toString();
					String moType = getExpr(2).getValue( state, row ).toString();
					
					msgList.add( controlIdObject );					
					
				
					IControl control = ((IForm)state).getControl( controlIdObject );
						VTMediaObject tmpMo = (VTMediaObject)state.getOwClient().createMO(corporation,moType);
						tmpMo.init(control.getFormOwner(),corporation,moType);						
						MOInfo mi = tmpMo.getMOInfo();
						MOObjData defImage = mi.getDefaultImage();
						// The default image is fetched only for bitmap controls and only when the
						// media object info defines one; in every other case this function has no
						// visible effect.
						if( defImage != null )
						{
							if( control instanceof IBitmap )
							{
								// We need to bring the default image. Fetch it off the server
								JDEMOItemInfo moi = new JDEMOItemInfo(1,mi.getName(),defImage.getSequence());
								JDEMediaObjectModel model = new JDEMediaObjectModel();
								model.setMOInfo(mi);
								MediaObjectEngine.fetchImageFile(tmpMo,model,model.getImagePath(moi),moi);								
								((VTBitmap)control).setMoInfo( mi );									
							}
						}					
					break;
					
				}
				
				case 491:
				{
					String vCardTextRaw;
					String formCVSep;
					
					msysFuncName = "Set vCard";
					
					Object controlIdObject = getExprID( 0 );
					vCardTextRaw = getExpr(1).getValue( state, row ).toString();
					formCVSep = "~nnnnn~";
					// Each "~nnnnn~" becomes a newline, so "A~nnnnn~B" turns into two lines, "A"
					// and "B". The pattern has no regex metacharacters, so replaceAll matches it
					// literally.
					vCardTextRaw = vCardTextRaw.replaceAll(formCVSep, "\n");
					final String vCardText = vCardTextRaw;
					String CVS = getExpr(2).getValue(state,row).toString();
					msgList.add( controlIdObject );
					
					IControl control = ((IForm)state).getControl( controlIdObject );
					VCardData vCard = new VCardData( CVS,vCardText );					
					String segID2  = getExpr(3).getValue(state,row).toString ();						
					IExpression aExpressionForVCardSysFunction = getExpr(4);
					msgList.add( aExpressionForVCardSysFunction );
					
					String fullyQualifiedIdOfVTFormForPopup = ((IForm)state).getVCardOnPopup();
					String anchorId;
					// A control on a popup form is addressed through the popup's ID. For popup
					// "F1", control 5 and segment 2 the anchor is "vCardtbhF1_5.2"; otherwise it
					// is "vCardtbh" plus the control's qualified ID, a dot and the segment.
					if (fullyQualifiedIdOfVTFormForPopup != null)
					{
						anchorId = "vCardtbh" + fullyQualifiedIdOfVTFormForPopup + "_" + control.getIDObject() + "." + segID2;
					}
					else
					{
						anchorId = "vCardtbh" + control.getFullyQualifiedId() + "." + segID2;
					}
					// The expression receives a double-quoted javascript link that posts the
					// anchor through the client's namespace.
					aExpressionForVCardSysFunction.setValue( state, row,
							"\"javascript:JDEDTAFactory.getInstance('" + state.getOwClient().getNamespace()
							+ "').post ( '" + anchorId + "')\"");
					// A label takes the whole card. A text block attaches it to the segment parsed
					// from segID2 as a Long. Any other control type receives nothing.
					if( control instanceof ILabel )
					{
						((VTLabel)control).setVCard( vCard );
					}
					else if( control instanceof ITextBlock )
					{
						((VTTextBlock)control).setVCardOnSeg(new Long(segID2), vCard );
					}
					break;			
				}
				
				case 62:
				{
					msysFuncName = "Copy Currency Information";									
					msgList.add(getExpr(0));
					msgList.add(getExpr(1));
					// Copies currency code and decimals from expression 1 to expression 0. Each
					// side may be a GCERObject or hold a tagMathNumeric value; any other
					// combination copies nothing.
					if((getExpr(0) instanceof GCERObject)&&(getExpr(1) instanceof GCERObject))
					{
						((GCERObject)getExpr(0)).setCurrencyCode(state,row,((GCERObject)getExpr(1)).getCurrencyCode(state,row));
						((GCERObject)getExpr(0)).setCurrencyDecimals(state,row,((GCERObject)getExpr(1)).getCurrencyDecimals(state,row));	
					}
					else if((getExpr(0) instanceof GCERObject)&&(getExpr(1).getValue(state,row) instanceof tagMathNumeric))
					{
						((GCERObject)getExpr(0)).setCurrencyCode(state,row, ((tagMathNumeric)getExpr(1).getValue(state,row)).getCurrencyCode());
						((GCERObject)getExpr(0)).setCurrencyDecimals(state,row, ((tagMathNumeric)getExpr(1).getValue(state,row)).getCurrencyDecimals());
					}										
					else if((getExpr(0).getValue(state,row) instanceof tagMathNumeric)&&(getExpr(1) instanceof GCERObject))
					{
						((tagMathNumeric)getExpr(0).getValue(state,row)).setCurrencyCode(((GCERObject)getExpr(1)).getCurrencyCode(state,row));
						((tagMathNumeric)getExpr(0).getValue(state,row)).setCurrencyDecimals(((GCERObject)getExpr(1)).getCurrencyDecimals(state,row));										
					}
					else if((getExpr(0).getValue(state,row) instanceof tagMathNumeric)&&(getExpr(1).getValue(state,row) instanceof tagMathNumeric))
					{
						((tagMathNumeric)getExpr(0).getValue(state,row)).setCurrencyCode(((tagMathNumeric)getExpr(1).getValue(state,row)).getCurrencyCode());
						((tagMathNumeric)getExpr(0).getValue(state,row)).setCurrencyDecimals(((tagMathNumeric)getExpr(1).getValue(state,row)).getCurrencyDecimals());										
					}
						
				    break;			    
				}

				case 529:
				{
					msysFuncName = "Manage Media Object";
					
					IControl control = ((IForm)state).getControl( mControlIdObject );
					boolean btDelete = false, btUpLoad = false, btDownLoad = false, btView = false;
					String corporation = getExprString (state,row,0);
					msgList.add(corporation);
					String sessionIdRaw = getExprString (state,row,1);
					msgList.add(sessionIdRaw);
					//remove the blanks from the key
					String SessionId = Statics.replace(sessionIdRaw," ","");
					int iDelete = getDouble2IntOf(state,row,2);
					// Only the value 1 enables a button; 0, 2 or any other value leaves it off.
					btDelete = (iDelete == 1);
					msgList.add(String.valueOf(btDelete));
					int iUpLoad = getDouble2IntOf(state,row,3);
					btUpLoad = (iUpLoad == 1);
					msgList.add(String.valueOf(btUpLoad));
					int iDownLoad = getDouble2IntOf(state,row,4);				
					btDownLoad = (iDownLoad == 1);
					msgList.add(String.valueOf(btDownLoad));					
					int iView = getDouble2IntOf(state,row,5);				
					btView = (iView == 1);
					msgList.add(String.valueOf(btView));
					UserRTSecurity sec = ((IForm)state).getUserRTSecurity();
					JDEMediaObjectModel model = new JDEMediaObjectModel();
					model.setMOUploadCtrl(true);
					model.setMOCtrlDelete(btDelete);
					model.setMOCtrlDownload(btDownLoad);
					model.setMOCtrlFileUpload(btUpLoad);
					// Delete or download forces view on. This must happen before setMOCtrlView so
					// the model sees the forced value.
					if (btDelete || btDownLoad)
						btView = true;
					model.setMOCtrlView(btView);
					// The window opens only when view is requested and the user may view, or
					// upload is requested and the user may add.
					if (( (btView && sec.canViewMO()) || (btUpLoad && sec.canAddMO()) )) {
						VTMediaObject tmpMo = (VTMediaObject)state.getOwClient().createMO(corporation,SessionId);
						tmpMo.init(control.getFormOwner(),corporation,SessionId);	
						if( ((IForm)state).getMOCharCache(corporation) != null ) {
							tmpMo.setMOCharCache( ((IForm)state).getMOCharCache(corporation).getCopy() );
						}
						MOInfo mi = tmpMo.getMOInfo();
						mi.setName(corporation);
						mi.setKey(SessionId);
						model.setMOInfo(mi);
						model.setFetchedIDs(null);
						model.buildMOItems(true);
						tmpMo.setModel(model);
						tmpMo.getOWClient().showWindow(tmpMo, true);			
					} else{
						// Only the first matching reason is logged, checked in the order view
						// security, add security, then all four flags off.
						if(! (sec.canViewMO()) ) {
							if (sE1Logger.isApp()) {
								sE1Logger.app(5,
																	"SLBF_ACCESSMEDIAOBJECT: MediaObject VIEW is secured for " 
																	+ getMOContextInfo(state), null, null, null );
							}
						}else if (! (sec.canAddMO()) ) {
							if (sE1Logger.isApp()) {
								sE1Logger.app(5,
																	"SLBF_ACCESSMEDIAOBJECT: MediaObject ADD is secured for " 
																	+ getMOContextInfo(state), null, null, null );
							}
						} else if((!btUpLoad) && (!btView) && (!btDelete) && (!btDownLoad)){
							if (sE1Logger.isApp()) {
								sE1Logger.app(5,
																	"SLBF_MANAGE_MEDIA_OBJECT: Upload,View,Delete,Download param values are false."
																	+ getMOContextInfo(state), null, null, null );
							}
						}
					}	  	
					break;			
				}
				
				case 126: {
					msysFuncName="Run Executable";
					String appName = getExprString(state, row, 1);
					msgList.add(appName);
					if (appName != null)
					{
						String sParam = getExprString(state, row, 2);
						msgList.add(sParam);
						MafletResourceUrl url = null;
						// For a UBE, appName is split as "<path>?<name>=<value>". For example,
						// "x?VIEWTYPE=R1" gives path "x" and the parameter VIEWTYPE=R1.
						if ("UBE".equals(sParam))
						{
							int j = appName.indexOf("?");
							int i = appName.indexOf("=");
				  
							String ubeDDString = appName.substring(0, j);
							String reportNameString = appName.substring(i+1);
							String reportViewTypeString = appName.substring(j+1,i);
							url = state.getOwClient().getResourceUrlBuilder().createInternalUrl(ubeDDString);
							url.setParameter(reportViewTypeString, reportNameString);
							// The file type is ".csv" when "VIEWTYPE=CSV" appears anywhere in
							// appName and ".pdf" otherwise. USERID carries the session ID in both
							// cases.
							if( !(appName.indexOf( "VIEWTYPE=CSV" ) != -1) ) {
								String md5 = String.valueOf( state.getNetManager().getNetConnection().getSessionID() );										
								url.setParameter("USERID", md5);
								url.setParameter("FileType", ".pdf");
							}else {
								String md5 = String.valueOf( state.getNetManager().getNetConnection().getSessionID() );										
								url.setParameter("USERID", md5);
								url.setParameter("FileType", ".csv");
							}
						  
							String hostAndPort = state.getOwClient().getServerNameAndPort();
							String redirectHost = JdeProperty.getProperty("OWWEB", 
									"ProxyTargetServer", "");
							int redirectPort = JdeProperty.getProperty("OWWEB", 
									"ProxyTargetPort", 0);  
							String redirectProtocol = JdeProperty.getProperty("OWWEB", 
									"ProxyTargetProtocol", "http");
							// An empty ProxyTargetServer falls back to the text before the last
							// "_" in the server name and port. For "web1_8080" that gives host
							// "web1", and the port block below gives 8080.
							if("".equals(redirectHost)){
								try{
									redirectHost = hostAndPort.substring(0, hostAndPort.lastIndexOf("_"));
								}catch(ArrayIndexOutOfBoundsException e){
									if (sE1Logger.isApp()){
										sE1Logger.app(5
												, "While getting redirectHost value ArrayIndexOutofBoundsException Occured"
										 , null, null, e);
									}
								}
							}
							// A port of 0 means none is configured. If parsing the suffix fails,
							// the error is logged and the port stays 0.
							if(0 == redirectPort)
							{
								try{
									redirectPort = Integer.parseInt(hostAndPort.substring(hostAndPort.lastIndexOf("_")+1));      	
								}catch(NumberFormatException e){
									if (sE1Logger.isApp()){
										sE1Logger.app(5
												, "While Converting hostAndPort to int value, " +
												"NumberFormatException Occured.Please Check the hostAndPort Value."
												, null, null, e);
									}
								}catch(ArrayIndexOutOfBoundsException e){
									if (sE1Logger.isApp()){
										sE1Logger.app(5
												, "While getting redirectHost value ArrayIndexOutofBoundsException Occured"
												, null, null, e);
									}
								}    	
							}
							
							// In JPDK mode the proxy target is sent as one encrypted parameter,
							// and the encoded JSESSIONID goes in moID when it can be produced.
							// Otherwise host, port and protocol are sent as separate plain
							// parameters.
							if (state.getOwClient().getJPDKFlag()){
								url.setParameter("com.brivoza.jas.Info",  MafletContainerUtils.encryptUBEProxyTargetParameters(redirectHost, redirectPort, redirectProtocol));
								String jsessionStr = state.getOwClient().getJSESSIONIDInfo();
								if (jsessionStr != null){ 
									jsessionStr = MafletContainerUtils.getEncodedEncryptedString(jsessionStr);
									if (jsessionStr != null)
										url.setParameter("moID", jsessionStr);
									else
										sE1Logger.warn(5, "JPDK ube2 - Unable to populate MOID parameter.", null, null, null);
								}
								else
									sE1Logger.warn(5, "JPDK ube - Unable to populate MOID parameter.", null, null, null);
							} else {
								url.setParameter("com.brivoza.jas.Proxy_Host",  redirectHost);
								url.setParameter("com.brivoza.jas.Proxy_Port",   redirectPort + "");
								url.setParameter("com.brivoza.jas.Proxy_Protocol",  redirectProtocol);
							}
						}
					  
						// Without the UBE parameter, appName is shown exactly as given.
						if (url != null)
							appName = url.toString();
						
						state.getOwClient().showURL( appName );
					}				
					break;
				}
				
				case 452:
				case 453: {
					// The handler returns the name, control and error flag, so the logging fields
					// below describe the delegated function.
					SysFunctionLoggingInfo info = GridCellIconSysFunctionHandler.getInstance().executeGridCellIconSystemFunction(state,target,exprSeqNumber,row,mType,this,mErLineNumber,mControlIdObject,mEvent,mParams,msgList);
					msysFuncName = info.getSysFuncName();
					mControlName = info.getControlName();
					merrorOccured = info.isErrorOccured();
					break;
				}
				
				case 220:
				case 221:
				case 352:
				case 353:
				case 354:
				case 355:
				case 356:
				case 358:
				case 359:
				case 360: {
				
					SysFunctionLoggingInfo info = ComboBoxSysFunctionHandler.getInstance().executeComboBoxSystemFunction(state,target,exprSeqNumber,row,mType,this,mErLineNumber,mControlIdObject,mEvent,msgList);
					msysFuncName = info.getSysFuncName();
					mControlName = info.getControlName();
					merrorOccured = info.isErrorOccured();
					break;
				}
				case 361:
				case 362:
				case 363:
				case 364:
				case 365:
				case 366:
				case 367:
				case 368:
				case 369:
				case 370: {
				
					SysFunctionLoggingInfo info = ECBComboBoxSysFunctionHandler.getInstance().executeECBComboBoxSystemFunction(state,target,exprSeqNumber,row,mType,this,mErLineNumber,mControlIdObject,mEvent,msgList);
					msysFuncName = info.getSysFuncName();
					mControlName = info.getControlName();
					merrorOccured = info.isErrorOccured();
					break;
				}
				//MESSAGING
				case 64:
				case 94:
				case 97:
				case 103:
				case 127:
				case 265:{
					MessagingSystemFunction messagingSF = new MessagingSystemFunction(mType, mParams, state , row);
					messagingSF.execute();
					msysFuncName = messagingSF.getMsgSysFuncName();
					messagingSF.getMsgSysParams();
					merrorOccured = messagingSF.iserrorOccured() ;
					break;
				}
				//WORKFLOW
				case 106:
				case 107:
				case 108:
				case 109:
				case 110:
				case 111:
				case 112:
				case 113:
				case 115:
				case 120:
				case 123:
				case 189:
				case 204:
				case 205:
				case 266:
				case 267:
				case 436:
				case 437:{
					WorkflowSystemFunction workflowSF = new WorkflowSystemFunction(this.mType, this.mParams, state , row);
					workflowSF.execute();
					msysFuncName = workflowSF.getWorkflowSysFuncName();
					workflowSF.getWorkflowSysParams();
					merrorOccured = workflowSF.iserrorOccured() ;
					break;
				}

			default: {
				// Every type not listed above is handed to execute5, which may return a different
				// row.
				retVal = execute5 (state,target,exprSeqNumber,row,msgList);
			}

		}
		}catch(ExpressionException x){
			merrorOccured = true;
			if (sE1Logger.isApp()) {
			sE1Logger.app(5,
							"ExpressionException occured in the "+ SysFunctionStatement.class.getSimpleName()
							+ ".execute4():"+ "An Error occured while executing the sys function." + msysFuncName,
							null, null, x );
			}
			// When this returns false, the error is only logged and the method returns retVal as
			// if it had succeeded.
			if( OWClient.showERExceptions() ) throw( new ERException(mErLineNumber,x) );
		}
		catch(ERException ee) {
			merrorOccured = true;
			if (sE1Logger.isApp()) {
			sE1Logger.app(5,
							"ERException occured in the "+ SysFunctionStatement.class.getSimpleName()
							+ ".execute4():"+ "An Error occured while executing the sys function." + msysFuncName,
							null, null, ee );
			}
			if( OWClient.showERExceptions() ) throw( ee );
		}
		return retVal;
	}
	
}
