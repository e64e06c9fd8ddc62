/*
 * Builder side of calculation records: it supplies a DSO builder for the calculation's data
 * structure object and receives the built result back.
 */
package com.drarirex.pt.e1.base.metadata.factory.rda;

import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.factory.dsobj.DSOBuilder;

public interface IRDACalculationBuilder {

    DSOBuilder createNewBuilderForRDACalculationDSOBJ();

    void setRDACalculationDSOBJ(DataStructObject dsobj);

}
