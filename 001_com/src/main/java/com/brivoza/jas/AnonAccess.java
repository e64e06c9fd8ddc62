package com.brivoza.jas;

import com.brivoza.base.NULLObject;
import com.brivoza.base.datatypes.SqlDate;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.resource.UserPreference;
import com.brivoza.base.spec.DSTemplate2;
import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldAssignment;
import com.brivoza.database.base.JDBFieldComparison;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.base.JDBPropertyName;
import com.brivoza.database.base.JDBResultSet;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.services.serviceobj.F0092;
import com.brivoza.database.services.serviceobj.F00921;
import com.brivoza.database.services.serviceobj.F00926;
import com.brivoza.database.services.serviceobj.F0093;
import com.brivoza.jas.exception.DSTemplateNullException;
import com.brivoza.jas.net.JASResponse;
import com.brivoza.jas.net.LoginResponse;
import com.brivoza.jas.services.anonuser.AnonUserLookup;
import com.brivoza.system.lib.JdeProperty;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Hashtable;

/**
 * This server component provides support for OneWorld Anonymous User
 */
public class AnonAccess implements ServerComponent {
    
    private static E1Logger sE1Logger = JdeLog.getE1Logger(AnonAccess.class);

    private Hashtable       mJmiMethods         = new Hashtable(5);
    private String          mHostname           = null;
    
    private JDESignon       mJdeSignon;
    private JDEOWDirect     mJdeOWDirect;
    private UserManager     mUserManager;
    /**
     * This flag starts false and is set from the OWWEB AnonAccess setting in serverInit or through
     * setAnonStatus. checkAnonAccess rejects every creation and login call while it is false.
     */
    private boolean         mAnonActive;

    private final static JDBTable       F00926_TABLE = new JDBTable( "F00926" );
    private final static JDBTable       F0092_TABLE = new JDBTable( "F0092" );

    // Pairs of MBF data structure member id and incoming data key
    private static Object [] sABMbf = {
                                        new Long(11), "SearchType",
                                        new Long(12), "AlphaName",
                                        new Long(14), "MailingName",
                                        new Long(18), "AddressLine1",
                                        new Long(19), "AddressLine2",
                                        new Long(20), "AddressLine3",
                                        new Long(21), "AddressLine4",
                                        new Long(22), "PostalCode",
                                        new Long(23), "City",
                                        new Long(24), "County",
                                        new Long(25), "State",
                                        new Long(26), "Country",
                                        new Long(29), "WorkPhoneAreaCode",
                                        new Long(30), "WorkPhoneNumber",
                                        new Long(32), "HomePhoneAreaCode",
                                        new Long(33), "HomePhoneNumber"
                                    };
    /**
     * Registers JMI methods for this component.
     *
     * @param proxy proxy that can get other server components.
     *
     * @return <code>true</code>
     */
    @Override
    public boolean serverInit( BaseServletProxy proxy )
    {
        mJdeSignon = (JDESignon) proxy.getServerComponent( "com.brivoza.jas.JDESignon" );
        mUserManager = (UserManager) proxy.getServerComponent( "com.brivoza.jas.UserManager" );
        mJdeOWDirect = (JDEOWDirect) proxy.getServerComponent( "com.brivoza.jas.JDEOWDirect" );


        JMIMethod.registerMethods( mJmiMethods, getClass().getMethods(),
                new JMIMethod[] {
                                    new JMIMethod("loginAsAnonDefault", (byte) 0, (byte) 0),
                                    new JMIMethod("loginAsAnon", (byte) 0, (byte) 0),
                                    new JMIMethod("createAnonOneWorldUserDefault", (byte) 0, (byte) 0),
                                    new JMIMethod("createAnonOneWorldUser", (byte) 0, (byte) 0),
                                    new JMIMethod("createAddressBookNumberOUID", (byte) 3, (byte) 0),
                                    new JMIMethod("isAnonOn", (byte) 0, (byte) 0),
                                    new JMIMethod("createAddressBookNumberWUID", (byte) 0, (byte) 0)
                                } );
        try
        {
            // Only the text after the last dot is kept, so "a.b.c" becomes "c". The result is
            // later cut to 10 characters for the F00926 host name column.
            mHostname = InetAddress.getLocalHost().getHostName();
            if ( mHostname.lastIndexOf(".") != -1 )
            {
                mHostname = mHostname.substring ( mHostname.lastIndexOf(".") + 1 );
            }
            // This read sits inside the try, so a failed host lookup skips it and anonymous access
            // stays off.
            mAnonActive = JdeProperty.getProperty( "OWWEB", "AnonAccess", false );
        }
        catch( UnknownHostException e )
        {
        }

        return true;
    }

    
    /**
     * Get JMI method for the specified methodName
     *
     * @param methodName the name of the method to retrieve
     *
     * @return JMIMethod object
     */
    @Override
    public JMIMethod getJMIMethod( String methodName )
    {
        // A Hashtable rejects a null key, so a null name returns null here instead of throwing.
        if ( methodName != null )
        {
            return ( JMIMethod ) mJmiMethods.get( methodName );
        }
        return null;
    }

