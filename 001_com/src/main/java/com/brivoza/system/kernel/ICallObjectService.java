package com.brivoza.system.kernel;

import com.brivoza.base.spec.SpecMap;
import com.brivoza.system.bsfn.IUserSession;

/**
 * A service that runs business functions in this process instead of on the enterprise server
 * (Java business functions, table event rules). CallObject asks each service in turn whether it
 * has the function.
 */
public interface ICallObjectService
{
    /**
     * Runs the business function of the request in this process, for a function this service
     * reported through doesObjectExist.
     */
    public CallObjectResponse execute(CallObjectRequest request) throws CallObjectException;

    /**
     * @param moduleName the module (source) the function belongs to
     * @param functionName the function
     */
    public boolean doesObjectExist(String moduleName, String functionName, SpecMap specMap)
        throws CallObjectException;

    /**
     * As doesObjectExist, caching the answer in the user session.
     */
    public boolean doesObjectExist(String moduleName, String functionName, SpecMap specMap,
                                   IUserSession userSession) throws CallObjectException;
}
