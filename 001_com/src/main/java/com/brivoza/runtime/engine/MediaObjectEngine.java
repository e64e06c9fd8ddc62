/*
 * Implements the media object system functions and the user interface operations for media objects
 * on forms and grid rows, as static methods over a JDEMediaObjectModel, its MOInfo and the
 * NetManager that talks to the media object server. Most operations follow one path: fetch or
 * write an MOInfo through callMediaObject, callMediaObjectQueue or callMediaObjectUpdate, mirror
 * it into the model's item list with buildMOItems or addMOItemAndMOObj, then move the model's
 * current item. Server failures are mostly caught and logged, and the method then carries on or
 * returns. Uploaded and removed files are recorded on the model so that save, cancel or an
 * immediate delete can clean them up on the server. The character cache is brought back in line
 * after saves and rollbacks.
 */
package com.brivoza.runtime.engine;

import com.brivoza.base.AppObjKey;
import com.brivoza.base.datatypes.SqlDate;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.spec.MOInfo;
import com.brivoza.base.spec.MOObjData;
import com.brivoza.base.util.HTMLEncoder;
import com.brivoza.base.util.IntVector;
import com.brivoza.base.util.MOUtil;
import com.brivoza.base.util.Statics;
import com.brivoza.jas.RTF;
import com.brivoza.jas.ServletProxyInstance;
import com.brivoza.jas.net.JASResponse;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.jas.net.NetManager;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.er.BusFunctionStatement;
import com.brivoza.runtime.event.GUIChangeEvent;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.interfac.IGrid;
import com.brivoza.runtime.interfac.IMediaObject;
import com.brivoza.runtime.model.JDEMOItemInfo;
import com.brivoza.runtime.model.JDEMediaObjectModel;
import com.brivoza.runtime.model.MOCharCache;
import com.brivoza.runtime.model.SpellCheckOptions;
import com.brivoza.runtime.richtext.RichTextUtility;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.vtcomponent.VTMediaObject;
import com.brivoza.runtime.vtcomponent.VTSpellChecker;
import com.drarirex.e1.container.MafletRequest;
import com.drarirex.e1.container.MafletServiceUrl;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.text.Document;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.rtf.RTFEditorKit;

import oracle.e1.spellcheck.HTMLWordParser;
import oracle.e1.spellcheck.RtfWordParser;
import oracle.proofreader.service.LanguageDictionary;
import oracle.proofreader.service.ProofReaderSession;
import oracle.proofreader.service.SpellCheckParser;

/**
 * Holds no instance state: every member is static, so the model passed into each call carries all
 * per-object state from one call to the next.
 */
public class MediaObjectEngine
{

  /**
   * Shared logger. Each catch block below builds its message in a StringBuffer sized 274 + 12;
   * that number only sets the starting capacity, and the buffer grows if the message is longer.
   */
  private static E1Logger sE1Logger = JdeLog.getE1Logger(MediaObjectEngine.class.getName());


  /** An integer constant representing the value to start with in the item box
   *   to fetch to first text object in a media object
   */
  public final static int FIRST_TEXT = -3;

  /** An integer constant representing the value to start with in the item box
   *   to fetch to first OLE object in a media object
   */
  public final static int FIRST_OLE = -2;

  /** An integer constant representing the value to start with in the item box
   *   to fetch to first image in a media object
   */
  public final static int FIRST_IMAGE = -1;

  /**
   * Powers of two, so the flags can be combined, for example text plus images is 1 | 2 = 3 and all
   * three together is 7.
   */
  public static final int MS_ALLOWTEXT = 1;	/* allow text objects */
  public static final int MS_ALLOWIMAGE = 2;	/* allow image objects */
  public static final int MS_ALLOWOLE = 4;	/* allow OLE objects */

  /**
   * Content type passed on file download links.
   */
  public static String mContentType = "application/octet-stream";

  /**
   * Prefixes for the login-environment keys built by generateTextDownloadKey and
   * generateMiscHtmlDownloadKey. Their first differing characters mean a text key and a file key
   * can never be equal.
   */
  private static String sMoTextKeyPrefix = "MO_TEXT_";
  private static String sMoMiscHtmlKeyPrefix = "MO_MISCHTML_";

  //////////////////////////////////////////////////////////////////////
  // System Functions
  //////////////////////////////////////////////////////////////////////

  /**
   * Checks whether a media object exists. With a grid, the MO info is stored on the grid row.
   */
  public static boolean sysMOExist(NetManager netMgr, IGrid owner,
      String name, String key, int row, boolean getMOInfo)
  {
    // With a grid owner, the MO info is stored on the row, and the result says whether the server
    // returned a non-null MOInfo. Without a grid, the server is only asked for an existence flag.
    // When no server call is needed for the grid, the row gets a placeholder holding just the name
    // and key, and the method returns false.
    boolean moExist = false;
    //if there's a grid then set the MO info to the grid otherwise the
    //consumer is planning to call getMOInfo later.
    if (owner != null)
    {
      // A negative row means the row being added. The model row count is one past the last
      // existing row, so 5 rows gives row 5.
      if (row < 0)
      {
        row = owner.getModelRowCount();
      }

      MOInfo objInfo = null;
      // The full MOInfo is only requested when the grid uses its alternative row format or the
      // caller asked for it. Otherwise a placeholder is stored and the fetch is left to the
      // consumer.
      boolean callServer = owner.isUseAlternativeRowFormat() || getMOInfo;

      if (!callServer )
      {
        objInfo = new MOInfo();
        objInfo.setKey(key);
        objInfo.setName(name);
      }
      else
      {
        try
        {
          // Request 256 is the code this class sends wherever it expects an MOInfo back inside a
          // JASResponse.
          Object moInfo = netMgr.callMediaObject(name, key, null, 256, NetManager.SYNC, null);
          if ((moInfo instanceof JASResponse) &&
              ((JASResponse)moInfo).getData() instanceof MOInfo)
          {
            objInfo = (MOInfo)((JASResponse)moInfo).getData();
            if (!objInfo.isNull())
            {
              moExist = true;

              if (owner.isUseAlternativeRowFormat() && objInfo.textExists())
              {
                String txt = objInfo.getText();
                // Alternative row format shows text, so RTF text (starting with {\rtf) is run
                // through RTF.getText with the user's language before it is stored back on the
                // info.
                if( txt.startsWith("{\\rtf"))
                {
                  objInfo.setText(RTF.getText(txt, netMgr.getUserPreference().getLanguagePreference().trim()));
                }
              }
            }
          }
        }
        catch (JASServiceException ex)
        {
          StringBuffer msg = new StringBuffer(274 + 12);
          msg.append("MediaObjectEngine.sysMOExist() : ");
          msg.append("An error occurred while executing the Media Object ");
          msg.append("System Function: sysMOExist");
          msg.append(" | Grid Id : ");
          msg.append(owner.getIDObject());
          msg.append(", Row : ");
          msg.append(row);
          msg.append(", MediaObject Name: ");
          msg.append(name);
          msg.append(", MediaObject Key: ");
          msg.append(key);
          msg.append(", Form Name : ");
          msg.append(owner.getFormOwner().getAppObjKey().getAppFormOID());
          sE1Logger.warn(JdeLogComponent.RUNTIME, msg.toString(), null, null, ex);

        }
      }
      // Runs even after a failed call. The row gets whatever objInfo holds: the placeholder, the
      // fetched MOInfo, or null when the call failed or returned something else.
      owner.setMOInfo(objInfo,row);
    }
    else
    {
      // construct list of keys
      Hashtable keyVector = new Hashtable();
      // The existence request takes a table of keys. A single entry under 0 is enough here, and
      // request 4352 replies with a Hashtable of Boolean flags.
      keyVector.put(new Integer(0), key);
      try
      {
        Object moExistVector = netMgr.callMediaObject(name, keyVector, null,
                                 4352, NetManager.SYNC, null);
        if ((moExistVector instanceof JASResponse) &&
            ((JASResponse)moExistVector).getData() instanceof Hashtable)
        {
          // Don't worry, there's only one element
          Hashtable temp = (Hashtable)((JASResponse)moExistVector).getData();
          Enumeration elements = temp.elements();
          // Only the first flag is read. An empty reply leaves moExist false.
          if (elements.hasMoreElements())
          {
            Boolean elem = (Boolean)elements.nextElement();
            if (elem.booleanValue())
            {
              moExist = true;
            }
            else
            {
              moExist = false;
            }
          }
        }
      }
      catch (JASServiceException ex)
      {
        StringBuffer msg = new StringBuffer(274 + 12);
        msg.append("MediaObjectEngine.sysMOExist(): ");
        msg.append("An error occurred while executing the Media Object System Function: sysMOExist");
        msg.append(" | MediaObject Name: ");
        msg.append(name);
        msg.append(", MediaObject Key: ");
        msg.append(key);
        sE1Logger.warn(JdeLogComponent.RUNTIME, msg.toString(), null, null, ex);
      }
    }
    return moExist;
  }

  /**
   * This method is used to activate/edit the media object.
   */
  public static void sysMOEdit(IMediaObject formOwner, JDEMediaObjectModel mo,
                                String name, String key, int item, int editFunction)
  {
    // Read-only is cleared before the load so that the model is editable once showMediaObject has
    // built its items.
    mo.setReadOnly(false);
    showMediaObject(formOwner, mo, name, key, '1', item);
    // Runs after the load so that it sees the freshly fetched MOInfo.
    cleanNewItemList(mo);
  }

  private static void cleanNewItemList(JDEMediaObjectModel mo)
  {
    // Type 0 holds the text objects. A text object that already has data is taken off the new item
    // list, matched by type, item name and sequence; empty ones stay on it.
    Vector items = mo.getMOInfo().getMOObjects(0);
    for (int i=0; i<items.size(); i++)
    {
      MOObjData item = (MOObjData)items.get(i);
      if (item.getData().toString().length() > 0)
      {
        mo.removeFromNewItemList(new JDEMOItemInfo(item.getMOType(), item.getItemName(), item.getSequence()));
      }
    }
  }

  /**
   * This method is used to display the media object.
   */
  public static void sysMODisplay(IMediaObject formOwner, JDEMediaObjectModel eb,
                                  String name, String key, int item, int initFunction)
  {
    // Read-only counterpart of sysMOEdit: the same load through showMediaObject with mode '3',
    // followed by the same clean-up of the new item list.
    eb.setReadOnly(true);
    showMediaObject(formOwner, eb, name, key, '3', item);
    cleanNewItemList(eb);
  }

  /**
   * This method is used to set the text in the Media Object.
   */
  public static void sysMOSetText(IMediaObject obj, JDEMediaObjectModel mo,
                                   String name, String key, String text, int item)
  {
    // The MOInfo is reloaded from the server on every call and replaces the one the owner held, so
    // the text is written into this fresh copy.
    MOInfo mos =  null;
    NetManager netMgr = obj.getNetManager();

    try
    {
      Object moInfo = netMgr.callMediaObject(name, key, null, 256, NetManager.SYNC, null);
      if (moInfo instanceof JASResponse)
      {
        mos = (MOInfo)((JASResponse)moInfo).getData();
        mos.setKey(key);
        mos.setName(name);
        obj.setMOInfo(mos);
        // Items must be rebuilt from the new MOInfo before addText or the current-item checks
        // below can see them.
        mo.buildMOItems(obj.getOWClient().isOLESupported());
        // If EBMO, we'll override the set text function if we can't find any text on EB
        // and INIT_WITH_TEXT flag is set when we want to add text.
        if (!mo.isEBMO() || (mo.canAdd() && mo.isInitWithText() && !mos.textExists()))
        {
          // A non-EBMO object always gets a new text item here, and that item becomes current. An
          // EBMO gets one only when it can add, is set to start with text, and has no text yet.
          addText(obj,mo);
        }
      }
    }
    catch (JASServiceException ex)
    {
      StringBuffer msg = new StringBuffer(274 + 12);
      msg.append("MediaObjectEngine.sysMOSetText(): ");
      msg.append("An error occurred while reloading the media object from the table F00165 ");
      msg.append("based on the key and name");
      msg.append(" | MediaObject ID : ");
      msg.append(mo.getIDObject());
      msg.append(", MediaObject Key : ");
      msg.append(key);
      msg.append(", MediaObject Name : ");
      msg.append(name);
      sE1Logger.warn(JdeLogComponent.RUNTIME, msg.toString(), null, null, ex);
      // Returning here keeps the steps below from running with mos still null.
      return;
    }

    // if EBMO then insert the string otherwise override the text
    if (mo.isEBMO())
    {
      // For an EBMO the given text is spliced into the existing text at the model's insert
      // position, instead of replacing it.
      String language = netMgr.getUserPreference().getLanguagePreference().trim();
       text = insertString(mo,text,mos.getText(),language,obj);
    }

    // A text item at position 0 is written through the MOInfo's default text setter. Any other
    // current item inside the item range is written by its ID, but only if it is a text item. Any
    // other current item is left unchanged.
    if (mo.getCurrentItem() == 0 && mo.getCurrentItemInfo().getMOType() == 0)
    {
      mos.setText(text);
      mo.textInserted();
      // Marking the object updated makes the next save stamp audit info on it and write it.
      mos.getMOObject(mo.getCurrentItemInfo().getID()).setUpdated(true);
    }
    else if (mo.getCurrentItem() < mo.getItemCount())
    {
      JDEMOItemInfo miInfo = mo.getMOItemInfo(mo.getCurrentItem());
      if (miInfo.getMOType() == 0)
      {
        mos.setText(text,miInfo.getID());
        mo.textInserted();
        mos.getMOObject(miInfo.getID()).setUpdated(true);
      }
    }
  }

