/*
 * Queues IData items awaiting sending, bounded by a size budget summed from each item's size()
 * estimate. Items sit in two oldest-first lists, droppable and non-droppable; when room runs short
 * the oldest droppable items go first, and non-droppable ones go only when trimming still leaves
 * the buffer over budget. In squish mode a key map makes a repeated key() merge into the stored
 * clone through copyFrom instead of adding. A maximum size must be set before add, and flip hands
 * the contents to the caller and resets the counters.
 */
package com.drarirex.pt.e1.ppm.common;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;


public class Buffer
{
    
    
    private LinkedList m_drop = new LinkedList();
    private LinkedList m_noDrop = new LinkedList();
    /**
     * The map is created only in squish mode and maps key() to the clone stored in one of the
     * lists.
     */
    private HashMap    m_hashKeys; 
    private int        m_nSize = 0; 
    /**
     * A value of -1 means not yet sized, and add throws until setMaxSize or the two-argument
     * constructor supplies a value of 0 or more.
     */
    private int        m_nMaxSize = -1;
    private int        m_nDropped = 0;
    private int        m_nPrevDropped = 0;
    private boolean    m_bSquish = true;
    
    
    public Buffer(boolean bSquish)
    {
        m_bSquish = bSquish;
        if(m_bSquish)
        {
            m_hashKeys = new HashMap();
        }
    }
    
    public Buffer(boolean bSquish, int nMaxSize)
    {
        this(bSquish);
        m_nMaxSize = nMaxSize;
    }
    
    public void setMaxSize(int nMaxSize)
    {
        m_nMaxSize = nMaxSize;
        
        shrink(m_drop, 0);
        shrink(m_noDrop, 0);
    }
    
    public int getMaxSize()
    {
        return m_nMaxSize;
    }
    
    public synchronized int count()
    {
        return m_drop.size() + m_noDrop.size(); 
    }
    
    public int size()
    {
        return m_nSize;
    }
    
    /**
     * Returns the eviction count taken at the last flip, not the running count since then.
     */
    public int getDropped()
    {
        return m_nPrevDropped;
    }
    
    
    protected int _getDropped()
    {
        return m_nDropped;
    }
 
    public int add(List vData)
    {
        int nDroppedCount = 0;
        for (Iterator i = vData.iterator(); i.hasNext();)
        {
            nDroppedCount += add((IData) i.next());
        }
        return nDroppedCount;        
    }

    
    /**
     * Walks the list backwards and uses addFirst, so re-queued items keep their order at the head.
     * Because trimming removes from the head, these items are the first to be evicted. Squishing
     * buffers refuse this because their key map would not hold the items.
     */
    public synchronized int pushBack(List vData)
    {
        if(m_bSquish)
        {
            throw new BufferException("pushBack not possible on aggregating buffers.");
        }
        
        IData d = null;
        int nDroppedCount = 0;
        
        ListIterator li = vData.listIterator(vData.size());
        while(li.hasPrevious())
        {
            d = (IData)li.previous();
            m_nSize += d.size();
            
            if (d.isDroppable())
            {
               m_drop.addFirst(d);
            }
            else 
            {
               m_noDrop.addFirst(d);
            }
        }
        
        
        nDroppedCount += shrink(m_drop, 0);
        nDroppedCount += shrink(m_noDrop, 0);
        
        return nDroppedCount;        
    }
    
    
    
