/*
 * Saves a form's on-screen data as application recovery records and looks up whether recovery is
 * configured for an application. The constructor fixes the label that ties one header row in
 * F95400 to its detail rows in F95401, and it reads the client's recovery status. saveForm turns a
 * VTForm into XML through formToXML, which walks controls, subforms and grids recursively, and
 * then writes one F95401 detail row. insertHeaderRecord writes or rewrites the F95400 header under
 * the current user and label and, when one already existed, deletes that label's detail rows.
 * fetchRecoveryConfiguration queries F95410 first for the user, then for the role or roles, then
 * for *PUBLIC.
 */
package com.brivoza.runtime.base;

import com.brivoza.base.AppObjKey;
import com.brivoza.base.datatypes.SqlDate;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.Statics;
import com.brivoza.base.util.UniqueKeyGenerator;
import com.brivoza.base.util.XmlDocument;
import com.brivoza.jas.net.BadResponseDataException;
import com.brivoza.jas.net.DBResponse;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.jas.net.NetManager;
import com.brivoza.jas.net.STemplate;
import com.brivoza.runtime.interfac.IApplicationRecoveryInfo;
import com.brivoza.runtime.interfac.IControl;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.vtcomponent.form.VTForm;
import com.brivoza.runtime.vtcomponent.form.VTSubForm;
import com.brivoza.runtime.vtcomponent.grid.VTGrid;
import com.brivoza.services.login.RoleEntry;
import com.brivoza.system.lib.dataformat.OWFormatValidator;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.xml.transform.TransformerException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Implements the Application Recovery function: saving form data as recovery
 * records, fetching the application recovery configuration, and providing
 * the label of the recovery data set.
 */
public class ApplicationRecovery
{
  /**
   * Shared by all instances; debug messages are only built after isDebug() is checked, so they
   * cost nothing when debug logging is off.
   */
  private static E1Logger sE1Logger =
    JdeLog.getE1Logger(ApplicationRecovery.class.getName());

  /**
   * Key shared by the header row and every detail row of one recovery set, together with the user
   * name in AFCRT; it stays null if key generation fails in the constructor.
   */
  private String mLabel = null;
  /**
   * Stays null when no usable description is passed in; insertHeaderRecord then fills it with a
   * default and keeps that default for later calls.
   */
  private String mLabelDesc = null;
  /**
   * Written unchanged to the AFFLG column of the header row.
   */
  private char mReasonForSave = 'F';
  /**
   * Zero turns recovery off, so saveForm returns false and formToXML returns null. A value of 1
   * also saves controls and grid columns that are not specified; any other non-zero value saves
   * the values of specified ones only.
   */
  private int mAppRecoveryStatus = 0;
 
  /**
   * Both references come from the client passed to the full constructor; insertHeaderRecord can
   * replace mOwClient, while mNetMan keeps the original manager.
   */
  private NetManager mNetMan;
  private OWClient mOwClient;
  
  /**
   * Leaves the client, network manager and label unset and the status at 0, so saveForm returns
   * false and formToXML returns null for an instance built this way.
   */
  public ApplicationRecovery()
  {
  }

  /**
   * Constructs an application recovery element.
   * @param owClient The association to the owClient.
   * @param label The associate label for this application recovery data set.
   * If null or " " is passed in, one will be generated here.
   * @param labelDesc The descriptive information for the label.
   * @param reasonForSave The reason flag stored with the header record.
   */
  public ApplicationRecovery(OWClient owClient, String label,
    String labelDesc, char reasonForSave)
  {
    this.mOwClient = owClient;
    this.mNetMan = owClient.getNetManager();
    
    // The cast requires the client to be an OWVirtual; any other OWClient throws
    // ClassCastException here.
    mAppRecoveryStatus = ((OWVirtual)owClient).getAppRecoverySetting();

    // Only null or a single blank counts as "no label"; an empty string or a longer run of blanks
    // is used as the label as given.
    if (label == null || label.equals(" "))
    {
      try
      {
        // If generation throws, the stack trace is printed and construction still completes with a
        // null label.
        mLabel = UniqueKeyGenerator.getNextKey();
      } catch (Exception exc)
      {
        exc.printStackTrace();
      }
    } else
    {
      mLabel = label;
    }

    // As with the label, a single blank counts as no description, which leaves the field null for
    // the default set later.
    if (labelDesc != null && !labelDesc.equals(" "))
    {
      mLabelDesc = labelDesc;
    }

    mReasonForSave = reasonForSave;
  }

