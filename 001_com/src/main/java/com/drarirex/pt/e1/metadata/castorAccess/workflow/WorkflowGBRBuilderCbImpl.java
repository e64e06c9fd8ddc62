/*
 * Specializes GBRSpecBuilderCbImpl so that createGBRSpec returns a WorkflowGBRCbImpl.
 */
package com.drarirex.pt.e1.metadata.castorAccess.workflow;

import com.drarirex.pt.e1.base.metadata.gbrspec.IGBR;
import com.drarirex.pt.e1.metadata.castorAccess.gbrspec.GBRSpecBuilderCbImpl;

/**
 * gets a workflow gbr
 *
 */
public class WorkflowGBRBuilderCbImpl extends GBRSpecBuilderCbImpl {

  /**
   * @see com.drarirex.pt.e1.metadata.castorAccess.gbrspec.GBRSpecBuilderCbImpl#createGBRSpec()
   */
  public IGBR createGBRSpec() {
      // Builds a new instance on every call; nothing is cached.
      return new WorkflowGBRCbImpl();
  }
}
