/*
 * Maps one criteria node record onto a ByteBuffer: a format number, AND and OR offsets, a subject
 * data structure object, a comparison type, a data type, a predicate object and a protected flag.
 * The five-argument constructor builds a new record from an ICriteriaNode, writing the fixed
 * fields through the spec buffer and the subject and predicate bodies through a separate body
 * buffer. The two-argument constructor wraps a record that is already in the buffer. Operator
 * changes go through the BooleanSetter supplied by the parent, because writing an OR offset can
 * also change earlier nodes, and static methods compute the space a node needs before any object
 * exists.
 */
package com.drarirex.pt.e1.metadata.cstructAccess;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.ICriteriaNode;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.types.JdeEVDT;
import com.drarirex.pt.e1.metadata.cstructAccess.dsobj.DataStructObjectBbFactory;
import com.drarirex.pt.e1.metadata.cstructAccess.dsobj.LiteralContext;
import com.drarirex.pt.e1.metadata.cstructAccess.types.JdeNativeAlignmentMember;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldLPVOID;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldShort;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

public class CriteriaNodeBbImpl extends MDObjBbImpl implements ICriteriaNode
{
    /**
     * Subject and predicate are both created or wrapped with this one literal context.
     */
    private static final LiteralContext         LitContext   = LiteralContext.LIT_OFFSET_FROM_BLOB;

    /* ====================================================================== */
    //  STATIC VARIABLES
    /* ====================================================================== */ 

    private static final E1Logger       sE1Logger = JdeLog.getE1Logger(CriteriaNodeBbImpl.class.getName());         
    
    /* ====================================================================== */
    //  VARIABLES
    /* ====================================================================== */ 
    
           private SpecFieldUInt       idFormatNum = null; // Format/version number
           /**
            * These hold distances, counted in nodes, to the next AND- or OR-linked node; the
            * parent writes them through setNextAndOffset and setNextOrOffset, and getNextOperator
            * reads them.
            */
           private SpecFieldShort      iNextAndOffset = null;
           private SpecFieldShort      iNextOrOffset = null;
           /**
            * Subject and predicate are DataStructObject instances obtained from the factory, not
            * SpecFields; getComplexTypeFieldAndAlignmentSize supplies their size and alignment.
            */
           private DataStructObject    zSubject = null;
           private SpecFieldLPVOID     pSubjectRTPointer = null;
           private SpecFieldShort      eCompType = null;
           private SpecFieldUInt       idEVDT = null;
           private DataStructObject    zPredicate = null;
           private SpecFieldLPVOID     pPredicateRTPointer = null;
           private SpecFieldInt        bProtected = null;    
           // We need a callback for the boolean operators (AND/OR)
           // because they are tightly coupled to the buffer offset,
           // hence we need to force the parent to make the change
           // or else the parent will be out of sync with what was done
           private BooleanSetter booleanSetter;

           private JdeNativeAlignmentMember nativeAlignMember;
           
    /* ====================================================================== */
    //  CONSTRUCTORS
    /* ====================================================================== */ 
           
       public CriteriaNodeBbImpl(ByteBuffer buffer, 
                                 ByteBuffer bodyBuffer, 
                                 ICriteriaNode node,
                                 int iStartPos,
                                 BooleanSetter booleanSetter)
       {
           super(buffer);
           // Only this constructor stores a BooleanSetter, which must be present before
           // setNextOpearator is called.
           this.booleanSetter = booleanSetter;
           
           try
           {
               setupStructureAttributes(bodyBuffer, node, iStartPos);
           }
           catch (SerializationException se)
           {
               // Rethrown as an unchecked Error so this creating constructor needs no throws
               // clause; SerializationException is declared only on the wrapping path.
               throw new Error(
                   "SerializationException should not be thrown in this situation." +
                   "  It should only be related to wrapping existing binary.", se);
           }
           
           // Runs after every field exists, so it can write idFormatNum; a subclass override also
           // runs here, during construction.
           initBuffer();
       }
       
       public CriteriaNodeBbImpl(ByteBuffer buffer, int iStartPos) 
           throws SerializationException
       {
           super(buffer);
           
           // Passing null for both bodyBuffer and node selects the wrap branches in
           // setupStructureAttributes.
           setupStructureAttributes(null, null, iStartPos);           
       }
       
       //  Should never be called on this class
       protected void setupStructureAttributes()
       {
           // Construction needs a body buffer, a node and a start position, and this signature
           // cannot carry them.
           throw new Error("Do not call this method - see overloaded version.");
       }

