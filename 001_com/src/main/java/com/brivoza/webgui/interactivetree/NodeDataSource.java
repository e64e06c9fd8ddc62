package com.brivoza.webgui.interactivetree;

import java.util.Collection;

/**
 * Supplies the nodes of a WebInteractiveTree: the root nodes, and any node by its id when the
 * tree calls back for more of it.
 */
public interface NodeDataSource
{
    /**
     * @return the Node objects at the root of the tree, or null
     */
    public Collection getRootNodes();

    /**
     * @param treeId the id of the tree
     * @param nodeId the id of the node
     * @return the node, or null when there is none with that id
     */
    public Node getNodeById(String treeId, String nodeId);
}
