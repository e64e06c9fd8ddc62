package com.brivoza.bpm.utils;

import com.brivoza.bpm.soapmsg.base.BPMSoapDecoder;
import com.brivoza.bpm.soapmsg.base.BPMSoapSerializer;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * The BPM configuration (the broker's host and port, how to launch it, the services' WSDL
 * files), read once from the file named by the system property bpm.config, or else from
 * bpm.ini on the class path; and the factories of the SOAP serializer and decoder.
 */
public final class BPMConfig {

    /**
     * Names a configuration file path; when this property is set, bpm.ini on the class path is not
     * consulted, even if the file cannot be opened.
     */
    public static final String CONFIG_PROPERTY = "bpm.config";

    public static final String CONFIG_RESOURCE = "bpm.ini";

    /**
     * Stays null until a read succeeds, so a failed read is tried again on the next call.
     */
    private static BPMProperties sProperties = null;

    /** Creates the serializers of SOAP calls. */
    public static class SerializerFactory {
        public BPMSoapSerializer create() {
            return new BPMSoapSerializer();
        }
    }

    /** Creates the decoders of SOAP responses. */
    public static class DecoderFactory {
        public BPMSoapDecoder create() {
            return new BPMSoapDecoder();
        }
    }

    /**
     * One shared factory of each kind; each create call returns a new serializer or decoder.
     */
    private static final SerializerFactory sSerializerFactory = new SerializerFactory();

    private static final DecoderFactory sDecoderFactory = new DecoderFactory();

    private BPMConfig() {
    }

    /**
     * Synchronized so that concurrent first calls read the configuration only once. After the
     * first successful read, changes to the property or the file have no effect.
     */
    public static synchronized BPMProperties getProperties() throws BPMConfigException {
        if (sProperties == null) {
            String file = System.getProperty(CONFIG_PROPERTY);
            InputStream in = null;
            try {
                if (file != null) {
                    in = new FileInputStream(new File(file));
                } else {
                    in = BPMConfig.class.getClassLoader().getResourceAsStream(CONFIG_RESOURCE);
                }
                // Only the class path lookup yields null. A missing file given by the property
                // throws from FileInputStream instead, and that exception is wrapped below.
                if (in == null) {
                    throw new BPMConfigException("No BPM configuration: set -D" + CONFIG_PROPERTY
                            + " or put " + CONFIG_RESOURCE + " on the class path");
                }
                sProperties = new BPMProperties(in);
            } catch (BPMConfigException e) {
                throw e;
            } catch (Exception e) {
                throw new BPMConfigException("Unable to read the BPM configuration: " + e, e);
            } finally {
                // A close failure is ignored, because by then the properties are loaded or the
                // exception is already on its way.
                try {
                    if (in != null) {
                        in.close();
                    }
                } catch (Exception e) {
                    // nothing to do
                }
            }
        }
        return sProperties;
    }

    public static SerializerFactory getSerializerFactory() {
        return sSerializerFactory;
    }

    public static DecoderFactory getDecoderFactory() {
        return sDecoderFactory;
    }
}
