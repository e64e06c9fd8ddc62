package com.brivoza.runtime.engine;

import com.brivoza.base.ErrorItem;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.spec.DBRef;
import com.brivoza.base.util.Constants;
import com.brivoza.jas.net.BadResponseDataException;
import com.brivoza.jas.net.DBResponse;
import com.brivoza.jas.net.JASResultSet;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.jas.net.NetManager;
import com.brivoza.jas.net.STemplate;
import com.brivoza.runtime.base.OWClient;
import com.brivoza.runtime.event.RTTreeEvent;
import com.brivoza.runtime.interfac.IBusinessView;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.interfac.IFormGrid;
import com.brivoza.runtime.interfac.IPCControl;
import com.brivoza.runtime.model.JDETreeNodeModel;
import com.brivoza.runtime.model.PSYNCModel;
import com.brivoza.runtime.model.grid.JDEGridModel;
import com.brivoza.runtime.model.grid.JDEGridRow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Static helpers for the PSYNC tree. They place fetched grid rows into the tree, build the queries
 * that expand and attach paths, and save and restore dimmed paths in the PSYNC view table.
 */
public class PSYNCEngine {
	
	private static E1Logger sE1Logger = JdeLog.getE1Logger(PSYNCEngine.class.getName());
	
	/**
	 * get grid cell value by column index
	 */
	private static Object getGCValueByColumnIndex(IFormGrid fGrid, PSYNCModel psyncModel, int colIndex) {
		return fGrid.getGCValue(psyncModel.getGridModel().getIDObjectByColumnIndex(colIndex)); 
	}
	
	/**
	 * set grid cell value by column index
	 */
	private static void setGCValueByColumnIndex(IFormGrid fGrid, PSYNCModel psyncModel, int colIndex, Object value) {
		fGrid.setGCValue(psyncModel.getGridModel().getIDObjectByColumnIndex(colIndex), value, true);
	}

	/**
	 * it's called from addGridData method while a path is being attached: the row is moved under the target parent node
	 * and its node ID is saved to a node ID set which is used to bypass rows for that node.
	 */	
	private static void doProcessingForAttachPath(IFormGrid fGrid, PSYNCModel psyncModel, Object psyNCoptyID) {
		// point the row to the target parent node and path
		Object finalParentNodeID = psyncModel.getParentNodeIDForAttachPath();
		Object finalParentPathID = psyncModel.getParentPathIDForAttachPath();
		// These grid component values are rewritten before addGridData reads the parent node ID,
		// so the row is placed under the target node.
		setGCValueByColumnIndex(fGrid, psyncModel, psyncModel.getParentNodeIDColIndex(), finalParentNodeID);
		setGCValueByColumnIndex(fGrid, psyncModel, psyncModel.getParentPathIDColIndex(), finalParentPathID);

		// to persist the new node ID for the target pathID, need to change this value here for using to find target node.
		Object returnNodeIDForAttachPath = psyncModel.getReturnNodeIDForAttachPath();
		// The return node ID is only overwritten when one is set; otherwise the row keeps its own
		// value.
		if (returnNodeIDForAttachPath != null) { 
			setGCValueByColumnIndex(fGrid, psyncModel, psyncModel.getReturnNodeIDColIndex(), returnNodeIDForAttachPath);
		}
		
		// Recording the ID makes addGridData bypass later rows with this node ID.
		if (!psyncModel.isInNodeIDSetForAttachPath(psyNCoptyID)) {
			psyncModel.addToNodeIDSetForAttachPath(psyNCoptyID);
		}	
	}
	
