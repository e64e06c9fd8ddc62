package com.brivoza.runtime.engine;

import com.brivoza.base.ErrorItem;
import com.brivoza.base.behaviorcom.BehaviorComImpl;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.jas.net.BadResponseDataException;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.jas.net.NetManager;
import com.brivoza.jas.net.OWResponse;
import com.brivoza.jas.transaction.TransactionID;
import com.brivoza.runtime.base.BulkTreeLoadException;
import com.brivoza.runtime.base.ErrorEventKey;
import com.brivoza.runtime.base.RTErrorItem;
import com.brivoza.runtime.event.GUIChangeEvent;
import com.brivoza.runtime.event.RTTreeEvent;
import com.brivoza.runtime.interfac.IErrorQueue;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.interfac.ITree;
import com.brivoza.runtime.model.JDETreeModel;
import com.brivoza.runtime.model.JDETreeNodeModel;
import com.brivoza.runtime.vtcomponent.VTTree;
import com.brivoza.system.kernel.NodeInformationValues;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * INTERNAL: Engine Class for the Treeview implementation. Engine classes
 * encapsulate model behavior and logic for a base component type. No
 * specific attention for Document views is made.
 *
 */

public class TreeEngine
{

    // Handle to the E1 Logger for this class
    private static E1Logger sE1Logger =
            JdeLog.getE1Logger(TreeEngine.class.getName());

    /**
     * Private constructor
     */
    private TreeEngine()
    {
    }

    public static void initModel(JDETreeModel treeModel)
    {
        treeModel.reset();
    }

    /**
     * System function to add the node to the tree.
     */
    public static void sysInsertNode(
            JDETreeModel treeModel, int handle,
            Object description, Object nodeVal,
            int nodeTextDT, int nodeValueDT, boolean userFlag, Object parentValue)
    {
        JDETreeNodeModel nodeAdded =
                JDETreeNodeModel.createNewNodeModel(description, nodeVal, userFlag);
        nodeAdded.setTextDataType(nodeTextDT);
        nodeAdded.setValueDataType(nodeValueDT);

        treeModel.insertNode(handle, nodeAdded, parentValue);
        // Auto-Expand root node at first Add
        JDETreeNodeModel rootnode = treeModel.getJDETreeRoot();
        // The root is expanded only for its first child, because expandNode sets everExpanded and
        // later inserts skip this step. The new child also stops expandNode's leaf check from
        // clearing that flag.
        if (rootnode != null
                && rootnode == nodeAdded.getParent()
                && !rootnode.everExpanded())
        {
            expandNode(treeModel, rootnode);
        }
    }

    // System Function to load the complete tree from the cache in one go
    public static void sysBulkTreeLoad(
            JDETreeModel treeModel,
            IForm formOwner,
            String parentKey,
            String parentValue,
            int description,
            int nodeValue,
            int rootValueDataType,
            Object rootValue,
            int rootDataType,
            VTTree vtComponent,
            Object errorEventKey)
    {
        // Any failure before the tree is cleared (a bad error code, a data type mismatch or a null
        // node collection) leaves the existing tree untouched. BulkTreeLoadException,
        // JASServiceException and BadResponseDataException are logged below and never reach the
        // caller.
        NetManager nm = formOwner.getNetManager();
        TransactionID manualTrxnID = formOwner.getManualTrxnID();
        TransactionID autoTrxnID = formOwner.getAutoTrxnID();
        // Without a manual transaction, the automatic one is passed for both IDs.
        if (manualTrxnID == null)
        {
            manualTrxnID = autoTrxnID;
        }
        BehaviorComImpl behaviorCom =
                new BehaviorComImpl(formOwner.getAppObjKey().getAppID(),
                        formOwner.getNetManager().getNetConnection().getUsername());
        behaviorCom.setBOBMode(formOwner.getFormMode());
        behaviorCom.setVersion(formOwner.getAppObjKey().getVersion());
        try
        {
            //The response from Cache wil be mapped to the OWResponse which contanins the ErrCode
            //the DataTypes and the CF Response which is a collection of Node InformationValues that
            //will be read from the cache
            OWResponse owResponse = (OWResponse) nm.BulkTreeLoadCacheFetch(parentKey, parentValue,
                    rootValueDataType, description, nodeValue, -1, manualTrxnID, autoTrxnID, behaviorCom);
            int errCode = owResponse.getErrorCode();

            StringBuffer debugInfo = new StringBuffer(286);
            debugInfo.append("Error in retrieving data from Cache while executing the system function BulkTreeLoad");
            debugInfo.append(". Please check jas logs for more details\n");
            debugInfo.append(" | Tree Control ID : ");
            debugInfo.append(treeModel.getIDObject());
            debugInfo.append(" Form Name : ");
            debugInfo.append(formOwner.getAppObjKey().getAppFormOID());


            //Check what the ErrorCode was.
            switch (errCode)
            {
                //No Error
                case 0:
                    break;
                //The data in the Cache was truncated. Set an error on the Control
                //but still show the data that was returned.
                case 1:
                    // Code 1 still loads the truncated data. Error 690U is only attached to the
                    // control.
                    IErrorQueue erQ = formOwner.getErrorQueue();
                    ErrorItem eItem = RTErrorItem.createErrorItem("690U",
                            formOwner.getNetManager());
                    erQ.setErrorOnControl(new RTErrorItem(
                            eItem, (ErrorEventKey) errorEventKey, formOwner));

                    debugInfo.append("More than 16MB of data in the cache. Data has been truncated");
                    if (sE1Logger.isDebug())
                    {
                        sE1Logger.debug(
                                JdeLogComponent.RUNTIME, debugInfo.toString(),
                                null, null, null);
                    }
                    break;
                //The Cache is empty and we have nothing to dislay
                case 2:
                    debugInfo.append("The Cache was empty. No Data returned");
                    if (sE1Logger.isDebug())
                    {
                        sE1Logger.debug(
                                JdeLogComponent.RUNTIME, debugInfo.toString(),
                                null, null, null);
                    }
                    break;
                // Any code other than 0, 1 or 2 stops the load before the tree is cleared. The
                // message built so far is logged by the BulkTreeLoadException handler.
                default:
                    throw new BulkTreeLoadException(debugInfo.toString());
            }
            // Retrieve the Collection of NodeInformationValues which will be used to populate the tree
            Collection nodeVals = owResponse.getCFResponse();
            //Retreive the NodeDataTypes
            int nodeDataType[] = owResponse.getNodeDataTypeArr();
            //The data type of the root node must match the data type of the parent column from the cache

            if (nodeDataType[0] != rootDataType)
            {
                // Index 0 of the data type array must match the root's type. Index 1 is used as
                // the value type and index 2 as the text type for the root and for every inserted
                // node.
                StringBuffer sbuf = new StringBuffer(286);
                sbuf.append("TreeEngine.sysBulkTreeLoad(): ");
                sbuf.append("The Datatypes of the RootNode from System Function is: ");
                sbuf.append(rootDataType);
                sbuf.append(", where as Datatypes of parentColumn from cache is:");
                sbuf.append(nodeDataType[0]);

                sE1Logger.warn(
                        JdeLogComponent.RUNTIME, sbuf.toString(),
                        null, null, null);

                throw new BulkTreeLoadException(sbuf.toString());
            }

            //A null response means the tree cannot be populated, hence throw an Exception
            if (nodeVals == null)
            {
                throw new BulkTreeLoadException(
                        "The Response to BulkTreeLoad SystemFunction from JAS was null. Please check jas logs");
            }

            //Suppress GUI change events while the Tree is being loaded
            vtComponent.suppressComponentGUIChangeEvent(true);
            //Delete All Nodes and bring the tree to its pristine state
            deleteAllNodes(treeModel);
            // From here the tree is rebuilt from nothing. The node resolved by handle 10018 then
            // takes rootValue and the root's current text. sysSetNodeInfo ignores a null
            // rootValue.
            treeModel.setTreeModeltoPristineState();

            //Set the text and value of the root node
            sysSetNodeInfo(treeModel, 10018, treeModel.getJDETreeRoot().toString(),
                    nodeDataType[2], rootValue, nodeDataType[1]);

            //An Iterator to go thru the entire collection.
            Iterator itr = nodeVals.iterator();

            int count = 0;
            //Map which is used to store Children for a parent. The ParentValues will be Keys and will
            //be pointing to a Vector of NodeInformationValues containing their children
            Hashtable childrenList = new Hashtable();

            // Creating the root's bucket first guarantees that the cast and size check below find
            // a Vector, even when no row names the root as its parent.
            if (rootValue != null)
            {
                childrenList.put(rootValue, new Vector());
            }

            // Groups rows by parent value and keeps the cache order within each group. A row's own
            // value later serves as the key for finding its children.
            while (itr.hasNext())
            {
                NodeInformationValues nodeInfo = (NodeInformationValues) itr.next();
                if (nodeInfo.getParentValue() != null &&
                        (!childrenList.containsKey(nodeInfo.getParentValue())))
                {
                    childrenList.put(nodeInfo.getParentValue(), new Vector());

                }
                if (nodeInfo.getParentValue() != null)
                {
                    Vector vals = (Vector) childrenList.get(nodeInfo.getParentValue());
                    vals.add(nodeInfo);
                }
            }

            // Only nodes reachable from rootValue through parent values are inserted. Example:
            // rows A (parent R), B (parent A), C (parent A) and D (parent X) with root R give a
            // count of 3. The leftover row D makes the size exceed the count and triggers the
            // warning below.
            if (rootValue != null && ((Vector) childrenList.get(rootValue)).size() > 0)
            {
                count =
                        addChildrentoTreeModel(treeModel, rootValue, childrenList,
                                nodeDataType, rootValue);
                if (nodeVals.size() > count)
                {
                    StringBuffer sbuf = new StringBuffer(286);
                    sbuf.append("TreeEngine.sysBulkTreeLoad(): ");
                    sbuf.append(childrenList.size());
                    sbuf.append("nodes that were returned by Cache were not added to ");
                    sbuf.append("the Tree Control");
                    //Log the tree Control ID and the Form name
                    sbuf.append("| Tree Control ID : ");
                    sbuf.append(treeModel.getIDObject());
                    sbuf.append(", Form Name : ");
                    sbuf.append(formOwner.getAppObjKey().getAppFormOID());
                    sE1Logger.warn(
                            JdeLogComponent.RUNTIME, sbuf.toString(), null, null, null);
                }
            }
            else
            {
                StringBuffer sbuf = new StringBuffer(286);
                sbuf.append("TreeEngine.sysBulkTreeLoad(): No children for Root Node with value ");
                sbuf.append(rootValue);
                sbuf.append(" were found in the response from the Cache");
                //Log the tree Control ID and the Form name
                sbuf.append(" | Tree Control ID : ");
                sbuf.append(treeModel.getIDObject());
                sbuf.append(", Form Name : ");
                sbuf.append(formOwner.getAppObjKey().getAppFormOID());
                sE1Logger.warn(
                        JdeLogComponent.RUNTIME, sbuf.toString(), null, null, null);

            }
            // Suppression is turned off before the refresh event so the refresh is not swallowed.
            // The finally block repeats this for the paths that throw.
            vtComponent.suppressComponentGUIChangeEvent(false);
            vtComponent.generateTreeRefreshEvent();
        }
        catch (JASServiceException e1)
        {
            StringBuffer sbuf = new StringBuffer(286);
            sbuf.append("TreeEngine.sysBulkTreeLoad(): Error while executing Bulk Tree Load System Function.");
            sbuf.append("Please check the jas logs for more detailed error message");
            sbuf.append(" | Tree Control ID : ");
            sbuf.append(treeModel.getIDObject());
            sbuf.append(", Form Name : ");
            sbuf.append(formOwner.getAppObjKey().getAppFormOID());
            sE1Logger.warn(
                    JdeLogComponent.RUNTIME, sbuf.toString(), null, null, e1);
        }

        catch (BadResponseDataException e2)
        {
            StringBuffer sbuf = new StringBuffer(286);
            sbuf.append("TreeEngine.sysBulkTreeLoad(): Error while executing Bulk Tree Load System Function.");
            sbuf.append("Please check the jas logs for more detailed error message");
            sbuf.append(" | Tree Control ID : ");
            sbuf.append(treeModel.getIDObject());
            sbuf.append(", Form Name : ");
            sbuf.append(formOwner.getAppObjKey().getAppFormOID());
            sE1Logger.warn(
                    JdeLogComponent.RUNTIME, sbuf.toString(), null, null, e2);

        }

        catch (BulkTreeLoadException e3)
        {
            StringBuffer sbuf = new StringBuffer(286);
            sbuf.append("TreeEngine.sysBulkTreeLoad(): ");
            sbuf.append(e3.getMessage());
            sbuf.append(". Error while executing Bulk Tree Load System Function.");
            sbuf.append(" | Tree Control ID : ");
            sbuf.append(treeModel.getIDObject());
            sbuf.append(", Form Name : ");
            sbuf.append(formOwner.getAppObjKey().getAppFormOID());
            sE1Logger.warn(
                    JdeLogComponent.RUNTIME, sbuf.toString(), null, null, e3);

        }
        //The flag should be reset no matter what the exception or not.
        finally
        {
            vtComponent.suppressComponentGUIChangeEvent(false);
        }
    }

