/*
 * Runs one CL command on a remote IBM i system through the jt400 AS400 and CommandCall classes,
 * behind the IspawnChildProcess interface. The environment array gives system, user and password,
 * from which a constructor or setCommandEnvironment builds the connection objects.
 * setCommandString records the command and its first word, which later selects the error check.
 * spawnChildProcess may first replace the library list, then reads QTIME before the run; on
 * success it reads QTIME and QDATE again, and on failure it passes the server messages to
 * hasCommandErrors, which throws for listed message IDs. For WRKOBJLCK, readObjLckSpoolFile then
 * uses the recorded date and times to fetch the user's spooled output as tab-separated text, and
 * cleanUp disconnects.
 */
package com.brivoza.mgmt.targets.entserver.utils.iseries;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Exception;
import com.ibm.as400.access.AS400Message;
import com.ibm.as400.access.AS400SecurityException;
import com.ibm.as400.access.CharConverter;
import com.ibm.as400.access.CommandCall;
import com.ibm.as400.access.ErrorCompletingRequestException;
import com.ibm.as400.access.Job;
import com.ibm.as400.access.PrintObjectInputStream;
import com.ibm.as400.access.RequestNotSupportedException;
import com.ibm.as400.access.SpooledFile;
import com.ibm.as400.access.SpooledFileList;
import com.ibm.as400.access.SystemValue;

import java.beans.PropertyVetoException;
import java.io.IOException;
import java.util.Date;
import java.util.Enumeration;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Holds one connection and one CommandCall per instance, and keeps state between calls. The
 * message getters report the last run of this instance, and readObjLckSpoolFile depends on the
 * time and date fields that only a successful spawnChildProcess sets.
 */
public class ProcessIseriesCommands implements IspawnChildProcess {
   private static Logger logger = Logger.getLogger("com.brivoza.mgmt.entserver.SpawnChildProcess");
   /**
    * Index 0 is the system name, 1 the user and 2 the password, in the order the AS400 constructor
    * takes them; the error logs print indexes 1 and 0.
    */
   private String[] envarg;
   private String cmd;
   /**
    * First word of cmd as set by setCmdName. hasCommandErrors and readObjLckSpoolFile compare it
    * case-sensitively, so a lower-case command name falls into the unknown-command branch.
    */
   private String cmdName;
   private String[] cmdArray;
   private String directory;
   private long timeOut;
   private String cp;
   /**
    * Created together with com from envarg; com keeps the message list of its most recent run,
    * which the getters read.
    */
   private AS400 as400;
   private CommandCall com;
   /**
    * True only after the main command's run returned true. It decides which of
    * getOutputFromProcess and getErrorsFromProcess returns text, so at most one of them is
    * non-empty after a run.
    */
   private boolean success;
   /**
    * When non-null, spawnChildProcess first replaces the library list with these names, in array
    * order.
    */
   private String[] librarys;
   /**
    * startTime, endTime and date are set only by a successful spawnChildProcess and stay null
    * otherwise; readObjLckSpoolFile uses them as the spooled file filter window.
    */
   private String startTime;
   private String endTime;
   private String date;
   /**
    * Message IDs per command name. hasCommandErrors searches the message text for each ID in array
    * order, and the first one found decides the outcome.
    */
   private static final String[] MKDIR_ERR_MSGS = new String[]{"CPFA085", "CPFA089", "CPFA09C", "CPFA09D", "CPFA0A0", "CPFA0A1", "CPFA0A3", "CPFA0A6", "CPFA0A7", "CPFA0A9", "CPFA0AA", "CPFA0AB", "CPFA0AD", "CPFA0B1"};
   private static final String[] CRTLIB_ERR_MSGS = new String[]{"CPF2111"};
   private static final String[] CRTSAVF_ERR_MSGS = new String[]{"CPF7302"};
   private static final String[] CPYFRMSTMF_ERR_MSGS = new String[]{"CPFA095"};
   private static final String[] CLRLIB_ERR_MSGS = new String[]{"CPF2182", "CPF216B", "CPF2113", "CPF2110", "CPF210D"};
   /**
    * RSTOBJ and RSTLIB hold the same entries; CPF3807 appears twice in each, which only means it
    * is tested twice.
    */
   private static final String[] RSTOBJ_ERR_MSGS = new String[]{"CPF370C", "CPF3706", "CPF3730", "CPF3733", "CPF3739", "CPF374C", "CPF3743", "CPF3748", "CPF3767", "CPF3769", "CPF3770", "CPF3773", "CPF3780", "CPF3781", "CPF3782", "CPF3791", "CPF3793", "CPF3794", "CPF3796", "CPF37A5", "CPF3805", "CPF3807", "CPF3812", "CPF384F", "CPF3871", "CPF3872", "CPF3807", "CPF5729", "CPF9809", "CPF9812", "CPF9814", "CPF9820", "CPF9822", "CPF9825", "CPF9829", "CPFB8ED"};
   private static final String[] RSTLIB_ERR_MSGS = new String[]{"CPF370C", "CPF3706", "CPF3730", "CPF3733", "CPF3739", "CPF374C", "CPF3743", "CPF3748", "CPF3767", "CPF3769", "CPF3770", "CPF3773", "CPF3780", "CPF3781", "CPF3782", "CPF3791", "CPF3793", "CPF3794", "CPF3796", "CPF37A5", "CPF3805", "CPF3807", "CPF3812", "CPF384F", "CPF3871", "CPF3872", "CPF3807", "CPF5729", "CPF9809", "CPF9812", "CPF9814", "CPF9820", "CPF9822", "CPF9825", "CPF9829", "CPFB8ED"};
   private static final String[] RST_ERR_MSGS = new String[]{"CPFA0DB", "CPFA0DC", "CPF370C", "CPF3707", "CPF3727", "CPF3738", "CPF3743", "CPF3768", "CPF3782", "CPF3794", "CPF380D", "CPF3805", "CPF381E", "CPF3812", "CPF382C", "CPF382D", "CPF3823", "CPF3826", "CPF3828", "CPF383A", "CPF383B", "CPF383C", "CPF383D", "CPF383E", "CPF3833", "CPF3834", "CPF3839", "CPF384C", "CPF384F", "CPF3840", "CPF5729", "CPF9802", "CPF9825"};
   private static final String[] DLTLIB_ERR_MSGS = new String[]{"CPFA030", "CPFB8ED", "CPF210D", "CPF2110", "CPF2113", "CPF2129", "CPF2161", "CPF2166", "CPF2167", "CPF2168", "CPF218C", "CPF2182", "CPF8122", "CPF9814", "CPF9825"};
   private static final String[] MOV_ERR_MSGS = new String[]{"CPFA085", "CPFA08E", "CPFA093", "CPFA0A1", "CPFA0A7", "CPFA0B0", "CPFA0B1", "CPFA0B2", "CPFA0B8", "CPFA0C4"};
   private static final String[] STRQSH_ERR_MSGS = new String[]{"QSH0002"};

