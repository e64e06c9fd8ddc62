/*
 * DataStructObject naming a file I/O target by NID and tagging it with a FileIOType. FileIOType
 * defines three constants numbered 0 to 2. Its static lookups pass FileIOType.class to EnumBase,
 * the same class each constructor registers with.
 */
package com.drarirex.pt.e1.base.metadata.dsobj;

import com.brivoza.base.util.EnumBase;
import com.drarirex.pt.e1.base.metadata.types.NID;

public interface DSOFileIO extends DataStructObject
{

    public static final class FileIOType extends EnumBase
    {

        public static final FileIOType Table;
        public static final FileIOType BusinessView;
        public static final FileIOType Handle;

        /**
         * Casts EnumBase's result to FileIOType; the number must be one of the codes set in the
         * static block.
         */
        public static FileIOType getEnumFromNum(short num)
        {
            return (FileIOType)EnumBase.getEnumFromNum(FileIOType.class, num);
        }

        public static FileIOType getEnumFromLabel(String label)
        {
            return (FileIOType)EnumBase.getEnumFromLabel(FileIOType.class, label);
        }

        /**
         * Builds the three constants once, at class initialisation, before any lookup through this
         * class can run.
         */
        static 
        {
            Table = new FileIOType("Table", (short)0);
            // The label given to EnumBase is "View", not the field name BusinessView, so label
            // lookups must use "View".
            BusinessView = new FileIOType("View", (short)1);
            Handle = new FileIOType("Handle", (short)2);
        }

        private FileIOType(String label, short num)
        {
            super(label, FileIOType.class, num);
        }
    }


    public abstract FileIOType getType();

    public abstract void setType(FileIOType fileIOType);

    public abstract NID getName();

    public abstract void setName(NID name);
}
