/*
 * Gives typed read and write access to a print-settings record held in a ByteBuffer, as an
 * IRDAPrintInfo. The constructor hands the buffer to the base class and then builds one spec-field
 * object per member over the buffer from getSpecData, following the order of the field
 * declarations. Each getter wraps the current field value in a new UnsignedShort, UnsignedInt or
 * RDA string object, and each setter unwraps its argument into the matching field. Two static
 * helpers deal in sizes: calcNeededBufferSize defers to the base class, and getUnknownFieldSize
 * maps each string member to a byte size.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.rda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.rda.IRDAPrintInfo;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldString;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUShort;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

public class RDAPrintInfoBbImpl extends MDObjBbImpl implements IRDAPrintInfo
{
    /**
     * Declared lengths of the string members; getUnknownFieldSize returns a separate byte size for
     * each of them.
     */
    private static final int FONTSIZE = 31;
    private static final int CHARSETSIZE = 9;
    private static final int CODEPAGESIZE = 4;
    private static final int SERVERSTRINGSIZE = 32;
    private static final int QUEUENAMESIZE = 10;
    private static final E1Logger sE1Logger = JdeLog.getE1Logger(RDAPrintInfoBbImpl.class.getName());
    
    /**
     * All twelve fields stay null until setupStructureAttributes runs, so no getter or setter may
     * be used before construction finishes.
     */
    private SpecFieldUShort nPageSize = null;
    private SpecFieldUInt nPageWidth = null;
    private SpecFieldUInt nPageHeight = null;
    private SpecFieldUShort nPageSource = null;
    private SpecFieldUShort nOrientation = null;
    private SpecFieldString szFont = null;
    private SpecFieldString szCharacterSet = null;
    private SpecFieldString szCodePage = null;
    private SpecFieldString szServerString1 = null;
    private SpecFieldString szServerString2 = null;
    private SpecFieldUInt dwPrinterType = null;
    private SpecFieldString szQueue = null;
    
    public RDAPrintInfoBbImpl(ByteBuffer bb)
    {
        super(bb);

        // This runs only after super(bb) returns, when the explicit null initializers of the
        // fields have already run, so the fields it assigns are not reset to null afterwards.
        setupStructureAttributes();
    }
    
    @SuppressWarnings("synthetic-access")
    @Override
    protected void setupStructureAttributes()
    {
        // build the structure attributes
        ByteBuffer sharedBuffer = this.getSpecData();
        
        // Construction follows the declaration order of the fields, from nPageSize through
        // szQueue, all over the one shared buffer; keep this sequence in step with the
        // declarations when adding a member.
        this.nPageSize = new SpecFieldUShort(sharedBuffer);
        this.nPageWidth = new SpecFieldUInt(sharedBuffer);
        this.nPageHeight = new SpecFieldUInt(sharedBuffer);
        this.nPageSource = new SpecFieldUShort(sharedBuffer);
        this.nOrientation = new SpecFieldUShort(sharedBuffer);
        this.szFont = new SpecFieldString(FONTSIZE, sharedBuffer);
        this.szCharacterSet = new SpecFieldString(CHARSETSIZE, sharedBuffer);
        this.szCodePage = new SpecFieldString(CODEPAGESIZE, sharedBuffer);
        this.szServerString1 = new SpecFieldString(SERVERSTRINGSIZE, sharedBuffer);
        this.szServerString2 = new SpecFieldString(SERVERSTRINGSIZE, sharedBuffer);
        this.dwPrinterType = new SpecFieldUInt(sharedBuffer);
        this.szQueue = new SpecFieldString(QUEUENAMESIZE, sharedBuffer);
        
        // Runs last so that every field exists when the values are dumped.
        dumpFieldValues();
    }
    
    /**
     * @param section
     * @return the needed buffer size for the requested part of the structure.
     */
    public static int calcNeededBufferSize(int section)
    {
        // Passes this class and the SpecFieldUInt alignment so that the base helper can size the
        // requested section of this struct.
        return getNeededBufferSizeForPartOfStruct(RDAPrintInfoBbImpl.class,
                                                  section,
                                                  SpecFieldUInt.BYTE_ALIGNMENT_SIZE);
    }
    
    /**
     * Finds the size by comparing the reflected Field with each declared string member in turn.
     * Each result is twice the declared length plus two: FONTSIZE 31 gives 64, and QUEUENAMESIZE
     * 10 gives 22. Any field without a case here, the numeric members included, ends in an
     * AssertionError.
     */
    public static int getUnknownFieldSize(Field name)
    {
        try
        {
            // Field.equals compares declaring class, name and type, so a Field taken from another
            // class never matches.
            if (name.equals(RDAPrintInfoBbImpl.class.getDeclaredField("szFont")))
            {
                return 64;  // check this value for full coverage
            }

            if (name.equals(RDAPrintInfoBbImpl.class.getDeclaredField("szCharacterSet")))
            {
                return 20;
            }

            if (name.equals(RDAPrintInfoBbImpl.class.getDeclaredField("szCodePage")))
            {
                return 10;
            }

            if (name.equals(RDAPrintInfoBbImpl.class.getDeclaredField("szServerString1")))
            {
                return 66; // check this value for full coverage
            }

            if (name.equals(RDAPrintInfoBbImpl.class.getDeclaredField("szServerString2")))
            {
                return 66;
            }

            if(name.equals(RDAPrintInfoBbImpl.class.getDeclaredField("szQueue")))
            {
                return 22;
            }

            throw new AssertionError(name.getName() + " attribute needs to be supported by getUnknownFieldSize().");
        }
        catch (NoSuchFieldException nsfe)
        {
           // Reached only when one of the names above no longer matches a declared field, for
           // example after a rename; the error is logged as severe before it is thrown.
           AssertionError ase = new AssertionError("Could not find known attribute name!  Name of attribute could have changed.");
           sE1Logger.severe(JdeLogComponent.METADATA, null, null, null, ase);
           throw ase;
        }
    }
    
    @Override
    public String toString()
    {
        // The label IRDAPrintInfo heads the reflected field dump.
        return ReflectionBasedToStringHelper.toString("IRDAPrintInfo", this);
    }

    @Override
    public UnsignedShort getPageSize()
    {
        // Each getter builds a new wrapper from the stored value, so changing a returned object
        // does not write back; use the matching setter.
        return new UnsignedShort(nPageSize.getValue());
    }

    @Override
    public void setPageSize(UnsignedShort size)
    {
        // Unsigned shorts go in through toInt and unsigned ints through toLong, the types that the
        // spec-field setValue calls take here.
        nPageSize.setValue(size.toInt());
    }

    @Override
    public UnsignedInt getPageWidth()
    {
        return new UnsignedInt(nPageWidth.getValue());
    }

    @Override
    public void setPageWidth(UnsignedInt width)
    {
        nPageWidth.setValue(width.toLong());
    }

    @Override
    public UnsignedInt getPageHeight()
    {
        return new UnsignedInt(nPageHeight.getValue());
    }

    @Override
    public void setPageHeight(UnsignedInt height)
    {
        nPageHeight.setValue(height.toLong());
    }

    @Override
    public UnsignedShort getPageSource()
    {
        return new UnsignedShort(nPageSource.getValue());
    }

    @Override
    public void setPageSource(UnsignedShort source)
    {
        nPageSource.setValue(source.toInt());
    }

    @Override
    public UnsignedShort getPageOrientation()
    {
        return new UnsignedShort(nOrientation.getValue());
    }

    @Override
    public void setPageOrientation(UnsignedShort orientation)
    {
        nOrientation.setValue(orientation.toInt());
    }

    @Override
    public RDAFont getFont()
    {
        // String members round-trip through toString, so the value object's toString must give
        // exactly the text to be stored.
        return new RDAFont(szFont.toString());
    }

    @Override
    public void setFont(RDAFont font)
    {
        szFont.setString(font.toString());
    }

    @Override
    public RDACharacterSet getCharacterSet()
    {
        return new RDACharacterSet(szCharacterSet.toString());
    }

    @Override
    public void setCharacterSet(RDACharacterSet characterSet)
    {
        szCharacterSet.setString(characterSet.toString());
    }

    @Override
    public RDACodePage getCodePage()
    {
        return new RDACodePage(szCodePage.toString());
    }

    @Override
    public void setCodePage(RDACodePage codePage)
    {
        szCodePage.setString(codePage.toString());
    }

    @Override
    public RDAServerString getServerString1()
    {
        return new RDAServerString(szServerString1.toString());
    }

    @Override
    public void setServerString1(RDAServerString serverString1)
    {
        szServerString1.setString(serverString1.toString());
    }

    @Override
    public RDAServerString getServerString2()
    {
        return new RDAServerString(szServerString2.toString());
    }

    @Override
    public void setServerString2(RDAServerString serverString2)
    {
        szServerString2.setString(serverString2.toString());
    }

    @Override
    public UnsignedInt getPrinterType()
    {
        return new UnsignedInt(dwPrinterType.getValue());
    }

    @Override
    public void setPrinterType(UnsignedInt printerType)
    {
        dwPrinterType.setValue(printerType.toLong());
    }

    @Override
    public RDAQueue getQueueName()
    {
        return new RDAQueue(szQueue.toString());
    }

    @Override
    public void setQueueName(RDAQueue queueName)
    {
        szQueue.setString(queueName.toString());
    }

    @Override
    protected Object getFieldValue(Field field) throws IllegalAccessException
    {
        // The call is made from inside this class, so Java's access check allows reading its
        // private spec fields without setAccessible.
        return field.get(this);
    }
}
