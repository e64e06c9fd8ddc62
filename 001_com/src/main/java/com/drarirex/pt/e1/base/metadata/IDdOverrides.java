/*
 * Declares a set of data dictionary overrides: blank and upper-case flags, display decimals,
 * next-number settings, a default value, edit and display rules with their parameters, the
 * behaviours and functions for editing and display, and a search form. Each text value has its own
 * nested FixedLengthString subclass. Each subclass passes its MAX_LENGTH constant to the base
 * constructor, so the length limit comes with the type.
 */
package com.drarirex.pt.e1.base.metadata;

import com.drarirex.pt.e1.base.metadata.types.FixedLengthString;
import com.drarirex.pt.e1.base.metadata.types.FunctionName;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;

public interface IDdOverrides
{
   /**
    * <b>Class:</b> DefaultValue<br/><br/>A FixedLengthString representing the default
    * value metadata
    */
   final class DefaultValue extends FixedLengthString
   {
      /**
       * A default value can hold up to 40 characters, the same limit as the edit and display
       * parameters.
       */
      public final static int MAX_LENGTH = 40;
      
      public DefaultValue( String szDefaultValue )
      {
         super( DefaultValue.MAX_LENGTH, szDefaultValue );
      }
   }
   
   final class NextNumberSystem extends FixedLengthString
   {
      /**
       * Only 4 characters long, much shorter than the other text overrides.
       */
      public final static int MAX_LENGTH = 4;
      
      public NextNumberSystem( String szNextNumberSystem )
      {
         super( NextNumberSystem.MAX_LENGTH, szNextNumberSystem );
      }       
   }
   
   /**
    * Edit rules and display rules share the 6-character limit.
    */
   final class EditRule extends FixedLengthString
   {
      public final static int MAX_LENGTH = 6;
      
      public EditRule( String szEditRule )
      {
         super( EditRule.MAX_LENGTH, szEditRule );
      }       
   }
   
   /**
    * This one type is used for both edit parameters, through getEditParm1 and getEditParm2.
    */
   final class EditParm extends FixedLengthString
   {
      public final static int MAX_LENGTH = 40;
      
      public EditParm( String szEditParm )
      {
         super( EditParm.MAX_LENGTH, szEditParm );
      }       
   }
   
   final class DispRule extends FixedLengthString
   {
      public final static int MAX_LENGTH = 6;
      
      public DispRule( String szDispRule )
      {
         super( DispRule.MAX_LENGTH, szDispRule );
      }       
   }
   
   final class DispParm extends FixedLengthString
   {
      public final static int MAX_LENGTH = 40;
      
      public DispParm( String szDispParm )
      {
         super( DispParm.MAX_LENGTH, szDispParm );
      }       
   }
   
   /**
    * The flag getters and setters are not named to a common pattern. Both isBlankAllowed and
    * upperCaseOnly return booleans, with setIsBlankAllowed and setUpperCaseOnly as their setters.
    */
   boolean isBlankAllowed();
   
   void setIsBlankAllowed( boolean blankAllowed );
   
   boolean upperCaseOnly();
   
   void setUpperCaseOnly( boolean upperCaseOnly );
   
   UnsignedShort getDisplayDecimals();
   
   void setDisplayDecimals( UnsignedShort displayDecimals );
   
   /**
    * Edit and display behaviour values are UnsignedInt. Each has a matching FunctionName getter
    * and setter further down.
    */
   UnsignedInt getEditBhvr();
   
   void setEditBhvr( UnsignedInt editBhvr ); 
   
   UnsignedInt getDispBhvr();
   
   void setDispBhvr( UnsignedInt dispBhvr );
   
   /**
    * This index is an UnsignedShort and is kept separately from the 4-character next-number system
    * code.
    */
   UnsignedShort getNextNumberIndex();
   
   void setNextNumberIndex( UnsignedShort nextNumberIndex );
   
   DefaultValue getDefaultValue();
   
   void setDefaultValue( DefaultValue defaultValue );
   
   NextNumberSystem getNextNumberSystem();
   
   void setNextNumberSystem( NextNumberSystem nextNumberSystem );
   
   EditRule getEditRule();
   
   void setEditRule( EditRule editRule );
   
   EditParm getEditParm1();
   
   void setEditParm1( EditParm editParm1 );
   
   EditParm getEditParm2();
   
   void setEditParm2( EditParm editParm2 );
   
   DispRule getDispRule();
   
   void setDispRule( DispRule displayRule );
   
   DispParm getDispParm();
   
   void setDispParm( DispParm displayParm );
   
   FunctionName getEditBhvrFunction();
   
   void setEditBhvrFunction( FunctionName editBhvrFunction );
   
   FunctionName getDispBhvrFunction();
   
   void setDispBhvrFunction( FunctionName dispBhvrFunction );
   
   /**
    * Unlike the text overrides, the search form is identified by an NID.
    */
   NID getSearchForm();
   
   void setSearchForm( NID nidSearchForm );
}
