/*
 * Shows a parent/child tree inside a grid control. A JDEPCControlModel supplies a grid model,
 * which backs the inherited grid, and a tree model, which holds expansion, selection, paging and
 * drag/drop state. Client operations enter through processVirtualEvent, which may cancel a running
 * drag, take focus and then hand the work to TreeEngine, PCControlEngine or the superclass.
 * Changes flow back through modelChanged, treeChanged and queued GUIChangeEvents, which
 * prepareGUIChangeEventDataForDTA turns into grid row events carrying rendered text. initRunTime
 * must run first, because it initialises the tree model and registers this control as that model's
 * listeners.
 */
package com.brivoza.runtime.vtcomponent.grid;

import com.brivoza.base.datatypes.LogFont;
import com.brivoza.base.exception.RuntimeGridException;
import com.brivoza.base.util.Constants;
import com.brivoza.base.util.Statics;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.base.VTEvent;
import com.brivoza.runtime.engine.FormGridEngine;
import com.brivoza.runtime.engine.GridEngine;
import com.brivoza.runtime.engine.PCControlEngine;
import com.brivoza.runtime.engine.TreeEngine;
import com.brivoza.runtime.event.GUIChangeEvent;
import com.brivoza.runtime.event.ModelChangeEvent;
import com.brivoza.runtime.event.ModelChangeListener;
import com.brivoza.runtime.event.RTTreeEvent;
import com.brivoza.runtime.event.RTTreeEventListener;
import com.brivoza.runtime.generator.jniinclude.ControlSpec;
import com.brivoza.runtime.interfac.IPCControl;
import com.brivoza.runtime.interfac.ISelectionControler;
import com.brivoza.runtime.model.JDEPCControlModel;
import com.brivoza.runtime.model.JDETreeModel;
import com.brivoza.runtime.model.JDETreeNodeModel;
import com.brivoza.runtime.model.grid.JDEGridRow;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.vtcomponent.form.VTForm;
import com.brivoza.services.login.LoginEnvironment;
import com.brivoza.system.lib.dataformat.OWFormatValidator;
import com.drarirex.e1.container.MafletRequest;

import java.awt.Point;
import java.io.PrintWriter;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.event.TableModelListener;

public class VTPCGrid extends VTGrid implements IPCControl, TableModelListener, ISelectionControler, RTTreeEventListener, ModelChangeListener {

	/**
	 * Set by the three-argument constructor or by setPCModel. Almost every method dereferences it,
	 * so a control built with the no-argument constructor needs setPCModel before any other call.
	 */
	private JDEPCControlModel mPCModel = null;
	/**
	 * Only setHTMLPostOnLevelChangeFlag sets this, and nothing here clears it.
	 * getGridPropsForRendering adds bit 0x10000 for it only when mPostOnControl is false.
	 */
	private boolean mHtmlPostOnLevelChange = false;
	/**
	 * Prefix that qualifyImageName puts before every tree image name, so "a.gif" becomes
	 * "/img/res/treebmps/a.gif".
	 */
	private String TREEBMPS_FOLDER = "/img/res/treebmps/";

	/**
	 * Row attribute bits that getDataForTreeNode ORs together. They occupy distinct bits, so a
	 * selected, expanded node is sent as 0x0001 | 0x0002 = 3.
	 */
	static final short PCR_SELECTED	 		= 0x0001;
	static final short PCR_EXPANDED	 		= 0x0002;
	static final short PCR_COLLAPSED 		= 0x0004;
	static final short PCR_LEAFNODE	 		= 0x0008;
	static final short PCR_HIDDEN			= 0x0010;
	static final short PCR_DIMMED			= 0x0020;

	/**
	 * Indent entry written for the node, and for each ancestor, that has a next sibling. Entries
	 * without a next sibling are written as 0.
	 */
	static final short PCTN_INDENTHASSIBLING= 0x0001;

	/**
	 * VTPCGrid constructor.
	 */
	public VTPCGrid() {
		super();
	}
	/**
	 * The constructor for the PC Grid.
	 * @param aSpec ControlSpec
	 * @param aPCModel JDEPCControlModel
	 * @param aParent VTForm
	 */
	public VTPCGrid(ControlSpec aSpec, JDEPCControlModel aPCModel, VTForm aParent) {
		// aPCModel must not be null, because its grid model is read before the field is set. The
		// inherited grid and the tree logic share that one grid model's rows.
		super(aSpec,  aPCModel.getGridModel(), aParent);
		mPCModel = aPCModel;
		// isMultilineEdit also returns false regardless of this field.
		mMultilineEdit = false;
		mPCModel.getGridModel().setUserOvrKey(65534);
	}

	/**
	 * @param pcModel JDEPCControlModel
	 */
	public void setPCModel(JDEPCControlModel pcModel) {
		mPCModel = pcModel;
	}

	public void deleteModelRow(int row) {
		super.deleteModelRow(row);
	}

	public void onCellClick(int y, int x, boolean aFireEvent) {
		super.onCellClick(y, x, aFireEvent);
	}

	public void setInitialFocusCell() {
		super.setInitialFocusCell();
	}

	public void onGetFocus() {
		// Focus handling goes to PCControlEngine instead of the inherited grid code.
		PCControlEngine.onGetFocus(this, mPCModel);
	}

	public void onLoseFocus() {
		// A drag still running when focus leaves is cancelled first, which queues a TREE_STOPDRAG
		// change. Only after that does the engine run its lose-focus handling and the grid focus
		// get cleared.
		if (mPCModel.getTreeModel().dragDropInProcess())
			cancelDrag(true) ;

		PCControlEngine.onLoseFocus(this);

		mGridFocusManager.unsetFocus();
	}

	public String getFocusCellName() {
		return super.getFocusCellName();
	}

	public int getGridIndex() {
		return super.getGridIndex();
	}

	/**
	 * @param index int
	 */
	public void setGridIndex(int index) {
		// In mode 1 the tree keeps its root at node row 0, so grid index 3 becomes first visible
		// node row 4. Index 0 is not shifted and stays 0.
		super.setGridIndex(index);
		JDETreeModel treeModel = mPCModel.getTreeModel();
		int firstRow = index;
		if (treeModel.getMode() == 1 && index != 0)
			// Grid index is 0 based, whereas node index is 1 based
			firstRow ++;
		treeModel.setFirstVisibleRow(firstRow);
	}

	public void addRowSelectionInterval(int row1, int row2) {
		super.addRowSelectionInterval(row1, row2);
	}

	public void setRowSelectionInterval(int row1, int row2) {
		super.setRowSelectionInterval(row1, row2);
	}

	public int getSelectedRow() {
		return super.getSelectedRow();
	}

	public boolean isMultiSelect() {
		return super.isMultiSelect();
	}

	/**
	 * @param aFlag boolean
	 * @param aRow int
	 * @param aCol int
	 */
	public void setGridEnabled(boolean aFlag, int aRow, int aCol) {

		// A call for one specific PC key column returns before reaching the superclass, so that
		// column keeps whatever enabled state it had.
		if(aCol >= 0 ) //-- If the col is a PCKEY col, just return, otherwise the PCKEY will never be updatable.
		 if(mPCModel.isPCKeyColumn(aCol))
			return;

		super.setGridEnabled(aFlag, aRow, aCol);
		// A column of -1 applies the flag to every column of the row through the superclass. When
		// that enables them, this loop turns the PC key columns back off. With five columns and
		// key column 0, only columns 1 to 4 end up enabled.
		if(aCol == -1	&&  aFlag) { // --this is marked by Control Enable

			int colCount = mModel.getColumnCount();
			//--keep the key columns disabled
			for( int col = 0; col < colCount; col++ ) {
		   		if(mPCModel.isPCKeyColumn(col))
		   			super.setGridEnabled(false, aRow, col);
			}
		}

		// Row -2 together with column -1 queues a CTRL_VISIBLE change for the whole control.
		if(aCol == -1 &&  aRow == -2)
			componentGUIChanged(GUIChangeEvent.CTRL_VISIBLE, null, -2, -100);

	}

