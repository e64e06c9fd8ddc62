package com.brivoza.runtime.generator.engine;

import com.brivoza.runtime.er.erobjects.LIERObject;
import com.brivoza.runtime.interfac.IExpression;

/**
 * Static helpers used only when generating for the web client runtime.
 */
public final class ERGenHelperWebClient
{
   private ERGenHelperWebClient()
      {
      }

   // The following should only be used for web client deployment for web
   // runtime.
   public static void fixNullPredicate( final int opcode,
      final IExpression thePredicate )
   {
      // Fix for nulls in predicate
      if ( ( 12 == opcode )
         && ( thePredicate instanceof LIERObject ) )
      {
         final LIERObject liThePredicate = (LIERObject)thePredicate;
         final Object rcObj = liThePredicate.getValue( null, 0 );
         if ( ( null != rcObj ) && ( rcObj instanceof Integer ) )
         {
            final int iSeekType = ( (Integer)rcObj ).intValue();
            if ( 0 == iSeekType )
            {
               liThePredicate.setValue( null, 0, null );
            }
         }
      }
   }
}
