/*
 * Runs a command-line load test that sends XML request documents to a server from many threads,
 * then reports timing and error counts for each thread. main parses the options into the static
 * Host, Port and Timeout fields and into a list of XMLUnitTestDocument entries. startAllJobs then
 * starts one group of XMLUnitTestJob threads per document through startXMLJobs,
 * waitForJobsToComplete joins them, and summaryReport prints each job's statistics. Each job sends
 * its document's bytes, which are read from disk once and shared by every thread of that document,
 * in a new XMLRequest on every iteration. It records the execution time and scans the reply for
 * returnCode and error attributes to count system and application errors. The static connection
 * settings are set before any job starts, and every request reads them.
 */
package com.brivoza.system.xml.test;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.system.lib.JdeUtil;
import com.brivoza.system.lib.LogFile;
import com.brivoza.system.net.JdeConnectionManager;
import com.brivoza.system.net.JdeNetConnectFailedException;
import com.brivoza.system.net.JdeNetTimeoutException;
import com.brivoza.system.net.JdeNetUtil;
import com.brivoza.system.xml.XMLRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.NumberFormat;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * A stress test sample for OneWorld XML Server.
 * 
 * Launch this tool with the "-u" option to learn how to use it.
 */
public class XMLStressTest
{
   /**
    * Subsystem tag passed as the first argument to every LogFile.writeLog call the jobs make.
    */
   public static final String SYS_XMLTEST = "XMLTEST" ;

   /** Logger for XMLStressTest class. */
   private static E1Logger sE1Logger = JdeLog.getE1Logger(XMLStressTest.class.getName());

   /**
    * Written only by main before any job thread starts; the job threads only read these three. A
    * null Host or a Port of -1 means the option was not given, and main then prints the usage
    * text.
    */
   private static String Host = null;
   private static int    Port = -1;
   /**
    * Request timeout in milliseconds, passed unchanged to XMLRequest.setTimeout; displaySystemInfo
    * shows 0 as "Never".
    */
   private static int    Timeout = 0;

