/*
 * Describes to Castor how an FDAText object maps to XML. The object becomes the element FDAText in
 * a fixed namespace: its text content holds the content field, and its attributes hold the
 * application name, text id, language and text type. Each field gets a handler that reads and
 * writes the value through FDAText's getters and setters, and a validator that holds the length
 * and range limits. The constructor builds and registers all five field descriptors once, and
 * getValidator returns the descriptor itself, so these field validators are the ones applied to an
 * FDAText.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class FDATextDescriptor.
 *
 */
@SuppressWarnings(
	value = { "all" }
)
public class FDATextDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

	/**
	 * Field identity.
	 */
	private org.exolab.castor.xml.XMLFieldDescriptor identity;

	/**
	 * Field nsPrefix.
	 */
	private java.lang.String nsPrefix;

	/**
	 * Field nsURI.
	 */
	private java.lang.String nsURI;

	/**
	 * Field xmlName.
	 */
	private java.lang.String xmlName;

	/**
	 * Constructor FDATextDescriptor.
	 */
	public FDATextDescriptor() {
		super();
		// Namespace URI and element name identify FDAText in XML; nsPrefix is never assigned, so
		// getNameSpacePrefix returns null.
		this.nsURI = "http://drarirex.com/e1/metadata/v1.0";
		this.xmlName = "FDAText";

		// Content is mapped to the element's text node rather than to an attribute.
		final org.exolab.castor.xml.util.XMLFieldDescriptorImpl fieldDescriptor_1 = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_content", "PCDATA", org.exolab.castor.xml.NodeType.Text);
		fieldDescriptor_1.setImmutable(true);
		fieldDescriptor_1.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
			@Override
			public java.lang.Object getValue(final java.lang.Object object) throws java.lang.IllegalStateException {
				// The cast requires an FDAText; any other object fails with ClassCastException.
				final com.drarirex.pt.e1.metadata.castorAccess.generated.FDAText target = (com.drarirex.pt.e1.metadata.castorAccess.generated.FDAText) object;
				return target.getContent();
			}

			@Override
			public void setValue(final java.lang.Object object, final java.lang.Object value) throws java.lang.IllegalStateException, java.lang.IllegalArgumentException {
				try {
					final com.drarirex.pt.e1.metadata.castorAccess.generated.FDAText target = (com.drarirex.pt.e1.metadata.castorAccess.generated.FDAText) object;
					target.setContent((java.lang.String) value);
				} catch (final java.lang.Exception ex) {
					// Any failure, including a wrong value type, is rethrown as
					// IllegalStateException carrying only the original exception's text.
					throw new java.lang.IllegalStateException(ex.toString());
				}
			}

			@Override
			public java.lang.Object newInstance(final java.lang.Object parent) {
				// Returns null because a String field has no child object for Castor to create.
				return null;
			}
		});
		this.addFieldDescriptor(fieldDescriptor_1);

		//-- validation code for: content (PCDATA)
		org.exolab.castor.xml.FieldValidator fieldValidator_1 = new org.exolab.castor.xml.FieldValidator();
		org.exolab.castor.xml.validators.StringValidator typeValidator_1 = new org.exolab.castor.xml.validators.StringValidator();
		// Whitespace is preserved, so leading, trailing and repeated spaces in the content are
		// kept as they are.
		typeValidator_1.setWhiteSpace("preserve");
		fieldValidator_1.setValidator(typeValidator_1);
		fieldDescriptor_1.setValidator(fieldValidator_1);
		final org.exolab.castor.xml.util.XMLFieldDescriptorImpl fieldDescriptor_2 = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_applicationName", "ApplicationName", org.exolab.castor.xml.NodeType.Attribute);
		fieldDescriptor_2.setImmutable(true);
		fieldDescriptor_2.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
			@Override
			public java.lang.Object getValue(final java.lang.Object object) throws java.lang.IllegalStateException {
				final com.drarirex.pt.e1.metadata.castorAccess.generated.FDAText target = (com.drarirex.pt.e1.metadata.castorAccess.generated.FDAText) object;
				return target.getApplicationName();
			}

			@Override
			public void setValue(final java.lang.Object object, final java.lang.Object value) throws java.lang.IllegalStateException, java.lang.IllegalArgumentException {
				try {
					final com.drarirex.pt.e1.metadata.castorAccess.generated.FDAText target = (com.drarirex.pt.e1.metadata.castorAccess.generated.FDAText) object;
					target.setApplicationName((java.lang.String) value);
				} catch (final java.lang.Exception ex) {
					throw new java.lang.IllegalStateException(ex.toString());
				}
			}

			@Override
			public java.lang.Object newInstance(final java.lang.Object parent) {
				return null;
			}
		});
		// The application name attribute is required on every FDAText.
		fieldDescriptor_2.setRequired(true);
		this.addFieldDescriptor(fieldDescriptor_2);

		//-- validation code for: applicationName (ApplicationName)
		org.exolab.castor.xml.FieldValidator fieldValidator_2 = new org.exolab.castor.xml.FieldValidator();
		fieldValidator_2.setMinOccurs(1);
		org.exolab.castor.xml.validators.StringValidator typeValidator_2 = new org.exolab.castor.xml.validators.StringValidator();
		// Example: "A" passes, "" fails the minimum of 1, and an 11-character name fails the
		// maximum of 10.
		typeValidator_2.setMinLength(1);
		typeValidator_2.setMaxLength(10);
		typeValidator_2.setWhiteSpace("preserve");
		fieldValidator_2.setValidator(typeValidator_2);
		fieldDescriptor_2.setValidator(fieldValidator_2);
		// The primitive long type is used here, which is why presence is tracked separately
		// through hasTextId.
		final org.exolab.castor.xml.util.XMLFieldDescriptorImpl fieldDescriptor_3 = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.Long.TYPE, "_textId", "TextId", org.exolab.castor.xml.NodeType.Attribute);
		fieldDescriptor_3.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
			@Override
			public java.lang.Object getValue(final java.lang.Object object) throws java.lang.IllegalStateException {
				final com.drarirex.pt.e1.metadata.castorAccess.generated.FDAText target = (com.drarirex.pt.e1.metadata.castorAccess.generated.FDAText) object;
				// A new FDAText reports no text id, so this returns null even though getTextId
				// gives 0; after setTextId(5) it returns Long 5.
				return (target.hasTextId() ? java.lang.Long.valueOf(target.getTextId()) : null);
			}

			@Override
			public void setValue(final java.lang.Object object, final java.lang.Object value) throws java.lang.IllegalStateException, java.lang.IllegalArgumentException {
				try {
					final com.drarirex.pt.e1.metadata.castorAccess.generated.FDAText target = (com.drarirex.pt.e1.metadata.castorAccess.generated.FDAText) object;
					// a null value leaves the field as it is
					if (value == null) {
						return;
					}
					// The value must be a Long; any other type fails the cast and is rethrown as
					// IllegalStateException by the catch below.
					target.setTextId(((java.lang.Long) value).longValue());
				} catch (final java.lang.Exception ex) {
					throw new java.lang.IllegalStateException(ex.toString());
				}
			}

			@Override
			public java.lang.Object newInstance(final java.lang.Object parent) {
				return null;
			}
		});
		// The text id attribute is required, and the validator below also demands at least one
		// occurrence.
		fieldDescriptor_3.setRequired(true);
		this.addFieldDescriptor(fieldDescriptor_3);

		//-- validation code for: textId (TextId)
		final org.exolab.castor.xml.FieldValidator fieldValidator_3 = new org.exolab.castor.xml.FieldValidator();
		fieldValidator_3.setMinOccurs(1);
		final org.exolab.castor.xml.validators.LongValidator typeValidator_3 = new org.exolab.castor.xml.validators.LongValidator();
		typeValidator_3.setMinInclusive(0L);
		// Allowed range is 0 to 2^32 - 1: -1 and 4294967296 both fail, while 0 and 4294967295
		// pass.
		typeValidator_3.setMaxInclusive(4294967295L);
		fieldValidator_3.setValidator(typeValidator_3);
		fieldDescriptor_3.setValidator(fieldValidator_3);
		// The language attribute is optional, so it has no required flag and no minimum
		// occurrence.
		final org.exolab.castor.xml.util.XMLFieldDescriptorImpl fieldDescriptor_4 = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_language", "Language", org.exolab.castor.xml.NodeType.Attribute);
		fieldDescriptor_4.setImmutable(true);
		fieldDescriptor_4.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
			@Override
			public java.lang.Object getValue(final java.lang.Object object) throws java.lang.IllegalStateException {
				final com.drarirex.pt.e1.metadata.castorAccess.generated.FDAText target = (com.drarirex.pt.e1.metadata.castorAccess.generated.FDAText) object;
				return target.getLanguage();
			}

			@Override
			public void setValue(final java.lang.Object object, final java.lang.Object value) throws java.lang.IllegalStateException, java.lang.IllegalArgumentException {
				try {
					final com.drarirex.pt.e1.metadata.castorAccess.generated.FDAText target = (com.drarirex.pt.e1.metadata.castorAccess.generated.FDAText) object;
					target.setLanguage((java.lang.String) value);
				} catch (final java.lang.Exception ex) {
					throw new java.lang.IllegalStateException(ex.toString());
				}
			}

			@Override
			public java.lang.Object newInstance(final java.lang.Object parent) {
				return null;
			}
		});
		this.addFieldDescriptor(fieldDescriptor_4);

		//-- validation code for: language (Language)
		final org.exolab.castor.xml.FieldValidator fieldValidator_4 = new org.exolab.castor.xml.FieldValidator();
		final org.exolab.castor.xml.validators.StringValidator typeValidator_4 = new org.exolab.castor.xml.validators.StringValidator();
		// Only a maximum of 2 characters is set, so the default of two spaces from FDAText passes,
		// and so does an empty string.
		typeValidator_4.setMaxLength(2);
		typeValidator_4.setWhiteSpace("preserve");
		fieldValidator_4.setValidator(typeValidator_4);
		fieldDescriptor_4.setValidator(fieldValidator_4);
		// The text type attribute is optional, but when it is present its length must be exactly
		// one character.
		final org.exolab.castor.xml.util.XMLFieldDescriptorImpl fieldDescriptor_5 = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_textType", "TextType", org.exolab.castor.xml.NodeType.Attribute);
		fieldDescriptor_5.setImmutable(true);
		fieldDescriptor_5.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
			@Override
			public java.lang.Object getValue(final java.lang.Object object) throws java.lang.IllegalStateException {
				final com.drarirex.pt.e1.metadata.castorAccess.generated.FDAText target = (com.drarirex.pt.e1.metadata.castorAccess.generated.FDAText) object;
				return target.getTextType();
			}

			@Override
			public void setValue(final java.lang.Object object, final java.lang.Object value) throws java.lang.IllegalStateException, java.lang.IllegalArgumentException {
				try {
					final com.drarirex.pt.e1.metadata.castorAccess.generated.FDAText target = (com.drarirex.pt.e1.metadata.castorAccess.generated.FDAText) object;
					target.setTextType((java.lang.String) value);
				} catch (final java.lang.Exception ex) {
					throw new java.lang.IllegalStateException(ex.toString());
				}
			}

			@Override
			public java.lang.Object newInstance(final java.lang.Object parent) {
				return null;
			}
		});
		this.addFieldDescriptor(fieldDescriptor_5);

		//-- validation code for: textType (TextType)
		final org.exolab.castor.xml.FieldValidator fieldValidator_5 = new org.exolab.castor.xml.FieldValidator();
		final org.exolab.castor.xml.validators.StringValidator typeValidator_5 = new org.exolab.castor.xml.validators.StringValidator();
		typeValidator_5.setMinLength(1);
		typeValidator_5.setMaxLength(1);
		typeValidator_5.setWhiteSpace("preserve");
		fieldValidator_5.setValidator(typeValidator_5);
		fieldDescriptor_5.setValidator(fieldValidator_5);
	}

	@Override
	public org.exolab.castor.mapping.AccessMode getAccessMode() {
		// No access mode is given for this class.
		return null;
	}

	@Override
	public org.exolab.castor.mapping.ClassDescriptor getExtends() {
		// Null here means FDAText has no parent descriptor to inherit fields from.
		return null;
	}

	@Override
	public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
		// The identity field is never assigned, so this returns null.
		return this.identity;
	}

	@Override
	public java.lang.Class getJavaClass() {
		// Ties this descriptor to FDAText, the class that Castor creates and fills when
		// unmarshalling.
		return com.drarirex.pt.e1.metadata.castorAccess.generated.FDAText.class;
	}

	@Override
	public java.lang.String getNameSpacePrefix() {
		return this.nsPrefix;
	}

	@Override
	public java.lang.String getNameSpaceURI() {
		return this.nsURI;
	}

	@Override
	public org.exolab.castor.xml.TypeValidator getValidator() {
		// The descriptor acts as its own type validator, applying the field validators set up in
		// the constructor.
		return this;
	}

	@Override
	public java.lang.String getXMLName() {
		return this.xmlName;
	}

}
