package com.brivoza.runtime.event;

import com.brivoza.runtime.model.JDETreeModel;
import com.brivoza.runtime.model.JDETreeNodeModel;

import java.util.EventObject;

/**
 * A change of a tree model: its type and the node it concerns (null for the whole tree).
 */
public class RTTreeEvent extends EventObject {

	private int mType;
	/**
	 * Being transient, the node is not serialized with the event, so a deserialized event returns
	 * null from getNode.
	 */
	private transient JDETreeNodeModel mNode;

	public RTTreeEvent(JDETreeModel source, int type, JDETreeNodeModel node) {
		super(source);
		mType = type;
		mNode = node;
	}

	public int getType() {
		return mType;
	}

	public JDETreeNodeModel getNode() {
		return mNode;
	}
}
