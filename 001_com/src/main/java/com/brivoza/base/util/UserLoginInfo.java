/*
 * Holds the credentials for one login, either a user name with a password or a SecurityToken, plus
 * an environment and role fixed at construction. Both constructors end in validateState, so an
 * instance is created only if the environment and role are non-blank and it has either a password
 * with a user name or a token whose string form is non-blank. Later calls to removePassword and
 * setToken are not rechecked.
 */
package com.brivoza.base.util;

import com.brivoza.system.security.SecurityToken;

/**
 * The UserLoginInfo class is simply a convenient way of packaging up user
 * credentials information.
 */

public class UserLoginInfo implements Cloneable
{
  private final String userName;
  private String passWord;
  private final String Environment;
  private final String Role;
  private SecurityToken userToken;

  public UserLoginInfo(String user, String password, String environment, String role)
  {
    this.userName = user;
    this.passWord = password;
    this.Environment = environment;
    this.Role = role;
    this.userToken = null;
    validateState();
  }

  public UserLoginInfo(SecurityToken token, String environment, String role)
  {
    this.userToken = token;
    this.Environment = environment;
    this.userName = null;
    this.passWord = null;
    this.Role = role;
    validateState();
  }

  public String getUser()
  {
    return userName;
  }

  public String getPassword()
  {
    return passWord;
  }

  public void removePassword()
  {
    passWord = null;
  }

  public String getEnvironment()
  {
    return Environment;
  }

  public String getRole()
  {
    return Role;
  }

  public SecurityToken getToken()
  {
    return userToken;
  }

  public void setToken(final SecurityToken token)
  {
    userToken = token;
  }

  public boolean usingToken()
  {
    return (!Statics.isNullOrBlank(getToken()));
  }

  private void validateState()
  {
    // Gathers every problem into one message, so a single exception reports them all, e.g.
    // "Environment is null or blank; Role is null or blank; ".
    StringBuffer b = new StringBuffer(80);
    if (Statics.isNullOrBlank(Environment))
    {
      b.append("Environment is null or blank; ");
    }
    if (Statics.isNullOrBlank(Role))
    {
      b.append("Role is null or blank; ");
    }
    // With a password, a user name is required; without one, a token must be set instead and the
    // user name is not checked.
    if (Statics.isNullOrBlank(passWord))
    {
      if (null == userToken || Statics.isNullOrBlank(userToken.toString()))
      {
        b.append("Password and Token are both null or blank; ");
      }
    }
    else
    {
      if (Statics.isNullOrBlank(userName))
      {
        b.append("User is null or blank; ");
      }
    }
    String problems = b.toString();
    if (!Statics.isNullOrBlank(problems))
    {
      throw new IllegalArgumentException(problems);
    }
  }

  public String toString()
  {
    // Leaves out the password and the token.
    return ("[User : " + userName + " Environment : " + Environment + " Role : " + Role + "]");
  }

  public Object clone()
  {
    try
    {
      // Object.clone makes a shallow copy, so the clone refers to the same SecurityToken object.
      return super.clone();
    }
    catch (CloneNotSupportedException e)
    {
      throw new Error("Cloning should be supported by this class.  Please make sure it implements Cloneable.");
    }
  }
}
