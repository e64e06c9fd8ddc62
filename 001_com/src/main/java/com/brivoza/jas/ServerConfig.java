package com.brivoza.jas;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

/**
 * A container for configuration data.
 *
*/
public class ServerConfig extends HttpServlet
{
    /**
     * Null until setParameter or load assigns it. The getters check for null and return null
     * rather than throwing.
     */
    private  Hashtable mParameters;


    /**
     * Initializes the servlet and loads the stored configuration.
     *
     * @param config The servlet configuration object associated with the
     *                       container.
     * @exception ServletException
     */
    public void init(ServletConfig config) throws ServletException
    {
        // The superclass init must run first, because log() below depends on the stored servlet
        // config.
        super.init(config);
        try
        {
            // The relative file name is resolved against the process working directory. A missing
            // or unreadable file is only logged, so the servlet still starts, with no parameters
            // loaded.
            load("ServerConfig.ser");
        }
        catch(IOException e)
        {
            log("Error reading ServerConfig.ser file");
        }
    }


    public void destroy()
    {
        super.destroy();
        try
        {
            // Write errors are swallowed so that shutdown still completes.
            save("ServerConfig.ser");
        }
        catch(IOException e)
        {
        }
    }


    // PARAMETER ACCESSOR METHODS *********************************************

    /**
     * Sets a configuration parameter.
     *
     * @param parameter The name of the parameter
     * @param value      The parameter value
     */
    public void setParameter(String parameter, Object value)
    {
        if (mParameters == null)
            mParameters = new Hashtable();

        // Hashtable rejects null keys and values, so a null parameter name or value throws
        // NullPointerException.
        mParameters.put(parameter, value);
    }


    /**
     * Retrieves the definition for a configuration parameter.
     *
     * @param parameter The parameter which is being sought after.
     * @return the configuration parameter's value or null if not found.
     */
    public Object getParameter(String parameter)
    {
        if (mParameters == null)
            return null;

        return mParameters.get(parameter);
    }


    /**
     * Gets the ParameterNames attribute of the ServerConfig object
     *
     * @return The ParameterNames value, or null if no parameter is set
     */
    public Enumeration getParameterNames()
    {
        if (mParameters == null)
            return null;

        return mParameters.keys();
    }



    // SAVE/LOAD CONFIGURATION ************************************************

    /**
     * Serializes the parameters to a file.
     *
     * @param filename name of the file to write
     * @exception IOException if the file cannot be written
     */
    public void save(String filename) throws IOException
    {
        // The whole table is written as one object. If nothing was ever set, null is written.
        ObjectOutputStream oos = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(filename)));

        oos.writeObject(mParameters);

        oos.close();
    }


    /**
     * Reads the parameters from a serialized file.
     *
     * @param filename name of the file to read
     * @exception IOException if the file cannot be read
     */
    public void load(String filename) throws IOException
    {
        try
        {
            ObjectInputStream ois = new ObjectInputStream(new BufferedInputStream(new FileInputStream(filename)));

            // Replaces the whole table rather than merging into it. On ClassNotFoundException the
            // previous table is kept and the error is ignored.
            mParameters = (Hashtable)ois.readObject();

            ois.close();
        }
        catch(ClassNotFoundException e)
        {
        }
    }

    /*----------------------------------------------------------------------*\
    *                           Public Methods
    \*----------------------------------------------------------------------*/

    /**
    * Returns the name of the datasource used by the ORB.
    *
    * @return a String containing the name of the ORB datasource.
    */
    public String getORBDatasource()
    {
        // Throws ClassCastException if a non-String value was stored under this name.
        return (String)getParameter("ORB Datasource");
    }

} // ServerConfig
