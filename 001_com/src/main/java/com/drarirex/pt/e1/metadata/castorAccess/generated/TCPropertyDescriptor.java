/*
 * Tells Castor how TCProperty maps to XML: a required Name attribute plus four child elements in
 * one namespace, arranged as a choice. The constructor registers one field descriptor per bean
 * field, in the order name, string value, integer value, table, header. Each field gets an
 * anonymous handler that bridges Castor to the bean's getter and setter, and a FieldValidator
 * holding its occurrence and content rules. The desc, handler, fieldValidator and strValidator
 * locals are reused for every field, so each block must finish wiring its own descriptor before
 * the next block reassigns them. The getters at the end report fixed class-level facts.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

public class TCPropertyDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {
	private java.lang.String nsPrefix;
	private java.lang.String nsURI;
	private java.lang.String xmlName;
	private org.exolab.castor.xml.XMLFieldDescriptor identity;
	public TCPropertyDescriptor() {
		super();
		nsURI = "http://drarirex.com/e1/metadata/v1.0";
		xmlName = "TCProperty";
		// Choice makes the child elements alternatives, where TCOutputTableDescriptor uses an
		// ordered sequence.
		setCompositorAsChoice();
		org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
		org.exolab.castor.mapping.FieldHandler handler = null;
		org.exolab.castor.xml.FieldValidator fieldValidator = null;
		// Shared by both string fields; each validation block assigns a fresh instance before
		// configuring it, so the two sets of rules stay apart.
		org.exolab.castor.xml.validators.StringValidator strValidator = null;
		// -- _name
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public Object getValue(Object object) throws IllegalStateException {
				com.drarirex.pt.e1.metadata.castorAccess.generated.TCProperty target = (com.drarirex.pt.e1.metadata.castorAccess.generated.TCProperty) object;
				// The name has no presence flag: a null return simply means it is unset.
				return target.getName();
			}

			public void setValue(Object object, Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					com.drarirex.pt.e1.metadata.castorAccess.generated.TCProperty target = (com.drarirex.pt.e1.metadata.castorAccess.generated.TCProperty) object;
					// A value that is not a String fails the cast, and the ClassCastException is
					// rethrown as IllegalStateException carrying only its text.
					target.setName((java.lang.String) value);
				} catch (Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			// A string attribute has no child object to create, so this returns null.
			public Object newInstance(Object parent) {
				return null;
			}
		};
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_name", "Name", org.exolab.castor.xml.NodeType.Attribute);
		desc.setImmutable(true);
		desc.setHandler(handler);
		desc.setRequired(true);
		addFieldDescriptor(desc);
		// -- validation code for: _name
		fieldValidator = new org.exolab.castor.xml.FieldValidator();
		fieldValidator.setMinOccurs(1);
		{ // -- local scope
			strValidator = new org.exolab.castor.xml.validators.StringValidator();
			// Length bounds of 1 to 25: an empty name or a 26-character name fails validation,
			// while "id" passes.
			strValidator.setMinLength(1);
			strValidator.setMaxLength(25);
			// "preserve" leaves whitespace unchanged, so leading or trailing spaces count toward
			// the 25-character limit.
			strValidator.setWhiteSpace("preserve");
			fieldValidator.setValidator(strValidator);
		}
		desc.setValidator(fieldValidator);
		// -- _stringValue
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public Object getValue(Object object) throws IllegalStateException {
				com.drarirex.pt.e1.metadata.castorAccess.generated.TCProperty target = (com.drarirex.pt.e1.metadata.castorAccess.generated.TCProperty) object;
				return target.getStringValue();
			}

			public void setValue(Object object, Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					com.drarirex.pt.e1.metadata.castorAccess.generated.TCProperty target = (com.drarirex.pt.e1.metadata.castorAccess.generated.TCProperty) object;
					target.setStringValue((java.lang.String) value);
				} catch (Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public Object newInstance(Object parent) {
				return null;
			}
		};
		// Unlike Name, StringValue is a child element, so its namespace URI is set explicitly on
		// the descriptor.
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_stringValue", "StringValue", org.exolab.castor.xml.NodeType.Element);
		desc.setImmutable(true);
		desc.setHandler(handler);
		desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
		desc.setRequired(true);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);
		// -- validation code for: _stringValue
		fieldValidator = new org.exolab.castor.xml.FieldValidator();
		fieldValidator.setMinOccurs(1);
		{ // -- local scope
			strValidator = new org.exolab.castor.xml.validators.StringValidator();
			// Sets no length bounds, unlike the Name validator, and keeps only the whitespace
			// rule.
			strValidator.setWhiteSpace("preserve");
			fieldValidator.setValidator(strValidator);
		}
		desc.setValidator(fieldValidator);
		// -- _integerValue
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public Object getValue(Object object) throws IllegalStateException {
				com.drarirex.pt.e1.metadata.castorAccess.generated.TCProperty target = (com.drarirex.pt.e1.metadata.castorAccess.generated.TCProperty) object;
				return target.getIntegerValue();
			}

			public void setValue(Object object, Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					com.drarirex.pt.e1.metadata.castorAccess.generated.TCProperty target = (com.drarirex.pt.e1.metadata.castorAccess.generated.TCProperty) object;
					target.setIntegerValue((com.drarirex.pt.e1.metadata.castorAccess.generated.IntegerValue) value);
				} catch (Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public Object newInstance(Object parent) {
				// Hands the unmarshaller an empty IntegerValue to fill from the child element;
				// setValue then attaches the filled object to the property.
				return new com.drarirex.pt.e1.metadata.castorAccess.generated.IntegerValue();
			}
		};
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.IntegerValue.class, "_integerValue", "IntegerValue", org.exolab.castor.xml.NodeType.Element);
		desc.setHandler(handler);
		desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
		desc.setRequired(true);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);
		// -- validation code for: _integerValue
		fieldValidator = new org.exolab.castor.xml.FieldValidator();
		// No type validator is set, so only the occurrence count is checked at this level.
		fieldValidator.setMinOccurs(1);
		desc.setValidator(fieldValidator);
		// -- _table
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public Object getValue(Object object) throws IllegalStateException {
				com.drarirex.pt.e1.metadata.castorAccess.generated.TCProperty target = (com.drarirex.pt.e1.metadata.castorAccess.generated.TCProperty) object;
				return target.getTable();
			}

			public void setValue(Object object, Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					com.drarirex.pt.e1.metadata.castorAccess.generated.TCProperty target = (com.drarirex.pt.e1.metadata.castorAccess.generated.TCProperty) object;
					target.setTable((com.drarirex.pt.e1.metadata.castorAccess.generated.Table) value);
				} catch (Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public Object newInstance(Object parent) {
				// Same pattern as IntegerValue: an empty Table is created for the unmarshaller to
				// fill.
				return new com.drarirex.pt.e1.metadata.castorAccess.generated.Table();
			}
		};
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.Table.class, "_table", "Table", org.exolab.castor.xml.NodeType.Element);
		desc.setHandler(handler);
		desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
		desc.setRequired(true);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);
		// -- validation code for: _table
		fieldValidator = new org.exolab.castor.xml.FieldValidator();
		fieldValidator.setMinOccurs(1);
		desc.setValidator(fieldValidator);
		// -- _CRE_HEADER
		handler = new org.exolab.castor.xml.XMLFieldHandler() {
			public Object getValue(Object object) throws IllegalStateException {
				com.drarirex.pt.e1.metadata.castorAccess.generated.TCProperty target = (com.drarirex.pt.e1.metadata.castorAccess.generated.TCProperty) object;
				return target.getCRE_HEADER();
			}

			public void setValue(Object object, Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					com.drarirex.pt.e1.metadata.castorAccess.generated.TCProperty target = (com.drarirex.pt.e1.metadata.castorAccess.generated.TCProperty) object;
					target.setCRE_HEADER((com.drarirex.pt.e1.metadata.castorAccess.generated.CRE_HEADER) value);
				} catch (Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}

			public Object newInstance(Object parent) {
				// Same creation pattern, here for the CRE_HEADER element.
				return new com.drarirex.pt.e1.metadata.castorAccess.generated.CRE_HEADER();
			}
		};
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.CRE_HEADER.class, "_CRE_HEADER", "CRE_HEADER", org.exolab.castor.xml.NodeType.Element);
		desc.setHandler(handler);
		desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
		desc.setRequired(true);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);
		// -- validation code for: _CRE_HEADER
		fieldValidator = new org.exolab.castor.xml.FieldValidator();
		fieldValidator.setMinOccurs(1);
		desc.setValidator(fieldValidator);
	}

	public org.exolab.castor.mapping.AccessMode getAccessMode() {
		return null;
	}

	public org.exolab.castor.mapping.ClassDescriptor getExtends() {
		return null;
	}

	/**
	 * identity is never assigned in this class, so this returns null.
	 */
	public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
		return identity;
	}

	public Class getJavaClass() {
		return com.drarirex.pt.e1.metadata.castorAccess.generated.TCProperty.class;
	}

	/**
	 * nsPrefix is never assigned, so this returns null; only the namespace URI is set.
	 */
	public java.lang.String getNameSpacePrefix() {
		return nsPrefix;
	}

	public java.lang.String getNameSpaceURI() {
		return nsURI;
	}

	/**
	 * Returns the descriptor itself, whose inherited validate logic runs the field validators
	 * registered in the constructor.
	 */
	public org.exolab.castor.xml.TypeValidator getValidator() {
		return this;
	}

	public java.lang.String getXMLName() {
		return xmlName;
	}
}
