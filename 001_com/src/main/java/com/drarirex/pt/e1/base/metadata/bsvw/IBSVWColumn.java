/*
 * Describes one column of a business view: its instance id, required flag, bit flags, sequence,
 * owning table and data dictionary item, with dictionary details fetched through getDDInfo for a
 * user login.
 */
package com.drarirex.pt.e1.base.metadata.bsvw;

import com.brivoza.base.util.UserLoginInfo;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;

public interface IBSVWColumn
{
   /**
    * Setters here take unsigned wrapper types while getters return primitives, long for the
    * instance id and int for the sequence.
    */
   public long getIdInstance();   
   public void setIdInstance(UnsignedInt IdInstance);

   /**
    * Distinct powers of two, so they can be ORed into one int; for example required plus
    * displayable gives 1 | 4 = 5.
    */
   public static final int COL_ISREQUIRED = 1;
   public static final int COL_ISSEARCHABLE = 2;   
   public static final int COL_ISDISPLAYABLE = 4;
   public static final int COL_ISLANGUAGE = 8;
   
   public int getBRequired();
   public void setBRequired(int bRequired);
   
   public int getIFlags();
   public void setIFlags(int iFlags);
   
   public int getNSeq();      
   public void setNSeq(UnsignedShort nSeq);
         
   public void setSzTable(NID sz_table);
   public NID getSzTable();
   
   public NID getSzDict();   
   public void setSzDict(NID pSzDict);
   
   public IBSVWColumnDDInfo getDDInfo(UserLoginInfo userLoginInfo);
}
