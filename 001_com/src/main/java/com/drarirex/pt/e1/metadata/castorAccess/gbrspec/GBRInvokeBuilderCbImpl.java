/*
 * Builds an invoke record step by step. buildGBRRecord creates an empty GBRInvokeCbImpl through
 * its factory and makes it the current result. Callers then take sub-builders for dispatch
 * parameters and the DSOBJ, build them, and hand the results back to be attached. Each attach
 * method reads the current result, so buildGBRRecord must run first.
 */
package com.drarirex.pt.e1.metadata.castorAccess.gbrspec;

import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.factory.dsobj.DSOBuilder;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordBuilder;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.IGBRInvokeBuilder;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.IJdeDispatchParameterBuilder;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRInvoke;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;
import com.drarirex.pt.e1.base.metadata.gbrspec.IJdeDispatchParameter;
import com.drarirex.pt.e1.metadata.castorAccess.dsobj.DSOBuilderCbImpl;

/**
 * This is a builder object for an IGBRInvoke object and its DataStructObject.
 */
public class GBRInvokeBuilderCbImpl extends GBRRecordBuilder implements IGBRInvokeBuilder {

  public IGBRRecord buildGBRRecord() {
    this.setGBRRecord(GBRInvokeCbImpl.myFactory.createGBRRecordCbImpl());
    return fetchResult();
  }

  private IGBRInvoke getGBRInvoke() {
    return (IGBRInvoke) this.fetchResult();
  }

  public IJdeDispatchParameterBuilder createJdeDispatchParameterBuilder() {
    return new JdeDispatchParameterBuilderCbImpl();
  }

  public void addJdeDispatchParameterToCollection(IJdeDispatchParameter builtParam) {
    // The parameter joins the collection that the record exposes through getJdeDispParams.
    getGBRInvoke().getJdeDispParams().add(builtParam);
  }

  public DSOBuilder createNewBuilderForDSOBJ() {
    return new DSOBuilderCbImpl();
  }

  /**
   * Casts the current result to GBRInvokeCbImpl, whose setDSObject rejects null.
   */
  public void setDSOBJ(DataStructObject builtMetadata) {
    ((GBRInvokeCbImpl) getGBRInvoke()).setDSObject(builtMetadata);
  }
}
