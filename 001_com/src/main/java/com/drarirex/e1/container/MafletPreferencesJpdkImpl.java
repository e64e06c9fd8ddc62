/*
 * Implements maflet preferences over the portal's personalization data for the current portlet
 * render request. The constructor reads the name/value pairs once per maflet session and caches
 * the map as a session attribute, so every instance built in that session shares and edits the
 * same map. Setters and reset change only that map, and store writes every entry back as a single
 * string.
 */
package com.drarirex.e1.container;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;

import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import oracle.portal.provider.v2.PortletNotFoundException;
import oracle.portal.provider.v2.personalize.NameValuePersonalizationObject;
import oracle.portal.provider.v2.render.PortletRenderRequest;
import oracle.portal.provider.v2.render.PortletRendererUtil;
import oracle.portal.provider.v2.security.AccessControlException;

/**
 * @class MafletPreferencesJpdkImpl - Maflet preferences backed by the JPDK portlet
 * personalization data.
 */
public class MafletPreferencesJpdkImpl implements MafletPreferences {

   private static E1Logger sE1Logger = JdeLog.getE1Logger(MafletPreferencesJpdkImpl.class.getName());

   /**
    * Holds values as either a String or a String[], and the getters convert between the two forms.
    */
   Map mPreferences;
   PortletRenderRequest portletRequest;

   MafletPreferencesJpdkImpl(MafletRequest request) {

      // The portal render request is taken from a request attribute; both the read here and the
      // write in store need it.
      portletRequest = (PortletRenderRequest) request.getAttribute(
         "oracle.portal.PortletRenderRequest");
      MafletSession mafletSession = request.getSession();
      Map preferences = (Map) mafletSession.getAttribute("MafletPreferencesJpdkImpl");

      if (preferences == null) {
         preferences = new HashMap();
         //  Read the personalization data for this application
         NameValuePersonalizationObject nvpo = new NameValuePersonalizationObject();
         try {
            nvpo = (NameValuePersonalizationObject)
               PortletRendererUtil.getEditData(portletRequest);
         } catch (IOException e) {
            sE1Logger.severe(JdeLogComponent.MAF, "failed to read the JPDK portlet personalization data: "
               + e.getMessage(), null, null, e);
         } catch (AccessControlException e) {
            sE1Logger.severe(JdeLogComponent.MAF, "failed to read the JPDK portlet personalization data: "
               + e.getMessage(), null, null, e);
         } catch (PortletNotFoundException e) {
            sE1Logger.severe(JdeLogComponent.MAF, "failed to read the JPDK portlet personalization data: "
               + e.getMessage(), null, null, e);
         }
         Iterator it = nvpo.getNames();
         while (it.hasNext()) {
            String key = (String) it.next();
            preferences.put(key, nvpo.getString(key));
         }
         // The map is cached even after a failed read, so the session does not read again.
         mafletSession.setAttribute("MafletPreferencesJpdkImpl", preferences);
      }
      mPreferences = preferences;

   }

   public Map getMap() {
      return mPreferences;
   }

   public Enumeration getNames() {
      // Adapts the map's key-set iterator to the Enumeration the interface returns.
      return (new NeedsEnum(mPreferences.keySet().iterator()));
   }

   public String getValue(String key, String defaultValue) {
      Object value = mPreferences.get(key);
      // An array value gives its first element and an empty array falls back to the default, e.g.
      // {"a","b"} gives "a".
      if (value instanceof String[])
         value = ((String[]) value).length > 0 ? ((String[]) value)[0] : null;
      if (value == null)
         value = defaultValue;
      return (String) value;
   }

   public String[] getValues(String key, String [] defaultValue) {
      Object value = mPreferences.get(key);
      // A single string is wrapped in a one-element array, and a missing key returns the default
      // array.
      String [] values = value instanceof String ? new String[] {(String) value} : (String []) value;
      if (values == null)
         values = defaultValue;
      return values;
   }

   public boolean isReadOnly(String key) {
      // No key is ever read-only here, so reset never throws MafletReadOnlyException.
      return false;
   }

   public void reset(String key) throws MafletReadOnlyException {
      mPreferences.remove(key);
   }

   public void setValue(String key, String value) {
      mPreferences.put(key, value);
   }

   public void setValues(String key, String [] value) {
      mPreferences.put(key, value);
   }

   /**
    * Each key is written through getValue with an empty default, so an array keeps only its first
    * element, e.g. {"x","y"} is stored as "x". Write failures are logged and otherwise ignored.
    */
   public void store() {
      NameValuePersonalizationObject nvpo = new NameValuePersonalizationObject();
      Enumeration enumeration = getNames();
      while (enumeration.hasMoreElements()) {
         String key = (String) enumeration.nextElement();
         nvpo.putString(key, getValue(key, ""));
      }
      try {
         PortletRendererUtil.submitEditData(portletRequest, nvpo);
      } catch (IOException e) {
         sE1Logger.severe(JdeLogComponent.MAF, "failed to write the JPDK portlet personalization data: "
            + e.getMessage(), null, null, e);
      } catch (AccessControlException e) {
         sE1Logger.severe(JdeLogComponent.MAF, "failed to write the JPDK portlet personalization data: "
            + e.getMessage(), null, null, e);
      }
   }

   /**
    * Minimal Enumeration adapter over an Iterator, used by getNames.
    */
   static class NeedsEnum implements Enumeration {
      Iterator mIterator;

      NeedsEnum(Iterator it) {
         mIterator = it;
      }

      public boolean hasMoreElements() {
         return mIterator.hasNext();
      }

      public Object nextElement() {
         return mIterator.next();
      }
   }

}
