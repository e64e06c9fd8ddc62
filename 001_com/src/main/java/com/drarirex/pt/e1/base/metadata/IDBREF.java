package com.drarirex.pt.e1.base.metadata;

import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

/**
 * Identifies a table and a field within a dictionary.
 */
public interface IDBREF
{
   // DBREF members will identify a particular table and a particular field
   NID getSzTable();
   
   void setSzTable( NID szTable );
   
   /**
    * Returned as long so that an unsigned value set through UnsignedInt is not read back as
    * negative.
    */
   long getIdInstance();
   
   void setIdInstance( UnsignedInt dwIdInstance );
   
   NID getSzDict();
   
   void setSzDict( NID szNID );

   boolean isValid();
}
