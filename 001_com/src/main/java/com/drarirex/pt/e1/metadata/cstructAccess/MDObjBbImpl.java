/*
 * Serves as the base for wrappers that read and write a C struct held in a ByteBuffer, and works
 * out such a struct's byte size and alignment from the wrapper class's declared fields by
 * reflection. The constructor moves the buffer to the class's alignment and records that position;
 * a subclass then builds its field objects over getSpecData(), as JdeLogFontBbImpl does in
 * setupStructureAttributes. Field sizes come from public static SIZE_BYTES and BYTE_ALIGNMENT_SIZE
 * fields on the field types, or from static getUnknownFieldSize and
 * getComplexTypeFieldAndAlignmentSize methods on the wrapper class. Sizes computed at buffer
 * position 0 are cached per class in one map shared by every thread and every subclass.
 */
package com.drarirex.pt.e1.metadata.cstructAccess;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.metadata.cstructAccess.types.TypeUtilities;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * Subclasses supply setupStructureAttributes to build their fields and getFieldValue so the base
 * can read their private fields for the debug dump.
 */
public abstract class MDObjBbImpl implements ByteBufferInfo
{
    /**
     * Maps a wrapper Class to its int[] {byte size, alignment} computed at position 0. Each call
     * on the map is synchronized, but the get-then-put in getStructureSizes is not one step, so a
     * class's sizes may be computed more than once.
     */
    private static Map neededBuffSizeMap = Collections.synchronizedMap(new HashMap());
    
    private static final E1Logger sE1Logger = JdeLog.getE1Logger(MDObjBbImpl.class.getName());
    /**
     * Slot of the byte size in every int[] pair this class builds, caches and returns;
     * ALIGNMENT_SIZE_INDEX is the other slot.
     */
    public static final int BYTE_SIZE_INDEX = 0;
    public static final int ALIGNMENT_SIZE_INDEX = 1;
    /**
     * Private copies of the two slot indices, used when checking pairs from a wrapper's
     * getComplexTypeFieldAndAlignmentSize; they must keep the same values as the public ones.
     */
    private static final int FIELD_BYTE_SIZE_INDEX = 0;
    private static final int FIELD_ALIGNMENT_SIZE_INDEX = 1;
    /**
     * Set once by the constructor and never null after it; subclasses read and write the struct
     * through getSpecData().
     */
    private ByteBuffer specData = null;

    /**
     * Buffer position right after the constructor's alignment step; written only there and
     * reported by getByteBufferStartPos.
     */
    private int alignedStartPos;
    /**
     * Read once at class load; Boolean.getBoolean is true only when the system property equals
     * "true" ignoring case. It switches toString to the full field dump and turns on the extra
     * trace logging.
     */
    private static final boolean DETAIL_LOGGING = Boolean.getBoolean("com.oracle.jde.e1.metadata.DETAIL_LOGGING");
    
    /**
     * Runs before any subclass field initializer or constructor body, so nothing reached from here
     * may rely on subclass instance state. The alignment comes from the class's cached sizes,
     * which the first construction of a class computes by reflection.
     */
    protected MDObjBbImpl(ByteBuffer buff)
    {
        /*
         *    If buff is null, then throw an IllegalArgumentException.
         */
        if(null == buff)
            throw new IllegalArgumentException("Byte Buffer wrapper cannot wrap a null byte butter.");
        
        if(sE1Logger.isDebug() && DETAIL_LOGGING)
            sE1Logger.debug(JdeLogComponent.METADATA, "new MDObjBbImpl. ByteBuffer = " + buff, null, null, null);
        
        // Must be assigned before alignByteBuffer, which works on specData.
        specData = buff;
        
        alignByteBuffer();
        // Read only after alignment so it records the adjusted position; this is also the position
        // a subclass's setupStructureAttributes sees when it fetches getSpecData().
        alignedStartPos = specData.position();
    }
    
    /**
     * Returns the wrapped buffer itself, so position and content changes made by callers show up
     * in this object.
     */
    public ByteBuffer getSpecData()
    {
        return specData;
    }
    