    /**
     *  Required by the ServerComponent interface.
     */
    @Override
    public void notifyShutdown() {}

    
    /**
     * Creates a new AB Number for an existing Anon User specified by the use name ( OUID )
     * @param session UserSession
     * @param data Hashtable User data ( see MBF API  )
     * @return Long AB Number
     */
    public Object createAddressBookNumberOUID( UserSession session, Hashtable data )
    {
        try
        {
            // Any failure, including a disabled anonymous access, comes back to the JMI caller as
            // error item CABN01 rather than an exception.
            long abn = createAddressBookNumber(session, session.getUserName(), data);
            return new Long( abn );
        }
        catch( Exception e )
        {
            return JASOneWorldError.getErrorItem( "CABN01", session.getResourceBundle() );
        }
    }

    
    /**
     * Creats a new AB Number for an existing Anon User specified by the WUID.
     * @param session JASSession 
     * @param wuid String The Anon User WUID
     * @param data Hashtable Hastable for AB Data.  See MBF API documentation for details
     * @return Long AB Number, or JASOneWorldError upon failure
     */
    public Object createAddressBookNumberWUID( JASSession session, String wuid, Hashtable data )
    {
        JDBFieldMap data2;

        try
        {
            // This signs on as the default anonymous user from the anon.user.* system properties
            // before the F00926 lookup. signon returns whatever session.getUserSession() holds
            // after jdeSignon, so the database access read below belongs to that sign-on.
            UserSession anon = signon( session, System.getProperty("anon.user.ouid"), System.getProperty("anon.user.pwd"),
                                System.getProperty("anon.user.env") );

            JDBDatabaseAccess db = session.getUserSession().getDatabaseAccess();

            JDBFieldComparison comparison = new JDBFieldComparison( "AUWUID", JDBComparisonOp.EQ, wuid );
            JDBResultSet rs = db.select( F00926_TABLE, comparison, null );

            data2 = rs.fetchNext();
            if ( data2 == null )
            {
                throw new AnonAccessException("User ID does not exist, could not create the AB#.");
            }

            // The web id is replaced by the internal user id stored in AUUSER. The address book
            // number is keyed by that internal id in F0092.
            wuid = data2.getString( "AUUSER" ).trim();
            rs.close();

            long abn = createAddressBookNumber(anon, wuid, data);
            return new Long( abn );
        }
        catch( Exception e )
        {
            return JASOneWorldError.getErrorItem( "CABN02", session.getUserSession().getResourceBundle() );
        }
    }

    
    /**
     * Creates a new AB Number for an existing Anon User identified by the anonUser Parameter(OUID)
     * @param session UserSession
     * @param anonUser String Anon User name 
     * @param data Hashtable Hastable for AB Data.  See MBF API documentation for details
     * @return Number AB Number
     * @throws AnonAccessException AnonAccessException
     */
    public long createAddressBookNumber( UserSession session, String anonUser, Hashtable data )
            throws AnonAccessException
    {
        checkAnonAccess();
        String abNum = "-1";

        try
        {
            JDBDatabaseAccess db = session.getDatabaseAccess();

            String [] columns = new String[] { "ULAN8" };
            JDBFieldComparison comparison = new JDBFieldComparison( "ULUSER", JDBComparisonOp.EQ, anonUser );

            JDBResultSet rs = db.select( F0092_TABLE, columns, comparison, null );
            JDBFieldMap fields = rs.fetchNext();
            
            if ( fields == null )
                throw new AnonAccessException( "Anon user does not exist: "+ anonUser );
                
            // See if AB# was already created
            String number = fields.getString( 1 );
            // An address book number is created only once per user. When ULAN8 already holds a
            // value, it is returned and the MBF is not called.
            if ( number != null && number.trim().length() != 0 )
            {
                return Long.valueOf(number).longValue();
            }

            rs.close();
            
            // translate http data to MBF AB data
            Hashtable httpData = new Hashtable( 110 );
            
            // Only keys present in the incoming data are copied. Missing keys leave their MBF
            // members unset.
            for ( int i = 0; i < sABMbf.length; i += 2 )
            {
                Object value = data.get( sABMbf[i+1] );
                if( value != null )
                {
                    httpData.put( sABMbf[i], value );
                }
            }
            
            if ( httpData.contains( new Long(30) ) )
                httpData.put( new Long(31), "" );

            if ( httpData.contains( new Long(33) ) )
                httpData.put( new Long(34), "HOM" );
                
            httpData.put( new Long(1), "A" );       // Auto numbering    
            httpData.put( new Long(2), "1" );    // format
            
            // Search type member 11 defaults to "C" only when the caller supplied none.
            if ( httpData.get(new Long(11)) == null )    // Default search type if none is specified
                httpData.put( new Long(11), "C" );
            
            DSTemplate2 dsTemplate = mJdeOWDirect.getDSTemplate( "DSTR_D0100041", session );
            
            NULLObject nullObj1 = new NULLObject();
            
            httpData.put( new Long(29),nullObj1 );
            httpData.put( new Long(30),nullObj1 );
            httpData.put( new Long(31),nullObj1 );
            httpData.put( new Long(32),nullObj1 );
            httpData.put( new Long(33),nullObj1 );
            httpData.put( new Long(34),nullObj1 );

            // Parameters are cleared against the template before the call, so the template and the
            // data set agree on the members sent.
            mJdeOWDirect.clearParam( dsTemplate, httpData );
            
            Object objResult = mJdeOWDirect.javaCallObject( "AddressBookMasterMBF",
                                                            (short) 2,
                                                            dsTemplate,
                                                            httpData,
                                                            session,
                                                            null, null );
            // Any result other than a Hashtable counts as a failed MBF call.
            if ( !Hashtable.class.isInstance(objResult) )
            {
                throw new AnonAccessException( "Create Anon Address Book failed in MBF" );
            }
            // Member 8 of the MBF result holds the new address book number. It is written back to
            // ULAN8, so later calls take the early return above.
            abNum = String.valueOf( ((Hashtable)objResult).get( new Long(8) ) );
            JDBFieldComparison fldCmp = new JDBFieldComparison( "ULUSER", JDBComparisonOp.EQ, anonUser );
            JDBFieldAssignment fldAss = new JDBFieldAssignment( "ULAN8", abNum );
            
            db.update ( F0092_TABLE, fldCmp, fldAss );
                
        }
        catch( JDBException e )
        {
            throw new AnonAccessException( "Database Error: " + e.getMessage() );
        }
        catch ( JASException e )
        {
            throw new AnonAccessException( "JASService error: " + e.getMessage() );
        }

        return Long.valueOf(abNum).longValue();
    }

    
    /**
     * Creates a new oneworld user using the incoming parameters
     * @param session JASSession 
     * @param wuid String New User OUID
     *
     * @param secName String New User Person Name
     * @param email String New User email address 
     * @param alphaName String New User Alpha Name 
     * @param modelUserName String Existing OUID to Model ( copy ) new OUID from.
     * @return Object Upon success or failure of the creation, a Boolean, or a JASOneWorldError upon error
     */
    public Object createAnonOneWorldUser( JASSession session, String wuid, String secName,
                                          String email, String alphaName, String modelUserName )
    {
        try
        {
            // A false result is never produced by createOneWorldUser itself. It either returns
            // true or throws, which ends in the CAOU01 error item here.
            if ( createOneWorldUser( session, wuid, secName, email, alphaName, modelUserName ) )
            {
                return Boolean.TRUE;
            }
            else
            {
                return Boolean.FALSE;
            }
        }
        catch( Exception e )
        {
            StringBuffer message = new StringBuffer(286);
            message.append("AnonAccess.createAnonOneWorldUser(): ")
                .append(e.getMessage())
                .append(". An error occurred trying to create a new OneWorld user")
                .append( " | User: " )
                .append( wuid );
            sE1Logger.severe(JdeLogComponent.JAS,message.toString(),null, null, e);

            return JASOneWorldError.getErrorItem( "CAOU01", session.getUserSession().getResourceBundle() );
        }
    }

    
    /**
     * Interanl method for creating an Anon OneWorld User
     * @param session JASSession 
     * @param wuid String New User OUID
     *
     * @param secName String New User Person Name
     * @param email String New User email address 
     * @param alphaName String New User Alpha Name 
     * @param modelUserName String Existing OUID to Model ( copy ) new OUID from.
     * @throws AnonAccessException AnonAccessException
     * @return boolean 
     */
    public boolean createOneWorldUser( JASSession session, String wuid, String secName,
                                          String email, String alphaName, String modelUserName )
            throws AnonAccessException
    {
        // The steps run in this order: the access check, signing on as the default anonymous user,
        // rejecting an existing web id, and getting a new internal id. All of them run before the
        // try, so an exception from any of them skips the finally block.
        checkAnonAccess();
        
        UserSession sysSession = null;
        boolean fatal = true;
        final int userType = 6;
        UserSession anon = signon( session, System.getProperty("anon.user.ouid"), System.getProperty("anon.user.pwd"),
                                System.getProperty("anon.user.env") );
                                
        // A duplicate web id is rejected here, before a next number is requested.
        checkExistUser( anon, wuid );

        String newUserId = createInternalUserID( anon, (short)userType );
        JDBDatabaseAccess db = null;

        try
        {
            // get model user display preference
            UserPreference upref = new UserPreference();
            // The model user's display preferences become the new user's F00921 and F0092 values.
            mJdeSignon.loadUserDisplayPreference( session.getUserSession(), modelUserName, upref );

            db = session.getUserSession().getDatabaseAccess();
            // Auto commit is turned off so the F00921, F0092, F0093 and F00926 inserts form one
            // transaction. The finally block commits or rolls it back and then restores auto
            // commit.
            db.setProperty( JDBPropertyName.AUTO_COMMIT, false );
            JDBFieldAssignment fldAssignment = new JDBFieldAssignment();

            // Create F00921 record
            fldAssignment.addField( F00921.USER_FIELD, newUserId );
            // Null preferences are stored as empty strings.
            fldAssignment.addField( F00921.LANGUAGE_FIELD, upref.getLanguagePreference()==null?"":upref.getLanguagePreference() );
            fldAssignment.addField( F00921.DATE_FORMAT_FIELD, upref.getDateFormat()==null?"":upref.getDateFormat() );
            fldAssignment.addField( F00921.DATE_SEPARATOR_FIELD, upref.getDateSeparator()==null?"":upref.getDateSeparator() );
            fldAssignment.addField( F00921.DECIMAL_FORMAT_FIELD, upref.getDecimalFormat()==null?"":upref.getDecimalFormat() );
            fldAssignment.addField( F00921.CURRENCY_SYMBOL_FIELD, upref.getCurrencySymbol()==null?"":upref.getCurrencySymbol() );

            db.getTransaction().begin();
            db.insert( F00921.getInstance(), fldAssignment );

            // Get user group
            JDBFieldComparison comparison = 
                new JDBFieldComparison( F0092.USER_FIELD, JDBComparisonOp.EQ, modelUserName );
            JDBField[] fields = new JDBField[] { F0092.USER_GROUP_FIELD };
            JDBFieldMap data = db.selectSingleRow( F0092.getInstance(), fields, comparison, null );
            // If the model user has no F0092 row, the new user gets an empty user group.
            String userGroup = data!=null? data.getString(1): "";            

            // Create F0092 record
            fldAssignment.clearFields();
            fldAssignment.addField( F0092.USER_FIELD, newUserId );
            fldAssignment.addField( F0092.USER_GROUP_FIELD, userGroup );
            fldAssignment.addField( F0092.FAST_PATH_FIELD, upref.getFastPath()==null?"":upref.getFastPath() );
            fldAssignment.addField( F0092.MENU_ID_FIELD, upref.getMenuIden()==null?"":upref.getMenuIden() );
            db.insert( F0092.getInstance(), fldAssignment );

            // Create F0093 record
            if ( modelUserName != null )
            {
                JDBField [] columns = new JDBField[] { F0093.USER_FIELD,
                                                       F0093.ENVIRONMENT_FIELD,
                                                       F0093.SEQ_NO_FIELD,
                                                       F0093.MNI_FIELD };
                
                JDBFieldComparison comparison1 = 
                        new JDBFieldComparison( F0093.USER_FIELD, JDBComparisonOp.EQ, modelUserName );
                JDBResultSet rs = db.select( F0093.getInstance(), columns, comparison1, null );
                
                data = rs.fetchNext();
                while ( data != null )
                {
                    fldAssignment.clearFields();
                    fldAssignment.addField( F0093.USER_FIELD, newUserId );
                    fldAssignment.addField( F0093.ENVIRONMENT_FIELD, data.getValue( F0093.ENVIRONMENT_FIELD ) );
                    fldAssignment.addField( F0093.SEQ_NO_FIELD, data.getValue( F0093.SEQ_NO_FIELD ) );
                    fldAssignment.addField( F0093.MNI_FIELD, data.getValue( F0093.MNI_FIELD ) );

                    db.insert( F0093.getInstance(), fldAssignment );
                    data = rs.fetchNext();
                }
                rs.close();
            }

            // Create F00926 record
            fldAssignment.clearFields();
            // fixLength cuts each value to the column width and needs a non-null value. A null
            // wuid, email or host name throws here, which rolls back the earlier inserts.
            fldAssignment.addField( F00926.USER_FIELD, fixLength(newUserId,10) );
            fldAssignment.addField( F00926.WUID_FIELD, fixLength(wuid,255) );
            fldAssignment.addField( F00926.EMAIL_FIELD, fixLength(email,255) );
            fldAssignment.addField( F00926.LANGUAGE_FIELD, "*" );            
            fldAssignment.addField( F00926.WEB_IDCRE_FIELD, "JASANON" );
            fldAssignment.addField( F00926.MUSE_FIELD, anon.getUserName() );
            fldAssignment.addField( F00926.HOST_NAME_FIELD, fixLength(mHostname,10) );            
            SqlDate sqlDate = new SqlDate(System.currentTimeMillis());
            fldAssignment.addField( F00926.UPMJ_FIELD, sqlDate );

            db.insert( F00926.getInstance(), fldAssignment );

            // Both calls run inside the try. If either throws, fatal stays true and the database
            // inserts are rolled back.
            copyRulesToUser( modelUserName, newUserId, anon, (short)userType, sysSession );

            createUserSecurityRecord( session, modelUserName, secName, newUserId, anon, (short)userType, sysSession );

            // This is cleared only after every step has succeeded. The finally block uses it to
            // choose between commit and rollback.
            fatal = false;
            return true;
        }
        catch( Exception e )
        {
            StringBuffer message = new StringBuffer(286);
            message.append("AnonAccess.createAnonOneWorldUser(): ")
                .append(". Fail to create Anon OneWorld user")
                .append( " | User: " )
                .append( wuid )
                .append(e.getMessage());
            sE1Logger.severe(JdeLogComponent.JAS,message.toString(),null, null, e);
            throw new AnonAccessException( "Fail to createAnonOneWorldUser: " + e.getMessage() );
        }
        finally
        {
            // Errors from commit or rollback are logged and swallowed, so they never replace the
            // exception thrown from the catch block.
            try
            {
                if ( db != null )
                {
                    if ( fatal )
                    {
                        db.getTransaction().rollback();
                    }
                    else
                    {
                        db.getTransaction().commit();
                    }
                    db.setProperty( JDBPropertyName.AUTO_COMMIT, true );
                }
            }
            catch ( JDBException e )
            {
                StringBuffer message = new StringBuffer(286);
                message.append("AnonAccess.createOneWorldUser(): ")
                    .append(e.getMessage())
                    .append(". An error occurred when trying to rollback or commit the user information")
                    .append( " | User: " )
                    .append( wuid )
                    .append(e.getMessage());
                sE1Logger.severe(JdeLogComponent.JAS,message.toString(),null, null, e);
            }

            // The default anonymous sign-on made at the start of this method is always ended here.
            if ( anon != null )
            {
                signoff( session, anon );
            }

            if ( sysSession != null )
            {
                signoff( session, sysSession );
            }
        }
    }

    
    /**
     * Calls the F98OWSECCopyRecords business function to create user security settings for the specified OneWorld user.
     * 
     * @param session JASSession 
     * @param sourceUser String User to copy security settings from.
     * @param newLogin String New User Person Name
     * @param newUser String New OneWorld User for which security settings will be created for
     * @param user UserSession generated for the client session passing the calls to other APIs.
     * @param fileFormat short 
     * @param adminUser UserSession User for the *SYSADMIN user type
     * @throws AnonAccessException AnonAccessException
     */
    private void createUserSecurityRecord( JASSession session, String sourceUser,
                                            String newLogin, String newUser, UserSession user, short fileFormat,
                                            UserSession adminUser )
                throws AnonAccessException
    {
        try
        {
            // Setting has the form <login>:<password>
            String adminLogin = JdeProperty.getProperty ( "OWWEB", "AnonUserCreator", null );
            if ( adminLogin == null )
            {
                throw new AnonAccessException( "No Anon User Admin setup" );
            }

            int loc = adminLogin.indexOf( ":" );
            if ( loc == -1 )
            {
                throw new AnonAccessException( "Invalid setup for anon creator" );
            }
            
            String adminPwd = adminLogin.substring( loc + 1 );
            adminLogin = adminLogin.substring( 0, loc );
            
            // The security copy runs under the admin sign-on. The template is still loaded through
            // the caller's user session.
            UserSession anon = signon ( session, adminLogin, adminPwd, System.getProperty("anon.user.env") );

            Hashtable hashData = new Hashtable();
            // Member 1 is the model user, member 2 is the new person name and member 12 is the new
            // internal user id.
            hashData.put( new Long( 1 ), sourceUser );
            hashData.put( new Long( 2 ), newLogin );
            hashData.put( new Long( 12 ), newUser );
            hashData.put( new Long( 13 ), "1" );
            
            DSTemplate2 template = mJdeOWDirect.getDSTemplate ( "DSTR_D9801000", user );
            Object result = mJdeOWDirect.javaCallObject( "F98OWSECCopyRecords", fileFormat, 
                                                         template, hashData, anon, null, null );

            // Any result other than a Hashtable counts as a failed security copy.
            if ( Hashtable.class.isInstance(result) == false )
            {
                throw new AnonAccessException( "SEC records creation failure" );
            }
            
            if( sE1Logger.isDebug() )
            {
                sE1Logger.debug(JdeLogComponent.JAS,"AnonAccess.createUserSecurityRecord(): User Security successfully created:"+newUser,null, null, null);
            }

        }
        catch ( DSTemplateNullException e )
        {
            throw new AnonAccessException( "SEC record creation failure" + e.getMessage() );
        }
        catch ( JASException e )
        {
            throw new AnonAccessException( "SEC record creation failure" + e.getMessage() );
        }
    }


