/*
 * Describes one item of a spec data structure: its id, page, display sequence, copy word,
 * dictionary id, prompt id and data item name, plus the data structure objects it runs between.
 * DataItem fixes that name to a length of 30 through FixedLengthString.
 */
package com.drarirex.pt.e1.base.metadata.gbrspec;

import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.types.COPYWORD;
import com.drarirex.pt.e1.base.metadata.types.FixedLengthString;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

/** represent pointers to spec data structures.
 */
public interface IDSItem {
  
  //Begin JDE Types
  public static final class DataItem extends FixedLengthString {
    
    /**
     * Length passed to FixedLengthString for every DataItem; FixedLengthString decides how values
     * of any other length are handled.
     */
    public static final int MAX_LENGTH = 30;
    
    public DataItem(final String Value) {
      super(MAX_LENGTH, Value);
    }
  } // end class DataItem
  //End JDE Types
  

  // -------------------------------------------------------------
  // Public Methods
  // -------------------------------------------------------------
  public abstract UnsignedInt      getItemId();
  public abstract void             setItemId(final UnsignedInt itemId);
  
  public abstract short            getPage();
  public abstract void             setPage(final short page);

  public abstract short            getDisplaySequence();
  public abstract void             setDisplaySequence(final short displaySequence);
  
  /**
   * Both DataStructObject ends are read-only here, since the interface declares no setter for
   * either.
   */
  public abstract DataStructObject getDsObjFrom();
  public abstract DataStructObject getDsObjTo();

  public abstract COPYWORD         getCopyWord();
  public abstract void             setCopyWord(final COPYWORD copyWord);
  
  public abstract NID              getDictionaryId();
  public abstract void             setDictionaryId(final NID dictId);  
  
  public abstract UnsignedInt      getDsPromptId();
  public abstract void             setDsPromptId(final UnsignedInt promptId);
  
  public abstract DataItem getDataItem();
  public abstract void setDataItem(DataItem item);
}