	/**
	 * @param aNumRows int
	 */
	public void setPageSize(int aNumRows) {
		super.setPageSize(aNumRows);
		// Keeps the grid's page size and the tree model's page size equal. initRunTime depends on
		// this to push the model's initial size into both.
		mPCModel.getTreeModel().setPageSize(aNumRows);
	}

	/**
	 * RTP Rendering method
	 * @param  aRequest MafletRequest
	 * @param  aEnv LoginEnvironment
	 * @param  aOut PrintWriter
    */
	public void renderHTML4(MafletRequest aRequest, LoginEnvironment aEnv, PrintWriter aOut) {
		// Renders through the renderer directly rather than through the superclass, then calls
		// renderCreateCompositeNode.
		mRenderer.renderHTML4(aRequest, aEnv, aOut);
		renderCreateCompositeNode();
	}

	/**
	 * RTP Rendering method
	 * @param  aRequest MafletRequest
	 * @param  aEnv LoginEnvironment
	 * @param  aOut PrintWriter
    */
	public void renderHTML32(MafletRequest aRequest, LoginEnvironment aEnv, PrintWriter aOut) {
		super.renderHTML32(aRequest, aEnv, aOut);
	}

	/**
	 * Method generateAsynFrame.
	 * @param aOut PrintWriter
	 * @param colIDs int[]
	 * @param numChildControl String
	 */
	public void generateAsynFrame(PrintWriter aOut, int[] colIDs, String numChildControl) {
	}
	/**
	 * @param modelRow int
	 * @param aRenderFlag boolean
	 */
	protected void selectARow(int modelRow, boolean aRenderFlag) {

		super.selectARow(modelRow, aRenderFlag);
	}

	/**
	 * Fills in a queued change event just before it is sent to the client. It may cancel the event
	 * (NOOP), turn a tree event type into a grid row type, attach rendered text as the HTML value,
	 * or swap the row object from a tree node to its grid row.
	 */
	public void prepareGUIChangeEventDataForDTA(MafletRequest req, GUIChangeEvent aGUIChangeEvt) {

		int guiEvtType = aGUIChangeEvt.getEventType();

		//-- Nothing to do for an event that has already been cancelled
		if (guiEvtType == GUIChangeEvent.NOOP)
		    return;

		//-- a pending full sync of this control makes the other events unnecessary
		if (guiEvtType != GUIChangeEvent.CTRL_VISIBLE) {
			// Scans the form's pending events for a CTRL_VISIBLE event whose id object equals this
			// control's fully qualified id. If one is found, the current event is cancelled. A
			// CTRL_VISIBLE event is itself never cancelled by this scan.
			Vector guiChangeEvents = mFormOwner.getGUIChangeEvents();
			for (int i = 0; i < guiChangeEvents.size(); i++) {
			    GUIChangeEvent cachedEvent = (GUIChangeEvent)guiChangeEvents.get(i);
			    if (cachedEvent.getEventType() == GUIChangeEvent.CTRL_VISIBLE) {
					if ( getFullyQualifiedId().equals(cachedEvent.getIdObject()) ) {
					    //-- we found a sync event for this PCGrid cancel the current pending event since
					    //-- full sync will be done
					    aGUIChangeEvt.setEventType(GUIChangeEvent.NOOP);
					    return;
					}
			    }
			}
		}

		// Both event types carry the scroll option markup from getScrollOptionData as their
		// payload.
		if (guiEvtType == GUIChangeEvent.GRID_STOPROWAGGREGATE  || guiEvtType == GUIChangeEvent.GRID_REC_COUNT)  {
			aGUIChangeEvt.setHTMLValue(this.getScrollOptionData());
			return;
		}

		JDETreeModel treeModel = mPCModel.getTreeModel();
		switch (guiEvtType) {
			case GUIChangeEvent.TREE_NODE_INSERTED: {
					JDETreeNodeModel aNode = (JDETreeNodeModel)aGUIChangeEvt.getRowObject();
					// A row of -1 means the tree model has no row for this node, so nothing is
					// sent.
					int row = treeModel.getRowForNode(aNode);
					if (row == -1) {
						aGUIChangeEvt.setEventType(GUIChangeEvent.NOOP);
						break;
					}
					// For the root node the method returns with the event type unchanged and no
					// payload set.
					if( aNode == treeModel.getJDETreeRoot()){
						// Its the treePC root, then don't send anything
						return;
					}

					int gridRow = mPCModel.getGridModelRowForTreeNode(aNode);
					JDEGridRow aRow = mPCModel.getGridModel().getRow(gridRow);

				// The row is not sent as visible when the node is hidden, has unfetched children
				// or siblings, or lies past the first unfetched node. For example, with the first
				// unfetched index at 10, row 12 gets an empty HTML value.
				boolean templateRenderedOnPage =  aNode.isHidden() || aNode.hasUnfetchedChildren() ||
													  aNode.hasUnfetchedSibling() ||
													  (row > treeModel.getFirstUnfetchedNodeIndex());

										if ( !templateRenderedOnPage ) {
					// Payload format: the tab-separated tree fields, one more tab, then the row's
					// cell data appended by the renderer in tree mode.
					StringBuffer treeData = new StringBuffer(300);
					treeData.append(getDataForTreeNode(gridRow, true));
					treeData.append('\t');
											mRenderer.renderGridRowData(treeData, gridRow, null, null, null, isTreeMode(),  true);
					aGUIChangeEvt.setHTMLValue(treeData.toString());
										} else
											aGUIChangeEvt.setHTMLValue("");

					// Replaces the tree node with its grid row, so the ROW_INSERTED event that
					// follows refers to grid data.
					aGUIChangeEvt.setRowObject(aRow);

					// Send the update back to the client
					aGUIChangeEvt.setEventType(GUIChangeEvent.ROW_INSERTED);
				break;
			}
			// A deletion needs no payload; only the type is translated.
			case GUIChangeEvent.TREE_NODE_DELETED:
				aGUIChangeEvt.setEventType(GUIChangeEvent.ROW_DELETED);
				break;
			case GUIChangeEvent.TREE_NODE_SHOW:
			case GUIChangeEvent.TREE_NODE_HIDE: {
				JDETreeNodeModel aNode = (JDETreeNodeModel)aGUIChangeEvt.getRowObject();
				int row = treeModel.getRowForNode(aNode);
				// Show and hide events are dropped for nodes with no row or with data that is not
				// yet fetched. For the root node they fall through with the type unchanged.
				if ( (row == -1) || aNode.hasUnfetchedChildren() || aNode.hasUnfetchedSibling() ||
					 (row > treeModel.getFirstUnfetchedNodeIndex())) {
					aGUIChangeEvt.setEventType(GUIChangeEvent.NOOP);
					break;
				} else if (aNode != treeModel.getJDETreeRoot()){

					int gridRow = mPCModel.getGridModelRowForTreeNode(aNode);
					JDEGridRow aRow = mPCModel.getGridModel().getRow(gridRow);

					// A node that is now hidden sends an empty value. A node that is shown sends
					// tree data plus cell data, in the same format as an insert.
					if ( aNode.isHidden() ) {
						aGUIChangeEvt.setHTMLValue( "" );
					} else {
						StringBuffer treeData = new StringBuffer(300);
						treeData.append(getDataForTreeNode(gridRow, true));
						treeData.append('\t');
											mRenderer.renderGridRowData(treeData, gridRow, null, null, null, isTreeMode(), true);
						aGUIChangeEvt.setHTMLValue(treeData.toString());
						}

					aGUIChangeEvt.setRowObject(aRow);

				// Send the update back to the client
					aGUIChangeEvt.setEventType(guiEvtType == GUIChangeEvent.TREE_NODE_SHOW ? GUIChangeEvent.ROW_SHOW : GUIChangeEvent.ROW_HIDE);
				}
				break;
			}

			// The tree-wide delete is sent as a grid-wide delete with no payload.
			case GUIChangeEvent.TREE_DEL_ALL_NODES:
				aGUIChangeEvt.setEventType(GUIChangeEvent.GRID_DELETE_ALL_ROWS);
				break;

			// The record count is sent as the grid event, with fresh scroll options as its
			// payload.
			case GUIChangeEvent.TREE_REC_COUNT:
				//-- update the tree data for the client deferred
				aGUIChangeEvt.setEventType(GUIChangeEvent.GRID_REC_COUNT);
				aGUIChangeEvt.setHTMLValue(this.getScrollOptionData());
				break;

			// The stop-drag event passes through unchanged.
			case GUIChangeEvent.TREE_STOPDRAG:
				break;

			case GUIChangeEvent.TREE_NODE_CHANGE: {
				JDETreeNodeModel aNode = (JDETreeNodeModel)aGUIChangeEvt.getRowObject();
					prepareNodeChangeGUIEvent(aGUIChangeEvt, mPCModel, aNode);
				break;
			}

			case GUIChangeEvent.CELL_DISPLAY_VALUE:
				// An edit to the tree column's displayed value becomes a node change. The tree
				// node is first updated from its grid model row, then the payload is built. If no
				// node maps to the row, the type stays TREE_NODE_CHANGE with no payload set here.
				if ( getTreeColIndex() == aGUIChangeEvt.getColumn() ) {
					aGUIChangeEvt.setEventType(GUIChangeEvent.TREE_NODE_CHANGE);
					JDEGridRow aRow = (JDEGridRow)aGUIChangeEvt.getRowObject();
					JDETreeNodeModel aNode = mPCModel.getTreeNodeFromGridModelRow(mPCModel.getGridModel().getModelRowIndex(aRow));
					if ( aNode != null ) {
						// update the node
						PCControlEngine.updateTreeNodeByGridModelRow(this,
																	 mPCModel,
																	 mPCModel.getGridModel().getModelRowIndex(aRow));
						prepareNodeChangeGUIEvent(aGUIChangeEvt, mPCModel, aNode);
					}
					break;
				} else {
					super.prepareGUIChangeEventDataForDTA(req, aGUIChangeEvt);
				}
				break;

			// Events that arrive already carrying these row-level types are cancelled here. The
			// client receives row changes only through the tree events rewritten above.
			case GUIChangeEvent.ROW_DELETED:
			case GUIChangeEvent.ROW_INSERTED:
			case GUIChangeEvent.ROW_SHOW:
			case GUIChangeEvent.ROW_HIDE:
			case GUIChangeEvent.GRID_DELETE_ALL_ROWS:
				aGUIChangeEvt.setEventType(GUIChangeEvent.NOOP);
					break;
			// Visibility changes for the node-text column are cancelled; setColumnVisible likewise
			// refuses to hide the tree column.
			case GUIChangeEvent.COL_VISIBLE:
				if ( aGUIChangeEvt.getColumn() != mModel.getColumnIndexByIDObject(mPCModel.getNodeTextColIDObj())) {
				super.prepareGUIChangeEventDataForDTA(req, aGUIChangeEvt);
				} else
					aGUIChangeEvt.setEventType(GUIChangeEvent.NOOP);
			break;

			// Each of the four PC_ENABLE cases sends icon markup rendered with the client's login
			// environment and resource bundle for the matching button.
			case GUIChangeEvent.PC_ENABLE_MOVEDOWN: {
				OWVirtual vtClient = (OWVirtual)mFormOwner.getOwClient();
				LoginEnvironment loginEnv = vtClient.getLoginEnvironment();
			    ResourceBundle bndl = mFormOwner.getOwClient().getBundle();
					aGUIChangeEvt.setHTMLValue(mRenderer.renderMoveDownIcon(loginEnv, bndl, mPCModel).toString());
				break;
			}
			case GUIChangeEvent.PC_ENABLE_MOVEUP: {
				OWVirtual vtClient = (OWVirtual)mFormOwner.getOwClient();
				LoginEnvironment loginEnv = vtClient.getLoginEnvironment();
			    ResourceBundle bndl = mFormOwner.getOwClient().getBundle();
					aGUIChangeEvt.setHTMLValue(mRenderer.renderMoveUpIcon(loginEnv, bndl, mPCModel).toString());
				break;
			}
			case GUIChangeEvent.PC_ENABLE_OUTDENT: {
				OWVirtual vtClient = (OWVirtual)mFormOwner.getOwClient();
				LoginEnvironment loginEnv = vtClient.getLoginEnvironment();
			    ResourceBundle bndl = mFormOwner.getOwClient().getBundle();
					aGUIChangeEvt.setHTMLValue(mRenderer.renderOutdentIcon(loginEnv, bndl, mPCModel).toString());
				break;
			}
			case GUIChangeEvent.PC_ENABLE_INDENT:
				{
				OWVirtual vtClient = (OWVirtual)mFormOwner.getOwClient();
				LoginEnvironment loginEnv = vtClient.getLoginEnvironment();
			    ResourceBundle bndl = mFormOwner.getOwClient().getBundle();
					aGUIChangeEvt.setHTMLValue(mRenderer.renderIndentIcon(loginEnv, bndl, mPCModel).toString());
                break;
			}

			// Any other event type gets the plain grid handling.
			default:
				super.prepareGUIChangeEventDataForDTA(req, aGUIChangeEvt);
		}
	}

