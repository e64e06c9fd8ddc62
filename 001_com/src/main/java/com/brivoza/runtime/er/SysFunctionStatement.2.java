package com.brivoza.runtime.er;

import com.brivoza.base.Color;
import com.brivoza.base.datatypes.LogFont;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.resource.UserPreference;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.base.spec.DDOverrideSpec;
import com.brivoza.base.spec.PObject;
import com.brivoza.base.spec.SpecReference;
import com.brivoza.base.spec.SpecType;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.jas.net.NetManager;
import com.brivoza.runtime.base.ComboBoxException;
import com.brivoza.runtime.base.ERException;
import com.brivoza.runtime.base.ErrorEventKey;
import com.brivoza.runtime.base.ExpressionException;
import com.brivoza.runtime.base.OWClient;
import com.brivoza.runtime.base.RTErrorItem;
import com.brivoza.runtime.base.StopProcessingException;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.engine.rtftohtml.RtfToHtmlEngine;
import com.brivoza.runtime.er.erobjects.LIERObject;
import com.brivoza.runtime.interfac.IComboBox;
import com.brivoza.runtime.interfac.IControl;
import com.brivoza.runtime.interfac.IERState;
import com.brivoza.runtime.interfac.IExpression;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.interfac.ITabPane;
import com.brivoza.runtime.interfac.ITextField;
import com.brivoza.system.lib.dataformat.OWFormatValidator;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Runs one ER system-function statement selected by mType. It records each evaluated argument in
 * order so that, when app logging is on, the call, its arguments and its time are always logged,
 * even if it fails or throws.
 */
public class SysFunctionStatement extends ERStatement implements Serializable {
	
	//***********************************************************************
	// Class Variables Declaration
	//***********************************************************************
	private static E1Logger sE1Logger = JdeLog.getE1Logger(SysFunctionStatement.class);
	/**
	 * Any code not listed in the switch, including this initial -1, goes to execute2 through the
	 * default branch.
	 */
	private short mType = -1;

