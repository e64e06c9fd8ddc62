package com.brivoza.runtime.model.form;

import com.brivoza.base.AppObjKey;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.jas.net.NetManager;
import com.brivoza.runtime.base.FormInfo;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.event.ComponentChangeListener;
import com.brivoza.runtime.event.GUIChangeEvent;
import com.brivoza.runtime.generator.jniinclude.FormSpec;
import com.brivoza.runtime.model.BusinessView;
import com.brivoza.runtime.model.MappingLink;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.HashMap;

/**
 * Model for a subform inside a parent form; its key and business view are built straight from the
 * form spec it is given.
 */
public class SubFormModel extends FormModel
{
    private static E1Logger sE1Logger = JdeLog.getE1Logger(SubFormModel.class);

    private Object mIdObject = null;
    private short  mTabIndex = -1;
    private boolean mHasTitleSpace = false;
    private boolean mIsReusable = false;
    private boolean mIsEdit = false;
    private boolean mCollapsible = false;
    private boolean mIsCollapsed = false;
    private boolean mIsLeaf = false;

    /**
     * Constant for no transaction on this parent child.
     *
     */
    public static final String TRANSACTION_DISABLED = "No Transaction";
    /**
     * Constant for this subform running its own transaction only.
     *
     */
    public static final String SUBFORM_ONLY_TRANSACTION = "Subform only";
    /**
     * Constant for this record will be included in the parent transaction and will not be a transaction on its own.
     *
     */
    public static final String INCLUDE_IN_PARENT_TRANSACTION = "Include in parent";

    /**
     * Stays TRANSACTION_DISABLED unless the constructor finds bit 8 or 16 in the spec's state
     * flags; no setter changes it later.
     */
    private String mTransactionState = TRANSACTION_DISABLED;

    /**
     * Transient maps and the listener are null after deserialization; only the CLER map is
     * recreated on demand, by getCLERObjects.
     */
    private transient HashMap mControlToBsvwMap;

    //
    // While the following flag does not explicitly make sense however it
    // holds the information regarding the fetching in the header.
    //
    private boolean mFetchHeaderView = false;
    private MappingLink mMappingLink = null;
    private transient HashMap mCLERObjects = null;
    private transient ComponentChangeListener mComponentChangeListener = null;

    /**
    * Holds the original values of the business keys.
    */
    private transient HashMap mOriginalBCKeyValues = null;
    private boolean mIsWizardPage = false;
    private boolean mSuppressWizardProcessing = false;
    private Object mSaveButtonIDObject = null;
    // Wizard page status: 2 = completed, 1 = incomplete
    private transient int mWizardPageStatus = 2;

    /**
     * State flag bits: 32 reusable, 64 edit, 1 title space, 2 turns fetching off, 4 turns updating
     * off; bits 8 and 16 pick the transaction mode.
     */
    public SubFormModel(FormSpec specObj, FormInfo info)
    {
        // The business view has to exist before the fetch and update bits below are applied to it.
        mAppObjKey = new AppObjKey(specObj.szApplication, specObj.szForm);
        mAppObjKey.setMode((short)specObj.nMode);
        mBusinessView = new BusinessView(specObj.szView);

        if(Util.BitTest(32,specObj.bStateFlags))
        {
            setIsReusable(true);
        }

        if(Util.BitTest(64,specObj.bStateFlags))
        {
            setIsEdit(true);
        }

        if(Util.BitTest(1,specObj.bStateFlags))
        {
            setHasTitleSpace(true);
        }

        if(Util.BitTest(2,specObj.bStateFlags))
        {
            getBusinessView().setFetchView(false);
        }

        if(Util.BitTest(4,specObj.bStateFlags))
        {
            getBusinessView().setUpdateView(false);
        }
        // Bit 8 wins over bit 16: with both set, the subform joins the parent transaction.
        if(Util.BitTest(8,specObj.bStateFlags))
        {
            mTransactionState = INCLUDE_IN_PARENT_TRANSACTION;
        }
        else if(Util.BitTest(16,specObj.bStateFlags))
        {
            mTransactionState = SUBFORM_ONLY_TRANSACTION;
        }
    }



    public void setIDObject(Object idObject)
    {
        mIdObject = idObject;
    }

    @Override
    public Object getIDObject()
    {
        if(sE1Logger.isDebug())
            sE1Logger.debug(JdeLogComponent.RUNTIME, "componentGUIChanged | " + "Form Name : " + getAppObjKey().getAppFormOID(), null, null, null);
        return mIdObject;
    }



    /**
     * The tab index stays -1 until one is assigned.
     */
    public void setTabIndex(short tabIndex)
    {
        mTabIndex = tabIndex;
    }

    public short getTabIndex()
    {
        return mTabIndex;
    }
    
    /*
     * Defines whether the subform is a leaf.
     * A leaf does not have any child or subform within his definition.
     */
    public boolean isLeaf()
    {
        return mIsLeaf;
    }
    
    /*
     * Sets this subform as a leaf.
     */
    public void setIsLeaf(boolean isLeaf)
    {
        mIsLeaf = isLeaf;
    }
    
    public void setHasTitleSpace(boolean isTrue)
    {
        mHasTitleSpace = isTrue;

    }

