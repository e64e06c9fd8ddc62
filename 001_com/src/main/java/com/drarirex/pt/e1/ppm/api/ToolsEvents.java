/*
 * Defines integer constants for monitoring events. A flat list of event ids comes first, then one
 * nested interface per event set that repeats its id and gives its set number, default filter
 * level and metric slot positions. Every nested set here uses set 1. The filter levels 3 and 4
 * matter elsewhere: in EventData a filter above 3 makes an event droppable in Buffer, and the
 * filter also indexes EventData's severity names. The file holds no behaviour, only compile-time
 * constants.
 */
package com.drarirex.pt.e1.ppm.api;

public interface ToolsEvents
{
    /**
     * Set 1 is the SETID repeated by every nested interface below, while ToolsTrans puts its
     * transaction sets under 2.
     */
    public static final int SETID                         =  1; 
    
    /**
     * These values mirror the EVENTID of a nested interface, or the TRANSID for ProcResources, so
     * a received id can be matched either way. The nested ids 500 and 803 have no entry in this
     * flat list.
     */
    public static final int JVM_STATUS                       = 150;
    public static final int NETWORK_STATUS                   = 151;
    public static final int WEBSITE_STATUS                   = 152;
    public static final int WEBSERVLET_STATUS                = 153;
    public static final int PROC_RESOURCES                   = 200;
    public static final int PSPING                           = 600;
    public static final int NAMED_TRACE_STARTED              = 601;
    public static final int PPMI_NOTIFY_INTEREST             = 701;
    public static final int PPMI_NOTIFY_LISTENER             = 702;
    public static final int PPMI_CANCEL_INTEREST             = 703;
    public static final int PPMI_NOTIFY_AGENT_STATE_CHANGE   = 704;
    public static final int PPMI_NOTIFY_MONITOR_STATE_CHANGE = 705;
    public static final int MONITOR_DROPPED                  = 801;
    public static final int MONITOR_CLIENT_LOST              = 802;
    public static final int AGENT_DROPPED                    = 900;
    public static final int AGENT_INIT                       = 901;
    public static final int AGENT_CONFIG_ACK                 = 902;
    public static final int AGENT_CONTACT                    = 903;
    
    interface JVMStatus
    {
        public static final int SETID =  1;         
        public static final int EVENTID = 150;
        
        /**
         * Level 4 is above the threshold of 3 in EventData.isDroppable, so an event carrying this
         * filter can be evicted by a full Buffer. EventData's severity table prints it as
         * standard.
         */
        public static final int FILTERLEVEL = 4; 
        /**
         * The M_ values number the slots of a set's metrics and run from 0 to 6. Sets that carry
         * text (a path, name, URL or address) put it at 6, which is the slot EventData.size casts
         * to String.
         */
        public static final int M_MEMORYINUSE = 0;
        public static final int M_MAXMBYTESAVAIL = 1; 
        public static final int M_SESSIONINWEBAPP = 2; 
        public static final int M_NUMEXECUTETHREAD = 3; 
        public static final int M_NUMBUSYTHREADS = 4; 
        public static final int M_DOMAINCOUNT = 5; 
        
    }

    interface NetworkStatus
    {
        public static final int SETID =  1;
        public static final int EVENTID = 151;
        
        public static final int FILTERLEVEL = 4; 
        public static final int M_TIME_WAIT_SOCK = 0;
        public static final int M_CLOSE_WAIT_SOCK = 1; 
        public static final int M_ESTABLISHED_SOCK = 2; 
        public static final int M_JOLT_TRAFFIC = 3; 
        public static final int M_HTTP_TRAFFIC = 4; 
        
    }
    
    interface WebSiteStatus
    {
        public static final int SETID =  1;
        public static final int EVENTID = 152;
        
        public static final int FILTERLEVEL = 4; 
        public static final int M_REQ_ALL_SERVLET = 0;
        public static final int M_SERVLET_REQ_1M  = 1; 
        public static final int M_AVG_REQ_1M      = 2; 
        public static final int M_TIME_ALL_SERVLET= 3; 
        public static final int M_CURR_SESSIONS   = 4; 
        /**
         * Slot 5 is skipped here: slots 0 to 4 hold the other values and the site path takes text
         * slot 6.
         */
        public static final int M_SITE_PATH       = 6; 
    }
    
    interface WebServletStatus
    {
        public static final int SETID =  1;
        public static final int EVENTID = 153;
        
        public static final int FILTERLEVEL = 4; 
        public static final int M_REQ_SERVLET = 0;
        public static final int M_SERVLET_REQ_1M = 1; 
        public static final int M_AVG_REQ_1M = 2; 
        public static final int M_TIME_SERVLET = 3; 
        /**
         * As in WebSiteStatus, the servlet name sits in text slot 6 and slots 4 and 5 are not
         * defined.
         */
        public static final int M_SERVLET_NAME = 6; 
    }
    
    interface ProcResources
    {
      public static final int SETID  =  1;
      /**
       * Unlike the event sets, this interface names its id TRANSID, and the value 200 matches
       * PROC_RESOURCES.
       */
      public static final int TRANSID = 200;
        
      public static final int FILTERLEVEL   = 4;
      public static final int M_PCNTCPU      = 0;
      public static final int M_USERTIME    = 1; 
      public static final int M_VIRMEM      = 2; 
      public static final int M_WORKINGSET  = 3; 
    }
    
    
    interface PsPing
    {
        public static final int SETID         =  1;
        public static final int EVENTID       =  600;
        
