/*
 * Gives access to files under absolute directories: it lists files or subdirectories, reports size
 * and modification time, returns a file's text, and POSTs a file's text over HTTP. Each public
 * method first runs the same gate: non-null arguments, an absolute path that exists and is a
 * directory, and canView on that directory. Single-file methods then reject ".." segments through
 * checkFileName and ask canView on the file. Content methods also require canViewContent.
 * Subclasses decide what is visible by implementing those two hooks. send streams the file through
 * the inner FileRequestEntity, which re-encodes it line by line into UTF-8.
 */
package com.brivoza.mgmt.targets.log;

import com.brivoza.mgmt.SCFException;
import com.brivoza.mgmt.agent.E1Agent;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.nio.CharBuffer;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.RequestEntity;

public abstract class FileManagerBean
{
  public static final Logger logger = Logger.getLogger( FileManagerBean.class.getName() );

  /**
   * Visibility hook. It is consulted for the target directory in every public method, for each
   * candidate subdirectory in listDirectories, and for the named file in the single-file methods.
   * Entries returned by listFiles and listFilesWithDetail are not passed through it; only their
   * parent directory is. A false result becomes an SCFException, or false from
   * getCanViewFileContent.
   */
  protected abstract boolean canView( File f );

  /**
   * Second hook, used only where the file's bytes are exposed. getCanViewFileContent,
   * getFileContent and send all require canView and canViewContent to both return true for the
   * file.
   */
  protected abstract boolean canViewContent( File f );

  /**
   * Splits the name on both '/' and '\' and rejects any segment that is exactly "..". For example,
   * "logs/../x" splits into ["logs", "..", "x"] and throws INVALID_FILE_NAME, while "a..b" passes
   * because only whole segments are compared. sMethod only appears in the message.
   */
  private static void checkFileName( File root, String sFileName, String sMethod )
    throws SCFException
  {
    String[] parts = sFileName.split( "[/\\\\]" );
    for ( int i = 0; i < parts.length; i++ )
    {
      if ( "..".equals( parts[i] ) )
      {
        String sm = "Invalid file '" + sFileName + "' passed to " + sMethod
          + ";  the specified file is not located in the directory '" + root.getPath() + "'";
        logger.log( Level.WARNING, sm );
        throw new SCFException( SCFException.INVALID_FILE_NAME, sm );
      }
    }
  }

  /**
   * Returns bare names of the readable, non-directory entries of sPath. An empty directory gives
   * an empty array. The four checks run in order, so an error names the first failed condition.
   */
  public String[] listFiles( String sPath )
    throws SCFException
  {
    if ( sPath == null )
      throw new NullPointerException( "Invalid null directory specified to listFiles" );
    File root = new File( sPath );
    if ( !root.isAbsolute() )
    {
      String sm = "Invalid directory '" + sPath + "' passed to listFiles;  the specified location is not absolute.";
      logger.log( Level.WARNING, sm );
      throw new SCFException( SCFException.INVALID_DIRECTORY_NAME, sm );
    }
    if ( !root.exists() )
    {
      String sm = "Invalid directory '" + sPath + "' passed to listFiles;  the specified location does not exist.";
      logger.log( Level.WARNING, sm );
      throw new SCFException( SCFException.INVALID_DIRECTORY_NAME, sm );
    }
    if ( !root.isDirectory() )
    {
      String sm = "Invalid directory '" + sPath + "' passed to listFiles;  the specified location is not a directory";
      logger.log( Level.WARNING, sm );
      throw new SCFException( SCFException.INVALID_DIRECTORY_NAME, sm );
    }
    if ( !canView( root ) )
    {
      String sm = "Invalid directory '" + sPath + "' passed to listFiles;  the specified directory is not authorized for retrieval";
      logger.log( Level.WARNING, sm );
      throw new SCFException( SCFException.INVALID_DIRECTORY_NAME, sm );
    }
    ArrayList out = new ArrayList();
    // The filter drops subdirectories and files the process cannot read. It rebuilds each File
    // from dir and name because FilenameFilter receives only the name.
    File[] files = root.listFiles( new FilenameFilter()
    {
      public boolean accept( File dir, String name )
      {
        File f = new File( dir, name );
        return ( ( !f.isDirectory() ) && ( f.canRead() ) );
      }
    } );
    for ( int i = 0; i < files.length; i++ )
      out.add( files[i].getName() );
    return ( String[] ) out.toArray( new String[out.size()] );
  }

