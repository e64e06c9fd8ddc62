/*
 * Copies a literal data-structure object into a destination that the builder creates from it,
 * choosing by the source's runtime class among item, range and list. An item copies its data type
 * and then the one value that this type selects. A struct-valued item copies field by field into
 * the struct the destination already holds, which is either a font descriptor or a set of data
 * dictionary overrides. Unsupported kinds, a null struct and setter calls the destination rejects
 * all end in an Error rather than a checked exception.
 */
package com.drarirex.pt.e1.base.metadata.factory.dsobj;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.IDdOverrides;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOLiteralItem;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOLiteralList;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOLiteralRange;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.dsobj.EventRuleDDOverrides;
import com.drarirex.pt.e1.base.metadata.dsobj.EventRuleLogFont;
import com.drarirex.pt.e1.base.metadata.dsobj.IllegalCallException;
import com.drarirex.pt.e1.base.metadata.factory.DirectorUtilities;
import com.drarirex.pt.e1.base.metadata.types.JdeEVDT;

/**
 * Director that copies literal DSO objects (items, ranges and lists) using the Builder interface supplied.
 */
class DSOLiteralDirector implements IDSODirector {

   /**
    * Written to only when a destination item rejects a setter with IllegalCallException.
    */
   private static final E1Logger sE1Logger = JdeLog.getE1Logger(DSOLiteralDirector.class.getName());

   /**
    * Constructs the DSO Literal using the Builder interface supplied.
    * 
    * @see com.drarirex.pt.e1.base.metadata.factory.dsobj.IDSODirector#construct(com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject, com.drarirex.pt.e1.base.metadata.factory.dsobj.DSOBuilder)
    * @see DSOBuilder#buildDSO(DataStructObject)
    */
   public void construct(DataStructObject source, DSOBuilder builder) {
      // The builder creates the destination before the type is checked, so an unsupported source
      // has already been handed to buildDSO when the Error below is thrown.
      DataStructObject dsoDestination = builder.buildDSO(source);

      if (source instanceof DSOLiteralItem) {
         copyLiteralItem((DSOLiteralItem)source, (DSOLiteralItem)dsoDestination);
      }
      else if (source instanceof DSOLiteralRange) {
         copyLiteralRange((DSOLiteralRange)source, (DSOLiteralRange)dsoDestination);
      }
      else if (source instanceof DSOLiteralList) {
         copyLiteralList((DSOLiteralList)source, (DSOLiteralList)dsoDestination);
      }
      else {
         // Any literal subclass outside these three fails here, so a new literal kind needs its
         // own branch and copy method.
         throw new Error("Unsupported literal type, " + source.getClass().getName());
      }
   }

   /**
    * The data type is set first, and the value setters below may reject a call that does not match
    * the type the destination holds.
    */
   private void copyLiteralItem(DSOLiteralItem source, DSOLiteralItem destination) {
      try {
         final JdeEVDT dat = source.getDataType();
         destination.setDataType(dat);
         // Types other than string, char, ID, int and struct copy only the data type and no value.
         if (dat == JdeEVDT.StringType || dat == JdeEVDT.CharType) {
            destination.setStringLiteral(source.getStringLiteral());
         }
         else if (dat == JdeEVDT.IDType) {
            destination.setIDLiteral(source.getIDLiteral());
         }
         else if (dat == JdeEVDT.IntType) {
            destination.setIntLiteral(source.getIntLiteral());
         }
         else if (dat == JdeEVDT.StructType) {
            // The destination's struct literal is cast to the same class as the source's, so it
            // must already hold an object of that class for the field copy to work.
            if (source.getStructLiteral() instanceof EventRuleLogFont) {
               EventRuleLogFont erLogFontSrc = (EventRuleLogFont)source.getStructLiteral();
               EventRuleLogFont erLogFontDes = (EventRuleLogFont)destination.getStructLiteral();
               copyERLogFont(erLogFontSrc, erLogFontDes);
            }
            else if (source.getStructLiteral() instanceof EventRuleDDOverrides) {
               EventRuleDDOverrides erDDOrSrc = (EventRuleDDOverrides)source.getStructLiteral();
               EventRuleDDOverrides erDDOrDes = (EventRuleDDOverrides)destination.getStructLiteral();
               copyERDDOverrides(erDDOrSrc, erDDOrDes);
            }
            else if (source.getStructLiteral() == null) {
               // A struct-typed item with no struct is treated as corrupt input rather than copied
               // as an empty value.
               throw new Error("Literal struct is null.");
            }
            else {
               throw new Error("Unsupported literal struct, " + source.getStructLiteral().getClass().getName());
            }
         }
      }
      catch (IllegalCallException e) {
         // The logged exception is not attached to the Error, so the log entry keeps the only
         // stack trace of the original rejected call.
         sE1Logger.severe(JdeLogComponent.METADATA, "target literal item is of the wrong type!", null, null, e);
         throw new Error("target literal item is of the wrong type!");
      }
   }

   /**
    * Copies the colour and point size directly, then copies the nested font through the shared
    * utility.
    */
   private void copyERLogFont(EventRuleLogFont erLogFontSrc, EventRuleLogFont erLogFontDes) throws IllegalCallException {
      erLogFontDes.setColorRef(erLogFontSrc.getColorRef());
      erLogFontDes.setPointSize(erLogFontSrc.getPointSize());

      DirectorUtilities.copyLogFont(erLogFontDes.getLogFont(), erLogFontSrc.getLogFont());
   }

   private void copyERDDOverrides(EventRuleDDOverrides source, EventRuleDDOverrides destination) throws IllegalCallException {
      // copy advanced data dictionary override properties
      destination.setColumnTwoDesc(destination.getColumnTwoDesc());
      // The flags and descriptions are copied before the nested overrides, and that object is read
      // from the destination, so the destination must already hold one.
      destination.setFlags(source.getFlags());
      destination.setRowColumnOneDesc(source.getRowColumnOneDesc());
      destination.setColumnTwoDesc(source.getColumnTwoDesc());
      copyDDOverrides(source.getDDOverrides(), destination.getDDOverrides());
   }

   /**
    * Copies each override property with its own setter, so a property added to IDdOverrides is not
    * copied unless a line is added here.
    */
   private void copyDDOverrides(IDdOverrides source, IDdOverrides destination) throws IllegalCallException {
      // copy data dictionary override properties
      destination.setDefaultValue(source.getDefaultValue());
      destination.setDispBhvr(source.getDispBhvr());
      destination.setDispBhvrFunction(source.getDispBhvrFunction());
      destination.setDispParm(source.getDispParm());
      destination.setDispRule(source.getDispRule());
      destination.setDisplayDecimals(source.getDisplayDecimals());
      destination.setEditBhvr(source.getEditBhvr());
      destination.setEditBhvrFunction(source.getEditBhvrFunction());
      destination.setEditParm1(source.getEditParm1());
      destination.setEditParm2(source.getEditParm2());
      destination.setEditRule(source.getEditRule());
      destination.setIsBlankAllowed(source.isBlankAllowed());
      destination.setUpperCaseOnly(source.upperCaseOnly());
      destination.setNextNumberIndex(source.getNextNumberIndex());
      destination.setNextNumberSystem(source.getNextNumberSystem());
      destination.setSearchForm(source.getSearchForm());
   }

   private void copyLiteralList(DSOLiteralList source, DSOLiteralList destination) {
      destination.setLiteralValues(source.getLiteralValues());
   }

   private void copyLiteralRange(DSOLiteralRange source, DSOLiteralRange destination) {
      destination.setStartValue(source.getStartValue());
      destination.setEndValue(source.getEndValue());
   }
}
