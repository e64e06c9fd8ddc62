/*
 * Adapts a generated FDABitmapStrip to the IFDABitmapStrip interface, so a bitmap strip record can
 * be read from and written to XML and its fields reached through library types. The constructors
 * either create an empty generated object, unmarshal one from a reader, or wrap the one they are
 * given, and marshal writes that same object back. Setters map null, empty or zero inputs to
 * absent or default values in the generated object. In the record key, only the third element
 * comes from the data, and it is the strip id.
 */
package com.drarirex.pt.e1.metadata.castorAccess.fda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.fda.IFDABitmapStrip;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecordKey;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.IMarshaler;
import com.drarirex.pt.e1.metadata.castorAccess.MarshallingUtility;
import com.drarirex.pt.e1.metadata.castorAccess.generated.FDABitmapStrip;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

import java.io.Reader;
import java.io.Writer;

public class FDABitmapStripCbImpl implements IFDABitmapStrip, IMarshaler, ICastorWrapper {

	private static final E1Logger sE1Logger = JdeLog.getE1Logger(FDABitmapStripCbImpl.class.getName());

	/**
	 * The generated object behind every accessor; getCastorObject returns this same instance.
	 */
	private FDABitmapStrip theBitmapStrip;

    /**
     * Constructor
     */
    public FDABitmapStripCbImpl() {
		this(new FDABitmapStrip());
		if (sE1Logger.isDebug()) {
        	sE1Logger.debug(JdeLogComponent.METADATA, "FDABitmapStripCbImpl called", null, null, null);
        }
    }
    
    /**
     * Constructor that takes a reader for the object XML
     * @param r the reader
     * @throws SerializationException 
     */
    public FDABitmapStripCbImpl(Reader r) throws SerializationException {
    	if (sE1Logger.isDebug()) {
        	sE1Logger.debug(JdeLogComponent.METADATA, "FDABitmapStripCbImpl(Reader) called", null, null, null);
        }
		// theBitmapStrip stays null until unmarshal assigns it, and a null reader ends in
		// IllegalArgumentException.
		unmarshal(r);
	}
    
    /**
     * Constructor that takes the Castor object for this record
     * 
     * @param b Castor generated object
     */
    public FDABitmapStripCbImpl(FDABitmapStrip b) {
        if (sE1Logger.isDebug()) {
    		sE1Logger.debug(JdeLogComponent.METADATA, "new FDABitmapStripCbImpl(FDABitmapStrip)", null, null, null);
    	}
        theBitmapStrip = b;
    }

	public void marshal(Writer w) throws SerializationException {
		if (sE1Logger.isDebug()) {
        	sE1Logger.debug(JdeLogComponent.METADATA, "Begin marshal", null, null, null);
        }
		MarshallingUtility.marshalObject(theBitmapStrip, MarshallingUtility.getMarshaller(w));
		if (sE1Logger.isDebug()) {
        	sE1Logger.debug(JdeLogComponent.METADATA, "End marshal", null, null, null);
        }
		
	}
	
	private void unmarshal(Reader r) throws SerializationException {
		if (sE1Logger.isDebug()) {
        	sE1Logger.debug(JdeLogComponent.METADATA, "Begin unmarshal", null, null, null);
        }
		if (r == null) {
			sE1Logger.severe(JdeLogComponent.METADATA, "Input reader for unmarshal is null", null, null, null);
			throw new IllegalArgumentException("Input reader should not be null");
		}
		// The class argument tells the utility which type to build, and the result is cast back.
		theBitmapStrip = (FDABitmapStrip)MarshallingUtility.unmarshalObject(r, FDABitmapStrip.class);
		if (sE1Logger.isDebug()) {
        	sE1Logger.debug(JdeLogComponent.METADATA, "Existing unmarshal", null, null, null);
        }
		
	}

	public Object getCastorObject() {
		return theBitmapStrip;
	}

	@Override
	 public String toString() {
    	return ReflectionBasedToStringHelper.toString("IFDABitmapStrip",this);
    }

	public JdeSpecType getSpecType() {
		return JdeSpecType.FDASPEC;
	}

	public FDARecordTypes getRecordType() {
		return FDARecordTypes.DR_COMMANDCATEGORY;
	}

	public IFDARecordKey getKeyInfo() {
		// The third element calls back into getBitmapStripId, so the key follows later changes to
		// the strip id; the other elements are fixed.
		return new IFDARecordKey() {

			public NID getKeyElement1() {
				return null;
			}

			public UnsignedInt getKeyElement2() {
				return UnsignedInt.ZERO_VALUE;
			}

			public UnsignedShort getKeyElement3() {
				return FDABitmapStripCbImpl.this.getBitmapStripId();
			}

			public UnsignedInt getKeyElement4() {
				return UnsignedInt.ZERO_VALUE;
			}
		};
	}

	public UnsignedShort getBitmapStripId() {
		return new UnsignedShort(theBitmapStrip.getBitmapStripId());
	}

	public void setBitmapStripId(UnsignedShort us) {
		// Null is stored as strip id 0 instead of failing.
		if (null != us) {
			theBitmapStrip.setBitmapStripId(us.toInt());
		} else {
			theBitmapStrip.setBitmapStripId(0);
		}
	}

	public BMPName getBitmapStripFileName() {
		// An absent file name comes back as BMPName.EMPTY_STRING rather than null.
		if (null != theBitmapStrip.getBitmapStripFileName()) {
			return new BMPName(theBitmapStrip.getBitmapStripFileName());
		} else {
			return BMPName.EMPTY_STRING;
		}
	}

	public void setBitmapStripFileName(BMPName fn) {
		// Null and empty names are both stored as null, so setting an empty name and reading it
		// back gives BMPName.EMPTY_STRING.
		if (null != fn && fn.toString().length() > 0) {
			theBitmapStrip.setBitmapStripFileName(fn.toString());
		} else {
			theBitmapStrip.setBitmapStripFileName(null);
		}
	}

	public short getImageCount() {
		return theBitmapStrip.getImageCount();
	}

	public void setImageCount(short s) {
		theBitmapStrip.setImageCount(s);
		// The stored value is tested after setting, so a count of 0 removes the field while
		// negative shorts are kept.
		if (0 == theBitmapStrip.getImageCount()) {
			theBitmapStrip.deleteImageCount();
		}
	}


}
