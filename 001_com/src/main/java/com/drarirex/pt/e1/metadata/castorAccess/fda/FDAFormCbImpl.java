/*
 * Wraps a generated FDAForm and exposes its fields as NID, UnsignedInt and UnsignedShort values,
 * with XML marshalling through MarshallingUtility. Required fields such as form name, form type,
 * size, title id, next object id and CG style reject null with IllegalArgumentException. Optional
 * fields are deleted when set to a default: GUI style flag 0, guide height 600 and guide width
 * 800. The record key uses only the form name and fixes the other three key elements at zero.
 */
package com.drarirex.pt.e1.metadata.castorAccess.fda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.fda.IFDAForm;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecordKey;
import com.drarirex.pt.e1.base.metadata.types.DataTypeUtilities;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.IMarshaler;
import com.drarirex.pt.e1.metadata.castorAccess.MarshallingUtility;
import com.drarirex.pt.e1.metadata.castorAccess.generated.FDAForm;
import com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAFormFormTypeType;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

import java.io.Reader;
import java.io.Writer;

public class FDAFormCbImpl implements IFDAForm, IMarshaler, ICastorWrapper {
	/**
	 * Assigned by either the wrapping constructor or unmarshal, and read by every accessor.
	 */
	private FDAForm theForm;

	private static final E1Logger sE1Logger = JdeLog.getE1Logger(FDAFormCbImpl.class.getName());
	
	/**
	 * When a guide size setter receives one of these values, the value is stored and then the
	 * field is deleted.
	 */
	private static final UnsignedShort defaultFormGuideHeight = new UnsignedShort (600);
	private static final UnsignedShort defaultFormGuideWidth = new UnsignedShort (800);

    /**
     *  Default constructor, creates a new empty object to be marshaled.
     */
    public FDAFormCbImpl() {
        // Delegates to the wrapping constructor with a new empty FDAForm.
        this( new FDAForm() );
        if(sE1Logger.isDebug()){
        	sE1Logger.debug(JdeLogComponent.METADATA, "FDAFormCbImpl called", null,null, null);
        }
    }
    
    public FDAFormCbImpl( Reader aReader ) throws SerializationException {
    	if(sE1Logger.isDebug()){
    	    sE1Logger.debug(JdeLogComponent.METADATA, "FDAFormCbImpl(Reader) called", null,null, null);
    	}
        // unmarshal rejects a null reader before reading, so theForm is only assigned from a
        // successful unmarshal.
        unmarshal(aReader);
    }
    
    public FDAFormCbImpl( FDAForm aForm ) {
    	if(sE1Logger.isDebug()){
            sE1Logger.debug(JdeLogComponent.METADATA, "new FDAFormCbImpl(FDAForm)", null,null, null);
        }
		theForm = aForm;
	}
	
	public void marshal(Writer aWriter) throws SerializationException {
	    if(sE1Logger.isDebug()){
        	sE1Logger.debug(JdeLogComponent.METADATA, "Begin marshal", null,null, null);
        }
	    // Unlike the template extension wrapper, this uses the marshaller as returned, without
	    // calling setMarshalAsDocument.
	    MarshallingUtility.marshalObject(theForm, MarshallingUtility.getMarshaller(aWriter));
	    if(sE1Logger.isDebug()){
        	sE1Logger.debug(JdeLogComponent.METADATA, "End marshal", null,null, null);
        }
	}

	private void unmarshal(Reader aReader) throws SerializationException {
		if(sE1Logger.isDebug()){
            sE1Logger.debug(JdeLogComponent.METADATA, "Begin unmarshal", null,null, null);
        }
	    // A null reader is logged as severe and rejected with IllegalArgumentException.
	    if (aReader == null) {
	    	sE1Logger.severe(JdeLogComponent.METADATA, "Input reader for unmarshal is null", null,null, null);
	        throw new IllegalArgumentException("Input reader should not be null");
	    }
	    theForm = (FDAForm)MarshallingUtility.unmarshalObject(aReader, FDAForm.class);
	    if(sE1Logger.isDebug()){
        	sE1Logger.debug(JdeLogComponent.METADATA, "Existing unmarshal", null,null, null);
        }
	}
	
	public String toString(){
	    return ReflectionBasedToStringHelper.toString("IFDAForm", this);
	}

    public Object getCastorObject() {
        return theForm;
    }

    public JdeSpecType getSpecType()
    {
        return JdeSpecType.FDASPEC;
    }
    
    public IFDARecord.FDARecordTypes getRecordType()
    {
        return IFDARecord.FDARecordTypes.DR_FORM;
    }
    
    public IFDARecordKey getKeyInfo()
    {
        // Forms are keyed by form name alone, so the other three key elements are always the zero
        // constants.
        return (new IFDARecordKey()
               {
                       public NID getKeyElement1()
                       {
                               return FDAFormCbImpl.this.getFormName();
                       }

                       public UnsignedInt getKeyElement2()
                       {
                               return UnsignedInt.ZERO_VALUE;
                       }

                        public UnsignedShort getKeyElement3()
                        {
                                return UnsignedShort.ZERO_VALUE;
                        }
                       
                       public UnsignedInt getKeyElement4()
                       {
                               return UnsignedInt.ZERO_VALUE;
                       }
               }
               );
    }