    /**
     * Stays cheap by default because dumpFieldValues logs it; only with DETAIL_LOGGING does it
     * reflect over every field.
     */
    public String toString()
    {
        if(!DETAIL_LOGGING)
        {
            // Wrappers that also implement IMetaDataObject are named by getID(); all others by
            // their runtime class name.
            if(this instanceof IMetaDataObject)
            {
                // CSA wrapper.
                IMetaDataObject mdo = (IMetaDataObject)this;
                return "CStructAccess impl for spec Obj ID : " + mdo.getID();
            }
            else
            {
                // Base wrapper.
                return "Instance of CStructAccess impl class : " + this.getClass().getName();
            }
        }

        StringBuffer desc = null;
        Class myClass = this.getClass();
        // getDeclaredFields covers only the runtime class, so superclass fields, specData among
        // them, are left out of the dump.
        Field[] fields = myClass.getDeclaredFields();
        String lineSep = System.getProperty("line.separator");
        desc = new StringBuffer(lineSep);
        desc.append("Outputting values for object, ").append(myClass.getName()).append(lineSep);
        for(int i=0;i<fields.length;i++)
        {
            // Only dump fields whose type is a byte buffer backed spec type.
            if(isFieldByteBufferBacked(fields[i]))
            {
                try
                {
                    // Values go through the subclass's getFieldValue because reflective access to
                    // a private field is checked against the calling class; reading a subclass's
                    // private field from this class would throw IllegalAccessException.
                    desc.append(fields[i].getName()).append(" = ").append(getFieldValue(fields[i])).append(lineSep) ;
                }
                catch(IllegalAccessException ex)
                {
                    // toString cannot declare a checked exception, so the failure is logged and
                    // rethrown as an AssertionError.
                    AssertionError ae = new AssertionError("IllegalAccessException thrown while dumping fields for " + this);
                    sE1Logger.severe(JdeLogComponent.METADATA, ex.getMessage(), null, null, ex);
                    sE1Logger.severe(JdeLogComponent.METADATA, ae.getMessage(), null, null, ae);
                    throw ae;
                }
            }
        }
        
        return desc.toString();
    }
    
    protected void alignByteBuffer()
    {
        // Uses the whole struct's alignment, the largest of its field alignments, e.g. 4 for a
        // struct whose widest field aligns to 4.
        int values[] = getStructureSizes(getMainWrapperClass());
        alignBufferPosition(specData, values[ALIGNMENT_SIZE_INDEX]);
    }
    
    /**
     * An override makes this object size and align itself as another class; since the base
     * constructor reaches it through alignByteBuffer, an override runs before the subclass is
     * initialized.
     */
    public Class getMainWrapperClass()
    {
        return this.getClass();
    }
    
    public static void alignBufferPosition(ByteBuffer buff, int alignmentSize)
    {   
        // Public static so other code can apply the same alignment step to any buffer; the
        // adjustment itself is done by TypeUtilities.adjustForByteAlignment.
        TypeUtilities.adjustForByteAlignment(buff, alignmentSize);
    }
    
    /**
     * Implementations return the field's value in this instance, as JdeLogFontBbImpl does with
     * f.get(this); only toString calls it.
     */
    abstract protected Object getFieldValue(Field f) throws IllegalAccessException;
    
    protected void dumpFieldValues()
    {
        // The debug check comes first so the reflective dump in toString costs nothing when debug
        // logging is off.
        if(sE1Logger.isDebug())
            sE1Logger.debug(JdeLogComponent.METADATA, toString(), null, null, null);
    }
    
    /**
     * The base constructor does not call this, so each subclass constructor must call it after
     * super(buff), as JdeLogFontBbImpl does.
     */
    abstract protected void setupStructureAttributes();

    public static int getNeededBufferSizeForArray(int arrSize, Class clazz, int buffPos)
    {
        // Uses the class's cached size, which already includes trailing padding up to its
        // alignment.
        int data[] = getStructureSizes(clazz);
        return getNeededBufferSizeForArray(arrSize, data, buffPos);
    }
    
    /**
     * Each element is padded from the running position. Example: size 8, alignment 4, buffPos 2,
     * arrSize 2: element 0 at 2 needs 2 padding bytes, giving 10; element 1 starts at 12 and needs
     * none, giving 8; total 18. An arrSize of zero or less returns 0.
     */
    protected static int getNeededBufferSizeForArray(int arrSize, int structSizeArr[], int buffPos)
    {
        int arrayByteSize = 0;
        int structSize = 0;
        for(int i=0; i < arrSize; i++)
        {
            structSize = calcAlignedSize(buffPos, structSizeArr[BYTE_SIZE_INDEX], structSizeArr[ALIGNMENT_SIZE_INDEX]);
            arrayByteSize += structSize;
            buffPos += structSize;
        }
        
        return arrayByteSize;
    }
    
