/*
 * An empty serializable class with only a no-argument constructor; it carries no fields or
 * methods.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
     * Type.
     * 
     */
public class DataItemTypeType
implements java.io.Serializable
{


      //----------------/
     //- Constructors -/
    //----------------/

    public DataItemTypeType() {
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DataItemTypeType()

}
