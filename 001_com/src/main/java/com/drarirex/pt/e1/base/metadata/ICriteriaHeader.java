/*
 * Declares the header of a criteria expression: its view, description, node collection and last
 * change date, time and user. Each text field has its own nested FixedLengthString subclass, and
 * each subclass passes its MAX_LENGTH constant to the base constructor.
 */
package com.drarirex.pt.e1.base.metadata;

import com.drarirex.pt.e1.base.metadata.types.FixedLengthString;
import com.drarirex.pt.e1.base.metadata.types.JDEDate;
import com.drarirex.pt.e1.base.metadata.types.NID;

import java.util.Collection;

public interface ICriteriaHeader
{
    
    /**
     * Description text with a maximum length of 40.
     */
    final class CRE_Description extends FixedLengthString
   {
      public final static int MAX_LENGTH = 40;

      public CRE_Description( String szCRE_Description )
      {
         super( CRE_Description.MAX_LENGTH, szCRE_Description );
      }
   }

   final class LastChangeUser extends FixedLengthString
   {
      public final static int MAX_LENGTH = 10;

      public LastChangeUser( String szLastChangeUser )
      {
         super( MAX_LENGTH, szLastChangeUser );
      }
   }

   /**
    * Time of the last change, held as text of at most 6 characters instead of a date type.
    */
   final class LastChangeTime extends FixedLengthString
   {
      public final static int MAX_LENGTH = 6;

      public LastChangeTime( String szLastChangeTime )
      {
         super( MAX_LENGTH, szLastChangeTime );
      }
   }

   NID getView();

   void setView( NID expressionView );

   CRE_Description getDescription();

   void setDescription( CRE_Description expressionDescription );

   /**
    * Returns a raw Collection, so callers must cast each element themselves.
    */
   Collection getNodes();

   JDEDate getLastChangeDate();

   void setLastChangeDate( JDEDate expressionLastChangeDate );

   LastChangeTime getLastChangeTime();

   void setLastChangeTime( LastChangeTime expressionLastChangeTime );

   LastChangeUser getLastChangeUser();

   void setLastChangeUser( LastChangeUser expressionLastChangeUser );

}
