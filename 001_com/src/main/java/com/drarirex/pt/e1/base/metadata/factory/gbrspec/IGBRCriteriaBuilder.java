/*
 * Criteria builder calls. Unlike GBRRecordBuilder.buildGBRRecord, record creation takes the record
 * type, since IF, WHILE and ELSEIF all share GBRCriteriaDirector.
 */
package com.drarirex.pt.e1.base.metadata.factory.gbrspec;

import com.drarirex.pt.e1.base.metadata.factory.ICriteriaHeaderBuilder;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;

public interface IGBRCriteriaBuilder {

	public IGBRRecord buildGBRRecord(IGBRRecord.GBRRecordType recordType);
	
	public ICriteriaHeaderBuilder createHeaderBuilder();
	
}
