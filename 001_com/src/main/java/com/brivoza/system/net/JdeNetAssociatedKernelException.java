/*
 * JdeMsg throws this when the server reports error 17 for the associated kernel.
 */
package com.brivoza.system.net;

public class JdeNetAssociatedKernelException
	extends JdeNetException
{

	public JdeNetAssociatedKernelException()
	{
		super();
	}

	public JdeNetAssociatedKernelException(String message)
	{
		super(message);
	}
}