   /**
    * Leaves every field unset, so setCommandEnvironment and setCommandString must be called before
    * spawnChildProcess, which uses com without a null check.
    */
   public ProcessIseriesCommands() {
      this.envarg = null;
      this.cmd = null;
      this.cmdName = null;
      this.cmdArray = null;
      this.directory = null;
      this.timeOut = 0L;
      this.cp = null;
      this.as400 = null;
      this.com = null;
      this.success = false;
      this.librarys = null;
      this.startTime = null;
      this.endTime = null;
      this.date = null;
   }

   /**
    * Builds the AS400 and CommandCall at once from envarg, which needs at least three entries. A
    * null cmd leaves cmdName null, which hasCommandErrors treats as an unknown command. The
    * leading assignments repeat the field defaults before the arguments overwrite them.
    */
   public ProcessIseriesCommands(String[] envarg, String cmd, String directory, long timeOut) {
      this.envarg = null;
      this.cmd = null;
      this.cmdName = null;
      this.cmdArray = null;
      this.directory = null;
      this.timeOut = 0L;
      this.cp = null;
      this.as400 = null;
      this.com = null;
      this.success = false;
      this.librarys = null;
      this.startTime = null;
      this.endTime = null;
      this.date = null;
      this.envarg = envarg;
      this.cmd = cmd;
      if (cmd != null) {
         this.setCmdName();
      }

      this.directory = directory;
      this.timeOut = timeOut;
      this.as400 = new AS400(this.envarg[0], this.envarg[1], this.envarg[2]);
      this.com = new CommandCall(this.as400);
      this.success = false;
   }

   /**
    * Same as the four-argument constructor, but also stores the library list that
    * spawnChildProcess applies before the command.
    */
   public ProcessIseriesCommands(String[] envarg, String cmd, String directory, long timeOut, String[] librarys) {
      this.envarg = null;
      this.cmd = null;
      this.cmdName = null;
      this.cmdArray = null;
      this.directory = null;
      this.timeOut = 0L;
      this.cp = null;
      this.as400 = null;
      this.com = null;
      this.success = false;
      this.librarys = null;
      this.startTime = null;
      this.endTime = null;
      this.date = null;
      this.envarg = envarg;
      this.cmd = cmd;
      if (cmd != null) {
         this.setCmdName();
      }

      this.directory = directory;
      this.timeOut = timeOut;
      this.as400 = new AS400(this.envarg[0], this.envarg[1], this.envarg[2]);
      this.com = new CommandCall(this.as400);
      this.success = false;
      this.librarys = librarys;
   }

