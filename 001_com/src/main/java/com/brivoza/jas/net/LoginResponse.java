/*
 * Carries the result of a sign-on call: role and environment lists, an optional error, the user
 * language and layout direction, plus a free-form parameter table read through put and get. The
 * constructor creates that table, so put and get work on any instance built through it.
 * NetConnection reads the session ID, user, password and similar values from this table.
 */
package com.brivoza.jas.net;

import com.brivoza.base.ErrorItem;
import com.brivoza.base.util.Statics;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

public class LoginResponse extends JASResponse implements Serializable {
  private Vector roleList = null;
  private boolean roleChooser=true;

  private Vector envList = null;
  private ErrorItem errorObj=null;
  private Hashtable returnParameters = null;
  private String language = "";
  private boolean rtlLayout = false;

  public boolean isRoleChooserOn(){
    return roleChooser;
  }

  public void setRoleChooser(boolean b){
    roleChooser=b;
  }

  /**
   * A null list counts as absent, but an empty list still reports true, unlike isEnvList, which
   * also treats an empty list as absent.
   */
  public boolean isRoleList(){
    if(roleList==null)
      return false;
    return true;
  }

  public boolean isEnvList(){
    if(envList==null || envList.size() <= 0)
      return false;
    return true;
  }

  public boolean isError(){
    if(errorObj==null)
      return false;
    return true;
  }

  public void put(Object o, Object o1){
    returnParameters.put(o,o1);
  }

  public Object get(Object o){
    return returnParameters.get(o);
  }

  public LoginResponse(){
    returnParameters =new Hashtable();
  }

  public Vector getRoleList(){
    return roleList;
  }

  public void setRoleList(Vector vec){
    roleList=vec;
  }

  public Vector getEnvList(){
    return envList;
  }

  public void setEnvList(Vector vec){
    envList=vec;
  }

  public String getUserLanguage()
  {
    return language;
  }
  
  public void setUserLanguage(String lang)
  {
    // A null or blank language is stored as two spaces, so after this setter runs getUserLanguage
    // never returns null or an empty string.
    if (Statics.isNullOrBlank(lang))
    {
        this.language = "  ";
    }
    else
    {
        this.language = lang;
    }
  }
  
  public boolean getRtlLayout()
  {
    return rtlLayout;
  }
  
  public void setRtlLayout(boolean flag)
  {
    this.rtlLayout = flag;
  }

  public ErrorItem getError(){
    return errorObj;
  }

  public void setError(ErrorItem errItem){
    errorObj=errItem;
  }

}
