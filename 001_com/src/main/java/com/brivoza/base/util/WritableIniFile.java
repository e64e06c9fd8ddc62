package com.brivoza.base.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Purpose: Allows replacement and setting of .ini file values.
 */
public class WritableIniFile
{
  private static final String OPENBRACE = "[";
  private static final String CLOSEBRACE = "]";
  private static final String EQUALSIGN = "=";

  private String iniFileName;
  /**
   * The whole file is held here as trimmed lines. Every change rewrites the file from this list.
   */
  private List iniFileVector = new ArrayList();

  /**
   * Construct this object with a name of a ini file for a target.
   * 
   * @param anIniFileName <code>String</code> name of target file to write.
   * @throws IOException if file can not be found
   */
  public WritableIniFile(String anIniFileName) throws IOException
  {
    // A null name is reported as an IOException.
    if( null != anIniFileName)
    {
      this.iniFileName = anIniFileName;
      load();
    }
    else
    {
      throw new IOException("anIniFileName must not null");
    }
  }

  /**
   * Load and cache the contents of the target ini file.
   * 
   * @throws IOException if file can not be read
   */
  private void load() throws IOException
  {
    // FileReader decodes with the platform default charset.
    BufferedReader reader = new BufferedReader(new FileReader(iniFileName));
    
    try
    {
      String line = null;
      while (null != (line = reader.readLine()))
      {
        // Lines are trimmed, so indented section headers still match exactly in setProperty.
        iniFileVector.add(line.trim());
      }
    }
    finally
    {
      reader.close();
    }
  }

  /**
   * Flush the contents of the cache to disk.
   * 
   * @throws IOException if file can not be written
   */
  private void flush() throws IOException
  {
    // Truncates and rewrites the whole file. Blank lines are kept, but the original indentation is
    // lost.
    PrintStream output =
      new PrintStream(new FileOutputStream(new File(iniFileName)));
    
    try
    {
      for( Iterator iter = iniFileVector.iterator(); iter.hasNext();)
      {
        String line = (String)iter.next();
        
        output.println(line);
      }
      
      if( output.checkError())
      {
        throw new IOException("could not write " + iniFileName);
      }
    }
    finally
    {
      output.close();
    }
  }

  /**
   * Sets a value for the specified name to the specified value in the [spec
   * locations] section.
   * 
   * @param keyName <code>String</code> name to set
   * @param keyValue <code>String</code> new value
   * @throws IOException if target ini file can not be replaced
   */
  public synchronized void setSpecLocation(String keyName, String keyValue)
    throws IOException
  {
    // Null or empty input throws InvalidParameterException, which is unchecked.
    if( null != keyName && null != keyValue && 0 != keyName.length()
      && 0 != keyValue.length())
    {
      setProperty("[SPEC LOCATIONS]", keyName, keyValue);
    }
    else
    {
      throw new InvalidParameterException("keyName or keyValue can not be null or empty string");
    }
  }

  /**
   * Sets a value for the specified name to the specified value in the specified
   * section. If that section does not exist then it will be created for you.
   * 
   * @param section <code>String</code> section key to be set
   * @param keyName <code>String</code> name to set
   * @param keyValue <code>String</code> new value
   * @throws IOException if target ini file can not be replaced
   */
  public synchronized void setProperty(String section, String keyName,
      String keyValue) throws IOException
  {
    String keyInfo = formatKeyInfo(keyName, keyValue);
    // Exact, case-sensitive match of the whole line, brackets included, e.g. "[SPEC LOCATIONS]".
    int sectionIndex = iniFileVector.indexOf(section);
    
    if( -1 < sectionIndex )
    {
      int nameIndex = getKeyNameIndex(sectionIndex, keyName);
      
      if( -1 < nameIndex )
      {
        iniFileVector.set(nameIndex, keyInfo);
      }
      else
      {
        // A new key goes directly below its section header.
        iniFileVector.add(sectionIndex + 1, keyInfo);
      }
    }
    else
    {
      // A missing section is appended at the end of the file, after a blank separator line.
      iniFileVector.add("");
      iniFileVector.add(section);
      iniFileVector.add(keyInfo);
    }
    
    // Each call writes the file at once. If that fails, the list already holds the change.
    flush();
  }

  /**
   * Removes spaces and tabs everywhere, e.g. "a b = c" becomes "ab=c". The unused tail of
   * outputChar holds '\0', which trim() strips.
   */
  private String removeWhiteSpace(String anInput)
  {
    if( anInput.length() < 1)
    {
      return anInput;
    }
    
    char[] inputChar = anInput.toCharArray();
    char[] outputChar = new char[anInput.length()];
    int index = 0;
    
    for( int counter = 0; counter < anInput.length(); counter++)
    {
      if( ' ' != inputChar[counter] && '\t' != inputChar[counter])
      {
        outputChar[index] = inputChar[counter];
        index++;
      }
    }
    
    return new String(outputChar).trim();
  }

  private int getKeyNameIndex(int startIndex, String keyName)
  {
    int sectionIndex = startIndex;
    List remainder = iniFileVector.subList(sectionIndex,iniFileVector.size());
    Iterator iter = remainder.iterator();
    
    // Skips the section header itself.
    iter.next();
    while (iter.hasNext())
    {
      String currentLine = removeWhiteSpace((String)iter.next());
      
      // The search stops at the next section, so a same-named key elsewhere is left alone.
      if( currentLine.startsWith(OPENBRACE))
      {
        return -1;
      }
      // Incremented before the check so it holds the list index of the line just read.
      sectionIndex++;
      // Whitespace has already been removed, so "name = value" matches "name=".
      if( currentLine.startsWith(keyName + EQUALSIGN))
      {
        return sectionIndex;
      }
    }
    
    return -1;
  }

  private String formatKeyInfo(String keyName, String keyValue)
  {
    return keyName + EQUALSIGN + keyValue;
  }

  /**
   * Get the name of the target ini file.
   * 
   * @return <code>String</code> name of file
   */
  public String getFileName()
  {
    return iniFileName;
  }
}
