/*
 * Value holder for one on/off flag, with equality and hashing based only on that flag.
 */
package com.brivoza.database.services.role;

public class MenuRoleChooserInformation
{
  private boolean isMenuRoleChooserOn;
  
  public MenuRoleChooserInformation(boolean pIsMenuRoleChooserOn)
  {
    isMenuRoleChooserOn = pIsMenuRoleChooserOn;
  }
  
  public boolean isMenuRoleChooserOn() { return isMenuRoleChooserOn; }
  
  public boolean equals(Object pOther)
  {
    if(pOther == this) return true;
    if(!(pOther instanceof MenuRoleChooserInformation)) return false;
    return isMenuRoleChooserOn ==
       ((MenuRoleChooserInformation)pOther).isMenuRoleChooserOn;
  }

  public int hashCode()
  {
    // Gives 630 when on and 629 when off, so the two states never collide.
    int hash = 17;
    hash = 37 * hash + (isMenuRoleChooserOn ? 1 : 0);
    return hash;
  }
}
