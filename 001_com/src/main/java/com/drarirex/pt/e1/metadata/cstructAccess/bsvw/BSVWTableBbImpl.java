package com.drarirex.pt.e1.metadata.cstructAccess.bsvw;

import com.drarirex.pt.e1.base.metadata.bsvw.IBSVWTable;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.JdeNativeAlignmentMember;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldNID;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUShort;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

/**
 * A BSVW Table wrapper class used for obtaining table data from a BSVW spec structure.
 */
public class BSVWTableBbImpl extends MDObjBbImpl implements IBSVWTable
{
   private SpecFieldUInt idFormatNum = null;
   private SpecFieldUInt idPrimaryIndex = null;
   private SpecFieldUShort nNumInstances = null;
   private SpecFieldNID szTable = null;
   private JdeNativeAlignmentMember nativeAlignMember;
   
   public BSVWTableBbImpl(ByteBuffer bbMD)
   {
      super(bbMD);
      // This must follow super(bbMD), because the fields' null initializers run only after the
      // superclass constructor returns.
      setupStructureAttributes();
   }
   
   /**
    * @see MDObjBbImpl#setupStructureAttributes();
    */
   protected void setupStructureAttributes()
   {
   	// The fields come from one spec buffer in the native member order, with the alignment member
   	// last. Keep this order matching the structure.
   	ByteBuffer bbSD = getSpecData();
      idFormatNum = new SpecFieldUInt(bbSD);
      idPrimaryIndex = new SpecFieldUInt(bbSD);
      nNumInstances = new SpecFieldUShort(bbSD);
      szTable = new SpecFieldNID(bbSD);
      nativeAlignMember = new JdeNativeAlignmentMember(bbSD);
      
      dumpFieldValues();
   }

   /**
    * Obtain the index used to lock the primary table.
    * @return the index
    */
   public long getIdPrimaryIndex()
   {
      // The unsigned 32-bit value is widened to long so it never turns negative.
      return idPrimaryIndex.getValue();
   }

   /**
    * Set the index used to lock the primary table.
    * @param idPrimaryIndex the index
    */
   public void setIdPrimaryIndex(UnsignedInt idPrimaryIndex)
   {
      this.idPrimaryIndex.setValue(idPrimaryIndex.toLong());
   }

   /**
    * Obtain the number of instances for the table.
    */
   public int getNNumInstances()
   {
      return nNumInstances.getValue();
   }

   /**
    * Set the number of instances for the table.
    */
   public void setNNumInstances(UnsignedShort nNumInstances)
   {
      // The count is stored as an unsigned short, so it ranges from 0 to 65535.
      this.nNumInstances.setValue(nNumInstances.toInt());
   }

   /**
    * Obtain the table name.
    */
   public NID getSzTable()
   {
      return szTable.getNID();
   }
   
   /**
    * Set the table name.
    * @param szTable NID to which szTable will be set.
    */
   public void setSzTable(NID szTable)
   {
      this.szTable.setNID(szTable);
   }

   /**
    * @see com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl#getFieldValue(java.lang.reflect.Field)
    */
   protected Object getFieldValue(Field f) throws IllegalAccessException
   {
      // The superclass calls this when dumping fields. Reflection from here can read this class's
      // private members.
      return f.get(this);
   }
}
