package com.drarirex.pt.e1.metadata.cstructAccess.fda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.factory.fda.FDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.fda.IFDABitmapStrip;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecordKey;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldNID;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldShort;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldString;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUShort;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

/**
 * Allows access to read/write to BB for a bitmap strip record.
 *
 */
public class FDABitmapStripBbImpl extends MDObjBbImpl implements IFDABitmapStrip
{

    /**
     * Capacity of the bitmap file name in characters. getUnknownFieldSize reserves BMPNAMESIZE*2 +
     * 2 bytes for it, for example 30*2 + 2 = 62.
     */
    private static final int BMPNAMESIZE = 30;
    // Logging
    private static final E1Logger sE1Logger = JdeLog.getE1Logger(FDABitmapStripBbImpl.class.getName());

    // Fixed record type for Bitmap Strip Record
    static final IFDARecord.FDARecordTypes MY_TYPE = IFDARecord.FDARecordTypes.DR_COMMANDCATEGORY;
    
    // Factory for creating the objects.
    static final IFDABbImplFactory myFactory = new IFDABbImplFactory() {
        // Wraps an existing buffer and parses every field at construction.
        public IFDARecord wrapFDARecordBbImpl(ByteBuffer bb)
        {
            return new FDABitmapStripBbImpl(bb);
        }

        // rec is not consulted; the new wrapper reads bb as it stands.
        public IFDARecord createFDARecordBbImpl(ByteBuffer bb, IFDARecord rec)
        {
            return new FDABitmapStripBbImpl(bb);
        }
        
        // Size comes from this class's reflected field layout, scaled by recordCount.
        public int calcNeededBufferSizeForFDARecord(IFDARecord rec, int recordCount)
        {
            return MDObjBbImpl.getNeededBufferSize(FDABitmapStripBbImpl.class, recordCount);
        }
        
        public FDARecordBuilder createMetadataBuilder(IFDARecord rec)
        {
            return new FDABitmapStripBuilderBbImpl((IFDABitmapStrip)rec);
        }
    };

    // Attributes from structure comments

    //DR13 NID                                  szForm;   // Form name
    private SpecFieldNID                                formName = null;
    
    //DR36 UnsignedInt                          idIndex;  // Data DictionaryIndex
    private SpecFieldUInt idControl = null;

    //DR31 UnsignedShort                        indexCondEntry; // ID of Conditional Entry  
    private SpecFieldUShort bitmapStripId = null;

    //DR37 UnsignedInt                          idOvrrides; // Override text link
    private SpecFieldUInt idText = null;
    
    //DR42 NID      szDDName;   //DR42  Dictionary Data (external) Definition Name
    private SpecFieldNID        szDict = null;
    
    //DR34 Short                                nOverrideText; // Override text
    private SpecFieldShort nOverrideText = null;

    //DR14 SpecFieldText<30>  szBitmapFileName;
    private SpecFieldString      bitmapStripFileName =null;

    //DR25 Short                                nImageWidth; //Width of the bitmap
    //DR26 Short                                nImageHeight;//Height of the bitmap
    //DR43 Short      nImageCnt; //The number of images within the bitmap 
    private SpecFieldShort      imageWidth =null;
    private SpecFieldShort      imageHeight =null;
    private SpecFieldShort      imageCount =null;
    
    private FDACGOverrideBbImpl cgOverride =null;


    /**
     * Parsing happens here, so the buffer must already be positioned at the record's spec data.
     */
    private FDABitmapStripBbImpl (ByteBuffer bb)
    {
        super(bb);
        setupStructureAttributes();
    }
    

    /**
     * Lets the reflective sizing and dump logic in the base read this class's private fields.
     */
    @Override
    protected Object getFieldValue(Field attribute) throws IllegalAccessException
    {
        return attribute.get(this);
    }

    /**
     * Each field is taken from the buffer's current position in the order written. Reordering,
     * adding or removing a line shifts the offset of every later field and of cgOverride.
     */
    protected void setupStructureAttributes()
    {    
        ByteBuffer specData = getSpecData();
        
        //DR13 NID                          szForm;   // Form name
        formName = new SpecFieldNID(specData);
        
        //DR36 UnsignedInt                 idIndex;  // Data Dictionary Index
        idControl = new SpecFieldUInt(specData);
        
        //DR31 UnsignedShort                indexCondEntry; // ID of Conditional Entry
        bitmapStripId =  new SpecFieldUShort( specData ); 
        
        //DR37 UnsignedInt                 idOvrrides; // Override text link
        idText = new SpecFieldUInt(specData);
        
        //DR42 NID   szDDName;   //DR42  Dictionary Data (external) Definition Name
        szDict = new SpecFieldNID(specData);
        
        //DR34 Short                        nOverrideText; // Override text
        nOverrideText =  new SpecFieldShort( specData ); 
        
        //DR14 SpecFieldText<30>  szBitmapFileName;
           bitmapStripFileName = new SpecFieldString(BMPNAMESIZE, specData);
        
        //DR25  Short       nImageWidth;  //Width of the bitmap
        //DR26  Short       nImageHeight; //Height of the bitmap
        //DR43  Short       nImageCnt;   //The number of images within the bitmap
        imageWidth =  new SpecFieldShort( specData ); 
        imageHeight =  new SpecFieldShort( specData ); 
        imageCount =  new SpecFieldShort( specData ); 
        
        // The strip uses the reserved union member. Only cgStyle is meaningful here, and the edit
        // or grid getters would fail their cast.
        cgOverride = new FDACGOverrideBbImpl(specData, FDACGOverrideBbImpl.CGOVerrideReservedBbImpl.class);
        
        // Runs last so that every field above is already attached when values are dumped.
        dumpFieldValues();
        return;
    }

