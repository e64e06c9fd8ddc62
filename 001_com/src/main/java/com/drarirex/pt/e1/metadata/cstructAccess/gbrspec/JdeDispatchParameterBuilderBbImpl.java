/*
 * Hands out dispatch parameters one at a time from the iterator it was given.
 * buildJdeDispatchParameter advances the iterator and remembers the element, and fetchResult and
 * createNewDSOBuilder then work on that remembered element, so a build call must come first.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.gbrspec;

import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.factory.dsobj.DSOBuilder;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.IJdeDispatchParameterBuilder;
import com.drarirex.pt.e1.base.metadata.gbrspec.IJdeDispatchParameter;
import com.drarirex.pt.e1.metadata.cstructAccess.dsobj.DSOBuilderBbImpl;

import java.util.Iterator;

public class JdeDispatchParameterBuilderBbImpl implements IJdeDispatchParameterBuilder
{
    private Iterator paramItr;
    private IJdeDispatchParameter currentParam;
    /** Creates a new instance of JdeDispatchParameterBuilderBbImpl */
    public JdeDispatchParameterBuilderBbImpl(Iterator itr)
    {
        paramItr = itr;
    }
    public IJdeDispatchParameter buildJdeDispatchParameter()
    {
        // The iterator's next fails once the iterator is exhausted, and the cast fails on any
        // element that is not an IJdeDispatchParameter.
        currentParam = (IJdeDispatchParameter)paramItr.next();
        return currentParam;
    }
    public IJdeDispatchParameter fetchResult()
    {
        return currentParam;
    }
    
    public DSOBuilder createNewDSOBuilder()
    {
        // Throws if no parameter has been built yet, because fetchResult is still null.
        return new DSOBuilderBbImpl(fetchResult().getParam().getFromObject());
    }
    public void addDSOBJToStruct(DataStructObject dso)
    {
    }
}
