/*
 * Describes to Castor how an RDACell maps to and from an RDACell element in the metadata
 * namespace. The constructor builds one field descriptor per property: 17 properties become XML
 * attributes, and JdeLogFont is the only child element. Each descriptor pairs an anonymous
 * XMLFieldHandler with a FieldValidator that holds occurrence and range rules. The marshaller
 * reads values through the handler's getValue, and the unmarshaller writes them through setValue.
 * The SectionID, RowID and ColumnID attributes and the JdeLogFont element are required, and every
 * other property may be absent. The getters at the end supply the element name, the namespace and
 * the target class.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

import com.drarirex.pt.e1.metadata.castorAccess.generated.types.Justify;
import com.drarirex.pt.e1.metadata.castorAccess.generated.types.RDAType;

import org.exolab.castor.xml.NodeType;
import org.exolab.castor.xml.XMLFieldDescriptor;
import org.exolab.castor.xml.XMLFieldHandler;
import org.exolab.castor.xml.util.XMLClassDescriptorImpl;
import org.exolab.castor.xml.util.XMLFieldDescriptorImpl;

/**
 * Inherits the field descriptor list that addFieldDescriptor fills in the constructor; the
 * overrides below answer Castor's questions about the element as a whole.
 */
public class RDACellDescriptor extends XMLClassDescriptorImpl {
    /**
     * No prefix is assigned anywhere in this class, so getNameSpacePrefix returns null.
     */
    private String nsPrefix;

    /**
     * Namespace of the RDACell element, set once in the constructor; the JdeLogFont child is given
     * a different namespace of its own.
     */
    private String nsURI;

    /**
     * Local element name returned by getXMLName, set to RDACell in the constructor.
     */
    private String xmlName;

    /**
     * Never assigned here, so getIdentity returns null and RDACell has no identity field for
     * Castor to key on.
     */
    private XMLFieldDescriptor identity;

