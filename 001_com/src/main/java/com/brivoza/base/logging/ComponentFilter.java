/*
 * Decides, as a java.util.logging Filter, whether a log record is written, based on the component
 * id the record carries and, optionally, on whether its context name matches a configured user id.
 * setComponentType and setComponentTypes turn on one boolean flag per recognised component name;
 * isLoggable then sends each LogMessage record through decideComponent, which maps its numeric
 * JdeLogComponent id to the matching flag. All flags start false, so with no configuration every
 * record is rejected, and no method here turns a flag back off. Records that are not LogMessage
 * instances are always rejected.
 */
package com.brivoza.base.logging;

import java.util.StringTokenizer;
import java.util.logging.Filter;
import java.util.logging.LogRecord;

/**
 * Filters logging messages based on component Id and the user who caused the
 * event. If both are allowed the message is loggable.<br/>
 * <br/>
 * Components are set via calls to {@link #setComponentTypes(String)} or
 * {@link #setComponentType(String)}. User filtering is enabled via a call to
 * {@link #setUserLogging(boolean)} after specifying a user with
 * {@link #setUserId(String)}; user logging is disabled by default.
 * 
 *  
 */
public class ComponentFilter implements Filter {
    private String mComponent = null;
    
    /**
     * Set by the ALL token; while true, decideComponent accepts every component id without looking
     * at the other flags.
     */
    private boolean mLogAll;
    
    /**
     * One flag per component token, each false by default; the token that sets each is the
     * upper-case form of the text after mLog, except mLogAp, mLogSa and mLogSBFFramework, which
     * are set by AUTOPILOT, SUPPORTASSISTANT and BSSVFRAMEWORK.
     */
    private boolean mLogLib;
    
    private boolean mLogNet;
    
    private boolean mLogKernel;
    
    private boolean mLogJdbc;
    
    private boolean mLogRuntime;
    
    private boolean mLogSaw;
    
    private boolean mLogJas;
    
    private boolean mLogJasbase;
    
    private boolean mLogXml;
    
    private boolean mLogOwhtml;
    
    private boolean mLogOwportal;
    
    private boolean mLogRedirector;
    
    private boolean mLogInterop;
    
    private boolean mLogServices;
    
    private boolean mLogThreadpool;
    
    private boolean mLogTe;
    
    private boolean mLogBpm;
    
    private boolean mLogAp;
    
    private boolean mLogSa;
    
    private boolean mLogMaf;
    
    private boolean mLogPerfmon;
    
    private boolean mLogPsft;
    
    private boolean mLogMetadata;
    
    private boolean mLogBase;
    
    private boolean mLogJdbj;
    
    private boolean mLogE1Menu;
    
    private boolean mLogApplogic;
    
    private boolean mLogBizlogic;
    
    private boolean mLogCodegen;
    
    private boolean mLogEventProcessor;
    
    private boolean mLogJavaToken;
    
    private boolean mLogOet;
    
    private boolean mLogPimsync;

    private boolean mLogTextSearch;

    private boolean mLogWebGui;

    private boolean mLogPpm;

    private boolean mLogGenerator;

    private boolean mLogSpec;

    private boolean mLogSBFFramework;
    
    private boolean mLogOPInbound;
    
    private boolean mLogRSSUtil;

    private boolean mLogBI;

    private boolean mLogRI;
    
    private boolean mLogSoftCoding;
    
    private boolean mLogRtfToHtml;

    /**
     * Compared with each record's context name only while mUserLogging is true; if it is null
     * then, every record is rejected.
     */
    private String mUserId = null;
    
    /**
     * Off by default, so records are filtered by component alone until setUserLogging(true) is
     * called.
     */
    private boolean mUserLogging = false;
    
