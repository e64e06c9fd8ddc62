/*
 * Defines the contract Buffer relies on for queued items: key() for merging, size() for the
 * budget, isDroppable() for eviction, copyFrom() and clone() for squishing, plus hooks for the
 * header and XML output.
 */
package com.drarirex.pt.e1.ppm.common;

import java.io.PrintWriter;
import java.io.Serializable;
import java.text.DateFormat;


public interface IData extends Serializable, Cloneable
{
    
    public Object key();

    public Object carpKey();
    
    public int size();
    
    public void setHeader(BufferHeaderData header);
    
    public void writePPMI(PrintWriter pw, DateFormat pmFormat);
    
    public void copyFrom(IData data);
    
    public String toString();
    
    public boolean isDroppable();
    
    
    public Object clone();
}
