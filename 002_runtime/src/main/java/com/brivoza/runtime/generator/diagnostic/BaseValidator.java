/*
 * Gives validator subclasses one console reader over standard input and one writer to standard
 * output, created with each instance.
 */
package com.brivoza.runtime.generator.diagnostic;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;

/**
 * Base class for all validation helpers
 * 
 */
public abstract class BaseValidator
{
	private BufferedReader mReader = new BufferedReader(new InputStreamReader(
			System.in));
	/**
	 * The true flag flushes after each println, so messages appear at once.
	 */
	private PrintWriter mWriter = new PrintWriter(System.out, true);

	protected PrintWriter getWriter()
	{
		return mWriter;
	}
	
	protected BufferedReader getReader()
	{
		return mReader;
	}
}
