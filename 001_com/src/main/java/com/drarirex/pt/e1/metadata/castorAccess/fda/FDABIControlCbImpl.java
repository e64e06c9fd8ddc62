package com.drarirex.pt.e1.metadata.castorAccess.fda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.fda.FDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.fda.IFDABIControl;
import com.drarirex.pt.e1.base.metadata.fda.IFDAControl;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.generated.FDABIControl;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

import java.io.Reader;

/**
 * BI control whose control type is fixed at BI. Zero text IDs are removed from the XML.
 */
public class FDABIControlCbImpl extends FDAControlCbImpl implements IFDABIControl, ICastorWrapper {

	/** Factory to construct FDABIControlBuilderCbImpl */
	public static final ICastorFDARecordFactory myFactory = new ICastorFDARecordFactory() {

		// The record argument is ignored; every call returns a new builder.
		public FDARecordBuilder createMetadataBuilder(IFDARecord m) {
			return new FDABIControlBuilderCbImpl();
		}
	};

	private static final E1Logger sE1Logger = JdeLog.getE1Logger(FDABIControlCbImpl.class.getName());

	/**
	 * Empty constructor
	 */
	public FDABIControlCbImpl() {
		this(new FDABIControl());
		// Clears the type field in the Castor object. The wrapper always reports BI from
		// getControlType and never reads that field.
		getBIControl().setControlType(null);
		if (sE1Logger.isDebug()) {
			sE1Logger.debug(JdeLogComponent.METADATA, "FDABIControlCbImpl called", null, null, null);
		}
	}

	/**
	 * Constructor that takes a Reader for the object XML
	 * @param r	the reader
	 * @throws SerializationException
	 */
	public FDABIControlCbImpl(Reader r) throws SerializationException {
		if (sE1Logger.isDebug()) {
			sE1Logger.debug(JdeLogComponent.METADATA, "FDABIControlCbImpl(Reader) called", null, null, null);
		}
		unmarshal(r);
	}

	/**
	 * Constructor that takes a Castor FDABIControl object
	 * @param c Castor object
	 * 
	 */
	public FDABIControlCbImpl(FDABIControl c) {
		super(c);
		if (sE1Logger.isDebug()) {
			sE1Logger.debug(JdeLogComponent.METADATA, "new GridControlCbImpl(FDABIControl)", null, null, null);
		}
	}

	/**
	 * @return Castor wrapped FDABIControl object
	 */
	private FDABIControl getBIControl() {
		return (FDABIControl) getCastorObject();
	}

	@Override
	public String toString() {
		return ReflectionBasedToStringHelper.toString("IFDABIControl", this);
	}

	@Override
	protected Class getClassToUnmarshall() {
		return FDABIControl.class;
	}

	public FDAControlTypes getControlType() {
		return FDAControlTypes.BI;
	}

	/**
	 * The control type is fixed; a different type is only logged.
	 */
	public void setControlType(FDAControlTypes ht) {
		// Setting the same type, or any type while debug is off, has no effect.
		if (ht != getControlType()) {
			if (sE1Logger.isDebug()) {
				StringBuffer strbLog = new StringBuffer(286);
				strbLog.append("Control type not changed to ");
				strbLog.append(ht);
				strbLog.append(".  This object has the fixed control type: ");
				strbLog.append(getControlType());
				sE1Logger.debug(JdeLogComponent.METADATA, strbLog.toString(), null, null, null);
			}
		}
	}

	public UnsignedInt getPathTextID() {
		return new UnsignedInt(getBIControl().getPathText());
	}

	public void setPathTextID(UnsignedInt ui) {

		// ui must not be null. The value is set first and then deleted when zero, so zero is never
		// written out.
		getBIControl().setPathText(ui.toLong());
		// the value zero is not allowed and should always be missing in the XML
		if (ui.toLong() == 0)
			getBIControl().deletePathText();
	}

	public UnsignedInt getDispTitleTextID() {
		return new UnsignedInt(getBIControl().getDispTitleText());
	}

	public void setDispTitleTextID(UnsignedInt ui) {

		// ui must not be null. A zero title ID ends with the element absent.
		getBIControl().setDispTitleText(ui.toLong());
		// the value zero is not allowed and should always be missing in the XML
		if (ui.toLong() == 0)
			getBIControl().deleteDispTitleText();
	}
}