	/**
	 * Adds the row currently held in the grid component to the PSYNC tree.
	 */
	public static void addGridData(IForm owningForm, IFormGrid fGrid, int rowProcessed, PSYNCModel psyncModel, HashMap rowInfoHash) {
		Object psyNCoptyID = getGCValueByColumnIndex(fGrid, psyncModel, psyncModel.getPSyncNodeIDColIndex());
		
		// checking recursive path attach or not
		if (psyncModel.isCheckingRecursivePathAttach()) {
			// only do checking if no recursive path is found already
			if (!psyncModel.getRecursiveAttachPathFlag()) {
				// In checking mode rows are never added to the tree. Each fetched path ID is
				// tested against the target's lineage and, if absent, queued so expandPath walks
				// on down the dragged path. Once the flag is set nothing more is queued, so the
				// loop drains and stops.
				Object finalParentNodeID = psyncModel.getParentNodeIDForAttachPath();
				Object currentPathID = getGCValueByColumnIndex(fGrid, psyncModel, psyncModel.getPathIDColIndex());
				// if currentPathID exists in current target parent node's ancestor - recursive attach path.
				if (pathIDExistsInAncestorNodes(psyncModel, finalParentNodeID, currentPathID)) {
					psyncModel.setRecursiveAttachPathFlag(true); // it's recursive path attach
				} else {
					// otherwise, continue
					if (!psyncModel.isInFetchPathIDList(currentPathID)) {
						psyncModel.addToFetchPathIDList(currentPathID);
					}
				}
			}
			return;
		}

		// Bypass processing of rows for a node that was moved around previously.
		if (psyncModel.isAttachPathInProcess() && psyncModel.isInNodeIDSetForAttachPath(psyNCoptyID)) {
			return;
		}

		// doing extra processing for attachPath
		if (psyncModel.isAttachPathInProcess()) {
			doProcessingForAttachPath(fGrid, psyncModel, psyNCoptyID);
		}
		
		//get Current Tree Node Parent 
		Object currentParentNodeID =getGCValueByColumnIndex(fGrid, psyncModel, psyncModel.getParentNodeIDColIndex());
		Object currentPathID = getGCValueByColumnIndex(fGrid, psyncModel, psyncModel.getPathIDColIndex());
				
		JDETreeNodeModel lastTreeNodeParent = null;// for adding as top level nodes if no other cases fit.
		
		//Scan node ID tree. See if nodeID exists in Tree Nodes
		ArrayList existingTreeNodeList = psyncModel.getTreeNodesByPSYNCNodeID(psyNCoptyID);
		ArrayList potentialNewParentTreeNode = psyncModel.getTreeNodesByPSYNCNodeID(currentParentNodeID);

		/*
		 * for recursiveCopyDescendents(treeNodeModel,existingTreeNodeList)
		 * lookup each parent node from potentialNewParentTreeNode,
		 * if found then put&keep the parent tree node in ArrayList
		 */
	
		if (existingTreeNodeList== null || existingTreeNodeList.isEmpty()) {
			//if not found, queue the current PathID for fetching
			if (!psyncModel.isInFetchPathIDList(currentPathID)) {
				if(sE1Logger.isDebug()){
					StringBuffer sb = new StringBuffer(286);
					sb.append("Adding FetchPathID =");
					sb.append(currentPathID);
					sb.append(" | Form Name : ");
					sb.append(owningForm.getAppObjKey().getAppFormOID());
					sE1Logger.debug(JdeLogComponent.RUNTIME, sb.toString(), null, null, null);
				}
				psyncModel.addToFetchPathIDList(currentPathID);
			}
			
			if (potentialNewParentTreeNode != null && !potentialNewParentTreeNode.isEmpty()) {
				for (int i=0;i < potentialNewParentTreeNode.size(); i++) {
					
					if(sE1Logger.isDebug()){
						StringBuffer sb = new StringBuffer(286);
						sb.append("Got PSYNC NODEID=");
						sb.append(psyNCoptyID);
						sb.append(", parentNodeID=");
						sb.append(currentParentNodeID);
						sb.append(". Add To Existing Parent..");
						sb.append(" | Form Name : ");
						sb.append(owningForm.getAppObjKey().getAppFormOID());
						sE1Logger.debug(JdeLogComponent.RUNTIME, sb.toString(), null, null, null);
					}
					lastTreeNodeParent = (JDETreeNodeModel) potentialNewParentTreeNode.get(i);
					addRowAndNodeFromGC(fGrid, psyncModel, lastTreeNodeParent, (byte) 2, rowInfoHash); 
				}  
				//end for.
			} else {
				// A new node with no parent in the tree becomes a top level node, since
				// lastTreeNodeParent is still null.
				if(sE1Logger.isDebug()){
					StringBuffer sb = new StringBuffer(286);
					sb.append("Got PSYNC NODEID=");
					sb.append(psyNCoptyID);
					sb.append("; parentNodeID=");
					sb.append(currentParentNodeID);
					sb.append(" Add To Top Level..");
					sb.append(" | Form Name : ");
					sb.append(owningForm.getAppObjKey().getAppFormOID());
					sE1Logger.debug(JdeLogComponent.RUNTIME, sb.toString(), null, null, null);
				}
				addRowAndNodeFromGC(fGrid, psyncModel, lastTreeNodeParent, (byte) 2, rowInfoHash);  
			}
		}
		else 
	 	{
		// The node already exists, so its path is not queued; its children are copied from the
		// existing subtree instead of fetched. A PSYNC node ID can map to several tree nodes, and
		// the row is added under every one of them.
		if(potentialNewParentTreeNode != null && !potentialNewParentTreeNode.isEmpty()) {
			for (int i=0;i< potentialNewParentTreeNode.size(); i++) {

				if(sE1Logger.isDebug()){
					StringBuffer sb = new StringBuffer(286);
					sb.append("Got PSYNC NODEID=");
					sb.append(psyNCoptyID);
					sb.append(", parentNodeID="); 
					sb.append(currentParentNodeID);
					sb.append(" RecursiveCopy..");
					sb.append(" | Form Name : ");
					sb.append(owningForm.getAppObjKey().getAppFormOID());
					sE1Logger.debug(JdeLogComponent.RUNTIME, sb.toString(), null, null, null);
				}
				lastTreeNodeParent = (JDETreeNodeModel) potentialNewParentTreeNode.get(i);

				addRowAndNodeFromGC(fGrid,psyncModel, lastTreeNodeParent,(byte) 2,rowInfoHash); 

				JDETreeNodeModel newNodeCreated = psyncModel.getTreeModel().getTrueLastInserted();
				
				// The new node must be taken as last inserted before this call, because the copy
				// inserts more nodes. Descendants are copied from the first existing occurrence
				// only.
				recursiveCopyDescendents(psyncModel, fGrid, newNodeCreated, (JDETreeNodeModel)existingTreeNodeList.get(0));
				JDEGridRow gridRow = psyncModel.getGridRowObjByTreeNode(newNodeCreated);
				int newRow = psyncModel.getGridModel().getModelRowIndex(gridRow);
				// recursiveCopySubTree overwrites the grid component with each copied row. The new
				// row is copied back so the next parent in the loop, and the caller, see the
				// original row again.
				fGrid.copyGridModelValueToGC(newRow);
					
			} //end for...
		} else {
			// With an existing node and no parent in the tree, the row is dropped and only logged.
			if(sE1Logger.isDebug()){
				StringBuffer sb = new StringBuffer(286);
				sb.append("Cannot find the parent node with ID=");
				sb.append(currentParentNodeID);
				sb.append(". New row nodeID : "); 
				sb.append(psyNCoptyID);
				sb.append(" | Form Name : ");
				sb.append(owningForm.getAppObjKey().getAppFormOID());
				sE1Logger.debug(JdeLogComponent.RUNTIME, sb.toString(), null, null, null);
			}
		}}// end if/else
	} //end addGridData
	
