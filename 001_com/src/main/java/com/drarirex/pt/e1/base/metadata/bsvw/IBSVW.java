/*
 * Describes a business view: its view and primary table identifiers, a style value, a combination
 * type, the tables, columns, joins and keys it contains, and a list of GT data structure names.
 * Online-language details come separately from getOLInfo for a user login and a locale code. The
 * nested Types class lists the allowed ways the view combines its tables.
 */
package com.drarirex.pt.e1.base.metadata.bsvw;

import com.brivoza.base.util.EnumBase;
import com.brivoza.base.util.UserLoginInfo;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.types.NID;

import java.util.BitSet;
import java.util.Collection;

public interface IBSVW extends IMetaDataObject
{
   public NID getSzView();
   public void setSzView(NID pSzView);

   /**
    * The style can be read or written either as an int or as a BitSet holding the same flags.
    */
   public int getIdStyle();
   public BitSet getIdStyleBitSet();
   public void setIdStyle(int pIdStyle);
   public void setIdStyle(BitSet pBitfield);   
   
   public Types getNType();   
   public void setNType(Types pBsvwType);

   public NID getSzTable();   
   public void setSzTable(NID pSzTable);

   /**
    * Raw collections, so element types are not fixed by this interface and callers must cast.
    */
   public Collection getTables();
   public Collection getColumns();
   public Collection getJoins();
   public Collection getKeys();

   /**
    * Entries are added and removed by NID but read back as plain strings.
    */
   public void addGTDataStructure(NID sz_gtDS);
   public void removeGTDataStructure(NID sz_gtDS);
   public String[] getGTDataStructures();
   
   // Online language info
   public IBSVWOLInfo getOLInfo(UserLoginInfo userLoginInfo, String localeCode);


   // BSVW type Enum type
   public static final class Types extends EnumBase
   {
      /**
       * Takes only a name; no explicit number is passed to EnumBase, unlike the location types in
       * IBSFN.
       */
      private Types(String pName)
      {
         super( pName, Types.class );
      }

      public static Types getEnumFromNum( short pNum )
      {
         return (Types)EnumBase.getEnumFromNum( Types.class, pNum );
      }

      public final static Types IsJoin = new Types( "IsJoin" );
      public final static Types IsUnion = new Types( "IsUnion"  );
      public final static Types IsDistinctJoin = new Types( "IsDistinctJoin" );
      public final static Types IsDistinctUnion = new Types( "IsDistinctUnion" );
      public final static Types IsUnionAll = new Types( "IsUnionAll" );
      public final static Types IsDistinctUnionAll = new Types( "IsDistinctUnionAll" );
   } 
}
