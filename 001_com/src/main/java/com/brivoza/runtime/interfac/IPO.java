/*
 * Exposes a JDEPOModel, its result as a map or string, and whether OK was clicked.
 */
package com.brivoza.runtime.interfac;

import com.brivoza.runtime.model.JDEPOModel;

import java.util.HashMap;

public interface IPO {

    JDEPOModel getModel();

    HashMap getPOResult();

    String getPOResultInString();
    
    public boolean isOKButtonClicked();

}
