package com.brivoza.database.services.role;

import com.brivoza.base.datatypes.SqlDate;

/**
 * Immutable class to contain information about user roles.
 */
public class RoleInformation
{
  private String description;
  private SqlDate expirationDate;
  private String  role;
  private String  sequenceNumber;
  private String  user;
  private String  language;
  private String  furole1;

  /**
   * The parameter order differs from the field order. Callers pass role, description, expiration
   * date, sequence number, user, language, furole1.
   */
  RoleInformation(String pRole, String pDescription,
      SqlDate pExpirationDate, String pSequenceNumber, String pUser, 
      String pLanguage, String pFurole1)
  {
    description    = pDescription;
    expirationDate = pExpirationDate;
    role           = pRole;
    sequenceNumber = pSequenceNumber;
    user           = pUser;
    language       = pLanguage;
    furole1        = pFurole1;
  }

  /**
   * Returns the description of this role.
   * @return the description of this role.
   */
  public String getDescription() { return description; }

  /**
   * Returns the expiration date for this role.
   * @return the expiration date for this role.
   */
  public SqlDate getExpirationDate() { return expirationDate; }

  /**
   * Returns the role.
   * @return the role.
   */
  public String getRole() { return role; }

  /**
   * Returns the sequence number.
   * @return the sequence number.
   */
  public String getSequenceNumber() { return sequenceNumber; }

  /**
   * Returns the user.
   * @return the user.
   */
  public String getUser() { return user; }
  
  /**
   * Returns the language.
   * @return the language.
   */
  public String getLanguage() { return language; } 

  /**
   * Returns the furole1 value.
   * @return the furole1 value.
   */
  public String getFurole1() { return furole1; } 

  /**
   * @see java.lang.Object#equals(java.lang.Object)
   */
  public boolean equals(Object pOther)
  {
    if(pOther == this) return true;
    if(!(pOther instanceof RoleInformation)) return false;
    RoleInformation tempRole = (RoleInformation) pOther;
    // Equality uses only the role. Two entries with the same role but different user, sequence,
    // expiration or language are equal, so a hash set keeps just one.
    return role.equals(tempRole.role);
  }

  /**
   * @see java.lang.Object#hashCode()
   */
  public int hashCode()
  {
    // role must be non-null. The hash is 629 + role.hashCode(), consistent with equals.
    int hash = 17;
    hash = 37 * hash + role.hashCode();
    return hash;
  }
}
