package com.brivoza.services.login;

import java.util.ResourceBundle;

public class PasswordChangeUtility
{

    /**
     * <h1>Summary</h1>
     * <p>
     * Will determine if passwords from a password changer are valid.
     * </p>
     * <p>
     * <h1>Description</h1>
     * You need not instantiate this object to use it.
     * </p>
     */
    public PasswordChangeUtility()
{
    }

    /**
     * Checks run in this order and the first failure is thrown: 25 for a new password equal to the
     * user name, 26 for one equal to the old password, 27 for a confirmation that differs. All
     * comparisons are case-sensitive. A null userName, newPassword or confirmPassword throws
     * NullPointerException.
     */
    public static void validatePasswordChange(String oldPassword,
                                              String userName,
                                              String newPassword,
                                              String confirmPassword,

                                              ResourceBundle messageBundle)
    throws PasswordChangeException
{
        if (userName.equals(newPassword))
        {
            throw new PasswordChangeException(25, messageBundle);
        }
        if (newPassword.equals(oldPassword))
        {
            throw new PasswordChangeException(26, messageBundle);
        }
        if (!confirmPassword.equals(newPassword))
        {
            throw new PasswordChangeException(27, messageBundle);
        }

    }
}
