package com.brivoza.runtime.model;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.runtime.base.OWClient;
import com.brivoza.runtime.event.ComponentChangeListener;
import com.brivoza.runtime.event.GUIChangeEvent;
import com.brivoza.runtime.generator.jniinclude.ControlSpec;
import com.brivoza.runtime.model.grid.JDEGridModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * The model of a PSYNC tree control.
 */
public class PSYNCModel extends JDEPCControlModel {
    // The logger for this class
    private static E1Logger sE1Logger = JdeLog.getE1Logger(PSYNCModel.class);

	// the change listener to be notified when some changes happened to this model
	private transient ComponentChangeListener mComponentChangeListener;

	/**
	 * The PSYNC ID -> tree node mapping.
	 * For one PSYNC ID, it may have multiple tree nodes.
	 * The HashMap: PSYNC ID -> an array list of tree nodes referenced by this PSYNC ID.
	 */
	private HashMap mPSYNCID2TreeNodeMapping = new HashMap();

	/**
	 * A hash set used to check whether a path ID
	 * is in the fetch list already. This is used to avoid duplicates in the fetch list.
	 */
	private HashSet mFetchPathIDSet = new HashSet();

	/**
	 * The list of path IDs to be fetched.
	 */
	private ArrayList mFetchPathIDList = new ArrayList();

	/**
	 * The cursor to the current fetch path ID.
	 */
	private int mPathIDCursor = 0;

	/**
	 * The parent node ID for attach path.
	 */
	private Object mParentNodeIDForAttachPath = null;
	/**
	 * The parent path ID for attach path.
	 */
	private Object mParentPathIDForAttachPath = null;
	/**
	 * The node ID at which the attach path operation is going to return.
	 */
	private Object mReturnNodeIDForAttachPath = null;
	/**
	 * A flag indicating if there is an attach path operation going on.
	 */
	private boolean mAttachPathInProcess = false;
	/**
	 * The path ID used to filter nodes when we
	 * want to only pick up nodes with a specified path ID while searching the grid model.
	 */
	private Object mPathIDFilter = null;
	/**
	 * The node ID set used to store
	 * the IDs of the nodes that needs to be activated or expanded after a child
	 * path is attached.
	 */
	private HashSet mNodeIDSetForAttachPath = new HashSet();

	/**
	 * The grid model.
	 */
	private JDEGridModel mGridModel;

	/**
	 * Indicates if we are checking recursive path attach.
	 */
	private boolean mIsCheckingRecursivePathAttach = false;

	/**
	 * Indicates if the recursive attach path flag is set.
	 */
	private boolean mRecursiveAttachPathFlag = false;

	/**
	 * The array list of user actions.
	 */
	private ArrayList mUserActions = new ArrayList();

	/**
	 * ID of the selected action in the context menu.
	 */
	private Object mSelectedActionID = null;

	/**
	 * Grid column indexes for each row field. They stay at -1 unless the full constructor sets
	 * them.
	 */
	private int mPSyncNodeIDColIndex = -1;
	private int mPathIDColIndex = -1;
	private int mParentPathIDColIndex = -1;
	private int mParentNodeIDColIndex = -1;
	private int mReturnNodeIDColIndex = -1;
	private int mLinkPathIDColIndex = -1;
	private int mLinkPathTypeColIndex = -1;
	private int mSeqNumberColIndex = -1;
	private int mEOLFlagColIndex = -1;
	private int mProcessNameColIndex = -1;
	private int mSegmentDisplayTextColIndex = -1;

	// state variables used for dimming and undimming nodes
	private boolean mIsDimModeOn = false;
	/**
	 * Dim mode and undim mode are never both on: setDimModeOn and setUnDimModeOn each switch the
	 * other off, and resetForPSYNC clears both.
	 */
	private boolean mIsUnDimModeOn = false;

	// PC2 connection object
	private OWClient mOwClient;

	/**
	 * The table name to retrieve data from.
	 */
	private String mPSYNCViewTable = null;

	/**
	 * Dim state constants.
	 */
	public static char DIM = 'D';
	public static char DIMY = 'Y';

    /**
    * The MPHID column name.
    */
    public static String MAINPATHID = "MPHID";

    /**
    * The PHID column name.
    */
    public static String PATHID = "PHID";

    /**
    * The PPTYPE column name.
    */
    public static String PATHTYPE = "PPTYPE";

    /**
    * The PNCHAIN column name.
    */
    public static String PARENTNODECHAIN = "PNCHAIN";

    /**
    * The DIM01 column name.
    */
    public static String DIMSTATE = "DIM01";

	/**
	 * Constructor.
	 */
	public PSYNCModel() {
		// This constructor leaves every column index at -1 and the grid model unset, so row
		// accessors such as getPathID and getNodeID rely on the other constructor.
		super();
	}

