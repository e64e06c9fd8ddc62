/*
 * Serialises a structure's items to and from streams according to a compact format string supplied
 * by the subclass. processFormatString walks the format, where each type letter may be followed by
 * a decimal repeat count, and hands each item's index, type and length to an Action. flatten's
 * action fetches items with getItem and writes them, and inflate's reads values and stores them
 * with setItem. sizeOfStruct's action sums fixed byte sizes. Items are numbered in format order,
 * so a subclass's indices must follow that order.
 */
package com.brivoza.system.kernel;

import com.brivoza.base.datatypes.JDECalendar;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.system.lib.DataConverter;
import com.brivoza.system.lib.JdeError;
import com.brivoza.system.lib.JdeInputStream;
import com.brivoza.system.lib.JdeOutputStream;

import java.io.IOException;
import java.io.Serializable;
import java.text.ParseException;

public abstract class DSFoundation implements DSInterface, Serializable
{  
  private static E1Logger sE1Logger = JdeLog.getE1Logger(DSFoundation.class.getName());

  abstract public String getDateSeparator();
  abstract public String getDateFormatString();

  
  /**
   * Writes every item in format order; a type letter it does not know raises JdeError.
   */
  public void flatten(JdeOutputStream os) throws IOException 
  {
    processFormatString(new Action() 
    {
      public void process(int index, char type, int length) throws IOException 
      {
        Object value = getItem(index);

        writeObject(type, length, value, os);
      }
    });
  }
  
  /**
   * The mirror of flatten: it reads values and stores them by index, so the stream must have been
   * written with the same format string.
   */
  public void inflate(JdeInputStream os) throws IOException 
  {
    processFormatString(new Action() 
    {
      public void process(int index, char type, int length) throws IOException 
      {
        Object value = readObject(type, length, os);
        
        setItem(index, value);
      }
    });
  }
  
  /**
   * Example for "c10i2m": a 10-character string as item 0, two ints as items 1 and 2, and one math
   * numeric as item 3. A count after c sets the string length and yields one item; after any other
   * letter it repeats the item. The format must be non-empty and start with a letter, since
   * charAt(0) is read before any check.
   */
  void processFormatString(Action action) throws IOException 
  {
    String format = getFormatString();
      
    int formatLength = format.length();
    int fmtCounter = 0;
    int itemCounter = 0;
    
    for (;;)
    {
      char ch = format.charAt(fmtCounter);
      
      int count = 0;

      // read the optional repeat count that follows the type character
      for (fmtCounter++; (fmtCounter != formatLength); fmtCounter++)
      {
        char next = format.charAt(fmtCounter);
        
        if (!Character.isDigit(next))
          break;
          
        // Builds the count from consecutive digits, so "c10" gives 10; the loop stops at the next
        // letter or at the end.
        count = count * 10 + next - '0';
      }
      
      // No digits, or an explicit 0, means a single item.
      if (count == 0)
        count = 1;
    
      for (int i = 0; i < count; i++, itemCounter++)
      {
        action.process(itemCounter, ch, (ch == 'c') ? count : 1);
        
        if (ch == 'c')
        {
          // A string takes one index however long it is. The break skips the loop's own increment,
          // so this increment stands in for it.
          itemCounter++;
          break;
        }
      }
        
      // Checked only after processing, so the last letter is handled before the loop ends.
      if (fmtCounter == formatLength) 
        break;
    }
  }

  private void writeObject(char type, int length, Object value, JdeOutputStream os) throws IOException
  {
    switch(type)
    {
      case 'c':
        os.writeUnicodeStringPad(DataConverter.toString(value), length);
        break;
        
      case 's':
        os.writeShort(DataConverter.toShort(value));
        break;
        
      case 'i':
      case 'l':
        os.writeInt(DataConverter.toInteger(value));
        break;
        
      case 'm':
        os.writeMathNumeric(DataConverter.toMathNumeric(value));
        break;
        
      case 'u':
        try 
        {
          // Anything that is not a JDECalendar, null included, is written as a null time value.
          if (value instanceof JDECalendar)
          {
            os.writeUTime((JDECalendar)value); 
          } 
          else 
          {
            if (sE1Logger.isDebug())
                sE1Logger.debug(JdeLogComponent.KERNEL, "null UTime value received", null, null, null);
            
            os.writeUTime((JDECalendar)null);
          }
        }
        catch (ClassCastException ex)
        {
          sE1Logger.severe(JdeLogComponent.KERNEL, "trying os.writeUtime", null, null, ex);
          throw new JdeError(ex.getMessage());
        }
        
        break;
        
      case 'd':
        try
        {
          // Dates are converted using the subclass's separator and format string; a ParseException
          // is rethrown as JdeError.
          os.writeDate(DataConverter.toDate(value, getDateSeparator(), getDateFormatString()));
        }
        catch (ParseException ex)
        {
          sE1Logger.severe(JdeLogComponent.KERNEL, "trying os.writeDate", null, null, ex);
          throw new JdeError(ex.getMessage());
        }
        
        break;
        
      default:
        throw new JdeError("unknown OneWorld data type: [" + type + "]");
    }
  }
  
  private Object readObject(char type, int length, JdeInputStream is) throws IOException
  {
    Object value;
    
    switch(type)
    {
      case 'c':
        value = is.readUnicodeString(length);
        break;
    
      case 's':
        // Numbers come back boxed, and both i and l are read as an int into an Integer.
        value = new Short(is.readShort());
        break;
      
      case 'i':
      case 'l':
        value = new Integer(is.readInt());
        break;
        
      case 'm':
        value = is.readMathNumeric();
        break;
        
      case 'u':
        value = is.readUTime();
        break;
        
      case 'd':
        value = is.readDate();
        break;
        
      default:
        throw new JdeError("unknown OneWorld data type: [" + type + "]");
    }
    
    return value;
  }
  
  /**
   * Runs the format through a throwaway subclass and adds up bytes per item: "c10i2m" gives 2×10 +
   * 4×2 + 49 = 77. Unknown letters add 0 here instead of throwing.
   */
  public static int sizeOfStruct(final String aFormatString)
  {
    DSFoundation struct = new DSFoundation()
    {
      public void setItem(int aIndex, Object aValue) {}
      public Object getItem(int aIndex) { return null; }
      public void setItemWithID(int aId, Object aValue) {}
      public Object getItemWithID(int aId) { return null; }
      public String getDateSeparator() { return null; }
      public String getDateFormatString() { return null; }
      public String getFormatString() { return aFormatString; }
    };

    class SizeOfAction implements Action
    {
      int structSize = 0;
      
      public void process(int index, char dataType, int length) throws IOException
      {
        int size = 0;
        switch ( dataType )
        {
          case 'u': size = 16; break;
          case 'i': size = 4; break;
          case 's': size = 2; break;
          case 'd': size = 6; break;
          case 'l': size = 4; break;
          case 'c': size = 2; break;
          case 'm': size = 49; break;
        }

        // length is the character count for c and 1 for every other type, so "c10" adds 20.
        structSize += (size*length);
      }
    }

    SizeOfAction action = new SizeOfAction();

    try
    {
      struct.processFormatString(action);
    }
    catch ( IOException iokay )
    {
      // SizeOfAction never throws, so this catch only logs, and whatever was summed so far is
      // returned.
      sE1Logger.severe(JdeLogComponent.KERNEL, "trying struct.processFormatString", null, null, iokay);
    }

    return action.structSize;
  }

  private static interface Action
  {
    public void process(int index, char dataType, int length) throws IOException;
  }
}