  /**
   * Same gate and filter as listFiles, but each entry is "name\tlength\tlastModified": the byte
   * length and File.lastModified in milliseconds since the epoch, for example
   * "app.log\t2048\t<millis>". Error messages reuse the listFiles wording.
   */
  public String[] listFilesWithDetail( String sPath )
    throws SCFException
  {
    if ( sPath == null )
      throw new NullPointerException( "Invalid null directory specified to listFiles" );
    File root = new File( sPath );
    if ( !root.isAbsolute() )
    {
      String sm = "Invalid directory '" + sPath + "' passed to listFiles;  the specified location is not absolute.";
      logger.log( Level.WARNING, sm );
      throw new SCFException( SCFException.INVALID_DIRECTORY_NAME, sm );
    }
    if ( !root.exists() )
    {
      String sm = "Invalid directory '" + sPath + "' passed to listFiles;  the specified location does not exist.";
      logger.log( Level.WARNING, sm );
      throw new SCFException( SCFException.INVALID_DIRECTORY_NAME, sm );
    }
    if ( !root.isDirectory() )
    {
      String sm = "Invalid directory '" + sPath + "' passed to listFiles;  the specified location is not a directory";
      logger.log( Level.WARNING, sm );
      throw new SCFException( SCFException.INVALID_DIRECTORY_NAME, sm );
    }
    if ( !canView( root ) )
    {
      String sm = "Invalid directory '" + sPath + "' passed to listFiles;  the specified directory is not authorized for retrieval";
      logger.log( Level.WARNING, sm );
      throw new SCFException( SCFException.INVALID_DIRECTORY_NAME, sm );
    }
    ArrayList out = new ArrayList();
    File[] files = root.listFiles( new FilenameFilter()
    {
      public boolean accept( File dir, String name )
      {
        File f = new File( dir, name );
        return ( ( !f.isDirectory() ) && ( f.canRead() ) );
      }
    } );
    for ( int i = 0; i < files.length; i++ )
      out.add( files[i].getName() + "\t" + files[i].length() + "\t" + files[i].lastModified() );
    return ( String[] ) out.toArray( new String[out.size()] );
  }

  /**
   * Returns names of subdirectories that canView accepts, so unauthorized subdirectories are
   * simply absent rather than causing an error.
   */
  public String[] listDirectories( String sPath )
    throws SCFException
  {
    if ( sPath == null )
      throw new NullPointerException( "Invalid null directory specified to listDirectories" );
    File root = new File( sPath );
    if ( !root.isAbsolute() )
    {
      String sm = "Invalid directory '" + sPath + "' passed to listDirectories;  the specified location is not absolute.";
      logger.log( Level.WARNING, sm );
      throw new SCFException( SCFException.INVALID_DIRECTORY_NAME, sm );
    }
    if ( !root.exists() )
    {
      String sm = "Invalid directory '" + sPath + "' passed to listDirectories;  the specified location does not exist.";
      logger.log( Level.WARNING, sm );
      throw new SCFException( SCFException.INVALID_DIRECTORY_NAME, sm );
    }
    if ( !root.isDirectory() )
    {
      String sm = "Invalid directory '" + sPath + "' passed to listDirectories;  the specified location is not a directory";
      logger.log( Level.WARNING, sm );
      throw new SCFException( SCFException.INVALID_DIRECTORY_NAME, sm );
    }
    if ( !canView( root ) )
    {
      String sm = "Invalid directory '" + sPath + "' passed to listDirectories;  the specified directory is not authorized for retrieval";
      logger.log( Level.WARNING, sm );
      throw new SCFException( SCFException.INVALID_DIRECTORY_NAME, sm );
    }
    ArrayList out = new ArrayList();
    File[] files = root.listFiles( new FilenameFilter()
    {
      public boolean accept( File dir, String name )
      {
        File f = new File( dir, name );
        // FileManagerBean.this is needed to reach the outer instance's canView from inside the
        // anonymous filter. The "." and ".." checks exclude those names even if the listing ever
        // reports them.
        return ( ( ( f.isDirectory() ) && ( !".".equals( name ) ) )
          && ( ( !"..".equals( name ) ) && ( FileManagerBean.this.canView( f ) ) ) );
      }
    } );
    for ( int i = 0; i < files.length; i++ )
      out.add( files[i].getName() );
    return ( String[] ) out.toArray( new String[out.size()] );
  }

