package com.brivoza.runtime.model.form;

import com.brivoza.runtime.base.FormInfo;
import com.brivoza.runtime.generator.jniinclude.FormSpec;
import com.brivoza.runtime.interfac.IPowerFormModel;
import com.brivoza.runtime.model.PortletPreferencesModel;

import java.io.Serializable;

/**
 * The model of a portlet form: a power form holding one sub form, with edit and close
 * controls, and the personalized preferences of the portlet.
 */
public class PortletModel extends FormModel implements IPowerFormModel, Serializable
{
  // Fully qualified ids of the generated portlet controls.
  public static final String PORTLET_SUBFORM_FQID = "0_1";
  public static final String PORTLET_EDIT_FQID = "0_2";
  public static final String PORTLET_CLOSE_FQID = "0_3";

  /**
   * Transient: null after deserialization until set again.
   */
  private transient PortletPreferencesModel mPortletPreferencesModel = null;

  public PortletModel()
  {
  }

  public PortletModel(FormSpec formSpec, FormInfo formInfo)
  {
    super(formSpec, formInfo);
  }

  public PortletPreferencesModel getPortletPreferencesModel()
  {
    return mPortletPreferencesModel;
  }

  public void setPortletPreferencesModel(PortletPreferencesModel model)
  {
    mPortletPreferencesModel = model;
  }

  /**
   * The id under which a portlet control is held in this form instance: controls of a portlet
   * keep their generated ids.
   */
  public String getNamespaceFQID(String fqid)
  {
    // Ids are returned unchanged; for example "0_2" stays "0_2".
    return fqid;
  }
}
