package com.brivoza.runtime.engine;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.spec.DBRef;
import com.brivoza.base.util.Constants;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.event.GUIChangeEvent;
import com.brivoza.runtime.event.RTTreeEvent;
import com.brivoza.runtime.interfac.IBusinessView;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.interfac.IFormGrid;
import com.brivoza.runtime.interfac.IGrid;
import com.brivoza.runtime.interfac.IPCControl;
import com.brivoza.runtime.model.JDEPCControlModel;
import com.brivoza.runtime.model.JDETreeModel;
import com.brivoza.runtime.model.JDETreeNodeModel;
import com.brivoza.runtime.model.grid.FormGridModel;
import com.brivoza.runtime.model.grid.JDEGridRow;

import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * PCControlEngine holds the static logic of the parent child control.
 * It keeps the grid model rows and the tree node models in step.
 */
public class PCControlEngine {

    /** RunTime Logger */
    private static E1Logger sE1Logger = JdeLog.getE1Logger(PCControlEngine.class.getName());

    /**
     * Number of nodes fetched beyond the page size.
     */
    public static final int EXTRA_NODES = 3;
    
    /**
     * Copies the grid model's rows that are selected to the
     * Global Buffer's ArrayList, ready for insert later if necessary.
     *
     * @param   pcmodel The parent child control model.
     * @param   grid    The child control of the parent child control.
     */
    public static void copyGridRowsToMultiSelectGB( JDEPCControlModel pcmodel, IGrid grid ) {
        JDETreeNodeModel[] selRows = pcmodel.getTreeModel().getSelectedNodes();
        int gridModelRow = -1;
        int numModelColumns = grid.getModelColumnCount();
        Object[] columns = null;
        // A null selection leaves the buffer untouched. Otherwise it is cleared and refilled with
        // one array per selected node, in getSelectedNodes order.
        if ( selRows == null ) {
            return;
        }
        pcmodel.getMultiSelectGB().clear();
        for ( int x = 0; x < selRows.length; x++ ) {
            gridModelRow = pcmodel.getGridModelRowForTreeNode( selRows[x] );
            columns = new Object[numModelColumns];
            for ( int y = 0; y < numModelColumns; y++ ) {
                columns[y] = grid.getModelInternalValueAt( gridModelRow, y );
            }
            pcmodel.getMultiSelectGB().add( columns );
        }
    }

    /**
     * Returns the object present at the specific row
     * in the grid model, and in the column specified to contain
     * the tree node text.
     *
     * @param   pcmodel The parent child control model.
     * @param   grid    The child control of the parent child control.
     * @param   gridrow The row in the grid model from which to get the
     *                  text to be put in a tree node.
     *
     * @return  object  The value to be put in the tree node.
     */
    public static Object getTreeNodeTextFromGridModelRow( JDEPCControlModel pcmodel, IFormGrid grid, int gridrow ) {
        int col = grid.getGrid().getColumnIndexByIDObject( pcmodel.getNodeTextColIDObj() );
        return grid.getGrid().getModelDisplayValueAt( gridrow, col );
    }

    /**
     * Returns the node Id from the Grid Model Row.
     *
     * @param   pcmodel The parent child control model.
     * @param   data    The grid model row.
     */
    private static Object getTreeNodeIDFromGridRow(
        JDEPCControlModel pcmodel, JDEGridRow data ) {

        // If no node ID column specified, return value is Null
        int nodeIDColIndex = pcmodel.getNodeIDColIndex();
        // A negative index gives null. A null id also turns off the duplicate check in the insert
        // methods.
        if ( nodeIDColIndex < 0 ) {
            return null;
        }

        // Node ID is stored in single column.
        return data.getInternalValueAt( nodeIDColIndex );
    }
    
    /**
     * Builds a grid row from the GC values and adds it with its node
     * under the expanding parent, or at the top level if there is none.
     */
    public static int addRowAndNodeForRuntimeFetch(
        JDEPCControlModel pcmodel, IFormGrid grid, byte mode,
        boolean treeHierarchyNode, HashMap bsvwKeyValues ) {
        
        // Step 1: Create the grid model row, and move data from GCs to it
        int numColumns = pcmodel.getGridModel().getColumnCount();
        JDEGridRow data = new JDEGridRow( grid.getFormOwner(), pcmodel.getGridModel().getColumnInfos(), numColumns, mode );
        data.setBSVWKeyValue( bsvwKeyValues );
        Object value = null;
        Object idobject = null;
        // Values come from the GCs in grid model column order, after the key values are attached.
        for ( int x = 0; x < numColumns; x++ ) {
            idobject = pcmodel.getGridModel().getIDObjectByColumnIndex( x );
            value = grid.getGCValue( idobject );
            data.setInternalValueAt( value, x );
        }

        // Step 2: Create the tree node in the model and move data from model
        // row into the node.
        JDETreeNodeModel expandingParent = pcmodel.getTreeModel().getExpandingParent();

        // If we have a parent node, then insert this node as last child.
        if ( expandingParent != null ) {
            return addRowAndNodeAsLastChild( pcmodel, grid, data, expandingParent, treeHierarchyNode );
        }

        // Otherwise, we just insert a top level node;
        return addTopLevelRowAndNode( pcmodel, grid, data, treeHierarchyNode );
    }

    /**
     * Adds the grid row and a new node as last child of the given parent.
     *
     * @param   pcmodel             The parent child control model.
     * @param   grid                The child control of the parent child control.
     * @param   data                The grid model row.
     * @param   parent              The parent node.
     * @param   treeHierarchyNode   Passed on when the node model is created.
     *
     * @return The resulting grid model row.
     */
    public static int addRowAndNodeAsLastChild(
        JDEPCControlModel pcmodel,
        IFormGrid grid,
        JDEGridRow data,
        JDETreeNodeModel parent,
        boolean treeHierarchyNode ) {

        // Step 1: Create the tree node in the model for the parent.
        JDETreeModel tree = pcmodel.getTreeModel();
        Object nodeID = getTreeNodeIDFromGridRow( pcmodel, data );
        // Duplicate node IDs are only logged, to show that the data binding
        // of the control needs to be revisited.
        if( nodeID != null && pcmodel.getNodeIDColIndex() != -1 && ((tree.getNodeByID(nodeID)) != null )) {
        	StringBuffer logsb = new StringBuffer(286);
        	logsb.append("PCControlEngine.addRowAndNodeAsLastChild(): DUPLICATE NODE ID:");
        	logsb.append(nodeID);
        	logsb.append(" | Parent Child Control ID : ");
        	logsb.append(pcmodel.getIDObject());
        	logsb.append(", ");
        	logsb.append("Form Name : ");
        	logsb.append(grid.getFormOwner().getAppObjKey().getAppFormOID());
        	sE1Logger.warn(JdeLogComponent.RUNTIME, logsb.toString(), null, null, null);
        }
        JDETreeNodeModel node = JDETreeNodeModel.createNewNodeModel( "", nodeID, treeHierarchyNode );
        // Row and node are linked both ways before either is inserted.
        data.setPCNodeRowSynchronizer( node );
        node.setPCNodeRowSynchronizer(data);
        
        // The last child goes right after the parent's whole subtree, since subtree rows are
        // contiguous. For a childless parent getLastLeaf returns the parent itself, so the row
        // follows the parent. Example: a parent at row 2 whose last leaf is at row 5 gives row 6.
        int gridmodelrow = pcmodel.getGridModelRowForTreeNode( (JDETreeNodeModel)parent.getLastLeaf() ) + 1;

        // move row data to the grid model.
        grid.insertModelRow( data, gridmodelrow, false );

        // The text is read back after the row is in the grid, so the node shows the display value
        // of the node text column.
        Object str = getTreeNodeTextFromGridModelRow( pcmodel, grid, gridmodelrow );
        node.setUserObject( str );

        // now update the mapping between grid model and node model
        pcmodel.addNode2ModelRowMapping( node, gridmodelrow );

        // A root that was never expanded is expanded now so the new node shows.
        if ( parent.isExpanded()
            || parent.everExpanded()
            || ((parent != tree.getJDETreeRoot()) && 
               (parent != tree.getRoot()))) {
        }
        else {
            parent.setEverExpanded( true );
            parent.setExpanded( true );
        }

        // and finally add to tree model after data is in grid.
        tree.insertNodeAsLastChildUnder( parent, node );

        // refresh the icon columns of the new row
        for ( int x = 0; x < pcmodel.getGridModel().getColumnCount(); x++ ) {
            if ( pcmodel.getGridModel().isIconColumn( x ) ) {
                pcmodel.getGridModel().rowCellChangedEREvent( GUIChangeEvent.CELL_DISPLAY_VALUE, data, x );
            }
        }

        return gridmodelrow;
    }
    
	/**
	 * Adds the grid row and a new node as first child of the given parent.
	 */
	public static int addRowAndNodeAsFirstChild(
		JDEPCControlModel pcmodel, IFormGrid grid, JDEGridRow data, 
		JDETreeNodeModel parent, boolean treeHierarchyNode )
	{
		// Step 1: Create the tree node for the parent.
		JDETreeModel t = pcmodel.getTreeModel();
		Object idobject = pcmodel.getNodeTextColIDObj();
		int textColumn = grid.getGrid().getColumnIndexByIDObject( idobject );
		// This text only serves to create the node. It is replaced below by the grid's display
		// value.
		String nodeText =  data.getDisplayValueAt( textColumn );
		Object nodeID = getTreeNodeIDFromGridRow( pcmodel, data );
        
		// Duplicate node IDs are only logged, to show that the data binding
		// of the control needs to be revisited.
        if( nodeID != null && (pcmodel.getNodeIDColIndex() != -1 ) && ((t.getNodeByID(nodeID)) != null )) {
	       	StringBuffer logsb = new StringBuffer(286);
        	logsb.append("PCControlEngine.addRowAndNodeAsFirstChild(): DUPLICATE NODE ID:");
        	logsb.append(nodeID);
        	logsb.append(" | Parent Child Control ID : ");
        	logsb.append(pcmodel.getIDObject());
        	logsb.append(", ");
        	logsb.append("Form Name : ");
        	logsb.append(grid.getFormOwner().getAppObjKey().getAppFormOID());
        	sE1Logger.warn(JdeLogComponent.RUNTIME, logsb.toString(), null, null, null);
		}
		JDETreeNodeModel node = JDETreeNodeModel.createNewNodeModel(nodeText, nodeID, treeHierarchyNode);
        data.setPCNodeRowSynchronizer( node );
        node.setPCNodeRowSynchronizer( data );
		int gridModelRow;

		// A first child goes right after the parent's own row, ahead of existing children.
		// Example: a parent at row 7 gives row 8.
		gridModelRow = pcmodel.getGridModelRowForTreeNode(parent) + 1;

		// Next, move row data to the grid model.
		grid.insertModelRow(data, gridModelRow, false);

        Object str = getTreeNodeTextFromGridModelRow (pcmodel, 
        														grid,
																gridModelRow);

		node.setUserObject( str );

		// now update the mapping between grid model and node model
		pcmodel.addNode2ModelRowMapping( node, gridModelRow );
		
		// and finally add to tree model after data is in grid.
		t.insertNodeAsFirstChildUnder( parent, node );

		return gridModelRow;
	}

