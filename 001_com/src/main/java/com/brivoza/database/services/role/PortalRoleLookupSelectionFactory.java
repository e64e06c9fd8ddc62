package com.brivoza.database.services.role;

import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBCompositeSelection;
import com.brivoza.database.base.JDBConjunctionOp;
import com.brivoza.database.base.JDBFieldComparison;
import com.brivoza.database.base.JDBSelection;
import com.brivoza.database.services.base.JDBServiceKey;
import com.brivoza.database.services.base.JDBServiceSelectionFactory;
import com.brivoza.database.services.serviceobj.F0092;
import com.brivoza.database.services.serviceobj.F00926;

class PortalRoleLookupSelectionFactory implements JDBServiceSelectionFactory
{
  // Singleton instance
  static final PortalRoleLookupSelectionFactory INSTANCE = 
    new PortalRoleLookupSelectionFactory();

  private PortalRoleLookupSelectionFactory() {}

  public JDBSelection newSelection(JDBServiceKey pKey)
  {
    PortalRoleLookupKey tempKey = (PortalRoleLookupKey)pKey;
    
    //
    // Select all of the rows for a given group (UserGroup) plus include rows 
    // that match the provided language and also all rows that are available 
    // for all languages (regardless of what the provided language is).
    //
    JDBCompositeSelection selection = new JDBCompositeSelection();
    
    selection.addSelection(new JDBFieldComparison(F0092.USER_GROUP_FIELD,
        JDBComparisonOp.EQ, tempKey.getGroup()));
    
    JDBCompositeSelection languageSelection = new JDBCompositeSelection();
    // A single space is the blank language value carried by rows that apply to every language.
    languageSelection.addSelection(new JDBFieldComparison(F00926.LANGUAGE_FIELD,
        JDBComparisonOp.EQ, " "));
    
    String tempString = tempKey.getLanguage();
    // With a null language, only the blank-language rows are selected, and rows for a specific
    // language are never included.
    if (tempString != null)
    {
      // Kept in its own composite so the OR applies only between the two language tests.
      languageSelection.addSelection(JDBConjunctionOp.OR, new JDBFieldComparison(
          F00926.LANGUAGE_FIELD, JDBComparisonOp.EQ, tempString));
    }
    selection.addSelection(languageSelection);
    
    return selection;
  }
}