  /**
   * This method is used to get the text from a Media Object.
   */
   public static String sysMOGetText(NetManager netManager, String name, String key, int objectNum)
   {
     // Maps objectNum to a 1-based text object number. FIRST_TEXT, 0 and other negatives become 1;
     // positive values are used as given.
     int realObjectnum = 1;

     if( objectNum != FIRST_TEXT )
     {
       if( objectNum > 0 )
       {
         realObjectnum = objectNum;
       }
     }


     try
     {
       Object o = netManager.callMediaObject(name,key,null,256,NetManager.SYNC,null);
       if( !(o instanceof JASResponse))
       {
         // A failed or unexpected reply yields an empty string, never null.
         return "";
       }
       o = ((JASResponse)o).getData();
       if(!(o instanceof MOInfo))
       {
         return "";
       }
       MOInfo mos = (MOInfo)o;

       // Asking for more text objects than exist falls back to the first one, so objectNum 4 with
       // 2 text objects reads object 1.
       if( mos.getObjectCount(0) < realObjectnum )
       {
         realObjectnum = 1;
       }
       String language = netManager.getUserPreference().getLanguagePreference().trim();
       // Stored text goes through RTF.getText with the user's language, the same conversion
       // sysMOExist applies to RTF row text.
       return RTF.getText(mos.getText (realObjectnum), language);
     }
     catch (JASServiceException ex)
     {
       StringBuffer msg = new StringBuffer(274 + 12);
       msg.append("MediaObjectEngine.sysMOGetText(): ");
       msg.append("An error occurred while executing the Media Object System Function: sysMOGetText");
       msg.append(" | MediaObject Name : ");
       msg.append(name);
       msg.append(", MediaObject Key : ");
       msg.append(key);
       sE1Logger.warn(JdeLogComponent.RUNTIME, msg.toString(), null, null, ex);
     }
     return "";
   }

  /**
   * Retrieve the MO from the mediaobject server.  if the mediaobject is empty and the
   * model says to load with text then add a text object to it.  This function is called
   * by sysMOEdit,sysMODisplay,sysMOAccess
   * @param formOwner the formOwner
   * @param mo the mediaobject UI
   * @param name the name of this mediaobject
   * @param key the key to this MO
   * @param mode the access mode
   * @param item the item to activate
   */
  public static void showMediaObject(IMediaObject formOwner, JDEMediaObjectModel mo,
                                      String name, String key, char mode, int item)
  {
    // We need to fetch the Data in RTF, so the Text always returns in RTF. (for display)
    NetManager netMgr = formOwner.getNetManager();
    Object temp = null;
    try
    {
      // The RTF connection variable is set just before the fetch and reset to null further down,
      // whatever the outcome of the call.
      netMgr.getNetConnection().putVar("RTF", new Boolean(true));
      temp = netMgr.callMediaObject(name, key, null, 256, NetManager.SYNC, null);
    }
    catch (JASServiceException ex)
    {
      StringBuffer msg = new StringBuffer(274 + 12);
      msg.append("MediaObjectEngine.showMediaObject(): ");
      msg.append("Error occurred while executing showMediaObject");
      msg.append(" | MediaObject ID : ");
      msg.append(mo.getIDObject());
      msg.append(", MediaObject Name : ");
      msg.append(name);
      msg.append(", MediaObject Key : ");
      msg.append(key);
      sE1Logger.warn(JdeLogComponent.RUNTIME, msg.toString(), null, null, ex);
    }

    MOInfo mos =  null;
    boolean needToInitWithText = false;

    if ((temp instanceof JASResponse) && ((JASResponse)temp).getData() instanceof MOInfo)
    {
      mos = (MOInfo)((JASResponse)temp).getData();
      // In add mode the fetched MOInfo is dropped; the model keeps its current one and only takes
      // the new name and key. Otherwise the fetched copy replaces it.
      if (!mo.isAddMode(mos))
      {
        mos.setName(name);
        mos.setKey(key);
        // Before an existing MOInfo is replaced, pending changes are rolled back and this name's
        // character cache is reset, so cache entries for unsaved items do not carry over to the
        // new object.
        if (mo.getMOInfo() != null && formOwner.getMOCharCache(name) != null)
        {
          rollbackMO(formOwner, mo);
          formOwner.getMOCharCache(name).reset();
        }

        mo.setMOInfo(mos);
        // Whether to start with text is decided from the fetched copy. The text item itself is
        // only added after buildMOItems, because addText needs the item list.
        needToInitWithText = mo.canAdd() && mo.isInitWithText() && !mos.textExists();
      }
      else
      {
        // we need to make sure the names and keys are set properly
        if (mo.getMOInfo() != null)
        {
           mo.getMOInfo().setName(name);
           mo.getMOInfo().setKey(key);
        }
      }
    }
    mo.setMOKey(key);
    mo.setMOName(name);
    // Resets the model's record of fetched items for the newly loaded object.
    mo.setFetchedIDs(null);

    formOwner.getNetManager().getNetConnection().putVar("RTF", null);

    mo.buildMOItems(formOwner.getOWClient().isOLESupported());
    if (needToInitWithText)
    {
      addText(formOwner,mo);
    }
    // The requested item is activated last, once the item list matches the loaded object.
    // sysMOActivateItem handles the negative FIRST_* values.
    sysMOActivateItem(formOwner,mo,item);
  }
  /**
   * This jave method is used to delete a media object.
   */
  public static void sysMODelete(NetManager netManager, String name, String key)
  {
    try
    {
      // The outer catch of Exception stops a failure in the OLE clean-up from skipping the final
      // update below, which still runs afterwards.
      Object temp = null;
      MOInfo mos = null;

      JDEMediaObjectModel tmpMO = null;
      try
      {
          temp = netManager.callMediaObject(name, key, null, 256, NetManager.SYNC, null);
      }
      catch (JASServiceException ex)
      {
        StringBuffer msg = new StringBuffer(274 + 12);
        msg.append("MediaObjectEngine.sysMODelete(): ");
        msg.append("An error occurred while executing the Media Object");
        msg.append(" System Function: sysMODelete");
        msg.append(" | MediaObject Name : ");
        msg.append(name);
        msg.append(", MediaObject Key : ");
        msg.append(key);
        sE1Logger.warn(JdeLogComponent.RUNTIME, msg.toString(), null, null, ex);
      }

      if ((temp instanceof JASResponse) && ((JASResponse)temp).getData() instanceof MOInfo)
      {
        mos = (MOInfo)((JASResponse)temp).getData();
        mos.setName(name);
        mos.setKey(key);
        // A separate model is built only to list the items with their IDs; the caller's model is
        // not touched.
        tmpMO = new JDEMediaObjectModel();
        tmpMO.setMOInfo(mos);
      }
      //add all OLE items to moinfo
      if (tmpMO != null)
      {
        // Passing true includes OLE items whatever the client supports, so every OLE object is
        // visited.
        tmpMO.buildMOItems(true);

        for (int i = 0; i < tmpMO.getItemCount(); i++)
        {
          JDEMOItemInfo moItem = tmpMO.getItemInfo(i);
          MOObjData moObject;
          moObject = tmpMO.getMOInfo().getMOObject(moItem.getID());

          //for now only want to delete OLE items
          if (moItem.getMOType() == 2)
          {
            // Each OLE item's linked file is removed with request 2048, the same request
            // deleteDeletedFiles and deleteUploadedFiles send. A failure is logged and the loop
            // goes on to the next item.
            try
            {
              netManager.callMediaObject(name, key, moObject.getLink(),
                                         2048, NetManager.SYNC, null);
            }
            catch (JASServiceException ex)
            {
              StringBuffer msg = new StringBuffer(274 + 12);
              msg.append("MediaObjectEngine.sysMODelete(): ");

              msg.append("An error occurred trying to delete Media Object Item");
              msg.append(" | MediaObject Name : ");
              msg.append(name);
              msg.append(", MediaObject Key : ");
              msg.append(key);
              sE1Logger.warn(JdeLogComponent.RUNTIME, msg.toString(), null, null, ex);
            }
          } //end if OLE
        } // end for each MO item
      } // end if tmpMO
    }
    catch (Exception e)
    {
      StringBuffer msg = new StringBuffer(274 + 12);
      msg.append("MediaObjectEngine.sysMODelete(): ");
      msg.append("An error occurred while executing the Media Object System Function: sysMODelete");
      msg.append(" | MediaObject Name : ");
      msg.append(name);
      msg.append(", MediaObject Key : ");
      msg.append(key);
      sE1Logger.severe(JdeLogComponent.RUNTIME, msg.toString(), null, null, e);
    }

    //set MOINfo to null
    MOInfo mos = new MOInfo(name,key);
    // Runs even when the fetch or the OLE clean-up failed. The record is written with an MOInfo
    // built from just the name and key.
    try
    {
      netManager.callMediaObjectUpdate(name, key, mos, NetManager.SYNC, null);
    }
    catch (JASServiceException ex)
    {
      StringBuffer msg = new StringBuffer(274 + 12);
      msg.append("MediaObjectEngine.sysMODelete(): ");
      msg.append("An error occurred while executing the Media Object System Function: sysMODelete");
      msg.append(" | MediaObject Name : ");
      msg.append(name);
      msg.append(", MediaObject Key : ");
      msg.append(key);
      sE1Logger.warn(JdeLogComponent.RUNTIME, msg.toString(), null, null, ex);
    }
  }

  /**
   * The method is used to save a media object.
   * @param formOwner the initializing form
   * @param mo the JDEMOUI object
   * @param name the name of the media object being saved.
   * @param key the key of the media object being saved.
   */
   public static void sysMOSave(IMediaObject formOwner, JDEMediaObjectModel mo, String name,
                                 String key)
   {
    // Only an EBMO is saved, and only when the name and key match those the model holds. A
    // mismatch is logged at debug level and nothing is written.
    if (mo.isEBMO())
    {

      if (name.equals(mo.getMOName()) && key.equals(mo.getMOKey()) )
      {
          saveFormMO(formOwner, mo);
      }
      else
      {
        if( sE1Logger.isDebug() )
        {
          StringBuffer msg = new StringBuffer(274 + 12);
          msg.append("MediaObjectEngine.sysMOSave(): ");
          msg.append("An error occurred while executing the Media Object ");
          msg.append("System Function: sysMOSave.");
          msg.append(" Name and Key do not match");
          msg.append(" | MediaObject ID : " + mo.getIDObject());
          msg.append(", MediaObject Name : ");
          msg.append(name);
          msg.append(", MediaObject Key : ");
          msg.append(key);
          sE1Logger.debug(JdeLogComponent.RUNTIME, msg.toString(), null,null,null);
        }
      }
    }
  }

  /**
   * The method is used to change the key of a media object.
   * @param formOwner the initializing form.
   * @param mo the JDEMOUI object
   * @param name the name of the media object
   * @param key the new key of the media object.
   */
   public static void sysMOChangeKey(IMediaObject formOwner, JDEMediaObjectModel mo,
                                     String name, String key)
   {

    if (mo.isEBMO())
    {
      // Re-keying marks every object updated and sets keyChanged. That flag makes saveFormMO copy
      // each OLE file to a new link before it writes the record under the new key.
      mo.setMOKey(key);
      mo.setMOName(name);
      MOInfo moInfo = mo.getMOInfo();

      if (moInfo != null)
      {
        moInfo.setKey(key);
        moInfo.setName(name);
        mo.setKeyChanged(true);
        moInfo.setAllMOObjDataUpdated(true);
      }
    }
    else
    {
      // A non-EBMO model ignores the key change. The message is only built when app-level logging
      // is on.
      if ( sE1Logger.isApp() )
      {
        StringBuffer msg = new StringBuffer(274 + 12);
        msg.append("No media object found to change key!");
        msg.append(" | MediaObject ID : ");
        msg.append(mo.getIDObject());
        msg.append(", MediaObject Name : ");
        msg.append(name);
        msg.append(", MediaObject Key : ");
        msg.append(key);
        sE1Logger.app(JdeLogComponent.RUNTIME, msg.toString(), null,null,null);
      }
    }
  }

  /**
   * This method is used to display the media object.
   */
  public static void sysMOAccess(IMediaObject formOwner, JDEMediaObjectModel mo,
                                  String name, String key, char mode, int item)
  {
    // Non-EBMO models are left as they are. The mode and item are passed through to
    // showMediaObject unchanged.
    if (mo.isEBMO())
    {
      showMediaObject(formOwner, mo,name,key,mode,item);
    }
  }
  /**
   * This method is used to add an OLE item to the media object
   */
  public static int sysMOInsertOLEItem(IMediaObject o, JDEMediaObjectModel mo,  String name)
  {
    // Returns the new item ID, or 0 when OLE is not supported or no current OLE queue is
    // available.
    return addNewOLEItem(o, mo, name);
  }


  public static void sysMODisableChar(IMediaObject o, JDEMediaObjectModel mo)
  {
    mo.disableCharacterization();
  }

  public static void sysMOActivateItem(IMediaObject o, JDEMediaObjectModel mo, int colNum)
  {
    //if colNum is a positive number then activate the item with that id.
    if (colNum >= 0)
    {
      // Non-negative values are item IDs, not list positions. An ID that matches no item activates
      // position 0.
      activateItemByID(o, mo, colNum, null);
    }
    else
    {
      // Negative values are the FIRST_* constants. Items are ordered text, then images, then OLE,
      // so with 2 text items and 3 images, FIRST_IMAGE gives 2 and FIRST_OLE gives 5. FIRST_TEXT,
      // any other negative value, or a missing image or OLE item selects position 0.
      int index = 0;
      MOInfo moInfo = mo.getMOInfo();

      if (colNum == FIRST_IMAGE && moInfo.getObjectCount(1) > 0)
        index = moInfo.getObjectCount(0);
      else if (colNum == FIRST_OLE && moInfo.getObjectCount(2) > 0)
        index = moInfo.getObjectCount(0) + moInfo.getObjectCount(1);

      mo.setCurrentItem(index);
    }
  }

  public static void sysMODeleteItem(IMediaObject o, JDEMediaObjectModel mo, int item)
  {
    // Activation comes first because delete always removes the current item.
    sysMOActivateItem(o, mo, item);
    delete(o,mo);
  }


  public static void sysMOSetGenTextID(IMediaObject o, JDEMediaObjectModel mo, Object o1)
  {
  }


  public static void sysMOHideIconPanel(IMediaObject o, JDEMediaObjectModel mo, boolean flag)
  {
    // The flag means hide, so it is inverted for the model's show setting.
    mo.setShowIcon(!flag);
  }

  public static void sysMOLockSplitterBar(IMediaObject o, JDEMediaObjectModel mo, boolean flag)
  {
    mo.setLockSplitBar(flag);
  }

