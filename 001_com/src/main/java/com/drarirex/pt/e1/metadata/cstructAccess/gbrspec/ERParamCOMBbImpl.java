package com.drarirex.pt.e1.metadata.cstructAccess.gbrspec;

import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.gbrspec.IERParam;
import com.drarirex.pt.e1.base.metadata.gbrspec.IERParamCOM;
import com.drarirex.pt.e1.base.metadata.types.COPYWORD;
import com.drarirex.pt.e1.base.metadata.types.JdeEVDT;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.dsobj.LiteralContext;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

/**
 * COM view of a parameter. It wraps an ERParamBbImpl over the same buffer, reads its type slot as
 * a COM type ID, and keeps optional and return-value flags in the copy word beside the IN/OUT
 * bits.
 */
public class ERParamCOMBbImpl extends MDObjBbImpl implements IERParamCOM
{
	/**
	 * Copy word flag marking the parameter as optional
	 */
	private static final int DSCW_OPTIONAL    = 0x08;

	/**
	 * Copy word flag marking the parameter as a return value
	 */
	private static final int DSCW_RETURNVALUE = 0x04;
	
	
	private ERParamBbImpl erParam = null;

	public ERParamCOMBbImpl(ByteBuffer data,
             LiteralContext context, 
		     ByteBuffer literalBuffer,
		     IERParam erParam) throws SerializationException
	{
		super( data );
		// Both objects share the same data buffer, so writes through either are seen by the other.
		this.erParam = new ERParamBbImpl(data, context, literalBuffer, erParam);
	}

	/**  
	 * @param data     Parameter data buffer
	 * @param context  Literal context
	 */
	public ERParamCOMBbImpl(ByteBuffer data, LiteralContext context ) throws SerializationException
	{
		super(data);
		erParam = new ERParamBbImpl(data, context);
	}

	protected Object getFieldValue(Field field) throws IllegalAccessException {
		return field.get(this);
	}

	/**
	 * The full unsigned value of the type slot is returned, with no 16-bit narrowing as in
	 * getEVDTTypeID.
	 */
	public UnsignedInt getCOMTypeId()
	{
		return new UnsignedInt(erParam.getIdType().getValue());
	}

	public void setCOMTypeId(UnsignedInt comTypeId)
	{
		erParam.getIdType().setValue(comTypeId.toLong());
	}

	/**
	 * Not supported. Use {@link IERParamCOM#getCOMTypeId()} instead.
	 */
	public JdeEVDT getEVDTTypeID()
	{
		throw new Error("Do not call this method.  Use getCOMTypeId instead.");
	}
	
	/**
	 * Not supported. Use {@link IERParamCOM#setCOMTypeId(UnsignedInt)} instead.
	 */
	public void setEVDTTypeID(JdeEVDT evdtTypeId)
	{
		throw new Error("Do not call this method.  Use setCOMTypeId instead.");
	}

	public UnsignedInt getItemID()
	{
		return erParam.getItemID();
	}

	public void setItemID(UnsignedInt value)
	{
		erParam.setItemID(value);
	}

	/**
	 * @param flag  -  Flag value containing DSCW_OPTIONAL or DSCW_RETURNVALUE
	 */
	private boolean isCopyWordFlagSet(int flag)
	{
		// Every bit of flag must be set; for a multi-bit flag, a partial match is false.
		return (erParam.getCopyWordData().getValue() & flag) == flag;
	}

	/**
	 * @see com.drarirex.pt.e1.base.metadata.gbrspec.IERParamCOM#getCopyWord()
	 */
	public COPYWORD getCopyWord()
	{
		short copyWord = (short)erParam.getCopyWordData().getValue();
		int copyWordInt = 0;

		// Only the IN and OUT bits are kept, so optional and return-value bits never change the
		// result. IN plus both extra flags still gives IN.
		if (isCopyWordFlagSet(COPYWORD.IN.toInt()))
		{
			copyWordInt |= COPYWORD.IN.toInt();
		}

		if (isCopyWordFlagSet(COPYWORD.OUT.toInt()))
		{
			copyWordInt |= COPYWORD.OUT.toInt();
		}

      return COPYWORD.getEnumFromNum( (short) copyWordInt);
	}

