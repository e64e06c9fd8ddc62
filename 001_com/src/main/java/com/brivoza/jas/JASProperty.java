/*
 * Extends JdeProperty, passing the file name to its constructor unchanged.
 */
package com.brivoza.jas;

import com.brivoza.system.lib.JdeProperty;

import java.io.IOException;

public class JASProperty extends JdeProperty
{

	public JASProperty(String inFile) throws IOException
	{
		super(inFile);
	}

}