  public static void sysMOStartWebBrowser(IMediaObject o, JDEMediaObjectModel mo, String queue, String filename)
  {
    String path = null;
    // Without a queue, the file name is used as the full path and the item stores an empty queue
    // name.
    if (Statics.isNullOrBlank(queue))
    {
      queue = "";
      path = filename;
    }
    else
    {
      NetManager net = o.getNetManager();
      try
      {
        // Request 1792 returns the queue's path, either inside a JASResponse or as a bare String;
        // both shapes are accepted.
        Object temp = net.callMediaObjectQueue(1792, queue, null, NetManager.SYNC, null);
        if (temp != null && temp instanceof JASResponse)
        {
          Object responseData = ((JASResponse)temp).getData();
          if (responseData instanceof String)
          {
            path = (String) responseData;
          }
        }
        if (temp != null && temp instanceof String)
          path = (String) temp;
        if (!Statics.isNullOrBlank(filename))
        {
          // The file name is joined with a backslash, so path Q:\docs and name a.pdf give
          // Q:\docs\a.pdf.
          path += "\\" + filename;
        }
        else
        {
          //if filename is null, the intent is to browse to the location
          filename = path;
        }
      }
      catch (JASServiceException ex)
      {
        StringBuffer msg = new StringBuffer(274 + 12);
        msg.append("MediaObjectEngine.sysMOStartWebBrowser(): ");

        msg.append(" An error occurred while executing the Media Object ");
        msg.append("System Function: sysMOStartWebBrowser");
        msg.append(" | MediaObject ID : ");
        msg.append(mo.getIDObject());
        msg.append(", MediaObject Queue : ");
        msg.append(queue);
        msg.append(", File Name : ");
        msg.append(filename);
        sE1Logger.warn(JdeLogComponent.RUNTIME, msg.toString(), null, null, ex);
        // On a server failure nothing is added to the model.
        return;
      }
    }

    MOInfo moInfo = mo.getMOInfo();
    // The new type 5 item goes after every text, image, OLE, type 3 and type 5 item already
    // present, and becomes current. Counts of 1, 0, 2, 0 and 1 give position 4.
    int id = moInfo.getNextAvailableID();
    int itemIndex = moInfo.getObjectCount(0) + moInfo.getObjectCount(1) +
                    moInfo.getObjectCount(2) + moInfo.getObjectCount(3) +
                    moInfo.getObjectCount(5);
    addMOItemAndMOObj(mo, id, 5, filename, filename, queue, null, path, itemIndex);
    mo.setCurrentItem(itemIndex);

  }

  public static void sysMOSetCursorHome(IMediaObject o, JDEMediaObjectModel mo, int row)
  {
    sysMOActivateItem(o,mo,row);
    setCursorHome(mo);
  }


  public static void sysMOInsertText(IMediaObject o, JDEMediaObjectModel mo,int row, String text)
  {
    sysMOActivateItem(o,mo,row);
    insertText(o,mo,text);
  }

  public static void addURLFile(IMediaObject o, JDEMediaObjectModel mo, String mediaObject,
                                String filePath, String fileStatus)
  {
     // Decides below whether the uploaded file is added. Only the TRUE status path can set it.
     boolean error = false;
      MOInfo moInfo = mo.getMOInfo();
      Vector addedFiles = mo.getAddedFiles();
      int id = moInfo.getNextAvailableID();
      if (filePath == null)
      {
        // A missing file path falls back to the media object name, for both the extension check
        // and the item name.
        filePath = mediaObject;
      }

      // The extension check runs before anything is sent to the server or added to the model.
      if (MOUtil.isInvalidMOExtensions(filePath))
      {
        sE1Logger.debug(JdeLogComponent.RUNTIME,"Invalid extension for media object file: " + filePath, null, null, null);
        o.getOWClient().showError("Media Object",
              Util.getBundleString(o.getOWClient().getBundle(), "HTML_INVALIDEXTENSION",
              "Invalid file extension. Please contact your administrator."));
        return;
      }


      int itemIndex = moInfo.getObjectCount(0) + moInfo.getObjectCount(1) +
                      moInfo.getObjectCount(2) + moInfo.getObjectCount(3) +
                      moInfo.getObjectCount(5);

      // A fileStatus of TRUE means the file is first sent to the server with request 1024. Any
      // other value adds the item at once, with no server call and without recording it in the
      // added files.
      if ("TRUE".equals(fileStatus))
      {
        NetManager net = o.getNetManager();
        Object temp;
        try
        {
          temp = net.callMediaObject(moInfo.getName(),moInfo.getKey(),
                                     mediaObject,1024,NetManager.SYNC,null);
          if (temp != null && temp instanceof JASResponse
              && ((JASResponse)temp).isMOError())
          {
            // A reply flagged as an MO error is not added. The message says whether the Windows or
            // the FTP path failed and includes the server's description.
            error = true;
            StringBuffer temperror = new StringBuffer(4606);

            // Media Utility Error
            if(((JASResponse)temp).isMOErrorWin())
            {
              temperror.append("WIN NT ");
            }
            else
            {
              temperror.append("FTP ");
            }
            temperror.append(
                Util.getBundleString(o.getOWClient().getBundle(), "HTML_UPLOADFAIL", "HTML Upload Failed "));
            // Appends a backslash followed by n to the message, not a line break character.
            temperror.append("\\n" );
            temperror.append(
                Util.getBundleString(o.getOWClient().getBundle(), "JH_IMPORTUPLOAD", "Upload the selected file:"));
            temperror.append(" [");
            temperror.append(filePath);
            temperror.append("]  \\n");
            temperror.append(
                Util.getBundleString(o.getOWClient().getBundle(), "JH_IMPORTUPLOADNAME", "Uploaded file name:"));
            temperror.append(" [");
            temperror.append(((JASResponse)temp).getMOErrorDescription() );
            temperror.append("]");
            sE1Logger.warn(JdeLogComponent.RUNTIME, temperror.toString(), null, null, null);
            o.getOWClient().showError("Media Object", temperror.toString());
          }
        }
        catch (JASServiceException ex)
        {
          error = true;
          StringBuffer temperror = new StringBuffer(274 + 12);
          temperror.append("MediaObjectEngine.addURLFile(): ");
          temperror.append("Error copying File ");
          temperror.append(filePath);
          temperror.append(" from the webserver to the HTMLUpload queue. Status : ");
          temperror.append(fileStatus);
          temperror.append(" | MediaObject ID : ");
          temperror.append(mo.getIDObject());
          temperror.append(", MediaObject Name : ");
          temperror.append(moInfo.getName());
          temperror.append(", MediaObject Key : ");
          temperror.append(moInfo.getKey());
          sE1Logger.warn(JdeLogComponent.RUNTIME, temperror.toString(), null, null, ex);
        }
        // Only a successful upload is marked fetched and added to addedFiles. deleteUploadedFiles
        // walks that list on cancel, and a save clears it.
        if (!error)
        {
          addMOItemAndMOObj(mo, id, 5, filePath, mediaObject, "",null, mediaObject, itemIndex);
          mo.setCurrentItem(itemIndex);
          mo.setItemAsFetched(id);
          addedFiles.addElement(mediaObject);
        }
      }
      else
      {
        addMOItemAndMOObj(mo, id, 5, filePath, mediaObject,"", null, mediaObject, itemIndex);
        mo.setCurrentItem(itemIndex);
      }
  }

  public static void addMiscFileFromQueue(IMediaObject o, JDEMediaObjectModel mo, String queue, String mediaObject,
                                          String filePath)
  {
      MOInfo moInfo = mo.getMOInfo();
      int id = moInfo.getNextAvailableID();
      // Same validation and placement as addURLFile, but the file is already in the given queue,
      // so nothing is uploaded and nothing is added to addedFiles.
      if (MOUtil.isInvalidMOExtensions(filePath))
      {
        sE1Logger.debug(JdeLogComponent.RUNTIME,"Invalid extension for media object file: " + filePath, null, null, null);
        o.getOWClient().showError("Media Object",
              Util.getBundleString(o.getOWClient().getBundle(), "HTML_INVALIDEXTENSION",
              "Invalid file extension. Please contact your administrator."));
        return;
      }

      int itemIndex = moInfo.getObjectCount(0) + moInfo.getObjectCount(1) +
                      moInfo.getObjectCount(2) + moInfo.getObjectCount(3)
                        + moInfo.getObjectCount(5);
      addMOItemAndMOObj(mo, id, 5, filePath, filePath, queue, null,
                        mediaObject, itemIndex);
      mo.setCurrentItem(itemIndex);
  }

  public static void addImage(IMediaObject o, JDEMediaObjectModel mo, String fileName, String mediaObject, String filePath)
  {
    MOInfo moInfo = mo.getMOInfo();
    int id = moInfo.getNextAvailableID();

    if (MOUtil.isInvalidMOExtensions(filePath))
    {
      sE1Logger.debug(JdeLogComponent.RUNTIME,"Invalid extension for media object file: " + filePath, null, null, null);
          o.getOWClient().showError("Media Object",
              Util.getBundleString(o.getOWClient().getBundle(), "HTML_INVALIDEXTENSION",
              "Invalid file extension. Please contact your administrator."));
      return;
    }

     // Images go after all text items and existing images, ahead of OLE and later items. With 2
     // text items and 1 image, the new image lands at position 3.
     int itemIndex = moInfo.getObjectCount(0) + moInfo.getObjectCount(1);
     addMOItemAndMOObj(mo, id, 1, filePath, filePath, fileName, null, mediaObject, itemIndex);
     mo.setCurrentItem(itemIndex);
  }

  public static void addOLEObject(IMediaObject o, JDEMediaObjectModel mo)
  {
    MOInfo moInfo = mo.getMOInfo();

    NetManager net = o.getNetManager();
    Object temp = null;

    // The OLE queue list is fetched once per model and kept with setOLEQueues; later calls reuse
    // it.
    Vector queueVec = mo.getOLEQueues();
    //fetch only once
    if ( mo.getOLEQueues() == null)
    {
      try
      {
        // The reply is a flat Vector of pairs: each even element is a queue name and the odd
        // element after it is that queue's path.
        temp = net.callMediaObjectQueue(1280, null, "02", NetManager.SYNC, null);
      }
      catch (JASServiceException ex)
      {
        StringBuffer msg = new StringBuffer(274 + 12);
        msg.append("MediaObjectEngine.addOLEObject(): ");
        msg.append("An error occurred while adding an OLE object to media object");
        msg.append(" | MediaObject ID : ");
        msg.append(mo.getIDObject());
        msg.append(", MediaObject Name : ");
        msg.append(moInfo.getName());
        msg.append(", MediaObject Key : ");
        msg.append(moInfo.getKey());
        sE1Logger.warn(JdeLogComponent.RUNTIME, msg.toString(), null, null, ex);
      }

      if (temp != null && temp instanceof JASResponse
                && ((JASResponse)temp).getData() instanceof Vector)
      {
        Vector temp1 = (Vector) ((JASResponse)temp).getData();
        Vector validVector = new Vector(temp1.size());
        //trimming out the conflicting and b7 default Queues
        if (temp1 != null)
        {
          // Starting at 1 and stepping by 2 visits each path; the name before it is copied along,
          // so validVector keeps the same pair layout.
          for (int i = 1; i < temp1.size(); i+=2)
          {
            String curQueue = (String) temp1.elementAt(i);
            if(!curQueue.substring(0,2).equalsIgnoreCase("B7")
                && curQueue.charAt(1) != ':' && curQueue.charAt(2) != ':')
            {
              validVector.addElement(temp1.elementAt(i-1));
              validVector.addElement(temp1.elementAt(i));
            }
          }
          if (validVector.size() > 0)
          {
            mo.setAddNewOLE(true);
            mo.setOLEQueues(validVector);
          }
          // With exactly one valid pair (size 2), that queue is chosen automatically and its path
          // gets a trailing backslash, so Q:\ole becomes Q:\ole\.
          if (validVector.size() == 2)
          {
            String path = (String) validVector.elementAt(1);
            if (path.charAt(path.length()-1) != '\\')
            {
              path += "\\";
            }
            mo.setCurOLEQueue((String)mo.getOLEQueues().elementAt(0));
            mo.setCurOLEQueuePath(path);
          }
          temp1 = null;
        }
      }
      else // no queues returned, reset back to null
      {
        mo.setOLEQueues(queueVec);
      }
    }// end if Vector was null
    else  // Queue Vector was not null
    {
      // In this method a cached list is only stored after a fetch that found valid pairs, so
      // adding is allowed again.
      mo.setAddNewOLE(true);
    }

    if (mo.isAddNewOLE())
    {
      int id = moInfo.getNextAvailableID();
      // OLE items go after all text, image and existing OLE items. The item name is OLE followed
      // by the new ID, for example OLE7.
      int itemIndex = moInfo.getObjectCount(0) +
                      moInfo.getObjectCount(1) + moInfo.getObjectCount(2);
      String itemDesc = "OLE" + id;
      String fileName= MOInfo.generateUniqueFileName("OLE", ".stg");
      String fullFile = null;

      // Without a chosen queue path the full file path stays null; setOLEFileName later sets the
      // link from the current queue path.
      if (mo.getCurOLEQueuePath() != null)
      {
        fullFile= mo.getCurOLEQueuePath()+fileName;
      }
      addMOItemAndMOObj(mo, id, 2, itemDesc, fileName, mo.getCurOLEQueue(),
                        null, fullFile, itemIndex);
      // Marking it fetched keeps fetchOLEObject from requesting the new item from the server.
      mo.setItemAsFetched(id);
      mo.setCurrentItem(itemIndex);
    }
  }

  /** Fetches the OLE object at the given link from the server.
   *  Returns true of false, depending on whether it can fetch the OLE object or not.
   */
  public static boolean fetchOLEObject(IMediaObject o, JDEMediaObjectModel mo,int itemIndex, String link)
  {
    MOInfo moInfo = mo.getMOInfo();
    NetManager net = o.getNetManager();

    // The server is asked at most once per item. A String reply to request 768 marks the item
    // fetched, and the method returns the fetched state in every case.
    if (!mo.isItemFetched(itemIndex))
    {
      Object temp = null;

        try
        {
          Object response = net.callMediaObject(moInfo.getName(), moInfo.getKey(), link,
                                      768, NetManager.SYNC, null);
          if (response instanceof JASResponse)
          {
            temp = ((JASResponse)response).getData();
          }
        }
        catch (JASServiceException ex)
        {
          StringBuffer msg = new StringBuffer(274 + 12);
          msg.append("MediaObjectEngine.fetchOLEObject(): Fetch OLE Object Failed");
          msg.append("An error occurred while fetching the STG file from media object server");
          msg.append(" | MediaObject ID : ");
          msg.append(mo.getIDObject());
          msg.append(", MediaObject Name : ");
          msg.append(moInfo.getName());
          msg.append(", MediaObject Key : ");
          msg.append(moInfo.getKey());
          msg.append(", OLE Path : ");
          msg.append(link);
          sE1Logger.warn(JdeLogComponent.RUNTIME, msg.toString(), null, null, ex);
        }

        if (temp != null && temp instanceof String)
        {
          mo.setItemAsFetched(itemIndex);
        }
        else if(MOUtil.isInvalidMOExtensions(link))
        {
          sE1Logger.debug(JdeLogComponent.RUNTIME,"Invalid extension for media object file: " + link, null, null, null);
              o.getOWClient().showError("Media Object",
                  Util.getBundleString(o.getOWClient().getBundle(), "HTML_INVALIDEXTENSION",
                  "Invalid file extension. Please contact your administrator."));
        }
        else
        {
          // use the to string of the returned object; otherwise use the
          // generic message
          String errMsg = temp != null ? temp.toString() : "Fetch OLE Object Failed. ";
          o.getOWClient().showError("Media Object", errMsg);
        }

    }// end is Item fetched
    return mo.isItemFetched(itemIndex);
  }