    public boolean hasTitleSpace()
    {
        return mHasTitleSpace;
    }

    public String getTransactionState()
    {
        return mTransactionState;
    }

    /**
    * Method used to set to flag to fetch the header view parent
    * @param fetchHeaderView the flag value
    */
    public void setFetchHeaderView( boolean fetchHeaderView )
    {
        mFetchHeaderView = fetchHeaderView;
    }

    /**
    * Method used to get the flag information
    * @return boolean of the flag information
    */
    public boolean getFetchHeaderView()
    {
        return mFetchHeaderView;
    }

    /**
    * Method used to get the Control to BSVW map which is used to identify the business view and
    * column information on the header
    * @return hashmap the control id and columninformation
    */
    public HashMap getControlToBsvwMap()
    {
        return mControlToBsvwMap;
    }

    /**
    * Method used to set the Control to BSVW map which is used to identify the business view and
    * column information for having to do mapping in the header in the subform transaction
    */
    public void setControlToBsvwMap( HashMap controlToBsvwMap )
    {
        mControlToBsvwMap = controlToBsvwMap;
    }

    /**
    * Method used to get the original business key values
    * @return hashmap of the original business key values
    */
    public HashMap getOriginalBCKeyValues()
    {
        return mOriginalBCKeyValues;
    }

    /**
    * Method used to set the original values of the business keys
    */
    public void setOriginalBCKeyValues(HashMap originalBCKeyValues)
    {
        mOriginalBCKeyValues = originalBCKeyValues;
    }

    public void setMappingLink(MappingLink cLink)
    {
        mMappingLink = cLink;
    }

    public MappingLink getMappingLink()
    {
        return mMappingLink;
    }

    /**
     * No null check is needed here: getCLERObjects creates the map on first use, so a missing key
     * returns null.
     */
    public Object getCLValue(Object key)
    {
        return getCLERObjects().get(key);
    }

    public void setCLValue(Object key, Object value)
    {
        getCLERObjects().put(key, value);
    }

    public HashMap getCLERObjects()
    {
        if (mCLERObjects == null)
        {
            mCLERObjects = new HashMap();
        }
        return mCLERObjects;
    }

    /**
     * Null is accepted; the next CL get or set then starts a fresh empty map.
     */
    public void setCLERObjects(HashMap clerObjects)
    {
        mCLERObjects = clerObjects;
    }

    public String getAppSubFormOID()
    {
        return getAppObjKey().getAppFormOID();
    }

    public void setNetManager( NetManager netManager )
    {
        mNetManager = netManager;
    }


    /**
     * A null listener is ignored, so this method cannot clear a listener that is already
     * registered.
     */
    public void setComponentChangeListener(ComponentChangeListener changeListener)
    {
        if ( changeListener != null )
        {
            mComponentChangeListener = changeListener;
        }
    }

    public boolean isEdit()
    {
        return mIsEdit;
    }

    public boolean isReusable()
    {
        return mIsReusable;
    }


    public void setIsEdit(boolean isEdit)
    {
        mIsEdit = isEdit;
    }

    public void setIsReusable(boolean isReUseable)
    {
        mIsReusable = isReUseable;
    }

    public boolean isCollapsible()
    {
        return mCollapsible;
    }

    public void setCollapsible(boolean collapsible)
    {
        mCollapsible = collapsible;
    }

    public boolean isCollapsed()
    {
        return mIsCollapsed;
    }

    public void setIsCollapsed(boolean b)
    {
        mIsCollapsed = b;
    }

    // Set the wizard page status for this form if the page is part of
    // a wizard.
    public void setWizardPageStatus(int status)
    {
        // Only 2 (completed) and 1 (incomplete) are accepted; any other value throws before the
        // state changes.
        if(status != 2 && status != 1)
        {
                throw new IllegalArgumentException("SubFormModel.setWizardPageStatus: invalid status:" + status);
        }
        // The listener fires only on an actual change, so setting the same status twice sends no
        // event.
        if(mWizardPageStatus != status)
        {
            mWizardPageStatus = status;

            if(mComponentChangeListener != null) {
                mComponentChangeListener.componentGUIChanged(GUIChangeEvent.PAGE_STATUS, null, -2, -100);
            }

        }
    }

    public int getWizardPageStatus()
    {
        return mWizardPageStatus;
    }

    public void setSaveButtonIDObject(Object idObject)
    {
        mSaveButtonIDObject = idObject;
    }

    public Object getSaveButtonIDObject()
    {
        return mSaveButtonIDObject;
    }

    public void setSuppressWizardProcessing(boolean b)
    {
        mSuppressWizardProcessing = b;
    }
    public void setIsWizardPage(boolean b)
    {
        mIsWizardPage = b;
    }

    public boolean isWizardPage()
    {
        return mIsWizardPage;
    }

    public boolean suppressWizardProcessing()
    {
        return mSuppressWizardProcessing;
    }

    /**
     * The transient status would come back as 0, which is not a valid status, so it is reset to 2
     * (completed).
     */
    private void readObject(ObjectInputStream ois)
        throws IOException, ClassNotFoundException
    {
        //
        // Deserialize the SubFormModel.
        //
        ois.defaultReadObject();

        //
        // Initialize members marked transient.
        //
        mWizardPageStatus = 2;
    }
}