    protected static int getNeededBufferSize(Class clazz)
    {
        // Position 0 needs no leading padding, so this is just the cached byte size of clazz.
        return getNeededBufferSize(clazz, 0);
    }
    
    /**
    *   Returns the size needed to store an object of class `myClass` in 
    *   the buffer.  Remember that this is the size of the buffer and not
    *   necessarily the size of the contents being stored.
    *
    *   The buffer size needed to store a struct consists of the size needed to 
    *   store its fields plus any padding required to meet the field's alignment
    *   size. 
    *
    *   param myClass the class of the object
    *   param next_unused_pos the position in the buffer where the object will 
    *                     be stored.  This parameter is used for determining 
    *                     padding for alignment within the receiving buffer.
    *   return the size
    **/
    public static int getNeededBufferSize(Class myClass, int next_unused_pos)
    {
        if(sE1Logger.isDebug())
            sE1Logger.debug(JdeLogComponent.METADATA, "Entering getNeededBufferSize()" ,null, null, null);
        
        int neededSize[] = getStructureSizes(myClass);
        // Only leading padding is added for next_unused_pos; e.g. size 8, alignment 4, position 6
        // gives 6 % 4 = 2, two padding bytes, result 10.
        int alignedSize = calcAlignedSize(next_unused_pos, neededSize[BYTE_SIZE_INDEX], neededSize[ALIGNMENT_SIZE_INDEX]);
        if(sE1Logger.isDebug())
        {
            StringBuffer infoMsg = new StringBuffer(286);
            infoMsg.append(alignedSize);
            infoMsg.append(" bytes returned for class ");
            infoMsg.append(myClass);            
            sE1Logger.debug(JdeLogComponent.METADATA, infoMsg.toString(), null, null, null);
            sE1Logger.debug(JdeLogComponent.METADATA, "Exiting getNeededBufferSize()" ,null, null, null);
        }
        
        return alignedSize;
    }
    
    public static int getNeededBufferSizeForPartOfStruct(Class myClass, int next_unused_pos, int buffAlignmentSize)
    {
        if(sE1Logger.isDebug())
            sE1Logger.debug(JdeLogComponent.METADATA, "Entering getNeededBufferSize()" ,null, null, null);
        
        // This pads with the caller's buffAlignmentSize, not the class's own alignment. The
        // position passed is used for the field layout; only sizes computed at position 0 are
        // cached.
        int neededSize[] = getStructureSizes(myClass, next_unused_pos);
        // Example: byte size 10 at position 3 with buffAlignmentSize 2 gives 3 % 2 = 1, one
        // padding byte, result 11.
        int alignedSize = calcAlignedSize(next_unused_pos, neededSize[BYTE_SIZE_INDEX], buffAlignmentSize);
        if(sE1Logger.isDebug())
        {
            StringBuffer infoMsg = new StringBuffer(286);
            infoMsg.append(alignedSize);
            infoMsg.append(" bytes returned for class ");
            infoMsg.append(myClass);            
            sE1Logger.debug(JdeLogComponent.METADATA, infoMsg.toString(), null, null, null);
            sE1Logger.debug(JdeLogComponent.METADATA, "Exiting getNeededBufferSize()" ,null, null, null);
        }
        
        return alignedSize;
    }
    
    /**
     * This method returns the cached byte size and alignment size of the given class.
     * 
     * @param clss the wrapper class
     * 
     * @return int[] - structureSizes
     */
    
    public static int[] getStructureSizes(Class clss)
    {
        // Returns the cached array itself, shared by all callers, so callers must not modify it.
        return getStructureSizes(clss, 0);
    }
    
