/*
 * Builder for select records: buildRDARecord stores a new RDASelectCbImpl through the inherited
 * setRDARecord, and createHeaderBuilder wraps that record's criteria spec in a
 * CriteriaHeaderBuilderCbImpl. The header builder therefore edits the criteria of whatever record
 * fetchResult currently returns, which is the one buildRDARecord set.
 */
package com.drarirex.pt.e1.metadata.castorAccess.rda;

import com.drarirex.pt.e1.base.metadata.factory.ICriteriaHeaderBuilder;
import com.drarirex.pt.e1.base.metadata.factory.rda.IRDACriterionBuilder;
import com.drarirex.pt.e1.base.metadata.factory.rda.RDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;
import com.drarirex.pt.e1.base.metadata.rda.IRDASelect;
import com.drarirex.pt.e1.metadata.castorAccess.CriteriaHeaderBuilderCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.CriteriaHeaderCbImpl;

public class RDASelectBuilderCbImpl extends RDARecordBuilder
		implements IRDACriterionBuilder
{

	@Override
	public IRDARecord buildRDARecord()
	{
		setRDARecord(new RDASelectCbImpl());
		return fetchResult();
	}

	private IRDASelect getRDASelect()
	{
		return (IRDASelect) fetchResult();
	}

	@Override
	public ICriteriaHeaderBuilder createHeaderBuilder()
	{
		// Casts the criteria spec to CriteriaHeaderCbImpl, so the select must hold that
		// implementation.
		return new CriteriaHeaderBuilderCbImpl(((CriteriaHeaderCbImpl)getRDASelect().getCriteriaSpec()));
	}

}
