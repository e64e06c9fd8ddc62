/*
 * Wraps a Castor TCTable object and exposes its name, sequence, type, properties and format
 * references through ITCTable. Format references are stored in the Castor object as integer
 * positions in the parent header's format list (myParentsFormats), while refTableFormats holds the
 * matching TCFormatCbImpl objects; addTCFormatRef and removeTCFormatRef update both so they stay
 * in step. Properties are reached through an AggregateCollection built over the Castor property
 * list. When an existing Castor object is wrapped, its properties are wrapped and each stored
 * position is resolved against the parent list, and the constructor throws SerializationException
 * if a position is out of range. The static wrapperFactory builds instances whose parent format
 * list comes from a TCHeaderCbImpl.
 */
package com.drarirex.pt.e1.metadata.castorAccess.tableConversion;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.tableConversion.TCUtil;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCFormat;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCTable;
import com.drarirex.pt.e1.metadata.castorAccess.AggrCollUtil;
import com.drarirex.pt.e1.metadata.castorAccess.AggregateCollection;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.generated.RefTableFormat;
import com.drarirex.pt.e1.metadata.castorAccess.generated.TCTable;
import com.drarirex.pt.e1.metadata.castorAccess.generated.types.TCTableTypeType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.List;

/**
 * @see com.drarirex.pt.e1.base.metadata.tableConversion.ITCTable
 */
public class TCTableCbImpl implements ITCTable, ICastorWrapper {

   /**
    * Creates a table backed by a new Castor TCTable object.
    *
    * @param myParentsFormats List of TCFormatCbImpl references.
    */
   public TCTableCbImpl( List myParentsFormats ) {
     // A new Castor table has no format references, so this constructor has nothing to resolve.
     // initialize must run after castorTCTable is set because it reads that object's property
     // list.
     this.castorTCTable = new TCTable();
     // The parent list is kept so that addTCFormatRef and removeTCFormatRef can turn a format
     // object into the position stored in the Castor reference.
     this.myParentsFormats = myParentsFormats;
     initialize();
   }

   /**
    * Instance Data
    */
   private TCTable castorTCTable;
   /**
    * Created by initialize and returned by getProperties; it stays null until initialize has run.
    */
   private AggregateCollection   aggregateProperties;

   /**
    * List of TCFormatCbImpl objects.
    */
   private ArrayList         refTableFormats = new ArrayList();

   /**
    * A format's index in this list is the number stored as formatRef. For example, with parent
    * formats [A, B, C], a reference to C is stored as 2 and resolved back with get(2).
    */
   private List myParentsFormats;


   // ====================================================
   //    Constructors
   // ====================================================

   /**
    * NonDefault constructor
    */
   public TCTableCbImpl ( TCTable inTCTableCastorObj, List myParentsFormats )
   throws SerializationException {

      // The Castor object must be assigned before initialize, which builds the property collection
      // over this object's list.
      castorTCTable = inTCTableCastorObj;
      this.myParentsFormats = myParentsFormats;
      initialize();
      // Wraps the properties already in the Castor object into the collection from getProperties.
      // This must follow initialize, because getProperties returns null before it.
      AggrCollUtil.wrapCastorCollection(
            castorTCTable.getTCPropertyAsReference(),
            getProperties(),
            TCPropertyCbImpl.wrapperFactory);

      // Turns the stored formatRef numbers into TCFormatCbImpl objects from the parent list, in
      // the order the Castor object holds them.
      resolveFormatReferences(myParentsFormats);
   }