       protected void setupStructureAttributes(ByteBuffer bodyBuffer, 
                                               ICriteriaNode node, 
                                               int iStartPos)
           throws SerializationException
       {
           // The statement order below follows the record layout, since each field and both data
           // structure objects are built over the same spec buffer in turn.
           ByteBuffer specData = getSpecData();
           
           idFormatNum = new SpecFieldUInt(specData);
           iNextAndOffset = new SpecFieldShort(specData);
           iNextOrOffset = new SpecFieldShort(specData);
           
           // The wrap branch is taken only when both arguments are null. In every other case node
           // is dereferenced, so a body buffer passed without a node fails with
           // NullPointerException.
           if (null == bodyBuffer && null == node)
           {
               // Unlike the predicate wrap below, the subject wrap is given no start position.
               zSubject = DataStructObjectBbFactory.getInstance().wrapDataStructObjectBbImpl(
                       specData,
                       LitContext);               
           }
           else
           {
               // Subject and predicate are both created with the same iStartPos; the fixed part
               // goes through specData and the body goes through bodyBuffer.
               zSubject = DataStructObjectBbFactory.getInstance().createDSOBbImpl(
                       node.getSubject().getDSOType(),
                       node.getSubject(),
                       specData, 
                       bodyBuffer,
                       LitContext,
                       iStartPos);
           }
           
           pSubjectRTPointer = new SpecFieldLPVOID(specData);
           eCompType = new SpecFieldShort(specData);
           idEVDT = new SpecFieldUInt(specData);
           
           if (null == bodyBuffer && null == node)
           {
               zPredicate = DataStructObjectBbFactory.getInstance().wrapDataStructObjectBbImpl(
                       specData, 
                       LitContext,
                       iStartPos);               
           }
           else
           {
               zPredicate = DataStructObjectBbFactory.getInstance().createDSOBbImpl(
                       node.getPredicate().getDSOType(),
                       node.getPredicate(),
                       specData,
                       bodyBuffer,
                       LitContext,
                       iStartPos);
           }
           
           pPredicateRTPointer = new SpecFieldLPVOID(specData);
           bProtected = new SpecFieldInt(specData);
           
           nativeAlignMember = new JdeNativeAlignmentMember(specData);

           dumpFieldValues();
       }
       
       /**
        * Could be overridden in subclass to init default values for cleared
        * buffer after construction on this class.
        */
       public void initBuffer()
       {
           this.idFormatNum.setValue(0L);
       }

       /* ====================================================================== */
       //  FRAMEWORK SUPPORT
       /* ====================================================================== */ 

       /**
        * Calculates the buffer size needed for the node header and its body.
        */
       private static int calcNeededBufferSize(ICriteriaNode node, int iStartPos)
       {
           // The header is sized at iStartPos, and the body is sized from the first byte after it.
           int iNeededSpecSize = calcNeededBufferSizeForHeader(iStartPos);

           iStartPos += iNeededSpecSize;
           iNeededSpecSize += calcNeededBufferSizeForBody(node, iStartPos);

           return iNeededSpecSize;
       }
       
       public static int calcNeededBufferSizeForHeader(int iStartPos)
       {
           // Compute the needed buffer size for header attributes 
           // (anything with SpecField[TYPE] attr will be used)
           int iNeededSpecSize = 
               getNeededBufferSize(CriteriaNodeBbImpl.class, iStartPos);
           return iNeededSpecSize;
       }

       /**
        * Calculates the buffer size needed for the body without instantiating 
        * an MDObject.
        */
       public static int calcNeededBufferSizeForBody(ICriteriaNode node, int iStartPos)
       {
           // Accumulate the needed buffer size for constituent DSOBJ
           int iNeededBodySize = DataStructObjectBbFactory.getInstance().calcNeededBodyBufferSizeForDSOBJ(
                   node.getSubject(), iStartPos);
           // The predicate is sized from the point where the subject's body ends. Example:
           // starting at 200 with a subject body of 24 bytes, the predicate is sized from 224, and
           // the result is 24 plus the predicate's size.
           iNeededBodySize += DataStructObjectBbFactory.getInstance().calcNeededBodyBufferSizeForDSOBJ(
                   node.getPredicate(), iStartPos + iNeededBodySize);

           return iNeededBodySize;
       }

       public static int[] getComplexTypeFieldAndAlignmentSize(Field field)
       {
           try
           {
               if (  field.equals( CriteriaNodeBbImpl.class.getDeclaredField("zSubject") )
                  || field.equals( CriteriaNodeBbImpl.class.getDeclaredField("zPredicate") )
                  )
               {
                   // Both data structure object fields share the factory's size and alignment;
                   // every other field gets null.
                   return DataStructObjectBbFactory.getSizeAndAlignmentForDSOBJ();
               }
               else
               {
                   return null;
               }
           }
           catch (NoSuchFieldException nsf)
           {
               // Raised if zSubject or zPredicate is renamed, because getDeclaredField looks them
               // up by name.
               throw new AssertionError("Could not find known attribute name!  Name of attribute could have changed.");
           }
       }

