/*
 * Exposes an event-rule data dictionary override record held in a ByteBuffer through the
 * EventRuleDDOverrides interface, reading and writing its members in place. The constructor passes
 * the buffer to the base class and then builds one wrapper per native member, in member order: a
 * nested overrides structure, an unsigned flags word and two 80-character description strings.
 * Getters build fresh value objects from the buffer and setters write straight back into it. The
 * static methods supply size information by reflected field: the whole record's needed size,
 * alignment sizes for the nested structure and the byte size of each string.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.dsobj;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.IDdOverrides;
import com.drarirex.pt.e1.base.metadata.dsobj.EventRuleDDOverrides;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.cstructAccess.DdOverridesBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldString;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

public class EventRuleDdOverridesBbImpl extends MDObjBbImpl implements EventRuleDDOverrides
{
   private static final E1Logger sE1Logger = JdeLog
         .getE1Logger( EventRuleDdOverridesBbImpl.class.getName() );

   private DdOverridesBbImpl zDDOverrides;
   private SpecFieldUInt dwFlags;
   private SpecFieldString szDescString1;
   private SpecFieldString szDescString2;

   public EventRuleDdOverridesBbImpl( ByteBuffer specBuffer )
   {
      super(specBuffer);
      setupStructureAttributes();
   }

   /**
    * This should be the only method in the instance that needs to be overridden.
    * That's because that only the subclass knows the types of the objects it's wrapping.
    */
   protected void setupStructureAttributes()
   {
      // The wrappers are created in the native member order, one after another, so reordering
      // these lines would change where each member is read.
      ByteBuffer spec = getSpecData();
      
      this.zDDOverrides = new DdOverridesBbImpl(spec);
      this.dwFlags = new SpecFieldUInt(spec);
      this.szDescString1 = new SpecFieldString( 80, spec );
      this.szDescString2 = new SpecFieldString( 80, spec );
   }

   public IDdOverrides getDDOverrides()
   {
      return zDDOverrides;
   }

   public UnsignedInt getFlags()
   {
      // A new UnsignedInt is built from the stored value on every call, so changing the returned
      // object does not write to the buffer; call setFlags for that.
      return new UnsignedInt(dwFlags.getValue());
   }
   
   public void setFlags( UnsignedInt flags )
   {
      this.dwFlags.setValue(flags.toLong());
   }

   public EventRuleDDOverrides.OverrideText getRowColumnOneDesc()
   {
      return new EventRuleDDOverrides.OverrideText(szDescString1.toString());
   }
   
   public void setRowColumnOneDesc( EventRuleDDOverrides.OverrideText desc )
   {
      szDescString1.setString(desc.toString());
   }
   
   public EventRuleDDOverrides.OverrideText getColumnTwoDesc()
   {
      return new EventRuleDDOverrides.OverrideText(szDescString2.toString());
   }
   
   public void setColumnTwoDesc( EventRuleDDOverrides.OverrideText desc )
   {
      szDescString2.setString(desc.toString());
   }

   /**
    * Delegates to the reflective sizing in the base class, passing the start position because the
    * size is computed relative to it.
    */
   public static int calcNeededBufferSize( int position )
   {
      return MDObjBbImpl.getNeededBufferSize( EventRuleDdOverridesBbImpl.class, position );    
   }

   public static int[] getComplexTypeFieldAndAlignmentSize( Field field )
   {
      // This method is only meant to return the alignment size for structures.
      // All other fields return null.
      try
      {
         // Only the nested overrides member is a structure, so it alone gets alignment sizes; the
         // flags and strings get null.
         if ( field.equals( EventRuleDdOverridesBbImpl.class.getDeclaredField( "zDDOverrides" ) ))
         {
            return MDObjBbImpl.getStructureSizes( DdOverridesBbImpl.class );
         }
         else
         {
            return null;
         }
      }
      catch ( NoSuchFieldException nsfe )
      {
         // Thrown only if the field name literal no longer matches a declared field, so renaming a
         // member means updating these strings.
         throw new AssertionError("Could not find known attribute name!  Name of attribute could have changed.");
      }
   }
   
   protected Object getFieldValue( Field field) throws IllegalAccessException
   {
      // 1:1 mapping between structure member and the C++ member.  No redirection done here.
      return field.get(this);
   }
   
   public static int getUnknownFieldSize( Field field )
   {
      try
      {
         // Worked size: (80 + 1) characters × 2 bytes = 162, matching the 80-character length used
         // in setupStructureAttributes.
         if ( field.equals( EventRuleDdOverridesBbImpl.class.getDeclaredField( "szDescString1" )) ||
               field.equals( EventRuleDdOverridesBbImpl.class.getDeclaredField( "szDescString2" ) ))
         {
            // 80 two-byte characters plus the terminator
            return 162;
         }
         else
         {
            throw new AssertionError( field.getName() + " attribute needs to be supported by getUnknownFieldSize().");
         }
      }
      catch ( NoSuchFieldException nsfe )
      {
         AssertionError ae = new AssertionError("Could not find known attribute name!  Name of attribute could have changed.");
         // Unlike the alignment method above, this one logs the assertion before throwing it.
         sE1Logger.severe(JdeLogComponent.METADATA, null, null, null, ae);
         throw ae;
      }
   }

}