	/**
	 * Constructor.
	 *
	 * @param grid the control spec
	 * @param treeModel the tree model
	 * @param gridModel the grid model
	 * @param pSyncNodeIDColumnIndex the pSync node ID column index
	 * @param pathIDColumnIndex the path ID column index
	 * @param parentPathIDColumnIndex the parent path ID column index
	 * @param parentNodeIDColumnIndex the parent node ID column index
	 * @param returnNodeIDColumnIndex the return node ID column index
	 * @param linkPathIDColumnIndex the link path ID column index
	 * @param linkPathTypeColumnIndex the link path type column index
	 * @param SeqNumberColumnIndex the sequence number column index
	 * @param EOLFlagColumnIndex the EOL flag column index
	 * @param processNameColumnIndex the process name column index
	 * @param segmentDisplayTextColIndex the segment display text column index
	 */
	public PSYNCModel(ControlSpec grid, JDETreeModel treeModel, JDEGridModel gridModel, int pSyncNodeIDColumnIndex, int pathIDColumnIndex, int parentPathIDColumnIndex, int parentNodeIDColumnIndex, int returnNodeIDColumnIndex, int linkPathIDColumnIndex, int linkPathTypeColumnIndex, int SeqNumberColumnIndex, int EOLFlagColumnIndex, int processNameColumnIndex, int segmentDisplayTextColIndex) {
		super(grid, treeModel, gridModel);
		mGridModel = gridModel;
		mPSyncNodeIDColIndex = pSyncNodeIDColumnIndex;
		mPathIDColIndex = pathIDColumnIndex;
		mParentPathIDColIndex = parentPathIDColumnIndex;
		mParentNodeIDColIndex = parentNodeIDColumnIndex;
		mReturnNodeIDColIndex = returnNodeIDColumnIndex;
		mLinkPathIDColIndex = linkPathIDColumnIndex;
		mLinkPathTypeColIndex = linkPathTypeColumnIndex;
		mSeqNumberColIndex = SeqNumberColumnIndex;
		mEOLFlagColIndex = EOLFlagColumnIndex;
		mProcessNameColIndex = processNameColumnIndex;
    	mSegmentDisplayTextColIndex = segmentDisplayTextColIndex;
    	// The bitwise OR keeps any option bits the grid already has and only adds the bit with
    	// value 8. Calling it again changes nothing.
    	int controlOption = gridModel.getControlOption();
    	// mark the grid as a PSYNC grid
    	controlOption |= 8;
    	gridModel.setControlOption(controlOption);
	}

	/**
	 * Set the OWClient instance.
     *
	 * @param owClient the OW client instance
	 */
	public void setOWClient(OWClient owClient) {
		mOwClient = owClient;
	}

	/**
	 * Get the OWClient instance.
     *
	 * @return the OW client instance
	 */
	public OWClient getOWClient() {
		return mOwClient;
	}

	/**
	 * Reset this model for PSYNC.
	 */
	public void resetForPSYNC() {
		// The fetch set and list are cleared together so they stay in step. The fetch cursor and
		// the attach path fields are not touched here.
		clearFetchPathIDList();
		mPSYNCID2TreeNodeMapping.clear();
        clearDimAndUnDimStates();
	}

	/**
	 * Get the path ID column index.
	 *
	 * @return the path ID column index
	 */
	public int getPathIDColIndex() {
		return mPathIDColIndex;
	}

	/**
	 * Get the parent node ID column index.
	 *
	 * @return the parent node ID column index index
	 */
	public int getParentNodeIDColIndex() {
		return mParentNodeIDColIndex;
	}

	/**
	 * Get the pSync node ID column index.
	 *
	 * @return the pSync node ID column index
	 */
	public int getPSyncNodeIDColIndex() {
		return mPSyncNodeIDColIndex;
	}

	public int getParentPathIDColIndex() {
		return mParentPathIDColIndex;
	}

	/**
	 * Get the EOL flag column index.
	 *
	 * @return the EOL Flag column index
	 */
	public int getEOLFlagColIndex(){
		return mEOLFlagColIndex;
	}

	/**
	 * Get the link path ID column index.
	 *
	 * @return the link path ID column index
	 */
	public int getLinkPathIDColIndex() {
		return mLinkPathIDColIndex;
	}

	/**
	 * Get the link path type column index.
	 *
	 * @return the link path type column index
	 */
	public int getLinkPathTypeColIndex() {
		return mLinkPathTypeColIndex;
	}

	/**
	 * Get the parent node ID index.
	 *
	 * @return the parent node ID index
	 */
	public int getParentNodeIDIndex() {
		// Returns the same index as getParentNodeIDColIndex.
		return mParentNodeIDColIndex;
	}

	/**
	 * Get the process name column index.
	 *
	 * @return the process name column index
	 */
	public int getProcessNameColIndex() {
		return mProcessNameColIndex;
	}

    /**
     * Get the return node ID column index.
     *
     * @return the return node ID column index
     */
	public int getReturnNodeIDColIndex() {
		return mReturnNodeIDColIndex;
	}

	/**
	 * Get the segment display text column index.
	 *
	 * @return the segment display text column index
	 */
	public int getSegmentDisplayTextColIndex() {
		return mSegmentDisplayTextColIndex;
	}

	/**
	 * Get the Sequence number column index.
	 *
	 * @return the sequence number column index
	 */
	public int getSeqNumberColIndex() {
		return mSeqNumberColIndex;
	}

	/**
	 * Return whether this model is in expand process.
	 *
	 * @return always return false.
	 */
	@Override
	public boolean isInExpandProcess() {
		// Always false, whatever state the model is in.
		return false;
	}