  /**
   * Save the form data.  For a VTForm the method formToXML will be invoked internally.
   * @param infoSource A reference that includes an AppObjKey and a Document,
   * or a fully configured VTForm.
   * @param errorFormId The sequence number stored with the recovery record.
   * @return True if a recovery record was inserted.
   */
  public boolean saveForm(IApplicationRecoveryInfo infoSource, int errorFormId)
  {
    boolean success = false;
    Document doc = null;

    // The key is read before the status check because the debug message below needs the form
    // identifier.
    AppObjKey aok = infoSource.getAppObjKey();
    
    // With recovery off, nothing is built or written, and the result is false.
    if(mAppRecoveryStatus != 0)
    {
      // A VTForm is serialized here; any other source must already carry a prepared Document.
      if (infoSource instanceof VTForm)
      {
        // formToXML returns null for a form that is not recoverable; that null still reaches
        // insertRecoveryRecord, which then writes a detail row with AFDSF 'N' and no data.
        doc = formToXML((VTForm)infoSource);
      } else
      {
        //Assume that the Document is fully built and ready to go.
        if (infoSource.getDoc() == null)
        {
          // Do not insert a record; no data has been set up to be written.
          if (sE1Logger.isDebug())
          {
            sE1Logger.debug(
              JdeLogComponent.RUNTIME,
              "Cannot save recovery record for " + aok.getAppFormOID(),
              null,
              null,
              null);
          }

          return success;
        }

        doc = infoSource.getDoc();
      }

      // errorFormId becomes the SEQ column of the detail row, so each distinct number gives a
      // separate row under the same label.
      success = insertRecoveryRecord(doc, aok, errorFormId);
    }
    
    return success;
  }

  /**
   * Serializes the controls, subforms and grid of the form into an XML
   * document for later use by the Application Recovery.
   *
   * @param form A fully-configured VTForm containing the data to save.
   *
   * @return The document, or null if recovery is off or the form is not
   * recoverable.
   */
  public Document formToXML(VTForm form)
  {
    Document doc = null;
    
    // Both conditions must hold; a form that reports isRecoverable() false gives a null document
    // even when recovery is on.
    if(mAppRecoveryStatus != 0 && form.isRecoverable())
    {
      doc = XmlDocument.createXmlDocument();
      // All control and grid elements hang under this single root element.
      doc.appendChild(doc.createElement("APPLICATIONRECOVERY"));
      
      Element parentDocElement = doc.getDocumentElement();
      // Controls are written first and the form grid afterwards, so in the XML the GRID element
      // follows every CONTROL element at the top level.
      controlsToXML(doc, parentDocElement, form.getControls());
      
      if(form.getFormGrid() != null)
      {
        gridToXML(doc, parentDocElement, form.getFormGrid().getGrid());
      }
    }
    
    return doc;
  }

