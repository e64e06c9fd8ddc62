package com.drarirex.pt.e1.metadata.castorAccess.tableConversion;

import com.drarirex.pt.e1.base.metadata.factory.tableConversion.ITCPropertyBuilder;
import com.drarirex.pt.e1.base.metadata.factory.tableConversion.ITCTableBuilder;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCProperty;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCTable;

import java.util.List;

/**
* @see com.drarirex.pt.e1.base.metadata.factory.tableConversion.ITCTableBuilder
*/

class TCTableBuilderCbImpl implements ITCTableBuilder {
  // *******************
  //    Instance Data
  // *******************
  /**
   * The targeted TCTableCbImpl instance.
   */
  private TCTableCbImpl tableImpl;

  /**
   * List of Castor TCHeader Format objects.
   */
  private List      tcHeaderFormats;

  /**
   * A single property builder is created here and shared by every table this builder produces.
   */
  private TCPropertyBuilderCbImpl propBuilder = new TCPropertyBuilderCbImpl();

  /**
   *  Constructor that takes a list of Castor TCHeader.TCFormat objects.  This is
   *  used to resolve the TableConversion.RefTableFormat references.
   *
   *  @param tcHeaderFormats List of Castor TCHeader.TCFormat objects.
   */
  TCTableBuilderCbImpl( List tcHeaderFormats ) {
    this.tcHeaderFormats = tcHeaderFormats;
  }

  /**
   * @see com.drarirex.pt.e1.base.metadata.factory.tableConversion.ITCTableBuilder#buildTCTable()
   */
  public ITCTable buildTCTable() {
    // Each call starts a new table and retargets addProperty and fetchResult to it. The header
    // format list is passed on so the table can resolve its format references by position.
    tableImpl = new TCTableCbImpl(this.tcHeaderFormats);
    return tableImpl;
  }

  /**
   * @see com.drarirex.pt.e1.base.metadata.factory.tableConversion.ITCTableBuilder#getPropertyBuilder()
   */
  public ITCPropertyBuilder getPropertyBuilder() {
    return propBuilder;
  }

  /**
   * @see com.drarirex.pt.e1.base.metadata.factory.tableConversion.ITCTableBuilder#addProperty(com.drarirex.pt.e1.base.metadata.tableConversion.ITCProperty)
   */
  public void addProperty(ITCProperty property) {
    // buildTCTable must be called first. Until then tableImpl is null.
    tableImpl.getProperties().add(property);
  }

  /**
   * @see com.drarirex.pt.e1.base.metadata.factory.tableConversion.ITCTableBuilder#fetchResult()
   */
  public ITCTable fetchResult() {
    return tableImpl;
  }

}
