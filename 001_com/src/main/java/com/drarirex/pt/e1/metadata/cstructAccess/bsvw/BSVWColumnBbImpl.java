package com.drarirex.pt.e1.metadata.cstructAccess.bsvw;

import com.brivoza.base.util.UserLoginInfo;
import com.drarirex.pt.e1.base.metadata.bsvw.IBSVWColumn;
import com.drarirex.pt.e1.base.metadata.bsvw.IBSVWColumnDDInfo;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.JdeNativeAlignmentMember;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldChar;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldNID;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUShort;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

/**
 * A BSVW Column wrapper class used for obtaining column data from a BSVW spec structure.
 */
public class BSVWColumnBbImpl extends MDObjBbImpl implements IBSVWColumn
{
   private SpecFieldUInt idFormatNum = null;
   private SpecFieldUInt idInstance = null;
   private SpecFieldUShort iFlags = null;
   private SpecFieldUShort nSeq = null;
   private SpecFieldUShort cType = null;
   private SpecFieldUInt idEvType = null;
   private SpecFieldChar cClass = null;
   private SpecFieldUInt idLength = null;
   private SpecFieldUShort nDecimals = null;
   private SpecFieldUShort nDispDecimals = null;
   private SpecFieldUInt idHelpText = null;
   private SpecFieldNID szTable = null;
   private SpecFieldNID szDict = null;
   private JdeNativeAlignmentMember nativeAlignMember;
   
   public BSVWColumnBbImpl(ByteBuffer bbMD)
   {
      super(bbMD);
      // This must stay after super(bbMD). The "= null" field initializers run only after the
      // superclass constructor returns, so any field set earlier would be reset to null.
      setupStructureAttributes();
   }
   
   /**
    * @see MDObjBbImpl#setupStructureAttributes();
    */
   protected void setupStructureAttributes()
   {
   	// Every field is created from the same spec buffer, in an order that must match the member
   	// order of the native structure. The alignment member stays last.
   	ByteBuffer bbSD = getSpecData();
      idFormatNum = new SpecFieldUInt(bbSD);
      idInstance = new SpecFieldUInt(bbSD);
      iFlags = new SpecFieldUShort(bbSD);
      nSeq = new SpecFieldUShort(bbSD);
      cType = new SpecFieldUShort(bbSD);
      idEvType = new SpecFieldUInt(bbSD);
      cClass = new SpecFieldChar(bbSD);
      idLength = new SpecFieldUInt(bbSD);
      nDecimals = new SpecFieldUShort(bbSD);
      nDispDecimals = new SpecFieldUShort(bbSD);
      idHelpText = new SpecFieldUInt(bbSD);
      szTable = new SpecFieldNID(bbSD);
      szDict = new SpecFieldNID(bbSD);
      nativeAlignMember = new JdeNativeAlignmentMember(bbSD);

      // This runs only after every field exists, since it reads them through getFieldValue.
      dumpFieldValues();
   }

   /**
    * Obtain the instance of the associated spec
    * @return the instance of the associated spec
    */
   public long getIdInstance()
   {
      // The value is returned as long so the full unsigned 32-bit range, up to 4294967295, stays
      // positive.
      return idInstance.getValue();
   }

   /**
    * Set the instance of the associated spec
    */
   public void setIdInstance(UnsignedInt idInstance)
   {
      this.idInstance.setValue(idInstance.toLong());
   }

   /**
    * Get the required indicator which describes if the column is required on the BSFN spec. 
    * @return Always returns zero for this field.
    */
   public int getBRequired()
   {
      // No field in the structure backs this value, so setBRequired cannot change it.
      return 0;
   }
   
   /**
    * Calling this method is a no-op.
    * @param bRequired This parameter is ignored.
    */
   public void setBRequired(int bRequired)
   {
   }

   /**
    * Get the column's flags
    * @return the flags for this column
    */
   public int getIFlags()
   {
      return iFlags.getValue();
   }

   /**
    * Set the flags for this column
    */
   public void setIFlags(int iFlags)
   {
      this.iFlags.setValue(iFlags);
   }

   /**
    * Get the row number within the table which the column is located
    * @return the row number
    */
   public int getNSeq()
   {
      return nSeq.getValue();
   }

   /**
    * Set the row number within the table which the column is located
    */
   public void setNSeq(UnsignedShort nSeq)
   {
      this.nSeq.setValue(nSeq.toInt());
   }
   
   /**
    * Set the name of the master table associated with the column
    */
   public void setSzTable(NID szTable)
   {
      this.szTable.setNID(szTable);
   }

   /**
    * Get the name of master table associated with the column
    * @return the name of the master table
    */
   public NID getSzTable()
   {
      return szTable.getNID();
   }

   /**
    * Get the dictionary item associated with the column
    * @return the dictionary item
    */
   public NID getSzDict()
   {
      return szDict.getNID();
   }

   /**
    * Set the dictionary item associated with the column
    * @param szDict the dictionary item
    */
   public void setSzDict(NID szDict)
   {
      this.szDict.setNID(szDict);
   }

   /**
    * @see com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl#getFieldValue(java.lang.reflect.Field)
    */
   protected Object getFieldValue(Field f) throws IllegalAccessException
   {
      // The read happens here, in the declaring class, so that reflection can reach this class's
      // private fields for the superclass's field dump.
      return f.get(this);
   }
   
   /**
    * Data dictionary info is not provided by this implementation; always returns null.
    */
   public IBSVWColumnDDInfo getDDInfo(UserLoginInfo usrLoginInfo)
   {
      // Callers must handle null, because no dictionary lookup is done.
      return null;
   }
}
