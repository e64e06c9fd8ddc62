package com.drarirex.pt.e1.base.metadata.factory.rda;

import com.drarirex.pt.e1.base.metadata.factory.DirectorUtilities;
import com.drarirex.pt.e1.base.metadata.rda.IRDAObject;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;

/**
 * This class copies the data from an {@link IRDAObject} into a RDARecordBuilder.
 */
public class RDAObjectDirector implements RDARecordDirector
{
  /**
   * This method copies the data in the RDAObject, 
   * associated with this RDAObjectDirector into the RDARecordBuilder.  
   * Simple rda specification setter and getter methods are used by this method.  
   * Complex structure's are copied through seperate copy methods.
   * 
   * @param rdaRecordBuilder is the specified builder object which will be loaded with data.
   * @param rdaRecord is the {@link IRDARecord} which holds the data to copy.
   */
  public void construct (RDARecordBuilder rdaRecordBuilder, 
                         IRDARecord rdaRecord)
  {
    // The cast assumes this director is only handed RDAOBJECT records, as registered in the
    // factory's directorMap. Any other record type fails here with a ClassCastException.
    IRDAObject rdaObject = (IRDAObject)rdaRecord;
    // buildRDARecord should return a new record holding default values. Any getter/setter pair
    // left out below keeps the builder's default instead of the source value.
    IRDAObject rdaObjectBuilder = (IRDAObject)rdaRecordBuilder.buildRDARecord();

    rdaObjectBuilder.setAssociateObjectID (rdaObject.getAssociateObjectID());
    rdaObjectBuilder.setColumnHeaderTextID (rdaObject.getColumnHeaderTextID());
    rdaObjectBuilder.setDBGroup (rdaObject.getDBGroup());
    rdaObjectBuilder.setDataType (rdaObject.getDataType());
    rdaObjectBuilder.setDispDecimals (rdaObject.getDispDecimals());
    rdaObjectBuilder.setDispLength (rdaObject.getDispLength());
    rdaObjectBuilder.setDisplayStyle (rdaObject.getDisplayStyle());
    rdaObjectBuilder.setEditCode (rdaObject.getEditCode());
    rdaObjectBuilder.setJustify (rdaObject.getJustify());
    rdaObjectBuilder.setLeftCoordinate (rdaObject.getLeftCoordinate());
    rdaObjectBuilder.setObjectHeight (rdaObject.getObjectHeight());
    rdaObjectBuilder.setObjectID (rdaObject.getObjectID());
    rdaObjectBuilder.setObjectPropertyFlags (rdaObject.getObjectPropertyFlags());
    rdaObjectBuilder.setObjectSequence (rdaObject.getObjectSequence());
    rdaObjectBuilder.setObjectStyleFlags (rdaObject.getObjectStyleFlags());
    rdaObjectBuilder.setObjectType (rdaObject.getObjectType());
    rdaObjectBuilder.setObjectWidth (rdaObject.getObjectWidth());
    rdaObjectBuilder.setPointSize (rdaObject.getPointSize());
    rdaObjectBuilder.setRGBColorRef (rdaObject.getRGBColorRef());
    rdaObjectBuilder.setScaleFactor (rdaObject.getScaleFactor());
    rdaObjectBuilder.setSectionID (rdaObject.getSectionID());
    rdaObjectBuilder.setSequenceID (rdaObject.getSequenceID());
    rdaObjectBuilder.setSourceObjectID (rdaObject.getSourceObjectID());
    rdaObjectBuilder.setSourceSectionID (rdaObject.getSourceSectionID());
    rdaObjectBuilder.setTextID (rdaObject.getTextID());
    rdaObjectBuilder.setTopCoordinate (rdaObject.getTopCoordinate());
    rdaObjectBuilder.setTotalType (rdaObject.getTotalType());

    /** A dbRef may be optional, so check the rdaObject
      * to copy and create/remove on the copying entity. 
      */
    if(null != rdaObject.getDBRef())
    {
      // The target dbRef has to exist before copyDBREFs writes into it, so the create step must
      // come before the copy.
      rdaObjectBuilder.createDbRef();
      DirectorUtilities.copyDBREFs(rdaObjectBuilder.getDBRef(), rdaObject.getDBRef());
    }
    else
    {
      // The dbRef is removed, not just skipped, so the copy has no dbRef when the source has none,
      // whatever the new record started with.
      rdaObjectBuilder.removeDbRef();
    }
    
    /** Copy the log font if it exists in the rdaObject being copied, else remove it. */
    if(null != rdaObject.getLogFont())
    {
      // This follows the same order as the dbRef: create the target log font first, then copy into
      // it.
      rdaObjectBuilder.createLogFont();
      DirectorUtilities.copyLogFont(rdaObjectBuilder.getLogFont(), rdaObject.getLogFont());
    }
    else
    {
      rdaObjectBuilder.removeLogFont();
    }
  }
}
