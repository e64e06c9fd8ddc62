package com.brivoza.runtime.model.form;

import com.brivoza.runtime.base.FormInfo;
import com.brivoza.runtime.generator.jniinclude.FormSpec;
import com.brivoza.runtime.interfac.IForm;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The model of a find/browse form. It keeps the modeless child forms opened from it (through
 * their interconnects), the grid row whose data they show, and the forms related to it (its
 * modeless children and their own relatives share this list).
 */
public class FindBrowseModel extends FormModel implements Serializable
{
  private transient ArrayList mModelessChildren = new ArrayList();
  private transient ArrayList mRelatives = new ArrayList();
  private transient Object mModelessRow = null;

  public FindBrowseModel()
  {
  }

  public FindBrowseModel(FormSpec formSpec, FormInfo formInfo)
  {
    super(formSpec, formInfo);
  }

  public ArrayList getModelessChildren()
  {
    return mModelessChildren;
  }

  /**
   * Registers a modeless child opened by the form; the child becomes a relative of the form.
   */
  public void addModelessChild(ModelessInterconnect interconnect, IForm parent)
  {
    mModelessChildren.add(interconnect);
    addRelative(interconnect.getChildForm(), parent);
  }

  public void removeModelessChild(ModelessInterconnect interconnect)
  {
    mModelessChildren.remove(interconnect);
    removeRelative(interconnect.getChildForm());
  }

  /**
   * The grid row (a JDEGridRow) whose data the modeless children show.
   */
  public Object getModelessRow()
  {
    return mModelessRow;
  }

  public void setModelessRow(Object row)
  {
    mModelessRow = row;
  }

  public ArrayList getRelatives()
  {
    return mRelatives;
  }

  public void addRelative(IForm form, IForm parent)
  {
    // A null form or the parent itself is never listed, and a form already listed is not added
    // again, so each relative appears at most once.
    if (form != null && form != parent && !mRelatives.contains(form))
    {
      mRelatives.add(form);
    }
  }

  public void removeRelative(IForm form)
  {
    mRelatives.remove(form);
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException
  {
    in.defaultReadObject();
    // Both lists are transient and would be null after deserialization; they are recreated empty,
    // so children and relatives are not restored. The row is transient too and comes back null.
    mModelessChildren = new ArrayList();
    mRelatives = new ArrayList();
  }
}