	/**
	 * Add a pSync node ID to tree node mapping relationship.
	 *
	 * @param pSyncNodeID the pSync node ID
	 * @param node the tree node
	 */
	public void addPSYNCID2TreeNodeMapping(Object pSyncNodeID, Object node) {
		// A null list means no node is mapped yet, so one is created on first use. Adding the same
		// node twice stores it twice.
		ArrayList treeNodes = (ArrayList) mPSYNCID2TreeNodeMapping.get(pSyncNodeID);
		if (treeNodes == null) {
			treeNodes = new ArrayList();
			mPSYNCID2TreeNodeMapping.put(pSyncNodeID, treeNodes);
		}

		treeNodes.add(node);
	}

	/**
	 * Remove the mapping from PSYNC node ID to tree node.
	 * This method searches in the array list of tree nodes mapped with
	 * the given PSYNC node ID. If it finds the given tree node in the array list, it will
	 * be removed.
	 *
	 * @param pSyncNodeID the pSync node ID
	 * @param node the tree node
	 */
	public void removePSYNCID2TreeNodeMapping(Object pSyncNodeID, Object node) {
		ArrayList treeNodes = (ArrayList) mPSYNCID2TreeNodeMapping.get(pSyncNodeID);
		if (treeNodes != null) {
			// indexOf removes only the first match, so a node added twice needs two removals. An
			// emptied list is dropped, so the map never holds an empty list.
			int index = treeNodes.indexOf(node);
			if (index != -1) {
				treeNodes.remove(index);
				if (treeNodes.isEmpty()) {
					mPSYNCID2TreeNodeMapping.remove(pSyncNodeID);
				}
			}
		}
	}

	/**
	 * Get an array list of tree nodes referenced by the given PSYNC node ID.
	 *
	 * @param pSyncNodeID the pSync node ID
	 * @return an array list of tree nodes that have the PSYNC node ID value.
	 */
	public ArrayList getTreeNodesByPSYNCNodeID(Object pSyncNodeID) {
		// Returns the stored list itself, not a copy. Returns null when no node maps to the ID,
		// because empty lists are removed.
		return (ArrayList) mPSYNCID2TreeNodeMapping.get(pSyncNodeID);
	}

	/**
	 * Check if the given path ID is already in the fetch path id list.
	 *
	 * @param pathID the path ID to be checked
	 * @return <b>true</b> if the given path ID is in the fetch path id list
	 */
	public boolean isInFetchPathIDList(Object pathID) {
		return mFetchPathIDSet.contains(pathID);
	}

	/**
	 * Add a path ID to the fetch path id list.
	 * If the path ID exists already, this will not take affect.
	 *
	 * @param pathID the path ID to be added
	 */
	public void addToFetchPathIDList(Object pathID) {
		// Null is rejected and duplicates are skipped. The set is used for the lookup and the list
		// keeps insertion order, so both always hold the same IDs. Example: adding A, B, A gives
		// the list [A, B].
		if (pathID != null && !mFetchPathIDSet.contains(pathID)) {
			mFetchPathIDSet.add(pathID);
			mFetchPathIDList.add(pathID);
		}
	}

	/**
	 * Remove the given path ID from the fetch path id list.
	 *
	 * @param pathID the path ID to be removed
	 */
	public void removeFromFetchPathIDList(Object pathID) {
		// Stopping at the first match is enough because a path ID is never stored twice. Null is
		// never stored, so id.equals is never called on null.
		mFetchPathIDSet.remove(pathID);
		for (int i = 0; i < mFetchPathIDList.size(); i++) {
			Object id = mFetchPathIDList.get(i);
			if (id.equals(pathID)) {
				mFetchPathIDList.remove(i);
				break;
			}
		}
	}

	/**
	 * Clear the fetch path id list.
	 */
	public void clearFetchPathIDList() {
		mFetchPathIDSet.clear();
		mFetchPathIDList.clear();
	}

	/**
	 * Get the path ID at the given index from the fetch path id list.
	 *
	 * @param index the index
	 * @return the path ID at the given index
	 */
	public Object getFetchPathIDAtIndex(int index) {
		// Out-of-range indexes return null instead of throwing. Example: with 2 entries, index -1
		// or 2 gives null.
		if (index < 0 || index >= mFetchPathIDList.size()) {
			return null;
		}
		return mFetchPathIDList.get(index);
	}

	/**
	 * Get the total number of path IDs in the fetch path ID list.
	 *
	 * @return the total number of path IDs in the fetch path ID list
	 */
	public int getFetchPathIDCount() {
		return mFetchPathIDList.size();
	}

	/**
	 * Set the fetch path ID cursor.
	 *
	 * @param cursor the cursor position
	 */
	public void setFetchPathIDCursor(int cursor) {
		// No bounds check. A cursor past the end reads as null through getFetchPathIDAtIndex.
		mPathIDCursor = cursor;
	}

	/**
	 * Get the fetch path ID cursor.
	 *
	 * @return the position of the cursor
	 */
	public int getFetchPathIDCursor() {
		return mPathIDCursor;
	}

	/**
	 * Get the parent node ID for attach path operation.
	 *
	 * @return the parent node ID for attach path operation
	 */
	public Object getParentNodeIDForAttachPath() {
		return mParentNodeIDForAttachPath;
	}