    // Adds the children of the given parent depth-first and returns the number of nodes added
    private static int addChildrentoTreeModel(
            JDETreeModel treeModel,
            Object parentKey,
            Hashtable childrenList,
            int[] nodeDataType,
            Object rootValue)
    {
        // Inserts depth first: each child is followed by its whole subtree before the next
        // sibling. With root R, children A and B, and A's child C, the order is A, C, B and the
        // return value is 3. A null key has no children and adds nothing.
        int count = 0;
        if (parentKey == null)
        {
            return count;
        }

        Vector childList = (Vector) childrenList.get(parentKey);

        if (childList != null)
        {
            Iterator listItr = childList.iterator();
            while (listItr.hasNext())
            {
                NodeInformationValues value = (NodeInformationValues) listItr.next();
                // Direct children of the root are inserted with handle -15 and deeper nodes with
                // 10030. rootValue is non-null here because the caller checks it.
                if (rootValue.equals(value.getParentValue()))
                {
                    sysInsertNode(
                            treeModel, -15, value.getNodeDescription(),
                            value.getNodeValue(), nodeDataType[2],
                            nodeDataType[1], true, value.getParentValue());
                }
                else
                {
                    sysInsertNode(
                            treeModel, 10030,
                            value.getNodeDescription(), value.getNodeValue(), nodeDataType[2],
                            nodeDataType[1], true, value.getParentValue());
                }
                //count is to keep track of the number of nodes that are added into the tree
                count++;
                count +=
                        addChildrentoTreeModel(
                                treeModel, value.getNodeValue(), childrenList, nodeDataType, rootValue);
            }
        }
        return count;
    }

    public static void sysExpandNode(JDETreeModel model, int handle)
    {
        expandNode(model, model.resolveNode(handle));
    }

    public static void sysContractNode(JDETreeModel model, int handle)
    {

        collapseNode(model, model.resolveNode(handle), false);
    }

    // Delete all nodes currently being dragged
    private static void deleteDraggedNodes(JDETreeModel treeModel)
    {
        ArrayList list = treeModel.getDraggedNodeList();
        if (list != null && list.size() > 0)
        {
            // Remove each nodes in the list
            for (int i = 0; i < list.size(); i++)
            {
                if (((JDETreeNodeModel) list.get(i)).getParent() != null)
                {
                    deleteNodeWithChildren(
                            treeModel, (JDETreeNodeModel) list.get(i));
                }
            }
        }
        // Taking out the selected nodes from the tree, clear the list
        list.clear();
    }

