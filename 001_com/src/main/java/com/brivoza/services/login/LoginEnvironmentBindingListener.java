package com.brivoza.services.login;

/** Objects that implement this interface are notified when they are set
 * as an attribute of a LoginEnvironment.  There is no notification when
 * an attribute is removed.
 */
public interface LoginEnvironmentBindingListener {
   /**
    * Called before the value is stored. Replacement or removal of the attribute sends no notice.
    */
   public void bound(LoginEnvironment aLoginEnvironment, String aAttributeName); 
}