   /**
    * Resolves TCTable.TCFormatRefer references to their respective
    * ITC (<code>TCFormatCbImpl</code>) objects.
    *
    * @param  parentFormats The list of ITCFormat object instances which are
    *         the referenced target of the TCFormatRefer field.
    *
    * @throws SerializationException TCFormatCbImpl for declaration in TCTable could
    * not be found.
    */
   private void resolveFormatReferences(List parentFormats)
   throws SerializationException {

      // The enumeration follows the Castor object's order, so refTableFormats ends up in the same
      // order as the stored references.
      Enumeration enumeration =
              castorTCTable.enumerateRefTableFormat();

      while (enumeration.hasMoreElements()) {

         RefTableFormat    currTCFormat =
                    (RefTableFormat)enumeration.nextElement();

         // List.get throws IndexOutOfBoundsException when formatRef is negative or not below the
         // list size. For example, with three parent formats a stored ref of 3 fails. The element
         // is cast to TCFormatCbImpl.
         try {
           TCFormatCbImpl    fmtObj =
              (TCFormatCbImpl)parentFormats.get(currTCFormat.getFormatRef());
           refTableFormats.add(fmtObj);
         } catch (IndexOutOfBoundsException iobExc) {
           // The bad position is logged as severe and then rethrown as SerializationException with
           // code UNKNOWN_TC_REF and the original exception as cause, so the constructor fails.
           StringBuffer buf = new StringBuffer(286);
           buf.append("Table Conversion Load -- The TC Format with sequence, ");
           buf.append(currTCFormat.getFormatRef());
           buf.append(", Could not be found.");
           sE1Logger.severe(JdeLogComponent.METADATA, buf.toString(), null, null, iobExc);
           throw new SerializationException(SerializationException.ErrorCode.UNKNOWN_TC_REF, iobExc);
         }
      }
   }


   /**
    * Both constructors call this after castorTCTable is set. It builds the property view typed to
    * TCPropertyCbImpl over the Castor property list.
    */
   private void initialize() {
      //---------------------------------------------------------------------
      // Turn castor property collection into our generic collection.
      //---------------------------------------------------------------------
     aggregateProperties =
            new AggregateCollection(
                  TCPropertyCbImpl.class,
                  new ArrayList(),
                  castorTCTable.getTCPropertyAsReference() );
   }



   // ====================================================
   //    ITCTable Interface
   // ====================================================

    /**
     * @see com.drarirex.pt.e1.base.metadata.tableConversion.ITCTable#getTableName()
     */
   public TableName getTableName() {
     // A new TableName is built from the Castor name string on each call.
     return new TableName(castorTCTable.getName());
    }

   /**
    * @see com.drarirex.pt.e1.base.metadata.tableConversion.ITCTable#setTableName(com.drarirex.pt.e1.base.metadata.tableConversion.ITCTable.TableName)
    */
   public void setTableName(TableName name) {
     // A null name is rejected before the Castor object is touched.
     if (name == null)
       throw new IllegalArgumentException("name cannot be null.");
     castorTCTable.setName(name.toString());
   }

   /**
    * @see com.drarirex.pt.e1.base.metadata.tableConversion.ITCTable#getSequence()
    */
   public int getSequence() {
     // The sequence is read from and written to the Castor object directly, with no range check.
     return castorTCTable.getSequence();
   }

   /**
    * @see com.drarirex.pt.e1.base.metadata.tableConversion.ITCTable#setSequence(int)
    */
   public void setSequence(int sequence) {
     castorTCTable.setSequence(sequence);
   }

   /**
    * @see com.drarirex.pt.e1.base.metadata.tableConversion.ITCTable#getTableFormats()
    */
   public ITCFormat[] getTableFormats() {
      // The typed array from TCUtil lets toArray return an array that can be cast to ITCFormat[].
      // Its order is the order in which references were resolved or added.
      return (ITCFormat[])refTableFormats.toArray(TCUtil.TC_FRMT_ARRAY_TYPE);
   }

   /**
    * Looks for the provided index in the Castor object collection.
    *
    * @param   sequence TC Format sequence (TCFormatCbImpl)
    *
    * @return  Returns a reference to the Castor TCTable.RefTableFormat
    * object - if found.  Returns NULL otherwise.
    */
   private RefTableFormat findFormat(int sequence) {
     // Linear scan of the Castor references. The first one whose formatRef equals the given
     // sequence is returned.
     Enumeration enumeration =
            castorTCTable.enumerateRefTableFormat();

     while (enumeration.hasMoreElements()) {

        RefTableFormat    currTCFormat =
                   (RefTableFormat)enumeration.nextElement();

        // Matching is by stored position only, not by the format object.
        if (sequence == currTCFormat.getFormatRef()) {
          return currTCFormat;
        }
     }

     //@@If no match is found.
     if (sE1Logger.isDebug()) {
      StringBuffer buf = new StringBuffer(286);
      buf.append("findFormat() - Could not find the Castor Format ref, ");
      buf.append(sequence);
      buf.append(".  Returning null.");
      sE1Logger.debug(JdeLogComponent.METADATA, buf.toString(), null, null, null);
     }

     // Returning null tells addTCFormatRef that the reference may be added and tells
     // removeTCFormatRef that there is nothing to remove.
     return null;
   }

