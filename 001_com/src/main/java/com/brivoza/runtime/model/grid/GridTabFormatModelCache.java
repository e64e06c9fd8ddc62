package com.brivoza.runtime.model.grid;

import com.brivoza.base.Color;
import com.brivoza.base.ErrorItem;
import com.brivoza.base.datatypes.LogFont;
import com.brivoza.base.spec.SpecReference;
import com.brivoza.base.spec.SpecType;
import com.brivoza.base.spec.TableInfo;
import com.brivoza.base.util.XmlDocument;
import com.brivoza.jas.net.BadResponseDataException;
import com.brivoza.jas.net.DBResponse;
import com.brivoza.jas.net.JASResultSet;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.jas.net.NetConnection;
import com.brivoza.jas.net.NetManager;
import com.brivoza.jas.net.STemplate;
import com.brivoza.runtime.base.OWClient;
import com.brivoza.runtime.base.Util;
import com.brivoza.services.login.RoleEntry;

import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.xml.transform.TransformerException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import com.brivoza.base.logging.JdeLogComponent;

/**
 * Caches grid tab format models per object, form, version and control, loading them from and
 * saving them to table F98950. Each owner has one GF row at SEQ 0 holding the default and
 * pervasive format indexes, and one GD row per format at SEQ 1 to n, each with its XML in BINDTA.
 * Rows are read for the user, a role or *PUBLIC, but written only under the user name.
 */
public class GridTabFormatModelCache
{
  private static com.brivoza.base.logging.E1Logger sE1Logger = com.brivoza.base.logging.JdeLog.getE1Logger(com.brivoza.runtime.model.grid.GridTabFormatModelCache.class);

  //definitions used by the tableIO to get grid tab formats
  private static final String FORMAT_GD = "GD";
  /**
   * GF marks the single header row per owner and GD marks each format row; both values go into
   * UOTY.
   */
  private static final String FORMAT_GF = "GF";
  /**
   * *PUBLIC is the USER value of the last-resort lookup.
   */
  private static final String USER_PUBLIC = "*PUBLIC";
  /**
   * A current role of *ALL means every role of the user is searched.
   */
  private static final String ROLE_ALL = "*ALL";

  /**
   * The flag is static and only ever set to true, so once any instance finds IDLST, every instance
   * uses the new columns.
   */
  private static boolean sIsNewVersion = false ;

  //The OWClient which hold reference to all other information
  private OWClient mOwClient = null;

  /**
   * HashMap which holds the loaded grid tab format models, keyed by
   * object name, form name, version and control id.
   */
  private HashMap mGridTabFormatModels = new HashMap();

  public GridTabFormatModelCache(OWClient owClient)
  {
    mOwClient = owClient;
    try
    {
      TableInfo gridFormatTabListSpec = ( TableInfo ) owClient.getNetManager().getSpec( new SpecReference( "F98950", SpecType.TABLE), null, null).getRecycledObject();
      // The table spec alone decides the schema. If it has an IDLST column, grids are keyed by the
      // string IDLST; otherwise they are keyed by numeric CTRLID. A failed spec fetch is logged
      // and leaves the flag as it was.
      if( gridFormatTabListSpec.getColumns().contains("IDLST" ))
      {
        sIsNewVersion = true ;
      }
    }
    catch (Exception e)
    {
      sE1Logger.severe(JdeLogComponent.RUNTIME, "GridTabFormatModelCache.GridTabFormatModelCache(): " +
                        "Can not fetch the spec of F98950", null, null, e);
    }
  }

  /**
   * Provides the grid tab format model, should one not be loaded, a
   * request is made to the server
   *
   * @param objectName String SE_ object name for which to find a tab format
   * @param formName String name of form for which to find a tab format
   * @param version String E1 Version identifier for this record
   * @param controlId String control id of grid for which to load the
   * tab format
   * @return GridTabFormatModel
   */
  public GridTabFormatModel getGridTabFormatModel(String objectName, String formName, String version, String controlId)
  {
    GridTabFormatModel gridTabFormatModel = null;

    String key = getKey(objectName, formName, version, controlId);
    gridTabFormatModel = (GridTabFormatModel) mGridTabFormatModels.get(key);

    // A cached model with dynamic changes is always refetched, so the in-memory dynamic format
    // gives way to the stored state. If the database then has nothing, null is returned and the
    // old entry stays in the map. A null result is never cached, so a grid with no stored format
    // queries the database on every call.
    if ((gridTabFormatModel==null) || (gridTabFormatModel.hasDynamicChanges()))
    {
      //need to check the database
      NetConnection netConnection = mOwClient.getNetManager().getNetConnection();

      //getting the language preference.
      String languagePref = netConnection.getUserPreference().getLanguagePreference();
      // The same blank-to-two-spaces substitution is made in update and delete, so LNGP matches
      // the same rows in all three.
      if (languagePref.equals( "" ))
        languagePref = "  ";

      gridTabFormatModel = retrieveGridTabFormatModelFromDB(objectName, formName,
                                                            version, controlId,
                                                            netConnection.getUsername(),
                                                            netConnection.getRole(),
                                                            languagePref);

      if(gridTabFormatModel != null)
        mGridTabFormatModels.put(key,gridTabFormatModel);
    }
    return gridTabFormatModel;
  }

