package com.drarirex.pt.e1.base.metadata.gbrspec;

import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.types.FixedLengthString;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;

import java.util.Collection;

/** represents a dispinvoke object - invokes a method of a COM object 
 *  with any param(s).
 */
public interface IGBRInvoke extends IGBRRecord {

  //Begin JDE Types
  public static final class MethodName extends FixedLengthString {
    /**
     * This is the fixed length handed to FixedLengthString for every COM method name.
     */
    public static final int MAX_LENGTH = 36;
    
    public MethodName(final String str) {
      super(MAX_LENGTH, str);
    }
  } // end class MethodName
  //End JDE Types

  // -------------------------------------------------------------
  // Public Methods
  // -------------------------------------------------------------
  public abstract DataStructObject getDSObject();
  
  /**
   * This flag word is an UnsignedShort, so only 16 bits, unlike the UnsignedInt flag words of
   * other records.
   */
  public abstract UnsignedShort    getFlagWord();
  public abstract void             setFlagWord(final UnsignedShort flag);
  
  /**
   * The parameters of the call are described by IJdeDispatchParameter, returned as a raw
   * Collection.
   */
  public abstract MethodName getMethodName();
  public abstract void       setMethodName(final MethodName methodName);
  
  public abstract Collection getJdeDispParams();
}
