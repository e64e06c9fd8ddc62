/*
 * Keeps a workspace layout as a tree of containers, each with a type, split layout, percentage
 * share, mode, window state, an optional content frame and ordered sub containers. A tree is read
 * from CONTAINER elements of saved XML, or built as a default root with one E1 child, and is
 * written back by toXML and sent to the client as nested JSON through getJSONObject and render.
 * Edit operations are called on the root and find their target by id through getRIContainer.
 * Inserting splits the destination in two, moving detaches a subtree, and most operations end with
 * optimize, which prunes empty display containers and collapses single-child ones. Links reach
 * containers by matching their object id against mPreferObjId.
 */
package com.brivoza.runtime.relinfo;

import com.brivoza.base.util.Statics;
import com.brivoza.runtime.base.JSON.JSONArray;
import com.brivoza.runtime.base.JSON.JSONBoolean;
import com.brivoza.runtime.base.JSON.JSONFloat;
import com.brivoza.runtime.base.JSON.JSONInt;
import com.brivoza.runtime.base.JSON.JSONObject;
import com.brivoza.runtime.base.JSON.JSONProperty;
import com.brivoza.runtime.base.JSON.JSONable;
import com.brivoza.runtime.relinfo.E1.E1Context;
import com.brivoza.runtime.relinfo.publicresource.PRContext;
import com.brivoza.runtime.relinfo.publicresource.PRFrame;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class RIContainer implements JSONable {

	static private com.brivoza.runtime.relinfo.RILogger logger = new com.brivoza.runtime.relinfo.RILogger(RIContainer.class.getName());
	
	/**
	 * Special contentID values for moveInTabAsNewContainer: -2 takes a link from the content
	 * palette and -1 creates new content in create mode. Any other value is treated as the id of
	 * an existing container to move.
	 */
	static final int CONTAINER_ID_FACTORY = -1;
	static final int CONTAINER_ID_PALETTE = -2;

	/**
	 * Layout codes written to XML and JSON. getLayoutTypeByZone maps top and bottom to vertical,
	 * left and right to horizontal.
	 */
	static final int LAYOUT_VETICAL = 0;
	static final int LAYOUT_HORIZONTAL = 1;
	static final int LAYOUT_SINGLE = 2;
	static final int WIN_STATE_NORMALIZED = 0;
	static final int WIN_STATE_MINIMIZED = 1;
	/**
	 * Container types: only the root gets the XML header and keeps its type when split, and an E1
	 * container is never pruned by optimize and has its XML children ignored.
	 */
	static final int CONATINAER_ROOT = 0;
	static final int CONATINAER_E1 = 1;
	static final int CONATINAER_RIAF = 2;
	
	/**
	 * Drop zones passed as position to insertSubContainer. They choose the new layout and whether
	 * the inserted container comes first.
	 */
	static final int ZONE_TOP = 1;
	static final int ZONE_BOTTOM = 2;
	static final int ZONE_LEFT = 3;
	static final int ZONE_RIGHT = 4;
	
	/**
	 * Display mode has no InspectFrame at init and shows its PRFrame. The other modes build an
	 * InspectFrame and send it as the frame in JSON.
	 */
	static final int MODE_DISPLAY = 0;
	static final int MODE_CREATE = 1;
	static final int MODE_EDIT = 2;
	static final int MODE_DETAIL = 3;
	
	/**
	 * Tag and attribute names shared by the XML constructor and toXML. Renaming one stops saved
	 * layouts from loading, since the constructor parses each attribute it expects.
	 */
	static final String TAG_CONTAINER = "CONTAINER";
	static final String ATTR_CONTAINER_TYPE = "CONTAINER_TYPE";
	static final String ATTR_LAYOUT_TYPE = "LAYOUT_TYPE";
	static final String ATTR_PERCENTAGE = "PERCENTAGE";
	
	static final String ATTR_MODE = "MODE";
	static final String ATTR_WIN_STATE = "WIN_STATE";
	static final String ATTR_CREAET_PATH_TYPE = "CREAET_PATH_TYPE";
	static final String ATTR_MINIMIZED = "MINIMIZED";
	static final String ATTR_PREFER_OBJ_ID = "PREFER_OBJECT_ID";
	
	private RIContext mRIContext;
	/**
	 * Set by addSubContainer and cleared by removeSubContainer. It is null for the root, and
	 * removeRIContainer relies on it being set.
	 */
	private RIContainer mParentContainer;
	
	/**
	 * Null while the container shows no content. setFrame keeps mPreferObjId in step with the
	 * frame's link id.
	 */
	private PRFrame mFrame;
	private ArrayList<RIContainer> mSubContainers = new ArrayList<RIContainer>();
	/**
	 * Taken from the context counter in init, so every init call, including each constructor,
	 * assigns a fresh id.
	 */
	private int mContainerId;
	
	private InspectFrame mInspectFrame = null;
	private int 	mContainerType = CONATINAER_ROOT;
	private int		mLayoutType = LAYOUT_VETICAL;

	/**
	 * Share of the parent's space in percent. Two siblings are kept at p and 100 - p by
	 * insertSubContainer and resizeContainer.
	 */
	private float 	mPercentage = 100f;
	private String	mPreferObjId = null;
	
	private int		mMode;

	private int 	mWinState;
	
	/**
	 * Only ever set to true, by loadContextLinks when the stored key values differ from the
	 * current ones. It is sent to the client as filteredOut.
	 */
	private boolean mFilteredOut;
	public RIContainer(RIContext riContext, int containerType, int layoutType, String preferObjId, float percentage, int mode, int state, int type) 
	{
		init(riContext, containerType, layoutType, preferObjId, percentage, mode, state, type);
	}
	
	public RIContainer(RIContext riContext, Element element) 
	{
		// Creates a default root layout holding a single E1 container
		if (element == null) 
		{
			init(riContext, CONATINAER_ROOT, LAYOUT_HORIZONTAL, null, 100f, 0, 0, 0);
			addSubContainer(new RIContainer(riContext, CONATINAER_E1, LAYOUT_SINGLE, null, 100f, 0, 0, 0));
			return;
		}
		// DOM getAttribute returns an empty string for a missing attribute, so a missing numeric
		// attribute makes parseInt or parseFloat throw NumberFormatException.
		int containerType = Integer.parseInt(element.getAttribute(ATTR_CONTAINER_TYPE));
		int layoutType = Integer.parseInt(element.getAttribute(ATTR_LAYOUT_TYPE));
		float percentage = Float.parseFloat(element.getAttribute(ATTR_PERCENTAGE));

		int mode = Integer.parseInt(element.getAttribute(ATTR_MODE));
		final int winState = Integer.parseInt(element.getAttribute(ATTR_WIN_STATE));
		// The path type is stored only for create mode, matching toXML. Other modes pass 0.
		int type = mode == MODE_CREATE ? Integer.parseInt(element.getAttribute(ATTR_CREAET_PATH_TYPE)) : 0;
		
		// A missing PREFER_OBJECT_ID arrives as an empty string, not null, so toXML will then
		// write it back as an empty attribute.
		init(riContext, containerType, layoutType, element.getAttribute(ATTR_PREFER_OBJ_ID), percentage, mode, winState, type );
		// E1 containers are leaves here: any nested CONTAINER elements are not read.
		if (mContainerType == CONATINAER_E1)
		{
			return;
		}
		
		NodeList nodeList = element.getChildNodes();
		Element subElem;
		// Populate the container and sub containers
		for (int i = 0; i < nodeList.getLength(); i++) {
			if (nodeList.item(i) instanceof Element) {
				subElem = (Element) nodeList.item(i);
				if (subElem.getTagName().equals(TAG_CONTAINER)) {
					addSubContainer(new RIContainer(riContext, subElem));
				}
			}
		}
	}

	/**
	 * Resets the whole state, including a fresh empty child list, no frame and a new id. In any
	 * mode other than display, type becomes the InspectFrame path type.
	 */
	public void init(RIContext riContext, int containerType, int layoutType,
			String preferObjId, float percentage, int mode, int state, int type) {

		mRIContext = riContext;
		mContainerType = containerType;
		mLayoutType = layoutType;
		mPercentage = percentage;
		mMode = mode;
		mWinState = state;
		mInspectFrame = mMode == MODE_DISPLAY? null : new InspectFrame(this, type);
		mPreferObjId = preferObjId;
		mSubContainers = new ArrayList<RIContainer>();
		mFrame = null;
		mContainerId = riContext.getNextNumberContainerID();
	}

	/**
	 * Recursive serialisation that indents each level by two more spaces than its parent. In
	 * create mode the path type comes from getInspectFrame, which falls back to the frame's path
	 * type when no InspectFrame exists yet.
	 */
	public StringBuffer toXML(String tab) {
		StringBuffer  stringBuffer= new StringBuffer(286);
		if (mContainerType == CONATINAER_ROOT) {
			stringBuffer.append("<?xml version = '1.0' encoding = 'utf-8'?>\n");
		}
		stringBuffer.append(tab).append("<").append(TAG_CONTAINER).append(" ");
		stringBuffer.append(ATTR_CONTAINER_TYPE).append("=\"").append(mContainerType).append("\" ");
		stringBuffer.append(ATTR_LAYOUT_TYPE).append("=\"").append(mLayoutType).append("\" ");
		stringBuffer.append(ATTR_PERCENTAGE).append("=\"").append(mPercentage).append("\" ");

		stringBuffer.append(ATTR_MODE).append("=\"").append(mMode).append("\" ");
		if (mMode == MODE_CREATE){stringBuffer.append(ATTR_CREAET_PATH_TYPE).append("=\"").append(getInspectFrame().getPathType()).append("\" ");}
		stringBuffer.append(ATTR_WIN_STATE).append("=\"").append(mWinState).append("\" ");
		
		if (mPreferObjId != null) {stringBuffer.append(ATTR_PREFER_OBJ_ID).append("=\"").append(mPreferObjId).append("\" ");}
		
		stringBuffer.append(">\n");
		
		for (int i = 0; i < mSubContainers.size(); i++) {
			stringBuffer.append(mSubContainers.get(i).toXML(tab
					+ "  "));
		}
		
		stringBuffer.append(tab).append("</").append(TAG_CONTAINER)
				.append(">\n");
		return stringBuffer;
	}

	public RIContext getRIContext() {
		return mRIContext;
	}

	public void setRIContext(RIContext layoutManager) {
		mRIContext = layoutManager;
	}

	public void setPreferObjId(String prefId) {
		mPreferObjId = prefId;
	}

	public int getId() {
		return mContainerId;
	}

	public PRFrame getFrame() {
		return mFrame;
	}

	/**
	 * Hands the current frame to the caller and leaves this container empty. insertSubContainer
	 * and deactivateContent use this to move or return content.
	 */
	public PRFrame resetFrame() {
		PRFrame oldFrame = mFrame;
		mFrame = null;
		return oldFrame;
	}

	/**
	 * A null frame, or a frame without a link, leaves mPreferObjId unchanged, so the saved layout
	 * still names the previous object.
	 */
	public void setFrame(PRFrame frame) {
		mFrame = frame;
		if(mFrame != null)
		{
			RILink cl = mFrame.getLink();
			if(cl != null)
			{
				mPreferObjId = cl.getId();
			}
		}
	}

	/**
	 * Lazily creates an InspectFrame from the frame's path type. If neither an InspectFrame nor a
	 * frame exists, the call fails.
	 */
	public InspectFrame getInspectFrame() {
		if (mInspectFrame == null)
			mInspectFrame = new InspectFrame(this, getFrame().getPathType());
		return mInspectFrame;
	}

	public void setParentContainer(RIContainer container) {
		mParentContainer = container;
	}

	public RIContainer getParentContainer() {
		return mParentContainer;
	}

	public float getPercentage()
	{
		return mPercentage;
	}
	
	public void setPercetage(float percentage) {
		mPercentage = percentage;
	}

	public int getContainerType() {
		return mContainerType;
	}

	public int getLayoutType() {
		return mLayoutType;
	}

	/**
	 * Replaces the list as given. The parent links of its entries are left unchanged.
	 */
	public void setSubContainers(ArrayList<RIContainer> list) {
		mSubContainers = list;
	}

	public ArrayList<RIContainer> getSubContainers() {
		return mSubContainers;
	}

	public void setLayoutType(int layout) {
		mLayoutType = layout;
	}

	public void setContainerType(int conatainerType) {
		mContainerType = conatainerType;
	}

	public void setMode(int mode) {
		mMode = mode;
	}
	public int getMode () {return mMode;}
	private int getWindowState() {
		return mWinState;
	}
	private void setWindowState(int mWinState) {
		this.mWinState = mWinState;
	}
	public boolean isMinmized() {
		return this.mWinState == RIContainer.WIN_STATE_MINIMIZED;
	}
	
	private void setFilteredOut()
	{
		mFilteredOut = true;
	}

//	Tool Func 1: Retrieve the RIContainer based on the id
	public RIContainer getRIContainer(int id) {
		if (mContainerId == id)  return this;
		for (int i = 0; i < mSubContainers.size(); i++) {
			RIContainer container = mSubContainers.get(i).getRIContainer(id);
			if (container != null) return container;
		}
		return null;
	}
	
//	Tool Func 2: Remove the RIContainer based on the id
	public RIContainer removeRIContainer(int id) {
		RIContainer removedContainer = getRIContainer(id);
		removedContainer.getParentContainer().removeSubContainer(removedContainer);
		return removedContainer;
	}

//	Distributes content based on the preferred object Id set for each container.
//	Recursively traverses the tree; each container pulls the link matching its mPreferObjId out of the pickList.
	public void distributeContent(ArrayList pickList) {
		resetFrame();
		for (int i = 0; i < mSubContainers.size(); i++) {
			mSubContainers.get(i).distributeContent(pickList);
		}
		takeContentFromLinkList(pickList, mPreferObjId);
	}
	
	private void takeContentFromLinkList(ArrayList contentList, String objID) {
		// Only the first matching link is taken, so duplicates of an id stay in the list for other
		// containers. Null entries are skipped, and a null objID never matches.
		for (int i = 0; i < contentList.size(); i++) {
			RILink link = (RILink) contentList.get(i);
			if (link != null && (link.getId().equals(objID))) {
				setFrame(link);
				setPreferObjId(objID);
				contentList.remove(i);
				return;
			}
		}
	}

	/**
	 * Wraps the link in a new PRFrame owned by this container. It goes through setFrame(PRFrame)
	 * so mPreferObjId follows the link id.
	 */
	public void setFrame(RILink link)
	{ 
		setFrame(new PRFrame(this, link));
	}
	
	//	Optimizes the tree from the current container: empty display-mode containers are removed,
	//	and a container left with a single child takes over that child's content and layout.
	//	Returns true if this container should be removed from its parent.
	public boolean optimize() {
		switch (mContainerType) {
		case CONATINAER_ROOT:
		case CONATINAER_RIAF:
//			clean up container without mode display
			if (mMode != MODE_DISPLAY) {
				return false;
			}

//			if this container is not empty, do nothing
			if (mFrame != null) {
				return false;
			}
			
//			if this container is empty, try to optimize all children
			for (int i = mSubContainers.size() - 1; i >= 0; i--) {
				if (mSubContainers.get(i).optimize()) {
					mSubContainers.remove(i);
				}
			}
			
//			no content left, remove this container
			if (mSubContainers.size() == 0) {
				return true;
			}

//			only one content, move it up to ancestor
			if (mSubContainers.size() == 1) {
				// The collapse copies the child's frame, children, layout, type, window state and mode.
				// This container keeps its own id and percentage.
				RIContainer child = mSubContainers.get(0);
				setFrame(child.getFrame());
				setSubContainers(child.getSubContainers());
				setLayoutType(child.getLayoutType());
				setContainerType(child.getContainerType());
				setWindowState(child.getWindowState());
				setMode(child.getMode());
				mInspectFrame = child.getMode() == MODE_DISPLAY ? null : new InspectFrame(this, child.getInspectFrame().getPathType());
			}
			return false;

		// E1 containers are always kept, whatever their mode or content. Unknown types also fall
		// through to false.
		case CONATINAER_E1:
//			 keep E1 container
			return false;
		}
		return false;
	}

	public void deactivateContent(int containerID) 
	{
		// Called on the root with the target id. The target is switched to display mode before its
		// frame is detached.
		RIContainer container = getRIContainer(containerID);
		container.setMode(MODE_DISPLAY); // no content any more
		if (container.getFrame() != null)
		{
			PRFrame frame = container.resetFrame();
			// Return Content Back to Link List for later redistribution/deletion
			RILink content = mRIContext.getLinkByObjectId(frame.getObjectId());
			mRIContext.getContentPalette().addItem(content);
		}
		// Pruning runs from the container this is called on, so calling it on the root cleans up
		// the whole tree.
		optimize();
	}

	public void minimizeContent(int containerID) 
	{
		RIContainer container = getRIContainer(containerID);
		// Only the target's window state changes. The optimize pass afterwards does not depend on
		// it.
		container.setWindowState(WIN_STATE_MINIMIZED);
		optimize();
	}

	public void normalizeContent(int containerID) 
	{
		RIContainer container = getRIContainer(containerID);
		container.setWindowState(WIN_STATE_NORMALIZED);
		optimize();
	}

	// Creates a new container (from the content palette, as new content, or by moving an existing container)
	// and inserts it at the given position of the destination container.
	public void moveInTabAsNewContainer(int contentID, String objectID, int destinationContainerID, int position, float percentage, int pathType) {
		RIContainer newContainer;
		// For the palette, the new container stays empty when no palette link has objectID. For an
		// existing id, the subtree is detached first and takes the new percentage.
		switch (contentID) {
		case CONTAINER_ID_PALETTE: { // content palette
			newContainer = new RIContainer(mRIContext, CONATINAER_RIAF, LAYOUT_SINGLE, null,	percentage, MODE_DISPLAY, 0, pathType);
			newContainer.takeContentFromLinkList(getRIContext().getContentPalette().getLinkList(), objectID);
		} break;
		case CONTAINER_ID_FACTORY: { // new content
			newContainer = new RIContainer(mRIContext, CONATINAER_RIAF, LAYOUT_SINGLE, null,	percentage, MODE_CREATE, 0, pathType);
		} break;
		default: {
			newContainer = removeRIContainer(contentID);
			newContainer.setPercetage(percentage);
		}
		}// switch
		// The destination is looked up after the move, so it must not lie inside the moved subtree
		// or the lookup returns null.
		getRIContainer(destinationContainerID).insertSubContainer(newContainer, position);
		optimize();
	}
	
	public void addSubContainer(RIContainer container) {
		// Appends at the end, so call order sets sibling order, which decides the first and second
		// partition for resizeContainer.
		mSubContainers.add(container);
		container.setParentContainer(this);
	}
	
	public void removeSubContainer(RIContainer container) {
		for (int i = 0; i < mSubContainers.size(); i++) {
			// Matching is by identity, not equals. A container not in the list is ignored.
			if (mSubContainers.get(i) == container) {
				container.setParentContainer(null);
				mSubContainers.remove(i);
				return;
			}
		}
	}
	
	/**
	 * Splits this container in two. Its current frame moves to a new sibling that gets the
	 * remaining share: inserting 30 percent leaves 70. Existing sub containers move to that sibling.
	 */
	public void insertSubContainer(RIContainer toBeInserted, int position) 
	{
		// The remainder copies this container's layout, turns root into RIAF, and always starts in
		// display mode. For example, ZONE_RIGHT on a container showing F gives a horizontal split
		// [remainder with F, inserted].
		RIContainer remainedPartition = 
			new RIContainer(mRIContext, mContainerType == CONATINAER_ROOT ? CONATINAER_RIAF : mContainerType, mLayoutType, null, mPercentage, RIContainer.MODE_DISPLAY, 0, 0);
		remainedPartition.setPercetage(100- (toBeInserted.getPercentage()));

		// the remained partition keeps this container's window state
		remainedPartition.setWindowState(getWindowState());

		// this container becomes the split parent and is shown in normal state
		setWindowState(WIN_STATE_NORMALIZED);

		// Moves the frame and its preferred id to the remainder. A null frame simply leaves the
		// remainder empty.
		remainedPartition.setFrame(resetFrame());		
		for (int i = 0; i < mSubContainers.size(); i++) {
			// addSubContainer re-parents the existing children to the remainder before this
			// container's list is replaced.
			remainedPartition.addSubContainer(mSubContainers.get(i));
		}
		mSubContainers = new ArrayList<RIContainer>();
		mLayoutType = getLayoutTypeByZone(position);
		// The root keeps its type so that toXML still writes the XML header for the tree.
		if (mContainerType != CONATINAER_ROOT) {
			mContainerType = CONATINAER_RIAF;
		}
	
		if (isInsertedZoneListedFirst(position)) 
		{
			addSubContainer(toBeInserted);
			addSubContainer(remainedPartition);
		} else 
		{
			addSubContainer(remainedPartition);
			addSubContainer(toBeInserted);
		}
	}

	/**
	 * The target needs at least two sub containers. Passing 40 gives the first 40 and the second
	 * 60, and any further children are untouched.
	 */
	public void resizeContainer(int containerID, float percentage)
	{
		RIContainer container = getRIContainer(containerID);
		container.getSubContainers().get(0).setPercetage(percentage);
		container.getSubContainers().get(1).setPercetage(100 - percentage);
	}

	private static int getLayoutTypeByZone(int zone)
	{
		switch (zone) {
		case ZONE_TOP:
		case ZONE_BOTTOM:
			return LAYOUT_VETICAL;
		case ZONE_LEFT:
		case ZONE_RIGHT:
			return LAYOUT_HORIZONTAL;
		default:
			return LAYOUT_SINGLE;
		}
	}

	private static boolean isInsertedZoneListedFirst(int zone)
	{
		switch (zone) {
		case ZONE_TOP:
		case ZONE_LEFT:
			return true;
		case ZONE_BOTTOM:
		case ZONE_RIGHT:
			return false;
		default:
			return true;
		}
	}

// return false if it needs to be removed from the parent
	public boolean loadContextLinks(RILayoutManager layoutManager)
	{
		// E1 containers are kept without loading anything. A container with children is judged
		// only by them and loads no link of its own.
		if (getContainerType() == CONATINAER_E1) return true;

		// traverse each container
		if (mSubContainers.size() > 0)
		{
			// Iterating backwards keeps indices valid while failed children are removed.
			for (int i = mSubContainers.size() - 1; i >= 0 ; i--) 
			{
				if (!mSubContainers.get(i).loadContextLinks(layoutManager))
				{
					mSubContainers.remove(i);
				}
			}
			// if all sub containers are removed, return false;
			return mSubContainers.size() > 0 ;
		}
		// A leaf with no preferred id, or one whose link the context does not know, is dropped.
		// The context must be a PRContext for the cast below.
		if (Statics.isNullOrBlank(mPreferObjId)) return false;
			
		E1Context e1Context = getRIContext().getE1Context();
		PRContext prContext = (PRContext)getRIContext();
		RILink link = prContext.getLinkByObjectId(mPreferObjId);
		if (link == null) return false;
			
		if (link.hasKeyControl())
		{
			// The key is registered with the layout manager even when the values match, and a
			// filtered-out container is still kept and given its frame.
			String keyLinkId = link.getKeyServerlIds();
				layoutManager.addRegisteredKey(e1Context, keyLinkId);
				if (!link.getKeyValues().equals(e1Context.getKeyValues(keyLinkId)))
				{
					setFilteredOut();
				}
		}
		setFrame(link);
		return true;
	}
	
	public boolean containOrphanLink()
	{
		// A container with children is judged only by them: it returns true as soon as any
		// descendant leaf that is not E1 has no frame.
		if (mSubContainers.size() > 0)
		{
			for (int i = mSubContainers.size() - 1; i >= 0 ; i--) 
			{
				if (mSubContainers.get(i).containOrphanLink()) return true;
			}
			return false;
		}
		
		if (getContainerType() == CONATINAER_E1) return false;
		
		return 	getFrame() == null;
	}	

	/**
	 * Serialises the whole subtree on each call. The resizing flag only chooses the client method
	 * name that receives it.
	 */
	public RIScript render(boolean resizing) 
	{
		RIScript script = new RIScript();
		JSONObject jobj = getJSONObject();
		if (resizing)
		{
			script.add(new RIMethod("resizeCafeOne").add(jobj)); 	
		}
		else
		{
			script.add(new RIMethod("renderCafeOne").add(jobj)); 	
		}
		logger.dump("Workspace:", jobj);
		return script;
	}
	
	public RIScript renderFrameContent() {
		RIScript script = new RIScript();
		// Requires a frame to be set. The client receives this container's id together with the
		// frame URL.
		String url = getFrame().getURL();
		logger.app("renderFrameContent", url);
		script.add(new RIMethod("renderFrameContent").add(getId()).add(url));
		return script;
	}
	
	public JSONObject getJSONObject() 
	{
		JSONObject jobj = new JSONObject();
		jobj.add(new JSONProperty("id", new JSONInt(mContainerId)));
		jobj.add(new JSONProperty("containerType", new JSONInt(mContainerType)));
		jobj.add(new JSONProperty("layoutType", new JSONInt(mLayoutType)));
		jobj.add(new JSONProperty("percentage", new JSONFloat(mPercentage)));
		jobj.add(new JSONProperty("mode", new JSONInt(mMode)));
		jobj.add(new JSONProperty("winState", new JSONInt(mWinState)));
		jobj.add(new JSONProperty("filteredOut", new JSONBoolean(mFilteredOut)));
		// In display mode only an RIAF container with a frame sends a frame, so a root holding a
		// frame sends none. Create, edit and detail modes always send the InspectFrame, creating
		// it if needed.
		switch (mMode) 
		{
		case MODE_DISPLAY:
			if( mContainerType == CONATINAER_E1) 
			{
				break;
			}
			if( mContainerType == CONATINAER_RIAF && getFrame() != null) 
			{
				PRFrame frame = getFrame();
				jobj.add(new JSONProperty("frame", frame.getJSONObject()));
				break;
			}
			
			break;
		case MODE_CREATE:
		case MODE_EDIT:
		case MODE_DETAIL:
			InspectFrame inspectFrame = getInspectFrame();
			jobj.add(new JSONProperty("frame", inspectFrame.getJSONObject()));
			break;
		}
		

		// The subContainers property is left out entirely for leaves rather than sent as an empty
		// array.
		if (mSubContainers.size() > 0) 
		{
			JSONArray jarry = new JSONArray();
			jobj.add(new JSONProperty("subContainers", jarry));

			for (int i = 0; i < mSubContainers.size(); i++) 
			{
				JSONable container = mSubContainers.get(i);
				jarry.add(container.getJSONObject());
			}
		}
		return jobj;
	}
}
