/*
 * Copies a table conversion record into a new one, using a builder that is both an
 * RDARecordBuilder and an ITCBuilder. The public construct copies the header's scalar fields. It
 * then walks columns, formats, tables, input tables, output tables and properties in that order,
 * each through its own sub-builder. Later parts refer to earlier ones: formats point at columns,
 * and tables at formats. These references are looked up by sequence among objects already copied,
 * so the order cannot be changed. Private overloads copy one child each, and every child's
 * properties go through the same property overload.
 */
package com.drarirex.pt.e1.base.metadata.factory.tableConversion;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.ICriteriaHeader;
import com.drarirex.pt.e1.base.metadata.ISequenceInfo;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.CriteriaHeaderDirector;
import com.drarirex.pt.e1.base.metadata.factory.DirectorUtilities;
import com.drarirex.pt.e1.base.metadata.factory.rda.RDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.factory.rda.RDARecordDirector;
import com.drarirex.pt.e1.base.metadata.factory.tble.TableDirector;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCColumn;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCFormat;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCHeader;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCInputTable;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCOutputTable;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCProperty;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCTable;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * A class for constructing Table Conversion Meta Data Object hierarchies.
 */

public class TCDirector implements RDARecordDirector
{
  /**
   * Shared by all TCDirector instances. It is used only to fill table-cache property values.
   */
  private static final TableDirector MY_TABLE_DIRECTOR = new TableDirector();
  private static final E1Logger sE1Logger = JdeLog.getE1Logger(TCDirector.class.getName());

  public TCDirector() {}

  /**
    * Construct the Table Conversion Meta Data hierarchy.
    * @param builder The <code>Builder</code> object to build with.
    * @param obj The <code>IRDARecord</code> object to build.
    */
  public void construct(RDARecordBuilder builder, IRDARecord obj) throws SerializationException
  {
    // obj must be an ITCHeader, the builder must also implement ITCBuilder, and buildRDARecord
    // must return an ITCHeader; otherwise a cast throws ClassCastException.
    ITCHeader myRDATC = (ITCHeader)obj;
    ITCHeader newRDATC = (ITCHeader)builder.buildRDARecord();
    ITCBuilder myBuilder = (ITCBuilder)builder;

    newRDATC.setFromEnvironment(myRDATC.getFromEnvironment());
    newRDATC.setInterconnectTemplate(myRDATC.getInterconnectTemplate());
    newRDATC.setNextSequence(myRDATC.getNextSequence());
    newRDATC.setPOTemplate(myRDATC.getPOTemplate());
    newRDATC.setTitle(myRDATC.getTitle());
    newRDATC.setToEnvironment(myRDATC.getToEnvironment());

    // Columns first
    Iterator columnIter = myRDATC.getDataColumns().iterator();
    // One column builder is reused for every column. Each pass builds one column and then fetches
    // and adds it before the next pass starts, so the steps within a pass must stay in order.
    ITCColumnBuilder cb  = myBuilder.getColumnBuilder();
    while(columnIter.hasNext())
	  {
      construct(cb, (ITCColumn)columnIter.next());
      myBuilder.addColumn(cb.fetchResult());
    }

    // Formats second
    Iterator formatIter = myRDATC.getTableFormats().iterator();
    ITCFormatBuilder fb = myBuilder.getFormatBuilder();
    // Read from the new header after all columns are added. Format references then resolve to the
    // copies, but only if addColumn made them visible through getDataColumns.
    Collection newColumns = newRDATC.getDataColumns();
    while(formatIter.hasNext())
	  {
      construct(fb, (ITCFormat) formatIter.next(), newColumns);
      myBuilder.addFormat(fb.fetchResult());
    }

    // Tables third
    Iterator tableIter = myRDATC.getTables().iterator();
    ITCTableBuilder tb = myBuilder.getTableBuilder();
    // As with columns, formats are read from the new header after they are added, so tables
    // reference the copied formats.
    Collection newFormats = newRDATC.getTableFormats();
    while(tableIter.hasNext())
	  {
      construct(tb, (ITCTable)tableIter.next(), newFormats);
      myBuilder.addTable(tb.fetchResult());
    }

    // InputTables
    Iterator inTableIter = myRDATC.getInputTables().iterator();
    ITCInputTableBuilder ib = myBuilder.getInputTableBuilder();
    // A fixed snapshot of the copied tables, reused by the input-table and output-table loops. If
    // a reference's sequence matches the second copied table, findTable returns it and indexOf
    // gives 1.
    List tables = Arrays.asList(newRDATC.getTables().toArray());
    while(inTableIter.hasNext())
    {
      ITCInputTable itc = (ITCInputTable)inTableIter.next();
      ITCTable tbl = TCUtil.findTable(tables, itc.getTableRef().getSequence());
      // The reference must be set before construct, which calls buildTCInputTable on this same
      // builder.
      ib.setTableReference(tbl, tables.indexOf(tbl));
      construct(ib, itc);
      myBuilder.addInputTable(ib.fetchResult());
    }

    // OutpuTables
    Iterator outTableIter = myRDATC.getOutputTables().iterator();
    // Output tables have no sub-builder. Each is built in one call from its copied table and
    // index, and copy then sets its clear-table flag.
    while(outTableIter.hasNext())
    {
      ITCOutputTable oitc = (ITCOutputTable)outTableIter.next();
      ITCTable otbl = TCUtil.findTable(tables, oitc.getTable().getSequence());
      copy(oitc, myBuilder.buildTCOutputTable(otbl, tables.indexOf(otbl)));
    }

    // Properties fifth
    Iterator propertyIter = myRDATC.getProperties().iterator();
    // Properties come last. They reference no other part, so they could come earlier, but this
    // keeps the original order.
    ITCPropertyBuilder pb = myBuilder.getPropertyBuilder();
    while(propertyIter.hasNext())
	  {
      construct(pb, (ITCProperty)propertyIter.next());
      myBuilder.addProperty(pb.fetchResult());
    }

  }