  /**
   * Main entry point.
   *
   * @param args  Command line arguments.
   */
   public static void main (String args[])
   {
      int            opt; 

   /* Initial Values For Options */
      int            Help = 0;
      // Set by -l; each job then writes its own .log and .xml files, named by document and
      // instance number.
      boolean        replies = false;
      boolean        viewReplies = false;
      int            trace = 0;
      // -1 means -s was not given, so the connection manager's own maximum is left as it is.
      int            maxPoolSize = -1;
      
      // documents gets one XMLUnitTestDocument per -d option; jobGroups later gets one
      // XMLUnitTestJob[] per document, in the same order.
      Vector  documents = new Vector();
      Vector  jobGroups = new Vector();
      GetOpt  go = new GetOpt(args, "vwulh:p:d:t:s:c:v:w:");
      String  configFile = null;

      go.optErr = true;

      // Each recognized letter sets one value and continues. Any letter not matched below sets
      // Help and stops the loop, so options after it are not read.
      while((opt = go.getopt()) != -1)
      {
         if((char)opt == 'u') 
         {
            Help = 1;
            continue;
         }

         if((char)opt == 'h') 
         {
            Host = go.optArgGet();
            continue;
         }
         if((char)opt == 'p') 
         {
            Port   = go.processArg(go.optArgGet(),Port);
            continue;
         }
         if((char)opt == 't') 
         {
            Timeout = go.processArg(go.optArgGet(),Timeout);
            continue;
         }
         if((char)opt == 's') 
         {
            maxPoolSize   = go.processArg(go.optArgGet(),maxPoolSize);
            continue;
         }

         if((char)opt == 'd') 
         {
            // Repeating -d queues several documents, each with its own iteration and thread counts
            // from parseDocInfo.
            documents.addElement(XMLUnitTestDocument.parseDocInfo(go.optArgGet()));
            continue;
         }

         if((char)opt == 'l')
         {
            replies = true;
            continue;
         }

         if((char)opt == 'v')
         {
            trace = 1;
            continue;
         }

         if((char)opt == 'c')
         {
            configFile = go.optArgGet();
            continue;
         }

         if((char)opt == 'w')
         {
            viewReplies = true;
            continue;
         }

         else
         {
            Help = 1;
            break;
         }

      }

   /* If config file not set, then override config_file to be "none" */
      if (configFile == null)
      {
         // Gives the config_file property a value even when -c was not used.
         configFile =  "none";
      }

      // The property is set ahead of the first use of JdeUtil and JdeConnectionManager below.
      System.getProperties().put("config_file", configFile);

      JdeUtil.getLineSeparator();

   /* User specified max pool size */
      if (maxPoolSize != -1)
      {
         // Only exactly 0 is rejected here, and the exit status is 0; any other value except the
         // -1 marker goes to setMaxPoolSize.
         if (maxPoolSize == 0)
         {
            System.out.println("Invalid pool size.  Size must be greater then zero.");
            System.exit(0);
         }
         else
            JdeConnectionManager.getManager().setMaxPoolSize(maxPoolSize);
      }

      // Host, port and at least one -d are required. If any is missing, or -u was given, the usage
      // text is printed and the program exits with status 0.
      if ( Help != 0 || Port == -1 || Host == null || documents.size() == 0)
      {
         usageMessage();
         System.exit(0);
      }

      // Arguments from optIndexGet onward were not taken as options; each is listed by its
      // position and the run ends.
      if ( go.optIndexGet() < args.length )
      {
         System.out.println( "\nUnknown command line arguments:");
         for ( int i=go.optIndexGet(); i<args.length; i++ )
         {
            System.out.println("argument " + i + " is " + args[i]);
         }
         usageMessage();

         System.exit(0);

      }

      if ( trace !=0 )
      {
      /* Force trace to be forced on */
         JdeNetUtil.traceLog( "Trace forced on" );
         JdeNetUtil.traceOn( true );
      }

      displaySystemInfo();

      startupReport(documents);


      // Threads created afterwards by this thread inherit its priority, so the job threads started
      // next also run at maximum priority.
      Thread.currentThread().setPriority(Thread.MAX_PRIORITY);

      // The timed span covers thread creation plus every iteration of every job, because it
      // brackets both the start and the join phases.
      long startTime = System.currentTimeMillis();

   /* Start all the threads */
      startAllJobs(documents,jobGroups,replies,viewReplies);

      System.out.println( "\nTest has started.");

      // Blocks until every job thread has ended, so the summary reads final counters.
      waitForJobsToComplete(jobGroups);

      long endTime = System.currentTimeMillis();

      System.out.println( "\nTest completed in " + (endTime-startTime) 
                          + "ms." );

      summaryReport(jobGroups);

      System.exit(0);

   } // main

   /**
    * Start all the threads
    *
    * @param documents Vector of XMLUnitTestDocuments to execute.
    * @param jobGroups Vector filled with an array of XMLUnitTestJobs to be created
    * @param replies Boolean for logging the output
    * @param viewReplies Boolean for viewing the results afterwards
    */
   static void startAllJobs(Vector documents, Vector jobGroups, boolean replies, boolean viewReplies)
   {
      // Documents are started in order. Threads of earlier documents are already running while
      // later ones are created, so all documents run at the same time.
      Enumeration docEnum = documents.elements();
      while ( docEnum.hasMoreElements() )
      {
         XMLUnitTestJob[] jobs = startXMLJobs(replies, viewReplies,
                                        (XMLUnitTestDocument)docEnum.nextElement());
         jobGroups.addElement(jobs);
      }
   }

   /**
    * Wait for all the threads to complete
    *
    * @param jobGroups Vector containing arrays of XMLUnitTestJobs which have been started
    */
   static void waitForJobsToComplete(Vector jobGroups)
   {
      // The try wraps the whole loop, so an interrupt during any join stops the wait for all
      // remaining jobs.
      try
      {
         Enumeration objEnum = jobGroups.elements();
         while( objEnum.hasMoreElements() )
         {
            XMLUnitTestJob[] jobs = (XMLUnitTestJob[])objEnum.nextElement();
            for( int i = 0; i < jobs.length; i++ )
            {
               // Join order does not matter; joining a thread that has already finished returns at
               // once.
               jobs[i].join();
            }
         }
      }
      catch (InterruptedException e)
      {
         e.printStackTrace();
      }


   }

