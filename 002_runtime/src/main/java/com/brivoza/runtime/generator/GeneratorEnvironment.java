package com.brivoza.runtime.generator;

import com.brivoza.base.install.PackageInfo;
import com.brivoza.base.util.UserLoginInfo;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.system.security.Session;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecManager;

/**
*
* Public facade used by GUI Generator to start and end Generator, manage database connections
* and other environment controls.
* <P>
* Generator Environment encapsulates database access,
* together with other environment-specific algorithms
*/
public interface GeneratorEnvironment
{
	/**
	*    Return access to the specs.
	*   @return spec access object.
	*/
	public GeneratorSpecAccess getSpecs();


    /**
     *          Logout method for Generator
     */
	public void logout();

	/**
	 *   Connect the Generator to data.
	 *   @param token Authentication token
	*/
	public boolean connectToData(Session token);



    /**
     * Connect the generator to data
     *    @param token Authentication token
     */
    public boolean connectToData(UserLoginInfo token);


	/**
	 *   Connect the generator to data.
	 *   @param token Authentication token
	 *   @param packageName Package for which package specs will be loaded
	*/
    public boolean connectToData(UserLoginInfo token, String packageName);

    /**
     * Connect for data using the package specs for the package passed in.
     * @param token
     * @param packageName
     * @param accessMode - JDESpecManager.AccessMode.NORMAL or .OVERRIDE
     */
    public boolean connectToData(UserLoginInfo token, String packageName,
                                 JDESpecManager.AccessMode accessMode);


	/**
	 *   Connect the generator to data.
	 *   @param token Authentication token
	 *   @param packageInfo Package for which package specs will be loaded
	*/
	public boolean connectToData(UserLoginInfo token, PackageInfo packageInfo);

	/**
	 *   Connect the generator to TAM data.
	 *   @param token Authentication token
	 *   @param packageInfo Package for which package specs will be loaded
	*/
	public boolean connectToTAMData(UserLoginInfo token, String packageInfo);


	/**
     *   return the connection.
     *   @return db connection
	*/
	public JDBDatabaseAccess getDBConnection();



    /**
     * close all db connections.
     */
    public void closeConnections();


	/**
	 * Clear thread local storage of the spec manager used by this thread,
	 * being careful not to affect the spec manager used by another thread.
	 */
	public void clearThreadLocalStorage();


}