    /**
     * Adds the grid row and a new node as next sibling of the given node.
     * The node text is taken directly from the grid row.
     */
    public static int addRowAndNodeAsNextSibling( JDEPCControlModel pcmodel, IFormGrid grid, 
                                                    JDEGridRow data, JDETreeNodeModel parent, boolean treeHierarchyNode ) {
        // Step 0: Some minor validation
        JDETreeModel tree = pcmodel.getTreeModel();
        // Returns -1 and inserts nothing when no sibling is given.
        if ( parent == null ) {
            return -1;
        }

        // Step 1: Create the tree node for the parent.
        int treeTextColumn = pcmodel.getTreeColIndex();
        Object nodeID = getTreeNodeIDFromGridRow( pcmodel, data );
        // Duplicate node IDs are only logged, to show that the data binding
        // of the control needs to be revisited.
        if( nodeID != null && pcmodel.getNodeIDColIndex() != -1 && ((tree.getNodeByID(nodeID)) != null )) {
	       	StringBuffer logsb = new StringBuffer(286);
        	logsb.append("PCControlEngine.addRowAndNodeAsNextSibling(): DUPLICATE NODE ID:");
        	logsb.append(nodeID);
        	logsb.append(" | Parent Child Control ID : ");
        	logsb.append(pcmodel.getIDObject());
        	logsb.append(", ");
        	logsb.append("Form Name : ");
        	logsb.append(grid.getFormOwner().getAppObjKey().getAppFormOID());
        	sE1Logger.warn(JdeLogComponent.RUNTIME, logsb.toString(), null, null, null);
		}
        JDETreeNodeModel node = JDETreeNodeModel.createNewNodeModel( "", nodeID, treeHierarchyNode );
        data.setPCNodeRowSynchronizer( node );
        node.setPCNodeRowSynchronizer( data );
        // The next sibling goes after the whole subtree of the given node, not directly after its
        // row. Example: a node at row 3 with its last leaf at row 6 gives row 7.
        int gridModelRow = pcmodel.getGridModelRowForTreeNode( (JDETreeNodeModel)parent.getLastLeaf() ) + 1;

        // Next, move row data to the grid model.
        grid.insertModelRow( data, gridModelRow, false );
		
        // The text here comes from the tree column index of the row, not from the node text column
        // the child inserts use.
        String nodeText = data.getDisplayValueAt( treeTextColumn );
        node.setUserObject( nodeText );

        // now update the mapping between grid model and node model
        pcmodel.addNode2ModelRowMapping( node, gridModelRow );
        
        // and finally add to tree model after data is in grid.
        tree.insertNodeAfter( parent, node );
        return gridModelRow;

    }
    
	/**
	 * Adds the grid row and a new node as previous sibling of the given node.
	 */
	public static int addRowAndNodeAsPrevSibling(
		JDEPCControlModel pcmodel, IFormGrid grid, JDEGridRow data, 
		JDETreeNodeModel parent, boolean treeHierarchyNode )
	{
		// Step 0: Some minor validation
		if ( parent == null ) return -1;

		// Step 1: Create the tree node for the parent.
		int treeTextColumn = pcmodel.getTreeColIndex();
		Object nodeID = getTreeNodeIDFromGridRow( pcmodel, data );
		// Duplicate node IDs are only logged, to show that the data binding
		// of the control needs to be revisited.
        if( nodeID != null && pcmodel.getNodeIDColIndex() != -1 && ((pcmodel.getTreeModel().getNodeByID(nodeID)) != null )) {
	  		StringBuffer logsb = new StringBuffer(286);
        	logsb.append("PCControlEngine.addRowAndNodeAsPrevSibling(): DUPLICATE NODE ID:");
        	logsb.append(nodeID);
        	logsb.append(" | Parent Child Control ID : ");
        	logsb.append(pcmodel.getIDObject());
        	logsb.append(", ");
        	logsb.append("Form Name : ");
        	logsb.append(grid.getFormOwner().getAppObjKey().getAppFormOID());
        	sE1Logger.warn(JdeLogComponent.RUNTIME, logsb.toString(), null, null, null);
		} 
		JDETreeNodeModel node = JDETreeNodeModel.createNewNodeModel("", nodeID, treeHierarchyNode);
        data.setPCNodeRowSynchronizer( node );
        node.setPCNodeRowSynchronizer( data );
		// Takes the sibling's own row, so the sibling and its subtree move down by one.
		int gridModelRow = pcmodel.getGridModelRowForTreeNode( parent );

		// Next, move row data to the grid model.
        grid.insertModelRow(data, gridModelRow, false);

		String nodeText = data.getDisplayValueAt( treeTextColumn );
		node.setUserObject( nodeText );

		// now update the mapping between grid model and node model
		pcmodel.addNode2ModelRowMapping( node, gridModelRow );
        
		// and finally add to tree model after data is in grid.
		pcmodel.getTreeModel().insertNodeBefore( parent, node );

        return gridModelRow;
	}

    /**
     * Adds the grid row and a new node as last child of the JDE tree root,
     * or of the tree model's root if there is no JDE tree root.
     * 
     * @param pcmodel  The parent child control model.
     * @param grid The grid control associated with this control.
     * @param data  The grid model row.
     * @param treeHierarchyNode  Passed on when the node model is created.
     * @return Returns the grid model row of the inserted row.
     */
    public static int addTopLevelRowAndNode( JDEPCControlModel pcmodel, IFormGrid grid, JDEGridRow data, 
                                            boolean treeHierarchyNode ) {

        JDETreeModel tree = pcmodel.getTreeModel();    
        JDETreeNodeModel rootnode = tree.getJDETreeRoot();
        
        if ( rootnode == null ) {
            rootnode = (JDETreeNodeModel)tree.getRoot();
            
        }

        return addRowAndNodeAsLastChild( pcmodel, grid, data, rootnode, treeHierarchyNode );

    }

    /**
     * Adds a row as last child of the expanding parent.  Without expanding
     * parent the row is added at the top level when the level one flag is
     * set, otherwise under the current node, or at the top level when there
     * is no current node.
     *
     * @param pcmodel  The parent child control model.
     * @param grid The grid control associated with this control.
     * @param data  The new grid model row.
     * @param treeHierarchyNode  Passed on when the node model is created.
     *
     * @return Returns the grid model row of the inserted row.
     */
    public static int addRowAndNodeUnderExpandingParent ( JDEPCControlModel pcmodel, IFormGrid grid,
                                                            JDEGridRow data, boolean treeHierarchyNode ) {
        int modelRow = -1;
        JDETreeNodeModel ef = pcmodel.getTreeModel().getExpandingParent();
        if ( ef != null ) {
            // added as last child of the expanding parent
            modelRow = addRowAndNodeAsLastChild( pcmodel, grid, data, ef, treeHierarchyNode );
            return modelRow;
        }

        if ( pcmodel.getLevelOneFlag() ) {
            modelRow = addTopLevelRowAndNode( pcmodel, grid, data, treeHierarchyNode );
            return modelRow;
        }
        JDETreeNodeModel cur = pcmodel.getTreeModel().getCurrentNode();
        if ( cur != null ) {
            // added as last child of the current node
            modelRow = addRowAndNodeAsLastChild( pcmodel, grid, data, cur, treeHierarchyNode );
            return modelRow;
        }

        // neither expanding parent nor current node
        modelRow = addTopLevelRowAndNode( pcmodel, grid, data, treeHierarchyNode );
        return modelRow;
    }

    /**
     * Adds a row as last child of the current node, or at the top level
     * when there is no current node.
     *
     * @param pcmodel  The parent child control model.
     * @param grid  The grid control associated with this control.
     * @param data  The new grid model row.
     * @param treeHierarchyNode  Passed on when the node model is created.
     *
     * @return Returns the grid model row of the inserted row.
     */
    public static int addRowUnderCurrentNode( JDEPCControlModel pcmodel, IFormGrid grid,
                                                    JDEGridRow data, boolean treeHierarchyNode ) {
        int modelRow = -1;
        JDETreeNodeModel cur = pcmodel.getTreeModel().getCurrentNode();

        if ( cur != null ) {
            // added as last child of the current node
            modelRow = addRowAndNodeAsLastChild( pcmodel, grid, data, cur, treeHierarchyNode );
            return modelRow;
        }

        // no current node
        modelRow = addTopLevelRowAndNode( pcmodel, grid, data, treeHierarchyNode );

        return modelRow;
    }

    /**
     * Resolves the grid model row used by the ER insert row functions.
     *   * -2 stands for the current node; its grid model row is returned,
     *     or -1 if it has none.
     *   * -1 stays as is.
     *   * Any other row outside the node count gives -1.
     */
    public static int resolveERRow( JDEPCControlModel pcmodel, int modelRow ) {
        JDETreeModel treemodel = pcmodel.getTreeModel();
        if ( modelRow == -2 ) {
            modelRow = pcmodel.getGridModelRowForTreeNode( treemodel.getCurrentNode() );
            if ( modelRow < 0 ) {
                // -2 takes the current node's row. Without one the row is added at the end.
                modelRow = -1; // add at end of grid
            }
        }
        else if ( modelRow == -1 ) {
            // nothing to do
            ;
        }
        else if ( modelRow < 0 || modelRow >= pcmodel.getNodeCount() ) {
            modelRow = -1;	// add to end
        }
        return modelRow;
    }

