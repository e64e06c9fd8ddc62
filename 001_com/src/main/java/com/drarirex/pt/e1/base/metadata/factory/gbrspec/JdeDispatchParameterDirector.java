/*
 * Copies an existing dispatch parameter into a new one made by a builder. The builder creates the
 * target, and the director copies the two id types, the type kind and the nested COM parameter's
 * flags and ids onto it. The parameter's data structure object is then rebuilt through a fresh DSO
 * builder, and the result is handed back to the parameter builder.
 */
package com.drarirex.pt.e1.base.metadata.factory.gbrspec;

import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.dsobj.DSOBuilder;
import com.drarirex.pt.e1.base.metadata.factory.dsobj.DSODirector;
import com.drarirex.pt.e1.base.metadata.gbrspec.IERParamCOM;
import com.drarirex.pt.e1.base.metadata.gbrspec.IJdeDispatchParameter;

public class JdeDispatchParameterDirector {

    /**
     * Private constructor: the class holds only a static method, so it is never instantiated.
     */
    private JdeDispatchParameterDirector() {
    }

    public static void constructJdeDispatchParameter(IJdeDispatchParameter jsdisp, IJdeDispatchParameterBuilder jdpb) throws SerializationException {
        IJdeDispatchParameter jdpNew = jdpb.buildJdeDispatchParameter();

        jdpNew.setIdType2(jsdisp.getIdType2());
        jdpNew.setIdType3(jsdisp.getIdType3());
        jdpNew.setTypeKind(jsdisp.getTypeKind());

        IERParamCOM par = jsdisp.getParam();
        // The new parameter must already hold its own COM parameter object, because its fields are
        // set in place on it rather than replaced.
        IERParamCOM parNew = jdpNew.getParam();

        parNew.setOptional(par.isOptional());
        parNew.setReturnValue(par.isReturnValue());
        parNew.setCopyWord(par.getCopyWord());
        parNew.setItemID(par.getItemID());
        parNew.setCOMTypeId(par.getCOMTypeId());
        
        final DSOBuilder dsob = jdpb.createNewDSOBuilder();
        
        DataStructObject dso = par.getFromObject();
        // The source's data structure object goes through DSODirector into the fresh builder; only
        // after that call is its result fetched and attached with addDSOBJToStruct.
        DSODirector.constructDSOBJ(dso, dsob);
        
        final DataStructObject dsoResult = dsob.fetchResult();
        jdpb.addDSOBJToStruct(dsoResult);
    }

}
