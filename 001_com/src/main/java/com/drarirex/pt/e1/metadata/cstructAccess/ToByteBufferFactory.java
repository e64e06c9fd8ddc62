/*
 * Creates buffer-backed metadata objects and builders by looking up a per-spec-type factory in a
 * static table indexed by each JdeSpecType's array index. The table is filled once when the class
 * loads, and spec types with no registered factory stay null and are refused with
 * IllegalArgumentException. Builders receive the ByteBufferAccess that setByteBufferAccess stored,
 * so that setter should run before createBuilder; createMetaDataObj needs only a ByteBuffer
 * source.
 */
package com.drarirex.pt.e1.metadata.cstructAccess;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.Builder;
import com.drarirex.pt.e1.base.metadata.factory.MetadataFactory;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.metadata.cstructAccess.bsfn.BSFNBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.bsvw.BSVWBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.dstemplate.DSTemplateBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.dstemplate.POTEXTBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.fda.ASVRDetailBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.fda.ASVRHeaderBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.fda.FDASpecBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.fda.FDATextBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.gbrlink.GBRLinkBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.gbrspec.GBRSpecBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.manifest.SpecManifestBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.rda.RDASpecBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.rda.RDATextBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.smarttemplate.SmartTemplateHeaderBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.tble.DDCLMNBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.tble.DDKEYDBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.tble.DDKEYHBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.tble.DDTABLBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.tble.GlbltblBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.workflow.WorkflowGBRBbImpl;
import com.drarirex.pt.e1.metadata.serializer.ByteBufferAccess;

import java.nio.ByteBuffer;

public class ToByteBufferFactory extends
                                                    MetadataFactory implements
                                                                   ByteBufferAccessSetter
{
  /**
   * Shared by the static initializer, to report the registered types, and by the setter, to log a
   * rejected null.
   */
  private static final E1Logger sE1Logger = JdeLog.getE1Logger(ToByteBufferFactory.class.getName());

  /* Factories for each spec type.
   */
  private static final IByteBufferSpecTypeFactory[] factories =
      new IByteBufferSpecTypeFactory[JdeSpecType.getNumOfSpecTypes()];

  /**
   * Registers twenty spec types; the array is sized to the total number of spec types, so any type
   * not listed here keeps a null slot.
   */
  static
  {
    factories[JdeSpecType.SVRHDR.getArrayIndex()] = ASVRHeaderBbImpl.myFactory;
    factories[JdeSpecType.SVRDTL.getArrayIndex()] = ASVRDetailBbImpl.myFactory;
    factories[JdeSpecType.BUSVIEW.getArrayIndex()] = BSVWBbImpl.myFactory;
    factories[JdeSpecType.BUSFUNC.getArrayIndex()] = BSFNBbImpl.MY_FACTORY;
    factories[JdeSpecType.GBRSPEC.getArrayIndex()] = GBRSpecBbImpl.myFactory;
    factories[JdeSpecType.WORKFLOW.getArrayIndex()] =
        WorkflowGBRBbImpl.myFactory;
    factories[JdeSpecType.GBRLINK.getArrayIndex()] = GBRLinkBbImpl.myFactory;
    factories[JdeSpecType.SMRTTMPL.getArrayIndex()] = SmartTemplateHeaderBbImpl.myFactory;
    factories[JdeSpecType.DSTMPL.getArrayIndex()] = DSTemplateBbImpl.myFactory;
    factories[JdeSpecType.FDASPEC.getArrayIndex()] = FDASpecBbImpl.myFactory;
    factories[JdeSpecType.FDATEXT.getArrayIndex()] = FDATextBbImpl.myFactory;
    factories[JdeSpecType.RDASPEC.getArrayIndex()] = RDASpecBbImpl.myFactory;
    factories[JdeSpecType.RDATEXT.getArrayIndex()] = RDATextBbImpl.myFactory;
    factories[JdeSpecType.GLBLTBL.getArrayIndex()] = GlbltblBbImpl.MY_FACTORY;
    factories[JdeSpecType.MANIFEST.getArrayIndex()] =
        SpecManifestBbImpl.MY_FACTORY;
    factories[JdeSpecType.DDCLMN.getArrayIndex()] = DDCLMNBbImpl.MY_FACTORY;
    factories[JdeSpecType.DDKEYD.getArrayIndex()] = DDKEYDBbImpl.MY_FACTORY;
    factories[JdeSpecType.DDKEYH.getArrayIndex()] = DDKEYHBbImpl.MY_FACTORY;
    factories[JdeSpecType.DDTABL.getArrayIndex()] = DDTABLBbImpl.MY_FACTORY;
    factories[JdeSpecType.POTEXT.getArrayIndex()] = POTEXTBbImpl.MY_FACTORY;

    // Runs after every assignment, so the log reflects the complete table.
    logSupportedSpecTypes(factories, sE1Logger);
  }

  /**
   * Stays null until setByteBufferAccess is called and is not reset afterwards.
   */
  private ByteBufferAccess byteBuffAccess;

  /**
   * @see com.drarirex.pt.e1.base.metadata.factory.MetadataFactory#createBuilder(JdeSpecType)
   */
  public Builder createBuilder(JdeSpecType specType)
      throws SerializationException
  {
    // The spec type's array index selects the slot directly, with no search.
    IByteBufferSpecTypeFactory factory = factories[specType.getArrayIndex()];
    // A null slot means the type was never registered, for example a type outside the twenty
    // above.
    if (factory == null)
    {
      throw new IllegalArgumentException("The spec type, " + specType
          + ", has no supported factory.");
    }

    // Passes the current access object, which is still null if the setter has not been called yet.
    return factory.createMetadataBuilder(byteBuffAccess);
  }

  /**
   * @see com.drarirex.pt.e1.base.metadata.factory.MetadataFactory#createMetaDataObj(Object, JdeSpecType)
   */
  public IMetaDataObject createMetaDataObj(Object src, JdeSpecType specType) throws SerializationException
  {
    // Same lookup and rejection as createBuilder, done before the source is inspected.
    IByteBufferSpecTypeFactory factory = factories[specType.getArrayIndex()];
    if (factory == null)
      throw new IllegalArgumentException("The spec type, " + specType
          + ", has no supported factory.");

    ByteBuffer buffer;
    try
    {
      // A null src passes this cast and reaches the factory as null; only a non-null object of
      // another class throws here.
      buffer = (ByteBuffer)src;
    }
    catch(ClassCastException cce)
    {
      // src is non-null here, since a failed cast can only come from a non-null object, so
      // getClass() is safe to call.
      throw new IllegalArgumentException("src must be of type java.nio.ByteBuffer.  It cannot be of type, " + src.getClass().getName());
    }

    // The chosen factory builds the object over this buffer.
    return factory.createMetadataObject(buffer);
  }

  /*
   * @see com.drarirex.pt.e1.metadata.cstructAccess.ByteBufferAccessSetter#setByteBufferAccess(com.drarirex.pt.e1.metadata.serializer.ByteBufferAccess)
   */
  public void setByteBufferAccess(ByteBufferAccess bba)
  {
    // Logs and throws before assignment, so a rejected call leaves any earlier access object in
    // place.
    if(null == bba)
    {
      String strMsg = new String("setByteBufferAccess() - cannot set with a null ByteBufferAccess.");
      sE1Logger.severe(JdeLogComponent.METADATA, strMsg, null, null, null);
      throw new IllegalArgumentException(strMsg);
    }

    // Later createBuilder calls pass this instance to every factory.
    byteBuffAccess = bba;
  }
}
