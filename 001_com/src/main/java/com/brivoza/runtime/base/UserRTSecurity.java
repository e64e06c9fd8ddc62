package com.brivoza.runtime.base;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.owsecurity.ActionSecurityEntry;
import com.brivoza.base.owsecurity.ApplicationSecurityEntry;
import com.brivoza.base.owsecurity.ColumnSecurityEntry;
import com.brivoza.base.owsecurity.ExclusiveAppSecurityEntry;
import com.brivoza.base.owsecurity.ExitSecurityEntry;
import com.brivoza.base.owsecurity.ISecurityEntry;
import com.brivoza.base.owsecurity.MediaObjectSecurityEntry;
import com.brivoza.base.owsecurity.OWGenSecurity;
import com.brivoza.base.owsecurity.OWWebSecurity;
import com.brivoza.base.owsecurity.POSecurityEntry;
import com.brivoza.base.owsecurity.TabSecurityEntry;
import com.brivoza.base.owsecurity.WOEditorSecurityEntry;
import com.brivoza.base.spec.DBRef;
import com.brivoza.base.util.ObjectID;
import com.brivoza.jas.net.NetManager;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.interfac.IParentSubForm;
import com.brivoza.runtime.vtcomponent.form.VTForm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.Vector;

public class UserRTSecurity
{
    private static E1Logger sE1Logger = JdeLog.getE1Logger(UserRTSecurity.class.getName());

    // this constant value is used to store awt table and bsfn specific security into mColumnSecurity map
    // to indicate this is a non-dictionary entry.
    private final static String ALL = "ALL";

    // constants for exit security action values
    public final static int RT_SECURITY_DEFAULT = 0;
    public final static int RT_SECURITY_DISABLE = 1;
    public final static int RT_SECURITY_ENABLE = 2;
    public final static int RT_SECURITY_DISABLE_ALL = 3;
    public final static int RT_SECURITY_ENABLE_ALL = 4;

    /**
     * Internal class to store security data of button, image, link, text block and chart control of a sub-form.
     */
    private class SubFormSecurityItem
    {
        /**
         * These map a control id to its value, with ZERO_ID as the default for controls not
         * listed.
         */
        private HashMap mViewSecurity = null;
        private HashMap mEnableSecurity = null;
        private HashMap mEncodeSecurity = null;

        SubFormSecurityItem(HashMap pViewSecurity, HashMap pEnableSecurity, HashMap pEncodeSecurity)
        {
            mViewSecurity = pViewSecurity;
            mEnableSecurity = pEnableSecurity;
            mEncodeSecurity = pEncodeSecurity;
        }

        /**
         * A specific Y or N decides. Any other value, or no entry, falls back to the zero-ID
         * default, which denies only when it is N. For example, {0:N, 7:Y} shows control 7 and
         * hides control 8.
         */
        boolean canViewControl(Object pControlId)
        {
            if (mViewSecurity == null || pControlId == null)
                return true;

            Object secCode = mViewSecurity.get(pControlId);
            Object defCode = mViewSecurity.get(ZERO_ID);

            if ("N".equals(secCode))
                return false;
            else if ("Y".equals(secCode))
                return true;
            else if ("N".equals(defCode))
                return false;
            else
                return true;
        }

        boolean canEnableControl(Object pControlId)
        {
            if (mEnableSecurity == null || pControlId == null)
                return true;

            Object secCode = mEnableSecurity.get(pControlId);
            Object defCode = mEnableSecurity.get(ZERO_ID);

            if ("N".equals(secCode))
                return false;
            else if ("Y".equals(secCode))
                return true;
            else if ("N".equals(defCode))
                return false;
            else
                return true;
        }

        /**
         * Unlike view and enable, encoding needs an explicit Y, either for the control or as the
         * zero-ID default. No entry means the control is not encoded.
         */
        boolean canEncodeControlByApp(Object pControlId)
        {
            // if no encode security is set, the piece is not encoded by the application
            if (mEncodeSecurity == null || pControlId == null)
                return false;

            Object secCode = mEncodeSecurity.get(pControlId);
            Object defCode = mEncodeSecurity.get(ZERO_ID);

            if ("N".equals(secCode))
                return false;
            else if ("Y".equals(secCode))
                return true;
            else if ("N".equals(defCode))
                return false;
            else if ("Y".equals(defCode))
                return true;
            else
                return false;
        }

        @Override
        public String toString()
        {
            StringBuffer sql = new StringBuffer(286);
            sql.append("ViewSecurity = [");
            sql.append(mViewSecurity);
            sql.append("]; EnableSecurity = [");
            sql.append(mEnableSecurity);
            sql.append("]");
            return sql.toString();
        }
    }

    // for id security, always use ZeroID to build up security trees
    private static final Long ZERO_ID = new Long(0);

    /**
     * null means no column security was loaded, and every column check then permits. The keys are
     * table ids or ALL.
     */
    private HashMap mColumnSecurity = null; // <String, ColumnSec> HashMap
    private ArrayList mMediaObjectSecurity = null;
    private ArrayList mActionSecurity = null;
    private HashMap mExitSecurity = null; // <Long, String>, controlId to value
    private HashMap mTabViewSecurity = null;
    private HashMap mTabChangeSecurity = null;
    private MiscSec mMiscSecurity = null;
    private boolean mHasExclusiveSecurity = false;
    private boolean mRunSecurity = true;
    /**
     * This maps form id to SubFormSecurityItem and is created up front. A form id absent from it
     * means no button security for that form.
     */
    private HashMap mButtonSecurity = new HashMap();
    /**
     * This maps a category key to a personal|sharable flag pair such as 1|0.
     */
    private HashMap mWOActionSecurity = new HashMap(); // web object action security
    private HashMap mImageSecurity = new HashMap();
    private HashMap mLinkSecurity = new HashMap();
    private HashMap mTextBlockSecurity = new HashMap();
    private HashMap mChartControlSecurity = new HashMap();

    private Vector mBsvwTables = null;

    /**
     * Constructs a <code>UserRTSecurity</code> object.
     * 
     * @param pSecurity
     *            The <code>OWWebSecurity</code> object.
     */
    public UserRTSecurity(OWWebSecurity pSecurity)
    {
        // With no security data nothing is built, and every check permits, including canRun.
        if (pSecurity == null)
        {
            return;
        }

        if (pSecurity.hasMediaObjectSecurity())
        {
            buildMediaObjectSecurity(pSecurity.getMediaObjectSecurity());
        }

        if (pSecurity.hasColumnSecurity())
        {
            mBsvwTables = pSecurity.getBSVWTables();
            buildColumnSecurity(pSecurity.getColumnSecurity());
        }

        if (pSecurity.hasActionSecurity())
        {
            buildActionSecurity(pSecurity.getActionSecurity());
        }

        if (pSecurity.hasExitSecurity())
        {
            buildExitSecurity(pSecurity.getExitSecurity());
        }

        if (pSecurity.hasTabSecurity())
        {
            buildTabSecurity(pSecurity.getTabSecurity());
        }

        if (pSecurity.hasPOSecurity())
        {
            buildMiscSecurity(pSecurity.getPOSecurity());
        }

        if (pSecurity.hasApplicationSecurity())
        {
            buildRunSecurity(pSecurity.getApplicationSecurity());
        }

        if (pSecurity.hasExclusiveSecurity())
        {
            buildExclusiveSecurity(pSecurity.getExclusiveSecurity());
        }
    }
    
    /**
     * Builds a UserRTSecurity object and loads the relevant security information retrieved from the server. This
     * creates the structure for storing the runtime security data.
     * 
     * @param pOWWebSecurity
     *            the web security entity that holds the security information associated with this user, etc.
     * @param pObjectCategory
     *            The object category.
     * @param pObjectSubCategory
     *            The object sub category.
     */
    public UserRTSecurity(OWWebSecurity pOWWebSecurity, String pObjectCategory, String pObjectSubCategory)
    {
        // Only web object action security is built. Every other map stays null or empty, so all
        // other checks on this object permit. pOWWebSecurity must be non-null here, even though
        // buildWebObjectActionSecurity itself accepts null.
        if (pOWWebSecurity.hasSecurityControlFlag(OWWebSecurity.SECURITY_TYPE_WOACTION))
        {
            buildWebObjectActionSecurity(pOWWebSecurity, pObjectCategory, pObjectSubCategory);
        }
    }

    /**
     * Denotes if MediaObjectSecurity data exists.
     *
     * @return true if it has, false otherwise.
     */
    public boolean hasMediaObjectSecurity()
    {
        if (mMediaObjectSecurity != null)
        {
            return true;
        }
        else
            return false;
    }

    private void buildMediaObjectSecurity(OWGenSecurity pMediaObjectSec)
    {
        mMediaObjectSecurity = new ArrayList();
        HashMap mediaObjHashMap = new HashMap();

        // public, then group, then user entries; later entries override earlier ones

        Object[] pubEntries = pMediaObjectSec.getPublicSecurityEntry();
        setMediaObjectEntry(mediaObjHashMap, pubEntries);

        Object[] groupEntries = pMediaObjectSec.getGroupSecurityEntry();
        setMediaObjectEntry(mediaObjHashMap, groupEntries);

        Object[] userEntries = pMediaObjectSec.getUserSecurityEntry();
        setMediaObjectEntry(mediaObjHashMap, userEntries);

        // Only flags whose final value is N are listed, and canAddMO and the others look for the
        // names ADD, DELETE, CHANGE and VIEW. For example, public ADD=N followed by user ADD=Y
        // leaves ADD unlisted, so adding is allowed.
        Iterator it = mediaObjHashMap.keySet().iterator();
        while (it.hasNext())
        {
            Object key = it.next();
            Object value = mediaObjHashMap.get(key);
            if (value.toString().equals("N"))
            {
                mMediaObjectSecurity.add(key);
            }
        }
    }

    private void setMediaObjectEntry(HashMap pEntryHashMap, Object[] pSecurityEntry)
    {
        if ((pSecurityEntry == null) || (pSecurityEntry.length == 0))
        {
            return;
        }
        HashMap level1Map = new HashMap();
        HashMap level2Map = new HashMap();
        HashMap level3Map = new HashMap();
        HashMap level4Map = new HashMap();
        HashMap level6Map = new HashMap();

        for (int x = 0; x < pSecurityEntry.length; x++)
        {
            if (((MediaObjectSecurityEntry)pSecurityEntry[x]).getLevel() == 1)
            {
                level1Map.put(((MediaObjectSecurityEntry)pSecurityEntry[x]).getFlagName(),
                        ((MediaObjectSecurityEntry)pSecurityEntry[x]).getFlagValue());
            }
            else if (((MediaObjectSecurityEntry)pSecurityEntry[x]).getLevel() == 2)
            {
                level2Map.put(((MediaObjectSecurityEntry)pSecurityEntry[x]).getFlagName(),
                        ((MediaObjectSecurityEntry)pSecurityEntry[x]).getFlagValue());
            }
            else if (((MediaObjectSecurityEntry)pSecurityEntry[x]).getLevel() == 3)
            {
                level3Map.put(((MediaObjectSecurityEntry)pSecurityEntry[x]).getFlagName(),
                        ((MediaObjectSecurityEntry)pSecurityEntry[x]).getFlagValue());
            }
            else if (((MediaObjectSecurityEntry)pSecurityEntry[x]).getLevel() == 4)
            {
                level4Map.put(((MediaObjectSecurityEntry)pSecurityEntry[x]).getFlagName(),
                        ((MediaObjectSecurityEntry)pSecurityEntry[x]).getFlagValue());
            }
            else if (((MediaObjectSecurityEntry)pSecurityEntry[x]).getLevel() == 6)
            {
                level6Map.put(((MediaObjectSecurityEntry)pSecurityEntry[x]).getFlagName(),
                        ((MediaObjectSecurityEntry)pSecurityEntry[x]).getFlagValue());
            }
        }

        // Levels are applied 6, 4, 3, 2, 1, so within a tier a level 1 value overrides the same
        // flag at any other level. Entries at level 5, or at any other level not listed, are
        // ignored.
        insertMediaObjectRecord(pEntryHashMap, level6Map);
        insertMediaObjectRecord(pEntryHashMap, level4Map);
        insertMediaObjectRecord(pEntryHashMap, level3Map);
        insertMediaObjectRecord(pEntryHashMap, level2Map);
        insertMediaObjectRecord(pEntryHashMap, level1Map);
    }

