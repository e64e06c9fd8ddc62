package com.brivoza.runtime.model.form;

import com.brivoza.runtime.base.FormInfo;
import com.brivoza.runtime.generator.jniinclude.FormSpec;
import com.brivoza.runtime.interfac.IPowerFormModel;

import java.io.Serializable;

/**
 * The model of a power form of type edit; it holds no more than a form model.
 */
public class PowerEditModel extends FormModel implements IPowerFormModel, Serializable
{
  public PowerEditModel()
  {
  }

  /**
   * All state comes from FormModel; this class adds only the power form type.
   */
  public PowerEditModel(FormSpec formSpec, FormInfo formInfo)
  {
    super(formSpec, formInfo);
  }
}
