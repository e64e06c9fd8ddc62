/*
 * Copies a DS template extension record. A builder creates the new record and four scalar fields
 * are copied. Then each DS item of the source is rebuilt by DSItemDirector and appended through
 * the builder's collection method.
 */
package com.drarirex.pt.e1.base.metadata.factory.fda;

import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.DSItemBuilder;
import com.drarirex.pt.e1.base.metadata.factory.DSItemDirector;
import com.drarirex.pt.e1.base.metadata.fda.IFDADSTemplateExtension;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord.FDARecordTypes;
import com.drarirex.pt.e1.base.metadata.gbrspec.IDSItem;

import java.util.Collection;
import java.util.Iterator;

/**
 * Director class for FDADSTemplateExtension records.
 */
public class FDADSTemplateExtensionDirector
  implements FDARecordDirector {

  /**
   * Key for this director's slot in the factory's directorMap.
   */
  static final FDARecordTypes MY_TYPE = FDARecordTypes.DR_DS;

  public FDADSTemplateExtensionDirector() {
    super();
  }

  /**
   * @see FDARecordDirector#construct(FDARecordBuilder,
   *                                  IFDARecord)
   */
  public void construct(FDARecordBuilder builder, IFDARecord fdaRecord)
  throws SerializationException {
    IFDADSTemplateExtension sourceRec = (IFDADSTemplateExtension) fdaRecord;
    IFDADSTemplateExtension newRec =
      (IFDADSTemplateExtension) builder.buildFDARecord();

    newRec.setChildSubformProxyId(sourceRec.getChildSubformProxyId());
    newRec.setControlId(sourceRec.getControlId());
    newRec.setEventId(sourceRec.getEventId());
    newRec.setFormName(sourceRec.getFormName());

    // copy the dsItemCollection
    FDADSTemplateExtBuilder typedBuilder = (FDADSTemplateExtBuilder) builder;
    // The builder must be an FDADSTemplateExtBuilder, since only it offers the DS item methods;
    // any other builder fails with ClassCastException.
    copyDSItemCollection(typedBuilder, sourceRec);
  }

  private void copyDSItemCollection(FDADSTemplateExtBuilder builder,
            IFDADSTemplateExtension dsTemplateExtRec)
    throws SerializationException {
     // A null collection is skipped, and nothing is added to or removed from the new record. An
     // empty one still creates an item builder but adds nothing.
     if (null != dsTemplateExtRec.getDSItems()) {   
       Collection dsItems = dsTemplateExtRec.getDSItems();
       Iterator i = dsItems.iterator();
    
       // call utility method for constructing an IDSItem.
       DSItemBuilder dsItemBuilder = builder.createDSItemBuilder();
       // One item builder is reused for all items, so each item is fetched and added right after
       // it is built, before the builder is used for the next one. Items are added in iterator
       // order.
       while (i.hasNext()){
         DSItemDirector.construct(dsItemBuilder,
                (IDSItem) i.next());
    
         // call the collection builder with the newly constructed IDSItem.
         builder.addDSItemToCollection(dsItemBuilder.fetchResult());
       }
     }
   }
}
