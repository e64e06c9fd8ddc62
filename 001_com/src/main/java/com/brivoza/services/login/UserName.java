/*
 * Holds the parts of a person's name, trimming each value as it is set. setFullName also splits
 * the full name on commas and spaces to fill the parts; shapes that match no branch leave the
 * earlier values in place.
 */
package com.brivoza.services.login;

import java.util.StringTokenizer;

public class UserName
{
  private String firstName = "";
  private String lastName = "";
  private String middleName = "";
  private String title = "";
  private String fullName = "";

  /**
   * GETTERS and SETTERS
   */
  public String getFirstName()
  {
    return firstName;
  }

  public void setFirstName(String firstName)
  {
    // Trimming means a null argument throws NullPointerException here.
    this.firstName = firstName.trim();
  }

  public String getLastName()
  {
    return lastName;
  }

  public void setLastName(String lastName)
  {
    this.lastName = lastName.trim();
  }

  public String getMiddleName()
  {
    return middleName;
  }

  public void setMiddleName(String middleName)
  {
    this.middleName = middleName.trim();
  }

  public String getTitle()
  {
    return title;
  }

  public void setTitle(String title)
  {
    this.title = title.trim();
  }

  public void setFullName(String fullName)
  {
    this.fullName = fullName.trim();
    parseName(this.fullName);
  }

  public String getFullName()
  {
    return fullName;
  }

  private void parseName(String fullName)
  {
    String name = "";

    StringTokenizer st1 = new StringTokenizer(fullName, ",");

    // With three comma parts, the order is last, first [middle], title. For example, "Smith, John
    // Q, Dr" gives last "Smith", first "John", middle "Q" and title " Dr" with its leading space.
    if (st1.countTokens() == 3) //There are 3 parts seperated by comma.
    {
      name = st1.nextToken();
      lastName = name;

      name = st1.nextToken();
      StringTokenizer st2 = new StringTokenizer(name.trim(), " ");

      title = st1.nextToken();

      if (st2.countTokens() == 2)
      {
        firstName = st2.nextToken();
        middleName = st2.nextToken();
      }
      else if (st2.countTokens() == 1)
      {
        firstName = name;
      }

    }
    else if (st1.countTokens() == 2) //There are 2 parts
    {
      name = st1.nextToken();
      name = name.trim();

      StringTokenizer st3 = new StringTokenizer(name, " ");
      String tmpTitle = st1.nextToken();
      tmpTitle = tmpTitle.trim();

      // "John Q Smith, Dr" gives first "John", middle "Q", last "Smith" and title "Dr".
      if (st3.countTokens() == 3) //There is the first, middle, and last.
      {

        title = tmpTitle;
        firstName = st3.nextToken();
        middleName = st3.nextToken();
        lastName = st3.nextToken();

      }
      else if (st3.countTokens() == 2)
      {
        title = tmpTitle;
        firstName = st3.nextToken();
        lastName = st3.nextToken();
      }
      else if (st3.countTokens() == 1)
      {
        //There could be at most a first name and a last name
        //seperated by comma.

        StringTokenizer st4 = new StringTokenizer(tmpTitle, " ");

        // A single-word first part is the last name, and the second part holds first [middle].
        // "Smith, John Q" gives last "Smith", first "John", middle "Q".
        if (st4.countTokens() == 2)
        {
          firstName = st4.nextToken();
          middleName = st4.nextToken();
          lastName = name;
        }
        else if (st4.countTokens() == 1)
        {
          firstName = tmpTitle;
          lastName = name;
        }

      }

    }
    else if (st1.countTokens() == 1)
    {
      // With no comma, three words are first, middle and last, two words are first and last, and
      // one word fills only the last name.
      name = fullName;
      StringTokenizer st5 = new StringTokenizer(fullName, " ");
      if (st5.countTokens() == 3)
      {
        firstName = st5.nextToken();
        middleName = st5.nextToken();
        lastName = st5.nextToken();
      }
      else if (st5.countTokens() == 2)
      {
        firstName = st5.nextToken();
        lastName = st5.nextToken();
      }
      else if (st5.countTokens() == 1)
      {
        lastName = st5.nextToken();
      }
    }
  }
}