   public static void displaySystemInfo()
   {
      System.out.println( "\nXMLStressTest Environment:\n");
      System.out.println( "Host:      " + Host  );
      System.out.println( "Port:      " + Port  );
      // Example: a Timeout of 15000 prints "15000ms"; 0 prints "Never".
      System.out.println( "Timeout:   " + (Timeout==0?"Never":String.valueOf(Timeout) + "ms") );
      // Shows the pool size after any -s value was applied in main.
      System.out.println( "Pool Size: " + JdeConnectionManager.getManager().getMaxPoolSize()  );
   }

   public static void startupReport(Vector documents)
   {
      // One buffer is reused for every row and emptied by setLength(0) after each row is printed.
      StringBuffer buffer = null;                         
      buffer = new StringBuffer();

      System.out.println( "\nXMLStressTest Jobs:\n");
      System.out.println( "Threads  Iterations  Document Filename");
      System.out.println( "-------  ----------  -----------------");

      Enumeration docEnum = documents.elements();
      while ( docEnum.hasMoreElements() )
      {
         XMLUnitTestDocument doc = (XMLUnitTestDocument)docEnum.nextElement();

         // The widths 7 and 12 equal the lengths of the dash runs under "Threads" and "Iterations"
         // in the header.
         JdeUtil.padLeftString(buffer,String.valueOf(doc.numOfThreads),7);
         JdeUtil.padLeftString(buffer,String.valueOf(doc.numOfIterations),12);

         buffer.append( "  " );
         buffer.append( doc.documentFileName );

         System.out.println(buffer.toString());
         buffer.setLength(0);
      }
   }

   public static void summaryReport(Vector jobGroups)
   {
      System.out.println( "\nXMLStressTest Summary Report:\n");
      System.out.println( "Document Instance Iteration maxTime minTime avgTime sysErrs appErrs timeouts");
      System.out.println( "-------- -------- --------- ------- ------- ------- ------- ------- --------");
      Enumeration objEnum = jobGroups.elements();
      while( objEnum.hasMoreElements() )
      {
         XMLUnitTestJob[] jobs = (XMLUnitTestJob[])objEnum.nextElement();
         for( int i = 0; i < jobs.length; i++ )
         {
            XMLUnitTestJob job = jobs[i];
            // The document's file name is printed once per group, above its first instance; each
            // instance row is indented nine spaces below it.
            if( i == 0 )
            {
               System.out.println( job.document.documentFileName );
            }
            System.out.print( "         " );
            // The row text comes from XMLUnitTestJob.toString.
            System.out.println( job );
         }
      }
   }

   /**
    * Displays main usage message.
    */
   public static void usageMessage ()
   {
      // Only prints; the caller decides whether to exit.
      System.out.println( "\nUsage: XMLStressTest -h <hostname> -p <port> -d <xmlFile>,<n>,<t> [options]");
      System.out.println();
      System.out.println( "Required:");
      System.out.println( "-h <hostname>        -- Name of OneWorld server (required).");
      System.out.println( "-p <port>            -- Port number of OneWorld server (required).");
      System.out.println( "-d <xmlFile>,<n>,<t> -- XML document request. This option can be repeated for");
      System.out.println( "                        multiple documents.");
      System.out.println( "                          <xmlFile> name of the document to submit (required).");
      System.out.println( "                          <n> number of time to execute document");
      System.out.println( "                              per thread (default is 1).");
      System.out.println( "                          <t> number of threads to execute this");
      System.out.println( "                              document (default is 1).");
      System.out.println( "Options:");
      System.out.println( "-t <milliseconds>    -- Timeout value, milliseconds to wait for XML requests");
      System.out.println( "                        (default is infinite).");
      System.out.println( "-s <maxPoolSize>     -- Maximum number of connection made to host (pool size)");
      System.out.println( "-c <filename>        -- Configuration file name.");
      System.out.println( "-l                   -- Log reply documents to a file (default is off).");
      System.out.println( "-v                   -- Verbose mode (display JDENET messages).");
      System.out.println( "-w                   -- Launch a XML viewer automatically.");
      System.out.println( "\n\n");
      System.out.println( "Examples:");
      System.out.println( "XMLStressTest -h sundev1 -p 6022 -d good1.xml");
      System.out.println( "XMLStressTest -h sundev1 -p 6022 -d good1.xml,5");
      System.out.println( "XMLStressTest -h sundev1 -p 6022 -d good1.xml,1,3 -t 15000");
      System.out.println( "XMLStressTest -h sundev1 -p 6022 -d good1.xml,2 -d good2.xml,3,2 -d test.xml");
   }

