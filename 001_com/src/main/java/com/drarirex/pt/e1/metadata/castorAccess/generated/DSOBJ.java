package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class DSOBJ.
 */
public class DSOBJ implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _DSOBJVariable.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJVariable _DSOBJVariable;

    /**
     * Field _DSOBJFileIO.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJFileIO _DSOBJFileIO;

    /**
     * Field _DSOBJExpression.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJExpression _DSOBJExpression;

    /**
     * Field _DSOBJInputColumn.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJInputColumn _DSOBJInputColumn;

    /**
     * Field _DSOBJLiteral.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJLiteral _DSOBJLiteral;

    /**
     * Field _DSOBJFormControl.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJFormControl _DSOBJFormControl;

    /**
     * Field _DSOBJReportSection.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJReportSection _DSOBJReportSection;

    /**
     * Field _DSOBJERRef.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJERRef _DSOBJERRef;

    /**
     * Field _DSOBJReportConstant.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJReportConstant _DSOBJReportConstant;

    /**
     * Field _DSOBJFormat.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJFormat _DSOBJFormat;

    /**
     * Field _DSOBJCOMEventParam.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJCOMEventParam _DSOBJCOMEventParam;

    /**
     * Field _DSOBJReportVariable.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJReportVariable _DSOBJReportVariable;

    /**
     * Field _DSOBJPrevReportVariable.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJPrevReportVariable _DSOBJPrevReportVariable;

    /**
     * Field _DSOBJInteger.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJInteger _DSOBJInteger;

    /**
     * Field _DSOBJSystemVariable.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJSystemVariable _DSOBJSystemVariable;

    /**
     * Field _DSOBJTextVariable.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJTextVariable _DSOBJTextVariable;

    /**
     * Field _DSOBJOutputColumn.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJOutputColumn _DSOBJOutputColumn;

    /**
     * Field _DSOBJBSTableColumn.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJBSTableColumn _DSOBJBSTableColumn;

    /**
     * Field _DSOBJPrevBSTableColumn.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJPrevBSTableColumn _DSOBJPrevBSTableColumn;

    /**
     * Field _DSOBJConstant.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJConstant _DSOBJConstant;

    /**
     * Field _DSOBJDDefault.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJDDefault _DSOBJDDefault;

    /**
     * Field _DSOBJGridColumn.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJGridColumn _DSOBJGridColumn;

    /**
     * Field _DSOBJQBEGridColumn.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJQBEGridColumn _DSOBJQBEGridColumn;

    /**
     * Field _DSOBJGridBuffColumn.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJGridBuffColumn _DSOBJGridBuffColumn;

    /**
     * Field _DSOBJHyperItem.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJHyperItem _DSOBJHyperItem;

    /**
     * Field _DSOBJMember.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJMember _DSOBJMember;

    /**
     * Field _DSOBJNID.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJNID _DSOBJNID;

    /**
     * Field _DSOBJSpecialValue.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJSpecialValue _DSOBJSpecialValue;

    /**
     * Field _DSOBJStruct.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJStruct _DSOBJStruct;

    /**
     * Field _DSOBJSystemValue.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJSystemValue _DSOBJSystemValue;

    /**
     * Field _DSOBJTabPage.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJTabPage _DSOBJTabPage;

    /**
     * Field _DSOBJTableColumn.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJTableColumn _DSOBJTableColumn;

    /**
     * Field _DSOBJTabularCell.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJTabularCell _DSOBJTabularCell;

    /**
     * Field _DSOBJTabularRow.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJTabularRow _DSOBJTabularRow;

    /**
     * Field _DSOBJText.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJText _DSOBJText;

    /**
     * Field _DSOBJTextSub.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJTextSub _DSOBJTextSub;

    /**
     * Field _DSOBJUndefined.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJUndefined _DSOBJUndefined;


      //----------------/
     //- Constructors -/
    //----------------/

    public DSOBJ() 
     {
        // Every field starts null, and null is the only marker of an absent child; there are no
        // has-flags as in classes with primitive fields.
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Returns the value of field 'DSOBJBSTableColumn'.
     * 
     * @return the value of field 'DSOBJBSTableColumn'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJBSTableColumn getDSOBJBSTableColumn()
    {
        // Every getter returns null if its field was never set. It returns the stored reference
        // itself, not a copy, so changes made through it show up in this DSOBJ.
        return this._DSOBJBSTableColumn;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJBSTableColumn getDSOBJBSTableColumn() 

    /**
     * Returns the value of field 'DSOBJCOMEventParam'.
     * 
     * @return the value of field 'DSOBJCOMEventParam'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJCOMEventParam getDSOBJCOMEventParam()
    {
        return this._DSOBJCOMEventParam;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJCOMEventParam getDSOBJCOMEventParam() 

    /**
     * Returns the value of field 'DSOBJConstant'.
     * 
     * @return the value of field 'DSOBJConstant'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJConstant getDSOBJConstant()
    {
        return this._DSOBJConstant;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJConstant getDSOBJConstant() 

    /**
     * Returns the value of field 'DSOBJDDefault'.
     * 
     * @return the value of field 'DSOBJDDefault'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJDDefault getDSOBJDDefault()
    {
        return this._DSOBJDDefault;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJDDefault getDSOBJDDefault() 

    /**
     * Returns the value of field 'DSOBJERRef'.
     * 
     * @return the value of field 'DSOBJERRef'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJERRef getDSOBJERRef()
    {
        return this._DSOBJERRef;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJERRef getDSOBJERRef() 

    /**
     * Returns the value of field 'DSOBJExpression'.
     * 
     * @return the value of field 'DSOBJExpression'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJExpression getDSOBJExpression()
    {
        return this._DSOBJExpression;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJExpression getDSOBJExpression() 

    /**
     * Returns the value of field 'DSOBJFileIO'.
     * 
     * @return the value of field 'DSOBJFileIO'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJFileIO getDSOBJFileIO()
    {
        return this._DSOBJFileIO;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJFileIO getDSOBJFileIO() 

    /**
     * Returns the value of field 'DSOBJFormat'.
     * 
     * @return the value of field 'DSOBJFormat'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJFormat getDSOBJFormat()
    {
        return this._DSOBJFormat;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJFormat getDSOBJFormat() 

    /**
     * Returns the value of field 'DSOBJFormControl'.
     * 
     * @return the value of field 'DSOBJFormControl'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJFormControl getDSOBJFormControl()
    {
        return this._DSOBJFormControl;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJFormControl getDSOBJFormControl() 

    /**
     * Returns the value of field 'DSOBJGridBuffColumn'.
     * 
     * @return the value of field 'DSOBJGridBuffColumn'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJGridBuffColumn getDSOBJGridBuffColumn()
    {
        return this._DSOBJGridBuffColumn;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJGridBuffColumn getDSOBJGridBuffColumn() 

    /**
     * Returns the value of field 'DSOBJGridColumn'.
     * 
     * @return the value of field 'DSOBJGridColumn'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJGridColumn getDSOBJGridColumn()
    {
        return this._DSOBJGridColumn;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJGridColumn getDSOBJGridColumn() 

    /**
     * Returns the value of field 'DSOBJHyperItem'.
     * 
     * @return the value of field 'DSOBJHyperItem'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJHyperItem getDSOBJHyperItem()
    {
        return this._DSOBJHyperItem;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJHyperItem getDSOBJHyperItem() 

    /**
     * Returns the value of field 'DSOBJInputColumn'.
     * 
     * @return the value of field 'DSOBJInputColumn'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJInputColumn getDSOBJInputColumn()
    {
        return this._DSOBJInputColumn;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJInputColumn getDSOBJInputColumn() 

    /**
     * Returns the value of field 'DSOBJInteger'.
     * 
     * @return the value of field 'DSOBJInteger'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJInteger getDSOBJInteger()
    {
        return this._DSOBJInteger;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJInteger getDSOBJInteger() 

    /**
     * Returns the value of field 'DSOBJLiteral'.
     * 
     * @return the value of field 'DSOBJLiteral'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJLiteral getDSOBJLiteral()
    {
        return this._DSOBJLiteral;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJLiteral getDSOBJLiteral() 

    /**
     * Returns the value of field 'DSOBJMember'.
     * 
     * @return the value of field 'DSOBJMember'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJMember getDSOBJMember()
    {
        return this._DSOBJMember;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJMember getDSOBJMember() 

    /**
     * Returns the value of field 'DSOBJNID'.
     * 
     * @return the value of field 'DSOBJNID'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJNID getDSOBJNID()
    {
        return this._DSOBJNID;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJNID getDSOBJNID() 

    /**
     * Returns the value of field 'DSOBJOutputColumn'.
     * 
     * @return the value of field 'DSOBJOutputColumn'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJOutputColumn getDSOBJOutputColumn()
    {
        return this._DSOBJOutputColumn;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJOutputColumn getDSOBJOutputColumn() 

    /**
     * Returns the value of field 'DSOBJPrevBSTableColumn'.
     * 
     * @return the value of field 'DSOBJPrevBSTableColumn'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJPrevBSTableColumn getDSOBJPrevBSTableColumn()
    {
        return this._DSOBJPrevBSTableColumn;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJPrevBSTableColumn getDSOBJPrevBSTableColumn() 

    /**
     * Returns the value of field 'DSOBJPrevReportVariable'.
     * 
     * @return the value of field 'DSOBJPrevReportVariable'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJPrevReportVariable getDSOBJPrevReportVariable()
    {
        return this._DSOBJPrevReportVariable;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJPrevReportVariable getDSOBJPrevReportVariable() 

    /**
     * Returns the value of field 'DSOBJQBEGridColumn'.
     * 
     * @return the value of field 'DSOBJQBEGridColumn'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJQBEGridColumn getDSOBJQBEGridColumn()
    {
        return this._DSOBJQBEGridColumn;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJQBEGridColumn getDSOBJQBEGridColumn() 

    /**
     * Returns the value of field 'DSOBJReportConstant'.
     * 
     * @return the value of field 'DSOBJReportConstant'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJReportConstant getDSOBJReportConstant()
    {
        return this._DSOBJReportConstant;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJReportConstant getDSOBJReportConstant() 

    /**
     * Returns the value of field 'DSOBJReportSection'.
     * 
     * @return the value of field 'DSOBJReportSection'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJReportSection getDSOBJReportSection()
    {
        return this._DSOBJReportSection;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJReportSection getDSOBJReportSection() 

    /**
     * Returns the value of field 'DSOBJReportVariable'.
     * 
     * @return the value of field 'DSOBJReportVariable'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJReportVariable getDSOBJReportVariable()
    {
        return this._DSOBJReportVariable;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJReportVariable getDSOBJReportVariable() 

    /**
     * Returns the value of field 'DSOBJSpecialValue'.
     * 
     * @return the value of field 'DSOBJSpecialValue'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJSpecialValue getDSOBJSpecialValue()
    {
        return this._DSOBJSpecialValue;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJSpecialValue getDSOBJSpecialValue() 

    /**
     * Returns the value of field 'DSOBJStruct'.
     * 
     * @return the value of field 'DSOBJStruct'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJStruct getDSOBJStruct()
    {
        return this._DSOBJStruct;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJStruct getDSOBJStruct() 

    /**
     * Returns the value of field 'DSOBJSystemValue'.
     * 
     * @return the value of field 'DSOBJSystemValue'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJSystemValue getDSOBJSystemValue()
    {
        return this._DSOBJSystemValue;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJSystemValue getDSOBJSystemValue() 

    /**
     * Returns the value of field 'DSOBJSystemVariable'.
     * 
     * @return the value of field 'DSOBJSystemVariable'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJSystemVariable getDSOBJSystemVariable()
    {
        return this._DSOBJSystemVariable;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJSystemVariable getDSOBJSystemVariable() 

    /**
     * Returns the value of field 'DSOBJTableColumn'.
     * 
     * @return the value of field 'DSOBJTableColumn'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJTableColumn getDSOBJTableColumn()
    {
        return this._DSOBJTableColumn;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJTableColumn getDSOBJTableColumn() 

    /**
     * Returns the value of field 'DSOBJTabPage'.
     * 
     * @return the value of field 'DSOBJTabPage'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJTabPage getDSOBJTabPage()
    {
        return this._DSOBJTabPage;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJTabPage getDSOBJTabPage() 

    /**
     * Returns the value of field 'DSOBJTabularCell'.
     * 
     * @return the value of field 'DSOBJTabularCell'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJTabularCell getDSOBJTabularCell()
    {
        return this._DSOBJTabularCell;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJTabularCell getDSOBJTabularCell() 

    /**
     * Returns the value of field 'DSOBJTabularRow'.
     * 
     * @return the value of field 'DSOBJTabularRow'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJTabularRow getDSOBJTabularRow()
    {
        return this._DSOBJTabularRow;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJTabularRow getDSOBJTabularRow() 

    /**
     * Returns the value of field 'DSOBJText'.
     * 
     * @return the value of field 'DSOBJText'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJText getDSOBJText()
    {
        return this._DSOBJText;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJText getDSOBJText() 

    /**
     * Returns the value of field 'DSOBJTextSub'.
     * 
     * @return the value of field 'DSOBJTextSub'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJTextSub getDSOBJTextSub()
    {
        return this._DSOBJTextSub;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJTextSub getDSOBJTextSub() 

    /**
     * Returns the value of field 'DSOBJTextVariable'.
     * 
     * @return the value of field 'DSOBJTextVariable'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJTextVariable getDSOBJTextVariable()
    {
        return this._DSOBJTextVariable;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJTextVariable getDSOBJTextVariable() 

    /**
     * Returns the value of field 'DSOBJUndefined'.
     * 
     * @return the value of field 'DSOBJUndefined'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJUndefined getDSOBJUndefined()
    {
        return this._DSOBJUndefined;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJUndefined getDSOBJUndefined() 

    /**
     * Returns the value of field 'DSOBJVariable'.
     * 
     * @return the value of field 'DSOBJVariable'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJVariable getDSOBJVariable()
    {
        return this._DSOBJVariable;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJVariable getDSOBJVariable() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        try {
            // Any ValidationException becomes false and its message is dropped; call validate
            // directly to learn which rule failed.
            validate();
        }
        catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    } //-- boolean isValid() 

    /**
     * Method marshal
     * 
     * @param out
     */
    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        
        // Declares ValidationException as well as MarshalException, so an object that is not valid
        // can fail here instead of producing output.
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    } //-- void marshal(java.io.Writer) 

    /**
     * Method marshal
     * 
     * @param handler
     */
    public void marshal(org.xml.sax.ContentHandler handler)
        throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        
        // Same as the Writer form, but sends SAX events to the handler instead of text; this form
        // can also throw IOException.
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    } //-- void marshal(org.xml.sax.ContentHandler) 

    /**
     * Sets the value of field 'DSOBJBSTableColumn'.
     * 
     * @param DSOBJBSTableColumn the value of field 'DSOBJBSTableColumn'.
     */
    public void setDSOBJBSTableColumn(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJBSTableColumn DSOBJBSTableColumn)
    {
        // Each setter assigns only its own field and clears no other. Several children can
        // therefore be set on one DSOBJ at the same time.
        this._DSOBJBSTableColumn = DSOBJBSTableColumn;
    } //-- void setDSOBJBSTableColumn(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJBSTableColumn) 

    /**
     * Sets the value of field 'DSOBJCOMEventParam'.
     * 
     * @param DSOBJCOMEventParam the value of field 'DSOBJCOMEventParam'.
     */
    public void setDSOBJCOMEventParam(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJCOMEventParam DSOBJCOMEventParam)
    {
        this._DSOBJCOMEventParam = DSOBJCOMEventParam;
    } //-- void setDSOBJCOMEventParam(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJCOMEventParam) 

    /**
     * Sets the value of field 'DSOBJConstant'.
     * 
     * @param DSOBJConstant the value of field 'DSOBJConstant'.
     */
    public void setDSOBJConstant(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJConstant DSOBJConstant)
    {
        this._DSOBJConstant = DSOBJConstant;
    } //-- void setDSOBJConstant(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJConstant) 

    /**
     * Sets the value of field 'DSOBJDDefault'.
     * 
     * @param DSOBJDDefault the value of field 'DSOBJDDefault'.
     */
    public void setDSOBJDDefault(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJDDefault DSOBJDDefault)
    {
        // Passing null clears the field; there is no delete method for reference fields.
        this._DSOBJDDefault = DSOBJDDefault;
    } //-- void setDSOBJDDefault(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJDDefault) 

    /**
     * Sets the value of field 'DSOBJERRef'.
     * 
     * @param DSOBJERRef the value of field 'DSOBJERRef'.
     */
    public void setDSOBJERRef(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJERRef DSOBJERRef)
    {
        this._DSOBJERRef = DSOBJERRef;
    } //-- void setDSOBJERRef(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJERRef) 

    /**
     * Sets the value of field 'DSOBJExpression'.
     * 
     * @param DSOBJExpression the value of field 'DSOBJExpression'.
     */
    public void setDSOBJExpression(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJExpression DSOBJExpression)
    {
        this._DSOBJExpression = DSOBJExpression;
    } //-- void setDSOBJExpression(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJExpression) 

    /**
     * Sets the value of field 'DSOBJFileIO'.
     * 
     * @param DSOBJFileIO the value of field 'DSOBJFileIO'.
     */
    public void setDSOBJFileIO(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJFileIO DSOBJFileIO)
    {
        this._DSOBJFileIO = DSOBJFileIO;
    } //-- void setDSOBJFileIO(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJFileIO) 

    /**
     * Sets the value of field 'DSOBJFormat'.
     * 
     * @param DSOBJFormat the value of field 'DSOBJFormat'.
     */
    public void setDSOBJFormat(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJFormat DSOBJFormat)
    {
        this._DSOBJFormat = DSOBJFormat;
    } //-- void setDSOBJFormat(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJFormat) 

    /**
     * Sets the value of field 'DSOBJFormControl'.
     * 
     * @param DSOBJFormControl the value of field 'DSOBJFormControl'.
     */
    public void setDSOBJFormControl(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJFormControl DSOBJFormControl)
    {
        this._DSOBJFormControl = DSOBJFormControl;
    } //-- void setDSOBJFormControl(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJFormControl) 

    /**
     * Sets the value of field 'DSOBJGridBuffColumn'.
     * 
     * @param DSOBJGridBuffColumn the value of field 'DSOBJGridBuffColumn'.
     */
    public void setDSOBJGridBuffColumn(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJGridBuffColumn DSOBJGridBuffColumn)
    {
        this._DSOBJGridBuffColumn = DSOBJGridBuffColumn;
    } //-- void setDSOBJGridBuffColumn(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJGridBuffColumn) 

    /**
     * Sets the value of field 'DSOBJGridColumn'.
     * 
     * @param DSOBJGridColumn the value of field 'DSOBJGridColumn'.
     */
    public void setDSOBJGridColumn(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJGridColumn DSOBJGridColumn)
    {
        this._DSOBJGridColumn = DSOBJGridColumn;
    } //-- void setDSOBJGridColumn(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJGridColumn) 

    /**
     * Sets the value of field 'DSOBJHyperItem'.
     * 
     * @param DSOBJHyperItem the value of field 'DSOBJHyperItem'.
     */
    public void setDSOBJHyperItem(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJHyperItem DSOBJHyperItem)
    {
        this._DSOBJHyperItem = DSOBJHyperItem;
    } //-- void setDSOBJHyperItem(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJHyperItem) 

    /**
     * Sets the value of field 'DSOBJInputColumn'.
     * 
     * @param DSOBJInputColumn the value of field 'DSOBJInputColumn'.
     */
    public void setDSOBJInputColumn(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJInputColumn DSOBJInputColumn)
    {
        this._DSOBJInputColumn = DSOBJInputColumn;
    } //-- void setDSOBJInputColumn(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJInputColumn) 

    /**
     * Sets the value of field 'DSOBJInteger'.
     * 
     * @param DSOBJInteger the value of field 'DSOBJInteger'.
     */
    public void setDSOBJInteger(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJInteger DSOBJInteger)
    {
        this._DSOBJInteger = DSOBJInteger;
    } //-- void setDSOBJInteger(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJInteger) 

    /**
     * Sets the value of field 'DSOBJLiteral'.
     * 
     * @param DSOBJLiteral the value of field 'DSOBJLiteral'.
     */
    public void setDSOBJLiteral(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJLiteral DSOBJLiteral)
    {
        this._DSOBJLiteral = DSOBJLiteral;
    } //-- void setDSOBJLiteral(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJLiteral) 

    /**
     * Sets the value of field 'DSOBJMember'.
     * 
     * @param DSOBJMember the value of field 'DSOBJMember'.
     */
    public void setDSOBJMember(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJMember DSOBJMember)
    {
        this._DSOBJMember = DSOBJMember;
    } //-- void setDSOBJMember(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJMember) 

    /**
     * Sets the value of field 'DSOBJNID'.
     * 
     * @param DSOBJNID the value of field 'DSOBJNID'.
     */
    public void setDSOBJNID(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJNID DSOBJNID)
    {
        this._DSOBJNID = DSOBJNID;
    } //-- void setDSOBJNID(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJNID) 

    /**
     * Sets the value of field 'DSOBJOutputColumn'.
     * 
     * @param DSOBJOutputColumn the value of field 'DSOBJOutputColumn'.
     */
    public void setDSOBJOutputColumn(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJOutputColumn DSOBJOutputColumn)
    {
        this._DSOBJOutputColumn = DSOBJOutputColumn;
    } //-- void setDSOBJOutputColumn(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJOutputColumn) 

    /**
     * Sets the value of field 'DSOBJPrevBSTableColumn'.
     * 
     * @param DSOBJPrevBSTableColumn the value of field 'DSOBJPrevBSTableColumn'.
     */
    public void setDSOBJPrevBSTableColumn(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJPrevBSTableColumn DSOBJPrevBSTableColumn)
    {
        this._DSOBJPrevBSTableColumn = DSOBJPrevBSTableColumn;
    } //-- void setDSOBJPrevBSTableColumn(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJPrevBSTableColumn) 

    /**
     * Sets the value of field 'DSOBJPrevReportVariable'.
     * 
     * @param DSOBJPrevReportVariable the value of field 'DSOBJPrevReportVariable'.
     */
    public void setDSOBJPrevReportVariable(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJPrevReportVariable DSOBJPrevReportVariable)
    {
        this._DSOBJPrevReportVariable = DSOBJPrevReportVariable;
    } //-- void setDSOBJPrevReportVariable(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJPrevReportVariable) 

    /**
     * Sets the value of field 'DSOBJQBEGridColumn'.
     * 
     * @param DSOBJQBEGridColumn the value of field 'DSOBJQBEGridColumn'.
     */
    public void setDSOBJQBEGridColumn(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJQBEGridColumn DSOBJQBEGridColumn)
    {
        this._DSOBJQBEGridColumn = DSOBJQBEGridColumn;
    } //-- void setDSOBJQBEGridColumn(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJQBEGridColumn) 

    /**
     * Sets the value of field 'DSOBJReportConstant'.
     * 
     * @param DSOBJReportConstant the value of field 'DSOBJReportConstant'.
     */
    public void setDSOBJReportConstant(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJReportConstant DSOBJReportConstant)
    {
        this._DSOBJReportConstant = DSOBJReportConstant;
    } //-- void setDSOBJReportConstant(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJReportConstant) 

    /**
     * Sets the value of field 'DSOBJReportSection'.
     * 
     * @param DSOBJReportSection the value of field 'DSOBJReportSection'.
     */
    public void setDSOBJReportSection(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJReportSection DSOBJReportSection)
    {
        this._DSOBJReportSection = DSOBJReportSection;
    } //-- void setDSOBJReportSection(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJReportSection) 

    /**
     * Sets the value of field 'DSOBJReportVariable'.
     * 
     * @param DSOBJReportVariable the value of field 'DSOBJReportVariable'.
     */
    public void setDSOBJReportVariable(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJReportVariable DSOBJReportVariable)
    {
        this._DSOBJReportVariable = DSOBJReportVariable;
    } //-- void setDSOBJReportVariable(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJReportVariable) 

    /**
     * Sets the value of field 'DSOBJSpecialValue'.
     * 
     * @param DSOBJSpecialValue the value of field 'DSOBJSpecialValue'.
     */
    public void setDSOBJSpecialValue(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJSpecialValue DSOBJSpecialValue)
    {
        this._DSOBJSpecialValue = DSOBJSpecialValue;
    } //-- void setDSOBJSpecialValue(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJSpecialValue) 

    /**
     * Sets the value of field 'DSOBJStruct'.
     * 
     * @param DSOBJStruct the value of field 'DSOBJStruct'.
     */
    public void setDSOBJStruct(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJStruct DSOBJStruct)
    {
        this._DSOBJStruct = DSOBJStruct;
    } //-- void setDSOBJStruct(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJStruct) 

    /**
     * Sets the value of field 'DSOBJSystemValue'.
     * 
     * @param DSOBJSystemValue the value of field 'DSOBJSystemValue'.
     */
    public void setDSOBJSystemValue(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJSystemValue DSOBJSystemValue)
    {
        this._DSOBJSystemValue = DSOBJSystemValue;
    } //-- void setDSOBJSystemValue(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJSystemValue) 

    /**
     * Sets the value of field 'DSOBJSystemVariable'.
     * 
     * @param DSOBJSystemVariable the value of field 'DSOBJSystemVariable'.
     */
    public void setDSOBJSystemVariable(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJSystemVariable DSOBJSystemVariable)
    {
        this._DSOBJSystemVariable = DSOBJSystemVariable;
    } //-- void setDSOBJSystemVariable(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJSystemVariable) 

    /**
     * Sets the value of field 'DSOBJTableColumn'.
     * 
     * @param DSOBJTableColumn the value of field 'DSOBJTableColumn'.
     */
    public void setDSOBJTableColumn(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJTableColumn DSOBJTableColumn)
    {
        this._DSOBJTableColumn = DSOBJTableColumn;
    } //-- void setDSOBJTableColumn(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJTableColumn) 

    /**
     * Sets the value of field 'DSOBJTabPage'.
     * 
     * @param DSOBJTabPage the value of field 'DSOBJTabPage'.
     */
    public void setDSOBJTabPage(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJTabPage DSOBJTabPage)
    {
        this._DSOBJTabPage = DSOBJTabPage;
    } //-- void setDSOBJTabPage(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJTabPage) 

    /**
     * Sets the value of field 'DSOBJTabularCell'.
     * 
     * @param DSOBJTabularCell the value of field 'DSOBJTabularCell'.
     */
    public void setDSOBJTabularCell(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJTabularCell DSOBJTabularCell)
    {
        this._DSOBJTabularCell = DSOBJTabularCell;
    } //-- void setDSOBJTabularCell(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJTabularCell) 

    /**
     * Sets the value of field 'DSOBJTabularRow'.
     * 
     * @param DSOBJTabularRow the value of field 'DSOBJTabularRow'.
     */
    public void setDSOBJTabularRow(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJTabularRow DSOBJTabularRow)
    {
        this._DSOBJTabularRow = DSOBJTabularRow;
    } //-- void setDSOBJTabularRow(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJTabularRow) 

    /**
     * Sets the value of field 'DSOBJText'.
     * 
     * @param DSOBJText the value of field 'DSOBJText'.
     */
    public void setDSOBJText(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJText DSOBJText)
    {
        this._DSOBJText = DSOBJText;
    } //-- void setDSOBJText(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJText) 

    /**
     * Sets the value of field 'DSOBJTextSub'.
     * 
     * @param DSOBJTextSub the value of field 'DSOBJTextSub'.
     */
    public void setDSOBJTextSub(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJTextSub DSOBJTextSub)
    {
        this._DSOBJTextSub = DSOBJTextSub;
    } //-- void setDSOBJTextSub(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJTextSub) 

    /**
     * Sets the value of field 'DSOBJTextVariable'.
     * 
     * @param DSOBJTextVariable the value of field 'DSOBJTextVariable'.
     */
    public void setDSOBJTextVariable(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJTextVariable DSOBJTextVariable)
    {
        this._DSOBJTextVariable = DSOBJTextVariable;
    } //-- void setDSOBJTextVariable(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJTextVariable) 

    /**
     * Sets the value of field 'DSOBJUndefined'.
     * 
     * @param DSOBJUndefined the value of field 'DSOBJUndefined'.
     */
    public void setDSOBJUndefined(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJUndefined DSOBJUndefined)
    {
        // Undefined is stored like every other child; the shown setters give it no special
        // handling.
        this._DSOBJUndefined = DSOBJUndefined;
    } //-- void setDSOBJUndefined(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJUndefined) 

    /**
     * Sets the value of field 'DSOBJVariable'.
     * 
     * @param DSOBJVariable the value of field 'DSOBJVariable'.
     */
    public void setDSOBJVariable(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJVariable DSOBJVariable)
    {
        this._DSOBJVariable = DSOBJVariable;
    } //-- void setDSOBJVariable(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJVariable) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The cast throws ClassCastException if the XML yields some other class. The declared
        // return type is still Object, so callers must cast again.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        // The rules checked come from the Castor class descriptor for DSOBJ, not from code in this
        // file. This includes any limit on how many of the child fields may be set at once.
        validator.validate(this);
    } //-- void validate() 

}