	public static void treeChanged(
		IPCControl pc, JDEPCControlModel pcmodel, IFormGrid grid, RTTreeEvent e)
	{
		IBusinessView bsv;
		IForm f;

        JDETreeModel treemodel = pcmodel.getTreeModel();
		switch (e.getType())
		{
		case 4:
		{
			// expand: notify the form, then fetch the children
			pcmodel.setExpandStackDepth(pcmodel.getExpandStackDepth()+1);
			f = pc.getFormOwner();
			f.doEvent(pcmodel.getIDObject(), 9797, -1);
			customFetch(pc, pcmodel);
			int i = grid.getRowsInLastFetch();
			runtimeFetchForExpand(pc, pcmodel);
			grid.setRowsInLastFetch(i);
			pcmodel.setExpandStackDepth(pcmodel.getExpandStackDepth()-1);
			pcmodel.setSuppressFetchOnExpand(false);
			break;
		}
		case 5:
		{
			// collapse: drop the children of a paged node unless everything is fetched
			JDETreeNodeModel nf = treemodel.getCurrentNode();
			grid.getFormOwner().doEvent(pcmodel.getIDObject(), 9796, -1);
			// Children are dropped only while the node still has a pending page (id above 0) and
			// fetch-all, control option bit 8, is off. The page is then released and the id set to
			// 0.
			if (nf.getNextPageID() > 0 &&
				!Util.BitTest(pcmodel.getControlOption(), 8))
			{
				TreeEngine.deleteAllChildren(treemodel, nf);
				f = grid.getFormOwner();
				bsv = f.getBusinessView();
		        bsv.cleanResultSet( nf.getNextPageID() );
				nf.setNextPageID( 0 );
			}
			break;
		}
		case 7:
		{
			JDETreeNodeModel parent = treemodel.getExpandingParent();
			// The level one flag makes addRowAndNodeUnderExpandingParent add rows at the top
			// level. It is set when there is no expanding parent or it is the JDE root, and
			// cleared afterwards.
			if (parent == null || parent == treemodel.getJDETreeRoot())
			{
				pcmodel.setLevelOneFlag(true);
			}

			onGetMoreData(pc, pcmodel);

			pcmodel.setLevelOneFlag(false);
			break;
		}
		case 9:
		{
			JDETreeNodeModel selectedNode = treemodel.getCurrentNode();
			// The JDE root is skipped, so its values never reach the GCs.
			if (selectedNode != null && selectedNode != treemodel.getJDETreeRoot())
			{
				int modelrow = pcmodel.getGridModelRowForTreeNode( selectedNode );
        		grid.copyGridModelValueToGC( modelrow );
			}
			break;
		}
		case 13:
		{
			// current node changed: move the current cell to its row
			JDETreeNodeModel cur = treemodel.getCurrentNode();
			if (cur != null)
			{
				int modelRow = pcmodel.getGridModelRowForTreeNode(cur);
				if (modelRow >= 0)
				{
					// The current cell moves only when it is on another row.
					if (pc.getCurrentCellModelRow() != modelRow)
					{
						pc.setInitialCurCellOnModelRow(modelRow, true, true);
					}
					if (pcmodel.getGridModel().isEditable())
					{
						JDEGridRow gr = pcmodel.getGridModel().getRow(modelRow);
						pcmodel.getGridModel().componentChanged(GUIChangeEvent.GRID_EDIT_ROW, gr, -2, modelRow);
					}
					grid.copyGridModelValueToGC(modelRow);
				}
				// Event 9798 fires for every non-null current node, even one without a grid row.
				grid.getFormOwner().doEvent(pcmodel.getIDObject(), 9798, -2);
			}
			break;
		}
		case 14:
			updateRelatedLocationIndicators( pcmodel, e.getNode() );
			break;
		case 17:
		{
			// node deleted: remove its grid row
			JDETreeNodeModel deletedNode = treemodel.getCurrentDeleted();
			long pageID = deletedNode.getNextPageID();
			// Any page id other than -1 is released, 0 included.
			if(pageID != -1) {
            	grid.getFormOwner().getBusinessView().cleanResultSet(pageID);
        	}

			int modelRow = pcmodel.getGridModelRowForTreeNode(deletedNode);
			if (modelRow >= 0)
			{
            	// The mapping is removed before the row, and current cell updates are off only
            	// while the row is deleted.
            	pcmodel.removeNode2ModelRowMapping( modelRow );
				pcmodel.setUpdateCurrentCell(false);
				grid.deleteModelRow(modelRow);
				pcmodel.setUpdateCurrentCell(true);
			}

			// The node chosen under type 18 gets the current cell only if its row has none.
			if (pcmodel.getNextCurCellNode() != null)
			{
				int nextRow = pcmodel.getGridModelRowForTreeNode(pcmodel.getNextCurCellNode());
				JDEGridRow gr = pcmodel.getGridModel().getRow(nextRow);
				if(gr.getCurCellCol() < 0)
				{
					grid.getGrid().setInitialCurCellOnModelRow(nextRow, false, true);
				}
			}
            updateRelatedLocationIndicators( pcmodel, e.getNode() );
			break;
		}
		case 18:
		{
			// node about to be deleted: remember the node that gets the current cell
			grid.getFormOwner().doEvent(pcmodel.getIDObject(), 9799, -2);

			// Cleared first, so a node chosen for an earlier delete is never reused.
			pcmodel.setNextCurCellNode(null);

			JDETreeNodeModel deletedNode = treemodel.getCurrentDeleted();
			int modelRow = pcmodel.getGridModelRowForTreeNode(deletedNode);
			
            // A successor is chosen only when the deleted row holds the current cell. Related node
            // 10039 comes first, then 10036, and one at grid row 0 is not taken.
            if(modelRow >= 0 && pcmodel.getGridModel().getRow(modelRow).getCurCellCol() >= 0) 
            {
				JDETreeNodeModel selNode = treemodel.getRelatedNode( deletedNode, 10039 );
				if(selNode == null)
				{
					selNode = treemodel.getRelatedNode( deletedNode, 10036 );
				}
				if(selNode != null && pcmodel.getGridModelRowForTreeNode(selNode) > 0 )
				{
					pcmodel.setNextCurCellNode(selNode);
				}
			}
            
			break;
		}
		case 19:
		{
			int modelRow = pcmodel.getGridModelRowForTreeNode(
					(JDETreeNodeModel)treemodel.getDraggedNodeList().get(0));
			pc.getFormOwner().doEvent(pcmodel.getIDObject(), 9792, modelRow);
			break;
		}
		case 21:
		{
			pc.getFormOwner().doEvent(pcmodel.getIDObject(), 9791, -2);
			// In move mode the multi-select buffer is cleared; other modes keep it.
			if (pc.getFormOwner().getSVValue(Constants.Drag_Mode) == JDETreeModel.DRAG_MOVEMODE)
			{
				pcmodel.getMultiSelectGB().clear();
			}
			break;
		}
		case 23:
		{
			pc.getFormOwner().doEvent(pcmodel.getIDObject(), 9790, -2);
			pcmodel.getMultiSelectGB().clear();
			break;
		}
		case 24:
			pc.getFormOwner().doEvent(pcmodel.getIDObject(), 9789, -1);
			break;
		case 31:
			pc.getFormOwner().doEvent(pcmodel.getIDObject(), 9787, -2);
			break;
        case 33:
			pc.getFormOwner().setSVValue(Constants.Drag_Mode, JDETreeModel.DRAG_NONEMODE);
            break;
        case 35:
			pc.getFormOwner().setSVValue(Constants.Drag_Mode, JDETreeModel.DRAG_MOVEMODE);
            break;
		case 36:
		{
			// drag over: move the current cell off a node that is dragged over an ancestor
			JDETreeNodeModel node = e.getNode();
			if (node != null)
			{
				int modRow = pcmodel.getGridModelRowForTreeNode(node);
				if(modRow >= 0)
				{
					int currentCellRow = pc.getCurrentCellModelRow();
					if(currentCellRow >= 0)
					{
						JDETreeNodeModel actualNode = pcmodel.getTreeNodeFromGridModelRow(currentCellRow);
						if(actualNode != node)
						{
							// True when the hovered node is an ancestor of the current cell's
							// node. The current cell then moves to the hovered node's row.
							if (actualNode.isNodeAncestor(node))
							{
                                pc.setInitialCurCellOnModelRow(modRow, true, true );
                                if(pcmodel.getGridModel().isEditable())
                                {
                                	JDEGridRow gr = pcmodel.getGridModel().getRow(modRow);
                                	pcmodel.getGridModel().componentChanged(
                                            224, gr, 
                                            -2, modRow );
                                }
							}
						}
					}
				}
			}
			break;
		}
		case 37:
			pc.getFormOwner().setSVValue(Constants.Drag_Mode, JDETreeModel.DRAG_COPYMODE);
			break;
		case 47:
		{
			int launchS = pcmodel.getGridModelRowForTreeNode(e.getNode());
			if(launchS >= 0)
			{
				f = pc.getFormOwner();
				f.doEvent(pcmodel.getIDObject(), 9780, launchS);
			}
			break;
		}
		case 48:
		{
			JDETreeNodeModel nodeT = e.getNode();
			int launchT = pcmodel.getGridModelRowForTreeNode(nodeT);
			if(launchT >= 0)
			{	
				f = pc.getFormOwner();
				f.doEvent(pcmodel.getIDObject(), 9778, launchT);
			}
			// Renumbering starts from the node's parent, so the parent, its later siblings and
			// their subtrees are covered.
			updateRelatedLocationIndicators( pcmodel, (JDETreeNodeModel)nodeT.getParent() );
			treemodel.componentGUIChanged(GUIChangeEvent.GRID_RESIZETREECOL, null, -2, -100);
			break;
		}
		case 49:
		{
			int launchU = pcmodel.getGridModelRowForTreeNode(e.getNode());
			if(launchU >= 0)
			{
				f = pc.getFormOwner();
                f.doEvent(pcmodel.getIDObject(), 9779, launchU);
			}
			break;
		}
		case 50:
		{
			JDETreeNodeModel nodeV = e.getNode();
			int launchV = pcmodel.getGridModelRowForTreeNode(nodeV);
			if(launchV >= 0)
			{
				f = pc.getFormOwner();
				f.doEvent(pcmodel.getIDObject(), 9777, launchV);
			}
            updateRelatedLocationIndicators( pcmodel, nodeV );
			break;
		}
		default:
			break;
		}
	}