	/**
	 * @param aGUIChangeEvt GUIChangeEvent
	 * @param aModel JDEPCControlModel
	 * @param aNode JDETreeNodeModel
	 */
	private void prepareNodeChangeGUIEvent(GUIChangeEvent aGUIChangeEvt, JDEPCControlModel aModel, JDETreeNodeModel aNode)  {

		// Builds the payload of a node-change event. It looks up both the tree row and the grid
		// row, so a node missing from either mapping cancels the event.
		JDETreeModel treeModel = aModel.getTreeModel();
		int row = treeModel.getRowForNode(aNode);
		int gridRow = aModel.getGridModelRowForTreeNode(aNode);
		if ( (row == -1) || (gridRow == -1)){
			aGUIChangeEvt.setEventType(GUIChangeEvent.NOOP);
			return;
				}
		else if (aNode != treeModel.getJDETreeRoot()){

				JDEGridRow aRow = aModel.getGridModel().getRow(gridRow);
			boolean templateRenderedOnPage =  aNode.hasUnfetchedChildren() || aNode.hasUnfetchedSibling() ||
												  (row > treeModel.getFirstUnfetchedNodeIndex());
					if ( !templateRenderedOnPage )  {
					// Unlike inserts and shows, a node change carries only the tree fields, with
					// no trailing cell data.
					StringBuffer treeData = new StringBuffer(100);
					treeData.append(getDataForTreeNode(gridRow, true));
					aGUIChangeEvt.setHTMLValue(treeData.toString());

				}
					aGUIChangeEvt.setRowObject(aRow);
			}
	}

	/**
	 * @return String
	 */
	public String getScrollOptionData() {
		// The row count counts only fetched, visible rows (see getVisibleRowCountForRendering), so
		// the client's scroll options match what it has received.
		int rows = getVisibleRowCountForRendering();

		StringBuffer pcGridData = new StringBuffer(286);
     	ResourceBundle formBundle = mFormOwner.getOwClient().getBundle();
     	LoginEnvironment env 		  = ((OWVirtual)mFormOwner.getOwClient()).getLoginEnvironment();

		mRenderer.appendGridScrollOptions(pcGridData, false,  rows, env, formBundle, false);

		return pcGridData.toString();
	}


	/**
	 * @param aUpdateView boolean
	 */
	private void cancelDrag(boolean aUpdateView) {

		// Callers that are about to start a new drag pass false here, so no stop event is queued
		// between the two drags.
		TreeEngine.onCancelDragDrop(mPCModel.getTreeModel());
		if (aUpdateView && isListening())
			componentGUIChanged(GUIChangeEvent.TREE_STOPDRAG, null, -2, -100);
	}

