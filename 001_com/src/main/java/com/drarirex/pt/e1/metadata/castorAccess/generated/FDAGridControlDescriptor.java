/*
 * Describes to Castor how FDAGridControl objects map to and from an XML element named
 * FDAGridControl in a fixed namespace, adding five attribute mappings on top of those of the
 * control base descriptor. For each attribute the constructor builds three things: a field handler
 * that reads and writes the object's property, a field descriptor that names the attribute and its
 * Java type, and a validator that holds the allowed range or length. Castor's marshaller and
 * unmarshaller call the handlers, and its Validator applies the validators. The descriptor returns
 * itself as the type validator, so one object fills both roles.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

import org.exolab.castor.xml.XMLFieldDescriptor;
import org.exolab.castor.xml.util.XMLFieldDescriptorImpl;

public class FDAGridControlDescriptor extends FDAControlBaseDescriptor {


    /**
     * Not assigned in this class, so getNameSpacePrefix returns null and no prefix is requested
     * for the element.
     */
    private String nsPrefix;
    private String nsURI;
    private String xmlName;
    /**
     * Left unset here, which makes getIdentity fall back to the base descriptor's identity.
     */
    private XMLFieldDescriptor identity;

    public FDAGridControlDescriptor() {
        super();
        // Links the base control descriptor as parent without copying its field descriptors into
        // this one, so the base attributes are reached through getExtends rather than duplicated
        // here.
        setExtendsWithoutFlatten(new FDAControlBaseDescriptor());
        nsURI = "http://drarirex.com/e1/metadata/v1.0";
        xmlName = "FDAGridControl";

        //-- initialize element descriptors

        //-- _businessViewName

        org.exolab.castor.mapping.FieldHandler businessViewNameDescriptorHandler = new org.exolab.castor.xml.XMLFieldHandler() {
            // Returns the String as stored; a null name leaves the BusinessViewName attribute out.
            public Object getValue( Object target ) throws IllegalStateException {
                FDAGridControl control = (FDAGridControl) target;
                return control.getBusinessViewName();
            }

            public void setValue( Object target, Object value) throws IllegalStateException, IllegalArgumentException {
                try {
                    FDAGridControl control = (FDAGridControl) target;
                    control.setBusinessViewName( (String) value);
                } catch(Exception e) {
                    throw new IllegalStateException(e.toString());
                }
            }

            // Attributes hold simple values, so there is no child object to create and null is
            // returned.
            public Object newInstance( Object parent ) {
                return null;
            }

        };
        XMLFieldDescriptorImpl businessViewNameDescriptor =
            new XMLFieldDescriptorImpl( String.class, "_businessViewName", "BusinessViewName", org.exolab.castor.xml.NodeType.Attribute );
        businessViewNameDescriptor.setImmutable(true);
        businessViewNameDescriptor.setHandler(businessViewNameDescriptorHandler);
        addFieldDescriptor(businessViewNameDescriptor);

        //---------------/
        //- Validations -/
        //---------------/

        org.exolab.castor.xml.FieldValidator fieldValidator = new org.exolab.castor.xml.FieldValidator();
        org.exolab.castor.xml.validators.StringValidator businessViewNameFieldValidator = new org.exolab.castor.xml.validators.StringValidator();
        // Names must be 1 to 10 characters long. Because whitespace is preserved, " AB " counts as
        // 4 characters and passes, while an 11-character name fails validation.
        businessViewNameFieldValidator.setMinLength((int) 1);
        businessViewNameFieldValidator.setMaxLength((int) 10);
        businessViewNameFieldValidator.setWhiteSpace("preserve");
        fieldValidator.setValidator(businessViewNameFieldValidator);
        businessViewNameDescriptor.setValidator(fieldValidator);

        //-- _numberJoinColumns

        org.exolab.castor.mapping.FieldHandler numberJoinColumnsDescriptorHandler = new org.exolab.castor.xml.XMLFieldHandler() {
            public Object getValue( Object target ) throws IllegalStateException {
                FDAGridControl control = (FDAGridControl) target;
                // The has flag decides presence, not the stored short. Before
                // setNumberJoinColumns, or after deleteNumberJoinColumns, this returns null, so
                // the attribute is omitted rather than written as 0.
                if(!control.hasNumberJoinColumns())
                    return null;
                return new Short(control.getNumberJoinColumns());
            }

            public void setValue( Object target, Object value) throws IllegalStateException, IllegalArgumentException {
                try {
                    FDAGridControl control = (FDAGridControl) target;
                    // A null value clears the presence flag instead of storing a number, mirroring
                    // getValue.
                    if(value == null) {
                        control.deleteNumberJoinColumns();
                    }
                    else {
                        // The value must be boxed as Short to match the Short.TYPE descriptor
                        // below; any other type throws ClassCastException, which the catch
                        // rewraps.
                        control.setNumberJoinColumns( ((Short)value).shortValue());
                    }
                } catch(Exception e) {
                    throw new IllegalStateException(e.toString());
                }
            }

            public Object newInstance( Object parent ) {
                return null;
            }

        };
        XMLFieldDescriptorImpl numberJoinColumnsDescriptor =
            new XMLFieldDescriptorImpl( Short.TYPE, "_numberJoinColumns", "NumberJoinColumns", org.exolab.castor.xml.NodeType.Attribute );
        numberJoinColumnsDescriptor.setHandler(numberJoinColumnsDescriptorHandler);
        addFieldDescriptor(numberJoinColumnsDescriptor);

        //---------------/
        //- Validations -/
        //---------------/

        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        org.exolab.castor.xml.validators.ShortValidator numberJoinColumnsFieldValidator = new org.exolab.castor.xml.validators.ShortValidator();
        // The ShortValidator gets no bounds, so any value in the short range, -32768 to 32767, is
        // accepted.
        fieldValidator.setValidator(numberJoinColumnsFieldValidator);
        numberJoinColumnsDescriptor.setValidator(fieldValidator);

        //-- _HTMLGridRowCount

        org.exolab.castor.mapping.FieldHandler htmlGridRowCountDescriptorHandler = new org.exolab.castor.xml.XMLFieldHandler() {
            public Object getValue( Object target ) throws IllegalStateException {
                FDAGridControl control = (FDAGridControl) target;
                // The same presence rule as NumberJoinColumns: an unset row count yields null and
                // no attribute.
                if(!control.hasHTMLGridRowCount())
                    return null;
                return new Integer(control.getHTMLGridRowCount());
            }

            public void setValue( Object target, Object value) throws IllegalStateException, IllegalArgumentException {
                try {
                    FDAGridControl control = (FDAGridControl) target;
                    if(value == null) {
                        control.deleteHTMLGridRowCount();
                    }
                    else {
                        control.setHTMLGridRowCount( ((Integer)value).intValue());
                    }
                } catch(Exception e) {
                    throw new IllegalStateException(e.toString());
                }
            }

            public Object newInstance( Object parent ) {
                return null;
            }

        };
        XMLFieldDescriptorImpl htmlGridRowCountDescriptor =
            new XMLFieldDescriptorImpl( Integer.TYPE, "_HTMLGridRowCount", "HTMLGridRowCount", org.exolab.castor.xml.NodeType.Attribute );
        htmlGridRowCountDescriptor.setHandler(htmlGridRowCountDescriptorHandler);
        addFieldDescriptor(htmlGridRowCountDescriptor);

        //---------------/
        //- Validations -/
        //---------------/

        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        org.exolab.castor.xml.validators.IntegerValidator htmlGridRowCountFieldValidator = new org.exolab.castor.xml.validators.IntegerValidator();
        // Row counts are limited to 0..65535 although the property is an int; a value of 70000
        // parses but fails validation.
        htmlGridRowCountFieldValidator.setMinInclusive((int) 0);
        htmlGridRowCountFieldValidator.setMaxInclusive((int) 65535);
        fieldValidator.setValidator(htmlGridRowCountFieldValidator);
        htmlGridRowCountDescriptor.setValidator(fieldValidator);

        //-- _alternateGridFormatTextId

        org.exolab.castor.mapping.FieldHandler alternateGridFormatTextIdDescriptorHandler = new org.exolab.castor.xml.XMLFieldHandler() {
            public Object getValue( Object target ) throws IllegalStateException {
                FDAGridControl control = (FDAGridControl) target;
                if(!control.hasAlternateGridFormatTextId())
                    return null;
                return new Long(control.getAlternateGridFormatTextId());
            }

            public void setValue( Object target, Object value) throws IllegalStateException, IllegalArgumentException {
                try {
                    FDAGridControl control = (FDAGridControl) target;
                    if(value == null) {
                        control.deleteAlternateGridFormatTextId();
                    }
                    else {
                        control.setAlternateGridFormatTextId( ((Long)value).longValue());
                    }
                } catch(Exception e) {
                    throw new IllegalStateException(e.toString());
                }
            }

            public Object newInstance( Object parent ) {
                return null;
            }

        };
        XMLFieldDescriptorImpl alternateGridFormatTextIdDescriptor =
            new XMLFieldDescriptorImpl( Long.TYPE, "_alternateGridFormatTextId", "AlternateGridFormatTextId", org.exolab.castor.xml.NodeType.Attribute );
        alternateGridFormatTextIdDescriptor.setHandler(alternateGridFormatTextIdDescriptorHandler);
        addFieldDescriptor(alternateGridFormatTextIdDescriptor);

        //---------------/
        //- Validations -/
        //---------------/

        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        org.exolab.castor.xml.validators.LongValidator alternateGridFormatTextIdFieldValidator = new org.exolab.castor.xml.validators.LongValidator();
        // Text ids are restricted to 0..4294967295, which is why the property is a long:
        // 4294967295 is larger than any int can hold.
        alternateGridFormatTextIdFieldValidator.setMinInclusive((long) 0L);
        alternateGridFormatTextIdFieldValidator.setMaxInclusive((long) 4294967295L);
        fieldValidator.setValidator(alternateGridFormatTextIdFieldValidator);
        alternateGridFormatTextIdDescriptor.setValidator(fieldValidator);

        //-- _controlType

        org.exolab.castor.mapping.FieldHandler controlTypeDescriptorHandler = new org.exolab.castor.xml.XMLFieldHandler() {
            public Object getValue( Object target ) throws IllegalStateException {
                FDAGridControl control = (FDAGridControl) target;
                // Returns the enumeration object; the EnumFieldHandler below turns it into
                // attribute text.
                return control.getControlType();
            }

            public void setValue( Object target, Object value) throws IllegalStateException, IllegalArgumentException {
                try {
                    FDAGridControl control = (FDAGridControl) target;
                    control.setControlType( (com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAGridControlControlTypeType) value);
                } catch(Exception e) {
                    throw new IllegalStateException(e.toString());
                }
            }

            public Object newInstance( Object parent ) {
                return null;
            }

        };
        XMLFieldDescriptorImpl controlTypeDescriptor =
            new XMLFieldDescriptorImpl( com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAGridControlControlTypeType.class, "_controlType", "ControlType", org.exolab.castor.xml.NodeType.Attribute );
        // Wraps the plain handler so that attribute text is converted into
        // FDAGridControlControlTypeType on read and back to text on write; the plain handler only
        // sees the enumeration type.
        org.exolab.castor.xml.handlers.EnumFieldHandler controlTypeHandlerEnum = new org.exolab.castor.xml.handlers.EnumFieldHandler
                  ( com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAGridControlControlTypeType.class, controlTypeDescriptorHandler );
        controlTypeDescriptor.setHandler(controlTypeHandlerEnum);
        controlTypeDescriptor.setImmutable(true);
        addFieldDescriptor(controlTypeDescriptor);

        //---------------/
        //- Validations -/
        //---------------/

        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // This FieldValidator adds no range or length checks, so the value is checked only by the
        // enumeration conversion.
        controlTypeDescriptor.setValidator(fieldValidator);
    }



    public org.exolab.castor.mapping.AccessMode getAccessMode() {
        return null;
    }

    public org.exolab.castor.mapping.ClassDescriptor getExtends() {
        // Returns the base control descriptor registered in the constructor, through which Castor
        // finds the inherited attributes.
        return super.getExtends();
    }

    public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
        return identity == null ? super.getIdentity() : identity;
    }

    /**
     * Tells Castor which class to instantiate when it unmarshals an FDAGridControl element.
     */
    public Class getJavaClass() {
        return com.drarirex.pt.e1.metadata.castorAccess.generated.FDAGridControl.class;
    }

    public String getNameSpacePrefix() {
        return nsPrefix;
    }

    public String getNameSpaceURI() {
        return nsURI;
    }

    /**
     * The descriptor acts as its own TypeValidator, so Castor's Validator runs the field
     * validators set up in the constructor through this object.
     */
    public org.exolab.castor.xml.TypeValidator getValidator() {
        return this;
    }

    public String getXMLName() {
        return xmlName;
    }



}
