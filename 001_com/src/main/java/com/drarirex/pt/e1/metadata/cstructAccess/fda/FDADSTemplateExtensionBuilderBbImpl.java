/*
 * Builder for a DS template extension record: it holds the record given to its constructor,
 * returns it unchanged from buildFDARecord, and hands out a DS item builder that walks the
 * record's existing items.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.fda;

import com.drarirex.pt.e1.base.metadata.factory.DSItemBuilder;
import com.drarirex.pt.e1.base.metadata.factory.fda.FDADSTemplateExtBuilder;
import com.drarirex.pt.e1.base.metadata.fda.IFDADSTemplateExtension;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;
import com.drarirex.pt.e1.base.metadata.gbrspec.IDSItem;
import com.drarirex.pt.e1.metadata.cstructAccess.DSItemBuilderBbImpl;

public class FDADSTemplateExtensionBuilderBbImpl extends FDADSTemplateExtBuilder
{
	public FDADSTemplateExtensionBuilderBbImpl(IFDADSTemplateExtension iTmplDSExtObject)
	{
		setFDARecord(iTmplDSExtObject);
	}
	
	/**
	 * Casts the held record to the buffer-backed class, so createDSItemBuilder needs that record
	 * to be an FDADSTemplateExtensionBbImpl or it throws ClassCastException.
	 */
	private FDADSTemplateExtensionBbImpl getFDADSTemplateExtension()
	{
		return (FDADSTemplateExtensionBbImpl)this.fetchResult();
	}

	@Override
	public IFDARecord buildFDARecord()
	{
		return fetchResult();
	}

	@Override
	public DSItemBuilder createDSItemBuilder()
	{
		return new DSItemBuilderBbImpl(this.getFDADSTemplateExtension().getDSItems().iterator());
	}

	@Override
	public void addDSItemToCollection(IDSItem item)
	{
		return;
	}
}
