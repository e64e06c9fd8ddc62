package com.brivoza.runtime.model.form;

import com.brivoza.runtime.base.FormInfo;
import com.brivoza.runtime.generator.jniinclude.FormSpec;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The model of a fix/inspect form. The key values of the record as fetched are kept, so a
 * change is written to the record under its original keys.
 */
public class FixInspectModel extends FormModel implements Serializable
{
  /**
   * Transient: after deserialization this is null until set again. The setter keeps the map passed
   * in, not a copy.
   */
  private transient HashMap mOriginalBCKeyValues = null;

  public FixInspectModel()
  {
  }

  public FixInspectModel(FormSpec formSpec, FormInfo formInfo)
  {
    super(formSpec, formInfo);
  }

  public HashMap getOriginalBCKeyValues()
  {
    return mOriginalBCKeyValues;
  }

  public void setOriginalBCKeyValues(HashMap keys)
  {
    mOriginalBCKeyValues = keys;
  }
}
