/*
 * Builds a user's web object security by collecting entries for the user, for roles and for
 * *PUBLIC. Each set comes from the subclass's createSecurityEntries, and the sets are packed into
 * one OWGenSecurity that is handed to setOWGenSecurity. Before each of those calls,
 * buildOWWebSecurity stores a sequence number for that principal in mRoleSequence, so subclasses
 * can read it while they build. Helper methods split '|' separated object names into parts, flag
 * which parts are *ALL, and map the pattern to a numeric security level.
 */
package com.brivoza.jas.security.wosecurity;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.owsecurity.OWGenSecurity;
import com.brivoza.base.owsecurity.OWWebSecurity;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.services.base.JDBServiceCache;
import com.brivoza.database.services.security.wosecurity.WOSecurityTable;
import com.brivoza.jas.UserSession;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.services.objectlookup.ObjectLookupService;
import com.brivoza.system.lib.JdeProperty;

import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;

public abstract class WOSecurityBuilder
{

   private static E1Logger sE1Logger = JdeLog.getE1Logger(
      WOSecurityBuilder.class);

   /**
    * Levels 1 to 8 are returned when the subcategory part is set. Levels 9 to 16 repeat the same
    * order for a *ALL subcategory, so each SEC_CAT value is its SEC_SUBCAT counterpart plus 8, for
    * example APP_FORM 3 and 11.
    */
   public static final int SEC_SUBCAT_LEVEL_UNKNOW = 0;
   public static final int SEC_SUBCAT_LEVEL_APP_WEBOBJ = 1;
   public static final int SEC_SUBCAT_LEVEL_APP_TO_VER = 2;
   public static final int SEC_SUBCAT_LEVEL_APP_FORM = 3;
   public static final int SEC_SUBCAT_LEVEL_APP_VER = 4;
   public static final int SEC_SUBCAT_LEVEL_APP = 5;
   public static final int SEC_SUBCAT_LEVEL_APP_SY = 6;
   public static final int SEC_SUBCAT_LEVEL_SY = 7;
   public static final int SEC_SUBCAT_LEVEL_ALL = 8;

   public static final int SEC_CAT_LEVEL_APP_WEBOBJ = 9;
   public static final int SEC_CAT_LEVEL_APP_TO_VER = 10;
   public static final int SEC_CAT_LEVEL_APP_FORM = 11;
   public static final int SEC_CAT_LEVEL_APP_VER = 12;
   public static final int SEC_CAT_LEVEL_APP = 13;
   public static final int SEC_CAT_LEVEL_APP_SY = 14;
   public static final int SEC_CAT_LEVEL_SY = 15;
   public static final int SEC_CAT_LEVEL_ALL = 16;

   /**
    * Returned when every part that the level methods test is *ALL.
    */
   public static final int SEC_WO_LEVEL_ALL = 17;

   /**
    * Positions of the parts in a '|' separated object name, in the order
    * CAT|SUBCAT|APP|FORM|VER|SY|WOOBJ, as flagged by buildALLSecurity.
    */
   public static final int INDEX_CAT = 0;
   public static final int INDEX_SUBCAT = 1;
   public static final int INDEX_APP = 2;
   public static final int INDEX_FORM = 3;
   public static final int INDEX_VER = 4;
   public static final int INDEX_SY = 5;
   public static final int INDEX_WOOBJ = 6;

   public static final String WO_ALL_VALUE = "*ALL";

   /**
    * mRoleSequence is set to -1 once the role loop ends. *PUBLIC is built with
    * FIRST_ROLE_HIERARCHY - 1, which is 0.
    */
   public static final int STOP_ROLE_HIERARCHY = -1;
   public static final int FIRST_ROLE_HIERARCHY = 1;

   protected OWWebSecurity mOWWebSecurity;
   protected UserSession mUserSession;
   protected WOSecurityTable mSecurityTable;
   protected boolean mIsRoleHierarchyUsed = false;
   protected boolean mIsCollective = false;
   protected boolean mAllObjectsAreSecured = false;
   /**
    * Holds the sequence of the principal whose entries are being built. It starts at -1, and a
    * finished build leaves it at 0.
    */
   protected int mRoleSequence = STOP_ROLE_HIERARCHY;
   /**
    * Shared with subclasses through getSecuredObjectList. buildOWWebSecurity clears it and sets it
    * to null at the end, so it is non-null only until the first build completes.
    */
   protected Hashtable mRolesSecuredObjectList = new Hashtable();

