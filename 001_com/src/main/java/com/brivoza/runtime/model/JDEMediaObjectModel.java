/*
 * Holds the state behind one media object control: its identity, style bits, MOInfo, and a flat
 * list of JDEMOItemInfo entries built from that MOInfo. It also holds runtime flags, security
 * permissions, sets of OLE ids and a cache of MOCharCache objects keyed by GT name. buildMOItems
 * fills mMoItems, and the current-item methods index into that list through mCurrentItem.
 * setInitMO and initRunTime reset the model. setCurrentItem, setShowIcon, setInitMO and
 * textInserted notify the registered ComponentChangeListener with MO_CHANGE. Items inserted
 * through addMOItemInfo are tracked in mAddedItems until removeAddedItems drains them.
 */
package com.brivoza.runtime.model;

import com.brivoza.base.spec.MOInfo;
import com.brivoza.base.spec.MOObjData;
import com.brivoza.base.util.IntVector;
import com.brivoza.base.util.Statics;
import com.brivoza.runtime.base.UserRTSecurity;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.event.ComponentChangeListener;
import com.brivoza.runtime.event.GUIChangeEvent;
import com.brivoza.runtime.generator.jniinclude.ControlSpec;

import java.io.Serializable;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * Only non-transient fields are serialized: id, name, key, tab index, display flags, style,
 * MOInfo, items, instance id, added items and the MOCharCache table. After deserialization the
 * transient fields hold Java defaults rather than their initializers, so canView through canUpdate
 * read false and mFiles reads null until they are set again.
 */
public class JDEMediaObjectModel implements Serializable {
    private Object mIdObject = null;
    private String mMoName;
    private String mMoKey;
    private short mTabIndex = -1;
    private boolean mShowIcon = true;
    private boolean mConvertRTF2HTML = false;
    private boolean mLockSplitBar = false;
    private MOInfo mMoInfo;
    private Vector mMoItems;
    private String mInstanceId;
    
    private transient int mInsertTextIndex = 0;

    // Runtime stuff:
    private transient boolean mIsEBMO = false;
    private transient boolean mIsFromEBMO = false;
    private transient boolean mReadOnly;
    private transient boolean mMoUploadCtrl = false;
    private transient boolean mMoCtrlDelete = false;
    private transient boolean mMoCtrlDownload = false;
    private transient boolean mMoCtrlFileUpload = false;
    private transient boolean mMoCtrlView = false;
    private transient boolean mKeyChanged = false;

    // characterization
    private transient boolean mCharacterizationDisabled = false;

    private transient boolean mCursorHome = false;
    private transient String mCurOleQueue;
    private transient String mCurOleQueuePath;
    private transient String mHtmlQueuePath = null;

    private transient Vector mQueueVector = null;

    // ole support
    private transient Vector mOleQueues = null;
    private transient Vector mDeletedFiles = null;
    private transient Vector mAddedFiles = null;
    private transient IntVector mFetchedIDs = null;

    private transient IntVector mModifiedOLEIDs = null;
    private transient IntVector mCachedOLEFiles = null;
    private transient int mCurrentItem;
    private transient String mCurrentQueue;
    private transient String[] mFiles = new String[0];
    private transient String mTemplText = null;
    private transient int mOutputMode;
    private transient boolean mEditCalled = false;
    private transient boolean mAddNewOLE = false;

    // Dwstyle constants:
    private static final int MS_ALLOWTEXT = 0x0001;
    private static final int MS_ALLOWIMAGE = 0x0002;
    private static final int MS_ALLOWOLE = 0x0004;
    private static final int MS_INITWITHTEXT = 0x0008;
    private static final int MS_ASCIIMODE = 0x0010;
    private static final int MS_DISPLAYMODE = 0x0020;

    /**
     * The default mask is 0x1|0x2|0x4 = 0x7, which allows text, image and OLE items. INITWITHTEXT,
     * ASCII and DISPLAY mode are off.
     */
    private int mDwStyle =
            MS_ALLOWTEXT | MS_ALLOWIMAGE | MS_ALLOWOLE;

    //
    //	runtime notifcation support
    //	======================================
    private transient ComponentChangeListener mComponentChangeListener = null;

