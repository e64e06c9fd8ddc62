package com.brivoza.system.net;

/**
 * Definition of a JDENET kernel: its message range, thread limit
 * and processing class.
 */

public class JdeNetKernelDef
{
	private int startMessageRange;	// Start Message Range
	private int endMessageRange;	// End Message Range
	private int maxNumberOfThread;	// Maximum Number of threads to create
	private String processClassName;	// Class Name of external kernel
	private String description;
	/**
	 * numActiveThread and lastDispatchIndex are read and set only through methods synchronized on
	 * this instance. The other fields have no locking.
	 */
	private int numActiveThread;		// Number of active threads
	
	private int lastDispatchIndex;	// Index number to the ProcessKernel Ref that
									// was last dispatched
	
	public ProcessKernel pkRef[];		    // Array of ProcessKernel Reference for that handle this Message Range
	

	/**
	 *  Creates an empty kernel definition
	 */
	public JdeNetKernelDef()
	{
		// The range and thread fields stay 0, and the class name and description stay null, until
		// their setters run.
		this.numActiveThread = 0;	
		this.lastDispatchIndex = 0;	
	}

	/**
	 *  Constructor used to create the object and load
	 *
	 *@param  startMessageRange
	 *@param  endMessageRange
	 *@param  maxNumberOfThread
     *@param  processClassName
     *@param  description				// Friendly Name of this Kernel
	 */
	public JdeNetKernelDef(int startMessageRange, int endMessageRange, 
                int maxNumberOfThread, String processClassName, String description)
	{
		this.startMessageRange=startMessageRange;
		this.endMessageRange=endMessageRange;
		this.maxNumberOfThread=maxNumberOfThread;
		this.processClassName=processClassName;
		this.description=description;

		this.numActiveThread = 0;
		this.lastDispatchIndex = 0;
	}

	/**
	 *  Accessors
	 */

	/**
	* Setting/getting the startMessageRange
	*/
	public void setStartMessageRange(int start)
	{
		startMessageRange = start;
	}

	public int getStartMessageRange()
	{
		return startMessageRange;
	}
	
	/**
	* Setting/getting the endMessageRange
	*/
	public void setEndMessageRange(int end)
	{
		endMessageRange = end;
	}
	
	public int getEndMessageRange()
	{
		return endMessageRange;
	}

	/**
	* Setting/getting the maxNumberOfThread
	*/
	public void setMaxNumberOfThread(int maxNumber)
	{
		maxNumberOfThread = maxNumber;
	}

	public int getMaxNumberOfThread()
	{
		return maxNumberOfThread;
	}

	/**
	* Setting/getting the processClassName
	*/
	public void setProcessClassName(String className)
	{
		processClassName = className;
	}

	public String getProcessClassName()
	{
		return processClassName;
	}

	/**
	* Setting/getting the description
	*/
	public void setdescription(String desc)
	{
		// Named setdescription in lower case. JdeNetConfig.load() passes it the krnlName value.
		description = desc;
	}

	public String getdescription()
	{
		return description;
	}

	/**
	* Setting/getting the numActiveThread
	*/

	public synchronized void setNumActiveThread(int numActive)
	{
		this.numActiveThread = numActive;
	}

	public synchronized int getNumActiveThread()
	{
		return this.numActiveThread;
	}


	/**
	* Setting/getting the lastDispatchIndex
	*/

	public synchronized void setLastDispatchIndex(int lastDispatchIndex)
	{
		// Synchronized, so a value written by one thread is seen by the next thread reading it
		// through the getter.
		this.lastDispatchIndex = lastDispatchIndex;
	}

	public synchronized int getLastDispatchIndex()
	{
		return this.lastDispatchIndex;
	}


	/**
	 *  Gets the kernel definition in string form
	 *
	 *@return    The kernel definition information
	 */
	public String toString()
	{
		// pkRef and the two counters are left out of the text.
		StringBuffer sb = new StringBuffer(160);

		sb.append("   Kernel Name: ").append(description);
		sb.append("\n");
		sb.append("   startMessageRange: ").append(startMessageRange);
		sb.append("\n");
		sb.append("   endMessageRange: ").append(endMessageRange);
		sb.append("\n");
		sb.append("   maxNumberOfThread: ").append(maxNumberOfThread);
		sb.append("\n");
		sb.append("   processClassName: ").append(processClassName);		
		sb.append("\n");

		return sb.toString();
	}
}
