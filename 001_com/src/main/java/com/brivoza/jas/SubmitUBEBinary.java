/*
 * Binary variant of the UBE submission. It fills the abstract hooks of SubmitUBE, and its
 * packageSpecsAndSubmit encodes the data selection and sequence specs from the request as net
 * packets. It then passes them, together with the host, ubeVar, print and template values set by
 * launchUBE, to LaunchUBE.executeWeb, which returns the job number.
 */
package com.brivoza.jas;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.spec.CSelectionSpec;
import com.brivoza.base.spec.CSequenceSpec;
import com.brivoza.jas.net.JASResponse;
import com.brivoza.system.kernel.LaunchUBE;
import com.brivoza.system.kernel.LaunchUBEException;
import com.brivoza.system.kernel.PrtInfo;

/**
 * Implements packageSpecsAndSubmit() and entry/exit log behavior for binary UBE.
 * 
 */
class SubmitUBEBinary extends SubmitUBE
{

	/**
	 * Logger
	 */
	private static E1Logger sE1Logger = JdeLog.getE1Logger(SubmitUBEBinary.class);


	/**
	 * @param aOWDirect
	 */
	SubmitUBEBinary(JDEOWDirect aOWDirect) 
	{
		super(aOWDirect);
	}


	/* (non-Javadoc)
	 * @see com.brivoza.jas.SubmitUBE#packageSpecsAndSubmit(com.brivoza.system.kernel.LaunchUBE, com.brivoza.system.kernel.PrtInfo)
	 */
	@Override
	protected int packageSpecsAndSubmit(LaunchUBE launcher, 	PrtInfo printerInfo) throws LaunchUBEException
	{
		// get Spec from UBE
		CSelectionSpec datasel = (CSelectionSpec) querydata.get("DATA_SELECTION");
		// Both specs are optional request entries; a missing one is sent as a null packet string.
		CSequenceSpec datseq = (CSequenceSpec) querydata.get("DATA_SEQUENCE");
		String soDataselection = null;
		if (datasel != null)
		{
			soDataselection = datasel.convertToNetPacket();
			if (sE1Logger.isDebug())
			{
				sE1Logger.debug(
						JdeLogComponent.JAS,
						"Data Selection: " + soDataselection,
						null,
						null,
						null);
			}
		}
		
		String soDataSequence = null;
		if (datseq != null)
		{
			soDataSequence = datseq.convertToNetPacket();
			if (sE1Logger.isDebug())
			{
				sE1Logger.debug(
						JdeLogComponent.JAS,
						"Data Sequence: " + soDataSequence,
						null,
						null,
						null);
			}
		}
		
		// A missing SPEC_ONLY entry counts as false.
		Boolean submit = (Boolean) querydata.get("SPEC_ONLY");
		boolean spec_only = (submit == null ? false : submit.booleanValue());
		
		
		// host here is the value after launchUBE's LOCAL-to-LOCALHOST rewrite. The session token
		// is converted to a string, and the returned int becomes UBE_JOB_NUMBER in the response.
		return launcher.executeWeb(host, 
								   ubeVar,
								   printerInfo, 
								   null,
								   poTmplName, 
								   poValue, 
								   poFormat,
								   soDataselection, 
								   soDataSequence, 
								   spec_only, 
								   (owRequest.getAuditInfo()),
								   (userSession.getToken()).toString(),
								   repDefSubmitUid);
	}


	/* (non-Javadoc)
	 * @see com.brivoza.jas.SubmitUBE#enteringLog()
	 */
	@Override
	protected void enteringLog()
	{
		if (sE1Logger.isDebug())
		{
			sE1Logger.debug(
					JdeLogComponent.JAS,
					"Entering launchUBEWEB for binary",
					null,
					null,
					null);
		}
	}


	/* (non-Javadoc)
	 * @see com.brivoza.jas.SubmitUBE#exitingLog()
	 */
	@Override
	protected void exitingLog()
	{
		if (sE1Logger.isDebug())
		{
			sE1Logger.debug(
					JdeLogComponent.JAS,
					"Exiting launchUBEWEB for binary",
					null,
					null,
					null);
		}
	}


	/* (non-Javadoc)
	 * @see com.brivoza.jas.SubmitUBE#setDistinctAdditionalData()
	 */
	@Override
	protected JASResponse setDistinctAdditionalData()
	{
		// Copies the template id onto ubeVar when it is present. Returning null always lets
		// launchUBE continue with the submission.
		setTmplValue(poTmplName, ubeVar, poValue);
		return null;
	}
	
	
}
