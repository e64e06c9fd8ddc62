/*
 * Tells Castor how an FDARecord maps to and from an XML element named FDARecord in the metadata
 * namespace. The record's content is a choice among twenty-one kinds of child element, running
 * from FDAApplication and FDAForm through the control, column, tab page, text segment and template
 * classes. Each child is a single-valued element in the same namespace as the record. For each
 * child, the constructor builds a field descriptor and an anonymous handler. When reading XML,
 * Castor calls newInstance to create an empty child, fills it, and then calls setValue to store it
 * on the record; when writing XML, it calls getValue to read the child back. The getters at the
 * end report the Java class, XML name, namespace and validator.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class FDARecordDescriptor.
 */
public class FDARecordDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    private java.lang.String nsURI;

    private java.lang.String xmlName;

    /**
     * No code in this class assigns this field, so getIdentity returns null and the record has no
     * identity field.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public FDARecordDescriptor() 
     {
        // This descriptor has no parent descriptor, unlike the radio button descriptor; getExtends
        // below returns null.
        super();
        nsURI = "http://drarirex.com/e1/metadata/v1.0";
        xmlName = "FDARecord";
        // Marks the registered fields as alternatives rather than a sequence. A record element is
        // expected to carry one of the child elements below, not several of them side by side.
        setCompositorAsChoice();
        // These scratch variables are shared by all twenty-one blocks. addFieldDescriptor keeps a
        // reference to desc, so the setValidator call that follows each registration still applies
        // to the descriptor already registered. Reassigning desc in the next block does not
        // disturb the earlier one.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- _FDAApplication
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.FDAApplication.class, "_FDAApplication", "FDAApplication", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDARecord target = (FDARecord) object;
                return target.getFDAApplication();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDARecord target = (FDARecord) object;
                    target.setFDAApplication( (com.drarirex.pt.e1.metadata.castorAccess.generated.FDAApplication) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Unlike an attribute, an element needs an object to fill. When Castor meets an
            // FDAApplication child, it calls this method to get an empty FDAApplication, populates
            // it from the child's content, and then passes it to setValue.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.FDAApplication();
            }
        };
        desc.setHandler(handler);
        // The child must carry the same namespace URI as the record. An FDAApplication element in
        // a different namespace does not match this field.
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        // The field is single-valued: the handler stores one FDAApplication through a plain setter
        // rather than adding it to a collection.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _FDAApplication
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _FDAForm
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.FDAForm.class, "_FDAForm", "FDAForm", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDARecord target = (FDARecord) object;
                return target.getFDAForm();
            }
            // If the value is not an FDAForm, the cast inside the try fails. The
            // ClassCastException is caught and rethrown as an IllegalStateException whose message
            // is the original exception's toString text.
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDARecord target = (FDARecord) object;
                    target.setFDAForm( (com.drarirex.pt.e1.metadata.castorAccess.generated.FDAForm) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.FDAForm();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _FDAForm
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _FDAControl
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.FDAControl.class, "_FDAControl", "FDAControl", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            // When writing XML, this reads the record's current FDAControl; if the getter returns
            // null, Castor writes no FDAControl element for it.
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDARecord target = (FDARecord) object;
                return target.getFDAControl();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDARecord target = (FDARecord) object;
                    target.setFDAControl( (com.drarirex.pt.e1.metadata.castorAccess.generated.FDAControl) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.FDAControl();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _FDAControl
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _FDABitmapControl
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.FDABitmapControl.class, "_FDABitmapControl", "FDABitmapControl", org.exolab.castor.xml.NodeType.Element);
        // Each block creates a new anonymous handler, so reassigning the handler variable
        // afterwards does not change the handler already stored in the descriptor registered for
        // this field.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDARecord target = (FDARecord) object;
                return target.getFDABitmapControl();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDARecord target = (FDARecord) object;
                    target.setFDABitmapControl( (com.drarirex.pt.e1.metadata.castorAccess.generated.FDABitmapControl) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Returns a new FDABitmapControl on every call, so two records read from XML never
            // receive the same child object from this method.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.FDABitmapControl();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _FDABitmapControl
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _FDAEditControl
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.FDAEditControl.class, "_FDAEditControl", "FDAEditControl", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDARecord target = (FDARecord) object;
                return target.getFDAEditControl();
            }
            // Only an FDAEditControl passes the cast. Passing, for example, an FDAForm object here
            // leads to an IllegalStateException, not a silent store.
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDARecord target = (FDARecord) object;
                    target.setFDAEditControl( (com.drarirex.pt.e1.metadata.castorAccess.generated.FDAEditControl) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.FDAEditControl();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _FDAEditControl
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _FDARadioButtonControl
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.FDARadioButtonControl.class, "_FDARadioButtonControl", "FDARadioButtonControl", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDARecord target = (FDARecord) object;
                return target.getFDARadioButtonControl();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDARecord target = (FDARecord) object;
                    target.setFDARadioButtonControl( (com.drarirex.pt.e1.metadata.castorAccess.generated.FDARadioButtonControl) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            // The object created here is what FDARadioButtonControlDescriptor's attribute handlers
            // then cast to FDARadioButtonControl and fill.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.FDARadioButtonControl();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _FDARadioButtonControl
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _FDACheckBoxControl
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.FDACheckBoxControl.class, "_FDACheckBoxControl", "FDACheckBoxControl", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDARecord target = (FDARecord) object;
                return target.getFDACheckBoxControl();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDARecord target = (FDARecord) object;
                    target.setFDACheckBoxControl( (com.drarirex.pt.e1.metadata.castorAccess.generated.FDACheckBoxControl) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Returns an empty FDACheckBoxControl for Castor to fill before setValue stores it on
            // the record.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.FDACheckBoxControl();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _FDACheckBoxControl
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _FDAGridControl
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.FDAGridControl.class, "_FDAGridControl", "FDAGridControl", org.exolab.castor.xml.NodeType.Element);
        // getValue and setValue both cast the incoming object to FDARecord. Passing any other
        // object type raises a ClassCastException; in setValue this is rethrown as an
        // IllegalStateException, while in getValue it escapes unwrapped because getValue has no
        // try block.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDARecord target = (FDARecord) object;
                return target.getFDAGridControl();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDARecord target = (FDARecord) object;
                    target.setFDAGridControl( (com.drarirex.pt.e1.metadata.castorAccess.generated.FDAGridControl) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.FDAGridControl();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _FDAGridControl
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _FDAHyperButtonControl
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.FDAHyperButtonControl.class, "_FDAHyperButtonControl", "FDAHyperButtonControl", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDARecord target = (FDARecord) object;
                return target.getFDAHyperButtonControl();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDARecord target = (FDARecord) object;
                    target.setFDAHyperButtonControl( (com.drarirex.pt.e1.metadata.castorAccess.generated.FDAHyperButtonControl) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            // A fresh FDAHyperButtonControl is created for each matching element read from XML.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.FDAHyperButtonControl();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _FDAHyperButtonControl
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _FDASubFormProxy
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.FDASubFormProxy.class, "_FDASubFormProxy", "FDASubFormProxy", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDARecord target = (FDARecord) object;
                return target.getFDASubFormProxy();
            }
            // The cast to FDASubFormProxy guards the setter; any failure thrown inside
            // setFDASubFormProxy is also caught and wrapped in the same IllegalStateException.
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDARecord target = (FDARecord) object;
                    target.setFDASubFormProxy( (com.drarirex.pt.e1.metadata.castorAccess.generated.FDASubFormProxy) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.FDASubFormProxy();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _FDASubFormProxy
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _FDASubForm
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.FDASubForm.class, "_FDASubForm", "FDASubForm", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDARecord target = (FDARecord) object;
                return target.getFDASubForm();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDARecord target = (FDARecord) object;
                    target.setFDASubForm( (com.drarirex.pt.e1.metadata.castorAccess.generated.FDASubForm) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            // The new FDASubForm returned here starts empty; its content is filled in before
            // setValue hands it to setFDASubForm.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.FDASubForm();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _FDASubForm
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _FDAHyperItem
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.FDAHyperItem.class, "_FDAHyperItem", "FDAHyperItem", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDARecord target = (FDARecord) object;
                return target.getFDAHyperItem();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDARecord target = (FDARecord) object;
                    target.setFDAHyperItem( (com.drarirex.pt.e1.metadata.castorAccess.generated.FDAHyperItem) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Castor relies on this method returning a non-null FDAHyperItem for the element case,
            // in contrast to the attribute handlers in the radio button descriptor, which return
            // null.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.FDAHyperItem();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _FDAHyperItem
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _FDABitmapStrip
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.FDABitmapStrip.class, "_FDABitmapStrip", "FDABitmapStrip", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDARecord target = (FDARecord) object;
                return target.getFDABitmapStrip();
            }
            // The setter receives exactly the object newInstance produced once Castor has filled
            // it; the cast here checks that it is an FDABitmapStrip.
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDARecord target = (FDARecord) object;
                    target.setFDABitmapStrip( (com.drarirex.pt.e1.metadata.castorAccess.generated.FDABitmapStrip) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.FDABitmapStrip();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _FDABitmapStrip
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _FDAColumn
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.FDAColumn.class, "_FDAColumn", "FDAColumn", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            // When writing XML, the FDAColumn returned here is written as a child element of
            // FDARecord, with its own contents described by its own descriptor.
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDARecord target = (FDARecord) object;
                return target.getFDAColumn();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDARecord target = (FDARecord) object;
                    target.setFDAColumn( (com.drarirex.pt.e1.metadata.castorAccess.generated.FDAColumn) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.FDAColumn();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _FDAColumn
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _FDAPCKey
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.FDAPCKey.class, "_FDAPCKey", "FDAPCKey", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDARecord target = (FDARecord) object;
                return target.getFDAPCKey();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDARecord target = (FDARecord) object;
                    target.setFDAPCKey( (com.drarirex.pt.e1.metadata.castorAccess.generated.FDAPCKey) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            // An empty FDAPCKey is returned for Castor to fill from the matching child element.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.FDAPCKey();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _FDAPCKey
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _FDATabPage
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.FDATabPage.class, "_FDATabPage", "FDATabPage", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDARecord target = (FDARecord) object;
                return target.getFDATabPage();
            }
            // A value that is not an FDATabPage fails the cast and surfaces as an
            // IllegalStateException carrying the cast error's text.
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDARecord target = (FDARecord) object;
                    target.setFDATabPage( (com.drarirex.pt.e1.metadata.castorAccess.generated.FDATabPage) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.FDATabPage();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _FDATabPage
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _FDATabPageChild
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.FDATabPageChild.class, "_FDATabPageChild", "FDATabPageChild", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDARecord target = (FDARecord) object;
                return target.getFDATabPageChild();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDARecord target = (FDARecord) object;
                    target.setFDATabPageChild( (com.drarirex.pt.e1.metadata.castorAccess.generated.FDATabPageChild) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Each call yields a new FDATabPageChild, so children read from separate elements
            // never share state.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.FDATabPageChild();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _FDATabPageChild
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _FDATextSegment
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.FDATextSegment.class, "_FDATextSegment", "FDATextSegment", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDARecord target = (FDARecord) object;
                return target.getFDATextSegment();
            }
            // The setter stores whatever FDATextSegment Castor built, and wraps any exception,
            // including one thrown by setFDATextSegment itself, in an IllegalStateException.
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDARecord target = (FDARecord) object;
                    target.setFDATextSegment( (com.drarirex.pt.e1.metadata.castorAccess.generated.FDATextSegment) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.FDATextSegment();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _FDATextSegment
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _FDADSTemplateExtension
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.FDADSTemplateExtension.class, "_FDADSTemplateExtension", "FDADSTemplateExtension", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDARecord target = (FDARecord) object;
                return target.getFDADSTemplateExtension();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDARecord target = (FDARecord) object;
                    target.setFDADSTemplateExtension( (com.drarirex.pt.e1.metadata.castorAccess.generated.FDADSTemplateExtension) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Returns an empty FDADSTemplateExtension for Castor to populate before it is stored
            // on the record.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.FDADSTemplateExtension();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _FDADSTemplateExtension
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _FDAComObject
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.FDAComObject.class, "_FDAComObject", "FDAComObject", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDARecord target = (FDARecord) object;
                return target.getFDAComObject();
            }
            // The cast to FDAComObject and the setter call run inside one try, so a failure in
            // either step becomes the same kind of IllegalStateException.
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDARecord target = (FDARecord) object;
                    target.setFDAComObject( (com.drarirex.pt.e1.metadata.castorAccess.generated.FDAComObject) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.FDAComObject();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _FDAComObject
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _FDABIControl
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.FDABIControl.class, "_FDABIControl", "FDABIControl", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDARecord target = (FDARecord) object;
                return target.getFDABIControl();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDARecord target = (FDARecord) object;
                    target.setFDABIControl( (com.drarirex.pt.e1.metadata.castorAccess.generated.FDABIControl) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.FDABIControl();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _FDABIControl
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // This validator attaches to the FDABIControl descriptor, the final one built, and
        // completes the per-field setup before the constructor returns.
        desc.setValidator(fieldValidator);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.FDARecordDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        // Returns null, so this descriptor declares no access mode for FDARecord.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getExtends
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        // A record has no parent descriptor; Castor finds all of its fields among those registered
        // in the constructor.
        return null;
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    /**
     * Method getIdentity
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        // No code in this class assigns identity, so this returns null.
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass
     */
    public java.lang.Class getJavaClass()
    {
        // Castor uses this class to connect FDARecord objects to this descriptor when reading and
        // writing.
        return com.drarirex.pt.e1.metadata.castorAccess.generated.FDARecord.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix
     */
    public java.lang.String getNameSpacePrefix()
    {
        // nsPrefix is never assigned in this class, so this returns null and no prefix is
        // requested.
        return nsPrefix;
    } //-- java.lang.String getNameSpacePrefix() 

    /**
     * Method getNameSpaceURI
     */
    public java.lang.String getNameSpaceURI()
    {
        // The URI set in the constructor; it matches the URI given to every child element, so the
        // record and its children share one namespace.
        return nsURI;
    } //-- java.lang.String getNameSpaceURI() 

    /**
     * Method getValidator
     */
    public org.exolab.castor.xml.TypeValidator getValidator()
    {
        // The descriptor validates records itself, running the FieldValidator set on each child
        // field together with the choice rule set in the constructor.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    /**
     * Method getXMLName
     */
    public java.lang.String getXMLName()
    {
        // Returns FDARecord, the element name Castor matches when reading and uses when writing
        // the record.
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
