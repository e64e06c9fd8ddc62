/*
 * Shared base for business-view builders that holds the logging common to them. Subclasses expose
 * the view they hold through getBSVWObject. fetchResult returns that object as the build result,
 * and logBuildHeader traces a header request, noting when an already held view is about to be
 * replaced.
 */
package com.drarirex.pt.e1.base.metadata.factory.bsvw;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.bsvw.IBSVW;

public abstract class BSVWBuilderCommon implements BSVWBuilder
{
    private static final E1Logger sE1Logger = JdeLog.getE1Logger(BSVWBuilderCommon.class.getName());

    /**
     * May return null, which logBuildHeader checks for; fetchResult passes whatever this returns
     * straight through to the caller.
     */
    protected abstract IBSVW getBSVWObject();

    /**
     * @see com.drarirex.pt.e1.base.metadata.factory.Builder#fetchResult()
     */
    @Override
    public final IMetaDataObject fetchResult()
    {
        if (sE1Logger.isDebug())
        {
            sE1Logger.debug(JdeLogComponent.METADATA, "fetchResult() called.", null, null, null);
            if (sE1Logger.isDebug())
            {
                sE1Logger.debug(JdeLogComponent.METADATA, "fetchResult returning, " + getBSVWObject(), null, null, null);
            }
        }
        return getBSVWObject();
    }

    /**
     * Has to run before the subclass replaces its view, since the discard message reads
     * getBSVWObject and would otherwise show the new object instead of the old one.
     */
    protected void logBuildHeader(IBSVW bsvwSpecObj)
    {
        if (sE1Logger.isDebug())
        {
            sE1Logger.debug(JdeLogComponent.METADATA, "buildHeader() called.", null, null, null);
            if (sE1Logger.isDebug())
            {
                sE1Logger.debug(JdeLogComponent.METADATA, "buildHeader was passed, " + bsvwSpecObj, null, null, null);
                if (null != getBSVWObject())
                {
                    sE1Logger.debug(JdeLogComponent.METADATA, "bsvwSpecObj not null and will be discarded.  Old bsvwSpecObj = " + getBSVWObject(), null, null, null);
                }
            }
        }
    }
}
