/*
 * Describes to Castor how a DSOBJ object maps to the DSOBJ element in the namespace set below,
 * whose content is a choice among many child element types. The constructor registers one
 * single-valued element field per alternative. Each field gets an anonymous handler that reads the
 * property through DSOBJ's getter and creates an empty child object in newInstance for Castor to
 * fill during unmarshalling. The handler then stores that child through the matching setter.
 * Because the compositor is a choice and the descriptor acts as its own validator, validating a
 * DSOBJ checks these fields as alternatives.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class DSOBJDescriptor.
 */
public class DSOBJDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    private java.lang.String nsURI;

    private java.lang.String xmlName;

    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public DSOBJDescriptor() 
     {
        super();
        nsURI = "http://drarirex.com/e1/metadata/v1.0";
        xmlName = "DSOBJ";
        // Choice compositor: the element fields added below are alternatives, and Castor's
        // validation of a DSOBJ rejects an object with more than one of them set.
        setCompositorAsChoice();
        // These three locals are reused by every block below, so each handler and validator must
        // be attached to its descriptor before the next block reassigns the variables.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- _DSOBJVariable
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJVariable.class, "_DSOBJVariable", "DSOBJVariable", org.exolab.castor.xml.NodeType.Element);
        // Handler for the DSOBJVariable alternative. Like every handler in this constructor, it is
        // an anonymous XMLFieldHandler whose only state is the DSOBJ passed in.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSOBJ target = (DSOBJ) object;
                // A null return marks this alternative as absent, and Castor then writes no
                // DSOBJVariable child.
                return target.getDSOBJVariable();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSOBJ target = (DSOBJ) object;
                    // Receives the child after Castor has filled it; this handler touches no other
                    // alternative of the DSOBJ.
                    target.setDSOBJVariable( (com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJVariable) value);
                } catch (java.lang.Exception ex) {
                    // The wrapper keeps only the original's toString text, not the original as a
                    // cause, so a failing cast surfaces as IllegalStateException whose message
                    // names the ClassCastException.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Creating the empty child here is what lets Castor descend into the DSOBJVariable
                // element and populate it before setValue attaches it to the parent.
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJVariable();
            }
        };
        desc.setHandler(handler);
        // Qualifies the child with the same namespace URI as the DSOBJ element itself, as every
        // element field in this constructor does.
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        // Single-valued: the DSOBJ holds at most one DSOBJVariable reference, not a list, unlike
        // the DSOBJ field in DSOBJCollectionDescriptor.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _DSOBJVariable
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // No occurrence bounds are set on this FieldValidator; which alternatives may coexist is
        // decided by the choice compositor.
        desc.setValidator(fieldValidator);
        //-- _DSOBJFileIO
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJFileIO.class, "_DSOBJFileIO", "DSOBJFileIO", org.exolab.castor.xml.NodeType.Element);
        // Second alternative, bound to the DSOBJFileIO child element through the getDSOBJFileIO
        // and setDSOBJFileIO pair.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSOBJ target = (DSOBJ) object;
                // If this returns non-null while another alternative such as DSOBJVariable is also
                // set, choice validation reports the object.
                return target.getDSOBJFileIO();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSOBJ target = (DSOBJ) object;
                    target.setDSOBJFileIO( (com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJFileIO) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // The unmarshaller gets a fresh DSOBJFileIO for each DSOBJFileIO element it meets
                // and fills it from that element's attributes and content.
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJFileIO();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        desc.setMultivalued(false);
        // Registering the descriptor is what makes a DSOBJFileIO child recognisable inside DSOBJ;
        // without it that element would match no field of this class.
        addFieldDescriptor(desc);
        
        //-- validation code for: _DSOBJFileIO
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _DSOBJExpression
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJExpression.class, "_DSOBJExpression", "DSOBJExpression", org.exolab.castor.xml.NodeType.Element);
        // Alternative for DSOBJExpression; a new anonymous handler instance is created here, so no
        // handler object is shared between fields.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSOBJ target = (DSOBJ) object;
                // Example: unmarshalling a DSOBJ whose only child is DSOBJExpression runs
                // newInstance and then setValue for this field alone, so on a later marshal this
                // getter returns that same object.
                return target.getDSOBJExpression();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSOBJ target = (DSOBJ) object;
                    // The cast is the only type check: anything other than a DSOBJExpression fails
                    // here and leaves through the IllegalStateException below.
                    target.setDSOBJExpression( (com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJExpression) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJExpression();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        // One DSOBJExpression per DSOBJ; the property is a single reference.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _DSOBJExpression
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _DSOBJInputColumn
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJInputColumn.class, "_DSOBJInputColumn", "DSOBJInputColumn", org.exolab.castor.xml.NodeType.Element);
        // Alternative for DSOBJInputColumn, following the same read, create and store pattern as
        // the fields above.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSOBJ target = (DSOBJ) object;
                // Castor calls this while marshalling to decide whether a DSOBJInputColumn child
                // is emitted: non-null means it is written, null means it is skipped.
                return target.getDSOBJInputColumn();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSOBJ target = (DSOBJ) object;
                    // Stores the completed DSOBJInputColumn on the parent; the child is fully
                    // built by the time this runs.
                    target.setDSOBJInputColumn( (com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJInputColumn) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Returns a new object on every call, so two DSOBJ parents never share one
                // DSOBJInputColumn through this handler.
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJInputColumn();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _DSOBJInputColumn
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _DSOBJLiteral
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJLiteral.class, "_DSOBJLiteral", "DSOBJLiteral", org.exolab.castor.xml.NodeType.Element);
        // Alternative for the DSOBJLiteral child element.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSOBJ target = (DSOBJ) object;
                // Read by the marshaller and by choice validation alike, so a stale non-null
                // DSOBJLiteral left on the object counts as a set alternative.
                return target.getDSOBJLiteral();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSOBJ target = (DSOBJ) object;
                    // A null value would simply be stored, clearing the literal; only a wrongly
                    // typed value makes the cast fail.
                    target.setDSOBJLiteral( (com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJLiteral) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Empty DSOBJLiteral that Castor populates from the element before handing it back
                // to setValue.
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJLiteral();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _DSOBJLiteral
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _DSOBJFormControl
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJFormControl.class, "_DSOBJFormControl", "DSOBJFormControl", org.exolab.castor.xml.NodeType.Element);
        // Alternative for DSOBJFormControl, read through getDSOBJFormControl and written through
        // setDSOBJFormControl.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSOBJ target = (DSOBJ) object;
                // Returns the stored reference as is; null means no DSOBJFormControl element is
                // produced.
                return target.getDSOBJFormControl();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSOBJ target = (DSOBJ) object;
                    // Attaches the unmarshalled DSOBJFormControl; the parent keeps a single
                    // reference, replaced on each call.
                    target.setDSOBJFormControl( (com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJFormControl) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJFormControl();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        // Not multivalued, so Castor treats the DSOBJFormControl property as one object rather
        // than a collection to iterate.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _DSOBJFormControl
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _DSOBJReportSection
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJReportSection.class, "_DSOBJReportSection", "DSOBJReportSection", org.exolab.castor.xml.NodeType.Element);
        // Alternative for the DSOBJReportSection child element.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSOBJ target = (DSOBJ) object;
                // The handler performs no copying: the marshaller works on the very
                // DSOBJReportSection the DSOBJ holds.
                return target.getDSOBJReportSection();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSOBJ target = (DSOBJ) object;
                    // The cast to DSOBJReportSection fails for any other type and is rethrown as
                    // IllegalStateException.
                    target.setDSOBJReportSection( (com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJReportSection) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Supplies the object Castor fills while reading a DSOBJReportSection element.
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJReportSection();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _DSOBJReportSection
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _DSOBJERRef
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJERRef.class, "_DSOBJERRef", "DSOBJERRef", org.exolab.castor.xml.NodeType.Element);
        // Alternative for DSOBJERRef, bound to the element of the same name.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSOBJ target = (DSOBJ) object;
                // Returns the stored DSOBJERRef; a null result leaves the element out of the
                // output.
                return target.getDSOBJERRef();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSOBJ target = (DSOBJ) object;
                    // Stores the filled DSOBJERRef on the parent after Castor has finished reading
                    // the child element.
                    target.setDSOBJERRef( (com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJERRef) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // New, empty DSOBJERRef for each DSOBJERRef element read.
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJERRef();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        // Single reference on DSOBJ, not a list.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _DSOBJERRef
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _DSOBJReportConstant
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJReportConstant.class, "_DSOBJReportConstant", "DSOBJReportConstant", org.exolab.castor.xml.NodeType.Element);
        // Alternative for DSOBJReportConstant, a separate type and element from the DSOBJConstant
        // alternative registered further down.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSOBJ target = (DSOBJ) object;
                // Read through getDSOBJReportConstant; null means no DSOBJReportConstant element
                // is written.
                return target.getDSOBJReportConstant();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSOBJ target = (DSOBJ) object;
                    // Takes only DSOBJReportConstant; a DSOBJConstant passed here would fail the
                    // cast even though the names are close.
                    target.setDSOBJReportConstant( (com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJReportConstant) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Fresh object for Castor to populate from the DSOBJReportConstant element.
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJReportConstant();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _DSOBJReportConstant
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _DSOBJFormat
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJFormat.class, "_DSOBJFormat", "DSOBJFormat", org.exolab.castor.xml.NodeType.Element);
        // Alternative for DSOBJFormat.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSOBJ target = (DSOBJ) object;
                // Returns the stored DSOBJFormat, or null when this alternative is not in use.
                return target.getDSOBJFormat();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSOBJ target = (DSOBJ) object;
                    // Stores the unmarshalled DSOBJFormat; any exception from the cast or the
                    // setter is turned into IllegalStateException below.
                    target.setDSOBJFormat( (com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJFormat) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Creates the DSOBJFormat that Castor fills from the child element.
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJFormat();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _DSOBJFormat
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _DSOBJCOMEventParam
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJCOMEventParam.class, "_DSOBJCOMEventParam", "DSOBJCOMEventParam", org.exolab.castor.xml.NodeType.Element);
        // Alternative for DSOBJCOMEventParam, bound through getDSOBJCOMEventParam and
        // setDSOBJCOMEventParam.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSOBJ target = (DSOBJ) object;
                // A non-null value here is what causes a DSOBJCOMEventParam child to appear under
                // DSOBJ when marshalling.
                return target.getDSOBJCOMEventParam();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSOBJ target = (DSOBJ) object;
                    // Attaches the DSOBJCOMEventParam built from the element's content.
                    target.setDSOBJCOMEventParam( (com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJCOMEventParam) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // New, empty DSOBJCOMEventParam per occurrence of the element.
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJCOMEventParam();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _DSOBJCOMEventParam
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _DSOBJReportVariable
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJReportVariable.class, "_DSOBJReportVariable", "DSOBJReportVariable", org.exolab.castor.xml.NodeType.Element);
        // Alternative for DSOBJReportVariable, which is distinct from the DSOBJPrevReportVariable
        // alternative that follows.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSOBJ target = (DSOBJ) object;
                // Returns the current report-variable child, or null when another alternative is
                // used.
                return target.getDSOBJReportVariable();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSOBJ target = (DSOBJ) object;
                    // The setter receives only a DSOBJReportVariable; a DSOBJPrevReportVariable
                    // fails this cast.
                    target.setDSOBJReportVariable( (com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJReportVariable) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Empty object filled by Castor from the DSOBJReportVariable element.
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJReportVariable();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _DSOBJReportVariable
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _DSOBJPrevReportVariable
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJPrevReportVariable.class, "_DSOBJPrevReportVariable", "DSOBJPrevReportVariable", org.exolab.castor.xml.NodeType.Element);
        // Alternative for DSOBJPrevReportVariable, with its own element name and type.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSOBJ target = (DSOBJ) object;
                // Read through getDSOBJPrevReportVariable; null means the element is omitted.
                return target.getDSOBJPrevReportVariable();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSOBJ target = (DSOBJ) object;
                    // Stores the unmarshalled DSOBJPrevReportVariable; no other DSOBJ property is
                    // changed by this handler.
                    target.setDSOBJPrevReportVariable( (com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJPrevReportVariable) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Instance that Castor populates from the DSOBJPrevReportVariable element.
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJPrevReportVariable();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _DSOBJPrevReportVariable
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _DSOBJInteger
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJInteger.class, "_DSOBJInteger", "DSOBJInteger", org.exolab.castor.xml.NodeType.Element);
        // Alternative for the DSOBJInteger child element, which is an object type here, not a
        // primitive, so absence is a plain null rather than a has-flag.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSOBJ target = (DSOBJ) object;
                // Returns the stored DSOBJInteger, or null when absent; no flag check is needed,
                // unlike idConstant in DSOBJConstantDescriptor.
                return target.getDSOBJInteger();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSOBJ target = (DSOBJ) object;
                    // Casts to the DSOBJInteger class, not to a boxed number type.
                    target.setDSOBJInteger( (com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJInteger) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Creates the DSOBJInteger that Castor fills from the element.
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJInteger();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _DSOBJInteger
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _DSOBJSystemVariable
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJSystemVariable.class, "_DSOBJSystemVariable", "DSOBJSystemVariable", org.exolab.castor.xml.NodeType.Element);
        // Alternative for DSOBJSystemVariable, a separate element from DSOBJSystemValue registered
        // later.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSOBJ target = (DSOBJ) object;
                // Null here leaves the DSOBJSystemVariable element out of the output.
                return target.getDSOBJSystemVariable();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSOBJ target = (DSOBJ) object;
                    // Stores the DSOBJSystemVariable after Castor has filled it from the child
                    // element.
                    target.setDSOBJSystemVariable( (com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJSystemVariable) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // New, empty DSOBJSystemVariable for each element occurrence.
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJSystemVariable();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _DSOBJSystemVariable
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _DSOBJTextVariable
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJTextVariable.class, "_DSOBJTextVariable", "DSOBJTextVariable", org.exolab.castor.xml.NodeType.Element);
        // Alternative for DSOBJTextVariable.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSOBJ target = (DSOBJ) object;
                // Returns the stored DSOBJTextVariable; choice validation counts it as set
                // whenever it is non-null.
                return target.getDSOBJTextVariable();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSOBJ target = (DSOBJ) object;
                    // Attaches the unmarshalled DSOBJTextVariable to the parent.
                    target.setDSOBJTextVariable( (com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJTextVariable) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Object that Castor populates from the DSOBJTextVariable element.
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJTextVariable();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _DSOBJTextVariable
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _DSOBJOutputColumn
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJOutputColumn.class, "_DSOBJOutputColumn", "DSOBJOutputColumn", org.exolab.castor.xml.NodeType.Element);
        // Alternative for DSOBJOutputColumn, the counterpart element to DSOBJInputColumn,
        // registered with its own handler.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSOBJ target = (DSOBJ) object;
                // Read through getDSOBJOutputColumn; null suppresses the element.
                return target.getDSOBJOutputColumn();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSOBJ target = (DSOBJ) object;
                    // Stores the DSOBJOutputColumn; a DSOBJInputColumn passed here would fail the
                    // cast.
                    target.setDSOBJOutputColumn( (com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJOutputColumn) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Empty DSOBJOutputColumn for Castor to fill.
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJOutputColumn();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _DSOBJOutputColumn
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _DSOBJBSTableColumn
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJBSTableColumn.class, "_DSOBJBSTableColumn", "DSOBJBSTableColumn", org.exolab.castor.xml.NodeType.Element);
        // Alternative for DSOBJBSTableColumn, distinct from DSOBJPrevBSTableColumn just below.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSOBJ target = (DSOBJ) object;
                // Returns the stored DSOBJBSTableColumn, or null when this alternative is unused.
                return target.getDSOBJBSTableColumn();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSOBJ target = (DSOBJ) object;
                    // Stores the filled DSOBJBSTableColumn on the parent.
                    target.setDSOBJBSTableColumn( (com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJBSTableColumn) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // New DSOBJBSTableColumn per DSOBJBSTableColumn element.
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJBSTableColumn();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _DSOBJBSTableColumn
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _DSOBJPrevBSTableColumn
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJPrevBSTableColumn.class, "_DSOBJPrevBSTableColumn", "DSOBJPrevBSTableColumn", org.exolab.castor.xml.NodeType.Element);
        // Alternative for DSOBJPrevBSTableColumn.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSOBJ target = (DSOBJ) object;
                // Null here means no DSOBJPrevBSTableColumn element is written.
                return target.getDSOBJPrevBSTableColumn();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSOBJ target = (DSOBJ) object;
                    // Casts strictly to DSOBJPrevBSTableColumn; the similarly named
                    // DSOBJBSTableColumn type fails.
                    target.setDSOBJPrevBSTableColumn( (com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJPrevBSTableColumn) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Object that Castor fills from the DSOBJPrevBSTableColumn element.
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJPrevBSTableColumn();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _DSOBJPrevBSTableColumn
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _DSOBJConstant
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJConstant.class, "_DSOBJConstant", "DSOBJConstant", org.exolab.castor.xml.NodeType.Element);
        // Alternative for DSOBJConstant, whose own attributes idVariable, idEVDT and idConstant
        // are mapped by DSOBJConstantDescriptor.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSOBJ target = (DSOBJ) object;
                // Returns the nested DSOBJConstant; when marshalled, its attributes are written by
                // that class's own descriptor.
                return target.getDSOBJConstant();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSOBJ target = (DSOBJ) object;
                    // Stores the DSOBJConstant after its attributes have been read, including the
                    // has-flag state of idConstant.
                    target.setDSOBJConstant( (com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJConstant) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Empty DSOBJConstant: idConstant starts with its has-flag clear, so it stays
                // absent unless the element carries that attribute.
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJConstant();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _DSOBJConstant
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _DSOBJDDefault
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJDDefault.class, "_DSOBJDDefault", "DSOBJDDefault", org.exolab.castor.xml.NodeType.Element);
        // Alternative for DSOBJDDefault, whose szDict attribute is mapped by
        // DSOBJDDefaultDescriptor.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSOBJ target = (DSOBJ) object;
                // Returns the nested DSOBJDDefault, or null when another alternative is used.
                return target.getDSOBJDDefault();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSOBJ target = (DSOBJ) object;
                    // Attaches the DSOBJDDefault with its szDict already set from the attribute,
                    // if present.
                    target.setDSOBJDDefault( (com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJDDefault) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Fresh DSOBJDDefault; szDict stays null when the element has no such attribute.
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJDDefault();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _DSOBJDDefault
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _DSOBJGridColumn
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJGridColumn.class, "_DSOBJGridColumn", "DSOBJGridColumn", org.exolab.castor.xml.NodeType.Element);
        // Alternative for DSOBJGridColumn, separate from the QBE and buffer grid-column
        // alternatives that follow.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSOBJ target = (DSOBJ) object;
                // Read through getDSOBJGridColumn; null means no element is written.
                return target.getDSOBJGridColumn();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSOBJ target = (DSOBJ) object;
                    // Stores the DSOBJGridColumn; the other grid-column types fail this cast.
                    target.setDSOBJGridColumn( (com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJGridColumn) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // New DSOBJGridColumn for Castor to populate.
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJGridColumn();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _DSOBJGridColumn
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _DSOBJQBEGridColumn
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJQBEGridColumn.class, "_DSOBJQBEGridColumn", "DSOBJQBEGridColumn", org.exolab.castor.xml.NodeType.Element);
        // Alternative for DSOBJQBEGridColumn.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSOBJ target = (DSOBJ) object;
                // Returns the stored DSOBJQBEGridColumn, or null when absent.
                return target.getDSOBJQBEGridColumn();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSOBJ target = (DSOBJ) object;
                    // Stores the unmarshalled DSOBJQBEGridColumn on the parent.
                    target.setDSOBJQBEGridColumn( (com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJQBEGridColumn) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Empty DSOBJQBEGridColumn filled from the element.
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJQBEGridColumn();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _DSOBJQBEGridColumn
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _DSOBJGridBuffColumn
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJGridBuffColumn.class, "_DSOBJGridBuffColumn", "DSOBJGridBuffColumn", org.exolab.castor.xml.NodeType.Element);
        // Alternative for DSOBJGridBuffColumn.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSOBJ target = (DSOBJ) object;
                // Null here leaves the DSOBJGridBuffColumn element out.
                return target.getDSOBJGridBuffColumn();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSOBJ target = (DSOBJ) object;
                    // Attaches the filled DSOBJGridBuffColumn.
                    target.setDSOBJGridBuffColumn( (com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJGridBuffColumn) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // New DSOBJGridBuffColumn per element occurrence.
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJGridBuffColumn();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _DSOBJGridBuffColumn
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _DSOBJHyperItem
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJHyperItem.class, "_DSOBJHyperItem", "DSOBJHyperItem", org.exolab.castor.xml.NodeType.Element);
        // Alternative for DSOBJHyperItem.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSOBJ target = (DSOBJ) object;
                // Returns the stored DSOBJHyperItem; non-null marks this alternative as chosen for
                // validation.
                return target.getDSOBJHyperItem();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSOBJ target = (DSOBJ) object;
                    // Stores the DSOBJHyperItem built from the child element.
                    target.setDSOBJHyperItem( (com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJHyperItem) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Object that Castor populates from the DSOBJHyperItem element.
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJHyperItem();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _DSOBJHyperItem
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _DSOBJMember
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJMember.class, "_DSOBJMember", "DSOBJMember", org.exolab.castor.xml.NodeType.Element);
        // Alternative for DSOBJMember.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSOBJ target = (DSOBJ) object;
                // Read through getDSOBJMember; null suppresses the element.
                return target.getDSOBJMember();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSOBJ target = (DSOBJ) object;
                    // Stores the unmarshalled DSOBJMember; a wrongly typed value ends in
                    // IllegalStateException.
                    target.setDSOBJMember( (com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJMember) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Fresh DSOBJMember for Castor to fill.
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJMember();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _DSOBJMember
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _DSOBJNID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJNID.class, "_DSOBJNID", "DSOBJNID", org.exolab.castor.xml.NodeType.Element);
        // Alternative for DSOBJNID.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSOBJ target = (DSOBJ) object;
                // Returns the stored DSOBJNID, or null when this alternative is not used.
                return target.getDSOBJNID();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSOBJ target = (DSOBJ) object;
                    // Attaches the DSOBJNID after Castor has read its element.
                    target.setDSOBJNID( (com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJNID) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // New DSOBJNID per DSOBJNID element.
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJNID();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _DSOBJNID
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _DSOBJSpecialValue
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJSpecialValue.class, "_DSOBJSpecialValue", "DSOBJSpecialValue", org.exolab.castor.xml.NodeType.Element);
        // Alternative for DSOBJSpecialValue.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSOBJ target = (DSOBJ) object;
                // Null here means no DSOBJSpecialValue element is written.
                return target.getDSOBJSpecialValue();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSOBJ target = (DSOBJ) object;
                    // Stores the filled DSOBJSpecialValue on the parent.
                    target.setDSOBJSpecialValue( (com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJSpecialValue) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Empty DSOBJSpecialValue populated from the element.
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJSpecialValue();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _DSOBJSpecialValue
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _DSOBJStruct
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJStruct.class, "_DSOBJStruct", "DSOBJStruct", org.exolab.castor.xml.NodeType.Element);
        // Alternative for DSOBJStruct.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSOBJ target = (DSOBJ) object;
                // Returns the nested DSOBJStruct as held, without copying.
                return target.getDSOBJStruct();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSOBJ target = (DSOBJ) object;
                    // Stores the DSOBJStruct built by Castor from the child element.
                    target.setDSOBJStruct( (com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJStruct) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // New DSOBJStruct for Castor to fill.
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJStruct();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _DSOBJStruct
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _DSOBJSystemValue
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJSystemValue.class, "_DSOBJSystemValue", "DSOBJSystemValue", org.exolab.castor.xml.NodeType.Element);
        // Alternative for DSOBJSystemValue, a separate element and type from DSOBJSystemVariable
        // above.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSOBJ target = (DSOBJ) object;
                // Read through getDSOBJSystemValue; null means the element is omitted.
                return target.getDSOBJSystemValue();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSOBJ target = (DSOBJ) object;
                    // Casts strictly to DSOBJSystemValue; a DSOBJSystemVariable fails here.
                    target.setDSOBJSystemValue( (com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJSystemValue) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Fresh DSOBJSystemValue per element occurrence.
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJSystemValue();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _DSOBJSystemValue
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _DSOBJTabPage
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJTabPage.class, "_DSOBJTabPage", "DSOBJTabPage", org.exolab.castor.xml.NodeType.Element);
        // Alternative for DSOBJTabPage.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSOBJ target = (DSOBJ) object;
                // Returns the stored DSOBJTabPage, or null when absent.
                return target.getDSOBJTabPage();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSOBJ target = (DSOBJ) object;
                    // Attaches the unmarshalled DSOBJTabPage.
                    target.setDSOBJTabPage( (com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJTabPage) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Empty DSOBJTabPage for Castor to populate.
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJTabPage();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _DSOBJTabPage
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _DSOBJTableColumn
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJTableColumn.class, "_DSOBJTableColumn", "DSOBJTableColumn", org.exolab.castor.xml.NodeType.Element);
        // Alternative for DSOBJTableColumn, distinct from the BS table-column alternatives
        // registered earlier.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSOBJ target = (DSOBJ) object;
                // Null here leaves the DSOBJTableColumn element out of the output.
                return target.getDSOBJTableColumn();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSOBJ target = (DSOBJ) object;
                    // Stores the DSOBJTableColumn; DSOBJBSTableColumn values fail this cast.
                    target.setDSOBJTableColumn( (com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJTableColumn) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // New DSOBJTableColumn filled from the element.
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJTableColumn();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _DSOBJTableColumn
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _DSOBJTabularCell
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJTabularCell.class, "_DSOBJTabularCell", "DSOBJTabularCell", org.exolab.castor.xml.NodeType.Element);
        // Alternative for DSOBJTabularCell, separate from DSOBJTabularRow below.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSOBJ target = (DSOBJ) object;
                // Returns the stored DSOBJTabularCell, or null.
                return target.getDSOBJTabularCell();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSOBJ target = (DSOBJ) object;
                    // Stores the filled DSOBJTabularCell on the parent.
                    target.setDSOBJTabularCell( (com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJTabularCell) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Fresh DSOBJTabularCell for each element occurrence.
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJTabularCell();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _DSOBJTabularCell
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _DSOBJTabularRow
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJTabularRow.class, "_DSOBJTabularRow", "DSOBJTabularRow", org.exolab.castor.xml.NodeType.Element);
        // Alternative for DSOBJTabularRow.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSOBJ target = (DSOBJ) object;
                // Read through getDSOBJTabularRow; non-null means the element is written.
                return target.getDSOBJTabularRow();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSOBJ target = (DSOBJ) object;
                    // Attaches the DSOBJTabularRow built from the child element.
                    target.setDSOBJTabularRow( (com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJTabularRow) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Empty DSOBJTabularRow for Castor to populate.
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJTabularRow();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _DSOBJTabularRow
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _DSOBJText
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJText.class, "_DSOBJText", "DSOBJText", org.exolab.castor.xml.NodeType.Element);
        // Alternative for DSOBJText, separate from DSOBJTextSub and DSOBJTextVariable.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSOBJ target = (DSOBJ) object;
                // Returns the stored DSOBJText, or null when another alternative is used.
                return target.getDSOBJText();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSOBJ target = (DSOBJ) object;
                    // Casts strictly to DSOBJText; the other text-related types fail here.
                    target.setDSOBJText( (com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJText) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // New DSOBJText filled from the element.
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJText();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _DSOBJText
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _DSOBJTextSub
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJTextSub.class, "_DSOBJTextSub", "DSOBJTextSub", org.exolab.castor.xml.NodeType.Element);
        // Alternative for DSOBJTextSub.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSOBJ target = (DSOBJ) object;
                // Null here means no DSOBJTextSub element is produced.
                return target.getDSOBJTextSub();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSOBJ target = (DSOBJ) object;
                    // Stores the unmarshalled DSOBJTextSub.
                    target.setDSOBJTextSub( (com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJTextSub) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Fresh DSOBJTextSub for Castor to fill.
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJTextSub();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _DSOBJTextSub
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _DSOBJUndefined
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJUndefined.class, "_DSOBJUndefined", "DSOBJUndefined", org.exolab.castor.xml.NodeType.Element);
        // Last alternative registered, bound to the DSOBJUndefined element through the same read,
        // create and store pattern.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSOBJ target = (DSOBJ) object;
                // Returns the stored DSOBJUndefined; like every alternative above, non-null counts
                // toward the choice check.
                return target.getDSOBJUndefined();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSOBJ target = (DSOBJ) object;
                    // Attaches the DSOBJUndefined built from the child element.
                    target.setDSOBJUndefined( (com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJUndefined) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Empty DSOBJUndefined for Castor to populate.
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJUndefined();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _DSOBJUndefined
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Last validator attached; the constructor ends with every field descriptor registered and
        // each carrying its own FieldValidator.
        desc.setValidator(fieldValidator);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        // Returns null: no access mode is declared for DSOBJ.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getExtends
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        // Returns null: this descriptor extends no other class descriptor, so only the fields
        // registered in the constructor describe DSOBJ.
        return null;
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    /**
     * Method getIdentity
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        // identity is never assigned, so this returns null.
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass
     */
    public java.lang.Class getJavaClass()
    {
        // The class Castor pairs with this descriptor; handlers above cast their target to this
        // same type.
        return com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix
     */
    public java.lang.String getNameSpacePrefix()
    {
        // nsPrefix is never assigned, so no fixed namespace prefix is supplied.
        return nsPrefix;
    } //-- java.lang.String getNameSpacePrefix() 

    /**
     * Method getNameSpaceURI
     */
    public java.lang.String getNameSpaceURI()
    {
        // Same URI that each child element field is qualified with in the constructor.
        return nsURI;
    } //-- java.lang.String getNameSpaceURI() 

    /**
     * Method getValidator
     */
    public org.exolab.castor.xml.TypeValidator getValidator()
    {
        // Returning itself means DSOBJ validation runs through this descriptor, including the
        // choice check set up at the start of the constructor.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    /**
     * Method getXMLName
     */
    public java.lang.String getXMLName()
    {
        // Element name "DSOBJ", matching the element name used for DSOBJ children in
        // DSOBJCollectionDescriptor.
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
