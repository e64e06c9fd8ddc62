/*
 * Carries out UI actions that business-function code sends against a form. Each Action carries a
 * numeric type, a target id and a positional parameter list. execute routes it by hundreds range
 * to a group dispatcher (controls, grid, general, media-object indicator, text block, subform,
 * chart), whose switch calls one handler. Handlers look up the target control, grid or subform on
 * the wrapped form, apply the change and append a readable trace to a shared StringBuffer that
 * execute logs in its finally block. The context from setContext supplies the event, business
 * function name and ER row used for logging, error keys and row translation, so it must be set
 * before execute runs. Grid row and column arguments pass through getModelRow and getModelColumn
 * before they reach the grid.
 */
package com.brivoza.runtime.vtcomponent.form;

import com.brivoza.base.Color;
import com.brivoza.base.datatypes.DataTypes;
import com.brivoza.base.datatypes.LogFont;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.resource.UserPreference;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.base.spec.PObject;
import com.brivoza.base.spec.SpecReference;
import com.brivoza.base.spec.SpecType;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.jas.net.NetManager;
import com.brivoza.runtime.base.ComboBoxException;
import com.brivoza.runtime.base.ErrorEventKey;
import com.brivoza.runtime.base.OWClient;
import com.brivoza.runtime.base.RTErrorItem;
import com.brivoza.runtime.base.StopProcessingException;
import com.brivoza.runtime.er.SysFunctionStatement;
import com.brivoza.runtime.interfac.IButton;
import com.brivoza.runtime.interfac.IChart;
import com.brivoza.runtime.interfac.IComboBox;
import com.brivoza.runtime.interfac.IControl;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.interfac.IParentSubForm;
import com.brivoza.runtime.interfac.ISubForm;
import com.brivoza.runtime.interfac.ITabPane;
import com.brivoza.runtime.interfac.ITextBlock;
import com.brivoza.runtime.interfac.ITextField;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.system.kernel.Action;
import com.brivoza.system.kernel.IActionHandler;
import com.brivoza.system.lib.dataformat.OWFormatValidator;

import java.io.Serializable;
import java.util.List;

/**
 * Binds one form to the action-handler interface. The only instance state is the form and the
 * current context; the logger is static and so is not part of the serialized state.
 */
public class FormActionHandler implements IActionHandler, Serializable
{
   /**
    * Shared by all instances. execute writes the full trace here at debug level, and writes a
    * warning whenever a handler throws.
    */
   static private E1Logger sE1Logger = 
         JdeLog.getE1Logger(FormActionHandler.class.getName());
   
   /**
    * Target of every action. It is set once in the constructor and used to find controls, the grid
    * and subforms, and to reach the client and the net manager.
    */
   private IForm mForm;
   /**
    * Each setContext call replaces this value. It stays null until setContext runs, and in that
    * case execute fails with a NullPointerException while building its log line, before any
    * handler is reached.
    */
   private FormActionContext mFormActionContext;

   /**
    * Control actions occupy 1 to 100; execute sends any type in that range to
    * executeControlAction, whose switch has cases for 1 to 14 only.
    */
   public static final int ACTION_CLEAR_CONTROL_ERROR = 1;
   public static final int ACTION_SET_CONTROL_ERROR = 2;
   public static final int ACTION_ENABLE_CONTROL = 3;
   public static final int ACTION_SHOW_CONTROL = 4;
   public static final int ACTION_SET_CONTROL_TEXT = 5;
   public static final int ACTION_SET_DATA_DICTIONARY_ITEM = 6;
   public static final int ACTION_SET_EDIT_CONTROL_COLOR = 7;
   public static final int ACTION_SET_EDIT_CONTROL_FONT = 8;
   public static final int ACTION_ENABLE_TAB_PAGE = 9;
   public static final int ACTION_SHOW_TAB_PAGE = 10;
   public static final int ACTION_SET_CURRENT_TAB_PAGE = 11;
   public static final int ACTION_SET_TAB_PAGE_TEXT = 12;
   public static final int ACTION_SELECT_ITEM = 13;
   public static final int ACTION_CONTROL_DATAPRIVACY = 14;
   
   /**
    * Grid actions occupy 101 to 200 and go to executeGridAction.
    */
   public static final int ACTION_CLEAR_GRID_CELL_ERROR = 101;
   public static final int ACTION_SET_GRID_CELL_ERROR = 102;
   public static final int ACTION_ENABLE_GRID = 103;
   public static final int ACTION_SET_GRID_COLOR = 104;
   public static final int ACTION_SET_GRID_FONT = 105;
   public static final int ACTION_SHOW_GRID_ROW = 106;
   public static final int ACTION_SET_GRID_ROW_BITMAP = 107;
   public static final int ACTION_SET_GRID_FORMAT = 108;
   public static final int ACTION_SHOW_GRID_COLUMN = 109;
   public static final int ACTION_SET_GRID_DATA_DICTIONARY_ITEM = 110;
   public static final int ACTION_SUPPRESS_GRID_LINE = 111;
   public static final int ACTION_SET_GRID_COLUMN_HEADING = 112;
   public static final int ACTION_GRID_DATAPRIVACY = 113;
   
   /**
    * General form actions occupy 201 to 300 and go to executeGeneralAction.
    */
   public static final int ACTION_SET_STATUSBAR_TEXT = 201;
   public static final int ACTION_PUSH_BUTTON = 202;
   public static final int ACTION_SET_CONTROL_FOCUS = 203;
   public static final int ACTION_SET_FORM_TITLE = 204;
   public static final int ACTION_SUPPRESS_DEFAULT_VISUAL_ASSITANT = 205;
   public static final int ACTION_STOP_PROCESSING = 206;
   public static final int ACTION_APP_RECOVERY = 207;
   
   /**
    * Media-object indicator actions occupy 301 to 400 and go to executeMediaObjectAction.
    */
   public static final int ACTION_SET_FORM_TEXT_INDICATOR = 301;
   public static final int ACTION_SET_GRID_TEXT_INDICATOR = 302;
   
   /**
    * Text block segment actions occupy 401 to 500 and go to executeTextBlockAction.
    */
   public static final int ACTION_ADD_SEGMENT = 401;
   public static final int ACTION_REMOVE_SEGMENT = 402;
   public static final int ACTION_UPDATE_SEGMENT = 403;
   
   /**
    * Chart actions occupy 601 to 700. They are declared before the subform codes, but dispatch
    * depends only on the value, not on the order of declaration.
    */
   public static final int ACTION_SET_DATA_XML = 601;
   public static final int ACTION_SET_GRAPH_XML = 602;
   public static final int ACTION_DRAW_CHART = 603;
   
   /**
    * Subform actions occupy 501 to 600 and go to executeSubFormAction.
    */
   public static final int ACTION_ENABLE_SUBFORM = 501;
   public static final int ACTION_SHOW_SUBFORM = 502;
   public static final int ACTION_UPDATE_PARENT = 503;
   public static final int ACTION_NOTIFY_PARENT = 504;
   public static final int ACTION_NOTIFY_CHILD = 505;
   public static final int ACTION_TRIGGER_DEFAULT_CHILD_ACTION = 506;
   
