package com.drarirex.e1.container;

/**
 * <p>Interface for common required methods used by Infra/E1 Login code in the
 * Maflet Container.
 * 
 * <p>Portal code will implement this interface based on the original Portlet Request
 * 
 * <p>HTTP Container will implement this interface based upon the original HttpServletRequest
 * 
 */

public interface LoginRequest
{
	  public  MafletRequestDispatcher getRequestDispatcher(String path);
	  public  StringBuffer getRequestURL();
	  /**
	   * The JPDK request throws UnsupportedOperationException for this and getHeaderVar.
	   */
	  public  String getRemoteUser(); 
	  public  String getHeaderVar(String name);
	  public  String getContextPath();
}
