/*
 * Target side of a header copy: supplies a node builder and accepts each finished node.
 */
package com.drarirex.pt.e1.base.metadata.factory;

import com.drarirex.pt.e1.base.metadata.ICriteriaNode;

public interface ICriteriaHeaderBuilder {
	
	public ICriteriaNodeBuilder createNodeBuilder();
	public void addNode( ICriteriaNode node );
}//END Interface ICriteriaHeaderBuilder
