/*
 * Tells Castor how a TCOutputTable maps to XML: the element name, the namespace URI, and two
 * attributes. Each attribute gets a handler that moves values between Castor and the bean, plus a
 * validator for its content. The constructor builds and registers both field descriptors, reusing
 * the same local variables for each. The getters after it report fixed facts about the class.
 * Values cross the handlers boxed, and an unset field travels as null, which ties the handlers to
 * the presence flags in TCOutputTable.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

public class TCOutputTableDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {


	private java.lang.String nsPrefix;
	private java.lang.String nsURI;
	private java.lang.String xmlName;
	private org.exolab.castor.xml.XMLFieldDescriptor identity;

	public TCOutputTableDescriptor() {
		super();
		nsURI = "http://drarirex.com/e1/metadata/v1.0";
		xmlName = "TCOutputTable";
		setCompositorAsSequence();
		org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = null;
		org.exolab.castor.mapping.FieldHandler handler = null;
		org.exolab.castor.xml.FieldValidator fieldValidator = null;

		handler = new org.exolab.castor.xml.XMLFieldHandler()
		{
			public Object getValue(Object object) throws IllegalStateException {
				TCOutputTable target = (TCOutputTable) object;
				// Returning null while the presence flag is clear lets the marshaller tell an
				// unset reference apart from a stored 0.
				if(!target.hasRefOutputTable()) {
					return null;
				}
				return new Integer(target.getRefOutputTable());
			}
			public void setValue(Object object, Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					TCOutputTable target = (TCOutputTable) object;
					// A null value leaves both the field and its flag untouched. A value that is
					// not an Integer throws ClassCastException, which the catch rethrows as
					// IllegalStateException carrying only its text.
					if(value != null) { target.setRefOutputTable(((Integer) value).intValue()); }
				} catch (Exception ex) { throw new IllegalStateException(ex.toString()); }
			}
			// The attribute holds a plain int, so there is no child object to create.
			public Object newInstance(Object parent) {
				return null;
			}
		};
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(int.class, "_refOutputTable", "RefOutputTable", org.exolab.castor.xml.NodeType.Attribute);
		desc.setHandler(handler);
		// Marked required, and the field validator below asks for at least one occurrence, so
		// validation fails while hasRefOutputTable is false.
		desc.setRequired(true);
		addFieldDescriptor(desc);
		fieldValidator = new org.exolab.castor.xml.FieldValidator();
		fieldValidator.setMinOccurs(1);
		{
			org.exolab.castor.xml.validators.IntegerValidator typeValidator;
			typeValidator = new org.exolab.castor.xml.validators.IntegerValidator();
			// The range 0 to 2147483647 (Integer.MAX_VALUE) accepts any non-negative int: 0 and 42
			// pass, -1 fails.
			typeValidator.setMinInclusive(0);
			typeValidator.setMaxInclusive(2147483647);
			fieldValidator.setValidator(typeValidator);
		}
		desc.setValidator(fieldValidator);
		handler = new org.exolab.castor.xml.XMLFieldHandler()
		{
			public Object getValue(Object object) throws IllegalStateException {
				TCOutputTable target = (TCOutputTable) object;
				if(!target.hasClearTable()) {
					return null;
				}
				// Boxes to the shared Boolean constants instead of allocating a new object.
				return (target.getClearTable() ? java.lang.Boolean.TRUE : java.lang.Boolean.FALSE);
			}
			public void setValue(Object object, Object value) throws IllegalStateException, IllegalArgumentException {
				try {
					TCOutputTable target = (TCOutputTable) object;
					// A null value lowers the presence flag and leaves the stored boolean as it
					// was.
					if(value == null) {
						target.deleteClearTable();
						return;
					}
					target.setClearTable(((Boolean) value).booleanValue());
				} catch (Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}
			public Object newInstance(Object parent) {
				return null;
			}
		};
		desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(boolean.class, "_clearTable", "ClearTable", org.exolab.castor.xml.NodeType.Attribute);
		desc.setHandler(handler);
		// Unlike RefOutputTable, this attribute is not marked required, and its validator sets no
		// minimum count.
		addFieldDescriptor(desc);
		fieldValidator = new org.exolab.castor.xml.FieldValidator();
		{
			org.exolab.castor.xml.validators.BooleanValidator typeValidator;
			typeValidator = new org.exolab.castor.xml.validators.BooleanValidator();
			fieldValidator.setValidator(typeValidator);
		}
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
		return com.drarirex.pt.e1.metadata.castorAccess.generated.TCOutputTable.class;
	}

	/**
	 * nsPrefix is never assigned, so no prefix is reported; only the namespace URI is set.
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