    //
    // Media Object Security parameters.
    private transient boolean canView = true;
    private transient boolean canAdd = true;
    private transient boolean canDelete = true;
    private transient boolean canUpdate = true;

    //
    //	newly added items.
    private Vector mAddedItems;

    // Hashtable for caching MOCharCache objects.
    private Hashtable mMoCache;

    //
    //	accessors for security
    //	==================================
    public boolean canView() {
        return canView;
    }

    public boolean canAdd() {
        return canAdd;
    }

    public boolean canDelete() {
        return canDelete;
    }

    public boolean canUpdate() {
        return canUpdate;
    }

    /**
     * Copies all four MO permissions from the security model at once. secModel must not be null.
     */
    public void setMediaObjectSecurity(UserRTSecurity secModel) {
        canView = secModel.canViewMO();
        canAdd = secModel.canAddMO();
        canDelete = secModel.canDeleteMO();
        canUpdate = secModel.canUpdateMO();
    }

    public void setSpec( ControlSpec newSpec ) {
        // Replaces the whole id and style mask from the spec, so the default style bits are not
        // merged with dwFlags.
        mIdObject = new Long( Util.int2long( newSpec.idObject));
        mDwStyle = newSpec.dwFlags;
    }

    public void setIDObject( Object idObject ) { mIdObject = idObject; }
    public Object getIDObject() { return mIdObject; }
    public void setStyle( int dwStyle ) { mDwStyle = dwStyle; }
    public int getStyle() { return mDwStyle; }

    public void setMOName( String moName ) { mMoName = moName; }
    public String getMOName() { return mMoName; }

    public void setMOKey( String moKey ) { mMoKey = moKey; }
    public String getMOKey() { return mMoKey; }
    public void setKeyChanged( boolean mKeyChanged ) { this.mKeyChanged = mKeyChanged; }
    public boolean getKeyChanged() { return mKeyChanged; }

    public MOInfo getMOInfo() { return mMoInfo; }
    /**
     * Also overwrites the key and name from the new MOInfo, and a null argument throws
     * NullPointerException. mMoItems is not rebuilt here, so call buildMOItems afterwards to
     * refresh the item list.
     */
    public void setMOInfo( MOInfo moInfo ) {
        mMoInfo = moInfo;
        mMoKey = moInfo.getKey();
        mMoName = moInfo.getName();
    }

    public JDEMOItemInfo getMOItemInfo( int index ) {
        // Negative indexes and indexes above size are rejected here. An index equal to size
        // reaches elementAt, which throws its own ArrayIndexOutOfBoundsException. mMoItems must
        // already exist.
        if (index < 0 || index > mMoItems.size()) {throw new ArrayIndexOutOfBoundsException(this.getClass().toString());}
        else { return (JDEMOItemInfo)mMoItems.elementAt( index ); }
    }

    /**
     * mMoItems must already exist, from buildMOItems or initRunTime. The insert shifts later items
     * up, and mCurrentItem is not adjusted, so it may now refer to a different entry.
     */
    public void addMOItemInfo( JDEMOItemInfo item, int index ) {
        mMoItems.insertElementAt(item, index);

        //
        //	update newly added items.
        if (mAddedItems == null) {
            mAddedItems = new Vector();
        }

        // Recording the item lets isCurrentItemNew and removeAddedItems recognise it as not yet
        // saved.
        mAddedItems.add(item);
    }

    public boolean isCurrentItemNew() {
        boolean result = false;
        JDEMOItemInfo item = null;

        // getCurrentItemInfo may reset mCurrentItem to 0 as a side effect. The membership test
        // below uses Vector.contains, that is JDEMOItemInfo.equals.
        item = getCurrentItemInfo();
        if (item == null || mAddedItems == null)
            return false;

        result = mAddedItems.contains(item);
        return result;
    }

    public void removeFromNewItemList(JDEMOItemInfo item) {
        if (mAddedItems == null)
            return;

        // Vector.remove drops only the first equal entry.
        if (mAddedItems.contains(item)) {
            mAddedItems.remove(item);
        }
    }