   /**
    * This is a thread which performs N iterations of a XML document
    * request and gathers information as the number of system or application
    * errors that it has encountered.
    */
   public static class XMLUnitTestJob extends Thread
   {
      /**
       * All instances started for one document share this object and read its cached bytes through
       * getXMLDocument.
       */
      private XMLUnitTestDocument   document;
      private boolean logReply       = false ;
      private boolean viewReply      = false ;
      private int     instanceNum;
      private LogFile            log;
      private java.io.PrintWriter       respFile;
      private String              respFileName;

      /**
       * Written only by the job's own thread and read by the main thread in toString after join.
       */
      private volatile int    currentIteration;
      private volatile int    sysErrors;
      private volatile int    appErrors;
      private volatile int    timeoutErrors;
      /**
       * -1 means no execution time has been recorded yet.
       */
      private volatile long   maxTime;
      private volatile long   minTime;
      private volatile long   avgTime;
      private volatile long   totalTime;

      /**
       * Instance numbers start at 1, as assigned by startXMLJobs.
       */
      public XMLUnitTestJob(boolean replies, boolean view, XMLUnitTestDocument doc, int instance)
      {
         document    = doc;
         logReply    = replies;
         viewReply   = view;
         instanceNum = instance;

         maxTime = -1;
         minTime = -1;
         avgTime = -1;

         if( logReply )
         {
            // Example: document req.xml, instance 2 gives the log req.xml-2.log and the reply file
            // req.xml-2.xml.
            String logFileName  = document.documentFileName + "-" + instanceNum + ".log";
            respFileName = document.documentFileName + "-" + instanceNum + ".xml";
            try
            {
               FileOutputStream stream = new FileOutputStream(logFileName) ;
               log = new LogFile(stream, 4096);
            }
            catch(IOException e)
            {
               System.out.println("Unable to open log file " +
                                  "[" + logFileName + "] " +
                                  "error:" + e.getMessage());
               // If the log cannot be opened, logging is switched off for this job, so no later
               // step writes to the null log.
               logReply = false;
            }
         }
      }

      @Override
      public void run()
      {
         if( logReply )
         {
            log.writeLog(SYS_XMLTEST, "Test Started with document: " +
                         document.documentFileName);
         }
         // currentIteration counts every attempt, whether or not it succeeded; getAvgTime divides
         // by it.
         currentIteration = 0;
         while(currentIteration < document.numOfIterations)
         {
            performRequest();
            currentIteration++;
         }
      }

