package com.brivoza.jas.taglib;

import com.brivoza.services.login.Login;
import com.brivoza.services.login.LoginEnvironment;
import com.brivoza.services.login.LoginException;

import java.io.IOException;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * Prints one resource string from the bundle of the login environment. Login, output and lookup
 * failures are only printed to the console, and the tag body is shown in place of the string.
 */
public final class GetResourceStringTag extends BodyTagSupport {


    private String mName = null;
    
    /**
     * Prints the resource string named by the "name" attribute, taken from the
     * bundle of the login environment. The body is skipped on success and
     * included if the string could not be printed.
     */    
    public int doStartTag() throws JspTagException {
    
        try {

            // The environment is kept in page scope under "teLoginEnvironment", so later tags on
            // the same page reuse it and only the first calls quickProcessLogin.
            LoginEnvironment env = (LoginEnvironment) pageContext.getAttribute("teLoginEnvironment", PageContext.PAGE_SCOPE);
            if (env == null) {
                env = Login.quickProcessLogin( (HttpServletRequest) pageContext.getRequest()).getLoginEnvironment();
                pageContext.setAttribute("teLoginEnvironment", env, PageContext.PAGE_SCOPE);
            }
            ResourceBundle rb = env.getBundle();
            
            pageContext.getOut().print(rb.getString(mName));
            return SKIP_BODY;
        
        } catch (LoginException le) {
            le.printStackTrace();
        } catch (IOException io) {
            io.printStackTrace();
        } catch (ClassCastException cc) {
            cc.printStackTrace();
        } catch (MissingResourceException mr) {
            mr.printStackTrace();
        } 
        
        // Reached only after one of the caught exceptions, so the body acts as fallback text.
        return EVAL_BODY_INCLUDE;
    
    }

    public void release() {
        // Reset all tag attributes to their default values
        setName(null);
    }

    public void setName(String name) {
        this.mName = name;
    }

}