    private static int[] getStructureSizes(Class clss, int next_unused_pos)
    {
        // A non-zero start changes the padding between fields, so such results are recomputed on
        // every call and never cached.
        if(next_unused_pos != 0)
            return calcFieldLengths(clss, next_unused_pos);
        Object rv = neededBuffSizeMap.get(clss);
        int neededBuffSize[] = null;
        if(null == rv)
        {
            // The first request for a class computes and stores its pair; later requests get the
            // same array back.
            neededBuffSize = calcFieldLengths(clss, next_unused_pos);
            neededBuffSizeMap.put(clss, neededBuffSize);
            
            if(sE1Logger.isDebug() && DETAIL_LOGGING )
            {
                StringBuffer sb = new StringBuffer(286);
                sb.append(neededBuffSize[BYTE_SIZE_INDEX]);
                sb.append(" bytes needed for class ");
                sb.append(clss);            
                sE1Logger.debug(JdeLogComponent.METADATA, sb.toString(), null, null, null);
            
                sb = new StringBuffer(286);
                sb.append("The alignment size is ");
                sb.append(neededBuffSize[ALIGNMENT_SIZE_INDEX]);
                sb.append(" for class ");
                sb.append(clss);
                sE1Logger.debug(JdeLogComponent.METADATA, sb.toString(), null, null, null);
            }
        }
        else
            neededBuffSize = (int[])rv;
        
        return neededBuffSize;
    }
    
    /** 
     * Check that the given Field is a modifiable instance attribute.
     * @param f
     * @return  the isFieldAModifiableInstanceAttribute.
     * 
     * 
     */
    private static boolean isFieldAModifiableInstanceAttribute(Field f)
    {
    	// Primitive fields, such as an int position, never take part in the layout; any other
    	// non-final, non-static field that is not byte buffer backed is sized as a nested member
    	// by calcFieldLengths.
    	Class type = f.getType();
    	if(type.isPrimitive())
    	{
    		return false;
    	}
    	
    	
    	int modifiers = f.getModifiers();
        return (!Modifier.isFinal(modifiers) && !Modifier.isStatic(modifiers));
    	
    }
    
    
    /**
     * This method checks that the given field is backed by a buffer
     * @param f
     * @return the isFieldByteBufferBacked
     * 
     */
    private static boolean isFieldByteBufferBacked(Field f)
    {
        // A field counts as backed when its type, or an array's element type, sits exactly in the
        // cstructAccess.types package; subpackages do not match, and modifiers are not checked
        // here.
        Class fieldClass = f.getType();
        if(fieldClass.isPrimitive())
        {
            // Since the field is primitive, it obviously is not backed by a byte buffer.
            // Return to caller.
            return false;
        }

        Class c = f.getType();
        // For arrays the element type decides, e.g. a SpecFieldUByte[] field counts just like a
        // SpecFieldUByte field.
        if(f.getType().isArray())
            c = f.getType().getComponentType();
            
        String packName = null;
        if(null == c.getPackage()) // Sometimes packages are empty.
        {
            if(sE1Logger.isDebug() && DETAIL_LOGGING)
            {
                StringBuffer sb = new StringBuffer(286);
                sb.append("The field, ");
                sb.append(f.getName());
                sb.append(", is not primitive (type = ");
                sb.append(c.getName());
                sb.append(") but its package (.getPackage()) is null! ");
                sb.append(" Attempting to determine package name.");
                sE1Logger.debug(JdeLogComponent.METADATA, sb.toString(), null, null, null);
            }
            
            String className = c.getName();
            // Takes the class name up to its last dot, e.g. a.b.C gives a.b, and a.b.Outer$Inner
            // also gives a.b.
            packName = className.substring(0, className.lastIndexOf('.'));
        }
        else
        {
            packName = c.getPackage().getName();
        }
        
        if(sE1Logger.isDebug() && DETAIL_LOGGING)
        {
            StringBuffer sb = new StringBuffer(286);
            sb.append("The field, ");
            sb.append(f.getName());
            sb.append(", is of package, ");
            sb.append(packName);
            sE1Logger.debug(JdeLogComponent.METADATA, sb.toString(), null, null, null);
        }
        
        return ("com.drarirex.pt.e1.metadata.cstructAccess.types".equals(packName));
    }
    
