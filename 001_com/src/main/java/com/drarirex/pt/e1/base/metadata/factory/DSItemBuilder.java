/*
 * Builder contract for a data structure item. buildDSItem creates the item, and the from and to
 * DSOBJs each get a fresh DSOBuilder whose result is passed back through the matching setter.
 */
package com.drarirex.pt.e1.base.metadata.factory;

import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.factory.dsobj.DSOBuilder;
import com.drarirex.pt.e1.base.metadata.gbrspec.IDSItem;

public interface DSItemBuilder 
{
	public IDSItem buildDSItem();


	public DSOBuilder createNewBuilderForFromDSOBJ();
	public void setFromDSOBJ( DataStructObject obj );


	public DSOBuilder createNewBuilderForToDSOBJ();
	public void setToDSOBJ( DataStructObject obj );


	public IDSItem fetchResult();
}//END Interface DSItemBuilder