    /**
     * See {@link Filter#isLoggable(java.util.logging.LogRecord)}.
     */
    public boolean isLoggable(LogRecord record) {
        // Stays false for records that are not LogMessage, since only that type gives the
        // component id and context name used here.
        boolean isLoggable = false;
        // Worked case: with user logging on, user id "U1" and BASE enabled, a BASE record whose
        // context name is "U1" passes, one whose context name is "U2" fails, and a JDBC record
        // from "U1" fails.
        if (record instanceof LogMessage) {
            LogMessage lm = (LogMessage) record;
            // If log record we're interested in
            int componentId = lm.getMComponentId();
            // If we're interested in seeing user specific logs
            if (mUserLogging) {
                // Make sure we have the current user
                if ((null != getUserId()) && (getUserId().equals(lm.getContextName()))) {
                    // User are allowed so let's check component
                    isLoggable = decideComponent(componentId);
                } else {
                    // A user mismatch or an unset user id rejects the record without looking at
                    // its component.
                    isLoggable = false;
                }
            } else {
                // Just allow checking on component
                isLoggable = decideComponent(componentId);
            }
        }
        // Without user logging, a LogMessage is judged by its component alone, whatever its
        // context name.
        return isLoggable;
    }
    
    public String getComponent() {
        return mComponent;
    }
    
    public void setComponent(String component) {
        mComponent = component;
    }
    
    /**
     * Enables the components (message types) to be logged, given as a
     * '|' separated list.
     * 
     * @see #setComponentType(String)
     */
    public void setComponentTypes(String regex) {
        // Splits on '|' and trims each token, so "BASE | JDBC" enables BASE and JDBC;
        // StringTokenizer yields no empty tokens between adjacent delimiters, so "BASE||JDBC"
        // gives the same result.
        StringTokenizer tok = new StringTokenizer(regex, "|");
        // Tokens are applied in order, but since each only turns a flag on, their order does not
        // change the outcome.
        while (tok.hasMoreTokens()) {
            setComponentType(tok.nextToken().trim());
        }
    }
    
    /**
     * Matches the name exactly and case-sensitively; an unrecognised name, such as "base", is
     * ignored without error. Each call only sets a flag to true, so repeated calls add components
     * rather than replace them.
     */
    public void setComponentType(String component) {
        // ALL takes effect through the early return in decideComponent, not by setting the other
        // flags.
        if ("ALL".equals(component)) {
            mLogAll = true;
        } else if ("LIB".equals(component)) {
            mLogLib = true;
        } else if ("NET".equals(component)) {
            mLogNet = true;
        } else if ("KERNEL".equals(component)) {
            mLogKernel = true;
        } else if ("JDBC".equals(component)) {
            mLogJdbc = true;
        } else if ("RUNTIME".equals(component)) {
            mLogRuntime = true;
        } else if ("SAW".equals(component)) {
            mLogSaw = true;
        } else if ("JAS".equals(component)) {
            mLogJas = true;
        } else if ("JASBASE".equals(component)) {
            mLogJasbase = true;
        } else if ("XML".equals(component)) {
            mLogXml = true;
        } else if ("OWHTML".equals(component)) {
            mLogOwhtml = true;
        } else if ("OWPORTAL".equals(component)) {
            mLogOwportal = true;
        } else if ("REDIRECTOR".equals(component)) {
            mLogRedirector = true;
        } else if ("INTEROP".equals(component)) {
            mLogInterop = true;
        } else if ("SERVICES".equals(component)) {
            mLogServices = true;
        } else if ("THREADPOOL".equals(component)) {
            mLogThreadpool = true;
        } else if ("TE".equals(component)) {
            mLogTe = true;
        } else if ("BPM".equals(component)) {
            mLogBpm = true;
        } else if ("AUTOPILOT".equals(component)) {
            mLogAp = true;
        } else if ("SUPPORTASSISTANT".equals(component)) {
            mLogSa = true;
        } else if ("MAF".equals(component)) {
            mLogMaf = true;
        } else if ("PERFMON".equals(component)) {
            mLogPerfmon = true;
        } else if ("JDBJ".equals(component)) {
            mLogJdbj = true;
        } else if ("METADATA".equals(component)) {
            mLogMetadata = true;
        } else if ("PSFT".equals(component)) {
            mLogPsft = true;
        } else if ("BASE".equals(component)) {
            mLogBase = true;
        } else if ("APPLOGIC".equals(component)) {
            mLogApplogic = true;
        } else if ("BIZLOGIC".equals(component)) {
            mLogBizlogic = true;
        } else if ("CODEGEN".equals(component)) {
            mLogCodegen = true;
        } else if ("E1MENU".equals(component)) {
            mLogE1Menu = true;
        } else if ("EVENTPROCESSOR".equals(component)) {
            mLogEventProcessor = true;
        } else if ("JAVATOKEN".equals(component)) {
            mLogJavaToken = true;
        } else if ("OET".equals(component)) {
            mLogOet = true;
        } else if ("PIMSYNC".equals(component)) {
            mLogPimsync = true;
        } else if ("PPM".equals(component)) {
            mLogPpm = true;
        } else if ("TEXTSEARCH".equals(component)) {
        	mLogTextSearch = true;
         } else if ("GENERATOR".equals(component)) {
        	mLogGenerator = true;
         } else if ("SPEC".equals(component)) {
        	mLogSpec = true;
         } else if ("WEBGUI".equals(component)) {
            mLogWebGui = true;
         } else if ("BSSVFRAMEWORK".equals(component)) {
            mLogSBFFramework = true;
         } else if ("OPINBOUND".equals(component)) {
            mLogOPInbound = true;
         } else if ("RSSUTIL".equals(component)) {
            mLogRSSUtil = true;
         } else if ("BI".equals(component)) {
            mLogBI = true;
         } else if ("RI".equals(component)) {
            mLogRI = true;
         } else if ("SOFTCODING".equals(component)) {
            mLogSoftCoding = true;
        } else if ("RTFTOHTML".equals(component)) {
           mLogRtfToHtml = true;
         }
    }
    