   /**
    * @see com.drarirex.pt.e1.base.metadata.tableConversion.ITCTable#addTCFormatRef(com.drarirex.pt.e1.base.metadata.tableConversion.ITCFormat)
    */
  public void addTCFormatRef(ITCFormat tcFormat) {
    // A null format or one of a different class is rejected with IllegalArgumentException.
    if (tcFormat == null)
      throw new IllegalArgumentException("tcFormat cannot be null.");
    if (!(tcFormat instanceof TCFormatCbImpl))
      throw new IllegalArgumentException("tcFormat must be of type TCFormatCbImpl to be set in this object.");
    // indexOf matches with equals and gives -1 when the format is not in the parent list. Such a
    // format is rejected; otherwise its index is the sequence used below.
    int sequence = myParentsFormats.indexOf(tcFormat);
    if (sequence < 0)
      throw new IllegalArgumentException("tcFormat must be in the parent header's format list.");
    // Duplicate guard. A second add of the same format finds its position already stored and adds
    // nothing, so each position appears at most once through this method.
    if (null == findFormat(sequence)) {
      // Only reached for a new position, so the Castor list and refTableFormats each grow by one.
      addCastorTCFormatRef(tcFormat, sequence);
    }
    //@@If one was already found, log, but do nothing.
    else if (sE1Logger.isDebug()) {
      // A duplicate is not an error; it is only logged at debug level.
      StringBuffer buf = new StringBuffer(286);
      buf.append("Reference to TC Format, ");
      buf.append(tcFormat);
      buf.append(", already in TCTable - nothing added.");
      sE1Logger.debug(JdeLogComponent.METADATA, buf.toString(), null, null, null);
    }
  }

  /**
   * Adds the referenced ITC (<code>TCFormatCbImpl</code>) object as a member of
   * refTableFormats.
   *
   * @param tcFormat The TCFormatCbImpl object to be added to refTableFormats.
   * @param sequence sequence number of the TCFormatCbImpl object.
   */
   private void addCastorTCFormatRef(ITCFormat tcFormat, int sequence) {

     // The wrapper list and the Castor list are both appended at the end, which keeps their order
     // matched.
     refTableFormats.add(tcFormat);

     // The stored value is the parent-list position. For example, adding the format at index 1
     // stores formatRef 1, and reloading maps it back through parentFormats.get(1).
     RefTableFormat  fmtRef = new RefTableFormat();
     fmtRef.setFormatRef(sequence);
     castorTCTable.addRefTableFormat(fmtRef);
     if (sE1Logger.isDebug()) {
      StringBuffer buf = new StringBuffer(286);
      buf.append("Reference to TC Format, ");
      buf.append(tcFormat);
      buf.append(", added to TCTable.");
      sE1Logger.debug(JdeLogComponent.METADATA, buf.toString(), null, null, null);
     }
   }