  private void gridToXML(Document doc, Element docElement, VTGrid grid)
  {
    // A hidden or read-only grid adds nothing, not even its GRID element.
    if (!grid.isVisible() || !grid.isEditable())
    {
      return;
    }

    Element gridElement = doc.createElement("GRID");
    Element idObjectElement = doc.createElement("IDOBJ");
    idObjectElement.appendChild(doc.createTextNode(grid.getIDObject().toString()));
    gridElement.appendChild(idObjectElement);

    // Columns are counted from the model while rows are counted from the visible rows, so rows
    // beyond the visible count are never saved.
    int columns = grid.getModelColumnCount();
    int rows = grid.getVisibleRowCount();

    // Every visible row yields a ROW element, even when none of its columns qualify and the ROW
    // stays empty.
    for (int row = 0; row < rows; row++)
    {
      Element rowElement = doc.createElement("ROW");

      for (int col = 0; col < columns; col++)
      {
        // A column gets a VALUE when it is visible and editable and is either specified or status
        // is 1. For example, with status 2, a visible, editable, unspecified column falls to the
        // branch below and records only its IDOBJ and VISIBLE.
        if (grid.isColVisible(col) && grid.isColumnEditable(col)
          && (grid.isColumnSpecified(col) || mAppRecoveryStatus == 1))
        {
          Element colElement = doc.createElement("COLUMN");
          Element idObjectColElement =
            doc.createElement("IDOBJ");
          idObjectColElement.appendChild(
            doc.createTextNode(
              grid.getIDObjectByColumnIndex(col).toString()));
          colElement.appendChild(idObjectColElement);

          Element valueElement = doc.createElement("VALUE");
          String s = null;
          // Private cells never store their real value; the mask length comes from the column's
          // data dictionary display length, not from the cell contents.
          if(grid.isGridCellDataPrivate(row,col))
          {
            // private data is masked with asterisks of the display length
            s = Statics.getAsterisk(OWFormatValidator.CalculateDisplayLength(grid.getColumnDDInfo(col),false));
          }
          else
          {
            s = grid.getModelDisplayValueAt(row, col);
          }
          valueElement.appendChild(doc.createTextNode(s));
          colElement.appendChild(valueElement);

          Element visibleElement = doc.createElement("VISIBLE");
          // Columns reach this point only when visible, so the text written here is always "true".
          String visibleText = String.valueOf(grid.isColVisible(col));
          visibleElement.appendChild(doc.createTextNode(visibleText));
          colElement.appendChild(visibleElement);

          rowElement.appendChild(colElement);
        } else if (grid.isColVisible(col))
        {
          // Visible columns that are read-only or unspecified still record their identity and
          // visibility, just without a VALUE; hidden columns are left out entirely.
          Element colElement = doc.createElement("COLUMN");
          Element idObjectColElement = doc.createElement("IDOBJ");
          idObjectColElement.appendChild(
            doc.createTextNode(grid.getIDObjectByColumnIndex(col).toString()));
          colElement.appendChild(idObjectColElement);
          
          Element visibleElement = doc.createElement("VISIBLE");
          String visibleText = String.valueOf(grid.isColVisible(col));
          visibleElement.appendChild(doc.createTextNode(visibleText));
          colElement.appendChild(visibleElement);
          
          rowElement.appendChild(colElement);
        }
      }

      gridElement.appendChild(rowElement);
    }
    docElement.appendChild(gridElement);
  }

  /**
   * Walks one level of controls and recurses into subforms, so nested subforms produce nested
   * SUBFORM elements at any depth.
   */
  private void controlsToXML(Document doc, Element docElement, Collection cols)
  {
    for (Iterator itr = cols.iterator(); itr.hasNext();)
    {
      IControl ctrl = (IControl)itr.next();
      
      // Subforms are checked first and are always written, whatever their own visibility or
      // recoverable flag, so their children are never skipped.
      if (ctrl instanceof VTSubForm)
      {
        Element ctrlElement = doc.createElement("CONTROL");
        // The element is attached before it is filled; in the DOM the children still appear
        // beneath it, so the order does not change the output.
        docElement.appendChild(ctrlElement);
        
        Element idObjectElement = doc.createElement("IDOBJ");
        idObjectElement.appendChild(doc.createTextNode(ctrl.getIDObject().toString()));
        ctrlElement.appendChild(idObjectElement);
        
        Element visibleElement = doc.createElement("VISIBLE");
        String visibleText = String.valueOf(ctrl.isVisible());
        visibleElement.appendChild(doc.createTextNode(visibleText));
        ctrlElement.appendChild(visibleElement);
        
        Element subformElement = doc.createElement("SUBFORM");
        // The subform's controls go into its own SUBFORM element rather than into the parent,
        // which keeps the nesting of the screen.
        controlsToXML(doc, subformElement, ((VTSubForm)ctrl).getControls());
        ctrlElement.appendChild(subformElement);
        
        // A subform grid is appended after the subform's controls, inside the same SUBFORM
        // element.
        if(((VTSubForm)ctrl).getFormGrid() != null)
        {
          gridToXML(doc,subformElement, ((VTSubForm)ctrl).getFormGrid().getGrid());
        }
      }
      else if (ctrl.isRecoverable() && ctrl.isVisible()
        && (ctrl.isSpecified() || mAppRecoveryStatus == 1))
      {
        // Recoverable, visible controls that are specified, or any such control when status is 1,
        // get a VALUE element.
        Element ctrlElement = doc.createElement("CONTROL");
        docElement.appendChild(ctrlElement);
    
        Element idObjectElement = doc.createElement("IDOBJ");
        idObjectElement.appendChild(doc.createTextNode(ctrl.getIDObject().toString()));
        ctrlElement.appendChild(idObjectElement);
    
        Element valueElement = doc.createElement("VALUE");
        String s = null;
        if(ctrl.isDataPrivate())
        {
          // private data is masked with asterisks of the display length
          s = Statics.getAsterisk(OWFormatValidator.CalculateDisplayLength(ctrl.getDDInfo(),false));
        }
        else
        {
          // A null display value leaves s null, and then an empty VALUE element is still added so
          // the control's entry keeps the same shape.
          if(ctrl.getDisplayValue() != null)
          {
            s = ctrl.getDisplayValue().toString();
          }
        }
        
        if(s != null)
        {
          valueElement.appendChild(doc.createTextNode(s));
        }
    
        ctrlElement.appendChild(valueElement);
    
        Element visibleElement = doc.createElement("VISIBLE");
        String visibleText = String.valueOf(ctrl.isVisible());
        visibleElement.appendChild(doc.createTextNode(visibleText));
        ctrlElement.appendChild(visibleElement);
      } else if (ctrl.isVisible())
      {
        // Visible controls that are not recoverable, or not specified while status is not 1, are
        // recorded without a VALUE; invisible ones are omitted.
        Element ctrlElement = doc.createElement("CONTROL");
        docElement.appendChild(ctrlElement);
    
        Element idObjectElement = doc.createElement("IDOBJ");
        idObjectElement.appendChild(doc.createTextNode(ctrl.getIDObject().toString()));
        ctrlElement.appendChild(idObjectElement);
        
        Element visibleElement = doc.createElement("VISIBLE");
        String visibleText = String.valueOf(ctrl.isVisible());
        visibleElement.appendChild(doc.createTextNode(visibleText));
        ctrlElement.appendChild(visibleElement);
      }
    }
  }