  /**
    * Construct a TC Column
    * @param builder The <code>ITCColumnBuilder</code> object to build with.
    * @param col The <code>ITCColumn</code> object to build.
    */
  private void construct(ITCColumnBuilder builder, ITCColumn col) throws SerializationException
  {
     
    // Scalar fields are copied as they are, including sequence, which later lookups match on.
    ITCColumn newCol = builder.buildTCColumn();
    newCol.setCDriverType(col.getCDriverType());
    newCol.setCDriverTypeSize(col.getCDriverTypeSize());
    newCol.setDataItemLength(col.getDataItemLength());
    newCol.setDataType(col.getDataType());
    newCol.setName(col.getName());
    newCol.setOffset(col.getOffset());
    newCol.setSequence(col.getSequence());
    // Destination comes first in this call and source second.
    DirectorUtilities.copyDBREFs(newCol.getDBRef(), col.getDBRef());

    // Column properties use the column builder's own property builder, with the same build, fetch
    // and add steps as the top level.
    Iterator itProp = col.getProperties().iterator();
    ITCPropertyBuilder cb = builder.getPropertyBuilder();
    while(itProp.hasNext())
	  {
      construct(cb, (ITCProperty)itProp.next());
      builder.addProperty(cb.fetchResult());
    }
  }

  /**
    * Construct A TC Format
    * @param builder The <code>ITCFormatBuilder</code> to build with.
    * @param format  The <code>ITCFormat</code> object to build.
    * @param cols The <code>Collection</code> of columns references.
    */
  private void construct(ITCFormatBuilder builder, ITCFormat format, Collection cols) throws SerializationException
  {
     
    ITCFormat newFormat = builder.buildTCFormat();
    ITCColumn basedOn = format.getBasedDataColumn();
    // The based-on column is looked up by sequence among the copied columns. When the source has
    // none, the new format leaves it unset.
    if(basedOn != null) newFormat.setBasedDataColumn(TCUtil.findColumn(cols, basedOn.getSequence()));
    ITCFormat.FormatName name = format.getName();
    // An empty name is replaced: a name of length 0 becomes "No name", and the debug message gives
    // the XML schema's need for a name as the reason.
    if(name.toString().length() > 0)
      newFormat.setName(name);
    else
    {
      if(sE1Logger.isDebug())
      {
        sE1Logger.debug(JdeLogComponent.METADATA,"Found TC Format with "+
          "no name.  XML Schema requires a name.  Setting Format with the name \"No name\"",
          null, null, null);
      }
      newFormat.setName(new ITCFormat.FormatName ("No name"));
    }
    newFormat.setSequence(format.getSequence());

    Iterator itProp = format.getProperties().iterator();
    ITCPropertyBuilder cb = builder.getPropertyBuilder();
    while(itProp.hasNext())
	  {
      construct(cb, (ITCProperty)itProp.next());
      builder.addProperty(cb.fetchResult());
    }

    // Buffer columns are resolved to copies in source array order; an empty array adds none.
    ITCColumn[] bufferColumns = format.getBufferColumns();
    for (int i = 0; i < bufferColumns.length; i++)
      newFormat.addBufferColumnRef(TCUtil.findColumn(cols, bufferColumns[i].getSequence()));

    ICriteriaHeader header = format.getCriteriaHeader();
    if (header != null)
    {
       
      // The header must exist on the new format before getCriteriaHeader is used. Header values
      // are copied into it, and the source's node collection then goes through a header builder
      // from this format builder.
      newFormat.createCriteriaHeader();
      CriteriaHeaderDirector.copyCREHeader(header, newFormat.getCriteriaHeader());
      CriteriaHeaderDirector.copyCRENodesCollection(header, builder.createHeaderBuilder());
    }
  }