    private void insertMediaObjectRecord(HashMap pHashMap, HashMap pNewEntryMap)
    {
        Iterator idit = pNewEntryMap.keySet().iterator();
        while (idit.hasNext())
        {
            Object key = idit.next();
            Object value = pNewEntryMap.get(key);

            pHashMap.put(key, value);
        }
    }

    /**
     * Denotes if user can add media objects in Forms.
     *
     * @return true if user can add media objects, false otherwise.
     */
    public boolean canAddMO()
    {
        // Adding is permitted when there is no media object security or when ADD is not among the
        // secured flags.
        if ((mMediaObjectSecurity == null) || (mMediaObjectSecurity != null && !mMediaObjectSecurity.contains("ADD")))
        {
            return true;
        }
        return false;
    }

    /**
     * Denotes if user can delete media objects in Forms.
     *
     * @return true if user can delete media objects, false otherwise.
     */
    public boolean canDeleteMO()
    {
        if ((mMediaObjectSecurity == null)
                || (mMediaObjectSecurity != null && !mMediaObjectSecurity.contains("DELETE")))
        {
            return true;
        }
        return false;
    }

    /**
     * Denotes if user can edit media objects in Forms.
     *
     * @return true if user can edit media objects, false otherwise.
     */
    public boolean canUpdateMO()
    {
        if ((mMediaObjectSecurity == null)
                || (mMediaObjectSecurity != null && !mMediaObjectSecurity.contains("CHANGE")))
        {
            return true;
        }
        return false;
    }

    /**
     * Denotes if user can view media objects in Forms.
     *
     * @return true if user can view media objects, false otherwise.
     */
    public boolean canViewMO()
    {
        if ((mMediaObjectSecurity == null)
                || (mMediaObjectSecurity != null && !mMediaObjectSecurity.contains("VIEW")))
        {
            return true;
        }
        return false;
    }

    /**
     * Denotes if Action Security data exists.
     *
     * @return true if it has, false otherwise.
     */
    public boolean hasActionSecurity()
    {
        if (mActionSecurity != null)
        {
            return true;
        }
        else
            return false;
    }

    /**
     * Denotes if user is secured to not run this action.
     *
     * @param pActionId
     *            The action id.
     * @return true if secured, false otherwise.
     */
    public boolean isActionSecured(int pActionId)
    {
        boolean secured = false;
        if (mActionSecurity == null)
            return false;
        // Only these six action ids are checked, and any other id is never secured.
        switch (pActionId)
        {
            case 950:
            {
                if (mActionSecurity.contains("ADD"))
                    secured = true;
            }
                break;
            case 9604:
            {
                if (mActionSecurity.contains("CHANGE"))
                    secured = true;
            }
                break;
            case 952:
            {
                if (mActionSecurity.contains("DELETE"))
                    secured = true;
            }
                break;
            case 960:
            {
                if (mActionSecurity.contains("OK"))
                    secured = true;
            }
                break;
            case 9605:
            {
                if (mActionSecurity.contains("SCROLL"))
                    secured = true;
            }
                break;
            case 951:
            {
                if (mActionSecurity.contains("COPY"))
                    secured = true;
            }
                break;
            default:
        }
        return secured;
    }

    /**
     * Denotes if Column Security data exists.
     *
     * @return true if it has, false otherwise.
     */
    public boolean hasColumnSecurity()
    {
        if (mColumnSecurity != null)
        {
            return true;
        }
        else
            return false;
    }

    /**
     * Denotes user has the right to view specified column.
     * 
     * @param pDBRef
     *            dbref of a column
     * @return true if user has the right to view the specified column, otherwise return false;
     */
    public boolean canViewColumn(DBRef pDBRef)
    {
        // pDBRef must be non-null, since it is read before any check.
        Object table = pDBRef.getTable();
        Object dict = pDBRef.getDict();

        if (mColumnSecurity == null)
        {
            return true;
        }
        else
        {
            // A table entry answers on its own, and ALL is consulted only for tables with no
            // entry. A table entry already includes the non-table levels that ALL holds.
            if (mColumnSecurity.containsKey(table))
            {
                return ((ColumnSec)mColumnSecurity.get(table)).canView(dict);
            }
            else
            {
                // if control id is not found under a table id, then look up to see if it is a non-dictionary
                // column security or not. If it is, then use it. If it is not and the specified control id is not
                // found, then return true

                if (mColumnSecurity.containsKey(UserRTSecurity.ALL))
                {
                    return ((ColumnSec)mColumnSecurity.get(UserRTSecurity.ALL)).canView(dict);
                }
                else
                {
                    return true;
                }
            }
        }
    }

    /**
     * Denotes user has the right to add/update specified column.
     * 
     * @param pDBRef
     *            dbref of a column
     * @return true if user has the right to add value to the specified column, otherwise return false;
     */
    public boolean canAddColumn(DBRef pDBRef)
    {
        Object table = pDBRef.getTable();
        Object dict = pDBRef.getDict();

        if (mColumnSecurity == null)
        {
            return true;
        }
        else
        {
            if (mColumnSecurity.containsKey(table))
            {
                return ((ColumnSec)mColumnSecurity.get(table)).canAdd(dict);
            }
            else
            {
                // if control id is not found under a table id, then look up to see if it is a non-dictionary
                // column security or not. If it is, then use it. If it is not and the specified control id is not
                // found, then return true

                if (mColumnSecurity.containsKey(UserRTSecurity.ALL))
                {
                    return ((ColumnSec)mColumnSecurity.get(UserRTSecurity.ALL)).canAdd(dict);
                }
                else
                {
                    return true;
                }
            }
        }
    }

    /**
     * Denotes user has the right to add/update specified column.
     * 
     * @param pDBRef
     *            dbref of a column
     * @return true if user has the right to change the specified column, otherwise return false;
     */
    public boolean canChangeColumn(DBRef pDBRef)
    {
        Object table = pDBRef.getTable();
        Object dict = pDBRef.getDict();

        if (mColumnSecurity == null)
        {
            return true;
        }
        else
        {
            if (mColumnSecurity.containsKey(table))
            {
                return ((ColumnSec)mColumnSecurity.get(table)).canChange(dict);
            }
            else
            {
                // if control id is not found under a table id, then look up to see if it is a non-dictionary
                // column security or not. If it is, then use it. If it is not and the specified control id is not
                // found, then return true

                if (mColumnSecurity.containsKey(UserRTSecurity.ALL))
                {
                    return ((ColumnSec)mColumnSecurity.get(UserRTSecurity.ALL)).canChange(dict);
                }
                else
                {
                    return true;
                }
            }
        }
    }

    /**
     * Denotes user has the right to view specified non-dictionary column.
     * 
     * @param pControlId
     *            control id of a non-dictionary column
     * @return true if user has the right to view the specified column, otherwise return false.
     */
    public boolean canViewNonDBColumn(String pControlId)
    {
        if (mColumnSecurity == null)
        {
            return true;
        }
        else
        {
            // Non-dictionary columns are looked up only in the ALL entry. A null control id, or no
            // ALL entry, permits.
            if ((pControlId != null) && (mColumnSecurity.containsKey(UserRTSecurity.ALL)))
            {
                return ((ColumnSec)mColumnSecurity.get(UserRTSecurity.ALL)).canView(pControlId);
            }
            else
            {
                return true;
            }
        }
    }

    /**
     * Denotes user has the right to add/update specified column.
     * 
     * @param pControlId
     *            control id of a non-dictionary column
     * @return true if user has the right to add value to the specified column, otherwise return false
     */
    public boolean canAddNonDBColumn(String pControlId)
    {
        if (mColumnSecurity == null)
        {
            return true;
        }
        else
        {
            if ((pControlId != null) && (mColumnSecurity.containsKey(UserRTSecurity.ALL)))
            {
                return ((ColumnSec)mColumnSecurity.get(UserRTSecurity.ALL)).canAdd(pControlId);
            }
            else
            {
                return true;
            }
        }
    }

    /**
     * Denotes user has the right to add/update specified column.
     *
     * @param controlId
     *            control id of a non-dictionary column
     * @return true if user has the right to change the specified column, otherwise return false.
     */
    public boolean canChangeNonDBColumn(String controlId)
    {
        if (mColumnSecurity == null)
        {
            return true;
        }
        else
        {
            if ((controlId != null) && (mColumnSecurity.containsKey(UserRTSecurity.ALL)))
            {
                return ((ColumnSec)mColumnSecurity.get(UserRTSecurity.ALL)).canChange(controlId);
            }
            else
            {
                return true;
            }
        }
    }

    /**
     * Denotes Tab Security data exists.
     *
     * @return true if it has, false otherwise.
     */
    public boolean hasTabSecurity()
    {
        if ((mTabViewSecurity != null) || (mTabChangeSecurity != null))
        {
            return true;
        }
        else
            return false;
    }

