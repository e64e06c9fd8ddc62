/*
 * An empty serializable class that holds no fields and has only a no-argument constructor.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class NID.
 */
@SuppressWarnings("unused")
public class NID implements java.io.Serializable {


      //----------------/
     //- Constructors -//
    //----------------/

    public NID() {
        super();
    }

}