    /*
     * This will update the location indicators of the related nodes if the location
     * indicator is enabled for the control.
     */
    private static void updateRelatedLocationIndicators( JDEPCControlModel pcmodel, JDETreeNodeModel node ) {
        // Does nothing when indicators are disabled or the node is null. The node must have a
        // parent.
        if(!pcmodel.isLocationIndicatorEnabled() || node == null)
            return;
        DefaultMutableTreeNode parent = (DefaultMutableTreeNode) node.getParent();
        // Subtree rows are contiguous. The range from the node's row to its parent's last leaf
        // therefore covers the node, its later siblings and all their descendants, the only nodes
        // whose position can change. Example: a node at row 4 with the parent's last leaf at row 9
        // gives rows 4 to 9.
        int lastGridRow = pcmodel.getGridModelRowForTreeNode( parent.getLastLeaf() );
        int startGridRow  = pcmodel.getGridModelRowForTreeNode( node );

        int length = lastGridRow - startGridRow;
        String obj = null;
        JDETreeNodeModel updNode = null;
        // One buffer is reused for every row. Its capacity of 10 characters per row is only a size
        // hint, for example 50 for rows 4 to 9.
        StringBuffer loc_ind = new StringBuffer( 10 * (length) );
        // Ascending row order visits every parent before its children, so each child is built from
        // its parent's fresh indicator. The parent of the first node lies outside the range and
        // keeps its value.
        for(int i=startGridRow; i<=lastGridRow; i++) {
            updNode  = pcmodel.getTreeNodeFromGridModelRow(i);
            obj = constructLocationIndicator( pcmodel, updNode, loc_ind );
            updNode.setLocationIndicator( obj );
        }
    }

    // Builds the location indicator of a node from the indicator of its
    // parent and its own position, e.g. "2.3"; top level nodes only get
    // their position.
    private static String constructLocationIndicator( JDEPCControlModel pcmodel, JDETreeNodeModel node,
                                                            StringBuffer parentValue ) {        
        JDETreeModel treemodel = pcmodel.getTreeModel();
        
        JDETreeNodeModel root = (JDETreeNodeModel)node.getParent();
        
        // The buffer is emptied on each call and a new string returned, so text from the previous
        // row never carries over.
        parentValue.setLength( 0 );
        
        // One-based position among the siblings: child index 2 gives 3.
        int currentNode = root.getIndex( node ) + 1;
        
        if ( root == treemodel.getJDETreeRoot() || root == treemodel.getRoot() ) {
            return Integer.toString( currentNode );
        }
        
        parentValue.append( root.getLocationIndicator() );
        parentValue.append( '.' ).append( currentNode );
        return parentValue.toString();
    }
    
    public static void reenableLocationIndicator( JDEPCControlModel pcmodel ) {
        // When row 0 holds the first top-level node, the range runs to the last leaf under the
        // root and every row is renumbered.
        if( pcmodel.getGridModel().getModelRowCount() > 0 )
            updateRelatedLocationIndicators( pcmodel, pcmodel.getTreeNodeFromGridModelRow( 0 ) );
    }

	private static void onGetMoreData(IPCControl pc, JDEPCControlModel pcmodel)
	{
		pcmodel.setGettingMoreDataFlag( true );
		customFetch( pc, pcmodel );
		nextPage( pc, pcmodel );
		pcmodel.setGettingMoreDataFlag( false );
	}

	public static void customFetch(IPCControl pc, JDEPCControlModel pcmodel)
	{
        JDETreeModel treemodel = pcmodel.getTreeModel();

		IForm f = pc.getFormOwner();       
		IFormGrid fg = f.getFormGrid(); 
        int numRows = treemodel.getPageSize();
        
        // Only the outermost call, with no loop of this method active, records the baseline.
        // Nested calls then count their nodes against the same starting point.
        if (treemodel.getWhileStackDepth() == 0)
        {
            // Outermost call: remember the node count before the fetch.
            treemodel.setNodeCountBeforeExpand(pc.getVisibleNodeCount());
        }        
        
        // Nodes added since the baseline. It is zero when nothing was added yet in this call
        // chain.
        int adjustedNumRows = pc.getVisibleNodeCount() - treemodel.getNodeCountBeforeExpand();

		// set when the GCs were overwritten from the grid model
		int doesNotRequireUseOfFormGrid = 0;
        Object[] fromArray = null;
		JDETreeNodeModel node = treemodel.getCurrentNode();
		
		int modelrow = -1;
        if (node != null)
        {
            modelrow = pcmodel.getGridModelRowForTreeNode(node);
        }
		// GC values are saved only when the current node has a grid row.
		if (modelrow >= 0)
		{
            fromArray = getGCFromGridForSelectedRow(fg);
		}		
		
		JDETreeNodeModel expandingParent = treemodel.getExpandingParent();
		if (expandingParent != null)
		{
			modelrow = pcmodel.getGridModelRowForTreeNode(expandingParent);
		}	
			
		// Loads the GCs from the expanding parent's row, or else from the current node's row, so
		// the custom fetch event sees that row's values. The flag records that the GCs were
		// overwritten.
		if (modelrow != -1)
		{    
            fg.copyGridModelValueToGC(modelrow);
			doesNotRequireUseOfFormGrid = 1;
		}
        
        // Records whether this call raised the while stack depth. The depth is lowered at the end
        // only if it was raised, so the counter stays balanced however the loop ends.
        boolean whileLoopUnexecuted = true;
		// while fewer than numRows nodes were added, fetch more data.
		while (adjustedNumRows < numRows + PCControlEngine.EXTRA_NODES)
        { 
            if (whileLoopUnexecuted)
            {
                treemodel.setWhileStackDepth(treemodel.getWhileStackDepth() + 1);
                whileLoopUnexecuted = false;
            }
            
            if (expandingParent != null && expandingParent.getStopCustomDataFlag())
            {
            	break;                		
            }
                
            // fire the custom fetch event
			f.setContinueCustomFetch(false);
            f.doEvent(pcmodel.getIDObject(), 1584, -1);
            adjustedNumRows = pc.getVisibleNodeCount() - 
                              treemodel.getNodeCountBeforeExpand();

            if(!f.getContinueCustomFetch())
        	{
        		if(expandingParent != null)
	    			expandingParent.setStopCustomDataFlag(true);
	    		else
	    			pcmodel.setStopCustomDataAtRootFlag(true);
            	break;
        	}
        }
    
        // Reached only when this call ran the loop, filled the quota and the form still asks for
        // more, so more custom data exists than is shown.
        if ( (adjustedNumRows >= numRows + PCControlEngine.EXTRA_NODES) &&
             (!whileLoopUnexecuted) && 
             (f.getContinueCustomFetch()) )
        {            
            JDETreeNodeModel tlsNode = treemodel.getTrueLastInserted();
            if (tlsNode != null)
            {
                tlsNode.setHasUnfetchedSibling(true);
            }

            // For an expanding parent that is neither root, one more custom fetch runs for its
            // parent. The expanding parent and current node are switched to that parent for the
            // event and switched back afterwards.
            if ((expandingParent != null) && 
            	(expandingParent != treemodel.getRoot()) &&
            	(expandingParent != treemodel.getJDETreeRoot()))
	        {
			   	JDETreeNodeModel selNode = expandingParent;
				JDETreeNodeModel curNode = treemodel.getCurrentNode();// first save the current node
			   	JDETreeNodeModel selNodeParent = (JDETreeNodeModel)selNode.getParent();
			   						
		        // A parent that is the tree root is passed on as null, which stands for the top
		        // level.
		        if (selNodeParent == treemodel.getRoot())
				{
		            selNodeParent = null;
				}
				
				treemodel.setExpandingParent( selNodeParent );
				treemodel.setCurrentNode( selNodeParent );

				// one more custom fetch for the parent of the expanding parent
				if (selNodeParent != null && !selNodeParent.getStopCustomDataFlag()
						&& selNodeParent != treemodel.getJDETreeRoot()
						|| selNodeParent == null && !pcmodel.getStopCustomDataAtRootFlag())
				{
					int row = pcmodel.getGridModelRowForTreeNode(selNodeParent);
					if (row != -1)
					{
						fg.copyGridModelValueToGC(row);
					}

					f.setContinueCustomFetch(false);
                    f.doEvent(pcmodel.getIDObject(), 1584, -1);
            	
                    adjustedNumRows	= pc.getVisibleNodeCount() - treemodel.getNodeCountBeforeExpand();

					if(!f.getContinueCustomFetch())
					{
						if(selNodeParent != null)
							selNodeParent.setStopCustomDataFlag(true);
						else
							pcmodel.setStopCustomDataAtRootFlag(true);
					}
				}
			   	
				// restore the expanding parent and the current node
		        treemodel.setExpandingParent(selNode);
				// Both fields must be restored, because the event handlers above saw the
				// grandparent as expanding parent and current node.
				treemodel.setCurrentNode(curNode);	
            }
        }
        if (!whileLoopUnexecuted) 
        {
            treemodel.setWhileStackDepth(treemodel.getWhileStackDepth() - 1);
        }
        else
        {
            // The loop never ran because enough nodes already existed. The last inserted node is
            // left collapsed and marked as having unfetched children instead of being filled now.
            JDETreeNodeModel tlNode = treemodel.getTrueLastInserted();
            if (tlNode != null)
            {
                tlNode.setHasUnfetchedChildren(true);
                tlNode.setEverExpanded( false );
                tlNode.setExpanded( false );
            }
        }
		
		// Puts back the GC values saved before they were overwritten. Nothing is restored when the
		// current node had no row.
		if(doesNotRequireUseOfFormGrid == 1 && fromArray != null)
		{
			// restore the saved GC values
            storeValuesToGCHashMap(fg, fromArray);
		}
	}