    /**
     * Returns the entries of mMoItems whose getID matches any added item, in mMoItems order. For
     * example, items with IDs [4,7,9] and added IDs [9,4] give [4,9]. Added items no longer in
     * mMoItems are dropped. mMoItems itself is left unchanged.
     */
    public Collection removeAddedItems() {
        Vector result = new Vector();

        if (mAddedItems == null || mMoItems == null) {
        } else {
            for(int i=0; i<mMoItems.size(); i++) {

                // Every matching pair adds the entry, so an item whose ID matches two added
                // entries appears twice in the result.
                for(Iterator i2 = mAddedItems.iterator() ; i2.hasNext(); ) {
                    JDEMOItemInfo item1 = (JDEMOItemInfo)mMoItems.elementAt(i);
                    JDEMOItemInfo item2 = (JDEMOItemInfo)i2.next();
                    if (item1.getID() == item2.getID()) {
                        result.addElement( (Object)item1 );
                    }
                }
            }
        }

        // Clears the added list even when mMoItems is null, so the new-item record is gone after
        // any call.
        if (mAddedItems != null)
            mAddedItems.clear();

        return result;
    }


    public void setEBMO() { mIsEBMO = true; }
    public void setFromEBMO( boolean isFromEBMO ) { mIsFromEBMO = isFromEBMO; }

    public void setOutputMode( int outputMode ) { mOutputMode = outputMode; }
    public void setCursorHome( boolean cursorHome) { mCursorHome = cursorHome; }
    public boolean isCursorHome() { return mCursorHome; }
    public void setInsertTextIndex(int insertTextIndex) { mInsertTextIndex = insertTextIndex; }
    public int getInsertTextIndex() { return mInsertTextIndex; }
    public int getOutputMode() { return mOutputMode; }
    public void setTabIndex( short tabIndex ) { mTabIndex = tabIndex; }
    public short getTabIndex() { return mTabIndex; }
    public String[] getQueueFiles() { return mFiles; }
    public void setQueueFiles( String[] files ) { mFiles = files; }

    public String getCurrentQueue() { return mCurrentQueue; }
    public void setCurrentQueue( String currentQueue) { mCurrentQueue = currentQueue; }

    public void setHTMLQueuePath( String path ) { mHtmlQueuePath = path; }
    public String getHTMLQueuePath() { return mHtmlQueuePath; }

    public boolean isEBMO() { return mIsEBMO; }
    public boolean isFromEBMO() { return mIsFromEBMO; }
    public boolean isReadOnly() { return mReadOnly; }
    public void setReadOnly( boolean isReadOnly ) { mReadOnly = isReadOnly; }
    public boolean isMOUploadCtrl() { return mMoUploadCtrl; }

    /**
     * Sets the mMoUploadCtrl.
     * @param moUploadCtrl The value of mMoUploadCtrl to set.
     */
    public void setMOUploadCtrl(boolean moUploadCtrl) {
        mMoUploadCtrl = moUploadCtrl;
    }

    /**
     * Fetches the mMoCtrlDelete value.
     * @return The value of mMoCtrlDelete.
     */
    public boolean isMOCtrlDelete() {
        return mMoCtrlDelete;
    }
    
    /**
     * Sets the mMoCtrlDelete.
     * @param moCtrlDelete The value of mMoCtrlDelete to set.
     */
    public void setMOCtrlDelete(boolean moCtrlDelete) {
        mMoCtrlDelete = moCtrlDelete;
    }

    /**
     * Fetches the mMoCtrlDownload value.
     * @return The value of mMoCtrlDownload.
     */
    public boolean isMOCtrlDownload() {
        return mMoCtrlDownload;
    }
    
    /**
     * Sets the mMoCtrlDownload.
     * @param moCtrlDownload The value of mMoCtrlDownload to set.
     */
    public void setMOCtrlDownload(boolean moCtrlDownload) {
        mMoCtrlDownload = moCtrlDownload;
    }

    /**
     * Returns whether the MO control is in Upload mode.
     * @return True if the MO control is in Upload mode, else false.
     */
    public boolean isMOCtrlFileUpload() {
        return mMoCtrlFileUpload;
    }

    /**
     * Sets whether the MO control is in Upload mode.
     * @param b The MO control Upload mode setting
     */
    public void setMOCtrlFileUpload(boolean b) {
        mMoCtrlFileUpload = b;
    }

