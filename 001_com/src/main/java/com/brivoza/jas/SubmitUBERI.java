package com.brivoza.jas;

import com.brivoza.base.ErrorItem;
import com.brivoza.base.NULLObject;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.spec.DSTemplate2;
import com.brivoza.base.spec.SpecReference;
import com.brivoza.base.spec.SpecType;
import com.brivoza.jas.net.JASResponse;
import com.brivoza.system.kernel.BSFNData;
import com.brivoza.system.kernel.LaunchUBE;
import com.brivoza.system.kernel.LaunchUBEException;
import com.brivoza.system.kernel.PrtInfo;

/**
 * Implements packageSpecsAndSubmit() and entry/exit log behavior for
 * UBE submission with Report Interconnect.
 * 
 */
class SubmitUBERI extends SubmitUBE
{

	/**
	 * Logger
	 */
	private static E1Logger sE1Logger = JdeLog.getE1Logger(SubmitUBERI.class);


	/**
	 * @param aOWDirect
	 */
	SubmitUBERI(JDEOWDirect aOWDirect) 
	{
		super(aOWDirect);
	}


	/* (non-Javadoc)
	 * @see com.brivoza.jas.SubmitUBE#packageSpecsAndSubmit(com.brivoza.system.kernel.LaunchUBE, com.brivoza.system.kernel.PrtInfo)
	 */
	@Override
	protected int packageSpecsAndSubmit(LaunchUBE launcher, PrtInfo printerInfo)
			throws LaunchUBEException
	{
		// The host field is not passed here, so the "LOCALHOST" rewrite only affects the response.
		// riData is built in setDistinctAdditionalData only when a template name is set.
		return launcher.execute(ubeVar, 
								printerInfo, 
								riData,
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
					"Entering launchUBE from Report Interconnect",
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
					"Exiting launchUBEWEB from Report Interconnect",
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
		// A null or empty template name skips building riData; preview handling below still runs.
		if ( (poTmplName == null) || (poTmplName.compareTo("") == 0) )
		{
		}
		else
		{
			DSTemplate2 dsTemplate = null;
			
		     try 
		     {
			    // The session ID is converted to Long through its string form. Any failure in
			    // getSpec becomes a system error with no item, and launchUBE stops.
			    dsTemplate =  (DSTemplate2) (getOWDirect()).getSpec
				   (userSession.getUserName(),
					new SpecReference(poTmplName, SpecType.BSFNUBE_DSTR),
					null,Long.valueOf(String.valueOf(userSession.getSessionID())));
		     }
			 catch(Exception exp) 
			 {
				 return response.addSystemError((ErrorItem) null);
			 }

		    if( dsTemplate == null )
		    {
		    	System.err.println("dsTemplate is null for report:" + report );
		    	return response.addSystemError((ErrorItem) null);
		    }

			Long temp = null;
			Object srcvalue = null;

			/*
			 * If a template item was set by the user but is now being 
			 * changed to be empty, the entry will now be a NULLObject.
			 * We remove this from the querydata so that BSFNData will 
			 * ignore this item in the template and not send its value.
			 * It is no longer needed in querydata so this will be OK.
			 */
			for(int i = 0; i < dsTemplate.size; i++)
			{
				// querydata keys for template items are Long item ids, so idItem must be boxed the
				// same way to match. For example, idItem 42 looks up Long 42.
				temp = Long.valueOf( String.valueOf( dsTemplate.dsItem[i].idItem ) );

				srcvalue = querydata.get(temp);
				
				if ( srcvalue instanceof NULLObject )
					querydata.remove(temp);
			}

			riData = new BSFNData(dsTemplate, querydata);
			// Dates in the template values are formatted with the user's date separator and
			// format.
			riData.setDatePreference(userSession.getUserPreference().getDateSeparator(),
									 userSession.getUserPreference().getDateFormat() );	
			
		}

		// PRINT_PREVIEW must be present, or equals() throws. Only "0", "1" and "2" change
		// anything; other values leave preview and flags as they are.
		String previewflag = (String)querydata.get("PRINT_PREVIEW");
		int iFlag;
		//screen previews is indicated by either the Preview flag set to true or Report flag.
		iFlag = ubeVar.getReportFlags();
		if (previewflag.equals("0"))
		{
			ubeVar.setPreview((short) 1);
			// "0" clears bit 0x0080 while turning preview on. For example, flags 0x0181 become
			// 0x0101.
			iFlag &= ~0x0080;	
			ubeVar.setReportFlags(iFlag);
		}
		else if(previewflag.equals("1"))
		{
			ubeVar.setPreview((short) 0);
		}
		else if(previewflag.equals("2"))
		{
			ubeVar.setPreview((short) 1);
			// "2" sets bit 0x0080 as well as preview, so flags 0x0101 become 0x0181.
			iFlag |= 0x0080;	
			ubeVar.setReportFlags(iFlag);
		}
		
		// Null tells launchUBE to continue with submission.
		return null;
	}
	
	

}