	/**
	 * Get the parent path ID for attach path operation.
	 *
	 * @return the parent path ID for attach path operation
	 */
	public Object getParentPathIDForAttachPath() {
		return mParentPathIDForAttachPath;
	}

	/**
	 * Get the return node ID for attach path operation.
	 *
	 * @return the return node ID for the attach path operation
	 */
	public Object getReturnNodeIDForAttachPath() {
		return mReturnNodeIDForAttachPath;
	}

    /**
     * Set whether to check recursive path attach.
     * @param isCheckingRecursivePathAttach whether is to check recursive path attach.
     */
    public void setCheckingRecursivePathAttach(boolean isCheckingRecursivePathAttach) {
    	mIsCheckingRecursivePathAttach = isCheckingRecursivePathAttach;
    }

    /**
     * Check whether it is to check recursive path attach.
     * @return True if it is checking recursive path attach.
     */
    public boolean isCheckingRecursivePathAttach() {
    	return mIsCheckingRecursivePathAttach;
    }

    /**
     * Set the recursive attach path flag.
     * @param recursiveAttachPathFlag the recursive attach path flag.
     */
    public void setRecursiveAttachPathFlag(boolean recursiveAttachPathFlag) {
    	mRecursiveAttachPathFlag = recursiveAttachPathFlag;
    }

    /**
     * Get the recursive attach path flag.
     * @return the recursive attach path flag
     */
    public boolean getRecursiveAttachPathFlag() {
    	return mRecursiveAttachPathFlag;
    }

	/**
	 * Initialize the attach path information.
	 * @param parentNodeIDForAttachPath the parent node ID for attach path operation
	 * @param parentPathIDForAttachPath the parent path ID for attach path operation
	 * @param pathID the path ID
	 * @param returnNodeIDForAttachPath the return node ID for the attach path operation
	 */
	public void initAttachPathInfo(Object parentNodeIDForAttachPath, Object parentPathIDForAttachPath, Object pathID, Object returnNodeIDForAttachPath) {
		// Any node IDs left over from an earlier attach are cleared. The in-process flag and the
		// recursive flags are left unchanged.
		mParentNodeIDForAttachPath = parentNodeIDForAttachPath;
		mParentPathIDForAttachPath = parentPathIDForAttachPath;
		mPathIDFilter = pathID;
		mReturnNodeIDForAttachPath = returnNodeIDForAttachPath;
		mNodeIDSetForAttachPath.clear();
	}

	/**
	 * Check if there is a attach path operation going on.
	 * @return true if there is an attach path operation going on.
	 */
	public boolean isAttachPathInProcess() {
		return mAttachPathInProcess;
	}

	/**
	 * Set a flag indicating if there is an attach path operation going on.
	 * @param isInProcess if there is an attach path operation going on.
	 */
	public void setAttachPathInProcess(boolean isInProcess) {
		mAttachPathInProcess = isInProcess;
	}

	/**
	 * Reset the path attach information.
	 */
	public void resetPathAttachInfo() {
		// Clears the same fields that initAttachPathInfo sets. mAttachPathInProcess and the
		// recursive flags keep their values.
		mParentNodeIDForAttachPath = null;
		mParentPathIDForAttachPath = null;
		mPathIDFilter = null;
		mReturnNodeIDForAttachPath = null;
		mNodeIDSetForAttachPath.clear();
	}

	/**
	 * Get the path ID filter which is used when we
	 * want to only pick up nodes with a specified path ID while searching the grid model.
	 * @return the path ID filter.
	 */
	public Object getPathIDFilter() {
		return mPathIDFilter;
	}

	/**
	 * Check if the given node ID is in the node ID set used to store
	 * the IDs of the nodes that needs to be activated or expanded after a child
	 * path is attached.
	 * @param nodeID the node ID
	 * @return true if the given node ID is in the node ID set.
	 */
	public boolean isInNodeIDSetForAttachPath(Object nodeID) {
		return mNodeIDSetForAttachPath.contains(nodeID);
	}

	/**
	 * Put a node ID to the node ID set used to store
	 * the IDs of the nodes that needs to be activated or expanded after a child
	 * path is attached.
	 * @param nodeID the node ID.
	 */
	public void addToNodeIDSetForAttachPath(Object nodeID) {
		mNodeIDSetForAttachPath.add(nodeID);
	}
	//////////////////////////////////////////////////////////////////////////////////////
	///// Methods used by VTPSYNC                                                  ///////
	//////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Add a new action into the context menu.
	 * An existing action with the same ID is replaced.
	 *
	 * @param actionName the object action name (not including the object name)
	 * @param actionID the object action ID
	 * @param extraValue an extra value (not used)
	 * @param gifIconFileName the GIF icon file name
	 * @param isSeparator whether this action is a separator or not
	 */
	public void sysAddUserAction(String actionName, Object actionID, Object extraValue, String gifIconFileName, boolean isSeparator) {
		// Action IDs are kept unique. A repeated ID removes the old entry and appends the new one,
		// so the action moves to the end of the menu order and starts enabled again.
		if (getUserActionByID(actionID) != null) {
			// 286 is only the initial buffer capacity.
			StringBuffer buf = new StringBuffer(286);
			buf.append("PSYNCModel.sysAddAction(): the action with ID ");
            buf.append(actionID);
            buf.append(" already exists.");
            buf.append(" Removing the existing action and appending the new action..");
            buf.append(" | Form Name : ");
            buf.append(mGridModel.getMContainingApp().getAppFormOID());


			sE1Logger.warn(JdeLogComponent.RUNTIME, buf.toString(), null, null, null);
			// PSYNCUserActionModel does not override equals, so this removes exactly the instance
			// that was found.
			mUserActions.remove(getUserActionByID(actionID));
		}
		PSYNCUserActionModel action = new PSYNCUserActionModel(actionName, actionID, gifIconFileName, isSeparator);

		// The listener is notified only after the list already holds the new action.
		mUserActions.add(action);

		// Fire a component change event.
		fireGUIChangeEvent(GUIChangeEvent.PS_ACTION_ADDED, action);
	}

