/*
 * Builder contract for an invoke spec: callers get a child builder for each dispatch parameter or
 * for the data structure object, then return its finished result through the matching add or set
 * method.
 */
package com.drarirex.pt.e1.base.metadata.factory.gbrspec;

import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.factory.dsobj.DSOBuilder;
import com.drarirex.pt.e1.base.metadata.gbrspec.IJdeDispatchParameter;

public interface IGBRInvokeBuilder {

	public abstract IJdeDispatchParameterBuilder createJdeDispatchParameterBuilder();

	public abstract void addJdeDispatchParameterToCollection(IJdeDispatchParameter param);

	public abstract DSOBuilder createNewBuilderForDSOBJ();

	public abstract void setDSOBJ(DataStructObject dso);

}
