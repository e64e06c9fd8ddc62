/*
 * Opens E1 client components in their own browser window and cleans up when that window closes.
 * The constructor sets the id, the resource description and the style-sheet source, and builds the
 * two fixed halves of a close-detection script. getWinCloseDetectionScriptBlocks puts an escaped,
 * per-request service URL between those halves, and getWinCloseUrl builds the matching clean-up
 * URL. getComponentInfo hands this launcher to a JASMafletMafComponentInfo, which calls back here
 * for the href, click handler, id and resource description.
 */
package com.brivoza.maflet.maf;

import com.brivoza.jas.maf.GenericStyleSheetReference;
import com.brivoza.jas.maf.StyleSheetReference;
import com.drarirex.e1.container.MafletRequest;
import com.drarirex.e1.container.MafletResourceUrlBuilder;
import com.drarirex.e1.container.MafletUrl;

import java.util.Map;

public class E1ClientMafletMafLauncher extends MafletMafLauncher
{
  private String mId;
  private StringBuffer mScriptBlock3 ;
  private StringBuffer mScriptBlock4;
  private StyleSheetReference mStyleSheet;
  private String mResourceDesc;
  public E1ClientMafletMafLauncher(String id)
  {
    this(id, null,new GenericStyleSheetReference());
  }

  public E1ClientMafletMafLauncher()
  {
    this(null, null,new GenericStyleSheetReference());
  }

  public E1ClientMafletMafLauncher(String id, StyleSheetReference style)
  {
  	this(id,null,style);
  }
  
  public E1ClientMafletMafLauncher(String id, String resourceDesc, StyleSheetReference style)
  {
    
    //set default values
    mId = "E1ClientMafletMafLauncher";
    mResourceDesc = "TE_MAF_TITLE";
    
    // A null argument keeps the default set just above, so the no-argument constructor and a null
    // id give the same id.
    if(id != null)
    {
      setId(id);
    }
    if(resourceDesc != null)
    {
      setResourceDesc(resourceDesc);
    }
    // getStyleSheets calls into this reference, so it must be non-null before style sheets are
    // requested.
    setStyleSheet(style);
    // The script is built in two parts because the service URL, known only per request, goes
    // inside the window.open('...') string between mScriptBlock3 and mScriptBlock4. If forceClose
    // is true, handleOnBrowserClose closes the window at once, first setting
    // window.controlledBrowserClose when controlledClose is true. Otherwise, unless a controlled
    // close was flagged, it opens a 1x1 window off-screen at that URL.
    mScriptBlock3 = new StringBuffer(255);
    
    mScriptBlock3.append("<script type=\"text/javascript\">\n");
    mScriptBlock3.append("function ");
    mScriptBlock3.append("handleOnBrowserClose");
    mScriptBlock3.append("(forceClose, controlledClose){ ");
    mScriptBlock3.append("if (forceClose){\n");
    mScriptBlock3.append("  if (controlledClose)\n");
    mScriptBlock3.append("    window.controlledBrowserClose=true;");
    mScriptBlock3.append("  javascript:window.close(); }\n");
    mScriptBlock3.append("else if (!window.controlledBrowserClose) {\n");
    mScriptBlock3.append("window.open('");
    
    mScriptBlock4 = new StringBuffer(255);
    // The leading quote closes the string literal that mScriptBlock3 opened, so the URL placed
    // between them must not contain an unescaped quote.
    mScriptBlock4.append("','', 'height=1,width=1,top=20000,left=20000,screenX=20000,screenY=20000");
    mScriptBlock4.append(",directories=no,status=no,menubar=no,scrollbars=no,resizable=no');\n");
    mScriptBlock4.append("}\n}\n");
    mScriptBlock4.append("</script>\n");
  }  

  /**
   * Provides a launcher parameter bean(JASMafletMafLauncherParameterBean) for a given component instance.
   * @param instance instance of the MafletMafComponent.
   * @param mafRequestContext context of the MAF Request.
   * @return an instance of JASMafletMafLauncherParameterBean.
   */
  public MafletMafLauncherParameterBean getMafletLauncherParameterBean(
      MafletMafComponentInstance instance, Map mafRequestContext, MafletResourceUrlBuilder mafletResourceUrlBuilder)
  {
    return new JASMafletMafLauncherParameterBean(instance, mafRequestContext,mafletResourceUrlBuilder);
  }
  
  public MafletUrl getLauncherHref(MafletRequest req)
  {
    return null;
  }

  public String getLauncherOnClick(MafletRequest req)
  {
    return "return jdejasmafrefocus()";
  }

  public boolean isLauncherLinkValid()
  {
    return true;
  }
  /**
   * The id of this launcher.
   * @return the id of this launcher.
   */
  public String getId()
  {
    return mId;
  }
  
