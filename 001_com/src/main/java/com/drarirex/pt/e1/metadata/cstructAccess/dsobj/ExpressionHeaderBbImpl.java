package com.drarirex.pt.e1.metadata.cstructAccess.dsobj;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.dsobj.CalcArgument;
import com.drarirex.pt.e1.base.metadata.dsobj.ExpressionHeader;
import com.drarirex.pt.e1.base.metadata.dsobj.OperationHeader;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.metadata.cstructAccess.ByteBuffUtilities;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.JdeNativeAlignmentMember;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldNullTermString;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldString;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUShort;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.Collection;
import java.util.LinkedList;

/**
 * Wraps an expression header: fixed members, then operation headers, literals, expression text and
 * name. Later parts are located through offsets kept in the fixed members.
 */
public class ExpressionHeaderBbImpl extends MDObjBbImpl implements
      ExpressionHeader
{
   private static final E1Logger sE1Logger = JdeLog
         .getE1Logger( ExpressionHeaderBbImpl.class.getName() );

   /**
    * This is a stack class used in our constructors.
    * The recursion collects the operation headers of the tree, and the
    * stack then lets us process them so that all children are
    * constructed before their parents.
    */
   private static class OperationStack
   {
      /**
       * Pushes and pops both work at the front, so the list behaves last-in, first-out.
       */
      private LinkedList list = new LinkedList();

      /**
       * push an OperationHeaderBbImpl to the front of the list.
       * 
       * @param op
       */
      void push( OperationHeaderBbImpl op )
      {
         list.addFirst( op );
      }

      /**
       * push an Operation Header interface for the operation body.
       * to the front of the list
       * 
       * @param op
       */
      void push( OperationHeader op )
      {
         list.addFirst( op );
      }

      /**
       * pops the first OperationHeaderBbImpl in the list
       */
      OperationHeaderBbImpl popBbImpl()
      {
         // The cast fails unless the front element is an OperationHeaderBbImpl, so use this only
         // on stacks holding wrapped headers.
         return (OperationHeaderBbImpl) list.removeFirst();
      }

      /**
       * pops the first opertion header interface in the list.
       */
      OperationHeader popInterface()
      {
         return (OperationHeader) list.removeFirst();
      }

      /**
       * size of queue.
       */
      int size()
      {
         return list.size();
      }

      /**
       * Get clone of the list.
       */
      OperationStack getCopy()
      {
         OperationStack copy = new OperationStack();
         // LinkedList.clone is shallow. The copy can be emptied without emptying the original, but
         // both refer to the same header objects.
         copy.list = (LinkedList) list.clone();
         return copy;
      }
   }

   private SpecFieldUInt ulVarLength;
   private SpecFieldUShort nOperationCount;
   private SpecFieldUInt ulLiteralStartOffset;
   private SpecFieldUInt ulExprTextOffset; // offset of exprText from the start of the expression header
   private SpecFieldUInt ulExprNameOffset; // offset of exprName from the start of the expression header
   private JdeNativeAlignmentMember nativeAlignMember;
   /*******
    * Variable Length stuff!
    *  
    *******/

   private OperationHeaderBbImpl operation;

   private SpecFieldString exprText;
   private SpecFieldString exprName;

   /**
    * Wraps existing expression header data in the buffer.
    * 
    * @param specData -- ByteBuffer of memory to be wrapped by this new object.
    */
   public ExpressionHeaderBbImpl( ByteBuffer specData )
         throws SerializationException
   {
      this( specData, null );
   }

   /**
    * Writes the data of the given expression header into the buffer and wraps it.
    * 
    * @param specData -- ByteBuffer of memory to be wrapped by this new object.
    * @param interfaceObjToCopyFrom - the ExpressionHeader implementation to copy data from,
    * or null to wrap data already in the buffer.
    * @throws SerializationException
    */
   public ExpressionHeaderBbImpl( ByteBuffer specData,
         ExpressionHeader interfaceObjToCopyFrom )
         throws SerializationException
   {
      super( specData );
      setupStructureAttributes( interfaceObjToCopyFrom );
   }

   /**
    * Not supported; always throws an Error.  Use the overloaded version.
    */
   protected void setupStructureAttributes()
   {
      throw new Error(
            "Do not call this version of this method.  Call the overloaded version." );
   }

   /**
    * Sets up the structure members, either wrapping existing data or copying
    * the data of the given expression header into the buffer.
    * 
    * @param toCopyFrom - null if data is from a GREG,
    * otherwise, an existing Expression Header object whose data should be copied to
    * this one.
    * @throws SerializationException
    *  
    */
   protected void setupStructureAttributes( ExpressionHeader toCopyFrom )
         throws SerializationException
   {
      // all bytebuffers spawned directly from this one class will share the position pointer.
      ByteBuffer specData = getSpecData();
      // use this to compute relative offsets!
      int thisExpressionStartPos = specData.position();
      
      // ulExprTextOffset and ulExprNameOffset are relative to thisExpressionStartPos.
      // ulLiteralStartOffset and ulVarLength are relative to getByteBufferStartPos().
      this.ulVarLength = new SpecFieldUInt( specData );
      this.nOperationCount = new SpecFieldUShort( specData  );
      this.ulLiteralStartOffset = new SpecFieldUInt( specData  );
      this.ulExprTextOffset = new SpecFieldUInt( specData  );
      this.ulExprNameOffset = new SpecFieldUInt( specData  );
      // Built last among the fixed members, so specData's position afterwards is where the
      // operation headers begin.
      this.nativeAlignMember = new JdeNativeAlignmentMember( specData );

      
      /*
       * Do different operations based on if we are wrapping the greg or turning a pojo
       * into a byte buffer (and wrapping it).
       */
      if ( toCopyFrom == null ) // wrapping data already in the buffer
      {
         /*
          * Create a new buffer so that String doesn't mess around
          *  with the position settings which we needed to compute
          *  offsets.
          */
         ByteBuffer exprTextAndNameBuffer = ByteBuffUtilities
               .DuplicateBuffer( specData );

         // Reading through the duplicate leaves specData's position on the operation headers that
         // follow the fixed members.
         exprTextAndNameBuffer.position( thisExpressionStartPos + (int) ulExprTextOffset.getValue() );
         exprText = new SpecFieldNullTermString( exprTextAndNameBuffer );
         exprText.enableIllegalXMLCharacterScrubber();
         
         exprTextAndNameBuffer.position( thisExpressionStartPos + (int) ulExprNameOffset.getValue() );
         exprName = new SpecFieldNullTermString( exprTextAndNameBuffer );
         exprName.enableIllegalXMLCharacterScrubber();
         
         /*
          * The operation headers form a tree stored as a flat array with children
          * before their parents.  They are wrapped in order here and linked together
          * afterwards.
          */
         OperationHeaderBbImpl[] ops = new OperationHeaderBbImpl[nOperationCount
               .getValue()];
         // Every header gets the same literal start position, computed once from
         // ulLiteralStartOffset.
         for ( int iOp = 0; iOp < nOperationCount.getValue(); ++iOp )
         {
            ops[iOp] = new OperationHeaderBbImpl( specData, getByteBufferStartPos() + (int) ulLiteralStartOffset.getValue() );
         }
         // set our member variables because the array goes away on return from this thing.
         setOperationArguments( ops );
      }
      else
      // we are gating from an object!
      {
         // it is backed by an operator stack.   Put it on there.
         OperationStack stack = getOperationStack( toCopyFrom
               .getOperation() );
         // The copy is used up by the sizing loop, which leaves the original stack whole for
         // setOperationArguments.
         OperationStack tempStack = stack.getCopy();

         // the operation headers start right after the fixed members
         int pos = specData.position();

         int numOperationHeaders = stack.size();
         for ( int iOp = 0; iOp < numOperationHeaders; ++iOp )
         {
            // Sizes depend on alignment, so each header is sized at the position where it will
            // start.
            pos += OperationHeaderBbImpl
                  .calcNeededBufferSize( tempStack.popInterface(), pos );
         }

         // literals, expression text and name follow the operation headers
         ByteBuffer exprTextAndNameBuffer = ByteBuffUtilities
               .DuplicateBuffer( specData );
         exprTextAndNameBuffer.position( pos );
         // Unlike the text and name offsets, this offset is measured from the start of the byte
         // buffer.
         ulLiteralStartOffset.setValue( pos - getByteBufferStartPos() );

         // The text is placed wherever exprTextAndNameBuffer's position stands after this call.
         setOperationArguments( specData, exprTextAndNameBuffer, pos, stack );

         // Each offset is recorded before its field is created, so it points at that field's first
         // byte.
         ulExprTextOffset
               .setValue( exprTextAndNameBuffer.position() - thisExpressionStartPos );
         exprText = new SpecFieldString( toCopyFrom.getExpressionText()
               .length(), exprTextAndNameBuffer );
         exprText.setString( toCopyFrom.getExpressionText() );

         ulExprNameOffset
               .setValue( exprTextAndNameBuffer.position() - thisExpressionStartPos );
         exprName = new SpecFieldString( toCopyFrom.getExpressionName()
               .length(), exprTextAndNameBuffer );
         exprName.setString( toCopyFrom.getExpressionName() );

         // The total length runs from the start of the byte buffer to the end of the name.
         ulVarLength
               .setValue( exprTextAndNameBuffer.position() - getByteBufferStartPos() );
         nOperationCount.setValue( numOperationHeaders );

         // Moves specData past everything written, so whatever is read or written next starts
         // after the name.
         specData.position( exprTextAndNameBuffer.position() );
      }
   }

   /**
    * Links the wrapped operation headers to the calc arguments of their
    * parents when wrapping existing data.
    */
   private void setOperationArguments( OperationHeaderBbImpl[] ops )
   {
      // ops holds children before parents. Each argument with a null DSOBJ takes the most recently
      // finished header. For a root R with nested arguments A then B, stored as B, A, R, the
      // root's first argument pops A and its second pops B.
      OperationStack headerStack = new OperationStack();

      CalcArgumentBbImpl arg;

      for ( int iOp = 0; iOp < ops.length; ++iOp )
      {
         // for each op, go through each arg.  For those whose
         // operation header is null, set it to the head of the operationstack.
         CalcArgumentBbImpl[] currArgs = ops[iOp].getCalcArgs();
         for ( int iArg = 0; iArg < currArgs.length; ++iArg )
         {
            arg = currArgs[iArg];
            // A null DSOBJ marks an argument whose value is a nested operation, not a literal or
            // data item.
            if ( arg.getDSOBJ() == null ) // means it ends up being a
            // nested header.
            {
               arg.setOperationHeader( headerStack.popBbImpl() );
            }
         }
         // operation can now be put back on the stack.
         headerStack.push( ops[iOp] );
      }

      // After the loop only the root remains on the stack. With zero operations the stack is
      // empty, and LinkedList.removeFirst throws NoSuchElementException.
      this.operation = headerStack.popBbImpl();
   }

   private void setOperationArguments( ByteBuffer spec,
         ByteBuffer blob, int pos, OperationStack operationStack )
         throws SerializationException
   {
      OperationStack headerStack = new OperationStack();

      int size = operationStack.size();
      OperationHeaderBbImpl headerToSet = null;
      OperationHeader opHeader;
      for ( int iOp = 0; iOp < size; ++iOp )
      {
         // Headers come off in reverse pre-order, so every nested operation is built before the
         // header that uses it.
         opHeader = operationStack.popInterface();

         // create a new one, so we can use methods off of the bbimpl which
         // sets up offsets based on the position.
         headerToSet = new OperationHeaderBbImpl( spec,
               blob, opHeader, pos );

         CalcArgumentBbImpl[] opBbiImplArgs = headerToSet
               .getCalcArgs();
         // iArg walks the wrapped arguments in step with the source arguments, which requires both
         // to have the same count and order.
         int iArg = 0;
         for ( CalcArgument arg : (Collection<CalcArgument>) opHeader.getArguments() )
         {
            if ( arg.getOperation() != null )
            {
               opBbiImplArgs[iArg].setOperationHeader( headerStack
                     .popBbImpl() );
            }
            iArg++;
         }
         // operation can now be put back on the stack.
         headerStack.push( headerToSet );
      }

      this.operation = headerStack.popBbImpl();
   }

   /**
    * Pushing in pre-order onto the front makes popping return the reverse. For root R with nested
    * A then B, pops give B, A, R: children before parents and the root last.
    */
   private static OperationStack getOperationStack( OperationHeader root )
   {
      OperationStack stack = new OperationStack();
      getOperationStackRecursive( stack, root );
      return stack;
   }

   private static void getOperationStackRecursive( OperationStack stack,
         OperationHeader opHeader )
   {
      // A null operation adds nothing, so an expression without an operation yields an empty
      // stack.
      if ( opHeader != null )
      {
         stack.push( opHeader );
         for ( CalcArgument arg : (Collection<CalcArgument>) opHeader.getArguments() )
         {
            getOperationStackRecursive( stack, arg.getOperation() );
         }
      }
   }

   public OperationHeader getOperation()
   {
      return this.operation;
   }

   public String getExpressionText()
   {
      return exprText.toString();
   }

   public void setExpressionText( String text )
   {
      exprText.setString( text );
   }

   public String getExpressionName()
   {
      return exprName.toString();
   }

   public void setExpressionName( String expressionName )
   {
      // Null names are rejected here before they reach the field.
      if ( expressionName == null )
         throw new IllegalArgumentException( "null is not valid." );

      exprName.setString( expressionName );
   }

   public int getDataSize()
   {
      // Only meaningful once ulVarLength has been set or read from the buffer. It covers the bytes
      // from the byte buffer start to the end of the name.
      return (int) ulVarLength.getValue();
   }

   /**
    * The size depends on alignment, so it is computed relative to the
    * position the expression header starts at.
    */
   public static int calcNeededBufferSize( ExpressionHeader pojoImpl,
         int localEndPos )
   {
      int sizeOfWholeThing = 0;
      // The header is sized on its own first, and the body is then measured from where the header
      // ends, because alignment depends on absolute position.
      int sizeOfHeader = calcNeededBufferSizeForHeader( localEndPos
            + sizeOfWholeThing );
      sizeOfWholeThing += sizeOfHeader;
      sizeOfWholeThing += calcNeededBufferSizeForBody( pojoImpl,
            localEndPos + sizeOfWholeThing );

      return sizeOfWholeThing;
   }

   /**
    * I did not make this private.   I did this so that it can support future tools
    * that would want to know the expression header size.
    * 
    * @param localEndPos
    * @return
    */
   public static int calcNeededBufferSizeForHeader( int localEndPos )
   {
      return MDObjBbImpl.getNeededBufferSize( ExpressionHeaderBbImpl.class, localEndPos );
   }

   public static int calcNeededBufferSizeForBody( ExpressionHeader pojoImpl,
         int localEndPos )
   {
      int sizeOfWholeThing = 0;

      OperationStack stack = getOperationStack( pojoImpl
            .getOperation() );
      OperationStack tempStack = stack.getCopy();
      int numOperationHeaders = stack.size();

      for ( int iOp = 0; iOp < numOperationHeaders; ++iOp )
      {
         // Headers are sized in the same order the copying constructor writes them, so positions
         // and padding agree.
         sizeOfWholeThing += OperationHeaderBbImpl
               .calcNeededBufferSize( tempStack.popInterface(), localEndPos + sizeOfWholeThing );
      }
      // process other things.
      for ( int iOp = 0; iOp < numOperationHeaders; ++iOp )
      {
         // This second pass pops from the original stack, which the loop above left untouched.
         OperationHeader opHeader = stack.popInterface();
         for ( CalcArgument arg : (Collection<CalcArgument>) opHeader.getArguments() )
         {
            // Only arguments with a DSOBJ add body bytes. Nested operations were already counted
            // in the first loop.
            if ( arg.getDSOBJ() != null )
            {
               sizeOfWholeThing += DataStructObjectBbFactory
                     .getInstance()
                     .calcNeededBodyBufferSizeForDSOBJ(
                           arg.getDSOBJ(), localEndPos + sizeOfWholeThing );
            }
         }
      }

      // expression text and name are two-byte strings plus a terminator
      sizeOfWholeThing += MDObjBbImpl.calcAlignedSize( localEndPos + sizeOfWholeThing,
            (pojoImpl.getExpressionText().length() + 1) * 2, SpecFieldString.BYTE_ALIGNMENT_SIZE );

      // For example, a two-character name needs (2 + 1) * 2 = 6 bytes before alignment padding.
      sizeOfWholeThing += MDObjBbImpl.calcAlignedSize( localEndPos + sizeOfWholeThing,
            (pojoImpl.getExpressionName().length() + 1) * 2, SpecFieldString.BYTE_ALIGNMENT_SIZE );

      return sizeOfWholeThing;
   }

   /* (non-Javadoc)
    * @see com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl#getFieldValue(java.lang.reflect.Field)
    */
   protected Object getFieldValue( Field field)  throws IllegalAccessException
   {
      return field.get(this);
   }

   public static int[] getComplexTypeFieldAndAlignmentSize( Field field )
   {
      // This method is only meant to return the alignment size for structures.
      // We don't have any structures, so nothing is returned.
      return null;
   }

   public static int getUnknownFieldSize( Field field )
   {
      try
      {
         if ( field.equals( ExpressionHeaderBbImpl.class
               .getDeclaredField( "exprText" ) )
               || field.equals( ExpressionHeaderBbImpl.class
                     .getDeclaredField( "exprName" ) ) )
         {
            // Zero because text and name lengths vary. calcNeededBufferSizeForBody adds their
            // sizes instead.
            return 0;
         }
         else
         {
            throw new AssertionError( field.getName()
                  + " attribute needs to be supported by getUnknownFieldSize()." );
         }
      }
      catch ( NoSuchFieldException nsfe )
      {
         AssertionError ae = new AssertionError(
               "Could not find known attribute name!  Name of attribute could have changed." );
         sE1Logger.severe(
               JdeLogComponent.METADATA, null,
               null, null, ae );
         throw ae;
      }
   }

}
