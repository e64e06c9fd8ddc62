package com.brivoza.runtime.model.form;

import com.brivoza.runtime.base.FormInfo;
import com.brivoza.runtime.generator.jniinclude.FormSpec;
import com.brivoza.runtime.interfac.IPowerFormModel;

import java.io.Serializable;

/**
 * The model of a power form of type browse; it holds no more than a form model.
 */
public class PowerBrowseModel extends FormModel implements IPowerFormModel, Serializable
{
  public PowerBrowseModel()
  {
  }

  /**
   * All state comes from FormModel; this class adds only the power form type.
   */
  public PowerBrowseModel(FormSpec formSpec, FormInfo formInfo)
  {
    super(formSpec, formInfo);
  }
}