  /**
   * Stores the grid tab format model in the cache and saves it to the database.
   * @param objectName String SE_ object name for which to find a tab format
   * @param formName String name of form for which to find a tab format
   * @param controlId String control id of grid for which to load the
   * tab format
   * @param fuTuo9Value String extra dimension of the grid. Using to differentiate
   * gridtab formats between runtime model and demo model.
   * @param gridTabFormatModel GridTabFormatModel
   */
  public void updateGridTabFormatModel(String objectName, String formName,
                                       String version, String controlId,
                                       String fuTuo9Value,
                                       GridTabFormatModel gridTabFormatModel)
  {
    //basic error checking
    if (gridTabFormatModel == null)
      return;

    if( !sIsNewVersion )
    {
      // The old schema builds CTRLID with new Long(controlId), so a subform id containing an
      // underscore is turned away here before any conversion.
      if( controlId.indexOf("_") > 0)
      {
        if( sE1Logger.isApp())
        {
          StringBuffer msg = new StringBuffer( 286 );
          msg.append("GridTabFormatModelCache.updateGridTabFormatModel(): ");
          msg.append("Old F98950 does not support grid format on a subform" );
          msg.append( " | Form Name: "  ).append( objectName );
          msg.append( "_"  ).append( formName );
          msg.append( "_"  ).append( version );

          sE1Logger.app( JdeLogComponent.RUNTIME, msg.toString(), null, null, null );
        }
        return ;
      }
    }

    // A dynamic format is removed before saving, so it never reaches the database. If it was the
    // only format, the method returns here before the cache put and before resetUpdateFlags, so
    // the update flags stay set.
    int index = gridTabFormatModel.getDynamicFormatIndex();
    if (index != -1)
    {
      gridTabFormatModel.deleteGridTabFormat(index);

      //nothing left to save
      if (gridTabFormatModel.getGridTabFormatCount() == 0){
        return;
      }
    }
    String key = getKey(objectName, formName, version, controlId);

    /* No default format is selected, fall back to the previous default.
     */
    if (gridTabFormatModel.getDefaultFormatIndex() == -1)
    {
      // An unset default falls back to the previous default. correctGridTabFormatModel then brings
      // both indexes into range, which matters after the dynamic format was deleted above.
      gridTabFormatModel.setDefaultFormatIndex(gridTabFormatModel.getPrevDefaultFormatIndex());
      correctGridTabFormatModel(gridTabFormatModel);
    }

    //properly set the has dynamic flag
    boolean hasDynamicChanges = false;
    for (int i = 0 ; i < gridTabFormatModel.getGridTabFormatCount() ; i++)
    {
      if (gridTabFormatModel.getGridTabFormat(i).isDynamic())
      {
        hasDynamicChanges = true;
        break;
      }
    }
    gridTabFormatModel.setHasDynamicChanges(hasDynamicChanges);

    // The cache is updated before the database writes. Those writes only log failures, so the
    // cached model is kept even if saving fails.
    mGridTabFormatModels.put(key, gridTabFormatModel);

    //update the database
    NetConnection netConnection = mOwClient.getNetManager().getNetConnection();

    Vector colVector = new Vector();
    //adding where clauses, and the always present columns
    colVector.addElement(new Object[]{"OBNM", objectName, "="});
    colVector.addElement(new Object[]{"FMNM", formName, "="});

    if( sIsNewVersion )
    {
      colVector.addElement(new Object[]{"IDLST", controlId, "="});
    }
    else
    {
      // The old schema keys grids by numeric CTRLID, so controlId must parse as a long or
      // NumberFormatException is thrown.
      colVector.addElement(new Object[]{"CTRLID", new Long(controlId), "="});
    }

    colVector.addElement(new Object[]{"VERS", version, "="});

    //will have something here, can't be blank so assume no default
    String languagePref = netConnection.getUserPreference().getLanguagePreference();
    if (languagePref.equals( "" ))
      languagePref =  "  ";
    colVector.addElement(new Object[]{"LNGP", languagePref, "="});

    // The column list is positional from here on. UOTY is appended last, and later steps change
    // values by index. Without FUTUO9, UOTY sits at size()-1, which the update branch uses. Once
    // FUTUO9 is appended, UOTY sits at size()-2, which insertGridTabFormatModel relies on.
    colVector.addElement(new Object[]{"USER", netConnection.getUsername(), "="});

    //Setting style to GF indicator record. There should only be one record
    //matching the previous where clause statement then.
    colVector.addElement(new Object[]{"UOTY", FORMAT_GF, "="});

    //checking if any grid tab formats have been deleted, if so delete all grid
    //tab formats for this user at this time, and recreate them from scratch.
    if (gridTabFormatModel.hasGridTabFormatDeleted())
    {
      // Positions shift after a deletion, so all rows are rebuilt to keep SEQ in step with the
      // model order. The delete has no UOTY clause, so it clears the GF row and every GD row for
      // this user and language.
      deleteGridTabFormatModel(objectName, formName, version, controlId);
      //add the fuTuo9 value to colvector
      colVector.addElement(new Object[]{"FUTUO9", fuTuo9Value, "="});
      insertGridTabFormatModel(gridTabFormatModel, colVector);
    }
    else if (gridTabFormatModel.isNewUserGridTabFormatModel())
    {
      //generate a user tab format list from the original gridTabFormatModel
      colVector.addElement(new Object[]{"FUTUO9", fuTuo9Value, "="});
      insertGridTabFormatModel(gridTabFormatModel, colVector);
    }
    else
    {
      //User GD and GF records already exist. We will just update these
      //accordingly.

      //set the grid override indicator to compare to GD records
      ((Object[]) colVector.elementAt(colVector.size()-1))[1] = FORMAT_GD;
      STemplate sTemplate;
      boolean needUpdateInd = false;

      for (int i = 0 ; i < gridTabFormatModel.getGridTabFormatCount() ; i++)
      {
        GridTabFormat currentTabFormat = gridTabFormatModel.getGridTabFormat(i);

        //only process the user tab formats that need insertion or update
        if ((currentTabFormat.isNewFormat()) || (currentTabFormat.hasChanged()))
        {
          // The stored SEQ is list position plus one, because SEQ 0 is the GF row. For the third
          // format i is 2, the row is SEQ 3, and the XML seqNumber is also 3 since
          // createGDDocument adds one to the sequence number.
          currentTabFormat.setSequenceNumber(i);

          //If there is a new grid tab format object, we need to create an
          //entry into the f98950, otherwise, we will simply update the entry
          if (currentTabFormat.isNewFormat()){
            //add row template
            sTemplate =  getSTemplateFromColVector( colVector, 16777216 );
            // A new format is inserted with SEQ and FUTUO9 added to the key columns. Setting
            // needUpdateInd makes the GF row be rewritten with the new count.
            sTemplate.addUpdateColumn( "SEQ", Integer.toString(i+1));
            sTemplate.addUpdateColumn( "FUTUO9", fuTuo9Value );
            //changes have occured in user tab format model insert/update
            needUpdateInd = true;
          }else{
            //update row template
            sTemplate =  getSTemplateFromColVector( colVector, 33554432 );
            // Updates find the row by position. This holds only because no format was deleted in
            // this branch, so stored SEQ values still match the model order.
            sTemplate.addWhereColumn( "SEQ", Integer.toString( i + 1 ), "=" );

          }
          //convert the GridTabFormat into XML for database input
          Document document = createGDDocument(currentTabFormat);
          addOrUpdateRecord(document, sTemplate, i);
        }
      }

      /* Update the GF record if formats were added or the default or
       * pervasive format index changed.
       */
      if( needUpdateInd ||
          gridTabFormatModel.hasDefPervasiveChanged() ||
          gridTabFormatModel.hasDefaultGridFormatChanged())
      {
        ((Object[]) colVector.elementAt(colVector.size()-1))[1] = FORMAT_GF;
        //set up the user record
        sTemplate = getSTemplateFromColVector( colVector, 33554432 );
        // UOTY was set back to GF just above, and the GF row is always SEQ 0.
        sTemplate.addWhereColumn( "SEQ", "0", "=" );
        addOrUpdateRecord(createGFDocument(gridTabFormatModel), sTemplate, -1);
      }

    }

    //This must come last
    gridTabFormatModel.resetUpdateFlags();
  }

  /**
   * Deleted all entries from the database related to this
   * form/grid id.
   * @param objectName String SE_ object name for which to find a tab format
   * @param formName String name of form for which to find a tab format
   * @param controlId String control id of grid for which to load the
   * tab format
   *
   */
  private void deleteGridTabFormatModel(String objectName, String formName,
                                        String version, String controlId)
  {
    //Old F98950 does not support a grid on a sub-form
    if( !sIsNewVersion )
    {
      if( controlId.indexOf("_") > 0)
      {
        if( sE1Logger.isApp())
        {
          StringBuffer msg = new StringBuffer( 286 );
          msg.append("GridTabFormatModelCache.deleteGridTabFormatModel(): ");
          msg.append("Old F98950 does not support grid format on a subform" );
          msg.append( " | Form Name: "  ).append( objectName );
          msg.append( "_"  ).append( formName );
          msg.append( "_"  ).append( version );

          sE1Logger.app( JdeLogComponent.RUNTIME, msg.toString(), null, null, null );
        }
        return;
      }
    }

    //delete by key template
    STemplate sTemplate = new STemplate( "F98950", 67108864 );
    NetConnection netConnection = mOwClient.getNetManager().getNetConnection();

    //adding where clauses, and the always present columns
    sTemplate.addWhereColumn("OBNM", objectName, "=");
    sTemplate.addWhereColumn("FMNM", formName, "=");

    if( sIsNewVersion )
    {
      sTemplate.addWhereColumn("IDLST", controlId, "=");
    }
    else
    {
      sTemplate.addWhereColumn("CTRLID", new Long(controlId), "=");
    }

    sTemplate.addWhereColumn("VERS", version, "=");

    //will have something here, can't be blank so assume no default
    String languagePref = netConnection.getUserPreference().getLanguagePreference();
    if (languagePref.equals( "" ))
      languagePref =  "  ";
    sTemplate.addWhereColumn("LNGP", languagePref, "=");

    // No UOTY, SEQ or FUTUO9 clause is added, so every GF and GD row for this object, form,
    // control, version, language and user is removed at once.
    sTemplate.addWhereColumn("USER", netConnection.getUsername(), "=");

    sTemplate.setIPSPerf( mOwClient.getPerfMonAgent().getIPSPerf() );

    if( sE1Logger.isApp())
    {
      StringBuffer msg = new StringBuffer( 286 );
      msg.append( sTemplate.toString() );
      msg.append( " | Form Name: "  ).append( objectName );
      msg.append( "_"  ).append( formName );
      msg.append( "_"  ).append( version );

      sE1Logger.app( JdeLogComponent.RUNTIME, msg.toString(), null, null, null );
    }

    //submit the template to tableIO
    try
    {
      // A failed delete is only logged, and updateGridTabFormatModel inserts the new rows
      // regardless.
      Object response = mOwClient.getNetManager().callTableIO("F98950", 7, -1l, 100,
                                                              sTemplate, NetManager.SYNC, null);
      if(response instanceof DBResponse && ((DBResponse)response).hasError() && sE1Logger.isApp())
      {
        StringBuffer msg = new StringBuffer( 286 );
        msg.append("GridTabFormatModelCache.deleteGridTabFormatModel(): failed" );
        msg.append( " | Form Name: "  ).append( objectName );
        msg.append( "_"  ).append( formName );
        msg.append( "_"  ).append( version );

        sE1Logger.app( JdeLogComponent.RUNTIME, msg.toString(), null, null, null );
      }
    }
    catch( JASServiceException jse )
    {
      StringBuffer msg = new StringBuffer( 286 );
      msg.append("GridTabFormatModelCache.deleteGridTabFormatModel(): call tableIO failed");
      msg.append( " | Form Name: "  ).append( objectName );
      msg.append( "_"  ).append( formName );
      msg.append( "_"  ).append( version );

      sE1Logger.warn( JdeLogComponent.RUNTIME, msg.toString(), null, null, jse );
    }
  }