    //
    //  Special methods.  Required since some complex types contain union or unknown
    //                    size info that requires a custom approach.  This logic is
    //                    contained in logic in this class to simplify maintenance.
    //

    public static int[] getComplexTypeFieldAndAlignmentSize(Field attribute)
    {
        // Sizing hook for fields the generic logic cannot size. cgOverride is sized as a whole
        // FDACGOverrideBbImpl; null means "not complex".
        try
        {
            // The field name string must match the declaration. Renaming the field turns this
            // lookup into an AssertionError.
            if (attribute.equals(FDABitmapStripBbImpl.class.getDeclaredField("cgOverride")))
            {
                return getStructureSizes(FDACGOverrideBbImpl.class);
            }
            else
            {
                return null;
            }
        } catch (NoSuchFieldException nsfe)
        {
            throw new AssertionError("Could not find known attribute name!  Name of attribute could have changed.");
        }
    }

    /**
     * Only bitmapStripFileName has a size that cannot be derived from its type. Any other field
     * asked about is an AssertionError.
     */
    public static int getUnknownFieldSize(Field attribute)
    {
        try
        {
            if (attribute.equals(FDABitmapStripBbImpl.class.getDeclaredField("bitmapStripFileName"))) {
                // 30 characters * 2 + 2 = 62 bytes.
                return BMPNAMESIZE*2 + 2;   // special case SpecString
            }
            else
            {
                throw new AssertionError (attribute.getName() + " attribute needs to be supported by getUnknownFieldSize().");
            }
        } 
        catch (NoSuchFieldException nsfe) {

            AssertionError ae = new AssertionError("Could not find known attribute name!  Name of attribute could have changed.");
            sE1Logger.severe(JdeLogComponent.METADATA, null, null, null, ae);
            throw ae;
        }
    }


    
    /**
     * Gets the record type attribute. This would normalize the multiple types of records such
     * as labels, controls that are identified with different record types. 
     * 
     * @return record type attribute of this structure
     */
    public FDARecordTypes getRecordType()
    {
        // Fixed for every instance, whatever the buffer holds.
        return MY_TYPE;
    }

    /**
     * Returns information that identifies the DR11 Rec.  Each FDARecord needs to support this
     * Key to access the FDARecord.  
     * 
     */
    public IFDARecordKey getKeyInfo()
    {
        // Only element 3 varies. Form name is null and the two ids are fixed at zero, so two
        // strips with the same strip id yield equal key values.
        return new IFDARecordKey()
        {

            // Key items for this structure
            // Key #1 = SZFORM
            // Key #2 = IDINDEX
            // Key #3 = INDEXCONDENTRY
            // Key #4 = IDOVRRIDES

            public NID getKeyElement1()
            {
                // The stored formName is not part of this key.
                return null;
            }

            public UnsignedInt getKeyElement2()
            {
                // pass in a hard coded ZERO_VALUE for idControl
                return UnsignedInt.ZERO_VALUE;
            }

            public UnsignedShort getKeyElement3()
            {
                // pass through the BitmapStripId
                return getBitmapStripId();
            }

            public UnsignedInt getKeyElement4()
            {
                // pass in a hard coded ZERO_VALUE for idText
                return UnsignedInt.ZERO_VALUE;
            }

        };

    }

    // Accessors to portions of the record (as modeled from the DR11 as shown below)
    
    /* 11     13    SZFORM        char[12]    NID       Form Name
       23     36    IDINDEX       UInt        unsigned  Data Dictionary Index ?? This is hard-coded to ZERO
       31     31    INDEXCONDENTRY  UShort      unsigned  ID of Conditional Entry
       37     37    IDOVRRIDES    UInt        unsigned  Override text link ?? This is hard-coded to ZERO
     * 
     */   
    public UnsignedShort getBitmapStripId() {  return new UnsignedShort(bitmapStripId.getValue()); }    
    /**
     * A null id is refused before the buffer is touched.
     */
    public void setBitmapStripId(UnsignedShort tdId)
    { 
        if ( null == tdId)
        {
            throw new IllegalArgumentException( "BitmapStrip Id should not be null" );
        }
        bitmapStripId.setValue( tdId.toInt()); 
    }    


    /**
     * Builds a new BMPName from the stored string on each call.
     */
    public BMPName getBitmapStripFileName()
    {
        return new BMPName( bitmapStripFileName.toString() );
    }
    
    /**
     * No null check here; a null name fails in toString before anything is written.
     */
    public void setBitmapStripFileName(BMPName bmpFileName) { bitmapStripFileName.setString( bmpFileName.toString() ); }

    /**
     * Image count is a signed short stored as is; width and height have no accessors in this
     * class.
     */
    public short getImageCount()
    {
        return imageCount.getValue();
    }

    public void setImageCount(short imageCountIn)
    {
        imageCount.setValue(imageCountIn);
    }
}
