/*
 * Wraps the generated FDA binding object as an IFDA metadata object and converts it to and from
 * XML. Construction from a Reader parses the XML into castorObject, then picks the wrapper class
 * that matches the record it holds. setFDARecord goes the other way, placing a wrapper's bound
 * object into a fresh FDARecord. castorObject and recordCbImpl are brought into step only by the
 * Reader constructor and setFDARecord, so an instance made with no arguments has no record wrapper
 * until setFDARecord is called. The static factory creates instances from a stream or hands out a
 * builder.
 */
package com.drarirex.pt.e1.metadata.castorAccess.fda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.Builder;
import com.drarirex.pt.e1.base.metadata.factory.TypeUtils;
import com.drarirex.pt.e1.base.metadata.fda.IFDA;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorSpecTypeFactory;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.IMarshaler;
import com.drarirex.pt.e1.metadata.castorAccess.MarshallingUtility;
import com.drarirex.pt.e1.metadata.castorAccess.generated.FDA;
import com.drarirex.pt.e1.metadata.castorAccess.generated.FDAApplication;
import com.drarirex.pt.e1.metadata.castorAccess.generated.FDABIControl;
import com.drarirex.pt.e1.metadata.castorAccess.generated.FDABitmapControl;
import com.drarirex.pt.e1.metadata.castorAccess.generated.FDABitmapStrip;
import com.drarirex.pt.e1.metadata.castorAccess.generated.FDACheckBoxControl;
import com.drarirex.pt.e1.metadata.castorAccess.generated.FDAColumn;
import com.drarirex.pt.e1.metadata.castorAccess.generated.FDAComObject;
import com.drarirex.pt.e1.metadata.castorAccess.generated.FDAControl;
import com.drarirex.pt.e1.metadata.castorAccess.generated.FDADSTemplateExtension;
import com.drarirex.pt.e1.metadata.castorAccess.generated.FDAEditControl;
import com.drarirex.pt.e1.metadata.castorAccess.generated.FDAForm;
import com.drarirex.pt.e1.metadata.castorAccess.generated.FDAGridControl;
import com.drarirex.pt.e1.metadata.castorAccess.generated.FDAHyperButtonControl;
import com.drarirex.pt.e1.metadata.castorAccess.generated.FDAHyperItem;
import com.drarirex.pt.e1.metadata.castorAccess.generated.FDAPCKey;
import com.drarirex.pt.e1.metadata.castorAccess.generated.FDARadioButtonControl;
import com.drarirex.pt.e1.metadata.castorAccess.generated.FDARecord;
import com.drarirex.pt.e1.metadata.castorAccess.generated.FDASubForm;
import com.drarirex.pt.e1.metadata.castorAccess.generated.FDASubFormProxy;
import com.drarirex.pt.e1.metadata.castorAccess.generated.FDATabPage;
import com.drarirex.pt.e1.metadata.castorAccess.generated.FDATabPageChild;
import com.drarirex.pt.e1.metadata.castorAccess.generated.FDATextSegment;

import java.io.Reader;
import java.io.Writer;

import org.exolab.castor.xml.Marshaller;

