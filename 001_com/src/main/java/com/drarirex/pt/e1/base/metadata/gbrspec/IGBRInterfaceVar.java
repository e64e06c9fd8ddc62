/*
 * A record declaring a COM interface variable: its name, the DSOVariable it describes, the COM
 * library and interface GUIDs, an ER object id and a flag word.
 */
package com.drarirex.pt.e1.base.metadata.gbrspec;

import com.drarirex.pt.e1.base.metadata.dsobj.DSOVariable;
import com.drarirex.pt.e1.base.metadata.gbrspec.types.JdeGuidString;
import com.drarirex.pt.e1.base.metadata.gbrspec.types.VarName;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

/** This class represents record declaring a COM interface variable.
 */
public interface IGBRInterfaceVar extends IGBRRecord {

  // -------------------------------------------------------------
  // Public Methods
  // -------------------------------------------------------------
  public abstract VarName getVariableName();

  /**
   * Read-only here: the name has a setter, but the variable object itself has none.
   */
  public abstract DSOVariable getVariable();
  
  /**
   * The library and interface ids are both JdeGuidString values, kept apart from the numeric ER
   * object id.
   */
  public abstract JdeGuidString getCOMLibId();  
  public abstract void          setCOMLibID(final JdeGuidString comLibId);
  
  public abstract JdeGuidString getCOMInterfaceId();  
  public abstract void          setCOMInterfaceId(final JdeGuidString comIntId);
  
  public abstract UnsignedInt   getERObjectId();

  public abstract void setVariableName(final VarName varName);
  public abstract void setERObjectId(final UnsignedInt objId);

  public abstract UnsignedInt   getFlagWord();
  public abstract void setFlagWord(final UnsignedInt flagWord);
}
