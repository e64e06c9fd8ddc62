/*
 * Builds a BSVW object over a byte buffer: buildHeader must be called first, because it creates
 * the BSVWBbImpl wrapper sized from the header's table, key, column, join and GT counts. The
 * buildTable, buildColumn, buildKey and buildJoin methods then hand out that wrapper's entries one
 * per call. Each kind has its own lazily created iterator, so the four sequences advance
 * independently.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.bsvw;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.IDBREF;
import com.drarirex.pt.e1.base.metadata.bsvw.IBSVW;
import com.drarirex.pt.e1.base.metadata.bsvw.IBSVWColumn;
import com.drarirex.pt.e1.base.metadata.bsvw.IBSVWJoin;
import com.drarirex.pt.e1.base.metadata.bsvw.IBSVWTable;
import com.drarirex.pt.e1.base.metadata.factory.bsvw.BSVWBuilderCommon;
import com.drarirex.pt.e1.metadata.serializer.ByteBufferAccess;

import java.util.Collection;
import java.util.Iterator;

public class BSVWBuilderBbImpl extends BSVWBuilderCommon
{
   // Used for collection iteration
   private static final int TABLE_ITR = 0;
   /**
    * Each constant is an index into iterators, so the values must stay distinct and below that
    * array's length of 4.
    */
   private static final int COL_ITR = 1;
   private static final int JOIN_ITR = 2;
   private static final int KEY_ITR = 3;
   
   private static final E1Logger sE1Logger = JdeLog.getE1Logger(BSVWBuilderBbImpl.class.getName());
   private BSVWBbImpl bsvwSpecObj;
   private ByteBufferAccess bufferAccess;
   /**
    * A null slot means that sequence has not been started; slots are filled here but not cleared.
    */
   private Iterator[] iterators = new Iterator[4];

   /**
    * Create a builder that writes into the given buffer access.
    */
   public BSVWBuilderBbImpl(ByteBufferAccess bufferAccess)
   {
      this.bufferAccess = bufferAccess;
   }
   
   /**
    * @see BSVWBuilder#buildHeader(IBSVW)
    */
   public IBSVW buildHeader(IBSVW headerInfo)
   {
      logBuildHeader(headerInfo);
   
   	// getGTDataStructures() may return 'null' when no data structures are defined.
		String[] gtDataStructures = headerInfo.getGTDataStructures();
   	// A null array counts as zero GT structures; for example, null gives 0 and a two-name array
   	// gives 2.
   	int numOfGTDataStructures = (gtDataStructures == null) ? 0 : gtDataStructures.length; 

   	// Create the underlying BSVW wrapper object.  
   	bsvwSpecObj = new BSVWBbImpl(bufferAccess, headerInfo.getTables().size(), 
																headerInfo.getKeys().size(), headerInfo.getColumns().size(),
																headerInfo.getJoins().size(), numOfGTDataStructures);
      
      return bsvwSpecObj;
   }

   /**
    * @see BSVWBuilder#buildTable()
    */
   public IBSVWTable buildTable()
   {
      if (sE1Logger.isDebug())
         sE1Logger.debug(JdeLogComponent.METADATA, "buildTable() called.", null, null, null); 

      // Depends on buildHeader having set bsvwSpecObj; called before it, this dereferences null.
      return (IBSVWTable)getNextInCollection(bsvwSpecObj.getTables(), TABLE_ITR);
   }

   /**
    * @see BSVWBuilder#buildColumn()
    */
   public IBSVWColumn buildColumn()
   {
      if (sE1Logger.isDebug())
         sE1Logger.debug(JdeLogComponent.METADATA, "buildColumn() called.", null, null, null); 

      return (IBSVWColumn)getNextInCollection(bsvwSpecObj.getColumns(), COL_ITR);
   }

   /**
    * @see BSVWBuilder#buildKey()
    */
   public IDBREF buildKey()
   {
      if (sE1Logger.isDebug())
         sE1Logger.debug(JdeLogComponent.METADATA, "buildKey() called.", null, null, null); 

      return (IDBREF)getNextInCollection(bsvwSpecObj.getKeys(), KEY_ITR);
   }

   /**
    * @see BSVWBuilder#buildJoin()
    */
   public IBSVWJoin buildJoin()
   {
      if (sE1Logger.isDebug())
         sE1Logger.debug(JdeLogComponent.METADATA, "buildJoin() called.", null, null, null); 

      return (IBSVWJoin)getNextInCollection(bsvwSpecObj.getJoins(), JOIN_ITR);
   }
   

   /* (non-Javadoc)
    * @see com.drarirex.pt.e1.base.metadata.bsvw.BSVWBuilder#getLogger()
    */
   protected E1Logger getLogger()
   {
      return sE1Logger;
   }

   /* (non-Javadoc)
    * @see com.drarirex.pt.e1.base.metadata.bsvw.BSVWBuilder#getBSVWObject()
    */
   protected IBSVW getBSVWObject()
   {
      // Stays null until buildHeader has run.
      return bsvwSpecObj;
   }

   /**
    * Iterate through the collection and return only the next item.
    */
   private Object getNextInCollection(Collection col, int itrIndex)
   {
      // The iterator is taken on first use, so the collection is read at the first build call of
      // that kind, not at construction.
      if (null == iterators[itrIndex])
      {
         if (sE1Logger.isDebug())
            sE1Logger.debug(JdeLogComponent.METADATA, "iterator is null.  Will now set it.  Collection size = " + col.size(), null, null, null);
         
         iterators[itrIndex] = col.iterator();
      }
      
      if (sE1Logger.isDebug())
         sE1Logger.debug(JdeLogComponent.METADATA, "Returning next in collection.", null, null, null); 

      if (iterators[itrIndex].hasNext())
         return iterators[itrIndex].next();
      
      // Once past the end, every later call for this kind also returns null, because the exhausted
      // iterator stays in its slot.
      sE1Logger.severe(JdeLogComponent.METADATA, "Iteration at end.  Returning null.", null, null, null);
      return null;
   }
}