   /**
    * Sentinel column id handled by getModelColumn. The comparison uses equals, so any Long holding
    * -1 matches. An Integer -1 would not match and would be looked up as an ordinary column id.
    */
   private static final Long ALL_COLS_LITERAL = new Long(-1);
   
   /**
    * Stores the form only; the context must still come from setContext before execute is called.
    */
   public FormActionHandler(IForm form)
   {
      mForm = form;
   }
   /**
    * The cast throws ClassCastException for any argument that is not a FormActionContext. Each
    * call replaces the previous context, so later actions use the new event and ER row.
    */
   public void setContext(Object context)
   {
      mFormActionContext = (FormActionContext)context;
   }
   
   /**
    * Builds a log line from the form's application and form ids, title, kind, event and business
    * function name. It then picks the dispatcher by the hundreds range of the action type. For
    * example, type 105 falls in 101 to 200, reaches executeGridAction and then actionSetGridFont.
    * Types of 0 or below, or above 700, only add an invalid-action note. Every dispatcher returns
    * null, so execute returns null.
    */
   public Object execute(Action action) throws Exception
   {
      int actionType = action.getActionType();
      Object returnVal = null;

      StringBuffer logMesssage = new StringBuffer(100);
      
      logMesssage.append("FormAction: Application=");
      logMesssage.append(mForm.getAppObjKey().getAppID());
      logMesssage.append("_");
      logMesssage.append(mForm.getAppObjKey().getFormID());
      logMesssage.append(", desc=");
      logMesssage.append(mForm.getTitle());
      // Tags the log line with the form's kind; a form counts as a subform when it implements
      // ISubForm.
      if(mForm instanceof ISubForm)
      {
         logMesssage.append("(subform), ");
      }
      else
      {
         logMesssage.append("(form), ");
      }
      logMesssage.append("event=");
      logMesssage.append(mFormActionContext.getEvent());
      logMesssage.append(", bsfnName=");
      logMesssage.append(mFormActionContext.getBsfnName());
      // Remembered so the finally block can tell a failed action from a successful one.
      Exception thrown = null;
      
      try
      {
         if(actionType > 0 && actionType <= 100)
         {
            returnVal = executeControlAction(action, logMesssage);
         }
         else if(actionType > 100 && actionType <= 200)
         {
            returnVal = executeGridAction(action, logMesssage);
         }
         else if(actionType > 200 && actionType <= 300)
         {
            returnVal = executeGeneralAction(action, logMesssage);
         }
         else if(actionType > 300 && actionType <= 400)
         {
            returnVal = executeMediaObjectAction(action, logMesssage);
         }
         else if(actionType > 400 && actionType <= 500)
         {
            returnVal = executeTextBlockAction(action, logMesssage);
         }
         else if(actionType > 500 && actionType <= 600)
         {
            returnVal = executeSubFormAction(action, logMesssage);
         }
         else if(actionType > 600 && actionType <= 700)
         {
            returnVal = executeChartAction(action, logMesssage);
         }
         else
         {
            logMesssage.append(", action=" + action.getActionType() + "(invalid action), id=" + action.getId());
         }
      }
      catch (Exception e)
      {
         // The exception propagates to the caller unchanged, including the StopProcessingException
         // from the stop-processing action. Catching it here only records it for the warning in
         // the finally block.
         thrown = e;
         throw e;
      }
      finally
      {
         // Runs on both success and failure, so each action's parameters reach the log. Parameters
         // are joined with '|', so [5, true] becomes '5|true'. A null list adds nothing after
         // 'parameters='.
         logMesssage.append(", parameters=");
         List parms = action.getParameters();
         if(parms != null)
         {
            for(int i = 0; i < parms.size(); i++)
            {
               if(i != 0)
               {
                  logMesssage.append("|");
               }
               logMesssage.append(parms.get(i));
            }
         }
         
         // The buffer is always built, but it is written only when debug logging is on.
         if(sE1Logger.isDebug())
         {
            sE1Logger.debug(JdeLogComponent.RUNTIME, logMesssage.toString(), null, null, null);
         }
      
         // A failed action is logged as a warning with the same trace text and the exception
         // attached, even when debug is off.
         if (thrown != null)
         {
             sE1Logger.warn(JdeLogComponent.RUNTIME, "Exception caught in "+logMesssage.toString(), 
                     null, null, thrown);
         }
      }
      return returnVal;
   }
   
   /**
    * Types 1 to 14 each map to one handler, and 15 to 100 fall to the default note.
    * actionSelectItem is the only handler here that declares a checked exception, which is why
    * this dispatcher declares Exception.
    */
   private Object executeControlAction(Action action, StringBuffer logMesssage) throws Exception
   {
      Object returnVal = null;
      switch(action.getActionType())
      {
         case ACTION_CLEAR_CONTROL_ERROR:
            actionClearControlError(action, logMesssage);
            break;
         case ACTION_SET_CONTROL_ERROR:
            actionSetControlError(action, logMesssage);
            break;
         case ACTION_ENABLE_CONTROL:
            actionEnableControl(action, logMesssage);
            break;
         case ACTION_SHOW_CONTROL:
            actionShowControl(action, logMesssage);
            break;
         case ACTION_SET_CONTROL_TEXT:
            actionSetControlText(action, logMesssage);
            break;
         case ACTION_SET_DATA_DICTIONARY_ITEM:
            actionSetDataDictionaryItem(action, logMesssage);
            break;
         case ACTION_SET_EDIT_CONTROL_COLOR:
            actionSetEditControlColor(action, logMesssage);
            break;
         case ACTION_SET_EDIT_CONTROL_FONT:
            actionSetEditControlFont(action, logMesssage);
            break;
         case ACTION_ENABLE_TAB_PAGE:
            actionEnableTabPage(action, logMesssage);
            break;
         case ACTION_SHOW_TAB_PAGE:
            actionShowTabPage(action, logMesssage);
            break;
         case ACTION_SET_CURRENT_TAB_PAGE:
            actionSetCurrentTabPage(action, logMesssage);
            break;
         case ACTION_SET_TAB_PAGE_TEXT:
            actionSetTabPageText(action, logMesssage);
            break;
         case ACTION_SELECT_ITEM:
            actionSelectItem(action, logMesssage);
            break;
         case ACTION_CONTROL_DATAPRIVACY:
            actionControlDataprivacy(action,logMesssage);
            break;
            
         // Records the unknown type and id; nothing on the form changes and no exception is
         // raised.
         default:
            logMesssage.append(", action=" + action.getActionType() + "(invalid action), id=" + action.getId());
      }
      return returnVal;
   }
   
   
   /**
    * Parameter 0 is a Boolean passed straight to the control. A missing control only adds an
    * invalid-id note to the log, as in every control lookup in this class.
    */
   private void actionControlDataprivacy(Action action, StringBuffer logMessage) 
   {
       logMessage.append(", action=set control data privacy, id=");
       logMessage.append(action.getId());
       
       IControl control = mForm.getControl(action.getId());
       
       if (control != null)
       {
          List parms = action.getParameters();
          Boolean isDataPrivacy = (Boolean)parms.get(0);
          
          control.setDataPrivacy(isDataPrivacy);
       }
       else   
          logMessage.append("(invalid control id)");
   }
   /**
    * Only combo boxes accept a selection, and parameter 0 is the key. The key is appended to the
    * log directly after the id, with no separator. A ComboBoxException is turned into a plain
    * Exception.
    */
   private void actionSelectItem(Action action, StringBuffer logMessage) throws Exception
   {
      logMessage.append(", action=select item, id=");
      logMessage.append(action.getId());
      
      IControl control = mForm.getControl(action.getId());
      if(control != null)
      {
         if(control instanceof IComboBox)
         {
            List parms = action.getParameters();
            logMessage.append(parms.get(0));
            
            try
            {
               ((IComboBox)control).sysSelectItemByKey(parms.get(0));
            }
            catch (ComboBoxException e)
            {
               // The original exception reaches the new one only as text in its message; it is not
               // set as the cause.
               throw new Exception("An error occurred in FormActionHandler: executeControlAction, " + 
                  "in processing call to sysSelectItemByKey. " + e.toString());
            }
         }
         else
         {
            logMessage.append("(invalid control type)");
         }
      }
      else
      {
         logMessage.append("(invalid control id)");
      }
   }
   
