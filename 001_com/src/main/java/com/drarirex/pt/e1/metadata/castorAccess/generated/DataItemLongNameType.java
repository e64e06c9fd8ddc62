/*
 * An empty serializable class with only a no-argument constructor; it carries no fields or
 * methods.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
     * Long Name
     * 
     */
public class DataItemLongNameType
implements java.io.Serializable
{


      //----------------/
     //- Constructors -/
    //----------------/

    public DataItemLongNameType() {
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DataItemLongNameType()

}
