package com.brivoza.services.objectlookup;

import com.brivoza.services.ServiceException;
import com.brivoza.services.ServiceFactory;
import com.brivoza.services.ServiceLoader;

import java.util.Properties;

/**
 * <strong>Class not for client use.</strong>
 * <p>
 * The <code>ObjectLookupServiceLoader</code> finds the first
 * <code>ObjectLookupService</code> available.
 * </p>
 * 
 * @see ObjectLookupService
 * @see ServiceLoader
 * 
 */
public class ObjectLookupServiceLoader {

    private static ServiceFactory DEFAULT_SERVICE_FACTORY;
    private static Exception exception = null;

    static {
        try {
            // The factory is loaded by name, so this package has no compile-time dependency on the
            // factory class.
            Class clazz = Class.forName("com.brivoza.database.services."
                    + "ocm.OCMServiceFactory");
            DEFAULT_SERVICE_FACTORY = (ServiceFactory) clazz.newInstance();
        } catch (ClassNotFoundException e) {
            // The failure is recorded rather than thrown, so loading this class still succeeds.
            // findService then reports the failure on every call.
            exception = e;
        } catch (IllegalAccessException e) {
            exception = e;
        } catch (InstantiationException e) {
            exception = e;
        }
    }

    /**
     * Find the first ObjectLookupService available from
     * <code>DEFAULT_SERVICE_FACTORY</code> created during static
     * initialization.
     * 
     * @param parms ServiceFactory method call parameters.
     * @return Returns the first ObjectLookupService found.
     * @exception ServiceException if an error occurs discovering service
     * 
     */
    public static ObjectLookupService findService(Properties parms)
            throws ServiceException {
        // Wraps the failure recorded during static initialization. In that case the factory field
        // was never set and must not be used.
        if (exception != null) {
            throw new ServiceException(exception);
        }
        return (ObjectLookupService) ServiceLoader.findService(
                ObjectLookupService.SERVICE_INTERFACE_NAME,
                DEFAULT_SERVICE_FACTORY, parms);
    }
}
