/*
 * Builds a GBRParamCbImpl. buildGBRParam creates and keeps a new param, createDSItemBuilder
 * supplies a builder for its DS item, and setDSItemInParam attaches the built item. buildGBRParam
 * must run first, because the other steps act on the kept param.
 */
package com.drarirex.pt.e1.metadata.castorAccess.gbrspec;

import com.drarirex.pt.e1.base.metadata.factory.DSItemBuilder;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.IGBRParamBuilder;
import com.drarirex.pt.e1.base.metadata.gbrspec.IDSItem;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRParam;
import com.drarirex.pt.e1.metadata.castorAccess.DSItemBuilderCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.DSItemCbImpl;

public class GBRParamBuilderCbImpl implements IGBRParamBuilder {

  private GBRParamCbImpl param;

  public IGBRParam buildGBRParam() {
    param = new GBRParamCbImpl();
    return param;
  }

  public IGBRParam fetchResult() {
    return param;
  }

  public DSItemBuilder createDSItemBuilder() {
    return new DSItemBuilderCbImpl();
  }

  public void setDSItemInParam(IDSItem builtDSItem) {
    param.setDSItem((DSItemCbImpl) builtDSItem);
  }


}