   /**
    * Runs cmd once. Order matters: the library list change goes first so it is in effect for the
    * command, QTIME is read just before the run, and the end time and QDATE are read only after a
    * successful run. On failure, hasCommandErrors may throw. Connection-level exceptions are
    * logged with user and system and rethrown unchanged.
    */
   @Override
   public void spawnChildProcess() throws Exception {
      SystemValue sysval = new SystemValue();

      try {
         // modifyLibl catches its own errors and returns false, so a failed library list change
         // does not stop the command from running; the failure is logged only inside modifyLibl.
         if (this.librarys != null) {
            boolean success = this.modifyLibl();
            if (success) {
               this.logger.log(Level.FINE, "Successfully modified the library list for the command execution.");
            }
         }

         // The same SystemValue is reused for the end time; getValue() + "" turns the returned
         // object into its string form.
         sysval.setSystem(this.as400);
         sysval.setName("QTIME");
         this.startTime = sysval.getValue() + "";
         this.logger.log(Level.FINEST, "Start Time: " + this.startTime);
         // run returns true when the command succeeded; either way the server messages stay in com
         // for the getters.
         if (this.com.run(this.cmd)) {
            this.success = true;
            this.logger.log(Level.FINE, "Successfully executed command: " + this.cmd);
            // clear drops the cached QTIME value so the next getValue reads it from the system
            // again; without it endTime would repeat startTime.
            sysval.clear();
            this.endTime = sysval.getValue() + "";
            this.logger.log(Level.FINEST, "End Time: " + this.endTime);
            // Colons are removed for the spooled file time filter; a value printed as 10:15:30
            // becomes 101530.
            this.startTime = this.replaceString(this.startTime, ":", "");
            this.endTime = this.replaceString(this.endTime, ":", "");
            Object unused = null;
            SystemValue systemDate = new SystemValue();
            systemDate.setSystem(this.as400);
            systemDate.setName("QDATE");
            this.logger.log(Level.FINEST, "System Date: " + systemDate.getValue());
            // A value printed as yyyy-mm-dd loses its dashes to give yyyymmdd; the first two
            // digits are then dropped and 1 is prefixed, giving 1yymmdd.
            this.date = systemDate.getValue() + "";
            this.date = this.replaceString(this.date, "-", "");
            this.date = "1" + this.date.substring(2, this.date.length());
         } else {
            // With success false, getOutputFromProcess yields an empty string here, so the failure
            // messages are examined through getErrorsFromProcess in hasCommandErrors.
            this.logger.log(Level.FINE, "Execute command: " + this.cmd + " Result: " + this.getOutputFromProcess());
            // hasCommandErrors throws for a listed message ID or an unknown command name. If it
            // returns, this method also returns normally, with success still false and the time
            // fields unset.
            this.hasCommandErrors();
         }
      } catch (AS400SecurityException e) {
         this.logger.log(Level.SEVERE, "AS400SecurityException on execute command: " + this.cmd + " for user: " + this.envarg[1] + " on machine: " + this.envarg[0]);
         this.logger.log(Level.SEVERE, "Reason: " + e);
         e.printStackTrace();
         throw e;
      } catch (ErrorCompletingRequestException e) {
         this.logger.log(Level.SEVERE, "ErrorCompletingRequestException on execute command: " + this.cmd + " for user: " + this.envarg[1] + " on machine: " + this.envarg[0]);
         this.logger.log(Level.SEVERE, "Reason: " + e);
         e.printStackTrace();
         throw e;
      } catch (IOException e) {
         this.logger.log(Level.SEVERE, "IOException on execute command: " + this.cmd + " for user: " + this.envarg[1] + " on machine: " + this.envarg[0]);
         this.logger.log(Level.SEVERE, "Reason: " + e);
         e.printStackTrace();
         throw e;
      } catch (InterruptedException e) {
         this.logger.log(Level.SEVERE, "InterruptedException on execute command: " + this.cmd + " for user: " + this.envarg[1] + " on machine: " + this.envarg[0]);
         this.logger.log(Level.SEVERE, "Reason: " + e);
         e.printStackTrace();
         throw e;
      } catch (PropertyVetoException e) {
         this.logger.log(Level.SEVERE, "PropertyVetoException on execute command: " + this.cmd + " for user: " + this.envarg[1] + " on machine: " + this.envarg[0]);
         this.logger.log(Level.SEVERE, "Reason: " + e);
         e.printStackTrace();
         throw e;
      }

      this.logger.log(Level.FINEST, "Exiting spawnChiledProcess() method for command: " + this.cmd);
   }

   @Override
   public void setCommandArray(String[] cmdArray) throws Exception {
      this.cmdArray = cmdArray;
   }

   public void setCodePage(String cp) {
      this.cp = cp;
   }

   /**
    * Also recomputes cmdName, so the error check and readObjLckSpoolFile follow the new command;
    * the existing connection objects are kept.
    */
   @Override
   public void setCommandString(String cmd) throws Exception {
      this.cmd = cmd;
      this.setCmdName();
   }

   /**
    * Builds a fresh AS400 and CommandCall from the new envarg. The messages of any earlier run on
    * the old CommandCall are then no longer reachable through the getters.
    */
   @Override
   public void setCommandEnvironment(String[] envarg) throws Exception {
      this.envarg = envarg;
      this.as400 = new AS400(this.envarg[0], this.envarg[1], this.envarg[2]);
      this.com = new CommandCall(this.as400);
   }

   @Override
   public void setCommandWorkingDir(String directory) throws Exception {
      this.directory = directory;
   }