    /**
     * Builds one {size, alignment} pair per contributing field in the order getDeclaredFields
     * returns them, then folds them into the struct's pair, so the computed layout follows that
     * field order. Only fields declared in clss itself count.
     */
    private static int[] calcFieldLengths(Class clss, int buffPos)
    {
        if(sE1Logger.isDebug() && DETAIL_LOGGING)
            sE1Logger.debug(JdeLogComponent.METADATA, "Entering calcFieldLengths()" ,null, null, null);
        Field fields[] = clss.getDeclaredFields();
        Vector fieldSizes = new Vector();
        int structAlignmentAndSize[] = null;
        
        for(int i=0;i<fields.length;i++)
        {
        	// A field backed by a byte buffer has a "SIZE_BYTES" field;
            // a complex type field is sized by the getComplexTypeFieldAndAlignmentSize(Field) method
            
            if(isFieldByteBufferBacked(fields[i])){
            	
            	
                try{                        
                	// The size may come from the type's SIZE_BYTES or from the wrapper's
                	// getUnknownFieldSize; the alignment always comes from the type's
                	// BYTE_ALIGNMENT_SIZE.
                	fieldSizes.add(new int[] {
                    getFieldByteSize(fields[i], clss),
                    getAlignmentSize(fields[i].getType())});
                    if(sE1Logger.isDebug() && DETAIL_LOGGING)
                    {
                        StringBuffer infoMsg = new StringBuffer(286);
                        infoMsg.append(((int[])(fieldSizes.lastElement()))[BYTE_SIZE_INDEX]);
                        infoMsg.append(" bytes needed for field, ");
                        infoMsg.append(fields[i].getName());
                        infoMsg.append(" (class ");
                        infoMsg.append(fields[i].getType());
                        infoMsg.append(")");
                        sE1Logger.debug(JdeLogComponent.METADATA, infoMsg.toString(), null, null, null);
                        
                        infoMsg = new StringBuffer(286);
                        infoMsg.append("The alignment size is ");
                        infoMsg.append(((int[])(fieldSizes.lastElement()))[ALIGNMENT_SIZE_INDEX]);
                        infoMsg.append(" byte(s) for field, ");
                        infoMsg.append(fields[i].getName());
                        infoMsg.append(" (class ");
                        infoMsg.append(fields[i].getType());
                        infoMsg.append(")");
                        sE1Logger.debug(JdeLogComponent.METADATA, infoMsg.toString(), null, null, null);
                    }
                }
                catch(IllegalAccessException ex)
                {
                    AssertionError ae = new AssertionError("Unable to access the SIZE_BYTES or BYTE_ALIGNMENT_SIZE static attribute of " + fields[i].getClass().getName());
                    sE1Logger.severe(JdeLogComponent.METADATA, ex.getMessage(), null, null, ex);
                    sE1Logger.severe(JdeLogComponent.METADATA, ae.getMessage(), null, null, ae);
                    throw ae;                    
                }
            }
            else if(isFieldAModifiableInstanceAttribute(fields[i]))
            {
	            	// The wrapper must offer a public static
	            	// getComplexTypeFieldAndAlignmentSize(Field) returning {size, alignment}; a
	            	// null result leaves the field out of the layout.
	            	structAlignmentAndSize = calcComplexTypeFieldLengthAndAlignment(clss, fields[i]);
	                
	                if (structAlignmentAndSize!=null){
	                	fieldSizes.add(structAlignmentAndSize);
	                    // A zero alignment is rejected here because calcAlignedSize takes a
	                    // remainder by it.
	                    if(structAlignmentAndSize[FIELD_ALIGNMENT_SIZE_INDEX]==0)
	                		throw new AssertionError("structAlignmentAndSize[MDObjBbImpl.FIELD_ALIGNMENT_SIZE_INDEX] > 0");
	                } 
            }
         
        }
        // If no field contributed, the fold ends with alignment 0 and calcAlignedSize throws
        // ArithmeticException, so every sized class needs at least one sized field.
        structAlignmentAndSize = calcSizeAndAlignmentFromStructFields(fieldSizes, buffPos);
        
        if(sE1Logger.isDebug() && DETAIL_LOGGING)
            sE1Logger.debug(JdeLogComponent.METADATA, "Exiting calcFieldLengths()" ,null, null, null);
        
        return structAlignmentAndSize;
    }