  /**
   * Fetch the recovery configuration from the F95410 for the user, then for
   * the user's role(s), then for *PUBLIC.
   * @param appID The application to look for recovery configuration records;
   * records for "*ALL" are matched as well.
   * @return True if a recovery configuration record is found.
   */
  public boolean fetchRecoveryConfiguration(String appID)
  {
    STemplate sTemplate = null;
    boolean success = false;

    // Each entry holds column name, value and operator; the first entry, the USER condition, is
    // changed in place below as the search moves from user to role to *PUBLIC.
    Vector whereCols = new Vector();
    String user = mNetMan.getNetConnection().getUsername();
    whereCols.addElement(new Object[] { "USER", user, "=" });
    whereCols.addElement(new Object[] { "AFADT", new String("2"), "=" });
    whereCols.addElement(new Object[] { "SEQ", new Integer(0), "=" });
    whereCols.addElement(new Object[] { "AFDSF", new Character('Y'), "=" });

    // The template is rebuilt from the vector for every query because the USER value in the vector
    // changes between queries.
    sTemplate = getSTemplateFromColVector(whereCols, appID);

    try
    {
      // Any returned row counts as a match; the row contents are not read.
      Object response = mNetMan.callTableIO("F95410", 8, 0L,
        sTemplate, null, -1, null);
      
      if (response instanceof DBResponse)
      {
        if (((DBResponse)response).getJASResultSet().getRows() > 0)
        {
          //We found one record based on USER, AFADT, SEQ, AFDSF
          return true;
        }
      }
      
      //No record for the user; retry with the role(s) in place of the user.
      Object[] userParms = (Object[])whereCols.elementAt(0);

      // A role of "*ALL" means every role of the user is tried in list order, and the first role
      // with a match ends the search.
      String role = mNetMan.getNetConnection().getRole();
      
      if ("*ALL".equals(role))
      {
        // Each role name replaces the USER value in turn; after the loop the entry still holds the
        // last role, but it is overwritten with *PUBLIC below.
        Vector roles = mOwClient.getNetManager().getNetConnection().getRolesForUser(
          user,
          mOwClient.getNetManager().getNetConnection().getEnvironment(),
          mOwClient.getLanguage(),
          false, false, false, false).getRoleList();
        
        for (int i = 0; i < roles.size(); i++)
        {
          RoleEntry re = (RoleEntry)roles.elementAt(i);
          userParms[1] = re.getRoleName();
          sTemplate = getSTemplateFromColVector(whereCols, appID);
          response = mNetMan.callTableIO("F95410", 8, 0L, sTemplate, null, -1, null);
          
          if (response instanceof DBResponse)
          {
            if (((DBResponse)response).getJASResultSet().getRows() > 0)
            {
              //We found one record based on USER, AFADT, SEQ, AFDSF
              return true;
            }
          }
        }
      } else
      {
        // A single role is tried once, in place of the user name.
        userParms[1] = role;
        
        sTemplate = getSTemplateFromColVector(whereCols, appID);
        response = mNetMan.callTableIO("F95410", 8, 0L, sTemplate, null, -1, null);
        
        if (response instanceof DBResponse)
        {
          if (((DBResponse)response).getJASResultSet().getRows() > 0)
          {
            //We found one record based on USER, AFADT, SEQ, AFDSF
            return true;
          }
        }
      }
      
      userParms = (Object[])whereCols.elementAt(0);
      // *PUBLIC is the last fallback; if it has no row either, the method falls through and
      // returns false.
      userParms[1] = "*PUBLIC";
      
      sTemplate = getSTemplateFromColVector(whereCols, appID);
      response = mNetMan.callTableIO("F95410", 8, 0L, sTemplate, null, -1, null);
      if (response instanceof DBResponse)
      {
        if (((DBResponse)response).getJASResultSet().getRows() > 0)
        {
          //We found one record based on USER, AFADT, SEQ, AFDSF
          return true;
        }
      }
    } catch (BadResponseDataException bad)
    {
      // A failure to read any result set or to call the service ends the search with false, even
      // if a later level might have matched.
      return false;
    } catch (JASServiceException combo)
    {
      return false;
    } 
    
    return success;
  }