	/**
	 * @param aEvent VTEvent
	 */
	public boolean processVirtualEvent(VTEvent aEvent) {

		JDETreeModel aTreeModel   = mPCModel.getTreeModel();
		// Events whose row is at or past the tree's node count are ignored, and the method still
		// returns true.
		if (aEvent.getRow() >=  aTreeModel.getNodeCount())
			return true;

		int op = aEvent.getOperation();

		//-- abort drag operation since we didnt receive the ondragend operation
		if  (aTreeModel.dragDropInProcess() && op != 41
			&& op != 21
			&& op != 45
			&& op != 106
			&& op != 111
			&& op != 112
			&& op != 44
			&& op != 30
			&& op != 24
			&& op != 26
			&& op != 48
			&& op != 42
			&& op != 43
			&& op != 107) {
			cancelDrag(true);

		}


		// Most cases below first mark the control as focused through setFocusedInternal(true,
		// false). Operations 24, 26, 41, 34, 30 and 21 do not.
		switch (aEvent.getOperation()) {
			case 112:
				setFocusedInternal(true, false);
				onPaste();
				break;
			// Toggles location indicators: enabled indicators are switched off; otherwise
			// reenableLocationIndicators turns them back on. Change events are suppressed during
			// the toggle, and a single CTRL_VISIBLE is queued afterwards if the control is
			// listening.
			case 113:
				setFocusedInternal(true, false);
				setSuppressGUIChangeEvents(true);

				if ( mPCModel.isLocationIndicatorEnabled())
					mPCModel.setLocationIndicatorEnabled(false);
				else {
					reenableLocationIndicators();

				}

				setSuppressGUIChangeEvents(false);
				if (isListening())
					componentGUIChanged(GUIChangeEvent.CTRL_VISIBLE, null, -2, -100);

				break;
		case 115:
			setFocusedInternal(true, false);
			onIndent();
			break;
		case 116:
			setFocusedInternal(true, false);
			onOutdent();
			break;
		case 117:
				setFocusedInternal(true, false);
				onMoveDownNode();
				break;
		case 118:
				setFocusedInternal(true, false);
				onMoveUpNode();
				break;
		case 119:
				// Expanding everything touches many nodes, so their individual change events are
				// suppressed and replaced by one CTRL_VISIBLE. Operation 120, collapseAll, is not
				// wrapped this way.
				setSuppressGUIChangeEvents(true);  //-- need to do this here as multiple nodes are updated....
				setFocusedInternal(true, false);
				expandAll();
				setSuppressGUIChangeEvents(false);
				if (isListening())
					componentGUIChanged(GUIChangeEvent.CTRL_VISIBLE, null, -2, -100);
				break;
		case 120:
				setFocusedInternal(true, false);
				collapseAll();
				break;
		case 121:
				setFocusedInternal(true, false);
				onNodeBmpClick(aEvent.getRow());
			break;
		case 24:
				onNextPage();
				break;
			// Operations 106 and 111 both start a drag on the tree model, passing 37 and 35
			// respectively. Any drag already running is cancelled first without a view update.
			case 106:
				if (aTreeModel.dragDropInProcess()){
					//-- already in drag operation, cancel it
					cancelDrag(false);
				}
				setFocusedInternal(true, false);
				TreeEngine.onStartDrag(aTreeModel, 37);
				break;
			case 111:
				if (aTreeModel.dragDropInProcess()){
					//-- already in drag operation, cancel it
					cancelDrag(false);
				}
				setFocusedInternal(true, false);
				TreeEngine.onStartDrag(aTreeModel, 35);
				break;
			case 107: {
				setFocusedInternal(true, false);
				// The event row is a grid row; in tree mode it is shifted to the node row, so grid
				// row 2 becomes node row 3.
				int selRow = aEvent.getRow();
				if (isTreeMode())
					++selRow;

				JDETreeNodeModel selNode = aTreeModel.getNodeForRow(selRow);
				// When bit 8 of the control options is not set, the node's expand level is reset
				// to -1 before it is expanded or contracted.
				if ( ! Util.BitTest(mPCModel.getControlOption(), 8))
					selNode.setExpandLevel(-1);
				TreeEngine.expandContractNode(aTreeModel, selNode);
				break;
			}
			case 41: {
				// A negative event row becomes -1. The row is selected only when the event value
				// is exactly "select"; any other value deselects it.
				int row1 = -1;
	            if( aEvent.getRow() >= 0) {
	                row1 = aEvent.getRow();
	            }
	            // Handle row select/deselect
	            selectARow(row1, "select".equals(aEvent.getValue()));
	            break;
			}

        // Scrolls back one page from the tree's first visible row, so first row 20 with page size
        // 10 asks for row 10.
        case 26:
            //--This a scroll bar
				TreeEngine.onLowInteractivityScroll(aTreeModel, aTreeModel.getFirstVisibleRow() - getPageSize());
            break;
        // On the tree column, focus and the click go through GridEngine, then the node's text is
        // reread from the grid model row so the tree node matches the cell. Other columns get the
        // inherited handling only.
        case 34: {
				int aCol = aEvent.getCol();
				if (getTreeColIndex() == aCol ) {

					int aRow = aEvent.getRow();

					mGridFocusManager.setFocus(new Point(aRow, aCol), true, true, false);
					GridEngine.onVAClick(this, mModel, aRow, aCol);
					JDETreeNodeModel node = mPCModel.getTreeNodeFromGridModelRow(aRow);
					Object newNodeText = PCControlEngine.getTreeNodeTextFromGridModelRow(mPCModel, mFormOwner.getFormGrid(), aRow);
					node.setUserObject(newNodeText);
				}
				else   super.processVirtualEvent(aEvent);
			break;
		}
        // On the tree column, the click is redirected to the row's first editable column without
        // firing an event, and only for a row that exists and is visible.
        case 30: {
				int col = aEvent.getCol();
				if ( getTreeColIndex() == col ) {
	                int currRow = aEvent.getRow();
					JDEGridRow aRow = mModel.getRow(currRow);
					if (aRow != null && aRow.isVisible())
						onCellClick(currRow, getFirstEditableCol(currRow), false);
				} else   super.processVirtualEvent(aEvent);
			break;
		}

        // On the tree column, the raw event value becomes the node's text before the superclass
        // also processes the same event.
        case 21: {
				int aCol = aEvent.getCol();
				if ( getTreeColIndex() == aCol ) {
	                int aRow = aEvent.getRow();
					JDETreeNodeModel aNode  = mPCModel.getTreeNodeFromGridModelRow(aRow);
					aNode.setUserObject(aEvent.getValue());
				}
				super.processVirtualEvent(aEvent);
			break;
		}

		default:
				super.processVirtualEvent(aEvent);
		}

		// Every path through this method returns true.
		return true;
	}

	public boolean isMultilineEdit() {

		return false;
	}
	/**
	 * @return String
	 */
	public String getControlType() {
		return "VTPCGrid";
	}
	/**
	 * Method isFixedSize.
	 * @return boolean
	 */
	public boolean isFixedSize() {
		return mFixedSize;
	}

	/**
	 * @return int
	 */
	public int getFetchPageSize() {
		// Fetches three more rows than one page, so page size 10 fetches 13.
		return getPageSize() + 3 ;
	}

	/**
	 * @return JDEPCControlModel
	 */
	public JDEPCControlModel getPCModel() {
		return mPCModel;
	}


	public void setHTMLPostOnLevelChangeFlag() {
		mHtmlPostOnLevelChange = true;
	}

	/**
	 * @return boolean
	 */
	public boolean getHTMLPostOnLevelChangeFlag() {
		return mHtmlPostOnLevelChange;
	}
	/**
	 * Init any RuntimeObjects in this control.
	 */
	public void initRunTime() {
		// The tree model is initialised before the page size is read from it and before the
		// listeners are attached.
		TreeEngine.initModel(mPCModel.getTreeModel());
		// setPageSize writes the same value back into the tree model, so the grid and the tree
		// agree on the page size from the start.
		setPageSize(mPCModel.getTreeModel().getPageSize()); //-- push init page size from model to grid

		// Register listen to event dispatched by treePC model
		mPCModel.getTreeModel().setComponentChangeListener(this);
		mPCModel.getTreeModel().setRTTreeListener(this);
		mPCModel.getTreeModel().setModelChangeListener(this);
	}

