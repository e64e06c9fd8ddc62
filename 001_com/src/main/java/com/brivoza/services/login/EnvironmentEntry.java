/*
 * Holds one environment's name, description and path code, plus an ordered list of RoleEntry
 * objects. The default constructor starts every string as empty rather than null. clone gives a
 * copy whose role list holds clones of each role, so adding, removing or changing roles on the
 * copy leaves the original as it was.
 */
package com.brivoza.services.login;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;

import java.io.Serializable;
import java.util.Vector;

public class EnvironmentEntry
 implements Serializable, Cloneable
{
  private static E1Logger sE1Logger =
    JdeLog.getE1Logger(EnvironmentEntry.class.getName());

  /**
   * The roles in insertion order. getRoles returns this same Vector, so changes made through it
   * change the entry itself.
   */
  protected Vector roleList = null;
  protected String environName = null;
  protected String environDesc = null;
  protected String environPathCode = null;

  public EnvironmentEntry()
  {
    environName = "";
    environDesc = "";
    environPathCode = "";

    roleList = new Vector(10);
  }

  public EnvironmentEntry(String environmentName, String description, String pathCode)
  {
    environName = environmentName;
    environDesc = description;
    environPathCode = pathCode;

    roleList = new Vector(10);
  }

  public void addRole(RoleEntry entry)
  {
    roleList.add(entry);
  }

  public void addRole(int index, RoleEntry entry)
  {
    // The index must lie from 0 to the current size, or Vector throws
    // ArrayIndexOutOfBoundsException.
    roleList.add(index, entry);
  }

  public void setEnvironmentName(String name)
  {
    environName = name;
  }

  public void setPathCode(String pathcode)
  {
    environPathCode = pathcode;
  }

  public void setDescription(String desc)
  {
    environDesc = desc;
  }

  public Vector getRoles() { return roleList; }

  public String getEnvironmentName()
  {
    return environName;
  }

  public String getPathCode()
  {
    return environPathCode;
  }

  public String getDescription()
  {
    return environDesc;
  }

  public Object clone()
  {
    Object cloned = null;
    Vector roles = null;

    try
    {
      // The shallow copy shares the String fields, which is fine because they cannot change. The
      // role list alone is replaced below.
      cloned = super.clone();
    }
    catch (CloneNotSupportedException e)
    {
      sE1Logger.warn(JdeLogComponent.RUNTIME, "EnvironmentEntry.clone(): clone() failed", null, null, e);
      return null;
    }

    // If roleList is null the copy also gets a null list. Otherwise each element is cast to
    // RoleEntry and cloned one by one.
    if (roleList != null)
    {
      roles = new Vector(roleList.size());
      for (int j = 0; j < roleList.size(); j++)
        roles.add(((RoleEntry)roleList.get(j)).clone());
    }
    ((EnvironmentEntry)cloned).roleList = roles;
    return cloned;
  }
}
