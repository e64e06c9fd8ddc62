package com.drarirex.pt.e1.metadata.cstructAccess.dstemplate;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.dstemplate.IDSTemplate;
import com.drarirex.pt.e1.base.metadata.factory.Builder;
import com.drarirex.pt.e1.base.metadata.factory.TypeUtils;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.cstructAccess.IByteBufferSpecTypeFactory;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.JdeNativeAlignmentMember;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldLVARLEN;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldNID;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldShort;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldString;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;
import com.drarirex.pt.e1.metadata.serializer.ByteBufferAccess;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collection;

/**
 * The DSTemplateBbImpl class is a ByteBuffer implementation of
 * the IDSTemplate interface.<br><br>
 * 
 * A metadata object is constructed with a ByteBuffer that contains
 * the appropriate data; for each attribute there should be a SpecField of the correct
 * type that gathers the data for that attribute.  The SpecFields should be created
 * in the same order as they appear in the C struct.<br><br>
 * 
 * For each attribute, either getters or both setters and getters should be implemented 
 * based on if the attribute is read only (getters only) or read/write (setters and getters).<br><br>
 * 
 * The factory for this ByteBuffer implementation is provided by the static
 * myFactory field.<br><br>
 * 
 * The setupStructureAttributes() is important to override to setup the metadata object
 * using SpecField references to the source ByteBuffer data.
 * 
 * @see com.drarirex.pt.e1.base.metadata.IMetaDataObject
 * @see com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl
 */
