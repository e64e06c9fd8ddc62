/*
 * Builder for one criteria node. buildCriteriaNode starts the node, and separate DSO builders
 * produce its predicate and subject, which come back through the setters before fetchResult.
 */
package com.drarirex.pt.e1.base.metadata.factory;

import com.drarirex.pt.e1.base.metadata.ICriteriaNode;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.factory.dsobj.DSOBuilder;

public interface ICriteriaNodeBuilder {

	public ICriteriaNode buildCriteriaNode();
	
	public DSOBuilder createPredicateDSOBuilder();
	public DSOBuilder createSubjectDSOBuilder();
	
	public void setPredicate( DataStructObject p );
	public void setSubject( DataStructObject s );
	
	public ICriteriaNode fetchResult();
}//END Interface ICriteriaNodeBuilder
