package com.brivoza.base.util;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Writer;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * A Logs is a container for a logging implementation.  Enable/disable
 * are provided to stem output.
 * Development, Debugging and Production are roughly design, unit & integration testing,
 * & a maintenance state.
 */
public class Logs extends PrintWriter
{
  //DEVELOPMENT ,for changes in production release, or directly after a release
  //  Messages that are errors (or likely to be errors only peripherally)
  public static final byte DEVELOPMENT = 10;
  //DEBUGGING, Where much of the organization's working is to be shown.
  //  Messages that indicate normal processing
  public static final byte DEBUGGING = 20;
  //PRODUCTION, for log reviews and informative only outputs.
  //  Messages that are primarily informative
  public static final byte PRODUCTION  = 30;

  public static final byte BRIEF = 10;
  public static final byte VERBOSE = 20;

  /** The master log returned by get() */
  public static final Logs masterLog = new Logs("Logs", PRODUCTION );

  /** Define the logging mode enumeration */
  public static byte mode = 10;

  /** Return the Master Logs */
  public static Logs get()
  { return masterLog; }

  /** Set the Logging mode to implement as a base number */
  public static void setMode( byte tmode )
  {
    // The mode is kept statically and then pushed from the master log down through its whole child
    // tree.
    mode = tmode;
    get().notifyMode( mode );
  }

  //Logging type
  byte type;
  //The Logging name, for indexing and read-back
  String name;
  //The Logging faculty hierarchy. The Master 'faculty' is named Logs
  Hashtable children = new Hashtable();
  //Indicates whether the implementation is enabled or not
  public boolean enabled = true;

  /** Standard 'Logs' creates the SYSOUT implementation */
  public Logs( String aName, byte atype )
  {
    // The PrintWriter is created without autoflush, so output stays buffered until flush or a
    // println-free path fills the buffer.
    this( aName, atype, System.out );
  }

  /** Creates a log writing to the given output stream.*/
  public Logs( String aName, byte atype, OutputStream ostream )
  {
    this( aName, atype,
          new OutputStreamWriter( ostream ) );
  }

  /** Creates a log writing to the given writer.*/
  public Logs( String aName, byte atype, Writer writer )
  {
    super( writer );
    name = aName;
    type = atype;
  }

  /** Return the name of this Logging implementation */
  public String getName()
  { return name; }

  /** Returns the children extrapolated to an Enumeration */
  public Enumeration children()
  { return children.elements(); }

  /** Returns the child for the specified name */
  public Logs getChild( String cname )
  { return (Logs) children.get(cname); }

  public Logs addChild( Logs child )
  {
    children.put( child.getName(), child );
    // A child added here takes the parent's enabled state, and that state is passed on to all its
    // descendants. A child with the same name replaces the earlier one, and a null name throws
    // from Hashtable.
    child.setEnabledForAll( enabled );
    return child;
  }

  public void setEnabledForAll( boolean isenabled )
  {
    // This recurses through every descendant, so the child tree must have no cycles.
    enabled = isenabled;
    Enumeration lenum = children();
    while (lenum.hasMoreElements())
      ((Logs) lenum.nextElement()).setEnabledForAll( isenabled );
  }

  /** Notify the child to the meaning of the mode property */
  private void notifyMode( byte mode )
  {
    // This can only switch logs off. A log that is already disabled stays disabled; only
    // setEnabledForAll turns it back on.
    enabled = ( enabled && type >= mode );
    Enumeration lenum = children();
    while (lenum.hasMoreElements())
      ((Logs) lenum.nextElement()).notifyMode( mode );
  }
}