    /**
     * Returns whether the MO control is in View mode.
     * @return True if the MO control is in View mode, else false.
     */
    public boolean isMOCtrlView() {
        return mMoCtrlView;
    }

    /**
     * Sets whether the MO control is in View mode.
     * @param b The MO control View mode setting
     */
    public void setMOCtrlView(boolean b) {
        mMoCtrlView = b;
    }

    public Vector getOLEQueues() { return mOleQueues; }
    public void setOLEQueues( Vector mOleQueues ) { this.mOleQueues = mOleQueues; }
    public String getTemplateText() { return mTemplText; }
    public void setTemplateText( String mTemplText ) { this.mTemplText = mTemplText; }
    public String getCurOLEQueue() { return mCurOleQueue; }
    public void setCurOLEQueue( String mCurOleQueue ) { this.mCurOleQueue = mCurOleQueue; }
    public String getCurOLEQueuePath() { return mCurOleQueuePath; }
    public void setCurOLEQueuePath( String mCurOleQueuePath ) { this.mCurOleQueuePath = mCurOleQueuePath; }
    public boolean isAddNewOLE() { return mAddNewOLE; }
    public void setAddNewOLE( boolean mAddNewOLE ) { this.mAddNewOLE = mAddNewOLE; }

    // ole support
    public boolean isOLECached( int id ) {
        if (mCachedOLEFiles == null){
            return false;
        }
        else { return mCachedOLEFiles.contains( id ); }
    }

    public void setOLECached( int id ) {
        if (mCachedOLEFiles == null){
            mCachedOLEFiles = new com.brivoza.base.util.IntVector();
        }
        // Duplicates are ignored, so each id appears at most once.
        if (mCachedOLEFiles.contains( id )){
            return ;
        }
        else {
            mCachedOLEFiles.addElement( id );
        }
    }

    public IntVector getCachedOLEFiles() { return mCachedOLEFiles; }
    public void setCachedOLEFiles( IntVector mCachedOLEFiles ) { this.mCachedOLEFiles = mCachedOLEFiles; }

    public void setItemAsFetched( int id ) {
        if (mFetchedIDs == null){
            mFetchedIDs = new IntVector();
        }
        if (mFetchedIDs.contains( id )){
            return ;
        }
        else {
            mFetchedIDs.addElement( id );
        }
    }

    public boolean isItemFetched( int id ) {
        if (mFetchedIDs == null) {
            return false;
        }
        else { return mFetchedIDs.contains( id ); }
    }

    public IntVector getFetchedIDs() { return mFetchedIDs; }
    public void setFetchedIDs( IntVector mFetchedIDs ) { this.mFetchedIDs = mFetchedIDs; }

    /**
     * Records the id once, but marks the MOObjData as updated on every call. mMoInfo must be set
     * and must hold an object for id, otherwise NullPointerException is thrown.
     */
    public void setOLEItemAsModified( int id ) {
        if (mModifiedOLEIDs == null) {
            mModifiedOLEIDs = new IntVector();
        }
        if (!mModifiedOLEIDs.contains( id )) {
            mModifiedOLEIDs.addElement( id );
        }

        // mark as updated
        MOObjData data = mMoInfo.getMOObject( id );
        data.setUpdated( true );
    }

    /**
     * Only current items of type 2 are marked, and other types are ignored. When there are no
     * items, nothing happens.
     */
    public void setCurOLEItemAsModified() {
        JDEMOItemInfo item = getCurrentItemInfo();
        if (item != null) {
            // type 2 is OLE
            if (item.getMOType() == 2) {
                setOLEItemAsModified( item.getID() );
            }
        }
    }

    public boolean isOLEItemItemModified( int id ) {
        if (mModifiedOLEIDs == null){
            return false;
        }
        else { return mModifiedOLEIDs.contains( id ); }
    }
    public IntVector getModifiedOLEIDs() { return mModifiedOLEIDs; }
    public void setModifiedOLEIDs( IntVector mModifiedOLEIDs ) { this.mModifiedOLEIDs = mModifiedOLEIDs; }

