/*
 * Maps each JDESpecErrorCode, keyed by its toString() value, to an English message template whose
 * {0} and {1} slots are positional arguments to be filled in when a message is built. During class
 * initialization the class looks itself up through ResourceBundle.getBundle by its own fully
 * qualified base name and keeps that bundle in a static field, so callers can reach the messages
 * through getBundle() without naming the bundle themselves. ListResourceBundle builds its
 * key-to-message lookup from getContents(). A message is therefore found by passing the error
 * code's toString() text as the key.
 */
package com.drarirex.pt.e1.base.metadata.dataAccess;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * Resource bundle containing messages for E1 spec access.
 */
public class JDESpecResourceBundle extends ListResourceBundle
{
  /** The bundle containing the messages. */
  private static ResourceBundle sBundle = ResourceBundle.getBundle("com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecResourceBundle");

  /**
   * The mapping of the keys to their values.
   */
  private static final Object [][] CONTENTS =
  {
    {JDESpecErrorCode.JDBj_CONNECTION_FAILURE.toString(), "JDBj connection to {0} failed."},
    {JDESpecErrorCode.JDBj_EXCEPTION_OCCURED.toString(), "A JDBj exception occurred: {0}."},
    {JDESpecErrorCode.JDBj_FETCH_FAILURE.toString(), "JDBj fetch to spec RDB table failed."},
    {JDESpecErrorCode.JDBj_KEY_CREATION_FAILURE.toString(), "JDBj key selection could not be created from Spec Key {0}."},
    {JDESpecErrorCode.JDBj_SELECT_FAILURE.toString(), "JDBj select to spec RDB table failed for Spec Type {0}."},
    {JDESpecErrorCode.JDBj_DELETE_FAILURE.toString(), "JDBj delete to spec RDB table failed for Spec Type {0}."},
    {JDESpecErrorCode.JDBj_INSERT_FAILURE.toString(), "JDBj insert to spec RDB table failed for Spec Type {0}."},
    {JDESpecErrorCode.JDBj_UPDATE_FAILURE.toString(), "JDBj update to spec RDB table failed for Spec Type {0}."},
    {JDESpecErrorCode.SPEC_ACCESS_LOAD_FAILED.toString(), "Spec access implementation could not be loaded."},
    {JDESpecErrorCode.SPEC_REP_LOAD_FAILED.toString(), "Spec repository implementation could not be loaded."},
    {JDESpecErrorCode.SPEC_DATA_CREATE_FAILURE.toString(), "MetaData object could not be created."},
    {JDESpecErrorCode.SPEC_DATABASE_SERVICE_LOAD_FAILED.toString(), "Database service class {0} could not be loaded for {1}."},
    {JDESpecErrorCode.SPEC_DATABASE_SERVICE_NOT_FOUND.toString(), "Database service class not found for {0}."},
    {JDESpecErrorCode.SPEC_DATASOURCE_RESOLUTION_FAILED.toString(), "Datasource for RDB metadata table could not be resolved for pathcode {0}."},
    {JDESpecErrorCode.SPEC_WF_DATASOURCE_RESOLUTION_FAILED.toString(), "The data source for the workflow table, F98811, could not be resolved.  Cannot access workflow metadata."},
    {JDESpecErrorCode.SPEC_KEY_CREATE_FAILURE.toString(), "JDESpecKey could not be created for SpecType {0} and index {1}."},
    {JDESpecErrorCode.SPEC_BAD_LOGIN_INPUT.toString(), "All user login data must be non-null and non-blank.  Detail info: {0}"},
    {JDESpecErrorCode.SPEC_UNABLE_TO_OPEN_ZIP_FILE.toString(), "Unable to open ZIP file for {0}.  File path: {1}"},
    {JDESpecErrorCode.SPEC_BAD_GBRSPEC_ZIP_ENTRY.toString(), "The GBRSPEC object with ID, {0}, must contain a numeric entry in the comment field of the ZIP entry indicating the number of lines in the event. Bad comment field contents: {1}"},
    {JDESpecErrorCode.SPEC_FAILURE_TO_GET_XML_FROM_ZIP.toString(), "Failure to extrace XML document from the ZIP file, {0}.  Error : {1}"},
    {JDESpecErrorCode.FAILURE_TO_CREATE_UTILITIES.toString(), "Failure to create an instance of the spec utilities."},
    {JDESpecErrorCode.SERIALIZE_ERROR.toString(), "Failed to serialize IMetadata object to XML.  Key : {0}"},
  };

  /** Allow other classes easier access to this ResourceBundle. */
  public static ResourceBundle getBundle()
  {
    // The bundle was resolved once, with the default locale in effect when the class was
    // initialized, so each call returns that same instance. If the lookup failed, getBundle throws
    // MissingResourceException, and that surfaces as a class initialization error rather than a
    // null here.
    return sBundle;
  }

  /**
   * Returns the mapping of the keys to their values.
   * @return Object[][] The content.
   */
  @Override
  public Object[][] getContents()
  {
    // Returns the shared static array itself rather than a copy, so any change a caller makes to
    // it alters the messages every later lookup sees.
    return CONTENTS;
  }
}