  public static String getItemText(IMediaObject o, JDEMediaObjectModel mo,JDEMOItemInfo moInfo)
  {
    String text = null;
    MOInfo moData = mo.getMOInfo();

    // Position 0 reads the MOInfo's default text. Any other position reads by the ID of the item
    // info passed in, which need not be the current item.
    if (mo.getCurrentItem() == 0)
    {
      text = moData.getText();
    }
    else
    {
      text = moData.getText(moInfo.getID());
    }
    return text;
  }

  /**
   * Same lookup as getItemText, with the result HTML-encoded for output.
   */
  public static String getEncodedItemText(IMediaObject o, JDEMediaObjectModel mo,JDEMOItemInfo moInfo)
  {
    String text = null;
    MOInfo moData = mo.getMOInfo();

    if (mo.getCurrentItem() == 0)
    {
      text = moData.getText();
    }
    else
    {
      text = moData.getText(moInfo.getID());
    }
    return HTMLEncoder.encode(text);
  }

  /**
   * Same lookup as getItemText, returned without encoding.
   */
  public static String getMOText(IMediaObject o, JDEMediaObjectModel mo,JDEMOItemInfo moInfo)
  {
    String text = null;
    MOInfo moData = mo.getMOInfo();

    if (mo.getCurrentItem() == 0)
    {
      text = moData.getText();
    }
    else
    {
      text = moData.getText(moInfo.getID());
    }
    return text;
  }

  public static void fetchImageFile(IMediaObject o, JDEMediaObjectModel mo, String link, JDEMOItemInfo item)
  {
    NetManager net = o.getNetManager();
    MOInfo moInfo = mo.getMOInfo();
    Object temp = null;

    try
    {
      // A String in the reply data means the image is available, and the item is then marked
      // fetched by its ID.
      temp = ((JASResponse)net.callMediaObject(moInfo.getName(), moInfo.getKey(), link,
                                               768, NetManager.SYNC, null)).getData();
    }
    catch (JASServiceException ex)
    {
      StringBuffer msg = new StringBuffer(274 + 12);
      msg.append("MediaObjectEngine.fetchImageFile() : Media Object Fetch Image failed.");
      msg.append("An error occurred while fetching the image file from media object server");
      msg.append(" | MediaObject ID : ");
      msg.append(mo.getIDObject());
      msg.append(", MediaObject Name : ");
      msg.append(moInfo.getName());
      msg.append(", MediaObject Key : ");
      msg.append(moInfo.getKey());
      msg.append(", Path : ");
      msg.append(link);
      sE1Logger.warn(JdeLogComponent.RUNTIME, msg.toString(), null, null, ex);
    }

    if (temp instanceof String)
    {
      mo.setItemAsFetched(item.getID());
    }
    else
    {
      String errMsg = temp != null ? temp.toString() : "Media Object Fetch Image failed. ";
      o.getOWClient().showError("Media Object", errMsg);
    }
  }

  public static void deleteOLEObject(IMediaObject o, JDEMediaObjectModel mo)
  {
    MOInfo moInfo = mo.getMOInfo();

    // Only the current item's object is deleted. The item list is rebuilt even when nothing was
    // deleted.
    if (moInfo != null && mo != null && mo.getCurrentItemInfo() != null)
    {
      moInfo.deleteMOObject(mo.getCurrentItemInfo().getID());
    }
    mo.buildMOItems(o.getOWClient().isOLESupported());
  }

  public static void deleteMarkedOLEObjects(IMediaObject o, JDEMediaObjectModel mo)
  {
    if (mo != null)
    {
      MOInfo moInfo = mo.getMOInfo();
      if (moInfo == null)
      {
        return;
      }

      // All marked items are collected in one pass before any object is deleted.
      int itemCount = mo.getItemCount();
      Vector markedItems = new Vector();
      for (int i = 0; i < itemCount; i++)
      {
        if (mo.getItemInfo(i).isItemMarkForDelete())
        {
          markedItems.add(mo.getItemInfo(i));
        }
      }

      if (markedItems.isEmpty())
      {
        return;
      }

      for (int i = 0; i < markedItems.size(); i++)
      {
        moInfo.deleteMOObject(((JDEMOItemInfo)markedItems.elementAt(i)).getID());
        itemCount--;
      }
      markedItems.clear();

      // The current position is clamped to the smaller list. With 4 items, current position 3 and
      // two items deleted, 2 items remain and the position becomes 1; deleting every item gives
      // -1.
      int index = mo.getCurrentItem();
      if (itemCount <= 0)
      {
        index = -1;
      }
      else if (index >= itemCount)
      {
        index = itemCount - 1;
      }

      mo.setCurrentItem(index);
      mo.buildMOItems(o.getOWClient().isOLESupported());
    }
  }

  public static void checkMOAttachmentsOnGrid(IGrid grid)
  {
    NetManager net = grid.getFormOwner().getNetManager();
    // construct list of keys
    Hashtable keyVector = new Hashtable();

    String moName=null; //assumes that moName doesn't change on row headers
    // keep listof keys and not to overwrite an existing row in the keysVec put
    // an Integer on it so we have a unique key in the hashtable.
    for (int i=0; i<grid.getVisibleRowCount(); i++)
    {
      // The table is keyed by visible grid row, not model row; rows are converted back when the
      // icons are set. The MO name used is the one from the last row that has a key.
      MOInfo moInfo = grid.getMOInfo(grid.convertGridRowToModelRow(i));
      if (moInfo!=null && moInfo.getKey() != null)
      {
        keyVector.put(new Integer(i), moInfo.getKey());
        moName = moInfo.getName();
      }
    }

    if (!keyVector.isEmpty())
    {
      try
      {
        // One request 4352 covers every visible row, and the reply maps each row to a Boolean.
        // keys() and elements() are walked side by side, pairing each row with its flag by
        // position.
        Object moExistVector = ((JASResponse)net.callMediaObject(moName, keyVector, null,
                                 4352, NetManager.SYNC, null)).getData();
        if (moExistVector instanceof Hashtable)
        {
          Hashtable temp = (Hashtable)moExistVector;
          Enumeration keys = temp.keys();
          Enumeration elements = temp.elements();
          while (keys.hasMoreElements())
          {
            int rowOfInterest = ((Integer)keys.nextElement()).intValue();
            if (((Boolean)elements.nextElement()).booleanValue())
             grid.setMOIconOnRowHeader(grid.convertGridRowToModelRow(rowOfInterest));
           else
             grid.clearMOIconOnRowHeader(grid.convertGridRowToModelRow(rowOfInterest));
          }
        }
      }
      catch (JASServiceException ex)
      {
        StringBuffer msg = new StringBuffer(274 + 12);
        msg.append("MediaObjectEngine.checkMOAttachmentOnGrid(): ");
        msg.append("An error occurred while checking the MO attachments on Grid");
        msg.append(" | Grid ID : ");
        msg.append(grid.getIDObject());
        msg.append(", Form Name : ");
        msg.append(grid.getFormOwner().getAppObjKey().getAppFormOID());
        sE1Logger.warn(JdeLogComponent.RUNTIME, msg.toString(), null, null, ex);
      }
    }
  }

  ////////////////////////////////////////////////////////////////////////////////////////
  //getQueueVector: retrieves the media object queues from the server once and
  //keeps them on the model.
  ////////////////////////////////////////////////////////////////////////////////////////
  public static Vector getQueueVector(IMediaObject o, JDEMediaObjectModel mo)
  {
    // Request 1280 with argument "01" is sent once per model. A failed call or a non-Vector reply
    // stores an empty Vector, so the request is not repeated for this model.
    Vector queueVec = mo.getQueueVector();
    NetManager net = o.getNetManager();

    if (queueVec == null)
    {
      Object temp = null;
      try
      {
        temp = ((JASResponse)net.callMediaObjectQueue(1280, null,
                                         "01", NetManager.SYNC, null)).getData();
      }
      catch (JASServiceException ex)
      {
        StringBuffer msg = new StringBuffer(274 + 12);
        msg.append("MediaObjectEngine.getQueueVector(): ");
        msg.append(" An error occurred while retriving the queues for media object");
        msg.append(" | MediaObject ID : ");
        msg.append(mo.getIDObject());
        msg.append(", MediaObject Name : ");
        msg.append(o.getMOName());
        msg.append(", MediaObject Key : ");
        msg.append(o.getMOKey());
        sE1Logger.warn(JdeLogComponent.RUNTIME, msg.toString(), null, null, ex);
      }// end catch

      if (temp != null && temp instanceof Vector)
      {
        queueVec = (Vector) temp;
      }
      else
      {
        queueVec = new Vector();
      }
    }
    mo.setQueueVector(queueVec);
    return queueVec;
  }

  /**
   * Fetches a linked file from the media object server.
   * @param link the name of the link to fetch
   * @return boolean if file exists
   */
  public static boolean fetchFile(IMediaObject o, JDEMediaObjectModel mo,
                                   String link)
  {
    NetManager net = o.getNetManager();
    Object temp;
    boolean exists = false;

    try
    {
      // A String reply means the file is present; any other reply, or a failure, returns false.
      temp = ((JASResponse)net.callMediaObject(mo.getMOInfo().getName(),
                                 mo.getMOInfo().getKey(), link,
                                 768, NetManager.SYNC, null)).getData();
      if (temp instanceof String)
      {
        exists = true;
      }
    }
    catch (JASServiceException ex)
    {
      StringBuffer msg = new StringBuffer(274 + 12);
      msg.append("MediaObjectEngine.fetchFile(): ");
      msg.append("Media Object Fetch File failed. ");
      msg.append("An error occurred while fetching the File from media object queue");
      msg.append(" | MediaObject ID : ");
      msg.append(mo.getIDObject());
      msg.append(", File : ");
      msg.append(link);
      sE1Logger.warn(JdeLogComponent.RUNTIME, msg.toString(), null, null, ex);
    }

    return exists;
  }


  //get all of the media objects in a queue to present on the form
  public static String[] fetchQueueFiles(IMediaObject o, JDEMediaObjectModel gui,
                                          String queue, int queueNum)
  {
    NetManager net = o.getNetManager();
    String[] files = null;
    // The queue name is recorded on the model before the fetch, even if the fetch then fails.
    gui.setCurrentQueue(queue);

    Vector queueVec = gui.getQueueVector();
    Object temp = null;
    // The element right after queueNum in the queue vector is sent, so queueNum 2 sends element 3.
    try
    {
      //use the queueNum parameter to look up the name in the queue vector
      temp = ((JASResponse)net.callMediaObjectQueue(1536,
                                      (String)queueVec.elementAt(queueNum+1),
                                       null, NetManager.SYNC, null)).getData();
    }
    catch (JASServiceException ex)
    {
      StringBuffer msg = new StringBuffer(274 + 12);
      msg.append("MediaObjectEngine.fetchQueueFiles(): ");
      msg.append("Media Object Fetch Image failed. ");
      msg.append(" | MediaObject ID : ");
      msg.append(gui.getIDObject());
      msg.append(", MediaObject Name : ");
      msg.append(o.getMOName());
      msg.append(", MediaObject Key : ");
      msg.append(o.getMOKey());
      msg.append(", Queue Name : ");
      msg.append(queue);
      sE1Logger.warn(JdeLogComponent.RUNTIME, msg.toString(), null, null, ex);
    }

    // Any reply other than a String[] is stored as an empty array, so the model and the caller
    // never get null.
    if (temp instanceof String[])
    {
      files = (String[]) temp;
    }
    else
    {
      files = new String[0];
    }

    gui.setQueueFiles(files);
    return files;
  }

  public static String getHTMLQueuePath(IMediaObject o, JDEMediaObjectModel mo)
  {
    NetManager net = o.getNetManager();

    // The HTML upload queue path comes from request 1280 with argument "05" and is cached on the
    // model. The method returns null for as long as the lookup keeps failing.
    if (mo.getHTMLQueuePath() == null)
    {
      Object temp = null;
      try
      {
        temp = ((JASResponse)net.callMediaObjectQueue(1280, null, "05", NetManager.SYNC, null)).getData();
      }
      catch (JASServiceException ex)
      {
        StringBuffer msg = new StringBuffer(274 + 12);
        msg.append("MediaObjectEngine.getHTMLQueuePath(): ");
        msg.append("An error occurred while getting the queue path for HTML Uploads");
        msg.append(" | MediaObject ID : ");
        msg.append(mo.getIDObject());
        msg.append(", MediaObject Name : ");
        msg.append(o.getMOName());
        msg.append(", MediaObject Key : ");
        msg.append(o.getMOKey());
        sE1Logger.warn(JdeLogComponent.RUNTIME, msg.toString(), null, null, ex);
      }

      if (temp != null && temp instanceof Vector)
      {
        Vector temp1 = (Vector) temp;
        //only one queue path will show up in this vector
        //the path will be the second element in the vector
        if (temp1.size() >= 2)
        {
          mo.setHTMLQueuePath((String)temp1.elementAt(1));
        }
      }
    }
    return mo.getHTMLQueuePath();
  }