  /**
   * This method finds grid format for the given request object name, form name,
   * grid control id,  style, and user name from f98950 first. If can not find it,
   * search by the user's role(s), then by *PUBLIC.
   *
   * @param objectName String the name of the SE Object containing the grid
   * @param formName String name of the E1 form in which the grid is on the screen
   * @param version String E1 Version identifier for this record
   * @param controlId String the control id of the grid for which to retrieve a grid
   * tab format
   * @param userName String the name of the current JDE user
   * @param role String the current role of the JDE user
   * @return GridTabFormatModel the grid tab model from the database, or null if no
   * model is found in the database
   */
  private GridTabFormatModel retrieveGridTabFormatModelFromDB(String objectName, String formName,
                                                              String version, String controlId, String userName,
                                                              String role, String languagePreference)
  {
    if( !sIsNewVersion )
    {
      //Old F98950 does not support a grid on a sub-form
      if( controlId.indexOf("_") > 0)
      {
        if( sE1Logger.isApp())
        {
          StringBuffer msg = new StringBuffer( 286 );
          msg.append("GridTabFormatModelCache.retrieveGridTabFormatModelFromDB(): ");
          msg.append("Old F98950 does not support grid format on a subform" );
          msg.append( " | Form Name: "  ).append( objectName );
          msg.append( "_"  ).append( formName );
          msg.append( "_"  ).append( version );

          sE1Logger.app( JdeLogComponent.RUNTIME, msg.toString(), null, null, null );
        }
        return null;
      }
    }

    GridTabFormatModel gridTabFormatModel = null;
    DBResponse response = null;

    Vector colVector = new Vector();
    //adding where clauses
    colVector.addElement(new Object[]{"OBNM", objectName, "="});
    colVector.addElement(new Object[]{"FMNM", formName, "="});
    colVector.addElement(new Object[]{"VERS", version, "="});
    if( sIsNewVersion )
    {
      colVector.addElement(new Object[]{"IDLST", controlId, "="});
    }
    else
    {
      colVector.addElement(new Object[]{"CTRLID", new Long(controlId), "="});
    }
    colVector.addElement(new Object[]{"LNGP", languagePreference, "="});
    // USER and UOTY must stay the last two entries. The role and *PUBLIC lookups overwrite
    // size()-2 (USER) with a role name or *PUBLIC, and the GD load overwrites size()-1 (UOTY).
    colVector.addElement(new Object[]{"USER", userName, "="});
    //Setting style to GF indicator record. There should only be one record
    //matching these parameters then.
    colVector.addElement(new Object[]{"UOTY", FORMAT_GF, "="});
    //select by key template (always returns BINDTA)
    STemplate sTemplate = getSTemplateFromColVector( colVector, 8388608 );

    if( sE1Logger.isApp())
    {
      StringBuffer msg = new StringBuffer( 286 );
      msg.append( sTemplate.toString() );
      msg.append( " | Form Name: "  ).append( objectName );
      msg.append( "_"  ).append( formName );
      msg.append( "_"  ).append( version );
      msg.append( ", User : " ).append( userName );
      msg.append( ", Role : " ).append( role );

      sE1Logger.app( JdeLogComponent.RUNTIME, msg.toString(), null, null, null );
    }

    //submit the template to tableIO
    try {
      response = ( DBResponse ) mOwClient.getNetManager().callTableIO("F98950", 3, -1l, 100,
                                                                    sTemplate, NetManager.SYNC, null);
    }
    catch (JASServiceException jse)
    {
      StringBuffer msg = new StringBuffer( 286 );
      msg.append("GridTabFormatModelCache.retrieveGridTabFormatModelFromDB() :" );
      msg.append("Load grid tab format GF record based user and version failed.");
      msg.append( " | Form Name: "  ).append( objectName );
      msg.append( "_"  ).append( formName );
      msg.append( "_"  ).append( version );
      msg.append( ", User : " ).append( userName );
      msg.append( ", Role : " ).append( role );

      sE1Logger.warn( JdeLogComponent.RUNTIME, msg.toString(), null, null, jse );
    }

    // If the call above threw, response is still null and processGFResult returns null, so the
    // lookup falls through to the roles.
    gridTabFormatModel = processGFResult(response);

    //Can't find a grid tab format for the user, check the role(s)
    if(gridTabFormatModel == null)
    {
      // For *ALL every role of the user is tried in list order, and the first role with a GF row
      // wins. A service failure part way stops the loop and falls through to *PUBLIC.
      if( ROLE_ALL.equals( role ))
      {
        try
        {
          //We need check if there is a grid format associated with this user, an individual user is a member
          //of more than one role.
          Vector roleEntrys = mOwClient.getNetManager().getNetConnection().getRolesForUser(
                            userName, mOwClient.getNetManager().getNetConnection().getEnvironment(),
                            languagePreference, false, false, false, false).getRoleList();
          RoleEntry role2Check;
          for(int i=0; i< roleEntrys.size(); i++)
          {
            //if not found, loop to search it for each role in roleEntrys, if found, break
            role2Check = (RoleEntry)roleEntrys.elementAt(i);
            ((Object[]) colVector.elementAt(colVector.size()-2))[1] = role2Check.getRoleName();
            sTemplate = getSTemplateFromColVector( colVector, 8388608 );

            if( sE1Logger.isApp())
            {
              StringBuffer msg = new StringBuffer( 286 );
              msg.append( sTemplate.toString() );
              msg.append( " | Form Name: "  ).append( objectName );
              msg.append( "_"  ).append( formName );
              msg.append( "_"  ).append( version );

              sE1Logger.app( JdeLogComponent.RUNTIME, msg.toString(), null, null, null );
            }

            response = ( DBResponse ) mOwClient.getNetManager().callTableIO("F98950", 3, -1l, 100,
                                                                           sTemplate, NetManager.SYNC, null);
            gridTabFormatModel = processGFResult(response);
            if (gridTabFormatModel != null)
            {
              // Only models found under a role or *PUBLIC are marked as inherited; the user's own
              // model is not.
              gridTabFormatModel.setInherit(true);
              break;
            }
          }
        }
        catch (JASServiceException jse)
        {
          StringBuffer msg = new StringBuffer( 286 );
          msg.append("GridTabFormatModelCache.retrieveGridTabFormatModelFromDB(): ");
          msg.append("Load grid tab format GF record based on all role and version failed");
          msg.append( " | Form Name: "  ).append( objectName );
          msg.append( "_"  ).append( formName );
          msg.append( "_"  ).append( version );
          msg.append( ", User : " ).append( userName );
          msg.append( ", Role : " ).append( role );

          sE1Logger.warn( JdeLogComponent.RUNTIME, msg.toString(), null, null, jse );
        }
      }
      else
      {
        ((Object[]) colVector.elementAt(colVector.size()-2))[1] = role;
        sTemplate = getSTemplateFromColVector( colVector, 8388608 );

        if( sE1Logger.isApp())
        {
          StringBuffer msg = new StringBuffer( 286 );
          msg.append( sTemplate.toString() );
          msg.append( " | Form Name: "  ).append( objectName );
          msg.append( "_"  ).append( formName );
          msg.append( "_"  ).append( version );

          sE1Logger.app( JdeLogComponent.RUNTIME, msg.toString(), null, null, null );
        }

        try
        {
          response = ( DBResponse ) mOwClient.getNetManager().callTableIO("F98950", 3, -1l, 100,
                                                                          sTemplate, NetManager.SYNC, null);

          gridTabFormatModel = processGFResult(response);
          if (gridTabFormatModel != null)
            gridTabFormatModel.setInherit(true);
        }
        catch(JASServiceException jse)
        {
          StringBuffer msg = new StringBuffer( 286 );
          msg.append("GridTabFormatModelCache.retrieveGridTabFormatModelFromDB(): ");
          msg.append("Load grid tab format GF record based on role and version failed");
          msg.append( " | Form Name: "  ).append( objectName );
          msg.append( "_"  ).append( formName );
          msg.append( "_"  ).append( version );
          msg.append( ", User : " ).append( userName );
          msg.append( ", Role : " ).append( role );

          sE1Logger.warn( JdeLogComponent.RUNTIME, msg.toString(), null, null, jse );
        }
      }
    }

    //Locating for PUBLIC record
    if (gridTabFormatModel == null)
    {
      ((Object[]) colVector.elementAt(colVector.size()-2))[1] = USER_PUBLIC;
      sTemplate = getSTemplateFromColVector( colVector, 8388608 );

      if( sE1Logger.isApp())
      {
        StringBuffer msg = new StringBuffer( 286 );
        msg.append( sTemplate.toString() );
        msg.append( " | Form Name: "  ).append( objectName );
        msg.append( "_"  ).append( formName );
        msg.append( "_"  ).append( version );

        sE1Logger.app( JdeLogComponent.RUNTIME, msg.toString(), null, null, null );
      }

      try
      {
        response = ( DBResponse ) mOwClient.getNetManager().callTableIO("F98950", 3, -1l, 100,
                                                                        sTemplate, NetManager.SYNC, null);
      }
      catch (JASServiceException jse)
      {
        StringBuffer msg = new StringBuffer( 286 );
        msg.append("GridTabFormatModelCache.retrieveGridTabFormatModelFromDB(): ");
        msg.append("Load grid tab format GF record based *PUBLIC and version failed");
        msg.append( " | Form Name: "  ).append( objectName );
        msg.append( "_"  ).append( formName );
        msg.append( "_"  ).append( version );
        msg.append( ", User : " ).append( userName );
        msg.append( ", Role : " ).append( role );

        sE1Logger.warn( JdeLogComponent.RUNTIME, msg.toString(), null, null, jse );
      }
      gridTabFormatModel = processGFResult(response);
      if (gridTabFormatModel != null)
        gridTabFormatModel.setInherit(true);
    }

    //found grid format based on version, user name and grid control id, and found grid
    //tab records, now load the tab formats
    if (gridTabFormatModel != null)
    {
      //set the grid override indicator to compare to GD records
      ((Object[]) colVector.elementAt(colVector.size()-1))[1] = FORMAT_GD;
      // USER still holds whichever owner matched the GF lookup (the user, a role or *PUBLIC), so
      // GD rows are always read from the same owner as the GF row. Rows are ordered by SEQ so
      // formats are added in stored order.
      sTemplate = getSTemplateFromColVector( colVector, 8388608 );
      sTemplate.addOrderbyColumn("SEQ", 128);

      try
      {
        if( sE1Logger.isApp())
        {
          StringBuffer msg = new StringBuffer( 286 );
          msg.append( sTemplate.toString() );
          msg.append( " | Form Name: "  ).append( objectName );
          msg.append( "_"  ).append( formName );
          msg.append( "_"  ).append( version );

          sE1Logger.app( JdeLogComponent.RUNTIME, msg.toString(), null, null, null );
        }
        response = ( DBResponse ) mOwClient.getNetManager().callTableIO("F98950", 3, -1l, 100,
                                                                        sTemplate, NetManager.SYNC, null);
        // A GF row with no GD rows discards the whole model, so the caller gets null and nothing
        // is cached.
        if (!processGDResult(response,gridTabFormatModel))
          gridTabFormatModel = null;
      }
      catch(Exception e)
      {
        StringBuffer msg = new StringBuffer( 286 );
        msg.append("GridTabFormatModelCache.retrieveGridTabFormatModelFromDB() :" );
        msg.append(" Load grid tab format GD records failed");
        msg.append( " | Form Name: "  ).append( objectName );
        msg.append( "_"  ).append( formName );
        msg.append( "_"  ).append( version );
        msg.append( ", User : " ).append( userName );
        msg.append( ", Role : " ).append( role );

        sE1Logger.warn( JdeLogComponent.RUNTIME, msg.toString(), null, null, e );
      }
    }

    // This also runs when no model was found; correctGridTabFormatModel ignores null.
    correctGridTabFormatModel(gridTabFormatModel);

    return gridTabFormatModel;
  }