  /**
   * Returns the file's length in bytes after the directory gate, the ".." check and canView on the
   * file. The file itself is not checked for existence, and File.length yields 0L for a file that
   * does not exist.
   */
  public long getFileSize( String sPath, String sFileName )
    throws SCFException
  {
    if ( sPath == null )
      throw new NullPointerException( "Invalid null directory specified to getFileSize" );
    if ( sFileName == null )
      throw new NullPointerException( "Invalid null directory specified to getFileSize" );
    File root = new File( sPath );
    if ( !root.isAbsolute() )
    {
      String sm = "Invalid directory '" + sPath + "' passed to getFileSize;  the specified location is not absolute.";
      logger.log( Level.WARNING, sm );
      throw new SCFException( SCFException.INVALID_DIRECTORY_NAME, sm );
    }
    if ( !root.exists() )
    {
      String sm = "Invalid directory '" + sPath + "' passed to getFileSize;  the specified location does not exist.";
      logger.log( Level.WARNING, sm );
      throw new SCFException( SCFException.INVALID_DIRECTORY_NAME, sm );
    }
    if ( !root.isDirectory() )
    {
      String sm = "Invalid directory '" + sPath + "' passed to getFileSize;  the specified location is not a directory";
      logger.log( Level.WARNING, sm );
      throw new SCFException( SCFException.INVALID_DIRECTORY_NAME, sm );
    }
    if ( !canView( root ) )
    {
      String sm = "Invalid directory '" + sPath + "' passed to getFileSize;  the specified directory is not authorized for retrieval";
      logger.log( Level.WARNING, sm );
      throw new SCFException( SCFException.INVALID_DIRECTORY_NAME, sm );
    }
    checkFileName( root, sFileName, "getFileSize" );
    File f = new File( root, sFileName );
    if ( !canView( f ) )
    {
      String sm = "Invalid file '" + f.getAbsolutePath()
        + "' passed to getFileSize;  the specified directory is not authorized for retrieval";
      logger.log( Level.WARNING, sm );
      throw new SCFException( SCFException.INVALID_FILE_NAME, sm );
    }
    return f.length();
  }

  /**
   * Same validation as getFileSize, returning File.lastModified in milliseconds, which is 0L for a
   * missing file. Its log and exception text names getFileSize.
   */
  public long getLastModified( String sPath, String sFileName )
    throws SCFException
  {
    if ( sPath == null )
      throw new NullPointerException( "Invalid null directory specified to getFileSize" );
    if ( sFileName == null )
      throw new NullPointerException( "Invalid null directory specified to getFileSize" );
    File root = new File( sPath );
    if ( !root.isAbsolute() )
    {
      String sm = "Invalid directory '" + sPath + "' passed to getFileSize;  the specified location is not absolute.";
      logger.log( Level.WARNING, sm );
      throw new SCFException( SCFException.INVALID_DIRECTORY_NAME, sm );
    }
    if ( !root.exists() )
    {
      String sm = "Invalid directory '" + sPath + "' passed to getFileSize;  the specified location does not exist.";
      logger.log( Level.WARNING, sm );
      throw new SCFException( SCFException.INVALID_DIRECTORY_NAME, sm );
    }
    if ( !root.isDirectory() )
    {
      String sm = "Invalid directory '" + sPath + "' passed to getFileSize;  the specified location is not a directory";
      logger.log( Level.WARNING, sm );
      throw new SCFException( SCFException.INVALID_DIRECTORY_NAME, sm );
    }
    if ( !canView( root ) )
    {
      String sm = "Invalid directory '" + sPath + "' passed to getFileSize;  the specified directory is not authorized for retrieval";
      logger.log( Level.WARNING, sm );
      throw new SCFException( SCFException.INVALID_DIRECTORY_NAME, sm );
    }
    checkFileName( root, sFileName, "getFileSize" );
    File f = new File( root, sFileName );
    if ( !canView( f ) )
    {
      String sm = "Invalid file '" + f.getAbsolutePath()
        + "' passed to getFileSize;  the specified directory is not authorized for retrieval";
      logger.log( Level.WARNING, sm );
      throw new SCFException( SCFException.INVALID_FILE_NAME, sm );
    }
    return f.lastModified();
  }