    /** 
     * This method computes the size and alignment of a struct from the sizes and alignments of its fields.
     * @param fieldSizes
     * @param buffPos
     * @return the struct's byte size and alignment size
     */
    public static int[] calcSizeAndAlignmentFromStructFields(Vector fieldSizes, int buffPos)
    {
        // Struct alignment becomes the largest field alignment; size is the running sum of each
        // field plus the padding that field needs, measured from buffPos plus the bytes counted so
        // far.
        int[] structAlignmentAndSize = {
                0,
                0
                };
            for (Iterator iter=fieldSizes.iterator();iter.hasNext();){
                    int[] aStructAlignmentAndSize = (int[]) iter.next();
                    structAlignmentAndSize[ALIGNMENT_SIZE_INDEX]= Math.max(aStructAlignmentAndSize[ALIGNMENT_SIZE_INDEX], structAlignmentAndSize[ALIGNMENT_SIZE_INDEX]);
                    // Example at buffPos 0 with fields {4,4} then {1,1}: the first adds 4; the
                    // second starts at 4 and adds 1, giving size 5 and alignment 4.
                    structAlignmentAndSize[BYTE_SIZE_INDEX] += calcAlignedSize(buffPos+structAlignmentAndSize[BYTE_SIZE_INDEX], aStructAlignmentAndSize[BYTE_SIZE_INDEX], aStructAlignmentAndSize[ALIGNMENT_SIZE_INDEX]);     
            }
            /* Set allignment and size of the main struct */
            structAlignmentAndSize[BYTE_SIZE_INDEX] = calcAlignedSize(buffPos+structAlignmentAndSize[BYTE_SIZE_INDEX], structAlignmentAndSize[BYTE_SIZE_INDEX], structAlignmentAndSize[ALIGNMENT_SIZE_INDEX]);   
        // The step before pads the total to the struct alignment measured from buffPos plus size:
        // in the example 5 % 4 = 1 adds 3, giving {8, 4}. At buffPos 2 the same fields give 2
        // padding plus 4, then 1, then 3 more, so {10, 4}, with leading padding counted in the
        // size.
        return structAlignmentAndSize;
    }
    
    /**
    * Returns the size needed to store an object or primitive type of alignment 
     * 'fldAlignmentSize' and size of fldSize to the buffer.  Remember that this is the size of the buffer and not
    *   necessarily the size of the contents being stored.
    *
    *   The buffer size needed to store an object consists of the size needed to 
    *   store its fields plus any padding required to meet the field's alignment
    *   size. 
    *
    *   param currentBufferPos the position in the buffer where the object will 
    *                     be stored.  This parameter is used for determining 
    *                     padding for alignment within the receiving buffer.
    *   param fldSize the primitives field size
    *   param fldAlignmentSize the alignment size
    *   
    *   return the aligned buffer size of object or primitive type
    **/
    public static int calcAlignedSize(int currentBufferPos, int fldSize, int fldAlignmentSize)
    {   
        // Returns fldSize plus the leading padding that moves currentBufferPos up to a multiple of
        // fldAlignmentSize; the result is a byte count, not a position. Example: position 6, size
        // 4, alignment 4 gives 6 % 4 = 2, padding 2, result 6. fldAlignmentSize must be positive:
        // zero throws ArithmeticException, and 1 never pads.
        int paddingBytes = 0;
        int structSize = fldSize;

        if(currentBufferPos % fldAlignmentSize > 0)  // Make sure primitives are at the correct offsets.
        {
            int overflowBytes = currentBufferPos % fldAlignmentSize;
            paddingBytes = fldAlignmentSize - overflowBytes;
        }
        structSize += paddingBytes;
        
        return structSize;
    }
    
