/*
 * Describes to the Castor XML framework how an RDARecord object maps to the RDARecord element in
 * the record namespace. All of the work happens in the constructor. It builds one field descriptor
 * for each allowed child element, eighteen in all. Each descriptor pairs an element name with a
 * handler that reads, writes and creates the matching RDARecord property. It then registers the
 * descriptor and attaches a FieldValidator to it. The getters after the constructor report the
 * Java class, element name, namespace and validator, and the descriptor itself serves as the
 * validator.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

import org.exolab.castor.xml.FieldValidator;
import org.exolab.castor.xml.NodeType;
import org.exolab.castor.xml.XMLFieldHandler;
import org.exolab.castor.xml.util.XMLFieldDescriptorImpl;

/**
 * Class RDARecordDescriptor.
 * 
 */
public class RDARecordDescriptor extends
		org.exolab.castor.xml.util.XMLClassDescriptorImpl {

	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/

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

	// ----------------/
	// - Constructors -/
	// ----------------/

	public RDARecordDescriptor() {
		// Starts from an empty base descriptor; the addFieldDescriptor calls below fill it with
		// the child fields.
		super();
		// Namespace of the record element itself; each field descriptor below sets the same URI,
		// so every child is expected in the same namespace as the record.
		nsURI = "http://drarirex.com/e1/metadata/v1.0";
		// Element name reported by getXMLName and used for the record's own tag.
		xmlName = "RDARecord";
		// the child elements form a choice: exactly one of them is present
		setCompositorAsChoice();

		// The same three locals are reused by every child block below. Each block assigns fresh
		// objects instead of changing the old ones, because the previously registered descriptor
		// keeps references to its own handler and validator.
		XMLFieldDescriptorImpl desc = null;

		XMLFieldHandler handler = null;

		// Each block attaches its validator after addFieldDescriptor has already registered desc.
		// This still takes effect because the registered descriptor is the same object that
		// setValidator changes.
		FieldValidator fieldValidator = null;

		// Field Descriptor for RDAReport

		desc = new XMLFieldDescriptorImpl(
				com.drarirex.pt.e1.metadata.castorAccess.generated.RDAReport.class,
				"_RDAReport", "RDAReport", NodeType.Element);

		// Handler for the RDAReport child. When reading, Castor asks newInstance for an empty
		// RDAReport, fills it from the element, and hands it to setValue together with the record.
		// When writing, getValue supplies the report from the record.
		handler = (new XMLFieldHandler() {
			public Object getValue(Object object)
	       throws IllegalStateException
			{
				// The cast relies on Castor passing only RDARecord instances, as reported by
				// getJavaClass. There is no try block here, so any other object ends getValue with
				// a ClassCastException.
				RDARecord target = (RDARecord) object;
				return target.getRDAReport();
			}
			public void setValue(Object object, Object value)
	       throws IllegalStateException, IllegalArgumentException
			{
				// Every failure inside setValue, including a value of the wrong type failing the
				// cast, is rethrown as IllegalStateException. The new exception carries only the
				// original exception's toString text as its message.
				try {
					RDARecord target = (RDARecord) object;
					target.setRDAReport( (RDAReport) value);
				} catch (Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}
			// The parent argument is ignored, and each call returns a new, empty RDAReport, so no
			// two records share a child instance.
			public Object newInstance(Object parent) {
				return new RDAReport();
			}
		});
		desc.setHandler(handler);
		// Same URI as nsURI; a change to the record namespace has to be repeated in every block,
		// because the string is written out each time.
		desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");

		// Every child is marked required with minOccurs 1, while the record as a whole is a
		// choice. setRequired and setMinOccurs state the same rule twice, so a change to one
		// block's cardinality should change both.
		desc.setRequired(true);
		// Single-valued, so the handler exchanges one RDAReport object with the record rather than
		// a collection.
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		// Each field gets its own validator object; sharing one across fields would tie their
		// occurrence rules together.
		fieldValidator = new FieldValidator();
        { // local scope
            
            // Lower bound of one occurrence, matching setRequired above; no upper bound is set
            // here, so the validator keeps its default maximum.
            fieldValidator.setMinOccurs(1);
        }
        desc.setValidator(fieldValidator);

		// Field Descriptor for RDASection

		desc = new XMLFieldDescriptorImpl(
				com.drarirex.pt.e1.metadata.castorAccess.generated.RDASection.class,
				"_RDASection", "RDASection", NodeType.Element);

		// Same pattern as the RDAReport block. Only the class, the field name, the element name
		// and the RDARecord getter and setter differ, and those four have to agree, or a parsed
		// child ends up stored under the wrong property.
		handler = (new XMLFieldHandler() {
			public Object getValue(Object object)
	       throws IllegalStateException
			{
				RDARecord target = (RDARecord) object;
				return target.getRDASection();
			}
			public void setValue(Object object, Object value)
	       throws IllegalStateException, IllegalArgumentException
			{
				try {
					RDARecord target = (RDARecord) object;
					// The cast to RDASection fails inside the try if the value is of another type,
					// and surfaces as IllegalStateException.
					target.setRDASection( (RDASection) value);
				} catch (Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}
			public Object newInstance(Object parent) {
				return new RDASection();
			}
		});
		desc.setHandler(handler);
		desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");

		desc.setRequired(true);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		fieldValidator = new FieldValidator();
        { // local scope
            
            fieldValidator.setMinOccurs(1);
        }
        desc.setValidator(fieldValidator);

		// Field Descriptor for RDARow

		desc = new XMLFieldDescriptorImpl(
				com.drarirex.pt.e1.metadata.castorAccess.generated.RDARow.class,
				"_RDARow", "RDARow", NodeType.Element);

		// Example: an RDARow element inside the record, in the record namespace, is matched to
		// this descriptor by the name RDARow. newInstance creates the RDARow, Castor fills it, and
		// setValue passes it to setRDARow.
		handler = (new XMLFieldHandler() {
			public Object getValue(Object object)
	       throws IllegalStateException
			{
				RDARecord target = (RDARecord) object;
				return target.getRDARow();
			}
			public void setValue(Object object, Object value)
	       throws IllegalStateException, IllegalArgumentException
			{
				try {
					RDARecord target = (RDARecord) object;
					target.setRDARow( (RDARow) value);
				} catch (Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}
			public Object newInstance(Object parent) {
				// A new RDARow on each call; the parent record is not consulted.
				return new RDARow();
			}
		});
		desc.setHandler(handler);
		desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");

		desc.setRequired(true);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		fieldValidator = new FieldValidator();
        { // local scope
            
            fieldValidator.setMinOccurs(1);
        }
        desc.setValidator(fieldValidator);

		// Field Descriptor for RDACell

		desc = new XMLFieldDescriptorImpl(
				com.drarirex.pt.e1.metadata.castorAccess.generated.RDACell.class,
				"_RDACell", "RDACell", NodeType.Element);

		// Handler for the RDACell child, wired to getRDACell and setRDACell in the same way as the
		// blocks above.
		handler = (new XMLFieldHandler() {
			public Object getValue(Object object)
	       throws IllegalStateException
			{
				RDARecord target = (RDARecord) object;
				return target.getRDACell();
			}
			public void setValue(Object object, Object value)
	       throws IllegalStateException, IllegalArgumentException
			{
				try {
					RDARecord target = (RDARecord) object;
					target.setRDACell( (RDACell) value);
				} catch (Exception ex) {
					// Wrapping keeps setValue within its declared unchecked exceptions, whatever
					// setRDACell or the cast throws.
					throw new IllegalStateException(ex.toString());
				}
			}
			public Object newInstance(Object parent) {
				return new RDACell();
			}
		});
		desc.setHandler(handler);
		desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");

		desc.setRequired(true);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		fieldValidator = new FieldValidator();
        { // local scope
            
            fieldValidator.setMinOccurs(1);
        }
        desc.setValidator(fieldValidator);

		// Field Descriptor for RDAObject

		desc = new XMLFieldDescriptorImpl(
				com.drarirex.pt.e1.metadata.castorAccess.generated.RDAObject.class,
				"_RDAObject", "RDAObject", NodeType.Element);

		// Handler for the RDAObject child; getValue returns whatever getRDAObject holds, including
		// null when this child was not the one chosen.
		handler = (new XMLFieldHandler() {
			public Object getValue(Object object)
	       throws IllegalStateException
			{
				RDARecord target = (RDARecord) object;
				return target.getRDAObject();
			}
			public void setValue(Object object, Object value)
	       throws IllegalStateException, IllegalArgumentException
			{
				try {
					RDARecord target = (RDARecord) object;
					target.setRDAObject( (RDAObject) value);
				} catch (Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}
			public Object newInstance(Object parent) {
				return new RDAObject();
			}
		});
		desc.setHandler(handler);
		desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");

		desc.setRequired(true);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		fieldValidator = new FieldValidator();
        { // local scope
            
            fieldValidator.setMinOccurs(1);
        }
        desc.setValidator(fieldValidator);

		// Field Descriptor for RDASelect

		desc = new XMLFieldDescriptorImpl(
				com.drarirex.pt.e1.metadata.castorAccess.generated.RDASelect.class,
				"_RDASelect", "RDASelect", NodeType.Element);

		// Handler for the RDASelect child, built like the others, so it carries the same required,
		// single-valued and minOccurs settings.
		handler = (new XMLFieldHandler() {
			public Object getValue(Object object)
	       throws IllegalStateException
			{
				RDARecord target = (RDARecord) object;
				return target.getRDASelect();
			}
			public void setValue(Object object, Object value)
	       throws IllegalStateException, IllegalArgumentException
			{
				try {
					RDARecord target = (RDARecord) object;
					target.setRDASelect( (RDASelect) value);
				} catch (Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}
			public Object newInstance(Object parent) {
				return new RDASelect();
			}
		});
		desc.setHandler(handler);
		desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");

		desc.setRequired(true);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		fieldValidator = new FieldValidator();
        { // local scope
            
            fieldValidator.setMinOccurs(1);
        }
        desc.setValidator(fieldValidator);

		// Field Descriptor for RDAJoin

		desc = new XMLFieldDescriptorImpl(
				com.drarirex.pt.e1.metadata.castorAccess.generated.RDAJoin.class,
				"_RDAJoin", "RDAJoin", NodeType.Element);

		// Handler for the RDAJoin child. Its newInstance, getter and setter must all name RDAJoin,
		// because Castor pairs them through this one descriptor.
		handler = (new XMLFieldHandler() {
			public Object getValue(Object object)
	       throws IllegalStateException
			{
				RDARecord target = (RDARecord) object;
				return target.getRDAJoin();
			}
			public void setValue(Object object, Object value)
	       throws IllegalStateException, IllegalArgumentException
			{
				try {
					RDARecord target = (RDARecord) object;
					target.setRDAJoin( (RDAJoin) value);
				} catch (Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}
			public Object newInstance(Object parent) {
				return new RDAJoin();
			}
		});
		desc.setHandler(handler);
		desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");

		desc.setRequired(true);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		fieldValidator = new FieldValidator();
        { // local scope
            
            fieldValidator.setMinOccurs(1);
        }
        desc.setValidator(fieldValidator);

		// Field Descriptor for RDACalc

		desc = new XMLFieldDescriptorImpl(
				com.drarirex.pt.e1.metadata.castorAccess.generated.RDACalc.class,
				"_RDACalc", "RDACalc", NodeType.Element);

		// Handler for the RDACalc child. The element name RDACalc passed just above is what input
		// elements are matched against.
		handler = (new XMLFieldHandler() {
			public Object getValue(Object object)
	       throws IllegalStateException
			{
				RDARecord target = (RDARecord) object;
				return target.getRDACalc();
			}
			public void setValue(Object object, Object value)
	       throws IllegalStateException, IllegalArgumentException
			{
				try {
					RDARecord target = (RDARecord) object;
					target.setRDACalc( (RDACalc) value);
				} catch (Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}
			public Object newInstance(Object parent) {
				return new RDACalc();
			}
		});
		desc.setHandler(handler);
		desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");

		desc.setRequired(true);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		fieldValidator = new FieldValidator();
        { // local scope
            
            fieldValidator.setMinOccurs(1);
        }
        desc.setValidator(fieldValidator);

		// Field Descriptor for RDADest

		desc = new XMLFieldDescriptorImpl(
				com.drarirex.pt.e1.metadata.castorAccess.generated.RDADest.class,
				"_RDADest", "RDADest", NodeType.Element);

		// Handler for the RDADest child; like every block, it reads and writes through the
		// record's public accessors rather than touching the record's fields.
		handler = (new XMLFieldHandler() {
			public Object getValue(Object object)
	       throws IllegalStateException
			{
				RDARecord target = (RDARecord) object;
				return target.getRDADest();
			}
			public void setValue(Object object, Object value)
	       throws IllegalStateException, IllegalArgumentException
			{
				try {
					RDARecord target = (RDARecord) object;
					target.setRDADest( (RDADest) value);
				} catch (Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}
			public Object newInstance(Object parent) {
				return new RDADest();
			}
		});
		desc.setHandler(handler);
		desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");

		desc.setRequired(true);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		fieldValidator = new FieldValidator();
        { // local scope
            
            fieldValidator.setMinOccurs(1);
        }
        desc.setValidator(fieldValidator);

		// Field Descriptor for RDAMap

		desc = new XMLFieldDescriptorImpl(
				com.drarirex.pt.e1.metadata.castorAccess.generated.RDAMap.class,
				"_RDAMap", "RDAMap", NodeType.Element);

		// Handler for the RDAMap child. RDAMapOverride further down is a separate element with its
		// own descriptor and accessor pair.
		handler = (new XMLFieldHandler() {
			public Object getValue(Object object)
	       throws IllegalStateException
			{
				RDARecord target = (RDARecord) object;
				return target.getRDAMap();
			}
			public void setValue(Object object, Object value)
	       throws IllegalStateException, IllegalArgumentException
			{
				try {
					RDARecord target = (RDARecord) object;
					target.setRDAMap( (RDAMap) value);
				} catch (Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}
			public Object newInstance(Object parent) {
				return new RDAMap();
			}
		});
		desc.setHandler(handler);
		desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");

		desc.setRequired(true);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		fieldValidator = new FieldValidator();
        { // local scope
            
            fieldValidator.setMinOccurs(1);
        }
        desc.setValidator(fieldValidator);

		// Field Descriptor for RDASort

		desc = new XMLFieldDescriptorImpl(
				com.drarirex.pt.e1.metadata.castorAccess.generated.RDASort.class,
				"_RDASort", "RDASort", NodeType.Element);

		// Handler for the RDASort child; the error handling in setValue is identical to the
		// earlier blocks.
		handler = (new XMLFieldHandler() {
			public Object getValue(Object object)
	       throws IllegalStateException
			{
				RDARecord target = (RDARecord) object;
				return target.getRDASort();
			}
			public void setValue(Object object, Object value)
	       throws IllegalStateException, IllegalArgumentException
			{
				try {
					RDARecord target = (RDARecord) object;
					target.setRDASort( (RDASort) value);
				} catch (Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}
			public Object newInstance(Object parent) {
				return new RDASort();
			}
		});
		desc.setHandler(handler);
		desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");

		desc.setRequired(true);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		fieldValidator = new FieldValidator();
        { // local scope
            
            fieldValidator.setMinOccurs(1);
        }
        desc.setValidator(fieldValidator);

		// Field Descriptor for RDASectionOverride

		desc = new XMLFieldDescriptorImpl(
				com.drarirex.pt.e1.metadata.castorAccess.generated.RDASectionOverride.class,
				"_RDASectionOverride", "RDASectionOverride", NodeType.Element);

		// Handler for the RDASectionOverride child, separate from the RDASection child registered
		// earlier.
		handler = (new XMLFieldHandler() {
			public Object getValue(Object object)
	       throws IllegalStateException
			{
				RDARecord target = (RDARecord) object;
				return target.getRDASectionOverride();
			}
			public void setValue(Object object, Object value)
	       throws IllegalStateException, IllegalArgumentException
			{
				try {
					RDARecord target = (RDARecord) object;
					target.setRDASectionOverride( (RDASectionOverride) value);
				} catch (Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}
			public Object newInstance(Object parent) {
				return new RDASectionOverride();
			}
		});
		desc.setHandler(handler);
		desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");

		desc.setRequired(true);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		fieldValidator = new FieldValidator();
        { // local scope
            
            fieldValidator.setMinOccurs(1);
        }
        desc.setValidator(fieldValidator);

		// Field Descriptor for RDAEROverride

		desc = new XMLFieldDescriptorImpl(
				com.drarirex.pt.e1.metadata.castorAccess.generated.RDAEROverride.class,
				"_RDAEROverride", "RDAEROverride", NodeType.Element);

		// Handler for the RDAEROverride child, wired to getRDAEROverride and setRDAEROverride.
		handler = (new XMLFieldHandler() {
			public Object getValue(Object object)
	       throws IllegalStateException
			{
				RDARecord target = (RDARecord) object;
				return target.getRDAEROverride();
			}
			public void setValue(Object object, Object value)
	       throws IllegalStateException, IllegalArgumentException
			{
				try {
					RDARecord target = (RDARecord) object;
					target.setRDAEROverride( (RDAEROverride) value);
				} catch (Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}
			public Object newInstance(Object parent) {
				return new RDAEROverride();
			}
		});
		desc.setHandler(handler);
		desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");

		desc.setRequired(true);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		fieldValidator = new FieldValidator();
        { // local scope
            
            fieldValidator.setMinOccurs(1);
        }
        desc.setValidator(fieldValidator);

		// Field Descriptor for RDAMapOverride

		desc = new XMLFieldDescriptorImpl(
				com.drarirex.pt.e1.metadata.castorAccess.generated.RDAMapOverride.class,
				"_RDAMapOverride", "RDAMapOverride", NodeType.Element);

		// Handler for the RDAMapOverride child; newInstance returns an RDAMapOverride, not an
		// RDAMap.
		handler = (new XMLFieldHandler() {
			public Object getValue(Object object)
	       throws IllegalStateException
			{
				RDARecord target = (RDARecord) object;
				return target.getRDAMapOverride();
			}
			public void setValue(Object object, Object value)
	       throws IllegalStateException, IllegalArgumentException
			{
				try {
					RDARecord target = (RDARecord) object;
					target.setRDAMapOverride( (RDAMapOverride) value);
				} catch (Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}
			public Object newInstance(Object parent) {
				return new RDAMapOverride();
			}
		});
		desc.setHandler(handler);
		desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");

		desc.setRequired(true);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		fieldValidator = new FieldValidator();
        { // local scope
            
            fieldValidator.setMinOccurs(1);
        }
        desc.setValidator(fieldValidator);

		// Field Descriptor for RDARowCriterion

		desc = new XMLFieldDescriptorImpl(
				com.drarirex.pt.e1.metadata.castorAccess.generated.RDARowCriterion.class,
				"_RDARowCriterion", "RDARowCriterion", NodeType.Element);

		// Handler for the RDARowCriterion child, the first of three criterion children registered
		// in a row.
		handler = (new XMLFieldHandler() {
			public Object getValue(Object object)
	       throws IllegalStateException
			{
				RDARecord target = (RDARecord) object;
				return target.getRDARowCriterion();
			}
			public void setValue(Object object, Object value)
	       throws IllegalStateException, IllegalArgumentException
			{
				try {
					RDARecord target = (RDARecord) object;
					target.setRDARowCriterion( (RDARowCriterion) value);
				} catch (Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}
			public Object newInstance(Object parent) {
				return new RDARowCriterion();
			}
		});
		desc.setHandler(handler);
		desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");

		desc.setRequired(true);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		fieldValidator = new FieldValidator();
        { // local scope
            
            fieldValidator.setMinOccurs(1);
        }
        desc.setValidator(fieldValidator);

		// Field Descriptor for RDAColumnCriterion

		desc = new XMLFieldDescriptorImpl(
				com.drarirex.pt.e1.metadata.castorAccess.generated.RDAColumnCriterion.class,
				"_RDAColumnCriterion", "RDAColumnCriterion", NodeType.Element);

		// Handler for the RDAColumnCriterion child, set up like the row criterion above.
		handler = (new XMLFieldHandler() {
			public Object getValue(Object object)
	       throws IllegalStateException
			{
				RDARecord target = (RDARecord) object;
				return target.getRDAColumnCriterion();
			}
			public void setValue(Object object, Object value)
	       throws IllegalStateException, IllegalArgumentException
			{
				try {
					RDARecord target = (RDARecord) object;
					target.setRDAColumnCriterion( (RDAColumnCriterion) value);
				} catch (Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}
			public Object newInstance(Object parent) {
				return new RDAColumnCriterion();
			}
		});
		desc.setHandler(handler);
		desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");

		desc.setRequired(true);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		fieldValidator = new FieldValidator();
        { // local scope
            
            fieldValidator.setMinOccurs(1);
        }
        desc.setValidator(fieldValidator);

		// Field Descriptor for RDACellCriterion

		desc = new XMLFieldDescriptorImpl(
				com.drarirex.pt.e1.metadata.castorAccess.generated.RDACellCriterion.class,
				"_RDACellCriterion", "RDACellCriterion", NodeType.Element);

		// Handler for the RDACellCriterion child, the last of the three criterion children.
		handler = (new XMLFieldHandler() {
			public Object getValue(Object object)
	       throws IllegalStateException
			{
				RDARecord target = (RDARecord) object;
				return target.getRDACellCriterion();
			}
			public void setValue(Object object, Object value)
	       throws IllegalStateException, IllegalArgumentException
			{
				try {
					RDARecord target = (RDARecord) object;
					target.setRDACellCriterion( (RDACellCriterion) value);
				} catch (Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}
			public Object newInstance(Object parent) {
				return new RDACellCriterion();
			}
		});
		desc.setHandler(handler);
		desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");

		desc.setRequired(true);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		fieldValidator = new FieldValidator();
        { // local scope
            
            fieldValidator.setMinOccurs(1);
        }
        desc.setValidator(fieldValidator);

		// Field Descriptor for TCHeader

		desc = new XMLFieldDescriptorImpl(
				com.drarirex.pt.e1.metadata.castorAccess.generated.TCHeader.class,
				"_TCHeader", "TCHeader", NodeType.Element);

		// Handler for the TCHeader child, the only child here whose element name lacks the RDA
		// prefix; it is configured the same way as the others.
		handler = (new XMLFieldHandler() {
			public Object getValue(Object object)
	       throws IllegalStateException
			{
				RDARecord target = (RDARecord) object;
				return target.getTCHeader();
			}
			public void setValue(Object object, Object value)
	       throws IllegalStateException, IllegalArgumentException
			{
				try {
					RDARecord target = (RDARecord) object;
					target.setTCHeader( (TCHeader) value);
				} catch (Exception ex) {
					throw new IllegalStateException(ex.toString());
				}
			}
			public Object newInstance(Object parent) {
				return new TCHeader();
			}
		});
		desc.setHandler(handler);
		desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");

		desc.setRequired(true);
		desc.setMultivalued(false);
		addFieldDescriptor(desc);

		fieldValidator = new FieldValidator();
        { // local scope
            
            fieldValidator.setMinOccurs(1);
        }
        // The last attachment; once it is done, eighteen child descriptors are registered and the
        // constructor has nothing more to set up.
        desc.setValidator(fieldValidator);

	}

	/**
	 * No access mode is declared for this descriptor.
	 */
	public org.exolab.castor.mapping.AccessMode getAccessMode() {
		return null;
	}

	/**
	 * No parent class descriptor is named, so RDARecord's fields come only from those registered
	 * in the constructor.
	 */
	public org.exolab.castor.mapping.ClassDescriptor getExtends() {
		return null;
	}

	/**
	 * Nothing in this class assigns identity, so this returns null and no child field acts as the
	 * record's identity.
	 */
	public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
		return identity;
	}

	/**
	 * Ties the descriptor to RDARecord; every handler's cast to RDARecord depends on Castor using
	 * this descriptor only for that class.
	 */
	public Class getJavaClass() {
		return com.drarirex.pt.e1.metadata.castorAccess.generated.RDARecord.class;
	}

	/**
	 * nsPrefix is never assigned in this class, so this returns null and the namespace is given
	 * only by its URI.
	 */
	public java.lang.String getNameSpacePrefix() {
		return nsPrefix;
	}

	/**
	 * Returns the URI set in the constructor, the same one that each child descriptor carries.
	 */
	public java.lang.String getNameSpaceURI() {
		return nsURI;
	}

	/**
	 * The descriptor acts as its own TypeValidator. Validation therefore runs through the base
	 * class, using the FieldValidator attached to each child in the constructor.
	 */
	public org.exolab.castor.xml.TypeValidator getValidator() {
		return this;
	}

	/**
	 * Returns the element name set in the constructor.
	 */
	public java.lang.String getXMLName() {
		return xmlName;
	}

}
