package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class RDARecord.
 * 
 */
public class RDARecord implements java.io.Serializable {


      //----------------/
     //- Constructors -/
    //----------------/

    public RDARecord() {
        // Castor's Unmarshaller builds instances through this public no-argument constructor, so
        // it must stay. Every field starts as null. Java serialization of a record succeeds only
        // if each object it holds is itself serializable.
        super();
    }

    /**
     * Returns the value of field 'RDACalc'.
     * 
     * @return the value of field 'RDACalc'.
     */
    public RDACalc getRDACalc() {
        // This is the stored reference itself, so changes made through it alter this record and
        // what it later marshals. The same holds for every getter below.
        return this._RDACalc;
    }

    /**
     * Returns the value of field 'RDACell'.
     * 
     * @return the value of field 'RDACell'.
     */
    public RDACell getRDACell() {
        return this._RDACell;
    }

    /**
     * Returns the value of field 'RDACellCriterion'.
     * 
     * @return the value of field 'RDACellCriterion'.
     */
    public RDACellCriterion getRDACellCriterion() {
        return this._RDACellCriterion;
    }

    /**
     * Returns the value of field 'RDAColumnCriterion'.
     * 
     * @return the value of field 'RDAColumnCriterion'.
     */
    public RDAColumnCriterion getRDAColumnCriterion() {
        return this._RDAColumnCriterion;
    }

    /**
     * Returns the value of field 'RDADest'.
     * 
     * @return the value of field 'RDADest'.
     */
    public RDADest getRDADest() {
        return this._RDADest;
    }

    /**
     * Returns the value of field 'RDAEROverride'.
     * 
     * @return the value of field 'RDAEROverride'.
     */
    public RDAEROverride getRDAEROverride() {
        return this._RDAEROverride;
    }

    /**
     * Returns the value of field 'RDAJoin'.
     * 
     * @return the value of field 'RDAJoin'.
     */
    public RDAJoin getRDAJoin() {
        return this._RDAJoin;
    }

    /**
     * Returns the value of field 'RDAMap'.
     * 
     * @return the value of field 'RDAMap'.
     */
    public RDAMap getRDAMap() {
        return this._RDAMap;
    }

    /**
     * Returns the value of field 'RDAMapOverride'.
     * 
     * @return the value of field 'RDAMapOverride'.
     */
    public RDAMapOverride getRDAMapOverride() {
        return this._RDAMapOverride;
    }

    /**
     * Returns the value of field 'RDAObject'.
     * 
     * @return the value of field 'RDAObject'.
     */
    public RDAObject getRDAObject() {
        return this._RDAObject;
    }

    /**
     * Returns the value of field 'RDAReport'.
     * 
     * @return the value of field 'RDAReport'.
     */
    public RDAReport getRDAReport() {
        return this._RDAReport;
    }

    /**
     * Returns the value of field 'RDARow'.
     * 
     * @return the value of field 'RDARow'.
     */
    public RDARow getRDARow() {
        return this._RDARow;
    }

    /**
     * Returns the value of field 'RDARowCriterion'.
     * 
     * @return the value of field 'RDARowCriterion'.
     */
    public RDARowCriterion getRDARowCriterion() {
        return this._RDARowCriterion;
    }

    /**
     * Returns the value of field 'RDASection'.
     * 
     * @return the value of field 'RDASection'.
     */
    public RDASection getRDASection() {
        return this._RDASection;
    }

    /**
     * Returns the value of field 'RDASectionOverride'.
     * 
     * @return the value of field 'RDASectionOverride'.
     */
    public RDASectionOverride getRDASectionOverride() {
        return this._RDASectionOverride;
    }

    /**
     * Returns the value of field 'RDASelect'.
     * 
     * @return the value of field 'RDASelect'.
     */
    public RDASelect getRDASelect() {
        return this._RDASelect;
    }

    /**
     * Returns the value of field 'RDASort'.
     * 
     * @return the value of field 'RDASort'.
     */
    public RDASort getRDASort() {
        return this._RDASort;
    }

