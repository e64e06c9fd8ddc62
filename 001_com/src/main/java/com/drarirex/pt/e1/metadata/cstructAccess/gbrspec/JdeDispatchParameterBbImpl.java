/*
 * Maps a dispatch-parameter record onto a ByteBuffer: a nested ERParamCOM structure, then two
 * unsigned identifier fields and a signed type-kind field, all built from the same spec-data
 * buffer in that order. The constructors go through setupStructureAttributes with an optional
 * source parameter and DSO buffer. Without a source, the nested structure is read from the buffer
 * as it stands. With a source, the source's nested param and the DSO buffer are passed into the
 * nested structure. Static helpers work out the bytes needed for the header and the body, and
 * report the nested structure's sizes to the layout code in MDObjBbImpl.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.gbrspec;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.gbrspec.IERParamCOM;
import com.drarirex.pt.e1.base.metadata.gbrspec.IJdeDispatchParameter;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.dsobj.LiteralContext;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

public class JdeDispatchParameterBbImpl extends MDObjBbImpl implements IJdeDispatchParameter {

	private static final E1Logger sE1Logger = JdeLog.getE1Logger(JdeDispatchParameterBbImpl.class.getName());
	
	/**
	 * The same literal context is handed to both ERParamCOMBbImpl constructors below, so reading
	 * and copying use the same setting.
	 */
	private static final LiteralContext LitContext = LiteralContext.LIT_OFFSET_FROM_LIT;

    /**
     * This is the only nested structure field, which is why getComplexTypeFieldAndAlignmentSize
     * singles it out by name.
     */
    private ERParamCOMBbImpl	zParam;
	private SpecFieldUInt		idType2;			// Identifiers
	private SpecFieldUInt		idType3;			// Identifiers
	private SpecFieldInt		TypeKind;			// JDEDPTyp_Argument JDEDPTyp_ByRefArgument JDEDPTyp_ReturnValue JDEDPTyp_Exception

	public JdeDispatchParameterBbImpl(ByteBuffer buf, IJdeDispatchParameter dispatchParameter, ByteBuffer dsoBuffer) throws SerializationException {
		super(buf);

		setupStructureAttributes(dispatchParameter, dsoBuffer);
	}

	public JdeDispatchParameterBbImpl(ByteBuffer buf) throws SerializationException {
		// Passing null for both means the record is read from buf instead of being copied from a
		// source parameter.
		this(buf, null, null);
	}

	protected void setupStructureAttributes()
	{
		// Setup needs the source parameter and DSO buffer, so only the two-argument overload,
		// called from the constructor, may run.
		throw new Error("Do not call this method.  See overloaded method.");
	}

	protected void setupStructureAttributes(IJdeDispatchParameter dispatchParameter, ByteBuffer dsoBuffer) throws SerializationException
	{
		ByteBuffer byteBuffer = getSpecData();
		// dsoBuffer is used only in the copy branch; a null dispatchParameter ignores it.
		if (null == dispatchParameter) {
		    this.zParam	= new ERParamCOMBbImpl(byteBuffer, LitContext);
		}
		else {
		    this.zParam	= new ERParamCOMBbImpl(byteBuffer, LitContext, dsoBuffer, dispatchParameter.getParam());
		}

		// These three are created after zParam from the same buffer, so reordering these calls
		// changes which bytes each field maps to.
		this.idType2    	= new SpecFieldUInt	(byteBuffer);	// Identifiers 
		this.idType3    	= new SpecFieldUInt	(byteBuffer);	// Identifiers 
		this.TypeKind 		= new SpecFieldInt	(byteBuffer);	// JDEDPTyp_Argument JDEDPTyp_ByRefArgument JDEDPTyp_ReturnValue JDEDPTyp_Exception
	
		// Called only after all four fields are assigned.
		this.dumpFieldValues();
	}

    private static int calcNeededBufferSize(IJdeDispatchParameter dispatchParam, int startingOffset)
    {
        int offset = startingOffset;
        // The body size is computed at the offset after the header, not at startingOffset, so any
        // placement rule that depends on the absolute offset sees the body's real start. For
        // example, start 8 and header 12 put the body at 20, and the result is the final offset
        // minus 8.
        int headerSize = calcNeededBufferSizeForHeader(offset);
        offset += headerSize;
        int bodySize = calcNeededBufferSizeForBody(dispatchParam, offset);
        offset += bodySize;
        int neededBufferSize = offset - startingOffset;
        if ( sE1Logger.isDebug() ) sE1Logger.debug(JdeLogComponent.METADATA, 
                                                   "JdeDispatchParameterBbImpl needed buffer size is:" + neededBufferSize,
                                                   null, null, null);
        return neededBufferSize;
    }

	/**
	 * Calculate the size of the STRUCT header elements only.  This is useful for
	 * instances where other items can be located between the header and body.
	 * @param startingOffset the offset within the buffer the header will start
	 * @return the size of the STRUCT header elements
	 */
	public static int calcNeededBufferSizeForHeader(int startingOffset)
    {
	    // Header size comes from the reflective layout of this class's declared fields.
	    return MDObjBbImpl.getNeededBufferSize(JdeDispatchParameterBbImpl.class, startingOffset);
    }
	
	public static int calcNeededBufferSizeForBody(IJdeDispatchParameter dispatchParameter, int startingOffset)
	{
	    // dispatchParameter must not be null, because its nested param decides the body size.
	    return ERParamCOMBbImpl.calcNeededBufferSizeForBody(dispatchParameter.getParam(), startingOffset);
	}

	/**
	 * Retrieves the value of the given Field from the impl Object.
	 *
	 * @param  f  Field to retrieve value for.
	 * @return  Field value.
	 */
	protected Object getFieldValue (Field f) throws IllegalAccessException
	{
	    // Reflective access to private fields is checked against the calling class, so this class
	    // reads its own fields here for the superclass.
	    return f.get(this);
	}

	public UnsignedInt getIdType2()
	{
		// Each call wraps the current buffer value in a new UnsignedInt; the field itself is not
		// shared.
		return new UnsignedInt(this.idType2.getValue());
	}

	public UnsignedInt getIdType3()
	{
		return new UnsignedInt(this.idType3.getValue());
	}

	public IERParamCOM getParam()
	{
		return this.zParam;
	}

	public int getTypeKind()
	{
		return this.TypeKind.getValue();
	}

	public void setIdType2(UnsignedInt value)
	{
		// toLong keeps the full unsigned range, which an int could not hold.
		this.idType2.setValue(value.toLong());
	}

	public void setIdType3(UnsignedInt value)
	{
		this.idType3.setValue(value.toLong());
	}

	public void setTypeKind(int value)
	{
		this.TypeKind.setValue(value);
	}
    public static int[] getComplexTypeFieldAndAlignmentSize(Field f)
    {
        int[] sizes = null;
        try
        {
            // Any field other than zParam returns null, so the caller treats it as a simple field.
            if(!f.equals(JdeDispatchParameterBbImpl.class.getDeclaredField("zParam"))) 
                return sizes;
            sizes = MDObjBbImpl.getStructureSizes(ERParamCOMBbImpl.class);
        }
        catch(NoSuchFieldException nf)
        {
            // getDeclaredField fails only if zParam is renamed, and that is reported as an
            // AssertionError instead of a checked exception.
            throw new AssertionError("Could not find known attribute name!  Name of attribute could have changed.");
        }

        return sizes;
    }
}
