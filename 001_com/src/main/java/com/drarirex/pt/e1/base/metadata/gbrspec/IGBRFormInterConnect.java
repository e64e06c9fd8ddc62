/*
 * A form interconnect record naming the application, template and form it calls. It also holds a
 * version description, with a convenience fetch of the version object, a flag word and a
 * collection of parameters.
 */
package com.drarirex.pt.e1.base.metadata.gbrspec;

import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.gbrspec.types.VersionDesc;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

import java.util.Collection;

/** represents a form interconnect object 
 */
public interface IGBRFormInterConnect extends IGBRRecord {

  // -------------------------------------------------------------
  //     Flag word bits, tested with a bitwise AND.
  // -------------------------------------------------------------  
  public static final long THREAD_PROCESS_ASYNC = 1;
  /**
   * Bits of the flag word. A word of 24 is 8 OR 16, so 24 AND 8 and 24 AND 16 are nonzero while 24
   * AND 1 is 0: the word means include in parent and modeless, but not async.
   */
  public static final long TRXN_PROC_INCLUDE_IN_PARENT = 8;
  public static final long MODELESS_FORM_INTERCONNECT = 16;


  // -------------------------------------------------------------
  // Attribute Methods
  // -------------------------------------------------------------
  public abstract NID getApplicationName();
  public abstract void setApplicationName(final NID applName);
  
  public abstract NID getTmplName();
  public abstract void setTmplName(final NID template);  

  public abstract NID getFormName();
  public abstract void setFormName(final NID formName);  

  public abstract VersionDesc getVersionDesc();
  public abstract void setVersionDesc(final VersionDesc desc); 
  
  // Convenience fetcher
  public abstract DataStructObject getVersionObject();
  
  /**
   * The word that these long constants are ANDed against, held as an UnsignedInt.
   */
  public abstract UnsignedInt getFlagWord();
  public abstract void setFlagWord(final UnsignedInt flags);

  // -------------------------------------------------------------
  // Collection of params.
  // -------------------------------------------------------------
  public abstract Collection getParams();
}
