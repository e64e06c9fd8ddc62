/*
 * A report interconnect record that links an event to a report. It holds the target section id,
 * the report and template names, a version description with a convenience fetch of the version
 * object, a flag word and a collection of parameters.
 */
package com.drarirex.pt.e1.base.metadata.gbrspec;

import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.gbrspec.types.VersionDesc;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

import java.util.Collection;

/** represents a report interconnect object - linking events to a report.
 * 
 */
public interface IGBRReportInterConnect extends IGBRRecord {

  // -------------------------------------------------------------
  //     Flag word bits, tested with a bitwise AND.
  // -------------------------------------------------------------
  public static final long THREAD_PROCESS_ASYNC = 1;
  /**
   * Bits of the flag word, tested with AND. A word of 3 means async and batch, since 3 AND 1 and 3
   * AND 2 are nonzero, while 3 AND 8 is 0.
   */
  public static final long UBE_PROCESS_BATCH = 2;
  public static final long TRXN_PROC_INCLUDE_IN_PARENT = 8;


  // -------------------------------------------------------------
  // Attribute Methods
  // -------------------------------------------------------------
  public abstract UnsignedInt getToSectionID();
  public abstract void setToSectionID(final UnsignedInt sectionID);

  public abstract NID getReportName();
  public abstract void setReportName(final NID report);
  
  public abstract NID getTmplName();
  public abstract void setTmplName(final NID template);  

  public abstract VersionDesc getVersionDesc();
  public abstract void setVersionDesc(final VersionDesc desc); 
  
  // Convenience fetcher
  public abstract DataStructObject getVersionObject();
  
  /**
   * Flag word that these long bit values are tested against, held as an UnsignedInt.
   */
  public abstract UnsignedInt getFlagWord();
  public abstract void setFlagWord(final UnsignedInt flags);

  // -------------------------------------------------------------
  // Collection of params.
  // -------------------------------------------------------------
  public abstract Collection getParams();
} // end interface
