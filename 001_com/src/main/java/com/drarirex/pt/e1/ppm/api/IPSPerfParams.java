package com.drarirex.pt.e1.ppm.api;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.ppm.agent.TransInternal;

/**
 * Container for up to seven metrics.  The last one may only hold a String,
 * the others only numeric values.
 */
public class IPSPerfParams 
{
	private static E1Logger sE1Logger = JdeLog.getE1Logger(IPSPerfParams.class.getName());
	/**
	 * Number of metrics that the API supports.
	 */
	public static final int NMETRICS = 7;
	
	/**
	 * String uses metric index #7.  It is limited to this many
	 * characters.
	 */
	private static final int STRINGMETRIC_MAXLEN = 128;
	
	/**
	 * Slots 0..5 hold Long or Double values, and slot 6 holds only a String. Null is accepted in
	 * any slot and clears it.
	 */
	private Object[]	m_oValues;
	
	/**
	 * Mark the object to which this object belongs.  Its logger is used to
	 * report illegal uses (for ex: setting a String value on metric 3).
	 */
	private TransInternal m_creatorTrans;

	public IPSPerfParams(TransInternal creatorTrans)
	{
		m_oValues = new Object[NMETRICS];
		m_creatorTrans = creatorTrans;
	}
	
	/**
	 * Returns the internal array, not a copy.
	 */
	public Object[] getMetrics() { return m_oValues; }

	private void set(
			int iordinal, 
			Object o) 
	{
		try	
		{
			// The logger is fetched before any check, so a creator without one fails here, and the
			// catch below logs the failure.
			IPSPerfLogger logger = m_creatorTrans.getLogger();
			if (iordinal < 0 || iordinal >= NMETRICS) {
				logger.log("Index out of bounds " + iordinal);
				return;
			}
			
			// check for invalid use
			if (o != null && o instanceof String) {
				// allow for correct use first.
				if (iordinal != NMETRICS-1) {
					// Index 6 is the only String slot. The message counts from 1, so it names
					// Metric 7.
					logger.log("String value only allowed in Metric " + NMETRICS);
					return;
				}
			}
			else if (o != null && !(o instanceof String)) {
				// allow for correct use first.
				if (iordinal == NMETRICS-1) {
					// A Long or Double in slot 6 is rejected and the old value is kept.
					logger.log("Numeric value not allowed in Metric " + NMETRICS);
					return;
				}
			}

			// A null value passes both type checks and clears the slot.
			m_oValues[iordinal] = o;
		}
		catch (Exception e) {
			sE1Logger.severe(JdeLogComponent.PPM, "Unable to set the context value.  ", null, null, e);			
		}
	}
	

	/**
	 * Set a numeric metric as a long integer.
	 * 
	 * @param nordinal The numeric metric (0..5)
	 * @param value the value to set
	 */
	public void setNumeric(int nordinal, long value)
	{
		Long lval = new Long(value);
		set(nordinal, lval);	
	}
	
	/**
	 * Set a numeric metric as a double.
	 * 
	 * @param nordinal The numeric metric (0..5)
	 * @param value the value to set
	 */
	public void setNumeric(int nordinal, double value)
	{
		Double dval = new Double(value);
		set(nordinal, dval);	
	}

	
	public void setCounter(int nordinal, long value)
	{
		Long lval = new Long(value);
		set(nordinal, lval);	
	}
	
	public void setCounter(int nordinal, double value)
	{
		Double dval = new Double(value);
		set(nordinal, dval);	
	}

	public void setGauge(int nordinal, long value)
	{
		Long lval = new Long(value);
		set(nordinal, lval);	
	}
	
	public void setGauge(int nordinal, double value)
	{
		Double dval = new Double(value);
		set(nordinal, dval);	
	}

	
	/** 
	 * Set a string metric. <i>Only allowed for Metric 7. Strings for metrics
	 * 1-6 are not allowed.</i> The metric string will be truncated at 128 
	 * characters if necessary.
	 * 
	 * @param nordinal		String metric to set (6)
	 * @param strMetric		The text to set
	 */
	public void setString(int nordinal, String strMetric) 
	{
		// copy maximum string length.
		String sCopy = strMetric;
		// For example, a 200-character string keeps its first 128 characters before the slot check
		// in set.
		if (strMetric != null && strMetric.length() > STRINGMETRIC_MAXLEN) {
				
			sCopy = strMetric.substring(0, STRINGMETRIC_MAXLEN);
		}
		
		set(nordinal, sCopy);
	}
	
	
	//
	// The V2 methods aren't checked or logged.
	//
	private void setV2(
			int iordinal, 
			Object o) 
	{
		try	
		{
			// An out-of-range index is dropped without logging. No type rule applies, so a String
			// can be stored in slots 0..5.
			if (iordinal >= 0 && iordinal < NMETRICS) {
				m_oValues[iordinal] = o;
			}
		} 
		catch (Exception e){
			// Failures go to standard error, not to the creator's logger.
			System.err.println(e.getMessage());
			e.printStackTrace();
		}
	}
	
	/**
	 * Same as setNumeric but is performed with no check.
	 * 
	 * @param nordinal The numeric metric (0..5)
	 * @param nvalue the value to set 
	 */
	public void setNumericV2(int nordinal, long nvalue)
	{
		Long lval = new Long(nvalue);
		setV2(nordinal, lval);	
	}
	
	public void setNumericV2(int nordinal, double dvalue)
	{
		Double dval = new Double(dvalue);
		setV2(nordinal, dval);	
	}

	public void setCounterV2(int nordinal, long nvalue)
	{
		Long lval = new Long(nvalue);
		setV2(nordinal, lval);	
	}
	
	public void setCounterV2(int nordinal, double dvalue)
	{
		Double dval = new Double(dvalue);
		setV2(nordinal, dval);	
	}

	public void setGaugeV2(int nordinal, double dvalue)
	{
		Double dval = new Double(dvalue);
		setV2(nordinal, dval);	
	}

	/** 
	 * Same as setString but is performed with no check.
	 *
	 * @param nordinal		String metric to set (6)
	 * @param strMetric		The text to set
	 * 
	 */
	public void setStringV2(int nordinal, String strMetric) 
	{
		// copy maximum string length.
		String sCopy = strMetric;
		if (strMetric != null && strMetric.length() > STRINGMETRIC_MAXLEN) {
				
			sCopy = strMetric.substring(0, STRINGMETRIC_MAXLEN);
		}
		
		setV2(nordinal, sCopy);
	}	
}