   @Override
   public void setProcessTimeout(long timeOut) throws Exception {
      this.timeOut = timeOut;
   }

   /**
    * Returns one block per server message in the form "ID : text", newline, help text, newline,
    * but only when the last run succeeded; after a failed run it returns an empty string.
    */
   @Override
   public String getOutputFromProcess() throws Exception {
      String result = "";
      AS400Message[] messageList = this.com.getMessageList();
      if (this.success) {
         for(int i = 0; i < messageList.length; ++i) {
            result = result + messageList[i].getID();
            result = result + " : ";
            result = result + messageList[i].getText() + "\n";
            // load fetches the full message details from the server before getHelp, so each
            // message costs a further server request.
            messageList[i].load();
            result = result + messageList[i].getHelp() + "\n";
         }
      }

      return result;
   }

   /**
    * Same format as getOutputFromProcess, but filled only when the last run failed;
    * hasCommandErrors relies on this to see failure messages.
    */
   @Override
   public String getErrorsFromProcess() throws Exception {
      String result = "";
      AS400Message[] messageList = this.com.getMessageList();
      if (!this.success) {
         for(int i = 0; i < messageList.length; ++i) {
            result = result + messageList[i].getID();
            result = result + " : ";
            result = result + messageList[i].getText() + "\n";
            messageList[i].load();
            result = result + messageList[i].getHelp() + "\n";
         }
      }

      return result;
   }

   /**
    * Logs the server job as name/user/number, then disconnects all services. Failures while
    * reading the job are ignored so that the disconnect still happens. as400 must exist, since it
    * is used without a null check.
    */
   public void cleanUp() {
      if (this.com != null) {
         try {
            Job myjob = this.com.getServerJob();
            this.logger.info("Disconnecting job '" + myjob.getName() + "/" + myjob.getUser() + "/" + myjob.getNumber() + "'");
         } catch (AS400SecurityException e) {
         } catch (ErrorCompletingRequestException e) {
         } catch (InterruptedException e) {
         } catch (IOException e) {
         }
      }

      this.as400.disconnectAllServices();
   }

   /**
    * Always returns an empty string; results are reported through the message getters and
    * hasCommandErrors.
    */
   @Override
   public String getExitValueFromProcess() throws Exception {
      return "";
   }

   /**
    * Takes effect on the next spawnChildProcess; null skips the library list change.
    */
   public void setLibrarys(String[] librarys) {
      this.librarys = librarys;
   }

   public String[] getLibrarys() {
      return this.librarys;
   }

   /**
    * Runs CHGLIBL through the same CommandCall as the main command, so the new list is in place
    * when that command runs. Returns true only if the run succeeded. Every exception, including
    * the one raised for an empty array, is logged and turns into false instead of propagating.
    */
   private boolean modifyLibl() {
      String cmd = "CHGLIBL";
      String list1 = null;
      boolean success = false;

      // Joins the names with single spaces: {A, B, C} gives "A B C" and the command "CHGLIBL
      // LIBL(A B C)". An empty array leaves list1 null.
      for(int i = 0; i < this.librarys.length; ++i) {
         if (list1 == null) {
            list1 = this.librarys[i];
         } else {
            list1 = list1 + " " + this.librarys[i];
         }
      }

      try {
         if (list1 == null) {
            // Thrown only to reach the generic catch below, which logs it and leaves success
            // false.
            throw new Exception("Somehow the Libraries to add is empty.");
         }

         String libl = " LIBL(" + list1 + ")";
         String command = cmd + libl;
         this.logger.log(Level.FINE, "Command to run is: " + command);
         // The next run of the main command replaces this run's messages in com, so they are not
         // visible through the getters afterwards.
         if (this.com.run(command)) {
            success = true;
            this.logger.log(Level.FINE, "Successfully executed command: " + this.cmd);
         } else {
            this.logger.log(Level.SEVERE, "Failed to execute command: " + this.cmd);
         }
      } catch (AS400SecurityException e) {
         this.logger.log(Level.SEVERE, "Failed to execute command: " + this.com + " for user: " + this.envarg[1] + " on machine: " + this.envarg[0]);
         this.logger.log(Level.SEVERE, "Reason: " + e);
         e.printStackTrace();
      } catch (ErrorCompletingRequestException e) {
         this.logger.log(Level.SEVERE, "Failed to execute command: " + this.com + " for user: " + this.envarg[1] + " on machine: " + this.envarg[0]);
         this.logger.log(Level.SEVERE, "Reason: " + e);
         e.printStackTrace();
      } catch (IOException e) {
         this.logger.log(Level.SEVERE, "Failed to execute command: " + this.com + " for user: " + this.envarg[1] + " on machine: " + this.envarg[0]);
         this.logger.log(Level.SEVERE, "Reason: " + e);
         e.printStackTrace();
      } catch (InterruptedException e) {
         this.logger.log(Level.SEVERE, "Failed to execute command: " + this.com + " for user: " + this.envarg[1] + " on machine: " + this.envarg[0]);
         this.logger.log(Level.SEVERE, "Reason: " + e);
         e.printStackTrace();
      } catch (PropertyVetoException e) {
         this.logger.log(Level.SEVERE, "Failed to execute command: " + this.com + " for user: " + this.envarg[1] + " on machine: " + this.envarg[0]);
         this.logger.log(Level.SEVERE, "Reason: " + e);
         e.printStackTrace();
      } catch (Exception e) {
         this.logger.log(Level.SEVERE, "Failed to get the output from the execution of the command.");
         this.logger.log(Level.SEVERE, "Reason: " + e);
         e.printStackTrace();
      }

      this.logger.log(Level.FINEST, "Exiting modifyLibl() method: ");
      return success;
   }

