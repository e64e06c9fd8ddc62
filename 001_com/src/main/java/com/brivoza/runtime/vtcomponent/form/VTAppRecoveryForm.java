/*
 * Builds a read-only copy of a form whose control values, visibility and grid rows come from saved
 * XML. loadAppRecoveryForm checks run security, loads the form spec with an optional language
 * overlay, wraps it in a VTAppRecoveryForm, sets user security and then calls initForRecovery.
 * initForRecovery parses the XML into mXmlData through parseDocument, parseControl and parseGrid,
 * and initForm, initSubForm and initGrid apply that data to controls and grid rows. Event handling
 * covers close, copy, tab and wizard page moves, and the mNeedToRefresh flag turns the next
 * GUI-change render into a full page refresh. Layout, deferred script and composite-node calls are
 * forwarded to the wrapped original form.
 */
package com.brivoza.runtime.vtcomponent.form;

import com.brivoza.base.AppObjKey;
import com.brivoza.base.ErrorItem;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.owsecurity.OWWebSecurity;
import com.brivoza.base.spec.PObject;
import com.brivoza.base.spec.SpecReference;
import com.brivoza.base.spec.SpecType;
import com.brivoza.base.util.ObjectID;
import com.brivoza.base.util.XmlDocument;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.jas.net.NetConnection;
import com.brivoza.jas.net.NetManager;
import com.brivoza.runtime.base.DDTextLoader;
import com.brivoza.runtime.base.OWClient;
import com.brivoza.runtime.base.UserRTSecurity;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.base.VTEvent;
import com.brivoza.runtime.engine.FormGridEngine;
import com.brivoza.runtime.engine.SecurityEngine;
import com.brivoza.runtime.event.GUIChangeEvent;
import com.brivoza.runtime.interfac.IControl;
import com.brivoza.runtime.interfac.IFormGrid;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.vtcomponent.VTComponent;
import com.brivoza.runtime.vtcomponent.VTHyperMenuExit;
import com.brivoza.runtime.vtcomponent.VTTabPane;
import com.brivoza.runtime.vtcomponent.VTWizardControl;
import com.brivoza.runtime.vtcomponent.grid.VTFormGrid;
import com.brivoza.runtime.vtcomponent.grid.VTGrid;
import com.drarirex.e1.container.MafletRequest;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class VTAppRecoveryForm extends VTForm
{

    private static E1Logger sE1Logger = JdeLog.getE1Logger(VTAppRecoveryForm.class.getName());

    /**
     * Grid taken from the wrapped form by the constructor; getFormGrid and setFormGrid read and
     * write only this field.
     */
    private IFormGrid mFormGrid;
    /**
     * Set only by init. renderHTML4GUIChange uses it for refresh rendering, while other methods go
     * through getOwClient().
     */
    private OWClient mOwClient;
    /**
     * Parsed recovery data keyed by control or grid ID object string. A control maps to a HashMap
     * with VALUE, VISIBLE and optionally SUBFORM, a nested map of the same shape. A grid maps to
     * an ArrayList of row maps from column ID object string to a HashMap with VALUE and VISIBLE.
     */
    private HashMap mXmlData = new HashMap();
    /**
     * Form this copy was built from. It keeps ownership of deferred scripts, runtime left and
     * width, composite-node markup and the JS component buffer, because the methods at the end of
     * the class forward to it.
     */
    private VTForm mFormToRecover = null;
    /**
     * Becomes true at the first renderHTML4 call. Until then, a refresh takes its modal display
     * setting from the wrapped form.
     */
    private boolean pageRendered = false;
    /**
     * Set by a tab page change and by GUI change opcode 1; renderHTML4GUIChange consumes it and
     * clears it.
     */
    private boolean mNeedToRefresh = false;

   /**
    * Leaves mFormToRecover, mFormGrid and mOwClient null. The forwarding methods rely on
    * mFormToRecover, which only the copying constructor sets.
    */
   public VTAppRecoveryForm() {
   }

   /**
    * Copies the given form through the superclass constructor, takes its id and grid, switches
    * rendering to the recovery renderer and keeps the form for the forwarding calls.
    */
   public VTAppRecoveryForm(VTForm otherForm) {

      super(otherForm);

      setFullyQualifiedId(otherForm.getFullyQualifiedId());
      mFormGrid = otherForm.getFormGrid();

      mRenderer = new VTAppRecFormRenderAdaptee();
      suppressRecording(false);

      mFormToRecover = otherForm;
    }

    /**
     * Must run before renderHTML4GUIChange issues a refresh, since that path casts mOwClient to
     * OWVirtual.
     */
    private void init(OWClient aClient)
   {
      mOwClient = aClient;
      aClient.getNetManager();
    }

    /**
     * Prefixes the inherited name; for example, a form named W01 yields AppRec_W01.
     */
    public String getName()
    {
        return ("AppRec_" + super.getName());
    }

   public int getInputProcessorType() {
        return 16;
    }

    /**
     * we only need the button/menu/control actions
     */
    public boolean processVirtualEvent(VTEvent event)
   {

      // Returns true unless the control lookup fails or a tab page change throws. Operations not
      // matched below are accepted and ignored.
      int operation = event.getOperation();
      boolean rc = true;

      // Operation 614 is handled before any lookup because copying needs no control. All other
      // operations first look up the control registered under the event's id object.
      switch (operation)
      {

         // copy form
         case 614:
            copyForm();
            break;

         default:

            // get the object for this event
            IControl control = (IControl)getVTEventListener(event.getIdObject());
            // No listener is registered for the id, so the method logs a warning and returns false
            // without acting.
            if (control == null)
            {
                sE1Logger.warn(JdeLogComponent.RUNTIME,"VTAppRecoveryForm." +
                               "processVTEvent error#2: cannot find control for a " +
                               "control event.",
                               null,
                               null,
                               null);
                return false; //inform the interface.
            }

            switch (operation)
            {
                case 4:

                    // Operation 4 acts only when the control's action command is exactly Cancel or
                    // Close; any other command is ignored here.
                    String value = control.getActionCommand();

                    if ("Cancel".equals(value) || "Close".equals(value))
                    {
                      cancelWindow();
                    }

                    break;

                // tab page selection
                case 5:

                    try 
                    {
                        // The event value must parse as a long tab page id and the control must be
                        // a VTTabPane. A bad number or a wrong control type lands in the catch,
                        // which logs the exception and makes the method return false.
                        Long newTabPageId = new Long(event.getValue());

                        ((VTTabPane)control).setCurrentTabPageId(newTabPageId);
                        // A tab switch is drawn as a full page refresh on the next
                        // renderHTML4GUIChange call rather than as an incremental change.
                        mNeedToRefresh = true;
                    }
                    catch (Exception e)
                    {
                       StringBuffer l = new StringBuffer(286);
                       l.append("VTAppRecoveryForm.processVirtualEvent operation:");
                       l.append(5);
                       l.append(" throws exception");
                       sE1Logger.warn(JdeLogComponent.RUNTIME,
                                 l.toString(),
                                 null, null, e);
                       rc = false;
                    }

                    break;

                // wizard next page
                case 959:

                    VTWizardControl wizardControl = (VTWizardControl)control;
                    
                    // Moves one page forward from the current index; for example, page 2 becomes
                    // page 3.
                    wizardControl.setCurrentPageIndex(wizardControl.getCurrentPageIndex() + 1);
                    break;
                    
                // wizard previous page
                case 960:

                    VTWizardControl wizardControl2 = (VTWizardControl)control;
                    wizardControl2.setCurrentPageIndex(wizardControl2.getCurrentPageIndex() - 1);
                    break;
                    
                // wizard cancel
                case 958:
              
                   // Wizard cancel closes the whole recovery window, the same way the Cancel or
                   // Close action does.
                   cancelWindow();
                   
                   break;
            }

      }

        return rc;
    }

   /**
    * Puts this recovery form on the clipboard, not the wrapped original. The client must be an
    * OWVirtual for the cast to succeed.
    */
   private void copyForm()
   {
      ((OWVirtual)getOwClient()).getClipboard().copyForm(this);
    }

    public void renderHTML4(MafletRequest req, PrintWriter pw)
   {
      // Set before rendering so later refreshes know this form has drawn the page and no longer
      // read the wrapped form's modal setting.
      pageRendered = true;
      mRenderer.renderFormHTML4(pw, req, this);
   }

    public void closeWindow()
   {
      // Closing and cancelling behave alike: both ask the client to close this window.
      cancelWindow();
    }

    public void cancelWindow()
   {
      getOwClient().closeWindow(this);
    }

   /**
    * No-op, as is windowDidClose: nothing is set up or torn down when the recovery window shows or
    * closes.
    */
   public void windowDidShow()
   {
    }

   public void windowDidClose()
   {
    }

   public void renderHTML4GUIChange(MafletRequest req, PrintWriter pw)
   {
      // A pending full refresh replaces the inherited incremental GUI change output for this call.
      if (mNeedToRefresh)
      {
         boolean modalDisplay = false;

         // modalDisplay stays false once renderHTML4 has run; before that it is copied from the
         // wrapped form.
         if (!pageRendered)
         {
            // have to render browser refresh, we need to know if current browser window is a child win
            modalDisplay = mFormToRecover.isModalDisplay();
         }
         
         ((OWVirtual)mOwClient).renderRefreshEvent(pw, req, modalDisplay );
      }
      else
      {
         super.renderHTML4GUIChange(req, pw);
      }

      // Cleared on both branches, so each flagged change leads to at most one refresh.
      mNeedToRefresh = false;
    }

   public GUIChangeEvent recordGUIChangeEvent(
                                    int guiChangeOpcodes,
                                    Object oldValue,
                                    Object newValue,
                                    int rowNumber,
                                    int colNumber)
   {
     // opcode 1 requires a full refresh of the page
     if (guiChangeOpcodes == 1)
      {
         mNeedToRefresh = true;
      }

     // The change is still passed to the superclass for recording even when a full refresh is
     // flagged.
     return super.recordGUIChangeEvent(
                           guiChangeOpcodes,
                           oldValue,
                           newValue,
                           rowNumber,
                           colNumber);
   }

    public IFormGrid getFormGrid()
   {
      return mFormGrid;
    }

    public void setFormGrid(IFormGrid fg)
   {
      mFormGrid = fg;
    }

   /**
    * Returns null after showing an error if the user may not run the app, the spec cannot be
    * loaded, the language spec is older than the base spec, or form security cannot be read.
    * Otherwise it returns a recovery form filled from the UTF-8 XML bytes in xmlIS.
    */
   public static VTAppRecoveryForm loadAppRecoveryForm(OWClient client,
                                                   AppObjKey appKey,
                                                   String language,
                                                   byte[]  xmlIS)
   {
        PObject pObj = null;
        String oid = null;
        VTAppRecoveryForm form = null;
        VTForm originalForm = null;

        NetManager netManager = client.getNetManager();
        Object langObj = null;
        NetConnection netConnection = netManager.getNetConnection();
        UserRTSecurity security   = null;
        OWWebSecurity owSecurity = null;
        ObjectID objId = new ObjectID();

        // The object id is built from the app key's app, form and version. It is reused for the
        // security lookup here and again for getUserSecurity on the new form.
        objId.setAppID(appKey.getAppID());
        objId.setFormID(appKey.getFormID());
        objId.setVersionID(appKey.getVersion());

        try
        {
            // If this lookup throws, the exception is only logged and security stays null when
            // canRun checks it.
            owSecurity
                   = (OWWebSecurity) netManager.getOWWebSecurity(objId, 3);
            security = new UserRTSecurity(owSecurity);
        }
        catch (JASServiceException e)
        {
            sE1Logger.warn(JdeLogComponent.RUNTIME,"VTAppRecoveryForm, load Form getOWWebSecurity", null, null, e);
        }

        // The user may not run the app: show the localized no-authorization message, or English
        // text if the bundle keys are missing, then stop.
        if (!SecurityEngine.canRun(security))
        {
            try
            {
                client.showError( client.getBundle().getString("JH_INFO"),
                                  client.getBundle().getString("JH_NOAUTHAPP"));
            }
            catch(MissingResourceException e3)
            {
                client.showError("Information",
                              "You are not authorized to use this application.");
            }
            return null;
        }

        // The first fetch uses the OID that includes the version.
        oid = appKey.getOIDwithVersion(null);

        Object obj = null;
        Vector errors = null;
        String userId = netConnection.getUsername();

        try
        {
            pObj = client.getNetManager().getSpec(
                                    new SpecReference(oid, SpecType.APPLICATION),
                                    userId,
                                    "");  //get the no Language specs
        }
        catch (JASServiceException e)
        {
            // Only this first fetch's errors are kept. If every attempt fails, they are shown one
            // by one; errors from the mode-0 retry are only logged.
            errors = e.getErrors();
            sE1Logger.warn(JdeLogComponent.RUNTIME,
                           "OWClient.FetchObject failed #3: caught " +
                           "JASServiceException",
                           null,
                           null,
                           e);
        }

        if (pObj != null)
           obj = pObj.getObject();

        if (obj == null)
        {
            // A key with a non-zero mode gets a second try with the mode-0 OID. oid keeps that
            // value, so the language fetch below uses it too.
            if (appKey.getMode() != 0)
            {
                oid = appKey.getOID((short) 0, null);
                try
                {
                    pObj = client.getNetManager().getSpec(
                                    new SpecReference(oid, SpecType.APPLICATION),
                                    userId, "");  //get the no Language specs
                }
                catch (JASServiceException e)
                {
                    StringBuffer l = new StringBuffer(286);
                    l.append("OWClient.FetchObject failed #3: ");
                    l.append("caught JASServiceException (OID = ");
                    l.append(oid);
                    l.append(")");
                    sE1Logger.warn(JdeLogComponent.RUNTIME,
                                l.toString(),
                                null, null, e);
                }
                if (pObj != null)
                    obj = pObj.getObject();
                }

            if (obj == null)
            {

               // If saved server errors exist, each one is shown through showLoadFormError;
               // otherwise a single generic message naming the app form OID is shown.
               if (errors != null) {
                        for (int i = 0; i < errors.size(); i++) {
                         showLoadFormError(client,
                             appKey,
                             ((ErrorItem) errors.elementAt(i)).getSZError());

                        }
               } else {
                    client.showError(
                        Util.getBundleString(client.getBundle(), "JH_COULDNTLOADFORM", "Could not load form"),
                        Util.getBundleString(
                            client.getBundle(),
                            "JH_PLEASEUSEJAVAGENFORAPP",
                            "Please use the latest Java generator to regenerate the following application:")
                            + " "  + appKey.getAppFormOID());
               }
            return null;
        }
    }

    // Language specs are fetched only for a non-blank language. With a blank one, langObj stays
    // null and the language overlay further down is skipped.
    if (language.trim().length() != 0) {
        try {
            pObj = client.getNetManager().getSpec(new SpecReference(oid, SpecType.APPLICATION), userId, language);
        } catch (JASServiceException e) {
            errors = e.getErrors();
            sE1Logger.warn(JdeLogComponent.RUNTIME,
            "OWClient.FetchObject failed for language specs #3: caught JASServiceException",
                     null,
                     null,
                     e);
        }
    if (pObj != null)
        langObj = pObj.getObject();

    // Rejected when both specs are forms and the language form's date is earlier than the base
    // form's date. The user sees the regenerate message and null is returned.
    if (langObj instanceof VTForm
            && obj instanceof VTForm
                && ((VTForm) langObj).getFormInfo().getDate().before(
                    ((VTForm) obj).getFormInfo().getDate())) {
                // These stay empty if the bundle lacks either key. The dialog may then show blank
                // text, while the standard error line still names the app key.
                String errorTitle = "";
                String errorMessage = "";
                // First try to load error text from bundle.  If can't, default to English-only
                try {
                    ResourceBundle b =
                        netConnection.getUserPreference().getMessageResourceBundle();
                    errorTitle = b.getString("JH_COULDNTLOADFORM");
                    errorMessage = b.getString("JH_PLEASEUSEJAVAGEN");
                    errorMessage += appKey;
                } catch (MissingResourceException e3) {
                    System.err.println("Couldn't find resource.");
                }
                System.err.print("OneWorld Form Error:  ");
                System.err.print(appKey);
                System.err.println(
                " needs to be generated using the latest Java generator.");
                client.showError(errorTitle, errorMessage);
                return null;
            }
    }

       if( obj instanceof VTForm )
        {
         originalForm = ((VTForm)obj);
         // The spec form gets the live client before any language text is copied onto it.
         originalForm.mModel.setOwClient(client);

        if (langObj instanceof VTForm) {
            VTForm languageSpecsForm = (VTForm) langObj;
            originalForm.setFormTitle(languageSpecsForm.getFormTitle());
            // Text variables are replaced only when the base form already has some.
            if (originalForm.getTextVariables() != null) {
                originalForm.setTextVariables(languageSpecsForm.getTextVariables());
            }

            // Footer items and menu item titles come from the language spec, and the titles are
            // merged through the root menu exit when one exists.
            originalForm.setFooterMenuItems(languageSpecsForm.getFooterMenuItems());
            if (originalForm.getRootMenuExit() != null) {
                originalForm.setLanguageTextToMenuItemTitle((VTHyperMenuExit) originalForm.getRootMenuExit(), (VTHyperMenuExit) languageSpecsForm.getRootMenuExit());
            }

            // Jargon and language text go onto grid column titles and form controls when jargon
            // text is on or a language string was given.
            if (DDTextLoader.getInstance().isJargonTextOn() || language.length() != 0) {
                if (originalForm.getFormGrid() != null) {
                    originalForm.getFormGrid().getGrid().loadJargonAndLanguageTextOnColumnTitles(languageSpecsForm);
                }
                originalForm.loadJargonAndLanguageTextOnFormControls(languageSpecsForm);
            }
        }
       }

      // The recovery form wraps the spec form, and init must follow so that mOwClient is set.
      form = new VTAppRecoveryForm(originalForm);
      form.init(client);

      // set the RTSecurity on the form
      owSecurity = null;
      // Security is read again through the new form. A null result counts as a security error, and
      // the load returns null without filling the form.
      owSecurity = form.getUserSecurity(objId);

      if (owSecurity != null)
        {
            UserRTSecurity userSecurity = new UserRTSecurity(owSecurity);
            form.mModel.setUserRTSecurity(userSecurity);
            // initForRecovery runs only after the user security is set, because initForm applies
            // that security to every control and to the grid.
            form.initForRecovery(xmlIS);
        }
        else
        {
            // security error
            return null;
        }

        return form;
    }


    public void setTitle( String title )
   {
      mModel.setFormTitle(title);
   }

   /**
    * Prepares the copy for display: it takes its interactivity level from the client, appends a
    * title suffix, then parses and applies the saved XML. For example, a title "Items" becomes
    * "Items--Recovered".
    */
   public void initForRecovery(byte[] xmlIS)
   {
     Document doc = null;

     //
     // always allow user to interact with the app in the recovery mode
     this.setInteractivityLevel(this.getOwClient().getInteractivityLevel());

     // append RECOVERED to the form's title
      setTitle(getTitle() + "--Recovered");

      //
      // parse the xml content first
      //
      InputSource is = new InputSource(
                               new ByteArrayInputStream(xmlIS));
      // The byte stream is decoded as UTF-8, so xmlIS must hold UTF-8 text.
      is.setEncoding("UTF-8");

      try
      {
        // A parse failure is only logged. doc stays null and mXmlData stays empty, so initForm
        // hides every control and leaves the grid unfilled.
        doc = XmlDocument.createXmlDocument(is, false);
        }
        catch(IOException ioe)
        {
        sE1Logger.severe(
               JdeLogComponent.RUNTIME,
                         "IOException in VTAppRecovery",
                         null,
                         null,
                         ioe);
        }
        catch(SAXException saxe)
        {
        sE1Logger.severe(
               JdeLogComponent.RUNTIME,
                         "SAXException in VTAppRecovery",
                         null,
                         null,
                         saxe);
         }


     //
     // parse the document
     if (doc != null)
        parseDocument( doc );

     //
     // update the UI
     //
     initForm( this, mXmlData );
     return;
    }

   /**
    * VISIBLE is turned into a Boolean from its string, so only "true" in any letter case shows the
    * subform; a missing value hides it. The nested SUBFORM map then fills the subform's own
    * controls.
    */
   public void initSubForm(VTSubForm subForm, HashMap data)
   {
      String visible = (String)data.get("VISIBLE");
      subForm.setVisible(new Boolean(visible));

      HashMap mapData = (HashMap)data.get("SUBFORM");

      initForm(subForm, mapData);
   }

    /**
    *  form could be parent, modal window, subform or dyhsmlc page().
    */
   public void initForm(VTForm form, HashMap data)
   {

      form.setIsInRecoveryMode(true);

      Collection controls = form.getControls();

      Iterator iter = controls.iterator();
      VTComponent control = null;
      String controlValue = null;
      HashMap controlData;
      Boolean visible;

      // Every control is reset for preview and secured. Saved data then sets its value and
      // visibility, and controls with no saved entry are hidden.
      while(iter.hasNext() == true)
      {
         control = (VTComponent)iter.next();
         
         control.initForPreview();


         //
         // Apply security to control
         SecurityEngine.applySecurity( mModel.getUserRTSecurity(), form, control);

         // Controls are matched by the string form of their ID object, the same key parseControl
         // stores from the IDOBJ text.
         controlData = (HashMap)data.get(control.getIDObject().toString());


         if (controlData != null)
        {

            // A subform recurses with its nested map. The form grid is skipped in this loop and
            // filled afterwards.
            if (control instanceof VTSubForm)
            {
               VTSubForm subForm = (VTSubForm)control;
               initSubForm(subForm, controlData);
            }
            else if(!(control instanceof VTFormGrid))
            {
               HashMap ctrlData = controlData;

               controlValue = (String)ctrlData.get("VALUE");
               // Only "true" in any letter case makes the control visible; a missing or different
               // VISIBLE text hides it.
               visible  = new Boolean( (String)ctrlData.get("VISIBLE"));

               // With no saved VALUE, the control keeps whatever initForPreview left.
               if (controlValue != null)
                  control.setPreviewValue(controlValue);

               if (visible != null)
               {
                  if (visible.booleanValue())
                     control.setVisible(true);
                  else
                     control.setVisible(false);
               }
            }
         }
         else
         {
            // this control is not saved in XML, so it's invisible by default
            control.setVisible(false);
         }

         // All controls except hyper menu exits are disabled, so the recovered form can only be
         // read, apart from its menu exits.
         if ("VTHyperMenuExit".compareTo(control.getControlType()) != 0)
         {
            control.setEnabled(false);
         }
      }

      // then deal with grid
      if (form.getFormGrid() != null )
     {
      // The grid is filled only when the saved data has an entry under the grid's ID object
      // string.
      VTGrid grid = form.getFormGrid().getGrid();
      if (data.containsKey(grid.getIDObject().toString()))
         {
        // initialize grid
           ((VTComponent)form.getFormGrid()).initForPreview();
        // mModel is this recovery form's model, so subforms and their grids get the same user
        // security as the top-level form.
        FormGridEngine.initializeGrid(grid, grid.getModel(), mModel.getUserRTSecurity());

        ArrayList gridData = (ArrayList)data.get(grid.getIDObject().toString());
        if (gridData != null)
        {
          initGrid(form, gridData);
        }
      }
    }
    return;
   }

   /**
    * Rebuilds grid rows from rowData, where each entry maps a column ID object string to its VALUE
    * and VISIBLE strings, as built by parseGrid.
    */
   private void initGrid(VTForm form, ArrayList rowData)
   {

     VTFormGrid formGrid = (VTFormGrid)form.getFormGrid();
     VTGrid grid = formGrid.getGrid();

     formGrid.setFormOwner(form);


    // set the grid's columns to be
    // uneditable and invisible by default
    grid.setAllColumnsUneditable();
    grid.setMultiSelect(true);
    int NumCols = grid.getModelColumnCount();

    // store the ColumnIDObjects in an array for easy reference later
    // in the method
    ArrayList ColumnIDObjects = new ArrayList();
    HashMap column;
    // Each model column index is remembered by its ID object string so saved column ids can be
    // turned back into indexes. Every column starts hidden.
    for (int i=0; i<NumCols; ++i)
    {
      ColumnIDObjects.add(i, grid.getIDObjectByColumnIndex(i).toString());
      grid.setColumnVisible(i, false);
    }

    // create the new rows
    // iterate through rowData and create the new rows
    HashMap rowMap;
    Set    columnIDs;
    int index;
    Boolean visible;
    String value;

    for (int i=0; i<rowData.size(); ++i)
    {
       rowMap = (HashMap)rowData.get(i);
         columnIDs = rowMap.keySet();
       // One preview row is added per saved row, and that row's values are written at row index i,
       // its position in rowData.
       grid.addPreviewRow();

      Iterator iter = columnIDs.iterator();
      while(iter.hasNext())
      {
         String columnIDObjStr = (String)iter.next();

         // Saved columns whose id matches no model column are skipped.
         if (!ColumnIDObjects.contains(columnIDObjStr) )
          continue;

         // GET VALUE AND VISIBILITY STATUS //
         column = (HashMap)((rowMap.get(columnIDObjStr)));
         visible = new Boolean((String)column.get("VISIBLE"));
         value =(String)column.get("VALUE");

         // For example, with column ids ["7", "9"], a saved column "9" maps to index 1, and its
         // value goes into cell (i, 1).
         index = ColumnIDObjects.indexOf(columnIDObjStr);

         if (value != null)
         {
           grid.getModel().setModelDisplayValueAt(value, i, index, false);
         }

         // Column visibility follows the first saved row only, so a column missing from row 0
         // stays hidden even if later rows list it.
         if (i == 0)
         {
           if (visible.booleanValue())
           {
             grid.setColumnVisible(index, true);
           }
           else
           {
             grid.setColumnVisible(index, false);
           }
         }
      }
    }
   }

   /**
    * Walks only the direct children of the root element. CONTROL and GRID nodes fill mXmlData;
    * other nodes, such as whitespace text, are ignored.
    */
   private void parseDocument(Document doc)
   {
        Element docEle = doc.getDocumentElement();

      if (docEle != null)
      {
          NodeList childNodeList = docEle.getChildNodes();

            if (childNodeList != null)
            {
                int numNodes= childNodeList.getLength();
                Node childNode;
                String nodeName;

            for (int i = 0; i < numNodes; i++)
            {
             childNode = null; nodeName = null;
             childNode = childNodeList.item(i);
             if (childNode != null)
             {
                nodeName  = childNode.getNodeName();

                  if ("CONTROL".equals(nodeName))
                  {
                     parseControl(mXmlData, childNode);
                  }
                  else if ("GRID".equals(nodeName) )
                  {
                     parseGrid(mXmlData, childNode);
                  }
             }
              }
            }
          }
    }

   /**
    * Reads a GRID node. Its IDOBJ text gives the map key, and each ROW becomes a map from column
    * IDOBJ to a HashMap with that column's VALUE and VISIBLE text; rows are kept in document
    * order.
    */
   private void parseGrid(HashMap xmlData, Node gridNode)
   {
     String nodeName;
     Node childNode, node;
     String gridIDObj = null;
     String colIDObj = null;
     NodeList gridChildNodes = gridNode.getChildNodes();
     NodeList currentRowChildNodes;

     ArrayList rows = new ArrayList();
     HashMap rowMap = null;

     int rowCount = 0;

     for(int i=0; i<gridChildNodes.getLength(); i++)
     {
         childNode = null; nodeName = null;
         childNode = gridChildNodes.item(i);

         if (childNode != null)
         {
            nodeName = childNode.getNodeName();

            if ("IDOBJ".equals(nodeName))
            {
           // This is supposed to be only the first child always of a Grid Node
           // Do the super quick get without the null checks
            gridIDObj = childNode.getFirstChild().getNodeValue();

            }
            else if ("ROW".equals(nodeName))
            {
               currentRowChildNodes = childNode.getChildNodes();
               rowMap =  new HashMap();

               NodeList colPropNodeList;
               HashMap colPro = null;
               String colPropName;

               // Each child of a ROW stands for one column, and its IDOBJ, VALUE and VISIBLE
               // children are read from their first child node's value.
               for(int y=0; y<currentRowChildNodes.getLength(); y++)
               {

                  childNode = null;
                  nodeName = null;
                  childNode = currentRowChildNodes.item(y);
                  if (childNode != null)
                  {
                         colPro = new HashMap();
                     colPropNodeList = childNode.getChildNodes();

                     for (int z=0; z<colPropNodeList.getLength(); z++)
                     {
                        childNode = colPropNodeList.item(z);
                        colPropName = childNode.getNodeName();

                        node = childNode.getFirstChild();

                        if (node != null && node.getNodeValue() != null )
                        {
                      String value = node.getNodeValue();
                      if (value == null)
                        continue;

                           if ("IDOBJ".equals(colPropName))
                              colIDObj =  value;
                           else if ("VALUE".equals(colPropName))
                              colPro.put( "VALUE", value);
                           else if ("VISIBLE".equals(colPropName))
                              colPro.put( "VISIBLE", value);
                        }
                     }
                     // A column is stored only after an IDOBJ has been seen for it. A later column
                     // with the same id in the same row replaces the earlier one.
                     if (colIDObj != null && colPro != null)
                     {
                        // put the column/vector in the row map
                        rowMap.put(colIDObj, colPro);

                        // clean up
                        colIDObj = null;
                        colPro   = null;
                     }
                  }
              }
              if (rowMap != null)
              {
                // put the row in the ArrayList

                rows.add(rowCount, rowMap);
                rowCount++;
              }
           }
        }
     }

     // add the grid to the map
     xmlData.put(gridIDObj, rows);
    }

   /**
    * Reads a CONTROL node into a HashMap stored under its IDOBJ text. VALUE and VISIBLE are taken
    * from their first child, and a SUBFORM is parsed recursively into its own map under the
    * SUBFORM key.
    */
   private void parseControl(HashMap xmlData, Node controlNode)
   {
     String nodeName;
     Node childNode, node;
     String controlIDObj = null;

     NodeList controlChildNodes = controlNode.getChildNodes();
     HashMap controlProperties = null;

     if (controlChildNodes == null)
        return;

     controlProperties = new HashMap();

     for(int i=0; i<controlChildNodes.getLength(); i++)
     {
             childNode = null; 
         nodeName  = null;

         childNode = controlChildNodes.item(i);
         if (childNode != null)
         {
            nodeName = childNode.getNodeName();

            // If a control has several IDOBJ children, the last one read becomes its key.
            if ("IDOBJ".equals(nodeName))
            {
               node = childNode.getFirstChild();

               if (node != null)
                  controlIDObj = node.getNodeValue();

            }
            else if ("VALUE".equals(nodeName))
           {
              node = childNode.getFirstChild();
              if (node != null)
                 controlProperties.put( "VALUE", node.getNodeValue());
             }
             else if ("VISIBLE".equals(nodeName))
           {
              node = childNode.getFirstChild();
              if (node != null)
                 controlProperties.put( "VISIBLE", node.getNodeValue());
             }
            else if ("SUBFORM".equals(nodeName))
           {
              // childNode is a SUBFORM
              NodeList subformChildren = childNode.getChildNodes();

              // Nested CONTROL and GRID nodes go into this separate map, apart from mXmlData.
              // initSubForm reads them back when it fills the subform.
              HashMap subFormMap = new HashMap();

              if (subformChildren != null)
              {
                 for(int j=0; j<subformChildren.getLength(); j++)
                    {
                       Node subformChild = subformChildren.item(j);
                       if (subformChild== null)
                         continue;

                       String subFormNodeName = subformChild.getNodeName();

                       if ("CONTROL".equals(subFormNodeName))
                     {
                      // process a CONTROL node
                      parseControl(subFormMap, subformChild);
                    }
                    else if ("GRID".equals(subFormNodeName) )
                     {
                      parseGrid(subFormMap, subformChild);
                    }

                 }
              }
              controlProperties.put("SUBFORM", subFormMap);
            }
         }
      }

      // A control without IDOBJ is dropped, and a later control with the same id overwrites the
      // earlier entry.
      if (controlIDObj != null && controlProperties != null)
      {
         xmlData.put(controlIDObj, controlProperties);
      }
   }

   /**
    * Fixed at true for this class, whatever flag initForm stores on the form.
    */
   public boolean isInRecoveryMode() {
      return true;
    }

    /**
     * Deferred scripts live on the wrapped form, so registering, reading and clearing here all act
     * on the original form's store.
     */
    public void registerDeferJavascript(String onLoadMethodType,
                                        String javascript) {
      mFormToRecover.registerDeferJavascript(onLoadMethodType, javascript);
    }

    ArrayList getRegisteredDeferJavascript() {
      return mFormToRecover.getRegisteredDeferJavascript();
    }

    void clearRegisteredDeferJavascripts() {
      mFormToRecover.clearRegisteredDeferJavascripts();
    }

    /**
     * The id comes from the wrapped form, the same value the constructor copied into this form.
     */
    public String getFullyQualifiedId() {
        return mFormToRecover.getFullyQualifiedId();
    }

    /**
     * Runtime left and width are read from and written to the wrapped form, keeping both forms'
     * layout values identical.
     */
    public int getRuntimeLeft() {
        return mFormToRecover.getRuntimeLeft();
    }

    public int getRuntimeWidth() {
        return mFormToRecover.getRuntimeWidth();
    }

    public void setRuntimeLeft(int left) {
        mFormToRecover.setRuntimeLeft(left);
    }

   public void setRuntimeWidth(int runtimeWidth)
   {
      mFormToRecover.setRuntimeWidth(runtimeWidth);
   }

    /**
     * Composite-node markup is produced by the wrapped form for both the create and attach calls.
     */
    public StringBuffer renderCreateCompositeNode() {
        return mFormToRecover.renderCreateCompositeNode();
    }

    public StringBuffer renderAttachCompositeNode(String parentId,
                                                  String idObject) {
        return mFormToRecover.renderAttachCompositeNode(parentId, idObject);
    }

    /**
     * Both forms read and clear the same JS component script buffer, the one owned by the wrapped
     * form.
     */
    public StringBuffer getJSComponentScriptBuffer() {
        return mFormToRecover.getJSComponentScriptBuffer();
    }

    public void clearJSComponentScriptBuffer() {
        mFormToRecover.clearJSComponentScriptBuffer();
    }

}
