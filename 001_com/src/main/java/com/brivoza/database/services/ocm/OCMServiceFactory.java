package com.brivoza.database.services.ocm;

import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.impl.signon.JDBSignon;
import com.brivoza.database.jdb.JDBSystem;
import com.brivoza.database.services.bootstrap.JDBBootstrapCaches;
import com.brivoza.services.Service;
import com.brivoza.services.ServiceException;
import com.brivoza.services.ServiceFactory;
import com.brivoza.system.security.SecurityToken;
import com.brivoza.system.security.Session;

import java.util.Properties;

/** An implementation of ServiceFactory. Makes use of
  * the OCMObject lookup service to retrieve data sources from the
  * OCM tables. When finding object lookup services, the following
  * properties are understood by this implementation of the ServiceFactory
  * interface:
  * user         Required, unless a session is specified.
  * password     Required, unless a session or security token is specified.
  * environment  Required, unless a session is specified. When a session is
  *              specified, the environment is supplied by the session.
  * role         Required, unless a session is specified. When a session is
  *              specified, the role is supplied by the session.
  * override     Optional. When specified, this name is passed to the lookup
  *              service as the key for override datasources.
  * session      Optional. When specified, this session is used to access the
  *              OCM tables.
  * token        Optional. When specified, the corresponding Session is used to
  *              access the OCM tables. Ignored when session is specified.
  */
public class OCMServiceFactory implements ServiceFactory {
  /**
   * Shared by all factory instances. It is built from the session of the first findService call
   * and reused for every later call, whoever signs on.
   */
  private static OCM ocm = null;
  public OCMServiceFactory() {};
  public Service findService(Properties properties) throws ServiceException {
    try {
      String        user        = properties.getProperty("user");
      String        password    = properties.getProperty("password");
      String        environment = properties.getProperty("environment");
      String        role        = properties.getProperty("role");
      String        override    = properties.getProperty("override");
      // Session and token are objects, so they are read with get rather than getProperty. A value
      // of another type fails with ClassCastException.
      Session          session     =  (Session         )properties.get("session");
      SecurityToken token       =  (SecurityToken   )properties.get("token");
      // These properties are required only when no session is given. A token can stand in for the
      // password.
      if(session == null) {
        if(user == null) throw new NullPointerException("user");
        if(password == null && token == null) throw new NullPointerException("password and token");
        if(environment == null) throw new NullPointerException("environment");
        if(role == null) throw new NullPointerException("role");
      }
      // When a token is present it is used for sign-on, and any password is ignored.
      if(session == null) {
        if(token == null) session = JDBSignon.signon(user, password, environment, role);
        else session = JDBSignon.signon(token, environment, role);
      }
      if(ocm == null) ocm = getOCM(session);
      // User, environment and role come from the session, so with a supplied session the matching
      // properties are ignored. Override always comes from the properties.
      return new OCMObjectLookupService(ocm, session.getUser(), session.getEnvironment(), session.getRole(), override);
    } catch(JDBException e) {
      // Sign-on and OCM setup failures are reported as ServiceException.
      throw new ServiceException(e);
    }
  }
  /**
   * Takes a physical connection for the given session, but always shares the bootstrap OCM cache.
   */
  static public OCM getOCM(Session session) throws JDBException {
     JDBDatabaseAccess databaseAccess = JDBSystem.getPhysicalConnection(session);
     return new OCM(databaseAccess,JDBBootstrapCaches.getBootstrapOCMCache());
  }
}
