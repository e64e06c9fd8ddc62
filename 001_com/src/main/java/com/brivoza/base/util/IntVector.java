/*
 * A growable list of primitive ints held in the array m_elementData, where the first
 * m_elementCount slots are the live elements and any later slots are spare capacity that may still
 * hold old values. The array stays null until the first growth when the vector is built with no
 * positive capacity, and trimToSize sets it back to null when the vector is empty. Every method
 * that adds elements first calls ensureCapacity, which either steps the capacity up by
 * m_capacityIncrement or doubles it when that increment is zero.
 */
package com.brivoza.base.util;

import java.io.Serializable;
import java.util.NoSuchElementException;

public class IntVector implements Cloneable, Serializable
{
    /**
     * Unit of caching.
     */
    private int m_capacityIncrement;

    /**
     * Actual size of the Vector.
     */
    private int m_elementCount;

    /**
     * Backing store, or null before any allocation. Only indices below m_elementCount are
     * meaningful.
     */
    private int[] m_elementData;

    /**
     * Constructs an empty vector.
     */
    public IntVector()
    {
    }

    /**
     * Constructs a vector with cap.
     *
     *@param cap Initial cap.
     */
    public IntVector(int cap)
    {
        // A capacity of zero or less leaves the array null, so allocation waits for the first
        // ensureCapacity call.
        if (cap <= 0)
        {
            // do nothing
        }
        else
        {
            m_elementData = new int[cap];
        }
    }

    /**
     * Constructs a vector with cap and capacityIncrement
     *
     *@param cap Initial cap.
     *@param capacityIncrement Cache unit.
     */
    public IntVector(int cap, int capacityIncrement)
    {
        // An increment of zero makes ensureCapacity double the capacity instead of adding a fixed
        // step.
        m_capacityIncrement = capacityIncrement;
        if (cap <= 0)
        {
            // do nothing
        }
        else
        {
            m_elementData = new int[cap];
        }
    }

    /**
     * Clones the Vector.
     *
     *@return A clone of the Vector.
     */
    public Object clone()
    {
        IntVector clone = null;

        if (m_elementData == null)
        {
            clone = new IntVector(0, this.m_capacityIncrement);
        }
        else
        {
            // The clone gets the same capacity and increment, but only the live elements are
            // copied, so its spare slots are zero.
            clone =
                new IntVector(
                    this.m_elementData.length,
                    this.m_capacityIncrement);

            if (this.m_elementCount > 0)
            {
                clone.m_elementCount = this.m_elementCount;
                System.arraycopy(this.m_elementData, 0, clone.m_elementData, 0, this.m_elementCount);
                    // Will have the same length
            }
        }

        return clone;
    }

    public final void addElement(int element)
    {
        int newSize = this.m_elementCount + 1;

        // Growing before the write is needed because the slot at m_elementCount may lie past the
        // end of the array, or the array may still be null.
        ensureCapacity(newSize);

        this.m_elementData[this.m_elementCount] = element;
        this.m_elementCount = newSize;
    }

    public final int capacity()
    {
        if (m_elementData == null)
        {
            return 0;
        }
        else
        {
            return m_elementData.length;
        }
    }

    public final boolean contains(int target)
    {
        for (int i = 0; i < this.m_elementCount; i++)
        {
            if (this.m_elementData[i] == target)
            {
                return true;
            }
        }

        return false;
    }

    public final void copyInto(int[] array)
    {
        // The target array must have room for m_elementCount ints. When the vector is empty, the
        // target is left untouched.
        if ((this.m_elementData == null) || (this.m_elementCount == 0))
        {
            return;
        }

        System.arraycopy(this.m_elementData, 0, array, 0, this.m_elementCount);
    }

    public final int elementAt(int index)
    {
        // Only the upper bound is checked against the live count, because slots between the count
        // and the capacity exist in the array but are not elements.
        if (index >= this.m_elementCount)
        {
            throw new ArrayIndexOutOfBoundsException(index);
        }

        return this.m_elementData[index];
    }

    public final void ensureCapacity(int minCapacity)
    {
        // A request for zero returns before anything is allocated, so an empty vector keeps a null
        // array.
        if (minCapacity == 0)
        {
            return;
        }

        if (m_elementData == null)
        {
            // The first allocation takes the larger of the request and the increment. For example,
            // with an increment of 10, a request for 1 allocates 10 slots.
            int newCapacity = (minCapacity > m_capacityIncrement) ? minCapacity : m_capacityIncrement;

            m_elementData = new int[newCapacity];
        }
        else if (minCapacity > m_elementData.length)
        {
            int newCapacity = m_elementData.length;

            // Check if autoincrement is off.  If m_capacityIncrement is zero then double the
            // new capacity, otherwise increase by m_capacityIncrement.
            if (m_capacityIncrement == 0)
            {
                // Starting from at least 1 keeps the doubling from staying at zero. For example,
                // capacity 3 with a need of 4 grows to 6.
                if (newCapacity < 1)
                    newCapacity = 1;

                while (newCapacity < minCapacity)
                {
                    newCapacity *= 2;
                }
            }
            else
            {
                // Capacity grows in whole increments until it covers the request. For example,
                // capacity 3 with an increment of 5 and a need of 14 goes 8, 13, then 18.
                while (newCapacity < minCapacity)
                {
                    newCapacity += m_capacityIncrement;
                }
            }

            int[] newVector = new int[newCapacity];

            // Only the live elements are carried over into the larger array.
            System.arraycopy(this.m_elementData, 0, newVector, 0, this.m_elementCount);
            m_elementData = newVector;
        }
    }

