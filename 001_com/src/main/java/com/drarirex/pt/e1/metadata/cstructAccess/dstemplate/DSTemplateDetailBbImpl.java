package com.drarirex.pt.e1.metadata.cstructAccess.dstemplate;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.dstemplate.IDSTemplateDetail;
import com.drarirex.pt.e1.base.metadata.types.COPYWORD;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.JdeNativeAlignmentMember;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldNID;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldShort;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldString;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUByte;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUShort;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

/**
 * The DSTemplateDetailBbImpl class is a ByteBuffer implementation of
 * the IDSTemplateDetail interface.<br><br>
 * 
 * For details about the attributes and any use conventions, see the 
 * interface {@link IDSTemplateDetail}.
 * 
 * @see com.drarirex.pt.e1.base.metadata.IMetaDataObject
 * @see com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl
 */
public class DSTemplateDetailBbImpl extends MDObjBbImpl 
implements IDSTemplateDetail
{
  
  /**
   * Maximum length of the data item name.
   */
  private static final int DSTMPL_DATAITEM_LENGTH = 30;
  
  // Values stored in bRequired
  private static final byte NOT_REQUIRED = 0x01;
  /**
   * A zeroed buffer holds 0 here, which is neither value. getRequired reads it as not required.
   */
  private static final byte IS_REQUIRED = 0x02;
  
  
  // Static logger that is common for all instances of object
  private static final E1Logger sE1Logger =
      JdeLog.getE1Logger(DSTemplateDetailBbImpl.class.getName());
  
  
  /*
   * The attributes are arranged in the same order as the C struct.
   */
  
  /**
   * <b>typedef struct _DTPLSPEC_T</b>
   * <br>
   * <b> ID idFormatNum;</b>
   * <br>
   * <b> ID idItem;</b>
   * <br>
   * <b> DSP_SHORT nPage;</b>
   * <br>
   * <b> DSP_SHORT nDisplaySeq;</b>
   * <br>
   * <b> DSP_WORD  wCopyWord; </b>
   * <br>
   * <b> ID      idDsPrompt;</b>
   * <br>
   * <b> NID      szDict;</b>
   * <br>
   * <b> DSP_BYTE bRequired;</b>
   * <br>
   * <b> DSP_BYTE bIOType; </b>
   * <br>
   * <b> CHR szDataItem[DTPLSPEC_DATAITEM_LENGTH];</b>
   * <br>
   * <b> DSP_LONG lDsStyle;</b>
   * <br>
   * <b> ID ulOffsetInVersData; </b>
   * <br>
   * <b> DSP_LONG ulLengthInVersData;</b>
   * <br>
   * <b>}</b>
   */
  private SpecFieldUInt idFormatNum = null;
  
  private SpecFieldUInt idItem = null;
  
  private SpecFieldShort nPage = null;
  
  private SpecFieldShort nDisplaySeq = null;
  
  private SpecFieldUShort wCopyWord = null;
  
  private SpecFieldUInt idDsPrompt = null;
  
  private SpecFieldNID szDict = null;
  
  private SpecFieldUByte bRequired = null;
  
  private SpecFieldUByte bIOType = null;
  
  private SpecFieldString szDataItem = null;
  
  private SpecFieldUInt dwDsStyle = null;
  
  private SpecFieldUInt ulOffsetInVersData = null;
  
  private SpecFieldUInt ulLengthInVersData = null;
  
  
  /***** Alignment member (needed to align certain JdeSpecType's) *****/
  
  private JdeNativeAlignmentMember nativeAlignMember;
 
  
  /**
   * Constructor that wraps an existing ByteBuffer.<br><br>
   * 
   * This is the constructor that should be used on all ByteBuffer implementations
   * that are to be created at the JNI level or by reading a 
   * ByteBuffer provided from the JNI level.
   * 
   * @param data - the ByteBuffer containing required metadata object data for the JDE C code
   */
  public DSTemplateDetailBbImpl(ByteBuffer data)
  {
    // Attributes are mapped right after super wraps the buffer. This wrapper starts where the
    // shared buffer's position is when it is created.
    super(data);
    this.setupStructureAttributes();
  }
  
  
  /* (non-Javadoc)
   * @see com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl#setupStructureAttributes()
   */
  protected void setupStructureAttributes()
  {
    // Creation order must follow the C struct member order shown above. Moving or inserting a
    // field shifts every later field.
    ByteBuffer superBb = this.getSpecData();
    this.idFormatNum = new SpecFieldUInt(superBb);
    this.idItem = new SpecFieldUInt(superBb);
    this.nPage = new SpecFieldShort(superBb);
    this.nDisplaySeq = new SpecFieldShort(superBb);
    // The copy word is read as an unsigned short.
    this.wCopyWord = new SpecFieldUShort(superBb);
    this.idDsPrompt = new SpecFieldUInt(superBb);
    this.szDict = new SpecFieldNID(superBb);
    this.bRequired = new SpecFieldUByte(superBb);
    this.bIOType = new SpecFieldUByte(superBb);
    // The length must match the C array. getUnknownFieldSize sizes this field from the same
    // constant.
    this.szDataItem = new SpecFieldString(DSTMPL_DATAITEM_LENGTH, superBb);
    this.dwDsStyle = new SpecFieldUInt(superBb);
    this.ulOffsetInVersData = new SpecFieldUInt(superBb);
    this.ulLengthInVersData = new SpecFieldUInt(superBb);
    // The alignment member is created after the last struct member.
    this.nativeAlignMember = new JdeNativeAlignmentMember(superBb);
    
    this.dumpFieldValues();
  }
  
  
  /* (non-Javadoc)
   * @see com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl#getFieldValue(java.lang.reflect.Field)
   */
  protected Object getFieldValue(Field field) throws IllegalAccessException
  {
    // Reading inside this class lets reflection reach its private SpecField members.
    return field.get(this);
  }
  

  /**
   * Returns the byte size of the fixed-length data item field.
   * 
   * @param field the field whose size is requested
   * @return the size of the field in bytes
   */
  public static int getUnknownFieldSize(Field field)
  {
    int iFieldSize = 0;
    
    try
    {
      // The literal must equal the field name. Renaming szDataItem without updating it raises the
      // AssertionError below.
      if (field.equals(DSTemplateDetailBbImpl.class.getDeclaredField("szDataItem")))
      {
        // Each character takes two bytes, plus two more at the end: (30 * 2) + 2 = 62 bytes.
        iFieldSize = (DSTMPL_DATAITEM_LENGTH * 2) + 2;
      }
      else
      {
        String msg = field.getName() + " attribute needs to be " +
          "supported by getUnknownFieldSize().";
        // Any other field needing an explicit size must get a branch here.
        throw new AssertionError(msg);
      }
    }
    catch (NoSuchFieldException nsfe)
    {
      AssertionError ae = new AssertionError("Could not find known " +
          "attribute name!  Name of attribute could have changed.");
      DSTemplateDetailBbImpl.sE1Logger.severe(JdeLogComponent.METADATA, 
          null, null, null, ae);
      throw ae;
    }
    
    return iFieldSize;
  }
  
  
  /**
   * DSTemplateDetail has no complex types requiring internal padding.
   * 
   * @param field the field to determine if it complex type or pad field
   * @return null
   */
  public static int[] getComplexTypeFieldAndAlignmentSize(Field field)
  {
    // Null means no field needs internal padding.
    return null;
  }

  
  /* (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.dstemplate.IDSTemplateDetail#getItemID()
   */
  public UnsignedInt getItemID()
  {
    return (new UnsignedInt(this.idItem.getValue()));
  }

  
  /* (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.dstemplate.IDSTemplateDetail#setItemID(com.drarirex.pt.e1.base.metadata.types.UnsignedInt)
   */
  public void setItemID(UnsignedInt id)
  {
    if (null != id)
    {  
      this.idItem.setValue(id.toLong());
    }
    else
    {
      String msg = "idItem must not be null";
      throw new IllegalArgumentException(msg);
    }
  }

  
  /* (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.dstemplate.IDSTemplateDetail#getPageNumber()
   */
  public short getPageNumber()
  {
    return  this.nPage.getValue();
  }

  
  /* (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.dstemplate.IDSTemplateDetail#setPageNumber(short)
   */
  public void setPageNumber(short pageNumber)
  {
    this.nPage.setValue(pageNumber);
  }

  
  /* (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.dstemplate.IDSTemplateDetail#getDisplaySequence()
   */
  public short getDisplaySequence()
  {
    return this.nDisplaySeq.getValue();
  }

  
  /* (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.dstemplate.IDSTemplateDetail#setDisplaySequence(short)
   */
  public void setDisplaySequence(short displaySequence)
  {
    this.nDisplaySeq.setValue(displaySequence);
  }

  
  /* (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.dstemplate.IDSTemplateDetail#getCopyWord()
   */
  public COPYWORD getCopyWord()
  {
    // The unsigned value is narrowed to short before lookup, so values above 32767 arrive
    // negative.
    return COPYWORD.getEnumFromNum((short) this.wCopyWord.getValue());
  }

  
  /* (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.dstemplate.IDSTemplateDetail#setCopyWord(com.drarirex.pt.e1.base.metadata.types.COPYWORD)
   */
  public void setCopyWord(COPYWORD type)
  {
    if (null != type)
    {
      this.wCopyWord.setValue(type.toShort());
    }
    else
    {
      // A null copy word is stored as UNDEFINED rather than rejected.
      this.wCopyWord.setValue(COPYWORD.UNDEFINED.toShort());
    }
  }

  
  /* (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.dstemplate.IDSTemplateDetail#getDsPromptID()
   */
  public UnsignedInt getDsPromptID()
  {
    if (null != this.idDsPrompt)
    {
      // A new UnsignedInt is returned on each call, and changing it does not write to the buffer.
      return (new UnsignedInt(this.idDsPrompt.getValue()));
    }
    else
    {
      return UnsignedInt.ZERO_VALUE;
    }
  }

  
  /* (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.dstemplate.IDSTemplateDetail#setDsPromptID(com.drarirex.pt.e1.base.metadata.types.UnsignedInt)
   */
  public void setDsPromptID(UnsignedInt id)
  {
    // This setter has no null check. A null id fails with NullPointerException on toLong().
    this.idDsPrompt.setValue(id.toLong());
  }

  
  /* (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.dstemplate.IDSTemplateDetail#getDDAlias()
   */
  public NID getDDAlias()
  {
    return this.szDict.getNID();
  }

  
  /* (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.dstemplate.IDSTemplateDetail#setDDAlias(com.drarirex.pt.e1.base.metadata.types.NID)
   */
  public void setDDAlias(NID nid)
  {
    if (null != nid)
    {
      this.szDict.setNID(nid);
    }
    else
    {
      String msg = "dDAlias type must not be null";
      throw new IllegalArgumentException(msg);
    }
  }

  
  /* (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.dstemplate.IDSTemplateDetail#getRequired()
   */
  public boolean getRequired()
  {
    // Only IS_REQUIRED gives true. NOT_REQUIRED, zero or any other byte gives false.
    if (this.bRequired.getValue() == IS_REQUIRED)
    {
      return true;
    }
    return false;
  }

  
  /* (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.dstemplate.IDSTemplateDetail#setRequired(boolean)
   */
  public void setRequired(boolean required)
  {
    // Writing always stores one of the two defined values, never zero.
    if (true == required)
    {
      this.bRequired.setValue(IS_REQUIRED);
    }
    else
    {
      this.bRequired.setValue(NOT_REQUIRED);
    }
  }

  
  /* (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.dstemplate.IDSTemplateDetail#getIOType()
   */
  public IOType getIOType()
  {
    // The stored byte is mapped back through IOType, so a zeroed entry yields whatever IOType maps
    // 0 to.
    return IOType.getEnumFromNum(this.bIOType.getValue());
  }

  
  /* (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.dstemplate.IDSTemplateDetail#setIOType(com.drarirex.pt.e1.base.metadata.dstemplate.IDSTemplateDetail.IOType)
   */
  public void setIOType(IOType ioType)
  {
    if (null != ioType)
    {
      this.bIOType.setValue(ioType.toShort());
    }
    else
    {
      // A null IO type is stored as UNDEFINED rather than rejected.
      this.bIOType.setValue(IOType.UNDEFINED.toShort());
    }
  }

  
  /* (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.dstemplate.IDSTemplateDetail#getFieldName()
   */
  public FieldName getFieldName()
  {
    return (new FieldName(this.szDataItem.toString()));
  }

  
  /* (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.dstemplate.IDSTemplateDetail#setFieldName(com.drarirex.pt.e1.base.metadata.dstemplate.IDSTemplateDetail.FieldName)
   */
  public void setFieldName(FieldName name)
  {
    if (null != name)
    {
      // The name is written into the fixed-length data item field.
      this.szDataItem.setString(name.toString());
    }
    else
    {
      String msg = "fieldName type must not be null";
      throw new IllegalArgumentException(msg);
    }
  }

  
  /* (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.dstemplate.IDSTemplateDetail#getDsStyle()
   */
  public UnsignedInt getDsStyle()
  {
    return (new UnsignedInt(this.dwDsStyle.getValue()));
  }

  
  /* (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.dstemplate.IDSTemplateDetail#setDsStyle(com.drarirex.pt.e1.base.metadata.types.UnsignedInt)
   */
  public void setDsStyle(UnsignedInt value)
  {
    if (null != value)
    {
      this.dwDsStyle.setValue(value.toLong());
    }
    else
    {
      String msg = "dsStyle type must not be null";
      throw new IllegalArgumentException(msg);
    }
  }

  
  /* (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.dstemplate.IDSTemplateDetail#getLengthInVersData()
   */
  public UnsignedInt getLengthInVersData()
  {
    return (new UnsignedInt(this.ulLengthInVersData.getValue()));
  }

  
  /* (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.dstemplate.IDSTemplateDetail#setLengthInVersData(com.drarirex.pt.e1.base.metadata.types.UnsignedInt)
   */
  public void setLengthInVersData(UnsignedInt value)
  {
    if (null != value)
    {
      this.ulLengthInVersData.setValue(value.toLong());
    }
    else
    {
      String msg = "lengthInVersData cannot be null.";
      throw new IllegalArgumentException(msg);
    }
  }
}
