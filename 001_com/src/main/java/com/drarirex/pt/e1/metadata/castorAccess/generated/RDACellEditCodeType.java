package com.drarirex.pt.e1.metadata.castorAccess.generated;

import java.io.Serializable;

/**
 * RDACellEditCodeType is a simple type that is length 1.
 */
public class RDACellEditCodeType implements Serializable {
}
