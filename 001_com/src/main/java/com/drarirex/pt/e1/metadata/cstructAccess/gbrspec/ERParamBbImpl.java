/*
 * Maps one event-rule parameter onto a ByteBuffer: two unsigned-int ids, an unsigned-short copy
 * word, an embedded data-structure object and a trailing alignment member. The constructor binds
 * these in setupStructureAttributes. It either wraps a data-structure object already in the buffer
 * or creates one from a source parameter plus a literal buffer. Static helpers compute the header
 * and body sizes a caller must reserve before building. Package-level accessors expose the raw
 * copy-word and type fields so ERParamCOMBbImpl can reuse this layout.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.gbrspec;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.gbrspec.IERParam;
import com.drarirex.pt.e1.base.metadata.types.COPYWORD;
import com.drarirex.pt.e1.base.metadata.types.JdeEVDT;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.dsobj.DataStructObjectBbFactory;
import com.drarirex.pt.e1.metadata.cstructAccess.dsobj.LiteralContext;
import com.drarirex.pt.e1.metadata.cstructAccess.types.JdeNativeAlignmentMember;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUShort;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

/**
 * ERParam implementation class this interface is based on
 * native Java ByteBuffer access to metadata.
 */
public class ERParamBbImpl extends MDObjBbImpl implements IERParam
{
    
	private static final E1Logger sE1Logger = JdeLog.getE1Logger( ERParamBbImpl.class.getName() );

	private SpecFieldUInt                 idItem            = null;
	private SpecFieldUInt                 idType            = null;
	private SpecFieldUShort               wCopyWord         = null;
    /**
     * Created or wrapped by DataStructObjectBbFactory in setupStructureAttributes, and replaceable
     * later through setFromObject.
     */
    private DataStructObject              zFromObject       = null;
    private JdeNativeAlignmentMember	  nativeAlignMember = null;
	

	public ERParamBbImpl(ByteBuffer data,
			             LiteralContext context, 
					     ByteBuffer literalBuffer,
					     IERParam erParam) throws SerializationException
	{
		super( data );
        // The three-argument overload does the binding. The two-argument constructor passes null
        // for both literalBuffer and erParam, which selects the wrapping branch.
        setupStructureAttributes(literalBuffer, erParam, context);	        
	}
    
    /**
     * ERParamBbImpl constructor.
     * 
     * @param data - Parameter data buffer
     * @param context - Literal context containing DSO Bodies
     * @throws SerializationException
     */
    public ERParamBbImpl( ByteBuffer data, LiteralContext context ) throws SerializationException
    {
        this(data, context, null, null);
    }

    /**
     * Get Parameter CopyWord field
     * 
     * @return - CopyWord field
     */
	SpecFieldUShort getCopyWordData() 
	{
		return wCopyWord;
	}

	protected void setupStructureAttributes()
	{
		// Binding needs the literal buffer, source parameter and context, so the argument-less
		// form inherited from MDObjBbImpl is blocked with an Error.
		throw new Error("Do not call setupStructureAttributes() in this class.  see overload of this method.");
	}
	
	/**
	 * @param literalBuffer
	 * @param srcErParam
	 * @param context
	 * @throws SerializationException 
	 * @see com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl#setupStructureAttributes()
	 */
	protected void setupStructureAttributes(  ByteBuffer literalBuffer, 
			                                  IERParam srcErParam, 
											  LiteralContext context ) throws SerializationException
	{
		ByteBuffer buf = getSpecData();
		
		// The three scalar accessors are created over the same buffer in the order shown, before
		// the data-structure object and the alignment member are bound.
		idItem    = new SpecFieldUInt(buf);
		idType    = new SpecFieldUInt(buf);
        wCopyWord = new SpecFieldUShort(buf);

        // Used when building a parameter from another parameter
		if (null != literalBuffer  ||  null != srcErParam)
		{
			// Either argument being non-null selects this branch. It reads
			// srcErParam.getFromObject(), so a source parameter is required here, and that
			// object's DSO type decides what the factory creates.
			zFromObject = DataStructObjectBbFactory.getInstance().createDSOBbImpl( srcErParam.getFromObject().getDSOType(), 
					                                                               srcErParam.getFromObject(),
					                                                               buf,
					                                                               literalBuffer,
					                                                               context );
		}
        // Used by normal bb serialization objects
		else
		{
			// With both arguments null, the data-structure object is wrapped from bytes already in
			// buf, using the literal context.
			zFromObject = DataStructObjectBbFactory.getInstance().wrapDataStructObjectBbImpl( buf, context );
		}

    	nativeAlignMember = new JdeNativeAlignmentMember(buf);
    	
		dumpFieldValues();
	}
	
