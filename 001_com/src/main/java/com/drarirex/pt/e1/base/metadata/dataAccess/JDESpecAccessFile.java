/*
 * A spec repository that also reports the path backing it.
 */
package com.drarirex.pt.e1.base.metadata.dataAccess;

public interface JDESpecAccessFile extends JDESpecRepository
{
	public String getPath();
}