	/**
	 * @see com.drarirex.pt.e1.base.metadata.gbrspec.IERParamCOM#setCopyWord(com.drarirex.pt.e1.base.metadata.types.COPYWORD)
	 */
	public void setCopyWord(COPYWORD copyWord)
	{
		// The direction bits are cleared first, so switching from IN to OUT cannot leave IN set.
		// Optional and return-value bits are kept.
		setCopyFlagWord(COPYWORD.INANDOUT.toInt(), false);

		if (copyWord == COPYWORD.IN)
		{
			setCopyFlagWord(COPYWORD.IN.toInt(), true);
		}
		else if (copyWord == COPYWORD.OUT)
		{
			setCopyFlagWord(COPYWORD.OUT.toInt(), true);
		}
		else if (copyWord == COPYWORD.INANDOUT)
		{
			setCopyFlagWord(COPYWORD.INANDOUT.toInt(), true);
		}
		else
		{
			// Any other value, including null, throws Error after the direction bits have already
			// been cleared.
			throw new Error("Method does not support the setting of " + copyWord);
		}
	}

	/**
	 * @see com.drarirex.pt.e1.base.metadata.gbrspec.IERParamCOM#isOptional()
	 */
	public boolean isOptional() 
	{
		return isCopyWordFlagSet(DSCW_OPTIONAL);
	}

	/**
	 * @see com.drarirex.pt.e1.base.metadata.gbrspec.IERParamCOM#setOptional(boolean)
	 */
	public void setOptional(boolean optional) 
	{
		// The buffer is only written when the flag actually changes.
		if (optional != isOptional())
		{
			setCopyFlagWord(DSCW_OPTIONAL, optional);
		}
	}

	/**
	 * @see com.drarirex.pt.e1.base.metadata.gbrspec.IERParamCOM#isReturnValue()
	 */
	public boolean isReturnValue() 
	{
		return isCopyWordFlagSet(DSCW_RETURNVALUE);
	}

    /**
	 * @param flag  CopyWord flag to set, clear
	 * @param set   True to set this flag, False to clear it
	 */
	private void setCopyFlagWord(int flag, boolean set)
	{
		int copyWord = erParam.getCopyWordData().getValue();

		// Clearing 0x04 from 0x0C leaves 0x08. The compound &= narrows the long mask back to int.
		if (set)
		{
			copyWord |= flag;
		}
		else
		{
			// set all flag bits true and XOR with flag will clear flag for us...
			copyWord &= flag ^ 0xffffffffffffffffL;
		}

		erParam.getCopyWordData().setValue(copyWord);
	}

	/**
	 * @see com.drarirex.pt.e1.base.metadata.gbrspec.IERParamCOM#setReturnValue(boolean)
	 */
	public void setReturnValue(boolean returnValue) 
	{
		if (returnValue != isReturnValue())
		{
			setCopyFlagWord(DSCW_RETURNVALUE, returnValue);
		}
	}

	/**
	 * @see com.drarirex.pt.e1.base.metadata.gbrspec.IERParamCOM#getFromObject()
	 */
	public DataStructObject getFromObject()
	{
		return erParam.getFromObject();
	}
	
	/**
	 * The erParam field takes the structure size and alignment of ERParamBbImpl. A renamed field
	 * raises AssertionError.
	 */
	public static int [] getComplexTypeFieldAndAlignmentSize(Field field) {
		try {
			
			if (field.equals(ERParamCOMBbImpl.class.getDeclaredField(("erParam")))) {
				return MDObjBbImpl.getStructureSizes(ERParamBbImpl.class);
			}

			return null;
			
		} catch (NoSuchFieldException e) {
			throw new AssertionError("Could not find known attribute name!  Name of attribute could have changed.");
		}
	}	

	private static int calcNeededBufferSize(IERParamCOM erParamCOM, int contextLength) {
		int usedByThisClass = calcNeededBufferSizeForHeader(contextLength);

		return usedByThisClass + calcNeededBufferSizeForBody(erParamCOM, contextLength+usedByThisClass);
	}

	public static int calcNeededBufferSizeForHeader(int contextLength) {
		// the header size is computed for ERParamCOMBbImpl, not ERParamBbImpl
		return MDObjBbImpl.getNeededBufferSize(ERParamCOMBbImpl.class, contextLength);
	}

	/**
	 * The body is the same from object as in ERParamBbImpl, so the sizing is delegated.
	 */
	public static int calcNeededBufferSizeForBody(IERParamCOM erParamCOM, int contextLength)
	{
		return ERParamBbImpl.calcNeededBufferSizeForBody(erParamCOM, contextLength);
	}


	/**
	 * For ERParamCOM, the fields are handled in the inner class (ERParamBbImpl).
	 * This overridden method must not be called.
	 */
	protected void setupStructureAttributes() {
		
		throw new Error("Method not used in this class.  See associated ERParamCbImpl class.");
	}
    
}