    /**
     * Calls CopyRulesToUser MBF to create new roles for the specified OneWorld user.
     * 
     * @param sourceUser String Source user id from which to copy roles
     * @param newUser String new OneWorld user id
     * @param user UserSession user session to be used to create the MBF service
     * @param fileFormat short MBF service file format
     * @param adminUser UserSession Admin Session used to perform the work of constructing the DB connections.
     * @throws AnonAccessException AnonAccessException
     * @return Hashtable Hashtable of results
     */
    private Hashtable copyRulesToUser( String sourceUser, String newUser, UserSession user, short fileFormat,
                                    UserSession adminUser )
        throws AnonAccessException
    {
        try
        {
            Hashtable hashData = new Hashtable();
            hashData.put( new Long( 1 ), sourceUser );
            hashData.put( new Long( 2 ), newUser );
            DSTemplate2 template = mJdeOWDirect.getDSTemplate( "DSTR_D9509524", user );
            
            // The roles copy runs under adminUser, while the template comes from the user session.
            Object result = mJdeOWDirect.javaCallObject( "CopyRulesToUser", fileFormat, 
                                                         template, hashData, adminUser, null, null );

            if ( !Hashtable.class.isInstance(result) )
            {
                throw new AnonAccessException( "Copy Roles to User failure: " + newUser );
            }

            if( sE1Logger.isDebug() )
            {
                sE1Logger.debug(JdeLogComponent.JAS,"AnonAccess.copyRulesToUser(): Roles Successfully copied to user: "+newUser,null, null, null);
            }
            // The input data is returned here, not the MBF result.
            return hashData;
        }
        catch ( DSTemplateNullException e )
        {
            throw new AnonAccessException( "Copy Roles to User failure:" + e.getMessage() ); 
        }
        catch ( JASException e )
        {
            throw new AnonAccessException( "SEC record creation failure" + e.getMessage() );
        }
    }

    
    /**
     * Calls MBF X0010GetNextNumber to create new User ID (ouid).
     * @param user UserSession user session to be used to create the MBF service
     * @param fileFormat short MBF service file format
     * @throws AnonAccessException AnonAccessException
     * @return String new user id.
     */
    private String createInternalUserID( UserSession user, short fileFormat  )
        throws AnonAccessException
    {
        try
        {
            Hashtable hashData = new Hashtable();
            hashData.put( new Long( 1 ), "01" );
            hashData.put( new Long( 2 ), new Double(1) );

            DSTemplate2 template = mJdeOWDirect.getDSTemplate( "DSTR_D0000065", user );
            
            // A response of any type other than JASResponse throws ClassCastException. Neither
            // catch below handles it, so it reaches the caller unchanged.
            JASResponse response = (JASResponse) mJdeOWDirect.javaCallObject( "X0010GetNextNumber", fileFormat,
                                                                                 template, hashData, user, null, null );
            Object result = response.getData();
            if ( Hashtable.class.isInstance(result) == false )
            {
                throw new AnonAccessException( "Create internal user error" );
            }
            
            // Member 8 of the MBF result holds the next number, and it becomes the new internal
            // user id.
            String newInternalNo = String.valueOf(((Hashtable)result).get(new Long(8)));
   
            return newInternalNo;
        }
        catch ( DSTemplateNullException e )
        {
            throw new AnonAccessException( "Create internal user error:" + e.getMessage() );
        }
        catch ( JASException e )
        {
            throw new AnonAccessException( "SEC record creation failure" + e.getMessage() );
        }
    }
    