  public static void addToDeleteFileList(IMediaObject o, JDEMediaObjectModel mo, String link)
  {
    NetManager net = o.getNetManager();

    if (mo.getHTMLQueuePath() == null)
    {
      Object temp = null;
      try
      {
          temp = ((JASResponse)net.callMediaObjectQueue(1280, null,
                                          "05",NetManager.SYNC,null)).getData();
      }
      catch (JASServiceException ex)
      {
        StringBuffer msg = new StringBuffer(274 + 12);
        msg.append("MediaObjectEngine.addToDeleteFileList(): ");
        msg.append(" An error occurred while deleting the file when the ");
        msg.append("user deleted the media object");
        msg.append(" | MediaObject ID : ");
        msg.append(mo.getIDObject());
        msg.append(", MediaObject Name : ");
        msg.append(o.getMOName());
        msg.append(", MediaObject Key : ");
        msg.append(o.getMOKey());
        sE1Logger.warn(JdeLogComponent.RUNTIME, msg.toString(), null, null, ex);
     }

      if (temp != null && temp instanceof Vector)
      {
        Vector temp1 = (Vector) temp;
        //only one queue path will show up in this vector
        //the path will be the second element in the vector
        if (temp1.size() >= 2)
         mo.setHTMLQueuePath((String)temp1.elementAt(1));
      }
    }

    if (link.toUpperCase().startsWith(
             mo.getHTMLQueuePath().toUpperCase()))
    {
      if (mo.getDeletedFiles() == null)
      {
        mo.setDeletedFiles(new Vector());
      }
      mo.getDeletedFiles().addElement(link);
    }
  }

  public static void delete(IMediaObject o, JDEMediaObjectModel mo)
  {
    int index = mo.getCurrentItem();
    int itemCount = mo.getItemCount();
    MOInfo moInfo = mo.getMOInfo();

    // Nothing happens without a valid current item, for example when the position is -1 after the
    // last item was deleted.
    if (index < itemCount && index >= 0)
    {
      JDEMOItemInfo item = mo.getCurrentItemInfo();
      // OLE (type 2) and type 5 items have their links queued for server deletion; other types
      // only lose their object data.
      if (item.getMOType() == 2 || item.getMOType() == 5 )
      {
        if (mo.getDeletedFiles() == null)
        {
          mo.setDeletedFiles(new Vector());
        }
        mo.getDeletedFiles().addElement(moInfo.getMOObject(item.getID()).getLink());
      }

      moInfo.deleteMOObject(item.getID());
      itemCount--;

      // Same clamp as deleteMarkedOLEObjects: deleting position 2 of 3 leaves position 1.
      if (itemCount <= 0)
      {
        index = -1;
      }
      else if (index >= itemCount)
      {
        index = itemCount - 1;
      }

      mo.setCurrentItem(index);

      mo.buildMOItems(o.getOWClient().isOLESupported());

      // When the control deletes at once, the queued files are removed and the record is written
      // now rather than at save time.
      if (mo.isMOCtrlDelete())
      {
        deleteDeletedFiles(o, mo);
        mo.getAddedFiles().removeAllElements();
        NetManager netMgr = o.getNetManager();
        try
        {
          netMgr.callMediaObjectUpdate(moInfo.getName(), moInfo.getKey(), moInfo,
                                       NetManager.SYNC,null);
        }
        catch (JASServiceException ex)
        {
          StringBuffer msg = new StringBuffer(274 + 12);
          msg.append("MediaObjectEngine. Manage Media Object - delete failed: ");
          msg.append("An error occurred trying to delete the file.");
          msg.append(" | MediaObject ID : ");
          msg.append(mo.getIDObject());
          msg.append(", MediaObject Name : ");
          msg.append(moInfo.getName());
          msg.append(", MediaObject Key : ");
          msg.append(moInfo.getKey());
          sE1Logger.warn(JdeLogComponent.RUNTIME, msg.toString(), null, null, ex);
        }
      }
    }
  }

  /**
   * Checks to see if the current item is a new OLE object being added and uses it as a
   * means to do cleanup on cancel.  If it is we need to delete it from the moinfo
   * @param o formOwner
   * @param mo mediaobject UIController
   */
  public static void checkAndDeleteCancelledOLE(IMediaObject o, JDEMediaObjectModel mo)
  {
    MOInfo moInfo = mo.getMOInfo();
    JDEMOItemInfo item = mo.getCurrentItemInfo();

    if (item != null &&
        item.getMOType() == 2)
    {
      String queue = moInfo.getMOObject(item.getID()).getQueue();
      if (queue == null) //only the queue is set when OLE items are added to moinfo
      {
        moInfo.deleteMOObject(item.getID());
      }
      // The list is rebuilt with the model's OLE-allowed setting rather than the client's OLE
      // support.
      mo.buildMOItems(mo.isOLEAllowed());
    }
  }

  public static void setActiveOLEName(IMediaObject o, JDEMediaObjectModel mo, String name)
  {
    MOInfo moInfo = mo.getMOInfo();
    JDEMOItemInfo item = mo.getCurrentItemInfo();

    if (item != null )
    {
      // Both the displayed item and its stored object are renamed. Unlike saveItemName, the object
      // is not marked updated.
      item.setName(name);
      moInfo.getMOObject(item.getID()).setItemName(name);
    }
  }

  public static void setOLEQueueAndPath(IMediaObject o, JDEMediaObjectModel mo, String path)
  {
    int index;
    try
    {
      // path is a position in the OLE queue list that points at a path element, with its queue
      // name just before it. A value that does not parse, or a negative one, selects 1, the first
      // pair; "3" picks the name at 2 and the path at 3.
      index = Integer.parseInt(path);
    }
    catch (Exception ex)
    {
      StringBuffer msg = new StringBuffer(274 + 12);
      msg.append("MediaObjectEngine.setOLEQueueAndPath(): ");
      msg.append("An error occurred while setting the OLE Queue And Path");
      msg.append(" | MediaObject ID : ");
      msg.append(mo.getIDObject());
      msg.append(", MediaObject Name : ");
      msg.append(o.getMOName());
      msg.append(", MediaObject Key : ");
      msg.append(o.getMOKey());
      sE1Logger.severe(JdeLogComponent.RUNTIME, msg.toString(), null, null, ex);
      index = 1;
    }

    if( index < 0 )
    {
       index = 1;
    }

    String curPath = (String) mo.getOLEQueues().elementAt(index);
    if (curPath.charAt(curPath.length()-1) != '\\')
    {
      curPath += "\\";
    }
    mo.setCurOLEQueue((String)mo.getOLEQueues().elementAt(index-1));
    mo.setCurOLEQueuePath(curPath);
  }

  public static void setOLEFileName(IMediaObject o, JDEMediaObjectModel mo, String fileName, boolean delItem)
  {
    String curPath = mo.getCurOLEQueuePath();
    if(!delItem)
    {
      // A leading double backslash is cut to one, so \\q\ becomes \q\ before it is joined to the
      // servlet's MO queue path.
      if (curPath.charAt(0) == '\\' &&
         curPath.charAt(1) == '\\')
      {
        curPath = curPath.substring(1);
      }
      String path = ServletProxyInstance.getInstance().getMOQueuePath();
      String fullFilePath = path + curPath + fileName;
      String tempPath = path + "/TempUpload/" + fileName;

      // On a backslash platform only the temp path is converted. On a slash platform the queue
      // path is converted instead, so /mo + \q\ + a.stg becomes /mo/q/a.stg.
      if (File.separatorChar != '/')
      {
        tempPath = tempPath.replace('/','\\');
      }
      else
      {
        fullFilePath = fullFilePath.replace('\\','/');
      }

      try
      {
        // copy the uploaded file from the TempUpload directory into the queue directory
        File toFile = new File(fullFilePath);
        File fromFile = new File(tempPath);
        File queueDir = new File(fullFilePath.substring(0, fullFilePath.length() - fileName.length()));
        File tempDir = new File(tempPath.substring(0, tempPath.length() - fileName.length()));
        // Both paths are resolved canonically and must stay inside their directories. A file name
        // such as ..\x.stg that climbs out is rejected before any file is opened.
        if (!isInsideFolder(queueDir, toFile) || !isInsideFolder(tempDir, fromFile))
        {
          throw new IOException("File name outside of the queue directory: " + fileName);
        }
        // The queue directory is created if it is missing, before the output file is opened.
        File dirPath = new File(fullFilePath.substring(0, fullFilePath.lastIndexOf(File.separatorChar)));
        if (!dirPath.exists())
        {
          dirPath.mkdirs();
        }
        FileOutputStream outStream = new FileOutputStream(toFile);
        FileInputStream inStream   = new FileInputStream(fromFile);

        //write out the data
        int count = -1;
        // Copies in 4 KB blocks until read returns -1.
        byte[] bytes = new byte[4 * 1024];
        count = inStream.read(bytes);
        while (count != -1)
        {
          outStream.write(bytes,0,count);
          count = inStream.read(bytes);
        }
        outStream.flush();
        outStream.close();
        outStream = null;
        inStream.close();
        inStream = null;
      }
      catch (Exception ex)
      {
        StringBuffer msg = new StringBuffer(274 + 12);
        msg.append("MediaObjectEngine.setOLEFileName(): ");
        msg.append("An error occurred while setting the OLE File Name : ");
        msg.append(fileName);
        msg.append(" | MediaObject ID : ");
        msg.append(mo.getIDObject());
        msg.append(", MediaObject Name : ");
        msg.append(o.getMOName());
        msg.append(", MediaObject Key : ");
        msg.append(o.getMOKey());
        sE1Logger.severe(JdeLogComponent.RUNTIME, msg.toString(), null, null, ex);
      }

      // Runs even when the copy failed, since that error is caught above. The current item's file,
      // queue and link are set from the chosen queue and the file name.
      JDEMOItemInfo item = mo.getCurrentItemInfo();
      if (item != null )
      {
        MOInfo moInfo = mo.getMOInfo();
        moInfo.getMOObject(item.getID()).setFile(fileName);
        moInfo.getMOObject(item.getID()).setQueue(mo.getCurOLEQueue());
        moInfo.getMOObject(item.getID()).setLink(
          mo.getCurOLEQueuePath() + fileName);
      }
    }
    else //delete the item
    {
        // With delItem set, the current item is removed instead and the list is rebuilt.
        JDEMOItemInfo item = mo.getCurrentItemInfo();
        if (item != null)
        {
          MOInfo moInfo = mo.getMOInfo();
          moInfo.deleteMOObject(item.getID());
        }
        mo.buildMOItems(mo.isOLEAllowed());
    }
  }

  private static boolean isInsideFolder(File folder, File file) throws IOException
  {
    // A separator is appended to the base so a sibling with the same prefix does not pass: folder
    // /q and file /q2/a give base /q/, which /q2/a does not start with.
    String base = folder.getCanonicalPath();
    if (!base.endsWith(File.separator))
    {
      base += File.separator;
    }
    return file.getCanonicalPath().startsWith(base);
  }

  public static void saveItemName(IMediaObject o, JDEMediaObjectModel mo,
                                   String name)
  {
    MOInfo moInfo = mo.getMOInfo();
    JDEMOItemInfo item = mo.getCurrentItemInfo();

    if (item != null )
    {
      MOObjData moData = moInfo.getMOObject(item.getID());
      // Marking the object updated includes the rename in the next save's audit stamp and write.
      moData.setItemName(name);
      moData.setUpdated(true);
      item.setName(name);
    }
  }

  public static void addText(IMediaObject o, JDEMediaObjectModel mo)
  {
    MOInfo moInfo = mo.getMOInfo();
    // The item name is the localised Text label plus the new ID, for example Text4. The item is
    // inserted after existing text items, ahead of images and OLE, and starts with empty text.
    int id = moInfo.getNextAvailableID();
    String itemDesc = Util.getBundleString(o.getOWClient().getBundle(), "JH_TEXT", "Text")+ id;
    int itemIndex = moInfo.getObjectCount(0);
    addMOItemAndMOObj(mo, id, 0, itemDesc, null,
                      null, "", null, itemIndex);
    mo.setCurrentItem(itemIndex);
  }


  public static void saveFormMO(IMediaObject o, JDEMediaObjectModel mo)
  {
    saveFormMO(o,mo,false);
  }

