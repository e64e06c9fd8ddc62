/*
 * Declares the attributes of a logical font. Its size, escapement, orientation and weight are held
 * as signed shorts. Its flags, character set, precisions, quality and pitch-and-family are held as
 * UnsignedByte values. The face name has its own FixedLengthString subclass, limited to 31
 * characters.
 */
package com.drarirex.pt.e1.base.metadata;

import com.drarirex.pt.e1.base.metadata.types.FixedLengthString;
import com.drarirex.pt.e1.base.metadata.types.UnsignedByte;

/***************************************************************
 * This interface holds information about JdeLogFont
 ***************************************************************
 */
public interface IJdeLogFont
{
   final class LFFaceName extends FixedLengthString
   {
      /**
       * The face name is limited to 31 characters, which is passed to the FixedLengthString
       * constructor.
       */
      public final static int MAX_LENGTH = 31;
      
      public LFFaceName( String szLFFaceName )
      {
         super( LFFaceName.MAX_LENGTH, szLFFaceName );
      }
   }
   
   /**
    * Height, width, escapement, orientation and weight are signed shorts, so negative values can
    * be stored.
    */
   short getHeight();

   void setHeight( short height );

   short getWidth();

   void setWidth( short width );

   short getEscapement();

   void setEscapement( short escapement );

   short getOrientation();

   void setOrientation( short orientation );

   short getWeight();

   void setWeight( short weight );

   /**
    * The flags are packed into a single UnsignedByte; this interface does not say what each bit
    * means.
    */
   UnsignedByte getFlags();

   void setFlags( UnsignedByte flags );

   UnsignedByte getCharSet();

   void setCharSet( UnsignedByte charSet );

   UnsignedByte getOutPrecision();

   void setOutPrecision( UnsignedByte outPrecision );

   UnsignedByte getClipPrecision();

   void setClipPrecision( UnsignedByte clipPrecision );

   UnsignedByte getQuality();

   void setQuality( UnsignedByte quality );

   UnsignedByte getPitchAndFamily();

   void setPitchAndFamily( UnsignedByte pitchAndFamily );

   LFFaceName getLFFaceName();

   void setLFFaceName( LFFaceName lfFaceName );

}
