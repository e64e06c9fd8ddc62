package com.brivoza.system.xml.beans;

/**
* JdeRequest Class
*/
public class JdeRequest
{
    /**
     * Plain bean. Every field is null until its setter runs.
     */
    private Action mAction;
    private String mSession;
    /**
     * Session idle is a string, not a number. No format is checked here.
     */
    private String mSessionIdle;
    private String mEnvironment;
    /**
     * Token, user and password are held as plain strings, and the getters return them exactly as
     * stored.
     */
    private String mToken;
    /**
     * The type is a free string. No value is checked here.
     */
    private String mType;
    private String mUser;
    private String mPwd;

    /**
    * Get the Action
    * @return Action
    */
    public Action getAction()
    {
        return mAction;
    }

    /**
    * Set the Action
    * @param Action action
    */
    public void setAction(Action action)
    {
        mAction = action;
    }

    /**
    * Get the Session
    * @return String Session
    */
    public String getSession()
    {
        return mSession;
    }

    /**
    * Set the Session
    * @param String session
    */
    public void setSession(String session)
    {
        mSession = session;
    }
    
    /**
    * Get the Session Idle
    * @return String SessionIdle
    */
    public String getSessionIdle()
    {
        return mSessionIdle;
    }

    /**
    * Set the SessionIdle
    * @param String sessionIdle
    */
    public void setSessionIdle(String sessionIdle)
    {
        mSessionIdle = sessionIdle;
    }

    /**
    * Get the Type
    * @return String Type
    */
    public String getType()
    {
        return mType;
    }

    /**
    * Set the Type
    * @param String type
    */
    public void setType(String type)
    {
        mType = type;
    }

    /**
    * Get the User Name
    */
    public String getUser()
    {
        return mUser;
    }
    
    /**
    * Set the User Name
    * @param user String
    */
    public void setUser(String user)
    {
        mUser = user;
    }
    
    /**
    * Get the Password
    */
    public String getPwd()
    {
        return mPwd;
    }
    
    /**
    * Set the Password
    * @param pwd String
    */
    public void setPwd(String pwd)
    {
        mPwd = pwd;
    }
    
    /**
    * Get the Token
    */
    public String getToken()
    {
        return mToken;
    }
    
    /**
    * Set the Token
    * @param token String
    */
    public void setToken(String token)
    {
        mToken = token;
    }

    /**
    * Get the Environment
    */
    public String getEnvironment()
    {
        return mEnvironment;
    }
    
    /**
    * Set the Environment
    * @param environment String
    */
    public void setEnvironment(String environment)
    {
        mEnvironment = environment;
    }
}
