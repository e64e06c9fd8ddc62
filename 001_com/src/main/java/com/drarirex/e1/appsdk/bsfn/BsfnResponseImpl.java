/*
 * Collects what a business function reports: its return code, which starts at SUCCESS, the data
 * structure taken from the request, errors and UI actions. Both lists are created on first add,
 * and until then their getters return a shared empty read-only list.
 */
package com.drarirex.e1.appsdk.bsfn;

import java.io.Serializable;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

class BsfnResponseImpl implements BsfnResponse, Serializable
{
  private static final List EMPTY_LIST = Collections.unmodifiableList(new LinkedList());

  private DataStructure mDataStruct;
  private BsfnReturnCode mReturnCode = BsfnReturnCode.SUCCESS;
  private LinkedList mErrorList;
  private LinkedList mUIActionList;

  BsfnResponseImpl(DataStructure dataStructure)
  {
    mDataStruct = dataStructure;
  }

  /**
   * @see com.drarirex.e1.appsdk.bsfn.BsfnResponse#setReturnCode(BsfnReturnCode)
   */
  public void setReturnCode( BsfnReturnCode returnCode )
  {
    mReturnCode = returnCode;
  }

  /**
   * @see com.drarirex.e1.appsdk.bsfn.BsfnResponse#getReturnCode()
   */
  public BsfnReturnCode getReturnCode()
  {
    return mReturnCode;
  }

  public void reportError( String propertyName, String errorCode, BusinessFunction function )
  {
    // Created on the first error, so a response without errors carries no list.
    if( mErrorList == null )
    {
      mErrorList = new LinkedList();
    }

    //determine the source of BusinessFunction class file name from which
    //the error was reported.
     String srcFileName = getSourceFileName( function );
     BsfnErrorItem errorItem = new BsfnErrorItem( srcFileName, propertyName, errorCode );
     mErrorList.add( errorItem );
  }

  public DataStructure getDataStructure()
  {
    return mDataStruct;
  }

  /**
   * After the first error this returns the live list, so later reports show up in a list already
   * handed out.
   */
  public List getErrors()
  {
    if( mErrorList == null )
    {
      return EMPTY_LIST;
    }
    else
    {
      return mErrorList;
    }
  }

  /**
   * @see com.drarirex.e1.appsdk.bsfn.BsfnResponse#addUIAction
   */
  public void addUIAction( UIAction action )
  {
    if( mUIActionList == null )
    {
      mUIActionList = new LinkedList();
    }
    mUIActionList.add( action );
  }

  /**
   * @see com.drarirex.e1.appsdk.bsfn.BsfnResponse#getUIActions
   */
  public List getUIActions()
  {
    if( mUIActionList == null )
    {
      return EMPTY_LIST;
    }
    else
    {
      return mUIActionList;
    }
  }

  private String getSourceFileName( BusinessFunction function )
  {
    // Turns a class name into a source-file label. For example, a.b.Foo gives "Foo.java", a
    // newline, then " (in package a.b)".
    StringBuffer buf = new StringBuffer( 286 );

    String fqBsfnName = function.getClass().getName();

    int lastIndex = fqBsfnName.lastIndexOf( '.' );
    // A class in the default package has no dot, so lastIndexOf returns -1 and only the bare name
    // plus .java is used.
    if( lastIndex > 0 )
    {
      String className = fqBsfnName.substring( lastIndex + 1 );
      buf.append( className );

      buf.append( ".java" );
      buf.append( "\n (in package " );
      String packageName = fqBsfnName.substring( 0, lastIndex );
      buf.append( packageName );
      buf.append( ")" );
    }
    else
    {
      buf.append( fqBsfnName );
      buf.append( ".java" );
    }
    return( buf.toString() );
  }
}
