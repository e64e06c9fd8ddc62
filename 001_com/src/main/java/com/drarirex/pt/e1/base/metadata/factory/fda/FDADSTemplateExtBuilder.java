package com.drarirex.pt.e1.base.metadata.factory.fda;

import com.drarirex.pt.e1.base.metadata.factory.DSItemBuilder;
import com.drarirex.pt.e1.base.metadata.gbrspec.IDSItem;

/**
 * Abstract builder for <code>IFDADSTemplateExtension</code> objects
 */
public abstract class FDADSTemplateExtBuilder extends FDARecordBuilder {

  /**
   * Creates the DSItemBuilder for contstructing IDSItem objects.  The
   * method has to be exposed here since the DSItemDirector is a static class
   * with only a static method to construct the DSItemCollection.
   *
   * @return <code>DSItemBuilder</code>
   */
  public abstract DSItemBuilder createDSItemBuilder();

  /**
   * Adds the <code>IDSItem</code> to the underlying collection.
   *
   * @param dsItem
   */
  public abstract void addDSItemToCollection(IDSItem dsItem);

}