    private static int getFieldByteSize(Field f, Class clazz) throws IllegalAccessException
    {
        int fieldSize = 0;
        try
        {
            // An array type carries no fixed size, so the wrapper class is asked; any other type
            // must supply a public static SIZE_BYTES, which Class.getField also looks for in
            // superclasses.
            if(f.getType().isArray())
            {
                // Calculate the size of the array
                if(sE1Logger.isDebug() && DETAIL_LOGGING)
                {
                    StringBuffer sb = new StringBuffer(286);
                    sb.append(f.getName());
                    sb.append(" (");                            
                    sb.append(f.getType());
                    sb.append(") is an array.  Will call derived class to calculate size.");
                    sE1Logger.debug(JdeLogComponent.METADATA, sb.toString(), null, null, null);
                }
                fieldSize = calcUnknownLengthField(clazz, f);
            }
            else
            {    
                // Not an array so the size is statically defined.
                fieldSize = f.getType().getField("SIZE_BYTES").getInt(null);
            }
        }
        catch(NoSuchFieldException ignore) // NoSuchFieldException is not fatal; the derived class is asked for the size.
        {
            if(sE1Logger.isDebug() && DETAIL_LOGGING)
            {
                StringBuffer sb = new StringBuffer(286);
                sb.append("SIZE_BYTES static field does not exist for field, ");
                sb.append(f.getName());
                sb.append(" (");                            
                sb.append(f.getType());
                sb.append(")");
                sE1Logger.debug(JdeLogComponent.METADATA, sb.toString(), null, null, ignore);
            }
            // A type without SIZE_BYTES falls back to the wrapper's getUnknownFieldSize;
            // JdeLogFontBbImpl's version returns 64 for mFaceName and throws AssertionError for
            // any other field.
            fieldSize = calcUnknownLengthField(clazz, f);
        }
        
        return fieldSize;
    }
    
    private static int getAlignmentSize(Class fieldClass) throws IllegalAccessException
    {
        try
        {
            Class alignmentClass = null;
            if(fieldClass.isArray())
            {
                alignmentClass = fieldClass.getComponentType();
            }
            else
            {
                alignmentClass = fieldClass;
            }

            // Unlike the size there is no fallback: a type or array element type without a public
            // static BYTE_ALIGNMENT_SIZE raises AssertionError.
            return alignmentClass.getField("BYTE_ALIGNMENT_SIZE").getInt(null);
        }
        catch(NoSuchFieldException e)
        {
            AssertionError ae = new AssertionError("BYTE_ALIGNMENT_SIZE static attribute not defined in " + fieldClass.getName());
            sE1Logger.severe(JdeLogComponent.METADATA, ae.getMessage(), null, null, ae);
            throw ae;
        }
    }
    
    private static int calcUnknownLengthField(Class structWrapClass, Field attr)
    {
        if(sE1Logger.isDebug() && DETAIL_LOGGING)
            sE1Logger.debug(JdeLogComponent.METADATA, "Entering calcUnknownLengthField()" ,null, null, null);
            
        int ret = 0;
        try
        {
            if(sE1Logger.isDebug() && DETAIL_LOGGING)
            {
                StringBuffer sb = new StringBuffer(286);
                sb.append("Calling the static method, getUnknownFieldSize(), on ");
                sb.append(structWrapClass);  
                sb.append(" to determine the size of the attribute,  ");
                sb.append(attr.getName());
                sE1Logger.debug(JdeLogComponent.METADATA, sb.toString(), null, null, null);
            }
            // attr.getClass() is java.lang.reflect.Field, so the wrapper must have a public
            // getUnknownFieldSize(Field) returning int; getMethod finds only public methods,
            // inherited ones included. It must be static because it is invoked with a null target,
            // and the int comes back boxed as Integer.
            Method m = structWrapClass.getMethod("getUnknownFieldSize", attr.getClass());
            Integer retObj = (Integer)m.invoke(null, attr);
            ret = retObj.intValue();
        }
        catch(NoSuchMethodException ex)
        {
            // Every reflection failure is logged and rethrown as AssertionError, so a missing or
            // failing size method stops the sizing at once.
            AssertionError ae = new AssertionError("Class, " + structWrapClass.getName() + ", must support the static method, getUnknownFieldSize(),  to handle the field, "+attr.getName());
            sE1Logger.severe(JdeLogComponent.METADATA, ex.getMessage(), null, null, ex);
            sE1Logger.severe(JdeLogComponent.METADATA, ae.getMessage(), null, null, ae);
            throw ae;            
        }
        catch(IllegalAccessException ex)
        {
            AssertionError ae = new AssertionError("Do not have access to invoke getUnknownFieldSize() on " + structWrapClass.getName());
            sE1Logger.severe(JdeLogComponent.METADATA, ex.getMessage(), null, null, ex);
            sE1Logger.severe(JdeLogComponent.METADATA, ae.getMessage(), null, null, ae);
            throw ae;
        }
        catch(InvocationTargetException ex)
        {
            AssertionError ae = new AssertionError("Exception thrown during call to getUnknownFieldSize().  Exception : " + ex.getCause());
            sE1Logger.severe(JdeLogComponent.METADATA, ex.getMessage(), null, null, ex);
            sE1Logger.severe(JdeLogComponent.METADATA, ae.getMessage(), null, null, ae);
            throw ae;
        }
        
        if(sE1Logger.isDebug() && DETAIL_LOGGING)
            sE1Logger.debug(JdeLogComponent.METADATA, "Exiting calcUnknownLengthField()" ,null, null, null);
        
        return ret;
    }
    
