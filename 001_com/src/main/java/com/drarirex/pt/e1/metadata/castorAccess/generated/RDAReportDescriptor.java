package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class RDAReportDescriptor.
 */
public class RDAReportDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    /**
     * Namespace of the RDAReport element itself. It is the same URI as RDAPrintInfo's, but differs
     * from the one used for the JdeLogFont child.
     */
    private java.lang.String nsURI;

    /**
     * Local element name for RDAReport. It is set in the constructor and returned by getXMLName.
     */
    private java.lang.String xmlName;

    /**
     * The constructor never assigns this field, so getIdentity returns null and RDAReport has no
     * identity field.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public RDAReportDescriptor() 
     {
        // The superclass constructor must run before the compositor is set and any field
        // descriptor is added, since it sets up the state those calls modify.
        super();
        nsURI = "http://drarirex.com/e1/metadata/v1.0";
        xmlName = "RDAReport";
        // This declares the child elements as a sequence. Their order follows the registration
        // order of element descriptors below: RDAPrintInfo first, then JdeLogFont. Reordering
        // those two blocks changes the expected element order. The attribute descriptors are
        // unaffected, because XML attributes are unordered.
        setCompositorAsSequence();
        // These locals are reassigned by every block below. Each block builds a new descriptor and
        // handler, registers it, and then attaches a validator.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- _propertyFlags
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_propertyFlags", "PropertyFlags", org.exolab.castor.xml.NodeType.Attribute);
        // PropertyFlags is a long-backed optional attribute. The handler maps between the
        // primitive long and the boxed Long that Castor passes around.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDAReport target = (RDAReport) object;
                // When hasPropertyFlags is false, getValue returns null and the marshaller leaves
                // the PropertyFlags attribute out. An untouched RDAReport therefore writes no
                // flags at all, rather than a 0.
                if(!target.hasPropertyFlags())
                    return null;
                // Boxing is required because getValue returns Object. A stored flag value of 5
                // comes back as Long 5.
                return java.lang.Long.valueOf(target.getPropertyFlags());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    // Castor passes null to clear a primitive field. Since a long cannot hold
                    // null, the delete method resets RDAReport's has-flag instead.
                    RDAReport target = (RDAReport) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deletePropertyFlags();
                        return;
                    }
                    // The cast requires a java.lang.Long. An Integer here would throw
                    // ClassCastException, which the catch converts.
                    target.setPropertyFlags( ((java.lang.Long) value).longValue());
                } catch (java.lang.Exception ex) {
                    // Every failure in the setter path becomes an IllegalStateException whose
                    // message is the original exception's toString() text.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Attribute values are built by Castor from text, so there is nothing to
                // instantiate here. Only the child-element handlers further down return a new
                // object.
                return null;
            }
        };
        desc.setHandler(handler);
        // The field is known to Castor only once it has been registered here. Leaving out this
        // call would silently drop PropertyFlags on both read and write.
        addFieldDescriptor(desc);
        
        //-- validation code for: _propertyFlags
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // A FieldValidator with no extra configuration is attached, so only its default checks
        // apply to this attribute.
        desc.setValidator(fieldValidator);
        //-- _reportFlags
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Integer.TYPE, "_reportFlags", "ReportFlags", org.exolab.castor.xml.NodeType.Attribute);
        // ReportFlags is int-backed, unlike the long-backed PropertyFlags. Its handler therefore
        // boxes to Integer and casts incoming values to Integer.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDAReport target = (RDAReport) object;
                if(!target.hasReportFlags())
                    return null;
                return java.lang.Integer.valueOf(target.getReportFlags());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDAReport target = (RDAReport) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteReportFlags();
                        return;
                    }
                    target.setReportFlags( ((java.lang.Integer) value).intValue());
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        desc.setHandler(handler);
        addFieldDescriptor(desc);
        
        //-- validation code for: _reportFlags
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _POTemplate
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_POTemplate", "POTemplate", org.exolab.castor.xml.NodeType.Attribute);
        // POTemplate is a String attribute whose descriptor is marked immutable for Castor. It has
        // no has/delete pair, and null means absent.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDAReport target = (RDAReport) object;
                // A null template is returned as is, which makes the marshaller skip the
                // POTemplate attribute.
                return target.getPOTemplate();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDAReport target = (RDAReport) object;
                    // A null value is stored directly via setPOTemplate. No separate delete call
                    // is needed for Strings.
                    target.setPOTemplate( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        desc.setHandler(handler);
        addFieldDescriptor(desc);
        
        //-- validation code for: _POTemplate
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _DSName
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_DSName", "DSName", org.exolab.castor.xml.NodeType.Attribute);
        // DSName is a String attribute handled like POTemplate: absent when null, and set directly
        // when unmarshalled.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDAReport target = (RDAReport) object;
                return target.getDSName();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDAReport target = (RDAReport) object;
                    target.setDSName( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        desc.setHandler(handler);
        addFieldDescriptor(desc);
        
        //-- validation code for: _DSName
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _sourceTextID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_sourceTextID", "SourceTextID", org.exolab.castor.xml.NodeType.Attribute);
        // SourceTextID is a long-backed optional attribute. It is reported as absent until
        // RDAReport's has-flag is set by setSourceTextID.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDAReport target = (RDAReport) object;
                if(!target.hasSourceTextID())
                    return null;
                return java.lang.Long.valueOf(target.getSourceTextID());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDAReport target = (RDAReport) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteSourceTextID();
                        return;
                    }
                    target.setSourceTextID( ((java.lang.Long) value).longValue());
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        desc.setHandler(handler);
        addFieldDescriptor(desc);
        
        //-- validation code for: _sourceTextID
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _targetTextID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_targetTextID", "TargetTextID", org.exolab.castor.xml.NodeType.Attribute);
        // TargetTextID mirrors SourceTextID: long-backed, omitted when unset, and cleared by
        // deleteTargetTextID when Castor passes null.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDAReport target = (RDAReport) object;
                if(!target.hasTargetTextID())
                    return null;
                return java.lang.Long.valueOf(target.getTargetTextID());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDAReport target = (RDAReport) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteTargetTextID();
                        return;
                    }
                    target.setTargetTextID( ((java.lang.Long) value).longValue());
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        desc.setHandler(handler);
        addFieldDescriptor(desc);
        
        //-- validation code for: _targetTextID
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _sourceStyleFlags
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Short.TYPE, "_sourceStyleFlags", "SourceStyleFlags", org.exolab.castor.xml.NodeType.Attribute);
        // SourceStyleFlags is the only short-backed field in this descriptor, so its handler works
        // with java.lang.Short rather than Integer or Long.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDAReport target = (RDAReport) object;
                if(!target.hasSourceStyleFlags())
                    return null;
                // The short is boxed via Short.valueOf. A stored 2 is returned as Short 2, and an
                // unset field yields null through the check above.
                return java.lang.Short.valueOf(target.getSourceStyleFlags());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDAReport target = (RDAReport) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteSourceStyleFlags();
                        return;
                    }
                    // Only a java.lang.Short passes this cast. An Integer of the same numeric
                    // value would still fail and be rethrown as IllegalStateException.
                    target.setSourceStyleFlags( ((java.lang.Short) value).shortValue());
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        desc.setHandler(handler);
        addFieldDescriptor(desc);
        
        //-- validation code for: _sourceStyleFlags
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _limitRowsValue
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Integer.TYPE, "_limitRowsValue", "LimitRowsValue", org.exolab.castor.xml.NodeType.Attribute);
        // LimitRowsValue is an int-backed optional attribute. The has/delete pair distinguishes
        // "not set" from a stored 0.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDAReport target = (RDAReport) object;
                if(!target.hasLimitRowsValue())
                    return null;
                return java.lang.Integer.valueOf(target.getLimitRowsValue());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDAReport target = (RDAReport) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteLimitRowsValue();
                        return;
                    }
                    target.setLimitRowsValue( ((java.lang.Integer) value).intValue());
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        desc.setHandler(handler);
        addFieldDescriptor(desc);
        
        //-- validation code for: _limitRowsValue
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _pointSize
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Integer.TYPE, "_pointSize", "PointSize", org.exolab.castor.xml.NodeType.Attribute);
        // PointSize is an int-backed optional attribute that follows the LimitRowsValue pattern.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDAReport target = (RDAReport) object;
                if(!target.hasPointSize())
                    return null;
                return java.lang.Integer.valueOf(target.getPointSize());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDAReport target = (RDAReport) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deletePointSize();
                        return;
                    }
                    target.setPointSize( ((java.lang.Integer) value).intValue());
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        desc.setHandler(handler);
        addFieldDescriptor(desc);
        
        //-- validation code for: _pointSize
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _RGBColorRef
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_RGBColorRef", "RGBColorRef", org.exolab.castor.xml.NodeType.Attribute);
        // RGBColorRef is long-backed, so incoming values must be java.lang.Long. An unset value is
        // omitted rather than written as 0.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDAReport target = (RDAReport) object;
                if(!target.hasRGBColorRef())
                    return null;
                return java.lang.Long.valueOf(target.getRGBColorRef());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDAReport target = (RDAReport) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteRGBColorRef();
                        return;
                    }
                    target.setRGBColorRef( ((java.lang.Long) value).longValue());
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        desc.setHandler(handler);
        addFieldDescriptor(desc);
        
        //-- validation code for: _RGBColorRef
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _scaleFactor
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Integer.TYPE, "_scaleFactor", "ScaleFactor", org.exolab.castor.xml.NodeType.Attribute);
        // ScaleFactor is an int-backed optional attribute, with the same get, set and delete
        // handling as the other int fields.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDAReport target = (RDAReport) object;
                if(!target.hasScaleFactor())
                    return null;
                return java.lang.Integer.valueOf(target.getScaleFactor());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDAReport target = (RDAReport) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteScaleFactor();
                        return;
                    }
                    target.setScaleFactor( ((java.lang.Integer) value).intValue());
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        desc.setHandler(handler);
        addFieldDescriptor(desc);
        
        //-- validation code for: _scaleFactor
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _nextTextID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_nextTextID", "NextTextID", org.exolab.castor.xml.NodeType.Attribute);
        // NextTextID is long-backed, like SourceTextID and TargetTextID. Each of the three has its
        // own independent has-flag, so setting one does not make the others appear.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDAReport target = (RDAReport) object;
                if(!target.hasNextTextID())
                    return null;
                return java.lang.Long.valueOf(target.getNextTextID());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDAReport target = (RDAReport) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteNextTextID();
                        return;
                    }
                    target.setNextTextID( ((java.lang.Long) value).longValue());
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        desc.setHandler(handler);
        addFieldDescriptor(desc);
        
        //-- validation code for: _nextTextID
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _subSysWaitTime
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Integer.TYPE, "_subSysWaitTime", "SubSysWaitTime", org.exolab.castor.xml.NodeType.Attribute);
        // SubSysWaitTime is an int-backed optional attribute handled by the shared primitive
        // pattern.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDAReport target = (RDAReport) object;
                if(!target.hasSubSysWaitTime())
                    return null;
                return java.lang.Integer.valueOf(target.getSubSysWaitTime());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDAReport target = (RDAReport) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteSubSysWaitTime();
                        return;
                    }
                    target.setSubSysWaitTime( ((java.lang.Integer) value).intValue());
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        desc.setHandler(handler);
        addFieldDescriptor(desc);
        
        //-- validation code for: _subSysWaitTime
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _coverPageFlags
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_coverPageFlags", "CoverPageFlags", org.exolab.castor.xml.NodeType.Attribute);
        // CoverPageFlags is the last long-backed attribute. Like PropertyFlags, it is omitted when
        // never set and cleared when Castor passes null.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDAReport target = (RDAReport) object;
                if(!target.hasCoverPageFlags())
                    return null;
                return java.lang.Long.valueOf(target.getCoverPageFlags());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDAReport target = (RDAReport) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteCoverPageFlags();
                        return;
                    }
                    target.setCoverPageFlags( ((java.lang.Long) value).longValue());
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        desc.setHandler(handler);
        addFieldDescriptor(desc);
        
        //-- validation code for: _coverPageFlags
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _paperType
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_paperType", "PaperType", org.exolab.castor.xml.NodeType.Attribute);
        // PaperType is the last attribute registered. It is a String, so null represents absence
        // and no has-check is used.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDAReport target = (RDAReport) object;
                return target.getPaperType();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDAReport target = (RDAReport) object;
                    target.setPaperType( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        desc.setHandler(handler);
        addFieldDescriptor(desc);
        
        //-- validation code for: _paperType
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _RDAPrintInfo
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.RDAPrintInfo.class, "_RDAPrintInfo", "RDAPrintInfo", org.exolab.castor.xml.NodeType.Element);
        // This is the first child-element field. Castor finds the nested RDAPrintInfo's own
        // mapping through that class's descriptor. This handler only reads the child from, and
        // attaches it to, the RDAReport parent.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDAReport target = (RDAReport) object;
                // A null RDAPrintInfo means the child element is not written.
                return target.getRDAPrintInfo();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDAReport target = (RDAReport) object;
                    // On unmarshalling, Castor passes the fully populated RDAPrintInfo here. Since
                    // the field is single-valued, this replaces any earlier one rather than adding
                    // to a list.
                    target.setRDAPrintInfo( (com.drarirex.pt.e1.metadata.castorAccess.generated.RDAPrintInfo) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Unlike the attribute handlers, this one must supply an object. Castor fills this
                // new, empty RDAPrintInfo from the child element's content before handing it back
                // through setValue.
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.RDAPrintInfo();
            }
        };
        desc.setHandler(handler);
        // The child element is matched in the same namespace as RDAReport. This URI has to agree
        // with the nsURI declared in RDAPrintInfoDescriptor.
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        // The field is single-valued, so at most one RDAPrintInfo child is mapped onto the report.
        desc.setMultivalued(false);
        // Registration order matters here. Under the sequence compositor set earlier, this element
        // descriptor is added first, so RDAPrintInfo precedes JdeLogFont.
        addFieldDescriptor(desc);
        
        //-- validation code for: _RDAPrintInfo
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _jdeLogFont
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.JdeLogFont.class, "_jdeLogFont", "JdeLogFont", org.exolab.castor.xml.NodeType.Element);
        // JdeLogFont is the second and last child element. Its handler reads, writes and creates
        // JdeLogFont objects the same way the RDAPrintInfo handler does.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDAReport target = (RDAReport) object;
                return target.getJdeLogFont();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDAReport target = (RDAReport) object;
                    target.setJdeLogFont( (com.drarirex.pt.e1.metadata.castorAccess.generated.JdeLogFont) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // A fresh JdeLogFont is created for Castor to populate from the element's content.
                // It is attached to the report only when setValue runs.
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.JdeLogFont();
            }
        };
        desc.setHandler(handler);
        // This child lives in the erptypes namespace rather than the report's own namespace. An
        // element in the report's namespace with the same local name would not match this
        // descriptor.
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0/erptypes");
        // Single-valued: only one JdeLogFont is held, and a later one replaces an earlier one
        // through setJdeLogFont.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _jdeLogFont
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.RDAReportDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        // Null leaves the access mode unspecified for RDAReport.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getExtends
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        // Null means there is no parent descriptor. The fields and elements registered in the
        // constructor are the complete mapping.
        return null;
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    /**
     * Method getIdentity
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        // This always returns null, because identity is never assigned in this class.
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass
     */
    public java.lang.Class getJavaClass()
    {
        // This tells Castor which class the descriptor maps and instantiates. It must match the
        // RDAReport casts used in every handler above.
        return com.drarirex.pt.e1.metadata.castorAccess.generated.RDAReport.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix
     */
    public java.lang.String getNameSpacePrefix()
    {
        // nsPrefix is never set, so this returns null and no specific prefix is requested for the
        // RDAReport element.
        return nsPrefix;
    } //-- java.lang.String getNameSpacePrefix() 

    /**
     * Method getNameSpaceURI
     */
    public java.lang.String getNameSpaceURI()
    {
        // Returns the namespace assigned in the constructor, the same URI used for the
        // RDAPrintInfo child.
        return nsURI;
    } //-- java.lang.String getNameSpaceURI() 

    /**
     * Method getValidator
     */
    public org.exolab.castor.xml.TypeValidator getValidator()
    {
        // The descriptor doubles as its own TypeValidator. Validating an RDAReport therefore runs
        // the superclass logic over the registered fields and their FieldValidators.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    /**
     * Method getXMLName
     */
    public java.lang.String getXMLName()
    {
        // Returns the element name set in the constructor, which is RDAReport.
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
