/*
 * Builds an FDACbImpl. buildFDASpec creates a new one and ignores its argument, setFDARecord adds
 * records to it, and fetchResult returns it. buildFDASpec must run first.
 */
package com.drarirex.pt.e1.metadata.castorAccess.fda;

import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.factory.fda.FDABuilder;
import com.drarirex.pt.e1.base.metadata.factory.fda.FDARecordBuilderDirectorFactory;
import com.drarirex.pt.e1.base.metadata.fda.IFDA;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;

/**
 * Basic Castor object Builder for the IFDA metadata object.
 *
 */
public class FDABuilderCbImpl implements FDABuilder {

	private FDACbImpl fdaObj;
	/**
	 * Each builder gets its own factory from createToCastorFactory.
	 */
	private FDARecordBuilderDirectorFactory factory = ToCastorFDARecordBuilderDirectorFactory.createToCastorFactory();

	public FDABuilderCbImpl() {
	}

	public IFDA buildFDASpec(IFDA fda) {
		// Each call replaces any earlier result, so records added before the call are not kept.
		fdaObj = new FDACbImpl();
		return fdaObj;
	}

	public FDARecordBuilderDirectorFactory getFDARecordBuilderDirectorFactory() {
		return factory;
	}

	public IMetaDataObject fetchResult() {
		return fdaObj;
	}

	public void setFDARecord(IFDARecord rec) {
		// fdaObj is null until buildFDASpec runs, so calling this earlier throws
		// NullPointerException.
		fdaObj.setFDARecord(rec);
	}

}