   private static int[] calcComplexTypeFieldLengthAndAlignment(Class structWrapClass, Field attr)
    {
        if(sE1Logger.isDebug() && DETAIL_LOGGING)
            sE1Logger.debug(JdeLogComponent.METADATA, "Entering calcComplexTypeFieldLength()" ,null, null, null);
            
        int[] alignmentSize = null;
        try
        {
            if(sE1Logger.isDebug() && DETAIL_LOGGING)
            {
                StringBuffer sb = new StringBuffer(286);
                sb.append("Calling the static method, ");
                sb.append("getComplexTypeFieldAndAlignmentSize(), on ");
                sb.append(structWrapClass);  
                sb.append(" to determine the size of the attribute,  ");
                sb.append(attr.getName());
                sE1Logger.debug(JdeLogComponent.METADATA, sb.toString(), null, null, null);
            }
            // Same lookup rule as getUnknownFieldSize: a public static method taking Field. Its
            // result must be null or an int[] ordered as BYTE_SIZE_INDEX then
            // ALIGNMENT_SIZE_INDEX.
            Method m = structWrapClass.getMethod("getComplexTypeFieldAndAlignmentSize", attr.getClass());
            alignmentSize = (int[]) m.invoke(null, attr);
        }
        catch(NoSuchMethodException ex)
        {
            AssertionError ae = new AssertionError("Class, " + structWrapClass.getName() + ", must support the static method, getComplexTypeFieldAndAlignmentSize(),  to handle the field, "+attr.getName());
            sE1Logger.severe(JdeLogComponent.METADATA, ex.getMessage(), null, null, ex);
            sE1Logger.severe(JdeLogComponent.METADATA, ae.getMessage(), null, null, ae);
            throw ae;            
        }
        catch(IllegalAccessException ex)
        {
            AssertionError ae = new AssertionError("Do not have access to invoke getComplexTypeFieldAndAlignmentSize() on " + structWrapClass.getName());
            sE1Logger.severe(JdeLogComponent.METADATA, ex.getMessage(), null, null, ex);
            sE1Logger.severe(JdeLogComponent.METADATA, ae.getMessage(), null, null, ae);
            throw ae;
        }
        catch(InvocationTargetException ex)
        {
            AssertionError ae = new AssertionError("Exception thrown during call to getComplexTypeFieldAndAlignmentSize().  Exception : " + ex.getCause());
            sE1Logger.severe(JdeLogComponent.METADATA, ex.getMessage(), null, null, ex);
            sE1Logger.severe(JdeLogComponent.METADATA, ae.getMessage(), null, null, ae);
            throw ae;
        }
        
        if(sE1Logger.isDebug() && DETAIL_LOGGING)
            sE1Logger.debug(JdeLogComponent.METADATA, "Exiting calcComplexTypeFieldLength()" ,null, null, null);
        
        return alignmentSize;
    }
    
    protected void clearBuffer()
    {
        if(sE1Logger.isDebug())
            sE1Logger.debug(JdeLogComponent.METADATA, "Clearing buffer of size, "+ specData.limit(), null, null, null);
        // These are absolute puts over all limit() bytes, so the current position does not
        // matter. Bytes before alignedStartPos are zeroed too.
        for(int i=0, j=specData.limit();i<j;i++)
            specData.put(i, (byte)0);
        
        // rewind sets the position to 0, not to alignedStartPos, and drops any mark; callers that
        // work from the aligned start must reposition first.
        specData.rewind();
    }

    public int getByteBufferStartPos()
    {
        // Stays fixed after construction; clearBuffer and later reads or writes do not change it.
        return alignedStartPos;
    }

    public int getDataSize()
    {
        // Size of the main wrapper class at position 0, trailing padding to its alignment
        // included; no padding for alignedStartPos is added.
        return getNeededBufferSize(getMainWrapperClass());
    }
}
