package com.drarirex.pt.e1.base.metadata.factory.rda;

import com.drarirex.pt.e1.base.metadata.factory.Builder;
import com.drarirex.pt.e1.base.metadata.rda.IRDA;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;

/**
 * Builder of an RDA spec. Alternative data structures (i.e. ByteBuffer data 
 * structures and Castor XML files) are carried over into the built RDA spec.
 * <br/><br/>
 * 
 * <b>Interfaces</b>
 * <ul>
 *   <li>
 *     <b>{@link com.drarirex.pt.e1.base.metadata.rda.IRDA IRDA}</b>
 *     - The root <code>IRDA</code> object.
 *   </li>  
 *   <li>
 *     <b>{@link com.drarirex.pt.e1.base.metadata.rda.IRDARecord IRDARecord}</b>
 *     - The base record class <code>IRDARecord</code>.
 *   </li>
 * </ul>
 */
public interface RDASpecBuilder extends Builder
{
  /**
   * This returns the {@link RDARecordBuilderDirectorFactory} 
   * RDARecordBuilderDirectorFactory.
   * 
   * @return an alternative implementation of the RDARecordBuilderDirectorFactory.
   */
  public RDARecordBuilderDirectorFactory getRDARecordBuilderDirectorFactory ();
  
  /** 
   * Sets the RDARecord which is used by the current RDASpec. 
   * @param newRDARecord IRDARecord
   */
  public void setRDARecord ( IRDARecord newRDARecord );
  
  /**
   * Builds the RDASpec, applying the transformations to the given RDASpec 
   * interface.
   * 
   * @param inputRDA this is the RDASpec object to apply the method onto.
   * 
   * @return an IRDA which can be modified in a method designed specifically for it.
   */
  public IRDA buildRDASpec ( IRDA inputRDA );
}