	/**
	 * This method is call when a path is being expanded.
	 */
	public static void expandPath(IFormGrid fGrid, PSYNCModel psyncModel, Object pathID) {
		// Any previous queue is dropped, so only pathID and the paths found below it are fetched.
		psyncModel.clearFetchPathIDList();
		psyncModel.addToFetchPathIDList(pathID);
		psyncModel.setFetchPathIDCursor(0);
		IBusinessView bView = fGrid.getFormOwner().getBusinessView();

		// Each fetch pass triggers doKeySubstitution, which moves the cursor past every path ID
		// queued so far. Meanwhile addGridData queues the path IDs of the rows that come back. So
		// the loop walks down one tree level per pass and ends once a pass queues nothing new.
		// Example: with queue [A], pass 1 reads the rows under A and queues B and C; pass 2 reads
		// the rows under B or C and leaves the cursor at 3.
		while (!(psyncModel.getFetchPathIDCursor() >= psyncModel.getFetchPathIDCount())) {
			bView.fetchDetailData(Integer.MAX_VALUE); // FETCH ALL
		}

		psyncModel.clearFetchPathIDList(); // RESET
		psyncModel.setFetchPathIDCursor(0);
	}
	
	/**
	 * This method is called from BusinessView instance on every SQL query.
	 * if in attach path process, add the path ID to the where clause.
	 * else, when expanding a path, add all remaining path IDs to the where clause.
	 */
	public static void doKeySubstitution(IBusinessView businessView, IFormGrid fGrid, PSYNCModel psyncModel) {
		if(psyncModel.isAttachPathInProcess()) {
			// During an attach, the filter is on the path ID column itself rather than the parent
			// path ID, and the fetch queue is ignored.
			if (psyncModel.getPathIDFilter() != null) {
				int pathIDColIndex = psyncModel.getPathIDColIndex();
				businessView.addWhereClause(psyncModel.getGridModel().getColumnInfo(pathIDColIndex).getDBRef(), psyncModel.getPathIDFilter(), "=");
			}
		} else {
			// else really expanding a path
			int j = psyncModel.getFetchPathIDCursor();
			if (j < psyncModel.getFetchPathIDCount()) {
				Object[] aWhere = null; Object[][] orCriteria = null; 
				int colIndex = psyncModel.getParentPathIDColIndex(); //for lookup criteria from tree
				
				// adding criteria
				DBRef lDBRefGrid = psyncModel.getGridModel().getColumnInfo(colIndex).getDBRef();
				Object nodePathID = psyncModel.getFetchPathIDAtIndex(j);
				aWhere =  STemplate.createWhere(lDBRefGrid, nodePathID, "=");
				psyncModel.setFetchPathIDCursor(++j);
				
				// With only one ID left, the plain equality is added and aWhere goes unused.
				if (j >= psyncModel.getFetchPathIDCount()) { // fetched all remainings
					businessView.addWhereClause(lDBRefGrid, nodePathID, "=");
				} else {	
					nodePathID = psyncModel.getFetchPathIDAtIndex(j);
					// Two or more remaining IDs are folded into a left-nested OR. Example: cursor
					// 1, count 4, IDs P1, P2, P3 give ((P1 OR P2) OR P3) and leave the cursor at
					// 4.
					orCriteria = STemplate.createWhere("OR", 
													aWhere, 
													STemplate.createWhere(lDBRefGrid, nodePathID, "="));
					psyncModel.setFetchPathIDCursor(++j);
					
					while (j < psyncModel.getFetchPathIDCount()) {
						nodePathID = psyncModel.getFetchPathIDAtIndex(j);

						orCriteria = STemplate.createWhere("OR", orCriteria, 
								STemplate.createWhere(lDBRefGrid, nodePathID, "="));
						psyncModel.setFetchPathIDCursor(++j);
					}
					businessView.addWhereClause(orCriteria);
				}
			}
		}
	}
	
	/**
	 * This method is called from BusinessView instance on every SQL query.
	 * Returns true for the path ID column while path IDs are queued for fetching or a path is being attached.
	 */
	public static boolean hasKeySubstitution(DBRef dbRef, PSYNCModel psyncModel) {
		// Substitution is offered only for the path ID column, and only while paths are queued or
		// an attach runs. expandPath empties the queue at the end, so later queries go unfiltered.
		if (psyncModel.getFetchPathIDCount() == 0 && !psyncModel.isAttachPathInProcess()) {
			return false;
		}
		// got and present a path key
		return psyncModel.getGridModel().getColumnInfo(psyncModel.getPathIDColIndex()).getDBRef().equals(dbRef);
	} 
	
	/**
	 * Keeps the PSYNC node ID to tree node mapping in step with tree node inserts and deletes.
	 */
	public static void treeChanged(IPCControl pcControl, PSYNCModel psyncModel, IFormGrid fGrid, RTTreeEvent e) {
		JDEGridRow gridRow = null;
		switch (e.getType()) {
			case 14: // node inserted
				JDETreeNodeModel insertedTreeNode = psyncModel.getTreeModel().getTrueLastInserted(); 
				gridRow = psyncModel.getGridRowObjByTreeNode(insertedTreeNode);
				// The node ID is read from the inserted node's grid row, keeping the PSYNC node ID
				// to tree node mapping current.
				Object nodeID = gridRow.getInternalValueAt(psyncModel.getPSyncNodeIDColIndex());
				psyncModel.addPSYNCID2TreeNodeMapping(nodeID, insertedTreeNode);
				psyncModel.updateDimForInsert(insertedTreeNode);
				break;
			case 17: // node deleted
				JDETreeNodeModel deletedTreeNode = psyncModel.getTreeModel().getCurrentDeleted();
				gridRow = psyncModel.getGridRowObjByTreeNode(deletedTreeNode);
				nodeID = gridRow.getInternalValueAt(psyncModel.getPSyncNodeIDColIndex());
				// The specific tree node is removed, since one node ID can map to several tree
				// nodes.
				psyncModel.removePSYNCID2TreeNodeMapping(nodeID, deletedTreeNode);
				break;
			default:
				break;
		}
	}
	