	public static void runtimeFetchForExpand(IPCControl pc, JDEPCControlModel pcmodel)
	{
        JDETreeModel treemodel = pcmodel.getTreeModel();

		IBusinessView bsv;

		IForm f = pc.getFormOwner();
		bsv = f.getBusinessView();
	
		// Runs only for a fetching view, and during an expand only when fetch on expand is not
		// suppressed.
		if (bsv.fetchView() &&
			((!pcmodel.isInExpandProcess() || pcmodel.getSuppressFetchOnExpand() == false)))
		{
			int numRows = treemodel.getPageSize();
			long pageID = -1;
            int currentNumRows = pc.getVisibleNodeCount();
            pageID = bsv.fetchDetailData(numRows + PCControlEngine.EXTRA_NODES);
            // fetch everything in fetch all mode, otherwise at least a page
            while (!bsv.isLastFetchedOrClosed()
            		&&
            		(
					            Util.BitTest(pcmodel.getControlOption(), 8 )
					 		||
					 			(pc.getVisibleNodeCount() - currentNumRows < numRows + PCControlEngine.EXTRA_NODES)
				   )
			)
			{
            	  // The literal 3 is the same extra count as EXTRA_NODES; both must change
            	  // together.
            	  pageID = bsv.fetchNextPage(numRows + 3, pageID);
            }

            onEndRuntimeFetch(pc, pcmodel);
		}
	}
    
	/**
	 * Adjusts the tree after a runtime fetch.  If there is more data, the last
	 * inserted node gets an unfetched sibling and its parent the next page id;
	 * otherwise the form is told that the last record was fetched.
	 */    
    public static void onEndRuntimeFetch (IPCControl pc, JDEPCControlModel pcmodel)
	{
        JDETreeModel treemodel = pcmodel.getTreeModel();
		IBusinessView bsv;
		JDETreeNodeModel tlsNode;

		IForm f = pc.getFormOwner();
		bsv = f.getBusinessView();

				if (!bsv.isLastFetchedOrClosed())
				{
                	tlsNode = treemodel.getTrueLastInserted();

                	if (tlsNode != null)
                	{
                		tlsNode.setHasUnfetchedSibling(true);
                		((JDETreeNodeModel)(tlsNode.getParent())).setNextPageID( bsv.getNextPageID() );
                	}
				}
				else
				{
					f.doEvent(Constants.LONG_ZERO, 1541, -1);
                    pc.clearVirtualRow();

				}

	}    

    public static void nextPage (IPCControl pc, JDEPCControlModel pcmodel)
	{
		JDETreeModel treemodel = pcmodel.getTreeModel();

		IBusinessView bsv;
		JDETreeNodeModel tlsNode;
		JDETreeNodeModel expandingParent;
		JDETreeNodeModel rootNode;
		
		IForm f = pc.getFormOwner();
		bsv = f.getBusinessView();
	
		if (bsv.fetchView() &&
			((!pcmodel.isInExpandProcess() || pcmodel.getSuppressFetchOnExpand() == false)))
		{
			long pageID = -1;
			int numRows = treemodel.getPageSize() ;
			
			// The pending page id is taken from the expanding parent, or from the tree root for
			// top-level data. It is set to -1 at once so the same page is never fetched twice.
			if((expandingParent = treemodel.getExpandingParent()) != null)		
			{
				pageID = expandingParent.getNextPageID();
				expandingParent.setNextPageID(-1);
			}
			else
			{
				rootNode = (JDETreeNodeModel) treemodel.getRoot();
				pageID = rootNode.getNextPageID();
				rootNode.setNextPageID(-1); 
			}
			int currentNumRows = pc.getVisibleNodeCount();
			// -1 means no page is pending, so nothing is fetched.
			if(pageID != -1)
			{									
				bsv.resetLastRecordFetchedFlag();
        		pageID =bsv.fetchNextPage(numRows, pageID);
        	
				// Unlike the expand fetch, paging stops at one page size of new visible nodes,
				// without EXTRA_NODES.
				while (!bsv.isLastFetchedOrClosed() &&
					   (pc.getVisibleNodeCount() - currentNumRows < numRows))						
				{
					bsv.resetLastRecordFetchedFlag();
	                  pageID =bsv.fetchNextPage(numRows, pageID);
				}

				if (!bsv.isLastFetchedOrClosed() )
				{
					// The id returned by the last fetch is kept on the parent of the last inserted
					// node for the next call.
					tlsNode = treemodel.getTrueLastInserted();
	            	if (tlsNode != null)
	            	{
	            		tlsNode.setHasUnfetchedSibling(true);
	            		((JDETreeNodeModel)(tlsNode.getParent())).setNextPageID( pageID );
	            	}
				}
				else
				{
					f.doEvent(Constants.LONG_ZERO, 1541, -1);
	                pc.clearVirtualRow();

				}
			}
		}
	}
	
	public static boolean hasKeySubstitution(
		DBRef currentDB, JDEPCControlModel pcmodel)
	{
		HashMap substitutions = pcmodel.getKeySubstitutionMap();
		
		if (substitutions == null)
			return false;
		
		Object currentRef = substitutions.get(currentDB);
		
		// True only during an expand and only when currentDB has a mapping.
		if ( (currentRef == null) || !pcmodel.isInExpandProcess() )
		{
			return false;
		}
		else
			return true;
	}
	
	public static void doKeySubstitution(
		IBusinessView bv, IFormGrid grid, JDEPCControlModel pcmodel)
	{
		if (!pcmodel.isInExpandProcess())
			return;

		HashMap map =  pcmodel.getKeySubstitutionMap();

		// add a where clause for each key with the GC value of the mapped column
		for (Object key : map.keySet())
		{
			// Each key's where clause uses the GC value of the grid column bound to the mapped
			// DBRef.
			Object id = grid.getGrid().getIDObjectByDBRef((DBRef)map.get(key));
			bv.addWhereClause(key, grid.getGCValue(id), "=");
		}
	}
	
	public static void onLoseFocus(IPCControl pc)
	{
		pc.getFormOwner().doEvent(pc.getIDObject(),
								  9794,
                                  -2);
	}
	
	public static void onGetFocus(IPCControl pc, JDEPCControlModel pcmodel)
	{
		// For an editable grid the event is held back while the form initializes. Read-only grids
		// always fire it.
		if (pcmodel.getGridModel().isEditable() )
		{
			if(!pc.getFormOwner().formIsInitializing())
				pc.getFormOwner().doEvent(pc.getIDObject(),
										  9795,
                                          -2);
		}
		else
		{
			pc.getFormOwner().doEvent(pc.getIDObject(),
									9795,
                                    -2);
		}
	}

	public static void deleteRowAndNode(JDEPCControlModel pcmodel, int modelRow) 	{
		JDETreeModel treemodel = pcmodel.getTreeModel();
        if ( modelRow == -3 ) {
        	// delete the selected node
    		JDETreeNodeModel theNode = (JDETreeNodeModel) treemodel.getSelectedItem();
    		if(theNode != null  && theNode != treemodel.getJDETreeRoot())
            {
                TreeEngine.deleteNodeWithChildren(treemodel, theNode);
            }
        }
		else if	(modelRow >= 0 && modelRow != 10019)
		{
			TreeEngine.deleteNodeWithChildren(treemodel, pcmodel.getTreeNodeFromGridModelRow( modelRow - 1 ));
		}
		else{
			TreeEngine.sysDeleteNode(treemodel, modelRow, null);
		}
	}

	public static void sysInsertGridBufferRow(IPCControl pc, JDEPCControlModel pcmodel, int position,
											  boolean sel, boolean rdOnly, boolean upd, 
											  boolean del, boolean clearGBs, boolean treeHierarchyNode )
	{
        insertGridBufferRow( pc, pcmodel, position, sel, rdOnly, upd, del, clearGBs, treeHierarchyNode, null, 10035 );
	}
    
    public static void sysInsertGridBufferRowByNodeId( IPCControl pc, JDEPCControlModel pcmodel, 
                                Object nodeID, int position, boolean sel, boolean rdOnlyCur, 
                                boolean upd, boolean del, boolean clearGBs, boolean treeHierarchyNode , int insertCode) {

        insertGridBufferRow( pc, pcmodel, position, sel, rdOnlyCur, upd, del, clearGBs, treeHierarchyNode, nodeID, insertCode );
    }
	
    public static void insertGridBufferRow( IPCControl pc, JDEPCControlModel pcmodel, int position, 
                                    boolean sel, boolean rdOnly, boolean upd, boolean del, boolean clearGBs, 
                                    boolean treeHierarchyNode, Object idObjForSibling, int insertCode ) {
		// Insert code 10034 builds rows in mode 1 and every other code mode 2. processDelete later
		// saves deleted rows of mode 2 or 3.
		int mode = 2;
        if ( insertCode == 10034 ) {
            mode = 1;
        }
        
        // More than one buffered entry goes through the multi-select buffer. With one entry or
        // none the GB values are used.
        if ( pcmodel.getMultiSelectGB().size() > 1 ) {
            multipleInsertGridBufferRow( pc, pcmodel, position, sel, rdOnly, upd, del, clearGBs, 
                                                                        treeHierarchyNode, idObjForSibling, (byte)mode );
            return;
        }
        JDEGridRow data = buildGridRowFromGB( pc, pcmodel, sel, upd, del, (byte)mode );
        insertGridRowInternal( pc, pcmodel, position, data, rdOnly, treeHierarchyNode, idObjForSibling );
        if ( clearGBs ) {
            pc.getFormOwner().getFormGrid().clearGBs();
        }
    }

