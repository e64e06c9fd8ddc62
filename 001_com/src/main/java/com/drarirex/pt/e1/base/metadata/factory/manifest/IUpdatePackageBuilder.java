/*
 * Builder contract for an update package: the director builds it, fetches an object reference
 * builder for each reference, and adds each built reference.
 */
package com.drarirex.pt.e1.base.metadata.factory.manifest;

import com.drarirex.pt.e1.base.metadata.manifest.IObjectRef;
import com.drarirex.pt.e1.base.metadata.manifest.IUpdatePackage;

public interface IUpdatePackageBuilder {

	public abstract IUpdatePackage buildUpdatePackage(IUpdatePackage pkg);

	public abstract IObjectRefBuilder getObjectRefBuilder();

	public abstract void addObjectRef(IObjectRef obj);

}
