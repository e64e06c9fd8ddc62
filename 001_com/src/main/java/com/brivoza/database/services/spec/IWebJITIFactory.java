/*
 * Declares two ways to obtain a SpecGenerator, from user login information or from a session;
 * implementations may throw any exception.
 */
package com.brivoza.database.services.spec;

import com.brivoza.base.spec.SpecGenerator;
import com.brivoza.base.util.UserLoginInfo;
import com.brivoza.system.security.Session;

public interface IWebJITIFactory
{
	public SpecGenerator getWebJITIInstance( UserLoginInfo uli) throws Exception;

	public SpecGenerator getWebJITIInstance( Session session) throws Exception;

}