	/**
	 * Adds the row held in the grid component as a node under the given parent, or as a top level node if parent is null.
	 */
	private static void addRowAndNodeFromGC(IFormGrid fGrid, PSYNCModel psyncModel, JDETreeNodeModel parentNode, byte mode, HashMap bsvWKeyValue) {
		IForm owringForm = fGrid.getFormOwner();
		owringForm.doEvent(Constants.LONG_ZERO, 1540, -1);
		//set up the new row
		JDEGridRow gridRow = createGridRowFromGC(fGrid, psyncModel, mode, bsvWKeyValue);
		int nodeIndex = -1;
		if (parentNode != null) {
			// The parent is expanded before the child is inserted.
			if (!parentNode.isExpanded()) {
				parentNode.setExpanded(true);
			}
			nodeIndex = PCControlEngine.addRowAndNodeAsLastChild(psyncModel, fGrid, gridRow, parentNode, true);
		} else {
			//a top level node.
			nodeIndex = PCControlEngine.addTopLevelRowAndNode(psyncModel, fGrid, gridRow, true);
		}

		// This is read right after the insert; the callers depend on it being the node just added.
		JDETreeNodeModel lastInsertedTreeNode = psyncModel.getTreeModel().getTrueLastInserted();
		lastInsertedTreeNode.setExpanded(true);
	
		owringForm.doEvent(Constants.LONG_ZERO, 1567, nodeIndex);
	}

	/**
	 * create a gridRow from grid component
	 */
	private static JDEGridRow createGridRowFromGC(IFormGrid fGrid, PSYNCModel psyncModel, byte mode, HashMap bsvWKeyValue) {
		int colSize = psyncModel.getGridModel().getColumnCount();
		JDEGridRow gridRow = new JDEGridRow(colSize, mode, fGrid);
		gridRow.setBSVWKeyValue(bsvWKeyValue);
		// Every grid column is copied from the grid component in column index order.
		for (int i=0;i<colSize;i++) {
			gridRow.setInternalValueAt(fGrid.getGCValue(psyncModel.getGridModel().getIDObjectByColumnIndex(i)), i);
		}
		return gridRow;
	}
	
	/**
	 * Copies the given tree node and all its descendents under the given parent node.
	 */
	private static void recursiveCopySubTree(PSYNCModel psyncModel, IFormGrid fGrid, JDETreeNodeModel finalParentNode, JDETreeNodeModel orginalTreeNode) {
		JDEGridModel fGridModel = psyncModel.getGridModel();
		// we first copy the row from GridModel to GC, then addRowAndNodeFromGC
		JDEGridRow gridRow = psyncModel.getGridRowObjByTreeNode(orginalTreeNode);
		// The original row goes into the grid component first, because addRowAndNodeFromGC builds
		// the new row from the grid component. Mode and key values are carried over from the
		// original row.
		fGrid.copyGridModelValueToGC(fGridModel.getModelRowIndex(gridRow));
		
		addRowAndNodeFromGC(fGrid, psyncModel, finalParentNode, gridRow.getMode(), gridRow.getBSVWKeyValue());
		//recursive scan existingTreeNode
		JDETreeNodeModel lastTreeNode = psyncModel.getTreeModel().getTrueLastInserted();
		
		lastTreeNode.setExpanded(true);
		if (orginalTreeNode.getChildCount() > 0) {
			recursiveCopyDescendents(psyncModel, fGrid, lastTreeNode, orginalTreeNode);
		}
	}

	/**
	 * copy descendents
	 */
	private static void recursiveCopyDescendents(PSYNCModel psyncModel, IFormGrid fGrid, JDETreeNodeModel potentialNewParentTreeNode, JDETreeNodeModel existingTreeNode) {
		for (int i=0;i<existingTreeNode.getChildCount();i++) {
			recursiveCopySubTree(psyncModel, fGrid, potentialNewParentTreeNode, (JDETreeNodeModel)existingTreeNode.getChildAt(i));
		}
	}

	/**
	 *  system function to attach a path to another path...
	 */
	public static int sysAttachPath(IFormGrid fGrid, PSYNCModel psyncModel, Object targetNodeID, Object draggedPathID, Object optyToSaveAfterMove) {
		// Returns 0 when attached, 1 when the dragged path already appears in the target's lineage
		// or below itself, and 2 when the target node is not in the tree.
		ArrayList targetNodes = psyncModel.getTreeNodesByPSYNCNodeID(targetNodeID);
		if(targetNodes != null && !targetNodes.isEmpty()) {
			// check for rec tree too
			if (checkForRecursivePathAttachment(fGrid, psyncModel, targetNodeID, draggedPathID)) {
				return 1;
			} else {
				JDEGridRow targetRow = psyncModel.getGridRowObjByTreeNode((JDETreeNodeModel)targetNodes.get(0));
				Object targetPathID = targetRow.getInternalValueAt(psyncModel.getPathIDColIndex());
				// Attach mode must be on before the fetch. Then doKeySubstitution filters on the
				// dragged path, and addGridData moves each fetched row under the target.
				psyncModel.setAttachPathInProcess(true);
				psyncModel.initAttachPathInfo(targetNodeID, targetPathID, draggedPathID, optyToSaveAfterMove);
				IBusinessView businessView = fGrid.getFormOwner().getBusinessView();
				businessView.fetchDetailData(Integer.MAX_VALUE);
				
				// dim the target paths again if they were dimmed
				dimPathsForAttachPath(psyncModel, targetNodes);
				
				// Attach info and mode are cleared before expandPath, so its queries use the fetch
				// queue and its rows are added without being moved.
				psyncModel.resetPathAttachInfo();
				psyncModel.setAttachPathInProcess(false);
				// A queued entry means the attach fetch added at least one new node. expandPath
				// then replaces the queue with the dragged path and fetches everything below it.
				if (psyncModel.getFetchPathIDAtIndex(0) != null) {
					// fetch and expand path
					expandPath(fGrid, psyncModel, draggedPathID);
				}
				return 0;
			}
		} else {
			StringBuffer sb = new StringBuffer(286);
			sb.append("PSYNCEngine.sysAttachPath(): Cannot find any grid row matching ");
			sb.append("the target PSYNC node ID:");
			sb.append(targetNodeID); 
			sb.append(", do nothing..");
			sb.append(" | Form Name : ");
			sb.append(fGrid.getFormOwner().getAppObjKey().getAppFormOID());
			sE1Logger.warn(JdeLogComponent.RUNTIME, sb.toString(), null, null, null);
			return 2;
		}
	}
	