	/**
	 * Delete all the user actions.
	 */
	public void sysDeleteAllUserActions() {
		// Cleared before the event, which carries a null source.
		mUserActions.clear();

		// fire a GUI change event
		fireGUIChangeEvent(GUIChangeEvent.PS_ACTION_DELALL, null);
	}

	/**
	 * Enables/Disables the user action in the context menu.
	 *
	 * If state is 10062 the action is enabled.
	 * If state is 10063 the action is disabled.
	 * Else, the action is enabled for any non-zero state and disabled for zero.
	 *
	 * @param actionID the ID of the action to be enabled or disabled.
	 * @param state the state the user wants to set it to.
	 */
	public void sysSetUserActionEnabled(Object actionID, int state) {
		PSYNCUserActionModel action = getUserActionByID(actionID);
		if (action == null) {
            StringBuffer buf = new StringBuffer(286);
            buf.append("PSYNCModel.sysSetUserActionEnabled(): ");
            buf.append("VTPSYNC:setUserActionEnabled: cannot find user action with ID ");
            buf.append(actionID);
            buf.append(" | Form Name : ");
            buf.append(mGridModel.getMContainingApp().getAppFormOID());
			// An unknown ID only logs a warning. Nothing is thrown and no event is fired.
			sE1Logger.warn(JdeLogComponent.RUNTIME, buf.toString(), null, null, null);
		} else {
			// check the state to get the enabled flag
			boolean enabled = false;
			// 10063 needs its own branch because it is non-zero and would otherwise fall into the
			// non-zero rule and enable the action. Example: a state of 1 enables, 0 disables.
			if (state == 10062) {
				enabled = true;
			} else if (state == 10063) {
				enabled = false;
			} else if (0 != state) {
				enabled = true;
			}

			// if the flag is different than the current one, fire an event
			if (enabled != action.isEnabled()) {
				// No event is fired when the flag is unchanged, so repeated calls with the same
				// state are silent.
				action.setEnabled(enabled);
				fireGUIChangeEvent(GUIChangeEvent.PS_ACTION_ENABLE, action);
			}
		}
	}

	/**
	 * Get the PSYNC user action with the given action ID.
	 *
	 * @param actionID the ID of the user action
	 * @return the user action with the specified ID or null
	 */
	public PSYNCUserActionModel getUserActionByID(Object actionID) {
		// Linear scan in menu order, comparing with the stored action ID's equals. Returns the
		// first match, which is the only one while IDs stay unique.
		for (int i = 0; i < mUserActions.size(); i++) {
			PSYNCUserActionModel action = (PSYNCUserActionModel) mUserActions.get(i);
			if (action.getActionID().equals(actionID)) {
				return action;
			}
		}
		return null;
	}

	/**
	 * Set the selected action ID in the context menu.
	 *
	 * @param actionID the action ID
	 */
	public void setSelectedUserActionID(Object actionID) {
		mSelectedActionID = actionID;
	}

	/**
	 * Get the selected action ID in the context menu.
	 *
	 * @return the selected action ID
	 */
	public Object getSelectedUserActionID() {
		return mSelectedActionID;
	}

	/**
	 * Get the user actions.
	 * @return the unmodifiable list of user actions
	 */
	public List getUserActions() {
		// A read-only view backed by mUserActions, so later adds and removes show through it.
		return Collections.unmodifiableList(mUserActions);
	}

	/**
	 * Set the component change listener.
	 *
	 * @param listener the listener
	 */
	public void setComponentChangeListener(ComponentChangeListener listener) {
		mComponentChangeListener = listener;
	}

	/**
	 * Fire a GUI change event to the registered listener.
	 *
	 * @param eventType the event type
	 * @param source the source
	 */
	private void fireGUIChangeEvent(int eventType, PSYNCUserActionModel source) {
		// The listener must have been set before any path that fires an event, since it is
		// dereferenced here. Events sent while it is not listening are dropped, not queued.
		if (mComponentChangeListener.isListening()) {
			mComponentChangeListener.componentGUIChanged(eventType, source,
					-2, -100);
		}
	}

	//////////////////// DIM and UNDIM Methods ///////////////////////////////////////