	/**
	 * Implement the ModelChangeListener interface methods
	 * @param evt ModelChangeEvent
	 */
	public void modelChanged(ModelChangeEvent evt){
		// Type 2 moves the grid to the tree's first visible row. In mode 1 it subtracts one for
		// the root: node row 5 gives grid index 4, and node row 0 gives -1, which is clamped to 0.
		// super.setGridIndex is called because this class's override would write the row back into
		// the tree model.
		switch(evt.getType()){
			case 2:
				int gridIndex = mPCModel.getTreeModel().getFirstVisibleRow();

				if ( mPCModel.getTreeModel().getMode() == 1 &&
					 --gridIndex < 0 ) {
					// only adjust for mode 1

					// we just moved of 0 node, set grid at 0
					gridIndex = 0;
				}
				super.setGridIndex(gridIndex);
				break;

			// Types 4 and 6 check the current page only when the form's interactivity level is 0.
			// Type 5 goes through checkForMoreData, and type 7 passes the event source node as the
			// new selection. Other types are ignored.
			case 4:
			case 6:
				if ( mFormOwner.getInteractivityLevel() == 0 )
					TreeEngine.checkCurrentPageForMoreData(mPCModel.getTreeModel());
				break;
			case 5:
				checkForMoreData();
				break;
			case 7:
				TreeEngine.onSelectionChange(mPCModel.getTreeModel(),
				                             (JDETreeNodeModel)evt.getSource());
				break;
		}
	}


	public void initForPreview() {


		super.initForPreview();

		// In preview the tree model is initialised, but this control is not registered as its
		// listener, unlike in initRunTime.
		TreeEngine.initModel(mPCModel.getTreeModel());
	}


	/**
	 * IPCControl Method Definitions
	 */

	public void clear() {
			sysDeleteAllTreeNodes();
	}

	public void clearControl(){
		clear();
	}

	public void sysSetNodeBold(int nodeNum, boolean aFlag) {
		mPCModel.getTreeModel().sysSetNodeBold(nodeNum, aFlag);
	}

	public void sysContractTreeNode(int nodeNum) {
			TreeEngine.sysContractNode(mPCModel.getTreeModel(), nodeNum);
	}

	public void sysDeleteAllTreeNodes() {
			TreeEngine.sysDeleteNode(mPCModel.getTreeModel(),	-14, null);
	}

	public void sysDeleteGridRow(int aGridRow) {
			PCControlEngine.deleteRowAndNode(mPCModel, aGridRow);
	}

	public void sysExpandTreeNode(int nodeNum) {
		TreeEngine.sysExpandNode(mPCModel.getTreeModel(), nodeNum);
	}

	public int sysGetNodeLevel(int nodeNum) {
		// The node number is resolved to a node object before its level is looked up.
		return TreeEngine.sysGetNodeLevel(mPCModel.getTreeModel(), mPCModel.getTreeModel().resolveNode(nodeNum));
	}

	public int sysGetSelectedGridRowCount() {

		return mPCModel.getTreeModel().getSelectedRowCount();
	}

	public int sysGetSelectedGridRowNumber() {

		// Converts the zero-based selected grid row to a one-based number, so row 0 is reported as
		// 1.
		return getSelectedRow() + 1;
	}

	public Object sysGetTreeNodeHandle(int node, Object aHandleID) {
		return mPCModel.getTreeModel().sysGetNodeHandle(node, aHandleID);
	}

	public void sysInsertGridBufferRow(int aPosition, boolean aBoldFlag, boolean aDimmedFlag, boolean aLeftBorder, boolean aRightBorder, boolean aPartialBorder, boolean aFiller) {
		 PCControlEngine.sysInsertGridBufferRow(this, mPCModel, aPosition, aBoldFlag, aDimmedFlag, aLeftBorder, aRightBorder, aPartialBorder, aFiller);
	}

	public void sysSetDragCursor(int aCursorID) {
		TreeEngine.sysSetDragCursor(mPCModel.getTreeModel(), aCursorID);
	}

	public void sysSetTreeBitmapScheme(String aImageExpanded, String aImageCollapsed, String aImageLeaf) {

		// The client's real application path is passed along with the three image names.
		mPCModel.getTreeModel().sysSetBitmapScheme(aImageExpanded, aImageCollapsed, aImageLeaf, getFormOwner().getOwClient().getRealAppPath());
	}

	public void sysSetTreeNodeBitmap(int aNodeNum, String aImageFileName, boolean aClickable) {

		mPCModel.getTreeModel().sysSetNodeBitmap(aNodeNum, aImageFileName,   getFormOwner().getOwClient().getRealAppPath());
	}

	/**
	 * @param i int
	 * @param logFontArgs LogFont
	 */
	public void sysSetTreeNodeFont(int i, LogFont logFontArgs) {

	}

	public void sysSetTreeNodeBold(int aNodeNum, boolean aBoldFlag) {

		mPCModel.getTreeModel().sysSetNodeBold(aNodeNum, aBoldFlag);
	}

	public void sysSetTreeNodeHandle(int aNodeNum, Object aHandle, Object aHandleID) {

		mPCModel.getTreeModel().sysSetNodeHandle(aNodeNum, aHandle, aHandleID);
	}

	public void sysSuppressFetchOnExpand() {
		mPCModel.setSuppressFetchOnExpand(true);
	}

	public void sysWriteCustomGridLine(boolean aBoldFlag, boolean aDimmedFlag, boolean aFiller) {

		sysInsertGridBufferRow(-4, aBoldFlag, true, aDimmedFlag, true, false, aFiller);
	}


	/**
	 * Selects exactly one row by adding a one-row selection interval.
	 */
	public void selectRow(int row){
		//-- for connecting RPC system functions with inherited functions
		addRowSelectionInterval(row,row);
	}

	public int getFirstSelectedRow(){
		//-- for connecting RPC system functions with inherited functions
		return getSelectedRow();
	}

	public void checkForMoreData() {

		// At interactivity level 0 only the current page is checked. Otherwise the next page is
		// checked and a TREE_REC_COUNT change is queued, which prepareGUIChangeEventDataForDTA
		// sends as GRID_REC_COUNT with scroll options.
		if (mFormOwner.getInteractivityLevel() ==  0)
			TreeEngine.checkCurrentPageForMoreData(mPCModel.getTreeModel());
		else {
			TreeEngine.checkNextPageForMoreData(mPCModel.getTreeModel());
			mPCModel.getTreeModel().componentGUIChanged(GUIChangeEvent.TREE_REC_COUNT, null, -2, -100);
		}
	}


	public long[] getNextPageIDs() {
		// Render the next page ID(s) back to the client
		return mPCModel.getTreeModel().getNextPageIDs();

	}

	public void clearNextPageIDs() {
		mPCModel.getTreeModel().clearNextPageIDs();
	}

	public void setNextPageID(long aNextPageID) {
		mPCModel.setNextPageID(aNextPageID);
	}

	public long getNextPageId() {
		// Render the next page ID(s) back to the client
		return mPCModel.getNextPageID();
	}

	public int getVisibleNodeCount() {
		return mPCModel.getTreeModel().getVisibleNodeCount();
	}

	/**
	 * Implementation of RTTreeEventListener
	 * @param evt RTTreeEvent
	 */

	public void treeChanged(RTTreeEvent evt) {

		// Tree structure changes are applied by PCControlEngine, using both this control and the
		// form's grid.
		PCControlEngine.treeChanged(this, mPCModel, mFormOwner.getFormGrid(), evt);
	}

	public ISelectionControler getSelectionControler(){
		//-- return a reference; used for connecting RPC table functions
			return this;
	}

	public boolean isTreeMode(){
		return mPCModel.getTreeModel().getMode() == 1;
	}

	public void updateTreeHeader(){
			// update Tree-root based on enabled TreeColumn
			if ( isTreeMode() ) {
				String name = getColumnName( getColumnIndexByIDObject(mPCModel.getNodeTextColIDObj()) );
				mPCModel.getTreeModel().getJDETreeRoot().setUserObject(name);
				mPCModel.getTreeModel().setTitle(name);
			}
	}

	public int getNextRow(int row){

	  // FormGridEngine picks the next model row. With at most one row selected, the tree scrolls
	  // forward a page when the row falls past the current page, then the row's first editable
	  // column is clicked. Example: first visible 10 and page size 10, so row 20 moves the first
	  // visible row to 20.
	  int newRow = FormGridEngine.getNextRow(mFormOwner.getFormGrid(), mModel, row);

	  JDETreeModel aTreeModel   = mPCModel.getTreeModel();

	  if ( getSelectionControler().getSelectedRowCount() <= 1) {
		int gridRow = convertModelRowToGridRow(newRow);

		if ( aTreeModel.getMode() == 1 ) {
			// Grid index is 0 based, whereas node index is 1 based
			gridRow++;
		}
		if ( gridRow >= aTreeModel.getFirstVisibleRow() + getPageSize() ) {
			// The row is past the current page, so scroll to the next page.
			aTreeModel.setFirstVisibleRow(aTreeModel.getFirstVisibleRow() + getPageSize());
		}
		int col = getFirstEditableCol(newRow);
		onCellClick(newRow, col);

	  }
	  return newRow;
	}

