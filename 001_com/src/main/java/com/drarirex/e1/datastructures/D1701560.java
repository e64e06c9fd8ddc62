/*
 * Declares the typed view of the D1701560 structure: a getter and setter for each of twenty
 * properties, in the same order as the names in D1701560Metadata. It extends both DataObject and
 * DataStructure, and D1701560Factory.createD1701560 returns objects of this type.
 */
package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.bsfn.DataStructure;
import com.drarirex.e1.appsdk.dataobject.DataObject;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;

public interface D1701560 extends DataObject, DataStructure
{
   /**
    * mnContract_DOCO and mnLineNumber_LNID are MathNumeric while the three sz properties are
    * String, matching the MathNumeric and empty-string defaults at indexes 0 to 4 of
    * D1701560Metadata.
    */
   public MathNumeric getMnContract_DOCO();

   public void setMnContract_DOCO(MathNumeric mnContract_DOCO);

   public String getSzDocType_DCTO();

   public void setSzDocType_DCTO(String szDocType_DCTO);

   public String getSzKeyCompany_KCOO();

   public void setSzKeyCompany_KCOO(String szKeyCompany_KCOO);

   public String getSzContractChangeNo_COCH();

   public void setSzContractChangeNo_COCH(String szContractChangeNo_COCH);

   public MathNumeric getMnLineNumber_LNID();

   public void setMnLineNumber_LNID(MathNumeric mnLineNumber_LNID);

   /**
    * cGenerationType_GENT is carried as a String, with an empty-string default at index 5 of the
    * metadata.
    */
   public String getCGenerationType_GENT();

   public void setCGenerationType_GENT(String cGenerationType_GENT);

   /**
    * The fourteen billed amounts that follow take metadata indexes 6 to 19, so
    * mnAmountBilled001_AB01 is index 6 and mnAmountBilled014_AB14 is index 19.
    */
   public MathNumeric getMnAmountBilled001_AB01();

   public void setMnAmountBilled001_AB01(MathNumeric mnAmountBilled001_AB01);

   public MathNumeric getMnAmountBilled002_AB02();

   public void setMnAmountBilled002_AB02(MathNumeric mnAmountBilled002_AB02);

   public MathNumeric getMnAmountBilled003_AB03();

   public void setMnAmountBilled003_AB03(MathNumeric mnAmountBilled003_AB03);

   public MathNumeric getMnAmountBilled004_AB04();

   public void setMnAmountBilled004_AB04(MathNumeric mnAmountBilled004_AB04);

   public MathNumeric getMnAmountBilled005_AB05();

   public void setMnAmountBilled005_AB05(MathNumeric mnAmountBilled005_AB05);

   public MathNumeric getMnAmountBilled006_AB06();

   public void setMnAmountBilled006_AB06(MathNumeric mnAmountBilled006_AB06);

   public MathNumeric getMnAmountBilled007_AB07();

   public void setMnAmountBilled007_AB07(MathNumeric mnAmountBilled007_AB07);

   public MathNumeric getMnAmountBilled008_AB08();

   public void setMnAmountBilled008_AB08(MathNumeric mnAmountBilled008_AB08);

   public MathNumeric getMnAmountBilled009_AB09();

   public void setMnAmountBilled009_AB09(MathNumeric mnAmountBilled009_AB09);

   public MathNumeric getMnAmountBilled010_AB10();

   public void setMnAmountBilled010_AB10(MathNumeric mnAmountBilled010_AB10);

   public MathNumeric getMnAmountBilled011_AB11();

   public void setMnAmountBilled011_AB11(MathNumeric mnAmountBilled011_AB11);

   public MathNumeric getMnAmountBilled012_AB12();

   public void setMnAmountBilled012_AB12(MathNumeric mnAmountBilled012_AB12);

   public MathNumeric getMnAmountBilled013_AB13();

   public void setMnAmountBilled013_AB13(MathNumeric mnAmountBilled013_AB13);

   public MathNumeric getMnAmountBilled014_AB14();

   public void setMnAmountBilled014_AB14(MathNumeric mnAmountBilled014_AB14);
}
