/*
 * Base for plug-in business functions. The package-private initialize binds a call object and a
 * DSFoundation before a subclass's execute runs, and setItem and getItem then forward to that data
 * by zero-based position. Any other DSInterface type makes initialize throw CallObjectException.
 * dumpAllData reads positions upward from 0 until an ArrayIndexOutOfBoundsException ends the walk.
 */
package com.brivoza.system.kernel;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.e1.appsdk.bsfn.BsfnReturnCode;

/**
 * Base class for BSFN plug-ins.
 * They must be sub-classed to implement the abstract execute function.
 */
public abstract class BSFNPlugIn
{
    private static E1Logger sE1Logger = JdeLog.getE1Logger(BSFNPlugIn.class.getName());

    private CallObject callObj;
    private DSFoundation bsfnData;

    /**
     * Int values of the BsfnReturnCode constants, held as instance fields for subclasses.
     */
    protected int BSFN_ERROR = BsfnReturnCode.ERROR.getIntValue();
    protected int BSFN_WARNING = BsfnReturnCode.WARNING.getIntValue();
    protected int BSFN_SUCCESS = BsfnReturnCode.SUCCESS.getIntValue();

    protected static final int ACTION_APP_RECOVERY = 207;

    
    void initialize(DSFoundation dsfnData) throws CallObjectException
    {
        this.bsfnData = dsfnData;
    }

    void initialize(CallObject obj, DSInterface dsinterface) throws CallObjectException
    {
        // The call object is assigned before the type check, so it stays set even when the
        // exception below is thrown.
        this.callObj = obj;

        if(dsinterface instanceof DSFoundation)
        {
            initialize((DSFoundation)dsinterface);
        }
        else
        {
            // only DSFoundation data is supported
            throw new CallObjectException("DSInterface type PlugIns are not currently supported.  See BSFNPlugIn class source code for details.");
        }
    }

    public abstract CallObjectErrorList execute() throws CallObjectException;
    
    public DSFoundation getBsfnData()
    {
        return this.bsfnData; 
    }

    public CallObject getCallObject()
    {
        return this.callObj; 
    }

    /*
     * The index is zero based.
     */
    public void setItem(int seq, Object val)
    {
        // Requires initialize to have run first. Otherwise bsfnData is null and the call throws
        // NullPointerException.
        bsfnData.setItem(seq, val);
    }

    /*
     * The index is zero based.
     */
    public Object getItem(int seq)
    {
        return bsfnData.getItem(seq);
    }
    
    /**
     * Returns the session handle of the call object's user environment.
     */
    public Object getSessionHandle()
    {
        // Goes from the call object through its transaction context and user environment. It needs
        // the two-argument initialize to have set the call object.
        return this.getCallObject().getTranContext().getUserEnv().getSessionHandle();
    }
    
    
    public String dumpAllData()
    {
        StringBuffer msg = new StringBuffer(200);
        Object val = null;
        int i = 0;

        try
        {
            // The loop has no bound and ends only on an exception. With three items, positions 0
            // to 2 print as "0: [a]", "1: <NULL>" and "2: [c]" on separate lines, and getItem(3)
            // throws.
            do
            {
                val = getItem(i);
                String out = null;
                if(val == null)
                {
                    out = "<NULL>";
                }
                else
                {
                    // Provide the brackets to see the white space
                    out = "[" + val + "]";
                }
    
                if(i != 0) msg.append("\n");
                msg.append(i);
                msg.append(": ");
                msg.append(out);
                i++;
            }
            while (true);
        }
        catch(ArrayIndexOutOfBoundsException e)
        {
            // end of the data items reached
        }
        catch(Exception e)
        {
            // Any other exception is logged at severe level, and the text built up to that point
            // is still returned.
            sE1Logger.severe(JdeLogComponent.KERNEL, "trying implementing dumpAllData - non ArrayIndexOutOfBoundsException", null, null, e);
        }
        
        return msg.toString();
    }
}