  private STemplate getSTemplateFromColVector(Vector whereCols,
    String appID)
  {
    // Builds a fresh template from the where entries, so the caller's vector can be changed
    // between calls without affecting earlier templates.
    STemplate sTemplate = new STemplate("F95410", 8);
    for (int i = 0; i < whereCols.size(); i++)
    {
      Object[] colWhere = (Object[])whereCols.elementAt(i);
      sTemplate.addWhereColumn(colWhere[0], colWhere[1], (String)colWhere[2]);
    }
    
    // The OBNM IN condition matches rows for the given application and rows for "*ALL", so a
    // configuration for every application also counts as a hit.
    sTemplate.addWhereColumn(
      STemplate.createWhereIn("OBNM",
        new Object[] {appID, "*ALL"},
        false));
    // Each template carries the performance data of the client in mOwClient at the time it is
    // built.
    sTemplate.setIPSPerf(mOwClient.getPerfMonAgent().getIPSPerf());
    return sTemplate;
  }

  /**
   * Insert the application header record, an entry in the F95400, into
   * the database.  If the header already exists it is updated and its
   * recovery records are deleted.
   * @param appRecoveryRef The source of the OWClient and the AppObjKey.
   * @return True if the header record was written.
   */
  public boolean insertHeaderRecord(IApplicationRecoveryInfo appRecoveryRef)
  {
    boolean success = true;
    boolean existing = false;
    Object response = null;
    
    // The client is taken from the caller and replaces the one set by the constructor; the network
    // manager is not replaced.
    mOwClient = appRecoveryRef.getOwClient();
    AppObjKey aok = appRecoveryRef.getAppObjKey();
 
    //
    //  Select for record, if exists, then do an update, else do an add.
    //

    //prepare SELECT
    STemplate sTemplate = new STemplate("F95400", 2097152);
    // A header is identified by the current user name and the label, the same pair used by the
    // detail rows.
    sTemplate.addWhereColumn("AFCRT", mNetMan.getNetConnection().getUsername(), "=");
    sTemplate.addWhereColumn("AFLBL", mLabel, "=");
    sTemplate.setIPSPerf(mOwClient.getPerfMonAgent().getIPSPerf());
    
    try
    {
      //SELECT
      response = mNetMan.callTableIO("F95400", 8, 0L,
        sTemplate, null, -1, null);
      
      //check response
      if (response instanceof DBResponse)
      {
        DBResponse dbResponse = (DBResponse)response;
        try
        {
          //see if record exists
          if (dbResponse.getJASResultSet().getRows() > 0)
          {
            // Finding a header with this user and label switches the rest of the method to the
            // update path and to clearing old detail rows.
            existing = true;
          } 
        } catch (BadResponseDataException bad)
        {
          if (sE1Logger.isDebug())
          {
            sE1Logger.debug(
              JdeLogComponent.RUNTIME,
              "Insert recovery header record failed",
              null,
              null,
              null);

            String title = Util.getBundleString(
              mNetMan.getNetConnection().getUserPreference().getMessageResourceBundle(),
              "JH_ERROR",
              "Error");

            String message = Util.getBundleString(
              mNetMan.getNetConnection().getUserPreference().getMessageResourceBundle(),
              "JH_APPREC_SAVE_ERROR",
              "Save of form data failed.") + aok.getAppFormOID();

            mOwClient.showError(title, message);
          }
          // After a failed select, existing stays false, so the code still tries to insert a
          // header, but the result remains false.
          success = false;
        }
      }
    } catch (JASServiceException combo)
    {
      if (sE1Logger.isDebug())
      {
        sE1Logger.debug(JdeLogComponent.RUNTIME, "Insert recovery header record failed", null, null, null);
      }
      
      String title = Util.getBundleString(
        mNetMan.getNetConnection().getUserPreference().getMessageResourceBundle(),
        "JH_ERROR",
        "Error");

      String message = Util.getBundleString(
        mNetMan.getNetConnection().getUserPreference().getMessageResourceBundle(),
        "JH_APPREC_SAVE_ERROR",
        "Save of form data failed.") + aok.getAppFormOID();

      mOwClient.showError(title, message);
      success = false;
    }
    
    //
    //prepare template for insert or update
    //
    sTemplate = null;
    // For an existing header the key columns become where conditions; for a new one they become
    // values of the written row.
    if(existing)
    {
      sTemplate = new STemplate("F95400", 33554432);
      sTemplate.addWhereColumn("AFCRT", mNetMan.getNetConnection().getUsername(), "=");
      sTemplate.addWhereColumn("AFLBL", mLabel, "=");
    }
    else
    {
      sTemplate = new STemplate("F95400", 16777216);
      sTemplate.addUpdateColumn("AFCRT", mNetMan.getNetConnection().getUsername());
      sTemplate.addUpdateColumn("AFLBL", mLabel);
    }

    // if the description is null, build from the app identifier
    if (mLabelDesc == null)
    {
      // The description is set only when it is still null, and the change stays in the field for
      // later calls.
      mLabelDesc = "Failure on application " + aok.getAppID();
    }
    
    //Add columns for insert, or just update columns for update
    sTemplate.addUpdateColumn("DL010", mLabelDesc);
    sTemplate.addUpdateColumn("OBNM", aok.getAppID());
    sTemplate.addUpdateColumn("USER", mNetMan.getNetConnection().getUsername());
    sTemplate.addUpdateColumn("AFSVR", mNetMan.getNetConnection().getUserPreference().getMachinekey());
    sTemplate.addUpdateColumn("AFSDT", new SqlDate(new Date(System.currentTimeMillis())));
    
    // The time is formatted as six digits, so 14:05:09 becomes "140509", and this one string is
    // used for both AFSTT and UPMT.
    String currentTime = new SimpleDateFormat("HHmmss").format(new java.util.Date());
    
    sTemplate.addUpdateColumn("AFSTT", currentTime);
    // The reason flag from the constructor, 'F' unless another was given.
    sTemplate.addUpdateColumn("AFFLG", new Character(this.mReasonForSave));
    sTemplate.addUpdateColumn("USR0", mNetMan.getNetConnection().getUsername());
    sTemplate.addUpdateColumn("PID", aok.getAppID());
    sTemplate.addUpdateColumn("MKEY", mNetMan.getNetConnection().getUserPreference().getMachinekey());
    sTemplate.addUpdateColumn("UPMJ", new SqlDate(new Date(System.currentTimeMillis())));
    sTemplate.addUpdateColumn("UPMT", currentTime);
    sTemplate.setIPSPerf(mOwClient.getPerfMonAgent().getIPSPerf());

    //
    //do header record insert or update
    //
    try
    {
      // The call used depends on whether the select found a header, matching the template built
      // above.
      if (!existing)
      {
        response = mNetMan.callTableIO("F95400", 5, -1L, 1, sTemplate, null, -1, null);
      } else 
      {
        response = mNetMan.callTableIO("F95400", 6, -1L, 1, sTemplate, null, -1, null);
      }

      if (response instanceof DBResponse)
      {
        if (((DBResponse)response).hasError())
        {
          // Only a DBResponse that reports an error is treated as a failure; any other response
          // type leaves success unchanged.
          success = false;

          if (response instanceof DBResponse)
          {
            if (sE1Logger.isDebug())
            {
              sE1Logger.debug(
                JdeLogComponent.RUNTIME,
                "Insert recovery header record failed",
                null,
                null,
                null);
            }

            String title = Util.getBundleString(
              mNetMan.getNetConnection().getUserPreference().getMessageResourceBundle(),
              "JH_ERROR",
              "Error");

            String message = Util.getBundleString(
              mNetMan.getNetConnection().getUserPreference().getMessageResourceBundle(),
              "JH_APPREC_SAVE_ERROR",
              "Save of form data failed.") + aok.getAppFormOID();
            mOwClient.showError(title, message);
          }
        }
      }
    } catch (JASServiceException combo)
    {
      String title = Util.getBundleString(
        mNetMan.getNetConnection().getUserPreference().getMessageResourceBundle(),
        "JH_ERROR",
        "Error");
      String message = Util.getBundleString(
        mNetMan.getNetConnection().getUserPreference().getMessageResourceBundle(),
        "JH_APPREC_SAVE_ERROR",
        "Save of form data failed.") + combo.getMessage() + "\\n" + aok.getAppFormOID();
      sE1Logger.warn(JdeLogComponent.RUNTIME, message, null, null, combo);
      mOwClient.showError(title, message);
      success = false;
    }

    // For an existing header the returned value comes from deleting its detail rows, so a label
    // saved again starts with no detail rows.
    if (existing)
    {
      success = deleteRecoveryRecords();
    }
    
    return success;
  }