	private String mEvent;
	private DDOverrideSpec mDdOverride = null;
	private DDInfo mDdInfo = null; // cached DDInfo. Used in reset-dd-for-form-control.
	private String msysFuncName  = null;
	private String mappName =  null;
	private String mControlName = null; 
	private boolean merrorOccured     = false;
	
	
	//***********************************************************************
	/**
	 * Performs the statement on the given ERState
	 * @param state The ERState that the statement is being performed on
	 * @exception ERException Thrown if an ER execution exception is caught
	 * @exception StopProcessingException Thrown if a stop-form is reached 
	 */
	@Override
	public int execute(IERState state, Object motherFdaId, int mFormRowsProcessed, int rowIndex) throws ERException, StopProcessingException {
	
	  //The PrevIndex Value holds the return value of this function		
	  int prevIndex      = rowIndex;
	  mappName =  state.getAppObjKey().getOID();
	  // Arguments are added as soon as they are evaluated. If evaluating one throws, the list
	  // holds only the ones before it, and logSysFuncInfo uses that count to name the failing one.
	  ArrayList params = new ArrayList();
	  // Stays 0 when an exception is caught, because the measurement after the switch is then
	  // skipped, so a failed call logs "Time : 0ms".
	  long timeTaken =  0l;
	  
	  try {
	  long t1 = System.currentTimeMillis();
      switch (mType)
        {
          case 8:
          case 32:
          {
        
            msysFuncName = "Hide Control";
            Object field1ID = getExprID(0);
            params.add(field1ID);
            IControl cntrl = ((IForm)state).getControl(field1ID);
            // The name is built before the null check so the log can still name a missing control
            // by its raw ID.
            mControlName =  (cntrl != null) ? cntrl.getTitle() + "-"+ cntrl.getFullyQualifiedId() : String.valueOf(field1ID);
            if (cntrl != null)
            {
              ((IControl)cntrl).setVisible(false);
            }
            else
            {
              // Set before logging so the finally block reports this statement as ignored.
              merrorOccured = true;
            	
            	if (sE1Logger.isApp())
            	{
            		StringBuffer errorString =  new StringBuffer(286);
            		errorString.append(mappName);
            		errorString.append(",at ER Line =");
            		errorString.append(mErLineNumber);
            		errorString.append("Unable to find the control referenced by ER specification.");
            		errorString.append(", Control Name:");
            		errorString.append(mControlName);
            		sE1Logger.app(5, errorString.toString(), "The Control may be deleted in the FDA. Please Check the Form  FDA.", null,null);
            	}	
            	
              // if test mode is set display the control not found message            	
              if (state.showExceptions()) {
              	// This ERException is caught by the ERException handler below. It leaves execute
              	// only if OWClient.showERExceptions() is also true, so two separate flags must
              	// both allow it.
              	throw new ERException(mErLineNumber, state.getExceptionText("JH_MISSINGCONTROL"), "JH_MISSINGCONTROL");
			  }
            }
            
            break;
          }
          
          case 9:
          case 33:
          {
        
            msysFuncName = "Show Control";
            Object field1ID = getExprID(0);            
            params.add(field1ID);
            IControl cntrl = ((IForm)state).getControl(field1ID);
            mControlName =  (cntrl != null) ? cntrl.getTitle() + "-"+ cntrl.getFullyQualifiedId() : String.valueOf(field1ID);

            if (cntrl != null)
            {
              ((IControl)cntrl).setVisible(true);
            }
            else
            {
              merrorOccured = true;
            	            	
            	if (sE1Logger.isApp())
            	{
            		StringBuffer errorString =  new StringBuffer(286);
            		errorString.append(mappName);
            		errorString.append(",at ER Line =");
            		errorString.append(mErLineNumber);
            		errorString.append("Unable to find the control referenced by ER specification.");
            		errorString.append(", Control Name:");
            		errorString.append(mControlName);
            		sE1Logger.app(5, errorString.toString(), "The Control may be deleted in the FDA. Please Check the Form  FDA.", null,null);
            	}	
            	            	
              if (state.showExceptions()) {
              	throw new ERException(mErLineNumber, state.getExceptionText("JH_MISSINGCONTROL"), "JH_MISSINGCONTROL");
			  }		  
            }
            
            break;
          }
          
          case 10:
          {
        
            msysFuncName = "Disable Control";
            Object field1ID = getExprID(0);
            params.add(field1ID);
            IControl cntrl = ((IForm)state).getControl(field1ID);
            mControlName =  (cntrl != null) ? cntrl.getTitle() + "-"+ cntrl.getFullyQualifiedId() : String.valueOf(field1ID);

            if (cntrl != null)
            {
              ((IControl)cntrl).setEnabled(false);
            }
            else
            {
              merrorOccured = true;
            	
            	if (sE1Logger.isApp())
            	{
            		StringBuffer errorString =  new StringBuffer(286);
            		errorString.append(mappName);
            		errorString.append(",at ER Line =");
            		errorString.append(mErLineNumber);
            		errorString.append("Unable to find the control referenced by ER specification.");
            		errorString.append(", Control Name:");
            		errorString.append(mControlName);
            		sE1Logger.app(5, errorString.toString(), "The Control may be deleted in the FDA. Please Check the Form  FDA.", null,null);
            	}	

              if (state.showExceptions()) {
              	throw new ERException(mErLineNumber, state.getExceptionText("JH_MISSINGCONTROL"), "JH_MISSINGCONTROL");
              }
            }
            break;
          }
          
          case 11:
          {
                    
            msysFuncName = "Enable Control";            
            Object field1ID = getExprID(0);
            params.add(field1ID);            
            IControl cntrl = ((IForm)state).getControl(field1ID);
            mControlName =  (cntrl != null) ? cntrl.getTitle() + "-"+ cntrl.getFullyQualifiedId() : String.valueOf(field1ID);
            
            if (cntrl != null)
            {
              ((IControl)cntrl).setEnabled(true);
            }
            else
            {
              merrorOccured = true;
            	
            	if (sE1Logger.isApp())
            	{
            		StringBuffer errorString =  new StringBuffer(286);
            		errorString.append(mappName);
            		errorString.append(",at ER Line =");
            		errorString.append(mErLineNumber);
            		errorString.append("Unable to find the control referenced by ER specification.");
            		errorString.append(", Control Name:");
            		errorString.append(mControlName);
            		sE1Logger.app(5, errorString.toString(), "The Control may be deleted in the FDA. Please Check the Form  FDA.", null,null);
            	}	
            	

              if (state.showExceptions()) {
              	throw new ERException(mErLineNumber, state.getExceptionText("JH_MISSINGCONTROL"), "JH_MISSINGCONTROL");
              }			  
            }
            
            break;
          }
          
          case 21:
          {
            
            msysFuncName = "Edit Field error Control";
            mControlName = "Text Field";
            
            Object field1ID = getExprID(0);
            params.add(field1ID);

            String errSequence = getExprString(state, rowIndex, 1);
            params.add(errSequence);
            // The error is keyed to the current event and grid row, so it belongs to that row.
            ErrorEventKey eek = ErrorEventKey.resolveErrorEventKey((IForm)state, mEvent, rowIndex);
            
            RTErrorItem errorItem = new RTErrorItem(RTErrorItem.createErrorItem(this.getExprString(state, rowIndex, 1), ((IForm)state).getNetManager()), eek, ((IForm)state).getControl(this.getExprID(0)));
            errorItem.setErLineNumber(getErLineNumber());
            ((IForm)state).getErrorQueue().setErrorOnControl(errorItem);
            
            break;
          }
          
          case 45:
          {
        
            msysFuncName = "HASDATACHANGED Control";
            mControlName = "Form Control";
            
            Object field1ID = getExpr(0).getID();
            params.add(field1ID);

            Object field2ID = getExpr(1).getID();
            params.add(field2ID);
            // The expressions themselves are passed. The IDs above serve only the log.
            hasDataChanged(state, rowIndex, getExpr(0), getExpr(1));
            break;
          }
       
          case 55:
           {
                msysFuncName = "NER ERROR Control";
                String errText =  getExprString(state, rowIndex, 0);
                
                params.add(errText);
                Object id =  getExprID(1);
                params.add(id);
            
                // The error is stored only when running under an NERModel. Otherwise the statement
                // only records its arguments.
                if (state instanceof NERModel) {
                	NERError nERError = new NERError(getExprString(state, rowIndex, 0), this.getExprID(1));
                	
                    nERError.setNERErLineNo(this.getErLineNumber());
            
                    ((NERModel) state).setNERError(nERError);
                }

                break;
           }
          
          case 59:
          {
        
            msysFuncName = "Set Edit Colour Control";

            Object field1ID = getExprID(0);
            params.add(field1ID);
        	            
            Color color = this.getExprColor(state, rowIndex, 1);
            
            params.add(color);
            IControl cntrl = ((IForm)state).getControl(field1ID);
            // Unlike hide, show, enable and disable, this case requires the control to exist.
            // There is no null check before it is used.
            mControlName =  cntrl.getTitle() + "-"+ cntrl.getFullyQualifiedId();

          
            // Controls that are not text fields are left unchanged. The colour is only recorded
            // for logging.
            if (cntrl instanceof ITextField)
            {
              ((ITextField)cntrl).setBackground(color);
            }
            break;
          }
          
          case 60:
          {
        
            msysFuncName = "Set Edit Font Control";
            
            Object field1ID = getExprID(0);
            params.add(field1ID);
            
            IControl cntrl = ((IForm)state).getControl(field1ID);
            mControlName =  cntrl.getTitle() + "-"+ cntrl.getFullyQualifiedId();

            LogFont logfont = getExprFont(state, rowIndex, 1);
            params.add(logfont);
            
            if (cntrl instanceof ITextField)
            {
              ((ITextField)cntrl).setFont(logfont);
            }
            
            break;
          }
            
          case 101:
          {
            
            msysFuncName = "CLEAR CONTROL ERROR  Control";
            Object itemID = getExprID(0);
            params.add(itemID); 

            IControl control = ((IForm)state).getControl(itemID);
            mControlName = ((IControl)control).getTitle() + "-"+ ((IControl)control).getFullyQualifiedId();
            ((IForm)state).getErrorQueue().clearErrorsOnControl(control);
            break;
          }
              
          case 128:
          {
        
          	msysFuncName = "Reset DD For Form Control";
          	mControlName = "Form Control";
          	
          	Object field1ID = getExprID(0);
          	params.add(field1ID);

          	// The value of the second expression is the data dictionary alias. If it is null,
          	// nothing is reset.
          	Object ddID =  this.getExpr(1).getValue(state,rowIndex);
          	params.add(ddID);
          	
          	
          	if (ddID != null)
          	{
          		// When a DDInfo is already cached in mDdInfo, the spec lookup below is skipped.
          		DDInfo ddinfo = mDdInfo;
          		// only do this if the ddinfo is not cached and the second parm of reset-dd
          		// is not a variable of type dd
          		if ((ddinfo == null) && !(getExpr(1) instanceof LIERObject))
          		{
          			PObject po = null;
          			SpecReference rspec = null;
          			// The spec is requested in the user's language preference.
          			String localecode = state.getOwClient().getUserPreference().getLanguagePreference();
          			try{
                        // The alias is trimmed so padded values still resolve.
                        rspec = new SpecReference(ddID.toString().trim(), SpecType.DICT);
                        po = state.getNetManager().getSpec(rspec, null, localecode);
          			}
          			catch(JASServiceException e)
          			{
                        merrorOccured = true;
          				sE1Logger.warn(5,"JASServiceException occured in the sysFuncionStaement.execute(): The requested serialized spec object is not found , JAS error occurred.", null, null, e);
          				// This break leaves the whole switch, not just the catch. The rest of case
          				// 128 is skipped, but the elapsed time is still measured and logged.
          				break;
          			}
          			
          			if (po != null)
          			{
          				ddinfo =  (DDInfo)po.getRecycledObject();
          			}
          		}
          		if (ddinfo != null)
          		{
          			IControl targetCntrl = ((IForm)state).getControl(field1ID);
          			targetCntrl.sysSetDataDictionaryItem(ddinfo);
          			
          			if (targetCntrl instanceof IComboBox)
          			{
          				try {
          					// A UDC edit rule reloads the combo values. Any other rule empties the
          					// combo box.
          					if (ddinfo.getAS400EditRule().equals("UDC"))
							{
          						((IComboBox)targetCntrl).updateComboBoxUDC();
							}
          					else
          					{
          						((IComboBox)targetCntrl).removeAllValues();
          					}
						} catch (ComboBoxException e) {
							 // Combo failures are handed to processComboBoxException and do not
							 // set merrorOccured.
							 this.processComboBoxException(state, mFormRowsProcessed, e);
						}
          			}
          		}
          		// Only a dd variable without DDInfo is logged. An alias whose spec was not found
          		// leaves the control unchanged and logs no warning.
          		if ((ddinfo == null) && (getExpr(1) instanceof LIERObject))
          		{
          			/**
          			 *  The tools generator may fail to create the DDInfo object for a
          			 *  dd variable, so there is no DDInfo here. A warning is logged
          			 *  and the statement is ignored.
          			 */
          			sE1Logger.warn(5,"generator failed to create the DDInfo &DDinfo is null, DD Alias might be wrong.please Check. ", null, null, null);
          		}
          	}
            break;
          }
            
          case 133:
          {
        
            msysFuncName = "Set DD Overrides For Form Control";
            Object field1ID = getExprID(0);
            params.add(field1ID);
            
            // With no override spec this is a no-op, and the log shows whatever mControlName held
            // before.
            if (mDdOverride != null) {
              
              IControl targetCntrl = ((IForm)state).getControl(field1ID); 
              mControlName = (targetCntrl).getTitle() + "-" + targetCntrl.getFullyQualifiedId();
              DDInfo overriddenDDInfo = DDInfo.cloneDDInfoWithOverrides(targetCntrl.getDDInfo(), mDdOverride);
              
              if (overriddenDDInfo != null) {
                targetCntrl.setDDInfo(overriddenDDInfo);
              }
              
              if (targetCntrl instanceof ITextField) {
                ((ITextField)targetCntrl).setVAType(Util.convertVAFormName2VAType(overriddenDDInfo.getSearchFormName()));
                
                // For type 2 with an LMASK display rule, the current display text is pushed back
                // through setValue under the new DDInfo.
                if (overriddenDDInfo.getType() == 2 && overriddenDDInfo.getAS400DisplayRule().startsWith("LMASK")) {
                  String currVal = (String) targetCntrl.getDisplayValue();
                  targetCntrl.setValue(currVal); // may be mathnumeric split it up
                }
              }
              else if (targetCntrl instanceof IComboBox) {
                try {
                  ((IComboBox)targetCntrl).updateComboBoxUDC();
                }
                catch(ComboBoxException e) {
                  this.processComboBoxException(state, mFormRowsProcessed, e);
                }
              }
            }
            break;
          }
          
          case 135:
          case 144:
          case 145:
          case 146:
              {
                msysFuncName = "Hide/Set current page/Enable/Disable a Tab Control";
                mControlName = "Tab Page";
                Object field1ID = getExprID(0);
                params.add(field1ID);
                Object field2ID = getExprID(1);
                params.add(field2ID);
                // mType is passed on so tabPageFunctions can pick which of the four tab actions to
                // run.
                tabPageFunctions(state, rowIndex, field1ID, field2ID, mType); 
                
                break;
              }
            
          case 136:
          {
            
            msysFuncName = "Set Control Text Control";
            
            Object field1ID = getExprID(0);
            params.add(field1ID);

            IExpression expr =  getExpr(1);
            String value = null;
            Object element =  expr.getValue(state, rowIndex);
            
            // A null value is shown as empty text.
            if (element == null)
            {
              element =  "";
            }
            
            
            IControl cntrl = ((IForm)state).getControl(field1ID);
            mControlName =  cntrl.getTitle() + "-"+ cntrl.getFullyQualifiedId();

            value = element.toString();
            String displayValue =  value;
            // The log gets the raw value, before any formatting below.
            params.add(displayValue);
            
            // For data type 9, formatting uses the DDInfo of the control named by the second
            // expression. Without that DDInfo the raw toString text is shown.
            if ( expr.getDataType() == 9)
            {
              IControl lcntrl = ((IForm)state).getControl(getExprID(1));
              DDInfo ddinfo = null;
              
              if (lcntrl != null) {
              	ddinfo  =  lcntrl.getDDInfo();
              }
              
              if (ddinfo != null)
              {
                OWClient client = state.getOwClient();
                // Formatting follows the form owner's user preferences, not those of the state.
                UserPreference up = cntrl.getFormOwner().getUserPreference();
                
                NetManager nm = state.getNetManager();

                int centuryCutoff = client.getCenturyCutOff();
                OWFormatValidator formatval = new OWFormatValidator();
                formatval.init("",element, ddinfo, up, nm, centuryCutoff, false, state.getScopeID(), client.getPerfMonAgent().getIPSPerf());
                formatval.formatMathNumericWithMask(false);     
                displayValue = formatval.getDisplayValue();
              }

            }
            else if (expr.getDataType() == 11 || expr.getDataType() == 55)
            {
              //we need the date format according to the uppref
              OWClient client = state.getOwClient();
              // Dates are formatted with the user's preferences and century cutoff, and no DDInfo.
              UserPreference up = cntrl.getFormOwner().getUserPreference();
              NetManager nm = state.getNetManager();
              int centuryCutoff = client.getCenturyCutOff();
              OWFormatValidator formatval = new OWFormatValidator();
              formatval.init("",element, null, up, nm, centuryCutoff, false, state.getScopeID(), client.getPerfMonAgent().getIPSPerf());
              formatval.formatDate(0);  
              displayValue = formatval.getDisplayValue();
            }             

            cntrl.sysSetControlText(displayValue);
            break;
          }
          
          case 190:
              {
                msysFuncName = "SET Tab Page Text Control";
                mControlName = "Tab Page";
                Object field1ID = getExprID(0);
                params.add(field1ID);
                Object field2ID = getExprID(1);
                params.add(field2ID);
                String pageText = getExprString(state, rowIndex, 2);
                params.add(pageText);
                
                // A null page text becomes a single space. The logged argument stays null because
                // it was recorded first.
                if (pageText == null) {
                  pageText = " ";
                }
                ((ITabPane)((IForm)state).getControl(field1ID)).setPageText(field2ID, pageText);
                
                break;
              }
          
          case 203:
              {
                msysFuncName = "GOTOURL Control";
                String url = getExprString(state, rowIndex, 0);
                params.add(url);
                
                // This URL on this one form runs the RTF-to-HTML conversion instead of opening
                // anything.
                if ("RTF2HTML".equals(url) && "P98MOHTM_W98MOHTMA".equals(state.getAppObjKey().getAppFormOID())) {
                  RtfToHtmlEngine.sysRunRtfToHtml(state);
                  break;
                }
                
                // A null or blank URL does nothing.
                if (url != null && !"".equals(url.trim())) {
                  // default to http when no protocol is given
                  if (url.indexOf("://") < 0) {
                    url = "http://" + url;
                  }
                  state.getOwClient().showURL(url);
                }
                
                break;
              }
          
          default:
          {
          	// Only the default branch can change the return value. Every explicit case returns
          	// rowIndex unchanged.
          	prevIndex = execute2(state, motherFdaId, mFormRowsProcessed, rowIndex, params);  
          	break;
          }
        }
      
	  timeTaken =  System.currentTimeMillis() - t1;
	  
	  } catch (ExpressionException ex) {
	  	merrorOccured = true;
	  	
	  	if (sE1Logger.isApp())
	  	{		  
            sE1Logger.app(5, "ExpressionException occured in the SysFunctionStatement.execue(): | An Error occured while executing the sys function."+ msysFuncName, null, null, ex );
	  	}	
		
		// Wraps the expression failure with the ER line number. When the flag is off, the failure
		// is only logged and execution carries on with prevIndex.
		if (OWClient.showERExceptions()) {
			throw new ERException(mErLineNumber,ex); 
		}
	  }
	  catch (ERException ex)
	  {
	  	merrorOccured = true;
	  	
        if (sE1Logger.isApp())
        {        
            sE1Logger.app(5, "ERException occured in the SysFunctionStatement.execue(): | An Error occured while executing the sys function."+ msysFuncName, null, null, ex );
        }	  	
		
		if (OWClient.showERExceptions()) {
			throw ex; 
		}	  	
	  } finally 
	  {
	  	// Runs on both normal and exceptional exit, so the call is logged even when an exception
	  	// is rethrown.
	  	if (sE1Logger.isApp()) {
	  		logSysFuncInfo(params, timeTaken);
	  	}
	  	
	  	if (merrorOccured) {
	  	  if (sE1Logger.isApp())
	  	  {	  		
	  	    sE1Logger.app(5, "The ER statement will be ignored. ER Line =" +  mErLineNumber + ", sysfunction Name :"+  msysFuncName, null, null);
	  	  }	
	  	    //while handling Runtime exception from the sys function framework. ER statement will be ignored which is faulty.
	  	}
	  }

      return prevIndex;
  }
	  
