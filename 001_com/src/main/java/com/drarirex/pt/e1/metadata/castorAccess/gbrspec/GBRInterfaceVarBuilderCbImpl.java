/*
 * Builds a new interface-variable record. buildGBRRecord creates an empty GBRInterfaceVarCbImpl
 * through that class's shared factory, makes it the builder's record with setGBRRecord, and
 * returns it through fetchResult.
 */
package com.drarirex.pt.e1.metadata.castorAccess.gbrspec;

import com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordBuilder;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRInterfaceVar;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;

public class GBRInterfaceVarBuilderCbImpl extends GBRRecordBuilder {

    public IGBRRecord buildGBRRecord() {
      this.setGBRRecord(GBRInterfaceVarCbImpl.myFactory.createGBRRecordCbImpl());
      return fetchResult();
    }

    private IGBRInterfaceVar getGBRInterfaceVar() {
      return (IGBRInterfaceVar)this.fetchResult();
    }
}