        /**
         * Four latency values take slots 0 to 3 and the host address takes text slot 6.
         */
        public static final int FILTERLEVEL        = 4; 
        public static final int M_NETWORK_LATENCY     = 0;
        public static final int M_WEBSRV_LATENCY   = 1; 
        public static final int M_APPSRV_LATENCY   = 2; 
        public static final int M_DB_LATENCY      = 3;   
        public static final int M_HOST_ADDRESS    = 6;
    }
    
    interface NamedTraceStarted
    {
        public static final int SETID         =  1;
        public static final int EVENTID       =  601;
        
        public static final int FILTERLEVEL    = 4; 
        /**
         * The filter mask is at slot 0 and the trace name at text slot 6.
         */
        public static final int M_FILTER_MASK  = 0;
        public static final int M_TRACE_NAME   = 6;
    }

    /**
     * Its id 701 is listed above as PPMI_NOTIFY_INTEREST, so the names differ while the ids agree.
     * The set defines no slots.
     */
    interface PPMIRegisterInterest
    {
        public static final int SETID         =  1;
        public static final int EVENTID       =  701;
        
        public static final int FILTERLEVEL    = 4; 
    }

    /**
     * Its id 702 matches PPMI_NOTIFY_LISTENER, and the only slot defined is the group name in text
     * slot 6.
     */
    interface PPMIRegisterListener
    {
        public static final int SETID         =  1;
        public static final int EVENTID       =  702;
        
        public static final int FILTERLEVEL    = 4; 
        public static final int M_GROUPNAME    = 6;        
    }
    
    interface PPMICancelInterest
    {
        public static final int SETID         =  1;
        public static final int EVENTID       =  703;
        
        public static final int FILTERLEVEL    = 4; 
        public static final int M_GROUPNAME    = 6;        
    }    
   
    interface PPMINotifyAgentStateChange
    {
        public static final int SETID         =  1;
        public static final int EVENTID       =  704;
        
        public static final int FILTERLEVEL    = 4; 
    }    
 
    interface PPMINotifyMonitorStateChange
    {
        public static final int SETID         =  1;
        public static final int EVENTID       =  705;
        
        public static final int FILTERLEVEL    = 4; 
    }    
    
    interface MonitorDropped
    {
        public static final int SETID           = 1; 
        public static final int EVENTID         = 801; 
        /**
         * Level 3 is not above EventData's droppable threshold, so a report built with it goes to
         * Buffer's non-droppable list and prints with severity warning.
         */
        public static final int FILTERLEVEL     = 3; 
        public static final int M_NUM_DROPPED = 0;
        public static final int M_BUFFER_SIZE = 1;
        public static final int M_PPMI_URL    = 6;
    }
    
    interface MonitorLostPPMIClient
    {
        public static final int SETID           = 1; 
        public static final int EVENTID         = 802; 
        public static final int FILTERLEVEL     = 3; 
        public static final int M_PPMI_URL      = 6;
    }
    
    /**
     * Id 803 has no constant in the flat list at the top of this interface.
     */
    interface MonitorLostData
    {
        public static final int SETID           = 1; 
        public static final int EVENTID         = 803; 
        public static final int FILTERLEVEL     = 3; 
        public static final int M_PPMI_URL      = 6;
    }

    interface AgentDropped
    { 
        public static final int  SETID          = 1; 
        public static final int  EVENTID        = 900; 
        /**
         * Level 3 keeps agent-dropped reports out of the droppable list when they are built as
         * EventData, as with MonitorDropped.
         */
        public static final int  FILTERLEVEL    = 3; 
        public static final int M_NUM_DROPPED = 0;
        public static final int M_BUFFER_SIZE = 1;
        public static final int M_MONITOR_URL = 6; 
    }
    
    interface AgentInit
    {       
         
        public static final int SETID       = 1;          
        public static final int EVENTID     = 901;
        
        public static final int FILTERLEVEL = 4;
        
        public static final int M_CONTACT_ATMPS  = 0;          
    }

    interface AgentConfigAck
    {       
         
        public static final int SETID         = 1;          
        public static final int EVENTID       = 902;
        
        public static final int FILTERLEVEL    = 4;
        
        public static final int M_MAX_SIZE      =  0;
        public static final int M_SEND_INT      =  1; 
        public static final int M_HEART_BEAT    =  2;
        public static final int M_FILTER_MASK   =  3;
        public static final int M_IDLE_TIME     =  4;
    } 
    
    interface AgentContact
    {         
        public static final int SETID         = 1;          
        public static final int EVENTID       = 903;        
        public static final int FILTERLEVEL   = 4;
        public static final int M_CONTACT_ATMPS  = 0;        
    }
    
    /**
     * Id 500 lies outside the flat list above. Level 3 makes the event non-droppable, and the
     * error detail text goes in slot 6.
     */
    interface JoltServiceExceptionWarning
    {
        public static final int SETID         = 1; 
        public static final int EVENTID       =  500;
        
        public static final int FILTERLEVEL        = 3; 
        public static final int M_INSTANCE_AFFECTED  = 0;
        public static final int M_JOLT_ERRORNO    = 1;
        public static final int M_JOLT_ERRORDETAIL = 6;
    }
}