  /**
   * In the event that a tabFormatModel is corrupted, this is where
   * you should do that correction at time of load
   * @param gridTabFormatModel GridTabFormatModel
   */
  private void correctGridTabFormatModel(GridTabFormatModel gridTabFormatModel)
  {
    if (gridTabFormatModel != null)
    {
      // With 3 formats, a stored default of 5 or -1 becomes 2. With no formats both indexes become
      // -1.
      if((gridTabFormatModel.getDefaultFormatIndex()>=gridTabFormatModel.getGridTabFormatCount()) ||
         (gridTabFormatModel.getDefaultFormatIndex() == -1))
        gridTabFormatModel.setDefaultFormatIndex(gridTabFormatModel.getGridTabFormatCount()-1);
      if((gridTabFormatModel.getPrevDefaultFormatIndex()>=gridTabFormatModel.getGridTabFormatCount()) ||
         (gridTabFormatModel.getPrevDefaultFormatIndex() == -1))
        gridTabFormatModel.setPrevDefaultFormatIndex(gridTabFormatModel.getGridTabFormatCount()-1);
    }

  }

  /**
   * Method used to generate a Template to be sent to tableIO
   * @param colVector Vector
   * @param operationStyle int
   * @return STemplate
   */
  private STemplate getSTemplateFromColVector(Vector colVector, int operationStyle)
  {
    // For add-row templates every entry becomes an update column and the operator in objArray[2]
    // is not used. All other styles turn entries into where columns. Select-by-key templates also
    // request BINDTA, which processGFResult and processGDResult read.
    STemplate sTemplate = new STemplate("F98950", operationStyle);
    for (int i = 0 ; i < colVector.size() ; i++)
    {
      Object[] objArray = (Object[])colVector.elementAt(i);
      //add row uses update columns, everything else where columns
      if (operationStyle == 16777216)
        sTemplate.addUpdateColumn(objArray[0], objArray[1]);
      else
      {
        sTemplate.addWhereColumn(objArray[0], objArray[1], (String)objArray[2]);
      }
    }

    //add in specific return column for select by key
    if (operationStyle == 8388608)
      sTemplate.addSelectColumn("BINDTA");

    sTemplate.setIPSPerf( mOwClient.getPerfMonAgent().getIPSPerf() );

    return sTemplate;
  }

