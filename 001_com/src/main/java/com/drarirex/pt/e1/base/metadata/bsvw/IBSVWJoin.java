/*
 * Describes one join in a business view between an F side and a P side, each given by an instance
 * id, a table and a dictionary item, together with a comparison operator and a join type chosen
 * from the two nested enum classes.
 */
package com.drarirex.pt.e1.base.metadata.bsvw;

import com.brivoza.base.util.EnumBase;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

public interface IBSVWJoin
{
   /**
    * Instance ids are set as UnsignedInt but read back as long.
    */
   public long getIdFInstance();   
   public void setIdFInstance(UnsignedInt idFInstance);   

   public long getIdPInstance();   
   public void setIdPInstance(UnsignedInt idPInstance);

   public Operators getChOperator();
   public void setChOperator(Operators pOperator);

   public Types getChType();   
   public void setChType(Types pBsvjType);

   public NID getSzFTable();   
   public void setSzFTable(NID pSzFTable);

   public NID getSzFDict();   
   public void setSzFDict(NID pSzFDict);

   public NID getSzPTable();   
   public void setSzPTable(NID pSzPTable);

   public NID getSzPDict();
   public void setSzPDict(NID pSzPDict);
   
   
    // Operator Enum type
    public static final class Operators extends EnumBase
    {
        private Operators(String pName)
        {
            super( pName, Operators.class );
        }

        /**
         * Finds an operator from a stored short through EnumBase; the constructor assigns no
         * explicit numbers, so the mapping rests on EnumBase.
         */
        public static Operators getEnumFromNum( short pNum )
        {
            return (Operators)EnumBase.getEnumFromNum( Operators.class, pNum );
        }

        public final static Operators IsEqual = new Operators( "IsEqual" );
        public final static Operators IsLT = new Operators( "IsLT"  );
        public final static Operators IsGT = new Operators( "IsGT" );
        public final static Operators IsLE = new Operators( "IsLE" );
        public final static Operators IsGE = new Operators( "IsGE" );
    } 	
   
    // Types enum
    public static final class Types extends EnumBase
    {
        private Types(String pName)
        {
            super( pName, Types.class );
        }

        public static Types getEnumFromNum( short pNum )
        {
            return (Types)EnumBase.getEnumFromNum( Types.class, pNum );
        }

        public final static Types IsSimple = new Types( "IsSimple" );
        public final static Types IsLeftOuter = new Types( "IsLeftOuter"  );
        public final static Types IsRightOuter = new Types( "IsRightOuter" );
        public final static Types IsOuter = new Types( "IsOuter" );
        public final static Types IsLeftOuter_SQL92 = new Types( "IsLeftOuter_SQL92" );
    }


}
