package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class TCOutputTableRefOutputTableType.
 */
public class TCOutputTableRefOutputTableType implements java.io.Serializable {


}