    public static void sysDeleteNode(JDETreeModel treeModel, int handle, Object value)
    {
        // Handles -14 and -2 both clear the whole tree. 10032 deletes by value, -8 deletes the
        // dragged nodes, and 10019 empties the node that resolveNode(-6) returns while keeping
        // that node. Any other handle is resolved to a single node.
        switch (handle)
        {
            case -14 :
            case -2 :
                deleteAllNodes(treeModel);
                break;
            case 10032 :
                deleteSpecifiedNode(treeModel, value);
                break;
            case -8 :
                deleteDraggedNodes(treeModel);
                break;
            case 10019 :
                deleteAllChildren(treeModel, treeModel.resolveNode(-6));
                break;
            default :
                JDETreeNodeModel nodeToDelete = treeModel.resolveNode(handle);
                // The tree root itself is never removed. Asking for it clears the whole tree
                // through the -14 path instead.
                if (treeModel.getJDETreeRoot() == nodeToDelete)
                {
                    sysDeleteNode(treeModel, -14, null);
                }
                else
                {
                    deleteNodeWithChildren(treeModel, nodeToDelete);
                }
        }
    }

    /**
     * Delete the Node which has a specific Value as provided by user 
     * 
     * if the node is not present in the treeModel then this function will log the Error 
     * No exception will be thrown
     * @param treeModel
     * @param value
     */

    public static void deleteSpecifiedNode(
            JDETreeModel treeModel, Object value)
    {
        //Delete the node only when the treeModel Is unique.If the treeModel is not unique then
        //this method cannot be supported as it is not possible to determine which node has to 
        //be deleted. This will cause ambiguity
        if (treeModel.isTreeModelUnique())
        {
            if (value == null)
            {
                StringBuffer sbuf = new StringBuffer(286);
                sbuf.append("TreeEngine.deleteSpecifiedNode():");
                sbuf.append(" Cannot delete the node as the specified value is null");
                sbuf.append(" | Tree Control ID : ");
                sbuf.append(treeModel.getIDObject());
                sbuf.append(" ,Form Name : ");
                sbuf.append(treeModel.getMContainingApp().getAppFormOID());
                sE1Logger.warn(JdeLogComponent.RUNTIME, sbuf.toString(), null, null, null);
                return;
            }

            // Keys are matched with equals and hashCode, so a value of another type is not found,
            // for example the string "5" against an Integer 5 key.
            JDETreeNodeModel specfiednode =
                    (JDETreeNodeModel) treeModel.getNodeMapping().get(value);
            if (specfiednode == null)
            {
                StringBuffer sbuf = new StringBuffer(286);
                sbuf.append("TreeEngine.deleteSpecifiedNode():");
                sbuf.append("Cannot delete the node with specified value: ");
                sbuf.append(value);
                sbuf.append(" as its not in the TreeModel");
                sbuf.append(" | Tree Control ID : ");
                sbuf.append(treeModel.getIDObject());
                sbuf.append(", Form Name : ");
                sbuf.append(treeModel.getMContainingApp().getAppFormOID());
                sE1Logger.warn(JdeLogComponent.RUNTIME, sbuf.toString(), null, null, null);
                //Cannot delete a node that is not found hence just log an error and return
                return;
            }
            deleteNodeWithChildren(treeModel, specfiednode);

        }
        else
        {
            StringBuffer sbuf = new StringBuffer(286);
            sbuf.append("TreeEngine.deleteSpecifiedNode():");
            sbuf.append("This tree control does not have Unique values, hence it cannot support ");
            sbuf.append("deletion of a Node with a specific Value : ");
            sbuf.append(value);
            sbuf.append(" | Tree Control ID : ");
            sbuf.append(treeModel.getIDObject());
            sbuf.append(", Form Name : ");
            sbuf.append(treeModel.getMContainingApp().getAppFormOID());
            sE1Logger.warn(JdeLogComponent.RUNTIME, sbuf.toString(), null, null, null);
        }
    }

    /**
     * Deletes the node and its children from the model. The children are
     * removed recursively first, then the node itself is deleted.
     * @param treeModel
     * @param nodeToDelete
     */

    public static void deleteNodeWithChildren(
            JDETreeModel treeModel, JDETreeNodeModel nodeToDelete)
    {
        // Children always go before the node, so each removal sees a node whose parent is still
        // attached, and listeners get the delete events from the bottom up.
        if (nodeToDelete == null)
        {
            return;
        }

        // If the node has children, delete them first and then delete the node
        if (nodeToDelete.getChildCount() == 0)
        {
            deleteSingleNode(treeModel, nodeToDelete);
        }
        else
        {
            // Delete children
            deleteAllChildren(treeModel, nodeToDelete);

            // Delete the node
            deleteSingleNode(treeModel, nodeToDelete);

        }
    }

    public static void deleteAllChildren(
            JDETreeModel treeModel, JDETreeNodeModel nodeWithChild)
    {
        deleteAllChildren(treeModel, nodeWithChild, -6);
    }

    // Mode -14 deletes starting from the last child, any other mode from the first child
    public static void deleteAllChildren(
            JDETreeModel treeModel,
            JDETreeNodeModel nodeWithChild,
            int mode)
    {

        if (nodeWithChild == null)
        {
            return;
        }


        JDETreeNodeModel currentNode = null;

        // Each pass reads the first or last child again and relies on deleteSingleNode detaching
        // it. The recursion uses the same mode for the whole subtree.
        while (nodeWithChild.getChildCount() > 0)
        {
            switch (mode)
            {
                case -14 :
                    currentNode = (JDETreeNodeModel) nodeWithChild.getLastChild();
                    break;
                default :
                    currentNode = (JDETreeNodeModel) nodeWithChild.getFirstChild();
            }

            // Check whether the child node has children, if no delete it, otherwise
            // recursively delete all of them
            if (currentNode.getChildCount() == 0)
            {
                deleteSingleNode(treeModel, currentNode);
            }
            else
            {
                // Delete the node's children
                deleteAllChildren(treeModel, currentNode, mode);

                // The node is empty so go ahead and delete it
                deleteSingleNode(treeModel, currentNode);
            }
        }

        // An emptied node may be filled again, so its stop flag is cleared. If it stayed set,
        // fireGetCustomNodeEvents would stop at once for this parent.
        nodeWithChild.setStopCustomDataFlag(false);
    }

    // Deletes a single node from the model, moving the selection to the next
    // sibling or the parent if the node was selected
    private static void deleteSingleNode(
            JDETreeModel treeModel, JDETreeNodeModel nodeToDelete)
    {
        if (nodeToDelete == null)
        {
            return;
        }

        // Get the parent node
        JDETreeNodeModel parentNode = (JDETreeNodeModel) nodeToDelete.getParent();
        // The next sibling must be read before removal, because afterwards the node is no longer
        // among the parent's children.
        JDETreeNodeModel nextSibling =
                (JDETreeNodeModel) parentNode.getChildAfter(nodeToDelete);

        // In single-select mode a selected node hands its selection on: to the next sibling, or
        // else to the parent. The parent is skipped when it is the model root or, in mode 1, the
        // tree root. In multi-select mode the node is simply deselected.
        if (nodeToDelete.isSelected() && !treeModel.isMultiSelect())
        {
            // Notify that the node is about to be deleted
            treeModel.setCurrentDeleted(nodeToDelete);
            // Event 18 fires while the node is still attached. setCurrentDeleted exposes the node
            // to listeners only for the span of the two notifications.
            treeModel.notifyRTTreeListener(18);
            // Deselect it immediately as we will be nullifying the current node
            nodeToDelete.setSelected(false);
            // Remove it from the model
            treeModel.removeNodeFromParent(nodeToDelete);
            // Notify that the node has been deleted
            treeModel.notifyRTTreeListener(
                    17, nextSibling);
            treeModel.setCurrentDeleted(null);
            // If there is no next sibling, select the parent unless it is a root
            if (nextSibling == null)
            {
                if (parentNode != treeModel.getRoot()
                        && (treeModel.getMode() != 1
                        || parentNode != treeModel.getJDETreeRoot()))
                {
                    parentNode.setSelected(true);
                }
            }
            else
            {
                nextSibling.setSelected(true);
            }
        }
        else
        {
            // It's possible for a non-selected node to be deleted.
            // This typically occurs due to a deleteNodeWithChildren action.
            nodeToDelete.setSelected(false);
            treeModel.setCurrentDeleted(nodeToDelete);
            treeModel.notifyRTTreeListener(18);
            treeModel.removeNodeFromParent(nodeToDelete);
            // Notify that the node has been deleted
            treeModel.notifyRTTreeListener(
                    17, nextSibling);
            treeModel.setCurrentDeleted(null);
        }
        // Model pointers that still resolve to the removed node are cleared, so none of them keeps
        // a detached node.
        if (treeModel.resolveNode(-7) == nodeToDelete)
        {
            treeModel.setLastInserted(null);
        }

        if (treeModel.resolveNode(-6) == nodeToDelete)
        {
            treeModel.setCurrentNode(null);
        }
        if (treeModel.resolveNode(10016) == nodeToDelete)
        {
            treeModel.setExpandingParent(null);
        }
        // Check if the parent has any future children. If there are no more children AND it is
        // not expanded, then setEverExpanded to false so that it can be expanded again.
        if (parentNode.getChildCount() == 0 && !parentNode.isExpanded())
        {
            parentNode.setEverExpanded(false);
        }
        treeModel.fireModelChangeEvent(JDETreeModel.EVENT_DEL_CHECK_FOR_MORE_DATA);
    }