   /**
    *
    * @param owWebSecurity OWWebSecurity
    * @param userSession UserSession
    * @param serviceCache JDBServiceCache
    */
   public WOSecurityBuilder(OWWebSecurity owWebSecurity,
                            UserSession userSession,
                            JDBServiceCache serviceCache)
   {
      // Both arguments are required. The service cache is passed on to WOSecurityTable without a
      // check here.
      if (owWebSecurity == null)
      {
         throw new NullPointerException("owWebSecurity");
      }

      if (userSession == null)
      {
         throw new NullPointerException("userSession");
      }

      mOWWebSecurity = owWebSecurity;
      mUserSession = userSession;
      try
      {
         ObjectLookupService objectLookupService =
            userSession.getObjectLookupService();
         JDBDatabaseAccess jdbConnection = userSession.getLogicalConnection();
         mSecurityTable = new WOSecurityTable(jdbConnection, objectLookupService,
                                              serviceCache);
         // Read from the OWWEB section, defaulting to false. Together with mIsCollective, it
         // decides whether roles after the first one with entries are still processed.
         mIsRoleHierarchyUsed = JdeProperty.getProperty("OWWEB",
            "useRoleHierarchy", false);

         if (sE1Logger.isDebug())
         {
            StringBuffer sb = new StringBuffer(286);
            sb.append("SecurityBroker : Role Hierarchy is set to");
            if (mIsRoleHierarchyUsed)
            {
               sb.append(" true.");
            }
            else
            {
               sb.append(" false.");
            }
            sE1Logger.debug(JdeLogComponent.JAS, sb.toString(),
                            null, null, null);
         }
      }
      catch (Exception e)
      {
         // Setup failures are logged as severe and not thrown, so construction still completes.
         StringBuffer sb = new StringBuffer(286);
         sb.append("WOSecurityBuilder.WOSecurityBuilder() : ");
         sb.append("Error in JDBj Security Service:");
         sb.append(e.getMessage());
         sE1Logger.severe(JdeLogComponent.JAS, sb.toString(),
                          null, null, e);
      }
   }

   protected abstract List createSecurityEntries(String user) throws
      JDBException;

   protected abstract void setOWGenSecurity(OWGenSecurity owGenSecurity);

   protected boolean isCollectiveSecurity()
   {
      return mIsCollective;
   }

   protected void setCollectiveSecurity(boolean isCollective)
   {
      mIsCollective = isCollective;
   }

   /**
    *
    * @param roleSequence int
    */
   public void setRoleSequence(int roleSequence)
   {
      mRoleSequence = roleSequence;
   }

   protected OWWebSecurity getOWWebSecurity()
   {
      return mOWWebSecurity;
   }

   protected Hashtable getSecuredObjectList()
   {
      return mRolesSecuredObjectList;
   }

   /**
    *
    * @return int
    */
   public int getRoleSequence()
   {
      return mRoleSequence;
   }

   /**
    * Returns true when the user, group and public arrays together hold at least one entry. A null
    * array counts as empty, but owGenSecurity itself must not be null.
    */
   protected boolean hasSecurityEntry(OWGenSecurity owGenSecurity)
   {
      int entryLenght = 0;
      if (owGenSecurity.getUserSecurityEntry() != null)
      {
         entryLenght += owGenSecurity.getUserSecurityEntry().length;
      }

      if (owGenSecurity.getGroupSecurityEntry() != null)
      {
         entryLenght += owGenSecurity.getGroupSecurityEntry().length;
      }

      if (owGenSecurity.getPublicSecurityEntry() != null)
      {
         entryLenght += owGenSecurity.getPublicSecurityEntry().length;
      }

      return (entryLenght > 0);
   }