  /**
   * Boolean form of the content checks: true only when canView and canViewContent both accept the
   * file. Every failure is caught as Throwable and turned into false, including a null argument, a
   * failed directory check or a ".." segment, so this method never throws. The warnings logged by
   * the checks are still emitted.
   */
  public boolean getCanViewFileContent( String sPath, String sFileName )
  {
    try
    {
      if ( sPath == null )
        throw new NullPointerException( "Invalid null directory specified to send" );
      if ( sFileName == null )
        throw new NullPointerException( "Invalid null directory specified to send" );
      File root = new File( sPath );
      if ( !root.isAbsolute() )
      {
        String sm = "Invalid directory '" + sPath + "' passed to send;  the specified location is not absolute.";
        logger.log( Level.WARNING, sm );
        throw new SCFException( SCFException.INVALID_DIRECTORY_NAME, sm );
      }
      if ( !root.exists() )
      {
        String sm = "Invalid directory '" + sPath + "' passed to send;  the specified location does not exist.";
        logger.log( Level.WARNING, sm );
        throw new SCFException( SCFException.INVALID_DIRECTORY_NAME, sm );
      }
      if ( !root.isDirectory() )
      {
        String sm = "Invalid directory '" + sPath + "' passed to send;  the specified location is not a directory";
        logger.log( Level.WARNING, sm );
        throw new SCFException( SCFException.INVALID_DIRECTORY_NAME, sm );
      }
      if ( !canView( root ) )
      {
        String sm = "Invalid directory '" + sPath + "' passed to send;  the specified directory is not authorized for retrieval";
        logger.log( Level.WARNING, sm );
        throw new SCFException( SCFException.INVALID_DIRECTORY_NAME, sm );
      }
      checkFileName( root, sFileName, "send" );
      File f = new File( root, sFileName );
      return ( canView( f ) && canViewContent( f ) );
    }
    catch ( Throwable t )
    {
    }
    return false;
  }

