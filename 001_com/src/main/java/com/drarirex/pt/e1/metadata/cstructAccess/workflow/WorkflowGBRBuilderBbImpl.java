package com.drarirex.pt.e1.metadata.cstructAccess.workflow;

import com.drarirex.pt.e1.base.metadata.gbrspec.IGBR;
import com.drarirex.pt.e1.metadata.cstructAccess.gbrspec.GBRSpecBuilderBbImpl;
import com.drarirex.pt.e1.metadata.serializer.ByteBufferAccess;

/**
 * Builds a Workflow GBRSPEC, which holds a single GBR record.
 */
public class WorkflowGBRBuilderBbImpl extends GBRSpecBuilderBbImpl
{
	/**
	 * Adds no state of its own; only the class of object returned by createGBR differs from the
	 * superclass.
	 */
	public WorkflowGBRBuilderBbImpl(ByteBufferAccess bufferAccess)
	{
		super(bufferAccess);
	}

	/**
	 * Returns a WorkflowGBRBbImpl wherever the superclass creates the spec object.
	 */
	protected IGBR createGBR(ByteBufferAccess bufferAccess, IGBR gbrSpec)
	{
		return new WorkflowGBRBbImpl(bufferAccess, gbrSpec);
	}
}