    /**
     * Returns the value of field 'TCHeader'.
     * 
     * @return the value of field 'TCHeader'.
     */
    public TCHeader getTCHeader() {
        return this._TCHeader;
    }

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the schema
     */
    public boolean isValid() {
        // Only ValidationException is turned into false; the reason for the failure is discarded.
        // Any other exception thrown while validating still propagates to the caller. To learn why
        // a record is invalid, call validate() directly.
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }

    /**
     * 
     * 
     * @param out
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void marshal(final java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Castor's Marshaller checks the record against the schema before writing, so an invalid
        // record fails here with ValidationException. If this happens partway through, part of the
        // output may already have been written to the writer. The writer is neither flushed nor
        // closed here; the caller keeps ownership of it.
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    /**
     * 
     * 
     * @param handler
     * @throws java.io.IOException if an IOException occurs during
     * marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     */
    public void marshal(final org.xml.sax.ContentHandler handler)
    throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Output goes to the SAX handler as events instead of text, so the handler sees the same
        // element order and the same failures as the Writer variant.
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }

    /**
     * Sets the value of field 'RDACalc'.
     * 
     * @param RDACalc the value of field 'RDACalc'.
     */
    public void setRDACalc(final RDACalc RDACalc) {
        // The reference is stored as given, with no null check and no copy. Passing null clears
        // the field. Whether an absent element is acceptable is decided only by validate(), never
        // here. The same holds for every setter below.
        this._RDACalc = RDACalc;
    }

    /**
     * Sets the value of field 'RDACell'.
     * 
     * @param RDACell the value of field 'RDACell'.
     */
    public void setRDACell(final RDACell RDACell) {
        this._RDACell = RDACell;
    }

    /**
     * Sets the value of field 'RDACellCriterion'.
     * 
     * @param RDACellCriterion the value of field 'RDACellCriterion'
     */
    public void setRDACellCriterion(final RDACellCriterion RDACellCriterion) {
        this._RDACellCriterion = RDACellCriterion;
    }

    /**
     * Sets the value of field 'RDAColumnCriterion'.
     * 
     * @param RDAColumnCriterion the value of field
     * 'RDAColumnCriterion'.
     */
    public void setRDAColumnCriterion(final RDAColumnCriterion RDAColumnCriterion) {
        this._RDAColumnCriterion = RDAColumnCriterion;
    }

    /**
     * Sets the value of field 'RDADest'.
     * 
     * @param RDADest the value of field 'RDADest'.
     */
    public void setRDADest(final RDADest RDADest) {
        this._RDADest = RDADest;
    }

    /**
     * Sets the value of field 'RDAEROverride'.
     * 
     * @param RDAEROverride the value of field 'RDAEROverride'.
     */
    public void setRDAEROverride(final RDAEROverride RDAEROverride) {
        this._RDAEROverride = RDAEROverride;
    }

    /**
     * Sets the value of field 'RDAJoin'.
     * 
     * @param RDAJoin the value of field 'RDAJoin'.
     */
    public void setRDAJoin(final RDAJoin RDAJoin) {
        this._RDAJoin = RDAJoin;
    }

    /**
     * Sets the value of field 'RDAMap'.
     * 
     * @param RDAMap the value of field 'RDAMap'.
     */
    public void setRDAMap(final RDAMap RDAMap) {
        this._RDAMap = RDAMap;
    }

    /**
     * Sets the value of field 'RDAMapOverride'.
     * 
     * @param RDAMapOverride the value of field 'RDAMapOverride'.
     */
    public void setRDAMapOverride(final RDAMapOverride RDAMapOverride) {
        this._RDAMapOverride = RDAMapOverride;
    }

    /**
     * Sets the value of field 'RDAObject'.
     * 
     * @param RDAObject the value of field 'RDAObject'.
     */
    public void setRDAObject(final RDAObject RDAObject) {
        this._RDAObject = RDAObject;
    }

    /**
     * Sets the value of field 'RDAReport'.
     * 
     * @param RDAReport the value of field 'RDAReport'.
     */
    public void setRDAReport(final RDAReport RDAReport) {
        this._RDAReport = RDAReport;
    }

    /**
     * Sets the value of field 'RDARow'.
     * 
     * @param RDARow the value of field 'RDARow'.
     */
    public void setRDARow(final RDARow RDARow) {
        this._RDARow = RDARow;
    }

    /**
     * Sets the value of field 'RDARowCriterion'.
     * 
     * @param RDARowCriterion the value of field 'RDARowCriterion'.
     */
    public void setRDARowCriterion(final RDARowCriterion RDARowCriterion) {
        this._RDARowCriterion = RDARowCriterion;
    }

    /**
     * Sets the value of field 'RDASection'.
     * 
     * @param RDASection the value of field 'RDASection'.
     */
    public void setRDASection(final RDASection RDASection) {
        this._RDASection = RDASection;
    }

    /**
     * Sets the value of field 'RDASectionOverride'.
     * 
     * @param RDASectionOverride the value of field
     * 'RDASectionOverride'.
     */
    public void setRDASectionOverride(final RDASectionOverride RDASectionOverride) {
        this._RDASectionOverride = RDASectionOverride;
    }

    /**
     * Sets the value of field 'RDASelect'.
     * 
     * @param RDASelect the value of field 'RDASelect'.
     */
    public void setRDASelect(final RDASelect RDASelect) {
        this._RDASelect = RDASelect;
    }

    /**
     * Sets the value of field 'RDASort'.
     * 
     * @param RDASort the value of field 'RDASort'.
     */
    public void setRDASort(final RDASort RDASort) {
        this._RDASort = RDASort;
    }

    /**
     * Sets the value of field 'TCHeader'.
     * 
     * @param TCHeader the value of field 'TCHeader'.
     */
    public void setTCHeader(final TCHeader TCHeader) {
        // Setting a field never triggers validation. A record can hold any combination of these
        // parts until validate(), isValid() or marshal() checks it against the schema.
        this._TCHeader = TCHeader;
    }

    /**
     * Method unmarshal.
     * 
     * @param reader
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     * @return the unmarshaled
     * com.drarirex.pt.e1.metadata.castorAccess.generated.RDARecord
     */
    public static java.lang.Object unmarshal(final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // The cast only confirms the type that Castor already built. The declared return type is
        // still Object, so callers must cast again to RDARecord. Malformed or non-matching XML
        // surfaces as MarshalException, and content that breaks the schema surfaces as
        // ValidationException; no partial record is returned in either case.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.RDARecord) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.RDARecord.class, reader);
    }

    /**
     * 
     * 
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void validate()
    throws org.exolab.castor.xml.ValidationException {
        // A fresh Validator is created on every call and nothing is cached in the record.
        // Validating a record repeatedly re-checks the whole object tree each time, and a record
        // changed through a setter is judged on its current contents.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

      //-----------/
     //- Members -/
    //-----------/

    /**
     * RDA Calc
     */
    private RDACalc _RDACalc;

    /**
     * RDA Cell
     */
    private RDACell _RDACell;

    /**
     * RDA Cell Criterion
     */
    private RDACellCriterion _RDACellCriterion;

    /**
     * RDA Column Criterion
     */
    private RDAColumnCriterion _RDAColumnCriterion;

    /**
     * RDA Dest
     */
    private RDADest _RDADest;

    /**
     * RDA ER Override
     */
    private RDAEROverride _RDAEROverride;

    /**
     * RDA Join
     */
    private RDAJoin _RDAJoin;

    /**
     * RDA Map
     */
    private RDAMap _RDAMap;

    /**
     * RDA Map Override
     */
    private RDAMapOverride _RDAMapOverride;

    /**
     * RDA Object
     */
    private RDAObject _RDAObject;

    /**
     * RDA Report
     */
    private RDAReport _RDAReport;

    /**
     * RDA Row
     */
    private RDARow _RDARow;

    /**
     * RDA Row Criterion
     */
    private RDARowCriterion _RDARowCriterion;

    /**
     * RDA Section
     */
    private RDASection _RDASection;

    /**
     * RDA Section Override
     */
    private RDASectionOverride _RDASectionOverride;

    /**
     * RDA Select
     */
    private RDASelect _RDASelect;

    /**
     * RDA Sort
     */
    private RDASort _RDASort;

    /**
     * TC Header
     */
    private TCHeader _TCHeader;

}
