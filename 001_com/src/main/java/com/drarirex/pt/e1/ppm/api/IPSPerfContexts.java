package com.drarirex.pt.e1.ppm.api;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.ppm.agent.TransInternal;

/**
 * Container for Contexts.
 * 
 * <p>All of the handling of contexts is done through this class. You can
 * either set all three at once or just set one.</p>
 */
public class IPSPerfContexts 
{

	private static E1Logger sE1Logger = JdeLog.getE1Logger(IPSPerfContexts.class.getName());
	
	/**
	 * Number of contexts that the API supports.
	 */
	public static final int NCONTEXTS = 3;
	
	/**
	 * Maximum length of each context value
	 */
	public static final int CONTEXT_MAX_LEN = 254;
	
	private String[] m_sContexts;
	private int[] m_nContextIDs;
	private TransInternal m_creatorTrans;
	
	public IPSPerfContexts(TransInternal creatorTrans)
	{	
		// Both arrays have NCONTEXTS slots. Unset slots hold a null value and ID 0.
		m_sContexts = new String[NCONTEXTS];
		m_nContextIDs = new int[NCONTEXTS];
		
		m_creatorTrans = creatorTrans;
	}
		
	/**
	 * Returns the internal array, so a caller's changes also change this object.
	 */
	public String[] getContexts() { return m_sContexts; }
	
	public int[] getIDs() { return m_nContextIDs; }

	
	/**
	 * Set one Context value.
	 * 
	 * @param nNum				The context index (0, 1 or 2) to set.
	 * @param nContextDefID		The ID of the context.
	 * @param sValue 			The value, truncated to CONTEXT_MAX_LEN characters.
	 */
	public void set(
			int nNum, 
			int nContextDefID, 
			String sValue)
	{
		try {
			// check for index out of bounds.
			if (nNum < 0 || nNum >=NCONTEXTS) {
				// An out-of-range index is logged and ignored, so nothing is stored.
				m_creatorTrans.getLogger().log("Index out of bounds "+nContextDefID);
				return;
			}
			
			// For example, a 300-character value keeps its first 254 characters. A null value is
			// stored as null.
			if (sValue != null && sValue.length()> CONTEXT_MAX_LEN) {
				sValue = sValue.substring(0, CONTEXT_MAX_LEN);
			}

			m_sContexts[nNum] = sValue;
			m_nContextIDs[nNum] = nContextDefID;
		}
		catch (Exception e) {
			// Any exception is logged here and not thrown to the caller.
			sE1Logger.severe(JdeLogComponent.PPM, "Unable to set the context value.  ", null, null, e);
		}
	}

	/**
	 * Set all three Context values.
	 * 
	 * @param nContextDefID0 Context ID.
	 * @param sValue0 The value.
	 * @param nContextDefID1 Context ID.
	 * @param sValue1 The value.
	 * @param nContextDefID2 Context ID.
	 * @param sValue2 The value.
	 */
	public void set(
			int nContextDefID0, String sValue0,
			int nContextDefID1, String sValue1,
			int nContextDefID2, String sValue2)
	{
		// Unlike the single-slot set, this stores all three values without truncating them to
		// CONTEXT_MAX_LEN.
		m_nContextIDs[0] = nContextDefID0;
		m_nContextIDs[1] = nContextDefID1;
		m_nContextIDs[2] = nContextDefID2;
		m_sContexts[0] = sValue0;
		m_sContexts[1] = sValue1;
		m_sContexts[2] = sValue2;
	}
	
}
