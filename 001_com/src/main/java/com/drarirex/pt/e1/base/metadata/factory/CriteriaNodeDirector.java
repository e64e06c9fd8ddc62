/*
 * Copies one criteria node into a builder. Scalar fields are set on the node the builder creates,
 * then the predicate and subject are each rebuilt through their own DSO builder and handed back to
 * the node builder.
 */
package com.drarirex.pt.e1.base.metadata.factory;

import com.drarirex.pt.e1.base.metadata.ICriteriaNode;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.dsobj.DSOBuilder;
import com.drarirex.pt.e1.base.metadata.factory.dsobj.DSODirector;

public class CriteriaNodeDirector {
	
	private CriteriaNodeDirector()
	{
	}//END Construtor
	
	public static void construct( ICriteriaNode src , ICriteriaNodeBuilder bldr ) throws SerializationException 
	{
		ICriteriaNode trg = bldr.buildCriteriaNode();
		trg.setCompType( src.getCompType() );
		trg.setDataType( src.getDataType() );
		trg.setNextOpearator( src.getNextOperator() );
		trg.setProtectedFlag( src.isProtected() );
		
		// A SerializationException from DSODirector is not caught, so it propagates after the
		// scalar fields have already been set.
		DSOBuilder dsoBuilder = bldr.createPredicateDSOBuilder();
		DSODirector.constructDSOBJ( src.getPredicate() , dsoBuilder );
		bldr.setPredicate( dsoBuilder.fetchResult() );
		
		dsoBuilder = bldr.createSubjectDSOBuilder();
		DSODirector.constructDSOBJ( src.getSubject() , dsoBuilder );
		bldr.setSubject( dsoBuilder.fetchResult() );
	}//END construct 

}//END CriteriaNodeDirector
