/*
 * Loads a template's system code and description from the F9860 table once, at construction, and
 * serves them through two getters. The constructor stores the template name, login and path code,
 * then calls fetchF9860. fetchF9860 builds an OLFieldLookup from the login and path code and asks
 * getF9860FieldMap for the row whose OBNM column equals the template name. The SY and MD columns
 * of that row become the system code and the description. Lookup failures are only logged, so both
 * values stay null and the getters return null.
 */
package com.drarirex.pt.e1.metadata.castorAccess.databaseAccess;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.UserLoginInfo;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBFieldMap;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecException;
import com.drarirex.pt.e1.base.metadata.dstemplate.IDSTemplateOLInfo;

public class DSTemplateOLInfoImpl implements IDSTemplateOLInfo
{
   /**
    * Column keys read from the F9860 row; both are among the MD, SY and FUNU columns that
    * OLFieldLookup selects.
    */
   private static final String SY_FIELD = "SY";
   private static final String MD_FIELD = "MD";

   private static final E1Logger sE1Logger = JdeLog.getE1Logger(DSTemplateOLInfoImpl.class.getName());

   ////////////////////////////////////////////////////////////////////////////
   // Member fields
   ////////////////////////////////////////////////////////////////////////////
   private UserLoginInfo mUserLoginInfo;
   private String mPathCode;

   private String mDstemplateName;

   private String mSystemCode;
   private String mTemplateDescription;

   ////////////////////////////////////////////////////////////////////////////
   // Construction and initialization
   ////////////////////////////////////////////////////////////////////////////
   public DSTemplateOLInfoImpl(String dstemplateName, UserLoginInfo loginInfo,
                                  String oneWorldPathcode)
   {
      // All three fields must be set before fetchF9860 runs, because it uses the login and path
      // code to build the lookup and the name as the OBNM key.
      mDstemplateName = dstemplateName;
      mUserLoginInfo = loginInfo;
      mPathCode = oneWorldPathcode;
      fetchF9860();
   }

   ////////////////////////////////////////////////////////////////////////////
   // IDSTemplateOLInfo implementation
   ////////////////////////////////////////////////////////////////////////////
   /* (non-Javadoc)
    * @see com.drarirex.pt.e1.base.metadata.dstemplate.IDSTemplateOLInfo#getSystemCode()
    */
   /*{@inheritDoc}*/
   public String getSystemCode()
   {
      // Null when the lookup in the constructor failed.
      return mSystemCode;
   }

   /* (non-Javadoc)
    * @see com.drarirex.pt.e1.base.metadata.dstemplate.IDSTemplateOLInfo#getTemplateDescription()
    */
   /*{@inheritDoc}*/
   public String getTemplateDescription()
   {
      return mTemplateDescription;
   }
 
   ////////////////////////////////////////////////////////////////////////////
   // Protected methods
   ////////////////////////////////////////////////////////////////////////////
   
   /**
    * Retrieve the data for this template from OneWorld.
    * 
    */
   private void fetchF9860()
   {
      // The debug messages are built only when debug logging is enabled.
      if( sE1Logger.isDebug() )
      {
         sE1Logger.debug(JdeLogComponent.METADATA, "Entering DSTemplateOLInfoImpl.fetchF9860() ", null, null, null);
      }
      
      try
      {
         
         // Create the field map lookup helper object
         OLFieldLookup fetcher = new OLFieldLookup(mUserLoginInfo, mPathCode);
      
         
         // Goes through the overridable hook rather than calling the lookup directly; because the
         // hook runs from the constructor, an override executes before any subclass field
         // initializers have run.
         JDBFieldMap tableFieldMap = getF9860FieldMap(fetcher);
         

         // Extract data from the F9860 table fieldmap
         mSystemCode = tableFieldMap.getString(SY_FIELD);
         mTemplateDescription = tableFieldMap.getString(MD_FIELD);

      }
      catch( JDBException jdbEx )
      {
         // Both catch blocks only log, so construction never fails on a lookup error and the
         // fields keep their null defaults.
         sE1Logger.warn(JdeLogComponent.METADATA, "DSTemplateOLInfoImpl.fetchF9860() failed for " + mDstemplateName, null, null, jdbEx);
      }
      catch(JDESpecException jdeEx)
      {
         sE1Logger.warn(JdeLogComponent.METADATA, "DSTemplateOLInfoImpl.fetchF9860() failed for " + mDstemplateName, null, null, jdeEx);
      }

      if( sE1Logger.isDebug() )
      {
         StringBuffer traceBuf = new StringBuffer(286);         
         traceBuf.append("Exiting DSTemplateOLInfoImpl.fetchF9860(). ");
         traceBuf.append("Set system code =  ");
         traceBuf.append(mSystemCode);
         traceBuf.append(" dstemplate description = ");
         traceBuf.append(mTemplateDescription);
         sE1Logger.debug(JdeLogComponent.METADATA, traceBuf.toString(), null, null, null);
      }
   }
   
   /**
    * Retrieve the field map that contains the data for this template from OneWorld.
    */
   protected JDBFieldMap getF9860FieldMap(OLFieldLookup fieldLookup) throws JDBException, JDESpecException
   {
      // Resolves the F9860 data source, opens a connection, selects the single row with OBNM equal
      // to the template name, and closes the connection before returning.
      return fieldLookup.fetchF9860(mDstemplateName);
   }
}
