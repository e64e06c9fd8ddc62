/*
 * A business function record that names the function and template and holds a flag word and a
 * collection of parameters.
 */
package com.drarirex.pt.e1.base.metadata.gbrspec;

import com.drarirex.pt.e1.base.metadata.types.FunctionName;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

import java.util.Collection;

/** represents a BF event type 
 */
public interface IGBRBF extends IGBRRecord {

  // -------------------------------------------------------------
  // Flag word bits
  // -------------------------------------------------------------
  public static final int THREAD_PROCESS_ASYNC = 1;
  /**
   * Bits of the word returned by getFlags. A word of 9 has both bits set, since 9 AND 1 is 1 and 9
   * AND 8 is 8.
   */
  public static final int TRXN_PROC_INCLUDE_IN_PARENT = 8;

  // -------------------------------------------------------------
  // Public Methods
  // -------------------------------------------------------------
  public abstract FunctionName getFunctionName();
  public abstract void         setFunctionName(final FunctionName functionName);
  
  public abstract NID getTmplName();
  public abstract void setTmplName(final NID tmplName);

  /**
   * The word that the bit constants above are tested against.
   */
  public abstract UnsignedInt getFlags();
  public abstract void setFlags(final UnsignedInt flags);
  
  // -------------------------------------------------------------
  // Collection of GBR params.
  // -------------------------------------------------------------    
  public abstract Collection getParams();
}