  /**
   * Reads the whole file into a String after the same checks as send. The decoding charset comes
   * from sCharSet, or from the platform default below when sCharSet is blank.
   */
  public String getFileContent( String sPath, String sFileName, String sCharSet )
    throws SCFException
  {
    if ( sPath == null )
      throw new NullPointerException( "Invalid null directory specified to send" );
    if ( sFileName == null )
      throw new NullPointerException( "Invalid null directory specified to send" );
    logger.log( Level.FINE, "Attempting to read the contents of {0} in directory {1}", new Object[]
    {
      sFileName, sPath
    } );
    File root = new File( sPath );
    if ( !root.isAbsolute() )
    {
      String sm = "Invalid directory '" + sPath + "' passed to send;  the specified location is not absolute.";
      logger.log( Level.WARNING, sm );
      throw new SCFException( SCFException.INVALID_DIRECTORY_NAME, sm );
    }
    if ( !root.exists() )
    {
      String sm = "Invalid directory '" + sPath + "' passed to send;  the specified location does not exist.";
      logger.log( Level.WARNING, sm );
      throw new SCFException( SCFException.INVALID_DIRECTORY_NAME, sm );
    }
    if ( !root.isDirectory() )
    {
      String sm = "Invalid directory '" + sPath + "' passed to send;  the specified location is not a directory";
      logger.log( Level.WARNING, sm );
      throw new SCFException( SCFException.INVALID_DIRECTORY_NAME, sm );
    }
    if ( !canView( root ) )
    {
      String sm = "Invalid directory '" + sPath + "' passed to send;  the specified directory is not authorized for retrieval";
      logger.log( Level.WARNING, sm );
      throw new SCFException( SCFException.INVALID_DIRECTORY_NAME, sm );
    }
    checkFileName( root, sFileName, "send" );
    File f = new File( root, sFileName );
    if ( ( !canView( f ) ) || ( !canViewContent( f ) ) )
    {
      String sm = "Invalid file '" + f.getAbsolutePath()
        + "' passed to send;  the specified directory is not authorized for retrieval";
      logger.log( Level.WARNING, sm );
      throw new SCFException( SCFException.INVALID_FILE_NAME, sm );
    }
    // Without an explicit character set, use EBCDIC on os400 and Latin-9 elsewhere
    if ( ( sCharSet == null ) || ( "".equals( sCharSet.trim() ) ) )
      sCharSet = "os400".equals( E1Agent.getAgent().getPlatform() ) ? "IBM1047" : "ISO-8859-15";
    logger.log( Level.FINE, "Reading the contents of {0} using character set {1}", new Object[]
    {
      f.getAbsolutePath(), sCharSet
    } );

    // It starts as null so the finally block closes the reader only if it was actually opened.
    Reader r = null;
    try
    {
      // The buffer is sized in chars to the file's byte count. That is exact for single-byte
      // charsets and enough for multi-byte ones, which decode to fewer chars.
      CharBuffer cb = CharBuffer.allocate( ( int ) f.length() );
      r = new InputStreamReader( new FileInputStream( f ), sCharSet );
      // read may fill only part of the buffer per call, so it loops until the buffer is full or
      // read returns -1. For example, a 10-byte UTF-8 file containing one two-byte character
      // decodes to 9 chars, and the loop stops on -1 with one slot still free.
      while ( cb.hasRemaining() && ( r.read( cb ) != -1 ) )
        ;
      // flip sets the limit to the chars actually read, so toString returns only the content and
      // no trailing unused slots.
      cb.flip();
      logger.log( Level.FINE, "Successfully read the contents of {0} using character set {1}", new Object[]
      {
        f.getAbsolutePath(), sCharSet
      } );
      return cb.toString();
    }
    catch ( Throwable t )
    {
      String sm = "Unable to retrieve the content of the file '" + f.getAbsolutePath() + "' passed to send.";
      logger.log( Level.WARNING, sm );
      throw new SCFException( SCFException.UNABLE_SEND_FILE, sm, t );
    }
    finally
    {
      // A failure to close is logged and not thrown, so it never replaces the returned string or
      // the exception from the try block.
      if ( r != null )
        try
        {
          r.close();
        }
        catch ( Throwable t )
        {
          logger.log( Level.WARNING, "Unable to close the reader opened to read the contents of the file '"
            + f.getAbsolutePath() + "'.", t );
        }
    }
  }