	public int getPreviousRow(int row){

	  	// The mirror of getNextRow: a row before the current page scrolls back one page, clamped
	  	// at 0. First visible 5 with page size 10 gives -5, which becomes 0.
	  	int newRow = FormGridEngine.getPreviousRow(mFormOwner.getFormGrid(), mModel, row);

	    JDETreeModel aTreeModel   = mPCModel.getTreeModel();

	   	if ( getSelectionControler().getSelectedRowCount() <= 1) {
	   	    int gridRow = convertModelRowToGridRow(newRow);

			if ( aTreeModel.getMode() == 1 ) {
				// Grid index is 0 based, whereas node index is 1 based
				gridRow++;
			}

			if ( gridRow < aTreeModel.getFirstVisibleRow() ) {
				// The row is before the current page, so scroll to the previous page.
				int index = aTreeModel.getFirstVisibleRow() - getPageSize();
				if ( index <= 0 ) index = 0;
				aTreeModel.setFirstVisibleRow(index);
		}

			int col = getFirstEditableCol(newRow);
			onCellClick(newRow, col);
		}
	    return newRow;
	}

	/**
	 * Method getGridPropsForRendering
	 * @param formName boolean
	 * @param isPreview boolean
	 * @return int
	 */
	public int getGridPropsForRendering(boolean formName, boolean isPreview){
		// Adds tree-specific bits to the inherited render flags. 0x8000 and 0x10000 are mutually
		// exclusive, with mPostOnControl winning. The parent/child bit is always added; in mode 1
		// both PC_TREEMODE and 0x1800 are added.
		int props = super.getGridPropsForRendering(formName, isPreview);
		if (mPCModel.getTreeModel().dragDropInProcess())
				props |= VTGridRenderAdaptee.PC_DRAGDROPON ;
		if (mPostOnControl == true)
				props |= 0x8000 ;
		else if (mHtmlPostOnLevelChange == true)
				props |= 0x10000 ;
		if (isTreeMode())
				props |= VTGridRenderAdaptee.PC_TREEMODE ;
		props |= VTGridRenderAdaptee.GRIDPROP_IS_PARENTCHILD ;

		if (mPCModel.getTreeModel().getMode() ==  1)
				props |= 0x1800 ;
		if (mPCModel.isLocationIndicatorEnabled() )
			props |= VTGridRenderAdaptee.PC_LOCATIONINDICATOR_ENABLED;
		return props;
	}

	/**
	 * Method getRowPropsForRendering.
	 * @param aTreeNodeIndex int
	 * @return int
	 */
	int getRowPropsForRendering(int aTreeNodeIndex){
		// The cut-node bit is set only while a drag is running, for rows whose node is in the
		// dragged list while the form's drag mode is move.
		int rowprops = super.getRowPropsForRendering(aTreeNodeIndex );
		if (mPCModel.getTreeModel().dragDropInProcess())
			if ( isCutNode(mPCModel.getTreeNodeFromGridModelRow(aTreeNodeIndex)))
			 rowprops |= VTGridRenderAdaptee.GRIDROWPROP_CUTNODE;
		return rowprops;
	}

	/**
	 * Emits a JavaScript statement that assigns an array named treeData plus the control's id. It
	 * holds one inner array per node row from aStartIndex to aMaxRow inclusive, separated by
	 * "\t\t\t,". Start 0 and max 2 give three entries; a negative start, or a start above the max,
	 * gives an empty array.
	 */
	public void addTreeDataForRendering(StringBuffer toBeOut, int aStartIndex, int aMaxRow, boolean aIncrementalFlag){
		toBeOut.append("var ").
				append("treeData").
				append(getFullyQualifiedId()).
				append(" = new Array(");

		int aEtocrindex = aStartIndex;
		int lastFetchedNode = aMaxRow;
		while( (aEtocrindex >=0 ) && (aEtocrindex <= lastFetchedNode )) {
			if (aEtocrindex != aStartIndex)
				toBeOut.append("\t\t\t,");
			toBeOut.append("new Array(");
			toBeOut.append(getDataForTreeNode(aEtocrindex, false));
			toBeOut.append(")\n");
			++aEtocrindex;
		}//while loop

		toBeOut.append(");\n");

	}

	/**
	 * @return int
	 */
	public int getTreeColIndex(){
		// Fails with RuntimeGridException when no node-text column is configured. Focus,
		// column-visibility and editing paths all reach this method.
		if (mPCModel.getNodeTextColIDObj() == null)
			throw new RuntimeGridException("Can't get tree column ID(" + mPCModel.getNodeTextColIDObj() + "), a column in the tree is required");
		else
			return getColumnIndexByIDObject(mPCModel.getNodeTextColIDObj());
	}