    /*****************
     * Tree Status
     *****************/

    public static void sysSetNodeInfo(
            JDETreeModel treeModel, int handle, String description,
            int nodeTextDT, Object nodeVal, int nodeValueDT)
    {
        JDETreeNodeModel nodeModel = treeModel.resolveNode(handle);
        if (nodeModel == null)
        {
            return;
        }
        if (nodeVal == null)
        {
            return; // Invalid argument, don't handle this kind
        }

        Hashtable lookup = treeModel.getNodeMapping();
        // Check if the node is in the model.
        if (!lookup.isEmpty())
        {
            // A value already held by another node is refused with a warning when duplicates are
            // not allowed, and the node stays unchanged. When duplicates are allowed, the model is
            // marked non-unique, and deleteSpecifiedNode and sysSetNodeText then refuse lookups by
            // value.
            if (lookup.containsKey(nodeVal))
            {
                if (!(lookup.get(nodeVal)).equals(nodeModel))
                {
                    if (!treeModel.doesTreeModelAllowDuplicates())
                    {
                        //We log a warning message here. This function is ignored when duplicates are not allowed
                        StringBuffer sbuf = new StringBuffer(286);
                        sbuf.append("TreeEngine.sysSetNodeInfo(): ");
                        sbuf.append("This Tree Control does not allow duplicate values, ");
                        sbuf.append("hence system function SetNodeInfo ");
                        sbuf.append("will ignore setting this new Value : ");
                        sbuf.append(nodeVal);
                        sbuf.append(" | Tree Control ID : ");
                        sbuf.append(treeModel.getIDObject());
                        sbuf.append(", Form Name : ");
                        sbuf.append(treeModel.getMContainingApp().getAppFormOID());
                        sE1Logger.warn(JdeLogComponent.RUNTIME, sbuf.toString(), null, null, null);
                        return;

                    }
                    treeModel.setTreeModelUniqueness(false);
                }
            }
        }

        // The entry keyed by the node's previous value is dropped, whichever node it maps to, and
        // the new value then maps to this node. Example: N1 has "A" and N2 has "B". Setting N2 to
        // "A" with duplicates allowed removes "B" and leaves "A" pointing at N2.
        JDETreeNodeModel oldNode = null;
        if (nodeModel.getValue() != null)
        {
            oldNode = (JDETreeNodeModel) lookup.get(nodeModel.getValue());
        }

        // If the old node has an old ID, remove it from the lookup table.
        if (oldNode != null && oldNode.getValue() != null)
        {
            lookup.remove(oldNode.getValue());
        }

        nodeModel.setValue(nodeVal);
        nodeModel.setValueDataType(nodeValueDT);
        nodeModel.setUserObject(description);
        nodeModel.setTextDataType(nodeTextDT);
        if (nodeModel.getValue() != null)
        {
            lookup.put(nodeModel.getValue(), nodeModel);
        }


    }

    public static void sysSetNodeText(
            JDETreeModel treeModel, String dataItem,
            int textDataType, Object nodeValue, int valueDataType)
    {
        if (nodeValue == null)
        {

            StringBuffer sbuf = new StringBuffer(286);
            sbuf.append("TreeEngine.sysSetNodeText(): ");
            sbuf.append("This tree control cannot support setting of Node Text with Null Node Value");
            sbuf.append(" | Tree Control ID : ");
            sbuf.append(treeModel.getIDObject());
            sbuf.append(", Form Name : ");
            sbuf.append(treeModel.getMContainingApp().getAppFormOID());
            sE1Logger.warn(JdeLogComponent.RUNTIME, sbuf.toString(), null, null, null);
            return;
        }

        if (treeModel.isTreeModelUnique())
        {
            Hashtable lookup = treeModel.getNodeMapping();

            JDETreeNodeModel nodeModel = null;

            // Any value whose string form parses to 10018, such as the string "10018" or the
            // Integer 10018, addresses the root instead of a mapped node. Values that do not parse
            // fall back to -1 and are looked up by value.
            int handle = -1;
            try
            {
                handle = Integer.parseInt(nodeValue.toString());
            }
            catch (NumberFormatException nfe)
            {
                handle = -1;
            }

            // A value equal to the root handle addresses the root node
            if (handle == 10018)
            {
                nodeModel = treeModel.getJDETreeRoot();
            }
            else
            {
                nodeModel = (JDETreeNodeModel) lookup.get(nodeValue);
            }

            if (nodeModel == null)
            {
                StringBuffer sbuf = new StringBuffer(286);
                sbuf.append("TreeEngine.sysSetNodeText(): ");
                sbuf.append("The node with value: ");
                sbuf.append(nodeValue);
                sbuf.append(" could not be found ");
                sbuf.append(" | Tree Control ID : ");
                sbuf.append(treeModel.getIDObject());
                sbuf.append(", Form Name : ");
                sbuf.append(treeModel.getMContainingApp().getAppFormOID());
                sE1Logger.warn(JdeLogComponent.RUNTIME, sbuf.toString(), null, null, null);
                return;
            }

            nodeModel.setUserObject(dataItem);
            nodeModel.setTextDataType(textDataType);
            // Hidden nodes get no repaint notice.
            if (!nodeModel.isHidden())
            {
                treeModel.componentGUIChanged(
                        GUIChangeEvent.TREE_NODE_CHANGE, nodeModel, -2,
                        treeModel.getRenderRowForNode(nodeModel));
            }
        }
        else
        {
            StringBuffer sbuf = new StringBuffer(286);
            sbuf.append("TreeEngine.sysSetNodeText(): ");
            sbuf.append("This tree control does not have Unique values,");
            sbuf.append(" hence it cannot support setting of Node Text with a specific Value ");
            sbuf.append(nodeValue);
            sbuf.append(" | Tree Control ID : ");
            sbuf.append(treeModel.getIDObject());
            sbuf.append(", Form Name : ");
            sbuf.append(treeModel.getMContainingApp().getAppFormOID());
            sE1Logger.warn(JdeLogComponent.RUNTIME, sbuf.toString(), null, null, null);
        }

    }

    public static Object sysGetNodeText(JDETreeModel treeModel, int handle)
    {
        JDETreeNodeModel nodeModel = treeModel.resolveNode(handle);
        return (nodeModel == null) ? null : nodeModel.getUserObject();
    }

    public static int sysGetNodeTextDataType(JDETreeModel treeModel, int handle)
    {
        JDETreeNodeModel nodeModel = treeModel.resolveNode(handle);
        return (nodeModel == null) ? 0 : nodeModel.getTextDataType();
    }

    public static int sysGetNodeValueDataType(JDETreeModel treeModel, int handle)
    {
        JDETreeNodeModel nodeModel = treeModel.resolveNode(handle);
        return (nodeModel == null) ? 0 : nodeModel.getValueDataType();
    }

    public static Object sysGetNodeValue(JDETreeModel treeModel, int handle)
    {
        JDETreeNodeModel nodeModel = treeModel.resolveNode(handle);
        return (nodeModel == null) ? null : nodeModel.getValue();
    }

