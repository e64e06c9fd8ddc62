/*
 * An empty serializable class with only a no-argument constructor; it holds no fields and defines
 * no methods.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
     * Error Level
     * 
     */
public class DataItemErrorLevelType
implements java.io.Serializable
{


      //----------------/
     //- Constructors -/
    //----------------/

    public DataItemErrorLevelType() {
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DataItemErrorLevelType()

}