    /**
     * Actually insert the grid row.
     */
    private static int insertGridRowInternal( IPCControl pc, JDEPCControlModel pcmodel, int position, 
                                                JDEGridRow data, boolean rdOnly, boolean treeHierarchyNode,
                                                    Object idObjForSibling ) {
        JDETreeModel treemodel = pcmodel.getTreeModel();
		int modelRow = -1;

        switch ( position ) {
            // insert node as last child of the resolved current node.
            case -9 : {
                JDETreeNodeModel parent = treemodel.resolveNode( -10 );
               	// Inserts only under an expanded parent. A collapsed or missing parent leaves
               	// modelRow at -1.
               	if ( parent != null && parent.isExpanded() ) {
                     modelRow = PCControlEngine.addRowAndNodeAsLastChild( pcmodel,
															   pc.getFormOwner().getFormGrid(), 
															   data, 
															   parent, 
															   treeHierarchyNode);
                }
                break;
            }
                
            // insert node as next sibling of the current node.
            case -5 : {
                JDETreeNodeModel parent = treemodel.getCurrentNode();
                if ( parent == null ) {
                    parent = treemodel.getTopSelectedNode();
                }
                if ( parent != null ) {
                     modelRow = PCControlEngine.addRowAndNodeAsNextSibling( pcmodel,
															   pc.getFormOwner().getFormGrid(), 
															   data, 
															   parent, 
															   treeHierarchyNode);
                }
                break;
            }

            case -4 :
                modelRow = addRowUnderCurrentNode( pcmodel, pc.getFormOwner().getFormGrid(), data, treeHierarchyNode );
                break;

            // insert node as first child of the resolved current node.
            case 10015 : {
                JDETreeNodeModel parent = treemodel.resolveNode( -10 );
               	if ( parent != null && parent.isExpanded() ) {
                     modelRow = PCControlEngine.addRowAndNodeAsFirstChild( pcmodel,
															   pc.getFormOwner().getFormGrid(), 
															   data, 
															   parent, 
															   treeHierarchyNode);
                }
                break;
            }

            case 10020 :
                modelRow = addRowAndNodeUnderExpandingParent( pcmodel, pc.getFormOwner().getFormGrid(), data, treeHierarchyNode );
                break;

            // insert the node as first child of the node with the given id.
            case 10037 : {
                JDETreeNodeModel parent = treemodel.getNodeByID( idObjForSibling );
                if ( parent != null ) {
       				 modelRow = PCControlEngine.addRowAndNodeAsFirstChild( pcmodel, pc.getFormOwner().getFormGrid(), data, parent, treeHierarchyNode);
       			}
                break;
            }

            // insert the node as last child of the node with the given id.
            case 10038 : {
                JDETreeNodeModel parent = treemodel.getNodeByID( idObjForSibling );
                if ( parent != null ) {
			 		 modelRow = PCControlEngine.addRowAndNodeAsLastChild(pcmodel, pc.getFormOwner().getFormGrid(), data, parent, treeHierarchyNode);
                }
                break;
            }
                
            // insert the node as next sibling of the node with the given id.
            case 10039 : {
                JDETreeNodeModel parent = treemodel.getNodeByID( idObjForSibling );
                if ( parent != null ) {
					 // Siblings of the hidden root are refused and only logged, leaving modelRow
					 // at -1.
					 if (parent == treemodel.getJDETreeRoot() || parent == treemodel.getRoot())
					 {
					 	StringBuffer logsb = new StringBuffer(286);
				       	logsb.append("PCControlEngine.insertGridRowInternal(): "); 
				       	logsb.append("Cannot insert sibling "); 
					   	logsb.append("for hidden root - ");
					   	logsb.append("root ID=");
				       	logsb.append(idObjForSibling);
				        logsb.append(" | Parent Child Control ID : ");
        				logsb.append(pcmodel.getIDObject());
        				logsb.append(", ");
        				logsb.append("Form Name : ");
				       	logsb.append(pc.getFormOwner().getAppObjKey().getAppFormOID());
				       	sE1Logger.warn(JdeLogComponent.RUNTIME, logsb.toString(), null, null, null);
					 }
					 else {
	                     modelRow = PCControlEngine.addRowAndNodeAsNextSibling( pcmodel,
																pc.getFormOwner().getFormGrid(), 
																data, 
																parent, 
																treeHierarchyNode);
					 }
                }
                break;
            }

            // insert the node as previous sibling of the node with the given id.
            case 10040 : {
                JDETreeNodeModel parent = treemodel.getNodeByID( idObjForSibling );
                if ( parent != null ) {
					 if (parent == treemodel.getJDETreeRoot() || parent == treemodel.getRoot())
					 {
					 	StringBuffer logsb = new StringBuffer(286);
				       	logsb.append("PCControlEngine.insertGridRowInternal(): "); 
				       	logsb.append("Cannot insert sibling "); 
					   	logsb.append("for hidden root - ");
					   	logsb.append("root ID=");
				       	logsb.append(idObjForSibling);
				        logsb.append(" | Parent Child Control ID : ");
        				logsb.append(pcmodel.getIDObject());
        				logsb.append(", ");
        				logsb.append("Form Name : ");
				       	logsb.append(pc.getFormOwner().getAppObjKey().getAppFormOID());
				       	sE1Logger.warn(JdeLogComponent.RUNTIME, logsb.toString(), null, null, null);
					 }
					 else {
                         modelRow = PCControlEngine.addRowAndNodeAsPrevSibling( pcmodel,
															   pc.getFormOwner().getFormGrid(), 
															   data, 
															   parent, 
															   treeHierarchyNode);
					 }
                }
                break;
            }
				
			// a row number: insert after the row before it
			default :
				// Position is one based. Example: 3 becomes 2 and the row is added as next sibling
				// of the node at model row 1. 1 becomes 0 and the row is added as first child of
				// the root. 0 or less returns -1 with nothing inserted.
				position--;
				int numNode = pc.getVisibleNodeCount();
				// Positions past the visible node count are clamped to it.
				if (position > numNode)
				{
					position = numNode;
				}
				if (position < 0) 
				{
					return -1;
				}

				if (position == 0)
				{
					 JDETreeNodeModel jdeRoot = treemodel.getJDETreeRoot();
					 if (jdeRoot == null) jdeRoot = (JDETreeNodeModel)treemodel.getRoot();
					 modelRow = addRowAndNodeAsFirstChild( pcmodel, pc.getFormOwner().getFormGrid(), data, jdeRoot, treeHierarchyNode);
				}
				else
				{
					JDETreeNodeModel lastInserted = pcmodel.getTreeNodeFromGridModelRow(position - 1);
					if (lastInserted != null)
					{
						modelRow = addRowAndNodeAsNextSibling( pcmodel, pc.getFormOwner().getFormGrid(), data, lastInserted, treeHierarchyNode);
					}
				}
			break;
		}
		// Read-only is applied to the built row after the switch, also when nothing was inserted.
		if (rdOnly)
	   	{
			for (int x = 0; x < pcmodel.getGridModel().getColumnCount(); x ++)
			{
				data.setEditable(!rdOnly, x);
			}
		}

		return modelRow;
	}

    private static void multipleInsertGridBufferRow( IPCControl pc, JDEPCControlModel pcmodel, int position, 
                                                boolean sel, boolean rdOnlyCur, boolean upd, boolean del, 
                                                boolean clearGBs, boolean treeHierarchyNode, Object idObjForSibling, byte mode ) {
		JDETreeModel treemodel = pcmodel.getTreeModel();
		// One row per buffered array, with that array's length as the column count.
		JDEGridRow[] dataArray = buildGridRowsFromMultiSelectGB( pc, pcmodel, 
															pcmodel.getMultiSelectGB(), 
															sel, upd, del, mode );
        
		int modelRow = insertGridRowInternal( pc, pcmodel, position, 
			dataArray[0], rdOnlyCur, treeHierarchyNode, idObjForSibling );
		// If the first row cannot be placed, none of the others are inserted, but the GBs are
		// still cleared when asked.
		if (modelRow != -1)
		{
			// the remaining rows follow the first one as siblings
			for(int i = 1; i < dataArray.length; i++)
			{
				// Each further row becomes next sibling of the node from getLastInserted, so the
				// rows keep their buffer order.
				JDETreeNodeModel newNode = treemodel.getLastInserted();
		 		modelRow = addRowAndNodeAsNextSibling( pcmodel, pc.getFormOwner().getFormGrid(), 
              		dataArray[i], newNode, treeHierarchyNode );
        		// The first row's read-only state is set in insertGridRowInternal, the rest here.
        		if (rdOnlyCur) 
                {
	    	        for (int x = 0; x < pcmodel.getGridModel().getColumnCount(); x ++)
	        	    {
		            	dataArray[i].setEditable(!rdOnlyCur, x);
	            	} 
				}
			}
		}
		if(clearGBs)
		{
			pc.getFormOwner().getFormGrid().clearGBs();
		}
	}
    
    /**
     * Builds the grid row needed for insertion from the grid buffer values.
     */
    private static JDEGridRow buildGridRowFromGB(IPCControl pc, 
															JDEPCControlModel pcmodel,
															boolean  select,
															boolean  update,
															boolean  delete,
															byte mode)
	{
		// The column count comes from the form grid's model columns. GB values are read in column
		// index order.
		int columnNumber = pc.getFormOwner().getFormGrid().getGrid().getModelColumnCount(); 
		JDEGridRow data = new JDEGridRow( pc.getFormOwner(), pcmodel.getGridModel().getColumnInfos(), 
                                            columnNumber, mode );
        
		IFormGrid fg = pc.getFormOwner().getFormGrid();
        IGrid grid = fg.getGrid();

		Object value;
		Object idObject;
        
		for(int x = 0; x < columnNumber; x ++)
		{
			idObject = grid.getIDObjectByColumnIndex(x);
            value = fg.getGBValue( idObject );
			data.setInternalValueAt( value, x );
		}     
		
		data.setSelectable(select);
		data.setUpdateable(update);
		data.setDeleteable(delete);
		 
		return data;
	}

