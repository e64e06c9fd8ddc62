package com.brivoza.webgui;

/**
 * The WebAppEnvironment interface represents all of the core methods that
 * most applications would need.  It basically contains all references to
 * resources that are dependent on the running environment.
 *
 */
public interface WebAppEnvironment {

   /**
    * This method is called to get a Web GUI image based on the parameter
    * passed in.  The parameter may or may not begin with a '/'.
    *
    * @param theImageURL is the name of the file representing the image
    * @return String representing the URL of the Image requested.
    */
   public String createWebGUIImageUrl(String theImageURL);

   /**
    * This method is called to get a Web GUI JavaScript .js file based on the
    * parameter passed in.  The parameter may or may not begin with a '/'.
    *
    * @param theJSFile is the name of the file representing the JavaScript file
    * @return String representing the URL of the JavaScript file requested.
    */
   public String createWebGUIJavaScriptUrl(String theJSFile);

}