  /**
   * Returns the GF record information in a GridTabFormatModel.
   * Returns null if an error occurred.
   * @param tableIO DBResponse
   * @return GridTabFormatModel
   */
  private GridTabFormatModel processGFResult(DBResponse tableIO)
  {

    GridTabFormatModel gridTabFormatModel = null;

    // A null response comes from a lookup whose service call threw.
    if (tableIO == null)
      return null;

    try
    {
      if (!tableIO.hasError())
      {
        JASResultSet resultSet = tableIO.getJASResultSet();
        if (resultSet.getRows() > 0)
        {
          // Only the first row is read. The where clause covers the full key with UOTY set to GF,
          // so one row is expected.
          byte[] gridInfo = (byte[]) resultSet.getValue(0, "BINDTA");
          if (gridInfo != null)
          {
            Document document = byteArrayToXMLDocument(new ByteArrayInputStream(gridInfo), -1);
            if (document != null)
            gridTabFormatModel = createGridTabFormatModel(document);
          }
        }
        else
        {
          if( sE1Logger.isApp())
          {
            StringBuffer msg = new StringBuffer( 286 );
            msg.append("GridTabFormatModelCache.processGFResult(): ");
            msg.append("No user grid tab format is loaded." );
            sE1Logger.app( JdeLogComponent.RUNTIME, msg.toString(), null, null, null );
          }
        }
      }
      else
      {
        StringBuffer msg = new StringBuffer( 100 );
        msg.append( "processGFReult failed - " );
        ErrorItem[] errorItems = tableIO.getErrors();
        for ( int i = 0; i < errorItems.length; i++ )
          msg.append( errorItems[i].getAlphaDescription() );
        if (sE1Logger.isApp())
          sE1Logger.app( JdeLogComponent.RUNTIME, msg.toString(), null, null, null );
      }
    }
    catch (BadResponseDataException e)
    {
      sE1Logger.severe( JdeLogComponent.RUNTIME, "GridTabFormatModelCache.processGFResult(): " +
                        "Load grid tab format GF record failed.", null, null, e );
      gridTabFormatModel = null;
    }
    catch (Throwable t)
    {
      //any other failure returns what has been loaded so far
    }

    // Any other throwable, such as a NumberFormatException from a malformed index, leaves the
    // result null, because gridTabFormatModel is assigned only after parsing returns.
    return gridTabFormatModel;
  }

  /**
   * Generates a document for a GridTabFormatModel which is appropriate
   * for GF records
   * @param model GridTabFormatModel
   * @return Document
   */
  private Document createGFDocument(GridTabFormatModel model)
  {
    Document document = XmlDocument.createXmlDocument();
    Element element = document.createElement("GridFormat");
    document.appendChild(element);
    element = document.getDocumentElement();

    // The GF document stores numFormats, but createGridTabFormatModel reads only defFormat and
    // pervasiveDefFormat, so the format count always comes from the GD rows. GF indexes are stored
    // zero-based, unlike the GD fields. With 3 formats and default 1 the document holds numFormats
    // 3 and defFormat 1.
    Element numFormats = document.createElement("numFormats");
    numFormats.appendChild(document.createTextNode(Integer.toString(model.getGridTabFormatCount())));
    element.appendChild(numFormats);

    //if defformat == -1 then we use the old one
    Element defFormatIndex = document.createElement("defFormat");
    // A -1 default is written as the previous default, so -1 is stored only when both are -1.
    int defFormat = model.getDefaultFormatIndex();
    if (defFormat == -1)
      defFormat = model.getPrevDefaultFormatIndex();
    defFormatIndex.appendChild(document.createTextNode(Integer.toString(defFormat)));
    element.appendChild(defFormatIndex);

    Element pervDefFormatIndex = document.createElement("pervasiveDefFormat");
    pervDefFormatIndex.appendChild(document.createTextNode(Integer.toString(model.getPervasiveFormatIndex())));
    element.appendChild(pervDefFormatIndex);

    return document;
  }

  /**
   * Adds the GD record information to the GridTabFormatModel.
   * @param tableIO DBResponse
   * @param model GridTabFormatModel
   * @return boolean false if an error occurred or no record was found
   */
  private boolean processGDResult(DBResponse tableIO,GridTabFormatModel model)
  {
    boolean success = true;

    try
    {
      // tableIO must not be null. The only caller makes this call inside a catch of Exception.
      if (tableIO.hasError())
      {
        StringBuffer msg = new StringBuffer( 100 );
        msg.append( "processGFReult failed - " );
        ErrorItem[] errorItems = tableIO.getErrors();
        for ( int i = 0; i < errorItems.length; i++ )
          msg.append( errorItems[i].getAlphaDescription() );
        if ( sE1Logger.isApp() )
          sE1Logger.app(JdeLogComponent.RUNTIME, msg.toString(), null, null, null);
        success = false;
      }
      else
      {
        int i;
        JASResultSet resultSet = tableIO.getJASResultSet();
        for (i=0; i<resultSet.getRows(); i++)
        {
          byte[] gridInfo = (byte[]) resultSet.getValue(i, "BINDTA");
          if (gridInfo != null)
          {
            Document document = byteArrayToXMLDocument(new ByteArrayInputStream(gridInfo), i);
            if (document != null)
            model.addExistingGridTabFormat(createGridTabFormat(document));
          }
        }
        // After the loop i equals the row count, so only an empty result is a failure. Rows with
        // no BINDTA or unparsable XML are skipped but still count as success.
        if (i==0)
          success = false;
      }
    }
    catch (BadResponseDataException e)
    {
      sE1Logger.severe( JdeLogComponent.RUNTIME, "GridTabFormatModelCache.processGDResult() failed",
                        null, null, e );
      success = false;
    }
    return success;
  }

  /**
   * This is the method that takes a grid tab format model and adds
   * all necessary Grid Tab Formats to the database. Modified to include
   * a fuTuo9 value as well.
   *
   * @param model the Grid Tab Format Model to add to the database
   * @param colVector the vector containing the place holders for the where
   * columns of the sTemplate
   */
  private void insertGridTabFormatModel(GridTabFormatModel model,
                                        Vector colVector)
  {
    //beyond the basic where clauses we have to add some Update Columns
    GridTabFormat gridTabFormat;
    STemplate sTemplate;

    // With no formats nothing is inserted. On the deleted-formats path the earlier delete then
    // leaves no rows for this user.
    if (model.getGridTabFormatCount() > 0)
    {
      //fill in the correct style indicator. Add the GF record with sequence 0
      Document document = createGFDocument(model);
      sTemplate =  getSTemplateFromColVector( colVector, 16777216 );
      sTemplate.addUpdateColumn( "SEQ", "0");
      addOrUpdateRecord(document, sTemplate, -1);

      //fill in the correct style indicator. adding GD records
      ((Object[]) colVector.elementAt(colVector.size()-2))[1] = FORMAT_GD;

      // colVector ends with UOTY then FUTUO9, so the size()-2 entry just switched from GF to GD is
      // UOTY. The caller's vector is changed in place and keeps GD afterwards.
      for(int i=0 ; i < model.getGridTabFormatCount() ; i++)
      {
        gridTabFormat = model.getGridTabFormat(i);
        sTemplate =  getSTemplateFromColVector( colVector, 16777216 );
        gridTabFormat.setSequenceNumber(i);
        sTemplate.addUpdateColumn("SEQ", Integer.toString(i+1));
        document = createGDDocument(gridTabFormat);
        addOrUpdateRecord(document,sTemplate,i);
      }
    }
  }

