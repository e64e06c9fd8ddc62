package com.brivoza.system.xml.beans;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;

import org.exolab.castor.mapping.Mapping;
import org.exolab.castor.mapping.MappingException;
import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;
import org.xml.sax.InputSource;

/**
 * <code>XMLBeans</code> provides a set of utility methods for marshaling
 * request objects to XML and converting responses back from XML.
 */
public class XMLBeans {

    private static E1Logger sE1Logger = JdeLog.getE1Logger(XMLBeans.class);

    private static final String MAPPING_XML = "com/brivoza/system/xml/beans/CastorMapping.xml";
    private static Mapping sMapping;
	private static Unmarshaller sUnmarshaller;
	/**
	 * The single shared Unmarshaller is only used while holding this lock. marshal builds its own
	 * Marshaller per call instead.
	 */
	private static Object sUnmarshallerLock = new Object();
    private static boolean sStaticsInitialized = false;

	// private constructor - don't allow instantiation
	private XMLBeans() {
	}

    /** Initialize static (XML mappings) from resource */
    private static synchronized void initializeStatics()
                                                throws IOException,
												MappingException,
												MarshalException,
                                                ValidationException,
                                                XMLBeansException {
        // The method is synchronized and rechecks the flag, so callers that race past the
        // unsynchronized check in marshal or unmarshal still load the mapping only once.
        if (!sStaticsInitialized) {
			ClassLoader cl = XMLBeans.class.getClassLoader();
			InputStream is = cl.getResourceAsStream(MAPPING_XML);
			// getResourceAsStream yields null when the mapping resource is not on the class path.
			if (is == null)
				throw new XMLBeansException("Class loader returned null getting " + MAPPING_XML + ".");
			InputSource is1 = new InputSource(is);
            sMapping = new Mapping();
            sMapping.loadMapping(is1);
			sUnmarshaller = new Unmarshaller(sMapping);
            // The flag is set last, after both statics are assigned. If loading throws, the flag
            // stays false and the next call tries again.
            sStaticsInitialized = true;
        }
    }

	/**
	 * Marshal the given request bean into XML.
	 * @param requestAsBean request as bean
	 * @return String representing XML.
	 */
    public static String marshal(JdeRequest requestAsBean)
									throws XMLBeansException {
        String requestAsXML = null;
        try {
            if (!sStaticsInitialized)
                initializeStatics();

            // This check runs after initialization, so a null request still loads the mapping. The
            // NullPointerException is not wrapped in XMLBeansException.
            if (requestAsBean == null)
				throw new NullPointerException("requestAsBean");

			// debug request as bean
            if (sE1Logger.isDebug()) {
                StringBuffer buffer = new StringBuffer(286);
                buffer.append("Request as bean: [");
                buffer.append(requestAsBean);
                buffer.append("]");
                sE1Logger.debug(JdeLogComponent.JDBJ, buffer.toString(), null, null, null);
            }

            StringWriter sw = new StringWriter();
            // A fresh Marshaller per call needs no lock, unlike the shared unmarshaller.
            Marshaller m = new Marshaller(sw);
            m.setMapping(sMapping);
            m.marshal(requestAsBean);
            requestAsXML = sw.toString();

            // debug the request as XML
            if (sE1Logger.isDebug()) {
                StringBuffer buffer = new StringBuffer(286);
                buffer.append("Request as XML: [");
                buffer.append(requestAsXML);
                buffer.append("]");
                sE1Logger.debug(JdeLogComponent.JDBJ, buffer.toString(), null, null, null);
            }

        } catch (IOException ex) {
            throw new XMLBeansException(ex);

        } catch (MappingException ex) {
            throw new XMLBeansException(ex);

        } catch (MarshalException ex) {
            throw new XMLBeansException(ex);

        } catch (ValidationException ex) {
            throw new XMLBeansException(ex);

        }
        return requestAsXML;
    }

	/**
	 * Unmarshal the given response XML to a bean. If the bean contains
	 * a non-zero return code, or an error report, this method throws
	 * an XMLBeansException.
	 * @param responseAsXML An XML string representing a response.
	 * @return JdeResponse representing response XML.
	 */
    public static JdeResponse unmarshal(String responseAsXML)
										throws XMLBeansException {
		JdeResponse response = null;
        try {
            // if the mappings have not been initialize, then do so
            if (!sStaticsInitialized)
                initializeStatics();

			// debug the response as XML
            if (sE1Logger.isDebug()) {
                StringBuffer buffer = new StringBuffer(286);
                buffer.append("Response as XML: [");
                buffer.append(responseAsXML);
                buffer.append("]");
                sE1Logger.debug(JdeLogComponent.JDBJ, buffer.toString(), null, null, null);
            }

			// synchronize on unmarshaller
			synchronized (sUnmarshallerLock) {
				// unmarshal the response XML to a response bean
				response = (JdeResponse)sUnmarshaller.unmarshal(new StringReader(responseAsXML));
			}

			// debug response as a bean
            if (sE1Logger.isDebug()) {
                StringBuffer buffer = new StringBuffer(286);
                buffer.append("Response as bean: [");
                buffer.append(response);
                buffer.append("]");
                sE1Logger.debug(JdeLogComponent.JDBJ, buffer.toString(), null, null, null);
            }

			// check for non-zero return code and/or error report
			ReturnCode rc = response.getReturnCode();
			ErrorReport er = response.getErrorReport();
			// An error report fails the call even when the return code is zero or absent. A
			// missing return code with no error report counts as success.
			if ((rc != null && rc.isNonZero()) || er != null)
				throw new XMLBeansException(rc, er);

        } catch (IOException ex) {
            // Only the checked Castor and I/O exceptions are wrapped here. An XMLBeansException
            // thrown above propagates as is, as do unchecked exceptions such as a
            // ClassCastException from the cast.
            throw new XMLBeansException(ex);

        } catch (MappingException ex) {
            throw new XMLBeansException(ex);

		} catch (MarshalException ex) {
			throw new XMLBeansException(ex);

		} catch (ValidationException ex) {
			throw new XMLBeansException(ex);

		}
		return response;
    }

}