  /**
   * Deletes every F95401 detail row for the current user and label, so it must run before new
   * detail rows are written for that label.
   */
  private boolean deleteRecoveryRecords()
  {
    boolean success = true;
    Object record = null;
    STemplate sTemplate = null;

    //prepare DELETE template
    sTemplate = new STemplate("F95401", 67108864);
    sTemplate.addWhereColumn("AFCRT",
      mNetMan.getNetConnection().getUsername(), "=");
    sTemplate.addWhereColumn("AFLBL", mLabel, "=");
    sTemplate.setIPSPerf(mOwClient.getPerfMonAgent().getIPSPerf());

    if (sE1Logger.isDebug())
    {
      sE1Logger.debug(JdeLogComponent.RUNTIME, sTemplate.toString(), null, null, null);
    }

    try
    {
      // Like the header calls, only a DBResponse with an error or a service exception counts as
      // failure.
      record = mNetMan.callTableIO("F95401", 7, -1L,
        100, sTemplate, NetManager.SYNC, null);
      //No rows deleted is ok here; some or all rows OK

      if (record instanceof DBResponse)
      {
        if (((DBResponse)record).hasError())
        {
          if (sE1Logger.isDebug())
          {
            sE1Logger.debug(JdeLogComponent.RUNTIME, "deleteRecoveryRecords failed",
              null, null, null);
          }
          String title = Util.getBundleString(
            mNetMan.getNetConnection().getUserPreference().getMessageResourceBundle(),
            "JH_ERROR",
            "Error");

          String message = Util.getBundleString(
            mNetMan.getNetConnection().getUserPreference().getMessageResourceBundle(),
            "JH_APPREC_SAVE_ERROR",
            "Save of form data failed.");

          mOwClient.showError(title, message);
          // The message here carries no form identifier, because this method has no application
          // key.
          success = false;
        }

      }
    } catch (JASServiceException combo)
    {
      String title = Util.getBundleString(
        mNetMan.getNetConnection().getUserPreference().getMessageResourceBundle(),
        "JH_ERROR",
        "Error");

      String message = Util.getBundleString(
        mNetMan.getNetConnection().getUserPreference().getMessageResourceBundle(),
        "JH_APPREC_SAVE_ERROR",
        "Save of form data failed.") + combo.getMessage();

      sE1Logger.warn(JdeLogComponent.RUNTIME, message, null, null, combo);
      mOwClient.showError(title, message);
      success = false;
    }

    return success;
  }

