package com.drarirex.pt.e1.base.metadata.fda;

import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;

/**
 * Represents a Subform Record.
 */
public interface IFDASubForm extends IFDARecord
{
  /**
   * Represents a SubFormState for the header
   * is visible.
   */
  int SUBFORMSTATE_HEADER_VISIBLE = 0x0001;
  
  /**
   * Represents a SubFormState for Do not fetch the header.
   */
  int SUBFORMSTATE_NOFETCH_HEADER = 0x0002;
  
  /**
   * Represents a SubFormState for Do not update the header.
   */
  int SUBFORMSTATE_NOUPDATE_HEADER = 0x0004;
  
  /**
   * Represents a SubFormState for Include in the parent transaction.
   */
  int SUBFORMSTATE_INCLUDE_IN_PARENT_TRANSACT = 0x0008;
  
  /**
   * Represents a SubFormState for a transaction of the subform only.
   */
  int SUBFORMSTATE_SUBFORM_ONLY_TRANSACT = 0x0010;
  
  /**
   * Represents a SubFormState for a reusable subform.
   */
  int SUBFORMSTATE_REUSEABLE = 0x0020;
  
  /**
   * Represents a SubFormState for an edit subform.
   */
  int SUBFORMSTATE_EDIT = 0x0040;
  
  /**
   * Represents a SubFormState for a Portlet subform.
   */
  int SUBFORMSTATE_PORTLET = 0x0080;

  /**
   * Get the Subform name.
   * @return The subform name.
   */
  NID getFormName();

  /**
   * Set the Subform name.
   * @param formName The subform name.
   */
  void setFormName(NID formName);

  /**
   * Get the Business View Name.
   * @return The name of the business view.
   */
  NID getBusinessViewName();

  /**
   * Set the business view name.
   * @param businessViewName The business view name.
   */
  void setBusinessViewName(NID businessViewName);

  /**
   * Get the caption text id.
   * @return The caption text id.
   */
  UnsignedInt getCaptionTextID();

  /**
   * Set the caption text ID.
   * @param captionTextID The caption text id.
   */
  void setCaptionTextID(UnsignedInt captionTextID);

  /**
   * Get the subform width.
   * @return The subform width.
   */
  UnsignedInt getWidth();

  /**
   * Set the subform width.
   * @param width The subform width.
   */
  void setWidth(UnsignedInt width);

  /**
   * Get the subform height.
   * @return The subform height.
   */
  UnsignedInt getHeight();

  /**
   * Set the subform height.
   * @param height The subform height.
   */
  void setHeight(UnsignedInt height);

  /**
   * Gets the next persistent object id in the form.
   * @return The next persistent object id.
   */
  UnsignedInt getNextPersistentObjectId();

  /**
   * Sets the next persistent object id in the form.
   * @param nextPersistentObjectId The next persistent object id.
   */
  void setNextPersistentObjectId(UnsignedInt nextPersistentObjectId);

  /**
   * Get the list of state flags.
   * @return The list of state flags. 
   */
  UnsignedShort getStateFlags();

  /**
   * Set the list of state flags.
   * @param stateFlags The list of state flags. 
   */
  void setStateFlags(UnsignedShort stateFlags);

  /**
   * Returns the name of the Data Structure Template.
   *
   * @return The name of the Data Structure Template.
   */
  NID getDSTemplateName();

  /**
   * This method sets the name of the Data Structure Template.
   *
   * @param templateName The name of the Data Structure Template.
   */
  void setDSTemplateName(NID templateName);

}
