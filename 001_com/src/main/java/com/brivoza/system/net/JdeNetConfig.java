package com.brivoza.system.net;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.system.lib.JdeProperty;

/**
 * Class that represents the parameters between E1 Server and Client
 */

public class JdeNetConfig
{
	// serviceNameConnect - The destination service number to make connections to.
	private int serviceNameConnect;	
	
	// serviceNameListen - The service number the listener is registered under.
	private int serviceNameListen;	
	
	private String netTrace;				// JDENET tracing on or off

	private int maxPoolSize;				// Maximum pool size for EnterpriseServer

	private int enterpriseServerTimeout;	// Time for Enterprise Server Socket to time out

	private int maxKernelType;			// Maximum Number of KERNELs defined

	private JdeNetKernelDef kernelDef[];	// KERNEL Definition
	
	private static E1Logger sE1Logger = JdeLog.getE1Logger(JdeNetConfig.class.getName());

	/**
	 *  Creates an empty configuration; call load() to populate it
	 */
	public JdeNetConfig()
	{
	}

	/**
	 *  Constructor used to create the object and load
	 *
	 *@param  serviceNameConnect         service number to connect to.
	 *@param  serviceNameListen          service number to listen to.
	 *@param  maxKernelType              Maximum Number of KERNELs defined.
     *@param  kernelDef                  KERNEL Definition
	 */
	public JdeNetConfig(int serviceNameConnect, int serviceNameListen, 
				int maxKernelType, JdeNetKernelDef kernelDef[])
	{
		// Keeps the caller's array itself, not a copy, so later changes to it show through. On
		// this path maxPoolSize and enterpriseServerTimeout stay 0 and netTrace stays null.
		this.serviceNameConnect=serviceNameConnect;
		this.serviceNameListen=serviceNameListen;
		this.maxKernelType=maxKernelType;
		this.kernelDef=kernelDef;
	}

	/**
	 *  Loads the configuration from the JDENET properties
	 */
	public void load()
	{
		// Each value falls back to its default when the JDENET section lacks the key. Both service
		// numbers default to 6003.
		serviceNameConnect=JdeProperty.getProperty("JDENET",
				 "serviceNameConnect", 6003);
		
		serviceNameListen=JdeProperty.getProperty("JDENET",
				 "serviceNameListen", 6003);
		
		maxPoolSize=JdeProperty.getProperty("JDENET",
				 "maxPoolSize", 30);

		enterpriseServerTimeout=JdeProperty.getProperty("JDENET",
				 "enterpriseServerTimeout", 90000);

		netTrace=JdeProperty.getProperty("JDENET",
				 "netTrace", "false");

		// The key read is maxKernelRanges. It fixes the array length, so 0 yields no kernels and a
		// negative value throws NegativeArraySizeException.
		maxKernelType=JdeProperty.getProperty("JDENET",
				 "maxKernelRanges", 1);

		kernelDef = new JdeNetKernelDef[maxKernelType];

		
		String krnlKey=null;
		String tmpStr=null;
		int tmpInt=0;

		for ( int i = 0; i < maxKernelType; i++) {
		
			// Sections are numbered from 1, so index 0 reads JDENET_KERNEL_DEF1 and index 1 reads
			// JDENET_KERNEL_DEF2.
			StringBuffer sbKey = new StringBuffer("JDENET_KERNEL_DEF");
			sbKey.append(i+1);
			krnlKey=sbKey.toString();

			kernelDef[i] = new JdeNetKernelDef();

			tmpStr=JdeProperty.getProperty(krnlKey,
				 "krnlName", "XAPI Kernel");
			kernelDef[i].setdescription(tmpStr);

			
			// The default range is 15001 to 15250, served by at most 3 threads.
			tmpInt=JdeProperty.getProperty(krnlKey,
				 "startMessageRange", 15001);
			 kernelDef[i].setStartMessageRange(tmpInt);

			
			tmpInt=JdeProperty.getProperty(krnlKey,
				 "endMessageRange", 15250);
			 kernelDef[i].setEndMessageRange(tmpInt);

			tmpInt=JdeProperty.getProperty(krnlKey,
				 "maxNumberOfThread", 3);
			 kernelDef[i].setMaxNumberOfThread(tmpInt);

			tmpStr=JdeProperty.getProperty(krnlKey,
				 "processClassName",
				 "com.brivoza.runtime.virtual.xapi.PublishedMessageProcessor");
			 kernelDef[i].setProcessClassName(tmpStr);

			 kernelDef[i].setLastDispatchIndex(0);
			 kernelDef[i].setNumActiveThread(0);

			 // A failure here is only logged. load() goes on to the next kernel, and the
			 // definition keeps the class name as read.
			 try {
				 /* Try instantiate the PublishedMessageProcessor object
                  * this won't be used but we just want to do it here so
                  * if there is an error we will know about it at start up
                  * and shutdown
                  */
                 Class.forName(kernelDef[i].getProcessClassName()).newInstance();
			} catch (ClassNotFoundException e) {
				// tmpStr still holds the process class name read just above.
				sE1Logger.severe(JdeLogComponent.NET,
					"JdeNetConfig: ClassNotFoundException " + e.getMessage() +
					" for newInstance, " + tmpStr, null, null, e);
			} catch (Exception e) {
				sE1Logger.severe(JdeLogComponent.NET,
					"JdeNetConfig: Exception " + e, null, null, e);
			}
		}
	}

	/**
	 *  Accessors
	 */

	public int getServiceNameConnect()
	{
		return serviceNameConnect;
	}
	public int getServiceNameListen()
	{
		return serviceNameListen;
	}

	public String getNetTrace()
	{
		return netTrace;
	}

	public int getMaxPoolSize()
	{
		return maxPoolSize;
	}

	public int getEnterpriseServerTimeout()
	{
		return enterpriseServerTimeout;
	}

	public int getMaxKernelType()
	{
		return maxKernelType;
	}

	public JdeNetKernelDef[] getKernelDefinition()
	{
		// Returns the internal array, so changes to its elements affect this configuration.
		return kernelDef;
	}

	/**
	 *  Gets the JDENET Information in string form
	 *
	 *@return    The JDENET Config Information
	 */
	public String toString()
	{
		// Needs kernelDef set by load() or the four-argument constructor; before that,
		// kernelDef.length throws NullPointerException. The 200 plus 40 per kernel is only a
		// starting capacity.
		StringBuffer sb = new StringBuffer(200 + (kernelDef.length * 40));
		sb.append("JDENET Configuration:");
		sb.append("\n");

		sb.append("   serviceNameConnect: ").append(serviceNameConnect);
		sb.append("\n");
		sb.append("   serviceNameListen: ").append(serviceNameListen);
		sb.append("\n");
		sb.append("   maxPoolSize: ").append(maxPoolSize);
		sb.append("\n");
		sb.append("   enterpriseServerTimeoutSize: ").append(enterpriseServerTimeout);
		sb.append("\n");
		sb.append("   netTrace: ").append(netTrace);
		sb.append("\n");
		sb.append("   maxKernelType: ").append(maxKernelType);
		sb.append("\n");

		for ( int i = 0; i < kernelDef.length; i++)
		{
			sb.append("Kernel Definition ").append(i+1).append(":\n").append(kernelDef[i]);
			sb.append("\n");
		}

		return sb.toString();
	}

	public void setServiceNameConnect(int snc)
	{
		serviceNameConnect=snc;
	}

	public void setServiceNameListen(int snl)
	{
		serviceNameListen=snl;
	}
}
