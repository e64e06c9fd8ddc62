/*
 * Dispatches literal data-structure objects to the factory for their kind: item, list or range. A
 * static table indexed by each LiteralType's array index is filled once when the class loads.
 * createDSOBbImplMain picks the kind from the runtime type of the given bean, while
 * wrapDataStructObjectBbImplMain reads the type number from the buffer; both first check that the
 * literal context and offset start position agree, then forward to the chosen factory's abstract
 * method. Body size calculation is handed to the literal base class.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.dsobj;

import com.drarirex.pt.e1.base.metadata.dsobj.DSOLiteral;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOLiteralItem;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOLiteralList;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOLiteralRange;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;

import java.nio.ByteBuffer;

abstract class IBbLiteralDSOFactory extends IByteBufferDSOFactory
{
   /**
    * Sized by the number of literal types, but only the three kinds set in the static block below
    * get entries.
    */
   private static final IBbLiteralDSOFactory [] factories = 
      new IBbLiteralDSOFactory[ DSOLiteralBbImplBase.LiteralType.getNumberOfTypes() ];
   
   static
   {
      factories[ DSOLiteralBbImplBase.LiteralType.LIT_ITEM.getArrayIndex() ] = 
         DSOLiteralItemBbImpl.myFactory;
      factories[ DSOLiteralBbImplBase.LiteralType.LIT_LIST.getArrayIndex() ] = 
         DSOLiteralListBbImpl.myFactory;
      factories[ DSOLiteralBbImplBase.LiteralType.LIT_RANGE.getArrayIndex() ] = 
         DSOLiteralRangeBbImpl.myFactory;
   }

   /**
    * The class-level factory reference resolves to the item factory.
    */
   public static final IByteBufferDSOFactory myFactory = DSOLiteralItemBbImpl.myFactory;
   
   public final DataStructObject createDSOBbImplMain( ByteBuffer blobPosLocalToBlob,
         DSOLiteral pojoBean, ByteBuffer headerBuff, LiteralContext literalContext, int offsetStartPos )
         throws SerializationException
   {
      // error checking for literal context against the offset start position.
      if ( literalContext == LiteralContext.LIT_OFFSET_FROM_BLOB &&
            offsetStartPos <= 0 )
         throw new IllegalArgumentException("If literal context is LIT_OFFSET_FROM_BLOB, offsetStartPos must be > 0.  Not " + offsetStartPos);
      
      if ( literalContext != LiteralContext.LIT_OFFSET_FROM_BLOB &&
            offsetStartPos > 0 )
         throw new IllegalArgumentException("If literal context is not LIT_OFFSET_FROM_BLOB, offsetStartPos should be 0.  Not " 
               + offsetStartPos + "Do you mean LIT_OFFSET_FROM_BLOB?");
      
      DSOLiteralBbImplBase.LiteralType literalType = null;
      // Checked in item, list, range order, so a bean implementing more than one of these goes to
      // the first match; a null bean matches none and reaches the Error below.
      if ( pojoBean instanceof DSOLiteralItem )
      {
         literalType = DSOLiteralBbImplBase.LiteralType.LIT_ITEM;
      }
      else if ( pojoBean instanceof DSOLiteralList )
      {
         literalType = DSOLiteralBbImplBase.LiteralType.LIT_LIST;
      }
      else if ( pojoBean instanceof DSOLiteralRange )
      {
         literalType = DSOLiteralBbImplBase.LiteralType.LIT_RANGE;
      }
      else
      {
         throw new Error( "Unsupported literal class.  Please add handler here." );
      }
      
      // Forwards the original arguments unchanged to the kind's own factory, which does the actual
      // copy.
      return factories[ literalType.getArrayIndex() ].createDSOBbImpl(
            blobPosLocalToBlob, pojoBean, headerBuff, literalContext, offsetStartPos );
      
   }
   
   public abstract DataStructObject createDSOBbImpl(
         ByteBuffer blobPosLocalToBlob, DSOLiteral pojoBean,
         ByteBuffer headerBuff, LiteralContext literalContext, 
         int offsetStartPos) throws SerializationException;
   
   public final DataStructObject wrapDataStructObjectBbImplMain( ByteBuffer blobPosLocalToBlob,
         LiteralContext literalContext, int offsetStartPos )
         throws SerializationException
   {
      // error checking for literal context against the offset start position.
      if ( literalContext == LiteralContext.LIT_OFFSET_FROM_BLOB &&
            offsetStartPos <= 0 )
         throw new IllegalArgumentException("If literal context is LIT_OFFSET_FROM_BLOB, offsetStartPos must be > 0.  Not " + offsetStartPos);
      
      if ( literalContext != LiteralContext.LIT_OFFSET_FROM_BLOB &&
            offsetStartPos > 0 )
         throw new IllegalArgumentException("If literal context is not LIT_OFFSET_FROM_BLOB, offsetStartPos should be 0.  Not " 
               + offsetStartPos + "Do you mean LIT_OFFSET_FROM_BLOB?");
      
      // Unlike the create path, the kind comes from the type number stored in the buffer rather
      // than from a Java object.
      DSOLiteralBbImplBase.LiteralType literalType = DSOLiteralBbImplBase.LiteralType.getEnumFromNum( DSOLiteralBbImplBase.getLiteralType(blobPosLocalToBlob) );
      
      return factories[ literalType.getArrayIndex() ].wrapDataStructObjectBbImpl(
            blobPosLocalToBlob, literalContext, offsetStartPos );
      
   }
   
   public abstract DataStructObject wrapDataStructObjectBbImpl( ByteBuffer blobPosLocalToBlob,
         LiteralContext dsoArgumentType, int offsetPos )
         throws SerializationException;
   
   /**
    * Not supported; literals need a literal context.
    */
   public DataStructObject wrapDataStructObjectBbImpl( ByteBuffer blobPosLocalToBlob )
   {
      // Literals need a literal context and offset, so only the three-argument form is supported.
      throw NOT_IMPL_EXCEPTION;
   }
   
   public int calcNeededBodyBufferSizeForDSOBJ( DataStructObject pojoBean, int endRelPos )
   {
      // The cast fails with ClassCastException if the given object is not a DSOLiteral.
      return DSOLiteralBbImplBase.calcNeededBufferSizeForBody( (DSOLiteral)pojoBean, 
            endRelPos );
   }

}
