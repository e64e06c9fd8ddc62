package com.drarirex.pt.e1.base.metadata.factory.dsobj;

import com.drarirex.pt.e1.base.metadata.dsobj.DSOReportVariable;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;

/**
 * Director that copies a DSOReportVariable DSO object using the Builder interface supplied.
 */
class DSOReportVarTypeDirector implements IDSODirector {

   /**
    * Constructs a new DSOReportVariableType DSO object using the Builder interface supplied.
    * 
    * @see IDSODirector#construct(DataStructObject, DSOBuilder)
    * @see DSOBuilder#buildDSO(DataStructObject)
    */
   public void construct(DataStructObject source, DSOBuilder builder) {
      // The builder creates the destination first. Both casts assume a DSOReportVariable, and only
      // the section and variable IDs are copied.
      DSOReportVariable dsoDestination = (DSOReportVariable)builder.buildDSO(source);

      DSOReportVariable dsoReportVarSource = (DSOReportVariable)source;
      dsoDestination.setSectionID(dsoReportVarSource.getSectionID());
      dsoDestination.setVariableID(dsoReportVarSource.getVariableID());
   }
}
