/*
 * Tells Castor how CRE_HEADER maps to a CRE_HEADER element: four string attributes with length
 * limits, a repeating CRE_NODE child and a single ERPDate child. The constructor registers one
 * field descriptor per property. Each is paired with an anonymous handler that reads through
 * CRE_HEADER's getters and writes through its setters or adder, and with a validator. The desc,
 * handler and fieldValidator locals are reused from block to block, so each block must finish
 * configuring its descriptor before they are reassigned. The accessors at the end give Castor the
 * element name, namespace and Java class for CRE_HEADER.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

import org.exolab.castor.xml.XMLFieldHandler;
import org.exolab.castor.xml.util.XMLClassDescriptorImpl;
import org.exolab.castor.xml.util.XMLFieldDescriptorImpl;

public class CRE_HEADERDescriptor extends XMLClassDescriptorImpl {
  private String nsPrefix;
  private String nsURI = "http://drarirex.com/e1/metadata/v1.0";
  private String xmlName = "CRE_HEADER";
  private org.exolab.castor.xml.XMLFieldDescriptor identity;

  public CRE_HEADERDescriptor() {
    super();

    XMLFieldDescriptorImpl desc = null;
    XMLFieldHandler handler = null;
    org.exolab.castor.xml.FieldValidator fieldValidator = null;

    // With a sequence compositor, child elements are read and written in the order their
    // descriptors are added below: CRE_NODE entries first, then ERPDate.
    this.setCompositorAsSequence();

    // None of the four string attributes is marked required, so a header without them still
    // validates; any that are present must meet their length bounds.
    desc = new XMLFieldDescriptorImpl(String.class, "_szDescription",
        "szDescription", org.exolab.castor.xml.NodeType.Attribute);

    desc.setImmutable(true);

    handler = new XMLFieldHandler() {
      public Object getValue(Object object) throws IllegalStateException {
        CRE_HEADER target = (CRE_HEADER) object;
        return target.getSzDescription();
      }

      public void setValue(Object object, Object value)

      throws IllegalStateException, IllegalArgumentException {
        // A failed cast on a non-String value is rethrown as IllegalStateException carrying the
        // cause's string form.
        try {
          CRE_HEADER target = (CRE_HEADER) object;
          target.setSzDescription((String) value);
        } catch (Exception ex) {
          throw new IllegalStateException(ex.toString());
        }
      }

      public Object newInstance(Object parent) {
        return null;
      }

    };
    desc.setHandler(handler);

    addFieldDescriptor(desc);

    // Description allows 1 to 40 characters with whitespace preserved, so an empty string fails
    // while an absent value is accepted.
    fieldValidator = new org.exolab.castor.xml.FieldValidator();

    org.exolab.castor.xml.validators.StringValidator stringValidator = new org.exolab.castor.xml.validators.StringValidator();
    stringValidator.setMinLength(1);
    stringValidator.setMaxLength(40);
    stringValidator.setWhiteSpace("preserve");
    fieldValidator.setValidator(stringValidator);

    desc.setValidator(fieldValidator);

    desc = new XMLFieldDescriptorImpl(String.class, "_szView", "szView",
        org.exolab.castor.xml.NodeType.Attribute);

    desc.setImmutable(true);

    handler = new XMLFieldHandler() {
      public Object getValue(Object object) throws IllegalStateException {
        CRE_HEADER target = (CRE_HEADER) object;
        return target.getSzView();
      }

      public void setValue(Object object, Object value)

      throws IllegalStateException, IllegalArgumentException {
        try {
          CRE_HEADER target = (CRE_HEADER) object;
          target.setSzView((String) value);
        } catch (Exception ex) {
          throw new IllegalStateException(ex.toString());
        }
      }

      public Object newInstance(Object parent) {
        return null;
      }

    };
    desc.setHandler(handler);

    addFieldDescriptor(desc);

    // View allows 1 to 10 characters with whitespace preserved.
    fieldValidator = new org.exolab.castor.xml.FieldValidator();

    org.exolab.castor.xml.validators.StringValidator stringValidator2 = new org.exolab.castor.xml.validators.StringValidator();
    stringValidator2.setMinLength(1);
    stringValidator2.setMaxLength(10);
    stringValidator2.setWhiteSpace("preserve");
    fieldValidator.setValidator(stringValidator2);

    desc.setValidator(fieldValidator);

    desc = new XMLFieldDescriptorImpl(String.class, "_szLastChangeTime",
        "szLastChangeTime", org.exolab.castor.xml.NodeType.Attribute);

    desc.setImmutable(true);

    handler = new XMLFieldHandler() {
      public Object getValue(Object object) throws IllegalStateException {
        CRE_HEADER target = (CRE_HEADER) object;
        return target.getSzLastChangeTime();
      }

      public void setValue(Object object, Object value)

      throws IllegalStateException, IllegalArgumentException {
        try {
          CRE_HEADER target = (CRE_HEADER) object;
          target.setSzLastChangeTime((String) value);
        } catch (Exception ex) {
          throw new IllegalStateException(ex.toString());
        }
      }

      public Object newInstance(Object parent) {
        return null;
      }

    };
    desc.setHandler(handler);

    addFieldDescriptor(desc);

    // Change time allows 1 to 6 characters, so a 7-character value fails validation.
    fieldValidator = new org.exolab.castor.xml.FieldValidator();

    org.exolab.castor.xml.validators.StringValidator stringValidator3 = new org.exolab.castor.xml.validators.StringValidator();
    stringValidator3.setMinLength(1);
    stringValidator3.setMaxLength(6);
    stringValidator3.setWhiteSpace("preserve");
    fieldValidator.setValidator(stringValidator3);

    desc.setValidator(fieldValidator);

    desc = new XMLFieldDescriptorImpl(String.class, "_szLastChangeUser",
        "szLastChangeUser", org.exolab.castor.xml.NodeType.Attribute);

    desc.setImmutable(true);

    handler = new XMLFieldHandler() {
      public Object getValue(Object object) throws IllegalStateException {
        CRE_HEADER target = (CRE_HEADER) object;
        return target.getSzLastChangeUser();
      }

      public void setValue(Object object, Object value)

      throws IllegalStateException, IllegalArgumentException {
        try {
          CRE_HEADER target = (CRE_HEADER) object;
          target.setSzLastChangeUser((String) value);
        } catch (Exception ex) {
          throw new IllegalStateException(ex.toString());
        }
      }

      public Object newInstance(Object parent) {
        return null;
      }

    };
    desc.setHandler(handler);

    addFieldDescriptor(desc);

    // Change user allows 1 to 10 characters with whitespace preserved.
    fieldValidator = new org.exolab.castor.xml.FieldValidator();

    org.exolab.castor.xml.validators.StringValidator stringValidator4 = new org.exolab.castor.xml.validators.StringValidator();
    stringValidator4.setMinLength(1);
    stringValidator4.setMaxLength(10);
    stringValidator4.setWhiteSpace("preserve");
    fieldValidator.setValidator(stringValidator4);

    desc.setValidator(fieldValidator);

    // The list field is described by its element type CRE_NODE and is marked multivalued further
    // down, so each CRE_NODE element maps to one list entry.
    desc = new XMLFieldDescriptorImpl(
        com.drarirex.pt.e1.metadata.castorAccess.generated.CRE_NODE.class,
        "_CRE_NODEList", "CRE_NODE",
        org.exolab.castor.xml.NodeType.Element);

    handler = new XMLFieldHandler() {
      public Object getValue(Object object) throws IllegalStateException {
        CRE_HEADER target = (CRE_HEADER) object;
        // Returns the array copy from getCRE_NODE, and Castor writes one element for each node in
        // it.
        return target.getCRE_NODE();
      }

      public void setValue(Object object, Object value)

      throws IllegalStateException, IllegalArgumentException {
        try {
          CRE_HEADER target = (CRE_HEADER) object;
          // Called once per unmarshalled CRE_NODE element and appends it, so the list keeps
          // document order and existing entries are never cleared.
          target
              .addCRE_NODE((com.drarirex.pt.e1.metadata.castorAccess.generated.CRE_NODE) value);
        } catch (Exception ex) {
          throw new IllegalStateException(ex.toString());
        }
      }

      // Supplies the empty CRE_NODE that Castor fills from the element before passing it to
      // setValue.
      public Object newInstance(Object parent) {
        return new com.drarirex.pt.e1.metadata.castorAccess.generated.CRE_NODE();
      }

    };
    desc.setHandler(handler);
    // Each child element carries its own namespace URI, and CRE_NODE uses the same one as the
    // header.
    desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
    desc.setMultivalued(true);
    addFieldDescriptor(desc);

    fieldValidator = new org.exolab.castor.xml.FieldValidator();
    // minOccurs 0 lets a header have no CRE_NODE children at all.
    fieldValidator.setMinOccurs(0);

    desc.setValidator(fieldValidator);

    desc = new XMLFieldDescriptorImpl(
        ERPDate.class,
        "_ERPDate",
        "ERPDate", org.exolab.castor.xml.NodeType.Element);

    handler = new XMLFieldHandler() {
      public Object getValue(Object object) throws IllegalStateException {
        CRE_HEADER target = (CRE_HEADER) object;
        return target.getERPDate();
      }

      public void setValue(Object object, Object value)

      throws IllegalStateException, IllegalArgumentException {
        try {
          CRE_HEADER target = (CRE_HEADER) object;
          target.setERPDate((ERPDate) value);
        } catch (Exception ex) {
          throw new IllegalStateException(ex.toString());
        }
      }

      // Creates the ERPDate instance that Castor fills from the element.
      public Object newInstance(Object parent) {
        return new ERPDate();
      }

    };
    desc.setHandler(handler);
    // ERPDate uses a separate types namespace, so its element must be qualified with that URI
    // rather than the header's.
    desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0/erptypes");
    // Single-valued, so a later ERPDate replaces an earlier one instead of being collected.
    desc.setMultivalued(false);

    addFieldDescriptor(desc);
    // This validator sets no bounds or minimum, so a header without an ERPDate is accepted.
    fieldValidator = new org.exolab.castor.xml.FieldValidator();

    desc.setValidator(fieldValidator);


  }

  public org.exolab.castor.mapping.AccessMode getAccessMode() {
    return null;
  }

  public org.exolab.castor.mapping.ClassDescriptor getExtends() {
    return null;
  }

  public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
    return identity;
  }

  public Class getJavaClass() {
    return com.drarirex.pt.e1.metadata.castorAccess.generated.CRE_HEADER.class;
  }

  public String getNameSpacePrefix() {
    return nsPrefix;
  }

  public String getNameSpaceURI() {
    return nsURI;
  }

  /**
   * Returns the descriptor itself as the type validator for CRE_HEADER.
   */
  public org.exolab.castor.xml.TypeValidator getValidator() {
    return this;
  }

  public String getXMLName() {
    return xmlName;
  }

}
