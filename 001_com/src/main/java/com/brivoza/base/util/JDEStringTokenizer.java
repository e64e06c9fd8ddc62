package com.brivoza.base.util;

/**
 * Unlike StringTokenizer, returns an empty token for a leading delimiter and for adjacent
 * delimiters. nextToken throws RuntimeException once the input is exhausted.
 */
public class JDEStringTokenizer
{
  private String str;
  private String delim;
  private int index;
  private int maxIndex;

  public JDEStringTokenizer(String s, String d)
  {
	str = s;
	delim = d;
	index = 0;
	maxIndex = str.length();
  }

  public boolean hasMoreTokens()
  {
	return (index < maxIndex);
  }

  public String nextToken()
  {
	if(index >= maxIndex)
	{
	  // no tokens left
	  throw new RuntimeException();
	}

	if((index == 0) && (delim.indexOf(str.charAt(index)) >= 0))
	{
	  // We are at the start of the string
	  // and the delimiter is the first thing.
	  index++;
	  return new String("");
	}

	int tempStart = index;

	/* This checks for characters in the delim. */
	while(index < maxIndex && delim.indexOf(str.charAt(index)) < 0)
	{
	  index++;
	}
	if(delim.equals(str.substring(index - 1, index)))
	{
	  // two delimiters in a row: skip the delimiter
	  // and return an empty token
	  index++;
	  return new String("");
	}
	return (str.substring(tempStart, index++));
  }
}
