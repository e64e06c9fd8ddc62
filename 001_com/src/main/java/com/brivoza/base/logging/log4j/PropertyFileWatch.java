package com.brivoza.base.logging.log4j;

import java.io.File;

/**
 * This class is used for periodic file watches.
 */
public class PropertyFileWatch extends Thread
{
    /** The name of the file to watch */
    private static String fname=null;
    /**
     * In milliseconds; the default wait is 60 seconds.
     */
    private long delay=60*1000;
    
    /** Time of the last file modification */
    private long lastModifiedTime=0; 
    File file;
    boolean interupted=false;

    private static JdeLogManagerImpl logMgr;


    /**
     * These fields are static and shared by every watcher. They must be set before the first
     * change is seen.
     */
    public static void setValues(JdeLogManagerImpl p_logMgr,String p_fname) {
        logMgr = p_logMgr;
        fname = p_fname;
    }
    
    
    protected PropertyFileWatch(String fname)
    {
        super("FileWatch-"+fname);
        file = new File(fname);
    }

    /**
     * Reconfigures from the name given to setValues, not from the file this thread watches.
     */
    protected void doOnChange()
    {
        logMgr.configure(fname);
    }
    
    /**
    Set the delay (in seconds, at least 60) to observe between file modifications.
    */
    public
    void setDelay(long delay) {
        // Values below 60 seconds are raised to 60. Example: setDelay(10) waits 60000 ms and
        // setDelay(120) waits 120000 ms.
        if(delay < 60) {
            delay = 60;
        }
    
        this.delay = 1000*delay;
    }
  
    public void run() {
        while(true) {
            // An interrupt only cuts one wait short; the loop never ends.
            try {Thread.sleep(delay); } catch(InterruptedException e) {
            }

            // check if file has changed
            
            if (lastModifiedTime != file.lastModified()) {
                lastModifiedTime=file.lastModified();
                doOnChange();
            }
        }
    }
}