  /**
    * Construct a TC Table
    * @param builder The <code>ITCTableBuilder</code> to build with.
    * @param table  The <code>ITCTable</code> object to build.
    * @param formats The <code>Collection</code> of format references.
    */
  private void construct(ITCTableBuilder builder, ITCTable table, Collection formats) throws SerializationException
  {
     
    ITCTable newTable = builder.buildTCTable();
    newTable.setSequence(table.getSequence());
    newTable.setTableName(table.getTableName());
    newTable.setTableType(table.getTableType());

    Iterator itProp = table.getProperties().iterator();
    ITCPropertyBuilder cb = builder.getPropertyBuilder();
    while(itProp.hasNext())
	  {
      construct(cb, (ITCProperty)itProp.next());
      builder.addProperty(cb.fetchResult());
    }

    // Format references are resolved by sequence among the copied formats, in array order.
    ITCFormat[] tableFormats = table.getTableFormats();
    for (int i = 0; i < tableFormats.length; i++)
      newTable.addTCFormatRef(TCUtil.findFormat(formats, tableFormats[i].getSequence()));
  }

  /**
    * Construct a TC InputTable
    * @param builder The <code>ITCInputTableBuilder</code> to build with.
    * @param table  The <code>ITCInputTable</code> object to build.
    */
  private void construct(ITCInputTableBuilder builder, ITCInputTable table) throws SerializationException
  {
     
    ITCInputTable newInputTable = builder.buildTCInputTable();
    ICriteriaHeader header = table.getCriteriaHeader();
    if (header != null)
    {
       
      // Same as for formats: the header is created first, its values copied, and its nodes passed
      // through this builder's header builder.
      newInputTable.createCriteriaHeader();
      CriteriaHeaderDirector.copyCREHeader(header, newInputTable.getCriteriaHeader());
      CriteriaHeaderDirector.copyCRENodesCollection(header, builder.createHeaderBuilder());
    }
    // Each source sequencing entry gets a fresh ISequenceInfo from the builder, with its sequence
    // and DBRef copied. No add call follows, unlike columns.
    Iterator it = table.getSequencing().iterator();
    while(it.hasNext())
    {
      ISequenceInfo from = (ISequenceInfo) it.next();
      ISequenceInfo to = builder.buildSequenceInfo();
      to.setSequence(from.getSequence());
      DirectorUtilities.copyDBREFs(to.getDBRef(), from.getDBRef());
    }
  }

  /**
    * Construct A TC property
    * @param builder The <code>ITCPropertyBuilder</code> to build with.
    * @param property  The <code>ITCProperty</code> object to build.
    */
  private void construct(ITCPropertyBuilder builder, ITCProperty property) throws SerializationException
  {
     
    ITCProperty newProp = builder.buildProperty();
    newProp.setName(property.getName());

    // 1 = int, 2 = string, 3 = criteria header, 4 = table
    switch (property.getType().toInt())
    {
      // Int and string values are copied directly by type; the other two kinds need a container
      // created on the new property first.
      case ITCProperty.TCPropertyType.value_eTCPropInt:
        newProp.setPropertyValue(property.getIntPropertyValue());
        break;
      case ITCProperty.TCPropertyType.value_eTCPropString:
        newProp.setPropertyValue(property.getStringPropertyValue());
        break;
      case ITCProperty.TCPropertyType.value_eTCPropCritObj:
      {
         
        // The header value must be created before getCriteriaHeaderPropertyValue is read as the
        // copy target.
        newProp.createCriteriaHeaderAsPropertyValue();
        ICriteriaHeader creH = property.getCriteriaHeaderPropertyValue();
        CriteriaHeaderDirector.copyCREHeader(creH, newProp.getCriteriaHeaderPropertyValue());
        CriteriaHeaderDirector.copyCRENodesCollection(creH, builder.createHeaderBuilder());
        break;
      }
      case ITCProperty.TCPropertyType.value_eTCPropTableCache:
      {
        // The table value is created first. The shared table director then fills it from the
        // source table, taking the builder, then the destination, then the source.
        newProp.createTableAsPropertyValue();
        MY_TABLE_DIRECTOR.construct(builder.createTableBuilder(), newProp.getTablePropertyValue(), property.getTablePropertyValue());
        break;
      }
      default:
        // Any other type ends the whole copy with an Error, not a SerializationException, and the
        // type goes into the message.
        throw new Error("Unsupported property type : "+property.getType());
    }
  }

  /**
   * Only the clear-table flag is copied; the table and index were set when the output table was
   * built.
   */
  private void copy(ITCOutputTable old, ITCOutputTable newer)
  {
    newer.setClearTable(old.clearTable());
  }
}