	/**
	 * Checks if a node is on the main path.
	 * A node is on the main path if it is a first level child of the
	 * root node. Such nodes are never dimmed.
	 *
	 * @param node the tree node to check.
	 * @return true if the node is a first level child of the root node.
	 */
	public boolean isMainPath(JDETreeNodeModel node) {
		// Level 1 means a direct child of the root. A null node counts as not on the main path.
		if (node != null) {
			return node.getLevel() == 1;
		} else {
			return false;
		}
	}

	/**
	 * Main path nodes cannot be dimmed.
	 * Dim the node and its icon.
	 * @param node the tree node to dim.
	 */
	public void dim(JDETreeNodeModel node) {
		// The guard keeps level-1 nodes in whatever state they already have.
		if (!isMainPath(node)) {
			node.setDimmed(true);
		}
	}

	/**
	 * Main path nodes cannot be undimmed.
	 * undim the node its icon.
	 * @param model the tree node to undim.
	 */
	public void undim(JDETreeNodeModel model) {
		if (!isMainPath(model)) {
			model.setDimmed(false);
		}
	}

	/**
	 * Return if the given tree node is
	 * on a dimmed grid row.
	 *
	 * @param node the TreeNodeModel
	 * @return true if the node is dimmed.
	 */
	public boolean isDimmed(JDETreeNodeModel node) {
		return node.isDimmed();
	}

	/**
	 * Dim all tree nodes that are not on the main path
	 * and turn off the dim and undim modes.
	 */
	public void dimAll() {
		setDimAllNodes(true);
		turnOffDimAndUnDimMode();
	}

	/**
	 * Undim all tree nodes that are not on the main path
	 * and turn off the dim and undim modes.
	 */
	public void unDimAll() {
		setDimAllNodes(false);
		turnOffDimAndUnDimMode();
	}

	/**
	 * Visits grid rows 0 to getNodeCount()-1. Main-path rows are skipped here as well as in dim
	 * and undim.
	 */
	private void setDimAllNodes(boolean dim) {
		int rowCount = getNodeCount();
		for (int i = 0; i < rowCount; i++) {
			JDETreeNodeModel node = getTreeNodeFromGridModelRow(i);
			if (!isMainPath(node)) {
				if (dim) {
					dim(node);
				} else {
					undim(node);
				}
			}
		}
	}