	/**
	 * Writes one summary line, then one line per recorded argument, then the argument count. If
	 * merrorOccured is set, it also names the argument thought to have failed.
	 */
	private void logSysFuncInfo(ArrayList params, long timeTaken) {
		// logging the sysfunc info, paramType,time Taken.
		StringBuffer mmsg = new StringBuffer(4606);
		mmsg.append(mappName).append(", at ER Line = ").append(mErLineNumber);
		mmsg.append(", Executed System Function : ").append(msysFuncName);
		mmsg.append(" on ").append(mControlName);
		mmsg.append(", Time : ").append(timeTaken);
		mmsg.append("ms");

		sE1Logger.app(5, mmsg.toString(), null, null, null);
		sE1Logger.app(5, "SysFunc Params :", null, null, null);
		
		for (int i=0; i < params.size(); i++) {
			// The buffer is cleared and reused for each argument line.
			mmsg.setLength(0);
			mmsg.append("Param index : ").append(i);
			mmsg.append(" Param value = ").append(params.get(i));
			sE1Logger.app(5, mmsg.toString(), null, null, null);
		}
		
		sE1Logger.app(5,"Number of params processed :" + params.size(),null, null, null);
		
		if (merrorOccured)
		{
			// Reports the position after the last recorded argument, counting from 1. With two
			// arguments recorded this reports #3. For a missing control, all arguments were
			// recorded, so the number is one past them.
			sE1Logger.app(5,"Error while processing the param #" +  (params.size() + 1), null, null, null);
		}
	}
}