    public static int sysGetNodeLevel(
            JDETreeModel model, JDETreeNodeModel nodeModel)
    {
        // If no node is specified, the level is 0
        if (nodeModel == null)
        {
            return 0;
        }
        int displayLevel = 0;

        // Example: a node with internal level 2 reports 1 in modes 0 and 1, and 2 in any other
        // mode.
        byte treeMode = model.getMode();

        if (treeMode != 0
                && treeMode != 1)
        {
            displayLevel = nodeModel.getLevel();
        }
        else
        {
            // Modes 0 and 1 report one level less than the internal level
            displayLevel = nodeModel.getLevel() - 1;
        }

        return displayLevel;

    }

    public static void onGetFocus(JDETreeModel treeModel)
    {
        treeModel.notifyRTTreeListener(25);
    }

    public static void onLoseFocus(JDETreeModel treeModel)
    {
        treeModel.notifyRTTreeListener(27);
    }

    public static void onSelectionChange(
            JDETreeModel treeModel, JDETreeNodeModel nodeModel)
    {
        // In single-select mode every selection fires event 13. In multi-select mode event 13
        // fires only when the current node changes. In both modes event 31 also fires when the
        // selected node's level differs from the last recorded level.
        if (!treeModel.isMultiSelect())
        {
            // Single selection tree         
            if (nodeModel.isSelected())
            {
                // This is selected, so be sure to deselect non current selection
                JDETreeNodeModel prevSelected = treeModel.getCurrentNode();

                if (prevSelected != null
                        && prevSelected.isSelected()
                        && prevSelected != nodeModel)
                {
                    prevSelected.setSelected(false);
                }
                treeModel.setCurrentNode(nodeModel);
                treeModel.notifyRTTreeListener(13);
                if (treeModel.getPrevSelectionLevel() != nodeModel.getLevel())
                {
                    treeModel.setPrevSelectionLevel(nodeModel.getLevel());
                    treeModel.notifyRTTreeListener(31);
                }
            }
            else
            {
                // Possibly this is a need to set current node to null. Select/Deselect by user
                treeModel.setCurrentNode(null);
            }
        }
        else
        {
            // Multiple selection tree. Here, only the current node is kept track,
            // not the others.
            if (nodeModel.isSelected())
            {
                // This doesn't have to deselect. Just Check if the current node is this one
                // If it is not, set it current and notify event
                JDETreeNodeModel prevSelected = treeModel.getCurrentNode();
                treeModel.setCurrentNode(nodeModel);
                if (nodeModel != prevSelected)
                {
                    treeModel.notifyRTTreeListener(13);
                    if (treeModel.getPrevSelectionLevel() != nodeModel.getLevel())
                    {
                        treeModel.setPrevSelectionLevel(nodeModel.getLevel());
                        treeModel.notifyRTTreeListener(31);
                    }
                }
            }
            else
            {
                // Remove this node (if it's the current) from the current selected node
                if (treeModel.getCurrentNode() == nodeModel)
                {
                    // Resetting the level to -1 lets the next selection at any non-negative level
                    // fire event 31. Deselecting in single-select mode keeps the old level.
                    treeModel.setPrevSelectionLevel(-1);
                    treeModel.setCurrentNode(null);
                }
            }
        }
    }

    /*
     * Expand or contract the node depending on its current state.
     */
    public static void expandContractNode(
            JDETreeModel model, JDETreeNodeModel nodeModel)
    {
        if (nodeModel.isExpanded())
        {
            collapseNode(model, nodeModel, true);
        }
        else
        {
            expandNode(model, nodeModel);
        }
    }

    /*******************************************************************
     * Method: expandNode()
     * Descriptions:
     *		It is a utility method useful to be called internally.
     *
     */
    public static void expandNode(
            JDETreeModel model, JDETreeNodeModel nodeToExpand)
    {

        if (nodeToExpand == null
                || nodeToExpand.isExpanded())
        {
            return;
        }

        boolean expandedPreviously = true;
        nodeToExpand.setExpanded(true);

        // These five pointers are saved so that listeners see nodeToExpand as the current node and
        // the expanding parent while the events run, and the caller's state is back in place
        // afterwards. Event 10 reaches fireGetCustomNodeEvents, which reads the expanding parent,
        // so the expanding parent must be set before the first-expansion events fire.
        JDETreeNodeModel oldParentNode = model.getExpandingParent();
        JDETreeNodeModel oldCurrentNode = model.getCurrentNode();
        JDETreeNodeModel oldDeletedNode = model.getCurrentDeleted();
        JDETreeNodeModel oldLastInserted = model.getLastInserted();
        JDETreeNodeModel oldLastFetchedChild = model.getLastFetchedChild();

        // Notify that parent node has changed
        model.setCurrentNode(nodeToExpand);
        model.notifyRTTreeListener(9);

        model.setExpandingParent(nodeToExpand); // The parent, before adding children below last current

        model.componentGUIChanged(
                GUIChangeEvent.TREE_NODE_CHANGE, nodeToExpand, -2,
                model.getRenderRowForNode(nodeToExpand));

        model.refresh(nodeToExpand);
        model.notifyRTTreeListener(3);
        // Events 4 and 10 fire only while everExpanded is false. Clearing that flag, after
        // children are deleted or for a leaf below, is what lets a node fetch its children again.
        if (!nodeToExpand.everExpanded())
        {
            // First expansion of this node
            nodeToExpand.setEverExpanded(true);
            expandedPreviously = false;
            model.notifyRTTreeListener(4);
            model.notifyRTTreeListener(10);
        }
        // A node without children cannot stay expanded
        if (nodeToExpand.isLeaf())
        {
            // This check runs after the listeners had their chance to add children. A node that
            // got none is left with everExpanded cleared, so its next expansion fires the
            // first-expansion events again. Every node except the tree root also loses its
            // expander.
            nodeToExpand.setEverExpanded(false); // Doesn't have children, so set this
            // Also, making sure the root itself doesn't get changed
            if (nodeToExpand != model.getJDETreeRoot())
            {
                nodeToExpand.setExpandable(false);
            }
        }

        model.setExpandingParent(oldParentNode); // restore expand parent
        model.setCurrentNode(oldCurrentNode);
        model.notifyRTTreeListener(9);

        model.setCurrentDeleted(oldDeletedNode);
        model.setLastInserted(oldLastInserted);
        model.setLastFetchedChild(oldLastFetchedChild);

        // A re-expansion asks for more data only when an unfetched node lies below this node and
        // is not the last leaf of the whole model. A first expansion has already fetched through
        // event 10.
        JDETreeNodeModel firstUnfetched = model.getFirstUnfetchedNode();

        // On re-expansion, check for more data if unfetched nodes are below this node
        if (expandedPreviously
                && firstUnfetched != null
                && firstUnfetched.isNodeAncestor(nodeToExpand)
                && firstUnfetched != ((JDETreeNodeModel) model.getRoot()).getLastLeaf())
        {
            model.fireModelChangeEvent(JDETreeModel.EVENT_EXPAND_CHECK_FOR_MORE_DATA);
        }
    }