    /**
     * Every descriptor block follows the same order: create the descriptor, attach a handler,
     * optionally mark it required, register it, then attach a validator. Setting the validator
     * after addFieldDescriptor works because the registered descriptor is the same object.
     */
    public RDACellDescriptor() {
        super();
        nsURI = "http://drarirex.com/e1/metadata/v1.0";
        xmlName = "RDACell";
        // Child elements are matched as a sequence; JdeLogFont is the only element here, and
        // attributes are unordered in XML, so the compositor affects that one child only.
        setCompositorAsSequence();
        // handler and fieldValidator are reassigned for every field below; each descriptor keeps
        // the reference it was given through setHandler or setValidator, so reusing the locals
        // does not disturb earlier fields.
        org.exolab.castor.xml.XMLFieldDescriptor temp = null;
        org.exolab.castor.xml.XMLFieldHandler handler = null;
        org.exolab.castor.xml.FieldValidator fieldValidator = null;
        // -- _SectionID
        XMLFieldDescriptorImpl _SectionIDdescriptor = new XMLFieldDescriptorImpl(Long.TYPE, "_sectionID", "SectionID",
                NodeType.Attribute);
        // For a primitive long there is no null to signal that nothing is set, so getValue checks
        // hasSectionID first and returns null rather than a default number when the property was
        // never assigned.
        handler = (new XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) throws IllegalStateException {
                RDACell target = (RDACell) object;
                if (!target.hasSectionID()) {
                    return null;
                }
                return new Long(target.getSectionID());
            }

            // Called during unmarshalling with the attribute value already converted to a Long.
            public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                // Any failure inside, such as a ClassCastException when value is not a Long, is
                // rethrown as IllegalStateException carrying only the cause's toString text.
                try {
                    RDACell target = (RDACell) object;
                    // ignore null values for non optional primitives
                    if (value == null) {
                        // SectionID is required and has no delete step here, so a null value
                        // returns without touching the target at all.
                        return;
                    }
                    target.setSectionID(((Long) value).longValue());
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            // Attribute values are built from text, so there is no child object for the
            // unmarshaller to create; null is returned.
            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        _SectionIDdescriptor.setHandler(handler);
        // Required, together with setMinOccurs(1) below, means a cell with no SectionID attribute
        // fails validation.
        _SectionIDdescriptor.setRequired(true);
        addFieldDescriptor(_SectionIDdescriptor);

        // -- validation code for: _SectionID
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { // -- local scope
            // At least one occurrence is demanded, which matches the setRequired(true) call above.
            fieldValidator.setMinOccurs(1);
            org.exolab.castor.xml.validators.LongValidator longValidator = new org.exolab.castor.xml.validators.LongValidator();
            // Range 0 to 4294967295 (2^32 − 1): for example, 4294967295 passes, while −1 and
            // 4294967296 fail even though both fit in a Java long.
            longValidator.setMinInclusive((long) 0);
            longValidator.setMaxInclusive((long) 4294967295L);
            fieldValidator.setValidator(longValidator);
        }
        _SectionIDdescriptor.setValidator(fieldValidator);
        // -- _RowID
        XMLFieldDescriptorImpl _RowIDdescriptor = new XMLFieldDescriptorImpl(Long.TYPE, "_rowID", "RowID",
                NodeType.Attribute);
        // RowID follows the SectionID pattern exactly: has-check on read, null ignored on write,
        // and the same unsigned 32-bit range.
        handler = (new XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) throws IllegalStateException {
                RDACell target = (RDACell) object;
                if (!target.hasRowID()) {
                    return null;
                }
                return new Long(target.getRowID());
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    RDACell target = (RDACell) object;
                    // ignore null values for non optional primitives
                    if (value == null) {
                        return;
                    }
                    target.setRowID(((Long) value).longValue());
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        _RowIDdescriptor.setHandler(handler);
        // Required like SectionID, so a cell missing RowID is rejected by validation.
        _RowIDdescriptor.setRequired(true);
        addFieldDescriptor(_RowIDdescriptor);

        // -- validation code for: _RowID
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { // -- local scope
            fieldValidator.setMinOccurs(1);
            org.exolab.castor.xml.validators.LongValidator longValidator = new org.exolab.castor.xml.validators.LongValidator();
            // Same bounds as SectionID: 0 passes and 4294967296 fails.
            longValidator.setMinInclusive((long) 0);
            longValidator.setMaxInclusive((long) 4294967295L);
            fieldValidator.setValidator(longValidator);
        }
        _RowIDdescriptor.setValidator(fieldValidator);
        // -- _ColumnID
        XMLFieldDescriptorImpl _ColumnIDdescriptor = new XMLFieldDescriptorImpl(Long.TYPE, "_columnID", "ColumnID",
                NodeType.Attribute);
        // ColumnID is the last of the three required ID attributes and uses the same read, write
        // and range rules as SectionID and RowID.
        handler = (new XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) throws IllegalStateException {
                RDACell target = (RDACell) object;
                if (!target.hasColumnID()) {
                    return null;
                }
                return new Long(target.getColumnID());
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    RDACell target = (RDACell) object;
                    // ignore null values for non optional primitives
                    if (value == null) {
                        return;
                    }
                    target.setColumnID(((Long) value).longValue());
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        _ColumnIDdescriptor.setHandler(handler);
        // Required, with setMinOccurs(1) below, so all three cell coordinates must be present for
        // a valid cell.
        _ColumnIDdescriptor.setRequired(true);
        addFieldDescriptor(_ColumnIDdescriptor);

        // -- validation code for: _ColumnID
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { // -- local scope
            fieldValidator.setMinOccurs(1);
            org.exolab.castor.xml.validators.LongValidator longValidator = new org.exolab.castor.xml.validators.LongValidator();
            longValidator.setMinInclusive((long) 0);
            longValidator.setMaxInclusive((long) 4294967295L);
            fieldValidator.setValidator(longValidator);
        }
        _ColumnIDdescriptor.setValidator(fieldValidator);
        // -- _TextID
        XMLFieldDescriptorImpl _TextIDdescriptor = new XMLFieldDescriptorImpl(Long.TYPE, "_textID", "TextID",
                NodeType.Attribute);
        // TextID is the first optional primitive. getValue still returns null when hasTextID is
        // false, so an unset value is reported as absent rather than as a number.
        handler = (new XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) throws IllegalStateException {
                RDACell target = (RDACell) object;
                if (!target.hasTextID()) {
                    return null;
                }
                return new Long(target.getTextID());
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    RDACell target = (RDACell) object;
                    // if null, use delete method for optional primitives
                    if (value == null) {
                        // Unlike the required IDs, a null value clears the property through
                        // deleteTextID instead of being ignored.
                        target.deleteTextID();
                        return;
                    }
                    target.setTextID(((Long) value).longValue());
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        _TextIDdescriptor.setHandler(handler);
        // Neither setRequired nor a minimum occurrence is set, so the attribute may be missing;
        // when it is present, it is checked against the range below.
        addFieldDescriptor(_TextIDdescriptor);

        // -- validation code for: _TextID
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { // -- local scope
            org.exolab.castor.xml.validators.LongValidator longValidator = new org.exolab.castor.xml.validators.LongValidator();
            // Same 0 to 4294967295 bounds as the required IDs, applied only when a value exists.
            longValidator.setMinInclusive((long) 0);
            longValidator.setMaxInclusive((long) 4294967295L);
            fieldValidator.setValidator(longValidator);
        }
        _TextIDdescriptor.setValidator(fieldValidator);
        // -- _CellTextID
        XMLFieldDescriptorImpl _CellTextIDdescriptor = new XMLFieldDescriptorImpl(Long.TYPE, "_cellTextID", "CellTextID",
                NodeType.Attribute);
        // CellTextID is optional and follows the TextID pattern: null on read when unset, and
        // delete on a null write.
        handler = (new XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) throws IllegalStateException {
                RDACell target = (RDACell) object;
                if (!target.hasCellTextID()) {
                    return null;
                }
                return new Long(target.getCellTextID());
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    RDACell target = (RDACell) object;
                    // if null, use delete method for optional primitives
                    if (value == null) {
                        // A null write clears the value via deleteCellTextID rather than leaving
                        // the old one in place.
                        target.deleteCellTextID();
                        return;
                    }
                    target.setCellTextID(((Long) value).longValue());
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        _CellTextIDdescriptor.setHandler(handler);
        addFieldDescriptor(_CellTextIDdescriptor);

        // -- validation code for: _CellTextID
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { // -- local scope
            org.exolab.castor.xml.validators.LongValidator longValidator = new org.exolab.castor.xml.validators.LongValidator();
            // Present values must lie in 0 to 4294967295.
            longValidator.setMinInclusive((long) 0);
            longValidator.setMaxInclusive((long) 4294967295L);
            fieldValidator.setValidator(longValidator);
        }
        _CellTextIDdescriptor.setValidator(fieldValidator);
        // -- _ColObjectID
        XMLFieldDescriptorImpl _ColObjectIDdescriptor = new XMLFieldDescriptorImpl(Long.TYPE, "_colObjectID",
                "ColObjectID", NodeType.Attribute);
        // ColObjectID is another optional unsigned 32-bit attribute handled like TextID.
        handler = (new XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) throws IllegalStateException {
                RDACell target = (RDACell) object;
                if (!target.hasColObjectID()) {
                    return null;
                }
                return new Long(target.getColObjectID());
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    RDACell target = (RDACell) object;
                    // if null, use delete method for optional primitives
                    if (value == null) {
                        // A null write removes the value through deleteColObjectID.
                        target.deleteColObjectID();
                        return;
                    }
                    target.setColObjectID(((Long) value).longValue());
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        _ColObjectIDdescriptor.setHandler(handler);
        addFieldDescriptor(_ColObjectIDdescriptor);

        // -- validation code for: _ColObjectID
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { // -- local scope
            org.exolab.castor.xml.validators.LongValidator longValidator = new org.exolab.castor.xml.validators.LongValidator();
            longValidator.setMinInclusive((long) 0);
            longValidator.setMaxInclusive((long) 4294967295L);
            fieldValidator.setValidator(longValidator);
        }
        _ColObjectIDdescriptor.setValidator(fieldValidator);
        // -- _Type
        XMLFieldDescriptorImpl _Typedescriptor = new XMLFieldDescriptorImpl(RDAType.class, "_type", "Type",
                NodeType.Attribute);
        // Type holds an RDAType object rather than a primitive, so no has-check is needed:
        // getType's own return, including null, is passed straight through.
        handler = (new XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) throws IllegalStateException {
                RDACell target = (RDACell) object;
                return target.getType();
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    RDACell target = (RDACell) object;
                    // There is no null guard here, so a null value is handed to setType as is; a
                    // value of another class fails the cast and surfaces as IllegalStateException.
                    target.setType((RDAType) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        // The plain handler is wrapped in an EnumFieldHandler, which converts between the
        // attribute text and RDAType values; the wrapper, not the raw handler, is what the
        // descriptor uses.
        org.exolab.castor.mapping.FieldHandler enumHandler = new org.exolab.castor.xml.handlers.EnumFieldHandler(
                RDAType.class, handler);
        _Typedescriptor.setHandler(enumHandler);
        // Marked immutable, so the value is replaced as a whole through setType and never changed
        // in place.
        _Typedescriptor.setImmutable(true);
        addFieldDescriptor(_Typedescriptor);

        // -- validation code for: _Type
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // The validator has no occurrence or range rule, so Type is optional and its allowed
        // values come only from RDAType through the enum handler.
        _Typedescriptor.setValidator(fieldValidator);
        // -- _PropertyFlags
        XMLFieldDescriptorImpl _PropertyFlagsdescriptor = new XMLFieldDescriptorImpl(Long.TYPE, "_propertyFlags",
                "PropertyFlags", NodeType.Attribute);
        // PropertyFlags is an optional long handled like TextID: null when unset, and cleared by a
        // null write.
        handler = (new XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) throws IllegalStateException {
                RDACell target = (RDACell) object;
                if (!target.hasPropertyFlags()) {
                    return null;
                }
                return new Long(target.getPropertyFlags());
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    RDACell target = (RDACell) object;
                    // if null, use delete method for optional primitives
                    if (value == null) {
                        // A null write clears the flags through deletePropertyFlags.
                        target.deletePropertyFlags();
                        return;
                    }
                    target.setPropertyFlags(((Long) value).longValue());
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        _PropertyFlagsdescriptor.setHandler(handler);
        addFieldDescriptor(_PropertyFlagsdescriptor);

        // -- validation code for: _PropertyFlags
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { // -- local scope
            org.exolab.castor.xml.validators.LongValidator longValidator = new org.exolab.castor.xml.validators.LongValidator();
            longValidator.setMinInclusive((long) 0);
            // Same upper bound as the IDs: 4294967295 passes and 4294967296 fails.
            longValidator.setMaxInclusive((long) 4294967295L);
            fieldValidator.setValidator(longValidator);
        }
        _PropertyFlagsdescriptor.setValidator(fieldValidator);
        // -- _ULineThickness
        XMLFieldDescriptorImpl _ULineThicknessdescriptor = new XMLFieldDescriptorImpl(Integer.TYPE, "_ULineThickness",
                "ULineThickness", NodeType.Attribute);
        // ULineThickness is the first int-typed property, so values are boxed as Integer rather
        // than Long, and the cast on write expects an Integer.
        handler = (new XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) throws IllegalStateException {
                RDACell target = (RDACell) object;
                if (!target.hasULineThickness()) {
                    return null;
                }
                return new Integer(target.getULineThickness());
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    RDACell target = (RDACell) object;
                    // if null, use delete method for optional primitives
                    if (value == null) {
                        // A null write clears the value through deleteULineThickness.
                        target.deleteULineThickness();
                        return;
                    }
                    target.setULineThickness(((Integer) value).intValue());
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        _ULineThicknessdescriptor.setHandler(handler);
        addFieldDescriptor(_ULineThicknessdescriptor);

        // -- validation code for: _ULineThickness
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { // -- local scope
            org.exolab.castor.xml.validators.IntegerValidator intValidator = new org.exolab.castor.xml.validators.IntegerValidator();
            // Range 0 to 65535 (2^16 − 1): 65535 passes, while 65536 fails even though it fits in
            // a Java int.
            intValidator.setMinInclusive(0);
            intValidator.setMaxInclusive(65535);
            fieldValidator.setValidator(intValidator);
        }
        _ULineThicknessdescriptor.setValidator(fieldValidator);
        // -- _ULineMargin
        XMLFieldDescriptorImpl _ULineMargindescriptor = new XMLFieldDescriptorImpl(Integer.TYPE, "_ULineMargin",
                "ULineMargin", NodeType.Attribute);
        // ULineMargin is an optional int with the same has-check, delete-on-null and 0 to 65535
        // rules as ULineThickness.
        handler = (new XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) throws IllegalStateException {
                RDACell target = (RDACell) object;
                if (!target.hasULineMargin()) {
                    return null;
                }
                return new Integer(target.getULineMargin());
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    RDACell target = (RDACell) object;
                    // if null, use delete method for optional primitives
                    if (value == null) {
                        target.deleteULineMargin();
                        return;
                    }
                    target.setULineMargin(((Integer) value).intValue());
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        _ULineMargindescriptor.setHandler(handler);
        addFieldDescriptor(_ULineMargindescriptor);

        // -- validation code for: _ULineMargin
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { // -- local scope
            org.exolab.castor.xml.validators.IntegerValidator intValidator = new org.exolab.castor.xml.validators.IntegerValidator();
            // Bounds 0 to 65535; negative margins fail validation.
            intValidator.setMinInclusive(0);
            intValidator.setMaxInclusive(65535);
            fieldValidator.setValidator(intValidator);
        }
        _ULineMargindescriptor.setValidator(fieldValidator);
        // -- _DispLength
        XMLFieldDescriptorImpl _DispLengthdescriptor = new XMLFieldDescriptorImpl(Integer.TYPE, "_dispLength",
                "DispLength", NodeType.Attribute);
        // DispLength is an optional int that follows the ULineThickness pattern.
        handler = (new XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) throws IllegalStateException {
                RDACell target = (RDACell) object;
                if (!target.hasDispLength()) {
                    return null;
                }
                return new Integer(target.getDispLength());
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    RDACell target = (RDACell) object;
                    // if null, use delete method for optional primitives
                    if (value == null) {
                        target.deleteDispLength();
                        return;
                    }
                    target.setDispLength(((Integer) value).intValue());
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        _DispLengthdescriptor.setHandler(handler);
        addFieldDescriptor(_DispLengthdescriptor);

        // -- validation code for: _DispLength
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { // -- local scope
            org.exolab.castor.xml.validators.IntegerValidator intValidator = new org.exolab.castor.xml.validators.IntegerValidator();
            // Bounds 0 to 65535 apply only when DispLength is present.
            intValidator.setMinInclusive(0);
            intValidator.setMaxInclusive(65535);
            fieldValidator.setValidator(intValidator);
        }
        _DispLengthdescriptor.setValidator(fieldValidator);
        // -- _DispDecimals
        XMLFieldDescriptorImpl _DispDecimalsdescriptor = new XMLFieldDescriptorImpl(Integer.TYPE, "_dispDecimals",
                "DispDecimals", NodeType.Attribute);
        // DispDecimals is an optional int that follows the ULineThickness pattern.
        handler = (new XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) throws IllegalStateException {
                RDACell target = (RDACell) object;
                if (!target.hasDispDecimals()) {
                    return null;
                }
                return new Integer(target.getDispDecimals());
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    RDACell target = (RDACell) object;
                    // if null, use delete method for optional primitives
                    if (value == null) {
                        target.deleteDispDecimals();
                        return;
                    }
                    target.setDispDecimals(((Integer) value).intValue());
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        _DispDecimalsdescriptor.setHandler(handler);
        addFieldDescriptor(_DispDecimalsdescriptor);

        // -- validation code for: _DispDecimals
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { // -- local scope
            org.exolab.castor.xml.validators.IntegerValidator intValidator = new org.exolab.castor.xml.validators.IntegerValidator();
            // Bounds 0 to 65535; for example, 2 passes and −1 fails.
            intValidator.setMinInclusive(0);
            intValidator.setMaxInclusive(65535);
            fieldValidator.setValidator(intValidator);
        }
        _DispDecimalsdescriptor.setValidator(fieldValidator);
        // -- _EditCode
        XMLFieldDescriptorImpl _EditCodedescriptor = new XMLFieldDescriptorImpl(String.class, "_editCode", "EditCode",
                NodeType.Attribute);
        // EditCode is a String, so its handler has no has-check: getValue returns whatever
        // getEditCode holds, with null meaning the attribute is absent.
        _EditCodedescriptor.setImmutable(true);
        handler = (new XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) throws IllegalStateException {
                RDACell target = (RDACell) object;
                return target.getEditCode();
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    RDACell target = (RDACell) object;
                    // A null value is passed to setEditCode unchanged, so unmarshalling with no
                    // value leaves the field null.
                    target.setEditCode((java.lang.String) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        _EditCodedescriptor.setHandler(handler);
        addFieldDescriptor(_EditCodedescriptor);

        // -- validation code for: _EditCode
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { // -- local scope
            org.exolab.castor.xml.validators.StringValidator typeValidator = new org.exolab.castor.xml.validators.StringValidator();
            // Minimum and maximum length are both 1, so exactly one character is allowed: "A"
            // passes, while "" and "AB" both fail.
            typeValidator.setMinLength(1);
            typeValidator.setMaxLength(1);
            // Whitespace is preserved, so a single space stays a valid one-character code instead
            // of being stripped to an empty string that would fail the length check.
            typeValidator.setWhiteSpace("preserve");
            fieldValidator.setValidator(typeValidator);
        }
        _EditCodedescriptor.setValidator(fieldValidator);
        // -- _PointSize
        XMLFieldDescriptorImpl _PointSizedescriptor = new XMLFieldDescriptorImpl(Integer.TYPE, "_pointSize",
                "PointSize", NodeType.Attribute);
        // PointSize is an optional int that follows the ULineThickness pattern.
        handler = (new XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) throws IllegalStateException {
                RDACell target = (RDACell) object;
                if (!target.hasPointSize()) {
                    return null;
                }
                return new Integer(target.getPointSize());
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    RDACell target = (RDACell) object;
                    // if null, use delete method for optional primitives
                    if (value == null) {
                        target.deletePointSize();
                        return;
                    }
                    target.setPointSize(((Integer) value).intValue());
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        _PointSizedescriptor.setHandler(handler);
        addFieldDescriptor(_PointSizedescriptor);

        // -- validation code for: _PointSize
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { // -- local scope
            org.exolab.castor.xml.validators.IntegerValidator intValidator = new org.exolab.castor.xml.validators.IntegerValidator();
            // Bounds 0 to 65535 apply when PointSize is present.
            intValidator.setMinInclusive(0);
            intValidator.setMaxInclusive(65535);
            fieldValidator.setValidator(intValidator);
        }
        _PointSizedescriptor.setValidator(fieldValidator);
        // -- _RGBColorRef
        XMLFieldDescriptorImpl _RGBColorRefdescriptor = new XMLFieldDescriptorImpl(Long.TYPE, "_RGBColorRef",
                "RGBColorRef", NodeType.Attribute);
        // RGBColorRef is an optional long with the same has-check and delete-on-null rules as
        // TextID.
        handler = (new XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) throws IllegalStateException {
                RDACell target = (RDACell) object;
                if (!target.hasRGBColorRef()) {
                    return null;
                }
                return new Long(target.getRGBColorRef());
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    RDACell target = (RDACell) object;
                    // if null, use delete method for optional primitives
                    if (value == null) {
                        target.deleteRGBColorRef();
                        return;
                    }
                    target.setRGBColorRef(((Long) value).longValue());
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        _RGBColorRefdescriptor.setHandler(handler);
        addFieldDescriptor(_RGBColorRefdescriptor);

        // -- validation code for: _RGBColorRef
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { // -- local scope
            org.exolab.castor.xml.validators.LongValidator longValidator = new org.exolab.castor.xml.validators.LongValidator();
            // Range 0 to 4294967295, so any unsigned 32-bit value passes; for example, 16777215
            // passes and −1 fails.
            longValidator.setMinInclusive((long) 0);
            longValidator.setMaxInclusive((long) 4294967295L);
            fieldValidator.setValidator(longValidator);
        }
        _RGBColorRefdescriptor.setValidator(fieldValidator);
        // -- _Justify
        XMLFieldDescriptorImpl _Justifydescriptor = new XMLFieldDescriptorImpl(Justify.class, "_justify", "Justify",
                NodeType.Attribute);
        // Justify is handled like Type: the Justify object is returned directly, and a null write
        // is passed through to setJustify.
        handler = (new XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) throws IllegalStateException {
                RDACell target = (RDACell) object;
                return target.getJustify();
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    RDACell target = (RDACell) object;
                    target.setJustify((Justify) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        // The enumHandler local is reused; the RDAType wrapper already attached to the Type
        // descriptor is unaffected by this reassignment.
        enumHandler = new org.exolab.castor.xml.handlers.EnumFieldHandler(Justify.class, handler);
        _Justifydescriptor.setHandler(enumHandler);
        // Immutable like Type, so a new Justify value replaces the old one rather than being
        // modified.
        _Justifydescriptor.setImmutable(true);
        addFieldDescriptor(_Justifydescriptor);

        // -- validation code for: _Justify
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // No rules are set, so Justify is optional and limited only by what the Justify enum
        // handler accepts.
        _Justifydescriptor.setValidator(fieldValidator);
        // -- _DispStyle
        XMLFieldDescriptorImpl _DispStyledescriptor = new XMLFieldDescriptorImpl(Short.TYPE, "_dispStyle",
                "DispStyle", NodeType.Attribute);
        // DispStyle is stored as a short, so it is boxed as Short, and the cast on write expects a
        // Short.
        handler = (new XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) throws IllegalStateException {
                RDACell target = (RDACell) object;
                if (!target.hasDispStyle()) {
                    return null;
                }
                return new Short(target.getDispStyle());
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    RDACell target = (RDACell) object;
                    // if null, use delete method for optional primitives
                    if (value == null) {
                        // A null write clears the value through deleteDispStyle.
                        target.deleteDispStyle();
                        return;
                    }
                    target.setDispStyle(((Short) value).shortValue());
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        });
        _DispStyledescriptor.setHandler(handler);
        addFieldDescriptor(_DispStyledescriptor);

        // -- validation code for: _DispStyle
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { // -- local scope
            org.exolab.castor.xml.validators.ShortValidator shortValidator = new org.exolab.castor.xml.validators.ShortValidator();
            // Range 0 to 255: 255 passes, while 256 fails even though a Java short can hold it.
            shortValidator.setMinInclusive((short) 0);
            shortValidator.setMaxInclusive((short) 255);
            fieldValidator.setValidator(shortValidator);
        }
        _DispStyledescriptor.setValidator(fieldValidator);
        // -- _jdeLogFont
        XMLFieldDescriptorImpl _jdeLogFontdescriptor = new XMLFieldDescriptorImpl(JdeLogFont.class, "_jdeLogFont",
                "JdeLogFont", NodeType.Element);
        // JdeLogFont is mapped as a child element rather than an attribute, and its value is a
        // whole JdeLogFont object with no has-check.
        handler = (new XMLFieldHandler() {
            public java.lang.Object getValue(java.lang.Object object) throws IllegalStateException {
                RDACell target = (RDACell) object;
                return target.getJdeLogFont();
            }

            public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    RDACell target = (RDACell) object;
                    target.setJdeLogFont((JdeLogFont) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }

            public java.lang.Object newInstance(java.lang.Object parent) {
                // Unlike the attribute handlers, this returns a fresh JdeLogFont, so the
                // unmarshaller has an object to fill from the child element before setValue stores
                // it on the cell.
                return new JdeLogFont();
            }
        });
        _jdeLogFontdescriptor.setHandler(handler);
        // The child element lives in the erptypes namespace set here, not in the cell's own nsURI,
        // so an element in the wrong namespace will not match this field.
        _jdeLogFontdescriptor.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0/erptypes");
        // Required, together with setMinOccurs(1) below, so a cell without a JdeLogFont child
        // fails validation.
        _jdeLogFontdescriptor.setRequired(true);
        // Single-valued: at most one JdeLogFont is expected, and it is stored through
        // setJdeLogFont rather than added to a collection.
        _jdeLogFontdescriptor.setMultivalued(false);
        addFieldDescriptor(_jdeLogFontdescriptor);

        // -- validation code for: _jdeLogFont
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        { // -- local scope
            fieldValidator.setMinOccurs(1);
        }
        _jdeLogFontdescriptor.setValidator(fieldValidator);
    }

    /**
     * Returns null, so no access mode is specified for RDACell.
     */
    @Override
    public org.exolab.castor.mapping.AccessMode getAccessMode() {
        return null;
    }

    /**
     * Returns null because there is no parent descriptor; every field Castor knows for RDACell is
     * registered in this constructor.
     */
    @Override
    public org.exolab.castor.mapping.ClassDescriptor getExtends() {
        return null;
    }

    /**
     * Returns the identity field, which is never assigned here and so is null.
     */
    @Override
    public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
        return identity;
    }

    /**
     * The class Castor instantiates when it unmarshals an RDACell element, and whose instances
     * each handler casts its target to.
     */
    @Override
    public Class getJavaClass() {
        return com.drarirex.pt.e1.metadata.castorAccess.generated.RDACell.class;
    }

    /**
     * Null in every case, because nsPrefix is never set.
     */
    @Override
    public java.lang.String getNameSpacePrefix() {
        return nsPrefix;
    }

    /**
     * The metadata namespace assigned in the constructor.
     */
    @Override
    public java.lang.String getNameSpaceURI() {
        return nsURI;
    }

    /**
     * The descriptor serves as its own TypeValidator, so validating an RDACell applies the
     * FieldValidators attached to each field above.
     */
    @Override
    public org.exolab.castor.xml.TypeValidator getValidator() {
        return this;
    }

    /**
     * RDACell, as set in the constructor.
     */
    @Override
    public java.lang.String getXMLName() {
        return xmlName;
    }

}