	/**
	 * @param aNodeNum int
	 * @param includeBitmapInfo boolean
	 * @return StringBuffer
	 */
	private StringBuffer getDataForTreeNode(int aNodeNum, boolean includeBitmapInfo) {
		// Despite its name, aNodeNum is a grid row; in tree mode it is shifted by one to reach the
		// node row. With includeBitmapInfo the fields are tab-separated for change events; without
		// it they form a JavaScript array literal.
		JDETreeModel aTreeModel = mPCModel.getTreeModel();
		int currentRow = aNodeNum;
		if ( isTreeMode() )
			++currentRow;

		JDETreeNodeModel treeNode = aTreeModel.getNodeForRow(currentRow);
		String nodeImgName = treeNode.getClickabeImageName();
		String treeImgName;

		StringBuffer treeData = new StringBuffer(100);

		// Render tree data
		// First data is a bit or combination of bits
		int rowAttr = 0x0000;
		if (treeNode.isDimmed())
			rowAttr |= PCR_DIMMED;
		// The second is a flag indicating if the row needs eventual
		// subsequent repaint although invisible

		boolean templateRenderedOnPage =  treeNode.isHidden() ||
										  treeNode.hasUnfetchedSibling() ||
										  treeNode.hasUnfetchedChildren() ||
										  (currentRow > aTreeModel.getFirstUnfetchedNodeIndex());

		// A row that cannot be shown yet gets the hidden bit, and every field after the attributes
		// is replaced by null.
		if ( templateRenderedOnPage)
			rowAttr |= PCR_HIDDEN;
		if ( aTreeModel.isRowSelected(currentRow) )
			rowAttr |= PCR_SELECTED;

		// Exactly one of leaf, expanded or collapsed is set, and it picks tree image variant 0, 1
		// or 2 respectively.
		if ( ! treeNode.isExpandable() ) {
			rowAttr |= PCR_LEAFNODE;
			treeImgName = aTreeModel.getNodeImageName(treeNode, 0);
		} else if (treeNode.isExpanded()) {
			rowAttr |= PCR_EXPANDED;
			treeImgName = aTreeModel.getNodeImageName(treeNode, 1);
		} else {
			rowAttr |= PCR_COLLAPSED;
			treeImgName = aTreeModel.getNodeImageName(treeNode, 2);
		}

		if ( includeBitmapInfo ) {
			treeData.append(rowAttr).append('\t');
		} else {
			treeData.append(rowAttr).append(',');
		}

		if ( ! templateRenderedOnPage ) {

			// Render the indent data for loop.
			treeData.append("new Array(");
			// The indent list has one entry for the node and one for each ancestor up to and
			// including the root. A node with a sibling whose parent and root have none gives new
			// Array('1',0,0). The root itself gets an empty array.
			if ( treeNode != aTreeModel.getJDETreeRoot() ) {
				if (treeNode.getNextSibling() != null)
					treeData.append("'").append(PCTN_INDENTHASSIBLING).append("'");
				else
					treeData.append(0);
				JDETreeNodeModel parent = treeNode;
				while( ( parent = (JDETreeNodeModel)parent.getParent()) != null ) {
					if (parent.getNextSibling() != null)
						treeData.append(',').append(PCTN_INDENTHASSIBLING);
					else
						treeData.append(',').append(0);
				}
			}
			treeData.append(")");

			if ( includeBitmapInfo ) {
				// A node's own clickable image comes first, joined to the tree image with a '|',
				// and both are qualified with the folder prefix.
				if ( nodeImgName == null ){
					treeData.append('\t').append(qualifyImageName(treeImgName)).append('\t');
				 } else
					treeData.append('\t').append(qualifyImageName(nodeImgName)).append('|').append(qualifyImageName(treeImgName)).append('\t');
			} else {
				// In literal form the image string is quoted, followed by a comma and an opening
				// quote; the node text then closes that quote.
				if ( nodeImgName == null )
					treeData.append(',').append("\"").append(qualifyImageName(treeImgName)).append("\"").append(',').append('\"');
				 else
					treeData.append(',').append("\"").append(qualifyImageName(nodeImgName)).append('|').append(qualifyImageName(treeImgName)).append("\"").append(',').append('\"');
			}

			// Next data is node text.
			String nodeText = null;
			// Private cell data is masked with asterisks, as many as the tree column's display
			// length.
			if ( isGridCellDataPrivate(aNodeNum, mPCModel.getTreeColIndex()) ) {
                int len = OWFormatValidator.CalculateDisplayLength( mModel.getColumnInfo(mPCModel.getTreeColIndex()).getDDInfo(), false );
                nodeText = Statics.getAsterisk( len );
			} else {
			    // Carriage returns, line feeds and tabs become spaces, because a tab is the field
			    // separator in the tab format and the literal form must stay on one line.
			    String txt = treeNode.getUserObject().toString().trim();
			    txt = txt.replace('\r', ' ');
			    txt = txt.replace('\n', ' ');
			    txt = txt.replace('\t', ' ');
			    nodeText = txt;
			}

			if ( includeBitmapInfo ) {
				treeData.append(nodeText).append('\t');
			} else {
				// Backslashes are doubled before quotes are escaped, so the backslashes added for
				// quotes are not doubled again. For example, a"b becomes a\"b.
				nodeText = Statics.replace(nodeText, "\\", "\\\\");
				nodeText = Statics.replace(nodeText, "\"", "\\\"");
				treeData.append(nodeText).append("\"").append(',');

			}

			if (treeNode.isTextBold())
				treeData.append("1");
			else
				treeData.append("0"); //-- boolean as a string

			// The location indicator is sent as an empty string unless indicators are enabled on
			// the model.
			String locationIndicator = "";
			if ( mPCModel.isLocationIndicatorEnabled() ) {
				locationIndicator = treeNode.getLocationIndicator();
			}
			if ( includeBitmapInfo )
				treeData.append('\t').append(locationIndicator);
			else
				treeData.append(',').append("\"").append(locationIndicator).append("\"");

		} else {
			treeData.append("null");
		}//if

		return treeData;
	}

	/**
	 * @param aModelRow int
	 * @return boolean
	 */
	public boolean isRowVisibleForRendering(int aModelRow) {

		// Applies the same tree-mode shift and the same not-yet-renderable test as
		// getDataForTreeNode, so rendering and tree data agree on which rows are shown.
		int currentRow = aModelRow;
		if ( isTreeMode() )
			++currentRow;

		JDETreeNodeModel treeNode = mPCModel.getTreeModel().getNodeForRow(currentRow);

		boolean templateRenderedOnPage =  treeNode.isHidden() ||
										  treeNode.hasUnfetchedChildren() ||
										  treeNode.hasUnfetchedSibling() ||
										  (currentRow > mPCModel.getTreeModel().getFirstUnfetchedNodeIndex());

		return ( ! templateRenderedOnPage);
	}

	/*
	 * Returns how many rows are visible
	 * @return how many rows are visible
	 */
	public int getVisibleRowCount() {
		return super.getVisibleRowCount();
	}

	/**
	 * Determines if drag/drop operation is in progress
	 * @return true when drag/drop operation is in progress
	 */
	public boolean dragDropInProgress() {
		return mPCModel.getTreeModel().dragDropInProcess();
	}
	/**
	 * Returns the model's scroll row position
	 * @return int the scrolled model row
	 */
	public int getFirstVisibleRow() {
		return mPCModel.getTreeModel().getFirstVisibleRow();
	}

	public boolean hasNextPage(int row, boolean treeMode) {
		// Use PCModel fetched Data size
		if (mFormOwner.getInteractivityLevel() != 0) { // if rendering level is low we only
														// ask about the unfetched data.
			return mPCModel.getTreeModel().hasUnfetchedData();
		} else {
			return (((row < getVisibleRowCount()) || mPCModel.getTreeModel().hasUnfetchedData()));
		}
	}


	public int getVisibleRowCountForRendering() {


		// Integer.MAX_VALUE means nothing is left to fetch, so every model row counts. Otherwise
		// the first unfetched index is used, minus one in mode 1 for the root.
		int unfetchedIndex = mPCModel.getTreeModel().getFirstUnfetchedNodeIndex();
		int nodeCount;
		if ( unfetchedIndex == Integer.MAX_VALUE ) {
			nodeCount = getModelRowCount();
		} else {
			nodeCount = unfetchedIndex;
			// If we are in mode 1 we need to decrement by 1
			// since the node count is 1 based
			if ( mPCModel.getTreeModel().getMode() == 1 )
				nodeCount--;
		}

		// The loop bound is copied first because nodeCount shrinks inside the loop. Unfetched
		// index 8 in mode 1 gives 7; with two invisible rows among rows 0 to 6 the result is 5.
		int currentGridRow = nodeCount;
		for (int i = 0; i < currentGridRow; i++) {
			if ( ! mPCModel.getGridModel().isRowVisible(i) ) {
				// Subtract
				nodeCount--;
			}
		}

		return nodeCount;
	}
	/**
	 * Returns the row ID of a related row in relation to the passed row ID, based on the passed relation.
	 * @return the row ID of a related row.
	*/
	public Object sysGetRelatedNodeID(Object rid, int relation){
    	return PCControlEngine.sysGetRelatedNodeID(mPCModel, rid, relation);
    }

    /**
	 * Returns true if ID column exists.
	*/

	public boolean IDColumnExists(){
	    // A negative ID column index means the model has no ID column.
	    return mPCModel.getNodeIDColIndex() >= 0;

	}
	/**
	 * Returns a int representation of the data type
	 */
	 public int getIDColumnDataType(){
	    int col = mPCModel.getNodeIDColIndex() ;
	    // Returns -1 when there is no ID column; otherwise returns the data dictionary type of
	    // that column.
	    if(col<0)
	        return -1;
        return mPCModel.getGridModel().getColumnInfo(col).getDDInfo().getType();
    }
    /**
	 * Similar to sysInsertGridBufferRow except the insertion point is given by a node ID.
	 * @param nodeID the ID of the node used as the insertion point.
	 * @param relation the relation to the node
	 * */
    public void sysInsertGridBufferRowByNodeId(Object nodeID, int aPosition, boolean aBoldFlag, boolean aColorFlag, boolean aStrikeThroughFlag, boolean aItalicFlag, boolean aUnOrOverscoreFlag, boolean aFiller, int relation){

        PCControlEngine.sysInsertGridBufferRowByNodeId( this,  mPCModel,  nodeID,  aPosition,
        							 aBoldFlag,  aColorFlag,  aStrikeThroughFlag,  aItalicFlag,  aUnOrOverscoreFlag,  aFiller,  relation);
	}
	/**************************************************************
	 * Reenable location indicator in the grid cache
	 *
	 ***************************************************************/
	public void reenableLocationIndicators(){
	    // The flag is set before the engine refreshes the indicators.
	    mPCModel.setLocationIndicatorEnabled(true);
	    PCControlEngine.reenableLocationIndicator(mPCModel);

	}
	/**
	 * Sets the current cell to the tree column of the given model row.
	 */
	public void setInitialCurCellOnModelRow(int modelRow, boolean forward, boolean isFiringEvent) {

		 // The current cell is always placed in the tree column of the given row.
		 int col = getTreeColIndex();
		 mGridFocusManager.setCurrentCell(new Point(modelRow, col), forward, isFiringEvent, false);
	}


