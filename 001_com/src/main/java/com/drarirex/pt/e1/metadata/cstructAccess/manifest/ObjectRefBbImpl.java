package com.drarirex.pt.e1.metadata.cstructAccess.manifest;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.manifest.IObjectRef;
import com.drarirex.pt.e1.base.metadata.manifest.PackageObjectType;
import com.drarirex.pt.e1.metadata.common.manifest.ManifestUtils;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.JdeNativeAlignmentMember;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldString32;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUByte;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

/**
 * Class extending {@link MDObjBbImpl} that, given a pointer/enum enabled
 * {@link ByteBuffer}, implements {@link IObjectRef}.
 *
 * <p>
 * The data structure is defined as:
 *
 * <pre style="font-size:80%">
 *    <b>struct</b>
 *    {
 *       char mObjectName[32];          // Object Name
 *       unsigned char mObjectType;     // Object enum to describe type of object
 *       JdeNativeAlignmentMember mNativeAlignMember;	// Alignment padding
 *    }
 *    IObjectRef;
 * </pre>
 * </p>
 *
 * @see MDObjBbImpl
 * @see IObjectRef
 */
public class ObjectRefBbImpl
    extends MDObjBbImpl
    implements IObjectRef
{
// ---------------------------------------------------------------------------
// Class Variables
// ---------------------------------------------------------------------------

	private static final E1Logger sE1Logger = JdeLog.getE1Logger(ObjectRefBbImpl.class.getName());

// ---------------------------------------------------------------------------
// Instance Variables
// ---------------------------------------------------------------------------
	
	/**
	 * <i>byte [ 32 ]</i>
	 *
	 * Object Name
	 */
	private SpecFieldString32 mObjectName;
	
	/**
	 * <i>byte</i>
	 *
	 * Object enum to describe type of object
	 */
	private SpecFieldUByte mObjectType;
	
   
	/**
	 * <i>Alignment padding</i>
	 * 
	 */
	private JdeNativeAlignmentMember mNativeAlignMember;
	
// ---------------------------------------------------------------------------
// Public static methods
// ---------------------------------------------------------------------------

    /**
     * Not supported for this class; logs and throws an <code>AssertionError</code>.
     *
     * @param field the field whose unknown size is to be obtained
     * @return never returns normally
     */
    public static int getUnknownFieldSize(Field field)
    {
        // Always throws. The error is logged at severe first so the failure is recorded even if a
        // caller catches it.
        AssertionError aError =  new AssertionError("ObjectRefBbImpl.getUnknownFieldSize() called for " +
                           "field " + field.getName() + ", not implemented.");
        sE1Logger.severe(JdeLogComponent.METADATA, null, null, null, aError);
        throw aError;
    }

	/**
	 * Returns the sizes of the complex type field.
	 * Field can be a nested <code>MDObjBbImpl</code>.
     * Has to override for nested <code>MDObjBbImpl</code>s.
	 */
    public static int[] getComplexTypeFieldAndAlignmentSize(Field field)
    {
        // No nested MDObjBbImpl fields in this class.
        return null;
    }
    
// ---------------------------------------------------------------------------
// Constructors
// ---------------------------------------------------------------------------

    /**
     * Creates a <code>ObjectRefBbImpl</code>.
     *
     * @param pBuffer <code>ByteBuffer</code> containing <code>IObjectRef</code>
     */
    public ObjectRefBbImpl(ByteBuffer pBuffer)
    {
        // Lays the fields over the existing buffer contents, for a buffer that already holds an
        // IObjectRef.
        super(pBuffer);
        setupStructureAttributes();
    }

    /**
     * Creates a <code>ObjectRefBbImpl</code> with the given spec data.
     *
     * @param pBuffer <code>ByteBuffer</code> to hold <code>IObjectRef</code>
     */
    public ObjectRefBbImpl(final ByteBuffer pBuffer, final IObjectRef pObjectRef)
    {
        // Lays out the same fields over pBuffer as the one-argument constructor.
        super(pBuffer);
        setupStructureAttributes(pObjectRef);
    }

// ---------------------------------------------------------------------------
// Unique Methods
// ---------------------------------------------------------------------------

    /**
     * Retrieves the value of the given Field from the impl Object.
     *
     * @param  f  Field to retrieve value for.
     * @return  Field value.
     */
    protected Object getFieldValue (Field f) throws IllegalAccessException
    {
        return f.get(this);
    }
    
    /**
     * Set up the field objects that will hold our data.
     */
    protected void setupStructureAttributes()
    {
    	// Same as calling the one-argument overload with no source object.
    	setupStructureAttributes(null);
    }
    
    /**
     * Set up the field objects that will hold our data.
     */
    protected void setupStructureAttributes(final IObjectRef pObjectRef)
    {
//-----------------------------------------------------------------------------
// Get the byte buffer that was passed to us to help in creating fields
//-----------------------------------------------------------------------------
        ByteBuffer bBuffer = getSpecData();
        
//-----------------------------------------------------------------------------
// Instantiate all member fields
//-----------------------------------------------------------------------------
		mObjectName = new SpecFieldString32(bBuffer);
		// Fields are created in struct order: 32 bytes of name, then one unsigned byte of type.
		// Each takes the next bytes of bBuffer, so reordering shifts every later offset.
		mObjectType = new SpecFieldUByte(bBuffer);
		
		// Trailing padding so the structure's size matches the native alignment in the struct
		// shown above.
		mNativeAlignMember = new JdeNativeAlignmentMember(bBuffer);
    }

// ---------------------------------------------------------------------------
// IObjectRef Interface Methods
// ---------------------------------------------------------------------------

    /**
     * @see com.drarirex.pt.e1.base.metadata.manifest.IObjectRef#getObjectName()
     */
    public String getObjectName()
    {
        return mObjectName.toString();
    }

    /**
     * @see com.drarirex.pt.e1.base.metadata.manifest.IObjectRef#setObjectName(java.lang.String)
     */
    public void setObjectName(String pString)
    {
        mObjectName.setString(pString);
    }

    /**
     * @see com.drarirex.pt.e1.base.metadata.manifest.IObjectRef#getObjectType()
     */
    public PackageObjectType getObjectType()
    {
        return PackageObjectType.getEnumFromNum(mObjectType.getValue());
    }

    /**
     * @see com.drarirex.pt.e1.base.metadata.manifest.IObjectRef#setObjectType(...)
     */
    public void setObjectType(PackageObjectType pType)
    {
        // The type number is stored in one unsigned byte, so only values 0 to 255 fit.
        mObjectType.setValue(pType.toShort());
    }

// ---------------------------------------------------------------------------
// Overridden Object Methods
// ---------------------------------------------------------------------------

    public boolean equals(Object o)
    {
        // equals and hashCode both go through ManifestUtils so equal objects hash alike. Keep the
        // two in step if either changes.
        return ManifestUtils.isEqual(this, o);
    }

    public int hashCode()
    {
        return ManifestUtils.getHashCode(this);
    }

    public String toString()
    {
        return ManifestUtils.toString(this);
    }

}
