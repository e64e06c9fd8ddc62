/*
 * Supplies one shared factory, created lazily on first request, whose two methods each build a new
 * WebJITI generator from either a user login or a session.
 */
package com.brivoza.runtime.generator.webjiti;

import com.brivoza.base.spec.SpecGenerator;
import com.brivoza.base.util.UserLoginInfo;
import com.brivoza.database.services.spec.IWebJITIFactory;
import com.brivoza.system.security.Session;

public final class WebJITIFactoryImpl implements IWebJITIFactory
{
    /**
     * Null until the first getWebJITIFactoryImpl call; the synchronized getter keeps concurrent
     * first calls from creating two instances.
     */
    private static WebJITIFactoryImpl sWebJITIFactoryImpl = null;

    private WebJITIFactoryImpl() { };

    public static synchronized WebJITIFactoryImpl getWebJITIFactoryImpl()
    {
        if (null == sWebJITIFactoryImpl)
        {
            sWebJITIFactoryImpl = new WebJITIFactoryImpl();
        }

        return sWebJITIFactoryImpl;
    }

    public SpecGenerator getWebJITIInstance(UserLoginInfo userLogin) throws WebJITIException
    {
        return new WebJITI(userLogin);
    }

    public SpecGenerator getWebJITIInstance(Session webJserverSession) throws Exception
    {
        return new WebJITI(webJserverSession);
    }
}