	/**
	 * {@inheritDoc}
	 */
	protected void updateCurCellForCurRowHideOrDel(int row) {

		// When the model reports that the current cell should not move, it is cleared rather than
		// moved to another row.
		if (!mPCModel.updateCurrentCell()) {
			mGridFocusManager.clearCurrentCell();
		} else {
			super.updateCurCellForCurRowHideOrDel(row);
		}
	}

	private void onMoveDownNode() {

		((VTPCFormGrid)mFormOwner.getFormGrid()).onMoveDownNode();
	}

	private void onMoveUpNode() {

		((VTPCFormGrid)mFormOwner.getFormGrid()).onMoveUpNode();
	}


	public void sysExpandNodeToLevel(int node, boolean level, int padding) {
		PCControlEngine.sysExpandNodeToLevel(mPCModel, node, level, padding);
	}

	public void expandAll() {

		// Expands from node 10018 with the level flag set and unlimited depth. collapseAll makes
		// the same call with depth 1.
		PCControlEngine.sysExpandNodeToLevel(mPCModel,
									 10018,
									 true,
									 Integer.MAX_VALUE);
	}

	public void collapseAll() {

		JDETreeModel aTreeModel   = mPCModel.getTreeModel();
		// The tree and the grid are both scrolled back to the top before the collapse.
		aTreeModel.setFirstVisibleRow(0);
		setScrollTop(0);
		PCControlEngine.sysExpandNodeToLevel(mPCModel,
									 10018,
									 true,
									 1);
	}

	private void onIndent() {
		// Indent and outdent act only when exactly one grid row is selected, and they work on the
		// tree's top selected node.
		if (mPCModel.getGridModel().getSelectedRowCount() != 1)
			return;

		JDETreeModel aTreeModel   = mPCModel.getTreeModel();
		aTreeModel.indentNode(aTreeModel.getTopSelectedNode());
	}

	private void onOutdent() {
		if (mPCModel.getGridModel().getSelectedRowCount() != 1)
			return;

		JDETreeModel aTreeModel   = mPCModel.getTreeModel();
		aTreeModel.outdentNode(aTreeModel.getTopSelectedNode());
	}

	public void sysSuppressNodeMove() {
		mPCModel.getTreeModel().setSuppressMoveUpMoveDown(true);

	}

	public void sysSuppressNodeIndentOutdent() {
		mPCModel.getTreeModel().setSuppressIndentOutdent(true);
	}

	public Object sysGetNodeID(int aNodeNum, boolean logicalRowNum) {
		return PCControlEngine.sysGetNodeID(mPCModel, aNodeNum, logicalRowNum);
	}

	public int sysGetRowNumberForNodeID(Object ID) {
		return PCControlEngine.sysGetRowNumberForNodeID(mPCModel, ID);
	}

	public void sysSetRootNodeID(Object aRootHandleID) {
		mPCModel.getTreeModel().sysSetRootNodeID(aRootHandleID);
    }
	/**
	 * Method sysSetTreeNodeClickableBitmap.
	 * @param aNode  int the node whose clickable bitmap is being changed
	 * @param aImageFileName  String the new clickable bitmap file name for the node
	 */
	public void sysSetTreeNodeClickableBitmap(int aNode, String aImageFileName) {
		PCControlEngine.sysSetNodeClickableBitmap(mPCModel, aNode, aImageFileName,  getFormOwner().getOwClient().getRealAppPath());
   }

	/**
	 * @param node
	 */
	private void onNodeBmpClick(int node) {

		 PCControlEngine.onNodeBmpClick(this, mPCModel, node);
	}

	private void onPaste() {

		PCControlEngine.onPaste(this, mPCModel);
	}

	private void onNextPage() {

		JDETreeModel aTreeModel   = mPCModel.getTreeModel();

		// At a non-zero interactivity level the next page is checked and the record count is
		// queued. At level 0 the tree scrolls forward one page instead.
		if (mFormOwner.getInteractivityLevel() != 0) {
			TreeEngine.checkNextPageForMoreData(aTreeModel);
			aTreeModel.componentGUIChanged(GUIChangeEvent.TREE_REC_COUNT, null, -2, -100);
		} else
			TreeEngine.onLowInteractivityScroll(aTreeModel, aTreeModel.getFirstVisibleRow() + getPageSize());

		// With bit 8 of the control options clear, the expand level is enforced on the newly shown
		// nodes. Move-up and move-down availability is then recomputed for the new page.
		if ( ! Util.BitTest(mPCModel.getControlOption(), 8)) {
			TreeEngine.enforceExpandLevel(mPCModel.getTreeModel());
		}

		aTreeModel.checkMoveUpDownAvailability();

	}


    private boolean isCutNode(JDETreeNodeModel nodeTest) {
		// A node counts as cut only when it is being dragged and the form's drag mode is move.
		return (mPCModel.getTreeModel().getDraggedNodeList().contains(nodeTest) &&
			    mFormOwner.getSVValue(Constants.Drag_Mode) == JDETreeModel.DRAG_MOVEMODE);
	}

    protected void processSelectionForFirstInsertedRow() {
    	// Overrides the inherited handling for the first inserted row so that it does nothing for
    	// this control.
    	return;
    }



	public void processCustomizeGrid(){
			// The tree column is hidden only while the customize window is shown, then restored to
			// its earlier visibility. The grid model is called directly because this class's
			// setColumnVisible refuses to touch the tree column.
			int treeColIndex = getTreeColIndex();
			boolean isTreeColumnVisible = mModel.isColumnVisible(treeColIndex);
			mModel.setColumnVisible(treeColIndex, false);

			VTCustomizeGrid customizeGrid = new VTCustomizeGrid( this );
			getFormOwner().getOwClient().showWindow( customizeGrid , true );

			mModel.setColumnVisible(treeColIndex, isTreeColumnVisible);
	}

	public boolean allowCustomizeGrid(){
			// Customization is refused in mode 1; otherwise the grid model decides.
			if ( mPCModel.getTreeModel().getMode() == 1 ) {
				// Not allowed in Tree mode
				return false;
			}
			return mModel.allowCustomizeGrid();
 	}

	public void setHasFirstLevelUnfetchedSibling(){
		// Walks from the visible row count down to row 0 and marks the first node found at level 1
		// as having an unfetched sibling. Because the walk goes upward, this is the lowest
		// first-level node in that range.
		for(int currRowModel = getVisibleRowCount(); currRowModel >= 0; --currRowModel) {
			int rowModel = convertGridRowToModelRow(currRowModel);
			JDETreeNodeModel aNode = mPCModel.getTreeNodeFromGridModelRow(rowModel);
			int nodeLevel = TreeEngine.sysGetNodeLevel(mPCModel.getTreeModel(), aNode);
			if (nodeLevel == 1) {
				// First Level node found
				aNode.setHasUnfetchedSibling(true);
				break;
			}
		}
	}

	public int getFirstEditableCol(int row){

		// The tree column is preferred when it is editable and has a width above zero; otherwise
		// the inherited choice is used.
		int col = getTreeColIndex();
		if(mModel.isCellEditable(row, col) && getColumnWidth(col) > 0)
			return col;
		else
			return super.getFirstEditableCol(row);
	}

	public int getFirstEnabledCol(int row){
		int col = getTreeColIndex();
		if(mModel.isCellEditable(row, col) && getColumnWidth(col) > 0)
			return col;
		else
			return super.getFirstEnabledCol(row);
	}

	/**
	 * The tree column cannot be hidden.
	 */
	public void setColumnVisible(int col, boolean visible) {
		// Requests for the tree column are ignored, so it cannot be hidden or shown through this
		// method.
		if( col != getTreeColIndex())
			super.setColumnVisible(col, visible);
	}

	/**
	 * Method qualifyImageName.
	 * @param aImageName String
	 * @return String
	 */
	 String qualifyImageName(String aImageName) {
	    return TREEBMPS_FOLDER + aImageName;
    }

}