  public String[] getScriptBlocks(MafletRequest req, MafletMafComponentInstance instance)
  {
	  return new String[]{};
  }

  public boolean isMultipleWindow()
  {
    return true;
  }
  
  /**
   * With linkTarget "w1", the URL carries jdemafjasLinkTarget=w1, jdeLoginAction=LOGOUT,
   * jdemafjasFrom=BrowserClose and this launcher's id. It also carries jdemafjasUID and
   * jdemafjasComponent when the request has them. These are the parameter names
   * JASMafletMafBrowserCloseMaflet reads.
   */
  public String getWinCloseDetectionScriptBlocks(MafletRequest req, String linkTarget)
  {
    StringBuffer sb = new StringBuffer(1024);
    sb.append(mScriptBlock3);
    
    MafletUrl u = req.createServiceUrl("JASMafletMafBrowserClose");
    u.setParameter("jdemafjasLinkTarget", linkTarget);
    u.setParameter("jdeLoginAction", "LOGOUT");
    u.setParameter("jdemafjasFrom", "BrowserClose");
    u.setParameter("jdemafjasLauncher", getId());
    
    // user login id
    String uid = req.getParameter("jdemafjasUID");
    if ( uid != null ) {
      u.setParameter("jdemafjasUID", uid);
    }
    
    // component id
    String componentId = req.getParameter("jdemafjasComponent");
    if ( componentId != null )
    {
      u.setParameter("jdemafjasComponent", componentId);
      
      // This replaces the jdemafjasFrom value set above, so it must run after that default. The
      // comparison is case-sensitive.
      if ( componentId.equals("JDE_AHQCLIENT_VIRTUAL") )
        u.setParameter("jdemafjasFrom", "Component");
    }

    // The URL ends up inside a single-quoted JavaScript string in a script element, so it is
    // escaped before it is appended.
    sb.append(escapeJsString(u.toString()));
    sb.append(mScriptBlock4);
    
    return sb.toString();
  }

  private static String escapeJsString(String s)
  {
    if (s == null)
      return null;
    StringBuffer out = new StringBuffer(s.length() + 16);
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      if (c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>' || c < 0x20 || c == 0x2028 || c == 0x2029)
      {
        String hex = Integer.toHexString(c);
        out.append("\\u");
        for (int k = hex.length(); k < 4; k++)
          out.append('0');
        out.append(hex);
      }
      else
      {
        out.append(c);
      }
    }
    return out.toString();
  }
  
  /**
   * Sets the same parameters as the close-detection URL but on the clean-up service, and returns
   * the URL unescaped. JASMafletMafBrowserCloseMaflet escapes it before putting it in its page.
   */
  public String getWinCloseUrl(MafletRequest req, String linkTarget)
  {
    MafletUrl u = req.createServiceUrl("JASMafletMafCleanUp");
    u.setParameter("jdemafjasLinkTarget", linkTarget);
    u.setParameter("jdeLoginAction", "LOGOUT");
    u.setParameter("jdemafjasFrom", "BrowserClose");
    u.setParameter("jdemafjasLauncher", getId());

    // user login id
    String uid = req.getParameter("jdemafjasUID");
    if ( uid != null )
      u.setParameter("jdemafjasUID", uid);
    
    // component id
    String componentId = req.getParameter("jdemafjasComponent");
    if ( componentId != null )
    {
      u.setParameter("jdemafjasComponent", componentId);
      
      if ( componentId.equals("JDE_AHQCLIENT_VIRTUAL") )
        u.setParameter("jdemafjasFrom", "Component");
    }
    
    return u.toString();
  }

  public String[] getStyleSheets(MafletRequest req)
  {
    return mStyleSheet.getStyleSheets(req);
  }
  private void setStyleSheet(StyleSheetReference styleSheet)
  {
    mStyleSheet = styleSheet;
  }

  /**
   * Provides a component info for a given component instance.
   * @param instance instance of the MafletMafComponent.
   * @return an instance of JASMafletMafComponentInfo.
   */
  public MafletMafComponentInfo getComponentInfo(MafletMafComponentInstance instance, MafletResourceUrlBuilder mafletResourceUrlBuilder)
  {
    // Because this launcher is passed in, the returned info sends its href, onclick, id and
    // resource description calls back here.
    return new JASMafletMafComponentInfo(this, instance, mafletResourceUrlBuilder);
  }
	protected void setId(String id)
	{
		mId = id;
	}
public String getResourceDesc() 
{
	return mResourceDesc;
}
protected void setResourceDesc(String resourceDesc) 
{
	mResourceDesc = resourceDesc;
}

}