   /**
    * Parameter 0 is the page id and parameter 1 the new text; both are passed to the tab pane as
    * they are. A control that is not an ITabPane is only noted in the log.
    */
   private void actionSetTabPageText(Action action, StringBuffer logMessage)
   {
      logMessage.append(", action=set tab page text, id=");
      logMessage.append(action.getId());
      
      IControl control = mForm.getControl(action.getId());
      if(control != null)
      {
         if(control instanceof ITabPane)
         {
            List parms = action.getParameters();
            Object pageId = parms.get(0);
            String text = (String)parms.get(1);
            ((ITabPane)control).setPageText(pageId, text);
         }
         else
         {
            logMessage.append("(invalid control type)");
         }
      }
      else
      {
         logMessage.append("(invalid control id)");
      }
   }
   
   /**
    * Parameter 0 names the page to make current; no other parameters are read.
    */
   private void actionSetCurrentTabPage(Action action, StringBuffer logMessage)
   {
      logMessage.append(", action=set current tab page, id=");
      logMessage.append(action.getId());
      
      IControl control = mForm.getControl(action.getId());
      if(control != null)
      {
         if(control instanceof ITabPane)
         {
            List parms = action.getParameters();
            Object pageId = parms.get(0);
            
            ((ITabPane)control).setCurrentTabPageId(pageId);
         }
         else
         {
            logMessage.append("(invalid control type)");
         }
      }
      else
      {
         logMessage.append("(invalid control id)");
      }
   }
   
   /**
    * Parameter 0 is the page id and parameter 1 the Boolean visibility flag. A control of any
    * other type is only noted in the log.
    */
   private void actionShowTabPage(Action action, StringBuffer logMessage)
   {
      logMessage.append(", action=show tab page, id=");
      logMessage.append(action.getId());
      
      IControl control = mForm.getControl(action.getId());
      if(control != null)
      {
         if(control instanceof ITabPane)
         {
            List parms = action.getParameters();
            Object pageId = parms.get(0);
            Boolean visibile = (Boolean)parms.get(1);
            
            ((ITabPane)control).setPageVisible(pageId, visibile);
         }
         else
         {
            logMessage.append("(invalid control type)");
         }
      }
      else
      {
         logMessage.append("(invalid control id)");
      }
   }
   
   /**
    * Parameter 0 is the page id and parameter 1 the Boolean enable flag, passed to the tab pane
    * unchanged.
    */
   private void actionEnableTabPage(Action action, StringBuffer logMessage)
   {
      logMessage.append(", action=enable tab page, id=");
      logMessage.append(action.getId());
      
      IControl control = mForm.getControl(action.getId());
      if(control != null)
      {
         if(control instanceof ITabPane)
         {
            List parms = action.getParameters();
            Object tabId = parms.get(0);
            Boolean enable = (Boolean)parms.get(1);
            
            ((ITabPane)control).setPageEnabled(tabId, enable);
         }
         else
         {
            logMessage.append("(invalid control type)");
         }
      }
      else
      {
         logMessage.append("(invalid control id)");
      }
   }
   
   /**
    * Only text fields take a font. Parameters 0 to 6 are the color id, face name, height and the
    * italic, strike-out, underline and bold flags, in createLogFont's order. An unknown color id
    * yields a null font, which is still passed to setFont.
    */
   private void actionSetEditControlFont(Action action, StringBuffer logMessage)
   {
      logMessage.append(", action=set edit control font, id=");
      logMessage.append(action.getId());
      
      IControl control = mForm.getControl(action.getId());
      if(control != null)
      {
         if(control instanceof ITextField)
         {
           List parms = action.getParameters();
           // The Boolean parameters unbox into createLogFont's boolean arguments, so a null flag
           // throws NullPointerException before the font is built.
           LogFont font = createLogFont((Integer)parms.get(0), (String)parms.get(1),
                 (Integer)parms.get(2), (Boolean)parms.get(3), (Boolean)parms.get(4),
                 (Boolean)parms.get(5), (Boolean)parms.get(6));
           ((ITextField)control).setFont(font);
         }
         else
         {
            logMessage.append("(invalid control type)");
         }
      }
      else
      {
         logMessage.append("(invalid control id)");
      }
   }
   
   /**
    * Parameter 0 is a color id translated by SysFunctionStatement.getColor. The parameter list is
    * fetched before the type check, but only text fields get the background.
    */
   private void actionSetEditControlColor(Action action, StringBuffer logMessage)
   {
      logMessage.append(", action=set edit control color, id=");
      logMessage.append(action.getId());
      
      IControl control = mForm.getControl(action.getId());
      if(control != null)
      {
        List parms = action.getParameters();
        if(control instanceof ITextField)
        {
           ((ITextField)control).setBackground(SysFunctionStatement.getColor((Integer)parms.get(0)));
        }
        else
        {
           logMessage.append("(invalid control type)");
        }
      }
      else
      {
         logMessage.append("(invalid control id)");
      }
   }
   
   /**
    * A null parameter 0 becomes an empty string, so the control always receives non-null text.
    */
   private void actionSetControlText(Action action, StringBuffer logMessage)
   {
      logMessage.append(", action=set control text, id=");
      logMessage.append(action.getId());
      
      IControl control = mForm.getControl(action.getId());
      if(control != null)
      {
         List parms = action.getParameters();
         String text = null;
         if(parms.get(0) != null)
         {
            text = (String)parms.get(0);
         }
         else
         {
            text = "";
         }
         
         //Convert the date format to the clients date format.
         if (control.getDDInfo().getType() == DataTypes.EVDT_JDEDATE || control.getDDInfo().getType() == DataTypes.EVDT_JDEUTIME)
         {
            // Reached only for date and UTC-time controls; every other type receives the text
            // unchanged. The user preference comes from the control's owning form, and the century
            // cutoff comes from the client.
            OWClient owClient = mForm.getOwClient();
            UserPreference usrPref = control.getFormOwner().getUserPreference();
            NetManager netManger = mForm.getNetManager();
            int cutCentury = owClient.getCenturyCutOff();
            
            // A fresh validator is created on each call. init takes the raw text and these
            // settings, formatDate performs the conversion, and getDisplayValue returns the result
            // that replaces the text.
            OWFormatValidator formatValidator = new OWFormatValidator();
 
            formatValidator.init("", text, null, usrPref, netManger, 
                     cutCentury, false, 0, owClient.getPerfMonAgent().getIPSPerf());
            formatValidator.formatDate(0);
            
            text = formatValidator.getDisplayValue();
         }
         // Applies to any control type; unlike the tab and text field handlers, this handler makes
         // no type check.
         control.sysSetControlText(text);
      }
      else
      {
         logMessage.append("(invalid control id)");
      }
   }
   
