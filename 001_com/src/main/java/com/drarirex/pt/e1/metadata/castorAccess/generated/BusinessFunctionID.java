/*
 * Declares an empty serializable type with no fields or methods.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

public class BusinessFunctionID implements
    java.io.Serializable

{
}
