package com.drarirex.pt.e1.metadata.cstructAccess;

import com.drarirex.pt.e1.base.metadata.ICriteriaNode;
import com.drarirex.pt.e1.base.metadata.factory.ICriteriaHeaderBuilder;
import com.drarirex.pt.e1.base.metadata.factory.ICriteriaNodeBuilder;

/**
 * <p>
 * Acts as a proxy between existing, in-use small building block mutators 
 * on the byte buffer impl objects and the Hierarchal builder pattern 
 * impl on the governing encapsulating objects like ICriteriaHeader/ICriteriaNode.
 * </p>
 */
public class CriteriaHeaderBuilderBbImpl implements ICriteriaHeaderBuilder
{
    private CriteriaHeaderBbImpl header = null;

    public CriteriaHeaderBuilderBbImpl(CriteriaHeaderBbImpl header)
    {
        this.header = header;
    }

    /**
     * Each builder walks the header's existing nodes in buffer order from the first. No node is
     * created.
     */
    public ICriteriaNodeBuilder createNodeBuilder()
    {
        return new CriteriaNodeBuilderBbImpl(this.header.getNodes().iterator());
    }

    public void addNode(ICriteriaNode node)
    {
        //  Nodes are not added through this builder
    }
}
