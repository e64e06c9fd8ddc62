/*
 * Wraps a generated FDABitmapControl so it can be used as an IFDABitmapControl, reusing the shared
 * control behaviour of FDAControlCbImpl. That superclass receives the generated object through
 * super(c) and supplies getCastorObject and unmarshal. This subclass names its concrete generated
 * class in getClassToUnmarshall and reaches that object by casting getCastorObject. The control
 * type is answered from code as BITMAP and not from the data. The static factory hands out an
 * FDABitmapControlBuilderCbImpl for this record kind.
 */
package com.drarirex.pt.e1.metadata.castorAccess.fda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.fda.FDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.fda.IFDABitmapControl;
import com.drarirex.pt.e1.base.metadata.fda.IFDAControl;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.generated.FDABitmapControl;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

import java.io.Reader;

public class FDABitmapControlCbImpl extends FDAControlCbImpl implements IFDABitmapControl, ICastorWrapper {

	/** Factory to construct FDABitmapControlBuilderCbImpl */
	public static final ICastorFDARecordFactory myFactory = new ICastorFDARecordFactory() {

		// The record argument is not used, and a new builder is returned on each call.
		public FDARecordBuilder createMetadataBuilder(IFDARecord m) {
			return new FDABitmapControlBuilderCbImpl();
		}
	};

	private static final E1Logger sE1Logger = JdeLog.getE1Logger(FDABitmapControlCbImpl.class.getName());

	/**
	 * Empty constructor
	 */
	public FDABitmapControlCbImpl() {
		this(new FDABitmapControl());
		// Clears the type held in the generated object, because this class reports its type from
		// getControlType.
		getBitmapControl().setControlType(null);
		if (sE1Logger.isDebug()) {
			sE1Logger.debug(JdeLogComponent.METADATA, "FDABitmapControlCbImpl called", null, null, null);
		}
	}

	/**
	 * Constructor that takes a Reader for the object XML
	 * @param r	the reader
	 * @throws SerializationException
	 */
	public FDABitmapControlCbImpl(Reader r) throws SerializationException {
		if (sE1Logger.isDebug()) {
			sE1Logger.debug(JdeLogComponent.METADATA, "FDABitmapControlCbImpl(Reader) called", null, null, null);
		}
		// The implicit no-argument superclass constructor runs first, and the wrapped object then
		// comes from the inherited unmarshal.
		unmarshal(r);
	}

	/**
	 * Constructor that takes a Castor FDABitmapControl object
	 * @param c Castor object
	 * 
	 */
	public FDABitmapControlCbImpl(FDABitmapControl c) {
		super(c);
		if (sE1Logger.isDebug()) {
			sE1Logger.debug(JdeLogComponent.METADATA, "new GridControlCbImpl(FDABitmapControl)", null, null, null);
		}
	}

	/**
	 * @return Castor wrapped FDABitmapControl object
	 */
	private FDABitmapControl getBitmapControl() {
		// The cast holds when the wrapped object was passed in as an FDABitmapControl or produced
		// by unmarshalling for this class.
		return (FDABitmapControl) getCastorObject();
	}

	@Override
	public String toString() {
		return ReflectionBasedToStringHelper.toString("IFDABitmapControl", this);
	}

	@Override
	protected Class getClassToUnmarshall() {
		return FDABitmapControl.class;
	}

	public FDAControlTypes getControlType() {
		return FDAControlTypes.BITMAP;
	}

	/**
	 * The control type is fixed; a different type is only logged.
	 */
	public void setControlType(FDAControlTypes ft) {
		// Nothing is stored in either case; a request for a type other than BITMAP only produces a
		// debug message.
		if (ft != getControlType()) {
			if (sE1Logger.isDebug()) {
				StringBuffer strbLog = new StringBuffer(286);
				strbLog.append("Control type not changed to ");
				strbLog.append(ft);
				strbLog.append(".  This object has the fixed control type: ");
				strbLog.append(getControlType());
				sE1Logger.debug(JdeLogComponent.METADATA, strbLog.toString(), null, null, null);
			}
		}
	}

	public UnsignedInt getBitmapFileNameID() {
		return new UnsignedInt(getBitmapControl().getBitmapFileName());
	}

	public void setBitmapFileNameID(UnsignedInt ui) {

		// The value is stored first and then deleted when it is zero, so setBitmapFileNameID(0)
		// leaves no field and 5 keeps 5. A null argument fails with NullPointerException at
		// toLong.
		getBitmapControl().setBitmapFileName(ui.toLong());
		// the value zero is not allowed and should always be missing in the XML
		if (ui.toLong() == 0)
			getBitmapControl().deleteBitmapFileName();
	}

}