    /**
     * Throws when the given web id is already known to AnonUserLookup.
     */
    private void checkExistUser( UserSession session,  String userId )
        throws AnonAccessException
    {
        try
        {
            session.getObjectLookupService ();
            JDBDatabaseAccess db = session.getLogicalConnection();
            AnonUserLookup ul = new AnonUserLookup(db,null);
            if ( ul.isUserExsit ( userId ) )
            {
                throw new AnonAccessException( "User ID Already exists" );
            }

        }
        catch ( JDBException e )
        {
            throw new AnonAccessException( "Fail to checkExistUser "+ e.getMessage() );
        }
    }


    /**
     * JMI method to create Anon OneWorld User using a default settings for the model user.
     * These default are set in "AnonUserModel" flag in OWWEB section of the .ini file
     * @param session JASSession
     * @param wuid  String New OUID
     * @param secName String New User Sec. Name
     * @param email  String New User Email address
     * @param alphaName String New User's Alpha Name
     * @throws AnonAccessException  AnonAccessException
     * @return JASOneWorldError or Boolean, which tells the caller whether the anon user creation succeeded or not.  The caller
     * can perform any addition actions as a result of this (backend provisioning, etc.)
     */
    public Object createAnonOneWorldUserDefault( JASSession session, String wuid, String secName,
                                          String email, String alphaName )
                throws AnonAccessException
    {
        // The model user comes from the OWWEB AnonUserModel setting. When that setting is absent,
        // the model is null and no F0093 rows are copied.
        String model = JdeProperty.getProperty("OWWEB", "AnonUserModel", null);
        return createAnonOneWorldUser( session, wuid, secName, email, alphaName, model );        
    }
    
    
    /**
     * JMI Interface to allow anonymous login
     * @param session JASSession
     * @param wuid String Anon OUID
     * @param pwd String Anon password
     * @param env String Anon environment
     * @param role  String Anon Role
     * @return LoginResponse LoginResponse Container
     */
    public LoginResponse loginAsAnon ( JASSession session, String wuid, String pwd, String env, String role )
    {
        try
        {
            // Any failure, including a disabled anonymous access, returns a LoginResponse that
            // carries error ALGN01.
            return login( session, wuid, pwd, env, role, false);
        }
        catch( Exception e )
        {
            LoginResponse response = new LoginResponse();
            response.addSystemError( JASOneWorldError.getErrorItem( "ALGN01", session.getUserSession().getResourceBundle() ) );
            return response;
        }
    }

    
    /**
     * Interface to allow anonymous login, for a builtin or default Anon user.  These settings are specified as
     * system properties
     * @param session JASSession
     * @return LoginResponse LoginResponse container for login success or failure.
     */
    public LoginResponse loginAsAnonDefault ( JASSession session )
    {
        try
        {
            // The default anonymous user is signed on with autoAnon true, so no F00926 lookup
            // takes place.
            return login( session, System.getProperty("anon.user.ouid"), System.getProperty("anon.user.pwd"), 
                          System.getProperty("anon.user.env"), System.getProperty("anon.user.role"), true);
        }
        catch( Exception e )
        {
            LoginResponse response = new LoginResponse();
            response.addSystemError( JASOneWorldError.getErrorItem( "ALGN02", session.getUserSession().getResourceBundle() ) );
            return response;
        }
    }

    
    /**
     *  Method to check the status of anonymous access.  
     * @param session JASSESion
     * @return boolean 
     */
    public boolean isAnonOn( JASSession session )
    {
        return mAnonActive;
    }
    
    
    protected LoginResponse login ( JASSession session, String wuid, String pwd, String env, String role, boolean autoAnon)
        throws AnonAccessException
    {
        checkAnonAccess();
        
        // The environment falls back in order to the anon.user.env property, then the ini Default
        // Env, and finally an empty string.
        if ( env == null )
        {
            env = System.getProperty("anon.user.env");
        }
        
        if ( env == null )
        {
            env = JdeProperty.getProperty( "DB SYSTEM SETTINGS", "Default Env", "" ) ;
        }
        if ( role == null )
        {
            role = System.getProperty("anon.user.role");
        }
        // The role falls back to the anon.user.role property, and then to "*ALL".
        if ( role == null )
        {
            role = "*ALL";
        }
        
        Hashtable user = new Hashtable ();

        // The first sign-on always uses the default anonymous credentials, whatever wuid was
        // passed. It provides a database session for the F00926 lookup.
        user.put( "USER", System.getProperty("anon.user.ouid"));
        user.put( "PASSWORD", System.getProperty("anon.user.pwd") );
        user.put( "ENVIRONMENT", env );
        user.put( "ROLE", role );

        LoginResponse response = mJdeSignon.jdeSignon( session, user );

        // The F00926 lookup and the switch to the mapped user happen only for an explicit login
        // that has signed on without error.
        if ( autoAnon == false && response.isError() == false )
        {
            session.getUserSession();
            try
            {
                JDBDatabaseAccess db = session.getUserSession().getDatabaseAccess();
                JDBFieldComparison comparison = new JDBFieldComparison( "AUWUID", JDBComparisonOp.EQ, wuid );
                JDBResultSet rs = db.select( F00926_TABLE, comparison, null );

                JDBFieldMap data = rs.fetchNext();
                if ( data == null )
                {
                    throw new AnonAccessException("Anon Web user does not exist");
                }
                
                // Now replace context to use this user name
                user.clear ();

                // The second sign-on uses the internal user id mapped from the web id, together
                // with the caller's password.
                user.put( "USER", data.getString ( "AUUSER" ).trim() );
                user.put( "PASSWORD", pwd );
                user.put( "ENVIRONMENT", env );
                user.put( "ROLE", role );
                rs.close();
            } 
            catch ( JDBException e )
            {
                throw new AnonAccessException("Anon user signon failed: "+ e.getMessage() );
            }
        }
        
        // With autoAnon true, or after a failed first sign-on, this repeats the sign-on with the
        // default credentials.
        return mJdeSignon.jdeSignon( session, user );
    }

