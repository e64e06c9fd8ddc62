/*
 * Holds no fields and no methods beyond a no-argument constructor, so every instance carries no
 * state and serializes empty.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class RDAObjectEditCodeType.
 */
public class RDAObjectEditCodeType implements java.io.Serializable {


      //----------------/
     //- Constructors -/
    //----------------/

    public RDAObjectEditCodeType() {
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.RDAObjectEditCodeType()

}
