/*
 * Creates one shared LogoutObservable on the first getInstance call and returns that same object
 * on every later call.
 */
package com.brivoza.services.login;

// Singleton initialized with the static factory.

public class LogoutObservableFactory
{
	static private LogoutObservable logoutObservable = null;

	protected LogoutObservableFactory()
	{

	}

	static public LogoutObservable getInstance()
	{
		if ( logoutObservable == null )
		{
			logoutObservable = new LogoutObservable();
		}
		return logoutObservable;
	}
}
