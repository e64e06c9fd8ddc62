/*
 * Copies a table record. construct gets an empty IDDTABL from the builder and sets its SQL table
 * name and its table name, wrapping the table name in a new NID. The copy is not returned, so it
 * can only be reached through the builder.
 */
package com.drarirex.pt.e1.base.metadata.factory.tble;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.factory.Builder;
import com.drarirex.pt.e1.base.metadata.factory.Director;
import com.drarirex.pt.e1.base.metadata.tble.IDDTABL;
import com.drarirex.pt.e1.base.metadata.types.NID;

/**
 * A director for assembling DDTABL objects
 */
public class DDTABLDirector implements Director {
  // Private constants for the class.
  private static final E1Logger sE1LOGGER = JdeLog.getE1Logger(
      DDTABLDirector.class.getName());

  public DDTABLDirector () {
    if (sE1LOGGER.isDebug()){
      sE1LOGGER.debug(JdeLogComponent.METADATA, "Construted DDTABLDirector.", null, null, null);
    }
  }

  /**
   * Assembles a DDTABL object by copying the input parameter.
   */
  public void construct (Builder builder, IMetaDataObject tableCol) {
      // Casting fails with ClassCastException unless the builder is a DDTABLBuilder and the source
      // an IDDTABL.
      IDDTABL newObj = ((DDTABLBuilder)builder).buildDDTABL();
      IDDTABL in = (IDDTABL)tableCol;

      newObj.setSQLTableName(in.getSQLTableName());
      newObj.setTableName(new NID(in.getTableName()));
  }
}