  /**
   * Method used to add a row into the F98950 database table, or to update
   * an existing one.
   * @param document Document I Document containing data to be added/updated
   * @param sTemplate STemplate I Template to send to tableIO
   * @param i int I approprimate index of the record in the grid tab model that
   * is being added or updated
   */
  private void addOrUpdateRecord(Document document, STemplate sTemplate, int i)
  {
    ByteArrayOutputStream byteStream = byteArrayFromXMLDocument(document, i);

    // The whole XML document is stored in BINDTA, the same column the selects read back.
    sTemplate.addUpdateColumn("BINDTA", Util.fixByteStream( byteStream.toByteArray() ));

    byteStream = null;

    if(sE1Logger.isApp())
      sE1Logger.app(JdeLogComponent.RUNTIME, sTemplate.toString(), null, null, null);

    //submit the template to tableIO
    try
    {
      // Add-row templates go through call type 5 and all others through 6. Errors are only logged,
      // so callers do not learn whether the row was written.
      Object result;
      //add row templates insert, the others update
      if (sTemplate.getOperation() == 16777216)
        result = mOwClient.getNetManager().callTableIO("F98950", 5, -1l, 1,
                                                         sTemplate, NetManager.SYNC, null);
      else
        result = mOwClient.getNetManager().callTableIO("F98950", 6, -1l, 1,
                                                         sTemplate, NetManager.SYNC, null);
      if(result instanceof DBResponse && ((DBResponse)result).hasError() && sE1Logger.isApp())
      {
        StringBuffer msg = new StringBuffer( 150 );
        msg.append("GridTabFormatModelCache.addOrUpdateRecord(): failed." );
        msg.append("An error occurred trying to add a record to database " );
        msg.append("or update a existing record in database");
        sE1Logger.app( JdeLogComponent.RUNTIME, msg.toString(), null, null, null );
      }
    }
    catch( JASServiceException jse )
    {
      StringBuffer msg = new StringBuffer( 150 );
      msg.append("GridTabFormatModelCache.addOrUpdateRecord(): failed." );
      msg.append("An error occurred trying to add a record to database " );
      msg.append("or update a existing record in database");
      sE1Logger.warn( JdeLogComponent.RUNTIME, msg.toString(), null, null, jse );
    }
  }

  /**
   * Generates an xml Document containing
   * grid tab format information for db save
   * @param gridTabFormat GridTabFormat
   * @return Document
   */
  private Document createGDDocument(GridTabFormat gridTabFormat)
  {
    Document document = XmlDocument.createXmlDocument();
    Element element = document.createElement("GridOverride");
    document.appendChild(element);
    element = document.getDocumentElement();

    Element format = document.createElement("formatType");
    format.appendChild(document.createTextNode(Integer.toString(0)));
    element.appendChild(format);

    Element seqNumber = document.createElement("seqNumber");
    // Positions and indexes are written one-based and read back with one subtracted, so a freeze
    // index of -1 is written as 0 and reads back as -1. formatType is always written as 0.
    seqNumber.appendChild(document.createTextNode(Integer.toString(gridTabFormat.getSequenceNumber()+1)));
    element.appendChild(seqNumber);

    Element numCols = document.createElement("numCols");
    // numCols is not read back; the column count comes from the gridColumn elements that follow.
    numCols.appendChild(document.createTextNode(Integer.toString(gridTabFormat.getColumnCount())));
    element.appendChild(numCols);

    Element retCol = document.createElement("retCol");
    retCol.appendChild(document.createTextNode(Integer.toString(gridTabFormat.getReturnColIndex()+1)));
    element.appendChild(retCol);


    Element freezeCol = document.createElement("freezeCol");
    freezeCol.appendChild(document.createTextNode(Integer.toString(gridTabFormat.getFreezeColIndex()+1)));
    element.appendChild(freezeCol);

    Element freezeRow = document.createElement("freezeRow");
    freezeRow.appendChild(document.createTextNode(Integer.toString(gridTabFormat.getFreezeRowIndex()+1)));
    element.appendChild(freezeRow);

    Element zoomFactor = document.createElement("zoomFactor");
    zoomFactor.appendChild(document.createTextNode(Integer.toString(gridTabFormat.getZoomFactor())));
    element.appendChild(zoomFactor);

    Element tabName = document.createElement("formatName");
    tabName.appendChild(document.createTextNode(gridTabFormat.getTabName()));
    element.appendChild(tabName);

    Element isPixel = document.createElement("isPixel");
    if (gridTabFormat.isWidthInPixel())
      isPixel.appendChild(document.createTextNode("1"));
    else
      isPixel.appendChild(document.createTextNode("0"));
    element.appendChild(isPixel);

    for (int i = 0 ; i < gridTabFormat.getColumnCount() ; i++){
      element.appendChild(createFormatColumnInfoElement(document, gridTabFormat.getFormatColumnInfo(i)));
    }

    return document;
  }

  /**
   * Generates an xml fragment containing FormatColumnInfo
   * information for a grid tab format.
   * @param document Document
   * @param formatColumnInfo FormatColumnInfo
   * @return Element
   */
  private Element createFormatColumnInfoElement(Document document, FormatColumnInfo formatColumnInfo)
  {
    Element result = document.createElement("gridColumn");

    Element virtCol = document.createElement("virtCol");
    virtCol.appendChild(document.createTextNode(Integer.toString(formatColumnInfo.getGridColIndex()+1)));
    result.appendChild(virtCol);

    Element origCol = document.createElement("origCol");
    origCol.appendChild(document.createTextNode(Integer.toString(formatColumnInfo.getModelColIndex()+1)));
    result.appendChild(origCol);

    Element backColor = document.createElement("backColor");
    // A null background is written as "-1", which parseBackgroundColor sees as one token and turns
    // back into null.
    backColor.appendChild(document.createTextNode(backgroundColorToString(formatColumnInfo.getBackgroundColor())));
    result.appendChild(backColor);

    Element foreColor = document.createElement("foreColor");
    // A font with all three colour components at -1 is written as "0". parseForegroundColor
    // ignores that value, leaving the colour fields as they were. The column font, the header font
    // and getIDObject() must not be null here.
    foreColor.appendChild(document.createTextNode(foregroundColorToString(formatColumnInfo.getColumnFont())));
    result.appendChild(foreColor);

    Element idObject = document.createElement("idObject");
    idObject.appendChild(document.createTextNode(formatColumnInfo.getIDObject().toString()));
    result.appendChild(idObject);

    Element colWidth = document.createElement("colWidth");
    colWidth.appendChild(document.createTextNode(Integer.toString(formatColumnInfo.getWidth())));
    result.appendChild(colWidth);

    Element colHidden = document.createElement("colHidden");
    if (formatColumnInfo.isHiddenByUser())
      colHidden.appendChild(document.createTextNode("1"));
    else
      colHidden.appendChild(document.createTextNode("0"));
    result.appendChild(colHidden);

    Element colFrzHidden = document.createElement("colFrzHidden");
    if (formatColumnInfo.isFrozenHiddenByUser())
      colFrzHidden.appendChild(document.createTextNode("1"));
    else
      colFrzHidden.appendChild(document.createTextNode("0"));
    result.appendChild(colFrzHidden);

    Element colFrozen = document.createElement("colFrozen");
    if (formatColumnInfo.isColFrozen())
      colFrozen.appendChild(document.createTextNode("1"));
    else
      colFrozen.appendChild(document.createTextNode("0"));
    result.appendChild(colFrozen);

    Element fontHeader = document.createElement("fontHeader");
    createFontElement(document, fontHeader, formatColumnInfo.getColumnHeaderFont());
    result.appendChild(fontHeader);

    Element fontCol = document.createElement("fontCol");
    createFontElement(document, fontCol, formatColumnInfo.getColumnFont());
    result.appendChild(fontCol);

    Element alias = document.createElement("alias");
    alias.appendChild(document.createTextNode(formatColumnInfo.getAlias()));
    result.appendChild(alias);

    Element sortSeq = document.createElement("sortSeq");
    sortSeq.appendChild(document.createTextNode(Integer.toString(formatColumnInfo.getSortSeqNo())));
    result.appendChild(sortSeq);

    Element sortOrder = document.createElement("sortOrder");
    // The sort order is a single character and is read back with charAt(0).
    sortOrder.appendChild(document.createTextNode(new Character(formatColumnInfo.getSortOrder()).toString()));
    result.appendChild(sortOrder);

    return result;
  }