   /**
    * For "RSTLIB SAVLIB(X)" this gives RSTLIB. A command with no space is used whole, and a null
    * cmd gives null. Only a space separates words, so a tab after the name stays in cmdName.
    */
   private void setCmdName() {
      if (this.cmd != null && this.cmd.indexOf(" ") != -1) {
         this.cmdName = this.cmd.substring(0, this.cmd.indexOf(" "));
      } else {
         this.cmdName = this.cmd;
      }

   }

   /**
    * Decides whether a failed run counts as an error by matching the messages against the ID list
    * for cmdName. The first listed ID found throws an Exception naming it. A known command whose
    * messages match no listed ID returns normally. An unknown name, including null, throws a
    * generic exception after logging the messages at FINE level.
    */
   public void hasCommandErrors() throws Exception {
      int i = 0;
      String outputFromProcess = this.getOutputFromProcess();
      String errorsFromProcess = this.getErrorsFromProcess();
      String allMessages = outputFromProcess + errorsFromProcess;
      if ("CRTSAVF".equals(this.cmdName)) {
         for(i = 0; i < CRTSAVF_ERR_MSGS.length; ++i) {
            if (outputFromProcess.indexOf(CRTSAVF_ERR_MSGS[i]) != -1 || errorsFromProcess.indexOf(CRTSAVF_ERR_MSGS[i]) != -1) {
               this.logger.log(Level.SEVERE, "Cmd: " + this.cmdName + " An error occurred when creating a save file to the iSeries: " + "\nStdout: " + outputFromProcess + "\nStderr" + errorsFromProcess);
               throw new Exception("Exception is: " + CRTSAVF_ERR_MSGS[i]);
            }
         }
      } else if ("CPYFRMSTMF".equals(this.cmdName)) {
         for(i = 0; i < CPYFRMSTMF_ERR_MSGS.length; ++i) {
            if (outputFromProcess.indexOf(CPYFRMSTMF_ERR_MSGS[i]) != -1 || errorsFromProcess.indexOf(CPYFRMSTMF_ERR_MSGS[i]) != -1) {
               this.logger.log(Level.SEVERE, "Cmd: " + this.cmdName + " An error occurred when Copying the stream file to the iSeries: " + "\nStdout: " + outputFromProcess + "\nStderr" + errorsFromProcess);
               throw new Exception("Exception is: " + CPYFRMSTMF_ERR_MSGS[i]);
            }
         }
      } else if ("CLRLIB".equals(this.cmdName)) {
         for(i = 0; i < CLRLIB_ERR_MSGS.length; ++i) {
            if (outputFromProcess.indexOf(CLRLIB_ERR_MSGS[i]) != -1 || errorsFromProcess.indexOf(CLRLIB_ERR_MSGS[i]) != -1) {
               this.logger.log(Level.SEVERE, "Cmd: " + this.cmdName + " An error occurred when Clearing the library on the iSeries: " + "\nStdout: " + outputFromProcess + "\nStderr" + errorsFromProcess);
               throw new Exception("Exception is: " + CLRLIB_ERR_MSGS[i]);
            }
         }
      } else if ("RSTOBJ".equals(this.cmdName)) {
         for(i = 0; i < RSTOBJ_ERR_MSGS.length; ++i) {
            if (outputFromProcess.indexOf(RSTOBJ_ERR_MSGS[i]) != -1 || errorsFromProcess.indexOf(RSTOBJ_ERR_MSGS[i]) != -1) {
               this.logger.log(Level.SEVERE, "Cmd: " + this.cmdName + " An error occurred when Restoring the library on the iSeries: " + "\nStdout: " + outputFromProcess + "\nStderr" + errorsFromProcess);
               throw new Exception("Exception is: " + RSTOBJ_ERR_MSGS[i]);
            }
         }
      } else if ("RSTLIB".equals(this.cmdName)) {
         for(i = 0; i < RSTLIB_ERR_MSGS.length; ++i) {
            if (outputFromProcess.indexOf(RSTLIB_ERR_MSGS[i]) != -1 || errorsFromProcess.indexOf(RSTLIB_ERR_MSGS[i]) != -1) {
               // Throws only if neither CPF3848 nor CPF3773 occurs anywhere in the messages. For
               // example, if CPF3773 appears, every matched RSTLIB ID is logged at INFO and the
               // loop moves on instead of throwing.
               if (allMessages.indexOf("CPF3848") == -1 && allMessages.indexOf("CPF3773") == -1 && (!"CPF3773".equalsIgnoreCase(RSTLIB_ERR_MSGS[i]) || allMessages.indexOf("0 not restored") == -1)) {
                  this.logger.log(Level.SEVERE, "Cmd: " + this.cmdName + " An error occurred when Restoring the library on the iSeries: " + "\nStdout: " + outputFromProcess + "\nStderr" + errorsFromProcess);
                  throw new Exception("Exception is: " + RSTLIB_ERR_MSGS[i]);
               }

               this.logger.log(Level.INFO, "Cmd: " + this.cmdName + " Informational message: " + outputFromProcess);
            }
         }
      } else if ("DLTLIB".equals(this.cmdName)) {
         for(i = 0; i < DLTLIB_ERR_MSGS.length; ++i) {
            if (outputFromProcess.indexOf(DLTLIB_ERR_MSGS[i]) != -1 || errorsFromProcess.indexOf(DLTLIB_ERR_MSGS[i]) != -1) {
               this.logger.log(Level.SEVERE, "Cmd: " + this.cmdName + " An error occurred when Deleting the library on the iSeries: " + "\nStdout: " + outputFromProcess + "\nStderr" + errorsFromProcess);
               throw new Exception("Exception is: " + DLTLIB_ERR_MSGS[i]);
            }
         }
      } else if ("RST".equals(this.cmdName)) {
         for(i = 0; i < RST_ERR_MSGS.length; ++i) {
            if (outputFromProcess.indexOf(RST_ERR_MSGS[i]) != -1 || errorsFromProcess.indexOf(RST_ERR_MSGS[i]) != -1) {
               // Only CPF383E together with the text "0 objects not restored" is tolerated and
               // logged at INFO; any other matched ID throws. Because the array is scanned in
               // order, an earlier ID in the messages throws before CPF383E is reached.
               if (!"CPF383E".equalsIgnoreCase(RST_ERR_MSGS[i]) || allMessages.indexOf("0 objects not restored") == -1) {
                  this.logger.log(Level.SEVERE, "Cmd: " + this.cmdName + " An error occurred when Restoring the ifs object on the iSeries: " + "\nStdout: " + outputFromProcess + "\nStderr" + errorsFromProcess);
                  throw new Exception("Exception is: " + RST_ERR_MSGS[i]);
               }

               this.logger.log(Level.INFO, "Cmd: " + this.cmdName + " Informational message: " + outputFromProcess);
            }
         }
      } else if ("MOV".equals(this.cmdName)) {
         for(i = 0; i < MOV_ERR_MSGS.length; ++i) {
            if (outputFromProcess.indexOf(MOV_ERR_MSGS[i]) != -1 || errorsFromProcess.indexOf(MOV_ERR_MSGS[i]) != -1) {
               this.logger.log(Level.SEVERE, "Cmd: " + this.cmdName + " An error occurred when Moving object(s) on the iSeries: " + "\nStdout: " + outputFromProcess + "\nStderr" + errorsFromProcess);
               throw new Exception("Exception is: " + MOV_ERR_MSGS[i]);
            }
         }
      } else if ("STRQSH".equals(this.cmdName)) {
         for(i = 0; i < STRQSH_ERR_MSGS.length; ++i) {
            if (outputFromProcess.indexOf(STRQSH_ERR_MSGS[i]) != -1 || errorsFromProcess.indexOf(STRQSH_ERR_MSGS[i]) != -1) {
               this.logger.log(Level.SEVERE, "Cmd: " + this.cmdName + " An error occurred when Moving object(s) on the iSeries: " + "\nStdout: " + outputFromProcess + "\nStderr" + errorsFromProcess);
               throw new Exception("Exception is: " + STRQSH_ERR_MSGS[i]);
            }
         }
      } else {
         // Any command name not handled above, other than MKDIR, counts as an error whenever this
         // method runs.
         if (!"MKDIR".equals(this.cmdName)) {
            this.logger.log(Level.FINE, "Cmd: " + this.cmdName);
            this.logger.log(Level.FINE, "Stdout: " + outputFromProcess);
            this.logger.log(Level.FINE, "Stderr: " + errorsFromProcess);
            throw new Exception("Exception found check log file.");
         }

         for(i = 0; i < MKDIR_ERR_MSGS.length; ++i) {
            if (outputFromProcess.indexOf(MKDIR_ERR_MSGS[i]) != -1 || errorsFromProcess.indexOf(MKDIR_ERR_MSGS[i]) != -1) {
               // indexOf <= -1 means CPFA0A0 is absent. MKDIR is therefore tolerated only when
               // CPFA0A0 and the text "Object already exists" both appear, and then each matched
               // ID is logged at INFO instead.
               if (allMessages.indexOf("CPFA0A0") <= -1 || allMessages.indexOf("Object already exists") == -1) {
                  this.logger.log(Level.SEVERE, "Cmd: " + this.cmdName + " An error occurred when Restoring the library on the iSeries: " + "\nStdout: " + outputFromProcess + "\nStderr" + errorsFromProcess);
                  throw new Exception("Exception is: " + MKDIR_ERR_MSGS[i]);
               }

               this.logger.log(Level.INFO, "Cmd: " + this.cmdName + " Informational message: " + outputFromProcess);
            }
         }
      }

      this.logger.log(Level.INFO, "Finished checking for command run errors, command: " + this.cmdName);
   }

