package com.brivoza.runtime.model.form;

import com.brivoza.runtime.base.FormInfo;
import com.brivoza.runtime.generator.jniinclude.FormSpec;
import com.brivoza.runtime.interfac.IPowerFormModel;

import java.io.Serializable;

/**
 * The model of a power form of type fix/inspect; it holds no more than a form model.
 */
public class PowerFixInspectModel extends FormModel implements IPowerFormModel, Serializable
{
  /**
   * The no-argument constructor leaves every form model field at its default.
   */
  public PowerFixInspectModel()
  {
  }

  /**
   * All state comes from the form model; this type adds no fields of its own.
   */
  public PowerFixInspectModel(FormSpec formSpec, FormInfo formInfo)
  {
    super(formSpec, formInfo);
  }
}
