/*
 * Builder contract that makes a new object reference from a given one.
 */
package com.drarirex.pt.e1.base.metadata.factory.manifest;

import com.drarirex.pt.e1.base.metadata.manifest.IObjectRef;

public interface IObjectRefBuilder {

	public abstract IObjectRef buildObjectRef(IObjectRef obj);

}