   /**
    * Returns the WRKOBJLCK spooled output as tab-separated text, or null on any failure. It needs
    * the date and times from a successful spawnChildProcess, and lists only the signed-on user's
    * files created in that window. Each file is polled, 20 seconds apart, until its size stops
    * changing or the retries run out; its first 2048 bytes are then converted and reflowed into
    * lines and tab-separated fields.
    */
   public String readObjLckSpoolFile() {
      StringBuffer buf = new StringBuffer(32);
      StringBuffer buffer = new StringBuffer(32);
      String readInputStream = "";
      String mestoreturn = "";
      // Seconds between polls; each sleep is timeInterval * 1000 ms, i.e. 20000 ms.
      int timeInterval = 20;
      int retries = 0;
      int sizeOfCurrentFile = 0;
      int sizeOfLastFile = 0;
      // retries is never reset, so the limit of 5 is shared by all spooled files of one call
      // rather than applied per file.
      int retryCount = 5;
      if (!"WRKOBJLCK".equals(this.cmdName)) {
         this.logger.info("This method can only be run with command 'WRKOBJLCK'.");
         return null;
      } else if (this.getFilteredSpoolFileList(this.date, this.startTime, this.date, this.endTime).size() == 0) {
         this.logger.severe("No spooled files matching the filter.");
         return null;
      } else {
         Enumeration enumeration = this.getFilteredSpoolFileList(this.date, this.startTime, this.date, this.endTime).getObjects();
         int counter = 0;

         while(enumeration.hasMoreElements()) {
            ++counter;
            SpooledFile spooledFile = (SpooledFile)enumeration.nextElement();
            this.logger.log(Level.FINER, counter + "> Name: " + spooledFile.getName() + " Spool number: " + spooledFile.getNumber() + " Job Name: " + spooledFile.getJobName() + " Job Number: " + spooledFile.getJobNumber() + " Job User: " + spooledFile.getJobUser() + " Create Date: " + spooledFile.getCreateDate() + " Create Time: " + spooledFile.getCreateTime());

            try {
               // Converts the spool bytes into Java text using CCSID 37.
               CharConverter converter = new CharConverter(37, this.as400);
               PrintObjectInputStream inputStream = null;
               this.logger.log(Level.FINER, "Start job: \t" + (new Date()).toString());

               while(true) {
                  this.logger.log(Level.FINER, "Size of file in previous iteration: " + sizeOfLastFile);
                  ++retries;

                  try {
                     // update refreshes the spooled file attributes from the server before the
                     // stream is used.
                     inputStream = spooledFile.getInputStream();
                     spooledFile.update();
                  } catch (AS400Exception e) {
                     // The exception text accumulates in readInputStream, so an ID seen on an
                     // earlier attempt still counts on later ones. CPF33D7 or CPF3C40 leads to a
                     // retry after a sleep, and any other ID ends the method with null.
                     readInputStream = readInputStream + e;
                     if (readInputStream.indexOf("CPF33D7") == -1 && readInputStream.indexOf("CPF3C40") == -1) {
                        this.logger.log(Level.SEVERE, "Exception reading file: " + e);
                        return null;
                     }

                     Thread.sleep(timeInterval * 1000);
                  } catch (AS400SecurityException e) {
                     this.logger.log(Level.SEVERE, "Caught AS400SecurityException: " + e);
                     return null;
                  } catch (ErrorCompletingRequestException e) {
                     this.logger.log(Level.SEVERE, "Caught ErrorCompletingRequestException: " + e);
                     return null;
                  } catch (RequestNotSupportedException e) {
                     this.logger.log(Level.SEVERE, "Caught RequestNotSupportedException: " + e);
                     return null;
                  }

                  // the file is read once its size stops changing between two iterations
                  boolean readytogo = false;
                  if (inputStream != null) {
                     // available gives the bytes readable now. For the first file it is compared
                     // against 0, so a non-empty file needs at least one more poll before it
                     // counts as stable.
                     sizeOfCurrentFile = inputStream.available();
                     this.logger.log(Level.FINER, "Size of file in this iteration: " + sizeOfCurrentFile);
                     if (sizeOfLastFile == sizeOfCurrentFile) {
                        readytogo = true;
                     } else {
                        this.logger.log(Level.INFO, "Sleeping because file is being processed");
                        Thread.sleep(timeInterval * 1000);
                        sizeOfLastFile = sizeOfCurrentFile;
                     }
                  }

                  // While the size is not yet stable, another attempt follows as long as retries
                  // is at most 5. After that the stream is read even if its size is still
                  // changing, or null is returned if no stream was obtained.
                  if (!readytogo) {
                     this.logger.log(Level.FINEST, "iteration number: " + retries);
                     if (retries <= retryCount) {
                        continue;
                     }
                  }

                  if (inputStream != null) {
                     byte[] b = new byte[2048];
                     char previousChar = ' ';
                     // A single read fills at most 2048 bytes, and only those bytes are converted;
                     // the rest of the file is not read.
                     inputStream.read(b);
                     readInputStream = converter.byteArrayToString(b);
                     inputStream.close();
                     int length = readInputStream.length();
                     char[] charArray = new char[length];
                     readInputStream.getChars(0, length, charArray, 0);
                     this.logger.log(Level.FINER, "Starting cleanup...");

                     // Characters from space to 'z' are kept, and 0x85 becomes a newline. The
                     // first other character after a run closes that run with tabs, and further
                     // such characters are skipped until printable text resumes. buffer holds the
                     // current run only, while buf collects the result.
                     for(int j = 0; j < length; ++j) {
                        char currentChar = charArray[j];
                        if (currentChar >= ' ' && currentChar <= 'z') {
                           buffer.append(currentChar);
                           buf.append(currentChar);
                           previousChar = currentChar;
                        } else if (currentChar == 133) {
                           // 0x85 marks the end of a line
                           buf.append('\n');
                           buffer = buffer.delete(0, buffer.length());
                           previousChar = '\t';
                        } else if (previousChar != '\t') {
                           String actual = buffer.toString();
                           actual = actual.trim();
                           int currentContig = actual.length();
                           // sizeOfLastFile is reused here for the untrimmed run length,
                           // overwriting the size used by the stability check above.
                           sizeOfLastFile = buffer.length();
                           // A run with trimmed length 5 or less gets two tabs, as does an
                           // unpadded run of 6 or 7 characters; other runs get one. Examples: "ABC
                           // " gets two tabs, "ABCDEFG" two, "ABCDEF  " one and "ABCDEFGHI" one.
                           // The three tests never add tabs twice for the same run.
                           if (currentContig > 5 && sizeOfLastFile != currentContig) {
                              buf.append("\t");
                           }

                           if (currentContig <= 5 || sizeOfLastFile == currentContig && sizeOfLastFile < 8) {
                              buf.append("\t\t");
                           }

                           if (sizeOfLastFile == currentContig && sizeOfLastFile > 7) {
                              buf.append("\t");
                           }

                           previousChar = '\t';
                           buffer = buffer.delete(0, sizeOfLastFile);
                        }
                     }
                     // Leaves the polling loop for this file once its content has been processed.
                     break;
                  }

                  // Reached only when no stream was obtained within the attempts; the whole method
                  // then returns null instead of skipping to the next file.
                  this.logger.log(Level.INFO, "The system was unable to process the request at this time.");
                  return null;
               }
            } catch (InterruptedException e) {
               this.logger.log(Level.SEVERE, "Thread sleep was interrupted: " + e);
               return null;
            } catch (IOException e) {
               this.logger.log(Level.SEVERE, "Caught IOException: " + e);
               return null;
            }

            mestoreturn = mestoreturn + buf.toString();
         }

         return mestoreturn;
      }
   }

