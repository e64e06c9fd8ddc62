package com.brivoza.runtime.interfac;

import com.brivoza.runtime.model.JDETreeNodeModel;

/**
 * Interface adopted by classes listening for tree node change events from
 * the model
 */
public interface ITreeNodeChangeListener {

    /**
     * Interface fields are implicitly public static final. These codes 1 to 4 are the values
     * passed as change, so any new code needs a value not already used.
     */
    final int NODE_SELECTION_CHANGE = 1;
    final int NODE_LOCATION_INDICATOR_CHANGE = 2;
    final int NODE_UNFETCHED_CHILDREN_FLAG = 3;
    final int NODE_UNFETCHED_SIBLING_FLAG = 4;

    /**
     * Called when a tree node changes state
     *
     * @param change - an int describing the operation that has occured
     * @param node - the node that was affected
     */

    void treeNodeChanged(int change, JDETreeNodeModel node);
}
