package com.drarirex.pt.e1.metadata.cstructAccess;

import com.drarirex.pt.e1.base.metadata.ICriteriaNode;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.factory.ICriteriaNodeBuilder;
import com.drarirex.pt.e1.base.metadata.factory.dsobj.DSOBuilder;
import com.drarirex.pt.e1.metadata.cstructAccess.dsobj.DSOBuilderBbImpl;

import java.util.Iterator;

/**
 * <p>
 * Acts as a proxy between existing, in-use small building block mutators 
 * on the byte buffer impl objects and the Hierarchal builder pattern 
 * impl on the governing encapsulating objects like CriteriaHeader/CriteriaNode.
 * </p>
 */
public class CriteriaNodeBuilderBbImpl implements ICriteriaNodeBuilder
{
    private CriteriaNodeBbImpl  node    = null;
    private Iterator            nodeItr = null;

    /**
     * Iterates the owning header's nodes; each buildCriteriaNode moves to the next one.
     */
    CriteriaNodeBuilderBbImpl(Iterator nodesOfParentItr)
    {
        this.nodeItr = nodesOfParentItr;
    }

    public ICriteriaNode buildCriteriaNode()
    {
        // Past the last node the iterator throws NoSuchElementException. Must be called before
        // either DSO builder method, since they use the node chosen here and fail while it is
        // still null.
        this.node = (CriteriaNodeBbImpl)nodeItr.next();
        return node;
    }

    public DSOBuilder createPredicateDSOBuilder()
    {
        // Wraps the node's own predicate, so the builder's mutators write straight into the
        // buffer.
        return new DSOBuilderBbImpl(this.node.getPredicate());
    }

    public DSOBuilder createSubjectDSOBuilder()
    {
        return new DSOBuilderBbImpl(this.node.getSubject());
    }

    /**
     * Not supported; the predicate is built in place through
     * createPredicateDSOBuilder().
     */
    public void setPredicate(DataStructObject newPredicate)
    {
    }

    /**
     * Not supported; the subject is built in place through
     * createSubjectDSOBuilder().
     */
    public void setSubject(DataStructObject newPredicate)
    {
    }

    /**
     * <p>
     * Since this builder is using the same underlying byte buffer memory
     * as the wrapped node and predicate instances whose mutators are 
     * used to build, the node being returned here is only for purposes of
     * having this class implement the interface - but it is not
     * necessary for successfully building the objects.  Call 
     * ICriteriaNode.setXXX() or the appropriate data structured object.setXXX()
     * mutators instead and ignore this
     * return.
     * </p>
     */
    public ICriteriaNode fetchResult()
    {
        // Null until buildCriteriaNode has been called.
        return this.node;
    }
}