  /**
   * Writes one F95401 detail row for the user, label and sequence number; the header row is not
   * touched here.
   */
  private boolean insertRecoveryRecord(Document doc, AppObjKey aok, int seq)
  {
    boolean success = true;

    //Insert detail record
    STemplate sTemplate = new STemplate("F95401", 16777216);
    sTemplate.addUpdateColumn("AFCRT", mNetMan.getNetConnection().getUsername());
    sTemplate.addUpdateColumn("AFLBL", mLabel);
    // SEQ comes from saveForm's errorFormId, so two saves with the same number under one label
    // write two rows with the same key.
    sTemplate.addUpdateColumn("SEQ", new Integer(seq));
    sTemplate.addUpdateColumn("OBNM", aok.getAppID());
    sTemplate.addUpdateColumn("FMNM", aok.getFormID());
    sTemplate.addUpdateColumn("PID", aok.getAppID());
    sTemplate.addUpdateColumn("MKEY", mNetMan.getNetConnection().getUserPreference().getMachinekey());
    // A present document is stored as its XML text in AFDAT with AFDSF 'Y'; with no document only
    // the flag 'N' is stored and AFDAT is left out.
    if (doc != null)
    {
      ByteArrayOutputStream baos = null;
      try
      {
        baos = new ByteArrayOutputStream();

        // The XML is encoded as UTF-8 bytes into an in-memory buffer before it is put in the
        // template.
        XmlDocument.write(doc,
          new BufferedWriter(new OutputStreamWriter(baos, "UTF-8")));
      } catch (IOException io)
      {
        sE1Logger.warn(JdeLogComponent.RUNTIME,
          "IOException in converting XML to byte array", null, null, io);
        baos = null;
      } catch (TransformerException saxe)
      {
        sE1Logger.warn(JdeLogComponent.RUNTIME,
          "SAXException in converting XML to byte array()", null, null, saxe);
        baos = null;
      }

      sTemplate.addUpdateColumn("AFDAT", baos.toByteArray());
      sTemplate.addUpdateColumn("AFDSF", new Character('Y'));
    } else
    {
      sTemplate.addUpdateColumn("AFDSF", new Character('N'));
    }

    sTemplate.addUpdateColumn("UPMJ", new SqlDate(new Date(System.currentTimeMillis())));
    sTemplate.addUpdateColumn("UPMT", new SimpleDateFormat("HHmmss").format(new java.util.Date()));
    sTemplate.setIPSPerf(mOwClient.getPerfMonAgent().getIPSPerf());

    try
    {
      //Insert detail record
      Object record = mNetMan.callTableIO("F95401", 5, -1L, 1,
        sTemplate, null, -1, null);
      // A DBResponse without an error, or any other response type, leaves success true.
      if (record instanceof DBResponse)
      {
        if (((DBResponse)record).hasError())
        {
          if (sE1Logger.isDebug())
          {
            sE1Logger.debug(JdeLogComponent.RUNTIME, "Insert recovery record failed",
              null, null, null);
          }

          String title = Util.getBundleString(
            mNetMan.getNetConnection().getUserPreference().getMessageResourceBundle(),
            "JH_APPREC_SAVE_ERROR",
            "Save of form data failed.");

          String message =
            "Save of form for application recovery failed\\n"
              + aok.getAppFormOID();
          mOwClient.showError(title, message);
          success = false;
        }
      }
    } catch (JASServiceException combo)
    {
      String title = Util.getBundleString(
        mNetMan.getNetConnection().getUserPreference().getMessageResourceBundle(),
        "JH_APPREC_SAVE_ERROR",
        "Save of form data failed.");

      String message =
        "Save of form for application recovery failed" + combo.getMessage()
          + "\\n" + aok.getAppFormOID();
      sE1Logger.warn(JdeLogComponent.RUNTIME, message, null, null, combo);
      mOwClient.showError(title, message);
      success = false;
    }

    return success;
  }

  public String getLabel()
  {
    // May be null if key generation failed when the object was built, or if the no-argument
    // constructor was used.
    return this.mLabel;
  }
}
