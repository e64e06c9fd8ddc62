package com.drarirex.pt.e1.metadata.castorAccess;

import com.drarirex.pt.e1.base.metadata.ICriteriaNode;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.factory.ICriteriaNodeBuilder;
import com.drarirex.pt.e1.base.metadata.factory.dsobj.DSOBuilder;
import com.drarirex.pt.e1.metadata.castorAccess.dsobj.DSOBuilderCbImpl;

/**
 * Builder for creating impl objects used to build up a CRITERIA_NODE like data structure.<br/>
 * <br/>
 */
public class CriteriaNodeBuilderCbImpl implements ICriteriaNodeBuilder
{
    /**
     * Both create methods return this one instance rather than a new builder, so the predicate and
     * subject are built through the same DSOBuilderCbImpl.
     */
    private DSOBuilderCbImpl builder = new DSOBuilderCbImpl();
    private CriteriaNodeCbImpl node;

    /**
     * Package private constructor.
     */
    CriteriaNodeBuilderCbImpl()
    {
        //package private constructor.
    }

    /** {@inheritDoc} */
    public ICriteriaNode buildCriteriaNode()
    {
        node = new CriteriaNodeCbImpl();
        return node;
    }

    /** {@inheritDoc} */
    public DSOBuilder createPredicateDSOBuilder()
    {
        return builder;
    }

    /** {@inheritDoc} */
    public DSOBuilder createSubjectDSOBuilder()
    {
        return builder;
    }

    /** {@inheritDoc} */
    public void setPredicate(DataStructObject predicate)
    {
        // buildCriteriaNode must be called first; until then node is null and this throws
        // NullPointerException.
        node.setPredicate(predicate);
    }

    /** {@inheritDoc} */
    public void setSubject(DataStructObject subject)
    {
        node.setSubject(subject);
    }

    /**
     * Fetches the result of the build operation.
     * @return The object that was built
     */
    public ICriteriaNode fetchResult()
    {
        // Returns null if buildCriteriaNode was never called, and the same node on every call
        // after it.
        return node;
    }


}
