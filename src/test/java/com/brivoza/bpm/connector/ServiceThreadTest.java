/*
 * Serializes SOAP calls with BPMSoapSerializer, passes them to ServiceThread.answer with a small
 * Calculator provider, and decodes each answer with BPMSoapDecoder. The tests cover a normal
 * return value, a fault for a method the provider lacks, and a fault for a call carrying a DOCTYPE
 * with an entity. A last test takes an ActionHeader through its string form and back.
 */
package com.brivoza.bpm.connector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brivoza.bpm.soapmsg.base.ActionHeader;
import com.brivoza.bpm.soapmsg.base.BPMServiceProvider;
import com.brivoza.bpm.soapmsg.base.BPMSoapDecoder;
import com.brivoza.bpm.soapmsg.base.BPMSoapHeader;
import com.brivoza.bpm.soapmsg.base.BPMSoapParameter;
import com.brivoza.bpm.soapmsg.base.BPMSoapResponse;
import com.brivoza.bpm.soapmsg.base.BPMSoapSerializer;

import java.util.Vector;

import org.junit.Test;

public class ServiceThreadTest {

    /**
     * Provider whose public add method is the operation called below; its getters supply the
     * interface name, instance id and namespace.
     */
    public static class Calculator implements BPMServiceProvider {
        public int add(int a, int b) {
            return a + b;
        }

        public String getServiceInterfaceName() {
            return "Calculator";
        }

        public String getServiceInstanceID() {
            return "calc";
        }

        public String getMethodNamespaceURI() {
            return "urn:calc";
        }
    }

    /**
     * Builds the request text for the given method and parameters, in the urn:calc namespace that
     * the provider also reports.
     */
    private static String call(String method, Vector params) {
        BPMSoapSerializer serializer = new BPMSoapSerializer();
        serializer.setMethodName(method);
        serializer.setMethodNamespaceURI("urn:calc");
        serializer.setParameters(params);
        return serializer.serialize();
    }

    @Test
    public void aCallIsAnsweredWithTheProvidersReturnValue() throws Exception {
        Vector params = new Vector();
        params.add(new BPMSoapParameter("a", Integer.class, Integer.valueOf(2)));
        params.add(new BPMSoapParameter("b", Integer.class, Integer.valueOf(40)));
        // The first constructor argument is null; each test hands the request text straight to
        // answer.
        String answer = new ServiceThread(null, new Calculator()).answer(call("add", params));
        BPMSoapResponse response = new BPMSoapDecoder().decode(answer);
        assertTrue(!response.generatedFault());
        // The sum 2 + 40 comes back decoded as the Integer 42.
        assertEquals(Integer.valueOf(42), response.getResponseParam().getValue());
    }

    @Test
    public void anUnknownMethodIsAnsweredWithAFault() throws Exception {
        String answer = new ServiceThread(null, new Calculator()).answer(call("divide", new Vector()));
        BPMSoapResponse response = new BPMSoapDecoder().decode(answer);
        assertTrue(response.generatedFault());
        // The fault string must name the method that was asked for.
        assertTrue(response.getFault().getFaultString().indexOf("divide") >= 0);
    }

    @Test
    public void aCallThatDeclaresADocumentTypeIsAnsweredWithAFault() throws Exception {
        Vector params = new Vector();
        params.add(new BPMSoapParameter("a", Integer.class, Integer.valueOf(2)));
        params.add(new BPMSoapParameter("b", Integer.class, Integer.valueOf(40)));
        // Inserts a DOCTYPE after the XML declaration that defines the entity forty as "40", and
        // puts &forty; in place of b's value; the answer must be a fault rather than the sum.
        String call = call("add", params).replaceFirst("\\?>", "?>\n<!DOCTYPE e [<!ENTITY forty \"40\">]>")
                .replace(">40<", ">&forty;<");
        BPMSoapResponse response = new BPMSoapDecoder().decode(new ServiceThread(null, new Calculator()).answer(call));
        assertTrue(response.generatedFault());
    }

    @Test
    public void headersSurviveTheWireFormat() throws Exception {
        ActionHeader sent = new ActionHeader("mod a", "3", "target", "Svc", true, 17);
        ActionHeader read = (ActionHeader) BPMSoapHeader.parse(sent.toString());
        // The parsed header's proxy name joins the first two constructor values with '#'.
        assertEquals("mod a#3", read.getProxyName());
        assertEquals("Svc", read.getTargetService());
        assertEquals(17, read.getContentLength());
        assertTrue(read.isRequest());
        // Both the colon and the space become underscores.
        assertEquals("a_b_c", BPMSoapHeader.normalizeName("a:b c"));
    }
}