  public static void saveFormMO(IMediaObject o, JDEMediaObjectModel mo, boolean useCallBack)
  {
    MOInfo moInfo = mo.getMOInfo();
    NetManager net = o.getNetManager();

    // Without a name and a key nothing is saved, and the method returns before any server call.
    if (moInfo == null || moInfo.getName() == null
        || moInfo.getKey() == null )
    {
      return;  // names or keys are missing
    }

    // After a key change, each OLE item is fetched if it was not fetched yet. Each fetched one is
    // then copied to a new unique file in the same location before the record is written under the
    // new key; an item that cannot be fetched is skipped.
    if (mo.getKeyChanged())
    {
      if (moInfo.getObjectCount(2) > 0)
      {
        for (int i = 0; i < mo.getItemCount(); i++)
        {
          JDEMOItemInfo item = mo.getItemInfo(i);
          if (item.getMOType() == 2)
          {
            MOObjData moData = moInfo.getMOObject(item.getID());
            if (!mo.isItemFetched(item.getID()))
            {
              Object temp = null;
              try
              {
                temp = ((JASResponse)net.callMediaObject(moInfo.getName(), moInfo.getKey(),
                                           moData.getLink(),768,NetManager.SYNC, null)).getData();
              }
              catch (JASServiceException ex)
              {
                StringBuffer msg = new StringBuffer(274 + 12);
                msg.append("MediaObjectEngine.saveFormMO() 1: ");
                msg.append("An error occurred trying to save media object item.");
                msg.append(" | MediaObject ID : ");
                msg.append(mo.getIDObject());
                msg.append(", MediaObject Name : ");
                msg.append(moInfo.getName());
                msg.append(", MediaObject Key : ");
                msg.append(moInfo.getKey());
                sE1Logger.warn(JdeLogComponent.RUNTIME, msg.toString(), null, null, ex);
              }

              if (temp instanceof String)
              {
                mo.setItemAsFetched(item.getID());
              }
            }

            if (mo.isItemFetched(item.getID()))
            {
              //generate a new file name and link for this OLE object
              String fileExt = moData.getFile().substring(moData.getFile().indexOf('.'));

              // The extension is taken from the first dot, and the base is the link up to the file
              // name. File OLE1.stg with link Q\OLE1.stg gives .stg and Q\.
              String baseAreaName = moData.getLink().substring(0,moData.getLink().indexOf(moData.getFile()));
              String newFileName = MOInfo.generateUniqueFileName("OLE",fileExt);
              String newLink = baseAreaName + newFileName;

              //copy to new file in the media object queue directory
              try
              {
                // Request 2816 is sent with the new link in the key position and the old link as
                // the item. On success the object points at the new file; on failure it keeps the
                // old one.
                net.callMediaObject(moInfo.getName(), newLink,
                                    moData.getLink(),2816,NetManager.SYNC,null);
                moData.setFile(newFileName);
                moData.setLink(newLink);
              }
              catch (JASServiceException ex)
              {
                StringBuffer msg = new StringBuffer(274 + 12);
                msg.append("MediaObjectEngine.saveFormMO() 2:");
                msg.append("An error occurred trying to save media object item.");
                msg.append(" | MediaObject ID : ");
                msg.append(mo.getIDObject());
                msg.append(", MediaObject Name : ");
                msg.append(o.getMOName());
                msg.append(", MediaObject Key : ");
                msg.append(o.getMOKey());
                sE1Logger.warn(JdeLogComponent.RUNTIME, msg.toString(), null, null, ex);
              }

              try
              {
                // Sends the object's current link with request 1024, the code addURLFile uses for
                // uploads. After a failed copy this is still the old link.
                net.callMediaObject(moInfo.getName(), moInfo.getKey(),
                                    moData.getLink(),1024,NetManager.SYNC, null);
              }
              catch (JASServiceException ex)
              {
                StringBuffer msg = new StringBuffer(274 + 12);
                msg.append("MediaObjectEngine.saveFormMO() 4: ");
                msg.append("An error occurred trying to save the file into ");
                msg.append("the MOQUE directory.");
                msg.append(" | MediaObject ID : ");
                msg.append(mo.getIDObject());
                msg.append(", MediaObject Name : ");
                msg.append(moInfo.getName());
                msg.append(", MediaObject Key : ");
                msg.append(moInfo.getKey());
                sE1Logger.warn(JdeLogComponent.RUNTIME, msg.toString(), null, null, ex);
              }
            } // isItemFetched
          } // if OLE type
        } // for all items
      }   // if there are OLE objects
    }  // if keyChanged
    else
    {
      if (moInfo.getObjectCount(2) > 0)
      {
        for (int i = 0; i < mo.getItemCount(); i++)
        {
          JDEMOItemInfo item = mo.getItemInfo(i);
           // Without a key change, only OLE items the model reports as modified are sent again.
           if (mo.isOLEItemItemModified(item.getID()))
          {
            MOObjData moData = moInfo.getMOObject(item.getID());
            try
            {
              net.callMediaObject(moInfo.getName(),moInfo.getKey(),
                                  moData.getLink(), 1024, NetManager.SYNC, null);
            }
            catch (JASServiceException ex)
            {
              StringBuffer msg = new StringBuffer(274 + 12);
              msg.append("MediaObjectEngine.saveFormMO() 5: ");
              msg.append("An error occurred trying to save OLE files.");
              msg.append(" | MediaObject ID : ");
              msg.append(mo.getIDObject());
              msg.append(", MediaObject Name : ");
              msg.append(moInfo.getName());
              msg.append(", MediaObject Key : ");
              msg.append(moInfo.getKey());
              sE1Logger.warn(JdeLogComponent.RUNTIME, msg.toString(), null, null, ex);
            }
          }// isOLEItemModified
        }
      }// OLE objects > 0
    } // else
    // Pending deletions run before the record is written. The added-file list is emptied so that a
    // later cancel no longer deletes those files.
    deleteDeletedFiles(o, mo);
    mo.getAddedFiles().removeAllElements();

    // Audit info is stamped on updated objects before the write, so it is saved along with them.
    updateAuditingInfoOnModifiedItems(o.getFormOwner(), mo);

    try
    {
      // Update flags are cleared only after a successful write, so a failed save leaves the
      // objects marked for the next attempt.
      net.callMediaObjectUpdate(moInfo.getName(), moInfo.getKey(), moInfo,
                                NetManager.SYNC, null);

      //we just saved it out, so flip the updated bit for all the data objects
      moInfo.setAllMOObjDataUpdated(false);
    }
    catch (JASServiceException ex)
    {
      StringBuffer msg = new StringBuffer(274 + 12);
      msg.append("MediaObjectEngine.saveFormMO() 6: ");
      msg.append(" An error occurred trying to save media object item.");
      msg.append(" | MediaObject ID : ");
      msg.append(mo.getIDObject());
      msg.append(", MediaObject Name : ");
      msg.append(moInfo.getName());
      msg.append(", MediaObject Key : ");
      msg.append(moInfo.getKey());
      sE1Logger.warn(JdeLogComponent.RUNTIME, msg.toString(), null, null, ex);
    }

    // The character cache is updated whether or not the write succeeded: added items are saved
    // into it, then entries for IDs no longer present are deleted.
    insertCache(o,mo);
    cleanupOrphanCache(o,mo);

    if(useCallBack)
    {
      // The callback flag only adds the final setInitMO call.
      mo.setInitMO();
    }
  }

  private static void updateAuditingInfoOnModifiedItems(IForm form, JDEMediaObjectModel mo)
  {
    MOInfo moInfo = mo.getMOInfo();
    AuditInfo auditInfo = null;

    // Step 1 -- loop through items, checking for updates
    JDEMOItemInfo item = mo.getCurrentItemInfo();
    MOObjData moData = mo.getCurrentMOObject();
    Vector allMOObjData = moInfo.getAllMOObjects();

    // Loop thru each object and record the auditing info
    for( int i = 0; i < allMOObjData.size(); ++i )
    {
      MOObjData objData = (MOObjData)allMOObjData.get(i);

      // If the current item is marked dirty, update the auditing info
      if( objData.isUpdated() )
      {
        // The audit business function is called at most once, and only when at least one object is
        // updated.
        if( auditInfo == null )
        {
          auditInfo = getAuditInfo(form);
        }
        objData.setUpdateDate(auditInfo.getDate());
        objData.setUpdateTimeStamp(auditInfo.getTimeStamp());
        objData.setUpdateUserID(auditInfo.getUserID());
      }
    }

    // If this is a new (upload) object, set the update date property
    if (moData != null && mo.isCurrentItemNew() && mo.isMOUploadCtrl() &&
        item.getUpdateDate() ==null)
    {
      // A new upload item that has no update date yet gets the audit date and its object's file
      // name.
      item.setUpdateDate(auditInfo.getDate());
      item.setFileName(moData.getFile());
    }

    // Step 2 -- Fire changed events based upon the ones that were found.
    // This is needed because items may have changed even though the
    // user didn't do anything.  He might have typed characters that
    // resulted in no change, or deleted text only to undelete it.
    if (moData != null && mo.isEBMO()) // This is the key to firing changed
    { // events, we are on a floor form

      // On an EBMO, a new current item or an OLE current item raises MO_CHANGE. Otherwise an
      // updated current object raises only MO_AUDIT_INFO_DISPLAY.
      if (mo.isCurrentItemNew() ||
         item.getMOType() == 2)
      {
        // Step 3 -- We need to set the item modified flag
        mo.componentGUIChanged(GUIChangeEvent.MO_CHANGE, null, -2, -100);
      }
      else if (moData.isUpdated())
      {
        mo.componentGUIChanged(GUIChangeEvent.MO_AUDIT_INFO_DISPLAY, null,
                                         -2, -100);
      }
    }
  }

  private static void insertCache(IMediaObject o, JDEMediaObjectModel mo)
  {
    JDEMOItemInfo item;
    MOCharCache cache = o.getMOCharCache(mo.getMOName());
    if (cache != null)
    {
      // Each item returned by removeAddedItems is saved into the cache under the model's key with
      // the new flag set to true.
      Collection itemsToRemoveFromCache = mo.removeAddedItems();
      Iterator iter = itemsToRemoveFromCache.iterator();
      while(iter.hasNext())
      {
        item = (JDEMOItemInfo) iter.next();
        cache.saveCache(mo.getMOKey(), item.getID(), item.getMOType(), true);
      }
    }
  }

  /**
   * Find the item with the specified id and activate that item
   * @param o server RequestObject
   * @param mo UIController object
   * @param itemId the internal id of the item to activate
   */
  public static void activateItemByID(IMediaObject o, JDEMediaObjectModel mo, int itemId,
                                      String moName)
  {
    int index = 0;
    // Linear search by ID. The first match wins, and no match leaves position 0.
    for (int i=0; i<mo.getItemCount(); i++)
    {
      if (mo.getMOItemInfo(i).getID() == itemId)
      {
        index = i;
        break;
      }
    }
    mo.setCurrentItem(index);
  }

  public static void saveActiveItemText(IMediaObject o, JDEMediaObjectModel mo, String data)
  {
    // Outside ActiveX, the numeric entities for <, >, = and : are decoded first, then the text is
    // converted to XHTML before it is stored.
    if (!(((OWVirtual)o.getOWClient()).getLoginEnvironment()).isActiveX())
    {
      // decode the escaped characters before converting the text to XHTML
      String decodedText = Statics.replace(Statics.replace(Statics.replace(Statics.replace(data,
                             "&#0060;", "<"), "&#0062;", ">"), "&#061;", "="), "&#058;", ":");
      data = RichTextUtility.getInstance().getRichTextInXhtml(decodedText, true);
    }

    JDEMOItemInfo item = mo.getCurrentItemInfo();
    // Only a text item stores the data; it is marked updated so the next save writes it.
    if (item != null && item.getMOType() == 0)
    {
      mo.getMOInfo().setText(data,item.getID());
      mo.getMOInfo().getMOObject(item.getID()).setUpdated(true);
    }
  }

  public static void saveMediaObject(IMediaObject o, JDEMediaObjectModel eb)
  {
     // Models for which isFromEBMO is true are not saved by this method.
     if( !eb.isFromEBMO() )
     {
       MOInfo moInfo = eb.getMOInfo();

      deleteDeletedFiles(o, eb);            //delete the deleted files before saving
      eb.getAddedFiles().removeAllElements();


      // Step 1 -- Updating OLEs
      IntVector updatedOLEs = eb.getModifiedOLEIDs();
      // Each modified OLE object is sent again with request 1024. IDs with no object are skipped,
      // and the list is emptied afterwards even if some sends failed.
      if (updatedOLEs != null)
      {
        for (int i=0; i<updatedOLEs.size(); i++)
        {
          MOObjData moData = moInfo.getMOObject(updatedOLEs.elementAt(i));
          if (moData != null)
          {
            try
            {
              o.getNetManager().callMediaObject(moInfo.getName(), moInfo.getKey(),
                   moData.getLink(),1024,NetManager.SYNC, null);
            }
            catch (JASServiceException ex)
            {
              StringBuffer msg = new StringBuffer(274 + 12);
              msg.append("MediaObjectEngine.saveOLE() 2: ");
              msg.append(" An error occurred while saving the OLE");
              msg.append(" | MediaObject ID : ");
              msg.append(eb.getIDObject());
              msg.append(", MediaObject Name : ");
              msg.append(moInfo.getName());
              msg.append(", MediaObject Key : ");
              msg.append(moInfo.getKey());
              sE1Logger.warn(JdeLogComponent.RUNTIME, msg.toString(), null, null, ex);
            }
          }
        }
        updatedOLEs.removeAllElements();
      }

        // Step 2 -- Updating auditing info
        updateAuditingInfoOnModifiedItems(o.getFormOwner(), eb);


        try
        {
          o.getNetManager().callMediaObjectUpdate(moInfo.getName(), moInfo.getKey(),
                                                          moInfo, NetManager.SYNC,null);
          // Unlike saveFormMO, the cache is only updated when the write succeeds, and the updated
          // flags are not cleared here.
          insertCache(o,eb);
          cleanupOrphanCache(o, eb);
        }
        catch (JASServiceException ex)
        {
          StringBuffer msg = new StringBuffer(274 + 12);
          msg.append("MediaObjectEngine.saveMediaObject(): ");
          msg.append(" An error occurred while saving the Media Object item");
          msg.append(" | MediaObject ID : ");
          msg.append(eb.getIDObject());
          msg.append(", MediaObject Name : ");
          msg.append(moInfo.getName());
          msg.append(", MediaObject Key : ");
          msg.append(moInfo.getKey());
          sE1Logger.warn(JdeLogComponent.RUNTIME, msg.toString(), null, null, ex);
        }
    }
  }

  private static void deleteDeletedFiles(IMediaObject o, JDEMediaObjectModel mo)
  {
    MOInfo moInfo = mo.getMOInfo();
    Vector files = mo.getDeletedFiles();
    // Each queued link is deleted with request 2048. Failures are logged and the list is emptied
    // anyway, so a failed delete is not retried.
    if( moInfo != null && files != null )
    {
      for (int i = 0; i < files.size(); i++)
      {
        try
        {
          o.getNetManager().callMediaObject(moInfo.getName(), moInfo.getKey(),
                                            (String)files.elementAt(i),2048,
                                            NetManager.SYNC,null);
        }
        catch (JASServiceException ex)
        {
              StringBuffer msg = new StringBuffer(274 + 12);
              msg.append("MediaObjectEngine.deleteDeletedFiles(): ");
              msg.append(" An error occurred while deleting all HTML Uploaded Files ");
              msg.append("that the user deleted");
              msg.append(" | MediaObject ID : ");
              msg.append(mo.getIDObject());
              msg.append(", MediaObject Name : ");
              msg.append(moInfo.getName());
              msg.append(", MediaObject Key : ");
              msg.append(moInfo.getKey());
              sE1Logger.warn(JdeLogComponent.RUNTIME, msg.toString(), null, null, ex);
        }
      }
      files.removeAllElements();
    }
  }

  /**
   * Rolls back the media object and deletes the files uploaded since the last save.
   * @param o server request object
   * @param mo MediaObject UIController
   */
  public static void cancelFormMO(IMediaObject o, JDEMediaObjectModel mo)
  {
    // The rollback comes first, so the uploaded files are then deleted using the reloaded MOInfo's
    // name and key.
    rollbackMO(o, mo);
    deleteUploadedFiles(o, mo);
  }

