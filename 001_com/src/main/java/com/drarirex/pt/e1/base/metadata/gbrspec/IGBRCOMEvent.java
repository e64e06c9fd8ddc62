/*
 * A COM event record holding a variable id, a connection point GUID string and a collection of COM
 * event parameters.
 */
package com.drarirex.pt.e1.base.metadata.gbrspec;

import com.drarirex.pt.e1.base.metadata.gbrspec.types.JdeGuidString;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

import java.util.Collection;

/** represents a com event linked object 
 */
public interface IGBRCOMEvent extends IGBRRecord {

  // -------------------------------------------------------------
  // Public Methods
  // -------------------------------------------------------------
  public abstract UnsignedInt getVariableId();
  public abstract void        setVariableId(final UnsignedInt variableId);
  
  /**
   * The connection point id is held as a JdeGuidString, unlike the variable id, which is an
   * UnsignedInt.
   */
  public abstract JdeGuidString getConnectionPointId();
  public abstract void          setConnectionPointId(final JdeGuidString cpGUID);
  
  // -------------------------------------------------------------
  // For self maintenance.
  // -------------------------------------------------------------    
  public abstract Collection getCOMEventParams();
}
