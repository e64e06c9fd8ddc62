/*
 * Describes to the Castor XML framework how a Bob_Table object maps to and from a Bob_Table
 * element. The element has three attributes, and each has an anonymous handler that reads or
 * writes the object through its accessors, plus a validator that bounds the value. The constructor
 * builds the field descriptors one after another and reuses the desc, handler and fieldValidator
 * locals, so each block must attach its handler and validator before the next assignment replaces
 * them. The accessors at the end give Castor the element name, namespace and Java class it uses to
 * match this descriptor to Bob_Table.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

import org.exolab.castor.xml.XMLFieldHandler;
import org.exolab.castor.xml.util.XMLClassDescriptorImpl;
import org.exolab.castor.xml.util.XMLFieldDescriptorImpl;

public class Bob_TableDescriptor extends XMLClassDescriptorImpl {
  /**
   * Nothing in this class assigns it, so the element carries no fixed namespace prefix.
   */
  private String nsPrefix;
  private String nsURI = "http://drarirex.com/e1/metadata/v1.0";
  private String xmlName = "Bob_Table";
  private org.exolab.castor.xml.XMLFieldDescriptor identity;

  public Bob_TableDescriptor() {
    super();

    XMLFieldDescriptorImpl desc = null;
    XMLFieldHandler handler = null;
    org.exolab.castor.xml.FieldValidator fieldValidator = null;

    this.setCompositorAsSequence();

    // The id is held as a primitive long, so Bob_Table keeps a separate presence flag, read by
    // hasIdPrimaryIndex, that lets the handler tell an absent attribute from a stored zero.
    desc = new XMLFieldDescriptorImpl(long.class, "_idPrimaryIndex",
        "idPrimaryIndex", org.exolab.castor.xml.NodeType.Attribute);

    handler = new XMLFieldHandler() {
      public Object getValue(Object object) throws IllegalStateException {
        Bob_Table target = (Bob_Table) object;
        // Returning null while the flag is clear lets the attribute be left out, instead of being
        // written as 0.
        if (!target.hasIdPrimaryIndex()) {
          return null;
        }
        return new Long(target.getIdPrimaryIndex());
      }

      public void setValue(Object object, Object value)

      throws IllegalStateException, IllegalArgumentException {
        try {
          Bob_Table target = (Bob_Table) object;
          // A null value clears the presence flag instead of storing a number; any other value
          // arrives boxed as a Long for this long-typed field.
          if (value == null) {
            target.deleteIdPrimaryIndex();
            return;
          }
          target.setIdPrimaryIndex(((Long) value).longValue());
        } catch (Exception ex) {
          throw new IllegalStateException(ex.toString());
        }
      }

      // Returns null because the attribute is a plain value and no child object has to be created
      // for it.
      public Object newInstance(Object parent) {
        return null;
      }

    };
    desc.setHandler(handler);

    addFieldDescriptor(desc);

    // Accepts 0 through 4294967295 inclusive; for example, 4294967296 fits in a long but still
    // fails validation.
    fieldValidator = new org.exolab.castor.xml.FieldValidator();
    org.exolab.castor.xml.validators.LongValidator longValidator = new org.exolab.castor.xml.validators.LongValidator();
    longValidator.setMinInclusive(0);
    longValidator.setMaxInclusive(4294967295L);
    fieldValidator.setValidator(longValidator);

    desc.setValidator(fieldValidator);

    // Follows the same presence-flag pattern as the id, using an int field and Integer boxing.
    desc = new XMLFieldDescriptorImpl(int.class, "_nNumInstances",
        "nNumInstances", org.exolab.castor.xml.NodeType.Attribute);

    handler = new XMLFieldHandler() {
      public Object getValue(Object object) throws IllegalStateException {
        Bob_Table target = (Bob_Table) object;
        if (!target.hasNNumInstances()) {
          return null;
        }
        return new Integer(target.getNNumInstances());
      }

      public void setValue(Object object, Object value)

      throws IllegalStateException, IllegalArgumentException {
        try {
          Bob_Table target = (Bob_Table) object;
          if (value == null) {
            target.deleteNNumInstances();
            return;
          }
          target.setNNumInstances(((Integer) value).intValue());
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

    // Bounds the count to 0 through 65535 inclusive, so -1 or 65536 is rejected.
    fieldValidator = new org.exolab.castor.xml.FieldValidator();
    org.exolab.castor.xml.validators.IntegerValidator integerValidator = new org.exolab.castor.xml.validators.IntegerValidator();
    integerValidator.setMinInclusive(0);
    integerValidator.setMaxInclusive(65535);
    fieldValidator.setValidator(integerValidator);

    desc.setValidator(fieldValidator);

    // Unlike the numeric attributes, the string needs no presence flag, because a null reference
    // stands for absence.
    desc = new XMLFieldDescriptorImpl(String.class, "_szTable", "szTable",
        org.exolab.castor.xml.NodeType.Attribute);

    desc.setImmutable(true);

    handler = new XMLFieldHandler() {
      public Object getValue(Object object) throws IllegalStateException {
        Bob_Table target = (Bob_Table) object;
        return target.getSzTable();
      }

      public void setValue(Object object, Object value)

      throws IllegalStateException, IllegalArgumentException {
        try {
          Bob_Table target = (Bob_Table) object;
          target.setSzTable((String) value);
        } catch (Exception ex) {
          throw new IllegalStateException(ex.toString());
        }
      }

      public Object newInstance(Object parent) {
        return null;
      }

    };
    desc.setHandler(handler);
    // Marked required, and given minOccurs 1 below, so validating a Bob_Table whose szTable is
    // null fails.
    desc.setRequired(true);

    addFieldDescriptor(desc);

    fieldValidator = new org.exolab.castor.xml.FieldValidator();
    fieldValidator.setMinOccurs(1);
    // Length must be 1 to 10 characters with whitespace kept as written, so an empty string or an
    // 11-character value is rejected, and padding spaces count toward the length.
    org.exolab.castor.xml.validators.StringValidator stringValidator = new org.exolab.castor.xml.validators.StringValidator();
    stringValidator.setMinLength(1);
    stringValidator.setMaxLength(10);
    stringValidator.setWhiteSpace("preserve");
    fieldValidator.setValidator(stringValidator);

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

  /**
   * Castor uses this class to tie the descriptor to Bob_Table instances.
   */
  public Class getJavaClass() {
    return com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_Table.class;
  }

  public String getNameSpacePrefix() {
    return nsPrefix;
  }

  public String getNameSpaceURI() {
    return nsURI;
  }

  /**
   * The descriptor itself acts as the type validator and applies the field validators registered
   * in the constructor.
   */
  public org.exolab.castor.xml.TypeValidator getValidator() {
    return this;
  }

  public String getXMLName() {
    return xmlName;
  }

}