      public boolean performRequest()
      {
         XMLRequest xml = null;
         boolean rc = false;  // Assume Failure
         String xmlReply = null;

         // Returns null if the shared read failed. That attempt adds to no error column, but run
         // still counts it as an iteration.
         byte[] document_bytes = document.getXMLDocument();
         if ( document_bytes == null )
         {
            // Document could not be read, message already displayed
            return false;
         }

         // A new XMLRequest is built for each iteration from the static Host and Port.
         xml = new XMLRequest(Host, Port, document_bytes);

         if( logReply )
            log.writeLog( SYS_XMLTEST, "Request #" + currentIteration +
                          " started by instance #" + instanceNum);

         xml.setTimeout(Timeout);

         try
         {
            xmlReply = xml.execute();
         }
         catch (JdeNetTimeoutException e)
         {
            // Of the three exception paths, only the timeout path adds to a counter. None of the
            // three calls updateTimes.
            timeoutErrors++;
            String message = "Request timeout for document " +
                                  document.documentFileName;
            if( logReply )
               log.writeLog( SYS_XMLTEST, message);
            sE1Logger.severe(JdeLogComponent.XML, message, null, null, e);

            return false;
         }
         catch (JdeNetConnectFailedException e)
         {
            String message = "Unable to establish socket connection to host. " +
                                   "Are you sure it's running?";
            if( logReply )
               log.writeLog( SYS_XMLTEST, message);
            sE1Logger.severe(JdeLogComponent.XML, message, null, null, null);

            return false;
         }
         catch (java.io.IOException e)
         {
            if( logReply )
               log.writeLog( SYS_XMLTEST, "IOException:" + e.getMessage());
            sE1Logger.severe(JdeLogComponent.XML, "trying xml.execute", null, null, e);

            return false;
         }
         
         // Only requests that returned a reply reach this point, so maxTime and minTime cover only
         // those.
         updateTimes(xml.getExecuteTime());

      /* At this point, xmlReply contains the complete XML reply from server */

      /* See if server returned any type of error */
         rc = !checkForErrors(xmlReply);

         if( logReply )
         {
            log.writeLog(SYS_XMLTEST, "Request #" + currentIteration +
                         " completed by instance #" + instanceNum +
                         " result: " + (rc ? "success" : "failed") );
            log.writeLog(SYS_XMLTEST, "Execution duration was " +
                         xml.getExecuteTime() + "ms  (XML reply document follows)");
         }

         if( logReply )
         {
            try
            {
               log.writeLog(SYS_XMLTEST, "XML Reply size " + xmlReply.length() +
                            " bytes.  Data:\n");
               // The reply is logged as UTF-8 bytes. Exceptions are ignored here, so logging
               // problems never change rc.
               log.writeLog(SYS_XMLTEST, xmlReply.getBytes("UTF8"));
            }
            catch (Exception e)
            {
               // ignored
            }

         /* Chop off any trailing NULL characters */
            int  numNullChars = 0;
            // Counts NUL characters at the end of the reply. Example: "<a/>" plus two NULs has
            // length 6, the loop counts 2, and substring(0, 4) is written. The length bound stops
            // the loop on an all-NUL reply, which leaves an empty file.
            while (numNullChars < xmlReply.length()
                   && xmlReply.charAt(xmlReply.length()-(numNullChars+1)) == 0)
            {
               numNullChars++;
            }

            try
            {
            /* XML document is presumed Unicode */
               FileOutputStream stream = new FileOutputStream(respFileName) ;
               stream.write(xmlReply.substring(0, xmlReply.length()-numNullChars).getBytes("UTF8"));

               respFile = new java.io.PrintWriter(stream);
               respFile.close();
            }
            catch (Exception e)
            {
               // ignored
            }  

            if( viewReply )
            {
               try
               {
                  // Asks the Windows command shell to open the reply file. If exec fails, the
                  // whole process exits with status -1, ending every other job too.
                  Runtime.getRuntime().exec("cmd /c " + respFileName);
               }
               catch ( IOException e )
               {
                  System.out.println( "Error: " + e );
                  System.exit(-1);
               }
            }
         }

         return rc;
      }

      public static final String ERROR_TAG1 = "returnCode code=";
      public static final String ERROR_TAG2 = "error code=";
      /**
       * Sentinel values returned by getXMLDocReturnCode in place of a parsed code.
       */
      public static final int     ERROR_TAG_NOT_FOUND = -1;    /* no tag found */
      public static final int     ERROR_CODE_INVALID = -2;     /* tag exists but returnCode invalid */

      boolean checkForErrors(String xmlReply)
      {
      /* System Errors, i.e., bad XML document */
         int  errorCode = getXMLDocReturnCode(xmlReply, ERROR_TAG1, 0);
         // Any non-zero result counts as a system error, including -1 when the reply has no
         // returnCode tag and -2 when the value cannot be read. Example: a reply with no
         // returnCode tag gives -1, so sysErrors is incremented.
         if ( errorCode != 0 )
         {
            String message = "FAILED! XML document " + document.documentFileName +
                             " has SYSTEM errors. Return errorCode:" + errorCode;
            if( logReply )
               log.writeLog( SYS_XMLTEST, message);
            sE1Logger.severe(JdeLogComponent.XML, message, null, null, null);
            sysErrors++;
         }
         else
         {
         /* Application Errors */
            errorCode = getXMLDocReturnCode(xmlReply, ERROR_TAG2, 0);
            // Unlike the returnCode check, a missing error tag counts as success; a value of -2
            // still counts as an application error.
            if ( errorCode == ERROR_TAG_NOT_FOUND )
            {
               errorCode = 0;
            }
            if ( errorCode != 0 )
            {
               String message = "FAILED! XML document " + document.documentFileName +
                                " has APPLICATION errors. Returned errorCode:" + errorCode;
               if( logReply )
                  log.writeLog( SYS_XMLTEST, message);
               sE1Logger.severe(JdeLogComponent.XML, message, null, null, null);
               appErrors++;
            }
         }

         // errorCode comes from whichever branch ran; the error tag is checked only when every
         // returnCode value was 0.
         return errorCode != 0;
      }