	/**
	 * Attach a path, first step is to check recursive path tree attach.
	 */
	private static boolean checkForRecursivePathAttachment(IFormGrid fGrid, PSYNCModel psyncModel, Object targetNodeID, Object draggedPathID) {
		// check for immediate recursive first
		if (pathIDExistsInAncestorNodes(psyncModel, targetNodeID, draggedPathID)) {
			// The target node itself and its ancestors already carry the dragged path.
			return true;
		} else {
			// expand the tree and check for recursive too
			psyncModel.setCheckingRecursivePathAttach(true);
			psyncModel.setRecursiveAttachPathFlag(false);
			
			// the target node is the parent to check against
			psyncModel.initAttachPathInfo(targetNodeID, null, null, null);
			
			// expand the dragged path to check for recursion
			expandPath(fGrid, psyncModel, draggedPathID);
			boolean recursiveFound = psyncModel.getRecursiveAttachPathFlag();
			psyncModel.resetPathAttachInfo();
			
			psyncModel.setCheckingRecursivePathAttach(false);
			psyncModel.setRecursiveAttachPathFlag(false);

			return recursiveFound;
		}
	}
	
	/**
	 * Check if given pathID exists in ancestor nodes of given psyncNodeID
	 */
	private static boolean pathIDExistsInAncestorNodes(PSYNCModel psyncModel, Object psyncNodeID, Object pathID) {
		ArrayList targetNodes = psyncModel.getTreeNodesByPSYNCNodeID(psyncNodeID);
		if(targetNodes != null && !targetNodes.isEmpty()) {
			// loop back up all the way to the top to look up the lineage and do not do anything below, i.e. children
			int size = targetNodes.size();
			JDETreeNodeModel currentNode;
			// if fanin, scan all nodes for match
			for (int i=0; i<size; i++) {
				// scan each node
				currentNode = (JDETreeNodeModel)targetNodes.get(i);
				// The walk includes the starting node and stops below the tree root. With fan-in,
				// every occurrence of the node is walked.
				while (currentNode != null && currentNode != psyncModel.getTreeModel().getRoot()) {
					JDEGridRow gridRow = psyncModel.getGridRowObjByTreeNode(currentNode);
					Object ancestorPathID = gridRow.getInternalValueAt(psyncModel.getPathIDColIndex());
					if (ancestorPathID != null && ancestorPathID.equals(pathID)) {
						return true;
					}
					// up one level
					currentNode = (JDETreeNodeModel)currentNode.getParent();
				} 
			}
		}
		return false;
	}
	
	/**
	 * Dims paths after a path has been attached to a new node.
	 */
	private static void dimPathsForAttachPath(PSYNCModel psyncModel, ArrayList targetNodes) {
		for (int i=0; i<targetNodes.size(); i++) {
			JDETreeNodeModel targetNode = (JDETreeNodeModel) targetNodes.get(i);
			boolean isDimmed = targetNode.isDimmed();
			if (isDimmed) {
				psyncModel.dimPaths(targetNode, true);
			}
		}
	}
	
	/**
	 * set PSYNC view table name
	 */
	public static void sysSetPSYNCViewTable(OWClient owClient, PSYNCModel psyncModel, String tableName) {
		// This must be called before sysSaveDimPath or setDimInfoFromTable; both do nothing while
		// the table is null.
		psyncModel.setPSYNCViewTable(tableName);
		psyncModel.setOWClient(owClient);
	}
	
	/**
	 * System function to save dimmed ViewPaths to DB.
	 */
	public static int sysSaveDimPath(PSYNCModel psyncModel, String callerMainPathID) {
		if (psyncModel.getPSYNCViewTable() == null) {
			sE1Logger.warn(JdeLogComponent.RUNTIME, "PSYNCEngine.sysSaveDimPath(): PSYNC View Table is null. Please set PSYNC View Table before save Dim Path.", null, null, null);
			return 1;
		}
		
		if (callerMainPathID == null) {
			sE1Logger.severe(JdeLogComponent.RUNTIME, "PSYNCEngine.sysSaveDimPath(): Main Path ID is null. Please check your application to make sure main path ID is valid.", null, null, null);
			return 1;
		}
		
		Object myMainPathID = psyncModel.getMainPathID();
		// Existing DIM rows for the main path are deleted before the current ones are inserted, so
		// the table holds only the latest set. Failures in deleteFromTable and insertToTable are
		// only logged, so 0 is still returned.
		if (callerMainPathID.equals(myMainPathID.toString())) {
			deleteFromTable(psyncModel.getPSYNCViewTable(), psyncModel.getOWClient(), psyncModel.getMainPathID().toString(), PSYNCModel.DIM);
			saveDimPath(psyncModel);
			return 0;
		} else {
			sE1Logger.warn(JdeLogComponent.RUNTIME, "PSYNCEngine.sysSaveDimPath():  PSYNC System function: Save Dim Path failed due to mismatch main Path ID.", null, null, null);
			sE1Logger.warn(JdeLogComponent.RUNTIME, "PSYNCEngine.sysSaveDimPath():  Passed in MainPathID:" + callerMainPathID, null, null, null);
			sE1Logger.warn(JdeLogComponent.RUNTIME, "PSYNCEngine.sysSaveDimPath():  MainPathID on PSYNC:" + myMainPathID, null, null, null);
			return 1;
		}
	}
	