    /**
     * Null until setUserId is called; isLoggable checks for null before comparing, so a null id
     * rejects records instead of throwing.
     */
    public String getUserId() {
        return mUserId;
    }
    
    /**
     * Compared with String.equals against each record's context name, so the match is
     * case-sensitive.
     */
    public void setUserId(String userId) {
        mUserId = userId;
    }
    
    /**
     * Returns true when mLogAll is set, otherwise the flag tied to componentId. For example, after
     * setComponentTypes("BASE|SPEC") a record with JdeLogComponent.SPEC passes and one with
     * JdeLogComponent.JDBC fails; an id with no case here also yields false.
     */
    private boolean decideComponent(int componentId) {
        boolean retVal = false;
        
        if (mLogAll) {
            return true;
        }

        // The JdeLogComponent values used as case labels must be distinct compile-time constants
        // for this switch to compile, so each id reaches exactly one flag.
        switch (componentId) {
        case JdeLogComponent.ALL:
            if (mLogAll) {
                retVal = true;
            }
            break;
        // Every case follows one pattern: retVal becomes true only when that component's flag is
        // set. A new component needs a field, a token branch in setComponentType and a case here.
        case JdeLogComponent.LIB:
            if (mLogLib) {
                retVal = true;
            }
            break;
        case JdeLogComponent.NET:
            if (mLogNet) {
                retVal = true;
            }
            break;
        case JdeLogComponent.KERNEL:
            if (mLogKernel) {
                retVal = true;
            }
            break;
        case JdeLogComponent.JDBC:
            if (mLogJdbc) {
                retVal = true;
            }
            break;
        case JdeLogComponent.RUNTIME:
            if (mLogRuntime) {
                retVal = true;
            }
            break;
        case JdeLogComponent.SAW:
            if (mLogSaw) {
                retVal = true;
            }
            break;
        case JdeLogComponent.JAS:
            if (mLogJas) {
                retVal = true;
            }
            break;
        case JdeLogComponent.JASBASE:
            if (mLogJasbase) {
                retVal = true;
            }
            break;
        case JdeLogComponent.XML:
            if (mLogXml) {
                retVal = true;
            }
            break;
        case JdeLogComponent.OWHTML:
            if (mLogOwhtml) {
                retVal = true;
            }
            break;
        case JdeLogComponent.OWPORTAL:
            if (mLogOwportal) {
                retVal = true;
            }
            break;
        case JdeLogComponent.REDIRECTOR:
            if (mLogRedirector) {
                retVal = true;
            }
            break;
        case JdeLogComponent.INTEROP:
            if (mLogInterop) {
                retVal = true;
            }
            break;
        case JdeLogComponent.SERVICES:
            if (mLogServices) {
                retVal = true;
            }
            break;
        case JdeLogComponent.THREADPOOL:
            if (mLogThreadpool) {
                retVal = true;
            }
            break;
        case JdeLogComponent.TE:
            if (mLogTe) {
                retVal = true;
            }
            break;
        case JdeLogComponent.BPM:
            if (mLogBpm) {
                retVal = true;
            }
            break;
        // AUTOPILOT and SUPPORTASSISTANT map to mLogAp and mLogSa, the same flags their tokens
        // set.
        case JdeLogComponent.AUTOPILOT:
            if (mLogAp) {
                retVal = true;
            }
            break;
        case JdeLogComponent.SUPPORTASSISTANT:
            if (mLogSa) {
                retVal = true;
            }
            break;
        case JdeLogComponent.MAF:
            if (mLogMaf) {
                retVal = true;
            }
            break;
        case JdeLogComponent.PERFMON:
            if (mLogPerfmon) {
                retVal = true;
            }
            break;
        case JdeLogComponent.BASE:
            if (mLogBase) {
                retVal = true;
            }
            break;
        case JdeLogComponent.JDBJ:
            if (mLogJdbj) {
                retVal = true;
            }
            break;
        case JdeLogComponent.PSFT:
            if (mLogPsft) {
                retVal = true;
            }
            break;
        case JdeLogComponent.METADATA:
            if (mLogMetadata) {
                retVal = true;
            }
            break;
        case JdeLogComponent.E1MENU:
            if (mLogE1Menu) {
                retVal = true;
            }
            break;
        case JdeLogComponent.APPLOGIC:
            if (mLogApplogic) {
                retVal = true;
            }
            break;
        case JdeLogComponent.BIZLOGIC:
            if (mLogBizlogic) {
                retVal = true;
            }
            break;
        case JdeLogComponent.CODEGEN:
            if (mLogCodegen) {
                retVal = true;
            }
            break;
        case JdeLogComponent.EVENTPROCESSOR:
            if (mLogEventProcessor) {
                retVal = true;
            }
            break;
        case JdeLogComponent.JAVATOKEN:
            if (mLogJavaToken) {
                retVal = true;
            }
            break;
        case JdeLogComponent.OET:
            if (mLogOet) {
                retVal = true;
            }
            break;
        case JdeLogComponent.PIMSYNC:
            if (mLogPimsync) {
                retVal = true;
            }
            break;
        case JdeLogComponent.TEXTSEARCH:
            if (mLogTextSearch) {
                retVal = true;
            }
            break;
        case JdeLogComponent.WEBGUI:
            if (mLogWebGui) {
                retVal = true;
            }
            break;
        case JdeLogComponent.PPM:
            if (mLogPpm) {
                retVal = true;
            }
            break;	
        case JdeLogComponent.GENERATOR:
            if (mLogGenerator) {
                retVal = true;
            }
            break;
        case JdeLogComponent.SPEC:
            if (mLogSpec) {
                retVal = true;
            }
            break;
        // The BSSVFRAMEWORK id is tested against mLogSBFFramework, the flag set by the
        // BSSVFRAMEWORK token.
        case JdeLogComponent.BSSVFRAMEWORK:
            if (mLogSBFFramework) {
                retVal = true;
            }
            break;
        case JdeLogComponent.OPINBOUND:
            if (mLogOPInbound) {
                retVal = true;
            }
            break;
        case JdeLogComponent.RSSUTIL:
            if (mLogRSSUtil) {
                retVal = true;
            }
            break;
        case JdeLogComponent.BI:
            if (mLogBI) {
                retVal = true;
            }
            break;
        case JdeLogComponent.RI:
            if (mLogRI) {
                retVal = true;
            }
            break;
        case JdeLogComponent.SOFTCODING:
            if (mLogSoftCoding) {
                retVal = true;
            }
            break;
        // Last case, so no break is needed; control falls through to the return.
        case JdeLogComponent.RTFTOHTML:
            if (mLogRtfToHtml) {
                retVal = true;
            }
        }
        
        return retVal;
    }

    public boolean getUserLogging() {
        return mUserLogging;
    }

    /**
     * Takes effect on the next isLoggable call; set the user id as well, or every record will be
     * rejected.
     */
    public void setUserLogging(boolean userLogging) {
        mUserLogging = userLogging;
    }
}
