package com.brivoza.jdbc.base;

import java.util.Enumeration;
import java.util.Properties;

/**
 * The parts of a driver URL, jdbc:oracle:&lt;connection mode&gt;[:&lt;connection target&gt;], and the
 * connection properties, whose names are kept in lower case.
 */
public class JDBCConnectionParameters
{
    private static final String URL_PREFIX = "jdbc:oracle:";

    private String mURL;
    private String mConnectionMode;
    private String mConnectionTarget;
    private Properties mConnectionProperties = new Properties();

    public JDBCConnectionParameters( String url )
    {
        this( url, new Properties() );
    }

    public JDBCConnectionParameters( String url, Properties info )
    {
        mURL = url;
        // The prefix matches in any case. Any other URL leaves both mode and target null.
        if ( url != null && url.regionMatches( true, 0, URL_PREFIX, 0, URL_PREFIX.length() ) )
        {
            String rest = url.substring( URL_PREFIX.length() );
            // Only the first colon splits. After the prefix, "a:b:c" gives mode "a" and target
            // "b:c", and "a" alone gives a null target.
            int colon = rest.indexOf( ':' );
            mConnectionMode = (colon < 0) ? rest : rest.substring( 0, colon );
            mConnectionTarget = (colon < 0) ? null : rest.substring( colon + 1 );
        }
        if ( info != null )
        {
            // propertyNames also lists the defaults of info. Names that differ only in case end up
            // as one entry.
            for ( Enumeration names = info.propertyNames(); names.hasMoreElements(); )
            {
                String name = (String) names.nextElement();
                mConnectionProperties.setProperty( name.toLowerCase(), info.getProperty( name ) );
            }
        }
    }

    /**
     * @return true if the URL is one of this driver's: the prefix followed by a connection mode.
     */
    public boolean isAcceptable()
    {
        // The bare prefix gives an empty mode, which is rejected here.
        return mConnectionMode != null && mConnectionMode.length() > 0;
    }

    public String getURL()
    {
        return mURL;
    }

    public String getConnectionMode()
    {
        return mConnectionMode;
    }

    /**
     * @return the environment or data source named after the mode, or null.
     */
    public String getConnectionTarget()
    {
        return mConnectionTarget;
    }

    public Properties getConnectionProperties()
    {
        return mConnectionProperties;
    }
}
