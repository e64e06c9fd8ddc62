package com.brivoza.runtime.vtcomponent.form;

/** 
 * License error form.  Holds a license error message.
 */
public class VTLicenseError extends VTForm
{
    private String mErrLicenseMesg;
    
    /**
     * Only the message is kept; no engine or model is assigned here.
     */
    public VTLicenseError(String aErrLicenseMesg)
    {
        super();
        mErrLicenseMesg = aErrLicenseMesg;
    }

    /**
     * @return mErrLicenseMesg
     */
    public String getLicenseErr() { return(mErrLicenseMesg); }

}
