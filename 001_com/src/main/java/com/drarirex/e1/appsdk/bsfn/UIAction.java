package com.drarirex.e1.appsdk.bsfn;

import java.util.List;

/**
 * One action returned through BsfnResponse.addUIAction. The parameters list is stored by
 * reference, so later changes by the caller show through getParameters.
 */
public class UIAction
{
  private UIActionType mActionType;
  private Long mControlId;
  private List mParameters;

  /**
   * Constructs a UIAction object.
   * @param actionType supported UI actions.
   * @param controlId id of the Ctl that needs to be bound to the data.
   * @param parameters additional parameters.
   */
  public UIAction(UIActionType actionType, Long controlId, List parameters)
  {
    mActionType = actionType;
    mControlId = controlId;
    mParameters = parameters;
  }

/**
   * Returns the supported UI actions.
   * @return Returns the mActionType.
   */
  public UIActionType getActionType()
  {
    return mActionType;
  }

  /**
   * Returns the id of the Ctl that needs to be bound to the data.
   * @return Returns the mControlId.
   */
  public Long getControlId()
  {
    return mControlId;
  }
  
  /**
   * Returns the additional parameters.
   * @return Returns the mParameters.
   */
  public List getParameters()
  {
    return mParameters;
  }

}