   /**
    * Parameter 0 is the Boolean visibility flag, passed to the control unchanged.
    */
   private void actionShowControl(Action action, StringBuffer logMessage)
   {
      logMessage.append(", action=show control, id=");
      logMessage.append(action.getId());
     
      IControl control = mForm.getControl(action.getId());
      if(control != null)
      {
         List parms = action.getParameters();
         Boolean showFlag = (Boolean)parms.get(0);
         control.setVisible(showFlag);
      }
      else
      {
         logMessage.append("(invalid control id)");
      }
   }
   
   /**
    * Parameter 0 is the Boolean enable flag, passed to the control unchanged.
    */
   private void actionEnableControl(Action action, StringBuffer logMessage)
   {
      logMessage.append(", action=enable control, id=");
      logMessage.append(action.getId());
      
      IControl control = mForm.getControl(action.getId());
      if(control != null)
      {
         List parms = action.getParameters();
         Boolean enableFlag = (Boolean)parms.get(0);
         control.setEnabled(enableFlag);
      }
      else
      {
         logMessage.append("(invalid control id)");
      }
   }
   
   /**
    * Parameter 0 is the error message. The error key is resolved from the form, the context's
    * event and its ER row, which ties the error to the event that raised it. The wrapped item is
    * then queued on the form's error queue against this control.
    */
   private void actionSetControlError(Action action, StringBuffer logMessage)
   {
      logMessage.append(", action=set control error, id=");
      logMessage.append(action.getId());
      
      IControl control = mForm.getControl(action.getId());
      if(control != null)
      {
         List parms = action.getParameters();
         String errorMsg = (String)parms.get(0);
         ErrorEventKey errorKey = ErrorEventKey.resolveErrorEventKey(mForm, mFormActionContext.getEvent(), mFormActionContext.getErRow());
         RTErrorItem errorItem = new RTErrorItem(RTErrorItem.createErrorItem(errorMsg, mForm.getNetManager()), errorKey, control);
         mForm.getErrorQueue().setErrorOnControl(errorItem);
      }
      else
      {
         logMessage.append("(invalid control id)");
      }
   }
   
   /**
    * Removes the errors the form's error queue holds for this control; no parameters are read.
    */
   private void actionClearControlError(Action action, StringBuffer logMessage)
   {
      logMessage.append(", action=clear control error, id=");
      logMessage.append(action.getId());
      
      IControl control = mForm.getControl(action.getId());
      if(control != null)
      {
         mForm.getErrorQueue().clearErrorsOnControl(control);
      }
      else
      {
         logMessage.append("(invalid control id)");
      }
   }
   
   /**
    * Parameter 0 names a data dictionary item. Its spec is fetched through the net manager in the
    * user's language. The control changes only when the fetch succeeds and yields a DDInfo, so a
    * failed or empty lookup leaves the control as it was.
    */
   private void actionSetDataDictionaryItem(Action action, StringBuffer logMessage)
   {
      logMessage.append(", action=set data dictionary item, id=");
      logMessage.append(action.getId());
      
      IControl control = mForm.getControl(action.getId());
      if(control != null)
      {
         List parms = action.getParameters();
         String ddItem = (String)parms.get(0);
         DDInfo ddInfo = null;
         PObject ddObj = null;

         // The language preference comes from the client's user preference, not from the control's
         // owning form.
         String langPref = mForm.getOwClient().getUserPreference().getLanguagePreference();

         try
         {
            ddObj = mForm.getNetManager().getSpec(new SpecReference(ddItem, SpecType.DICT), null, langPref);
         }
         catch (JASServiceException jse)
         {
           //Problem retrieving the specification object.  Just return for now.
           StringBuffer sb = new StringBuffer(286);
           // A service failure is logged as a warning with the item name and then ends the action
           // quietly. execute sees no exception, so the action's trace is logged as if it
           // succeeded.
           sb.append("Fetching DD item '");
           sb.append(ddItem);
           sb.append("' failed");
           sE1Logger.warn(JdeLogComponent.RUNTIME, sb.toString(), null, null, jse);
           return;
         }
         // The recycled object is cast to DDInfo, so a spec object of any other type would throw
         // ClassCastException.
         if (ddObj != null)
         {
            ddInfo = (DDInfo)ddObj.getRecycledObject();
         }

         if (ddInfo != null)
         {
            control.sysSetDataDictionaryItem(ddInfo);
         }
      }
      else
      {
         logMessage.append("(invalid control id)");
      }
   }
   
   /**
    * Types 101 to 113 each reach one handler, and 114 to 200 are logged as invalid. Only
    * actionEnableGrid first checks hasUpdateGrid; the other grid handlers call getFormGrid
    * directly.
    */
   private Object executeGridAction(Action action, StringBuffer logMessage)
   {
      Object returnVal = null;
      switch(action.getActionType())
      {
         case ACTION_CLEAR_GRID_CELL_ERROR:
            actionClearGridCellError(action, logMessage);
            break;
         case ACTION_SET_GRID_CELL_ERROR:
            actionSetGridCellError(action, logMessage);
            break;
         case ACTION_ENABLE_GRID:
            actionEnableGrid(action, logMessage);
            break;
         case ACTION_SET_GRID_COLOR:
            actionSetGridColor(action, logMessage);
            break;
         case ACTION_SET_GRID_FONT:
            actionSetGridFont(action, logMessage);
            break;
         case ACTION_SHOW_GRID_ROW:
            actionShowGridRow(action, logMessage);
            break;
         case ACTION_SET_GRID_ROW_BITMAP:
            actionSetGridRowBitmap(action, logMessage);
            break;
         case ACTION_SET_GRID_FORMAT:
            actionSetGridFormat(action, logMessage);
            break;
         case ACTION_SHOW_GRID_COLUMN:
            actionShowGridColumn(action, logMessage);
            break;
         case ACTION_SET_GRID_DATA_DICTIONARY_ITEM:
            actionSetGridDDItem(action, logMessage);
            break;
         case ACTION_SUPPRESS_GRID_LINE:
            actionSuppressGridLine(action, logMessage);
            break;
         case (ACTION_SET_GRID_COLUMN_HEADING):
            actionSetGridColumnHeading(action, logMessage);
            break;
         case (ACTION_GRID_DATAPRIVACY):
            actionGridDataprivacy(action,logMessage);
            break;
         default:
            logMessage.append(", action=" + action.getActionType() + "(invalid action), id=" + action.getId());
      }
      return returnVal;
   }
   
   
   
