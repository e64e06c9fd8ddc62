/*
 * Declares the typed view of D4301010: mnSupplierNumber followed by fifteen domestic amounts, each
 * a MathNumeric with its own getter and setter. Objects of this type come from D4301010Factory,
 * which builds D4301010Impl.
 */
package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.bsfn.DataStructure;
import com.drarirex.e1.appsdk.dataobject.DataObject;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;

public interface D4301010 extends DataObject, DataStructure
{
   /**
    * Unlike the other structures here, this one has no String property; all sixteen values use
    * MathNumeric.
    */
   public MathNumeric getMnSupplierNumber();

   public void setMnSupplierNumber(MathNumeric mnSupplierNumber);

   /**
    * The amounts are numbered 01 to 15 with two digits, so mnDomesticAmount01 through
    * mnDomesticAmount15 are the fifteen values that follow mnSupplierNumber in order.
    */
   public MathNumeric getMnDomesticAmount01();

   public void setMnDomesticAmount01(MathNumeric mnDomesticAmount01);

   public MathNumeric getMnDomesticAmount02();

   public void setMnDomesticAmount02(MathNumeric mnDomesticAmount02);

   public MathNumeric getMnDomesticAmount03();

   public void setMnDomesticAmount03(MathNumeric mnDomesticAmount03);

   public MathNumeric getMnDomesticAmount04();

   public void setMnDomesticAmount04(MathNumeric mnDomesticAmount04);

   public MathNumeric getMnDomesticAmount05();

   public void setMnDomesticAmount05(MathNumeric mnDomesticAmount05);

   public MathNumeric getMnDomesticAmount06();

   public void setMnDomesticAmount06(MathNumeric mnDomesticAmount06);

   public MathNumeric getMnDomesticAmount07();

   public void setMnDomesticAmount07(MathNumeric mnDomesticAmount07);

   public MathNumeric getMnDomesticAmount08();

   public void setMnDomesticAmount08(MathNumeric mnDomesticAmount08);

   public MathNumeric getMnDomesticAmount09();

   public void setMnDomesticAmount09(MathNumeric mnDomesticAmount09);

   public MathNumeric getMnDomesticAmount10();

   public void setMnDomesticAmount10(MathNumeric mnDomesticAmount10);

   public MathNumeric getMnDomesticAmount11();

   public void setMnDomesticAmount11(MathNumeric mnDomesticAmount11);

   public MathNumeric getMnDomesticAmount12();

   public void setMnDomesticAmount12(MathNumeric mnDomesticAmount12);

   public MathNumeric getMnDomesticAmount13();

   public void setMnDomesticAmount13(MathNumeric mnDomesticAmount13);

   public MathNumeric getMnDomesticAmount14();

   public void setMnDomesticAmount14(MathNumeric mnDomesticAmount14);

   public MathNumeric getMnDomesticAmount15();

   public void setMnDomesticAmount15(MathNumeric mnDomesticAmount15);
}
