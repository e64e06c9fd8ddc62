package com.drarirex.pt.e1.metadata.cstructAccess.bsvw;

import com.drarirex.pt.e1.base.metadata.bsvw.IBSVWJoin;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.JdeNativeAlignmentMember;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldNID;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUByte;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

/**
 * A BSVW Join wrapper class used for obtaining join data from a BSVW spec structure.
 */
public class BSVWJoinBbImpl extends MDObjBbImpl implements IBSVWJoin
{
   private SpecFieldUInt idFormatNum = null;
   private SpecFieldUInt idFInstance = null;
   private SpecFieldUInt idPInstance = null;
   private SpecFieldUByte chOperator = null;
   private SpecFieldUByte chType = null;
   private SpecFieldNID szFTable = null;
   private SpecFieldNID szFDict = null;
   private SpecFieldNID szPTable = null;
   private SpecFieldNID szPDict = null;
   private JdeNativeAlignmentMember nativeAlignMember;
   
   /**
    * setupStructureAttributes must run after super(bbMD), since the "= null" field initializers
    * take effect only once the superclass constructor has returned.
    */
   public BSVWJoinBbImpl(ByteBuffer bbMD)
   {
      super(bbMD);
      setupStructureAttributes();
   }
   
   /**
    * @see MDObjBbImpl#setupStructureAttributes();
    */
   protected void setupStructureAttributes()
   {
   	// Fields are created from one spec buffer in the native member order: three unsigned ints, two
   	// unsigned bytes, four NIDs, then the alignment member. Keep this order matching the
   	// structure.
   	ByteBuffer bbSD = getSpecData();
      idFormatNum = new SpecFieldUInt(bbSD);
      idFInstance = new SpecFieldUInt(bbSD);
      idPInstance = new SpecFieldUInt(bbSD);
      chOperator = new SpecFieldUByte(bbSD);
      chType = new SpecFieldUByte(bbSD);
      szFTable = new SpecFieldNID(bbSD);
      szFDict = new SpecFieldNID(bbSD);
      szPTable = new SpecFieldNID(bbSD);
      szPDict = new SpecFieldNID(bbSD);
      nativeAlignMember = new JdeNativeAlignmentMember(bbSD);
      
      dumpFieldValues();
   }

   /**
    * Obtain the foreign column instance.
    */
   public long getIdFInstance()
   {
      return idFInstance.getValue();
   }

   /**
    * Set the foriegn column instance.
    */
   public void setIdFInstance(UnsignedInt lFInstance)
   {
      // The unsigned value is passed as long so instances above Integer.MAX_VALUE are kept.
      this.idFInstance.setValue(lFInstance.toLong());
   }

   /**
    * Obtain the primary column instance.
    */
   public long getIdPInstance()
   {
      return idPInstance.getValue();
   }

   /**
    * Set the primary column instance.
    */
   public void setIdPInstance(UnsignedInt lPInstance)
   {
      this.idPInstance.setValue(lPInstance.toLong());
   }

   /**
    * Obtain the operator of the join.
    */
   public Operators getChOperator()
   {
      // The stored byte is mapped back to an enum through Operators.getEnumFromNum. The raw number
      // is not exposed.
      return Operators.getEnumFromNum(chOperator.getValue());
   }

   /**
    * Set the operator of the join.
    */
   public void setChOperator(Operators cOperator)
   {
      // The enum's short value is written into a one-byte unsigned field, so it must fit in 0 to
      // 255.
      chOperator.setValue(cOperator.toShort());
   }

   /**
    * Obtain the type of join.
    */
   public Types getChType()
   {
      // This uses the same mapping as the operator, through Types.getEnumFromNum.
      return Types.getEnumFromNum(chType.getValue());
   }

   /**
    * Set the type of join to which this wrapper represents 
    */
   public void setChType(Types cType)
   {
      // As with the operator, the short value must fit the unsigned byte range 0 to 255.
      chType.setValue(cType.toShort());
   }

   /**
    * Obtain the foreign table name.
    */
   public NID getSzFTable()
   {
      return szFTable.getNID();
   }

   /**
    * Set the foreign table name.
    * @param szFTable NID to which szFTable will be set.
    */
   public void setSzFTable(NID szFTable)
   {
      this.szFTable.setNID(szFTable);
   }

   /**
    * Obtain the foreign dictionary name.
    */
   public NID getSzFDict()
   {
      return szFDict.getNID();
   }

   /**
    * Set the foreign dictionary name.
    */
   public void setSzFDict(NID szFDict)
   {
      this.szFDict.setNID(szFDict);
   }

   /**
    * Obtain the primary table name.
    */
   public NID getSzPTable()
   {
      return szPTable.getNID();
   }

   /**
    * Set the primary table name.
    * @param szPTable NID to which szPTable will be set.
    */
   public void setSzPTable(NID szPTable)
   {
      this.szPTable.setNID(szPTable);
   }

   /**
    * Obtain the primary dictionary name.
    */
   public NID getSzPDict()
   {
      return szPDict.getNID();
   }

   /**
    * Set the primary dictionary name.
    */
   public void setSzPDict(NID szPDict)
   {
      this.szPDict.setNID(szPDict);
   }

   /**
    * @see com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl#getFieldValue(java.lang.reflect.Field)
    */
   protected Object getFieldValue(Field f) throws IllegalAccessException
   {
      // Reflection runs in the declaring class so dumpFieldValues can read these private fields.
      return f.get(this);
   }
}
