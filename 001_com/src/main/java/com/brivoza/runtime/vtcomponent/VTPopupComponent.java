package com.brivoza.runtime.vtcomponent;

import com.brivoza.runtime.generator.jniinclude.ControlSpec;

/**
 * A component that can show a popup when the mouse hovers over it (check box, combo box, radio
 * button, bitmap, text block, text field). The client asks for the popup with operation 1001
 * and for the vCard of the hovered item with operation 1002; both are answered with a GUI change
 * of the same number that the client renders.
 */
public abstract class VTPopupComponent extends VTComponent
{
  public VTPopupComponent()
  {
    super();
  }

  public VTPopupComponent(ControlSpec controlSpec)
  {
    super(controlSpec);
  }

  /**
   * The mouse rests on the component: the client is told to open its popup.
   */
  protected void onMouseIsHovered(VTComponent component)
  {
    // The id comes from the component passed in, which need not be this one.
    componentGUIChanged(1001, component.getIDObject(), -2, -100);
  }

  /**
   * The client asks for the vCard of the hovered item: the form keeps its id for the popup.
   */
  protected void prepareVCard(String vCardId)
  {
    // The form stores the vCard id before the GUI change is queued, so the popup can find it when
    // rendered.
    mFormOwner.setVCardOnPopup(vCardId);
    componentGUIChanged(1002, vCardId, -2, -100);
  }
}