    /**
     * Denotes user has the right to view specified tab.
     * 
     * @param pId
     *            A tab id.
     * @return boolean true means yes, has the access right and false means no.
     */
    public boolean canViewTab(Long pId)
    {
        if (mTabViewSecurity == null)
        {
            return true;
        }
        else
        {
            // A specific tab entry decides on its own, even when it is Y while the zero-ID default
            // is N. Any value other than N permits.
            if (mTabViewSecurity.containsKey(pId))
            {
                if (mTabViewSecurity.get(pId).toString().equals("N"))
                {
                    return false;
                }
            }
            else if (mTabViewSecurity.containsKey(ZERO_ID))
            {
                if (mTabViewSecurity.get(ZERO_ID).toString().equals("N"))
                {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Denotes user has the right to change/edit the specified tab.
     * 
     * @param pId
     *            A tab id.
     * @return boolean true means yes, has the access right and false means no.
     */
    public boolean canChangeTab(Long pId)
    {
        if (mTabChangeSecurity == null)
        {
            return true;
        }
        else
        {
            if (mTabChangeSecurity.containsKey(pId))
            {
                if (mTabChangeSecurity.get(pId).toString().equals("N"))
                {
                    return false;
                }
            }
            else if (mTabChangeSecurity.containsKey(ZERO_ID))
            {
                if (mTabChangeSecurity.get(ZERO_ID).toString().equals("N"))
                {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Denotes Exit Security data exists.
     *
     * @return true if it has, false otherwise.
     */
    public boolean hasExitSecurity()
    {
        if (mExitSecurity != null)
        {
            return true;
        }
        else
            return false;
    }

    /**
     * Denotes user is secured to not click on a specified Menu/Tab/Check Box etc. Note : For All Exit Security, we
     * still save controlId for all. (controlId is set to 0).
     * 
     * @param pControlId
     *            The control id.
     * @return true if secured, false otherwise.
     */
    public boolean isExitSecured(Long pControlId)
    {
        if (mExitSecurity == null)
        {
            return false;
        }
        else
        {
            // An explicit entry for the control overrides the all-exits default, so a Y entry
            // keeps one exit usable under an N default.
            if (mExitSecurity.containsKey(pControlId))
            {
                if (mExitSecurity.get(pControlId).toString().equals("N"))
                {
                    return true; // Exit is suppressed. Not accessible or visible
                }
            }
            else if (mExitSecurity.containsKey(ZERO_ID))
            {
                if (mExitSecurity.get(ZERO_ID).toString().equals("N"))
                {
                    return true; // Exit is suppressed. Not accessible or visible
                }
            }
            return false;
        }
    }

    /**
     * Gets the type of (all) exit security for a specified Menu/Tab/Button control.
     * 
     * @param pControlId
     *            The control id.
     * @return security action code. Default is DEFAULT.
     */
    public int typeOfExitSecurity(Long pControlId)
    {
        if (mExitSecurity == null)
        {
            return RT_SECURITY_DEFAULT;
        }
        else
        {
            // The _ALL codes are returned only when the answer comes from the zero-ID default.
            // This lets callers tell a blanket setting from one aimed at this control. Any value
            // other than N counts as enable.
            if (mExitSecurity.containsKey(pControlId))
            {
                if (mExitSecurity.get(pControlId).toString().equals("N"))
                {
                    return RT_SECURITY_DISABLE;
                }
                return RT_SECURITY_ENABLE;
            }
            else if (mExitSecurity.containsKey(ZERO_ID))
            {
                if (mExitSecurity.get(ZERO_ID).toString().equals("N"))
                {
                    return RT_SECURITY_DISABLE_ALL;
                }
                return RT_SECURITY_ENABLE_ALL;
            }
            return RT_SECURITY_DEFAULT;
        }
    }

    /**
     * Denotes if all exits are secured.
     *
     * @return true if yes, false otherwise.
     */
    public boolean isAllExitSecured()
    {
        if (mExitSecurity != null)
        {
            // Only the zero-ID entry counts here. An N entry for every single control still
            // returns false.
            if (mExitSecurity.containsKey(ZERO_ID))
            {
                if (mExitSecurity.get(ZERO_ID).toString().equals("N"))
                    return true; // Exit is suppressed. Not accessible or visible
            }
        }
        return false;
    }

    /**
     * Denotes Misc Security data exists.
     *
     * @return true if it has, false otherwise.
     */
    public boolean hasPOSecurity()
    {
        if (mMiscSecurity != null)
        {
            return true;
        }
        else
            return false;
    }

    /**
     * For ChangePO Security.
     * 
     * @return boolean true means yes, has the access right and false means no.
     */
    public boolean canChangePO()
    {
        if (mMiscSecurity == null)
        {
            return true;
        }
        return mMiscSecurity.mChangePO;
    }

    /**
     * Denotes Misc Security data exists.
     *
     * @return true if it has, false otherwise.
     */
    public boolean hasDataSelectionSecurity()
    {
        // This uses the same check as hasPOSecurity, because all misc rights share one MiscSec
        // object.
        if (mMiscSecurity != null)
        {
            return true;
        }
        else
            return false;
    }

    /**
     * For currently available Full Access security.
     *
     * @return boolean true means yes, the user will have any access right and false means no
     */
    public boolean hasFullAccess()
    {
        if (mMiscSecurity == null)
        {
            return true;
        }
        return mMiscSecurity.mHasFullAccess;
    }

    /**
     * Denotes Misc Security data exists.
     *
     * @return true if it has, false otherwise.
     */
    public boolean hasAddDataSelSecurity()
    {
        if (mMiscSecurity != null)
        {
            return true;
        }
        else
            return false;
    }

    /**
     * For currently available Can Add security.
     *
     * @return boolean true means yes, has the access right and false means no
     */
    public boolean canAddDataSel()
    {
        if (mMiscSecurity == null)
        {
            return true;
        }
        return mMiscSecurity.mCanAdd;
    }

    /**
     * Denotes Misc Security data exists.
     *
     * @return true if it has, false otherwise.
     */
    public boolean hasModifyDataSelSecurity()
    {
        if (mMiscSecurity != null)
        {
            return true;
        }
        else
            return false;
    }

    /**
     * For currently available Can Modify security.
     *
     * @return boolean true means yes, has the access right and false means no
     */
    public boolean canModifyDataSel()
    {
        if (mMiscSecurity == null)
        {
            return true;
        }
        return mMiscSecurity.mCanModify;
    }

    /**
     * For running versions.
     * 
     * @return boolean true means yes, has the access right and false means no
     */
    public boolean canRunVersion()
    {
        if (mMiscSecurity == null)
        {
            return true;
        }
        // Return true means has access right
        return mMiscSecurity.mRunVersion;
    }

    /**
     * For RunPO.
     * 
     * @return boolean true means yes, has the access right and false means no
     */
    public boolean canRunPO()
    {
        if (mMiscSecurity == null)
        {
            return true;
        }
        // Return true means has access right.
        return mMiscSecurity.mRunPO;
    }

    /**
     * For Data Selection.
     * 
     * @return boolean true means yes, has the access right and false means no
     */
    public boolean canRunDataSel()
    {
        if (mMiscSecurity == null)
        {
            return true;
        }
        // Return true means has access right.
        return mMiscSecurity.mRunDataSel;
    }

    /**
     * Denotes Run Security data exists.
     *
     * @return true if it has, false otherwise.
     */
    public boolean hasExAppSecurity()
    {
        return mHasExclusiveSecurity;
    }

    /**
     * For Application Run.
     *
     * @return boolean true means yes, has the access right and false means no
     */
    public boolean canRun()
    {
        // Return true means has access right
        return mRunSecurity;
    }

    private void buildActionSecurity(OWGenSecurity pActionSec)
    {
        mActionSecurity = new ArrayList();
        HashMap actionHashMap = new HashMap();

        // Tiers are applied public, group, then user into one map, so the user value wins for each
        // action id.
        Object[] pubEntries = pActionSec.getPublicSecurityEntry();
        setActionEntry(actionHashMap, pubEntries);

        Object[] groupEntries = pActionSec.getGroupSecurityEntry();
        setActionEntry(actionHashMap, groupEntries);

        Object[] userEntries = pActionSec.getUserSecurityEntry();
        setActionEntry(actionHashMap, userEntries);

        // Only ids left at N are kept. isActionSecured tests for the names ADD, CHANGE, DELETE,
        // OK, SCROLL and COPY, so only entries whose id equals one of these names can secure an
        // action.
        Iterator it = actionHashMap.keySet().iterator();
        while (it.hasNext())
        {
            Object key = it.next();
            Object value = actionHashMap.get(key);
            if (value.toString().equals("N"))
            {
                mActionSecurity.add(key);
            }
        }
    }

    private void buildColumnSecurity(OWGenSecurity pColumnSec)
    {
        mColumnSecurity = new HashMap();

        if (mBsvwTables == null || mBsvwTables.size() == 0)
        {
            // The ALL entry is built with a null table, so it holds every level except 5. It is
            // stored only when some id ends up secured.
            ColumnSec cs = setColumnEntry(null, pColumnSec);
            if (cs != null)
                mColumnSecurity.put(UserRTSecurity.ALL, cs);
        }
        else
        {
            for (int x = 0; x < mBsvwTables.size(); x++)
            {
                // The ALL entry is built once, on the first pass, with the same result as when
                // there are no tables. Each table entry then holds the non-table levels plus the
                // level 5 entries for that table.
                if (x == 0) // for non-database table specific security
                {
                    ColumnSec cs = setColumnEntry(null, pColumnSec);
                    if (cs != null)
                        mColumnSecurity.put(UserRTSecurity.ALL, cs);
                }

                // Elements must be Strings. A DBRef table finds this entry only if it equals the
                // String key.
                String tid = (String)mBsvwTables.elementAt(x);
                ColumnSec cs = setColumnEntry(tid, pColumnSec);
                if (cs != null)
                    mColumnSecurity.put(tid, cs);
            }
        }
    }

    private void buildExitSecurity(OWGenSecurity theExitSec)
    {
        mExitSecurity = new HashMap();

        Object[] pubEntries = theExitSec.getPublicSecurityEntry();
        setExitEntry(pubEntries, mExitSecurity);

        Object[] groupEntries = theExitSec.getGroupSecurityEntry();
        setExitEntry(groupEntries, mExitSecurity);

        Object[] userEntries = theExitSec.getUserSecurityEntry();
        setExitEntry(userEntries, mExitSecurity);
    }

    private void buildTabSecurity(OWGenSecurity theTabSec)
    {
        // Both maps are created even when no entries arrive, so hasTabSecurity is true once tab
        // security was flagged. Empty maps permit every tab.
        mTabViewSecurity = new HashMap();
        mTabChangeSecurity = new HashMap();

        Object pubEntries[] = theTabSec.getPublicSecurityEntry();
        setTabEntry(mTabViewSecurity, mTabChangeSecurity, pubEntries);

        Object groupEntries[] = theTabSec.getGroupSecurityEntry();
        setTabEntry(mTabViewSecurity, mTabChangeSecurity, groupEntries);

        Object userEntries[] = theTabSec.getUserSecurityEntry();
        setTabEntry(mTabViewSecurity, mTabChangeSecurity, userEntries);
    }

    private void buildMiscSecurity(OWGenSecurity theMiscSec)
    {
        mMiscSecurity = new MiscSec();

        Object pubEntries[] = theMiscSec.getPublicSecurityEntry();
        setMiscEntry(mMiscSecurity, pubEntries);

        Object groupEntries[] = theMiscSec.getGroupSecurityEntry();
        setMiscEntry(mMiscSecurity, groupEntries);

        Object userEntries[] = theMiscSec.getUserSecurityEntry();
        setMiscEntry(mMiscSecurity, userEntries);
    }

    private void buildRunSecurity(OWGenSecurity theRunSec)
    {
        String run = null;

        Object pubEntries[] = theRunSec.getPublicSecurityEntry();
        // Each non-empty tier replaces the earlier tier's result outright, even when that result
        // is null, so the user tier decides whenever it has entries.
        if (pubEntries != null && pubEntries.length != 0)
        {
            run = setRunEntry(pubEntries);
        }

        Object groupEntries[] = theRunSec.getGroupSecurityEntry();
        if (groupEntries != null && groupEntries.length != 0)
        {
            run = setRunEntry(groupEntries);
        }

        Object userEntries[] = theRunSec.getUserSecurityEntry();

        if (userEntries != null && userEntries.length != 0)
        {
            run = setRunEntry(userEntries);
        }

        // Only N clears mRunSecurity, and any other result leaves it true.
        if ("N".equals(run))
        {
            mRunSecurity = false;
        }
    }

    /**
     * Builds the exclusive runtime security for the application. Group and user entries override the public one.
     *
     * @param theExclusiveSec
     *            security data for this exclusive security setting
     */
    private void buildExclusiveSecurity(OWGenSecurity theExclusiveSec)
    {
        // Only the first entry of each tier is read. The public tier can only turn exclusive
        // security on, while group and then user can turn it on with Y or off with N. Any other
        // value leaves the earlier result.
        Object pubEntries[] = theExclusiveSec.getPublicSecurityEntry();
        if (pubEntries != null && pubEntries.length != 0)
        {
            if ((ExclusiveAppSecurityEntry)pubEntries[0] != null)
            {
                if (((ExclusiveAppSecurityEntry)pubEntries[0]).getExAppSecurity().equals("Y"))
                {
                    mHasExclusiveSecurity = true;
                }
            }
        }

        Object groupEntries[] = theExclusiveSec.getGroupSecurityEntry();
        if (groupEntries != null && groupEntries.length != 0)
        {
            if ((ExclusiveAppSecurityEntry)groupEntries[0] != null)
            {
                if (((ExclusiveAppSecurityEntry)groupEntries[0]).getExAppSecurity().equals("Y"))
                {
                    mHasExclusiveSecurity = true;
                }
                else if (((ExclusiveAppSecurityEntry)groupEntries[0]).getExAppSecurity().equals("N"))
                {
                    mHasExclusiveSecurity = false;
                }
            }
        }

        Object userEntries[] = theExclusiveSec.getUserSecurityEntry();
        if (userEntries != null && userEntries.length != 0)
        {
            if ((ExclusiveAppSecurityEntry)userEntries[0] != null)
            {
                if (((ExclusiveAppSecurityEntry)userEntries[0]).getExAppSecurity().equals("Y"))
                {
                    mHasExclusiveSecurity = true;
                }
                else if (((ExclusiveAppSecurityEntry)userEntries[0]).getExAppSecurity().equals("N"))
                {
                    mHasExclusiveSecurity = false;
                }
            }
        }
    }

    /**
     * Build the Task action security for the given Web Object.
     *
     * @param pOWWebSecurity
     *            the web security entity that holds the security information associated with this user, etc.
     * @param pObjectCategory
     *            The object category.
     * @param pObjectSubCategory
     *            The object sub category.
     */
    public void buildWebObjectActionSecurity(OWWebSecurity pOWWebSecurity, String pObjectCategory,
            String pObjectSubCategory)
    {
        Object[] securityEntry = null;

        // key is "category|subcategory", or just the category when there is no subcategory
        String catSubCat = null;

        // The key must be built the same way as in getWebObjectValue, or lookups miss and both
        // flags read as false. pObjectCategory must be non-null. For example, ONEVIEW and
        // WATCHLIST give ONEVIEW|WATCHLIST, and a blank subcategory gives ONEVIEW.
        if (pObjectSubCategory != null && pObjectSubCategory.trim().length() >= 1)
            catSubCat = pObjectCategory.trim() + '|' + pObjectSubCategory.trim();
        else
            catSubCat = pObjectCategory.trim();

        if (pOWWebSecurity == null)
        {
            // 0|0 denies both creating a personal object and sharing.
            mWOActionSecurity.put(catSubCat, "0|0");
            return;
        }

        OWGenSecurity owSecurity = pOWWebSecurity.getSecurityControl(OWWebSecurity.SECURITY_TYPE_WOACTION);

        if (owSecurity == null)
        {
            mWOActionSecurity.put(catSubCat, "0|0");
            return;
        }

        // the first non-empty set of user, group or public entries is used
        securityEntry = owSecurity.getUserSecurityEntry();
        // Tiers are not merged here. A non-empty user tier is used alone, and the group and public
        // entries are then ignored.
        if (securityEntry != null && securityEntry.length != 0)
        {
            setWebObjectActionEntry(securityEntry, catSubCat);
        }
        else
        {
            securityEntry = owSecurity.getGroupSecurityEntry();
            if (securityEntry != null && securityEntry.length != 0)
            {
                setWebObjectActionEntry(securityEntry, catSubCat);
            }
            else
            {
                securityEntry = owSecurity.getPublicSecurityEntry();
                if (securityEntry != null && securityEntry.length != 0)
                {
                    setWebObjectActionEntry(securityEntry, catSubCat);
                }
                else
                {
                    // no security entries at all for this web object action
                    setWebObjectActionEntry(null, catSubCat);
                }
            }
        }
    }

    // build the HashMap using WebObjectCatSubCat as the key
    private void setWebObjectActionEntry(Object[] pEntry, String pCatSubCat)
    {
        boolean isPersonalOk = false;
        boolean isSharable = false;
        int level = 0;

        if (pEntry == null || pEntry.length < 1)
        {
            mWOActionSecurity.put(pCatSubCat, "0|0");
        }
        else
        {
            char personalOk = '0';
            char sharable = '0';

            // The entry with the smallest security level wins, and on a tie the first one in the
            // array is kept. Levels of 9999 or more are never chosen, which leaves both flags
            // false. For example, an entry at level 6 allowing only personal and one at level 3
            // allowing only sharing give 0|1.
            int selectedLevel = 9999;
            for (int i = 0; i < pEntry.length; i++)
            {
                level = ((WOEditorSecurityEntry)pEntry[i]).getSecurityLevel();

                if (level < selectedLevel)
                {
                    selectedLevel = level;
                    isPersonalOk = ((WOEditorSecurityEntry)pEntry[i]).canCreatePersional();
                    isSharable = ((WOEditorSecurityEntry)pEntry[i]).canMakeSharable();
                }
            }

            if (isPersonalOk)
            {
                personalOk = '1';
            }
            if (isSharable)
            {
                sharable = '1';
            }

            // value: personal flag | sharable flag
            String hashMapValue = personalOk + "|" + sharable;
            mWOActionSecurity.put(pCatSubCat, hashMapValue);
        }
    }

    // get the HashMap value using WebObjectCatSubCat as the key
    private String getWebObjectValue(String pCat, String pSubCat)
    {
        String catSubCat = null;

        // This must match the key built in buildWebObjectActionSecurity.
        if (pSubCat != null && pSubCat.trim().length() >= 1)
            catSubCat = pCat.trim() + '|' + pSubCat.trim();
        else
            catSubCat = pCat.trim();

        return (String)mWOActionSecurity.get(catSubCat);
    }

    /**
     * Denotes user can create a new personal web object.
     *
     * @param pObjectCategory
     *            The object category.
     * @param pObjectSubCategory
     *            The object sub category.
     * @return true if it has, false otherwise.
     */
    public boolean canCreatePersonalWebObject(String pObjectCategory, String pObjectSubCategory)
    {
        // A category that was never built has no value and is denied, as is an empty value. Index
        // 0 holds the personal flag of the personal|sharable pair.
        String value = getWebObjectValue(pObjectCategory, pObjectSubCategory);
        if (value == null || value.trim().length() < 1)
        {
            return false;
        }

        // only check the personal flag
        if (value.charAt(0) == '0')
        {
            return false;
        }

        return true;
    }

    /**
     * Denotes user can share this web object.
     *
     * @param category The object category.
     * @param subCategory The object sub category.
     *
     * @return true if it has, false otherwise.
     */
    public boolean canShareWebObject(String category, String subCategory)
    {
        // Index 2 holds the sharable flag, just after the separator in values such as 1|0.
        String value = getWebObjectValue(category, subCategory);
        if (value == null || value.trim().length() < 1)
        {
            return false;
        }

        // only check the share flag
        if (value.charAt(2) == '0')
        {
            return false;
        }

        return true;
    }

    // build the HashMap using control ID as the key
    private void setActionEntry(HashMap pActionHashMap, Object[] pEntry)
    {
        if ((pEntry == null) || (pEntry.length == 0))
        {
            return;
        }
        HashMap level1Map = new HashMap();
        HashMap level2Map = new HashMap();
        HashMap level3Map = new HashMap();
        HashMap level4Map = new HashMap();
        HashMap level6Map = new HashMap();

        for (int x = 0; x < pEntry.length; x++)
        {
            if (((ActionSecurityEntry)pEntry[x]).getLevel() == 1)
            {
                level1Map.put(((ActionSecurityEntry)pEntry[x]).getID(), ((ActionSecurityEntry)pEntry[x]).getRun());
            }
            else if (((ActionSecurityEntry)pEntry[x]).getLevel() == 2)
            {
                level2Map.put(((ActionSecurityEntry)pEntry[x]).getID(), ((ActionSecurityEntry)pEntry[x]).getRun());
            }
            else if (((ActionSecurityEntry)pEntry[x]).getLevel() == 3)
            {
                level3Map.put(((ActionSecurityEntry)pEntry[x]).getID(), ((ActionSecurityEntry)pEntry[x]).getRun());
            }
            else if (((ActionSecurityEntry)pEntry[x]).getLevel() == 4)
            {
                level4Map.put(((ActionSecurityEntry)pEntry[x]).getID(), ((ActionSecurityEntry)pEntry[x]).getRun());
            }
            else if (((ActionSecurityEntry)pEntry[x]).getLevel() == 6)
            {
                level6Map.put(((ActionSecurityEntry)pEntry[x]).getID(), ((ActionSecurityEntry)pEntry[x]).getRun());
            }
        }

        // Levels are applied 6, 4, 3, 2, 1, so a level 1 value overrides the same id at any other
        // level within a tier. Level 5 is ignored.
        insertActionRecord(pActionHashMap, level6Map);
        insertActionRecord(pActionHashMap, level4Map);
        insertActionRecord(pActionHashMap, level3Map);
        insertActionRecord(pActionHashMap, level2Map);
        insertActionRecord(pActionHashMap, level1Map);
    }

    private void insertActionRecord(HashMap pHashMap, HashMap pNewEntryMap)
    {
        Iterator idit = pNewEntryMap.keySet().iterator();
        while (idit.hasNext())
        {
            Object key = idit.next();
            Object value = pNewEntryMap.get(key);

            pHashMap.put(key, value);
        }
    }

    private ColumnSec setColumnEntry(String pTable, OWGenSecurity theColumnSec)
    {
        HashMap viewHashMap = new HashMap();
        HashMap addHashMap = new HashMap();
        HashMap changeHashMap = new HashMap();

        Object[] pubEntries = theColumnSec.getPublicSecurityEntry();
        insertColumnRecord(viewHashMap, addHashMap, changeHashMap, pTable, pubEntries);

        Object[] groupEntries = theColumnSec.getGroupSecurityEntry();
        insertColumnRecord(viewHashMap, addHashMap, changeHashMap, pTable, groupEntries);

        Object[] userEntries = theColumnSec.getUserSecurityEntry();
        insertColumnRecord(viewHashMap, addHashMap, changeHashMap, pTable, userEntries);

        ArrayList view = null;
        ArrayList add = null;
        ArrayList change = null;

        if (!viewHashMap.isEmpty())
        {
            view = new ArrayList();
            convertRecord2SecuredRecord(viewHashMap, view);
        }

        if (!addHashMap.isEmpty())
        {
            add = new ArrayList();
            convertRecord2SecuredRecord(addHashMap, add);
        }

        if (!changeHashMap.isEmpty())
        {
            change = new ArrayList();
            convertRecord2SecuredRecord(changeHashMap, change);
        }

        if (view == null && add == null && change == null)
        {
            return null;
        }

        return (new ColumnSec(view, add, change));
    }

    private void insertColumnRecord(HashMap pViewHashMap, HashMap pAddHashMap, HashMap pChangeHashMap, String pTable,
            Object[] pEntry)
    {
        if ((pEntry == null) || (pEntry.length == 0))
        {
            return;
        }

        // Levels run from 6 down to 1, so a lower level number is applied later and overrides a
        // higher one for the same id. View, add and change are each overridden only when the entry
        // carries a value for that attribute.
        for (int level = 6; level > 0; level--)
        {
            for (int x = 0; x < pEntry.length; x++)
            {
                if (((ColumnSecurityEntry)pEntry[x]).getLevel() == level)
                {
                    // Level 5 entries apply only to the table being built. With a null table, as
                    // for the ALL entry, they are skipped.
                    if (level != 5 || (pTable != null && level == 5 && pTable.equals(((ColumnSecurityEntry)pEntry[x])
                    .getTable())))
                    {
                        if (((ColumnSecurityEntry)pEntry[x]).getView() != null)
                        {
                            pViewHashMap.put(((ColumnSecurityEntry)pEntry[x]).getID(),
                                    (((ColumnSecurityEntry)pEntry[x]).getView()));
                        }

                        if (((ColumnSecurityEntry)pEntry[x]).getAdd() != null)
                        {
                            pAddHashMap.put(((ColumnSecurityEntry)pEntry[x]).getID(),
                                    (((ColumnSecurityEntry)pEntry[x]).getAdd()));
                        }

                        if (((ColumnSecurityEntry)pEntry[x]).getChange() != null)
                        {
                            pChangeHashMap.put(((ColumnSecurityEntry)pEntry[x]).getID(),
                                    (((ColumnSecurityEntry)pEntry[x]).getChange()));
                        }
                    }
                }
            }
        }
    }

    /**
     * Only ids whose final value is exactly N are kept, so the list names the secured ids. Any
     * other value, such as Y, leaves the id unsecured.
     */
    private void convertRecord2SecuredRecord(HashMap pHashMap, ArrayList pArrayList)
    {
        Iterator it = pHashMap.keySet().iterator();
        while (it.hasNext())
        {
            Object key = it.next();
            Object value = pHashMap.get(key);
            if (value.toString().equals("N"))
            {
                pArrayList.add(key);
            }
        }
    }

    private void setTabEntry(HashMap pViewMap, HashMap pChangeMap, Object[] pEntry)
    {
        if ((pEntry == null) || (pEntry.length == 0))
        {
            return;
        }
        HashMap viewHashMap = new HashMap();
        HashMap changeHashMap = new HashMap();

        // Within one tier no level ordering applies. For a repeated id, the entry later in the
        // array wins.
        for (int x = 0; x < pEntry.length; x++)
        {
            if (((TabSecurityEntry)pEntry[x]).getView() != null)
            {
                viewHashMap.put(((TabSecurityEntry)pEntry[x]).getID(), (((TabSecurityEntry)pEntry[x]).getView()));
            }

            if (((TabSecurityEntry)pEntry[x]).getChange() != null)
            {
                changeHashMap.put(((TabSecurityEntry)pEntry[x]).getID(), (((TabSecurityEntry)pEntry[x]).getChange()));
            }
        }

        // Only a tier that has view values is merged into the view map. A tier that carries only
        // change values leaves the accumulated view map untouched, and the same holds the other
        // way round.
        if (!viewHashMap.isEmpty())
        {
            setEntryMap(viewHashMap, pViewMap);
        }

        if (!changeHashMap.isEmpty())
        {
            setEntryMap(changeHashMap, pChangeMap);
        }
    }

    private void setMiscEntry(MiscSec pMiscSC, Object[] pEntry)
    {
        if ((pEntry == null) || (pEntry.length == 0))
        {
            return;
        }
        // levels 6, 4 and 3 are applied in turn; non-null values of a later level override earlier ones
        String secViewPO = null;
        String secChangePO = null;
        String secRunVersion = null;
        String secDataSel = null;
        String secFullAccess = null;
        String secCanAdd = null;
        String secCanModify = null;
        // Levels 1, 2 and 5 play no part in misc security.
        for (int x = 0; x < pEntry.length; x++)
        {
            if (((POSecurityEntry)pEntry[x]).getLevel() == 6)
            {
                String viewPO = ((POSecurityEntry)pEntry[x]).getViewPO();
                if (viewPO != null)
                {
                    secViewPO = viewPO;
                }
                String changePO = ((POSecurityEntry)pEntry[x]).getChangePO();
                if (changePO != null)
                {
                    secChangePO = changePO;
                }
                String runVersion = ((POSecurityEntry)pEntry[x]).getChangeVersion();
                if (runVersion != null)
                {
                    secRunVersion = runVersion;
                }
                String DataSel = ((POSecurityEntry)pEntry[x]).getChangeDataSel();
                if (DataSel != null)
                {
                    secDataSel = DataSel;
                }
                String fullAccess = ((POSecurityEntry)pEntry[x]).getFullAccess();
                if (fullAccess != null)
                {
                    secFullAccess = fullAccess;
                }
                String canAdd = ((POSecurityEntry)pEntry[x]).getCanAdd();
                if (canAdd != null)
                {
                    secCanAdd = canAdd;
                }
                String canModify = ((POSecurityEntry)pEntry[x]).getCanModify();
                if (canModify != null)
                {
                    secCanModify = canModify;
                }
            }
        }
        for (int x = 0; x < pEntry.length; x++)
        {
            if (((POSecurityEntry)pEntry[x]).getLevel() == 4)
            {
                String viewPO = ((POSecurityEntry)pEntry[x]).getViewPO();
                if (viewPO != null)
                {
                    secViewPO = viewPO;
                }
                String changePO = ((POSecurityEntry)pEntry[x]).getChangePO();
                if (changePO != null)
                {
                    secChangePO = changePO;
                }
                String runVersion = ((POSecurityEntry)pEntry[x]).getChangeVersion();
                if (runVersion != null)
                {
                    secRunVersion = runVersion;
                }
                String DataSel = ((POSecurityEntry)pEntry[x]).getChangeDataSel();
                if (DataSel != null)
                {
                    secDataSel = DataSel;
                }
                String fullAccess = ((POSecurityEntry)pEntry[x]).getFullAccess();
                if (fullAccess != null)
                {
                    secFullAccess = fullAccess;
                }
                String canAdd = ((POSecurityEntry)pEntry[x]).getCanAdd();
                if (canAdd != null)
                {
                    secCanAdd = canAdd;
                }
                String canModify = ((POSecurityEntry)pEntry[x]).getCanModify();
                if (canModify != null)
                {
                    secCanModify = canModify;
                }
            }
        }
        for (int x = 0; x < pEntry.length; x++)
        {
            if (((POSecurityEntry)pEntry[x]).getLevel() == 3)
            {
                String viewPO = ((POSecurityEntry)pEntry[x]).getViewPO();
                if (viewPO != null)
                {
                    secViewPO = viewPO;
                }
                String changePO = ((POSecurityEntry)pEntry[x]).getChangePO();
                if (changePO != null)
                {
                    secChangePO = changePO;
                }
                String runVersion = ((POSecurityEntry)pEntry[x]).getChangeVersion();
                if (runVersion != null)
                {
                    secRunVersion = runVersion;
                }
                String DataSel = ((POSecurityEntry)pEntry[x]).getChangeDataSel();
                if (DataSel != null)
                {
                    secDataSel = DataSel;
                }
                String fullAccess = ((POSecurityEntry)pEntry[x]).getFullAccess();
                if (fullAccess != null)
                {
                    secFullAccess = fullAccess;
                }
                String canAdd = ((POSecurityEntry)pEntry[x]).getCanAdd();
                if (canAdd != null)
                {
                    secCanAdd = canAdd;
                }
                String canModify = ((POSecurityEntry)pEntry[x]).getCanModify();
                if (canModify != null)
                {
                    secCanModify = canModify;
                }
            }
        }

        // setMiscSec runs once per tier, and a null value keeps the setting from the earlier tier.
        // A user tier therefore overrides group and public only where it gives Y or N.
        pMiscSC.setMiscSec(secViewPO, secChangePO, secRunVersion, secDataSel, secFullAccess,
                secCanAdd, secCanModify);
    }

    private String setRunEntry(Object[] pEntry)
    {
        String level1Run = null;
        String level2Run = null;
        String level3Run = null;
        String level4Run = null;
        String level6Run = null;
        for (int x = 0; x < pEntry.length; x++)
        {
            if (((ApplicationSecurityEntry)pEntry[x]).getLevel() == 1)
            {
                level1Run = ((ApplicationSecurityEntry)pEntry[x]).getRun();
            }
            else if (((ApplicationSecurityEntry)pEntry[x]).getLevel() == 2)
            {
                level2Run = ((ApplicationSecurityEntry)pEntry[x]).getRun();
            }
            else if (((ApplicationSecurityEntry)pEntry[x]).getLevel() == 3)
            {
                level3Run = ((ApplicationSecurityEntry)pEntry[x]).getRun();
            }
            else if (((ApplicationSecurityEntry)pEntry[x]).getLevel() == 4)
            {
                level4Run = ((ApplicationSecurityEntry)pEntry[x]).getRun();
            }
            else if (((ApplicationSecurityEntry)pEntry[x]).getLevel() == 6)
            {
                level6Run = ((ApplicationSecurityEntry)pEntry[x]).getRun();
            }
        }

        // Unlike the other builders, lower level numbers are checked first and the first non-null
        // value is returned. Level 1 therefore wins, then 2, 3, 4 and 6, and level 5 is ignored.
        // If several entries share a level, the last in the array wins.
        if (level1Run != null)
        {
            return level1Run;
        }
        else if (level2Run != null)
        {
            return level2Run;
        }
        else if (level3Run != null)
        {
            return level3Run;
        }
        else if (level4Run != null)
        {
            return level4Run;
        }

        return level6Run;
    }

    private void setExitEntry(Object[] pEntry, HashMap pExitSecMap)
    {
        if ((pEntry == null) || (pEntry.length == 0))
        {
            return;
        }

        HashMap runHashMap = new HashMap();

        // There is no level ordering for exits. For a repeated id within a tier, the entry later
        // in the array wins.
        for (int x = 0; x < pEntry.length; x++)
        {
            runHashMap.put(((ExitSecurityEntry)pEntry[x]).getID(), ((ExitSecurityEntry)pEntry[x]).getRun());
        }

        setEntryMap(runHashMap, pExitSecMap);
    }

    /**
     * This merges one tier into the accumulated tab or exit map. Tiers arrive public, then group,
     * then user, so a later tier overrides specific ids, and a later zero-ID entry wipes
     * everything from earlier tiers. For example, public {5:N} followed by user {0:Y} leaves only
     * {0:Y}, so tab 5 becomes viewable.
     */
    private void setEntryMap(HashMap pSourceMap, HashMap pTargetMap)
    {
        // an all-ID (zero key) entry in the source replaces everything collected so far
        if (pSourceMap.containsKey(ZERO_ID))
        {
            if (!pTargetMap.isEmpty())
            {
                pTargetMap.clear();
            }
        }

        Iterator it = pSourceMap.keySet().iterator();

        while (it.hasNext())
        {
            Object key = it.next();
            Object value = pSourceMap.get(key);
            pTargetMap.put(key, value);
        }
    }

    /**
     * This is looked up by the form's own form id, the key used by setSecurityMapFromSecurityTree.
     * A form without an app object key or form id has no security.
     */
    private boolean hasSecurity(IForm pForm, HashMap pMap)
    {
        boolean result = false;
        if (pForm != null && pForm.getAppObjKey() != null && pForm.getAppObjKey().getFormID() != null)
        {
            result = pMap.get(pForm.getAppObjKey().getFormID()) != null;
        }

        return result;
    }

    /**
     * Tells if button security exists for the supplied form.
     *
     * @param pForm
     *            to be checked of security availability.
     * @return boolean true if the form has button security; false otherwise.
     */
    public boolean hasButtonSecurity(IForm pForm)
    {
        return hasSecurity(pForm, mButtonSecurity);
    }

    /**
     * Tells if image security exists for the supplied form.
     *
     * @param pForm
     *            to be checked of security availability.
     * @return boolean true if the form has image security; false otherwise.
     */
    public boolean hasImageSecurity(IForm pForm)
    {
        return hasSecurity(pForm, mImageSecurity);
    }

    /**
     * Tells if link security exists for the supplied form.
     *
     * @param pForm
     *            to be checked of security availability.
     * @return boolean true if the form has link security; false otherwise.
     */
    public boolean hasLinkSecurity(IForm pForm)
    {
        return hasSecurity(pForm, mLinkSecurity);
    }

    /**
     * Tells if text block security exists for the supplied form.
     *
     * @param pForm
     *            to be checked of security availability.
     * @return boolean true if the form has text block security; false otherwise.
     */
    public boolean hasTextBlockSecurity(IForm pForm)
    {
        return hasSecurity(pForm, mTextBlockSecurity);
    }

    /**
     * Tells if chart control security exists for the supplied form.
     *
     * @param pForm
     *            to be checked of security availability.
     * @return boolean true if the form has chart control security; false otherwise.
     */
    public boolean hasChartControlSecurity(IForm pForm)
    {
        return hasSecurity(pForm, mChartControlSecurity);
    }

    private void logRTSecurity()
    {
        logRTButtonImageLinkSecurity("ButtonSecurity", mButtonSecurity);
        logRTButtonImageLinkSecurity("ImageSecurity", mImageSecurity);
        logRTButtonImageLinkSecurity("LinkSecurity", mLinkSecurity);
    }

    private void logRTButtonImageLinkSecurity(String pButtonImageLinkStr, HashMap pButtonImageLinkSecurity)
    {
        if (sE1Logger.isDebug())
        {
            if (pButtonImageLinkSecurity.isEmpty())
            {
                StringBuffer sqlB = new StringBuffer(286);
                sqlB.append("RT ");
                sqlB.append(pButtonImageLinkStr);
                sqlB.append(" for the current screen is EMPTY");
                sE1Logger.debug(JdeLogComponent.RUNTIME, sqlB.toString(), null, null, null);
            }
            else
            {
                Object formId = null;
                SubFormSecurityItem subFormSecurity = null;
                Iterator iter = pButtonImageLinkSecurity.keySet().iterator();

                while (iter.hasNext())
                {
                    formId = iter.next();
                    subFormSecurity = (SubFormSecurityItem)pButtonImageLinkSecurity.get(formId);
                    StringBuffer sqlB = new StringBuffer(286);
                    sqlB.append(" For Form ");
                    sqlB.append(formId);
                    sqlB.append(": ");
                    sqlB.append(subFormSecurity);
                    sE1Logger.debug(JdeLogComponent.RUNTIME, sqlB.toString(), null, null, null);
                }
            }
        }
    }

    /**
     * A null form id, or a form without an entry in the map, permits.
     */
    private boolean canViewSecurity(Object pFormId, Object pControlId, HashMap pSecurityMap)
    {
        if (pFormId == null)
        {
            return true;
        }

        SubFormSecurityItem subFormSecurity = (SubFormSecurityItem)pSecurityMap.get(pFormId);
        if (subFormSecurity == null)
        {
            return true;
        }
        else
        {
            return subFormSecurity.canViewControl(pControlId);
        }
    }

    /**
     * Denotes if button is to be visible.
     *
     * @param pFormId
     *            The form id in question.
     * @param pControlId
     *            The control in question
     * @return true if it needs to be viewed. false if it is not to be visible.
     */
    public boolean canViewButton(Object pFormId, Object pControlId)
    {
        return canViewSecurity(pFormId, pControlId, mButtonSecurity);
    }

    /**
     * Denotes if image is to be visible.
     *
     * @param pFormId
     *            The form id in question.
     * @param pControlId
     *            The control in question
     * @return true if it needs to be viewed. false if it is not to be visible.
     */
    public boolean canViewImage(Object pFormId, Object pControlId)
    {
        return canViewSecurity(pFormId, pControlId, mImageSecurity);
    }

    /**
     * Denotes if link is to be visible.
     *
     * @param pFormId
     *            The form id in question.
     * @param pControlId
     *            The control in question
     * @return true if it needs to be viewed. false if it is not to be visible.
     */
    public boolean canViewLink(Object pFormId, Object pControlId)
    {
        return canViewSecurity(pFormId, pControlId, mLinkSecurity);
    }

    /**
     * Denotes if text block is to be visible.
     *
     * @param pFormId
     *            The form id in question.
     * @param pControlId
     *            The control in question
     * @return true if it needs to be viewed. false if it is not to be visible.
     */
    public boolean canViewTextBlock(Object pFormId, Object pControlId)
    {
        return canViewSecurity(pFormId, pControlId, mTextBlockSecurity);
    }

    /**
     * Denotes if chart control is to be visible.
     *
     * @param pFormId
     *            The form id in question.
     * @param pControlId
     *            The control in question
     * @return true if it needs to be viewed. false if it is not to be visible.
     */
    public boolean canViewChartControl(Object pFormId, Object pControlId)
    {
        return canViewSecurity(pFormId, pControlId, mChartControlSecurity);
    }

    private boolean canEnableSecurity(Object pFormId, Object pControlId, HashMap pSecurityMap)
    {
        if (pFormId == null)
        {
            return true;
        }

        SubFormSecurityItem subFormSecurity = (SubFormSecurityItem)pSecurityMap.get(pFormId);
        if (subFormSecurity == null)
        {
            return true;
        }
        else
        {
            return subFormSecurity.canEnableControl(pControlId);
        }
    }

    /**
     * Denotes if button is to be enabled.
     *
     * @param pFormId
     *            The form id in question.
     * @param pControlId
     *            The control in question
     * @return true if it is to be enabled, false otherwise.
     */
    public boolean canEnableButton(Object pFormId, Object pControlId)
    {
        return canEnableSecurity(pFormId, pControlId, mButtonSecurity);
    }

    /**
     * Denotes if image is to be enabled.
     *
     * @param pFormId
     *            The form id in question.
     * @param pControlId
     *            The control in question
     * @return true if it is to be enabled, false otherwise.
     */
    public boolean canEnableImage(Object pFormId, Object pControlId)
    {
        return canEnableSecurity(pFormId, pControlId, mImageSecurity);
    }

    /**
     * Denotes if link is to be enabled.
     *
     * @param pFormId
     *            The form id in question.
     * @param pControlId
     *            The control in question
     * @return true if it is to be enabled, false otherwise.
     */
    public boolean canEnableLink(Object pFormId, Object pControlId)
    {
        return canEnableSecurity(pFormId, pControlId, mLinkSecurity);
    }

    /**
     * Denotes if text block is to be enabled.
     *
     * @param pFormId
     *            The form id in question.
     * @param pControlId
     *            The control in question
     * @return true if it is to be enabled, false otherwise.
     */
    public boolean canEnableTextBlock(Object pFormId, Object pControlId)
    {
        return canEnableSecurity(pFormId, pControlId, mTextBlockSecurity);
    }

    /**
     * Denotes if chart control is to be enabled.
     *
     * @param pFormId
     *            The form id in question.
     * @param pControlId
     *            The control in question
     * @return true if it is to be enabled, false otherwise.
     */
    public boolean canEnableChartControl(Object pFormId, Object pControlId)
    {
        return canEnableSecurity(pFormId, pControlId, mChartControlSecurity);
    }

    /**
     * Denotes if text block is to be encoded by the application.
     *
     * @param pFormId
     *            The form id in question.
     * @param pControlId
     *            The control in question
     * @return true if yes, false otherwise.
     */
    public boolean canEncodeTextBlock(Object pFormId, Object pControlId)
    {
        return canEncodeSecurity(pFormId, pControlId, mTextBlockSecurity);
    }

    /**
     * The result is inverted from canEncodeControlByApp. It is true when the form id is null, when
     * the form has no entry, or when the application does not encode the control.
     */
    private boolean canEncodeSecurity(Object pFormId, Object pControlId, HashMap pSecurityMap)
    {
        if (pFormId == null)
        {
            return true;
        }

        SubFormSecurityItem subFormSecurity = (SubFormSecurityItem)pSecurityMap.get(pFormId);
        if (subFormSecurity == null)
        {
            return true;
        }
        else
        {
            // true = can encode; i.e. false when can not encode !
            //
            return !subFormSecurity.canEncodeControlByApp(pControlId);
        }
    }

    /**
     * Applies user runtime security to a form and sub form hierarchy.
     * 
     * @param pForm the form (control container) to process its security and all descendants.
     * @return true if security was processed, false if no security was returned or processing failed.
     */
    public static boolean processSecurity(IForm pForm)
    {
        boolean securityExists = false;
        try
        {
            // The descendant sub-form ids go into the object id so that one call returns security
            // for the whole hierarchy. Entries are later placed on tree nodes by their sub-form
            // id.
            ObjectID aOID = new ObjectID();
            aOID.setAppID(pForm.getAppObjKey().getAppID());
            aOID.setFormID(pForm.getAppObjKey().getFormID());
            aOID.setVersionID(pForm.getAppObjKey().getVersion());
            
            // Check to see if the form has sub forms and if so set all in oid.
            if (pForm instanceof IParentSubForm)
            {
                // getAllDescendantSubForms covers every level below pForm, so the request names
                // all sub-forms that the tree will hold.
                Object[] subFormListObjs = ((IParentSubForm)pForm).getAllDescendantSubForms().toArray();
                if (subFormListObjs != null && subFormListObjs.length > 0)
                {
                    String[] subForms = new String[subFormListObjs.length];
                    for (int i = 0; i < subFormListObjs.length; i++)
                    {
                        subForms[i] = ((IForm)subFormListObjs[i]).getAppObjKey().getFormID();
                    }
                    aOID.setSubFormID(subForms);
                }
            }
            OWWebSecurity lOWWebSecurity = pForm.getUserSecurity(aOID);

            if (lOWWebSecurity != null)
            {
                logOWWebSecurity(lOWWebSecurity, aOID);

                UserRTSecurity security = new UserRTSecurity(lOWWebSecurity);

                if (security.hasMediaObjectSecurity())
                {
                    logMediaObjectSecurity(security, aOID);
                }

                // The form receives this object before the button and other maps are filled. Those
                // maps are filled in place on the same object afterwards.
                pForm.setUserRTSecurity(security);

                // Now process any business form specific security
                if (lOWWebSecurity.hasButtonSecurity() || lOWWebSecurity.hasImageSecurity()
                        || lOWWebSecurity.hasLinkSecurity() || lOWWebSecurity.hasTextBlockSecurity()
                        ||lOWWebSecurity.hasChartControlSecurity())
                {

                    // 1. Build the security tree to represent the form and sub form hierarchy.
                    SecurityTree securityTree = new SecurityTree(pForm);

                    if (lOWWebSecurity.hasButtonSecurity())
                    {
                        securityTree.processOWSecurityEntries(lOWWebSecurity.getButtonSecurity()); // may be null
                        security.setSecurityMapFromSecurityTree(securityTree, security.mButtonSecurity);
                    }
                    
                    if (lOWWebSecurity.hasImageSecurity())
                    {
                        // The tree is shared by the button, image, link, text block and chart
                        // passes. Resetting the runtime maps before each later pass keeps one
                        // type's values out of the next. The button pass needs no reset because
                        // the tree is new at that point.
                        securityTree.resetRTSecurity(securityTree.getRootNode());
                        securityTree.processOWSecurityEntries(lOWWebSecurity.getImageSecurity());
                        security.setSecurityMapFromSecurityTree(securityTree, security.mImageSecurity);
                    }
                    
                    if (lOWWebSecurity.hasLinkSecurity())
                    {
                        securityTree.resetRTSecurity(securityTree.getRootNode());
                        securityTree.processOWSecurityEntries(lOWWebSecurity.getLinkSecurity());
                        security.setSecurityMapFromSecurityTree(securityTree, security.mLinkSecurity);
                    }

                    if (lOWWebSecurity.hasTextBlockSecurity())
                    {
                        securityTree.resetRTSecurity(securityTree.getRootNode());
                        securityTree.processOWSecurityEntries(lOWWebSecurity.getTextBlockSecurity());
                        security.setSecurityMapFromSecurityTree(securityTree, security.mTextBlockSecurity);
                    }

                    if (lOWWebSecurity.hasChartControlSecurity())
                    {
                        securityTree.resetRTSecurity(securityTree.getRootNode());
                        securityTree.processOWSecurityEntries(lOWWebSecurity.getChartControlSecurity());
                        security.setSecurityMapFromSecurityTree(securityTree, security.mChartControlSecurity);
                    }
                }

                // This is set before the watchlist lookup, so an exception there still returns
                // true after the error is shown. An exception before this point returns false.
                securityExists = true;
                security.logRTSecurity();

                // Watchlist web object action security, queried with the same object id
                String productCode = null;
                NetManager lServer = pForm.getNetManager();

                // aOID is reused for the watchlist query, so it still carries the app, form,
                // version and sub-form ids alongside the web object fields.
                productCode = VTForm.lookupProductCodeByFormId(pForm.getAppObjKey().getFormID(), lServer);
                aOID.setProductCode(productCode);
                aOID.setWebObjectType("UGC");
                aOID.setWebObjectCategory("ONEVIEW");
                aOID.setWebObjectSubCategory("WATCHLIST");

                OWWebSecurity watchListSecurity = (OWWebSecurity)lServer.getOWWebSecurity(aOID, 100);
                // A null result is accepted and stored as 0|0, which denies both watchlist
                // actions.
                security.buildWebObjectActionSecurity(watchListSecurity, "ONEVIEW", "WATCHLIST");
            }
        }
        catch (Exception e)
        {
            // Any exception is logged and shown to the user instead of being passed to the caller.
            sE1Logger.severe(JdeLogComponent.RUNTIME, "SecurityEngine.processSecurity: failed to process security due to "
                    + "exception", null, null, e);

            ResourceBundle errResBundle = pForm.getOwClient().getBundle();
            StringBuffer errSb = new StringBuffer(286);
            String title = Util.getBundleString(errResBundle, "JH_RT_SECURITY_ERR_TITLE",
                    "RUNTIME SECURITY PROCESSING ERROR");

            errSb.append(Util.getBundleString(errResBundle, "JH_RT_SECURITY_ERR_DETAIL",
                    "Please contact your system administrator. Runtime failed to process security on form "));
            errSb.append(pForm.getAppObjKey().getAppFormOID());

            pForm.getOwClient().showError(title, errSb.toString());
        }
        
        return securityExists;
    }

    /**
     * Sets the security maps from the security tree.
     *
     * @param pSecurityTree the security tree
     * @param pFormIdToSecurityMap the map to fill, form id to sub-form security
     */
    private void setSecurityMapFromSecurityTree(SecurityTree pSecurityTree, HashMap pFormIdToSecurityMap)
    {
        Object formId;
        // The map is cleared first so that a form with no security in this pass is absent from it.
        // The can* checks then permit every control on that form.
        pFormIdToSecurityMap.clear();
        Iterator formIdIter = pSecurityTree.getFormIDs();

        SubFormSecurityItem subFormSecurity = null;
        SecurityTreeNode currNode;
        HashMap viewSecurity = null;
        HashMap enableSecurity = null;
        HashMap encodeSecurity = null;

        while (formIdIter.hasNext())
        {
            formId = formIdIter.next();
            currNode = pSecurityTree.getNodeByFormID(formId);
            if (currNode.hasSecurity())
            {
                viewSecurity = currNode.getViewSecurityMapObj();
                enableSecurity = currNode.getEnableSecurityMapObj();
                encodeSecurity = currNode.getEncodeSecurityMapObj();

                // The item keeps the node's own map objects, not copies. This is why
                // clearRTSecurity must swap in new maps before the tree is reused for the next
                // security type.
                subFormSecurity = new SubFormSecurityItem(viewSecurity, enableSecurity, encodeSecurity);

                pFormIdToSecurityMap.put(formId, subFormSecurity);
            }
        }
    }
    
    /**
     * Log the runtime media object security information for debugging purpose.
     *
     * @param pUserRTSecurity the UserRTSecurity object
     * @param pOid the ObjectID that holds application and form IDs.
     */
    private static void logMediaObjectSecurity(UserRTSecurity pUserRTSecurity, ObjectID pOid)
    {
        String lFormIDs[] = null;

        // print debugging info
        if (sE1Logger.isDebug() && pUserRTSecurity != null)
        {
            StringBuffer lSb = new StringBuffer(286);
            lSb.append("Loading MediaObject Security Settings");
            lSb.append(" for App=");
            lSb.append(pOid.getApplicationID());
            lSb.append("; form=").append(pOid.getFormID());

            lFormIDs = pOid.getSubFormIDArray();

            if (pOid.getSubFormIDArray() != null)
            {
                lSb.append("; subforms=[");

                for (int i = 0; i < lFormIDs.length; i++)
                {
                    if (i != 0)
                        lSb.append(',');
                    lSb.append(lFormIDs[i]);
                }
                lSb.append("]");
            }

            lSb.append("; version=").append(pOid.getVersion());
            lSb.append("; mode=").append(pOid.getMode());

            if (sE1Logger.isDebug())
                sE1Logger.debug(JdeLogComponent.RUNTIME, lSb.toString(), null, null, null);

            lSb.delete(0, lSb.length());
            lSb.append("MediaObject Security Settings: ");

            if (!pUserRTSecurity.canAddMO())
                lSb.append("ADD is secured; ");
            if (!pUserRTSecurity.canDeleteMO())
                lSb.append("DELETE is secured; ");
            if (!pUserRTSecurity.canViewMO())
                lSb.append("VIEW is secured; ");
            if (!pUserRTSecurity.canUpdateMO())
                lSb.append("UPDATE is secured;");

            if (sE1Logger.isDebug())
                sE1Logger.debug(JdeLogComponent.RUNTIME, lSb.toString(), null, null, null);
        }
    }

    /**
     * Log all runtime security information retrieved from JAS for debugging purpose.
     *
     * @param pOWWebSecurity the runtime security information just retrieved from JAS.
     * @param pOid the ObjectID that holds application and form IDs.
     */
    private static void logOWWebSecurity(OWWebSecurity pOWWebSecurity, ObjectID pOid)
    {
        String lFormIDs[] = null;

        // print debugging info
        if (sE1Logger.isDebug() && pOWWebSecurity != null)
        {
            StringBuffer lSb = new StringBuffer(286);
            lSb.append("Security Received From JAS");
            lSb.append(" - App=");
            lSb.append(pOid.getApplicationID());
            lSb.append("; form=").append(pOid.getFormID());

            lFormIDs = pOid.getSubFormIDArray();

            if (pOid.getSubFormIDArray() != null)
            {
                lSb.append("; subforms=[");

                for (int i = 0; i < lFormIDs.length; i++)
                {
                    if (i != 0)
                        lSb.append(',');
                    lSb.append(lFormIDs[i]);
                }
                lSb.append("]");
            }

            lSb.append("; version=").append(pOid.getVersion());
            lSb.append("; mode=").append(pOid.getMode());

            if (sE1Logger.isDebug())
                sE1Logger.debug(JdeLogComponent.RUNTIME, lSb.toString(), null, null, null);

            logSecurity("ButtonSecurity", pOWWebSecurity.getButtonSecurity());
            logSecurity("ImageSecurity", pOWWebSecurity.getImageSecurity());
            logSecurity("LinkSecurity", pOWWebSecurity.getLinkSecurity());
            logSecurity("TextBlockSecurity", pOWWebSecurity.getTextBlockSecurity());
            logSecurity("ChartControlSecurity", pOWWebSecurity.getChartControlSecurity());
        }
    }

    /**
     * Log the security information of a specific GUI container.
     *
     * @param pSecurityTitle the identification string of a GUI container
     * @param pSecurity the OWGenSecurity object holding the security information
     */
    private static void logSecurity(String pSecurityTitle, OWGenSecurity pSecurity)
    {
        if (sE1Logger.isDebug())
            sE1Logger.debug(JdeLogComponent.RUNTIME, pSecurityTitle + ":", null, null, null);

        if (pSecurity != null)
        {
            logSecurityEntries(pSecurity.getPublicSecurityEntry(), "  *PUBLIC: ");
            logSecurityEntries(pSecurity.getGroupSecurityEntry(), "  Role: ");
            logSecurityEntries(pSecurity.getUserSecurityEntry(), "  User: ");
        }
    }

    /**
     * Log security entries of a control or sub-form.
     *
     * @param pSecurityEntries the array of security entry objects to log
     * @param pSecurityLevelTitle the security level title
     */
    private static void logSecurityEntries(Object[] pSecurityEntries, String pSecurityLevelTitle)
    {
        if (pSecurityEntries != null && pSecurityEntries.length != 0)
        {
            if (sE1Logger.isDebug())
                sE1Logger.debug(JdeLogComponent.RUNTIME, pSecurityLevelTitle, null, null, null);

            for (int i = 0; i < pSecurityEntries.length; i++)
                if (sE1Logger.isDebug())
                    sE1Logger.debug(JdeLogComponent.RUNTIME, "\t    " + pSecurityEntries[i].toString(), null, null, null);
        }
        else
        {
            if (sE1Logger.isDebug())
                sE1Logger.debug(JdeLogComponent.RUNTIME, pSecurityLevelTitle + "- EMPTY", null, null, null);
        }
    }

    /**
     * The column security maintains security settings for each DB table, and viewing, changing and adding securities.
     */
    class ColumnSec
    {
        /**
         * Each list holds the secured ids. A null list means nothing of that kind is secured.
         */
        private ArrayList mView = null;
        private ArrayList mAdd = null;
        private ArrayList mChange = null;

        ColumnSec(ArrayList pView, ArrayList pAdd, ArrayList pChange)
        {
            mView = pView;
            mAdd = pAdd;
            mChange = pChange;
        }

        public boolean canView(Object pDict)
        {
            if (mView == null)
            {
                return true;
            }
            else
            {
                if (mView.contains(pDict))
                {
                    return false;
                }
                return true;
            }
        }

        public boolean canAdd(Object pDict)
        {
            if (mAdd == null)
            {
                return true;
            }
            else
            {
                if (mAdd.contains(pDict))
                {
                    return false;
                }
                return true;
            }
        }

        public boolean canChange(Object pDict)
        {
            if (mChange == null)
            {
                return true;
            }
            else
            {
                if (mChange.contains(pDict))
                {
                    return false;
                }
                return true;
            }
        }
    }

    class MiscSec
    {
        /**
         * All rights start granted, and only an explicit N from setMiscSec removes one.
         */
        private boolean mChangePO = true;
        private boolean mRunVersion = true;
        private boolean mRunPO = true;
        private boolean mRunDataSel = true;
        private boolean mHasFullAccess = true;
        private boolean mCanAdd = true;
        private boolean mCanModify = true;

        /**
         * Applies the given Y/N values; null or other values leave the current setting unchanged.
         */
        public void setMiscSec(String pRunPO, String pChangePO, String pChangeVersion, String pChangeDataSel,
                String pFullAccess, String pCanAdd, String pCanModify)
        {
            if (pRunPO != null)
            {
                if (pRunPO.equals("N"))
                {
                    mRunPO = false;
                }
                else if (pRunPO.equals("Y"))
                {
                    mRunPO = true;
                }
            }
            if (pChangePO != null)
            {
                if (pChangePO.equals("N"))
                {
                    mChangePO = false;
                }
                else if (pChangePO.equals("Y"))
                {
                    mChangePO = true;
                }
            }
            if (pChangeVersion != null)
            {
                if (pChangeVersion.equals("N"))
                {
                    mRunVersion = false;
                }
                else if (pChangeVersion.equals("Y"))
                {
                    mRunVersion = true;
                }
            }
            if (pChangeDataSel != null)
            {
                if (pChangeDataSel.equals("N"))
                {
                    mRunDataSel = false;
                }
                else if (pChangeDataSel.equals("Y"))
                {
                    mRunDataSel = true;
                }
            }
            if (pFullAccess != null)
            {
                if (pFullAccess.equals("N"))
                {
                    mHasFullAccess = false;
                }
                else if (pFullAccess.equals("Y"))
                {
                    mHasFullAccess = true;
                }
            }
            if (pCanAdd != null)
            {
                if (pCanAdd.equals("N"))
                {
                    mCanAdd = false;
                }
                else if (pCanAdd.equals("Y"))
                {
                    mCanAdd = true;
                }
            }
            if (pCanModify != null)
            {
                if (pCanModify.equals("N"))
                {
                    mCanModify = false;
                }
                else if (pCanModify.equals("Y"))
                {
                    mCanModify = true;
                }
            }
        }
    }
    
    /**
     * Temporary data structure used to build form hierarchy tree with the applicable security data in order to apply
     * the correct precedence. This does not create controls, only constructs the security hierarchy tree.
     */
    private static class SecurityTree
    {
        private SecurityTreeNode mRoot = null;
        private HashMap mFormIDToNodeMap = new HashMap(); // FormID to SecurityTreeNode

        /**
         * From the form in context, generates the form-subform hierarchy in a SecurityTree, for later consumption by
         * security processor.
         */
        SecurityTree(IForm pForm)
        {
            mRoot = buildFormNodeHierarchy(pForm);
        }

        private SecurityTreeNode buildFormNodeHierarchy(IForm pForm)
        {
            SecurityTreeNode formNode = new SecurityTreeNode();
            String formId = pForm.getAppObjKey().getFormID();

            // Nodes are looked up by form id. If two forms in the hierarchy share an id, the later
            // one replaces the earlier in the map. The earlier node stays in the tree but can no
            // longer receive entries by sub-form id or appear in getFormIDs.
            mFormIDToNodeMap.put(formId, formNode);

            IForm currSubForm;
            if (pForm instanceof IParentSubForm)
            {
                // getSubForms gives only the direct children, and the recursion builds the rest,
                // so every descendant of pForm gets a node.
                Iterator subForms = ((IParentSubForm)pForm).getSubForms().iterator();
                while (subForms.hasNext())
                {
                    currSubForm = (IForm)subForms.next();
                    SecurityTreeNode subFormNode = buildFormNodeHierarchy(currSubForm);
                    formNode.addChild(subFormNode);
                }
            }

            return formNode;
        }

        /**
         * Iterate over IDs. Each ID represents a node (form) that can be traversed and extracted from the tree. It is
         * possible that one or more form IDs in the tree have no security.
         */
        Iterator getFormIDs()
        {
            return mFormIDToNodeMap.keySet().iterator();
        }

        /**
         * Based on a formId, will extract the tree node
         */
        private SecurityTreeNode getNodeByFormID(Object pFormId)
        {
            return (SecurityTreeNode)mFormIDToNodeMap.get(pFormId);
        }

        private SecurityTreeNode getRootNode()
        {
            return mRoot;
        }

        /**
         * Resets the run-time security for a given form subtree.
         */
        private void resetRTSecurity(SecurityTreeNode pNode)
        {
            pNode.clearRTSecurity();

            SecurityTreeNode currChild;
            for (int c = 0; c < pNode.getChildCount(); c++)
            {
                currChild = pNode.getChildAt(c);
                resetRTSecurity(currChild); // recursive call
            }
        }

        private void resetOWSecurity(SecurityTreeNode pNode)
        {
            pNode.resetOWSecurity();

            SecurityTreeNode currChild;
            for (int c = 0; c < pNode.getChildCount(); c++)
            {
                currChild = pNode.getChildAt(c);
                resetOWSecurity(currChild); // recursive call
            }
        }

        /**
         * Processes the public, group and user security entries in turn. The attached sub-form ID (where available) is
         * used to place each entry on the node of its form.
         */
        private void processOWSecurityEntries(OWGenSecurity pRTSecurity)
        {
            if (pRTSecurity == null)
            {
                return;
            }

            // Each tier first drops the entries left by the previous tier, but the runtime maps
            // are not cleared between tiers. A group or user value therefore replaces a public one
            // only for the same control id. For example, public view N and user view Y for control
            // 12 leave Y, while controls the user tier does not mention keep their public value.
            Object[] securityEntries = pRTSecurity.getPublicSecurityEntry();
            if (!((securityEntries == null) || (securityEntries.length == 0)))
            {
                resetOWSecurity(getRootNode());
                setOWSecurityEntriesInNodes(securityEntries);
                convertSecurityEntriesInNodes(getRootNode());
            }

            securityEntries = pRTSecurity.getGroupSecurityEntry();
            if (!((securityEntries == null) || (securityEntries.length == 0)))
            {
                resetOWSecurity(getRootNode());
                setOWSecurityEntriesInNodes(securityEntries);
                convertSecurityEntriesInNodes(getRootNode());
            }

            securityEntries = pRTSecurity.getUserSecurityEntry();
            if (!((securityEntries == null) || (securityEntries.length == 0)))
            {
                resetOWSecurity(getRootNode());
                setOWSecurityEntriesInNodes(securityEntries);
                convertSecurityEntriesInNodes(getRootNode());
            }
        }

        /**
         * Sets the security entries into the respective security tree nodes, matching each entry's sub-form ID to a
         * node. Entries without a sub-form ID go to the root node.
         */
        private void setOWSecurityEntriesInNodes(Object pSecuityEntries[])
        {
            if (pSecuityEntries == null || pSecuityEntries.length == 0)
            {
                return;
            }

            SecurityTreeNode currNode;
            ISecurityEntry secEntry;
            String targetFormId;

            for (int i = 0; i < pSecuityEntries.length; i++)
            {
                secEntry = (ISecurityEntry)pSecuityEntries[i];
                targetFormId = secEntry.getSubFormId();
                // An entry naming a sub-form that is not in the tree is dropped, with only a debug
                // message.
                if (targetFormId != null)
                {
                    currNode = getNodeByFormID(targetFormId);
                    if (currNode != null)
                    {
                        currNode.addOWSecurityEntry(secEntry);
                    }
                    else
                    {
                        if (sE1Logger.isDebug())
                        {
                            StringBuffer sqlB = new StringBuffer(286);
                            sqlB.append("Inconsistency: Setting security ");
                            sqlB.append("to non-existing form-");
                            sqlB.append(targetFormId);
                            sqlB.append(" security data may be inconsistent with App Spec");
                            sE1Logger.debug(JdeLogComponent.RUNTIME, sqlB.toString(), null, null, null);
                        }
                    }
                }
                else
                {
                    // no sub-form id: the entry belongs to the root form
                    getRootNode().addOWSecurityEntry(secEntry);
                }
            }
        }

        /**
         * Converts the security entries collected on each node into its runtime view, enable and encode maps, level
         * by level, and recurses into the children.
         */
        private void convertSecurityEntriesInNodes(SecurityTreeNode pNode)
        {
            final int SECURITY_LEVELS[] = { 6, 4, 3, 2, 1, 8, 7 };

            ArrayList owSecurityEntries = pNode.getOWWebSecurityEntries();
            HashMap viewSecurity = pNode.getViewSecurityMapObj();
            HashMap enableSecurity = pNode.getEnableSecurityMapObj();
            HashMap encodeSecurity = pNode.getEncodeSecurityMapObj();

            boolean isForceDefaultSet = false;

            // Process the levels in order; an all-ID entry at a level clears what earlier levels set
            for (int i = 0; i < SECURITY_LEVELS.length; i++)
            {
                // A later entry in SECURITY_LEVELS overrides an earlier one for the same control
                // id. Among 6, 4, 3, 2, 1, 8, 7, level 7 has the final say and level 6 the least.
                // Levels not listed, such as 5, are never converted.
                final int currLevel = SECURITY_LEVELS[i];
                // An all-ID entry at this level clears the maps before the level is applied. That
                // discards lower-precedence levels of this tier and also whatever earlier tiers
                // left on this node.
                boolean isForceDefaulted = allIdSecurityExistsAtLevel(owSecurityEntries, currLevel);
                convertSecurityAtLevel(owSecurityEntries, viewSecurity, enableSecurity, encodeSecurity,
                        isForceDefaulted, currLevel);
                if (isForceDefaulted)
                {
                    isForceDefaultSet = true;
                }
            }

            if (isForceDefaultSet)
            {
                // This runs before the children are converted, so each child starts from the
                // inherited all-ID value and its own entries for the current tier are layered on
                // top. Propagation reads the node's final maps, so the zero-ID value passed down
                // is the one left after the last level, not necessarily the one from the forcing
                // level.
                propagateSecuritiesToDescendants(pNode);
            }

            SecurityTreeNode currNode;
            for (int k = 0; k < pNode.getChildCount(); k++)
            {
                currNode = pNode.getChildAt(k);
                convertSecurityEntriesInNodes(currNode);
            }
        }

        /**
         * Determines if the incoming array contains an all ID entry at the specified level.
         */
        private boolean allIdSecurityExistsAtLevel(ArrayList pSecurityEntries, int pLevel)
        {
            ISecurityEntry currEntry;

            for (int i = 0; i < pSecurityEntries.size(); i++)
            {
                currEntry = (ISecurityEntry)pSecurityEntries.get(i);
                // ZERO_ID is a Long, and Long.equals is true only for another Long of value 0. A
                // control id of 0 held as an Integer or a String is therefore not treated as an
                // all-ID entry.
                if ((currEntry.getLevel() == pLevel) && ZERO_ID.equals(currEntry.getControlId()))
                {
                    return true;
                }
            }
            return false;
        }

        /**
         * For the given level, collects the control ID and its view, enable and encode values. The maps are cleared
         * first when pClearCollections is set.
         */
        private void convertSecurityAtLevel(ArrayList pSecurityEntries, HashMap pViewSecurity, HashMap pEnableSecurity,
                HashMap pEncodeSecurity, boolean pClearCollections, int pLevel)
        {
            ISecurityEntry currEntry;
            Object controlId;

            if (pClearCollections)
            {
                pViewSecurity.clear();
                pEnableSecurity.clear();
                pEncodeSecurity.clear();
            }

            for (int i = 0; i < pSecurityEntries.size(); i++)
            {
                currEntry = (ISecurityEntry)pSecurityEntries.get(i);
                if (currEntry.getLevel() == pLevel)
                {
                    controlId = currEntry.getControlId();
                    // Values are stored even when null. A null value then reads like an absent one
                    // in SubFormSecurityItem, but it still makes hasSecurity true for the node.
                    // For two entries with the same control id at one level, the one later in the
                    // list wins.
                    pViewSecurity.put(controlId, currEntry.getViewValue());
                    pEnableSecurity.put(controlId, currEntry.getEnableValue());
                    pEncodeSecurity.put(controlId, currEntry.getEncodeValue());
                }
            }
        }

        /**
         * Propagates the parent's "All" (zero ID) security values to all its descendants. For each type with an "All"
         * value, the descendant's map is replaced by that single value; types without one are left untouched.
         */
        private void propagateSecuritiesToDescendants(SecurityTreeNode pForcedDefaultNode)
        {
            // A descendant's map for a type is reduced to the single zero-ID entry. Every specific
            // control setting it had gathered is dropped, including ones from earlier tiers. Types
            // for which the parent has no zero-ID value keep their map.
            HashMap forcedDefaultViewSecurity = pForcedDefaultNode.getViewSecurityMapObj();
            HashMap forcedDefaultEnableSecurity = pForcedDefaultNode.getEnableSecurityMapObj();
            HashMap forcedDefaultEncodeSecurity = pForcedDefaultNode.getEncodeSecurityMapObj();

            Object allViewValue = forcedDefaultViewSecurity.get(ZERO_ID);
            Object allEnableValue = forcedDefaultEnableSecurity.get(ZERO_ID);
            Object allEncodeValue = forcedDefaultEncodeSecurity.get(ZERO_ID);

            // nothing to propagate
            if (allViewValue == null && allEnableValue == null && allEncodeValue == null)
            {
                return;
            }

            SecurityTreeNode currChild;
            for (int i = 0; i < pForcedDefaultNode.getChildCount(); i++)
            {
                currChild = pForcedDefaultNode.getChildAt(i);
                if (allViewValue != null)
                {
                    currChild.getViewSecurityMapObj().clear();
                    currChild.getViewSecurityMapObj().put(ZERO_ID, allViewValue);
                }
                if (allEnableValue != null)
                {
                    currChild.getEnableSecurityMapObj().clear();
                    currChild.getEnableSecurityMapObj().put(ZERO_ID, allEnableValue);
                }
                if (allEncodeValue != null)
                {
                    currChild.getEncodeSecurityMapObj().clear();
                    currChild.getEncodeSecurityMapObj().put(ZERO_ID, allEncodeValue);
                }

                // Recursive call to propagate down the branch
                propagateSecuritiesToDescendants(currChild);
            }
        }
    }

    /**
     * Temporary data structure used to capture security settings for a given tree node (either form or subform) in
     * order to apply correct security level precedence.
     */
    private static class SecurityTreeNode
    {
        private ArrayList mOWSecurityEntries = null;
        
        private HashMap mRTViewSecurites = null;
        private HashMap mRTEnableSecurites = null;
        private HashMap mRTEncodeSecurity = null;

        private ArrayList mChildren = null;

        /**
         * Creates an empty node for the security entries, which are later converted into the runtime security maps.
         */
        public SecurityTreeNode()
        {
            this.mOWSecurityEntries = new ArrayList();
            this.mRTViewSecurites = new HashMap();
            this.mRTEnableSecurites = new HashMap();
            this.mRTEncodeSecurity = new HashMap();
            this.mChildren = new ArrayList();
        }

        /**
         * Adds a security entry to the tree node.
         */
        void addOWSecurityEntry(ISecurityEntry pEntry)
        {
            this.mOWSecurityEntries.add(pEntry);
        }

        /**
         * Clears all security entries on the node.
         */
        void resetOWSecurity()
        {
            this.mOWSecurityEntries.clear();
        }

        /**
         * Replaces the runtime view, enable and encode maps of the node with empty ones.
         */
        void clearRTSecurity()
        {
            // Fresh maps are created instead of clearing the old ones in place.
            // setSecurityMapFromSecurityTree hands a node's current maps to a SubFormSecurityItem,
            // so clearing them in place would also empty the button, image or link security
            // already stored for that form.
            this.mRTViewSecurites = new HashMap();
            this.mRTEnableSecurites = new HashMap();
            this.mRTEncodeSecurity = new HashMap();
        }

        /**
         * Gets the unconverted security entries.
         */
        ArrayList getOWWebSecurityEntries()
        {
            return this.mOWSecurityEntries;
        }

        /**
         * Gets the RT security view settings.
         *
         * @return HashMap of mapping of control ID to viewSecurity action
         */
        HashMap getViewSecurityMapObj()
        {
            return this.mRTViewSecurites;
        }

        /**
         * Gets the RT security enable settings.
         * 
         * @return HashMap of mapping of control ID to enableSecurity action
         */
        HashMap getEnableSecurityMapObj()
        {
            return this.mRTEnableSecurites;
        }

        /**
         * Gets the RT security encode settings.
         *
         * @return HashMap of mapping of control ID to encodeSecurity action
         */
        HashMap getEncodeSecurityMapObj()
        {
            return this.mRTEncodeSecurity;
        }

        /**
         * Adds a child node to the parent node.
         */
        void addChild(SecurityTreeNode pNode)
        {
            this.mChildren.add(pNode);
        }

        /**
         * Gets the total count of children nodes (0 for leaf nodes).
         */
        int getChildCount()
        {
            return this.mChildren.size();
        }

        /**
         * Gets the child node using its zero based order of children.
         */
        SecurityTreeNode getChildAt(int pIndex)
        {
            return (SecurityTreeNode)this.mChildren.get(pIndex);
        }

        /**
         * Indicates if any runtime security exists for this node.
         */
        boolean hasSecurity()
        {
            // This is true once any control id was converted, even when its values are null.
            return !this.mRTViewSecurites.isEmpty() || !this.mRTEnableSecurites.isEmpty()
                    || !this.mRTEncodeSecurity.isEmpty();
        }
    }
}