  private static void rollbackMOInfo(IMediaObject o, JDEMediaObjectModel mo)
  {
    MOInfo moInfo = mo.getMOInfo();

    // Without a name there is nothing to reload, and the model keeps its current MOInfo.
    if( moInfo != null && moInfo.getName() != null )
    {
      NetManager net = o.getNetManager();
      Object result = null;

      try
      {
        result = ((JASResponse)net.callMediaObject(moInfo.getName(), moInfo.getKey(), null, 256,
                                                   NetManager.SYNC, null)).getData();
      }
      catch (JASServiceException ex)
      {
        StringBuffer msg = new StringBuffer(274 + 12);
        msg.append("MediaObjectEngine.cleanupRedundantIDs: ");
        msg.append(" An error occurred when tryingto rollback the MOInfo.");
        msg.append(" | MediaObject ID : ");
        msg.append(mo.getIDObject());
        msg.append(", MediaObject Name : ");
        msg.append(moInfo.getName());
        msg.append(", MediaObject Key : ");
        msg.append(moInfo.getKey());
        sE1Logger.warn(JdeLogComponent.RUNTIME, msg.toString(), null, null, ex);
      }

      // Only a real MOInfo reply replaces the model's; the item list is rebuilt from it and
      // removeAddedItems is called with its result discarded.
      if (result instanceof MOInfo)
      {
        mo.setMOInfo((MOInfo)result);
        result = null;
        mo.buildMOItems(o.getOWClient().isOLESupported());
        mo.removeAddedItems();
      }
    }
  }

  public static void rollbackMO(IMediaObject o, JDEMediaObjectModel mo)
  {
    rollbackMOInfo(o, mo);
    // Cache clean-up follows the reload, so it keeps only the entries for IDs in the restored item
    // list.
    cleanupOrphanCache(o, mo);
  }

  private static void cleanupOrphanCache(IMediaObject o, JDEMediaObjectModel mo)
  {
    // Collects the IDs of the current items; cache entries for this key with any other ID are
    // deleted. The form's own cache is looked up by the form's MO name. Without one, the static
    // variant is called with the model's name and key and the NetManager.
    Vector vecOfIds = new Vector(mo.getItemCount());
    for (int i=0; i<mo.getItemCount(); i++)
    {
      vecOfIds.add(new Integer(mo.getMOItemInfo(i).getID()));
    }
    MOCharCache moc = o.getMOCharCache(o.getMOName());
    if (moc != null)
    {
      moc.deleteCacheExcept(o.getMOKey(), vecOfIds);
    }
    else
    {
      MOCharCache.deleteCacheExcept(mo.getMOName(), mo.getMOKey(), vecOfIds, o.getNetManager());
    }
  }

  /**
   * Set flag to use at insertText time
   * to prepend the text.
   */
  public static void setCursorHome(JDEMediaObjectModel mo)
  {
      // insertString checks this flag and inserts at the start of the text.
      mo.setCursorHome(true);
      mo.setInsertTextIndex(0);
  }

  public static void insertText(IMediaObject fo, JDEMediaObjectModel mo, String text)
  {
    MOInfo moInfo = mo.getMOInfo();
    JDEMOItemInfo item = mo.getCurrentItemInfo();

    // Non-text current items are left unchanged.
    if (item.getMOType() == 0)
    {
      String t = moInfo.getText(item.getID());
      t = insertString(mo,text,
                         t,
                         fo.getNetManager().getUserPreference().getLanguagePreference().trim(),fo);
      moInfo.setText(t,item.getID());
      mo.textInserted();
    }
  }

  /*
   * Insert a string a specified location.
   * @param data the data to be inserted
   */
   private static String insertString(JDEMediaObjectModel mo, String dataToInsert,String textToInsertInto,
                                      String language,IMediaObject o)
   {
     // The insert position lives on the model and is moved forward after each insert, so repeated
     // calls go in sequence.
     int insertIndex = mo.getInsertTextIndex();

     // Empty existing text becomes the data plus a line break, and the index moves past both: \n
     // under ActiveX, <br/> otherwise. Data xy gives xy<br/> and moves the index by 7.
     if (textToInsertInto == null || textToInsertInto.length() <= 0)
     {
       if (((OWVirtual)o.getOWClient()).getLoginEnvironment().isActiveX())
       {
         textToInsertInto = dataToInsert + "\n";
         insertIndex += dataToInsert.length() + 1;
       }
       else
       {
         textToInsertInto = dataToInsert + "<br/>";
         insertIndex += textToInsertInto.length();
       }
     }
     else if (dataToInsert.length() > 0)
     {
       // Empty data with non-empty text leaves both the text and the index unchanged.
       int startPos = 0;
       String t,newline;
       boolean isRichText = false;
       boolean dataIsRichTxt = false;

       // The line break matches the existing text: an RTF paragraph for RTF, otherwise \n under
       // ActiveX or <br/> for HTML.
       if( textToInsertInto.startsWith("{\\rtf"))
       {
          newline = "\r\n\\par ";
          isRichText = true;
       }
       else   // our text is in HTML format - plain text
       {
          if (((OWVirtual)o.getOWClient()).getLoginEnvironment().isActiveX())
          {
            newline = "\n";
          }
          else
          {
            newline = "<br/>";
          }
       }

       if (mo.isCursorHome())
       {
          insertIndex = 0;
       }

       if (dataToInsert.startsWith("{\\rtf"))
       {
         dataIsRichTxt = true;
       }
       // RTF data going into RTF text keeps only its body, from its first text character up to its
       // last closing brace. RTF data going into plain text is flattened with RTF.getText, and
       // plain data is inserted as it is.
       if (isRichText)               //else preserve current format
       {
         if(dataIsRichTxt)
           dataToInsert = dataToInsert.substring(getTextStartIndex(dataToInsert),
                                                dataToInsert.lastIndexOf('}'));   //get only the text
       }
       else //!isRichText
       {
         //if data to insert is rtf, convert it to ascii text.
         if (dataIsRichTxt)
           dataToInsert = RTF.getText(dataToInsert, language);
       }

       // figure out offset of where to insert
       startPos = getTextStartIndex(textToInsertInto);

       // The offset counts from where the text body starts, so an RTF header is never split. In
       // HTML with index 0, text abc and data xy give xy<br/>abc and index 7.
       t = textToInsertInto.substring(0,startPos + insertIndex);
       t += dataToInsert + newline;
       t += textToInsertInto.substring(startPos + insertIndex, textToInsertInto.length());
       textToInsertInto = t;
       insertIndex  += dataToInsert.length() + newline.length();
       t = null;
     }

     mo.setInsertTextIndex(insertIndex);
     return textToInsertInto;
   }

  private static int getTextStartIndex(String st)
   {
     // Finds where readable text begins in an RTF string by skipping the header and nested groups.
     // Non-RTF strings start at 0, and an RTF string with no text found returns its length.
     int startPos = 0;
     boolean escaped = false;
     boolean slashPrev = false;
     int numOpenBraces = 0;
     int textlen = st.length();
     int escape = '\\';

     if (!st.startsWith("{\\rtf"))
     {
       // html breaks at the beginning
       return startPos;
     }

     // For {\rtf1 Hello}, the brace opens depth 1, the backslash starts a control word, rtf1 is
     // read as its name and the space ends it. H at index 7 is the first plain character at depth
     // 1, so 7 is returned.
     for (int i = 0; i < textlen; i++)
     {
        // Process | Escaped Character.       | Description           |
        // |---------------------------------|-----------------------|
        // | NO    | \\'                       | Ascii String       |
        // | YES   | {                         | Embeded RTF           |
        // --Standard Break points --------------------------------------
        // | YES   | \\r,n,{,},\ not escaped.  | True break points     |
        // | YES   | \\r,n,{  escaped.  {{     | escaped = return to   |
        //                                       beginning non-escaped !!
        // | YES   | \\par                     | RTF Breakpoint        |
        if (st.charAt(i) == '{' && !escaped)
        {
          numOpenBraces++;
          escaped = false;
        }
        else if (st.charAt(i) == '}' && !escaped)
        {
          numOpenBraces--;
          escaped = false;
          slashPrev = false;
        }
        else if (st.charAt(i) == escape && !escaped)
        {
          // At depth 1, a backslash followed by a quote, or by u and two digits, starts a coded
          // character, which counts as text, so its position is returned.
          slashPrev = true;
          escaped = true;

          // Check to see if the character breaks a word.
          if ( numOpenBraces <= 1 &&
               i+1 < textlen &&
               (st.charAt(i+1) == '\''
                  ||
               (st.charAt(i+1) == 'u' &&
                i+3 < textlen &&
                Character.isDigit(st.charAt(i+2)) &&
                Character.isDigit(st.charAt(i+3)))))
          {
              // This Char breaks a word.
              return i;
          }
        }
        else if(st.charAt(i) == '\r' ||
                st.charAt(i) == '\n' ||
                st.startsWith("<br>") ||
                (st.startsWith("<br/>") && slashPrev == true))
        {
          // line breaks are skipped
        }
        else if (slashPrev && st.charAt(i) == ' ')
        {
           // A space ends a control word. If an RTF paragraph break follows right after it, the
           // position of the space is returned.
           escaped = false;
           slashPrev = false;
           if ( numOpenBraces <= 1 &&
                i+7 < textlen &&
                "\r\n\\par ".equals(st.substring(i+1, i+8)) )
           {
              // This Char breaks a word.
              return i;
           }
        }
        else
        {
          // Not really sure if the char breaks word.
          if (numOpenBraces <= 1)
          {
            // At depth 1, a character outside a control word is text, and so is an escaped brace
            // or backslash.
            if ( (slashPrev != true) ||
                 (escaped == true) &&
                 (st.charAt(i) == '{' ||
                  st.charAt(i) == '}' ||
                  st.charAt(i) == escape) )
            {
              // This is not an embeded rtf. Or the \ was escaped.
              // \\/ == \ char
              return i;
            }
          }
          // Any other character uses up the escape, so only the character right after a backslash
          // counts as escaped.
          escaped = false;
        }
     }
     return textlen;
   }

  /**
   * Deletes all of the uploaded files, e.g. when the user cancels.
   * Files are tracked in a vector at the model level.
   */
   public static void deleteUploadedFiles(IMediaObject o, JDEMediaObjectModel mo)
   {
     Vector files = mo.getAddedFiles();
     MOInfo moInfo = mo.getMOInfo();
     // Each file added since the last save is deleted with request 2048. The list is emptied
     // afterwards even if some deletes failed.
     if (moInfo != null && files != null )
     {
       for (int i = 0; i < files.size(); i++)
       {
         try
         {
            o.getNetManager().callMediaObject(moInfo.getName(),moInfo.getKey(),
                                                       (String)files.elementAt(i),
                                                       2048,NetManager.SYNC,null);
         }
         catch (JASServiceException ex)
         {
           StringBuffer msg = new StringBuffer(274 + 12);
           msg.append("MediaObjectEngine.deleteUploadedFiles(): ");
           msg.append("An error occurred while deleting all HTML Files that the user ");
           msg.append("uploaded when the user does a cancel.");
           msg.append(" | MediaObject ID : ");
           msg.append(mo.getIDObject());
           msg.append(", MediaObject Name : ");
           msg.append(moInfo.getName());
           msg.append(", MediaObject Key : ");
           msg.append(moInfo.getKey());
           sE1Logger.warn(JdeLogComponent.RUNTIME, msg.toString(), null, null, ex);
         }
       }
       files.removeAllElements();
     }
   }

  private static int addNewOLEItem(IMediaObject fo, JDEMediaObjectModel mo, String objType)
  {
    Object o;
    NetManager net = fo.getNetManager();

    // Unlike addOLEObject, the queue list is fetched on every call and not stored. The first valid
    // pair becomes the current queue; if none is valid, any earlier current queue is kept.
    if (fo.getOWClient().isOLESupported())
    {
      try
      {
        o = ((JASResponse)net.callMediaObjectQueue(1280, null,
                           "02", NetManager.SYNC, null)).getData();

        if (o != null && o instanceof Vector)
        {
          Vector temp1 = (Vector) o;
          Vector validVector = new Vector(temp1.size());
          //trimming out the conflicting and b7 default Queues
          if (temp1 != null)
          {
            // Same filtering as addOLEObject: pairs are a name then a path, and pairs whose path
            // fails the checks are dropped.
            for (int i = 1; i < temp1.size(); i+=2)
            {
              String curQueue = (String) temp1.elementAt(i);
              if(!curQueue.substring(0,2).equalsIgnoreCase("B7")
                  && curQueue.charAt(1) != ':'
                  && curQueue.charAt(2) != ':')
              {
                validVector.addElement(temp1.elementAt(i-1));
                validVector.addElement(temp1.elementAt(i));
              }
            }
            if (validVector.size() > 0)
            {
              String path = (String) validVector.elementAt(1);
              if (path.charAt(path.length()-1) != '\\')
              {
                path += "\\";
              }
              mo.setCurOLEQueue((String)validVector.elementAt(0));
              mo.setCurOLEQueuePath(path);
            }
            temp1 = null;
          }
        }
      }
      catch (JASServiceException ex)
      {
        StringBuffer msg = new StringBuffer(274 + 12);
        msg.append("MediaObjectEngine.addNewOLEItem() 2: ");
        msg.append("An error occurred while adding the new OLE item.");
        msg.append(" | MediaObject ID : ");
        msg.append(mo.getIDObject());
        msg.append(", MediaObject Name : ");
        msg.append(fo.getMOName());
        msg.append(", MediaObject Key : ");
        msg.append(fo.getMOKey());
        sE1Logger.warn(JdeLogComponent.RUNTIME, msg.toString(), null, null, ex);
      }

      // A current queue, fetched now or set earlier, is required. Without one nothing is added and
      // 0 is returned.
      if (mo.getCurOLEQueue() != null)
      {
        MOInfo moInfo = mo.getMOInfo();
        int id = moInfo.getNextAvailableID();
        int itemIndex = moInfo.getObjectCount(0) + moInfo.getObjectCount(1) +
                        moInfo.getObjectCount(2);
        String fileName= MOInfo.generateUniqueFileName("OLE", ".stg");
        // Here the item name is the caller's object type, and the link is the queue path plus a
        // unique .stg file name.
        addMOItemAndMOObj(mo, id, 2, objType, fileName, mo.getCurOLEQueue(),
                          null,mo.getCurOLEQueuePath() + fileName,  itemIndex);
        mo.setCurrentItem(itemIndex);
        mo.setAddNewOLE(true);
        return id;
      }
    }
    return 0;
  }

