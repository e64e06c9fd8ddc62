/*
 * Maps a user's preferred-language code to a pair of language and locale strings through a static
 * table filled once when the class loads. Callers go through getBILanguageLocale, which hands back
 * an instance held in that table and falls back to the entry stored under "E" when the code is
 * unknown or null.
 */
package com.brivoza.runtime.model;

import java.util.HashMap;

public class BILanguageLocale 
{
    private String language;
    private String locale;
    
    /**
     * Raw HashMap keyed by the code string; it is filled only in the static block below, and
     * lookups return the stored instance itself, so the same code always yields the same object.
     */
    private static HashMap map = new HashMap();
    static 
    {
        map.put("AR",new BILanguageLocale("ar","ar-ae"));  
        map.put("C", new BILanguageLocale("cs","cs-cz"));  
        map.put("DN", new BILanguageLocale("da","da-dk"));  
        map.put("G", new BILanguageLocale("de","de-de"));  
        map.put("GR", new BILanguageLocale("el","el-gr"));  
        map.put("E", new BILanguageLocale("en","en-us"));  
        map.put("S", new BILanguageLocale("es","es-es"));  
        map.put("FN", new BILanguageLocale("fi","fi-fi"));  
        map.put("F",new BILanguageLocale("fr","fr-fr"));  
        map.put("HR", new BILanguageLocale("hr","hr-hr"));  
        map.put("HU", new BILanguageLocale("hu","hu-hu"));  
        map.put("I", new BILanguageLocale("it","it-it"));  
        map.put("J", new BILanguageLocale("ja","ja-jp"));  
        map.put("KO", new BILanguageLocale("ko","ko-kr"));  
        map.put("DU", new BILanguageLocale("nl","nl-nl"));  
        map.put("NO", new BILanguageLocale("no","no-no"));  
        map.put("PO", new BILanguageLocale("pl","pl-pl"));  
        map.put("P", new BILanguageLocale("pt","pt-pt"));  
        map.put("RU", new BILanguageLocale("ru","ru-ru"));  
        map.put("W", new BILanguageLocale("sv","sv-se"));  
        map.put("TR", new BILanguageLocale("tr","tr-tr"));  
        map.put("CS", new BILanguageLocale("zh","zh-cn"));  //Chinese Simplified
        // Unlike the other entries, language and locale are the same string here, so callers
        // reading getLanguage get a region-qualified value.
        map.put("CT", new BILanguageLocale("zh-tw","zh-tw"));  //Chinese Traditional
    }
    
    public BILanguageLocale(String language, String locale)
    {
        this.language = language;
        this.locale = locale;
    }
    public String getLanguage()
    {
        return language;
    }
    public String getLocale()
    {
        return locale;
    }
    /**
     * The result is never null, because the fallback key is always present in the table.
     */
    public static BILanguageLocale getBILanguageLocale(String userPreferredLanguage)
    {
        // The match is exact and case-sensitive, so "e" or " E" miss and take the default below; a
        // null argument also misses, since no null key is stored.
        BILanguageLocale r = (BILanguageLocale)map.get(userPreferredLanguage);
        if(r==null)
        {
            r=(BILanguageLocale)map.get("E"); //default to english
        }
        return r;
    }

}