    /**
     * Deletes the selected nodes with their grid rows, firing the delete
     * events of the form.  With sysDeleteRow the rows are only removed
     * from the grid and not deleted through the business view.
     */
    public static boolean processDelete( IPCControl pc, JDEPCControlModel pcmodel, boolean sysDeleteRow ) {							
		boolean useAPIRet = true;
		JDETreeNodeModel node;

		JDETreeModel treemodel = pcmodel.getTreeModel();
		IFormGrid fg = pc.getFormOwner().getFormGrid();
		IForm f = fg.getFormOwner();
		IGrid g = fg.getGrid();

        IBusinessView bv = f.getBusinessView();

		// Each pass takes the topmost selected node. In multi-select a node that is not deleted is
		// unselected so the next pass moves on. Single select stops after one pass.
		while ( (node = getFirstSelectedTreeNode(pcmodel, false)) != null ) {

			int gmr = pcmodel.getGridModelRowForTreeNode( node );

	        // Events 1548, 1549 and 1550 may each set the suppress flag. It is cleared before the
	        // first event and again whenever a delete is suppressed, so the next node starts
	        // clear.
	        if ( g.isRowDeleteable( gmr ) ) {
		        g.setSuppressDelete( false );
        	    f.doEvent( pc.getIDObject(), 1548, gmr );
		        if ( !g.isSuppressDelete() ) {
					f.doEvent( pc.getIDObject(), 1549, gmr );
				    if ( !g.isSuppressDelete() ) {
                        if (sysDeleteRow == false)
                        {
							// The business view is loaded from the row before event 1550 and the
							// record delete.
							bv.copyFromGrid(fg, gmr);

		                    f.doEvent( pc.getIDObject(), 1550, gmr );
				            if ( !g.isSuppressDelete() ) {
                                // useAPIRet keeps the result of the last deleteRecord. The row is
                                // removed and event 1559 fired only on success.
                                useAPIRet = bv.deleteRecord( gmr );
	                    	    if ( useAPIRet ) {
									// The row is passed one based, like the other system row calls
									// here.
									pc.sysDeleteGridRow(gmr + 1);
									f.doEvent( pc.getIDObject(), 1559, -1 );
	                            }
	                            else if (treemodel.isMultiSelect())
	                            {
	                                treemodel.unselectNode(node);
	                            }
			                }
			                else {
    							if (treemodel.isMultiSelect())  
				    			{ 
				        			treemodel.unselectNode(node);
				    			}    
    							g.setSuppressDelete( false );
							}
                        }
                        else
                        {
                        	JDEGridRow gr = pcmodel.getGridModel().getRow(gmr) ;
                        	// In sys delete mode, rows of mode 2 or 3 are kept with
                        	// saveDeletedModelRow before removal. Other rows are only removed.
                        	if(gr.getMode() == 2 ||
                        		gr.getMode() == 3)
                        	{
                        		fg.saveDeletedModelRow(gmr);
                        	}
							pc.sysDeleteGridRow(gmr + 1);
					  	} 
                    }
                	else {
    					if (treemodel.isMultiSelect())  
		    			{ 
		        			treemodel.unselectNode(node);
		    			}    
    					g.setSuppressDelete( false );
                    }
                }
				else {
    				if (treemodel.isMultiSelect())  
		    		{ 
		        		treemodel.unselectNode(node);
		    		}    
    				g.setSuppressDelete( false );
                }
			}
            else {
    				if (treemodel.isMultiSelect())  
		    		{ 
		        		treemodel.unselectNode(node);
		    		}    
			}	
            if( !treemodel.isMultiSelect() ) {
                break;
            }
		}
	    // Event 1560 fires once after the loop, and only for business view deletes.
	    if (sysDeleteRow == false)
	    {
			f.doEvent( pc.getIDObject(), 1560, 0 );
	    }
		return useAPIRet;
}

	// Returns the selected node with the lowest grid model row; the hidden
	// root is skipped in mode 1 unless rootAllowed.
	private static JDETreeNodeModel getFirstSelectedTreeNode(JDEPCControlModel pcmodel, boolean rootAllowed)
	{
		JDETreeModel treemodel = pcmodel.getTreeModel();

   	    int selections = treemodel.getSelectedRowCount();
		JDETreeNodeModel retNode = null;
   	    if (selections == 0)
   	    {
			retNode = null;

   	    }
   	    else	if (selections == 1)
   	    {
			retNode = treemodel.getTopSelectedNode();
			// In mode 1 the JDE root is never returned unless rootAllowed.
			if(!rootAllowed && (retNode == treemodel.getJDETreeRoot() &&
			   treemodel.getMode() == 1))
			{
				retNode = null;
			}
   	    }
   	    else
   	    {
   			
	   	    JDETreeNodeModel tempNode = null;
			JDETreeNodeModel selNodes[] = treemodel.getSelectedNodes(); 

   	    	// Any real row is below this start value, so the first eligible node is always taken.
   	    	// When every node is skipped the result is null.
   	    	int topRow = Integer.MAX_VALUE; // max possible int value.
			int row;

   	    	for (int x = 0; x < selNodes.length; x++)
			{
				if(rootAllowed || !(selNodes[x] == treemodel.getJDETreeRoot() &&
				   treemodel.getMode() == 1))
				{
					row = pcmodel.getGridModelRowForTreeNode(selNodes[x]);
	   				if (row < topRow)
					{
						topRow = row;
						tempNode = selNodes[x];
					}
				}
			}

			retNode = tempNode;
   	    }
   	    return retNode;
	}

	private static JDEGridRow[] buildGridRowsFromMultiSelectGB(
		IPCControl pc, JDEPCControlModel pcmodel,
		ArrayList updatedGlobalBuffer,
		boolean  select,
		boolean  update,
		boolean  delete,
		byte mode)
	{   
		JDEGridRow[] rowArray; 

		Object[] columns = null;

		int numRows = 0;
   		numRows = updatedGlobalBuffer.size();

		rowArray = new JDEGridRow[numRows];

		JDEGridRow data;
		for(int x = 0; x < numRows; x ++)
		{
			columns = (Object[])updatedGlobalBuffer.get(x);
			int columnNumber = columns.length;
			data = new JDEGridRow( pc.getFormOwner(), pcmodel.getGridModel().getColumnInfos(), 
										columnNumber, mode );

			data.setSelectable(select);
			data.setUpdateable(update);
			data.setDeleteable(delete);

			for (int y = 0; y < columnNumber; y++) {
               data.setInternalValueAt( columns[y], y );
            }
    		rowArray[x] = data;
		}

		return rowArray;
	}
    
    public static void updateGridBufferRow ( IPCControl pc, JDEPCControlModel pcmodel, FormGridModel gridmodel, 
                                                int row, int launch, boolean selectable, boolean update, 
                                                        boolean del, boolean readOnly, boolean clearGB ) {
        JDETreeModel treemodel = pcmodel.getTreeModel();
        IGrid g = pc.getFormOwner().getFormGrid().getGrid();

        // -3 takes the launch row as a model row unchanged, and a launch of -1 updates nothing.
        // 10016 takes the expanding parent's row. Anything else is one based and decremented.
        if( row == -3 ) {
            // current row
            if ( launch == -1 ) {
                return;
            }
            row = launch;
        }
        else if( row == 10016 ) {
            // row of the expanding parent
            JDETreeNodeModel ef_node = treemodel.getExpandingParent();
            if ( ef_node == null ) {
                return;
            }
            row = pcmodel.getGridModelRowForTreeNode( ef_node );
        }
        else {
            row --;
        }
        if ( row < 0 ) {
            return;
        }
        // FormGridEngine gets the row one based again.
        FormGridEngine.updateGridBufferRow( row+1, launch, selectable, update, del, readOnly, clearGB,
                            pc.getFormOwner().getFormGrid(), g, pcmodel.getGridModel(), gridmodel );
            
        // update node with the latest data in row.
        JDETreeNodeModel theNode = pcmodel.getTreeNodeFromGridModelRow( row );
        // The node text is refreshed from the updated row.
        theNode.setUserObject( getTreeNodeTextFromGridModelRow( pcmodel, pc.getFormOwner().getFormGrid(),row ) );
    }

    public static void copyGridRowToGridBuffer( IPCControl pc, JDEPCControlModel pcmodel, 
                                                    FormGridModel gridmodel, int row, int launch ) {

        JDETreeModel treemodel = pcmodel.getTreeModel();

        if( row == 10016 ) {
            // row of the expanding parent
            JDETreeNodeModel ef_node = treemodel.getExpandingParent();
			if ( ef_node == null ) {
                row = -1;
            } 
            else {
                row = pcmodel.getGridModelRowForTreeNode( ef_node );
            }
        }
        else if( row == -3 ) {
            // current row
            if ( launch == -1 ) {
                row = pcmodel.getGridModelRowForTreeNode( treemodel.getCurrentNode() ); 
                if ( row == -1 ) {
                    row = -1; 
                }
            }
            else {
               row = launch;
            }
            // With several selected nodes the multi-select buffer is refilled as well.
            if( treemodel.getSelectedRowCount() > 1 ) {
                copyGridRowsToMultiSelectGB( pcmodel, pc.getFormOwner().getFormGrid().getGrid() );
            }
        }
        else {
           row --;
        }
        // Every branch yields a model row or -1, made one based here. -1 becomes 0, and an input
        // of 5 goes 4 then 5.
        row ++;
        FormGridEngine.copyGridRowToGB( pc, pcmodel.getGridModel(), gridmodel, row, launch );
    }
    
    /**
     * Returns the GC values of all grid model columns.
     */
    private static Object[] getGCFromGridForSelectedRow( IFormGrid grid ) {
        int numColumns = grid.getGrid().getModelColumnCount();
        Object[] fromArray = new Object[numColumns];
        for ( int x = 0; x < numColumns; x++ ) {
            fromArray[x] = grid.getGCValue( grid.getGrid().getIDObjectByColumnIndex( x ) );
        }
        return fromArray;
    }
    
	private static void storeValuesToGCHashMap(IFormGrid grid, Object[] values)
	{
		int numColumns = values.length;
		
		Object idobject;
    	for (int x = 0; x < numColumns; x++)
    	{
			idobject = grid.getGrid().getIDObjectByColumnIndex(x);
			grid.setGCValue( idobject, values[x], true);
		}
    }

    public static void updateTreeNodeByGridModelRow( IGrid grid, JDEPCControlModel pcmodel, int modelRow ) {
        JDETreeNodeModel theNode = pcmodel.getTreeNodeFromGridModelRow( modelRow );
        Object str = grid.getModelDisplayValueAt( modelRow, grid.getColumnIndexByIDObject( pcmodel.getNodeTextColIDObj() ) );
        theNode.setUserObject( str );
    }
    
    public static Object sysGetRelatedNodeID( JDEPCControlModel pcmodel, Object nodeID, int relationship ) {
		JDETreeModel treemodel = pcmodel.getTreeModel();
        JDETreeNodeModel node = treemodel.getNodeByID( nodeID );
        JDETreeNodeModel related = null;
        if ( node == null ) {
            return null;
        }
        related = treemodel.getRelatedNode( node, relationship );
        if ( related == null ) {
            return null;
        }
        return related.getValue( );
    }

