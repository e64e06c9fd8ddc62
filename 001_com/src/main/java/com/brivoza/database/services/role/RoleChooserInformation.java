/*
 * Holds the role chooser on/off flag made by RoleChooserDataFactory; equality and hashing depend
 * only on that flag.
 */
package com.brivoza.database.services.role;

public class RoleChooserInformation
{
  private boolean isChooserOn;
  
  public RoleChooserInformation(boolean pIsChooserOn)
  {
    isChooserOn = pIsChooserOn;
  }
  
  public boolean isChooserOn() { return isChooserOn; }
  
  public boolean equals(Object pOther)
  {
    if(pOther == this) return true;
    if(!(pOther instanceof RoleChooserInformation)) return false;
    return isChooserOn == ((RoleChooserInformation)pOther).isChooserOn;
  }

  public int hashCode()
  {
    // Yields 630 when on and 629 when off.
    int hash = 17;
    hash = 37 * hash + (isChooserOn ? 1 : 0);
    return hash;
  }
}
