/*
 * An empty serializable class with only a no-argument constructor; it holds no fields and defines
 * no methods.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
     * Glossary class.
     * 
     */
public class DataItemGlossaryClassType
implements java.io.Serializable
{


      //----------------/
     //- Constructors -/
    //----------------/

    public DataItemGlossaryClassType() {
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DataItemGlossaryClassType()

}
