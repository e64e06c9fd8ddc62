/*
 * Defines integer ids for transaction sets. It lists top-level transaction ids, then nested
 * interfaces that give each transaction's set, id, default filter level and slot positions, and
 * finally a list of context ids. Every nested set uses set 2 (E1SETID), whereas the event sets in
 * ToolsEvents use 1. Within each transaction the C_ and M_ constants form two separate numberings,
 * and each starts at 0.
 */
package com.drarirex.pt.e1.ppm.api;

public interface ToolsTrans
{
    public static final int SETID                 =  1; 
    /**
     * E1SETID is the value every nested SETID below repeats.
     */
    public static final int E1SETID               =  2; 
    
    
    public static final int EXECUTE_FORM          =  300; 
    public static final int EVENT_RULES           =  301; 
    
    public static final int FETCH_PROCESS         =  302;
    public static final int OK_PROCESS            =  303;
    public static final int ASYNC_OK_PROCESS      =  304;
       
    
    interface ExecuteForm
    {
        public static final int SETID  =  2;
        public static final int TRANSID =  300;      
            
        public static final int FILTERLEVEL     = 4; 
        /**
         * Because the C_ numbering is independent of the M_ numbering, C_APPNAME and M_HIDDENROWS
         * can both be 1 without conflict.
         */
        public static final int C_USR_ENV_ROLE  = 0;
        public static final int C_APPNAME       = 1;
        public static final int C_FORMNAME      = 2;
        
        public static final int M_GRIDROWS       = 0;
        public static final int M_HIDDENROWS     = 1;
        public static final int M_GRIDCOLUMNS    = 2;
        public static final int M_HIDDENCOLUMNS  = 3;
    }
    
    interface EventRules
    {
        public static final int SETID  =  2;
        public static final int TRANSID =  301;      
            
        /**
         * Level 5 is above EventData's droppable threshold and maps to severity verbose, one step
         * finer than the level 4 used by the other transactions.
         */
        public static final int FILTERLEVEL     = 5; 
        public static final int C_EVENT_NAME  = 0;
        public static final int C_OBJID       = 1;
        
        public static final int M_GRIDROW       = 0;
        public static final int M_GRIDCOLUMN    = 1;
    } 
             
    interface FetchProcess
    {
        public static final int SETID  =  2;
        public static final int TRANSID =  302;      
            
        public static final int FILTERLEVEL     = 5; 
        public static final int C_BSVW  = 0;
        
        public static final int M_RECORDS       = 0;
    }
    
    interface OKProcess
    {
        public static final int SETID  =  2;
        public static final int TRANSID =  303;      
            
        public static final int FILTERLEVEL     = 4; 
        public static final int C_TPUSAGE    = 0;
        
    }      
    
    interface AsyncOKProcess
    {
        public static final int SETID  =  2;
        public static final int TRANSID =  304;      
            
        public static final int FILTERLEVEL     = 4; 
                
        public static final int C_USR_ENV_ROLE = 0;
        
        public static final int M_QUEUE_ELEMS = 0;
        /**
         * The usage value sits at slot 6, the slot EventData.size treats as text.
         */
        public static final int M_TPUSAGE    = 6;
    }      
       
    interface Contexts
    {
          /**
           * These ids sit in a 5300 range, apart from the set, event and transaction ids.
           */
          public static final int USER_ENV_ROLE = 5300;
          public static final int APP_NAME      = 5301;
          public static final int FORM_NAME     = 5302;
          public static final int EVENT_NAME    = 5303;
          public static final int OBJECT_ID     = 5304;
          public static final int BSVW          = 5305;
          public static final int TPUSAGE       = 5306;
    }
        
       
      
     
 
   
}