       /* ====================================================================== */
       //  CRITERIA NODE INTERFACE METHODS
       /* ====================================================================== */ 
           

       public LOGICAL_OP getNextOperator()
       {
           short nexAndOffset = iNextAndOffset.getValue();
           short nextOrOffset = iNextOrOffset.getValue();
           
           // Only an offset of exactly 1 is recognised, and AND wins when both offsets are 1. Any
           // other pair, such as 0 and 0, or an OR offset of 2 written by setOr, falls back to
           // AND.
           LOGICAL_OP ret = LOGICAL_OP.AND; // default
           if(nexAndOffset == 1)
               ret = LOGICAL_OP.AND;
           else if(nextOrOffset == 1)
               ret = LOGICAL_OP.OR;
           return ret;
       }
       
       public void setNextOpearator(LOGICAL_OP op)
       {
           //  ONLY SUPPORT AND/OR ALL OTHERS SHOULD BE ERROR!
           if (op == LOGICAL_OP.AND)
           {
               // Delegates to the parent, which chooses between 1 and 0 for this node's AND
               // offset.
               booleanSetter.setAnd(this);
           } 
           else if (op == LOGICAL_OP.OR)
           {
               // The parent may also write OR offsets on nodes before this one.
               booleanSetter.setOr(this);
           } 
           else 
           {
                // Any other value, null included, ends up here, because neither comparison above
                // matches.
                throw new IllegalArgumentException("Bad boolean operator passed in : " 
                                    + op + ".  Only " + "AND & OR are supported.");
           }
       }
       
       /**
        * Let the parent set this directly so as to be in sync with that impl.
        */
       public void setNextAndOffset(short iNextOffset)
       {
           this.iNextAndOffset.setValue(iNextOffset);
       }
       
       /**
        * Set directly by parent to force instance to be 
        * written properly
        */
       public void setNextOrOffset(short iNextOffset)
       {
           this.iNextOrOffset.setValue(iNextOffset);
       }
       
       /**
        * Used by parent header wrapper
        */
       public short getNextOrOffset()
       {
           return this.iNextOrOffset.getValue();
       }
       
   	   public DataStructObject getSubject()
   	   {
   	       return zSubject;
   	   }

   	   public CRECOMPREL getCompType()
   	   {
   	       // Stored as a short and mapped back through CRECOMPREL.getEnumFromNum; setCompType
   	       // writes toShort().
   	       return CRECOMPREL.getEnumFromNum(eCompType.getValue());
   	   }

   	   public void setCompType(CRECOMPREL compType)
   	   {
   	        eCompType.setValue(compType.toShort());
   	   }

   	   public JdeEVDT getDataType()
   	   {
   		   // The unsigned value arrives as a long and is narrowed with shortValue, so only its low
   		   // 16 bits reach getEnumFromNum; for example, 65537 would be looked up as 1.
   		   return JdeEVDT.getEnumFromNum( ((Long) (idEVDT.getValue())).shortValue() );
   	   }

   	   public void setDataType(JdeEVDT type)
   	   {
   	    idEVDT.setValue(type.toInt());
   	   }

   	   public DataStructObject getPredicate()
   	   {
   	        return zPredicate;	
   	   }

   	   public boolean isProtected()
   	   {
   	       // Any stored value of 1 or more counts as protected, while 0 and negative values do
   	       // not; setProtectedFlag only ever writes 1 or 0.
   	       if (bProtected.getValue() >= 1)
   	       {
   	           return true;
   	       }
   	       else 
   	       {
   	           return false; 
   	       }
   	   }

   	   public void setProtectedFlag(boolean flag)
   	   {
   	   	   if (flag)
   	   	   {
   	   	       bProtected.setValue(1);   	   	       
   	   	   }
   	   	   else
   	   	   {
   	   	       bProtected.setValue(0);	   	       
   	   	   }
   	   }
       
       /* ====================================================================== */
       //  MDOBJBBIMPL - ABSTRACT CLASS IMPLEMENTATION
       /* ====================================================================== */ 
       
       protected Object getFieldValue(Field field) throws IllegalAccessException
       {
           // Field.get checks access against the calling class, so this class's private fields
           // have to be read from inside it.
           return field.get(this);
       }
       
        /**
         * implemented by parent that contains the array of nodes
         */
        public static interface BooleanSetter
        {
            /**
             * Force use by parent so it can update its own offset bookkeeping
             */
            public void setOr(CriteriaNodeBbImpl currNode);
            
            /**
             * Force use by parent so it can update its own offset bookkeeping
             */
            public void setAnd(CriteriaNodeBbImpl currNode);
        }
}