    public synchronized int add(IData d)
    {
        
        int nDroppedCount = 0;
        
         if(m_nMaxSize < 0)
         {
             throw new BufferException("Buffer not initialized");
         }
        
        if(d.key() == null)
        {
            throw new BufferException("cannot add data: key is null");   
        }
        
        IData dClone = null;
        
        // A repeated key updates the stored clone and adjusts the size by the difference. No
        // eviction runs here, so a merge that grows the item can push the size over budget, and an
        // EventData merge throws.
        if(m_bSquish && ((IData)m_hashKeys.get(d.key()))!= null)
        {
             dClone  = ((IData)m_hashKeys.get(d.key()));
             int nSize0 = dClone.size();
             dClone.copyFrom(d);
             m_nSize += dClone.size() - nSize0;
        }
        else
        {
    
             int nDSize = d.size();  

             if(m_bSquish)
             {
                 dClone = (IData)d.clone();
             }
             else
             {
                 // Without squish the caller's object itself is stored, so any later change the
                 // caller makes shows in the buffer.
                 dClone = d;   
             }
             
             // Example: with a maximum of 100 and two droppable items of 36 (size 72), adding a
             // third 36 evicts the oldest (108 > 100, then 72 fits), stores the new item and
             // returns 1.
             nDroppedCount += shrink(m_drop, nDSize);

             if(dClone.isDroppable())
             {             
                 if((m_nSize + nDSize) <= m_nMaxSize)
                 {
                     m_drop.add(dClone);
                     
                     if(m_bSquish)
                     {
                         m_hashKeys.put(dClone.key(),dClone);
                     }
                     
                     m_nSize += nDSize;
                 }
                 else
                 {
                     // An item that cannot fit even with the droppable list empty is refused and
                     // counted only in the return value.
                     nDroppedCount++;
                 }
             }
             else
             {
                 // A non-droppable item is stored even if trimming both lists still leaves the
                 // buffer over budget.
                 nDroppedCount += shrink(m_noDrop, nDSize);
                 m_noDrop.add(dClone);
                 if(m_bSquish)
                 {
                     m_hashKeys.put(dClone.key(),dClone);
                 }
                 m_nSize += nDSize;
            }
        }
         
        return nDroppedCount;
    }
    
    /**
     * Removes items from the head until size plus amt fits or the list empties. Each removal is
     * counted in m_nDropped and unmapped in squish mode, and the method returns the number
     * removed.
     */
    private synchronized int shrink(LinkedList ll, int amt)
    {
        int n = 0;
        IData d = null;
        while((m_nSize + amt) > m_nMaxSize && !ll.isEmpty())
        {
                   d = (IData)ll.removeFirst();
                   
                   if(m_bSquish)
                   {
                       m_hashKeys.remove(d.key());
                   }
                   
                   m_nSize -= d.size();
                   m_nDropped++;
                   n++;
        }
        return n;
    }
        
    
    /**
     * Reuses the droppable list as the result and appends the non-droppable items after it, so the
     * order is droppable then non-droppable, each oldest first.
     */
    public synchronized List flip()
    {
        List v = m_drop;
        v.addAll(m_noDrop);
        
        
        m_drop = new LinkedList();
        m_noDrop.clear();
        if(m_bSquish)
        {
            m_hashKeys.clear();
        }
        
        m_nSize    = 0;
        m_nPrevDropped = m_nDropped;
        m_nDropped  = 0;
        
        return v;
    }
    
    
    public synchronized List flip(int chunkAmt)
    {
      
    if(m_bSquish)
    {
        throw new BufferException("Aggregating buffers cannot be chunked.");
    }
        
    if(chunkAmt > count())
    {
        return flip();
    }
         
    // non-droppable entries go first, the rest of the chunk is filled from the droppable list
    int fudge = Math.min(chunkAmt,m_noDrop.size());
     
    Iterator i = m_noDrop.iterator();
    
    int x = 0;
    IData d = null;
       
    List vReturn = new LinkedList();
   
    while (x++ < fudge)
    {
        d = (IData)i.next();
        m_nSize -= d.size();
        
        vReturn.add(d);
        i.remove();
    }

    i = m_drop.iterator();
    
    int y = 0;
    // After the post-increment x equals fudge + 1, so chunkAmt - x + 1 is the room left. Example:
    // a chunk of 5 with 2 non-droppable and 10 droppable items takes both non-droppable ones, then
    // min(3, 10) = 3 droppable, 5 in all.
    fudge = Math.min(chunkAmt - x + 1, m_drop.size());
    
    while (y++ < fudge)
    {
        d = (IData)i.next();
        m_nSize -= d.size();
        
        vReturn.add(d);
        i.remove();
    }
   
    m_nPrevDropped = m_nDropped;
    m_nDropped  = 0;
    
    return vReturn;
    }
    
    
}
