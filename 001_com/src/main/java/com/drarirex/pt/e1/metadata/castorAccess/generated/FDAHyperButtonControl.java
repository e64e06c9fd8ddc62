/*
 * Holds a hyperbutton control that Castor reads from or writes to XML. It extends the common
 * control base with a NextEvent number and with its own control type, fixed to HYPERBUTTON at
 * construction. The number is stored as a primitive with a separate presence flag: setNextEvent
 * raises the flag, deleteNextEvent lowers it, and the descriptor reads the flag to decide whether
 * the attribute exists. Marshal, unmarshal and validate hand the object to Castor.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

public class FDAHyperButtonControl extends FDAControlBase implements java.io.Serializable
{


    private int _nextEvent;


    /**
     * True only after setNextEvent; the int alone cannot tell an unset value from 0.
     */
    private boolean _has_nextEvent;


    private com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAControlBaseType _controlType = com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAControlBaseType.valueOf("HYPERBUTTON");



    public FDAHyperButtonControl()
    {
        setControlType( com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAControlBaseType.valueOf("HYPERBUTTON"));
    }




    /**
     * Clears only the flag; getNextEvent still returns the last stored value.
     */
    public void deleteNextEvent()
    {
        this._has_nextEvent= false;
    }


    public com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAControlBaseType getControlType()
    {
        return this._controlType;
    }


    public int getNextEvent()
    {
        return this._nextEvent;
    }





    public boolean hasNextEvent()
    {
        return this._has_nextEvent;
    }


    /**
     * The descriptor makes NextEvent required, so a new instance is invalid until setNextEvent is
     * called.
     */
    public boolean isValid()
    {
        try
        {
            validate();
        }
        catch (org.exolab.castor.xml.ValidationException vex)
        {
            return false;
        }

        return true;

    }


    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {

        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }



    public void marshal(org.xml.sax.ContentHandler handler)
        throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {

        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }



    public void setControlType(com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAControlBaseType controlType)
    {
        this._controlType = controlType;
    }

    public void setNextEvent( int nextEvent )
    {
        this._nextEvent = nextEvent;
        this._has_nextEvent = true;
    }



    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {

        return (com.drarirex.pt.e1.metadata.castorAccess.generated.FDAHyperButtonControl) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.FDAHyperButtonControl.class, reader);
    }



    @Override
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {

        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);

    }



}