public class DSTemplateBbImpl extends MDObjBbImpl 
implements IDSTemplate
{
  
  /**
   * Factory which creates ByteBuffer wrapped DSTemplate metadata objects.
   */
  public static final IByteBufferSpecTypeFactory myFactory = new IByteBufferSpecTypeFactory()
  { 
    public IMetaDataObject createMetadataObject(ByteBuffer data)
    {
      return new DSTemplateBbImpl(data);
    }

    public Builder createMetadataBuilder(ByteBufferAccess data)
    {
      return new DSTemplateBuilderBbImpl(data);
    }
    
  };
  
  //Maximum lengths as expected from existing C struct
  private static final int DSTMPL_SHORTNAME_LENGTH = 14;
  private static final int DSTMPL_NAME_LENGTH = 60;
  private static final int DSTMPL_SYSTEM_LENGTH = 4;
  
  //static logger that is common for all instances of object
  private static final E1Logger sE1Logger =
      JdeLog.getE1Logger(DSTemplateBbImpl.class.getName());
  
  
  /**
   * <b>typedef struct _DTPLSPEC_T</b>
   * <br>
   * <b>{ </b>
   * <br>
   * <b> DSP_INT  lVarLen;</b>
   * <br>
   * <b> DSP_LONG idFormatNum;</b>
   * <br>
   * <b> NID      szDsTmplName;</b>
   * <br>
   * <b> DSP_SHORT nTemplateType;</b>
   * <br>
   * <b> CHR szShortTemplateName[DTPLSPEC_SHORTNAME_LENGTH];</b>
   * <br>
   * <b> CHR szTemplateName[DTPLSPEC_NAME_LENGTH];</b>
   * <br>
   * <b> NID  szOwner;</b>
   * <br>
   * <b> CHR szSystemCode[DTPLSPEC_SYSTEM_LENGTH];</b>
   * <br>
   * <b> DSP_LONG idItemNext;</b>
   * <br>
   * <b> DSP_SHORT nDtlCount;</b>
   * <br>
   * <b> DSP_SHORT nCommentCount;</b>
   * <br>
   * <b> DSP_SHORT nPageTitleCount;</b>
   * <br>
   * <b> DSP_LONG ulLengthVersData;</b>
   * <br>
   * <b>}</b>
   * <br>
   */
  private SpecFieldLVARLEN lVarLen = null;
  
  private SpecFieldUInt idFormatNum = null;
  
  private SpecFieldNID szDsTmplName = null;
  
  private SpecFieldShort nTemplateType = null;

  private SpecFieldString szShortTemplateName = null;
  
  private SpecFieldString szTemplateName = null;
  
  private SpecFieldNID szOwner = null;
  
  private SpecFieldString szSystemCode = null;
  
  private SpecFieldUInt idItemNext = null;
  
  private SpecFieldShort nDtlCount = null;
  
  private SpecFieldShort nCommentCount = null;
  
  private SpecFieldShort nPageTitleCount = null;
  
  private SpecFieldUInt ulLengthVersData = null;
  
  
  /***** Alignment member (needed to align certain JdeSpecType's) *****/
  
  private JdeNativeAlignmentMember nativeAlignMember;
  
  
  /***** Collection members *****/
  
  /**
   * The DSTemplateDetail collection wrappers.
   */
  private DSTemplateDetailBbImpl[] detailWrappers = null;
  
  /**
   * The DSComment collection wrappers.
   */
  private DSCommentBbImpl[] commentWrappers = null;
  
  /**
   * The DSPageTitle collection wrappers.
   */
  private DSPageTitleBbImpl[] pageTitleWrappers = null;
  
  
  /**
   * Constructor that wraps an existing ByteBuffer.<br><br>
   * 
   * This is the constructor that should be used on all ByteBuffer implementations
   * that are to be created at the JNI level or by reading a 
   * ByteBuffer provided from the JNI level.
   * 
   * @param data - the ByteBuffer containing required metadata object data for the JDE C code
   */
  public DSTemplateBbImpl(ByteBuffer data)
  {
    // The order matters: setupStructureAttributes creates the header SpecFields in C struct order,
    // and setupCollections must follow it because it reads the three counts from those fields. The
    // collection wrappers are created on the same buffer after the header fields.
    super(data);
    setupStructureAttributes();
    setupCollections(nDtlCount.getValue(),
        nCommentCount.getValue(),
        nPageTitleCount.getValue());
    
    if (DSTemplateBbImpl.sE1Logger.isDebug())
    {
      DSTemplateBbImpl.sE1Logger.debug(
          JdeLogComponent.METADATA,
          "new DSTemplateBbImpl(ByteBuffer data) is called",
          null, //class name where the exception is thrown
          null, //method name where the exception is thrown
          null); //the input parameter of the method
    }
  }
  
  
  /**
   * Constructor that created the needed ByteBuffer from the backing
   * ByteBuffer access location (no wrapping needed).<br><br>
   * 
   * Note: The populated ByteBufferAccess is a class-level
   * data member in the DSTemplateBuilderBbImpl.
   *
   * @param data - the ByteBuffer access constructed from the JDE C code
   * @param detailCount the number of details per instance
   * @param commentCount the number of comments per instance
   * @param pageTitleCount the number of page titles per instance
   */
  public DSTemplateBbImpl(ByteBufferAccess data, short detailCount, short commentCount, short pageTitleCount)
  {
    // The buffer size is fixed before the object exists, so the three counts passed here decide
    // how many wrappers fit. Header, details, comments and page titles are sized in that order by
    // calcNeededBufferSize.
    super(data.getByteBuffer(calcNeededBufferSize(detailCount,
        commentCount, pageTitleCount)));
    // The buffer is zeroed, so every field not written below starts as zero, including the NIDs,
    // the template type and idItemNext.
    this.clearBuffer();  //always zero out data when creating in this manner
    // Fields must exist before setupCollections, which is given the counts directly here instead
    // of reading them from the zeroed buffer.
    this.setupStructureAttributes();
    this.setupCollections(detailCount, commentCount, pageTitleCount);
    // lVarLen records the whole buffer length, header plus all collection entries. It can only be
    // set after the buffer has been sized for the given counts.
    this.lVarLen.setValue(this.getSpecData().limit());
    //the variable length part of the struct is set when we know how much stuff we have
    
    //fill in certain values (most values will be set by the DSTemplateBuilderBbImpl)
    this.idFormatNum.setValue(0L);
    // Name and system code are written as empty strings rather than left as zeroed bytes.
    this.szTemplateName.setString("");
    this.szSystemCode.setString("");
    // The counts are stored in the struct so that wrapping this buffer again with the ByteBuffer
    // constructor rebuilds the same number of wrappers.
    this.nDtlCount.setValue(detailCount);
    this.nCommentCount.setValue(commentCount);
    this.nPageTitleCount.setValue(pageTitleCount);
    
    if (DSTemplateBbImpl.sE1Logger.isDebug())
    {
      DSTemplateBbImpl.sE1Logger.debug(
          JdeLogComponent.METADATA,
          "new DSTemplateBbImpl(ByteBuffer data) is called",
          null, //class name where the exception is thrown
          null, //method name where the exception is thrown
          null);
    }
  }


  /* (non-Javadoc)
   * @see com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl#setupStructureAttributes()
   */
  protected void setupStructureAttributes()
  {
    // All SpecFields share this one buffer. Each must be created in the same order as the members
    // of the C struct, and a new member has to be inserted at its struct position.
    ByteBuffer superBb = this.getSpecData();
    this.lVarLen = new SpecFieldLVARLEN(superBb);
    this.idFormatNum = new SpecFieldUInt(superBb);
    this.szDsTmplName = new SpecFieldNID(superBb);
    this.nTemplateType = new SpecFieldShort(superBb);
    // The fixed string lengths here must match the C arrays. getUnknownFieldSize uses the same
    // constants for sizing.
    this.szShortTemplateName = new SpecFieldString(DSTMPL_SHORTNAME_LENGTH, superBb);
    this.szTemplateName = new SpecFieldString(DSTMPL_NAME_LENGTH, superBb);
    this.szOwner = new SpecFieldNID(superBb);
    this.szSystemCode = new SpecFieldString(DSTMPL_SYSTEM_LENGTH, superBb);
    this.idItemNext = new SpecFieldUInt(superBb);
    this.nDtlCount = new SpecFieldShort(superBb);
    this.nCommentCount = new SpecFieldShort(superBb);
    this.nPageTitleCount = new SpecFieldShort(superBb);
    this.ulLengthVersData = new SpecFieldUInt(superBb);
    // The alignment member is created after the last struct member.
    this.nativeAlignMember = new JdeNativeAlignmentMember(superBb);
    
    this.dumpFieldValues();
  }
  
  
  /**
   * Depending on how many detail, comments, and page titles are needed, these collections
   * will be set up accordingly.
   * 
   * @see DSTemplateDetailBbImpl
   * @see DSCommentBbImpl
   * @see DSPageTitleBbImpl
   * 
   * @param detailCount the number of details per instance
   * @param commentCount the number of comments per instance
   * @param pageTitleCount the number of page titles per instance
   */
  private void setupCollections(short detailCount, short commentCount, short pageTitleCount)
  {
    // Each count gives the array length. Zero yields an empty collection, and a negative count
    // fails with NegativeArraySizeException when the array is created.
    ByteBuffer superBb = this.getSpecData();
    
    // Wrappers are built in detail, comment, page title order. calcNeededBufferSize adds their
    // sizes in the same order.
    this.detailWrappers = new DSTemplateDetailBbImpl[detailCount];
    for (int i = 0; i < detailCount; i++)
    {
      this.detailWrappers[i] =
        new DSTemplateDetailBbImpl(superBb);
    }
    
    this.commentWrappers = new DSCommentBbImpl[commentCount];
    for (int i = 0; i < commentCount; i++)
    {
      this.commentWrappers[i] =
        new DSCommentBbImpl(superBb);
    }
    
    this.pageTitleWrappers = new DSPageTitleBbImpl[pageTitleCount];
    for (int i = 0; i < pageTitleCount; i++)
    {
      this.pageTitleWrappers[i] =
        new DSPageTitleBbImpl(superBb);
    }
  }
  

  /* (non-Javadoc)
   * @see com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl#getFieldValue(java.lang.reflect.Field)
   */
  protected Object getFieldValue(Field field) throws IllegalAccessException
  {
    // The read happens inside this class, so reflection can reach its private SpecField members
    // without changing accessibility.
    return field.get(this);
  }
  
  /**
   * Returns the byte size of the fixed-length string fields.
   * 
   * @param field the field whose size is requested
   * @return the size of the field in bytes
   */
  public static int getUnknownFieldSize(Field field)
  {
    int iFieldSize = 0;
    
    try
    {
      // These string literals must equal the field names. Renaming a field without updating them
      // raises the AssertionError below.
      if (field.equals(DSTemplateBbImpl.class.getDeclaredField("szShortTemplateName")))
      {
        // Each character takes two bytes, plus two more at the end: (14 * 2) + 2 = 30 bytes.
        iFieldSize = (DSTMPL_SHORTNAME_LENGTH * 2) + 2;
      }
      else if (field.equals(DSTemplateBbImpl.class.getDeclaredField("szTemplateName")))
      {
        // (60 * 2) + 2 = 122 bytes.
        iFieldSize = (DSTMPL_NAME_LENGTH * 2) + 2;
      }
      else if (field.equals(DSTemplateBbImpl.class.getDeclaredField("szSystemCode")))
      {
        // (4 * 2) + 2 = 10 bytes.
        iFieldSize = (DSTMPL_SYSTEM_LENGTH * 2) + 2;
      }
      else
      {
        String msg = field.getName() + " attribute needs to be " +
          "supported by getUnknownFieldSize().";
        // Any field this class cannot size on its own must get a branch here, or sizing fails with
        // this error.
        throw new AssertionError(msg);
      }
    }
    catch (NoSuchFieldException nsfe)
    {
      AssertionError ae = new AssertionError("Could not find known " +
          "attribute name!  Name of attribute could have changed.");
      DSTemplateBbImpl.sE1Logger.severe(JdeLogComponent.METADATA, 
          null, null, null, ae);
      throw ae;
    }
    
    return iFieldSize;
  }
  
  
  /**
   * DSTemplate has no complex types requiring internal padding.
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
   * @see com.drarirex.pt.e1.base.metadata.IMetaDataObject#getSpecType()
   */
  public JdeSpecType getSpecType()
  {
    return JdeSpecType.DSTMPL;
  }
  

  /* (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.IMetaDataObject#getID()
   */
  public String getID()
  {
    return TypeUtils.getObjectID(this);
  }
  
  
  /**
   * Returns the byte count asked from the ByteBufferAccess. The counts come in as shorts, so each
   * is at most 32767.
   */
  private static int calcNeededBufferSize(short detailCount, 
      short commentCount, short pageTitleCount)
  {
    //the max buffer size that will be requested from JNI
    int size = getNeededBufferSize(DSTemplateBbImpl.class);
    
    // The running total is passed with each array, so the three additions must keep the order the
    // wrappers are created in setupCollections.
    size += getNeededBufferSizeForArray(detailCount, DSTemplateDetailBbImpl.class, size);
    size += getNeededBufferSizeForArray(commentCount, DSCommentBbImpl.class, size);
    size += getNeededBufferSizeForArray(pageTitleCount, DSPageTitleBbImpl.class, size);
    
    return size;
  }

  
  /* (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.dstemplate.IDSTemplate#getDsTemplateName()
   */
  public NID getDsTemplateName()
  {
    // This method has no null check on the field. It is set in setupStructureAttributes, which
    // every constructor calls.
    return this.szDsTmplName.getNID();
  }

  
  /* (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.dstemplate.IDSTemplate#setDsTemplateName(com.drarirex.pt.e1.base.metadata.types.NID)
   */
  public void setDsTemplateName(NID name)
  {
    // A null name is rejected instead of being written, so the stored NID is only changed by a
    // real value.
    if (null != name)
    {
      this.szDsTmplName.setNID(name);
    }
    else
    {
      String msg = "DataStructureTemplateName must not be null";
      throw new IllegalArgumentException(msg);
    }
  }

  /* (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.dstemplate.IDSTemplate#getTemplateType()
   */
  public TemplateType getTemplateType()
  {
    // The raw short is mapped back through TemplateType. Values written by setTemplateType
    // round-trip, while a zeroed buffer yields whatever TemplateType maps 0 to.
    return TemplateType.getEnumFromNum(this.nTemplateType.getValue());
  }

  
  /* (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.dstemplate.IDSTemplate#setTemplateType(com.drarirex.pt.e1.base.metadata.dstemplate.IDSTemplate.TemplateType)
   */
  public void setTemplateType(TemplateType type)
  {
    if (type != null)
    {
      this.nTemplateType.setValue(type.toShort());
    }
    else
    {
      String msg = "TemplateType type must not be null";
      throw new IllegalArgumentException(msg);
    }
    
  }

  
  /* (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.dstemplate.IDSTemplate#getShortTemplateName()
   */
  public ShortTemplateName getShortTemplateName()
  {
    // This field is set by every constructor, so null is returned only if setupStructureAttributes
    // has not run.
    if (null == this.szShortTemplateName)
    {
      return null;
    }
    return (new ShortTemplateName(this.szShortTemplateName.toString()));
  }

  
  /* (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.dstemplate.IDSTemplate#setShortTemplateName(com.drarirex.pt.e1.base.metadata.dstemplate.IDSTemplate.ShortTemplateName)
   */
  public void setShortTemplateName(ShortTemplateName name)
  {
    if (null != name)
    {
      this.szShortTemplateName.setString(name.toString());
    }
    else
    {
      // Unlike most setters here, a null short name is passed through to the field instead of
      // being rejected.
      this.szShortTemplateName.setString(null);
    }
  }

  
  /* (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.dstemplate.IDSTemplate#getOwner()
   */
  public NID getOwner()
  {
    if (null == this.szOwner)
    {
      return null;
    }
    return (this.szOwner.getNID());
  }

  
  /* (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.dstemplate.IDSTemplate#setOwner(com.drarirex.pt.e1.base.metadata.types.NID)
   */
  public void setOwner(NID szOwner)
  {
    //null value allowed
    this.szOwner.setNID(szOwner);
  }

  
  /* (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.dstemplate.IDSTemplate#getNextItemID()
   */
  public UnsignedInt getNextItemID()
  {
    // Each call returns a new UnsignedInt, so changing it does not write back to the buffer.
    return (new UnsignedInt(this.idItemNext.getValue()));
  }

  
  /* (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.dstemplate.IDSTemplate#setNextItemID(com.drarirex.pt.e1.base.metadata.types.UnsignedInt)
   */
  public void setNextItemID(UnsignedInt id)
  {
    if (null != id)
    {  
      this.idItemNext.setValue(id.toLong());
    }
    else
    {
      String msg = "nextItemID must not be null";
      throw new IllegalArgumentException(msg);
    }
  }
  
  
  /* (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.dstemplate.IDSTemplate#getDSTemplateDetails()
   */
  public Collection getDSTemplateDetails()
  {
    // Arrays.asList returns a fixed-size list view over the wrapper array. Its elements are the
    // same wrappers that write into this object's buffer.
    return Arrays.asList(this.detailWrappers);
  }

  
  /* (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.dstemplate.IDSTemplate#getDSComments()
   */
  public Collection getDSComments()
  {
    return Arrays.asList(this.commentWrappers);
  }

  
  /* (non-Javadoc)
   * @see com.drarirex.pt.e1.base.metadata.dstemplate.IDSTemplate#getDSPageTitles()
   */
  public Collection getDSPageTitles()
  {
    return Arrays.asList(this.pageTitleWrappers);
  }

}
