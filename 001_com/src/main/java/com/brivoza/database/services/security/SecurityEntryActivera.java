package com.brivoza.database.services.security;

/**
 * The definition of an
 * object which defines an Activera Use Definition security entry.
 *
 * @see SecurityType
 * @see SecurityEntry
 */
public class SecurityEntryActivera extends SecurityEntry
{
    /**
     * The default value for Activera security.
     */
    private final static int DEFAULT = 3;


    /**
     * The security value for add (Favorites) authority.
     */
    private int mAdd;


    /**
     * The security value for change (Effectivity) authority.
     */
    private int mChange;


    /**
     * The security value for copy (Unidirector) authority.
     */
    private boolean mCopy;


    /**
     * The security value for delete (Explorer) authority.
     */
    private int mDelete;


    /**
     * The security value for Fastpath authority.
     */
    private int mFastpath;


    /**
     * The security value for install (Portal) authority.
     */
    private int mInstall;


    /**
     * The security value for run (Documentum) authority.
     */
    private int mRun;


    /**
     * The security value for select (Roughcut)  authority.
     */
    private int mSelect;


    /**
     * The security value for view (Finecut) authority.
     */
    private int mView;


    /**
     * The constructor for a Activera level security entry.
     *
     * @param addFlag Add authority value.
     * @param changeFlag Change authority value.
     * @param copyFlag Copy authority value.
     * @param deleteFlag Delete authority value.
     * @param fastPathFlag Fastpath authority value.
     * @param installFlag Install authority value.
     * @param runFlag Run authority value.
     * @param selectFlag Select authority value.
     * @param viewFlag View authority value.
     */
    SecurityEntryActivera(final String addFlag,
                          final String changeFlag,
                          final String copyFlag,
                          final String deleteFlag,
                          final String fastPathFlag,
                          final String installFlag,
                          final String runFlag,
                          final String selectFlag,
                          final String viewFlag)
    {
        // Set the add security value.
        if (addFlag.trim().length() > 0)
        {
            // A non-blank flag is parsed as it stands, so it must be a bare integer string or the
            // constructor throws NumberFormatException. A blank or all-space flag falls back to 3,
            // e.g. "  " gives 3. The same rule applies to every integer flag below.
            mAdd = Integer.parseInt(addFlag);
        }
        else
        {
            mAdd = 3;
        }

        // Set the change security value.
        if (changeFlag.trim().length() > 0)
        {
            mChange = Integer.parseInt(changeFlag);
        }
        else
        {
            mChange = 3;
        }

        // Set the copy security value.
        if (copyFlag.equalsIgnoreCase("N") != true)
        {
            // Unidirector is granted unless the flag is "N" or "n". Blank or any other value
            // grants it, the reverse of the "Y"-only rule in action entries.
            mCopy = true;
        }
        else
        {
            mCopy = false;
        }

        // Set the delete security value.
        if (deleteFlag.trim().length() > 0)
        {
            mDelete = Integer.parseInt(deleteFlag);
        }
        else
        {
            mDelete = 3;
        }

        // Set the fastpath security value.
        if ( (fastPathFlag.equals("0") != true) && (fastPathFlag.equalsIgnoreCase("N") != true) )
        {
            // Fastpath collapses to three levels. "0", "N" or "n" give 0, exactly "2" gives 2, and
            // anything else gives 1, blank included. E.g. "3" gives 1.
            if (fastPathFlag.equals("2"))
            {
                mFastpath = 2;
            }
            else
            {
                mFastpath = 1;
            }
        }
        else
        {
            mFastpath = 0;
        }

        // Set the install security value.
        if (installFlag.trim().length() > 0)
        {
            mInstall = Integer.parseInt(installFlag);
        }
        else
        {
            mInstall = 3;
        }

        // Set the run security value.
        if (runFlag.trim().length() > 0)
        {
            mRun = Integer.parseInt(runFlag);
        }
        else
        {
            mRun = 3;
        }

        // Set the select security value.
        if (selectFlag.trim().length() > 0)
        {
            mSelect = Integer.parseInt(selectFlag);
        }
        else
        {
            mSelect = 3;
        }

        // Set the view security value.
        if (viewFlag.trim().length() > 0)
        {
            mView = Integer.parseInt(viewFlag);
        }
        else
        {
            mView = 3;
        }
    }


    /**
     * @see SecurityEntry#getPortal()
     */
    public int getPortal()
    {
        // The getters expose the row's columns under feature names: install is portal, run is
        // documentum, view is fine cut, add is favorites, change is effectivity, delete is
        // explorer, select is rough cut, copy is unidirector.
        return mInstall;
    }


    /**
     * @see SecurityEntry#getDoc()
     */
    public int getDoc()
    {
        return mRun;
    }


    /**
     * @see SecurityEntry#getFineCut()
     */
    public int getFineCut()
    {
        return mView;
    }


    /**
     * @see SecurityEntry#getFavorites()
     */
    public int getFavorites()
    {
        return mAdd;
    }


    /**
     * @see SecurityEntry#getEffectivity()
     */
    public int getEffectivity()
    {
        return mChange;
    }


    /**
     * @see SecurityEntry#getExplorer()
     */
    public int getExplorer()
    {
        return mDelete;
    }


    /**
     * @see SecurityEntry#getRoughCut()
     */
    public int getRoughCut()
    {
        return mSelect;
    }


    /**
     * @see SecurityEntry#getUniDirector()
     */
    public boolean getUniDirector()
    {
        return mCopy;
    }


    /**
     * @see SecurityEntry#getFastPath()
     */
    public int getFastPath()
    {
        return mFastpath;
    }

}
