/*
 * Builds the close URL for a component instance: an E1Client service URL that asks for LOGOUT and
 * names the instance, its component, its window and its launcher.
 */
package com.brivoza.maflet.maf;

import com.drarirex.e1.container.MafletRequest;
import com.drarirex.e1.container.MafletResourceUrlBuilder;
import com.drarirex.e1.container.MafletUrl;

public class JASMafletMafComponentInfo extends GenericMafletMafComponentInfo
{
  public JASMafletMafComponentInfo(
          MafletMafLauncher os, MafletMafComponentInstance ci,MafletResourceUrlBuilder mafletResourceUrlBuilder)
  {
    super(os, ci, mafletResourceUrlBuilder);
  }

  public MafletUrl getCloseURL(MafletRequest request)
  {
    MafletMafComponentInstance component = getComponentInstance();

    MafletUrl u = request
       .createServiceUrl("E1Client");
    u.setParameter("jdeLoginAction", "LOGOUT");
    u.setParameter("jdemafjasFrom", "Component");
    u.setParameter("jdemafjasUID", component.getUniqueId());
    u.setParameter("jdemafjasComponent", component.getMafComponent().getId());
    u.setParameter("jdemafjasLinkTarget", component.getMAFWindowName());
    u.setParameter("jdemafjasLauncher", component.getLauncherId());
    // Only JAS instances carry a cache key, and it is null when caching failed during their init.
    if(component instanceof JASMafletMafComponentInstance) {
      u.setParameter("jdemafjascacheUID", ((JASMafletMafComponentInstance)component).getCacheKey());
    }
    return u;
  }
}