    /**
     * Unlike getDeletedFiles, which can return null, this getter creates an empty Vector on first
     * use, so callers can add to it directly.
     */
    public Vector getAddedFiles()
    {
        if (mAddedFiles == null) {
            mAddedFiles = new Vector();
        }

        return mAddedFiles;
    }

    public void setAddedFiles( Vector mAddedFiles) { this.mAddedFiles = mAddedFiles; }
    public Vector getDeletedFiles() { return mDeletedFiles; }
    public void setQueueVector(Vector mQueueVector) { this.mQueueVector = mQueueVector; }
    public Vector getQueueVector() { return mQueueVector; }
    public void setDeletedFiles( Vector mDeletedFiles) { this.mDeletedFiles = mDeletedFiles; }

    // characterization
    public void disableCharacterization() { mCharacterizationDisabled = true; }
    public boolean isCharacterizationDisabled() { return mCharacterizationDisabled; }


    // Methods Dealing with Model Subset
    public boolean isTextAllowed() { return (mDwStyle & MS_ALLOWTEXT) != 0; }
    public boolean isImageAllowed() { return (mDwStyle & MS_ALLOWIMAGE) != 0; }
    public boolean isOLEAllowed() { return (mDwStyle & MS_ALLOWOLE) != 0; }

    /**
     * No range check is made here. An out-of-range value is later reset to 0 by
     * getCurrentItemInfo, but isTextItem only reports false for it.
     */
    public void setCurrentItem( int currentItem ) {
        mCurrentItem = currentItem;
        componentGUIChanged( GUIChangeEvent.MO_CHANGE, null, -2, -100 );
    }
    public int getCurrentItem() { return mCurrentItem; }

    public int getItemCount() {
        int count = 0;
        if (mMoItems != null) {
            count = mMoItems.size();
        }
        return count;
    }

    public boolean isTextItem() {
        boolean text = false;

        // -1 if nothing has been selected
        if (mCurrentItem < 0 || mMoItems == null || mCurrentItem >= mMoItems.size()) {
            return text;
        }
        // if is MEDIA_TEXT, set text
        if (((JDEMOItemInfo)mMoItems.elementAt( mCurrentItem )).getMOType() == 0) {
            text = true;
        }
        return text;
    }

    /**
     * Prefers the object's link and falls back to its file path when the link is null or empty.
     * Returns null when MOInfo has no object with the item's ID. mMoInfo must be set.
     */
    public String getImagePath( JDEMOItemInfo item ) {
        String filePath = null;
        MOObjData data = mMoInfo.getMOObject( item.getID() );
        if (data != null) {
            filePath = data.getLink();
            if( filePath == null || "".equals(filePath)) {
                filePath = data.getFile();
            }
        }
        return filePath;
    }

    /**
     * No range check, so a bad index throws ArrayIndexOutOfBoundsException from elementAt, and a
     * null list throws NullPointerException.
     */
    public JDEMOItemInfo getItemInfo( int index ) {
        return (JDEMOItemInfo)mMoItems.elementAt( index );
    }

    public JDEMOItemInfo newItemInfo( int moType, String itemName, int seqNo) {
        return new JDEMOItemInfo( moType, itemName, seqNo );
    }

    /**
     * Listeners are notified only when the value actually changes.
     */
    public void setShowIcon( boolean showIcon ) {
        if( mShowIcon != showIcon ) {
            mShowIcon = showIcon;
            componentGUIChanged( GUIChangeEvent.MO_CHANGE, null, -2, -100 );
        }
    }
    public boolean getShowIcon() { return mShowIcon; }

    public void setLockSplitBar( boolean lockSplitBar ) { mLockSplitBar = lockSplitBar; }
    public boolean getLockSplitBar() { return mLockSplitBar; }

    public boolean isInitWithText() { return (mDwStyle & MS_INITWITHTEXT) != 0; }
    public boolean isAsciiMode() { return (mDwStyle & MS_ASCIIMODE) != 0; }

