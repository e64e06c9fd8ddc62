package com.drarirex.pt.e1.metadata.castorAccess.smarttemplate;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.factory.smarttemplate.ISmartTemplateBuilder;
import com.drarirex.pt.e1.base.metadata.smarttemplate.ISmartTemplateDetail;
import com.drarirex.pt.e1.base.metadata.smarttemplate.ISmartTemplateHeader;

/**
 * The <code>SmartTemplateBuilderCbImpl</code> class is the implementation of
 * the <code>ISmartTemplateBuilder</code> interface for Castor implementation.
 * The built object is returned to the requester from the
 * <code>fetchResult()</code> method.
 */
public class SmartTemplateBuilderCbImpl implements ISmartTemplateBuilder {

	private static final E1Logger sE1Logger = JdeLog.getE1Logger(SmartTemplateBuilderCbImpl.class.getName());

	/** The member variable of the built object. */
	private SmartTemplateHeaderCbImpl mSmrttmplSpecObj;
	
	/* (non-Javadoc)
	 * @see com.drarirex.pt.e1.base.metadata.factory.smarttemplate.ISmartTemplateBuilder#buildHeader(com.drarirex.pt.e1.base.metadata.smarttemplate.ISmartTemplateHeader)
	 */
	public ISmartTemplateHeader buildHeader(ISmartTemplateHeader param) {
		if (sE1Logger.isDebug()) {
			sE1Logger.debug(
				JdeLogComponent.METADATA,
				"buildHeader() called.",
				null,
				null,
				null);
		}
		
		// Always starts a new header; the passed header is not used.
		mSmrttmplSpecObj = new SmartTemplateHeaderCbImpl();
		
		// The returned header is the same object fetchResult returns, so the caller's edits to it
		// go into the result.
		return mSmrttmplSpecObj;
	}


	/* (non-Javadoc)
	 * @see com.drarirex.pt.e1.base.metadata.factory.smarttemplate.ISmartTemplateBuilder#buildDetail()
	 */
	public ISmartTemplateDetail buildDetail() {
		if (sE1Logger.isDebug()) {
			sE1Logger.debug(
				JdeLogComponent.METADATA,
				"buildDetail() called.",
				null,
				null,
				null);
		}

        SmartTemplateDetailCbImpl detail = new SmartTemplateDetailCbImpl();
		// buildHeader must be called first. Otherwise mSmrttmplSpecObj is null and this throws
		// NullPointerException. Details are appended in call order. A later buildHeader drops them
		// along with the old header.
		mSmrttmplSpecObj.getSmartTemplateDetail().add(detail);
		
        return detail;
	}
	
	
	/*
	 * Returns the built result object.
	 */
	public IMetaDataObject fetchResult() {
		if (sE1Logger.isDebug()) {
			sE1Logger.debug(
				JdeLogComponent.METADATA,
				"fetchResult() called.",
				null,
				null,
				null);
		}

		// Returns null if buildHeader was never called.
		return mSmrttmplSpecObj;
	}
}
