/*
 * A table I/O record holding one operation from Operations, the DSOFileIO it acts on, an index id,
 * a flag word and a collection of parameters. Operations pairs each label with a short code from 1
 * to 12, with no gaps, and a constant can be found by either. Only the DSOFileIO and the parameter
 * collection lack setters.
 */
package com.drarirex.pt.e1.base.metadata.gbrspec;

import com.brivoza.base.util.EnumBase;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOFileIO;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

import java.util.Collection;

/** This interface represents a single event file i/o command in a gbr.
 */
public interface IGBRFileIOOperation extends IGBRRecord {

  // -------------------------------------------------------------
  // JDE Enum
  // -------------------------------------------------------------
  public static final class Operations extends EnumBase {
  
    /**
     * Codes run from 1 to 12 in declaration order, so code 4 is FETCH_NEXT and code 8 is
     * FETCH_SINGLE.
     */
    public static final Operations OPEN = new Operations(
      "OPEN",
      (short) 1);
    public static final Operations CLOSE = new Operations(
      "CLOSE",
      (short) 2);
    public static final Operations SELECT = new Operations(
      "SELECT",
      (short) 3);
    public static final Operations FETCH_NEXT = new Operations(
      "FETCH_NEXT",
      (short) 4);
    public static final Operations INSERT = new Operations(
      "INSERT",
      (short) 5);
    public static final Operations UPDATE = new Operations(
        "UPDATE",
        (short) 6);
    public static final Operations DELETE = new Operations(
        "DELETE",
        (short) 7);
    public static final Operations FETCH_SINGLE = new Operations(
        "FETCH_SINGLE",
        (short) 8);
    public static final Operations SELECT_ALL = new Operations(
        "SELECT_ALL",
        (short) 9);
    public static final Operations OPENHANDLE = new Operations(
        "OPENHANDLE",
        (short) 10);
    public static final Operations FLUSH_BUFFER = new Operations(
        "FLUSH_BUFFER",
        (short) 11);
    public static final Operations GET_ERROR_DATA = new Operations(
        "GET_ERROR_DATA",
        (short) 12);

    private Operations(final String label, final short num) {
      super(label, Operations.class, num);
    }    
    /**
     * Looks up a constant by short code through EnumBase, using Operations.class, the same class
     * every constructor passes, and casts the result.
     */
    public static Operations getEnumFromNum(final short num) {
      return (Operations)EnumBase.getEnumFromNum(Operations.class, num);
    }
    /**
     * Label lookup. Each label matches its constant's name, so "SELECT_ALL" is the label of
     * SELECT_ALL.
     */
    public static Operations getEnumFromLabel(final String label) {
      return (Operations)EnumBase.getEnumFromLabel(Operations.class, label);
    }
  } // end class Operations

  // -------------------------------------------------------------
  // Basic Methods
  // -------------------------------------------------------------
  public abstract Operations   getOperation();
  
  public abstract void         setOperation(final Operations operation);

  /**
   * Read-only: this interface declares no setter for the file I/O object that this operation
   * targets.
   */
  public abstract DSOFileIO getDsFileIO();

  public abstract UnsignedInt getIndexId();
  public abstract void setIndexId(final UnsignedInt indexId);

  /**
   * Flag word held as an UnsignedInt; this interface declares no bit constants for it.
   */
  public abstract UnsignedInt getFlagWord();

  public abstract void        setFlagWord(final UnsignedInt flagWord);
  // -------------------------------------------------------------
  // Param Collection(s)
  // -------------------------------------------------------------
  public abstract Collection getGBRParams();
}