  public static void startCharacterization(IMediaObject o, JDEMediaObjectModel mo)
  {
    JDEMOItemInfo item = mo.getCurrentItemInfo();
    MOInfo moInfo = mo.getMOInfo();

    if (item != null )
    {
      // The form is started with the name, key, type, item ID and a '1' character under fixed
      // numeric keys. The type gets a leading zero, so type 2 is sent as 02.
      AppObjKey key = new AppObjKey("P00166","W00166D");
      HashMap hash = new HashMap();
      hash.put(new Long(1L), moInfo.getName());
      hash.put(new Long(2L), moInfo.getKey());
      hash.put(new Long(7L), "0" + item.getMOType());
      hash.put(new Long(9L), new Integer(item.getID()));
      hash.put(new Long(10L), new Character('1'));
      // The item is saved to this name's character cache before the form opens, flagged with
      // whether it is a new item.
      if (o.getMOCharCache(moInfo.getName()) != null)
      {
        o.getMOCharCache(moInfo.getName()).saveCache(moInfo.getKey(),
                                                      item.getID(),
                                                      item.getMOType(),
                                                      mo.isCurrentItemNew());
      }
      o.getOWClient().startForm(key, hash);
    }
  }

  public static void startTemplates(IMediaObject o, JDEMediaObjectModel mo)
  {
    AppObjKey key = new AppObjKey("P98TMPL","W98TMPLA");
    HashMap hash = new HashMap();
    // The same map carries the input to the form and is read back after startForm returns. Entries
    // 1 and 2 give the name and key for processTemplate; a name without a key uses an empty key,
    // and no name does nothing.
    hash.put(new Long(5L), new Character('Y'));
    o.getOWClient().startForm(key, hash);
    Object name = hash.get(new Long(1L));
    Object mokey = hash.get(new Long(2L));
    if (name != null && mokey != null)
    {
      processTemplate(o,mo,name.toString(),mokey.toString());
    }
    else if (name != null)
    {
      processTemplate(o,mo,name.toString(),"");
    }
  }

  private static void processTemplate(IMediaObject o, JDEMediaObjectModel mo, String name, String key)
  {
    JDEMOItemInfo item = mo.getCurrentItemInfo();
    MOInfo moInfo = mo.getMOInfo();

    if (name != null && key != null && name.length() >0)
    {
      // The lookup key joins the trimmed name and the key with a bar, then drops every space, so
      // name AB and key 1 2 give AB|12.
      key = Statics.replace(name.trim() + "|" + key," ","");
      // RTF is switched on for the fetch and switched off afterwards even when the fetch fails,
      // whose exception is ignored.
      o.getNetManager().getNetConnection().putVar("RTF", new Boolean(true));

      Object t = null;
      try
      {
        t = ((JASResponse)o.getNetManager().callMediaObject("GT98TMPL",key,null,256,
                                                            NetManager.SYNC,null)).getData();
      }
      catch ( JASServiceException ex)
      {
      }
      if (t instanceof MOInfo)
      {
        t = ((MOInfo)t).getText();
        if (t != null && t.toString().length() > 0)
        {
          // A text item is added first when there is no current item, or when the current item is
          // not text and no text exists yet. The template text is then handed to the model.
          if (item == null || item.getMOType() != 0
                    && !moInfo.textExists())
          {
            addText(o,mo);
          }
          mo.setTemplateText(t.toString());
        }
      }
      t = null;
      o.getNetManager().getNetConnection().putVar("RTF", null);
    }
  }

  private static void addMOItemAndMOObj(JDEMediaObjectModel mo, int id,
                                        int type, String itemName,
                                        String file, String queueName,
                                        Object textObjData,String fullFile,
                                        int itemIndex)
  {
    MOInfo moInfo = mo.getMOInfo();
    // The object is added to the MOInfo and a matching item info is inserted at itemIndex, so the
    // two stay in step. Marking it updated makes the next save stamp and write it.
    MOObjData moObj = moInfo.addMOObject(id, type, itemName, file, queueName, textObjData, fullFile);

    // mark the new object as updated
    moObj.setUpdated(true);
    JDEMOItemInfo itemInfo = new JDEMOItemInfo(type, itemName, id);

    mo.addMOItemInfo(itemInfo, itemIndex);
  }

  /*
  ** getAuditInfo
  **  Gets the auditing timestamp, date and userid from the server.
  */
  private static AuditInfo getAuditInfo(IForm form)
  {
    // A failed call leaves these values, so the result has a null date and time 0.
    SqlDate date = null;
    int time = 0;

    Hashtable params = new Hashtable();
    String userID = null;

    try
    {
      // The business function fills params: key 1 with the user ID, 2 with the SqlDate, and 3 with
      // the time, which is parsed from its text.
      BusFunctionStatement.runOnTheFlyBusinessFunction(
                                        form,
                                        "GetAuditInfo",
                                        "D9800100",
                                        new Hashtable(),
                                        params );

      userID = (String)params.get( new Long( 1 ) );
      date = (SqlDate)params.get( new Long( 2 ) );
      time = Integer.parseInt( params.get( new Long( 3 ) ).toString() );
    }
    catch ( Exception ex )
    {
      // Any failure, including a missing or non-numeric time, is logged and shown to the user, and
      // the user ID falls back to the connection's user name.
      sE1Logger.warn(JdeLogComponent.RUNTIME,
                           "MediaObjectEngine:GetAuditInfo failed due to exception -",
                           null, null, ex);

      ResourceBundle bndl = form.getOwClient().getBundle();
      String msg1 = Util.getBundleString(
                                bndl,
                                "JH_MO_GETAUDITINFO_ERR_TITLE",
                                "Failed To Get Timestamp From Enterprise Server" );
      String msg2 = Util.getBundleString(
                                bndl,
                                "JH_MO_GETAUDITINFO_ERR_DETAIL",
                                "Media object failed to get time stamp by calling "+
                                  "business function GetAuditInfo. "+
                                  "Media object update time and date cannot be saved." );

      form.getOwClient().showError(msg1, msg2);
      userID = form.getOwClient().getNetManager().
                        getNetConnection().getUsername();
    }

    return new AuditInfo( time, date, userID );
  }

  /**
   * Immutable holder for one audit stamp, fetched at most once per
   * updateAuditingInfoOnModifiedItems call.
   */
  private static class AuditInfo
  {
    private int mTimeStamp;
    private SqlDate mDate;
    private String mUserID;

    AuditInfo( int time, SqlDate date, String userID )
    {
      mTimeStamp = time;
      mDate = date;
      mUserID = userID;
    }

    int getTimeStamp()
    {
      return mTimeStamp;
    }

    SqlDate getDate()
    {
      return mDate;
    }

    String getUserID()
    {
      return mUserID;
    }
  }
  public static void performSpellCheck(VTMediaObject o, JDEMediaObjectModel mo)
  {
     OWVirtual cl = (OWVirtual) o.getOWClient();
    LanguageDictionary dict = VTSpellChecker.getDictionary(cl.getLoginEnvironment().getLocale());
    // The session is set up from the user's locale dictionary and spell-check options before any
    // text is parsed.
    ProofReaderSession PRSession = new ProofReaderSession (dict,null);

    SpellCheckOptions opts =
              new SpellCheckOptions(cl.getLoginEnvironment());

    opts.applyOptions(PRSession);


    String currStr = getItemText(o,mo, mo.getCurrentItemInfo());

    SpellCheckParser theParser = null;


      // The parser follows the text format. RTF gets the RTF parser. Outside ActiveX, the text
      // becomes XHTML and then HTML for the HTML parser, with last argument 0 for browser type 2
      // and 1 otherwise. ActiveX plain text uses the session's own parser.
      if (currStr.startsWith("{\\rtf"))
      {
          theParser = new RtfWordParser(currStr);
      }
      else
      {
         if(!cl.getLoginEnvironment().isActiveX())
         {
            String strData = RichTextUtility.getInstance().getRichTextInXhtml(currStr, true);

            if(cl.getLoginEnvironment().getFormFactor().getBrowserType() == 2)
            {
              strData = RichTextUtility.getInstance().
              getRichTextInHtml(strData,
                                        false /* insert line feeds */,
                                        0);
            }
            else
            {
              strData = RichTextUtility.getInstance().
              getRichTextInHtml(strData,
                              false /* insert line feeds */,
                              1);
            }

            theParser = new HTMLWordParser(strData);
         }
         else
         {
            theParser = PRSession.getParser(currStr);
         }
      }
    StringBuffer suggestionBuffer = new StringBuffer ();

    int retVal = PRSession.check (theParser, suggestionBuffer);



    boolean bDirty = false;

    // 2: word replaced automatically, keep checking
    while (retVal == 2)
    {
          // Each automatic replacement is applied, the parser moves to the next word, and the
          // check repeats; bDirty records that the text changed.
          theParser.replaceWord(suggestionBuffer.toString());
          theParser.nextWord();

          bDirty = true;
          retVal = PRSession.check (theParser, suggestionBuffer);
    }

    // 1: finished
    if (retVal == 1)
    {
          if(bDirty)
          {
            // The corrected text is saved only when something was replaced. It goes through
            // saveActiveItemText into the VTMediaObject's own model.
            String  result = theParser.toString();
            saveActiveItemText(o, o.getModel(), result);
          }

          // An EBMO not opened from an EBMO reports completion through a GUI change event.
          // Otherwise the media object shows its own completion message.
          if(mo.isEBMO() && !mo.isFromEBMO())
          {
            // notify that the spell check has completed
            mo.componentGUIChanged(GUIChangeEvent.MO_SPELL_CHECK_COMPLETE_MSG, null,-2,-100);
          }
          else
          {
             // Display spell check complete flag only if spell check was opened from
            // within mo interface
            o.setDisplaySpellCheckCompleteMsg();
          }

    }
    else
    {
      // Any other result hands the session, parser and suggestions to the interactive spell-check
      // window.
      VTSpellChecker spellCheckInst = new VTSpellChecker(o, PRSession, theParser, retVal,
                                                         suggestionBuffer, cl,opts);
      cl.showWindow(spellCheckInst, true);
    }
  }

  public static String convertRTF2HTML(String rtfText)
  {
       // The RTF is parsed into a Swing document using the platform's default charset, then
       // written out by the HTML kit. A failure is logged and whatever was already written,
       // possibly nothing, is returned.
       StringWriter html = new StringWriter();
       try
       {
            // insert and format the rtf into a rt document
            ByteArrayInputStream rtf = new ByteArrayInputStream(rtfText.getBytes());
            RTFEditorKit rtfKitObj = new RTFEditorKit();
            HTMLEditorKit htmlKitObj = new HTMLEditorKit();
            Document doc = rtfKitObj.createDefaultDocument();
            rtfKitObj.read(rtf, doc, 0);

            // write the rt document as html into the string writer
            htmlKitObj.write(html, doc, 0, doc.getLength());
       }
       catch(Exception e)
       {
            sE1Logger.warn( JdeLogComponent.RUNTIME, "Failed to convert RTF2HTML: VTMediaObjectRenderAdaptee.convertRTF2HTML() - Exception ", null, null, e);
       }
       return html.toString();
  }

  public static void saveDefaultImage(IMediaObject o, JDEMediaObjectModel mo, boolean isDefaultImage)
  {
      MOInfo moInfo = mo.getMOInfo();
      JDEMOItemInfo item = mo.getCurrentItemInfo();

      // true makes the current item the MOInfo's default image. false only clears the flag on the
      // current item's own object, if there is one.
      if(isDefaultImage)
      {
          moInfo.setDefaultImage(item.getID());
      }
      else
      {
          if(item != null )
          {
            MOObjData oData = moInfo.getMOObject(item.getID());
            if(oData != null)
            {
              oData.setDefaultImage(isDefaultImage);
            }
          }
      }
   }
  public static String saveTextForDownload(MafletRequest request, VTMediaObject o, String text, String name)
  {
    // The key depends only on the instance ID, so each instance has one download slot that a new
    // call overwrites.
    String key = generateTextDownloadKey(o);

    if( text == null || text.length() == 0 )
    {
      // Empty text is replaced by a minimal RTF document, so the stored data is never empty.
      text = "{\\rtf1}";
    }

    byte[] data = null;
    try
    {
      // US-ASCII is tried first; the platform default charset is the fallback if that charset is
      // reported unsupported.
      data = text.getBytes("US-ASCII");
    }
    catch(UnsupportedEncodingException use)
    {
      data= text.getBytes();
    }

    ((OWVirtual)o.getOWClient()).getLoginEnvironment().setAttribute(key, data);

    // The URL points the FileDownloader service at the stored bytes. PURGE_AFTER false keeps them
    // until removeTextForDownload, and r holds the current time so each URL differs.
    MafletServiceUrl fileLink = request.createServiceUrl("FileDownloader");
    fileLink.setParameter("DATA_KEY", key);
    fileLink.setParameter("PURGE_AFTER", "false");
    fileLink.setParameter("SUGGESTED_NAME", name);
    fileLink.setParameter("DATA_TYPE", Integer.toString(6));
    fileLink.setParameter("r", String.valueOf(System.currentTimeMillis()));
    return fileLink.toString();
  }

  public static String getFileURLForDownload(MafletRequest request, VTMediaObject o, String name, String filePath)
  {
      // Unlike saveTextForDownload, nothing is stored under the key, which comes from the MO key.
      // The service is given the file path and the content type from mContentType instead.
      String key = generateMiscHtmlDownloadKey(o);
      
      String dataType = Integer.toString(6); 
      MafletServiceUrl fileLink = request.createServiceUrl("FileDownloader");
      fileLink.setParameter("DATA_KEY", key);
      fileLink.setParameter("PURGE_AFTER", "false");
      fileLink.setParameter("FILE_PATH", filePath);
      fileLink.setParameter("CONTENT_TYPE", mContentType);
      fileLink.setParameter("SUGGESTED_NAME", name);
      fileLink.setParameter("DATA_TYPE", dataType);
      fileLink.setParameter("MOUPLOAD_CTRL", "true");
      fileLink.setParameter("r", String.valueOf(System.currentTimeMillis()));      
      return fileLink.toString();
  }  
  
  /**
   * Removes the bytes stored by saveTextForDownload. The key is rebuilt from the instance ID, so
   * it only matches when given the same VTMediaObject.
   */
  public static void removeTextForDownload(VTMediaObject o)
  {
    ((OWVirtual)o.getOWClient()).getLoginEnvironment().removeAttribute(generateTextDownloadKey(o));
  }
  
  private static String generateTextDownloadKey(VTMediaObject o)
  {
    return sMoTextKeyPrefix + o.getInstanceId();
  }
  
  private static String generateMiscHtmlDownloadKey(VTMediaObject o)
  {
      return sMoMiscHtmlKeyPrefix + o.getModel().getMOKey();
  }  
}