	/**
	 * save Dim Path.
	 */
	private static void saveDimPath(PSYNCModel psyncModel) {
		// The root is found as the parent of the node for grid row 0, so the grid must hold at
		// least one row. Top level nodes are not checked themselves; the walk starts with their
		// children.
		JDETreeNodeModel root = (JDETreeNodeModel)psyncModel.getTreeNodeFromGridModelRow(0).getParent();
		int childCount = root.getChildCount();
		ArrayList dimPathList = new ArrayList();
		
		for (int i=0; i<childCount; i++) {
			JDETreeNodeModel childNode = (JDETreeNodeModel)root.getChildAt(i);
			saveChildDimInfo(psyncModel, childNode, dimPathList);
		}
		
		saveDimPathToTable(psyncModel, dimPathList);
	}
	
	/**
	 * save Dim Path to table.
	 */
	private static void saveDimPathToTable(PSYNCModel psyncModel, ArrayList dimPathList) {
		if (dimPathList.isEmpty()) {
			if (sE1Logger.isDebug()) {
				sE1Logger.debug(JdeLogComponent.RUNTIME, "PSYNCEngine, There is no dimmed path to save.", null, null, null);
			}
			return;
		}

		for (int i=0; i<dimPathList.size(); i++) {
			PSYNCModel.PSYNCViewRecord record = (PSYNCModel.PSYNCViewRecord) dimPathList.get(i);
			String mainPathID = record.getMainPathID();
			String pathID = record.getPathID();
			String parentNodeChain = record.getParentNodeChain();
			char type = record.getType();
			insertToTable(psyncModel.getPSYNCViewTable(), psyncModel.getOWClient(), mainPathID, pathID, parentNodeChain, type);
		}
		
	}

	/**
	 * Iterate all tree nodes under root to find dimmed nodes before saving to PSyncView table
	 */
	private static void saveChildDimInfo(PSYNCModel psyncModel, JDETreeNodeModel parentNode, ArrayList dimPathList) {
		Object lastDimmedPathID = null;

		for (int i=0; i<parentNode.getChildCount(); i++) {
			JDETreeNodeModel childTreeNode = (JDETreeNodeModel)parentNode.getChildAt(i);
			// A dimmed node is recorded and its subtree is not walked; undimmed nodes are searched
			// further down.
			if (childTreeNode.isDimmed()) {
				
				Object currentPathID = psyncModel.getPathID(childTreeNode);
				// A record is written only when the path ID differs from the last dimmed
				// sibling's, and undimmed siblings do not reset it. Example: dimmed X, undimmed Y
				// and dimmed X under one parent give one record.
				if (lastDimmedPathID != null) {

					if (!currentPathID.equals(lastDimmedPathID)) {
						StringBuffer parentNodeChain = new StringBuffer(286);
						getParentNodeChain(psyncModel, parentNodeChain, childTreeNode);
						dimPathList.add(psyncModel.createPSYNCViewRecord(currentPathID.toString(), psyncModel.getMainPathID().toString(), parentNodeChain.toString(), PSYNCModel.DIM));
					}
				} else {
					StringBuffer parentNodeChain = new StringBuffer(286);
					getParentNodeChain(psyncModel, parentNodeChain, childTreeNode);
					dimPathList.add(psyncModel.createPSYNCViewRecord(currentPathID.toString(), psyncModel.getMainPathID().toString(), parentNodeChain.toString(), PSYNCModel.DIM));					
				}
				lastDimmedPathID = currentPathID;
			} else {
				saveChildDimInfo(psyncModel, childTreeNode, dimPathList);
			}
		}
	}

	
	/**
	 * construct parentNodeChain from child node to top level
	 */
	private static void getParentNodeChain(PSYNCModel psyncModel, StringBuffer parentNodeChain, JDETreeNodeModel childNode) {
		// The chain lists parent node IDs from nearest to farthest, joined by "|". It stops once
		// the parent is the main path. Example: if getParentNodeID gives A for the dimmed node and
		// M for A, the chain is "A|M".
		Object parentNodeID = psyncModel.getParentNodeID(childNode);
		JDETreeNodeModel parentNode = (JDETreeNodeModel)childNode.getParent();
		boolean isMainPath = psyncModel.isMainPath(parentNode);
		if (!isMainPath) {
			parentNodeChain.append(parentNodeID).append("|");
			getParentNodeChain(psyncModel, parentNodeChain, parentNode);
		} else {
			parentNodeChain.append(parentNodeID);
		}
	}
	
	/**
	 * Reads the dimmed paths saved in the PSYNC view table and dims the matching paths in the tree.
	 */
	public static void setDimInfoFromTable(PSYNCModel psyncModel) {
		if (psyncModel.getPSYNCViewTable() == null) {
			sE1Logger.warn(JdeLogComponent.RUNTIME, "PSYNCEngine.setDimInfoFromTable(): PSYNC View Table is null. Please set PSYNC View Table by calling System Function Set PSYNC View Table.", null, null, null);
			return;
		}

		ArrayList dimPathList = new ArrayList();
		fetchDimInfoFromTable(psyncModel, dimPathList);
		if (!dimPathList.isEmpty()) {
			setDimInfo(psyncModel, dimPathList);
		} else {
			if (sE1Logger.isDebug()) {
				sE1Logger.debug(JdeLogComponent.RUNTIME, "PSYNCModel, there is no dimmed path for PSYNC Control: main Path ID=" + psyncModel.getMainPathID(), null, null, null);
			}
		}
	}
	
	/**
	 * Match record in dimPathList to nodes in treemodel to set dim info for paths
	 */
	private static void setDimInfo(PSYNCModel psyncModel, ArrayList dimPathList) {
		for (int i=0; i<dimPathList.size(); i++) {
			PSYNCModel.PSYNCViewRecord record = (PSYNCModel.PSYNCViewRecord) dimPathList.get(i);
			setDimInfoToPath(psyncModel, record.getPathID(), record.getParentNodeChain());
		}
	}
	