    public static void onMoveNode( FormGridModel fgmodel, JDEPCControlModel pcmodel, IFormGrid fg, boolean isMoveUp ) {
        // Nodes are moved only when exactly one grid row is selected.
        if( pcmodel.getGridModel().getSelectedRowCount() != 1 ) {
            return;
        }
        JDETreeModel treemodel = pcmodel.getTreeModel();
        JDETreeNodeModel selNode = treemodel.getTopSelectedNode();
        JDETreeNodeModel selNodeLastLeaf = (JDETreeNodeModel)selNode.getLastLeaf();
		// first row of the moved node and number of rows of its subtree
		int selStartRow = pcmodel.getGridModelRowForTreeNode( selNode ),
			selEndRow = pcmodel.getGridModelRowForTreeNode( selNodeLastLeaf ) - selStartRow + 1;

        if ( isMoveUp ) {
            JDETreeNodeModel preSibNode = (JDETreeNodeModel)selNode.getPreviousSibling();

		   if( preSibNode != null ) {
				
                // The flag is cleared before the event so that only this event can suppress the
                // move.
                treemodel.setSuppressMoveUpMoveDown( false );
                fg.getFormOwner().doEvent( pcmodel.getIDObject(), 9784, selStartRow );
                if( !treemodel.getSuppressMoveUpMoveDown() ) {
                    // Moving up puts the block at the previous sibling's own row, the start of its
                    // subtree. Example: a sibling at rows 1..3 and a selection at 4..6 leave the
                    // selection at 1..3.
                    int gridModelRow = pcmodel.getGridModelRowForTreeNode( preSibNode );
                    // Grid rows move first, then both mapping tables shift by the same start,
                    // count and target, and only then the tree moves. After that rows and nodes
                    // agree again.
                    pcmodel.getGridModel().moveRows( selStartRow, selEndRow, gridModelRow );
                    pcmodel.adjustForModelRowMovement( selStartRow, selEndRow, gridModelRow );
                    fgmodel.adjustForModelRowMovement( selStartRow, selEndRow, gridModelRow );
                    treemodel.moveUpNode( selNode );
					if(pcmodel.getGridModel().isEditable())
					{
						JDEGridRow gr = pcmodel.getGridModel().getRow(gridModelRow);
						pcmodel.getGridModel().componentChanged(
	                        224, gr, 
	                        -2, gridModelRow );
					}
                    fg.getFormOwner().doEvent( pcmodel.getIDObject(), 9782, gridModelRow );
                    // Indicators are renumbered from the node that now comes first. That is the
                    // moved node when moving up and the next sibling when moving down.
                    updateRelatedLocationIndicators( pcmodel, selNode );

                }

			}
        }
        else {
            JDETreeNodeModel nextSibNode = (JDETreeNodeModel) selNode.getNextSibling();
            if( nextSibNode != null ) {
                treemodel.setSuppressMoveUpMoveDown( false );
                fg.getFormOwner().doEvent( pcmodel.getIDObject(), 9783, selStartRow );
                if( ! treemodel.getSuppressMoveUpMoveDown() ) {
                    // Example: the selected block is rows 4..6 (count 3) and the next sibling
                    // holds rows 7..8. The target is 8 - 3 + 1 = 6, so the block ends at 6..8 and
                    // the sibling moves up to 4..5.
                    int gridModelRow = pcmodel.getGridModelRowForTreeNode( nextSibNode.getLastLeaf() ) - selEndRow + 1;
                    pcmodel.getGridModel().moveRows( selStartRow, selEndRow, gridModelRow );

                    pcmodel.adjustForModelRowMovement( selStartRow, selEndRow, gridModelRow );
                    fgmodel.adjustForModelRowMovement( selStartRow, selEndRow, gridModelRow );
                    treemodel.moveDownNode( selNode );
				
					if(pcmodel.getGridModel().isEditable())
					{
						JDEGridRow gr = pcmodel.getGridModel().getRow(gridModelRow);
						pcmodel.getGridModel().componentChanged(
	                        224, gr, 
	                        -2, gridModelRow );
					}
					fg.getFormOwner().doEvent( pcmodel.getIDObject(), 9781, gridModelRow );
					updateRelatedLocationIndicators( pcmodel, nextSibNode );
                }
            
            }
        }
    }

    public static void sysExpandNodeToLevel( JDEPCControlModel pcmodel, int relationship, boolean bAbsolute, int level ) {
        JDETreeNodeModel theNode = null;
        if ( bAbsolute && relationship == 10018 ) {
            theNode = pcmodel.getTreeModel().getJDETreeRoot();
            if ( theNode == null ) {
                theNode = (JDETreeNodeModel)pcmodel.getTreeModel().getRoot();
            }
        }
        else {
            // One based: 5 expands the node at model row 4, and 0 or less does nothing.
            int modelRow = relationship - 1;
            if ( modelRow >= 0 ) {
                theNode = pcmodel.getTreeNodeFromGridModelRow( modelRow );
            }
        }
        if ( theNode != null ) {
            // Descendant levels are cleared before the new level is set, so no older setting below
            // the node remains.
            TreeEngine.clearDescendsExpandLevel( pcmodel.getTreeModel(), theNode );
            theNode.setExpandLevel( level );
            TreeEngine.enforceExpandToLevel( pcmodel.getTreeModel(), theNode, true );
            // in fetch all mode the expand level is not kept
            if ( Util.BitTest( pcmodel.getControlOption(), 8 ) ) {
                theNode.setExpandLevel( 0 );
            }
        }
    }

    public static Object sysGetNodeID( JDEPCControlModel pcmodel, int relationship, boolean bAbsolute ) {
        JDETreeNodeModel theNode = resolvePCNode( pcmodel, relationship, bAbsolute );
		Object rtn = null;
		
		// the root node id can be fetched in mode 2
		if ( relationship == 10018 &&
			 bAbsolute &&
			 pcmodel.getTreeModel().getMode() == 2 ) {
			theNode = (JDETreeNodeModel)pcmodel.getTreeModel().getRoot();
        }
        if( theNode != null ) {
            rtn = theNode.getValue( );
        }
        return rtn;
    }

    public static int sysGetRowNumberForNodeID( JDEPCControlModel pcmodel, Object p_nodeid ) {
		int rtn = -1;
        if ( p_nodeid != null ) {
            JDETreeNodeModel theNode = pcmodel.getTreeModel().getNodeByID( p_nodeid );
            if( theNode != null ) {
                rtn = pcmodel.getGridModelRowForTreeNode( theNode );
            }
            // Returns the row one based, or -1 for a null or unknown id.
            if ( rtn >= 0 ) {
                rtn++;
            }
        }
        return rtn;
    }

    public static void sysSetNodeClickableBitmap ( JDEPCControlModel pcmodel, int relationship, String defPath, String clickedPath ) {
        JDETreeNodeModel theNode = resolvePCNode( pcmodel, relationship, false );
        pcmodel.getTreeModel().sysSetNodeClickableBitmap( theNode, defPath, clickedPath );
    }

    /**
     * Resolves a node from a row number (one based) or, for negative or
     * absolute values, from the tree model's node relationship.
     */
    public static JDETreeNodeModel resolvePCNode( JDEPCControlModel pcmodel, int relationship, boolean bAbsolute ) {
        JDETreeNodeModel theNode = null;
        // A non-negative relative value is a one-based row. 1 to the row count maps to model rows
        // 0 to count - 1, and larger values give null.
        if ( relationship >= 0 && !bAbsolute ) {
            if ( relationship <= pcmodel.getGridModel().getModelRowCount() ) {
                relationship --;
                theNode = pcmodel.getTreeNodeFromGridModelRow( relationship );
            }
        }
        else {
            theNode = pcmodel.getTreeModel().resolveNode( relationship );
        }
        
        return theNode;
    }

	public static void onNodeBmpClick(IPCControl pc, JDEPCControlModel pcmodel, int row)
	{
        JDETreeNodeModel theNode = pcmodel.getTreeNodeFromGridModelRow( row );

        pcmodel.getTreeModel().setCurrentNode( theNode );
		pc.getFormOwner().doEvent(pcmodel.getIDObject(), 
								  9776,
								  row);
	}

	public static void onPaste(IPCControl pc, JDEPCControlModel pcmodel)
	{
		JDETreeModel treemodel = pcmodel.getTreeModel();
		JDETreeNodeModel cur = treemodel.getCurrentNode();
		boolean treemodelChanged = true;
		if (cur != null)
		{
            IForm f = pc.getFormOwner();
			ArrayList draggedList = treemodel.getDraggedNodeList();
			boolean parentInList = false;
			boolean isSame = false;
			JDETreeNodeModel dragNode;
			
			// Drag over runs for the current node before the checks.
			TreeEngine.onDragOver(treemodel, cur);

			// Stops at the first dragged node that is the current node or has it as a descendant.
			for (int x = 0; x < draggedList.size(); x ++)
			{
				dragNode = (JDETreeNodeModel)draggedList.get(x);
				if (dragNode == cur) // case 1: drag a node into itself
				{
					isSame = true;
					break;
				}
				else
				{
					if (dragNode.isNodeDescendant(cur)) // case 2: drag a node into its descendant
					{
						parentInList = true;
						break;
					}
				}
			}
			if (isSame) // case 1
			{
                String errTitle = com.brivoza.runtime.base.Util.getBundleString (
                        f.getOwClient().getBundle(),
										"JH_ERRPASTENODE",
										"Error Pasting Node"
									);
				String errMsg = com.brivoza.runtime.base.Util.getBundleString(
										f.getOwClient().getBundle(),
										"JH_PASTETOSAMEFOLDER",
										"A folder cannot be placed into itself."
									);
				f.getOwClient().showError(errTitle, errMsg);

				TreeEngine.onCancelDragDrop(treemodel);
			}
			else if (parentInList) // case 2
			{
				String errTitle = com.brivoza.runtime.base.Util.getBundleString(
										f.getOwClient().getBundle(),
										"JH_ERRPASTENODE",
										"Error Pasting Node"
									);
				String errMsg = com.brivoza.runtime.base.Util.getBundleString(
										f.getOwClient().getBundle(),
										"JH_PASTETOSUBFOLDER",
										"A parent folder cannot be placed in one of its descendents."
									);				
				f.getOwClient().showError(errTitle, errMsg);

                TreeEngine.onCancelDragDrop(treemodel);
			}
			else if (f.getSVValue( Constants.Drag_Mode ) == JDETreeModel.DRAG_COPYMODE)
			{
				TreeEngine.onDragDropEnd(treemodel, false);
				treemodelChanged = false;
			}
	        else
	        {
				TreeEngine.onDragDropEnd(treemodel, true);
	        }
		}
		
		if (treemodelChanged)
		{
			treemodel.componentGUIChanged(GUIChangeEvent.TREE_STOPDRAG, null, -2, -100);
		}
	}

}
