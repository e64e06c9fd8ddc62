/*
 * Contract for holding an application's recovery data: saving it from a form and exposing its XML
 * document, object key and client.
 */
package com.brivoza.runtime.interfac;

import com.brivoza.base.AppObjKey;
import com.brivoza.runtime.base.OWClient;

import org.w3c.dom.Document;

/**
 * Application recovery information.
 */

public interface IApplicationRecoveryInfo 
{
    public  void saveAppRecoveryData(IForm form);
    
    public  Document getDoc();
    
    public  AppObjKey getAppObjKey();
    
    public  OWClient getOwClient();
    
}
