/*
 * Builder for one dispatch parameter, driven by JdeDispatchParameterDirector: the parameter is
 * built first, and the result of the supplied DSO builder is then attached through
 * addDSOBJToStruct.
 */
package com.drarirex.pt.e1.base.metadata.factory.gbrspec;

import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.factory.dsobj.DSOBuilder;
import com.drarirex.pt.e1.base.metadata.gbrspec.IJdeDispatchParameter;

public interface IJdeDispatchParameterBuilder {

    IJdeDispatchParameter buildJdeDispatchParameter();

    IJdeDispatchParameter fetchResult();

    DSOBuilder createNewDSOBuilder();

    void addDSOBJToStruct(DataStructObject dsobj);


}