    /**
     * The body is sized from an offset moved past this header. For example, with contextLength 8
     * and a 12-byte header, the body is measured from offset 20 and the result is 12 plus that
     * body size.
     */
    private static int calcNeededBufferSize(IERParam param, int contextLength) {
    	int usedByThisClass = calcNeededBufferSizeForHeader(contextLength);
    	return usedByThisClass + calcNeededBufferSizeForBody(param, contextLength+usedByThisClass);
    }

    public static int calcNeededBufferSizeForHeader(int contextLength) {
    	return MDObjBbImpl.getNeededBufferSize(ERParamBbImpl.class, contextLength);
	}


	/**
	 * Only the from-object adds to the body. neededsofar is still 0 when its offset is computed,
	 * so that offset equals contextLength.
	 */
	public static int calcNeededBufferSizeForBody(IERParam param, int contextLength) {
		int neededsofar = 0;

		neededsofar += DataStructObjectBbFactory.getInstance().calcNeededBodyBufferSizeForDSOBJ(param.getFromObject(), (neededsofar+contextLength));
		return neededsofar;
	}

	/**
	 * Supplies size and alignment only for zFromObject; every other field gets null. Renaming
	 * zFromObject turns the reflective lookup into an AssertionError.
	 */
	public static int [] getComplexTypeFieldAndAlignmentSize(Field field) {
		try {
			
			if (field.equals(ERParamBbImpl.class.getDeclaredField(("zFromObject")))) {
				return DataStructObjectBbFactory.getSizeAndAlignmentForDSOBJ();
			}

			return null;
			
		} catch (NoSuchFieldException e) {
			throw new AssertionError("Could not find known attribute name!  Name of attribute could have changed.");
		}
	}	

	public void setFromObject(DataStructObject frmObj) 
	{
		if (null == frmObj) {
			throw new IllegalArgumentException("frmObj cannot be null");
		}
		// Only the Java reference changes; nothing is written to buf here.
		zFromObject = frmObj;
	}

	/**
     * @see com.drarirex.pt.e1.base.metadata.gbrspec.IERParam#setItemID(com.drarirex.pt.e1.base.metadata.types.UnsignedInt)
     */
	public void setItemID( UnsignedInt itemId ) 
	{
		idItem.setValue(itemId.toLong());
	}

	/**
	 * @see com.drarirex.pt.e1.base.metadata.gbrspec.IERParam#getItemID()
	 */
	public UnsignedInt getItemID()
	{
		return new UnsignedInt(idItem.getValue());
	}

	/**
	 * @see com.drarirex.pt.e1.base.metadata.gbrspec.IERParam#setEVDTTypeID(com.drarirex.pt.e1.base.metadata.types.JdeEVDT)
	 */
	public void setEVDTTypeID(JdeEVDT evdtTypeId)
	{
		idType.setValue(evdtTypeId.toInt());
	}

	/**
	 * @see com.drarirex.pt.e1.base.metadata.gbrspec.IERParam#getEVDTTypeID()
	 */
	public JdeEVDT getEVDTTypeID()
	{
		// The stored value is narrowed to short before the enum lookup, and getCopyWord narrows
		// the copy word the same way.
		return JdeEVDT.getEnumFromNum((short)idType.getValue());
	}
	
	/**
	 * @see com.drarirex.pt.e1.base.metadata.gbrspec.IERParam#getCopyWord()
	 */
	public COPYWORD getCopyWord() 
	{
          return COPYWORD.getEnumFromNum( (short) wCopyWord.getValue());
	}

	/**
	 * @see com.drarirex.pt.e1.base.metadata.gbrspec.IERParam#setCopyWord(com.drarirex.pt.e1.base.metadata.types.COPYWORD)
	 */
	public void setCopyWord(COPYWORD copyWord) 
	{
		wCopyWord.setValue(copyWord.toShort());
	}

	/**
	 * @see com.drarirex.pt.e1.base.metadata.gbrspec.IERParam#getFromObject()
	 */
	public DataStructObject getFromObject() 
	{
		return zFromObject;
	}
	
	protected Object getFieldValue(Field field) throws IllegalAccessException {
		return field.get(this);
	}

	/**
	 * Exposes the raw type field so ERParamCOMBbImpl can store its COM type id in the same slot.
	 */
	SpecFieldUInt getIdType()
	{
		return idType;
	}
	
}