  /**
   * This method creates a Document from a InputStream.
   * @param byteArray the array that contains the binary data
   * @return Document
   */
  private Document byteArrayToXMLDocument(ByteArrayInputStream byteArray, int i)
  {
    Document document = null;
    if (byteArray != null)
    {
      InputSource source = new InputSource(byteArray);
      // UTF-8 matches the encoding byteArrayFromXMLDocument writes with. Parse failures are logged
      // and return null, which every caller skips.
      source.setEncoding("UTF-8");
      try {
        document = XmlDocument.createXmlDocument(source, false);
      } catch (IOException ioe)
      {
        sE1Logger.severe(JdeLogComponent.RUNTIME, "GridTabFormatModelCache.byteArrayToXMLDocument(): " +
                                           "IOException.", null, null, ioe);
      } catch (SAXException se)
      {
        sE1Logger.severe(JdeLogComponent.RUNTIME, "GridTabFormatModelCache.byteArrayToXMLDocument(): " +
                                           "SAXException.", null, null, se);

      }
    }
    return document;
  }

  /**
   * Serializes the document as UTF-8 into a new stream. Returns null for a null document or a
   * write failure.
   */
  private ByteArrayOutputStream byteArrayFromXMLDocument(Document document, int i)
  {
    ByteArrayOutputStream byteStream = null;
    if (document != null)
    {
      try {
        byteStream =  new ByteArrayOutputStream();
        Writer writer = new BufferedWriter(new OutputStreamWriter(byteStream, "UTF-8"));
        XmlDocument.write(document, writer);
      } catch (IOException ioe)
      {
        sE1Logger.severe(JdeLogComponent.RUNTIME, "GridTabFormatModelCache.byteArrayFromXMLDocument(): " +
                                           "IOException.", null, null, ioe);
        byteStream = null;
      } catch (TransformerException te)
      {
        sE1Logger.severe(JdeLogComponent.RUNTIME, "GridTabFormatModelCache.byteArrayToXMLDocument(): " +
                                           "SAXException.", null, null, te);
        byteStream = null;
      }
    }

    return byteStream;
  }

  /**
   *
   * @param document Document which contains grid tab information
   * @return GridTabFormatModel
   */
  private GridTabFormatModel createGridTabFormatModel(Document document)
  {
    GridTabFormatModel gridTabFormatModel = null;
    Element docElement = document.getDocumentElement();

    if (docElement != null)
    {
      NodeList items = docElement.getChildNodes();
      if (items != null)
      {
        Node node;
        gridTabFormatModel = new GridTabFormatModel();
        for (int i = 0 ; i < items.getLength(); i++)
        {
          node = items.item(i);
          if (node != null)
          {
            String nodeName;
            nodeName = node.getNodeName();
            Node childNode = node.getFirstChild();
            if (childNode != null)
            {
            String nodeValue = childNode.getNodeValue();
            // Names match ignoring case here, unlike the GD parsers. Child nodes without a first
            // child, such as whitespace text between elements, are skipped. A malformed number
            // throws NumberFormatException to the caller.
            if ("defFormat".equalsIgnoreCase(nodeName))
                gridTabFormatModel.setDefaultFormatIndex(Integer.parseInt(nodeValue));
            else if ("pervasiveDefFormat".equalsIgnoreCase(nodeName))
                gridTabFormatModel.setPervasiveFormatIndex(Integer.parseInt(nodeValue));
            }
          }
        }
      }
    }

    return gridTabFormatModel;
  }

  /**
   * This is responsible for creating the grid tab format from
   * the information in a document. This method should not be
   * used for GF record documents.
   * @param document Document
   * @return GridTabFormat
   */
  private GridTabFormat createGridTabFormat(Document document)
  {
    GridTabFormat gridTabFormat = new GridTabFormat();
    Element docElement = document.getDocumentElement();

    if (docElement != null)
    {
      NodeList items = docElement.getChildNodes();
      if (items != null)
      {
        Node node = null;
        for (int i = 0 ; i < items.getLength(); i++)
        {
          node = items.item(i);
          if (node != null)
          {
            String nodeName = node.getNodeName();

            //chart related data is treated in a special way
            if ("gridChart".equalsIgnoreCase(nodeName))
              gridTabFormat.setGridChartNode(node);
            else if ("gridColumn".equalsIgnoreCase(nodeName))
              gridTabFormat.addFormatColumnInfo(createFormatColumnInfo(node));
            else
              createGridTabFormatAttributes(gridTabFormat,node);
          }
        }
        node = null;
      }
    }

    return gridTabFormat;
  }

  /**
   *
   * @param gridTabFormat GridTabFormat this is the grid tab format to set values into
   * @param node Node a node containing the attribute to be set
   */
  private void createGridTabFormatAttributes(GridTabFormat gridTabFormat,Node node)
  {
    String nodeName = node.getNodeName();
    Node childNode = node.getFirstChild();
    if (childNode != null)
    {
      String nodeValue = childNode.getNodeValue();

      // Only an isPixel value of 1 switches to pixel widths; any other value leaves the format
      // unchanged.
      if ("formatType".equals(nodeName))
        gridTabFormat.setFormatType(Short.parseShort(nodeValue));
      else if ("seqNumber".equals(nodeName))
        gridTabFormat.setSequenceNumber(Integer.parseInt(nodeValue)-1);
      else if ("retCol".equals(nodeName))
        gridTabFormat.setReturnColIndex(Integer.parseInt(nodeValue)-1);
      else if ("freezeCol".equals(nodeName))
        gridTabFormat.setFreezeColIndex(Integer.parseInt(nodeValue)-1);
      else if ("freezeRow".equals(nodeName))
        gridTabFormat.setFreezeRowIndex(Integer.parseInt(nodeValue)-1);
      else if ("zoomFactor".equals(nodeName))
        gridTabFormat.setZoomFactor(Short.parseShort(nodeValue));
      else if ("formatName".equals(nodeName))
        gridTabFormat.setTabName(nodeValue);
      else if ("isPixel".equals(nodeName))
        if (Short.parseShort(nodeValue) == 1)
          gridTabFormat.setWidthInPixel();
    }
    childNode = null;
  }

  /**
   * This method processes a nodeset that correctly contains the necessary data
   * to creat a FormatColumnInfo object.
   * @param node Node the nodeset from which to create the FormatColumnInfo object
   * @return FormatColumnInfo
   */
  private FormatColumnInfo createFormatColumnInfo(Node node)
  {
    FormatColumnInfo formatColInfo = null;
    NodeList nodeList=null;
    if(node!=null)
        nodeList = node.getChildNodes();
    if (nodeList != null)
    {
      formatColInfo = new FormatColumnInfo();
      for (int i=0 ; i < nodeList.getLength() ; i++)
      {
        Node curNode = nodeList.item(i);
        if (curNode != null)
        {
          String nodeName = curNode.getNodeName();
          Node childNode = curNode.getFirstChild();
          if (childNode != null)
          {
            String nodeValue = childNode.getNodeValue();

            if ("virtCol".equals(nodeName))
              formatColInfo.setGridColIndex(Integer.parseInt(nodeValue)-1);
            else if ("origCol".equals(nodeName))
              formatColInfo.setModelColIndex(Integer.parseInt(nodeValue)-1);
            else if ("backColor".equals(nodeName))
              formatColInfo.setBackgroundColor(parseBackgroundColor(nodeValue));
            else if ("foreColor".equals(nodeName))
              formatColInfo.setColumnFont(parseForegroundColor(nodeValue, formatColInfo.getColumnFont()));
            else if ("idObject".equals(nodeName))
              formatColInfo.setIDObject(new Long(nodeValue));
            else if ("colWidth".equals(nodeName))
              formatColInfo.setWidth(Integer.parseInt(nodeValue));
            else if ("fontHeader".equals(nodeName))
              formatColInfo.setColumnHeaderFont(parseFont(curNode, null));
            if ("fontCol".equals(nodeName))
              formatColInfo.setColumnFont(parseFont(curNode, formatColInfo.getColumnFont()));
            else if ("alias".equals(nodeName))
            {
              formatColInfo.setAlias(nodeValue);
            }
            if ("sortSeq".equals(nodeName))
              formatColInfo.setSortSeqNo(Short.parseShort(nodeValue));
            else if ("sortOrder".equals(nodeName))
              formatColInfo.setSortOrder(nodeValue.charAt(0));
            else if ("colHidden".equals(nodeName))
              formatColInfo.setHiddenByUser(nodeValue.equals("0") ? false : true);
            else if ("colFrzHidden".equals(nodeName))
              formatColInfo.setFrozenHiddenByUser(!nodeValue.equals("0") ? true : false);
            else if ("colFrozen".equals(nodeName))
              formatColInfo.setColFrozen(!nodeValue.equals("0") ? true : false);
          }
          childNode = null;
        }
      }
    }
    return formatColInfo;
  }