   /**
    * @see com.drarirex.pt.e1.base.metadata.tableConversion.ITCTable#removeTCFormatRef(com.drarirex.pt.e1.base.metadata.tableConversion.ITCFormat)
    */
   public void removeTCFormatRef(ITCFormat tcFormat) {

     // Same argument checks as addTCFormatRef.
     if (tcFormat == null)
       throw new IllegalArgumentException("tcFormat cannot be null.");
     if (!(tcFormat instanceof TCFormatCbImpl))
       throw new IllegalArgumentException("tcFormat must be of type TCFormatCbImpl to be removed from this object.");
     // If the format is not in the parent list, indexOf gives -1 and findFormat searches for that
     // value.
     int sequence = myParentsFormats.indexOf(tcFormat);
     // The Castor reference is found by position; that object is what removeRefTableFormat needs.
     RefTableFormat refFormat = findFormat(sequence);
     if (null == refFormat){
       if (sE1Logger.isDebug()) {
        StringBuffer buf = new StringBuffer(286);
        buf.append("Reference to TC Format, ");
        buf.append(tcFormat);
        buf.append(", not found in TCTable - Nothing removed.");
        sE1Logger.debug(JdeLogComponent.METADATA, buf.toString(), null, null, null);
       }
     }
     else {
       // The wrapper list is changed only when the Castor removal reports success, so the two
       // lists do not drift apart.
       if (castorTCTable.removeRefTableFormat(refFormat)) {
         //@@ Only remove from ListWrapper if successfully removed.
         if (sE1Logger.isDebug()) {
           StringBuffer buf = new StringBuffer(286);
           buf.append("Removed format ref from Castor object.  ");
           buf.append("Now attempting to remove from wrapper collection.");
           sE1Logger.debug(JdeLogComponent.METADATA, buf.toString(), null, null, null);
         }
         // ArrayList.remove(Object) matches with equals and removes the first equal entry.
         refTableFormats.remove(tcFormat);
         if (sE1Logger.isDebug()) {
          StringBuffer buf = new StringBuffer(286);
          buf.append("Reference to TC Format, ");
          buf.append(tcFormat);
          buf.append(", removed from TCTable.");
          sE1Logger.debug(JdeLogComponent.METADATA, buf.toString(), null, null, null);
         }
       }
       else if (sE1Logger.isDebug()) {
        StringBuffer buf = new StringBuffer(286);
        buf.append("Reference to TC Format, ");
        buf.append(tcFormat);
        buf.append(", not found in TCTable - Nothing removed.");
        sE1Logger.debug(JdeLogComponent.METADATA, buf.toString(), null, null, null);
       }
     }
   }

   /**
    * @see com.drarirex.pt.e1.base.metadata.tableConversion.ITCTable#getTableType()
    */
   public TCTableType getTableType() {
     // The Castor enum's string form is looked up as a TCTableType label.
     return TCTableType.getEnumFromLabel(castorTCTable.getType().toString());
   }

   /**
    * @see com.drarirex.pt.e1.base.metadata.tableConversion.ITCTable#setTableType(com.drarirex.pt.e1.base.metadata.tableConversion.ITCTable.TCTableType)
    */
   public void setTableType(TCTableType type) {
     if (type == null)
       throw new IllegalArgumentException("type cannot be null.");
     // TCTableTypeType.valueOf is called with the TCTableType string, so the two enums must share
     // string forms or the lookup fails.
     castorTCTable.setType(TCTableTypeType.valueOf(type.toString()));
   }

   /**
    * @see com.drarirex.pt.e1.base.metadata.tableConversion.ITCTable#getProperties()
    */
   public Collection getProperties() {
      // The same live collection is returned on each call; the table builder adds properties
      // through it.
      return aggregateProperties;
   }


   // ********************
   //   ICastorWrapper
   // ********************

   /**
    * @see com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper#getCastorObject()
    */
   public Object getCastorObject() {
     // Returns the Castor object this wrapper reads and writes, not a copy.
     return castorTCTable;
   }

   // *****************
   //    Factory
   // *****************

   static final private E1Logger sE1Logger = JdeLog.getE1Logger(TCTableCbImpl.class.getName());

   /**
    * @see com.drarirex.pt.e1.metadata.castorAccess.AggrCollUtil.WrapperFactory
    */
   static AggrCollUtil.WrapperFactory wrapperFactory = new AggrCollUtil.WrapperFactory() {

      // The parent must be a TCHeaderCbImpl. Its table formats become the list that this table's
      // references resolve against, so a bad stored position surfaces here as
      // SerializationException.
      public Object wrapObject (Object parent, Object castorObject) throws SerializationException {
         return new TCTableCbImpl((TCTable)castorObject, (List)((TCHeaderCbImpl)parent).getTableFormats());
      }

      // Fixed label naming the kind of object this factory wraps.
      public String getTypeForInfo() {
         return "TC Table";
      }
   };

}