   /**
    * Parameter 0 is the row, translated by getModelRow, and parameter 1 is the column id,
    * translated by getModelColumn. When the translated row is -1 nothing is cleared; an argument
    * of 0 gives that -1. Other rows, including -2 and the ER-row form, go through.
    */
   private void actionClearGridCellError(Action action, StringBuffer logMessage)
   {
      logMessage.append(", action=clear grid cell error, id=");
      logMessage.append(action.getId());
      
      List parms = action.getParameters();
      
      int modelRow = getModelRow((Integer)parms.get(0));
      int modelCol = getModelColumn((Long)parms.get(1));
      if(modelRow != -1)
      {
         mForm.getFormGrid().sysClearGridCellError(modelRow, modelCol);
      }
   }
   
   /**
    * Wrapper function for sysSetGridCellError.  The signature is slightly
    * different and the indicies may have to be manipulated before calling the form.
    * 
    * @param action
    * @param logMessage
    */
   private void actionSetGridCellError(Action action, StringBuffer logMessage)
   {
      logMessage.append(", action=set grid cell error, id=");
      logMessage.append(action.getId());
      
      List parms = action.getParameters();
      
      // Rows use the same translation as clearing: an argument of 4 becomes model row 3, -3
      // becomes the context's ER row, and a result of -1 skips the action.
      int modelRow = getModelRow((Integer)parms.get(0));
      int modelCol = getModelColumn((Long)parms.get(1));
      
      if(modelRow != -1)
      {
         // Parameter 2 is the message text. The error key ties it to the current event and ER row,
         // in the same way as for control errors.
         ErrorEventKey errorKey = ErrorEventKey.resolveErrorEventKey(mForm, mFormActionContext.getEvent(), mFormActionContext.getErRow());
         mForm.getFormGrid().sysSetGridCellError(modelRow, modelCol, (String)parms.get(2), errorKey, 0); 
      }
   }
   
   
   /**
    * Acts only when hasUpdateGrid is true; otherwise only the trace is written. Parameter 2 is the
    * Boolean enable flag applied to the translated row and column.
    */
   private void actionEnableGrid(Action action, StringBuffer logMessage)
   {
      logMessage.append(", action=enable grid, id=");
      logMessage.append(action.getId());
      
      if (mForm.hasUpdateGrid())
      {
          List parms = action.getParameters();
          
          int modelRow = getModelRow((Integer)parms.get(0));
          int modelCol = getModelColumn((Long)parms.get(1));
          
          // A translated row of -1 is replaced by the grid's model row count. With ten model rows,
          // for example, an argument of 0 targets index 10, one past the last 0-based index.
          if(modelRow == -1)
          {
             modelRow = mForm.getFormGrid().getGrid().getModelRowCount();
          }
          
          mForm.getFormGrid().getGrid().setGridEnabled((Boolean)parms.get(2), modelRow, modelCol);
      }
   }
   
   /**
    * Parameter 2 is a color id converted through SysFunctionStatement.getColor. The color is
    * applied to the translated row and column, and the all-columns literal arrives as -1.
    */
   private void actionSetGridColor(Action action, StringBuffer logMessage)
   {
      logMessage.append(", action=set grid color, id=");
      logMessage.append(action.getId());
      
      List parms = action.getParameters();
      
      int modelRow = getModelRow((Integer)parms.get(0));
      int modelCol = getModelColumn((Long)parms.get(1));
      
      // Same row rule as actionEnableGrid: a row of -1 becomes the model row count.
      if(modelRow == -1)
      {
         modelRow = mForm.getFormGrid().getGrid().getModelRowCount();
      }
      
      Color color = SysFunctionStatement.getColor((Integer)parms.get(2));
      mForm.getFormGrid().getGrid().setModelBackgroundColor(color, modelRow, modelCol);
   }
   
   /**
    * Font parameters start at index 2 here, two later than for text fields, because indexes 0 and
    * 1 hold the row and the column.
    */
   private void actionSetGridFont(Action action, StringBuffer logMessage)
   {
      logMessage.append(", action=set grid font, id=");
      logMessage.append(action.getId());
      
      List parms = action.getParameters();
      
      int modelRow = getModelRow((Integer)parms.get(0));
      int modelCol = getModelColumn((Long)parms.get(1));
      
      if(modelRow == -1)
      {
         modelRow = mForm.getFormGrid().getGrid().getModelRowCount();
      }
      
      LogFont font = createLogFont((Integer)parms.get(2), (String)parms.get(3),
            (Integer)parms.get(4), (Boolean)parms.get(5), (Boolean)parms.get(6),
            (Boolean)parms.get(7), (Boolean)parms.get(8));
      
      mForm.getFormGrid().getGrid().setModelFont(font, modelRow, modelCol); 
   }
   
   /**
    * Unlike most grid row handlers, this one passes the translated row on even when it is -1.
    * Parameter 1 is the visibility flag.
    */
   private void actionShowGridRow(Action action, StringBuffer logMessage)
   {
      logMessage.append(", action=show grid row, id=");
      logMessage.append(action.getId());
      
      List parms = action.getParameters();
      
      int modelRow = getModelRow((Integer)parms.get(0));
      
      mForm.getFormGrid().sysSetGridRowVisible(modelRow, (Boolean)parms.get(1));
   }
   
   /**
    * Parameter 1 is a bitmap id turned into a name by SysFunctionStatement.getBitmapName. This
    * action takes no column argument.
    */
   private void actionSetGridRowBitmap(Action action, StringBuffer logMessage)
   {
      logMessage.append(", action=set grid row bitmap, id=");
      logMessage.append(action.getId());
      
      List parms = action.getParameters();
      
      int modelRow = getModelRow((Integer)parms.get(0));
      
      if(modelRow == -1)
      {
         modelRow = mForm.getFormGrid().getGrid().getModelRowCount();
      }
      
      String bitmap = SysFunctionStatement.getBitmapName((Integer)parms.get(1));
      mForm.getFormGrid().sysSetGridRowBitmap(modelRow, bitmap);
   }
   
   /**
    * Parameter 0 is the format code and is unboxed, so a null value throws NullPointerException.
    */
   private void actionSetGridFormat(Action action, StringBuffer logMessage)
   {
      logMessage.append(", action=set grid format, id=");
      logMessage.append(action.getId());
      
      List parms = action.getParameters();
      
      mForm.getFormGrid().sysSetGridRowFormat(((Integer)parms.get(0)).intValue());
   }
   
   /**
    * Parameter 0 is the column id and parameter 1 the visibility flag. The all-columns literal
    * reaches the grid as -1.
    */
   private void actionShowGridColumn(Action action, StringBuffer logMessage)
   {
      logMessage.append(", action=set grid grid column, id=");
      logMessage.append(action.getId());
      
      List parms = action.getParameters();
      int modelCol = getModelColumn((Long)parms.get(0));
      mForm.getFormGrid().getGrid().setColumnVisible(modelCol, (Boolean)parms.get(1));
   }
   