    // Rebuilds the item list from the MO info, grouped by type (text, image, OLE, unknown, file).
    public void buildMOItems( boolean isNewMedia ) {
        if( mMoInfo == null ) return;
        if( mMoItems == null ) {
            mMoItems = new Vector();
        }

        Vector objs;
        MOObjData obj;
        int count = 0;

        mMoItems.clear();

        objs = mMoInfo.getMOObjects( 0 );
        for (int i = 0; i < objs.size(); i++){
            obj = (MOObjData)objs.elementAt( i );
            mMoItems.insertElementAt( new JDEMOItemInfo( 0, obj.getItemName(), obj.getSequence() ),count++ );
        }

        objs = mMoInfo.getMOObjects( 1 );
        for (int i = 0; i < objs.size(); i++){
            obj = (MOObjData)objs.elementAt( i );
            mMoItems.insertElementAt( new JDEMOItemInfo( 1, obj.getItemName(), obj.getSequence() ),count++ );
        }

        objs = mMoInfo.getMOObjects( 2 );
        for (int i = 0; i < objs.size(); i++){
            obj = (MOObjData)objs.elementAt( i );
            mMoItems.insertElementAt( new JDEMOItemInfo( 2, obj.getItemName(), obj.getSequence() ),count++ );
        }
        objs = mMoInfo.getMOObjects( 3 );
        for (int i = 0; i < objs.size(); i++){
            obj = (MOObjData)objs.elementAt( i );
            mMoItems.insertElementAt( new JDEMOItemInfo( 3, obj.getItemName(), obj.getSequence() ),count++ );
        }

        objs = mMoInfo.getMOObjects( 5 );
        for (int i = 0; i < objs.size(); i++) {
            obj = (MOObjData)objs.elementAt( i );
            // The upload-control flag must be set before building for type 5 items to carry the
            // update date and file.
            if(isMOUploadCtrl())
                   mMoItems.insertElementAt( new JDEMOItemInfo( 5, obj.getItemName(), obj.getSequence(), obj.getUpdateDate(), obj.getFile()),count++ );
            else
                   mMoItems.insertElementAt( new JDEMOItemInfo( 5, obj.getItemName(), obj.getSequence()),count++);
        }
    }

    public JDEMOItemInfo getCurrentItemInfo() {
        JDEMOItemInfo item = null;
        // an out-of-range current item is reset to the first item
        if( mCurrentItem < 0 || ( ( mMoItems != null ) && ( mCurrentItem >= mMoItems.size() ) )) {
            mCurrentItem = 0;
        }
        if ( mMoItems != null ) {
            if (!mMoItems.isEmpty()) {
                item = (JDEMOItemInfo)mMoItems.elementAt( mCurrentItem );
            }
        }
        return item;
    }

    public MOObjData getCurrentMOObject() {
        MOObjData curMoData = null;
        JDEMOItemInfo item = getCurrentItemInfo();
        // Returns null when there is no current item or no MOInfo.
        if (item != null && mMoInfo != null) {
            curMoData = mMoInfo.getMOObject(item.getID());
        }
        return curMoData;
    }

    /**
     * Starts a blank media object. The empty text is added before buildMOItems so that an
     * INITWITHTEXT style yields a text item. The OLE, file and key tracking is then cleared.
     * Listeners are notified last, so they see the reset state. mAddedItems is not cleared here.
     */
    public void setInitMO() {
        mMoInfo = new MOInfo();
        if( ( mDwStyle & MS_INITWITHTEXT ) != 0 )
            mMoInfo.setText( "" );
        mCurrentItem = 0;
        buildMOItems( false );
        mDeletedFiles = null;
        mAddedFiles = null;
        mKeyChanged = false;
        mCachedOLEFiles = null;
        mFetchedIDs = null;
        mModifiedOLEIDs = null;
        componentGUIChanged( GUIChangeEvent.MO_CHANGE, null, -2, -100 );
    }

    /**
     * Gives the model a fresh MOInfo and an empty item list without building items. The
     * DISPLAYMODE bit can only turn read-only on, never off.
     */
    public void initRunTime() {
        mIsEBMO = true;
        mMoInfo = new MOInfo();
        mMoItems = new Vector();

        if ( ( mDwStyle & MS_DISPLAYMODE ) != 0 ) {
            mReadOnly = true;
        }
    }

    public void textInserted () {
        componentGUIChanged( GUIChangeEvent.MO_CHANGE, null, -2, -100 );
    }

