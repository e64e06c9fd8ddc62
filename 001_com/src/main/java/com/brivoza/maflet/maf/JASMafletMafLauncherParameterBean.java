package com.brivoza.maflet.maf;

import com.drarirex.e1.container.MafletRequest;
import com.drarirex.e1.container.MafletResourceUrlBuilder;
import com.drarirex.e1.container.MafletUrl;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The parameters with which the JAS launchers open a component instance through the "E1Client"
 * service: launcher, unique id, component and link target of the instance, then the instance's
 * own link parameters and those of the request context.
 */
public class JASMafletMafLauncherParameterBean implements MafletMafLauncherParameterBean
{
  private final Map mParameters = new HashMap();
  private final MafletResourceUrlBuilder mResourceUrlBuilder;

  public JASMafletMafLauncherParameterBean(MafletMafComponentInstance instance, Map mafRequestContext,
      MafletResourceUrlBuilder mafletResourceUrlBuilder)
  {
    mResourceUrlBuilder = mafletResourceUrlBuilder;
    // Put first, so link parameters and the request context below replace these keys when a name
    // is shared.
    mParameters.put("jdemafjasLauncher", instance.getLauncherId());
    mParameters.put("jdemafjasUID", instance.getUniqueId());
    mParameters.put("jdemafjasComponent", instance.getMafComponent().getId());
    String target = instance.getMAFLinkTarget();
    // Left out when null; storing it would put the text "null" into the URL.
    if (target != null)
    {
      mParameters.put("jdemafjasLinkTarget", target);
    }
    if (instance.getMAFLinkParams() != null)
    {
      mParameters.putAll(instance.getMAFLinkParams());
    }
    if (mafRequestContext != null)
    {
      // Added last, so the request context wins over the instance's link parameters for equal
      // keys.
      mParameters.putAll(mafRequestContext);
    }
  }

  public Map getParameterMap()
  {
    // The map itself, not a copy: changes made through it show in later URLs.
    return mParameters;
  }

  /**
   * The URL of the "E1Client" service, made with the resource URL builder.
   */
  public String getURL()
  {
    StringBuffer sb = new StringBuffer(mResourceUrlBuilder.createUrl("/E1Client.mafService").toString());
    // Uses '&' when the builder's URL already has a query, '?' otherwise.
    char sep = sb.indexOf("?") < 0 ? '?' : '&';
    try
    {
      // sep turns to '&' after the first pair. HashMap order means the order of the pairs in the
      // URL is not fixed.
      for (Iterator it = mParameters.entrySet().iterator(); it.hasNext(); sep = '&')
      {
        Map.Entry e = (Map.Entry) it.next();
        // Keys and values are form-encoded, e.g. "a b&c" becomes "a+b%26c".
        sb.append(sep).append(URLEncoder.encode(String.valueOf(e.getKey()), "UTF-8"))
          .append('=').append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
      }
    }
    catch (java.io.UnsupportedEncodingException e)
    {
      // Every Java platform supports UTF-8, so this is not reached in practice.
      throw new IllegalStateException(e.toString());
    }
    return sb.toString();
  }

  public MafletUrl getURL(MafletRequest req)
  {
    MafletUrl u = req.createServiceUrl("E1Client");
    for (Iterator it = mParameters.entrySet().iterator(); it.hasNext();)
    {
      Map.Entry e = (Map.Entry) it.next();
      // Set unencoded, unlike getURL(); null keys or values become the text "null".
      u.setParameter(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
    }
    return u;
  }
}