   /**
    * Mirrors actionSetDataDictionaryItem for a grid column. Parameter 0 is the column id and
    * parameter 1 the item name. A failed fetch is logged and ends the action, and no error reaches
    * the caller.
    */
   private void actionSetGridDDItem(Action action, StringBuffer logMessage)
   {
      logMessage.append(", action=set grid data dictionary item, id=");
      logMessage.append(action.getId());
      
      List parms = action.getParameters();
      
      int modelCol = getModelColumn((Long)parms.get(0));
      
      String ddItem = (String)parms.get(1);
      DDInfo ddInfo = null;
      PObject ddObj = null;

      String langPref = mForm.getOwClient().getUserPreference().getLanguagePreference();

      try
      {
         ddObj = mForm.getNetManager().getSpec(new SpecReference(ddItem, SpecType.DICT), null, langPref);
      }
      catch (JASServiceException jse)
      {
        //Problem retrieving the specification object.  Just return for now.
         sE1Logger.warn(JdeLogComponent.RUNTIME, "Fetching DD item '"+ddItem+"' failed", null, null, jse);
         return;
      }
      if (ddObj != null)
      {
         ddInfo = (DDInfo)ddObj.getRecycledObject();
      }

      // Nothing changes when the fetch gave no spec or no DDInfo.
      if (ddInfo != null)
      {
         mForm.getFormGrid().sysSetDataDictionaryItem(modelCol, ddInfo);
      }
   }
   
   /**
    * Sets the form's suppress flag and then clears the grid's virtual row; no parameters are used.
    */
   private void actionSuppressGridLine(Action action, StringBuffer logMessage)
   {
      logMessage.append(", action=suppress grid line, id=");
      logMessage.append(action.getId());
      
      mForm.setSuppressGridLine(true);
      mForm.getFormGrid().getGrid().clearVirtualRow();
   }
   
   /**
    * The column id goes straight to getColumnIndexByIDObject, not through getModelColumn. As a
    * result the all-columns literal is not mapped to -1 here; it is looked up like any other id.
    */
   private void actionSetGridColumnHeading(Action action, StringBuffer logMessage)
   {
      logMessage.append(", action=set grid column heading, id=");
      logMessage.append(action.getId());
      
      List parms = action.getParameters();
      int modelCol = mForm.getFormGrid().getGrid().getColumnIndexByIDObject((Long)parms.get(0));
      
      mForm.getFormGrid().sysSetGridColumnHeading(modelCol, (String)parms.get(1));
   }

   
   /**
    * Parameter 2 is the privacy flag. The translated row and column go to the grid with no -1
    * check on either.
    */
   private void actionGridDataprivacy(Action action, StringBuffer logMessage)
   {
       logMessage.append(", action=enable grid, id=");
       logMessage.append(action.getId());
      
       List parms = action.getParameters();
          
       int modelRow = getModelRow((Integer)parms.get(0));
       int modelCol = getModelColumn((Long)parms.get(1)); 
       
       mForm.getFormGrid().getGrid().setGridCellDataPrivacy((Boolean)parms.get(2),modelRow,modelCol);
   }
          
   
   /**
    * Handles types 202 to 207; every other type from 201 to 300 is logged as invalid.
    */
   private Object executeGeneralAction(Action action, StringBuffer logMessage) throws Exception
   {
      Object returnVal = null;
      switch(action.getActionType())
      {
         case ACTION_PUSH_BUTTON:
            actionPushButton(action, logMessage);
            break;
         case ACTION_SET_CONTROL_FOCUS:
            actionSetControlFocus(action, logMessage);
            break;
         case ACTION_SET_FORM_TITLE:
            actionSetFormTitle(action, logMessage);
            break;
         case ACTION_SUPPRESS_DEFAULT_VISUAL_ASSITANT:
            actionSuppressDefaultVisualAssistant(action, logMessage);
            break;
         // actionStopProcessing always throws, so control leaves the switch there and never falls
         // into the recovery case.
         case ACTION_STOP_PROCESSING:
            actionStopProcessing(action, logMessage);
            /* No break here*/
         case ACTION_APP_RECOVERY: 
             actionAppRecovery(action, logMessage);
             break;
         default:
            logMessage.append(", action=" + action.getActionType() + "(invalid action), id=" + action.getId());
      }
      return returnVal;
   }
   
   
   /**
    * Real buttons are pressed with the context's ER row, so their processing runs against that
    * row. Any other control only receives onClick, with no row.
    */
   private void actionPushButton(Action action, StringBuffer logMessage)
   {
      logMessage.append(", action=push button, id=");
      logMessage.append(action.getId());
      
      IControl control = mForm.getControl(action.getId());
      if(control != null)
      {
         if(control instanceof IButton)
         {
            //"Push" real button with this action's error row.
            ((IButton)control).sysPressButton(mFormActionContext.getErRow());
         }
         else
         {
            control.onClick();
         }
      }
      else
      {
         logMessage.append("(invalid control id)");
      }
   }
   
   /**
    * Moves input focus to the control; no parameters are read.
    */
   private void actionSetControlFocus(Action action, StringBuffer logMessage)
   {
      logMessage.append(", action=set control focus, id=");
      logMessage.append(action.getId());
      
      IControl control = mForm.getControl(action.getId());
      if(control != null)
      {
         control.sysSetFocus();
      }
      else
      {
         logMessage.append("(invalid control id)");
      }
   }
   
   /**
    * Parameter 0 is the new title; a null title leaves the current title unchanged.
    */
   private void actionSetFormTitle(Action action, StringBuffer logMessage)
   {
      logMessage.append(", action=set form title, id=");
      logMessage.append(action.getId()); 
      
      List parms = action.getParameters();
      String title = (String)parms.get(0);
      
      if(title != null)
      {
         mForm.setFormTitle(title);
      }
   }
   
   /**
    * Only sets the form's flag; no parameters are read.
    */
   private void actionSuppressDefaultVisualAssistant(Action action, StringBuffer logMessage)
   {
      logMessage.append(", action=suppress default visual assist, id=");
      logMessage.append(action.getId()); 
      
      mForm.setSuppressVisualAssist(true);
   }
   
   /**
    * Always throws StopProcessingException after writing the trace. execute logs it as a warning
    * and passes it on to its caller.
    */
   private void actionStopProcessing(Action action, StringBuffer logMessage) throws StopProcessingException
   {
      logMessage.append(", action=stop processing, id=");
      logMessage.append(action.getId()); 
      
      throw new StopProcessingException();
   }
   
   /**
    * Application Recovery Link
    * 
    * @param action
    * @param logMessage
    */
   private void actionAppRecovery(Action action, StringBuffer logMessage)
   {
       logMessage.append(", action=launch application recovery, id=");
       logMessage.append(action.getId()); 
       // The parameters are the application name, the form name and an Integer mode. The client is
       // cast to OWVirtual, so a client of any other type throws ClassCastException.
       List parms = action.getParameters();
       String appName = (String)parms.get(0);
       String formName = (String)parms.get(1);
       int mode = ((Integer)parms.get(2)).intValue();

       ((OWVirtual)mForm.getOwClient()).loadAppRecovery(appName, formName, mode);
   }
   
   /**
    * Only ACTION_SET_GRID_TEXT_INDICATOR has a case; any other type in 301 to 400 is logged as
    * invalid.
    */
   private Object executeMediaObjectAction(Action action, StringBuffer logMessage)
   {
      Object returnVal = null;
      switch(action.getActionType())
      {
         case ACTION_SET_GRID_TEXT_INDICATOR:
            actionSetGridTextIndicator(action, logMessage);
            break;
         default:
            logMessage.append(", action=" + action.getActionType() + "(invalid action), id=" + action.getId());
      }
      return returnVal;
   }
   