    /**
     * Collapses a node, moves the selection to it if a selected node is below it,
     * and deletes its children if the node was not fully expanded by the engine.
     *
     * @param model The JDETreeModel
     * @param nodeToCollapse JDETreeNodeModel to collapse
     * @param fireDataChange whether the contract event is sent to the listeners
     */
    public static void collapseNode(
            JDETreeModel model,
            JDETreeNodeModel nodeToCollapse,
            boolean fireDataChange)
    {

        if (nodeToCollapse == null
                || nodeToCollapse.isExpanded() == false
                || nodeToCollapse.isLeaf())
        {
            return;
        }

        // Computed before the node is collapsed and its children possibly deleted, so the notice
        // sent at the end reflects the subtree as it was.
        JDETreeNodeModel firstUnfetched = model.getFirstUnfetchedNode();
        boolean userWasNotified = false;

        if (firstUnfetched != null
                && firstUnfetched.isNodeAncestor(nodeToCollapse)
                && firstUnfetched != ((JDETreeNodeModel) model.getRoot()).getLastLeaf())
        {
            userWasNotified = true;
        }

        nodeToCollapse.setExpanded(false);

        JDETreeNodeModel oldParentNode = model.getExpandingParent();
        JDETreeNodeModel oldCurrentNode = model.getCurrentNode();
        JDETreeNodeModel oldDeletedNode = model.getCurrentDeleted();
        JDETreeNodeModel oldLastInserted = model.getLastInserted();
        JDETreeNodeModel oldLastFetchedChild = model.getLastFetchedChild();

        // Notify that parent node has changed
        model.setCurrentNode(nodeToCollapse);
        model.notifyRTTreeListener(9);

        model.setExpandingParent(nodeToCollapse); // The parent, before adding children below last current
        // sysContractNode passes false, so a collapse by system function raises no form event
        // 9697. expandContractNode passes true.
        if (fireDataChange)
        {
            model.notifyRTTreeListener(5);
        }

        // Delete children if not fully expanded by node engine
        if (!nodeToCollapse.isFullyExpandedByEngine()
                && model.getJDETreeRoot() != nodeToCollapse)
        {
            // Children that the engine did not fully expand are dropped, and everExpanded is
            // cleared so the next expansion fetches them again through the first-expansion events.
            // The tree root always keeps its children.
            deleteAllChildren(model, nodeToCollapse);
            nodeToCollapse.setEverExpanded(false); // for re-expansion
        }



        // If a selected node sat inside the collapsed subtree, the selection moves to the
        // collapsed node itself. In multi-select mode one such node is enough to replace the whole
        // selection.
        if (!model.isMultiSelect())
        {
            JDETreeNodeModel selected = model.getTopSelectedNode();
            if (selected != null
                    && selected != nodeToCollapse
                    && selected.isNodeAncestor(nodeToCollapse))
            {
                model.clearSelection();
                model.addNodeSelection(nodeToCollapse);
            }
        }
        else
        {

            JDETreeNodeModel selected[] = model.getSelectedNodes();
            if (selected != null && selected.length > 0)
            {
                for (int i = 0; i < selected.length; i++)
                {
                    // If contracted node is an ancestor of a selected node
                    // then clear all selection and select this one
                    if (selected[i] != nodeToCollapse && selected[i].isNodeAncestor(nodeToCollapse))
                    {
                        model.clearSelection();
                        model.addNodeSelection(nodeToCollapse);
                        break;
                    }
                }
            }
        }

        model.notifyRTTreeListener(36, nodeToCollapse);

        model.componentGUIChanged(
                GUIChangeEvent.TREE_NODE_CHANGE, nodeToCollapse, -2,
                model.getRenderRowForNode(nodeToCollapse));

        model.refresh(nodeToCollapse);

        model.setExpandingParent(oldParentNode); // restore expand parent
        model.setCurrentNode(oldCurrentNode);
        model.setCurrentDeleted(oldDeletedNode);
        model.setLastInserted(oldLastInserted);
        model.setLastFetchedChild(oldLastFetchedChild);

        if (userWasNotified)
        {
            model.componentGUIChanged(
                    GUIChangeEvent.CTRL_VISIBLE, null, -2, -100);
        }

        model.fireModelChangeEvent(JDETreeModel.EVENT_COLLAPSE_CHECK_FOR_MORE_DATA);
    }

    /**
     * When a tree has low interactivity, we need to make sure that
     * details for nodes that scroll onscreen get populated.  This will only
     * trigger if the tree is scrolled down.
     *
     * @param model
     * @param newFirstVisibleRow
     */

    public static void onLowInteractivityScroll(
            JDETreeModel model, int newFirstVisibleRow)
    {
        int oldFirstVisibleRow = model.getFirstVisibleRow();
        model.setFirstVisibleRow(newFirstVisibleRow);
        // Only a downward scroll checks for data. The row is read back from the model after it is
        // set.
        if (model.getFirstVisibleRow() > oldFirstVisibleRow)
        {
            checkCurrentPageForMoreData(model);
        }
    }

    /**
     * Fetches what a node still lacks: first its own children, by expanding it, then the siblings
     * after it. The suppress flag blocks nested fetches while the listeners fired by either branch
     * run. Each unfetched flag is cleared before fetching, so the same node is not fetched twice.
     */
    public static void checkForMoreData(
            JDETreeModel model, JDETreeNodeModel node)
    {
        if (node.hasUnfetchedChildren() && !model.getSuppressFireGetCustomNode())
        {
            model.setSuppressFireGetCustomNode(true);
            // For expand
            node.setHasUnfetchedChildren(false);
            expandNode(model, node); // Let this generate events
            model.setSuppressFireGetCustomNode(false);
        }

        if (node.hasUnfetchedSibling() && !model.getSuppressFireGetCustomNode())
        {
            model.setSuppressFireGetCustomNode(true);
            // For following sibling(s)
            model.setLastFetchedChild(node);

            // lastFetchedChild is saved after it was set to node. The restore at the end therefore
            // leaves node as the last fetched child, while the other pointers return to their
            // earlier values.
            JDETreeNodeModel oldParentNode = model.getExpandingParent();
            JDETreeNodeModel oldCurrentNode = model.getCurrentNode();
            JDETreeNodeModel oldDeletedNode = model.getCurrentDeleted();
            JDETreeNodeModel oldLastInserted = model.getLastInserted();
            JDETreeNodeModel oldLastFetchedChild = model.getLastFetchedChild();
            model.notifyRTTreeListener(9);
            // Siblings of the tree root have no parent node, so the expanding parent is null. For
            // any other node it is the parent that the new siblings share.
            if (node == model.getJDETreeRoot())
            {
                model.setExpandingParent(null);
            }
            else
            {
                model.setExpandingParent((JDETreeNodeModel) node.getParent());
            }
            node.setHasUnfetchedSibling(false);
            model.updateNodeForInteractivity(node);
            model.notifyRTTreeListener(7);
            model.notifyRTTreeListener(10);
            model.setExpandingParent(oldParentNode); // restore expandparent
            model.setCurrentNode(oldCurrentNode);
            model.setCurrentDeleted(oldDeletedNode);
            model.setLastInserted(oldLastInserted);
            model.setLastFetchedChild(oldLastFetchedChild);
            model.notifyRTTreeListener(9);

            model.setSuppressFireGetCustomNode(false);
        }

    }

