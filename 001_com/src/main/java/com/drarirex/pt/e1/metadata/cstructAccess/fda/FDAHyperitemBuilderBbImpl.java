/*
 * Builds hyperitem records by handing the given record to setFDARecord and returning fetchResult()
 * from buildFDARecord untouched, so the built record is just the one passed in.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.fda;

import com.drarirex.pt.e1.base.metadata.factory.fda.FDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.fda.IFDAHyperitem;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;

/**
* @see FDAHyperitemBbImpl
*/
public class FDAHyperitemBuilderBbImpl extends FDARecordBuilder
{
    public FDAHyperitemBuilderBbImpl(IFDAHyperitem hyperitem)
    {
        setFDARecord(hyperitem);
    }

    private IFDAHyperitem getFDAHyperitem()
    {
        return((IFDAHyperitem) fetchResult());
    }

	/**
	 * Nothing is copied or edited here: any changes must already be made on the record given to
	 * the constructor.
	 */
	public IFDARecord buildFDARecord()
	{
		//No changes.
    	return fetchResult();
    }

}