   /**
    * Parameter 1 chooses between setting and clearing the media-object icon on the row header. A
    * row of -1 becomes the model row count. The later check against 0 drops -2 and any negative ER
    * row reached through -3.
    */
   private void actionSetGridTextIndicator(Action action, StringBuffer logMessage)
   {
      logMessage.append(", action=set grid text indicator, id=");
      logMessage.append(action.getId());
      
      List parms = action.getParameters();
      
      int modelRow = getModelRow((Integer)parms.get(0));
      if(modelRow == -1)
      {
         modelRow = mForm.getFormGrid().getGrid().getModelRowCount();
      }
      
      if(modelRow >= 0)
      {
         if(((Boolean)parms.get(1)).booleanValue())
         {
            mForm.getFormGrid().getGrid().setMOIconOnRowHeader(modelRow);
         }
         else
         {
            mForm.getFormGrid().getGrid().clearMOIconOnRowHeader(modelRow);
         }
      }
   }
   
   /**
    * Types 401 to 403 each reach one segment handler; other types up to 500 are logged as invalid.
    */
   private Object executeTextBlockAction(Action action, StringBuffer logMessage)
   {
      Object returnVal = null;
      switch(action.getActionType())
      {
         case ACTION_ADD_SEGMENT:
            actionAddSegment(action, logMessage);
            break;
         case ACTION_REMOVE_SEGMENT:
            actionRemoveSegment(action, logMessage);
            break;
         case ACTION_UPDATE_SEGMENT:
            actionUpdateSegment(action, logMessage);
            break;
         default:
            logMessage.append(", action=" + action.getActionType() + "(invalid action), id=" + action.getId());
      }
      return returnVal;
   }
   
   /**
    * Types 601 to 603 each reach one chart handler; other types up to 700 are logged as invalid.
    */
   private Object executeChartAction(Action action, StringBuffer logMessage)
   {
      Object returnVal = null;
      switch(action.getActionType())
      {
         case ACTION_SET_DATA_XML:
            actionSetDataXml(action, logMessage);
            break;
         case ACTION_SET_GRAPH_XML:
            actionSetGraphXml(action, logMessage);
            break;
         case ACTION_DRAW_CHART:
            actionDrawChart(action, logMessage);
            break;
         default:
            logMessage.append(", action=" + action.getActionType() + "(invalid action), id=" + action.getId());
      }
      return returnVal;
   }
   
   /**
    * Parameter 0 is the text, parameters 1 to 7 are the font fields in createLogFont order, and
    * parameter 8 is a Boolean passed as the bold argument. An unknown color id gives a null font,
    * which is still passed on.
    */
   private void actionAddSegment(Action action, StringBuffer logMessage)
   {
      logMessage.append(", action=add segment, id=");
      logMessage.append(action.getId());
      
      IControl control = mForm.getControl(action.getId());
      if(control != null)
      {
         if(control instanceof ITextBlock)
         {
            List parms = action.getParameters();
            LogFont font = createLogFont((Integer)parms.get(1), (String)parms.get(2), 
               (Integer)parms.get(3), (Boolean)parms.get(4), (Boolean)parms.get(5), 
               (Boolean)parms.get(6), (Boolean)parms.get(7));
            String text = (String)parms.get(0);
            boolean bold = ((Boolean)parms.get(8)).booleanValue();
            
            ((ITextBlock)control).addSegment(text, font, bold);            
         }
         else
         {
            logMessage.append("(invalid control type)");
         }
      }
      else
      {
         logMessage.append("(invalid control id)");
      }
   }
   
   /**
    * Parameter 0 is the Long id of the segment to remove.
    */
   private void actionRemoveSegment(Action action, StringBuffer logMessage)
   {
      logMessage.append(", action=remove segment, id=");
      logMessage.append(action.getId());
      
      IControl control = mForm.getControl(action.getId());
      if(control != null)
      {
         if(control instanceof ITextBlock)
         {
            List parms = action.getParameters();
            
            ((ITextBlock)control).removeSegment((Long)parms.get(0));            
         }
         else
         {
            logMessage.append("(invalid control type)");
         }
      }
      else
      {
         logMessage.append("(invalid control id)");
      }
   }

   /**
    * Parameter 0 is the text and parameters 1 to 7 the font fields. Parameter 8 is a Boolean
    * passed as updateSegment's italic argument, and parameter 9 is the Long segment id, so the
    * list must hold at least ten entries.
    */
   private void actionUpdateSegment(Action action, StringBuffer logMessage)
   {
      logMessage.append(", action=update segment, id=");
      logMessage.append(action.getId());
      
      IControl control = mForm.getControl(action.getId());
      if(control != null)
      {
         if(control instanceof ITextBlock)
         {
            List parms = action.getParameters();
            LogFont font = createLogFont((Integer)parms.get(1), (String)parms.get(2), 
               (Integer)parms.get(3), (Boolean)parms.get(4), (Boolean)parms.get(5), 
               (Boolean)parms.get(6), (Boolean)parms.get(7));
            Long segId = (Long)parms.get(9);
            String text = (String)parms.get(0);
            boolean italic = ((Boolean)parms.get(8)).booleanValue();
            
            ((ITextBlock)control).updateSegment(segId, text, font, italic);            
         }
         else
         {
            logMessage.append("(invalid control type)");
         }
      }
      else
      {
         logMessage.append("(invalid control id)");
      }
   }

   /**
    * Parameter 0 is the data XML string, handed to the chart unchanged. This handler does not call
    * renderChart; ACTION_DRAW_CHART does.
    */
   private void actionSetDataXml(Action action, StringBuffer logMessage)
   {
      logMessage.append(", action=set data Xml, id=");
      logMessage.append(action.getId());

     
      IControl control = mForm.getControl(action.getId());
      if(control != null)
      {
         if(control instanceof IChart)
         {
            List parms = action.getParameters();
            String dataXml = (String) parms.get(0);
            
            ((IChart)control).setData(dataXml);            
         }
         else
         {
            logMessage.append("(invalid control type)");
         }
      }
      else
      {
         logMessage.append("(invalid control id)");
      }
      
   }

   
   /**
    * Parameter 0 is the graph XML string, handed to setGraphXML unchanged.
    */
   private void actionSetGraphXml(Action action, StringBuffer logMessage)
   {
      logMessage.append(", action=set Graph Xml, id=");
      logMessage.append(action.getId());
     
      IControl control = mForm.getControl(action.getId());
      if(control != null)
      {
         if(control instanceof IChart)
         {
            List parms = action.getParameters();
            String chartXml = (String) parms.get(0);
            
            ((IChart)control).setGraphXML(chartXml);            
         }
         else
         {
            logMessage.append("(invalid control type)");
         }
      }
      else
      {
         logMessage.append("(invalid control id)");
      }
      
   }
   
   /**
    * Reads no parameters and only calls renderChart on a chart control.
    */
   private void actionDrawChart(Action action, StringBuffer logMessage)
   {
      logMessage.append(", action=Draw Chart, id=");
      logMessage.append(action.getId());
     
      IControl control = mForm.getControl(action.getId());
      if(control != null)
      {
         if(control instanceof IChart)
         {
            
            ((IChart)control).renderChart();            
         }
         else
         {
            logMessage.append("(invalid control type)");
         }
      }
      else
      {
         logMessage.append("(invalid control id)");
      }
      
      
   }
   
