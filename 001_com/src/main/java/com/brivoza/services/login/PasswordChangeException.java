/*
 * LoginException raised by password-change validation with codes 25, 26 or 27; each constructor
 * passes its arguments straight to LoginException.
 */
package com.brivoza.services.login;

import java.util.ResourceBundle;

public class PasswordChangeException
    extends com.brivoza.services.login.LoginException
{

    public PasswordChangeException()
    {
    }

    public PasswordChangeException(int code, ResourceBundle messages,
                                   String message)
    {
        super(code, messages, message);
    }

    public PasswordChangeException(int code, ResourceBundle messages)
    {
        super(code, messages);
    }

}
