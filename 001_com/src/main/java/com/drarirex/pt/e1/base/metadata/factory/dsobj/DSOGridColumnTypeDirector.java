package com.drarirex.pt.e1.base.metadata.factory.dsobj;

import com.drarirex.pt.e1.base.metadata.dsobj.DSOGridColumn;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;

/**
 * Director that copies a DSOGridColumn DSO object using the Builder interface supplied.
 */
class DSOGridColumnTypeDirector implements IDSODirector {

   /**
    * Constructs a new DSOGridColumn DSO object using the Builder interface supplied.
    * 
    * @see IDSODirector#construct(DataStructObject, DSOBuilder)
    * @see DSOBuilder#buildDSO(DataStructObject)
    */
   public void construct(DataStructObject source, DSOBuilder builder) {
      // The builder creates the destination from the source. The cast assumes it returns a
      // DSOGridColumn, so any other type throws ClassCastException here.
      DSOGridColumn dsoDestination = (DSOGridColumn)builder.buildDSO(source);

      // Only the grid column ID, grid ID and view are copied here.
      DSOGridColumn dsoGridColumnSource = (DSOGridColumn)source;
      dsoDestination.setGridColumnID(dsoGridColumnSource.getGridColumnID());
      dsoDestination.setGridID(dsoGridColumnSource.getGridID());
      dsoDestination.setView(dsoGridColumnSource.getView());
   }
}
