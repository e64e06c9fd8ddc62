/*
 * An empty serializable class with only a no-argument constructor, holding no state and adding no
 * behaviour.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
     * Short template name.
     * 
     */
public class DSTemplateShortTemplateNameType
implements java.io.Serializable
{


      //----------------/
     //- Constructors -/
    //----------------/

    public DSTemplateShortTemplateNameType() {
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSTemplateShortTemplateNameType()

}