    /**
     * Values longer than count are cut to count characters, so fixLength("ABCDEFGHIJKL", 10) gives
     * "ABCDEFGHIJ". Shorter values are returned unchanged.
     */
    private String fixLength( String value, int count )
    {
        if ( value.length() > count )
        {
            return value.substring( 0, count );
        }
        return value;
    }
    
    /**
     * Throws when the sign-on response reports an error. On success it returns the session's
     * current user session.
     */
    private UserSession signon ( JASSession session, String wuid, String pwd, String env )
        throws AnonAccessException
    {
        // Only the environment has a fallback here, read from the ini Default Env. A null user or
        // password is passed through as is.
        if ( env == null )
        {
            env = JdeProperty.getProperty( "DB SYSTEM SETTINGS", "Default Env", "Invavlid" ) ;
        }
        
        Hashtable user = new Hashtable ();
        user.put( "USER", wuid);
        user.put( "PASSWORD", pwd );
        user.put( "ENVIRONMENT", env );

        LoginResponse response = mJdeSignon.jdeSignon( session, user );
        if ( response.isError() )
        {
            throw new AnonAccessException ( "Anon User not properly setup" );
        }
        user.clear();
        return session.getUserSession();
    }
    
    private void signoff( JASSession session, UserSession user )

    {
        // Signing off uses the same jdeSignon entry point. The request carries the session id and
        // a SIGNOFF flag instead of credentials.
        Hashtable ht = new Hashtable(3);
        ht.put("SESSIONID", "" + user.getSessionID());
        ht.put("SIGNOFF", Boolean.TRUE);
        mJdeSignon.jdeSignon( session, ht );
        ht.clear();
    }

    private void checkAnonAccess()
                    throws AnonAccessException
    {
        if ( !mAnonActive )
            throw new AnonAccessException( "Anon User Access Not Allowed" );
    }

    /**
     * @param b The mAnonActive to set.
     */
    public void setAnonStatus( boolean b )
    {
        this.mAnonActive = b;
    }
    
    /**
     * @return Returns the mAnonActive.
     */
    public boolean getAnonStatus()
    {
        return mAnonActive;
    }
}
