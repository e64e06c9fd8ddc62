/*
 * Contract for a structure serialised by format string: flatten and inflate move items in format
 * order, addressed by index, while the ID methods address them by id instead.
 */
package com.brivoza.system.kernel;

import com.brivoza.system.lib.JdeInputStream;
import com.brivoza.system.lib.JdeOutputStream;

import java.io.IOException;

public interface DSInterface 
{

  public void flatten(JdeOutputStream os) throws IOException;
  public void inflate(JdeInputStream is) throws IOException;

  public String getFormatString();

  public void setItem(int index, Object value);
  public Object getItem(int index);
  
  public void setItemWithID(int id, Object value);
  public Object getItemWithID(int id);
  
}