  /**
   * POSTs the file's text to sURL and returns the HTTP status code. A null or empty URL, or an
   * HttpException or IOException, is reported as 404. sCharSet goes straight to FileRequestEntity,
   * which turns null into ISO-8859-15 on every platform; the platform-dependent default in
   * getFileContent does not apply here.
   */
  public int send( String sPath, String sFileName, String sURL, String sCharSet )
    throws SCFException
  {
    if ( sPath == null )
      throw new NullPointerException( "Invalid null directory specified to send" );
    if ( sFileName == null )
      throw new NullPointerException( "Invalid null directory specified to send" );
    File root = new File( sPath );
    if ( !root.isAbsolute() )
    {
      String sm = "Invalid directory '" + sPath + "' passed to send;  the specified location is not absolute.";
      logger.log( Level.WARNING, sm );
      throw new SCFException( SCFException.INVALID_DIRECTORY_NAME, sm );
    }
    if ( !root.exists() )
    {
      String sm = "Invalid directory '" + sPath + "' passed to send;  the specified location does not exist.";
      logger.log( Level.WARNING, sm );
      throw new SCFException( SCFException.INVALID_DIRECTORY_NAME, sm );
    }
    if ( !root.isDirectory() )
    {
      String sm = "Invalid directory '" + sPath + "' passed to send;  the specified location is not a directory";
      logger.log( Level.WARNING, sm );
      throw new SCFException( SCFException.INVALID_DIRECTORY_NAME, sm );
    }
    if ( !canView( root ) )
    {
      String sm = "Invalid directory '" + sPath + "' passed to send;  the specified directory is not authorized for retrieval";
      logger.log( Level.WARNING, sm );
      throw new SCFException( SCFException.INVALID_DIRECTORY_NAME, sm );
    }
    checkFileName( root, sFileName, "send" );
    File f = new File( root, sFileName );
    if ( ( !canView( f ) ) || ( !canViewContent( f ) ) )
    {
      String sm = "Invalid file '" + f.getAbsolutePath()
        + "' passed to send;  the specified directory is not authorized for retrieval";
      logger.log( Level.WARNING, sm );
      throw new SCFException( SCFException.INVALID_FILE_NAME, sm );
    }
    if ( ( sURL == null ) || ( sURL.length() == 0 ) )
    {
      logger.warning( "Unable to download component:  invalid URL specified" );
      return 404;
    }
    // A new client is created for each call, so no connection state is shared between sends.
    HttpClient client = new HttpClient();
    PostMethod pm = new PostMethod( sURL );
    RequestEntity re = new FileRequestEntity( f, sCharSet );
    pm.setRequestEntity( re );
    try
    {
      return client.executeMethod( pm );
    }
    catch ( HttpException he )
    {
      logger.log( Level.WARNING, "Unable to open specified component " + sURL, he );
      return 404;
    }
    catch ( IOException he )
    {
      logger.log( Level.WARNING, "Unable to open specified component " + sURL, he );
      return 404;
    }
    finally
    {
      // Runs on success and on both error paths, returning the connection whether executeMethod
      // returned or threw.
      pm.releaseConnection();
    }
  }

  /**
   * Inner, non-static entity that streams one file as the POST body. It is repeatable because each
   * writeRequest reopens the file from the start.
   */
  public class FileRequestEntity
    implements RequestEntity
  {
    private File file = null;
    private String charset = null;

    public FileRequestEntity( File f, String cs )
    {
      file = f;
      // A null charset falls back to ISO-8859-15. Any other value, including an empty string, is
      // handed to InputStreamReader as given.
      charset = ( cs != null ) ? cs : "ISO-8859-15";
    }

    public boolean isRepeatable()
    {
      return true;
    }

    public String getContentType()
    {
      // The declared UTF-8 matches the OutputStreamWriter encoding in writeRequest, whatever
      // charset the file was read with.
      return "text/plain; charset=UTF-8";
    }

    /**
     * Decodes the file with the configured charset and writes it line by line as UTF-8. newLine
     * uses the platform line separator, so every line, including the last, ends with that
     * separator regardless of the file's original line endings. Any exception is caught and
     * discarded, so the request carries whatever had been written up to that point.
     */
    public void writeRequest( OutputStream out )
    {
      try
      {
        BufferedReader reader = new BufferedReader( new InputStreamReader( new FileInputStream( file ), charset ) );
        BufferedWriter writer = new BufferedWriter( new OutputStreamWriter( out, "UTF-8" ) );
        try
        {
          for ( String s = reader.readLine(); s != null; s = reader.readLine() )
          {
            writer.write( s );
            writer.newLine();
          }
        }
        finally
        {
          // Only the reader is closed. The writer is flushed but not closed, because closing it
          // would close the stream the HTTP client owns.
          reader.close();
          writer.flush();
        }
      }
      catch ( Throwable t )
      {
      }
    }

    /**
     * Returning -1 reports the length as unknown, since re-encoding and line-ending changes make
     * the body size differ from the file's byte length.
     */
    public long getContentLength()
    {
      return -1L;
    }
  }
}
