/*
 * An empty serializable class whose only member is its no-argument constructor; it holds no fields
 * or state.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class JdeLogFontFaceNameType.
 */
@SuppressWarnings("unused")
public class JdeLogFontFaceNameType implements java.io.Serializable {


      //----------------/
     //- Constructors -//
    //----------------/

    public JdeLogFontFaceNameType() {
        super();
    }

}
