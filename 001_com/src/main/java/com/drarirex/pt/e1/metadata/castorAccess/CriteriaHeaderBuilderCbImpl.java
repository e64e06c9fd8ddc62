/*
 * Builds a criteria header by creating CriteriaNodeBuilderCbImpl node builders and adding finished
 * nodes to the wrapped header's node collection.
 */
package com.drarirex.pt.e1.metadata.castorAccess;

import com.drarirex.pt.e1.base.metadata.ICriteriaNode;
import com.drarirex.pt.e1.base.metadata.factory.ICriteriaHeaderBuilder;
import com.drarirex.pt.e1.base.metadata.factory.ICriteriaNodeBuilder;

public class CriteriaHeaderBuilderCbImpl implements ICriteriaHeaderBuilder {
	
	private CriteriaHeaderCbImpl header;

	public CriteriaHeaderBuilderCbImpl(CriteriaHeaderCbImpl header) {
		this.header = header;
	}
	
	
	public ICriteriaNodeBuilder createNodeBuilder() {
		return new CriteriaNodeBuilderCbImpl();
	}


	public void addNode(ICriteriaNode newNode) {
		// The node collection is an AggregateCollection, so newNode must be a CriteriaNodeCbImpl,
		// and its Castor node joins the header's node list.
		header.getNodes().add(newNode);
	}

}
