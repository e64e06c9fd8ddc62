package com.brivoza.database.services.role;

/**
 * Immutable class to contain information about portal roles.
 */
public class PortalRoleInformation
{
  /**
   * All three values must be non-null, because equals and hashCode dereference them without
   * checks.
   */
  private String user;
  private String description;
  private String language;

  PortalRoleInformation(String pUser, String pDescription, String pLanguage)
  {
    description = pDescription;
    user = pUser;
    language = pLanguage;
  }

  /**
   * Returns the description of this role.
   * @return the description of this role.
   */
  public String getDescription() { return description; }

  /**
   * Returns the language of this role description.
   * @return the language of this role description.
   */
  public String getLanguage() { return language; }

  /**
   * Returns the user associated with this portal role.
   * @return the user associated with this portal role.
   */
  public String getUser() { return user; }

  /**
   * Compares with another object for equality.
   * @param pOther the other object to compare with.
   * @return <code>true</code> if the objects are the same, 
   *   <code>false</code> otherwise.
   */
  public boolean equals(Object pOther)
  {
    if(pOther == this) return true;
    if(!(pOther instanceof PortalRoleInformation)) return false;
    
    PortalRoleInformation tempRole = (PortalRoleInformation)pOther;
    // Values built by PortalRoleLookupDataFactory are trimmed, so padding in the columns does not
    // make two roles differ.
    return user.equals(tempRole.user) && 
           language.equals(tempRole.language) &&
           description.equals(tempRole.description);
  }
  
  /**
   * Returns the hash code of this object.
   * @return the hash code for this object.
   */
  public int hashCode()
  {
    // The hash order (user, language, description) differs from the constructor order. Keep
    // hashCode and equals on the same three fields.
    final int prime = 37;
    int hash = 17;
    hash = prime * hash + user.hashCode();
    hash = prime * hash + language.hashCode();
    hash = prime * hash + description.hashCode();
    return hash;
  }
}