   /**
    * Extract the return code from an XML document reply.
    * We will search the document for the tag, then separate out the
    * errorCode (will be between single quotes).  If the error code isn't
    * 0, then that value is returned.  Otherwise, we continue the search
    * until either the errorCode is something other than 0, or we hit the end.
    * If we hit the end, then we return 0 (SUCCESS).  The error code must be in
    * single quotes for this function to properly locate it, i.e.
    * <returnCode code='xxxx'>
    * <error code='xxxx'>
    * We'll stop when we reach the end, or when we hit a non-zero errorCode,
    * whichever happens first.
    *
    * @param xmlReply    contains the complete XML reply from server
    * @param tag         "returnCode code=" or "error code="
    * @param fromIndex   find start of the tag in the document, beginning
    *                    search at this index.
    */
      int getXMLDocReturnCode(String xmlReply, String tag, int fromIndex )
      {
         String returnCode_string = null;
         int returnCode = ERROR_CODE_INVALID;

         /* Search xmlReply for the parameter tag, start search at fromIndex */
         int start = xmlReply.indexOf(tag, fromIndex);

         // The tag was not found from fromIndex onward; the recursive caller turns this into 0 if
         // every earlier code was 0.
         if(start == -1)
         {
            return ( ERROR_TAG_NOT_FOUND );
         }

      /* Okay, tag found, find the quote surrounding the number */
         start = xmlReply.indexOf("'", start);
         if ( start == -1 )
         {
            return ERROR_CODE_INVALID;
         }
         // Moves past the opening quote, so start is the first character of the code.
         start++;

      /* Remember where to start the search next time (if necessary) */
         fromIndex = start;

      /* Then find the end quote */
         int end = xmlReply.indexOf("'", start);
         if ( end == -1 )
         {
            return ERROR_CODE_INVALID;
         }
      returnCode_string = xmlReply.substring(start,end);

      try
      {
         // Example: "12" gives 12, while "abc" or an empty value between the quotes gives -2.
         returnCode = Integer.parseInt(returnCode_string);
      }
      catch (NumberFormatException e)
      {
         return ERROR_CODE_INVALID;    /* tag exists but returnCode invalid */
      }
      /* If returnCode is not 0, return it, otherwise keep searching */
      if ( returnCode != 0 )
      {
         return returnCode;
      }

         /* Look for the next reply tag */
         returnCode = getXMLDocReturnCode(xmlReply, tag, fromIndex );

         /* ERROR_TAG_NOT_FOUND, yet we have not encountered an error, no more to check */
         if( returnCode == ERROR_TAG_NOT_FOUND )
         {
            // A -2 from a later tag is not changed here and is passed back up.
            returnCode = 0;
         }

         return returnCode;
      }

      public long getMaxTime()
      {
         return maxTime;
      }

      public long getMinTime()
      {
         return minTime;
      }

      public long getAvgTime()
      {
         // Example: three attempts with totalTime 450 give 150. The result is -1 before any time
         // is recorded.
         if ( currentIteration == 0 || minTime == -1)
         {
            return -1;
         }
         else
            return totalTime / currentIteration;
      }

      public void updateTimes(long time)
      {
         // Because maxTime starts at -1, the first non-negative time always replaces it.
         if( maxTime < time )
         {
            maxTime = time;
         }
         // The -1 marker forces the first time into minTime; after that, only smaller times
         // replace it.
         if( minTime == -1 || minTime > time )
         {
            minTime = time;
         }

         totalTime += time;
      }

      @Override
      public String toString()
      {
         // Zero fraction digits and the default locale's grouping, so 12345 may print as "12,345".
         // A time still at -1 prints as "-1".
         NumberFormat timeFormatter = NumberFormat.getInstance();
         timeFormatter.setMaximumFractionDigits(0);

         StringBuffer buffer = null;                         
         buffer = new StringBuffer();

         // The widths 8, 10, 8, 8, 8, 8, 8 and 9 follow the summary header's columns in order.
         JdeUtil.padLeftString(buffer, String.valueOf(instanceNum), 8); 

         JdeUtil.padLeftString(buffer, String.valueOf(currentIteration), 10); 

         JdeUtil.padLeftString(buffer, timeFormatter.format(getMaxTime()), 8); 

         JdeUtil.padLeftString(buffer, timeFormatter.format(getMinTime()), 8); 

         JdeUtil.padLeftString(buffer, timeFormatter.format(getAvgTime()), 8); 

         JdeUtil.padLeftString(buffer, timeFormatter.format(sysErrors), 8); 

         JdeUtil.padLeftString(buffer, timeFormatter.format(appErrors), 8); 

         JdeUtil.padLeftString(buffer, timeFormatter.format(timeoutErrors), 9); 
                              
         return buffer.toString();
      }
   }

