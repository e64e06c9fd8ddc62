/*
 * Tells Castor how FDAHyperButtonControl maps to an XML element of the same name in a fixed
 * namespace. It adds a NextEvent attribute and a ControlType attribute to the inherited control
 * base mappings. Each attribute gets a handler that reads and writes the object, a descriptor that
 * names the attribute, and a validator. The descriptor returns itself as the type validator, so
 * Castor's Validator runs those checks through it.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

import org.exolab.castor.xml.XMLFieldDescriptor;
import org.exolab.castor.xml.util.XMLFieldDescriptorImpl;

public class FDAHyperButtonControlDescriptor extends FDAControlBaseDescriptor {


    private String nsPrefix;
    private String nsURI;
    private String xmlName;
    private XMLFieldDescriptor identity;

    public FDAHyperButtonControlDescriptor() {
        super();
        // The base descriptor becomes the parent without its fields being copied in; they are
        // reached through getExtends.
        setExtendsWithoutFlatten(new FDAControlBaseDescriptor());
        nsURI = "http://drarirex.com/e1/metadata/v1.0";
        xmlName = "FDAHyperButtonControl";

        //-- initialize element descriptors

        //-- _nextEvent

        org.exolab.castor.mapping.FieldHandler nextEventDescriptorHandler = new org.exolab.castor.xml.XMLFieldHandler() {
            public Object getValue( Object target ) throws IllegalStateException {
                FDAHyperButtonControl control = (FDAHyperButtonControl) target;
                // Returns null while the presence flag is down, so an unset NextEvent is treated
                // as a missing attribute rather than 0.
                if(!control.hasNextEvent())
                    return null;
                return new Integer(control.getNextEvent());
            }

            public void setValue( Object target, Object value) throws IllegalStateException, IllegalArgumentException {
                try {
                    FDAHyperButtonControl control = (FDAHyperButtonControl) target;
                    // A null value returns early and leaves both the stored number and its
                    // presence flag as they were; nothing is deleted.
                    if(value == null) {
                        return;
                    }
                    control.setNextEvent( ((Integer)value).intValue());
                } catch(Exception e) {
                    throw new IllegalStateException(e.toString());
                }
            }

            public Object newInstance( Object parent ) {
                return null;
            }

        };
        XMLFieldDescriptorImpl nextEventDescriptor =
            new XMLFieldDescriptorImpl( Integer.TYPE, "_nextEvent", "NextEvent", org.exolab.castor.xml.NodeType.Attribute );
        nextEventDescriptor.setHandler(nextEventDescriptorHandler);
        // Together with minOccurs 1 below, this means validating an object whose hasNextEvent is
        // false fails, because getValue yields null.
        nextEventDescriptor.setRequired(true);
        addFieldDescriptor(nextEventDescriptor);

        //---------------/
        //- Validations -/
        //---------------/

        org.exolab.castor.xml.FieldValidator fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        org.exolab.castor.xml.validators.IntegerValidator nextEventFieldValidator = new org.exolab.castor.xml.validators.IntegerValidator();
        // Accepted events run from 0 to 65535; -1 or 65536 fail validation.
        nextEventFieldValidator.setMinInclusive((int) 0);
        nextEventFieldValidator.setMaxInclusive((int) 65535);
        fieldValidator.setValidator(nextEventFieldValidator);
        nextEventDescriptor.setValidator(fieldValidator);

        //-- _controlType

        org.exolab.castor.mapping.FieldHandler controlTypeDescriptorHandler = new org.exolab.castor.xml.XMLFieldHandler() {
            public Object getValue( Object target ) throws IllegalStateException {
                FDAHyperButtonControl control = (FDAHyperButtonControl) target;
                return control.getControlType();
            }

            public void setValue( Object target, Object value) throws IllegalStateException, IllegalArgumentException {
                try {
                    FDAHyperButtonControl control = (FDAHyperButtonControl) target;
                    // The value arrives already converted by the EnumFieldHandler below, so a cast
                    // to FDAControlBaseType is enough.
                    control.setControlType( (com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAControlBaseType) value);
                } catch(Exception e) {
                    throw new IllegalStateException(e.toString());
                }
            }

            public Object newInstance( Object parent ) {
                return null;
            }

        };
        XMLFieldDescriptorImpl controlTypeDescriptor =
            new XMLFieldDescriptorImpl( com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAControlBaseType.class, "_controlType", "ControlType", org.exolab.castor.xml.NodeType.Attribute );
        // Converts between attribute text and FDAControlBaseType, and delegates to the plain
        // handler to reach the object.
        org.exolab.castor.xml.handlers.EnumFieldHandler controlTypeHandlerEnum = new org.exolab.castor.xml.handlers.EnumFieldHandler
                  ( com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAControlBaseType.class, controlTypeDescriptorHandler );
        controlTypeDescriptor.setHandler(controlTypeHandlerEnum);
        controlTypeDescriptor.setImmutable(true);
        addFieldDescriptor(controlTypeDescriptor);

        //---------------/
        //- Validations -/
        //---------------/

        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Adds no checks beyond what the enumeration conversion enforces.
        controlTypeDescriptor.setValidator(fieldValidator);
    }



    public org.exolab.castor.mapping.AccessMode getAccessMode() {
        return null;
    }

    public org.exolab.castor.mapping.ClassDescriptor getExtends() {
        return super.getExtends();
    }

    public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
        // identity is not set in this class, so the base descriptor's identity is used.
        return identity == null ? super.getIdentity() : identity;
    }

    public Class getJavaClass() {
        return com.drarirex.pt.e1.metadata.castorAccess.generated.FDAHyperButtonControl.class;
    }

    public String getNameSpacePrefix() {
        return nsPrefix;
    }

    public String getNameSpaceURI() {
        return nsURI;
    }

    public org.exolab.castor.xml.TypeValidator getValidator() {
        return this;
    }

    public String getXMLName() {
        return xmlName;
    }



}