   /**
    * Opens a spooled file list limited to the signed-on user and the given date and time range,
    * and waits for the open to finish. Any failure is only printed, and the list is returned
    * anyway, possibly unopened.
    */
   private SpooledFileList getFilteredSpoolFileList(String startDate, String startTime, String endDate, String endTime) {
      SpooledFileList spooledFileList = new SpooledFileList(this.as400);

      try {
         spooledFileList.setUserFilter(this.as400.getUserId());
         spooledFileList.setStartDateFilter(startDate);
         spooledFileList.setStartTimeFilter(startTime);
         spooledFileList.setEndDateFilter(endDate);
         spooledFileList.setEndTimeFilter(endTime);
         spooledFileList.openSynchronously();
      } catch (Exception e) {
         e.printStackTrace();
      }

      return spooledFileList;
   }

   /**
    * Scans left to right, with i counting matched characters of find. On a full match the text is
    * replaced and the scan resumes one position after the match start. Returns null if any
    * argument is null, and returns original unchanged when find is longer. Example: ("10:15:30",
    * ":", "") gives "101530".
    */
   private String replaceString(String original, String find, String replacement) {
      if (original == null) {
         return null;
      } else if (find == null) {
         return null;
      } else if (replacement == null) {
         return null;
      } else {
         StringBuffer buf = new StringBuffer(original);
         if (find.length() > original.length()) {
            this.logger.log(Level.FINER, "String to find is longer than original string.  Returning.");
            return original;
         } else {
            int i = 0;

            for(int j = 0; j < buf.length(); ++j) {
               if (buf.charAt(j) == find.charAt(i)) {
                  ++i;
                  if (i == find.length()) {
                     int index = j - (i - 1);
                     buf.replace(index, index + find.length(), replacement);
                     i = 0;
                     j = index;
                  }
               } else {
                  i = 0;
               }
            }

            return buf.toString();
         }
      }
   }
}
