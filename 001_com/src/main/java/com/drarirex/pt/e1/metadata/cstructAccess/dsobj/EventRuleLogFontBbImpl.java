/*
 * Views an event-rule font record in a ByteBuffer as an EventRuleLogFont: a short point size, an
 * unsigned color value and a nested log font structure, each wrapped in place after the base class
 * takes the buffer. Getters and setters read and write the buffer directly, and the static methods
 * report the record's needed size and the nested structure's alignment sizes.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.dsobj;

import com.drarirex.pt.e1.base.metadata.IJdeLogFont;
import com.drarirex.pt.e1.base.metadata.dsobj.EventRuleLogFont;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.cstructAccess.JdeLogFontBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldShort;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

public class EventRuleLogFontBbImpl extends MDObjBbImpl implements EventRuleLogFont
{
   /********
   * Member Variables 
   ********/
   private SpecFieldShort mPointSize;
   private SpecFieldUInt mCrColor;
   private JdeLogFontBbImpl mErlfLogFont; 

   
   public EventRuleLogFontBbImpl( ByteBuffer specData  )
   {
      super( specData ); 
      setupStructureAttributes(); 
   }
   
   protected void setupStructureAttributes()
   {      
      ByteBuffer spec = getSpecData();
      
      // Wrappers are built in native member order from the shared buffer, so the point size must
      // come before the color and the nested font.
      mPointSize = new SpecFieldShort( spec  );
      mCrColor = new SpecFieldUInt( spec  );
      mErlfLogFont = new JdeLogFontBbImpl( spec  );
   }

   public short getPointSize()
   {
      return mPointSize.getValue();
   }
   
   public void setPointSize( short pointSize )
   {
      mPointSize.setValue( pointSize );
   }
   
   public void setColorRef( UnsignedInt color )
   {
      mCrColor.setValue( color.toLong() );
   }
   
   public UnsignedInt getColorRef()
   {
      // Each call builds a new UnsignedInt from the stored value; edits to it are not written
      // back.
      return new UnsignedInt( mCrColor.getValue() );
   }
   
   public IJdeLogFont getLogFont()
   {
      // Returns the live nested wrapper, so changes made through it go straight into the buffer.
      return mErlfLogFont;
   }

   public static int calcNeededBufferSize( int position )
   {
      return MDObjBbImpl.getNeededBufferSize( EventRuleLogFontBbImpl.class, position );    
   }

   public static int[] getComplexTypeFieldAndAlignmentSize( Field field )
   {
	// This method is only meant to return the alignment size for structures.
	// All other fields return null.
	   try
	   {
	      // The nested font is the only structure member; the short and the color get null.
	      if ( field.equals( EventRuleLogFontBbImpl.class.getDeclaredField( "mErlfLogFont" )))
	      {
	         return MDObjBbImpl.getStructureSizes( JdeLogFontBbImpl.class );
	      }
	      else
	      {
	         return null;
	      }
	   }
	   catch ( NoSuchFieldException nsfe )
	   {
	      // Reached only if the field name literal stops matching a declared field.
	      throw new AssertionError("Could not find known attribute name!  Name of attribute could have changed.");
	   }
   }
   
   protected Object getFieldValue( Field field) throws IllegalAccessException
   {
	   // 1:1 mapping between structure member and the C++ member.  No redirection done here.
      return field.get(this);
   }
   
}