	/**
	 * Set Dim info to a certain path
	 */
	private static void setDimInfoToPath(PSYNCModel psyncModel, String pathID, String parentNodeChain) {
		ArrayList parentNodeIDChain = new ArrayList();
		// A chain without "|" is taken whole as one ID. StringTokenizer drops empty tokens.
		if (parentNodeChain.indexOf("|") == -1) { // only one elem
			parentNodeIDChain.add(parentNodeChain);
		} else {		
			StringTokenizer st = new StringTokenizer(parentNodeChain, "|");			
			while (st.hasMoreTokens()) {
				parentNodeIDChain.add(st.nextToken());
			}
		}
		
		JDETreeNodeModel parentNode = (JDETreeNodeModel)psyncModel.getTreeNodeFromGridModelRow(0).getParent();

		// The chain is stored nearest parent first, so it is walked from its last element down
		// from the root. Example: "A|M" looks up M under the root, then A under M.
		for (int i=parentNodeIDChain.size()-1; i>-1 && parentNode != null; i--) {
			String nodeID = (String)parentNodeIDChain.get(i);
			parentNode = findChildNode(psyncModel, nodeID, parentNode);
		}
	
		// Null here means a node ID in the walk had no matching child.
		if (parentNode == null) {
			sE1Logger.warn(JdeLogComponent.RUNTIME, "PSYNCEngine.setDimInfoToPath(): Web Runtime PSYNC can't match dim record from the PSYNCView Table", null, null, null);
			sE1Logger.warn(JdeLogComponent.RUNTIME, "PSYNCEngine.setDimInfoToPath(): Table Name:" + psyncModel.getPSYNCViewTable(), null, null, null);
			sE1Logger.warn(JdeLogComponent.RUNTIME, "PSYNCEngine.setDimInfoToPath(): Record Info: pathID=" + pathID + ", parentNodeChain=" + parentNodeChain, null, null, null);
		} else {
			dimPath(psyncModel, pathID, parentNode);
		}
	}
	
	/**
	 * Find the child node that matches certain node ID
	 */
	private static JDETreeNodeModel findChildNode(PSYNCModel psyncModel, String nodeID, JDETreeNodeModel parent) {
		for (int i=0; i<parent.getChildCount(); i++) {
			JDETreeNodeModel childNode = (JDETreeNodeModel)parent.getChildAt(i);
			// Compared as strings, since the chain holds text from the table.
			if (nodeID.equals(psyncModel.getNodeID(childNode).toString())) {
				return childNode;
			}
		}
		
		return null;
	}
	
	/**
	 * dim the matching child node which has pathID value equal to the given pathID
	 */
	private static void dimPath(PSYNCModel psyncModel, String pathID, JDETreeNodeModel parentNode) {
		for (int i=0; i<parentNode.getChildCount(); i++) {
			JDETreeNodeModel childNode = (JDETreeNodeModel)parentNode.getChildAt(i);
			// Only the first child with this path ID is dimmed.
			if (pathID.equals(psyncModel.getPathID(childNode).toString())) { // only expecting one 
				psyncModel.dimPaths(childNode, true);
				break;
			}
		}
	}
	
	/**
	 * delete from PSYNCView table
	 */
	private static void deleteFromTable(String psyncViewTable, OWClient cRT, String mainPathID, char type) {
		final Vector colValues = new Vector();
		Object lKeyValueCol1 = mainPathID;
		Character lKeyValueCol2 = new Character(type);
				
		colValues.addElement(new Object[] {PSYNCModel.MAINPATHID, lKeyValueCol1, "="});
		colValues.addElement(new Object[] {PSYNCModel.PATHTYPE, lKeyValueCol2, "="});
		
		int lnQueryType = 67108864; // delete
		
		STemplate template = new STemplate(psyncViewTable, lnQueryType);
		
		for( int i = 0 ; i < colValues.size() ; ++i) {
			Object[] lColValues = (Object[]) colValues.elementAt(i);
			template.addWhereColumn(lColValues[0], lColValues[1], (String)lColValues[2]);
		}

		template.setIPSPerf(cRT.getPerfMonAgent().getIPSPerf());
		
		Object data = null;
		
		try {
			if (template.getOperation() == 67108864) // Execute Delete
			{
				data = cRT.getNetManager().callTableIO(psyncViewTable, 7, -1,
						1, template, NetManager.SYNC, null);
			}
			
			if (data instanceof DBResponse) 
			{
				DBResponse aRsp = (DBResponse)data;			
				
				if (aRsp.hasError()) 
				{
					// Errors are logged only at debug level and are not passed to the caller.
					if (sE1Logger.isDebug()){
						sE1Logger.debug(JdeLogComponent.RUNTIME, "PSYNCEngine, delete from table failed.", null, null, null);
					}
					return;
				}
			}
		} catch (JASServiceException ex) {
			sE1Logger.warn(JdeLogComponent.RUNTIME, "PSYNCEngine, delete from table got JASService Exception:", null, null, ex);
			return;
		} 
	}
	