   /**
    * Types 501 to 506 each reach one handler. Update-parent, notify-parent and notify-child act on
    * this handler's own form, while enable, show and trigger-default act on a subform found by the
    * action id.
    */
   private Object executeSubFormAction(Action action, StringBuffer logMessage)
   {
      Object returnVal = null;
      switch(action.getActionType())
      {
         case ACTION_ENABLE_SUBFORM:
            actionEnableSubform(action, logMessage);
            break;
         case ACTION_SHOW_SUBFORM:
            actionShowSubform(action, logMessage);
            break;
         case ACTION_UPDATE_PARENT:
            actionUpdateParent(action, logMessage);
            break;
         case ACTION_NOTIFY_PARENT:
             actionNotifyParent(action, logMessage);
             break;
         case ACTION_NOTIFY_CHILD:
             actionNotifyChild(action, logMessage);
             break;
         case ACTION_TRIGGER_DEFAULT_CHILD_ACTION:
             actionTriggerDefaultChildAction(action, logMessage);
             break;
         default:
            logMessage.append(", action=" + action.getActionType() + "(invalid action), id=" + action.getId());
      }
      return returnVal;
      
   }
   
   /**
    * Looks up a subform of this form by the action id; parameter 0 is the enable flag.
    */
   private void actionEnableSubform(Action action, StringBuffer logMessage)
   {
      logMessage.append(", action=enable subform, id=");
      logMessage.append(action.getId());
      
      ISubForm sform = mForm.getSubForm(action.getId());
      if(sform != null)
      {
         List parms = action.getParameters();
         Boolean enableFlag = (Boolean)parms.get(0);
         sform.setEnabled(enableFlag);
      }
      else
      {
         logMessage.append("(invalid control id)");
      }
   }
   
   /**
    * Looks up a subform of this form by the action id; parameter 0 is the visibility flag.
    */
   private void actionShowSubform(Action action, StringBuffer logMessage)
   {
      logMessage.append(", action=show subform, id=");
      logMessage.append(action.getId());
     
      ISubForm sform = mForm.getSubForm(action.getId());
      if(sform != null)
      {
         List parms = action.getParameters();
         Boolean showFlag = (Boolean)parms.get(0);
         sform.setVisible(showFlag);
      }
      else
      {
         logMessage.append("(invalid control id)");
      }
   }
   /**
    * Acts on this handler's own form, cast to ISubForm, so on a form that is not a subform the
    * cast throws ClassCastException. The action id is only logged.
    */
   private void actionNotifyParent(Action action, StringBuffer logMessage)
   {
      logMessage.append(", action=subform notify parent, id=");
      logMessage.append(action.getId());
     
      ISubForm sform = (ISubForm)mForm;
      sform.sysNotifyParent();
   }
   /**
    * Acts on this handler's own form, cast to ISubForm, so the cast throws ClassCastException on
    * any other form. No parameters are read.
    */
   private void actionUpdateParent(Action action, StringBuffer logMessage)
   {
      logMessage.append(", action=subform update parent, id=");
      logMessage.append(action.getId());
     
      ISubForm sform = (ISubForm)mForm;
      sform.sysUpdateParent();
   }
   /**
    * Casts this form to IParentSubForm and passes it the action id and the context's ER row.
    */
   private void actionNotifyChild(Action action, StringBuffer logMessage)
   {
      logMessage.append(", action=subform notify child, id=");
      logMessage.append(action.getId());
     
      IParentSubForm sform = (IParentSubForm)mForm;
      sform.sysNotifyChild(action.getId(), mFormActionContext.getErRow());
   }
   /**
    * Parameter 0 is an Integer action type, handed to the subform together with the ER row. A
    * missing subform adds an invalid-subform-id note.
    */
   private void actionTriggerDefaultChildAction(Action action, StringBuffer logMessage)
   {
      logMessage.append(", action=subform trigger default child action, id=");
      logMessage.append(action.getId());
     
      ISubForm sform = mForm.getSubForm(action.getId());
      if(sform != null)
      {
         List parms = action.getParameters();
         Integer actionType = (Integer)parms.get(0);
         sform.sysProcessDefaultAction(actionType.intValue(), mFormActionContext.getErRow());
      }
      else
      {
         logMessage.append("(invalid subform id)");
      }
   }

   
   
   
   /**
    * Turns an incoming row number into a grid model row. -3 means the context's ER row, -2 passes
    * through unchanged, and any other value is treated as 1-based and lowered by one. So 1 gives
    * 0, 7 gives 6, and 0 gives -1, the value that several callers replace or skip. A null argument
    * throws NullPointerException on unboxing.
    */
   private int getModelRow(Integer row)
   {
      int modelRow = row.intValue();
      if(modelRow == -3)
      {
         modelRow = mFormActionContext.getErRow();
      }
      else if(modelRow == -2)
      {
         //do nothing, the last row is the end of the array
      }
      else
      {
         modelRow--;
      }
      return modelRow;
   }
   
   /**
    * Maps the all-columns literal to -1 and looks up any other id through the grid's
    * getColumnIndexByIDObject. A null column throws NullPointerException at equals.
    */
   private int getModelColumn(Long column)
   {
      int modelCol = -1;
      if(column.equals(ALL_COLS_LITERAL))
      {
         modelCol = -1;
      }
      else
      {
         modelCol = mForm.getFormGrid().getGrid().getColumnIndexByIDObject(column);
      }
      return modelCol;
   }
   
   /**
    * Returns null when getColor finds no color for the id, and callers pass that null on. Each
    * flag becomes 1 or 0, and bold selects weight 700 over 400. For example, bold true and italic
    * false give lfWeight 700 and lfItalic 0.
    */
   private LogFont createLogFont(Integer colorId, String faceName, Integer height,
         boolean italic, boolean strikeOut, boolean underline, boolean bold)
   {
      LogFont logFont = null;
      Color fontColor = SysFunctionStatement.getColor(colorId);
      if(fontColor != null)
      {
         logFont = new LogFont();
         // The color is stored as separate red, blue and green components taken from the resolved
         // Color.
         logFont.rColor = fontColor.getRed();
         logFont.bColor = fontColor.getBlue();
         logFont.gColor = fontColor.getGreen();
         logFont.lfFaceName = faceName;
         // height is unboxed, so a null height throws NullPointerException once a color has been
         // found.
         logFont.lfHeight = height.intValue();
         if(italic)
         {
            logFont.lfItalic = 1;
         }
         else
         {
            logFont.lfItalic = 0;
         }
         if(strikeOut)
         {
            logFont.lfStrikeOut = 1;
         }
         else
         {
            logFont.lfStrikeOut = 0;
         }
         if(underline)
         {
            logFont.lfUnderline = 1;
         }
         else
         {
            logFont.lfUnderline = 0;
         }
         if(bold)
         {
            logFont.lfWeight = 700;
         }
         else
         {
            logFont.lfWeight = 400;
         }
      }
      
      return logFont;
   }
}