	public NID getFormName() {
		return NID.createNIDNoThrow(theForm.getFormName());
	}

	public void setFormName(NID aFormName) {
	    if(null != aFormName)
		{
	        theForm.setFormName(aFormName.toString());
			return;
		}
		throw new IllegalArgumentException("Form name should not be null");
	}

	public NID getBusinessViewName() {
		return NID.createNIDNoThrow(theForm.getBusinessViewName());
	}

	/**
	 * Unlike the required fields, a null business view name clears the stored value.
	 */
	public void setBusinessViewName(NID aBViewName) {
		if(null != aBViewName)
		{
			theForm.setBusinessViewName(aBViewName.toString());
			return;
		}
		theForm.setBusinessViewName(null);
	}

	public IFDAForm.FormTypes getFormType() {
		// Expects a form type to be stored, since toString is called on it directly and then
		// mapped by label.
		return IFDAForm.FormTypes.getEnumFromLabel(theForm.getFormType().toString());
	}

	public void setFormType(IFDAForm.FormTypes tp) {
		if(null != tp)
		{
			// Maps the enum by label, so the label must exist in FDAFormFormTypeType.
			theForm.setFormType(FDAFormFormTypeType.valueOf(tp.toString()));
			return;
		}
		throw new IllegalArgumentException("Form type should not be null");
	}

	public UnsignedInt getWidth() {
		return new UnsignedInt(theForm.getWidth());
	}

	public void setWidth(UnsignedInt aWidth) {
		if(null != aWidth)
		{
			theForm.setWidth(aWidth.toLong());
			return;
		}
		throw new IllegalArgumentException("Width should not be null");
	}

	public UnsignedInt getHeight() {
		return new UnsignedInt(theForm.getHeight());
	}

	public void setHeight(UnsignedInt aHeight) {
		if(null != aHeight)
		{
			theForm.setHeight(aHeight.toLong());
			return;
		}
		throw new IllegalArgumentException("Height should not be null");
	}

	public UnsignedInt getGUIStyleFlag() {
		return new UnsignedInt(theForm.getGUIStyleFlag());
	}

	public void setGUIStyleFlag(UnsignedInt aGUIStyleFlag) {
		// A value of 0 is stored and then deleted, so the optional flag is omitted from the XML.
		theForm.setGUIStyleFlag(DataTypeUtilities.unsignedIntToLong(aGUIStyleFlag));
		if(0 == theForm.getGUIStyleFlag()) {
            theForm.deleteGUIStyleFlag(); 
		    }
	}

	public UnsignedInt getFormTitleId() {
		return new UnsignedInt(theForm.getFormTitleId());
	}

	public void setFormTitleId(UnsignedInt aFormTitleId) {
		if(null != aFormTitleId)
		{
			theForm.setFormTitleId(aFormTitleId.toLong());
			return;
		}
		throw new IllegalArgumentException("Form Title Id should not be null");
	}

	public UnsignedInt getNextObjectId() {
		return new UnsignedInt(theForm.getNextObjectId());
	}

	public void setNextObjectId(UnsignedInt aNextObjectId) {
		if(null != aNextObjectId)
		{
			theForm.setNextObjectId(aNextObjectId.toLong());
			return;
		}
		throw new IllegalArgumentException("Next Object Id should not be null");
	}

	public UnsignedShort getFormGuideHeight() {
		return new UnsignedShort(theForm.getFormGuideHeight());
	}

	public void setFormGuideHeight(UnsignedShort aFormGuideHeight) {
		// Requires a non-null argument because toInt is called on it. For example, 600 is stored
		// and then deleted, while 601 is kept.
		theForm.setFormGuideHeight(aFormGuideHeight.toInt());
		if(defaultFormGuideHeight.equals(aFormGuideHeight)){
			theForm.deleteFormGuideHeight();
		}
	}
	
	public UnsignedShort getFormGuideWidth() {
		return new UnsignedShort(theForm.getFormGuideWidth());
	}

	public void setFormGuideWidth(UnsignedShort aFormGuideWidth) {
		// For example, 800 is stored and then deleted, while any other width is kept.
		theForm.setFormGuideWidth(aFormGuideWidth.toInt());
		if(defaultFormGuideWidth.equals(aFormGuideWidth)){
			theForm.deleteFormGuideWidth();
		}
	}
	
	public UnsignedInt getCgStyle() {
		return new UnsignedInt(theForm.getCGStyle());
	}

	public void setCgStyle(UnsignedInt aCGStyle) {
		if(null != aCGStyle)
		{
			theForm.setCGStyle(aCGStyle.toLong());
			return;
		}
		throw new IllegalArgumentException("CGStyle should not be null");
	}
}