    public final int firstElement()
    {
        if (this.m_elementCount == 0)
        {
            throw new NoSuchElementException();
        }

        return this.m_elementData[0];
    }

    public final int indexOf(int target)
    {
        return indexOf(target, 0);
    }

    public final int indexOf(int target, int startAt)
    {
        // When startAt is at or beyond the count, the loop never runs and -1 is returned.
        for (int i = startAt; i < this.m_elementCount; i++)
        {
            if (this.m_elementData[i] == target)
            {
                return i;
            }
        }

        return -1;
    }

    public final void insertElementAt(int element, int index)
    {
        // An index equal to the count is allowed and appends at the end.
        if ((index < 0) || (index > this.m_elementCount))
        {
            throw new ArrayIndexOutOfBoundsException(index);
        }

        int newSize = this.m_elementCount + 1;

        ensureCapacity(newSize);

        if (index < this.m_elementCount)
        {
            // The tail shifts right by one to open the slot. For example, inserting 9 at index 1
            // into [1,2,3] moves 2 and 3 up, giving [1,9,2,3].
            System.arraycopy(this.m_elementData, index, this.m_elementData, (index + 1), (this.m_elementCount - index));
        }

        this.m_elementData[index] = element;
        this.m_elementCount = newSize;
    }

    public final boolean isEmpty()
    {
        return (this.m_elementCount == 0);
    }

    public final int lastElement()
    {
        if (this.m_elementCount == 0)
            throw new NoSuchElementException();

        return this.m_elementData[this.m_elementCount - 1];
    }

    public final int lastIndexOf(int obj)
    {
        // Passing the count makes the backward search start at the last live element.
        return lastIndexOf(obj, this.m_elementCount);
    }

    /**
     * Searches backwards for target, starting just before searchingPos.
     *
     * @param target
     * @param searchingPos
     * @return The index found, or -1.
     */
    public final int lastIndexOf(int target, int searchingPos)
    {
        for (int i = searchingPos - 1; i >= 0; i--)
        {
            if (this.m_elementData[i] == target)
            {
                return i;
            }
        }

        return -1;
    }

    public final void removeAllElements()
    {
        // The array and its capacity are kept, and the old values stay behind as spare slots.
        this.m_elementCount = 0;
    }

    public final boolean removeElement(int target)
    {
        int index = indexOf(target);

        if (index < 0)
        {
            return false;
        }

        removeElementAt(index);

        return true;
    }

    public final void removeElementAt(int index)
    {
        if ((index < 0) || (index >= this.m_elementCount))
        {
            throw new ArrayIndexOutOfBoundsException(index);
        }

        // This is the number of elements after the removed one. For example, with 4 elements and
        // index 1, two elements shift left.
        int numberMoved = ((this.m_elementCount - 1) - index);

        if (numberMoved > 0)
        {
            System.arraycopy(this.m_elementData, (index + 1), this.m_elementData, index, numberMoved);
        }

        this.m_elementCount--;
    }

    public final void setElementAt(int element, int index)
    {
        if (index >= this.m_elementCount)
        {
            throw new ArrayIndexOutOfBoundsException(index);
        }

        this.m_elementData[index] = element;
    }

    /**
     * Truncates the vector, or grows it by padding with zeros.
     *
     * @param newSize
     */
    public final void setSize(int newSize)
    {
        if (this.m_elementCount > newSize)
        {
            this.m_elementCount = newSize;
        }
        else
        {
            // Growth writes explicit zeros, because reused spare slots may still hold values left
            // from earlier truncation or removal.
            ensureCapacity(newSize);

            while (this.m_elementCount < newSize)
            {
                this.m_elementData[this.m_elementCount++] = 0;
            }
        }
    }

    public final int size()
    {
        return this.m_elementCount;
    }
    
    /**
     * Returns the same value as size().
     */
    public final int count()
    {
        return this.m_elementCount;
    }

    public String toString()
    {
        return super.toString(); // Not yet implemented for int[]...
    } 
    
    public final void trimToSize()
    {
        if (this.m_elementCount == 0)
        {
            // An empty vector drops its array entirely, so capacity() reports 0 and the next add
            // allocates fresh.
            this.m_elementData = null;

            return;
        }

        if (this.m_elementCount < this.m_elementData.length)
        {
            int[] newVector = new int[this.m_elementCount];

            System.arraycopy(this.m_elementData, 0, newVector, 0, this.m_elementCount);
            this.m_elementData = newVector;
        }
    }

    /**
     * toArray function that returns the array containing the elements
     * of the vector, or null if the vector is empty
     */
    public int[] toArray()
    {
        // An empty vector returns null rather than a zero-length array.
        if ((this.m_elementData == null) || (this.m_elementCount == 0))
        {
            return null;
        }
        int[] ret = new int[this.m_elementCount];
        System.arraycopy(this.m_elementData, 0, ret, 0, this.m_elementCount);
        return ret;
    }

}