    /**
     * Fills the view after an expansion by firing form event 1584 again and again. It stops once
     * more than a page of new visible nodes exists, or once the script stops asking to continue.
     * doEvent can re-enter this method. The while-stack depth counts the active calls, and only
     * the outermost call (depth 0) records the visible-node baseline, so nested calls measure
     * growth from the same starting point.
     */
    private static void fireGetCustomNodeEvents(
            ITree tree, JDETreeModel treeModel)
    {
        IForm form = tree.getFormOwner();
        int vpLines = treeModel.getPageSize();
        if (treeModel.getWhileStackDepth() == 0)
        {
            treeModel.setNodeCountBeforeExpand(tree.getVisibleNodeCount());
        }
        // Growth is counted from the shared baseline. With a page size of 20 the loop runs until
        // at least 22 new nodes are visible. For example, a baseline of 5 needs a visible count of
        // 27.
        int nodeCountChanged =
                tree.getVisibleNodeCount() - treeModel.getNodeCountBeforeExpand();
        boolean sgcnWasFired = false;

        //Keeps fetching until more than a page (plus one row above and one below) has been added
        while (nodeCountChanged < vpLines + 2)
        {
            // The depth goes up only once per call, on the first pass. It goes down once at the
            // end when sgcnWasFired is set, so every exit path, including the breaks below, leaves
            // it balanced.
            if (sgcnWasFired == false)
            {
                treeModel.setWhileStackDepth(treeModel.getWhileStackDepth() + 1);
            }
            // Fire the scriptlet
            sgcnWasFired = true;

            if (treeModel.getExpandingParent() != null
                    && treeModel.getExpandingParent().getStopCustomDataFlag())
            {
                break; // We're at leaf! doesn't have more data
            }

            // The script must switch the flag back on during the event to ask for another round.
            // If it stays off, the expanding parent is marked as exhausted, and later calls then
            // stop at the stop-flag check above without firing.
            form.setContinueCustomFetch(false); // Require turn on
            form.doEvent(treeModel.getIDObject(), 1584, -1);
            nodeCountChanged =
                    tree.getVisibleNodeCount() - treeModel.getNodeCountBeforeExpand();

            if (form.getContinueCustomFetch() == false)
            {
                if (treeModel.getExpandingParent() != null)
                {
                    treeModel.getExpandingParent().setStopCustomDataFlag(true); // We're at leaf! doesn't have more data
                }
                break;
            }
        }

        // Reached only when the page filled and the script still wants more. The last inserted
        // node is marked as having unfetched siblings, which checkForMoreData fetches later. One
        // event is also fired for the expanding parent's own parent, with the expanding and
        // current node swapped in for it and restored afterwards.
        if (nodeCountChanged >= vpLines + 2 && sgcnWasFired && form.getContinueCustomFetch())
        {
            // Now that we fill up that many, we then should fire one of the parent custom event
            treeModel.getTrueLastInserted().setHasUnfetchedSibling(true); // next time for before up/down event
            JDETreeNodeModel oldParentNode = treeModel.getExpandingParent();
            JDETreeNodeModel oldCurrentNode = treeModel.getCurrentNode();
            if (oldParentNode != null && oldParentNode != treeModel.getJDETreeRoot())
            {
                JDETreeNodeModel newParentNode =
                        (JDETreeNodeModel) oldParentNode.getParent();
                treeModel.setExpandingParent(newParentNode);
                treeModel.setCurrentNode(newParentNode);
                if (newParentNode != null && newParentNode.getStopCustomDataFlag() == false)
                {
                    form.setContinueCustomFetch(false); // Require turn on
                    form.doEvent(treeModel.getIDObject(), 1584, -1);

                    if (form.getContinueCustomFetch() == false)
                    {
                        newParentNode.setStopCustomDataFlag(true); // no more siblings
                    }
                }
                treeModel.setExpandingParent(oldParentNode);
                treeModel.setCurrentNode(oldCurrentNode);
            }
        }

        // Finally, because sgcn on parent might have been fired, we have to update
        if (sgcnWasFired)
        {
            treeModel.setWhileStackDepth(treeModel.getWhileStackDepth() - 1);
        }
        else
        {
            /*
            * If nothing was fetched, make sure the last inserted node
            * is shown as expandable so its children can be fetched later.
            */
            JDETreeNodeModel lastInserted = treeModel.getTrueLastInserted();
            // The loop never ran because enough nodes were already visible. The last inserted node
            // is left collapsed with everExpanded cleared, so expanding it later fires the
            // first-expansion events and fetches its children.
            if (lastInserted != null)
            {
                lastInserted.setHasUnfetchedChildren(true);
                lastInserted.setEverExpanded(false);
                lastInserted.setExpanded(false);
            }
        }
    }

    /*******************************
     * Drag and Drop Event Handlers
     *******************************/

    public static void onStartDrag(JDETreeModel treeModel, int dropOrMoveID)
    {
        if (treeModel.getTopSelectedNode() == null)
        {
            // No drag/drop if topNode is null
            return;
        }

        /*
        * These variables are used to show a box
        * around the node to be dropped into
        */
        treeModel.setNodeUnderDraggedNode(treeModel.getTopSelectedNode());
        // Storing all the dragged Nodes in the draggedNodeList
        ArrayList draggedList = treeModel.getDraggedNodeList();
        // The dragged list is rebuilt from the current selection. Without a selection array the
        // method returns before the drag is marked in process, so the other drag handlers ignore
        // the gesture.
        draggedList.clear();
        JDETreeNodeModel[] selectedNodes = treeModel.getSelectedNodes();
        if (selectedNodes == null)
        {
            return;
        }
        // Store all dragged nodes into the list
        for (int i = 0; i < selectedNodes.length; i++)
        {
            draggedList.add(selectedNodes[i]);
        }

        /*
         * Used to set the cursor to the drop state and also to identify
         * if a drag and drop operation is in process.
        */
        treeModel.setDragDropInProcess(true);
        treeModel.setAllowDrop(true);

        /*
         * Notify the listeners that a drag has started
        */
        treeModel.notifyRTTreeListener(dropOrMoveID);
        treeModel.notifyRTTreeListener(19);

    }

    // Called when a drag is over the tree from another component
    // External drag and drop interaction
    public static void onDragOver(
            JDETreeModel treeModel, JDETreeNodeModel targetNode)
    {
        if (!treeModel.dragDropInProcess())
        {
            return;
        }

        treeModel.setNodeUnderDraggedNode(targetNode);
        treeModel.setCurrentNode(targetNode);

        // Notify that the current node has changed
        treeModel.notifyRTTreeListener(9);
        // Performing further functionality in draging over operation
        treeModel.notifyRTTreeListener(24);

    }

    /*
     * Called when a drag operation is cancelled
     */
    public static void onCancelDragDrop(JDETreeModel treeModel)
    {


        if (!treeModel.dragDropInProcess())
        {
            return;
        }

        // Notify that dragging is about to end
        treeModel.notifyRTTreeListener(33);
        treeModel.notifyRTTreeListener(23);

        //Clear out the dragged list
        treeModel.getDraggedNodeList().clear();
        treeModel.setDragDropInProcess(false);
        treeModel.setNodeUnderDraggedNode(null);
    }

    /*
     * Called when a drag and drop happens.
     * Take appropriate actions and notify
     * everyone about the end of drag and drop
     */
    public static void onDragDropEnd(
            JDETreeModel treeModel, boolean stopDragging)
    {
        if (!treeModel.dragDropInProcess())
        {
            return;
        }

        // Notify about the drop
        treeModel.notifyRTTreeListener(24,
                treeModel.getNodeUnderDraggedNode());
        // When the drop is allowed, the target row is selected and event 21 fires. The drag state
        // stays active unless stopDragging is set. A refused drop takes the cancel path.
        if (treeModel.getAllowDrop())
        {
            // Select the node on which the Drag over happens and perform further
            // actions on the node
            treeModel.selectRow(
                    treeModel.getRowForNode(treeModel.getNodeUnderDraggedNode()));
            treeModel.notifyRTTreeListener(21);
            // Notify that dragging is done
            if (stopDragging)
            {
                treeModel.notifyRTTreeListener(33);
                treeModel.setDragDropInProcess(false);
                treeModel.setNodeUnderDraggedNode(null);
                treeModel.getDraggedNodeList().clear();
            }
        }
        else
        {
            // Just treat as called from onCancelDrag
            onCancelDragDrop(treeModel);
        }
    }

    /*
     * A value of 1 sets the cursor to the drop state,
     * any other value sets the cursor to the 'no drop' state.
    */
    public static void sysSetDragCursor(
            JDETreeModel treeModel, int dropEffect)
    {
        if (dropEffect == 1)
        {
            treeModel.setAllowDrop(true);
        }
        else
        {
            treeModel.setAllowDrop(false);
        }
    }

    // Common mouseDoubleClick handler.
    public static void onDoubleClickLeafNode(
            ITree tree, JDETreeModel treeModel)
    {
        tree.getFormOwner().doEvent(
                treeModel.getIDObject(), 9696, -2);
    }

    /* Fires the form events for changes of the tree model
     */

    public static void treeChanged(
            ITree tree, JDETreeModel treeModel, RTTreeEvent rttEvent)
    {
        // Only the listed listener types raise form events. Others, such as 9 or 17, are ignored
        // here.
        switch (rttEvent.getType())
        {

            case 4 :
                tree.getFormOwner().doEvent(
                        treeModel.getIDObject(), 9698, -2);
                break;
            case 5 :
                tree.getFormOwner().doEvent(
                        treeModel.getIDObject(), 9697, -2);
                break;
            case 10 :
                fireGetCustomNodeEvents(tree, treeModel);
                break;
            case 13 :
                tree.getFormOwner().doEvent(
                        treeModel.getIDObject(), 9699, -2);
                break;
            case 18 :
                tree.getFormOwner().doEvent(
                        treeModel.getIDObject(), 9695, -2);
                break;
            case 25 :
                tree.getFormOwner().doEvent(
                        treeModel.getIDObject(), 9694, -1);
                break;
            case 27 :
                tree.getFormOwner().doEvent(
                        treeModel.getIDObject(), 9693, -1);
                break;
        }
    }

