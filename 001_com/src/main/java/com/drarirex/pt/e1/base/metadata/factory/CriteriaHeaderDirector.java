/*
 * Copies a criteria header from a source into a target. copyCRENodesCollection rebuilds each
 * source node through a node builder and appends it to the target builder. copyCREHeader copies
 * the header's scalar fields directly from one header to the other.
 */
package com.drarirex.pt.e1.base.metadata.factory;

import com.drarirex.pt.e1.base.metadata.ICriteriaHeader;
import com.drarirex.pt.e1.base.metadata.ICriteriaNode;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;

import java.util.Iterator;

public class CriteriaHeaderDirector {

	
	private CriteriaHeaderDirector() { }
	
	public static void copyCRENodesCollection( ICriteriaHeader _criteriaHeaderSrc_ ,  ICriteriaHeaderBuilder trgBuilder ) throws SerializationException
	{
		//for each node in the source CRENode, append a CRE node to the target
		Iterator nodeIter = null;
		
		// A null node collection leaves the target builder untouched. An empty one still creates a
		// node builder but adds nothing.
		if( null != _criteriaHeaderSrc_.getNodes() )
		{
			nodeIter = _criteriaHeaderSrc_.getNodes().iterator();
			
			// One node builder serves every node, and CriteriaNodeDirector.construct calls
			// buildCriteriaNode on each pass, so each node's result is fetched and added before
			// the next pass begins.
			ICriteriaNodeBuilder criteriaNodeBuilder = trgBuilder.createNodeBuilder();
			
			while( nodeIter.hasNext() )
			{
				CriteriaNodeDirector.construct( (ICriteriaNode) nodeIter.next() , criteriaNodeBuilder );
				trgBuilder.addNode( criteriaNodeBuilder.fetchResult() );
			}//END while 
		}//END if
	}//END copyCRENodesCollection()

	
	/**
	 * Arguments run source first, target second, and neither is checked for null.
	 */
	public static void copyCREHeader( ICriteriaHeader _criteriaHeaderSrc_ , ICriteriaHeader _criteriaHeaderTrg_ )
	{
		_criteriaHeaderTrg_.setDescription( _criteriaHeaderSrc_.getDescription() );
		_criteriaHeaderTrg_.setLastChangeDate( _criteriaHeaderSrc_.getLastChangeDate() );
		_criteriaHeaderTrg_.setLastChangeTime( _criteriaHeaderSrc_.getLastChangeTime() );
		_criteriaHeaderTrg_.setLastChangeUser( _criteriaHeaderSrc_.getLastChangeUser() );
		_criteriaHeaderTrg_.setView( _criteriaHeaderSrc_.getView() );
	}//END copyCREHeader()
}//EOC CriteriaHeaderDirector