   public static class XMLUnitTestDocument
   {
      /**
       * These fields are package-private and are read directly by startupReport, summaryReport and
       * startXMLJobs.
       */
      String documentFileName;
      int    numOfIterations;
      int    numOfThreads;
      /**
       * Filled on the first call to getXMLDocument; stays null while the file cannot be read.
       */
      private byte[] xmlDocument;

      public XMLUnitTestDocument(String fileName, int iterations, int threads)
      {
         documentFileName = fileName;
         numOfIterations  = iterations;
         numOfThreads     = threads;
      }

      /**
       * Return byte array representing this XML document.
       * File is read only once.
       */
      public byte[] getXMLDocument()
      {
         // The first caller reads the file inside the lock, and later callers get the cached
         // array. If the read fails, the field stays null, so the next call tries again.
         if ( xmlDocument == null )
         {
            synchronized (this)
            {
               if ( xmlDocument == null )
               {
         /* File is read by a single thread only */
                  xmlDocument = readXMLDocument();
               }
            }
         }
         return xmlDocument;
      }

      /**
       * Open a file and read the content into the byte array to be
       * sent to the server.
       * One and only one thread will perform this operation.
       */
      private byte[] readXMLDocument()
      {
         byte[] document = null;
         File file = null;

         file = new File(documentFileName);
         // The array is sized from the file's length at this moment. For a missing file, length
         // gives 0 and the FileInputStream constructor then throws, so null is returned.
         document = new byte[(int)file.length()];
         try
         {
            FileInputStream is = new FileInputStream(file);
            // Fills the array with a single read call; its return value is not checked.
            is.read(document);
         }
         catch(IOException e)
         {
            System.out.println( "Unable to read document " +
                                "[" + documentFileName + "] " +
                                "cause:" + e );
            return null;
         }

         return document;
      }

      public static XMLUnitTestDocument parseDocInfo(String docInfo)
      {
         // Example: "req.xml,2,3" gives 2 iterations and 3 threads. The tokenizer skips empty
         // pieces, so in "req.xml,,3" the 3 becomes the iteration count. Pieces past the third are
         // ignored.
         StringTokenizer parts = new StringTokenizer(docInfo, ",", false);

         String  file = null;
         String  part = null;
         // These defaults stay when a count is missing or fails to parse. Example: "req.xml,x"
         // prints a message and keeps 1 iteration.
         int     iterations = 1;
         int     threads = 1;

         if( parts.hasMoreElements() )
         {
            file = (String)parts.nextElement();
         }
         if( parts.hasMoreElements() )
         {
            part = (String)parts.nextElement();
            try
            {  
               iterations = Integer.parseInt(part);
            }
            catch( NumberFormatException e )
            {
               System.out.println( "Invalid number specified: [" + part + "] " +
                                   "value will be ignored.");
            }
         }
         if( parts.hasMoreElements() )
         {
            part = (String)parts.nextElement();
            try
            {
               threads = Integer.parseInt(part);
            }
            catch( NumberFormatException e )
            {
               System.out.println( "Invalid number specified: [" + part + "] " +
                                   "value will be ignored.");
            }
         }

         return new XMLUnitTestDocument(file, iterations, threads);
      }
   }
   
   public static XMLUnitTestJob[] startXMLJobs(boolean replies, boolean viewReplies, XMLUnitTestDocument doc)
   {
      // The array length comes from numOfThreads. A count of 0 gives an empty group, and a
      // negative count throws NegativeArraySizeException.
      XMLUnitTestJob[] jobs = new XMLUnitTestJob[doc.numOfThreads];
      for( int i = 0; i < doc.numOfThreads; i++ )
      {
         jobs[i] = new XMLUnitTestJob(replies, viewReplies, doc, i+1);
         // Each thread starts right after it is built, so the first instances are already sending
         // requests while the rest are created.
         jobs[i].start();
      }

      return jobs;
   }

}