	/**
	 * insert into PSYNCView table
	 */
	private static void insertToTable(String psyncViewTable, OWClient cRT, String mainPathID, String pathID, String parentNodeChain, char type) {
		final Vector colValues = new Vector();
		Object lKeyValueCol1 = mainPathID;
		Object lKeyValueCol2 = pathID;
		Object lKeyValueCol3 = parentNodeChain;
		Character lKeyValueCol4 = new Character(type);
		Character lKeyValueCol5 = new Character(PSYNCModel.DIMY);
				
		colValues.addElement(new Object[] {PSYNCModel.MAINPATHID, lKeyValueCol1, "="});
		colValues.addElement(new Object[] {PSYNCModel.PATHID, lKeyValueCol2, "="});
		colValues.addElement(new Object[] {PSYNCModel.PARENTNODECHAIN, lKeyValueCol3, "="});
		colValues.addElement(new Object[] {PSYNCModel.PATHTYPE, lKeyValueCol4, "="});
		// The dim state column is always written as DIMY.
		colValues.addElement(new Object[] {PSYNCModel.DIMSTATE, lKeyValueCol5, "="});
		
		int lnQueryType = 16777216; // insert
		
		STemplate template = new STemplate(psyncViewTable, lnQueryType);
		
		for( int i = 0 ; i < colValues.size() ; ++i) {
			Object[] lColValues = (Object[]) colValues.elementAt(i);
			template.addUpdateColumn(lColValues[0], lColValues[1]);
		}

		template.setIPSPerf(cRT.getPerfMonAgent().getIPSPerf());

		try {
			Object data = cRT.getNetManager().callTableIO(psyncViewTable, 5, -1, 1, template, NetManager.SYNC, null);
			if (data instanceof DBResponse) 
			{
				DBResponse aRsp = (DBResponse)data;			
				
				if (aRsp.hasError()) 
				{
					if (sE1Logger.isDebug()){
						sE1Logger.debug(JdeLogComponent.RUNTIME, "PSYNCEngine, insert to table failed.", null, null, null);
					}
					return;
				}
			}
		} catch (JASServiceException ex) {
			sE1Logger.warn(JdeLogComponent.RUNTIME, "PSYNCEngine, insert to table got JASService Exception:", null, null, ex);
			return;
		} 
	}
	
	/**
	 * fetch PSYNC view information from a table
	 * and add a PSYNCViewRecord to dimPathList for each fetched dimmed path
	 */
	private static void fetchDimInfoFromTable(PSYNCModel psyncModel, ArrayList dimPathList) {
		if (psyncModel.getMainPathID() == null) {
			// Nothing is loaded without a main path ID.
			return; // no main path ID, do nothing
		}
		DBResponse dbResponse  = null;
		final String mainPathID = psyncModel.getMainPathID().toString();
		final String psyncViewTable = psyncModel.getPSYNCViewTable();
		Character lKeyValueCol2 = new Character(PSYNCModel.DIM);

		final Vector colValues = new Vector();

		colValues.addElement(new Object[] {PSYNCModel.MAINPATHID, mainPathID, "="});
		colValues.addElement(new Object[] {PSYNCModel.PATHTYPE, lKeyValueCol2, "="});

		int lnQueryType = 8388608; // select

		STemplate template = new STemplate(psyncViewTable, lnQueryType);
		
		for( int i = 0 ; i < colValues.size() ; ++i) {
			Object[] lColValues = (Object[]) colValues.elementAt(i);
			template.addWhereColumn(lColValues[0], lColValues[1], (String)lColValues[2]);
		}

		Object data = null;
		
		try {
			// The query filters on main path ID and type DIM, so saveToCache gives every record
			// type DIM.
			data = psyncModel.getOWClient().getNetManager().callTableIO(psyncViewTable, 3, -1,
					100, template, NetManager.SYNC, null);

			if (data instanceof DBResponse) 
			{
				DBResponse aRsp = (DBResponse)data;			
				
				if (aRsp.hasError()) 
				{
					StringBuffer sb = new StringBuffer(100);
					sb.append("process PSYNC Result failed - ");
					ErrorItem[] errorItems = aRsp.getErrors();
					for (int i=0; i<errorItems.length; i++) {
						sb.append(errorItems[i].getAlphaDescription());
					}
					
					if(sE1Logger.isDebug())
					{
						sE1Logger.debug(JdeLogComponent.RUNTIME,sb.toString(), null,null,null);
					}
					// On an error the list stays empty, and the caller treats it as no dimmed
					// paths.
					return;
				}
			} 
			dbResponse = (DBResponse) data;
		} catch (JASServiceException ex) {
			sE1Logger.warn(JdeLogComponent.RUNTIME, "Load PSYNC View Info from " + psyncViewTable + " failed", null, null, ex);
			return;
		} 
		
		saveToCache(psyncModel, dbResponse, dimPathList);
	}

	/**
	 * get JASResultSet, and find all dim info from PSYNCView table
	 * @param psyncModel 
	 * @param dbRsp DBResponse
	 * @param dimPathList ArrayList
	 */
	private static void saveToCache(PSYNCModel psyncModel, DBResponse dbRsp, ArrayList dimPathList) {
		JASResultSet jrs = null;
	    
		try {
			jrs = dbRsp.getJASResultSet();
			
			if (jrs.getRows() <= 0) {
				if (sE1Logger.isDebug()){
					sE1Logger.debug(JdeLogComponent.RUNTIME, "PSYNC Engine, there is no PSYNC View records for main Path ID:" + psyncModel.getMainPathID() + ", in table:" + psyncModel.getPSYNCViewTable(), null, null, null);
				}
				return;
			}
			
			String mainPathID = psyncModel.getMainPathID().toString();
			String pathID = null;
			String parentNodeChain = null;
			char type = PSYNCModel.DIM;
					
			for(int i = 0 ; i < jrs.getRows() ; i++)	{
				for(int j = 0 ; j < jrs.getColumns() ; j++)		{
					// Columns are matched by dictionary name, not by position.
					if (PSYNCModel.PATHID.equals(jrs.getDict(j).toString())) {
						pathID = jrs.getValue(i, j).toString();
					} else if (PSYNCModel.PARENTNODECHAIN.equals(jrs.getDict(j).toString())) {
						parentNodeChain = jrs.getValue(i, j).toString();
					}
				}
				
				dimPathList.add(psyncModel.createPSYNCViewRecord(pathID, mainPathID, parentNodeChain, type));
			}
			
		} catch (BadResponseDataException brdEx) {				
			sE1Logger.warn(JdeLogComponent.RUNTIME, "Load PSYNC View Properties record failed", null, null, brdEx);
		}
	}
	
}