  /**
   *
   * @param colorString the color storing string sent from Server has a format like
   * "255,255,255".
   * @return Color the background color
   */
  private Color parseBackgroundColor(String colorString)
  {
    Color color=null;
    StringTokenizer stringTokenizer = new StringTokenizer(colorString, ",");
    // Anything other than exactly three comma-separated parts, including the "-1" written for no
    // colour, yields null. A non-numeric part throws NumberFormatException.
    if (stringTokenizer.countTokens() == 3)
    {
      int red = Integer.parseInt(stringTokenizer.nextToken());
      int green = Integer.parseInt(stringTokenizer.nextToken());
      int blue = Integer.parseInt(stringTokenizer.nextToken());
      color = new Color(red, green, blue);
    }
    stringTokenizer = null;
    return color;
  }
  /**
   *
   * @param colorString the color storing string sent from Server has a format like
   * "255,255,255".
   * @param settingFont LogFont
   * @return LogFont the LogFont with color attribute initialized
   */
  private  LogFont parseForegroundColor(String colorString, LogFont settingFont)
  {
    StringTokenizer stringTokenizer = new StringTokenizer(colorString, ",");
    if (stringTokenizer.countTokens() == 3)
    {
      if (settingFont==null)
        settingFont=new LogFont();
      settingFont.rColor=Integer.parseInt(stringTokenizer.nextToken());
      settingFont.gColor=Integer.parseInt(stringTokenizer.nextToken());
      settingFont.bColor=Integer.parseInt(stringTokenizer.nextToken());
    }
    return settingFont;
  }

  private String backgroundColorToString(Color backgroundColor)
  {
    if (backgroundColor == null)
      return "-1";
    else
    {
      StringBuffer sb = new StringBuffer();
      sb.append(backgroundColor.getRed());
      sb.append(',');
      sb.append(backgroundColor.getGreen());
      sb.append(',');
      sb.append(backgroundColor.getBlue());
      return sb.toString();
    }
  }

  private String foregroundColorToString(LogFont foregroundColor)
  {
    // The font is dereferenced here, so it must not be null.
    if (foregroundColor.rColor == -1 && foregroundColor.bColor == -1 && foregroundColor.gColor == -1)
      return "0";
    else
    {
      StringBuffer sb = new StringBuffer();
      sb.append(foregroundColor.rColor);
      sb.append(',');
      sb.append(foregroundColor.gColor);
      sb.append(',');
      sb.append(foregroundColor.bColor);
      return sb.toString();
    }
  }


  /**
   * Reads the font settings from the node into the given font,
   * creating a new font if none is given.
   * @param node Node The node from which the font is being set
   * @return LogFont
   */
  private LogFont parseFont(Node node, LogFont settingFont)
  {
    NodeList childNodes=null;
    if(node!=null)
      childNodes = node.getChildNodes();
    if (childNodes != null)
    {
      if (settingFont==null)
        settingFont = new LogFont();
      for (int i=0 ; i<childNodes.getLength() ; i++)
      {
        Node curNode = childNodes.item(i);
        if (curNode != null)
        {
          String nodeName = curNode.getNodeName();
          Node childNode = curNode.getFirstChild();
          if (childNode != null)
          {
            String nodeValue = childNode.getNodeValue();
              if ("height".equals(nodeName))
              settingFont.lfHeight = Integer.parseInt(nodeValue);
            else if ("width".equals(nodeName))
              settingFont.lfWidth = Integer.parseInt(nodeValue);
            else if ("weight".equals(nodeName))
              settingFont.lfWeight = Integer.parseInt(nodeValue);
            else if ("charset".equals(nodeName))
              settingFont.lfCharSet = (byte)Short.parseShort(nodeValue);
            else if ("faceName".equals(nodeName))
              settingFont.lfFaceName = nodeValue;
            else if ("italic".equals(nodeName))
            {
              // Italic, underline and strikeout are only ever set to 1 here; a 0 leaves whatever
              // the given font already holds.
              if (Short.parseShort(nodeValue) > 0)
                settingFont.lfItalic = 1;
            }
            else if ("underline".equals(nodeName))
            {
              if (Short.parseShort(nodeValue) > 0)
                settingFont.lfUnderline = 1;
            }
            else if ("strikeout".equals(nodeName))
            {
              if (Short.parseShort(nodeValue) > 0)
                settingFont.lfStrikeOut = 1;
            }
          }
          childNode = null;
        }
        curNode = null;
      }
    }
    childNodes = null;
    return settingFont;
  }

  /**
   * Writes a LogFont as child elements of element in the layout parseFont reads, with flags
   * written as "1" or "0".
   */
  private void createFontElement(Document document, Element element, LogFont logFont)
  {
    Element height = document.createElement("height");
    height.appendChild(document.createTextNode(Integer.toString(logFont.lfHeight)));
    element.appendChild(height);

    Element width = document.createElement("width");
    width.appendChild(document.createTextNode(Integer.toString(logFont.lfWidth)));
    element.appendChild(width);

    Element weight = document.createElement("weight");
    weight.appendChild(document.createTextNode(Integer.toString(logFont.lfWeight)));
    element.appendChild(weight);

    Element charset = document.createElement("charset");
    // A charset narrowed to a byte round-trips as a negative number. A stored 255 is read by
    // parseFont as -1, written here as "-1", and read again as -1.
    charset.appendChild(document.createTextNode(Short.toString((short) logFont.lfCharSet)));
    element.appendChild(charset);

    Element faceName = document.createElement("faceName");
    faceName.appendChild(document.createTextNode(logFont.lfFaceName));
    element.appendChild(faceName);

    Element italic = document.createElement("italic");
    if (logFont.lfItalic > 0)
      italic.appendChild(document.createTextNode("1"));
    else
      italic.appendChild(document.createTextNode("0"));
    element.appendChild(italic);

    Element underline = document.createElement("underline");
    if (logFont.lfUnderline > 0)
      underline.appendChild(document.createTextNode("1"));
    else
      underline.appendChild(document.createTextNode("0"));
    element.appendChild(underline);

    Element strikeout = document.createElement("strikeout");
    if (logFont.lfStrikeOut > 0)
      strikeout.appendChild(document.createTextNode("1"));
    else
      strikeout.appendChild(document.createTextNode("0"));
    element.appendChild(strikeout);
  }

  /**
   * Utility to get a unique hash place key
   * @param objectName String
   * @param formName String
   * @param controlId Object
   * @return String
   */
  private String getKey(String objectName, String formName, String version, Object controlId)
  {
    // "OBJ", "FORM", "VER1" and "12" give "OBJ|FORM|VER1|12". User and language are not part of
    // the key, and a null part appears as "null".
    StringBuffer unique = new StringBuffer(30);
    unique.append(objectName);
    unique.append('|');
    unique.append(formName);
    unique.append('|');
    unique.append(version);
    unique.append('|');
    unique.append(controlId);
    return unique.toString();
  }

}