   /**
    * Build OWWebSecurity
    */
   public void buildOWWebSecurity() throws JASServiceException
   {
      try
      {
         String[] userRoles = mUserSession.getUserRoleNames();
         // Sequences count down from the most specific principal. With three roles, the user gets
         // 5, roles under *ALL get 4, 3 and 2 in turn, and *PUBLIC gets 0.
         int roleSequence = userRoles.length + 2;
         OWGenSecurity webSecurity = new OWGenSecurity();
         String userId = mUserSession.getUserName();
         String userRole = mUserSession.getUserRole();

         // Create secure entries for the user.
         mRoleSequence = roleSequence;
         webSecurity.setUserSecurityEntry(createSecurityEntries(userId).toArray());

         List groupEntries = new LinkedList();
         // Create secure entries for roles.
         if (userRole.equalsIgnoreCase(WO_ALL_VALUE))
         {
            // Roles are tried in the order getUserRoleNames returns them, so that order decides
            // which role's entries are used when the loop stops early.
            for (int roleIndex = 0; roleIndex < userRoles.length; roleIndex++ )
            {
               String currentRole = userRoles[roleIndex];
               mRoleSequence = --roleSequence;
               setRoleSequence(mRoleSequence);
               List currRoleEntries = createSecurityEntries(currentRole);

               // A role with null or empty entries never ends the loop, but it still uses up one
               // sequence number.
               if ( (currRoleEntries != null) && !(currRoleEntries.isEmpty()))
               {
                  groupEntries.addAll(currRoleEntries);

                  // Unless role hierarchy is used with collective security,
                  // stop building role-based security upon the first role
                  // that has some security set-up.
                  if (!mIsRoleHierarchyUsed || !mIsCollective)
                  {
                     break;
                  }

               }
            }
            // The *PUBLIC step below overwrites this value with 0.
            mRoleSequence = STOP_ROLE_HIERARCHY;
            setRoleSequence(mRoleSequence);
         }
         else
         {
            // In case the current sign-in role is other than *ALL, create (only)
            // secure entries for that role.
            List currentRoleEntries = createSecurityEntries(userRole);
            // On this path roleSequence is never decremented, so the role's entries were built
            // with the same sequence as the user's, userRoles.length + 2.
            groupEntries.addAll(currentRoleEntries);
         }

         webSecurity.setGroupSecurityEntry(groupEntries.toArray());

         // Create secure entries for *PUBLIC role.
         mRoleSequence = FIRST_ROLE_HIERARCHY - 1;
         List publicEntries = createSecurityEntries("*PUBLIC");
         webSecurity.setPublicSecurityEntry(publicEntries.toArray());

         // The subclass receives the object only after the user, group and public slots are all
         // filled.
         setOWGenSecurity(webSecurity);

         mRolesSecuredObjectList.clear();
         mRolesSecuredObjectList = null;
      }
      catch (JDBException e)
      {
         // Only JDBException is converted. Its text is kept, but it is not attached as a cause.
         throw new JASServiceException(e.toString());
      }
   }

   /**
    *
    * @param objectName String
    * @return int
    */
   protected int getPublishSecurityLevel(String objectName)
   {
      // A given web object part yields level 1, or level 9 when the subcategory is *ALL. Otherwise
      // the rules match the editor level. Parts missing from the name, including trailing empty
      // parts that split drops, are treated as *ALL.
      int secLevel = 0;

      // For "CAT|*ALL|APP|FRM|VER|SY|OBJ" the object part is set and the subcategory is *ALL,
      // giving 9. For "CAT|SUB|APP" the object part is missing, so getSecurityLevel gives
      // SEC_SUBCAT_LEVEL_APP, 5.
      boolean[] isALL = buildALLSecurity(objectName);

      if (!isALL[INDEX_WOOBJ])
      {
         if (!isALL[INDEX_SUBCAT])
         {
            secLevel = SEC_SUBCAT_LEVEL_APP_WEBOBJ;
         }
         else
         {
            secLevel = SEC_CAT_LEVEL_APP_WEBOBJ;
         }
      }
      else
      {
         secLevel = getSecurityLevel(isALL);
      }

      return secLevel;
   }

