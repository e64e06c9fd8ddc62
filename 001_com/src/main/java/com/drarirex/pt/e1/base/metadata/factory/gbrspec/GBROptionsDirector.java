/*
 * Copies an options GBR record, the director registered for the OPTIONS type: shared record fields
 * first, then the repeat, HTML post and disable settings onto the record the builder creates.
 */
package com.drarirex.pt.e1.base.metadata.factory.gbrspec;

import com.drarirex.pt.e1.base.metadata.gbrspec.IGBROptions;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;

public class GBROptionsDirector implements GBRRecordDirector
{

	/*
	 * (non-Javadoc)
	 * @see com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordDirector#construct(com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordBuilder, com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord)
	 */
	public void construct(GBRRecordBuilder builder, IGBRRecord gbrRec)
	{
		IGBROptions source = (IGBROptions)gbrRec;
		// The builder's record must be an IGBROptions, or this cast fails.
		IGBROptions dest = (IGBROptions)builder.buildGBRRecord();

		GBRDirectorUtility.copyGBRRecord(source, dest);

		dest.setDWGBOptionRepeat(source.getDWGBOptionRepeat());
		dest.setDWGBROptionHTMLPost(source.getDWGBROptionHTMLPost());
		dest.setDisable(source.getDisable());
	}

}
