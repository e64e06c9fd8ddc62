/*
 * Builds an empty ASVRDetailCbImpl on buildASVRDetail and returns that same object from
 * fetchResult, which gives null before the first build; each build replaces the previous result.
 */
package com.drarirex.pt.e1.metadata.castorAccess.fda;

import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.factory.fda.ASVRDetailBuilder;
import com.drarirex.pt.e1.base.metadata.fda.IASVRDetail;

public class ASVRDetailBuilderCbImpl implements ASVRDetailBuilder {

	private ASVRDetailCbImpl asvrDetailObj;

	public ASVRDetailBuilderCbImpl() {
	}

	public IASVRDetail buildASVRDetail() {
		asvrDetailObj = new ASVRDetailCbImpl();
		return asvrDetailObj;
	}

	public IMetaDataObject fetchResult() {
		return asvrDetailObj;
	}
}