   /**
    *
    * @param objectName String
    * @return int
    */
   protected int getEditorSecurityLevel(String objectName)
   {
      // Parts missing from the name are treated as *ALL.
      boolean[] isALL = buildALLSecurity(objectName);

      // For "CAT|SUB|APP|FRM|VER" the version, form and subcategory are set, giving
      // SEC_SUBCAT_LEVEL_APP_TO_VER, 2.
      return getSecurityLevel(isALL);
   }

   /**
    * Splits the name on '|'; a part that is empty, missing or *ALL is
    * flagged as true.
    * @param name String
    * @return boolean[]
    */
   private boolean[] buildALLSecurity(String name)
   {
      boolean[] isAll;

      // split drops trailing empty parts, so "A|B||" yields two parts, and an empty name yields
      // one empty part. The array always has at least seven slots, so every INDEX_ constant can be
      // read.
      String[] tempName = name.split("\\|");
      isAll = new boolean[Math.max(tempName.length, INDEX_WOOBJ + 1)];

      for (int index = 0; index < isAll.length; index++ )
      {
         // A missing part, an empty part and *ALL in any letter case are all treated as *ALL.
         if ( (index < tempName.length) && (tempName[index] != null) &&
             (tempName[index].length() >= 1) &&
             (!tempName[index].equalsIgnoreCase(WO_ALL_VALUE)))
         {
            isAll[index] = false;
         }
         else
         {
            isAll[index] = true;
         }
      }

      return isAll;
   }

   /**
    * Tests the parts from most to least specific: version, then form, then application with a *ALL
    * system, then system. In each of these, the subcategory flag picks the SUBCAT value or its CAT
    * counterpart. If none is set, a set subcategory gives 8, a set category gives 16, and
    * otherwise the result is 17.
    */
   private int getSecurityLevel(boolean[] isALL)
   {
      int secLevel = 0;

      // Version is not *ALL
      if (!isALL[INDEX_VER])
      {
         if (isALL[INDEX_SUBCAT])
         {
            if (isALL[INDEX_FORM])
            {
               secLevel = SEC_CAT_LEVEL_APP_VER;
            }
            else
            {
               secLevel = SEC_CAT_LEVEL_APP_TO_VER;
            }
         }
         else
         {
            if (isALL[INDEX_FORM])
            {
               secLevel = SEC_SUBCAT_LEVEL_APP_VER;
            }
            else
            {
               secLevel = SEC_SUBCAT_LEVEL_APP_TO_VER;
            }
         }
      }
      // Form is not *ALL
      else if (!isALL[INDEX_FORM])
      {
         if (isALL[INDEX_SUBCAT])
         {
            secLevel = SEC_CAT_LEVEL_APP_FORM;
         }
         else
         {
            secLevel = SEC_SUBCAT_LEVEL_APP_FORM;
         }
      }
      // Application is not *ALL, system is *ALL
      else if (!isALL[INDEX_APP] && isALL[INDEX_SY])
      {
         if (isALL[INDEX_SUBCAT])
         {
            secLevel = SEC_CAT_LEVEL_APP;
         }
         else
         {
            secLevel = SEC_SUBCAT_LEVEL_APP;
         }
      }
      // System is not *ALL
      else if (!isALL[INDEX_SY])
      {
         if (isALL[INDEX_SUBCAT])
         {
            if (isALL[INDEX_APP])
            {
               secLevel = SEC_CAT_LEVEL_SY;
            }
            else
            {
               secLevel = SEC_CAT_LEVEL_APP_SY;
            }
         }
         else
         {
            if (isALL[INDEX_APP])
            {
               secLevel = SEC_SUBCAT_LEVEL_SY;
            }
            else
            {
               secLevel = SEC_SUBCAT_LEVEL_APP_SY;
            }
         }
      }
      else if (!isALL[INDEX_SUBCAT])
      {
         secLevel = SEC_SUBCAT_LEVEL_ALL;
      }
      else if (!isALL[INDEX_CAT])
      {
         secLevel = SEC_CAT_LEVEL_ALL;
      }
      else
      {
         secLevel = SEC_WO_LEVEL_ALL;
      }

      return secLevel;
   }

}