public class FDACbImpl
  implements IFDA, IMarshaler
{
  /**
   * Runs once when this class is initialized, so FDAControlCbImpl is loaded before any instance or
   * factory call here.
   */
  static
  {
    FDAControlCbImpl.loadThisClass();
  }
  
  /**
   * A Reader yields a parsed instance through the reading constructor, and builder requests return
   * a new FDABuilderCbImpl.
   */
  public static final ICastorSpecTypeFactory myFactory = new ICastorSpecTypeFactory()
  {
    public IMetaDataObject createMetadataObject(Reader inStream)
      throws SerializationException
    {
      return new FDACbImpl(inStream);
    }

    public Builder createMetadataBuilder()
    {
      return new FDABuilderCbImpl();
    }
  };
  /**
   * Generated binding object that holds the FDA data; marshal writes it out and the name and
   * record setters change it directly.
   */
  private FDA castorObject;
  /**
   * Wrapper for the record inside castorObject, returned as-is by getFDARecord; it is null after
   * the no-argument constructor until setFDARecord runs.
   */
  private IFDARecord recordCbImpl;
  private static final E1Logger sE1Logger = JdeLog.getE1Logger(FDACbImpl.class.getName());

  public FDACbImpl()
  {
    this.castorObject = new FDA();
  }

  public FDACbImpl(Reader reader)
    throws SerializationException
  {
    // Parsing must come first, because the wrapper is built from the record inside the freshly
    // parsed object.
    unmarshal(reader);
    // Sets up the wrapper view so getFDARecord answers right after reading, without a later
    // setFDARecord call.
    this.recordCbImpl = wrapFDARecordCbImpl(this.castorObject.getFDARecord());
  }

  private void unmarshal(Reader reader)
    throws SerializationException
  {
    if (sE1Logger.isDebug())
    {
      sE1Logger.debug(JdeLogComponent.METADATA, "Entering FDACbImpl unmarshal", null, null, null);
    }

    // Replaces any existing binding object with the one parsed from reader; the cast relies on the
    // utility returning an instance of the requested FDA class.
    this.castorObject = ((FDA)MarshallingUtility.unmarshalObject(reader, FDA.class));
    if (sE1Logger.isDebug())
    {
      sE1Logger.debug(JdeLogComponent.METADATA, "Existing FDACbImpl unmarshal", null, null, null);
    }
  }

  /**
   * Writes the whole bound object, including its record, to writer as XML; debug messages bracket
   * the write when debug logging is on.
   */
  public void marshal(Writer writer)
    throws SerializationException
  {
    if (sE1Logger.isDebug())
    {
      sE1Logger.debug(JdeLogComponent.METADATA, "begin FDACbImpl marshal", null, null, null);
    }

    Marshaller marshaller = MarshallingUtility.getMarshaller(writer);

    // Writes a complete XML document rather than a fragment, so the output carries an XML
    // declaration.
    marshaller.setMarshalAsDocument(true);
    // Binds the et prefix to the ERP types namespace, so elements in that namespace are written
    // with that prefix.
    marshaller.setNamespaceMapping("et", "http://drarirex.com/e1/metadata/v1.0/erptypes");

    MarshallingUtility.marshalObject(this.castorObject, marshaller);

    if (sE1Logger.isDebug())
    {
      sE1Logger.debug(JdeLogComponent.METADATA, "end FDACbImpl marshal", null, null, null);
    }
  }

  /**
   * Keeps both views of the record in step: the wrapper is stored for getFDARecord, and its bound
   * object goes into a new FDARecord on castorObject. childRecord must be non-null and implement
   * ICastorWrapper, or the cast in createFDARecord fails.
   */
  public void setFDARecord(IFDARecord childRecord)
  {
    this.recordCbImpl = childRecord;

    FDARecord record = createFDARecord(childRecord);

    this.castorObject.setFDARecord(record);
  }

  public IFDARecord getFDARecord()
  {
    return this.recordCbImpl;
  }

  /**
   * Builds the NID from the stored string name.
   */
  public NID getApplicationName()
  {
    return NID.createNIDNoThrow(this.castorObject.getApplicationName());
  }

  /**
   * Stores the name in its string form; null is rejected with IllegalArgumentException rather than
   * clearing the name.
   */
  public void setApplicationName(NID name)
  {
    if (null != name)
      this.castorObject.setApplicationName(name.toString());
    else
      throw new IllegalArgumentException("Application name should not be null");
  }

  /**
   * Fixed type tag; every FDA object reports FDASPEC.
   */
  public JdeSpecType getSpecType()
  {
    return JdeSpecType.FDASPEC;
  }

  /**
   * TypeUtils derives the ID from this object.
   */
  public String getID()
  {
    return TypeUtils.getObjectID(this);
  }

  /**
   * Tests each record kind in a fixed order and wraps the first non-null one in its matching
   * wrapper class. For example, a record whose only set member is an edit control yields an
   * FDAEditControlCbImpl. If more than one member were set, the earliest in this order would win.
   */
  private IFDARecord wrapFDARecordCbImpl(FDARecord childRecord)
  {
    if (null != childRecord.getFDAApplication()) {
      return new FDAApplicationCbImpl(childRecord.getFDAApplication());
    }

    if (null != childRecord.getFDABitmapStrip()) {
      return new FDABitmapStripCbImpl(childRecord.getFDABitmapStrip());
    }

    if (null != childRecord.getFDAControl()) {
      return new FDAControlCbImpl(childRecord.getFDAControl());
    }

    if (null != childRecord.getFDADSTemplateExtension()) {
      return new FDADSTemplateExtensionCbImpl(childRecord.getFDADSTemplateExtension());
    }

    if (null != childRecord.getFDABitmapControl()) {
      return new FDABitmapControlCbImpl(childRecord.getFDABitmapControl());
    }

    if (null != childRecord.getFDAEditControl()) {
      return new FDAEditControlCbImpl(childRecord.getFDAEditControl());
    }

    if (null != childRecord.getFDARadioButtonControl()) {
      return new FDARadioButtonControlCbImpl(childRecord.getFDARadioButtonControl());
    }

    if (null != childRecord.getFDACheckBoxControl()) {
      return new FDACheckBoxControlCbImpl(childRecord.getFDACheckBoxControl());
    }

    if (null != childRecord.getFDAColumn()) {
      return new FDAColumnCbImpl(childRecord.getFDAColumn());
    }

    if (null != childRecord.getFDAGridControl()) {
      return new FDAGridControlCbImpl(childRecord.getFDAGridControl());
    }

    if (null != childRecord.getFDAHyperButtonControl()) {
      return new FDAHyperButtonControlCbImpl(childRecord.getFDAHyperButtonControl());
    }

    if (null != childRecord.getFDASubFormProxy()) {
      return new FDASubFormProxyCbImpl(childRecord.getFDASubFormProxy());
    }

    if (null != childRecord.getFDAHyperItem()) {
      return new FDAHyperitemCbImpl(childRecord.getFDAHyperItem());
    }

    if (null != childRecord.getFDAPCKey()) {
      return new FDAPCKeyCbImpl(childRecord.getFDAPCKey());
    }

    if (null != childRecord.getFDASubForm()) {
      return new FDASubFormCbImpl(childRecord.getFDASubForm());
    }

    if (null != childRecord.getFDATabPage()) {
      return new FDATabPageCbImpl(childRecord.getFDATabPage());
    }

    if (null != childRecord.getFDATabPageChild()) {
      return new FDATabPageChildCbImpl(childRecord.getFDATabPageChild());
    }

    if (null != childRecord.getFDAForm()) {
      return new FDAFormCbImpl(childRecord.getFDAForm());
    }

    if (null != childRecord.getFDATextSegment()) {
      return new FDATextSegmentCbImpl(childRecord.getFDATextSegment());
    }

    if (null != childRecord.getFDAComObject()) {
      return new FDAComObjectCbImpl(childRecord.getFDAComObject());
    }

    if (null != childRecord.getFDABIControl()) {
      return new FDABIControlCbImpl(childRecord.getFDABIControl());
    }

    // A record with none of the known kinds set ends in an Error rather than an exception, so
    // callers that catch only exceptions will not stop it.
    throw new Error("The FDA Record, " + 
      childRecord + 
      " does not have a defined castor object.  " + 
      "Possible unsupported record type.");
  }

  /**
   * Reverse of wrapFDARecordCbImpl: the wrapper's bound object goes into the matching slot of a
   * new FDARecord, and every other slot is left unset. The first instanceof test that matches
   * decides the slot, so the order of tests matters wherever one generated class is a subclass of
   * another. A class that matches no test ends in an Error naming that class.
   */
  private FDARecord createFDARecord(IFDARecord record) {
    FDARecord castorRecord = new FDARecord();
    // Throws ClassCastException if record is not an ICastorWrapper.
    Object castorObject = ((ICastorWrapper)record).getCastorObject();

    if ((castorObject instanceof FDAApplication)) {
      castorRecord.setFDAApplication((FDAApplication)castorObject);
    }
    else if ((castorObject instanceof FDABitmapStrip)) {
      castorRecord.setFDABitmapStrip((FDABitmapStrip)castorObject);
    }
    else if ((castorObject instanceof FDAColumn)) {
      castorRecord.setFDAColumn((FDAColumn)castorObject);
    }
    else if ((castorObject instanceof FDAComObject)) {
      castorRecord.setFDAComObject((FDAComObject)castorObject);
    }
    else if ((castorObject instanceof FDAControl)) {
      castorRecord.setFDAControl((FDAControl)castorObject);
    }
    else if ((castorObject instanceof FDADSTemplateExtension)) {
      castorRecord.setFDADSTemplateExtension((FDADSTemplateExtension)castorObject);
    }
    else if ((castorObject instanceof FDABitmapControl)) {
      castorRecord.setFDABitmapControl((FDABitmapControl)castorObject);
    }
    else if ((castorObject instanceof FDAEditControl)) {
      castorRecord.setFDAEditControl((FDAEditControl)castorObject);
    }
    else if ((castorObject instanceof FDARadioButtonControl)) {
      castorRecord.setFDARadioButtonControl((FDARadioButtonControl)castorObject);
    }
    else if ((castorObject instanceof FDACheckBoxControl)) {
      castorRecord.setFDACheckBoxControl((FDACheckBoxControl)castorObject);
    }
    else if ((castorObject instanceof FDAForm)) {
      castorRecord.setFDAForm((FDAForm)castorObject);
    }
    else if ((castorObject instanceof FDAGridControl)) {
      castorRecord.setFDAGridControl((FDAGridControl)castorObject);
    }
    else if ((castorObject instanceof FDAHyperButtonControl)) {
      castorRecord.setFDAHyperButtonControl((FDAHyperButtonControl)castorObject);
    }
    else if ((castorObject instanceof FDAHyperItem)) {
      castorRecord.setFDAHyperItem((FDAHyperItem)castorObject);
    }
    else if ((castorObject instanceof FDAPCKey)) {
      castorRecord.setFDAPCKey((FDAPCKey)castorObject);
    }
    else if ((castorObject instanceof FDASubForm)) {
      castorRecord.setFDASubForm((FDASubForm)castorObject);
    }
    else if ((castorObject instanceof FDASubFormProxy)) {
      castorRecord.setFDASubFormProxy((FDASubFormProxy)castorObject);
    }
    else if ((castorObject instanceof FDATabPage)) {
      castorRecord.setFDATabPage((FDATabPage)castorObject);
    }
    else if ((castorObject instanceof FDATabPageChild)) {
      castorRecord.setFDATabPageChild((FDATabPageChild)castorObject);
    }
    else if ((castorObject instanceof FDATextSegment)) {
      castorRecord.setFDATextSegment((FDATextSegment)castorObject);
    }
    else if ((castorObject instanceof FDABIControl)) {
      castorRecord.setFDABIControl((FDABIControl)castorObject);
    }
    else
      throw new Error("Need to support for the Castor class : " + castorObject.getClass());
    // The new record holds exactly one set slot, the one chosen above.
    return castorRecord;
  }
}