    /**
     * Deletes all nodes in the tree.
     * The root is not actually deleted, but the list of child nodes is emptied
     * Private. Only callable by system functions and other functions that modify
     * the model.
     */
    private static void deleteAllNodes(JDETreeModel treeModel)
    {
        if (treeModel.getJDETreeRoot() != null)
        {
            JDETreeNodeModel rootNode = treeModel.getJDETreeRoot();
            treeModel.onBeforeDelAllNodes();
            // Children are removed starting from the last one, between the before and after hooks.
            // The value mapping is emptied only after they are gone.
            deleteAllChildren(treeModel, rootNode, -14);
            treeModel.onAfterDelAllNodes();
            treeModel.getNodeMapping().clear();

            rootNode.setEverExpanded(false);
            rootNode.setExpanded(false);
            rootNode.setValue(null);
            rootNode.setHandles(null);
            rootNode.setHasUnfetchedChildren(false);
            rootNode.setHasUnfetchedSibling(false);
            rootNode.setNextPageID(-1L);
            rootNode.setStopCustomDataFlag(false);
            rootNode.setTextBold(false);

            rootNode.setValueDataType(0);
            rootNode.setTextDataType(0);
            rootNode.setUserObject(treeModel.getTitle());
            if (treeModel.getMode() == 0)
            {
                treeModel.setExpandingParent(null);
            }
            else
            {
                treeModel.setExpandingParent(rootNode);
            }

            // Afterwards the root is both the current node and the last inserted node, and the
            // selection level is reset, so the next selection fires event 31.
            treeModel.setCurrentNode(rootNode);
            treeModel.setLastInserted(rootNode);
            treeModel.setCurrentDeleted(null);
            treeModel.setPrevSelectionLevel(-1);

            treeModel.getJDETreeRoot().setExpandLevel(0);
        }
        else
        {
            // No tree root node, so delete all children of the model root
            treeModel.onBeforeDelAllNodes();
            deleteAllChildren(treeModel, (JDETreeNodeModel) treeModel.getRoot());
            treeModel.onAfterDelAllNodes();
        }
        // Always reset expand level
        ((JDETreeNodeModel) treeModel.getRoot()).setExpandLevel(0);
        treeModel.setFirstVisibleRow(0);
    }

    /**
     * Check nodes currently in the viewport for more data
     * @param treeModel JDETreeModel to check
     */
    public static void checkCurrentPageForMoreData(JDETreeModel treeModel)
    {
        // "row" index is based on the view, so convert the view first visible
        // row to model data's row.
        int modelRowIndex =
                treeModel.convertVisibleRowToModelRow(treeModel.getFirstVisibleRow());

        // safeguard: make sure 0 <= row index < node count
        if (modelRowIndex >= 0 && modelRowIndex < treeModel.getNodeCount())
        {
            checkPageForMoreData(treeModel, modelRowIndex);
        }
    }

    /**
     * Check the next page for more data
     */
    public static void checkNextPageForMoreData(JDETreeModel treeModel)
    {
        int startRow = treeModel.getFirstUnfetchedNodeIndex();
        // Integer.MAX_VALUE means no unfetched node is left.
        if (startRow != Integer.MAX_VALUE)
        {
            checkPageForMoreData(treeModel, startRow);
        }
    }

    /** Checks for more data starting from startRow. */
    public static void checkPageForMoreData(JDETreeModel treeModel, int startRow)
    {
        JDETreeNodeModel currentNode;
        int visibleNodesFound = 0;

        int row = startRow;
        // Hidden rows are passed over without counting. The node count is read again each pass
        // because fetching may add rows. Example: with page size 3, rows 5, 6 (hidden), 7 and 8
        // check rows 5, 7 and 8.
        while (visibleNodesFound < treeModel.getPageSize() && row < treeModel.getNodeCount())
        {
            currentNode = treeModel.getNodeForRow(row);

            // Only visible nodes count towards the page
            if (!currentNode.isHidden())
            {
                visibleNodesFound++;
                checkForMoreData(treeModel, currentNode);
            }
            row++;
        }
    }

    /**
     * Enforces the expand level on the nodes starting from the given node.
     * The expand level of a node is taken from the nearest ancestor (or the
     * node itself) that has one set. Nodes closer than that level to the
     * ancestor are expanded, others are collapsed if collapseUnneeded is set.
     */
    public static void enforceExpandToLevel(
            JDETreeModel treeModel, JDETreeNodeModel root,
            boolean collapseUnneeded)
    {
        if (root == null)
        {
            return;
        }
        JDETreeNodeModel nodeModel;
        JDETreeNodeModel ownerModel;
        int expandLevel;
        int row;
        int startRow = treeModel.getRowForNode(root);
        if (startRow < 0)
        {
            startRow = 0;
        }
        // The node count is read again each pass because expansions add rows below. The walk stops
        // at the first missing node or the first node with unfetched data, so levels are applied
        // only to the fetched part of the tree.
        for (row = startRow; row < treeModel.getNodeCount(); row++)
        {
            expandLevel = 0;
            nodeModel = treeModel.getNodeForRow(row);
            if (nodeModel == null || nodeModel.hasUnfetchedChildren() || nodeModel.hasUnfetchedSibling())
            {
                break; // done
            }
            // Example: with expand level 2 set on node O, O and its children are expanded. Nodes
            // two or more levels below O are collapsed when collapseUnneeded is set. A node whose
            // ancestors all have level 0 is left alone.
            ownerModel = nodeModel;
            // Find the nearest ancestor with an expand level set
            while (ownerModel != null && ownerModel.getExpandLevel() == 0)
            {
                ownerModel = (JDETreeNodeModel) ownerModel.getParent();
            }
            if (ownerModel != null)
            {
                expandLevel = ownerModel.getExpandLevel();
            }
            if (expandLevel > 0)
            {
                // Expand the node
                if (!nodeModel.isHidden() && nodeModel.isExpandable() && !nodeModel.isExpanded())
                {
                    if (nodeModel.getLevel() - ownerModel.getLevel() < expandLevel)
                    {
                        expandNode(treeModel, nodeModel); // Let this generate events
                    }
                }
                if (collapseUnneeded && nodeModel.isExpandable() && nodeModel.isExpanded())
                {
                    // Collapse nodes that are at or beyond the expand level
                    if (nodeModel.getLevel() - ownerModel.getLevel() >= expandLevel)
                    {
                        collapseNode(treeModel, nodeModel, true); // Let this generate events
                    }
                }
            }
        }//for
    }

    /**
     * Enforces the expand level for the entire model, starting from the root.
     */
    public static void enforceExpandLevel(JDETreeModel treeModel)
    {
        enforceExpandToLevel(
                treeModel, (JDETreeNodeModel) treeModel.getRoot(),
                false);
    }

    /**
     * Clears the expand level of the node and its descendants.
     */
    public static void clearDescendsExpandLevel(
            JDETreeModel treeModel, JDETreeNodeModel node)
    {
        if (node == treeModel.getJDETreeRoot())
        {
            // Remove root's expand level
            node.setExpandLevel(0);
        }
        // The rows from the node to its last leaf cover the node's visible subtree. If the last
        // leaf's row is below startRow, the loop runs zero times.
        int startRow = treeModel.getRowForNode(node);
        int endRow =
                treeModel.getRowForNode((JDETreeNodeModel) node.getLastLeaf());
        JDETreeNodeModel nodeModel;
        if (startRow < 0)
        {
            startRow = 0;
        }
        for (int i = startRow; i <= endRow; i++)
        {
            nodeModel = treeModel.getNodeForRow(i);
            nodeModel.setExpandLevel(0);
        }
    }

}
