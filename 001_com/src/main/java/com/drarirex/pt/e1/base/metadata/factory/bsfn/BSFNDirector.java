/*
 * Copies a business-function description into an object supplied by a builder. construct asks the
 * builder for the target once, then copies six fields from the source onto it. Nothing is
 * returned, so the filled object stays with the builder and must be obtained from it afterwards.
 */
package com.drarirex.pt.e1.base.metadata.factory.bsfn;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.bsfn.IBSFN;
import com.drarirex.pt.e1.base.metadata.factory.Builder;
import com.drarirex.pt.e1.base.metadata.factory.Director;

public class BSFNDirector implements Director
{
    private static final E1Logger sE1LOGGER = JdeLog
            .getE1Logger(BSFNDirector.class.getName());

    public BSFNDirector()
    {
        if (sE1LOGGER.isDebug())
        {
            sE1LOGGER.debug(JdeLogComponent.METADATA,
                    "Construted BSFNDirector.", null, null, null);
        }
    }

    /**
     * @see com.drarirex.pt.e1.base.metadata.factory.Director#construct(com.drarirex.pt.e1.base.metadata.factory.Builder, com.drarirex.pt.e1.base.metadata.IMetaDataObject)
     */
    @Override
    public void construct(Builder builder,
            IMetaDataObject bsfnSpec)
    {
        // Both casts throw ClassCastException unless the builder is a BSFNBuilder and the spec an
        // IBSFN; buildBSFN is called exactly once per construct call, so each call fills one
        // target object.
        IBSFN bsfn = ((BSFNBuilder) builder).buildBSFN();
        IBSFN bsfnSpecObjToCopy = (IBSFN) bsfnSpec;
        bsfn.setBSFNLocation(bsfnSpecObjToCopy.getBSFNLocation());
        bsfn.setDsTemplateName(bsfnSpecObjToCopy.getDsTemplateName());
        bsfn.setFunctionName(bsfnSpecObjToCopy.getFunctionName());
        bsfn.setModuleName(bsfnSpecObjToCopy.getModuleName());
        bsfn.setLibraryName(bsfnSpecObjToCopy.getLibraryName());
        bsfn.setWOrdinal(bsfnSpecObjToCopy.getWOrdinal());
    }
}
