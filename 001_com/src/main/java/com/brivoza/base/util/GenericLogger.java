/*
 * Wraps a shared E1Logger so each message carries a prefix of the feature string and the short
 * class name. The app overloads turn their data into text and funnel into app(String, String);
 * debug and error log directly, and dump sends a JSON object's dump through app. Where a level is
 * checked, the check runs before any text is built, and messages may also be echoed to the console
 * when a developer flag is on and the feature id matches one chosen id.
 */
package com.brivoza.base.util;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.runtime.base.JSON.JSONObject;

/**
 * GenericLogger is a class to provide simplified logging statements.
 */

public class GenericLogger
{

    private static E1Logger sE1Logger =
        JdeLog.getE1Logger(GenericLogger.class.getName());
    public static final int FEATURE_ID_NONE = 0;
    public static final int FEATURE_ID_AQ = 1;
    public static final int FEATURE_ID_EUR = 2;
    public static final int FEATURE_ID_RI = 3;
    public static final int FEATURE_ID_WL = 4;

    private static boolean mIsDeveloper = false;

    protected int mFeatureId;
    protected String mFeatureString;

    protected String mClassName;
    protected String mPreFix;

    /**
     * Equals FEATURE_ID_NONE, so console echo applies only to loggers built with that feature id.
     */
    public static final int mEnabledFeatureId = 0; // Feature whose messages are also echoed to the console

    /**
    *  GenericLogger constructor
    *
    *  @param    className        the calling class name.  The package will be truncated
    *  @param    featureId        integer value representing the feature id
    *  @param    featureString    string representing the feature id
    */

    public GenericLogger( String className, int featureId, String featureString )
    {
        // Keeps the text after the last dot: com.x.Foo gives Foo, and a name with no dot gives
        // lastIndexOf -1 plus 1, so the whole name.
        mClassName = className.substring( java.lang.String.valueOf( className ).
                                          lastIndexOf( "." ) + 1 );

        mFeatureId = featureId;
        mFeatureString = featureString;

        // Example: feature AQ and class Foo give the prefix AQ:Foo:, to which each message adds
        // the label and a colon.
        mPreFix = mFeatureString + ":" + mClassName + ":";

    }

    public void app( 
                     String label, 
                     byte[] byteData )
    {
        if( !sE1Logger.isApp() )
            return;

        // Decodes with the platform default charset.
        String toApp = new String( byteData );
        app( label, toApp );
    }

    public void app( 
                     String label, 
                     StringBuffer stringBufferData )
    {
        if( !sE1Logger.isApp() )
            return;
            
        app( label, stringBufferData.toString() );
    }

    public void app( 
                     String label, 
                     boolean boolData )
    {
        if( !sE1Logger.isApp() )
            return;

        app( label, boolData + "" );
    }

    public void app( 
                     String label, 
                     int intData )
    {
        if( !sE1Logger.isApp() )
            return;

        app( label, intData + "" );
    }

    public void app( 
                     String label, 
                     String msg )
    {
        if( !sE1Logger.isApp() )
            return;

        msg = mPreFix + label + ":" + msg;
        sE1Logger.app(JdeLogComponent.RUNTIME, msg, null, null, null);

        // Console echo needs both the developer flag and a feature id matching mEnabledFeatureId.
        if( mIsDeveloper && ( mFeatureId == mEnabledFeatureId ) )
            System.out.println( msg );
    }

    public void error( 
                       String label, 
                       Exception exception )
    {
        String msg = "";

        msg = mPreFix + label; 
        // Only the cause's text is added, not the exception's own message; the exception itself
        // still goes to the logger as the throwable. Error messages are logged with no level
        // check.
        if( exception != null && exception.getCause() != null )
            msg = msg + ":" + exception.getCause().toString();

        sE1Logger.severe(JdeLogComponent.RUNTIME, msg, null, null, exception);

        if( mIsDeveloper && ( exception != null ) && ( mFeatureId == mEnabledFeatureId ) )
            exception.printStackTrace();
    }

    public void debug( 
                       String label, 
                       String msg )
    {
        if( !sE1Logger.isDebug() )
            return;

        msg = mPreFix + label + ":" + msg;
        sE1Logger.debug(JdeLogComponent.RUNTIME, msg, null, null, null);

        if( mIsDeveloper && ( mFeatureId == mEnabledFeatureId ) )
            System.out.println( msg );
    }

    public boolean isApp()
    {
        return ( sE1Logger.isApp() );
    }

    public boolean isDebug()
    {
        return ( sE1Logger.isDebug() );
    }

     public void dump( 
                     String label, 
                     JSONObject js )
    {
     
        // Checked here so the dump text is not built when app logging is off.
        if (!sE1Logger.isApp())
            return;
             
        app( label, js.dump() );
    }

}
