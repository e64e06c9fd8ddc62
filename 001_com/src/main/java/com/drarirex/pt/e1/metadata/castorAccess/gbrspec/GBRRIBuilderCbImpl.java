/*
 * Builds a report interconnect record. buildGBRRecord creates an empty GBRReportInterConnectCbImpl
 * through its shared factory and makes it the current result. Callers then take sub-builders for
 * ER parameters and the version DSOBJ, build them, and pass the results to addERParamToCollection
 * and setVersionDSOBJ, which attach them to that record. buildGBRRecord must be called before
 * either attach method.
 */
package com.drarirex.pt.e1.metadata.castorAccess.gbrspec;

import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.factory.dsobj.DSOBuilder;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordBuilder;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.IERParamBuilder;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.IGBRRIBuilder;
import com.drarirex.pt.e1.base.metadata.gbrspec.IERParam;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRReportInterConnect;
import com.drarirex.pt.e1.metadata.castorAccess.dsobj.DSOBuilderCbImpl;

/**
 * This is a builder for GBRReportInterConnect record.
 */
public class GBRRIBuilderCbImpl extends GBRRecordBuilder implements IGBRRIBuilder {

  public IGBRRecord buildGBRRecord() {
    this.setGBRRecord(GBRReportInterConnectCbImpl.myFactory.createGBRRecordCbImpl());
    return fetchResult();
  }

  private IGBRReportInterConnect getGBRRI() {
    return (IGBRReportInterConnect) this.fetchResult();
  }

  public IERParamBuilder createERParamBuilder() {
    return new ERParamBuilderCbImpl();
  }

  public void addERParamToCollection(IERParam builtParam) {
    getGBRRI().getParams().add(builtParam);
  }

  public DSOBuilder createNewBuilderForVersionDSOBJ() {
    return new DSOBuilderCbImpl();
  }

  /**
   * This relies on the current result being a GBRReportInterConnectCbImpl, which holds for records
   * made by buildGBRRecord.
   */
  public void setVersionDSOBJ(DataStructObject builtMetadata) {
    ((GBRReportInterConnectCbImpl) getGBRRI()).setVersionObject(builtMetadata);
  }

}
