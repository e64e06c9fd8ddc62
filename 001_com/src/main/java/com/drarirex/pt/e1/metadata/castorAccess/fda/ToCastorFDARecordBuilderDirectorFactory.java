/*
 * Chooses, by record type, the builder that turns one FDA record into its Castor-backed object.
 * Each listed type gets a new builder of its own class, except controls, whose builder comes from
 * a shared factory callback that is handed the record itself. Any type not listed raises an
 * exception instead of yielding a builder.
 */
package com.drarirex.pt.e1.metadata.castorAccess.fda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.factory.fda.FDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.factory.fda.FDARecordBuilderDirectorFactory;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;

/**
 * Castor specific implementation of FDARecordBuilderDirectorFactory.
 */
public class ToCastorFDARecordBuilderDirectorFactory extends FDARecordBuilderDirectorFactory
{
  /**
   * logger.
   */
  private static final E1Logger sE1Logger = JdeLog.getE1Logger(ToCastorFDARecordBuilderDirectorFactory.class.getName());

  /**
   * Creates a FDARecordBuilder according to the record type.
   * For controls this method calls FDAControlCbImpl.myFactory.createMetadataBuilder.
   * @param fdaRec  the subject <code>IFDARecord</code>
   * @return        the <code>FDARecordBuilder</code>
   */
  protected FDARecordBuilder createFDARecordBuilder(IFDARecord fdaRec)
  {
    FDARecordBuilder ret = null;

    // The type is read once and compared by identity against enum constants; a null fdaRec fails
    // here with a NullPointerException.
    IFDARecord.FDARecordTypes recordNumber = fdaRec.getRecordType();

    if (recordNumber == IFDARecord.FDARecordTypes.DR_APPLICATION)
    {
      ret = new FDAApplicationBuilderCbImpl();
    }
    else if (recordNumber == IFDARecord.FDARecordTypes.DR_FORM)
    {
      ret = new FDAFormBuilderCbImpl();
    }
    else if (recordNumber == IFDARecord.FDARecordTypes.DR_CONTROL)
    {
      // Only this branch passes the record on, so the control factory can pick a builder from the
      // control's own details.
      ret = FDAControlCbImpl.myFactory.createMetadataBuilder(fdaRec);
    }
    else if (recordNumber == IFDARecord.FDARecordTypes.DR_COLUMN)
    {
      ret = new FDAColumnBuilderCbImpl();
    }
    else if (recordNumber == IFDARecord.FDARecordTypes.DR_DS)
    {
      ret = new FDADSTemplateExtensionBuilderCbImpl();
    }
    else if (recordNumber == IFDARecord.FDARecordTypes.DR_HYPERITEM)
    {
      ret = new FDAHyperitemBuilderCbImpl();
    }
    else if (recordNumber == IFDARecord.FDARecordTypes.DR_COMMANDCATEGORY)
    {
      // Command-category records are built by the bitmap strip builder, not by a builder named
      // after the category.
      ret = new FDABitmapStripBuilderCbImpl();
    }
    else if (recordNumber == IFDARecord.FDARecordTypes.DR_PCKEY)
    {
      ret = new FDAPCKeyBuilderCbImpl();
    }
    else if (recordNumber == IFDARecord.FDARecordTypes.DR_TABPAGE)
    {
      ret = new FDATabPageBuilderCbImpl();
    }
    else if (recordNumber == IFDARecord.FDARecordTypes.DR_TABPAGECHILD)
    {
      ret = new FDATabPageChildBuilderCbImpl();
    }
    else if (recordNumber == IFDARecord.FDARecordTypes.DR_COMOBJECT)
    {
      ret = new FDAComObjectBuilderCbImpl();
    }
    else if (recordNumber == IFDARecord.FDARecordTypes.DR_TEXTSEGMENT)
    {
      ret = new FDATextSegmentBuilderCbImpl();
    }
    else if (recordNumber == IFDARecord.FDARecordTypes.DR_SUBFORM)
    {
      ret = new FDASubFormBuilderCbImpl();
    }
    else
    {
      // A type with no branch, or a null type (shown in the message as "null"), stops here, so
      // callers never receive a missing builder for it.
      throw new IllegalArgumentException("The FDA record type, "+recordNumber+", has no supported builder.");
   }
    // Every path except the control branch yields a newly created builder.
    return ret;
  }
}
