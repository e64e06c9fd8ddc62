/*
 * Tells Castor XML how a GBRRecord maps to and from XML. The constructor registers one element
 * field descriptor per possible child type, each with an anonymous XMLFieldHandler that reads or
 * writes the matching GBRRecord property and creates a fresh child object while unmarshalling. All
 * children share the record's namespace, are each flagged required with a minimum of one
 * occurrence, and are grouped under a choice compositor. Marshalling walks the registered
 * descriptors and calls getValue on each handler; unmarshalling calls newInstance and then
 * setValue. The methods after the constructor report fixed class-level facts, and getValidator
 * hands validation back to this descriptor.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class GBRRecordDescriptor.
 */
@SuppressWarnings("unchecked")
public class GBRRecordDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;
    /**
     * Namespace of the GBRRecord element itself, returned by getNameSpaceURI; every child
     * descriptor in the constructor repeats the same literal string, so the record and its
     * children are described in one namespace and a change here has to be made in each block too.
     */
    private java.lang.String nsURI = "http://drarirex.com/e1/metadata/v1.0";
    /**
     * Local element name returned by getXMLName; Castor pairs it with nsURI to recognise a
     * GBRRecord element when unmarshalling and to name the element when marshalling.
     */
    private java.lang.String xmlName = "GBRRecord";
    /**
     * Nothing in this class ever assigns this field, so it stays null and getIdentity reports that
     * GBRRecord has no identity field.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public GBRRecordDescriptor() {
        super();
        // Declares the element fields registered below as a choice group rather than a sequence;
        // Castor's descriptor-based validation consults this compositor when it checks which
        // children of a GBRRecord are present.
        setCompositorAsChoice();

        // A single variable is reused by every child block; reassigning it is harmless because
        // addFieldDescriptor has already stored the previous descriptor object before the next
        // block replaces the reference.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc;
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  oc;

        // Reused across blocks as well, but each block builds a new FieldValidator, so the
        // occurrence setting of one child never carries over to the next.
        org.exolab.castor.xml.FieldValidator fieldValidator;

        //-- initialize element descriptors

        //-- _GBRSLBF
        {
            // Arguments are the child's Java type, the Java field name with its leading
            // underscore, the element name matched in the XML, and NodeType.Element so the value
            // is written as a nested element rather than as an attribute or text.
            desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl
                (com.drarirex.pt.e1.metadata.castorAccess.generated.GBRSLBF.class, "_GBRSLBF", "GBRSLBF", org.exolab.castor.xml.NodeType.Element);
            {
                // The handler is the bridge between Castor and the GBRSLBF property: each method
                // casts the generic Object arguments to the concrete GBRRecord and GBRSLBF types
                // and calls the typed accessor directly.
                org.exolab.castor.xml.XMLFieldHandler handler = new org.exolab.castor.xml.XMLFieldHandler() {
                    public Object getValue( final Object  object )
                            throws IllegalStateException
                    {
                        // Used while marshalling; an object that is not a GBRRecord fails here
                        // with a ClassCastException that is not caught, and a null return means
                        // the record holds no GBRSLBF value.
                        return ((GBRRecord) object).getGBRSLBF();
                    }
                    public void setValue( final Object  object, final Object  value)
                            throws IllegalStateException, IllegalArgumentException
                    {
                        // A value of the wrong type fails its cast inside the try, so it surfaces
                        // as IllegalStateException; a null value passes the cast and is handed to
                        // setGBRSLBF unchanged.
                        try {
                            ((GBRRecord) object).setGBRSLBF( (GBRSLBF) value);
                        }
                        catch (Exception ex) {
                            // Only the original exception's toString text survives, as the
                            // message; the original exception is not attached as the cause.
                            throw new IllegalStateException(ex.toString());
                        }
                    }
                    // Called during unmarshalling to create the child object; the parent argument
                    // is ignored, and the returned empty GBRSLBF is what Castor fills from the
                    // element's content before handing it to setValue.
                    public Object newInstance(Object parent) {
                        return new GBRSLBF();
                    }
                };
               // Attaching the handler is what connects this XML element to the GBRRecord
               // accessors; without it the descriptor would have no way to read or store the
               // value.
               desc.setHandler(handler);
            }
            // Same string as nsURI, so the GBRSLBF child is expected in the same namespace as its
            // GBRRecord parent.
            desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
            // Flags the field as required; together with the minimum occurrence set below, this is
            // the rule Castor's validator applies to this child.
            desc.setRequired(true);
            // Single-valued: the handler moves one GBRSLBF object, not a collection, matching the
            // single-object getter and setter it calls.
            desc.setMultivalued(false);
            // Registers the field with this class descriptor; fields are added in the order the
            // blocks appear in this constructor, GBRSLBF first.
            addFieldDescriptor(desc);

            //-- validation code for: _GBRSLBF
            fieldValidator = new org.exolab.castor.xml.FieldValidator();
            { //-- local scope
                // Lower bound of one occurrence, consistent with the setRequired call above.
                fieldValidator.setMinOccurs(1);
            }
            // Setting the validator after addFieldDescriptor still takes effect, because the
            // descriptor already registered is this same desc object.
            desc.setValidator(fieldValidator);
        }
        //-- _GBRElse
        {
            // Same construction as the GBRSLBF block; only the Java type, field name, element name
            // and accessor pair differ, so shared settings such as namespace, required flag and
            // multiplicity have to be edited in every block to stay consistent.
            desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl
                (com.drarirex.pt.e1.metadata.castorAccess.generated.GBRElse.class, "_GBRElse", "GBRElse", org.exolab.castor.xml.NodeType.Element);
            {
                org.exolab.castor.xml.XMLFieldHandler handler = new org.exolab.castor.xml.XMLFieldHandler() {
                    public Object getValue( final Object  object )
                            throws IllegalStateException
                    {
                        // For example, marshalling a GBRRecord whose getGBRElse returns null makes
                        // this handler yield null, meaning there is no GBRElse value to write for
                        // that record.
                        return ((GBRRecord) object).getGBRElse();
                    }
                    public void setValue( final Object  object, final Object  value)
                            throws IllegalStateException, IllegalArgumentException
                    {
                        try {
                            ((GBRRecord) object).setGBRElse( (GBRElse) value);
                        }
                        catch (Exception ex) {
                            throw new IllegalStateException(ex.toString());
                        }
                    }
                    public Object newInstance(Object parent) {
                        // Worked path: an incoming GBRElse element gets a new GBRElse from here,
                        // and once its content is read that object is passed to setValue and on to
                        // setGBRElse.
                        return new GBRElse();
                    }
                };
               desc.setHandler(handler);
            }
            desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
            desc.setRequired(true);
            desc.setMultivalued(false);
            // After this call two element fields are registered, GBRSLBF and then GBRElse.
            addFieldDescriptor(desc);

            //-- validation code for: _GBRElse
            fieldValidator = new org.exolab.castor.xml.FieldValidator();
            { //-- local scope
                fieldValidator.setMinOccurs(1);
            }
            desc.setValidator(fieldValidator);
        }
        //-- _GBREndIf
        {
            // "GBREndIf" is the name matched in the XML, while "_GBREndIf" names the Java field;
            // the handler below, not the field name, decides which accessors are actually called.
            desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl
                (com.drarirex.pt.e1.metadata.castorAccess.generated.GBREndIf.class, "_GBREndIf", "GBREndIf", org.exolab.castor.xml.NodeType.Element);
            {
                org.exolab.castor.xml.XMLFieldHandler handler = new org.exolab.castor.xml.XMLFieldHandler() {
                    public Object getValue( final Object  object )
                            throws IllegalStateException
                    {
                        return ((GBRRecord) object).getGBREndIf();
                    }
                    public void setValue( final Object  object, final Object  value)
                            throws IllegalStateException, IllegalArgumentException
                    {
                        try {
                            ((GBRRecord) object).setGBREndIf( (GBREndIf) value);
                        }
                        catch (Exception ex) {
                            // A failure thrown by setGBREndIf itself is converted the same way as
                            // a failed cast, so callers see IllegalStateException in both cases
                            // and must read the message to tell them apart.
                            throw new IllegalStateException(ex.toString());
                        }
                    }
                    public Object newInstance(Object parent) {
                        return new GBREndIf();
                    }
                };
               desc.setHandler(handler);
            }
            desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
            desc.setRequired(true);
            desc.setMultivalued(false);
            addFieldDescriptor(desc);

            //-- validation code for: _GBREndIf
            fieldValidator = new org.exolab.castor.xml.FieldValidator();
            { //-- local scope
                fieldValidator.setMinOccurs(1);
            }
            desc.setValidator(fieldValidator);
        }
        //-- _GBREndWhile
        {
            // GBREndWhile appears as the descriptor type, in the setValue cast and in newInstance;
            // all three have to name the same class, since the object newInstance returns is later
            // cast in setValue.
            desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl
                (com.drarirex.pt.e1.metadata.castorAccess.generated.GBREndWhile.class, "_GBREndWhile", "GBREndWhile", org.exolab.castor.xml.NodeType.Element);
            {
                org.exolab.castor.xml.XMLFieldHandler handler = new org.exolab.castor.xml.XMLFieldHandler() {
                    public Object getValue( final Object  object )
                            throws IllegalStateException
                    {
                        return ((GBRRecord) object).getGBREndWhile();
                    }
                    public void setValue( final Object  object, final Object  value)
                            throws IllegalStateException, IllegalArgumentException
                    {
                        try {
                            ((GBRRecord) object).setGBREndWhile( (GBREndWhile) value);
                        }
                        catch (Exception ex) {
                            throw new IllegalStateException(ex.toString());
                        }
                    }
                    public Object newInstance(Object parent) {
                        // Each call returns a distinct GBREndWhile, so two records unmarshalled in
                        // turn never share a child instance.
                        return new GBREndWhile();
                    }
                };
               desc.setHandler(handler);
            }
            desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
            desc.setRequired(true);
            desc.setMultivalued(false);
            addFieldDescriptor(desc);

            //-- validation code for: _GBREndWhile
            fieldValidator = new org.exolab.castor.xml.FieldValidator();
            { //-- local scope
                fieldValidator.setMinOccurs(1);
            }
            desc.setValidator(fieldValidator);
        }
        //-- _GBREvent
        {
            // The GBREvent element is bound to getGBREvent and setGBREvent exactly as the earlier
            // children are bound to their own accessor pairs.
            desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl
                (com.drarirex.pt.e1.metadata.castorAccess.generated.GBREvent.class, "_GBREvent", "GBREvent", org.exolab.castor.xml.NodeType.Element);
            {
                org.exolab.castor.xml.XMLFieldHandler handler = new org.exolab.castor.xml.XMLFieldHandler() {
                    public Object getValue( final Object  object )
                            throws IllegalStateException
                    {
                        return ((GBRRecord) object).getGBREvent();
                    }
                    public void setValue( final Object  object, final Object  value)
                            throws IllegalStateException, IllegalArgumentException
                    {
                        try {
                            ((GBRRecord) object).setGBREvent( (GBREvent) value);
                        }
                        catch (Exception ex) {
                            // As in every block, the setValue signature declares
                            // IllegalArgumentException but only IllegalStateException is thrown
                            // from this body.
                            throw new IllegalStateException(ex.toString());
                        }
                    }
                    public Object newInstance(Object parent) {
                        return new GBREvent();
                    }
                };
               desc.setHandler(handler);
            }
            desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
            desc.setRequired(true);
            desc.setMultivalued(false);
            // Five element fields are registered once this call returns: GBRSLBF, GBRElse,
            // GBREndIf, GBREndWhile and GBREvent.
            addFieldDescriptor(desc);

            //-- validation code for: _GBREvent
            fieldValidator = new org.exolab.castor.xml.FieldValidator();
            { //-- local scope
                fieldValidator.setMinOccurs(1);
            }
            desc.setValidator(fieldValidator);
        }
        //-- _GBRBF
        {
            // GBRBF is a separate element from GBRSLBF even though the names share letters; Castor
            // tells them apart by the full element name given here.
            desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl
                (com.drarirex.pt.e1.metadata.castorAccess.generated.GBRBF.class, "_GBRBF", "GBRBF", org.exolab.castor.xml.NodeType.Element);
            {
                org.exolab.castor.xml.XMLFieldHandler handler = new org.exolab.castor.xml.XMLFieldHandler() {
                    public Object getValue( final Object  object )
                            throws IllegalStateException
                    {
                        return ((GBRRecord) object).getGBRBF();
                    }
                    public void setValue( final Object  object, final Object  value)
                            throws IllegalStateException, IllegalArgumentException
                    {
                        try {
                            ((GBRRecord) object).setGBRBF( (GBRBF) value);
                        }
                        catch (Exception ex) {
                            // A GBRRecord passed where a different record type is expected also
                            // ends up here, because the cast of object sits inside the same try as
                            // the setter call.
                            throw new IllegalStateException(ex.toString());
                        }
                    }
                    public Object newInstance(Object parent) {
                        return new GBRBF();
                    }
                };
               desc.setHandler(handler);
            }
            desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
            desc.setRequired(true);
            desc.setMultivalued(false);
            addFieldDescriptor(desc);

            //-- validation code for: _GBRBF
            fieldValidator = new org.exolab.castor.xml.FieldValidator();
            { //-- local scope
                fieldValidator.setMinOccurs(1);
            }
            desc.setValidator(fieldValidator);
        }
        //-- _GBRCRIT
        {
            // The GBRCRIT child follows the identical pattern; its descriptor, handler and
            // validator are independent objects from those of the neighbouring blocks.
            desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl
                (com.drarirex.pt.e1.metadata.castorAccess.generated.GBRCRIT.class, "_GBRCRIT", "GBRCRIT", org.exolab.castor.xml.NodeType.Element);
            {
                org.exolab.castor.xml.XMLFieldHandler handler = new org.exolab.castor.xml.XMLFieldHandler() {
                    public Object getValue( final Object  object )
                            throws IllegalStateException
                    {
                        return ((GBRRecord) object).getGBRCRIT();
                    }
                    public void setValue( final Object  object, final Object  value)
                            throws IllegalStateException, IllegalArgumentException
                    {
                        try {
                            ((GBRRecord) object).setGBRCRIT( (GBRCRIT) value);
                        }
                        catch (Exception ex) {
                            throw new IllegalStateException(ex.toString());
                        }
                    }
                    public Object newInstance(Object parent) {
                        return new GBRCRIT();
                    }
                };
               desc.setHandler(handler);
            }
            desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
            // Marked required like every other child; the choice compositor set at the top of the
            // constructor governs how these required flags combine when a record is validated.
            desc.setRequired(true);
            desc.setMultivalued(false);
            addFieldDescriptor(desc);

            //-- validation code for: _GBRCRIT
            fieldValidator = new org.exolab.castor.xml.FieldValidator();
            { //-- local scope
                fieldValidator.setMinOccurs(1);
            }
            desc.setValidator(fieldValidator);
        }
        //-- _GBRVAR
        {
            // GBRVAR and GBRINTERFACEVAR further down are separate elements with separate accessor
            // pairs, even though one name contains the other.
            desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl
                (com.drarirex.pt.e1.metadata.castorAccess.generated.GBRVAR.class, "_GBRVAR", "GBRVAR", org.exolab.castor.xml.NodeType.Element);
            {
                org.exolab.castor.xml.XMLFieldHandler handler = new org.exolab.castor.xml.XMLFieldHandler() {
                    public Object getValue( final Object  object )
                            throws IllegalStateException
                    {
                        return ((GBRRecord) object).getGBRVAR();
                    }
                    public void setValue( final Object  object, final Object  value)
                            throws IllegalStateException, IllegalArgumentException
                    {
                        try {
                            ((GBRRecord) object).setGBRVAR( (GBRVAR) value);
                        }
                        catch (Exception ex) {
                            throw new IllegalStateException(ex.toString());
                        }
                    }
                    public Object newInstance(Object parent) {
                        // The new GBRVAR starts with no content set; its fields are filled only
                        // from what the element supplies in the XML.
                        return new GBRVAR();
                    }
                };
               desc.setHandler(handler);
            }
            desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
            desc.setRequired(true);
            desc.setMultivalued(false);
            addFieldDescriptor(desc);

            //-- validation code for: _GBRVAR
            fieldValidator = new org.exolab.castor.xml.FieldValidator();
            { //-- local scope
                fieldValidator.setMinOccurs(1);
            }
            desc.setValidator(fieldValidator);
        }
        //-- _GBROPTIONS
        {
            // GBROPTIONS is bound through getGBROPTIONS and setGBROPTIONS; renaming either
            // accessor on GBRRecord breaks compilation of this handler rather than failing at run
            // time.
            desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl
                (com.drarirex.pt.e1.metadata.castorAccess.generated.GBROPTIONS.class, "_GBROPTIONS", "GBROPTIONS", org.exolab.castor.xml.NodeType.Element);
            {
                org.exolab.castor.xml.XMLFieldHandler handler = new org.exolab.castor.xml.XMLFieldHandler() {
                    public Object getValue( final Object  object )
                            throws IllegalStateException
                    {
                        return ((GBRRecord) object).getGBROPTIONS();
                    }
                    public void setValue( final Object  object, final Object  value)
                            throws IllegalStateException, IllegalArgumentException
                    {
                        try {
                            ((GBRRecord) object).setGBROPTIONS( (GBROPTIONS) value);
                        }
                        catch (Exception ex) {
                            throw new IllegalStateException(ex.toString());
                        }
                    }
                    public Object newInstance(Object parent) {
                        return new GBROPTIONS();
                    }
                };
               desc.setHandler(handler);
            }
            desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
            desc.setRequired(true);
            desc.setMultivalued(false);
            addFieldDescriptor(desc);

            //-- validation code for: _GBROPTIONS
            fieldValidator = new org.exolab.castor.xml.FieldValidator();
            { //-- local scope
                // Each minimum of one is set on the validator object created just above, so it
                // applies only to GBROPTIONS.
                fieldValidator.setMinOccurs(1);
            }
            desc.setValidator(fieldValidator);
        }
        //-- _GBRINTERFACEVAR
        {
            // The GBRINTERFACEVAR descriptor is built the same way; its element name must match
            // the XML exactly, including case.
            desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl
                (com.drarirex.pt.e1.metadata.castorAccess.generated.GBRINTERFACEVAR.class, "_GBRINTERFACEVAR", "GBRINTERFACEVAR", org.exolab.castor.xml.NodeType.Element);
            {
                org.exolab.castor.xml.XMLFieldHandler handler = new org.exolab.castor.xml.XMLFieldHandler() {
                    public Object getValue( final Object  object )
                            throws IllegalStateException
                    {
                        return ((GBRRecord) object).getGBRINTERFACEVAR();
                    }
                    public void setValue( final Object  object, final Object  value)
                            throws IllegalStateException, IllegalArgumentException
                    {
                        try {
                            ((GBRRecord) object).setGBRINTERFACEVAR( (GBRINTERFACEVAR) value);
                        }
                        catch (Exception ex) {
                            throw new IllegalStateException(ex.toString());
                        }
                    }
                    public Object newInstance(Object parent) {
                        return new GBRINTERFACEVAR();
                    }
                };
               desc.setHandler(handler);
            }
            desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
            desc.setRequired(true);
            desc.setMultivalued(false);
            addFieldDescriptor(desc);

            //-- validation code for: _GBRINTERFACEVAR
            fieldValidator = new org.exolab.castor.xml.FieldValidator();
            { //-- local scope
                fieldValidator.setMinOccurs(1);
            }
            desc.setValidator(fieldValidator);
        }
        //-- _GBRINVOKE
        {
            // GBRINVOKE follows the same steps: create the descriptor, attach a handler, set
            // namespace and flags, register it, then attach its validator.
            desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl
                (com.drarirex.pt.e1.metadata.castorAccess.generated.GBRINVOKE.class, "_GBRINVOKE", "GBRINVOKE", org.exolab.castor.xml.NodeType.Element);
            {
                org.exolab.castor.xml.XMLFieldHandler handler = new org.exolab.castor.xml.XMLFieldHandler() {
                    public Object getValue( final Object  object )
                            throws IllegalStateException
                    {
                        return ((GBRRecord) object).getGBRINVOKE();
                    }
                    public void setValue( final Object  object, final Object  value)
                            throws IllegalStateException, IllegalArgumentException
                    {
                        try {
                            ((GBRRecord) object).setGBRINVOKE( (GBRINVOKE) value);
                        }
                        catch (Exception ex) {
                            throw new IllegalStateException(ex.toString());
                        }
                    }
                    public Object newInstance(Object parent) {
                        return new GBRINVOKE();
                    }
                };
               desc.setHandler(handler);
            }
            desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
            desc.setRequired(true);
            desc.setMultivalued(false);
            // Eleven element fields are registered after this call, GBRINVOKE being the eleventh.
            addFieldDescriptor(desc);

            //-- validation code for: _GBRINVOKE
            fieldValidator = new org.exolab.castor.xml.FieldValidator();
            { //-- local scope
                fieldValidator.setMinOccurs(1);
            }
            desc.setValidator(fieldValidator);
        }
        //-- _GBRFI
        {
            // GBRFI and GBRRI below are two distinct element names, each wired to its own accessor
            // pair on GBRRecord.
            desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl
                (com.drarirex.pt.e1.metadata.castorAccess.generated.GBRFI.class, "_GBRFI", "GBRFI", org.exolab.castor.xml.NodeType.Element);
            {
                org.exolab.castor.xml.XMLFieldHandler handler = new org.exolab.castor.xml.XMLFieldHandler() {
                    public Object getValue( final Object  object )
                            throws IllegalStateException
                    {
                        return ((GBRRecord) object).getGBRFI();
                    }
                    public void setValue( final Object  object, final Object  value)
                            throws IllegalStateException, IllegalArgumentException
                    {
                        try {
                            ((GBRRecord) object).setGBRFI( (GBRFI) value);
                        }
                        catch (Exception ex) {
                            throw new IllegalStateException(ex.toString());
                        }
                    }
                    public Object newInstance(Object parent) {
                        // The parent argument could give the new GBRFI its owning record, but this
                        // handler never reads it.
                        return new GBRFI();
                    }
                };
               desc.setHandler(handler);
            }
            desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
            desc.setRequired(true);
            desc.setMultivalued(false);
            addFieldDescriptor(desc);

            //-- validation code for: _GBRFI
            fieldValidator = new org.exolab.castor.xml.FieldValidator();
            { //-- local scope
                fieldValidator.setMinOccurs(1);
            }
            desc.setValidator(fieldValidator);
        }
        //-- _GBRRI
        {
            // The GBRRI block repeats the shared settings of namespace, required, single-valued
            // and minimum one.
            desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl
                (com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRI.class, "_GBRRI", "GBRRI", org.exolab.castor.xml.NodeType.Element);
            {
                org.exolab.castor.xml.XMLFieldHandler handler = new org.exolab.castor.xml.XMLFieldHandler() {
                    public Object getValue( final Object  object )
                            throws IllegalStateException
                    {
                        return ((GBRRecord) object).getGBRRI();
                    }
                    public void setValue( final Object  object, final Object  value)
                            throws IllegalStateException, IllegalArgumentException
                    {
                        try {
                            ((GBRRecord) object).setGBRRI( (GBRRI) value);
                        }
                        catch (Exception ex) {
                            throw new IllegalStateException(ex.toString());
                        }
                    }
                    public Object newInstance(Object parent) {
                        return new GBRRI();
                    }
                };
               desc.setHandler(handler);
            }
            desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
            desc.setRequired(true);
            desc.setMultivalued(false);
            addFieldDescriptor(desc);

            //-- validation code for: _GBRRI
            fieldValidator = new org.exolab.castor.xml.FieldValidator();
            { //-- local scope
                fieldValidator.setMinOccurs(1);
            }
            desc.setValidator(fieldValidator);
        }
        //-- _GBRASSIGN
        {
            // GBRASSIGN is wired to getGBRASSIGN and setGBRASSIGN; the cast to GBRASSIGN in
            // setValue rejects any other child type with IllegalStateException.
            desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl
                (com.drarirex.pt.e1.metadata.castorAccess.generated.GBRASSIGN.class, "_GBRASSIGN", "GBRASSIGN", org.exolab.castor.xml.NodeType.Element);
            {
                org.exolab.castor.xml.XMLFieldHandler handler = new org.exolab.castor.xml.XMLFieldHandler() {
                    public Object getValue( final Object  object )
                            throws IllegalStateException
                    {
                        return ((GBRRecord) object).getGBRASSIGN();
                    }
                    public void setValue( final Object  object, final Object  value)
                            throws IllegalStateException, IllegalArgumentException
                    {
                        try {
                            ((GBRRecord) object).setGBRASSIGN( (GBRASSIGN) value);
                        }
                        catch (Exception ex) {
                            throw new IllegalStateException(ex.toString());
                        }
                    }
                    public Object newInstance(Object parent) {
                        return new GBRASSIGN();
                    }
                };
               desc.setHandler(handler);
            }
            desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
            desc.setRequired(true);
            desc.setMultivalued(false);
            addFieldDescriptor(desc);

            //-- validation code for: _GBRASSIGN
            fieldValidator = new org.exolab.castor.xml.FieldValidator();
            { //-- local scope
                fieldValidator.setMinOccurs(1);
            }
            desc.setValidator(fieldValidator);
        }
        //-- _GBRCOMMENT
        {
            // GBRCOMMENT is mapped as a nested element of its own type, not as XML comment text,
            // because its node type is Element like every other child here.
            desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl
                (com.drarirex.pt.e1.metadata.castorAccess.generated.GBRCOMMENT.class, "_GBRCOMMENT", "GBRCOMMENT", org.exolab.castor.xml.NodeType.Element);
            {
                org.exolab.castor.xml.XMLFieldHandler handler = new org.exolab.castor.xml.XMLFieldHandler() {
                    public Object getValue( final Object  object )
                            throws IllegalStateException
                    {
                        return ((GBRRecord) object).getGBRCOMMENT();
                    }
                    public void setValue( final Object  object, final Object  value)
                            throws IllegalStateException, IllegalArgumentException
                    {
                        try {
                            ((GBRRecord) object).setGBRCOMMENT( (GBRCOMMENT) value);
                        }
                        catch (Exception ex) {
                            throw new IllegalStateException(ex.toString());
                        }
                    }
                    public Object newInstance(Object parent) {
                        return new GBRCOMMENT();
                    }
                };
               desc.setHandler(handler);
            }
            desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
            desc.setRequired(true);
            desc.setMultivalued(false);
            addFieldDescriptor(desc);

            //-- validation code for: _GBRCOMMENT
            fieldValidator = new org.exolab.castor.xml.FieldValidator();
            { //-- local scope
                fieldValidator.setMinOccurs(1);
            }
            desc.setValidator(fieldValidator);
        }
        //-- _GBRCOMEvent
        {
            // GBRCOMEvent is a separate element from GBREvent, registered with its own descriptor
            // and accessor pair.
            desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl
                (com.drarirex.pt.e1.metadata.castorAccess.generated.GBRCOMEvent.class, "_GBRCOMEvent", "GBRCOMEvent", org.exolab.castor.xml.NodeType.Element);
            {
                org.exolab.castor.xml.XMLFieldHandler handler = new org.exolab.castor.xml.XMLFieldHandler() {
                    public Object getValue( final Object  object )
                            throws IllegalStateException
                    {
                        return ((GBRRecord) object).getGBRCOMEvent();
                    }
                    public void setValue( final Object  object, final Object  value)
                            throws IllegalStateException, IllegalArgumentException
                    {
                        try {
                            ((GBRRecord) object).setGBRCOMEvent( (GBRCOMEvent) value);
                        }
                        catch (Exception ex) {
                            throw new IllegalStateException(ex.toString());
                        }
                    }
                    public Object newInstance(Object parent) {
                        return new GBRCOMEvent();
                    }
                };
               desc.setHandler(handler);
            }
            desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
            desc.setRequired(true);
            desc.setMultivalued(false);
            addFieldDescriptor(desc);

            //-- validation code for: _GBRCOMEvent
            fieldValidator = new org.exolab.castor.xml.FieldValidator();
            { //-- local scope
                fieldValidator.setMinOccurs(1);
            }
            desc.setValidator(fieldValidator);
        }
        //-- _GBRFileIOOp
        {
            // Last child block; GBRFileIOOp is bound to getGBRFileIOOp and setGBRFileIOOp.
            desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl
                (com.drarirex.pt.e1.metadata.castorAccess.generated.GBRFileIOOp.class, "_GBRFileIOOp", "GBRFileIOOp", org.exolab.castor.xml.NodeType.Element);
            {
                org.exolab.castor.xml.XMLFieldHandler handler = new org.exolab.castor.xml.XMLFieldHandler() {
                    public Object getValue( final Object  object )
                            throws IllegalStateException
                    {
                        return ((GBRRecord) object).getGBRFileIOOp();
                    }
                    public void setValue( final Object  object, final Object  value)
                            throws IllegalStateException, IllegalArgumentException
                    {
                        try {
                            ((GBRRecord) object).setGBRFileIOOp( (GBRFileIOOp) value);
                        }
                        catch (Exception ex) {
                            throw new IllegalStateException(ex.toString());
                        }
                    }
                    public Object newInstance(Object parent) {
                        return new GBRFileIOOp();
                    }
                };
               desc.setHandler(handler);
            }
            desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
            desc.setRequired(true);
            desc.setMultivalued(false);
            // Seventeen element fields are registered once this returns, GBRFileIOOp being the
            // last, so it comes after every other child in this descriptor's field order.
            addFieldDescriptor(desc);

            //-- validation code for: _GBRFileIOOp
            fieldValidator = new org.exolab.castor.xml.FieldValidator();
            { //-- local scope
                fieldValidator.setMinOccurs(1);
            }
            // After this line the descriptor is complete; the methods below only report fixed
            // values and do not change any of the registered fields.
            desc.setValidator(fieldValidator);
        }
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode.
     * 
     * @return the access mode specified for this class.
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode(
    ) {
        // Null declares no access mode for GBRRecord in this descriptor.
        return null;
    }

    /**
     * Method getExtends.
     * 
     * @return the extended ClassDescriptor
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends(
    ) {
        // Null means GBRRecord is described without a parent class descriptor, so the element
        // fields registered in the constructor are the only ones this descriptor contributes.
        return null;
    }

    /**
     * Method getIdentity.
     * 
     * @return the identity field, null if this class has no
     * identity.
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity(
    ) {
        // Returns the never-assigned identity field, so the result is null for every GBRRecord.
        return identity;
    }

    /**
     * Method getJavaClass.
     * 
     * @return the Java class represented by this descriptor.
     */
    public java.lang.Class getJavaClass(
    ) {
        // The type every handler casts its object argument to; a descriptor lookup for GBRRecord
        // is expected to yield this descriptor.
        return com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecord.class;
    }

    /**
     * Method getNameSpacePrefix.
     * 
     * @return the namespace prefix to use when marshaling as XML.
     */
    public java.lang.String getNameSpacePrefix(
    ) {
        // Null, because nsPrefix is never set anywhere in this class, so no particular prefix is
        // requested for the namespace.
        return nsPrefix;
    }

    /**
     * Method getNameSpaceURI.
     * 
     * @return the namespace URI used when marshaling and
     * unmarshaling as XML.
     */
    public java.lang.String getNameSpaceURI(
    ) {
        // Same string as the setNameSpaceURI calls in the constructor, so the record and its
        // children report one namespace.
        return nsURI;
    }

    /**
     * Method getValidator.
     * 
     * @return a specific validator for the class described by this
     * ClassDescriptor.
     */
    public org.exolab.castor.xml.TypeValidator getValidator(
    ) {
        // XMLClassDescriptorImpl is itself a TypeValidator, so returning this makes validation run
        // the descriptor's own checks over the registered fields, their required flags, their
        // FieldValidators and the choice compositor.
        return this;
    }

    /**
     * Method getXMLName.
     * 
     * @return the XML Name for the Class being described.
     */
    public java.lang.String getXMLName(
    ) {
        // Returns the fixed element name, so each GBRRecord is marshalled under that name
        // regardless of the instance's content.
        return xmlName;
    }

}
