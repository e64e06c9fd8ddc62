package com.drarirex.pt.e1.base.metadata.factory.rda;

import com.drarirex.pt.e1.base.metadata.factory.DirectorUtilities;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;
import com.drarirex.pt.e1.base.metadata.rda.IRDASort;

/**
 * This class copies the data from an {@link IRDASort} into a RDARecordBuilder.
 */
public class RDASortDirector implements RDARecordDirector
{
  /**
   * This method copies the data in the RDASort, associated with this 
   * RDASortDirector into the RDARecordBuilder.  Simple rda specification setter and getter
   * methods are used by this method.  Complex structure's are copied through seperate copy methods.
   * 
   * @param rdaRecordBuilder IRDARecordBuilder
   * @param rdaRecord IRDARecord
   */
  public void construct (RDARecordBuilder rdaRecordBuilder, IRDARecord rdaRecord)
  {
    // The cast assumes only RDASORT records reach this director.
    IRDASort rdaSort = (IRDASort)rdaRecord;
    // This is a new record with default values. Any field not copied below keeps its default.
    IRDASort rdaSortBuilder = (IRDASort)rdaRecordBuilder.buildRDARecord();
    
    rdaSortBuilder.setObjectID (rdaSort.getObjectID());
    rdaSortBuilder.setParentObjectID (rdaSort.getParentObjectID());
    rdaSortBuilder.setSortOrder (rdaSort.getSortOrder());
    rdaSortBuilder.setSortPropertyFlags (rdaSort.getSortPropertyFlags());
    rdaSortBuilder.setSectionID (rdaSort.getSectionID());
    
    /** The parent dbRef is optional; create and copy it or remove it. */
    if(null != rdaSort.getParentDBRef())
    {
      // The target parent dbRef has to exist before copyDBREFs writes into it.
      rdaSortBuilder.createParentDbRef();
      DirectorUtilities.copyDBREFs(rdaSortBuilder.getParentDBRef(), rdaSort.getParentDBRef());
    }
    else
    {
      // Removing it means the copy has no parent dbRef when the source has none.
      rdaSortBuilder.removeParentDbRef();
    }
  }
}
