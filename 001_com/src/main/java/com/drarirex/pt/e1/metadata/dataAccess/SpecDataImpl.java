package com.drarirex.pt.e1.metadata.dataAccess;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecData;
import com.drarirex.pt.e1.base.metadata.dataAccess.OMWData;
import com.drarirex.pt.e1.metadata.common.utilities.GZIPInflaterInputStream;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.zip.Inflater;

/**
 * This class is the E1 EntPak implementation of the JDESpecData interface
 */
public class SpecDataImpl implements JDESpecData {

  // E1Logger to use for all logging in this class
  private static final E1Logger sE1Logger =
          JdeLog.getE1Logger(SpecDataImpl.class.getName());
  // Boolean for whether to do detail logging
  private static final boolean DETAIL_LOGGING =
          Boolean.getBoolean("com.oracle.jde.e1.metadata.DETAIL_LOGGING");
  // Encoding to use for turning compressed byte[] into a String
  static final String XMLDOC_ENCODING = "UTF8";

  /**
   * These fields are assigned only in the constructors. mXmlString is the only state that changes
   * later.
   */
  private IMetaDataObject mMetaDataObject;
  private OMWData mOmwData;
  private byte[] mXmlDoc;
  /**
   * XMLString is null until the first time the application attempts to get the
   * Spec as a String, at which point it is built and saved for future use.
   */
  private String mXmlString;

  /**
   * Constructor when there is no spec XML document
   * 
   * @param metaDataObject the IMetaDataObject for which need to get the spec
   * @param omwData the lineage information for the Spec
   */
  public SpecDataImpl(IMetaDataObject metaDataObject, OMWData omwData) {
    super();
    mMetaDataObject = metaDataObject;
    mOmwData = omwData;

    // Here mXmlDoc stays null, so toString and the logged text fall back to Object's default.
    logState();
  }

  /**
   * Constructor when the compressed spec XML document is included
   * 
   * @param metaDataObject the IMetaDataObject for which need to get the spec
   * @param omwData the lineage information for the Spec
   * @param xmlDoc the compressed spec XML document
   */
  public SpecDataImpl(IMetaDataObject metaDataObject, OMWData omwData,
          byte[] xmlDoc) {
    super();
    mMetaDataObject = metaDataObject;
    mOmwData = omwData;
    mXmlDoc = xmlDoc;

    logState();
  }

  /**
   * Logs the creation of this object, including the XML when detail logging
   * is enabled.
   */
  private void logState() {
    if (sE1Logger.isApp()) {
      StringBuffer result = new StringBuffer(286);
      result.append("SpecDataImpl (JDESpecData) created - Spec Object : ");
      result.append(mMetaDataObject);
      sE1Logger.app(JdeLogComponent.METADATA, result.toString(), null,
              null, null);
    }
    if (sE1Logger.isDebug() && DETAIL_LOGGING) {
      StringBuffer result = new StringBuffer(286);
      result.append("SpecDataImpl (JDESpecData) created - XML : ");
      // Appending this calls toString, so with debug and detail logging on, the constructor
      // already inflates the document and caches the string.
      result.append(this);
      sE1Logger.debug(JdeLogComponent.METADATA, result.toString(),
              null, null, null);
    }
  }

  /**
   * @return the IMetaDataObject of the spec
   */
  @Override
  public IMetaDataObject getMetaDataObject() {
    return mMetaDataObject;
  }

  /**
   * @return the lineage information for the spec
   */
  @Override
  public OMWData getOMWData() {
    return mOmwData;
  }

  @Override
  public String toString() {
    // The byte array is read as given and never replaced. mXmlString caches the result only once
    // decoding succeeds.
    if (null != mXmlDoc) {
      // First time around we have to construct the string and save it
      if (null == mXmlString) {
        try {
          // Create input and output streams to ourself
          ByteArrayInputStream bais =
                  new ByteArrayInputStream(mXmlDoc, 0, mXmlDoc.length);
          // Need to include the non-default boolean value indicating
          // we must use no-ZLIB compression format.
          Inflater inflater = new Inflater(true);
          InputStream myInputStream =
                  new GZIPInflaterInputStream(bais, inflater);
          Reader ir =
                  new BufferedReader(new InputStreamReader(myInputStream,
                          XMLDOC_ENCODING));

          // The initial capacity guesses five characters per compressed byte, so a 2,000-byte
          // document reserves 10,000 chars. The writer grows past that if needed.
          StringWriter sw = new StringWriter(5 * mXmlDoc.length);
          Writer bw = new BufferedWriter(sw);

          try {
            char[] cbuf = new char[256];
            for (;;) {
              int count = ir.read(cbuf);
              // Only -1 marks the end of input. A zero count writes nothing and the loop reads
              // again.
              if (-1 == count) {
                break;
              }
              bw.write(cbuf, 0, count);
            }
            bw.flush();

            // The cache is set only after a full read succeeds. After an IOException it stays
            // null, so this call returns null and the next call tries to inflate again.
            mXmlString = sw.getBuffer().toString();
          } catch (IOException e) {
            sE1Logger
                    .severe(JdeLogComponent.METADATA,
                            "Failed to create XML String from GZIPped spec.",
                            null, null, e);
          } finally {
            // Don't need the input stream any more
            try {
              ir.close();
            } catch (IOException ie) {
              sE1Logger.severe(JdeLogComponent.METADATA,
                      "Error closing " + ir, null, null, ie);
            }
            try {
              myInputStream.close();
            } catch (IOException ie) {
              sE1Logger.severe(JdeLogComponent.METADATA,
                      "Error closing " + myInputStream, null, null, ie);
            }
            // Ending the inflater frees its native memory. It runs after the streams are closed,
            // whether or not the read succeeded.
            inflater.end();
          }
        } catch (UnsupportedEncodingException e) {
          StringBuffer msg = new StringBuffer(286);
          msg.append("Unable to create a UTF-16 String from ");
          msg.append(XMLDOC_ENCODING);
          msg.append(" encoded byte array.");
          sE1Logger.severe(JdeLogComponent.METADATA, msg.toString(),
                  null, null, e);
        }
      }
      return mXmlString;
    }
    // Without a compressed document, this is Object's default text rather than XML.
    return super.toString();
  }
}
