/*
 * An empty serializable class with no fields; its only member is the no-argument constructor.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class ManifestName.
 */
@SuppressWarnings("unused")
public class ManifestName implements java.io.Serializable {


      //----------------/
     //- Constructors -//
    //----------------/

    public ManifestName() {
        super();
    }

}
