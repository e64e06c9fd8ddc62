/*
 * Presents an options castor object (GBROPTIONS) as an IGBROptions record with three boolean
 * settings: HTML post, repeat and disable. Each getter and setter passes straight through to the
 * matching castor field, and the wrapper caches nothing. The shared factory creates a fresh
 * record, wraps the options part of an existing GBRRecord, or supplies a GBROptionsBuilderCbImpl.
 */
package com.drarirex.pt.e1.metadata.castorAccess.gbrspec;

import com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordBuilder;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBROptions;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;
import com.drarirex.pt.e1.metadata.castorAccess.generated.GBROPTIONS;
import com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecord;
import com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecordBase;

public class GBROptionsCbImpl extends GBRRecordCbImpl implements IGBROptions {
  public final static ICastorGBRRecordFactory myFactory;
  
  private GBROPTIONS optCastorObj;
  
  static {
    myFactory = new ICastorGBRRecordFactory() {
      public GBRRecordCbImpl createGBRRecordCbImpl() {
        return new GBROptionsCbImpl();
      }

      public GBRRecordCbImpl wrapGBRRecordCbImpl(GBRRecord record) {
        return new GBROptionsCbImpl(record);
      }

      public GBRRecordBuilder createMetadataBuilder() {
        return new GBROptionsBuilderCbImpl();
      }
    };
  }
  
  protected GBROptionsCbImpl() {
    optCastorObj = new GBROPTIONS();
    // Attaching the new castor object to the record from getRecord keeps the record and this
    // wrapper on the same data.
    this.getRecord().setGBROPTIONS(optCastorObj);
  }

  private GBROptionsCbImpl(GBRRecord record) {
    super(record);
    // The options part of the record is taken as it is. Unlike the interface-variable wrapper,
    // nothing empty is created when it is missing.
    optCastorObj = record.getGBROPTIONS();
  }

  public boolean getDWGBROptionHTMLPost() {
    return optCastorObj.getDwGBROPT_HTMLPOST();
  }

  public boolean getDWGBOptionRepeat() {
    return optCastorObj.getDwGBROPT_REPEAT();
  }

  public boolean getDisable() {
    return optCastorObj.getBDisable();
  }

  public void setDWGBOptionRepeat(boolean repeat) {
    optCastorObj.setDwGBROPT_REPEAT(repeat);
  }

  public void setDWGBROptionHTMLPost(boolean htmlPost) {
    optCastorObj.setDwGBROPT_HTMLPOST(htmlPost);
  }

  public void setDisable(boolean disable) {
    optCastorObj.setBDisable(disable);
  }

  public IGBRRecord.GBRRecordType getRecordType() {
    return IGBRRecord.GBRRecordType.OPTIONS;
  }

  protected GBRRecordBase getRecordBase() {
    return optCastorObj;
  }
}
