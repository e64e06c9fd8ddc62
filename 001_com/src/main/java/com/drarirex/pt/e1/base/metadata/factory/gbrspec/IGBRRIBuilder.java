/*
 * Builder contract that pairs each creator with a setter: callers get a builder for an ER
 * parameter or the version data structure object, then pass its finished result back.
 */
package com.drarirex.pt.e1.base.metadata.factory.gbrspec;

import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.factory.dsobj.DSOBuilder;
import com.drarirex.pt.e1.base.metadata.gbrspec.IERParam;

public interface IGBRRIBuilder {

	public abstract IERParamBuilder createERParamBuilder();

	public abstract void addERParamToCollection(IERParam param);

	public abstract DSOBuilder createNewBuilderForVersionDSOBJ();

	public abstract void setVersionDSOBJ(DataStructObject dso);

}
