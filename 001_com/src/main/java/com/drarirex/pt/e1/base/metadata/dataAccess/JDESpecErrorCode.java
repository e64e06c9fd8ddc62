/*
 * Lists the error codes carried by JDESpecException, grouped by kind of failure: database record
 * actions, object and data source loading, key creation, login input, zip repositories and spec
 * utilities. Each code is a named EnumBase instance created once as a static field here.
 * JDESpecException passes a code's toString() as the message key into its resource bundle and
 * keeps the code so callers can test it with getErrorCode.
 */
package com.drarirex.pt.e1.base.metadata.dataAccess;

import com.brivoza.base.util.EnumBase;

public final class JDESpecErrorCode extends EnumBase
{
  /**
   * Private, so the static fields below are the only codes; each supplies just a name string and
   * no number.
   */
  private JDESpecErrorCode( String pStr )
  {
    super( pStr, JDESpecErrorCode.class );
  }

  /**
   * Finds a code from a stored short by delegating to EnumBase with this class; no code here is
   * given an explicit number, so the result rests on how EnumBase numbers its instances.
   */
  public static JDESpecErrorCode getEnumFromNum( short pNum )
  {
    return (JDESpecErrorCode)EnumBase.getEnumFromNum( JDESpecErrorCode.class, pNum );
  }

  // RECORD LEVEL ACTION FAILURES
  public static final JDESpecErrorCode JDBj_CONNECTION_FAILURE = new JDESpecErrorCode( "JDBj_CONNECTION_FAILURE" );
  public static final JDESpecErrorCode JDBj_EXCEPTION_OCCURED = new JDESpecErrorCode( "JDBj_EXCEPTION_OCCURED" );
  public static final JDESpecErrorCode JDBj_FETCH_FAILURE = new JDESpecErrorCode( "JDBj_FETCH_FAILURE" );
  public static final JDESpecErrorCode JDBj_KEY_CREATION_FAILURE = new JDESpecErrorCode( "JDBj_KEY_CREATION_FAILURE" );
  public static final JDESpecErrorCode JDBj_SELECT_FAILURE = new JDESpecErrorCode( "JDBj_SELECT_FAILURE" );
  public static final JDESpecErrorCode JDBj_DELETE_FAILURE = new JDESpecErrorCode( "JDBj_DELETE_FAILURE" );
  public static final JDESpecErrorCode JDBj_INSERT_FAILURE = new JDESpecErrorCode( "JDBj_INSERT_FAILURE" );
  public static final JDESpecErrorCode JDBj_UPDATE_FAILURE = new JDESpecErrorCode( "JDBj_UPDATE_FAILURE" );

  // OBJECT CREATION/ OBJECT STATE CORRUPTION FAILURES
  public static final JDESpecErrorCode SPEC_ACCESS_LOAD_FAILED    = new JDESpecErrorCode( "SPEC_ACCESS_LOAD_FAILED" );
  public static final JDESpecErrorCode SPEC_REP_LOAD_FAILED       = new JDESpecErrorCode( "SPEC_REP_LOAD_FAILED" );
  public static final JDESpecErrorCode SPEC_DATA_CREATE_FAILURE   = new JDESpecErrorCode( "SPEC_DATA_CREATE_FAILURE" );
  public static final JDESpecErrorCode SPEC_DATABASE_SERVICE_LOAD_FAILED = new JDESpecErrorCode( "SPEC_DATABASE_SERVICE_LOAD_FAILED" );
  public static final JDESpecErrorCode SPEC_DATABASE_SERVICE_NOT_FOUND   = new JDESpecErrorCode( "SPEC_DATABASE_SERVICE_NOT_FOUND" );
  public static final JDESpecErrorCode SPEC_DATASOURCE_RESOLUTION_FAILED = new JDESpecErrorCode( "SPEC_DATASOURCE_RESOLUTION_FAILED" );
  public static final JDESpecErrorCode SPEC_WF_DATASOURCE_RESOLUTION_FAILED = new JDESpecErrorCode( "SPEC_WF_DATASOURCE_RESOLUTION_FAILED" );

  // KEY CREATION FAILURES
  public static final JDESpecErrorCode SPEC_KEY_CREATE_FAILURE  = new JDESpecErrorCode( "SPEC_KEY_CREATE_FAILURE" );

  // Session Management
  public static final JDESpecErrorCode SPEC_BAD_LOGIN_INPUT = new JDESpecErrorCode( "SPEC_BAD_LOGIN_INPUT" );

  // Repository
  public static final JDESpecErrorCode SPEC_UNABLE_TO_OPEN_ZIP_FILE = new JDESpecErrorCode( "SPEC_UNABLE_TO_OPEN_ZIP_FILE" );
  /**
   * Its name string omits the SPEC_ prefix that the field name carries, so anything matching on
   * the string must use the unprefixed form.
   */
  public static final JDESpecErrorCode SPEC_BAD_GBRSPEC_ZIP_ENTRY = new JDESpecErrorCode( "BAD_GBRSPEC_ZIP_ENTRY" );
  public static final JDESpecErrorCode SPEC_FAILURE_TO_GET_XML_FROM_ZIP = new JDESpecErrorCode( "SPEC_FAILURE_TO_GET_XML_FROM_ZIP" );

  // SPEC UTILITIES
  public static final JDESpecErrorCode FAILURE_TO_CREATE_UTILITIES = new JDESpecErrorCode( "FAILURE_TO_CREATE_UTILITIES" );
  public static final JDESpecErrorCode SERIALIZE_ERROR     = new JDESpecErrorCode( "SERIALIZE_ERROR" );
  
}
