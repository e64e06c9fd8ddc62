/*
 * Maps a CG override block in spec data: an unsigned int style followed by a union whose layout
 * depends on the control type. The caller picks the union member by passing its class to the
 * constructor, which reads cgStyle, wraps that member at the following position, and then moves
 * the buffer to exactly 16 bytes past the union start, whatever the member's own size. For layout
 * sizing, getComplexTypeFieldAndAlignmentSize folds in all four member structures, and the
 * reserved member supplies its undeclared array length through its own getUnknownFieldSize. The
 * typed getters cast the active member, so each works only for the member the record was built
 * with.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.fda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.types.DataTypeUtilities;
import com.drarirex.pt.e1.base.metadata.types.UnsignedByte;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.UnionUtils;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldShort;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUByte;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUShort;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

public class FDACGOverrideBbImpl extends MDObjBbImpl
{
    private static final E1Logger sE1Logger = JdeLog.getE1Logger(FDACGOverrideBbImpl.class.getName());

    /**
     * Byte length of the union area; both the reserved member and the final repositioning in
     * setupStructureAttributes use it.
     */
    private static final int RESERVEDBYTE = 16;

    ///////////////////////////////////////////////////////
    // 
    // structure definition
    // class data type    name
    ///////////////////////////////////////////////////////
    private SpecFieldUInt                    cgStyle;

    /**
     * Holds whichever union member the constructor chose; the three typed getters cast this field,
     * and the union sizing looks it up by this exact name.
     */
    private MDObjBbImpl activeUnionMember;
    
    /**
     * cgObj must be one of the four nested member classes; any other class raises AssertionError
     * in setupStructureAttributes.
     */
    FDACGOverrideBbImpl(ByteBuffer bb, Class cgObj) 
    {
        super(bb);
        setupStructureAttributes(cgObj);
    }

    /**
     * Reads the field reflectively from code inside this class, so Java's access check permits the
     * private fields declared here.
     */
    @Override
    protected Object getFieldValue(Field attribute) throws IllegalAccessException
    {
        return attribute.get(this);
    }
    
    /**
     * The union member cannot be chosen without a class, so this overload always fails;
     * construction goes through the Class overload.
     */
    protected void setupStructureAttributes()
    {
        throw new Error ("Do not use this implementation - use the overloaded version in this class.");
    }

    protected void setupStructureAttributes(Class unionStructure) 
    {
        ByteBuffer specData = getSpecData();
        
        // The style field is read first, so the union member begins right after it in the buffer.
        cgStyle = new SpecFieldUInt( specData );
        // Classes are compared by identity, so only these exact four member classes are accepted.
        if (unionStructure == CGOVerrideReservedBbImpl.class) {
            activeUnionMember = new CGOVerrideReservedBbImpl(specData);
        }
        else if (unionStructure == CGOVerrideEditBbImpl.class) {
            activeUnionMember = new CGOVerrideEditBbImpl(specData);
        }
        else if (unionStructure == CGOVerrideGridColumnBbImpl.class) {
            activeUnionMember = new CGOVerrideGridColumnBbImpl(specData);
        }
        else if (unionStructure == CGOVerrideGridBbImpl.class) {
            activeUnionMember = new CGOVerrideGridBbImpl(specData);
        }
        else {
            throw new AssertionError ("Class type" + unionStructure.getName() + " not supported");
        }
        
        // Reserved is part of the Union and we want to make sure
        // the reserved bytes are always skipped as well.
        specData.position(activeUnionMember.getByteBufferStartPos() + RESERVEDBYTE); 
        // By here the buffer sits 16 bytes after the member's start whichever member was read: if
        // the union starts at position 20, the next field is read from 36.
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
        try
        {
            // sizes starts at {0, 0} and each UnionUtils call adds one member structure to the
            // calculation, so all four members shape the reported size whichever member a given
            // record uses.
            if (attribute.equals(FDACGOverrideBbImpl.class.getDeclaredField("activeUnionMember")))
            {
                // Special case: size the union across all of its member structures.
                int[] sizes = {0,0};
                UnionUtils.addStructToUnionCalculation(CGOVerrideReservedBbImpl.class, sizes);
                UnionUtils.addStructToUnionCalculation(CGOVerrideEditBbImpl.class, sizes);
                UnionUtils.addStructToUnionCalculation(CGOVerrideGridColumnBbImpl.class, sizes);
                UnionUtils.addStructToUnionCalculation(CGOVerrideGridBbImpl.class, sizes);
                return sizes;
            }
            else
            {
                return null;
            }
        } catch (NoSuchFieldException nsfe)
        {
            // Reached only if the activeUnionMember field is renamed or removed, since the lookup
            // is by name.
            throw new AssertionError("Could not find known attribute name!  Name of attribute could have changed.");
        }
    }

    /**
     * Wraps the stored value in a new UnsignedInt on each call; setCgStyle converts back through
     * unsignedIntToLong.
     */
    public UnsignedInt getCgStyle() { return new UnsignedInt(cgStyle.getValue()); }

    public void setCgStyle(UnsignedInt newCgStyle)
    {
        cgStyle.setValue(DataTypeUtilities.unsignedIntToLong(newCgStyle));
    }

    /**
     * Valid only when the constructor was given CGOVerrideEditBbImpl, otherwise the cast throws
     * ClassCastException; the grid and grid column getters below follow the same rule.
     */
    public CGOVerrideEditBbImpl getEditCGOverrides()
    {
        return (CGOVerrideEditBbImpl)this.activeUnionMember;
    }
    
    public CGOVerrideGridBbImpl getGridCGOverrides()
    {
        return (CGOVerrideGridBbImpl)this.activeUnionMember;
    }
    
    public CGOVerrideGridColumnBbImpl getGridColumnCGOverrides()
    {
        return (CGOVerrideGridColumnBbImpl)this.activeUnionMember;
    }
    
    
    // Structure complex field
    static class CGOVerrideGridBbImpl extends MDObjBbImpl
    {
        // structure definition
        // class data type    name
        ///////////////////////////////////////////////////////
        private SpecFieldShort numberOfJoinColumns;            // 2 // Number of Join Columns


        /**
         * Reads the single join-column count from the current buffer position.
         */
        CGOVerrideGridBbImpl(ByteBuffer bb)
        {
            super(bb);
            setupStructureAttributes();
        }
   
        protected void setupStructureAttributes()
        {
            ByteBuffer specData = getSpecData();

            numberOfJoinColumns =  new SpecFieldShort( specData ); 

            return;
        }

        @Override
        protected Object getFieldValue(Field attribute) throws IllegalAccessException
        {
            return attribute.get(this);
        }


        public short getNumberOfJoinColumns()       { return numberOfJoinColumns.getValue(); }

        public void  setNumberOfJoinColumns(short joinColumnCount)       { numberOfJoinColumns.setValue(joinColumnCount); }

    }

    /**
     * Union member for grid columns: a display style followed by an object/association/data item
     * id, read in that order.
     */
    static class CGOVerrideGridColumnBbImpl extends MDObjBbImpl
    {
        // structure definition
        // class data type    name
        ///////////////////////////////////////////////////////
        private SpecFieldUShort displayStyle;      //  2 // Code for default grid column display styles 
        private SpecFieldUInt objectAssocDescId;   //  4 // Object / Association / Data Item Id

        CGOVerrideGridColumnBbImpl(ByteBuffer bb)
        {
            super(bb);
            setupStructureAttributes();
        }
   
        protected void setupStructureAttributes()
        {
            ByteBuffer specData = getSpecData();

            displayStyle =  new SpecFieldUShort( specData ); 
            objectAssocDescId = new SpecFieldUInt( specData );
            
            return;
        }

        @Override
        protected Object getFieldValue(Field attribute) throws IllegalAccessException
        {
            return attribute.get(this);
        }

        //DR29 UnsignedShort displayStyle;      //  2 // Code for default grid column display styles 
        public UnsignedShort getDisplayStyle()       { return new UnsignedShort(displayStyle.getValue()); }
    
        public void  setDisplayStyle(UnsignedShort lDisplayStyle)      { displayStyle.setValue(lDisplayStyle.toInt()); }

        
        //DR11 UnsignedInt objectAssocDescId;   //  4 // Object / Association / Data Item Id
        public UnsignedInt getObjectAssocDescId()       { return new UnsignedInt(objectAssocDescId.getValue()); }

        public void  setObjectAssocDescId(UnsignedInt lObjAssocDescId)       { objectAssocDescId.setValue(lObjAssocDescId.toLong()); }

        
    }


    // Structure complex field
    static class CGOVerrideEditBbImpl extends MDObjBbImpl
    {
        // structure definition
        // class data type    name
        ///////////////////////////////////////////////////////
        private SpecFieldUInt objectAssocDescId;   //  4 // Object / Association / Data Item Id
        /**
         * Holds both codes used by checkbox controls: the low nibble is the checked compare style
         * and the high nibble the unchecked one.
         */
        private SpecFieldUByte compareStyle;       //  1 // Compare Style


        CGOVerrideEditBbImpl(ByteBuffer bb)
        {
            super(bb);
            setupStructureAttributes();
        }
   
        protected void setupStructureAttributes()
        {
            ByteBuffer specData = getSpecData();

            objectAssocDescId = new SpecFieldUInt( specData );
            
            compareStyle = new SpecFieldUByte( specData );
            
            return;
        }

        @Override
        protected Object getFieldValue(Field attribute) throws IllegalAccessException
        {
            return attribute.get(this);
        }

        
        //DR11 UnsignedInt objectAssocDescId;   //  4 // Object / Association / Data Item Id
        public UnsignedInt getObjectAssocDescId()       { return new UnsignedInt(objectAssocDescId.getValue()); }

        public void  setObjectAssocDescId(UnsignedInt lObjAssocDescId)       { objectAssocDescId.setValue(lObjAssocDescId.toLong()); }


        //DR20 UnsignedByte compareStyle;       //  1 // Compare Style
        public UnsignedByte getCompareStyle()       { return new UnsignedByte(compareStyle.getValue()); }

        /**
         * Stores the byte through toShort, so the full unsigned range 0 to 255 is kept.
         */
        public void  setCompareStyle(UnsignedByte lCompareStyle)       { compareStyle.setValue(lCompareStyle.toShort()); }
        
    }
    
    /**
     * zReserved is never assigned; this member only advances the buffer past its 16 bytes.
     */
    public static class CGOVerrideReservedBbImpl extends MDObjBbImpl
    {
        // structure definition
        // class data type    name
        ///////////////////////////////////////////////////////
        private SpecFieldUByte zReserved[]; // 16


        CGOVerrideReservedBbImpl(ByteBuffer bb)
        {
            super(bb);
            setupStructureAttributes();
        }
   
        protected void setupStructureAttributes()
        {
            // Note specialized logic here, set the position to the 16 bytes
            // required to represent the reserved data block.
            ByteBuffer specData = getSpecData();
            // Skips the block instead of reading it, so the buffer ends 16 bytes further on; the
            // outer setupStructureAttributes then sets that same position again.
            specData.position( specData.position() + RESERVEDBYTE);
            return;
        }

        /**
         * Supplies the byte length of zReserved, whose array declaration gives no size; any other
         * field is an AssertionError, and a failed lookup by name is logged as severe before being
         * thrown.
         */
        public static int getUnknownFieldSize(Field attribute)
        {
            try
            {
                if (attribute.equals(CGOVerrideReservedBbImpl.class.getDeclaredField("zReserved"))) {
                    return RESERVEDBYTE;
                }
                else
                {
                    throw new AssertionError (attribute.getName() + " attribute needs to be supported by getUnknownFieldSize().");
                }
            } catch (NoSuchFieldException nsfe) {
                AssertionError ae = new AssertionError("Could not find known attribute name!  Name of attribute could have changed.");
                sE1Logger.severe(JdeLogComponent.METADATA, null, null, null, ae);
                throw ae;
            }
        }

        @Override
        protected Object getFieldValue(Field attribute) throws IllegalAccessException
        {
            return attribute.get(this);
        }

    }
    
}