	/**
	 * Check whether all tree nodes that are not on the main path are dimmed.
	 *
	 * @return if all of the nodes are dimmed
	 */
	public boolean isAllDimmed() {
		// Main-path nodes are ignored. With no non-main nodes the result is true.
		int rowCount = getNodeCount();
		for (int i = 0; i < rowCount; i++) {
			JDETreeNodeModel node = getTreeNodeFromGridModelRow(i);
			if (!isMainPath(node) && !node.isDimmed()) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Check whether any tree node is dimmed.
	 *
	 * @return if some of the nodes are dimmed
	 */
	public boolean isDimmed() {
		// Unlike isAllDimmed, main-path nodes are counted here too. With no rows the result is
		// false.
		int rowCount = getNodeCount();
		for (int i = 0; i < rowCount; i++) {
			JDETreeNodeModel node = getTreeNodeFromGridModelRow(i);
			if (node.isDimmed()) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Dim all paths that have the same path id as the one at
	 * the row <code>row</code>. Notice that main path will not be dimmed at all.
	 *
	 * @param row The row index of the grid.
	 */
	public void dimPaths(int row) {
		// Dim mode ends on its own once every non-main node is dimmed, and the enabled actions are
		// announced again.
		JDETreeNodeModel node = getTreeNodeFromGridModelRow(row);
		dimPaths(node, true);

		if (isAllDimmed()) {
			mIsDimModeOn = false;
			enableUserAction();
		}
	}

	/**
	 * Get the path id of a node.
	 *
	 * @param node The node whose path id will be returned.
	 * @return The path id of the node.
	 */
	public Object getPathID(JDETreeNodeModel node) {
		// Reads the path ID column of the grid row backing the node.
		return getGridRowObjByTreeNode(node).getInternalValueAt(mPathIDColIndex);
	}

	/**
	 * Dim or undim all siblings of a node that share its path id,
	 * including the node itself, together with their descendants.
	 *
	 * @param parent The node whose path is dimmed or undimmed.
	 * @param dim Whether to dim or undim.
	 */
	public void dimPaths(JDETreeNodeModel parent, boolean dim) {
		// Level-1 nodes are returned early, so the grandparent below is never the root's parent.
		if (isMainPath(parent)) {
			return;
		}

		Object pathID = getPathID(parent);

		// All children of the parent are checked, not only adjacent ones, so every sibling with an
		// equal path ID changes along with its whole subtree. findParentPaths, by contrast, stops
		// at the first neighbour with a different path ID.
		JDETreeNodeModel grandParent = (JDETreeNodeModel) parent.getParent();
		int count = grandParent.getChildCount();

		for (int i = 0; i < count; i++) {
			JDETreeNodeModel child = (JDETreeNodeModel) grandParent.getChildAt(i);
			Object id = getPathID(child);
			if (pathID.equals(id)) {
				dimNodes(child, dim);
			}
		}
	}

	/**
	 * Dim or undim all the nodes in a path recursively.
	 *
	 * @param node The top node in a path.
	 * @param dim Whether to dim or undim.
	 */
	private void dimNodes(JDETreeNodeModel node, boolean dim) {
		// Sets the flag directly, so the main-path check in dim and undim is bypassed for
		// descendants.
		node.setDimmed(dim);
		int count = node.getChildCount();

		for (int i = 0; i < count; i++) {
			JDETreeNodeModel child = (JDETreeNodeModel) node.getChildAt(i);
			dimNodes(child, dim);
		}
	}

	/**
	 * Undim the path of the node at row <code>rowIndex</code>. Next all ancestors of row
	 * <code>rowIndex</code> and their siblings on the same paths, up to the main path,
	 * are undimmed as well.
	 *
	 * @param rowIndex the row of the grid node
	 */
	public void unDimPaths(int rowIndex) {
		// The node's own path is undimmed first, then its ancestors, and only then is the mode
		// checked, so isDimmed sees the final state.
		JDETreeNodeModel node = getTreeNodeFromGridModelRow(rowIndex);
		dimPaths(node, false);

		unDimParentPaths(node);

		// Undim mode ends only when no node at all is dimmed, main-path nodes included.
		if (!isDimmed()) {
			mIsUnDimModeOn = false;
			enableUserAction();
		}
	}

	/**
	 * Undim all ancestor nodes of the given node and their sibling nodes
	 * that share the same path id.
	 *
	 * @param node The node.
	 */
	private void unDimParentPaths(JDETreeNodeModel node) {
		if (isMainPath(node)) {
			return;
		}

		ArrayList paths = new ArrayList();
		JDETreeNodeModel parent = (JDETreeNodeModel) node.getParent();
		// When the parent is on the main path there are no ancestor paths to undim.
		if (isMainPath(parent)) {
			return;
		}

		findParentPaths(parent, paths);
		for (int i = 0; i < paths.size(); i++) {
			JDETreeNodeModel path = (JDETreeNodeModel) paths.get(i);
			// Only the collected ancestors and their neighbours are undimmed, not their subtrees.
			path.setDimmed(false);
		}
	}

	/**
	 * Find all parent paths
	 *
	 * @param node The node
	 * @param paths The paths found
	 */
	private void findParentPaths(JDETreeNodeModel node, ArrayList paths) {
		// Collects the node, then the unbroken run of siblings with the same path ID on each side,
		// then repeats for the parent until a level-1 node is reached. Example: siblings with path
		// IDs [P, Q, Q*, Q, R] starting at Q* add Q*, the left Q and the right Q, but not P or R.
		paths.add(node);
		Object pathID = getPathID(node);

		JDETreeNodeModel prev = (JDETreeNodeModel) node.getPreviousSibling();
		JDETreeNodeModel next = (JDETreeNodeModel) node.getNextSibling();

		while (prev != null) {
			Object id = getPathID(prev);
			if (pathID.equals(id)) {
				paths.add(prev);
				prev = (JDETreeNodeModel) prev.getPreviousSibling();
			} else {
				break;
			}
		}

		while (next != null) {
			Object id = getPathID(next);
			if (pathID.equals(id)) {
				paths.add(next);
				next = (JDETreeNodeModel) next.getNextSibling();
			} else {
				break;
			}
		}

		JDETreeNodeModel parent = (JDETreeNodeModel) node.getParent();
		if (isMainPath(parent)) {
			return;
		}

		// The recursion depth equals the node's level minus 2, because it stops below level 1.
		findParentPaths(parent, paths);
	}

	/**
	 * Check if the dim mode is on.
	 *
	 * @return True if the dim mode is on. False otherwise.
	 */
	public boolean isDimModeOn() {
		return mIsDimModeOn;
	}

	/**
	 * Check if the undim mode is on.
	 *
	 * @return True if the undim mode is on. False otherwise.
	 */
	public boolean isUnDimModeOn() {
		return mIsUnDimModeOn;
	}

	/**
	 * Set the dim mode on.
	 * This also turns off the undim mode because they cannot be on at the same time.
	 *
	 * @param dimModeOn the dim mode flag
	 */
	public void setDimModeOn(boolean dimModeOn) {
		mIsDimModeOn = dimModeOn;
		// Switching this mode on switches the undim mode off.
		if (mIsDimModeOn && mIsUnDimModeOn) {
			mIsUnDimModeOn = false;
		}

		// Every switch-off announces the enabled actions again, even if the mode was already off.
		if (!mIsDimModeOn) {
			enableUserAction();
		}
	}

	/**
	 * Set the undim mode on.
	 * This also turns off the dim mode because they cannot be on at the same time.
	 *
	 * @param unDimModeOn the undim mode flag
	 */
	public void setUnDimModeOn(boolean unDimModeOn) {
		mIsUnDimModeOn = unDimModeOn;
		// Switching this mode on switches the dim mode off.
		if (mIsUnDimModeOn && mIsDimModeOn) {
			mIsDimModeOn = false;
		}

		if (!mIsUnDimModeOn) {
			enableUserAction();
		}
	}

	/**
	 * Check if the dim or the undim mode is on.
	 *
	 * @return true if either mode is on
	 */
	public boolean isDimOrUnDimModeOn() {
		return mIsDimModeOn || mIsUnDimModeOn;
	}

	/**
	 * Turn off the dim and undim mode because they may be
	 * on when unDimAll or dimAll is called.
	 */
	private void turnOffDimAndUnDimMode() {
		// Events are fired only if a mode was actually on.
		if (isDimOrUnDimModeOn()) {
			mIsDimModeOn = false;
			mIsUnDimModeOn = false;
			enableUserAction();
		}
	}

	/**
	 * Fires a GUI change event for each enabled user action.
	 */
	private void enableUserAction() {

		// Only enabled actions are announced, using event type 451 as in sysSetUserActionEnabled.
		// Disabled actions get no event.
		for (PSYNCUserActionModel action : (List<PSYNCUserActionModel>)getUserActions()) {
			if (action.isEnabled()) {
				fireGUIChangeEvent(GUIChangeEvent.PS_ACTION_ENABLE, action);
			}
		}
	}

	/**
	 * Clear the dim and undim mode flags.
	 */
	private void clearDimAndUnDimStates() {
		// Fires no events, unlike turnOffDimAndUnDimMode.
		mIsDimModeOn = false;
		mIsUnDimModeOn = false;
	}

	/**
	 * Update dim states of new inserted nodes.
	 */
	public void updateDimForInsert(JDETreeNodeModel child) {
		// A new node inherits the dim state. An only child follows its parent; otherwise it is
		// dimmed if an adjacent sibling with the same path ID is dimmed. This method never undims.
		// Example: a dimmed previous sibling with an equal path ID dims the new node.
		JDETreeNodeModel prev = (JDETreeNodeModel) child.getPreviousSibling();
		JDETreeNodeModel next = (JDETreeNodeModel) child.getNextSibling();

		if (prev == null && next == null) {
			JDETreeNodeModel parent = (JDETreeNodeModel) child.getParent();
			if (parent.isDimmed()) {
				child.setDimmed(true);
			}
		} else if ((prev != null && prev.isDimmed() && getPathID(prev).equals(getPathID(child))) ||
					 (next != null && next.isDimmed() && getPathID(next).equals(getPathID(child)))) {
			child.setDimmed(true);
		}
	}
      //////////////////////////////////////////////////////////////////////////////////
     //// End of VTPSYNC Methods //////////////////////////////////////////////////////
    //////////////////////////////////////////////////////////////////////////////////

	/**
	 * Set the table name to be used to retrieve data.
	 *
	 * @param viewTable the table name to be used to get values
	 */
	public void setPSYNCViewTable(String viewTable) {
		mPSYNCViewTable = viewTable;
	}

	/**
	 * Get the table name that will be used to retrieve data.
	 *
	 * @return the table name to be used to get values
	 */
	public String getPSYNCViewTable() {
		return mPSYNCViewTable;
	}
    /**
    * PSYNCViewRecord.
    * @return PSYNCViewRecord
    * @param pathID
    * @param mainPathID
    * @param parentNodeChain
    * @param viewType
    */
    public PSYNCViewRecord createPSYNCViewRecord(String pathID, String mainPathID, String parentNodeChain, char viewType) {
        // The record is an inner-class instance bound to this model.
        return new PSYNCViewRecord(pathID, mainPathID, parentNodeChain, viewType);
    }

	/**
	 * Get the node ID value for the given model node.
	 *
	 * @param node the model node
	 * @return object the node ID value for the given model node
	 */
	public Object getNodeID(JDETreeNodeModel node) {
		return getGridRowObjByTreeNode(node).getInternalValueAt(mPSyncNodeIDColIndex);
	}

	/**
	 * Get the parent node ID value for the given model node.
	 *
	 * @param node the model node
	 * @return object the parent node ID value for the given model node
	 */
	public Object getParentNodeID(JDETreeNodeModel node) {
		return getGridRowObjByTreeNode(node).getInternalValueAt(mParentNodeIDColIndex);
	}

	/**
	 * Return the path id of the main path.
	 *
	 * @return The path id of the main path.
	 */
	public Object getMainPathID() {
		// The main path is read from row 0. Null is returned when row 0's node is not at level 1.
		JDETreeNodeModel node = getTreeNodeFromGridModelRow(0);
		if (isMainPath(node)) {
			return getPathID(node);
		} else {
			return null;
		}
	}

    /**
    * PSYNCViewRecord.
    */
    public class PSYNCViewRecord {
        /**
         * Fields are set once in the constructor and have no setters.
         */
        private String mPathID;
        private String mMainPathID;
        private String mParentNodeChain;
        private char mType;

        /**
        * PSYNCViewRecord.
        * @param pathId
        * @param mainPathId
        * @param parentNodeChain
        * @param type
        */
        PSYNCViewRecord(String pathId, String mainPathId, String parentNodeChain, char type) {
            mPathID = pathId;
            mMainPathID = mainPathId;
            mParentNodeChain = parentNodeChain;
            mType = type;
        }

        /**
        * getPathID.
        * @return String
        */
        public String getPathID() {
            return mPathID;
        }

        /**
        * getMainPathID.
        * @return String
        */
        public String getMainPathID() {
            return mMainPathID;
        }

        /**
        * getParentNodeChain.
        * @return String
        */
        public String getParentNodeChain() {
            return mParentNodeChain;
        }

        /**
        * getType.
        * @return char
        */
        public char getType() {
            return mType;
        }
    }

}
