/*
 * Treats a control record as a subform proxy by installing proxy-specific views for the control's
 * two unions. It reuses the control layout and construction from FDAControlBbImpl and overrides
 * only the union setup hooks. Each hook stores its view in a field and registers it as the active
 * member, and the proxy getters and setters then go through those views. Its factory extends the
 * control's internal factory and overrides wrap, create and builder creation.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.fda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.factory.fda.FDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;
import com.drarirex.pt.e1.base.metadata.fda.IFDASubFormProxy;
import com.drarirex.pt.e1.base.metadata.types.NID;

import java.nio.ByteBuffer;

/**
 * Implementation for FDA SubForm Proxy.
 * 
 * 
 */
public class FDASubFormProxyBbImpl extends FDAControlBbImpl implements
		IFDASubFormProxy {

	/** Class Logger. */
	private static final E1Logger sE1Logger = JdeLog
			.getE1Logger(FDASubFormProxyBbImpl.class.getName());

	/**
	 * Buffer sizing is not overridden here, so it comes from FDAInternalControlFactory.
	 */
	static final IFDABbImplFactory myFactory = new FDAControlBbImpl.FDAInternalControlFactory() {

		public IFDARecord wrapFDARecordBbImpl(ByteBuffer data) {
			return new FDASubFormProxyBbImpl(data);
		}

		public IFDARecord createFDARecordBbImpl(ByteBuffer data,
				IFDARecord source) {
			// The source is cast, so it must be an IFDASubFormProxy or a ClassCastException is
			// thrown.
			return new FDASubFormProxyBbImpl(data, (IFDASubFormProxy) source);
		}

		public FDARecordBuilder createMetadataBuilder(IFDARecord record) {
			return new FDASubFormProxyBuilderBbImpl((IFDASubFormProxy) record);
		}
	};

	/**
	 * These fields have no initializer, so a value that an override assigns during the superclass
	 * constructor is not reset afterwards.
	 */
	private FDAControlBbImpl.UUnionMember_SubformProxy uUnionData;

	private FDAControlBbImpl.YUnionMember_SubformProxy yUnionData;

	/**
	 * Constructor wrapping the supplied buffer.
	 * 
	 * @param data
	 */
	private FDASubFormProxyBbImpl(ByteBuffer data) {
		super(data);
	}

	/**
	 * Constructor to use when creating a new object.
	 * 
	 * @param data
	 * @param subFormProxy
	 */
	private FDASubFormProxyBbImpl(ByteBuffer data, IFDASubFormProxy subFormProxy) {
		super(data, subFormProxy);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @seecom.drarirex.pt.e1.metadata.cstructAccess.fda.FDAControlBbImpl#getMainWrapperClass
	 * ()
	 */
	public Class getMainWrapperClass() {
		// Returns the base control class rather than this subclass.
		return FDAControlBbImpl.class;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @seecom.drarirex.pt.e1.metadata.cstructAccess.fda.FDAControlBbImpl#setUpUUnion
	 * ()
	 */
	protected void setUpUUnion() {
		ByteBuffer bb = this.getSpecData();
		this.uUnionData = new FDAControlBbImpl.UUnionMember_SubformProxy(bb);
		// The view is kept in uUnionData for the accessors below and also registered with the base
		// class as the active U union member.
		this.setActiveUUnionMember(uUnionData);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.drarirex.pt.e1.metadata.cstructAccess.fda.FDAControlBbImpl#setUpYUnion
	 * ()
	 */
	protected void setUpYUnion() {
		ByteBuffer bb = this.getSpecData();
		this.yUnionData = new FDAControlBbImpl.YUnionMember_SubformProxy(bb);
		this.setActiveYUnionMember(yUnionData);
	}

	public NID getSubformProxyName() {
		return uUnionData.getSubformProxyName();
	}

	public void setSubformProxyName(NID formProxyName) {
		this.uUnionData.setSubformProxyName(formProxyName);

	}

	public NID getSubformProxyApplicationName() {
		return yUnionData.getSubFormApplicationName();
	}

	public void setSubformProxyApplicationName(NID formAppName) {
		this.yUnionData.setSubFormApplicationName(formAppName);

	}

}