    /**
     * Only the first call while not read-only can return true, because mEditCalled is set then and
     * nothing in this class resets it. That call reports add mode when the current MOInfo has
     * objects but the passed one has none, and moInfo must not be null.
     */
    public boolean isAddMode( MOInfo moInfo )   {
        boolean isAdd = false;
        if (!mEditCalled && !mReadOnly) {
            mEditCalled = true;
            if (mMoInfo != null && mMoInfo.getNumObjects() > 0 && moInfo.getNumObjects() <= 0) {
                isAdd = true;
            }
        }
        return isAdd;
    }

    public void setComponentChangeListener(ComponentChangeListener listener) {
        // A null listener is ignored, so this method cannot clear an existing listener.
        if (listener != null) {
            mComponentChangeListener = listener;
        }
    }


    /**
     * Without a listener this does nothing, so model changes made before registration are not
     * reported.
     */
    public void componentGUIChanged(int id, Object idObject, int model_id1, int model_id2) {
        if (mComponentChangeListener != null) {
            mComponentChangeListener.componentGUIChanged(id, idObject, model_id1, model_id2);
        }
    }

    /**
     * Adds an MOCharCache to the peer MO cache of MOCharCache objects.
     * @param cache An MOCharCache to add to the peer MO cache.
     */
    public void setMOCharCache(MOCharCache cache) {
        // Entries are keyed by getGTName, and a later cache with the same name replaces the
        // earlier one. Hashtable rejects null keys, so a null GT name throws NullPointerException.
        if (cache == null) return;
        if (mMoCache == null) mMoCache = new Hashtable();
        mMoCache.put(cache.getGTName(), cache);
    }

    /**
     * Gets an MOCharcache from the peer MO cache.
     * @param gtStr The GT bit string of the MOCharcache to retrieve from the peer MO cache.
     * @return The requested MOCharcache, or null if none can be found.
     */
    public MOCharCache getMOCharCache(String gtStr) {
        if (mMoCache == null || gtStr == null) return null;
        return (MOCharCache) mMoCache.get(gtStr);
    }

    /**
     * Clears an MOCharcache from the peer MO cache.
     * @param gtStr The GT bit string of the MOCharcache to clear from the peer MO cache.
     */
    public void clearMOCharCache(String gtStr) {
        if (mMoCache == null) return;
        // Hashtable.remove throws NullPointerException for a null key once the table exists.
        mMoCache.remove(gtStr);
    }

    public void setInstanceId( String instanceId ) { this.mInstanceId = instanceId; }
    public String getInstanceId() { return mInstanceId; }


    public String toString() {
        // 286 is only the starting capacity, and the buffer grows as needed. Fields are joined
        // with " | ", and the items are formatted by Statics.toBarredString.
        StringBuffer sbuff = new StringBuffer( 286 );
        sbuff.append( String.valueOf( this.mIdObject) ).append( " | " );
        sbuff.append( this.mMoName ).append( " | " );
        sbuff.append( this.mMoKey ).append( " | " );
        sbuff.append( this.mTabIndex ).append( " | " );
        sbuff.append( this.mShowIcon ).append( " | " );
        sbuff.append( this.mLockSplitBar ).append( " | " );
        sbuff.append( String.valueOf( this.mMoInfo ) ).append( " | " );
        sbuff.append( this.mInstanceId ).append( " | " );
        sbuff.append( Statics.toBarredString( mMoItems ));
        return sbuff.toString();
    }

    public boolean auditInfoExistsInItem( JDEMOItemInfo item) {
        // Uses getMOInfo, so a model without MOInfo throws NullPointerException. Returns true only
        // when the item's object exists and has a non-null update user ID.
        MOObjData data = getMOInfo().getMOObject( item.getID() );
        if( data != null && data.getUpdateUserID() != null )
            return true;

        return false;
    }

    /**
     * Sets the conversion of rtf data to html.
     * @param b Whether  to convert rtf data to html. 
     */
    public void setConvertRTF2HTML(boolean b) {
        mConvertRTF2HTML = b;
    }

    /**
     * Returns whether to convert rtf data to html.
     * @return true if rtf data is to be converted to html.
     */
    public boolean isConvertRTF2HTML() {
        return mConvertRTF2HTML;
    }
}
